/*
 * Keeps one shared cloth-effect shader instance, built lazily by Create(boolean) and returned by
 * getIns. It holds per-effect state: a direction pair written through SetParam(float, float), plus
 * length, timer, force and center fields. A parameter array and a uniform-location array are sized
 * from defineForShaderGLES2. PARAM_CLOTH groups the timer, length, force, position and glare
 * texture passed to SetParam(PARAM_CLOTH).
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;

public class ClothShader extends ShaderBase {

	public void reset( Object create ){}

	private static ClothShader instans = null;

	public static ClothShader getIns(){
		return instans;
	}

	public ClothShader(){}

	/**
	 * A true flag discards the cached instance so that a new one is built and initialized; false
	 * returns the existing one.
	 */
	public static ClothShader Create( boolean flash )
	{
		if( flash )
		{
			instans = null;
		}
		if( instans == null )
		{
			instans = new ClothShader();
			instans.init();
		}

		return instans;
	}

	public void init(){}

		public static ClothShader Create( String pFile, Frame pFrame )
		{return null;}

		public static boolean Destroy( ClothShader pInstance )
		{return false;}

		public void SetParam( PARAM_CLOTH stCloth )
		{}

		@Override
		public void Run()
		{}

		@Override
		public boolean Init()
		{return false;}

		/**
		 * Stores both direction values exactly as given, with no scaling.
		 */
		public void SetParam( float fDx, float fDy )
		{
			m_fDx = fDx;
			m_fDy = fDy;
		}

		public ClothShader( Frame pFrame ){}

		private float m_fDx;
		private float m_fDy;
		private float m_fLength;
		private float m_fEffectTimer;
		private float m_fForce;
		private float m_fCenterX;
		private float m_fCenterY;

	private float [] shaderParameters = new float[defineForShaderGLES2.SHADER_PARAMETER_ARRAY_SIZE];
	private int[]				uniforms = new  int[defineForShaderGLES2.NUM_UNIFORMS];

		public static class PARAM_CLOTH {
			public int timer;
			public float length;
			public float force;
			public float x;
			public float y;
			public TextureImage srcGlare;
		};


}
