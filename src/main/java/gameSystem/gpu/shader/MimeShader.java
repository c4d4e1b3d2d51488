/*
 * Wraps the effect_mime_base shader program for drawing a 2D polygon. Create(boolean) builds or
 * reuses one shared instance, loads the program and has init look up the filterColor and params
 * uniform locations. SetParam(PARAM_MIME) stores width, speed and divide, and those values persist
 * across draws until the next call. On each draw, Run copies them into mimeParam along with the
 * current brightness and the target's texture size. paramSet then flattens that record into
 * shaderParameters, which Run uploads as three vec4 values, so getIns stays null until Create has
 * run once.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;

import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

public class MimeShader extends ShaderBase {

    /**
     * Holds the flattened uniform data in paramSet's order; Run uploads the first twelve entries
     * as three vec4 values.
     */
    private float[] shaderParameters = new float[20];
    /**
     * Uniform locations by slot; init writes slots 1 and 2, and Run reads those same two slots.
     */
    private int[] uniforms = new int[4];

    /**
     * Set by Create and returned by getIns; it is null until the first Create call.
     */
    private static MimeShader instans = null;
    private static final String shaderFileName = "effect_mime_base";

    private defineForShaderGLES2.MIME_PARAMS mimeParam = new defineForShaderGLES2.MIME_PARAMS();

    private float m_fWidth;
    private float m_fSpeed;
    private float m_fDivide;
    private float m_fDx;
    private float m_fDy;

    public static MimeShader getIns() {
        return instans;
    }

    /**
     * With flash true, the existing instance is dropped and a new one is built with a freshly
     * loaded program, so earlier SetParam values are lost; with flash false, an existing instance
     * is returned unchanged.
     */
    public static MimeShader Create(boolean flash) {
        if (flash) {
            instans = null;
        }
        if (instans == null) {
            instans = new MimeShader();
            // The program must be loaded before init, because init reads m_pShaderBin.id to query
            // uniform locations.
            instans.CreateEffectFromFileWWithType(shaderFileName);
            instans.init();
        }
        return instans;
    }

    public boolean init() {
        // GLES2 returns -1 for a name that is not an active uniform, and glUniform calls given -1
        // are ignored.
        uniforms[1] = GLES20.glGetUniformLocation(m_pShaderBin.id, "filterColor");
        uniforms[2] = GLES20.glGetUniformLocation(m_pShaderBin.id, "params");
        return true;
    }

    /**
     * Packs params as [vector.x, vector.y, offset.x, offset.y], [glareFlag, glareStep, bright,
     * width], [speed, divide, texSize.x, texSize.y].
     */
    public void paramSet() {
        shaderParameters[0] = mimeParam.common.vector[0];
        shaderParameters[1] = mimeParam.common.vector[1];

        shaderParameters[2] = mimeParam.common.offset[0];
        shaderParameters[3] = mimeParam.common.offset[1];

        shaderParameters[4] = mimeParam.common.glareFlag;
        shaderParameters[5] = mimeParam.common.glareStep;
        shaderParameters[6] = mimeParam.common.bright;

        shaderParameters[7] = mimeParam.width;
        shaderParameters[8] = mimeParam.speed;
        shaderParameters[9] = mimeParam.divide;

        shaderParameters[10] = mimeParam.texSize[0];
        shaderParameters[11] = mimeParam.texSize[1];
    }
    public static MimeShader Create(String pFile, Frame pFrame) {
        return null;
    }

    public static MimeShader Create(Frame pFrame) {
        return null;
    }

    public static boolean Destroy(MimeShader pInstance) {
        return false;
    }

    public MimeShader() {
    }

    public MimeShader(Frame pFrame) {
    }

    public static class PARAM_MIME {
        public float width;				// 振れ幅
        public float speed;				// 速度
        public float divide;			// 分割

        public TextureImage srcGlare;	// 描画光カラー
    }

    /**
     * Only stores the values; they reach the GPU on the next Run, which copies them into
     * mimeParam.
     */
    public void SetParam(PARAM_MIME stParam) {
        m_fWidth = stParam.width;
        m_fSpeed = stParam.speed;
        m_fDivide = stParam.divide;

        m_pSrcGlareTI = stParam.srcGlare;
    }

    @Override
    public boolean Init() {
        return false;
    }

    public void SetParam(float fDx, float fDy) {
        m_fDx = fDx;
        m_fDy = fDy;
    }

    /**
     * Per-draw path: advances the base timer, runs commonSetup on the target, rebuilds mimeParam
     * from zero, uploads it, then binds the target texture.
     */
    @Override
    public void Run(PPoly.Poly2D.Poly2DData target) {
        PParaboLib.GetPGlView().getRenderer();
        PParaboLib.getPPoly().getPoly2D();
        super.IncrementShaderTimer();
        commonSetup(target);

        // Clearing first keeps values from an earlier draw out of slots that paramSet does not
        // write.
        Arrays.fill(shaderParameters, 0.0f);
        mimeParam.common.vector[0] = 0.0f;
        mimeParam.common.vector[1] = 0.0f;

        mimeParam.common.offset[0] = 0.0f;
        mimeParam.common.offset[1] = 0.0f;

        mimeParam.common.glareFlag = 0.0f;
        mimeParam.common.glareStep = 0.0f;
        // Brightness is read on every draw, so a settings change shows on the next frame.
        mimeParam.common.bright = GraphicsSetting.GetBrightness();

        PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(target.textureID);
        mimeParam.width = m_fWidth;
        mimeParam.speed = m_fSpeed;
        mimeParam.divide = m_fDivide;

        // Both entries get the same value; for example, an imageGlSize of 512 with an inScale of
        // 0.5 gives 256 for x and y.
        mimeParam.texSize[0] = chk.imageGlSize * chk.inScale;
        mimeParam.texSize[1] = chk.imageGlSize * chk.inScale;

        paramSet();

        GLES20.glUniform4fv(uniforms[1], 1, new float[] {1.0f , 1.0f, 1.0f, 0.0f}, 0);
        // A count of 3 sends shaderParameters[0..11] as params[0..2].
        GLES20.glUniform4fv(uniforms[2], 3, shaderParameters, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(target.textureID));
    }

    public void reset(Object create) {
        ;
    }

}
