/*
 * Holds program-wide settings as static fields: compile-time feature and debug switches, texture
 * and font constants, asset directory names and UI style values. Most fields are final and are
 * fixed when the class loads. SD_ROOT_PATH, SD_APP_PATH and SOUND_ROOT_PATH are mutable and are
 * rebuilt by PDeviceInfo.SetPaths at startup. Code that reads them before then sees the initial
 * values. PFONT_BUFF_SIZE, PFONT_QUALITY, the font texture ids and TEXTURE_QUALITY are also
 * mutable.
 */
package baseSystem;

import android.graphics.Typeface;
import android.os.Environment;

import pelvinor.android428google.R;

public class PEnv {

    
    
    //======================================================================================================
    //　各機器に合わせて変化しそうな環境定義
    //======================================================================================================
    public static final float rFps = 60.0f;
    //=アクティビティ===================================================================--
    public static final boolean ACTIVITY_RESUME_ON = false;
    
    //=テクスチャ関連==================================================================--
    //使用テクスチャ数定義
    public static final int TEXTURE_MAX = 90;
    //=====================================================================
    public static final int BGIMAGE_FONT_TEXTURE_ID  = 6;//バックグラウンドDOWNLOAD
    /**
     * Fixed texture slot numbers. Together with PFONT_TEX_ID0 and PFONT_TEX_ID1 below (0 and 1),
     * they occupy slots 0, 1, 5, 6 and 7.
     */
    public static final int BGIMAGE_BACK_TEXTURE_ID  = 7;
    public static final int CRI_TEXTURE_ID  = 5;
    
    //=====================================================================
    static final int PFONT_QUALITY_BUFF_LOW=256;
    /**
     * Font buffer sizes double at each level: 256, 512, 1024.
     */
    static final int PFONT_QUALITY_BUFF_MIDDLE=512;
    static final int PFONT_QUALITY_BUFF_HIGH=1024;
    
    /**
     * Starts at the high buffer size, 1024. It is a separate field from PFONT_QUALITY, so changing
     * one does not update the other.
     */
    public static int PFONT_BUFF_SIZE=PEnv.PFONT_QUALITY_BUFF_HIGH;
    /**
     * The quality levels are 0 to 2, while the modes below are the powers of two 1, 2 and 4. The
     * two scales cannot be compared directly: high is 2 as a level but 1 as a mode.
     */
    static final int PFONT_QUALITY_FONT_LOW=0;
    static final int PFONT_QUALITY_FONT_MIDDLE=1;
    static final int PFONT_QUALITY_FONT_HIGH=2;
    
    public static final int PFONT_QUALITY_MODE_HIGH=1;
    public static final int PFONT_QUALITY_MODE_MIDDLE=2;
    public static final int PFONT_QUALITY_MODE_LOW=4;
    
    public static int PFONT_QUALITY = PEnv.PFONT_QUALITY_FONT_HIGH;
    public static int PFONT_SEG_NUM = 16;
    public static int PFONT_TEX_ID0 = 0;
    public static int PFONT_TEX_ID1 = 1;
    
    //

    public static final boolean TARGET_GOOGLE = true; //GOOGLE 版の定義
    /**
     * Final booleans, so any branch on these target switches is fixed when the code is compiled.
     */
    public static final boolean TARGET_AU = false; //KDDI 版の定義
    public static final boolean ADJUST_MESSAGE_INIT= true;
    public static final boolean ADJUST_FADE_LOGVC= true;
    public static final boolean ADJUST_FADE_SPECIAL_EPSODEVC= true;
    public static final boolean ADJUST_FADE_SPECIAL_SRTAFFROLL= true;
    

    public static final boolean SCRIPT_ANALYZE = true;
    
    public static final boolean SCRIPTDATA_ANALYZE_LOG = false;

    public static final boolean GOOGLE_LVL_DISABLE = false;
    public static final boolean IsErrorPostMail = false;
    public static final boolean DL_CONFIRM_ALWAYS = false;//状態に関わらずダウンロードをするか？
    public static final boolean DL_FLG_DBG = false;
    public static final boolean DL_FLG_DBG2 = false;
    public static final boolean DL_FLG_DBG3 = false;

    //=マネージャ作成フラグ関連==========================================================---
    public static final boolean DEBUG_MOVIE_BG_RED = false;
    public static final boolean LOGINFOVC_DRAW_PINCH_IMAGE = false;
    public static final boolean LOGINFOVC_PINCH_OFF = true;//ピンチズーム無効
    public static final int DEVMODE_OOTAKE = 0;
    public static final int DEVMODE_TAKAHASHI = 1;
    public static final int DEVMODE_HUKUDA = 2;
    public static final int DEVMODE_TAKISHITA = 3;
    /**
     * A final constant set to 0, the first of the four values above, so code that tests devMode
     * always sees that value.
     */
    public static final int devMode = DEVMODE_OOTAKE;
    public static final int UI_FONT_TYPE = 1;
    public static final boolean LAYOUT_TYOUSEI = true;
    public static final float ButtonDelayTime = 0.05f;
    //======================================================================================================
    //======================================================================================================

//▼システム全体▼
    public static final boolean SLEEP_DISABLE = true;
    public static final boolean IsErrorForceStop = false;
    public static final boolean DEBUG_STAFFROLL_SKIP = false;
//★FBMデバッグ
    public static final boolean FBMTo_DBG_FLG= false;
    
//●起動設定
    public static final boolean OPENINGMOVIE_SKIP = false;

//▼起動・UPDATE▼
    public static final boolean SAVEDATA_DEBUG_SL = false;
    public static final boolean SAVELOAD_FLG_DBG = false;
    public static final boolean DUMMY_DATASL_SLVC = false;
    public static final boolean DUMMY_TIME_CHART_CREATE = false; //チャート作成
    public static final boolean DUMMY_TIME_CHART = false; //全解放

    public static final boolean DUMYY_AUTO_MODE = false;

    public static final boolean DEBUG_NIJI_DATA = false;
    
    public static final boolean DEBUG_TAMARIA_MOVIE = false;
    
    //現在のTalkがクイズか？判定するためのフラグ
    public static final boolean DEBUG_QUIZ_FLAG = false;
    
//▼メインメニュー▼
    public static final  boolean DEBUG_LOG_CHECK_VOLUME = false;
    
    //======================================================================================================
    // 定数定義
    //======================================================================================================
    
    public static final String SOUND_LOAD_ACF = "MyCommon.acf";
    
    public static final boolean isErrerStop = false;

    
    //======================================================================================================
    // 起動時パラメータ
    //======================================================================================================
    
    public static final boolean FORCE_IMAGE_QUALITY_MIDDLE = false;

    //======================================================================================================
    //  システム変更時のフラグ変更定義
    //======================================================================================================
    //----------------------------------------------------------------
    //テスト実行関連フラグ
    public static final boolean isTest = false;
    //製品版のコンパイル時には必ずfalseにする
    public static final boolean isDevelopmentExec = false;
    public static final boolean DEFAULT_DL_RESUME = true;
    
    
    //   ログモード切替
    public static final boolean isOutLog = false;
    public static final boolean END_LIST_FLG_DBG = false;
    public static final boolean HELP_LISP_FLG_DBG = false;
    public static final boolean MAINMENU_FLG_DBG = false;
    public static final boolean SE_FLG_DBG = false;
    public static final boolean TUTORIAL_V_FLG_DBG = false;
    public static final boolean FPS_DISP = false;

    
    //======================================================================================================
    // サイズ系
    //======================================================================================================
    public static final int CRI_MOVIE_VIEW_TAG = 0x001FFFFF;
    
    public static final String CRI_MOVE_DIRECTORY = "/sbydata/pack1/mov";
    public static final String SCRIPT_DATA_DIRECTORY = "/sbydata/pack1/etc";
    /**
     * Three components, all 1.0. The array reference is final, but its elements can still be
     * changed.
     */
    public static final float[] UI_BACKGROUND_COLOR = new float[]{1.0f,1.0f,1.0f,};
    public static final float UI_BACKGROUND_ALPHA = 1.0f;
    
    /**
     * Set at class load to the default external storage path. SetPaths later replaces it with its
     * root argument plus SD_APP_PATH.
     */
    public static String SD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * Empty until SetPaths joins SD_APP_FILE_PATH, the package name and "files" into it.
     */
    public static String SD_APP_PATH = "";
    public static String SD_APP_FILE_PATH = "/Android/data";
    
    
    /**
     * Computed once when the class loads, from PFONT_QUALITY's initial value (high), which gives
     * 48. Changing PFONT_QUALITY later does not change this size.
     */
    public static final int UI_FONT_SIZE = (PEnv.PFONT_QUALITY == PFONT_QUALITY_FONT_HIGH) ? 48 : 24;
    
    /* テクスチャー関連 */
    public static final boolean isRGBA5551 = true;
    /**
     * Mutable, starting at 1, unlike the final texture switches around it.
     */
    public static int TEXTURE_QUALITY = 1;
    
    public static final int SYS_GL_TEX_NUM = 50;/* OpenGLが内部でアロケーションに使用するテクスチャ数 */
    public static final int USE_GL_VER = 2;/* 1:OpenGL_1_1 2:OpenGL_2_0 */
    
    public static final boolean DUMMY_FLOW_STSTEM_TO = false;//★タイムアウト検出デバック用
    
    /**
     * Exposes the generated resource class as a Class object, so resources can be reached through
     * this one constant.
     */
    public static final Class<?> RClasses                   = R.class;
    
    /* ▼Log */
    public static final boolean LogOutputON = false;
    
    public static final boolean DUMMY_TUTORIAL = false;

    public static final boolean DUMMY_ADDTION_CONTENTS = false;
    
    /* ▼CRI */
    public static final boolean DEBUG_CRI_LOG = false;
    public static final boolean USE_CRI_WRAPPER = true;
    public static final boolean GLTHREAD_CONTROL = true;
    public static final boolean CRI_DORP_FUNC = true;
    
    
    public static final boolean ZAP_FLG_DBG = false;

    
    public static final Typeface UI_FONT_FAMILY = Typeface.MONOSPACE; /*  Typeface.MONOSPACE or Typeface.DEFAULT */
    public static final int[] UI_FONT_COLOR = new int[]{0,0,0,};
    /**
     * Same three components as the font colour, plus a fourth value of 128.
     */
    public static final int[] UI_FONT_SHADOWCOLOR = new int[]{0,0,0,128,};
    public static final boolean UI_TOUCH_ENABLED = false;
    public static final boolean UI_HIDDEN = false;
    public static final int UI_SURPTUS_EREA = 20;
    
    public static final boolean ChARACTER_VIEW_SET_DUMMY = false;
    
    /**
     * Matches the suffix SetPaths appends to SOUND_ROOT_PATH. SetPaths writes that suffix as its
     * own literal, though, so changing this constant does not move the sound root.
     */
    public static final String SOUND_LOCAL_PATH = "/sbydata/p1/sd/";
    
    /**
     * Empty until SetPaths runs; after that it ends with a separator, ready for file names to be
     * appended.
     */
    public static String SOUND_ROOT_PATH = "";
    
    
    /**
     * File name of the download list.
     */
    public static final String DLLIST_NANE = "dllist.CSV";
    
    public static final String DOWNLOAD_NETWORK_ADR = "http://downloads.example/";
    
    /**
     * Same top-level directory that CRI_MOVE_DIRECTORY and SCRIPT_DATA_DIRECTORY begin with.
     */
    public static final String PROJECT_DIR_PATH = "/sbydata";
    
    public static final String ErrorPostMailTo                  = "******@*****.co.jp";
    
    /**
     * Final like the other switches here, so it cannot be toggled while the program runs.
     */
    public static final boolean isExitConf = true;

    public static final boolean MOVIE_SKIP_ENABLE = false;

    /**
     * Download logging switch, off by default like most of the debug flags in this class.
     */
    public static final boolean DOWNLOAD_OUTPUT_LOG = false;//★DownloadLog用スイッチ

}
