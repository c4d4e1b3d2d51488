/*
 * Drives the effect_noise_base shader program for a 2D polygon with a configurable blur.
 * SetBlurType, SetBlurParam or SetBlurParamAuto, and SetCenter store blur mode, sampling widths
 * and center in fields that persist until changed. Run turns the sampling widths into fractions of
 * the scaled texture size and fills the NOISE_PARAMS record with them and a fixed brightness.
 * paramSet flattens that record, and Run uploads it as three vec4 params. The shared instance
 * comes from Create(boolean), which must run before getIns or Run, because init needs the loaded
 * program id.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;

import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.gpu.Texture;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class NoiseShader extends ShaderBase {
    /**
     * Blur modes stored in m_nBlurType and sent as a float in params[1].w.
     */
    public static final int BT_NONE = 0;
    public static final int BT_SHADE = 1;
    public static final int BT_SHADE_DIR = 2;
    public static final int BT_RADIAL = 3;

    /**
     * paramSet writes indices 0..11, and Run uploads exactly those twelve as three vec4 values.
     */
    private float[] shaderParameters = new float[20];
    private int[] uniforms = new int[4];

    private static NoiseShader instans = null;
    private static final String shaderFileName = "effect_noise_base";

    private defineForShaderGLES2.NOISE_PARAMS nosieParam = new defineForShaderGLES2.NOISE_PARAMS();

    public static NoiseShader getIns() {
        return instans;
    }

    /**
     * With flash true, the instance is rebuilt with a freshly loaded program and the blur settings
     * reset to defaults; otherwise the existing instance and its settings are reused.
     */
    public static NoiseShader Create(boolean flash) {
        if (flash) {
            instans = null;
        }
        if (instans == null) {
            instans = new NoiseShader();
            instans.CreateEffectFromFileWWithType(shaderFileName);
            instans.init();
        }
        return instans;
    }

    /**
     * GLES2 gives -1 for an inactive uniform name, and later glUniform calls on -1 are ignored.
     */
    public boolean init() {
        uniforms[1] = GLES20.glGetUniformLocation(m_pShaderBin.id, "filterColor");
        uniforms[2] = GLES20.glGetUniformLocation(m_pShaderBin.id, "params");
        return true;
    }

    /**
     * Layout: [vector.xy, offset.xy], [glareFlag, glareStep, bright, blurType], [sampling.xy,
     * center.xy].
     */
    public void paramSet() {
        shaderParameters[0] = nosieParam.common.vector[0];
        shaderParameters[1] = nosieParam.common.vector[1];

        shaderParameters[2] = nosieParam.common.offset[0];
        shaderParameters[3] = nosieParam.common.offset[1];

        shaderParameters[4] = nosieParam.common.glareFlag;
        shaderParameters[5] = nosieParam.common.glareStep;
        shaderParameters[6] = nosieParam.common.bright;

        shaderParameters[7] = nosieParam.blurType;
        shaderParameters[8] = nosieParam.sampling[0];
        shaderParameters[9] = nosieParam.sampling[1];

        shaderParameters[10] = nosieParam.center[0];
        shaderParameters[11] = nosieParam.center[1];
    }
    public static NoiseShader Create(String pFile, Frame pFrame) {
        return null;
    }

    public static NoiseShader Create(Frame pFrame) {
        return null;
    }

    public static boolean Destroy(NoiseShader pInstance) {
        return false;
    }

    public NoiseShader() {
    }

    public NoiseShader(Frame pFrame) {
    }

    @Override
    public boolean Init() {
        return false;
    }

    /**
     * Per draw: advances the timer, runs commonSetup, zeroes the array and record, derives
     * sampling from the target's texture info, packs, binds the texture and uploads.
     */
    @Override
    public void Run(PPoly.Poly2D.Poly2DData target) {
        PParaboLib.GetPGlView().getRenderer();
        PParaboLib.getPPoly().getPoly2D();
        super.IncrementShaderTimer();
        commonSetup(target);

        Arrays.fill(shaderParameters, 0.0f);
        nosieParam.common.vector[0] = 0.0f;
        nosieParam.common.vector[1] = 0.0f;

        nosieParam.common.offset[0] = 0.0f;
        nosieParam.common.offset[1] = 0.0f;

        nosieParam.common.glareFlag = 0.0f;
        nosieParam.common.glareStep = 0.0f;
        // Brightness is fixed at 0.9 here rather than read from the graphics settings.
        nosieParam.common.bright = 0.9f;

        PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(target.textureID);
        nosieParam.blurType = m_nBlurType;
        // sampling widths relative to the scaled texture size
        nosieParam.sampling[0] = m_fSamplingWidthX / (chk.imageSize[0] * chk.inScale);
        nosieParam.sampling[1] = m_fSamplingWidthY / (chk.imageSize[1] * chk.inScale);

        // The center is copied as stored, ending up in params[2].z and params[2].w.
        nosieParam.center[0] = m_fCenterX;
        nosieParam.center[1] = m_fCenterY;

        paramSet();

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(target.textureID));
        GLES20.glUniform4fv(uniforms[1], 1, new float[] {1.0f , 1.0f, 1.0f, 0.0f}, 0);
        // A count of 3 uploads shaderParameters[0..11]; the order relative to the texture bind
        // does not matter.
        GLES20.glUniform4fv(uniforms[2], 3, shaderParameters, 0);
    }

    public void SetParam(float fDx, float fDy) {
        m_fDx = fDx;
        m_fDy = fDy;
    }

    public static void CreateNoiseTexture(final ByteBuffer pData, int size) {
    }

    public void SetBlurType(int nType) {
        m_nBlurType = nType;
    }

    /**
     * Stores the values as given; a zero or negative nSampling is accepted without a check.
     */
    public void SetBlurParam(float fSamplingWidthX, float fSamplingWidthY, int nSampling) {
        m_fSamplingWidthX = fSamplingWidthX;
        m_fSamplingWidthY = fSamplingWidthY;
        m_nSampling = nSampling;
    }

    /**
     * Fixes m_nSampling at 2 and splits each width by it; for example, an fBlurWidthX of 8 gives
     * an m_fSamplingWidthX of 4, which Run then divides by the scaled texture width.
     */
    public void SetBlurParamAuto(float fBlurWidthX, float fBlurWidthY) {
        m_nSampling = 2;

        m_fSamplingWidthX = fBlurWidthX / m_nSampling;
        m_fSamplingWidthY = fBlurWidthY / m_nSampling;
    }

    /**
     * Takes effect on the next Run, which sends fX and fY unchanged.
     */
    public void SetCenter(float fX, float fY) {
        m_fCenterX = fX;
        m_fCenterY = fY;
    }

    private int m_nBlurType;        // BT_NONE / BT_SHADE / BT_SHADE_DIR / BT_RADIAL

    private int m_nSampling;
    private float m_fSamplingWidthX;
    private float m_fSamplingWidthY;
    private float m_fCenterX;    // 中心が移動する BT_RADIAL とき
    private float m_fCenterY;

    private float m_fDx;
    private float m_fDy;

    private static TextureImage s_pNoiseTI;

    // 使用する画像UV
    private float m_fTextureW;    // 画像大きさ
    private float m_fTextureH;

    public static TextureImage GetNoiseTI() {
        return s_pNoiseTI;
    }

    private static Texture s_pNoiseTexture;    // ノイズ用テクスチャ
    private static ByteBuffer s_pNoiseBuf;            // 読み込みバイト
    private static int s_nNoiseTexSize;            // ノイズ用テクスチャサイズ

    public void reset(Object create) {
        ;
    }
}
