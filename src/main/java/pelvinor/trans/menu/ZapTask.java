/*
 * Runs the ZAP (warp) screen as a child task driven by a state machine that advances one step per
 * call. Create builds the single live instance, splits the current and target times from minute
 * counts into hours and minutes, and attaches it under a parent task. Each time the task system
 * calls OnIdle, it runs Entry and then Main, and it destroys the task when Main returns false.
 * OperationDecide and OperationCancel act only in ZAP_STATE_EXEC, where they move m_nMainSeq on to
 * the finish, cancel or capture sequence. m_nSubCounter is shared by several states as a frame
 * counter, so each state resets or seeds it before counting.
 */
package pelvinor.trans.menu;

import cri.sample.CRIWrapper;

import gameSystem.gpu.Point2D;
import gameSystem.include.Task;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.Effect;

public class ZapTask extends Task
{
    /**
     * Set only by OperationDecide when ZAP is allowed. FINISH uses it to choose between the cancel
     * path and the warp path, and OnDestroy uses it to decide whether to clear the screen.
     */
    public boolean m_bExecZap;         //!< ワープ発動フラグ
    /**
     * Copied from Create's Judgment argument. When false, a decide plays a beep and never starts
     * the warp, and the jump sound and the tutorial choice differ.
     */
    public boolean m_bEnableZap;       //!< ワープ発動選択可能フラグ
    public int m_nCurrentCharacterIndex;       //!< 現在のキャラクタ
    /**
     * Display index that starts equal to m_nCurrentCharacterIndex. ZAP_STATE_INIT may swap it for
     * another object by time of day (characters 3, 9 and 4) or by the 7/8 pairing.
     */
    public int m_nCurrentCharacterObjectIndex; //!< 現在のキャラクタ(表示用)
    public int m_nZappingCharacterIndex;       //!< ワープ先のキャラクタ
    /**
     * Display index for the target character, adjusted in ZAP_STATE_INIT like the current one but
     * from the target time.
     */
    public int m_nZappingCharacterObjectIndex; //!< ワープ先のキャラクタ(表示用)
    /**
     * Create splits these from a minute count, and ZAP_STATE_INIT rejoins them as hours * 60 +
     * minutes for its time thresholds.
     */
    public int m_nCurrentHours;        //!< 現在の時間（時）
    public int m_nCurrentMinutes;      //!< 現在の時間（分）
    public int m_nTargetHours;         //!< ターゲットの時間（時）
    public int m_nTargetMinutes;       //!< ターゲットの時間（分）
    public int m_nMainCounter;         //!< 汎用カウンタ
    /**
     * Frame counter reused by the cancel, blink and capture states; OperationDecide seeds it with
     * 30 for the capture countdown.
     */
    public int m_nSubCounter;          //!< 汎用サブカウンタ
    /**
     * Holds one of the ZAP_STATE_* values. Main switches on it, and OnCreate resets it to
     * ZAP_STATE_INIT.
     */
    public int m_nMainSeq;             //!< 汎用シーケンス
    public int m_nSubSeq;              //!< 汎用サブシーケンス
    public Effect.ACCELE_WORK ZapaAw;          //!< ワープ時のアニメーション
    public int  m_nWaitCount;         //!< ウエイト

    /**
     * Single live instance, assigned by Create and reset to null in dealloc, so GetLpZapTask
     * returns null before the first Create and after the task is released.
     */
    static  ZapTask lpZapTask = null;

    public static ZapTask GetLpZapTask()
    {
        return lpZapTask;
    }

    public boolean GetEnableZap()
    {
        return m_bEnableZap;
    }

    public int GetCurrentCharacterObject()
    {
        return m_nCurrentCharacterObjectIndex;
    }

    public int GetZappingCharacterObject()
    {
        return m_nZappingCharacterObjectIndex;
    }
    public int GetCurrentCharacter()
    {
        return m_nCurrentCharacterIndex;
    }

    public int GetZappingCharacter()
    {
        return m_nZappingCharacterIndex;
    }

    public int GetCurrentTimeHour()
    {
        return m_nCurrentHours;
    }

    public int GetCurrentTimeMin()
    {
        return m_nCurrentMinutes;
    }

    public int GetTargetHour()
    {
        return m_nTargetHours;
    }

    public int GetTargetMin()
    {
        return m_nTargetMinutes;
    }

    public static final int PRIM_MAX = 2;
    public static final int WALL_MAX = 16;  ///< 壁の数

    public static final int ZAP_PARTS_START = 25;  ///< ZAP画面のパーツ開始
    public static final int FACE_PLATE_START = 16; ///< 表情プレート開始
    public static final int FACE_PLATE_MAX = 2;    ///< 表情プレート最大数
    public static final int ORANGE_LINE_START = 18;    ///< オレンジライン開始
    public static final int ORANGE_LINE_MAX = 2;   ///< オレンジライン最大数
    public static final int NAME_PLATE_START = 20; ///< 名前プレート開始
    public static final int NAME_PLATE_MAX = 3;    ///< 名前プレート最大数
    public static final int TIME_PLATE_START = 23; ///< 時間プレート開始
    public static final int TIME_PLATE_MAX = 2;    ///< 時間プレート最大数
    public static final int ZAP_PARTS_MAX = 8;     ///< Zap用パーツ最大数

    /**
     * Follows the ZAP parts at 25 + 8 = 33, so character names use 33–34 and time numbers start at
     * 33 + 2 = 35 and use 35–39.
     */
    public static final int CHARACTER_NAME_START = ( ZAP_PARTS_START + ZAP_PARTS_MAX );  ///< キャラクター名テクスチャ開始
    public static final int CHARACTER_NAME_MAX = 2;  ///< キャラクター名テクスチャ最大数

    public static final int TIME_NUMBER_START = ( CHARACTER_NAME_START + CHARACTER_NAME_MAX ); ///< 時間数字テクスチャ開始
    public static final int TIME_NUMBER_MAX  = 5;  ///< 時間数字テクスチャ数

    public static final int ZAPOBJ_MAX  = 45;

    public static final boolean ZAPOBJ_MULTISPRITE  = true;

    public static int CAP_SPRITE_MAX   = 16;///< キャプチャスプライト数

    /**
     * Values of m_nMainSeq. The normal order is INIT, BOOT, then EXEC, with TUTORIAL_WAIT possible
     * before EXEC. From EXEC, a cancel goes CANCEL then FINISH, and a plain warp goes FINISH then
     * FINISH_WAIT. A warp involving character 9, 7 or 8 goes CAPTURE, CAPTURE_WAIT, CAPTURE_OUT,
     * then CAPTURE_OUT_FINISH.
     */
    public static final int ZAP_STATE_INIT = 0;        //!< zap初期状態
    public static final int ZAP_STATE_BOOT = 1;        //!< zap画面起動中
    public static final int ZAP_STATE_EXEC = 2;        //!< zap画面発動中
    public static final int ZAP_STATE_CANCEL = 3;      //!< zapキャンセル中
    public static final int ZAP_STATE_FINISH = 4;      //!< zap終了中
    public static final int ZAP_STATE_FINISH_WAIT = 5; //!< zap終了ウエイト
    public static final int ZAP_STATE_CAPTURE = 6;     //!< zapキャプチャ中
    public static final int ZAP_STATE_CAPTURE_WAIT = 7;//!< zapキャプチャウエイト
    public static final int ZAP_STATE_CAPTURE_OUT = 8; //!< zap消去中
    public static final int ZAP_STATE_CAPTURE_OUT_FINISH = 9; //!< zap消去終了中

    public static final int ZAP_STATE_TUTORIAL_WAIT = 10; //!< ZAPチュートリアル

    public static Point2D ECO_CENTER  = new Point2D( 800.0f + 192.0f, 488.0f );   //!< エフェクトの中心座標


    /**
     * Starts as a plain instance and is replaced in BootDirectionExec by HelpView.Create( 11, this
     * ). Later states only toggle display and fade on whichever instance is held.
     */
    public HelpView m_pHelpView = new HelpView();    ///< ガイド表示

    //------------------------------------------------------------------------------
    // 作成
    //------------------------------------------------------------------------------
    public static ZapTask Create(
                                  boolean Judgment,         //!< ZAPが可能か
                                  int nCurrentCharacter,    //!< 現在のキャラクタ
                                  int nZappingCharacter,    //!< ワープ先のキャラクタ
                                  int nCurrentTime,         //!< 現在の時間
                                  int nTargetTime,          //!< ターゲットの時間
                                  Task pParent
                                  )
    {
        // Replaces any earlier instance in lpZapTask. _init only sets the task name, so all the
        // fields below are filled before create() attaches the task.
        lpZapTask = new ZapTask();
        lpZapTask._init();

        lpZapTask.m_bEnableZap = Judgment;   //!< ZAPが可能か
        lpZapTask.m_bExecZap = false;      //!< zap発動
        // The test uses the low 16 bits read as a signed short. Zero, negatives and values whose
        // short form is non-positive give 00:00; for example, 65536 has a short form of 0.
        // Otherwise the full int is split.
        if((short)nCurrentTime <= 0 )
        {
            lpZapTask.m_nCurrentHours = 0;
            lpZapTask.m_nCurrentMinutes = 0;
        }
        else	// (nCurrentTime > 0)
        {
            // Splits a minute count: 845 gives 845 / 60 = 14 hours and 845 % 60 = 5 minutes, that
            // is 14:05.
            lpZapTask.m_nCurrentHours = nCurrentTime / 60;
            lpZapTask.m_nCurrentMinutes = nCurrentTime % 60;
        }
        if((short)nTargetTime <= 0 )
        {
            lpZapTask.m_nTargetHours = 0;
            lpZapTask.m_nTargetMinutes = 0;
        }
        else	// (nTargetTime > 0)
        {
            lpZapTask.m_nTargetHours = nTargetTime / 60;
            lpZapTask.m_nTargetMinutes = nTargetTime % 60;
        }
        lpZapTask.m_nCurrentCharacterIndex = nCurrentCharacter;
        lpZapTask.m_nZappingCharacterIndex = nZappingCharacter;
        // Display indexes start equal to the character indexes; ZAP_STATE_INIT may change them on
        // the first Main call.
        lpZapTask.m_nCurrentCharacterObjectIndex = nCurrentCharacter;
        lpZapTask.m_nZappingCharacterObjectIndex = nZappingCharacter;

        // Attaches the task under pParent; after this, the task system drives it through OnIdle.
        lpZapTask.create( pParent, 0x4000,1 );

        return lpZapTask;
    }
    public ZapTask _init()
    {
        SetTaskName("ZapTask");
        return this;
    }

    @Override
    public void dealloc()
    {
        // Clears the shared pointer so GetLpZapTask no longer hands out this released task.
        lpZapTask = null;
    }

    //------------------------------------------------------------------------------
    // 初期化
    //------------------------------------------------------------------------------
    @Override
    public boolean OnCreate()
    {
        // Starting in ZAP_STATE_INIT makes the first Main call run the character remapping and the
        // boot setup.
        m_nMainSeq = 0;
        return true;
    }
    public void Load()
    {

    }
    //------------------------------------------------------------------------------
    //  オブジェクトの初期設定
    //------------------------------------------------------------------------------
    public void InitObject()
    {

    }
    //------------------------------------------------------------------------------
    //  ブート指示
    //------------------------------------------------------------------------------
    public void BootDirectionInit()
    {
        // Resets the sub counter so the EXEC blink count starts from zero after boot.
        m_nSubCounter = 0;
        m_nSubSeq = 0;

        AppDelegate_Share.getIns().playSysSE( 3 );
    }

    //------------------------------------------------------------------------------
    //  ブート指示実行
    //------------------------------------------------------------------------------
    public boolean BootDirectionExec()
    {
        boolean bResult = true;

        // Main calls this only once per boot: it always returns true, so BOOT leaves its state in
        // the same call. Each call creates a new help view.
        m_pHelpView = HelpView.Create( 11, this );
        m_pHelpView.DispEnable( true );
        m_pHelpView.StartFadeIn();

        return bResult;
    }

    //------------------------------------------------------------------------------
    //  キャンセル指示
    //------------------------------------------------------------------------------
    public void CancelDirectionInit()
    {
        m_nSubCounter = 0;
        m_nSubSeq = 0;

        m_pHelpView.StartFadeOut();

        CRIWrapper.PLAYSE_SYS(("se_system_chara_03_st"));    //!< モードウィンドウ
    }
    //------------------------------------------------------------------------------
    //  キャンセル指示実行
    //------------------------------------------------------------------------------
    public boolean CancelDirectionExec()
    {
        boolean bResult = false;

        final int CANCEL_WAIT  = 16;
        // Pre-increment against 16. The counter, reset in CancelDirectionInit, reaches 17 on the
        // 17th call, so the cancel wait lasts 17 Main calls before FINISH.
        if( ++m_nSubCounter > CANCEL_WAIT )
        {
            bResult = true;
        }

        return bResult;
    }

    //------------------------------------------------------------------------------
    //  メインチェック
    //------------------------------------------------------------------------------
    public boolean Main()
    {
        boolean bResult = true;

        ScriptData _pScriptData = ScriptData.instance();


        // Each case does one step per call, and INIT falls through into BOOT so both run in the
        // first call. Returning false ends the task through OnIdle.
        switch( m_nMainSeq )
        {
            // 初期設定
            case ZAP_STATE_INIT:

                // キャラ3は時刻によって表示用キャラを切り替える
                if( m_nCurrentCharacterIndex == 3 )
                {
                    // For character 3, the display object depends on the time in minutes: from
                    // 14:30 (870) it is 11, from 13:55 (835) it is 10, and otherwise it is
                    // unchanged. For example, 14:05 is 845, which gives 10.
                    int nTargetTime = m_nCurrentHours * 60 + m_nCurrentMinutes;
                    if( nTargetTime >= ( 14 * 60 + 30 ) )
                    {
                        m_nCurrentCharacterObjectIndex = 11;
                    }
                    else if( nTargetTime >= ( 13 * 60 + 55 ) )
                    {
                        m_nCurrentCharacterObjectIndex = 10;
                    }
                }

                if( m_nZappingCharacterIndex == 3 )
                {
                    // Same thresholds as above, applied to the target time and the target display
                    // index.
                    int nTargetTime = m_nTargetHours * 60 + m_nTargetMinutes;
                    if( nTargetTime >= ( 14 * 60 + 30 ) )
                    {
                        m_nZappingCharacterObjectIndex = 11;
                    }
                    else if( nTargetTime >= ( 13 * 60 + 55 ) )
                    {
                        m_nZappingCharacterObjectIndex = 10;
                    }
                }

                // キャラ9は一定時刻以降で表示用キャラを切り替える
                if( m_nCurrentCharacterIndex == 9 )
                {
                    // Character 9 switches to object 12 from 16:40, that is 960 + 40 = 1000
                    // minutes; 16:39 (999) keeps the default.
                    int nTargetTime = m_nCurrentHours * 60 + m_nCurrentMinutes;

                    if( nTargetTime >= ( 16 * 60 + 40 ) )
                    {
                        m_nCurrentCharacterObjectIndex = 12;
                    }
                }

                if( m_nZappingCharacterIndex == 9 )
                {
                    int nTargetTime = m_nTargetHours * 60 + m_nTargetMinutes;
                    if( nTargetTime >= ( 16 * 60 + 40 ) )
                    {
                        m_nZappingCharacterObjectIndex = 12;
                    }
                }

                // キャラ4は一定時刻以降で表示用キャラを切り替える
                if( m_nCurrentCharacterIndex == 4 )
                {
                    // Character 4 switches to object 13 from 15:35, that is 900 + 35 = 935
                    // minutes.
                    int nTargetTime = m_nCurrentHours * 60 + m_nCurrentMinutes;
                    if( nTargetTime >= ( 15 * 60 + 35 ) )
                    {
                        m_nCurrentCharacterObjectIndex = 13;
                    }
                }

                if( m_nZappingCharacterIndex == 4 )
                {
                    int nTargetTime = m_nTargetHours * 60 + m_nTargetMinutes;
                    if( nTargetTime >= ( 15 * 60 + 35 ) )
                    {
                        m_nZappingCharacterObjectIndex = 13;
                    }
                }

                // ワープ先がキャラ7なら現在キャラを1にする
                if( m_nZappingCharacterIndex == 7 )
                {
                    // The 7/8 pairings run after the time switches and overwrite them. Order
                    // matters: a target of 7 or 8 first rewrites the current character to 1 or 11.
                    // The current-character checks below then no longer see 7 or 8.
                    m_nCurrentCharacterIndex = 1;
                    m_nCurrentCharacterObjectIndex = 1;
                }
                // ワープ先がキャラ8なら現在キャラを11にする
                if( m_nZappingCharacterIndex == 8 )
                {
                    m_nCurrentCharacterIndex = 11;
                    m_nCurrentCharacterObjectIndex = 11;
                }
                // 現在キャラが7ならワープ先を1にする
                if( m_nCurrentCharacterIndex == 7 )
                {
                    // Reached only when the target is neither 7 nor 8. The current index stays 7,
                    // so OperationDecide still takes the capture path for this pair.
                    m_nZappingCharacterIndex = 1;
                    m_nZappingCharacterObjectIndex = 1;
                }
                // 現在キャラが8ならワープ先を11にする
                if( m_nCurrentCharacterIndex == 8 )
                {
                    m_nZappingCharacterIndex = 11;
                    m_nZappingCharacterObjectIndex = 11;
                }



                // ZAP画面のフェード開始
                AppDelegate_Share.getIns().FadeZapGamen( 0 );

                // ブート指示
                BootDirectionInit();

                //ZAP SE
                if( m_bEnableZap)
                {
                    // The jump sound depends on whether ZAP is allowed. It plays right after
                    // BootDirectionInit's system sound and before the fall-through into BOOT.
                    CRIWrapper.PLAYSE_SYS("se_system_jump");	//!< ワープ発動
                }
                else
                {
                    CRIWrapper.PLAYSE_SYS("se_system_jump_ng");	//!< ワープ発動(ワープを選択できないとき)
                }

                // zap発動決定
                m_nMainSeq = ZAP_STATE_BOOT;
                /* no break */

                // ブート
            case ZAP_STATE_BOOT:
                // ブート指示実行
                if( BootDirectionExec() )
                {
                    //Zapチュートリアル
                    if( GameWork.instance().GetHint() == 1 )
                    {
                        // Tutorial 15 (ZAP allowed) or 16 (ZAP not allowed) is shown only with
                        // hint level 1 and game time index 0. Each is shown once, because its
                        // first-time flag is set in ZAP_STATE_TUTORIAL_WAIT after it closes.
                        if( _pScriptData.GetGameTimeIndex() == 0 ) //時限0のみ
                        {
                            //Zap可能で、未発生の場合
                            if( !_pScriptData.GetExecFirstTimeFlag( 15 ) && m_bEnableZap )
                            {
                                Tutorial.Create( 15, null );
                                m_nMainSeq = ZAP_STATE_TUTORIAL_WAIT;
                            }
                            // 現在キャラが8・7以外で、Zap不可かつ未発生の場合
                            else if( _pScriptData.GetCurrentCharacterIndex() != 8 &&
                                     _pScriptData.GetCurrentCharacterIndex() != 7 &&
                                     !_pScriptData.GetExecFirstTimeFlag( 16 ) &&
                                     !m_bEnableZap )
                            {
                                // The 8/7 exclusion checks the character index held by ScriptData,
                                // not this task's remapped indexes.
                                Tutorial.Create( 16, null );
                                m_nMainSeq = ZAP_STATE_TUTORIAL_WAIT;
                            }
                            else
                            {
                                m_nMainSeq = ZAP_STATE_EXEC;
                            }
                        }
                        else //時限0以外
                        {
                            m_nMainSeq = ZAP_STATE_EXEC;
                        }
                    }
                    else //ヒントレベルが1以外
                    {
                        m_nMainSeq = ZAP_STATE_EXEC;
                    }
                }
                break;

            // 実行
            case ZAP_STATE_EXEC:
                // Counts only while ZAP is allowed. The counter runs 1 to 64 and wraps to 0 on the
                // 65th call, giving a 65-call blink cycle.
                if( m_bEnableZap )
                {
                    final int BLINK_MAX  = 64;
                    if( ++m_nSubCounter > BLINK_MAX )
                    {
                        m_nSubCounter = 0;
                    }
                }
                break;

            // キャンセル
            case ZAP_STATE_CANCEL:
                // Entered from OperationCancel, after CancelDirectionInit has already started the
                // help fade-out; this state only waits out the count.
                if( CancelDirectionExec() )
                {
                    // zapキャンセル終了
                    m_nMainSeq = ZAP_STATE_FINISH;
                }
                break;

            //ZAP UI等の消去
            case ZAP_STATE_FINISH:
                // FINISH runs in a single call: it either ends the task on the cancel path or
                // hands over to FINISH_WAIT on the warp path.
                m_nSubCounter = 0;

                m_pHelpView.DispEnable( false );

                // Without a warp, the zap screen fades out and the scenario gets a selection
                // cancel. The log help is shown again unless a tip task is active, ZapReturn
                // receives whether ZAP was allowed, and the task ends.
                if( !m_bExecZap )
                {

                    // モードウィンドウ破棄
                    AppDelegate_Share.getIns().FadeZapGamen( 1 );

                    m_pHelpView.DispEnable( false );

                    // シナリオ側にキャンセルを返す
                    _pScriptData.events.EventSelectionCancel();
                    // ヘルプを表示
                    if( !_pScriptData.events.m_bEnableTipTask )
                    {
                        if( _pScriptData.log.m_pHelp != null )
                        {
                            _pScriptData.log.m_pHelp.DispEnable( true );
                        }
                    }

                    _pScriptData.events.ZapReturn( m_bEnableZap );
                    bResult = false;
                }
                else
                {
                    // Warp path: tells the script events the zap has started before FINISH_WAIT
                    // tears the screen down.
                    _pScriptData.events.ExecZapping( true );
                    m_nWaitCount = 0;

                    // 終了ウエイト状態へ
                    m_nMainSeq = ZAP_STATE_FINISH_WAIT;
                }
                break;

            case ZAP_STATE_FINISH_WAIT:
                // The count is set to 4 here, so the >= 3 test holds and teardown runs on the
                // first call in this state. Teardown fades the zap screen, removes an active
                // tutorial with its tip screen, and closes the log screen if view controller 193
                // exists.
                m_nWaitCount = 4;
                if( m_nWaitCount >= 3 )
                {
                    // モードウィンドウ破棄
                    AppDelegate_Share.getIns().FadeZapGamen( 1 );

                    //チュートリアル発生中の場合
                    if( _pScriptData.events.m_bEnableTipTask )
                    {
                        //チュートリアル消去
                        _pScriptData.m_pEventTask.DestroyTask();
                        AppDelegate_Share.getIns().FadeTipGamen( 1 );
                    }

                    // ビューコントローラ193が存在する場合はログ画面を閉じる
                    if( AppDelegate_Share.getIns().CheckExistViewController( 193 ) )
                    {
                        AppDelegate_Share.getIns().FadeLogGamen( 1, 0 );
                    }

                    // zap終了
                    bResult = false;
                }
                break;

            // zapキャプチャ
            case ZAP_STATE_CAPTURE:
                // Spends one call here; CAPTURE_WAIT then counts down the 30 set by
                // OperationDecide.
                m_nMainSeq = ZAP_STATE_CAPTURE_WAIT;
                break;

            // zapキャプチャウエイト
            case ZAP_STATE_CAPTURE_WAIT:
                // Decrements from 30 to 0, so the wait lasts 30 calls. The clamp also resets a
                // counter that was already at or below 0.
                if( --m_nSubCounter <= 0 )
                {
                    m_nSubCounter = 0;
                    m_nMainSeq = ZAP_STATE_CAPTURE_OUT;
                }
                break;

            // zap消去
            case ZAP_STATE_CAPTURE_OUT:
                final int CAPTURE_WAIT  = 120;
                // Counts up from 0 until it passes 120, so this state lasts 121 calls; it then
                // resets the counter for the last wait.
                if( ++m_nSubCounter > CAPTURE_WAIT )
                {
                    // 終了ウエイト状態へ
                    m_nMainSeq = ZAP_STATE_CAPTURE_OUT_FINISH;
                    m_nSubCounter = 0;
                }
                break;

            case ZAP_STATE_CAPTURE_OUT_FINISH:
                final int OUT_WAIT  = 60;
                // After 61 more calls, this state runs the same teardown as FINISH_WAIT and
                // reports the zap end with ExecZapping( false ). The capture path takes 1 + 30 +
                // 121 + 61 = 213 Main calls after the decide.
                if( ++m_nSubCounter > OUT_WAIT )
                {
                    // モードウィンドウ破棄
                    AppDelegate_Share.getIns().FadeZapGamen( 1 );

                    //チュートリアル発生中の場合
                    if( _pScriptData.events.m_bEnableTipTask )
                    {
                        //チュートリアル消去
                        _pScriptData.m_pEventTask.DestroyTask();
                        AppDelegate_Share.getIns().FadeTipGamen( 1 );
                    }

                    // ビューコントローラ193が存在する場合はログ画面を閉じる
                    if( AppDelegate_Share.getIns().CheckExistViewController( 193 ) )
                    {
                        AppDelegate_Share.getIns().FadeLogGamen( 1, 0 );
                    }

                    //scriptdataへZAP完了を返す
                    _pScriptData.events.ExecZapping( false );

                    // Resets the fade and clears both screen layers once the capture sequence has
                    // finished.
                    _pScriptData.FadeSet();
                    _pScriptData.ClearScreen( true, true );

                    // 演出を呼んでいるので終了
                    bResult = false;
                }
                break;

            // チュートリアル待機
            case ZAP_STATE_TUTORIAL_WAIT:
                // チュートリアル待ち
                if( !Tutorial.TutorialStatusChk() )
                {
                    // A false result from Tutorial.TutorialStatusChk is taken as the tutorial
                    // having closed. The flag set matches the tutorial chosen in BOOT (15 when
                    // allowed, 16 when not), so that tutorial is not shown again.
                    if( m_bEnableZap )
                    {
                        _pScriptData.SetExecFirstTimeFlag( 15 );
                    }
                    else
                    {
                        _pScriptData.SetExecFirstTimeFlag( 16 );
                    }

                    // 実行
                    m_nMainSeq = ZAP_STATE_EXEC;
                }
                break;
        }

        return bResult;
    }

    //------------------------------------------------------------------------------
    //  決定操作
    //------------------------------------------------------------------------------
    public boolean OperationDecideCheck()
    {
        // Checks a decide without changing state. In EXEC it beeps when ZAP is not allowed, or
        // plays the confirm sound and returns true when it is; outside EXEC it does nothing and
        // returns false.
        boolean bExec = false;

        if( m_nMainSeq == ZAP_STATE_EXEC )
        {
            if( !m_bEnableZap )
            {
                // 効果音[ビープ]
                AppDelegate_Share.getIns().playSysSE( 4 );
            }
            else
            {
                // 効果音[ワンポイント]
                CRIWrapper.PLAYSE_SYS(("se_system_chara_01_st"));
                bExec  = true;
            }
        }

        return bExec;
    }

    public boolean OperationDecide()
    {
        boolean bExec = false;

        if( m_nMainSeq == ZAP_STATE_EXEC )
        {
            ScriptData _pScriptData = ScriptData.instance();

            // Starts the warp: hides the guide, stops all sound, and seeds m_nSubCounter with 30
            // for CAPTURE_WAIT. It also disables autoplay before returning true.
            if( m_bEnableZap )
            {
                // zap発動
                m_bExecZap = true;

                m_pHelpView.DispEnable( false );

                //ZAP発動のための音停止
                CRIWrapper.SOUND_ALLSTOP(30, 0);

                final int ZAP_DISP_DELETE_WAIT = 30;  //!< 演出後ZAP破棄待機
                m_nSubCounter = ZAP_DISP_DELETE_WAIT;

                // ワープ先または現在キャラが9・7・8の場合は演出を実行
                if( m_nZappingCharacterIndex == 9 || m_nZappingCharacterIndex == 7 ||
                    m_nZappingCharacterIndex == 8 ||
                    m_nCurrentCharacterIndex == 9 || m_nCurrentCharacterIndex == 7 ||
                    m_nCurrentCharacterIndex == 8 )
                {
                    // Character 9, 7 or 8 on either side, checked after INIT's remapping, takes
                    // the capture sequence. Other pairs go straight to FINISH, which sees
                    // m_bExecZap set and takes the warp path.
                    m_nMainSeq = ZAP_STATE_CAPTURE;
                    CRIWrapper.PLAYSE_SYS(("se_system_chara_05_st"));    //!< エンブレム
                }
                else
                {
                    // zap終了へ
                    m_nMainSeq = ZAP_STATE_FINISH;
                }

                // オートプレイ破棄
                _pScriptData.autoplay.AutoPlayDisable();
                _pScriptData.autoplay.AutoPlayDispInit( false );

                bExec = true;
            }
            else	// (m_bEnableZap == false
            {
                // 効果音[ビープ]
                AppDelegate_Share.getIns().playSysSE( 4 );
            }
        }
        return bExec;
    }

    //------------------------------------------------------------------------------
    //  キャンセル操作
    //------------------------------------------------------------------------------
    public void OperationCancel()
    {
        // Ignored outside EXEC, so a cancel during boot, tutorial or finishing has no effect.
        if( m_nMainSeq == ZAP_STATE_EXEC )
        {
            // キャンセル指示
            CancelDirectionInit();

            // キャンセルへ
            m_nMainSeq = ZAP_STATE_CANCEL;
        }
    }

    //------------------------------------------------------------------------------
    //  ZAPチュートリアルのためキャンセルできるか
    //------------------------------------------------------------------------------
    public boolean IsEnableZapCancelBtnForTutorial()
    {
        // True when flag 17 is set or flag 14 is not; false only when flag 14 is set and flag 17
        // is not.
        boolean bEnable = false;

        final ScriptData pScriptData = ScriptData.instance();

        // フラグ17が立っている、またはフラグ14が立っていない場合
        if( pScriptData.GetExecFirstTimeFlag( 17 ) || !pScriptData.GetExecFirstTimeFlag( 14 ) )
        {
            // キャンセル可能
            bEnable = true;
        }

        return bEnable;
    }

    @Override
    public boolean OnDestroy()
    {
        final ScriptData pScriptData = ScriptData.instance();

        // ZAPを行った場合は画面をクリアしゲーム画面を非表示にする
        if( m_bExecZap )
        {
            // Only after a warp are the screen cleared and the game screen hidden; a cancelled ZAP
            // leaves both as they were.
            pScriptData.ClearScreen( true, true );

            AppDelegate_Share.getIns().setHiddenGameScreen( true );
        }

        return true;
    }

    //! タスクのエントリー関数
    @Override
    public boolean OnIdle()
    {
        boolean Exec = true;

        // Main returning false is the only way this task ends itself. DestroyTask is then called,
        // and false is returned to the task system.
        Exec = Entry();

        // 終了かチェック
        if( !Exec )
        {
            DestroyTask();
            Exec = false;
            return( Exec );    //!< タスク終了
        }

        return Exec;	//!< タスク継続

    }
    public boolean Entry()
    {
        boolean bExec = true;

        {
            // Returns Main's result unchanged, so OnIdle keeps the task alive while Main returns
            // true.
            bExec = Main();
        }

        return bExec;
    }
}
