/*
 * Starts the game. WinMain turns shaders off, fixes the screen size at 1280x720, gives the drawing
 * view to the Core singleton, initializes the system and then the game. WinExit cancels the game
 * timer and raises the vSync exit flag. The pause flag is only stored and read back here.
 */
package pelvinor.trans.etc;

import baseSystem.iphone.NSObject;

import gameSystem.include.GraphicsSetting;

import java.util.Timer;

import pelvinor.trans.Game;

public class MainKachina extends NSObject
{
	public static final int NUMBER_OF_BUTTON = 2;				///< ボタンの数
	
	/// ボタン用のビットフラグ
	public static final int BUTTON_NONE = 0x00000000; ///< ボタンなし
	/**
	 * Bit flags, so several buttons can be combined with OR. Only the forward button has its own
	 * bit.
	 */
	public static final int BUTTON_FORWARD = 0x00000001; ///< 「進む」ボタン
	
	Timer timerForGame;		///< ゲーム実行用タイマー
	
	Thread vSyncThread;					///< vSync用スレッド
	boolean vSyncThreadExitRequest;		///< vSyncThread用のスレッド終了フラグ
	boolean vSyncThreadPauseRequest;	///< vSyncThread用のスレッド一時停止フラグ
	
	/**
	 * One down/up state per button, sized by NUMBER_OF_BUTTON.
	 */
	boolean digitalKeyDownFlag[] = new boolean[NUMBER_OF_BUTTON];
	
	public boolean InitGLES2() {
		
		// シェーダーを使うかどうか
		GraphicsSetting.SetEnableShader(false);
		return true;
	}
	
	public void InitSound() {
	}
	
	public boolean InitPeripheral() {
		return true;
	}
	
	public int WinMain(EAGLView vwEAGL) {
		//	====================================//
		//	────────初期化関係────────	//
		//	====================================//
		if(InitGLES2() != false) {
			InitPeripheral();
			
			InitSound();
			
			//画面サイズの設定
			GraphicsSetting.SetScreenWidth(1280);
			GraphicsSetting.SetScreenHeight(720);
						
			Core CoreObject = Core.instance();
			// The view reference is stored before InitSystem runs, and the game starts only after
			// both.
			CoreObject.setVwEAGLRef(vwEAGL);
			CoreObject.InitSystem();
			
			//ゲーム初期化
			Game.InitGame();
		}
		// Returns 0 whether or not initialization ran.
		return 0;	
	}
	
	public void WinExit() {
		if(timerForGame != null) {
			timerForGame.cancel();
			timerForGame = null;
		}
		// Exit is only signalled by a flag. This method does not wait for the thread.
		vSyncThreadExitRequest = true;
	}

	//一時停止、起動
	public void vSyncThreadPause(boolean request) {
		vSyncThreadPauseRequest = request;
	}
	
	//一時停止か
	public boolean vSyncThreadIsPaused() {
		return vSyncThreadPauseRequest;
	}
	
	//デバッグ用
	public void WM_KeyDown(int keyType) {
	}
	public void WM_KeyUp(int keyType) {
	}
};
