/*
 * Runs the bonus-contents menu as a frame-driven Task and keeps the static unlock flags that other
 * parts of the game set, read and save. Static methods write s_bonus_flag and s_direct_on_flag,
 * and AcBoardSet turns those flags into a grid of boards with four rows each time the menu starts.
 * Each frame OnIdle calls Entry, which dispatches on m_MODE while m_Rno steps through that mode's
 * sub-stages; ModeChg resets m_Rno, so every mode begins at stage 0. Startup runs chunk load and
 * save-data wait, sound preload, board build and fade-in, then idles in the main mode until
 * OperationDecide or OperationCancel branches into movie, special episode, hint, or fade-out and
 * save, after which OnDestroy starts the next task.
 */
package pelvinor.trans.menu;

import baseSystem.PParaboLib;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.Point3D;
import gameSystem.include.Task;
import gameSystem.include.systemdefine;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;

/**
 * Only one instance is tracked at a time: Create stores it in lpAddition_Contents and dealloc
 * clears it, while the static flag arrays outlive every instance.
 */
public class Addition_Contents extends Task {
	// テクスチャ
	public final static int AC_PRIMITIVE = 1;
	/**
	 * Primitive kinds 0 to 3 index ac_poly_max, whose entries follow the same order: back 1, parts
	 * 50, 3D parts 100, mask 1; AC_NUM_PRIMITIVE is their count and the length of m_Parts_Cnt.
	 */
	public final static int AC_BACK_PRIMITIVE = 0;
	public final static int AC_MASK_PRIMITIVE = 3;
	public final static int AC_PARTS_PRIMITIVE_3D = 2;    //	立体
	public final static int AC_NUM_PRIMITIVE = 4;
	/**
	 * These counts match the array lengths: 3 for m_MultiSp_Cnt and ac_multi_sp_max, 2 for
	 * m_MultiSp3d_Cnt and ac_multi3d_sp_max.
	 */
	public final static int AC_NUM_3D_MULTI_SP = 2;   //	立体
	public final static int AC_NUM_MULTI_SP = 3;
	public final static int AC_CONTENTS_MAX = 4;

	// チャンク登録名
	// ゲーム内で使用するアドコン制御のチャンク

	static String AC_CHUNKNAME ="additioncontentschunk.plist";
	

	private mog_gr_structure.ko_color m_Color = new mog_gr_structure.ko_color();	// 色

	// テクスチャ番号
	public static final int  TEX_AC_OBJ = 0;
	/**
	 * The three texture numbers line up with ac_multi_sp_max: slot 0 allows 50 parts sprites, slot
	 * 1 one title sprite, slot 2 three ribbon sprites.
	 */
	public static final int  TEX_AC_OBJ_TITLE = 1;
	public static final int  TEX_AC_OBJ_RIBBON = 2;

	// 3Dテクスチャ番号
	public static final int  TEX3D_AC_THUMBNAIL1 = 0;
	/**
	 * Likewise for ac_multi3d_sp_max: slot 0 allows 100 thumbnails and slot 1 four 3D parts.
	 */
	public static final int  TEX3D_AC_OBJ = 1;

	//	オブジェクトの種類
	public final static int ACOBJ_BONUS_CONTENTS	= 0;
	public final static int ACOBJ_ORANGE_BAR			= 1;
	public final static int ACOBJ_ORANGE_LINE			= 2;
	public final static int ACOBJ_UPBG							= 3;

	public final static int ACOBJ_LEFT_CUR				= 4;
	public final static int ACOBJ_RIGHT_CUR			= 5;
	public final static int ACOBJ_UP_CUR						= 6;
	public final static int ACOBJ_DOWN_CUR				= 7;

	public final static int ACOBJ_RIBBON						= 8;

	//	加速データ
	public final static int	AC_KASOKU_UD				= 0;	
	public final static int	AC_KASOKU_SEL				= 1;
	public final static int	AC_KASOKU_ROT			    = 2;
	public final static int	AC_KASOKU_ROT1			    = 3;
	public final static int	AC_KASOKU_ROT2			    = 4;
	public final static int	AC_KASOKU_ROT3			    = 5;
	/**
	 * Equals the length of m_kasoku_wk, whose six elements init allocates.
	 */
	public final static int	AC_KASOKU_MAX			    = 6;


	//	追加要素ボードタイプ
	public final static int AC_CONTENTS_MOVIE_OPEING    = 0;
	/**
	 * Movie board numbers 0 to 8, plus KANAN 9 and SUZUNE 10, are also positions in movie_table;
	 * MovieInit looks the movie up by the selected board's ac_no directly.
	 */
	public final static int AC_CONTENTS_MOVIE_11        = 1;
	public final static int AC_CONTENTS_MOVIE_12        = 2;
	public final static int AC_CONTENTS_MOVIE_13        = 3;
	public final static int AC_CONTENTS_MOVIE_14        = 4;
	public final static int AC_CONTENTS_MOVIE_15        = 5;
	public final static int AC_CONTENTS_MOVIE_16        = 6;
	public final static int AC_CONTENTS_MOVIE_17        = 7;
	public final static int AC_CONTENTS_MOVIE_18        = 8;

	public final static int AC_CONTENTS_MOVIE_KANAN     = 9;
	public final static int AC_CONTENTS_MOVIE_SUZUNE    = 10;

	public final static int AC_CONTENTS_DOADOA          = 11;
	public final static int AC_CONTENTS_QUIZ            = 12;

	/**
	 * Special-episode board numbers run from 13 to 34, although the constants below are listed out
	 * of numeric order: SPECIAL_10 is 13+9 = 22 and SPECIAL_2 is 13+1 = 14. Subtracting
	 * AC_CONTENTS_SPECIAL_1 gives the scenario index 0 to 21 that the episode and hint modes use.
	 */
	public final static int AC_CONTENTS_SPECIAL_1       = 13;

	public final static int AC_CONTENTS_SPECIAL_10      = (AC_CONTENTS_SPECIAL_1+9);
	public final static int AC_CONTENTS_SPECIAL_11      = (AC_CONTENTS_SPECIAL_1+10);
	public final static int AC_CONTENTS_SPECIAL_12      = (AC_CONTENTS_SPECIAL_1+11);
	public final static int AC_CONTENTS_SPECIAL_13      = (AC_CONTENTS_SPECIAL_1+12);
	public final static int AC_CONTENTS_SPECIAL_14      = (AC_CONTENTS_SPECIAL_1+13);
	public final static int AC_CONTENTS_SPECIAL_15      = (AC_CONTENTS_SPECIAL_1+14);
	public final static int AC_CONTENTS_SPECIAL_16      = (AC_CONTENTS_SPECIAL_1+15);
	public final static int AC_CONTENTS_SPECIAL_17      = (AC_CONTENTS_SPECIAL_1+16);
	public final static int AC_CONTENTS_SPECIAL_18      = (AC_CONTENTS_SPECIAL_1+17);
	public final static int AC_CONTENTS_SPECIAL_19      = (AC_CONTENTS_SPECIAL_1+18);
	public final static int AC_CONTENTS_SPECIAL_2       = (AC_CONTENTS_SPECIAL_1+1);
	public final static int AC_CONTENTS_SPECIAL_20      = (AC_CONTENTS_SPECIAL_1+19);
	public final static int AC_CONTENTS_SPECIAL_21      = (AC_CONTENTS_SPECIAL_1+20);
	public final static int AC_CONTENTS_SPECIAL_22      = (AC_CONTENTS_SPECIAL_1+21);
	public final static int AC_CONTENTS_SPECIAL_3       = (AC_CONTENTS_SPECIAL_1+2);
	public final static int AC_CONTENTS_SPECIAL_4       = (AC_CONTENTS_SPECIAL_1+3);
	public final static int AC_CONTENTS_SPECIAL_5       = (AC_CONTENTS_SPECIAL_1+4);
	public final static int AC_CONTENTS_SPECIAL_6       = (AC_CONTENTS_SPECIAL_1+5);
	public final static int AC_CONTENTS_SPECIAL_7       = (AC_CONTENTS_SPECIAL_1+6);
	public final static int AC_CONTENTS_SPECIAL_8       = (AC_CONTENTS_SPECIAL_1+7);
	public final static int AC_CONTENTS_SPECIAL_9       = (AC_CONTENTS_SPECIAL_1+8);

	/**
	 * 35 directly follows SPECIAL_22, which is 13+21 = 34.
	 */
	public final static int AC_CONTENTS_QUIZ_SUCESS     = 35;
	public final static int AC_CONTENTS_NOIZE           = 36;

	/**
	 * (34 - 13 + 1) = 22 special episodes; every loop over the special flags 6 to 27 uses this
	 * count.
	 */
	public final static int AC_SPECIAL_EPISODE_MAX      = (AC_CONTENTS_SPECIAL_22-AC_CONTENTS_SPECIAL_1+1);

	//	フラグデータ
	public final static int	AC_FLAG_BONUS			    = 0;
	/**
	 * These are indices into s_bonus_flag and s_direct_on_flag: slot 0 is the overall open flag, 1
	 * to 5 open single items, and the special-episode flags follow from 6.
	 */
	public final static int	AC_FLAG_MOVIE			    = 1;
	public final static int	AC_FLAG_MOVIE_KANAN		    = 2;
	public final static int	AC_FLAG_MOVIE_SUZUNE		= 3;
	public final static int	AC_FLAG_DOADOA			    = 4;
	public final static int	AC_FLAG_QUIZ				= 5;
	/**
	 * AC_FLAG_SPECIAL_1 + n for n = 0 to 21 gives flags 6 to 27, so SPECIAL_22 is 27, directly
	 * below AC_FLAG_NEW.
	 */
	public final static int	AC_FLAG_SPECIAL_1			= 6;

	public final static int	AC_FLAG_SPECIAL_10			= (AC_FLAG_SPECIAL_1+9);
	public final static int	AC_FLAG_SPECIAL_11			= (AC_FLAG_SPECIAL_1+10);
	public final static int	AC_FLAG_SPECIAL_12			= (AC_FLAG_SPECIAL_1+11);
	public final static int	AC_FLAG_SPECIAL_13			= (AC_FLAG_SPECIAL_1+12);
	public final static int	AC_FLAG_SPECIAL_14			= (AC_FLAG_SPECIAL_1+13);
	public final static int	AC_FLAG_SPECIAL_15			= (AC_FLAG_SPECIAL_1+14);
	public final static int	AC_FLAG_SPECIAL_16			= (AC_FLAG_SPECIAL_1+15);
	public final static int	AC_FLAG_SPECIAL_17			= (AC_FLAG_SPECIAL_1+16);
	public final static int	AC_FLAG_SPECIAL_18			= (AC_FLAG_SPECIAL_1+17);
	public final static int	AC_FLAG_SPECIAL_19			= (AC_FLAG_SPECIAL_1+18);
	public final static int	AC_FLAG_SPECIAL_2			= (AC_FLAG_SPECIAL_1+1);
	public final static int	AC_FLAG_SPECIAL_20			= (AC_FLAG_SPECIAL_1+19);
	public final static int	AC_FLAG_SPECIAL_21			= (AC_FLAG_SPECIAL_1+20);
	public final static int	AC_FLAG_SPECIAL_22			= (AC_FLAG_SPECIAL_1+21);
	public final static int	AC_FLAG_SPECIAL_3			= (AC_FLAG_SPECIAL_1+2);
	public final static int	AC_FLAG_SPECIAL_4			= (AC_FLAG_SPECIAL_1+3);
	public final static int	AC_FLAG_SPECIAL_5			= (AC_FLAG_SPECIAL_1+4);
	public final static int	AC_FLAG_SPECIAL_6			= (AC_FLAG_SPECIAL_1+5);
	public final static int	AC_FLAG_SPECIAL_7			= (AC_FLAG_SPECIAL_1+6);
	public final static int	AC_FLAG_SPECIAL_8			= (AC_FLAG_SPECIAL_1+7);
	public final static int	AC_FLAG_SPECIAL_9			= (AC_FLAG_SPECIAL_1+8);

	/**
	 * Slot 28 is also the literal index read by BonusNewOpenChk and written by BonusNewOpenSet;
	 * BonusFlagDirectSet accepts indices below 29, so it can set this slot too.
	 */
	public final static int	AC_FLAG_NEW					= 28;
	/**
	 * Slots 29 to 59 hold special-episode flag numbers (6 to 27) in the order they first opened,
	 * appended by SpecialEpQuizOrderSet; its 31 slots have room for all 22 values.
	 */
	public final static int	AC_FLAG_SPECIAL_GET_OFFSET  = 29;        // 特殊エピソード獲得順保存用

	/**
	 * Matches the second dimension of m_Ac_board; GetDispBoadNum scans this many slots per row,
	 * which is enough for all 22 special boards.
	 */
	public final static int	AC_DISP_BOARD_MAX			= 23;    // ボード数
	
	/**
	 * Indexed by scenario 0 to 21. Once episode i is open, AcBoardSet shows episode
	 * SpcialEp_HintTbl[i] as a hint board if that episode's own flag is still 0; 255 marks entries
	 * with no follow-on episode. Example: episode 0 open and flag 17 (6+11) unset exposes episode
	 * 11 as a hint.
	 */
	static int[] SpcialEp_HintTbl = {
		     11, 12, 13, 14,
		    15, 16, 17, 18,
		    19, 20, 21, 255,
		    255, 255, 255, 255,
		    255, 255, 255, 255,
		    255, 255
	};

	static int[] SpcialEp_xTbl = {
		0, 0, 0, 0,
		0, 0, 0, 0,
		0, 0, 0,
		122, 44, 44, 44,
		60, 60, 44, 44,
		44, 44, 60,
	};

	/**
	 * Sized by the counts above: 4 primitive kinds, 3 sprite kinds and 2 3D sprite kinds.
	 */
	private int[]	m_Parts_Cnt = new int[4];
	private int[]			m_MultiSp_Cnt = new int[3];
	private int[]			m_MultiSp3d_Cnt = new int[2];   //	3D

	/**
	 * x selects a row of m_Ac_board and y a board within that row; OperationDecide and the movie,
	 * episode and hint stages all read m_Ac_board[m_cursor.x][m_cursor.y].
	 */
	private mog_gr_structure.ko_xy m_cursor = new mog_gr_structure.ko_xy();					//	操作カーソル
	private mog_gr_structure.ko_xy m_cursor_back = new mog_gr_structure.ko_xy();			//	操作カーソル
	private mog_gr_structure.ko_xy_float m_Scrool = new mog_gr_structure.ko_xy_float();	//	キャラのスクロール量
	/**
	 * SpecialEpisodeHintInitial fills this with NUL characters; the hint string itself goes to
	 * AppDelegate_Share instead.
	 */
	private char [][]	m_HintText = new char[4][64];								// フォントで使用するテキスト
	/**
	 * Elements are allocated in init, one per AC_KASOKU_ value 0 to 5.
	 */
	private mog_gr_structure.ko_kasoku []	m_kasoku_wk = new mog_gr_structure.ko_kasoku[6];
	private int[] m_ribbon = new int[3];

	/**
	 * Rows: 0 movies, 1 left empty by AcBoardSet, 2 the quiz board, 3 special episodes; each row
	 * is packed from slot 0. init allocates the entries, so it must run before AcBoardSet.
	 */
	private ko_ad_board [][]m_Ac_board = new ko_ad_board[4][23];//	ボードデータ
	/**
	 * Layout of the 60 persisted bytes: 0 overall open, 1 to 5 items, 6 to 27 special episodes, 28
	 * new-item flag, 29 to 59 acquisition order. BonusFlagAllSet copies 60 bytes in from saved
	 * data, and GetBonusFlag hands out this same array.
	 */
	static byte[] s_bonus_flag = new byte[60];					//	アドコンフラグ
	/**
	 * Raised alongside s_bonus_flag whenever BonusFlagDirectSet or BonusOpenFlagSet opens an item;
	 * the setters here write only indices 0 to 28.
	 */
	static byte[] s_direct_on_flag = new byte[40];				//	アドコンフラグ (Directオンのみ)

	/**
	 * Number of board rows AcBoardSet counted: 3 with no special boards, 4 with at least one; it
	 * stays 0 until Initial runs.
	 */
	private int m_contents_max;						//	アドコン遷移モード
	/**
	 * One of the MODE_AC_ constants, dispatched by Entry every frame.
	 */
	private int m_MODE;								//	ＭＯＤＥ
	private int m_NEXT_MODE;								//	ＭＯＤＥ
	/**
	 * Sub-stage within the current mode; ModeChg resets it to 0, and the stage functions advance
	 * it with m_Rno++.
	 */
	private int m_Rno;								//  ＭＯＤＥの内部循環カウンタ
	private int m_ScenarioNo;
	private int m_MovieNo;
	/**
	 * Kept per instance for FirstPositionSet; only menu and title entries also reach the static
	 * s_EnterMode.
	 */
	private int m_EnterMode;
	/**
	 * m_nFadeCount and m_nFadeTime are shared by fade-in and fade-out, and some stages test
	 * m_nFadeCount == 0, 1 or 2 to do one-off work on a given fade frame.
	 */
	private int m_nFadeCount;
	private int m_nFadeTime;
	private int m_nWaitCount;
	private int m_nWaitTime;
	private ko_ac_rot [] m_Rot = new ko_ac_rot[4];
	/**
	 * While true, selecting the quiz board only plays sound effect 4 and the menu stays in the
	 * main mode; Initial sets it from special-episode quiz flag 10, which is slot 16.
	 */
	private boolean m_bQuizFalse;							//	クイズ解禁フラグ
	/**
	 * True from OnCreate until Addition_Contents_Exit; AdditionContentsStatusChk reports it to
	 * other code.
	 */
	static boolean s_AC_RUN;
	static int s_EnterMode;
	static int s_NewOpenFlag;
	static float AC_CIRCLE_RAD = 700.0f;		//	アドコンの移動距離
	static float AC_CIRCLE_H = 90.0f;		//	アドコンの移動距離
	static Point3D s_AcCamEyeInt = new Point3D( 0.0f, 0.0f, (1400) );
	static Point3D s_AcCamAtInt = new Point3D( 0.0f, 0.0f, 0.0f );

	private mog_gr_structure.ko_3dobj obj3d = new mog_gr_structure.ko_3dobj();

	/**
	 * Instance fields initialise in textual order, so AC_DUMMY and the *_MAX values must stay
	 * above the arrays below that copy them.
	 */
	int AC_DUMMY = 1;
	int AC_BACK_MAX = AC_DUMMY;			//	背景
	int AC_PARTS_MAX = 50;					//	パーツ
	int AC_PARTS3D_MAX = 100;				//	パーツ	3D
	int AC_MASK_MAX = AC_DUMMY;				//	マスク

	int AC_TEX_PARTS_TITLE_MAX = AC_DUMMY;	//	パーツのタイトル
	int AC_TEX_PARTS_MAX = 50;				//	パーツ
	int AC_TEX_RIBBON_MAX = 3;				//	リボン
	int AC_TEX_THUMBNAIL_MAX = 100;			//	サムネイル
	int AC_TEX_3DPARTS_MAX = 4;				//	パーツ	3D
	
	/**
	 * Copies the maxima at construction, giving {1, 50, 100, 1}; changing a *_MAX field later does
	 * not change these arrays.
	 */
	int[] ac_poly_max = {AC_BACK_MAX,AC_PARTS_MAX,AC_PARTS3D_MAX,AC_MASK_MAX};
	int[] ac_multi_sp_max = {AC_TEX_PARTS_MAX,AC_TEX_PARTS_TITLE_MAX,AC_TEX_RIBBON_MAX};
	int[] ac_multi3d_sp_max = {AC_TEX_THUMBNAIL_MAX,AC_TEX_3DPARTS_MAX};
	
	/**
	 * Nine texture rectangles, as many as the ACOBJ_ values 0 to 8.
	 */
	mog_gr_structure.ko_tex3[] ac_tex = {
			new mog_gr_structure.ko_tex3(0,0,128,32),
			new mog_gr_structure.ko_tex3(161,	48,	255,	72),
			new mog_gr_structure.ko_tex3(160,	80,	256,	82),
			new mog_gr_structure.ko_tex3(194,400,	222,	454),
			new mog_gr_structure.ko_tex3(160,	376,	176,	392),
			new mog_gr_structure.ko_tex3(176,	376,	192,	392),
			new mog_gr_structure.ko_tex3(192,	376,	208,	392),
			new mog_gr_structure.ko_tex3(208,	376,	224,	392),
			new mog_gr_structure.ko_tex3(0,	0,		1024,64),
	};
	
	/**
	 * Rows are indexed by m_contents_max (0 to 4) and columns by board row 0 to 3. Rot3DInit
	 * copies one row into m_Rot[].rot, so with four rows filled the values are 0, 170, 340, 3926.
	 */
	int[][] ac_rot_tbl = {
		{ 0, 0, 0, 0, },
		{ 0, 0, 0, 0, },
		{ 0, 170, 0, 0, },
		{ 0, 170,   3926, 0, },
		{ 0, 170,   340, 3926, },
	};
	
	int[][] ac_rot_pos_tbl = {
		{ 0, 0, 0, 0, 0, 0, },
		{ 0, 0, 0, 0, 0, 0, },
		{ 1, 0, 3996, 270, 270, 3996 },
		{ 1, 2, 3826, 270, 270, 3826 },
		{ 2, 3, 3826, 440, 440, 3826 },
	};
	
	// 別リソースチャンクのBGM名
	public static final String BGMCHUNK_BGM_M07_NAME = "bgm_m07";
	// BGM再生番号
	private int m_BgmNo;
	
	// 特殊エピックのBGM
	int[] SpcialEp_BgmNo = { 15, 15, 17, 15, 15, 16,15, 15, 15, 15, 15, 18,15, 15, 15, 15, 15, 15,15, 19, 15, 15};

	/**
	 * Created in ScriptInit; BgmLoad and the special-episode loads do nothing until its
	 * GetStatus() returns 2.
	 */
	private ChunkLoader m_pChunkLoader;
	/**
	 * 0 while no movie is loaded; set by MovieInit and destroyed and reset by MovieFinal.
	 */
	private int m_iMovieHandle;

	// メニューからのアドコン入り口の区別
	public static final int ENTER_MODE_AC_MENU = 0;
	/**
	 * Entry points passed to the constructor; DOADOA and QUIZ also move the starting cursor row in
	 * FirstPositionSet.
	 */
	public static final int ENTER_MODE_AC_TITLE = 1;
	public static final int ENTER_MODE_AC_DOADOA = 2;
	public static final int ENTER_MODE_AC_QUIZ = 3;
	public static final int ENTER_MODE_AC_SPECIAL = 4;

	// メニューからのアドコン出口の区別
	public static final int NEXT_MODE_AC_MENU = 0;
	/**
	 * OnDestroy reads these to choose the follow-up task, and SaveSyori saves only on the way to
	 * the title.
	 */
	public static final int NEXT_MODE_AC_TITLE = 1;
	public static final int NEXT_MODE_AC_DOADOA = 2;
	public static final int NEXT_MODE_AC_QUIZ = 3;
	
	// おまけアイコンフラグ
	public static final int BONUS_FULL_OPEN = 0;

	public static final int HELPVIEW_FALSE = 0;
			
	// ＭＯＤＥ定数
	public static final int MODE_AC_INITIAL = 0;
	/**
	 * Startup runs 1, 2, 3, then 0 (MODE_AC_INITIAL) and 4 before reaching 5; the constructor
	 * starts at SCRIPT_INIT, not at INITIAL.
	 */
	public static final int MODE_AC_SCRIPT_INIT = 1;
	public static final int MODE_AC_SCRIPT_WAIT = 2;
	public static final int MODE_AC_BGM_LOAD = 3;
	public static final int MODE_AC_FADEIN = 4;
	public static final int MODE_AC_MAIN = 5;
	public static final int MODE_AC_MOVIE = 6;
	public static final int MODE_AC_SPECIALEPISODE = 7;
	public static final int MODE_AC_HINT = 8;
	public static final int MODE_AC_FADEOUT = 9;
	public static final int MODE_AC_SAVE = 10;
	
	/**
	 * Hint alpha, ramped between 0.0 and 1.0 by the hint fade stages.
	 */
	private float m_fHintAlf;

	/**
	 * When set, Entry's fade-out mode starts this window's fade-out as the menu moves on to
	 * MODE_AC_SAVE.
	 */
	private HelpView3	m_pHelpTask;							// ヘルプウィンドウのタスクポインタ
	private boolean m_bFontHint;
	private boolean m_bFont;
	private int m_old_pad;

	/**
	 * Static pointer to the current menu task, replaced by Create and cleared by dealloc.
	 */
	static Addition_Contents lpAddition_Contents = null;
	//------------------------------------------------------------------------------
	// 外部からのタスクポインタのアクセス
	public static Addition_Contents GetLpAddition_Contents(){
		return lpAddition_Contents;
	}
	
	//------------------------------------------------------------------------------
	// タスク作成関数
	public static Addition_Contents Create(int mode,Task pParent ){
		// Any earlier instance is replaced in lpAddition_Contents. init fills the object arrays
		// before the task is registered with its parent.
		lpAddition_Contents = new Addition_Contents(mode);
		
		lpAddition_Contents.init();
		lpAddition_Contents.create(pParent,16384,1);
		
		return lpAddition_Contents;
	}
	
	//------------------------------------------------------------------------------
	// コンストラクタ
	public Addition_Contents (int mode){
		// Only menu and title entries overwrite the static s_EnterMode, so entering from doadoa,
		// quiz or a special episode keeps the last menu or title value. The starting mode is
		// SCRIPT_INIT.
		m_EnterMode = mode;
		switch(m_EnterMode){
		case ENTER_MODE_AC_MENU:
		case ENTER_MODE_AC_TITLE:
			s_EnterMode = mode;
			break;
		default:
			break;
		}

		SetTaskName("Addition_Contents");
		ModeChg(MODE_AC_SCRIPT_INIT);
	}
	
	public void init() {
		// Java object arrays start filled with nulls; these loops allocate every element that
		// AcBoardSet, Rot3DInit and the m_kasoku_wk users dereference.
		super.init();
		for(int i = 0; i < 6; i++){
			m_kasoku_wk[i] = new mog_gr_structure.ko_kasoku();
		}
		
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 23; j++){
				m_Ac_board[i][j] = new ko_ad_board();
			}
		}
		
		for(int i = 0; i < 4; i++){
			m_Rot[i] = new ko_ac_rot();
		}
	}
	
	public void dealloc() {
		// After this, GetLpAddition_Contents returns null.
		lpAddition_Contents = null;
	}

	//------------------------------------------------------------------------------
	public static void BonusFlagInit(){
		// Clears all 60 bytes, including the new-item flag and the acquisition list, then resets
		// s_NewOpenFlag and the direct-on flags as well.
		for ( int i = 0; i < 60; i++ ) {
			s_bonus_flag[i] = 0;
		}
		s_NewOpenFlag = 0;

		DirectOnFlagInit();
	}
	
	//------------------------------------------------------------------------------
	public static void DirectOnFlagInit(){
		for ( int i = 0; i < 40; i++ ) {
			s_direct_on_flag[i] = 0;
		}
	}
	
	//------------------------------------------------------------------------------
	public static boolean BonusOpenChk(){
		// Slot 0 becomes nonzero the first time any item opens through BonusFlagDirectSet.
		if(s_bonus_flag[0] != 0)
			return true;
		else
			return false;
	}
	
	//------------------------------------------------------------------------------
	public static boolean BonusNewOpenChk(){
		// Slot 28 is AC_FLAG_NEW, which SaveSyori clears before saving on a title exit.
		if(s_bonus_flag[28] != 0)
			return true;
		else
			return false;
	}
	
	//------------------------------------------------------------------------------
	public static void BonusNewOpenSet(){
		s_bonus_flag[28] = 1;
	}
	
	//------------------------------------------------------------------------------
	public static byte[] GetBonusFlag(){
		return s_bonus_flag;
	}
	
	//------------------------------------------------------------------------------
	public static byte[] GetDirectOnFlag(){
		return s_direct_on_flag;
	}
	
	//------------------------------------------------------------------------------
	public static void BonusOpenFlagSet(){
		// Acts only on the very first opening, so direct-on flag 0 is raised once.
		if(s_bonus_flag[0] == 0){
			s_bonus_flag[0] = 1;
			DirectOnFlagSet( AC_FLAG_BONUS );
		}			
	}
	
	//------------------------------------------------------------------------------
	public static void MovieOpenFlagSet(){
		// Every item setter below goes through BonusFlagDirectSet, so an item that is already open
		// leaves both flag arrays untouched.
		BonusFlagDirectSet( AC_FLAG_MOVIE );
	}
	
	//------------------------------------------------------------------------------
	public static void KanenOpenFlagSet(){
		BonusFlagDirectSet( AC_FLAG_MOVIE_KANAN );
	}
	
	//------------------------------------------------------------------------------
	public static void SuzuneOpenFlagSet(){
		BonusFlagDirectSet( AC_FLAG_MOVIE_SUZUNE );
	}
	
	//------------------------------------------------------------------------------
	public static void DoadoaOpenFlagSet(){
		BonusFlagDirectSet( AC_FLAG_DOADOA );
	}
	
	//------------------------------------------------------------------------------
	public static void QuizOpenFlagSet(){
		BonusFlagDirectSet( AC_FLAG_QUIZ );
	}
	
	//------------------------------------------------------------------------------
	public static void SpecialEpQuizOpenFlagSet(int no){
		// no is the scenario index 0 to 21: no = 3 opens flag 9 and appends 9 to the acquisition
		// list. The order update runs even when the flag was already open, but a value already in
		// the list is not stored again.
		BonusFlagDirectSet( no+AC_FLAG_SPECIAL_1 );
		SpecialEpQuizOrderSet( no+AC_FLAG_SPECIAL_1 );
	}
	
	//------------------------------------------------------------------------------
	public static boolean SpecialEpQuizOpenFlagGet(int no){
		// no must be 0 to 21 to read a special-episode flag (slots 6 to 27).
		if(s_bonus_flag[no+AC_FLAG_SPECIAL_1] != 0)
			return true;
		else
			return false;
	}
	
	//------------------------------------------------------------------------------
	public static void SpecialEpCommandOpenFlagSet(int no){
		// Command numbers are 1-based: no = 1 maps to scenario 0 and flag 6, and numbers above 22
		// are ignored.
		int spno = no-1;
		if(spno <= 21){
			BonusFlagDirectSet( spno+AC_FLAG_SPECIAL_1 );
			SpecialEpQuizOrderSet( spno+AC_FLAG_SPECIAL_1 );
		}
	}
	

	//------------------------------------------------------------------------------
	public static void SpecialEpQuizOrderSet(int no){
		// Scans slots 29 to 59 in order and stops at the first slot that already holds no or is
		// still 0, writing no in the second case. Because the list fills from 29 upward, an
		// existing entry is found before the first free slot. If all 31 slots hold other values,
		// nothing is written.
		for (int i = AC_FLAG_SPECIAL_GET_OFFSET; i < 60; i++) {
			if(s_bonus_flag[i] == no)
			{
				// 既にフラグが設定済み
				break;
			}
			else if(s_bonus_flag[i] == 0)
			{
				s_bonus_flag[i] = (byte)no;
				break;
			}
		}
	}
	
	//------------------------------------------------------------------------------
	public static void BonusFlagAllSet(byte[] load){
		// load must hold at least 60 bytes. The values are copied into the existing array, so
		// arrays returned earlier by GetBonusFlag see the loaded data.
		for(int i = 0; i < 60; i++){
			s_bonus_flag[i] = load[i];
		}
	}
	
	//------------------------------------------------------------------------------
	public static void BonusFlagSet(int no){
		// Sets only the item flag; BonusFlagDirectSet also raises slot 0 and the direct-on flag.
		s_bonus_flag[no] = 1;
	}

	//------------------------------------------------------------------------------
	public static boolean IsSecialEpisodeAllGet(){
		// Checks flags 6 to 27 and returns false at the first one still 0.
		for (int i = 0; i < AC_SPECIAL_EPISODE_MAX; i++) {
			if(s_bonus_flag[i+AC_FLAG_SPECIAL_1] == 0)
				return false;
		}
		
		return true;
	}
	
	//------------------------------------------------------------------------------
	public static void BonusFlagDirectSet(int no){
		// Indices 29 and above belong to the acquisition list and are refused here. Only a first
		// opening sets slot 0, the item flag and its direct-on flag.
		if(no < 29)
		{
			if(s_bonus_flag[no] == 0)        // 既にオープン済みの要素には適応されない
			{
				BonusOpenFlagSet();				// 全体開放
				BonusFlagSet(no);				// 各種項目のオープンフラグセット
				DirectOnFlagSet( no );			// Directオンフラグセット
			}
		}
	}
	
	//------------------------------------------------------------------------------
	public static void DirectOnFlagSet(int no){
		if(s_direct_on_flag[no] == 0){
			s_direct_on_flag[no] = 1;
		}
	}
	
	//------------------------------------------------------------------------------
	public static boolean AdditionContentsStatusChk(){
		return s_AC_RUN;
	}
	
	//------------------------------------------------------------------------------
	public boolean OnCreate() {
		// Marks the menu as running until Addition_Contents_Exit clears the flag.
		s_AC_RUN = true;
		
		//	構造体初期化
		m_iMovieHandle = 0;
		
		return true;

	}

	//------------------------------------------------------------------------------
	public void Addition_Contents_Exit(){
		s_AC_RUN = false;
	}
	
	//------------------------------------------------------------------------------
	public boolean OnDestroy() {

		// All sound and preload data is released first, whichever way the menu exits.
		CRIWrapper.SOUND_ALLDESTROY();
		CRIWrapper.PRELOAD_DESTROY();
		
		// Outside the main loop only the running flag is cleared. Inside it, menu and title exits
		// clear the flag, the title exit also creates a Title task, and a quiz exit creates a Quiz
		// task and leaves s_AC_RUN set.
		if(!Core.IsMainLoop()){
			Addition_Contents_Exit();
		}
		else{
			switch(m_NEXT_MODE){
			case NEXT_MODE_AC_MENU:
				Addition_Contents_Exit();
				break;
			case NEXT_MODE_AC_TITLE:
				Addition_Contents_Exit();
				Title.Create(3, null, null);
				break;

			case NEXT_MODE_AC_QUIZ:
				Quiz.Create(1,null);
				break;
			}
		}
		return true;
	}

	//------------------------------------------------------------------------------
	// AdditionContentsエントリー関数
	public boolean OnIdle() {

		boolean bResult;
		
		// Entry returns false only from MODE_AC_SAVE once SaveSyori has finished, and the task
		// then destroys itself.
		bResult = Entry();
		
		if (!bResult) {
			DestroyTask();
			return false;
		}
		
		return true;
	}
	
	//------------------------------------------------------------------------------
	// AdditionContentsエントリー関数
	// ＭＯＤＥ遷移を行う
	public boolean Entry(){
		boolean f_end = true;

		switch( m_MODE )		{
		// Arrow cases do not fall through. Initial switches to FADEIN, and FadeAdditionContents(0)
		// is called once here, after the boards are built.
		case MODE_AC_INITIAL -> {
			Initial();
			AppDelegate_Share.getIns().FadeAdditionContents(0);
		}
		case MODE_AC_SCRIPT_INIT -> ScriptInit();
		case MODE_AC_SCRIPT_WAIT -> ScriptWait();
		case MODE_AC_BGM_LOAD    -> BgmLoad();
		case MODE_AC_FADEIN      -> Fadein();
		case MODE_AC_MAIN        -> MainSyori();
		case MODE_AC_MOVIE       -> MovieSyori();
		case MODE_AC_SPECIALEPISODE -> SpecialEpisodeSyori();
		case MODE_AC_HINT         -> SpecialEpisodeHintSyori();
		case MODE_AC_FADEOUT -> {
			// At fade count 0 the mode waits, frame after frame, for the BGM that the caller
			// stopped; break leaves the switch, so FadeoutSyori does not advance the count. Once
			// counting starts, FadeAdditionContents(1) is not called again.
			if(m_nFadeCount == 0){
				if(IsBgmPlay() == true){
					// BGM停止待ち
					break;
				}
				else{
					AppDelegate_Share.getIns().FadeAdditionContents(1);
					
				}
			}
			else if(m_nFadeCount == 1){
				
			}
			else{
				
			}
			
			// FadeoutSyori returns false on its (m_nFadeTime + 1)th call; the help window's
			// fade-out then starts and saving begins.
			if(FadeoutSyori()){
			}
			else{
				if(m_pHelpTask  != null){
				    // フェードアウト			
					m_pHelpTask.StartFadeOut();
				}
				ModeChg(MODE_AC_SAVE);
			}
		}
		case MODE_AC_SAVE -> {
			if(SaveSyori() == false){
				f_end= false;
			}
		}
		default->{}
		}

		return f_end;
	}
	
	//------------------------------------------------------------------------------
	public void ModeChg(int mode){

		// Resetting m_Rno restarts the sub-stage switch of the new mode at case 0.
		m_MODE = mode;
		m_Rno = 0;
	}
	
	//------------------------------------------------------------------------------
	public void NextModeSet(int mode){

		m_NEXT_MODE = mode;
	}
	//------------------------------------------------------------------------------
	public void BackModeSet(){

		// Cancel always leads to the title exit, which is also the only exit on which SaveSyori
		// saves.
		NextModeSet( NEXT_MODE_AC_TITLE );
	}
	
	//------------------------------------------------------------------------------
	// 初期化
	public void Initial(){

		//	初期化処理
		m_contents_max = 0;

		// The cursor starts at row 0, slot 0. AcBoardSet must run before FirstPositionSet, which
		// searches the rebuilt rows to move the cursor row.
		m_cursor.x = 0;
		m_cursor.y = 0;
		m_Scrool.x = 0;
		m_Scrool.y = 0;

		m_ribbon[0] = 0;
		m_ribbon[1] = 0;
		m_ribbon[2] = 0;

		m_fHintAlf = 0.0f;
		
		m_bQuizFalse = false;

		//	特殊エピソードクリアしているよ解禁フラグ
		if ( SpecialEpQuizOpenFlagGet(10) ) {
			// While special quiz flag 10 is set, the quiz board plays a refusal sound instead of
			// leaving the menu.
			m_bQuizFalse = true;
		}

		//	ボード生成
		AcBoardSet();

		CameraSet();

		//	フォント
		FontFrameInit();
		MakeFontFrame();

		//	フォントヒント
		FontFrameInitHint();
		MakeFontFrameHint();

		//	モードに応じてカーソルの初期位置を変更
		FirstPositionSet();

		// FadeinInit gives a 0-frame fade unless isSpVcEnd is set, so FADEIN usually passes
		// straight to MAIN on the next frame.
		FadeinInit();

		ModeChg( MODE_AC_FADEIN );
	}

	public void ScriptInit(){
		// Starts the chunk load and a save/load task (arguments 2, 10) in the same frame.
		// SCRIPT_WAIT then polls until SaveLoad reports no running task, and BgmLoad separately
		// waits for the chunk loader.
		m_pChunkLoader = ChunkLoader.Create(this);
		m_pChunkLoader.Init(systemdefine.DATA_DIR_CPK,AC_CHUNKNAME,16,0);
		SaveLoad.Create( 2,10,0, 0, null );
		ModeChg( MODE_AC_SCRIPT_WAIT );
	}

	public void ScriptWait(){
		if ( SaveLoad.SAVELOADEXITCHK() == false ){
			ModeChg( MODE_AC_BGM_LOAD );
		}
	}

	//------------------------------------------------------------------------------
	// ボード生成
	public void AcBoardSet(){
		// contents counts rows and no counts slots within a row. Every slot is reset first, so
		// boards from an earlier build never linger.
		int contents = 0;
		int no = 0;

		//	ボード全消し
		for(int i = 0; i < 4; i++){
			for(int ii = 0; ii < 23; ii++){
				m_Ac_board[i][ii].Init();
			}
		}

		//	ボーナス系
		no = 0;
		// With the movie flag, slots 0 to 8 get movies 0 to 8 and no ends at 9, so Kanan lands in
		// slot 9 and Suzune in slot 10; without the flag they start at slot 0.
		if(s_bonus_flag[AC_FLAG_MOVIE] != 0){
			no = 0;
			for ( no = 0; no < 9; no++ ) {
				m_Ac_board[contents][no].on = 1;
				m_Ac_board[contents][no].ac_no = ( no + AC_CONTENTS_MOVIE_OPEING );
			}
		}
		if(s_bonus_flag[AC_FLAG_MOVIE_KANAN] != 0){
			m_Ac_board[contents][no].on = 1;
			m_Ac_board[contents][no++].ac_no = AC_CONTENTS_MOVIE_KANAN;
		}
		if(s_bonus_flag[AC_FLAG_MOVIE_SUZUNE] != 0){
			m_Ac_board[contents][no].on = 1;
			m_Ac_board[contents][no++].ac_no = AC_CONTENTS_MOVIE_SUZUNE;
		}
		// Row 1 is skipped and stays empty after the reset. The quiz row is counted even when it
		// holds no board, so m_contents_max ends at 3 or 4.
		contents++;contents++;

		//	クイズ
		if(s_bonus_flag[AC_FLAG_QUIZ] != 0){
			// The quiz board always sits in row 2, slot 0, which FirstPositionSet relies on for a
			// quiz entry.
			m_Ac_board[contents][0].on = 1;
			m_Ac_board[contents][0].ac_no = AC_CONTENTS_QUIZ;
		}
		contents++;

		// The hint pass works on a copy, so its marker 99 never reaches the persisted flags.
		byte bonus_set_flag[] = new byte[60];
		for (int i = 0; i < 60; i++) {
			bonus_set_flag[i] = s_bonus_flag[i];
		}
		// ヒントシステム追加分
		for (int i = 0; i < AC_SPECIAL_EPISODE_MAX; i++) {
			// The offset test holds for every i here, since i + 6 runs only up to 27.
			if(i+AC_FLAG_SPECIAL_1 < AC_FLAG_SPECIAL_GET_OFFSET && s_bonus_flag[i+AC_FLAG_SPECIAL_1] != 0) {
				if(SpcialEp_HintTbl[i] == 255){
					continue;
				}
				else{
					// 前提条件のエピックがフラグが開いて無ければ
					if(s_bonus_flag[SpcialEp_HintTbl[i]+AC_FLAG_SPECIAL_1] == 0 ){
						// Example: episode 0 open, HintTbl[0] = 11 and flag 17 still 0 set
						// copy[17] = 99, which the next loop turns into a board for special 11
						// with on = 2.
						bonus_set_flag[SpcialEp_HintTbl[i]+AC_FLAG_SPECIAL_1] = 99;//ヒントで開放するエピックフラグ
					}
				}
			}
		}

		// 特殊エピソード
		no=0;
		// Boards are packed from slot 0 in scenario order with ac_no = i + 13. on is 1 for an
		// opened episode and 2 for a hint-only one; OperationDecide sends on == 1 to the episode
		// and anything else to the hint.
		for (int i = 0; i < AC_SPECIAL_EPISODE_MAX; i++) {
			if(i+AC_FLAG_SPECIAL_1 < AC_FLAG_SPECIAL_GET_OFFSET && bonus_set_flag[i+AC_FLAG_SPECIAL_1] != 0){
				if(bonus_set_flag[i+AC_FLAG_SPECIAL_1]==99){
					m_Ac_board[contents][no].on = 2;
				}
				else{
					m_Ac_board[contents][no].on = 1;
				}
				m_Ac_board[contents][no++].ac_no = ( i + AC_CONTENTS_SPECIAL_1 );
			}
		}

		//	もしも一つも項目がなかったら、段数を加算しない
		if ( no != 0 ) {
			contents++;
		}

		// Rot3DInit uses this count as a row index into ac_rot_tbl.
		m_contents_max = contents;

	}
	
	
	//------------------------------------------------------------------------------
	//	3D回転の初期化
	public void Rot3DInit(){
		// Row m_contents_max of ac_rot_tbl must exist, so the count must stay within 0 to 4. Each
		// board row starts at full alpha and sub-stage 0.
		for( int i = 0; i < 4; i++ ) {
			m_Rot[i].alf = 1.0f;
			m_Rot[i].rno = 0;
			m_Rot[i].rot = ac_rot_tbl[m_contents_max][i];
		}
	}

	//------------------------------------------------------------------------------
	//	モードに応じてカーソルの初期位置を変更
	public void FirstPositionSet(){


		// Only slot 0 of rows 0 to 2 is checked, and with several matches the last matching row
		// wins. Menu, title and special entries keep row 0.
		switch ( m_EnterMode ) {

		case ENTER_MODE_AC_MENU:
		case ENTER_MODE_AC_TITLE:
			break;
		case ENTER_MODE_AC_DOADOA:
			for(int i = 0; i < 3; i++){
				if ( m_Ac_board[i][0].ac_no == AC_CONTENTS_DOADOA ) {
					m_cursor.x = i;
				}
			}
			break;
		case ENTER_MODE_AC_QUIZ:
			for(int i = 0; i < 3; i++){
				if ( m_Ac_board[i][0].ac_no == AC_CONTENTS_QUIZ ) {
					m_cursor.x = i;
				}
			}
			break;
		case ENTER_MODE_AC_SPECIAL:

			break;
		}

		if( m_cursor.x == 0 ){
			
		}
	}


	//------------------------------------------------------------------------------
	//	フェードイン
	public void Fadein(){

		// FadeinSyori returns true while frames remain; on false the menu goes idle in
		// MODE_AC_MAIN.
		if(FadeinSyori()){
		}
		else{
			ModeChg( MODE_AC_MAIN );
		}

	}

	//------------------------------------------------------------------------------
	//	段数ごとにキャラの角度と座標を決定
	private void MainSyori(){

	}
	
	//------------------------------------------------------------------------------
	//	段数操作
	public void AcControl(){

	}

	//------------------------------------------------------------------------------
	//	指定段数に置ける、項目データを取得
	public int GetDispBoadNum(int contents){
		// Counts boards whose on is nonzero, so hint-only boards (on = 2) are included; contents
		// must be 0 to 3.
		int cnt = 0;

		for ( int i = 0; i < AC_DISP_BOARD_MAX; i++ ) {
			if ( m_Ac_board[contents][i].on != 0 ) {
				cnt++;
			}
		}

		return cnt;
	}
	
	//	指定段数の項目の表示、非表示データ取得
	public int GetDispBoad(int contents,int r){
		// Returns 0, 1 or 2 as set by AcBoardSet.
		return (m_Ac_board[contents][r].on);
	}

	
	//	指定段数の項目のナンバー取得
	public int GetTitleNo(int contents,int r){
		return (m_Ac_board[contents][r].ac_no);
	}
	
	//------------------------------------------------------------------------------
	//	決定時の効果音
	public void OperationPlaySE_Enter() {
		AppDelegate_Share.getIns().playSysSE(0);
	}
	
	//------------------------------------------------------------------------------
	public void OperationCancel(){
		//オプションがモードのときしか○－バツを受け付けません。

		if ( m_MODE == MODE_AC_MAIN ) {
			// Reached only in MODE_AC_MAIN. The BGM stop starts now because the fade-out mode
			// waits for the BGM to end before it fades.
			AppDelegate_Share.getIns().playSysSE(2);
			FadeoutInit();	//	フェードアウト
			ModeChg( MODE_AC_FADEOUT );
			BgmStop();
			BackModeSet();
		}
	}
	
	//------------------------------------------------------------------------------
	public boolean IsQuizAllClear(){
		// Reads the same flag that sets m_bQuizFalse in Initial.
		return SpecialEpQuizOpenFlagGet(10);
	}
		
	//	決定ボタンを押した時
	public void OperationDecide(int x,int y){
		//オプションがモードのときしか○－バツを受け付けません。

		if ( m_MODE == MODE_AC_MAIN ) {
			//	決定時のカーソル座標の保持
			m_cursor.x = x;
			m_cursor.y = y;
			m_cursor_back = m_cursor;

			// Reached only in MODE_AC_MAIN. The selected position is stored because the later
			// movie, episode and hint stages read the board through m_cursor; m_contents_max is 3
			// or 4 once Initial has run.
			if ( m_contents_max != 0 ) {

				switch( m_Ac_board[m_cursor.x][m_cursor.y].ac_no ){
				case AC_CONTENTS_MOVIE_OPEING:
				case AC_CONTENTS_MOVIE_11:
				case AC_CONTENTS_MOVIE_12:
				case AC_CONTENTS_MOVIE_13:
				case AC_CONTENTS_MOVIE_14:
				case AC_CONTENTS_MOVIE_15:
				case AC_CONTENTS_MOVIE_16:
				case AC_CONTENTS_MOVIE_17:
				case AC_CONTENTS_MOVIE_18:
				case AC_CONTENTS_MOVIE_KANAN:
				case AC_CONTENTS_MOVIE_SUZUNE:
					// Movie boards only switch mode. MovieInit waits for the BGM to stop and runs
					// the fade.
					AppDelegate_Share.getIns().playSysSE(0);
					BgmStop();
					FadeoutInit();	//	フェードアウト
					ModeChg( MODE_AC_MOVIE );
					break;
				case AC_CONTENTS_DOADOA:
					AppDelegate_Share.getIns().playSysSE(0);
					BgmStop();
					FadeoutInit();
					ModeChg( MODE_AC_FADEOUT );
					// Doadoa and quiz leave through the fade-out and save path; NextModeSet tells
					// OnDestroy which task to start.
					NextModeSet( NEXT_MODE_AC_DOADOA );
					break;
				case AC_CONTENTS_QUIZ:
					// While m_bQuizFalse is set, only the refusal sound plays and the mode is
					// unchanged.
					if ( m_bQuizFalse ) {
						AppDelegate_Share.getIns().playSysSE(4);
					}
					else {
						AppDelegate_Share.getIns().playSysSE(0);
						BgmStop();
						FadeoutInit();
						ModeChg( MODE_AC_FADEOUT );
						NextModeSet( NEXT_MODE_AC_QUIZ );
					}
					break;
				case AC_CONTENTS_SPECIAL_1:    case AC_CONTENTS_SPECIAL_2:
				case AC_CONTENTS_SPECIAL_3:    case AC_CONTENTS_SPECIAL_4:
				case AC_CONTENTS_SPECIAL_5:    case AC_CONTENTS_SPECIAL_6:
				case AC_CONTENTS_SPECIAL_7:    case AC_CONTENTS_SPECIAL_8:
				case AC_CONTENTS_SPECIAL_9:    case AC_CONTENTS_SPECIAL_10:
				case AC_CONTENTS_SPECIAL_11:   case AC_CONTENTS_SPECIAL_12:
				case AC_CONTENTS_SPECIAL_13:   case AC_CONTENTS_SPECIAL_14:
				case AC_CONTENTS_SPECIAL_15:   case AC_CONTENTS_SPECIAL_16:
				case AC_CONTENTS_SPECIAL_17:   case AC_CONTENTS_SPECIAL_18:
				case AC_CONTENTS_SPECIAL_19:   case AC_CONTENTS_SPECIAL_20:
				case AC_CONTENTS_SPECIAL_21:   case AC_CONTENTS_SPECIAL_22:
				{
					AppDelegate_Share.getIns().playSysSE(0);
					FadeoutInit();	// フェードアウト
					// on == 1 means the episode itself is open, so the BGM stops and the episode
					// runs. A hint board (on == 2) keeps the BGM playing and shows the hint
					// instead.
					if(m_Ac_board[m_cursor.x][m_cursor.y].on == 1)
					{
						// ヒント開放済みのため直接エピックへ
						ModeChg( MODE_AC_SPECIALEPISODE);
						FadeoutInit();
						BgmStop();
					}else{
						// ヒント未開放の場合
						ModeChg( MODE_AC_HINT);
					}
				}
				break;
				}
			}
		}

	}
	



	//	アドコンムービー再生
	public void MovieSyori(){
		// Stages: 0 fade out and start playback, 1 watch the movie, 2 fade out and clean up, 3
		// fade back into the menu.
		switch( m_Rno ){
		case 0:
			MovieInit();
			break;
		case 1:
			MovieMain();
			break;
		case 2:
			MovieFinal();
			break;
		case 3:
			MovieFadeIn();
			break;
		}
	}

	/**
	 * ムービー 
	 */
	public void MovieInit(){

		// m_nFadeCount is tested before FadeoutSyori increments it. Count 0 waits for the BGM and
		// then calls FadeAdditionContents(1), count 1 installs and hides the default GL view, and
		// count 2 shows it again, each on its own frame.
		if(m_nFadeCount == 0){

			if(IsBgmPlay() == true){
				return;
			}
			else{
				AppDelegate_Share.getIns().FadeAdditionContents(1);
			}
		}
		else if(m_nFadeCount == 1){
			AppDelegate_Share.getIns().setDefaultEAGLView();
			AppDelegate_Share.getIns().kachinaController.vwEAGL.setNeedsDisplay();
			AppDelegate_Share.getIns().kachinaController.vwEAGL.setHidden(true);
		}
		else if(m_nFadeCount == 2){
			AppDelegate_Share.getIns().kachinaController.vwEAGL.setNeedsDisplay();
			AppDelegate_Share.getIns().kachinaController.vwEAGL.setHidden(false);
		}

		// After the fade the selected board's ac_no (0 to 10) indexes movie_table directly, and
		// the returned handle is kept for the later stages.
		if(FadeoutSyori()){

		}
		else{
			AppDelegate_Share.getIns().kachinaController.InitSkipRequest();

			m_MovieNo = m_Ac_board[m_cursor.x][m_cursor.y].ac_no;
			m_iMovieHandle = CRIMovieTask.PLAY_MOVIE_CHUNK(null,movie_table[m_MovieNo].iIndex,
					movie_table[m_MovieNo].pFileName
					,0,null,0);
			m_Rno++; 
		}
	}
	
	// ムービー終了   ユーザーキャッチ
	public void OperationMovieCancel(){
		// Acts only during MovieMain (stage 1 of the movie mode); MovieMain moves on once
		// CHECK_MOVIEHANDLE no longer reports the handle.
		if(m_Rno == 1 && m_MODE == MODE_AC_MOVIE){
			CRIMovieTask.STOP_MOVIEHANDLE(m_iMovieHandle);
		}
	}
	
	public void MovieMain(){
		boolean bCancel = false;
		
		AppDelegate_Share.getIns().kachinaController.UpdateSkipRequest();
		  
		// A qualifying tap ends the movie the same way as its natural end.
		bCancel = checkTouchDisp();
		
		if(!CRIMovieTask.CHECK_MOVIEHANDLE(m_iMovieHandle) || bCancel){
			FadeoutInit();	//	フェードアウト
			m_Rno++;
		}
	}
	
	public void MovieFinal(){
		if(FadeoutSyori()){

		}
		else{
			// Cleanup runs only after the fade-out completes: the handle is destroyed and reset to
			// 0, the GL view removed, and the controller told which movie was selected last.
			CRIMovieTask.DESTROY_MOVIEHANDLE(m_iMovieHandle);
			m_iMovieHandle = 0;
			AppDelegate_Share.getIns().delDefaultEAGLView();
			
			AppDelegate_Share.getIns().FadeAdditionContents(0);
			
			AppDelegate_Share.getIns().additionController.setNowSelectContents(0, m_MovieNo);
			
			// With isSpVcEnd unset this is a 0-frame fade, so MovieFadeIn finishes on its first
			// call.
			FadeinInit();
			m_Rno++;
		}
	}
	
	public void MovieFadeIn(){
		if(FadeinSyori()){
			
		}
		else{
			// The menu BGM stopped in OperationDecide restarts here, before returning to the main
			// mode.
			BgmPlay();
			ModeChg( MODE_AC_MAIN );
		}
	}


	/**
	 * エピソード 
	 */
	public void SpecialEpisodeSyori(){
		// Stages: 0 fade out and preload, 1 wait for the load and start, 2 run until the script
		// ends, 3 fade out, 4 restore the menu, 5 final fade-in.
		switch( m_Rno ){
		case 0:
			SpecialEpisodeInit();
			break;
		case 1:
			SpecialEpisodeBgmLoadWait();
			break;
		case 2:
			SpecialEpisodeMain();
			break;
		case 3:
			SpecialEpisodeFinal();
			break;
		case 4:
			SpecialEpisodeFadeIn();
			break;
		case 5:
			SpecialEpisodeFadeIn2();
			break;
		}
	}


	//***********************************************************************/
	//	特殊エピソード
	//***********************************************************************/

	public void SpecialEpisodeInit(){

		// Continues the fade-out that OperationDecide started; the setup below runs once, when it
		// completes.
		if(FadeoutSyori()){

		}
		else{

			AppDelegate_Share.getIns().additionController.btnHidden(true);
			
			AppDelegate_Share.getIns().FadeSpecialEpisode(0);
			if(AppDelegate_Share.getIns().specialEpisodeController.vwEAGL != null)
				AppDelegate_Share.getIns().specialEpisodeController.vwEAGL.setHidden(true);

			// The scenario index is ac_no - 13: SPECIAL_10 (22) gives scenario 9.
			m_ScenarioNo = m_Ac_board[m_cursor.x][m_cursor.y].ac_no;
			m_ScenarioNo -= AC_CONTENTS_SPECIAL_1;
			// SpcialEp_BgmNo has one chunk number per scenario 0 to 21; scenario 9 gets entry 9,
			// which is 15.
			m_BgmNo = SpcialEp_BgmNo[m_ScenarioNo];

			SpecialEpisodeBgmLoad();
			m_Rno++;
		}
	}
	
	//------------------------------------------------------------------------------
	// 特殊エピックのBgmLoad
	public void SpecialEpisodeBgmLoad(){
		
		// No preload is issued for scenarios 19 and 21, or while the chunk loader has not reached
		// status 2.
		if(m_ScenarioNo != 21 && m_ScenarioNo != 19 ){
			if(m_pChunkLoader.GetStatus() == 2){
				CRIWrapper.PRELOAD_BGM_CHUNK( m_pChunkLoader, m_BgmNo, null );
			}
		}
	}
	
	//------------------------------------------------------------------------------
	public void SpecialEpisodeBgmLoadWait(){
		boolean owari = false;
		
		// Scenarios 19 and 21 proceed at once; the others wait until CHECKLOAD_BGM_CHUNK returns
		// false. The sound starts before the script display, so both begin on the same frame.
		if(m_ScenarioNo != 19 && m_ScenarioNo != 21){
			if(CRIWrapper.CHECKLOAD_BGM_CHUNK( m_pChunkLoader, m_BgmNo, null ) == false){
				owari = true;
			}
		}
		else
			owari = true;
		
		if(owari){
			
			SpcialBgmPlay();
			ScriptData.instance().DisplaySpecialEpisodeStart(m_ScenarioNo,null, true);
			
			m_Rno++;
		}
	}
	
	//------------------------------------------------------------------------------
	public void SpecialEpisodeMain(){
		// The episode view hidden in SpecialEpisodeInit is shown on the first main frame.
		if(AppDelegate_Share.getIns().specialEpisodeController.vwEAGL != null){
			if(AppDelegate_Share.getIns().specialEpisodeController.vwEAGL.hidden)
				AppDelegate_Share.getIns().specialEpisodeController.vwEAGL.setHidden(false);
		}

		// The episode sound is stopped before the fade-out starts.
		if(ScriptData.instance().IsSpecialEpisodeEnd(null)){
			SpcialBgmStop();
			FadeoutInit();	//	フェードアウト
			m_Rno++;
		}
	}
	
	//------------------------------------------------------------------------------
	public void SpecialEpisodeFinal(){
		if(FadeoutSyori()){

		}
		else{

			FadeinInit();
			// The next stage's fade-in was prepared just above; with isSpVcEnd unset it lasts 0
			// frames.
			AppDelegate_Share.getIns().specialEpisodeController.vwEAGL.setHidden(true);
			m_Rno++;
		}
	}

	public void SpecialEpisodeFadeIn() {
		if(FadeinSyori()){

		}
		else{
			// Restores the menu: hides the episode menu view, fades the episode screen, marks the
			// navigation controller, shows the buttons and restarts the menu BGM. Setting
			// isSpVcEnd before FadeinInit selects the 15-frame fade that the next stage runs.
			AppDelegate_Share.getIns().specialEpisodeController.menuView.hidden = true;
			
			AppDelegate_Share.getIns().FadeSpecialEpisode(1);

			AppDelegate_Share.getIns().navController.sEpFlg = true;
			AppDelegate_Share.getIns().additionController.btnHidden(false);

			BgmPlay();
			isSpVcEnd = true;
			FadeinInit();
			m_Rno++;
		}
	}

	/**
	 * Selects the 15-frame fade in FadeinInit; cleared when FadeinSyori finishes a fade or when
	 * SpecialEpisodeFadeIn2 returns to the main mode.
	 */
	public boolean isSpVcEnd = false;
	public void SpecialEpisodeFadeIn2() {
		// The fade does not count while the navigation controller is still in transition; after
		// that, 15 frames pass before the menu returns to MODE_AC_MAIN.
		if(!AppDelegate_Share.getIns().navController.isTrasiton()){
			if(FadeinSyori() == false){
				ModeChg( MODE_AC_MAIN );
				isSpVcEnd = false;
			}
		}
	}

	//------------------------------------------------------------------------------
	public void SpecialEpisodeHintSyori(){
		// Stages: 0 fade out and show the hint, 1 raise the alpha, 2 move on, 3 lower the alpha, 4
		// fade back into the menu.
		switch( m_Rno ){
		case 0:
			SpecialEpisodeHintInitial();
			break;
		case 1:
			SpecialEpisodeHintFadeIn();
			break;
		case 2:
			SpecialEpisodeHintMain();
			break;
		case 3:
			SpecialEpisodeHintFadeOut();
			break;
		case 4:
			SpecialEpisodeHintFinal();
			break;
		}
	}
	
	/**
	 * ヒント初期化 
	 * おまけエピソードヒント
	 * ここをtxtから文字取得して実装。
	 */
	public void SpecialEpisodeHintInitial(){
		
		// Waits for the fade that OperationDecide started; the menu BGM keeps playing through the
		// hint.
		if(FadeoutSyori()){
			
		}
		else{
			AppDelegate_Share.getIns().FadeBadEndHint(0);
			
			// リセット必要
			AllObjClear();
			m_ScenarioNo = m_Ac_board[m_cursor.x][m_cursor.y].ac_no;
			m_ScenarioNo -= AC_CONTENTS_SPECIAL_1;
			
			for(int i = 0; i < 4; i++)
			{
				for(int j = 0;j < 64;j++)
				{
					m_HintText[i][j] = ((char)0); // ヌル文字クリア
				}
			}
			
			// 外部テキストからの文字列取得
			String hintText = addition_contents_txt.ac_hint_tbl[m_ScenarioNo];
			AppDelegate_Share.getIns().FadeSpecialEpisodeHint(hintText);
 
			m_fHintAlf = 0.0f;		// フェードイン初期化
			m_Rno++;
		}
	}
	
	/**
	 * ヒントフェードイン 
	 */
	public void SpecialEpisodeHintFadeIn(){	
		// Adds 2/60 per frame, so the alpha reaches 1.0 after about 30 frames; the clamp holds it
		// at exactly 1.0.
		m_fHintAlf += 2.0f/60.0f;
		if ( m_fHintAlf >= 1.0f ) {
			m_fHintAlf = 1.0f;

			m_Rno++;
		}
		AllObjClear();
	}
	
	/**
	 * ヒントフェードアウト. 
	 */
	public void SpecialEpisodeHintFadeOut(){	
		// Mirrors the fade-in: about 30 frames down to 0, after which a fade-in is prepared for
		// the final stage.
		m_fHintAlf -= 2.0f/60.0f;
		if ( m_fHintAlf <= 0.0f ){
			m_fHintAlf = 0.0f;
			FadeinInit();
			m_Rno++;
			
		}
		AllObjClear();
	}
	
	/**
	 * ヒントフェードイン最終. 
	 */
	public void SpecialEpisodeHintFinal(){
		if(FadeinSyori()){
		}
		else{
			ModeChg( MODE_AC_MAIN );
		}
	}
	
	/**
	 * ヒント決定時 
	 */
	public void SpecialEpisodeHintMain(){
		// Advances at once to the fade-out stage; OperationHintCancel advances the same counter
		// when called during stage 2.
		m_Rno++;
	
	}

	//------------------------------------------------------------------------------
	public void OperationHintCancel(){
		if(m_Rno == 2 && m_MODE == MODE_AC_HINT){
			m_Rno++;
		}
	}

	//------------------------------------------------------------------------------
	public int GetTitleMax( int no ) {
		int r=0;
		// no must be a valid index into ac_title_tbl; r starts at 0 and is returned unchanged.
		String title = addition_contents_txt.ac_title_tbl[no];
		
		return r;
	}
	
	//------------------------------------------------------------------------------
	//	すべてのオブジェクトを非表示
	public void AllObjClear(){

		FontFrameClear();
		
		FontFrameClearHint();

	}
	
	//------------------------------------------------------------------------------
	//	フェード初期化
	public void FadeoutInit(){
		// With 15 frames, FadeoutSyori returns true for 15 calls and false on the 16th.
		m_nFadeCount = 0;
		m_nFadeTime = 15;
	}

	public boolean FadeoutSyori(){
		boolean r = true;

		PUtil.PLog_d("", "m_nFadeCount : " + m_nFadeCount + "   m_nFadeTime : " + m_nFadeTime);
		
		// Each step sets the controller's fade view alpha to count/time, from 1/15 up to 15/15.
		// When the count is reached, the alpha drops to 0 and false is returned. The null checks
		// let the count advance even without the controller.
		if ( m_nFadeCount < m_nFadeTime ) {

			m_nFadeCount++;
			if(null != AppDelegate_Share.getIns().additionController){
				AppDelegate_Share.getIns().additionController.setFadeViewTop();
				((UIView)((Addition_ContentsVC)AppDelegate_Share.getIns().additionController).fadeView).alpha = (float) m_nFadeCount / m_nFadeTime;
			}
			
			if(m_Rno == 2 && m_MODE == MODE_AC_MOVIE){
			}
		}
		else {
			if(null != AppDelegate_Share.getIns().additionController){
				((UIView)((Addition_ContentsVC)AppDelegate_Share.getIns().additionController).fadeView).alpha = 0;
			}
			
			r = false;
		}
		
		return r;
	}
		
	//------------------------------------------------------------------------------
	//	フェードイン初期化
	public void FadeinInit(){
		// 15 frames after a special episode, otherwise 0, which makes the first FadeinSyori call
		// return false.
		if(isSpVcEnd){
			m_nFadeCount = 0;
			m_nFadeTime = 15;
		}else{
			m_nFadeCount = 0;
			m_nFadeTime = 0;
		}
	}

	public boolean FadeinSyori(){
		// Only counts frames. isSpVcEnd is cleared once the count is reached, so the next
		// FadeinInit falls back to 0 frames.
		boolean r = false;

		//	キャラクターのアルファ値をあげる
		if ( m_nFadeCount < m_nFadeTime ) {
			if(isSpVcEnd){
				Addition_ContentsVC additionController = AppDelegate_Share.getIns().additionController;
			}
			
			m_nFadeCount++;	
			r = true;
		}
		else {

			isSpVcEnd = false;
			Addition_ContentsVC additionController = AppDelegate_Share.getIns().additionController;
		}
		return r;
	}

	//------------------------------------------------------------------------------
	//	フォント表示
	public void FontFrameInit(){

		m_bFont = false;
	
	}
	public void FontFrameClear(){

	}
	
	public void MakeFontFrame( ) {
	
	}

public void MakeFontPrimitive(int x,int y,int size,int col,float alf,String st){

}

	/****************************************************
		ヒント専用フォント表示
	*****************************************************/
	public void FontFrameInitHint(){
		
		m_bFontHint = false;
		
	}
	public void FontFrameClearHint(){

	}
	
	public void MakeFontFrameHint( ) {

	}

public void MakeFontPrimitiveHint(int x,int y,int size,int col,float alf,String st){

}
	/****
	 * セーブ  
	 */
	
	
	public boolean SaveSyori(){

		boolean f_end = true;

		switch( m_Rno ){
		case 0:
			// Saves only when the new-item flag is set and the exit goes to the title; any other
			// exit finishes at once. The start waits until no other save/load task runs, and the
			// flag is cleared before the save task (arguments 1, 8) is created.
			if ( s_bonus_flag[ AC_FLAG_NEW ] != 0 && m_NEXT_MODE == NEXT_MODE_AC_TITLE) {
				if ( SaveLoad.SAVELOADEXITCHK() == false ) {

					s_bonus_flag[ AC_FLAG_NEW ] = 0;

					SaveLoad.Create( 1,8,0, 0, null );
					m_Rno++;
				}
			}
			else {
				f_end = false;
			}			
			break;
		case 1:
			// Stays in this stage until the save task has finished.
			if ( SaveLoad.SAVELOADEXITCHK() == false ) {
				m_Rno++;
			}
			break;
		case 2:
			f_end = false;
			break;
		}

		return f_end;
	}

	public void BgmLoad(){
		// Nothing advances until the chunk loader reaches status 2. Stages: preload sound-effect
		// chunk 19, wait, preload the menu BGM, wait, then play it and switch to MODE_AC_INITIAL.
		// Chunk 19 is also what SpcialBgmPlay plays for scenario 19.
		if(m_pChunkLoader.GetStatus() == 2){
			switch(m_Rno){
			case 0:
				CRIWrapper.PRELOAD_SE_CHUNK(m_pChunkLoader,19,null);
				m_Rno++;
				break;
			case 1:
				if(!CRIWrapper.CHECKLOAD_AUSE_CHUNK(m_pChunkLoader,19,null))
					m_Rno++;
				break;
			case 2:
				CRIWrapper.PRELOAD_BGM(BGMCHUNK_BGM_M07_NAME);
				m_Rno++;
				break;
			case 3:
				if( CRIWrapper.CHECKLOAD_BGM( BGMCHUNK_BGM_M07_NAME ) == false ){
					BgmPlay();
					ModeChg( MODE_AC_INITIAL );
				}
				break;
			}
		}
	}
	public void BgmPlay(){
		// Volume 30, fade-in 30 and no wait, the same values the chunk BGM of a special episode
		// uses.
		int Volume = 30;
		int FadeInTime = 30;
		int Wait = 0;
		CRIWrapper.PLAY_BGM( BGMCHUNK_BGM_M07_NAME, Volume, FadeInTime, Wait );
	}
	
	public boolean IsBgmPlay(){
		// Entry and MovieInit use this check to wait until the BGM stopped by BgmStop has ended.
		return CRIWrapper.CHECK_BGM( BGMCHUNK_BGM_M07_NAME );
	}
	
	public void BgmStop(){
		int FadeOutTime = 30;
		int Wait = 0;
		CRIWrapper.STOP_BGM( BGMCHUNK_BGM_M07_NAME, FadeOutTime, Wait );
	}
	
	// 特殊エピソード再生
	public void SpcialBgmPlay(){
		// Scenario 21 plays nothing; 19 plays sound chunk 19, preloaded by BgmLoad, at volume 100;
		// every other scenario plays its chunk BGM m_BgmNo.
		if(m_ScenarioNo != 21){
			if(m_ScenarioNo == 19){
				float vol = 100.0f;
				CRIWrapper.PLAY_AUSE_CHUNK( m_pChunkLoader, 19, null,vol, 0, (float)0, 0, 0, 0, (float)0 ,2);
			}else{
				int Volume = 30;
				int FadeInTime = 30;
				int Wait = 0;
				CRIWrapper.PLAY_BGM_CHUNK( m_pChunkLoader, m_BgmNo, null, Volume, FadeInTime, Wait );
			}
		}
	}
	
	// 特殊エピソード停止
	public void SpcialBgmStop(){
		// Uses the same branches as SpcialBgmPlay, so the sound that was started is the one
		// stopped.
		if(m_ScenarioNo != 21){
			if(m_ScenarioNo == 19){
				int FadeOutTime = 30;
				CRIWrapper.STOP_AUSE_CHUNK( m_pChunkLoader, 19,FadeOutTime,0,0,2);
			}else{
				int FadeOutTime = 30;
				int Wait = 0;
				CRIWrapper.STOP_BGM_CHUNK( m_pChunkLoader, m_BgmNo, FadeOutTime, Wait );
			}
		}
	}

	//***********************************************************************/
	//	ヘルプ関係
	//***********************************************************************/
	public void HelpTaskColChg(){
	}

	// カメラ系
	public void CameraSet(){

	}

	//region: ムービーテーブル

	public static class MOVIE_DATA{	
		int iIndex;
		String pFileName;

		public MOVIE_DATA(int _iIndex,String _pFileName){
			iIndex = _iIndex;
			pFileName = _pFileName;
		}
		
		public void init() {
			iIndex = 0;
			pFileName = null;
		}
	}
	/**
	 * Each position equals a movie board's ac_no (0 to 10), and each iIndex repeats its position.
	 */
	static MOVIE_DATA movie_table[] = {
			new MOVIE_DATA( 0, "opening" ),
			new MOVIE_DATA( 1, "trailer_11" ),
			new MOVIE_DATA( 2, "trailer_12" ),
			new MOVIE_DATA( 3, "trailer_13" ),
			new MOVIE_DATA( 4, "trailer_14" ),
			new MOVIE_DATA( 5, "trailer_15" ),
			new MOVIE_DATA( 6, "trailer_16" ),
			new MOVIE_DATA( 7, "trailer_17" ),
			new MOVIE_DATA( 8, "trailer_18" ),
			new MOVIE_DATA( 9, "trailer_c01a" ),
			new MOVIE_DATA( 10, "trailer_s01a" ),
	};
	//endregion
	

	//--------------------------------------------------------------
	//指定されたポイントがタッチされたら
	public boolean checkTouchDisp(){
		PTouch.TouchData[] tDataList;
		// True only when touch slot 0 has event type 1 while slots 4 and 5 have type 0; the
		// returned array must have at least six entries.
		tDataList  = PParaboLib.GetPTouchView().getData();
		
		if(tDataList[0].eventType == 1 //押された瞬間
				&& tDataList[4].eventType == 0
				&& tDataList[5].eventType == 0){
				return true;
		}
		return false;
	}
	
	/**
	 * on is also 2 for a special episode shown only as a hint, as AcBoardSet sets it; Init returns
	 * both fields to 0.
	 */
	public static class ko_ad_board{
		public int on;							//	0:描画なし	1:描画
		public int ac_no;						//	ナンバー
		
		public void Init() {
			on = 0;
			ac_no = 0;
		}
		
		public ko_ad_board() {
			Init();
		}
	};


	//	回転情報
	public static class ko_ac_rot{
		/**
		 * Rot3DInit sets alf to 1.0, rno to 0 and rot from ac_rot_tbl.
		 */
		public float alf;						//	α
		public int rno;
		public float rot;
	}

}
