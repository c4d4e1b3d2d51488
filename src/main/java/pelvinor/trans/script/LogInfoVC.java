/*
 * Shows one of three full-screen images in a zoomable scroll view, with a close button at the top
 * right and a pinch hint centred on screen. The constructor runs build, which creates the scroll
 * view, the button's visible image under an invisible tappable button, and the hidden hint; later
 * code finds these again by tag, 16 for the button image and 32 for the hint. setImageMode picks
 * the picture. pinchImageFede runs as a task on the view until it removes itself, fading the hint
 * in, holding it and fading it out. actBtnCancel plays the cancel sound and schedules aaa, which
 * pops this controller from the shared navigation controller.
 */
package pelvinor.trans.script;

import baseSystem.PParaboLib;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PTimer;
import baseSystem.util.PUtil;

import gameSystem.Cmn.vcUnivBase;

import pelvinor.trans.etc.AppDelegate_Share;

public class LogInfoVC extends vcUnivBase{

	public UIImageView imgView;
	public UIButton cancelBtn;
	public UIScrollView scrlVW;
	
	AppDelegate_Share theApp = AppDelegate_Share.getIns();
	
	public static final int LOG_INFOVC_PINCH_FEDE_TIME = 50;
	int PINCH_IMG_FED_IN = 0;
	int PINCH_IMG_FED_WAIT = 1;
	int PINCH_IMG_FED_OUT = 2;
	
	/**
	 * pinchImgTurn holds one of the three values above and starts at fade in; pinchImgWait counts
	 * ticks spent in the wait state.
	 */
	int pinchImgTurn = 0;
	int pinchImgWait = 0;
	
	public static final float LOGINFO_PINCH_MAX_SIZE = 2f;
	
	public LogInfoVC()
	{
		this.build();
	}
	
	/**
	 * Toggled on each cancel tap; it starts false, so the first tap leaves the image at 0.8 and
	 * the second dims it to 0.3.
	 */
	boolean swImg = false;
	
	@Override
	public void build() {

		//スクロールビュー
		imgView = new UIImageView();
		
		float[] frame = {0f, 0f, 480f*viewScale*2,320f*viewScale*2};
		float[] size = {480f*viewScale*2,320f*viewScale*2};
		
		scrlVW = new UIScrollView(frame,size);
		scrlVW.setBgColor((float)0.0, (float)0.0, (float)0.0);
		scrlVW.verticalScroll = true;
		scrlVW.horizonScroll = true;
		scrlVW.bounces = true;
		scrlVW.pagingEnabled = false;
		scrlVW.enabledScroll = true;
		scrlVW.maximumZoomScale = LOGINFO_PINCH_MAX_SIZE;
		scrlVW.maximumZoomScale = LOGINFO_PINCH_MAX_SIZE;
		scrlVW.addTarget(this, "touchForView", 21);
		
		scrlVW.addContentSubView(imgView);
		
		this.view.addSubview(scrlVW);
		
		//
		//キャンセルボタン
		//
		cancelBtn = new UIButton();
		float[] szBtn = {62,62};
		float[] szFrm = {960,640};
		
		UIImage img = new UIImage("btmdroid_gib.bin",195,67,61,61);
		
		UIImageView img_view = new UIImageView();
		img_view.setUIImage(img);
		// x is (960 - 62) * viewScale = 898 * viewScale, so the 62-wide square sits flush with the
		// right edge at the top.
		img_view.setFrame(((szFrm[0]-szBtn[0])*viewScale), 0*viewScale, szBtn[0]*viewScale, szBtn[1]*viewScale);
		img_view.setContentMode(1);
		img_view.setAlpha((float)0.8);
		img_view.tag = 16;
		this.view.addSubview(img_view);
		cancelBtn.setFrame(((szFrm[0]-szBtn[0])*viewScale), 0*viewScale, szBtn[0]*viewScale, szBtn[1]*viewScale);
		// The button is fully transparent and added after the image, so it takes the taps while
		// the image underneath gives the look.
		cancelBtn.setAlpha((float)0.0);
		
		cancelBtn.setTitle("", 0);
		cancelBtn.setTitle("", 1);
		cancelBtn.setTitle("", 2);
		cancelBtn.regDidSelectFunc(this,"actBtnCancel");
		this.view.addSubview(cancelBtn);

		
		animeGuide(null);
		
		//
		// ピンチイン＆ピンチアウトのイメージ表示
		//
		UIImageView pinchImageView = new UIImageView();
		pinchImageView.tag = 32;
		pinchImageView.setFrame(240f*viewScale*2, 160f*viewScale*2, 166f*viewScale*2, 166f*viewScale*2);
		// Subtracting half the size centres the hint: (480, 320) minus 166 each way gives an
		// origin of (314, 154), times viewScale.
		pinchImageView.frame[0] -= pinchImageView.frame[2]/2;
		pinchImageView.frame[1] -= pinchImageView.frame[3]/2;
		pinchImageView.setUIImage(new UIImage("btmdroid_gib.bin",132,132,124,124));
		pinchImageView.setAlpha((float)0.00);
		this.view.addSubview(pinchImageView);
	}
	
	
	
	// ピンチインイメージ画像のフェードイン・フェードアウト
	public void pinchImageFede()
	{
		// ピンチイメージ画像取得
		UIView view = this.view.viewWithTag(32);
		
		// nullならログを出力
		if(view == null)
		{
			PUtil.PLog_e("LogInfoVC", "pinchImage : view == null");
		}
		
		// 型変換
		UIImageView image_view = (UIImageView)view;
		if(image_view == null )
		{
			PUtil.PLog_e("LogInfoVC", "pinchImage : image_view == null");
			this.view.removeTask(this,"pinchImageFede");
			return;
		}

		// Each tick moves alpha by 0.02, so fading in or out takes about 50 ticks, and the wait
		// state holds full opacity for about 52 ticks before fading out.
		float alpha = image_view.alpha;
		if(pinchImgTurn == PINCH_IMG_FED_IN)
		{
			//Alphaを上げる
			alpha += (float)0.02;
			
			//戻り値設定
			if(alpha >= 1.0)
			{
				alpha = 1.0f;
				pinchImgTurn = PINCH_IMG_FED_WAIT;
			}
		}
		else if(pinchImgTurn == PINCH_IMG_FED_WAIT)
		{
			//待ちモードループ
			if(pinchImgWait > 50)
			{
				pinchImgWait = 0;
				pinchImgTurn = PINCH_IMG_FED_OUT;
			}
			pinchImgWait++;
		}
		else if(pinchImgTurn == PINCH_IMG_FED_OUT)
		{
			//Alphaを下げる
			alpha -= (float)0.02;

			//戻り値設定
			if(alpha <= 0.0)
			{
				// The task removes itself here and pinchImgTurn is not reset, so the hint shows
				// once per run of the task.
				alpha = 0.0f;
				
				//ループを削除
				this.view.removeTask(this,"pinchImageFede");
			}
		}
		
		//AlphaをViewに設定
		image_view.setAlpha(alpha);
	}
	
	// キャンセルボタン選択
	public void actBtnCancel()
	{
		UIImageView swImgView = (UIImageView)this.view.viewWithTag(16);
		
		if(swImgView == null)
		{
			PUtil.PLog_e("LogInfoVC", "actBtnCancel : swImgView == "+swImgView);
		}
		else 
		{
			if(swImg)
			{
				swImgView.setAlpha((float)0.3);
				swImg = false;
			}
			else 
			{
				swImgView.setAlpha((float)0.8);
				swImg = true;
			}
		}
		
		// aaa runs later through the timer, so the cancel sound below is started before the
		// controller is popped.
		PTimer.SetSchedule(this, "aaa", 0.05f, false);

		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.log.OperationSE_PlayCancel();

	}
	public void aaa()
	{
		PUtil.PLog_v("LogInfo", "aaa popView実行");
		theApp.navController.popViewControllerAnimated(false);
		
		scrlVW = null;
	}

	public void animeGuide(Object sender)
	{
	}
	
	//
	// 画像セット
	//
	public void setImageMode(int mode)
	{
	
		UIImage img = null;
		// Modes 190, 197 and 193 each load one image framed at 960 by 640 times viewScale; any
		// other mode leaves img null and passes it to setUIImage.
		switch(mode)
		{
		case 190:
			img = new UIImage("sousa_01_iphone.png");
			imgView.setFrame(0f, 0f, 960f*viewScale, 640f*viewScale);
			imgView.setContentMode(1);
			break;
		case 197:
			img = new UIImage("sousa_02_iphone.png");
			imgView.setFrame(0f, 0f, 960f*viewScale, 640f*viewScale);
			imgView.setContentMode(1);
			break;
		case 193:
			img = new UIImage("sousa_03_iphone.png");
			imgView.setFrame(0f, 0f, 960f*viewScale, 640f*viewScale);
			imgView.setContentMode(1);
			break;
		}
		
		imgView.setUIImage(img);
		
		
	}
	
	//
	// タッチのコントロール
	//
	public void touchForView()
	{
		PTouch.TouchData[] d = PParaboLib.GetPTouchView().getData();
		
		//指1本
		if(d[4].eventType == 0)
		{
			//スクロール中以外
			if(d[2].eventType != 9)
			{
				//2本指からの切り替え
				if(d[5].eventType == 7)
				{
				}
			}
		}
	}
	
}
