package gameSystem.gpu;

public class Sprite {

	/**
	 * Ignores pTexture; m_pTexture stays the fresh default Texture.
	 */
	public Sprite(Texture pTexture) {}

	public Sprite() {
	
	}

	/**
	 * pTex is ignored, so the returned sprite never holds the requested texture.
	 */
	public static Sprite Create(Texture pTex) {
		return new Sprite();
	}
	
	public static boolean Destroy( Sprite pSprite ) {
		return false;
	}

	public Texture GetTexture() {
		return m_pTexture;
	}

	protected Texture m_pTexture = new Texture();


	public void reset(Sprite create, boolean destroy) {

	}

}
