/*
 * Runs a menu screen as a Task: each tick, OnIdle calls Entry, which steps MenuState and hands off
 * to one handler per state (load, init, main, config, operation, hint, flow-false message, time
 * chart, sub-menu wait, fade-in, out). Outside callbacks such as OperationDecide, OperationCancel
 * and OperationHintDecide act only when the current state and m_Rno sub-step match, and then move
 * the state machine on. Sub-steps inside the config, operation, hint and flow-false states are
 * ordered by m_Rno, which each Init method resets. Static fields share status with other code:
 * pMenuMain, the kill, active, exit and chara-select flags, and the saved cursor. Three kasoku
 * slots animate panel offsets from a start point to an end point using SaveLoad.kasoku_tbl, and
 * the display routines read those offsets.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.NSNotificationCenter;
import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Range;
import gameSystem.include.Task;

import java.lang.reflect.Array;

import pelvinor.trans.GameWork;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.common.KeyAssign;
import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

/**
 * Only one instance is reachable through pMenuMain at a time; Create overwrites it, so static
 * status flags describe the most recently created menu.
 */
public class MenuMain extends Task {
	   public static final int MENUBAR_MENU = 0;
	   public static final int MENUBAR_CONFIG = 1;

	   public static final int CONFIG_WII = 0;
	   public static final int CONFIG_AUTOSAVE = 1;
	   public static final int CONFIG_RUMBLE = 2;
	   public static final int CONFIG_HAISIN = 3;
	   public static final int CONFIG_HINT = 4;

	   public static final int FONT_DEFAULT = 0;
	   public static final int FONT_SKIP = 2;

	   public static final int HELP_FULL_OPEN = 0;
	   public static final int STATE_NONE = -1;
	   public static final int STATE_LOAD = 0;
	   public static final int STATE_INIT = 1;
	   public static final int STATE_TUTORIAL = 2;
	   public static final int STATE_MAIN = 3;
	   public static final int STATE_CONFIG = 4;
	   public static final int STATE_OPERATION = 5;
	   public static final int STATE_HINT = 6;
	   public static final int STATE_FLOW_false_MSG = 7;
	   public static final int STATE_WAITTIMECHART = 8;
	   public static final int STATE_WAIT_SUB_MENU = 9;
	   public static final int STATE_WAIT_DEBUGMENU = 10;
	   public static final int STATE_WAIT_SAVEDEBUGMENU = 11;
	   public static final int STATE_WAIT_FADEIN = 12;
	   public static final int STATE_OUT = 13;
	   public static final int STATE_END = 14;
	   /**
	    * Passed to FadeoutInit when leaving the menu; mutable static, so changing it affects every
	    * later exit.
	    */
	   public static int FADE_OUT_TIME = 4;
	   /**
	    * Set to 1 only by WaitTimeChart; OnDestroy then leaves s_bActive true so callers still see
	    * the menu as active while the flow system runs.
	    */
	   public int m_Next_Timechart;
	   /**
	    * True when the time-chart entry (selection 0) is blocked: IDs 8, 9 and 10, a scenario
	    * outside the time chart, or the tutorial case.
	    */
	   public boolean m_bFlow_False;
	   public boolean m_bTutorial;
	   public AppDelegate_Share theApp = AppDelegate_Share.getIns();
	   public static final int KASOKU_MENU_UP = 0;
	   public static final int KASOKU_MENU_LEFT = 1;
	   public static final int KASOKU_MENU_RIGHT = 2;
	   public static final int KASOKU_MENU_MAX = 3;
	   public static final int MENU_MAT_TEX_ID = 9;
	   public static final int MENU_MAT02_TEX_ID = 10;
	   public static final int MENU_ENTERMODE_GAME = 0;
	   public static final int MENU_ENTERMODE_BACK = 1;
	   public static final int MENU_MSG_PRIMITIVE_MAX = 6;
	   public mog_gr_structure.ko_sp_multisprite m_Multisp;
	   public mog_gr_structure.ko_sp_multisprite m_Multisp02;
	   public int m_MultiSp_Cnt;
	   public int m_MultiSp_Cnt02;
	   public int OBJ_MENU_MAX = 150;
	   public int OBJ_MENU_MAX02 = 2;
	   public int m_Parts_Cnt;
	   public int m_UpParts_Cnt;
	   public int m_AnimCounter;
	   public ChunkLoader m_pChunkLoader;
	   /**
	    * 1 when constructed with ind 999 (return into an open menu), 0 otherwise; it decides
	    * between restoring the cursor with panels at rest and a fresh slide-in.
	    */
	   public int m_EnterMode;
	   public static boolean s_bCharaSel = false;
	   /**
	    * Static frame counter for StateWaitSubMenu, reset on each entry to that state.
	    */
	   private static int wait_counter = 0;
	   private static int wait_counter2 = 0;
	   public static boolean s_bKill = false;
	   public static boolean s_bActive = false;
	   public static MenuMain pMenuMain = null;
	   /**
	    * Cursor saved by OnDestroy in mode 0 and restored by InitialSyori in mode 1, so a return
	    * reopens on the same item.
	    */
	   public static int s_nCurBackup = 0;
	   public static boolean s_bGameExit = false;
	   public MenuState m_State;
	   public boolean m_bHaisinDisp;
	   public boolean m_bHaisinBusy;
	   public boolean m_bFont;
	   public boolean m_bFontUp;
	   public int m_Tutorial_Rno;
	   public int[] MenuYTbl;
	   public int[] ConfigYTbl;
	   public int[] HintYTbl;
	   public int[] MenuXTbl;
	   public int[] ConfigXTbl;
	   public int[] ConfigKakuXTbl;
	   /**
	    * Holds the same array reference as SaveLoad.kasoku_tbl; KasokuSyori indexes it by
	    * remaining frames and by total duration, so it must have entries up to the longest
	    * duration used (10 here).
	    */
	   public int kasoku_tbl[] = SaveLoad.kasoku_tbl;
	   public int m_max;
	   public int m_time;
	   /**
	    * Sub-step counter shared by the config, operation, hint and flow-false states; each of
	    * them rereads it, so any Init that leaves it non-zero would skip steps.
	    */
	   public int m_Rno;
	   public float m_MenuBackAlf;
	   public int m_Config_Cur;
	   public int m_nWiiRemoConOld;
	   public int m_nWiiRemoCon;
	   /**
	    * Each *Old field keeps the value loaded by ConfigInit, so ConfigChk can tell whether the
	    * user changed anything before cancelling.
	    */
	   public int m_nAutoSaveOld;
	   public int m_nAutoSave;
	   public int m_nRumbleOld;
	   public int m_nRumble;
	   public int m_nHaisinOld;
	   public int m_nHaisin;
	   public int m_nHintOld;
	   public int m_nHint;
	   public boolean m_bHint_Kousin;
	   public boolean m_bHaisin_Kousin;
	   public int m_yesno_cur;
	   public int m_yesno_cursorx;
	   public int m_myesno_cursorx;
	   public Range m_nSelect = new Range();
	   public mog_gr_structure.ko_color m_Color = new mog_gr_structure.ko_color();
	   /**
	    * Three animation slots: 0 moves the upper bar vertically, 1 and 2 move the left and right
	    * panels, and they are indexed by the same numbers throughout.
	    */
	   public mog_gr_structure.ko_kasoku m_kasoku_wk[];
	   public mog_gr_structure.ko_xy m_Hint_Cur;
	   /**
	    * 2x6 grid marking which of the 12 hint slots hold a message; row r, column c matches
	    * m_HintMsgTbl[r*6+c].
	    */
	   public int m_HintCurTbl[][];
	   /**
	    * Packed list of hint message ids, filled from index 0 by HintInit; 0 marks an empty slot.
	    */
	   public int m_HintMsgTbl[];
	   public mog_gr_structure.ko_sp_sprite m_spSpriteTbl;
	   public float m_Help_Alf;
	   public mog_gr_structure.ko_sp_sprite m_spOperation;
	   public float m_MaskAlf;
	   public HelpView m_pHelpTask;
	   public HelpView m_pHelpTaskConfig;
	   public HelpView m_pHelpTaskHint;
	   public int m_ID;
	   public int m_Hour;
	   public int m_Minute;

	   /**
	    * Normalises the entry index before storing it. 999 selects mode 1 and skips all of this,
	    * leaving m_ID, m_Hour and m_Minute at 0. Otherwise negatives become 0 and values of 11 or
	    * more wrap modulo 11 (13 gives 2), and negative times clamp to 0. The id is then remapped:
	    * 3 becomes 4 only when IsEndThisCharacterTime(3, 780) holds, and 4 or more shift up by one
	    * (4 gives 5, 10 gives 11). So m_ID ends in 0..11 and 4 is reached only through the 3 case.
	    */
	   public MenuMain(int ind, int hour, int minute) {
	      this.m_kasoku_wk = new mog_gr_structure.ko_kasoku[]{new mog_gr_structure.ko_kasoku(), new mog_gr_structure.ko_kasoku(), new mog_gr_structure.ko_kasoku()};
	      this.m_Hint_Cur = new mog_gr_structure.ko_xy();
	      this.m_HintMsgTbl = new int[12];
	      // Builds an int[2][6] through reflection; same shape as new int[2][6], with zero-filled
	      // rows.
	      this.m_HintCurTbl = (int[][])Array.newInstance(Integer.TYPE, 2, 6);
	      this.MenuYTbl = new int[]{96, 128, 160, 192, 224, 256, 288, 320, 352};
	      this.ConfigYTbl = new int[]{128, 160, 192, 224, 256};
	      // The six y values repeat so slots 0-5 and 6-11 sit on the same rows in the left and
	      // right columns.
	      this.HintYTbl = new int[]{120, 152, 184, 216, 248, 280, 120, 152, 184, 216, 248, 280};
	      this.MenuXTbl = new int[]{261, 60, 286, 77, 295, 77, 201, 77};
	      this.ConfigXTbl = new int[]{206, 30, 248, 30, 223};
	      this.ConfigKakuXTbl = new int[]{390, 206, 390, 206, 390};
	      s_bKill = false;
	      s_bActive = true;
	      s_bGameExit = false;
	      s_bCharaSel = false;
	      this.SetTaskName("MenuMain");
	      this.m_State = new MenuState();
	      this.m_spSpriteTbl = null;
	      this.m_Tutorial_Rno = 0;
	      if(ind == 999) {
	         this.m_EnterMode = 1;
	      } else {
	         this.m_EnterMode = 0;
	      }

	      if(this.m_EnterMode != 1) {
	         if(ind < 0) {
	            ind = 0;
	         } else if(ind >= 11) {
	            ind %= 11;
	         }

	         if(hour < 0) {
	            hour = 0;
	         }

	         if(minute < 0) {
	            minute = 0;
	         }

	         this.m_ID = ind;
	         this.m_Hour = hour;
	         this.m_Minute = minute;
	         if(this.m_ID == 3) {
	            if(ScriptData.instance().IsEndThisCharacterTime(3, 780)) {
	               this.m_ID = 4;
	            }
	         } else if(this.m_ID >= 4) {
	            ++this.m_ID;
	         }
	      }

	      // Three help views are built here, before OnCreate, because StateMain, ConfigSyori and
	      // HintSyori use them without null checks.
	      this.m_pHelpTask = HelpView.Create(0, this);
	      this.m_pHelpTaskConfig = HelpView.Create(1, this);
	      this.m_pHelpTaskHint = HelpView.Create(18, this);
	   }

	   public static MenuMain GetpMenuMain() {
	      return pMenuMain;
	   }

	   /**
	    * Publishes the instance in pMenuMain before registering it with the parent, so
	    * GetpMenuMain sees it as soon as create runs.
	    */
	   public static MenuMain Create(Task pParent, int ind, int hour, int minute) {
	      pMenuMain = new MenuMain(ind, hour, minute);
	      pMenuMain.create(pParent, 16384, 1);
	      return pMenuMain;
	   }

	   /**
	    * Clears the shared pointer without checking that it refers to this instance, then releases
	    * the state object before the base class frees the task.
	    */
	   public void dealloc() {
	      if(pMenuMain != null) {
	         pMenuMain = null;
	      }

	      this.m_State.release();
	      super.dealloc();
	   }

	   /**
	    * Only sets flags; the next Entry call consumes s_bKill, returns false, and OnIdle then
	    * destroys the task. IsActive reports false at once.
	    */
	   public static void Kill() {
	      s_bKill = true;
	      s_bActive = false;
	   }

	   public static boolean IsActive() {
	      return s_bActive;
	   }

	   public static boolean GameExitStatusGet() {
	      return s_bGameExit;
	   }

	   public static void ResetGameExitStatus() {
	      s_bGameExit = false;
	   }

	   public static boolean CharaSelStatusGet() {
	      return s_bCharaSel;
	   }

	   /**
	    * skipRenderFrame stays true for the menu's lifetime and is cleared in OnDestroy. Mode 1
	    * suppresses the open sound. The selection range is 0..5 because m_max is 6, and the
	    * machine starts in the load state.
	    */
	   public boolean OnCreate() {
	      Core.Get().skipRenderFrame = true;
	      if(this.m_EnterMode != 1) {
	         this.theApp.playSysSE(3);
	      }

	      this.m_pChunkLoader = null;
	      this.m_max = 6;
	      this.m_nSelect.SetRange(0, this.m_max - 1, true);
	      this.m_State.Change(0);
	      return true;
	   }

	   /**
	    * Keeps s_bActive true when leaving for the time chart, and saves the cursor only in mode 0
	    * so that a mode-1 return cannot overwrite it.
	    */
	   public boolean OnDestroy() {
	      this.StopBgm();
	      if(this.m_Next_Timechart == 0) {
	         s_bActive = false;
	      }

	      if(this.m_EnterMode == 0) {
	         s_nCurBackup = this.m_nSelect.Get();
	      }

	      Core.Get().skipRenderFrame = false;
	      return true;
	   }

	   /**
	    * A false result from Entry is the only path that destroys the task from inside the menu.
	    */
	   public boolean OnIdle() {
	      boolean bResult = this.Entry();
	      if(!bResult) {
	         this.DestroyTask();
	         return false;
	      } else {
	         return true;
	      }
	   }

	   /**
	    * MenuState.Update runs before Current is read each tick. States 10 and 11 idle, and 14
	    * (STATE_END) or any unlisted value falls to default, returns false and ends the task.
	    */
	   public boolean Entry() {
	      if(s_bKill) {
	         s_bKill = false;
	         return false;
	      } else {
	         this.m_State.Update();
	         switch(this.m_State.Current()) {
	         case -1:
	            return true;
	         case 0:
	            this.StateLoad();
	            return true;
	         case 1:
	            this.StateInit();
	            return true;
	         case 2:
	            this.StateTutorial();
	            return true;
	         case 3:
	            this.StateMain();
	            return true;
	         case 4:
	            this.ConfigSyori();
	            return true;
	         case 5:
	            this.OperationSyori();
	            return true;
	         case 6:
	            this.HintSyori();
	            return true;
	         case 7:
	            this.FlowFalseSyori();
	            return true;
	         case 8:
	            this.WaitTimeChart();
	            return true;
	         case 9:
	            this.StateWaitSubMenu();
	            return true;
	         case 10:
	            return true;
	         case 11:
	            return true;
	         case 12:
	            this.StateWaitFadeIn();
	            return true;
	         case 13:
	            this.StateOut();
	            return true;
	         default:
	            return false;
	         }
	      }
	   }

	   /**
	    * Fetches loader 0 once, so a repeat visit keeps the existing loader, then moves to init on
	    * the same tick.
	    */
	   public void StateLoad() {
	      if(this.m_pChunkLoader == null) {
	         this.m_pChunkLoader = GameChunkLoader.Get().GetChunkLoader(0);
	      }

	      this.m_State.Change(1);
	   }

	   /**
	    * Polls every tick until file 9 reports status 3. Mode 1 then goes through the fade-in
	    * state and mode 0 through the tutorial state; both reach the main state.
	    */
	   public void StateInit() {
	      if(this.m_pChunkLoader.GetFileStatus(9) == 3) {
	         this.InitialSyori();
	         this.PlayBgm();
	         if(this.m_EnterMode == 1) {
	            this.FadeinInit(30);
	            this.m_State.Change(12);
	         } else {
	            this.m_State.Change(2);
	         }
	      }

	   }

	   /**
	    * Flags are reset before the checks, so each check can only raise m_bFlow_False. A tutorial
	    * sets both flags, so m_bTutorial true implies m_bFlow_False true.
	    */
	   public void InitialSyori() {
	      this.KasokuSystemInit();
	      this.CameraSet();
	      this.m_MenuBackAlf = 0.7F;
	      this.m_bHaisinDisp = false;
	      this.m_bHaisinBusy = false;
	      this.m_bFlow_False = false;
	      this.m_bTutorial = false;
	      this.m_Next_Timechart = 0;
	      if(this.m_ID == 9 || this.m_ID == 8 || this.m_ID == 10) {
	         this.m_bFlow_False = true;
	      }

	      if(ScriptData.instance().IsScenarioOutOfTimeChart()) {
	         this.m_bFlow_False = true;
	      }

	      if(this.TutorialChk()) {
	         this.m_bFlow_False = true;
	         this.m_bTutorial = true;
	      }

	      // Mode 1 restores the saved cursor and snaps panels to rest; mode 0 starts the top bar
	      // and side panels sliding in over 10 frames.
	      if(this.m_EnterMode == 1) {
	         this.m_nSelect.Set(s_nCurBackup);
	         this.MenuItiSet();
	      } else {
	         this.MenuUpSet();
	         this.MenuLRSetIn();
	      }

	      PUtil.PLog_v("MenuMain", "FadeMenuGamen 开始");
	      this.theApp.FadeMenuGamen(30, 0, this.m_ID, this.m_Hour, this.m_Minute);
	   }

	   /**
	    * True only when the hint setting is non-zero and first-time flag 17 has not been set yet.
	    */
	   public boolean TutorialChk() {
	      GameWork pGW = GameWork.instance();
	      return pGW.GetHint() == 0?false:!ScriptData.instance().GetExecFirstTimeFlag(17);
	   }

	   /**
	    * Start equals end with a 1-frame duration, so KasokuWorkSet puts each panel at rest at
	    * once: slots 0 and 1 at 0, slot 2 at x = 184*2 = 368.
	    */
	   public void MenuItiSet() {
		   
		   float sf = 2.0f;
		   
	      this.m_MenuBackAlf = 0.7F;
	      float xfin = 0.0F*sf;
	      float yfin = 0.0F*sf;
	      float xfout = 0.0F*sf;
	      float yfout = 0.0F*sf;
	      this.KasokuWorkSet(0, xfin, yfin, xfout, yfout, 1, 1);
	      xfin = 0.0F*sf;
	      yfin = 0.0F*sf;
	      xfout = 0.0F*sf;
	      yfout = 0.0F*sf;
	      this.KasokuWorkSet(1, xfin, yfin, xfout, yfout, 1, 1);
	      xfin = 184.0F*sf;
	      yfin = 0.0F*sf;
	      xfout = 184.0F*sf;
	      yfout = 0.0F*sf;
	      this.KasokuWorkSet(2, xfin, yfin, xfout, yfout, 1, 1);
	   }

	   /**
	    * Top bar slides from y = -96*2 = -192 down to 0 over 10 frames, in interpolation mode 1.
	    */
	   public void MenuUpSet() {
		   
		   float sf = 2.0f;
		   
	      float xfin = 0.0F*sf;
	      float yfin = -96.0F*sf;
	      float xfout = 0.0F*sf;
	      float yfout = 0.0F*sf;
	      this.KasokuWorkSet(0, xfin, yfin, xfout, yfout, 10, 1);
	   }

	   /**
	    * Mirror of MenuUpSet: top bar moves from 0 up to -192 over 10 frames.
	    */
	   public void MenuUpSetOut() {
		   
		   float sf = 2.0f;
		   
	      float xfin = 0.0F*sf;
	      float yfin = 0.0F*sf;
	      float xfout = 0.0F*sf;
	      float yfout = -96.0F*sf;
	      this.KasokuWorkSet(0, xfin, yfin, xfout, yfout, 10, 1);
	   }

	   /**
	    * Left panel enters from x = -912 to 0 and right panel from x = 2560 to its rest at 368,
	    * both over 10 frames.
	    */
	   public void MenuLRSetIn() {
		   
		   float sf = 2.0f;
		   
	      float xfin = -456.0F*sf;
	      float yfin = 0.0F*sf;
	      float xfout = 0.0F*sf;
	      float yfout = 0.0F*sf;
	      this.KasokuWorkSet(1, xfin, yfin, xfout, yfout, 10, 1);
	      xfin = 1280.0F*sf;
	      yfin = 0.0F*sf;
	      xfout = 184.0F*sf;
	      yfout = 0.0F*sf;
	      this.KasokuWorkSet(2, xfin, yfin, xfout, yfout, 10, 1);
	   }

	   /**
	    * Reverse of MenuLRSetIn: left panel goes to -912 and right panel to 2560.
	    */
	   public void MenuLRSetOut() {
		   
		   float sf = 2.0f;
		   
	      float xfin = 0.0F*sf;
	      float yfin = 0.0F*sf;
	      float xfout = -456.0F*sf;
	      float yfout = 0.0F*sf;
	      this.KasokuWorkSet(1, xfin, yfin, xfout, yfout, 10, 1);
	      xfin = 184.0F*sf;
	      yfin = 0.0F*sf;
	      xfout = 1280.0F*sf;
	      yfout = 0.0F*sf;
	      this.KasokuWorkSet(2, xfin, yfin, xfout, yfout, 10, 1);
	   }

	   /**
	    * Hint layout rests the right panel further right: left from -624 to 0, right from 1280 to
	    * 338*2 = 676.
	    */
	   public void MenuHintLRSetIn() {
		   
		   float sf = 2.0f;
		   
	      float xfin = -312.0F*sf;
	      float yfin = 0.0F*sf;
	      float xfout = 0.0F*sf;
	      float yfout = 0.0F*sf;
	      this.KasokuWorkSet(1, xfin, yfin, xfout, yfout, 10, 1);
	      xfin = 640.0F*sf;
	      yfin = 0.0F*sf;
	      xfout = 338.0F*sf;
	      yfout = 0.0F*sf;
	      this.KasokuWorkSet(2, xfin, yfin, xfout, yfout, 10, 1);
	   }

	   /**
	    * Reverse of MenuHintLRSetIn, ending at -624 and 1280.
	    */
	   public void MenuHintLRSetOut() {
		   
		   float sf = 2.0f;
		   
	      float xfin = 0.0F*sf;
	      float yfin = 0.0F*sf;
	      float xfout = -312.0F*sf;
	      float yfout = 0.0F*sf;
	      this.KasokuWorkSet(1, xfin, yfin, xfout, yfout, 10, 1);
	      xfin = 338.0F*sf;
	      yfin = 0.0F*sf;
	      xfout = 640.0F*sf;
	      yfout = 0.0F*sf;
	      this.KasokuWorkSet(2, xfin, yfin, xfout, yfout, 10, 1);
	   }

	   /**
	    * Goes straight to the main state; the tutorial case is handled later through m_bTutorial
	    * in StartSubMenu.
	    */
	   public void StateTutorial() {
	      this.m_State.Change(3);
	      this.m_Tutorial_Rno = 0;
	   }

	   public void StateMain() {
	      // ChangeTrig holds on the first tick after entering this state, so help icon colours and
	      // the fade-in are applied once per entry, not every frame.
	      if(this.m_State.ChangeTrig()) {
	         this.HelpTaskColChg();
	         this.m_pHelpTask.ChgEnable(true);
	         this.m_pHelpTask.DispEnable(true);
	         this.m_pHelpTask.StartFadeIn();
	      }

	      this.Control();
	   }

	   /**
	    * Help input is turned off at once, but the help view stays visible until the third tick in
	    * this state.
	    */
	   public void StateWaitSubMenu() {
	      if(this.m_State.ChangeTrig()) {
	         this.m_pHelpTask.ChgEnable(false);
	         wait_counter = 0;
	      }

	      ++wait_counter;
	      if(wait_counter == 3) {
	         this.m_pHelpTask.DispEnable(false);
	      }

	      // Leaves only when the sub-menu reports finished and Core.IsMainLoop holds. Panels are
	      // snapped to rest and the fade-in state follows, which hands on to main.
	      if(this.IsSubMenuEnd() && Core.IsMainLoop()) {
	         this.MenuItiSet();
	         this.m_State.Change(12);
	      }

	   }

	   /**
	    * FadeinSyori returns false, so this state moves to main on its first tick.
	    */
	   public void StateWaitFadeIn() {
	      if(!this.FadeinSyori()) {
	         this.m_State.Change(3);
	      }

	   }

	   /**
	    * Hides help and blocks its input once on entry; no handler in Entry calls this method.
	    */
	   public void StateWaitDebugMenu() {
	      if(this.m_State.ChangeTrig()) {
	         this.m_pHelpTask.ChgEnable(false);
	         this.m_pHelpTask.StartFadeOut();
	         this.m_pHelpTask.DispEnable(false);
	      }

	   }

	   public void StateWaitSaveDebugMenu() {
	      if(this.m_State.ChangeTrig()) {
	         this.m_pHelpTask.ChgEnable(false);
	         this.m_pHelpTask.StartFadeOut();
	         this.m_pHelpTask.DispEnable(false);
	      }

	   }

	   /**
	    * With s_bGameExit set, the first tick starts a fade-out; FadeoutSyori returns false, so
	    * the change to state 14 comes on that same tick. Without the flag, state 14 is set
	    * directly. Either way FadeMenuGamen(30, 1, ...) is sent, and the next Entry call ends the
	    * task through its default case.
	    */
	   public void StateOut() {
	      if(s_bGameExit) {
	         if(this.m_State.ChangeTrig()) {
	            this.FadeoutInit(FADE_OUT_TIME);
	         }

	         if(!this.FadeoutSyori()) {
	            this.m_State.Change(14);
	         }
	      } else {
	         this.m_State.Change(14);
	         this.FadeoutInit(FADE_OUT_TIME);
	      }

	      this.theApp.FadeMenuGamen(30, 1, 0, 0, 0);
	   }

	   /**
	    * Honoured only in the main state with no message box open. It leaves through the out state
	    * with s_bGameExit unchanged, so the exit path without a fade is taken.
	    */
	   public void OperationCancel() {
	      if(this.m_State.Current() == 3 && !MsgDisp.MsgDispStatusChk()) {
	         this.theApp.playSysSE(2);
	         this.m_State.Change(13);
	         this.theApp.setHiddenGameScreen(false);
	      }

	   }

	   /**
	    * Same guard as OperationCancel. The cursor is set from the caller's index before
	    * dispatching; item 5 also posts the notifyHiddenQMGuide notification.
	    */
	   public void OperationDecide(int no) {
	      if(this.m_State.Current() == 3 && !MsgDisp.MsgDispStatusChk()) {
	         this.m_nSelect.Set(no);
	         this.StartSubMenu();
	         if(no == 5) {
	            NSNotificationCenter.defaultCenter().postNotificationName("notifyHiddenQMGuide", this);
	         }
	      }

	   }

	   /**
	    * Runs the same write path as the config screen: ConfigInit reloads all settings (and
	    * queues the side panels' slide-out), only auto-save is overridden, and ConfigSet stores
	    * the values and opens message 16.
	    */
	   public void OperationAutoPlayONOFF(boolean flag) {
	      if(this.m_State.Current() == 3) {
	         this.ConfigInit();
	         if(flag) {
	            this.m_nAutoSave = 1;
	         } else {
	            this.m_nAutoSave = 0;
	         }

	         this.ConfigSet();
	         this.theApp.playSysSE(0);
	         this.m_State.Change(3);
	      }

	   }

	   /**
	    * Main-state input arrives through the Operation* callbacks rather than through this
	    * per-frame hook.
	    */
	   public void Control() {
	      if(MsgDisp.MsgDispStatusChk()) {
	         ;
	      }

	   }

	   /**
	    * Dispatches on the cursor. 0 enters the time chart when allowed and a ScriptTask exists;
	    * when flow is blocked, only the tutorial case opens the flow-false message. 1 opens
	    * End_List and 7 goes straight to the sub-menu wait. 2, 3 and 4 open config, operation and
	    * hint. 5 exits unless SAVELOADEXITCHK blocks it. 6 exits with chara select. Anything else
	    * plays the reject sound 4.
	    */
	   public void StartSubMenu() {
	      ScriptTask p;
	      boolean b1;
	      switch(this.m_nSelect.Get()) {
	      case 0:
	         if(this.m_bFlow_False) {
	            this.theApp.playSysSE(4);
	            if(this.m_bTutorial) {
	               this.m_pHelpTask.StartFadeOut();
	               this.FlowFalseSyoriInit();
	               this.m_State.Change(7);
	            }
	         } else {
	            p = ScriptTask.GetLpScriptTask();
	            if(p != null) {
	               this.theApp.playSysSE(0);
	               // Slides the bar and panels away before the time-chart state; WaitTimeChart
	               // then launches Flow_System on the next tick.
	               this.MenuUpSetOut();
	               this.MenuLRSetOut();
	               this.m_State.Change(8);
	            } else {
	               this.theApp.playSysSE(4);
	            }
	         }
	         break;
	      case 1:
	         this.m_pHelpTask.StartFadeOut();
	         this.theApp.playSysSE(0);
	         End_List.Create(0, (Task)null);
	         this.m_State.Change(9);
	         break;
	      case 2:
	         this.m_pHelpTask.ChgEnable(false);
	         this.m_pHelpTask.StartFadeOut();
	         this.ConfigInit();
	         this.theApp.playSysSE(0);
	         this.m_State.Change(4);
	         break;
	      case 3:
	         this.m_pHelpTask.ChgEnable(false);
	         this.m_pHelpTask.StartFadeOut();
	         this.OperationInit();
	         this.theApp.playSysSE(0);
	         this.m_State.Change(5);
	         break;
	      case 4:
	         this.m_pHelpTask.ChgEnable(false);
	         this.m_pHelpTask.StartFadeOut();
	         this.HintInit();
	         this.theApp.playSysSE(0);
	         this.m_State.Change(6);
	         break;
	      case 5:
	         b1 = SaveLoad.SAVELOADEXITCHK();
	         if(b1) {
	            this.theApp.playSysSE(4);
	         } else {
	            this.theApp.playSysSE(0);
	            s_bGameExit = true;
	            this.m_State.Change(13);
	         }
	         break;
	      case 6:
	         this.theApp.playSysSE(0);
	         s_bGameExit = true;
	         s_bCharaSel = true;
	         this.m_State.Change(13);
	         break;
	      case 7:
	         this.theApp.playSysSE(0);
	         this.m_State.Change(9);
	         break;
	      default:
	         this.theApp.playSysSE(4);
	      }

	   }

	   /**
	    * True when the cursor is on item 0 and either flag is set; HelpTaskColChg uses it to dim
	    * help icons.
	    */
	   public boolean IsTimeChartFalse() {
	      return this.m_nSelect.Get() == 0 && (this.m_bFlow_False || this.m_bTutorial);
	   }

	   /**
	    * Icons 3 and 4 are dimmed to 0.5 for a blocked item 0, and for item 5 while
	    * SAVELOADEXITCHK is true. The item-5 check runs last, so for that item it decides the
	    * result.
	    */
	   public void HelpTaskColChg() {
	      if(this.IsTimeChartFalse()) {
	         this.m_pHelpTask.SetIconColor(3, 0.5F);
	         this.m_pHelpTask.SetIconColor(4, 0.5F);
	      } else {
	         this.m_pHelpTask.SetIconColor(3, 1.0F);
	         this.m_pHelpTask.SetIconColor(4, 1.0F);
	      }

	      if(this.m_nSelect.Get() == 5) {
	         if(SaveLoad.SAVELOADEXITCHK()) {
	            this.m_pHelpTask.SetIconColor(3, 0.5F);
	            this.m_pHelpTask.SetIconColor(4, 0.5F);
	         } else {
	            this.m_pHelpTask.SetIconColor(3, 1.0F);
	            this.m_pHelpTask.SetIconColor(4, 1.0F);
	         }
	      }

	   }

	   /**
	    * Only the item-5 part of HelpTaskColChg, leaving the item-0 dimming as it is.
	    */
	   public void HelpTaskColChg2() {
	      if(this.m_nSelect.Get() == 5) {
	         if(SaveLoad.SAVELOADEXITCHK()) {
	            this.m_pHelpTask.SetIconColor(3, 0.5F);
	            this.m_pHelpTask.SetIconColor(4, 0.5F);
	         } else {
	            this.m_pHelpTask.SetIconColor(3, 1.0F);
	            this.m_pHelpTask.SetIconColor(4, 1.0F);
	         }
	      }

	   }

	   /**
	    * Runs for one tick: starts Flow_System with the current ScriptTask, marks m_Next_Timechart
	    * so OnDestroy keeps s_bActive, and leaves. s_bGameExit is not set, so StateOut goes
	    * straight to state 14.
	    */
	   public void WaitTimeChart() {
	      if(this.m_State.ChangeTrig()) {
	         this.m_pHelpTask.StartFadeOut();
	         wait_counter2 = 0;
	      }

	      Flow_System.Create(1, ScriptTask.GetLpScriptTask());
	      this.m_Next_Timechart = 1;
	      this.m_State.Change(13);
	   }

	   /**
	    * Items 0, 1 and 7 finish when their Flow_Box_Make, End_List or Help_List status goes
	    * false. Items 2, 3 and 5 always return false. Any other index, such as 4 or 6, returns
	    * true at once.
	    */
	   public boolean IsSubMenuEnd() {
	      switch(this.m_nSelect.Get()) {
	      case 0:
	         if(!Flow_Box_Make.FlowRunStatusGet()) {
	            return true;
	         }
	         break;
	      case 1:
	         if(!End_List.EndListStatusChk()) {
	            return true;
	         }
	         break;
	      case 2:
	      case 3:
	      case 5:
	         break;
	      case 7:
	         if(!Help_List.HelpListStatusChk()) {
	            return true;
	         }
	         break;
	      default:
	         return true;
	      }

	      return false;
	   }

	   public void FadeinInit(int time) {
	   }

	   /**
	    * A false result means the fade is over; callers leave their wait state as soon as it
	    * returns false.
	    */
	   public boolean FadeinSyori() {
	      return false;
	   }

	   public void FadeoutInit(int time) {
	   }

	   public boolean FadeoutSyori() {
	      return false;
	   }

	   public void CameraSet() {
	   }

	   /**
	    * Converts 0-255 channel values to 0..1, for example 96 becomes about 0.376.
	    */
	   public void ColSet(float r, float g, float b) {
	      this.m_Color.r = r / 255.0F;
	      this.m_Color.g = g / 255.0F;
	      this.m_Color.b = b / 255.0F;
	   }

	   /**
	    * Case 1 passes 1 per channel, giving 1/255 each; unlisted values leave m_Color unchanged.
	    */
	   public void SetColor(int col) {
	      switch(col) {
	      case 0:
	         this.ColSet(255.0F, 255.0F, 255.0F);
	         break;
	      case 1:
	         this.ColSet(1.0F, 1.0F, 1.0F);
	         break;
	      case 2:
	      case 4:
	      case 5:
	      case 6:
	      case 7:
	      case 8:
	      case 9:
	      default:
	         break;
	      case 3:
	         this.ColSet(96.0F, 96.0F, 96.0F);
	         break;
	      case 10:
	         this.ColSet(22.0F, 41.0F, 58.0F);
	         break;
	      case 11:
	         this.ColSet(255.0F, 159.0F, 0.0F);
	      }

	   }

	   public void FontFrameInit() {
	      this.m_bFont = false;
	   }

	   public void FontFrameClear() {
	   }

	   public void MakeFontFrame() {
	      this.m_bFont = true;
	   }

	   public void SetFontDefault() {
	   }

	   public void SetFontSkip() {
	   }

	   public void AllObjClear() {
	   }

	   public void MenuDisp() {
	   }

	   /**
	    * Sets the dim grey (96,96,96) used behind the menu.
	    */
	   public void MenuBackDisp() {
	      this.SetColor(3);
	   }

	   public void MenuUpDisp() {
	   }

	   public void MenuLRDisp() {
	   }

	   public void MenuTxtDisp(int no, int sel) {
	   }

	   /**
	    * Marks all three slots idle (r_no 0) and parks them at (1280, 1280) until a KasokuWorkSet
	    * call gives them a path.
	    */
	   public void KasokuSystemInit() {
	      for(int i = 0; i < 3; ++i) {
	         this.m_kasoku_wk[i].r_no = 0;
	         this.m_kasoku_wk[i].pos.x = 1280.0F;
	         this.m_kasoku_wk[i].pos.y = 1280.0F;
	      }

	   }

	   /**
	    * Resets slots no to no+kazu-1; the range must stay inside 0..2 or the array access throws.
	    */
	   public void KasokuSystemKobetuInit(int no, int kazu) {
	      for(int i = no; i < no + kazu; ++i) {
	         this.m_kasoku_wk[i].r_no = 0;
	         this.m_kasoku_wk[i].pos.x = 1280.0F;
	         this.m_kasoku_wk[i].pos.y = 1280.0F;
	      }

	   }

	   /**
	    * Sets both the start point and the current position to (ix, iy), so the panel is drawn at
	    * the start on the very next frame. time counts down while koma keeps the total, and flg
	    * becomes r_no: 1 or 2 picks the curve in KasokuSyori, 0 leaves the slot idle. fugou is 0
	    * on an axis whose start equals its end, so that axis is not interpolated.
	    */
	   public void KasokuWorkSet(int no, float ix, float iy, float mx, float my, int time, int flg) {
	      this.m_kasoku_wk[no].i_iti.x = ix;
	      this.m_kasoku_wk[no].i_iti.y = iy;
	      this.m_kasoku_wk[no].pos.x = ix;
	      this.m_kasoku_wk[no].pos.y = iy;
	      this.m_kasoku_wk[no].m_iti.x = mx;
	      this.m_kasoku_wk[no].m_iti.y = my;
	      this.m_kasoku_wk[no].time = time;
	      this.m_kasoku_wk[no].koma = time;
	      this.m_kasoku_wk[no].r_no = flg;
	      if(ix == mx) {
	         this.m_kasoku_wk[no].fugou.x = 0;
	      } else {
	         this.m_kasoku_wk[no].fugou.x = 1;
	      }

	      if(iy == my) {
	         this.m_kasoku_wk[no].fugou.y = 0;
	      } else {
	         this.m_kasoku_wk[no].fugou.y = 1;
	      }

	   }

	   /**
	    * Steps every non-idle slot by one frame; slots at 3 are finished and are reset to 0 on
	    * this pass.
	    */
	   public void KasokuMain() {
	      for(int i = 0; i < 3; ++i) {
	         if(this.m_kasoku_wk[i].r_no != 0) {
	            this.KasokuSyori(i);
	         }
	      }

	   }

	   /**
	    * False for idle (0) and finished (3), so callers can start the next step on the tick the
	    * panel lands.
	    */
	   public boolean IsKasoku(int no) {
	      return this.m_kasoku_wk[no].r_no != 0 && this.m_kasoku_wk[no].r_no != 3;
	   }

	   /**
	    * Mode 1 eases from end back toward start by remaining frames: pos = end +
	    * tbl[time]*(start-end)/tbl[koma]. Mode 2 eases forward: pos = start +
	    * tbl[koma-time]*(end-start)/tbl[koma]. With duration 10, the first call leaves time 9, so
	    * mode 1 gives end + tbl[9]/tbl[10] of the gap. When time reaches 0, the slot snaps to the
	    * end and is marked 3, and the next call sets it idle.
	    */
	   public void KasokuSyori(int no) {
	      if(this.m_kasoku_wk[no].r_no == 3) {
	         this.m_kasoku_wk[no].r_no = 0;
	      } else {
	         --this.m_kasoku_wk[no].time;
	         if(this.m_kasoku_wk[no].time <= 0) {
	            this.m_kasoku_wk[no].pos.x = this.m_kasoku_wk[no].m_iti.x;
	            this.m_kasoku_wk[no].pos.y = this.m_kasoku_wk[no].m_iti.y;
	            this.m_kasoku_wk[no].r_no = 3;
	         } else {
	            int t;
	            if(this.m_kasoku_wk[no].r_no == 1) {
	               t = this.m_kasoku_wk[no].time;
	               if(this.m_kasoku_wk[no].fugou.x != 0) {
	                  float x = this.m_kasoku_wk[no].i_iti.x - this.m_kasoku_wk[no].m_iti.x;
	                  this.m_kasoku_wk[no].pos.x = this.m_kasoku_wk[no].m_iti.x;
	                  this.m_kasoku_wk[no].pos.x += (float)this.kasoku_tbl[t] * x / (float)this.kasoku_tbl[this.m_kasoku_wk[no].koma];
	               }

	               if(this.m_kasoku_wk[no].fugou.y != 0) {
	                  float y = this.m_kasoku_wk[no].i_iti.y - this.m_kasoku_wk[no].m_iti.y;
	                  this.m_kasoku_wk[no].pos.y = this.m_kasoku_wk[no].m_iti.y;
	                  this.m_kasoku_wk[no].pos.y += (float)this.kasoku_tbl[t] * y / (float)this.kasoku_tbl[this.m_kasoku_wk[no].koma];
	               }
	            }

	            if(this.m_kasoku_wk[no].r_no == 2) {
	               t = this.m_kasoku_wk[no].koma - this.m_kasoku_wk[no].time;
	               if(this.m_kasoku_wk[no].fugou.x != 0) {
	                  float x = this.m_kasoku_wk[no].m_iti.x - this.m_kasoku_wk[no].i_iti.x;
	                  this.m_kasoku_wk[no].pos.x = this.m_kasoku_wk[no].i_iti.x;
	                  this.m_kasoku_wk[no].pos.x += (float)this.kasoku_tbl[t] * x / (float)this.kasoku_tbl[this.m_kasoku_wk[no].koma];
	               }

	               if(this.m_kasoku_wk[no].fugou.y != 0) {
	                  float y = this.m_kasoku_wk[no].m_iti.y - this.m_kasoku_wk[no].i_iti.y;
	                  this.m_kasoku_wk[no].pos.y = this.m_kasoku_wk[no].i_iti.y;
	                  this.m_kasoku_wk[no].pos.y += (float)this.kasoku_tbl[t] * y / (float)this.kasoku_tbl[this.m_kasoku_wk[no].koma];
	               }
	            }
	         }
	      }

	   }

	   /**
	    * Keeps working copies and *Old copies of each GameWork setting; the Haisin value always
	    * starts at 0. m_Rno restarts at 0 and the side panels are queued to slide out, which step
	    * 0 of ConfigSyori then replaces with a slide-in.
	    */
	   public void ConfigInit() {
	      GameWork pGW = GameWork.instance();
	      this.m_Config_Cur = 0;
	      this.m_nWiiRemoCon = pGW.GetWiiRemoCon();
	      this.m_nAutoSave = pGW.GetAutoSave();
	      this.m_nRumble = pGW.GetRumble();
	      this.m_nHint = pGW.GetHint();
	      this.m_nWiiRemoConOld = this.m_nWiiRemoCon;
	      this.m_nAutoSaveOld = this.m_nAutoSave;
	      this.m_nRumbleOld = this.m_nRumble;
	      this.m_nHintOld = this.m_nHint;
	      this.m_bHint_Kousin = false;
	      this.m_nHaisin = 0;
	      this.m_nHaisinOld = this.m_nHaisin;
	      this.m_bHaisin_Kousin = false;
	      this.m_Rno = 0;
	      this.MenuLRSetOut();
	   }

	   /**
	    * Writes back only the three settings that ConfigChk compares; hint and Haisin are not
	    * written. Opens message 16 with a 120-tick limit for ConfigSetMsgWait.
	    */
	   public void ConfigSet() {
	      GameWork pGW = GameWork.instance();
	      pGW.SetWiiRemoCon(this.m_nWiiRemoCon);
	      pGW.SetAutoSave(this.m_nAutoSave);
	      pGW.SetRumble(this.m_nRumble);
	      this.m_nAutoSaveOld = this.m_nAutoSave;
	      MsgDisp.Create(16, 1, (Task)null);
	      this.m_time = 120;
	   }

	   public boolean ConfigChk() {
	      return this.m_nWiiRemoConOld != this.m_nWiiRemoCon || this.m_nAutoSaveOld != this.m_nAutoSave || this.m_nRumbleOld != this.m_nRumble;
	   }

	   /**
	    * Steps: 0 starts slide-in; 1 waits for slot 1 then shows config help; 2 takes input; 3
	    * waits on the yes/no box; 4 shows the saved message; 5 waits for it to close; 6 waits for
	    * slide-out then slides in again; 7 waits for that; 8 returns to main.
	    */
	   public void ConfigSyori() {
	      switch(this.m_Rno) {
	      case 0:
	         this.MenuLRSetIn();
	         ++this.m_Rno;
	         return;
	      case 1:
	         this.ConfigDisp();
	         if(!this.IsKasoku(1)) {
	            this.m_pHelpTaskConfig.DispEnable(true);
	            this.m_pHelpTaskConfig.ChgEnable(true);
	            this.m_pHelpTaskConfig.StartFadeIn();
	            ++this.m_Rno;
	            return;
	         }
	         break;
	      case 2:
	         this.ConfigControl();
	         this.ConfigDisp();
	         return;
	      case 3:
	         this.ConfigControlMsg();
	         this.ConfigDisp();
	         return;
	      case 4:
	         this.ConfigDisp();
	         this.ConfigSetMsgWait();
	         return;
	      case 5:
	         this.ConfigDisp();
	         this.ConfigSetMsgDispWait();
	         return;
	      case 6:
	         this.ConfigDisp();
	         if(!this.IsKasoku(1)) {
	            this.MenuLRSetIn();
	            ++this.m_Rno;
	            return;
	         }
	         break;
	      case 7:
	         if(!this.IsKasoku(1)) {
	            ++this.m_Rno;
	            return;
	         }
	         break;
	      case 8:
	         this.m_State.Change(3);
	      }

	   }

	   /**
	    * Input is ignored while SAVELOADEXITCHK is true. Key 4 saves and goes to step 4. Key 5
	    * asks to discard through message 9 when something changed, or slides out directly. Keys 0
	    * and 1 wrap the cursor inside 0..1, since max is 2, so only the first two rows can be
	    * chosen.
	    */
	   public void ConfigControl() {
	      boolean x = SaveLoad.SAVELOADEXITCHK();
	      if(!x) {
	         int max = 2;
	         if(KeyAssign.IsTriggerGK(4)) {
	            this.theApp.playSysSE(0);
	            this.ConfigSet();
	            this.m_Rno = 4;
	            this.m_pHelpTaskConfig.StartFadeOut();
	            this.m_pHelpTaskConfig.ChgEnable(false);
	            return;
	         }

	         if(KeyAssign.IsTriggerGK(5)) {
	            this.theApp.playSysSE(2);
	            x = this.ConfigChk();
	            if(x) {
	               MsgDisp.Create(9, 0, (Task)null);
	               this.m_Rno = 3;
	               this.m_yesno_cur = 0;
	               this.m_yesno_cursorx = 434;
	               this.m_myesno_cursorx = this.m_yesno_cursorx;
	            } else {
	               this.m_Rno = 6;
	               this.MenuLRSetOut();
	            }

	            this.m_pHelpTaskConfig.StartFadeOut();
	            this.m_pHelpTaskConfig.ChgEnable(false);
	            return;
	         }

	         if(KeyAssign.IsRepeatGK(0)) {
	            this.theApp.playSysSE(1);
	            --this.m_Config_Cur;
	            if(this.m_Config_Cur < 0) {
	               this.m_Config_Cur = 1;
	            }
	            return;
	         }

	         if(KeyAssign.IsRepeatGK(1)) {
	            this.theApp.playSysSE(1);
	            ++this.m_Config_Cur;
	            if(this.m_Config_Cur >= max) {
	               this.m_Config_Cur = 0;
	            }
	            return;
	         }

	         this.ConfigKakuControl();
	      }

	   }

	   /**
	    * Cases 2-4 are only reached if m_Config_Cur is set beyond 1 from outside ConfigControl.
	    */
	   public void ConfigKakuControl() {
	      switch(this.m_Config_Cur) {
	      case 0:
	         this.ConfigWiiControl();
	         break;
	      case 1:
	         this.ConfigAutosaveControl();
	         break;
	      case 2:
	         this.ConfigRumbleControl();
	         break;
	      case 3:
	         this.ConfigHaisinControl();
	         break;
	      case 4:
	         this.ConfigHintControl();
	      }

	   }

	   /**
	    * Masking with 1 keeps the value in 0..1, so both directions toggle: 0 decremented is -1,
	    * and -1 & 1 gives 1.
	    */
	   public void ConfigWiiControl() {
	      if(KeyAssign.IsRepeatGK(2)) {
	         this.theApp.playSysSE(1);
	         --this.m_nWiiRemoCon;
	         this.m_nWiiRemoCon &= 1;
	      } else if(KeyAssign.IsRepeatGK(3)) {
	         this.theApp.playSysSE(1);
	         ++this.m_nWiiRemoCon;
	         this.m_nWiiRemoCon &= 1;
	      }

	   }

	   /**
	    * Same toggle as ConfigWiiControl, applied to auto-save.
	    */
	   public void ConfigAutosaveControl() {
	      if(KeyAssign.IsRepeatGK(2)) {
	         this.theApp.playSysSE(1);
	         --this.m_nAutoSave;
	         this.m_nAutoSave &= 1;
	      } else if(KeyAssign.IsRepeatGK(3)) {
	         this.theApp.playSysSE(1);
	         ++this.m_nAutoSave;
	         this.m_nAutoSave &= 1;
	      }

	   }

	   /**
	    * Same 0..1 toggle for the rumble setting.
	    */
	   public void ConfigRumbleControl() {
	      if(KeyAssign.IsRepeatGK(2)) {
	         this.theApp.playSysSE(1);
	         --this.m_nRumble;
	         this.m_nRumble &= 1;
	      } else if(KeyAssign.IsRepeatGK(3)) {
	         this.theApp.playSysSE(1);
	         ++this.m_nRumble;
	         this.m_nRumble &= 1;
	      }

	   }

	   /**
	    * Same 0..1 toggle; the result is not written by ConfigSet.
	    */
	   public void ConfigHaisinControl() {
	      if(KeyAssign.IsRepeatGK(2)) {
	         this.theApp.playSysSE(1);
	         --this.m_nHaisin;
	         this.m_nHaisin &= 1;
	      } else if(KeyAssign.IsRepeatGK(3)) {
	         this.theApp.playSysSE(1);
	         ++this.m_nHaisin;
	         this.m_nHaisin &= 1;
	      }

	   }

	   /**
	    * Same 0..1 toggle; the result is not written by ConfigSet.
	    */
	   public void ConfigHintControl() {
	      if(KeyAssign.IsRepeatGK(2)) {
	         this.theApp.playSysSE(1);
	         --this.m_nHint;
	         this.m_nHint &= 1;
	      } else if(KeyAssign.IsRepeatGK(3)) {
	         this.theApp.playSysSE(1);
	         ++this.m_nHint;
	         this.m_nHint &= 1;
	      }

	   }

	   /**
	    * Waits for the yes/no box to close. Yes saves and shows the saved message; no slides out
	    * without saving, and ConfigInit reloads the stored values on the next visit.
	    */
	   public void ConfigControlMsg() {
	      if(!MsgDisp.MsgDispStatusChk()) {
	         boolean b = MsgDisp.MsgDispGetYesNo();
	         if(b == true) {
	            this.ConfigSet();
	            this.m_Rno = 4;
	         } else {
	            this.MenuLRSetOut();
	            this.m_Rno = 6;
	         }
	      }

	   }

	   /**
	    * Closes the message early on key 4 or 5, or after m_time counts down from 120, then waits
	    * in step 5 for it to disappear.
	    */
	   public void ConfigSetMsgWait() {
	      boolean kousin = false;
	      if(KeyAssign.IsTriggerGK(4) || KeyAssign.IsTriggerGK(5)) {
	         MsgDisp.MsgDispKill();
	         kousin = true;
	      }

	      --this.m_time;
	      if(this.m_time <= 0) {
	         this.m_time = 0;
	         MsgDisp.MsgDispKill();
	         kousin = true;
	      }

	      if(kousin) {
	         this.m_Rno = 5;
	      }

	   }

	   public void ConfigSetMsgDispWait() {
	      if(!MsgDisp.MsgDispStatusChk()) {
	         this.MenuLRSetOut();
	         this.m_Rno = 6;
	      }

	   }

	   public void ConfigDisp() {
	      this.ConfigLRDisp();
	      this.HaisinMaskDisp();
	   }

	   /**
	    * Draws the same two rows that ConfigControl can select.
	    */
	   public void ConfigLRDisp() {
	      int max = 2;
	      int sel = this.m_Config_Cur;

	      for(int i = 0; i < max; ++i) {
	         this.ConfigTxtDisp(i, sel);
	      }

	   }

	   /**
	    * Even rows follow slot 1 and odd rows slot 2. Positions are scaled by 2 and offset by the
	    * panel: row 0 has value x = 390*2 + slot-1 x = 780 at rest, and y = (128+4)*2 - 2 = 262
	    * plus slot y. The marker offset is 34 for value 1 and 50 otherwise.
	    */
	   public void ConfigTxtDisp(int no, int sel) {
	      int sc = 2;
	      this.SetFontSkip();
	      int y_int = this.ConfigYTbl[no];
	      float def_x;
	      float def_y;
	      if((no & 1) == 0) {
	         def_x = this.m_kasoku_wk[1].pos.x;
	         def_y = this.m_kasoku_wk[1].pos.y;
	      } else {
	         def_x = this.m_kasoku_wk[2].pos.x;
	         def_y = this.m_kasoku_wk[2].pos.y;
	      }

	      int x = this.ConfigXTbl[no] * sc;
	      int y = (y_int + 4) * sc - 2;
	      x += (int)def_x;
	      y += (int)def_y;
	      x = this.ConfigKakuXTbl[no] * sc;
	      y = (y_int + 4) * sc - 2;
	      x += (int)def_x;
	      y += (int)def_y;
	      int mx;
	      switch(no) {
	      case 0:
	         mx = x - 16;
	         break;
	      case 1:
	         if(this.m_nAutoSave == 1) {
	            mx = x - 34;
	         } else {
	            mx = x - 50;
	         }
	         break;
	      case 2:
	         if(this.m_nRumble == 1) {
	            mx = x - 34;
	         } else {
	            mx = x - 50;
	         }
	         break;
	      case 3:
	         if(this.m_nHaisin == 1) {
	            mx = x - 34;
	         } else {
	            mx = x - 50;
	         }
	         break;
	      case 4:
	         if(this.m_nHint == 1) {
	            mx = x - 34;
	         } else {
	            mx = x - 50;
	         }
	      }

	      if(no == sel) {
	         x = this.ConfigKakuXTbl[no] * sc;
	         y = (y_int + 4) * sc + 2;
	         x += (int)def_x;
	         y += (int)def_y;
	         int mx1 = x - 100 + 8;
	         int mx2 = x + 60;

	      }

	   }

	   /**
	    * Loads the current setting into m_nWiiRemoCon and clears the alpha and sub-step before
	    * OperationSyori starts.
	    */
	   public void OperationInit() {
	      this.MakeOperationSprite();
	      this.m_Rno = 0;
	      this.m_Help_Alf = 0.0F;
	   }

	   /**
	    * Step 0 opens the info screen. Step 1 does not advance on its own; OperationInfoCancel
	    * moves it to step 2, which closes the screen, restores the help view and returns to main.
	    */
	   public void OperationSyori() {
	      switch(this.m_Rno) {
	      case 0:
	         this.theApp.FadeMenuInfo(0);
	         ++this.m_Rno;
	         break;
	      case 1:
	         if(!MsgDisp.MsgDispStatusChk()) {
	            break;
	         }
	         return;
	      case 2:
	         this.theApp.FadeMenuInfo(1);
	         this.m_pHelpTask.DispEnable(true);
	         this.m_pHelpTask.ChgEnable(true);
	         this.m_pHelpTask.StartFadeIn();
	         this.m_State.Change(3);
	      }

	      this.OperationSpriteAlfSet();
	   }

	   /**
	    * Accepted only while the info screen is waiting in step 1.
	    */
	   public void OperationInfoCancel() {
	      if(this.m_State.Current() == 5 && this.m_Rno == 1) {
	         this.theApp.playSysSE(2);
	         ++this.m_Rno;
	      }

	   }

	   public void MakeOperationSprite() {
	      GameChunkLoader.Get().GetChunkLoader(0);
	      GameWork pGW = GameWork.instance();
	      this.m_nWiiRemoCon = pGW.GetWiiRemoCon();
	   }

	   public void OperationSpriteAlfSet() {
	      float alpha = this.m_Help_Alf;
	   }

	   public void MessageHaisinInit() {
	      this.m_bHaisinDisp = true;
	      this.m_MaskAlf = 0.0F;
	      ++this.m_Rno;
	   }

	   /**
	    * Raises the mask by 0.033 a call and clamps at 0.5, so it reaches the cap after about 16
	    * calls and then advances the sub-step.
	    */
	   public void MessageHaisinFadeOut() {
	      this.m_MaskAlf += 0.033F;
	      if(this.m_MaskAlf >= 0.5F) {
	         this.m_MaskAlf = 0.5F;
	         ++this.m_Rno;
	      }

	   }

	   public void MessageHaisinWait() {
	      ++this.m_Rno;
	   }

	   /**
	    * Lowers the mask by the same step down to 0, then jumps to step 4 and turns the mask off.
	    */
	   public void MessageHaisinFadeIn() {
	      this.m_MaskAlf -= 0.033F;
	      if(this.m_MaskAlf <= 0.0F) {
	         this.m_MaskAlf = 0.0F;
	         this.m_Rno = 4;
	         this.m_bHaisinDisp = false;
	      }

	   }

	   public void HaisinMaskDisp() {
	      if(this.m_bHaisinDisp) {
	         this.SetColor(1);
	      }

	   }

	   public void PlayBgm() {
	   }

	   public void StopBgm() {
	   }

	   /**
	    * A hint setting of 0 opens every entry. Four ids are always listed, and the conditional
	    * groups add at most 1+1+1+1+4, so 12 slots are never exceeded. Ids are packed from slot 0
	    * and the rest stay 0. The grid pass then marks slot r*6+c as used; with no flags set and
	    * hints on, only row 0 columns 0-3 are marked.
	    */
	   public void HintInit() {
	      GameWork pGW = GameWork.instance();
	      boolean fullopen = false;
	      if(pGW.GetHint() == 0) {
	         fullopen = true;
	      }

	      ScriptData scriptData = ScriptData.instance();
	      this.m_Hint_Cur.x = 0;
	      this.m_Hint_Cur.y = 0;

	      int row;
	      int col;
	      for(row = 0; row < 2; ++row) {
	         for(col = 0; col < 6; ++col) {
	            this.m_HintCurTbl[row][col] = 0;
	         }
	      }

	      for(row = 0; row < 12; ++row) {
	         this.m_HintMsgTbl[row] = 0;
	      }

	      col = 0;
	      this.m_HintMsgTbl[col++] = 28;
	      this.m_HintMsgTbl[col++] = 29;
	      this.m_HintMsgTbl[col++] = 30;
	      this.m_HintMsgTbl[col++] = 43;
	      if(scriptData.GetExecFirstTimeFlag(18) || scriptData.GetExecFirstTimeFlag(19) || scriptData.GetExecFirstTimeFlag(20) || scriptData.GetExecFirstTimeFlag(42) || fullopen) {
	         this.m_HintMsgTbl[col++] = 44;
	      }

	      if(scriptData.flag.m_sVariable[202] != 0 || fullopen) {
	         this.m_HintMsgTbl[col++] = 31;
	      }

	      if(scriptData.flag.m_sVariable[600] != 0 || fullopen) {
	         this.m_HintMsgTbl[col++] = 32;
	      }

	      if(!fullopen && scriptData.flag.m_sVariable[400] == 0 && scriptData.flag.m_sVariable[401] == 0 && scriptData.flag.m_sVariable[402] == 0 && scriptData.flag.m_sVariable[403] == 0 && scriptData.flag.m_sVariable[404] == 0 && scriptData.flag.m_sVariable[405] == 0 && scriptData.flag.m_sVariable[406] == 0) {
	         ;
	      } else {
	         this.m_HintMsgTbl[col++] = 33;
	      }

	      if(ScriptData.instance().GetExecFirstTimeFlag(10) || fullopen) {
	         this.m_HintMsgTbl[col++] = 34;
	         this.m_HintMsgTbl[col++] = 35;
	         this.m_HintMsgTbl[col++] = 36;
	         this.m_HintMsgTbl[col++] = 37;
	      }

	      col = 0;

	      for(row = 0; row < 2; ++row) {
	         for(int col1 = 0; col1 < 6; ++col1) {
	            if(this.m_HintMsgTbl[col++] != 0) {
	               this.m_HintCurTbl[row][col1] = 1;
	            }
	         }
	      }

	      this.m_Rno = 0;
	      this.MenuLRSetOut();
	   }

	   /**
	    * Steps: 0 waits one tick; 1 sends the list and shows hint help; 2 waits for callbacks; 3
	    * waits until the chosen tutorial ends; 10 closes the list; 11 waits one tick; 12 returns
	    * to main.
	    */
	   public void HintSyori() {
	      switch(this.m_Rno) {
	      case 0:
	         ++this.m_Rno;
	         return;
	      case 1:
	         this.HintDisp();
	         this.m_pHelpTaskHint.DispEnable(true);
	         this.m_pHelpTaskHint.ChgEnable(true);
	         this.m_pHelpTaskHint.StartFadeIn();
	         ++this.m_Rno;
	         return;
	      case 2:
	         this.HintControl();
	         return;
	      case 3:
	         boolean tutorialActive = Tutorial.TutorialStatusChk();
	         if(!tutorialActive) {
	            this.m_Rno = 2;
	            return;
	         }
	         break;
	      case 10:
	         this.theApp.FadeHelpList(1, (int[])null, this.m_ID, this.m_Hour, this.m_Minute);
	         ++this.m_Rno;
	         return;
	      case 11:
	         ++this.m_Rno;
	         return;
	      case 12:
	         this.m_State.Change(3);
	      }

	   }

	   public void HintControl() {
	      if(MsgDisp.MsgDispStatusChk()) {
	         ;
	      }

	   }

	   public void HintDisp() {
	      for(int i1 = 0; i1 < 12; ++i1) {
	      }

	      // Hands the whole packed id table to the application, which shows the list.
	      this.theApp.FadeHelpList(0, this.m_HintMsgTbl, this.m_ID, this.m_Hour, this.m_Minute);
	   }

	   /**
	    * Accepted only in step 2 with no message open; no must be 0..11. It splits into column x =
	    * no/6 and row y = no%6, so 8 gives x 1, y 2, back to index 8. An empty slot plays the
	    * reject sound; otherwise the tutorial opens and its first-time flag is set so the entry
	    * counts as seen.
	    */
	   public void OperationHintDecide(int no) {
	      if(this.m_State.Current() == 6 && this.m_Rno == 2 && !MsgDisp.MsgDispStatusChk()) {
	         this.m_Hint_Cur.y = no % 6;
	         this.m_Hint_Cur.x = no / 6;
	         int hintMsg = this.m_HintMsgTbl[this.m_Hint_Cur.y + this.m_Hint_Cur.x * 6];
	         if(hintMsg != 0) {
	            this.theApp.playSysSE(0);
	            ++this.m_Rno;
	            Tutorial.Create(hintMsg, (Task)null);
	            ScriptData.instance().SetExecFirstTimeFlag(hintMsg);
	         } else {
	            this.theApp.playSysSE(4);
	         }
	      }

	   }

	   /**
	    * Same guard as OperationHintDecide; jumps to the closing steps 10-12 of HintSyori.
	    */
	   public void OperationHintCancel() {
	      if(this.m_State.Current() == 6 && this.m_Rno == 2 && !MsgDisp.MsgDispStatusChk()) {
	         this.theApp.playSysSE(2);
	         this.m_Rno = 10;
	         this.m_pHelpTaskHint.StartFadeOut();
	         this.m_pHelpTaskHint.ChgEnable(false);
	      }

	   }

	   /**
	    * The selected index is rebuilt from m_Hint_Cur the same way OperationHintDecide split it,
	    * and only non-empty slots are drawn.
	    */
	   public void HintLRDisp() {
	      int max = 12;
	      int sel = 0;
	      sel = this.m_Hint_Cur.y + this.m_Hint_Cur.x * 6;

	      for(int i = 0; i < max; ++i) {
	         if(this.m_HintMsgTbl[i] != 0) {
	            this.MenuHintBarDisp(i, sel);
	            this.HintTxtDisp(i, sel);
	         }
	      }

	   }

	   /**
	    * Slots 0-5 follow slot 1 and 6-11 slot 2. x is the column base minus a per-message offset,
	    * doubled, plus the panel x; for id 28 in column 0 that is (164-85)*2 = 158 plus the panel
	    * offset. Ids 38-42 and unlisted ids return before positioning.
	    */
	   public void HintTxtDisp(int no, int sel) {
	      int sc = 2;
	      this.SetFontSkip();
	      int y_int = this.HintYTbl[no];
	      float def_x;
	      float def_y;
	      if(no < 6) {
	         def_x = this.m_kasoku_wk[1].pos.x;
	         def_y = this.m_kasoku_wk[1].pos.y;
	      } else {
	         def_x = this.m_kasoku_wk[2].pos.x;
	         def_y = this.m_kasoku_wk[2].pos.y;
	      }

	      if(sel != no && ScriptData.instance().GetExecFirstTimeFlag(this.m_HintMsgTbl[no])) {
	      }

	      int x = this.HintXGet(no);
	      int y = (y_int + 4) * sc - 2;
	      switch(this.m_HintMsgTbl[no]) {
	      case 28:
	         x -= 85;
	         break;
	      case 29:
	         x -= 51;
	         break;
	      case 30:
	         x -= 51;
	         break;
	      case 31:
	         x -= 59;
	         break;
	      case 32:
	         x -= 85;
	         break;
	      case 33:
	         x -= 76;
	         break;
	      case 34:
	         x -= 59;
	         break;
	      case 35:
	         x -= 85;
	         break;
	      case 36:
	         x -= 51;
	         break;
	      case 37:
	         x -= 34;
	         break;
	      case 38:
	      case 39:
	      case 40:
	      case 41:
	      case 42:
	      default:
	         return;
	      case 43:
	         x -= 34;
	         break;
	      case 44:
	         x -= 102;
	      }

	      x *= sc;
	      x += (int)def_x;
	      y += (int)def_y;
	   }

	   /**
	    * Column base before scaling: 164 for slots 0-5 and 148 for slots 6-11.
	    */
	   public int HintXGet(int no) {
	      int x;
	      if(no < 6) {
	         x = 164;
	      } else {
	         x = 148;
	      }

	      return x;
	   }

	   /**
	    * Bar geometry is doubled from HintYTbl and offset by the column's panel; the left bar runs
	    * six 96-pixel segments, 576 in all.
	    */
	   public void MenuHintBarDisp(int no, int sel) {
	      int sc = 2;
	      int y_int = this.HintYTbl[no];
	      int i2;
	      int y;
	      int x;
	      int mx2;
	      float def_x;
	      float def_y;
	      int mx1;
	      if(no < 6) {
	         def_x = this.m_kasoku_wk[1].pos.x;
	         def_y = this.m_kasoku_wk[1].pos.y;
	         mx1 = sc * 0;
	         y = y_int * sc;
	         x = (int)def_x + 0;
	         y = y + (int)def_y;
	         mx2 = x + 576;

	         for(i2 = 0; i2 < 6; ++i2) {
	            mx1 += 96;
	         }
	      } else {
	         def_x = this.m_kasoku_wk[2].pos.x;
	         def_y = this.m_kasoku_wk[2].pos.y;
	         mx1 = sc * 0;
	         y = y_int * sc;
	         x = (int)def_x + 0;
	         y = y + (int)def_y;
	         mx2 = x + 64;
	         mx2 = sc * 0;
	         y = y_int * sc;
	         x = (int)def_x + 0;
	         y = y + (int)def_y;
	         i2 = x + 48;

	         for(int i3 = 0; i3 < 6; ++i3) {
	            i2 += 96;
	         }
	      }

	   }

	   public void FlowFalseSyoriInit() {
	      this.m_Rno = 0;
	   }

	   /**
	    * Step 0 opens message 14 once; step 1 waits for it to close, then returns to main. Other
	    * steps do nothing.
	    */
	   public void FlowFalseSyori() {
	      switch(this.m_Rno) {
	      case 0:
	         MsgDisp.Create(14, 0, (Task)null);
	         ++this.m_Rno;
	         return;
	      case 1:
	         if(!MsgDisp.MsgDispStatusChk()) {
	            this.m_State.Change(3);
	         }
	      default:
	      }
	   }
}
