/*
 * Keeps one shared menu shader instance, built lazily by Create(boolean) and returned by getIns.
 * It holds a float offset pair written through SetParam(float, float), plus integer force, start
 * and center fields. PARAM_MENU groups an integer position and force for SetParam(PARAM_MENU).
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.Frame;

public class MenuShader extends ShaderBase {

	public MenuShader(Frame pFrame){}

	public void reset( Object create ){}

	private static MenuShader instans = null;

	public static MenuShader getIns(){
		return instans;
	}

	public MenuShader(){

	}

	/**
	 * A true flag drops the cached instance so that a fresh one is built and initialized. getIns
	 * returns null until this has run.
	 */
	public static   MenuShader	Create( boolean flash )
	{
		if( flash )
		{
			instans = null;
		}
		if( instans == null )
		{
			instans = new MenuShader();
			instans.init();
		}

		return instans;
	}
	public void init(){

	}

	public static MenuShader Create( String pFile, Frame pFrame )
	{return null;}

		public static MenuShader Create( Frame pFrame )
		{return null;}

		public static boolean Destroy( MenuShader pInstance )
		{return false;}

		public void SetParam( PARAM_MENU stParam )
		{}

		@Override
		public void Run()
		{}

		@Override
		public boolean Init()
		{return false;}

		/**
		 * Stores both offsets as given, with no scaling or clamping.
		 */
		public void SetParam( float fDx, float fDy )
		{
			m_fDx = fDx;
			m_fDy = fDy;
		}

		@Override
		public void Enable( boolean bEnable )
		{
		}

		private float m_fDx;
		private float m_fDy;

		private int m_iForce;
		private int m_iStart;
		private int m_iCenterX;
		private int m_iCenterY;

		public static class PARAM_MENU {
			public int x;
			public int y;
			public int force;
		}
}
