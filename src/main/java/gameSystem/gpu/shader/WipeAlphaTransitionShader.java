/*
 * Draws a mask-driven transition between two layer images of the active background view through a
 * shared singleton shader. SetParam with a PARAM_WIPEALPHATRANSITION1 frees the old mask, stores
 * length, blend and direction, and loads a mask picture picked by index from a plist. SetParam
 * with a layout index picks the source and destination layer objects and copies their texture
 * info. Each Run advances a frame counter, derives progress, scale-rotation matrices and UV
 * offsets, uploads them, and binds source, destination and mask to units 0 to 2. Run reads all
 * three texture infos, so both SetParam calls must come before it.
 */
package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.plistParser;
import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.BGSpriteFrame;
import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.defineForShaderGLES2;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.effect.BGView;

public class WipeAlphaTransitionShader extends ShaderBase
{
    /**
     * Shared instance; it is null until Create(boolean) runs, so getIns can return null before
     * then.
     */
    private static WipeAlphaTransitionShader instans = null;

    public static WipeAlphaTransitionShader getIns()
    {
        return instans;
    }

    /**
     * Name handed to CreateEffectFromFileWWithType when the singleton is built.
     */
    private static final String shaderFileName = "wipe_alpha_transition_base";

    private BGView.LayerObj m_pSrcFrame;
    private BGView.LayerObj m_pDstFrame;
    private int m_nFrameCount;
    /**
     * Counts Run calls since the last SetParam(PARAM_WIPEALPHATRANSITION1), capped at
     * m_nFrameCount; divided by m_nFrameCount it becomes the shader's time.
     */
    private int m_nCurrentFrameCount;
    private int m_nDirection;
    /**
     * Holds blendcount + 1, so the division by 256 in Run reaches 1.0 when blendcount is 255.
     */
    private int m_nBlendCount;
    private byte[] m_apAlphaBuf;
    private int m_nAlphaTexSize;
    private boolean m_bLoadTex;
    private ChunkLoader m_pCL;
    private float m_fDx;
    private float m_fDy;
    private String stTiImageStr = null;
    private String stTiImageGlareStr = null;
    /**
     * Copies of the texture info for source, destination and mask; their imageGlSize, inScale and
     * texID feed the scale ratios, UV offsets and texture binds in Run.
     */
    private PTexture.GLBindInfo m_pSrcTI0 = null;
    private PTexture.GLBindInfo m_pDstTI0 = null;
    private PTexture.GLBindInfo m_spAlphaTI = null;
    /**
     * Index of the mask currently loaded, or -1 after DestroyTexture.
     */
    private int m_nAlphaTexType = -1;
    /**
     * Mask index waiting for Load; -1 means nothing is pending, and Load sets it back to -1 once
     * it has loaded.
     */
    public int m_nLoadTexType = -1;

    private defineForShaderGLES2.WIPE_ALPHA_TRANSITION_PARAMS  alphaTransParam = new defineForShaderGLES2.WIPE_ALPHA_TRANSITION_PARAMS();
    /**
     * 24 floats uploaded to the params uniform as six vec4s, filled by paramSet in a fixed order
     * the shader reads back.
     */
    private float[] shaderParameters = new float[24];

    /**
     * Locations filled by init: slot 1 filterColor, slot 2 params, slot 3 textureSamplers.
     */
    private int[] uniforms = new int[4];

    private UIImage effectImage0 = new UIImage();
    private UIImage effectImage1 = new UIImage();
    /**
     * Holds the mask image; DestroyTexture deallocates it and puts a fresh UIImage in its place
     * before each new load.
     */
    private UIImage effectImage2 = new UIImage();

    public WipeAlphaTransitionShader(Frame pFrame)
    {
    }
    public WipeAlphaTransitionShader()
    {
    }

    /**
     * Passing true drops the current instance so a new one is built and its shader compiled again;
     * otherwise any existing instance is returned unchanged. init must follow
     * CreateEffectFromFileWWithType because it queries uniforms on the program that call produced.
     */
    public static WipeAlphaTransitionShader Create(boolean flash)
    {
        if (flash)
        {
            instans = null;
        }

        if (instans == null)
        {
            instans = new WipeAlphaTransitionShader();
            instans.CreateEffectFromFileWWithType(shaderFileName);
            instans.init();
        }

        return instans;
    }

    public boolean init()
    {
        // Locations are looked up on the program built from shaderFileName; Run passes them to its
        // glUniform calls every frame.
        uniforms[1] = GLES20.glGetUniformLocation(m_pShaderBin.id, "filterColor");
        uniforms[2] = GLES20.glGetUniformLocation(m_pShaderBin.id, "params");
        uniforms[3] = GLES20.glGetUniformLocation(m_pShaderBin.id, "textureSamplers");
        return true;
    }

    // Packs the transition parameters into the flat uniform array (6 vec4s)
    public void paramSet()
    {
        // Layout by vec4: (vector.xy, offset.xy), (glareFlag, glareStep, bright, time),
        // (blendAlpha, direction, UVSrcOfs.xy), (UVDstOfs.xy, padding01), then MaskMatrix22 and
        // DstMatrix22 as four floats each; the shader must read the same order.
        shaderParameters[0] = alphaTransParam.common.vector[0];
        shaderParameters[1] = alphaTransParam.common.vector[1];
        shaderParameters[2] = alphaTransParam.common.offset[0];
        shaderParameters[3] = alphaTransParam.common.offset[1];
        shaderParameters[4] = alphaTransParam.common.glareFlag;
        shaderParameters[5] = alphaTransParam.common.glareStep;
        shaderParameters[6] = alphaTransParam.common.bright;
        shaderParameters[7] = alphaTransParam.time;
        shaderParameters[8] = alphaTransParam.blendAlpha;
        shaderParameters[9] = alphaTransParam.direction;
        shaderParameters[10] = alphaTransParam.UVSrcOfs[0];
        shaderParameters[11] = alphaTransParam.UVSrcOfs[1];
        shaderParameters[12] = alphaTransParam.UVDstOfs[0];
        shaderParameters[13] = alphaTransParam.UVDstOfs[1];
        shaderParameters[14] = alphaTransParam.padding01[0];
        shaderParameters[15] = alphaTransParam.padding01[1];
        shaderParameters[16] = alphaTransParam.MaskMatrix22[0];
        shaderParameters[17] = alphaTransParam.MaskMatrix22[1];
        shaderParameters[18] = alphaTransParam.MaskMatrix22[2];
        shaderParameters[19] = alphaTransParam.MaskMatrix22[3];
        shaderParameters[20] = alphaTransParam.DstMatrix22[0];
        shaderParameters[21] = alphaTransParam.DstMatrix22[1];
        shaderParameters[22] = alphaTransParam.DstMatrix22[2];
        shaderParameters[23] = alphaTransParam.DstMatrix22[3];
    }

    public static WipeAlphaTransitionShader Create(String pFile,Frame pFrame)
    {
        return null;
    }

    public static WipeAlphaTransitionShader Create(Frame pFrame)
    {
        return null;
    }

    static boolean Destroy(WipeAlphaTransitionShader pInstance)
    {
        return false;
    }

    @Override
    public boolean Init()
    {
        return true;
    }

    @Override
    public void Run()
    {

    }

    public void SetParam(float fVal)
    {
    }


    @Override
    public void Run(PPoly.Poly2D.Poly2DData target)
    {
        // Progress advances before it is used, so with framecount 30 the first Run draws at 1/30
        // and the thirtieth at 1.0; the cap keeps later calls at the end state.
        if( m_nCurrentFrameCount < m_nFrameCount )
            m_nCurrentFrameCount++;

        PParaboLib.GetPGlView().getRenderer();
        PParaboLib.getPPoly().getPoly2D();
        GetShaderTimer();
        super.IncrementShaderTimer();

        commonSetup(target);


        Arrays.fill(shaderParameters, 0);

        alphaTransParam.common.vector[0] = 0;
        alphaTransParam.common.vector[1] = 0;

        alphaTransParam.common.offset[0] = 0;
        alphaTransParam.common.offset[1] = 0;
        alphaTransParam.common.glareFlag = 0;
        alphaTransParam.common.glareStep = 0;
        alphaTransParam.common.bright = GraphicsSetting.GetBrightness();

        // With framecount 0 this is 0f/0f, a NaN that both clamps below leave unchanged, since
        // comparisons with NaN are false.
        alphaTransParam.time = (float)m_nCurrentFrameCount / (float)m_nFrameCount;

        if (alphaTransParam.time < 0.0) alphaTransParam.time = 0.0f;
        if (alphaTransParam.time > 1.0) alphaTransParam.time = 1.0f;

        // Example: blendcount 127 is stored as 128, giving 0.5.
        alphaTransParam.blendAlpha = (float)m_nBlendCount / 256.0f;

        alphaTransParam.direction = m_nDirection;

        // Ratio of source to destination drawn size, each size being imageGlSize × inScale × layer
        // scale; a 1024 source and a 512 destination at scale 1 give 2.0. Both axes use the same
        // ratio.
        float DstScaleX = m_pSrcTI0.imageGlSize * m_pSrcTI0.inScale * m_pSrcFrame.scale / (m_pDstTI0.imageGlSize * m_pDstTI0.inScale * m_pDstFrame.scale);
        float DstScaleY = m_pSrcTI0.imageGlSize * m_pSrcTI0.inScale * m_pSrcFrame.scale / (m_pDstTI0.imageGlSize * m_pDstTI0.inScale * m_pDstFrame.scale);

        // Same ratio taken against the mask, whose size includes no layer scale.
        float MaskScaleX = m_pSrcTI0.imageGlSize * m_pSrcTI0.inScale * m_pSrcFrame.scale / (m_spAlphaTI.imageGlSize * m_spAlphaTI.inScale);
        float MaskScaleY = m_pSrcTI0.imageGlSize * m_pSrcTI0.inScale * m_pSrcFrame.scale / (m_spAlphaTI.imageGlSize * m_spAlphaTI.inScale);


        PUtil.PLog_v("WipeAlphaTransitionShader", "DstScaleX : " + DstScaleX + "    DstScaleY : " + DstScaleY);
        PUtil.PLog_v("WipeAlphaTransitionShader", "MaskScaleX : " + MaskScaleX + "    MaskScaleY : " + MaskScaleY);

        // The matrices rotate by the negated layer angle; with rot 0, cos is 1 and sin is 0, so
        // each matrix reduces to a plain scale on its diagonal.
        float fRotZ = -m_pSrcFrame.rot;
        float fCosR = (float)Math.cos( fRotZ );
        float fSinR = (float)Math.sin( fRotZ );

        // Mask and destination share one rotation and differ only in the scale ratio applied to
        // each column.
        alphaTransParam.MaskMatrix22[0] = fCosR * MaskScaleX;
        alphaTransParam.MaskMatrix22[1] = fSinR * MaskScaleY;
        alphaTransParam.MaskMatrix22[2] = -fSinR * MaskScaleX;
        alphaTransParam.MaskMatrix22[3] = fCosR * MaskScaleY;


        // 転送
        alphaTransParam.DstMatrix22[0] = fCosR * DstScaleX;
        alphaTransParam.DstMatrix22[1] = fSinR * DstScaleY;
        alphaTransParam.DstMatrix22[2] = -fSinR * DstScaleX;
        alphaTransParam.DstMatrix22[3] = fCosR * DstScaleY;


        float srcOriginX = m_pSrcFrame.imgOfs[0];
        float srcOriginY = m_pSrcFrame.imgOfs[1];

        // For a rotated source, the origin comes from the cosine and sine of the angle alone and
        // imgOfs is not used; rot π/2 gives fRotZ −π/2, cos 0, sin −1, so X = 1 and Y = −1.
        if (m_pSrcFrame.rot != 0)
        {
            srcOriginX = fCosR - fSinR;
            srcOriginY = fSinR + fCosR;
            PUtil.PLog_v("WipeAlphaTransitionShader", "X:"+ srcOriginX+"  Y:"+srcOriginY+ "m_pSrcFrame.rot "+ m_pSrcFrame.rot);
        }

        // Both offsets scale the origin by 0.40 before dividing by drawn size: an imgOfs x of 100
        // on a 1024 texture at scale 1 gives −40/1024 ≈ −0.039.
        float RATE_WIDTH_S2W = 0.40f;
        float RATE_HEIGHT_S2W = 0.40f;

        alphaTransParam.UVSrcOfs[0] = ((-srcOriginX) * RATE_WIDTH_S2W ) / (m_pSrcTI0.imageGlSize * m_pSrcTI0.inScale * m_pSrcFrame.scale);
        alphaTransParam.UVSrcOfs[1] = ((-srcOriginY) * RATE_HEIGHT_S2W ) / (m_pSrcTI0.imageGlSize * m_pSrcTI0.inScale * m_pSrcFrame.scale);

        // The destination offset always comes from its imgOfs, whether or not the source is
        // rotated.
        alphaTransParam.UVDstOfs[0] = ((-m_pDstFrame.imgOfs[0]) * RATE_WIDTH_S2W ) / (m_pDstTI0.imageGlSize * m_pDstTI0.inScale * m_pDstFrame.scale);
        alphaTransParam.UVDstOfs[1] = ((-m_pDstFrame.imgOfs[1]) * RATE_HEIGHT_S2W ) / (m_pDstTI0.imageGlSize * m_pDstTI0.inScale * m_pDstFrame.scale);

        paramSet();

        float filterColor[] = new float[4];

        filterColor[0] = 1;
        filterColor[1] = 1;
        filterColor[2] = 1;
        filterColor[3] = 0;

        // id[0] stays 0, so the three samplers map to texture units 0, 1 and 2, matching the binds
        // below.
        int id[]= new int[3];
        id[1] = 1;
        id[2] = 2;
        GLES20.glUniform1iv(uniforms[3], 3, id, 0);
        GLES20.glUniform4fv(uniforms[1], 1, filterColor, 0);

        // A count of 6 uploads all 24 floats packed by paramSet.
        GLES20.glUniform4fv(uniforms[2], 6, shaderParameters, 0);

        // bind source, destination and mask textures
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(m_pSrcTI0.texID));

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(m_pDstTI0.texID));

        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(m_spAlphaTI.texID));

        // Leaves unit 0 active so that later glBindTexture calls elsewhere do not replace the mask
        // on unit 2.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void SetParam(float fDx, float fDy)
    {
        m_fDx = fDx;
        m_fDy = fDy;
    }

    public void SetParam(PARAM_WIPEALPHATRANSITION2 stAlpha)
    {

    }

    /**
     * DestroyTexture must run first because it clears m_nLoadTexType; the new type is stored after
     * it and Load reads it, so swapping the order would make Load skip.
     */
    public void SetParam(PARAM_WIPEALPHATRANSITION1 stAlpha)
    {
        // テクスチャの解放
        DestroyTexture();

        m_pCL = stAlpha.pCL;
        m_bLoadTex = false;
        m_nLoadTexType = stAlpha.type;

        m_nFrameCount        = stAlpha.framecount;
        m_nBlendCount        = stAlpha.blendcount + 1;
        m_nDirection        = stAlpha.direction;
        // Restarting at 0 makes IsEnd false again unless framecount is 0 or less.
        m_nCurrentFrameCount = 0;

        PUtil.PLog_v("WipAlphaTransitionShader", "m_nLoadTexType : " + m_nLoadTexType);
        Load();
    }


    /**
     * Source is the layer's reverse object and destination its front object. TexIndex is read for
     * cloning only after the black substitutions below.
     */
    public void SetParam(int layout)
    {
        PUtil.PLog_v("WipAlphaTransitionShader", "SetParam : " + layout);
        BGView iv = AppDelegate_Share.getIns().getActiveBgView(0);

        m_pSrcFrame = iv.layerView[layout].obj[ScriptTask.s_lpScriptTask.m_spObj.GetLayerReverseObject(layout)];
        m_pDstFrame = iv.layerView[layout].obj[iv.layerView[layout].frontIdx];

        // Frames without a texture get a black image
        if (m_pSrcFrame.TexIndex == 0xFFFF)
        {
            iv.setImage((int)layout, ScriptTask.s_lpScriptTask.m_spObj.GetLayerReverseObject(layout), "black.jpg");
        }

        if (m_pDstFrame.TexIndex == 0xFFFF)
        {
            iv.setImage((int)layout, iv.layerView[layout].frontIdx, "black.jpg");
        }

        m_pSrcTI0   = PParaboLib.getPTexture().getTexInfo(m_pSrcFrame.TexIndex).Clone();
        m_pDstTI0   = PParaboLib.getPTexture().getTexInfo(m_pDstFrame.TexIndex).Clone();

    }

    /**
     * Run caps the counter at m_nFrameCount, so this turns true on the Run that reaches it and
     * stays true until the next PARAM_WIPEALPHATRANSITION1 SetParam.
     */
    public boolean IsEnd()
    {
        return m_nCurrentFrameCount >= m_nFrameCount;
    }

    public void reset(Object create)
    {

    }


    /**
     * Resets the load flags along with the image, so callers that set a new mask type must do so
     * after this call.
     */
    public void DestroyTexture()
    {

        if (effectImage2 != null)
        {
            effectImage2.dealloc();
            effectImage2 = null;
        }

        effectImage2 = new UIImage();

        m_bLoadTex = false;
        m_nLoadTexType = -1;
        m_nAlphaTexType = -1;
    }

    /**
     * Does nothing unless a type is pending. The plist holds an array under the key "New item",
     * and the pending type indexes it to get the image name. The mask's texture info is taken from
     * effectImage2.glTexId after setImage, and clearing the pending type turns a second Load into
     * a no-op until SetParam sets another.
     */
    private void Load()
    {
        if ( m_nLoadTexType != -1 )
        {
            // テクスチャのロード
            NSArray ary = (NSArray)((NSDictionary)plistParser.Parser("alphapicturechunk.plist")).getData("New item");

            NSString imgName = (NSString) ary.get(m_nLoadTexType);

            PUtil.PLog_v("WipAlphaTransitionShader", "Get effectImageName : " + imgName.data);

            effectImage2.setImage(imgName.data);

            m_spAlphaTI     = PParaboLib.getPTexture().getTexInfo( effectImage2.glTexId ).Clone();
            m_nAlphaTexType = m_nLoadTexType;
            m_bLoadTex    = true;
            m_nLoadTexType  = -1;


        }
    }

    /**
     * Input for starting a transition: type picks the mask entry, framecount is the number of Run
     * calls it lasts, blendcount feeds blendAlpha, and direction goes to the shader as a float.
     */
    public static class PARAM_WIPEALPHATRANSITION1
    {
        public ChunkLoader pCL;
        public int     type;
        public int     framecount;
        public int     blendcount;
        public int     direction;
    };

    public static class PARAM_WIPEALPHATRANSITION2
    {
        public BGSpriteFrame     dstFrame;
        public BGSpriteFrame     srcFrame;
        public TextureImage dst;
        public TextureImage src;
        public TextureImage  dstGlare;
        public TextureImage  srcGlare;
    };

}
