/*
 * Keeps one shared effect_mosaic_base shader program together with fields for a source and a
 * destination BGSpriteFrame and their textures. Create(boolean) builds or reuses the instance,
 * loads the program and has init resolve the filterColor and params uniform locations. paramSet
 * flattens the NOISE_PARAMS record into the first twelve floats of shaderParameters in shader
 * order. SetParam(float, float) stores offsets in m_fDx and m_fDy.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import gameSystem.gpu.BGSpriteFrame;
import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;

public class MosaicShader extends ShaderBase {

    /**
     * paramSet writes indices 0..11 of these twenty floats.
     */
    private float[] shaderParameters = new float[20];
    private int[] uniforms = new int[4];

    private static MosaicShader instans = null;
    private static final String shaderFileName = "effect_mosaic_base";

    /**
     * A parameter record in the NOISE_PARAMS layout, so paramSet packs blur type, sampling and
     * center in the same slots NoiseShader uses.
     */
    private defineForShaderGLES2.NOISE_PARAMS nosieParam = new defineForShaderGLES2.NOISE_PARAMS();

    private float m_fDx;
    private float m_fDy;
    private int m_nType;
    private int m_nFrameCount;
    private int m_nCurrentFrameCount;

    private BGSpriteFrame m_pSrcFrame;				// 元BG の SpriteFrame
    private BGSpriteFrame m_pDstFrame;				// 先BG の SpriteFrame
    private TextureImage m_pDstTI;					// 先BG の texture

    private TextureImage m_pDstGlareTI;			// 照り2カラー

    public static MosaicShader getIns() {
        return instans;
    }

    /**
     * With flash true, the shared instance is discarded and rebuilt along with its program;
     * otherwise an existing instance is returned as is.
     */
    public static MosaicShader Create(boolean flash) {
        if (flash) {
            instans = null;
        }
        if (instans == null) {
            instans = new MosaicShader();
            // The program must be loaded before init, because init reads m_pShaderBin.id.
            instans.CreateEffectFromFileWWithType(shaderFileName);
            instans.init();
        }
        return instans;
    }

    public boolean init() {
        // A name missing from the program yields -1, and GLES2 ignores uniform uploads to -1.
        uniforms[1] = GLES20.glGetUniformLocation(m_pShaderBin.id, "filterColor");
        uniforms[2] = GLES20.glGetUniformLocation(m_pShaderBin.id, "params");
        return true;
    }

    /**
     * Layout: [vector.xy, offset.xy], [glareFlag, glareStep, bright, blurType], [sampling.xy,
     * center.xy], read by the shader as params[0..2].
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

    public static MosaicShader Create(String pFile, Frame pFrame) {
        return null;
    }

    public static MosaicShader Create(Frame pFrame) {
        return null;
    }

    public static boolean Destroy(MosaicShader pInstance) {
        return false;
    }

    public MosaicShader() {
    }

    public MosaicShader(Frame pFrame) {
    }

    public static class PARAM_MOSAIC1 {
        public int type;            // モザイク1ポリゴン：やって来るか、出て行くか
        public int framecount;        // モザイク1ポリゴン：１シーンの frame 数
    }

    public void SetParam(PARAM_MOSAIC1 stAlpha) {
    }

    public static class PARAM_MOSAIC2 {
        public BGSpriteFrame srcFrame;			// 元BG の SpriteFrame
        public BGSpriteFrame dstFrame;			// 先BG の SpriteFrame
        public TextureImage src;			// 元BG の texture
        public TextureImage dst;			// 先BG の texture

        public TextureImage srcGlare;		// 照り1カラー
        public TextureImage dstGlare;		// 照り2カラー
    }

    public void SetParam(PARAM_MOSAIC2 stAlpha) {
    }

    public void SetParam(float fVal) {
    }

    @Override
    public boolean Init() {
        return false;
    }

    @Override
    public void Run() {
        ;
    }

    /**
     * Stores both offsets as given, with no range check.
     */
    public void SetParam(float fDx, float fDy) {
        m_fDx = fDx;
        m_fDy = fDy;
    }

    public boolean IsEnd() {
        return false;
    }

    public void reset(Object create) {
        ;
    }

}
