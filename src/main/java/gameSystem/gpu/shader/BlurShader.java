/*
 * Drives the blur effect shader through one shared instance. Create loads effect_blur_base and
 * init looks up its filterColor and params uniforms. SetParam turns an intensity into a blur
 * value. Run fills a BLUR_PARAMS from that value and the target texture's size, flattens it into a
 * float array, uploads it and binds the target's texture. Until SetParam runs, the blur value is
 * 0, so both sampling steps are 0.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.util.PUtil;

import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

public class BlurShader extends ShaderBase {

	public void reset(BlurShader create){}


		private static BlurShader instans = null;
		private PARAM m_Param;
		private float m_fBlurValue;
		private static  final String shaderFileName = "effect_blur_base";


		private float [] shaderParameters = new float[defineForShaderGLES2.SHADER_PARAMETER_ARRAY_SIZE];
		private int[]				uniforms = new  int[defineForShaderGLES2.NUM_UNIFORMS];

		public 	static  BlurShader getIns(){
			return instans;
		}

		/**
		 * Passing true throws away the cached instance. The effect file is loaded before init
		 * because init reads m_pShaderBin.id for its uniform lookups.
		 */
		public static BlurShader Create( boolean flash )
		{
			if( flash )
			{
				instans = null;
			}
			if( instans == null )
			{
				instans = new BlurShader();
				instans.CreateEffectFromFileWWithType( shaderFileName );
				instans.init();
			}

			return instans;
		}

		 static boolean Destroy( BlurShader pInstance )
		{
			return false;
		}

private defineForShaderGLES2.BLUR_PARAMS blurParam = new defineForShaderGLES2.BLUR_PARAMS();

	public boolean init(){
		uniforms[defineForShaderGLES2.UNIFORM_FILTER_COLOR] = GLES20.glGetUniformLocation( m_pShaderBin.id, "filterColor");
		uniforms[defineForShaderGLES2.UNIFORM_PARAMS] = GLES20.glGetUniformLocation( m_pShaderBin.id, "params"); // パラメータリスト
		return true;
	}
	/**
	 * Packs blurParam into the order the shader reads. Across the three vec4s that Run uploads,
	 * params[0] holds vector.xy and offset.xy, params[1] holds glareFlag, glareStep, bright and
	 * stepX, and params[2] holds stepY, ofsX, ofsY and slot 11, which stays 0 from Run's fill.
	 */
	public void paramSet(){
		shaderParameters[0] = blurParam.common.vector[0];
		shaderParameters[1] = blurParam.common.vector[1];
		shaderParameters[2] = blurParam.common.offset[0];
		shaderParameters[3] = blurParam.common.offset[1];
		shaderParameters[4] = blurParam.common.glareFlag;
		shaderParameters[5] = blurParam.common.glareStep;
		shaderParameters[6] = blurParam.common.bright;
		shaderParameters[7] = blurParam.stepX;
		shaderParameters[8] = blurParam.stepY;
		shaderParameters[9] = blurParam.ofsX;
		shaderParameters[10] = blurParam.ofsY;
	}

	/**
	 * Scales the intensity by 2/255, so 255 gives 2.0 and 51 gives 0.4. Run later divides this
	 * value by the texture size.
	 */
	public void SetParam( PARAM_BLUR stParam )
		{
			this.m_fBlurValue =stParam.value * 2.0f / 255.0f;
			m_pSrcGlareTI = stParam.srcGlare;
		}

	@Override
	public void Run( PPoly.Poly2D.Poly2DData target )
		{
			super.IncrementShaderTimer();
			commonSetup(target);
			Arrays.fill(shaderParameters, 0.0f);

			blurParam.common.vector[0] = 0.0f;
			blurParam.common.vector[1] = 0.0f;
			blurParam.common.offset[0] = 0.0f;
			blurParam.common.offset[1] = 0.0f;
			blurParam.common.glareFlag = 0.0f;
			blurParam.common.glareStep = 0.0f;
			blurParam.common.bright = GraphicsSetting.GetBrightness();

			PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(target.textureID);
			// When the target has no texture info, a log line is all that happens: no uniforms are
			// uploaded and no texture is bound for this draw.
			if( chk==null ){
				PUtil.PLog_v("BlurShader", "ブラー用画像いなくない？");
			}
			else{
				// Turns the blur value into a texture-coordinate step. A value of 2.0 on an
				// imageGlSize of 512 with inScale 1 gives 0.00390625, and X uses the same step as
				// Y.
				blurParam.stepX =m_fBlurValue/(chk.imageGlSize*chk.inScale);
				blurParam.stepY =m_fBlurValue/(chk.imageGlSize*chk.inScale);

				// Sampling starts one and a half steps out, which is 0.005859375 in the example
				// above.
				blurParam.ofsX = blurParam.stepX * 1.5f;
				blurParam.ofsY = blurParam.stepY * 1.5f;
				GLES20.glUniform4fv(uniforms[defineForShaderGLES2.UNIFORM_FILTER_COLOR],1, new float[]{1,1,1,0},0);
				paramSet();
				GLES20.glUniform4fv(uniforms[defineForShaderGLES2.UNIFORM_PARAMS],3, shaderParameters,0);
				GLES20.glBindTexture(
						GLES20.GL_TEXTURE_2D,
						PParaboLib.getPTexture().
								getGlTexId(target.textureID));
			}

		}

	public static class PARAM_BLUR
	{
		public TextureImage srcGlare;
		public float value;

	};

	public static class PARAM
	{
		public float fDx;
		public float fDy;

	};
};
