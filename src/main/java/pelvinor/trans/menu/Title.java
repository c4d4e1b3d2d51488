/*
 * Runs the title screen as a task whose OnIdle calls Entry once per frame, with Entry stepping a
 * state machine held in m_mode. Create builds the single instance kept in the static lpTitle.
 * OnCreate then picks the first state from the entry mode. Entry returns false to end the screen,
 * after which OnIdle fades and destroys the task, and OnDestroy opens the next screen. The
 * player's choice reaches the class through button callbacks registered in FadeinInit, which call
 * Operation. s_cursor and s_title_run are static, so they outlive the instance and are shared with
 * OnDestroy and with callers of the static helpers.
 */
package pelvinor.trans.menu;

import baseSystem.PGl.PDelayTask;
import baseSystem.PParaboLib;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;
import cri.sample.Rumble;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.Camera;
import gameSystem.gpu.Point3D;
import gameSystem.include.GraphicsSetting;
import gameSystem.include.Task;
import gameSystem.include.systemdefine;

import pelvinor.trans.GameWork;
import pelvinor.trans.common.Config_Init;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

public class Title extends Task{

	//static pointer
	static Title lpTitle = null;
	/**
	 *   <li>section .. 公開</li>
	 * @return	Titleインスタンス取得
	 */
	public static Title GetlpTitle() { return lpTitle;}

	/**
	 *   <li>section .. 公開</li>
	 * @param iEnterMode
	 * @param lpParentTask
	 * @param lpCamera
	 * @return	Titleインスタンス生成
	 */
	public static Title Create(int iEnterMode, Task lpParentTask, Camera lpCamera)
	{
		// initWith must run before create so the task name and entry mode are set when the task
		// framework calls OnCreate.
		lpTitle = new Title().initWith(iEnterMode, lpCamera);

		lpTitle.create(lpParentTask,
		         16384,
		         1        );
		
		// The camera is reset only when one is already held; otherwise the passed camera is
		// ignored here.
		if ( lpTitle.m_spCamera != null )
		{
			lpTitle.m_spCamera.reset( lpCamera );
		}
		return lpTitle;
	}

	/**
	 *   <li>section .. 公開</li>
	 * <li>説明	Titleインスタンス破棄</li>
	 */
	@Override
	public void dealloc()
	{
		// Clearing the static reference makes GetlpTitle return null once the task is gone.
		lpTitle = null;
	}

	//---------------------------------------------------------------
	//constructor
	//---------------------------------------------------------------
	public Title(){

	}

	public static void	SetDebugMode(boolean bDebug)
	{/*static*/
	}

	public Title initWith(int iEnterMode, Camera lpCamera)
	{
		this.SetTaskName("Title");
		m_enter_mode = iEnterMode;
        
		// Any running controller vibration is stopped as soon as the title is built.
		Rumble.AllStop();

		return this;
	}

	// グローバル
	public static void CursorInit()
	{ /*static*/
		 s_cursor = 0;
	}

	public static void TitleStart()
	{
		 s_title_run = true;
	}

	public static void TitleExit()
	{
		 // Leaving the title also resets the cursor to the first button, so the next title shows
		 // the first button as selected again.
		 Title.CursorInit();
		 s_title_run = false;
	}

	public static boolean TitleRunChk()
	{
		 return s_title_run;
	}


	//----------------------------------------
	// Task Execute
	//----------------------------------------
	@Override
	public boolean OnCreate()
	{
		// Marks the title as running for TitleRunChk; OnDestroy clears the flag through TitleExit
		// only on the script path.
		Title.TitleStart();

		m_se_rno = 0;
		m_timer = 0;
		m_nWiiDev = 0;

		m_bEnableBonus = false;
		m_bDispNewIcon = false;

		// The black backdrop is set before the first state is chosen, so the screen starts
		// covered.
		this.InitOpeningChunk();

		this.BackBlackSet();
		// First and back entries begin with the save check; the movie entry starts at movie setup;
		// the task entry skips straight to sound loading. Any other value leaves m_mode at 0, the
		// save check.
		switch(m_enter_mode)
		{
		case TI_FIRST:
		case TI_BACK:
			m_mode = MODE_TI_SAVE_CHK;
			break;

		case TI_TITLE_MOVIE:
			m_mode = MODE_TI_MOVIELOAD;
			break;

		case TI_TITLE_TASK:
			m_mode = MODE_TI_SELOAD;
			break;
		}
		return true;
	}

	@Override
	public boolean OnDestroy()
	{
		// The screen that follows depends on how the title was entered and, for first/back
		// entries, on the last cursor value: 0 opens SaveLoad in mode 1, 1 opens SaveLoad in mode
		// 2, 2 opens the bonus contents, and any other value opens nothing.
		if (m_enter_mode == TI_FIRST || m_enter_mode == TI_BACK)
		{

			switch(s_cursor)
			{
			case 0:SaveLoad.Create(1, 4, 0, 0, null);

				break;
			case 1:SaveLoad.Create(2, 4, 0, 0, null);
				break;
			case 2:
				Addition_Contents.Create(1, null);
				break;
			}
		}
		else
		{
			// The movie and task entries go straight to script 0 and clear the running flag.
			ScriptData.instance().StartScript(0);
			Title.TitleExit();
		}

		return true;
	}

	@Override
	public boolean OnIdle()
	{

		// Entry returns false only when the state machine reaches an end condition (movie finished
		// or exit ready).
		boolean bResult = Entry();

		if(!bResult)
		{
			// The fade starts before the task is destroyed, so OnDestroy runs with the fade
			// already under way.
			AppDelegate_Share.getIns().FadeTitleGamen(30, 1);
			this.DestroyTask();
			return false;
		}
		return true;
	}

	public void unsyncFunc_ScriptDataCreate(){
		PUtil.PLog_v("Title", "unsyncFunc_ScriptDataCreate");
        // The unsync flag is raised around the work and lowered after it. The method name is
        // passed as a string in MODE_TI_CREATE, so a rename must change both places.
        ScriptData.IsUnSyncExec = true;
        // This variant is used when no script task exists yet; it creates one and then initialises
        // its data.
        ScriptTask.Create(false, null);
        ScriptTask.GetLpScriptTask().unsync_datainit();
        ScriptData.IsUnSyncExec = false;
	}
	
	public void unsyncFunc_ScriptDataInit(){
		PUtil.PLog_v("Title", "unsyncFunc_ScriptDataInit");
        // This variant reuses the existing script task and only reinitialises the script data.
        ScriptData.IsUnSyncExec = true;
		ScriptData.instance().InitScript();
        ScriptTask.GetLpScriptTask().unsync_datainit();
        ScriptData.IsUnSyncExec = false;
	}
	
	//---------------------------------------------------------------
	//Task Execute Biz Processing
	//---------------------------------------------------------------
	public boolean Entry()
	{
		// Stays true unless a state decides the title is finished; the drawing step below runs
		// only while it is true.
		boolean f_end = true;

		switch(m_mode)
		{
		case MODE_TI_SAVE_CHK:
			// The GL view is shown before the save check screen is opened, so the check draws on a
			// visible surface.
			if(AppDelegate_Share.getIns().kachinaController.vwEAGL != null)
			{
				AppDelegate_Share.getIns().kachinaController.vwEAGL.setNeedsDisplay();
				AppDelegate_Share.getIns().kachinaController.vwEAGL.hidden = false;
			}
			SaveLoad.Create(2, 5, 0, 0, null);
			m_mode = MODE_TI_SAVE_CHK_WAIT;
			break;
		case MODE_TI_SAVE_CHK_WAIT:
			// Polls each frame until the save/load check reports it has exited, then reads the
			// bonus flags exactly once.
			if(SaveLoad.SAVELOADEXITCHK() == false)
			{
				PUtil.PLog_v("Title", "Entry MODE_TI_SAVE_CHK_WAIT");
				// Moving to MOVIELOADWAIT here skips MOVIELOAD, which only the movie entry uses.
				m_mode = MODE_TI_MOVIELOADWAIT;

				{
					if(Addition_Contents.BonusOpenChk()){
						m_bEnableBonus = true;
					}
					if(Addition_Contents.BonusNewOpenChk()){
						m_bDispNewIcon = true;
					}
					PUtil.PLog_v("Title", "CHK BONUS:" + m_bEnableBonus + "   NEW:" + m_bDispNewIcon);
				}
			}
			break;
		case MODE_TI_MOVIELOAD:
			if(AppDelegate_Share.getIns().kachinaController.vwEAGL != null)
			{
				AppDelegate_Share.getIns().kachinaController.vwEAGL.setNeedsDisplay();
				AppDelegate_Share.getIns().kachinaController.vwEAGL.setHidden(false);
			}
			m_timer = 0;
			m_mode = MODE_TI_MOVIELOADWAIT;
			break;

		case MODE_TI_MOVIELOADWAIT:
			m_mode = MODE_TI_SELOAD;
			break;

		case MODE_TI_SELOAD:
			if(AppDelegate_Share.getIns().kachinaController.vwEAGL != null)
			{
				AppDelegate_Share.getIns().kachinaController.vwEAGL.setNeedsDisplay();
				AppDelegate_Share.getIns().kachinaController.vwEAGL.setHidden(false);
			}
			// Starts preloading the title BGM one state before it is played in MODE_TI_FADEIN.
			CRIWrapper.PRELOAD_BGM("bgm_a06");
			m_mode = MODE_TI_SELOADWAIT;
			break;
		case MODE_TI_SELOADWAIT:
			// Both branches do the same work: set up data, cover the screen with the front mask
			// and clear primitives.
			if(m_enter_mode != TI_FIRST && m_enter_mode != TI_BACK)
			{
				this.Initial();
				this.DisplayFromtMask();
				this.PrimitiveAllOff();
				m_mode = MODE_TI_TIMEWAIT;
			}
			else
			{
				this.Initial();
				this.DisplayFromtMask();
				this.PrimitiveAllOff();
				m_mode = MODE_TI_TIMEWAIT;
			}
			break;
		case MODE_TI_TIMEWAIT:
			m_timer++;
			// Waits 10 frames. With m_timer reset to 0 in OnCreate, the fade starts on the tenth
			// pass through this state.
			if(m_timer >= 10)
			{
				this.PrimitiveAllOff();
				// A fade time of 1 makes FadeoutSyori report done on its second call, so
				// MODE_TI_FADEOUT2 lasts at least two frames.
				FadeoutInit(1);
				m_mode = MODE_TI_FADEOUT2;
			}
			break;
		case MODE_TI_FADEIN:
			// The first frame here only sets m_MovieStart; the BGM, sprites and fade-in start on
			// the following frame.
			if(m_MovieStart == false)
			{
				if(m_enter_mode != TI_BACK)
				{
					m_MovieStart = true;
				}
				else
				{
					m_MovieStart = true;
				}
			}
			else
			{
				if(m_enter_mode != TI_BACK)
				{
					CRIWrapper.PLAY_BGM("bgm_a06", 20.0f, 0, 30);
					this.TitleInit();
					this.FadeinInit();
					m_mode = MODE_TI_MAIN;
				}
				else
				{
					CRIWrapper.PLAY_BGM("bgm_a06", 20.0f, 0, 30);
					this.TitleInit();
					m_mode = MODE_TI_MAIN;
					// For a back entry the front mask is also removed after the fade-in starts;
					// other entries keep it.
					this.FadeinInit();
					this.FromtMaskOff();
				}
			}
			break;
		case MODE_TI_MAIN:
			// Player input arrives through Operation rather than here. Only a back entry, once the
			// BGM load check returns false, advances the fade-in counter in this state.
			if(CRIWrapper.CHECKLOAD_BGM("bgm_a06"))
			{

			}
			else if(m_enter_mode != TI_BACK)
			{

			}
			else
			{
				if(!this.FadeinSyori())
				{

				}
			}

			break;
		case MODE_TI_FADEOUT:
			// Runs the 30-frame fade set by Operation. When it ends, the screen is blacked out. A
			// back entry then waits 10 frames before exiting. Other entries go on to create the
			// script task.
			if(this.FadeoutSyori() == false)
			{
				this.BackBlackSet();

				if(m_enter_mode == TI_BACK)
				{
					m_timer = 0;
					m_mode = MODE_TI_TIMEWAIT2;
				}
				else
				{
					m_mode = MODE_TI_CREATE;

				}
			}
			break;
		case MODE_TI_TIMEWAIT2:
			m_timer++;
			if(m_timer >= 10)
			{
				m_timer = 0;
				m_mode = MODE_TI_EXIT;
			}
			break;
		case MODE_TI_FADEOUT2:
			{
				// Both the local fade and the navigation transition must be finished before the
				// opening movie is started.
				if((this.FadeoutSyori() == false) &&
						(AppDelegate_Share.getIns().navController.isTrasiton() == false))
				{

					this.StartOpeningMovie();

					//タイトルでロードの時はそのままシーン遷移
					if(m_enter_mode != TI_FIRST &&
							m_enter_mode != TI_BACK)
					{
						m_mode = MODE_TI_OPENING_MOVIE;
					}
					else
					{
						m_mode = MODE_TI_FADEIN;
					}
				}
			}
			break;
		case MODE_TI_OPENING_MOVIE:
			// The title ends when the opening movie handle reports it has stopped.
			if(this.IsEndOpeningMove() == true)
			{
				f_end = false;
			}
			break;
		case MODE_TI_LOADWAIT:

			{
				// The state stays here, doing nothing, until the script task reports it has
				// loaded.
				if(ScriptTask.IsLoaded() != true)
				{

				}
				else
				{
					PUtil.PLog_v("Title", "スクリプト読み込み完了？このあと重たい？");
					ScriptData.instance();

					if ( m_enter_mode == Title.MODE_TI_SAVE_CHK )
					{
						m_timer = 0;
						m_mode = MODE_TI_EXIT;
					}
					else
					{
						PUtil.PLog_v("Title", "ん？こっちはなんだ　フェード命令富んでます");
						this.FadeoutInit(5);
						m_mode = MODE_TI_FADEOUT2;
					}
				}
			}
			break;
		case MODE_TI_EXIT:
			// The timer counts up every frame in this state, including frames where loading is
			// still pending.
			m_timer++;
			{
				
				ChunkLoader pCL = GameChunkLoader.Get().GetChunkLoader(0);
				
				// All three conditions must hold together: chunk loader 0 fully loaded, at least
				// 10 frames in this state, and script data initialised.
				if( pCL.IsLoadAll() && m_timer >= 10 && ScriptData.instance().s_bInited != false )
				{
					f_end = false;
					PUtil.PLog_v("Title", "タイトル終了");
				}

			}
			break;

		case MODE_TI_CREATE:

			// Picks the unsync worker by whether a script task already exists; the loaded flag is
			// cleared first so later checks wait for the new load.
			if(ScriptTask.GetLpScriptTask() == null)
			{
				ScriptTask.setLoadedFlg(false);
				// unsync syori no koushin;
				PDelayTask.StartUnSyncTask(this,"unsyncFunc_ScriptDataCreate",null,null);
			}
			else
			{
				// unsync syori no koushin;
				PDelayTask.StartUnSyncTask(this,"unsyncFunc_ScriptDataInit",null,null);
			}
			m_nLoadingCnt = 0;
			// A first entry goes straight to the exit wait. Other entries that reach here fade out
			// for 5 frames and return through MODE_TI_FADEOUT2.
			if (m_enter_mode == TI_FIRST)
			{
				PUtil.PLog_v("Title", "Exec  Next MODE_TI_EXIT");
				m_timer = 0;
				m_mode = MODE_TI_EXIT;
			}
			else
			{
				PUtil.PLog_v("Title", "Exec  Next MODE_TI_FADEOUT2");
				this.FadeoutInit(5);
				m_mode = MODE_TI_FADEOUT2;
			}
			break;

		}

		if(f_end == true)
		{
			// Modes 8 (MAIN) and 9 (FADEOUT) are adjacent, so the menu is redrawn only while it is
			// shown or fading out; reordering the MODE constants would change this range.
			if(MODE_TI_MAIN <= m_mode && m_mode <= MODE_TI_FADEOUT)
			{
				this.MultiSpriteAllOff();
				this.TitleGamenMake();
			}
		}

		return f_end;
	}
	//---------------------------------------------------------------
	//Initial
	//---------------------------------------------------------------
	public void LoadingDisp()
	{
		// Cycles 0 to 15: after reaching 16 it wraps to 0.
		m_nLoadingCnt++;
		if(m_nLoadingCnt >= 16){
			m_nLoadingCnt = 0;
		}
	}

	public void Initial()
	{
		GameWork pGW = GameWork.instance();

		// オートセーブの有無をフラグに渡す
		if(Flow_Box_Make.AutoSaveOffFlagChk() == true){
			pGW.SetAutoSave(0);
		} else {
			pGW.SetAutoSave(1);
		}

		m_fNewAnime = 0.0f;

		// The cursor starts on the second button when save data exists and on the first otherwise.
		if(SaveLoad.SAVEDATACHK() == true)
		{
			s_cursor = 1;
		}
		else
		{
			s_cursor = 0;
		}

		this.PrimitiveMake();

		switch(m_enter_mode)
		{
		default:
			break;
		}
	}

	public void TitleInit()
	{
		this.MakeMultiSprite();
		this.MultiSpriteAllOff();
	}

	//---------------------------------------------------------------
	//operation
	//---------------------------------------------------------------
	public void Operation(int o)
	{
		// キー操作
		if(m_mode == MODE_TI_MAIN)
		{
			// The cursor is set from the pressed button before TitleControl checks it.
			s_cursor = o;

			// A false result means the choice was accepted: the BGM stops over 30 and the title
			// fades out over 30 frames.
			if ( TitleControl() == false )
			{
				CRIWrapper.STOP_BGM("bgm_a06", 30, 0);
				m_mode = MODE_TI_FADEOUT;
				this.FadeoutInit(30);
			}
		}
	}

	//---------------------------------------------------------------
	//operation title
	//---------------------------------------------------------------
	public boolean TitleControl()
	{
		// Choosing cursor 1 with no save data plays system sound 4 and keeps the menu open. Every
		// other choice plays sound 0 and proceeds.
		if( SaveLoad.SAVEDATACHK() == false && s_cursor == 1 )
		{
			AppDelegate_Share.getIns().playSysSE(4);
			return true;
		}
		else
		{
			AppDelegate_Share.getIns().playSysSE(0);
			return false;
		}
	}

	//---------------------------------------------------------------
	//Alpha set
	//---------------------------------------------------------------
	public void AlfReset()
	{
		m_fVal = -0.005f;
		m_fAlpha = 0.98f;
	}
	//---------------------------------------------------------------
	//Primitive Make
	//---------------------------------------------------------------
	public void PrimitiveMake()
	{
		this.CameraSet();
	}
	//---------------------------------------------------------------
	//Camera Set
	//---------------------------------------------------------------
	public void CameraSet()
	{
		// The camera is rebuilt only when one is held, and the old camera is destroyed as the new
		// one replaces it.
		if(m_enter_mode != MODE_TI_MOVIELOAD && m_spCamera != null)
		{
			// カメラの設定
			m_spCamera.reset( Camera.Create(new Point3D(), new Point3D(),
					                        new Point3D(), X_LICENSE ),
					          Camera.Destroy(m_spCamera));
		}
	}
	public void DisplayFromtMask()
	{
		this.MakePrimitive2();
		// Covers the full 1280x720 screen at alpha 1.0 as the front mask layer.
		this.DrawPolyBox2(0, 0, 1280, 720, 0, 1.0f);
	}
	public void FromtMaskOff()
	{
		this.PrimitiveAllOff2();
	}
	//---------------------------------------------------------------
	//Camera Set
	//---------------------------------------------------------------
	public void CameraSet2()
	{
	}
	//---------------------------------------------------------------
	//Title Gamen Make
	//---------------------------------------------------------------
	public void MakeSpriteBack()
	{

	}
	//---------------------------------------------------------------
	//TGM Font
	//---------------------------------------------------------------
	public void InitFontDataTable()
	{

	}
	public void FontFrameClear()
	{

	}
	public void MakeFontFrame()
	{
		m_Font_Flg = 1;
	}
	public void MakeFontPrimitive(int x1, int y1, int l, float alf, float col, String s)
	{
		// Font primitives are made only after MakeFontFrame has set the flag.
		if(m_Font_Flg == 0)
		{
			return;
		}
	}

	//---------------------------------------------------------------
	//DrawObj
	//---------------------------------------------------------------
	public void BackBlackSet()
	{
		this.CameraSet2();
		this.MakePrimitive();
		// Draws a full-screen 1280x720 box at alpha 1.0 on the back layer, used before the menu
		// appears and after it fades out.
		this.DrawPolyBox(0, 0, 1280, 720, 0, 1.0f);
	}
	//---------------------------------------------------------------
	//Primitive
	//---------------------------------------------------------------
	public void MakePrimitive()
	{
		this.PrimitiveAllOff();
	}
	public void PrimitiveAllOff()
	{

	}
	public void MakePrimitive2()
	{
		this.PrimitiveAllOff2();
	}
	public void PrimitiveAllOff2()
	{

	}

	//---------------------------------------------------------------
	//Draw
	//---------------------------------------------------------------
	public void ColSet(float r, float g, float b)
	{
	}
	public void SetColor(int col)
	{
	}

	public void DrawPolyBox(int x,int y, int w, int h, int flg, float alf)
	{

	}
	public void DrawPolyBox2(int x,int y, int w, int h, int flg, float alf)
	{

	}

	//---------------------------------------------------------------
	//public void TitleGamenDisp()
	//---------------------------------------------------------------
	public void TitleGamenMake()
	{
		this.TitleGamenDisp();
	}
	public void TitleGamenDisp()
	{
		if(m_bEnableBonus == true) {
			// With bonus content the menu has three buttons at x 480, 736 and 992 (256 apart).
			// Label art sits 58 to the right of the frame for start and continue, and 20 to the
			// right for bonus. Each button draws its back, then the frame and label art for
			// selected or not.
			this.DrawMultiObj(TITLE_OBJ_ICONBACK, 480, 576, 1, 1);
			if(s_cursor == 0) {
				this.DrawMultiObj(TITLE_OBJ_FRAME_SLCT, 480, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_BACK, 538, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_SLCT, 538, 584, 1, 1);
			}else {
				this.DrawMultiObj(TITLE_OBJ_FRAME_NONSLCT, 480, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_BACK, 538, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_NONSLCT, 538, 584, 1, 1);
			}

			this.DrawMultiObj(TITLE_OBJ_ICONBACK, 736, 576, 1, 1);
			if(s_cursor == 1) {
				this.DrawMultiObj(TITLE_OBJ_FRAME_SLCT, 736, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_BACK, 794, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_SLCT, 794, 584, 1, 1);
			}else {
				this.DrawMultiObj(TITLE_OBJ_FRAME_NONSLCT, 736, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_BACK, 794, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_NONSLCT, 794, 584, 1, 1);
			}
			this.DrawMultiObj(TITLE_OBJ_ICONBACK, 992, 576, 1, 1);
			if(s_cursor == 2) {
				this.DrawMultiObj(TITLE_OBJ_FRAME_SLCT, 992, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_BONUS_BACK, 1012, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_BONUS_SLCT, 1012, 584, 1, 1);
			}else {
				this.DrawMultiObj(TITLE_OBJ_FRAME_NONSLCT, 992, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_BONUS_BACK, 1012, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_BONUS_NONSLCT, 1012, 584, 1, 1);
			}

			if(m_bDispNewIcon == true) {
				// NEWアイコンを上下に揺らす
				int py = (int) (520.0 + 10.0 * Math.sin(m_fNewAnime));

				m_fNewAnime += 0.02f;
				if(m_fNewAnime > 1.0f) {
					m_fNewAnime = 0;
				}

				this.DrawMultiObj(TITLE_OBJ_NEWICON, 1070, py, 1, 1);
			}
		} else {

			// Without bonus content only two buttons are drawn, at x 608 and 928 (320 apart), with
			// labels 58 to the right.
			this.DrawMultiObj(TITLE_OBJ_ICONBACK, 608, 576, 1, 1);
			if(s_cursor == 0) {
				this.DrawMultiObj(TITLE_OBJ_FRAME_SLCT, 608, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_BACK, 666, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_SLCT, 666, 584, 1, 1);
			}else {
				this.DrawMultiObj(TITLE_OBJ_FRAME_NONSLCT, 608, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_BACK, 666, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_START_NONSLCT, 666, 584, 1, 1);
			}

			this.DrawMultiObj(TITLE_OBJ_ICONBACK, 928, 576, 1, 1);
			if(s_cursor == 1) {
				this.DrawMultiObj(TITLE_OBJ_FRAME_SLCT, 928, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_BACK, 986, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_SLCT, 986, 584, 1, 1);
			}else {
				this.DrawMultiObj(TITLE_OBJ_FRAME_NONSLCT, 928, 576, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_BACK, 986, 584, 1, 1);

				this.DrawMultiObj(TITLE_OBJ_CONT_NONSLCT, 986, 584, 1, 1);
			}
		}

		// The bottom object is drawn in both layouts.
		this.DrawMultiObj(TITLE_OBJ_CHUN, 960, 644, 1, 1);

		GraphicsSetting.IsEnableShader();
}

	public void mozidisp(float alf)
	{
	}

	//---------------------------------------------------------------
	//public void FadeinInit()
	//---------------------------------------------------------------
	public void FadeoutInit(int nFade)
	{
		// Fade-in and fade-out share m_nFadeCount and m_nFadeTime, so starting one resets the
		// other.
		m_nFadeCount = 0;
		m_nFadeTime = nFade;
	}
	public boolean FadeoutSyori()
	{
		boolean flg = true;
		// Returns true while counting and false once the count reaches the time. For a time of 30
		// it returns true 30 times, then false on the 31st call.
		if(m_nFadeCount < m_nFadeTime)
		{
			m_nFadeCount++;
		}
		else
		{
			flg = false;
		}
		return flg;
	}

	public void FadeinInit()
	{
		// The buttons are bound by method name and event 6; the names must match the three push
		// handlers below.
		AppDelegate_Share.getIns().FadeTitleGamen(30, 0);

		// タイトル画面のボタンに操作を登録
		TitleVC tvc = AppDelegate_Share.getIns().titleController;
		if(tvc != null) {
			tvc.btnNewGame.addTarget(this, "startBtnPushOperation", 6);
			tvc.btnLoadGame.addTarget(this, "nextBtnPushOperation", 6);
			tvc.btnBonusContents.addTarget(this, "bonusBtnPushOperation", 6);
		}
		// Reuses the shared fade counter with a fixed 30-frame fade-in.
		m_nFadeCount = 0;
		m_nFadeTime = 30;
	}
	public boolean FadeinSyori()
	{
		boolean flg = true;
		if(m_nFadeCount < m_nFadeTime)
		{
			m_nFadeCount++;
		}
		else
		{
			flg = false;
		}
		return flg;
	}

	public void HonpenDispOn()
	{
	}

	public void HonpenDispOff()
	{
	}

	public void SeLoadWait()
	{
		// Steps once per call: 0 moves to 1, 1 waits until the CRI load check returns false, and 2
		// repeats the setup on every later call because it never advances.
		switch(m_se_rno)
		{
		case 0:
			m_se_rno++;
			break;

		case 1:
			if(CRIWrapper.CHECKLOAD_ALLAUSE() == false)
			{
				m_se_rno++;
			}
			break;

		case 2:
			if(m_enter_mode != TI_FIRST && m_enter_mode != TI_BACK)
			{
				this.ConfigInit();
				this.Initial();
				this.DisplayFromtMask();
			}
			else
			{
				this.Initial();
				this.TitleInit();
			}
			this.PrimitiveAllOff();
			break;
		}
	}

	public void ConfigInit()
	{
		GameWork pGW = GameWork.instance();
		GameWork.Data m_data2 = pGW.GetData();
		ScriptData pScriptData = ScriptData.instance();

		Config_Init.initial();

		// The text settings are applied only when the script data singleton is available.
		if(pScriptData != null)
		{
			pGW.SetAdjustText((short)0, (short)0);
			Manuscript.instance().SetFontSizeOfConfig(m_data2.nAdjustTextSize);
			Manuscript.instance().FontAdjustSet();
			// Font height is 48% of the adjust size using integer division; for example, a size of
			// 100 gives 48 and 75 gives 36.
			Manuscript.instance().SetFontHeight(m_data2.nAdjustTextSize * 48 / 100);
			Flow_Box_Make.HonpenPregressSet(0);
		}
	}


	public void InitOpeningChunk()
	{
	}


	public boolean StartOpeningMovie()
	{

		// Only the movie entry plays the opening movie, after popping the navigation view and
		// switching to the default GL view. Other entries just clear m_MovieStart.
		if(m_enter_mode == TI_TITLE_MOVIE)
		{
			// ムービーの再生
			int layerNo = 0;
			// 画面遷移
			AppDelegate_Share.getIns().navController.popViewControllerAnimated(false);
			AppDelegate_Share.getIns().navController.animeSkip();

			// EGLViewに切り替え
			AppDelegate_Share.getIns().setDefaultEAGLView();

			AppDelegate_Share.getIns().navController.animeSkip();
			m_nMovieHandle = CRIMovieTask.PLAY_MOVIE_CHUNK(null, 0, "opening", layerNo, null, 0);
			m_MovieStart = true;
		}
		else
		{
			m_MovieStart = false;
		}
		return true;
	}

	public boolean IsEndOpeningMove()
	{
		// When the flag is false, the first call only sets it and returns false, so the handle
		// check begins on the next call.
		if(m_MovieStart == false)
		{
			m_MovieStart = true;
		}
		else
		{
			// ムービーの終了確認
			if(CRIMovieTask.CHECK_MOVIEHANDLE(m_nMovieHandle) == false)
			{
				CRIMovieTask.DESTROY_MOVIEHANDLE(m_nMovieHandle);
				return true;
			}
		}
		return false;
	}

	//---------------------------------------------------------------
	//public void MakeMultiSprite()
	//---------------------------------------------------------------
	public void MakeMultiSprite()
	{

	}
	public void MultiSpriteAllOff()
	{
		// Resets the per-frame sprite count; Entry calls this before each redraw.
		m_nMultiSp_Cnt = 0;
	}

	public void DrawMultiObj(int no, int x, int y, float alf, float col)
	{
		// No more than TITLE_OBJMAX (15) objects are accepted per frame.
		if(m_nMultiSp_Cnt >= TITLE_OBJMAX)
		{
			return;
		}
	}

	public boolean GetEnableBonus(){
		return m_bEnableBonus;
	}

	public boolean IsDispNewIcon(){
		return m_bDispNewIcon;
	}

	public void startBtnPushOperation(){
		// Each handler acts only when the first touch entry has event type 4, and maps its button
		// to cursor 0, 1 or 2.
		if(PParaboLib.GetPTouchView().getData()[0].eventType == 4){
			this.Operation(0);
		}
	}
	public void nextBtnPushOperation(){
		if(PParaboLib.GetPTouchView().getData()[0].eventType == 4){
			this.Operation(1);
		}
	}
	public void bonusBtnPushOperation(){
		if(PParaboLib.GetPTouchView().getData()[0].eventType == 4){
			this.Operation(2);
		}
	}

	//---------------------------------------------------------------
	//constant for declare
	//---------------------------------------------------------------
	public static final boolean TITLE_MEMSTREAM = true;

	public static final boolean EAGLVIEW_TRANSITION = true;

	public static final int OPENING_MOVIE = 0x0;

	/**
	 * State values for m_mode. Their order matters to the MAIN to FADEOUT range check in Entry.
	 */
	public static final int MODE_TI_SAVE_CHK = 0x0;
	public static final int MODE_TI_SAVE_CHK_WAIT = 0x1;

	public static final int MODE_TI_MOVIELOAD = 0x2;

	public static final int MODE_TI_MOVIELOADWAIT = 0x3;
	public static final int MODE_TI_SELOAD = 0x4;
	public static final int MODE_TI_SELOADWAIT = 0x5;
	public static final int MODE_TI_TIMEWAIT = 0x6;
	public static final int MODE_TI_FADEIN = 0x7;
	public static final int MODE_TI_MAIN = 0x8;

	public static final int MODE_TI_FADEOUT = 0x9;
	public static final int MODE_TI_TIMEWAIT2 = 0xa;
	public static final int MODE_TI_CREATE = 0xb;
	public static final int MODE_TI_LOADWAIT = 0xc;
	public static final int MODE_TI_FADEOUT2 = 0xd;
	public static final int MODE_TI_OPENING_MOVIE = 0xe;
	public static final int MODE_TI_EXIT = 0xf;

	public static final int NEXTMODE_TI_START = 0x0;
	public static final int NEXTMODE_TI_LOAD = 0x1;
	public static final int NEXTMODE_TI_BONUS = 0x2;

	//Obj
	public static final int TITLE_OBJ_ICONBACK = 0x0;
	public static final int TITLE_OBJ_FRAME_NONSLCT = 0x1;
	public static final int TITLE_OBJ_FRAME_SLCT = 0x2;
	public static final int TITLE_OBJ_CHUN = 0x3;
	public static final int TITLE_OBJ_NEWICON = 0x4;
	public static final int TITLE_OBJ_START_NONSLCT = 0x5;
	public static final int TITLE_OBJ_START_SLCT = 0x6;
	public static final int TITLE_OBJ_START_BACK = 0x7;
	public static final int TITLE_OBJ_CONT_NONSLCT = 0x8;
	public static final int TITLE_OBJ_CONT_SLCT = 0x9;
	public static final int TITLE_OBJ_CONT_BACK = 0xa;
	public static final int TITLE_OBJ_BONUS_NONSLCT = 0xb;
	public static final int TITLE_OBJ_BONUS_SLCT = 0xc;
	public static final int TITLE_OBJ_BONUS_BACK = 0xd;
	public static final int TITLE_OBJMAX = 0xf;

	//---------------------------------------------------------------
	//Proc
	//---------------------------------------------------------------
	public static final String MOVIE_DATA = "openingchunk.plist";
	public static final String MOVIE_DATA_DIR = systemdefine.DATA_DIR_CPK;
	public static final int MOVIE_FILES = 0x5;
	public static final boolean USE_BONUSCONTENTS = true;
	public static final int TITLE_1SHOT_MOVIE = 0x6;
	public static final int TITLE_LOOP_MOVIE = 0x7;

	/**
	 * Entry modes held in m_enter_mode; they choose the starting state in OnCreate and the next
	 * screen in OnDestroy.
	 */
	public static final int TI_FIRST = 0x0;
	public static final int TI_TITLE_MOVIE = 0x1;
	public static final int TI_TITLE_TASK = 0x2;
	public static final int TI_BACK = 0x3;

	static int X_PRESS_START = 706;
	static int Y_PRESS_START = 600;

	//---------------------------------------------------------------
	//member val
	//---------------------------------------------------------------
	Camera m_spCamera;

	int m_nMovieHandle;
	int m_nTitle1Handle;
	int m_nTitle2Handle;

	int m_Font_Flg;
	/**
	 * Current state, one of the MODE_TI values.
	 */
	int m_mode;
	int m_enter_mode;
	int m_se_rno;
	/**
	 * Frame counter shared by the 10-frame waits; each state that uses it resets it first, except
	 * MODE_TI_TIMEWAIT, which relies on the reset in OnCreate.
	 */
	int m_timer;
	int m_nMultiSp_Cnt;
	float m_fAlpha;
	float m_fVal;
	float m_fCol;
	float m_fColVal;
	float m_fNewAnime;
	/**
	 * Gates the first frame of MODE_TI_FADEIN and of the movie-end check.
	 */
	boolean m_MovieStart;
	int m_nWiiDev;
	int m_nFadeCount;
	int m_nFadeTime;

	boolean m_bEnableBonus;
	boolean m_bDispNewIcon;

	int m_nLoadingCnt;

	/**
	 * Selected button: 0 for start, 1 for continue, 2 for bonus, as drawn by TitleGamenDisp and
	 * acted on in OnDestroy.
	 */
	static int s_cursor = 0;
	static boolean s_title_run = false;

	//---------------------------------------------------------------
	//license data
	//---------------------------------------------------------------
	String[] s_pLicenseName =
	{
		"LICENSE_001",
		"LICENSE_002",
		"LICENSE_003",
		"LICENSE_004",
		"LICENSE_005",
		"LICENSE_006",
		"LICENSE_007",
		"LICENSE_008",
		"LICENSE_009",
		"LICENSE_010",
		"LICENSE_011",
		"LICENSE_012",
		"LICENSE_013",
		"LICENSE_014",
		"LICENSE_015"
	};

	int X_LICENSE = (40);
	int Y_LICENSE = (40);
}
