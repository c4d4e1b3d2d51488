/*
 * Turns touches on this view into time-block choices on the vcTimeChart2 screen, but only while
 * that screen is on top of the navigation stack. touchesXXXEvent is the view's registered touch
 * target. It reads the shared touch data, cancels when the touch is outside the view, and uses
 * nowState to route to the began, moved, ended and cancelled handlers. Began and moved map the
 * touch's y to a block index and report each change through actTimeArea. Ended and cancelled
 * report through actTimeAreaSel.
 */
package pelvinor.trans.TimeChart;

import baseSystem.PParaboLib;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import pelvinor.trans.etc.AppDelegate_Share;

public class nnsTimeArea extends UIView {

	/**
	 * Holds the last block index reported; -2 means no drag is in progress. Any negative value
	 * makes touchesXXX read y instead of y1.
	 */
	public	int	nTimeBlockMae = -2;

	/**
	 * Stays 0 while idle and becomes 1 after touchesBegan, until the touch ends or is cancelled.
	 */
	public int	nowState;

	public nnsTimeArea() {

		addTarget( this, "touchesXXXEvent", 0 );
		setTask( this, "offAnime" );
	}

	public void	offAnime()
	{
		int touchNum;
		touchNum = PParaboLib.GetPTouchView().touchNum;
	}

	public void	touchesXXXEvent()
	{
		PTouch.TouchData[] pEvent;

		pEvent = PParaboLib.GetPTouchView().getData();

		// Checks the left, right and bottom edges against ofsPos plus the frame width and height;
		// a touch past any of them cancels.
		if(ofsPos[0] > pEvent[0].x 
				|| ofsPos[0] + frame[2] < pEvent[0].x 
				|| ofsPos[1] + frame[3] < pEvent[0].y)
		{
			nowState = 0;
			touchesCancelled(pEvent[0]);
		}
		else
		{
			if (pEvent[5].eventType == 7) {
				nowState = 0;
				touchesCancelled(pEvent[0]);
			} else if (pEvent[4].eventType == 5) {
				nowState = 0;
				touchesCancelled(pEvent[0]);
			} else if (nowState == 0 ){
				touchesBegan(pEvent[0]);
				nowState = 1;
			} else if (1 == nowState) {
				if (6 == pEvent[4].eventType) {
					touchesMoved(pEvent[4]);
				} else if (4 == pEvent[0].eventType 
						|| 5 == pEvent[4].eventType){
					touchesEnded(pEvent[0]);
					nowState = 0;
				}
			}
		}
	}


	public void	touchesXXX( PTouch.TouchData event )
	{
		int	nTimeBlock;

		if (!AppDelegate_Share.getIns().navController.topViewController.isKindOfClass(vcTimeChart2.class)) {
			return;
		}
		vcTimeChart2 vc = ((vcTimeChart2)AppDelegate_Share.getIns().navController.topViewController);

		if (nTimeBlockMae < 0) {
			PUtil.PLog_v("", "BEGIN   touchesXXX  X:" + event.x + "  Y:" + event.y);
			// Each block is 58 scaled by viewScale. With viewScale 1 and frame[1] 0, y 130 gives
			// 130 / 58 = 2.24, which truncates to block 2.
			nTimeBlock = (int)((event.y - vc.view.frame[1]) / (58.0f*vc.viewScale));
		}
		else {
			PUtil.PLog_v("", "MOVE    touchesXXX  X:" + event.x1 + "  Y:" + event.y1);
			nTimeBlock = (int)((event.y1 - vc.view.frame[1]) / (58.0f*vc.viewScale));
		}

		PUtil.PLog_v("", "touchesXXX  nTimeBlock:" + nTimeBlock);

		// Only a change of block re-highlights and plays sound effect 1, so a drag that stays
		// inside one block is silent.
		if (nTimeBlock != nTimeBlockMae) {
			vc.actTimeArea(nTimeBlock);
			AppDelegate_Share.getIns().playSysSE(1);
		}

		nTimeBlockMae = nTimeBlock;
	}



	public void	touchesCancelled( PTouch.TouchData event )					// キャンセル
	{
		int	nTimeBlock;

		// 範囲外の場合、選択キャンセル
		nTimeBlockMae = -2;

		// The reset runs before the screen check, so the drag ends even when vcTimeChart2 is not
		// on top; actTimeAreaSel then receives -2.
		if (!AppDelegate_Share.getIns().navController.topViewController.isKindOfClass(vcTimeChart2.class)) {
			return;
		}
		vcTimeChart2 vc = ((vcTimeChart2)AppDelegate_Share.getIns().navController.topViewController);

		nTimeBlock = nTimeBlockMae;
		vc.actTimeAreaSel(nTimeBlock);
	}


	public void	touchesBegan( PTouch.TouchData event )
	{
		touchesXXX( event );
	}


	public void	touchesMoved( PTouch.TouchData event )
	{
		touchesXXX( event );
	}


	public void	touchesEnded( PTouch.TouchData event )
	{
		// チャートのアニメーション中はタッチを無視する

		this.userInteractionEnabled = false;

		if (!AppDelegate_Share.getIns().navController.topViewController.isKindOfClass(vcTimeChart2.class)) {
			return;
		}
		vcTimeChart2 vc = ((vcTimeChart2)AppDelegate_Share.getIns().navController.topViewController);

		// Input has been off since the start of this method. Only this animating branch turns it
		// back on here, after dropping the drag.
		if (vc.flgChartAnimating) {
			nTimeBlockMae = -2;
			this.userInteractionEnabled = true;
		}
		else {
			int	nTimeBlock;

			PTouch.TouchData[] pEvent = PParaboLib.GetPTouchView().getData();
			// Takes the final block from slot 4's y1 when its event type is 6, and otherwise from
			// slot 0's y, using the same 58 * viewScale rule as touchesXXX.
			if (pEvent[4].eventType == 6) {
				nTimeBlock = (int) ((pEvent[4].y1 - vc.view.frame[1]) / (58.0f * vc.viewScale));
			} else {
				nTimeBlock = (int) ((pEvent[0].y - vc.view.frame[1]) / (58.0f * vc.viewScale));
			}

			if (nTimeBlock != nTimeBlockMae) {
				AppDelegate_Share.getIns().playSysSE(1);
			}

			vc.actTimeAreaSel(nTimeBlock);
			nTimeBlockMae = -2;
		}

	}


}
