/*
 * Shows an alert whose buttons dismiss it, and a one-shot timer dismisses it if nothing is tapped.
 * Construction sets the shared alertViewOn flag and starts the timer. A click cancels the timer
 * and picks a button index. dealloc clears the flag and releases the buttons. Callers may register
 * callbacks for the timeout, the click and after-click handling; when the relevant callback is
 * absent, the view hides and removes itself.
 */
package baseSystem.iphone;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.touch.PTouch;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import pelvinor.trans.etc.AppDelegate_Share;

public class UIAlertView extends UIView {
	
	final int timer = 3000;
	public ArrayList<nnsButton> buttons = new ArrayList<>();
	PReflection.RefData didViewFunc = null;
	PReflection.RefData didClickFunc = null;
	PReflection.RefData didClickDidViewFunc = null;
	
	/**
	 * Sizes scale by get428Scale, so at a scale of 1.5 a button is 360 by 120 and its font is 54.
	 */
	public int buttonsFontSize = (int) (36*PDeviceInfo.get428Scale());
	public int buttonsH_underSpace = (int) (20*PDeviceInfo.get428Scale());
	public int buttonsH = (int) (80*PDeviceInfo.get428Scale());
	public int buttonsW = (int) (240*PDeviceInfo.get428Scale());

	/**
	 * Index of the tapped button, set by alertButtonclick before the click callbacks run; -1 until
	 * a click.
	 */
	public int idx=-1;
	
	public UIAlertView(){
		PUtil.PLog_v("MsgDispV","アラートフラグON");
		AppDelegate_Share.getIns().alertViewOn = true;
		ti = new Timer();
		ti.schedule(new DidViewTask(this), timer );
	}
	
	public void dealloc(){
		// Runs only while isDeleted is false. It cancels the pending timer so the auto-dismiss
		// task cannot fire on a released view.
		if( isDeleted == false ){
			if( ti != null ){
				ti.cancel();
				ti = null;
			}
			didViewFunc = null;
			didClickFunc = null;
			didClickDidViewFunc  = null;
			
			PUtil.PLog_v("MsgDispV","アラートフラグＯＦＦ");
			AppDelegate_Share.getIns().alertViewOn = false;
			removeFromSuperview();
			if( buttons != null ){
				for( nnsButton b: buttons ) b.dealloc();
				buttons.clear();
				buttons = null;
			}
			super.dealloc();
		}
	}
	
	public void setDidViewProc( Object object, String fieldName ){
		didViewFunc = PReflection.getMethod(object, fieldName);
	}
	public void setClickProc( Object object, String fieldName ){
		didClickFunc = PReflection.getMethod(object, fieldName);
	}
	public void setClickDidViewProc( Object object, String fieldName ){
		didClickDidViewFunc = PReflection.getMethod(object, fieldName);
	}
	
	public void addButtonWithTitle(String title){
		nnsButton button = new nnsButton();
		button.setFrame(0, 0, buttonsW, buttonsH );
		button.setTitle(title, 0 );
		button.setTitle(title, 1 );
		button.setTitle(title, 2 );
		button.getTitleFont(0).size = buttonsFontSize;
		button.getTitleFont(0).setColor(255, 255, 255);
		button.getTitleFont(0).family = POrigFont.getData("SkipStd-B");
		button.getTitleFont(1).size = buttonsFontSize;
		button.getTitleFont(1).setColor(0x62, 0x62, 0x62);
		button.getTitleFont(1).family = POrigFont.getData("SkipStd-B");
		button.getTitleFont(2).size = buttonsFontSize;
		button.getTitleFont(2).setColor(0x33, 0x33, 0x33);
		button.getTitleFont(2).family = POrigFont.getData("SkipStd-B");
		// Every button calls the same handler, so alertButtonclick works out which one was pressed
		// from the touch position.
		button.regDidSelectFunc(this, "alertButtonclick");
		button.tag = 2147421967;
		
		buttons.add(button);
		
		addSubview(button);

	}
	
	public void reLayout(){
		int buttonNum=buttons.size();
		// A single button is centred: with a view width of 600 and a button width of 240 it sits
		// at x 180, with buttonsH_underSpace below it. Two buttons sit 10 pixels either side of
		// the centre. Any other count is left unpositioned.
		if( 1 == buttonNum ){
			nnsButton button = buttons.get(0);
			button.frame[0] = frame[2]/2-button.frame[2]/2;
			button.frame[1] = frame[3] - buttonsH_underSpace - button.frame[3];
		} else if( 2 == buttonNum ){
			int viewCenter = (int) (frame[2]/2);
			nnsButton button = buttons.get(0);
			
			button.frame[0] = viewCenter-10-button.frame[2];
			button.frame[1] = frame[3] - buttonsH_underSpace - button.frame[3];
			
			nnsButton button1 = buttons.get(1);
			button1.frame[0] = viewCenter+10;
			button1.frame[1] = frame[3] - buttonsH_underSpace - button1.frame[3];
		}
	}

	public void alertButtonclick(){
		// Cancels the timer first so the auto-dismiss task cannot also run after this click.
		if( ti != null ){
			ti.cancel();
			ti = null;
		}
		idx=0;
		
		int buttonNum=buttons.size();
		PTouch.TouchData[] temp = PParaboLib.GetPTouchView().getData();
		// With two or more buttons, a first touch right of the screen centre selects index 1. On a
		// screen 750 wide the centre is 375, so x 500 gives 1 and x 200 gives 0.
		if(buttonNum>1){
			int viewCenter = (int) (PDeviceInfo.getWidth()/2.0F);
			PUtil.PLog_v("UIAlertView", "setX:"+temp[0].x);

				if( temp[0].x > viewCenter ){
					idx=1;
				}
		}
		PUtil.PLog_v("UIAlertView", "setX:"+temp[0].x+"buttonNum:"+buttonNum);
		
		if( didClickFunc != null ){
			didClickFunc.exec();
		}
		
		// When the after-click callback is set it takes over dismissal; otherwise the view hides
		// and removes itself.
		if( didClickDidViewFunc != null ){
			didClickDidViewFunc.exec();

		} else {
			hidden = true;
			removeFromSuperview();
		}
	}
	
	Timer ti = null;
	class DidViewTask extends TimerTask{
		UIAlertView task = null;
		public DidViewTask(UIAlertView _task){ task = _task; }
		/**
		 * Runs on the Timer thread. It calls the timeout callback if one is set, otherwise hides
		 * and removes the alert, then cancels the timer.
		 */
		public void run(){
			if( didViewFunc != null ){
				didViewFunc.exec();
			} else {
				if( task != null ){
					task.hidden = true;
					task.removeFromSuperview();
				}
			}
			if( ti != null ){
				ti.cancel();
				ti = null;
			}
		}
	}
}
