package pelvinor.trans.TimeChart;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.util.PTimerAnimation;

import pelvinor.trans.etc.AppDelegate_Share;

public class nnsTimeButtonSel extends UIView {

	public UILabel    timeStamp;
	public UIImageView   bgView = new UIImageView();
	public UIImage imgBG = new UIImage();

	/**
	 * Refers to this instance for the anonymous animation callbacks; dealloc clears it.
	 */
	public nnsTimeButtonSel self;

	public nnsTimeButtonSel() {

		timeStamp = new UILabel();
		setClearColor();

		self = this;

		imgBG = null;

		timeStamp.getFont().size = (int)(20 * PDeviceInfo.get428Scale());
		timeStamp.getFont().setColor(0xFF,0xFF,0xFF);

		bgView = new UIImageView();
		addSubview(bgView);
		addSubview(timeStamp);
	}

	public nnsTimeButtonSel initWithFrame(float[] frame) {
		setFrame (frame);

		timeStamp.setFrame (frame);
		bgView.setFrame (frame);

		timeStamp.frame[0] = 0.0f;
		timeStamp.frame[1] = 0.0f;

		bgView.frame[0] = 0.0f;
		bgView.frame[1] = 0.0f;

		// The image is loaded only here, so the tile has no background until initWithFrame runs.
		imgBG = new UIImage("tileTimeS@2x.png");
		bgView.setUIImage(imgBG);

		return this;
	}


	public void	setTimeStamp() {
		if (tag < 10) {
			timeStamp.setText(String.format("%02d:00", tag+10));
		}
		else {
			timeStamp.setText("END");
		}
	}

	@Override
	public void dealloc() {
		if (bgView != null) {
			bgView.dealloc();
		}
		if (timeStamp != null) {
			timeStamp.dealloc();
		}

		self = null;
		gAnimData = null;

		super.dealloc();
	}

	@Override
	public void	setSubViewAllAlpha( float alpha )
	{
		((UIImageView)bgView).alpha = alpha;
		// Font alpha follows on a 0 to 255 scale, so alpha 0.75 gives 191.
		timeStamp.getFont().color[3] = (int)(255*alpha);
	}

	public void	startAnim()
	{
		final float	TOTAL_SEC = 0.2f;	// アニメション秒数

		PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
			@Override
			public void update(float divVal, float absoVal, float rate) {
				// Alpha falls as rate rises; rate 0.25 leaves alpha 0.75.
				self.setSubViewAllAlpha(1.0f-rate);

			}

			@Override
			public void finish() {
				self.hidden = true;

				gAnimData = null;

				if (AppDelegate_Share.getIns().navController.topViewController.isKindOfClass(vcTimeChart2.class)) {
					vcTimeChart2 vc = ((vcTimeChart2)AppDelegate_Share.getIns().navController.topViewController);

					UIView v;
					v = vc.view.viewWithTag (4663);
					if (v != null) {
						v.userInteractionEnabled = true;
					}
				}
			}
		};

		// アニメーション中
		if(gAnimData != null) {
			// Cancels a running fade before registering a new one, so a restart does not leave the
			// earlier animation driving the same alpha.
			gAnimData.cancel();
			gAnimData = null;
		}

		gAnimData = PTimerAnimation.RegAnimation(0.0f, 1.0f, TOTAL_SEC, 1.0f, this, animeproc);
	}


	PTimerAnimation gAnimData = null;

}
