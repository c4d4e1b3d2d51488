/*
 * Keeps one lazily created navigation stack that callers share through the static PushController
 * and PopController methods. The first getIns() call runs the private constructor, which builds
 * the stack with a default controller at the bottom. It also registers show() with the renderer,
 * so each render pass draws the navigation controller.
 */
package gameSystem.gameMain.develop.ootake.sound;

import baseSystem.PParaboLib;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.UINavigationController;
import baseSystem.iphone.UIViewController;

public class SimpleUIFrameWork extends NSObject {
	
	/**
	 * Set on the first getIns() call and returned by every later call.
	 */
	private static SimpleUIFrameWork gSimpleUICore = null;

	public UINavigationController navController;
	public UIViewController defalutController;
	
	/**
	 * シングルトンインスタンスを取得
	 */
	public static SimpleUIFrameWork getIns(){
		if( gSimpleUICore == null ){
			gSimpleUICore = new SimpleUIFrameWork();
		}
		return gSimpleUICore;
	}
	
	//
	// クラスメソッド
	//
	public static void PushController ( UIViewController newController ) {
		getIns().pushController(newController);
	}
	public static void PopController () {
		getIns().popController();
	}
	
	//
	// ローカルメソッド
	//
	private SimpleUIFrameWork() {
		setup();
	}
	
	private void setup() {
		navController = new UINavigationController();
		defalutController = new UIViewController();
		// The default controller is pushed first, so the stack starts with one controller beneath
		// any that callers push.
		navController.pushViewController(defalutController, false);
		// show is registered by its name as a string, so renaming show() would break this render
		// hook.
		PParaboLib.GetPGlView().getRenderer().setRenderProcList( this, "show" );
	}
	
	/**
	 * 表示更新
	 */
	public void show() {
		navController.show();
	}
	
	/**
	 * コントローラをスタックに積む
	 */
	private void pushController( UIViewController newController ) {
		navController.pushViewController(newController, false);
	}
	
	/**
	 * コントローラをスタックから下ろす
	 */
	private void popController() {
		navController.popViewControllerAnimated(false);
	}
	
}
