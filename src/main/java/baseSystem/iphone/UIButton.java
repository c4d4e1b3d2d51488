/*
 * A touchable rectangle that tracks its own Normal, Highlighted or Disabled state from the shared
 * touch data, fires a registered callback on a tap, and draws the image, rectangle and title for
 * the current state. The constructor hands uiButtonControl to the superclass addTarget by name.
 * uiButtonControl reads the touch slots and moves nowState. viewShow first cleans up a highlight
 * left behind once no finger is down, then draws the per-state image or a filled rectangle and the
 * centered title. Setters fill the per-state images, titles and fonts, and dealloc releases them
 * once.
 */
package baseSystem.iphone;

import static baseSystem.iphone.UIControl.UIControlStateDisabled;
import static baseSystem.iphone.UIControl.UIControlStateHighlighted;
import static baseSystem.iphone.UIControl.UIControlStateNormal;

import android.graphics.Typeface;

import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

//////////////////////////////////////////
// ボタン
//////////////////////////////////////////
public class UIButton extends UIView{

    //////////////// ボタンの表示状態 ////////////////////////////////////////////////////////
    private int nowState = UIControlStateNormal;

	//////////////// 各種、画像・ラベル ////////////////////////////////////////////////////////
    private UIImage imgNormal = null;
    /**
     * One background image per state; viewShow picks one by nowState and falls back to a filled
     * rectangle only when the chosen image is null.
     */
    private UIImage imgHighlighted = null;
    private UIImage imgDisabled = null;
    /**
     * Titles per state; setTitle(String) fills all three with copies, and viewShow draws no text
     * when the chosen one is null.
     */
    private String tilteNormal = null;
    private String tilteHighlighted = null;
    private String tilteDisabled = null;
    /**
     * Each state owns a separate UIFont; setFontSize, setFontType and setColor write into all
     * three, while setTitleFont replaces one by reference.
     */
    private UIFont fontNormal = new UIFont();
    private UIFont fontHighlighted = new UIFont();
    private UIFont fontDisabled = new UIFont();
    private float[] titleOfs = new float[2];
    /**
     * Returned by getFont; viewShow draws with the per-state fonts, so changes made to this object
     * do not reach the drawn title.
     */
    private UIFont font         = new UIFont();

    //////////////// ボタンの選択可否状態 ////////////////////////////////////////////////////////
    public boolean enabled = true;

    //////////////// クリック時の処理を保持するF ////////////////////////////////////////////////////////
    private PReflection.RefData    didSelectFunc = null;

    /**
     * Passes the method name as a string to addTarget, so renaming uiButtonControl must be matched
     * here.
     */
    public UIButton (){
        alpha                     = 1.0f   ;
        userInteractionEnabled    = true ;
        super.addTarget( this ,"uiButtonControl", 0) ;
    }

    public UIFont getFont(){
        return font;
    }

    /**
     * The isDeleted guard makes a second call do nothing; each owned image and font is released
     * and nulled before the superclass dealloc. Images given to setBackgroundImage and fonts given
     * to setTitleFont are released here too, so they must not be shared with a view that still
     * draws them.
     */
    public void dealloc (){
        if(isDeleted == false){
            // デリーと
            if(imgNormal != null){
                imgNormal.dealloc();
                imgNormal = null;
            }
            if(imgHighlighted != null){
                imgHighlighted.dealloc();
                imgHighlighted = null;
            }
            if(imgDisabled != null){
                imgDisabled.dealloc();
                imgDisabled = null;
            }
            if(fontNormal != null){
                fontNormal.dealloc();
                fontNormal = null;
            }
            if(fontHighlighted != null){
                fontHighlighted.dealloc();
                fontHighlighted = null;
            }
            if(fontDisabled != null){
                fontDisabled.dealloc();
                fontDisabled = null;
            }
            titleOfs = null;
            if(font != null){
                font.dealloc();
                font         = null;
            }
            didSelectFunc = null;
            super.dealloc();
        }
    }

    /**
     * State machine fed by the touch view's data array: slot 0 gives the current event code, slot
     * 4 the position (x1, y1) and its own code, and slot 5 the early-exit check.
     */
    public void uiButtonControl(){
        PTouch.TouchData[] touchData = PParaboLib.GetPTouchView().getData(); // 状況取得
        // ピンチの場合は何もしない
        if( touchData[5].eventType == 7 ){
            // Any highlight is dropped and nothing fires while slot 5 reports code 7.
            nowState = UIControlStateNormal;
            PUtil.PLog_d( "UIButton","on scale");
            return;
        }
        // タッチ範囲設定
        int absStX    = (int) (this.ofsPos[0] +this.frame[0]) ;
        // Hit rectangle in absolute coordinates, with inclusive edges; e.g. ofsPos (10,20) and
        // frame (5,5,100,40) give x 15..115 and y 25..65.
        int absStY    = (int) (this.ofsPos[1] +this.frame[1]) ;
        int absEdX    = absStX + (int)this.frame[2] ;
        int absEdY    = absStY + (int)this.frame[3] ;
        
        // Disabled matches neither branch, so a disabled button ignores touches until
        // setEnabled(true) resets it to Normal.
        if ( nowState == UIControlStateNormal ){
            
            // notユーハンドリング
            if(touchData[4].eventType == 6 ) return;

            // タッチ複合処理
            if( ( touchData[ 0 ].eventType & 0x1000 ) > 0 ){
                // When bit 0x1000 is set in slot 0's code, the callback fires at once with no
                // Highlighted step, and the state stays Normal.
                PUtil.PLog_d( "UIButton","uiButtonControl タッチ複合処理通過");
                didSelect();
                return;
            }

            // 条件１：タッチ処理が動くタイミングか
            boolean onDown  = false ;
            // Codes 1 to 3 inclusive in slot 0 count as a press.
            if( 1 <= touchData[0].eventType && 3 >= touchData[0].eventType){
                onDown = true ;
            }
            
            // 条件２：座標的に範囲内ないか
            boolean insedScr    = true ;
            if ( touchData[4].eventType == 6 ){
                if( absStY > touchData[4].y1 || absEdY < touchData[4].y1 || absStX > touchData[4].x1 || absEdX < touchData[4].x1 ) {
                    insedScr = false ;
                }
            }

            // 状態遷移まとめ１
            if( onDown && insedScr ){
                // Only a press inside the rectangle highlights; the callback waits for the
                // release.
                PUtil.PLog_d( "UIButton", "uiButtonControl Normal → Highlighted" );
                nowState = UIControlStateHighlighted;
            }

        }else if ( nowState == UIControlStateHighlighted ){
            
            // 条件１ボタンを離したか
            boolean onUp = false ;
            // Code 4 in slot 0 is taken as the release.
            if( 4 == touchData[0].eventType ){ 
                onUp = true ;
            }

            // 条件２：座標的に範囲内ないか
            boolean insiedScr    = true ;
            // The position test runs only when slot 4's code is 6; otherwise the touch counts as
            // inside.
            if ( touchData[4].eventType == 6 ){
                if( absStY > touchData[4].y1 || absEdY < touchData[4].y1 || absStX > touchData[4].x1 || absEdX < touchData[4].x1 ) {
                    insiedScr        = false ;
                    PUtil.PLog_v( "UIButton", "範囲外" );
                }
            }

            // 状態遷移まとめ２
            if( insiedScr ){
                // A release inside returns to Normal and fires the callback; a touch that is still
                // held keeps Highlighted.
                if( onUp ){
                    nowState = UIControlStateNormal;
                    PUtil.PLog_d( "UIButton", "uiButtonControl Tap!!!");
                    didSelect() ;
                }else{
                    PUtil.PLog_d( "UIButton", "uiButtonControl 選択中");
                }
            }else{
                // Moving outside cancels the press: back to Normal with no callback.
                nowState = UIControlStateNormal ;
            }

        }
    }

    // 無効化状態
    public void setEnabled( boolean flg ){
        // Sets both flags together; viewShow also forces Disabled when no finger is down and
        // enabled is false, so writing the public field alone takes effect at the next draw.
        if ( flg ) {
            PUtil.PLog_v("UIButton","setEnabled UIControlStateNormal");
            nowState = UIControlStateNormal ;
            enabled = true ;
        }
        else {
            nowState = UIControlStateDisabled ;
            enabled = false ;
        }
    }

    // タッチしたときの処理を登録する
    public void regDidSelectFunc( Object obj, String funcName ){
        // The method is looked up by name once here, and the stored result is executed on each
        // tap.
        didSelectFunc = PReflection.getMethod(obj ,funcName);
    }
    
    // タッチしたときの処理を呼ぶ
    private void didSelect(){
    	// Without a registered callback a tap has no effect.
    	if(didSelectFunc != null)
    		didSelectFunc.exec();
    }

    // タッチしたときの処理を呼ぶ
    public void sendSelectProc(){
        // Runs the callback outside the touch state machine and without a null check, so
        // regDidSelectFunc must have been called first.
        didSelectFunc.exec();
    }

    ////////// イベント中の処理 ////////////////////////////////////////////////////////////
    public void didDown(){};
    public void didUp(){};

    ////////// Public Function ////////////////////////////////////////////////////////////
    public void setBackgroundImage( UIImage img, int uiControlState ) {
    	// A state value other than the three constants is ignored.
    	if(uiControlState == UIControlStateNormal )         imgNormal = img ;
    	else if(uiControlState == UIControlStateHighlighted ) imgHighlighted = img ;
    	else if(uiControlState == UIControlStateDisabled )    imgDisabled = img ;
    }

    public void setTitle( String title ) {
    	// Each state gets its own copy, so a later per-state setTitle changes only that state.
    	tilteNormal         = new String(title) ;
    	tilteHighlighted    = new String(title) ;
    	tilteDisabled        = new String(title) ;
    }



    /**
     * Writes into the three current per-state fonts; a font swapped in later by setTitleFont does
     * not receive this size unless it is set again.
     */
    public void setFontSize( int fontSize ){
        fontNormal.size       = fontSize ;
        fontHighlighted.size  = fontSize ;
        fontDisabled.size     = fontSize ;
    }

    public void setFontType(Typeface newFamily ){
        fontNormal.family     = newFamily ;
        fontHighlighted.family   = newFamily ;
        fontDisabled.family   = newFamily ;
    }

    public void setColor( int r, int g, int b){
        fontNormal.setColor   ( r, g, b ) ;
        fontHighlighted.setColor(r, g, b ) ;
        fontDisabled.setColor      (r, g, b ) ;
    }

    public String getTitle( int uiControlState) {
    	// Returns a fresh copy of the state's title; any other state value yields an empty string.
    	return ( uiControlState == UIControlStateNormal ? new String(tilteNormal) :
    			( uiControlState == UIControlStateHighlighted ? new String(tilteHighlighted) :
    			( uiControlState == UIControlStateDisabled )  ? new String(tilteDisabled) : "") );
     }

    public void setTitle( String title, int uiControlState ) {
    	if(uiControlState == UIControlStateNormal )         tilteNormal = new String(title) ;
    	else if(uiControlState == UIControlStateHighlighted ) tilteHighlighted = new String(title) ;
    	else if(uiControlState == UIControlStateDisabled )    tilteDisabled = new String(title) ;
    }

    public void setTitleFont( UIFont font, int uiControlState ) {
    	// Kept by reference, so later setFontSize or setColor calls also change the caller's
    	// object.
    	if(uiControlState == UIControlStateNormal )  fontNormal = font ;
    	else if(uiControlState == UIControlStateHighlighted ) fontHighlighted = font ;
    	else if(uiControlState == UIControlStateDisabled )    fontDisabled = font ;
    }

    public UIFont getTitleFont( int uiControlState ) {
    	// Returns the live font object, not a copy, and null for an unknown state.
    	return( uiControlState == UIControlStateNormal ? fontNormal :
    		  ( uiControlState == UIControlStateHighlighted ? fontHighlighted :
    		  ( uiControlState == UIControlStateDisabled ? fontDisabled : null ) ) );
    }

    ////////// トリガ用処理 ////////////////////////////////////////////////////////////
    // 1回だけ呼ぶ
    public void oneShotDidSelect(){
    	// The task removes itself by its own method name so that it runs once; if the callback
    	// throws, the removal is skipped and the stack is only printed.
    	if(isDeleted == false){
            try{
                didSelect();
                removeTask( this, "oneShotDidSelect") ;
            }catch( Exception e){
                PUtil.errerStatckDisp( e ) ;
            }
    	}
    }

    public void viewShow() {
        // With zero touches, an enabled Highlighted button is forced back to Normal together with
        // a forced touch-up event, and a button whose enabled flag is false is forced to Disabled;
        // the state's image, title and font are chosen afterwards.
        if(isDeleted == false){
            UIImage showImg = null ;
            String showTitle = null ;
            UIFont showFont = null ;
            // タッチを離したタイミング上記外の場合
       	 	if( PParaboLib.GetPTouchView().touchNum == 0 ){
       	 	    if ( this.enabled ){
       	 	        // 選択中に動かし範囲がでたら、normal
                    if( nowState == UIControlStateHighlighted ){
                        PUtil.PLog_v("UIButton","ボタン離された場合の保護処理");
                        PParaboLib.GetPTouchView().setForceTouchUpEvnet();
                        nowState = UIControlStateNormal ;
                    }
       	 	    }else{
       	 	        nowState = UIControlStateDisabled ;
       	 	    }
            }
       	 	if( nowState == UIControlStateNormal ) {
                showImg = imgNormal ;
                showTitle = tilteNormal ;
                showFont  = fontNormal ;
            } else if ( nowState == UIControlStateHighlighted ){
                showImg = imgHighlighted ;
                showTitle = tilteHighlighted ;
                showFont = fontHighlighted ;
            } else if( nowState == UIControlStateDisabled ){
                showImg = imgDisabled ;
                showTitle = tilteDisabled ;
                showFont  = fontDisabled ;
            }
                
            // An image that is set but has an invalid texture draws nothing, not even the
            // rectangle fallback.
            if ( showImg != null){
                if( showImg.chkVaild() == true ){
                    // 画像ボタン
                    PParaboLib.getPPoly().getPoly2D().getPolyData().setTextureEx(
                            this.ofsPos[0] + this.frame[0],
                            this.ofsPos[1] + this.frame[1],
                            this.frame[2],
                            this.frame[3],
                            null,
                            alpha,                                // アルファ
                            showImg.uv, 
                            0.0f,1.0f,
                            showImg.glTexId,
                            false);
                }
            }  
            else{
                // The rectangle fallback uses backgroundColor and is skipped at zero alpha.
                if( alpha > 0 ){
                // 矩形ボタン
                PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
                        1,
                        this.ofsPos[0] +this.frame[0],
                        this.ofsPos[1] +this.frame[1],
                        this.frame[2],
                        this.frame[3],
                        1.0f,                                  // α固定
                        alpha,
                        this.backgroundColor[0],
                        this.backgroundColor[1],
                        this.backgroundColor[2]);
                }
            }
                
            // フォント全面対応
    	    if( showTitle != null){
    		    // Centers the title by adding half the spare width and height to the origin; e.g.
    		    // frame 100x40, text 60 wide and size 20 give offsets 20 and 10.
    		    int ofsx = (int)( this.frame[2] - showFont.measureStringLen( showTitle)) ;
    	        int ofsy = (int)( this.frame[3] - showFont.size ) ;
    		   // フォント描画
    		    PParaboLib.getFont().drawFont( 
    				   showTitle,
    				   showFont,
    				   (int)(this.ofsPos[0] +this.frame[0] +(int)( ofsx/2)),
    	    	       (int)(this.ofsPos[1] +this.frame[1] +(int)( ofsy/2)),alpha );
    }
    	}
    }
}
