/*
 * Keeps one shared instance that owns the UINavigationController and a field for each screen
 * controller, and switches screens by pushing or popping them without animation. getIns creates
 * the instance and a black full-screen fade view, and application() then builds the navigation
 * controller that the screen, moji and icon methods use without a null check. show() then updates
 * the game screen's captured image and runs the controller's action and show. Many methods pick
 * their target from the top view's tag: 190 game, 191 bad-end hint, 192 tips, 193 log, 202 staff
 * roll, 204 special episode. The class also places and removes moji text views, builds overlay
 * icons whose pulse loops run as tasks registered by method name, runs logo and staff-roll fades
 * that post notifications, and plays system sound effects.
 */
package pelvinor.trans.etc;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIInterfaceOrientation;
import baseSystem.iphone.UINavigationController;
import baseSystem.iphone.UIView;
import baseSystem.iphone.UIViewController;
import baseSystem.iphone.UIWindow;
import baseSystem.iphone.plistParser;
import baseSystem.sound.PSound;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import cri.sample.ManaGLPlayer;

import gameSystem.font.vwMoji;

import imageMat.matAuto;
import imageMat.matFlow;
import imageMat.matKeepOut;
import imageMat.matSelect;

import pelvinor.trans.menu.Addition_ContentsVC;
import pelvinor.trans.menu.BackgroundOnlyV;
import pelvinor.trans.menu.CharacterSelectTaskVC;
import pelvinor.trans.menu.Conf_BrightV;
import pelvinor.trans.menu.End_ListVC;
import pelvinor.trans.menu.Help_ListVC;
import pelvinor.trans.menu.LogVC;
import pelvinor.trans.menu.MenuInfoVC;
import pelvinor.trans.menu.MenuMainVC;
import pelvinor.trans.menu.MsgDispV;
import pelvinor.trans.menu.QuizVC;
import pelvinor.trans.menu.SaveLoadVC;
import pelvinor.trans.menu.SpecialEpisodeVC;
import pelvinor.trans.menu.StaffrollVC;
import pelvinor.trans.menu.TipTask;
import pelvinor.trans.menu.TipTaskVC;
import pelvinor.trans.menu.TitleVC;
import pelvinor.trans.menu.TutorialV;
import pelvinor.trans.menu.ZapTaskVC;
import pelvinor.trans.menu.olvcSelBadendHint;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.BGView;

public class AppDelegate_Share {

	/**
	 * Fade mode constants; fadeMode below starts at 0, which equals FADE_NON.
	 */
	static public final int	FADE_NON				= 0;				//
	static public final int	FADE_IN					= 1;				//!<フェードイン
	static public final int	FADE_OUT				= 2;				//!<フェードアウト
	public final int alertViewTag = 2147421967;
	public final int msgViewTag = 2147290895;

	/**
	 * Single shared instance, created lazily by getIns and cleared by InitDelegate; because it is
	 * static, every caller of getIns sees the same screens and icons.
	 */
	static public AppDelegate_Share theApp;
	public float			accelerometerPower;
	/**
	 * Created in application(); every push and pop in this class passes animated false.
	 */
	public UINavigationController	navController;
	UIWindow				window;
	UIInterfaceOrientation	lastInterfaceOrientation;
	public boolean			alertViewOn	= false;


	public int nSelSaveData = 0x0; //セレクトセーブデータID
	public long time_start;

	/**
	 * Download screen controller, created on demand by FadeDownloadGamen mode 0 and dropped by its
	 * mode 1 and by application().
	 */
	public StartingDownload startDownLoad = null;
	/**
	 * Opaque black view the size of the device, built once in getIns; application() and the pop
	 * branches of FadeMainGamenDefault and FadeDownloadGamen set its alpha to 0.
	 */
	public UIView fadeView = null;

	float[]					accelerationMae	= new float[ 3 ];
	float[]					accelerationNow	= new float[ 3 ];

	public TitleVC	titleController = null;

	/**
	 * From here through helpListController, each controller field except kachinaController is set
	 * by its Fade* method on mode 0 and reset to null after the pop on mode 1.
	 */
	public SaveLoadVC saveLoadController = null;
	public End_ListVC endListController = null;
	public MenuMainVC menuController = null;
	public MenuInfoVC menuInfoController = null;
	public olvcSelBadendHint badEndHintController = null;
	public CharacterSelectTaskVC characterSelectController = null; //キャラクタ選択画面
	public TipTaskVC tipController = null;			//TIPS
	public ZapTaskVC zapController = null;
	/**
	 * Game screen controller; FadeMainGamen creates and pushes it once and nothing here sets it
	 * back to null, so the moji, icon and staff-roll helpers that use it without checks need it to
	 * exist.
	 */
	public kachinaViewController kachinaController = null;	//ゲーム画面(ADV　本編）
	/**
	 * Extra kachinaViewController pushed by FadeMainGamenDefault mode 0, replacing any previous
	 * one, and popped and cleared by its other mode.
	 */
	public kachinaViewController kachinaControllerDefalut = null;
	public LogVC logController = null;				//ログ
	public StaffrollVC staffrollController = null;	//スタッフロール
	public Addition_ContentsVC additionController = null;	//追加コンテンツ
	public QuizVC quizController = null;			//ミニゲームクイズ
	public SpecialEpisodeVC specialEpisodeController = null; //スペシャルエピソード

	public Help_ListVC helpListController = null;

	public MsgDispV msgDispView = null;
	public UIImageView	saveIconView = null;
	public UIImageView	voiceIconView = null;	//Menu表示ボイスアイコン
	public UIView		autoPlayIconView = null;	//オートプレイアイコン
	public UIView		tipzapIconView = null;		//Tipzapアイコン
	public UIView		selectionIconView = null;		//選択肢帯盤

	/**
	 * Created on the first FadeTutorial mode 0 and dropped again by mode 1.
	 */
	public TutorialV	tutorialView	= null;

	public BackgroundOnlyV	bgOnlyView = null;
	public Conf_BrightV		confBrightView	= null;

	//アイコンアニメーション用
	public UIImageView			iconCursorImg = null;		//カーソルアイコン
    public UIImageView			iconPageImg = null;		//本めくりアイコン
    /**
     * Speed marks of the auto-play icon: DispAutoPlayIcon shows one, two or three of them for
     * speed 0, 1 and 2, and all three for speed 3.
     */
    public UIImageView speed1;  //オートプレイ倍速アイコン1
    public UIImageView speed2;  //オートプレイ倍速アイコン2
    public UIImageView speed3;  //オートプレイ倍速アイコン3
    /**
     * Filled by loadPlists2Arr from the thumbnail plist.
     */
    public NSArray arrThumbsList; //サムネイルファイル情報群
	public matKeepOut imgMat_KeepOut;				//イメージマット
	public matFlow imgMat_Flow;				//イメージマット
    /**
     * Tags given to the cursor and page icons in createIcons.
     */
    public final int CURSOR_VIEW_IMG = 2147225359; //　カーソルアイコンのタグ
    public final int BOOK_VIEW_IMG = 2147159823; //　本めくりアイコンのタグ

	/**
	 * Transition phase written by the Fade* methods: 10 (110 for tips, 70 and 71 for menu info)
	 * while a push or pop runs, and 99 once the method returns.
	 */
	public int				modeAnim;
	/**
	 * Set to true by FadeOutTextDispView; nothing in this class sets it back to false.
	 */
	public boolean textDispViewAlphaExec;
	public boolean flgDraw;
	public boolean flgStaffRoll;
	public final int animPageViewTag = 1878724367;
	public final int staffScrollViewTag = 914642603;
	public boolean renderNoObject;
	public UIViewController fadeContoller = null;
	public boolean pushLock = false;

	boolean flgAlert; //アラートが表示されているか？
	public boolean gamePauseFlag;
	public int fadeMode = 0;		//!<フェード処理モード
	public float fadeDuration = 0.0f;
	public boolean flgIPad;
	public float offHoseiY = 0.0f;
	public float hoseiH = 0.0f;
	
	// Simple Singleton
	public static AppDelegate_Share getIns() {
		// Lazy creation: the first call builds the instance and the fade view at alpha 1, so the
		// screen starts fully covered until application() sets the alpha to 0. Later calls return
		// the same object until InitDelegate clears it.
		if (theApp == null)
		{
			theApp = new AppDelegate_Share();

			theApp.fadeView = new UIView();
			theApp.fadeView.setFrame( 0.0f, 0.0f, PDeviceInfo.getWidth(), PDeviceInfo.getHeight() );
			theApp.fadeView.setBgColor( 0.0f, 0.0f, 0.0f );
			theApp.fadeView.setAlpha( 1.0f );
		}
		return theApp;
	}
	
	/**
	 * デリゲートの破棄.
	 */
	public static void InitDelegate()
	{
		// Only a live instance is torn down; in that case the static blink state (tipzapAlphaFlg,
		// swAlphaFlg, frameAlphaDis) is also put back to its initial values, so the next getIns
		// starts with a fresh object and the default blink step. With no instance, the statics are
		// left as they are.
		if (theApp != null)
		{
			theApp.dealloc();
			theApp = null;

			tipzapAlphaFlg = false;
			swAlphaFlg = false;
			frameAlphaDis = 0.01f;
		}
		return;
	}	
	
	//アイコンのセットアップ
	public void createIcons(int _MODE_ANIM)
	{	
		// Icons are built once; a later call returns early and keeps the existing views and their
		// animation state.
		if( iconCursorImg != null || iconCursorImg != null){
			return;
		}
		{
			// Each row is x, y, width, height of a region in select_mat_gib.bin; the first and
			// last rows name the same region.
			int[][] markerParts = new int[][]{ 
					{ 0, 54, 16, 30 }, { 0, 79, 16, 30 }, { 0, 103, 16, 30 }, 
					{ 16, 103, 16, 30 }, { 32, 103, 16, 30 }, { 0, 54, 16, 30 }
			};
		
			matSelect msimg = new matSelect();
			
			NSArray backMarkerArray = new NSArray();
			// The page-turn animation takes seven frames, imgPart(0) through imgPart(6), from
			// matSelect.
			for(int i = 0; i < 7; i ++){
				UIImage uiImg = msimg.imgPart(i);
				backMarkerArray.addObject( uiImg );
			}
			
			NSArray selectMarkerArray = new NSArray();
			// The cursor frame list is filled by two passes: this one adds the first five rows and
			// the next adds all six, giving eleven frames in sequence.
			for( int i=0; i<markerParts.length-1; i++ ) {
				UIImage uiImg = new UIImage("select_mat_gib.bin", markerParts[i][0], markerParts[i][1], markerParts[i][2], markerParts[i][3] );
				selectMarkerArray.addObject( uiImg );
			}
			for( int i=0; i<markerParts.length; i++ ) {
				UIImage uiImg = new UIImage("select_mat_gib.bin", markerParts[i][0], markerParts[i][1], markerParts[i][2], markerParts[i][3] );
				selectMarkerArray.addObject( uiImg );
			}
			// Both icons start hidden and are revealed only through dispIcon.
			iconCursorImg = new UIImageView();
			iconCursorImg.tag = CURSOR_VIEW_IMG;
			iconCursorImg.animationImages = selectMarkerArray;
			iconCursorImg.animationDuration = 1.0f;
			iconCursorImg.animationInterval = 0.5f;
			iconCursorImg.animationRepeatCount = 0;
			// Sizes are the source cell plus padding, scaled: with get428Scale() of 1.0 the cursor
			// is 24 by 40 and the page icon 34 by 34.
			iconCursorImg.frame[2] = (16+8)*PDeviceInfo.get428Scale();
			iconCursorImg.frame[3] = (30+10)*PDeviceInfo.get428Scale();
			iconCursorImg.hidden = true;
			iconCursorImg.retainCount = 2;

			iconPageImg = new UIImageView();
			iconPageImg.tag = BOOK_VIEW_IMG;
			iconPageImg.animationImages = backMarkerArray;
			iconPageImg.animationDuration = 1.5f;
			iconPageImg.animationInterval = 0.0f;
			iconPageImg.animationRepeatCount = 0;
			iconPageImg.frame[2] = (32+2)*PDeviceInfo.get428Scale();
			iconPageImg.frame[3] = (32+2)*PDeviceInfo.get428Scale();
			iconPageImg.hidden = true;
			iconPageImg.retainCount = 2;
		}

	}

	public void dispIcon(int _MODE_ANIM)
	{
		try
		{
			// With nothing on the stack there is no screen to show icons on. On screens other than
			// 190 (game) and 192 (tips) the icons are left unchanged.
			if(navController.topViewController == null){
				return;
			}

			switch(navController.topViewController.view.tag)
			{
				case 190:		//ゲーム画面
				{
					
					// Mode 0 shows the cursor, 1 the page icon, and 65535 hides and stops both;
					// mode 2 and other values change nothing. On the game screen the two icons are
					// mutually exclusive, and startAnimating is called only when the icon is not
					// already running.
					if(_MODE_ANIM == 0){ //カーソル表示
						iconCursorImg.hidden = false;
						iconPageImg.hidden = true;
						{
							if(!iconCursorImg.isAnimating()){
								iconCursorImg.startAnimating();
							}
						}
					
					} else if(_MODE_ANIM == 1){ //本めくり
						iconPageImg.hidden = false;
						iconCursorImg.hidden = true;
						if(!iconPageImg.isAnimating()){
							iconPageImg.startAnimating();
						}
					
					} else if(_MODE_ANIM == 2){
					
					} else if(_MODE_ANIM == 65535){ //表示停止
						iconPageImg.hidden = true;
						iconPageImg.stopAnimating();
						iconCursorImg.hidden = true;
						iconCursorImg.stopAnimating();
					
					}
				}
				break;
			
				
				case 192:		//TIPS
				{
					// On the tips screen only the page icon is driven; the cursor is neither shown
					// nor hidden here.
					if(_MODE_ANIM == 65535){ //表示停止
						iconPageImg.hidden = true;
						iconPageImg.stopAnimating();
					}else if(_MODE_ANIM == 1){ //本めくり
						iconPageImg.hidden = false;
						if(!iconPageImg.isAnimating()){
							iconPageImg.startAnimating();
						}
					}
				}
				break;
				
				default: // 上記以外は全てスルー
					break;
			} // of switch(navController.topViewController.view.tag)
		} // of try
		catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		}
		catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	} // of dispIcon();

	public void setModeAnim(int _MODE_ANIM){
		modeAnim = _MODE_ANIM;
	}

	public void show()
	{
		// Nothing happens until application() has created navController. The method first decides
		// whether the game screen's captured background should be visible, then steps
		// kachinaViewController.nextCommandCount down, then runs the navigation controller's
		// action and show.
		if (navController != null)
		{
			boolean isBGMove = false;
			if (kachinaController != null)
			{
				// Background movement counts only when the game controller is the current top;
				// with the log pushed over it, isBGMove stays false even if the game background is
				// playing.
				BGView iv = getIns().getActiveBgView( 0 );
				
				if (iv != null)
				{
					isBGMove = iv.isPlayMove;
					
					if (navController.justTopViewController != kachinaController)
					{
						isBGMove = false;
					}
				}
			}
			// ムービー再生中 或いは 遷移中である。
			if (isBGMove || navController.isTrasiton())
			{
				// While a background plays or the stack is in transition, the captured image stays
				// visible.
				if (kachinaController != null &&
					kachinaController.captureImageView != null)
				{
					kachinaController.captureImageView.hidden = false;
				}
			}
			else
			{
				// Otherwise, when ManaGLPlayer is showing and has produced at least one frame, the
				// EAGL view is shown and the capture hidden; in every other case the capture is
				// shown.
				if (ManaGLPlayer.showPlayerFlg == true && ManaGLPlayer.frame > 0)
				{
					if (Core.instance().getEAGLView () != null)
					{
						Core.instance().getEAGLView().show(null);
					}
					
					if (kachinaController != null &&
						kachinaController.captureImageView != null) 
					{
						kachinaController.captureImageView.hidden = true;
					}
				}
				else
				{
					if (kachinaController != null &&
						kachinaController.captureImageView != null)
					{
						kachinaController.captureImageView.hidden = false;
					}
				}
			}

			// Stepped down once per show() and clamped at 0, so 1 becomes 0 and 0 stays 0.
			kachinaViewController.nextCommandCount--;
			if (kachinaViewController.nextCommandCount < 0)
			{
				kachinaViewController.nextCommandCount = 0;
			}

			navController.action();
			navController.show();
		}
	}

	public static void setFade(int time, int mode)
	{

	}

	public void initSysSE()
	{
	}
	
	/**
	 * Sound plays only when GetPlugState() is true or the ringer mode is neither 0 nor 1. IDs 1, 5
	 * and 6 all play the same file, and IDs outside 0 to 6 play nothing.
	 */
	public void playSysSE(int sndID)
	{	
		if (PDeviceInfo.GetPlugState() == true ||
			((1 != PDeviceInfo.GetRingerMode() &&
			(PDeviceInfo.GetRingerMode() != 0))))
		{
			switch (sndID)
			{
			case 0: PSound.SetSoundSE("se_system_base_01.wav"	, 0); break;
			case 1: PSound.SetSoundSE("se_system_base_02.wav"	, 0); break;
			case 2: PSound.SetSoundSE("se_system_base_03.wav"	, 0); break;
			case 3: PSound.SetSoundSE("se_system_base_04.wav"	, 0); break;
			case 4: PSound.SetSoundSE("se_system_base_05.wav"	, 0); break;
			case 5: PSound.SetSoundSE("se_system_base_02.wav"	, 0); break;
			case 6: PSound.SetSoundSE("se_system_base_02.wav"	, 0); break;
			}
		}
	}

	//共通系SEを再生する(volは使用しない)
	public void playSysSE(int sndID, float vol)
	{
		// Same gating and ID table as playSysSE(int); the two switches have to be kept in step
		// when a sound changes.
		if (PDeviceInfo.GetPlugState() == true ||
			((1 != PDeviceInfo.GetRingerMode() &&
			(PDeviceInfo.GetRingerMode() != 0))))
		{
			switch (sndID)
			{
			case 0: PSound.SetSoundSE("se_system_base_01.wav"	, 0); break;
			case 1: PSound.SetSoundSE("se_system_base_02.wav"	, 0); break;
			case 2: PSound.SetSoundSE("se_system_base_03.wav"	, 0); break;
			case 3: PSound.SetSoundSE("se_system_base_04.wav"	, 0); break;
			case 4: PSound.SetSoundSE("se_system_base_05.wav"	, 0); break;
			case 5: PSound.SetSoundSE("se_system_base_02.wav"	, 0); break;
			case 6: PSound.SetSoundSE("se_system_base_02.wav"	, 0); break;
			}
		}
	}



	public void loadPlists2Arr() {
		// The cast requires the plist's root to be an array; any other root type throws
		// ClassCastException here.
		arrThumbsList	= (NSArray)plistParser.Parser( "flowmiddlethumbnail.plist" );
	}
	

	/**
	 * Fonts set up in application(): default size 15, button size 14.
	 */
	UIFont fntDef;
	UIFont fntBtn;
	
	/**
	 * Must run after getIns(), which creates fadeView, and before the screen and icon methods,
	 * which use the navController created here.
	 */
	public void application()
	{
		fntDef = new UIFont();
		fntDef.size = 15;

		// ボタン用
		fntBtn = new UIFont();
		fntBtn.size = 14;

		loadPlists2Arr();

		navController = new UINavigationController();

		// Uncovers the screen, since the fade view was created opaque in getIns.
		fadeView.setAlpha(0.0f);
		
		navController.animeSkip();
		// The views and controllers are only dropped here, not removed from a parent or popped, so
		// a repeated call starts from empty fields while old views stay wherever they were
		// attached.
		tutorialView = null;
		msgDispView = null;
		saveIconView = null;
		autoPlayIconView = null;
		tipzapIconView = null;
		
		titleController = null;
		saveLoadController = null;
		endListController = null;
		menuController = null;
		badEndHintController = null;
		characterSelectController = null;
		tipController = null;
		zapController = null;
		logController = null;
		staffrollController = null;
		startDownLoad = null;
	}

	public void dealloc(){
	
	}
	
	/**
	 * Drops the five icon references only; the views stay in whatever parent holds them, and the
	 * next Disp*Icon call builds new ones.
	 */
	public void setIconNil()
	{
		saveIconView	 = null;
		voiceIconView	 = null;
		autoPlayIconView = null;
		tipzapIconView	 = null;
		selectionIconView = null;
	}
	public void setTipIconNil()
	{
		tipzapIconView	 = null;
	}
	
	/**
	 * アクティブなBGを返す
	 * 
	 * @param mode		0:通常表示 1:強制的にkachinaを選択する。
	 */
	public BGView getActiveBgView(int mode)
	{
		// Returns null only when no controller is on the stack. Mode 1 always returns the game
		// controller's capture. Otherwise tag 190 picks the game controller and 204 the special
		// episode controller, each only if its capture view exists; any other tag or a missing
		// view falls back to the game controller's capture, which may itself be null. Mode 1 and
		// the fallback use kachinaController, so it must exist.
		BGView ret;
		if (getIns().navController.topViewController == null)
		{
			ret = null;
		}
		else
		{
			if (mode == 1)
			{
				ret = getIns().kachinaController.captureImageView;
			}
			else
			{
				int targetTag = getIns().navController.topViewController.view.tag;
				
				ret = null; // dammy.
				
				switch (targetTag)
				{
				case 190:
					if (getIns().kachinaController != null &&
						getIns().kachinaController.captureImageView != null)
					{
						ret = getIns().kachinaController.captureImageView;
					}
					break;
	
				case 204:
					if (getIns().specialEpisodeController != null &&
						getIns().specialEpisodeController.captureImageView != null)
					{
						ret = getIns().specialEpisodeController.captureImageView;
					}
					break;
	
				}
				
				if (ret == null)
				{
					// 最後はkachinaを帰す。
					ret = getIns().kachinaController.captureImageView;
				}
			}
		}
		
		return ret;
	}

			public UIView getLineView()
			{
				// Picks the text-line base for the screen that is on top or about to be. If a
				// transition is running and a request is queued, the queued controller's tag wins:
				// with the log controller queued, topTag becomes 193 and the log's base is
				// returned while the game screen is still on top. A queued entry with null data
				// keeps the current tag.
				int topTag = navController.topViewController.view.tag;
				boolean bTrans = navController.isTrasiton();
				
				//遷移中かつ遷移先が積まれている場合は、遷移先のタグを使う
				if(bTrans==true && navController.queReq.isEmpty() == false){
					
					UINavigationController.QueueVC queueData =  navController.queReq.peek();
					UIViewController animVC = queueData.data;
					if(animVC != null){
						topTag = animVC.view.tag;
					}
				}
				
				// Tags 193, 204 and 192 use their controller when it exists; tag 190, other tags
				// and missing controllers fall back to the game screen's textLineBase.
				switch(topTag)
				{
					case 190:
						return kachinaController.textLineBase;
					case 193:
						if (logController != null)
						{
							return logController.textLineBase;
						}
						break;
					case 204:
						if (specialEpisodeController != null)
						{
							return specialEpisodeController.textLineBase;
						}
						break;

					case 192:
						if (tipController != null)
						{
							return tipController.textLineBase;
						}
						break;

				}
				return kachinaController.textLineBase;
			}
		
			/**
			 * Always the game screen's selection base, whatever screen is on top.
			 */
			public UIView getSelectView()
			{
				return getIns().kachinaController.selectionBase;
			}
	
	/**
	 * デフォルトEAGLViewを用いたフェード
	 * 
	 * @param time
	 * @param mode
	 */
	public void FadeMainGamenDefault(int time, int mode)
	{
		// Mode 0 makes sure the main game controller exists (FadeMainGamen pushes it if missing),
		// then replaces the default controller: the pop removes whatever is on top, so an existing
		// default must be the top at that point, and a fresh instance is pushed. Any other mode
		// pops the top and clears the fade view.
		if (mode == 0)
		{
			if (kachinaController == null)
			{
				FadeMainGamen(0, 0);
			}

			if (kachinaControllerDefalut != null)
			{
				navController.animeSkip();
				navController.popViewControllerAnimated( false );
				kachinaControllerDefalut = null;
			}
			{
				kachinaControllerDefalut = new kachinaViewController();

				navController.animeSkip();
				navController.pushViewController(kachinaControllerDefalut, false);
				
			}
		}
		else
		{
			kachinaControllerDefalut = null;
			
			navController.animeSkip();
			navController.popViewControllerAnimated( false );
			
			// After the pop the fade view is made transparent, leaving the screen uncovered.
			fadeView.alpha = 0;
		}
	}

	/**
	 * メインゲームを表示させる。
	 * 
	 * @param time
	 * @param mode
	 */
	public void FadeMainGamen(int time, int mode)
	{
		// Mode 0 creates, configures and pushes the game controller only the first time; later
		// mode 0 calls leave the stack as it is, and no mode pops it. modeAnim ends at 99 in every
		// case.
		if (mode == 0)
		{
			if (kachinaController == null)
			{
					kachinaController = new kachinaViewController("kachinaViewController");
					kachinaController.setHideenQuickView(true); //クイックビューは非表示
				
				
					navController.animeSkip();
					navController.pushViewController(kachinaController, false);
			}
		}
		modeAnim = 99;
	}	

	/**
	 * Mode 0 reuses or creates the tutorial view, sets its text, grows the text to full height,
	 * attaches it to the top screen and calls InitFadein(30). Mode 1 calls InitFadeout(30) and
	 * then detaches and drops the view at once, so it needs a prior mode 0.
	 */
	public void FadeTutorial(String inStr,int mode)
	{
		switch(mode)
		{
			case 0:
			{
				PUtil.PLog_d("AppDelegate_Share","FadeTutorial In ____");
				if(tutorialView == null)
				{
					PUtil.PLog_d("AppDelegate_Share","チュートリアルビュー作成");
					tutorialView = new TutorialV();
				}
				PUtil.PLog_d("AppDelegate_Share","フェードイン "+inStr);
				tutorialView.textView.setText(inStr);
				tutorialView.textView.setFullHegigh();
				// The tutorial is attached to whichever controller is on top, so the stack must
				// not be empty.
				navController.topViewController.view.addSubview(tutorialView);
				tutorialView.InitFadein(30);
			}
			break;		
			case 1:
			{
				PUtil.PLog_d("AppDelegate_Share","FadeTutorial Out ^^^^");
				
				tutorialView.InitFadeout(30);
				tutorialView.removeFromSuperview();
				tutorialView = null;
			}
			break;
		}
		
		modeAnim = 99;

	}

	//フェード等は使用していない
	public void FadeMsgDisp(String inStr, int mo, int time)
	{
		// Mode 0 always replaces the message view: a previous one is detached and deallocated
		// first, so this field holds at most one attached message view, and nothing is shown when
		// the stack is empty. Mode 1 detaches and frees it. time goes straight to dispView.
		switch(mo)
		{
			case 0:
			{
				if (navController.topViewController != null)
				{
					if(msgDispView != null)
					{
						msgDispView.removeFromSuperview();
						msgDispView.dealloc();
						msgDispView = null;
					}
					if(msgDispView == null)
					{
						msgDispView = new MsgDispV();
						msgDispView.init();
					}
					navController.topViewController.view.addSubview(msgDispView);
					msgDispView.dispView(inStr,time);
				}
			}
			break;		
			case 1:
			{
				//フェードアウト不要なのでViewを削除
				if(msgDispView != null)
				{
					msgDispView.removeFromSuperview();
					msgDispView.dealloc();
					msgDispView = null;
				}
			}
			
		}
		
		modeAnim = 99;
	}
	
	/**
	 * Push/pop pattern shared by the Fade* screen methods below: mode 0 creates the controller if
	 * it is null and pushes it, mode 1 pops the top of the stack without checking which controller
	 * it is and drops the reference. modeAnim is 10 only while the push or pop runs and ends at
	 * 99. This pop also clears the fade view's alpha.
	 */
	public void FadeDownloadGamen(int mo)	{
		switch (mo)		{
			case 0:
			{
				if(startDownLoad==null)	{	startDownLoad = new StartingDownload();}
				modeAnim = 10; 
				navController.pushViewController( startDownLoad, false );		
			}
			break;
			case 1:
			{
				modeAnim = 10; 
				navController.popViewControllerAnimated( false );
				startDownLoad = null;
				fadeView.alpha = 0;
			}
			break;
		}		
		modeAnim = 99;	
	}
	
	/**
	 * Title screen, following the FadeDownloadGamen push/pop pattern.
	 */
	public void FadeTitleGamen(int time, int mode)
	{
		switch (mode)
		{
			case 0:
			{
				if(titleController==null){
					titleController = new TitleVC();
				}
				modeAnim = 10; 
				navController.pushViewController( titleController, false );
			}
			break;
		
			case 1:
			{
				modeAnim = 10; 
				navController.popViewControllerAnimated( false );
				titleController = null;
			}
			break;
			
		}
		
		modeAnim = 99;
	}
	
	
	
	
	/**
	 * InitFadein(time) runs the controller's setup after the push, so the save/load controller is
	 * already on the stack when it initialises.
	 */
	public void FadeSaveLoadGamen(int time, int mode)
	{
		switch (mode)
		{
			case 0:
			{
				if(saveLoadController==null){
					saveLoadController = new SaveLoadVC();
				}
				modeAnim = 10; 
				navController.pushViewController(saveLoadController, false);
				saveLoadController.InitFadein(time);  //フェードインのタイミングでコントローラ内の初期化を行う。
			}
			break;
			
			case 1:
			{
				modeAnim = 10; 
				navController.popViewControllerAnimated( false );
				saveLoadController = null;
			}
			break;
		}
		
		modeAnim = 99;
	}
	
	
	/**
	 * End-list screen, following the FadeDownloadGamen push/pop pattern.
	 */
	public void FadeEndList(int mo)
	{
		switch (mo)
		{
			case 0:
			{
				if(endListController==null){
					endListController = new End_ListVC();
				}
				modeAnim = 10; 
				navController.pushViewController( endListController, false );
			}
			break;
			
			case 1:
			{
				modeAnim = 10;
				navController.popViewControllerAnimated( false );
				endListController = null;
			}
			break;
			
		}
		
		modeAnim = 99;
	}

	/**
	 * The bad-end hint controller is loaded from its nib once; FadeSpecialEpisodeHint reuses this
	 * same controller and needs it to exist.
	 */
	public void FadeBadEndHint(int mo)
	{
		switch (mo)
		{
			case 0:
			{
				if(badEndHintController == null)
				{
					badEndHintController = new olvcSelBadendHint();
					badEndHintController.initWithNibName( "olvcSelBadendHint", null );
				}
				modeAnim = 10; 
				navController.pushViewController( badEndHintController, false );				
			}
			break;
			
			case 1:
			{
				modeAnim = 10;
				PUtil.PLog_d("AppDelegate_Share","FadeBadEndHint");
				navController.popViewControllerAnimated( false );
				badEndHintController = null;
			}
			break;
			
		}
		
		modeAnim = 99;
	}
		public void swapMojiTag(int mojiTag
				 			   ,int mojibkTag)
		{
			// Exchanges the tags of two moji views in the game screen's text view; a tag of 0
			// stands for 999, the tag RegistMoji gives untagged moji. Both views are found before
			// either tag changes, so the second lookup is not affected by the first rename.
			// Example: swapMojiTag(5, 0) gives view 5 tag 999 and the view tagged 999 tag 5; a
			// missing view is logged while the other still gets its new tag.
			int mojiNum = 999;   //　タグ未指定時のタグID
			int mojibkNum = 999;
			UIView _view1;
			UIView _view2;
			
			if(mojiTag != 0){
				mojiNum = mojiTag;
			}
			if(mojibkTag != 0){
				mojibkNum = mojibkTag;
			}
			
			_view1 = kachinaController.textDispView.viewWithTag(mojiNum);
			_view2 = kachinaController.textDispView.viewWithTag(mojibkNum);
			if(_view1 != null){
				_view1.tag = mojibkNum;
			}else{ //ぬるぽ対策
				PUtil.PLog_e("ApDelegate_Share", "swapMojiTag　View1:ぬるぽ　" + mojiNum);
			}
			if(_view2 != null){
				_view2.tag = mojiNum;
			}else{ //ぬるぽ対策
				PUtil.PLog_e("ApDelegate_Share", "swapMojiTag　View2:ぬるぽ　" + mojibkNum);
			}
		}
		
		/**
		 * @param mojiView vwMojiオブジェクトを登録する
		 * @param tagID  Viewに付与するタグ番号を決めるID
		 * tagID 0：ナンバリング設定なし 1以降：番号設定
		 */
		public void RegistMoji(vwMoji mojiView
							  ,int tagID)
		{
			// Tag 0 maps to 999, so every untagged moji shares that tag. The view goes into the
			// text view of the screen on top (190, 193, 202, 204, 192 or 191); any other tag
			// leaves it unattached. The game and tips branches skip the add when the text view is
			// null, the others call addSubview directly.
			int mojiNum = 999;
			if(tagID != 0){
				mojiNum = tagID;
			}
			mojiView.tag = mojiNum;
			switch(navController.topViewController.view.tag)
			{
				case 190:
					if(kachinaController.textDispView != null){
						kachinaController.textDispView.addSubview(mojiView);
					}
					break;
				case 193:
					logController.textDispView.addSubview(mojiView);
					break;
				case 202:
					staffrollController.textDispView.addSubview(mojiView);
					break;
				case 204:
					specialEpisodeController.textDispView.addSubview(mojiView);
					break;
				case 192:
					if(tipController.textDispView != null){
						// On the tips screen, moji whose top edge is above 56 scaled units lose
						// their shadow: at scale 1.0 a moji at y 40 has none and one at y 60 keeps
						// it.
						if(mojiView.frame[1] < (56 * PDeviceInfo.get428Scale() ) ){
							mojiView.font.shadow = false;
						}
						tipController.textDispView.addSubview(mojiView);
					}
					break;
				case 191:
					badEndHintController.textDispView.addSubview(mojiView);
					break;
			}
		}
		
		/**
		 * @param mojiTag ユニークID
		 * @param disp  表示bool
		 * tagID 0：ナンバリング設定なし 1以降：番号設定
		 */
		public void DispMoji(int mojiTag, boolean disp, boolean dispAll)
		{
			// hidden is set to !disp. With dispAll every subview of the current screen's text view
			// is switched, including highlight overlays added there; otherwise only the view with
			// mojiTag is, and tag 0 is not mapped to 999 here. Only the game screen branch checks
			// the found view for null.
			UIView _view;
			switch(navController.topViewController.view.tag)
			{
				case 190:
					if(dispAll == true){ //全表示切替
						for(UIView _obj :kachinaController.textDispView.subviews)
						{	_obj.hidden = !disp;		}
					}else{
						_view = kachinaController.textDispView.viewWithTag(mojiTag);
						if(_view != null){
							_view.hidden = !disp;
						}
					}
					break;
				case 193:
					if(dispAll == true){ //全表示切替
						for(UIView _obj : logController.textDispView.subviews)
						{		_obj.hidden = !disp;		}
					}else{
						_view = logController.textDispView.viewWithTag(mojiTag);
						_view.hidden = !disp;
					}
					break;
				case 202:
					if(dispAll == true){ //全表示切替
						for(UIView _obj: staffrollController.textDispView.subviews)
						{		_obj.hidden = !disp;		}
					}else{
						_view = staffrollController.textDispView.viewWithTag(mojiTag);
						_view.hidden = !disp;
					}
					
					break;
				case 204:
					if(dispAll == true){//全表示切替
						for(UIView _obj: specialEpisodeController.textDispView.subviews)
						{		_obj.hidden = !disp;		}
					}else{
						_view = specialEpisodeController.textDispView.viewWithTag(mojiTag);
						_view.hidden = !disp;
					}

					break;
				case 192:
					if(dispAll == true){ //全表示切替
						for(UIView _obj: tipController.textDispView.subviews)
						{		_obj.hidden = !disp;		}
					}else{
						_view = tipController.textDispView.viewWithTag(mojiTag);
						_view.hidden = !disp;
					}
					break;
				case 191:
					if(dispAll == true){ //全表示切替
						for(UIView _obj: badEndHintController.textDispView.subviews){
							_obj.hidden = !disp;
						}
					}else{
						_view = badEndHintController.textDispView.viewWithTag(mojiTag);
						_view.hidden = !disp;
					}
					break;
			}
		}

		/**
		 * @param mojiTag  消去するモジのタグ
		 * @param clearAll 全て消去するか
		 */
		public void clearMoji(int mojiTag, boolean clearAll)
		{
			// Returns early when the stack is empty. With clearAll, the screen's text view is
			// emptied; otherwise the single view with mojiTag is detached, and the game and
			// bad-end hint screens also deallocate it. The game and special episode cases hide the
			// cursor and page icons with dispIcon(65535) on clearAll, the log case on every call.
			UIView _view;
			
			if(navController.topViewController == null){
				return;
			}
			
			switch(navController.topViewController.view.tag)
			{
				case 190:
				{
					if (clearAll)
					{
						dispIcon(65535);
						if(	kachinaController.textDispView != null && kachinaController.textDispView.subviews != null){
							// Each pass deallocates index 0 and removes it from the subviews list
							// without removeFromSuperview; the list shrinks by one per pass, so
							// the loop runs once per subview.
							while(kachinaController.textDispView.subviews.size() != 0 )
							{
								UIView sv = kachinaController.textDispView.subviews.get( 0 );
				        		sv.dealloc();
				        		kachinaController.textDispView.subviews.remove(0);
							}
						}
					}
					else
					{
						_view = kachinaController.textDispView.viewWithTag(mojiTag);
						_view.removeFromSuperview();
						_view.dealloc();
					}
				}
				break;
				case 193:
					dispIcon(65535);
					if(logController != null && logController.textDispView != null)
					{ 
						if(clearAll == true){ 
							while(logController.textDispView.subviews.size() != 0 )
								{
								UIView sv = logController.textDispView.subviews.get( 0 );
				        		sv.dealloc();
				        		logController.textDispView.subviews.remove(0);
								}
						}else{
							_view = logController.textDispView.viewWithTag(mojiTag);
							_view.removeFromSuperview();
						}
					}
					break;
				case 202:
					if(staffrollController != null && staffrollController.textDispView != null)
					{ 
						if(clearAll == true){ 
							while(staffrollController.textDispView.subviews.size() != 0 )
								{
								UIView sv = staffrollController.textDispView.subviews.get( 0 );
				        		sv.dealloc();
				        		staffrollController.textDispView.subviews.remove(0);
								}
						}else{
							_view = staffrollController.textDispView.viewWithTag(mojiTag);
							_view.removeFromSuperview();
						}
					}
					break;
				case 204:
				{
					// A missing controller or text view leaves the screen unchanged.
					if (specialEpisodeController == null || specialEpisodeController.textDispView == null)
					{ 
					}
					else
					{
						if (clearAll == true)
						{
							dispIcon(65535);
							while(specialEpisodeController.textDispView.subviews.size() != 0 )
							{
								UIView sv = specialEpisodeController.textDispView.subviews.get( 0 );
				        		sv.dealloc();
				        		specialEpisodeController.textDispView.subviews.remove(0);
							}
						}
						else
						{
							_view = specialEpisodeController.textDispView.viewWithTag(mojiTag);
							_view.removeFromSuperview();
						}
					}
					
				}
				break;
				case 192:
				{
					if (tipController == null || tipController.textDispView == null)
					{
					}
					else
					{
						if (clearAll == true)
						{
							while(tipController.textDispView.subviews.size() != 0 )
							{
								UIView sv = tipController.textDispView.subviews.get( 0 );
				        		sv.dealloc();
				        		tipController.textDispView.subviews.remove(0);
							}
						}
						else
						{
							_view = tipController.textDispView.viewWithTag(mojiTag);
							_view.removeFromSuperview();
						}
					}
				}
				break;
				case 191:
				{
					if (badEndHintController == null)
					{
					}
					else
					{ 
						if (clearAll == true)
						{
							if (badEndHintController.textDispView != null && badEndHintController.textDispView.subviews != null)
							{
								while(badEndHintController.textDispView.subviews.size() != 0 )
								{
									UIView sv = badEndHintController.textDispView.subviews.get( 0 );
					        		sv.dealloc();
					        		badEndHintController.textDispView.subviews.remove(0);
								}
							}
						}
						else
						{
							_view = badEndHintController.textDispView.viewWithTag(mojiTag);
							_view.removeFromSuperview();
							_view.dealloc();
						}
					}
				}
				break;
			}
			
		}

		//テキストのアルファを指定
		public void SelectionDispChangeAlphaOnly(int mojiTag
								   ,float colA)
		{
			// Tag 0 again means 999. The view is found on the current screen; on the bad-end hint
			// screen a miss falls back to the game screen. Alpha is set only if the found view's
			// simple class name equals vwMoji's, so a subclass with another name is skipped.
			int mojiNum = 999;   //　タグ未指定時のタグID
			if(mojiTag != 0){
				mojiNum = mojiTag;
			}
			
			UIView _obj = null;
			switch(navController.topViewController.view.tag)
			{
				case 190:
					_obj = kachinaController.textDispView.viewWithTag(mojiNum);
					break;
				case 193:
					if(logController.textDispView != null){
						_obj = logController.textDispView.viewWithTag(mojiNum);
					}
					break;
				case 202:
					if(staffrollController.textDispView != null){						
						_obj = staffrollController.textDispView.viewWithTag(mojiNum);
					}
					break;
				
				case 204:
					if(specialEpisodeController.textDispView != null){						
						_obj = specialEpisodeController.textDispView.viewWithTag(mojiNum);
					}
					break;
				
					case 192:
						if(tipController.textDispView != null){
							_obj = tipController.textDispView.viewWithTag(mojiNum);
						}
					break;
				
					case 191:
						if(badEndHintController.textDispView != null){
							_obj = badEndHintController.textDispView.viewWithTag(mojiNum);
							if(_obj == null){  
								//見つからない場合はゲーム画面側を探す
								_obj = kachinaController.textDispView.viewWithTag(mojiNum);
							}
						}
					break;
			}
			
			if(_obj != null)
			{
				if(vwMoji.class.getSimpleName().equals(_obj.getClass().getSimpleName()) == true)
			    {
					vwMoji _moji = (vwMoji)_obj;
					_moji.setAlpha(colA);
			    }
			}
		}
		
		//テキストの色を指定
		public void SelectionDispChange(int mojiTag
									   ,float colR
									   ,float colG
									   ,float colB
									   ,float colA)
		{
			// Same lookup as SelectionDispChangeAlphaOnly but without null checks on the text
			// views and without the bad-end fallback; a missing or non-vwMoji view is logged
			// instead of recoloured.
			int mojiNum = 999;   //　タグ未指定時のタグID
			if(mojiTag != 0){
				mojiNum = mojiTag;
			}
			
			UIView _obj = null;
			switch(navController.topViewController.view.tag)
			{
				case 190:
					_obj = kachinaController.textDispView.viewWithTag(mojiNum);
					break;
				case 193:
					_obj = logController.textDispView.viewWithTag(mojiNum);
					break;
				case 202:
					_obj = staffrollController.textDispView.viewWithTag(mojiNum);
					break;
				case 204:
					_obj = specialEpisodeController.textDispView.viewWithTag(mojiNum);
					break;
					case 192:
						_obj = tipController.textDispView.viewWithTag(mojiNum);
						break;
					case 191:
						_obj = badEndHintController.textDispView.viewWithTag(mojiNum);
						break;
			}
			
			if(_obj != null)
			{
				if(vwMoji.class.getSimpleName().equals(_obj.getClass().getSimpleName()) == true)
			    {
					vwMoji _moji = (vwMoji)_obj;
					_moji.setMojiColorWithAlpha(colR, colG, colB, colA);
			    }else{
			    	PUtil.PLog_e("AppDeleget", "MOJI syutoku error");
			    }
			}else{
				PUtil.PLog_e("AppDeleget", "MOJI syutoku error");
			}
		}
		
		//・インフォの文字をスクロールさせる
		public void moveSubViews(float val)
		{
			//removeしてしまうとポインターが壊れてforeachから抜けてしまう
			for(UIView _view :kachinaController.vwStaff.subviews)
			{
				// Each staff subview moves vertically by val; the first one whose frame ends above
				// the top edge (y + height < 0) is removed and the loop stops, so at most one view
				// goes per call and the views after it are not moved in that call.
				_view.center[1] += val;
				if((_view.frame[1]+_view.frame[3]) < 0)
				{
					_view.removeFromSuperview();
					break; //foreachからぬける
				}
			}
		}
		

		public void addStringObj(vwMoji _moji)
		{
			// Staff-roll text goes into the game controller's vwStaff, the same view moveSubViews
			// scrolls.
			kachinaController.vwStaff.addSubview(_moji);
		}
		
		public void StaffrollUIEnable(boolean bEnable)
		{
			kachinaController.vwStaff.setUserInteractionEnabled(bEnable);
		}
		

		public void DispImage(String	filename
				    ,float		posY0		//!<開始Ｙ座標
				    ,float		x,	float y
				    ,float		dispW,	float dispH
				    ,float		uu,	float vv
				    ,float		uw,	float uh)
		{
			float t,l;
			float temp_w,temp_h;
			// Positions use a base unit of 2 × get428Scale(), and the image is shown at 90% of the
			// requested size.
			float androidScale = PDeviceInfo.get428Scale() * 2.0f;
			
			temp_w = dispW * 0.9f;
			temp_h = dispH * 0.9f;
			
			//左右の位置を決定
			l = (314 * androidScale - x) * 2.0f * 0.45f;
			// l is the horizontal offset from 314 base units and t is 90% of y; l only feeds the
			// setCenter call below.
			t = 2.0f * y * 0.45f;
			
			UIImageView imgView = new UIImageView();
			imgView.setFrame(0.0f, 0.0f, temp_w, temp_h);
			PUtil.PLog_d("AppDelete_Share","posX:" + l  + "  posY:" + t);
			imgView.setCenter(240.0f - l, posY0 + t + temp_h/2);
			int setWidth = (int)(480 * androidScale);
			// The origin is then written directly: x centres the image in a 480-unit width and y
			// is posY0 plus t. With get428Scale() 1.0 the unit is 2 and setWidth 960, so dispW 200
			// gives width 180 and x 390; y 100 with posY0 50 gives t 90 and top 140.
			imgView.frame[0] = (setWidth/2) - (temp_w/2);
			imgView.frame[1] = t + posY0;
			PUtil.PLog_d("AppDelegate_Share", "DispImage : imgView.frame[0]==" + (int)imgView.frame[0] + " : imgView.frame[1]==" + (int)imgView.frame[1]);
			PUtil.PLog_d("AppDelegate_Share", "DispImage : dispW==" + temp_w + " : dispH==" + temp_h);

			// uu, vv, uw and uh pick the source region in filename.png, truncated to int.
			UIImage img = new UIImage(filename + ".png",  (int)uu,(int)vv,(int)uw,(int)uh);
			if( img == null ){
				PUtil.PLog_d("AppDelegate_Share", "img == null");
			}
			PUtil.PLog_d("AppDelegate_Share", "glTexId == " + img.glTexId);
			imgView.setUIImage(img);
			// Tag 6789 lets DispLogoWithFade find and hide this image when its fade ends.
			imgView.tag = 6789;
			imgView.setContentMode(0);
			kachinaController.vwStaff.addSubview(imgView);					
		}
		
		public void postNotifyAllFadeOutFinish() {
			PUtil.PLog_d("AppDelete_Share", "postNotifyAllFadeOutFinish");
			
			// Posts notifyAllFadeOutFinish with no object; mojiFadeOutAll and staffrollFadeAnim
			// call this when their fade completes.
			NSNotificationCenter.defaultCenter().postNotificationName( "notifyAllFadeOutFinish" , null );
		}
		
		/**
		 * Only logs; the logo-fade notification is posted by DispLogoWithFade's last step.
		 */
		public void postNotifyDispLogoFadeFinish() {
			PUtil.PLog_d("AppDelete_Share", "postNotifyDispLogoFadeFinish");
		}
		
		public void DispLogoWithFade(String	filename
				   				    ,float		posY0		//!<開始Ｙ座標
				   				    ,float		x,	float y
				   				    ,float		dispW,	float dispH
				   				    ,float		uu,	float vv
				   				    ,float		uw,	float uh
				   				    ,int frame)
		{
			// Draws the logo with DispImage, then lays an opaque black overlay tagged 0x123456
			// over the whole staff view. The first animation sets the overlay's alpha to 1 −
			// progress, revealing the logo; its finish registers a second animation that raises
			// the overlay again with progress, then hides the logo, makes the staff view
			// transparent and posts notifyDispLogoFadeFinish.
			DispImage(filename,	 posY0,	x, y, dispW, dispH, uu, vv, uw, uh);
			
			UIView view2 = new UIView();
			view2.setFrame(kachinaController.vwStaff.frame);
			view2.frame[0] = 0;
			view2.frame[1] = 0;
			view2.setBgColor(0,0,0);
			view2.setAlpha(1.0f);
			view2.tag = 0x123456;
			kachinaController.vwStaff.setBgColor(0,0,0);
			kachinaController.vwStaff.addSubview(view2);
			kachinaController.vwStaff.setAlpha(1.0f);
			
			PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
				boolean init = false;
				UIView fv = null;
				
				@Override
				public void update(float aniDiv, float aniVal, float progress) {
					if( init == false ) {
						init = true;
						// The overlay is looked up on the first update and kept in fv; the second
						// animation reuses this fv, so it depends on the first having updated at
						// least once.
						fv = kachinaController.vwStaff.viewWithTag( 0x123456 );
					}
					fv.alpha = 1.0f-progress;
				}

				@Override
				public void finish() {
					kachinaController.vwStaff.setAlpha(1.0f);
					
					PTimerAnimation.AnimationProc animeproc2 = new PTimerAnimation.AnimationProc() {
						@Override
						public void update(float aniDiv, float aniVal, float progress) {
							fv.alpha = progress;
						}
						
						@Override
						public void finish() {
							fv.alpha = 1.0f;
							UIImageView imgLogo = (UIImageView)kachinaController.vwStaff.viewWithTag(6789);
							if(imgLogo != null){
								imgLogo.hidden = true;
							}
							kachinaController.vwStaff.setAlpha(0.0f);
							NSNotificationCenter.defaultCenter().postNotificationName( "notifyDispLogoFadeFinish" , null );
						}
					};
					PTimerAnimation.RegAnimation(0.0f, 1.0f, 2.0f, 1.0f, kachinaController.view, animeproc2, "DispLogoWithFadeOut");
				}
			};
			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.0f, 1.0f, kachinaController.view, animeproc, "DispLogoWithFadeIn");
		}
		
		public void mojiFadeOutAll( int frame ) {
			PUtil.PLog_d("AppDelete_Share", "theApp public voidmojiFadeOutAll:(int)frame:" + frame);
			// Sets up both fade paths: the counters for staffrollFadeAnim and a timed animation
			// here. The existing overlay is reused if present, reset to the staff view's size at
			// 0,0 and black; the animation sets its alpha to progress, darkening the staff view,
			// and on finish releases it, removes the staff view and posts notifyAllFadeOutFinish.
			// frame/60.0f is passed, so 120 frames gives 2.0.
			kachinaController.vwStaff.setAlpha(0.0f);
			
			staffrollFrameEnd = (float)frame;
			staffrollFrameCount = 0;
			UIView view = (UIView)kachinaController.vwStaff.viewWithTag( 0x123456 );
			if( view == null ){
				view = new UIView();
			}
			view.setFrame(kachinaController.vwStaff.frame);
			view.frame[0] = 0;
			view.frame[1] = 0;
			view.setBgColor(0,0,0);
			view.setAlpha(1.0f);
			view.tag = 0x123456;
			kachinaController.vwStaff.setBgColor(0,0,0);
			kachinaController.vwStaff.addSubview(view);
			kachinaController.vwStaff.setAlpha(1.0f);
			
			PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
				boolean init = false;
				UIView fv = null;
				
				@Override
				public void update(float aniDiv, float aniVal, float progress) {
					if( init == false ) {
						init = true;
						fv = kachinaController.vwStaff.viewWithTag( 0x123456 );
					}
					fv.alpha = progress;
				}
				
				@Override
				public void finish() {
					fv.release();
					kachinaController.vwStaff.removeFromSuperview();
					postNotifyAllFadeOutFinish();
				}
			};
			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.0f, frame/60.0f, kachinaController.view, animeproc, "DispLogoWithFadeIn");
		}
			
		/**
		 * Frame counters for staffrollFadeAnim, set by mojiFadeOutAll.
		 */
		float staffrollFrameCount = 0.0f;
		float staffrollFrameEnd = 0.0f;
		public void staffrollFadeAnim()
		{
			try{
			PUtil.PLog_d("Appdelegate_Share", "staffrollFadeAnim");
			PUtil.PLog_d("Appdelegate_Share", "staffrollFrameCount == " + staffrollFrameCount);
			PUtil.PLog_d("Appdelegate_Share", "staffrollFrameEnd == " + staffrollFrameEnd);
			
			// Each call advances the overlay by one frame with alpha count / end; once count
			// exceeds end the overlay is released, the staff view removed, this task unregistered
			// by name and notifyAllFadeOutFinish posted. With end 60, counts 0 to 60 set alpha 0
			// to 1.0 and the call at count 61 finishes. A missing overlay is recreated black with
			// the shared tag.
			UIView view = (UIView)kachinaController.vwStaff.viewWithTag( 0x123456 );
			if( view == null ){
				PUtil.PLog_d("Appdelegate_Share", "view == null");
				view = new UIView();
				view.setBgColor(0,0,0);
				view.tag = 0x123456;
				kachinaController.vwStaff.addSubview(view);
			}
			
			float alpha = ( staffrollFrameCount ) / (staffrollFrameEnd);
			PUtil.PLog_d("Appdelegate_Share", "alpha == " + alpha);
			if( staffrollFrameCount > staffrollFrameEnd ){
				view.release();
				kachinaController.vwStaff.removeFromSuperview();
				kachinaController.vwStaff.removeTask( this, "staffrollFadeAnim" );
				postNotifyAllFadeOutFinish();
			}else{
				view.setAlpha( alpha );
			}
			staffrollFrameCount++;
			} catch( NullPointerException e ){
				PUtil.errerStatckDisp( e );
			} catch( Exception e ){
				PUtil.errerStatckDisp( e );
			}
			
		}
		
		
		public void FadeMenuGamen(int time, int mode, int selid,int hiddenFlag,int lastExitSep)
		{
			switch (mode)
			{
				case 0:
				{
					// setParam runs only when the menu controller is created, so a reused
					// controller keeps the values from its first call.
					if(menuController==null){
						menuController = new MenuMainVC();
						menuController.setParam(selid,hiddenFlag,lastExitSep);
					}
					modeAnim = 10; 
					navController.pushViewController( menuController, false );
				}
				break;
				
				case 1:
				{
					modeAnim = 10; 
					navController.popViewControllerAnimated( false );
					menuController = null;
				}
				break;
				
			}
			
			modeAnim = 99;
		}

		/**
		 * キャラクタ選択画面をFadeInするために、キャラクタテクスチャの準備を待ちます。
		 */
		public void FadeInLoadWaitCharacterSelect() {
			// Runs as a renderer pre-process registered by FadeCharacterSelect mode 0; each call
			// does nothing until CharacterSelectTaskVC.loaded is true, then pushes the controller
			// and unregisters itself by name, so the push happens once.
			if (CharacterSelectTaskVC.loaded) {
				// ロードが済んだので画面を表示します。
				modeAnim = 10;
				navController.pushViewController( characterSelectController, false );
				
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(this, "FadeInLoadWaitCharacterSelect");
			modeAnim = 99;
			}
		}
		/**
		 * Mode 0 does not push directly: it creates the controller and registers
		 * FadeInLoadWaitCharacterSelect, which pushes once loading is done; if a controller
		 * already exists it only logs. Mode 1 pops, 2 and 3 forward to the controller, 4 makes its
		 * view transparent. The closing modeAnim = 99 runs before the deferred push, which sets 10
		 * and 99 again itself.
		 */
		public void FadeCharacterSelect(int mode)
		{
			switch (mode)
			{
				case 0:
				{
					PUtil.PLog_d("AppDelegete" ,"FadeCharacterSelect Anim FadeIn ___");
					if(characterSelectController == null)
					{
						characterSelectController = new CharacterSelectTaskVC();
						modeAnim = 10;
						PParaboLib.GetPGlView().getRenderer().setPreProcList(this, "FadeInLoadWaitCharacterSelect");
					}
					else
					{
						PUtil.PLog_d("AppDelegete" , "charaVC ERROR");
					}
				}
				break;
				case 1:
				{
					PUtil.PLog_d("AppDelegete" ,"FadeCharacterSelect Anim FadeOut ^^^");
					modeAnim = 10; 
					navController.popViewControllerAnimated( false );
					characterSelectController = null;
				}
				break;
				case 2:
				{
					if(characterSelectController != null){
						characterSelectController.AnimScenarioChange();
					}
				}
				break;
				case 3:
				{
					if(characterSelectController != null){
						characterSelectController.actHiddenChrSel(null);
					}
				}
				break;
				case 4:
				{
					if(characterSelectController != null){
						characterSelectController.view.setAlpha( 0.0f );
					}
				}
				break;
			}
			modeAnim = 99;
		}
		
		
		/**
		 * The push uses modeAnim 110 instead of 10. Mode 1 shows the game screen's quick view
		 * again and sets TipTask.fadeMode to 2 before popping.
		 */
		public void FadeTipGamen(int mode)
		{
			PUtil.PLog_d("AppDelegate_Share", "FadeTipGamen mo = " + mode);
			switch (mode)
			{
				case 0:
				{
					if(tipController==null){
						tipController = new TipTaskVC();
					}
					modeAnim = 110; 
					navController.pushViewController( tipController, false );
				}
				break;
				case 1:
				{
					if(getIns().kachinaController != null)
					{						
						getIns().kachinaController.setHideenQuickView(false);
					}
					modeAnim = 10;
					TipTask.fadeMode = 2;
					navController.popViewControllerAnimated( false );
					tipController = null;
				}
				break;
			}
			modeAnim = 99;
		}
		
		/**
		 * Zap screen, following the FadeDownloadGamen push/pop pattern.
		 */
		public void FadeZapGamen(int mode)
		{
			switch (mode)
			{
				case 0:
				{
					if(zapController==null){
						zapController = new ZapTaskVC();
					}
					modeAnim = 10; 
					navController.pushViewController( zapController, false );
				}
				break;
				case 1:
				{
					modeAnim = 10; 
					navController.popViewControllerAnimated( false );
					zapController = null;
				}
				break;
			}
			
			modeAnim = 99;
		}
		
		/**
		 * The log is pushed only when no log controller exists; a second mode 0 just logs. The
		 * scroll view is built from flag before the push, allFadeIn runs after it, and skipType
		 * becomes 1 on entry and 2 on exit. Mode 1 calls allFadeOut after the pop and then drops
		 * the controller, so it needs a prior mode 0.
		 */
		public void FadeLogGamen(int mo,int flag)
		{
			switch (mo)
			{
				case 0:
				{
					if(logController==null){
						logController = new LogVC();
						logController.makeScrollView(flag);
						modeAnim = 10; 
						navController.pushViewController( logController, false );
						logController.allFadeIn();
						navController.skipType = 1;
					}else{
						PUtil.PLog_d("AppDelegate", "logController error");
					}
				}
				break;
				case 1:
				{
					modeAnim = 10; 
					navController.popViewControllerAnimated( false );
					navController.skipType = 2;
					logController.allFadeOut();


					logController = null;
				}
				break;
			}
			
			modeAnim = 99;
		}
		
		/**
		 * JudgeBtnDisp and setParam run only when the help list is created, so a reused controller
		 * keeps its first button data and parameters.
		 */
		public void FadeHelpList(int mo, int[] data,int selId, int hiddenFlag, int lastExitSep)
		{
			switch (mo)
			{
				case 0:
				{
					if(helpListController==null){
						helpListController = new Help_ListVC();
						helpListController.JudgeBtnDisp(data);
						helpListController.setParam(selId, hiddenFlag, lastExitSep);
					}
					modeAnim = 10; 
					navController.pushViewController(helpListController, false);
				}
				break;
				
				case 1:
				{
					modeAnim = 10;
					navController.popViewControllerAnimated(false);
					helpListController = null;
				}
				break;
			}
			
			modeAnim = 99;
		}
		
		public void FadeFlowChart(int mo)
		{
		}
		
		/**
		 * Staff roll screen, following the FadeDownloadGamen push/pop pattern.
		 */
		public void FadeStaffrollGamen(int mode)
		{
			switch(mode)
			{
				case 0:
				{
					PUtil.PLog_d("AppDelegete" ,"FadeStaffrollGamen Anim FadeIn ___");
					if(staffrollController == null)
					{
						staffrollController = new StaffrollVC();
					}
					modeAnim = 10;
					navController.pushViewController(staffrollController, false);
				}
				break;
				case 1:
				{
					PUtil.PLog_d("AppDelegete" ,"FadeStaffrollGamen Anim FadeOut ^^^");
					modeAnim = 10;
					navController.popViewControllerAnimated( false );
					staffrollController = null;
				}
				break;
			}
			modeAnim = 99;
		}
		
		/**
		 * Additional contents screen, following the FadeDownloadGamen push/pop pattern.
		 */
		public void FadeAdditionContents(int mode)
		{
			switch(mode)
			{
			case 0:
			{
				PUtil.PLog_d("AppDelegete" ,"FadeAdditionContents Anim FadeIn ___");
				if(additionController == null)
				{
					additionController = new Addition_ContentsVC();
				}
				modeAnim = 10;
				navController.pushViewController( additionController, false );
			}
			break;
			case 1:
			{
				PUtil.PLog_d("AppDelegete" ,"FadeAdditionContents Anim FadeOut ^^^");
				modeAnim = 10;
				navController.popViewControllerAnimated( false );
				additionController = null;
			}
			break;
			}
			modeAnim = 99;
		}
		
		/**
		 * Unlike FadeTitleGamen, mode 0 pushes only when it creates the quiz, so a repeat call
		 * with a live controller does nothing. Mode 1 removes the quiz's observer before popping
		 * and needs a prior mode 0.
		 */
		public void FadeQuiz(int mode)
		{
			switch(mode)
			{
			case 0:
			{
				PUtil.PLog_d("AppDelegete" ,"FadeQuiz Anim FadeIn ___");
				if(quizController == null)
				{
					quizController = new QuizVC();
					modeAnim = 10;
					navController.pushViewController( quizController, false );
				}
			}
			break;
			case 1:
			{
				PUtil.PLog_d("AppDelegete" ,"FadeQuiz Anim FadeOut ^^^");
				quizController.removeObserver();
				modeAnim = 10;
				navController.popViewControllerAnimated( false );
				quizController = null;
			}
			break;
			}
			modeAnim = 99;
		}
		
		/**
		 * DispAutoPlayIcon(2, 0) runs on creation and again after the pop, releasing the auto-play
		 * icon so the next mode 0 rebuilds it on the screen then on top; while this field is set,
		 * DispAutoPlayIcon sends its actAM calls to the special episode controller.
		 */
		public void FadeSpecialEpisode(int mode)
		{
			PUtil.PLog_d("","-------------------------スペシャルエピソードよばれましたよ -------------------------");
			switch(mode)
			{
				case 0:
				{
					PUtil.PLog_d("AppDelegete" ,"FadeSpecialEpisode Anim FadeIn ___");
					if(specialEpisodeController == null){
						specialEpisodeController = new SpecialEpisodeVC();
						DispAutoPlayIcon(2,0);	
					}
					modeAnim = 10;
					navController.pushViewController( specialEpisodeController, false );

				}
					break;
				case 1:
				{
					PUtil.PLog_d("AppDelegete" ,"FadeSpecialEpisode Anim FadeOut ^^^");
					modeAnim = 10;
					navController.popViewControllerAnimated( false );
					specialEpisodeController = null;
					DispAutoPlayIcon(2,0);
				}
				break;
			}
			modeAnim = 99;
		}
		public void FadeSpecialEpisodeHint(String pData)
		{

			// A missing controller is logged, and the method returns without showing the hint.
			if(badEndHintController == null){
				PUtil.PLog_d("AppDelegate" ,"hintVC is not exist__ error");
				return;
			}
			//タイトルとヒントを表示
			badEndHintController.lblTitle.setText("ヒント");
			// Reuses the bad-end hint controller's title and hint views for the special episode
			// hint, raises both above the other subviews and adds a back gesture.
			badEndHintController.tvHint.setText(pData);
			
			badEndHintController.lblTitle.hidden = false;
			badEndHintController.lblTitle.alpha = 1.0f;
			badEndHintController.tvHint.hidden = false;
			badEndHintController.tvHint.alpha = 1.0f;
			
			//前面に表示する
			badEndHintController.view.bringSubviewToFront( badEndHintController.lblTitle );
			badEndHintController.view.bringSubviewToFront( badEndHintController.tvHint );

			badEndHintController.addGestureBackBtn();
		}
		
		/**
		 * modeAnim is 70 while pushing and 71 while popping, then 99.
		 */
		public void FadeMenuInfo(int mode)
		{
			switch(mode)
			{
			case 0:
			{
				PUtil.PLog_d("AppDelegate" ,"FadeMenuInfo Anim FadeIn ___");
				if(menuInfoController == null)
				{
					menuInfoController = new MenuInfoVC();
				}
				modeAnim = 70;
				navController.pushViewController( menuInfoController, false );
			}
			break;
			case 1:
			{
				PUtil.PLog_d("AppDelegate" ,"FadeMenuInfo Anim FadeOut ^^^");
				modeAnim = 71;
				navController.popViewControllerAnimated( false );
				menuInfoController = null;
			}
			break;
			}
			modeAnim = 99;
		}
		
		/**
		 * Voice On/Offに応じたアイコン表示をする。
		 * @param mode	アイコン設置 or 解除
		 * @param onoff
		 */
		public void DispVoiceIcon(int mode, int onoff)
		{
			PUtil.PLog_d("AppDelegate_Share", "DispVoiceIcon :　ボイス画像セット");
	    	switch (mode)
			{
    			case 0:  // 表示
    			{
    				PUtil.PLog_d("AppDelegate_Share", "DispVoiceIcon :　表示");
    				if (voiceIconView == null)
    				{
    					PUtil.PLog_d("AppDelegate_Share", "DispVoiceIcon :　NULLです。");
						float scale = 1.0f/1.0f;
    					voiceIconView = new UIImageView();
						// The first show picks the image row from onoff: 0 selects the region at y
						// 116, any other value the one at y 102.
						if(onoff == 0)
							voiceIconView.setImage("auto_voice_mat_gib.bin", 0, 116, 72, 12);
						else
							voiceIconView.setImage("auto_voice_mat_gib.bin", 0, 102, 72, 12);
						// The frame is laid out in 480×320 base units (centred, 100×14 at the
						// bottom), then each value is multiplied by 2 × get428Scale(); at scale
						// 1.0 that is x 380, y 612, width 200, height 28, attached to the game
						// screen's view.
						voiceIconView.setFrame((int)(240 - (100*scale)/2), (int)(320-(14*scale)), (int)(100*scale), (int)(14*scale));
						float hosei = 2.0f;
						float hosei2 = PDeviceInfo.get428Scale()*hosei;
						voiceIconView.frame[0] *= hosei2;
						voiceIconView.frame[1] *= hosei2;
						voiceIconView.frame[2] *= hosei2;
						voiceIconView.frame[3] *= hosei2;
						kachinaController.view.addSubview(voiceIconView);
    				} else {
    					// Later shows only unhide the icon and change its image when onoff agrees
    					// with ScriptData's voice flag (0 with voice off, non-zero with voice on);
    					// otherwise the previous image stays.
    					voiceIconView.hidden = false;
    					
    					ScriptData _pScriptData = ScriptData.instance();
    					if (onoff == 0)
						{
							if (_pScriptData.m_bVoiceEnabled == false)
							{
								voiceIconView.setImage("auto_voice_mat_gib.bin", 0, 116, 72, 12);
							}
						}
						else
						{
							if (_pScriptData.m_bVoiceEnabled == true)
							{
								voiceIconView.setImage("auto_voice_mat_gib.bin", 0, 102, 72, 12);
							}
						}
    					
    				}
    		    	break;
    			}
    			
    			case 1:  // 消す
    			{
    				PUtil.PLog_d("AppDelegate_Share", "DispVoiceIcon :　消す");
    				// Mode 1 only hides the icon; it stays attached and is reused by the next mode
    				// 0.
    				if (voiceIconView != null)
    				{
    					voiceIconView.hidden = true;
    				}
    		    	break;
    			}	
			}
	    	
	    	return;
		}
		
		/**
		 * セーブ時に画像を設置解除する
		 * @param mode	0:表示設置 1:解除
		 */
		public void DispSaveIcon(int mode)
		{
	    	switch (mode)
			{
				case 0:  // 表示
				{
    				if (saveIconView == null)
    				{
    					PUtil.PLog_d("AppDelegate", "(セーブ表示）null");
						float scale = 1.0f;

	    				UIImageView _vw = new UIImageView();
    					// Built once and attached to the game screen's view. With s =
    					// get428Scale() the frame is x 0, y 512s (544s less 32s), width 128s,
    					// height 32s, so 0, 512, 128, 32 at s 1.0. Later shows unhide it, every
    					// show resets alpha to 1, and mode 1 only hides it.
    					_vw.setFrame( 0.0f, (int)((272*PDeviceInfo.get428Scale())*2 - (16*PDeviceInfo.get428Scale())*2*scale), (int)(64*scale)*PDeviceInfo.get428Scale()*2, (int)(16*scale)*PDeviceInfo.get428Scale()*2 );
    					saveIconView = _vw;
    					
						matAuto _matAuto = new matAuto();
						_matAuto.init();
						{
							UIImage uiImg = _matAuto.imgPartSave( 1 );
    						_vw.setUIImage( uiImg );
						}
    					
						kachinaController.view.addSubview(_vw);
    				}else{
    					saveIconView.hidden = false;
    				}
                	
    				saveIconView.setAlpha(1.0f);
	    			break;
				}

                case 1:  // 消す
	                {
                    	if (saveIconView != null)
	    				{
	    					PUtil.PLog_d("AppDelegate", "(セーブ表示削除)");
	    					saveIconView.hidden = true;
	    				}
		    			break;
	                }
            }
		}
		
		/**
		 * オートプレイアイコン表示をする。
		 * @param mode	0:表示 1:消す 2:開放
		 * @param time	速度(0:通常 1:2倍速 2:3倍速 3:早送り)
		 */
		public void DispAutoPlayIcon(int mode, int time)
		{

	    	switch (mode)
			{
    			case 0:  // 表示
    			{
    				// An existing icon that still reports valid data is only unhidden; otherwise a
    				// new container is built with a fresh matAuto.
    				if ((this.autoPlayIconView != null) && (this.autoPlayIconView.isVaildData() == true))
    				{
    					this.autoPlayIconView.hidden = false;
    				}
    				else
    				{
						float scale = 1.0f;
						
						matAuto _matAuto = new matAuto();
						_matAuto.init();
						
						// cleanup.
						{
							this.autoPlayIconView = null;
						}
						
						this.autoPlayIconView =  new UIView();
						// With s = get428Scale() the container sits at y 608s (640s less 32s),
						// 256s wide and 32s high; the three speed marks sit at x 202s, 218s and
						// 234s, each 12s wide, so 202, 218, 234 at s 1.0.
						this.autoPlayIconView.setFrame( 0.0f, (int)((320*PDeviceInfo.get428Scale())*2 - 16*PDeviceInfo.get428Scale()*2*scale), (int)(128*scale)*PDeviceInfo.get428Scale()*2, (int)(16*scale)*PDeviceInfo.get428Scale()*2 );
    					{
	    					UIImageView _iconHontai = new UIImageView();
							_iconHontai.setFrame( 0, 0, (128*scale)*PDeviceInfo.get428Scale()*2, (16*scale)*PDeviceInfo.get428Scale()*2 );
							_iconHontai.setUIImage( _matAuto.imgPartAutoPlay( 1 ) );
							this.autoPlayIconView.addSubview(_iconHontai);
    					}
    					
						{
							
							this.speed1 = new UIImageView();
	    					this.speed1.setFrame( (int)(101*scale)*PDeviceInfo.get428Scale()*2, 0, (int)(6*scale)*PDeviceInfo.get428Scale()*2, (int)(16*scale)*PDeviceInfo.get428Scale()*2 );
	    					this.speed1.setUIImage( _matAuto.imgPartAutoPlay( 2 ) );
							
	    					this.speed2 = new UIImageView();
	    					this.speed2.setFrame( (int)(109*scale)*PDeviceInfo.get428Scale()*2, 0, (int)(6*scale)*PDeviceInfo.get428Scale()*2, (int)(16*scale)*PDeviceInfo.get428Scale()*2 );
	    					this.speed2.setUIImage( _matAuto.imgPartAutoPlay( 2 ) );
		
	    					this.speed3 = new UIImageView();
	    					this.speed3.setFrame( (int)(117*scale)*PDeviceInfo.get428Scale()*2, 0, (int)(6*scale)*PDeviceInfo.get428Scale()*2, (int)(16*scale)*PDeviceInfo.get428Scale()*2 );
	    					this.speed3.setUIImage( _matAuto.imgPartAutoPlay( 2 ) );
							
							this.autoPlayIconView.addSubview(speed1);
							this.autoPlayIconView.addSubview(speed2);
							this.autoPlayIconView.addSubview(speed3);
						}
    					
						// Attached to the top screen at build time, which need not be the game
						// screen; it stays there after the top changes until mode 2 releases it.
						navController.topViewController.view.addSubview(this.autoPlayIconView);							
    				}
                	
                	
                	// time sets how many speed marks show: 0 one, 1 two, 2 three; 3 shows all
                	// three, passes different background colour values and sets alpha 1. Other
                	// values keep the previous marks.
                	switch (time)
					{
    				case 0:
    					// 通常
    					this.autoPlayIconView.setBgUIColor(0f, 0, 0, 0);
    					this.speed1.hidden = false;
    					this.speed2.hidden = true;
    					this.speed3.hidden = true;
    					break;

    				case 1:
    					// 2倍速
    					this.autoPlayIconView.setBgUIColor(0f, 0, 0, 0);
    					this.speed1.hidden = false;
    					this.speed2.hidden = false;
    					this.speed3.hidden = true;
						break;

    				case 2:
    					// 3倍速
    					this.autoPlayIconView.setBgUIColor(0f, 0, 0, 0);
    					this.speed1.hidden = false;
    					this.speed2.hidden = false;
    					this.speed3.hidden = false;
    					break;

    				case 3:
    					// 早送り
    					this.autoPlayIconView.setBgUIColor(0f, 255, 0, 0);
    					this.autoPlayIconView.setAlpha( 1.0f );
    					this.speed1.hidden = false;
    					this.speed2.hidden = false;
    					this.speed3.hidden = false;
    					break;

					default:
						break;
					}
                	
                	
                	
                	// The show is reported to the special episode controller when one exists,
                	// otherwise to the game controller, which must then be set.
                	if (specialEpisodeController == null)
		    		{
		    			kachinaController.actAMDisp();
		    		}else{
		    			specialEpisodeController.actAMDisp();
		    		}
                	
		    		break;
    			} // of case.
    			
    			case 1:  // 消す
    			{
    				// Mode 1 hides the icon and calls actAMBack on the same controller mode 0
    				// reported to; on the game screen it also clears autoPlayAnimation.
    				if (autoPlayIconView != null)
    				{
    					this.autoPlayIconView.hidden = true;
    				}
    				
	    			if (specialEpisodeController == null)
		    		{
		    			kachinaController.autoPlayAnimation = false;
		    			kachinaController.actAMBack();
		    		}
		    		else
		    		{
		    			specialEpisodeController.actAMBack();
		    		}
	    			
	    			break;
    			} // of case.
    			
    			// アイコンを一旦、開放する。
    			case 2:
    			{
    				// Mode 2 detaches the speed marks and the container and drops all four
    				// references, so the next mode 0 rebuilds them under the screen then on top.
    				if (this.speed1 != null)
					{
						this.speed1.removeFromSuperview();
					}
					if (this.speed2 != null)
					{
						this.speed2.removeFromSuperview();
					}
					if (this.speed3 != null)
					{
						this.speed3.removeFromSuperview();
					}
					if (this.autoPlayIconView != null)
					{
						this.autoPlayIconView.removeFromSuperview();
					}
	    			
					this.speed1 = null;
					this.speed2 = null;
					this.speed3 = null;
					this.autoPlayIconView = null;
	    			
	    			break;
    			}
   			}
		}
		
		//TipZAp表示
		static public boolean tipzapAlphaFlg = false;
		public void DispTipZapIcon(int _mode,NSValue tipFrame,NSValue zapFrame)
		{
			switch(_mode)
			{
				case 0:
				{
					// Mode 0 always rebuilds the highlight, detaching any old one first. The new
					// view ignores touches and goes into the top screen's text view by tag; for
					// other tags it is dropped and the method returns before setting frames or
					// playing the sound.
					if(tipzapIconView != null){
						tipzapIconView.removeFromSuperview();
						tipzapIconView = null;
					}
					if(tipzapIconView == null)
					{
						{
							UIView _vw = new UIView();
							_vw.setUserInteractionEnabled(false);
							tipzapIconView = _vw;
							
							int tag = navController.topViewController.view.tag;
							
							switch(tag)
							{
								case 190:
									kachinaController.textDispView.addSubview(_vw);
									break;
								case 191:
									badEndHintController.textDispView.addSubview(_vw);
									break;
								case 193:
									logController.textDispView.addSubview(_vw);
									break;
								case 202:
									staffrollController.textDispView.addSubview(_vw);
									break;
								case 204:
									specialEpisodeController.textDispView.addSubview(_vw);
									break;
								case 192:
									tipController.textDispView.addSubview(_vw);
									break;
								default:
									tipzapIconView = null;
									break;
							}
							if(tipzapIconView == null)       {  return; } //生成失敗
						}
						
						// tipFrame is required and zapFrame optional. With both, the container
						// spans the top view and holds two separately tagged highlight rectangles
						// that animIconLooptipzap pulses as a pair; with tipFrame alone, the
						// container itself is the highlight. Either way the pulse task is
						// registered by name and the flag starts true, so the first steps lower
						// alpha.
						float[] cf = tipFrame.CGRectValue();
						float restF[] = zapFrame != null ? zapFrame.CGRectValue() : null;
						
						if(restF != null){
							float xw = navController.topViewController.view.frame[2];
							float xh = navController.topViewController.view.frame[2];
							
							tipzapIconView.setFrame( 0, 0, xw, xh );
							tipzapIconView.setBgUIColor(0.0f, 0, 0, 0);
							tipzapIconView.setTask(this, "animIconLooptipzap");
							tipzapAlphaFlg = true;
							{
								UIView _vw = new UIView();
								_vw.setFrame( cf[0], cf[1], cf[2], cf[3] );
								_vw.setBgUIColor( 0.5f, 255, 255, 0);
								_vw.tag = 1903263888;
								tipzapIconView.addSubview(_vw);
							}
							{
								UIView _vw = new UIView();
								_vw.setFrame( restF[0], restF[1], restF[2], restF[3] );
								_vw.setBgUIColor( 0.5f, 255, 255, 0);
								_vw.tag = 1903263889;
								tipzapIconView.addSubview(_vw);
							}
							tipzapIconView.setAlpha( 0.0f );
							
						}else{
							tipzapIconView.setFrame( cf[0], cf[1], cf[2], cf[3] );
							tipzapIconView.setBgUIColor( 0.5f, 255, 255, 0);
							tipzapIconView.setTask(this, "animIconLooptipzap");
							tipzapAlphaFlg = true;
						}
						// This alpha of 0.5 replaces the 0 set in the two-rectangle branch, so the
						// container ends at 0.5 in both branches.
						tipzapIconView.setAlpha( 0.5f );
					}
					// Each completed build plays system sound 1.
					playSysSE(1);
				}
				break;
				case 1:
				{
					if (tipzapIconView != null)
					{
						tipzapIconView.removeFromSuperview();
						tipzapIconView = null;
					}
				}
				break;
			
			}
			
		}

		/**
		 * Task registered on the highlight by DispTipZapIcon. Each call moves alpha by
		 * frameAlphaDis between 0.2 and 0.5, reversing at each bound; with the default 0.01 one
		 * sweep from 0.5 to 0.2 takes about 30 calls. A childless view pulses itself; otherwise
		 * the first two children pulse and share one direction flag, which whichever child hits a
		 * bound first flips for both.
		 */
		public void animIconLooptipzap() {
			if(tipzapIconView == null) return;
			
			int subViewNum = tipzapIconView.subviews.size();
			try{
				if(subViewNum == 0){   {
					
					if(tipzapAlphaFlg == false) {
						tipzapIconView.alpha = tipzapIconView.alpha + frameAlphaDis;
						if(tipzapIconView.alpha >= 0.5f) {
							tipzapIconView.alpha = 0.5f; 
							tipzapAlphaFlg = true;
						}
					} else {
						tipzapIconView.alpha = tipzapIconView.alpha - frameAlphaDis;
						if(tipzapIconView.alpha <= 0.2f) {
							tipzapIconView.alpha = 0.2f;
							tipzapAlphaFlg = false;
						}
					}
				}
				
				}else{
					// TipとZapの2つの枠を点滅させる
					for(int i=0;i<2;i++){
						UIView v0 = (UIView)tipzapIconView.subviews.get(i);
						if(v0 == null) continue;
					
						if(tipzapAlphaFlg == false) {
							v0.alpha = v0.alpha + frameAlphaDis;
							if(v0.alpha >= 0.5f) {
								v0.alpha = 0.5f; 
								tipzapAlphaFlg = true;
							}
						} else {
							v0.alpha = v0.alpha - frameAlphaDis;
							if(v0.alpha <= 0.2f) {
								v0.alpha = 0.2f;
								tipzapAlphaFlg = false;
							}
						}
					}
				}
			}catch(NullPointerException e){
				PUtil.errerStatckDisp(e);
			} catch ( Exception e ) {
				PUtil.errerStatckDisp(e);
			}
			
		}

		/**
		 * Mode 0 adds the brightness view once, sized to the top screen; mode 1 removes it and
		 * needs a prior mode 0.
		 */
		public void FadeConfigBright(int _mode)
		{
			switch(_mode)
			{
				case 0:
				{
					if(confBrightView == null)
					{
						confBrightView = new Conf_BrightV();
						float[] frame = navController.topViewController.view.frame;
						confBrightView.initWithFrame(0,0,frame[2],frame[3]);
						navController.topViewController.view.addSubview(confBrightView);
					}
				}
				break;
				case 1:
				{
					confBrightView.removeFromSuperview();
					confBrightView = null;
				}
				break;
			}
		}
		
		public void FadeBackGroundOnly(int _mode)
		{
			switch(_mode)
			{
				case 0:
				{
					if(bgOnlyView == null)
					{
						// The background-only view covers the top screen less the game menu's
						// height, so 960×640 with an 80-high menu gives 960×560. The game text
						// stays hidden until mode 1 restores it and calls actQM2Back.
						int _hei = (int)(kachinaController.menuView.frame[3]);
						
						float[] frame = navController.topViewController.view.frame;
						bgOnlyView = new BackgroundOnlyV();
						bgOnlyView.setFrame( 0.0f, 0.0f, (int)frame[2], (int)frame[3] - _hei );
						navController.topViewController.view.addSubview(bgOnlyView);
						kachinaController.textDispView.hidden = true;
						
					}
				}
				break;
				case 1:
				{
					if(bgOnlyView != null)
					{
						bgOnlyView.removeFromSuperview();
						bgOnlyView = null;
						kachinaController.textDispView.hidden = false;
						kachinaController.actQM2Back();
					}
				}
				break;
			}
		}
		
		/**
		 * 指定したViewControllerが存在するかを返す
		 */
		public boolean CheckExistViewController(int type) {

			// Only type 193, the log screen, is recognised; any other value returns false.
			boolean _res=false;
			
			switch(type)
			{
				case 193:
					{
						if(logController != null)
						{
							_res = true;
						}
					}
					break;
			}
			return _res;
		}
		
		public void StartInbo1Check(float scroll){
		}
		
		public void EndInbo1Check()
		{
		}
		
		/**
		 * Alpha step per call for both pulse loops; InitDelegate resets it to 0.01.
		 */
		static public float frameAlphaDis = 0.01f;
		
		//文字列の終着X座標を取得
		public float GetEndPosX(int mojiAddressSt
							   ,int mojiAddressEnd)
		{
			// Scans tags from the start tag (0 meaning 999) up to but not including mojiAddressEnd
			// on the game screen and returns the right edge of the vwMoji with the largest x. Tags
			// 1 to 3 at x 10, 30, 20, each 16 wide, give 26, then 46, and stay at 46. Other
			// screens and ranges with no vwMoji return 0.
			UIView _view;
			int mojiIdS = 999;  //　タグ未指定時のタグID
			float Xposition = 0;
			float lastPosX = 0;
			float tw = 0;
			
			if(mojiAddressSt != 0){
				mojiIdS = mojiAddressSt;
			}
			
			switch(navController.topViewController.view.tag)
			{
				case 190:
					for(int i = mojiIdS ; i < mojiAddressEnd ; i++){  //開始から終着間にあるViewを検索
						_view = kachinaController.textDispView.viewWithTag(i);
						if(_view != null){
							if(_view.getClass().getSimpleName().equals(vwMoji.class.getSimpleName()) == true){
								if(_view.frame[0] > lastPosX){
									lastPosX = _view.frame[0];
									tw = _view.frame[2];
								}
								Xposition = lastPosX+tw;
							}
						}
				}
					break;
			}
			return Xposition;
		}
		
		//文字列の終着Y座標を取得
		public float GetEndPosY(int mojiTag)
		{
			// Returns tempMojiH[0] + tempMojiH[1] of the tagged game-screen moji; posY starts at 0
			// and is replaced only when the frame's y exceeds it, so a missing or non-vwMoji view,
			// or one at y 0 or above the top, gives 0.
			UIView _view = null;
			int mojiId = 999;  //　タグ未指定時のタグID
			float posY = 0;
			float th = 0;
			
			if(mojiTag != 0){
				mojiId = mojiTag;
			}
			
			switch(navController.topViewController.view.tag)
			{
				case 190:
					_view = kachinaController.textDispView.viewWithTag(mojiId);
					if(_view != null){
						if(_view.getClass().getSimpleName().equals(vwMoji.class.getSimpleName()) == true){
							vwMoji _moji = (vwMoji)_view;
							if(posY < _view.frame[1]){
								posY = _moji.tempMojiH[0];
								th = _moji.tempMojiH[1];
							}
						}
					}
					break;
			}
			return posY+th;
		}
		
		//文字列の開始Y座標を取得
		public float GetStartPosY(int mojiAddressSt)
				{
					// Returns tempMojiH[0] of the tagged game-screen moji, 0 otherwise; a missing
					// view is logged.
					UIView _view;
					int mojiId = 999;  //　タグ未指定時のタグID
					float posY = 0;
					
					if(mojiAddressSt != 0){
						mojiId = mojiAddressSt;
					}
					
					switch(navController.topViewController.view.tag)
					{
						case 190:
							_view = kachinaController.textDispView.viewWithTag(mojiId);
							if(_view == null){
								PUtil.PLog_v("AppDelegate_Share", "GetStartPosY  StartNum:"+mojiAddressSt + "   moji:"+mojiId);
								break;
							}
							if(_view.getClass().getSimpleName().equals(vwMoji.class.getSimpleName()) == true){
								vwMoji _moji = (vwMoji)_view;
								posY = _moji.tempMojiH[0];
							}
							break;
					}
					return posY;
		}
		
		/**
		 * 文字列の先頭X座標(frame[0])を取得する。
		 * 
		 * @param mojiAddressSt
		 */
		public float GetStartPosX(int mojiAddressSt)
		{
			// Returns the x origin of the tagged game-screen moji, kept in the local posY; other
			// screens or a missing or non-vwMoji view give 0.
			UIView _view;
			int mojiId = 999;  //　タグ未指定時のタグID
			float posY = 0;
			
			if(mojiAddressSt != 0){
				mojiId = mojiAddressSt;
			}
			
			switch(navController.topViewController.view.tag)
			{
				case 190:
					_view = kachinaController.textDispView.viewWithTag(mojiId);
					if(_view == null){
						PUtil.PLog_v("AppDelegate_Share", "GetStartPosY  StartNum:"+mojiAddressSt + "   moji:"+mojiId);
						break;
					}
					if(_view.getClass().getSimpleName().equals(vwMoji.class.getSimpleName()) == true){
						vwMoji _moji = (vwMoji)_view;
						posY = _moji.frame[0];
					}
					break;
			}
			return posY;
		}

		/**
		 * Only on the game screen: adds a rectangle at 0.2 alpha, tagged id + 6000 and sent behind
		 * the moji, so id 3 gets tag 6003.
		 */
		public void addTranslucentView(float x, float y, float w, float h, int id)
		{	
			
			switch(navController.topViewController.view.tag)
			{
				case 190:
					UIView _view = new UIView();
					_view.setFrame(x,y,w,h);
					_view.setBgColor(0,255,255);
					_view.alpha = 0.2f;
					_view.tag = (id+6000);
					kachinaController.textDispView.addSubview(_view);
					kachinaController.textDispView.sendSubviewToBack(_view);
					
					break;
			}
		}
		
		public void animStartSelectIcon(){
		}
		
		/**
		 * Direction flag for animIconLoop: false raises alpha, true lowers it; DispSelectionIcon
		 * resets it to false.
		 */
		static public boolean swAlphaFlg = false;
		/**
		 * Task registered on the selection highlight; pulses its alpha between 0.2 and 0.5 by
		 * frameAlphaDis per call and does nothing once the highlight reference is gone.
		 */
		public void animIconLoop()
		{

			if(selectionIconView != null)
			{
				if(swAlphaFlg == false) 
				{
					selectionIconView.alpha = selectionIconView.alpha + frameAlphaDis;
					if(selectionIconView.alpha >= 0.5f) {
						selectionIconView.alpha = 0.5f; 
						swAlphaFlg = true;
					}
				} else {   {
					selectionIconView.alpha = selectionIconView.alpha - frameAlphaDis;
					if(selectionIconView.alpha <= 0.2f) {
						selectionIconView.alpha = 0.2f;
						swAlphaFlg = false;
						}
					}
				}
			}
		}
		
		/**
		 * Mode 0 rebuilds the highlight at selMojiFrame, only on the game screen; on other screens
		 * it ends with no highlight. It starts at alpha 0.2 with the flag false, so the pulse
		 * rises first. Mode 1 detaches and drops it.
		 */
		public void DispSelectionIcon(int _mode
									 ,NSValue selMojiFrame){
			switch(_mode)
			{
				case 0:
				{
					if(selectionIconView != null){
						selectionIconView.removeFromSuperview();
						selectionIconView = null;
					}
					if(selectionIconView == null)
					{
						{
							float cf[]= selMojiFrame.CGRectValue();
							PUtil.PLog_w("AppDelegate_Share", "DispSelectionIcon :" + cf[0] +":"+cf[1]+":"+cf[2]+":"+cf[3]);
							
							UIView _vw = new UIView();
							_vw.tag = 0x1770;
							_vw.setUserInteractionEnabled(false);
							selectionIconView = _vw;
							selectionIconView.setTask(this, "animIconLoop");
							swAlphaFlg = false;
							int tag = navController.topViewController.view.tag;
							
							switch(tag)
							{
								case 190:
									kachinaController.textDispView.addSubview(_vw);
									break;
								default:
									selectionIconView = null;
									break;
							}
							if(selectionIconView == null)       {  return; } //生成失敗
						}
						
					}
					float _frameF[]= selMojiFrame.CGRectValue();
					selectionIconView.setFrame( _frameF[0], _frameF[1], _frameF[2], _frameF[3]);
					selectionIconView.setBgColor( 0, 255, 255);
					selectionIconView.setAlpha( 0.2f );
				}
				break;
				case 1:
				{
					if(selectionIconView != null)
					{	
						selectionIconView.removeFromSuperview();
						selectionIconView = null;
					}
				}
				break;
			
			}
			
		}
	
		/**
		 * Pushes a fresh default game controller (time 0, mode 0).
		 */
		public void setDefaultEAGLView() {
			FadeMainGamenDefault(0,0);
		}
		
		/**
		 * Pops the default game controller (time 0, mode 1).
		 */
		public void delDefaultEAGLView() {
			FadeMainGamenDefault(0,1);
		}
		
		public boolean isGamePause() {
			return gamePauseFlag;
		}
		
		public boolean isRenderNoObject() {
			return renderNoObject;
		}
		public void setRenderNoObject( boolean flag ) {
			renderNoObject = flag;
		}
		
		/**
		 * Hides or shows the game controller's EAGL view; the controller must exist.
		 */
		public void setHiddenGameScreen( boolean flag ) {
			kachinaController.vwEAGL.hidden = flag;
		}		
		/**
		 * テキスト表示Viewのアルファを切り替えます。
		 * @param float		m_fDecAlpha		正の値で0、負の値で1にします。0の場合は何もしません。
		 */
		public void FadeOutTextDispView(float m_fDecAlpha) {
			// Only the sign of the argument affects the view: positive makes the current screen's
			// text view fully transparent, negative fully opaque, and 0 returns before anything
			// changes. The change is immediate, and tag 202 targets the game controller's vwStaff.
			if( m_fDecAlpha == 0.0f ) return;
			float tempTime = m_fDecAlpha;
			if( tempTime > 0.0f ) {
				
			}else{
				tempTime = -1.0f*m_fDecAlpha;
			}
			
			float stepToAlpha = 255.0f/tempTime/60.0f;
			textDispViewAlphaExec = true;
			UIView _vw = null;
			switch(navController.topViewController.view.tag)
			{
				case 190:
					_vw = kachinaController.textDispView;
					break;
				case 193:
					_vw = logController.textDispView;
					break;
				case 204:
					_vw = specialEpisodeController.textDispView;
					break;
				case 192:
					_vw = tipController.textDispView;
					break;
				case 202:
					_vw = kachinaController.vwStaff;
					break;
				case 191:
					_vw = badEndHintController.textDispView;
					break;
			}
			if( m_fDecAlpha > 0.0 ) {
				_vw.setAlpha(0.0f);
			}else{
				_vw.setAlpha(1.0f);
			}
			
		
		}

}
