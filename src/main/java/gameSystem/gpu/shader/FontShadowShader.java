/*
 * Keeps one shared font-shadow shader instance, created lazily by Create(boolean) and returned by
 * getIns. It also holds a boolean written through SetFontShadow.
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.Frame;

 public class FontShadowShader extends ShaderBase {

	public FontShadowShader(){}

	public FontShadowShader( Frame pFrame ){}

	private static FontShadowShader instans = null;
		private boolean m_bFontShadow;

		public static FontShadowShader Create( String pFile, Frame pFrame )
		{return null;}

		public static FontShadowShader Create( Frame pFrame )
		{return null;}

		public static boolean Destroy( FontShadowShader pInstance )
		{return false;}

		public void SetParam( float fVal )
		{}

		@Override
		public void Run()
		{}

		@Override
		public boolean Init()
		{return false;}

		public void SetFontShadow( boolean bFlag )
		{
			m_bFontShadow = bFlag;
		}

		public static FontShadowShader getIns() {
			return instans;
		}
		/**
		 * Passing true discards the cached instance; a new one is then built and initialized, and
		 * false reuses the existing one.
		 */
		public static FontShadowShader Create( boolean flash )
		{
			if( flash )
			{
				instans = null;
			}
			if( instans == null )
			{
				instans = new FontShadowShader();
				instans.init();
			}

			return instans;
		}

        public void init(){}

};
