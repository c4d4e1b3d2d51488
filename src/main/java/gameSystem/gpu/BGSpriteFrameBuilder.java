/*
 * Builder that keeps a background sprite frame together with its texture, texture image, palette
 * image and sprite in the protected fields below. Create takes raw values, no arguments, or a
 * RESOURCE record that also carries palette data. In the code shown, the Create methods and every
 * getter return null, and an instance can only come from the protected constructor.
 */
package gameSystem.gpu;

import gameSystem.gpu.GLES2.TextureImage;

import java.nio.ByteBuffer;

/// 背景用スプライトフレーム組み立てクラス
class BGSpriteFrameBuilder {
	public static BGSpriteFrameBuilder  Create(int pTexData, int nSize, Camera pCamera, SpriteFrame pParentSF, int pri, int pos)
	{
		return null;
	};

	public static BGSpriteFrameBuilder  Create()
	{
		return null;
	};
	public static BGSpriteFrameBuilder  Create(RESOURCE rResource)
	{
		return null;
	};
	public static boolean  Destroy(BGSpriteFrameBuilder  builder)
	{ return false;};

	public BGSpriteFrame GetBGSpriteFrame()
{
	return null;
}
	public TextureImage GetTextureImage(int nNo)
{
	return null;
}
	public TextureImage GetTextureImage()
{
	return null;
}
	public PaletteImage GetPaletteImage(int nNo)
{
	return null;
}
	public PaletteImage GetPaletteImage()
{
	return null;
}
	public Texture GetTexture(int nNo)
{
	return null;
}
	public Sprite GetSprite(int nNo)
{
	return null;
}
	public Sprite GetSprite()
{
	return null;
}

	public void ChangeTextureImage(ByteBuffer pData, int nSize)
{
}

	public BGSpriteFrame ConvertBGSpriteFrame()
{
	return null;
};

	/**
	 * Argument record for Create(RESOURCE) that holds texture and palette data with their sizes,
	 * the camera, the parent frame, a priority and a position. Because it is a non-static inner
	 * class, creating one needs an enclosing builder instance.
	 */
	public class RESOURCE
	{
		public int		pTexData;
		public int		pPalData ;
		public int		nTexSize;
		public int      nPalSize ;
		public Camera     pCamera;
		public SpriteFrame   pParentSF;
		public int    		Pri;
		public int      Pos;
	};

	/**
	 * Protected, so only code in this package or a subclass can construct a builder directly.
	 */
	protected	BGSpriteFrameBuilder(){
	};

	protected	BGSpriteFrame    		m_spSF			;
	protected 	Texture	m_spTex		;
	protected 	TextureImage	m_spTI			;
	protected 	PaletteImage	m_spPI			;
	protected 	Sprite 	m_spSprite		;

};
