/*
 * Builds and runs an interactive flowchart screen that lays story boxes out on a board of 12
 * columns by 132 rows, ordered by hour and minute, and lets the user inspect a cell or jump into a
 * scene. Create and InitWith set up the tables and start the background music loading; OnCreate
 * sets MODE_CAPTUR, and each OnIdle tick goes through Entry and GameMode, which switches on m_MODE
 * and then on the step counter m_Rno. Once the music reports loaded, InitialSyori must run its
 * passes in a fixed order: first-box lookup, route sort, board fill, time tables, then cursor
 * placement. Later passes read the board_indx, root_no and on/root_ok values that earlier passes
 * wrote onto the shared boxes. Touch handlers call the Operation* methods, which change the
 * cursor, m_MODE and m_Rno; small animation slots in m_kasoku_wk move the scroll and the ribbon
 * angles. OnDestroy then hands control to the menu or to the chosen scene according to
 * m_NEXT_MODE.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.NSNotificationCenter;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.CRIWrapper;

import gameSystem.Sample.olvcSelThumb;
import gameSystem.filesystem.Controller;
import gameSystem.include.Task;

import pelvinor.trans.GameWork;
import pelvinor.trans.TimeChart.vcTimeChart2;
import pelvinor.trans.common.KeyAssign;
import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

/**
 * A Task subclass with three lifecycle hooks. OnIdle returns false, after calling DestroyTask, on
 * the tick when Entry reports that the flow has finished; OnDestroy then runs the hand-off.
 */
public class Flow_System_To extends Task {

    private static final String LOG_TAG = Flow_System_To.class.getSimpleName();
    public static final int  DEBUG_FLOW = 0;  // ＦＬＯＷデバッグスイッチ
    public static final int  DEBUG_IF_COMMAND_NASI = 0;

    /**
     * Name of the loop that InitWith preloads, that GameMode polls in MODE_CAPTUR, and that
     * PLAY_BGM_Flow and STOP_BGM_Flow use.
     */
    public static final String   FLOW_SYSTEM_BGM_NAME = "bgm_m07";
    /**
     * BgmLoad clears this flag in InitialSyori. BgmLoadWait sets it the first time it runs, so
     * BgmPlay is reached at most once for each load.
     */
    boolean  m_BgmLoaded;

    /**
     * m_MODE values. GameMode handles CAPTUR, FLOW, HELP, SYOUSAI_FLOW and SCENEJUMP. Any other
     * value makes a tick do nothing and keeps the task alive. CAPTUR_WAIT is overwritten in the
     * same tick it is set.
     */
    public static final int  MODE_CAPTUR = (0);
    public static final int  MODE_CAPTUR_WAIT = (1);

    public static final int  MODE_INITIAL = (2);
    public static final int  MODE_MENU = (3);
    public static final int  MODE_FLOW = (4);
    public static final int  MODE_HELP = (5);
    public static final int  MODE_SYOUSAI_FLOW = (6);
    public static final int  MODE_SCENEJUMP = (7);
    public static final int  MODE_DEBUG = (8);

    /**
     * Part limits checked by the DrawPolyBox* guards against the matching m_Parts_Cnt slot.
     */
    public static final int FLOW_UP_CUR_PARTS_MAX = (2);
    public static final int FLOW_PARTS_MAX = (1);
    public static final int FLOW_PARTS3D_MAX = (300);
    public static final int FLOW_PARTS_DEBUG_MAX = (500);
    public static final int FLOW_HELP_PARTS_MAX = (5);

    public static final int  KASOKU_FLOW = (0);
    
    public static final int BATEND_BLACK_IN = 0; // バッドエンドフェードイン色・黒
    public static final int BADEND_CANCEL_ARI = (1); // 選択肢のバッドエンドキャンセル有り

    /**
     * NUM_MULTI_SP sizes m_Multisp, m_MultiSp_Cnt and multi_sp_max. NUM_3D_MULTI_SP sizes the 3D
     * arrays and multi3d_sp_max. NUM_PRIMITIVE sizes m_Parts_Cnt, and the eight
     * FLOW_PARTS_PRIMITIVE_* values below index it.
     */
    public static final int NUM_MULTI_SP = (4);
    public static final int NUM_3D_MULTI_SP = (9);   // 3D用スプライト
    public static final int NUM_GAZO_SP = (6);
    public static final int NUM_PRIMITIVE = (8);

    public static final int TEX_PARTS_RIBBON_MAX = (3);       // テクスチャのリボンのエントリ数

    public static final int TEX3D_THUMBNAIL1 = (0);
    public static final int TEX3D_THUMBNAIL2 = (1);
    public static final int TEX3D_THUMBNAIL3 = (2);
    public static final int TEX3D_THUMBNAIL4 = (3);
    public static final int TEX3D_THUMBNAIL5 = (4);
    public static final int TEX3D_FLOW_OBJ = (5);
    public static final int TEX3D_FLOW_OBJ2 = (7);
    public static final int TEX3D_FLOW_OBJ_KEEPOUT = (8); //キープアウト３ｄ
    public static final int TEX3D_FLOW_OBJ_CIRCLE = (6);

    public static final int TEX_THUMBNAIL_UP_MAX = (1);
    public static final int TEX_PARTS_MAX = (50);
    public static final int TEX_3DPARTS_MAX   = (300);      // 3Ｄ用・テクスチャエントリ数
    public static final int TEX_3DPARTS_MAX2  = (30); // 3Ｄ用・リボンテクスチャエントリ数

    public static final int TEX_THUMBNAIL_MAX = (200);

    /**
     * Indexes into m_Parts_Cnt (0 to 7). AllObjClear zeroes each slot before every redraw.
     */
    public static final int FLOW_PARTS_PRIMITIVE = (0);
    public static final int FLOW_PARTS_PRIMITIVE_MASK = (1);
    public static final int FLOW_PARTS_PRIMITIVE_UP = (2);
    public static final int FLOW_PARTS_PRIMITIVE_3D = (3);
    public static final int FLOW_PARTS_PRIMITIVE_HELP = (4);
    public static final int FLOW_PARTS_PRIMITIVE_DEBUG = (5);
    public static final int FLOW_PARTS_PRIMITIVE_HINT = (6);
    public static final int FLOW_PARTS_PRIMITIVE_UP_CUR = (7);

    // テクスチャ配列エントリ
    public static final int TEX_FLOW_OBJ = (0);
    public static final int TEX_FLOW_OBJ_UP = (1);
    public static final int TEX_FLOW_OBJ_RIBBON = (2);
    public static final int TEX_FLOW_OBJ_UP2 = (3);

    public static final int THUMBNAIL_128 = (1);

    public static final int ZENTAI_FLOW_ARI = (0);

    /**
     * Stored in m_EnterMode. The value decides where the cursor starts, whether music is handled,
     * how a scene jump is recorded and what OnDestroy creates or restores on exit.
     */
    public static final int ENTER_MODE_GAME = (0);
    public static final int ENTER_MODE_MENU = (1);
    public static final int ENTER_MODE_KYARA = (2);
    public static final int ENTER_MODE_ZAP = (3);
    public static final int ENTER_MODE_END = (4);
    public static final int ENTER_MODE_EPILOGUE = (5);

    /**
     * m_NEXT_MODE values read in OnDestroy. The field defaults to 0, so a destroy without
     * SetNextMode takes the EXIT path; DEBUG has no case there.
     */
    public static final int NEXT_MODE_EXIT = (0);
    public static final int NEXT_MODE_DEBUG = (1);
    public static final int NEXT_MODE_JUMP = (2);

    public static final String SE_FLOW_JUMP   = "se_system_3dtime_04";
    public static final String SE_FLOW_ZOOM   = "se_system_3dtime_03";
    public static final String SE_FLOW_ROT    = "se_system_3dtime_02";
    public static final String SE_FLOW_ENTER  = "se_system_3dtime_01";

    public static final String SE_FLOW_EXIT = "se_system_base_03";

    public static final String SE_FLOW_KEEPOUT_ANIM = "se_system_tapecut";
    int m_nKeepoutAnimeCnt;
    int m_nKeepoutAnimeTime;
    boolean m_bplay_keepout_se;

    /**
     * Slots in m_kasoku_wk. Slot 0 scrolls the board. KASOKU_ROT+i (slots 1 to 10) hold one ribbon
     * angle each. SEL and SYOUSAI hold the selection value and the detail scale. KASOKU_MAX is the
     * array length, so every slot number must stay below 17.
     */
    public static final int KASOKU_MAX = 17;
    public static final int KASOKU_ROT = 1;
    public static final int KASOKU_ROT1 = 2;
    public static final int KASOKU_ROT10 = 11;
    public static final int KASOKU_ROT2 = 3;
    public static final int KASOKU_ROT3 = 4;
    public static final int KASOKU_ROT4 = 5;
    public static final int KASOKU_ROT5 = 6;
    public static final int KASOKU_ROT6 = 7;
    public static final int KASOKU_ROT7 = 8;
    public static final int KASOKU_ROT8 = 9;
    public static final int KASOKU_ROT9 = 10;
    public static final int KASOKU_SEL = 12;
    public static final int KASOKU_SYOUSAI = 13;

    public static final int KASOKU_RIBBON = 14;
    public static final int KASOKU_RIBBON2 = 15;
    public static final int KASOKU_RIBBON3 = 16;

    public static final int EPILOGUE_TEST = 0;

    /**
     * The single live instance. Create replaces it, and OnDestroy clears it only when the main
     * loop is running.
     */
    static Flow_System_To lpFlow_System_To = null;

    /**
     * Debug list scroll offset. FlowDebugControl moves it in steps of 8 and never lets it rise
     * above 0.
     */
    int m_DebugScroolY;

    mog_gr_structure.ko_color m_Color;

    int flow_pos;
    int flow_rot;

    /**
     * Counter reset to 0 by AllObjClear and Test3DInit.
     */
    long m_3DSp_Cnt;
    mog_gr_structure.ko_3dline m_3dline;
    /**
     * Number of ribbon columns that take part in rotation: m_CharacterMax capped at 7. It is the
     * modulus in the rotation methods and the loop bound in IsKasokuAllRot.
     */
    int m_EpilogueRotMax;
    /**
     * Copied from Flow_Box_Make_To.GetBoxMax in InitialSyori. FlowchartFirstSort scans box numbers
     * 1 to this value minus 1, because box number 0 means "no box" throughout.
     */
    int m_FLOW_BOX_MAX;
    float m_Flow_Alf;
    float m_Keepout_Alf;
    int m_MODE;
    float m_Name_Alf;
    float m_Orange_Alf;
    int m_CurcleTime;
    /**
     * Box number of the bookmark box found by FlowZapBoxGet or FlowZapPositionSet; 0 when there is
     * none.
     */
    int m_Zap_Box_No;
    mog_gr_structure.ko_sp_sprite m_gazo3d;
    long m_gazo_no;
    long m_old_pad;
    /**
     * Scratch reference reused by nearly every method and overwritten with each GetFlowchartBox
     * call. The sort and board passes write root_no, board_indx and after_box_no through it and
     * read them back later with fresh GetFlowchartBox calls. They therefore depend on those calls
     * returning the stored box objects.
     */
    flow_structure_to.ko_flowchart_box m_pFLOWCHART_BOX;
    mog_gr_structure.ko_sp_sprite m_spOperation;
    mog_gr_structure.ko_3dobj obj3d;
    mog_gr_structure.ko_sp_multisprite[] m_Multisp3d = new mog_gr_structure.ko_sp_multisprite[NUM_3D_MULTI_SP];
    int[] m_Parts_Cnt = new int[NUM_PRIMITIVE];
    float[] m_fRot = new float[10];
    long[] m_MultiSp3d_Cnt = new long[NUM_3D_MULTI_SP];
    /**
     * Animation work slots, filled in InitWith. KasokuWorkSet starts a move and KasokuSyori
     * advances it.
     */
    mog_gr_structure.ko_kasoku[] m_kasoku_wk = new mog_gr_structure.ko_kasoku[KASOKU_MAX];

    // ストーリー番号→キャラクター番号
    public int[] story_tbl = {0, 1, 5, 4, 2, 7, 6, 8, 9, 9, 9};
    // ストーリー番号→ボード位置
    public int[] kyara_jun_tbl = {0, 1, 4, 2, 3, 5, 6, 7, 8, 9, 10};
    int[] kyara_jun_col_tbl = {0, 1, 3, 4, 2, 5, 6, 7, 8, 9, 10};
    int[] multi_sp_max = {50, 50, 3, 50};
    int[] multi3d_sp_max = {200, 200, 200, 200, 200, 300, 300, 30, 30};
    // キャラクター数ごとのリボン回転位置
    int[][] flow_rot_tbl = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 3072, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 1024, 1536, 2560, 3072, 0, 0, 0, 0, 0},
            {0, 1024, 1536, 2304, 2560, 3072, 0, 0, 0, 0},
            {0, 1024, 1536, 1792, 2304, 2560, 3072, 0, 0, 0},
            {0, 1024, 1536, 1792, 2304, 2560, 3072, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 409, 818, 1227, 1636, 2045, 2454, 2863, 3272, 3681},
    };
    String[] StoryAutoBranchLabel = {"A09A_0090_40_EPI_CHECK", "K09A_0095_44_EPI_CHECK",
            "M07A_0190_02_EPI_CHECK", "F09A_0040_48_EPI_CHECK", "O08A_0100_01_EPI_CHECK", "T09A_0190_13_EPI_CHECK",
            "J09A_0200_09_EPI_CHECK"};
    /**
     * One CONTINUE label per story for StoryKanChk, so its story argument must be 0 to 6.
     */
    Adr[] StoryKanLabel = {Adr.Wrap("A09A_0090_40_CONTINUE"), Adr.Wrap("K09A_0095_44_CONTINUE"),
            Adr.Wrap("M07A_0190_02_CONTINUE"), Adr.Wrap("F09A_0040_48_CONTINUE"), Adr.Wrap("O08A_0100_01_CONTINUE"),
            Adr.Wrap("T09A_0190_13_CONTINUE"), Adr.Wrap("J09A_0200_09_CONTINUE")};

    /**
     * Builds the instance with InitWith before create, so the tables are filled before any
     * lifecycle hook runs. The result is also reachable through GetLpFlow_System_To until
     * OnDestroy clears it.
     */
    public static Flow_System_To Create(int mode, Task pParent) {
        PUtil.PLog_d(LOG_TAG, "Create : mode == " + mode);
        lpFlow_System_To =  new Flow_System_To().InitWith(mode);
        lpFlow_System_To.create(pParent, 16384, 1);

        return lpFlow_System_To;
    }

    /**
     * Fills the per-slot objects of the fixed arrays, which start out null, and starts the music
     * preload that MODE_CAPTUR polls. It also records the entry mode, which InitialSyori and
     * OnDestroy read.
     */
    public Flow_System_To InitWith(int mode)
    {
        PUtil.PLog_d("Flow_System_To", "InitWith : mode == " + mode);
        m_Color = new mog_gr_structure.ko_color();  // 現在の色

        m_pCon1 = new Controller();
        
        int i;
        // One entry per story (12), matching the story loops that run to 12.
        for(i = 0; i < 12; i++) {// 人物時間テーブル
            m_Character_HM_TBL[i] = new flow_structure_to.ko_hm();
        }
        
        // One time entry per board row; 132 is the board depth.
        for(i = 0; i < 132; i++) {
            m_HM_TBL[i] = new flow_structure_to.ko_hm();
        }
        // One cell for each column and row. FlowBoardSet clears the cells with memClaer rather
        // than reallocating them, so these objects live as long as the task.
        for(i = 0; i < 12; i++){
            for(int j = 0; j < 132; j++){
                m_Flowchart_board[i][j] = new flow_structure_to.ko_flowchart_board();
            }
        }
        for(i = 0; i < KASOKU_MAX; i++) {// 加速ワーク
            m_kasoku_wk[i] = new mog_gr_structure.ko_kasoku();
        }
        
        // BGM先読み
        PRELOAD_BGM_Flow();

        m_EnterMode = mode;

        SetTaskName("Flow_system_to");
        return this;
    }


    public void PRELOAD_BGM_Flow() {
        CRIWrapper.PRELOAD_BGM(FLOW_SYSTEM_BGM_NAME);
    }

    public void ERRSTOP(String st)
    {
        while(true){
            
        }
    }

    /**
     * Returns null before Create and after a main-loop OnDestroy.
     */
    public static Flow_System_To GetLpFlow_System_To() { return lpFlow_System_To; }

    public void PLAY_BGM_Flow() {
        CRIWrapper.PLAY_BGM(FLOW_SYSTEM_BGM_NAME, 20.0F, 10, 0);
    }

    /**
     * Called before a scene jump in OperationFlowSyousaiDecide, so the music stops before the
     * time-chart view is popped.
     */
    public void STOP_BGM_Flow() {
        CRIWrapper.STOP_BGM(FLOW_SYSTEM_BGM_NAME, 10, 0);
    }

    // SE 決定音
    public void SE_Enter() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_ENTER);
    }


    // SE 取消し音
    public void SE_Exit() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_EXIT);
    }

    // SE リボン回転音
    public void SE_Rot() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_ROT);
    }


    // SE ズーム音
    public void SE_Zoom() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_ZOOM);
    }

    public void SE_Jump() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_JUMP);
    }   // SE ジャンプ音


    public void SE_UpDown() {
        CRIWrapper.PLAYSE_SYS("se_system_base_02");
    }


    public void SE_GuideErr() {
        CRIWrapper.PLAYSE_SYS("se_system_base_05");
    }


    public void SE_TapeCut() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_KEEPOUT_ANIM);
    }



    public int GetEnterMode() {
        return m_EnterMode;
    }

    /**
     * Set once in InitWith from the Create argument; one of the ENTER_MODE_* values.
     */
    int m_EnterMode; // フロー起動モード

    Controller m_pCon1; // コントローラー

    /**
     * Sets MODE_CAPTUR, so the first OnIdle ticks only poll the music load; InitialSyori runs once
     * loading ends.
     */
    @Override
    public boolean OnCreate()
    {
        Flow_Box_Make.FlowRun();
    
        ModeChg(MODE_CAPTUR);
        return true;
    }

    /**
     * Runs the hand-off only when Core.IsMainLoop is true. It restores the main background and
     * then branches on m_NEXT_MODE. EXIT returns to the caller that matches m_EnterMode; JUMP
     * resets the script layers so the chosen scene starts from a clean display. It then pops the
     * time-chart view and clears the singleton.
     */
    @Override
    public boolean OnDestroy() {

        if( Core.IsMainLoop() ) {

            // 本編表示ＯＮ
            HonpenDispOn();

            switch (m_NEXT_MODE) {
                case NEXT_MODE_EXIT: {
                    Flow_Box_Make.FlowExit();
                    switch (m_EnterMode) {
                        // Opening from the menu returns to a new MenuMain; ENTER_MODE_ZAP has no
                        // case, so only FlowExit runs.
                        case ENTER_MODE_MENU:
                            MenuMain.Create(null, 999, 0, 0);          // メニュー管理生成
                            break;

                        // Exit status 0 here; the JUMP path sets 1 for the same modes, which lets
                        // Flow_Box_Make_To tell a plain exit from a jump.
                        case ENTER_MODE_KYARA:
                        case ENTER_MODE_END:
                        case ENTER_MODE_EPILOGUE:
                            FadeCancel();
                            Flow_Box_Make_To.SetFlowExitStatus(0);
                            break;

                        case ENTER_MODE_GAME:
                            FadeCancel();
                            AppDelegate_Share.getIns().kachinaController.setHideenQuickView(false);
                            break;
                    }
                    break;
                }
                // SceneJumpSyori set this path after recording the target time and label, so the
                // layers are reset and redrawn before control returns.
                case NEXT_MODE_JUMP:
                    Flow_Box_Make.FlowExit();
                    ScriptTask.GetLpScriptTask().m_spObj.ResetAllLayer();
                    ScriptTask.GetLpScriptTask().m_spObj.DrawAllLayer();
                    // From the menu, the menu task is killed instead of being recreated; every
                    // other entry mode reports exit status 1.
                    if (m_EnterMode == ENTER_MODE_MENU) MenuMain.Kill();
                    else Flow_Box_Make_To.SetFlowExitStatus(1);
                    break;
            }

            // UIを削除する。
            PUtil.PLog_v("Flow_System_To", "OnDestroy  popView\u5b9e\u884c");
            // Skips a running navigation animation only while the time-chart controller exists and
            // its view is hidden, before the pop below.
            if (vcTimeChart2.postTimeChart2VC != null
                    && vcTimeChart2.postTimeChart2VC.view.hidden) {
                AppDelegate_Share.getIns().navController.animeSkip();//進行中のアニメスキップ
            }
            AppDelegate_Share.getIns().navController.popViewControllerAnimated(false);
            lpFlow_System_To = null;
        } 
    
        return true;
    }
    


    /**
     * Entry returns false only when the flow is done. DestroyTask is called in that same tick, and
     * the false return tells the task system this task is finished.
     */
    @Override
    public boolean OnIdle()
    {
        boolean bResult;
        boolean bReturnCode = true;
        
        bResult = Entry();
        if(!bResult) {
            DestroyTask();
            bReturnCode = false;
        }
        return bReturnCode;
    }

    /**
     * While the error-stop check holds, only the assertion message is shown and the task stays
     * alive, since AssartMode returns true; otherwise the normal mode machine runs.
     */
    public boolean Entry() {

        // アサート状態か？
        boolean exit_f; // フローの終わりか？
        if (Flow_Box_Make_To.FlowErrStopChk()) {
            exit_f = AssartMode();
        } else {
            // フロー
            exit_f = GameMode();
        }
    
        return exit_f;
    }


    public boolean AssartMode()
    {

        Flow_Box_Make_To.FlowAssartMessageDisp();
        return true;
    }


    int  m_Load_No;
    int  m_Load_Rno;

    // 進行状態
    int  m_Rno;


    /**
     * Returns false only through FlowSyori, FlowSyousaiSyori or FlowSceneJumpSyori. The capture
     * case and HELP keep the task alive.
     */
    public boolean GameMode() {

        boolean exit_f = true; // フローの終わりか？
    
        switch( m_MODE ) {
            // Waits while CHECKLOAD_BGM returns true. In the first tick it returns false, the
            // whole setup runs in that one tick: InitialSyori, then MODE_CAPTUR_WAIT, then
            // straight to MODE_FLOW, then the time-chart view is pushed.
            case MODE_CAPTUR: {
                // BGMの読み込みが終了か？
                if( !CRIWrapper.CHECKLOAD_BGM(FLOW_SYSTEM_BGM_NAME)) {
                    // 初期処理
                    PUtil.PLog_e("Flow_System_To", "\u8bfb\u53d6\u5b8c\u6bd5\uff01");
                    CapturSyori();

                    // フロー読み込み待ち処理
                    CapturWaitSyori();

                    // 画面切り替え
                    vcTimeChart2 vcNew = new vcTimeChart2();
                    AppDelegate_Share.getIns().setModeAnim(50);
                    AppDelegate_Share.getIns().navController.pushViewController(vcNew, false);
                    // The local reference is released after the push; the navigation controller
                    // holds the view from here on.
                    vcNew.release();
                }
            }
            break;

            case MODE_FLOW:
                exit_f = FlowSyori();
                break;
            case MODE_SYOUSAI_FLOW:
                exit_f = FlowSyousaiSyori();
                break;
            case MODE_HELP:
                HelpSyori();
                break;
            case MODE_SCENEJUMP:
                exit_f = FlowSceneJumpSyori();
                break;
        }

        return exit_f;
    }


    public void CapturSyori(){

        InitialSyori();
        ModeChg(MODE_CAPTUR_WAIT);
    }

    public void CapturWaitSyori() {

        ModeChg(MODE_FLOW);
    }

    /**
     * Key-repeat state shared by IsFlowKeyUp and IsFlowKeyDown: 1 means the next held move waits 6
     * repeat ticks, 2 means one move has just been made, 0 means every repeat tick moves.
     * InitialSyori and OperationTimeTap reset it to 1.
     */
    int  m_FlowCurHourAcross;
    int  m_FlowCurHourAcrossTime;

    /**
     * Time of the box the cursor starts on, with the hour capped at 18. m_RealAreaTime keeps the
     * uncapped value. OperationTimeTap compares row hours against m_AreaTime.h to decide whether
     * to show the going-back tutorial.
     */
    flow_structure_to.ko_hm  m_AreaTime = new flow_structure_to.ko_hm();
    flow_structure_to.ko_hm  m_RealAreaTime = new flow_structure_to.ko_hm();



    /**
     * Resets cursor, tutorial and alpha state, then builds the board. The order matters:
     * GetFirstBoxNo marks the forced route boxes; FlowchartBoxSortSyori collects the route and
     * counts characters; FlowBoardSet assigns rows and fills cells; HMTBLSet needs the rows and
     * m_EpilogueJumpOk; FlowCursorPositionSet needs board_indx.
     */
    public void InitialSyori() {
        int cnt, i;

        GameWork pGW = GameWork.instance();

        m_WiiRemocon = pGW.GetWiiRemoCon();     //コントローラの種別

        cnt = 0;

        // メニューカーソルの初期化
        m_Zap_Box_No = 0;
        m_Flowchart_cursor.x = cnt;
        m_Flowchart_cursor.y = cnt;
        m_Menu_cur = cnt;
        m_ribbon[0] = cnt;
        m_ribbon[1] = cnt;
        m_ribbon[2] = cnt;

        // チュートリアル
        m_Tutorial_Rno = cnt;               // チュートリアル処理
        m_Tutorial_Box_No = cnt;            // チュートリアルボックスno

        m_FlowCurHourAcross = 1;
        m_FlowCurHourAcrossTime = 0;
        m_FlowLRBackup_Flag = cnt;
        m_FlowLRBackup_Story = cnt;

        m_FlowLRBackup.x = cnt;
        m_FlowLRBackup.y = cnt;

        // The going-back tutorial is treated as already seen when hints are off (GetHint 0) or
        // tutorial flag 39 is set, so OperationTimeTap never starts it in those cases.
        m_bTutorial_Sakanobori = false;
        if (pGW.GetHint() == 0) m_bTutorial_Sakanobori = true;
        else if (ScriptData.instance().GetTutorialFlag(39)) m_bTutorial_Sakanobori = true;

        // エリア到達時間
        m_AreaTime.h = 0;
        m_AreaTime.m = 0;
        m_RealAreaTime.h = 0;
        m_RealAreaTime.m = 0;
    
        m_bHintMaskDisp = false;

        m_CurcleTime = 0;
    
        // Read before GetFirstBoxNo, whose sort loop runs up to m_FLOW_BOX_MAX.
        m_FLOW_BOX_MAX = Flow_Box_Make_To.GetBoxMax();
        m_Picture_Max = Flow_Box_Make_To.GetFlowPictureMax();
        m_Thumbnail_Max = Flow_Box_Make_To.GetFlowThumbnailMax();

        m_Epilogue_y_pos = 0;
        m_Epilogue_Backup_Story = 0;
    
        GetFirstBoxNo();            // ストーリー中の最初のBoxNOを取得
        FlowchartBoxSortSyori();    // フローチャートのＢＯＸソート処理

        FlowBoardSet();             // フローボード表示状態を設定
        HMTBLSet();

        FlowCursorPositionSet();    // フローカーソル位置設定
    
        for(i = 0; i < NUM_GAZO_SP; i++) {
            m_gazo_on[i] = false;
        }

        m_Flow_Alf = cnt;
        m_Name_Alf = cnt;
        m_Help_Alf = cnt;
        m_Keepout_Alf = 1.0F;
        m_Orange_Alf = 1.0F;

        m_nKeepoutAnimeCnt = 0;
        m_nKeepoutAnimeTime = 0;
        m_bplay_keepout_se = false;
    
        m_Maria = false;
        // m_Maria makes Make3DName show character 3 in place of character 2; it is set when
        // character 3 has finished its 13:00 time (780 minutes).
        if (ScriptData.instance().IsEndThisCharacterTime(3, 780/*13*60+0*/ ) ) {
            m_Maria = true;
        }
    
        // Clears m_BgmLoaded so BgmLoadWait can start the music again after a fade-in.
        BgmLoad();
    
        // Bookmark entry: places the bookmark box into its board cell before the first draw.
        if (m_EnterMode == ENTER_MODE_ZAP) {
            FlowZapBoxGet();
        }
    }

    // フローカーソル位置設定
    public void FlowCursorPositionSet() {
        int box_no;
        int story;

        int idx;                      // ボードインデックス
        int board_iti;
        char root_ok;
    
        if( m_EnterMode == ENTER_MODE_KYARA ) {
            box_no = Flow_Box_Make_To.GetFlowPositionBoxNo();
            if (box_no == 0) {
                box_no = Flow_Box_Make_To.GetNowBoxNo();
            }
        } else {
            box_no = Flow_Box_Make_To.GetNowBoxNo();
        }
    
        if (box_no == 0) return;
    
        m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        story = m_pFLOWCHART_BOX.story;
        idx = m_pFLOWCHART_BOX.board_indx;
    
        m_AreaTime.h = (short)(m_pFLOWCHART_BOX.hour);
        m_AreaTime.m = (short)(m_pFLOWCHART_BOX.min);
        m_RealAreaTime.h = (short)(m_pFLOWCHART_BOX.hour);
        m_RealAreaTime.m = (short)(m_pFLOWCHART_BOX.min);

        // Hours from 18 on are treated as 18 for m_AreaTime.
        if (m_AreaTime.h >= 18) {
            m_AreaTime.h = 18;
        }
        root_ok = m_pFLOWCHART_BOX.root_ok;
    
        // Story 10 shares column 7 with story 7.
        if (story == 10) {
            story = 7;
        }
        
        // ボード未設定のＢＯＸか？
        if (idx == 9999) {
            if( m_EnterMode == ENTER_MODE_KYARA ) {
                idx = FlowBoardLastIndxGet(story);

            } else {
                box_no = m_First_Box_No[story];
                if (box_no == 0) return;

                m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
                story = m_pFLOWCHART_BOX.story;
                idx = m_pFLOWCHART_BOX.board_indx;
            }
        }
    
        // Folded again because the fallback box from m_First_Box_No[7] is the former story-10
        // first box, so its story can be 10.
        if (story == 10) story = 7;
        board_iti = kyara_jun_tbl[story];
        m_Flowchart_cursor.x = board_iti;       // ボードＸ
        m_Flowchart_cursor.y = idx;             // ボードＹ

    }

    /**
     * CIRCLE_H is the vertical distance per board row: the scroll target is -row × 90, and
     * FlowDisp divides by -90 to get the camera row back. CIRCLE_RAD sets the depth range of
     * GetFog3d.
     */
    static float CIRCLE_RAD = 400.0F;
    static float CIRCLE_H = 90.0F;

    // ストーリー中の最初のBoxNOを取得
    public void GetFirstBoxNo() {

        FlowchartFirstSort();           // 全てのフローチャートＢＯＸを時間順ソート
        FlowchartFirstBoxNoSet();       // ストーリー、時間のBoxNo設定
    
    }

    // 全てのフローチャートＢＯＸを時間順ソート
    public void FlowchartFirstSort() {
        int  box_no;
        int  cnt;
    
        cnt = 0;
    
        // ソートワークに設定
        box_no = 1;
        while(box_no < m_FLOW_BOX_MAX) {
            m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
    
            m_pFLOWCHART_BOX.root_no = 0;
            m_pFLOWCHART_BOX.board_indx = 9999;
    
            m_Flow_box_no_sort_after[cnt++] = (short)(box_no);
            box_no++;
        }
    
        m_Flowchart_box_no_sort_after_max = cnt;
        if (m_Flowchart_box_no_sort_after_max == 0 || m_Flowchart_box_no_sort_after_max == 1) return;
    
        // 時間でソート
        FlowchartQuicSort(0,(m_Flowchart_box_no_sort_after_max-1));

    }

    /**
     * Fills the per-story first box and the per-story, per-hour first box from the time-sorted
     * list. It then moves story 10 into slot 7 and forces chosen first boxes onto the route, by
     * setting on and root_ok, according to the current game hour.
     */
    public void FlowchartFirstBoxNoSet() {
        int  box_no;
        int  i;
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();
    
        // First_Box_No
        for(i = 0; i < 12; i++) {
            m_First_Box_No[i] = 0;
        }
        // Hour_First_Box_No
        for(i = 0; i < 12; i++) {
            for(int j = 0; j < 24; j++) {
                m_Hour_First_Box_No[i][j] = 0;
            }
        }

        if (m_Flowchart_box_no_sort_after_max == 0) return;

        int story;
        // Because the list is in time order, the first entry with a matching story is that story's
        // earliest box; the inner loop breaks there.
        for( story = 0; story < 12; story++ ) {
            for( i = 0; i < m_Flowchart_box_no_sort_after_max; i++ ) {
                if( GetFlowchartBox(m_Flow_box_no_sort_after[i]).story == story ) {
                    m_First_Box_No[story] = m_Flow_box_no_sort_after[i];
                    break;
                }
            }
        }

        int hour;
    
        // 時間ごとの先頭ＢＯＸ
        for( story = 0; story < 12; story++ ) {
            // 99 never equals a real hour, so the first box of each story always starts a new hour
            // entry.
            hour = 99;

            for( i = 0; i < m_Flowchart_box_no_sort_after_max; i++ ) {
                box_no = m_Flow_box_no_sort_after[i];
                m_pFL = GetFlowchartBox(box_no);
                if( m_pFL.story != story ) continue;

                if( m_pFL.hour != hour ) {
                    hour = m_pFL.hour;
                    m_Hour_First_Box_No[story][hour] = m_Flow_box_no_sort_after[i];
                }
            }
        }
    
        // Game time is in minutes, so dividing by 60 gives the hour; for example, 780 gives 13.
        hour = ScriptData.instance().GetCurrentGameTime() / 60;
        int max;
        // max is how many stories (0 to max-1) get their first box of the current hour forced onto
        // the route: 8 in the epilogue, 2 at hour 10, 5 to 7 from hour 18 depending on JackChk and
        // TatenoChk, otherwise 5.
        if (Flow_Box_Make_To.EpilogueChk() != false) {
            max = 8;
        } else if (hour == 10) {
            max = 2;
        } else if (hour >= 18) {
            max = 5;
            if (Flow_Box_Make_To.JackChk() != false) max = 7;
            else if (Flow_Box_Make_To.TatenoChk() != false) max = 6;
        } else {
            max = 5;
        }

        // ストーリー10をストーリー7の位置へ移す
        m_First_Box_No[7] = m_First_Box_No[10];
        m_First_Box_No[10] = 0;
        for(i = 0; i < 24; i++) {
            m_Hour_First_Box_No[7][i] = m_Hour_First_Box_No[10][i];
            m_Hour_First_Box_No[10][i] = 0;
        }

    
        // In the epilogue, the first box of the story now in slot 7 is always put on the route.
        if( max == 8 && m_First_Box_No[7] != 0 ) {
            m_pFL = GetFlowchartBox(m_First_Box_No[7]);
            m_pFL.on = 1;
            m_pFL.root_ok = 1;  // ルートに入っている
        }
        // Applies only from hour 10 to hour 18. Example: at hour 12 with max 5, the first 12:xx
        // box of each of stories 0 to 4 gets on = 1 and root_ok = 1, if that story has one.
        if (hour >= 10 && 18 >= hour) {
                // The first box of that hour is forced onto the route for stories 0..max-1
                // (story 0 is skipped at hour 18).
                for(i = 0; i < max; i++) {
                    if (hour == 18 && i == 0)
                        continue;

                    if( m_Hour_First_Box_No[i][hour] != 0 ) {
                        m_pFL = GetFlowchartBox(m_Hour_First_Box_No[i][hour]);
                        m_pFL.on = 1;
                        m_pFL.root_ok = 1;  // ルートに入っている
                    }
                }
        }
    
    } 

    // フローチャートのＢＯＸソート処理（ルートに入っているＢＯＸのみ）
    public void FlowchartBoxSortSyori() {
        for (int i = 0; i < 12; i++) {
            m_Character_HM_TBL[i].h = 0;
            m_Character_HM_TBL[i].m = 0;
        }
        m_CharacterMax = 0;
        m_EpilogueRotMax = 0;
        int kan_flag = EpilogueKanChk();
        int cnt = 0;
        for (int no = 0; no < 12; no++) {
            // Slots 8 to 11 are skipped; story 10's data was moved into slot 7 by
            // FlowchartFirstBoxNoSet.
            if (no >= 8) continue;
            if (no == 7 && kan_flag == 0) break;

            int box_no = m_First_Box_No[no];
            if (box_no == 0) continue;

            m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
            // Only stories whose first box is on the route count as characters. Example: 8 such
            // stories give m_CharacterMax 8 and m_EpilogueRotMax 7. A story whose first box is off
            // the route still enters the loop below but stops at once on the root_ok check.
            if (m_pFLOWCHART_BOX.root_ok != 0) {
                m_CharacterMax++;
                m_EpilogueRotMax = m_CharacterMax;
                if (m_EpilogueRotMax >= 7) {
                    m_EpilogueRotMax = 7;
                }
            }
            int root_cnt = 0;
            while (true) {
                m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
                int chk_story;
                // Story 10 boxes are compared as 7, so the former story-10 chain held in slot 7 is
                // followed rather than cut off.
                if (m_pFLOWCHART_BOX.story == 10) {
                    chk_story = 7;
                } else {
                    chk_story = m_pFLOWCHART_BOX.story;
                }
                if (no != chk_story) {
                    break;
                }
                if (m_pFLOWCHART_BOX.root_ok == 0) {
                    PUtil.PLog_w("Flow_System_To",
                            "m_pFLOWCHART_BOX.root_ok == 0    cnt:" + cnt + "  box_no:" + box_no);
                    break;
                }
                // 登録済みのＢＯＸか？
                int chk_f = 0;
                // Linear scan of the entries taken so far. A box number seen again ends this
                // chain, so a cycle in after_box_no cannot loop for ever.
                for (int n = 0; n < cnt; n++) {
                    if (m_Flow_box_no_sort_after[n] == (short) box_no) {
                        PUtil.PLog_e("Flow_System_To",
                                "--Flow Touroku DABURI!! box[" + box_no + "] story[" + no + "]");
                        chk_f = 1;
                        break;
                    }
                }
                if (chk_f != 0) {
                    break;
                }
                m_Character_HM_TBL[no].h = (short) m_pFLOWCHART_BOX.hour;
                m_Character_HM_TBL[no].m = (short) m_pFLOWCHART_BOX.min;
                // Chain order within the story; FlowchartQuicSort uses it to break ties between
                // boxes with the same time and story.
                m_pFLOWCHART_BOX.root_no = (short) root_cnt++;
                m_Flow_box_no_sort_after[cnt++] = (short) box_no;
                // Type 2 boxes are automatic branches. zidou_bunki_chk rewrites after_box_no from
                // the script's branch label before it is followed below; the end types 5, 7, 4 and
                // 6 stop the chain instead.
                if (m_pFLOWCHART_BOX.type == 2) {
                    zidou_bunki_chk();
                } else {
                    if (m_pFLOWCHART_BOX.type == 5) {
                        PUtil.PLog_w("Flow_System_To", "flow_structure_to.FLOW_TYPE_TO_OWARI    cnt:" + cnt);
                        break;
                    }
                    if (m_pFLOWCHART_BOX.type == 7) {
                        PUtil.PLog_w("Flow_System_To", "flow_structure_to.FLOW_TYPE_TO_END    cnt:" + cnt);
                        break;
                    }
                    if (m_pFLOWCHART_BOX.type == 4) {
                        PUtil.PLog_w("Flow_System_To", "flow_structure_to.FLOW_TYPE_TO_CONTINUE    cnt:" + cnt);
                        break;
                    }
                    if (m_pFLOWCHART_BOX.type == 6) {
                        PUtil.PLog_w("Flow_System_To", "flow_structure_to.FLOW_TYPE_TO_KAN    cnt:" + cnt);
                        break;
                    }
                }
                box_no = m_pFLOWCHART_BOX.after_box_no;
                if (box_no == 0) {
                    break;
                }
            }
        }
        m_Flowchart_box_no_sort_after_max = cnt;
        PUtil.PLog_v("Flow_System_To",
                "FlowchartBoxSortSyori    m_Flowchart_box_no_sort_after_max " + m_Flowchart_box_no_sort_after_max);
        // 0 or 1 entries are already in order, so the sort is skipped.
        if (m_Flowchart_box_no_sort_after_max != 0 && m_Flowchart_box_no_sort_after_max != 1) {
            FlowchartQuicSort(0, m_Flowchart_box_no_sort_after_max - 1);
            PUtil.PLog_w("Flow_System_To", "----------------------------------------------------------------------");
            PUtil.PLog_w("Flow_System_To", "----------------------------------------------------------------------");
            PUtil.PLog_w("Flow_System_To",
                    "\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u3000\u3000FlowchartBoxSortSyori END \u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1\u25a0\u25a1");
        }
    }

    // フラグ21〜29が全て立っていれば1
    public int EpilogueKanChk() {
        return Flow_Box_Make_To.FlagGetVariable(21) != 0 && Flow_Box_Make_To.FlagGetVariable(22) != 0
                && Flow_Box_Make_To.FlagGetVariable(23) != 0 && Flow_Box_Make_To.FlagGetVariable(24) != 0
                && Flow_Box_Make_To.FlagGetVariable(25) != 0 && Flow_Box_Make_To.FlagGetVariable(26) != 0
                && Flow_Box_Make_To.FlagGetVariable(27) != 0 && Flow_Box_Make_To.FlagGetVariable(28) != 0
                && Flow_Box_Make_To.FlagGetVariable(29) != 0 ? 1 : 0;
    }

    /**
     * True when the story's CONTINUE-labelled box exists and has both on and root_ok set; a label
     * with no box gives false.
     */
    public boolean StoryKanChk(int story) {
        boolean kan = false;
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();
        int box_no = Flow_Box_Make_To.GetHashBoxNo(StoryKanLabel[story]);
        if (box_no != 0) {
            m_pFL = GetFlowchartBox(box_no);
            if (m_pFL.on != 0 && m_pFL.root_ok != 0) {
                kan = true;
            }
        }
        return kan;
    }

    // 自動分岐の次のＢＯＸを設定
    public void zidou_bunki_chk() {
        Adr st = ScriptData.instance().GetAutoBranchPageLabel(m_pFLOWCHART_BOX.label);
        if (st == null) {
            m_pFLOWCHART_BOX.after_box_no = 0;
        } else {
            FlowAfterLabelSet(st);
        }
    }

    /**
     * jump_label holds 10 slots of 34 bytes each. Slot indx is copied into a scratch Adr; for
     * example, slot 3 is bytes 102 to 135. The first slot that matches sets after_box_no,
     * choice_box_no[indx] and jump_indx from jump_box_no[indx]. With no match, after_box_no keeps
     * its old value.
     */
    public void FlowAfterLabelSet(Adr st) {
        Adr jump_label = new Adr(34);
        for (int indx = 0; indx < 10; indx++) {
            for (int j = 0; j < 34; j++) {
                jump_label.data[j] = m_pFLOWCHART_BOX.jump_label.data[indx * 34 + j];
            }
            if (Flow_Box_Make_To.StringMatch(st, jump_label)) {
                m_pFLOWCHART_BOX.after_box_no = m_pFLOWCHART_BOX.jump_box_no[indx];
                m_pFLOWCHART_BOX.choice_box_no[indx] = m_pFLOWCHART_BOX.jump_box_no[indx];
                m_pFLOWCHART_BOX.jump_indx = (char) indx;
                return;
            }
        }
    }

    // 時間・分・ストーリー・ルート順・ＢＯＸ番号順のクイックソート
    public void FlowchartQuicSort(int start, int end) {
        flow_structure_to.ko_flowchart_box m_pCenterBox = new flow_structure_to.ko_flowchart_box();
        flow_structure_to.ko_flowchart_box m_pStartBox = new flow_structure_to.ko_flowchart_box();
        flow_structure_to.ko_flowchart_box m_pEndBox = new flow_structure_to.ko_flowchart_box();
        if (start == end) return;

        // Picks the element just right of the middle; for example, start 0 and end 9 give 5, and
        // start 4 and end 5 give 5.
        int center_indx = start + 1 + (end - start) / 2;
        int start_indx = start;
        int end_indx = end;
        m_pCenterBox = GetFlowchartBox(m_Flow_box_no_sort_after[center_indx]);
        while (true) {
            // The left scan moves on while the box sorts strictly before the pivot on the five
            // keys. The right scan below moves on while the box sorts after the pivot; both scans
            // are capped at the range ends.
            while (start_indx < end) {
                m_pStartBox = GetFlowchartBox(m_Flow_box_no_sort_after[start_indx]);
                if (m_pStartBox.hour <= m_pCenterBox.hour
                        && (m_pStartBox.hour != m_pCenterBox.hour || m_pStartBox.min <= m_pCenterBox.min)
                        && (m_pStartBox.hour != m_pCenterBox.hour || m_pStartBox.min != m_pCenterBox.min
                        || m_pStartBox.story <= m_pCenterBox.story) && (m_pStartBox.hour != m_pCenterBox.hour
                        || m_pStartBox.min != m_pCenterBox.min || m_pStartBox.story != m_pCenterBox.story
                        || m_pStartBox.root_no <= m_pCenterBox.root_no) && (m_pStartBox.hour != m_pCenterBox.hour
                        || m_pStartBox.min != m_pCenterBox.min || m_pStartBox.story != m_pCenterBox.story
                        || m_pStartBox.root_no != m_pCenterBox.root_no
                        || m_pStartBox.sort_box_no < m_pCenterBox.sort_box_no)) {
                    start_indx++;
                } else {
                    break;
                }
            }
            for (; end_indx > start; end_indx--) {
                m_pEndBox = GetFlowchartBox(m_Flow_box_no_sort_after[end_indx]);
                if (m_pEndBox.hour < m_pCenterBox.hour
                        || m_pEndBox.hour == m_pCenterBox.hour && m_pEndBox.min < m_pCenterBox.min || m_pEndBox.hour
                        == m_pCenterBox.hour && m_pEndBox.min == m_pCenterBox.min
                        && m_pEndBox.story < m_pCenterBox.story || m_pEndBox.hour == m_pCenterBox.hour
                        && m_pEndBox.min == m_pCenterBox.min && m_pEndBox.story == m_pCenterBox.story
                        && m_pEndBox.root_no < m_pCenterBox.root_no || m_pEndBox.hour == m_pCenterBox.hour
                        && m_pEndBox.min == m_pCenterBox.min && m_pEndBox.story == m_pCenterBox.story
                        && m_pEndBox.root_no == m_pCenterBox.root_no
                        && m_pEndBox.sort_box_no <= m_pCenterBox.sort_box_no) {
                    break;
                }
            }
            // Once the scans meet or cross, each side holds only keys on its side of the pivot.
            // The two parts are sorted recursively, and parts of one element are skipped.
            if (start_indx >= end_indx) {
                if (start < start_indx - 1) {
                    FlowchartQuicSort(start, start_indx - 1);
                }
                if (start_indx < end) {
                    FlowchartQuicSort(start_indx, end);
                }
                return;
            }
            short tmp = (short) m_Flow_box_no_sort_after[start_indx];
            m_Flow_box_no_sort_after[start_indx] = m_Flow_box_no_sort_after[end_indx];
            m_Flow_box_no_sort_after[end_indx] = tmp;
            start_indx++;
            end_indx--;
        }
    }

    // 時間テーブルと時間ジャンプテーブルの設定
    public void HMTBLSet() {
        flow_structure_to.ko_hm hm = new flow_structure_to.ko_hm();
        int i;
        for (i = 0; i < 132; i++) {
            m_HM_TBL[i].h = 0;
            m_HM_TBL[i].m = 0;
        }
        // 99 never matches a real hour or minute, so the first sorted box always opens entry 0.
        hm.h = 99;
        hm.m = 99;
        if (m_Flowchart_box_no_sort_after_max == 0) return;

        int idx = 0;
        int f = 0;
        for (i = 0; i < m_Flowchart_box_no_sort_after_max; i++) {
            m_pFLOWCHART_BOX = GetFlowchartBox(m_Flow_box_no_sort_after[i]);
            if ((short) m_pFLOWCHART_BOX.hour != hm.h || (short) m_pFLOWCHART_BOX.min != hm.m) {
                if (m_pFLOWCHART_BOX.story == 10 && f == 0) {
                    f = 1;
                    idx += 2;
                }
                m_HM_TBL[idx].h = (short) m_pFLOWCHART_BOX.hour;
                m_HM_TBL[idx].m = (short) m_pFLOWCHART_BOX.min;
                idx++;
                hm.h = (short) m_pFLOWCHART_BOX.hour;
                hm.m = (short) m_pFLOWCHART_BOX.min;
            }
        }
        // -1 marks an hour with no row for that story.
        for (i = 0; i < 12; i++) {
            for (int j = 0; j < 24; j++) {
                m_HourJumpTbl[i][j] = -1;
            }
        }
        // For each raw story number, only visible boxes count (not type 2, disp_false 0). The
        // first box of each hour records its row.
        for (int st = 0; st < 12; st++) {
            hm.h = 99;
            int last_box_no = 0;
            int final_box_no = 0;
            for (i = 0; i < m_Flowchart_box_no_sort_after_max; i++) {
                int box_no = m_Flow_box_no_sort_after[i];
                m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
                if (m_pFLOWCHART_BOX.story == st) {
                    if (m_pFLOWCHART_BOX.type != 2 && m_pFLOWCHART_BOX.disp_false == 0) {
                        final_box_no = box_no;
                    }
                    if ((short) m_pFLOWCHART_BOX.hour != hm.h && m_pFLOWCHART_BOX.type != 2
                            && m_pFLOWCHART_BOX.disp_false == 0) {
                        last_box_no = box_no;
                        hm.h = (short) m_pFLOWCHART_BOX.hour;
                        m_HourJumpTbl[st][hm.h] = m_pFLOWCHART_BOX.board_indx;
                    }
                }
            }
            // When the last visible box is not itself the start of an hour, the hour after it also
            // points at its row. Example: hour 14 starts at row 18 and the last box, at 14:30,
            // sits on row 20, so m_HourJumpTbl[st][15] becomes 20. Epilogue-jump columns skip this
            // once all 8 characters count, except story 10.
            if ((m_EpilogueJumpOk[st] != 1 || m_CharacterMax < 8 || st == 10) && last_box_no != final_box_no) {
                m_pFLOWCHART_BOX = GetFlowchartBox(final_box_no);
                hm.h = (short) (m_pFLOWCHART_BOX.hour + 1);
                m_HourJumpTbl[st][hm.h] = m_pFLOWCHART_BOX.board_indx;
            }
        }
    }

    // フローボード表示状態を設定
    public void FlowBoardSet() {
        flow_structure_to.ko_hm hm = new flow_structure_to.ko_hm();
        int i;
        for (i = 0; i < 12; i++) {
            m_EpilogueJumpOk[i] = 0;
        }
        for (i = 0; i < 12; i++) {
            for (int j = 0; j < 132; j++) {
                m_Flowchart_board[i][j].memClaer();
            }
        }
        if (m_Flowchart_box_no_sort_after_max == 0) return;

        m_pFLOWCHART_BOX = GetFlowchartBox(m_Flow_box_no_sort_after[0]);
        int idx = 0;
        int f = 0;
        int syousai_idx = 0;
        int story = 99;
        hm.h = (short) m_pFLOWCHART_BOX.hour;
        hm.m = (short) m_pFLOWCHART_BOX.min;
        for (i = 0; i < m_Flowchart_box_no_sort_after_max; i++) {
            m_pFLOWCHART_BOX = GetFlowchartBox(m_Flow_box_no_sort_after[i]);
            if ((short) m_pFLOWCHART_BOX.hour != hm.h || (short) m_pFLOWCHART_BOX.min != hm.m) {
                hm.h = (short) m_pFLOWCHART_BOX.hour;
                hm.m = (short) m_pFLOWCHART_BOX.min;
                // The story sentinel 99 restarts the detail slots at every new time row, even for
                // the same story.
                story = 99;
                idx++;
            }
            int chk_story = m_pFLOWCHART_BOX.story;
            if (chk_story == 10) {
                chk_story = 7;
            }
            if (story != chk_story) {
                syousai_idx = 0;
                story = m_pFLOWCHART_BOX.story;
                if (story == 10) {
                    story = 7;
                    // The two-row gap appears once, before the first story-10 box; its row is kept
                    // in m_Epilogue_y_pos.
                    if (f == 0) {
                        idx += 2;
                        m_Epilogue_y_pos = idx;
                        f = 1;
                    }
                }
            }
            // Too many rows or too many boxes in one cell is reported to Flow_Box_Make_To, and the
            // pass stops. Boxes not yet reached keep board_indx 9999.
            if (idx >= 132) {
                PUtil.PLog_w("Flow_System_To", "errChk hit  -  idx >=flow_structure_to.FLOWTO_DISP_BOARD_MAX");
                Flow_Box_Make_To.FlowBoardMaxOver();
                return;
            }
            if (syousai_idx >= 6) {
                PUtil.PLog_w("Flow_System_To",
                        "errChk hit  -  syousai_idx >=flow_structure_to.FLOWTO_SYOUSAIBOX_MAX");
                Flow_Box_Make_To.FlowBoardSyousaiMaxOver();
                return;
            }
            if (6 <= 0) {
                PUtil.PLog_w("Flow_System_To", "errChk hit  -  flow_structure_to.FLOWTO_SYOUSAIBOX_MAX");
                Flow_Box_Make_To.FlowBoardZapMaxOver();
                return;
            }
            m_pFLOWCHART_BOX.board_indx = (short) idx;
            if (m_pFLOWCHART_BOX.type != 2 && m_pFLOWCHART_BOX.disp_false == 0) {
                int board_iti = kyara_jun_tbl[story];
                // 0:通常 1:栞可 2:表示しない
                int zap_ok = 0;
                // Only type 3 boxes can be bookmark points. Zap is allowed when IsEnableZapping
                // holds, and the box is left out of the cell when its tipzap needs a tip that is
                // not yet open.
                if (m_pFLOWCHART_BOX.type == 3) {
                    if (FlowZapTrueChk(m_Flow_box_no_sort_after[i])) {
                        zap_ok = 1;
                    }
                    if (m_pFLOWCHART_BOX.tipzap != 0 && !FlowTipZapShowChk(m_pFLOWCHART_BOX.label)) {
                        zap_ok = 2;
                    }
                }
                // syousai_idx moves on only for boxes actually stored, so cnt equals the number of
                // filled detail slots and box_no[0] is the cell's first visible box.
                if (zap_ok != 2) {
                    m_Flowchart_board[board_iti][idx].syousai_zap_ok[syousai_idx] = (short) zap_ok;
                    m_Flowchart_board[board_iti][idx].box_no[syousai_idx++] = m_Flow_box_no_sort_after[i];
                    m_Flowchart_board[board_iti][idx].cnt = (short) syousai_idx;
                    if (board_iti == 2 && idx == 16) {
                        PUtil.PLog_d("Flow_System_To", "FlowZapBoxGet\tsyousai_idx:" + syousai_idx);
                        PUtil.PLog_d("Flow_System_To",
                                "FlowZapBoxGet   m_Flowchart_board[board_iti][idx].box_no[0]:"
                                + m_Flowchart_board[board_iti][idx].box_no[0]);
                        PUtil.PLog_d("Flow_System_To",
                                "FlowZapBoxGet   m_Flowchart_board[board_iti][idx].box_no[0]:"
                                + m_Flowchart_board[board_iti][idx].box_no[1]);
                    }
                    if (m_pFLOWCHART_BOX.type == 3) {
                        if (m_pFLOWCHART_BOX.tipzap != 0) {
                            if (FlowTipZapShowChk(m_pFLOWCHART_BOX.label)) {
                                m_Flowchart_board[board_iti][idx].zap = 1;
                            }
                        } else {
                            m_Flowchart_board[board_iti][idx].zap = 1;
                        }
                    }
                    // Type flags: 1 choice, 4 continue (tuzuku), 5 ending with its badendno, 7
                    // story end. Type 6 also marks the whole column in m_EpilogueJumpOk, which
                    // HMTBLSet and FlowEpilogueHourJumpChk read.
                    if (m_pFLOWCHART_BOX.type == 1) {
                        m_Flowchart_board[board_iti][idx].select = 1;
                    }
                    if (m_pFLOWCHART_BOX.type == 4) {
                        m_Flowchart_board[board_iti][idx].tuzuku = 1;
                    }
                    if (m_pFLOWCHART_BOX.type == 5) {
                        m_Flowchart_board[board_iti][idx].end = 1;
                        m_Flowchart_board[board_iti][idx].badendno = m_pFLOWCHART_BOX.badendno;
                    }
                    if (m_pFLOWCHART_BOX.type == 7) {
                        m_Flowchart_board[board_iti][idx].story_end = 1;
                    }
                    if (m_pFLOWCHART_BOX.type == 6) {
                        m_EpilogueJumpOk[board_iti] = 1;
                        m_Flowchart_board[board_iti][idx].kan = 1;
                    }
                }
            }
        }
    }

    public boolean FlowTipZapShowChk(Adr label) {
        return ScriptData.instance().IsZapInTipOpen(label);
    }

    // ストーリーの最後のボードインデックスを取得
    public int FlowBoardLastIndxGet(int story) {
        int idx;
        if (story >= 12) {
            idx = 0;
        } else {
            int box_no = m_First_Box_No[story];
            if (box_no == 0) {
                idx = 0;
            } else {
                idx = GetFlowchartBox(box_no).board_indx;
                int board_iti = kyara_jun_tbl[story];
                for (int i = idx; i < 132; i++) {
                    if (m_Flowchart_board[board_iti][i].box_no[0] != 0) {
                        idx = i;
                    }
                }
            }
        }
        return idx;
    }

    /**
     * Places the cursor as FlowCursorPositionSet does, but first resets the ribbon angles. It then
     * snaps everything with time 1: ribbons turn right unless the story is 7, and the scroll moves
     * to -row × 90 (row 5 gives -450). A box number of 0 returns after only the ribbon reset.
     */
    public void FlowBoardLastIndxGet() {
        Rot3DInit();
        int box_no;
        if (m_EnterMode == ENTER_MODE_KYARA) {
            box_no = Flow_Box_Make_To.GetFlowPositionBoxNo();
            if (box_no == 0) {
                box_no = Flow_Box_Make_To.GetNowBoxNo();
            }
        } else {
            box_no = Flow_Box_Make_To.GetNowBoxNo();
        }
        if (box_no == 0) return;

        m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        int story = m_pFLOWCHART_BOX.story;
        int idx = m_pFLOWCHART_BOX.board_indx;
        m_AreaTime.h = (short) m_pFLOWCHART_BOX.hour;
        m_AreaTime.m = (short) m_pFLOWCHART_BOX.min;
        m_RealAreaTime.h = (short) m_pFLOWCHART_BOX.hour;
        m_RealAreaTime.m = (short) m_pFLOWCHART_BOX.min;
        if (m_AreaTime.h >= 18) {
            m_AreaTime.h = 18;
        }
        char root_ok = m_pFLOWCHART_BOX.root_ok;
        if (story == 10) {
            story = 7;
        }
        if (idx == 9999) {
            if (m_EnterMode == ENTER_MODE_KYARA) {
                idx = FlowBoardLastIndxGet(story);
            } else {
                box_no = m_First_Box_No[story];
                if (box_no == 0) {
                    return;
                }
                m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
                story = m_pFLOWCHART_BOX.story;
                idx = m_pFLOWCHART_BOX.board_indx;
            }
        }
        if (story == 10) {
            story = 7;
        }
        int board_iti = kyara_jun_tbl[story];
        m_Flowchart_cursor.x = board_iti;
        m_Flowchart_cursor.y = idx;
        if (story != 7) {
            FlowKasokuRotRight(1);
        }
        float next_pos = -m_Flowchart_cursor.y * CIRCLE_H;
        KasokuWorkSet(KASOKU_FLOW, 0.0F, next_pos, 0.0F, next_pos, 1, 1);
        KasokuWorkSet(KASOKU_SEL, 0.0F, 100.0F, 0.0F, 100.0F, 1, 1);
    }

    // 栞読み込み場所
    public void FlowZapBoxGet() {
        int box_no = Flow_Box_Make_To.GetNowBoxNo();
        if (box_no != 0) {
            m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        }
        box_no = Flow_Box_Make_To.GetFlowZapBoxNo();
        if (box_no == 0) return;

        m_Zap_Box_No = box_no;
        m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        int story = m_pFLOWCHART_BOX.story;
        int idx = m_pFLOWCHART_BOX.board_indx;
        if (story == 10) story = 7;
        if (idx == 9999) {
            box_no = m_First_Box_No[story];
            if (box_no == 0) {
                return;
            }
            m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
            story = m_pFLOWCHART_BOX.story;
            idx = m_pFLOWCHART_BOX.board_indx;
        }
        if (story == 10) story = 7;
        int board_iti = kyara_jun_tbl[story];
        m_pFLOWCHART_BOX = GetFlowchartBox(m_Zap_Box_No);
        if (m_pFLOWCHART_BOX.picture_no < m_Picture_Max) {
            m_Flowchart_board[board_iti][idx].box_no[0] = m_Zap_Box_No;
            if (board_iti == 2 && idx == 16) {
                PUtil.PLog_d("Flow_System_To", "FlowZapBoxGet   m_Zap_Box_No:" + m_Zap_Box_No);
            }
        }
        // Non-branch boxes are marked touched before the cell copies the flag. A type 2 box is
        // marked only afterwards, so its cell shows whatever touch value it had before.
        if (m_pFLOWCHART_BOX.type != 2) {
            m_pFLOWCHART_BOX.touch = 1;
        }
        if (m_pFLOWCHART_BOX.touch != 0) {
            m_Flowchart_board[board_iti][idx].touch = 1;
        } else {
            m_Flowchart_board[board_iti][idx].touch = 0;
        }
        if (m_pFLOWCHART_BOX.type == 2) {
            m_pFLOWCHART_BOX.touch = 1;
        }
    }

    /**
     * Moves to scene jump only once FLOW mode has reached step 3; FlowSyoriZap leaves m_Rno at 3
     * after its first tick.
     */
    public void OperationZap() {
        if (m_MODE == MODE_FLOW && m_Rno >= 3) {
            ModeChg(MODE_SCENEJUMP);
        }
    }

    // 栞の位置へカーソルを移動し、リボンを回転させる
    public void FlowZapPositionSet() {
        int in_story = 0;
        int box_no = Flow_Box_Make_To.GetNowBoxNo();
        if (box_no != 0) {
            m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
            in_story = m_pFLOWCHART_BOX.story;
            if (in_story == 10) in_story = 7;
        }
        box_no = Flow_Box_Make_To.GetFlowZapBoxNo();
        if (box_no == 0) return;

        m_Zap_Box_No = box_no;
        m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        int story = m_pFLOWCHART_BOX.story;
        int idx = m_pFLOWCHART_BOX.board_indx;
        if (story == 10) story = 7;
        if (idx == 9999) {
            box_no = m_First_Box_No[story];
            if (box_no == 0) {
                return;
            }
            m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
            story = m_pFLOWCHART_BOX.story;
            idx = m_pFLOWCHART_BOX.board_indx;
        }
        if (story == 10) story = 7;
        int in_board_iti = kyara_jun_tbl[in_story];
        int board_iti = kyara_jun_tbl[story];
        m_Flowchart_cursor.x = board_iti;
        m_Flowchart_cursor.y = idx;
        m_pFLOWCHART_BOX = GetFlowchartBox(m_Zap_Box_No);
        if (m_pFLOWCHART_BOX.picture_no < m_Picture_Max) {
            m_Flowchart_board[board_iti][idx].box_no[0] = m_Zap_Box_No;
        }
        int time = 60;
        // 回転方向 0:左 1:右
        int lr;
        if (in_board_iti <= board_iti) {
            in_board_iti = board_iti - in_board_iti;
            if (in_board_iti > m_EpilogueRotMax / 2) {
                lr = 0;
            } else {
                lr = 1;
            }
        } else {
            in_board_iti -= board_iti;
            if (in_board_iti >= m_EpilogueRotMax / 2) {
                lr = 1;
            } else {
                lr = 0;
            }
        }
        // The scroll starts from its current position, so the move continues from wherever the
        // board is.
        FlowKasokuRotZap(time, lr);
        float next_pos = -m_Flowchart_cursor.y * CIRCLE_H;
        KasokuWorkSet(KASOKU_FLOW, 0.0F, m_kasoku_wk[KASOKU_FLOW].pos.y, 0.0F, next_pos, time, 1);
        KasokuWorkSet(KASOKU_SEL, 0.0F, 0.0F, 0.0F, 100.0F, time, 1);
    }

    public boolean FlowSyori() {
        return m_EnterMode == ENTER_MODE_ZAP ? FlowSyoriZap() : FlowSyoriNormal();
    }

    /**
     * Runs only once, at step 0: hides the main display, places the bookmark and plays the jump
     * sound, leaving m_Rno at 3. Later ticks do nothing and draw nothing, and the return is always
     * true, so this mode ends only through OperationZap.
     */
    public boolean FlowSyoriZap() {
        switch (m_Rno) {
            case 0:
                HonpenDispOff();
                m_Rno++;
                m_Rno++;
                FlowZapPositionSet();
                m_Rno++;
                CRIWrapper.PLAYSE_SYS(SE_FLOW_JUMP);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Step 0 sets up the display and goes to 2. Step 2 runs the tutorials, which raise m_Rno to 3.
     * Step 3 takes input. Step 4, set by the cancel handlers, stops the music and starts the
     * fade-out. Step 5 ends the task when FadeoutSyori reports false. Steps 10 and 11 set up again
     * and fade in. The chart is drawn on every tick.
     */
    public boolean FlowSyoriNormal() {
        boolean exit_f = true;
        switch (m_Rno) {
            case 0:
                HonpenDispOff();
                m_Rno++;
                m_Flow_Alf = 1.0F;
                m_Name_Alf = 1.0F;
                m_Syousai = false;
                m_old_pad = 0L;
                m_Rno++;
                // The direct assignment decides the next step; the increments before it have no
                // effect.
                m_Rno = 2;
                break;
            case 2:
                TutorialSyori();
                break;
            case 3:
                FlowControl();
                break;
            case 4:
                BgmStop();
                FadeoutInit();
                m_Rno++;
                break;
            case 5:
                if (!FadeoutSyori()) {
                    exit_f = false;
                }
                break;
            case 10:
                m_Flow_Alf = 1.0F;
                m_Name_Alf = 1.0F;
                m_Syousai = false;
                m_old_pad = 0L;
                HonpenDispOff();
                m_Rno++;
                break;
            case 11:
                // Returns to step 2 only when FadeinSyori reports false and BgmLoadWait reports
                // true.
                if (!FadeinSyori() && BgmLoadWait()) {
                    m_Rno = 2;
                }
                break;
            default:
                break;
        }
        FlowChartDisp();
        return exit_f;
    }

    /**
     * Tutorial sub-steps. Each path ends at step 4, 12 or 22, which raises m_Rno by one and so
     * leaves step 2 for input at step 3. Tutorial 10 is shown once, keyed on first-time flag 10.
     * Path 20 (tutorial 45) runs when all to-be-continued items are enabled. Tutorials 11 and 13
     * guide the user to a fixed box; steps 10 to 12 show tutorial 39, started by OperationTimeTap.
     */
    public void TutorialSyori() {
        switch (m_Tutorial_Rno) {
            case 0:
                if (!ScriptData.instance().GetExecFirstTimeFlag(10)) {
                    Tutorial.Create(10, null);
                    ScriptData.instance().SetExecFirstTimeFlag(10);
                    m_Tutorial_Rno++;
                    break;
                }
                m_Tutorial_Rno = 2;
                break;
            case 1:
                if (!Tutorial.TutorialStatusChk()) {
                    m_Tutorial_Box_No = 0;
                    m_Tutorial_Rno++;
                }
                break;
            case 2:
                if (TutorialToBeConrinued()) {
                    m_Tutorial_Rno = 20;
                    break;
                }
                if (TutorialAkiKanouEnd()) {
                    m_Tutorial_Box_No = 0;
                    m_Tutorial_Rno = 4;
                    break;
                }
                if (TutorialAti()) {
                    PUtil.PLog_w("Flow_Sysytem_To",
                            "\u6559\u7a0b\u5904\u7406\u8d77\u52a8\u3000\u3000\u4e9a\u667a\uff01");
                    Tutorial.Create(11, null);
                    NSNotificationCenter.defaultCenter().postNotificationName("notifyTutorialAti", this);
                } else {
                    if (!TutorialKanou()) {
                        m_Tutorial_Box_No = 0;
                        m_Tutorial_Rno = 4;
                        break;
                    }
                    PUtil.PLog_w("Flow_Sysytem_To",
                            "\u6559\u7a0b\u5904\u7406\u8d77\u52a8\u3000\u3000\u52a0\u7eb3\uff01");
                    Tutorial.Create(13, null);
                    NSNotificationCenter.defaultCenter().postNotificationName("notifyTutorialKanou", this);
                }
                m_Tutorial_Rno++;
                break;
            case 3:
                if (!Tutorial.TutorialStatusChk()) {
                    m_Tutorial_Box_No = 0;
                    // The message number tells which guide ran: 11 or 13 selects the box the user
                    // must now pick, and that first-time flag is set so it is not offered again.
                    int msg_no = Tutorial.GetTutorialRunMsgNo();
                    if (msg_no == 11) {
                        GetAtiYuudouBoxno();
                        ScriptData.instance().SetExecFirstTimeFlag(11);
                    } else if (msg_no == 13) {
                        GetKanouYuudouBoxno();
                        ScriptData.instance().SetExecFirstTimeFlag(13);
                    }
                    m_Tutorial_Rno++;
                }
                break;
            case 4:
                m_Rno++;
                break;
            case 10:
                Tutorial.Create(39, null);
                m_Tutorial_Rno++;
                break;
            case 11:
                if (!Tutorial.TutorialStatusChk()) {
                    // Restarts the animations that OperationTimeTap froze while tutorial 39 was on
                    // screen.
                    m_bKasokuFalse = false;
                    m_Tutorial_Rno++;
                }
                break;
            case 12:
                m_Rno++;
                break;
            case 20:
                Tutorial.Create(45, null);
                m_Tutorial_Rno++;
                break;
            case 21:
                if (!Tutorial.TutorialStatusChk()) {
                    m_Tutorial_Rno++;
                }
                break;
            case 22:
                m_Rno++;
                break;
            default:
                break;
        }
    }

    /**
     * Requires hints on, tutorial 11 not yet done and flag 32 set.
     */
    public boolean TutorialAti() {
        GameWork pGW = GameWork.instance();
        return pGW.GetHint() != 0 && !ScriptData.instance().GetTutorialFlag(11)
                && Flow_Box_Make_To.FlagGetVariable(32) != 0;
    }

    public boolean TutorialKanou() {
        GameWork pGW = GameWork.instance();
        return pGW.GetHint() != 0 && !ScriptData.instance().GetTutorialFlag(13)
                && Flow_Box_Make_To.FlagGetVariable(32) != 0;
    }

    /**
     * True once both guided tutorials, 11 and 13, are done; step 2 then skips them.
     */
    public boolean TutorialAkiKanouEnd() {
        return ScriptData.instance().GetTutorialFlag(11) && ScriptData.instance().GetTutorialFlag(13);
    }

    public boolean TutorialToBeConrinued() {
        return ScriptData.instance().IsEnableAllToBeCon();
    }

    /**
     * Setting m_Tutorial_Box_No locks input: IsTutorialBox rejects every other box and the cancel
     * handlers refuse to exit until it is cleared.
     */
    public void GetAtiYuudouBoxno() {
        m_Tutorial_Box_No = Flow_Box_Make_To.GetHashBoxNo(Adr.Wrap("K01A_0120_02_RESTART"));
    }

    public void GetKanouYuudouBoxno() {
        m_Tutorial_Box_No = Flow_Box_Make_To.GetHashBoxNo(Adr.Wrap("A01A_0040_03_RESTART"));
    }

    /**
     * Input is ignored while a message window is open.
     */
    public boolean FlowControl() {
        if (!MsgDisp.MsgDispStatusChk()) {
            FlowCursorMove3d();
            HelpTask1ColChg();
        }
        return true;
    }

    /**
     * Unguarded cancel. With a tutorial box pending it only plays the error sound; in epilogue
     * entry it does nothing; otherwise it records an exit and jumps to step 4 to fade out.
     */
    public void OperationCancel() {
        if (m_Tutorial_Box_No != 0) {
            CRIWrapper.PLAYSE_SYS("se_system_base_05");
        } else if (m_EnterMode != ENTER_MODE_EPILOGUE) {
            CRIWrapper.PLAYSE_SYS(SE_FLOW_EXIT);
            SetNextMode(NEXT_MODE_EXIT);
            m_Rno = 4;
        }
    }

    public void OperationTimeChartHelp() {
        ModeChg(MODE_HELP);
        MakeOperationSprite();
    }

    int  m_Menu_cur;
    
    // 決定ボタン
    public void OperationDecide(){

        if (IsKasoku(KASOKU_FLOW)) return;

        // 加速中ならキャンセル出来ない様にする
        if (IsKasoku(KASOKU_SEL)) return;

        // すべての回転リボンもチェック
        if (IsKasokuAllRot()) return;
    
        FlowSyousaiInit();
    
        // Opens the detail view only when the cursor cell has boxes and, with a tutorial pending,
        // the first box is the guided one.
        if (GetFlowSyousaiCnt() != 0 && IsTutorialBox() != false) {
            SceneJumpFlowZoom();

            ModeChg(MODE_SYOUSAI_FLOW);
        }
    }

    /**
     * Slides the board sideways from x 0 to -325 over 30 ticks, keeping its current scroll y.
     */
    public void SceneJumpFlowZoom() {
    
        float next_pos = m_kasoku_wk[KASOKU_FLOW].pos.y;

        KasokuWorkSet(KASOKU_FLOW,     // 加速番号（対象）
                0.0F,        // Xの初期位置
                next_pos,    // Yの初期位置
                -325.0F,     // Xの移動先
                next_pos,    // Yの移動先
                30,          // 加速時間
                1);
    }

    // 実際に次に進むべきポジション
    public int GetNextStoryPosition() {
        int down_indx,up_indx; // 下カーソル、上カーソル
        int max;

        if( m_FlowLRBackup_Flag == 1 ) {
            if (m_Flowchart_board[m_Flowchart_cursor.x][m_FlowLRBackup.y].box_no[0] != 0) {
                return m_FlowLRBackup.y;
            }
        } else {
            if (m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].box_no[0] != 0) {
                return m_Flowchart_cursor.y;
            }
        }


        //-----------------------------
        // 下への道を探す
        //-----------------------------
        max = 132;

        int cnt;
        if( m_FlowLRBackup_Flag == 1 ) cnt = m_FlowLRBackup.y;
        else cnt = m_Flowchart_cursor.y;
        down_indx = -1;

        int down_cnt;       // 下カウント
        down_cnt = 0;
        while (true) {
            down_cnt++;
            if(++cnt >= max) break;
            if (m_Flowchart_board[m_Flowchart_cursor.x][cnt].box_no[0] != 0) {  
                down_indx = cnt;
                break;
            }
        }

        //-----------------------------
        // 上への道を探す
        //-----------------------------
        if( m_FlowLRBackup_Flag == 1 ) cnt = m_FlowLRBackup.y;
        else cnt = m_Flowchart_cursor.y;
        up_indx = -1;

        int up_cnt;         // 上カウント
        up_cnt = 0;
        while (true) {
            up_cnt++;
            if(--cnt < 0) break;
            if (m_Flowchart_board[m_Flowchart_cursor.x][cnt].box_no[0] != 0) {  
                up_indx = cnt;
                break;
            }
        }
    
        // 近い方を優先
        if( up_indx == -1 && down_indx == -1 ) return -1;
        
        if( up_indx == -1 ) return down_indx;
        if( down_indx == -1 ) return up_indx;
        if( up_cnt <= down_cnt ) return up_indx;
    
        return down_indx; 
    }

    // フローＢＯＸ取得
    public int GetFlowCursorBoxNo() {

        // Returns 0 for an empty cell.
        return (m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].box_no[0]);
    }

    /**
     * Board row at the camera: scroll y -450 gives row 5.
     */
    int  m_Camera_YPos;
    /**
     * Every redraw zeroes all part counters first, so each tick builds its draw lists from
     * scratch.
     */
    public void FlowChartDisp() {

        // バッファ全消去
        AllObjClear();
    
        FlowDisp();
    }

    // フロー基本表示
    public void FlowDisp() {

        // カメラ描画位置
        m_Camera_YPos = (int)(m_kasoku_wk[KASOKU_FLOW].pos.y / -90.0F);

        FlowBackDisp();

        FlowUpDisp();

        FlowLineDisp3d();

        FlowBoxDisp3d();

        // タイム描画
        FlowTimeDisp3d();
    }


    int  m_Picture_Max;
    int  m_Thumbnail_Max;

    /**
     * Number of boxes stored in the cursor cell by FlowBoardSet (0 to 6).
     */
    public int GetFlowSyousaiCnt() {

        return (m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].cnt);
    }

    /**
     * フロー詳細システム
     */

    int  m_Syousai_cur;                 // 詳細カーソル
    int  m_Syousai_cur_old;

    int  m_Syousai_Max;
    /**
     * Compact copy of the cursor cell's non-zero box numbers; m_Syousai_cur indexes it.
     */
    int  m_Syousai_Box_No[] = new int[6];
    int  m_Syousai_Zap_Ok[] = new int[6];   // 1 = 栞
    /**
     * Mode that detail step 2 switches to, set by the detail cancel and decide handlers.
     */
    int  m_MODE_NEX;
    int  m_time;

    // フロー詳細処理初期化
    public void FlowSyousaiInit() {
        m_Syousai_cur = 0;
        m_Syousai_Alf = 0;              // 半透明変数
        m_Mask_Alf = 0;
        m_gazo_scale = 0.7F;
        m_Syousai_Max = 0;              // 詳細・最大値
        int  i;

        for(i = 0; i < 6; i++) {
             m_Syousai_Box_No[i] = 0;
        }
        for(i = 0; i < 6; i++){     
            int  box_no = m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].box_no[i];

            if (box_no != 0) {
                m_Syousai_Zap_Ok[m_Syousai_Max] = m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].syousai_zap_ok[i];

                m_Syousai_Box_No[m_Syousai_Max++] = box_no;
            }
        }
    
        m_Syousai_cur = GetFlowSyousaiIndx();

        // サイズ加速
        KasokuWorkSet(KASOKU_SYOUSAI, 0,m_gazo_scale,0,m_gazo_scale,1,1);

        m_Syousai_cur_old = -1; 

        m_gazo_no = -1L;

    }

    int  m_Tutorial_Box_No;
    
    public int GetFlowSyousaiIndx(){
        
        return 0;
    }
    
    // フロー（詳細）
    public boolean FlowSyousaiSyori() {

        boolean exit_f; // フローの終わりか？
        exit_f =  true;
    
        switch( m_Rno ) {
            case 0: 
                m_Rno = 1;
                m_Syousai = true;
                if(CursorBadEnd()){
                    HelpTask2ColChg();
                }else{
                    HelpTask2ColChg();
                }
                m_Name_Alf = 0;
                break;
            case 1:

                exit_f = FlowSyousaiControl();
                break;
            case 2:
                switch( m_MODE_NEX ) {
                    case MODE_FLOW:
                        ModeChg(MODE_FLOW);
                        break;
                    case MODE_SCENEJUMP:
                        ModeChg(MODE_SCENEJUMP);
                        break;
                }
                break;
            case 10:   // デバッグ
            case 20:   // デバッグ
                FlowDebugControl();
                break;

            case 100:
                FlowBadEndHintDispInit();
                break;
            case 101:
                FlowBadEndHintDispWait();
                break;
            case 102:
                FlowBadEndHintMsgDispDispWait();
                break;
        }

        return exit_f;
    }


    /**
     * Returns true in every case; selections come in through the OperationFlowSyousai* handlers,
     * not through polling here.
     */
    public boolean FlowSyousaiControl() {

        if( MsgDisp.MsgDispStatusChk() ) {
        }
        return true;
    }

    // フロー詳細システム：キャンセルボタン
    public void OperationSyosaiCancel(){
        if (KeyAssign.IsTriggerGK(5)) {
            m_Name_Alf = 1.0F;
            m_MODE_NEX = MODE_FLOW;
            m_Rno = 2;
        }
    }

    // フロー詳細システム：決定ボタン
    public void OperationSyosaiDecide() {
        if (KeyAssign.IsTriggerGK(4)) {
            if (IsJumpBoxBadEnd()) {
                if (CursorBadEnd()) {
                    m_Rno = 100;
                }
            } else {
                m_MODE_NEX = MODE_SCENEJUMP;
                m_Rno = 2;
            }
        }
    }

    public void OperationSyosai(int pos) {
        m_Syousai_cur = pos;
        if (CursorBadEnd()) {
            HelpTask2ColChg();
        } else {
            HelpTask2ColChg();
        }
    }

    /**
     * フローバッドエンドヒント表示
     */

    public void FlowBadEndHintDispInit() {

        if( SaveLoad.SAVELOADEXITCHK() ) return;
    
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();

        int box_no = m_Syousai_Box_No[m_Syousai_cur];
        m_pFL = GetFlowchartBox(box_no);
        int end_no = m_pFL.badendno;

        if( end_no < 65 ) {
            AppDelegate_Share.getIns().FadeBadEndHint(BATEND_BLACK_IN);
            ScriptData.instance().DisplayHintStart(end_no-1, null);
        } else {
            MsgDisp.Create(15, 0, null);
        }
        m_bHintMaskDisp = true;
        m_Rno++;
    }




    /**
     * For hint endings, returns to step 1 once the hint reports finished; for message endings,
     * moves to step 102, which waits for the message window to close.
     */
    public void FlowBadEndHintDispWait() {

        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();

        int box_no = m_Syousai_Box_No[m_Syousai_cur];
        m_pFL = GetFlowchartBox(box_no);
        int end_no = m_pFL.badendno;
    
        boolean owari = false;
        if( end_no < 65 ) {
            if (ScriptData.instance().IsDisplayHintEnd(null) == true) owari = true;
        } else {
            m_Rno++;
        }
    
        if( owari == true ) {
            m_bHintMaskDisp = false;
            m_Rno = 1;
        }
    
    }



    public void FlowBadEndHintMsgDispDispWait() {

        if( !MsgDisp.MsgDispStatusChk() ) {
            m_bHintMaskDisp = false;
            m_Rno = 1;
        }
    }



    /**
     * Key 5 leaves the debug view. At step 10, key 4 enters the scroll view at 20 and resets the
     * offset. At step 20, held keys scroll by 8 per tick, and the offset never rises above 0.
     */
    public void FlowDebugControl() {

        if( KeyAssign.IsTriggerGK(5) ) {
            m_Rno = 1;
        } else if( (m_Rno==10) && KeyAssign.IsTriggerGK(4) ) {
            m_Rno = 20;

            m_DebugScroolY = 0;
        } else if( m_Rno==20 ) {
            if( KeyAssign.IsPressGK(0) ) {
                m_DebugScroolY += 8;
                if (m_DebugScroolY >= 0) m_DebugScroolY = 0;
            } else if( KeyAssign.IsPressGK(1) ) {
                m_DebugScroolY -= 8;
            }
        }
    }

    /**
     * Steps below 10 and the hint steps 100 to 102 draw the normal chart; the debug steps clear
     * all objects and draw the debug view.
     */
    public void FlowChartSyousaiDisp() {

        if ( (m_Rno< 10) || (m_Rno== 100) || (m_Rno== 101) || (m_Rno== 102) ) {  // 通常表示
            FlowChartDisp();

            // フロー詳細の表示
            FlowSyousaiDisp();
        } else {  // デバッグ表示
            AllObjClear();
            FlowDebugDisp();
        }
    }

    public void FlowSyousaiDisp(){
    }

    public void FlowDebugDisp() {
    }

    public void FlowDebugSyousaiDisp() {
    }

    public void FlowDebugRootDisp() {
    }


    /**
     * In its first tick this stops music, records the target (the bookmark in ZAP entry, otherwise
     * the selected detail box) with SceneJumpSyori, and returns false, so OnIdle destroys the task
     * and OnDestroy takes the jump path. m_Rno is raised first, so any later tick only redraws.
     */
    public boolean FlowSceneJumpSyori() {

        switch( m_Rno ) {
            case 0:
                m_time = 0;

                BgmAllStop();
                m_Rno++;
                //**************************
                // シーンジャンプ
                //**************************
                int box_no;
                if( m_EnterMode == ENTER_MODE_ZAP ) {
                    box_no = Flow_Box_Make_To.GetFlowZapBoxNo();
                } else {
                    box_no = m_Syousai_Box_No[m_Syousai_cur];
                }
                SceneJumpSyori(box_no);		// シーンジャンプ引数設定処理
                return false;
            default:
                if( (m_EnterMode==ENTER_MODE_ZAP) || (!m_Syousai) ) FlowChartDisp();
                return true;
        }
    }



    /**
     * Any end-type box (ending 5, continue 4, story end 7 or kan 6) counts here, so the detail
     * view refuses to jump to it directly.
     */
    public boolean IsJumpBoxBadEnd() {
       if (IsJumpBoxAti1805() != false) return true;
    
       flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();

       int box_no = m_Syousai_Box_No[m_Syousai_cur];
       m_pFL = GetFlowchartBox(box_no);

       if( (m_pFL.type==5) ||
               (m_pFL.type==4) ||
               (m_pFL.type==7) ||
               (m_pFL.type==6) ) {
            return true;
       }else {
           return false;
       }
    }
    
    /**
     * Same end types, except that type 5 counts only for story 10.
     */
    public boolean IsBoxBadEnd(int box_no) {
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();
        m_pFL = GetFlowchartBox(box_no);
        if( (m_pFL.type==5 && m_pFL.story == 10) ||
                (m_pFL.type==4) ||
                (m_pFL.type==7) ||
                (m_pFL.type==6) ) return true;
        return false;
    }

    // バッドエンドか否か
    public boolean CursorBadEnd() {
        
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();

        int box_no = m_Syousai_Box_No[m_Syousai_cur];
        m_pFL = GetFlowchartBox(box_no);

        if( (m_pFL.type==5) && (m_pFL.badendno != 0) )
            return true;

        return false;
    }


    /**
     * True unless a guided tutorial box is set and the selected detail box is a different one.
     */
    public boolean IsTutorialBox() {

        boolean tutorial_ok;

        tutorial_ok = true;

        if( m_Tutorial_Box_No != 0 ) {
            int box_no = m_Syousai_Box_No[m_Syousai_cur];

            if (m_Tutorial_Box_No != box_no) {
                tutorial_ok = false;
            }
        }

        return tutorial_ok;
    }

    /**
     * Tutorial sub-step read by TutorialSyori; OperationTimeTap sets it to 10.
     */
    int  m_Tutorial_Rno;
    /**
     * Once true, the going-back tutorial is never started again for this task.
     */
    boolean  m_bTutorial_Sakanobori;



    public void HelpTask1ColChg() {

        if( m_Tutorial_Box_No != 0 ) {
            int box_no = m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].box_no[0];
            if (m_Tutorial_Box_No == box_no) {
            }
        }
    }

    public void HelpTask2ColChg() {

        if (!CursorBadEnd()) {
            IsJumpBoxBadEnd();
        }
    }

    public boolean IsJumpBoxAti1805() {
        int box_no;

        box_no = m_Syousai_Box_No[m_Syousai_cur];
        return IsAti1805(box_no);

    }

    public boolean IsAti1805(int box_no) {
        return false;
    }


    float  test_rot_now;
    float  test_rot_next;


    /**
     * Fades the help in by 0.033 per tick (31 ticks to reach 1), waits for key 5, then fades out
     * and returns to MODE_FLOW, redrawing the chart under the help each tick.
     */
    public void HelpSyori() {

        switch( m_Rno ) {
            case 0: // ヘルプ出現
                m_Help_Alf += 0.033F;
                if( m_Help_Alf >= 1.0F ) {
                    m_Help_Alf = 1.0F;
                    m_Rno = 1;
                }
                break;
            case 1:
                HelpControl();
                break;
            case 2: // ヘルプ消去
                m_Help_Alf -= 0.033F;
                if( m_Help_Alf <= 0 ) {
                    m_Help_Alf = 0;
                    ModeChg(MODE_FLOW);
                }
                break;
        }

        FlowChartDisp();

        // ヘルプ描画
        FlowHelpDisp();
    }

    public void HelpControl() {

        if( KeyAssign.IsTriggerGK(5) ) {
            m_Rno = 2;
        }
    }


    public void FlowHelpDisp() {

        OperationSpriteAlfSet();
    }

    public flow_structure_to.ko_flowchart_box GetFlowchartBox(int no) {

        return Flow_Box_Make_To.GetFlowchartBox(no);
    }



    /**
     * Resets m_Rno because the step counter is shared by all modes; each mode starts again from
     * its step 0.
     */
    public void ModeChg( int mode ) {

        m_MODE = mode;
        m_Rno = 0;
    }

    public void SetNextMode(int mode) {
        m_NEXT_MODE = mode;
    }

    int m_NEXT_MODE;

    /**
     * Gives the chosen branch index of a choice box (type 1) when Flow_Box_Make_To accepts its
     * after_box_no as one of its choices, otherwise -1.
     */
    public int GetSelectBoxIndx( int box_no ) {
        int indx;
        int choice_box_no;

        indx = -1;

        m_pFLOWCHART_BOX = GetFlowchartBox( box_no );
        if( m_pFLOWCHART_BOX.type == 1 ) {
            choice_box_no = m_pFLOWCHART_BOX.after_box_no;
            if( Flow_Box_Make_To.ChioceBoxChk(box_no, choice_box_no) ) {
                indx = m_pFLOWCHART_BOX.jump_indx;
            }
        }

        return indx;
    }

    /**
     * True for a choice (type 1) or automatic branch (type 2) box whose indx slot holds a box
     * number.
     */
    public boolean ChoiceBoxChk( int box_no, int indx ){

        m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        if( (m_pFLOWCHART_BOX.type == 1) &&
                (m_pFLOWCHART_BOX.choice_box_no[indx] != 0) ) return true;

        if( (m_pFLOWCHART_BOX.type == 2) &&
                (m_pFLOWCHART_BOX.choice_box_no[indx] != 0) ) return true;

        return false;
    }


    public boolean FlowZapTrueChk(int box_no){
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();

        m_pFL = GetFlowchartBox(box_no);
        return ScriptData.instance().IsEnableZapping(m_pFL.label);
    }

    /**
     * Marks the jump for OnDestroy and records the target hour and minute. Character, ending and
     * epilogue entries only store the label and story for Flow_Box_Make_To; other entries reset
     * the script page to that label straight away.
     */
    public void SceneJumpSyori(int box_no){

        SetNextMode(NEXT_MODE_JUMP);


        m_pFLOWCHART_BOX = GetFlowchartBox(box_no);
        Flow_Box_Make_To.SetFlowJumpHour( (short)m_pFLOWCHART_BOX.hour );
        Flow_Box_Make_To.SetFlowJumpMin( (short)m_pFLOWCHART_BOX.min );
        Flow_Box_Make_To.SceneJumpInit();

        int scenario_no;
        scenario_no = ScriptData.instance().GetScriptNum( m_pFLOWCHART_BOX.label );
        if( (m_EnterMode == ENTER_MODE_KYARA) || 
                (m_EnterMode == ENTER_MODE_END) ||
                (m_EnterMode == ENTER_MODE_EPILOGUE)) {
            Flow_Box_Make_To.SetFlowJumpLabel( m_pFLOWCHART_BOX.label );
            Flow_Box_Make_To.SetFlowJumpKyaraNo( m_pFLOWCHART_BOX.story );

        } else {
            ScriptData.instance().ResetPage( scenario_no,m_pFLOWCHART_BOX.label, true );
        }
    }
    
    // カメラ操作
    public void CameraSet(){            // カメラセット
        m_spCamera_bool = true;
    }

    public void CameraSetDown() {            // カメラセット

        m_spCameraDown_bool = true;
    }
    
    public void Camera3DSet() { }
    /**
     * Each call flips the flag; two calls restore it.
     */
    public void CameraChg() {       // カメラチェンジ（切り替え）
        if(m_spCamera_bool)  m_spCamera_bool = false;
        else  m_spCamera_bool = true;
    }

    public void CameraChgDown() {        // カメラチェンジ（切り替え）

        if(m_spCameraDown_bool)  m_spCameraDown_bool = false;
        else  m_spCameraDown_bool = true;
    }

    public void CameraChg3d() {       // カメラチェンジ３Ｄ（切り替え）
        if( m_3dCamera_bool )  m_3dCamera_bool = false;
        else m_3dCamera_bool = true;
    }

    // 明るさだけ変化
    public void ColBrightSet( float c ) {

        m_Color.r *= c;
        m_Color.g *= c;
        m_Color.b *= c;
    }

    /**
     * Turns 0-255 channel values into 0-1; for example, 51 becomes 0.2.
     */
    public void ColSet(float r, float g, float b){

        m_Color.r = r/255.0F;
        m_Color.g = g/255.0F;
        m_Color.b = b/255.0F;
    }

    // 色番号を指定して色を設定
    public void SetColor(int col){

        switch(col){
            case 0: // 白
                ColSet(255.0F,255.0F,255.0F);
                break;
            case 1:
                ColSet(1.0F,1.0F,1.0F);
                break;
            case 2:
                ColSet(244.0F,160.0F,189.0F);
                break;
            case 3:
                ColSet(51.0F,51.0F,51.0F);
                break;
            case 4:
                ColSet(122.0F,138.0F,153.0F);
                break;
            case 5:
                ColSet(255.0F,0.0F,0.0F);
                break;
            case 6:
                ColSet(0.0F,255.0F,0.0F);
                break;
            case 7:
                ColSet(255.0F,255.0F,0.0F);
                break;
            case 8:
                ColSet(153.0F,153.0F,31.0F);
                break;
            case 9:
                ColSet(0.0F,0.0F,255.0F);
                break;
            case 10:
                ColSet(22.0F,41.0F,58.0F);
                break;
            case 11:
                ColSet(200.0F,128.0F,16.0F);
                break;

            case 20:
                ColSet(0.0F,0.0F,200.0F);
                break;
            case 21:
                ColSet(113.0F,99.0F,74.0F);
                break;
            case 22:
                ColSet(64.0F,45.0F,0.0F);
                break;
            case 24:
                ColSet(153.0F,153.0F,31.0F);
                break;
            case 25:
                ColSet(121.0F,70.0F,70.0F);
                break;
            case 26:
                ColSet(204.0F,230.0F,255.0F);
                break;
            case 27:
                ColSet(204.0F,245.0F,128.0F);
                break;
            case 28:
                ColSet(184.0F,0.0F,0.0F);
                break;
            case 29:
                ColSet(8.0F,120.0F,184.0F);
                break;
            case 30:
                ColSet(208.0F,200.0F,24.0F);
                break;
            case 31:
                ColSet(8.0F,144.0F,0.0F);
                break;
            case 32:
                ColSet(144.0F,0.0F,176.0F);
                break;
            case 33:
                ColSet(144.0F,64.0F,24.0F);
                break;
            case 34:
                ColSet(128.0F,128.0F,128.0F);
                break;
            case 35:
                ColSet(176.0F,104.0F,8.0F);
                break;
            case 36:
                ColSet(208.0F,200.0F,200.0F);
                break;
            case 37:
                ColSet(32.0F,0.0F,128.0F);
                break;
            case 38:
                ColSet(176.0F,104.0F,8.0F);
                break;
        }
    }

    // フロー表示詳細管理
    boolean  m_Syousai,m_bHintMaskDisp;
    float  m_Syousai_Alf,m_gazo_scale;

    float m_Mask_Alf;

    public void DrawPolyBox(int x,int y,int w,int h,int flg,float alf){
    }

    public void MakeFlowPrimitive() {

        MakeFlowPartsPrimitiveAllOff();
    }

    public void MakeFlowPartsPrimitiveAllOff(){     //プリミティブ全消去

        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE] = 0;
    }

    // ＢＯＸを描画 Up用
    public void DrawPolyBoxUp(int x,int y,int w,int h,int flg,float alf){

        if( 300 <= m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_UP]) return;

    }

    // ＢＯＸを描画 Mask用
    public void DrawPolyBoxMask(int x,int y,int w,int h,int flg,float alf){

        if( FLOW_PARTS_MAX <= m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_MASK]) return;

    }

    // ＢＯＸを描画 Hint用
    public void DrawPolyBoxHint(int x,int y,int w,int h,int flg,float alf){

        if( FLOW_PARTS_MAX <= m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_HINT]) return;

    }

    // ＢＯＸを描画 UpCur用
    public void DrawPolyBoxUpCur(int x,int y,int w,int h,int flg,float alf){

        if( FLOW_UP_CUR_PARTS_MAX <= m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_UP_CUR]) return;

    }

    //----------------------------------
    // ＵＰ用
    //----------------------------------
    public void MakeFlowPrimitiveUp() {

        MakeFlowPartsPrimitiveUpAllOff();
    }

    public void MakeFlowPartsPrimitiveUpAllOff(){     //プリミティブ全消去

        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_UP] = 0;
    }

    //----------------------------------
    // ＵＰ ＣＵＲ用
    //----------------------------------
    public void MakeFlowPrimitiveUpCur() {

        MakeFlowPartsPrimitiveUpCurAllOff();
    }

    public void MakeFlowPartsPrimitiveUpCurAllOff(){     //プリミティブ全消去

        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_UP_CUR] = 0;
    }

    //----------------------------------
    // マスク用
    //----------------------------------
    public void MakeFlowPrimitiveMask() {

        MakeFlowPartsPrimitiveMaskAllOff();
    }

    public void MakeFlowPartsPrimitiveMaskAllOff(){     //プリミティブ全消去

        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_MASK] = 0;
    }

    //----------------------------------
    // ヒント用
    //----------------------------------
    public void MakeFlowPrimitiveHint() {

        MakeFlowPartsPrimitiveHintAllOff();
    }

    public void MakeFlowPartsPrimitiveHintAllOff(){     //プリミティブ全消去

        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_HINT] = 0;
    }

    public void DrawPolyBoxHelp(int x,int y,int w, int h,int flg,float alf){

    }

    public void MakeFlowPrimitiveHelp() {

        MakeFlowPartsPrimitiveHelpAllOff();
    }

    public void MakeFlowPartsPrimitiveHelpAllOff(){     //プリミティブ全消去

        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_HELP] = 0;
    }


    boolean  m_bFont;

    public void FontFrameInit(){

        m_bFont = false;
    }

    public void FontFrameClear(){

    }


    // フォント枠作成
    public void MakeFontFrame(){

        m_bFont = true;
    }

    public void MakeFontPrimitive(int x,int y,int size,int col,float alf,String st){

    }


    // フォント描画幅
    public int GetFontHaba(int size,String st){

        int h = 0;
        
        return h;
    }

  
    public void MakeMultiSprite(int no){

    }

    public void MultiSpriteAllOff(){

        for(int i = 0; i < NUM_MULTI_SP; i++ ) m_MultiSp_Cnt[i] = 0L;
    }
    
    public void DrawFlowParts(int sp_no, int no, int x, int y, float alf, int light)
    {
        
    }

    public void DrawFlowPartsRot(int sp_no, int no, int ribbon_no, float rot, int x, int y, float sy, float alf)
    {

    }

    public void DrawFlowPartsSc(int sp_no, int no, int x, int y, float sx, float sy, float alf, int light){

    }

    /**
     * Zeroes every part counter and the 3D sprite count before FlowDisp builds the frame again.
     */
    public void AllObjClear() {

        MakeFlowPartsPrimitiveAllOff();

        MakeFlowPartsPrimitiveUpAllOff();

        // マスク
        MakeFlowPartsPrimitiveMaskAllOff();

        //ヒント
        MakeFlowPartsPrimitiveHintAllOff();
    
        MakeFlowPartsPrimitiveUpCurAllOff();
    
        FontFrameClear();

        MultiSpriteAllOff();

        // ヘルプ描画
        MakeFlowPartsPrimitiveHelpAllOff();

        MultiSprite3DAllOff();

        //----------------  3DSprite
        MakeFlowPartsPrimitive3dAllOff();
        m_3DSp_Cnt = 0L;
    }


    // 加速処理

    public void KasokuSystemInit() {
        int  i;

        m_bKasokuFalse = false;
        for(i = 0; i <  KASOKU_MAX; i++) {
            m_kasoku_wk[i].r_no = 0;

            // 待避位置
            m_kasoku_wk[i].pos.x = 1280.0F;
            m_kasoku_wk[i].pos.y = 1280.0F;
        }
    
    }

    // 個別初期化
    public void KasokuSystemKobetuInit(int no,int kazu){

        for(int i = no; i < no+kazu; i++){

            m_kasoku_wk[i].r_no = 0;

            // 待避位置
            m_kasoku_wk[i].pos.x = 1280.0F;
            m_kasoku_wk[i].pos.y = 1280.0F;
        }
    }


    // ワークセット処理
    public void KasokuWorkSet(int no, float ix, float iy,float mx, float my,int time,int flg){

        m_kasoku_wk[no].i_iti.x = ix;
        m_kasoku_wk[no].i_iti.y = iy;
        m_kasoku_wk[no].pos.x = ix;
        m_kasoku_wk[no].pos.y = iy;

        m_kasoku_wk[no].m_iti.x = mx;
        m_kasoku_wk[no].m_iti.y = my;

        m_kasoku_wk[no].time = time;
        m_kasoku_wk[no].koma = time;

        m_kasoku_wk[no].r_no = flg;

        // x 値の比較
        if( ix == mx ) m_kasoku_wk[no].fugou.x = 0;
        else m_kasoku_wk[no].fugou.x = 1;

        // y 値の比較
        if( iy == my ) m_kasoku_wk[no].fugou.y = 0;
        else m_kasoku_wk[no].fugou.y = 1;
    }



    /**
     * When true, KasokuMain advances no slot. OperationTimeTap sets it for the going-back
     * tutorial, and tutorial step 11 clears it.
     */
    boolean  m_bKasokuFalse;


    public void KasokuMain() {
        int  i;

        if( m_bKasokuFalse ) return;

        for(i = 0; i < KASOKU_MAX; i++) {
            if( m_kasoku_wk[i].r_no!=0 ) KasokuSyori(i);
        }

    }

    /**
     * r_no 3 already counts as finished, on the tick the target is reached, before KasokuSyori
     * resets it to 0.
     */
    public boolean IsKasoku(int no){

        if( (m_kasoku_wk[no].r_no == 0) ||
                (m_kasoku_wk[no].r_no == 3) ) return false;

        return true;
    }

    /**
     * Checks only the ribbon slots that rotate, KASOKU_ROT to KASOKU_ROT+m_EpilogueRotMax-1.
     */
    public boolean IsKasokuAllRot(){

        for(int i = 0; i < m_EpilogueRotMax; i++){
    
            if( IsKasoku(KASOKU_ROT+i) ) return true;
        }
        return false;
    }

    /**
     * Counts time down. At 0 it lands exactly on the target and sets r_no 3, and the next call
     * resets r_no to 0. Curve 1 places the point at kasoku_tbl[time]/kasoku_tbl[koma] of the gap
     * measured from the target; curve 2 uses kasoku_tbl[koma-time]/kasoku_tbl[koma] measured from
     * the start. Example with koma 30 after 10 calls: time is 20, so curve 1 uses entry 20 and
     * curve 2 uses entry 10. koma must be a valid index of kasoku_tbl.
     */
    public void KasokuSyori(int no){

        if( m_kasoku_wk[no].r_no == 3 ) {
            m_kasoku_wk[no].r_no = 0;
            return;
        }

        m_kasoku_wk[no].time--;
        if( m_kasoku_wk[no].time <= 0 ) {
            m_kasoku_wk[no].pos.x = m_kasoku_wk[no].m_iti.x;
            m_kasoku_wk[no].pos.y = m_kasoku_wk[no].m_iti.y;
            m_kasoku_wk[no].r_no = 3;      // 加速終了
            return;
        }

        int  t;
        // 加速処理
        if( m_kasoku_wk[no].r_no == 1 ) {
            float x, y;

            t = m_kasoku_wk[no].time;

            if( m_kasoku_wk[no].fugou.x != 0 ) {  // x
                x = m_kasoku_wk[no].i_iti.x - m_kasoku_wk[no].m_iti.x;
                m_kasoku_wk[no].pos.x = m_kasoku_wk[no].m_iti.x;
                m_kasoku_wk[no].pos.x += ( (SaveLoad.kasoku_tbl[t] * x) / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma] );

            }
            if( m_kasoku_wk[no].fugou.y != 0 ) {  // y
                y = m_kasoku_wk[no].i_iti.y - m_kasoku_wk[no].m_iti.y;
                m_kasoku_wk[no].pos.y = m_kasoku_wk[no].m_iti.y;
                m_kasoku_wk[no].pos.y += ( (SaveLoad.kasoku_tbl[t] * y) / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma] );
            }
        }

        // 減速処理
        if( m_kasoku_wk[no].r_no==2 ) {
            float x, y;

            t = m_kasoku_wk[no].koma - m_kasoku_wk[no].time;

            if( m_kasoku_wk[no].fugou.x != 0 ) {
                x = m_kasoku_wk[no].m_iti.x - m_kasoku_wk[no].i_iti.x;
                m_kasoku_wk[no].pos.x = m_kasoku_wk[no].i_iti.x;
                m_kasoku_wk[no].pos.x += ( (SaveLoad.kasoku_tbl[t] * x) / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma] );

            }
            if( m_kasoku_wk[no].fugou.y != 0 ) {
                y = m_kasoku_wk[no].m_iti.y - m_kasoku_wk[no].i_iti.y;
                m_kasoku_wk[no].pos.y = m_kasoku_wk[no].i_iti.y;
                m_kasoku_wk[no].pos.y += ( (SaveLoad.kasoku_tbl[t] * y) / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma] );

            }
        }
    }


    public void FadeoutInit() {
    }

    public boolean FadeoutSyori() {
        return false;
    }

    public void FadeinInit() {
    }

    public boolean FadeinSyori() {
        return true;
    }

    public void FadeCancel() {
    }

    // リボン回転位置の初期化
    public void Rot3DInit() {
        for (int i = 0; i < 10; i++) {
            m_fRot[i] = flow_rot_tbl[m_CharacterMax][i];
            KasokuWorkSet(KASOKU_ROT + i, 0.0F, 0.0F, 0.0F, m_fRot[i], 1, 1);
        }
    }

    public void Test3DInit() {
        flow_pos = 0;
        flow_rot = 0;
        m_3DSp_Cnt = 0L;
    }

    /**
     * Ribbon i moves to angle m_fRot[(rotMax - cursor.x + i) % rotMax], so the cursor column's
     * ribbon always gets m_fRot[0]. Example: rotMax 7 and cursor.x 2 send ribbon 2 to slot 0 and
     * ribbon 0 to slot 5.
     */
    public void FlowKasokuRotLeft(int time) {
        flow_rot = m_EpilogueRotMax - m_Flowchart_cursor.x;
        for (int i = 0; i < m_EpilogueRotMax; i++) {
            int rot = (flow_rot + i) % m_EpilogueRotMax;
            float next_pos = m_fRot[rot];
            float now_pos = m_kasoku_wk[KASOKU_ROT + i].pos.y;
            // The ribbon arriving at slot 0 would otherwise sweep back across most of the circle.
            // Starting it one turn (4096) lower makes it move upward like the others.
            if (next_pos < now_pos && rot == 0) {
                now_pos -= 4096.0F;
            }
            KasokuWorkSet(KASOKU_ROT + i, 0.0F, now_pos, 0.0F, next_pos, time, 1);
        }
    }

    /**
     * Same slot assignment as the left turn. Here the ribbon arriving at the last slot is started
     * one turn higher, so it does not sweep the long way round.
     */
    public void FlowKasokuRotRight(int time) {
        flow_rot = m_EpilogueRotMax - m_Flowchart_cursor.x;
        for (int i = 0; i < m_EpilogueRotMax; i++) {
            int rot = (flow_rot + i) % m_EpilogueRotMax;
            float next_pos = m_fRot[rot];
            float now_pos = m_kasoku_wk[KASOKU_ROT + i].pos.y;
            if (next_pos > now_pos && rot == m_EpilogueRotMax - 1) {
                now_pos += 4096.0F;
            }
            KasokuWorkSet(KASOKU_ROT + i, 0.0F, now_pos, 0.0F, next_pos, time, 1);
        }
    }

    // lr 1:右回転 それ以外:左回転
    public void FlowKasokuRotZap(int time, int lr) {
        if (lr == 1) {
            flow_rot = m_EpilogueRotMax - m_Flowchart_cursor.x;
            for (int i = 0; i < m_EpilogueRotMax; i++) {
                int rot = (flow_rot + i) % m_EpilogueRotMax;
                float next_pos = m_fRot[rot];
                float now_pos = m_kasoku_wk[KASOKU_ROT + i].pos.y;
                if (next_pos > now_pos) {
                    now_pos += 4096.0F;
                }
                KasokuWorkSet(KASOKU_ROT + i, 0.0F, now_pos, 0.0F, next_pos, time, 1);
            }
            return;
        }
        flow_rot = m_EpilogueRotMax - m_Flowchart_cursor.x;
        for (int i = 0; i < m_EpilogueRotMax; i++) {
            int rot = (flow_rot + i) % m_EpilogueRotMax;
            float next_pos = m_fRot[rot];
            float now_pos = m_kasoku_wk[KASOKU_ROT + i].pos.y;
            if (next_pos < now_pos) {
                now_pos -= 4096.0F;
            }
            KasokuWorkSet(KASOKU_ROT + i, 0.0F, now_pos, 0.0F, next_pos, time, 1);
        }
    }

    public void Make3Dfront() {}

    public void Make3DThumbnail(int obj_no, int y_pos, int zno, int light, float alf) {
        DrawFlowParts3D();
    }

    public void Make3DObjCircle(int y_pos, int col, float alf) {}

    public void Make3DObjName(int obj_no, int y_pos, int x, int y, float ffz, float sfx, float sfy, float alf) {}

    public void Make3DObjTime(int obj_no, int y_pos, int x, int y, float alf) {}

    public void Make3DObj(int tex_no, int obj_no, int y_pos, int zno, int light, float alf) {}

    public void Make3DGazo() {}

    public void Disp3DGazo(float alf) {}

    public void DrawRotPolyBox(int y_pos, int zno, int w, int h, int flg, int light, float alf) {}

    public void DrawPolyBox3d(float xf, float yf, float zf, int w, int h, int flg, float alf) {}

    public void DrawRotPolyBoxLine(int y_pos, int zno, int w, int h, int flg, int light, float alf) {}

    public void DrawRotPolyBoxLineZap(int y_pos, int zno, int zap_ypos, int zap_zno, int w, float alf) {}

    public void DrawPolyBox3dLine(float xf, float yf, float zf, int w, int h, int flg, float alf) {}

    public void DrawPolyBox3dLineModel(float alf) {}

    public void DrawRotPolyBoxName(int zno, float alf, int w, int h) {}

    public void DrawRotPolyBoxTime(int y_pos, int w, int h) {}

    public void MakeFlowPrimitive3d() {}

    public void MakeFlowPartsPrimitive3dAllOff() {
        m_Parts_Cnt[FLOW_PARTS_PRIMITIVE_3D] = 0;
    }

    public void MakeMultiSprite3D(int no) {}

    public void MultiSprite3DAllOff() {}

    public void DrawFlowParts3D() {}

    // 奥行きによるフォグ色
    public float GetFog3d(float col, float fz) {
        float colf2 = col - 0.3F;
        float colf;
        if (fz >= CIRCLE_RAD) {
            colf = col;
        } else if (fz <= -CIRCLE_RAD) {
            colf = 0.3F;
        } else {
            colf = (CIRCLE_RAD + fz) * colf2 / (CIRCLE_RAD * 2.0F);
            colf += 0.3F;
        }
        return colf;
    }

    /**
     * Moves the cursor to the tapped cell. Callers must pass a column of 0 to 11 and a row of 0 to
     * 131, since the board is indexed directly.
     */
    public void OperationTap(int x, int y) {
        m_Flowchart_cursor_back = m_Flowchart_cursor;
        m_Flowchart_cursor.x = x;
        m_Flowchart_cursor.y = y;
    }

    /**
     * Jumps within the story of the cursor cell's first box to the row m_HourJumpTbl holds for
     * that hour (-1 when none). A move to a later row whose hour is earlier than m_AreaTime.h
     * starts the going-back tutorial once: it freezes the animations and returns to step 2 at
     * tutorial step 10.
     */
    public void OperationTimeTap(int hour) {
        flow_structure_to.ko_flowchart_box m_pFL = new flow_structure_to.ko_flowchart_box();
        m_Flowchart_cursor_back = m_Flowchart_cursor;
        int oldy = m_Flowchart_cursor.y;
        int box_no = m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].box_no[0];
        m_pFL = GetFlowchartBox(box_no);
        int story = m_pFL.story;
        m_Flowchart_cursor.y = m_HourJumpTbl[story][hour];
        if (oldy < m_Flowchart_cursor.y) {
            if (!m_bTutorial_Sakanobori && m_HM_TBL[m_Flowchart_cursor.y].h < m_AreaTime.h) {
                m_bTutorial_Sakanobori = true;
                m_Tutorial_Rno = 10;
                m_bKasokuFalse = true;
                m_Rno = 2;
            }
            m_FlowCurHourAcross = 1;
        }
    }

    public void FlowCursorMove3d() {
        m_Flowchart_cursor_back = m_Flowchart_cursor;
    }

    /**
     * One call per tick. In state 1, a fresh press or the 6th repeat tick moves once and enters
     * state 2. In state 0 or 2, a press moves again (state 2) and a held repeat moves every tick
     * (state 0). Holding the key therefore moves on the first tick, then on every repeat tick.
     */
    public boolean IsFlowKeyUp() {
        if (m_FlowCurHourAcross == 1) {
            if (KeyAssign.IsTriggerGK(0)) {
                m_FlowCurHourAcross = 2;
                m_FlowCurHourAcrossTime = 0;
                return true;
            }
            if (KeyAssign.IsRepeatGK(0)) {
                m_FlowCurHourAcrossTime++;
                if (m_FlowCurHourAcrossTime > 5) {
                    m_FlowCurHourAcrossTime = 0;
                    m_FlowCurHourAcross = 2;
                    return true;
                }
            }
        } else {
            if (KeyAssign.IsTriggerGK(0)) {
                m_FlowCurHourAcross = 2;
                m_FlowCurHourAcrossTime = 0;
                return true;
            }
            if (KeyAssign.IsRepeatGK(0)) {
                m_FlowCurHourAcross = 0;
                m_FlowCurHourAcrossTime = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * Same key-repeat state machine as IsFlowKeyUp, for key 1.
     */
    public boolean IsFlowKeyDown() {
        if (m_FlowCurHourAcross == 1) {
            if (KeyAssign.IsTriggerGK(1)) {
                m_FlowCurHourAcross = 2;
                m_FlowCurHourAcrossTime = 0;
                return true;
            }
            if (KeyAssign.IsRepeatGK(1)) {
                m_FlowCurHourAcrossTime++;
                if (m_FlowCurHourAcrossTime > 5) {
                    m_FlowCurHourAcrossTime = 0;
                    m_FlowCurHourAcross = 2;
                    return true;
                }
            }
        } else {
            if (KeyAssign.IsTriggerGK(1)) {
                m_FlowCurHourAcross = 2;
                m_FlowCurHourAcrossTime = 0;
                return true;
            }
            if (KeyAssign.IsRepeatGK(1)) {
                m_FlowCurHourAcross = 0;
                m_FlowCurHourAcrossTime = 0;
                return true;
            }
        }
        return false;
    }

    /**
     * True when the cursor is outside column 7, all 8 characters are on the board and the cursor
     * cell is a kan cell.
     */
    public boolean FlowNextEpilogueChk() {
        return m_Flowchart_cursor.x != 7 && m_CharacterMax >= 8
                && m_Flowchart_board[m_Flowchart_cursor.x][m_Flowchart_cursor.y].kan != 0;
    }

    public boolean FlowEpilogueHourJumpChk() {
        return m_Flowchart_cursor.x != 7 && m_CharacterMax >= 8 && m_EpilogueJumpOk[m_Flowchart_cursor.x] != 0;
    }

    public void FlowBackDisp() {

    }

    public void FlowUpDisp(){

    }

    int  m_Flow_Offset_Y;

    boolean  m_Maria;

    /**
     * Indexed by board column; FlowBoardSet sets it for each column that holds a kan (type 6) box.
     */
    int[] m_EpilogueJumpOk = new int[12];

    // キャラクター最大値
    int  m_CharacterMax;

    /**
     * Indexed [column][row]: the column comes from kyara_jun_tbl, the row from board_indx.
     */
    flow_structure_to.ko_flowchart_board m_Flowchart_board[][]=new flow_structure_to.ko_flowchart_board[12][132];

    // フローチャートＢＯＸソート処理 
    int  m_Flowchart_box_no_sort_after_max;
    /**
     * Holds box numbers, first for every box during FlowchartFirstSort, then only route boxes
     * after FlowchartBoxSortSyori. m_Flowchart_box_no_sort_after_max gives how many entries are
     * live.
     */
    int[]  m_Flow_box_no_sort_after = new int[2000];

    // ストーリー中の最初のBoxNO
    int[][]  m_Hour_First_Box_No = new int[12][24];
    int[][]  m_Hour_First_Box_tmp = new int[12][24];
    int[]  m_First_Box_No = new int[12];

    int[]  m_First_Box_tmp = new int[12];

    /**
     * Time of each board row, filled by HMTBLSet; OperationTimeTap reads it.
     */
    flow_structure_to.ko_hm m_HM_TBL[] = new flow_structure_to.ko_hm[132];

    // キャラクター別時間テーブル
    flow_structure_to.ko_hm m_Character_HM_TBL[] = new flow_structure_to.ko_hm[12];

    // 時間ジャンプテーブル
    int[][]  m_HourJumpTbl = new int[12][24];

    // フロー画像
    boolean[] m_gazo_on = new boolean[NUM_GAZO_SP];

    mog_gr_structure.ko_sp_multisprite m_Multisp[] = new mog_gr_structure.ko_sp_multisprite[NUM_MULTI_SP];
    long[]  m_MultiSp_Cnt = new long[NUM_MULTI_SP];
    mog_gr_structure.ko_sp_sprite m_spGazo[] = new mog_gr_structure.ko_sp_sprite[NUM_GAZO_SP];

    /**
     * x is the board column and y the board row; together they index m_Flowchart_board.
     */
    mog_gr_structure.ko_xy m_Flowchart_cursor = new mog_gr_structure.ko_xy(); // フロー・カーソル
    mog_gr_structure.ko_xy m_Flowchart_cursor_back = new mog_gr_structure.ko_xy();

    public int GetCharacterMax() {
        return m_CharacterMax;
    }

    public boolean GetMaria() {
        return m_Maria;
    }

    public flow_structure_to.ko_flowchart_board[][] GetBoard() {
        return m_Flowchart_board;
    }

    /**
     * The first argument is the column, the second the row.
     */
    public flow_structure_to.ko_flowchart_board GetBoardOfStoryPos(int j, int i) {
        return m_Flowchart_board[j][i];
    }

    public void FlowBoxDisp3d() {}

    /**
     * Draws the name plate of a story column. Columns other than the cursor column are always
     * opaque; the cursor column follows m_Name_Alf, which detail mode sets to 0. Character 8 uses
     * objects 64 and 63; others use chara_no+1 and chara_no+11. Example: story 2 gives character 5
     * and objects 6 and 16.
     */
    public void Make3DName(int story) {
        int zno = story;
        int chara_no = story_tbl[story];
        if (chara_no == 2 && m_Maria) {
            chara_no = 3;
        }
        float alf = m_Name_Alf;
        if (m_Flowchart_cursor.x != story) {
            alf = 1.0F;
        }
        if (!(alf <= 0.0F)) {
            int obj1;
            int obj2;
            if (chara_no == 8) {
                obj1 = 64;
                obj2 = 63;
            } else {
                obj1 = chara_no + 1;
                obj2 = chara_no + 11;
            }
            DrawRotPolyBoxName(zno, alf, 134, 46);
            int x = 0;
            int y = 0;
            Make3DObjName(obj1, zno, x, y, 0.0F, 2.0F, 0.5F, alf);
            x = 0;
            y = 0;
            Make3DObjName(obj2, zno, x, y, 1.0F, 0.5F, 0.5F, alf);
        }
    }

    public void FlowLineDisp3d() {}

    public void FlowTimeDisp3d() {}

    public void MakeOperationSprite() {}

    public void OperationSpriteAlfSet() {}

    public void HonpenDispOn() {
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pScriptTask.m_spObj.AllBgEnable(true);
    }

    /**
     * Hides every script background and clears the script screen, so only the chart shows.
     */
    public void HonpenDispOff() {
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pScriptTask.m_spObj.AllBgEnable(false);
        ScriptData.instance().ClearScreen(true, true);
    }

    public void BgmLoad() {
        m_BgmLoaded = false;
    }

    /**
     * Returns true in every case. Starts the music once after a load unless BgmNoneChk says music
     * is skipped.
     */
    public boolean BgmLoadWait() {
        if (!BgmNoneChk() && !m_BgmLoaded) {
            m_BgmLoaded = true;
            BgmPlay();
        }
        return true;
    }

    public void BgmPlay() {
        if (BgmNoneChk()) {}
    }

    public void BgmStop() {
        if (BgmNoneChk()) {}
    }

    public void BgmAllStop() {
        if (Flow_Box_Make.FlowDebugAllFlowFlagChk() || m_EnterMode != ENTER_MODE_ZAP) {}
    }

    public boolean BgmStopWait() {
        return BgmNoneChk();
    }

    public void BgmDestroy() {
        if (BgmNoneChk()) {}
    }

    /**
     * True when flow music is skipped: the debug all-flow flag is set, or entry is by bookmark or
     * by character.
     */
    public boolean BgmNoneChk() {
        return Flow_Box_Make.FlowDebugAllFlowFlagChk() || m_EnterMode == ENTER_MODE_ZAP || m_EnterMode == ENTER_MODE_KYARA;
    }

    public void DebugFlowBoxDisplay(int dbgBoxNo) {}

    public void OperationFlowPlaySE_Enter() {
        CRIWrapper.PLAYSE_SYS("se_system_base_01");
    }

    public void OperationFlowPlaySE_Cancel() {
        CRIWrapper.PLAYSE_SYS(SE_FLOW_EXIT);
    }

    /**
     * Guarded cancel. Acts only in MODE_FLOW at step 3, and returns true only when an exit was
     * actually started.
     */
    public boolean OperationFlowCancel() {
        boolean canceled = false;
        if (m_MODE == MODE_FLOW && m_Rno == 3) {
            if (m_Tutorial_Box_No != 0) {
                CRIWrapper.PLAYSE_SYS("se_system_base_05");
            } else if (m_EnterMode != ENTER_MODE_EPILOGUE) {
                CRIWrapper.PLAYSE_SYS(SE_FLOW_EXIT);
                SetNextMode(NEXT_MODE_EXIT);
                m_Rno = 4;
                canceled = true;
            }
        }
        return canceled;
    }

    /**
     * Moves the cursor to the tapped cell and opens the detail view when the cell has boxes. A
     * guided tutorial box that does not match plays the error sound instead. Unlike
     * OperationDecide, it does not wait for moves to finish.
     */
    public void OperationFlowDecide(int x, int y) {
        if (m_MODE == MODE_FLOW && m_Rno == 3) {
            m_Flowchart_cursor.x = x;
            m_Flowchart_cursor.y = y;
            FlowSyousaiInit();
            if (GetFlowSyousaiCnt() != 0) {
                if (!IsTutorialBox()) {
                    CRIWrapper.PLAYSE_SYS("se_system_base_05");
                } else {
                    CRIWrapper.PLAYSE_SYS(SE_FLOW_ZOOM);
                    SceneJumpFlowZoom();
                    ModeChg(MODE_SYOUSAI_FLOW);
                }
            }
        }
    }

    /**
     * Acts only while the detail view waits for input (step 1). It restores the name alpha and
     * returns to MODE_FLOW through step 2.
     */
    public void OperationFlowSyousaiCancel() {
        if (m_MODE == MODE_SYOUSAI_FLOW && m_Rno == 1) {
            CRIWrapper.PLAYSE_SYS(SE_FLOW_EXIT);
            m_Name_Alf = 1.0F;
            m_MODE_NEX = MODE_FLOW;
            m_Rno = 2;
        }
    }

    /**
     * num indexes the compact detail list. End-type boxes either open the ending hint (step 100)
     * or play the error sound. Any other box stops the music, pops the time-chart view, skipping
     * its animation when the top controller is the thumbnail selector, and goes to scene jump
     * through step 2.
     */
    public void OperationFlowSyousaiDecide(int num) {
        if (m_MODE == MODE_SYOUSAI_FLOW && m_Rno == 1) {
            m_Syousai_cur = num;
            if (IsJumpBoxBadEnd()) {
                if (CursorBadEnd()) {
                    CRIWrapper.PLAYSE_SYS("se_system_base_01");
                    m_Rno = 100;
                } else {
                    CRIWrapper.PLAYSE_SYS("se_system_base_05");
                }
            } else {
                STOP_BGM_Flow();
                PUtil.PLog_v("Flow_System_To", "OperationFlowSyousaiDecide  popView\u5b9e\u884c");
                AppDelegate_Share.getIns().setModeAnim(51);
                if (AppDelegate_Share.getIns().navController.topViewController.getClass().getSimpleName()
                        .equals(olvcSelThumb.class.getSimpleName())) {
                    AppDelegate_Share.getIns().navController.animeSkip();
                }
                AppDelegate_Share.getIns().navController.popViewControllerAnimated(false);
                vcTimeChart2.CharacterSelectHidden();
                m_MODE_NEX = MODE_SCENEJUMP;
                m_Rno = 2;
            }
        }
    }

    public String dbgGetStrStatusOfStory(int tmpStory, int tmpBoardNo) {
        return "dbgGetStrStatusOfStory \u672a\u5b89\u88c5\u3002";
    }

    public String dbgGetStrStatusOfBox(int tmpBoxNo) {
        return "dbgGetStrStatusOfBox \u672a\u5b89\u88c5\u3002";
    }

    public String dbgGetStrStatusTinyOfBox(int tmpBoxNo) {
        return "dbgGetStrStatusTinyOfBox \u672a\u5b89\u88c5\u3002";
    }

    public void GdbVariableNameInit() {}

    public void GdbFlagKaiseki() {}

    public void GdbAsmCnv() {}

    public int GdbGyouHandan() {
        return 0;
    }

    public int DBFlagGet(int index) {
        return 0;
    }

    public void FlowDebugFlagChgBoxSet() {}

    public void FlowDebugAllIfCommandDisp() {}

    public void FlowDebugAllIfCommandDispControl() {}

    public void FlowDebugAllIfCommandKaiseki() {}

    public void FlowDebugBoardBoxPositionSet(int box_no) {}

    public void FlowDebugFlagChgBoxSearch() {}

    public void FlowDebugBoardTimePositionSet() {}

    public boolean FlowDebugAllFlowControlYoko() {
        return false;
    }

    public boolean FlowDebugAllFlowControlTate() {
        return false;
    }

    public boolean FlowStoryKanChk(int board_iti, int last_indx) {
        return false;
    }

    public boolean BeforeKanAutoBranchChk(int box_no) {
        return false;
    }

    public boolean line_houkou_set(int houkou, int x, int y) {
        return false;
    }

    public void line_hiki(int start_box_no, int indx) {}

    public void line_hiki_box_select(int story) {}

    public void all_line_set() {}

    public boolean EditLineBoxWK_Chk(int x, int y) {
        return false;
    }

    public void lineboxwk_set(int story) {}

    public boolean EditLineWK_Set(int x, int y) {
        return false;
    }

    public boolean EditLineWK_Set_First() {
        return false;
    }

    public void line_init() {}

    public void LineDisp(int lineno) {}

    public void EditFlowLineDisp() {}

    public int FlowDebugGetBoxSize() {
        return 0;
    }

    public boolean EditLineChk(int y1, int y2) {
        return false;
    }

    public void FlowDebugRootBoxSet() {}

    public int FlowDebugBoardItiGetY() {
        return 0;
    }

    public int FlowDebugBoardItiGetX() {
        return 0;
    }

    public boolean FlowDebugBoardItiGet(int box_no) {
        return false;
    }

    public void FlowDebugBoardFirstPositionSet() {}

    public void FlowDebugAllGazoLoadInit() {}

    public void FlowDebugAllGazoLoadChk() {}

    public void FlowDebugAllLoadGazo() {}

    public void FlowDebugAllFlowJumpDisp() {}

    public void FlowDebugAllFlowSceneJumpControl() {}

    public void FlowDebugAllFlowBlink() {}

    public boolean FlowDebugSyori() {
        return false;
    }

    public boolean FlowDebugAllFlowMain() {
        return false;
    }

    public void FlowDebugBoardSet() {}

    public void FlowDebugAllFlowInit() {}

    public void MakeFlowPartsPrimitiveDebugAllOff() {}

    public void MakeFlowPrimitiveDebug() {}

    public void FlowDebugAllFlowDisp() {}

    public void DrawPolyBoxDebug(int x, int y, int w, int h, int light, int flg, float alf) {}

    public void FlowDebugAllFlowBackDisp() {}

    public void FlowDebugAllFlowBoardDisp() {}

    public void FlowDebugAllFlowBoxDisp(int x, int y) {}

    public boolean FlowDebugAllFlowControl() {
        return false;
    }

    public void FlowDebugAllFlowCurDisp() {}

    public void FlowDebugAllFlowSyousaiDisp() {}

    public void FlowDebugSinkouBoxSet() {}

    public void DebugFlowBoxSizeChg() {}

    public void FlowDebugScroolSet() {}

    public void FlowDebugAllFlowScrool() {}

    public void FlowDebugChapterScroolSet(int f) {}

    public void FlowDebugAllTimeLineDisp(int y) {}

    public void FlowDebugHourScroolSet(int f) {}

    public void Make3DBack() {}

    public void DrawThumbnail(int no, int x, int y, float alf, int light, int big) {}

    // ヘヴィーリボン
    int[]  m_ribbon = new int[3];

    // カメラ
    boolean         m_spCamera_bool;
    boolean         m_spCameraDown_bool;
    boolean         m_3dCamera_bool;

    int m_FlowLRBackup_Story;
    int m_FlowLRBackup_Flag;
    mog_gr_structure.ko_xy m_FlowLRBackup = new mog_gr_structure.ko_xy();

    int  m_WiiRemocon;	                   //コントローラの種別

    int  m_Epilogue_y_pos;
    int  m_Epilogue_Backup_Story;

    float  m_Help_Alf;
    
    public void FlowLineDisp() {
    }
    
    public void FlowBoxDisp() {
    }

    public void DrawBigThumbnail(int no, int x, int y, float alf) {}

    public boolean FlowContinueChk(int story, int indx) {
        return false;
    }

    public void MakeFlowPartsPrimitiveNameAllOff() {}

    public void MakeFlowPrimitiveName() {}

    public void DrawPolyBoxName(int x, int y, int w, int h, int flg, float alf) {}

    public void FlowTimeDisp() {}

    public boolean Test3DControl() {
        return false;
    }

    public boolean Test3DSyori() {
        return false;
    }

    public void Make3DSprite() {}

    public void MakeTestSp() {}

    public void Disp3DSprite(float alf) {}

    public void DispTestSp() {}

    public void FlowCursorMove() {}

    public void MenuDisp() {}

    public boolean MenuControl() {
        return false;
    }

    public boolean FlowMenu() {
        return false;
    }
}
