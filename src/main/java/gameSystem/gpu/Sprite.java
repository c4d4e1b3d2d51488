package gameSystem.gpu;

public class Sprite {

	/**
	 * Holds pTexture as its texture.
	 */
	public Sprite(Texture pTexture) { m_pTexture = pTexture; }

	public Sprite() {
	
	}

	/**
	 * Returns a sprite that holds pTex as its texture.
	 */
	public static Sprite Create(Texture pTex) {
		return new Sprite(pTex);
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
