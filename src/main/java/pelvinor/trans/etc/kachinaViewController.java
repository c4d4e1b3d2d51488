/*
 * Builds and runs the touch overlay of a script-driven scene: a background view, text layers,
 * choice markers, a staff-roll layer, and a bottom menu strip holding sliding panels (quick menu,
 * auto-play speed, brightness/back, bad end). Touch handlers read the shared touch record from
 * PParaboLib, sort it into long presses, double taps, pinches and flicks, and pass the result to
 * ScriptData operations; when an operation succeeds, the quick menu slides away. Panel slides run
 * as PTimerAnimation jobs kept in pta0, pta1 and autoAnimAutoPlay, and the quickViewAnimation and
 * autoPlayAnimation flags stop a new slide from starting while one is running. Each constructor
 * calls build before it touches any menu view, because build creates those views. Flick and pinch
 * key codes collect in a buffer that is matched against a table row chosen by the script's trigger
 * map, and a full match starts a special episode.
 */
package pelvinor.trans.etc;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButtonQM;
import gameSystem.Cmn.vcUnivBase;
import gameSystem.Sample.nnsMessage;

import java.util.ArrayList;

import pelvinor.trans.TitleTask;
import pelvinor.trans.menu.Staffroll2;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.BGView;
import pelvinor.trans.script.sccode.effect.SelectMarkerView;
import pelvinor.trans.script.sccode.effect.TextLineView;

public class kachinaViewController extends vcUnivBase {

	public UIView			textDispView;
	public BGView			captureImageView;
	public UIView			uiImgView;
	public UIView			textLineBase;
	public TextLineView[]	textLines;
	public UIView			scView;
	public UIView			selectionBase;
	public SelectMarkerView[]	selectIcon;
	public UIButton		movieSkipButton; 
	public UIButton		tipFonceSelect;
	boolean					animating;
	public UIImageView		ivQMenuGuide, ivQMenuGuideOff;
	public UIView			ivQMenuGuideView, menuView, menuQuickView, menuQuickView2, menuBadEndView;
	public UIView			menuAutoPlayView;
	public nnsButtonQM		btnQMMainMenu, btnQMTimeChart, btnQMAutoPlay, btnQMSPEnd, btnQMSPAutoPlay;
	public nnsButtonQM		btnAMSpeedUp, btnAMSpeedDown, btnQM2BChange, btnQM2Close;
	public nnsButtonQM		btnBMHint, btnBMNext;
	public boolean			scaleOn = false;
	public boolean			menuAnimeting = false;
	public boolean			spmode = false;
	public UIView			vwStaff;
	/**
	 * Quick-panel slide; cancelled and replaced whenever the panel opens or closes, and by
	 * setHideenQuickView.
	 */
	PTimerAnimation			pta0;
	/**
	 * Guide-image slide and cross-fade that runs alongside pta0; its finish callback, not pta0's,
	 * clears quickViewAnimation.
	 */
	PTimerAnimation			pta1;
	/**
	 * True from the start of a quick-panel slide until pta1 finishes; while it is true,
	 * animMenuQuickViewHidden ignores new requests.
	 */
	public boolean			quickViewAnimation;
	public boolean			autoPlayAnimation;
	public boolean			flgQMGuideAnim;
	public boolean			flgQMGuideAnimating;
	/**
	 * Auto-play panel slide; cancelled before each new one so that two never move the panel at
	 * once.
	 */
	public PTimerAnimation	autoAnimAutoPlay;
	/**
	 * Resting y of the guide images: offY (strip height minus one 34*viewScale image) while the
	 * quick menu is closed, onY (top of the strip) while it is open.
	 */
	public float			deulutQM_offY = 0.0f, deulutQM_onY = 0.0f;
	/**
	 * Auto-play-off banner, null when none is shown; while it is non-null, actAutoPlayCancelDisp
	 * will not create a second one.
	 */
	public nnsMessage		autoPlayCancel;
	/**
	 * Fade-in and fade-out jobs of the auto-play-off banner; both are registered on
	 * captureImageView.
	 */
	public PTimerAnimation	autoAnim0;
	public PTimerAnimation	autoAnim1;
	public int				cntQMGuideDisp;
	public boolean			flgQMGuideMemoryWarned;
	public static int		nextCommandInterval = 60; // フリックできないように行う際のフレーム数
	public static int		nextCommandCount = 0;
	/**
	 * Key codes waiting to be matched by CommandCheck: 3 comes from a text-view flick with
	 * negative exX, and 5 comes from a pinch-in below scale 0.8.
	 */
	public ArrayList<Integer>	commandCheckBuf = new ArrayList<Integer>();
	
	/**
	 * Read by build, so it must be set before build runs; false attaches the text and guide touch
	 * targets and creates the cursor and page icons.
	 */
	public boolean			isDefalutController;
	public EAGLView			vwEAGL;
	/**
	 * Tap counter; the skip-request methods compare successive snapshots of it instead of counting
	 * taps themselves.
	 */
	public int				EAGLTapCount;
	/**
	 * Last pinch scale seen by actSpecialEpisodeCommandCheck2; it goes back to 1.0 after a cancel
	 * key is taken.
	 */
	public static float		pinchSChk = 1.0f;
    public int              animationFrameInterval;
    /**
     * When true, setHideenQuickView hides the strip whatever its caller asks for.
     */
    public boolean          execInbou = false;
    
    public void setInbou(boolean flg)
    {
      execInbou = flg;
    }

    public void setDebugButton()
    {
    }
    
    public void execDebugButton()
    {
    }

    /**
     * Hides or shows scView. Any hide, and any show that changes visibility, first puts the quick
     * menu into its closed resting state: running slides are cancelled, queued view tasks are
     * dropped, guide images return to the off position, and the quick buttons are left
     * untouchable.
     */
    public void setHideenQuickView(boolean hidden)
    {
      if (execInbou)hidden = true;

      //画像によるガイド表示
      if (scView!=null)
      {
          // A hide always resets, even if scView is already hidden. A show resets only when scView
          // was hidden, so a second show call in a row changes nothing.
          if (true==hidden || hidden!=scView.hidden)
          {
            flgQMGuideAnim = false;

            quickViewAnimation = false;

            // Only the strip and the guide area take touches again; the quick buttons stay off
            // until a later slide-in finishes and turns them back on.
            scView.userInteractionEnabled = true;
            menuQuickView.userInteractionEnabled = false;
            btnQMMainMenu.userInteractionEnabled = false;
            btnQMTimeChart.userInteractionEnabled = false;
            btnQMAutoPlay.userInteractionEnabled = false;
            ivQMenuGuideView.userInteractionEnabled = true;
            btnQMSPEnd.userInteractionEnabled = false;
            btnQMSPAutoPlay.userInteractionEnabled = false;


            //コントローラーだすときはガイド
            ivQMenuGuide.frame[1]  = deulutQM_offY;
            ivQMenuGuide.setAlpha(1.0f);
            ivQMenuGuide.hidden = false;
            ivQMenuGuideOff.frame[1]  = deulutQM_offY;
            ivQMenuGuideOff.setAlpha(0.0f);
            ivQMenuGuideOff.hidden = true;

            // Setting frame[1] to the panel height puts the panel one full height down, just below
            // the strip, which is where the slide-in starts.
            menuQuickView.frame[1] = menuQuickView.frame[3];
            menuQuickView.hidden = true;

            menuAnimeting = false;

            // Clears both slide flags so that isMenuAnimting reports false and qmGuideSwitch
            // accepts the next tap after this forced reset.
            this.resetAnimting();
            if (pta0!=null)
            {
              pta0.cancel();
              pta0=null;
            }
            
            if (pta1!=null)
            {
              pta1.cancel();
              pta1=null;
            }

            if (this.autoAnimAutoPlay!=null)
            {
              this.autoAnimAutoPlay.cancel();
              this.autoAnimAutoPlay=null;
            }

            // Drops tasks queued on the two views the cancelled animations were registered on, so
            // that none of them runs later against the reset layout.
            ivQMenuGuideView.allRemoveTask();
            menuAutoPlayView.allRemoveTask();
          }
          scView.hidden = hidden;			
      }
    }
    
	/**
	 * Default controller: builds the views without text or guide touch targets, hides every menu
	 * panel, and hides Core's EAGL view if there is one. Unlike the String constructor's null
	 * branch, it does not call convertViewIOSView.
	 */
	public kachinaViewController()
	{
		PUtil.PLog_v("kachinaViewController", "defalut gleg");

		view.tag = 190;
		// Set before build, which reads it to leave touch targets and icons out.
		isDefalutController = true;
		
		build();
		AppDelegate_Share.getIns().setIconNil();

		menuView.hidden = true;
		ivQMenuGuide.hidden = true;
		ivQMenuGuideOff.hidden = true;
		menuQuickView.hidden = true;
		menuQuickView2.hidden = true;
		menuBadEndView.hidden = true;
		menuAutoPlayView.hidden = true;
		
		setDebugButton();
	    vwEAGL = Core.instance().getEAGLView();
	    if (vwEAGL!=null)vwEAGL.hidden = true;
	}

	/**
	 * A null nib gives the same non-interactive setup as the default constructor, plus
	 * convertViewIOSView. Any other value builds the interactive controller, with the menu strip
	 * and the closed-state guide image visible.
	 */
	public kachinaViewController(String nib)
	{
		// Tag 190 is the same value build passes to createIcons for the interactive controller.
		view.tag = 190;

		if (nib==null)
		{
			PUtil.PLog_v("kachinaViewController", "defalut create!");

			super.convertViewIOSView();
			
			isDefalutController = true;
			build();
			AppDelegate_Share.getIns().setIconNil();

			menuView.hidden = true;
			ivQMenuGuide.hidden = true;
			ivQMenuGuideOff.hidden = true;
			menuQuickView.hidden = true;
			menuQuickView2.hidden = true;
			menuBadEndView.hidden = true;
			menuAutoPlayView.hidden = true;

			setDebugButton();
		}
		else
		{
			PUtil.PLog_v("kachinaViewController", "setup create!");

			// False makes build register textViewTouch and qmGuideSwitch and add the cursor and
			// page icons to uiImgView.
			isDefalutController = false;
			build();
			AppDelegate_Share.getIns().setIconNil();

			// The strip and the closed-menu guide image start visible; every panel starts hidden
			// until a guide tap opens one.
			menuView.hidden = false;
			ivQMenuGuide.hidden = false;
			ivQMenuGuideOff.hidden = true;
			menuQuickView.hidden = true;
			menuQuickView2.hidden = true;
			menuBadEndView.hidden = true;
			menuAutoPlayView.hidden = true;
		}

	    vwEAGL = Core.instance().getEAGLView();
	    if (vwEAGL!=null)vwEAGL.hidden = true;
	}

	/**
	 * Creates every subview once. The order of addSubview calls sets stacking from bottom to top:
	 * background, text display, UI image layer, menu strip, text lines, choice markers, then the
	 * staff-roll view last. Full-screen views use a 960x544 base scaled by viewScale.
	 */
	@Override
	public void build()
	{
		// 背景
		captureImageView = new BGView();
		// With viewScale 1 the background covers 960x544; with 2 it covers 1920x1088.
		captureImageView.setFrame(0, 0, 960*viewScale, 544*viewScale);
		captureImageView.setAlpha(0.f);
		view.addSubview(captureImageView);
		
		// テキストウィンドウ表示欄
		textDispView = new UIView();
		textDispView.setFrame(0, 0, 960*viewScale, 544*viewScale);		// フレーム設定
		textDispView.setBgUIColor(1, 0, 0, 0);					// 背景色設定
		textDispView.setAlpha(0.f);
		if (isDefalutController==false)
		{
            textDispView.userInteractionEnabled = true;
            textDispView.addTarget(this, "textViewTouch", 6);
		}
		view.addSubview(textDispView);

		uiImgView = new UIView();
		uiImgView.setFrame(0, 0, 960*viewScale, 544*viewScale);		// フレーム設定
		uiImgView.setBgUIColor(1, 0, 0, 0);					// 背景色設定
		uiImgView.setAlpha(0.f);
		view.addSubview(uiImgView);

		menuView = new UIView();
		// The strip starts at y = 544*viewScale, just below the full-screen area, and is
		// 96*viewScale tall; with viewScale 1 it spans y 544 to 640.
		menuView.setFrame(0, (544*viewScale), 960*viewScale, 48*viewScale*2);
		menuView.setBgColor(0.0f, 0.0f, 0.0f);
		menuView.setAlpha(1.0f);
		view.addSubview(menuView);
		
		menuQuickView = new UIView();
		// Every panel copies the strip's width and height, so frame[3] is also the distance each
		// slide animation travels.
		menuQuickView.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
		menuQuickView.setClearColor();
		menuView.addSubview(menuQuickView);

		btnQMMainMenu = new nnsButtonQM();
		// With viewScale 1 this button sits at x 110, y 20 and measures 240x62; font size
		// 15*viewScale*2 gives 30.
		btnQMMainMenu.setFrame(110*viewScale, 10*viewScale*2, 120*viewScale*2, 31*viewScale*2);
		btnQMMainMenu.setTitle("主菜单");
		btnQMMainMenu.setFontSize((int)(15*viewScale*2));
		btnQMMainMenu.setFontType(POrigFont.getData("SkipStd-B"));
		btnQMMainMenu.getTitleFont(0).setColor(255, 255, 255);			// Nornal Color
		btnQMMainMenu.getTitleFont(1).setColor( 102,  102,  102);			// 押下時 Color
		// The handler is registered by its method name as a string, so renaming actMenu would not
		// be caught by the compiler.
		btnQMMainMenu.regDidSelectFunc(this, "actMenu");
		
		btnQMTimeChart = new nnsButtonQM();
		btnQMTimeChart.setFrame(360*viewScale,  10*viewScale*2, 120*viewScale*2, 31*viewScale*2);
		btnQMTimeChart.setTitle("时间表");
		btnQMTimeChart.setFontSize((int)(15*viewScale*2));
		btnQMTimeChart.setFontType(POrigFont.getData("SkipStd-B"));
		btnQMTimeChart.getTitleFont(0).setColor(255, 255, 255);            // Nornal Color
		btnQMTimeChart.getTitleFont(1).setColor( 102,  102,  102);         // 押下時 Color
		btnQMTimeChart.regDidSelectFunc(this, "actTimeChart");

		btnQMAutoPlay = new nnsButtonQM();
		btnQMAutoPlay.setFrame(610*viewScale,  10*viewScale*2, 120*viewScale*2, 31*viewScale*2);
		btnQMAutoPlay.setTitle("自动播放");
		btnQMAutoPlay.setFontSize((int)(15*viewScale*2));
		btnQMAutoPlay.setFontType(POrigFont.getData("SkipStd-B"));
		btnQMAutoPlay.getTitleFont(0).setColor(255, 255, 255);			// Nornal Color
		btnQMAutoPlay.getTitleFont(1).setColor( 102,  102,  102);			// 押下時 Color
		btnQMAutoPlay.regDidSelectFunc(this, "actAMSwitch");

		// 特別編用
		btnQMSPEnd = new nnsButtonQM();
		// The special-episode buttons share the quick panel with the three normal buttons; spmode
		// decides which set is visible when the panel opens.
		btnQMSPEnd.setFrame(160*viewScale,  10*viewScale*2, 150*viewScale*2, 31*viewScale*2);
		btnQMSPEnd.setTitle("特别花絮终了");
		btnQMSPEnd.setFontSize((int)(11*viewScale*2));
		btnQMSPEnd.setFontType(POrigFont.getData("SkipStd-B"));
		btnQMSPEnd.getTitleFont(0).setColor(255, 255, 255);			// Nornal Color
		btnQMSPEnd.getTitleFont(1).setColor( 102,  102,  102);			// 押下時 Color
		btnQMSPEnd.regDidSelectFunc(this, "actSpecialEpisodeCancel");

		btnQMSPAutoPlay = new nnsButtonQM();
		btnQMSPAutoPlay.setFrame(520*viewScale,  10*viewScale*2, 150*viewScale*2, 31*viewScale*2);
		btnQMSPAutoPlay.setTitle("自动播放");
		btnQMSPAutoPlay.setFontSize((int)(15*viewScale*2));
		btnQMSPAutoPlay.setFontType(POrigFont.getData("SkipStd-B"));
		btnQMSPAutoPlay.getTitleFont(0).setColor(255, 255, 255);			// Nornal Color
		btnQMSPAutoPlay.getTitleFont(1).setColor( 102,  102,  102);			// 押下時 Color
		// Both auto-play buttons call actAMSwitch, so normal and special-episode play start
		// auto-play the same way.
		btnQMSPAutoPlay.regDidSelectFunc(this, "actAMSwitch");

		menuQuickView.addSubview(btnQMMainMenu);
		menuQuickView.addSubview(btnQMTimeChart);
		menuQuickView.addSubview(btnQMAutoPlay);
		menuQuickView.addSubview(btnQMSPEnd);
		menuQuickView.addSubview(btnQMSPAutoPlay);
		
		// The auto-play panel starts at alpha 0, and its slide animations change only frame[1].
		menuAutoPlayView = new UIView();
		menuAutoPlayView.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
		menuAutoPlayView.setAlpha(0);
		menuView.addSubview(menuAutoPlayView);

		btnAMSpeedDown = new nnsButtonQM();
		btnAMSpeedDown.setFrame(260*viewScale,  10*viewScale*2, 105*viewScale*2, 31*viewScale*2);
		btnAMSpeedDown.setTitle("慢");
		btnAMSpeedDown.setFontSize((int)(15*viewScale*2));
		btnAMSpeedDown.setFontType(POrigFont.getData("SkipStd-B"));
		btnAMSpeedDown.getTitleFont(0).setColor(255, 255, 255);			// Nornal Color
		btnAMSpeedDown.getTitleFont(1).setColor( 102,  102,  102);			// 押下時 Color
		btnAMSpeedDown.regDidSelectFunc(this, "actAutoPlayDown");

		btnAMSpeedUp = new nnsButtonQM();
		btnAMSpeedUp.setFrame(490*viewScale,  10*viewScale*2, 105*viewScale*2, 31*viewScale*2);
		btnAMSpeedUp.setTitle("快");
		btnAMSpeedUp.setFontSize((int)(15*viewScale*2));
		btnAMSpeedUp.setFontType(POrigFont.getData("SkipStd-B"));
		btnAMSpeedUp.getTitleFont(0).setColor(255, 255, 255);			// Nornal Color
		btnAMSpeedUp.getTitleFont(1).setColor( 102,  102,  102);			// 押下時 Color
		btnAMSpeedUp.regDidSelectFunc(this, "actAutoPlayUp");

		menuAutoPlayView.addSubview(btnAMSpeedDown);
		menuAutoPlayView.addSubview(btnAMSpeedUp);

		menuQuickView2 = new UIView();
		menuQuickView2.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
		menuQuickView2.setAlpha(0);
		menuView.addSubview(menuQuickView2);
		
		// The brightness button sits at x 0, left of the back button at 260*viewScale.
		btnQM2BChange = new nnsButtonQM();
		btnQM2BChange.setFrame(0*viewScale,  10*viewScale*2, 120*viewScale*2, 31*viewScale*2);
		btnQM2BChange.setTitle("调整明亮度");
		btnQM2BChange.setFontSize((int)(15*viewScale*2));
		btnQM2BChange.setFontType(POrigFont.getData("SkipStd-B"));
		btnQM2BChange.getTitleFont(0).setColor(255, 255, 255);
		btnQM2BChange.getTitleFont(1).setColor( 102,  102,  102);
		btnQM2BChange.regDidSelectFunc(this, "actQM2Bright");

		btnQM2Close = new nnsButtonQM();
		btnQM2Close.setFrame(260*viewScale,  10*viewScale*2, 120*viewScale*2, 31*viewScale*2);
		btnQM2Close.setTitle("返回本篇");
		btnQM2Close.setFontSize((int)(15*viewScale*2));
		btnQM2Close.setFontType(POrigFont.getData("SkipStd-B"));
		btnQM2Close.getTitleFont(0).setColor(255, 255, 255);
		btnQM2Close.getTitleFont(1).setColor( 102,  102,  102);
		// Goes through actQM2BackWithSECancel so a system sound plays before the panel closes.
		btnQM2Close.regDidSelectFunc(this, "actQM2BackWithSECancel");

		menuQuickView2.addSubview(btnQM2BChange);
		menuQuickView2.addSubview(btnQM2Close);

		menuBadEndView = new UIView();
		menuBadEndView.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
		menuBadEndView.setAlpha(0);
		menuView.addSubview(menuBadEndView);

		btnBMHint = new nnsButtonQM();
		btnBMHint.setFrame(55*viewScale*2,  10*viewScale*2, 150*viewScale*2, 31*viewScale*2);
		btnBMHint.setTitle("显示提示");
		btnBMHint.setFontSize((int)(15*viewScale*2));
		btnBMHint.setFontType(POrigFont.getData("SkipStd-B"));
		btnBMHint.getTitleFont(0).setColor(255, 255, 255);
		btnBMHint.getTitleFont(1).setColor( 102,  102,  102);
		btnBMHint.regDidSelectFunc(this, "actBMHint");

		btnBMNext = new nnsButtonQM();
		btnBMNext.setFrame(280*viewScale*2,  10*viewScale*2, 150*viewScale*2, 31*viewScale*2);
		btnBMNext.setTitle("继续");
		btnBMNext.setFontSize((int)(15*viewScale*2));
		btnBMNext.setFontType(POrigFont.getData("SkipStd-B"));
		btnBMNext.getTitleFont(0).setColor(255, 255, 255);
		btnBMNext.getTitleFont(1).setColor( 102,  102,  102);
		btnBMNext.regDidSelectFunc(this, "actBMNext");

		menuBadEndView.addSubview(btnBMHint);
		menuBadEndView.addSubview(btnBMNext);

		// Bad-end handlers are reached through notifications by name, which is why actBMDisp and
		// actBMBack take an Object argument.
		NSNotificationCenter.defaultCenter().addObserver(this, "actBMDisp", "notifykachinaViewControllerBMDisp", null);
		NSNotificationCenter.defaultCenter().addObserver(this, "actBMBack", "notifykachinaViewControllerBMBack", null);

		// scView holds the guide area and, through actQuickOperation, receives the strip gestures
		// that open the menu, time chart or auto-play.
		scView = new UIView();
		scView.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
        scView.userInteractionEnabled = true;
		scView.setAlpha(0.0f);
        scView.addTarget(this, "actQuickOperation", 0);
		scView.exclusiveTouch = true;
		
		ivQMenuGuideView = new UIView();
		// The guide area runs from x = 860*viewScale - 2 to the strip's right edge; with viewScale
		// 1 that is x 858 and width 102.
		ivQMenuGuideView.setFrame(860*viewScale-2,  0, menuView.frame[2]-(860*viewScale-2), menuView.frame[3]);
		ivQMenuGuideView.userInteractionEnabled = true;
		ivQMenuGuideView.setClearColor();
		ivQMenuGuideView.setAlpha(0.0f);

		//画像付きメニューで追加されたボタン用
		UIImage imgOn = new UIImage("btmdroid_gib.bin", 0, 90, 96, 32);
		// Two 96x32 sprites from the same sheet: imgOn (y 90) is shown while the menu is closed,
		// imgOff (y 0) while it is open.
		UIImage imgOff = new UIImage("btmdroid_gib.bin", 0, 0, 96, 32);

		// offY bottom-aligns a 34*viewScale image in the strip: 96 - 34 = 62 with viewScale 1,
		// while onY 0 puts it at the top.
		deulutQM_offY = menuView.frame[3] - 34 * viewScale;
		deulutQM_onY = 0;
		ivQMenuGuide = new UIImageView();
		ivQMenuGuide.setUIImage(imgOn);
		ivQMenuGuide.setFrame(0,  deulutQM_offY, 98*viewScale, 34*viewScale);
		ivQMenuGuide.hidden = true;

		ivQMenuGuideOff = new UIImageView();
		ivQMenuGuideOff.setUIImage(imgOff);
		ivQMenuGuideOff.setFrame(0,  deulutQM_offY, 98*viewScale, 34*viewScale);
		ivQMenuGuideOff.hidden = true;

		if (isDefalutController==false)
		{
			ivQMenuGuideView.addTarget(this, "qmGuideSwitch", 6);
		}

		// ivQMenuGuideOff is added first, so ivQMenuGuide draws above it during the cross-fade.
		ivQMenuGuideView.addSubview(ivQMenuGuideOff);
		ivQMenuGuideView.addSubview(ivQMenuGuide);

		if (isDefalutController==false)
		{
		  // Icons are created for tag 190, the tag both constructors give this view.
		  AppDelegate_Share.getIns().createIcons(190);
	      uiImgView.addSubview(AppDelegate_Share.getIns().iconCursorImg);
	      uiImgView.addSubview(AppDelegate_Share.getIns().iconPageImg);
		}
		
		// scView is added to the strip after every panel, so the guide area draws above them.
		scView.addSubview(ivQMenuGuideView);
		menuView.addSubview(scView);

		// テキストライン表示
		textLineBase = new UIView();
		// Sixteen text lines tagged 0 to 15 by index, all held in textLineBase.
		textLines = new TextLineView[16];
		for (int i=0;i<16;i++)
		{
			textLines[i] = new TextLineView();
			textLines[i].tag = i;
			textLineBase.addSubview(textLines[i]);
		}
		view.addSubview(textLineBase);

		// 選択肢アイコン表示
		selectionBase = new UIView();
		selectIcon = new SelectMarkerView[8];
		for (int i=0;i<8;i++)
		{
			selectIcon[i] = new SelectMarkerView();
			selectIcon[i].tag = i+1;										// 1から当てはめる
			selectIcon[i].hidden = true;
			selectionBase.addSubview(selectIcon[i]);
		}
		view.addSubview(selectionBase);
		
        // Adds the staff-roll view last so it draws over everything build created.
        resetStaffScrollView();
	}

	/**
	 * Creates the staff-roll view on first use and reuses it afterwards. The tag lookup decides
	 * whether to add it or to move it to the front, so a later call keeps it topmost above views
	 * added since.
	 */
	public void resetStaffScrollView()
	{
		// スタッフロール用 view
		if (vwStaff==null)vwStaff = new UIView();
		vwStaff.tag = 914642603;	// スタッフロール用タグ
		vwStaff.setFrame(0, 0, view.frame[2], view.frame[3]);
		vwStaff.setAlpha(0.0f);
		vwStaff.userInteractionEnabled = false;

		// Checking by tag keeps vwStaff from being added to view twice.
		if (view.viewWithTag(vwStaff.tag)==null)
		{
			view.addSubview(vwStaff);
		}
		else
		{
			view.bringSubviewToFront(vwStaff);
		}
		vwStaff.release();
	}

    /**
     * Strip gestures, taken only in the closed state (Off guide image hidden), with every panel
     * hidden and the cooldown counter at 0. Branches are tried in order: td[0] code 3 opens the
     * main menu, td[1] code 10 or 11 starts auto-play, and an upward flick opens the time chart.
     * Each success sets nextCommandCount to nextCommandInterval.
     */
    public void actQuickOperation()
    {
    	if (ivQMenuGuideOff.hidden)
		{
			if (nextCommandCount==0 && menuAutoPlayView.hidden && menuQuickView2.hidden && menuBadEndView.hidden && menuQuickView.hidden)
			{
				PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();

				// A td[5] event of code 7 blocks all three commands.
				if (td[5].eventType!=7)
				{
					if (td[0].eventType==3)
					{
						// リターン
						PUtil.PLog_v("kachinaViewController","ロングプレスされたのでメインメニューを表示します。");
						actMenu();

						nextCommandCount = nextCommandInterval;
					}
					else if (td[1].eventType==11 || td[1].eventType==10)
					{
						// リターン
						PUtil.PLog_v("kachinaViewController","ダブルタップされたのでオートプレイを起動＆表示します。");
						actAMSwitch();
						nextCommandCount = nextCommandInterval;
					}
					else
					{
						if (td[4].eventType==5)
						{
							// Example: y moving from 300 to 240 gives ydiv 60; with exX 5 and exY
							// -60 the ratio is about 0.08 and exY is negative, so the time chart
							// opens.
							float ydiv = Math.abs(td[4].y1 - td[4].y);

							// The upward flick test needs |exX/exY| < 0.3, a negative exY (upward)
							// and more than 40 vertical travel.
							if (Math.abs(td[4].exX / td[4].exY) <0.3f && td[4].exY<0 && ydiv>40)
							{
								PUtil.PLog_v("kachinaViewController","上にフリックされたので、タイムチャートを起動＆表示します。");
								actTimeChart();
								nextCommandCount = nextCommandInterval;
							}
						}
					}
				}
			}
		}
    }
    
    public void resetAnimting()
    {
    	quickViewAnimation = false;		// クイックメニューアニメーション中フラグ
    	autoPlayAnimation = false;		// オートプレイアニメーション中フラグ
    }

    /**
     * True while either the quick-panel slide or the auto-play slide is running.
     */
    public boolean isMenuAnimting()
    {
    	boolean flg = false;
    	
    	if (this.quickViewAnimation || this.autoPlayAnimation)
    	{
    		flg = true;
    	}
    	
    	return flg;
    }
    
	/**
	 * Guide-area tap: ignored while a slide runs, while tutorial mode is on, or unless td[0] is
	 * code 4. The visible guide image decides the action: On means closed, so the menu opens; Off
	 * means open, so the menu hides.
	 */
	public void qmGuideSwitch()
	{
		if (this.isMenuAnimting()==false)
		{
            PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
            if (4 == td[0].eventType)
            {
                if (flgGuideTC==false)
                {
                    PUtil.PLog_v("kachinaViewController","qmGuideSwitch タッチされたけど？？");
					// Clears tasks queued on both views before new slides are registered on them.
					ivQMenuGuideView.allRemoveTask();
					menuAutoPlayView.allRemoveTask();

					if (ivQMenuGuide.hidden==false && ivQMenuGuideOff.hidden==true) {
						// Sends the auto-play panel away first, then opens the quick menu;
						// actQMDisp checks td[0] code 4 again itself.
						actAMBack();
						actQMDisp();
					}else if (ivQMenuGuideOff.hidden==false && ivQMenuGuide.hidden==true) {
						actHiddenQMGuide();
					}
                }
            }
		}
	}
	
	/**
	 * Ignored while the script state is 10.
	 */
	public void actAMSwitch() {
		ScriptData _pScriptData = ScriptData.instance();
		if (_pScriptData.m_nCurrentState!=10) {
			actAutoPlay();
		}
	}
	
	/**
	 * Maps a flick code to an action: 0 synopsis, 1 key 3 plus voice change, 2 log via
	 * OperationLog(0), 3 log via OperationLog(1). Any other code does nothing.
	 */
	public void textViewToFlick(int type)
	{
		switch(type)
		{
			case 0:
				PUtil.PLog_v("kachinaViewController", "あらすじ起動");
				actDispArasuji();
				break;

			case 1:
				PUtil.PLog_v("kachinaViewController", "ボイス切り替え起動");
				actSpecialEpisodeCommandCheck1();
				break;
				
			case 2:
				PUtil.PLog_v("kachinaViewController", "ログ起動～次");
				actTextLogBefore();
				break;

			case 3:
				PUtil.PLog_v("kachinaViewController", "ログ起動～前");
				actTextLogAfter();
				break;
		}
	}
	
	public void textViewToMulitTap()
	{
		PUtil.PLog_v("kachinaViewController", "輝度調整起動");
		actBgOnly();	// 輝度調整
	}
	
	/**
	 * Text-area touch handling, in priority order. First, the pinch-in check adds a cancel key,
	 * and if it does, nothing else runs. Otherwise a double tap changes brightness, a flick is
	 * passed to textViewToFlick, and a plain tap closes auto-play and hands the tap to the script.
	 * Exceptions are logged and swallowed, so a bad touch record ends only this call.
	 */
	public void textViewTouch()
	{
		try
		{
			PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();

			// When this check consumes the touch as a cancel key, the same touch cannot also count
			// as a tap or flick.
			if (actSpecialEpisodeCommandCheck2()==false)
			{
				// Requiring scale 1.0 keeps a double tap made during a pinch from opening the
				// brightness panel.
				if (td[2].eventType == 9 && td[5].scale==1.0f)
				{
					// ダブルタップ
					textViewToMulitTap();
				}
				else
				{
					if (td[4].eventType==5)
					{
						float slope = 0;
						float ydiv, xdiv;

						// The flick is called horizontal when |exY/exX| < 0.2 and the sideways
						// travel exceeds 40. An exX of 0 gives an infinite or NaN slope, which
						// fails it.
						slope = Math.abs(td[4].exY / td[4].exX);
						// Example: exX 80, exY 10, x moving 80: slope 0.125 < 0.2 and xdiv 80 >
						// 40, so it is a horizontal flick with code 0.
						ydiv = Math.abs(td[4].y1 - td[4].y);
						xdiv = Math.abs(td[4].x1 - td[4].x);
						
						if (slope < 0.2f &&  xdiv>40)
						{
							// Negative exX gives code 1 (command key 3 and voice change);
							// otherwise code 0 (synopsis).
							textViewToFlick((td[4].exX<0)?1:0);
						}
						else if (Math.abs(td[4].exX / td[4].exY) <0.2f && ydiv>40)
						{
							// Negative exY gives code 3 (OperationLog(1)); otherwise code 2
							// (OperationLog(0)).
							textViewToFlick((td[4].exY<0)?3:2);
						}
					}
					else if (td[4].eventType == 0)
					{
						if (td[0].eventType==4)
						{
							// Taps are ignored while the title task is running.
							if (TitleTask.TitleTaskRunChk()==false)
							{
								ScriptData _pScriptData = ScriptData.instance();
								if (_pScriptData!=null)
								{
									this.actAutoPlayCancelDisp();
									this.actAMBack();
									
									// The touch point is shifted by the view origin so the script
									// gets coordinates relative to this view.
									int[] pntList = {td[0].x, td[0].y};
									NSValue pnt = NSValue.valueWithCGPoint(pntList);
									pnt.data[0] -= view.frame[0];
									pnt.data[1] -= view.frame[1];
									_pScriptData.OperationTapPressGesture(pnt);
								}
							}
						}
					}
				}
			}
		}
        catch (NullPointerException npe)
        {
            PUtil.errerStatckDisp(npe);
        }
		catch (Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
	}
	
	/**
	 * Keeps the guide area's visibility and touch state together, so a hidden guide area never
	 * takes taps.
	 */
	public void actQuickViewHidden(boolean hidden)
	{
		if (ivQMenuGuideView!=null) {
			if (hidden==true) {
				ivQMenuGuideView.hidden = true;
				ivQMenuGuideView.userInteractionEnabled=false;
			}else {
				ivQMenuGuideView.hidden = false;
				ivQMenuGuideView.userInteractionEnabled=true;
			}
		}
	}

	public void setupGesture()
	{
    }

    
    public void actReloadQMGuideCount() {
	}

	/**
	 * Only sets flgQMGuideAnim; the "/20" in the log is text, matching MAX_QMGUIDEDISP.
	 */
	public void actDisplayQMGuide()
	{
		PUtil.PLog_v("kachinaViewControll", "actDisplayQMGuide ..."+AppDelegate_Share.getIns().nSelSaveData+"..."+cntQMGuideDisp+"/20");
		
		flgQMGuideAnim = true;
	}
	
	public void actDisplayQMGuideNow()
	{
		PUtil.PLog_v("kachinaViewControll", "actDisplayQMGuideNow ..."+AppDelegate_Share.getIns().nSelSaveData+"..."+cntQMGuideDisp+"/20");

		actDisplayQMGuide();
		actDisplayQMGuideAnim();
	}
	
	/**
	 * Fades ivQMenuGuide in from alpha 0. flgQMGuideAnimating is set here and cleared in
	 * completion, so a call made during the fade returns early and does not restart it.
	 */
	public void actDisplayQMGuideAnim()
	{
		PUtil.PLog_v("kachinaViewControll", "actDisplayQMGuideAnim ..."+AppDelegate_Share.getIns().nSelSaveData+"..."+cntQMGuideDisp+"/20");

		if (flgQMGuideAnimating) 
		{
			PUtil.PLog_v("kachinaViewControll", "flgQMGuideAnimating=YES。。。今回の表示はしません");
			return;
		}else {
			flgQMGuideAnimating = true;
		}
		
		ivQMenuGuide.setAlpha(0.f);
		ivQMenuGuide.hidden = false;
		UIView.animateWithDuration(0.6f, 0.6f, 1,
				 new UIView.animOperation() {
	                 @Override
	                 public void setting() {
	                	 
	                 } 
	                 @Override
	                 public void animations() {
	                	 ivQMenuGuide.setAlpha(1.f);
	                 }
	                 @Override
	                 public void completion() {
	                	 flgQMGuideAnimating = false;
	                	 
	                	 PUtil.PLog_v("kachinaViewControll", "ガイドアニメ表示完了:"+cntQMGuideDisp+"/20");
	                 }});
	}
	
	/**
	 * Clears the guide flag and closes the quick panel through the normal slide.
	 */
	public void actHiddenQMGuide()
	{
		PUtil.PLog_v("kachinaViewControll", "actHiddenQMGuide");
		
		flgQMGuideAnim = false;

		// ステータス変更
		animMenuQuickViewHidden(true);
		PUtil.PLog_v("kachinaViewController", "actHiddenQMGuide[0] クイックメニューも閉じる");
	}
	
	/**
	 * Slides the quick panel in or out. It does nothing if the panel is already in the requested
	 * state or a slide is running. Two jobs run together with the same timing: pta0 moves the
	 * panel by its height, and pta1 moves the guide images by offY - onY while cross-fading them.
	 * Touch stays off until the finish callbacks. Example with viewScale 1: opening moves the
	 * panel from y 96 to 0 and the guides from 62 to 0.
	 */
	public void animMenuQuickViewHidden(boolean flgHidden)
	{
		if (menuQuickView.hidden!=flgHidden)
		{
			if (quickViewAnimation==false)
			{
  			    quickViewAnimation = true;
				PUtil.PLog_v("kachinaViewController", "animMenuQuickViewHidden EXEC START In:"+flgHidden);
                
                // All strip and button touch is turned off for the whole slide, so no tap lands on
                // a moving button.
                ivQMenuGuideView.userInteractionEnabled = false;
                scView.userInteractionEnabled = false;
                
                menuQuickView.userInteractionEnabled = false;
                btnQMMainMenu.userInteractionEnabled = false;
                btnQMTimeChart.userInteractionEnabled = false;
                btnQMAutoPlay.userInteractionEnabled = false;
                btnQMSPEnd.userInteractionEnabled = false;
                btnQMSPAutoPlay.userInteractionEnabled = false;
  			    // The visible button set is chosen from spmode on each slide, so actQMDisp must
  			    // set spmode before calling here.
  			    if (spmode)
  			    {	
  			       btnQMAutoPlay.hidden = true;
  			       btnQMMainMenu.hidden = true;
  			       btnQMTimeChart.hidden = true;
  			       btnQMSPEnd.hidden = false;
                   btnQMSPAutoPlay.hidden = false;
  			    }
  			    else
  			    {
                   btnQMAutoPlay.hidden = false;
                   btnQMMainMenu.hidden = false;
                   btnQMTimeChart.hidden = false;
                   btnQMSPEnd.hidden = true;
                   btnQMSPAutoPlay.hidden = true;
  			    }

                // A hidden panel means this is the opening branch.
                if (menuQuickView.hidden)
                {
    				PUtil.PLog_v("kachinaViewController", "クイックメニューアニメーション表示開始");

                    menuView.hidden = false;
                    menuQuickView.hidden = false;
                    // The opening slide starts one panel height down, just below the strip.
                    menuQuickView.frame[1] = menuQuickView.frame[3];
                    
                    if (pta0!=null)
                    {
                      pta0.cancel();
                      pta0=null;
                    }

        			menuQuickView.allRemoveTask();

        			// アニメーション動作 クイックメニュー
        			PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
    				public void update(float divVal, float absoVal, float pro)
    				{
    					// divVal adds up the travel in steps; finish then sets the exact final y,
    					// so any rounding left in the sum is discarded.
    					menuQuickView.frame[1] -= divVal;
    				}
    				public void finish()
    				{
    					PUtil.PLog_v("", "クイックメニューアニメーション(移動：表示)終了");
                        menuQuickView.frame[1] = 0;
                        // Only the buttons of the set chosen by spmode become touchable again.
                        menuQuickView.userInteractionEnabled = true;
                        if (spmode)
                        {
                          btnQMSPEnd.userInteractionEnabled = true;
                          btnQMSPAutoPlay.userInteractionEnabled = true;
                        }
                        else
                        {
                          btnQMMainMenu.userInteractionEnabled = true;
                          btnQMTimeChart.userInteractionEnabled = true;
                          btnQMAutoPlay.userInteractionEnabled = true;
                        }
    				}};
    				// Travel is the panel height (frame[3]), which matches the start position set
    				// above.
    				pta0 = PTimerAnimation.RegAnimation(0, menuQuickView.frame[3], 0.1f, 0.25f, menuQuickView, animeproc);


                    // クイックメニューガイド画像
                    if (pta1!=null)
                    {
                      pta1.cancel();
                      pta1=null;
                    }
    				ivQMenuGuideView.allRemoveTask();

    				// Both images start at the off position; Off is unhidden at alpha 0 so the two
    				// can cross-fade.
    				ivQMenuGuide.frame[1]  = deulutQM_offY;
    				ivQMenuGuide.setAlpha(1.f);
    				ivQMenuGuide.hidden = false;

    				// 表示中
    				ivQMenuGuideOff.frame[1]  = deulutQM_offY;
    				ivQMenuGuideOff.setAlpha(0.f);
    				// From here on ivQMenuGuide fades from 1 to 0 while Off fades from 0 to 1,
    				// both rising by the same step each tick.
    				ivQMenuGuideOff.hidden = false;

    				// アニメーション動作 クイックメニュー・アニメーション
        			PTimerAnimation.AnimationProc animeproc1 = new PTimerAnimation.AnimationProc() {
        				public void update(float divVal, float absoVal, float pro)
        				{
        					ivQMenuGuide.frame[1] -= divVal;
        					ivQMenuGuide.setAlpha(1.0f-pro);
        					ivQMenuGuideOff.frame[1] -= divVal;
        					ivQMenuGuideOff.setAlpha(pro);
        				}
        				public void finish()
        				{
        					PUtil.PLog_v("kachinaViewController", "クイックボタンアニメーション(アルファ：１)終了");
                            // Strip and guide touch come back only when the guide job ends, and
                            // that job also clears the slide flag.
                            ivQMenuGuideView.userInteractionEnabled = true;
                            scView.userInteractionEnabled = true;
        					// Open end state: Off visible at onY and On hidden. qmGuideSwitch
        					// reads this state as open.
        					ivQMenuGuide.frame[1]  = deulutQM_onY;
        					ivQMenuGuide.setAlpha(0.f);
        					ivQMenuGuide.hidden = true;

        					ivQMenuGuideOff.frame[1]  = deulutQM_onY;
        					ivQMenuGuideOff.setAlpha(1.0f);
        					ivQMenuGuideOff.hidden = false;
        					quickViewAnimation = false;
        				}};

                    // With viewScale 1 the guide images travel 62 - 0 = 62.
                    pta1 = PTimerAnimation.RegAnimation(0, (deulutQM_offY-deulutQM_onY), 0.1f, 0.25f, ivQMenuGuideView, animeproc1);
                }else {
                    // Closing branch: the panel slides down and the guide images move back down.
                    ivQMenuGuideView.userInteractionEnabled = false;
                    scView.userInteractionEnabled = false;
                    PUtil.PLog_v("kachinaViewController", "クイックメニューアニメーション非表示開始");
                    
                    if (pta0!=null)
                    {
                      pta0.cancel();
                      pta0=null;
                    }

        			menuQuickView.allRemoveTask();

        			// アニメーション動作 クイックメニュー
        			PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
    				public void update(float divVal, float absoVal, float pro)
    				{
    					menuQuickView.frame[1] += divVal;
    				}
    				public void finish()
    				{
    					PUtil.PLog_v("kachinaViewController", "クイックメニューアニメーション(移動：閉じる)終了");

                        ivQMenuGuideView.userInteractionEnabled = true;
                        scView.userInteractionEnabled = true;

                        // The closing finish hides the panel and all five buttons, and the next
                        // opening shows the set matching spmode.
                        menuQuickView.frame[1] = menuQuickView.frame[3];
                        menuQuickView.hidden = true;
                      	btnQMMainMenu.hidden = true;
                      	btnQMTimeChart.hidden = true;
                      	btnQMAutoPlay.hidden = true;
                        btnQMSPEnd.hidden = true;
                        btnQMSPAutoPlay.hidden = true;
    				}};
    				// The closing slide travels the same panel height, downward.
    				pta0 = PTimerAnimation.RegAnimation(0, menuQuickView.frame[3], 0.1f, 0.25f, menuQuickView, animeproc);

                    // クイックメニューガイド画像
                    if (pta1!=null)
                    {
                      pta1.cancel();
                      pta1=null;
                    }
    				ivQMenuGuideView.allRemoveTask();

    				// The closing cross-fade starts from the open end state: both images at onY,
    				// Off opaque and On transparent.
    				ivQMenuGuide.frame[1]  = deulutQM_onY;
    				ivQMenuGuide.setAlpha(0.f);
    				ivQMenuGuide.hidden = false;

    				// 表示中
    				ivQMenuGuideOff.frame[1]  = deulutQM_onY;
    				ivQMenuGuideOff.setAlpha(1.f);
    				ivQMenuGuideOff.hidden = false;

    				// アニメーション動作 クイックメニュー・アニメーション
        			PTimerAnimation.AnimationProc animeproc1 = new PTimerAnimation.AnimationProc() {
        				public void update(float divVal, float absoVal, float pro)
        				{
        					ivQMenuGuide.frame[1] += divVal;
        					ivQMenuGuide.setAlpha(pro);
        					ivQMenuGuideOff.frame[1] += divVal;
        					ivQMenuGuideOff.setAlpha(1.0f-pro);
        				}
        				public void finish()
        				{
      					PUtil.PLog_v("kachinaViewController", "クイックボタンアニメーション（アルファ：２）終了");

        					// Closed end state: On visible at offY and Off hidden. qmGuideSwitch
        					// reads this state as closed.
        					ivQMenuGuide.frame[1]  = deulutQM_offY;
        					ivQMenuGuide.setAlpha(1.f);
        					ivQMenuGuide.hidden = false;

        					ivQMenuGuideOff.frame[1]  = deulutQM_offY;
        					ivQMenuGuideOff.setAlpha(0.f);
        					ivQMenuGuideOff.hidden = true;

        					// Cleared only in this job's finish, so the flag still blocks new
        					// slides until the guide move is done.
        					quickViewAnimation = false;
        				}};

                    pta1 = PTimerAnimation.RegAnimation(0, (deulutQM_offY-deulutQM_onY), 0.1f, 0.25f, ivQMenuGuideView, animeproc1);
                }
			}
		}
	}
	
	public void menuAnimation(int type, int mode, float time) {
		
	}

	/**
	 * Slides the auto-play speed panel in or out. It does nothing if the panel is already in the
	 * requested state or its slide is running. Showing turns auto-play on in ScriptData first and
	 * asks the quick panel to close; hiding leaves ScriptData's auto-play setting unchanged.
	 */
	public void animAutoPlayViewHidden(boolean flgHidden)
	{
		if (menuAutoPlayView.hidden!=flgHidden)
		{
			// Both branches require autoPlayAnimation false, so a show or hide request made during
			// a slide is dropped.
			if (flgHidden==false && autoPlayAnimation==false)
			{
				// 表示します
				PUtil.PLog_w("kachinaViewController", "オートプレイ《表示》実行");
				if (autoAnimAutoPlay!=null)
				{
					autoAnimAutoPlay.cancel();
					autoAnimAutoPlay = null;
				}
				menuAutoPlayView.allRemoveTask();

				// Auto-play is turned on before the panel slides in, so the speed buttons act on
				// play that is already running.
				ScriptData.instance().autoplay.AutoPlayEnable();
				autoPlayAnimation = true;
				// The quick panel's own flag guards this call, so the close still runs even though
				// autoPlayAnimation was just set.
				animMenuQuickViewHidden(true);

    			btnAMSpeedDown.userInteractionEnabled = false;
				btnAMSpeedDown.hidden = false;
    			btnAMSpeedUp.userInteractionEnabled = false;
				btnAMSpeedUp.hidden = false;
				menuAutoPlayView.hidden = false;
				// The panel starts one height down, below the strip.
				menuAutoPlayView.frame[1] = menuAutoPlayView.frame[3];

				// アニメーション動作 クイックメニュー
				PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
					public void update(float divVal, float absoVal, float pro)
					{
						menuAutoPlayView.frame[1] -= divVal;
					}
					public void finish()
					{
						PUtil.PLog_v("", "オートプレイアニメーション終了(開く)");
	    				autoPlayAnimation = false;
						menuAutoPlayView.frame[1] = 0;
						// When the slide ends, the quick panel is hidden outright, even if its own
						// close slide is still running.
						menuQuickView.hidden = true;
						menuAutoPlayView.userInteractionEnabled = true;
		    			btnAMSpeedDown.userInteractionEnabled = true;
		    			btnAMSpeedUp.userInteractionEnabled = true;
					}};
					// Travel is the panel height, e.g. 96 with viewScale 1.
					autoAnimAutoPlay = PTimerAnimation.RegAnimation(0, menuAutoPlayView.frame[3], 0.1f, 0.25f, menuAutoPlayView, animeproc);
			}
			else if (flgHidden==true && autoPlayAnimation==false)
			{
				// 非表示します
				PUtil.PLog_w("kachinaViewController", "オートプレイ《非表示》実行");
				if (autoAnimAutoPlay!=null)
				{
					autoAnimAutoPlay.cancel();
					autoAnimAutoPlay = null;
				}
				menuAutoPlayView.allRemoveTask();

				autoPlayAnimation = true;
    			btnAMSpeedDown.userInteractionEnabled = false;
    			btnAMSpeedUp.userInteractionEnabled = false;

				// アニメーション動作 クイックメニュー
				PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
					public void update(float divVal, float absoVal, float pro)
					{
						menuAutoPlayView.frame[1] += divVal;
					}
					public void finish()
					{
						PUtil.PLog_v("", "オートプレイアニメーション終了（閉じる）");
	    				autoPlayAnimation = false;
						// menuQuickView's height is used as the resting y; the two panels have the
						// same height because both copy the strip's frame.
						menuAutoPlayView.frame[1] = menuQuickView.frame[3];
						menuAutoPlayView.hidden = true;
						menuAutoPlayView.userInteractionEnabled = false;
		    			btnAMSpeedDown.userInteractionEnabled = false;
		    			btnAMSpeedUp.userInteractionEnabled = false;
					}};
					autoAnimAutoPlay = PTimerAnimation.RegAnimation(0, menuAutoPlayView.frame[3], 0.1f, 0.25f, menuAutoPlayView, animeproc);
			}
		}
	}

	/**
	 * Changes the buttons' enabled state, which is separate from the userInteractionEnabled flags
	 * the slides toggle; the slides leave it as set here.
	 */
	public void actEnableQMButton()
	{
		PUtil.PLog_v("kachinaViewControll", "actEnableQMButton");			
		btnQMAutoPlay.setEnabled(true);
		btnQMSPAutoPlay.setEnabled(true);
		btnQMTimeChart.setEnabled(true);
		btnQMMainMenu.setEnabled(true);
		btnQMSPEnd.setEnabled(true);
	}
	
	public void actDisableQMButton()
	{
		PUtil.PLog_v("kachinaViewControll", "actDisableQMButton");			
		btnQMAutoPlay.setEnabled(false);
		btnQMSPAutoPlay.setEnabled(false);
		btnQMTimeChart.setEnabled(false);	
		btnQMMainMenu.setEnabled(false);
		btnQMSPEnd.setEnabled(false);
	}

	/**
	 * Tutorial mode: while it is true, qmGuideSwitch ignores taps and actQMDisp enables only the
	 * time chart.
	 */
	public boolean	flgGuideTC;

	/**
	 * Closes the auto-play panel at once with no animation, hides the quick panel, shows the
	 * normal button set, and opens the quick menu in tutorial form.
	 */
	public void actTutorialTC()
	{
		PUtil.PLog_d("kachinaViewController", "actTutorialTC　実行されたよ");
		flgGuideTC = true;
		btnAMSpeedDown.userInteractionEnabled = false;
		btnAMSpeedUp.userInteractionEnabled = false;
		// Clearing the auto-play slide flag allows later auto-play slides; animMenuQuickViewHidden
		// still refuses while a quick-panel slide is running.
		autoPlayAnimation = false;
		menuAutoPlayView.frame[1] = menuQuickView.frame[3];
		menuAutoPlayView.hidden = true;
		menuAutoPlayView.userInteractionEnabled = false;
		btnAMSpeedDown.userInteractionEnabled = false;
		btnAMSpeedUp.userInteractionEnabled = false;
		menuQuickView.hidden = true;
		btnQMAutoPlay.hidden = false;
		btnQMMainMenu.hidden = false;
		btnQMTimeChart.hidden = false;
		actQMDispTC();
	}
	
	/**
	 * Leaves tutorial mode and enables again the two buttons that the tutorial disabled.
	 */
	public void deleteTutorialTC()
	{
		flgGuideTC = false;
		btnQMAutoPlay.setEnabled(true);
		btnQMMainMenu.setEnabled(true);
	}

	/**
	 * Opens the quick menu for the tutorial without actQMDisp's touch and script-state checks;
	 * only the time chart is enabled. Exceptions are logged and swallowed.
	 */
	public void actQMDispTC() 
	{
		try {
			PUtil.PLog_v("kachinaViewControll", "actQMDisp[快捷菜单的显示]");

			ScriptData.instance();
			
			PUtil.PLog_v("kachinaViewControll", "☆QM☆　指南期间的行动限制");
			btnQMAutoPlay.setEnabled(false);
			btnQMMainMenu.setEnabled(false);
			btnQMTimeChart.setEnabled(true);	
			btnQMSPEnd.hidden = true;
            btnQMSPAutoPlay.hidden = true;
			
			animMenuQuickViewHidden(false);

			menuQuickView2.hidden = true;
			actQuickViewHidden(false);

		} catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e2) {
			PUtil.errerStatckDisp(e2);
		}
	}

	/**
	 * Opens the quick menu for a guide tap. It runs only when td[0] is code 4, picks the button
	 * set (tutorial, special episode or normal), then decides from the script state whether the
	 * panel opens or stays closed. Exceptions only print the call stack.
	 */
	public void actQMDisp()
	{
		try {
            PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
            if (4 == td[0].eventType)
            {
				PUtil.PLog_v("kachinaViewControll", "actQMDisp[快捷菜单的显示]");

				ScriptData _pScriptData = ScriptData.instance();

				// spmode is reset on each call so that it follows the current scenario;
				// animMenuQuickViewHidden reads it to choose buttons.
				spmode = false;

				if (flgGuideTC)
				{
					PUtil.PLog_v("kachinaViewControll", "☆QM☆　指南期间的行动限制");
					btnQMAutoPlay.setEnabled(false);
					btnQMMainMenu.setEnabled(false);
					btnQMTimeChart.setEnabled(true);	
					btnQMSPEnd.hidden = true;
		            btnQMSPAutoPlay.hidden = true;
				}else if (_pScriptData.IsScenarioOfSpecialEpisode()) {
					PUtil.PLog_v("kachinaViewControll", "☆QM☆　特别花絮中");
					spmode = true;
					btnQMAutoPlay.hidden = true;
					btnQMMainMenu.hidden = true;
					btnQMTimeChart.hidden = true;	
					btnQMSPEnd.hidden = false;
		            btnQMSPAutoPlay.hidden = false;
				}else {
					PUtil.PLog_v("kachinaViewControll", "☆QM☆　通常模式");
					btnQMAutoPlay.hidden = false;
					btnQMMainMenu.hidden = false;
					btnQMTimeChart.hidden = false;	
					btnQMSPEnd.hidden = true;
		            btnQMSPAutoPlay.hidden = true;
				}
				
				// While auto-play is on, the menu opens, and the off banner appears only if
				// ScriptData agrees to cancel auto-play.
				if (_pScriptData.autoplay.IsAutoPlayEnable()) {
					animMenuQuickViewHidden(false);

					actAutoPlayCancelDisp();
				}else {
					// In script states 0, 31, 14 or 50, or during the staff roll, the panel is
					// kept closed instead of opened.
					if (_pScriptData.IsState(0) || _pScriptData.IsState(31) || _pScriptData.IsState(14) || _pScriptData.IsState(50) || Staffroll2.StaffrollStatusChk()) {
						animMenuQuickViewHidden(true);
					}else {
						if (_pScriptData.IsScenarioOfPlot()) {
							animMenuQuickViewHidden(true);
						}else {
							this.animMenuQuickViewHidden(false);
		
							menuQuickView2.hidden = true;
							actQuickViewHidden(false);
						}
					}
				}
			}
		} catch (NullPointerException e) {
			PUtil.dispFuncStack();
		} catch (Exception e2) {
			PUtil.dispFuncStack();
		}
	}
	
	public void actQMMain() {
		actMenu();
	}
	
	public void actQMTime() {
		actTimeChart();
	}
	
	public void actQMAuto() {
		actAutoPlay();
	}
	
	public void actQMBack() {
		animMenuQuickViewHidden(true);
	}

	/**
	 * Stops both banner fades and removes the banner at once. Each step checks for null, so with
	 * no banner shown it only clears the fields.
	 */
	public void actAutoPlayForceHidden() {
		if (autoAnim0!=null)autoAnim0.cancel();
		if (autoAnim1!=null)autoAnim1.cancel();
		if (captureImageView!=null)captureImageView.allRemoveTask();

		if (autoPlayCancel!=null) {
			autoPlayCancel.removeFromSuperview();
			autoPlayCancel.dealloc();
		}

		autoAnim0 = null;
		autoAnim1 = null;
		autoPlayCancel = null;
	}
	
	/**
	 * Shows a banner when ScriptData cancels auto-play and none is already up. Two jobs on
	 * captureImageView drive its alpha: one fades it in and sets it opaque, the other fades it
	 * out, removes it and sets the field back to null.
	 */
	public void actAutoPlayCancelDisp() {
		ScriptData _pScriptData = null;
		_pScriptData = ScriptData.instance();

		// No banner appears unless ScriptData accepts the cancel.
		if (_pScriptData.OperationAutoPlayCancelOnly()) {
			if (autoPlayCancel!=null) {
				PUtil.PLog_e("kachinaViewControll", "好像信息已经显示出来了？？");
			}else {
				PUtil.PLog_v("kachinaViewControll", "取消了自动播放");
				autoPlayCancel = new nnsMessage();
				// Banner height scales with the device factor: 80 times get428Scale.
				float msgH = 80.0f * PDeviceInfo.get428Scale();
				// Centred vertically: with a height of 544 and a banner of 80, y = (544 - 80) / 2
				// = 232.
				autoPlayCancel.initWithFrame(0, (view.frame[3]-msgH)/2, view.frame[2], msgH);
				autoPlayCancel.setBgColor(169, 169, 169);
				autoPlayCancel.lblMsg.setText("\u6084\u5f37\u6bb4\u6167\u54c4\u8b5c\u5e57\u844e\uff2f\uff26\uff26\u3002");
				view.addSubview(autoPlayCancel);
				autoPlayCancel.setAlpha(0.0f);

				btnAMSpeedDown.userInteractionEnabled = false;
				btnAMSpeedUp.userInteractionEnabled = false;

				if (autoAnim0!=null)autoAnim0.cancel();
				if (autoAnim1!=null)autoAnim1.cancel();

				autoAnim0 = null;
				autoAnim1 = null;

				// Clears tasks queued on captureImageView, the view both fade jobs are registered
				// on.
				captureImageView.allRemoveTask();

				PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
					@Override
					public void update(float divVal, float absoVal, float pro)
					{
						autoPlayCancel.setAlpha(pro);
					}
					public void finish()
					{
						PUtil.PLog_v("KachinaViewController", "actAutoPlayCancelDisp  オートプレイＯＦＦ表示完了");
						autoPlayCancel.setAlpha(1.0f);
					}};
				// alpha follows pro, so it rises from 0 to 1 over this job.
				autoAnim0 = PTimerAnimation.RegAnimation(0, 1, 0.1f, 0.1f, captureImageView, animeproc);

				PTimerAnimation.AnimationProc animeproc1 = new PTimerAnimation.AnimationProc() {
					@Override
					public void update(float divVal, float absoVal, float pro)
					{
						autoPlayCancel.setAlpha(1.0f-pro);
					}
					public void finish()
					{
						PUtil.PLog_v("KachinaViewController", "actAutoPlayCancelDisp  オートプレイＯＦＦ非表示完了");
						autoPlayCancel.setAlpha(0.0f);
						autoPlayCancel.removeFromSuperview();
						autoPlayCancel.dealloc();
						// Setting the field to null lets the next cancel create a new banner.
						autoPlayCancel = null;
					}};
				autoAnim1 = PTimerAnimation.RegAnimation(0, 1, 1, 0.1f, captureImageView, animeproc1);
			}
		}
	}

	/**
	 * Opens the brightness/back panel. It does nothing in script states 0, 31 or 14, during
	 * auto-play, or in a plot scenario. Otherwise it shows the panel, closes the quick menu and
	 * hides the guide area.
	 */
	public void actQM2Disp()
	{
		//章节流程检查
		ScriptData _pScriptData = ScriptData.instance();

		if (_pScriptData.IsState(0) || _pScriptData.IsState(31) || _pScriptData.IsState(14) || _pScriptData.autoplay.IsAutoPlayEnable() || _pScriptData.IsScenarioOfPlot()) {
			return;
		}

		menuQuickView2.hidden = false;
		animMenuQuickViewHidden(true);
		// Plot scenarios have already returned above, so at this point only a special episode
		// hides the brightness button.
		if (_pScriptData.IsScenarioOfPlot()||_pScriptData.IsScenarioOfSpecialEpisode()) {
			// ストーリーモードは明るさ変更無し
			btnQM2BChange.hidden = true; 
		}else {
			btnQM2BChange.hidden = false;
		}
		actQuickViewHidden(true);
	}
	
	public void actQM2Bright()
	{
		actBrightChange();
	}

	/**
	 * Closes the brightness/back panel, shows the guide area again and requests
	 * FadeBackGroundOnly(1).
	 */
	public void actQM2Back()
	{
		menuQuickView2.hidden = true;
		actQuickViewHidden(false);
		AppDelegate_Share.getIns().FadeBackGroundOnly(1);
	}
	
	/**
	 * Plays system sound 2 before going back.
	 */
	public void actQM2BackWithSECancel()
	{
		AppDelegate_Share.getIns().playSysSE(2);
		this.actQM2Back();
	}
	
	/**
	 * Notification handler: shows the bad-end panel and hides the other panels at once, without
	 * slides and without touching the slide flags.
	 */
	public void actBMDisp(Object obj)
	{
		menuBadEndView.hidden = false;
		menuAutoPlayView.hidden = true;
		menuQuickView2.hidden = true;
		menuQuickView.hidden = true;
	}
	
	/**
	 * Notification handler that only hides the bad-end panel.
	 */
	public void actBMBack(Object obj)
	{
		menuBadEndView.hidden = true;
	}

	public void actBMHint()
	{
		ScriptData.instance().OperationPlaySE_ENTER();

		ScriptData.instance().OperationTipZapModeDirect(0);
	}
	
	/**
	 * Sends the script two taps at point (0,0), one after another.
	 */
	public void actBMNext()
	{
		PUtil.PLog_d("kachinaViewControll", "----actBMNext----");

		NSValue val = NSValue.valueWithCGPoint(new float[]{0,0});
		ScriptData.instance().OperationTapPressGesture(val);
		ScriptData.instance().OperationTapPressGesture(val);
	}
	
	public void actAMDisp()
	{
		animAutoPlayViewHidden(false);
	}
	
	public void actAMBack() 
	{
		animAutoPlayViewHidden(true);
	}

	/**
	 * The brightness panel opens only if ScriptData enters background-only mode.
	 */
	public void actBgOnly()
	{
		if (ScriptData.instance().OperationBackGroundOnly())
		{
			actQM2Disp();
		}
	}
	
	/**
	 * The quick panel closes only when ScriptData actually opens the menu.
	 */
	public void actMenu()
	{
		if (ScriptData.instance().OperationMenuOpen())
		{
			animMenuQuickViewHidden(true);
		}
	}

	/**
	 * Unlike actAutoPlay, it restarts auto-play only when auto-play is already enabled.
	 */
	public void actReDispAutoPlay()
	{
		ScriptData _pScriptData = ScriptData.instance();

		if (_pScriptData.autoplay.IsAutoPlayEnable())
		{
			if (_pScriptData.OperationAutoPlayStart())
			{
				animMenuQuickViewHidden(true);
			}
		}
	}

	/**
	 * The quick panel closes only if ScriptData starts auto-play.
	 */
	public void actAutoPlay()
	{
		ScriptData _pScriptData = ScriptData.instance();

		if (_pScriptData.OperationAutoPlayStart())
		{
			animMenuQuickViewHidden(true);
		}
	}
	
	/**
	 * The faster button calls the script's right swipe and the slower button its left swipe.
	 */
	public void actAutoPlayUp()
	{
		PUtil.PLog_v("kachinaViewController", "actAutoPlayUp");
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.autoplay.OperationSwipeRight();
	}
	
	public void actAutoPlayDown()
	{
		PUtil.PLog_v("kachinaViewController", "actAutoPlayDown");
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.autoplay.OperationSwipeLeft();
	}
	
	public void actAutoPlayLoop()
	{
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.autoplay.OperationSwipeLoop();
	}

	public void actTipZap()
	{

	}


	/**
	 * When ScriptData accepts the gesture, it closes the brightness panel and returns to the guide
	 * area.
	 */
	public void actBrightChange()
	{
		ScriptData _pScriptData = ScriptData.instance();

		if (_pScriptData.OperationXXXGesture())
		{
			PUtil.PLog_v("kachinaViewController", "actBrightChange  輝度変更実行します");
			actQM2Back();
			AppDelegate_Share.getIns().FadeBackGroundOnly(1);
		}
	}
	
	/**
	 * The quick panel closes only if ScriptData opens the time chart.
	 */
	public void actTimeChart()
	{
		if (ScriptData.instance().OperationTimeChartOpen())
		{
			animMenuQuickViewHidden(true);
		}
	}

	/**
	 * Runs the script's right swipe and then voice operation 3, in that order.
	 */
	public void actDispArasuji()
	{
		ScriptData _pScriptData = ScriptData.instance();

		_pScriptData.OperationSwipeRight();
		_pScriptData.OperationCannanVoice(3);
	}

	public void actChangeVoice()
	{
		ScriptData.instance().OperationCannanVoice(2);
	}

  /**
   * Closes the quick panel only if ScriptData ends the special episode.
   */
  public void actSpecialEpisodeCancel()
  {
    // 特別花絮中断する
	ScriptData _pScriptData = ScriptData.instance();
    if (_pScriptData.OperationSpecialEpisodeCancel())
    {
      animMenuQuickViewHidden(true);
    }
  }

  /**
   * Adds key 3, checks the sequence, and then changes voice every time, including when this key
   * completes a sequence.
   */
  public void actSpecialEpisodeCommandCheck1()
  {
	  commandCheckBuf.add(Integer.valueOf(3));	// GK_RIGHT
	  PUtil.PLog_v("kachinaViewController", "KEY SET  GK_RIGHT");

	  this.CommandCheck();
	  actChangeVoice();
  }

  /**
   * Pinch-in check called first by textViewTouch. A pinch (td[5] code 8) below scale 0.8 adds key
   * 5, checks the sequence and returns true so the touch is not used for anything else; any other
   * touch only records its scale in pinchSChk.
   */
  public boolean actSpecialEpisodeCommandCheck2()
  {
    boolean _r = false;
    
    {
      
      // ピンチインでキャンセル入力
      PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();

      // Example: scale 0.75 adds a cancel key, while 0.85 is only stored in pinchSChk.
      if (td[5].eventType == 8 && td[5].scale <0.8f)
      {
        commandCheckBuf.add(Integer.valueOf(5));	// GK_CANCEL
        PUtil.PLog_v("kachinaViewController", "KEY SET  GK_CANCEL");
        
        this.CommandCheck();
    	_r = true;

        // After a key is taken, the pinch record is cleared and the scale set back to 1.0, so the
        // same pinch is not counted twice.
        pinchSChk=1.0f;
        td[5].flash();
      }else {
        pinchSChk = td[5].scale;
      }
    }
    return _r;
  }

	public void actTextLogAfter()
	{
		ScriptData.instance().OperationLog(1);
	}
	public void actTextLogBefore()
	{
		ScriptData.instance().OperationLog(0);
	}
	
	public void handleTapPressGesture()
	{
	}

	public void handlePanGesture()
	{
		PUtil.PLog_v("kahinaViewControll", "panGesture");
	}

  /**
   * Returns the raw tap counter that the skip-request methods take snapshots of.
   */
  public int GetEAGLTapCount()
  {
    return EAGLTapCount;
  }

  public int m_nTapCount;
  public boolean m_bSkipRequest;
  public boolean m_bSkipRequestEnable;

  /**
   * Call before UpdateSkipRequest: it snapshots the current count so that earlier taps do not
   * count as a skip.
   */
  public void InitSkipRequest()
  {
    m_nTapCount = GetEAGLTapCount();
    m_bSkipRequest = false;
    m_bSkipRequestEnable = true;
  }

  /**
   * Meant to be called repeatedly: it reports a skip once for each change in the tap count.
   * Example: snapshot 4, count 5 gives true; the next call with the count still 5 gives false.
   */
  public void UpdateSkipRequest()
  {
    m_bSkipRequest = false;
    int _iNewTapCount = GetEAGLTapCount();
    if (_iNewTapCount != m_nTapCount)
    {
      if (m_bSkipRequestEnable) m_bSkipRequest = true;
      // The snapshot moves forward even while skipping is disabled, so taps made then are not
      // reported after EnableSkipRequest.
      m_nTapCount = _iNewTapCount;
    }
  }

  public boolean GetSkipRequest()
  {
    return m_bSkipRequest;
  }

  public void EnableSkipRequest()
  {
    m_bSkipRequestEnable = true;
  }

  public void DesableSkipRequest()
  {
    m_bSkipRequestEnable = false;
  }

  public boolean GetStatusSkipRequest()
  {
    return m_bSkipRequestEnable;
  }

  /**
   * Compares the buffer, from its first key, with the table row for the current trigger map. On
   * the first mismatch at position i it drops max(i, 1) keys from the front and stops. Example:
   * buffer [3,5,3] against row [3,3,...] fails at i = 1 and leaves [5,3].
   */
  public void CommandCheck()
  {
    ScriptData _pScriptData = ScriptData.instance();
    boolean specialEpisodeOK = true;
    int commandNum = commandCheckBuf.size();
    
    // commandNum is read before the loop, so the removals below change only the next call's
    // buffer.
    for (int i = 0; i < commandNum; i++)
    {
      int com = ((Integer)commandCheckBuf.get(i)).intValue();
      // Row index is trigger map + 1: trigger map -1 uses cmd0 and 0 uses cmd1. For cmd1, four
      // text flicks with negative exX followed by two pinch-ins match.
      if (this.SpecialEpiSodeCommandTbl[_pScriptData.events.m_nTriggerMap + 1][i] != com)
      {
        specialEpisodeOK = false;
        // Together with the i == 0 case below, this removes at least one key, so a wrong first key
        // is always dropped.
        for (int del = 0; del < i; del++)commandCheckBuf.remove(0);
        if (i == 0) {
          commandCheckBuf.remove(0);
        }
        
        break;
      }

    }

    // Success needs six matching keys. Every sequence but trigger map 1's (five keys) has six real
    // keys before its -1 padding. Once the buffer holds more than the row length, the row index
    // reaches past the row and throws.
    if ((specialEpisodeOK) && (commandNum >= 6))
    {
      PUtil.PLog_v("kachinaViewController", "特别花絮起动指令成功");
      _pScriptData.OperationSpecialEpisodeCommandCheck();
      // Cleared after a success so the next sequence starts from an empty buffer.
      commandCheckBuf.clear();
    }
  }

	public void startAnimation()
	{
	}

	public void stopAnimation()
	{
		if (animating)
		{
			animating = false;
		}
	}

	/**
	 * Nothing shown reads this constant; the guide log lines print the same 20 as text.
	 */
	static final int MAX_QMGUIDEDISP = 20;

   	/**
   	 * 23 key rows, one per trigger map from -1 to 21, in the order of the array below; -1 pads
   	 * each row after its keys.
   	 */
   	int[][] SpecialEpiSodeCommandTbl;

	{
		// This instance initializer runs before either constructor body, so the table exists
		// before any CommandCheck call.
		int cmd0[] = {0,0,0,3,2,2,2,3,-1};
		int cmd1[] = {3,3,3,3,5,5,-1,-1,-1};
		// This row has 8 entries while the others have 9: it holds five keys, so its sixth
		// comparison meets the -1 padding and trigger map 1's command never succeeds.
		int cmd2[] = {3,5,3,5,3,-1,-1,-1};
		int cmd3[] = {3,3,5,3,5,5,-1,-1,-1};
		int cmd4[] = {3,3,5,5,3,3,-1,-1,-1};
		int cmd5[] = {3,3,5,5,5,5,-1,-1,-1};
		int cmd6[] = {3,5,3,3,3,5,-1,-1,-1};
		int cmd7[] = {3,5,3,5,3,3,-1,-1,-1};
		int cmd8[] = {3,5,3,5,3,5,-1,-1,-1};
		int cmd9[] = {3,3,3,5,3,5,-1,-1,-1};

		int cmd10[] = {3,5,5,3,3,3,-1,-1,-1};
		int cmd11[] = {3,5,5,3,3,5,-1,-1,-1};
		int cmd12[] = {3,3,3,5,5,3,-1,-1,-1};
		int cmd13[] = {3,5,5,5,3,3,-1,-1,-1};
		int cmd14[] = {3,3,5,3,3,5,-1,-1,-1};
		int cmd15[] = {3,5,3,3,5,5,-1,-1,-1};
		int cmd16[] = {3,5,3,5,5,3,-1,-1,-1};

		int cmd17[] = {3,5,3,3,5,3,-1,-1,-1};
		int cmd18[] = {3,3,5,5,5,3,-1,-1,-1};
		int cmd19[] = {3,5,5,5,3,5,-1,-1,-1};
		int cmd20[] = {3,5,3,5,5,5,-1,-1,-1};
		int cmd21[] = {3,3,5,5,3,5,-1,-1,-1};
		int cmd22[] = {3,5,5,3,3,5,-1,-1,-1};

		// Array position is the lookup key, so reordering these rows changes which sequence each
		// trigger map expects.
		SpecialEpiSodeCommandTbl = new int[][]{
		     cmd0,cmd1,cmd2,cmd3,cmd4,
		     cmd5,cmd6,cmd7,cmd8,cmd9,
		     cmd10,cmd11,cmd12,cmd13,cmd14,
		     cmd15,cmd16,cmd17,cmd18,cmd19,
		     cmd20,cmd21,cmd22};
	}	

}
