/*
 * Owns a root view sized to the device screen and a black fade overlay, both starting at alpha 0,
 * and drives them each frame. show first runs the root's task tree and increments
 * UINavigationController.VCViewCount. It then draws the root, and draws the fade view afterwards,
 * on top, only while its alpha is above zero. eventTouch forces a touch-up on the touch source and
 * forwards the data to the root only when that source reports an event.
 */
package baseSystem.iphone;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

/*
 *
 *  viewの親クラスとして利用される。
 * （viewはUIViewControllerに変数保持されて、呼び出し管理）
 *
 */
public class UIViewController extends NSObject implements Buildable {


	// フェードモード
	public static final int FADE_NON	= 0;
	public static final int FADE_IN 	=	1;
	public static final int FADE_OUT	= 2;

	/*
	 * 前面の表示するレイヤ
	 */
	public UIView view = null;

	/*
	 * フェード用レイヤ
	 */
	public UIView fadeView = null;
	public int fadeMode = FADE_NON;	// フェードモード
	public float fadeDuration = 0;	// フェード再生時間カウント用
	public int animationMode = 0;

	public boolean isAnimating = false;



	/**
	 * コンストラクタ<br>
	 * 表示用のviewとフェード用のviewを作成する
	 */
	public UIViewController(){

		view = new UIView();	// 作成
		view.setFrame(0, 0, PDeviceInfo.getWidth(), PDeviceInfo.getHeight());
		view.setAlpha(0);// 設定

		// フェード用インスタンス作成
		setFadeView();
	}



	/*
	 * 各種オブジェクトの削除
	 */
	@Override
	public void dealloc(){

		PUtil.PLog_w("UIViewController", "dealloc 開始 " +getClass().getSimpleName());

		// A second call logs and returns without touching either view.
		if(isDeleted == true){
			PUtil.PLog_w("UIViewController", "dealloc 済み？？ " +getClass().getSimpleName());
			return ;
		}

		if(view != null){
			view.dealloc();
			view = null;
		}
		if(fadeView != null){
			fadeView.dealloc();
			fadeView = null;
		}

		super.dealloc();
	}

	@Override
	public void init(){	// init処理

	}

	@Override
	public void release(){	// release処理
	}
	@Override
	public void build(){	// デバイスリソース作成


	}

	public void didReceiveMemoryWarning(){
		// メモリ不足が起こった際にコールされる。
		// 不要になっているオブジェクト を破棄してメモリを少なくする。
		// （スプライトや文字列などを保持するもの）

	}

	// ViewControllerクラスのviewプロパティにview が作成された時点でコールされる。
	public void viewDidLoad(){
		// viewが呼び出される直前にコールされる。ここで各種表示オブジェクト を配置する。
		
	}

	public void setFadeViewTop(){

		if(fadeView != null 
				&& view != null){
			// Has an effect only if fadeView was added under view; otherwise bringSubviewToFront
			// finds no match and changes nothing.
			view.bringSubviewToFront(fadeView);
		}

	}
	public void setFadeView(){

		if(fadeView == null){
			fadeView = new UIView();	// 作成
			fadeView.setBgColor(0f, 0f, 0f);
			fadeView.setAlpha(0);
			fadeView.setFrame(0, 0, PDeviceInfo.getWidth(), PDeviceInfo.getHeight());
		}
	}
	public boolean isFade(){
		return fadeMode != FADE_NON;
	}

	public void exec(){
		if(view != null){
			view.execUserEvent();
		}
	}
	/*
	 * ビューの表示
	 */
	public void show(){

		exec();	// タスク実行

		if(view != null){
			UINavigationController.VCViewCount++;
			view.show(null);
		}
		if(fadeView != null){
			if(fadeView.alpha > 0){
				// fadeView is drawn as a separate root after view; hidden is reset so that a stale
				// flag cannot block the overlay while it is visible.
				fadeView.hidden = false;
				fadeView.show(null);
			}
		}
	}


	/**
	 * 
	 * タッチ操作をコントロールするメソッド
	 * UIView のクラスも参照すること
	 * 
	 */
	public void touhcControl(){
		PTouch tv = PParaboLib.GetPTouchView();
		tv.getData(0);
	}
	
	public void eventTouch(){
		PTouch tv = PParaboLib.GetPTouchView();
		PTouch.TouchData [] touchData = tv.getData();
		tv.forceTouchUpEvent();
		
		if(tv.onEvent){
			// Requires view to be non-null, which holds from construction until dealloc.
			view.sendEventTouch(touchData);
		}
	}

	public void sendTouchCancel(){
		view.sendCancelEventTouch();
	}
	
}
