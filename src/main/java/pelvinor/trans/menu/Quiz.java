/*
 * Runs either a name-entry screen or a series of quizzes as a task whose OnIdle calls Entry on
 * each idle pass. Entry dispatches on m_MODE, and each mode walks its own step counter m_Rno,
 * which ModeChg resets to 0. In quiz mode the flow is chunk loading, sound preloading, a fade-in
 * and an opening sound. Each quiz then plays an announcement sound and waits at main step 3 for
 * OperationQuizOk or OperationQuizCancel, called from outside this class. A correct answer plays a
 * movie and a special episode with its own BGM, then advances m_QuizNo; a wrong one plays a voice
 * and returns to step 3. Name mode skips loading and sounds, and static fields keep the current
 * instance, the run flag and the entered name.
 */
package pelvinor.trans.menu;

import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.Camera;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.SpriteFrame;
import gameSystem.include.Task;
import gameSystem.include.systemdefine;

import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;

public class Quiz extends Task {

    /**
     * Name from the last confirmed name entry, copied in OperationQuizOk and read through
     * GetInputName. Initial resets it to "" in name mode only, and being static it outlives the
     * task.
     */
    private static String s_Name = null;
    /**
     * Value passed to Create: name mode starts at MODE_QUIZ_INITIAL, while quiz mode first goes
     * through MODE_QUIZ_CHUNK_INIT and sound loading.
     */
    public static final int ENTER_MODE_QUIZ_NAME = 0;
    public static final int ENTER_MODE_QUIZ_QUIZ = 1;
    public static final int QUIZ_NUM_PRIMITIVE = 2;
    public static final int QUIZ_BACK_PRIMITIVE = 0;
    public static final int QUIZ_PRIMITIVE = 1;

    public static final int QUIZ_NUM_MULTI_SP = 2;
    public static final int TEX_QUIZ_OBJ = 0;
    public static final int TEX_QUIZ_OBJ_3D = 1;
    public static final String QUIZ_CORRECTANSWER = "quiz_correctanswer_lp";

    public static final int QUIZ_KASOKU_SEL = 0;
    public static final int QUIZ_KASOKU_MAX = 1;

    public static final int SE_LUSE = 0;
    public static final int SE_SUCESS = 1;

    public static final int QUIZ_EIZI = 0;
    public static final int QUIZ_KANA = 1;

    /**
     * Number of quizzes and the length of quiz_spcialEpNo and quiz_spcialEp_BgmNo, which both have
     * 11 entries. m_QuizNo equal to this value means every quiz is done, and the flow then shows
     * the all-clear message without indexing those arrays.
     */
    public static final int QUIZ_MAX = 11;

    public static final int FONT_DEFAULT = 0;
    public static final int FONT_DAKUTEN_IRI = 1;
    public static final int FONT_SKIP = 2;

    /**
     * Values of m_MODE, one for each case in Entry.
     */
    public static final int MODE_QUIZ_INITIAL = 0;
    public static final int MODE_QUIZ_CHUNK_INIT = 1;
    public static final int MODE_QUIZ_SE_LOAD = 2;
    public static final int MODE_QUIZ_FADEIN = 3;
    public static final int MODE_QUIZ_TORK = 4;
    public static final int MODE_QUIZ_MAIN = 5;
    public static final int MODE_QUIZ_RESULT = 6;
    public static final int MODE_QUIZ_FADEOUT = 7;
    public static final int QUIZ_MOVIE_LAYER = 1;

    /**
     * Values of m_ColtrolMode, dispatched by QuizControl; OperationQuizOk acts only in
     * QUIZ_CONTROL_MODE_OK.
     */
    public static final int QUIZ_CONTROL_MODE_MOZI = 0;
    public static final int QUIZ_CONTROL_MODE_EIZI_KANA = 1;
    public static final int QUIZ_CONTROL_MODE_OK = 2;


    /**
     * One answer slot; x and y index the 17 by 5 character grids, and Init returns every field to
     * empty or zero.
     */
    public static class ko_anser {

        public int mozimode;
        public int x;
        public int y;
        public String mozi;
        public int code;

        public void Init() {
            mozimode = 0;
            x = 0;
            y = 0;
            mozi = "";
            code = 0;
        }
    }

    /**
     * One cell of a character grid: the text shown and a code, where MoziSet treats codes 2 and 3
     * specially in kana mode.
     */
    public static class ko_mozi {

        public String mozi;
        public int code;

        public void Init() {
            mozi = "";
            code = 0;
        }
    }

    public static String QUIZ_CHUNKNAME = "quizchunk.plist";
    public static String AC_BONUSCHUNKNAME = "additioncontentschunk.plist";

    public HelpView m_pHelpTask;
    public Camera m_spCamera;
    public ChunkLoader m_pChunkLoader;
    public ChunkLoader m_pBonusChunkLoader;
    public mog_gr_structure.ko_sp_multisprite m_Multisp[] = new mog_gr_structure.ko_sp_multisprite[2];
    public int m_Parts_Cnt[] = new int[2];
    public int m_MultiSp_Cnt[] = new int[2];
    /**
     * Grids indexed [x][y] by the cursor. The array constructor leaves every element null, so
     * cells must be filled before MoziSet reads them.
     */
    public ko_mozi mozi_tbl[][] = new ko_mozi[17][5];
    public ko_mozi mozi_dakuten_tbl[][] = new ko_mozi[17][5];
    public ko_mozi mozi_maru_tbl[][] = new ko_mozi[17][5];
    public int m_Rot;
    public int m_seok;
    public mog_gr_structure.ko_kasoku m_kasoku_wk[] = new mog_gr_structure.ko_kasoku[QUIZ_KASOKU_MAX];
    public mog_gr_structure.ko_xy m_cursor;
    public int m_old_pad;
    /**
     * Paired with m_Rno: m_MODE picks the handler in Entry and m_Rno the step inside it.
     */
    public int m_MODE;
    public int m_se;
    public int m_time;
    /**
     * Step inside the current mode. ModeChg sets it to 0, so callers that need another step, such
     * as Fadein setting 3 or 21, must assign it after ModeChg.
     */
    public int m_Rno;
    /**
     * Index of the current quiz, 0 to QUIZ_MAX. Its announcement sound cue is m_QuizNo + 12, and
     * ResultFadeInInit is the only place that increments it.
     */
    public int m_QuizNo;
    public int m_EnterMode;
    public int m_voice;
    /**
     * Twelve answer slots; MoziSet fills them in order and switches to OK control once m_AnserIndx
     * reaches 12.
     */
    public ko_anser m_AnserTbl[] = new ko_anser[12];
    public String m_Anser;
    public int m_AnserIndx;
    public int m_MoziMode;
    public String m_mondai1;
    public String m_mondai2;
    public float m_ResultAlf;
    public float m_mondai_alf;
    public mog_gr_structure.ko_xy_float m_Scrool;
    public int m_MondaiRno;
    public boolean m_mondai_disp;
    public mog_gr_structure.ko_xy m_cursor_back;
    public boolean m_bResult;
    public int m_LoadNo;
    public mog_gr_structure.ko_color m_Color;
    public int m_ColtrolMode;
    public boolean m_bEnterEizi;
    public int m_iMovieHandle;
    public int m_MovieNo;
    public int QUIZ_BACK_MAX = 1;
    public int QUIZ_PARTS_MAX = 50;
    public int QUIZ_TEX_PARTS_MAX = 200;
    public int QUIZ_3DTEX_PARTS_MAX = 1;
    /**
     * Instance initializers run in textual order, so these arrays take the values already set
     * above: {1, 50} and {200, 1}.
     */
    public int[] quiz_poly_max = {QUIZ_BACK_MAX, QUIZ_PARTS_MAX};
    public int[] quiz_multi_sp_max = {QUIZ_TEX_PARTS_MAX, QUIZ_3DTEX_PARTS_MAX};
    public int m_BgmNo;
    public int m_BgmRno;
    public boolean m_bFont;
    public static int[] quiz_movie_table = {25, 25,
        25, 25, 25,
        25, 25,
        25, 25, 25
    };
    /**
     * One-based episode numbers by quiz index; every use subtracts 1 before passing the value to
     * Addition_Contents or ScriptData.
     */
    public int[] quiz_spcialEpNo = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * BGM cue per quiz, loaded from the bonus chunk in SpecialEpisodeBgmLoad; for example m_QuizNo
     * 2 selects cue 17.
     */
    public int[] quiz_spcialEp_BgmNo = {15, 15, 17, 15, 15, 16, 15, 15, 15, 15, 15};

    private static boolean s_NameEnter = false;
    private static boolean s_QUIZ_RUN = false;
    private static int s_EnterMode = ENTER_MODE_QUIZ_NAME;

    private static Point3D s_QzCamEyeInt = new Point3D(0.0f, 0.0f, 950.0f);
    private static Point3D s_QzCamAtInt = new Point3D(0.0f, 0.0f, 0.0f);
    /**
     * Latest instance: Create sets it and dealloc clears it, so GetLpQuiz returns null once the
     * task is freed.
     */
    private static Quiz lpQuiz = null;

    public static Quiz GetLpQuiz() {
        return lpQuiz;
    }

    /**
     * quizInit runs before create, so the mode and quiz number are already set when the task is
     * registered.
     */
    public static Quiz Create(int mode, Task pOwnerTask) {
        lpQuiz = new Quiz();
        lpQuiz.quizInit(mode);
        lpQuiz.create(pOwnerTask, 0x4000, 1);
        return lpQuiz;
    }

    /**
     * In quiz mode this picks the first quiz whose special-episode flag is not yet open. For
     * example, with flags 0 to 2 open and 3 closed, m_QuizNo becomes 3.
     */
    public Quiz quizInit(int mode) {
        this.m_EnterMode = mode;
        this.m_QuizNo = 0;
        SetTaskName("Quiz");

        switch (m_EnterMode) {
            case ENTER_MODE_QUIZ_NAME:
                ModeChg(MODE_QUIZ_INITIAL);
                break;
            case ENTER_MODE_QUIZ_QUIZ:
                ModeChg(MODE_QUIZ_CHUNK_INIT);
                // quiz_spcialEpNo[10] - 1 is 10, the last flag. If it is open, every quiz counts
                // as done. Otherwise the loop stops at index 10 at the latest, so m_QuizNo always
                // ends in 0 to 11.
                if (Addition_Contents.SpecialEpQuizOpenFlagGet(quiz_spcialEpNo[QUIZ_MAX - 1] - 1) == true) {
                    m_QuizNo = QUIZ_MAX;
                } else {
                    for (int i = 0; i < QUIZ_MAX; i = i + 1) {
                        if (!Addition_Contents.SpecialEpQuizOpenFlagGet(quiz_spcialEpNo[i] - 1)) {
                            m_QuizNo = i;
                            break;
                        }
                    }
                }
                break;
            default:
                break;

        }
        return this;
    }

    /**
     * Clears the static reference before the base class frees the task.
     */
    public void dealloc() {
        lpQuiz = null;
        super.dealloc();
    }

    public static boolean NameEnterChk() {
        return s_NameEnter;
    }

    public static boolean QuizStatusChk() {
        return s_QUIZ_RUN;
    }

    public static String GetInputName() {
        return s_Name;
    }

    /**
     * Sets the run flag that QuizStatusChk reports; Quiz_Exit clears it in OnDestroy.
     */
    public boolean OnCreate() {
        s_QUIZ_RUN = true;
        return true;
    }

    public void Quiz_Exit() {
        s_QUIZ_RUN = false;
    }

    /**
     * The sound banks are released only in quiz mode, because name mode never loads them. Only
     * the quiz goes back to the default GL view; name mode returns to the game screen below it.
     * Returning to the special-episode menu (Addition_Contents.Create(3, ...)) happens only while
     * the main loop is still running.
     */
    public boolean OnDestroy() {
        if (m_EnterMode == ENTER_MODE_QUIZ_QUIZ) {
            AppDelegate_Share.getIns().setDefaultEAGLView();
            CRIWrapper.SOUND_ALLDESTROY();
            CRIWrapper.PRELOAD_DESTROY();
        }
        Quiz_Exit();

        if (!Core.IsMainLoop()) {
            Quiz_Exit();
        } else {
            switch (m_EnterMode) {
                case ENTER_MODE_QUIZ_QUIZ:
                    Addition_Contents.Create(3, null);
                    break;
            }
        }
        return true;
    }

    /**
     * Entry returning false is the only way this task ends: the task destroys itself and OnDestroy
     * then runs.
     */
    public boolean OnIdle() {

        boolean f_end = Entry();
        if (!f_end) {
            this.DestroyTask();
            return false;
        }
        return true;
    }

    /**
     * Only MODE_QUIZ_FADEOUT can return false, once FadeoutSyori reports the fade done. The
     * fade-in and fade-out modes call FadeQuiz with 0 or 1 on every pass.
     */
    public boolean Entry() {
        boolean f_end = true;

        switch (m_MODE) {
            case MODE_QUIZ_INITIAL:
                Initial();
                break;
            case MODE_QUIZ_CHUNK_INIT:
                ChunkInit();
                break;
            case MODE_QUIZ_SE_LOAD:
                SeLoad();
                break;
            case MODE_QUIZ_FADEIN:
                AppDelegate_Share.getIns().FadeQuiz(0);
                Fadein();
                break;
            case MODE_QUIZ_TORK:
                TorkSyori();
                break;
            case MODE_QUIZ_MAIN:
                MainSyori();
                break;
            case MODE_QUIZ_RESULT:
                ResultSyori();
                break;
            case MODE_QUIZ_FADEOUT:
                QuizDisp();
                AppDelegate_Share.getIns().FadeQuiz(1);
                if (!FadeoutSyori()) {
                    f_end = false;
                }
                break;

            default:
                break;
        }
        return f_end;
    }

    /**
     * Sets m_MODE and resets m_Rno to 0; it does not touch m_ColtrolMode or m_BgmRno.
     */
    public void ModeChg(int mode) {
        m_MODE = mode;
        m_Rno = 0;
    }

    public void ControlModeChg(int mode) {
        m_ColtrolMode = mode;
    }

    /**
     * Writes one character into slot m_AnserIndx, which must be below 12, and advances it. In kana
     * mode, cursor codes 2 and 3 look up mozi_dakuten_tbl or mozi_maru_tbl at the x and y already
     * stored in that slot. Any other case copies the cursor's own cell and coordinates.
     */
    public void MoziSet() {
        int x = m_AnserTbl[m_AnserIndx].x;
        int y = m_AnserTbl[m_AnserIndx].y;
           
        if ((mozi_tbl[m_cursor.x][m_cursor.y].code == 2)
                && m_MoziMode == QUIZ_KANA) {
            m_AnserTbl[m_AnserIndx].code = mozi_dakuten_tbl[x][y].code;
            m_AnserTbl[m_AnserIndx].mozimode = m_MoziMode;
            m_AnserTbl[m_AnserIndx].x = x;
            m_AnserTbl[m_AnserIndx].y = y;
            m_AnserTbl[m_AnserIndx].mozi = mozi_dakuten_tbl[x][y].mozi;
        } else {
            if ((mozi_tbl[m_cursor.x][m_cursor.y].code == 3)
                    && m_MoziMode == QUIZ_KANA) {
                m_AnserTbl[m_AnserIndx].code = mozi_maru_tbl[x][y].code;
                m_AnserTbl[m_AnserIndx].mozimode = m_MoziMode;
                m_AnserTbl[m_AnserIndx].x = x;
                m_AnserTbl[m_AnserIndx].y = y;
                m_AnserTbl[m_AnserIndx].mozi = mozi_maru_tbl[x][y].mozi;
            } else {
                m_AnserTbl[m_AnserIndx].code = mozi_tbl[m_cursor.x][m_cursor.y].code;
                m_AnserTbl[m_AnserIndx].mozimode = m_MoziMode;
                m_AnserTbl[m_AnserIndx].x = m_cursor.x;
                m_AnserTbl[m_AnserIndx].y = m_cursor.y;
                m_AnserTbl[m_AnserIndx].mozi = mozi_tbl[m_cursor.x][m_cursor.y].mozi;
            }
        }

        m_AnserIndx = m_AnserIndx + 1;

        if (m_AnserIndx >= 12) {
            ControlModeChg(QUIZ_CONTROL_MODE_OK);
        }
    }

    /**
     * Reached only in quiz mode. The quiz chunk holds the sound effects and BGM cue 24; the bonus
     * chunk holds the special-episode BGM. In name mode both loaders stay null, which is why the
     * BGM helpers test the enter mode first.
     */
    public void ChunkInit() {
        m_pChunkLoader = ChunkLoader.Create(this);
        m_pChunkLoader.Init(systemdefine.DATA_DIR_CPK, QUIZ_CHUNKNAME, 0x10, 0);
        m_pBonusChunkLoader = ChunkLoader.Create(this);
        m_pBonusChunkLoader.Init(systemdefine.DATA_DIR_CPK, AC_BONUSCHUNKNAME, 0x10, 0);
        ModeChg(MODE_QUIZ_SE_LOAD);
    }

    /**
     * Name mode comes here directly; quiz mode arrives after SeLoad finishes. Name mode clears the
     * stored name and its flag and shows the question area at once. Quiz mode hides it until the
     * announcement ends.
     */
    public void Initial() {
        if (m_EnterMode == ENTER_MODE_QUIZ_NAME) {
            s_Name = "";
            s_NameEnter = false;

            m_mondai_disp = true;
        } else {
            m_mondai_disp = false;
        }
        m_seok = 0;
        m_Rot = 0;
        m_mondai_alf = 0.0f;

        m_BgmRno = 0;
        m_bEnterEizi = false;

        // MovieInit later plays the movie through this camera, so this must run before any result
        // movie.
        CameraSet();
        m_MoziMode = QUIZ_KANA;
        m_ColtrolMode = QUIZ_CONTROL_MODE_MOZI;
        {
            m_pHelpTask = HelpView.Create(0x10, this);
        }

        FadeinInit();
        ModeChg(MODE_QUIZ_FADEIN);

    }

    /**
     * Once the fade ends: an all-clear quiz run jumps to result step 21 and shows the message,
     * other quiz runs go to TORK, and name mode enters main at step 3, skipping the announcement
     * steps 0 to 2.
     */
    public void Fadein() {
        if (!FadeinSyori()) {
            m_pHelpTask.DispEnable(true);
            m_pHelpTask.StartFadeIn();
            if (m_EnterMode != ENTER_MODE_QUIZ_NAME) {
                if (m_QuizNo >= QUIZ_MAX) {
                    ModeChg(MODE_QUIZ_RESULT);
                    m_Rno = 21;
                    MsgDisp.Create(8, 7, null);
                } else {
                    ModeChg(MODE_QUIZ_TORK);
                }
            } else {
                ModeChg(MODE_QUIZ_MAIN);
                m_Rno = 3;
            }
        }
    }

    /**
     * Step 0 sets m_time to 0, and step 1 lowers it to -1 on its first pass, so cue 11 plays on
     * the second call. Step 2 waits for that cue to end, and ModeChg then enters main at step 0.
     */
    public void TorkSyori() {
        switch (m_Rno) {
            case 0:
                m_time = 0;
                m_Rno = m_Rno + 1;
                break;
            case 1:
                m_time = m_time - 1;
                if (m_time < 0) {
                    m_time = 0;
                    SePlay(11, 50);
                    m_Rno = m_Rno + 1;
                }
                break;
            case 2:
                if (!SeWait(11)) {
                    ModeChg(MODE_QUIZ_MAIN);
                }
                break;
            default:
                break;
        }
    }

    public void MainSyori() {
        if (m_EnterMode == ENTER_MODE_QUIZ_NAME) {
            MainName();
        } else {
            MainQuiz();
        }
        QuizDisp();
    }

    public void MainName() {
        QuizControl();
    }

    /**
     * Steps 0 to 2 load and play the announcement. Step 3 is the input step that OperationQuizOk
     * and OperationQuizCancel check for.
     */
    public void MainQuiz() {
        switch (m_Rno) {
            case 0:
                QuizMondaSeLoad();
                break;
            case 1:
                QuizAnnunce();
                break;
            case 2:
                QuizAnnunceWait();
                break;
            case 3:
                QuizControl();
                break;
            default:
                break;
        }
    }

    /**
     * Resets m_MondaiRno so SeMondaiLoad starts at its first step for this quiz.
     */
    public void QuizMondaSeLoad() {
        m_mondai_disp = false;
        m_MondaiRno = 0;
        m_Rno = m_Rno + 1;
    }

    public void QuizAnnunce() {
        // SeMondaiLoad returns false once loading is done; the cue is m_QuizNo + 12, so quiz 0
        // uses 12 and quiz 10 uses 22.
        if (!SeMondaiLoad()) {
            SePlay(m_QuizNo + 12, 70);
            m_Rno = m_Rno + 1;
        }
    }

    /**
     * After the announcement ends, BGM cue 24 starts and the question is shown from alpha 0.
     */
    public void QuizAnnunceWait() {
        if (!SeWait(m_QuizNo + 12)) {
            SystemBgmPlay();
            m_mondai_disp = true;
            m_mondai_alf = 0.0f;
            m_Rno = m_Rno + 1;
        }
    }

    public void QuizControl() {

        switch (m_ColtrolMode) {
            case QUIZ_CONTROL_MODE_MOZI:
                QuizControlMozi();
                break;
            case QUIZ_CONTROL_MODE_EIZI_KANA:
                QuizControlEiziKana();
                break;
            case QUIZ_CONTROL_MODE_OK:
                QuizControlOk();
                break;
            default:
                break;
        }
    }

    /**
     * Acts only in main mode, step 3, with OK control. QuizControlMozi switches to OK as soon as
     * QuizControl runs, so the first pass at step 3 already allows this. Name mode stores the
     * controller's text and fades out to end the task; quiz mode starts result step 0.
     */
    public void OperationQuizOk(boolean bResult) {
        if (m_ColtrolMode == QUIZ_CONTROL_MODE_OK
                && m_Rno == 3
                && m_MODE == MODE_QUIZ_MAIN) {
            m_bResult = bResult;
            AppDelegate_Share.getIns().playSysSE(0);

            if (m_EnterMode == ENTER_MODE_QUIZ_NAME) {
                s_Name = AppDelegate_Share.getIns().quizController.strInput;
                s_NameEnter = true;
                FadeoutInit();
                ModeChg(MODE_QUIZ_FADEOUT);
            } else {
                ModeChg(MODE_QUIZ_RESULT);
            }
        }
    }

    /**
     * Same mode and step check as OperationQuizOk, but with no control-mode check. The fade-out
     * leads Entry to end the task, and OnDestroy then returns to the special-episode menu in quiz
     * mode.
     */
    public void OperationQuizCancel() {
        if (m_Rno == 3 && m_MODE == MODE_QUIZ_MAIN) {
            AppDelegate_Share.getIns().playSysSE(2);
            FadeoutInit();
            ModeChg(MODE_QUIZ_FADEOUT);
            SystemBgmStop();
        }
    }
     /**
      * Unlike OperationQuizCancel this has no state check. Result step 21 calls it once the
      * all-clear message is closed.
      */
     public void OperationQuizAllClear() {
        AppDelegate_Share.getIns().playSysSE(2);
        FadeoutInit();
        ModeChg(MODE_QUIZ_FADEOUT);
        SystemBgmStop();
    }


    /**
     * Moves straight to OK control, which is what lets OperationQuizOk pass its guard.
     */
    public void QuizControlMozi() {
             ControlModeChg(QUIZ_CONTROL_MODE_OK);
    }

    public void QuizControlEiziKana() {
    }

    public void QuizControlOk() {
    }

    /**
     * Step numbers are not contiguous. On success, step 1 jumps to 3, then runs through the movie
     * and episode to 10 and on to 15. On failure, step 2 jumps to 30 and then 15. Step 21 waits on
     * the all-clear message.
     */
    public void ResultSyori() {
        switch (m_Rno) {
            case 0:
                AppDelegate_Share.getIns().FadeSpecialEpisode(0);
                AppDelegate_Share.getIns().navController.sEpFlg = true;
                ResultInit();
                break;
            case 1:
                ResultFadeOutWait();
                break;
            case 2:
                ResultSeWait();
                break;
            case 3:
                ResultSucess();
                break;
            case 4:
                MovieMain();
                break;
            case 5:
                MovieFinal();
                break;
            case 6:
                SpecialEpisodeFirstMsg();
                break;
            case 7:
                SpecialEpisodeBgmLoad();
                break;
            case 8:
                SpecialEpisodeWait();
                break;
            // Steps 8 and 9 wait for the bonus check and for the script episode to end.
            case 9://MSGまち
                SpecialMsgWait();
                break;
            case 10:
                // The message view may be absent; only when present is it faded out with a system
                // sound before the next quiz is set up.
                if(AppDelegate_Share.getIns().msgDispView != null){
                    AppDelegate_Share.getIns().playSysSE(0);
                    AppDelegate_Share.getIns().FadeMsgDisp("aa", 1, 1);
                }
                ResultFadeInInit();
                break;
            case 15:
            // Runs on every pass while the fade-in lasts, so the capture and menu views are hidden
            // again on each call until ResultFadeIn changes the step.
            ResultFadeIn();
            AppDelegate_Share.getIns().specialEpisodeController.captureImageView.hidden = true;
            AppDelegate_Share.getIns().specialEpisodeController.menuView.hidden = true;
            AppDelegate_Share.getIns().FadeSpecialEpisode(1);
            AppDelegate_Share.getIns().navController.sEpFlg = true;
            break;
            case 20:
                ResultControl();
                break;
            case 21:
                if (!MsgDisp.MsgDispStatusChk()) {
                    OperationQuizAllClear();
                }
                break;
            case 30:
                ResultFalse();
                break;

            default:
                break;
        }
        // Skips drawing during steps 3 to 14 (movie and special episode) and step 21 (all-clear
        // message). For example, step 30 draws and step 5 does not.
        if (!(m_Rno >2 && m_Rno < 15) && (m_Rno !=21)){
            QuizDisp();
        }
    }

    /**
     * Success uses sound 1 and a voice of MogRandom(3) + 2; failure uses sound 0 and a voice of
     * MogRandom(6) + 5. It then starts the fade-out and disables the help view before moving to
     * step 1.
     */
    public void ResultInit() {
        m_ResultAlf = 0.0f;

        if (m_bResult) {
            m_se = 1;
            m_voice = Flow_Box_Make.MogRandom(3) + 2;
        } else {
            m_se = 0;
            m_voice = Flow_Box_Make.MogRandom(6) + 5;
        }

        FadeoutInit();
        m_pHelpTask.StartFadeOut();
        m_pHelpTask.ChgEnable(false);

        m_Rno = m_Rno + 1;
    }

    /**
     * After the fade, success stops BGM cue 24 and jumps to step 3, skipping the sound wait.
     * Failure plays its sound and waits at step 2.
     */
    public void ResultFadeOutWait() {
        if (!FadeoutSyori()) {
            m_mondai_disp = false;

            if (m_bResult) {
                SystemBgmStop();
                m_Rno = 3;

            } else {
                SePlay(m_se, 70) ;
                m_Rno = m_Rno + 1;
            }
        }
    }

    /**
     * When the failure sound ends, the chosen voice plays and the flow moves to step 30, where
     * ResultFalse waits for it.
     */
    public void ResultSeWait() {
        if (!SeWait(m_se)) {
            if (m_bResult) {
                m_Rno = m_Rno + 1;
            } else {
                SePlay(m_voice, 70);
                m_Rno = 30;
            }
        }
    }

    /**
     * The success sound plays at volume 40 while the movie starts; m_time is reset for the counter
     * in MovieMain.
     */
    public void ResultSucess() {
        m_time = 0;
        SePlay(m_se, 40);
        MovieInit(m_QuizNo);
        m_Rno = m_Rno + 1;
    }

    /**
     * After the voice ends, the question returns and the cursor resets if English entry had been
     * used. The flow then fades back in at step 15, which returns to main step 3 for another try
     * without advancing the quiz.
     */
    public void ResultFalse() {
        if (!SeWait(m_voice)) {
            FadeinInit();
            m_mondai_disp = true;
            if (m_bEnterEizi) {
                m_cursor.x = 0;
                m_cursor.y = 0;
                m_bEnterEizi = false;
            }
            ControlModeChg(QUIZ_CONTROL_MODE_MOZI);
            m_Rno = 15;
        }
    }

    /**
     * Advances to the next quiz and asks the controller to change the question; step 15 then fades
     * in.
     */
    public void ResultFadeInInit() {
        FadeinInit();
        m_QuizNo = m_QuizNo + 1;
        AppDelegate_Share.getIns().quizController.changeMondai();
        ControlModeChg(QUIZ_CONTROL_MODE_MOZI);
        m_Rno = 15;
    }

    /**
     * When the fade ends, the help view is shown again. Success with every quiz done goes to step
     * 21 and the all-clear message. Other successes enter main at step 0 so the next announcement
     * plays. Failure enters main at step 3 to retry.
     */
    public void ResultFadeIn() {
        if (!FadeinSyori()) {
            m_pHelpTask.ChgEnable(true);
            m_pHelpTask.DispEnable(true);
            m_pHelpTask.StartFadeIn();
            if (m_bResult) {
                if (m_QuizNo >= QUIZ_MAX) {
                    m_Rno = 21;
                    MsgDisp.Create(8, 7, null);
                } else {
                    ModeChg(MODE_QUIZ_MAIN);
                }
            } else {
                ModeChg(MODE_QUIZ_MAIN);
                m_Rno = 3;
            }
        }
    }

    public void ResultControl() {
    }

    public void ResultFinal() {
        ModeChg(MODE_QUIZ_MAIN);
        ControlModeChg(QUIZ_CONTROL_MODE_MOZI);
    }

    /**
     * Acts only at result step 8, the same step that SpecialEpisodeWait polls; the returned status
     * is not used here.
     */
    public void OperationQuizResultCancel() {
        if (m_MODE == MODE_QUIZ_RESULT && m_Rno == 8) {
            Bonus_Chk.BonusChkStatusChk();
        }
    }

    /**
     * Plays the QUIZ_CORRECTANSWER movie at volume 70 whatever the quiz number, keeping no only in
     * m_MovieNo.
     */
    public void MovieInit(int no) {
        m_MovieNo = no;
        String pMovieFileName = QUIZ_CORRECTANSWER;
        int nLayer = QUIZ_MOVIE_LAYER;
        int vol = 70;
        m_iMovieHandle = CRIMovieTask.PLAY_MOVIE_VOL(pMovieFileName, nLayer, m_spCamera.get(), 0, vol);
        SpriteFrame pSpriteFrame = CRIMovieTask.GET_MOVIE_FRAME(m_iMovieHandle);
        // If no frame comes back, a fresh SpriteFrame takes the writes below so they cannot throw,
        // though it is not the movie's frame.
        if (pSpriteFrame == null) {
            PUtil.PLog_e("Quiz", "MovieInit : pSpriteFrame == null");
            pSpriteFrame = new SpriteFrame();
        }
        pSpriteFrame.m_t.y = 0.0f;
        // Scales are about 1.032 across (480 / 465) and about 1.855 down (768 / 414).
        pSpriteFrame.m_s.x = 480.0f/465.0f  ;   //宽度
        pSpriteFrame.m_s.y = 768.0f/414.0f ;  //高度
        FadeinInit();
        AllObjClear();
    }

    /**
     * m_time counts calls. On call 240 the voice plays; from call 241 it is pinned to 300 and
     * never equals 240 again, so the voice plays once. The step ends when the success sound stops,
     * or while it still plays if the movie handle is no longer valid.
     */
    public void MovieMain() {
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        ScriptObj pScriptObj = pScriptTask.m_spObj;
        boolean bEndFadeIn = FadeinSyori();

        m_time = m_time + 1;
        if (m_time == 240) {
            SePlay(m_voice, 70);
        } else if (m_time > 240) {
            m_time = 300;
        }

        if (!SeWait(m_se)) {
            FadeoutInit();
            m_Rno = m_Rno + 1;
        } else {
            if (!CRIMovieTask.CHECK_MOVIEHANDLE(m_iMovieHandle)) {
                FadeoutInit();
                m_Rno = m_Rno + 1;
            }
        }
    }

    /**
     * Destroys the movie only after both the sound and the fade-out finish, then resets m_BgmRno
     * so step 6 starts its own sub-steps at 0.
     */
    public void MovieFinal() {
        if (!SeWait(m_se)) {
            if (!FadeoutSyori()) {
                CRIMovieTask.DESTROY_MOVIEHANDLE(m_iMovieHandle);
                m_iMovieHandle = 0;
                m_BgmRno = 0;
                m_Rno = m_Rno + 1;
            }
        }
    }

    /**
     * Sub-steps run on m_BgmRno. Only quiz 0 detours through sub-steps 10 and 11 to show message
     * 17 and wait for it to close. Every path ends with m_BgmRno at 0 for the next step.
     */
    public void SpecialEpisodeFirstMsg() {
        switch (m_BgmRno) {
            case 0:
                FadeoutInit();
                m_BgmRno = m_BgmRno + 1;
                break;
            case 1:
                if (!FadeoutSyori()) {
                    if (m_QuizNo == 0) {
                        m_BgmRno = 10;
                    } else {
                        m_BgmRno = m_BgmRno + 1;
                    }
                }
                break;
            case 2:
                m_BgmRno = 0;
                m_Rno = m_Rno + 1;
                break;
            case 10:
                MsgDisp.Create(17, 0, null);
                m_BgmRno = m_BgmRno + 1;
                break;
            case 11:
                if (!MsgDisp.MsgDispStatusChk()) {
                    m_BgmRno = 0;
                    m_Rno = m_Rno + 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Waits until the bonus loader reports status 2 before preloading this quiz's BGM cue. Once
     * loaded, it starts the episode and moves to step 8.
     */
    public void SpecialEpisodeBgmLoad() {
        switch (m_BgmRno) {

            case 0:
                m_BgmNo = quiz_spcialEp_BgmNo[m_QuizNo];
                if (m_pBonusChunkLoader.GetStatus() == 2) {
                    CRIWrapper.PRELOAD_BGM_CHUNK(m_pBonusChunkLoader, m_BgmNo, null);
                    m_BgmRno = m_BgmRno + 1;
                }
                break;
            case 1:
                if (!CRIWrapper.CHECKLOAD_BGM_CHUNK(m_pBonusChunkLoader, m_BgmNo, null)) {
                    m_BgmRno = 0;
                    SpecialEpisodeInit();
                    m_Rno = m_Rno + 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * BgmPlay uses the m_BgmNo chosen just before, and the episode index is one less than the
     * table entry; for example quiz 0 starts episode index 0.
     */
    public void SpecialEpisodeInit() {

        AllObjClear();
        BgmPlay();
        ScriptData.instance().DisplaySpecialEpisodeStart(quiz_spcialEpNo[m_QuizNo] - 1, null, false);

    }

    /**
     * When the bonus check reports true, the episode BGM fades out and the flow moves to step 9.
     */
    public void SpecialEpisodeWait() {
        if (Bonus_Chk.BonusChkStatusChk()) {
            BgmStop();
            m_Rno = m_Rno + 1;

        }
    }

    public void SpecialMsgWait() {
        if (ScriptData.instance().IsSpecialEpisodeEnd(null)) {
            m_Rno = m_Rno + 1;
        }
    }

    public int GetQuizNo() {
        return m_QuizNo;
    }

    /**
     * Drawing consists only of AllObjClear, which is empty.
     */
    public void QuizDisp() {
        AllObjClear();
    }

    public void AllObjClear() {
    }

    public void FadeoutInit() {
    }

    /**
     * Returns false, which every caller reads as the fade being finished, so each wait on it
     * passes on its first call.
     */
    public boolean FadeoutSyori() {
        return false;
    }

    public void FadeinInit() {
    }

    /**
     * Same as FadeoutSyori: false means done, so fade-in waits pass at once.
     */
    public boolean FadeinSyori() {
        return false;
    }

    /**
     * Loads sound cues 0 to 11 one at a time: step 1 preloads m_LoadNo, and step 2 waits and loops
     * back. When m_LoadNo reaches 12 (QUIZ_MAX + 1) it moves on to BGM cue 24, and step 5 goes to
     * MODE_QUIZ_INITIAL. Announcement cues from 12 up are loaded per quiz in SeMondaiLoad.
     */
    public void SeLoad() {
        switch (m_Rno) {
            case 0:
                m_LoadNo = 0;
                m_Rno = m_Rno + 1;
                break;
            case 1:
                CRIWrapper.PRELOAD_SE_CHUNK(m_pChunkLoader, m_LoadNo, null);
                m_Rno = m_Rno + 1;
                break;
            case 2:
                if (!CRIWrapper.CHECKLOAD_AUSE_CHUNK(m_pChunkLoader, m_LoadNo, "")) {
                    m_LoadNo = m_LoadNo + 1;
                    if (m_LoadNo >= (QUIZ_MAX + 1)) {
                        m_LoadNo = 24;
                        m_Rno = m_Rno + 1;
                    } else {
                        m_Rno = 1;
                    }
                }
                break;
            case 3:
                if (m_pChunkLoader.GetStatus() == 2) {
                    CRIWrapper.PRELOAD_BGM_CHUNK(m_pChunkLoader, 24, null);
                    m_Rno = m_Rno + 1;
                }
                break;
            case 4:
                if (!CRIWrapper.CHECKLOAD_BGM_CHUNK(m_pChunkLoader, 24, null)) {
                    m_Rno = m_Rno + 1;
                }
                break;
            case 5:
                ModeChg(MODE_QUIZ_INITIAL);
                break;
            default:
                break;
        }

    }

    /**
     * Returns true while still loading and false once cue m_QuizNo + 12 and BGM cue 24 are both
     * ready. It resets m_MondaiRno to 0 on completion, so the next quiz starts fresh.
     */
    public boolean SeMondaiLoad() {
        switch (m_MondaiRno) {
            case 0:
                m_LoadNo = m_QuizNo + 12;
                m_MondaiRno = m_MondaiRno + 1;
                break;
            case 1:
                CRIWrapper.PRELOAD_SE_CHUNK(m_pChunkLoader, m_LoadNo, null);
                m_MondaiRno = m_MondaiRno + 1;
                break;
            case 2:
                if (!CRIWrapper.CHECKLOAD_AUSE_CHUNK(m_pChunkLoader, m_LoadNo, null)) {
                    m_MondaiRno = m_MondaiRno + 1;
                }
                break;
            case 3:
                if (m_pChunkLoader.GetStatus() == 2) {
                    CRIWrapper.PRELOAD_BGM_CHUNK(m_pChunkLoader, 24, null);
                    m_MondaiRno = m_MondaiRno + 1;
                }
                break;
            case 4:
                if (!CRIWrapper.CHECKLOAD_BGM_CHUNK(m_pChunkLoader, 24, null)) {
                    m_MondaiRno = 0;
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * All sound effects go through the quiz chunk loader, so it must exist; only quiz mode creates
     * it.
     */
    public void SePlay(int no, int vol) {
        CRIWrapper.PLAY_AUSE_CHUNK(m_pChunkLoader, no, null, vol, 0, 0.0f, 0, 0, 0, 0.0f, 2);
    }

    /**
     * True while cue no is still playing; callers treat false as finished. It passes the same
     * trailing 2 as SePlay.
     */
    public boolean SeWait(int no) {
        return CRIWrapper.CHECK_AUSE_CHUNK(m_pChunkLoader, no, 2) ;

    }

    /**
     * Plays BGM cue 24 from the quiz chunk at volume 30 with a fade-in of 30. It does nothing in
     * name mode, where no loader exists.
     */
    public void SystemBgmPlay() {
        if (m_EnterMode != ENTER_MODE_QUIZ_NAME) {
            int Volume = 30;
            int FadeInTime = 30;
            int Wait = 0;
            CRIWrapper.PLAY_BGM_CHUNK(m_pChunkLoader, 24, null, Volume, FadeInTime, Wait);
        }
    }

    public void SystemBgmStop() {
        if (m_EnterMode != ENTER_MODE_QUIZ_NAME) {
            int FadeOutTime = 30;
            int Wait = 0;
            CRIWrapper.STOP_BGM_CHUNK(m_pChunkLoader, 24, FadeOutTime, Wait);
        }
    }

    /**
     * Plays the episode cue m_BgmNo from the bonus chunk, so SpecialEpisodeBgmLoad must set
     * m_BgmNo first; BgmStop stops the same cue.
     */
    public void BgmPlay() {
        if (m_EnterMode != ENTER_MODE_QUIZ_NAME) {
            int Volume = 30;
            int FadeInTime = 30;
            int Wait = 0;
            CRIWrapper.PLAY_BGM_CHUNK(m_pBonusChunkLoader, m_BgmNo, null, Volume, FadeInTime, Wait);
        }
    }

    public void BgmStop() {
        if (m_EnterMode != ENTER_MODE_QUIZ_NAME) {
            int FadeOutTime = 30;
            int Wait = 0;

            CRIWrapper.STOP_BGM_CHUNK(m_pBonusChunkLoader, m_BgmNo, FadeOutTime, Wait);
        }
    }

    /**
     * Destroys any earlier camera before creating a new one with default points, so repeated calls
     * do not keep two cameras.
     */
    public void CameraSet() {
        Camera.Destroy(m_spCamera);

        m_spCamera = Camera.Create(new Point3D(), new Point3D(), new Point3D(), 0);
    }

}
