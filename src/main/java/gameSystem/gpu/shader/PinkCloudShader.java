/*
 * Keeps one shared instance and the settings for a pink cloud effect. Create(boolean) builds or
 * reuses that instance and calls init, but it loads no program file. The blur setters store type,
 * sampling count, per-step widths and center in fields. SetBlurParamAuto derives the per-step
 * widths from a total width and a fixed count of 16. PARAM_PINKCLOUD groups four alpha values,
 * four speed values and a glare texture.
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.Texture;

import java.nio.ByteBuffer;

public class PinkCloudShader extends ShaderBase {
    /**
     * Blur mode values, matching NoiseShader's constants, kept in m_nBlurType.
     */
    public static final int BT_NONE = 0;
    public static final int BT_SHADE = 1;
    public static final int BT_SHADE_DIR = 2;
    public static final int BT_RADIAL = 3;

    private float[] shaderParameters = new float[20];
    private int[] uniforms = new int[4];

    /**
     * Returned by getIns; it stays null until Create(boolean) runs.
     */
    private static PinkCloudShader instans = null;

    public static PinkCloudShader getIns() {
        return instans;
    }

    /**
     * With flash true, the shared instance is dropped and replaced; otherwise it is reused with
     * its stored settings.
     */
    public static PinkCloudShader Create(boolean flash) {
        if (flash) {
            instans = null;
        }
        if (instans == null) {
            instans = new PinkCloudShader();
            instans.init();
        }
        return instans;
    }

    public void init() {

    }
    public static PinkCloudShader Create(String pFile, Frame pFrame) {
        PinkCloudShader pInstans = null;

        return pInstans;
    }

    public static PinkCloudShader Create(Frame pFrame) {
        PinkCloudShader pInstans = null;

        return pInstans;
    }

    public static boolean Destroy(PinkCloudShader pInstance) {
        return false;
    }

    public PinkCloudShader() {
    }

    public PinkCloudShader(Frame pFrame) {
    }

    /**
     * A plain holder with public fields, passed to SetParam(PARAM_PINKCLOUD).
     */
    public static class PARAM_PINKCLOUD {
        public float alpha1;    // ぼやけの透明度１
        public float alpha2;    // ぼやけの透明度２
        public float alpha3;    // ぼやけの透明度３
        public float alpha4;    // ぼやけの透明度４
        public float speed1;    // 速度１
        public float speed2;    // 速度２
        public float speed3;    // 速度３
        public float speed4;    // 速度４
        public TextureImage srcGlare;    // 描画光カラー
    }

    public void SetParam(PARAM_PINKCLOUD stParam) {
    }

    public void SetParam(float fVal) {
    }

    @Override
    public void Run() {
        ;
    }

    @Override
    public boolean Init() {
        return false;
    }

    public void SetParam(float fDx, float fDy) {
        m_fDx = fDx;
        m_fDy = fDy;
    }

    public static void CreatePinkCloudTexture(final ByteBuffer pData, int size) {
    }

    /**
     * Stores one of the BT_ values as given; any int is accepted.
     */
    public void SetBlurType(int nType) {
        m_nBlurType = nType;
    }

    /**
     * Stores both widths and the sampling count unchanged, with no validation, so zero or negative
     * values pass through.
     */
    public void SetBlurParam(float fSamplingWidthX, float fSamplingWidthY, int nSampling) {
        m_fSamplingWidthX = fSamplingWidthX;
        m_fSamplingWidthY = fSamplingWidthY;
        m_nSampling = nSampling;
    }

    /**
     * Package-private, so only classes in gameSystem.gpu.shader can call it. It sets the sampling
     * count to 16 and divides each width by it; for example, an fBlurWidthX of 32 gives an
     * m_fSamplingWidthX of 2.
     */
    void SetBlurParamAuto(float fBlurWidthX, float fBlurWidthY) {
        m_nSampling = 16;

        m_fSamplingWidthX = fBlurWidthX / m_nSampling;
        m_fSamplingWidthY = fBlurWidthY / m_nSampling;
    }

    /**
     * Also package-private; it overwrites the stored center with fX and fY.
     */
    void SetCenter(float fX, float fY) {
        m_fCenterX = fX;
        m_fCenterY = fY;
    }

    public void reset(Object create) {
        ;
    }

    private int m_nBlurType;        // BT_NONE / BT_SHADE / BT_SHADE_DIR / BT_RADIAL

    private int m_nSampling;
    private float m_fSamplingWidthX;
    private float m_fSamplingWidthY;
    private float m_fCenterX;    // 中心が移動する BT_RADIAL とき
    private float m_fCenterY;

    private float m_fDx;
    private float m_fDy;

    private static TextureImage s_pPinkTI;

    // 使用する画像UV
    private float m_fTextureW;    // 画像大きさ
    private float m_fTextureH;
    private float m_fAlpha1;    // ぼやけの透明度１
    private float m_fAlpha2;    // ぼやけの透明度２
    private float m_fAlpha3;    // ぼやけの透明度３
    private float m_fAlpha4;    // ぼやけの透明度４
    private float m_fSpeed1;    // 速度１
    private float m_fSpeed2;    // 速度２
    private float m_fSpeed3;    // 速度３
    private float m_fSpeed4;    // 速度４

    private static Texture s_pPinkTexture;    // ノイズ用テクスチャ
    private static ByteBuffer s_pNoiseBuf;    // 読み込みバイト
    private static int s_nNoiseTexSize;                    // ノイズ用テクスチャサイズ
}
