/*
 * Plays a movie through one native player held in a static ManaJniPlayer and shows each decoded
 * frame as a texture on the EAGL view. The constructor initialises the library, creates the player
 * and unpauses it. setPlayer starts a movie through play, which calls playInit to size the shared
 * direct ByteBuffer bb. On each tick, upData decodes a frame into bb and drawMovie uploads it
 * through setTexter. Nearly all state is static (player, buffer, size, flags, the UIImage), so
 * every instance and static method shares it, and showPlayerFlg gates decoding, drawing and status
 * checks.
 */
package cri.sample;

import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIImage;
import baseSystem.task.PTask;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import java.io.File;
import java.nio.ByteBuffer;

import pelvinor.trans.etc.Core;
import pelvinor.trans.etc.EAGLView;

public class ManaGLPlayer extends PTask {
	
	private static final String LOG_TAG = ManaGLPlayer.class.getSimpleName();
	/**
	 * Shared by all instances; after deleteJniPlayer it is null, and upData, play, checkStatus and
	 * SkipPlayer must not run then because they call it without a null test.
	 */
	private static ManaJniPlayer jniPlayer = null;

	/** ビットの深さ */
	private final int bitDepth = 2;		// BITS_16
	
	/**
	 * Id returned by the latest bindTexToBinaryMovie call; setTexter compares it with img.glTexId
	 * to decide whether the image must be set again.
	 */
	public static int smpTexId = 0xFFFF;
	
	public static float movieHeight ;
	public static float movieWidth ;
	
	/** 音声出力有無 */
	public static boolean soundFlg;
	
	/**
	 * play compares the requested name with this to choose between replaying the loaded movie and
	 * starting a new file; Stop sets it to "".
	 */
	public String setName = null;
	
	public static boolean showPlayerFlg = false;
	
	/**
	 * Static, so the loop setting that setPlayer applies carries over from one movie to the next.
	 */
	public static boolean loopPlayFlg = false;
	
	/**
	 * Counts uploads while the player is shown; drawMovie resets it to 0 once the player is
	 * hidden.
	 */
	public static int frame = 0;
	
	int fream=1;
	
	public PTexture.GLBindInfo movieTexInfo = null;
	
	/**
	 * Direct buffer the decoder writes RGB565 frames into and the texture upload reads from.
	 */
	public static ByteBuffer bb = null;

	/** デバッグ用テスト */
	boolean touchFlg = false;
	int touchNum = 0;
	boolean loopFlg = false;
	
	public ManaGLPlayer() {
		/** 動画再生ライブラリへの接続と初期化 */
		ManaJniPlayer.Initialize();
		
		/** JniPlayer生成 */
		jniPlayer = new ManaJniPlayer();
		jniPlayer.Create();
		// Unpauses right after Create so the new player is ready to run.
		setPause(false);
	}
	
	public static void deleteJniPlayer() {
		// Only drops the reference; destroy reads jniPlayer, so it has to run before this to stop
		// and finalize the player.
		jniPlayer = null;
	}
	
	/** Player情報設定 */
	public void setPlayer(String name) {
		PUtil.PLog_v("setPlayer", "--------------------------setPlayer : START-------------------------");
		
		// These values come from the player before play starts the new file; playInit reads them
		// again afterwards.
		movieWidth = jniPlayer.GetWidth();
		movieHeight = jniPlayer.GetHeight();
		
		checkFile(name);
		PUtil.PLog_v("fnames", name);
		play(name);
		setLoop(loopPlayFlg);
		// The flag must be set before upData and drawMovie, or they skip decoding and hide the
		// view.
		showPlayerFlg = true;
		upData();
		drawMovie();
		// Volume is applied after play, so the player just started gets 1 or 0 to match soundFlg.
		if (soundFlg) {
			setProcessOnVolume();
		} else {
			setProcessOffVolume();
		}
		
		PUtil.PLog_v("setPlayer", "--------------------------setPlayer : END-------------------------");
	}
	/**
	 *　デバイスファイルが存在するか、チェックする
	 * 
	 * @param pass ファイルのパス
	 * @return true:存在する false:存在しない
	 */
	public static boolean checkFile(String pass) {
		File objFile = new File(pass);
		boolean found;
		
		if (objFile.exists() == true) {
			PUtil.PLog_v("checkFild", pass + " -- " + "OK");
			found = true;
		} else {
			PUtil.PLog_e("checkFild", pass + " -- " + "not found");
			found = false;
		}
		
		return found;
	}
	
	/**
	 * 再生するキューのIndexを取得する（常に-1を返す）
	 * 
	 * @param acbPath キューシートが含まれるファイルのパス
	 * @param cueName 適用するCUE名
	 * @return -1
	 */
	public static int GetCueId(String acbPath,String cueName){
		
		int id;//戻り値の宣言IDに入れるね
		
		return id = -1;
	}
	
	private void playInit() {
		PUtil.PLog_v("jniPlayer", "---------------------------------------------------------------------------------------------");
		PUtil.PLog_v("bitDepth", bitDepth + "");
		PUtil.PLog_v("jniPlayer.GetWidth", jniPlayer.GetWidth() + "");
		PUtil.PLog_v("jniPlayer.GetHeight", jniPlayer.GetHeight() + "");
		PUtil.PLog_v("jniPlayer", "---------------------------------------------------------------------------------------------");

		movieHeight = jniPlayer.GetHeight();
		movieWidth = jniPlayer.GetWidth();
		
		if( bb == null || bb.capacity() < (int)movieWidth * (int)movieHeight * bitDepth ) { // テクスチャーの生成
			// The buffer is allocated while it is null or smaller than width * height * bitDepth
			// bytes; a 512x288 movie at 2 bytes per pixel needs 294912 bytes. Stop sets it back to
			// null so the next play sizes it again.
			bb = ByteBuffer.allocateDirect((int)movieWidth * (int)movieHeight * bitDepth);
		}
		
		// Resets the image id so that setTexter sees a different id on the next upload and sets
		// the image again for the new movie, unless the new id is 0xFFFF itself.
		if (img != null) {
			img.glTexId = 0xFFFF;
		}
	}
	
	public void upData(){
		if (showPlayerFlg) {
			// Uses the truncated float size, the same values playInit used to size bb.
			jniPlayer.GetFrmOnRGB565(bb, (int)movieWidth, (int)movieHeight);
		}
	}
	
	/**
	 * One static image shared as the movie view's image for every movie.
	 */
	static UIImage img = new UIImage();
	
	/**
	 * 動画テクスチャ更新
	 * */
	public static void drawMovie() {
		if (showPlayerFlg) {
			int w = (int)movieWidth;
			int h = (int)movieHeight;
			setTexter(bb,w, h);
			frame++;
		} else {
			// When nothing is shown, the view is hidden and the frame count restarts.
			Core.instance().getEAGLView().hidden = true;
			frame = 0;
		}
	}

	/**
	 * テクスチャー設定
	 */
	public static void setTexter(ByteBuffer buffer, int w, int h) {
		// Uploads the shared bb with the given size.
		smpTexId = PParaboLib.getPTexture().bindTexToBinaryMovie(bb, w, h, 2, 5);
		Core.instance().getEAGLView().hidden = false;
		EAGLView ev = Core.instance().getEAGLView();
		if (ev != null) {
			// The image is set and given to movieView only when the texture id changes. A 512 by
			// 288 image is set again with the rectangle 0, 0, 510, 286.
			if (img.glTexId != smpTexId) {
				img.setImage(smpTexId);
				if(img.sz[0] == 512 && img.sz[1] == 288) {
			    	img.setImage(smpTexId,0,0,510,286);
			    }
				ev.movieView.image = img;
			}
		}
		
	}

	
	/**
	 * Start Root
	 */
	public void play(String name) {
		// A running movie is stopped first, so only one plays at a time.
		if (jniPlayer.CheckStop() == false) {
			jniPlayer.Stop();
			showPlayerFlg = true;
		}
		
		// name must not be null. setName starts as null, so the first call always takes the
		// StartFname branch.
		if (name.equals(setName)) {//同じ動画が呼ばれた場合
			PUtil.PLog_d("LOG_TAG", "ロード済みです。即再生します");
			// Zeroes the buffer before replaying, so the last frame of the previous run is not
			// uploaded.
			clearMoveDate();
			jniPlayer.CriManaPlay();
		} else {
			jniPlayer.StartFname(name);//違う動画が呼ばれた場合
		}
	
		// Runs after the start so that the width and height come from the movie now loaded.
		playInit();
	}
	
	/**
	 * Stop Root
	 */
	public void Stop() {
		if (jniPlayer != null) {			
			PUtil.PLog_d("LOG_TAG", "-----Stop : jniPlayer-----");
			jniPlayer.Stop();
			showPlayerFlg = false;
			setName = "";
			clearMoveDate();
			
			// Uploads the zeroed buffer once so the view shows a blank frame; this must come
			// before bb is dropped, because setTexter reads bb.
			int w = (int)movieWidth;
			int h = (int)movieHeight;
			setTexter(bb, w, h);
			
			bb = null;
		}
	}

	/** ポーズ制御 */
	public void setPause(boolean isPause) {
		if(jniPlayer != null) {
			jniPlayer.Pause(isPause);
		}
	}
	
	/** ポーズする */
	public void setStop() {
		setPause(true);
	}

	/** ポーズ解除 */
	public void setRePlay() {
		setPause(false);
	}
	
	/** ループ再生設定 */
	public void setLoop(boolean flg) {
		if(jniPlayer != null){
			// The flag is only stored when a player exists.
			loopPlayFlg = flg;
			jniPlayer.SetLoop(loopPlayFlg);
		}
	}
	
	/** バッファのデータをクリア*/
	public static void clearMoveDate() {
		// Each relative put writes one zero byte and moves the position, ending at capacity
		// (294912 puts for 512x288x2). clear then resets position and limit so the next decode and
		// upload start at 0.
		if (bb != null) {
			byte clearVal = 0;
			int n;
			for(n = 0; n < bb.capacity(); n++)
				bb.put(clearVal);
			
			PUtil.PLog_d("bb", "-------clear-----");
			bb.clear();
			bb.position(0);
			PParaboLib.getPTexture().bindTexToBinaryMovie(bb, (int)movieWidth, (int)movieHeight, 2, 5);
		}
	}
	
	/**
	 * PAUSE
	 */
	public void pause() {
		if(jniPlayer != null) {
			jniPlayer.Pause(true);
		}
	};
	
	/**
	 * RESUME
	 */
	public void resume() {
		if(jniPlayer != null){
			jniPlayer.Pause(false);
		}
	}

	/**
	 * 動画処理消去
	 * FINAL
	 */
	public static void destroy() {
		// Stops a running movie before Finalize; the jniPlayer reference itself stays set.
		if (jniPlayer != null) {
			if (jniPlayer.CheckStop() == false)
				jniPlayer.Stop();

			PUtil.PLog_v("Player", "Finalize");
			//  「動画処理消去」処理
			ManaJniPlayer.Finalize();
		}
	}

	public boolean checkStatus() {
		// When nothing is shown this returns true without asking the player; otherwise it returns
		// the native status.
		if (!showPlayerFlg) return true;
		return jniPlayer.checkStatus();
	}
	
	/**
	 * 音量設定
	 */
	public static void setVolume(float volume) {
		if (jniPlayer == null) {
			PUtil.PLog_e(LOG_TAG, "getVolume : jniPlayer == null");
			return;
		}

		jniPlayer.CriSetVolume(volume);
	}

	
	/**
	 * 現状どんなボリュームか
	 */
	public static float getVolume() {
		// Returns 0 when there is no player.
		float getVolume = 0;

		if (jniPlayer == null) {
			PUtil.PLog_e(LOG_TAG, "getVolume : jniPlayer == null");

			return getVolume;
		}
		
		getVolume = jniPlayer.CriGetVolume();
		
		return getVolume;
	}
	
	/**
	 * 動画名を取得
	 * @return 名前
	 */
	public String getMovieName(){
		return setName;
	}
	
	/*
	 * 進捗率を取得する
	 */
	public static float getProgress() {
		float progress; 
		if(jniPlayer == null) {
			progress = 0;
		} else {
			// Play time divided by 1000, over the duration, clamped to 0..1: 15000 and 30 give
			// 0.5. A zero duration gives infinity, clamped to 1, or NaN when play time is also 0;
			// NaN passes both tests and is returned as is.
			progress = (float)(getPlayTime()/1000f) / jniPlayer.GetDuration();
			if (progress > 1.0f)
				progress = 1.0f;
			else if (progress < 0.0f)
				progress = 0.0f;
		}
		return progress;
	}
	
	/**
	 * 動画サイズ(ビデオコーデックでエンコードされたwidth、height)を取得する
	 * 端末側でサイズの変更は行わない
	 * @return 動画サイズ。width:float[0] height:float[1]
	 */
	public static float[] getMovieSize() {
		// A new array on every call, holding the size from the last read.
		return new float[] { movieWidth, movieHeight };
	}
	
	public static int getPlayTime() {
		// Reports 0 when there is no player.
		return jniPlayer == null ? 0 : jniPlayer.getTimePlayer();
	}
	
	public static float getMovieSizeWidth() {
		return movieWidth;
	}
	
	public static float getMovieSizeHeight() {
		return movieHeight;
	}
	
	/**
	 * 音処理を ON にする
	 */
	public static void setProcessOnVolume()
	{
        // The flag is stored even with no player, so the next setPlayer applies it.
        soundFlg = true;
        if(jniPlayer != null){
        	setVolume(1);
        }
        
	}
	
	/** 音処理を OFF にする */
	public static void setProcessOffVolume()
	{
		  soundFlg = false;
		  if(jniPlayer != null){
			  	setVolume(0);
	      }
	}

	
	
	/**
	 * 動画スキップ処理
	 */
	public static void SkipPlayer() {
		PUtil.PLog_d("", "動画スキップーーー");
		// Stops only a shown movie and clears the flag, so the next drawMovie hides the view; bb
		// and setName are kept.
		if (showPlayerFlg) {
			jniPlayer.Stop();
			showPlayerFlg = false;
		}
	}
	
	public void testTouch() {
		if(PParaboLib.GetPTouchView().onEvent) {
			PTouch.TouchData td = PParaboLib.GetPTouchView().getData(0);
			// Event type 4 toggles looping, with loopFlg recording the current toggle state.
			if(td.eventType == 4) {
				if(loopFlg==false) {
					setLoop(true);
					loopFlg=true;
				} else {
					setLoop(false);
					loopFlg=false;
				}
			}
		}
	}
}
