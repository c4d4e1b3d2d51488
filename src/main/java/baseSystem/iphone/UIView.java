/*
 * Builds a tree of rectangular views that draw themselves, run per-frame reflective tasks and
 * route one touch point down the tree. Each view keeps its frame relative to its parent, plus an
 * ofsPos holding the parent's absolute origin, so its absolute position is ofsPos plus the frame
 * origin. The add methods set ofsPos once, and show refreshes it on every draw. show paints a view
 * and then its subviews in list order, so later subviews appear on top. sendEventTouch walks the
 * subviews from last to first, so the topmost view gets the touch first. dealloc tears down the
 * whole subtree and sets its arrays and lists to null.
 */
package baseSystem.iphone;

import baseSystem.PEnv;
import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import java.util.ArrayList;

import pelvinor.trans.etc.AppDelegate_Share;

/**
 * 	viewの規程クラス
 *  全てのviewとして利用される
 */
public class UIView extends NSObject{

	// オートリサイズ設定
	public static final int UIViewAutoresizingFlexibleTopMargin    = 0;
	public static final int UIViewAutoresizingFlexibleBottomMargin = 1;
	public static final int UIViewAutoresizingFlexibleRightMargin  = 2;
	public static final int UIViewAutoresizingFlexibleLeftMargin   = 3;
	public static final int UIViewAutoresizingFlexibleWidth        = 4;
	public static final int UIViewAutoresizingFlexibleHeight       = 5;
	public static final int UIViewAutoresizingNone                 = 6;

	public static final int UIViewAnimationOptionAllowUserInteraction = 0x00001000;

	// アニメーション設定
	public static final int UIViewAnimationCurveLinear                = 1;
	public static final int UIViewAnimationCurveEaseIn                = 2;
	public static final int UIViewAnimationCurveEaseOut               = 3;
	public static final int UIViewAnimationCurveEaseInOut             = 4;

	public static final int UIViewContentModeScaleToFill		= 0;
	public static final int UIViewContentModeScaleAspectFit		= 1;
	public static final int UIViewContentModeScaleAspectFill	= 2;
	public static final int UIViewContentModeCenter			= 3;
	public static final int UIViewContentModeTop				= 4;
	public static final int UIViewContentModeBottom			= 5;
	public static final int UIViewContentModeLeft				= 6;
	public static final int UIViewContentModeRight				= 7;
	public static final int UIViewContentModeTopLeft			= 8;
	public static final int UIViewContentModeTopRight			= 9;
	public static final int UIViewContentModeBottomLeft		= 10;
	public static final int UIViewContentModeBottomRight		= 11;
	
	public static final int PUI_TOUCH_EVENT_NON				= 0;
	public static final int PUI_TOUCH_EVENT_CHILD			= 1;
	public static final int PUI_TOUCH_EVENT_SELF				= 2;
	
	/**
	 * Shared by every view: animateWithDuration calls flash on it after running the setting
	 * callback.
	 */
	public static NSArray sendData = new NSArray();

	/**
	 * Set by the add methods, and cleared by removeFromSuperview and dealloc.
	 */
	public UIView superview = null;
	/*
	 * サブビューリスト
	 */
	public ArrayList<UIView> subviews = null;

	/*
	 * タグ
	 */
	public int tag = 0;

	/**
	 *  描写/非描写の表示制御を行う
	 */
	public boolean hidden = false;
	/**
	 * 背景色設定 0.0-1.0
	 */
	public float [] backgroundColor = {	PEnv.UI_BACKGROUND_COLOR[0],
										PEnv.UI_BACKGROUND_COLOR[1],
										PEnv.UI_BACKGROUND_COLOR[2], 1};	// UIレイヤのデフォルト背景色
	/**
	 * アルファ値 0.0-1.0
	 */
	public float alpha = 1f;


	/**
	 *  viewの幅、高さ
	 *  x, y , w, h
	 */
	public float [] frame = new float [4];

	/**
	 *  viewの中心座標
	 *  x, y
	 */
	public float [] center = new float [2];
	/**
	 *  viewの親の座位置
	 */
	public float [] ofsPos = new float [2];
	
	public float preSclae		= 1;
	/**
	 * スケール設定<br>
	 * x, y, x, y
	 */
	public float [] scalePos	= {	0, 0, 0, 0};
	/**
	 * スケール
	 */
	public float [] scale 	= {	1, 1};

	/**
	 * 回転
	 */
	public float rot = 0;

	/**
	 * 描写位置設定<br>
	 *		<br>
	 * true  0.5の位置指定 <br>
	 * false 0.0の位置指定
	 */
	public boolean useCenter = false;

	/**
	 * ユーザーのイベント発生可否を決める ※scroolViewを使う場合には注意
	 */
	public boolean userInteractionEnabled = false;

	/**
	 * こちらにADDされたViewがイベント発生時に排他制御を行う
	 */
	public boolean exclusiveTouch = false;


	/**
	 * 描写形状を制御する
	 */
	public int drawMode = 1;
	/**
	 * 枠線描写時のラインの太さ設定 
	 */
	public float figureWitdh = 1;

	/**
	 * テキストアライメント設定
	 */
	public int alignment = UITextView.UITextAlignmentCenter;

	/**
	 * 拡大縮小設定
	 */
	public int contentMode		= 0;

	/**
	 * positon 位置設定 autoresizingMask
	 */
	public int autoresizingMask	= UIViewAutoresizingNone;

	/**
	 * touch時の場所把握用 x
	 */
	public int oldTouchX = 0;
	/**
	 * touch時の場所把握用 y
	 */
	public int oldTouchY = 0;
	/**
	 * タスクのリスト
	 */
	private ArrayList<PReflection.RefData> userEvents = new ArrayList<PReflection.RefData>();

	/**
	 * タッチファンクション
	 */
	private ArrayList<PUITouchFunc> touchEvents = new ArrayList<PUITouchFunc>();
	/**
	 * Holds the callbacks registered through addTarget with event code 10; only cancelTouchFunc
	 * runs them, while touchFunc runs touchEvents.
	 */
	private ArrayList<PUITouchFunc> touchCancelEvents = new ArrayList<PUITouchFunc>();

	/**
	 * コンストラクタ
	 */
	public UIView(){
		// The list must exist before any add, show or touch routing, because those iterate it
		// without a null check.
		subviews = new ArrayList<UIView>();
		hidden 			= false;
		userInteractionEnabled = false;
	}

	/**
	 * タグを使ってViewをサーチする
	 */
	public UIView viewWithTag(int serTag){
		// Searches depth-first: each child's subtree is searched before the child's own tag is
		// checked, so a deeper match wins over its ancestor. For example, child A with tag 5
		// holding B with tag 5 returns B. The first child in list order that yields a match ends
		// the search. This view's own tag is never checked, and null comes back when nothing
		// matches.
		UIView ret = null;
		for(UIView chk : subviews){
			ret = chk.viewWithTag(serTag);
			if(ret != null)break;
			if(chk.tag == serTag){
				ret = chk;
				break;
			}
		}
		return ret;
	}

	/*
	 *  ビューの削除<br>
	 */
	@Override
	public void dealloc(){

		// Returns at once if the inherited isDeleted flag is already set, so repeated calls do no
		// further work.
		if(isDeleted == true)return ;

		// サブビューをすべて削除
		if(subviews != null){
			// Each child deallocates its own subtree before this list is cleared, so the whole
			// tree is released bottom-up.
			for(UIView dc : subviews)dc.dealloc();
			subviews.clear();
			subviews = null;
		}

		if(userEvents != null){
			userEvents.clear();
			userEvents = null;
		}

		if(touchEvents != null){
			touchEvents.clear();
			touchEvents = null;
		}

		if(touchCancelEvents != null){
			touchCancelEvents.clear();
			touchCancelEvents = null;
		}

		// After these assignments, drawing or touch routing on this view would dereference null
		// arrays and throw.
		superview = null;
		backgroundColor 	= null;
		frame 			= null;
		center 			= null;
		ofsPos 			= null;
		center 		= null;
		ofsPos		= null;
		scalePos	= null;
		scale		= null;
		super.dealloc();	// 継承用インスタンス削除
	}
	/**
	 * サブビューのアルファ値を変更
	 * @param aplha
	 */
	public void setSubViewAllAlpha(float aplha){
		// Sets the alpha of every descendant but leaves this view's own alpha unchanged.
		for(UIView dc : subviews){
			dc.alpha = aplha;
			dc.setSubViewAllAlpha(aplha);
		}
	}

	/**
	 * Start value for setAllAlphaAnime. setInitAllAlphaAnime captures it per view, so that call
	 * must come before the animation steps.
	 */
	float tempAlpha = 0f;
	/**
	 * アルファアニメ開始時のアルファ値を保存する
	 */
	public void setInitAllAlphaAnime(){
		tempAlpha = alpha;
		for(UIView dc : subviews){
			dc.setInitAllAlphaAnime();
		}
	}
	/**
	 * サブビュー含めての全てのアルファ値を変更
	 * @param aplha
	 */
	public void setAllAlphaAnime(float aplha, float tpg){

		// Interpolates linearly from the saved start toward the target by progress tpg. Start 0.2,
		// target 1.0 and tpg 0.5 give 0.2 + 0.8 * 0.5 = 0.6. A tpg of 0 keeps the start and 1
		// reaches the target; tpg is not clamped.
		alpha = (tempAlpha + ((aplha - tempAlpha) * tpg));
		for(UIView dc : subviews){
			dc.setAllAlphaAnime(aplha, tpg);
		}
	}

	/**
	 * イベント発生を有効/無効にする
	 */
	public void setUserInteractionEnabled(boolean ena){
		userInteractionEnabled = ena;
	}

	/**
	 * 背景色決定
	 * @param color
	 */
	public void setBackgroundColor(UIColor color){
		// The color's alpha replaces the view's alpha, not backgroundColor[3]; drawing uses alpha
		// * backgroundColor[3].
		alpha = color.a;
		backgroundColor[0] = color.r;
		backgroundColor[1] = color.g;
		backgroundColor[2] = color.b;
	}
	/**
	 * 背景色決定（アルファ指定有）0~255まで
	 * @param a アルファ値（0.0-1.0）
	 */
	public void setBgUIColor(float a, int r ,int g ,int b){
		alpha = a;
		backgroundColor[0] = r/255f;	// 0.0-1.0の変換
		backgroundColor[1] = g/255f;	// 0.0-1.0の変換
		backgroundColor[2] = b/255f;	// 0.0-1.0の変換
	}
	/**
	 * 背景色決定0~255まで
	 */
	public void setBgColor(int r ,int g ,int b){
		backgroundColor[0] = r/255f;	// 0.0-1.0の変換
		backgroundColor[1] = g/255f;	// 0.0-1.0の変換
		backgroundColor[2] = b/255f;	// 0.0-1.0の変換
	}

	/**
	 * 背景色決定 0.0~1.0で
	 */
	public void setBgColor(float r ,float g ,float b){
		backgroundColor[0] = r;
		backgroundColor[1] = g;
		backgroundColor[2] = b;
	}

	/**
	 * 透過値を設定する
	 */
	public void setAlpha(float setAlpha){
		alpha = setAlpha;
	}

	/**
	 * ClearColorに設定
	 */
	public void setClearColor(){
		// Zeroing the fourth component makes the drawn opacity alpha * backgroundColor[3] zero
		// while alpha stays as set. The rectangle is still submitted, and subviews with their own
		// colors still show.
		backgroundColor[0] = 0f;
		backgroundColor[1] = 0f;
		backgroundColor[2] = 0f;
		backgroundColor[3] = 0f;
	}

	/**
	 *  フレーム描写座標を設定する
	 *  @param rect float[4] 描写座標配列
	 */
	public void setFrame(float[] rect){
		// Copies exactly four values; a rect shorter than 4 throws an index exception.
		System.arraycopy(rect, 0 ,frame, 0 ,4);
		// 外部から設定された場合は センター位置も更新する。
		setCenter();
	}


	/**
	 *  フレーム描写座標を設定する
	 *  @param px x座標
	 *  @param py y座標
	 *  @param sx 幅
	 *  @param sy 高さ
	 */
	public void setFrame(float px, float py, float sx, float sy){
		// Unlike setFrame(float[]), this overload does not recompute center.
		frame[0] = px;
		frame[1] = py;
		frame[2] = sx;
		frame[3] = sy;
	}

	/**
	 *  フレームサイズを取得して、該当サイズから中心座標を自動設定
	 */
	public void setCenter(){
		// The center is the frame midpoint in parent-relative coordinates: frame (10, 20, 100, 50)
		// gives (60, 45).
		center[0] = frame[2]/2 + frame[0];
		center[1] = frame[3]/2 + frame[1];
	}

	/**
	 *  中心座標を設定する
	 *  @param cx x座標
	 *  @param cy y座標
	 */
	public void setCenter(float cx, float cy){
		center[0] = cx;
		center[1] = cy;
	}

	/**
	 *  自分の中心座標に合うように子の座標をあわせる
	 *  @param dest 子ビュー
	 */
	public void setAutoChangeCenter(UIView dest){

		// 自分のフレームの横幅サイズ - 子のフレーム横幅サイズの差分を求める

		// 間隔分/2 をして中心座標を求める
		float divx = frame[2] - dest.frame[2];
		// Centers dest inside this view's own coordinate space: a 200x100 frame and a 50x40 child
		// give the child origin (75, 30). A larger child gets a negative origin. Only dest's frame
		// changes; its center and ofsPos do not.
		float divy = frame[3] - dest.frame[3];
		dest.frame[0] = divx/2;
		dest.frame[1] = divy/2;

	}


	/**
	 * スタイル設定
	 */
	public void setContentMode(int mode){
		contentMode = mode;
	}

	/**
	 * 固定モード設定　autoresizing系列で使う UIViewAutoresizingNone = 固定
	 * @param mode
	 */
	public void setAutoresizingMask(int mode){
		autoresizingMask = mode;
	}

	public void setNeedsDisplay(){
		
	}

	public void drawRect(int px, int py, int sx, int sy, int r, int g, int b, float a){}

	@SuppressWarnings("null")
	public void setTask(Object obj, String taskName){
		// Tasks run in registration order, each once per execUserEvent call while the view is
		// visible.
		userEvents.add(PReflection.getMethod(obj, taskName));
	}

	public void setTask(Object obj, String taskName, int taskId){
		userEvents.add(PReflection.getMethod(obj, taskName, taskId));
	}

	/**
	 * タスクの削除
	 * @param obj タスクが属するインスタンス
	 * @param taskName タスク名
	 */
	public void removeTask(Object obj, String taskName){

		// Removes only the first entry that matches obj and the name, then stops, so a task
		// registered twice needs two calls. It logs when the list is null after dealloc.
		if(userEvents != null){
			int len = userEvents.size();
			for(int i=0; i<len; ++i){
				PReflection.RefData rd = userEvents.get(i);
				if(rd.equals(obj, taskName)){
					PUtil.PLog_v("UIView", 
							"deletePreProcList : " + obj.getClass().getSimpleName()	+ " :: "  + taskName);
					userEvents.remove(i);
					break;
				}
			}
		}
		else{
			PUtil.PLog_v("UIView", "userEvents null");
		}
	}
	/**
	 * タスクの削除
	 * @param obj タスクが属するインスタンス
	 * @param taskName タスク名
	 */
	public void removeTask(Object obj, String taskName, int taskId){

		if(userEvents != null){
			int len = userEvents.size();
			for(int i=0; i<len; ++i){
				PReflection.RefData rd = userEvents.get(i);
				// Same as the two-argument form, except that the match also requires taskId.
				if(rd.equals(obj, taskName, taskId)){
					PUtil.PLog_v("UIView", 
							"deletePreProcList : " + obj.getClass().getSimpleName()	+ " :: "  + taskName);
					userEvents.remove(i);
					break;
				}
			}
		}
		else{
			PUtil.PLog_v("UIView", "userEvents null");
		}
	}

	/**
	 * タスクすべて削除
	 */
	public void allRemoveTask(){
		if(userEvents != null){
			userEvents.clear();
		}
	}

	/**
	 * タスクイベント実施
	 */
	public void execUserEvent(){
		// A hidden view skips its own tasks and its whole subtree.
		if(hidden == true)return ;

		// An exception from a task is logged and ends this view's remaining tasks and subviews for
		// this call. The parent's loop then continues with its next subview.
		try{
			if(userEvents != null){
				PReflection.RefData taskProc = null;
				// The size is re-read on each pass, so tasks added during execution run in the
				// same pass.
				for(int i=0; i<userEvents.size(); i++){
					taskProc = (PReflection.RefData)userEvents.get(i);
					taskProc.exec();
				}
			}

			if(subviews != null){
				UIView view = null;
				for(int i=0; i<subviews.size(); i++){
					view = (UIView)subviews.get(i);
					view.execUserEvent();
				}
			}
		}catch (NullPointerException e){
			PUtil.errerStatckDisp(e);
		}catch (Exception e){
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * UIViewを追加する
	 * @param addView 追加するUIView
	 */
	public void addView(UIView addView){
		
		// Same as addSubview but without the null check: a null argument is added to the list and
		// then throws at the superview assignment.
		subviews.add(addView);
		addView.superview = this;
		// ofsPos receives this view's absolute origin at add time; later moves of the parent are
		// picked up when show refreshes it.
		addView.ofsPos[0] = frame[0] + ofsPos[0];
		addView.ofsPos[1] = frame[1] + ofsPos[1];
	}

	/**
	 * UIViewを追加する
	 * @param addView 追加するUIView
	 */
	public void addSubview(UIView addView){
		
		if(addView != null){
			subviews.add(addView);
			addView.superview = this;
			addView.ofsPos[0] = frame[0] + ofsPos[0];
			addView.ofsPos[1] = frame[1] + ofsPos[1];
		}
	}

	/**
	 * UIViewをidx番目へ追加する
	 * @param addView 追加するUIView
	 * @param idx
	 */
	public void addSubview(UIView addView, int idx){
		if(addView != null){
			// idx must lie in 0..size. Index 0 draws the view behind its siblings and makes it the
			// last to be offered touches.
			subviews.add(idx, addView);
			addView.superview = this;
			addView.ofsPos[0] = frame[0] + ofsPos[0];
			addView.ofsPos[1] = frame[1] + ofsPos[1];
		}
	}

	/**
	 * 手前に移動させる
	 * @param addView 移動するUIView
	 */
	public void bringSubviewToFront(UIView addView){
		
		if(addView != null){
			int i = 0;
			for(i=0; i<subviews.size(); i++){
				UIView view = (UIView)subviews.get(i);
				// Matches by hashCode, then removes the view and re-adds it at the end. That draws
				// it last, on top, and offers it touches first. A view not found in the list is
				// not added.
				if(view.hashCode() == addView.hashCode()){
					subviews.remove(i);
					addSubview(addView);
					break;
				}
			}
		}
	}

	/**
	 * 奥に移動させる
	 * @param addView 移動するUIView
	 */
	public void sendSubviewToBack(UIView addView){
		if(addView != null){
			int i = 0;
			for(i=0; i<subviews.size(); i++){
				UIView view = (UIView)subviews.get(i);
				if(view.hashCode() == addView.hashCode()){
					subviews.remove(i);
					// Moves the view to index 0, so it is drawn first, behind the others, and
					// checked last for touches. Unlike bringSubviewToFront, this does not refresh
					// ofsPos.
					subviews.add(0 ,addView);
					break;
				}
			}
		}
	}

	/**
	 * サブビューを返す
	 */
	public ArrayList<UIView> subviews(){
		return subviews;
	}

	/**
	 * When drawMode is 1, queues the background as one filled rectangle; any other mode queues
	 * four strips of width figureWitdh around the frame. Nothing is queued when alpha is 0 or
	 * less.
	 */
	public void viewShow(){
		if(alpha > 0){
			if(drawMode == 1){
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
						1,
						ofsPos[0] + frame[0], 
						ofsPos[1] + frame[1], 
						frame[2], frame[3], 
						figureWitdh, 
						alpha * backgroundColor[3],
						backgroundColor[0],
						backgroundColor[1],
						backgroundColor[2]);
			}
			else{
				// 枠線を上下左右の4辺で描写
				float hw = figureWitdh/2;
				// The strips straddle the frame edge by half the line width. For width 2 on a
				// 100x50 frame at (0, 0), the top and bottom strips are 102 wide starting at x =
				// -1. The side strips are 48 tall starting at y = 1, so the corners are not
				// covered twice.
				float x = ofsPos[0] + frame[0];
				float y = ofsPos[1] + frame[1];
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
						1,
						x - hw ,
						y - hw,
						frame[2] + figureWitdh, 
						figureWitdh, 
						figureWitdh,
						alpha * backgroundColor[3],
						backgroundColor[0],
						backgroundColor[1],
						backgroundColor[2]);
				
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
						1,
						x - hw , 
						y + frame[3] + -hw,
						frame[2] + figureWitdh, 
						figureWitdh, 
						figureWitdh,
						alpha * backgroundColor[3],
						backgroundColor[0],
						backgroundColor[1],
						backgroundColor[2]);
				
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
						1,
						x - hw , 
						y + hw,
						figureWitdh, 
						frame[3] - figureWitdh, 
						figureWitdh,
						alpha * backgroundColor[3],
						backgroundColor[0],
						backgroundColor[1],
						backgroundColor[2]);
				
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(
						1,
						frame[2] + x - hw, 
						y + hw,
						figureWitdh, 
						frame[3] - figureWitdh, 
						figureWitdh,
						alpha * backgroundColor[3],
						backgroundColor[0],
						backgroundColor[1],
						backgroundColor[2]);
			}
		}
	}


	/**
	 *  自身の表示処理を呼び出す<br>
	 *  サブビューも同様に子のサブビューも表示呼び出しを行う
	 */
	public void show(UIView preView){

		// A hidden view draws nothing and skips its whole subtree.
		if(hidden == false){

			if(preView != null){
				// The parent passes itself here, so ofsPos becomes the parent's absolute origin.
				// The root is called with null and keeps its own ofsPos.
				ofsPos[0] = preView.ofsPos[0] + preView.frame[0];
				ofsPos[1] = preView.ofsPos[1] + preView.frame[1];
			}

			// This view is drawn before its children, so the children paint over it.
			this.viewShow();

			// 全サブビュー呼び出し
			for(UIView sv : subviews){
				sv.show(this);
			}
		}
	}

	/**
	 * 削除
	 * @param delView 削除するUIView
	 */
	public void deleteSubView(UIView delView){
		if(isDeleted == true)return ;

		// Removes the first subview whose hashCode equals delView's and does nothing if none does.
		// delView's superview link is left as it is.
		for(int i=0; i<subviews.size(); i++){
			UIView sv = (UIView)subviews.get(i);
			if(sv.hashCode() == delView.hashCode()){
				subviews.remove(i);
				break;
			}
		}
	}


	/**
	 * スーパービューからの削除
	 */
	public void removeFromSuperview(){
		if(isDeleted == true)return ;

		// The view is first taken out of the parent's list, and then the back link is cleared.
		if(superview != null){
			superview.deleteSubView(this);
			superview = null;
		}

		for(int i=0; i<subviews.size(); i++){
			UIView view = (UIView)subviews.get(0);
			view.removeFromSuperview();
		}
	}

	public void addTarget(Object obj, String action, int uiControlEvent){
		/*
		 * 終了関数はキャンセルタッチ系に入れる
		 */
		if(10 != uiControlEvent){
			
			// Event code 10 is kept apart in touchCancelEvents and every other code goes to
			// touchEvents. The code is not consulted again when the callbacks fire.
			touchEvents.add(PUITouchFunc.getTouchEvnetInfo(obj, action, uiControlEvent));
		}
		else{
			touchCancelEvents.add(PUITouchFunc.getTouchEvnetInfo(obj, action, uiControlEvent));
		}
	}
	
	public void touchFunc(PTouch.TouchData[] touchData){
		
		// Every registered callback runs in order; touchData is not passed to them.
		for(PUITouchFunc touchProc : touchEvents){
			touchProc.getFunc().exec();
		}
	}
	
	public void cancelTouchFunc(){
		
		for(PUITouchFunc touchProc : touchCancelEvents){
			touchProc.getFunc().exec();
		}
	}
	/**
	 * イベント受け取り
	 */
	public boolean sendEventTouch(PTouch.TouchData[] touchData){
		// Returns true when this view or a descendant consumed the touch, which stops the parent's
		// scan of its remaining subviews.
		boolean ret = false;

		if(hidden == true)return ret;

		// CHILD means the point is inside the frame and subviews exist. SELF means the point is
		// inside, there are no subviews and interaction is enabled. NON covers every other case.
		int state = chkTouchToSelfEvent(touchData);
		// 子があれば子へ、なければ自分が処理
		if(state == PUI_TOUCH_EVENT_CHILD){
			
			// 子に移動
			UIView view = null;
			// The last-added, topmost child is checked first.
			for(int i=subviews.size()-1; i>=0; i--){	// 後からの子から調べる
				view = (UIView)subviews.get(i);
				// 子が処理したら終了
				if(view.sendEventTouch(touchData) == true){
					ret = true;
					break;
				}
			}
	
			// When no child consumed the touch, an enabled view with subviews fires its own
			// callbacks.
			if(ret == false && userInteractionEnabled == true){
	
				// CallBack
				touchFunc(touchData);

				// 排他制御が必要な場合は
				if(exclusiveTouch == true){
					// With exclusiveTouch the touch is reported as not consumed, so siblings
					// earlier in the parent's list are still offered it.
					ret = false;
				}
				else{
					/* 
					 * クリックイベントを親に通知とするので、一番階層の処理を優先する
					 */
					ret = true;	// 一度処理したらループ終了
				}
			}	// 自分のタッチイベントを発生
		}
		else if(state == PUI_TOUCH_EVENT_SELF){
			// While the shared alert flag is on, a matching view always reports the touch as
			// consumed and exclusiveTouch is not consulted. Any other view reports false.
			if(AppDelegate_Share.getIns().alertViewOn){
				/*
				 * アラート表示中はアラートのタグを持つViewのみ処理する
				 */
				if(tag == 2147421967){
					touchFunc(touchData);
					ret = true;	// 一度処理したらループ終了
				}
			}
			else{
				if(userInteractionEnabled == true){
					// CallBack
					touchFunc(touchData);
		
					// 排他制御が必要な場合は
					if(exclusiveTouch == true){
						ret = false;
					}
					else{
						/* 
						 * クリックイベントを親に通知とするので、一番階層の処理を優先する
						 */
						ret = true;	// 一度処理したらループ終了
					}
				}	// 自分のタッチイベントを発生
			}
		} 
		return ret;
	}
	

	/**
	 * Runs the cancel callbacks of direct children only; this view's own cancel list and deeper
	 * descendants are not invoked.
	 */
	public void sendCancelEventTouch(){
		
		// 子に移動
		UIView view = null;
		for(int i=0; i<subviews.size(); i++){
			view = (UIView)subviews.get(i);
			view.cancelTouchFunc();
		}
	}
	
	
	/**
	 * スクリーンのタッチ場所がどのViewに当てはまるかを調べる<br>
	 * 特に子のフレームサイズ超えている場合に注意
	 * @return 0: 何もしない 1: 子View , 2: 自身
	 */
	public int chkTouchToSelfEvent(PTouch.TouchData[] touchData){
		// Starts as CHILD, and only a point inside the frame keeps it. The bounds are inclusive on
		// both edges, so a 100-wide frame at x 0 accepts x from 0 through 100. Only touchData[0]
		// is tested, and an empty array throws.
		int state = PUI_TOUCH_EVENT_CHILD;

		// 自分の絶対座標を調べる
		int absStX = (int)(this.ofsPos[0] + this.frame[0]);
		int absStY = (int)(this.ofsPos[1] + this.frame[1]);
		int absEdX = absStX + (int)this.frame[2];
		int absEdY = absStY + (int)this.frame[3];

		// 絶対座標内に入っているかを調べる
		if(absStY <= touchData[0].y &&
				absEdY >= touchData[0].y ){
			if(absStX <= touchData[0].x &&
					absEdX >= touchData[0].x ){
				if(subviews == null || subviews.isEmpty() == true){
					// A view with subviews stays CHILD even when the point misses all of them.
					state = userInteractionEnabled == true ? PUI_TOUCH_EVENT_SELF : PUI_TOUCH_EVENT_NON;
				}
			}
			else{
				state = PUI_TOUCH_EVENT_NON;
			}
		}
		else{
			state = PUI_TOUCH_EVENT_NON;
		}
		return state;
	}
	
	/*
	 * アニメーション
	 */
	public static void animateWithDuration(float duration,
		  	   float delay, int options, 
		  	   animOperation animOpe){

		if(animOpe != null){
			// duration, delay and options are not read. setting runs synchronously here, and
			// animations and completion are not called by this method.
			animOpe.setting();
		}

		sendData.flash();
	}
	

	/*
	 *アニメーション定義
	 */
	public static interface animOperation{
		public void setting();
		public void animations();
		public void completion();
	}


	/**
	 * 図形表示のためのデータ格納
	 */
	public static class FigureData{

		/**
		 * Values for the type field below; these fields are static and mutable.
		 */
		public static int FIGURE_LINE = 0;
		public static int FIGURE_RECT = 1;
		public static int FIGURE_CIRCLE = 2;

		public boolean hidden = false;

		public int type = 0;
		public float [] frame = new float[4];
		public float [] Color = new float[3];
		public float alpha = 1f;
		public float width = 1f;
		public boolean fill = true;
	}
}
