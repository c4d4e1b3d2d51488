/*
 * Animates a value from a start to an end over a set time and reports progress to an
 * AnimationProc. The constructor hands out a timerID from a shared counter and uses PTimer to call
 * start after the delay. start stops that timer, records the start time and registers update as a
 * task on the target UIView under the timerID. Each update turns elapsed time into a fraction of
 * the duration and passes the value, and its change since the last update, to the proc. When the
 * fraction reaches 1, the proc's finish runs and a PTimer calls finish shortly after, which
 * removes the update task. cancel can end the animation at either stage.
 */
package baseSystem.util;

import baseSystem.iphone.UIView;

public class PTimerAnimation {

	/**
	 * Shared by every instance, so each animation gets its own timerID, and removeTask on one view
	 * does not touch other animations using the same method name.
	 */
	private static int 				timerRefCount = 0;
	
	AnimationProc					proc = null;
	public long						startTime;
	float							stVal = 0;
	float							edVal = 0;
	long							duration = 0;
	Object							target;
	public int						timerID = -1;
	boolean							isAnimation = false;
	float							oldAbsoVal = 0;
	public 	String					animName;

	PTimer tm = null;


	
	///////////////////////////////////////
	//	重なる可能性のあるタイマーアニメーションに対して利用する
	//	TaskQueue用の単一IDとして timerRefCount を振り出す
	//
	public static PTimerAnimation RegAnimation(float _stVal,float _edVal,float _delay,float _times,Object _target,AnimationProc _proc){
		return new PTimerAnimation(_stVal,_edVal,_delay,_times,_target,_proc);
	}
	public static PTimerAnimation RegAnimation(float _stVal,float _edVal,float _delay,float _times,Object _target,AnimationProc _proc,String animeName){
		return new PTimerAnimation(_stVal,_edVal,_delay,_times,_target,_proc,animeName);
	}

	private PTimerAnimation(){	

	}

	//
	//		_stVal				アニメーション開始時の絶対値
	//		_edVal				アニメーション終了時の絶対値
	//		_delay				タイマー登録ディレイ(秒）			アニメーション登録の遅延
	//		_times				アニメーションのクロック　(秒）	要するにアニメーション自体のトータル時間
	//		_target				コールバック用クラス				基底クラスが必須
	//		_proc				コールバックプロシージャ			AnimationProcのマルチインプリメントを利用
	//
	private PTimerAnimation(float _stVal,float _edVal,float _delay,float _times,Object _target,AnimationProc _proc)
	{
		animName = "";

		stVal = _stVal;
		edVal = _edVal;

		// Seconds become nanoseconds to match System.nanoTime, e.g. 0.5 s gives 500,000,000. With
		// 0 s, any positive elapsed time divides to Infinity, and the first update ends the
		// animation.
		duration = (long)(_times * 1000*1000*1000);
		target = _target;
		proc = _proc;

		timerID = timerRefCount;

		// Delays under 0.01 s are raised to 0.01 s, so start always runs later from the handler
		// and never inside the constructor.
		if (_delay < 0.01f) {
			tm = PTimer.SetSchedule(this, "start",timerID, 0.01f, false);
		}else{
			tm = PTimer.SetSchedule(this, "start",timerID, _delay, false);
		}
		
		timerRefCount++;

	}
	private PTimerAnimation(float _stVal,float _edVal,float _delay,float _times,Object _target,AnimationProc _proc,String _animName)
	{
		animName = _animName;
		
		stVal = _stVal;
		edVal = _edVal;

		duration = (long)(_times * 1000*1000*1000);
		target = _target;
		proc = _proc;

		timerID = timerRefCount;

		if (_delay < 0.01f) {
			tm = PTimer.SetSchedule(this, "start",timerID, 0.01f, false);
		}else{
			tm = PTimer.SetSchedule(this, "start",timerID, _delay, false);
		}
		
		timerRefCount++;

	}

	public void start(){
		try{
			// tm is set only while start is still pending. After cancel, or after a first call, tm
			// is null and start does nothing.
			if(tm != null){
				tm.stopSchedule();
				tm = null;
	
				startTime  = System.nanoTime();
	
				isAnimation = true;
	
				// The target must be a UIView. Any other type throws ClassCastException, which the
				// generic catch below logs.
				UIView v = (UIView)target;
				v.setTask(this, "update", timerID);
			}
		}
		catch(NullPointerException e){	
			PUtil.errerStatckDisp(e);
			PUtil.catchExecption = false;
			PUtil.PLog_e("PTimerAnimation", "animeationName : " + animName);
		}
		catch(Exception e){	
			PUtil.errerStatckDisp(e);
			PUtil.catchExecption = false;
			PUtil.PLog_e("PTimerAnimation", "animeationName : " + animName);
		}  
	}

	public void cancel()
	{
		if(target != null){
			UIView v = (UIView)target;
			v.removeTask(this, "update",timerID);
		}
		if(tm != null)
			tm.stopSchedule();
			
		tm = null;
	}

	public void update(){

		try{
			if(isAnimation){
				long nowtime  = System.nanoTime() - startTime;

				// The fraction of the duration used so far, e.g. 250 ms into a 1 s animation gives
				// 0.25.
				float nowtimef = ((float)nowtime / duration);

				if(nowtimef >= 1	){
					nowtimef = 1;
                    isAnimation = false;
				}

				// The range is scaled by the fraction without adding stVal. With stVal 0 and edVal
				// 100, updates at 0.25 and 0.6 give 25 then 60, so the deltas are 25 then 35.
				float nowAbsoVal = (edVal - stVal) * nowtimef;
				proc.update(nowAbsoVal-oldAbsoVal,nowAbsoVal,nowtimef);

				if(!isAnimation)
				{
					proc.finish();
					// Removing the update task is left to finish, 10 ms later. The new timer is
					// stored in tm so that finish can stop it.
					tm = PTimer.SetSchedule(this, "finish", 0.01f, false);
				}
	
				oldAbsoVal = nowAbsoVal;
			}
		}
		catch(NullPointerException e){	
			PUtil.errerStatckDisp(e);
			PUtil.catchExecption = false;
			PUtil.PLog_e("PTimerAnimation", "animeationName : " + animName);
		}
		catch(Exception e){	
			PUtil.errerStatckDisp(e);
			PUtil.catchExecption = false;
			PUtil.PLog_e("PTimerAnimation", "animeationName : " + animName);
		}  
	}

	/**
	 * Removes the update task and stops the timer set by update. If tm is already null, the call
	 * to it throws, and the catch logs it.
	 */
	public void finish()
	{
		try
		{
			UIView v = (UIView)target;
			v.removeTask(this, "update",timerID);
			tm.stopSchedule();
			
			tm = null;
		}
		catch(NullPointerException e){	
			PUtil.errerStatckDisp(e);
			PUtil.catchExecption = false;
			PUtil.PLog_e("PTimerAnimation", "animeationName : " + animName);
		}
		catch(Exception e){	
			PUtil.errerStatckDisp(e);
			PUtil.catchExecption = false;
			PUtil.PLog_e("PTimerAnimation", "animeationName : " + animName);
		}  
	}

	
	//
	//	アニメーションアップデータ
	//
	public interface AnimationProc {
		/**
		 * delta is the change since the previous call, nowVal is the scaled offset from the start,
		 * and propotion is the elapsed fraction from 0 to 1.
		 */
		void update(float delta,float nowVal,float propotion);
		void finish();
	}	//inner interface



}
