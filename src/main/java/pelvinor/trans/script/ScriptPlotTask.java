/*
 * Runs two kinds of optional story detour as a task whose current step is swapped through
 * ChangeProcessTo. The first kind loads a sound chunk and waits at one script label. It plays
 * voice prompts and reads the shake sensor, then either jumps the script to the plot label or
 * plays a failure sound and ends. The second kind opens SaveLoad screens and, depending on the
 * start type and on the load result, jumps to the second plot label or returns to a title screen.
 * Static enable and exec flags are shared with the rest of the program through the getters and
 * setters, so other code can both read and cancel the detour.
 */
package pelvinor.trans.script;

import baseSystem.Sensor.PSensor;
import baseSystem.util.Adr;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import cri.sample.CRIWrapper;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Task;
import gameSystem.include.TaskEx;
import gameSystem.include.systemdefine;

import pelvinor.trans.GameWork;
import pelvinor.trans.TitleTask;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.menu.Title;
import pelvinor.trans.menu.Tutorial;
import pelvinor.trans.script.sccode.effect.Effect;

public class ScriptPlotTask extends TaskEx {

    // 陰謀編用
    public static boolean s_bEnablePlot1 = false;
    /**
     * s_bEnablePlot1 is set in OnCreate and cleared in StartPlot1 and OnDestroy, and Plot1Main
     * gives up as soon as it reads false. s_bExecPlot1 is set by StartPlot1, and WaitPlot1End
     * polls it until it is false.
     */
    public static boolean s_bExecPlot1 = false;
    public static boolean s_bEnablePlot2 = false;
    public static boolean s_bExecPlot2 = false;

    public static final String PLOT_CHUNK = "inbou.plist";

    // Plot1
    // State
    public static final int STATE_PLAY_INIT = 0;
    /**
     * The numbers are not the order of flow, which runs INIT, STARTWAIT, SPEAK1, SPEAK2,
     * SPEAKWAIT, then INPUT or SPEAK3, SPEAKWAIT again, START, with FAILURED reachable from any
     * state through the timeout check.
     */
    public static final int STATE_PLAY_STARTWAIT = 1;
    public static final int STATE_PLAY_SPEAK1 = 2;
    public static final int STATE_PLAY_SPEAK2 = 3;
    public static final int STATE_PLAY_SPEAK3 = 4;
    public static final int STATE_PLAY_SPEAKWAIT = 5;
    public static final int STATE_PLAY_INPUT = 6;
    public static final int STATE_PLAY_START = 7;
    public static final int STATE_PLAY_FAILURED = 8;


    // File
    public static final String PLOT1_FAILURED_NAME = "se_k01a_0030_2_sh";
    public static final String PLOT1_SUCCESS1_NAME = "se_kanan039";
    public static final String PLOT1_VOICE1_NAME = "voice_toi_inbo_01";
    public static final String PLOT1_VOICE2_NAME = "voice_toi_inbo_02";
    public static final String PLOT1_VOICE3_NAME = "voice_toi_inbo_03";

    /**
     * Used twice: Plot1Main forces STATE_PLAY_FAILURED once m_nPlayCnt is above this value, and
     * the no-shake branch of SPEAKWAIT adds it to m_nPlayCnt.
     */
    public static final int PLOT1_INPUTTIME = 300;
    public static final int PLOT1_SHAKETIME = 30;
    /**
     * Compared against m_nWaitCnt, which grows by one per Plot1Main call, so this is 600 calls.
     */
    public static final int PLOT1_STARTWAIT = 10 * 60;                 // STARTWAITの時間
    public static final String PLOT1_START_LABEL = "F08B_0090_01b";    // 開始ラベル
    public static final String PLOT1_LABEL = "IN01A_0010_0100";        // 陰謀発生ラベル
    public static final String PLOT1_END_LABEL = "F08A_0030_03g01_RESTART";
    public static final String PLOT2_START_LABEL = "E01A_0160_1900";   // プロット2スタートラベル
    public static final String PLOT2_LABEL = "IN01A_0010_2000";


    public static final int PLOT1_ACCLINE1 = 15 * 32;      // 加速度判定ライン１
    public static final int PLOT1_ACCLINE2 = 17 * 32;      // 加速度判定ライン２

    /**
     * Chunk indices paired with the *_NAME strings above; Load preloads and OnDestroy destroys
     * each index, so a new sound needs an entry in both places.
     */
    public static final int PLOT1_VOICE1 = 1;
    public static final int PLOT1_VOICE2 = 2;
    public static final int PLOT1_VOICE3 = 3;
    public static final int PLOT1_FAILURED = 4;
    public static final int PLOT1_SUCCESS1 = 5;

    /**
     * Effect id given both to ExtraRegist and to Delete.
     */
    public static final int PLOT1_EFFECT = 18;

    // Plot2
    public static final int START_PLOT1 = 0;
    /**
     * START_PLOT1 makes OnCreate take the chunk path, and every other value goes to Plot2Main.
     */
    public static final int START_PLOT2_ON = 1;
    public static final int START_PLOT2_OFF = 2;
    public static final int START_PLOT2_EXIT = 3;

    // ChunkLoader
    private ChunkLoader m_pPlotCL;
    /**
     * Passed to ChunkLoader.Init together with PLOT_CHUNK.
     */
    public static final int NUM_PLOT_CHUNK = 6;

    private int m_ePlot1State;
    /**
     * Counts Plot1Main calls in the input phase; the failure path sets it to -10 and counts it up
     * to 0 and then to 10 before the failure sound is awaited.
     */
    private int m_nPlayCnt;
    /**
     * State that STATE_PLAY_SPEAKWAIT moves to once the voices have gone quiet.
     */
    private int m_nNextState;
    private int m_nWaitCnt;

    // シェイク判定パラメータ
    private int m_nShakeState;
    private int m_nShakeCnt;


    // 開始種別
    private int m_eStartType;
    /**
     * Step of Plot2Wait: 0 opens the next SaveLoad screen, 1 acts on its result.
     */
    private int m_nPlot2State;
    private int toScriptNum;
    private String szToLabel;

    /**
     * Index of the flag variable that OnCreate reads; a value of 0 ends a START_PLOT1 task at
     * once.
     */
    public static final int ENABLE_GOLD_SIORI = 554 ;

    // データ読み込み完了フラグ
    private boolean m_bLoaded;
    /**
     * -1 means no effect is registered; Plot1EffectRegist stores the index and Plot1EffectDelete
     * resets it.
     */
    int m_nRegistIndex;

    class PlotPlayList {
        public int nKey;
        public int nTime;
        public int nIndex;
    }

    ///////////////////////////////////
    // Getter
    ///////////////////////////////////
    public static boolean GetExecPlot2() {
        return s_bExecPlot2;
    }

    public static boolean GetExecPlot1() {
        return s_bExecPlot1;
    }


    /**
     * The start type and target are stored before create is called, so they are already set
     * whenever OnCreate reads m_eStartType.
     */
    public static ScriptPlotTask Create(int toScriptNum, String szToLabel, int eType, Task pParent) {
        ScriptPlotTask lpScriptPlotTask = new ScriptPlotTask();
        lpScriptPlotTask._Init();
        lpScriptPlotTask.toScriptNum = toScriptNum;
        lpScriptPlotTask.szToLabel = szToLabel;
        lpScriptPlotTask.m_eStartType = eType;
        lpScriptPlotTask.create(pParent, 0x4000, 1);
        return lpScriptPlotTask;
    }

    public ScriptPlotTask() {
        super();
    }

    /**
     * Resets the counters and states, so Plot1Main starts in STATE_PLAY_INIT with no effect
     * registered and no chunk marked loaded.
     */
    public ScriptPlotTask _Init() {
        m_bLoaded = false;
        m_ePlot1State = 0;
        m_nWaitCnt = 0;
        m_nPlayCnt = 0;
        m_nShakeCnt = 0;
        m_nShakeState = 0;
        m_nRegistIndex = -1;
        SetTaskName("ScriptPlotTask");
        return this;
    }

    public static void SetExecPlot2(boolean bEnable) {
        s_bExecPlot2 = bEnable;
    }

    public static boolean GetEnablePlot1() {
        return s_bEnablePlot1;
    }

    public static boolean GetEnablePlot2() {
        return s_bEnablePlot2;
    }

    ///////////////////////////////////
    // Setter
    ///////////////////////////////////
    public static void SetEnablePlot1(boolean bEnable) {
        s_bEnablePlot1 = bEnable;
    }

    public static void SetExecPlot1(boolean bEnable) {
        s_bExecPlot1 = bEnable;
    }

    public static void SetEnablePlot2(boolean bEnable) {
        s_bEnablePlot2 = bEnable;
    }


    @Override
    public void dealloc() {
        super.dealloc();
    }

    /**
     * For START_PLOT1 the task either ends at once (flag 554 is 0) or starts the chunk load and
     * raises s_bEnablePlot1; other start types go straight to Plot2Main. Process steps are looked
     * up by method name, so renaming ChunkLoad, Load, Plot1Main, StartPlot1, WaitPlot1End,
     * Plot2Main or Plot2Wait breaks these switches.
     */
    @Override
    public boolean OnCreate() {
        ScriptData _pScriptData = ScriptData.instance();

        if (m_eStartType == START_PLOT1) {
            if (_pScriptData.flag.FlagGetVariable(ENABLE_GOLD_SIORI) == 0) {
                this.DestroyTask();
            } else {
                PReflection.RefData tt = PReflection.getMethod(this, "ChunkLoad");
                this.ChangeProcessTo(tt);
                SetEnablePlot1(true);
            }
        } else {
            PReflection.RefData tt = PReflection.getMethod(this, "Plot2Main");
            this.ChangeProcessTo(tt);
        }

        return true;
    }

    /**
     * Cleanup happens only for START_PLOT1; the Plot2 path holds no chunk or effect.
     */
    @Override
    public boolean OnDestroy() {
        PUtil.PLog_d("ScriptPlotTask", "OnDestroy : 陰謀編用チャンク破棄");
        // sound destroy
        if (m_eStartType == START_PLOT1) {
            // m_pPlotCL is still null when OnCreate ends the task before ChunkLoad, so the sound
            // and chunk cleanup is guarded by m_bLoaded, which Load sets only after every chunk is
            // in.
            if (m_bLoaded) {
                CRIWrapper.STOP_ALLSE(0, 0, 0, 6);
                CRIWrapper.DESTROY_AUSE_CHUNK(m_pPlotCL, PLOT1_VOICE1);
                CRIWrapper.DESTROY_AUSE_CHUNK(m_pPlotCL, PLOT1_VOICE2);
                CRIWrapper.DESTROY_AUSE_CHUNK(m_pPlotCL, PLOT1_VOICE3);
                CRIWrapper.DESTROY_AUSE_CHUNK(m_pPlotCL, PLOT1_FAILURED);
                CRIWrapper.DESTROY_AUSE_CHUNK(m_pPlotCL, PLOT1_SUCCESS1);
                m_pPlotCL.DestroyAll();
            }
            if (m_nRegistIndex != -1) {
                Plot1EffectDelete();
            }
            // Cleared on every START_PLOT1 destroy, so the enable flag never outlives the task.
            SetEnablePlot1(false);
        }
        return true;
    }

    /**
     * Entry as shown always returns true, so this method keeps the task alive and the destroy
     * branch is not taken.
     */
    @Override
    public boolean OnIdle() {
    	boolean bResult = Entry();
    	if (!bResult)
    	{
    		this.DestroyTask(); 
    		return false ;
    	}
		return true;
    }

    /**
     * Builds the loader, queues one command, and hands off to Load, which polls for completion.
     */
    public void ChunkLoad() {
        m_pPlotCL = ChunkLoader.Create(this);
        m_pPlotCL.Init(systemdefine.DATA_DIR_CPK, PLOT_CHUNK, NUM_PLOT_CHUNK, 0);
        m_pPlotCL.SetCommand(new ChunkLoader.COMMAND().initWithId(0, 1));
        PReflection.RefData tt = PReflection.getMethod(this, "Load");
        this.ChangeProcessTo(tt);
    }

    public void Load() {
        // ロード待ち
        PUtil.PLog_d("ScriptPlotTask", "Load : 陰謀変まで来てる？？？？？？");

        // Polled on each call; nothing happens until the loader reports every chunk loaded.
        if (m_pPlotCL.IsLoadAll()) {
            m_bLoaded = true;

            // Each index is preloaded under the name that Plot1Main later uses to check, play and
            // stop it.
            CRIWrapper.PRELOAD_SE_CHUNK(m_pPlotCL, PLOT1_VOICE1, PLOT1_VOICE1_NAME);
            CRIWrapper.PRELOAD_SE_CHUNK(m_pPlotCL, PLOT1_VOICE2, PLOT1_VOICE2_NAME);
            CRIWrapper.PRELOAD_SE_CHUNK(m_pPlotCL, PLOT1_VOICE3, PLOT1_VOICE3_NAME);
            CRIWrapper.PRELOAD_SE_CHUNK(m_pPlotCL, PLOT1_FAILURED, PLOT1_FAILURED_NAME);
            CRIWrapper.PRELOAD_SE_CHUNK(m_pPlotCL, PLOT1_SUCCESS1, PLOT1_SUCCESS1_NAME);

            PUtil.PLog_d("ScriptPlotTask", "[PLOT STATE] : PreloadSe");

            PReflection.RefData tt = PReflection.getMethod(this, "Plot1Main");
            this.ChangeProcessTo(tt);
        }
    }

    public boolean Entry() {
        boolean bResult = true;

        Exec();
        return bResult;
    }

    /**
     * Every call first re-checks the script situation; if any condition fails, or the enable flag
     * was cleared, the task ends and EndInbo1Check is called. Exceptions are only logged, so a
     * failing call leaves the state unchanged and the next call tries again.
     */
    public void Plot1Main() {
        try {
            ScriptData _pScriptData = ScriptData.instance();
            // The detour stays active only at PLOT1_START_LABEL, with no pause direction, no
            // autoplay, the screen shown, and either hint mode not 1 or the tutorial check false.
            if (_pScriptData.GetNowLabelStr().strcmp(Adr.Wrap(PLOT1_START_LABEL)) && !_pScriptData.IsPauseDirection() && !_pScriptData.autoplay.IsAutoPlayEnable()
                    && (GameWork.instance().GetHint() != 1 || !Tutorial.TutorialStatusChk()) && _pScriptData.m_bDispScreen) {
               
                if (s_bEnablePlot1) {

                    // Runs before the switch so a timeout wins over the current state. Example:
                    // without a shake, m_nPlayCnt becomes 300, INPUT raises it to 301, and on the
                    // next call this branch sets -10 and FAILURED counts it to -9 in the same
                    // call.
                    if (m_nPlayCnt > PLOT1_INPUTTIME) {
                        CRIWrapper.STOP_ALLSE(0, 0, 0, 2);
                        m_ePlot1State = STATE_PLAY_FAILURED;
                        m_nPlayCnt = -10;
                    }

                    switch (m_ePlot1State) {
                        case STATE_PLAY_INIT:
                            PUtil.PLog_d("", "Plot1Main : se読込シーケンス");
                            m_nWaitCnt++;

                            // Waits until CHECKLOAD_AUSE reports false for all five names;
                            // m_nWaitCnt also grows here and is not reset, so load time counts
                            // toward STARTWAIT.
                            if (!CRIWrapper.CHECKLOAD_AUSE(PLOT1_VOICE1_NAME) &&
                                    !CRIWrapper.CHECKLOAD_AUSE(PLOT1_VOICE2_NAME) &&
                                    !CRIWrapper.CHECKLOAD_AUSE(PLOT1_VOICE3_NAME) &&
                                    !CRIWrapper.CHECKLOAD_AUSE(PLOT1_FAILURED_NAME) &&
                                    !CRIWrapper.CHECKLOAD_AUSE(PLOT1_SUCCESS1_NAME)) {
                                m_ePlot1State = STATE_PLAY_STARTWAIT;
                                PUtil.PLog_d("", "Plot1Main : 陰謀偏開始待ち");
                            }
                            break;
                        case STATE_PLAY_STARTWAIT:
                            m_nWaitCnt++;

                            // Leaves with m_nWaitCnt at 600 or more, and the counter carries into
                            // SPEAK2.
                            if (m_nWaitCnt >= PLOT1_STARTWAIT) {
                                m_ePlot1State = STATE_PLAY_SPEAK1;
                            }
                            break;
                        case STATE_PLAY_SPEAK1:

                            // Played once, since the state moves on in the same call.
                            CRIWrapper.PLAY_AUSE(PLOT1_VOICE1_NAME, 20, 0, 0, 0, 0, 0, 0, 2);
                            PUtil.PLog_d("ScriptPlotTask", String.format("[PLOT STATE] : PlaySe[%d]", PLOT1_VOICE1));
                            m_ePlot1State = STATE_PLAY_SPEAK2;
                            break;

                        case STATE_PLAY_SPEAK2:

                            m_nWaitCnt++;
                            // 51*30 is 1530; starting from 600, m_nWaitCnt reaches 1531 after 931
                            // SPEAK2 calls, and only then does voice 2 play and the counter reset
                            // to 0.
                            if (m_nWaitCnt > 51 * 30) {

                                PUtil.PLog_d("", "STATE_PLAY_SPEAK2");
                                CRIWrapper.PLAY_AUSE(PLOT1_VOICE2_NAME, 20, 0, 0, 0, 0, 0, 0, 2);
                                PUtil.PLog_d("ScriptPlotTask", String.format("[PLOT STATE] : PlaySe[%d]", PLOT1_VOICE2));
                                m_ePlot1State = STATE_PLAY_SPEAKWAIT;
                                m_nNextState = STATE_PLAY_INPUT;
                                m_nWaitCnt = 0;
                                PUtil.PLog_d("", "STATE_PLAY_SPEAK2 : " + "STATE_PLAY_INPUT");
                            }
                            break;

                        case STATE_PLAY_SPEAK3:

                            // Waits at least 90 calls and also until voice 2 stops, then removes
                            // any registered effect and plays voice 3, with SPEAKWAIT queued to
                            // lead into START.
                            if (m_nWaitCnt < 90 || CRIWrapper.CHECK_AUSE(PLOT1_VOICE2_NAME, 2)) {
                                // ボイス再生終了待ち
                                m_nWaitCnt++;
                            } else {
                                    // 終了メッセージ再生
                                {
                                    if (m_nRegistIndex != -1) {
                                        this.Plot1EffectDelete();
                                    }
                                    CRIWrapper.PLAY_AUSE(PLOT1_VOICE3_NAME, 100, 0, 0, 0, 0, 0, 0, 2);
                                    PUtil.PLog_d("ScriptPlotTask", String.format("[PLOT STATE][%d] : PlaySe[%d]", m_nPlayCnt + m_nWaitCnt, PLOT1_VOICE3));
                                    m_ePlot1State = STATE_PLAY_SPEAKWAIT;
                                    m_nNextState = STATE_PLAY_START;
                                    m_nWaitCnt = 0;
                                }
                            }
                            break;

                        case STATE_PLAY_SPEAKWAIT:
                            m_nWaitCnt++;
                            // Needs more than 10 calls plus all three voices silent, so a voice
                            // that has just started has time to register as playing.
                            if (m_nWaitCnt > 10
                                    && !CRIWrapper.CHECK_AUSE(PLOT1_VOICE1_NAME, 2)
                                    && !CRIWrapper.CHECK_AUSE(PLOT1_VOICE2_NAME, 2)
                                    && !CRIWrapper.CHECK_AUSE(PLOT1_VOICE3_NAME, 2)) {
                                // The next state is set first; unless it is STATE_PLAY_START (after
                                // voice 3), a detected shake below replaces it with
                                // STATE_PLAY_SPEAK3. Without a shake, the queued m_nNextState is kept.
                                m_ePlot1State = m_nNextState;
                                m_nWaitCnt = 0;

                                //加速度計測
								PSensor senser = new PSensor();
								// The sensor is started and stopped within this one call, so a
								// shake counts only if isSensorCheck reports one at this moment.
								senser.Sensor_Start();

                                PUtil.PLog_d("ScriptPlotTask", "シェイクスタート");

                                // After voice 3 the sensor result is ignored and the task goes on
                                // to START.
                                if (m_ePlot1State == STATE_PLAY_START) {
                                    // ボイス3再生後はそのまま開始へ
                                } else if (senser.isSensorCheck() ){
                                    PUtil.PLog_d("ScriptPlotTask", "振られたー。陰謀偏開始");
                                    PUtil.PLog_d("ScriptPlotTask", String.format("[PLOT STATE][%d] : MISSION COMPLETED!!", m_nPlayCnt));
                                    m_ePlot1State = STATE_PLAY_SPEAK3;
                                    m_nWaitCnt = 0;
                                    AppDelegate_Share.getIns().kachinaController.setInbou(true);
                                    AppDelegate_Share.getIns().kachinaController.setHideenQuickView(true);
                                }else {
                                    // Pushes m_nPlayCnt to at least PLOT1_INPUTTIME, so the
                                    // timeout check fails the detour one or two calls later.
                                    m_nPlayCnt += PLOT1_INPUTTIME;
                                    AppDelegate_Share.getIns().EndInbo1Check();
                                }
                                senser.Sensor_Stop();
                            }
                            break;

                        case STATE_PLAY_INPUT:
                            // A timeline on m_nPlayCnt: voice 1 at 60, stopped at 110, again at
                            // 120, stopped at 170, voice 2 at 210, and success at exactly 300; the
                            // timeout check fires only after the counter passes 300.
                            m_nPlayCnt++;
                            m_nShakeCnt++;

                            if( m_nPlayCnt == 60 ) {
                                CRIWrapper.PLAY_AUSE(PLOT1_VOICE1_NAME, 70, 0, 0, 0, 0, 0, 0, 2);
                                PUtil.PLog_d( "ScriptPlotTask", String.format("[PLOT STATE][%d] : PlaySe[%d]", m_nPlayCnt,PLOT1_VOICE1));
                            }
                            else if ( m_nPlayCnt == 110 ) {

                                CRIWrapper.STOP_AUSE(PLOT1_VOICE1_NAME, 0, 0, 0, 2);
                            }
                            else if ( m_nPlayCnt == 120 ) {

                                CRIWrapper.PLAY_AUSE(PLOT1_VOICE1_NAME, 70, 0, 0, 0, 0, 0, 0, 2);
                                PUtil.PLog_d( "ScriptPlotTask", String.format("[PLOT STATE][%d] : PlaySe[%d]", m_nPlayCnt,PLOT1_VOICE1));
                            }
                            else if ( m_nPlayCnt == 170 ) {

                                CRIWrapper.STOP_AUSE(PLOT1_VOICE1_NAME, 0, 0, 0, 2);
                            }
                            else if ( m_nPlayCnt == 210 ) {

                                CRIWrapper.PLAY_AUSE(PLOT1_VOICE2_NAME, 70, 0, 0, 0, 0, 0, 0, 2);
                                PUtil.PLog_d( "ScriptPlotTask", String.format("[PLOT STATE][%d] : PlaySe[%d]", m_nPlayCnt,PLOT1_VOICE2));
                            }
                            else if ( m_nPlayCnt == 300 ) {

                                PUtil.PLog_d( "ScriptPlotTask", String.format("[PLOT STATE][%d] : MISSION COMPLETED!!", m_nPlayCnt));
                                m_ePlot1State = STATE_PLAY_SPEAK3;
                                m_nWaitCnt = 0;
                                PUtil.PLog_d("", "STATE_PLAY_SPEAK3");
                                AppDelegate_Share.getIns().EndInbo1Check();
                            }
                            break;
                        case STATE_PLAY_START:
                            // Ten calls of delay, the success sound on the tenth, waiting up to
                            // 90, then polling until the sound stops before StartPlot1 takes over.
                            if (m_nWaitCnt < 10) {
                                m_nWaitCnt++;
                                if (m_nWaitCnt == 10) {
                                    // 終了ＳＥ再生
                                    CRIWrapper.PLAY_AUSE(PLOT1_SUCCESS1_NAME, 100, 0, 0, 0, 0, 0, 0, 2);
                                }
                            } else if (m_nWaitCnt < 90) {
                                m_nWaitCnt++;
                            } else {
                                // 終了
                                if (!CRIWrapper.CHECK_AUSE(PLOT1_SUCCESS1_NAME, 2)) {
                                    // 終了
                                    PReflection.RefData tt = PReflection.getMethod(this, "StartPlot1");
                                    this.ChangeProcessTo(tt);
                                }
                            }
                            break;
                        case STATE_PLAY_FAILURED:
                            // Counts -10 up to 0 and plays the failure sound at 0, then 10 more
                            // calls, then waits for that sound to end before the task ends.
                            if (m_nPlayCnt < 0) {
                                m_nPlayCnt++;
                                if (m_nPlayCnt == 0) {
                                    // 失敗ＳＥ再生
                                    CRIWrapper.PLAY_AUSE(PLOT1_FAILURED_NAME, 20, 0, 0, 0, 0, 0, 0, 2);
                                }
                            } else if (m_nPlayCnt < 10) {
                                m_nPlayCnt++;
                            } else {
                                // 失敗終了待ち
                                if (!CRIWrapper.CHECK_AUSE(PLOT1_FAILURED_NAME, 2)) {
                                    PUtil.PLog_d("ScriptPlotTask", "[PLOT STATE] : MISSION FAILURED");
                                    this.DestroyTask();
                                }
                            }
                            break;
                    }
                } else {
                    // s_bEnablePlot1 was cleared from outside while the detour was running.
                    PUtil.PLog_d("ScriptPlotTask", "[PLOT STATE] : MISSION FAILURED");
                    this.DestroyTask();
                    AppDelegate_Share.getIns().EndInbo1Check();
                }
            } else {
                PUtil.PLog_d("ScriptPlotTask", "[PLOT STATE] : MISSION FAILURED");
                this.DestroyTask();
                AppDelegate_Share.getIns().EndInbo1Check();
            }
        }catch (NullPointerException en) {
            PUtil.errerStatckDisp(en);
		}catch (Exception en) {
            PUtil.errerStatckDisp(en);
		}
    }

    /**
     * Fills only slot 2 of the five arguments; the returned index marks the effect as registered
     * for the delete calls.
     */
    public void Plot1EffectRegist() {
        Effect pEffect = Effect.GetLpEffect();
        int[] nArgs = new int[5];
        nArgs[2] = 0x7F;
        m_nRegistIndex = pEffect.ExtraRegist(PLOT1_EFFECT, 1);
        pEffect.SetArgs(m_nRegistIndex, nArgs);
        pEffect.Exec(0);
    }

    /**
     * Deletes by effect id, not by the stored index, and then marks nothing as registered.
     */
    public void Plot1EffectDelete() {
        Effect pEffect = Effect.GetLpEffect();
        pEffect.Delete(PLOT1_EFFECT);
        m_nRegistIndex = -1;
    }

    /**
     * Clears the enable flag and raises the exec flag before jumping the script to PLOT1_LABEL,
     * then waits in WaitPlot1End.
     */
    public void StartPlot1() {
        SetEnablePlot1(false);
        SetExecPlot1(true);
        // テーブル・ラベルチェック
        int scriptNo = ScriptData.instance().GetScriptNum(Adr.Wrap(PLOT1_LABEL));
        ScriptData.instance().ResetPage(scriptNo,Adr.Wrap(PLOT1_LABEL), true);

        // 次へ
        PReflection.RefData tt = PReflection.getMethod(this, "WaitPlot1End");
        this.ChangeProcessTo(tt);
    }

    /**
     * Polls each call; once s_bExecPlot1 is false it jumps the script to PLOT1_END_LABEL and ends
     * the task.
     */
    public void WaitPlot1End() {
        try {
            if (!s_bExecPlot1) {
                AppDelegate_Share.getIns().kachinaController.setInbou(false);
                // 終了位置へ強制移動
                // テーブル・ラベルチェック
                int scriptNo = ScriptData.instance().GetScriptNum(Adr.Wrap(PLOT1_END_LABEL));
                ScriptData.instance().ResetPage(scriptNo,Adr.Wrap(PLOT1_END_LABEL), true);

                this.DestroyTask();
            }
        }catch (NullPointerException en) {
            PUtil.errerStatckDisp(en);
		}catch (Exception en) {
            PUtil.errerStatckDisp(en);
		}
    }


    /**
     * Does nothing while SAVELOADEXITCHK is true, so each branch runs only once no save/load
     * screen is active. START_PLOT2_EXIT opens no screen and only clears s_bExecPlot2.
     */
    public void Plot2Main() {
        if (!SaveLoad.SAVELOADEXITCHK()) {
            if (m_eStartType == START_PLOT2_ON) {
                SaveLoad.Create(3, 11, 0, 0, null);
                s_bEnablePlot2 = true;
            } else if (m_eStartType == START_PLOT2_OFF) {
                // Returns without switching steps, so the OFF branch retries on the next call
                // until the title task is gone.
                if (TitleTask.TitleTaskRunChk()) {
                    return;
                }
                SaveLoad.Create(3, 12, 0, 0, null);
                s_bEnablePlot2 = false;
            } else if (m_eStartType == START_PLOT2_EXIT) {
                s_bExecPlot2 = false;
            }
            PReflection.RefData tt = PReflection.getMethod(this, "Plot2Wait");
            this.ChangeProcessTo(tt);
            // Plot2Wait reads this and starts at step 0.
            m_nPlot2State = 0;
        }
    }

    /**
     * Also waits out any open save/load screen, so step 0 runs after the screen from Plot2Main
     * closes and step 1 after the screen opened in step 0 closes.
     */
    public void Plot2Wait() {
        if (!SaveLoad.SAVELOADEXITCHK()) {
            switch (m_nPlot2State) {
                case 0:
                    if (m_eStartType == START_PLOT2_ON) {
                        this.DestroyTask();
                    } else if (m_eStartType == START_PLOT2_OFF) {
                        // s_bExecPlot2 is read only after the screen closes; if it is false, the
                        // task simply ends.
                        if (!s_bExecPlot2) {
                            this.DestroyTask();
                        } else {
                            SaveLoad.Create(2, 13, 0, 0, null);
                            m_nPlot2State = 1;
                        }
                    } else if (m_eStartType == START_PLOT2_EXIT) {
                        GameWork pGW = GameWork.instance();
                        // An autosave value of 1 selects the first SaveLoad mode, and any other
                        // value selects the second.
                        if (pGW.GetAutoSave() == 1) {
                            SaveLoad.Create(3, 13, 0, 0, null);
                        } else {
                            SaveLoad.Create(1, 13, 0, 0, null);
                        }
                        m_nPlot2State = 1;
                    }
                    break;
                case 1:
                    // Only a successful load with s_bExecPlot2 set enters the second plot. The
                    // character index and user name are restored after the page reset, and if no
                    // branch matches, the task stays on step 1 and checks again.
                    if (m_eStartType == START_PLOT2_OFF && s_bExecPlot2 && SaveLoad.IsLoadSucess()) {
                        // テーブル・ラベルチェック
                        int scriptNo = ScriptData.instance().GetScriptNum(Adr.Wrap(PLOT2_LABEL));
                        // ゲーム用の画面に描画ビューに変更（陰謀編２ではタイトルタスクが戻さない）
                        AppDelegate_Share.getIns().delDefaultEAGLView();
                        // 	開始へ
                        ScriptData.instance().ResetPage(scriptNo, Adr.Wrap(PLOT2_LABEL), true);
                        // キャラクター切り替え
                        ScriptData.instance().SetCharacterIndex(10);
                        // 名前リストア
                        ScriptData.instance().RestorePlotUserName();
                        // 終了
                        this.DestroyTask();
                    } else if (m_eStartType == START_PLOT2_EXIT) {
                        Title.Create(0, null, null);
                        this.DestroyTask();
                    } else if (m_eStartType == START_PLOT2_OFF && s_bExecPlot2 && !SaveLoad.IsLoadSucess()) {
                        ScriptData _pScriptData = ScriptData.instance();
                        _pScriptData.ClearScreen(true, true);
                        _pScriptData.ChangeState(31);
                        s_bExecPlot2 = false;
                        TitleTask.Create(null, 3);
                        this.DestroyTask();
                    }
                    break;
                default:
            }
        }
    }

    /**
     * True once every chunk has loaded and the five sounds are preloaded.
     */
    public boolean IsLoaded() {
        return m_bLoaded;
    }
}
