/*
 * Holds the shared constants for the menu screens: texture part indices, icon indices and
 * sound-effect names. It also holds a small cursor tracker that each instance keeps. Callers
 * request a target with Change, and Update commits it once per cycle, setting ChangeTrig only when
 * the position actually moved. Init resets the tracker and raises ChangeTrig so the first update
 * pass treats the cursor as changed. Two small nested holder classes carry sprite position and
 * texture data.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.NSObject;

public class MenuState extends NSObject {
	public static final int MENU_TEX_BLACK = 0;
	/**
	 * Both bar-background indices are offsets from MENU_TEX_BLACK: 0 + 12 = 12 and 0 + 13 = 13.
	 */
	public static final int MENU_TEX_BAR_BACK_BLACK = MENU_TEX_BLACK + 12;
	public static final int MENU_TEX_BAR_BACK_GRENN = MENU_TEX_BLACK + 13;
	
	public static final int MENU_TEX_BAR1_CENTER = 16;
	public static final int MENU_TEX_BAR1_LEFT = 15;
	public static final int MENU_TEX_BAR1_RIGHT = 17;
	
	/**
	 * This index is the same value as MENU_TEX_BAR1_CENTER; both resolve to 16.
	 */
	public static final int MENU_TEX_WHITE_LINE = 16;
	public static final int MENU_TEX_LINE = 14;
		
	/**
	 * MenuMainVC.setParam passes this index to matMenu.imgPart to draw the frame behind the alarm
	 * time.
	 */
	public static final int MENU_TEX_TIME_FRAME = 24;
		
	/**
	 * The name-plate indices 0..11 cover exactly the values held in MenuMainVC.nameHenkanTbl. For
	 * example, character ID 0 maps to 1, which is MENU_TEX_NAME_KANOH.
	 */
	public static final int MENU_TEX_NAME_ACHI     =  0;
	public static final int MENU_TEX_NAME_KANOH    =  1;
	public static final int MENU_TEX_NAME_TAMA     =  2;
	public static final int MENU_TEX_NAME_MARIA    =  3;
	public static final int MENU_TEX_NAME_OHSAWA   =  4;
	public static final int MENU_TEX_NAME_MINORIKAWA = 5;
	public static final int MENU_TEX_NAME_JACK       = 6;
	public static final int MENU_TEX_NAME_TATENO     = 7;
	public static final int MENU_TEX_NAME_SUZUNE     = 8;
	public static final int MENU_TEX_NAME_KANAN      = 9;
	public static final int MENU_TEX_NAME_EKOKICHI   = 10;
	public static final int MENU_TEX_NAME_EPILOGUE   = 11;

	
	public static final int MENU_TEX_BAR2_CENTER = 19;
	public static final int MENU_TEX_BAR2_LEFT = 18;
	public static final int MENU_TEX_BAR2_RIGHT = 20;
	public static final int MENU_TEX_BAR3_CENTER = 22;
	public static final int MENU_TEX_BAR3_LEFT = 21;
	public static final int MENU_TEX_BAR3_RIGHT = 23;

	public static final int MENU_TEX_ID_TOP = 0;
	/**
	 * The highest non-icon index in this class is 30 and the highest icon index is 40, each one
	 * below its MAX value of 31 and 41 respectively.
	 */
	public static final int MENU_TEX_ID_MAX = 31;
	public static final int MENU_TEX_ID2_TOP = 0;
	public static final int MENU_TEX_ID2_MAX = 41;
	
	
	public static final int MENU_TEX_MAINMENU        = 28;
	public static final int MENU_TEX_CONFIG          = 29;
	public static final int MENU_TEX_HINT            = 30;
	public static final int MENU_TEX_HINT_BAR2_CENTER = 27;

	// 矢印х2
	public static final int MENU_TEX_LEFT_CUR  = 25;
    public static final int MENU_TEX_RIGHT_CUR =26;

    /**
     * The icon indices run from 1 to 40 and overlap numerically with the texture indices above.
     * For example, MENU_TEX_ICON_OPERATION and MENU_TEX_TIME_FRAME are both 24.
     */
    public static final int MENU_TEX_ICON_CROSSKEY_LR      = 1;
    public static final int MENU_TEX_ICON_CROSSKEY_UD      = 2;
    public static final int MENU_TEX_ICON_CROSSKEY_ALL     = 3;
    public static final int MENU_TEX_ICON_CROSSKEY_L       = 4;
    public static final int MENU_TEX_ICON_BUTTON_CIRCLE    = 5;
    public static final int MENU_TEX_ICON_BUTTON_CROSS     = 6;
    public static final int MENU_TEX_ICON_BUTTON_TRIANGLE  = 7;
    public static final int MENU_TEX_ICON_BUTTON_SQUARE    = 8;
    public static final int MENU_TEX_ICON_BUTTON_START     = 9;
    public static final int MENU_TEX_ICON_BUTTON_SELECT    = 10;
    public static final int MENU_TEX_ICON_BUTTON_L1        = 11;
    public static final int MENU_TEX_ICON_BUTTON_R1        = 12;
    public static final int MENU_TEX_ICON_BUTTON_L2        = 13;
    public static final int MENU_TEX_ICON_BUTTON_R2        = 14;

    // 操作説明
    public static final int MENU_TEX_ICON_OPERATION      = 24;
    public static final int MENU_TEX_ICON_HELP           = 21;
    public static final int MENU_TEX_ICON_MOVE           = 22;
    public static final int MENU_TEX_ICON_OK             = 23;

    public static final int MENU_TEX_ICON_SELECT         = 19;
    public static final int MENU_TEX_ICON_DECIDE         = 17;
    public static final int MENU_TEX_ICON_REREAD         = 20;
    
    public static final int MENU_TEX_ICON_BACK           = 18;

    public static final int MENU_TEX_ICON_TIPZAPSEL      = 33;
    public static final int MENU_TEX_ICON_TIP            = 34;
    public static final int MENU_TEX_ICON_ZAP            = 35;

    // 輝度調整
    public static final int MENU_TEX_ICON_BRIGHTNESS     = 15;

    // タイムチャート
    public static final int MENU_TEX_ICON_PLAYEND        = 25;
    public static final int MENU_TEX_ICON_TIMECHART      = 26;

    // テキストログ
    public static final int MENU_TEX_ICON_TEXTLOG        = 28;

    public static final int MENU_TEX_ICON_PLAY           = 27;
    public static final int MENU_TEX_ICON_HINT           = 32;
    public static final int MENU_TEX_ICON_PLAYERSEL      = 31;

    public static final int MENU_TEX_ICON_ESTSBLISH_SET  = 30;
    public static final int MENU_TEX_ICON_ESTSBLISH_CHG  = 29;

    public static final int MENU_TEX_ICON_SEL		       = 36;

    public static final int MENU_TEX_ICON_MAIN_SCENARIO  = 37;
    public static final int MENU_TEX_ICON_BONUS_SCENARIO = 38;
    public static final int MENU_TEX_ICON_ONLY_HINT      = 39;
    public static final int MENU_TEX_ICON_SLASH          = 40; //スラッシュ

    /**
     * Plain data holder: a float screen position plus a texture index.
     */
    public static class SPRITE_INFO {
        public float posX;
        public float posY;
        public int tex_id;
    }

    public static class SPTITE_ID_EX {
        public int sprite;
        public int tiling_num;
    }
    
    
    
    // （公開用）カーソルの現在位置（＝前回レンダリングを行ったカーソル位置）
    // カーソル位置は0からスタートする。
    public int Current() {
    	// Current() changes only inside Update() or Init(), so a Change() made within a cycle does
    	// not show here until Update() runs.
    	return m_Current;
    }
    

    // （公開用）カーソルの移動先
    public int Next(){
    	return m_Next;
    }
    

    // （公開用）カーソル位置が今フレームで変化したか
    public boolean ChangeTrig(){
    	return m_ChangeTrig;
    }
    

    // （公開用）カーソルの移動先を指定する
    // インクリメントしたい場合もこの関数を使う
    public void Change( int next ) {
    	// The new position is only stored here; no bounds check is made, so callers must keep next
    	// within their menu's item count.
    	m_Next = next;
    }
    

    // （公開用）更新処理
    // Next()をCurrent()にコピーする
    public void Update(){
    	// Trace: after Init(), Current and Next are 0 and ChangeTrig is true. Change(2) followed
    	// by Update() gives Current 2 and ChangeTrig true. A second Update() with no Change gives
    	// ChangeTrig false.
    	if( m_Current != m_Next ) {     // 移動した
    		m_Current = m_Next;
    		m_ChangeTrig = true;
    	}else{							// 移動しなかった
    		m_ChangeTrig = false;
    	}	
    }

    
    // （公開用）初期化処理
    // Current(),Next()を0で初期化し、ChangeTrig()を立てる
    public MenuState Init(){
    	// Returns this, so a caller can chain the reset onto construction.
    	m_Current = 0;
    	m_Next = 0;
    	m_ChangeTrig = true;
    	
    	return this;
    }
    
    // （公開用）初期化処理
    // Current(),Next(),ChangeTrig()のすべてを引数インデックスで初期化する
    public void Init( int begin ) {
    	// Sets Current and Next to the same value, so the next Update() clears ChangeTrig unless
    	// Change() is called first. Unlike Init(), it returns nothing.
    	m_Current = m_Next = begin;
    	m_ChangeTrig = true;
    }
    
    // テクスチャとテクスチャ座標の取得
    mog_gr_structure.ko_tex4 GetNewMenuTexRect(int type){ return null; }
    mog_gr_structure.ko_tex3 GetMenuTexRect(int type){ return null; }
    int GetNameMenuTexID(int type){ return 0; }
	

    
    ///定数
    public static final String SE_MENU_SELECT = "se_system_base_02";	// メニューカーソル選択音
    /**
     * SE_MENU_ENTER, SE_MENU_TRIGGERED, SE_MENU_TRIGGER_END, SE_MENU_TRIGGER_SEL and
     * SE_CHARA_TIMECHART all name the same sound, so changing one string does not change the
     * others.
     */
    public static final String SE_MENU_ENTER = "se_system_base_01";		// メニュー決定音
    public static final String SE_MENU_OPEN = "se_system_base_04";		// メニュー展開音
    public static final String SE_MENU_ERROR = "se_system_base_05";	// メニューエラー音
    public static final String SE_MENU_CANCEL = "se_system_base_03";	// メニューキャンセル音
    public static final String SE_CHARA_ENTER = "se_system_chara_01_st";	// キャラ開始音
    public static final String SE_CHARA_SELECT = "se_system_chara_02_st";	// キャラ選択音
    public static final String SE_CHARA_CANCEL = "se_system_chara_03_st";	// キャラキャンセル音
    public static final String SE_CHARA_FIX = "se_system_chara_04_st";	// キャラ決定音
    
    public static final String SE_MENU_TRIGGERED = "se_system_base_01";	// メニュー実行音
    public static final String SE_MENU_TRIGGER_END = "se_system_base_01";	// メニュー決定音
    public static final String SE_MENU_TRIGGER_SEL = "se_system_base_01";	// メニュー決定音
    
    public static final String SE_CHARA_TIMECHART = "se_system_base_01";
    public static final String SE_CHARA_POPUP = "se_system_chara_05";
    public static final String SE_CHARA_POPUP2 = "se_system_chara_05_st";

    public static final String SE_KEEPOUT_CUT = "se_system_tape_cut";	// お蔵入りの封印カット

    // ＜内部メンバ＞
    // 現在、次のカーソル位置
    private int m_Current;
    /**
     * These fields are per instance, so each MenuState object tracks its own cursor. They start at
     * 0 and false until Init runs.
     */
    private int m_Next;
    private boolean m_ChangeTrig;

}
