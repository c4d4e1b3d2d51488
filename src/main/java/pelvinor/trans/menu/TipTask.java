/*
 * Runs one tip screen as a per-frame task, either the dimmed background layer (TIP_BACKGROUND) or
 * a picture or movie box shown over it. Create configures a new task, and the task framework then
 * calls OnIdle each frame, which drives Main through init, fade-in, material loading, a short
 * ready delay, a view fade, execution, fade-out and finish. When Main returns false, the task
 * destroys itself. The static TipTaskSyncCount links the two kinds: the background resets it to
 * zero, each material task adds one on creation and removes one in OnDestroy, and the background's
 * finish step waits for zero before restoring the script screen. Tasks also coordinate through
 * ScriptData flags such as m_bTipMovieLoading and m_bActivatingTipTask, and through the shared
 * tipController.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UINavigationController;
import baseSystem.iphone.UIView;
import baseSystem.iphone.UIViewController;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.include.Task;
import gameSystem.math.Randomize;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.effect.Effect;

public class TipTask extends Task
{
	public static final int TIP_BACKGROUND = 0;
	public static final int TIP_PICTURE = 1;
	public static final int TIP_MOVIE = 2;
	public static final int TIP_SOUND = 3;

	/**
	 * Values held in m_nMainSeq. Their numeric order matters: Main tests the range between INIT
	 * and SHUTDOWN, and FINISH advances with ++ to FINISH_WAIT. INIT and STARTUP also serve as the
	 * two sub-steps in m_nSubSeq for the fade methods.
	 */
	public static final int TIP_STATE_INIT = 0;
	public static final int TIP_STATE_STARTUP = 1;
	public static final int TIP_STATE_MATERIAL_LOAD_WAIT = 2;
	public static final int TIP_STATE_MATERIAL_READY = 3;
	public static final int TIP_STATE_EXEC = 4;
	public static final int TIP_STATE_SHUTDOWN = 5;
	public static final int TIP_STATE_SHUTDOWN_WAIT = 6;
	public static final int TIP_STATE_FINISH = 7;
	public static final int TIP_STATE_FINISH_WAIT = 8;
	public static final int TIP_STATE_MATERIAL_REWIND = 9;
	public static final int TIP_STATE_MATERIAL_REWIND_WAIT = 10;
	public static final int TIP_STATE_ORIGVC_FADEOUTWAIT = 11;
	public static final int TIP_STATE_EXEC_WAIT = 12;

	public static final int OBJ_PRIM_MAX = 5;
	public static final int OBJ_WALL_MAX = 234;
	public static final int OBJ_ORANGE_LINE_MAX = 6;
	public static final int OBJ_ICON_MAX = 2;
	public static final int OBJ_MEDIA_PLAYER_MAX = 6;

	public static final int R = 1;

	public static final float IAOX = -12.0f, IAOY = -6.0f;
	public static final float LAOX =  0.0f, LAOY = -6.0f;

	/**
	 * Count of live material tasks. Creating a background task resets it to 0, creating a material
	 * task increments it, and destroying a material task decrements it. The background FINISH step
	 * blocks until it is back to 0.
	 */
	public static int TipTaskSyncCount = 0;
	/**
	 * Set by Create from the current top view controller's view tag: 0 when the tag is 190,
	 * otherwise 1.
	 */
	public static int origTransition = 0;
	/**
	 * Main sets this to 1 while EXEC_WAIT fades the top controller's fadeView, and back to 0 once
	 * that alpha has reached zero.
	 */
	public static int fadeMode = 0;
	public static boolean pageIconHidden = true;
	
	/**
	 * A source texture rectangle from (u0,v0) to (u1,v1) plus a screen offset (x,y). Constructor
	 * arguments follow that same order.
	 */
	public class RECT_UVXY
	{
		public int u0, v0, u1, v1;
		public float x, y;

		RECT_UVXY(int uo, int v0, int u1, int v1i, float x, float y)
		{
			u0 = uo;
			this.v0 = v0;
			this.u1 = u1;
			this.v1 = v1i;
			this.x = x;
			this.y = y;
		}
	}
    
	public RECT_UVXY[] s_TipWallTbl = new RECT_UVXY[] {
		new RECT_UVXY(220,   0, 256,  36, 0.0f, 0.0f)
		};

		/**
		 * Six copies of one 96-wide source rectangle, laid side by side at x = i*96. For example,
		 * entry 3 sits at x = 288.
		 */
		public RECT_UVXY[] s_OrangeLineTbl = new RECT_UVXY[] {
		new RECT_UVXY(0,  0,96, 28, 0x00*96.0f,     9.0f),
		new RECT_UVXY(0,  0,96, 28, 0x01*96.0f,     9.0f),
		new RECT_UVXY(0,  0,96, 28, 0x02*96.0f,     9.0f),
		new RECT_UVXY(0,  0,96, 28, 0x03*96.0f,     9.0f),
		new RECT_UVXY(0,  0,96, 28, 0x04*96.0f,     9.0f),
		new RECT_UVXY(0,  0,96, 28, 0x05*96.0f,     9.0f)
		};

		public RECT_UVXY[] s_IconTbl = new RECT_UVXY[] {
		new RECT_UVXY(104,  0,130, 28, 14*4.0f,     8.0f),
		new RECT_UVXY(132,  0,172, 28, 11*4.0f,     9.0f)
		};

		public RECT_UVXY[] s_MediaPlayerTbl = new RECT_UVXY[] {
		new RECT_UVXY(  0, 40,256, 62,           0.0f,  0.0f),
		new RECT_UVXY(176,  0,191, 18, 10*4.0f,     1.0f),
		new RECT_UVXY(192,  0,194, 22, -1.0f,  0.0f),
		new RECT_UVXY(192,  0,194, 22, 64*4.0f, 0.0f),
		new RECT_UVXY(176, 24,184, 40, 5*4.0f,  2.0f),
		new RECT_UVXY(192, 24,200, 40, 5*4.0f,  2.0f)
		};

		/**
		 * Position and size after multiplying by the device scale in Create. The m_nOrig pair
		 * keeps the unscaled values, and the movie UV setup uses those.
		 */
		private int m_nWidth;
		private int m_nHeight;

		private int m_nPosX;
		private int m_nPosY;

		private int m_nOrigWidth;
		private int m_nOrigHeight;

		/**
		 * For the randomized movie, Create adds the chosen table offset to this index.
		 */
		private int m_nMaterialIndex;
		private Adr m_aMaterialName;
		private int m_nMode;
		private int m_nEventIndex;

		private int m_nMainSeq;
		private int m_nMainCounter;
		private int m_nSubSeq;
		private int m_nSubCounter;

		/**
		 * Acceleration state shared by the fade-in and fade-out methods. It is reinitialized at
		 * each fade's first sub-step, so only one fade may run at a time.
		 */
		public Effect.ACCELE_WORK TipaAw = new Effect.ACCELE_WORK();

		private int m_nMovieHandle;
		private int m_nMovieFrameMin;
		private int m_nMovieFrameMax;
		private int m_nMovieRestartWaitCount;

		private boolean m_bMovieLoaded;
		private boolean m_bMovieReady;
		private boolean m_bMoviePlaying;
		private boolean m_bMoviePause;

		public int m_nIconKind;
        
		private HelpView m_pHelpView;

		/**
		 * Looping state for movie playback in EXEC. 0 counts rePlayWait down, 1 plays and updates
		 * the seek bar, and 2 resets the bar and sets a 30-frame wait. The first playback
		 * therefore starts after 10 EXEC frames.
		 */
		public int movieState = 0;
		public int rePlayWait = 10;
        
	/**
	 * Builds and configures a task under pParent. Position and size are scaled by 0.75 times the
	 * device scale. Any exception is logged, and whatever was built so far is returned, which can
	 * be null if construction itself failed.
	 */
	public static TipTask Create(int nMode, int nIndex, Adr pName, int nPosX, int nPosY, int nWidth, int nHeight, Task pParent)
	{
		TipTask lpTipTask = null;
		int origTransitionVCTag = AppDelegate_Share.getIns().navController.topViewController.view.tag;

		if((190 == origTransitionVCTag)) {
			origTransition = 0;
		} else {
			origTransition = 1;
		}

		try {
			lpTipTask = new TipTask()._init();

			float androidScale;
			ScriptData _pScriptData = ScriptData.instance();

			lpTipTask.create(pParent, 16384, 1);

			// Example: with a device scale of 1.0, androidScale is 0.75, so nPosX 100 becomes 75
			// and nWidth 400 becomes 300.
			androidScale = 0.75f * PDeviceInfo.get428Scale();

			lpTipTask.m_nMode = nMode;
			lpTipTask.m_nMaterialIndex = nIndex;
			lpTipTask.m_aMaterialName = null;
			lpTipTask.m_pHelpView = null;
			lpTipTask.m_bMovieLoaded = false;

			lpTipTask.m_nOrigWidth = nWidth;
			lpTipTask.m_nOrigHeight = nHeight;
			lpTipTask.m_nPosX = (int)(nPosX * androidScale);
			lpTipTask.m_nPosY = (int)(nPosY * androidScale);
			lpTipTask.m_nWidth = (int)(nWidth * androidScale);
			lpTipTask.m_nHeight = (int)(nHeight * androidScale);
			PUtil.PLog_v("TipTask", "Create　表示する画像情報");
			PUtil.PLog_v("TipTask", "图像序号：" + nIndex + "  nMode:" + nMode);
			PUtil.PLog_v("TipTask", "图像位置：[" + lpTipTask.m_nPosX + " - " + lpTipTask.m_nPosY);
			PUtil.PLog_v("TipTask", "图像尺寸：[" + lpTipTask.m_nWidth + " - " + lpTipTask.m_nHeight);

			// A background opens a new tip session, so it zeroes the count. Every picture or movie
			// box adds itself, and OnDestroy takes it off again.
			if (lpTipTask.m_nMode == TIP_BACKGROUND)	// 背景
			{
				TipTaskSyncCount = 0;
			}
			else
			{
				TipTaskSyncCount++;
			}

			if (lpTipTask.m_nMode != TIP_BACKGROUND)
			{
				lpTipTask.m_aMaterialName = pName;

				if (nMode == TIP_PICTURE)	// 图像显示
				{
					lpTipTask.TipPictureLoad(nIndex);
				}
				else if (nMode == TIP_MOVIE)	// 视频播放
				{
					// This one material name is replaced by a randomly chosen entry from an
					// eight-name table. The material index is moved by the same offset.
					if("tip/tip_o1410a".equals(pName.getString())) {
						Adr[] FortuneMovieTbl = {
								new Adr("tip_o1410a"),
								new Adr("tip_o1410b"),
								new Adr("tip_o1410c"),
								new Adr("tip_o1410d"),
								new Adr("tip_o1410e"),
								new Adr("tip_o1410f"),
								new Adr("tip_o1410g"),
								new Adr("tip_o1410h")};
						int index = (int)Randomize.GetMtiRange(7, 0);
						lpTipTask.m_aMaterialName = FortuneMovieTbl[index];
						lpTipTask.m_nMaterialIndex += index;
					}

					// 画面幅：512
					lpTipTask.m_nWidth = 512;
					// The movie width is fixed at 512 before scaling. At a scale of 1.0 it becomes
					// 384, whatever nWidth was.
					lpTipTask.m_nWidth = (int)(lpTipTask.m_nWidth * androidScale);
					Adr pFileName = GetMovieFileName(lpTipTask.m_aMaterialName);
					// Preloading starts here, and the loading flag is raised. Main clears the flag
					// when the movie is stopped, and until then SHUTDOWN_WAIT on any task stays
					// put.
					lpTipTask.m_nMovieHandle = CRIMovieTask.PREPLAY_MOVIE(pFileName.getString(), 1);
					_pScriptData.m_bTipMovieLoading = true;
				}
			}
			else
			{
				// Background setup: marks the tip as active, hides script text lines and the
				// cursor, turns the screen off, plays a system sound and starts the tip screen
				// fade. Main's INIT step restores the cursor alpha to 1.
				_pScriptData.m_bActivatingTipTask = true;
				_pScriptData.m_bTipTaskLineText = false;
				_pScriptData.textController.InitAlphaControl();
				_pScriptData.LineAlphaAllControl(0.0F);
				_pScriptData.DispScreenOff();
				AppDelegate_Share.getIns().playSysSE(3);
				AppDelegate_Share.getIns().FadeTipGamen(0);
				ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
				pScriptTask.m_spObj.m_spCursor.SetAlpha(0.0f);
			}

			lpTipTask.m_nEventIndex = _pScriptData.events.m_nEventPageIndex;
			lpTipTask.m_nIconKind = 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		}catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return lpTipTask;
	}
	
	
	/**
	 * Returns the name from the first "tip_" onward, for example "tip/tip_o1410a" becomes
	 * "tip_o1410a". A null input returns null. If "tip_" is absent, substring(-1) throws, the
	 * exception is logged and the plain clone is returned.
	 */
	public static Adr GetMovieFileName(Adr pMaterialName)
	{
		Adr fileName = null;
		String fn;
		
		if (pMaterialName != null)
		{
			try {
				fileName = Adr.Clone(pMaterialName);
				fn = pMaterialName.getString();
				int n = fn.indexOf("tip_");
				fn = fn.substring(n, fn.length());
				PUtil.PLog_v("TipTask", "MOVIE NAME : " + fn);
				
				fileName = Adr.Wrap(fn);
			}catch (NullPointerException e) {
				PUtil.errerStatckDisp(e);
			}catch (Exception e) {
				PUtil.errerStatckDisp(e);
			}
		}
		return fileName;
	}
	
	/**
	 * Names the task and returns this, so Create can chain it with the constructor.
	 */
	private TipTask _init()
	{
		SetTaskName("TipTask");
		return this;
	}
	
	/**
	 * Puts both sequences at their first step and clears the movie-state flags.
	 */
	@Override
	public boolean OnCreate() {
		m_nMainSeq = TIP_STATE_INIT;
		m_nMainCounter = 0;
		m_nSubSeq = TIP_STATE_INIT;
		m_nSubCounter = 0;

		m_bMovieReady = false;
		m_bMoviePlaying = false;
		m_bMoviePause = false;
		return true;
	}

	/**
	 * Undoes the bookkeeping from Create: a material task leaves the sync count, and a background
	 * task clears the tip-active and line-text flags.
	 */
	@Override
	public boolean OnDestroy() {
		if (m_nMode != TIP_BACKGROUND)
		{
			TipTaskSyncCount--;
		}
		else
		{
			ScriptData _pScriptData = ScriptData.instance();
			_pScriptData.m_bActivatingTipTask = false;
			_pScriptData.m_bTipTaskLineText = false;
		}
		return true;
	}

	/**
	 * Called each frame. As soon as Main reports false, the task is destroyed and false is passed
	 * back.
	 */
	@Override
	public boolean OnIdle() {
		boolean ret = true;
		boolean bResult = Entry();
		if (bResult == false)
		{
			DestroyTask();
			ret = false;
		}
		return ret;
	}

	public void Load()
	{
	}

	public boolean Entry()
	{
		return Main();
	}

	/**
	 * Only movie mode creates anything: a player at the scaled position, shortened by a bar height
	 * of 36 times the device scale. Example: at a scale of 1.0, m_nHeight 225 gives a player
	 * height of 189.
	 */
	public void InitObject()
	{
		try {
			switch (m_nMode)
			{
			case TIP_BACKGROUND:
				break;
			case TIP_PICTURE:
				break;
			case TIP_MOVIE:
				float barH = 36.0f * PDeviceInfo.get428Scale();
				PUtil.PLog_v("", "m_nPosX:" + m_nPosX + "  m_nPosY:" + m_nPosY + "  m_nWidth:" + m_nWidth + "   m_nHeight:" + m_nHeight);
				AppDelegate_Share.getIns().tipController.createPlayer(m_nPosX, m_nPosY, m_nWidth, m_nHeight - (int)barH);
				break;
			default:
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		}catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	public void SetAlphaForBackground(float fAlpha)
	{
	}

	public void SetAlphaForMaterialBox(int nFadeKind, int nMaterialKind, float fAlpha)
	{
	}

	/**
	 * Fade-in from 0 to 1 over nCompleteFrame frames. The INIT sub-step sets up the curve and
	 * falls through, so the first call already yields a value. True comes on call
	 * nCompleteFrame+1: with 3, the counter goes 1, 2, 3, 4, and the fourth call returns true. The
	 * sub-sequence is reset afterward so the fade-out can reuse it.
	 */
	public boolean StartUpDirectionExec(int nCompleteFrame)
	{
		boolean bResult = false;
		float Fade = 0.0f;

		PUtil.PLog_d("TipTask", "StartUpDirectionExec nCompleteFrame = " + nCompleteFrame + " m_nSubSeq = " + m_nSubSeq + " m_nMode" + m_nMode);
		switch (m_nSubSeq)
		{
		case TIP_STATE_INIT:
			Effect.GetLpEffect().AccelerationInit(nCompleteFrame, 2, TipaAw);
			m_nSubCounter = 0;
			m_nSubSeq++;

		case TIP_STATE_STARTUP:
			Fade = Effect.GetLpEffect().GetAcceleration(m_nSubCounter, nCompleteFrame, 0.0f, 1.0f, TipaAw);
			break;
		default:
			break;
		}

		switch (m_nMode)
		{
		case TIP_BACKGROUND:
			SetAlphaForBackground(Fade);
			break;
		case TIP_PICTURE:
			SetAlphaForMaterialBox(0, m_nMode, Fade);
			break;
		case TIP_MOVIE:
			SetAlphaForMaterialBox(0, m_nMode, Fade);
			break;
		default:
			break;
		}

		if (++m_nSubCounter > nCompleteFrame)
		{
			m_nSubCounter = 0;
			m_nSubSeq = TIP_STATE_INIT;
			bResult = true;
		}
		return bResult;
	}

	/**
	 * Same stepping as the fade-in, but from 1 to 0. With 8 frames it returns true on the ninth
	 * call. For the background it also fades the text view and cursor, and sets script lines to
	 * 128 times the fade value.
	 */
	public boolean ShutDownDirectionExec(int nCompleteFrame)
	{
		boolean bResult = false;
		float Fade = 0.0f;

		switch (m_nSubSeq)
		{
		case TIP_STATE_INIT:
			Effect.GetLpEffect().AccelerationInit(nCompleteFrame, 1, TipaAw);
			m_nSubCounter = 0;
			m_nSubSeq++;

			// fall through
		case TIP_STATE_STARTUP:
			Fade = Effect.GetLpEffect().GetAcceleration(m_nSubCounter, nCompleteFrame, 1.0f, 0.0f, TipaAw);
			break;
		default:
			break;
		}

		switch (m_nMode)
		{
		case TIP_BACKGROUND:
			SetAlphaForBackground(Fade);

			AppDelegate_Share.getIns().tipController.textDispView.setAlpha(Fade);
			ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
			pScriptTask.m_spObj.m_spCursor.SetAlpha(Fade);
			ScriptData _pScriptData = ScriptData.instance();
			_pScriptData.LineAlphaAllControl(128.0f * Fade);
			break;
		case TIP_PICTURE:
			SetAlphaForMaterialBox(1, m_nMode, Fade);
			break;
		case TIP_MOVIE:
			SetAlphaForMaterialBox(1, m_nMode, Fade);
			break;
		default:
			break;
		}

		if (++m_nSubCounter > nCompleteFrame)
		{
			m_nSubCounter = 0;
			m_nSubSeq = TIP_STATE_INIT;
			bResult = true;
		}
		return bResult;
	}

	/**
	 * Requests or checks a tip picture in the tip chunk loader. When material label format 0
	 * equals 2, the picture is addressed by its file name plus ".jpg", otherwise by index. While
	 * the loader still accepts a command for it, the method returns false. Once it no longer does,
	 * a status of 3 returns true, and any other status issues a fresh load command.
	 */
	public boolean TipPictureLoad(int nIndex)
	{
		boolean bResult = false;

		PUtil.PLog_d("TipTask", "TipPictureLoad nIndex = " + nIndex);
		ScriptTask _pScriptTask = ScriptTask.GetLpScriptTask();

		if(ScriptData.instance().GetMaterialLabelFormat(0) != 2) {
			if (_pScriptTask.m_pChunkLoaderForTip.IsCommandAccept(nIndex) == false)
			{
				if (_pScriptTask.m_pChunkLoaderForTip.GetFileStatus(nIndex) == 3)
				{
					bResult = true;
				}
				else
				{
					_pScriptTask.m_pChunkLoaderForTip.SetCommand(new ChunkLoader.COMMAND().initWithId(nIndex, 0));
				}
			}
		} else {
			String fileName = ScriptData.instance().GetMaterialFileName(nIndex).getString() + ".jpg";
			if (_pScriptTask.m_pChunkLoaderForTip.IsCommandAcceptWithName(fileName) == false)
			{
				if (_pScriptTask.m_pChunkLoaderForTip.GetFileStatusWithName(fileName) == 3)
				{
					bResult = true;
				}
				else
				{
					_pScriptTask.m_pChunkLoaderForTip.SetCommand(new ChunkLoader.COMMAND().initWithName(fileName, 0));
				}
			}
		}
		return bResult;
	}

	/**
	 * After the load reports done, this shows the image inside a frame 3 pixels larger on every
	 * side. Example: position 75,75 and size 300x225 give a border at 72,72 sized 306x231, with
	 * the image placed at 3,3 within it.
	 */
	public boolean MaterialPictureLoadWait()
	{
		boolean bResult = false;

		if(TipPictureLoad(m_nMaterialIndex)) {
			// 获取文件名称
			Adr fileName = new Adr(256);
			Adr jpg = new Adr(".jpg");
			fileName.strcat(ScriptData.instance().GetMaterialFileName(m_nMaterialIndex));
			fileName.strcat(jpg);
			PUtil.PLog_v("TipTask", "去读文件名称：" + fileName.getString());
			TipTaskVC tipView = AppDelegate_Share.getIns().tipController;
			tipView.tipImgBackWaku.setFrame(m_nPosX - 3, m_nPosY - 3, m_nWidth + 6, m_nHeight + 6);
			tipView.tipImgBackWaku.hidden = false;
			tipView.tipImageView.setFrame(3.0f, 3.0f, m_nWidth, m_nHeight);
			tipView.tipImageView.setUIImage(new UIImage(PLoader.GetFileName(fileName.getString())));
			tipView.tipImageView.hidden = false;
			bResult = true;
		}
		return bResult;
	}

	/**
	 * On the first call after CHECK_PREPALLMOVIE turns false, this starts playback and sets the
	 * movie UV. Example: original height 400 gives cry 304, scaled by 0.398 to about 121. On a
	 * later call, a true result from the current-frame check pauses and stops the handle. The
	 * method returns true on every call.
	 */
	public boolean MaterialMovieLoadWait()
	{
		boolean bResult = false;
		
		ScriptData pScriptData = ScriptData.instance();
		ScriptTask.GetLpScriptTask();
		
		if (m_bMovieReady == false)
		{
			if(CRIMovieTask.CHECK_PREPALLMOVIE() == false) {
				int cry = m_nOrigHeight * 1 - 96;
				
				Adr pFileName = GetMovieFileName(m_aMaterialName);
				CRIMovieTask.PLAY_MOVIE_VOL(pFileName.getString(), 1, (TextureImage.TEXTUREIMAGEHEADER) null, 0, 0);
				TipTaskVC tipVC = AppDelegate_Share.getIns().tipController;
				tipVC.setMovieUv(m_nOrigWidth * 0.398F, cry * 0.398F);
				
				pScriptData.m_bTipMovieLoading = true;
				m_bMovieReady = true;
			}
		}
		else
		{
			if (CRIMovieTask.GET_MOVIE_CURRENTFRAMEHANDLE(m_nMovieHandle, m_nMovieFrameMin, m_nMovieFrameMax))
			{
				CRIMovieTask.SETPAUSE_MOVIE(m_nMovieHandle, true);
				CRIMovieTask.STOP_MOVIEHANDLE(m_nMovieHandle);
				m_bMovieReady = false;
			}
		}
		
		bResult = true;

		return bResult;
	}

	/**
	 * Picture mode waits for the image. Movie mode creates a help view and fades it in as soon as
	 * its wait step reports true. Background and any other mode pass straight through.
	 */
	public boolean MaterialLoadWait()
	{
		boolean bResult = false;

		switch (m_nMode)
		{
		case TIP_BACKGROUND:
			bResult = true;
			break;
		case TIP_PICTURE:
			if (MaterialPictureLoadWait())
			{
				bResult = true;
			}
			break;
		case TIP_MOVIE:
			if (MaterialMovieLoadWait())
			{
				m_pHelpView = HelpView.Create(10, this);
				m_pHelpView.DispEnable(true);
				m_pHelpView.StartFadeIn();
				bResult = true;
			}
			break;
		default:
			bResult = true;
			break;
		}
		return bResult;
	}

	/**
	 * A pause before EXEC_WAIT. The counter starts at 0 from the fade-in, goes up on calls where
	 * it is 0 through 8, and the tenth call returns true and resets it.
	 */
	public boolean MaterialReady()
	{
		boolean bResult = false;

		if (m_nSubCounter <= 8)
		{
			m_nSubCounter++;
		}
		else
		{
			m_nSubCounter = 0;
			bResult = true;
		}

		return bResult;
	}

	/**
	 * True once Main has run its INIT step.
	 */
	public boolean IsInited()
	{
		return m_nMainSeq > TIP_STATE_INIT;
	}

	/**
	 * Per-frame state machine. It returns false only in FINISH_WAIT. Exceptions are logged and
	 * true is returned, so the task keeps running.
	 */
	public boolean Main()
	{
		boolean bResult = true;
		
		try {
			ScriptData _pScriptData = ScriptData.instance();
			ScriptTask _pScriptTask = ScriptTask.GetLpScriptTask();
			
			// A picture box leaves early: if script state 46 appears at any point from STARTUP to
			// EXEC_WAIT, it skips straight to the shutdown wait.
			if ((m_nMode == TIP_PICTURE) && (m_nMainSeq > TIP_STATE_INIT) && (m_nMainSeq < TIP_STATE_SHUTDOWN) && _pScriptData.IsState(46))
			{
				m_nMainSeq = TIP_STATE_SHUTDOWN_WAIT;
				m_nSubSeq = TIP_STATE_INIT;
				m_nSubCounter = 0;
			}
			// A movie reacts only in EXEC. It stops playback and clears the loading flag, which
			// lets the SHUTDOWN_WAIT steps of this and other tasks move on.
			if (m_nMode == TIP_MOVIE && m_nMainSeq == TIP_STATE_EXEC) {
				if(_pScriptData.IsState(46)) {
					m_nMainSeq = TIP_STATE_SHUTDOWN_WAIT;
					m_nSubSeq = TIP_STATE_INIT;
					m_nSubCounter = 0;
					if(m_pHelpView != null) {
						m_pHelpView.StartFadeOut();
					}
					if (m_nMode == TIP_MOVIE) {
						CRIMovieTask.SETPAUSE_MOVIE(m_nMovieHandle, true);
						CRIMovieTask.STOP_MOVIEHANDLE(m_nMovieHandle);
						_pScriptData.m_bTipMovieLoading = false;
					}
				}
			}
			
			switch (m_nMainSeq)
			{
			case TIP_STATE_INIT:
				// Input to the top view stays off from here until EXEC_WAIT re-enables it.
				AppDelegate_Share.getIns().iconPageImg.hidden = true;
				AppDelegate_Share.getIns().navController.topViewController.view.userInteractionEnabled = false;
				InitObject();

				m_nMainSeq = TIP_STATE_STARTUP;

				if (m_nMode == TIP_BACKGROUND)
				{
					_pScriptTask.m_spObj.m_spCursor.SetAlpha(1.0f);
				}
				break;
			case TIP_STATE_STARTUP:
				AppDelegate_Share.getIns().iconPageImg.hidden = true;
				// A material task proceeds at once. A background waits until the event material
				// task is absent or has passed its own INIT.
				if (!(m_nMode == TIP_BACKGROUND) || ((_pScriptData.m_pEventMaterialTask == null) || _pScriptData.m_pEventMaterialTask.IsInited()))
				{
					if (_pScriptData.log.IsReadingLog())
					{
						_pScriptData.m_bDownBright = false;
					}

					if (StartUpDirectionExec(3))
					{
						if (m_nMode == TIP_BACKGROUND) {
							// 成员 setHidden 设置为false
							PUtil.PLog_d("TipTask", "Main textDispView hidden = false m_nMode = " + m_nMode);
							_pScriptData.DispScreenOn();
							AppDelegate_Share.getIns().tipController.textDispView.hidden = false;
							AppDelegate_Share.getIns().tipController.textDispView.setUserInteractionEnabled(true);
							_pScriptData.m_bTipTaskLineText = true;
							m_nMainSeq = TIP_STATE_MATERIAL_LOAD_WAIT;
						}else {
							m_nMainSeq = TIP_STATE_MATERIAL_LOAD_WAIT;
						}
					}
				}
				break;
			case TIP_STATE_MATERIAL_LOAD_WAIT:
				AppDelegate_Share.getIns().iconPageImg.hidden = true;
				
				// Nothing proceeds while the navigation controller reports a transition. The back
				// controller's fade view is then cleared to fully transparent.
				if(AppDelegate_Share.getIns().navController.isTrasiton()) {
					break;
				}
				UIViewController workVC;
				workVC = UINavigationController.getBackVC();
				((UIView)workVC.fadeView).alpha = 0f;
				// A background loads its image data and goes straight to EXEC_WAIT, skipping the
				// MATERIAL_READY delay.
				if (m_nMode == TIP_BACKGROUND)
				{
					TipTaskVC vc = (TipTaskVC)AppDelegate_Share.getIns().navController.topViewController;
					vc.loadImageData();
					m_nMainSeq = TIP_STATE_EXEC_WAIT;
				}else {
					if(MaterialLoadWait()) {
						m_nMainSeq = TIP_STATE_MATERIAL_READY;
					}
				}
				break;
			case TIP_STATE_MATERIAL_READY:
				if(MaterialReady()) {
					m_nMovieRestartWaitCount = 0;
					m_nMainSeq = TIP_STATE_EXEC_WAIT;
				}
				break;
			case TIP_STATE_EXEC:
				if (m_nMode == TIP_MOVIE)
				{
					TipTaskVC tipView = AppDelegate_Share.getIns().tipController;
					switch(movieState) {
						case 0:
							rePlayWait--;
							if(rePlayWait <= 0) {
								tipView.chageProgBar(true);
								movieState = 1;
								CRIMovieTask.PLAY_MOVIE_CHUNK(null, 0, GetMovieFileName(m_aMaterialName).getString(), 0, null, 0);
							}
							break;
						case 1: 
							float time = CRIMovieTask.getMovieProgress();
							tipView.seekBarUpdata(time);
							if(time >= 1) {
								CRIMovieTask.STOP_MOVIE(null, 0);
								movieState = 2;
							}
							break;
						case 2: 
							tipView.chageProgBar(false);
							movieState = 0;
							rePlayWait = 30;
							break;
					}
				}

				// State 46 is normally set by OperationDecide. The background plays a system sound
				// here, and the movie fades its help view out.
				if (_pScriptData.IsState(46))
				{
					if (m_nMode == TIP_BACKGROUND)
					{
						AppDelegate_Share.getIns().playSysSE(2);
					}
					if (m_nMode == TIP_MOVIE)
					{
						m_pHelpView.StartFadeOut();
					}
					m_nMainSeq = TIP_STATE_SHUTDOWN_WAIT;
				}
				break;
			case TIP_STATE_SHUTDOWN:
				// The fade-out takes 8 frames. A movie then hides the help view and stops its
				// handle before FINISH.
				if (m_nMode == TIP_BACKGROUND)
				{
					if (_pScriptData.log.IsReadingLog())
					{
						_pScriptData.m_bDownBright = true;
					}
				}
				if (ShutDownDirectionExec(8))
				{
					if (m_nMode == TIP_MOVIE)
					{
						if(m_pHelpView != null) m_pHelpView.DispEnable(false);
						CRIMovieTask.STOP_MOVIEHANDLE(m_nMovieHandle);
					}
					m_nMainSeq = TIP_STATE_FINISH;
				}
				break;
			case TIP_STATE_SHUTDOWN_WAIT:
				// Waits until no movie is marked as loading. This holds shutdown for as long as a
				// movie task still has that flag raised.
				if (!_pScriptData.m_bTipMovieLoading)
				{
					m_nMainSeq = TIP_STATE_SHUTDOWN;
					if (m_nMode == TIP_BACKGROUND)
					{
						if (_pScriptData.log.IsReadingLog())
						{
							_pScriptData.m_bDownBright = true;
						}
					}
				}
				break;
			case TIP_STATE_FINISH:
				// The background restores the script screen only after every material task has
				// been destroyed. Until then the inner break leaves m_nMainSeq unchanged and tries
				// again next frame.
				if (m_nMode == TIP_BACKGROUND)
				{
					if (TipTaskSyncCount != 0)
					{
						break;
					}
					else
					{
						// Teardown runs in this order: script state 5, tip fade-out, hidden page
						// icon, a disabled cursor restored to full alpha, all tip chunks freed,
						// tip flags cleared, lines cleared.
						_pScriptData.ChangeState(5);
						AppDelegate_Share.getIns().FadeTipGamen(1);

						ScriptTask _pScriptTask1 = ScriptTask.GetLpScriptTask();

						AppDelegate_Share.getIns().iconPageImg.hidden = true;
						((UIImageView)AppDelegate_Share.getIns().iconPageImg).alpha = 1f;

						_pScriptTask1.m_spObj.m_spCursor.Enable(false);
						_pScriptTask1.m_spObj.m_spCursor.SetAlpha(1.0f);
						_pScriptTask1.m_pChunkLoaderForTip.DestroyAll();
						_pScriptData.m_bActivatingTipTask = false;
						_pScriptData.m_bTipTaskLineText = false;

						_pScriptData.LineClear();
					}
				}
				// A movie waits until CHECK_MOVIEHANDLE reports false before freeing the movie
				// image and moving on. Other modes advance at once.
				if (m_nMode == TIP_MOVIE)
				{
					if (!(CRIMovieTask.CHECK_MOVIEHANDLE(m_nMovieHandle)))
					{
						TextureImage.TEXTUREIMAGEHEADER pTIH = null;
						CRIMovieTask.DESTROY_MOVIEIMAGE(pTIH);
						m_nMainSeq++;
					}
				}
				else
				{
					m_nMainSeq++;
				}
				break;
				
			case TIP_STATE_FINISH_WAIT:
				// Returning false makes OnIdle destroy the task.
				bResult = false;
				break;
			// Restarts the movie with PLAY_FORCEMOVIE_VOL unless state 46 is already set. In that
			// case it shuts down, and the help view must exist for this.
			case TIP_STATE_MATERIAL_REWIND:
				if (_pScriptData.IsState(46))
				{
					m_nMainSeq = TIP_STATE_SHUTDOWN;
					m_pHelpView.StartFadeOut();
					break;
				}
				else
				{
					Adr pFileName = GetMovieFileName(m_aMaterialName);
					TextureImage.TEXTUREIMAGEHEADER dummy = null;
					m_nMovieHandle = CRIMovieTask.PLAY_FORCEMOVIE_VOL(pFileName.getString(), 1, dummy, 0, 0);
				}

				m_nMainSeq = TIP_STATE_MATERIAL_REWIND_WAIT;
				break;
			// The movie is stopped, and its bar reset, when state 46 arrives or the frame check
			// returns true. Only the frame check leads back to EXEC.
			case TIP_STATE_MATERIAL_REWIND_WAIT:
				if (_pScriptData.IsState(46)) {
					m_nMainSeq = TIP_STATE_SHUTDOWN;
					m_pHelpView.StartFadeOut();
					CRIMovieTask.SETPAUSE_MOVIE(m_nMovieHandle, true);
					CRIMovieTask.STOP_MOVIEHANDLE(m_nMovieHandle);
					TipTaskVC tipView = AppDelegate_Share.getIns().tipController;
					tipView.chageProgBar(false);
					break;
				}
				if (CRIMovieTask.GET_MOVIE_CURRENTFRAMEHANDLE(m_nMovieHandle, m_nMovieFrameMin, m_nMovieFrameMax)) {
					CRIMovieTask.SETPAUSE_MOVIE(m_nMovieHandle, true);
					CRIMovieTask.STOP_MOVIEHANDLE(m_nMovieHandle);
					TipTaskVC tipView = AppDelegate_Share.getIns().tipController;
					tipView.chageProgBar(false);
					m_nMovieRestartWaitCount = 0;
					m_nMainSeq = TIP_STATE_EXEC;
				}
				break;
			// Shows the top view and lowers its fade view alpha by 0.1 per frame, clamped at 0.
			// The zero test comes before the decrement, so EXEC and input start one frame after
			// the alpha hits 0: about eleven frames from an alpha of 1.0.
			case TIP_STATE_EXEC_WAIT:
				pageIconHidden = false;
				fadeMode = 1;
				AppDelegate_Share.getIns().navController.topViewController.view.hidden = false;
				if(0.0f == ((UIView)((UIViewController)AppDelegate_Share.getIns().navController.topViewController).fadeView).alpha) {
					AppDelegate_Share.getIns().navController.topViewController.view.userInteractionEnabled = true;
					m_nMainSeq = TIP_STATE_EXEC;
					fadeMode = 0;
				}
				((UIView)((UIViewController)AppDelegate_Share.getIns().navController.topViewController).fadeView).alpha -= 0.1f;
				if(((UIView)((UIViewController)AppDelegate_Share.getIns().navController.topViewController).fadeView).alpha <= 0.0f) {
					((UIView)((UIViewController)AppDelegate_Share.getIns().navController.topViewController).fadeView).alpha = 0.0f;
				}
				break;
			default:
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		}catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		
		return bResult;
	}

	/**
	 * Stores the icon kind on this task and in the static TipTaskVC.dispIconKind. The tip
	 * controller is updated only if it exists.
	 */
	public void IconDispOn(int nKind)
	{
		PUtil.PLog_v("TipTask", "IconDispOn : " + nKind);
		this.m_nIconKind = nKind;
		TipTaskVC.dispIconKind = nKind;
		TipTaskVC tipVC = AppDelegate_Share.getIns().tipController;
		if(tipVC != null) {
			tipVC.setIconImg(nKind);
		}
	}

	public void OperationZap()
	{
	}

	/**
	 * Has an effect only during EXEC. It sets script state 46, and Main reads that on the next
	 * frame to begin shutdown.
	 */
	public void OperationDecide()
	{
		if (m_nMainSeq == TIP_STATE_EXEC)
		{
			ScriptData.instance().ChangeState(46);
		}
	}



}
