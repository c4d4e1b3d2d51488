/*
 * Drives the device vibrator from frame-stepped state kept in static fields. There are two
 * channels: a digital one that stays on for a set number of ticks, and an analogue one whose
 * strength ramps linearly from a start value to an end value. Callers start a channel with
 * StartDigitalWithDuration or StartAnalogueWithStartVolume, each with an optional wait in ticks
 * before its run begins. OnIdle calls Control once per idle pass to count down waits and run
 * times, and Control refreshes the output through SetAtPadNo when a wait ends or a run ticks.
 * CreateWithParent creates at most one task and returns that same one on later calls.
 */
package cri.sample;

import gameSystem.include.Task;

import pelvinor.android428google.Proj428Activity;
import pelvinor.trans.etc.Core;

public class Rumble extends Task
{
	private final static String LOG_TAG = Rumble.class.getSimpleName();
	/*************************************************************************************************************************************
	 @{
	 * Rumble関連
	 ************************************************************************************************************************************/
	static int s_Runble_Motor1_start;//アナログバイブレーション強弱１
	static int s_Runble_Motor1_end;//アナログバイブレーション強弱２
	static int s_Runble_Motor0;	//デジタルバイブレーションON-OFF
	static int s_Runble_Motor1;	//アナログバイブレーション強弱計算後
	static int s_Runble_time_m0;//ディジタル動作時間
	static int s_Runble_time_cnt_m0;//ディジタル動作時間カウント
	static int s_Runble_time_m1;//アナログ動作時間
	static int s_Runble_time_cnt_m1;//アナログ動作時間カウント
	/**
	 * Ticks counted down before the digital run starts; the run counter only advances once this
	 * reaches 0, so with wait 2 and time 3 the channel is busy for 5 ticks.
	 */
	static int s_Runble_wait_m0;//ディジタルWait（合計時間に入らない）
	static int s_Runble_wait_m1;//アナログWait（合計時間に入らない）
	static Rumble s_pRamble = null;//このタスク
	/**
	 @}
	 **/
	public static void Init()
	{
		s_Runble_Motor1_start = 0;//アナログバイブレーション強弱開始値
		s_Runble_Motor1_end = 0;//アナログバイブレーション強弱最終
		s_Runble_Motor0 = 0;		//デジタルバイブレーションON-OFF
		s_Runble_Motor1 = 0;		//アナログバイブレーション強弱計算後
		s_Runble_time_m0 = 0;		//ディジタル動作時間
		s_Runble_time_cnt_m0 = 0;	//ディジタル動作時間カウント
		s_Runble_time_m1 = 0;		//アナログ動作時間
		s_Runble_time_cnt_m1 = 0;	//アナログ動作時間カウント
		s_Runble_wait_m0 = 0;		//ディジタルWait（合計時間に入らない）
		s_Runble_wait_m1 = 0;		//アナログWait（合計時間に入らない）
	}
	/**
	 * Values of 255 or more are clamped to 255 for both start and end, but values below 0 are kept
	 * as given; time is the number of Control ticks the ramp runs.
	 */
	static public void StartAnalogueWithStartVolume(int startvolume, int endvolume, int time, int wait)
	{
		//ボリューム級については255を最大とする
		s_Runble_Motor1_start	= startvolume >= 255 ? 255 : startvolume;
		s_Runble_Motor1_end	= endvolume < 255 ? endvolume : 255;
		s_Runble_Motor1			= s_Runble_Motor1_start;
		s_Runble_time_m1			= time;
		s_Runble_time_cnt_m1		= 0;
		s_Runble_wait_m1			= wait;
		
		// With no wait the output is refreshed now; otherwise Control refreshes it on the tick the
		// wait reaches 0.
		if( wait == 0 )
		{
			Rumble.SetAtPadNo(0);
		}
	}
	
	static public void StartDigitalWithDuration( int time, int wait )
	{
		// The flag is raised even while waiting. With time 0 Control never counts the run down, so
		// the flag stays set until DigitalStop or AllStop.
		s_Runble_Motor0 =1;
		s_Runble_time_m0 =time;
		s_Runble_time_cnt_m0 =0;
		
		s_Runble_wait_m0 =wait;

		if( wait == 0 )
		{
			Rumble.SetAtPadNo( 0);
		}
	}
	public static void	AllStop()
	{
		Init();
		Rumble.SetAtPadNo(0);
	}
	/**
	 * The StopWork methods clear state without touching the vibrator, which lets Control refresh
	 * the output once at the end of its tick.
	 */
	public static void	AnalogueStopWork()
	{
		s_Runble_Motor1_start = 0;
		s_Runble_Motor1_end = 0;
		s_Runble_Motor1 = 0;
		s_Runble_time_m1 = 0;
		s_Runble_time_cnt_m1 = 0;
		s_Runble_wait_m1 = 0;
	}
	public static void  AnalogueStop()
	{
		AnalogueStopWork();
		
		Rumble.SetAtPadNo(0);
	}
	public static void	DigitalStopWork()
	{
		s_Runble_Motor0 = 0;
		s_Runble_time_m0 = 0;	
		s_Runble_time_cnt_m0 = 0;
		s_Runble_wait_m0 = 0;
	}
	public static void	DigitalStop()
	{
		DigitalStopWork();
		Rumble.SetAtPadNo(0);
	}
	public static boolean	DigitalCheck()
	{
		return s_Runble_time_m0 == 0 ? false : true;
	}
	public static boolean AnalogueCheck()
	{
		return s_Runble_time_m1 == 0 ? false : true;
	}
	/**
	 * Each channel either spends the tick on its wait or, once the wait is 0, advances its run.
	 * bsetflag records whether either side changed, so SetAtPadNo is called at most once per tick.
	 */
	public static void Control()
	{
		boolean bsetflag = false;
		
		if( s_Runble_wait_m0 > 0 )//Wait中か？で処理をかえる
		{
			s_Runble_wait_m0--;
			if( s_Runble_wait_m0 <= 0 )
			{
				s_Runble_wait_m0 = 0;
				bsetflag = true;
			}
		}
		else if( s_Runble_time_m0 != 0 )
		{
			// Example: time 3, no wait: ticks 1 and 2 keep the motor on, and tick 3 reaches the
			// count and clears the channel, so the final refresh cancels the vibrator.
			s_Runble_time_cnt_m0++;
			bsetflag = true;
			if( s_Runble_time_m0 <= s_Runble_time_cnt_m0 )
			{
				DigitalStopWork();
				bsetflag = true;
			}
		}
		if( s_Runble_wait_m1 > 0 )
		{
			s_Runble_wait_m1--;
			if( s_Runble_wait_m1 <= 0 )
			{
				s_Runble_wait_m1 = 0;
				bsetflag = true;
			}
		}
		else if( s_Runble_time_m1 != 0 )
		{
			s_Runble_time_cnt_m1++;
			
			if( s_Runble_Motor1_end == s_Runble_Motor1_start )
			{
				s_Runble_Motor1 = s_Runble_Motor1_start;
			}
			else
			{
				// Linear ramp over time-1 steps from the start value. Example: start 0, end 200,
				// time 5 gives 50, 100, 150 on ticks 1 to 3 and 200 on tick 4. A time of 1 divides
				// by 1, so the division never sees 0.
				s_Runble_Motor1 = (s_Runble_Motor1_end - s_Runble_Motor1_start )*( s_Runble_time_cnt_m1 ) / ( s_Runble_time_m1 > 1 ? s_Runble_time_m1-1 : 1 ); //強さ 1レグ短い（スタートからカウント）
				s_Runble_Motor1 += s_Runble_Motor1_start;
				
				// From tick time-1 on, the exact end value is used, so integer rounding cannot
				// leave the ramp short of it.
				if( s_Runble_time_m1 -1 <= s_Runble_time_cnt_m1 )
				{
					s_Runble_Motor1 = s_Runble_Motor1_end;
				}
				if( s_Runble_Motor1 < 0 )		s_Runble_Motor1 = 0;
				if( s_Runble_Motor1 >= 255 )	s_Runble_Motor1 = 255;
			}
			
			bsetflag = true;
			// On tick time the channel is cleared, so the strength set above is replaced by 0.
			if( s_Runble_time_m1 <= s_Runble_time_cnt_m1 )
			{
				AnalogueStopWork();
				bsetflag = true;
			}
		}
		
		if( bsetflag == true)
		{
			SetAtPadNo(0);
		}
	}
	
	//実際のVibration関数
	public static void SetAtPadNo(int PadNo)
	{
		// Output depends only on the digital flag, and PadNo is not read. Control calls this every
		// tick of a digital run, so each tick issues a fresh vibrate(1000).
		if( s_Runble_Motor0 != 0 ) {
			Proj428Activity.vibrator.vibrate( 1000 );
		} else {
			Proj428Activity.vibrator.cancel();
		}
	}
	
	public static void StopAtPadNo( int PadNo )
	{
		
	}
	
	
	public static Rumble CreateWithParent(Task pParent)
	{
		// Only the first call creates the task, initialises it and attaches it to pParent; later
		// calls return the same object and ignore their argument.
		if( s_pRamble == null )
		{
			s_pRamble = new Rumble();
			s_pRamble.init();
			s_pRamble.create( pParent );
		}
		return s_pRamble;
	}
	public static Rumble Create()
	{
		return CreateWithParent(null);
	}
	public static Rumble instance()
	{
		return s_pRamble;
	}
	public	 void init()
	{
		super.init();
		SetTaskName("Rumble");
	}
	public	 void dealloc()
	{
		super.dealloc();
	}
	public	 boolean OnCreate()
	{
		Init();
		return	true;
	}
	public	 boolean OnDestroy()
	{
		// AllStop, and with it the vibrator cancel, runs only when Core.IsMainLoop() returns
		// false; otherwise the channel state is left as it is.
		if( Core.IsMainLoop() == false )
		{
			AllStop();
		}
		return	true;
	}
	public	 boolean OnIdle()
	{
		Control();
		return	true;
	}
	public	 boolean	Entry()
	{
		return	true;
	}
}
