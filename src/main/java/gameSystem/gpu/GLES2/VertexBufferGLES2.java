/*
 * Wraps a GL buffer object through its ID, usage, size and an index flag. Create, SetData and
 * UnLock leave the fields unchanged, Lock returns null and GetID returns 0 rather than m_nID. The
 * nested VertexDeclaration and VertexDeclBase are classes of their own, not the same-named
 * interfaces in this package.
 */
package gameSystem.gpu.GLES2;

import java.nio.ByteBuffer;

public class VertexBufferGLES2 {

    public static class VertexDeclaration {

    }

    public void Create( int nSize, int nUsage, boolean bIndex ){

    }

    public void SetData( ByteBuffer data, int nSize ){

    }

    public void SetData( ByteBuffer data, int nSize, int nOffset ){

    }

    public Object Lock( int nSize ){

        return null;
    }

    public Object Lock( int nSize,int nOffset ){

        return null;
    }

    public void UnLock(){

    }

    public int GetID(){

        return 0;
    }

    public static class VertexDeclBase extends VertexDeclaration{

    }

    public int m_nID;
    public int m_nUsage;
    public int m_nSize;
    /**
     * Stored as an int, although Create takes the flag as a boolean.
     */
    public int m_bIndex;


}
