/*
 * Keeps one wipe shader instance, created on demand, and reports wipe progress from the frame
 * Range held in its PARAM.
 */
package gameSystem.gpu.shader;

import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.include.Range;

public class WipeShader extends ShaderBase
{
    private static WipeShader instans = null;

    public static WipeShader getIns()
    {
        return instans;
    }

    private PARAM m_Param;
    public float[] shaderParameters = new float[20];

    public int[] uniforms = new int[4];

    /**
     * True discards the current instance so a new one is built; otherwise the existing one is
     * reused.
     */
    public static WipeShader Create(boolean flash)
    {
        if (flash)
        {
            instans = null;
        }

        if (instans == null)
        {
            instans = new WipeShader();
            instans.init();
        }

        return instans;
    }

    public void init()
    {
    }




    public static WipeShader Create(String pFile)
    {
        return null;
    }

    public static boolean Destroy(WipeShader pInstance)
    {
        return false;
    }

    public boolean Init()
    {
        return false;
    }

    /**
     * Both progress queries dereference m_Param, so it must be assigned first.
     */
    public int GetCurrentFrame()
    {
        return m_Param.nFrame.Get();
    }

    public float CalcCurrentDestRate()
    {
        return 0.0f;
    }


    public boolean IsEndFrame()
    {
        return m_Param.nFrame.IsMax();
    }


    public void Run()
    {
    }

    public void SetParam(Object data)
    {

    }

    public void reset(WipeShader create)
    {

    }


    /**
     * fStartDestRate and fEndDestRate default to a full 0-to-1 range; nFrame has no default and
     * stays null until set.
     */
    public static class PARAM
    {
        public Range nFrame;

        public TextureImage pSrcTI = null;
        public TextureImage pDstTI = null;

        public float fStartDestRate = 0.0f;
        public float fEndDestRate = 1.0f;
    }

}
