package baseSystem.iphone;

import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;

import java.util.ArrayList;

/**
 * Scroll view, base of UITableView and UITextView.
 * <p>
 * contentOffset is where the content's origin sits inside the frame: 0 at the top, negative while
 * scrolled down or right. limitScroll is {left, top, width, height} of the scroll range: the
 * offset runs from -(width - frame width) to left, and from -(height - frame height) to top
 * (fixScroll). It starts from the content size given to the constructor.
 * <p>
 * Touches: the constructor registers scroll() as this view's touch target, so a drag (PTouch EX
 * slot SCROLL) moves the content by the drag distance and a flick (EX slot FLING) starts a fling
 * with the flick's velocity, slowed every frame by the deceleration rate. Each frame show() steps
 * the fling or the animated move, and once no finger is down brings the offset back inside the
 * limits (bounces) and onto a page (pagingEnabled).
 * <p>
 * Drawing: show() clips to the frame, so inside it coordinates start at the frame's top-left;
 * viewShow and the subviews draw shifted by contentOffset. ofsPos is set back afterwards, and the
 * subviews' (and table cells') ofsPos are then put in screen coordinates, so touch tests use them.
 */
public class UIScrollView extends UIView{

	/**
	 * Any other value passed to setDecelerationRate gives the normal rate.
	 */
	public static final int UIScrollViewDecelerationRateFast = 1;

	// 1フレーム毎の減速率
	private static final float DECELERATION_NORMAL	= 0.967f;
	/**
	 * At 60 frames per second the normal rate leaves about 13% of the speed after one second; the
	 * fast rate stops a fling almost at once.
	 */
	private static final float DECELERATION_FAST	= 0.846f;
	// 範囲外に出た慣性の減速率
	private static final float DECELERATION_OUT		= 0.5f;
	// フレームレート（フリックの速度 px/秒 を1フレーム分にする）
	private static final float FRAME_RATE			= 60.0f;

	public float[] contentOffset	= { 0, 0 };
	public float[] contentSize		= { 0, 0 };
	public int[] limitScroll		= { 0, 0, 0, 0 };
	/**
	 * addContentSubView の追加先。最初の追加でこのビューの子になる
	 */
	public UIView contentView		= null;

	public boolean enabledScroll	= true;		// スクロールの可否
	public boolean verticalScroll	= true;		// 縦スクロール
	public boolean horizonScroll	= true;		// 横スクロール
	public boolean bounces			= true;		// 範囲外まで引っ張れるか
	public boolean pagingEnabled	= false;	// フレーム単位で止める
	public float maximumZoomScale	= 1.0f;

	public boolean startedScroll	= false;	// ドラッグでスクロールを始めている
	public boolean isScroll			= false;	// 慣性スクロール中
	public boolean animedScrooll	= false;	// 慣性・アニメーションで動いている
	/**
	 * True keeps the offset where it is when the finger lifts: no bounce back and no paging.
	 */
	public boolean scroloIgnore		= false;
	/**
	 * Both axes must move past this before a drag starts scrolling; 0 lets any movement start it.
	 */
	public float thresholdScroll	= 0;		// ドラッグ開始と見なす移動量

	public boolean showsVerticalScrollIndicator		= true;
	public boolean showsHorizontalScrollIndicator	= true;
	public boolean delaysContentTouches				= true;
	public boolean canCancelContentTouches			= true;
	public Object delegate = null;

	private float decelerationRate	= DECELERATION_NORMAL;
	private float[] flingSpeed		= { 0, 0 };		// 1フレームの移動量
	private float[] scrollTarget	= { 0, 0 };		// アニメーションの目標位置
	/**
	 * Output buffer for getClampPos, reused on every call.
	 */
	private float[] restPos			= { 0, 0 };

	/*
	 * コンストラクタ
	 * param rect 座標
	 * param cSize コンテンツサイズ
	 */
	public UIScrollView(float[] rect, float[] cSize){
		super();
		setFrame(rect);
		contentSize[0] = cSize[0];
		contentSize[1] = cSize[1];
		// The scroll range starts as the content size with left and top at 0.
		limitScroll[2] = (int)cSize[0];
		limitScroll[3] = (int)cSize[1];

		contentView = new UIView();
		contentView.setFrame(0, 0, cSize[0], cSize[1]);
		contentView.setAlpha(0);

		// スクロールはタッチで動かすので、タッチを受け取る
		userInteractionEnabled = true;
		// Makes scroll() the handler for touches on this view.
		super.addTarget(this, "scroll", 0);
	}

	@Override
	public void dealloc(){
		if(isDeleted)return;
		if(contentView != null){
			contentView.dealloc();
			contentView = null;
		}
		delegate = null;
		super.dealloc();
	}

	public void addContentSubView(UIView addView){
		// contentView becomes a child only on the first call, so a scroll view never given content
		// draws no contentView.
		if(contentView.superview == null){
			addSubview(contentView);
		}
		contentView.addSubview(addView);
	}

	public void setContentOffset(float[] ofs){
		setContentOffset(ofs, false);
	}

	public void setContentOffset(float[] ofs, boolean anime){
		// Any fling or running animation stops first. The offset given is not clamped; the
		// animated move is stepped in updateScroll.
		stopFlingScroll();
		if(anime){
			scrollTarget[0] = ofs[0];
			scrollTarget[1] = ofs[1];
			animedScrooll = true;
		}
		else{
			contentOffset[0] = ofs[0];
			contentOffset[1] = ofs[1];
		}
	}

	/**
	 * Values are truncated to int.
	 */
	public void setLimitScroll(float x, float y, float w, float h){
		limitScroll[0] = (int)x;
		limitScroll[1] = (int)y;
		limitScroll[2] = (int)w;
		limitScroll[3] = (int)h;
	}

	public void setBounces(boolean flg){
		bounces = flg;
	}

	public void setExclusiveTouch(boolean flg){
		exclusiveTouch = flg;
	}

	public void setDecelerationRate(int rate){
		decelerationRate = (rate == UIScrollViewDecelerationRateFast) ? DECELERATION_FAST : DECELERATION_NORMAL;
	}

	public void setShowsVerticalScrollIndicator(boolean flg){
		showsVerticalScrollIndicator = flg;
	}

	public void setShowsHorizontalScrollIndicator(boolean flg){
		showsHorizontalScrollIndicator = flg;
	}

	public void setDelaysContentTouches(boolean flg){
		delaysContentTouches = flg;
	}

	public void setCanCancelContentTouches(boolean flg){
		canCancelContentTouches = flg;
	}

	public void setDelegate(Object obj){
		delegate = obj;
	}

	//*****************************************
	//**  Scroll
	//*****************************************

	/**
	 * タッチイベント（ドラッグで移動、フリックで慣性開始）
	 */
	public void scroll(){
		if(!enabledScroll)return;		// スクロールできません

		PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();

		// Slot 4 carries the drag and flick data.
		if(td[4].eventType == PTouch.TAP_TYEP_SCROLL){		// ドラッグ
			stopFlingScroll();

			if(!startedScroll){
				// Below the threshold the touch is ignored. Once past it startedScroll stays set
				// until updateScroll sees no finger down.
				if(Math.abs(td[4].x1 - td[4].x) <= thresholdScroll
						&& Math.abs(td[4].y1 - td[4].y) <= thresholdScroll){
					return;
				}
				startedScroll = true;
			}

			// 範囲外では半分だけ動く
			getClampPos(restPos);
			if(horizonScroll){
				contentOffset[0] -= (contentOffset[0] != restPos[0]) ? td[4].exX / 2 : td[4].exX;
			}
			if(verticalScroll){
				contentOffset[1] -= (contentOffset[1] != restPos[1]) ? td[4].exY / 2 : td[4].exY;
			}
			// Without bounces the offset is clamped on every drag step.
			if(!bounces){
				fixScroll();
			}
			scrollViewDidScroll();
		}
		else if(td[4].eventType == PTouch.TAP_TYEP_FLING){	// フリック
			startFlingScroll();
		}
	}

	/**
	 * スクロール範囲に収める
	 */
	public void fixScroll(){
		for(int i=0; i<2; i++){
			if(contentOffset[i] > limitScroll[i]){
				contentOffset[i] = limitScroll[i];
			}
			else if(contentOffset[i] < -(limitScroll[i+2] - frame[i+2])){
				contentOffset[i] = -(limitScroll[i+2] - frame[i+2]);
			}
		}
	}

	/**
	 * フリックの速度で慣性スクロールを始める
	 */
	public void startFlingScroll(){
		PTouch.TouchData td = PParaboLib.GetPTouchView().getData(PTouch.TOUCH_IDX_EX);

		// Flick velocity in px/s becomes px per frame: 600 px/s gives 10.
		flingSpeed[0] = horizonScroll ? td.exX / FRAME_RATE : 0;
		flingSpeed[1] = verticalScroll ? td.exY / FRAME_RATE : 0;

		// 減速しきる位置（等比級数の和）
		int axis = verticalScroll ? 1 : 0;
		// Speed 10 at rate 0.967 gives a target 293 past the current offset. Bounds and the faster
		// out-of-range decay are not taken into account.
		float target = contentOffset[axis] + flingSpeed[axis] * decelerationRate / (1 - decelerationRate);
		scrollViewWillEndDragging((int)target);

		isScroll = true;
		animedScrooll = true;
	}

	/**
	 * 慣性・アニメーションを止める
	 */
	public void stopFlingScroll(){
		// Clears both the fling and the animated move.
		isScroll = false;
		animedScrooll = false;
		flingSpeed[0] = 0;
		flingSpeed[1] = 0;
	}

	/**
	 * スクロールした時（継承先で処理を足す）
	 */
	public void scrollViewDidScroll(){
	}

	/**
	 * ドラッグが終わって慣性に移る時（継承先で処理を足す）
	 * @param targetContentOffset 慣性が止まる位置
	 */
	public void scrollViewWillEndDragging(int targetContentOffset){
	}

	/**
	 * fixScroll で収めた位置を返す（contentOffset は変えない）
	 */
	private void getClampPos(float[] out){
		// Clamps in place with fixScroll and then restores the offset, so the reported bounds
		// always follow fixScroll's rules.
		float x = contentOffset[0];
		float y = contentOffset[1];
		fixScroll();
		out[0] = contentOffset[0];
		out[1] = contentOffset[1];
		contentOffset[0] = x;
		contentOffset[1] = y;
	}

	/**
	 * 1フレーム分の移動
	 */
	private void updateScroll(){
		// Order of priority: fling, then animated move, then the release check, which runs only
		// when neither is moving the content.
		if(isScroll){
			// 慣性
			contentOffset[0] += flingSpeed[0];
			contentOffset[1] += flingSpeed[1];
			getClampPos(restPos);
			for(int i=0; i<2; i++){
				// Past the limits each axis decays by half per frame, so a fling ends soon after
				// crossing an edge.
				flingSpeed[i] *= (contentOffset[i] != restPos[i]) ? DECELERATION_OUT : decelerationRate;
			}
			if(!bounces){
				fixScroll();
			}
			scrollViewDidScroll();
			// Stops once both axes move less than 0.5 px per frame; the release check then brings
			// the offset back in range.
			if(Math.abs(flingSpeed[0]) < 0.5f && Math.abs(flingSpeed[1]) < 0.5f){
				stopFlingScroll();
			}
		}
		else if(animedScrooll){
			// 目標位置へ近づける
			contentOffset[0] += (scrollTarget[0] - contentOffset[0]) / 4;
			contentOffset[1] += (scrollTarget[1] - contentOffset[1]) / 4;
			if(Math.abs(scrollTarget[0] - contentOffset[0]) < 0.5f
					&& Math.abs(scrollTarget[1] - contentOffset[1]) < 0.5f){
				contentOffset[0] = scrollTarget[0];
				contentOffset[1] = scrollTarget[1];
				animedScrooll = false;
			}
		}
		else if(PParaboLib.GetPTouchView().touchNum == 0){
			startedScroll = false;
			// 指が離れたら範囲内・ページ位置へ戻す（スクロールしないビューは動かさない）
			if((bounces || pagingEnabled) && enabledScroll && !scroloIgnore){
				float x = contentOffset[0];
				float y = contentOffset[1];
				if(pagingEnabled){
					// Rounds to the nearest whole frame on both axes: offset -130 with frame width
					// 100 gives -100. The paged position is then clamped.
					contentOffset[0] = Math.round(x / frame[2]) * frame[2];
					contentOffset[1] = Math.round(y / frame[3]) * frame[3];
				}
				getClampPos(restPos);
				// The offset is restored so the change is animated rather than applied in one
				// jump.
				contentOffset[0] = x;
				contentOffset[1] = y;
				// Nothing starts when the offset is already in place, so a resting view stays
				// still.
				if(restPos[0] != x || restPos[1] != y){
					scrollTarget[0] = restPos[0];
					scrollTarget[1] = restPos[1];
					animedScrooll = true;
				}
			}
		}
	}

	//*****************************************
	//**  View Show
	//*****************************************

	/**
	 * 背景（クリップ内の座標で描く）
	 */
	@Override
	public void viewShow(){
		if(alpha > 0){
			// Drawn at 0,0 of the clip, so the background covers the frame and does not move with
			// the content.
			PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(1,
					0, 0, frame[2], frame[3], figureWitdh, alpha * backgroundColor[3],
					backgroundColor[0], backgroundColor[1], backgroundColor[2]);
		}
	}

	@Override
	public void show(UIView preView){
		// A hidden view neither moves nor draws, so a fling pauses while it is hidden.
		if(hidden)return;

		// A view without a parent keeps its own ofsPos.
		if(preView != null){
			ofsPos[0] = preView.ofsPos[0] + preView.frame[0];
			ofsPos[1] = preView.ofsPos[1] + preView.frame[1];
		}

		// The offset is stepped before drawing so this frame shows the new position.
		updateScroll();

		float sx = ofsPos[0];
		float sy = ofsPos[1];
		PParaboLib.getPPoly().getPoly2D().getPolyData().clip(sx + frame[0], sy + frame[1], frame[2], frame[3]);

		// クリップ内はフレーム左上が原点。子はcontentOffsetの位置に描く
		ofsPos[0] = contentOffset[0] - frame[0];
		ofsPos[1] = contentOffset[1] - frame[1];

		this.viewShow();
		for(UIView sv : subviews){
			sv.show(this);
		}

		// Restored before placeChildren, which reads it.
		ofsPos[0] = sx;
		ofsPos[1] = sy;
		PParaboLib.getPPoly().getPoly2D().getPolyData().unClip();
		// Runs after drawing so touch tests use screen coordinates; the next show recomputes the
		// positions used for drawing.
		placeChildren(this);
	}

	/**
	 * 子（表のセルも）の ofsPos を画面の座標に置き直す。描画はクリップ内の座標なので、タッチ判定用
	 */
	private static void placeChildren(UIView v){
		if(v.subviews == null)return;
		float x = v.ofsPos[0] + v.frame[0];
		float y = v.ofsPos[1] + v.frame[1];
		// A nested scroll view adds its own offset for its children.
		if(v instanceof UIScrollView){
			x += ((UIScrollView)v).contentOffset[0];
			y += ((UIScrollView)v).contentOffset[1];
		}
		// A copy, so adding table cells leaves subviews unchanged.
		ArrayList<UIView> children = new ArrayList<UIView>(v.subviews);
		if(v instanceof UITableView){
			children.addAll(((UITableView)v).cell);
		}
		for(UIView c : children){
			c.ofsPos[0] = x;
			c.ofsPos[1] = y;
			placeChildren(c);
		}
	}
}
