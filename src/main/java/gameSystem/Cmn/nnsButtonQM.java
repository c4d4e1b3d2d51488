/*
 * Sets up a UIButton subclass with the same fonts and grey frame as nnsButton, but its disabled
 * state reuses the normal-state image region. The constructor builds the state images and fonts,
 * then sets full alpha. dealloc always calls the base teardown.
 */
package gameSystem.Cmn;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;

public class nnsButtonQM extends UIButton{

	public nnsButtonQM() {
		
		initBtnImg();
		
		super.setAlpha( 1.0f );
	}
	
	@Override
	public void dealloc(){
		super.dealloc();
	}
	
	public void initBtnImg(){
	
		//画像セット
		//エリアだけ指定
		//普通のサイズ
		float scale = 1.0f;
		
		//0:通常 1:フォーカス 2:無効
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",165,15,(int)(20*scale),(int)(40*scale)) , 0);
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",130,15,(int)(20*scale),(int)(40*scale)) , 1);
		// State 2 points at the same region as state 0, so a disabled button shows the normal
		// background and differs only by its dark title font.
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",165,15,(int)(20*scale),(int)(40*scale)) , 2);
		
		
		//文字設定
		UIFont tmpFont = new UIFont();
		tmpFont.setColor(0xFF, 0xFF, 0xFF);
		// The size follows the device scale and truncates: at scale 1.5 it is 42.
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
		// The rectangle begins one pixel up and left and is three pixels wider and taller than the
		// frame. It is queued before the base drawing, in 0.33 grey at the button's alpha.
		PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
				0,
				this.ofsPos[0]+this.frame[0]-1,  this.ofsPos[1]+this.frame[1]-1, 
				this.frame[2]+3,  this.frame[3]+3, 
				3.0f,
				this.alpha,  0.33f, 0.33f, 0.33f );
		
		super.viewShow();
		
	}
	

}
