/*
 * Builds a developer view that copies a string into a 128-byte buffer two bytes in, writes two
 * byte values into the first two slots, and shows the result in a large coloured label.
 */
package gameSystem.gameMain.develop;

import baseSystem.iphone.UILabel;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.Cmn.vcUnivBase;

class fontTest extends vcUnivBase {

	private static final String LOG_TAG = fontTest.class.getSimpleName();
	/**
	 * コンストラクタ
	 */
	public fontTest () {
		//必要ならビルドコール
		build();
	}
	
	/**
	 * 初期化
	 */
	@Override
	public void build() {
		Adr dst = new Adr(128);
		
		Adr src = new Adr("2008/2011 EXAMPLE STUDIO","UTF-8");
		PUtil.PLog_d(LOG_TAG, "+++ : "+src.getString());
		// Leaves two bytes at the front for the values written after the copy, and ofs goes back
		// to 0 so getString() reads from the start.
		dst.ofs+=2;
		src.memcpy(dst, src.getStrLen());
		dst.ofs=0;
		dst.setU8Val(169,1);
		dst.setU8Val(194, 0);
		PUtil.PLog_d(LOG_TAG, "+++ : "+dst.getString());
		
		view.setBgColor(0.2f, 0.2f, 0.2f);
		view.setAlpha(1.0f);
		
		UILabel label = new UILabel();
		label.setFrame(100.0f, 10.0f, 200.0f, 40.0f );
		label.setText(dst.getString());
		label.getFont().size = 32;
		label.getFont().setColor(170, 170, 34);
		view.addSubview(label);
		
	}	
}
