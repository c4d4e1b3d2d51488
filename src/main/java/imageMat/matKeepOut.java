/*
 * Cuts numbered 90x50 pieces out of a grid image that has four cells per column.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

public class matKeepOut extends NSObject {

	UIImage imgs_KeepOut;

	@Override
	public void init() {
		imgs_KeepOut = new UIImage("tc_keepout.png");
	}

	@Override
	public void dealloc() {
		if (imgs_KeepOut != null) {
			imgs_KeepOut.dealloc();
			imgs_KeepOut = null;
		}
	}

	public UIImage imgPart(int imgNo) {
		// Indices fill each column top to bottom: imgNo 5 gives column 1, row 1, cropping at (106,
		// 71).
		int x = imgNo / 4;
		int y = imgNo % 4;
		int w = 102;
		int h = 64;

		// 90x50 crop inset into a 102x64 cell
		UIImage ret = new UIImage("tc_keepout.png", x * w + 4, y * h + 7, 90, 50);
		return ret;
	}

}
