/*
 * Wraps the native library that the static block loads; each method forwards to a native call that
 * takes the handle info. info is static, so all instances share one handle. Create stores it,
 * Destroy passes it back and resets it to 0, and Finalize hands it to the library-wide teardown.
 * Initialize must run before Create, as ManaGLPlayer does, and native int flags become booleans by
 * comparing them with 1.
 */
package cri.sample;

import baseSystem.util.PUtil;

import java.nio.ByteBuffer;

public class ManaJniPlayer {
	
	static {
		// A failed load is only logged; the class still loads, and the first native call then
		// throws UnsatisfiedLinkError.
		try {
			PUtil.PLog_d("ManaJniPlayer", "mana_jni_player.so try to load.");
			System.loadLibrary("mana_jni_player");
			PUtil.PLog_d("ManaJniPlayer", "mana_jni_player.so was loaded.");
		} catch (UnsatisfiedLinkError ule) {
			PUtil.PLog_d("ManaJniPlayer", "mana_jni_player.so error!" + ule.getMessage());
		}
	}
	
	/**
	 * Handle from jniCriManaCreate; it is 0 before Create and after Destroy.
	 */
	private static int info = 0;


	public static void Initialize() {
		jniCriManaInitialize();
	}

	public void stopPlayer(){
	}

	public static void Finalize() {
		PUtil.PLog_v("ManaJniPlayer", "------Finalize BEGIN-------  " + info);
		// Passes whatever handle is current, 0 if Create never ran or Destroy already did.
		jniCriManaFinalize(info);
		PUtil.PLog_v("ManaJniPlayer", "-------Finalize END------");
	}

	public synchronized void Create() {
		// Overwrites the shared handle that every later call passes to the native side.
		info = jniCriManaCreate();
	}
	
	public synchronized void Destroy() {
		jniCriManaDestroy(info);
		info = 0;
	}

	public synchronized void StartFname(String fname) {
		 jniCriManaStartFname(info, fname);
	}
		
	public synchronized void Stop() {
		 jniCriManaStop(info);
	}
	
	public synchronized boolean GetFrmOnRGB565(ByteBuffer buf,int texWidth, int texHeight) {
		final int result = jniCriManaGetFrmOnRGB565(info,buf,texWidth,texHeight);
		// True only when the native call reports 1.
		return (result == 1);
	}
	
	public synchronized void Pause(boolean sw) {
		// Maps true to 1 and false to 0 for the native pause flag.
		final int flag = (sw == true) ? 1: 0;
		jniCriManaPause(info, flag);
	}
	
	public synchronized int GetWidth() {
		return jniCriManaGetWidth(info);
	}
	
	public synchronized int GetHeight() {
		return jniCriManaGetHeight(info);
	}
	
	/** loop制御 */
	public void SetLoop(boolean flg) {
		jniCriSetLoop(info, flg);
	}
	
	/** None -- 期間取得 */
	public float GetDuration() {
		return jniCriManaGetDuration(info);
	}
	
	/** None -- 再生された時間を取得 */
	public int getTimePlayer() {
		return jniCriGetTimePlayer(info);
	}
	
	/** ストップしているか確認する */
	public boolean CheckStop() {
		// The native boolean is returned unchanged, unlike the int-flag calls.
		return jniCriCheckStop(info);
	}
	
	public boolean checkStatus() {
		final int flg = jniCriGetPlayerStatus(info);
		// Status 1 is true, and every other value is false.
		return (flg == 1);
	}

	public void CriManaPlay() {
		jniCriManaPlay(info);
	}

	public void CriManaSetFname(String fname) {
		jniCriManaSetFname(info,fname);
	}
	
	public boolean CriManaCheckDecode() {
		final int flg = jniCriManaCheckDecode(info);
		// Decode flag 1 is true, and any other value is false.
		return (flg == 1);
	}
	
	public void CriSetVolume(float volume) {
		jniCriSetVolume(info,volume);
	}

	/** None -- 設定されている音量の取得 */
	public float  CriGetVolume() {
		return jniCriGetVolume(info);
	}
	
	/** None -- 一時停止中か確認する */
	public boolean CriCheckPouse(){
		  return jniCriCheckPouse(info);
	 }
	  
	//=================
	//	JNI
	// =================
	public static native void jniCriManaInitialize();
	public static native void jniCriManaFinalize(int info);
	public native int  jniCriManaCreate();
	public native void jniCriManaDestroy(int info);
	public native void jniCriManaStartFname(int info,String fname);
	public native void jniCriManaStop(int info);
	public native int  jniCriManaGetFrmOnRGB565(int info,ByteBuffer buf,int texWidth, int texHeight);
	public native void jniCriManaPause(int info, int flag);
	public native int  jniCriManaGetWidth(int info);
	public native int  jniCriManaGetHeight(int info);
	public native void jniCriSetLoop(int info, boolean flg);
	public native float jniCriManaGetDuration(int info);
	public native int jniCriGetTimePlayer(int info);
	public native void jniCriManaEnd(int info);
	public native boolean jniCriCheckStop(int info);
	public native int jniCriGetPlayerStatus(int info);
	public native void jniCriManaPlay(int info);
	public native void jniCriManaSetFname(int info,String fname);
	public native int  jniCriManaCheckDecode(int info);
	public native void jniCriSetVolume(int info,float vol);
	public native float jniCriGetVolume(int info);
	public native boolean jniCriCheckPouse(int info);
}
