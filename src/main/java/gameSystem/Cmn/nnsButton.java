/*
 * Configures a UIButton subclass with background image regions and white, grey and dark title
 * fonts for its three states, and draws a grey frame behind it. The constructor runs initBtnImg
 * and then sets full alpha. viewShow queues an enlarged rectangle before handing off to the base
 * drawing.
 */
package gameSystem.Cmn;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;

public class nnsButton extends UIButton{

	public nnsButton() {
		
		initBtnImg();
		
		super.setAlpha( 1.0f );
	}
	
	@Override
	public void dealloc(){
		// Base teardown runs only while isDeleted is false; the QM and S variants call it
		// unconditionally.
		if( isDeleted == false ){
			super.dealloc();
		};
	}
	
	public void initBtnImg(){
	
		//画像セット
		//エリアだけ指定
		//普通のサイズ
		float scale = 1.0f;
		
		//0:通常 1:フォーカス 2:無効
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",165,15,(int)(20*scale),(int)(40*scale)) , 0);
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",130,15,(int)(20*scale),(int)(40*scale)) , 1);
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",140,170,(int)(20*scale),(int)(40*scale)) , 2);
		
		
		//文字設定
		UIFont tmpFont = new UIFont();
		tmpFont.setColor(0xFF, 0xFF, 0xFF);
		// The cast truncates: if get428Scale() returns 1.1, 28*1.1 = 30.8 gives size 30.
		tmpFont.size = (int) (28 * PDeviceInfo.get428Scale()); //ボタンサイズに合わせる
		super.setTitleFont( tmpFont ,0 );
		
		tmpFont = new UIFont();
		tmpFont.setColor(0x62, 0x62, 0x62);
		tmpFont.size = (int) (28 * PDeviceInfo.get428Scale());
		super.setTitleFont( tmpFont ,1 );

		tmpFont = new UIFont();
		tmpFont.setColor(0x1B, 0x1B, 0x1B);
		tmpFont.size = (int) (28 * PDeviceInfo.get428Scale()); //ボタンサイズに合わせる
		super.setTitleFont( tmpFont ,2 );

		super.setContentMode( 0 );
		
		
		
	}
	
	@Override
	public void viewShow(){
		// The rectangle starts one pixel up and left of the frame and is three pixels larger, so
		// it shows one pixel on the top and left and two on the bottom and right. It fades with
		// the button's alpha.
		PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
				0,
				this.ofsPos[0]+this.frame[0]-1,  this.ofsPos[1]+this.frame[1]-1, 
				this.frame[2]+3,  this.frame[3]+3, 
				3.0f,
				this.alpha,  0.33f, 0.33f, 0.33f );
		
		super.viewShow();
		
	}
	

}
