/*
 * Runs a method looked up by reflection after a delay on the UI thread's handler, either once or
 * over and over. SetSchedule builds the timer and posts it at once. Each run posts a fresh
 * runnable through postDelayed while repeat is set and stopSchedule has not been called. The
 * runnable reads the shared fields repeat, stopped and dealyTime when it runs, not the values it
 * was created with.
 */
package baseSystem.util;

import android.os.Handler;

import baseSystem.PDeviceInfo;

public class PTimer {
	private Handler			scheduleHandler;
	private Runnable		delayFunc;
	private PReflection.RefData	func;
	private boolean			repeat = false;
	private boolean			stopped = false;
	private int				dealyTime = 0;

	public static PTimer SetSchedule(Object obj, String method,float sec, boolean _repeat) {
		PTimer calls = new PTimer(obj, method,-1);
		// Seconds become whole milliseconds by truncation, e.g. 0.01 s gives 10 ms and 0.0009 s
		// gives 0 ms.
		calls.postDelayed((int)(1000*sec), _repeat);
		return calls;
	}

	public static PTimer SetSchedule(Object obj, String method,int code,float sec, boolean _repeat) {
		PTimer calls = new PTimer(obj, method,code);
		calls.postDelayed((int)(1000*sec), _repeat);
		return calls;
	}

	public void reStartSchedule() {
		postDelayed(dealyTime,repeat);
	}
	public void reStartSchedule(float sec, boolean _repeat) {
		postDelayed((int)(1000*sec), _repeat);
	}

	public void stopSchedule() {
		// Only the runnable stored in delayFunc is removed, which is the one posted most recently.
		PDeviceInfo.getUiTht().handler.removeCallbacks(delayFunc);
		stopped = true;
	}


	private PTimer(Object obj, String method) {
		func = PReflection.getMethod(obj, method,-1);
	}
	private PTimer(Object obj, String method,int code) {
		func = PReflection.getMethod(obj, method,code);
	}
	private void postDelayed(final int msec, final boolean _repeat) {
		repeat = _repeat;
		dealyTime = msec;
		stopped = false;
		// A new runnable is made on every post, so delayFunc always refers to the latest one and
		// stopSchedule can remove it.
		delayFunc = new Runnable() {
			public void run() {
				func.exec();
				// Reads the fields, not the argument, so a later call that clears repeat, or a stop,
				// ends the chain after the current run.
				if(repeat && !stopped){
					postDelayed(dealyTime, repeat);
				}
			}
		};

		PDeviceInfo.getUiTht().handler.postDelayed(delayFunc, msec);
	}

}
