/*
 * Maps menu part IDs to rectangles in the menu texture sheet and cuts each part out as its own
 * UIImage. Each ID constant is also an index into MenuMatTbl, whose entries hold two corners, (u0,
 * v0) and (u1, v1). imgPart turns those corners into an origin plus a width and height, then opens
 * a new UIImage on menu_mat_gib.bin for that area. init loads the whole sheet into imgs_Mat and
 * dealloc releases it, but imgPart works by file name and does not read imgs_Mat.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matMenu extends NSObject{
	// TOP(トップメニュー画面用)
	public static final int		MENU_ID_TOP					= 0;
	// メニューメイン
	public static final int		MENU_BAR1_LEFT				= 15;
	public static final int		MENU_BAR1_CENTER			= 16;
	public static final int		MENU_BAR1_RIGHT				= 17;
	public static final int		MENU_BAR_BACK_BLACK			= 12; // 黒の背景
	public static final int		MENU_BAR_BACK_GRENN			= 13; // 緑の背景
	public static final int		MENU_BAR2_LEFT				= 18;
	public static final int		MENU_BAR2_CENTER			= 19;
	public static final int		MENU_BAR2_RIGHT				= 20;
	public static final int		MENU_BAR3_LEFT				= 21;
	public static final int		MENU_BAR3_CENTER			= 22;
	public static final int		MENU_BAR3_RIGHT				= 23;
	public static final int		MENU_HINT_BAR2_CENTER		= 27;
	public static final int		MENU_LINE					= 14; // 区切りの線

	// ---------------------------------------------(以下共通)---------------------------------------------	
	// テキスト
	public static final int		MENU_MAINMENU				= 28; // メインメニュー画面用
	public static final int		MENU_CONFIG					= 29; // コンフィグ
	public static final int		MENU_HINT					= 30; // ヒント画面用
	// キャラ選択
	public static final int		MENU_NAME_ACHI				= 0;
	public static final int		MENU_NAME_KANOH				= 1;
	public static final int		MENU_NAME_TAMA				= 2;
	public static final int		MENU_NAME_MARIA				= 3;
	public static final int		MENU_NAME_OHSAWA			= 4;
	public static final int		MENU_NAME_MINORIKAWA		= 5;
	public static final int		MENU_NAME_JACK				= 6;
	public static final int		MENU_NAME_TATENO			= 7;
	public static final int		MENU_NAME_SUZUNE			= 8;
	public static final int		MENU_NAME_KANAN				= 9;
	public static final int		MENU_NAME_EKOKICHI			= 10;
	/**
	 * The epilogue reads table entry 11, which imgPart shifts 128 to the right before cutting.
	 */
	public static final int		MENU_NAME_EPILOGUE			= 11;

	public static final int		MENU_TIME_FRAME				= 24; //　経過時間のフレーム
	
	public static final int		MENU_RIGHT_CUR				= 26; // 矢印スプライト
	public static final int		MENU_LEFT_CUR				= 25; // 矢印スプライト
	/**
	 * Equals the length of MenuMatTbl (31 entries), so valid IDs run from 0 to 30.
	 */
	public static final int		MENU_ID_MAX					= 31;
	
	/**
	 * Rectangles are stored as two corners, so a part's width is u1 - u0 and its height is v1 -
	 * v0. Entry 27 repeats the BAR2 center rectangle under its own ID.
	 */
	static final Define.RECT_U0V0U1V1[]	MenuMatTbl = {
		/* 0) MENU_TOP */
		new Define.RECT_U0V0U1V1(  0,   0, 128,  24),
		/* 1) MENU_NAME_KANOH */
		new Define.RECT_U0V0U1V1(  0,  24, 128,  48),	
		/* 2) MENU_NAME_TAMA */
		new Define.RECT_U0V0U1V1(  0,  48, 128,  72),	
		/* 3) MENU_NAME_MARIA */
		new Define.RECT_U0V0U1V1(  0,  72, 128,  96),	
		/* 4) MENU_NAME_OHSAWA */
		new Define.RECT_U0V0U1V1(  0,  96, 128, 120),	
		/* 5) MENU_NAME_MINORIKAWA */
		new Define.RECT_U0V0U1V1(  0, 120, 128, 144),	
		/* 6) MENU_NAME_JACK */
		new Define.RECT_U0V0U1V1(  0, 144, 128, 168),	
		/* 7) MENU_NAME_TATENO */
		new Define.RECT_U0V0U1V1(  0, 168, 128, 192),	
		/* 8) MENU_NAME_SUZUNE */
		new Define.RECT_U0V0U1V1(  0, 192, 128, 216),	
		/* 9) MENU_NAME_KANAN */
		new Define.RECT_U0V0U1V1(  0, 216, 128, 240),	
		/* 10) MENU_NAME_EKOKICHI */
		new Define.RECT_U0V0U1V1(128, 216, 256, 240),	
		/* 11) MENU_NAME_EPILOGUE */
		new Define.RECT_U0V0U1V1(  0,  4, 128,  28),
		/* 12) MENU_BAR_BACK_BLACK */
		new Define.RECT_U0V0U1V1(136,  1, 184,  65),	
		/* 13) MENU_BAR_BACK_GRENN */
		new Define.RECT_U0V0U1V1(192,  0, 256,  72),
		/* 14) MENU_LINE */
		new Define.RECT_U0V0U1V1(128,  80, 256, 82),

		// 黒帯1
		/* BAR1_LEFT */
		new Define.RECT_U0V0U1V1(144, 88, 168, 113),
		/* BAR1_CENTER */
		new Define.RECT_U0V0U1V1(168, 88, 216, 113),
		/* BAR1_RIGHT */
		new Define.RECT_U0V0U1V1(216, 88, 240, 113),
		// 黒帯2
		/* BAR2_LEFT */
		new Define.RECT_U0V0U1V1(136, 120, 168, 152),
		/* BAR2_CENTER */
		new Define.RECT_U0V0U1V1(168, 120, 216, 152),
		/* BAR2_RIGHT */
		new Define.RECT_U0V0U1V1(216, 120, 240, 152),
		// 黒帯3
		/* BAR3_LEFT */
		new Define.RECT_U0V0U1V1(144, 160, 168, 185),
		/* BAR3_CENTER */
		new Define.RECT_U0V0U1V1(168, 160, 216, 185),
		/* BAR3_RIGHT */
		new Define.RECT_U0V0U1V1(216, 160, 240, 185),
		
		/* 24) MENU_TIME_FRAME */
		new Define.RECT_U0V0U1V1(128, 192, 224, 216),
		/*MENU_LEFT_CUR*/
		new Define.RECT_U0V0U1V1(224, 192, 240, 208),
		/*MENU_RIGHT_CUR*/
		new Define.RECT_U0V0U1V1(240, 192, 256, 208),
		// 追加分
		//黒帯2のセンター(ヒント画面用)
		new Define.RECT_U0V0U1V1(168, 120, 216, 152),
		// テキスト(MENU_MAINMENU, MENU_CONFIG, MENU_HINT)
		new Define.RECT_U0V0U1V1(0, 36, 128, 60),
		new Define.RECT_U0V0U1V1(0, 68, 128, 92),
		new Define.RECT_U0V0U1V1(0, 100, 128, 124)
	};
	
	/**
	 * Holds the full sheet from init until dealloc.
	 */
	UIImage	imgs_Mat		= null;
	UIImage	imgs_Mat2		= null;

	// コンストラクタ
	@Override
	public void init(){
		imgs_Mat = new UIImage("menu_mat_gib.bin");
	}
	
	// デリート
	@Override
	public void dealloc(){
		// The null check lets dealloc run twice, or before init, without failing; clearing the
		// field afterwards marks the sheet as released.
		if ( imgs_Mat != null ){
			imgs_Mat.dealloc();
			imgs_Mat = null;
		}
	}
	
	/** 切り取り画像の返却
	 * @param imgNo
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo){
		// 切り取る画像サイズを特定
		Define.RECT_U0V0U1V1 cap = MenuMatTbl[imgNo];
		
		// 切り取り画像生成
		UIImage ret = null;
		// Example: MENU_BAR1_CENTER (16) has corners (168, 88)-(216, 113), so the default case
		// cuts a 48 x 25 area at (168, 88). An ID outside 0 to 30 throws
		// ArrayIndexOutOfBoundsException at the table read above.
		switch (imgNo) {
		// For MENU_NAME_EPILOGUE (11) the corners (0, 4)-(128, 28) become a 128 x 24 area at (128,
		// 4).
		case MENU_NAME_EPILOGUE:
			// エピローグだったら右に128ずらして切り取り
			ret = new UIImage("menu_mat_gib.bin",cap.u0+128, cap.v0 , cap.u1-cap.u0, cap.v1-cap.v0);				
	        break;
		default:
			ret = new UIImage("menu_mat_gib.bin",cap.u0, cap.v0 , cap.u1-cap.u0, cap.v1-cap.v0);				

			break;
		}
		
		// A new UIImage is built on every call; nothing is cached in this object.
		return ret;
	}
}
