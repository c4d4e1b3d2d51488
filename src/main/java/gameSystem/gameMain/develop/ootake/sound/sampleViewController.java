/*
 * Builds a sample screen with a title label, an image strip at the bottom holding a button, and a
 * blue text view, then logs the height the text needs. Touching the image calls
 * testTouchForView(), which may forward to didButtonAction(), while the button calls
 * didButtonAction() directly. didButtonAction() finds the image view by its tag 5 and switches
 * between two images, using swImg to track which one is shown.
 */
package gameSystem.gameMain.develop.ootake.sound;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITextView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

public class sampleViewController extends vcUnivBase {

	/**
	 * コンストラクタ
	 */
	public sampleViewController () {
		//必要ならビルドコール
		build();
	}
		
	/**
	 * 初期化
	 */
	@Override
	public void build() {
		
		view.setBgColor(0.2f, 0.2f, 0.2f);
		view.setAlpha(1.0f);
		
		UILabel label = new UILabel();
		label.tag = (short)1;
		label.setFrame(10.0f, 10.0f, 200.0f, 40.0f );
		label.setText("sampleViewController");
		label.setTextAlignment(1);
		label.getFont().size = 32;
		label.getFont().setColor(170, 170, 34);
		view.addSubview(label);
		
		UIImage img = new UIImage("hinto_mat_iphone.png");
		
		UIImageView imgView = new UIImageView();
		// didButtonAction() later finds this view through viewWithTag with tag 5.
		imgView.tag = (short)5;
		imgView.setUIImage(img);
		// Spans the full screen width and the bottom 200 units; for example, a height of 960 puts
		// its top at 760.
		imgView.setFrame(0.0f, PDeviceInfo.getHeight()-200, PDeviceInfo.getWidth(), 200.0f);
		imgView.setContentMode(1);
		// The handler is bound by its method name, so renaming testTouchForView would break touch
		// handling.
		imgView.addTarget(this, "testTouchForView", 20);
		view.addSubview(imgView);
		
		nnsButton btn = new nnsButton();
		btn.setFrame(0.0f, 0.0f, 300*viewScale, 62*viewScale);
		btn.setTitle("テストボタン文字数＆デカモジ版です、いけるんかな？",0);
		btn.setTitle("テストボタン",1);
		btn.setTitle("テストボタン",2);
		btn.setFontSize(100);
		btn.regDidSelectFunc(this,"didButtonAction");
		imgView.addSubview(btn);
		
		float[] rtv = {100,100,300,300};
		UITextView textView = new UITextView(rtv,new float[]{300,1000});
		textView.setBgColor(0, 0, 255);
		textView.setAlpha(1.0f);
		textView.setAlignment(2);
		
		UIFont tFont = new UIFont();
		tFont.size = 30;
		tFont.setColor(255, 0, 0);
		textView.setText("とにかく長い文字列を描\n画してみるテストです。\nちょっとhannkakuとかzennkakuいれてみましょっか。\n\n改行連発されたときも正常に動くか確認っと！",tFont,35);
		
		// The full height is read after setText, because it depends on the text, font and spacing
		// passed there.
		int fulH = textView.getFullHegigh();
		PUtil.PLog_w("sampleViewController","描画に必要な高さは : "+fulH+" です。");
		
		view.addSubview(textView);
		
	}
	
	public void testTouchForView () {
		PUtil.PLog_v("sampleViewController","なにかしらタッチされたぜ！");
		PTouch.TouchData[] tt = PParaboLib.GetPTouchView().getData();
		// Entries 5 and 4 of the touch data are indexed directly, so the array needs at least six
		// entries. The button action runs only when entry 5's eventType is not 7 and entry 4's is
		// 5.
		if( tt[ 5 ].eventType != 7 )
			if( tt[ 4 ].eventType == 5 ) {
				didButtonAction();
			}
		
	}
	
	/**
	 * Starts false while the first image is shown, and each didButtonAction() call flips it.
	 */
	boolean swImg = false;
	public void didButtonAction () {
		if( swImg ) {
			UIImage img = new UIImage("hinto_mat_iphone.png");
			// The cast relies on tag 5 belonging to the UIImageView added in build().
			UIImageView iview = (UIImageView)view.viewWithTag((short)5);
			iview.setUIImage(img);
			swImg = false;
		} else {
			UIImage img = new UIImage("a01a_0030_c01c.jpg");
			UIImageView iview = (UIImageView)view.viewWithTag((short)5);
			iview.setUIImage(img);
			swImg = true;
		}
	}

}
