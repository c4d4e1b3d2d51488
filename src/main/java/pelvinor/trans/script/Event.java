/*
 * Tracks the clickable choice links (tip, zap and trigger spans) laid out in the script text. It
 * also runs selecting and confirming them by touch or cursor keys. Choices sit in a stack of up to
 * 16 pages of up to 32 entries. m_nEventPageIndex picks the live page, m_nEventIndex counts its
 * filled slots and m_nEventCursorIndex picks the current entry. A touch goes through
 * OperationEventSelectionDecide, which calls eventCheck to hit-test it: the first tap on a new
 * choice only shows its icon, and a tap on the already-current choice confirms it. Confirming
 * saves the script position into the page, jumps to the target and pushes a new page for non-zap
 * kinds, while a zap starts ZapTask and is finished later by ExecZapping and ZapReturn. EventInit
 * must run first because it allocates the pages every other method indexes.
 */
package pelvinor.trans.script;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.NSValue;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.include.GraphicsSetting;
import gameSystem.include.build;

import pelvinor.trans.GameWork;
import pelvinor.trans.common.CommandCheckTask;
import pelvinor.trans.common.KeyAssign;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.menu.Flow_Box_Make_To;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.HelpView;
import pelvinor.trans.menu.TipTask;
import pelvinor.trans.menu.ZapTask;
import pelvinor.trans.script.sccode.Sccode;

public class Event extends NSObject {

  /**
   * Capacity of each page's e array; whoever fills a page must keep m_nEventIndex at or below
   * this, since every scan loops from 0 to m_nEventIndex.
   */
  public static final int EVENT_NUM_MAX = 32;
  /**
   * Size of m_tEvent; m_nEventPageIndex grows by one per confirmed non-zap choice and must stay
   * below 16 to index it.
   */
  public static final int EVENT_PAGE_MAX = 16;
  /**
   * Offset into the flag variables where ExecZapping also marks a successful zap, so a TargetFlag
   * of 271 also sets flag 1371.
   */
  public static final int BACKUP_CONTINUE_ZAP = 1100;

  /**
   * One selectable span of text. SX,SY is its start and EX,EY its end in unscaled text
   * coordinates. When SY differs from EY the span wraps: the first row ends at SXDiv and the
   * second row starts at Manuscript's GetMinX. A TargetFlag of -1 means the choice has no flag.
   */
  public class Event_t {
    public int SX, SY, EX, EY;
    public int Kind;
    public Adr LabelStr;
    public boolean Judgment;
    public int TargetTime;
    public int ScriptNo;
    public int IconKind;
    public int TextEffectNum;
    public int TargetFlag;
    public int SXDiv;
  };

  /**
   * One level of the choice stack. The Save fields keep where the script stood before leaving this
   * page. FromAnyKind is the kind of choice that opened the page and is copied back into
   * m_nCurrentEventKind by ZapReturn.
   */
  public class EventPage_t {
    public int SaveScriptNo, SavePosition;
    public Adr SaveLabelStr;
    public int FromAnyKind;
    /**
     * Slots are created up front by the constructor, so entries past m_nEventIndex exist but hold
     * default values.
     */
    public Event_t[] e = new Event_t[ EVENT_NUM_MAX ];
    public EventPage_t() {
      for( int i = 0; i < EVENT_NUM_MAX; i++ ) {
        e[i] = new Event_t();
      }
    }
  };

  /**
   * Index into the live page's e array; it is set by touch hit-testing or by SetCursorPosition,
   * and the decide and zap methods read the entry it points at.
   */
  public int m_nEventCursorIndex;
  /**
   * Frame counter for the cursor flash, kept in 0..119 by EventSelection.
   */
  public int m_nCursorFlashTime;
  public boolean m_bEventCursorActive;
  public boolean m_bEventCursorDisp;
  public boolean m_bEventActive;
  /**
   * Number of filled slots in the live page; zero means the page offers no choice.
   */
  public int m_nEventIndex;
  public int m_nEventPageIndex;
  public int m_nCurrentEventKind;
  public int m_nTriggerMap;
  public int m_nTriggerMapCursorIndex;
  public boolean m_bTriggerMapActive;
  public Adr m_pTriggerMapLabelStr;
  public int m_nTriggerMapScriptNo;
  public Adr m_pTriggerMapSaveLabelStr;
  public int m_nTriggerMapSaveScriptNo;
  public int m_nTriggerMapPositionSave;
  public boolean m_bEnableTipTask;
  public boolean m_bEnableZapTask;
  /**
   * Read-state condition last passed to SetCursorPosition by OperationEventSelectCheck: false
   * looks for unread choices, true for read ones.
   */
  public boolean m_bEnableEvent;
  public EventPage_t[] m_tEvent = new EventPage_t[ EVENT_PAGE_MAX ];
  public CommandCheckTask m_pCommandCheckTask;
  public HelpView m_pHelpView;
  public boolean tutorialFlag;


  public static final int EVENT_NULL = 0;
  public static final int EVENT_TIP = 1;
  public static final int EVENT_ZAP = 2;
  public static final int EVENT_TRIGGER = 3;
  public static final int EVENT_TRIGGER_MAP = 4;


  /**
   * Padding added around every choice's hit box in eventCheck; OFFSETY is fixed once at class load
   * to 30 on iPad and 15 otherwise.
   */
  public static final float OFFSET_DISP_X = (1.0F ); public static final float OFFSET_DISP_Y = (1.0F );
  public static final float OFFSETX = (1.0F );
  public static final float OFFSETY = (AppDelegate_Share.getIns().flgIPad? 30 : 15);

  /**
   * RGB triples grouped per link kind and state; the decide methods pass the TIP_COLOR triple to
   * Manuscript.SetColor when a tip is chosen.
   */
  public static final int TRIGGER_READED_COLOR_R = ( 56 );  public static final int TRIGGER_READED_COLOR_G = ( 72 );  public static final int TRIGGER_READED_COLOR_B = ( 56 );
  public static final int TRIGGER_COLOR_R = ( 96 );  public static final int TRIGGER_COLOR_G = ( 128 );  public static final int TRIGGER_COLOR_B = ( 96 );
  public static final int TRIGGER_UNDERBAR_COLOR_R = ( 56 );  public static final int TRIGGER_UNDERBAR_COLOR_G = ( 112 );  public static final int TRIGGER_UNDERBAR_COLOR_B = ( 56 );
  public static final int TIP_READED_COLOR_R = ( 32 );  public static final int TIP_READED_COLOR_G = ( 48 );  public static final int TIP_READED_COLOR_B = ( 64 );
  public static final int TIP_COLOR_R = ( 96 );  public static final int TIP_COLOR_G = ( 112 );  public static final int TIP_COLOR_B = ( 128 );
  public static final int TIP_UNDERBAR_COLOR_R = ( 32 );  public static final int TIP_UNDERBAR_COLOR_G = ( 48 );  public static final int TIP_UNDERBAR_COLOR_B = ( 112 );
  public static final int ZAP_COLOR_R = ( 128 );  public static final int ZAP_COLOR_G = ( 88 );  public static final int ZAP_COLOR_B = ( 88 );
  public static final int ZAP_SELECTED_COLOR_R = ( 64 );  public static final int ZAP_SELECTED_COLOR_G = ( 32 );  public static final int ZAP_SELECTED_COLOR_B = ( 32 );
  public static final int ZAP_UNDERBAR_COLOR_R = ( 112 );  public static final int ZAP_UNDERBAR_COLOR_G = ( 32 );  public static final int ZAP_UNDERBAR_COLOR_B = ( 32 );


  /**
   * Resets all selection state and replaces every page with a fresh one, which drops any saved
   * positions from an earlier run.
   */
  public void EventInit() {
    m_bEventActive = false;
    m_nEventIndex = 0;
    m_nEventCursorIndex = 0;
    m_nEventPageIndex = 0;

    m_bEventCursorDisp = false;
    m_bEventCursorActive = false;
    m_nCursorFlashTime = 0;
    m_nCurrentEventKind = EVENT_NULL;
    m_nTriggerMap = 0;
    // -1 marks that no trigger-map entry is under the cursor.
    m_nTriggerMapCursorIndex = -1;
    m_bTriggerMapActive = false;
     for( int i = 0; i < EVENT_PAGE_MAX; i++ ) {
      m_tEvent[i] = new EventPage_t();
    }

    m_pTriggerMapLabelStr = null;
    m_nTriggerMapScriptNo = 0;
    m_nTriggerMapPositionSave = 0;
    m_bEnableTipTask = false;

    m_bEnableZapTask = false;
    m_bEnableEvent = false;
    tutorialFlag = false;
  }

  /**
   * Static, so it is shared by all instances. OperationEventSelectCheck sets it when key
   * navigation picks a choice; the decide methods and OperationEventSelectionCancel clear it.
   */
  static boolean _eventOperationFlag = false;
  /**
   * Returns true only outside the tutorial while key selection is active and the page has at least
   * one choice; if key selection is active on an empty page, it cancels that selection instead.
   */
  public boolean EventSelectCheck() {
	    boolean ret = false;;
	    ScriptData pScriptData;

	    pScriptData = ScriptData.instance();

	    if( !pScriptData.IsExecTurotial() && _eventOperationFlag ) {
	        if( m_nEventIndex <= 0 ) {
	            OperationEventSelectionCancel();
	        }
	        else {
	            ret = true;
	        }
	    }

	    return ret;
	}

  public void OperationEventSelectionCancel() {
      // Acts only if some selection state is still set: it hides the choice icon (DispTipZapIcon
      // mode 1 with no rectangles), runs the cancel logic, then drops the key-selection flag.
      if( m_bEventActive || _eventOperationFlag || m_bEventCursorActive || m_bEventCursorDisp ) {
          AppDelegate_Share.theApp.DispTipZapIcon( 1, null, null );
          EventSelectionCancel();
          _eventOperationFlag = false;
      }
  }

  /**
   * Leaves the choice screen. In normal play it resumes the script; while reading the log it
   * restores the marker and switches state instead.
   */
  public void EventSelectionCancel() {
    boolean bExecTutorial;
    ScriptData pScriptData;

    pScriptData = ScriptData.instance();



    if( !pScriptData.log.IsReadingLog() ) {

      // Marker type follows the current sccode number: 30 registers type 0, 31 or 33 register type
      // 1, and any other number registers nothing.
      if( Sccode.instance().GetCurrentSccodeNo() == 30 ) {
        pScriptData.MarkerRegist( 0 );
      }
      else if( Sccode.instance().GetCurrentSccodeNo() == 31
          || Sccode.instance().GetCurrentSccodeNo() == 33 ) {
        pScriptData.MarkerRegist(1);
      }



      // Resumes the script with text hidden and leaves log-reading mode before the cursor is
      // cleared.
      pScriptData.SwitchScriptState(true);

      pScriptData.m_bTextOff = true;
      pScriptData.log.DisableReadingLog();

      m_bEventCursorDisp = false;
      m_nCursorFlashTime = 0;

      // 必須選択肢のためのチェック
      bExecTutorial = ( GameWork.instance().GetHint() == 1 ? true : false );
      if( bExecTutorial ) {
        // チュートリアルフラグ14が立っていて17が立っていない ＆ コールされるラベルであること
        if( pScriptData.GetExecFirstTimeFlag( 14 ) && !pScriptData.GetExecFirstTimeFlag( 17 ) ) {
          // With first-time flag 14 set and flag 17 clear, leaving from exactly this label boots
          // system event (2, 14).
          if( "A01A_0040_09_ZAP".equals( pScriptData.GetNowLabelStr().getString() ) )
            pScriptData.SetBootSystemEvent( 2, 14 );
        }
      }


    }

    // 読み返し中
    else {
      // Without a tip task, a backed-up marker is put back at the left margin minus 56, y 66, and
      // the backup is dropped so it is restored only once.
      if( !m_bEnableTipTask ) {
        if( pScriptData.MarkerBackupActive ) {
          pScriptData.MarkerType = 1;
          pScriptData.MarkerPosX = pScriptData.textController.GetLeftMargin() - 56;
          pScriptData.MarkerPosY = 66;
          pScriptData.MarkerDispIndex = 0;
          pScriptData.MarkerDispWait = 0;

          pScriptData.MarkerActive = true;
          pScriptData.MarkerDispOn();

          // バックアップはもう要らない
          pScriptData.MarkerBackupActive = false;
        }
      }
      // タスクが立っている
      else {
        // With a tip task running, the marker is registered as type 1 instead of restored.
        pScriptData.MarkerRegist(1);
      }



      pScriptData.ChangeState(9);


      m_bEventCursorDisp = false;
      m_nCursorFlashTime = 0;
    }

  }

  /**
   * Runs each frame while a choice is shown. It advances the flash alpha and builds the underline
   * bars for the current entry: lux/luy are the top-left corners, rdx/rdy the sizes, index 0 for
   * the first row and 1 for a wrapped second row. It also marks a trigger choice as discovered. It
   * always returns false.
   */
  public boolean EventSelection()
  {
      EventPage_t pep;
      Event_t   pe;

      int[] lux = {0, 0}, luy = {0, 0}, rdx = {0, 0}, rdy = {0, 0};
      pep = m_tEvent[m_nEventPageIndex];
      ScriptData pScriptData;
      GameWork.Data m_data;
      GameWork pGW;
      float alpha;

      pe = pep.e[m_nEventCursorIndex];

      pScriptData = ScriptData.instance();
      m_bEventCursorActive = true;

      // Pressing key 12 restarts the flash from the beginning.
      if( KeyAssign.IsTriggerGK( 12 ) ) {
          m_nCursorFlashTime = 0;
      }

      // カーソルのフラッシュ時間調節
      final int SPI = 120;   // 2*PI
      // SPI frames make one sine period, so squaring gives a 60-frame pulse between 0.3 and 1.0.
      // At t=0: sin(-π/4)² = 0.5, alpha 0.65; at t=15: sin 0 = 0, alpha 1.0; at t=45: sin(π/2)² =
      // 1, alpha 0.3.
      alpha = (float)Math.sin( ( m_nCursorFlashTime / (float)SPI - 0.25f / 2.0f ) * 6.283185f );
      alpha = ( 1.0f - ( alpha * alpha ) ) * 0.7f + 0.3f;

      m_nCursorFlashTime++;
      // Wraps the counter to 0..119 so the float division above stays within one period.
      m_nCursorFlashTime %= SPI;


      pGW = GameWork.instance();
      m_data = pGW.GetData();


      // 始点と、複数行のときは終点のバーを作成する
      {
          // 始点
          lux[0] = pe.SX;
          // The first-row bar sits 2 units below the font height under the start row and is 4
          // units tall; its width is EX-SX for a single row.
          luy[0] = pe.SY + Manuscript.instance().GetNowFontHeight() + 2;
          rdx[0] = pe.EX;
          rdx[0] -= pe.SX;
          rdy[0] = 4;

          // A wrapped span narrows the first bar to end at SXDiv and adds a second bar from the
          // left edge (GetMinX) to EX under row EY.
          if( pe.SY != pe.EY ) {
              rdx[0] = pe.SXDiv;
              rdx[0] -= lux[0];


              // 終点
              lux[1] = Manuscript.instance().GetMinX();
              luy[1] = pe.EY + Manuscript.instance().GetNowFontHeight();
              rdx[1] = pe.EX;
              rdx[1] -= lux[1];
              rdy[1] = 4;


              // GetAdjustTextSize is a percentage: at 150 a width of 200 becomes 300. After
              // scaling, the bar is shifted by the text offsets.
              rdx[1] = (int)((float)rdx[1] * pGW.GetAdjustTextSize() / 100.0f);
              rdy[1] = (int)((float)rdy[1] * pGW.GetAdjustTextSize() / 100.0f);
              lux[1] = (int)((float)lux[1] * pGW.GetAdjustTextSize() / 100.0f);
              luy[1] = (int)((float)luy[1] * pGW.GetAdjustTextSize() / 100.0f);

              lux[1] += m_data.nAdjustTextX;


              // tipbox 非表示時の補正
              if( !m_bEnableTipTask ) {
                  // The extra 6 units applies only while no tip box is shown.
                  luy[1] += m_data.nAdjustTextY + 6;
              }
              else {
                  luy[1] += m_data.nAdjustTextY;
              }


              // このイベントがトリガーなら、撃たせる
              switch (pe.Kind ) {
              // Sets the discovery flag at m_nFlagDiscoveryTriggerTop plus the trigger's label
              // index to 1. This repeats every frame and can also repeat in the block below, which
              // is harmless because it only writes 1.
              case EVENT_TRIGGER:
                  int EventIndex;
                  // 対応するディスカバリフラグを立てる
                  EventIndex = pScriptData.GetTriggerLabelIndex( pe.LabelStr );
                  pScriptData.flag.m_sVariable[pScriptData.flag.m_nFlagDiscoveryTriggerTop + EventIndex] = 1;
                  break;
              }


          }
      }


      {
        // The first-row bar is scaled and offset only when SX differs from SXDiv; otherwise it
        // stays in unscaled coordinates.
        if( pe.SX != pe.SXDiv ) {
          // 最初の行が複数バーなら
          rdx[0] = (int)((float)rdx[0] * pGW.GetAdjustTextSize() / 100.0f);
          rdy[0] = (int)((float)rdy[0] * pGW.GetAdjustTextSize() / 100.0f);

          lux[0] = (int)((float)lux[0] * pGW.GetAdjustTextSize() / 100.0f);
          luy[0] = (int)((float)luy[0] * pGW.GetAdjustTextSize() / 100.0f);

          lux[0] += m_data.nAdjustTextX;

          // tipbox 非表示時の補正
          if( !m_bEnableTipTask ) {
            luy[0] += m_data.nAdjustTextY + 6;
          }
          else {
            luy[0] += m_data.nAdjustTextY;
          }


          // このイベントがトリガーなら、撃たせる
          switch (pe.Kind ) {
          case EVENT_TRIGGER:
            int EventIndex;
            // 対応するディスカバリフラグを立てる
            EventIndex = pScriptData.GetTriggerLabelIndex( pe.LabelStr );
            pScriptData.flag.m_sVariable[pScriptData.flag.m_nFlagDiscoveryTriggerTop + EventIndex] = 1;
            break;
          }
        }
      }


      return false;

  } /* EventSelection() */


  /**
   * Confirms whatever entry m_nEventCursorIndex already points at, with no touch hit-test. Its
   * steps match the confirming path of OperationEventSelectionDecide.
   */
  public boolean OperationEventSelectionDecideDirect(int eventIndex) {
    EventPage_t pep;
    Event_t pe;
    ScriptData pScriptData;

    pep = m_tEvent[m_nEventPageIndex];
    pScriptData = ScriptData.instance();

    pe = pep.e[ m_nEventCursorIndex ];


    _eventOperationFlag = false;



    // 現在コール中だった場合、その位置に戻る設定に更新しておく
    if( pScriptData.call.IsActive() ) {
      pScriptData.log.m_nLastCallPosition = pScriptData.seek( 0 );
      Call.CALL_WORK pcall = pScriptData.call.GetCurrentWork();
      pScriptData.SetNowScriptNum( pcall.nSaveScriptNum );
      pScriptData.SetNowLabelNum( pcall.nSaveLabelNum );
      pScriptData.jumpToPosition( pcall.nSaveScriptNum, pcall.nSavePosition );
    }


    // Recorded on the page being left, so the root page (index 0) keeps where the main text stood;
    // the zap branch below reads m_tEvent[0].SaveLabelStr.
    pep.SaveScriptNo = pScriptData.GetNowScriptNum();
    pep.SaveLabelStr = pScriptData.GetNowLabelStr();
    pep.SavePosition = pScriptData.select.m_nPositionSave;

    // Tips and triggers jump straight to their target label; a zap moves later through
    // ExecZapping. A tip target is also marked read so it counts as seen in the log.
    if( pe.Kind != EVENT_ZAP ) {
        int nLabelNum;
        nLabelNum = pScriptData.GetLabelNumber( pe.ScriptNo, pe.LabelStr );
        pScriptData.jumpToPosition( pe.ScriptNo, pScriptData.GetPosition( nLabelNum ) );
        pScriptData.SetNowLabelNum( nLabelNum );
        // Tipの場合は飛び先のラベルを既読にする
        if( pe.Kind == EVENT_TIP ) {
            pScriptData.log.SetAlreadyRead( nLabelNum );
        }
    }


    // The root page was opened by no choice, so its kind is EVENT_NULL.
    if( 0 == m_nEventPageIndex  ) {  pep.FromAnyKind = EVENT_NULL; }

    // Only non-zap choices push a page. A zap stays on the same page so ExecZapping and ZapReturn
    // can still reach this entry through the same page and cursor indices.
    if( pe.Kind != EVENT_ZAP ) {
        m_tEvent[ m_nEventPageIndex ] = pep;

        m_nEventPageIndex++;
        pep = m_tEvent[ m_nEventPageIndex ];
        pep.FromAnyKind = pe.Kind;
        m_nEventIndex = 0;
        m_nEventCursorIndex = 0;

        // テキストスピードを退避しておく
        {
            // Saves the text speed only outside log reading, because the tip branch sets the speed
            // to 0 and the saved value is what gets restored later.
            if( !pScriptData.log.IsReadingLog() ) {
                pScriptData.textController.m_nBackupPutSpeed = pScriptData.textController.m_tPutSpeed.speed;
            }
        }

        // 本文をクリアしておく
        Manuscript.instance().GoHome();
        Manuscript.instance().ClearBuffer();
    }


    // tipを選択したら、チュートリアルのカーソルを消す
    if( !IsChooseEventFirstTime( pe.Kind ) && m_pHelpView != null ) {
      m_pHelpView.DestroyTask();
      m_pHelpView = null;
    }
    SetChooseEventFirstTime( pe.Kind );


    if( pScriptData.log.IsReadingLog() ) {
        if( pScriptData.log.m_pHelp != null ) {
            pScriptData.log.m_pHelp.DispEnable(false);
        }
    }


    // 選択肢時に動作するもの
    switch (pe.Kind ) {
      case EVENT_TIP :
        Manuscript.instance().SetColor( TIP_COLOR_R, TIP_COLOR_G, TIP_COLOR_B, 0, 0, 0 );

        pScriptData.log.EnableReadingLog();

        // 途中から文字が出るようにする
        pScriptData.textController.SetFontPutSpeed( 0 );

        m_nCurrentEventKind = EVENT_TIP;

          // m_bEnableTipTask guards against a second tip task when tips are nested on further
          // pages.
          if( !m_bEnableTipTask ) {
              pScriptData.m_pEventTask = TipTask.Create( 0, -1, null, 0, 0, 0, 0, null );
              Core.instance().buildRenderFrame();
              pScriptData.m_pEventMaterialTask = null;

              m_bEnableTipTask = true;
          }

        break;
      case EVENT_ZAP :
          {
              Manuscript.instance().SetColor( 128, 128, 128, 0, 0, 0 );
              m_nCurrentEventKind = EVENT_ZAP;

              // The zap needs the game time and character of the main text. When nested, they come
              // from the root page's saved label; otherwise from the current label.
              int CurrentTime = 0;
              int CurrentCharacter = 0;
              int ZappingCharacter = 0;
              int h = 0, m = 0;
              EventPage_t pep2;
              if( m_nEventPageIndex != 0 ) {
                  pep2 = m_tEvent[0];
                  // Time is read from the flowchart in release builds, or in debug builds with the
                  // flowchart on; a debug build with the flowchart off leaves h and m at 0.
                  if( !pScriptData.IsDisableFlowChart() && build.DEBUG_BUILD ) {
                      h = Flow_Box_Make_To.GetFlowHour( pep2.SaveLabelStr );
                      m = Flow_Box_Make_To.GetFlowMin( pep2.SaveLabelStr );
                  }
                  else if( !build.DEBUG_BUILD ) {
                      h = Flow_Box_Make_To.GetFlowHour( pep2.SaveLabelStr );
                      m = Flow_Box_Make_To.GetFlowMin( pep2.SaveLabelStr );
                  }

                  // Minutes since midnight, e.g. 10:30 gives 630.
                  CurrentTime = h * 60 + m;
                  CurrentCharacter = pScriptData.GetCharacterIndex( pep2.SaveLabelStr, CurrentTime );
              }
              else {
                  if( !pScriptData.IsDisableFlowChart() && build.DEBUG_BUILD ) {
                      h = Flow_Box_Make_To.GetFlowHour( pScriptData.GetNowLabelStr() );
                      m = Flow_Box_Make_To.GetFlowMin( pScriptData.GetNowLabelStr() );
                  }
                  else if( !build.DEBUG_BUILD ) {
                      h = Flow_Box_Make_To.GetFlowHour( pScriptData.GetNowLabelStr() );
                      m = Flow_Box_Make_To.GetFlowMin( pScriptData.GetNowLabelStr() );
                  }

                  CurrentTime = h * 60 + m;
                  CurrentCharacter = pScriptData.GetCharacterIndex( pScriptData.GetNowLabelStr(), CurrentTime );
              }

              ZappingCharacter = pScriptData.GetCharacterIndex( pe.LabelStr, pe.TargetTime );

              // Unless the current character index is 9, the last jump-page label is copied into
              // the root page's saved label.
              if( pScriptData.GetCurrentCharacterIndex() != 9 ) {
                  m_tEvent[0].SaveLabelStr.memcpy( pScriptData.m_aLastJumpPageLabel, pScriptData.m_aLastJumpPageLabel.data.length );
              }

              PUtil.PLog_d("Event", "OperationEventSelectionDecideDirect pe.Judgment = " + pe.Judgment);
              ZapTask.Create( pe.Judgment, CurrentCharacter, ZappingCharacter, CurrentTime, pe.TargetTime, null );

              break;
          }

      // A trigger sets the wait time to 0, asks for a zero-level dimming, ends any running system
      // event and calls FadeBadEndHint(0).
      case EVENT_TRIGGER :
        Manuscript.instance().SetColor( 128, 128, 128, 0, 0, 0 );
        m_nCurrentEventKind = EVENT_TRIGGER;


        // 文字はスクロールさせない
        pScriptData.waitController.SetCTime( 0 );


        pScriptData.m_bDownBright = true;
        pScriptData.m_bDownBrightZero = true;
        pScriptData.m_bSystemEventActive = false;
        pScriptData.m_nSystemEventKind = 0;

        AppDelegate_Share.getIns().FadeBadEndHint( 0 );
        break;
      default :
        Manuscript.instance().SetColor( 128, 128, 128, 0, 0, 0 );
        break;
    }

    m_bEventCursorDisp = false;
    m_nCursorFlashTime = 0;
    m_bEventActive = true;

    // Non-zap choices move the script to state 5; a zap moves it to state 31 while ZapTask runs.
    if( pe.Kind != EVENT_ZAP ) {
      pScriptData.ChangeState( 5 );
    }
    else {
      pScriptData.ChangeState( 31 );
    }

    // コールからの選択だった場合、スタックの巻き戻し
    {

      // The call position was already restored above, so the call stack is reset once the choice
      // is made.
      if( pScriptData.call.IsActive() ) {
        pScriptData.call.Init();
      }
    }

    return true;

  } /* OperationEventSelectionDecideDirect() */

  // 十字キーで選んだ選択肢には、自動的にカーソルを合わせる
  public void OperationEventSelectCheck() {
      if( ScriptData.instance().IsExecTurotial() ) {
          return;
      }

      if( m_nEventIndex > 0 ) {
          m_bEnableEvent = false;

          // 0番目の選択肢から探す
          m_nEventCursorIndex = 0;

          // 該当する選択肢が見つからなければ、もう一方の条件で探し直す
          if( !SetCursorPosition( m_bEnableEvent ) ) {
              m_bEnableEvent = true;
              m_nEventCursorIndex = 0;
              SetCursorPosition( m_bEnableEvent );
          }


          // Set even when neither search matched; the cursor then stays at entry 0.
          _eventOperationFlag = true;
      }
  }


  /**
   * Handles a touch at loc. If eventCheck returns 0 the touch missed and false is returned. A
   * return of 2 means a new choice was only highlighted, so true is returned with nothing else
   * done. A return of 1 means the already-current choice was tapped again, and it is confirmed the
   * same way as in OperationEventSelectionDecideDirect. This path also clears tutorialFlag.
   */
  public boolean OperationEventSelectionDecide(NSValue loc) {
    EventPage_t pep;
    Event_t pe;
    ScriptData pScriptData;

    pep = m_tEvent[m_nEventPageIndex];
    pScriptData = ScriptData.instance();


    // タッチしている場所が、tipの選択肢領域か判定する
    int _selectionOK;

    _selectionOK = eventCheck( loc );

    if ( _selectionOK != 0 ) {
        if( _selectionOK == 2 ) {
            // 戻り値 2 は選択肢アイコン再選択時のみなので何もしない
            return true;
        }

        tutorialFlag = false;
        pe = pep.e[ m_nEventCursorIndex ];


        _eventOperationFlag = false;

        // 現在コール中だった場合、その位置に戻る設定に更新しておく
        if( pScriptData.call.IsActive() ) {
          pScriptData.log.m_nLastCallPosition = pScriptData.seek( 0 );
          Call.CALL_WORK pcall = pScriptData.call.GetCurrentWork();
          pScriptData.SetNowScriptNum( pcall.nSaveScriptNum );
          pScriptData.SetNowLabelNum( pcall.nSaveLabelNum );
          pScriptData.jumpToPosition( pcall.nSaveScriptNum, pcall.nSavePosition );
        }


        pep.SaveScriptNo = pScriptData.GetNowScriptNum();
        pep.SaveLabelStr = pScriptData.GetNowLabelStr();
        pep.SavePosition = pScriptData.select.m_nPositionSave;

        if( pe.Kind != EVENT_ZAP ) {
            int nLabelNum;
            nLabelNum = pScriptData.GetLabelNumber( pe.ScriptNo, pe.LabelStr );
            pScriptData.jumpToPosition( pe.ScriptNo, pScriptData.GetPosition( nLabelNum ) );
            pScriptData.SetNowLabelNum( nLabelNum );
            // Tipの場合は飛び先のラベルを既読にする
            if( pe.Kind == EVENT_TIP ) {
                pScriptData.log.SetAlreadyRead( nLabelNum );
            }
        }


        if( 0 == m_nEventPageIndex  ) {  pep.FromAnyKind = EVENT_NULL; }

        // pep is still the object stored in this slot, so this write and the one after the push
        // below leave the array unchanged.
        m_tEvent[m_nEventPageIndex] = pep;

        if( pe.Kind != EVENT_ZAP ) {
            m_nEventPageIndex++;
            pep = m_tEvent[m_nEventPageIndex];
            pep.FromAnyKind = pe.Kind;
            m_tEvent[m_nEventPageIndex] = pep;
            m_nEventIndex = 0;
            m_nEventCursorIndex = 0;

            // テキストスピードを退避しておく
            {
                if( !pScriptData.log.IsReadingLog() ) {
                    pScriptData.textController.m_nBackupPutSpeed = pScriptData.textController.m_tPutSpeed.speed;
                }
            }

            // 本文をクリアしておく
            Manuscript.instance().GoHome();
            Manuscript.instance().ClearBuffer();
        }


        // tipを選択したら、チュートリアルのカーソルを消す
        if( !IsChooseEventFirstTime( pe.Kind ) && m_pHelpView != null ) {
          m_pHelpView.DestroyTask();
          m_pHelpView = null;
        }
        SetChooseEventFirstTime( pe.Kind );


        if( pScriptData.log.IsReadingLog() ) {
            if( pScriptData.log.m_pHelp != null ) {
                pScriptData.log.m_pHelp.DispEnable(false);
            }
        }


        // 選択肢時に動作するもの
        switch (pe.Kind ) {
          case EVENT_TIP :
            Manuscript.instance().SetColor( TIP_COLOR_R, TIP_COLOR_G, TIP_COLOR_B, 0, 0, 0 );

            pScriptData.log.EnableReadingLog();

            // 途中から文字が出るようにする
            pScriptData.textController.SetFontPutSpeed( 0 );

            m_nCurrentEventKind = EVENT_TIP;

            // Unlike the direct path, no render frame is built after creating the tip task here.
            if( !m_bEnableTipTask ) {
                pScriptData.m_pEventTask = TipTask.Create( 0, -1, null, 0, 0, 0, 0, null );
                pScriptData.m_pEventMaterialTask = null;
                m_bEnableTipTask = true;
            }

            break;
          case EVENT_ZAP :
              {
                  Manuscript.instance().SetColor( 128, 128, 128, 0, 0, 0 );
                  m_nCurrentEventKind = EVENT_ZAP;

                  int CurrentTime = 0;
                  int CurrentCharacter = 0;
                  int ZappingCharacter = 0;
                  int h = 0, m = 0;
                  EventPage_t pep2;
                  if( m_nEventPageIndex != 0 ) {
                      pep2 = m_tEvent[0];
                      if( !pScriptData.IsDisableFlowChart() && build.DEBUG_BUILD ) {
                          h = Flow_Box_Make_To.GetFlowHour( pep2.SaveLabelStr );
                          m = Flow_Box_Make_To.GetFlowMin( pep2.SaveLabelStr );
                      }
                      else if( !build.DEBUG_BUILD ) {
                          h = Flow_Box_Make_To.GetFlowHour( pep2.SaveLabelStr );
                          m = Flow_Box_Make_To.GetFlowMin( pep2.SaveLabelStr );
                      }

                      CurrentTime = h * 60 + m;
                      CurrentCharacter = pScriptData.GetCharacterIndex( pep2.SaveLabelStr, CurrentTime );
                  }
                  else {
                      if( !pScriptData.IsDisableFlowChart() && build.DEBUG_BUILD ) {
                          h = Flow_Box_Make_To.GetFlowHour( pScriptData.GetNowLabelStr() );
                          m = Flow_Box_Make_To.GetFlowMin( pScriptData.GetNowLabelStr() );
                      }
                      else if( !build.DEBUG_BUILD ) {
                          h = Flow_Box_Make_To.GetFlowHour( pScriptData.GetNowLabelStr() );
                          m = Flow_Box_Make_To.GetFlowMin( pScriptData.GetNowLabelStr() );
                      }

                      CurrentTime = h * 60 + m;
                      CurrentCharacter = pScriptData.GetCharacterIndex( pScriptData.GetNowLabelStr(), CurrentTime );
                  }

                  ZappingCharacter = pScriptData.GetCharacterIndex( pe.LabelStr, pe.TargetTime );

                  if( pScriptData.GetCurrentCharacterIndex() != 9 ) {
                      m_tEvent[0].SaveLabelStr.memcpy( pScriptData.m_aLastJumpPageLabel, pScriptData.m_aLastJumpPageLabel.data.length );
                  }

                  PUtil.PLog_d("Event", "OperationEventSelectionDecide pe.Judgment = " + pe.Judgment);
                  ZapTask.Create( pe.Judgment, CurrentCharacter, ZappingCharacter, CurrentTime, pe.TargetTime, null );

                  break;
              }

          case EVENT_TRIGGER :
            Manuscript.instance().SetColor( 128, 128, 128, 0, 0, 0 );
            m_nCurrentEventKind = EVENT_TRIGGER;


            // 文字はスクロールさせない
            pScriptData.waitController.SetCTime( 0 );


            pScriptData.m_bDownBright = true;
            pScriptData.m_bDownBrightZero = true;
            pScriptData.m_bSystemEventActive = false;
            pScriptData.m_nSystemEventKind = 0;

            AppDelegate_Share.getIns().FadeBadEndHint( 0 );
            break;
          default :
        	Manuscript.instance().SetColor( 128, 128, 128, 0, 0, 0 );
            break;
        }

        m_bEventCursorDisp = false;
        m_nCursorFlashTime = 0;
        m_bEventActive = true;

        if( pe.Kind != EVENT_ZAP ) {
           pScriptData.ChangeState( 5 );
        }
        else {
          pScriptData.ChangeState( 31 );
        }

        // コールからの選択だった場合、スタックの巻き戻し
        {

          if( pScriptData.call.IsActive() ) {
            pScriptData.call.Init();
          }
        }

    }
    else {
        return false;
    }

    return true;
  }



  // 通常、falseが渡される。これは読んでいないものを対象に選ぶ
  public boolean SetCursorPosition( boolean bEnable ) {
      EventPage_t pep = m_tEvent[m_nEventPageIndex];
      Event_t pe;
      ScriptData pScriptData = ScriptData.instance();
      boolean bResult = false;		// すべて既読などの場合、取得失敗

      // 現在の位置から探す
      for( int i = m_nEventCursorIndex; i < m_nEventIndex; i++ ) {
          pe = pep.e[i];

          // Reset for each entry so a failed last entry reports false.
          bResult = false;
          switch( pe.Kind ) {
              case EVENT_TIP :
                  if( pScriptData.log.IsPageReadInLog( pe.ScriptNo, pe.LabelStr ) == bEnable ) {
                      bResult = true;
                  }
                  break;

              case EVENT_ZAP :
                  // A choice without a flag (-1) is skipped.
                  if( pe.TargetFlag == -1 ) {
                      break;
                  }
                  // Any flag value other than 0 or 1 matches neither search.
                  if( pScriptData.flag.m_sVariable[ pe.TargetFlag ] == 0 && bEnable == false ) {
                      bResult = true;
                  }
                  else if( pScriptData.flag.m_sVariable[ pe.TargetFlag ] == 1 && bEnable == true ) {
                      bResult = true;
                  }
                  break;

              default :
                  break;
          }
          // カーソルを移動させる
          if( bResult ) {
              m_nEventCursorIndex = i;
              break;
          }

      }


      return bResult;
  }

  /**
   * Empties the live page and homes its cursor without changing which page is live.
   */
  public  void EventPageInit() {
    m_nEventCursorIndex = 0;
    m_nEventIndex = 0;
  }


  /**
   * Map 1280x720 layout coordinates onto the font window size; for example, x=640 gives half of
   * FONT_WINDOW_WIDTH.
   */
  public static final float SET_WINDOW_SCALEH( float x ) { return ( GraphicsSetting.FONT_WINDOW_HEIGHT * (float)(x) / 720.f ); }
  public static final float SET_WINDOW_SCALEW( float x ) { return ( GraphicsSetting.FONT_WINDOW_WIDTH * (float)(x) / 1280.f ); }



  /**
   * @return
   *   0 何もしない
   *   1 問題ない
   *   2 選択肢アイコン再選択時 何もかにも必要なくなる
   */
  public int eventCheck( final NSValue loc) {
    // Hit-tests loc against every choice on the live page and moves the cursor to the first one
    // that contains it. The return value tells the caller whether to confirm (1) or just highlight
    // (2).
    int ret;

    float adjustSizeHosei;
    int i;
    // The cursor before this touch; comparing it afterwards tells a second tap on the same choice
    // from a tap on a new one. Right after a page reset the cursor is 0, so a first tap on entry 0
    // already confirms.
    int bkCursorIndex = m_nEventCursorIndex;
    Event_t pe;
    EventPage_t pep = m_tEvent[m_nEventPageIndex];
    GameWork pGW = GameWork.instance();
    pGW.GetData();


    float sposX[] = new float[2];
    float sposY[] = new float[2];
    float width[] = new float[2];
    float height[] = new float[2];

    boolean flag2line = false;

    adjustSizeHosei = 1.0f;

    // Text coordinates are scaled by 0.75 times the device scale. Margins of 30 horizontal and 15
    // vertical units are scaled the same way.
    float androidScale = 0.75f * PDeviceInfo.get428Scale();
    float marginW = 30.0f*PDeviceInfo.get428Scale();
    float marginH = 15.0f*PDeviceInfo.get428Scale();

    for( i = 0; i < m_nEventIndex; i++ ) {
      pe = pep.e[i];

      sposX[0] = pe.SX * adjustSizeHosei * androidScale;
      sposY[0] = pe.SY * adjustSizeHosei * androidScale;
      width[0] = (pe.EX * adjustSizeHosei* androidScale) - sposX[0];
      height[0] = ( Manuscript.instance().GetNowFontHeight() ) * adjustSizeHosei * androidScale;


      // SY と EY が同じ場合。つまり1行の選択肢
      if( pe.SY == pe.EY ) {



          // Box runs from start minus 1 minus marginW to end plus 1 plus twice marginW, so the
          // right and bottom edges get double margin. Example at device scale 1 with SX=100 and
          // EX=300: sposX is 75 and width is 150, so x must lie in (44, 286).
          if( (sposX[0]-OFFSET_DISP_X-marginW< loc.CGPointValue()[0] && loc.CGPointValue()[0] < sposX[0]+width[0]+OFFSET_DISP_X+2*marginW)
              &&  (sposY[0]-OFFSETY-marginH < loc.CGPointValue()[1] && loc.CGPointValue()[1] < sposY[0]+height[0]+OFFSETY+2*marginH)) {
              m_nEventCursorIndex = i;

              break;
          }
      }



      // それ以外
      else {
          // Wrapped span: the first rectangle ends at SXDiv and the second covers row EY from
          // GetMinX to EX. Because && binds tighter than ||, a hit in either rectangle counts.
          width[0] = pe.SXDiv * adjustSizeHosei* androidScale - sposX[0];
          sposX[1] = Manuscript.instance().GetMinX() * adjustSizeHosei* androidScale;
          sposY[1] = pe.EY * adjustSizeHosei* androidScale;
          width[1] = (pe.EX * adjustSizeHosei* androidScale) - sposX[1];
          height[1] = ( Manuscript.instance().GetNowFontHeight() ) * adjustSizeHosei* androidScale;


          PUtil.PLog_v("Event", "pe.SXDiv : " + pe.SXDiv + "   adjustSizeHosei:"+adjustSizeHosei);

          PUtil.PLog_v("Event", "TIP[" + i + "] 範囲１ : " + sposX[0] + ":" + sposY[0] + "　～　" + (sposX[0] + width[0]) + ":" + (sposY[0] + (height[0] )));
          PUtil.PLog_v("Event", "TIP[" + i + "] 範囲２　: " + sposX[1] + ":" + sposY[1] + "　～　" + (sposX[1] + width[1]) + ":" + (sposY[1] + (height[1] )));

          if( (sposX[0]-OFFSET_DISP_X-marginW< loc.CGPointValue()[0] && loc.CGPointValue()[0] < sposX[0]+width[0]+OFFSET_DISP_X+marginW+marginW)
              &&  (sposY[0]-OFFSETY-marginH < loc.CGPointValue()[1] && loc.CGPointValue()[1] < sposY[0]+height[0]+OFFSETY+marginH+marginH)
                  || (sposX[1]-OFFSET_DISP_X-marginW< loc.CGPointValue()[0] && loc.CGPointValue()[0] < sposX[1]+width[1]+OFFSET_DISP_X+marginW+marginW)
                  &&  (sposY[1]-OFFSETY-marginH < loc.CGPointValue()[1] && loc.CGPointValue()[1] < sposY[1]+height[1]+OFFSETY+marginH+marginH) ) {
              flag2line = true;
              m_nEventCursorIndex = i;
              break;
          }
      }
    }

    // 選択肢のどこかをタッチした
    if( i < m_nEventIndex ) {
      final ScriptData _pScriptData = ScriptData.instance();

      // チュートリアル中の特定の状態では何もしない
      if( tutorialFlag && _pScriptData.m_nSystemEventKind == 2
          && _pScriptData.m_nSystemEventIndex == 14
              && _pScriptData.events.m_nEventCursorIndex == 0 ) {
        return 0;
      }

        if( bkCursorIndex == m_nEventCursorIndex ) {
            ret = 1;
        } else {
                // 選択肢のアイコンを表示
            if (flag2line) {
                // Rectangles are x, y, width, height in touch coordinates. Both rows are passed
                // for a wrapped choice, and the second is null for a single row.
                float [] CGRecta = { sposX[0] * 1, sposY[0] * 1, width[0] * 1, height[0] };
                float [] CGRectb = { sposX[1] * 1, sposY[1] * 1, width[1] * 1, height[1] };

                AppDelegate_Share.getIns().DispTipZapIcon(0,
                        NSValue.valueWithCGRect( CGRecta ),
                        NSValue.valueWithCGRect( CGRectb ));
            } else {
                float [] CGRecta = { sposX[0] * 1, sposY[0] * 1, width[0] * 1, height[0] };

              AppDelegate_Share.getIns().DispTipZapIcon(0,
                      NSValue.valueWithCGRect( CGRecta ),
                      null);
            }

            ret = 2;
        }



    }
    else {
      ret = 0;
    }

    return ret;
  }





  /**
   * Completes a confirmed zap for the current entry. It leaves log reading, records success in
   * TargetFlag and in its BACKUP_CONTINUE_ZAP twin, and then either opens the flowchart at the zap
   * box or resets the page straight to the target script and label.
   */
  public void ExecZapping( boolean bBootChart ) {
    ScriptData pScriptData;
    EventPage_t pep;
    Event_t pe;

    pScriptData = ScriptData.instance();
    pep = m_tEvent[m_nEventPageIndex];
    pe = pep.e[ m_nEventCursorIndex ];

    if( pScriptData.log.IsReadingLog() ) {
      pScriptData.log.ExitReadInLog2();
    }

    // A flagless zap (-1) records nothing.
    if( pe.TargetFlag != -1 ) {
      pScriptData.flag.m_sVariable[pe.TargetFlag] = 1;	// Zap成功したフラグをたてる。

      pScriptData.flag.m_sVariable[BACKUP_CONTINUE_ZAP + pe.TargetFlag] = 1;	// 今だけ成功フラグを立てる


    }

    if (bBootChart ) {
      Flow_Box_Make_To.FlowZapBoxSet( pe.LabelStr );

          Flow_System_To.Create( 3, null );

    }
    else {

      ScriptData.instance().ResetPage( pe.ScriptNo, pe.LabelStr, true );

    }



    return;

  }

  /**
   * Ends a zap attempt. It restores the event kind that opened the live page and, if the zap
   * failed, clears the target flag. The event stays active unless the root page is live.
   */
  public void ZapReturn( boolean bEnableZap ) {
    ScriptData pScriptData;
    EventPage_t pep;
    Event_t pe;

    pScriptData = ScriptData.instance();
    pep = m_tEvent[m_nEventPageIndex];
    pe = pep.e[ m_nEventCursorIndex ];

    m_nCurrentEventKind = pep.FromAnyKind;


    if( !bEnableZap ) {
      if( pe.TargetFlag != -1 ) {
        // On failure the flag is cleared, except for flags 271, 272, 274 and 275. Flags 305 and
        // 306 are cleared too and only log a warning.
        switch( pe.TargetFlag ) {
          // これらのフラグは下ろさない
          case 271 :
          case 272 :
          case 274 :
          case 275 :
            break;

          default:
        	  if( pe.TargetFlag == 305 || pe.TargetFlag == 306 ) {
        		  PUtil.PLog_w("Event", "ZapReturn　　m_sVariable[" + pe.TargetFlag + "]　　０入れてるけどいいの？");
        	  }

        	  pScriptData.flag.m_sVariable[pe.TargetFlag] = 0;	// Zap失敗したのでフラグを下ろす
            break;
        }
      }
    }

    // Reads the page index through ScriptData's events object rather than this instance's field.
    if( 0 == pScriptData.events.m_nEventPageIndex ) {
      pScriptData.events.m_bEventActive = false;
      pScriptData.events.m_nCurrentEventKind = Event.EVENT_NULL;
    }
    else {
      pScriptData.events.m_bEventActive = true;
    }

    return;
  }


  /**
  *
  * ゲーム内時刻 11:00 以降、またはその種類のイベントを選択済みなら true
  * @param nKind
  * @return
  */
  public boolean IsChooseEventFirstTime( int nKind ) {
    ScriptData pScriptData;
    pScriptData = ScriptData.instance();

    if( ( pScriptData.GetCurrentGameTime() >= 660 )
        || ( pScriptData.flag.m_sVariable[13] & (int)(1 << nKind ) ) != 0 ) {
      return true;
    }

    return false;
  }

  public void SetChooseEventFirstTime(int nKind) {
    ScriptData pScriptData;
    pScriptData = ScriptData.instance();

    // ORs in the kind's bit, so repeated calls leave the flag unchanged.
    pScriptData.flag.m_sVariable[13] |= (int)(1 << nKind );	// イベントを選択済みにする

  }



}
