/*
 * A root task that brings up the game once and then drives its core loop. The first update calls
 * setup, which starts the application through the shared delegate and builds a GL view sized to
 * the device scale and centered on screen. It then hands that view to MainKachina.WinMain. Every
 * later update calls Core.MainLoop, and dealloc exits the game.
 */
package gameSystem.gameMain;

import baseSystem.PDeviceInfo;
import baseSystem.task.PTask;
import baseSystem.util.PUtil;

import gameSystem.include.Task;

import java.util.Vector;

import pelvinor.trans.Game;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.etc.EAGLView;
import pelvinor.trans.etc.MainKachina;

public class gameRoot extends PTask{

	///ルートタスク用
	public static Task s_pRootTask = null;
	public static Vector<Task> s_deadTaskList = new Vector<Task>();
	/**
	 * Cleared in initialize, so the next update runs setup before the core loop.
	 */
	private boolean isSetup = false;

	private MainKachina iosMain = null;

	@Override
	public void initialize() {
		isSetup = false;
	}

	public void setup(){
		AppDelegate_Share ios_delegate = AppDelegate_Share.getIns();
		
		ios_delegate.application();///アプリケーション起動
		
		// 解像度 (960x640 を端末スケールで拡大し、画面中央に配置)
		float vsx = 960.0f * PDeviceInfo.get428Scale();
		float vsy = 640.0f * PDeviceInfo.get428Scale();
		// The origin centers the scaled view. With scale 1.5 on a 1920x1080 screen, the view is
		// 1440x960 and the origin is (240, 60).
		EAGLView glview = new EAGLView((int)((PDeviceInfo.getWidth() - vsx)*0.5f), (int)((PDeviceInfo.getHeight() - vsy)*0.5f), (int)vsx, (int)vsy);
		iosMain = new MainKachina();
		iosMain.WinMain(glview);
	}

	@Override
	public void update() {
		if (isSetup) {
			///コアのメインループ
			Core co = Core.instance();
			co.MainLoop();
		}else{
			
			PUtil.PLog_v("gameRoot", "setup start");
			
			// setup runs before the flag is set, so MainLoop starts only on the update after setup
			// has finished.
			this.setup();
			isSetup = true;
		}
	}

	@Override
	public void dealloc() {
		Game.ExitGame();
	}

}
