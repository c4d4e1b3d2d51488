/*
 * Builds a message panel with orange bars along its top and bottom edges and a white text label
 * covering it. Call an initWithFrame overload before use; the constructor adds nothing.
 */
package gameSystem.Sample;

import baseSystem.PDeviceInfo;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;

public class nnsMessage extends UIView {

	public UILabel lblMsg = null;

	public nnsMessage() {
	}

	public void initWithFrame(float[] frame) {
		this.initWithFrame(frame[0], frame[1], frame[2], frame[3]);
	}

	public void initWithFrame(float x, float y, float w, float h) {
		this.setFrame(x, y, w, h);

		
		//フレームセット
		UIView _barView = new UIView();
		_barView.setFrame( 0,0,frame[2],4);
		_barView.setBgColor( 255, 153, 51);//FF9933
		super.addSubview( _barView );

		UIView _barView2 = new UIView();
		// The bottom bar starts 2 pixels above the bottom edge and is 4 tall, so half of it lies
		// outside the panel.
		_barView2.setFrame( 0,frame[3]-2,frame[2],4);
		_barView2.setBgColor( 255, 153, 51);//FF9933
		super.addSubview( _barView2 );

		
		
		lblMsg = new UILabel();
		lblMsg.setFrame(this.frame );
		
		// The label takes the panel's size but a local origin of (0,0), so it covers the whole
		// panel.
		lblMsg.frame[0] = 0;
		lblMsg.frame[1] = 0 ;
		
		lblMsg.getFont().setColor(255, 255, 255);
		lblMsg.getFont().size = (int) (30 * PDeviceInfo.get428Scale());
		lblMsg.getFont().family = POrigFont.getData("sn4_p03");
		lblMsg.setContentMode(3);
		super.addSubview(lblMsg);

	}

}
