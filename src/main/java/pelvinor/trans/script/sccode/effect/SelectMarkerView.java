/*
 * Builds a hidden selection marker from two image views cut from one texture file: a background
 * plate and a front label drawn over it. Callers place it with setPos, pick the label with
 * setSelectFont, recolour it with the two chage methods, and must clear hidden to show it.
 */
package pelvinor.trans.script.sccode.effect;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;

public class SelectMarkerView extends UIView {

	public UIImageView backIcon = null;
	public UIImageView frontIcon = null;
	
	public SelectMarkerView() {
		hidden = true;
		
		float iconW = 49.5f*PDeviceInfo.get428Scale();
		float iconH = 33*PDeviceInfo.get428Scale();
		backIcon = new UIImageView();
		backIcon.setFrame(0, 0, iconW, iconH);
		backIcon.hidden = false ;
		backIcon.alpha = 1;
		backIcon.setUIImage(new UIImage("select_mat_gib.bin", 0, 0, 40,24));
		
		frontIcon = new UIImageView();
		// The plate's height is iconH, so hof is 8 and the label sits 4 units down, centred
		// vertically in the plate.
		float hof = (backIcon.frame[3] - (iconH-8));
		frontIcon.setFrame(0, hof/2, iconW, iconH-8);
		frontIcon.contentMode = 1;
		frontIcon.hidden = false ;
		frontIcon.alpha = 1;
		frontIcon.setUIImage(new UIImage("select_mat_gib.bin", 81, 16, 18,20));		
		
		this.addSubview(backIcon);
		this.addSubview(frontIcon);
		
	}
	
	public void setPos(int posx, int posy) {
		// Positions are scaled by 0.75 and by the device scale, so posx 100 at scale 1 gives 75.
		frame[0] = 0.75f*posx*PDeviceInfo.get428Scale();
		frame[1] = 0.75f*posy*PDeviceInfo.get428Scale();
	}
	
	public void setSelectFont(int index) {
		int srcH = 16;
		// Only index 0 to 7 is valid; index 2 reads a 20-wide strip at y 32.
		int[] fontW = {20,18,20,20,18,18,22,22};
		int srcX = 81;
		int srcY = index*srcH;
		frontIcon.setUIImage(new UIImage("select_mat_gib.bin", srcX, srcY, fontW[index], srcH));	
	}

	/**
	 * 選択肢の文字色をかえます
	 * @param r ＲＧＢ値
	 * @param g ＲＧＢ値
	 * @param b ＲＧＢ値
	 * @param a 透過色
	 */
	public void chageSelectFontColor(float r, float g, float b, float a) {
		frontIcon.image.amb[0] = a;
		frontIcon.image.amb[1] = r;
		frontIcon.image.amb[2] = g;
		frontIcon.image.amb[3] = b;
	}
	/**
	 * 選択肢の背景色をかえます
	 * @param index 1なら上段、それ以外は下段の背景
	 */
	public void chageSelectBackColor(int index) {
		int srcW = 40;
		int srcH = 24;
		int srcX = 0;
		int srcY = (index == 1) ? 0 : srcH;
		backIcon.setUIImage(new UIImage("select_mat_gib.bin", srcX, srcY, srcW, srcH));	
	}
}
