/*
 * Keeps one wind-wipe shader instance created on demand and stores an fDx, fDy pair passed through
 * SetParam(float, float). It also declares the parameter records callers fill for it: a type with
 * a frame count, and a set of source and destination frames with their textures and glare
 * textures.
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.BGSpriteFrame;
import gameSystem.gpu.Frame;
import gameSystem.gpu.GLES2.TextureImage;

public class WipeWindShader extends ShaderBase
{
    /**
     * Null until Create(boolean) runs; getIns returns this field unchanged.
     */
    private static WipeWindShader instans = null;

    public static WipeWindShader getIns()
    {
        return instans;
    }

    private BGSpriteFrame m_pSrcFrame;
    private BGSpriteFrame m_pDstFrame;
    private TextureImage m_pDstTI;
    private TextureImage m_pDstGlareTI;
    private int m_nFrameCount;
    private int m_nCurrentFrameCount;
    private int m_nType;
    private float m_fDx;
    private float m_fDy;

    private float[] shaderParameters = new float[20];

    private int[] uniforms = new int[4];

    public WipeWindShader()
    {

    }


    /**
     * Passing true drops the existing instance so that a new one is built and init is called;
     * false returns any existing instance unchanged.
     */
    public static WipeWindShader Create(boolean flash)
    {
        if (flash)
        {
            instans = null;
        }

        if (instans == null)
        {
            instans = new WipeWindShader();
            instans.init();
        }

        return instans;
    }

    public void init()
    {
    }

    public WipeWindShader(Frame pFrame)
    {
    }

    public static WipeWindShader Create(String pFile,Frame pFrame)
    {
        return null;
    }

    public static WipeWindShader Create(Frame pFrame)
    {
        return null;
    }

    public static boolean Destroy(WipeWindShader pInstance)
    {
        return false;
    }

    public boolean Init()
    {
        return false;
    }

    public void Run()
    {

    }

    public void SetParam(float fVal)
    {
    }

    /**
     * Each call overwrites both stored values.
     */
    public void SetParam(float fDx, float fDy)
    {
        m_fDx = fDx;
        m_fDy = fDy;
    }

    public void SetParam(PARAM_WIPEWIND2 stAlpha)
    {

    }

    public void SetParam(PARAM_WIPEWIND1 stAlpha)
    {

    }

    public boolean IsEnd()
    {
        return false;
    }

    public void reset(Object create)
    {

    }


    public static class PARAM_WIPEWIND1 {
        public int type;
        public int framecount;
    };

    /**
     * Pairs each of destination and source with its frame, its texture and its glare texture.
     */
    public static class PARAM_WIPEWIND2
    {
        public BGSpriteFrame dstFrame;
        public BGSpriteFrame srcFrame;
        public TextureImage dst;
        public TextureImage src;
        public TextureImage dstGlare;
        public TextureImage srcGlare;
    };
}
