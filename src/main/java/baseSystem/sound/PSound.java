/*
 * Plays background music and sound effects from resources through a fixed set of MediaPlayer
 * slots: slot 0 for music, slots 1 and 2 in turn for one-shot effects, and slot 3 for a looping
 * effect. The constructor registers the instance in ins and every static method forwards to it, so
 * one PSound must be constructed before any static call. Resource names become ids through
 * PLoader.getResId, with -1 meaning not found, and two on/off flags gate playback, with 0 meaning
 * on.
 */
package baseSystem.sound;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import baseSystem.util.PLoader;

public class PSound extends View implements MediaPlayer.OnCompletionListener
{
	/**
	 * Number of player slots; the methods here use slots 0 to 3.
	 */
	int 						TruckSuu	= 5;
	AudioManager 				mAudio;
	private MediaPlayer[] 		player;
	private boolean[]			playFlag;
	private int[]				playloop;
	int							counter		= 0;
	private int					SoundOnOff_SE	= 0;
	private int					SoundOnOff_BGM	= 0;
	/**
	 * Name of the current music, kept so SoundONOFF0 can restart it; cleared to an empty string
	 * when music is stopped.
	 */
	private String				SondBGMFile;
	public AudioManager			audioManager;	//AudioManager

	
	private static PSound ins;
	public static PSound getIns(){ return ins; }

	//コンストラクタ
	public PSound(Context context) {
		super(context);
		
		SondBGMFile = "";
		// Static entry points act on the most recently constructed instance.
		ins = this;
		
		audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

		// **********************************************************************
		// 変数初期化
		// **********************************************************************
		player = new MediaPlayer[TruckSuu];
		playFlag = new boolean[TruckSuu];
		playloop = new int[TruckSuu];
		for (int i1=0;i1<TruckSuu;i1++) {
			playFlag[i1]	= false;
			playloop[i1]	= 0;
			
		}			
		
		// **********************************************************************
		// 背景に色付け		
		// **********************************************************************
		this.setBackgroundColor(Color.argb(100, 100, 0, 0));
	}
	public void delete(){
		// After this, PlaySound fails at getRingerMode and its catch drops the call, so nothing
		// more plays.
		audioManager = null;
	}
	
	/**
	* SEBGMフラグの変更
	* 
	* 
	*/
	public static void SetFlgBGM(int f){getIns().SetFlg( f ,-1);}		
	public static void SetFlgSE(int f){getIns().SetFlg( -1,f); }		
	
	/**
	 * Passing -1 for either argument leaves that flag unchanged.
	 */
	public void SetFlg (int f , int f1){
		if (f != -1)SoundOnOff_BGM = f;
		if (f1 != -1)SoundOnOff_SE = f1;
	}
	
	
	protected void onCreate() {
	}

	// **********************************************************************
	// Static関数群
	// **********************************************************************
	/////////////////////////////////////////////////////////////////////////
	//;i_no;サウンド二重配置対策(NO = 0:BGM  NO = 1,2:SE NO = 3:SELOOP)
	public static void StopSound(int no){
		getIns().StopSound0(no);
	}
	public void StopSound0(int no){
		// Stopping an empty or already released slot throws, and the exception is swallowed, so
		// any slot may be stopped at any time.
		try{
			player[no].stop();
			playFlag[no] = true;
			player[no].release();
		}
		catch (Exception e) {
		}
	}	
	private void PlaySound(int no,int sounddata,int loop){
		try{
	    	// A slot holds one player at a time; a playing one is stopped and released before its
	    	// replacement is created.
	    	if(playFlag[no]==true){StopSound(no);	}//再生中だったらStopする

		    audioManager.getRingerMode();
			// Sound effect slots are suppressed when sound effects are switched off.
			if (no == 0 || SoundOnOff_SE!=1){
				player[no] = MediaPlayer.create( getContext(), sounddata );
				player[no].start();
				// loop is 1 for the looping effect and, through the static SetSoundBGM, for music.
				if (loop == 1)player[no].setLooping(true);
				player[no].setOnCompletionListener(this);
				playFlag[no] = true;
				playloop[no] = loop;
			}
		} catch (Exception e) {}
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
	}
	
	/////////////////////////////////////////////////////////////////////////
	//オプションセット 	0:On 1:OFF
	public void SetSoundOption (int flgbgm,int flgse){}
	/////////////////////////////////////////////////////////////////////////
	//効果音 
	public static void SetSoundSE(String Filename ,int no ){getIns().SetSoundSE0(Filename,no);}

	public void SetSoundSE0 (String Filename,int no ) {
		int sndFile = PLoader.getResId(Filename);
		if( ( sndFile != -1 )&&( SoundOnOff_SE == 0 ) ) {
        	// Plays on slot 1 or 2. The counter alternates between 0 and 1, so two effects can
        	// overlap.
        	PlaySound(counter + 1,sndFile ,0);	
		}
        // The counter advances even when nothing played. Example: counter 0 plays on slot 1 and
        // becomes 1; the next effect uses slot 2 and the counter returns to 0.
        counter = (counter + 1) % 2; 
	}
	////////////////////////////////////////////////////////////////////////
	//BGM 
	public static void SetSoundBGM(String Filename,int start){getIns().SetSoundBGM0(Filename,1);}	

	public void SetSoundBGM0( String Filename, int start ){
		SondBGMFile 	= Filename;
		int resid = PLoader.getResId(Filename);
		if( ( resid != -1) && ( SoundOnOff_BGM == 0 ) ) {
        	PlaySound(0,resid ,start);
		}
	}
	////////////////////////////////////////////////////////////////////////
	// 効果音ループ
	public static void SetSoundSELoop(String Filename){getIns().SetSoundSELoop0(Filename);	}

	public void SetSoundSELoop0( String Filename ) {
		int sndFile = PLoader.getResId(Filename);
		if( ( sndFile != -1 )&&( SoundOnOff_SE == 0 ) ) {
        	// Slot 3 always loops and replaces any looping effect already playing.
        	PlaySound(3,sndFile,1);
		}
	}
	////////////////////////////////////////////////////////////////////////
	public static void StopSoundBGM(int vol){getIns().StopSoundBGM0(vol);	}
	public void StopSoundBGM0(int vol){
		SondBGMFile 	= "";
		StopSound(0);
	}
	////////////////////////////////////////////////////////////////////////
	public static void StopSoundSE(int vol){getIns().StopSoundSE0(vol);	}
	public void StopSoundSE0(int vol){
		StopSound(1);	StopSound(2);
	}
	//////////////////////////////////////////////
	public static void StopSoundSELoop(int vol){getIns().StopSoundSELoop0(vol);		}
	public void StopSoundSELoop0(int vol) {
		StopSound(3);
	}
	
	// flg = 0 (ON)  1 (OFF)
	public static void SoundONOFF(int flg){getIns().SoundONOFF0(flg);}
	public void SoundONOFF0(int flg){
		// flg 0 restarts the remembered music from the beginning, looping; any other value, or a
		// name with no resource, stops slot 0.
		if (SondBGMFile != null){
			int resid = PLoader.getResId(SondBGMFile);
			if( ( resid != -1)&&( flg == 0 ) ) {
		       	PlaySound(0,resid,1);
			}	
			else {
				StopSound(0);
			};
		}
	}
}
