/*
 * Runs the effect_raster_base shader program on a 2D polygon. SetParam widens PARAM_RASTER's
 * values into float fields that persist between draws. Run copies those fields into RASTER_PARAMS,
 * together with the current brightness and the shader timer value read before this call's
 * increment. paramSet flattens the record into sixteen floats, and Run uploads them as four vec4
 * params. The shared instance comes from Create(boolean), which loads the program before init
 * looks up the uniform locations.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;

import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

public class RasterShader extends ShaderBase {

    /**
     * paramSet fills indices 0..15, and Run's upload count of 4 sends exactly those sixteen.
     */
    private float[] shaderParameters = new float[20];
    private int[] uniforms = new int[4];

    /**
     * Null until the first Create call; getIns returns it as is.
     */
    private static RasterShader instans = null;
    private static final String shaderFileName = "effect_raster_base";

    private defineForShaderGLES2.RASTER_PARAMS rasterParam = new defineForShaderGLES2.RASTER_PARAMS();

    public static RasterShader getIns() {
        return instans;
    }

    /**
     * With flash true, the instance and its program are rebuilt and earlier SetParam values are
     * lost; otherwise the existing instance is returned.
     */
    public static RasterShader Create(boolean flash) {
        if (flash) {
            instans = null;
        }
        if (instans == null) {
            instans = new RasterShader();
            // The load must come before init, because init reads m_pShaderBin.id.
            instans.CreateEffectFromFileWWithType(shaderFileName);
            instans.init();
        }
        return instans;
    }

    public boolean init() {
        // GLES2 returns -1 for a name that is not an active uniform, and uploads to -1 are
        // ignored.
        uniforms[1] = GLES20.glGetUniformLocation(m_pShaderBin.id, "filterColor");
        uniforms[2] = GLES20.glGetUniformLocation(m_pShaderBin.id, "params");
        return true;
    }

    /**
     * Layout: [vector.xy, offset.xy], [glareFlag, glareStep, bright, level], [loopFrame, upper,
     * lower, center], [upperPow, lowerPow, centerPow, timer].
     */
    public void paramSet() {
        shaderParameters[0] = rasterParam.common.vector[0];
        shaderParameters[1] = rasterParam.common.vector[1];

        shaderParameters[2] = rasterParam.common.offset[0];
        shaderParameters[3] = rasterParam.common.offset[1];

        shaderParameters[4] = rasterParam.common.glareFlag;
        shaderParameters[5] = rasterParam.common.glareStep;
        shaderParameters[6] = rasterParam.common.bright;

        shaderParameters[7] = rasterParam.level;
        shaderParameters[8] = rasterParam.loopFrame;
        shaderParameters[9] = rasterParam.upper;
        shaderParameters[10] = rasterParam.lower;
        shaderParameters[11] = rasterParam.center;
        shaderParameters[12] = rasterParam.upperPow;
        shaderParameters[13] = rasterParam.lowerPow;
        shaderParameters[14] = rasterParam.centerPow;
        shaderParameters[15] = rasterParam.timer;
    }

    public static boolean Destroy(RasterShader pInstance) {
        return false;
    }

    public RasterShader() {
    }

    public RasterShader(Frame pFrame) {
    }

    /**
     * level is a float, while the rest are ints that SetParam widens to float; for example, a
     * loopframe of 60 becomes 60.0f.
     */
    public static class PARAM_RASTER {
        public float level;		// 振動レベル
        public int wave0;		// 波形0
        public int wave1;		// 波形1
        public int wave2;		// 波形2
        public int loopframe;
        public int upper;
        public int lower;
        public int center;
        public int upper_pow;
        public int lower_pow;
        public int center_pow;
    }

    /**
     * Only stores the values; the GPU sees them on the next Run.
     */
    public void SetParam(PARAM_RASTER stRaster) {
        m_fLevel = stRaster.level;
        m_fWave0 = stRaster.wave0;
        m_fWave1 = stRaster.wave1;
        m_fWave2 = stRaster.wave2;
        m_fLoopFrame = stRaster.loopframe;
        m_fUpper = stRaster.upper;
        m_fLower = stRaster.lower;
        m_fCenter = stRaster.center;
        m_fUpperPow = stRaster.upper_pow;
        m_fLowerPow = stRaster.lower_pow;
        m_fCenterPow = stRaster.center_pow;
    }

    @Override
    public boolean Init() {
        return false;
    }

    @Override
    public void Run() {
        ;
    }

    @Override
    public void Run(PPoly.Poly2D.Poly2DData target) {
        PParaboLib.GetPGlView().getRenderer();
        PParaboLib.getPPoly().getPoly2D();
        // Read before IncrementShaderTimer, so this draw uploads the timer as it stood before this
        // call advanced it.
        float fShaderTimer = GetShaderTimer();
        super.IncrementShaderTimer();
        commonSetup(target);

        // Zeroing first clears any values left from an earlier draw.
        Arrays.fill(shaderParameters, 0.0f);
        rasterParam.common.vector[0] = 0.0f;
        rasterParam.common.vector[1] = 0.0f;

        rasterParam.common.offset[0] = 0.0f;
        rasterParam.common.offset[1] = 0.0f;

        rasterParam.common.glareFlag = 0.0f;
        rasterParam.common.glareStep = 0.0f;
        // Brightness is read on every draw, so a settings change applies on the next frame.
        rasterParam.common.bright = GraphicsSetting.GetBrightness();

        rasterParam.level = m_fLevel;
        rasterParam.loopFrame = m_fLoopFrame;
        rasterParam.upper = m_fUpper;
        rasterParam.lower = m_fLower;
        rasterParam.center = m_fCenter;
        rasterParam.upperPow = m_fUpperPow;
        rasterParam.lowerPow = m_fLowerPow;
        rasterParam.centerPow = m_fCenterPow;
        rasterParam.timer = fShaderTimer;

        GLES20.glUniform4fv(uniforms[1], 1, new float[] {1.0f , 1.0f, 1.0f, 0.0f}, 0);
        paramSet();
        // A count of 4 sends shaderParameters[0..15], matching the sixteen slots paramSet writes.
        GLES20.glUniform4fv(uniforms[2], 4, shaderParameters, 0);

        // Binds the GL texture for target.textureID to GL_TEXTURE_2D on the active texture unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(target.textureID));
    }

    public void reset(Object create) {
        ;
    }

    private float m_fLevel;
    private float m_fWave0;
    private float m_fWave1;
    private float m_fWave2;
    private float m_fLoopFrame;
    private float m_fUpper;
    private float m_fLower;
    private float m_fCenter;
    private float m_fUpperPow;
    private float m_fLowerPow;
    private float m_fCenterPow;
    private float m_fDivide;
    private float m_fSpeed;
    private float m_fValue;
    private float m_fWidth;

}
