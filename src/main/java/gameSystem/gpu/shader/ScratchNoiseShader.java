package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;

import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

/**
 * Singleton scratch noise effect built from "effect_scratch_noise_base". SetParam takes the
 * strength (0 to 255) that EffectScratchNoise ramps each frame; Run sends it with the shader timer.
 */
public class ScratchNoiseShader extends ShaderBase {

	/**
	 * Null until Create; getIns returns null before then.
	 */
	private static ScratchNoiseShader instans = null;
	private static final String shaderFileName = "effect_scratch_noise_base";

	/**
	 * Must hold at least 12 floats, since Run uploads three vec4s from it.
	 */
	private float[] shaderParameters = new float[defineForShaderGLES2.SHADER_PARAMETER_ARRAY_SIZE];
	private int[] uniforms = new int[defineForShaderGLES2.NUM_UNIFORMS];

	private defineForShaderGLES2.SCRATCHNOISE_PARAMS scratchParam = new defineForShaderGLES2.SCRATCHNOISE_PARAMS();

	private float m_fValue;

	public static ScratchNoiseShader getIns() {
		return instans;
	}

	/**
	 * Passing true drops the cached instance and builds the program again.
	 */
	public static ScratchNoiseShader Create(boolean flash) {
		if (flash) {
			instans = null;
		}
		if (instans == null) {
			instans = new ScratchNoiseShader();
			instans.CreateEffectFromFileWWithType(shaderFileName);
			// Runs after the program is built, because it looks up uniforms by m_pShaderBin.id.
			instans.init();
		}
		return instans;
	}

	/**
	 * Must run after the program is built, since it reads m_pShaderBin.id.
	 */
	public boolean init() {
		// A uniform the program lacks gets -1, and GL ignores uploads to -1.
		uniforms[defineForShaderGLES2.UNIFORM_FILTER_COLOR] = GLES20.glGetUniformLocation(m_pShaderBin.id, "filterColor");
		uniforms[defineForShaderGLES2.UNIFORM_PARAMS] = GLES20.glGetUniformLocation(m_pShaderBin.id, "params");
		return true;
	}

	/**
	 * Slots 0 to 6 are the common block, step and timer follow in 7 and 8.
	 */
	public void paramSet() {
		shaderParameters[0] = scratchParam.common.vector[0];
		shaderParameters[1] = scratchParam.common.vector[1];
		shaderParameters[2] = scratchParam.common.offset[0];
		shaderParameters[3] = scratchParam.common.offset[1];
		shaderParameters[4] = scratchParam.common.glareFlag;
		shaderParameters[5] = scratchParam.common.glareStep;
		shaderParameters[6] = scratchParam.common.bright;
		shaderParameters[7] = scratchParam.step;
		shaderParameters[8] = scratchParam.timer;
	}

	/**
	 * Only stores the values; they reach the GPU on the next Run.
	 */
	public void SetParam(PARAM_SCRATCHNOISE stParam) {
		m_fValue = stParam.value;
		// Kept in the base field; Run does not bind it.
		m_pSrcGlareTI = stParam.srcGlare;
	}

	@Override
	public void Run(PPoly.Poly2D.Poly2DData target) {
		// The timer is read before it is incremented, so the first draw sends 0.
		float fShaderTimer = GetShaderTimer();
		super.IncrementShaderTimer();
		commonSetup(target);

		// Cleared on every Run, so slots 9 to 11 always go out as 0.
		Arrays.fill(shaderParameters, 0.0f);
		scratchParam.common.vector[0] = 0.0f;
		scratchParam.common.vector[1] = 0.0f;
		scratchParam.common.offset[0] = 0.0f;
		scratchParam.common.offset[1] = 0.0f;
		scratchParam.common.glareFlag = 0.0f;
		scratchParam.common.glareStep = 0.0f;
		// Brightness is read each Run, so setting changes apply on the next draw.
		scratchParam.common.bright = GraphicsSetting.GetBrightness();

		// 0 to 255 from the script becomes a 0 to 1 strength.
		scratchParam.step = m_fValue / 255.0f;
		scratchParam.timer = fShaderTimer;

		paramSet();

		// White filter with alpha 0.
		GLES20.glUniform4fv(uniforms[defineForShaderGLES2.UNIFORM_FILTER_COLOR], 1, new float[] {1.0f, 1.0f, 1.0f, 0.0f}, 0);
		// Three vec4s carry slots 0 to 11.
		GLES20.glUniform4fv(uniforms[defineForShaderGLES2.UNIFORM_PARAMS], 3, shaderParameters, 0);

		// Bound after commonSetup selected unit 0, so the layer's texture lands on the sampler set
		// there.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(target.textureID));
	}

	public static class PARAM_SCRATCHNOISE {
		public TextureImage srcGlare;	// 描画光カラー
		public float value;				// 強さ 0〜255
	}
}
