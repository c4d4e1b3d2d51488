/*
 * Sprite frame subclass that carries four Color slots, read and written by index through the color
 * and alpha accessors. The Create overloads forward to Create_2 and Create_3, which return null.
 * The accessors return null or 0, and the setters leave the slots untouched.
 */
package gameSystem.gpu;

public class ColorSpriteFrame extends SpriteFrame
{
	public static SpriteFrame Create()
	{
		return Create_3();
	}

	public static SpriteFrame Create(Camera pCamera,
			Frame2D pParent, int priority, int priPos)
	{
		return Create_2(pCamera, pParent, priority, priPos);

	};
	public static ColorSpriteFrame Create_2(Camera pCamera,
			Frame2D pParent, int priority, int priPos)
	{
		return null;
	};

	public static ColorSpriteFrame Create_3()
	{
		return null;
	};
	public static boolean Destroy(ColorSpriteFrame   lpSF)
	{ return false;};
	@Override
	public void FillDisplayList()
	{}

	public Color GetColor(int nNo)
{
	return null;
}
	public void SetColor(int nNo, Color rCol)
{
}


	public void SetAlpha(int nNo, float fAlpha)
{
}

	public float GetAlpha(int nNo)
{
	return 0;
}

	/**
	 * Passes every argument to SpriteFrame's constructor, while the field initializer allocates
	 * m_Color during construction.
	 */
	public ColorSpriteFrame(Camera pCamera, Frame2D pParent, int priority, int priPos)
{
	super(pCamera, pParent, priority, priPos);
}

	public void reset(ColorSpriteFrame  create, boolean b) {
	}

	/**
	 * Four slots whose elements start as null, and any index outside 0 to 3 would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	protected 	Color[]    m_Color = new Color[4];
}
