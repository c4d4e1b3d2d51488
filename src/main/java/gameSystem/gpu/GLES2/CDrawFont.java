/*
 * Holds the state and record types for drawing font glyphs on the GLES2 path. It covers glyph
 * placement records (FontInfo), glyph cache entries (ko_ADPCM with ko_font keys) and a raw glyph
 * bitmap (FT_Bitmap). The constructor sets default glyph and font sizes and resets the draw
 * cursor, and the setters overwrite these values later. The drawing, init and cache methods write
 * nothing and return 0, null or false. The columnar switch is static, so every instance shares it.
 */
package gameSystem.gpu.GLES2;

import baseSystem.iphone.UIColor;

import gameSystem.font.FontBitMap;
import gameSystem.include.GraphicsSetting;

import java.nio.ByteBuffer;

public class CDrawFont {
    public static final int PCG_BTM = -1;
    public static final int PCG_TOP = -2;
    public static final int ADPCM_WH_SIZE = 32;
    public static final int NUMBER_OF_PCG = 396;

    public static class FRECT {
        public float left, top, right, bottom;
    }

    public static class FontInfo {
        public int code;
        public float x,y;
        public float left,top;
        public float right,bottom;
        public float bufX,bufY;
        public float scale;
        public int offset;
        public UIColor fmColor = new UIColor();
        public boolean Flag;
        public float ambientScale;
        public int pcg_code;
        /**
         * Copies field by field into dest; bufX and Flag are not copied. Color components are
         * assigned into dest's own UIColor, so the two records never share one color object.
         */
        public void copy(FontInfo dest)
        {
            dest.code = code;
            dest.x = x;
            dest.y = y;
            dest.left = left;
            dest.top = top;
            dest.right = right;
            dest.bottom = bottom;

            dest.bufY = bufY;

            dest.scale = scale;
            dest.offset = offset;

            dest.ambientScale = ambientScale;
            dest.pcg_code = pcg_code;

            dest.fmColor.a = fmColor.a;
            dest.fmColor.r = fmColor.r;
            dest.fmColor.g = fmColor.g;
            dest.fmColor.b = fmColor.b;
        }

    }

    static public class FT_Memory {

    }

    static public class FT_Bitmap {
         public int       rows;
         public int       width;
         public int      pitch;
         public ByteBuffer buffer;

         public short       num_grays;
         public char       pixel_mode;
         public char       palette_mode;
         public ByteBuffer palette;
    }

    static public class ko_font
    {
        public int code;
        public int type;
        public int size;
        public int TateYoko;

    };

    static public class ko_ADPCM
    {
        public ko_font font;
        public int width;
        public int rows;
        public int adpcm_next;
        public int adpcm_back;
        public int bitmap_left;
        public int bitmap_top;
        public long horiAdvance;
        public long vertBearingX;
        public long vertBearingY;
        public long vertAdvance;
        public long height;
        public float ascend;

    }

    /**
     * Fixed buffer of 1024 chars; nothing here bounds the writes into it.
     */
    public char[] drawString = new char[1024];
    private boolean m_font_touhaba;
    private int m_iDrawTexWidth, m_iDrawTexHeight;
    private int m_iNormalFontWidth, m_iNormalFontHeight;
    private int  m_nFontSize;
    private int  m_iCurrentDrawX,m_iCurrentDrawY;
    private int  m_iCurrentMaxH;
    private int m_font_mode;
    private int m_font_style,  m_iNormalFontStyle;

    private int m_font_index;
    private int m_adpcm_flag;
    private int m_font_v_offset;
    private boolean m_bVert;

    /**
     * Holds NUMBER_OF_PCG + 3 = 399 slots, and all start null.
     */
    private ko_ADPCM[] m_pcg_alloc_table = new ko_ADPCM[NUMBER_OF_PCG+3];

    static private boolean s_bColumnarSwitch;


    /**
     * Java passes ints by value, so this method cannot change the field it is given. The
     * constructor's two calls leave m_iDrawTexWidth and m_iDrawTexHeight at 0.
     */
    public void SET_SIZE(int val, int size)
    {
    }

    /**
     * Defaults are a 48x48 normal glyph, font size 100 and a draw cursor with its row height at 0.
     */
    public CDrawFont() {
        SET_SIZE(m_iDrawTexWidth, GraphicsSetting.WINDOW_WIDTH);
        SET_SIZE(m_iDrawTexHeight, GraphicsSetting.WINDOW_HEIGHT);

        m_iNormalFontWidth = 48;
        m_iNormalFontHeight = 48;

        m_nFontSize = 100;

        m_iCurrentDrawX = m_iCurrentDrawY = 0;

        m_iCurrentMaxH = 0;
    }

    /**
     * Runs DeleteGSUBTable when the object is finalized; that method currently has no effect.
     */
    @Override
    public void finalize() {
        DeleteGSUBTable();
    }

    public void Init(int mode, TextureImage.TEXTUREIMAGEHEADER pTexDraw, int style, int index){};

    public void ClearFontBuffer(TextureImage.TEXTUREIMAGEHEADER pTexDraw){};

    public void DrawText(TextureImage.TEXTUREIMAGEHEADER pTex, char str, float[] rc)
    {
    }

    public int DrawFont(TextureImage.TEXTUREIMAGEHEADER pTex, FontInfo m_pFI, boolean bDraw) {
        return 0;
    }

    public void Destroy() {
    }

    public void Rot(int ang)
    {
    }

    /**
     * Replaces the constructor's 48x48 default without any range check, so zero or negative sizes
     * are stored as given.
     */
    public void SetFontScale(int w, int h)
    {
        m_iNormalFontWidth = w;
        m_iNormalFontHeight = h;
    }

    public boolean CheckExceptionCodeRot(int code)
    {
        return false;
    }

    public boolean CheckExceptionCodeOffset(int code)
    {
        return false;
    }
    public void SetFontStyle(int style, int index)
    {
    }

    /**
     * Only delegates to SetFontStyle, so it has the same effect as that call.
     */
    public void ResetFontColumn(int style, int index)
    {
        SetFontStyle(style, index);
    }

    public void VertOn()
    {
    }

    public void VertOff()
    {
    }

    public int DrawFont_Adpcm(TextureImage.TEXTUREIMAGEHEADER pTex, FontInfo m_pFI, boolean bDraw) {
        return 0;
    }

    public void DrawFontToFontBuffer(FT_Bitmap bitmap, int x, int y, ByteBuffer image)
    {
    }

    public void DrawFontToFontBufferBitMap(FontBitMap.GsfFontInfo bitmap, int x, int y, ByteBuffer image) {

    }

    public void DrawFontToFontBufferBitMapRot(FontBitMap.GsfFontInfo bitmap, int x, int y, ByteBuffer image)
    {
    }

    public void DrawFontToFontBuffer_Clear(int x, int y, ByteBuffer image)
    {
    }

    public ByteBuffer m_bpDrawFontBuffer()
    {
        return null;
    }

    private FT_Memory FTMemoryFunctions()
    {
        return null;
    }

    private static void FTMemoryAlloc(FT_Memory ftm, long a)
    {
    }

    private static void FTMemoryFree(FT_Memory ftm, Object a)
    {
    }

    private static void FTMemoryRealloc(FT_Memory ftm, long a, long b, Object c)
    {
    }

    private boolean UseGSUBTable()
    {
        return false;
    }

    private void DeleteGSUBTable()
    {
    }

    private int adpcm_alloc(ko_font font)
    {
        return 0;
    }

    private void adpcm_enable(int start_No, int end_No, ko_ADPCM pPcg)
    {
    }

    private void adpcm_init_max() {}

    /**
     * Stored without validation; GetFontSize returns 100 until this is called.
     */
    public void SetFontSize(int nSize) {
        m_nFontSize = nSize;
    }

    public int GetFontSize() {
        return m_nFontSize;
    }

    /**
     * The field is static and its default is false, and SetColumnar stores only false, so this
     * always returns false.
     */
    static public boolean GetColumnar( ) { return s_bColumnarSwitch;   }
    // Columnar mode is always switched off, whatever is requested.
    static public void SetColumnar(boolean sw) { s_bColumnarSwitch = false; }


}
