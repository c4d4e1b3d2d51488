/*
 * Builds and runs a full-screen hint panel on a black background. Each size and position is a
 * 480x272 base layout value scaled by viewScale*2. The panel holds a title label, a hint text view
 * that starts hidden, a close button, and a black full-screen view added last. Pressing close
 * sends a tap to ScriptData. ActFadeAndDelete plays a sound and asks AppDelegate_Share to fade the
 * hint. dealloc releases every child once, guarded by isDeleted, and viewDidUnload ends by calling
 * it.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITextView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matThumbnailEnd;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;

public class olvcSelBadendHint extends vcUnivBase {
    public NSDictionary selPage;
    public UILabel lblTitle;
    
    public matThumbnailEnd imgMat_ThumbEnd;
    
    public UITextView tvHint;
    public UIView textDispView;
    
    public nnsButton btnBack;
    
    @Override
    public void InitFadein(int frame) {
		float speed = frame / 60.0f; // 1.0レートが１秒
		// Alpha is set to 0 before the fade is registered with mode 1; InitFadeout mirrors this
		// with alpha 1 and mode 2.
		view.setAlpha( 0.0f);
		AppDelegate_Share.setFade(frame, 1);
    }
    
    @Override
    public void InitFadeout(int frame) {
		float speed = frame / 60.0f; // 1.0レートが１秒
		view.setAlpha( 1.0f);
		AppDelegate_Share.setFade(frame, 2);
    }
    
	public olvcSelBadendHint(){
		super();
		// Tag 191 is set again in initWithNibName and viewDidLoad, and dealloc replaces it.
		view.tag = 191;
		build();
	}

	@Override
	public void build() {
		view.setBgColor(0.0f, 0.0f, 0.0f);
		
		view.setAlpha(1.0f);
		
		lblTitle = new UILabel();
		// Worked example: with viewScale 0.5 the factor is 1, so the label spans the full 480
		// width at y 30.
		lblTitle.setFrame((float)0.0f,(float)30.0f * viewScale * 2 ,(float)480.0f * viewScale * 2 ,(float)40.0f * viewScale * 2 );
		lblTitle.setText("提示" );
		lblTitle.setTextAlignment(0);
		lblTitle.getFont().size = (int)(24.0f * viewScale * 2);
		lblTitle.getFont().setColor(255, 127, 0);
		view.addSubview(lblTitle);

		// box holds x, y, width and height; bounds reuses only the width and height, 340 by 202
		// base units.
		float [] box = { (float)70.0f * viewScale * 2 , (float)70.0f * viewScale * 2 ,
			             (float)340.0f * viewScale * 2 , (float)202.0f * viewScale * 2 };
		float [] bounds = { box[2], box[3] };

		     
		tvHint = new UITextView (box, bounds);
		tvHint.hidden = true;
		tvHint.setAlignment(1);
		tvHint.setText("" );
		tvHint.font.setColor(255, 127, 0);
		tvHint.font.size = (int)(15.0f * viewScale * 2);
		view.addSubview(tvHint);

		btnBack = new nnsButton();
		// The button is centred horizontally: 165 + 150/2 = 240, half of the 480 base width.
		btnBack.setFrame((float)165.0f * viewScale * 2 ,(float)280.0f * viewScale * 2 ,(float)150.0f * viewScale * 2 ,(float)31.0f * viewScale * 2 );
		btnBack.setTitle("关闭", 0);
		btnBack.setTitle("关闭", 1);
		btnBack.setTitle("关闭", 2);
		// actClose is registered by its method name, so renaming that method breaks this tap.
		btnBack.regDidSelectFunc(this, "actClose");
		view.addSubview(btnBack);
		
		
		//覆盖盖子层
		textDispView = new UIView();
		// The view spans the whole 480x272 base area and is added after the title, hint and
		// button.
		textDispView.setFrame(0.0f,0.0f,480.0f * viewScale * 2 ,272.0f * viewScale * 2);
		textDispView.setAlpha(1.0f);
		textDispView.setBgColor(0.0f, 0.0f, 0.0f);
		view.addSubview(textDispView);
	}
	
	// "戻る"ボタンが押された時の処理
	public void actClose()
	{
	    PUtil.PLog_d("olvSelBadendHint", "------------------ actClose ------------------");
	    
		// Closing sends a tap at point (0,0) to ScriptData, so the script's tap handling decides
		// what happens next.
		ScriptData.instance().OperationTapPressGesture(NSValue.valueWithCGPoint(new float[]{0.0f,0.0f}));
	}
    
    public void ActFadeAndDelete()
    {
    	PUtil.PLog_d("olvSelBadendHInt", "------------------ ActFadeAndDelete ------------------");
    	
    	// System sound 2 plays before the app delegate is asked to fade the hint with argument 1.
    	AppDelegate_Share.getIns().playSysSE(2);	//SE再生

        AppDelegate_Share.getIns().FadeBadEndHint(1);
    }
    
    public void dispPage(Object sender) {
        
    }

    public void initWithSelected(NSDictionary selDict) {
    	// initWithNibName runs first: it creates the thumbnail material and blanks the label and
    	// text. The dictionary is stored afterwards, and dispPage is called with no sender.
    	initWithNibName(null, null);
        selPage = selDict;
        dispPage(null);
    }

    public void addGestureBackBtn() {
    	PUtil.PLog_d("olvSelBadendHInt", "addGestureBackBtn : ");
        // This adds ActFadeAndDelete to btnBack with event 0, next to the actClose handler that
        // build registered.
        btnBack.addTarget(this, "ActFadeAndDelete", 0);
    }

    public void initWithNibName(String nibNameOrNil, Object nibBundleOrNil) {
    	
    	if(this != null) {
    		imgMat_ThumbEnd = new matThumbnailEnd();
    		
    		view.tag = 191;
    		
    		// Both are set to a single full-width space, not an empty string.
    		lblTitle.setText("　");
    		tvHint.setText("　");
    	}

        PUtil.PLog_d("olvcSellBadendHint", "---------------------------initWithNibName---------------------------");
    }

    @Override
    public void viewDidLoad() {
        super.viewDidLoad();
    	
    	view.tag = 191;
    }

    @Override
    public void didReceiveMemoryWarning() {
	    super.didReceiveMemoryWarning();
	}

    @Override
    public void viewDidUnload() {
    	super.viewDidUnload();
    	
    	// Observers are removed here, and dealloc removes them again.
    	NSNotificationCenter.defaultCenter().removeObserver(this);

	    dealloc();
	}

    @Override
    public void dealloc() {
    	// The isDeleted check stops a repeat call from releasing the children twice. Each child is
    	// released, then nulled.
    	if(!isDeleted){
    		view.tag = 134217727;
    		
			NSNotificationCenter.defaultCenter().removeObserver(this);
    		
			if(lblTitle != null){
				lblTitle.dealloc();
				lblTitle = null;
			}
			
			if(tvHint != null){
				tvHint.dealloc();
				tvHint = null;
			}
			
			if(textDispView != null){
				textDispView.dealloc();
				textDispView = null;
			}
			
			if(selPage != null){
				selPage.dealloc();
				selPage = null;
			}
			
			if(imgMat_ThumbEnd != null){
				imgMat_ThumbEnd.dealloc();
				imgMat_ThumbEnd = null;
			}
			
			if(btnBack != null){
				btnBack.dealloc();
				btnBack = null;
			}
			super.dealloc();
    	}
    }
}
