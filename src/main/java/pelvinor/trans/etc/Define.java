/*
 * Holds constants shared across the game: layout rectangles for a 480x320 screen and a 1024x768
 * screen, screen and alert tags, choice type codes with their labels, page animation codes, system
 * sound indices, ending scroll modes and font numbers. Two small holder classes carry integer
 * texture rectangles. BUNDLE_PATH ignores its argument and returns the same constant string for
 * every input. Most fields are final. FONTFILE_BTN, FONTFILE_TEXT, FONT_IPHONE_SCALE and
 * STR_SECRET_SELECT can be reassigned at run time.
 */
package pelvinor.trans.etc;

public class Define {

	public static final float SCREEN_WIDTH2	= 480.0f;
	public static final float SCREEN_HEIGHT2 = 320.0f;

	public static final int GESTURE_MODE = 1;

	public final static float OFFSET_Y_IPAD = 0.0f;
	public final static float OFFSET_SYSTEM_IPHONE_Y = 270;
	public final static float OFFSET_SYSTEM_IPAD_Y = 576;
	public final static float OFFSET_X_IPAD_CENTER = 32.0f;
	public final static float OFFSET_Y_IPAD_CENTER = 64.0f;
	public final static float OFFSET_X_IPAD = 32f;
	
	/**
	 * Each rectangle holds origin then size (x, y, width, height). RECT_SYSTEM_IPAD bears this
	 * out: it starts at y 576 and its height of 192 brings it to 768, the full height.
	 */
	public final static float[] RECT_FULL_IPHONE  = { 0, 0,  SCREEN_WIDTH2, SCREEN_HEIGHT2 };
	public final static float[] RECT_FULL_IPAD    = { 0, 0,  1024, 768 };
	/**
	 * Takes 50 units off the bottom of the full 480x320 area, leaving 480x270. The 270 matches
	 * OFFSET_SYSTEM_IPHONE_Y, where the system strip begins.
	 */
	public final static float[] RECT_GRAPHIC_IPHONE = { 0, 0, SCREEN_WIDTH2, SCREEN_HEIGHT2-50 };
	/**
	 * Scales the smaller graphic area by 2048/960: 480*2048/960 = 1024 and 270*2048/960 = 576. The
	 * 576 equals OFFSET_SYSTEM_IPAD_Y, so the system rectangle starts right below this one.
	 */
	public final static float[] RECT_GRAPHIC_IPAD = { 0, 0, SCREEN_WIDTH2*2048/960, (SCREEN_HEIGHT2-50)*2048/960 };
	public final static float[] RECT_SYSTEM_IPAD = { 0, OFFSET_SYSTEM_IPAD_Y, SCREEN_WIDTH2*2048/960, 192 };

	public static String FONTFILE_BTN = "SkipStd-B";
	
	public static String FONTFILE_TEXT = "sn4_p03";
	public static String BUNDLE_PATH(String fullpath) {
		return "";
	}

    public static final double LONGPRESS_MIN_PRESS_DURATION = 0.5;
	
	public static final int IMAGE_VIEW_TAG = 99999;					///< ビュー識別用タグ
	public static final int STAFFROLL_SPEEDUP_VIEW_TAG = 100000;	///< スタッフロールスキップ識別用

	public static float FONT_IPHONE_SCALE = 0.98f;

	public final static int USE_MAT_ARRAY_H = 1;	// 使用する行列配列
	public final static boolean PLAY_SYS_SOUND = false;	///<	System関係の音を鳴らさない

	
	public static final float HOSEI = 0.45f;
	
	public static final int MOJI_OBJ_MAX = 999;					///< 文字描画の座標配列数

/**
 * Stores two corner points as given. The constructor does no ordering or range check, so u1 may be
 * smaller than u0.
 */
public static class RECT_U0V0U1V1 {

	public int u0 ,v0;
	public int u1 ,v1;
	public RECT_U0V0U1V1(int _u0, int _v0, int _u1, int _v1) {
		u0 = _u0;
		v0 = _v0;
		u1 = _u1;
		v1 = _v1;
	}
};

public static class RECT_UVXY2 {

	/**
	 * The constructor parameter fScale has the same name as this field, which is why the
	 * constructor assigns through this.
	 */
	public int n,u0,v0,w,h;
	public float fScale;
	public RECT_UVXY2(int _n, int _u0, int _v0, int _w, int _h, float fScale) {
		n = _n;
		u0 = _u0;
		v0 = _v0;
		w = _w;
		h = _h;
		this.fScale = fScale;
	}
};

/**
 * Screen IDs run from 190 to 204 with no value used twice. A new screen needs a value outside this
 * range so lookups by ID stay unambiguous.
 */
public final static int MENUMAINVC = 199;   ///< 画面ID メインメニュー画面
public final static int KACHINAVC = 190;
public final static int TIPVC = 192;
public final static int BADENDHINTVC = 191;      ///< ヒント画面
public final static int LOGVC = 193;
public final static int TITLEVC = 194;  ///< 画面ID タイトル画面
public final static int SAVELOADVC = 195; //セーブデータ
public final static int FLOWVC = 196; //ながれ
public final static int CHARACTERSELECTVC = 197; //キャラクタ
public final static int HELPLISTVC = 198; //HELP
public final static int ZAPVC = 200;
public final static int ENDLISTVC = 201;
public final static int STAFFROLLVC = 202;   ///< 画面ID スタッフロール画面
public final static int ADDITION_CONTENTSIVC = 203;   ///< 画面ID 追加コンテンツ画面
public final static int SPECIAL_EPISODEVC = 204; // 画面ID 特別版エピソード用
///< ALERTポップアップ用タグ
public final static int ALERT_OPEN_SAFARI = 20001;

/**
 * Close tags run 20011 to 20014, separate from the open tag 20001, so one handler can tell the two
 * groups apart by value.
 */
public final static int ALERT_CLOSE_KIHON = 20011;
public final static int ALERT_CLOSE_PUZZLE = 20012;
public final static int ALERT_CLOSE_SILHOUETTE = 20013;
public final static int ALERT_CLOSE_CHANTS = 20014;

// ----------------------
// 選択肢
public final static int TYPE_BUTTON_NORMAL = 1;
/**
 * The codes 1 to 4 match the four text labels below in the same order: button or area, and normal
 * or no-return.
 */
public final static int TYPE_AREA_NORMAL = 2;
public final static int TYPE_BUTTON_CANTBACK = 3;
public final static int TYPE_AREA_CANTBACK = 4;

public final static int SELECTION_RECTANGLE = 6000;	///< 選択肢用矩形full
public final static String TYPE_TXT_BUTTON_NORMAL = "通常選択::ボタン";
public final static String TYPE_TXT_AREA_NORMAL = "通常選択::エリア";
public final static String TYPE_TXT_BUTTON_CANTBACK = "もどり不可::ボタン";
public final static String TYPE_TXT_AREA_CANTBACK = "もどり不可::エリア";

public final static int LAST_EPISODE_STORY_POS = 7;
/**
 * The board position ranges from 114 up to the maximum of 122.
 */
public final static int LAST_EPISODE_BOARD_POS = 114;
public final static int LAST_EPISODE_BOARD_POS_MAX = 122;
// ----------------------

public static String STR_SECRET_SELECT = "??????";

/**
 * Codes come in groups of ten, and each open/close or forward/back pair differs by one. 99 means
 * no animation.
 */
public static final int ANIM_PAGE_FADEFAST = 10;
public static final int ANIM_PAGE_FADESLOW = 11;
public static final int ANIM_PAGE_RIGHT2LEFT = 20;
public static final int ANIM_PAGE_LEFT2RIGHT = 21;
public static final int ANIM_PAGE_WORD2INDEX = 30;
public static final int ANIM_PAGE_INDEX2WORD = 31;
public static final int ANIM_PAGE_SUBVIEWCALL = 40;
public static final int ANIM_PAGE_SUBVIEWBACK = 41;
public static final int ANIM_PAGE_TIMECHART_OPEN = 50;
public static final int ANIM_PAGE_TIMECHART_CLOSE = 51;
public static final int ANIM_PAGE_TIMECHART_DETAIL_OPEN = 60;
public static final int ANIM_PAGE_TIMECHART_DETAIL_CLOSE = 61;
public static final int ANIM_PAGE_GUIDEVIEWCALL = 70;
public static final int ANIM_PAGE_GUIDEVIEWBACK = 71;
public static final int ANIM_PAGE_FALL = 90;
public static final int ANIM_PAGE_TIP_FADEIN = 110;
public static final int ANIM_PAGE_SAMPLE = 200;
public static final int ANIM_PAGE_NOTHING = 99;


/**
 * The indices run 0 to 6 with no gaps.
 */
public final static int cafSysSE_Enter = 0;		///<　入る
public final static int cafSysSE_Select = 1;	///<　選択
public final static int cafSysSE_Cancel = 2;	///<　取消
public final static int cafSysSE_MenuOpen = 3;	///<　メニュー広がる
public final static int cafSysSE_Error = 4;		///<　エラー
public final static int cafSysSE_KeyTouch = 5;	///<　タッチ
public final static int cafSysSE_KeyInput = 6;	///<　入力

//////////////////////////////////////////////////
///
/// エンディング専用定義
///
//////////////////////////////////////////////////

// 0:フリースクロール 1:フリック 2:縦スクロール順方向 3:縦スクロール逆方向
public final static int kEnd428ScrollTypeFreeScroll = 0;
/**
 * The values 0 to 3 follow the order given in the comment above.
 */
public final static int kEnd428ScrollTypeFlic = 1;
public final static int kEnd428ScrollTypeTateScrollJun = 2;
public final static int kEnd428ScrollTypeTateScrollGyaku = 3;

///> フォント番号
public static final int FONT_00 = 2;
/**
 * FONT_00 and FONT_03 both have the value 2, so code that compares against the number cannot tell
 * the two apart.
 */
public static final int FONT_01 = 0;
public static final int FONT_02 = 1;
public static final int FONT_03 = 2;
public static final int FONT_04 = 3;

}
