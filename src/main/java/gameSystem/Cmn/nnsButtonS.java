/*
 * Sets up a UIButton subclass with its own image regions, the shared three title fonts, and an
 * orange frame drawn around it. The constructor fills the state images and fonts, then sets full
 * alpha. viewShow queues the frame, then runs the base drawing.
 */
package gameSystem.Cmn;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;

public class nnsButtonS extends UIButton{

	public nnsButtonS() {
		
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
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",195,15,(int)(20*scale),(int)(40*scale)) , 0);
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",226,15,(int)(20*scale),(int)(40*scale)) , 1);
		// As in nnsButtonQM, the disabled state reuses the normal region, and only the title
		// colour marks it.
		super.setBackgroundImage( new UIImage("btmdroid_gib.bin",195,15,(int)(20*scale),(int)(40*scale)) , 2);
		
		
		//文字設定
		UIFont tmpFont = new UIFont();
		tmpFont.setColor(0xFF, 0xFF, 0xFF);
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
		// Same geometry as the other button frames: one pixel out on the top and left, two on the
		// bottom and right. The colour is orange (1.0, 0.597, 0.199) instead of grey.
		PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
				0,
				this.ofsPos[0]+this.frame[0]-1,  this.ofsPos[1]+this.frame[1]-1, 
				this.frame[2]+3,  this.frame[3]+3, 
				3.0f,
				this.alpha,  1.0f, 0.597f, 0.199f );
		
		super.viewShow();
		
	}
	

}
