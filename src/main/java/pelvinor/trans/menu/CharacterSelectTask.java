/*
 * Runs a character-select screen as a task that advances one step per idle call: OnIdle calls
 * Entry, which switches on m_nSeqNo and hands the frame to a Seq* method that walks its own
 * m_nSubSeqNo and returns true when its phase is done. Entry returning false makes OnIdle fade the
 * screen and destroy the task, and the outcome is left in the static s_bTaskEnd, s_nResult and
 * s_pJumpLabel for IsEnd, GetResult and GetFlowJumpLabel. InitWork fills five mCharacterWork slots
 * from character_index_table according to the in-game time and script flags. Input arrives through
 * the Operation* methods, which act only in SEQ_RUN and move m_nSeqNo into a waiting sequence.
 * m_nCursorIndex and the two mapping tables tie slot positions to AI_* indexes and to the script's
 * character numbers.
 */
package pelvinor.trans.menu;

import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;
import cri.sample.CriSound;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.Color;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.MultiSpriteFrame;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.Sprite;
import gameSystem.gpu.SpriteFrame;
import gameSystem.gpu.Texture;
import gameSystem.include.Task;
import gameSystem.include.build;
import gameSystem.include.systemdefine;

import java.nio.ByteBuffer;

import pelvinor.android428google.R;
import pelvinor.trans.GameWork;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

/**
 * Task subclass whose live instance is kept in the static lpInstance by Create and cleared by
 * dealloc.
 */
public class CharacterSelectTask extends Task {

    //定数
    public final static int SEQ_INIT = 0;
    /**
     * Values of m_nSeqNo; Entry switches on them, and any value it has no case for ends the task
     * through its default branch.
     */
    public final static int SEQ_FADEIN_WAIT = 1;
    public final static int SEQ_TUTORIAL_WAIT = 2;
    public final static int SEQ_RUN = 3;
    public final static int SEQ_ENTER_WAIT = 4;
    public final static int SEQ_FADEOUT_WAIT = 5;
    public final static int SEQ_MSGDISP_WAIT = 6;
    public final static int SEQ_CANCEL_WAIT = 7;
    public final static int SEQ_FLOWIN_WAIT = 8;
    public final static int SEQ_FLOW_WAIT = 9;
    public final static int SEQ_FLOWOUT_WAIT = 10;
    public final static int SEQ_SECRET_WAIT = 11;
    public final static int SEQ_ENTER_SOUND_WAIT = 12;

    /**
     * Values left in s_nResult: RESULT_OK from OperationDecide, RESULT_CANCEL after a yes answer
     * to the cancel message, RESULT_FLOWJUMP when the flow system exits with status 1.
     */
    public final static int RESULT_OK = 0;
    public final static int RESULT_CANCEL = 1;
    public final static int RESULT_FLOWJUMP = 2;

    /**
     * AI_* values are the nCharNo entries of character_index_table and the row index of
     * movie_name_table; animation_char_table maps each to a script character number, and AI_MAX
     * (14) is that table's length, which GetNowCharacterIndex uses to skip empty 0xFF slots.
     */
    public final static int AI_K = 0x0;
    public final static int AI_AA = 0x1;
    public final static int AI_AB = 0x2;
    public final static int AI_O = 0x3;
    public final static int AI_MA = 0x4;
    public final static int AI_MB = 0x5;
    public final static int AI_MC = 0x6;
    public final static int AI_FA = 0x7;
    public final static int AI_FB = 0x8;
    public final static int AI_J = 0x9;
    public final static int AI_T = 0xa;
    public final static int AI_S = 0xb;
    public final static int AI_C = 0xc;
    public final static int AI_E = 0xd;
    public final static int AI_MAX = 0xe;

    public final static int ENABLE_DEFAULTCHAR = 1;

    /**
     * InitTextureImageHeader sizes MOVIE_BIG and MOVIE_BIG_EVENT at 512x288 and every other number
     * at 128x128; MOVIE_SELECT_MAX and MOVIE_BIG share the value 5.
     */
    public final static int MOVIE_NO0 = 0;
    public final static int MOVIE_NO1 = 1;
    public final static int MOVIE_NO2 = 2;
    public final static int MOVIE_NO3 = 3;
    public final static int MOVIE_NO4 = 4;
    public final static int MOVIE_SELECT_MAX = 5;
    public final static int MOVIE_BIG = 5;
    public final static int MOVIE_BIG_EVENT = 6;
    public final static int MOVIE_MAX = 7;

    /**
     * The calls below pass "bgm_m07" as a literal, so changing this constant alone does not change
     * the music they play.
     */
    public final static String CHRSELECT_BGM_NAME = "bgm_m07";

    /**
     * Public and written directly by the Operation* methods, which switch the sequence from
     * outside the Entry loop.
     */
    public int m_nSeqNo;
    //サブシーケンス番号
    private int m_nSubSeqNo;

    private boolean m_bLoaded;
    /**
     * Time in minutes; InitWork and GetMovie derive a row index as m_iTime / 60 - 10, so 780 gives
     * row 3.
     */
    private int m_iTime;
    /**
     * Arrives as a script character number; InitWork turns it into an AI_* index through
     * char_animation_table, adjusts the variant, and turns it back through animation_char_table
     * before returning.
     */
    private int m_iCharNo;
    /**
     * Slot that InitWork matched to the starting character, or the first non-empty slot.
     */
    private int m_iDefaultIndex;
    /**
     * Chooses SeqRun's scroll direction: true counts m_nCursorFrameCount down, false counts it up
     * to SELECT_LOOP_MAX.
     */
    private boolean m_bRightScroll;
    /**
     * Shared with callers through IsEnd; init clears it, and both dealloc and OnDestroy set it.
     */
    public static boolean s_bTaskEnd = false;
    /**
     * init does not reset this, so it keeps the last stored result until one of the sequences
     * writes a new one.
     */
    public static int s_nResult = 0;
    /**
     * Filled from Flow_Box_Make_To only when s_nResult becomes RESULT_FLOWJUMP.
     */
    public static Adr s_pJumpLabel = null;
    /**
     * When true, SeqFadeinWait plays the "cs_tamaria" movie and fades it out over 90 calls before
     * showing the screen.
     */
    private boolean m_bMariaTransform;
    private boolean m_bMariaTransformed;
    /**
     * When true, SeqInit skips chunk loading and opens the flow system first; if the flow jumps
     * away, the task ends without showing the screen.
     */
    private boolean m_bTimeChart;
    private boolean m_bCanaanColor;

    public static String CHRSELECT_CHUNKNAME = "chrselectchunk.plist";
    public static int CHRSELECT_BGM = 0;

    /**
     * ENTER_EFFECT_BLUR_MAX is computed once at class load as 16 / 2 = 8 with integer division, so
     * a later change to ENTER_EFFECT_BLUR_DIV does not update it.
     */
    public static int ENTER_EFFECT_BLUR_DIV = 2;
    public static int ENTER_EFFECT_BLUR_MAX = 16 / CharacterSelectTask.ENTER_EFFECT_BLUR_DIV;

    /**
     * Created in SeqFadeinWait's sub-step 6; the message, flow and bonus paths call it without a
     * null check, so they rely on fade-in having completed.
     */
    private HelpView m_pHelp;
    /**
     * True when GameWork.GetHint() is 1; TutorialBlockCheck lets every character through when it
     * is false.
     */
    private boolean m_bHint;
    private boolean m_bClear;

    /**
     * Toggled by OperationBonusScenario; when set, InitWork uses row 13, GetCurrentTime returns -1
     * and the help screen is number 9.
     */
    private boolean m_bSecret;
    /**
     * Taken from IsOpenExtraCharacterSelect; InitWork records the first secret visit once and then
     * clears it.
     */
    private boolean m_bSecretFirstTime;
    private int m_iSecretCount;

    private boolean m_bSelectSERequest;

    private boolean m_bTutorial_7;

    /**
     * Set by init's epilogue test; SeqInit then creates flow system 5 instead of 4.
     */
    private boolean m_bEpilogue;

    /**
     * Chunk id taken from bg_movie_index_table; GetMovie waits until its file status reads 3.
     */
    private int m_iBgMovieIndex;
    private int m_iMovieHandle;

    private boolean m_bSelectColor;
    private boolean m_bTouchColor;

    /**
     * Scroll animation counter for SeqRun; zero means the carousel is at rest.
     */
    private long m_nCursorFrameCount;
    /**
     * Carousel rotation 0..4; the centred slot is (3 - m_nCursorIndex) mod 5. OperationDecide and
     * OperationOpenTimeChart overwrite it with a slot index, which SeqEnter and SeqFlowInWait then
     * read back as one.
     */
    private int m_nCursorIndex;
    private long m_nEnterCount;
    /**
     * Fade-in progress from 0 to FADE_MAX, advanced only on frames where SeqFadeinWait sets
     * bAllDraw.
     */
    private long m_nFadeCount;
    /**
     * Reused by several sequences: frame count of the movie fade (0..90), alpha falling from 255
     * in SeqCancelWait, and alpha rising from 0 in SeqFlowOutWait.
     */
    private long m_nFadeoutCount;
    /**
     * m_nGetMovieIndex and m_nGetMovieSeq are GetMovie's slot cursor and step; ReadChunk resets
     * the step.
     */
    private int m_nGetMovieIndex;
    private int m_nGetMovieSeq;
    private int m_nOpeningAnimationSeq;
    private long m_nOpeningCount;

    //シーン終了フラグ
    static public boolean IsEnd() {
        boolean bRet;

        bRet = s_bTaskEnd;

        return bRet;
    }

    /**
     * Only meaningful once IsEnd is true; a RESULT_FLOWJUMP value is paired with GetFlowJumpLabel.
     */
    static public int GetResult() {
        int nRet;

        nRet = s_nResult;

        return nRet;
    }

    static public Adr GetFlowJumpLabel() {
        Adr pAdr;

        pAdr = s_pJumpLabel;

        return pAdr;
    }

    @Override
    public void dealloc() {
        int no;
        for (int i = 0; i < 5; i++) {
            no = mCharacterWork[i].nCharNo;
        }
        CharacterSelectTask.s_bTaskEnd = true;
        lpInstance = null;
        super.dealloc();
    }


    /**
     * Returns true and starts fade mode 0 only while navController reports no transition in
     * progress.
     */
    @Override
    public boolean OnCreate() {
        boolean ret = false;
        if(!AppDelegate_Share.getIns().navController.isTrasiton()){
            AppDelegate_Share.getIns().FadeCharacterSelect(0);
            ret = true;
        }
        return ret;
    }


    @Override
    public boolean OnDestroy() {
        s_bTaskEnd = true;

        AppDelegate_Share.getIns().FadeMainGamen(0,0);

        return true;
    }


    @Override
    public boolean OnIdle() {
        boolean ret = true;
        boolean bResult = this.Entry();
        if (bResult == false) {
            CharacterSelectTaskVC csvc = AppDelegate_Share.getIns().characterSelectController;
            if(csvc != null && csvc.view.hidden){
                AppDelegate_Share.getIns().navController.animeSkip();
            }

            AppDelegate_Share.getIns().FadeCharacterSelect(1);

            this.DestroyTask();
            ret = false;
        }
        return ret;
    }

    /**
     * Resets per-run state and reads hint and tutorial flags; the character number and the time
     * chart flag may be overridden here by the epilogue and secret tests before the sequence
     * starts.
     */
    public CharacterSelectTask init(int iTime, int iCharNo, boolean bTimeChart, boolean bClear, R.id lpCamera) {
        m_bLoaded = true;

        m_nSeqNo = SEQ_INIT;
        m_nSubSeqNo = 0;

        m_nGetMovieIndex = 0;
        m_nGetMovieSeq = 0;

        m_nCursorIndex = 0;
        m_nCursorFrameCount = 0;
        m_nEnterCount = 0;
        m_nFadeoutCount = 0;

        m_pChrSelectCL = null;
        m_iTime = iTime;
        m_iCharNo = iCharNo;
        m_iDefaultIndex = 3;

        m_bRightScroll = false;

        m_bMariaTransform = false;
        m_bMariaTransformed = false;

        m_bTimeChart = bTimeChart;

        m_pHelp = null;
        m_bClear = bClear;

        m_bSecret = false;
        m_iSecretCount = 0;

        m_bSelectSERequest = false;

        m_bEpilogue = false;

        s_bTaskEnd = false;
        this.SetTaskName("Character Select Task");
        // Creates six work entries; the loops in this class read and fill only the first five.
        for (int i = 0; i < 6; i++) {
            mCharacterWork[i] = new CHARACTER_WORK(0, 0, false, false);
        }

        GameWork pGW = GameWork.instance();
        m_bHint = (pGW.GetHint() == 1) ? true : false;
        // True when hints are off, or tutorial 7 has already run or its stage is reached.
        m_bTutorial_7 = !m_bHint || ScriptData.instance().GetExecFirstTimeFlag(7) || ScriptData.instance().GetTutorialStage(7);

        m_bSecretFirstTime = ScriptData.instance().IsOpenExtraCharacterSelect();

        //epilogue
        if (m_iCharNo != AI_FB && m_iCharNo != AI_FA && ScriptData.instance().GetGameTimeIndex() >= 9
                && ScriptData.instance().IsEndThisCharacterTime(m_iCharNo, 1080)
                && ScriptData.instance().IsGoToEpiloge() && ScriptData.instance().GetCurrentCharacterIndex() != 10) {
            // Reached only when all five tests hold: the character number is neither 7 (AI_FA) nor
            // 8 (AI_FB), the game time index is at least 9, IsEndThisCharacterTime(m_iCharNo,
            // 1080) is true, IsGoToEpiloge is true, and the current character index is not 10; the
            // screen then opens straight into the epilogue flow.
            m_bTimeChart = true;
            m_bEpilogue = true;
        }
        // Starting on 7 or 8 opens the screen in secret mode, which switches InitWork to row 13.
        if (m_iCharNo == AI_FB || m_iCharNo == AI_FA) {
            m_bSecret = true;
        }

        return this;
    }

    public static CharacterSelectTask GetLpInstance() {
        return lpInstance;
    }

    /**
     * Replaces any previous instance, initialises it and registers it under lpParent; the returned
     * object is the one GetLpInstance hands out.
     */
    public static CharacterSelectTask Create(int iTime, int iCharNo, boolean bTimeChart, boolean bClear, Task lpParent, R.id lpCamera) {
        CharacterSelectTask.lpInstance = new CharacterSelectTask().init(iTime, iCharNo, bTimeChart, bClear, lpCamera);
        CharacterSelectTask.lpInstance.create(lpParent, 0x4000, 1);

        return CharacterSelectTask.lpInstance;
    }

    public static CharacterSelectTask lpInstance;

    /**
     * One frame of the screen; returns false when the task should end, which OnIdle acts on. Each
     * sequence helper returns true once its sub-steps are done, and only then does the switch move
     * m_nSeqNo on.
     */
    public boolean Entry() {
        boolean bResult = true;

        m_iSecretCount++;

        switch (m_nSeqNo) {
            case SEQ_INIT: {
                if (this.SeqInit()) {
                    // SeqInit finishes with m_bTimeChart still set only when its flow step exited
                    // with status 1, so the task ends with RESULT_FLOWJUMP instead of showing the
                    // screen.
                    if (m_bTimeChart) {
                        bResult = false;
                    } else {
                        m_nSeqNo = SEQ_FADEIN_WAIT;
                    }
                }
                break;  //SEQ_INIT
            }
            case SEQ_FADEIN_WAIT: {
                if (this.SeqFadeinWait()) {
                    m_nSeqNo = SEQ_TUTORIAL_WAIT;
                }
                break;  //SEQ_FADEIN_WAIT
            }
            case SEQ_TUTORIAL_WAIT: {
                if (this.SeqTutorialWait()) {
                    m_nSeqNo = SEQ_RUN;
                }
                break;  //SEQ_TUTORIAL_WAIT
            }
            // No work happens here; the Operation* methods move m_nSeqNo out of SEQ_RUN.
            case SEQ_RUN: {
                break;  //SEQ_RUN
            }
            case SEQ_ENTER_WAIT: {
                if (this.SeqEnter()) {
                    bResult = false;
                }
                break;  //SEQ_ENTER_WAIT
            }
            case SEQ_FADEOUT_WAIT: {
                if (this.SeqFadeoutWait()) {
                    bResult = false;
                }
                break;  //SEQ_FADEOUT_WAIT
            }
            case SEQ_MSGDISP_WAIT: {
                // Waits until the cancel message opened by OperationCancel closes; yes stops the
                // music, fades the help out and runs the cancel fade, while no returns to SEQ_RUN.
                if (!MsgDisp.MsgDispStatusChk()) {
                    if (MsgDisp.MsgDispGetYesNo()) {
                        CRIWrapper.STOP_BGM("bgm_m07", 60, 0);
                        m_pHelp.StartFadeOut();
                        s_nResult = RESULT_CANCEL;
                        m_nSeqNo = SEQ_CANCEL_WAIT;
                    } else {
                        m_nSeqNo = SEQ_RUN;
                    }
                }
                break;  //SEQ_MSGDISP_WAIT
            }
            case SEQ_CANCEL_WAIT: {
                if (this.SeqCancelWait()) {
                    bResult = false;
                }
                break;  //SEQ_CANCEL_WAIT
            }
            case SEQ_FLOWIN_WAIT: {
                if (this.SeqFlowInWait()) {
                    m_nSeqNo = SEQ_FLOW_WAIT;
                }
                break;  //SEQ_FLOWIN_WAIT
            }
            case SEQ_FLOW_WAIT: {
                if (this.SeqFlowWait()) {
                    // Exit status 1 means the flow chose a jump label, so the task ends; any other
                    // status brings the help back and fades the screen in again.
                    if (Flow_Box_Make_To.GetFlowExitStatus() == 1) {
                        s_pJumpLabel = Flow_Box_Make_To.GetFlowJumpLabel();
                        s_nResult = RESULT_FLOWJUMP;
                        bResult = false;
                    } else {
                        m_pHelp.DispEnable(true);
                        m_pHelp.StartFadeIn();
                        m_nSeqNo = SEQ_FLOWOUT_WAIT;
                    }
                }
                break;  //SEQ_FLOW_WAIT
            }
            case SEQ_FLOWOUT_WAIT: {
                if (this.SeqFlowOutWait()) {
                    m_nSeqNo = SEQ_RUN;
                }
                break;  //SEQ_FLOWOUT_WAIT
            }
            case SEQ_SECRET_WAIT: {
                // Reuses the cancel fade-out, then restarts from SEQ_INIT with m_nSubSeqNo at 0,
                // so InitWork rebuilds the slots for the toggled m_bSecret.
                if (this.SeqCancelWait()) {
                    m_nSeqNo = SEQ_INIT;
                }
                break;  //SEQ_SECRET_WAIT
            }
            case SEQ_ENTER_SOUND_WAIT: {
                //SE再生状態待ち
              while (CriSound.getStatus(5) == 0) {
              }
                // Runs after the loop above sees a non-zero status from CriSound.getStatus(5).
                // Jumps the script to the chosen slot's character, switches music to the start SE
                // and enters SEQ_ENTER_WAIT with the sub-step OperationDecide left at 0.
                ScriptData.instance().JumpToScenarioOfCharacter(animation_char_table[mCharacterWork[m_nCursorIndex].nCharNo]);
                CRIWrapper.STOP_BGM("bgm_m07", 60, 0);
              CRIWrapper.PLAYSE_SYS("se_system_chara_05_st");

                m_nSeqNo = SEQ_ENTER_WAIT;
                AppDelegate_Share.getIns().characterSelectController.vwEAGL.SetClearColorAlpha(0);
                break;  //SEQ_ENTER_SOUND_WAIT
            }
            default: {
                bResult = false;
                break;  //default
            }
        }

        return bResult;
    }

    //初期化
    public boolean SeqInit() {
        // Sub-steps run 0, 1 (wait for chunks), 2, 3 (movies), 4 (opening), then default, because
        // there is no case 5; steps 3 and 4 advance after one call whatever GetMovie or
        // SeqOpeningAnimation returns. With m_bTimeChart the path is 0, 6, 7 instead.
        boolean bResult = false;

        switch (m_nSubSeqNo) {
            case 0: {
                this.InitWork();
                this.InitBlackBase();

                AppDelegate_Share.getIns().FadeCharacterSelect(2);

                if (m_bTimeChart) {
                    // Skips chunk loading and goes straight to creating the flow system.
                    m_nSubSeqNo = 6;
                    AppDelegate_Share.getIns().FadeCharacterSelect(4);
                } else {
                    m_nSubSeqNo++;
                }
                break;  //0
            }
            case 1: {
                if (this.InitChunk()) {
                    m_nSubSeqNo++;
                }
                break;  //1
            }
            case 2: {
                if (this.ReadChunk()) {
                    m_nSubSeqNo++;
                }
                break;  //2
            }
            case 3: {
                if (this.GetMovie()) {
                    m_nOpeningAnimationSeq = 0;
                    m_nSubSeqNo++;
                } else {
                    m_nSubSeqNo++;
                }
                break;  //3
            }
            case 4: {
                if (this.SeqOpeningAnimation()) {
                    m_nSubSeqNo++;
                } else {
                    m_nSubSeqNo++;
                }
                break;  //4
            }
            case 6: {
                PUtil.PLog_d("CharacterSelectTask", "Flow_System_To.Create");
                if (m_bEpilogue) {
                    Flow_System_To.Create(5, null);  //Epilogue
                } else
                    Flow_System_To.Create(4, null);  //Flow
                m_nSubSeqNo++;
                break;  //6
            }
            case 7: {
                // Waits until the flow stops running. Exit status 1 stores the jump and finishes
                // SeqInit with m_bTimeChart still set; otherwise the time chart flag is cleared
                // and loading restarts at sub-step 1 to show the normal screen.
                if (!Flow_Box_Make.FlowRunStatusGet()) {
                    if (Flow_Box_Make_To.GetFlowExitStatus() == 1) {
                        s_pJumpLabel = Flow_Box_Make_To.GetFlowJumpLabel();
                        s_nResult = RESULT_FLOWJUMP;
                        bResult = true;
                    } else {
                        m_bTimeChart = false;
                        m_nSubSeqNo = 1;
                    }
                }
                break;  //7
            }
            default: {
                // Resets the fade counter so SeqFadeinWait starts from black.
                m_nFadeCount = 0;
                m_nSubSeqNo = 0;
                bResult = true;
                break;  //SEQ_INIT
            }
        }

        return bResult;
    }

    public boolean SeqFadeinWait() {
        boolean bResult = false;

        // Brightness for this frame; with FADE_MAX 60 and m_nFadeCount 30, fColor is 255 * 30 / 60
        // = 127.5.
        float fColor = 255 * (float) m_nFadeCount / FADE_MAX;
        float fc = (float) m_nFadeoutCount / 90.0f;
        boolean bAllDraw = false;

        switch (m_nSubSeqNo) {
            case 0: {

                if (!m_bTimeChart) {
                    CRIWrapper.PLAY_BGM("bgm_m07", 30.0f, 60, 0);
                }

                // The transform path walks sub-steps 1 to 4 to play and fade the movie; the normal
                // path jumps straight to 5.
                if (m_bMariaTransform) {
                    PUtil.PLog_d( "", "从小玉切换成大泽玛丽亚，影像" );
                    AppDelegate_Share.getIns().characterSelectController.bringEAGLViewToFront();
                    TextureImage.TEXTUREIMAGEHEADER dummy = null;
                  CRIMovieTask.PlaySofdecPlayer("cs_tamaria", 1, dummy, 0, 70, false, false, false);  //ムービー Enter後movie destroy
                    m_nSubSeqNo++;
                    break;
                } else {

                    //BGMプリロード
                    if (!CRIWrapper.CHECK_BGM("bgm_m07"))
                        CRIWrapper.PRELOAD_BGM("bgm_m07");

                    //EAGLView Hidden FALSE
                    AppDelegate_Share.getIns().characterSelectController.setHiddenView(false);
                    m_nSubSeqNo = 5;
                }
                break;  //0
            }
            case 1: {
                AppDelegate_Share.getIns().characterSelectController.bringEAGLViewToFront();
                // Sub-step 1 waits for the movie to start and sub-step 2 for it to end, keeping
                // the GL view in front the whole time.
                if (CRIMovieTask.CHECK_MOVIE("cs_tamaria", 1))  //movie flag on
                {
                    m_nSubSeqNo++;
                }

                break;  //1
            }
            case 2: {
                AppDelegate_Share.getIns().characterSelectController.bringEAGLViewToFront();
                if (!CRIMovieTask.CHECK_MOVIE("cs_tamaria", 1))  //movie flag off
                {
                    m_nSubSeqNo++;
                }
                bAllDraw = true;
                break;  //2
            }
            case 3: {
                m_nFadeoutCount = 0;
                m_nSubSeqNo++;
                bAllDraw = true;
                break;  //3
            }

            case 4: {
                float f1 = 1.0f - fc;
                m_nFadeoutCount++;
                // After 90 counted calls the movie view is sent back and destroyed, music is
                // preloaded and the view shown, and step 6 is entered directly, skipping step 5.
                if (m_nFadeoutCount >= 90) {
                    // EAGLView Hidden true
                    AppDelegate_Share.getIns().characterSelectController.sendEAGLViewToBack();

                    CRIMovieTask.DESTROY_MOVIE("cs_tamaria", 1);

                    //BGMプリロード
                    if (!CRIWrapper.CHECK_BGM("bgm_m07"))
                        CRIWrapper.PRELOAD_BGM("bgm_m07");

                    //EAGLView Hidden FALSE
                    AppDelegate_Share.getIns().characterSelectController.setHiddenView(false);
                    m_nSubSeqNo = 6;
                }

                bAllDraw = true;
                break;  //4
            }
            case 5: {
                if (!CRIWrapper.CHECK_BGM("bgm_m07"))
                    CRIWrapper.PLAY_BGM("bgm_m07", 30.0f, 60, 0);
                m_nSubSeqNo++;

                float f1 = (float) m_nFadeCount / FADE_MAX;
                bAllDraw = true;
                break;  //5
            }
            case 6: {
                // Holds here until the fade counter reaches FADE_MAX. Help 7 is the default, 8
                // when AI_FB or AI_FA is selectable, and 9 in secret mode, which wins over 8.
                if (m_nFadeCount >= FADE_MAX) {
                    if (!CRIWrapper.CHECK_BGM("bgm_m07"))
                        CRIWrapper.PLAY_BGM("bgm_m07", 30.0f, 60, 0);

                    int iHelpNo = 7;

                    if ((ScriptData.instance().IsEnableSelectHiddenCharacter(AI_FB)
                            || ScriptData.instance().IsEnableSelectHiddenCharacter(AI_FA))) {
                        iHelpNo = 8;
                    }

                    if (m_bSecret) {
                        iHelpNo = 9;
                    }

                    // An existing help view means this is a repeat pass, such as after a secret
                    // toggle, so the hint flag is cleared before a new view replaces it.
                    if (m_pHelp != null) {
                        m_bHint = false;
                    }

                    m_pHelp = HelpView.Create(iHelpNo, this);
                    m_pHelp.DispEnable(true);
                    m_pHelp.StartFadeIn();
                    m_nSubSeqNo++;
                }
                float f1 = (float) m_nFadeCount / FADE_MAX;
                bAllDraw = true;
                break;  //6
            }

            default: {
                m_nFadeoutCount = 0;
                m_nSubSeqNo = 0;
                bResult = true;
                float f1 = (float) m_nFadeCount / FADE_MAX;
                bAllDraw = true;
                break;  //SEQ_FADEIN
            }
        }

        this.DrawCurrentPosition(fColor);
        this.InitOpeningAnimation();

        // カウンタ
        if (bAllDraw) {
            m_nFadeCount++;
            if (m_nFadeCount > FADE_MAX) {
                m_nFadeCount = FADE_MAX;
            }
        }

        return bResult;
    }

    //チュートリアル終了待ち
    public boolean SeqTutorialWait() {
        boolean bResult = false;

        // Sub-step 0 starts at most one tutorial per entry, checked in the order 2, 7 and 38, and
        // sets its first-time flag before creating it so it runs once. A tutorial that is still
        // pending waits until this sequence is entered again.
        switch (m_nSubSeqNo) {
            case 0: {
                ScriptData pSD = ScriptData.instance();
                if (pSD.GetExecFirstTimeFlag(2) == false) {
                    pSD.SetExecFirstTimeFlag(2);
                    Tutorial.Create(2, null);
                    m_nSubSeqNo++;
                    break;  //0
                }

                if (pSD.GetTutorialStage(7) && !pSD.GetExecFirstTimeFlag(7)) {
                    pSD.SetExecFirstTimeFlag(7);
                    Tutorial.Create(7, null);
                    m_nSubSeqNo++;
                    break;  //0
                }

                // 11 * 60 is 660, so tutorial 38 needs m_iTime of at least 660.
                if (m_iTime >= 11 * 60 && pSD.GetExecFirstTimeFlag(38) == false) {
                    pSD.SetExecFirstTimeFlag(38);
                    Tutorial.Create(38, null);
                    m_nSubSeqNo++;
                    break;  //0
                }
                bResult = true;
                m_nSubSeqNo = 0;
                break;  //0
            }
            case 1: {
                if (!Tutorial.TutorialStatusChk()) {
                    bResult = true;
                    m_nSubSeqNo = 0;
                }
                break;  //1
            }
            // Entered from OperationOpenTimeChart, which sets sub-step 2 after opening message 14;
            // input resumes once the message closes.
            case 2: {
                if (!MsgDisp.MsgDispStatusChk()) {
                    bResult = true;
                    m_nSubSeqNo = 0;
                }
                break;  //2
            }
            default: {
                bResult = true;
                m_nSubSeqNo = 0;
                break;  //SEQ_TUTORIAL_WAIT
            }
        }

        this.DrawCurrentPosition(255);

        return bResult;
    }

    //キャラクタ選択
    public int SeqRun() {
        int nResult = 0;
        this.DrawCurrentPosition(255);


        //左端
        int nLeftIndex;
        // Slot indexes around the carousel. For cursor 0 the centre is 5 - 2 = 3, nLeftIndex is 5
        // - 1 = 4 and nRightIndex is 5 - 3 = 2; a remainder of 0 maps to slot 0.
        if (((m_nCursorIndex + 1) % 5) != 0)
            nLeftIndex = 5 - ((m_nCursorIndex + 1) % 5);
        else
            nLeftIndex = 0;


        //右端
        int nRightIndex;
        if (((m_nCursorIndex + 3) % 5) != 0)
            nRightIndex = 5 - ((m_nCursorIndex + 3) % 5);
        else
            nRightIndex = 0;


        // A non-zero counter means a scroll animation is running. The right scroll counts down to
        // 0, and the left scroll counts up to SELECT_LOOP_MAX, then advances the cursor mod 5, so
        // cursor 4 wraps to 0.
        if (m_nCursorFrameCount != 0) {
            if (m_bRightScroll) {
                switch (m_nSubSeqNo) {
                    case 0: {
                        m_nSubSeqNo++;
                        break;  //0
                    }
                    case 1: {
                        int nIndex;

                        if (((m_nCursorIndex + 3) % 5) != 0)
                            nIndex = 5 - ((m_nCursorIndex + 3) % 5);
                        else
                            nIndex = 0;

                        if (mCharacterWork[nIndex].nCharNo == 0xff) {
                            m_nSubSeqNo++;
                        }
                        break;  //1
                    }
                }

                m_nCursorFrameCount--;
                if (m_nCursorFrameCount == 0) {
                    m_nSubSeqNo = 0;
                }
            } else {
                switch (m_nSubSeqNo) {
                    case 0: {
                        m_nSubSeqNo++;
                        break;  //0
                    }
                    case 1: {
                        // ORIGINAL INDEX
                        int nIndex;

                        if (((m_nCursorIndex + 2) % 5) != 0)
                            nIndex = 5 - ((m_nCursorIndex + 2) % 5);
                        else
                            nIndex = 0;

                        if (mCharacterWork[nIndex].nCharNo == 0xff) {
                            m_nSubSeqNo++;
                        }
                        break;  //1
                    }
                }
                m_nCursorFrameCount += 1;
                if (m_nCursorFrameCount >= SELECT_LOOP_MAX) {
                    m_nSubSeqNo = 0;
                    m_nCursorFrameCount = 0;
                    m_nCursorIndex++;
                    m_nCursorIndex %= 5;
                }
            }
        } else {

            // At rest, an empty centred slot (0xff) starts a scroll by itself: right scroll sets
            // the counter to SELECT_LOOP_MAX - 1 and steps the cursor back with 0 wrapping to 4,
            // while left scroll sets the counter to 1. Either way an empty slot is never left
            // centred.
            int nIndex;
            if (((m_nCursorIndex + 2) % 5) != 0)
                nIndex = 5 - ((m_nCursorIndex + 2) % 5);
            else
                nIndex = 0;

            if (mCharacterWork[nIndex].nCharNo == 0xff) {
                //パーツが存在しない
                if (m_bRightScroll) {
                    if (((m_nCursorIndex + 1) % 5) != 0)
                        nLeftIndex = 5 - ((m_nCursorIndex + 1) % 5);
                    else
                        nLeftIndex = 0;


                    m_nCursorFrameCount = SELECT_LOOP_MAX - 1;
                    if (m_nCursorIndex != 0) m_nCursorIndex--;
                    else m_nCursorIndex = 4;

                } else {
                    if (((m_nCursorIndex + 3) % 5) != 0)
                        nRightIndex = 5 - ((m_nCursorIndex + 3) % 5);
                    else
                        nRightIndex = 0;

                    m_nCursorFrameCount += 1;
                }
            } else {
                // Icons 3 and 4 are bright only when the centred slot can be chosen. Outside
                // secret mode, icons 9 and 10 are dimmed while hints are on and flag 17 has not
                // run, or the slot is closed.
                if (m_pHelp != null) {
                    if (mCharacterWork[nIndex].bOpen && this.TutorialBlockCheck(mCharacterWork[nIndex].nCharNo)) {
                        m_pHelp.SetIconColor(3, 1.0f);
                        m_pHelp.SetIconColor(4, 1.0f);
                    } else {
                        m_pHelp.SetIconColor(3, 0.5f);
                        m_pHelp.SetIconColor(4, 0.5f);
                    }
                    if (!m_bSecret) {
                        GameWork pGW = GameWork.instance();
                        if ((pGW.GetHint() == 1 && !ScriptData.instance().GetExecFirstTimeFlag(17)) || !mCharacterWork[nIndex].bOpen) {
                            m_pHelp.SetIconColor(9, 0.5f);
                            m_pHelp.SetIconColor(10, 0.5f);
                        } else {
                            m_pHelp.SetIconColor(9, 1.0f);
                            m_pHelp.SetIconColor(10, 1.0f);
                        }
                    }
                }
            }
        }
        return nResult;
    }

    /**
     * Sound helpers: some play named system SEs through CRIWrapper, the rest numbered SEs through
     * AppDelegate_Share, with 4 used as the refusal sound.
     */
    public void OperationPlaySE_Select() {
        CRIWrapper.PLAYSE_SYS("se_system_chara_02_st");
    }

    public void OperationPlaySE_Fix() {
        CRIWrapper.PLAYSE_SYS("se_system_chara_04_st");
    }

    public void OperationPlaySE_Error() {
        AppDelegate_Share.getIns().playSysSE(4);
    }

    public void OperationPlaySE_CharaEnter() {
        CRIWrapper.PLAYSE_SYS("se_system_chara_01_st");
    }

    public void OperationPlaySE_Enter() {
        AppDelegate_Share.getIns().playSysSE(0);
    }

    public void OperationPlaySE_Cancel() {
        AppDelegate_Share.getIns().playSysSE(2);

    }


    /**
     * Input is accepted only while the carousel is idle in SEQ_RUN.
     */
    public boolean EnableOperation() {
        return (m_nSeqNo == SEQ_RUN) ? true : false;
    }

    public void OperationCancel() {
        // Opens message 12 and hands its answer to Entry's SEQ_MSGDISP_WAIT branch.
        if (m_nSeqNo == SEQ_RUN) {
            AppDelegate_Share.getIns().playSysSE(2);
            m_nSubSeqNo = 0;
            MsgDisp.Create(12, 0, null);
            m_nSeqNo = SEQ_MSGDISP_WAIT;
        }
    }


    //特別サブシナリオ
    public void OperationBonusScenario() {
        // Works only when AI_FB or AI_FA is selectable; it flips secret mode, stops the music,
        // fades the help out and lets SEQ_SECRET_WAIT rebuild the screen.
        if (m_nSeqNo == SEQ_RUN) {
            if ((ScriptData.instance().IsEnableSelectHiddenCharacter(AI_FB)
                    || ScriptData.instance().IsEnableSelectHiddenCharacter(AI_FA))) {
                m_nSubSeqNo = 0;
                CRIWrapper.PLAYSE_SYS("se_system_chara_01_st");
                CRIWrapper.STOP_BGM("bgm_m07", 60, 0);
                m_pHelp.StartFadeOut();
                m_bSecret = (m_bSecret == false) ? true : false;
                m_nSeqNo = SEQ_SECRET_WAIT;
            }
        }
    }

    public boolean OperationOpenTimeChart(int nIndex) {
        boolean bResult = false;

        if (m_nSeqNo != SEQ_RUN) {
            PUtil.PLog_d("CharacterSelectTask", "-------OperationOpenTimeChart()----");
        } else {
            // nIndex is used as a slot index without a range check, so callers must pass 0..5.
            // Secret mode or a closed slot only plays the refusal sound.
            m_nCursorIndex = nIndex;

            if (m_bSecret || !mCharacterWork[nIndex].bOpen)
            {
                AppDelegate_Share.getIns().playSysSE(4);
            } else {
                GameWork pGW = GameWork.instance();
                // With hints on and flag 17 not run, message 14 is shown and input waits in
                // SEQ_TUTORIAL_WAIT; otherwise the flow view opens through SEQ_FLOWIN_WAIT.
                if (!(pGW.GetHint() == 1 && !ScriptData.instance().GetExecFirstTimeFlag(17))) {
                    m_nSubSeqNo = 0;

                    m_nSeqNo = SEQ_FLOWIN_WAIT;
                    AppDelegate_Share.getIns().playSysSE(0);

                    bResult = true;
                } else {
                    m_nSubSeqNo = 0;
                    MsgDisp.Create(14, 0, null);
                    m_nSeqNo = SEQ_TUTORIAL_WAIT;
                    m_nSubSeqNo = 2;
                    AppDelegate_Share.getIns().playSysSE(4);

                }
            }
        }

        return bResult;
    }

    //決定
    public boolean OperationDecide(int nIndex) {
        // Chooses slot nIndex. A closed or tutorial-blocked slot plays the refusal sound and
        // changes nothing; an accepted slot sets RESULT_OK and waits for the enter SE in
        // SEQ_ENTER_SOUND_WAIT.
        boolean bResult = false;


        PUtil.PLog_d("CharaSelectTask", "OperationDecide : " + nIndex);
        if (m_nSeqNo == SEQ_RUN) {

            //DEBUG
            if (build.DEBUG_BUILD) {
                // In debug builds an index of -1 jumps straight to a fixed debug label and goes to
                // SEQ_ENTER_WAIT, skipping the slot checks and the SE wait.
                if (nIndex == -1) {
                    int ScriptNum = ScriptData.instance().GetScriptNum(Adr.Wrap("DEBUG_0000_0100"));
                    ScriptData.instance().JumpToLabelStr(ScriptNum, Adr.Wrap("DEBUG_0000_0100"), false);
                    m_pHelp.StartFadeOut();
                    s_nResult = RESULT_OK;
                    m_nSeqNo = SEQ_ENTER_WAIT;
                    bResult = true;

                    return bResult;
                }
            }

            m_nCursorIndex = nIndex;

            if (!mCharacterWork[nIndex].bOpen || !this.TutorialBlockCheck(mCharacterWork[nIndex].nCharNo)) {
                AppDelegate_Share.getIns().playSysSE(4);
            } else {
                m_nSubSeqNo = 0;
                s_nResult = RESULT_OK;
                m_nSeqNo = SEQ_ENTER_SOUND_WAIT;
                PUtil.PLog_d("CharaSelectTask", "+++++SE_CHARA_ENTER+++++");
                CRIWrapper.PLAYSE_SYS("se_system_chara_01_st");

                ScriptTask.GetLpScriptTask().m_spObj.ResetAllLayer();
                bResult = true;
            }
        }
        return bResult;
    }


    public boolean SeqEnter() {
        boolean bResult = false;


        // Plays column 1 of the chosen character's movie_name_table row, then waits for it to
        // start (hiding the other characters), for PreloadPage, and for ENTER_FRAME_MAX (90)
        // frames before destroying it. The last step waits for system SEs to finish, then releases
        // the chunk loader and ends the task.
        switch (m_nSubSeqNo) {
            case 0: {
                AppDelegate_Share.getIns().characterSelectController.vwEAGL.SetClearColorAlpha(1);
                AppDelegate_Share.getIns().characterSelectController.view.hidden = true;
                int num = mCharacterWork[m_nCursorIndex].nCharNo;
                PUtil.PLog_v("CharacterSelectTask", "movieName:"+movie_name_table[num][1]);
                CRIMovieTask.PLAY_MOVIE_CHUNK(null,0, movie_name_table[num][1], 0, null, 0);
                m_nSubSeqNo++;
                break;  //0
            }
            case 1: {
                boolean chk;
                int num = mCharacterWork[m_nCursorIndex].nCharNo;
                chk = CRIMovieTask.CHECK_MOVIE(movie_name_table[num][1], 1);
                if (chk) {
                    this.DrawEnterPosition( 255 );

                    m_nSubSeqNo++;

                    AppDelegate_Share.getIns().characterSelectController.DecideCharaHidden();
                }
                break;  //1
            }
            case 2: {
                this.DrawEnterPosition( 255 );
                if (ScriptData.instance().PreloadPage()) {
                    m_nSubSeqNo++;
                }
                break;  //2
            }
            case 3: {
                this.DrawEnterPosition( 255 );


                m_nEnterCount++;
                // The counter is clamped at 89 so a repeated call cannot push it further.
                if (m_nEnterCount >= ENTER_FRAME_MAX) {
                    m_nEnterCount = ENTER_FRAME_MAX - 1;

                    //左端
                    int nLeftIndex;
                    if (((m_nCursorIndex + 2) % 5) != 0)
                        nLeftIndex = 5 - ((m_nCursorIndex + 2) % 5);
                    else
                        nLeftIndex = 0;

                    int num = mCharacterWork[m_nCursorIndex].nCharNo;
                   CRIMovieTask.DESTROY_MOVIE(movie_name_table[num][1], 1);
                    m_nSubSeqNo++;
                }
                break;  //3
            }
            default: {
                if ( CRIWrapper.CHECKSE_SYS() ) {
                    break;
                }
                m_pChrSelectCL.DestroyAll();

                m_nFadeoutCount = 0;
                m_nSubSeqNo = 0;
                bResult = true;
                break;  //4
            }
        }
        return bResult;
    }

    public boolean SeqFadeoutWait() {
        boolean bResult = false;

        // Starts fade mode 1 and finishes in a single call.
        AppDelegate_Share.getIns().FadeCharacterSelect(1);

        m_nSubSeqNo++;
        bResult = true;

        return bResult;
    }

    public boolean SeqCancelWait() {
        boolean bResult = false;

        // Alpha falls from 255 in steps of 8: 255, 247 ... 7, then -1, which is clamped to 0, so
        // sub-step 1 runs 32 times before the default step returns true.
        switch (m_nSubSeqNo) {
            case 0: {
                m_nFadeoutCount = 255;
                m_nSubSeqNo++;
                break;  //0
            }
            case 1: {
                int f = (int) m_nFadeoutCount;
                f -= 8;
                if (f <= 0) {
                    f = 0;

                    //フェードアウト待ち
                    m_nSubSeqNo++;
                }
                this.DrawFlowPosition(f);
                m_nFadeoutCount = f;
                break;  //1
            }
            default: {
                m_nSubSeqNo = 0;
                bResult = true;
                break;  //SEQ_CANCEL_WAIT
            }
        }
        return bResult;
    }

    public boolean SeqFlowInWait() {
        boolean bResult = false;
        // Sub-step 2 hands the chosen character's group (Chara2Flow) and its last restart label to
        // Flow_Box_Make_To before creating flow system 2. Steps 3 to 5 keep drawing for three more
        // calls, and the result is true when the step reaches 6.
        switch (m_nSubSeqNo) {
            case 0: {
                m_nFadeoutCount = 255;
                m_nSubSeqNo++;
                break;  //0
            }
            case 1: {
                this.DrawFlowPosition(255);
                m_nSubSeqNo++;
                break;  //1
            }
            case 2: {
                int nidx = mCharacterWork[m_nCursorIndex].nCharNo;
                Adr pLabel = ScriptData.instance().GetCharacterLastRestartPageLabel(animation_char_table[nidx]);
                Flow_Box_Make_To.SetChara2Flow(this.Chara2Flow(nidx));
                Flow_Box_Make_To.SetFlowPositionLabel(pLabel);
                Flow_System_To.Create(2, null);
                this.DrawFlowPosition(255);
                m_nSubSeqNo++;

                break;  //2
            }
            case 3:
            case 4:
            case 5: {
                this.DrawFlowPosition(255);
                if (++m_nSubSeqNo >= 6) {
                    m_nSubSeqNo = 0;
                    bResult = true;
                }

                break;  //3-5
            }
            default: {
                bResult = true;
                break;
            }
        }
        return bResult;
    }

    /**
     * Groups the AI_* variants of one character into one flow index: AI_MB gives 3, AI_FB gives 4,
     * and AI_S, AI_C, AI_E or an empty 0xff give 10.
     */
    public int Chara2Flow(int index) {
        int res;
        switch (index) {
            case AI_K:
                res = 0;
                break;
            case AI_AA:
            case AI_AB:
                res = 1;
                break;
            case AI_O:
                res = 2;
                break;
            case AI_MA:
            case AI_MB:
            case AI_MC:
                res = 3;
                break;
            case AI_FA:
            case AI_FB:
                res = 4;
                break;
            case AI_J:
                res = 5;
                break;
            case AI_T:
                res = 6;
                break;
            default:
                res = 10;
                break;
        }

        return res;
    }

    public boolean SeqFlowWait() {
        boolean bResult = false;

        // Hides the help and draws at alpha 0 while the flow runs; once FlowRunStatusGet is false
        // the next call returns true with m_nSubSeqNo still 1. SeqFlowOutWait therefore starts at
        // its step 1, using the m_nFadeoutCount of 0 set here.
        switch (m_nSubSeqNo) {
            case 0: {
                if (!Flow_Box_Make.FlowRunStatusGet()) {
                    m_nSubSeqNo++;
                }
                m_pHelp.DispEnable(false);
                m_nFadeoutCount = 0;
                this.DrawFlowPosition(0);
                break;  //0
            }
            default: {
                this.DrawFlowPosition(0);
                bResult = true;
                break;  //SEQ_FLOW_WAIT
            }
        }
        return bResult;
    }

    public boolean SeqFlowOutWait() {
        boolean bResult = false;

        switch (m_nSubSeqNo) {
            case 0: {
                m_nFadeoutCount = 0;
                m_nSubSeqNo++;
                break;  //0
            }
            case 1: {
                // Alpha rises from 0 by 8 per call; the 32nd step gives 256, which is clamped to
                // 255 and ends the fade.
                int f = (int) m_nFadeoutCount;
                f += 8;
                if (f > 255) {
                    f = 255;
                    m_nSubSeqNo++;
                }
                this.DrawFlowPosition(f);
                m_nFadeoutCount = f;
                break;  //1
            }
            default: {
                m_nSubSeqNo = 0;
                bResult = true;
                break;  //SEQ_FLOWOUT_WAIT
            }
        }
        return bResult;
    }

    public int GetCharacterIndex(int num) {
        // Returns the slot's AI_* index, or 0xff for an empty slot.
        return mCharacterWork[num].nCharNo;
    }

    public int GetCurrentTime() {
        // Hour of m_iTime, so 780 gives 13, or -1 in secret mode.
        return (m_bSecret) ? -1 : m_iTime / 60;
    }

    public int GetCursorIndex() {
        return m_nCursorIndex;
    }

    public int GetNowCharacterIndex() {
        // Finds the slot whose AI index maps back to the starting script character, skipping 0xff
        // entries through the AI_MAX check, and falls back to slot 0.
        int i;
        for (i = 0; i < 5; i++) {
            int no = mCharacterWork[i].nCharNo;
            if (no < AI_MAX) {
                if (animation_char_table[no] == m_iCharNo) break;
            }
        }

        if (i >= 5) i = 0;
        return i;
    }

    public boolean GetCharacterEnable(int num) {
        return mCharacterWork[num].bOpen && this.TutorialBlockCheck(mCharacterWork[num].nCharNo);
    }

    public void InitWork() {
        // Row index from the hour, for example 840 minutes gives 14 - 10 = 4; the row must exist
        // in character_index_table (0..17), and the row is read before secret mode changes iTime.
        int iTime = m_iTime / 60 - 10;  //	10:00 - 18:00

        boolean bExtraA = false;
        boolean bExtraF = false;
        boolean bHit = false;


        int[] chr_table = character_index_table[iTime];


        //秘密の設定
        if (m_bSecret) {
            // Secret mode treats the time as 13, so the later time tests (6 and up, above 4, above
            // 5, 8 and up) all pass.
            iTime = 13;
        }


        // char_animation_table has ten entries, so the incoming character number must be 0..9.
        m_iCharNo = char_animation_table[m_iCharNo];


        //マリア変身チェック

        if (!m_bTimeChart)
            m_bMariaTransform = ScriptData.instance().IsEnableTransformCharacter(3);
        else
            m_bMariaTransform = false;

        m_bMariaTransformed = ScriptData.instance().IsTransformedCharacter(3);

        if (iTime >= 6) {
            if (m_iCharNo == AI_AA) {
                m_iCharNo = AI_AB;
            }
        }

        // At offset 3 a transformed character 3 uses row 4. At offset 4, row 5 is used once
        // IsOverThisCharacterTime(3, 875) holds, moving AI_MA or AI_MB to AI_MC.
        if (iTime == 3 && m_bMariaTransformed) {
            if (m_iCharNo == AI_MA) {
                m_iCharNo = AI_MB;
            }
            chr_table = character_index_table[4];
        } else if (iTime == 4) {
            if (m_iCharNo == AI_MA) {
                m_iCharNo = AI_MB;
            }

            if (ScriptData.instance().IsOverThisCharacterTime(3, 875)) {
                if (m_iCharNo == AI_MB) {
                    m_iCharNo = AI_MC;
                }

                chr_table = character_index_table[5];
            }
        } else if (iTime > 4) {
            if (m_iCharNo == AI_MA) {
                m_iCharNo = AI_MC;
            }
        }

        // At offset 5, IsOverThisCharacterTime(4, 935) moves AI_FA to AI_FB and marks bExtraF.
        // From offset 6 on that swap needs no test.
        if (iTime == 5 && ScriptData.instance().IsOverThisCharacterTime(4, 935)) {
            if (m_iCharNo == AI_FA) {
                m_iCharNo = AI_FB;
            }
            bExtraF = true;
        } else if (iTime > 5) {
            if (m_iCharNo == AI_FA) {
                m_iCharNo = AI_FB;
            }
        }

        if (iTime == 5) {
            // bExtraA stays false in this method, so the row is 14, or 16 when bExtraF is set; row
            // 16 is {0, 1, 6, 3, 8}.
            chr_table = character_index_table[14 + (bExtraA == true ? 1 : 0) + (bExtraF == true ? 2 : 0)];
        }


        // From offset 8, hidden character 6 selects row 11, and hidden character 5 as well selects
        // row 12 ({0, 2, 9, 10, 8}).
        if (8 <= iTime) {
            if (ScriptData.instance().IsOpenHiddenCharacter(6)) {
                chr_table = character_index_table[11];
                if (ScriptData.instance().IsOpenHiddenCharacter(5)) {
                    chr_table = character_index_table[12];
                }
            }
        }

        if (m_bSecret) {
            chr_table = character_index_table[13];
            if (m_bSecretFirstTime) {
                ScriptData.instance().SetExecExtraCharacterSelect();
                m_bSecretFirstTime = false;
            }
        }

        int i;
        // Fills each of the five slots from the chosen row. Open and played-this-time flags are
        // asked of the script with the slot's script character number, and character 1 counts as
        // open before offset 8.
        for (i = 0; i < 5; i++) {
            int nCharNo;
            int nInit = i;

            CHARACTER_WORK work;

            nCharNo = chr_table[i];

            work = mCharacterWork[i];
            mCharacterWork[i].nCharNo = nCharNo;
            work.nCharNameNo = nCharNo;

            boolean bOpen = false;
            boolean bTouch = false;

            if (nCharNo != 0xff) {
                int nOrgCharNo = animation_char_table[nCharNo];

                //開放チェック
                bOpen = ScriptData.instance().IsEnableSelectHiddenCharacter(nOrgCharNo);
                if (nOrgCharNo == 1 && iTime < 8) {
                    bOpen = true;
                }

                //会話チェック
                bTouch = ScriptData.instance().IsPlayCharacterThisTime(m_iTime, nOrgCharNo);
            }

            mCharacterWork[i].bOpen = bOpen;
            mCharacterWork[i].bTouch = bTouch;

            //変身しているキャラクターのみ、名前を変える
            if ((nCharNo == AI_MB || nCharNo == AI_MC) && !(ScriptData.instance().IsEndThisCharacterTime(3, 13 * 60))) {
                mCharacterWork[i].nCharNameNo = AI_MA;
            }

            if (nCharNo == m_iCharNo) {
                // (8 - i) % 5 is the cursor that centres slot i, the inverse of SeqRun's centre
                // formula; slot 3 gives cursor 0 and slot 0 gives cursor 3.
                m_nCursorIndex = (8 - nInit) % 5;
                m_iDefaultIndex = i;
                bHit = true;
            }
        }

        // With no slot matching the starting character, the first non-empty slot is centred.
        if (!bHit) {
            for (i = 0; i < 5; i++) {
                if (mCharacterWork[i].nCharNo != 0xff) {
                    m_nCursorIndex = (8 - i) % 5;
                    m_iDefaultIndex = i;
                    break;
                }
            }
        }

        m_iCharNo = animation_char_table[m_iCharNo];
    }

    /**
     * Waits until chunk loader 0 has loaded everything. The select loader is created once and
     * reused on later passes, while the load command is queued again on each call that gets past
     * the wait.
     */
    public boolean InitChunk() {
        ChunkLoader pCL;
        boolean bResult = false;

        pCL = GameChunkLoader.Get().GetChunkLoader(0);
        if (pCL.IsLoadAll()) {

            //character select cpk
            if (m_pChrSelectCL == null) {
                m_pChrSelectCL = ChunkLoader.Create(this);
                m_pChrSelectCL.Init(systemdefine.DATA_DIR_CPK, CHRSELECT_CHUNKNAME, 16, 0);
            }
            m_pChrSelectCL.SetCommand(new ChunkLoader.COMMAND().initWithId(27, 0));
            bResult = true;
        }
        return bResult;
    }

    /**
     * Resets GetMovie's step so the next call starts from step 0.
     */
    public boolean ReadChunk() {
        this.InitObj();
        m_nGetMovieSeq = 0;
        return true;
    }

    public boolean GetMovie() {
        boolean bResult = false;

        // Step 0 jumps to 2, and step 2 has no break, so it runs on into step 3 in the same call.
        // Steps 3 to 6 walk the five slots, step 7 queues the single background movie, and step 8
        // waits for its file status to read 3.
        switch (m_nGetMovieSeq) {
            case 0: {
                m_nGetMovieSeq = 2;
                break;  //0
            }
            case 1: {
                break;  //1
            }
            case 2: {
                m_nGetMovieIndex = 0;
                m_nGetMovieSeq++;
            }
            case 3: {
                m_nGetMovieSeq++;
                break;  //3
            }
            case 4: {
                if (mCharacterWork[m_nGetMovieIndex].nCharNo == 0xff) {
                    m_nGetMovieSeq++;
                }
                break;  //4
            }
            case 5: {
                if (mCharacterWork[m_nGetMovieIndex].nCharNo == 0xff) {
                    m_nGetMovieIndex++;
                    if (m_nGetMovieIndex < 5) {
                        m_nGetMovieSeq = 3;
                        break;  //5
                    }
                    m_nGetMovieSeq++;
                }
                break;  //5
            }
            case 6: {
                m_nGetMovieIndex++;
                if (m_nGetMovieIndex < 5) {
                    m_nGetMovieSeq = 3;
                    break;  //6
                }
                m_nGetMovieSeq++;
                break;  //6
            }
            case 7: {
                //背景ムービー（１ファイルのみ）
                {
                    // The hour offset is clamped to 0..8 to fit bg_movie_index_table; m_iTime 1200
                    // gives 10, clamped to 8, which selects chunk 36.
                    int iTime = m_iTime / 60 - 10;  //	10:00 - 18:00
                    if (iTime < 0) iTime = 0;
                    if (iTime > 8) iTime = 8;
                    m_iBgMovieIndex = bg_movie_index_table[iTime];
                    m_pChrSelectCL.SetCommand(new ChunkLoader.COMMAND().initWithId(m_iBgMovieIndex, 0));
                }
                m_nGetMovieSeq++;
                break;  //7
            }
            case 8: {
                if (m_pChrSelectCL.GetFileStatus(m_iBgMovieIndex) == 3) {
                    m_nGetMovieSeq++;
                }
                break;  //8
            }
            default: {
                bResult = true;
                break;  //SEQ_INIT
            }
        }

        return bResult;
    }

    public boolean SeqOpeningAnimation() {
        boolean bResult = false;

        // Step 0 resets the counter, step 1 counts to OPENING_ANIMATION_MAX (130), and the default
        // step reports done; drawing happens on every call.
        switch (m_nOpeningAnimationSeq) {
            case 0: {
                m_nOpeningCount = 0;
                this.InitOpeningAnimation();
                m_nOpeningAnimationSeq++;
                break;  //0
            }
            case 1: {
                m_nOpeningCount++;
                if (m_nOpeningCount >= OPENING_ANIMATION_MAX) {
                    m_nOpeningAnimationSeq++;
                }
                break;  //1
            }
            default: {
                bResult = true;
                break;  //SEQ_INIT
            }
        }
        this.DrawOpeningAnimation();

        return bResult;
    }

    public void InitOpeningAnimation() {


    }

    public void DrawOpeningAnimation() {


    }


    public void InitBlackBase() {

    }

    public void InitObj() {

    }


    public void InitTextureImageHeader(MOVIE_OBJECT pMovie, int iMovieNo) {
        // pMovie.pTexHdr must be non-null. The buffer holds two frames of 4 bytes per pixel, so
        // 128 * 128 * 4 * 2 = 131072 bytes, or 1179648 for the 512x288 movies.
        TextureImage.TEXTUREIMAGEHEADER pTIH = pMovie.pTexHdr;
        //マリアの別movie
        if ((iMovieNo == MOVIE_BIG || iMovieNo == MOVIE_BIG_EVENT)) {
            pTIH.Width = 512;
            pTIH.Height = 288;
        } else {

            pTIH.Width = 128;
            pTIH.Height = 128;
        }
        pTIH.SrcDataSize = (pMovie.pTexHdr.Width * pMovie.pTexHdr.Height * 4) * 2;
        pMovie.pBuffer = 0;
        pTIH.m_pData = ByteBuffer.allocate(pTIH.SrcDataSize);

    }


    /////////////////////////////////////////////////
    //	DRAW PROC
    /////////////////////////////////////////////////
    public void DrawCurrentPosition(float fColor) {

    }

    //Enter
    public void DrawEnterPosition(float fColor) {


    }

    //Fade Out
    public void DrawFadeoutPosition(float fColor) {


    }

    //Flow Box
    public void DrawFlowPosition(float fColor) {

    }


    public void DrawPolyBox(

            SpriteFrame pPri, float x, float y, float w, float h, int flg, float alf

    ) {
        // With flg set, y moves up by (177.5 + 0.5) * h / 2, which is 89 * h, and alpha is divided
        // by 511, so alf 255 gives about 0.5 instead of 1.0. Colour channels come from m_Color as
        // set by ColSet.
        pPri.Enable(true);
        if (flg != 0) {
            y -= ((177.5f + 0.5f) * h) / 2;
            pPri.m_t.y = y;


            pPri.m_t = new Point3D((float) x, (float) y, 0);
            pPri.m_s = new Point3D(w, h, 0);

            pPri.SetColor(new Color(m_Color.r, m_Color.g, m_Color.b, (float) alf / 511.0f));
        } else {
            pPri.m_t = new Point3D((float) x, (float) y, 0);
            pPri.m_s = new Point3D(w, h, 0);
            pPri.SetColor(new Color(m_Color.r, m_Color.g, m_Color.b, (float) alf / 255.0f));
        }
    }


    public void ColSet(float r, float g, float b) {
        // Converts 0..255 values to the 0..1 range DrawPolyBox uses; 128 becomes about 0.502.
        m_Color.r = r / 255.0f;
        m_Color.g = g / 255.0f;
        m_Color.b = b / 255.0f;
    }


    /**
     * Returns whether iCharNo may be chosen. With hints off, or once first-time flag 17 is set,
     * every character passes. Otherwise the first table row whose stage (and optional sub-stage)
     * has not run yet decides. bBlock holds two entries, so any iCharNo above 1 is blocked there.
     * If every row's stage has already run, the result is false.
     */
    public boolean TutorialBlockCheck(int iCharNo) {
        boolean bResult = false;

        if (!m_bHint || ScriptData.instance().GetExecFirstTimeFlag(17)) {
            return true;
        }

        int i;
        // Rows are tried in table order (stage 6, 11, 13, 15 with sub-stage 16, 17); bBlock true
        // lets that character through. For example, when stage 6 has run but 11 has not, the
        // second row decides and only iCharNo 1 passes.
        for (i = 0; tutorial_stage_block_table.length > i; i++) {
            if (!ScriptData.instance().GetExecFirstTimeFlag(tutorial_stage_block_table[i].iStageNo) &&
                    (tutorial_stage_block_table[i].iSubStageNo == 0 || !ScriptData.instance().GetExecFirstTimeFlag(tutorial_stage_block_table[i].iSubStageNo))) {
                bResult = iCharNo < tutorial_stage_block_table[i].bBlock.length && tutorial_stage_block_table[i].bBlock[iCharNo];
                break;
            }
        }
        return bResult;
    }

    /**
     * One carousel slot: nCharNo is an AI_* index or 0xff for empty, nCharNameNo the index whose
     * name is shown, bOpen whether it may be chosen, and bTouch whether the character plays at
     * this time.
     */
    class CHARACTER_WORK {
        //キャラクタ情報
        public int nCharNo;
        public int nCharNameNo;
        public boolean bOpen;
        public boolean bTouch;

        CHARACTER_WORK(int nCharNo, int nCharNameNo, boolean bOpen, boolean bTouch) {
            this.nCharNo = nCharNo;
            this.nCharNameNo = nCharNameNo;
            this.bOpen = bOpen;
            this.bTouch = bTouch;
        }
    }


    /**
     * One stage gate for TutorialBlockCheck: the row applies while stage iStageNo, and iSubStageNo
     * when non-zero, have not run yet.
     */
    class TUTORIAL_BLOCK_TABLE {
        public int iStageNo;
        public int iSubStageNo;
        public boolean[] bBlock = new boolean[2];

        TUTORIAL_BLOCK_TABLE(int iStageNo, int iSubStageNo, boolean bBlock0, boolean bBlock1) {
            this.iStageNo = iStageNo;
            this.iSubStageNo = iSubStageNo;
            bBlock[0] = bBlock0;
            bBlock[1] = bBlock1;
        }
    }

    public TUTORIAL_BLOCK_TABLE[] tutorial_stage_block_table = {
            new TUTORIAL_BLOCK_TABLE(6, 0, true, false),
            new TUTORIAL_BLOCK_TABLE(11, 0, false, true),
            new TUTORIAL_BLOCK_TABLE(13, 0, true, false),
            new TUTORIAL_BLOCK_TABLE(15, 16, false, true),
            new TUTORIAL_BLOCK_TABLE(17, 0, true, false),
    };


    class CHARACTER_INIT_TABLE {
        public int status;
        public float x;
        public float y;
        public float w;
        public float h;
        public float cx;
        public float cy;
        public long u0;
        public long v0;
        public long u1;
        public long v1;
    }

    class CHARACTER_MOVE_TABLE {
        public float x;
        public float y;
        public float scale;

        CHARACTER_MOVE_TABLE(float x, float y, float scale) {
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }

    class CHARACTER_UV_TABLE {
        public long u;
        public long v;

        CHARACTER_UV_TABLE(long u, long v) {
            this.u = u;
            this.v = v;
        }
    }

    /**
     * InitTextureImageHeader sizes pTexHdr and resets pBuffer; the texture header must exist
     * before that call.
     */
    class MOVIE_OBJECT {
        public boolean bSelectMovie;
        public int iMovieCount;
        public short pBuffer;
        public MultiSpriteFrame pMultiSpriteFrame;
        public Sprite pSprite;
        public SpriteFrame pSpriteFrame;
        public TextureImage.TEXTUREIMAGEHEADER pTexHdr;
        public TextureImage pTexImg;
        public Texture pTexture;
    }

    //WORK
    CHARACTER_WORK[] mCharacterWork = new CHARACTER_WORK[6]
            ;

    public static int[] pri_table = {
            16385,
            16385,
            16384,
            16383,
            16384
    };

    public CHARACTER_UV_TABLE s_chluv_table[] = {
            new CHARACTER_UV_TABLE(66, 144),
            new CHARACTER_UV_TABLE(66, 48),
            new CHARACTER_UV_TABLE(66, 48),
            new CHARACTER_UV_TABLE(66, 432),
            new CHARACTER_UV_TABLE(66, 240),
            new CHARACTER_UV_TABLE(66, 336),
            new CHARACTER_UV_TABLE(66, 336),
            new CHARACTER_UV_TABLE(66, 528),
            new CHARACTER_UV_TABLE(66, 528),
            new CHARACTER_UV_TABLE(66, 624),
            new CHARACTER_UV_TABLE(66, 720),
            new CHARACTER_UV_TABLE(66, 816),
            new CHARACTER_UV_TABLE(66, 912),
    };


    public CHARACTER_MOVE_TABLE[] s_chmove_table = {

            new CHARACTER_MOVE_TABLE(115.0f, 48, 0.85f),
            new CHARACTER_MOVE_TABLE(307.0f, 48, 0.85f),
            new CHARACTER_MOVE_TABLE(448.0f, 48, 1.0f),
            new CHARACTER_MOVE_TABLE(192, 104, 1),
            new CHARACTER_MOVE_TABLE(-64, 48, 1),
            new CHARACTER_MOVE_TABLE(384, 104, 1),
            new CHARACTER_MOVE_TABLE(0, 104, 1),
            new CHARACTER_MOVE_TABLE(64.0f, 0, 1),
            new CHARACTER_MOVE_TABLE(64.0f, 0, 1),
            new CHARACTER_MOVE_TABLE(64.0f, 0, 1),
    };

    /**
     * Background movie chunk ids, indexed by the hour offset clamped to 0..8 in GetMovie.
     */
    static int bg_movie_index_table[] = {
            28,
            29,
            30,
            31,
            32,
            33,
            34,
            35,
            36
    };


    public final static String CS_TAMARIA_NAME = "cs_tamaria";


    //定数

    public final static int NUM_OF_PARTS_BG = 25;
    public final static int NUM_OF_PARTS_FRONT = 6;


    /**
     * Frame counts for the sequences: fade-in 60, one scroll step 50, enter movie hold 90, opening
     * 130.
     */
    public static int FADE_MAX = 60;
    public static int SELECT_LOOP_MAX = 50;
    public static int SELECT_LOOP_CHANGE_MAX = 30;
    public static int ENTER_FRAME_MAX = 90;
    public static int FADEOUT_MAX = 30;
    public static int OPENING_ANIMATION_MAX = 130;


    //パーツインデックス
    public final static int PARTS_BG_OBJ1 = 0;
    public final static int PARTS_BG_OBJ2 = 1;
    public final static int PARTS_BG_OBJ4 = 2;
    public final static int PARTS_BG_OBJ61 = 3;
    public final static int PARTS_BG_OBJ62 = 4;
    public final static int PARTS_BG_OBJ71 = 5;
    public final static int PARTS_BG_OBJ72 = 6;
    public final static int PARTS_BG_OBJ73 = 7;
    public final static int PARTS_BG_OBJ74 = 8;
    public final static int PARTS_BG_OBJ75 = 9;
    public final static int PARTS_BG_OBJ76 = 10;
    public final static int PARTS_BG_OBJ77 = 11;
    public final static int PARTS_BG_OBJ8 = 12;
    public final static int PARTS_BG_OBJ9 = 13;


    public final static int PARTS_BG_OBJ10 = 14;
    public final static int PARTS_BG_OBJ11 = 15;
    public final static int PARTS_BG_OBJ12 = 16;
    public final static int PARTS_BG_OBJ13 = 17;
    public final static int PARTS_BG_OBJ14 = 18;
    public final static int PARTS_BG_OBJ15 = 19;
    public final static int PARTS_BG_OBJ16 = 20;
    public final static int PARTS_BG_OBJ17 = 21;
    public final static int PARTS_BG_OBJ18 = 22;
    public final static int PARTS_BG_OBJ19 = 23;
    public final static int PARTS_BG_OBJ20 = 24;

    public final static int PARTS_FRONT_OBJ13 = 0;
    public final static int PARTS_FRONT_OBJ14 = 1;
    public final static int PARTS_FRONT_OBJ14_1 = 2;
    public final static int PARTS_FRONT_OBJ15 = 3;
    public final static int PARTS_FRONT_OBJ16 = 4;
    public final static int PARTS_FRONT_OBJ17 = 5;


    /**
     * Rows 0 to 12 are chosen by the hour offset, row 13 by secret mode, and rows 14 to 17 by the
     * offset-5 extras. Each row lists five AI_* indexes, and 0xFF marks an empty slot that SeqRun
     * scrolls past.
     */
    public static int[][] character_index_table = {

            {0, 0xFF, 0xFF, 0xFF, 1},
            {0, 1, 4, 3, 7},
            {0, 1, 4, 3, 7},
            {0, 1, 4, 3, 7},
            {0, 1, 5, 3, 7},
            {0, 1, 6, 3, 7},
            {0, 2, 6, 3, 8},
            {0, 2, 0xFF, 3, 8},
            {0, 2, 0xFF, 0xFF, 8},
            {0, 2, 0xFF, 0xFF, 8},
            {0, 2, 0xFF, 0xFF, 8},
            {0, 2, 0xFF, 10, 8},
            {0, 2, 9, 10, 8},
            {12, 0xFF, 0xFF, 0xFF, 11},
            {0, 1, 6, 3, 7},
            {0, 2, 6, 3, 7},
            {0, 1, 6, 3, 8},
            {0, 2, 6, 3, 8},

    };


    public static float[] s_chname_table = {-136.0f, 32.0f, 200.0f, 368.0f, 536.0f, 704.0f, 704.0f};
    public static float[] s_chname_opening_table = {-136.0f, 640.0f, -160.0f, 720.0f, -80.0f, 704.0f, 704.0f};
    public static float[] s_chname10_table = {-592.0f, -592.0f, 368.0f, 1152.0f, 1152.0f, 1152.0f, 1152.0f};


    /**
     * Indexed by AI_* index, with 13 rows from AI_K to AI_C; SeqEnter plays column 1.
     */
    public static String movie_name_table[][] = {

            {"cs_kanou_01", "cs_kanou_02"},
            {"cs_achi_a_01", "cs_achi_a_02"},
            {"cs_achi_b_01", "cs_achi_b_02"},
            {"cs_oosawa_01", "cs_oosawa_02"},
            {"cs_tama_01", "cs_tama_02"},
            {"cs_maria_a_01", "cs_maria_a_02"},
            {"cs_maria_b_01", "cs_maria_b_02"},
            {"cs_minori_a_01", "cs_minori_a_02"},
            {"cs_minori_b_01", "cs_minori_b_02"},
            {"cs_jack_01", "cs_jack_02"},
            {"cs_tateno_01", "cs_tateno_02"},
            {"cs_suzune_01", "cs_suzune_02"},
            {"cs_canan_01", "cs_canan_02"},


    };


    /**
     * Script character number to the first AI_* variant, for example 3 gives AI_MA (4).
     */
    static int char_animation_table[] = {
            AI_K,
            AI_AA,
            AI_O,
            AI_MA,
            AI_FA,
            AI_J,
            AI_T,
            AI_S,
            AI_C,
            AI_E
    };

    /**
     * AI_* index back to the script character number, so variants share one number: AI_MA, AI_MB
     * and AI_MC all give 3.
     */
    static int animation_char_table[] = {
            0,
            1,
            1,
            2,
            3,
            3,
            3,
            4,
            4,
            5,
            6,
            7,
            8,
            9
    };


    /**
     * Created by InitChunk and released by DestroyAll at the end of SeqEnter.
     */
    private ChunkLoader m_pChrSelectCL;
    /**
     * Its r, g and b are written by ColSet and read by DrawPolyBox.
     */
    private LOCAL_COLOR m_Color = new LOCAL_COLOR();

    class LOCAL_COLOR {
        public float r;
        public float g;
        public float b;
        public float a;
    }

    ;

}
