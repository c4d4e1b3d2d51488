/*
 * Lays out and registers text glyphs for display, using a fixed pool of 800 per-character FontInfo
 * records and a matching table of 800 sprite slots. SetString and SetString2 turn text into a
 * count of 16-bit code units. SetString_sub then reads those units from m_aBuff and either only
 * measures each one (GetFontWidth) or registers it (RegistFont), moving mStrX on by the returned
 * advance. RegistFont takes a pool record, and DrawFont measures the character or builds a vwMoji
 * and hands it to AppDelegate_Share at a slot index. Color, alpha, visibility and position changes
 * are per-index calls on AppDelegate_Share and the OBJECTINFO table. The derived glyph size, the
 * default style and the last alpha seen by HonpenFontAlphaSetAll are static, so every instance
 * shares them.
 */
package baseSystem.font;

import baseSystem.PDeviceInfo;
import baseSystem.base.StringApi;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIColor;
import baseSystem.iphone.UIFont;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.font.vwMoji;
import gameSystem.gpu.Camera;
import gameSystem.gpu.GLES2.CDrawFont;
import gameSystem.include.GraphicsSetting;

import java.nio.ByteBuffer;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Define;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;

public class FontFrame extends NSObject{
	public static final int HALF_DOT_OFFSET = 0;///////////////////////////////////////////////////////////////////////////////////////////////////////////////////はずせる
	public static final float FONT_OFFSET = 0.8f;
	
	public static final int FONTMODE_MENU = 0;
	public static final int FONTMODE_HONPEN = 1;
	
	/** フォントハンドル値 (エラー) **/
	public static final int ID_ERROR = (0x0000FFFF);
	/** ソースコードタイプ 0:UTF-8 1:UTF-16 **/
	public static final int SRCENCODE_UTF8			= 0 ;
	public static final int SRCENCODE_UTF16			= 1 ;
	
	public static final int SRCENCODE_SJIS			= 2 ;

	
	public static final float DEFAULT_POINT = (64.0f);
	
	// TODO ｲﾛｲﾛ直す
	public static final int FONTSTYLE_SOUEIKAI = 0;
	public static final int FONTSTYLE_DEFAULT = 0;
	public static final int FONTSTYLE_HANKOIN = 1;
	public static final int FONTSTYLE_MARUPOP = 2;
	public static final int FONTSTYLE_MENU = 0; 
	public static final int FONTSTYLE_TEST1 = 3;
	public static final int FONTSTYLE_TEST2 = 4;
	public static final int FONTSTYLE_TOUHABA = 5;
	public static final int FONTSTYLE_TOUHABA_SOUEIKAI = 5;
	public static final int FONTSTYLE_TOUHABA_HANKOIN = 6;
	public static final int FONTSTYLE_TOUHABA_MARUPOP = 7;
	
	public static final int FONTSTYLE_TOUHABA_TEST1 = 8;
	public static final int FONTSTYLE_TOUHABA_TEST2 = 9;
	public static final int NUM_OF_FONTSTYLE = 10;
	
	
	private static int m_iNormalFontWidth = 32;					// 通常フォントの幅
	private static int m_iNormalFontHeight = 32;					// 通常フォントの高さ
	private static int m_iFontSize = 100;								// フォントのデフォルトのサイズ(平等ではない)

	// 現在の描写位置(テクスチャの左上0,0からの位置) (スクリーンピクセル単位)
	private static int m_iCurrentDrawX = 0;
	private static int m_iCurrentDrawY = 0;
	private static int m_iCurrentMaxH = 0;							// 現在のライン上における最大の高さ
	/**
	 * Set by setEnableDivReader and cleared near the end of DrawFont; the early returns for space
	 * characters leave it unchanged.
	 */
	private static boolean enableDivReader = false;
	static int FONT_SHADOW_MARGIN = 3;
	/** フォントのサイズ(ポイント) (テスト) **/
	static int DEFAULT_FONT_WIDTH =  47;
	static int DEFAULT_FONT_HEIGHT =  47;
	/** デフォルトフォントスタイルの設定値 **/
	static int s_nDefaultFontStyle	= FONTSTYLE_SOUEIKAI;
	public static final int SIZE_FONT_BUFF			= (256);	/** 文字列の長さ (サイズ) **/
	public static final int SIZE_FONTINFO_NUM		= (800);	/** 描画する１ターンのフォント文字数 (サイズ) **/
	public static final int SIZE_MULTISP_NUM		= (800);	/** 描画用バッファ (サイズ) **/
	
	/**
	 * Character code drawn in place of the real character for select-mask glyphs, in both
	 * RegistFont and GetFontWidth.
	 */
	static int MASK_CODE = 0xFF1F;
	
	private static int m_nFontSize = 100;						//フォントサイズ
	
	private static boolean m_font_touhaba = false;				//等幅フォント
	
	public static final int NUM_FONT_TYPE 		= 1;
	
	public int		m_nFontType;
	private static FontFrame	pFF = null;
	
	public static final int MAX_OBJ		= (1024);	/** オブジェクトの最大数 **/
	public static final int FONT_A = 0;
	
	public static final int EFC_0				= 0;
	public static final int EFC_1				= 1;
	public static final int EFC_2				= 2;
	public static final int EFC_3  			= 3;
	
	
	/**
	 * Last alpha applied by HonpenFontAlphaSetAll. It is static, so all frames share one change
	 * threshold.
	 */
	private static float alpha0 = -1.0f;
	public int		mFontInfoNum;
	public float mStrX, mStrY;
	public static class VERTICALOFFSET //FONTDATATABLEのすぐあとに配置されている NUM_FONT_TYPEぶんあります!
	{
		char		x;			/* x開始位置	*/
		char      y;			/* y開始位置	*/
		char      w;			/* width	*/
		char      h;			/* height	*/
		char      advance;	/* advance	*/
	};
	
	public static class FONTDATATABLE
	{
		int			nSize;
		ByteBuffer	pBuff;
	};
	
	// オブジェクト情報構造体 ================================================================================
	public static class OBJECTINFO
	{
		public boolean		m_bUse;				// 使用状況
		public boolean		m_bEnable;			// 有効状況
		
		public float m_t[] = new float[2];
		public float m_r[] = new float[2];
		public float m_s[] = new float[2];
		
		public float m_center[] = new float[2];
		
		public float		m_u0, m_v0;			// テクスチャの原点座標(左下)
		public float		m_u1, m_v1;			// テクスチャの長さ
		
		public int			m_nStatus;			// 表示ステータス
	
		public OBJECTINFO(){
			// オブジェクト情報初期化
			Init();
		}
		public void Init()
		{
			m_bUse = false;
			m_bEnable = false;
		}
	};

	public ByteBuffer m_aBuff;
	
	/**
	 * Pool of per-character records: normal glyphs fill it upward from index 0 using mFontInfoNum,
	 * and mask glyphs use mirrored indices counted down from the end.
	 */
	CDrawFont.FontInfo[] m_pFontInfo = new CDrawFont.FontInfo[SIZE_FONTINFO_NUM];
	public CDrawFont		m_pDrawFont  = new CDrawFont();
	
	public FontWork	mNormalFont = new FontWork();
	public UIColor		mColor	 = new UIColor();
	public int 		m_iLetterSpace;
	public int m_MultiSp_Cnt;
	
	public int 		m_font_y;
	public int 		m_font_y_offset;
	
	public float	m_adjust_x;
	public float	m_adjust_y;
	
	/**
	 * One entry per sprite slot, created by MultiSpriteFrame; the Set* methods change only entries
	 * that CreateObjectInfo has marked in use.
	 */
	public OBJECTINFO[] 		m_lpObjectInfo;			// オブジェクト用エリア
	public int 				m_nNumObject;			// オブジェクト数
	public boolean 			flgSelectMask;		// マスクフォント中かどうか
	public int				m_Honbun_Flag;		// 本文中か外か
	
	public boolean m_bMakeSelectMask;
	public boolean m_bSelectMask;
	public int m_mode;
	
	public float m_fSelectMaskX, m_fSelectMaskY;
	public boolean m_bClearBuffer;
	public boolean m_bFontShadow;
	public int m_ps3Adpcm_JumpFlag;
	
	public UIColor m_Color = new UIColor();
	public float[] m_t = new float[2];
	public float[] m_s = new float[2];
	/**
	 * Integer ratio, so the fraction is dropped: a 1920-pixel window gives 1920/1280 = 1.5, stored
	 * as 1.
	 */
	int windowWidthRatio = (int)(GraphicsSetting.FONT_WINDOW_WIDTH / 1280.0f);
	
	/**
	 * Converts a length in the 1280x720 layout space to font-window pixels; with a 1920-wide
	 * window, 640 becomes 960. The SET_SCREEN_* methods below do the reverse.
	 */
	public static final float SET_WINDOW_SCALEW(float x) {
		return (GraphicsSetting.FONT_WINDOW_WIDTH * x / 1280);
	}
	public static final float SET_WINDOW_SCALEH(float x) {
		return (GraphicsSetting.FONT_WINDOW_HEIGHT * x / 720);
	}

	public static final float SET_SCREEN_SCALEW(float x) {
		return (1280 * x / GraphicsSetting.FONT_WINDOW_WIDTH);
	}

	public static final float SET_SCREEN_SCALE(float x) {
		return (720 * x / GraphicsSetting.FONT_WINDOW_HEIGHT);
	}
	
	/**
	 * Order matters here: the record pool must be filled before Clear and InitFontInfo run,
	 * MultiSpriteFrame must build the slot table before the SetScale/SetCenter loop, and
	 * m_pDrawFont must be initialised before SetFontScale forwards to it.
	 */
	public FontFrame(Object pCamera,int mode,Object pParent,int pri,int pos,int Width){
		
		for(int i = 0; i < SIZE_FONTINFO_NUM; i++){
			m_pFontInfo[i] = new CDrawFont.FontInfo();
		}
		
		flgSelectMask = false;
		m_t[0] = 0;
		m_t[1] = 0;
		m_s[0] = 1;
		m_s[1] = 1;
		
		m_Color = new UIColor();
		m_Color.r = 1.0f;
		m_Color.g = 1.0f;
		m_Color.b = 1.0f;
		m_Color.a = 1.0f;
		
		m_bMakeSelectMask = false;
		m_bSelectMask = false;
		m_iLetterSpace = 0;
		m_bClearBuffer = false;
		
		MultiSpriteFrame(SIZE_MULTISP_NUM,pCamera,pParent,pri,pos);
		
		m_bFontShadow  = true;
		m_mode = mode;
		
		mNormalFont.style = s_nDefaultFontStyle;
		
		m_pDrawFont = new CDrawFont();
		m_pDrawFont.Init(mode, null, s_nDefaultFontStyle,s_nDefaultFontStyle);
		// The default style is reset after it is used, so SetDefaultFontStyle affects only the
		// next frame constructed.
		s_nDefaultFontStyle =  FONTSTYLE_SOUEIKAI;
		
		m_MultiSp_Cnt = 0;
		EnableAll(false);
		
		// Per-slot scale that maps window pixels back to the 1280x720 space; a 1920x1080 window
		// gives about 0.667 on each axis.
		float fx = 1280.0f / (float)GraphicsSetting.FONT_WINDOW_WIDTH;
		float fy = 720.0f / (float)GraphicsSetting.FONT_WINDOW_HEIGHT;
		for(int ind = 0; ind < SIZE_MULTISP_NUM; ind++ )
		{
			float[] CGSize = new float[2];
			float[] CGPoint = new float[2];
			CGSize[0] = fx;
			CGSize[1] = fy;
			SetScale(ind,CGSize);
			CGPoint[0] = 0;
			CGPoint[1] = 0;
			SetCenter(ind,CGPoint);
		}
		
		// 6/7 is about 0.857, the same color that SetFontColor(128, 128, 128) produces.
		mColor.r = 6/(float)7;
		mColor.g = 6/(float)7;
		mColor.b = 6/(float)7;
		mColor.a = 1.0f;
		
		m_Honbun_Flag = 1;
		Clear();
		
		mStrX = 0;
		mStrY = 0;
		// Both default sizes are 47, which gives a derived glyph height of 43 (see SetFontScale).
		SetFontScale(DEFAULT_FONT_WIDTH, DEFAULT_FONT_HEIGHT);
		
		InitFontInfo();
		
		m_ps3Adpcm_JumpFlag = 0;
		m_Honbun_Flag = 1;
	}
	
	/**
	 * pCamera must be a Camera, or the cast throws ClassCastException.
	 */
	public static FontFrame Create(Object pCamera, int mode, Object pParent, int pri, int pos, int Width)	{
		FontFrame ret =  new FontFrame((Camera)pCamera,mode,pParent,pri,pos,Width);
		return(ret);
	}
	
	public static boolean Destroy(FontFrame pFF){
		/* 何かするなら追加 */
		return(true);
	}
	
	/**
	 * The count returned by the StringApi conversion tells SetString_sub how many 16-bit units to
	 * read from m_aBuff.
	 */
	public int SetString(String pszText ,boolean bDraw , int iChrSpace ){
		int count;
		
		count = StringApi.SjisToUtf16(m_aBuff.getShort(), pszText);
			
		return SetString_sub(count, bDraw, iChrSpace);
	}
	
	public int SetString2(String pszText, int encode, boolean bDraw, int iChrSpace)
	{
		int count=0;
		
		switch(encode){
		case SRCENCODE_UTF8:
			
			// UTF-8をUTF-16に変換
			count = StringApi.Utf8ToUtf16(m_aBuff.getShort(), pszText);
			return SetString_sub(count, bDraw, iChrSpace);

		case SRCENCODE_UTF16:
			char[] ch = pszText.toCharArray();
			
			// Precondition: the text must hold two NUL chars at an even index, because copying
			// stops only at that pair; count then equals half the number of chars copied.
			while(ch[count*2] != '\0' || ch[count*2+1] != '\0'){
				
				m_aBuff.putChar(count*2,ch[count*2]);
				m_aBuff.putChar(count*2+1, ch[count*2+1]);

				count++;
			}
			
			return SetString_sub(count, bDraw, iChrSpace);
		case SRCENCODE_SJIS:
			
			count = StringApi.SjisToUtf16(m_aBuff.getShort(), pszText);
			return SetString_sub(count, bDraw, iChrSpace);
		}
		// An encode value that matches no case draws nothing and returns 0.
		return 0;
	}
	
	/**
	 * Returns the converted unit count, not a pixel width; use SetString_sub with bDraw false to
	 * get a width.
	 */
	public int GetStringLength(String pszText) {
		int count;
		
		count = StringApi.SjisToUtf16(m_aBuff.getShort(), pszText);
		
		return count;
	}
	
	//------------------------------------------------------------------------------
	/* フォントの処理に使う構造体 */
	public static class FontWork
	 {
	 public int			width;
	 public int			height;
	 public int	style;
	 }
	 //------------------------------------------------------------------------------
	/* 文字コード管理構造体 */
	public static class CodeWork
	{
	int code;
	short width;
	short size;
	short type;
	}
	
	public void SetFont(int nType)
	{
	m_nFontType = nType;
	}
	
	
	/**
	 * Rolls back the last cnt registrations in both counters. Nothing clamps the result, so cnt
	 * must not exceed either counter.
	 */
	public void ClearFontNum(int cnt){
		mFontInfoNum -= cnt;
		m_MultiSp_Cnt -= cnt;
	}
	
	/**
	 * Only the first statement depends on m_Honbun_Flag. The record count, sprite count, the
	 * hide-all call and the draw cursor reset to (7, 7) run every time.
	 */
	public void Clear(){
		if(m_Honbun_Flag == 1)m_bClearBuffer = true;
			InitFontInfo();
			
			m_MultiSp_Cnt = 0;
			EnableAll(false);
			
			m_iCurrentDrawX = (int)7;
			m_iCurrentDrawY = (int)7;
			m_iCurrentMaxH = 0;
	}
	
	public void InitFontInfo()
	{
		mFontInfoNum = 0;
	}
	
	/**
	 * Returns the horizontal advance of the character at mStrX/mStrY. The caller adds that advance
	 * to mStrX.
	 */
	public int RegistFont(int code){
			
		CDrawFont.FontInfo m_pFI;
		int nexteOffset;
		int width;
		
		m_pFI = GetNewFontInfo(); //各表示文字の情報
		
		m_pFI.code = code;
		m_pFI.x = mStrX;
		m_pFI.y = mStrY;
		m_pFI.Flag = false;
		m_pFI.scale = 1.0f;
		
		
		// SetString_sub sets this flag, so string drawing always takes the plain path and never
		// creates mask glyphs.
		if(m_ps3Adpcm_JumpFlag != 0){
			nexteOffset = DrawFont( m_pFI ,true);
		}
		//マスク処理
		else if(!m_bMakeSelectMask){
			nexteOffset = DrawFont( m_pFI,true );
		}
		else{
			if(!m_bSelectMask){
				CDrawFont.FontInfo mpFIBak;
				// mFontInfoNum - 1 is this character's own index after GetNewFontInfo, so its mask
				// partner is the mirror slot; index 0 pairs with slot 799.
				mpFIBak = GetSelectMaskFontInfo(mFontInfoNum-1);
		        m_pFI.copy(mpFIBak);
				mpFIBak.x = m_fSelectMaskX;
				mpFIBak.y = m_fSelectMaskY;
				mpFIBak.code = MASK_CODE;
				flgSelectMask = false;
				nexteOffset = DrawFont(m_pFI,true);
				flgSelectMask = true;
				width = DrawFont(mpFIBak,true);
				flgSelectMask = false;
				// The mask cursor moves independently of mStrX, by the mask glyph's width plus the
				// letter spacing.
				m_fSelectMaskX += (m_iLetterSpace + width);
			}
			else{
				CDrawFont.FontInfo mpFIBak;
				mpFIBak = GetSelectMaskFontInfo(mFontInfoNum-1);
				
				m_pFI.copy(mpFIBak);
				mpFIBak.x = m_fSelectMaskX;
				mpFIBak.y = m_fSelectMaskY;
				mpFIBak.code = MASK_CODE;
				flgSelectMask = false;
				nexteOffset = DrawFont(m_pFI,true);
				flgSelectMask = true;
				width = DrawFont(mpFIBak,true);
				flgSelectMask = false;
				m_fSelectMaskX += (m_iLetterSpace + width);
			}
		}
		
		// GetNewFontInfo added one to mFontInfoNum and DrawFont adds one for each drawn normal
		// glyph. This release takes one back, so a drawn character keeps its index and a space
		// leaves no trace.
		if(!m_pFI.Flag)ReleaseFontInfo(m_pFI);
		m_bClearBuffer = false;
		
		return nexteOffset;
	}
	
	//フォントの描写幅を取得する
	public int GetFontWidth(int code){
		int width;
		CDrawFont.FontInfo m_pFI;
		
		m_pFI = GetNewFontInfo(); //各表示文字の情報
		
		m_pFI.code = code;
		m_pFI.x = mStrX;
		m_pFI.y = mStrY;
		m_pFI.Flag = false;
		
		//マスク処理 ※マスクフォント中はマスク文字の幅を返す。
		if(!m_bMakeSelectMask)width = DrawFont(m_pFI,false);
		else if(!m_bSelectMask)width = DrawFont(m_pFI,false);
		else{
			m_pFI.code = MASK_CODE;
			width = DrawFont(m_pFI,false);
		}
		
		// Released unconditionally, unlike in RegistFont, because a measurement never keeps its
		// record.
		ReleaseFontInfo(m_pFI);
		return width;
	}
	
	//フォント描写色の切替 (透明度は常に1.0)
	public void SetFontColorAlf(int r,int g, int b, float alf){
		// Channels are on a 0-128 scale with 128 giving 6/7; for example, 64 gives about 0.43.
		// Values above about 149 give more than 1.0. Alpha is forced to 1.0 whatever alf is.
		mColor.r = ((r/(float)128)*6/(float)7);
		mColor.g = ((g/(float)128)*6/(float)7);
		mColor.b = ((b/(float)128)*6/(float)7);
		mColor.a = 1.0f;
	}

	public void SetFontColor(int r,int g, int b){	// UInt
		mColor.r = ((r/(float)128)*6/(float)7);
		mColor.g = ((g/(float)128)*6/(float)7);
		mColor.b = ((b/(float)128)*6/(float)7);
		mColor.a = 1.0f;
	}
	
	/**
	 * The range is inclusive at both ends and stops at the first index that has not been
	 * registered. Each entry gets a new UIColor, which is pushed to the display at the same index.
	 */
	public void ChangeFontColor(int start, int end, int r, int g, int b){	// UInt
		for(int count = start; count <= end; count++){
			if(mFontInfoNum <= count){ //その他オブジェクトとぶつかった場合
				PUtil.PLog_v("ChangeFontColor", "保護処理きてるの？　　　mFontInfoNum : " + mFontInfoNum + " count:" + (count));
				break;}
			
			CDrawFont.FontInfo m_pFI = m_pFontInfo[count];
			m_pFI.fmColor = null;
			m_pFI.fmColor = new UIColor(); //色更新
			m_pFI.fmColor.r = ((r/(float)128)*6/(float)7);
			m_pFI.fmColor.g = ((g/(float)128)*6/(float)7);
			m_pFI.fmColor.b = ((b/(float)128)*6/(float)7);
			m_pFI.fmColor.a = 1.0f;
			
			ChangeColorMultiSprite(m_pFI , count);
		}
	}
	
	public void ChangeFontAlpha(int start, int end, int alpha){	// UInt
		for(int count = start; count <= end; count++){
		    if(mFontInfoNum <= count){ //その他オブジェクトとぶつかった場合
		    	PUtil.PLog_v("ChangeFontAlpha", "保護処理きてるの？　　　mFontInfoNum : " + mFontInfoNum + " count:" + count);
				break;}
			
			// Alpha is on a 0-128 scale: 128 gives 1.0 and 64 gives 0.5.
			ChangeColorMultiSpriteAlphaOnly(alpha/(float)128,count);
		}
	}
	
	public int FontInfoNum()
	{
		return 0;
	}
	
	/* フォントの大きさをセット */
	public void SetFontScale(int w, int h)
	{
		// A size of 0 falls back to 32 on that axis.
		if(w == 0)w = 32;
		if(h == 0)h = 32;
		mNormalFont.width = w;
		mNormalFont.height = h;
		
		// The derived size is the requested size times 0.931, truncated; 47 gives 43. DrawFont
		// uses only the height value, as the advance of full-width spaces.
		m_iNormalFontWidth = (int) (w * 0.95f * 0.98f); 
		m_iNormalFontHeight = (int) (h * 0.95f * 0.98f);
		
		m_pDrawFont.SetFontScale(mNormalFont.width, mNormalFont.height);
	}
	
	/* フォントの大きさを取得 */
	public void GetFontScale(int[] w, int[] h)
	{
		w[0] = mNormalFont.width;
		h[0] = mNormalFont.height;	
	}
	
	/** 透明度をセット 0-0xff ( サポートしない ) **/
	public void SetFontAlf( float alf )
	{
		float m_R,m_G,m_B;
		float[] _components = {mColor.r, mColor.g, mColor.b, mColor.a};
		/** 色の成分を取り出す **/
		m_R = _components[0];
		m_G = _components[1];
		m_B = _components[2];
		
		UIColor color = new UIColor();
	
		/** 色の成分をセットする **/
		color.r = m_R;
		color.g = m_G;
		color.b = m_B;
		/** 透明度０．０－１．０ **/
		color.a = (alf/(float)128.0);
	}
	
	
	/** デフォルトのフォントスタイル( 書体 )をセットする **/
	public static void SetDefaultFontStyle( int style )
	{
		// Values above NUM_OF_FONTSTYLE are ignored. The stored value is used by the next
		// constructor and then reset.
		if( style <= NUM_OF_FONTSTYLE )	/** 未来予想値だすか **/
		{
		s_nDefaultFontStyle = style;
		}
	}
	
	/** フォントスタイル( 書体 )をセットする **/
	public void SetFontStyle( int style )
	{
		if( style <= NUM_OF_FONTSTYLE )	/** 未来予想値だすか **/
		{
			// Repeating the current style makes no CDrawFont call.
			if( mNormalFont.style != style )
			{
				mNormalFont.style = style;
				m_pDrawFont.SetFontStyle( style, style );
			}
		 }
	}
	
	public void ResetFontColumn()
	{
		m_pDrawFont.ResetFontColumn( mNormalFont.style, mNormalFont.style );
	}
	
	/** フォントスタイル( 書体 )を取得する **/
	public int GetFontStyle()
	{
		return mNormalFont.style;
	}
	
	public void SetFontShadow(boolean bFlag){
		m_bFontShadow = bFlag ;
	}
	
	public boolean GetFontShadow() {
		boolean result = m_bFontShadow ;
		return result;
	}
	
	public void VertOn(){}
	
	public void VertOff(){}
	
	public void Texture_update(){
	}

	public void SetFastDraw( boolean bSwitch )
	{
		
	}
	
	public void SetFontClip( float[] rLU, float[] rRD)
	{
		
	}
	
	/*** 本文中のマルチスプライトのenableをセットします。 **/ 
	public void HonpenFontEnable( boolean f )
	{
		int	i;
		// While the staff roll is shown, visibility is left alone. Otherwise slots 0 to
		// m_MultiSp_Cnt - 1 are switched.
		if(!AppDelegate_Share.getIns().flgStaffRoll){
			if( m_MultiSp_Cnt == 0 )return;
			for( i = 0;i < m_MultiSp_Cnt;i++ )
			{
				Enable(i,f);
			}
		}
	}
	
	/**
	* 登録済みの全フォントの透明度を調節します。
	* 値の変化が2未満の場合は何もしません。
	*/
	public void HonpenFontAlphaSetAll( float alpha )
	{ 
		int count = 0;
		
		// Values are compared in steps of 2 after truncation: 64 and 65 both give 32, so the
		// second call returns early. Because alpha0 starts at -1, which halves to 0, a first call
		// with 0 or 1 also returns early.
		if((int)alpha / 2 == (int)alpha0 / 2)
			return;
		alpha0 = alpha;
		for(count = 0; count < mFontInfoNum; count++ ){
			ChangeColorMultiSpriteAlphaOnly(alpha/(float)128, count);	
		}
	}
	
	/*	調整したいオフセット幅をセットします (本文中のみ)
	 * @param fx 横軸移動量　ピクセル単位
	 * @param fy 縦軸移動量　ピクセル単位
	 */
	public void AdjustSet( float fx, float fy )
	{
		// Outside the main text (m_Honbun_Flag 0, as set by SetString_sub) the offset is not
		// stored.
		if( m_Honbun_Flag == 1 )HonpenMultiSpAdjustSet( fx, fy );
	}
	
	//文章のアニメーション系につかうためにxのみ取得のメソッドを作成
	public int GetLastFontX()
	{
		int iLastNo = mFontInfoNum - 1;
		// Returns 0 when nothing is registered; the check must come before indexing, because
		// iLastNo would be -1.
		if( mFontInfoNum <= 0 )return 0;
		return (int )m_pFontInfo[ iLastNo ].x;
	}
	
	/**
	 * 文字の文節別エフェクトのテンプレートです。常にtrueを返します。
	 */
	public boolean EnableTextEffect(int nNo, int nOffset, int nNum, int nEffect, Object pFunc) {
		return true;
	}
	
	public boolean DisableTextEffect(int nNo) {
		return true;
	}

	public int GetFontShadowMargin() {
		return FONT_SHADOW_MARGIN;
	}
	
	public void SetClipDefault() {
		float[] _Lu = {0, 0};
		float[] _Rd = {1280.0f, 720.0f};
		SetFontClip(_Lu, _Rd);
	}
	
	public void SetFontSize(int nSize) {
		/** フォントのサイズ（ポイント)*/
		m_nFontSize = (int) (nSize * Define.FONT_IPHONE_SCALE);
	    
		m_pDrawFont.SetFontSize(nSize);
	}
	
	public int GetFontSize() {
		return m_pDrawFont.GetFontSize();
	}
	
	public void StartSelectMask(boolean flag) {
		m_bMakeSelectMask = true;
		// The mask glyphs start at the current pen position and then advance on their own cursor
		// in RegistFont.
		m_fSelectMaskX = mStrX;
		m_fSelectMaskY = mStrY;
		SetSelectMask(flag);
	}

	public void EndSelectMask() {
		m_bMakeSelectMask = false;
		SetSelectMask(false);
	}

	public void ChangeSelectMask(int iStart, int iLength) {
		int i;
		CDrawFont.FontInfo[] mpFI = m_pFontInfo;
		// Both names refer to the same array, so the loop swaps records in place between the
		// normal index and its mirror.
		CDrawFont.FontInfo[] mpFIBak = m_pFontInfo;
		CDrawFont.FontInfo mSwap;
		for (i = 0; i < iLength; i++) {
			Enable(iStart + i, false);
			Enable(SIZE_MULTISP_NUM-(iStart + i + 1), true);
			mSwap = mpFI[iStart + i];
			// SIZE_MULTISP_NUM - (iStart + 1) - i equals the mirror of iStart + i used on the line
			// above; for iStart 2 and i 0, slot 2 swaps with 797.
			mpFI[iStart + i] = mpFIBak[SIZE_MULTISP_NUM-(iStart + 1) - i];
			mpFIBak[SIZE_MULTISP_NUM-(iStart + 1) - i] = mSwap;
			
			//マルチスプライトの描写順番も本文の並びと合わせて足す必要あり
			AppDelegate_Share.getIns().swapMojiTag(iStart + i, (SIZE_MULTISP_NUM)-(iStart + i + 1));
			// Redraws the swapped-in record at the normal index. This takes effect only if that
			// index is below m_MultiSp_Cnt.
			DrawMultiSpriteHonpenNoAttached(mpFI[iStart + i], iStart + i);
		}
	}
	
	public void SetLetterSpace(int iDot) {
		m_iLetterSpace = iDot;
	}
	
	public void Update(){}
	
	/** このフレームに登録されたに表示リストにセットする */
	public void FillDisplayList(){ 
		// Resets the frame scale to the window-to-1280x720 factor, as the constructor does for
		// each slot, before the display pass.
		m_s[0] = 1280.0f / (float)GraphicsSetting.FONT_WINDOW_WIDTH;
		m_s[1] = 720.0f / (float)GraphicsSetting.FONT_WINDOW_HEIGHT;
		MultiSpriteFrameFillDisplayList();
	}
	
	@Override
	public void dealloc()
	{
		 // Drops color references from every pool record, including records that were never used.
		 for( int i = 0;i < SIZE_FONTINFO_NUM;i++ ){
			 CDrawFont.FontInfo mpFI = m_pFontInfo[i];
			 mpFI.fmColor = null;
		 }
		
		if(pFF != null)pFF.release();
		
		m_Color = null;
		mColor =null;
		
		m_pDrawFont.Destroy();
		m_pDrawFont = null;	
		
		super.dealloc();
	}
	
	public void FontInfo(){
	}
	
	/*
	 * 新しいフォント情報の取得
	 */
	public CDrawFont.FontInfo GetNewFontInfo()
	{
		CDrawFont.FontInfo mpFI;
		// No bounds check: mFontInfoNum must be below 800 here, or the array access throws.
		mpFI = m_pFontInfo[mFontInfoNum];
		mpFI.fmColor = null;
		mFontInfoNum++;
		
		
		return mpFI;
	}
	
	public CDrawFont.FontInfo GetSelectMaskFontInfo(int iNum)
	{
		CDrawFont.FontInfo mpFI;
		// Mirror mapping: index n maps to 800 - (n + 1), so 0 maps to 799 and 799 maps to 0.
		mpFI = m_pFontInfo[SIZE_MULTISP_NUM-(iNum+1)];
		return mpFI;
	}
	
	/*
	 * 現在のフォント情報の取得
	 */
	public CDrawFont.FontInfo GetCurrentFontInfo()
	{
		if( mFontInfoNum == 0 )
		{
			return null;
		}
		CDrawFont.FontInfo temp = m_pFontInfo[mFontInfoNum - 1];
		return temp;
	}
	/*
	 * フォント情報の開放
	 */
	public boolean	ReleaseFontInfo( CDrawFont.FontInfo info )
	{
		info.fmColor = null;
		// The color is cleared even when the count is already 0 and the call returns false.
		if( mFontInfoNum <= 0 )
		{
			return false;
		}
		mFontInfoNum--;
		return true;
	}
	
	/**
	 * Returns the total advance with spacing between characters but not after the last one: three
	 * characters of 40 with iChrSpace 2 give 42 * 3 - 2 = 124. When drawing, mStrX also moves by
	 * each advance including its spacing.
	 */
	public int SetString_sub(int count, boolean bDraw, int iChrSpace ){
		int iLength =0,code;
		//フラグオン 
		m_ps3Adpcm_JumpFlag = 1;
		
		//Honpenフラグオフ
		m_Honbun_Flag = 0;
		
		for(int i=0;i<count;i++){
			
			// Builds each code from the low bytes of two consecutive chars, little-endian: a low
			// byte of 0x42 and a high byte of 0x30 give 0x3042.
			code = (m_aBuff.getChar(i+i) & 0xFF) | ((m_aBuff.getChar(i+i+1)& 0xFF) << 8) ;
			
			if(bDraw == false)iLength += (GetFontWidth(code) + iChrSpace);
			else{
				int iResult = RegistFont(code);
				if(iChrSpace != 0)iResult += iChrSpace;
				mStrX += iResult;
				iLength += iResult;
			}
		}
		
		// With count 0 the result stays 0 instead of becoming -iChrSpace.
		if( count != 0 )
			iLength -= iChrSpace;
		
		// Cleared on return so later RegistFont calls made outside string drawing can take the
		// select-mask path again.
		m_ps3Adpcm_JumpFlag = 0;	
		
		return iLength;
	}
	
	public void DrawMultiSprite(CDrawFont.FontInfo m_pFI ){
		float[] CGSize = new float[2];
		float[] CGPoint = new float[2];
		float fx,fy;
		float width, height;
		
		fx =  fy = 1.0f;
	
		int size = 56;
		
		// Slots run out at 800; further calls place nothing and leave the counter unchanged.
		if( m_MultiSp_Cnt < SIZE_MULTISP_NUM )	/** ＵＶ座標をセットできるか　１掲載 **/
		{
			int u1 = 0;
			int v1 = 0;
			// The glyph atlas is a grid 22 cells wide with 56-pixel cells, starting at pcg_code 2.
			// For example, pcg_code 25 gives index 23, which is column 1, row 1, so (56, 56).
			if(m_pFI.pcg_code - 2 != 0){
				u1 = (m_pFI.pcg_code - 2) % 22;
				u1 *= size;
				
				v1 = (m_pFI.pcg_code - 2) / 22;
				v1 *= size;
			}
			
			// Adds an 11-pixel inset (shadow margin 3 plus 8), so pcg_code 2 starts at (11, 11).
			u1 += FONT_SHADOW_MARGIN + 8; // 文字の周辺に余白をとるため
			v1 += FONT_SHADOW_MARGIN + 8;
			int u2 = (int)m_pFI.right - (int)m_pFI.left + u1;
			int v2 = (int)m_pFI.bottom - (int)m_pFI.top + v1;
			
			float dx = m_pFI.left;
			float dy = m_pFI.top;
			
			// Converts the glyph's window position to the 1280x720 space; with a 1920-wide window,
			// 960 becomes 640.
			float xf = 1280.0f * dx / GraphicsSetting.FONT_WINDOW_WIDTH;
			float yf = 720.0f * dy / GraphicsSetting.FONT_WINDOW_HEIGHT;
			width = u2 - u1;
			height = v2 - v1;
			
			// Keeps a scaled glyph centred in its cell: a width of 40 at scale 0.5 moves right by
			// 10.
			xf += ((width - m_pFI.scale * width)/2);
			yf += ((height - m_pFI.scale * height) /2);
			
			CGPoint[0] = xf;
			CGPoint[1] = yf;
			SetPosition(m_MultiSp_Cnt,CGPoint);
			
			CGSize[0] = m_pFI.scale * fx;
			CGSize[1] = m_pFI.scale * fy;
			SetScale(m_MultiSp_Cnt,CGSize);
			
			CGPoint[0] = 0;
			CGPoint[1] = 0;
			SetCenter(m_MultiSp_Cnt,CGPoint);
			
			float _rf = 0.0f, _gf = 0.0f, _bf = 0.0f, _af = 0.0f;
			// fmColor must be set on the record, or reading its components throws a
			// NullPointerException.
			float[] _components = {m_pFI.fmColor.r, m_pFI.fmColor.g, m_pFI.fmColor.b, m_pFI.fmColor.a};
			_rf = _components[0];
			_gf = _components[1];
			_bf = _components[2];
			_af = _components[3];
			
			AppDelegate_Share.getIns().SelectionDispChange(m_MultiSp_Cnt, _rf, _gf, _bf, _af);
			Enable(m_MultiSp_Cnt, true);
			// The counter advances only when a slot was filled, so it always matches the number of
			// slots placed by this method.
			m_MultiSp_Cnt ++;
		}
		return;
	}
	
	//通常
	public void DrawMultiSpriteHonpen(CDrawFont.FontInfo m_pFI ){
		float[] CGSize = new float[2];
		float[] CGPoint = new float[2];
		float fx,fy;
		float width, height;
		
		fx =  fy = 1.0f;
		
		if( m_MultiSp_Cnt < SIZE_MULTISP_NUM )	
		{
			float dx = m_pFI.left;
			float dy = m_pFI.top;
			
			// In main text, the source origin comes from the record's buffer position instead of
			// the atlas grid.
			float u1 = m_pFI.bufX;
			float v1 = m_pFI.bufY;
			
			float u2 = m_pFI.right - dx + u1;
			float v2 = m_pFI.bottom - dy + v1;
			
			float xf = 1280.0f * (dx) / GraphicsSetting.FONT_WINDOW_WIDTH;
			float yf = 720.0f * (dy) / GraphicsSetting.FONT_WINDOW_HEIGHT;
			width = u2 - u1;
			height = v2 - v1;
			
			xf += (width - m_pFI.scale * width)/2;
			yf += (height - m_pFI.scale * height)/2;

			CGPoint[0] = xf;
			CGPoint[1] = yf;
			SetPosition(m_MultiSp_Cnt,CGPoint);
			
			CGSize[0] = m_pFI.scale * fx;
			CGSize[1] = m_pFI.scale * fy;
			SetScale(m_MultiSp_Cnt,CGSize);

			// Leaves the slot hidden and does not advance m_MultiSp_Cnt, so repeated calls
			// overwrite the same slot.
			Enable(m_MultiSp_Cnt,false);
			
		}
		return;
		
	}
	
	public void DrawMultiSpriteHonpenNoAttached(CDrawFont.FontInfo m_pFI, int iti){
		float[] CGSize = new float[2];
		float[] CGPoint = new float[2];
		int count;
		float fx,fy;
		float width, height;
		
		fx =  fy = 1.0f;
		
		count = iti;
			
		// Works only on a slot below m_MultiSp_Cnt. Unlike the other draw methods, it uses the
		// given index and shows the sprite with the record's color.
		if( m_MultiSp_Cnt > count )	/** ＵＶ座標をセットできるか　１掲載 **/
		{
			float dx = m_pFI.left;
			float dy = m_pFI.top;
			
			float u1 = m_pFI.bufX;
			float v1 = m_pFI.bufY;
			
			float u2 = m_pFI.right - dx + u1;
			float v2 = m_pFI.bottom - dy + v1;
			
			float xf = 1280.0f * (dx) / GraphicsSetting.FONT_WINDOW_WIDTH;
			float yf = 720.0f * (dy) / GraphicsSetting.FONT_WINDOW_HEIGHT;
			width = u2 - u1;
			height = v2 - v1;
			
			xf += (width - m_pFI.scale * width)/2;
			yf += (height - m_pFI.scale * height)/2;

			CGPoint[0] = xf;
			CGPoint[1] = yf;

			SetPosition(count,CGPoint);
			
			CGSize[0] = m_pFI.scale * fx;
			CGSize[1] = m_pFI.scale * fy;
			SetScale(count,CGSize);
			
			AppDelegate_Share.getIns().SelectionDispChange(count,m_pFI.fmColor.r,m_pFI.fmColor.g,m_pFI.fmColor.b,m_pFI.fmColor.a);
			Enable(count,true);
		}
		return;
		
	}
	
	public void ChangeColorMultiSprite(CDrawFont.FontInfo m_pFI, int iti){
		int count = iti;
		// The record's fmColor must be non-null; ChangeFontColor assigns one before calling this.
		AppDelegate_Share.getIns().SelectionDispChange(count,m_pFI.fmColor.r,m_pFI.fmColor.g,m_pFI.fmColor.b,m_pFI.fmColor.a);
	}
	
	public void ChangeColorMultiSpriteAlphaOnly(float a, int iti){
		int count = iti;
		AppDelegate_Share.getIns().SelectionDispChangeAlphaOnly(count,a);
	}
	
	/** 調整したいｘｙのドット幅 **/
	public void HonpenMultiSpAdjustSet( float fx, float fy ) 
	{	
		// Also copied into m_t, the frame-wide translation.
		m_adjust_x = fx;
		m_adjust_y = fy;
		
		m_t[0] = fx;
		m_t[1] = fy;
	}
	
	public void SetSelectMask(boolean flag){
		m_bSelectMask = flag;
	}
	
	public void setEnableDivReader(){
		 enableDivReader = true;
	}
	
	public class DrawBlock
	{
		public int		m_nStartNo;
		public int		m_nOnjNum;
		public int		m_nStatus;
		public boolean		m_bUse;
		public DrawBlock(){
			Init();
		}
		public void Init()
		{
			m_nStartNo = 0;
			m_nOnjNum = 0;
			m_nStatus = 0;
			m_bUse = false;
		}
	}
	
	/**
	 * Allocates one OBJECTINFO per slot, then claims slots through CreateObjectAll. Only claimed
	 * slots react to SetScale, SetCenter, SetPosition, SetStatus and Enable.
	 */
	public void MultiSpriteFrame(
			int			nObjectNum, 
			Object 		lpCamera, 
			Object		pParent,
			int			priority, 
			int 		priPos){
			// オブジェクトの設定
			m_nNumObject = nObjectNum;

			// 各種初期化
			m_lpObjectInfo = null;
			m_lpObjectInfo = new OBJECTINFO[m_nNumObject];
			for(int i = 0;i < m_nNumObject;i++){
				m_lpObjectInfo[i] = new OBJECTINFO();
				m_lpObjectInfo[i].Init();
			}
			
			// Makes a single CreateObject call, so after construction only slot 0 is claimed.
			CreateObjectAll();
	 }
	
	public void CreateObjectAll(){
		/* ここに登録 */
		CreateObject();
	}
	
	public int CreateObject(){
		return(CreateObjectInfo());
	}
	
	/**
	 * Claims the first slot not in use and returns its index. If all slots are in use it returns
	 * 65535, which the Set* methods cannot use as an index.
	 */
	public int CreateObjectInfo(){
		OBJECTINFO lpObjectInfo = null;

		for(int i = 0;i < m_nNumObject;i++){
			if( m_lpObjectInfo[i].m_bUse )	{
				//TODO もし空きがなきゃやりくり	
				
			} else		{
				lpObjectInfo = m_lpObjectInfo[i];
				lpObjectInfo.m_bUse = true;
				lpObjectInfo.m_bEnable = false;
				
				float[] temp = new float[2];
				temp[0] = 0.0f;
				temp[1] = 0.0f;
				lpObjectInfo.m_t = temp;
			
				float[] scale = new float[2];
				scale[0] = 1.0f;
				scale[1] = 1.0f;
				lpObjectInfo.m_s = scale;

				// 中心座標は位置と同じ配列を共有する
				temp[0] = 0.0f;
				lpObjectInfo.m_center = temp;
				
				lpObjectInfo.m_u0 = 0.0f;
				lpObjectInfo.m_v0 = 0.0f;

				lpObjectInfo.m_u1 = 0.0f;
				lpObjectInfo.m_v1 = 0.0f;

				lpObjectInfo.m_nStatus = 0;

				return(i);
			}
		}
		// 65535 is the 16-bit value of -1, matching ID_ERROR.
		return(65535/*(uint)-1*/);
	}
	
	public void SetScale(int nID ,float[]rSclae){
		OBJECTINFO lpObjectInfo;
		lpObjectInfo = GetObjectInfo(nID);
		// The array is stored by reference, so a caller that reuses it afterwards changes the
		// slot's scale too.
		if(lpObjectInfo != null){
			lpObjectInfo.m_s = rSclae;
		}
	}
	
	public void SetStatusAll(int nStatus){
		int i;

		for (i = 0; i < m_nNumObject; i++) {
			SetStatus(i, nStatus);
		}
	}
	public void SetStatus(int nID,int nStatus){
		OBJECTINFO lpObjectInfo;

		lpObjectInfo = GetObjectInfo(nID);
		if (lpObjectInfo != null) {
			lpObjectInfo.m_nStatus = nStatus;
		}
	}

	public OBJECTINFO GetObjectInfo(int nID) {

		// nID must be between 0 and 799, or the array access throws. An unclaimed slot gives null.
		if (m_lpObjectInfo[nID].m_bUse){
			return (m_lpObjectInfo[nID]);
		}

		return (null);
	}
	/**
	 * Acts only on the display side through AppDelegate_Share; the OBJECTINFO enable flags are
	 * unchanged.
	 */
	public void EnableAll(boolean bEnable){ 
		if(AppDelegate_Share.getIns().flgStaffRoll)return;
		if(!bEnable){
			AppDelegate_Share.getIns().clearMoji(0, true);
		}
		else {
			AppDelegate_Share.getIns().DispMoji(0, bEnable,true);
		}
	}
	public boolean Enable(int nID, boolean bEnable){
		OBJECTINFO lpObjectInfo;
		boolean ret;
		// During the staff roll this returns true without changing anything.
		if(AppDelegate_Share.getIns().flgStaffRoll)return true;
		ScriptData _pScriptData = ScriptData.instance();
		boolean flgAlpha = _pScriptData.textController.IsRegistingAlphaControl();
		// The display is left untouched while an alpha fade is being registered or running, so the
		// fade's visibility is not overridden.
		if(!flgAlpha && !_pScriptData.textController.IsAlphaAllFade())AppDelegate_Share.getIns().DispMoji(nID, bEnable,false);
		// The display call above happens even for unclaimed slots; the return value reports only
		// whether the slot table was updated.
		lpObjectInfo = GetObjectInfo(nID);
		if (lpObjectInfo != null) {
			lpObjectInfo.m_bEnable = bEnable;
			ret = true;
		}
		else {
			ret = false;
		}
		return ret;
	}
	public void SetCenter( int nID, float[] rCenter ){
		OBJECTINFO lpObjectInfo;
		lpObjectInfo = GetObjectInfo(nID);
		if(lpObjectInfo != null){
		    lpObjectInfo.m_center = rCenter;
		}
	}
	
	public void SetPosition( int nID, float[] rPos ){
		OBJECTINFO lpObjectInfo;
		lpObjectInfo = GetObjectInfo(nID);
		if(lpObjectInfo != null){
		    lpObjectInfo.m_t = rPos;
		}
	}
	public void SetColor( int nID, float r, float g, float b, float a ){
		AppDelegate_Share.getIns().SelectionDispChange( nID, r, g, b, a );
	}
	
	/**
	 * Groups runs of enabled, claimed slots that share a status into blocks. For statuses 0, 0, 1
	 * this gives block 0 (start 0, count 2) and block 1 (start 2, count 1).
	 */
	public void FillDisplayList2D(){
		/* 描写リスト形成 */
		boolean bResist;
		
		int nBlock = 0;
		
		DrawBlock blockList[] = new DrawBlock[1024];
		for(int j = 0;j < blockList.length;j++){
			blockList[j] = new DrawBlock();
		}
		
		bResist = false;
		
		// Any skipped slot moves nBlock on by one, so a run after a gap starts a new block. nBlock
		// grows at most once per slot, and 800 slots fit within the 1024 blocks.
		for(int i = 0;i < m_nNumObject;i++){
			if( m_lpObjectInfo[i].m_bUse && m_lpObjectInfo[i].m_bEnable ){
				
				bResist = false;
				if( blockList[nBlock].m_bUse == false )bResist = true;
				else if( blockList[nBlock].m_nStatus != m_lpObjectInfo[i].m_nStatus )	{
					bResist = true;
				}
				
				if( bResist ){
					if( blockList[nBlock].m_bUse )	{
											nBlock++;
									}
					blockList[nBlock].m_bUse = true;
					
					blockList[nBlock].m_nStartNo = i;
					blockList[nBlock].m_nOnjNum = 1;
					
					blockList[nBlock].m_nStatus = m_lpObjectInfo[i].m_nStatus;
				}else{
					blockList[nBlock].m_nOnjNum ++;
				}
			}
		else nBlock++;
		}
	}
	// 描写  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void MultiSpriteFrameFillDisplayList(){
		FillDisplayList2D();
	}
	
	public UIColor GetColor(){
		return m_Color;
	}

	/*
	 * Object名　FontFrame object method
	 * 処理内容	フォントの描画処理を行う
	 * 引数		描画フォント情報,描画フラグ
	 * 戻り値	描画後のフォントヨコ進みオフセット
	 */
	public int DrawFont(CDrawFont.FontInfo m_pFI, boolean bDraw)
	{
		// Positions and sizes are scaled by 0.75 times the device factor, and results are divided
		// by it again; with a factor of 1 the scale is 0.75.
		float androidFontScale = .75f * PDeviceInfo.get428Scale();
		CDrawFont.FRECT rc = new CDrawFont.FRECT();
		float pen_x,pen_y;
		pen_x = (float)m_pFI.x * androidFontScale;
		pen_y = (float)m_pFI.y * androidFontScale;
		
		int code = m_pFI.code;
		// Full-width space, 0x0030 and the two half-width spaces return at once, without a glyph
		// or a record change. The first two advance by the derived height (43 at size 47), the
		// others by half of it (21).
		if( code == 0x3000 ){
			return m_iNormalFontHeight;
		}
		else if( ( code == 0x0030  ) ){
			return m_iNormalFontHeight;
		}else if( ( code == 0x0020  ) || ( code == 0x2000 ) ){
			
			
			return (int)(m_iNormalFontHeight * .5f);
		}
		
		
		int ret = 0;
		
		float[] _sizeNOW = new float[2];
		float hosei;
		float _rtnWidth;
		int offset;
		
		if(bDraw == true){
			_rtnWidth = (float)m_iNormalFontHeight * androidFontScale;
			
			// The glyph size is the derived height times the device scale; channels go from 0-1 to
			// 0-255, so the default 6/7 becomes 218.
			vwMoji _vwMoji = new vwMoji(code, (int)(mColor.r * 255), (int)(mColor.g * 255), (int)(mColor.b * 255), (int)_rtnWidth, (int)pen_x, (int)pen_y);
			
			// The width is read before registration, so the mask flag does not change the advance
			// returned to RegistFont.
			ret = _vwMoji.getDrawWidth();
			{
				if(flgSelectMask){
					_vwMoji.hidden = true;
					// A masked glyph is registered at the mirrored slot counted from the end of
					// the sprite area, matching GetSelectMaskFontInfo. Its normal glyph has
					// already counted, so its index is mFontInfoNum - 2. Normal glyphs are
					// registered at their own index, which is mFontInfoNum - 1.
					AppDelegate_Share.getIns().RegistMoji(_vwMoji, SIZE_MULTISP_NUM - (mFontInfoNum - 2 +1));
				}
				else{
					_vwMoji.hidden = false;
					AppDelegate_Share.getIns().RegistMoji(_vwMoji, (mFontInfoNum - 1));
				}
			}
			
		
			// This is a second increment for the same character, on top of the one in
			// GetNewFontInfo. RegistFont gives only one of the two back through ReleaseFontInfo,
			// so each drawn character leaves mFontInfoNum one higher than before; its mask glyph
			// adds nothing.
			if(!flgSelectMask)mFontInfoNum++;
			
			// Stored in unscaled units: a drawn width of 30 at scale 0.75 gives an offset of 40.
			m_pFI.offset = (int)((float)ret/androidFontScale);
		}
		else{
			float tFtSize;
			// The measuring font is sized to the derived height times the device scale, the same
			// size used when drawing.
			float fCurrentFontHeight = (float)m_iNormalFontHeight * androidFontScale;
			tFtSize = fCurrentFontHeight;
			//描写しないスペースに関してはそのまんま。
			if( code == 0x3000 ){
				m_pFI.offset = m_iNormalFontHeight;
			}
			else if( ( code == 0x0030  ) ){
				//半角
				m_pFI.offset = (int)(m_iNormalFontHeight/2.0f);
			}else if( ( code == (short)0xDD4E ) ){
				m_pFI.offset = (m_iNormalFontHeight);
			}
			else{
				hosei = 1.0f;
				//選択肢、全角中点にも適応
				String mojiStr;
				if(code == Manuscript.CENTER_DOT_UTF16 ){
					mojiStr = "\u30fb";
				}else if(code == Manuscript.THREE_READER_UTF16){
					mojiStr = "\u2026";
				}else{
					// BOM(FF FE)付きのUTF-16(リトルエンディアン)として文字列化する
					Adr data = new Adr(4);
					data.data[0] |= (byte)0xFF;
					data.data[1] |= (byte)0xFE;
					data.set16Val((short)code, 2);
					mojiStr = Adr.EncodeString(data.data, "UTF-16");
				}
				
				if(mojiStr.equals("\u30fb")){
					hosei = 0.5f;
				}else if(mojiStr.equals("\u2026")){
				}else{
					//TODO 50音を限定しての定数取得にしたい
				}
				
				// Measures with the text font file at the scaled size, so the measured width
				// matches what the draw path would place.
				UIFont font = new UIFont();
				font.family = POrigFont.getData(Define.FONTFILE_TEXT);
				
				font.size = (int)tFtSize;
				/** 文字の範囲を取得 **/
				_sizeNOW[0] = font.measureStringLen( mojiStr );
				// The center dot counts as half its measured width; the result is then divided by
				// the device scale so it matches the drawn offset.
				m_pFI.offset = (int)((_sizeNOW[0]*hosei)/androidFontScale);
			}			
		}
		
		enableDivReader = false;
		offset = m_pFI.offset;
		return offset;
	}

	/**
	 * Unlike FontInfoNum, this returns the live count of records in use.
	 */
	public int GetFontInfoNum(){
		return mFontInfoNum;
	}
	
}
