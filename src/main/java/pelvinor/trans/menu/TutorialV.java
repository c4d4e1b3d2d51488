/*
 * Builds a tutorial overlay that covers the screen with a half-transparent panel. The panel holds
 * a guide image, a scrollable text view, an OK button and a small label. Construction sets the
 * static TyutorilaOn flag and registers the instance in TutorialView, so other code can tell a
 * tutorial is open. Pressing OK clears both, plays a sound and lets Tutorial continue. Taps on the
 * panel background only log, so the overlay absorbs them.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITextView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;

import pelvinor.trans.etc.AppDelegate_Share;

public class TutorialV extends UIView
{
	/**
	 * Both are set when the view is built and cleared only by btnOKAction.
	 */
	public static boolean TyutorilaOn = false;
	public static TutorialV TutorialView = null;
	
	public UIImageView imageView;        
	public nnsButton btnOK;
	public UITextView textView;
	public UIView view;

	private Help_ListVC m_hlv;
	
    public TutorialV()    
    {
    	CreateView();
    }
		
	public void CreateView()
	{
		TyutorilaOn = true;
		TutorialView = this;
		PUtil.PLog_v("TutorialV","教程开始起动");
		// Uses get428Scale through ChgVS, so at scale 1 the panel is 960x640.
		super.setFrame( ChgVS(0), ChgVS(0), ChgVS(480), ChgVS(320));//教程大小
		super.setBgColor( 255, 0, 0 );
		super.setAlpha(0.5f);
		// The background tap is routed by method name to backtouch.
		super.addTarget( this, "backtouch", 0 );
		userInteractionEnabled = true;
       	hidden = false;
       	       	
		//ヒント画面のロード
		UIImage guideImage = new UIImage("hinto_mat_gib.bin");	
		imageView = new UIImageView();
		imageView.setUIImage(guideImage);
		imageView.tag = 5;
		imageView.setFrame( ChgVS(20), ChgVS(131), ChgVS(440), ChgVS(180));
		imageView.setContentMode(0);
		PUtil.PLog_v("TutorialV","hinto_mat_iphone");
		super.addSubview(imageView);

		//テキスト表示用ビュー
		float []rtv = new float[]{ ChgVS(40), ChgVS(153), ChgVS(400), ChgVS(115) };
		float []stv = new float[]{ ChgVS(400), ChgVS(115) };	//画面上のサイズ
		
		textView = new UITextView(rtv, stv);
		textView.setBgColor( 0, 0, 0 );//黒	テキスト表示部
		textView.font = new UIFont();
		textView.font.size = ChgVS(17);//教程用文字 17
		textView.font.setColor( 255, 215, 0 );
       	// スクロールをさせるためにタッチ反応を必要とする
       	textView.userInteractionEnabled = true;		// ユーザインタラクションの許可
       	textView.enabledScroll = true;			// スクロールの可否
       	textView.verticalScroll = true;			// スクロール方向

		textView.horizonScroll = false;
		textView.setAlignment(1);
		super.addSubview(textView);
          
		// 「ＯＫ」ボタン
		btnOK = new nnsButton();
		btnOK.setFrame( ChgVS(185), ChgVS(271), ChgVS(110), ChgVS(31));
		btnOK.regDidSelectFunc( this,"btnOKAction" );
		btnOK.setTitle( "确认" );
		// States 0 and 1 get their own size, ChgVS(15), set after this call.
		btnOK.setFontSize((int)(30*PDeviceInfo.get428Scale()));
		btnOK.setFontType(POrigFont.getData("SkipStd-B"));
		btnOK.getTitleFont(0).size = ChgVS(15);
		btnOK.getTitleFont(0).setColor(255,255,255);
		btnOK.getTitleFont(1).size = ChgVS(15);
		btnOK.getTitleFont(1).setColor(102,102,102);
		super.addSubview( btnOK );
		
		//指导文字
		UILabel guideLbl = new UILabel();
		// Tag 1 lets the label be found again by viewWithTag.
		guideLbl.tag = 0x01;
		guideLbl.setFrame( ChgVS(84), ChgVS(135), ChgVS(35), ChgVS(15) );	//画面上のサイズ X,Y
		guideLbl.setText( "指南" );
		guideLbl.setTextAlignment(1);
		guideLbl.getFont().size = ChgVS(10);
		guideLbl.getFont().setColor( 0, 147, 147 );
		super.addSubview( guideLbl );
		super.setUserInteractionEnabled(true);
 
	}
    //Scaleの影響を受けないView(背景)に使用
    private int ChgVS( int val )	{ return((int)( val*2*PDeviceInfo.get428Scale() )); }

    public void InitFadein(int nFrame)
    {
        float t = (float)nFrame/(float)60;
		
		setAlpha( 0.0f );
		AppDelegate_Share.setFade( nFrame, 1 );
    }

	public void InitFadeout(int nFrame)
    {
        float t = (float)nFrame/(float)60;
		
		setAlpha( 1.0f );
		AppDelegate_Share.setFade( nFrame, 2 );
    }
    
 	/**
 	 * Clears the static tutorial state before playing sound 2 and advancing Tutorial, so code run
 	 * by Operation already sees the tutorial as closed.
 	 */
 	public void btnOKAction(){
		TyutorilaOn = false;
		TutorialView = null;
		AppDelegate_Share.getIns().playSysSE(2);
		Tutorial.GetlpTutorial().Operation();		
 	}
 	
 	/**
 	 * Only logs; the tap is consumed and nothing behind the panel reacts.
 	 */
 	public void backtouch(){
 		
		PUtil.PLog_v("TutorilalV", "由于教程正在进行中，轻敲动作无反");
			
 	}
}
