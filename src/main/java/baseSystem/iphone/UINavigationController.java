/*
 * Runs a stack of screen controllers and plays one animated transition at a time.
 * pushViewController and popViewControllerAnimated only queue a QueueVC request, show the progress
 * indicator and strip the renderer's touch, off-event and refresh entries. On each call, action
 * takes at most one queued request while no transition runs, updates the stack and the front and
 * back controllers, and hands them to viewWillDisappearRegist, which picks a page method by
 * nowAnimeMode. Each page method either finishes at once or registers a PTimerAnimation whose
 * finish calls FinishTransition; that sets animationEnd, and action then restores input to the new
 * front and, after a pop, releases the outgoing controller on the following call. show draws the
 * back controller during a transition, then the front, then two black edge clip views.
 */
package baseSystem.iphone;

import baseSystem.PDeviceInfo;
import baseSystem.PError;
import baseSystem.PParaboLib;
import baseSystem.font.PFont;
import baseSystem.util.PProgress;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PTimerAnimation.AnimationProc;
import baseSystem.util.PUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.kachinaViewController;
import pelvinor.trans.menu.TutorialV;

/**
 * The static helpers below always go through AppDelegate_Share.getIns().navController, so
 * animation callbacks and other classes act on that registered instance.
 */
public class UINavigationController extends UIViewController
{
	/**
	 * Reset to zero at the end of every show(); nothing in this class increments it.
	 */
	public static int VCViewCount = 0;
	/**
	 * Draw order sets the layering: the back controller first, only while animation is true, then
	 * the front controller over it, then both clip views last so they cover the screen edges. With
	 * no front controller only the clip views are drawn.
	 */
	@Override
	public void show()
	{
		if(justTopViewController != null)
		{
			//退場側を表示するモードであれば退場側を表示する。
			if(animation && backViewController != null)
			{
				backViewController.show();
			}

			//チュートリアル表示中はチュートリアルViewを最前面に持ってくる。
			if(TutorialV.TyutorilaOn)
			{
				// Raising the tutorial view inside the front controller's view before that view is
				// drawn keeps it above the controller's other subviews.
				justTopViewController.view.bringSubviewToFront(TutorialV.TutorialView);
			}
			justTopViewController.show();
		}
		clipView[0].show(null);
		clipView[1].show(null);
		// PError.Print runs after all drawing, and VCViewCount is then cleared for the next show
		// call.
		PError.Print();
		VCViewCount = 0;
	}

	// ==================================================================
	static int setStatus = 1;
	/**
	 * getFontVC returns the front (justTopViewController) and getBackVC the back controller, both
	 * read at call time; the anonymous animation procs capture their result once, when the proc is
	 * created.
	 */
	public static UIView getSelfView(){return AppDelegate_Share.getIns().navController.view;}
	public static UIViewController getFontVC(){return AppDelegate_Share.getIns().navController.justTopViewController;}
	public static UIViewController getBackVC(){return AppDelegate_Share.getIns().navController.backViewController;}
	/**
	 * The only completion signal for a transition: it sets animationEnd, which action checks after
	 * polling, so a page method that calls it synchronously ends its transition within the same
	 * action call.
	 */
	public static void FinishTransition(){AppDelegate_Share.getIns().navController.animationEnd = true;}
	public static void SetForceClip(boolean clip){	AppDelegate_Share.getIns().navController.setForceClip(clip);	}
	public void setForceClip(boolean clip){	forceClip = clip;	}
	public boolean forceClip = false;
	/**
	 * Left and right bars sized in the constructor to the margins beside the centred content
	 * width; show draws them over everything.
	 */
	public UIView[] clipView = new UIView[2];
	/**
	 * Set when a pop finishes; the controller's view is hidden then, and dealloc runs at the start
	 * of the next action call.
	 */
	public UIViewController deallocVC;
	public PProgress progress = null;

	class FADE_OBJ
	{
		public int fadeMode = 0;
		public float fadeDuration = 0;
	}
	public ArrayList<FADE_OBJ> fadeList = null;
	public int fadeMode = 0;
	public float fadeDuration = 0.0f;

	/**
	 * Set only through FinishTransition and cleared by action when it completes the transition.
	 */
	public boolean animationEnd = false;

	/**
	 * True while a popped controller still awaits dealloc, requests are queued, or an animation
	 * runs; checkProgressBarHiddend pauses its countdown on it.
	 */
	public boolean isTrasiton()
	{	return (deallocVC != null || !queReq.isEmpty() || animation);	}

	//共通プロパティ
	public boolean animation = false;
	/**
	 * Direction codes copied from each request into nowAnimState; action tests for ANIM_POP, while
	 * the page methods test for ANIM_PUSH.
	 */
	public final int ANIM_POP = 0;
	public final int ANIM_PUSH = 1;

	public int animState = ANIM_POP;
	/**
	 * Direction of the running transition, copied from the polled request; the animation callbacks
	 * read this field on every update rather than a copy.
	 */
	public int nowAnimState = ANIM_POP; //メモってアニメを使う
	/**
	 * Copied from the request's animMode, which is theApp.modeAnim at request time;
	 * viewWillDisappearRegist uses it to choose the page method, for example 10 for a fade or 20
	 * for a timer wait.
	 */
	public int nowAnimeMode = 0;
	/**
	 * When true, the page methods set the end state and call FinishTransition directly instead of
	 * registering a timer.
	 */
	public boolean nowanimSkip = false;
	public boolean regied = false;
	/**
	 * One-shot request flag set by animeSkip; push and pop copy it into the queued request and
	 * clear it, so it affects only the next request.
	 */
	public boolean animSkip = false;
	/**
	 * Remaining call count before the progress indicator is dismissed; -1 means no countdown is
	 * running.
	 */
	public int delayF = -1;
	/**
	 * When true, mode 10 uses pageFadfast2 with its fade direction reversed; pageFadfast2's timer
	 * finish clears it.
	 */
	public boolean sEpFlg = false;
	public boolean setFlg = false;
	public boolean setStartFlg = false;
	/**
	 * Read only by mode 10: a nonzero value routes to pageFadfast2, 1 makes it end at once, and 2
	 * holds the overlay alpha at 0 on each update; it is reset to 0 in pageFadfast2's timer
	 * finish.
	 */
	public int skipType = 0;

	/**
	 * Pushed controllers, with the newest on top. During a pop the leaving controller is already
	 * off the stack and is held only in justTopViewController.
	 */
	public Stack< UIViewController > stackViewController = null;
	/**
	 * Requests wait here in FIFO order; action takes one per call and only while animation is
	 * false, so quick successive pushes and pops play one after another.
	 */
	public Queue<QueueVC> queReq= null;
	/**
	 * The front controller: the incoming one during a push, and the outgoing one during a pop
	 * until the pop ends.
	 */
	public UIViewController justTopViewController = null;
	/**
	 * Reassigned at request time, when action starts a transition (to the destination controller),
	 * and at its end (to the front).
	 */
	public UIViewController topViewController = null;
	/**
	 * The other controller of a transition: the previous front after a push, or the controller now
	 * on top of the stack during a pop.
	 */
	public UIViewController backViewController = null;
	public AppDelegate_Share theApp;

	/**
	 * Snapshot of one request's direction, skip flag and mode, taken when it is queued; data is
	 * null for pops.
	 */
	public class QueueVC
	{
		public UIViewController data = null;
		public int animState = ANIM_POP;
		public boolean animSkip = false;
		public int animMode = 0;
	}

	/**
	 * One step of the navigation state machine, in a fixed order: a pending dealloc runs first,
	 * then a new request starts only if none is animating, then the progress countdown ticks, then
	 * a finished transition is completed.
	 */
	public void action(){
		if(deallocVC != null)
		{
			// The controller popped in an earlier call is released here, before any new request
			// starts; System.gc() then asks for a collection.
			deallocVC.dealloc();
			deallocVC = null;
			System.gc();
		}

		exec();
		if(animation == false && queReq.isEmpty() == false)
		{
			// deleteTutorialTC and actAutoPlayForceHidden run on the kachinaController, when one
			// exists, before every transition starts.
			if(AppDelegate_Share.getIns().kachinaController != null){
				AppDelegate_Share.getIns().kachinaController.deleteTutorialTC();
				AppDelegate_Share.getIns().kachinaController.actAutoPlayForceHidden();
			}

			QueueVC q = queReq.poll();
			PUtil.PLog_d("", "nowAnimState\u3092\u8a2d\u5b9a");
			nowAnimState = q.animState;
			nowanimSkip = q.animSkip;
			nowAnimeMode = q.animMode;
			// Set before the direction is handled, so later calls cannot poll another request
			// until animationEnd is consumed or the start is abandoned below.
			animation = true;
			animationEnd = false;
			if(nowAnimState == ANIM_POP)
			{
				//POPの時
				if(!stackViewController.isEmpty())
				{
					// Pop example: stack [A, B, C] gives front C, back B and stack [A, B]; when
					// the pop ends the front becomes B and back is peeked again, so both refer to
					// B. With an empty stack the front is null and the start is abandoned below.
					justTopViewController = stackViewController.pop();
					if(!stackViewController.isEmpty())
					{	backViewController = stackViewController.peek();		}
					else
					{	backViewController = null;	}
				}
				else
				{	justTopViewController = null;	}
				topViewController = backViewController;

				//フレームワーク内から呼ばれるイベント系を全て除去
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(justTopViewController, "eventTouch");
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");

			}
			else
			{
				//PUSHの時
				backViewController = justTopViewController;
				// Push example: front B over stack [A, B] with request C gives back B, stack [A,
				// B, C] and front C. A null request pushes null, so the front becomes null and the
				// start is abandoned below.
				stackViewController.push(q.data);
				justTopViewController = stackViewController.peek();
				topViewController = justTopViewController;

				if(backViewController != null)
				{
					//フレームワーク内から呼ばれるイベント系を全て除去
					PParaboLib.GetPGlView().getRenderer().deletePreProcList(backViewController, "eventTouch");
					PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
					PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
				}
			}

			if(justTopViewController != null)
			{
				PUtil.PLog_v("UINavigationController", "viewWillDisappearRegist exec  : " + justTopViewController.getClass().getSimpleName());
				// Starts the animation chosen by nowAnimeMode; with the skip flag set, or in mode
				// 99, the transition is already marked finished when this returns.
				viewWillDisappearRegist(justTopViewController, backViewController );
			}
			else
			{
				// Nothing to animate, so both flags are cleared and the next call may take the
				// next request.
				animationEnd = false;
				animation = false;
			}
		}
		// このへんでprogressBarを確認
		checkProgressBarHiddend();
		// Reached in the same call when FinishTransition ran synchronously above; otherwise it is
		// reached in the call after the timer's finish.
		if(animationEnd){
			PUtil.PLog_v("UINavigationController", "\u753b\u9762\u9077\u79fb\u7d42\u4e86\uff01");
			animationEnd = false;
			animation = false;

			if(nowAnimState == ANIM_POP)
			{
				PUtil.PLog_v("UINavigationController", "END ANIM_POP");
				// 退場したVCは次のフレームで解放する
				deallocVC = justTopViewController;
				deallocVC.view.hidden = true;
				justTopViewController = backViewController;
				if(!stackViewController.isEmpty())
				{	backViewController = stackViewController.peek();	}
			}
			if(justTopViewController != null)
			{
				// Only for the new front: the font cache is cleared, the touch view is flashed,
				// and the touch, off-event and refresh handlers removed at request time are
				// registered again, so input resumes only after the transition.
				PFont.FONT_DELETE();
				PParaboLib.GetPTouchView().flash();
				PParaboLib.GetPGlView().getRenderer().setPreProcList(justTopViewController, "eventTouch");
				PParaboLib.GetPGlView().getRenderer().setPreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
				PParaboLib.GetPGlView().getRenderer().setPreProcList(PParaboLib.GetPTouchView(), "refresh");
			}
			topViewController = justTopViewController;
			// Every completed transition restarts the 30-call countdown, so the progress indicator
			// shown at request time stays up until the screen has been idle that long.
			progressBarHiddenStart(30);
		}
	}

	public void progressBarHiddenStart(int delayFrame){
		delayF = delayFrame;
	}

	/**
	 * Ticks only while isTrasiton is false, so a new transition pauses the countdown. Example:
	 * delayF 30 reaches -1 on the 31st idle call, PProgress.Dismiss runs once, and later calls
	 * stop at -1.
	 */
	public void checkProgressBarHiddend(){
		if(delayF >= 0 && isTrasiton() == false){
			delayF--;
			if(delayF <0){
				PProgress.Dismiss();
			}
		}
	}

	// ***** ViewControllerのスタックオペレーション *****
	public void pushViewController(UIViewController uvCtrl, boolean anim)
	{
		// Queues a push without changing the stack; uvCtrl is dereferenced here, so it must be
		// non-null. The animation mode is taken from theApp.modeAnim at this moment and the skip
		// flag from animSkip.
		PUtil.PLog_d("UINavigationController", "pushVC:" + uvCtrl.getClass().getSimpleName());

		//画面遷移中を明示的に表示する。
		PProgress.ShowProgress();

		//擬似クイックメニューは隠す
		if(AppDelegate_Share.getIns().kachinaController != null){
			AppDelegate_Share.getIns().kachinaController.setHideenQuickView(true);
		}

		QueueVC q = new QueueVC();
		if(uvCtrl != null)
		{	uvCtrl.setFadeViewTop();	}
		q.animSkip = animSkip;
		q.animState = ANIM_PUSH;
		q.data = uvCtrl;
		q.animMode = theApp.modeAnim;
		// Only queued here; action applies it later. The handlers of the current front and back
		// are removed below right away, so neither receives input while the request waits and
		// animates.
		queReq.offer(q);
		animSkip = false;

		//乗っかるViewNodeの削除
		if(justTopViewController != null){

			//フレームワーク内から呼ばれるイベント系を全て除去
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(justTopViewController, "eventTouch");
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
		}
		if(backViewController != null)
		{
			//フレームワーク内から呼ばれるイベント系を全て除去
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(backViewController, "eventTouch");
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
			PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
		}

		// Points to the incoming controller before the push has even started.
		topViewController = uvCtrl;
	}

	/**
	 * Queues a pop of the front, whose class is read first, so justTopViewController must be
	 * non-null. The check compares simple class names: a front named kachinaViewController is
	 * popped only when isDefalutController is set; any other front, including a subclass with a
	 * different name, is always popped; otherwise nothing happens.
	 */
	public void popViewControllerAnimated(boolean anim)
	{
		//kachinaViewControllerは既定のコントローラの時だけ戻す
		if(!kachinaViewController.class.getSimpleName().equals(justTopViewController.getClass().getSimpleName())
				|| ((kachinaViewController)justTopViewController).isDefalutController)
		{
			PProgress.ShowProgress();
			PUtil.PLog_d("UINavigationController", "popVC:" + justTopViewController.getClass().getSimpleName());

			QueueVC q = new QueueVC();
			q.animSkip = animSkip;
			q.animState = ANIM_POP;
			q.data = null;
			q.animMode = theApp.modeAnim;
			queReq.offer(q);
			animSkip = false;

			if(justTopViewController != null)
			{
				//フレームワーク内から呼ばれるイベント系を全て除去
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(justTopViewController, "eventTouch");
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
			}
			if(backViewController != null)
			{
				// The back controller, which the pop will reveal, has its fade view raised as
				// well.
				backViewController.setFadeViewTop();
				//フレームワーク内から呼ばれるイベント系を全て除去
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(backViewController, "eventTouch");
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(), "setOffEvnet");
				PParaboLib.GetPGlView().getRenderer().deletePreProcList(PParaboLib.GetPTouchView(),"refresh");
			}

			// Set to the current front at request time; action later sets it to the controller
			// underneath.
			topViewController = justTopViewController;
		}
	}


	//trueで移動しなくなる。
	public void animeSkip()
	{	animSkip = true;	}

	/**
	 * Called by action at transition start with the front and back controllers. The null checks
	 * here cover only setFadeViewTop: most modes dereference frontVC, and mode 110 also
	 * dereferences backBV. Modes without a case start nothing and do not call FinishTransition
	 * from here.
	 */
	public void viewWillDisappearRegist(UIViewController frontVC, UIViewController backBV)
	{
		if(frontVC != null){ frontVC.setFadeViewTop(); }
		if(backBV != null){ backBV.setFadeViewTop(); }
		switch(nowAnimeMode)
		{
			// Mode 10 is the plain fade only when skipType is 0 and sEpFlg is false; any other
			// combination uses the variant.
			case 10:
				if(skipType == 0 && sEpFlg == false)
				{
					PUtil.PLog_d("UINavigationController", "ANIM_PAGE_FADEFAST : \u901a\u5e38\u5bfe\u5fdc");
					pageFadfast(frontVC, backBV);
				}
				else
				{
					PUtil.PLog_d("UINavigationController", "ANIM_PAGE_FADEFAST : \u500b\u5225\u5bfe\u5fdc");
					pageFadfast2(frontVC, backBV);
				}
				break;

			case 11:
				pageFedeslow(frontVC, backBV);
				break;

			case 20:
				pageRight2Left(frontVC, backBV);
				break;

			case 21:
				pageLeft2Right(frontVC, backBV);
				break;

			case 30:
				pageTimeChartWord2Index(frontVC, backBV);
				break;

			case 31:
				pageTimeChartIndex2Word(frontVC, backBV);
				break;

			// Mode 60 registers only the detail-open timer, and mode 61 only the detail-close
			// timer, so each transition calls FinishTransition once.
			case 60:
				pageTimeChartDetailOpen(frontVC, backBV);
				break;
			case 40:
				pageSubviewcall(frontVC, backBV);
				break;

			case 61:
				pageTimeChartDetailClose(frontVC, backBV);
				break;
			case 41:
				pageSubviewback(frontVC, backBV);
				break;

			// Modes 50 and 51 share the slide from below.
			case 50:
			case 51:
				pageTimeChartMove(frontVC, backBV);
				break;

			case 70:
				pageGuideviewcall(frontVC, backBV);
				break;

			case 71:
				pageGuideviewback(frontVC, backBV);
				break;

			case 90:
				pageFall(frontVC, backBV);
				break;

			case 99:
				pageNothing(frontVC, backBV);
				break;

			case 110:
				pageTipFadeInWait(frontVC, backBV);
				break;

			// Inline vertical slide from above: frame[1] is the position and frame[3] the
			// distance, with scalePos[1] holding the start and scalePos[0] the end. Example with
			// frame[3] 640: a push starts at -640, sits at -320 at progress 0.5, and ends at 0; a
			// pop runs from 0 to -640.
			case 200:
			{
				if(nowAnimState == ANIM_PUSH)
				{
					frontVC.view.frame[1] = -frontVC.view.frame[3];
					frontVC.view.scalePos[0] = 0;
					frontVC.view.scalePos[1] = frontVC.view.frame[1];
				}
				else
				{
					frontVC.view.frame[1] = 0;
					frontVC.view.scalePos[0] = -frontVC.view.frame[3];
					frontVC.view.scalePos[1] = 0;
				}

				if(nowanimSkip){
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
					// Skipping snaps straight to the end position.
					frontVC.view.frame[1] = frontVC.view.scalePos[0];
					FinishTransition();
				}else{
					AnimationProc animeproc = new AnimationProc()
					{
						// Captured once, when the proc is created, so it stays the front
						// controller of this transition.
						UIViewController workVC = getFontVC();
						@Override
						public void update(float divVal, float absoVal, float progress) {
							workVC.view.frame[1] = workVC.view.scalePos[1] + (workVC.view.scalePos[0] - workVC.view.scalePos[1])*progress;
						}
						@Override
						public void finish(){
							PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u7d42\u4e86\u3000Define.ANIM_PAGE_SAMPLE");
							workVC.view.frame[1] = workVC.view.scalePos[0];
							FinishTransition();
						}
					};
					float delay = 0.1f;
					float duration = 0.5f;

					// Runs from 0 to 1 after a delay of 0.1 over a duration of 0.5, in
					// PTimerAnimation's units; the string is a tag.
					PTimerAnimation.RegAnimation(0.0f, 1.0f, delay, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
				}
				break;
			}

			default:break;
		}
		// Cleared again here, as well as in push and pop.
		animSkip = false;
	}

	// ----- GARELLY ---------------------------------------
	public void pageTipFadeInWait(UIViewController frontVC, UIViewController backBV)
	{
		// Mode 110: the front's view is hidden and only the back controller's fade view animates,
		// from 0 to 1 on a push or from 1 to 0 on a pop, over 0.25 with no delay. A skip sets the
		// back fade to 1 in either direction.
		frontVC.fadeView.alpha = 1.0f;
		frontVC.view.hidden = true;
		if(nowanimSkip){
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_TIP_FADEIN   nowAnimState:" + nowAnimState);
			backBV.fadeView.setAlpha(1.0f);
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getBackVC();
				@Override
				public void update(float divVal, float absoVal, float progress) {
					if(nowAnimState == ANIM_PUSH){
						workVC.fadeView.setAlpha(progress);
					}else{
						workVC.fadeView.setAlpha(1.0f - progress);
					}
				}

				@Override
				public void finish() {
					if(nowAnimState == ANIM_PUSH){
						workVC.fadeView.setAlpha(1.0f);
					}else{
						workVC.fadeView.setAlpha(0.0f);
					}
					FinishTransition();
				}
			};
			float duration = 0.25f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.0f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_TIP_FADEIN");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_TIP_FADEIN   nowAnimState:" + nowAnimState);
		}
	}
	// =================================================


	// ----- TIME CHART ---------------------------------------
	public void pageTimeChartDetailOpen(UIViewController frontVC, UIViewController backBV)
	{

		// Mode 60: update does nothing, so the timer only waits out its 0.1 delay and 0.5 duration
		// before finishing; no view moves.
		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				@Override
				public void update(float divVal, float absoVal, float progress) {}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}

	/**
	 * Modes 50 and 51: vertical slide from below. A push moves frame[1] from frame[3] to 0, and a
	 * pop from 0 to frame[3]. Example with height 640, push at progress 0.25: 640 + (0 - 640) *
	 * 0.25 = 480. Runs over 0.3 with no delay.
	 */
	public void pageTimeChartMove(UIViewController frontVC, UIViewController backBV)
	{

		if(nowAnimState == ANIM_PUSH)
		{
			frontVC.view.frame[1] = frontVC.view.frame[3];
			frontVC.view.scalePos[0] = 0;
			frontVC.view.scalePos[1] = frontVC.view.frame[1];
		}
		else
		{
			frontVC.view.frame[1] = 0;
			frontVC.view.scalePos[0] = frontVC.view.frame[3];
			frontVC.view.scalePos[1] = 0;
		}

		if(nowanimSkip){
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}
		else
		{
			frontVC.view.setAlpha( 1.0f);
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();
				@Override
				public void update(float divVal, float absoVal, float progress){
					workVC.view.frame[1] = workVC.view.scalePos[1] + (workVC.view.scalePos[0] - workVC.view.scalePos[1])*progress;
				}

				@Override
				public void finish(){
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u7d42\u4e86\u3000Define.ANIM_PAGE_SAMPLE");
					workVC.view.frame[1] = workVC.view.scalePos[0];
					FinishTransition();
				}
			};
			float duration = 0.3f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.0f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
		}
	}

	/**
	 * Mode 61: the same wait-only timer as mode 60.
	 */
	public void pageTimeChartDetailClose(UIViewController frontVC, UIViewController backBV){

		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				@Override
				public void update(float divVal, float absoVal, float progress) {}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}

	/**
	 * Mode 30: wait-only timer with a 0.1 delay and a 0.5 duration.
	 */
	public void pageTimeChartWord2Index(UIViewController frontVC, UIViewController backBV)
	{

		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				@Override
				public void update(float divVal, float absoVal, float progress) {}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}

	/**
	 * Mode 31: the same wait-only timer as mode 30.
	 */
	public void pageTimeChartIndex2Word(UIViewController frontVC, UIViewController backBV)
	{

		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				@Override
				public void update(float divVal, float absoVal, float progress) {}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}
	// =================================================

	// ----- フェード ---------------------------------------
	public void pageFadfast(UIViewController frontVC, UIViewController backBV){
		// Mode 10 plain fade: the front stays at position 0 while its full-screen fade view goes
		// from 1 to 0 on a push or from 0 to 1 on a pop, after a delay of 0.2 over 0.3.
		frontVC.view.frame[1] = 0.0f;
		frontVC.view.scalePos[0] = 0.0f;
		frontVC.view.scalePos[1] = 0.0f;

		if(nowAnimState == ANIM_PUSH)
		{getFontVC().fadeView.alpha = 1.0f;}
		else
		{getFontVC().fadeView.alpha = 0.0f;}

		// The overlay is resized to the full device screen on every fade.
		getFontVC().fadeView.setFrame(0, 0, PDeviceInfo.getWidth(), PDeviceInfo.getHeight());

		if(nowanimSkip){
			frontVC.fadeView.setAlpha(0.0f);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();

				@Override
				public void update(float divVal, float absoVal, float progress) {
					// Raised on every update, so subviews added during the fade stay beneath it.
					workVC.setFadeViewTop();
					float setAlpha = 0.0f;
					if(nowAnimState == ANIM_PUSH){
						setAlpha = 1.0f - progress;
					}
					else{
						setAlpha = progress;
					}
					// Clamped to 0..1 whatever progress the timer reports.
					if(setAlpha >= 1.0f){
						setAlpha = 1.0f;
					}else if(setAlpha < 0.0f){
						setAlpha = 0.0f;
					}
					workVC.fadeView.setAlpha(setAlpha);
				}

				@Override
				public void finish(){
					workVC.view.frame[1] = workVC.view.scalePos[0];
					// Alpha returns to 0 in both directions; after a pop, action hides the whole
					// view once it sees animationEnd.
					workVC.fadeView.setAlpha(0.0f);
					FinishTransition();
				}
			};

			float delay = 0.2f;
			float duration = 0.3f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, delay, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_FADEFAST");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_FADEFAST   nowAnimState:" + nowAnimState);
		}
	}

	/**
	 * Mode 10 variant. setFlg copies sEpFlg and reverses the fade direction: for a push at
	 * progress 0.4, alpha is 0.6 without it and 0.4 with it. skipType 1 ends at once like a skip,
	 * and 2 holds alpha at 0 on every update. Runs after a 0.2 delay over 0.5.
	 */
	public void pageFadfast2(UIViewController frontVC, UIViewController backBV)
	{
		setFlg = sEpFlg;
		setStartFlg = true;
		frontVC.view.frame[1] = 0.0f;
		frontVC.view.scalePos[0] = 0.0f;
		frontVC.view.scalePos[1] = 0.0f;


		if(nowAnimState == ANIM_PUSH)
		{getFontVC().fadeView.alpha = 1.0f;}
		else
		{getFontVC().fadeView.alpha = 0.0f;}

		// With setFlg set, the starting alpha set just above is overwritten with the opposite
		// value.
		if(setFlg == true)
		{
			if(nowAnimState == ANIM_PUSH)
			{getFontVC().fadeView.alpha = 0.0f;}
			else
			{getFontVC().fadeView.alpha = 1.0f;}
		}

		getFontVC().fadeView.setFrame(0, 0, PDeviceInfo.getWidth(), PDeviceInfo.getHeight());

		if(nowanimSkip || skipType == 1)
		{
			frontVC.fadeView.setAlpha(0.0f);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}
		else
		{
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();

				@Override
				public void update(float divVal, float absoVal, float progress) {
					workVC.setFadeViewTop();
					float setAlpha = 0;
					// setStartFlg stays true only until the first update runs.
					setStartFlg = false;
					if(nowAnimState == ANIM_PUSH)
					{
						if(setFlg)
						{	setAlpha = progress;	}
						else
						{	setAlpha = 1.0f - progress;	}
					}
					else
					{
						if(setFlg)
						{	setAlpha = 1.0f - progress;	}
						else
						{	setAlpha = progress;	}
					}

					if(skipType == 2)
					{	setAlpha = 0.0f;	}

					if(setAlpha >= 1.0f){
						setAlpha = 1.0f;
					}else if(setAlpha < 0.0f){
						setAlpha = 0.0f;
					}
					workVC.fadeView.setAlpha(setAlpha);
				}

				@Override
				public void finish(){
					workVC.view.frame[1] = workVC.view.scalePos[0];
					workVC.fadeView.setAlpha(0.0f);
					// The timer finish clears the mode-10 flags, so the next fade is plain unless
					// they are set again; the immediate-finish path leaves them as they were.
					sEpFlg = false;	//個別対応フラグも落とす
					setFlg = false;
					skipType = 0;
					FinishTransition();
				}
			};

			float delay = 0.2f;
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, delay, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_FADEFAST");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_FADEFAST   nowAnimState:" + nowAnimState);
		}
	}


	/**
	 * Mode 11: wait-only timer with a 0.1 delay and a 0.5 duration.
	 */
	public void pageFedeslow(UIViewController frontVC, UIViewController backBV){
		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{

				@Override
				public void update(float divVal, float absoVal, float progress) {

				}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}
	// =================================================

	// ----- スクロールアニメーション ---------------------------------------
	public void pageRight2Left(UIViewController frontVC, UIViewController backBV){

		// Mode 20: only waits 0.1 plus 0.5; no view moves.
		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{

				@Override
				public void update(float divVal, float absoVal, float progress) {


				}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}

	public void pageLeft2Right(UIViewController frontVC, UIViewController backBV){

		// Mode 21: only waits 0.1 plus 0.5; no view moves.
		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{

				@Override
				public void update(float divVal, float absoVal, float progress) {


				}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}
	// =================================================
	// ----- その他アニメーション ----------------------------------------

	public void pageFall(UIViewController frontVC, UIViewController backBV){

		// Mode 90: only waits 0.1 plus 0.5; no view moves.
		if(nowanimSkip){
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{

				@Override
				public void update(float divVal, float absoVal, float progress) {


				}

				@Override
				public void finish() {
					FinishTransition();
				}
			};
			float duration = 0.5f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
		}
	}

	/**
	 * Mode 40: the same slide from above as mode 200, but over 0.25 after a 0.1 delay.
	 */
	public void pageSubviewcall(UIViewController frontVC, UIViewController backBV){

		if(nowAnimState == ANIM_PUSH)
		{
			frontVC.view.frame[1] = -frontVC.view.frame[3];
			frontVC.view.scalePos[0] = 0;
			frontVC.view.scalePos[1] = frontVC.view.frame[1];
		}
		else
		{
			frontVC.view.frame[1] = 0;
			frontVC.view.scalePos[0] = -frontVC.view.frame[3];
			frontVC.view.scalePos[1] = 0;
		}

		if(nowanimSkip){
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();
				@Override
				public void update(float divVal, float absoVal, float progress) {
					workVC.view.frame[1] = workVC.view.scalePos[1] + (workVC.view.scalePos[0] - workVC.view.scalePos[1])*progress;
				}

				@Override
				public void finish(){
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u7d42\u4e86\u3000Define.ANIM_PAGE_SAMPLE");
					workVC.view.frame[1] = workVC.view.scalePos[0];
					FinishTransition();
				}
			};
			float duration = 0.25f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
		}
	}

	/**
	 * Mode 41: the same positions as mode 40, with the front's alpha set to 1 before the slide.
	 */
	public void pageSubviewback(UIViewController frontVC, UIViewController backBV){
		if(nowAnimState == ANIM_PUSH)
		{
			frontVC.view.frame[1] = -frontVC.view.frame[3];
			frontVC.view.scalePos[0] = 0;
			frontVC.view.scalePos[1] = frontVC.view.frame[1];
		}
		else
		{
			frontVC.view.frame[1] = 0;
			frontVC.view.scalePos[0] = -frontVC.view.frame[3];
			frontVC.view.scalePos[1] = 0;
		}

		if(nowanimSkip){
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}else{
			frontVC.view.setAlpha( 1.0f);
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();
				@Override
				public void update(float divVal, float absoVal, float progress) {
					workVC.view.frame[1] = workVC.view.scalePos[1] + (workVC.view.scalePos[0] - workVC.view.scalePos[1])*progress;
				}
				@Override
				public void finish(){
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u7d42\u4e86\u3000Define.ANIM_PAGE_SAMPLE");
					workVC.view.frame[1] = workVC.view.scalePos[0];
					FinishTransition();
				}
			};
			float duration = 0.25f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
		}
	}

	/**
	 * Mode 70: a slide from below like modes 50 and 51, over 0.25 after a 0.1 delay.
	 */
	public void pageGuideviewcall(UIViewController frontVC, UIViewController backBV){

		if(nowAnimState == ANIM_PUSH)
		{
			frontVC.view.frame[1] = frontVC.view.frame[3];
			frontVC.view.scalePos[0] = 0;
			frontVC.view.scalePos[1] = frontVC.view.frame[1];
		}
		else
		{
			frontVC.view.frame[1] = 0;
			frontVC.view.scalePos[0] = frontVC.view.frame[3];
			frontVC.view.scalePos[1] = 0;
		}

		if(nowanimSkip){
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}else{
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();
				@Override
				public void update(float divVal, float absoVal, float progress) {
					workVC.view.frame[1] = workVC.view.scalePos[1] + (workVC.view.scalePos[0] - workVC.view.scalePos[1])*progress;
				}
				@Override
				public void finish(){
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u7d42\u4e86\u3000Define.ANIM_PAGE_SAMPLE");
					workVC.view.frame[1] = workVC.view.scalePos[0];
					FinishTransition();
				}
			};
			float duration = 0.25f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
		}
	}

	/**
	 * Mode 71: a pop slides the front from 0 down to frame[3]. For a push both stored positions
	 * are 0, so update always yields 0 and the view leaves frame[3] as soon as updates start.
	 */
	public void pageGuideviewback(UIViewController frontVC, UIViewController backBV){

		if(nowAnimState == ANIM_PUSH)
		{
			frontVC.view.frame[1] = frontVC.view.frame[3];
			frontVC.view.scalePos[0] = 0;
			frontVC.view.scalePos[1] = 0;
		}
		else
		{
			frontVC.view.frame[1] = 0;
			frontVC.view.scalePos[0] = frontVC.view.frame[3];
			frontVC.view.scalePos[1] = frontVC.view.frame[1];
		}

		if(nowanimSkip){
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u30b9\u30ad\u30c3\u30d7\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
			frontVC.view.frame[1] = frontVC.view.scalePos[0];
			FinishTransition();
		}else{
			frontVC.view.setAlpha( 1.0f);
			AnimationProc animeproc = new AnimationProc()
			{
				UIViewController workVC = getFontVC();
				@Override
				public void update(float divVal, float absoVal, float progress) {
					workVC.view.frame[1] = workVC.view.scalePos[1] + (workVC.view.scalePos[0] - workVC.view.scalePos[1])*progress;
				}
				@Override
				public void finish(){
					PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u7d42\u4e86\u3000Define.ANIM_PAGE_SAMPLE");
					workVC.view.frame[1] = workVC.view.scalePos[0];
					FinishTransition();
				}
			};
			float duration = 0.25f;

			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, duration, getSelfView(), animeproc, "Define.ANIM_PAGE_SAMPLE");
			PUtil.PLog_v("UIVavigationController", "VC\u30a2\u30cb\u30e1\u30fc\u30b7\u30e7\u30f3\u958b\u59cb\u3000Define.ANIM_PAGE_SAMPLE   nowAnimState:" + nowAnimState);
		}
	}

	/**
	 * Mode 99: the front is placed at 0 and the transition finishes at once, with no timer.
	 */
	public void pageNothing(UIViewController frontVC, UIViewController backBV){
		frontVC.view.frame[1] = 0;
		FinishTransition();
	}

	public UINavigationController()
	{
		// The navigation view itself starts visible but with alpha 0.
		this.view.hidden = false;
		this.view.alpha = 0.0f;
		stackViewController = new Stack<UIViewController>();
		queReq = new LinkedList<QueueVC>();
		justTopViewController = null;
		topViewController = null;
		backViewController = null;
		fadeDuration = 1.0f;
		fadeList = new ArrayList<UINavigationController.FADE_OBJ>();
		// Push and pop read modeAnim from this reference when they queue a request.
		theApp = AppDelegate_Share.getIns();

		clipView[0] = new UIView();
		clipView[1] = new UIView();

		// Content width is 960 scaled by get428Scale, and each side bar takes half the leftover
		// width. Example: width 1280 with scale 1 gives inviewW 960 and bars 160 wide, the right
		// one at x 1120; the left bar keeps its default x. A screen narrower than inviewW gives
		// negative bar widths.
		float inviewW = 960.0f * PDeviceInfo.get428Scale();
		float epViewHW = (PDeviceInfo.getWidth() - inviewW)/2.0f;
		for(int i = 0; i<2; i++){
			clipView[i].alpha = 1.0f;	// 表示する
			clipView[i].setBgColor(0,0,0);
			clipView[i].userInteractionEnabled = true;
			clipView[i].frame[2] = epViewHW;
			clipView[i].frame[3] = PDeviceInfo.getHeight();
			clipView[i].hidden = false;
		}
		clipView[1].frame[0] = inviewW + epViewHW;
		PUtil.PLog_v("", "inviewW:" + inviewW + "   ");
	}
}
