/*
 * Creates one instance on first use, holding the system Vibrator service. The two static methods
 * then use it to vibrate for a given number of milliseconds or to cancel a vibration in progress.
 */
package baseSystem.util;

import android.content.Context;
import android.os.Vibrator;

import baseSystem.PDeviceInfo;

public class PVibrator {

	private Vibrator vib  = null;
	private static PVibrator mVec = null;
	
	private PVibrator(){
		vib = (Vibrator) PDeviceInfo.getContext().getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public static void startVibrateTime(long time){
		if(mVec == null){
			mVec = new PVibrator();
		}
		mVec.vib.vibrate(time);
	}
	
	public static void stopVibrate(){
		if(mVec == null){
			mVec = new PVibrator();
		}
		mVec.vib.cancel();
	}
	
}
