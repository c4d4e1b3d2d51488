/*
 * Keeps one shared alpha-movie blend shader, built lazily by Create(boolean) and fetched with
 * getIns. ALPHAMOVIEPARAM groups what SetParam is handed: source, destination and alpha textures,
 * the source and destination sprite frames, and both glare textures. The private fields hold the
 * alpha texture, the destination frame, the destination texture and the destination glare texture.
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.BGSpriteFrame;
import gameSystem.gpu.GLES2.TextureImage;

public class AlphaMovieBlendShader extends ShaderBase {

	public void reset(AlphaMovieBlendShader create){}
	/**
	 * Shared instance; it stays null, and getIns returns null, until Create(boolean) has run once.
	 */
	private static AlphaMovieBlendShader instans = null;


		public static AlphaMovieBlendShader getIns(){
			return instans;
		}
		public AlphaMovieBlendShader(){}

		/**
		 * Passing true drops the cached instance so that a new one is built and initialized;
		 * passing false reuses the existing one.
		 */
		public static AlphaMovieBlendShader Create( boolean flash )
		{
			if( flash )
			{
				instans = null;
			}
			if( instans == null )
			{
				instans = new AlphaMovieBlendShader();
				instans.init();
			}

			return instans;
		}


		public void init(){
		}

		public static AlphaMovieBlendShader Create( String pFile )
		{return null;}

		public						static	boolean Destroy( AlphaMovieBlendShader pInstance )
		{return false;}

		 public void SetParam( ALPHAMOVIEPARAM data )
		{}
	@Override
	public	boolean Init()
		{return false;}

	@Override
	public void Run()
		{}

	private TextureImage				m_pAlphaTI;
	private BGSpriteFrame		m_pDstSF;
	private TextureImage				m_pDstTI;
	private TextureImage				m_pDstGlareTI;

	public static class ALPHAMOVIEPARAM {
		public TextureImage src;
		public TextureImage dst;
		public TextureImage alpha;
		public BGSpriteFrame srcFrame;
		public BGSpriteFrame dstFrame;
		public TextureImage srcGlare;
		public TextureImage dstGlare;

	};

}
