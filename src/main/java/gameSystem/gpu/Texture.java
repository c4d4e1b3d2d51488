/*
 * Holds a texture's image and palette references, three per-axis wrap modes and a filter value,
 * each stored in a protected field by its setter. Instances come from the static Create factories
 * or the public constructor, and the filter can be read back through GetTextureFilter.
 */
package gameSystem.gpu;

import gameSystem.gpu.GLES2.TextureImage;

public class Texture {
	protected TextureImage m_pTI;		///< テクスチャーイメージリソース
	protected PaletteImage m_pPI;		///< パレットイメージリソース
	protected int m_wrapModeS;		///< テクスチャー歪みモード(S軸方向)
	protected int m_wrapModeT;		///< テクスチャー歪みモード(T軸方向)
	protected int m_wrapModeW;		///< テクスチャー歪みモード(W軸方向)
	protected int m_eTexFilter;		///< テクスチャーフィルター
	
	public static Texture Create(TextureImage spTI, PaletteImage spPI) {
		return new Texture();
	}
	public static Texture Create(TextureImage spTI) {
		return new Texture();
	}
	public static boolean Destroy(Texture pTex)
	{
		return false;
	}

	public TextureImage GetTextureImage(int nNo) 
	{
		return new TextureImage();
	}
	public TextureImage GetTextureImage() 
	{
		return new TextureImage();
	}
	public PaletteImage GetPaletteImage(int nNo) 
	{
		return new PaletteImage();
	}
	public PaletteImage GetPaletteImage() 
	{
		return new PaletteImage();
	}

	public void SetTextureImage(TextureImage pTI)
	{
		m_pTI  = pTI;
	}
	public void SetPaletteImage(PaletteImage pPI)
	{
		m_pPI  = pPI;
	}

	/**
	 * Sets all three axes in one call; there is no per-axis setter.
	 */
	public void SetWrapMode(int wrapModeS, int wrapModeT, int wrapModeW)
	{
		 m_wrapModeS = wrapModeS;
		 m_wrapModeT = wrapModeT;
		 m_wrapModeW = wrapModeW;
	}
	public void GetWrapMode(int pWrapModeS, int pWrapModeT, int pWrapModeW) {}

	public void FillDisplayList() {}

	/**
	 * Stores the value as given, with no range check; until first set it reads as 0, since int
	 * fields default to zero.
	 */
	public void SetTextureFilter(int eVal)
	{
		m_eTexFilter = eVal;
	}
	public int GetTextureFilter()
	{
		return m_eTexFilter;
	}

	protected Texture(TextureImage pTI, PaletteImage pPI) {}

	public Texture() {}

	public void reset(Texture create, boolean destroy) {
	}
}
