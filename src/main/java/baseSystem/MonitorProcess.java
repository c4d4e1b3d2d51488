package baseSystem;

import android.media.AudioManager;

import baseSystem.util.PUtil;

import cri.sample.CriSound;
import cri.sample.ManaGLPlayer;

public class MonitorProcess {

	/**
	 * The last reported states are cached so that either event can recompute the sound state from
	 * both inputs.
	 */
	private static boolean HeadsetPlugFlg = false;		//ヘッドセット抜き差し情報
	private static int headsetRingerFlg = 0;			//マナーモード情報
	
	
	/** ヘッドフォンの抜き差し 検出情報をセットし、処理を振り分けします。 */
	public static void HeadsetPlugProcess(boolean pulgged){
		HeadsetPlugFlg = pulgged;
		setProcessVolume();			//処理を振り分けし実行
	}

	/** マナーモード 検出情報をセットし、処理を振り分けします。 */
	public static void RingerProcess(int mode){
		headsetRingerFlg = mode;
		setProcessVolume();			//処理を振り分けし実行
	}

	/** 
	 * 保持してる情報に従って、現在の状態を設定します。
	 */
	public static void setProcessVolume(){
		switch( headsetRingerFlg ){
		case AudioManager.RINGER_MODE_SILENT:			//サイレントマナー設定
			PUtil.PLog_d("CriSound", "サイレントマナー設定" );
			if( HeadsetPlugFlg ){
			    setProcessOnVolume();					//サウンドON設定
			}
			else{
			    setProcessOffVolume();					//サウンドoff設定
			}
			break;
		case AudioManager.RINGER_MODE_VIBRATE:					//バイブレーション設定
			PUtil.PLog_d("CriSound", "通常マナー設定" );
			if( HeadsetPlugFlg ){
			    setProcessOnVolume();					//サウンドON設定
			}
			else{
			    setProcessOffVolume();					//サウンドoff設定
			}
			
			break;
		case AudioManager.RINGER_MODE_NORMAL:		//通常設定
		default:
			PUtil.PLog_d("CriSound", "通常設定" );
			setProcessOnVolume();					//サウンドON設定
			break;
		}
	}

	/** サウンドON時のボリューム設定 */
	public static void setProcessOnVolume(){
		PUtil.PLog_d("CriSound", "サｳﾝﾄﾞON設定" );
		// Both players are switched together so their volume states do not diverge.
		CriSound.setProcessOnVolume();
		ManaGLPlayer.setProcessOnVolume();
	}
	
	/** サウンドoff時のボリューム設定 */
	public static void setProcessOffVolume(){
		PUtil.PLog_d("CriSound", "サｳﾝﾄﾞOFF設定" );
		CriSound.setProcessOffVolume();
		ManaGLPlayer.setProcessOffVolume();
	}

}
