/*
 * Wraps a VertexBufferGLES2 and defines usage constants 0 to 3 and target constants 0 and 1, so
 * values in the two groups overlap and an int alone does not show which group it belongs to.
 */
package gameSystem.gpu;

import gameSystem.gpu.GLES2.VertexBufferGLES2;

public class VertexBuffer {
    public static final int VBO_STATIC_DRAW = 0;
    public static final int VBO_DYNAMIC_DRAW = 1;
    public static final int VBO_STREAM_DRAW = 2;
    public static final int VBO_SYSTEM_DRAW_SCE = 3;
    public static final int VBO_ARRAY_BUFFER = 0;
    public static final int VBO_ELEMENT_ARRAY_BUFFER = 1;

    protected VertexBufferGLES2 m_VB; ///< VertexBufferGLES2

    public void Create(int nSize, int nUsage, boolean bIndex) {}
    public void SetData(int pData, int nSize) {}
    public void SetData(int pData, int nSize, int nOffset) {}
    public void Lock(int nSize) {}
    public void Lock(int nSize, int nOffset) {}
    public void UnLock() {}
    public int GetID() {
        return 0;
    }
}
