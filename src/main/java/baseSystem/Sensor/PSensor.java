/*
 * Detects a sustained push along the device's X axis: it listens to the accelerometer, counts
 * readings above 10.0, and after more than ten of them sets a flag that isSensorCheck polls.
 * Sensor_Start must run before polling, since it registers the listener and resets both flag and
 * count; Sensor_Stop unregisters it.
 */
package baseSystem.Sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import baseSystem.PDeviceInfo;
import baseSystem.util.PUtil;

public class PSensor implements SensorEventListener
{
	private SensorManager	sensorManager	= null;
	private boolean			Sensor_check;
	public int				x_check_count;
	
	public PSensor()
	{
		sensorManager = (SensorManager)PDeviceInfo.getContext().getSystemService(Context.SENSOR_SERVICE);
	}
	
	// SensorStart
	public void Sensor_Start()
	{
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		Sensor_check = false;
		x_check_count = 0;
	}
	
	public void Sensor_Stop()
	{
		sensorManager.unregisterListener(this);
	}
	
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	// SensorEvent
	public void onSensorChanged(SensorEvent event)
	{
		// X軸状態確認
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			if (event.values[0] > x_check_val && !Sensor_check) {
				PUtil.PLog_d("devTester", "Ｘ軸加速度"+event.values[0]);
				x_check_count++;
				// With x_check_max 10 the flag turns on at the eleventh qualifying reading, and
				// the readings need not be consecutive.
				if (x_check_count > (int)x_check_max) {
					Sensor_check = true;
				}
			}
		}
	}
	
	public synchronized boolean isSensorCheck() throws InterruptedException
	{
		int loop_count = 0;
		// wait(10) releases this monitor and nothing here calls notify, so each pass ends on its
		// timeout; with Check_TimeOut 1000 the loop gives up after 1001 passes, about ten seconds,
		// and returns false.
		while(Sensor_check == false) {
			wait(10);
			loop_count++;
			if(loop_count > Check_TimeOut) {
				return Sensor_check;
			}
		}
		PUtil.PLog_d("devTester", "loop_count:"+String.valueOf(loop_count));
		return Sensor_check;
	}

	private final double x_check_val = 10.0;
	private final double Check_TimeOut = 1000;
	private final int x_check_max = 10;
	
}
