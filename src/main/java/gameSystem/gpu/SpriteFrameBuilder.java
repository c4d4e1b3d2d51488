package gameSystem.gpu;

import gameSystem.gpu.GLES2.TextureImage;

/**
 * Holds the texture image, palette image, texture, sprite and sprite frame that make up one sprite
 * frame; every factory and getter here returns null.
 */
class SpriteFrameBuilder {
	protected TextureImage m_spTI;			///< TextureImage
	protected PaletteImage m_spPI;			///< PaletteImage
	protected Texture m_spTex;			///< Texture
	protected Sprite m_spSprite;			///< Sprite
	protected SpriteFrame m_spSF;

	/**
	 * Input bundle for Create(RESOURCE); every field stays at its Java default until the caller
	 * sets it.
	 */
	public class RESOURCE {
		int nTexSize;
		int nPalSize;
		int Pri;
		int Pos;
		int pTexData;
		int pPalData;
		Camera pCamera;
		SpriteFrame pParentSF;///< SPRITEFRAME

		RESOURCE() {
		}
	};


	public void ConvertSpriteFrame() {
	};

	///SPRITEFRAME作成のための素材を作成
	/*!
    @retval SpriteFrameBuilder* 作成されたSpriteFrameBuilderポインタ
	 */
	public static SpriteFrameBuilder Create(int pTexData, int nSize, Camera pCamera, SpriteFrame pParentSF, int pri, int Pos) {
		// Always returns null, so callers must check the result before use.
		return null;
	};

	///SPRITEFRAME作成のための素材を作成
	/*!
    @retval SpriteFrameBuilder* 作成されたSpriteFrameBuilderポインタ
	 */
	public static SpriteFrameBuilder Create() {
		return null;
	};

	///SPRITEFRAME作成のための素材を作成
	/*!
    @param [in] rResource 元になるデータ群
    @retval SpriteFrameBuilder* 作成されたSpriteFrameBuilderポインタ
	 */
	public static SpriteFrameBuilder Create(RESOURCE rResource) {
		// The resource argument is not read; the result is always null.
		return null;
	};

	///SPRITEFRAMEを削除
	/*!
    @param [in] s 削除するSpriteFrameBuilderポインタ
	 */

	public static boolean Destroy(SpriteFrameBuilder s) {
		// Always reports false, whatever is passed, including null.
		return false;
	};

	///SPRITEFRAMEデータを取得
	void GetSpriteFrame() {
	}

	///TextureImageデータを取得
	/*!
    @retval TextureImage* 所得したデータ
	 */
	public TextureImage GetTextureImage() {
		// Returns null, not the m_spTI field.
		return null;
	}

	///TextureImageデータを取得
	/*!
	 @retval TextureImage* 所得したデータ
	 */
	public TextureImage GetTextureImage(int nNo) {
		return null;
	}

	///PALETTEIMAGEデータを取得
	/*!
    @retval PALETTEIMAGE* 所得したデータ
	 */
	public PaletteImage GetPaletteImage() {
		return null;
	}

	///PaletteImageデータを取得
	/*!
	 @retval PaletteImage* 所得したデータ
	 */
	public PaletteImage GetPaletteImage(int nNo) {
		return null;
	}

	///TEXTUREデータを取得
	/*!
    @retval TEXTURE* 所得したデータ
	 */
	public Texture GetTexture() {
		return null;
	}

	///Textureデータを取得
	/*!
	 @retval Texture* 所得したデータ
	 */
	public Texture GetTexture(int nNo) {
		return null;
	}

	///Spriteデータを取得
	/*!
    @retval Sprite* 所得したデータ
	 */
	public Sprite GetSprite() {
		return null;
	}

	///Spriteデータを取得
	/*!
    @retval Sprite* 所得したデータ
	 */
	public Sprite GetSprite(int nNo) {
		return null;
	}

	///TextureImageを差し替え
	public void ChangeTextureImage(short MaxFrame, int MaxCount) {
	}

	// コンストラクタ
	protected SpriteFrameBuilder() {
	}

}
