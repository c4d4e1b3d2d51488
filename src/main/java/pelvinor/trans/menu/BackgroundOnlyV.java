/*
 * A transparent, touch-enabled view that plays system sound 0 when it is built. On a single touch
 * it plays sound 2 and asks AppDelegate_Share to fade the background-only screen with argument 1;
 * multi-touch is ignored.
 */
package pelvinor.trans.menu;

import baseSystem.PParaboLib;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;

import pelvinor.trans.etc.AppDelegate_Share;

//背景のみ表示クラス
public class BackgroundOnlyV extends UIView{
	
	public boolean state;	//ステータスフラグ

	public BackgroundOnlyV(){
		
		super();

		this.userInteractionEnabled	= true;
		
		this.setClearColor();

		// The handler is passed by name as a string, so this must match the ActEnd method name.
		this.addTarget(this, "ActEnd", 6);

		AppDelegate_Share.getIns().playSysSE(0);

	}

	public  void ActEnd(){

		PTouch.TouchData[] td;
		td		= PParaboLib.GetPTouchView().getData();

		//マルチタッチの検出
		if(td[5].eventType == 7){
			return;
		}
		
		//シングルタッチの検出
		if(td[4].eventType == 0 && td[0].eventType == 4){
		AppDelegate_Share.getIns().playSysSE(2);
		AppDelegate_Share.getIns().FadeBackGroundOnly(1);
		}
		
	}

}
