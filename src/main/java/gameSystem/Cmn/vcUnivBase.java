/*
 * Fits a 960x640 layout into the device screen and gives view controllers fade-in and fade-out
 * entry points. The constructor builds the letterboxed root view before calling setFadeView, so
 * the view exists by then. viewScale keeps the fitted factor for callers. The fade methods set the
 * view's starting alpha and pass a frame count to AppDelegate_Share.setFade.
 */
package gameSystem.Cmn;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIView;
import baseSystem.iphone.UIViewController;
import baseSystem.util.PUtil;

import pelvinor.trans.etc.AppDelegate_Share;

//共通操作用のベース処理
public class vcUnivBase extends UIViewController {
	
	public float viewScale = 1;
	
	//メイン初期化	
	public vcUnivBase() {
		super();	

		//view初期化
		convertViewIOSView();
		
		//UIViewFadeOut
		setFadeView();
		
	}
	
	//iOS側の960x640をAndroid用サイズに
	public void convertViewIOSView(){
		
		view = new UIView();	
		
		//一部自動計算していく
		float ios_x = 960 ;
		float ios_y = 640 ;
		
		//Androidより横長の場合
		viewScale = PDeviceInfo.getWidth() / (float)ios_x;
		if( (viewScale*ios_y) > PDeviceInfo.getHeight() ){
			viewScale = PDeviceInfo.getHeight() / (float)ios_y;
		}

		float setWidth = (ios_x * viewScale);
		float setHeight = (ios_y * viewScale);
		
		view.setFrame( (PDeviceInfo.getWidth()-setWidth) * 0.5f , (PDeviceInfo.getHeight()-setHeight) * 0.5f ,
				setWidth ,setHeight
			 );
		
		view.setBgColor(0.0f,0.0f,0.0f);
		((UIView)view).alpha = 0;
		
		PUtil.PLog_d("vcUnivBase",
				"Frame "+view.frame[0]+" : "+view.frame[1]+" : "+view.frame[2]+" : "+view.frame[3]+"  S:"+viewScale  );

	
		
	}

	@Override
	public void dealloc(){
		super.dealloc();
	}

	
	
	//前開始
	public void InitFadein(int nFrame)
	{		
		
		float use_sec = nFrame / 60.0f; //使用秒数

		view.setAlpha( 0.0f );
		
		// nFrame is a frame count; at 60 per second, 30 frames is half a second. InitFadein passes
		// mode 1 and InitFadeout passes mode 2.
		AppDelegate_Share.setFade( nFrame , 1 );
		
	}
	
	
	//後終了
	public void InitFadeout(int nFrame)
	{
				
		float use_sec = nFrame / 60.0f; //使用秒数

		
		view.setAlpha( 1.0f );
		
		//VIEWのフェード
		AppDelegate_Share.setFade( nFrame , 2 );

	}
	
	/**
	 * Empty lifecycle hooks here and in the two methods below; subclasses can override them.
	 */
	public void viewDidUnload(){
		
	
	}


	//viewが表示される前に発動する処理
	public void viewWillAppear(boolean isAnime){
		        

	}

	//viewが消える前に発動する処理
	public void  viewWillDisappear(boolean isAnime)
	{

	}
	
	
	

}
