/*
 * Vertex layout description: element packs, a stride, per-format byte offsets and an internal
 * shader index. The pack constructor calls Create, which fills nothing, so every field keeps its
 * default. debugZero returns null.
 */
package gameSystem.gpu.GLES2;

public class VertexDecl  implements VertexDeclBase {

          static class SVertexElement {
        public int semantics;
        public byte attribute;
        public byte offset;
        public int format;
          };

    static class SVertexElementPack {
        public  int count;
        /**
         * Holds a single element despite the count field.
         */
        SVertexElement vertexElement;
          };

    static class SElementInfoGLES2
    {
           public int   num;
           public int type;
           public boolean    normalize;
           public int size;
    }


    private byte m_bXYZW;


    private int  m_nStride;

    /**
     * Indexed by format in GetOffset, so formats 0 to 17 are valid and other values throw
     * ArrayIndexOutOfBoundsException. Offsets above 127 read back negative.
     */
    private byte[]   m_nOffset = new byte[18];

    private byte m_nShaderIndex = 0;

    /**
     * Static, shared by every VertexDecl, and null, so nothing may rely on reading it.
     */
    private static SElementInfoGLES2[] elementInfo;

    public VertexDecl(SVertexElementPack info) {
        Create(info);
    }

    public VertexDecl() {
    }

    public void Create( SVertexElementPack pVertexElementPack ) {

    }

    /**
     * The cast keeps only the low 8 bits, so passing 300 stores 44.
     */
    void SetInternalShaderIndex( int no )  { m_nShaderIndex = (byte)no; }

    byte IsXYZW()      { return m_bXYZW;  }

    void Apply(){

    }
    int  GetStride()   { return m_nStride; }

    int  GetOffset( int format )   { return m_nOffset[format]; }

    int  GetInternalShaderIndex()    { return m_nShaderIndex; }

    SElementInfoGLES2 GetElementInfo( int _index ) {
        return null;
    }

    @Override
    public VertexDeclaration debugZero(){

        return null;
    }

}
