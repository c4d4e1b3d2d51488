/*
 * Runs one developer test picked by test_case, with initialize() doing the setup and update(),
 * called each frame, polling or driving it. The download and sensor tests set waitFlag so update()
 * knows a result is pending; the script-loading and timing tests finish inside initialize(). Cases
 * 7 to 14 in update() push one view controller onto the SimpleUIFrameWork singleton, and frame
 * makes that push happen on the first call only.
 */
package gameSystem.gameMain.develop;

import android.util.Log;

import baseSystem.Sensor.PSensor;
import baseSystem.task.PTask;
import baseSystem.util.PDownloadexecute;
import baseSystem.util.Pfps_Proc;

import gameSystem.gameMain.develop.ootake.sound.SimpleUIFrameWork;
import gameSystem.include.Task;

import java.io.UnsupportedEncodingException;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.kachinaViewController;
import pelvinor.trans.menu.End_List;
import pelvinor.trans.menu.End_ListVC;
import pelvinor.trans.menu.Help_ListVC;
import pelvinor.trans.menu.MenuInfoVC;
import pelvinor.trans.menu.MenuMainVC;
import pelvinor.trans.menu.QuizVC;
import pelvinor.trans.menu.SpecialEpisodeVC;
import pelvinor.trans.menu.ZapTask;
import pelvinor.trans.menu.ZapTaskVC;
import pelvinor.trans.script.ScriptData;

public class devTakishita extends PTask {
	
	private PDownloadexecute dl = new PDownloadexecute();
	private boolean waitFlag = false;
	private PSensor sensor = new PSensor();
	private ScriptData sDATA = new ScriptData();
	
	/**
	 * Both initialize() and update() switch on this value, and a value with no matching case does
	 * nothing in either method. Cases 1, 2, 4 and 14 exist in both methods, so their setup and
	 * their per-frame step are split between them.
	 */
	private int test_case = 1;
	
	@Override
	public void initialize() {
		switch(test_case){
		case 1:
			Log.d("devTakishita", "Download START!");
			dl.dlReset();
			dl.setDownload("http://images.example/sample/","twin_kabe.jpg","/SampleFolder");
			dl.download();
			// update() leaves this true and starts the same download again after each one ends, so
			// case 1 repeats on every frame.
			waitFlag = true;
			break;

		case 2:
			Log.d("devTakishita", "ACCELEROMETER START!");
			sensor.Sensor_Start();
			waitFlag = true;
			break;
			
		case 14:
			// Two byte arrays are decoded, the first as SJIS and the second as UTF8, and only the
			// second result is logged.
			byte [] s = new byte[]{(byte)0x83,0x58,(byte)0x83,0x4e,(byte)0x83,(byte)0x89,(byte)0x83,(byte)0x93,(byte)0x83,0x75,(byte)0x83,(byte)0x8b,(byte)0x8c,(byte)0xf0,(byte)0x8d,(byte)0xb7,(byte)0x93,0x5f,};
			byte [] s2 = new byte[]{(byte)0xef,(byte)0xbc,(byte)0xa7,(byte)0xef,(byte)0xbc,(byte)0xa1,(byte)0xef,(byte)0xbc,(byte)0xad,(byte)0xef,(byte)0xbc,(byte)0xa5,0x20,(byte)0xef,(byte)0xbc,(byte)0xb3,
					(byte)0xef,(byte)0xbc,(byte)0xb4,(byte)0xef,(byte)0xbc,(byte)0xa1,(byte)0xef,(byte)0xbc,(byte)0xb2,(byte)0xef,(byte)0xbc,(byte)0xb4};
			String str = "",str2 = "";
			try {
				str = new String(s,"SJIS");
				str2 = new String(s2,"UTF8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Log.d("STRTEST",str2);
			break;
			
		case 3:
			Log.d("devTakishita", "SCRIPTDATA START!");
			// The chunk loader singleton is created and initialized before the script data loads;
			// case 4 loads script data without this step.
			GameChunkLoader.Create();
			GameChunkLoader.Get().Init();
			sDATA.Init();
			sDATA.WaitScriptFileLoad();
			Log.d("devTakishita", "SCRIPTDATA END!");
			break;

		case 4:
			Log.d("devTakishita", "LoadScriptFile START!");
			sDATA.Init();
			sDATA.WaitScriptFileLoad();
			sDATA.ScriptDataInit(true);
			Log.d("devTakishita", "LoadScriptFile END!");
			break;

		case 5:
			Pfps_Proc fps = new Pfps_Proc();
			fps.fps_count = 10;
			fps.fps_start();
			Pfps_Proc.get_time_now();
			break;
			
		case 6:
			Pfps_Proc p_fps = new Pfps_Proc();
			p_fps.oProcess_time_start();
			p_fps.oProcess_time_end();
			p_fps.oProcess_reset();
			p_fps.oProcess_time_start();
			p_fps.oProcess_time_end();
			// The log call is guarded because oget_Process_time() may return null.
			Pfps_Proc.Fps_Time time = p_fps.oget_Process_time();
			if(time != null)
			Log.d("Pfps_Proc",String.format("process time row: %d sec: %d msec: %d" ,time.row_time,time.sec,time.msec));
			break;
			
		default:
			break;
		}
	}

	@Override
	public void update() {
		switch(test_case){
		case 1:
			if(waitFlag == true){
				// dl_getstate() is called once before the wait loop and again after it, so the
				// completion and URL-error checks below read the state after the download ends.
				dl.dl_getstate();
				// Busy-waits inside update(), blocking the frame until the download ends. The
				// thread sleeps between polls.
				while(dl.IsDownLoadEnd() == false){
					Log.d("devTakishita", "Download WAIT!");
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {}
				}
				waitFlag = true;
				dl.dl_getstate();
				// Success and failure each check IsUrlError() on their own, which gives four
				// possible log outcomes.
				if(dl.IsDownLoadCmp()){
					/*ダウンロード 成功*/
					Log.d("devTakishita", "Download END!");
					if(dl.IsUrlError()){
						Log.d("devTakishita", "Download URL ERROR!");							
					}else {
						Log.d("devTakishita", "Download END!");
					}
				}else{
					if(dl.IsUrlError()){
						Log.d("devTakishita", "Download URL ERROR!");
					}else {
						Log.d("devTakishita", "Download Error END!");
						
					}
				}
				// The same download is started again, and since waitFlag is still true the next
				// frame waits for it.
				dl.dlReset();
				dl.setDownload("http://images.example/sample/","twin_kabe.jpg","/SampleFolder");
				dl.download();
			}
			break;
			
		case 2:
			if(waitFlag == true){
				try{
					boolean ok = sensor.isSensorCheck();
					
					if(ok == true)
						Log.d("devTakishita", "Sensor Check OK!");
					else 
						Log.d("devTakishita", "Sensor Check NG!");
					
					// Clearing waitFlag makes the check run once. The sensor is stopped whether
					// the check passed or failed, but not when isSensorCheck() throws
					// InterruptedException.
					waitFlag = false;
					sensor.Sensor_Stop();
					Log.d("devTakishita", "Sensor Check END!");
				}catch(InterruptedException e){
					Log.d("devTakishita", "Sensor Check ERROR!");
				}
			}
			break;
			
		case 4:
			Log.d("devTakishita", "AnalyzeScriptData START!");
			// ret is fixed at true, so only the END message is logged.
			boolean ret = true;
				if(ret == true){
					Log.d("devTakishita", "AnalyzeScriptData END!");
				}else {
					Log.d("devTakishita", "AnalyzeScriptData NG!");
				}
			break;
			
		case 7:
			// After frame++ the fall-through into case 8 sees frame as 1, so only QuizVC is pushed
			// and frame rises by two per update.
			if(frame == 0) {
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(new QuizVC());
			}
			frame++;
			// falls through to case 8
			
		case 8:
			// setParam(9,12,45) is called after the push, so the parameters go to a controller
			// that is already on the stack.
			if(frame == 0){
				MenuMainVC mmvc = new MenuMainVC();
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(mmvc);
				mmvc.setParam(9,12,45);
			}
			frame++;
			break;
			
		case 9:
			if(frame == 0){
				// The End_List data is created before its controller is pushed.
				End_List.Create(0,new Task());
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(new End_ListVC());
			}
			frame++;
			break;
			
		case 10:
			if(frame == 0){
				Help_ListVC hvc = new Help_ListVC();
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(hvc);
				hvc.setParam(1,10,0);
			}
			frame++;
			break;
			
		case 11:
			if(frame == 0){
				// The ZapTask data is created before ZapTaskVC is pushed.
				ZapTask.Create(true,0,1,1010,1210,new Task());
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(new ZapTaskVC());
			}
			frame++;
			break;
			
		case 12:
			if(frame == 0){
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(new SpecialEpisodeVC());
			}
			frame++;
			break;
			
		case 13:
			if(frame == 0){
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(new kachinaViewController("tester"));
			}
			frame++;
			break;
			
		case 14:
			if(frame == 0){
				SimpleUIFrameWork.getIns();
				SimpleUIFrameWork.PushController(new MenuInfoVC());
			}
			frame++;
			break;
			
		default:
			break;
		}
	}
	/**
	 * Counts update() calls for cases 7 to 14; a push happens only while it is 0.
	 */
	int frame = 0;
	int i = 1;
}
