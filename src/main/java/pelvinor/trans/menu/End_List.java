/*
 * Drives the ending-list screen as a frame task. Create builds and registers it, and each OnIdle
 * call runs Entry, which dispatches on m_MODE through initialisation, fade-in, a tutorial, the
 * main loop, hint playback and fade-out. Initial fills m_El_board, an 11-column by 22-row grid of
 * character columns and ending rows, by matching endlist_tbl against the script flags listed in
 * endlist_flgnotbl. OperationTap, OperationDecide and OperationCancel act only in the main mode:
 * they move the cursor, start a hint for a seen ending, or begin fade-out. Two static fields hold
 * the live instance and a running flag, which GetLpEnd_List and EndListStatusChk expose.
 */
package pelvinor.trans.menu;

import gameSystem.gpu.Point3D;
import gameSystem.include.Task;

import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;

// End_List
public class End_List extends Task{

    /**
     *Enter Process 引数
     */
    public static final int EL_ENTERMODE_MENU   =0;   /* メニューから */
    public static final int EL_ENTERMODE_GAME   =1;   /* ゲームから */
    
    /**
     * Number of board columns. m_El_board, m_Story_Tbl and m_Rot are all sized by it, so any
     * column index taken from the cursor must stay below 11.
     */
    public static final int EL_STORY_MAX = 11;
    /**
     * Rows per column. Column 0 has 21 endings in endlist_tbl, the most of any column, so the
     * epilogue layout fits with one row spare even though it gives every ending its own row.
     */
    public static final int EL_DISP_BOARD_MAX = 22;
    /**
     * Length of endlist_tbl and endlist_flgnotbl. An ending's position in those tables is its
     * number minus one, and ko_el_board.end_no stores that position plus one.
     */
    public static final int EL_ENDFLG_MAX = 90;
    
    /**
     * テクスチャのID
     */
    public static final int TEX_EL_OBJ		     = 0;
    /**
     * サムネイル背景
     */
    public static final int TEX_EL_OBJ_BACK	 = 1;
    /**
     * サムネイル
     */
    public static final int TEX3D_EL_THUMBNAIL1 = 0;
    /**
     *パーツ
     */
    public static final int TEX3D_EL_OBJ	 = 1;

    /**
     * Slot indices into m_kasoku_wk: one up-down slot, one selection slot and eleven rotation
     * slots. EL_KASOKU_MAX sizes the array and bounds the loop in KasokuSystemInit.
     */
    public static final int EL_KASOKU_UD	 = 0;
    public static final int EL_KASOKU_SEL	     = 1;
    public static final int EL_KASOKU_ROT	     = 2;
    public static final int EL_KASOKU_ROT1	     = 3;
    public static final int EL_KASOKU_ROT2	     = 4;
    public static final int EL_KASOKU_ROT3	     = 5;
    public static final int EL_KASOKU_ROT4	     = 6;
    public static final int EL_KASOKU_ROT5	     = 7;
    public static final int EL_KASOKU_ROT6	     = 8;
    public static final int EL_KASOKU_ROT7	     = 9;
    public static final int EL_KASOKU_ROT8     =10;
    public static final int EL_KASOKU_ROT9     =11;
    public static final int EL_KASOKU_ROT10    =12;
    public static final int EL_KASOKU_MAX      =13;
    
    /**
     * Values of m_MODE that Entry switches on. Change them only through ModeChg, because it also
     * resets the sub-step m_Rno.
     */
    public static final int MODE_EL_INITIAL  =0;
    public static final int MODE_EL_FADEIN   =1;
    public static final int MODE_EL_TUTORIAL =2;
    public static final int MODE_EL_MAIN     =3;
    public static final int MODE_EL_HINT     =4;
    public static final int MODE_EL_FADEOUT  =5;
    
    
    //回転関係
    static float EL_CIRCLE_RAD = 700.0f;	//回転半径
    static float EL_CIRCLE_H	=	90.0f;	//切断高さ

    /* OBJ*/
    int EL_BACK_MAX = 1;           //背景Prim 
    int EL_PARTS3D_MAX = 300;   
    int EL_FRONT_MAX =	1;
    int EL_MASK_MAX	=	1;
    //2D_UNIT_PRIM
    int EL_BACK_PRIMITIVE =	0;
    int EL_PARTS_PRIMITIVE_3D	=    1;
    int EL_FRONT_PRIMITIVE=		2;
    int EL_MASK_PRIMITIVE	=	    3;
    public static final int EL_NUM_PRIMITIVE=	4;

    /*3D_UNIT_MULTISPRITE*/
    int EL_TEX_THUMBNAIL_MAX=  	100;		/*サムネイル*/
    int EL_TEX_3DPARTS_MAX=  	    200;		/*パーツ*/
    int EL_TEX_PARTS_MAX=  	    50;			/*背景*/

    public static final int EL_NUM_MULTI_SP =2;
    /**
     * Both entries come out as 50. EL_TEX_PARTS_MAX is declared earlier in the class, and instance
     * field initialisers run in declaration order.
     */
    int[] el_multi_sp_max = {
        EL_TEX_PARTS_MAX, EL_TEX_PARTS_MAX
    };

    public static final int EL_NUM_3D_MULTI_SP=2;
    int[] el_multi3d_sp_max = {
        EL_TEX_THUMBNAIL_MAX, EL_TEX_3DPARTS_MAX, EL_TEX_3DPARTS_MAX
    };
    
    /**
     * The background IDs and the matching label IDs run in parallel twelve apart: ELOBJ_ATI_BACK
     * is 1 and ELOBJ_ATI is 13, and the last pair is ELOBJ_ECOKITI_BACK 12 and ELOBJ_ECOKITI 24.
     */
    public static final int ELOBJ_ENDING_LIST       =0;
    public static final int ELOBJ_ATI_BACK		    =1;			//アティ背景		
    public static final int ELOBJ_KANOU_BACK		=2;			//可能背景		
    public static final int ELOBJ_TAMA_BACK		    =3;			//タマ背景		
    public static final int ELOBJ_MARIA_BACK		=4;			//マリア背景		
    public static final int ELOBJ_MINORIKAWA_BACK	=5;			//ミノリカワ背景	
    public static final int ELOBJ_OOSAWA_BACK		=6;			//オオサワ背景	
    public static final int ELOBJ_TATENO_BACK		=7;			//タテノ背景		
    public static final int ELOBJ_JACK_BACK			=8;			//ジャック背景	
    public static final int ELOBJ_EPILOGUE_BACK		=9;			//エピローグ背景
    public static final int ELOBJ_KANAN_BACK		=10;		////カナン背景	
    public static final int ELOBJ_SUZUNE_BACK		=11;		//スズネ背景		
    public static final int ELOBJ_ECOKITI_BACK		=12;		//エコキティ背景	
    public static final int ELOBJ_ATI				=13;		//アティ			
    public static final int ELOBJ_KANOU			    =14;		//カノウ			
    public static final int ELOBJ_TAMA				=15;		//タマ			
    public static final int ELOBJ_MARIA			    =16;		    //マリア			
    public static final int ELOBJ_MINORIKAWA		=17;		    //ミノリカワ		
    public static final int ELOBJ_OOSAWA			=18;		    //オオサワ		
    public static final int ELOBJ_TATENO			=19;		    //タテノ			
    public static final int ELOBJ_JACK				=20;		    //ジャック		
    public static final int ELOBJ_EPOLOGUE			=21;		    //エピローグ		
    public static final int ELOBJ_KANAN			    =22;		    //カナン			
    public static final int ELOBJ_SUZUNE			=23;		    //スズネ			
    public static final int ELOBJ_ECOKITI			=24;		    //エコキティ		
    public static final int ELOBJ_ORANGE_BAR		=25;		    //オレンジバー	S3
    public static final int ELOBJ_ORANGE_LINE	 	=26;		    //オレンジライン	S7
    public static final int ELOBJ_UPBG			     =27;		//上背景			
    public static final int ELOBJ_W0				 =28;		//W0		        
    public static final int ELOBJ_W1		         =29;		//W1	   		
    public static final int ELOBJ_W2			     =30;		//W2			    
    public static final int ELOBJ_W3				 =31;		//W3             
    public static final int ELOBJ_W4	             =32;		//W4			    
    public static final int ELOBJ_W5			     =33;		//W5			    
    public static final int ELOBJ_W6			     =34;		//W6			    
    public static final int ELOBJ_W7			     =35;		//W7			    
    public static final int ELOBJ_W8		         =36;		//W8				
    public static final int ELOBJ_W9				 =37;		//W9				
    public static final int ELOBJ_NO				 =38;		//NO				
    public static final int ELOBJ_O1			     =39;		//O1			    
    public static final int ELOBJ_O2				 =40;		//O2				
    public static final int ELOBJ_O3				 =41;		//O3				
    public static final int ELOBJ_O4				 =42;		//O4				
    public static final int ELOBJ_O5		         =43;		//O5			 		
    public static final int ELOBJ_O6				 =44;		//O6				
    public static final int ELOBJ_O7				 =45;		//O7				
    public static final int ELOBJ_O8				 =46;		//O8				
    public static final int ELOBJ_O9				 =47;		//O9				
    public static final int ELOBJ_LEFT_CUR			 =48;		    //ヒダリカーソル	 
    public static final int ELOBJ_RIGHT_CUR		 =49;	            //ミギカーソル		 
    public static final int ELOBJ_UP_CUR			 =50;		        //ウエカーソル	 
    public static final int ELOBJ_DOWN_CUR		 =51;	    //シタカーソル		

    /**
     * Character keys stored in m_Story_Tbl and matched against endlist_tbl. EndListBoardSet uses
     * ELKY_JACK and ELKY_TATENO for the two optional columns. ELKY_EPILOGUE (7) is the group of
     * the last two endings, whose flags 494 and 495 switch the board to its epilogue layout.
     */
    public static final int ELKY_KANOU           =0;
    public static final int ELKY_ATI             =1;			    
    public static final int ELKY_TAMA            =2;			    
    public static final int ELKY_MINORIKAWA      =3;		       
    public static final int ELKY_OOSAWA          =4;			        
    public static final int ELKY_JACK            =5;			    
    public static final int ELKY_TATENO          =6;			    
    public static final int ELKY_EPILOGUE        =7;		    
    public static final int ELKY_KANAN           =8;			    
    public static final int ELKY_SUZUNE          =9;		    
    public static final int ELKY_ECOKITI         =10;		    


    /**
     *Task from the start
     * @param entermode
     * @param pParent
     * @return 
     */
    public static End_List Create(int entermode, Task pParent) {
        // The new instance replaces any earlier one in the static lpEnd_List, so GetLpEnd_List
        // returns the most recently created list until dealloc clears it.
        lpEnd_List = new End_List();

        // init runs before create, so m_MODE is already MODE_EL_INITIAL when the task starts
        // receiving OnIdle calls and the first frame runs Initial.
        lpEnd_List.init(entermode);
        lpEnd_List.create(pParent, 0x4000, 1);
        return lpEnd_List;
    }

    /**
     * 初期化処理
     *
     * @param entermode
     * @return 
     */
    public End_List init(int entermode) {
        m_enter_mode = entermode;

        // タスク名をセットします
        SetTaskName("End_List");
        // モードを設定します
        ModeChg(MODE_EL_INITIAL);

        return this;
    }

    @Override
    public boolean OnIdle() {
        // Returning false after DestroyTask reports that this task is finished. Entry returns
        // false only from the fade-out mode.
        boolean ret = true;
        boolean bResult;
        
        // Task 処理です
        bResult = Entry();
        if (!bResult) {
            ret = false;
            DestroyTask();
        }

        return ret;
    }

    /**
     * Task 処理です
     * @return 
     */
    public boolean Entry() {
        // f_end defaults to true, so every mode except fade-out keeps the task alive, and so does
        // any m_MODE value outside the six constants.
        boolean f_end = true;

        switch (m_MODE) {
            case MODE_EL_INITIAL:
                Initial();          /*初期化*/
                break;

            case MODE_EL_FADEIN:
                Fadein();           /*フェードイン中*/
                break;

            case MODE_EL_TUTORIAL:
                TutorialSyori();          /*チュートリアル*/
                break;

            case MODE_EL_MAIN:
                MainSyori();        /*メイン*/
                break;

            case MODE_EL_HINT:
                HintSyori();          /*ヒント演出中*/
                break;

            case MODE_EL_FADEOUT:
                // FadeoutSyori always returns false, so the first frame spent in this mode ends
                // the task.
                f_end = FadeoutSyori();     /*フェードアウト中*/
                break;
        }

        return f_end;
    }

    /**
     *モード変更
     */
    public void ModeChg(int mode) {
        m_MODE = mode;
        // Resetting m_Rno gives each new mode a fresh sub-step. HintSyori depends on this to start
        // at HintInit every time a hint is chosen.
        m_Rno = 0;
    } 
    
    //マリア使用フラグの取得
    public boolean GetIsMaria() {
        return m_Maria;
    }

    public static End_List GetLpEnd_List() {
        return lpEnd_List;
    }

    /**
     * make sure to destroy all your resources
     */
    @Override
    public void dealloc(){
        // Clearing the static reference stops GetLpEnd_List from returning an instance that is
        // being released.
        lpEnd_List = null;
        super.dealloc();
    }

    // ENDLIST実行中フラグの取得
    public static boolean EndListStatusChk() {
        return s_END_LIST_RUN;
    }

    // Task 生成時の処理です
    @Override
    public boolean OnCreate() {
        // Set here and cleared in OnDestroy, so EndListStatusChk reports whether a list task
        // currently exists.
        s_END_LIST_RUN = true;
        
        return true;
    }

    /**
     * Task 解放時の処理です
     * @return 
     */
    @Override
    public boolean OnDestroy(){
        s_END_LIST_RUN = false;
        
        // The main display is restored only while Core reports the main loop as running.
        if (Core.IsMainLoop()){
            HonpenDispOn(); //本編表示復活
        }
        
        return true;
    }

    /**
     *初期化
     */
    public void Initial() {
        int max;
        int m_end_flag;
        int chara;

        ScriptData scriptData = ScriptData.instance();
        
        
//11時を過ぎているかの確認
        if (!Flow_Box_Make_To.Hour11Chk() && (ScriptData.instance().GetCurrentGameTime() / 60) < 11) {
            // GetCurrentGameTime()/60 is compared with 11. For example, 659/60 is 10, which keeps
            // two character columns when Hour11Chk also fails; otherwise five are used.
            // EndListBoardSet may then grow or replace this count.
            max = 2;
        } else {
            max = 5;
        }
        
        m_CharacterMax = max;
        
//カーソル設定
        m_cursor.x = 0;
        m_cursor.y = 0;

        // Only Initial resets m_Tutorial_Rno (ModeChg does not), so the tutorial sequence runs
        // once per Initial.
        m_Tutorial_Rno = 0;
        
        m_bHintNasi = false;

        m_Maria=false;

        // m_Maria becomes true when the script reports character 3 ended at time 780. Only
        // GetIsMaria reads it.
        chara=3; /*マリア使用フラグ */
        m_end_flag=780;
        if (scriptData.IsEndThisCharacterTime(chara,m_end_flag)){
            m_Maria=true;
        }

//ボード設定
        EndListBoardSet();	// m_ELBoard初期化
//フォント枠初期化
        FontFrameInit();	//フォント枠構造体初期化
//フォント枠設定
        MakeFontFrame();	//フォント枠作成

// 角度変数初期化
        Rot3DInit();

        // 回転系加速度セット
        KasokuRotLeft(1);
        EndListRotFirstSyori();

// OBJ DISP SET
        EndListDisp();

//ヘルプタスク起動
        m_pHelpTask=HelpView.Create(6,this);

//フェードイン初期化
        FadeinInit();
        ModeChg(MODE_EL_FADEIN);
    }

    /**
     * エンドリストボード設定
     */
    public void EndListBoardSet() {

        ScriptData scriptData = ScriptData.instance();
        int end_no;
        int chara;
        int row;
        int flg;

        int max;
        int i;
        int j;

        // Every call replaces all 242 cells (11 x 22) with fresh zeroed boards, so each rebuild
        // starts from an empty grid.
        for (i = 0; i < EL_STORY_MAX; i++) {
            for (j = 0; j < EL_DISP_BOARD_MAX; j++) {
                m_El_board[i][j] = new ko_el_board();
            }
        }

        for (i = 0; i < EL_STORY_MAX; i++) {
            m_Story_Tbl[i] = 0;
        }
        
        // Non-epilogue layouts take at most eight character columns, which leaves room within the
        // 11 for the optional Jack and Tateno columns.
        max = m_CharacterMax;
        if (m_CharacterMax >= 8) {
            max = 8;
        }

//エピローグ参照中かどうかのチェック
        if ((scriptData.flag.m_sVariable[494] != 0) || (scriptData.flag.m_sVariable[495] != 0)) {
            m_CharacterMax = 7;
            max = m_CharacterMax;
            for (chara = 0; chara < max; chara++) {
                // Rows follow endlist_tbl order. For example, column 0 gets endings 1 to 4 in rows
                // 0 to 3 and ending 8 in row 4.
                row = 0;
                m_Story_Tbl[chara] = chara;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if (endlist_tbl[end_no] == chara) {
                        m_El_board[chara][row].end_no = end_no + 1;
                        m_El_board[chara][row].disp = 1;
                        flg = endlist_flgnotbl[end_no];
                        if (scriptData.flag.m_sVariable[flg] != 0) {
                            m_El_board[chara][row].on = 1;
                        }
                        row++;
                    }
                }
            }
        } else {
            // Here row advances for every ending in the column, seen or not. Each ending therefore
            // keeps a fixed row, and an unseen one leaves an empty cell with end_no 0.
            for (chara = 0; chara < max; chara++) {
                row = 0;
                m_Story_Tbl[chara] = chara;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if ((endlist_tbl[end_no]) == chara) {
                        flg = endlist_flgnotbl[end_no];
                        if (scriptData.flag.m_sVariable[flg] != 0) {
                            m_El_board[chara][row].end_no = end_no + 1;
                            m_El_board[chara][row].on = 1;
                            m_El_board[chara][row].disp = 1;
                        }
                        row++;
                    }
                }
            }
            // This second pass writes the column's first ending into row 0 if that cell is still
            // empty, with on left at 0. row is always 0 when the loop breaks, so only row 0 is
            // ever filled here, and every column ends up holding at least one ending number.
            for (chara = 0; chara < max; chara++) {
                row = 0;
                m_Story_Tbl[chara] = chara;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if ((endlist_tbl[end_no]) == chara) {
                        if (m_El_board[chara][row].end_no == 0) {
                            m_El_board[chara][row].end_no = end_no + 1;
                        }
                        break;
                    }
                }
            }
//JACK_ENDフラグ
            if (Flow_Box_Make_To.JackOpenChk()) {
                row = 0;
                m_Story_Tbl[max] = ELKY_JACK;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if (endlist_tbl[end_no] == ELKY_JACK) {
                        flg = endlist_flgnotbl[end_no];
                        if (scriptData.flag.m_sVariable[flg] != 0) {
                            m_El_board[max][row].end_no = end_no + 1;
                            m_El_board[max][row].on = 1;
                            m_El_board[max][row].disp = 1;
                            row++;
                        }
                    }
                }
                row = 0;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if (endlist_tbl[end_no] == ELKY_JACK) {
                        if (m_El_board[max][row].end_no == 0) {
                            m_El_board[max][row].end_no = end_no + 1;
                        }
                        break;
                    }
                }
                // Each optional column increments max. For example, two character columns plus
                // Jack and Tateno give m_CharacterMax 4, with Jack in column 2 and Tateno in
                // column 3.
                max++;
            }
//舘野ENDフラグのチェック
            if (Flow_Box_Make_To.TatenoOpenChk()) {
                row = 0;
                m_Story_Tbl[max] = ELKY_TATENO;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if (endlist_tbl[end_no] == ELKY_TATENO) {
                        flg = endlist_flgnotbl[end_no];
                        if (scriptData.flag.m_sVariable[flg] != 0) {
                            m_El_board[max][row].end_no = end_no + 1;
                            m_El_board[max][row].on = 1;
                            m_El_board[max][row].disp = 1;
                            row++;
                        }
                    }
                }
                row = 0;
                for (end_no = 0; end_no < EL_ENDFLG_MAX; end_no++) {
                    if (endlist_tbl[end_no] == ELKY_TATENO) {
                        if (m_El_board[max][row].end_no == 0) {
                            m_El_board[max][row].end_no = end_no + 1;
                        }
                        break;
                    }
                }
                max++;
            }
        }

        // In the epilogue branch max was set to 7 above. In the other branch it is the capped
        // character count plus one for each optional column.
        m_CharacterMax = max;
    }

    /**
     *角度設定
     */
    public void Rot3DInit() {
    }

    /**
     *フェードイン中
     */
    public void Fadein() {

// 加速システム処理 //
        KasokuMain();
// OBJ DISP SET 
        EndListDisp();

        // FadeinSyori returns false every time, so this branch runs on the first fade-in frame. It
        // hides the main display, shows the help task and moves to the tutorial.
        if (!FadeinSyori()) {
// モード変更
            HonpenDispOff();
            m_pHelpTask.DispEnable(true);
            m_pHelpTask.StartFadeIn();

            HelpTaskColChg();

            ModeChg(MODE_EL_TUTORIAL);
        }
    }

    /**
     *チュートリアル
     */
    public void TutorialSyori() {
        // Takes at least three frames: create tutorial 27 with no parent, wait until
        // TutorialStatusChk reports it finished, then enter the main mode.
        switch (m_Tutorial_Rno) {
            case 0:
                Tutorial.Create(27,null);

                 m_Tutorial_Rno++;

                break;

            case 1:
                if (!Tutorial.TutorialStatusChk()) {
                    m_Tutorial_Rno++;
                }

                break;

            case 2:
                ModeChg(MODE_EL_MAIN);

                break;

            default:
                break;
        }
    }

    /**
     * メイン処理です
     */
    public void MainSyori() {
        //角度システム
        KasokuMain();

        // The order is the motion step, input control, the rotation update and then drawing, so
        // drawing reflects this frame's state.
        EndListControl();
        // 角度システム　定期処理 
        EndListRotSyori();
        // OBJ DISP SET 
        EndListDisp();
    }

    /**
     *エンドリスト制御
     */
    public void EndListControl() {
    }
        
    /**
     *ソフトキータップ処理
     * @param x
     * @param y 
     */
    public void OperationTap(int x, int y) {
        // Taps move the cursor only in the main mode. x must stay below EL_STORY_MAX and y below
        // EL_DISP_BOARD_MAX, because OperationDecide, GetEndNo and the hint steps index m_El_board
        // with them directly.
        if (m_MODE == MODE_EL_MAIN) {
            m_cursor.x = x;
            m_cursor.y = y;
        }
    }

    /**
     *ソフトキー決定処理
     */
    public void OperationDecide() {

        if (m_MODE == MODE_EL_MAIN) {
            // Only a seen ending (on set) opens a hint. A cell that merely holds a backfilled
            // end_no in row 0 gets the failure sound instead.
            if (m_El_board[m_cursor.x][m_cursor.y].on != 0) {
// SE FOR_DECIDE
                AppDelegate_Share.getIns().playSysSE(0);
//モード変更
                ModeChg(MODE_EL_HINT);
            } else {
// SE FOR_DECIDE FAILED
                AppDelegate_Share.getIns().playSysSE(4);
            }
        }
    }

    /**
     *ソフトキーキャンセル処理
     */
    public void OperationCancel() {
        if (m_MODE == MODE_EL_MAIN) {
// SE FOR_CANCEL
            AppDelegate_Share.getIns().playSysSE(2);
            // FadeoutInit runs before the mode change. The next Entry call runs FadeoutSyori,
            // which ends the task on that same frame.
            FadeoutInit();
            ModeChg(MODE_EL_FADEOUT);
        }
    }

    /**
     *ENDNO取得
     * @return 
     */
    public int GetEndNo() {
        int no;
// 現在のエンドNo取得
        no = 0;
        // Turns the stored end number back into a table index. An empty cell also yields 0, so the
        // result cannot tell an empty cell from ending 1.
        if (m_El_board[m_cursor.x][m_cursor.y].end_no != 0) {
            no = m_El_board[m_cursor.x][m_cursor.y].end_no - 1;
        }
        return no;
    }

    /**
     *キャラクターMAX取得 
     * @return 
     */
    public int GetNowCharacterMax() {
        return m_CharacterMax;
    }

    /**
     *　現在のRowMax取得
     * @return row
     */
    public int GetNowRowMax() {
        int chara;
        int row, max;

        max=1;
        // Scans all 11 columns, not only the first m_CharacterMax, from the bottom up for the last
        // seen cell. For example, if the deepest seen ending in any column sits in row 4, the
        // result is 5. With nothing seen, the result stays 1.
        for (chara = 0; chara < EL_STORY_MAX; chara++) {
            for (row = EL_DISP_BOARD_MAX - 1; row >= 0; row--) {
                if (m_El_board[chara][row].on != 0) {
                    if (max < (row + 1)) {
                        max = row + 1;
                    }
                    break;
                }
            }
        }
        return max;
    }

    /**
     *インデックスの箱が表示中かの判定
     * @param pos_x
     * @param pos_y
     * @return bDispBox
     */
    public boolean GetIsDispBox(int pos_x, int pos_y) {
        boolean bDispBox;
        // True only for seen endings, whose on is 1.
        bDispBox = (m_El_board[pos_x][pos_y].on == 1);
       
        return bDispBox;
    }
    
    /**
     *インデックスの箱が押されたかの判定
     * @param pos_x
     * @param pos_y
     * @return on
     */
    public boolean GetIsOnBox(int pos_x, int pos_y) {
        boolean on;
        // True for any cell holding an ending number, including row-0 backfills that have not been
        // seen.
        on = (m_El_board[pos_x][pos_y].end_no != 0);
        
        return on;
    }

    //ヘルプタスク色替え
    public void HelpTaskColChg(){

    }

    //3D カーソル移動
    public void CursorMove3d(){
    }

    /**
     *上下にあるストーリーの位置を取得
     * @return rno
     */
    public int GetNextStoryPosition() {
        int rno;
        int y_max, y, cnt_up, cnt_down;
        int indx_up, indx_down;

        //現在のポジションに該当するストーリーがある場合は何もしない
        if (m_El_board[m_cursor.x][m_cursor.y].end_no != 0) {
            rno= m_cursor.y;				//上下移動無し
            return rno;
        }

        y_max =	EL_DISP_BOARD_MAX;	//列分の数
        cnt_up =0;
        y = m_cursor.y;
        // Walks upward one row at a time, counting steps in cnt_up. indx_up becomes -1 once the
        // walk passes row 0.
        for (;;) {
            cnt_up++;
            y--;
            if (y < 0) {
                indx_up = -1;
                break;
            }
            if (m_El_board[m_cursor.x][y].end_no != 0) {
                indx_up=y;
                break;
            }
        }
        cnt_down=0;
        y = m_cursor.y;
        // Walks downward the same way, counting in cnt_down, and stops with indx_down -1 at row
        // 22.
        for (;;){
            cnt_down++;
            y++;
            if (y >= y_max) {
                indx_down = -1;							//縦マックスを超える ダウンはなし
                break;
            }
            if (m_El_board[m_cursor.x][y].end_no != 0) {
                indx_down=y;
                break;
            }
        }

        // -1 means the cursor's column holds no ending number at all.
        if (indx_up == -1 && indx_down == -1) {
            ///ここに来る場合はカーソルがストーリーの無い状態
            //何もしない
            return -1; //ポジションなし
        } else if (indx_up != -1 && indx_down == -1) {
            rno=indx_up;
        } else if (indx_up == -1 && indx_down != -1){
            rno=indx_down;
        } else {
            // Ties favour the upper cell. With the cursor on row 5 and endings at rows 3 and 7,
            // both counts are 2 and row 3 wins. With endings at rows 2 and 7, the counts are 3 and
            // 2 and row 7 wins.
            if (cnt_up <= cnt_down) {
                rno=indx_up;
            } else {
                rno=indx_down;
            }
        }

        return rno;
    }

    //回転系加速度セットアップ
    public void KasokuRotLeft(int time){
    }

    //回転系加速度セットアップ
    public void KasokuRotRight(int time){

    }

    //角度システム　定期処理
    public void EndListRotSyori(){
    }

    //角度システム　最初の処理
    public void EndListRotFirstSyori(){
    }

    /**
     *はずれプレイヤープログラム
     */
    public void HintSyori() {
        // Sub-steps follow m_Rno. Step 0 starts the hint, step 1 waits for hint playback or moves
        // on to the message wait, and step 2 waits for the message. The ModeChg back to main
        // resets m_Rno for the next hint.
        switch (m_Rno) {
            case 0:
                HintInit();
                break;
            case 1:
                HintControl();
                break;
            case 2:
                HintControlWait();
                break;
            default:
                break;
        }
    }

    /**
     *HINT_PLAYER初期化
     */
    public void HintInit() {
        int end_no;

        // While SaveLoad.SAVELOADEXITCHK reports true, m_Rno does not advance, so this step is
        // retried on the next frame.
        if (!SaveLoad.SAVELOADEXITCHK()) {
            end_no = m_El_board[m_cursor.x][m_cursor.y].end_no;
            // Stored end numbers below 65 (endings 1 to 64) get hint playback, started with the
            // zero-based index. Later endings show message 15 instead and set m_bHintNasi.
            if (end_no < 65) {
                AppDelegate_Share.getIns().FadeBadEndHint(0);
                ScriptData.instance().DisplayHintStart(end_no - 1, null);
                m_bHintNasi = false;
            } else {
                m_bHintNasi = true;
                MsgDisp.Create(15, 0, null);
            }
            m_Rno++;
        }
    }

    /**
     *HINT_PLAYER終了待ち
     */
    public void HintControl() {
        // The cursor cannot move outside the main mode, so this is the same cell HintInit tested,
        // and the same threshold sends endings from 65 on to HintControlWait.
        if (m_El_board[m_cursor.x][m_cursor.y].end_no < 65) {
            if (ScriptData.instance().IsDisplayHintEnd(null)) {
                ModeChg(MODE_EL_MAIN);
                m_bHintNasi = false;
            }
        } else {
            m_Rno++;
        }
    }

    /**
     *HINT_MESSAGE
     */
    public void HintControlWait() {
        //メッセージ表示終了待ち
        if (!MsgDisp.MsgDispStatusChk()) {
            // Returns to the main mode once MsgDisp reports that the message has closed.
            ModeChg(MODE_EL_MAIN);
            m_bHintNasi = false;
        }
    }

    /**
     *HINT表示
     */
    public void HintDisp() {
        SetColor(1);
    }

    /**
     *表示設定
     */
    public void EndListDisp() {
        AllObjClear();  //すべてを非表示する
    }

    /**
     *ストーリーごとの最大数
     * @param no
     * @return 
     */
    public int GetTitleMax(int no) {
        return 0;
    }

    /**
     *OFF_OBJ
     */
    public void AllObjClear() {
    }

    /**
     *フェードアウト初期化
     */

    public void FadeoutInit() {
    }

    /**
     *フェードアウト中
     * @return 
     */
    public boolean FadeoutSyori() {
        // Asks AppDelegate_Share for end-list fade 1 and returns false at once, so Entry ends the
        // task on this frame.
        AppDelegate_Share.getIns().FadeEndList(1);
        return false;
    }

    /**
     *フェードイン初期化
     */
    public void FadeinInit() {
    }

    /**
     *フェードイン中
     * @return true=終了,false=継続
     */
    public boolean FadeinSyori() {
        // Returns false every time, which Fadein reads as the fade-in having finished.
        AppDelegate_Share.getIns().FadeEndList(0);

        return false;
    }

    /**
     *加速システム共通セットアップ 
     */
    public void KasokuSystemInit() {
        int a;

        // Every slot is reset to step 0, with its position parked at (1280, 1280).
        for (a = 0; a < EL_KASOKU_MAX; a++) {
            m_kasoku_wk[a].r_no = 0;
            m_kasoku_wk[a].pos.x = 1280.0f;
            m_kasoku_wk[a].pos.y = 1280.0f;
        }
    }

    /**
     *加速システム個別セットアップ
     * @param no 
     * @param kazu 
     */
    public void KasokuSystemKobetuInit(int no, int kazu) {
        int i;

        // Resets slots no through no+kazu-1, so no+kazu must not exceed EL_KASOKU_MAX (13). For
        // example, no=EL_KASOKU_ROT (2) with kazu=11 resets slots 2 to 12.
        for (i = no; i < no+kazu; i++) {
            m_kasoku_wk[i].r_no = 0;
            m_kasoku_wk[i].pos.x = 1280.0f;
            m_kasoku_wk[i].pos.y = 1280.0f;
        }
    }

    /**
     *加速度構造体にデータをセット
     * @param no 
     * @param ix 
     * @param iy 
     * @param mx 
     * @param my 
     * @param time
     * @param flg 
     */
    public void KasokuWorkSet(int no, float ix, float iy, float mx, float my, int time, int flg) {

        // The start point is stored both as the origin i_iti and as the current pos, so motion
        // begins there. m_iti holds the target, time is copied into both time and koma, and r_no
        // takes flg.
        m_kasoku_wk[no].i_iti.x = ix;
        m_kasoku_wk[no].i_iti.y = iy;
        m_kasoku_wk[no].pos.x = ix;
        m_kasoku_wk[no].pos.y = iy;
        m_kasoku_wk[no].m_iti.x = mx;
        m_kasoku_wk[no].m_iti.y = my;
        m_kasoku_wk[no].time =time;
        m_kasoku_wk[no].koma = time;
        m_kasoku_wk[no].r_no =flg;
        // fugou is 0 on an axis with no travel and 1 otherwise. For example, moving from (0,100)
        // to (0,300) gives x 0 and y 1.
        if(ix == mx) {
            m_kasoku_wk[no].fugou.x = 0;
        }
        else {
            m_kasoku_wk[no].fugou.x = 1;
        }

        if(iy == my) {
            m_kasoku_wk[no].fugou.y = 0;
        }
        else {
            m_kasoku_wk[no].fugou.y = 1;
        }
    }

    /**
     *加速システムメイン
     */
    public void KasokuMain() {
    }

    /**
     *加速システム動作チェック
     * @param no 
     * @return ret
     */
    public boolean IsKasoku(int no) {
        return true;
    }

    /**
     *角度系加速度動作中か取得
     * @return ret
     */
    public boolean IsKasokuAllRot() {
        return false;
    }

    /**
     *加速システム　各セット処理
     * @param no 
     */
    public void KasokuSyori(int no) {
//// ダミー

    }

//FONT枠初期化
    public void FontFrameInit(){
        m_bFont=false;
    }

    //FONT枠クリア
    public void FontFrameClear(){
    }

    //FONT枠設定
    public void MakeFontFrame(){
        // Initial calls FontFrameInit and then this method, so m_bFont ends up true after setup.
        m_bFont=true;
    }

    //カラーセット
    public void ColSet(float r,float g,float b){
        // Takes channel values on a 0-255 scale and stores them as 0-1 floats. For example, 255
        // becomes 1.0 and 51 becomes 0.2.
        m_Color.r =(r/255.0f);
        m_Color.g =(g/255.0f);
        m_Color.b =(b/255.0f);
    }

    //カラーセット
    public void SetColor(int col){
    }

    //フォグの色をきめる
    public float GetFog3d(float col,float fz){
        float colf,colf2;
        // Brightness depends on depth. fz of 700 (EL_CIRCLE_RAD) or more returns the full col, fz
        // of 600 or less returns a floor of 0.3, and values between rise linearly. For example,
        // col 1.0 at fz 650 gives 50*0.7/100+0.3 = 0.65.
        colf2 =col-0.3f;
        if(fz>=EL_CIRCLE_RAD) {
            colf=col;
        }else if(fz<=(EL_CIRCLE_RAD-100.0f)){
            colf=0.3f;
        }else {
            // At fz 700 this formula would give exactly col, and at 600 exactly 0.3, so the three
            // cases join without a jump.
            colf=(fz-(EL_CIRCLE_RAD-100.0f))*colf2/100.0f;
            colf+=0.3f;
        }
        return colf;
    }

    //表示プログラム　ON
    public void HonpenDispOn(){
    }

    //表示プログラム　OFF
    public void HonpenDispOff(){                  
    }


    /**
     * Last instance built by Create and cleared by dealloc. GetLpEnd_List returns it.
     */
    static End_List lpEnd_List;
    /**
     * True from OnCreate until OnDestroy, and read through EndListStatusChk.
     */
    static boolean s_END_LIST_RUN = false;
    // 変数宣言部
    private mog_gr_structure.ko_sp_multisprite m_Multisp[] = {
        new mog_gr_structure.ko_sp_multisprite(),
        new mog_gr_structure.ko_sp_multisprite()
    };
    private mog_gr_structure.ko_sp_multisprite m_Multisp3d[] = {
        new mog_gr_structure.ko_sp_multisprite(),
        new mog_gr_structure.ko_sp_multisprite()
    };
    private int m_Parts_Cnt[] = new int[4];
    private int m_MultiSp_Cnt[] = new int[2];
    private int m_MultiSp3d_Cnt[] = new int[2];

    private mog_gr_structure.ko_3dobj obj3d;
    private int m_MODE;
    /**
     * Sub-step within the current mode, used by HintSyori and reset by every ModeChg.
     */
    private int m_Rno;

    /**
     * x selects the column and y the row of m_El_board. OperationTap sets them in the main mode.
     */
    private mog_gr_structure.ko_xy m_cursor = new mog_gr_structure.ko_xy();      /*独自*/
    private mog_gr_structure.ko_xy m_cursor_back = new mog_gr_structure.ko_xy();  /*独自*/

    /**
     * The array starts with no cell objects. EndListBoardSet allocates all cells, so it has to run
     * (through Initial) before any lookup.
     */
    private ko_el_board m_El_board[][] = new ko_el_board[EL_STORY_MAX][EL_DISP_BOARD_MAX];
    /**
     * Maps a column to a character key. Character columns hold their own index, and the optional
     * columns hold ELKY_JACK or ELKY_TATENO.
     */
    private int m_Story_Tbl[] = new int[EL_STORY_MAX];
    /**
     * Motion slots indexed by the EL_KASOKU_* constants. KasokuWorkSet fills one slot, and the two
     * init methods reset slots.
     */
    private mog_gr_structure.ko_kasoku m_kasoku_wk[] = new mog_gr_structure.ko_kasoku[EL_KASOKU_MAX];
    private ko_el_rot[] m_Rot = new ko_el_rot[EL_STORY_MAX];

    private boolean m_bFont;

    private mog_gr_structure.ko_color m_Color;
    private HelpView	m_pHelpTask;

    private int 	m_Tutorial_Rno;
    private boolean m_Maria;

    /**
     * Number of columns built by EndListBoardSet, returned by GetNowCharacterMax.
     */
    private int m_CharacterMax;

    private int m_enter_mode;	//引き継ぎ変数

    /**
     * True while an ending from 65 on is showing message 15 instead of hint playback.
     */
    private boolean m_bHintNasi;	/*ヒント有無 */

    private int m_old_pad;			//前のフレームボタン状態

    /**
     * The camera eye sits 1400 units along z from the origin target, twice EL_CIRCLE_RAD.
     */
    static Point3D s_ElCamEyeInt = new Point3D(0.0f, 0.0f, 1400.0f);

    static Point3D s_ElCamAtInt = new Point3D(0.0f, 0.0f, 0.0f);


    /**
     * One board cell. on is 1 for a seen ending, end_no is the ending's table index plus one with
     * 0 meaning empty, and disp is 1 when the ending is listed. The constructor starts all three
     * at 0.
     */
    public static class ko_el_board {

        public ko_el_board() {
            this.on = 0;
            this.end_no = 0;
            this.disp = 0;
        }
        public int on;
        public int end_no;
        public int disp;
    }

    /**
     * Per-column rotation state: alf, the pattern step rno and rot, all zeroed by the constructor.
     */
    public static class ko_el_rot {	// 角度用構造体

        public ko_el_rot() {
            this.alf = (int) 0;
            this.rno = (int) 0;
            this.rot = (int) 0;
        }
        public float alf;	// 角度
        public int rno;	// 現在の移動パターン
        // カーブ・ライン１・ライン２・カーブ・ライン２・反カーブ・ライン２・反ライン２・カーブ
        public float rot;
    }

    // エンドNoごとのキャラクター番号
    int endlist_tbl[] = {
        0, 0, 0, 0, 1, 1, 1, 0, 1, 1,
        2, 2, 3, 3, 4, 4, 0, 0, 1, 2,
        3, 3, 3, 4, 0, 0, 1, 1, 2, 2,
        2, 3, 3, 4, 0, 1, 2, 3, 3, 4,
        4, 0, 1, 1, 2, 2, 2, 3, 3, 4,
        0, 0, 0, 1, 1, 2, 3, 3, 3, 3,
        3, 3, 4, 3, 0, 0, 0, 0, 0, 0,
        0, 1, 1, 1, 1, 1, 1, 1, 3, 5,
        5, 5, 6, 6, 6, 8, 9, 10, 7, 7
    };
    // エンドNoごとのフラグ番号
    int endlist_flgnotbl[] = {
        400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415,
        416, 417, 418, 419, 420, 421, 422, 423, 424, 425, 426, 427, 428, 429, 430, 431, 432, 433, 434, 435, 436,
        437, 438, 439, 440, 441, 442, 443, 444, 445, 446, 447, 448, 449, 450, 451, 452, 453, 454, 455, 456, 457,
        458, 459, 460, 461, 462, 463, 464, 465, 466, 467, 468, 469, 470, 471, 472, 473, 474, 475, 476, 477, 478,
        479, 480, 481, 482, 483, 484, 496, 497, 498, 494, 495
    };
    mog_gr_structure.ko_tex3 el_tex[] = {
        new mog_gr_structure.ko_tex3(0, 0, 150, 20),
        new mog_gr_structure.ko_tex3(0, 24, 32, 64), new mog_gr_structure.ko_tex3(0, 72, 32, 112),
        new mog_gr_structure.ko_tex3(0, 120, 32, 160), new mog_gr_structure.ko_tex3(0, 168, 32, 208),
        new mog_gr_structure.ko_tex3(0, 264, 32, 304), new mog_gr_structure.ko_tex3(0, 216, 32, 256),
        new mog_gr_structure.ko_tex3(0, 360, 32, 400), new mog_gr_structure.ko_tex3(0, 312, 32, 352),
        new mog_gr_structure.ko_tex3(156, 416, 188, 456), new mog_gr_structure.ko_tex3(0, 456, 32, 496),
        new mog_gr_structure.ko_tex3(0, 408, 32, 448), new mog_gr_structure.ko_tex3(200, 88, 232, 128),
        new mog_gr_structure.ko_tex3(40, 24, 152, 64), new mog_gr_structure.ko_tex3(40, 72, 152, 112),
        new mog_gr_structure.ko_tex3(40, 120, 152, 160), new mog_gr_structure.ko_tex3(40, 168, 152, 208),
        new mog_gr_structure.ko_tex3(40, 264, 152, 304), new mog_gr_structure.ko_tex3(40, 216, 152, 256),
        new mog_gr_structure.ko_tex3(40, 360, 152, 400), new mog_gr_structure.ko_tex3(40, 312, 152, 352),
        new mog_gr_structure.ko_tex3(144, 472, 256, 512), new mog_gr_structure.ko_tex3(40, 456, 152, 496),
        new mog_gr_structure.ko_tex3(40, 408, 152, 448), new mog_gr_structure.ko_tex3(144, 0, 256, 40),
        new mog_gr_structure.ko_tex3(161, 48, 255, 72), new mog_gr_structure.ko_tex3(160, 80, 256, 82),
        new mog_gr_structure.ko_tex3(194, 400, 222, 454), new mog_gr_structure.ko_tex3(152, 136, 168, 160),
        new mog_gr_structure.ko_tex3(168, 136, 184, 160), new mog_gr_structure.ko_tex3(184, 136, 200, 160),
        new mog_gr_structure.ko_tex3(200, 136, 216, 160), new mog_gr_structure.ko_tex3(216, 136, 232, 160),
        new mog_gr_structure.ko_tex3(152, 160, 168, 184), new mog_gr_structure.ko_tex3(168, 160, 184, 184),
        new mog_gr_structure.ko_tex3(184, 160, 200, 184), new mog_gr_structure.ko_tex3(200, 160, 216, 184),
        new mog_gr_structure.ko_tex3(216, 160, 232, 184), new mog_gr_structure.ko_tex3(160, 328, 185, 337),
        new mog_gr_structure.ko_tex3(160, 344, 169, 353), new mog_gr_structure.ko_tex3(176, 344, 185, 353),
        new mog_gr_structure.ko_tex3(192, 344, 201, 353), new mog_gr_structure.ko_tex3(208, 344, 217, 353),
        new mog_gr_structure.ko_tex3(224, 344, 233, 353), new mog_gr_structure.ko_tex3(160, 360, 169, 369),
        new mog_gr_structure.ko_tex3(176, 360, 185, 369), new mog_gr_structure.ko_tex3(192, 360, 201, 369),
        new mog_gr_structure.ko_tex3(208, 360, 217, 369), new mog_gr_structure.ko_tex3(224, 360, 233, 369),
        new mog_gr_structure.ko_tex3(160, 376, 176, 392), new mog_gr_structure.ko_tex3(176, 376, 192, 392),
        new mog_gr_structure.ko_tex3(192, 376, 208, 392), new mog_gr_structure.ko_tex3(208, 376, 224, 392)
    };
    //角度セット
    int el_rot_tbl[][] = {
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 170, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {0, 170, 340, 3754, 3924, 0, 0, 0, 0, 0, 0},
        {0, 170, 340, 512, 3754, 3924, 0, 0, 0, 0, 0},
        {0, 170, 340, 512, 3584, 3754, 3924, 0, 0, 0, 0},
        {0, 128, 256, 384, 512, 3712, 3840, 3968, 0, 0, 0},
        {0, 128, 256, 384, 512, 3584, 3712, 3840, 3968, 0, 0},
        {0, 102, 204, 306, 408, 512, 3686, 3788, 3890, 3992, 0},
        {0, 102, 204, 306, 408, 512, 3584, 3686, 3788, 3890, 3992}
    };
    /**
     * Twelve rows of six values. Rows 0, 1, 3 and 4 are all zero. In every other row the third and
     * sixth values match, as do the fourth and fifth. In el_rot_tbl above, rows 2 and 5 to 11 list
     * n nonzero-starting angles for row n: row 8, for example, has 0 to 512 in steps of 128, then
     * 3712, 3840 and 3968.
     */
    int el_rot_pos_tbl[][] = {
        {0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0},
        {1, 0, 3996, 270, 270, 3996},
        {0, 0, 0, 0, 0, 0},
        {0, 0, 0, 0, 0, 0},
        {2, 3, 3654, 440, 440, 3654},
        {3, 4, 3654, 612, 612, 3654},
        {3, 4, 3484, 612, 612, 3484},
        {4, 5, 3612, 612, 612, 3612},
        {4, 5, 3484, 612, 612, 3484},
        {5, 6, 3586, 612, 612, 3586},
        {5, 6, 3484, 612, 612, 3484}
    };

    /**
     * Holds a reference to the same array as SaveLoad.kasoku_tbl, not a copy, so changes made
     * through either name are shared.
     */
    int kasoku_tbl[] = SaveLoad.kasoku_tbl;

}
