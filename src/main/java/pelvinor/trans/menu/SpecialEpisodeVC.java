/*
 * Builds and runs the on-screen controls of a special-episode screen. These are a full-screen tap
 * layer, a bottom menu strip with a quick-menu panel (end and auto-play buttons) and an auto-play
 * speed panel, a small guide tab that opens and closes the quick menu, and sixteen text line
 * views. build lays everything out in a 960x544 design space scaled by viewScale, and the
 * constructor then sets the first visibility and guide position. Panels open and close through
 * PTimerAnimation callbacks that slide them by their own height and pin exact positions on finish.
 * Touch stays off until a finish callback turns it back on, and the guide images' hidden flags and
 * autoPlayAnimation act as shared state that turns away taps or requests made during a slide.
 * Button and tap handlers pass game actions to the ScriptData singleton, and several change panels
 * only when ScriptData reports success.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UITapGestureRecognizer;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButtonQM;
import gameSystem.Cmn.vcUnivBase;
import gameSystem.Sample.nnsMessage;

import pelvinor.trans.TitleTask;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.etc.EAGLView;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.BGView;
import pelvinor.trans.script.sccode.effect.TextLineView;

/**
 * Handlers are bound by their method names as strings (addTarget, regDidSelectFunc), so renaming
 * textViewTouch, qmGuideSwitch, actSpecialEpisodeCancel, actAMSwitch, actAutoPlayDown or
 * actAutoPlayUp breaks those bindings without any compile error.
 */
public class SpecialEpisodeVC extends vcUnivBase
{
	public boolean           flgQMGuideAnim;
	private boolean          isDefalutController;

	/**
	 * Full-screen BGView that starts at alpha 0 and hidden; every call to animMenuQuickViewHidden
	 * unhides it.
	 */
	public BGView captureImageView;
	public UIImageView     ivQMenuGuide;
	public UIImageView     ivQMenuGuideOff;

	public UIButton btnQMClose;
	public nnsButtonQM btnQM2Close;
	public nnsButtonQM btnQMAutoPlay;
	public nnsButtonQM btnQMSPAutoPlay;
	public nnsButtonQM btnQMSPEnd;
	public nnsButtonQM btnBMNext;
	public nnsButtonQM btnBMHint;
	public nnsButtonQM btnQM2BChange;
	public nnsButtonQM btnAMSpeedUp;
	public nnsButtonQM btnAMSpeedDown;
	public nnsButtonQM btnCancel;

	public EAGLView    vwEAGL;

	public TextLineView[] textLines;
	public UIView         textLineBase;

	// user TextView
	public UIView     textDispView;

	public UIView     menuView;
	public UIView     ivQMenuGuideView;
	public UIView     menuQuickView;
	public UIView     menuQuickView2;
	public UIView     menuBadEndView;
	public UIView     menuAutoPlayView;

	public UIView uiImgView;

	/**
	 * Y of both guide images while the quick menu is closed, which is menuView height minus the
	 * 34-unit image height: at viewScale 1 that is 96 - 34 = 62. It and deulutQM_onY stay 0 until
	 * build sets them, so any code that reads them must run after build.
	 */
	public float deulutQM_offY = 0.0f;
	public float deulutQM_onY = 0.0f;

	// アニメーション用の変数
	PTimerAnimation pta0 = null;
	/**
	 * Hold the handle of the latest open slide of the quick menu (pta0) and of the latest
	 * guide-image slide (pta1).
	 */
	PTimerAnimation pta1 = null;
	/**
	 * True while an auto-play panel slide runs; animAutoPlayViewHidden ignores both open and close
	 * requests until the finish callback clears it.
	 */
	public boolean autoPlayAnimation = false;
	/**
	 * Non-null from the creation of the "auto-play OFF" notice until its fade-out finish sets it
	 * back to null; actAutoPlayCancelDisp refuses to build a second notice in that window.
	 */
	public nnsMessage autoPlayCancel = null;

	int enterMode;

	/**
	 * Runs build first and then replaces some of its starting states. The closed-menu look it
	 * leaves is the "on" guide image fully visible at deulutQM_offY and the "off" image hidden at
	 * alpha 0, and qmGuideSwitch reads exactly that pair to decide that a tap should open the
	 * menu.
	 */
	public SpecialEpisodeVC()
	{
		view.tag = 204;

		PUtil.PLog_v("SpecoalEpisodeVC","setup create!");
		build();

		//======================================================================
		// ＵＩオブジェクトの設定
		menuView.hidden = false;

		ivQMenuGuide.hidden = true;
		ivQMenuGuide.userInteractionEnabled = true;
		ivQMenuGuideOff.hidden = false;
		ivQMenuGuideOff.userInteractionEnabled = true;

		menuQuickView.hidden = true;
		menuAutoPlayView.hidden = true;

		// Core may return no EAGL view; when one exists it is hidden here and attached or detached
		// in viewWillAppear and viewWillDisappear.
		vwEAGL = Core.instance().getEAGLView();
		if (vwEAGL != null) 
		{
			vwEAGL.hidden = true;
		}

		captureImageView.hidden = true;

		// ガイドの初期状態
		ivQMenuGuide.frame[1] = deulutQM_offY;
		ivQMenuGuide.setAlpha(1);
		ivQMenuGuide.hidden = false;

		ivQMenuGuideOff.frame[1] = deulutQM_offY;
		ivQMenuGuideOff.setAlpha(0);
		ivQMenuGuideOff.hidden = true;

		menuQuickView.hidden = true;

	}

	/**
	 * Creates every view in 960x544 design units times viewScale and adds them to view in this
	 * order: capture image, tap layer, menu strip, icon layer, text lines. The strip sits at y 544
	 * with height 96, and both panels inside it take the strip's full size, so each panel's own
	 * frame[3] is the slide distance its animations use.
	 */
	@Override
	public void build()
	{
		view.tag = 204;

		captureImageView = new BGView();
		captureImageView.setFrame( 0,
								  0,
								  960.0f * viewScale,
								  544.0f * viewScale);
		captureImageView.setAlpha(0.0f);
		view.addSubview(captureImageView);

		// ユーザクイックメニュー開閉ボタン
		btnQMClose = new UIButton();

		// --------------------------------------------------------------------
		// text用ビューの準備
		// --------------------------------------------------------------------
		textDispView = new UIView();
		textDispView.setFrame( 0,
							  0,
							  960.0f * viewScale,
							  544.0f * viewScale);
		textDispView.setBgUIColor(1.0f, 0,0,0);
		textDispView.setAlpha(0.0f);
		textDispView.userInteractionEnabled = true;

		// Touches on this full-screen layer call textViewTouch, which turns them into script taps.
		textDispView.addTarget(
				this,
				"textViewTouch",
				6);

		view.addSubview(textDispView);


		// ---------------------------------------------------------------------
		// View周りの準備準備
		// ---------------------------------------------------------------------
		// メニュークイック用View
		menuView = new UIView();
		menuView.setFrame(       0,
				 544.0f * viewScale,
				 960.0f * viewScale,
				  96.0f * viewScale);

		menuView.setAlpha(0.0f);

		view.addSubview(menuView);

		// 特別エピソード用クイックメニュー
		menuQuickView = new UIView();
		menuQuickView.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
		menuQuickView.setAlpha(0.0f);

		menuView.addSubview(menuQuickView);

		// 特別エピソード終了ボタン
		btnQMSPEnd = new nnsButtonQM();
		btnQMSPEnd.setFrame(160.0f*viewScale, 20.0f*viewScale, 300.0f*viewScale,  62.0f*viewScale);
		btnQMSPEnd.setTitle("特别花絮结束");
		btnQMSPEnd.regDidSelectFunc(this, "actSpecialEpisodeCancel");

		btnQMSPEnd.setFontSize((int)(24.0f*viewScale));

		btnQMSPEnd.setFontType(POrigFont.getData("SkipStd-B"));
		// ChgVS(12) is 12*2*viewScale, e.g. 24 at viewScale 1, the same as the 24*viewScale given
		// to setFontSize; title font 0 is white and font 1 is grey.
		btnQMSPEnd.getTitleFont(0).size = ChgVS(12);
		btnQMSPEnd.getTitleFont(0).setColor(255, 255, 255);
		btnQMSPEnd.getTitleFont(1).size = ChgVS(12);
		btnQMSPEnd.getTitleFont(1).setColor(102, 102, 102);

		// ユーザクイックメニューＳＰオート再生ボタン
		btnQMSPAutoPlay = new nnsButtonQM();
		// Both auto-play buttons call actAMSwitch when selected.
		btnQMSPAutoPlay.setFrame(520.0f*viewScale, 20.0f*viewScale,  300.0f*viewScale, 62.0f*viewScale);
		btnQMSPAutoPlay.setTitle("自动播放");
		btnQMSPAutoPlay.setFontSize((int)(30.0f*viewScale));
		btnQMSPAutoPlay.setFontType(POrigFont.getData("SkipStd-B"));

		btnQMSPAutoPlay.getTitleFont(0).setColor(255, 255, 255);
		btnQMSPAutoPlay.getTitleFont(1).setColor(102, 102, 102);

		btnQMSPAutoPlay.regDidSelectFunc(this, "actAMSwitch");

		// ユーザクイックメニューオート再生ボタン
		btnQMAutoPlay = new nnsButtonQM();
		btnQMAutoPlay.setFrame(610.0f*viewScale, 20.0f*viewScale, 240.0f*viewScale, 62.0f*viewScale);
		btnQMAutoPlay.setTitle("自动播放");
		btnQMAutoPlay.setFontSize((int)(30.0f*viewScale));
		btnQMAutoPlay.setFontType(POrigFont.getData("SkipStd-B"));

		btnQMAutoPlay.getTitleFont(0).setColor(255, 255, 255);
		btnQMAutoPlay.getTitleFont(1).setColor(102, 102, 102);

		btnQMAutoPlay.regDidSelectFunc(this, "actAMSwitch");

		menuQuickView.addSubview(btnQMSPEnd);
		menuQuickView.addSubview(btnQMSPAutoPlay);

		// 自動再生用トグルパネル
		menuAutoPlayView = new UIView();
		menuAutoPlayView.setFrame(0, 0, menuView.frame[2], menuView.frame[3]);
		menuAutoPlayView.setAlpha(0.0f);

		menuView.addSubview(menuAutoPlayView);

		// オートスピード１
		btnAMSpeedDown = new nnsButtonQM();
		// The slow button calls actAutoPlayDown (a left swipe on the auto-play controller) and the
		// fast button below calls actAutoPlayUp (a right swipe).
		btnAMSpeedDown.setFrame(260.0f*viewScale, 20.0f*viewScale,  210.0f*viewScale, 62.0f*viewScale);
		btnAMSpeedDown.setTitle("慢");
		btnAMSpeedDown.setFontSize((int)(30.0f*viewScale));

		btnAMSpeedDown.setFontType(POrigFont.getData("SkipStd-B"));

		btnAMSpeedDown.getTitleFont(0).setColor(255, 255, 255);
		btnAMSpeedDown.getTitleFont(1).setColor(102, 102, 102);

		btnAMSpeedDown.regDidSelectFunc(this, "actAutoPlayDown");

		// オートスピード２
		btnAMSpeedUp = new nnsButtonQM();
		btnAMSpeedUp.setFrame(490.0f*viewScale, 20.0f*viewScale,  210.0f*viewScale, 62.0f*viewScale);
		btnAMSpeedUp.setTitle("快");
		btnAMSpeedUp.setFontSize((int)(30.0f*viewScale));

		btnAMSpeedUp.setFontType(POrigFont.getData("SkipStd-B"));

		btnAMSpeedUp.getTitleFont(0).setColor(255, 255, 255);
		btnAMSpeedUp.getTitleFont(1).setColor(102, 102, 102);

		btnAMSpeedUp.regDidSelectFunc(this, "actAutoPlayUp");

		menuAutoPlayView.addSubview(btnAMSpeedDown);
		menuAutoPlayView.addSubview(btnAMSpeedUp);

		// The 204 passed here is the same value as view.tag.
		AppDelegate_Share.getIns().createIcons(204);

		uiImgView = new UIView();
		uiImgView.setFrame( 0,
							0,
							960.0f * viewScale,
							544.0f * viewScale);
		uiImgView.setBgUIColor(1.0f, 0,0,0);
		uiImgView.setAlpha(0.0f);
		view.addSubview(uiImgView);
		// The cursor and page icons are objects held by AppDelegate_Share, not created by this
		// class; dealloc empties this view's subview list before base teardown.
		uiImgView.addSubview(AppDelegate_Share.getIns().iconCursorImg);
		uiImgView.addSubview(AppDelegate_Share.getIns().iconPageImg);

		// ----------------------------------------------------------------
		// ＵＩオブジェクトの作成

		// ダミーView生成
		ivQMenuGuideView = new UIView();
		// At viewScale 1 the tab area starts at x 960 - 102 = 858 and is 102 wide and 96 high,
		// covering the strip's right end; the 98x34 guide images move vertically inside it.
		ivQMenuGuideView.setFrame(
				860.0f* viewScale - 2,
				0,
				menuView.frame[2] - (860.0f* viewScale - 2),
				menuView.frame[3]);
		ivQMenuGuideView.exclusiveTouch = true;
		ivQMenuGuideView.userInteractionEnabled = true;
		ivQMenuGuideView.setAlpha(0.0f);

		UIImage onImg =
		        new UIImage("btmdroid_gib.bin", 0, 90, 96, 32);
		UIImage offImg =
		        new UIImage("btmdroid_gib.bin", 0, 0, 96, 32);

		// 34 is the guide image height set just below, so this value is the bottom edge of the
		// strip.
		deulutQM_offY = menuView.frame[3] - 34.0f * viewScale;

		deulutQM_onY = 0.0f;

		ivQMenuGuide =  new UIImageView ();
		ivQMenuGuide.setUIImage(onImg);
		ivQMenuGuide.exclusiveTouch = true;
		ivQMenuGuide.setFrame(0, deulutQM_onY, 98.0f * viewScale, 34.0f * viewScale);
		ivQMenuGuide.hidden = true;

		// ここに、２つのイメージを持ち込み
		ivQMenuGuideOff = new UIImageView ();
		ivQMenuGuideOff.setUIImage(offImg);
		ivQMenuGuideOff.exclusiveTouch = true;
		ivQMenuGuideOff.setFrame(0, deulutQM_onY, 98.0f * viewScale, 34.0f * viewScale);
		ivQMenuGuideOff.hidden = true;

		// ガイドのタップ検出
		if (!isDefalutController)
		{
			ivQMenuGuideView.addTarget(
					this,
					"qmGuideSwitch",
					6);
		}

		ivQMenuGuideView.addSubview(ivQMenuGuideOff);
		ivQMenuGuideView.addSubview(ivQMenuGuide);

		if (!isDefalutController)
		{
			AppDelegate_Share.getIns().createIcons(204);

			uiImgView.addSubview(AppDelegate_Share.getIns().iconCursorImg);
			uiImgView.addSubview(AppDelegate_Share.getIns().iconPageImg);
		}


		menuView.addSubview(ivQMenuGuideView);

		// -------------------------------------------------------------------
		// ここまでのコードはQuickMenu系の処理
		// -------------------------------------------------------------------

		textLineBase = new UIView();

		// Sixteen text line views are tagged 0 to 15 by their array index and all sit under
		// textLineBase.
		textLines = new TextLineView[16];

		for (int i = 0; i < 16; i ++)
		{
			textLines[i] = new TextLineView();
			textLines[i].tag = i;
			textLineBase.addSubview(textLines[i]);
		}

		view.addSubview(textLineBase);
	}
	/**
	 * Empties the subview list that holds the shared icons before the base dealloc runs.
	 */
	@Override
	public   void dealloc()
	{
		if (uiImgView!=null && uiImgView.subviews!=null)
		{
			uiImgView.subviews.clear();
		}

		super.dealloc();
	}

	public void debugLog()
	{
		PUtil.PLog_d("", "captureImageView == " + captureImageView.hidden);                            // NOIOS_LOG
	}

	/**
	 * Doubles a size, scales it and truncates toward zero: 12 at viewScale 0.75 gives (int)18.0 =
	 * 18, and at 0.7 gives (int)16.8 = 16.
	 */
	private int ChgVS(int siz)
	{
		return (int)(siz * 2 * viewScale);
	}

	// -----------------------------------------------------------------------------
	// 各種ボタンへの移行制御
	// -----------------------------------------------------------------------------

	public void actHiddenQMGuide()
	{
		// Closes the quick menu from the guide tab. The "on" image is first hidden at alpha 0; if
		// the menu is open, animMenuQuickViewHidden(true) then puts it back at onY and fades it in
		// again as part of the close slide.
		PUtil.PLog_v("SpecialEpisodeVC","actHiddenQMGuide");                                              // NOIOS_LOG
		ivQMenuGuide.hidden = true;
		ivQMenuGuide.setAlpha(0.0f);
		flgQMGuideAnim = false;
		animMenuQuickViewHidden(true);
		PUtil.PLog_v("SpecialEpisodeVC","actHiddenQMGuide[0] クイックメニューも閉じる");                  // NOIOS_LOG
	}

	/**
	 * Slides the quick-menu panel in (false) or out (true) and at the same time moves the two
	 * guide images between deulutQM_offY and deulutQM_onY, swapping their alpha.
	 */
	public void animMenuQuickViewHidden(boolean flgHidden)
	{
		PUtil.PLog_d("", "");                   // NOIOS_LOG
		// The strip and capture image are unhidden on every call, even when no slide follows.
		menuView.hidden = false;
		captureImageView.hidden = false;

		PUtil.PLog_v("kachinaViewController", "animMenuQuickViewHidden EXEC START In:" + flgHidden);
		try
		{
			PUtil.PLog_v("animMenuQuickViewHidden", "------------------------------------------------------");       // NOIOS_LOG
			PUtil.PLog_v("animMenuQuickViewHidden", "------------------------------------------------------");       // NOIOS_LOG
			PUtil.PLog_v("animMenuQuickViewHidden", "animMenuQuickViewHidden　よばれたけど？？？");       // NOIOS_LOG
		}
		catch(NullPointerException e0)
		{
			e0.printStackTrace();
		}
		// A request that matches the panel's current hidden state does nothing, so repeated calls
		// have no effect.
		if (menuQuickView.hidden != flgHidden)
		{
			// Both touch targets stay off for the slide. On open, the panel comes back in its own
			// finish and the guide tab in the guide finish; on close, the guide tab comes back in
			// the panel finish.
			ivQMenuGuideView.userInteractionEnabled = false;
			menuQuickView.userInteractionEnabled = false;
			if (menuQuickView.hidden)
			{
				// アニメーション開始
				PUtil.PLog_v("", "クイックメニューアニメーション表示開始");       // NOIOS_LOG
				menuQuickView.hidden = false;
				PTimerAnimation.AnimationProc animeproc =
				new PTimerAnimation.AnimationProc() {

					@Override
					public void update(float divVal, float absoVal, float progress)
					{
						menuQuickView.frame[1] -= divVal;
					}
					@Override
					public void finish()
					{
						PUtil.PLog_v("", "クイックメニューアニメーション終了");       // NOIOS_LOG
						menuQuickView.frame[1] = 0;
						menuQuickView.userInteractionEnabled = true;
					}};

				// Starts one panel height below rest. At viewScale 1 frame[1] becomes 96, the
				// animation runs from 0 to 96 with each update subtracting its step, and finish
				// pins the result to exactly 0.
				menuQuickView.frame[1] = menuQuickView.frame[3];
				pta0 =
								PTimerAnimation.RegAnimation(0.0f, menuQuickView.frame[3], 0.1f, 0.25f, menuQuickView,animeproc);

				// ＵＩの表示
				ivQMenuGuide.frame[1] = deulutQM_offY;
				// Opening moves the "on" guide from offY up to onY while it fades out and the
				// "off" guide fades in along the same path; at viewScale 1 the run covers 62 - 0 =
				// 62 units.
				ivQMenuGuide.setAlpha(1.0f);
				PUtil.PLog_d("", "******ivQMenuGuideが変えられた****** : " + ivQMenuGuide);              // NOIOS_LOG
				ivQMenuGuide.hidden =  false;

				ivQMenuGuideOff.frame[1] = deulutQM_offY;
				ivQMenuGuideOff.setAlpha(0.0f);
				ivQMenuGuideOff.hidden = false;
				PTimerAnimation.AnimationProc animeproc1 =
				new PTimerAnimation.AnimationProc() {

					@Override
					public void update(float divVal, float absoVal, float progress)
					{
						ivQMenuGuide.frame[1] -= divVal;
						ivQMenuGuide.setAlpha(1 - progress);

						ivQMenuGuideOff.frame[1] -= divVal;
						ivQMenuGuideOff.setAlpha(progress);
					}
					@Override
					public void finish()
					{
						PUtil.PLog_v("", "クイックボタンアニメーション終了");       // NOIOS_LOG
						ivQMenuGuideView.userInteractionEnabled = true;

						// Leaves only the "off" image visible at onY, which is the state
						// qmGuideSwitch treats as "menu open".
						ivQMenuGuide.frame[1] = deulutQM_onY;
						ivQMenuGuide.setAlpha(0.0f);
						ivQMenuGuide.hidden = true;

						ivQMenuGuideOff.frame[1] = deulutQM_onY;
						ivQMenuGuideOff.setAlpha(1.0f);
						ivQMenuGuideOff.hidden = false;
					}};

				pta1 =
								PTimerAnimation.RegAnimation(0.0f, deulutQM_offY - deulutQM_onY, 0.1f, 0.25f, ivQMenuGuideView,animeproc1);

			}
			else
			{
				// Closing slides the panel down by its height, and its finish hides it and turns
				// the guide tab back on.
				ivQMenuGuideView.userInteractionEnabled = false;
				// アニメーション開始
				PUtil.PLog_v("", "クイックメニューアニメーション非表示開始");       // NOIOS_LOG
				PTimerAnimation.AnimationProc animeproc =
					new PTimerAnimation.AnimationProc() {

						@Override
						public void update(float divVal, float absoVal, float progress)
						{
							menuQuickView.frame[1] += divVal;
						}
						@Override
						public void finish()
						{
							PUtil.PLog_v("", "クイックメニューアニメーション終了");       // NOIOS_LOG
							ivQMenuGuideView.userInteractionEnabled = true;

							menuQuickView.frame[1] = menuQuickView.frame[3];
							menuQuickView.hidden = true;
						}};

				PTimerAnimation.RegAnimation(0.0f, menuQuickView.frame[3], 0.1f, 0.25f, menuQuickView,animeproc);
				// ＵＩの表示
				ivQMenuGuide.frame[1] = deulutQM_onY;
				// The guide transition runs in reverse, from onY down to offY, with the images
				// fading the opposite way.
				ivQMenuGuide.setAlpha(0.0f);
				PUtil.PLog_d("", "******ivQMenuGuideが変えられた****** : " + ivQMenuGuide);           // NOIOS_LOG
				ivQMenuGuide.hidden = false;

				ivQMenuGuideOff.frame[1] = deulutQM_onY;
				ivQMenuGuideOff.setAlpha(1.0f);
				ivQMenuGuideOff.hidden = false;
				PTimerAnimation.AnimationProc animeproc1 =
						new PTimerAnimation.AnimationProc() {

							@Override
							public void update(float divVal, float absoVal, float progress)
							{
								ivQMenuGuide.frame[1] += divVal;
								ivQMenuGuide.setAlpha(progress);

								ivQMenuGuideOff.frame[1] += divVal;
								ivQMenuGuideOff.setAlpha(1-progress);
							}
							@Override
							public void finish()
							{
								PUtil.PLog_v("", "クイックボタンアニメーション終了");       // NOIOS_LOG

								// Restores the same closed look the constructor sets: "on" image
								// visible at offY and "off" image hidden.
								ivQMenuGuide.frame[1] = deulutQM_offY;
								ivQMenuGuide.setAlpha(1.0f);
								PUtil.PLog_d("", "******ivQMenuGuideが変えられた****** : " + ivQMenuGuide);                // NOIOS_LOG
								ivQMenuGuide.hidden =  false;

								ivQMenuGuideOff.frame[1] = deulutQM_offY;
								ivQMenuGuideOff.setAlpha(0.0f);
								ivQMenuGuideOff.hidden = true;
							}};

				pta1 =
								PTimerAnimation.RegAnimation(0.0f, deulutQM_offY - deulutQM_onY, 0.1f, 0.25f, ivQMenuGuideView, animeproc1);
			}
		}
	}
	/**
	 * Opens the auto-play panel (which also turns auto-play on in ScriptData) and then calls
	 * OperationSwipeLoop. The second call still runs when the open request was ignored because the
	 * panel was already shown or still sliding.
	 */
	public void actAMSwitch()
	{
		actAMDisp();

		actAutoPlayLoop();

	}
	// オートプレイ表示(ループ)
	public void animAutoPlayViewHidden(final boolean flgHidden)
	{
		// Slides the auto-play speed panel in (false) or out (true). Nothing happens when the
		// panel already matches the request or while autoPlayAnimation is set.
		PUtil.PLog_v("kachinaViewController", "animAutoPlayViewHidden EXEC START In:" + flgHidden);          // NOIOS_LOG
		if (menuAutoPlayView.hidden!=flgHidden)
		{
			// An open request is accepted only when the panel is hidden and no slide is running.
			if (flgHidden!=true&&autoPlayAnimation!=true)
			{
				{
					autoPlayAnimation = true;
					// メニューアニメーション表示
					// クイックメニューを閉じる
					animMenuQuickViewHidden(true);

					// The speed buttons become visible at once but cannot be touched until the
					// slide finishes.
					btnAMSpeedDown.userInteractionEnabled = false;
					btnAMSpeedDown.hidden = false;

					btnAMSpeedUp.userInteractionEnabled = false;
					btnAMSpeedUp.hidden = false;

					menuAutoPlayView.hidden = false;
					menuAutoPlayView.frame[1] = menuAutoPlayView.frame[3];

					ScriptData _pScriptData = ScriptData.instance();
					// Auto-play is switched on in ScriptData as soon as the panel starts opening,
					// not when the slide ends.
					_pScriptData.autoplay.AutoPlayEnable();

					PTimerAnimation.AnimationProc animeproc =
					new PTimerAnimation.AnimationProc() {

						@Override
						public void update(float divVal, float absoVal, float progress)
						{
							menuAutoPlayView.frame[1] -= divVal;
						}

						@Override
						public void finish()
						{
							PUtil.PLog_v("", "オートプレイアニメーション終了(開く)");          // NOIOS_LOG
							autoPlayAnimation = false;
							menuAutoPlayView.frame[1] = 0;
							// The quick-menu panel, already asked to close above, is hidden
							// outright once this panel fills the strip.
							menuQuickView.hidden = true;

							menuAutoPlayView.userInteractionEnabled = true;

							btnAMSpeedDown.userInteractionEnabled = true;
							btnAMSpeedUp.userInteractionEnabled = true;
						}
					};

					PTimerAnimation.RegAnimation(
							0.0f,
							menuAutoPlayView.frame[3],
							0.1f, 0.25f,
							menuAutoPlayView, animeproc);
				}
			}
			else if (flgHidden == true && autoPlayAnimation != true)
			{
				// A close request is likewise dropped while another slide is running.
				autoPlayAnimation = true;

				// メニューアニメーション非表示
				menuAutoPlayView.hidden = false;

				btnAMSpeedDown.userInteractionEnabled = false;
				btnAMSpeedUp.userInteractionEnabled = false;

				menuAutoPlayView.hidden = false;

				PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
					@Override
					public void update(float divVal, float absoVal, float progress) {
						menuAutoPlayView.frame[1] += divVal;
					}

					@Override
					public void finish() {
						PUtil.PLog_v("", "オートプレイアニメーション終了（閉じる）");          // NOIOS_LOG
						autoPlayAnimation = false;

						// Both panels take menuView's height, so this parks the panel one height
						// below rest, which is where the next open slide starts.
						menuAutoPlayView.frame[1] = menuQuickView.frame[3];
						menuAutoPlayView.hidden = true;

						menuAutoPlayView.userInteractionEnabled = false;

						btnAMSpeedDown.userInteractionEnabled = false;
						btnAMSpeedUp.userInteractionEnabled = false;
					}
				};

				PTimerAnimation.RegAnimation(
						0.0f,
						menuAutoPlayView.frame[3],
						0.1f, 0.25f,
						menuAutoPlayView, animeproc);
			}
		}
	}

	/**
	 * Handles a touch on the full-screen layer and passes it to the script as a tap.
	 */
	public void textViewTouch()
	{
		try
		{
			PTouch.TouchData[] pTouchData = PParaboLib.GetPTouchView().getData();
			// Returns early unless slot 0 reports event type 4, slot 4 reports 0 and slot 5 is not
			// 7, and also while TitleTask reports that it is running.
			if ((pTouchData[5].eventType == 7)||
					(pTouchData[4].eventType != 0)||
					(pTouchData[0].eventType != 4)||
					(TitleTask.TitleTaskRunChk())){
				return;
			}

			ScriptData sd = ScriptData.instance();

			if (sd != null) {

				PUtil.PLog_d("kachinaViewController", "Tap!!!  Tap!!!  Tap!!!  Tap!!!  Tap!!!");        // NOIOS_LOG

				// A user tap clears ScriptData._beforeAutoPlayON, shows the cancel notice if
				// auto-play was stopped, and closes the auto-play panel before the tap is passed
				// on.
				ScriptData._beforeAutoPlayON = false;

				actAutoPlayCancelDisp();
				actAMBack();

				// Converts the first touch into coordinates relative to this view by subtracting
				// its origin: a touch at (500, 300) with the view at (0, 20) reaches
				// OperationTapPressGesture as (500, 280).
				int[] pos = {pTouchData[0].x, pTouchData[0].y};
				NSValue loc = NSValue.valueWithCGPoint(pos);

				// 座標補正
				loc.data[0] -= view.frame[0];
				loc.data[1] -= view.frame[1];
				sd.OperationTapPressGesture(loc);
			}
		}
		catch(NullPointerException e)
		{
			// Failures are only logged; the touch is dropped and nothing is rethrown.
			PUtil.errerStatckDisp(e);
		}
		catch (Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
	}

	@Override
	public void viewWillAppear(boolean animated)
	{
		if (vwEAGL != null)
		{
			// The EAGL view is attached before the base appear logic runs, and it is detached in
			// viewWillDisappear in the same order.
			vwEAGL.attachToCurrent();
		}

		super.viewWillAppear(animated);
	}

	@Override
	public void viewWillDisappear(boolean animated)
	{
		if (vwEAGL != null)
		{
			vwEAGL.detachToCurrent();
		}

		super.viewWillDisappear(animated);
	}

	// クイックメニューガイドのタップ処理
	public void qmGuideSwitch()
	{
		// 普通のボタンの挙動と同じようにする
		PTouch.TouchData[] ptd = PParaboLib.GetPTouchView().getData();
		// Only event type 4 in the first touch slot counts, as with a normal button. Each branch
		// needs exactly one guide image visible, but during a slide both are unhidden, so taps
		// made then match neither branch.
		int EventType = ptd[0].eventType;
		if (4 == EventType)
		{
			PUtil.PLog_v("kachinaViewController", "qmGuideSwitch タッチされたけど？？");
			if (!ivQMenuGuide.hidden && ivQMenuGuideOff.hidden)
			{
				// Closes any open auto-play panel before opening the quick menu.
				actAMBack();
				actQMDisp();

			}
			else if (!ivQMenuGuideOff.hidden && ivQMenuGuide.hidden)
			{
				actHiddenQMGuide();
			}

		}
	}
	// -----------------------------------------------------------------------------
	// クイックメニュー周りの制御
	// -----------------------------------------------------------------------------
	// メインメニューに戻る
	public void actQMMain(Object sender)
	{
		// Asks ScriptData to open the menu and then closes the quick menu.
		actMenu(null);

		actQMBack();

	}

	public void actQMTime(Object sender)
	{
		actQM2Back(null);
	}
	// オート再生
	public void actQMAuto()
	{
		actAutoPlay(null);
	}

	//   戻る
	public void actQMBack()
	{
		animMenuQuickViewHidden(true);
	}

	// ジャンプメニューの表示
	public void actQM2Disp(Object sender)
	{
		// Shows the second menu only when ScriptData is in none of states 0, 31 and 14 and
		// auto-play is off; otherwise the call does nothing.
		ScriptData _pScriptData = ScriptData.instance();
		if (!_pScriptData.IsState(0)&&
				!_pScriptData.IsState(31)&&
				!_pScriptData.IsState(14)&&
				!_pScriptData.autoplay.IsAutoPlayEnable())
		{
			menuQuickView2.hidden = false;
			animMenuQuickViewHidden(true);
			btnQM2BChange.hidden = true;
		}

	}
	// 明るさ変更
	public void actQM2Bright(Object sender)
	{
		actBrightChange(null);
	}
	// 戻る(通常)
	public void actQM2Back(Object sender)
	{
		menuQuickView2.hidden = true;

		AppDelegate_Share.getIns().FadeBackGroundOnly(1);
	}
	public void actQM2BackWithSECancel(Object sender)
	{
		// Plays system sound 2 and then takes the normal back path.
		AppDelegate_Share.getIns().playSysSE(2);
		actQM2Back(null);
	}

	// BAD END メニュー表示
	public void actBMDisp(Object sender)
	{
		menuBadEndView.hidden = false;
	}

	//   ヒント
	public void actBMHint(Object sender)
	{
		ScriptData.instance().OperationPlaySE_ENTER();
		ScriptData.instance().OperationTipZapModeDirect(0);
	}
	// 次回
	public void actBMNext(Object sender)
	{
		float[] location = {0.1f, 0.1f};

		// Plays the enter sound and then sends two script taps in a row at the same fixed point
		// (0.1, 0.1).
		ScriptData.instance().OperationPlaySE_ENTER();
		ScriptData.instance().OperationTapPressGesture(NSValue.valueWithCGPoint(location));
		ScriptData.instance().OperationTapPressGesture(NSValue.valueWithCGPoint(location));
	}
	// 戻る
	public void actBMBack(Object sender)
	{
		menuBadEndView.hidden = true;
	}

	// オート画面表示
	public void actAMDisp()
	{
		PUtil.PLog_v("SpecialEpisodeVC","actAMDisp");                                                     // NOIOS_LOG
		animAutoPlayViewHidden(false);
	}
	// [解除]
	public void actAMBack()
	{
		animAutoPlayViewHidden(true);
	}

	// メニュー外枠の表示
	public void actQMDisp()
	{
		PUtil.PLog_v("SpecialEpisodeVC","actQMDisp[クイックメニューの表示]");                             // NOIOS_LOG
		ScriptData _pScriptData = ScriptData.instance();
		PUtil.PLog_v("SpecialEpisodeVC","☆QM☆　特别花絮中");
		// Shows both quick-menu buttons and opens the panel. When auto-play is on, the
		// cancel-notice path also runs, and it shows the notice only if
		// OperationAutoPlayCancelOnly reports a cancellation.
		btnQMSPEnd.hidden = false;
		btnQMSPAutoPlay.hidden = false;

		if (_pScriptData.autoplay.IsAutoPlayEnable())
		{
			animMenuQuickViewHidden(false);
			actAutoPlayCancelDisp();
		}
		else
		{
			animMenuQuickViewHidden(false);
		}
	
		return;
	}

	// キャンセルメッセージ
	public void actAutoPlayCancelDisp()
	{
		// 自動再生中にキャンセルされた場合だけ表示される

		boolean stateAutoPlayCancel = ScriptData.instance().OperationAutoPlayCancelOnly();
		// Everything below runs only when ScriptData reports that auto-play was cancelled.
		if (stateAutoPlayCancel)
		{
			// すでにメッセージが出ていれば表示抑制
			if (autoPlayCancel != null)
			{
				// A notice is already on screen, so this call only logs and adds nothing.
				PUtil.PLog_e("kachinaViewControll", "なんか既にメッセージ表示しちゃってるんだけど？？");
				return;
			}

			PUtil.PLog_v("kachinaViewControll", "取消了自动播放");       // NOIOS_LOG

			autoPlayCancel = new nnsMessage();

			// With get428Scale() at 1 the notice is 80 high; in a 544-high view it sits at y (544
			// - 80) / 2 = 232 and spans the full view width.
			float msgH = 80.0f * PDeviceInfo.get428Scale();

			// 画面の縦中央に画面幅で表示
			autoPlayCancel.initWithFrame(
					 0.0f,
					(view.frame[3] - msgH) / 2.0f,
					view.frame[2],
					msgH);

			autoPlayCancel.setBgColor(169, 169, 169);

			autoPlayCancel.lblMsg.setText("自动播放已设为OFF状态。");
			view.addSubview(autoPlayCancel);
			autoPlayCancel.setAlpha(0.0f);

			// Unhides the auto-play panel and turns off its speed buttons for the time of the
			// notice.
			menuAutoPlayView.hidden = false;

			btnAMSpeedDown.userInteractionEnabled = false;
			btnAMSpeedUp.userInteractionEnabled = false;

			menuAutoPlayView.hidden = false;

			// Fade-in and fade-out are registered together. The fade-in waits 0.1 s and fades for
			// 0.3 s, and the fade-out waits 1.0 s and fades for 0.3 s, so counting both waits from
			// here the notice is fully shown from about 0.4 s to 1.0 s.
			PTimerAnimation.AnimationProc animeproc =
					new PTimerAnimation.AnimationProc() {

						@Override
						public void update(float divVal, float absoVal, float progress)
						{
							autoPlayCancel.setAlpha(progress);
						}

						@Override
						public void finish()
						{
							PUtil.PLog_v("KachinaViewController", "actAutoPlayCancelDisp  オートプレイＯＦＦ表示完了");         // NOIOS_LOG
							autoPlayCancel.setAlpha(1.0f);
						}};

			// フェードイン
			PTimerAnimation.RegAnimation(
					0.0F, 1.0F, 
					0.1F, // ちょっと待ってから入り
					0.3F, // フェード
					ivQMenuGuideView, 
					animeproc);

			PTimerAnimation.AnimationProc animeproc1 =
					new PTimerAnimation.AnimationProc() {

				@Override
				public void update(float divVal, float absoVal, float progress)
				{
					autoPlayCancel.setAlpha(1.0f - progress);
				}

				@Override
				public void finish()
				{
					// メッセージの表示終了処理
					PUtil.PLog_v("KachinaViewController", "actAutoPlayCancelDisp  オートプレイＯＦＦ非表示完了");                   // NOIOS_LOG
					// Removes and frees the notice and sets the field to null, which lets the next
					// cancellation show a new one.
					autoPlayCancel.setAlpha(0.0f);
					autoPlayCancel.removeFromSuperview();
					autoPlayCancel.dealloc();
					autoPlayCancel = null;
				}
			};

			// フェードアウト
			PTimerAnimation.RegAnimation(
					0.0F, 1.0F,
					1.0F,
					0.3F,        // フェード
					ivQMenuGuideView,
					animeproc1);
		}
	}

	// メニュー外枠の有効化
	public void actEnableQMButton()
	{
		PUtil.PLog_v("SpecialEpisodeVC","actEnableQMButton[クイックメニューの表示]");                     // NOIOS_LOG
		// Only toggles the quick-menu panel's hidden flag, with no slide and no change to its
		// touch setting.
		menuQuickView.hidden = false;

	}
	// メニュー外枠の無効化
	public void actDisableQMButton()
	{
		PUtil.PLog_v("SpecialEpisodeVC","actDisableQMButton[クイックメニューの非表示]");                  // NOIOS_LOG
		menuQuickView.hidden = true;
	}

	public void setupGesture()
	{

	}

	public void actSpecialEpisodeCancel()
	{
		// 特別エピソードの終了確認をスクリプトロジック側に依頼
		ScriptData _pScriptData = ScriptData.instance();
		// Asks ScriptData to end the special episode and closes the quick menu only when it
		// returns true.
		if (_pScriptData.OperationSpecialEpisodeCancel()==true)
		{
			animMenuQuickViewHidden(true);
		}

	}


	//メニュー選択
	public void actMenu(Object sender)
	{
		ScriptData.instance().OperationMenuOpen();
	}

	public void actReDispAutoPlay(Object sender)
	{
		ScriptData _pScriptData = ScriptData.instance();
		// Restarts auto-play only when it is already enabled, and closes the quick menu only if
		// the start succeeds.
		if (_pScriptData.autoplay.IsAutoPlayEnable())
		{
			if (ScriptData.instance().OperationAutoPlayStart())
			{
				animMenuQuickViewHidden(true);
			}
		}
	}

	public void actAutoPlay(Object sender)
	{
		// Closes the quick menu only when ScriptData accepts the auto-play start.
		if(ScriptData.instance().OperationAutoPlayStart())
		{
			animMenuQuickViewHidden(true);
		}

	}

	public void actAutoPlayUp()
	{
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.autoplay.OperationSwipeRight();

	}

	public void actAutoPlayDown()
	{
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.autoplay.OperationSwipeLeft();

	}
	public void actAutoPlayLoop()
	{
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.autoplay.OperationSwipeLoop();
	}

	public void actBrightChange(Object sender)
	{
		ScriptData.instance().OperationXXXGesture();
	}

	public void actBgOnly(Object sender)
	{
		// Only a true result from OperationBackGroundOnly runs actQM2Back, which hides
		// menuQuickView2 and calls FadeBackGroundOnly(1).
		if (ScriptData.instance().OperationBackGroundOnly())
		{
			//「背景のみ」メニュー時はバックログ＞戻るの状態にする
			actQM2Back(null);
		}
	}

	public void handleTapPressGesture(UITapGestureRecognizer sender)
	{}

	public void actTipZap(Object sender)
	{
	}

	// TEXT進む
	public void actTextLogAfter(Object sender)
	{
		// Passes 1 to OperationLog here, while actTextLogBefore passes 0.
		ScriptData.instance().OperationLog(1);
	}

	// テキスト戻す
	public void actTextLogBefore(Object sender)
	{
		ScriptData.instance().OperationLog(0);
	}

	/**
	 * This Object overload does nothing; the notice is shown by the no-argument
	 * actAutoPlayCancelDisp.
	 */
	public void actAutoPlayCancelDisp(Object sender)
	{
	}
}
