/*
 * Wraps a native sound library behind one shared static instance that drives eight players by
 * index. Static methods check or use that instance, redirect the BGM index to the pause-BGM slot
 * while BGM is paused, and forward the call to native methods. upDate is called repeatedly and
 * plays or stops a player once a movie time from ManaGLPlayer and an elapsed master-time wait are
 * both reached, using per-player wait arrays and playStopType. Requested volumes are kept per
 * player, so the global sound switch can mute output and later restore it. Suspend and resume
 * events save and restore each player's pause state.
 */
package cri.sample;

import baseSystem.PParaboLib;
import baseSystem.task.PTask;
import baseSystem.util.PUtil;

import java.io.File;

/**
 * cri's サウンドクラス
 * 
 */
public class CriSound extends PTask {

	private static final String LOG_TAG = CriSound.class.getSimpleName();
	/**
	 * Set once by Create and cleared by deleteIns; many static methods dereference it without a
	 * null check, so Create must run first.
	 */
	private static CriSound criSound = null;
	
	static {
		// Runs once when the class is loaded; every native method below depends on this library,
		// and a missing library makes class initialization fail.
		System.loadLibrary("mana_jni_player");
	}
	
	//UpDate関連
	static int fream = 0;
	static int changeFlg = -1;
	
	//サウンド再生設定時間
	public static final int SET_SOUND_FADE_TAIME = 1000;
	public int bgmWait = 0;
	public int bgmWaitType = 0;
	/**
	 * Applied as the fade time whenever playCri starts player 0; setFadeTime ignores it while it
	 * is zero or negative.
	 */
	public int bgmFadeTime = 0;
	/**
	 * Per-player stop delay in getMasterTime units, counted from soundStopWaitSetTime; upDate
	 * stops the player once the elapsed master time reaches it.
	 */
	public int[] soundStopWaitTime = new int[CRI_PLAYER_NUM];
	/**
	 * Master time at which the stop wait starts; initStop resets it to 0.
	 */
	public int[] soundStopWaitSetTime = new int[CRI_PLAYER_NUM];
	/**
	 * Movie play time that must be reached before the stop delay is checked at all.
	 */
	public int[] soundStopWaitMovieTime = new int[CRI_PLAYER_NUM];
	public static final float SET_FADE_WAIT_HOSEI = 16.0f;
	public int[] soundStopWaitType = new int[CRI_PLAYER_NUM];
	/**
	 * Fade time applied just before the delayed stop.
	 */
	public int[] soundStopFadeTime = new int[CRI_PLAYER_NUM];
	public static final boolean TEST_STOP = false;
	/**
	 * Play-side counterparts of the stop arrays above, checked by upDate before a delayed playCri
	 * and cleared by initPlay.
	 */
	public int[] soundWaitTime = new int[CRI_PLAYER_NUM];
	public int[] soundWaitSetTime = new int[CRI_PLAYER_NUM];
	public int[] soundWaitMovieTime = new int[CRI_PLAYER_NUM];
	public int[] soundWaitType = new int[CRI_PLAYER_NUM];
	public int[] soundFadeTime = new int[CRI_PLAYER_NUM];
	
	public static final int CRI_TYPE_NON = 0;
	public static final int CRI_TYPE_PLAY = 1;
	public static final int CRI_TYPE_STOP = 2;
	/**
	 * With PLAY_STOP both a start and a stop are pending; whichever upDate reaches first fires,
	 * and the other stays pending.
	 */
	public static final int CRI_TYPE_PLAY_STOP = 3;
	
	/**
	 * Pending action per player; initMasterTime resets the clock only when every entry is
	 * CRI_TYPE_NON.
	 */
	public int[] playStopType = new int[CRI_PLAYER_NUM];
	/**
	 * Static and false until setProcessOnVolume; while false, setVolume sends 0 to the native
	 * player but still stores the requested value.
	 */
	private static boolean soundFlg;
	public int cueId = 0;
	public int count = 0;
	public int soundCount = 0;
	
	public static final int CRI_STATUS_STOP = 0;	//何もしてない状態
	public static final int CRI_STATUS_PREP = 1;
	public static final int CRI_STATUS_PLAYING = 2;
	public static final int CRI_STATUS_PLAYEND = 3;
	public static final int CRI_STATUS_ERROR = 4;
	/**
	 * プレイヤーのID
	 */
	public static final int CRI_PLAYER_BGM = 0;
	public static final int CRI_PLAYER_VOICE = 1;
	public static final int CRI_PLAYER_LPSE = 2;
	public static final int CRI_PLAYER_LPENV = 3;
	/**
	 * Stands in for BGM while pauseBgmflg is set: playerChangeSound redirects index 0 here, so new
	 * BGM loads and plays in this slot and the paused BGM is left alone.
	 */
	public static final int CRI_PLAYER_PAUSE_BGM = 4;
	public static final int CRI_PLAYER_SE = 5;
	public static final int CRI_PLAYER_SE2 = 6;
	public static final int CRI_PLAYER_SE3 = 7;
	
	/**
	 * Every per-player array is sized by this, and every loop runs over indexes 0 to 7.
	 */
	public static final int CRI_PLAYER_NUM = 8;		//プレイヤーの最大数
	/**
	 * LoadSound resets the entry to -1 when new data is loaded, and playCri then starts nothing
	 * until a cue is set.
	 */
	public int[] SoundNo = new int[CRI_PLAYER_NUM];					//サウンドのキューNo
	/**
	 * Base path without extension; LoadSound skips reloading when it matches, and stopCri clears
	 * it. An empty string means nothing is loaded.
	 */
	public String[] soundNamePath = new String[CRI_PLAYER_NUM];		//サウンドファイルのPathNo(判定用)
	public String[] CueName = new String[CRI_PLAYER_NUM];			//サウンドのキューなまえ
	public boolean[] SoundOnePlayFlg = new boolean[CRI_PLAYER_NUM];
	/**
	 * Volume-change state; in this class it is only zeroed, by initChangeVol.
	 */
	public float[] changeVol = new float[CRI_PLAYER_NUM];
	public boolean[] changeFlgVol = new boolean[CRI_PLAYER_NUM];
	public float[] changeStartVol = new float[CRI_PLAYER_NUM];
	public float[] changeEndVol = new float[CRI_PLAYER_NUM];
	public int[] changeWeitVol = new int[CRI_PLAYER_NUM];
	public int[] changeStartTimeVol = new int[CRI_PLAYER_NUM];
	public int[] changeTimeVol = new int[CRI_PLAYER_NUM];
	
	/**
	 * ToResume passes each value back, so a player that was already paused before suspend stays
	 * paused.
	 */
	private boolean[] resumePauseFlg = new boolean[CRI_PLAYER_NUM];		//ToSuspendの時のポーズ状態の一時保管場所
	/**
	 * While true, playerChangeSound maps BGM index 0 to CRI_PLAYER_PAUSE_BGM.
	 */
	public boolean pauseBgmflg;	//バックグラウンドからの復帰時BGMがPAUSE状態か
	/**
	 * Last requested volume per adjusted index; setProcessOnVolume reapplies these values.
	 */
	private float[] headsetRingerVol = new float[CRI_PLAYER_NUM];		//プレイヤーごとに設定されたボリューム
	
	/*構築＆破棄*/
	/**
	 * コンストラクタ
	 * @param pathAcf ACFファイルのパス
	 */
	public CriSound(String pathAcf){

		// Sets up the native side with the ACF path and a fade time of 1000 before the event hooks
		// are registered.
		initializeSetCueData(pathAcf,SET_SOUND_FADE_TAIME);
		//初期化
		pauseBgmflg = false;
		
		//イベント登録
		PParaboLib.RegEventToSuspend(this, "ToSuspend");
		// The events call ToSuspend and ToResume by name, so renaming those methods breaks suspend
		// and resume handling.
		PParaboLib.RegEventToResume(this, "ToResume");
	}
	
	
	/**
	 * 破棄
	 */
	public static void deleteIns(){
		// Only drops the reference; native players are released by onDestroy through delPlayer,
		// not here.
		criSound = null;
	}

	/*

	 **************************************************
	 * public関数
	 * **************************************************
	 */

	/*所有者の生成　破棄*/
	/**
	 * クラスのインスタンス生成
	 * 生成されている場合は生成しない
	 */
	public static void Create(String pathAcf){
		
		// A second Create, even with another path, is ignored.
		if(criSound == null){
			//ファイルチェック
			checkFile(pathAcf);

			criSound = new CriSound(pathAcf);
			
			//サウンドデータの初期化
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				// Empty strings let LoadSound's equals call compare against a real value and make
				// stopCri treat the player as unused.
				criSound.soundNamePath[i] = "";
				criSound.CueName[i] = "";
				criSound.SoundOnePlayFlg[i] = false;
				criSound.headsetRingerVol[i] = 0;
			}
		}
	}
	/**
	 * インスタンス
	 * @return
	 */
	public static CriSound getIns(){
		
		// Logs the missing instance but still returns null.
		if(criSound == null){PUtil.PLog_d("CriSound", "criSound == null");}
		return criSound;
	}

	/**
	 * ファイルクラスのLOAD
	 * @param namePath
	 * @param playerNum		LODEするPLAYERNO
	 */
	public static void LoadSound(String namePath,int playerNum){
		
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "LoadSound{criSound:null}");}
		else{
			// While BGM is paused, BGM data loads into the pause-BGM slot.
			int adjustPlayerNo = playerChangeSound(playerNum);

			PUtil.PLog_d("CriSound", "playerNum == " + adjustPlayerNo);
			
			// Same base path as last time: the loaded data and SoundNo are kept as they are.
			if(!criSound.soundNamePath[adjustPlayerNo].equals(namePath)){
				
				// One base path gives both files, e.g. "bgm_a" loads bgm_a.acb and bgm_a.awb.
				criSound.loadCueData(namePath + ".acb", namePath + ".awb",adjustPlayerNo);
				criSound.soundNamePath[adjustPlayerNo] = namePath;
				// -1 means no cue is selected; playCri starts nothing until setCueIdNum sets one.
				criSound.SoundNo[adjustPlayerNo] = -1;
			}
		}
	}

	/**
	 * 引数で渡されたプレイヤーNoを適切なプレイヤーNoに変換
	 * @param playerNum
	 * @return
	 */
	public static int playerChangeSound(int playerNum){
		int playNo = playerNum;
		// Example: with BGM paused, 0 becomes 4; any other index, or 0 when BGM is not paused, is
		// returned unchanged.
		if(criSound.pauseBgmflg && playNo == CRI_PLAYER_BGM){
			playNo = CRI_PLAYER_PAUSE_BGM;
		}
		
		return playNo;
	}
	
	/**
	 * 再生サウンドをIDで指定
	 * @param no
	 * @param playerNum
	 */
	public static void setCueIdNum(int no,int playerNum){
		
		int adjustNo = playerChangeSound(playerNum);
		criSound.SoundNo[adjustNo] = no;
	}

	/**
	 * 再生サウンドをキュー名で指定
	 * @param cueName
	 * @param playerNum
	 */
	public static void setCueIdNum(String cueName,int playerNum){
		
		int adjustNo = playerChangeSound(playerNum);
		criSound.CueName[adjustNo] = cueName;
		// getCueId adjusts the index again, which changes nothing because only 0 is remapped; a
		// result of -1 makes playCri skip playback.
		criSound.SoundNo[adjustNo] = getCueId(cueName, adjustNo);
	}
	
	/*cri's 　再生　関連*/
	/**
	 * LOADされているサウンドの再生
	 * @param playerNum
	 */
	public static void playCri(int playerNum){
		
		int soundCueId;
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "playCri{criSound:null}");}
		else{
			int adjustNo = playerChangeSound(playerNum);
			soundCueId = criSound.SoundNo[adjustNo];
			PUtil.PLog_d(LOG_TAG, "*********** : soundCueId" + soundCueId);
			PUtil.PLog_d("", "playerNum == " + adjustNo);
			
			// A paused player is unpaused first; for either BGM slot pouse also clears pauseBgmflg
			// and stops the pause-BGM slot.
			if(getPouseType(adjustNo)){
				pouse(false,adjustNo);
			}
			
			// Only the adjusted index 0 gets bgmFadeTime, so while BGM is paused (index 4) this
			// step is skipped.
			if(adjustNo == CRI_PLAYER_BGM){
				setFadeTime(criSound.bgmFadeTime, adjustNo);
			}
			
			// No cue is chosen: pending delayed play or stop for this player is cleared and
			// nothing plays.
			if(soundCueId == -1){
				PUtil.PLog_d("CriSound", "playCri : notSound");
				criSound.initPlayStop(adjustNo);
				return;
			}
			else{
				criSound.playerStart(soundCueId, adjustNo);
			}
		}
	}
	
	/*　停止　再生　関連*/
	/**
	 * サウンドを停止する
	 * @param playerNum
	 */
	public static void stopCri(int playerNum){
		
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "stopCri{criSound:null}");}
		else{
			int adjustNo = playerChangeSound(playerNum);
			PUtil.PLog_d("CriSound", "StopPlayerNo == " + adjustNo);
			// Only acts when something was loaded or named for this player.
			if(criSound.soundNamePath[adjustNo] != "" || criSound.CueName[adjustNo] != ""){
				
				criSound.playerStop(adjustNo);
				// A player left paused is unpaused after the stop and its volume is set to 0.
				if(getPouseType(adjustNo)){
					pouse(false, adjustNo);
					setVolume(adjustNo, 0);
				}
				// Clearing the path makes the next LoadSound reload even the same file.
				criSound.soundNamePath[adjustNo] = "";
				criSound.CueName[adjustNo] = "";
			}
		}
	}
	
	/**
	 * すべてのサウンドを停止する
	 */
	public static void stopCri(){
		
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "stopCri{criSound:null}");}
		else{
			// Stops every player without the pause handling of the single-player version.
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				criSound.playerStop(i);
				criSound.soundNamePath[i] = "";
				criSound.CueName[i] = "";
			}
		}
	}

	/**
	 * 再生しているデータのポーズ/再開
	 * @param flg
	 * @param playerNum
	 */
	public static void pouse(boolean flg, int playerNum){
		
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "pouse{criSound:null}");}
		else{
			
			// Both BGM slots pause or resume the real BGM player, and the flag decides where later
			// BGM calls go.
			if(playerNum == CRI_PLAYER_BGM || playerNum == CRI_PLAYER_PAUSE_BGM){
				playerNum = CRI_PLAYER_BGM;
				criSound.pauseBgmflg = flg;
				// Resuming BGM stops whatever played in the pause-BGM slot meanwhile.
				if(!criSound.pauseBgmflg){
					stopCri(CRI_PLAYER_PAUSE_BGM);
				}
			}
			
			criSound.playerPouse(flg,playerNum);
		}
	}
	
	/*cri's サウンドのID NO 取得*/
	/**
	 * cri's のファイルからキュー名に対応するキューIDNoを取得
	 * @param  name キュー名
	 * @param  playerNum
	 * @return intのキューIDNo 
	 */
	public static int getCueId(String name,int playerNum){
		
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "getCueId{criSound:null}");}
		
		int playNo = playerChangeSound(playerNum);
		int flg = criSound.criGetCueId(name, playNo);
		
		// -1 means the cue name was not found; this is only logged and returned.
		if(flg == -1){
			PUtil.PLog_d(LOG_TAG, "getCueId : notCueId");
		}
		return flg;
	}
	
	/**
	 * ファイル名からプレイヤーNoを取得
	 * @param name
	 * @return
	 */
	public static int getPlayerKind(String name){
		
		int no = CRI_PLAYER_SE3;
		
		// Checks substrings in order: "bgm_", then "_lp" (loop env if "env_" also appears), then
		// "c01a", else SE. Example: "env_rain_lp" gives CRI_PLAYER_LPENV (3). Every branch
		// assigns, so SE2 and SE3 are never returned.
		if(name.indexOf("bgm_") != -1){
			no = CRI_PLAYER_BGM;
		}
		else{
			if(name.indexOf("_lp") != -1){
				no = CRI_PLAYER_LPSE;
				
				if(name.indexOf("env_") != -1){
					no = CRI_PLAYER_LPENV;
				}
			}
			else{
				if(name.indexOf("c01a") != -1){	//c01aボイス
					no = CRI_PLAYER_VOICE;
				}
				else{
					no = CRI_PLAYER_SE;
				}
			}
		}

		return no;
	}
	
	/**
	 * プレイヤーNoに対するサウンドNoを返す
	 * @param playerNum
	 */
	public static int getSoundNo(int playerNum){
		// While BGM is paused, index 0 reports the pause-BGM slot's cue.
		int adjustNo = playerChangeSound(playerNum);
		return criSound.SoundNo[adjustNo];
	}
	
	/**
	 * ポーズ中か
	 * @return ポーズ中:true それ以外:false
	 */
	public static boolean getPouseType(int playerNum){
		boolean type = false;
		
		if(criSound == null){PUtil.PLog_d(LOG_TAG, "getPouseType{criSound:null}");}
		else{
			// Native pause state for this exact index, without BGM remapping.
			type = criSound.playerChackPouse(playerNum);
		}
		
		return type;
	}
	
	/**
	 * すべてを開放
	 */
	public static void onDestroy() {
		
		if(criSound != null){
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				// Any player still running stops all players; paused players are then unpaused and
				// set to volume 0 before the native release.
				if(!criSound.criChackStop(i)){
					stopCri();
				}
				
				if(getPouseType(i)){
					pouse(false, i);
					setVolume(i, 0);
				}
			}
			
			// criSound keeps its reference afterward; deleteIns clears it.
			criSound.delPlayer();
		}
		else{
			PUtil.PLog_d(LOG_TAG, "delCriPlayer{criSound:null}");
		}
	}
	
	/**
	 * データ初期化Play
	 */
	public void initPlay(int playerNum){
		// Works on the shared instance, not on this; initStop does the same.
		criSound.soundWaitTime[playerNum] = 0;
		criSound.soundWaitSetTime[playerNum] = 0;
		criSound.soundFadeTime[playerNum] = 0;
	}

	/**
	 * データ初期化Stop
	 */
	public void initStop(int playerNum){
		// playStopType is left as it is; initPlayStop resets it too.
		criSound.soundStopWaitTime[playerNum] = 0;
		criSound.soundStopWaitSetTime[playerNum] = 0;
		criSound.soundStopFadeTime[playerNum] = 0;
		criSound.soundStopWaitMovieTime[playerNum] = 0;
	}
	
	/**
	 * データ初期化PlayStop
	 */
	public void initPlayStop(int playerNum){
		initPlay(playerNum);
		initStop(playerNum);
		// upDate ignores the player until playStopType is set again.
		criSound.playStopType[playerNum] = CRI_TYPE_NON;
	}
	
	/*サウンド管理　更新処理　*/
	/**
	 * サウンド管理　更新
	 */
	public static void upDate(){
		
		if(criSound == null){
			PUtil.PLog_v("CriSound","まだインスタンス生成されてないよ");
		}
		else{
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				if(criSound.playStopType[i] == CRI_TYPE_PLAY || 
				   criSound.playStopType[i] == CRI_TYPE_PLAY_STOP)
				{
					int movieTime = ManaGLPlayer.getPlayTime();
					int count2 = CriSound.getMasterTime() - criSound.soundWaitSetTime[i];
					
					//動画の時間がサウンド再生時間に達したか
					if (criSound.soundWaitMovieTime[i] <= movieTime) {
						// Example: set time 100 and wait 30 play the cue once getMasterTime()
						// reaches 130.
						if(criSound.soundWaitTime[i] <= count2)
						{
							//サウンドのFadeTime更新
							setFadeTime(criSound.soundFadeTime[i],i);
							//サウンドのPlay
							playCri(i);
							
							// A plain PLAY is done; PLAY_STOP becomes STOP, so the stop branch
							// below can fire in this same pass.
							if(criSound.playStopType[i] != CRI_TYPE_PLAY_STOP){
								criSound.initPlayStop(i);
							}else{	
								criSound.initPlay(i);
								criSound.playStopType[i] = CRI_TYPE_STOP;
							}
						}
					}
				}
				
				//サウンドstopのwaitTimeが終えた場合サウンドをstopする
				if(criSound.playStopType[i] == CRI_TYPE_STOP ||
				   criSound.playStopType[i] == CRI_TYPE_PLAY_STOP)
				{
					int movieTime = ManaGLPlayer.getPlayTime();
					int count2 = CriSound.getMasterTime() - criSound.soundStopWaitSetTime[i];
					
					//動画の時間がサウンド停止時間に達したか
					if (criSound.soundStopWaitMovieTime[i] <= movieTime) {
						
						if(criSound.soundStopWaitTime[i] <= count2){
							//サウンドFadeTime更新
							setFadeTime(criSound.soundStopFadeTime[i],i);
							//サウンドstop
							stopCri(i);
							
							// When the stop of a PLAY_STOP comes first, the start stays pending as
							// PLAY; otherwise all timing for the player is cleared.
							if(criSound.playStopType[i] == CRI_TYPE_PLAY_STOP){
								criSound.initStop(i);
								criSound.playStopType[i] = CRI_TYPE_PLAY;
							}else{
								criSound.initPlayStop(i);
							}
							
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Fade更新処理
	 * @param fadeTime
	 */
	public static void setFadeTime(int fadeTime,int playerNum){
		
		// Zero or negative leaves the native fade time unchanged, so cleared arrays (0) never
		// override an earlier fade.
		if(fadeTime > 0){
			criSound.criSetFadeTime(fadeTime, playerNum);
		}
	}
	
	/**
	 * クラスインスタンスの状態チェック
	 * @return TRUE:NULLじゃない FALSE:NULLだよ
	 */
	public static boolean checkPlayer(){
		boolean flg = true;
		//criSoundのクラス生成状態チェック
		if(criSound == null){
			PUtil.PLog_d(LOG_TAG, "checkPlayer{criSound:null}");
			flg = false;
		}
		
		return flg;
	}

	/**
	 * ファイルチェック
	 * @param pass
	 * @return
	 */
	public static boolean checkFile(String pass){
		File objFile = new File(pass);
		boolean flg = false;
		if(objFile.exists()){
			PUtil.PLog_v("checkFild", pass + " -- OK");
			flg = true;
		}else{
			PUtil.PLog_e("checkFild", pass + " -- not found");
		}
		
		return flg;
	}
	/**
	 * ステータス
	 * @return ステータスの戻り値
	 */
	public static int getStatus(int num){
		
		// Native status for the raw index, without BGM remapping.
		return criSound.getPlayerStatus(num);
	}

	public void onDetachedFromWindow(){
	}
	
	/*　音量調整*/
	/**
	 * プレイヤーのボリューム設定
	 * @param playerNum
	 * @param vol
	 */
	public static void setVolume(int playerNum,float vol){
		int playNo = playerChangeSound(playerNum);
		
		// With sound off, 0 reaches the native player, but the requested value is still stored
		// below.
		if(soundFlg){
			criSound.criSetVolume(playNo, vol);
		}else{
			criSound.criSetVolume(playNo, 0);
		}

		// Stored under the adjusted index, e.g. slot 4 while BGM is paused.
		criSound.headsetRingerVol[playNo] = vol;
	}
	
	/**
	 * ボリューム取得
	 * @param playerNum
	 * @return
	 */
	public static float getVolume(int playerNum){
		int playNo = playerChangeSound(playerNum);
		
		return criSound.criGetVolume(playNo);
	}
	
	/**
	 * 変化ボリューム初期化
	 */
	public static void initChangeVol(int playerNum){
 		criSound.changeVol[playerNum] = 0;
		criSound.changeFlgVol[playerNum] = false;
		criSound.changeStartVol[playerNum] = 0;
		criSound.changeEndVol[playerNum] = 0;
		criSound.changeWeitVol[playerNum] = 0;
		criSound.changeStartTimeVol[playerNum] = 0;
		criSound.changeTimeVol[playerNum] = 0;
	}
	
	/**
	 * 再生中のデータを一時的に停止
	 */
	public void ToSuspend(){
		
		if(criSound != null){
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				resumePauseFlg[i] = getPouseType(i);
				// The pause-BGM slot is paused directly, because pouse would map it to BGM and
				// only pause the BGM player.
				if(i == CRI_PLAYER_PAUSE_BGM){
					criSound.playerPouse(true,i);
				}else{
					pouse(true,i);
				}
			}
		}
	}
	/**
	 * 一時停止したデータを再生
	 */
	public void ToResume(){
		
		if(criSound != null){
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				if(i == CRI_PLAYER_PAUSE_BGM){
					criSound.playerPouse(resumePauseFlg[i],i);
				}else{
					pouse(resumePauseFlg[i],i);
				}
			}
		}
	}
	
	/**
	 * 保持しているボリュームで全プレイヤーの音を出す
	 */
	public static void setProcessOnVolume(){
		// Set before the loop so later setVolume calls pass real values.
		soundFlg = true;
		
		if(criSound != null){
			PUtil.PLog_d("CriSound", "サｳﾝﾄﾞON設定");
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				// Reapplies stored volumes by raw index, bypassing setVolume's remapping.
				criSound.criSetVolume(i, criSound.headsetRingerVol[i]);
				PUtil.PLog_d("CriSound", "soundNo(" + i + ")"+getVolume(i));
			}
			PUtil.PLog_d("CriSound", "サｳﾝﾄﾞON設定OK");
			soundFlg = true;
		}
	}
	/**
	 * 全プレイヤーのボリュームを0にする
	 */
	public static void setProcessOffVolume(){
		soundFlg = false;
		
		if(criSound != null){
			PUtil.PLog_d("CriSound", "サｳﾝﾄﾞOFF設定");
			for(int i=0; i<CRI_PLAYER_NUM; i++){
				// Stored volumes are kept, so a later setProcessOnVolume restores them.
				criSound.criSetVolume(i, 0);
				PUtil.PLog_d("CriSound", "soundNo(" + i + ")"+getVolume(i));
			}
			PUtil.PLog_d("CriSound", "サｳﾝﾄﾞOFF設定OK");
		}
	}
	
	/**
	 * 全プレイヤーに再生/停止待ちがないときCRI内時間リセット
	 */
	public static void initMasterTime(){
		int count = 0;
		for(int i=0; i<CRI_PLAYER_NUM; i++){
			if(criSound.playStopType[i] == CRI_TYPE_NON){
				count++;
			}
		}
		
		// Resets only when no player has a pending play or stop, since a reset would shift the
		// elapsed time that upDate compares against each wait.
		if(count == CRI_PLAYER_NUM){
			resetMasterTime();
		}
	}
	/**
	 * CRI内時間リセット
	 */
	public static void resetMasterTime(){	
		criSound.criResetMasterTime();
	}
	
	/**
	 * CRIベース内時間取得
	 * @return
	 */
	public static int getMasterTime(){
		// Integer division, e.g. 2500 becomes 2; every wait and set time used in upDate is in this
		// unit.
		return criSound.criGetMasterTime() /1000;
	}
	
	/*

	 **************************************************
	 * JNI関数
	 * **************************************************
	 */
	public native void loadCueData(String acbPath,String awbPath,int playerNum);
	/**
	 * Native methods in the loaded library; their playerNum arguments are the player indexes
	 * defined above.
	 */
	public native void initializeSetCueData(String path ,int fadeTime);
	public native void initializeAtom();
    public native void playerStart(int cueId,int playerNum);
    public native void playerStop(int playerNum);
    public native void playerPouse(boolean flg, int playerNum);
    public native int playerGetStatus();
    public native int criGetCueId(String cueName,int playerNum);
    public native void delPlayer();
    public native void criSetFadeTime(int fadeTime, int playerNum);
    public native int criGetMasterTime();
    public native void criResetMasterTime();
    public native int playerGetTime();
    public native boolean playerChackPouse(int playerNum);
    public native void criSetVolume(int playerNum, float vol);
    public native int getPlayerStatus(int playerNum);
    public native boolean criChackStop(int playerNum);
    public native float criGetVolume(int playerNum);
}
