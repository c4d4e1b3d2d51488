/*
 * Drives the colour-tone effect shader through one shared instance. Create loads
 * effect_color_tone_base and init looks up its filterColor and params uniforms.
 * SetParam(PARAM_COLORTONE) chooses a tone type and a length in frames and restarts the frame
 * count. Each Run turns that count into a progress value from 0 to 1, advances the count, packs
 * the result with the common settings into four vec4 uniforms and binds the target's texture.
 * IsEnd reports whether the count has reached the length.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;

import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

public class ColorToneShader extends ShaderBase {

	public ColorToneShader(){}

	public ColorToneShader(Frame pFrame){}


	private static ColorToneShader instans = null;
	private static  final String shaderFileName = "effect_color_tone_base";

	public 	static  ColorToneShader getIns(){
		return instans;
	}

	/**
	 * Passing true rebuilds the instance. The effect file is loaded before init because init reads
	 * m_pShaderBin.id.
	 */
	public static ColorToneShader Create( boolean flash )
	{
		if( flash )
		{
			instans = null;
		}
		if( instans == null )
		{
			instans = new ColorToneShader();
			instans.CreateEffectFromFileWWithType( shaderFileName );
			instans.init();
		}

		return instans;
	}

			public void
			init(){
				// glGetUniformLocation returns -1 for a name the linked program lacks, and GL
				// ignores uploads to location -1, so a missing uniform produces no error.
				uniforms[defineForShaderGLES2.UNIFORM_FILTER_COLOR] = GLES20.glGetUniformLocation( m_pShaderBin.id, "filterColor");
				uniforms[defineForShaderGLES2.UNIFORM_PARAMS] = GLES20.glGetUniformLocation( m_pShaderBin.id, "params"); // パラメータリスト
			}


		public static ColorToneShader Create( String pFile, Frame pFrame )
		{ return null;}

		public static ColorToneShader Create( Frame pFrame )
		{ return null; }

		public static boolean Destroy( ColorToneShader pInstance )
		{ return false;}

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

		public void SetParam( float fDx, float fDy )
		{
			m_fDx = fDx;
			m_fDy = fDy;
		}

		/**
		 * Resetting m_nCurrentFrameCount restarts the progression, so calling this in the middle
		 * of an effect starts it again from fStep 0.
		 */
		public void SetParam( PARAM_COLORTONE stColor )
		{
			m_nType = stColor.type;

			m_nFrameCount = stColor.framecount;
			m_nCurrentFrameCount = 0;

			m_pSrcGlareTI = stColor.srcGlare;
		}

		/**
		 * Becomes true once the counter reaches the frame count. A frame count of 0 or less makes
		 * it true at once.
		 */
		boolean IsEnd()
		{
			return m_nCurrentFrameCount >= m_nFrameCount;
		}

		public void reset( Object create ){}

		private float m_fDx;
		private float m_fDy;
		private int m_nType;
		private int m_nFrameCount;
		private int m_nCurrentFrameCount;

		private defineForShaderGLES2.COLOR_TONE_PARAMS colorToneParam = new defineForShaderGLES2.COLOR_TONE_PARAMS();
	private float [] shaderParameters = new float[defineForShaderGLES2.SHADER_PARAMETER_ARRAY_SIZE];
	private int[]				uniforms = new  int[defineForShaderGLES2.NUM_UNIFORMS];

		public static class PARAM_COLORTONE
		{
			public int type;
			public int framecount;
			public TextureImage srcGlare;
		}

		/**
		 * Fills slots 0–8. Across the four vec4s that Run uploads, params[1].w carries toneType
		 * and params[2].x carries fStep, while slots 9–15 keep the zeros from Run's fill.
		 */
		public void paramSet(){
			shaderParameters[0] = colorToneParam.common.vector[0];
			shaderParameters[1] = colorToneParam.common.vector[1];
			shaderParameters[2] = colorToneParam.common.offset[0];
			shaderParameters[3] = colorToneParam.common.offset[1];
			shaderParameters[4] = colorToneParam.common.glareFlag;
			shaderParameters[5] = colorToneParam.common.glareStep;
			shaderParameters[6] = colorToneParam.common.bright;
			shaderParameters[7] = colorToneParam.toneType;
			shaderParameters[8] = colorToneParam.fStep;
		}

		@Override
		public void Run( PPoly.Poly2D.Poly2DData target ){

			PParaboLib.GetPGlView().getRenderer();
			PParaboLib.getPPoly().getPoly2D();

			GetShaderTimer();
			super.IncrementShaderTimer();

			commonSetup(target);
			Arrays.fill(shaderParameters, 0.0f);

			colorToneParam.common.vector[0] = 0.0f;
			colorToneParam.common.vector[1] = 0.0f;
			colorToneParam.common.offset[0] = 0.0f;
			colorToneParam.common.offset[1] = 0.0f;
			colorToneParam.common.glareFlag = 0.0f;
			colorToneParam.common.glareStep = 0.0f;
			colorToneParam.common.bright = GraphicsSetting.GetBrightness();

			colorToneParam.toneType = m_nType;
			// Progress is frames elapsed divided by the total. The cast makes this a float
			// division, so 15 of 30 gives 0.5 instead of 0. A frame count of 0 skips the division
			// and gives 1, the finished state.
			if( m_nFrameCount != 0 ) {
				colorToneParam.fStep = (float) m_nCurrentFrameCount / m_nFrameCount;
			}
			else{
				colorToneParam.fStep = 1;
			}

			// The counter stops at the frame count. With 30 frames, calls 1 to 30 see fStep values
			// from 0/30 to 29/30, and every later call sees 1.0.
			if( m_nCurrentFrameCount < m_nFrameCount )
			{
				m_nCurrentFrameCount++;
			}

			GLES20.glUniform4fv(uniforms[defineForShaderGLES2.UNIFORM_FILTER_COLOR],1, new float[]{1,1,1,0},0);
			paramSet();
			GLES20.glUniform4fv(uniforms[defineForShaderGLES2.UNIFORM_PARAMS],4, shaderParameters,0);

			GLES20.glBindTexture(
					GLES20.GL_TEXTURE_2D,
					PParaboLib.getPTexture().
							getGlTexId(target.textureID));
		}
};
