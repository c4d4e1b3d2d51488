/*
 * Builds the zap confirmation screen. On construction it copies the current and target character,
 * object and time values out of the shared ZapTask. It then lays out both faces, names and time
 * plates, a connecting strip and a looping animation whose images depend on whether ZapTask allows
 * the zap. The decide button asks ZapTask to check the choice; if the check passes, DecideAnim
 * enlarges the target face, fades to white and calls ZapTask.OperationDecide either before or
 * after the fade. The cancel button removes the renderer pre-process entries, tells ZapTask to
 * cancel and shows the kachinaController view again.
 */
package pelvinor.trans.menu;

import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UINavigationController;
import baseSystem.iphone.UIView;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matZap;

import pelvinor.trans.etc.AppDelegate_Share;

/**
 * ZAP場面のビュークラス
 */
public class ZapTaskVC extends vcUnivBase {
	//遷移先画面のボタン
	public nnsButton	btnCancel;		// ZAPキャンセルボタン
	public nnsButton	btnDecide;		//決定ボタン
	
	//遷移先のImage
	public UIImageView	CurrentCharaImgView;		// 現在キャラ
	public UIImageView	TargetCharaImgView;			// 遷移キャラ
	public UIImageView	JudgmentImgView;			//演出の中にある○×のImage

	public UIImageView	Allow;				//〇
	public UIImageView	Zapping;				//Zap演出のImage
	public UIImageView	zapBG;	//zapの枠
	public UIImageView	CurrentName;			//現在キャラの名前
	public UIImageView	TargetName;				//遷移キャラの名前
	
	public UIImageView	CurrentNamePlate;		//現在キャラの名前の下地
	public UIImageView	TargetNamePlate;		//遷移キャラの名前の下地
	public UIImageView	ConectNamePlate;		//ZAPを繋ぐ下地
	
	public UIImageView	CurrentTimePlate;		//現在時刻の下地
	public UIImageView	TargetTimePlate;		//Zap時刻の下地
	public UILabel		CurrentTimeLabel;	//現在時刻
	public UILabel		TargetTimeLabel;	//Zap時刻
	
	public UIView			topOrangeBar;
	public UIView			bottomOrangeBar;
	
	/**
	 * Copied from ZapTask in build. It picks the Allow and line images, adds the cross overlay and
	 * decides which button is disabled.
	 */
	public boolean judgment;						//Zap可能か
	public int nCurrentCharacterObj;				//現在キャラオブジェクト
	public int nZappingCharacterObj;				//ZapキャラオブジェクトID
	/**
	 * Character IDs 7 and 8 blank both time labels. IDs 7, 8 and 9 move the OperationDecide call
	 * in DecideAnim to before the white fade.
	 */
	public int nCurrentCharacter;					//現在キャラID
	public int nZappingCharacter;					//ZapキャラID
	/**
	 * Hour and minute are used only for label text; hour 0 with minute 0 is shown as --:-- rather
	 * than 00:00.
	 */
	public int nCurrentTimeHour;					//現在時刻
	public int nCurrentTimeMin;
	public int nTargetTimeHour;					//Zap時刻
	public int nTargetTimeMin;
	
	/**
	 * Created and initialised on the first build only. Every face, name, plate and zap image comes
	 * from it by index.
	 */
	public matZap	_matZap;

	public ZapTaskVC()
	{
		// The whole screen is laid out here, so ZapTask must already hold the zap values when this
		// controller is created.
		build();
	}
	
	//ロード
	@Override
	public void build()
	{
		// Values are read once, so later changes in ZapTask do not reach this screen unless build
		// runs again.
		ZapTask _pZapTask = ZapTask.GetLpZapTask();

		judgment			= _pZapTask.GetEnableZap();
		nCurrentCharacterObj	= _pZapTask.GetCurrentCharacterObject();
		nZappingCharacterObj	= _pZapTask.GetZappingCharacterObject();
		nCurrentCharacter	= _pZapTask.GetCurrentCharacter();
		nZappingCharacter	= _pZapTask.GetZappingCharacter();
		nCurrentTimeHour	= _pZapTask.GetCurrentTimeHour();
		nCurrentTimeMin		= _pZapTask.GetCurrentTimeMin();
		nTargetTimeHour		= _pZapTask.GetTargetHour();
		nTargetTimeMin		= _pZapTask.GetTargetMin();
		
		//画像挿入部分
		if( _matZap == null )
		{
			// A repeated build reuses the existing image set instead of loading a new one.
			_matZap = new matZap();
			_matZap.init();
		}

		view.setBgColor(0.0F, 0.0F, 0.0F);
		view.setAlpha(1);

		/////////////////////////////////////////////////////////////////////
		///背景関連
		/////////////////////////////////////////////////////////////////////
		//zapの枠
		zapBG = new UIImageView();
		// The gray frame spans the full base width of 480 and runs from y 70 to 215. The orange
		// bars further down sit on its top edge (70) and bottom edge (210 plus a height of 5).
		zapBG.setFrame(ChgVS(0),ChgVS(70),ChgVS(480),ChgVS(145));
		zapBG.tag = 5;
		zapBG.setContentMode( 0);
		zapBG.setUIImage( new UIImage("cell_back_gray_gib.bin"));
		view.addSubview(zapBG);
		
		/////////////////////////////////////////////////////////////////////
		///メイン画像
		/////////////////////////////////////////////////////////////////////
		// 現在の顔グラ
		CurrentCharaImgView = new UIImageView();
		CurrentCharaImgView.tag = 5;
		// The current face sits upper left and the target face lower right (y 122), so the two are
		// offset diagonally across the frame.
		CurrentCharaImgView.setFrame(ChgVS(20),ChgVS(70),ChgVS(140),ChgVS(93));
		CurrentCharaImgView.setContentMode( 0);
		// The face image is chosen by the character object number, not by the character ID.
		CurrentCharaImgView.setUIImage( _matZap.imgPart(nCurrentCharacterObj));
		view.addSubview(CurrentCharaImgView);

		//飛ぶ先の顔グラ
		TargetCharaImgView = new UIImageView();
		TargetCharaImgView.tag = 5;
		TargetCharaImgView.setFrame(ChgVS(317),ChgVS(122),ChgVS(140),ChgVS(93));
		TargetCharaImgView.setContentMode( 0);
		TargetCharaImgView.setUIImage( _matZap.imgPart(nZappingCharacterObj));
		view.addSubview(TargetCharaImgView);
		
		/////////////////////////////////////////////////////////////////////
		///時刻表示部分
		/////////////////////////////////////////////////////////////////////
		
		//現在時刻の下地
		CurrentTimePlate = new UIImageView();
		CurrentTimePlate.tag = 5;
		CurrentTimePlate.setFrame(ChgVS(50),ChgVS(185),ChgVS(80),ChgVS(18));
		CurrentTimePlate.setContentMode( 0);
		CurrentTimePlate.setUIImage( _matZap.imgPartNamePlate(3));					//ネームプレートの下地
		view.addSubview(CurrentTimePlate);
		
		//現在時刻ラベル
		CurrentTimeLabel = new UILabel();
		// Shows --:-- when the time is 0:00 or either character ID is 7 or 8. Otherwise hour and
		// minute are zero-padded, so hour 9 and minute 5 become 09:05.
		if( nCurrentTimeHour == 0 && nCurrentTimeMin == 0 ){
			CurrentTimeLabel.setText( "--:--" );
		}
		else if( nCurrentCharacter == 7 || nCurrentCharacter == 8 ){
			CurrentTimeLabel.setText( "--:--" );
		}else if( nZappingCharacter == 7 || nZappingCharacter == 8 ){
			CurrentTimeLabel.setText( "--:--" );
		}else{
			CurrentTimeLabel.setText(String.format("%02d:%02d", nCurrentTimeHour,nCurrentTimeMin));
		}
		CurrentTimeLabel.tag = 0x01;
		// x 74 with width 33 keeps the text inside the 80-wide plate that starts at x 50.
		CurrentTimeLabel.setFrame(ChgVS(74),ChgVS(186),ChgVS(33),ChgVS(16));
		CurrentTimeLabel.setTextAlignment( 0);
		CurrentTimeLabel.getFont().size = ChgVS(12);
		CurrentTimeLabel.getFont().setColor(0xff, 0xff, 0xff);
		view.addSubview(CurrentTimeLabel);
		
		//Zap時刻の下地
		TargetTimePlate = new UIImageView();
		TargetTimePlate.tag = 5;
		TargetTimePlate.setFrame(ChgVS(347),ChgVS(83),ChgVS(80),ChgVS(18));
		TargetTimePlate.setContentMode( 0);
		TargetTimePlate.setUIImage( _matZap.imgPartNamePlate(3));					//ネームプレートの下地
		view.addSubview(TargetTimePlate);
		
		//Zap時刻ラベル
		TargetTimeLabel = new UILabel();
		// Same three blanking rules as the current label, applied to the target time.
		if( nTargetTimeHour == 0 && nTargetTimeMin == 0 ){
			TargetTimeLabel.setText( "--:--" );
		}
		else if( nCurrentCharacter == 7 || nCurrentCharacter == 8 ){
			TargetTimeLabel.setText( "--:--" );
		}else if( nZappingCharacter == 7 || nZappingCharacter == 8 ){
			TargetTimeLabel.setText( "--:--" );
		}else{
			TargetTimeLabel.setText(String.format("%02d:%02d", nTargetTimeHour,nTargetTimeMin));
		}
		TargetTimeLabel.tag = 0x01;
		TargetTimeLabel.setFrame(ChgVS(371),ChgVS(84),ChgVS(33),ChgVS(16));
		TargetTimeLabel.setTextAlignment( 0);
		TargetTimeLabel.getFont().size = ChgVS(12);
		TargetTimeLabel.getFont().setColor(0xff, 0xff, 0xff);
		view.addSubview(TargetTimeLabel);
		
		
		
		/////////////////////////////////////////////////////////////////////
		///ネームプレート部分
		/////////////////////////////////////////////////////////////////////
		
		CurrentCharaImgView.userInteractionEnabled = true;
		TargetCharaImgView.userInteractionEnabled = true;
		
		//現在キャラの名前の下地
		CurrentNamePlate = new UIImageView();
		CurrentNamePlate.tag = 5;
		CurrentNamePlate.setFrame(ChgVS(0),ChgVS(164),ChgVS(221),ChgVS(18));
		CurrentNamePlate.setContentMode( 0);
		CurrentNamePlate.setUIImage( _matZap.imgPartNamePlate(2));					//ネームプレートの下地
		view.addSubview(CurrentNamePlate);
		
		TargetNamePlate = new UIImageView();
		TargetNamePlate.tag = 5;
		TargetNamePlate.setFrame(ChgVS(256),ChgVS(105),ChgVS(221),ChgVS(18));
		TargetNamePlate.setContentMode( 0);
		TargetNamePlate.setUIImage( _matZap.imgPartNamePlate(1));					//ネームプレートの下地
		view.addSubview(TargetNamePlate);
		
	
		//現在キャラの名前表示
		CurrentName = new UIImageView();
		CurrentName.tag = 5;
		CurrentName.setFrame(ChgVS(44),ChgVS(162),ChgVS(93),ChgVS(18));
		CurrentName.setContentMode( 0);
		CurrentName.setUIImage( _matZap.imgPartName(nCurrentCharacterObj));
		view.addSubview(CurrentName);
		
		//Zapキャラの名前表示
		TargetName = new UIImageView();
		TargetName.tag = 5;
		TargetName.setFrame(ChgVS(341),ChgVS(105),ChgVS(93),ChgVS(18));
		TargetName.setContentMode( 0);
		TargetName.setUIImage( _matZap.imgPartName(nZappingCharacterObj));
		view.addSubview(TargetName);
		
		//キャラクターのZap矢印表示用
		ConectNamePlate = new UIImageView();
		ConectNamePlate.tag = 5;
		// The connector sits between the two name plates, spanning x 218 to 262 in base units.
		ConectNamePlate.setFrame(ChgVS(218),ChgVS(121),ChgVS(44),ChgVS(43));
		ConectNamePlate.setContentMode( 0);
		ConectNamePlate.setUIImage( _matZap.imgPartNamePlate(0));					//ネームプレートの下地
		view.addSubview(ConectNamePlate);
		
		
		/////////////////////////////////////////////////////////////////////
		///上下ラインインターフェイス部分
		/////////////////////////////////////////////////////////////////////
		
		//上用オレンジバー
		topOrangeBar = new UIView();
		topOrangeBar.tag = 5;
		topOrangeBar.setFrame(ChgVS(0),ChgVS(70),ChgVS(480),ChgVS(5));
		topOrangeBar.setBgColor(255, 127, 0);
		view.addSubview(topOrangeBar);
		
		//下用オレンジバー
		bottomOrangeBar = new UIView();
		bottomOrangeBar.tag = 5;
		bottomOrangeBar.setFrame(ChgVS(0),ChgVS(210),ChgVS(480),ChgVS(5));
		bottomOrangeBar.setBgColor(255, 127, 0);
		view.addSubview(bottomOrangeBar);
		
		
		/////////////////////////////////////////////////////////////////////
		///ボタン表示関係
		/////////////////////////////////////////////////////////////////////

		//----------決定ボタン---------
		btnDecide = new nnsButton();
		
		// Both buttons sit at y 284, below the frame; decide is on the left and cancel on the
		// right.
		btnDecide.setFrame(ChgVS(60),ChgVS(284),ChgVS(150),ChgVS(31));
		
		// The handler is passed as a method-name string, so renaming actDecide needs this string
		// changed as well.
		btnDecide.regDidSelectFunc( this, "actDecide");
		
		btnDecide.setTitle( "决定");
		btnDecide.setFontSize((int)(30*viewScale));
		btnDecide.setFontType( POrigFont.getData( "SkipStd-B"));
		btnDecide.getTitleFont(0).size = ChgVS(15);
		btnDecide.getTitleFont(0).setColor(255,255,255);
		btnDecide.getTitleFont(1).size = ChgVS(15);
		btnDecide.getTitleFont(1).setColor(102,102,102);
		
		view.addSubview(btnDecide);
		
		
		//----------Cancelボタン------------
		btnCancel = new nnsButton();
		
		btnCancel.setFrame(ChgVS(280),ChgVS(284),ChgVS(150),ChgVS(31));
		btnCancel.regDidSelectFunc( this, "actCancel");
		btnCancel.setTitle( "返回");
		btnCancel.setFontSize((int)(30*viewScale));
		btnCancel.setFontType( POrigFont.getData( "SkipStd-B"));
		btnCancel.getTitleFont(0).size = ChgVS(15);
		btnCancel.getTitleFont(0).setColor(255,255,255);
		btnCancel.getTitleFont(1).size = ChgVS(15);
		btnCancel.getTitleFont(1).setColor(102,102,102);
		
		view.addSubview(btnCancel);
		
		
		////////////////////////////////////////////////
		//----------Zapテロップ表現部分----------------
		////////////////////////////////////////////////
		
		
			Zapping = new UIImageView();
			Allow = new UIImageView();
			
		//Zap可能かどうかで変わる処理
		PUtil.PLog_d("ZapTaskVC", "judgment = "+judgment);
		if( judgment )
		{
			//Zap可能な場合

			//〇丸(一番上の)
			Allow.tag = 5;
			Allow.setFrame(ChgVS(290),ChgVS(125),ChgVS(22),ChgVS(44));
			Allow.setContentMode( 0);
			Allow.setUIImage( _matZap.imgPartZap(2));				//〇
			view.addSubview(Allow);

			//ライン移動アニメーション
			//アニメーションさせるUIImageを作成
			NSArray imageArray = new NSArray();				//アニメーション対象物複数を保存しておく
			// Zap parts 0 and 1 alternate as a two-frame line animation over a 1.0 duration.
			imageArray.addObject(_matZap.imgPartZap(0));	//〇 ------- 開始
			imageArray.addObject(_matZap.imgPartZap(1));	//〇
			//表示先
			Zapping.tag = 5;
			Zapping.setFrame(ChgVS(162),ChgVS(141),ChgVS(133),ChgVS(12));
			Zapping.setContentMode( 0);
			Zapping.animationDuration = 1.0F;             //何秒かけてアニメーションするか
			Zapping.animationInterval = 0.0F;
			Zapping.animationRepeatCount = 0;  //UIImageViewを無限ループして再生
			Zapping.animationImages = (NSArray)imageArray;     //再生する画像を指定
			Zapping.startAnimating();              //アニメーションを開始
			view.addSubview(Zapping);

			
			////ここからチュートリアル用
			if( !_pZapTask.IsEnableZapCancelBtnForTutorial() ){
				btnCancel.setEnabled(false);
			}
		}
		else
		{
			//Zap不可の場合

			//〇丸(一番上の)off状態
			Allow.tag = 5;
			Allow.setFrame(ChgVS(290),ChgVS(125),ChgVS(22),ChgVS(44));
			Allow.setContentMode( 0);
			Allow.setUIImage( _matZap.imgPartZap(7));		//〇
			view.addSubview(Allow);
			
			//ライン移動アニメーション
			//アニメーションさせるUIImageを作成
			NSArray imageArray = new NSArray();
			imageArray.addObject(_matZap.imgPartZap(6));	//〇 ------- 開始
			// Pairing part 6 with an empty image makes the line blink on and off instead of
			// cycling two drawings.
			imageArray.addObject(new UIImage());			//空の画像
			//表示先
			Zapping.tag = 5;
			Zapping.setFrame(ChgVS(162),ChgVS(141),ChgVS(133),ChgVS(12));
			Zapping.setContentMode( 0);
			Zapping.animationDuration = 1.0F;             //何秒かけてアニメーションするか
			Zapping.animationInterval = 0.0F;
			Zapping.animationRepeatCount = 0;  //UIImageViewを無限ループして再生
			Zapping.animationImages = (NSArray)imageArray;     //再生する画像を指定
			Zapping.startAnimating();              //アニメーションを開始
			view.addSubview(Zapping);

			
			//「x」表現
			JudgmentImgView = new UIImageView();
			JudgmentImgView.tag = 5;
			// Added after Allow and Zapping, so the cross overlay draws above them.
			JudgmentImgView.setFrame(ChgVS(288),ChgVS(121),ChgVS(189),ChgVS(90));
			JudgmentImgView.setContentMode( 0);
			JudgmentImgView.setUIImage( _matZap.imgPartZap(4));
			view.addSubview(JudgmentImgView);			
			
			
			JudgeFadein();
			
			
			//Zap不可なので決定ボタンを無効化
			btnDecide.setEnabled(false);

			
		}

	}
	
	
	@Override
	public void dealloc()	//メモリ解放
	{
		// Shows the kachinaController view again, as the cancel path also does.
		AppDelegate_Share.getIns().kachinaController.view.hidden = false;

		// The base dealloc is skipped when isDeleted is already set.
		if( !isDeleted ) super.dealloc();
	}

	//サイズ反映
	private int	ChgVS( int val )
	{
		// Doubles the base value, scales it by viewScale and truncates toward zero. With viewScale
		// 0.5, ChgVS(145) is 145; with 0.75, ChgVS(33) is 49 (49.5 truncated).
		return( (int)( val*2*viewScale ) );
	}
	
	//決定ボタンで発生するアクション
	public void actDecide()
	{
		PUtil.PLog_d("ZapTaskVC", "CCTAction");
		// The renderer entries are left in place here. DecideAnim removes them only after ZapTask
		// accepts the check, so a rejected decide leaves the screen usable.
		ActZappingCharacter();
	}
	
	//キャンセルボタンで発生するアクション
	public void actCancel()
	{
		PUtil.PLog_d("ZapTaskVC", "TCTAction");
		
		// Removes this view's touch entry and the touch view's two entries before ZapTask is told
		// to cancel.
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(this,"eventTouch");
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"setOffEvnet");
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
		
		ActCurrentCharacter();

		// The kachinaController view and its quick view are shown again only after the cancel has
		// been passed to ZapTask.
		AppDelegate_Share.getIns().kachinaController.view.hidden = false;
		AppDelegate_Share.getIns().kachinaController.setHideenQuickView(false);

	}
	
	//キャンセルボタンを押したときにここへ
	public void ActCurrentCharacter()
	{
		//ZapTaskにキャンセルを通知
		ZapTask.GetLpZapTask().OperationCancel();
	}
	
	//決定ボタンを押したときにここへ
	public void ActZappingCharacter()
	{
		//決定可能か確認し、可能なら決定演出を開始
		boolean _result = ZapTask.GetLpZapTask().OperationDecideCheck();
		
		// When OperationDecideCheck returns false nothing happens, and both buttons stay active.
		if( _result )
			{
			DecideAnim();
			}
	}
	
	@Override
	public void InitFadein( int nFrame)
	{
		float fadeRatio;

		fadeRatio = nFrame / 60.0F;
		
		// Starts fully transparent and hands a fade over nFrame frames to AppDelegate_Share with
		// mode 1. Fade-out starts opaque and uses mode 2.
		view.setAlpha(0);

		AppDelegate_Share.setFade( nFrame, 1);

	}

	@Override
	public void InitFadeout( int nFrame)
	{
		float fadeRatio;

		fadeRatio = nFrame / 60.0F;
		
		view.setAlpha(1);
		
		AppDelegate_Share.setFade( nFrame, 2);
	}

	//処理なし
	public void JudgeFadein()
	{
	}


	/**
	 * Runs the decide sequence as two chained timed animations, a zoom on the target face and then
	 * a white fade. ZapTask.OperationDecide is called once, at the point chosen by
	 * withoutTimeChart.
	 */
	public void DecideAnim()
	{
		//ゲーム画面の操作を一旦オフに
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(this,"eventTouch");
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"setOffEvnet");
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
		// Input is cut off first, so the buttons cannot be pressed again while the animation runs.
		view.userInteractionEnabled = false;
		
		Zapping.stopAnimating();
		
		UINavigationController.SetForceClip( true );
		
		// The target face is raised so its enlargement draws over the other views. The white view
		// added next is still placed above it.
		view.bringSubviewToFront( TargetCharaImgView );
		
		final boolean	withoutTimeChart;
		
		//白フェード用のビュー
		UIView _whiteView = new UIView();
		// Covers the whole view at its current width and height, and starts invisible.
		_whiteView.setFrame( 0, 0, view.frame[2], view.frame[3]);
		_whiteView.alpha = 0;
		_whiteView.setBgColor( 1.0F, 1.0F, 1.0F );
		view.addSubview( _whiteView );

		//白フェード前にOperationDecideを呼ぶかどうか
		if(		nZappingCharacter == 9
			||	nZappingCharacter == 7
			||	nZappingCharacter == 8
			||	nCurrentCharacter   == 9
			||	nCurrentCharacter   == 7
			||	nCurrentCharacter   == 8
			)
		{
			// If either character ID is 7, 8 or 9, OperationDecide runs as soon as the zoom ends,
			// before the white fade. Otherwise it runs only after the fade completes and the
			// kachinaController view is hidden. The flag is final so the anonymous animation
			// classes can read it.
			withoutTimeChart  = true;
		}else{
			withoutTimeChart = false;
		}
		
			
		PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
			
			@Override
			public void update(float divVal, float absoVal, float progress) {
				// Only scale[0] is changed, growing from 1 as absoVal rises.
				TargetCharaImgView.scale[ 0 ] = 1.0f + ((float)absoVal);
			}
			@Override
			public void finish() {
				PUtil.PLog_v("","クイックメニューアニメーション終了");
				// Forces scale[0] to 3 so the final size does not depend on the value passed to
				// the last update.
				TargetCharaImgView.scale[ 0] = 3;
				
				
				if( withoutTimeChart )
				{
					ZapTask.GetLpZapTask().OperationDecide();
				}
				
				// The fade is registered only when the zoom finishes, so the two steps run
				// strictly one after the other.
				PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
					
					@Override
					public void update(float divVal, float absoVal, float progress) {
						_whiteView.alpha = (float)absoVal;
					}
					@Override
					public void finish() {
						// Hides the kachinaController view once the screen is fully white, then
						// finishes the decision if it was deferred.
						AppDelegate_Share.getIns().kachinaController.view.hidden = true;
						_whiteView.alpha = 1;

						if( !withoutTimeChart )
						{
							ZapTask.GetLpZapTask().OperationDecide();
						}
					}
				};
				PTimerAnimation.RegAnimation( 0.0F, 1.0F, 0.0F, 1.0F, _whiteView, animeproc );
				
				
			}
		};

		// Starts the zoom step. The white fade and the OperationDecide call all hang off its
		// finish callback.
		PTimerAnimation.RegAnimation( 0.0F, 2.0F, 0.0F, 0.7F, TargetCharaImgView, animeproc );

	}
	
	
}
