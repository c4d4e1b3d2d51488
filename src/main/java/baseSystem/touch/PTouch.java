/*
 * Transparent Android View that feeds each touch event to a ScaleGestureDetector and a
 * GestureDetector and writes the results into six TouchData slots, indexed by the TOUCH_IDX_
 * constants. onTouchEvent raises onEvent. A caller polls the slots with getData, then calls
 * setOffEvnet, which clears the flag and ages or wipes the slots. mulitTap times each whole
 * gesture to detect a short two-finger tap. The static mulitTapFlg is shared between mulitTap and
 * the scale callbacks.
 */
package baseSystem.touch;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import baseSystem.util.PUtil;
import baseSystem.util.Pfps_Proc;

public class PTouch extends View implements
		GestureDetector.OnGestureListener, 
		GestureDetector.OnDoubleTapListener,
		ScaleGestureDetector.OnScaleGestureListener{


	/**
	 * Codes stored in TouchData.eventType to say what last happened in a slot.
	 */
	public static final int TAP_TYEP_NON			= 0;
	public static final int TAP_TYEP_DOWN			= 1;
	public static final int TAP_TYEP_SPRESS			= 2;
	public static final int TAP_TYEP_LPRESS			= 3;
	public static final int TAP_TYEP_UP				= 4;
	
	public static final int TAP_TYEP_FLING			= 5;  //てきとーにきっくとフリック

	public static final int TAP_TYEP_SCROLL			= 6;  //スクロールした時
	public static final int TAP_TYEP_SCALE 			= 7;  //スケールしたとき
	public static final int TAP_TYEP_SCALE_END 		= 8;
	public static final int TAP_TYEP_2TAP 			= 9;
	public static final int TAP_TYEP_DTAP 			= 10; //だぶるたっぷしたらしい
	public static final int TAP_TYEP_DTAP_D 		= 11; //だぶるたっぷした最後の場合

	/**
	 * Bit flag meant to be OR'd onto an event type rather than used as a type of its own.
	 */
	public static final int TAP_TYEP_CLICK			= 0x1000;
	
	/**
	 * Slot indices: TAP0 holds the primary press and release, TAP1 double taps, TAP2 two-finger
	 * taps, EX scroll or fling, and SCALE the pinch.
	 */
	public static final int TOUCH_IDX_TAP0 			= 0;
	public static final int TOUCH_IDX_TAP1 			= 1;
	public static final int TOUCH_IDX_TAP2 			= 2;
	public static final int TOUCH_IDX_TAP3 			= 3;
	public static final int TOUCH_IDX_EX 			= 4;
	public static final int TOUCH_IDX_SCALE 		= 5;

	/**
	 * Length of touchData; it must cover every TOUCH_IDX_ value.
	 */
	public static final int TOUCHSUU 		= 6; //タッチ情報の数
	
	public boolean isUpdata = false;
	/**
	 * Set by every touch and by forceTouchUpEvent, cleared only by setOffEvnet.
	 */
	public boolean onEvent = false;

	
	private ScaleGestureDetector scaleGesDetect = null; 
	private GestureDetector gesDetector 		= null; 
	
	/**
	 * Number of fingers down, kept by mulitTap.
	 */
	public int touchNum = 0;
	
	/**
	 * A pending forced release and the slot-0 position saved for it.
	 */
	private boolean isTouchUpEvnet = false;
	private int[] touchUpPos = new int[2];

	// タッチ情報
	private TouchData touchData[] = new TouchData[TOUCHSUU];
	/**
	 * Per-slot record: x1,y1 is the second event's position, exX/exY is a velocity or scroll
	 * distance, scale is a running pinch product, and splx marks that onScale ran.
	 */
	static public class TouchData{
		public int x;
		public int y;
		public int eventType;
		
		public int x1;
		public int y1;
		
		public int idx;
		
		public float scale = 1.0f;

		
		public float exX;
		public float exY;
		
		public float splx;
		public float sply;
		
		
		/**
		 * Scale goes back to 1.0 rather than 0, so the product in setData(detector) starts fresh.
		 */
		public void flash(){
			x = 0;
			y =0;
			x1 = 0;
			y1 =0;
			idx = 0;
			exX = 0;
			exY =0;
            scale = 1.0f;
            eventType = 0;
            splx = 0;
            sply = 0;
		}
		public void setData(MotionEvent e){
			x = (int)e.getX();
			y = (int)e.getY();
			
			idx = e.getActionIndex();
		}
		/**
		 * Used by both fling (velocities) and scroll (distances); x,y come from the gesture's
		 * starting event e1.
		 */
		public void setData(MotionEvent e1, MotionEvent e2,float _exX, float _exY){
			x = (int)e1.getX();
			y = (int)e1.getY();
			x1 = (int)e2.getX();
			y1 = (int)e2.getY();
			
			idx = e1.getActionIndex();
			
			exX = _exX;
			exY = _exY;
		}
		public void setData(ScaleGestureDetector detector){
			x = (int)detector.getFocusX();
			y = (int)detector.getFocusY();

            // Multiplies rather than replaces: factors 1.1 then 1.1 give 1.21, and this carries
            // across pinches until the slot is flashed.
            scale = scale * detector.getScaleFactor();
            
            
			idx = 12;
		}
		
		public void log(){
			PUtil.PLog_v("TouchData", "x:" + x + " y:" + y + "event:" +eventType + " idx:" + idx );
		}
	};
	
	/**
	 * Only snapshots slot 0's position; the release is applied later by forceTouchUpEvent.
	 */
	public void setForceTouchUpEvnet(){
		isTouchUpEvnet = true;
		touchUpPos[0] = touchData[0].x;
		touchUpPos[1] = touchData[0].y;
		PUtil.PLog_v("PTouch", "--------------------------------------------------------------");
		PUtil.PLog_v("PTouch", "touchUpPosX : " + touchUpPos[0] + "   touchUpPosY : " + touchUpPos[1]);
	}
	/**
	 * Does nothing unless setForceTouchUpEvnet was called since the last run. Otherwise it wipes
	 * every slot and writes an UP at the saved position into slot 0, so the next poll sees a
	 * release.
	 */
	public void forceTouchUpEvent(){
		if(isTouchUpEvnet == true){
			isTouchUpEvnet = false;
			
			//一端バッファを全部クリア
			flash();
			
			touchData[0].x = touchUpPos[0];
			touchData[0].y = touchUpPos[1];
			touchData[0].eventType = TAP_TYEP_UP;
			
			onEvent = true;
			PUtil.PLog_v("PTouch", "--------------------------------------------------------------");
			PUtil.PLog_v("PTouch", "forceEventTouchUp : " + touchData[0].x + "   touchUpPosY : " + touchData[0].y);

		}
	}
	
	/**
	 * After this, onTouchEvent skips both detectors and returns false.
	 */
	public void delete(){
		scaleGesDetect = null;
		gesDetector = null;
	}
	
	public PTouch(Context context) {
		super(context);
		for(int i = 0; i < TOUCHSUU; i++){ 
			touchData[i] = new TouchData();
		}
		
		
		
        gesDetector = new GestureDetector(context, this);
        scaleGesDetect = new ScaleGestureDetector(context, this);
		
        setBackgroundColor(Color.argb(0, 0, 0, 0));
       
	}

	public void flash(){
		for(int i = 0; i < TOUCHSUU;i++){
			touchData[i].flash();
		}
	}
	
	/**
	 * type is a slot index from 0 to 5; anything else throws ArrayIndexOutOfBoundsException.
	 */
	public TouchData getData(int type){
		return touchData[type];
	}
	
	/**
	 * Returns the internal array itself, so callers read and can change the live slots.
	 */
	public TouchData[] getData(){
		return touchData;
	}
	
	/**
	 * Called after a poll. When TAP0 is UP, it clears every slot except EX while it is scrolling
	 * and TAP1. TAP1's DTAP becomes DTAP_D, and the next call flashes it, so a double tap is seen
	 * for one more poll.
	 */
	public void setOffEvnet(){
		onEvent = false;

		//ダブルタップの２回目はすぐ死ぬ
		if(touchData[TOUCH_IDX_TAP1].eventType == TAP_TYEP_DTAP_D){
			touchData[TOUCH_IDX_TAP1].flash();
		}
		
		if(touchData[TOUCH_IDX_TAP0].eventType == TAP_TYEP_UP){
			for(int i = 0; i < TOUCHSUU;i++){
				
				//スクロール中は消さない
				if(i == TOUCH_IDX_EX){
					if(touchData[i].eventType != TAP_TYEP_SCROLL)
						touchData[i].flash();
					
					continue;
				}
				
				if(i == TOUCH_IDX_TAP1 ){
					if(touchData[i].eventType == TAP_TYEP_DTAP){
						touchData[i].eventType = TAP_TYEP_DTAP_D;
					}
					
					continue;
				}
				
				
				
				touchData[i].flash();
			}
		}
	}
	
	/**
	 * Zeroes every slot's exX/exY, so a scroll distance or fling velocity is not applied twice.
	 */
	public void refresh(){
		for(int i = 0; i < TOUCHSUU;i++){
			touchData[i].exX = 0;
			touchData[i].exY = 0;			
		}
	}
	
	
	/**
	 * Static, so it is shared by all instances. A second finger sets it; a pinch outside 0.97–1.03
	 * or the final release clears it.
	 */
	static public boolean mulitTapFlg = false;
	
	/**
	 * マルチタップの判定
	 * @param e
	 */
	public void mulitTap(MotionEvent e){
		int action = e.getAction();
		
		// Raw Android action codes: 0 down, 1 up, 5 pointer down, 6 pointer up.
		switch (action & MotionEvent.ACTION_MASK) {
			case 0:
				touchNum = 1;
				Pfps_Proc.Process_time_start();
				break;
			
			case 1:
				Pfps_Proc.Process_time_end();
				Pfps_Proc.Fps_Time time = Pfps_Proc.get_Process_time();
				if(mulitTapFlg == true){
					PUtil.PLog_v("PTouhc", "Sec:" + time.sec + "  mSec:" +  time.msec + "  sclae:" + touchData[TOUCH_IDX_SCALE].scale);
				}
				// A two-finger tap needs the whole gesture under 500 ms, a scale within ±3%, splx
				// 0 and a second finger. For example, 0 s 320 ms with scale 1.01 gives
				// TAP_TYEP_2TAP at pointer 0's position.
				if(time.sec == 0 && time.msec < 500){
					if(touchData[TOUCH_IDX_SCALE].scale >= 0.97f && touchData[TOUCH_IDX_SCALE].scale <= 1.03f && touchData[TOUCH_IDX_SCALE].splx == 0){
						if(mulitTapFlg == true){
							touchData[TOUCH_IDX_TAP2].eventType = TAP_TYEP_2TAP;
							touchData[2].x = (int)e.getX(0);
							touchData[2].y = (int)e.getY(0);
							PUtil.PLog_v("PTouch", "マルチタップされたよ : " + touchData[TOUCH_IDX_SCALE].scale);
						}
					}
				}
				
				touchNum = 0;
				mulitTapFlg = false;
				break;
			case 5:
				touchNum++;
				mulitTapFlg = true;
				break;
			case 6:
				touchNum--;
				break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e){
		//タッチが動いた。
		onEvent = true;
		
		boolean ret = false;
		
		if(gesDetector != null && scaleGesDetect != null){
			// Read before the detector sees the event, so the event that ends a pinch is still
			// kept from the GestureDetector.
			boolean isProg = scaleGesDetect.isInProgress();
			
			mulitTap(e);

			scaleGesDetect.onTouchEvent(e);
			// The GestureDetector only gets events when no pinch is running before or after this
			// one; pinch events are consumed here.
			if(isProg == false && scaleGesDetect.isInProgress() == false){
				ret = gesDetector.onTouchEvent(e);
				if(ret == false){
					// An unconsumed ACTION_UP still records a release in slot 0. The exact
					// comparison means pointer-up actions carrying index bits never match.
					if(e.getAction() == MotionEvent.ACTION_UP){
						ret = onSingleTapUp(e);
					}
				}
			}else{
				ret  = true;
			}
			
        
		}
		return ret;
	}

	

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		touchData[TOUCH_IDX_TAP1].setData(e);
		touchData[TOUCH_IDX_TAP1].eventType = TAP_TYEP_DTAP;
				
		return true;
	}


	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		touchData[TOUCH_IDX_TAP0].setData(e);
		touchData[TOUCH_IDX_TAP0].eventType = TAP_TYEP_DOWN;
		
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		PUtil.PLog_v("Gesture", "onLongPress");
		touchData[TOUCH_IDX_TAP0].setData(e);
		touchData[TOUCH_IDX_TAP0].eventType = TAP_TYEP_LPRESS;
		
	}

	@Override
	public void onShowPress(MotionEvent e) {
		touchData[TOUCH_IDX_TAP0].setData(e);
		touchData[TOUCH_IDX_TAP0].eventType = TAP_TYEP_SPRESS;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		touchData[TOUCH_IDX_TAP0].setData(e);
		touchData[TOUCH_IDX_TAP0].eventType = TAP_TYEP_UP;
		
		if(touchData[TOUCH_IDX_TAP0].eventType == TAP_TYEP_DOWN){
			touchData[TOUCH_IDX_TAP0].eventType |= TAP_TYEP_CLICK;
		}
		
		// Drops any scroll or fling data once the finger lifts.
		touchData[TOUCH_IDX_EX].flash();

		
		return true;
	}

	@Override
	public boolean onFling(
			MotionEvent e1, 
			MotionEvent e2,
			float velocityX, 
			float velocityY) {
		touchData[TOUCH_IDX_EX].setData(e1,e2,velocityX,velocityY);
		touchData[TOUCH_IDX_EX].eventType = TAP_TYEP_FLING;
		

		// Marking TAP0 as UP makes the next setOffEvnet run its cleanup; EX is then flashed,
		// because FLING is not SCROLL.
		touchData[TOUCH_IDX_TAP0].setData(e1);
		touchData[TOUCH_IDX_TAP0].eventType = TAP_TYEP_UP;


		
		return true;
	}


	@Override
	public boolean onScroll(
			MotionEvent e1, 
			MotionEvent e2, 
			float distanceX,
			float distanceY) {
		touchData[TOUCH_IDX_EX].setData(e1,e2,distanceX,distanceY);
		touchData[TOUCH_IDX_EX].eventType = TAP_TYEP_SCROLL;
		
		// Same as a fling, but EX survives setOffEvnet because its type is SCROLL; distanceX/Y are
		// per-callback deltas.
		touchData[TOUCH_IDX_TAP0].setData(e1);
		touchData[TOUCH_IDX_TAP0].eventType = TAP_TYEP_UP;
		
		
		
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		touchData[TOUCH_IDX_SCALE].setData(detector);
		touchData[TOUCH_IDX_SCALE].eventType = TAP_TYEP_SCALE;
		// splx 1 blocks two-finger tap detection in mulitTap for this gesture.
		touchData[TOUCH_IDX_SCALE].splx = 1;   //スケール中
		
		// A pinch that moves past ±3% is no longer a possible two-finger tap.
		if(touchData[TOUCH_IDX_SCALE].scale > 1.03f|| touchData[TOUCH_IDX_SCALE].scale < 0.97f){
			mulitTapFlg = false;
		}
		
		
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		touchData[TOUCH_IDX_SCALE].setData(detector);
		touchData[TOUCH_IDX_SCALE].eventType = TAP_TYEP_SCALE;
		// Clearing TAP0 and EX keeps a pinch from leaving a stale tap or scroll behind.
		touchData[TOUCH_IDX_SCALE].splx = 0;
		
		touchData[TOUCH_IDX_TAP0].flash();
		touchData[TOUCH_IDX_EX].flash();
		
		
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		touchData[TOUCH_IDX_SCALE].setData(detector);
		touchData[TOUCH_IDX_SCALE].eventType = TAP_TYEP_SCALE_END;
		
		// Same ±3% check as onScale, applied to the final product.
		if(touchData[TOUCH_IDX_SCALE].scale > 1.03f || touchData[TOUCH_IDX_SCALE].scale < 0.97f){
			mulitTapFlg = false;
		}
	}
	
	
	
}
