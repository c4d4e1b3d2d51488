/*
 * Keeps one shared font-shadow shader instance, created lazily by Create(boolean) and read back
 * with getIns. It also holds a boolean that SetFontShadow sets.
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.Frame;

public class FastFontShadowShader extends ShaderBase {

	private static FastFontShadowShader instans = null;
		private boolean m_bFontShadow;

		public static FastFontShadowShader Create( String pFile, Frame pFrame )
		{
			return null;
		}
		public static FastFontShadowShader Create( Frame pFrame )
		{
			return null;
		}

		public static boolean Destroy( FastFontShadowShader pInstance )
		{
			return false;
		}

		public void SetParam( float fVal )
		{
		}

		@Override
		public void Run()
		{
		}

		@Override
		public boolean Init()
		{return false;}

		public void SetFontShadow( boolean bFlag )
		{
			m_bFontShadow = bFlag;
		}

	public FastFontShadowShader( Frame pFrame){}


	public 	static  FastFontShadowShader getIns(){
		return instans;
	}

	public FastFontShadowShader(){}

	/**
	 * A true flag drops the cached instance so that a new one is built and initialized. getIns
	 * returns null until this has run once.
	 */
	public static FastFontShadowShader Create( boolean flash )
	{
		if( flash )
		{
			instans = null;
		}
		if( instans == null )
		{
			instans = new FastFontShadowShader();
			instans.init();
		}

		return instans;
	}

    public void init(){}
}
