/*
 * Background sprite frame built on SpriteFrame, adding a 3D-enable flag and size, rate, offset, UV
 * and texture setters. The two Create overloads pass their arguments to Create_2 and Create_3. In
 * the code shown, every factory, getter and rate method returns null, false or 0, and the
 * overridden hooks and setters return with no effect. A frame's state is therefore only what the
 * SpriteFrame constructor sets up.
 */
package gameSystem.gpu;

import android.graphics.Matrix;

import gameSystem.gpu.GLES2.TextureImage;

public class BGSpriteFrame extends SpriteFrame {
	/**
	 * Forwards unchanged to Create_2 and widens the result to the base SpriteFrame type.
	 */
	public static SpriteFrame Create(Camera pCamera, Frame2D pParent, int priority, int priPos)
	{
		return Create_2(pCamera, pParent, priority, priPos);

	};

	/**
	 * Forwards to Create_3 with no camera or parent.
	 */
	public static SpriteFrame Create()
	{
		return Create_3();

	};

	public static BGSpriteFrame Create_2(Camera pCamera, Frame2D pParent, int priority, int priPos)
	{
		return null;
	};

	public static BGSpriteFrame Create_3()
	{
		return null;
	};
	public static boolean Destroy(BGSpriteFrame lpSF)
	{ return false;};

	/**
	 * Nothing in this class reads this public flag, and it keeps Java's default of false until a
	 * caller assigns it.
	 */
	public boolean					m_bEnable3D;

	@Override
	public void SetOffset( Point2D rLU,  Point2D rRD)
	{}
	@Override
	public void SetSprite( Sprite lpSprite)
	{}
	public Point2D GetTrans()
	{
		return null;
	}
	@Override
	public Matrix UpdateMatrix()
	{
		return null;
	}
	public float GetWidth()
	{
		return 0;

	}
	public float GetHeight()
	{
		return 0;

	}
	/**
	 * Hands all four arguments to the SpriteFrame constructor, and no other setup happens here.
	 */
	public BGSpriteFrame( Camera pCamera, Frame2D pParent, int priority, int priPos)
	{
		super(pCamera,pParent,priority,priPos);
	}

	public int GetWidthVirtual()
	{
		return 0;

	}
	public int GetHeightVirtual()
	{
		return 0;

	}
	@Override
	protected void SetupMatrices()
	{
		return;
	}
	@Override
	public void FillDisplayList()
	{

		return;
	}
	@Override
	protected void FillDisplayList3D()
	{
		return;
	}
	/**
	 * Both rate methods return 0 as written, so the width rate and the height rate are always
	 * equal.
	 */
	public float CalcRateWidth()
	{
		return 0;
	}
	public float CalcRateHeight()
	{
		return 0;
	}
	public void InitOffset()
	{
		return;
	}
	public void SetCenterLU()
	{
		return;
	}
	@Override
	public void SetUV(float u0, float v0, float u1, float v1, boolean bCalcCenter)
	{
		return;
	}
	@Override
	public void SetUV( )
	{
		return;
	}
	@Override
	public void SetUV(int u0, int v0, int u1, int v1, boolean bCalcCenter)
	{
		return;
	}
	public void SetTextureImage(TextureImage pTI)
	{
		return;
	}
}
