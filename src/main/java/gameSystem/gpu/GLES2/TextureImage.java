/*
 * Texture image with a header (TEXTUREIMAGEHEADER) that owns a GL texture name and deletes it on
 * finalize. There is also chunk lookup info and static translucent-color settings that all
 * instances share. Every shown constructor leaves the fields at their defaults. The Create and
 * FindTI factories return a fresh default instance or null and ignore their arguments.
 */
package gameSystem.gpu.GLES2;

import android.opengl.GLES20;

import baseSystem.iphone.NSData;

import gameSystem.filesystem.ChunkLoader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class TextureImage {


    /**
     * Defaults describe an RGB 5-6-5 texture with reference count 1 and no GL texture yet.
     */
    public static class TEXTUREIMAGEHEADER {
        public ByteBuffer m_pData = null;
        public int SrcDataSize = 0;
        public int Width = 0;
        public int Height = 0;
        public int MipLevels = 0;
        public long Usage = 0;
        public int Format = GLES20.GL_RGB;
        public int Type = GLES20.GL_UNSIGNED_SHORT_5_6_5;
        public long Filter = 0;
        public long MipFilter = 0;
        /**
         * Kept as a one-element array because glDeleteTextures takes an int array and an offset. A
         * value of 0 means no GL texture is held.
         */
        public int[] m_nTexture = new int[]{0};
        public int m_nRefCnt = 1;


        public TEXTUREIMAGEHEADER()
        {

        };

        /**
         * Deletes the texture only when a name is held, then zeroes it so that a second finalize
         * makes no second delete.
         */
        @Override
        public void finalize() {
            if( m_nTexture[0] != 0 ) {
                GLES20.glDeleteTextures(1,m_nTexture,0);
                m_nTexture[0] = 0;
            }
        }

    };


    public static class ChunkInfo
    {
        public ChunkInfo() {
            nChunkID = 0;
            Arrays.fill( aChunkName, (char)0);
            nChunkDataIndex = 0;
        }
        public int nChunkID;
        public char[] aChunkName = new char[256];
        public int nChunkDataIndex;
    };

    public static final int BLD_MEM = 0;
    public static final int BLD_TIH = 1;
    public static final int BLD_FILE = 2;
    public static final int BLD_RENDER = 3;

    public static final int VRAM_REFERENCE = 0;
    public static final int VRAM_RESIDENT = 1;
    public static final int VRAM_RESIDENT_AUTO_DESTROY = 2;

    /**
     * Static and null until something assigns it.
     */
    public static ArrayList<TextureImage> s_listTI;



    /**
     * Returns a new default TextureImage; its m_pTIH stays null and its sizes stay 0.
     */
    public static TextureImage Create(int eManage, ChunkLoader pCL, int nIndex, int nFilter, int nMipLevels) {
        return new TextureImage();
    }
    public static TextureImage Create(Object pData, Object pSubData, int nSize, int nFilter, int nMipLevels) {

        return new TextureImage();
    }
    /**
     * The NSData overloads return null rather than an instance.
     */
    public static Object Create(NSData pData, NSData pSubData, int nSize, int nFilter) {

        return null;
    }
    public static TextureImage Create(Object pData, int nSize, int nFilter, int nMipLevels) {

        return new TextureImage();
    }
    public static TextureImage Create(TEXTUREIMAGEHEADER lpTIH) {
        return new TextureImage();
    }
    public static TextureImage Create(TextureImage a) {
        return new TextureImage();
    }
    public static TextureImage Create(NSData pData, int nSize) {
        return null;
    }
    public static Object Create(NSData pData, int nSize, int nFilter) {
        return null;
    }
    public static TextureImage CreateRender(int nWidth, int nHeight) {
        return new TextureImage();
    }
    public static TextureImage Create(String pFile, int nFilter) {
        return new TextureImage();
    }
    /**
     * Each call builds a new instance, so two lookups never return the same object.
     */
    public static TextureImage FindTI(String pName, int nID, int nIndex) {
        return new TextureImage();
    }
    public static TextureImage FindTI(Object pData) {
        return new TextureImage();
    }
    public static boolean Destroy(TextureImage lpTI)
    {

       return false;
    }

    public int GetFilter(int nFilter){
        return 0;
    }
    public boolean SetTextureImageHeaderInfo(TEXTUREIMAGEHEADER pDstTIH, Object pData) {

        return false;
    }
    /**
     * These static fields are shared by every TextureImage. The bytes are signed, so a red of 200
     * passed as (byte)200 is stored as -56.
     */
    public static boolean m_bTranslucentRequest;
    public static byte m_nTranslucentRed;
    public static byte m_nTranslucentGreen;
    public static byte m_nTranslucentBlue;
    /**
     * Null after any shown constructor, so GetTIH returns null.
     */
    public TEXTUREIMAGEHEADER m_pTIH;
    /**
     * Separate from the header's own m_nRefCnt; this one starts at 0.
     */
    public int m_nRefCnt;
    public boolean IsEnableChunkInfo() {
        return false;
    }
    public ChunkInfo m_ChunkInfo;
    public int m_eBuildType;
    int m_eTextureFilter;

    public int GetTextureFilter()
    {
        return m_eTextureFilter;
    }

    public TEXTUREIMAGEHEADER GetTIH()
    {
        return m_pTIH;
    }

    public static void SetTranslucentRequest( boolean bRequestMode )    { m_bTranslucentRequest = bRequestMode;    }
    public static void SetTranslucentColor( byte R, byte G, byte B )
    {
        m_nTranslucentRed   = R;
        m_nTranslucentGreen = G;
        m_nTranslucentBlue  = B;
    }

    /**
     * All four sizes stay 0 after any shown constructor.
     */
    public int m_nWidth, m_nHeight;
    public int m_nImageWidth, m_nImageHeight;

    public int GetWidth()        { return m_nWidth;       }
    public int GetHeight()       { return m_nHeight;      }
    public int GetImageWidth()   { return m_nImageWidth;  }
    public int GetImageHeight()  { return m_nImageHeight; }

    public TextureImage(ByteBuffer pData, ByteBuffer pSubData, int nSize, int nFilter, int nMipLevels) {


    }

    public TextureImage( TEXTUREIMAGEHEADER lpTIH) {


    }

    public TextureImage(int nWidth, int nHeight) {

    }

    public TextureImage(TextureImage a) {

    }

    public TextureImage(){




    }

    public TextureImage(String pFile, int nFilter) {

    }

    public void reset() {

    }

    public void reset(Object create, boolean destroy) {

    }

    public void resize_m04a_0020_c02_l1(){

    }

    public void modify_alpha_k08a_0010_c12_lx(){

    }


}
