/*
 * Hosts the game as one Android activity. onCreate stacks PParaboLib's sound, GL, touch and
 * progress views in a frame layout. On a fresh start it creates the library system and installs a
 * new gameRoot; after a pause it reconfigures the existing system and re-registers the current
 * game. The static appState moves between active, paused and destroyed values, and onCreate and
 * onDestroy read it to decide whether to build or tear down shared state. Work from other threads
 * is wrapped in PUiSender.createParam objects and posted to the main-thread handler through
 * setUiCom, which the exit dialog, screen-on toggling and reflective calls all use.
 */
package pelvinor.android428google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.util.PReflection;
import baseSystem.util.PUiSender;
import baseSystem.util.PUtil;

import cri.sample.CriSound;
import cri.sample.ManaGLPlayer;

import gameSystem.gameMain.gameRoot;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 全体の大もとのアクティビティ
 * PParaboLibを操作するためのアクティビティ<br>
 */
public class Proj428Activity extends Activity {
	/** アプリケーションステート用定数値 初期状態 */
	public static final int APPSTATE_INIT = 0;
	/** アプリケーションステート用定数値 ポーズ状態 */
	public static final int APPSTATE_POUSE = 10;
	/** アプリケーションステート用定数値 ポーズ復帰不可能状態 */
	public static final int APPSTATE_RESTART = 100;
	/** アプリケーションステート用定数値 実行中状態 */
	public static final int APPSTATE_ACTIV = 777;
	/** アプリケーションステート用定数値 応用消滅状態 */
	public static final int APPSTATE_DESTORY = 999;
	/** アプリケーションのステートそのもの */
	public static int appState = APPSTATE_INIT;
	/**
	 * このActivityのメインスレッドとしてのHandler<br>
	 * Postした処理達は「Androidのメインスレッドから」呼び出されることになる
	 */
	public Handler handler = new Handler();
	/** Dialogなどで利用  */
	PUiSender.createParam tempGuiParamData = null;
	/**
	 * Holds the reflected method only while setExecFunc runs, so the anonymous command can copy it
	 * in its field initializer.
	 */
	private static PReflection.RefData _ref = null;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		PUtil.PLog_v( "Activity", "onCreate" );
		if(savedInstanceState != null) {
			//なにかしらの保存されたアクテビティーの情報がある
			PUtil.PLog_v( "Activity", "なにかしらの保存されたアクテビティーの情報があります。");
		}
		super.onCreate(savedInstanceState);
		//メインスレッドでネットワーク操作などを行えるようにする
		if(Build.VERSION.SDK_INT > 9) {
			// permitAll lifts every StrictMode thread check, so disk or network access on the main
			// thread raises no violation.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Window w = getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must come before setContentView, or the framework throws an
		// AndroidRuntimeException.
		w.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_proj428);

		// appState is static and outlives this instance within the process. Any value other than
		// paused, including initial and destroyed, takes the full creation path.
		if(appState != APPSTATE_POUSE) {
			//ここで全てのアクティビティーから共有している値のリテラルを初期化
			PParaboLib.CreateSystem(this, this.getApplication());
			// Views are added in this order, so in the FrameLayout later ones draw on top: touch
			// above GL, progress above both.
			FrameLayout fl = new FrameLayout(this);
			fl.addView(PParaboLib.GetPSoundView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			fl.addView(PParaboLib.GetPGlView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			fl.addView(PParaboLib.GetPTouchView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			fl.addView(PParaboLib.GetProgressView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			((LinearLayout) findViewById(R.id.MainLay)).addView(fl,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			// A new gameRoot is installed only on this path; the paused path reuses the game
			// PParaboLib already holds.
			PParaboLib.SetMainGame(new gameRoot());
			PDeviceInfo.MonitorHeadsetPlug();
			PDeviceInfo.MonitorRinger();
			PDeviceInfo.MonitorFieldIntensity();
			// vibrator is static, so it persists across activity instances until onDestroy clears
			// it on finish.
			vibrator = (Vibrator)this.getSystemService(Service.VIBRATOR_SERVICE);
		} else {
			FrameLayout fl = new FrameLayout(this);
			// Passes the new activity and application to ReconfigureParaboSystem instead of
			// CreateSystem, because the library was built by an earlier instance.
			PParaboLib.ReconfigureParaboSystem(this, this.getApplication());
			fl.addView(PParaboLib.GetPSoundView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			fl.addView(PParaboLib.GetPGlView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			fl.addView(PParaboLib.GetPTouchView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			fl.addView(PParaboLib.GetProgressView(),
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			((LinearLayout) findViewById(R.id.MainLay)).addView(fl,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			PParaboLib.SetMainGame(PParaboLib.GetMainGame());

		}
		appState = APPSTATE_ACTIV;
		PUtil.PLog_v("Activity", "onCreate  fin");
	}

	/**
	 * このActivityが切り替えられたりして、裏側に回った(Pause状態)際に実行される
	 */
	@Override
	public void onPause() {
		PUtil.PLog_v("Activity", "onPause");
		// Suspend runs on every pause. Only a finishing activity also unbinds the library and is
		// marked destroyed, which later sends onCreate down the full path.
		PParaboLib.Suspend(true);
		if (this.isFinishing()) {
			appState = APPSTATE_DESTORY;
			PUtil.PLog_v("Activity", "exec DeleteParaboLib");
			PParaboLib.UnBindLib();
		} else {
			appState = APPSTATE_POUSE;
		}
		Window window = this.getWindow();
		// Paired with onResume, which sets the flag again, so the screen is held on only while
		// this activity is in front.
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//消す

		super.onPause();
	}

	/**
	 * このActivityが切り替えられたりして、裏側に回ったものが、今度表になった際に実行される
	 */
	@Override
	public void onResume() {
		PUtil.PLog_v("Activity", "onResume");
		PParaboLib.Resume(true);
		appState = APPSTATE_ACTIV;
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//出す
		super.onResume();
	}

	/** 最終的な終了時の処理 */
	@Override
	public void onDestroy() {
		PUtil.PLog_v("Activity", "onDestroy : " + this.isFinishing());
		if(this.isFinishing()) {
			appState = APPSTATE_DESTORY;
		}
		// Runs on every destroy, including ones where the activity is not finishing.
		PParaboLib.DeleteOtherLib();
		// appState is APPSTATE_DESTORY only when the activity is finishing.
		if(appState == APPSTATE_DESTORY) {
			vibrator = null;
			PDeviceInfo.MonitorAllBan();
			PUtil.PLog_v("Activity", "exec ManaGLPlayer.destroy");
			ManaGLPlayer.destroy();
			PUtil.PLog_v("Activity", "exec CriSound.onDestroy");
			CriSound.onDestroy();
			PUtil.PLog_v("Activity", "exec DeleteParaboLib");
			PParaboLib.DeleteParaboLib();
			super.onDestroy();
			// super.onDestroy is called first because the framework requires it. Killing the
			// process then discards all static state, appState included.
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			super.onDestroy();
		}
		PUtil.PLog_v("Activity", "onDestroy fin");
	}

	@Override
	public void onStop() {
		PUtil.PLog_v("Activity", "onStop");
		super.onStop();
	}
	
	@Override
	public void onRestart() {
		PUtil.PLog_v("Activity", "onRestart");
		super.onRestart();
	}
	
	@Override
	public void onLowMemory() {
		PUtil.PLog_v("Activity", "onLowMemory  これの後に本当にガベコレってる？？");
		super.onLowMemory();
	}

	/**
	 * Looks up funcName on obj through PReflection and queues it for the main thread. The
	 * anonymous command copies _ref when it is constructed, so clearing _ref afterwards leaves the
	 * queued call intact.
	 */
	public void setExecFunc(final Object obj, final String funcName) {
		Proj428Activity._ref = PReflection.getMethod(obj, funcName);
		PUiSender.createParam uicom = new PUiSender.createParam() {
			PReflection.RefData	execFunc = Proj428Activity._ref;
			@Override
			public void sendCommad() {
				execFunc.exec();
			}
		};
		setUiCom(uicom);
		Proj428Activity._ref = null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		PUtil.PLog_d("Activity", "onConfigurationChanged exec ");
	    super.onConfigurationChanged(newConfig);
	}

	/**
	 * 指定された自分自身のスレッド上で動作させたい処理を登録するためのメソッド。<br>
	 * PUiSender.createParam内のメソッドが、自分のスレッド上で呼び出される。
	 * @param guiParam 登録したい処理
	 */
	public void setUiCom(PUiSender.createParam guiParam){
		// The Runnable below copies tempGuiParamData into _param when it is constructed, before
		// thread.start, so resetting the field to null afterwards does not affect it.
		tempGuiParamData = guiParam;
		Thread thread = new Thread( new Runnable() {
				PUiSender.createParam _param = tempGuiParamData;
				@Override
			public void run() {
					// The helper thread only posts; the command itself runs on the thread that
					// owns handler, the one that created this activity.
					handler.post( new Runnable() {
							@Override
						public void run() {
								_param.sendCommad();
							}
						});
				}
			});
		thread.start();
		tempGuiParamData = null;
	}

	/**
	 * finish() is posted to the main thread. It then leads to onPause with isFinishing true and to
	 * the full teardown in onDestroy.
	 */
	public void sendFinish() {
		Thread thread = new Thread( new Runnable() {
			@Override
		public void run() {
				handler.post( new Runnable() {
						@Override
					public void run() {
						finish();
					}
				});
			}
		});
		thread.start();
	}

	 /**
	  * 終了時の処理
	  */
	public void exitAsk(){
		// The dialog is built and shown inside the posted command, so it is created on the main
		// thread. YES goes through sendFinish, and NO just lets the dialog close.
		PUiSender.createParam uicom = new PUiSender.createParam() {
			@Override
			public void sendCommad() {
				AlertDialog.Builder dl =  new AlertDialog.Builder(PDeviceInfo.getUiTht());
				dl.setTitle("アプリ終了確認");
				dl.setMessage("アプリを終了しますか？");
				dl.setPositiveButton("YES", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						PDeviceInfo.getUiTht().sendFinish();
					}
				});
				dl.setNegativeButton("NO", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				dl.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// 戻る・検索キーではダイアログを閉じない
						switch (keyCode) {
						case (KeyEvent.KEYCODE_SEARCH):
						case KeyEvent.KEYCODE_BACK:
							// Returning true consumes back and search, so only the buttons close
							// the dialog; any other key returns false and gets default handling.
							return true;
						}
						return false;
					}
					});
				dl.show();
			}
		};
		PDeviceInfo.getUiTht().setUiCom(uicom);
	}

	// 一応普通のキーイベントを取得している
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		// Back opens the exit confirmation instead of reaching super.onKeyDown, so the default
		// back handling is skipped, though the method still returns false.
		case KeyEvent.KEYCODE_BACK:
			exitAsk();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	//--------------------------------//
	//PDeviceInfoから受け取った命令を実行//
	//--------------------------------//
	//1にするとスクリーンを落とさない。0にすると普通に落とすモードに戻す。
	public static final int			KEEP_SCREEN_MODE = 1;
	public static final int			AD_FLG_OFF = 0;
	public static final int			AD_FLG_ON = 1;
	public static Vibrator vibrator;

	public void SetAndroidDeviceInfo(int state, int param) {
		// Only KEEP_SCREEN_MODE (1) is acted on; any other state is ignored.
		switch (state) {
		case KEEP_SCREEN_MODE:
			this.keepScrrenModeChange(param);
			break;
		default:
			break;
		}
	}

	//======================================================
	// SCREEN_MODE保持か保持しないかを切り替えるメソッド
	//======================================================
	public void keepScrrenModeChange(final int _param) {
		PUiSender.createParam uicom = new PUiSender.createParam() {
			public int param = _param;

			@Override
			public void sendCommad() {
				// A param of 1 sets the flag and 0 clears it; any other value leaves the window
				// unchanged. The command goes through setUiCom so the window is changed on the
				// main thread.
				if (param == 1) {
					Window window = Proj428Activity.this.getWindow();
					window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					//FLAG_KEEP_SCREEN_ON	のフラグ 0x00000080　を足す
				} else if (param == 0){
					Window window = Proj428Activity.this.getWindow();
					window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//消す
				}
			}
		};
		this.setUiCom(uicom);
	}

	//======================================================
	///インテントを使ってウェブブラウザを開く
	//======================================================
	public void showWebBrowser(String url){
		Uri uri = Uri.parse(url);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		// startActivity throws ActivityNotFoundException if no installed app handles the URI.
		startActivity(i);
	}

	//======================================================
	///内部PUtil系の暗号化や決済系に使用される外部定数
	//======================================================
	public static final String	BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";//課金ログインの際の暗号化公開鍵文字列
	public static final byte[]	SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };//課金ログインの際の暗号に使う数列

	private void saveText(String filename, String text) throws IOException {
	    FileOutputStream fos = null;
        // MODE_PRIVATE keeps the file in app-private storage and replaces any existing content;
        // getBytes uses the default charset.
        fos = openFileOutput(filename, MODE_PRIVATE);
        fos.write(text.getBytes());
        fos.close();
	}

	private String loadText(String filename) throws IOException {
		FileInputStream fis = null;
		fis = openFileInput(filename);
		BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
		StringBuffer strBuffer = new StringBuffer();
		String line;
		// readLine strips line breaks, so a file holding "a\nb" comes back as "ab". A missing file
		// already threw FileNotFoundException from openFileInput.
		while ((line = reader.readLine()) != null) {
			strBuffer.append(line);
		}
		reader.close();
		return strBuffer.toString();
	}

}
