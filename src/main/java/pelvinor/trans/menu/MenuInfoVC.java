/*
 * Shows a full-screen instruction image with a semi-transparent close button at the top right and
 * a hidden pinch hint image centred over it. pinchImageFede is a per-tick step: while it stays
 * registered as a task of view, it fades the hint in, holds it, fades it out, then removes itself.
 * pinchImgTurn and pinchImgWait carry that state between ticks, and they are never reset to fade
 * in. The close button calls MenuMain.OperationInfoCancel.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import gameSystem.Cmn.vcUnivBase;

public class MenuInfoVC extends vcUnivBase{

public	UIImageView	imgView;
public	UIButton	cancelBtn;
public	UIScrollView	scrlVW;

public MenuInfoVC()
	{
		build();
	}

	/**
	 * Hold length in ticks; the WAIT state lasts 52 ticks because the check runs before the
	 * increment and needs a count above 50.
	 */
	public static final int LOG_INFOVC_PINCH_FEDE_TIME = 50;
	int pinchImgTurn = 0;
	int pinchImgWait = 0;
	int PINCH_IMG_FED_IN = 0;
	int PINCH_IMG_FED_WAIT = 1;
	int PINCH_IMG_FED_OUT = 2;
	boolean swImg = false;

	@Override
	public void
	build()
	{
		/////////////////////////////////////////////////////////////////////////////////
		// setup background image
		/////////////////////////////////////////////////////////////////////////////////
		imgView = new UIImageView();
		imgView.tag = 48;
		UIImage img = new UIImage("sousa_01_iphone.png");
		imgView.setFrame( ChgVS(0), ChgVS(0), ChgVS(480), ChgVS(320) );
		imgView.setContentMode( 1 );	// ASPECT_FIT
		imgView.setUIImage( img );
		view.addSubview( imgView );

		//--------------------------------------------------------------------------------
		// cancelBtton作成
		float[]szBtn = { ChgVS(31), ChgVS(31) };
		float[] szFrm = { ChgVS(480), ChgVS(320) };
		UIImage	imgCancel = new UIImage( "btmdroid_gib.bin", 195, 67, 61, 61 );

		cancelBtn = new UIButton();
		// x is the frame width minus the button size, so the button sits flush with the top right
		// corner.
		cancelBtn.setFrame( (int)(szFrm[0]-szBtn[1]), 0, (int)szBtn[0], (int)szBtn[1] );
		cancelBtn.setAlpha( 0.8f );
		cancelBtn.setBackgroundImage( imgCancel, 0 );
		cancelBtn.setBackgroundImage( imgCancel, 1 );
		cancelBtn.setBackgroundImage( imgCancel, 2 );
		cancelBtn.regDidSelectFunc( this, "actBtnCancel" );
		view.addSubview( cancelBtn );

		animeGuide( null );

		//ピンチ説明画像を入れるview
		UIImageView pinchImageView = new UIImageView();
		pinchImageView.tag = 32;
		// The frame starts at the centre point (240, 160), then the next two lines shift it back
		// by half its size; at viewScale 1, x becomes 480 - 166 = 314.
		pinchImageView.setFrame( 240.0f * viewScale*2, 160.0f * viewScale*2, 166.0f * viewScale*2, 166.0f * viewScale*2 );
		pinchImageView.frame[0] = pinchImageView.frame[0]-pinchImageView.frame[2]/2;
		pinchImageView.frame[1] = pinchImageView.frame[1]-pinchImageView.frame[3]/2;
		pinchImageView.setUIImage( new UIImage("pinch_out.png") );
		pinchImageView.setAlpha( 0 );
		// Added to imgView, not view, so pinchImageFede has to search imgView for tag 32.
		imgView.addSubview( pinchImageView );

	}

	public void pinchImageFede() {
		// The local view hides the field, so the task calls below use this.view.
		UIView view = imgView.viewWithTag( 32 );
		if (view==null) PUtil.PLog_d("MenuInfoVC","pinchImage : view == null");
		UIImageView image_view = (UIImageView) view;

		if (image_view==null) {
			PUtil.PLog_d("MenuInfoVC","pinchImage : image_view == null");
			// If the hint view is missing, the task removes itself so it does not run again each
			// tick.
			this.view.removeTask( this, "pinchImageFede" );
		} else {
			float alpha = image_view.alpha;

			if (pinchImgTurn==PINCH_IMG_FED_IN) {
				//イン
				alpha += 0.02f;
				if (alpha >= 1.0f) {
					alpha = 1.0f;
					pinchImgTurn = PINCH_IMG_FED_WAIT;
				}
			} else if (pinchImgTurn==PINCH_IMG_FED_WAIT) {
				//ウェイト
				if (pinchImgWait > LOG_INFOVC_PINCH_FEDE_TIME) {
					pinchImgWait = 0;
					pinchImgTurn = PINCH_IMG_FED_OUT;
				}
				pinchImgWait++;
			} else if (pinchImgTurn==PINCH_IMG_FED_OUT) {
				//アウト
				alpha -= 0.02f;
				if (alpha <= 0.0f) {
					alpha = 0.0f;
					// Ends the cycle; pinchImgTurn stays at fade out, so a task registered again
					// later stops on its first tick.
					this.view.removeTask( this, "pinchImageFede" );
				}
			}

			image_view.setAlpha( alpha );
		}
	}


	public void	animeGuide( Object obj )
	{
	}

	private int	ChgVS( int val )
	{
	    // Same scaling as in Help_ListVC: doubles the value, multiplies by viewScale and
	    // truncates.
	    return (int)(val * 2 * viewScale);
	}

	public void	actBtnCancel()
	{
		// Closing goes through MenuMain; this class does not remove its own view.
		MenuMain.GetpMenuMain().OperationInfoCancel();
	}

}
