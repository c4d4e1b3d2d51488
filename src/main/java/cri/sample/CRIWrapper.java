/*
 * Static sound layer that turns game sound commands into settings on the CriSound singleton's
 * numbered player slots. Play, stop and preload calls choose a slot from substrings of the file
 * name ("bgm_", "env_", "_lp", "c01a_", otherwise the general SE slot). They write volume, fade,
 * wait and play or stop codes into CriSound arrays. The ChunkLoader play, stop, check and preload
 * overloads resolve an index to a name through FindDataStr and forward to the name version. Init
 * must run first: InitADX2 creates the lists, loader and master-volume blocks that later calls
 * dereference, and sets the ready flag that gates CriAudioMain. After that, ExecuteMain2 drives
 * CriAudioMain and the movie task once per frame.
 */
package cri.sample;

import baseSystem.MonitorProcess;
import baseSystem.PEnv;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.filesystem.FileSystem;
import gameSystem.include.list;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * State lives in static fields, so every static call shares one set of player lists, master
 * volumes and pause counters across the process.
 */
public class CRIWrapper {
	

	/// 出力ログのタグ名
	private static final String LOG_TAG = CRIWrapper.class.getSimpleName();
	
	/// 定数定義.
	/// 設定ここから.
	public static final boolean ENABLE_CRIDEBUGPRINT = true;  ///< cri用DebugPrintを有効化
	public static final boolean USE_CRIAUDIO         = true;  ///< CRIAudioを使用する
	/**
	 * Same value as CRI_MODE_MULTITHREAD (1).
	 */
	public static final int THREAD_MODE              = 1/*CRI_MODE_MULTITHREAD*/; ///< マルチスレッド使用可否 0：無効 1：有効.
	/// 設定ここまで.

	public static final int SECTOR_SIZE = 2048;             
	/**
	 * 30 * 1024 * 1024 = 31457280.
	 */
	public static final int MAX_HEAP_OF_AUDIO = 30 * 1024 * 1024;            
	/**
	 * The movement code uses its own float literals (3.1415927f, 6.2831855f) and Math.PI, not this
	 * field.
	 */
	public static final double M_PI = 3.14159265358979;

	///登録出来るオーディオの最大数
	public static final int  CRISDK_PLAY_ADX   = 2;			///< ADX2  の最大再生数.
	public static final int  CRISDK_PLAY_AIX   = 6;			///< AIX2  の最大再生数.
	public static final int  CRISDK_PLAY_MULTI = 2*4;		///< ADX AIX マルチプレイの最大再生数.
	/**
	 * 2 + 6 + 8 = 16; the PAUSE_ and RESUME_ wrappers pass this sum as their fade count, so those
	 * pauses run over 16 steps.
	 */
	public static final int  CRISDK_PLAY_MAX   = CRISDK_PLAY_ADX + CRISDK_PLAY_AIX + CRISDK_PLAY_MULTI;
	
	/**
	 * Shared play-state code: PlayCriAudioPlayer writes 1 for BGM, CheckLoadCriAudioObject
	 * succeeds only while it is not 3, and CriAudioMain compares it with the CASTATE_ values and
	 * can switch STARTWAIT to PLAY.
	 */
	public static int           CriState;
	/**
	 * One change mode shared by all eight CriSound slots: the ChangeCriAudioPlayer overloads set
	 * it to CATYPE_DIRECT, and CalcChangeVolume sets it to -1 when any slot's ramp finishes, which
	 * halts the other flagged slots until another change call sets it again.
	 */
	public static int           CriVolType;
	/**
	 * Set by Init; ExecuteMain2 does nothing while it is false, and Exit does not clear it.
	 */
	public static boolean         isInitFin = false;

	private static CriAtomExVoicePoolHn                     m_pVoicePoolHandle;

	/**
	 * Player list walked by the lookup, move, pause and destroy helpers; InitADX2 creates it, and
	 * before that those helpers skip their loops on the null check.
	 */
	private static list.ListBlock                             s_pAuPlayer = null;         
	private static list.ListBlock                             s_pAdxPlayer = null;        
	/**
	 * Preload records walked by PreLoadIdleCriAudioObject; created by InitADX2.
	 */
	private static list.ListBlock                             s_pCriAudioObject = null;   

	/**
	 * Grows by nHeapSize each time PreLoadIdleCriAudioObject builds a cue sheet through the index
	 * or full-path branch.
	 */
	private static int                                  s_iAcbmemory = 0;                    //!< AFS2サイズのカウント用.
	private static int                                  s_iBgmmemory = 0;                    //!< ADXバッファサイズのカウント用.
	/**
	 * Decremented by DestroyCriAudioPlayer for each destroyed player whose type is not
	 * AUDIO_TYPE_SYSTEM.
	 */
	private static int                                  s_nAcbPlayNums = 0;                  //!< ACB使用数カウント用.
	private static int                                  s_nAcbMemNums = 0;                   //!< AFSおよびADX使用数カウント用.
	private static int                                  s_nBgmPlayNums = 0;                  //!< BGM使用数カウント用.

	/**
	 * SetAdxMasterVolume writes its target, start and timing; CalcAdxMasterVolume reads its
	 * fCurrentVol, which is 0 after InitADX2 constructs it.
	 */
	private static FadeParam                            s_nAdxMasterVolume;   //!< ADX マスター音量.
	private static int                                  s_nAdxPaused = 0;                    //!< ADX ポーズ状態操作.
	/**
	 * Stepped toward fTargetVol once per CriAudioMain frame and read by CalcAudioMasterVolume;
	 * fCurrentVol is 0 after construction, so until a master volume is set, every non-system
	 * volume scales to 0.
	 */
	private static FadeParam                            s_nAudioMasterVolume;    //!< ACB マスター音量.
	/**
	 * Set to CA_PAUSE_PROCESS or CA_PAUSE_RESUME by the pause and freeze functions, then advanced
	 * to ON or OFF by CriAudioMain once s_nAudioPauseCnt reaches 0.
	 */
	private static int                                  s_nAudioPaused = 0;                  //!< ACB ポーズ状態操作.

	private static int                                  s_nAdxPauseCnt = 0;                  //!< ADX ポーズ時カウンタ.
	/**
	 * Counted down once per CriAudioMain frame, and only while the player list exists.
	 */
	private static int                                  s_nAudioPauseCnt = 0;                //!< ACB ポーズ時カウンタ.
	private static int                                  s_nAdxPauseTime = 1 * 16;            //!< ADX ポーズ時Fadeタイム.
	/**
	 * Starts at 1 * 16 = 16; PauseCriAudioPlayer overwrites it with the fade it receives, while
	 * FreezeCriAudioPlayer leaves it alone.
	 */
	private static int                                  s_nAudioPauseTime = 1 * 16;          //!< ACB ポーズ時Fadeタイム.

	private static ByteBuffer s_pSeSystemData = null;                                 //!< システムＳＥデータ保持用.
	private static MyCriAudio.CriAuObj                      s_pSystemAuObj = null;               //!< システムＳＥ用オーディオオブジェクト.

	private static ChunkLoader                        s_pCLBGM = null;                     //!< ADXのチャンクローダ.
	/**
	 * Loader used by PreLoadIdleCriAudioObject for objects loaded by full path; created in
	 * InitADX2.
	 */
	private static ChunkLoader                        s_pCLACB = null;                     //!< ACBのチャンクローダ.

	private static int                                  s_nCriSdkNums = 0;                   //!< CriSdkの使用数保持用.
	private static boolean                                 s_bCriStreamingError = false;        //!< ADX2 ストリーミングエラー発生時に立てるフラグ.
	/**
	 * Read by CriAudioMain; set to true at the end of a frame in which a non-system player took
	 * the error branch, and to false otherwise.
	 */
	private static boolean                                 s_bCriAudioError = false;            //!< WAV   ストリーミングエラー発生時に立てるフラグ.
	/**
	 * Set by InitADX2 and cleared by reset; CriAudioMain does nothing while it is false.
	 */
	private static boolean                                 s_bADX2Ready = false;                //!< ADX2 準備ＯＫ.

	private static CRIMovieTask                             s_pCRIMovieTask = null;              //< SOFDEC2再生等を処理するためのタスク
	 
	
	
	public  static final int ADX_TYPE_NONE    = 0x00;
	public  static final int ADX_TYPE_SYSTEM  = 0x01;
	public  static final int ADX_TYPE_BGM     = 0x02;
	public  static final int ADX_TYPE_SE      = 0x03;
	public  static final int ADX_TYPE_MULTI   = 0x04;
	/**
	 * Passed by PAUSE_ALLBGM and RESUME_ALLBGM to cover every ADX type.
	 */
	public  static final int ADX_TYPE_ALL     = 0x05;

	public  static final int ADX_MAX_STREAM   = 5;

	public  static final int AUDIO_TYPE_NONE  = 0x00;                   //!< AUDIO 無効定義.
	public  static final int AUDIO_TYPE_SYSTEM = 0x01;                   //!< AUDIO システム定義.
	public  static final int AUDIO_TYPE_SE    = 0x02;                   //!< AUDIO SE定義.
	public  static final int AUDIO_TYPE_VOICE = 0x03;                   //!< AUDIO ボイス定義.
	public  static final int AUDIO_TYPE_ENV   = 0x04;                   //!< AUDIO 環境音定義.
	public  static final int AUDIO_TYPE_TASKSE= 0x05;                   //!< AUDIO タスクＳＥ定義.
	public  static final int AUDIO_TYPE_REMOCON=0x06;                   //!< AUDIO ラジコン定義.
	/**
	 * PLAY_BGM passes this type, but PlayCriAudioPlayer picks its slot from the name, not from the
	 * type.
	 */
	public  static final int AUDIO_TYPE_BGM   = 0x07;                   //!< AUDIO BGM定義.
	/**
	 * In StopCriAudioPlayer, a null name with this type marks all eight CriSound slots as
	 * stopping.
	 */
	public  static final int AUDIO_TYPE_ALL   = 0x08;                   //!< AUDIO 最大定義.

	/**
	 * Change modes stored in MoveParam.Type and CriVolType; 0 also means that no change is active.
	 */
	private static final int CATYPE_NONE   = 0x00;                    //!< CRIWARE Changeタイプ定義.	無
	private static final int CATYPE_DIRECT = 0x01;                    //!< CRIWARE Changeタイプ定義.	直接代入
	private static final int CATYPE_ADD    = 0x02;                    //!< CRIWARE Changeタイプ定義.	加算
	private static final int CATYPE_MUL    = 0x03;                    //!< CRIWARE Changeタイプ定義.	乗算
	
	/**
	 * Ordered so that IsPausedCriSound can let the larger of two non-OFF states win.
	 */
	public  static final int CA_PAUSE_OFF     = 0x00;                 //!< CRIWARE PAUSE状態.	解除状態.
	public  static final int CA_PAUSE_PROCESS = 0x01;                 //!< CRIWARE PAUSE状態.	処理中.
	public  static final int CA_PAUSE_RESUME  = 0x02;                 //!< CRIWARE PAUSE状態.	解除中.
	public  static final int CA_PAUSE_ON      = 0x03;                 //!< CRIWARE PAUSE状態.	完了状態.

	public  static final int PAUSE_PROCESS    = 16;                   //!< ポーズ時Fadeタイム.

	/**
	 * Preload object states; PreLoadIdleCriAudioObject moves an object from READ to READY once its
	 * data has loaded.
	 */
	private static final int OBJ_STATE_NONE   = 0x00;                 //!< CRIWARE CRIAUDIOOBJECT STATE.	無
	private static final int OBJ_STATE_CREATE = 0x01;                 //!< CRIWARE CRIAUDIOOBJECT STATE.	作成
	private static final int OBJ_STATE_READ   = 0x02;                 //!< CRIWARE CRIAUDIOOBJECT STATE.	読み込み中
	private static final int OBJ_STATE_READY  = 0x03;                 //!< CRIWARE CRIAUDIOOBJECT STATE.	読み込み完了

	/**
	 * Per-player states kept in LPCAPLAYER.nState; CriAudioMain also compares the shared CriState
	 * with some of them.
	 */
	private static final int CASTATE_CREATE      = 0x00;              //!< CriAudioPlayer 再生状態.	作成
	private static final int CASTATE_STARTWAIT   = 0x01;              //!< CriAudioPlayer 再生状態.	開始待機中
	private static final int CASTATE_PLAY        = 0x02;              //!< CriAudioPlayer 再生状態.	STATUS_PLAYING
	private static final int CASTATE_STOPWAIT    = 0x03;              //!< CriAudioPlayer 再生状態.	停止待機中
	private static final int CASTATE_STOP        = 0x04;              //!< CriAudioPlayer 再生状態.	STATUS_DISPOSED
	private static final int CASTATE_PROCESS     = 0x05;              //!< CriAudioPlayer 再生状態.	処理中
	private static final int CASTATE_PAUSE       = 0x06;              //!< CriAudioPlayer 再生状態.	一時停止
	private static final int CASTATE_RESUME      = 0x07;              //!< CriAudioPlayer 再生状態.	再開

	public  static final int CRI_MODE_SINGLETHREAD= 0;                 //!< シングルスレッドモード.
	public  static final int CRI_MODE_MULTITHREAD = 1;                 //!< マルチスレッドモード.

	private static final int AISAC_NONE        = -1;                   //!< AISAC未使用.
	private static final int CA_AISAC_NONE     = 0x00;                 //!< CriAudioPlayer AISACのアタッチ状態.	無
	/**
	 * DETACH shares 0 with NONE and DISTANCE shares 1 with ATTACH, so each value only has meaning
	 * in the field it is written to.
	 */
	private static final int CA_AISAC_DETACH   = 0x00;                 //!< CriAudioPlayer AISACのアタッチ状態.	解除
	private static final int CA_AISAC_ATTACH   = 0x01;                 //!< CriAudioPlayer AISACのアタッチ状態.	獲得完了
	private static final int CA_AISAC_DISTANCE = 0x01;                 //!< CriAudioPlayer AISACの種類.	距離
	private static final int CA_AISAC_DARK     = 0x02;                 //!< CriAudioPlayer AISACの種類.	光量

	/// WaveFileインデックス着色用定義.
	public static final int     INDEX_ATTR_BIT   = 0xc000;                //!< 属性ビット.
	/**
	 * INDEX_ATTR_BIT is 0x8000 | 0x4000; masking an index with ~INDEX_ATTR_BIT strips both flags,
	 * e.g. 0x8005 becomes 5.
	 */
	public static final int     INDEX_LOOP_BIT   = ((int) 0x8000) ;       //!< Loop属性.
	public static final int     INDEX_AHX_BIT    = ((int) 0x4000) ;       //!< AHX属性.

	/// マルチプレイ用定義.
	public static final int BGM_MULTI_TRACK_NUM = 8;                   //!< マルチプレイ用BGM配列数.
	public static final int AISAC_ATTACH_NUM    = 8;                   //!< AISAC同時ATTACH可能数.

	public static final int BGM_INDEX_ATTR_BIT = 0xc000 ;              //!< 属性ビット.
	/**
	 * Same bit layout as the wave index flags above.
	 */
	public static final int BGM_INDEX_LOOP_BIT = 0x8000 ;              //!< Loop属性.
	public static final int BGM_INDEX_AIX_BIT  = 0x4000 ;              //!< AIX属性.

	/// VOICEデータ命名規則.
	public static final String VOICE_DIR  = "voice_%s.acb"                 ;//!< ボイスデーターファイル読み込み用オーディオライブラリファイル名.

	/// システム用ＳＥ定義.
	public static final String SYSTEM_SE_ENTER     = "se_system_base_01"     ;//システムＳＥ 決定.
	public static final String SYSTEM_SE_SELECT    = "se_system_base_02"     ;//システムＳＥ 選択.
	public static final String SYSTEM_SE_CANCEL    = "se_system_base_03"     ;//システムＳＥ キャンセルボタン.
	public static final String SYSTEM_SE_MENU      = "se_system_base_04"     ;//システムＳＥ ＣＳＭENU画面.
	public static final String SYSTEM_SE_ERROR     = "se_system_base_05"     ;//システムＳＥ エラー.
	/**
	 * Same cue as SYSTEM_SE_ENTER.
	 */
	public static final String SYSTEM_SE_ENTER2    = "se_system_base_01"     ;//システムＳＥ 決定.

	/// ENVファイル読み込み.
	public static final String ENV_DIR  = "env_%s.acb"                 ;//!< 環境音データーファイル格納ディレクトリ.

	/// ＳＥファイル命名規則.
	public static final String ACB_DIR  = "se_%s.acb"                  ;//!< SEファイル格納ディレクトリ.

	/// WaveFileパス命名規則.
	public static final String WAV_DIR = "%s.wav"  ;             //!< Wavファイル.

	/// AISACファイル命名規則.
	public static final String AISAC_DIR  = "%s.acb"   ;//!< AISAC読み込み用オーディオライブラリファイル名.

	/// CRI AuObjNameFormat
	public static final String CUE_SHEET_HEAP_NAME_FORMAT = "acb%04d";

	LPCAPLAYER LPCAPLAYER;
	boolean bPhoneCallInterrupted = false;
	
	/**
	 * Preload record: the load source (name, full path, or loader plus index), the cue sheet and
	 * audio object built from it, and the request flags that PreLoadIdleCriAudioObject checks.
	 */
	private static class LPCRIAUDIOOBJECT
	{
		public list.LPLISTBLOCK list;                                        //!< リストポインタ.
	 
		public String apFileName;                                      //!<  ファイル名.
		public String apFullPath;                                      //!<  パス.
		public String apCueSheetName;                                  //!<  キューシート名.
		public Object m_pCL;                                                          //<! ChunkLoaderポインタ.
		/**
		 * May carry the INDEX_ flag bits; PreLoadIdleCriAudioObject masks them off before passing
		 * the index to the loader.
		 */
		public int nChunkIndex;                                               //<! ChunkLoader Index.
		public boolean bUseIndex;                                                //<! インデックス利用.

		public int nAisacIndex;                                               //<! AISACのIndex.
		public boolean bUseAisacIndex;                                           //<! AISACのインデックス利用.

		public int    nHeapSize;                                              //< 使用ヒーブサイズ.
		public char pHeapPointer;                                            //< 使用ヒーブ.

		public MyCriAudio.CriAuCueSheet pCueSheet;                                   //< キューシート.
		public MyCriAudio.CriAuObj      pAuObj;                                      //< オーディオオブジェクト.
		public int    nState;                                                 //!< オブジェクト状態.
		public boolean   bCreateRequest;                                         //!< 再生要求ある？.
		public boolean   bRecognition;                                           //!< アプリ側から認識している状態でないとこれはfalseにならない.
		public boolean   bDestroyRequest;                                        //!< 破棄要求（実行されるわけではない）.
		
		/**
		 * Sets every field to null, zero or false; nState 0 equals OBJ_STATE_NONE.
		 */
		public void Init()
		{
			list = null;                                        //!< リストポインタ.
			 
			apFileName = null;                                  //!<  ファイル名.
			apFullPath = null;                                  //!<  パス.
			apCueSheetName = null;                              //!<  キューシート名.
			m_pCL = null;                                                          //!< ChunkLoaderポインタ.
			nChunkIndex = 0;                                         //!< ChunkLoader Index.
			bUseIndex = false;                                           //!< インデックス利用.
			nAisacIndex = 0;                                          //!< AISACのIndex.
			bUseAisacIndex = false;                                      //!< AISACのインデックス利用.

			nHeapSize = 0;              //!< 使用ヒーブサイズ.
			pHeapPointer = 0;    //!< 使用ヒーブ.

			nState = 0;                                 //!< オブジェクト状態.
			bCreateRequest = false;                                     //!< 再生要求ある？.
			bRecognition = false;                                       //!< アプリ側から認識している状態でないとこれはfalseにならない.
			bDestroyRequest = false;                                    //!< 破棄要求（実行されるわけではない）.
		}
	};
	
	/**
	 * Timed change block shared by the volume, pitch, pan, dark and move code: Type selects the
	 * mode, Wait or Offset.i delays the start, Time counts steps, and targetTime divides the
	 * interpolation.
	 */
	private static class MoveParam
	{
		public int   Type;                                                    //!< 移動パラメータタイプ.

		public ParamOffset  Offset = new ParamOffset();                                              //!< 移動パラメータオフセット.

		public int   Time;                                                    //!< 実行時間.

		public int   targetTime;                                              //<! 目標時間.
		public int   Wait;                                                    //!< 待機時間.

		/**
		 * Unlike the field initialiser, this sets Offset to null, so a later Offset.f or Offset.i
		 * access on a reset block needs a new ParamOffset first.
		 */
		public void Init() 
		{
			Type = 0;                                                    //!< 移動パラメータタイプ.
			Offset = null;                                              //!< 移動パラメータオフセット.
			Time = 0;                                                    //!< 実行時間.
			targetTime = 0;                                              //<! 目標時間.
			Wait = 0;                                                    //!< 待機時間.
		}
	};
	
	//ADXリストブロック.
	private static class LPADXPLAYER
	{
		public  list.LPLISTBLOCK list;                                      //!< リスト
		
		public  int  apWork;                                    //!< ワーク.
		public  int  apFileName;                                //!< ファイル名.

		public  int  nSize;                                     //!< ストリームのサイズ.
		public  Object m_pCL;                                       //<! チャンクポインタ.
		public  int    nChunkIndex;                             //<! チャンクインデックス.
		public  int    nHandle;                                 //<! Sofdec2ハンドル.
		public  int    nState;                                 //!< オブジェクト状態.
		public  int    nAdxType;                                //!< ADXの種類.

		public  int    iWait;                                   //!< 待機時間.

		public  float   fTargetVol;                              //!< 目標ボリューム.
		public  float   fCurrentVol;                             //!< 現在ボリューム.
		public  float   fStartVol;
		public  float   fChangeVol;                              //!< 可変ボリューム.
		public  int   iFadeTime;                               //!< フェードタイム.
		public  int   iCurrentTime;                            //!< 経過タイム.
		public  int   iChangeTime;                             //!< 可変フェードタイム.

		public  MoveParam chgVol;                                              //!< Change 管理ブリック.

		public  MoveParam pauseVol;                                            //!< Pause  管理ブリック.
		public  int   nPauseState;                             //!< ポーズ状態保持用.

		public boolean bCreateRequest;                                    //!< 再生要求ある？.

		public  MEMORY_STREAM  mMemStream;                                    //!< メモリストリーム.
		/**
		 * Clears every field; chgVol, pauseVol and mMemStream become null.
		 */
		public void Init()
		{
			list = null;                        //!< リスト.
			apWork = 0;                       //!< ワーク.
			apFileName = 0;                      //!< ファイル名.

			nSize = 0;                     //!< ストリームのサイズ.
			m_pCL = null;                        //!< チャンクポインタ.
			nChunkIndex = 0;                 //!< チャンクインデックス.
			nHandle = 0;                     //!< Sofdec2ハンドル.
			nState = 0;                     //!< オブジェクト状態.
			nAdxType = 0;                   //!< ADXの種類.

			iWait = 0;                       //!< 待機時間.

			fTargetVol = 0;                     //!< 目標ボリューム.
			fCurrentVol = 0;                    //!< 現在ボリューム.
			fStartVol = 0;                      //!< 開始ボリューム.
			fChangeVol = 0;                     //!< 可変ボリューム.
			iFadeTime = 0;                   //!< フェードタイム.
			iCurrentTime = 0;                //!< 経過タイム.
			iChangeTime = 0;                 //!< 可変フェードタイム.

			chgVol = null;                   //!< Change 管理ブリック.

			pauseVol = null;                 //!< Pause  管理ブリック.
			nPauseState = 0;                //!< ポーズ状態保持用.

			bCreateRequest = false;             //!< 再生要求ある？.

			mMemStream = null;                    //!< メモリストリーム.
		}

	}

	//オーディオリストブロック.
	private static class LPCAPLAYER
	{
		/**
		 * Each new player record builds its own list block and engine player; Init replaces both
		 * with null.
		 */
		public  list.LPLISTBLOCK list = new list.LPLISTBLOCK();                               //!< リスト.
		public  MyCriAudio.CriAuPlayer pAuPlay = new MyCriAudio.CriAuPlayer(null);
		public  Object        m_pCL;                            //<! ACBチャンクポインタ.
		public  String        apSyncMovieName;             //!< ムービー名.
		public  int           nSyncMovieIndex;             //!< ムービーインデックス.
		public  int           nChunkIndex;                 //<! ACBインデックス.

		public  boolean          bUseIndex;                   //!< インデックス利用.

		public  int           nState;                      //!< 再生状態.
		public  int           iWait;                       //!< 待機時間.
		
		public  float          fTargetVol;                  //!< 目標の音量設定値.
		public  float          fStartVol;                   //!< 初期音量設定値
		public  float          fCurrentVol;                 //!< 現在の音量設定値.
		public  int           iPan;                        //!< パン.
		public  int           iStartPan;                   //!< 初期パン.
		public  float           fDest;                       //!< 距離.
		public  float          fStartDest;                  //!< 初期距離.
		public  float          fTargetDest;                 //!< 目標距離.
		public  int           iFadeTime;                   //!< フェードタイム.
		public  int           iCurrentTime;                //!< 経過タイム.
		public  float          fDark;                       //!< 光量.
		public  float          fStartDark;                  //!< 初期光量.
		public  int           iPitch;                      //!< ピッチ.
		public  int           iStartPitch;                 //!< 初期ピッチ.
		public  int           iStartMovieFrame;            //!< スタートムービーフレーム.
		
		public  int           nAttached;                   //< Aisacフラグ.
		public  int           nAisacType;                  //< Aisacタイプ.
		/**
		 * Audio type, an AUDIO_TYPE_ value; AUDIO_TYPE_SYSTEM players are left out of chunk
		 * targeting, pause, freeze and the play count.
		 */
		public  int           nint;                             //< オーディオ種別.

		/**
		 * The change and move blocks are created with the record, so their Offset objects exist
		 * for the Move and AutoMove helpers.
		 */
		public  MoveParam       chgVol = new MoveParam();                      //!< 音量   変更パラメータ用ブロック.
		public  MoveParam       chgPitch = new MoveParam();                    //!< ピッチ 変更パラメータ用ブロック.
		public  MoveParam       chgPan = new MoveParam();                      //!< パン   変更パラメータ用ブロック.
		public  MoveParam       chgDark = new MoveParam();                     //!< 光量   変更パラメータ用ブロック.
		public  float          fStartX;                     //!<移動開始位置 X座標.
		public  float          fStartY;                     //!<移動開始位置 Y座標.
		public  float          fEndX;                       //!<移動終了位置 X座標.
		public  float          fEndY;                       //!<移動終了位置 Y座標.
		public  MoveParam       movAngle = new MoveParam();                    //!< 角度   移動パラメータ用ブロック.
		public  MoveParam       movDist = new MoveParam();                     //!< 距離   移動パラメータ用ブロック.
		public  MoveParam       movTime = new MoveParam();                     //!< 移動時間パラメータ用ブロック.
		public  MoveParam       movWait = new MoveParam();                     //!< 移動ウエイトパラメータ用ブロック.

		/**
		 * CalcAutoMove and GetAutoMoveParam call getInt() on it and store the value plus one as
		 * nMaxNums.
		 */
		public  ByteBuffer         pPanTable;                   //!< パンテーブル.
		public  float          fAutoStartPan;               //!< 自動移動開始パン.
		public  float          fAutoEndPan;                 //!< 自動移動終了パン.
		public  MoveParam       autoMovPan = new MoveParam();                  //!< 自動移動パン用パラメータブロック.
		public  MoveParam       autoMovTime = new MoveParam();                 //!< 自動移動時間用パラメータブロック.
		public  MoveParam       autoMovWait = new MoveParam();                 //!< 自動移動ウエイト用パラメータブロック.

		public  MoveParam       pauseVol = new MoveParam();                    //!< Pause  管理ブリック.
		public  int           nPauseState;                 //!< ポーズ状態保持用.
		/**
		 * Set by FreezeCriAudioPlayer for players that were already paused or pausing, so
		 * unfreezing leaves them paused.
		 */
		public  boolean          bAlreadyPause;               //!< すでに再生の時点でPause か.
		/**
		 * Unlike the field initialisers, this sets list, pAuPlay and every MoveParam block to
		 * null.
		 */
		public void Init()
		{
			list = null;                             //!< リスト.
			pAuPlay = null;                           //!< 再生  .
			m_pCL = null;                             //<! チャンクポインタ.
			apSyncMovieName = null;                   //!< ムービー名.
			nSyncMovieIndex = 0;                      //!< ムービーインデックス.
			nChunkIndex = 0;                          //<! チャンクインデックス.

			bUseIndex = false;                           //!< インデックス利用.

			nState = 0;                          //!< 再生状態.
			iWait = 0;                           //!< 待機時間.
			
			fTargetVol = 0.0f;                       //!< 目標の音量設定値.
			fStartVol = 0.0f;                        //!< 初期音量設定値
			fCurrentVol = 0.0f;                      //!< 現在の音量設定値.
			iPan = 0;                             //!< パン.
			iStartPan = 0;                        //!< 初期パン.
			fDest = 0.0f;                            //!< 距離.
			fStartDest = 0.0f;                       //!< 初期距離.
			fTargetDest = 0.0f;                      //!< 目標距離.
			iFadeTime = 0;                        //!< フェードタイム.
			iCurrentTime = 0;                     //!< 経過タイム.
			fDark = 0;                               //!< 光量.
			fStartDark = 0;                          //!< 初期光量.
			iPitch = 0;                           //!< ピッチ.
			iStartPitch = 0;                      //!< 初期ピッチ.
			iStartMovieFrame = 0;                 //!< スタートムービーフレーム.
			
			nAttached = 0;                       //< Aisacフラグ.
			nAisacType = 0;                      //< Aisacタイプ.
			nint = 0;                                 //< オーディオ種別.

			chgVol = null;                            //!< 音量   変更パラメータ用ブロック.
			chgPitch = null;                          //!< ピッチ 変更パラメータ用ブロック.
			chgPan = null;                            //!< パン   変更パラメータ用ブロック.
			chgDark = null;                           //!< 光量   変更パラメータ用ブロック.
			fStartX = 0;                             //!<移動開始位置 X座標.
			fStartY = 0;                             //!<移動開始位置 Y座標.
			fEndX = 0;                               //!<移動終了位置 X座標.
			fEndY = 0;                               //!<移動終了位置 Y座標.
			movAngle = null;                          //!< 角度   移動パラメータ用ブロック.
			movDist = null;                           //!< 距離   移動パラメータ用ブロック.
			movTime = null;                           //!< 移動時間パラメータ用ブロック.
			movWait = null;                           //!< 移動ウエイトパラメータ用ブロック.

			pPanTable = null;                         //!< パンテーブル.
			fAutoStartPan = 0;                       //!< 自動移動開始パン.
			fAutoEndPan = 0;                         //!< 自動移動終了パン.
			autoMovPan = null;                        //!< 自動移動パン用パラメータブロック.
			autoMovTime = null;                       //!< 自動移動時間用パラメータブロック.
			autoMovWait = null;                       //!< 自動移動ウエイト用パラメータブロック.

			pauseVol = null;                          //!< Pause  管理ブリック.
			nPauseState = 0;                     //!< ポーズ状態保持用.
			bAlreadyPause = false;           //!< すでに再生の時点でPause か.
		}
	};

	/**
	 * Holds one offset for a MoveParam: pitch, pan, move time, move wait, angle and automove read
	 * i, while dark, pause and distance read f.
	 */
	private static class ParamOffset
	{
		public float    f;                                       //!< 移動パラメータオフセット(float).
		public int     i;                                         //!< 移動パラメータオフセット(int).
	};

	/**
	 * Linear fade from fStartVol to fTargetVol over nTargetTime steps; nCurrentTime counts the
	 * steps taken.
	 */
	private static class FadeParam
	{
		public   float  fCurrentVol;    //!< 現在ボリューム.
		public   float  fStartVol;      //!< 開始ボリューム.
		public   float  fTargetVol;     //!< 目標ボリューム.
		public   int  nCurrentTime;   //!< 現在タイム.
		public   int  nTargetTime;    //!< 目標タイム.

		public   void Init()
		{
			fStartVol = 0.0f;      //!< 開始ボリューム.
			fTargetVol = 0.0f;     //!< 目標ボリューム.
			fCurrentVol = 0.0f;    //!< 現在ボリューム.
			nTargetTime = 0;    //!< 目標タイム.
			nCurrentTime = 0;   //!< 現在タイム.
		}
	};

	/**
	 * Room reverb and AISAC settings; CriAudioMain reads aisacName from the room fields and
	 * MoveCriAudioPlayer divides distances by roomSize.
	 */
	public static class ROOMSPACE 
	{
		/**
		 * Each instance creates its own ChunkLoader.
		 */
		public  ChunkLoader m_pACL = new ChunkLoader();
		public  float reverb;
		public  float preDelay;
		public  float roomSize;
		public  float filterHigh;
		public  float filterLow;
		public  String aisacName;
		public  String aisacPath;
		public  int aisacIndex;
		public  boolean bUseIndex;                                                //<! インデックス利用.
		
		
		public ROOMSPACE(float reverb, float preDelay, float roomSize, float filterHigh, float filterLow, String aisacName, String aisacPath,
				int aisacIndex, boolean bUseIndex) 
		{
			this.reverb = reverb;
			this.preDelay = preDelay;
			this.roomSize = roomSize;
			this.filterHigh = filterHigh;
			this.filterLow = filterLow;
			this.aisacName = aisacName;
			this.aisacPath = aisacPath;
			this.aisacIndex = aisacIndex;
			this.bUseIndex = bUseIndex;
		}
	}
	
	/**
	 * CriAudioMain reads these only while the matching s_bUse flag is true; the distance case of
	 * MoveCriAudioPlayer reads s_RoomSpace.roomSize directly.
	 */
	static ROOMSPACE s_LastSpace;
	static ROOMSPACE s_RoomSpace;

	static boolean s_bUseRoomSpace = false;
	static boolean s_bUseLastSpace = false;

	/**
	 * Per-track fade state for a multi-track BGM, one array entry per track, BGM_MULTI_TRACK_NUM =
	 * 8.
	 */
	public static class TrackParam 
	{
		String apFileName;                                      // ファイル名.

		float[]                   fTrTargetVol = new float[BGM_MULTI_TRACK_NUM];  // 目標ボリューム.
		float[]                   fTrStartVol = new float[BGM_MULTI_TRACK_NUM];   // 始点ボリューム.
		float[]                   fTrCurrentVol = new float[BGM_MULTI_TRACK_NUM]; // 現在ボリューム.

		int[]                  nTrFadeTime = new int[BGM_MULTI_TRACK_NUM];    // フェードタイム.
		int[]                  nTrCurrentTime = new int[BGM_MULTI_TRACK_NUM]; // 経過タイム.
	}
	
	/**
	 * Two slots, both null until assigned.
	 */
	static TrackParam[] s_TrackData = new TrackParam[2];

	static boolean         CriAudioMainLock = false;

	/// リバーブ初期設定
	static ROOMSPACE initRS = new ROOMSPACE(500.00f, 20.00f, 10.00f, 10000.00f, 50.00f, "distance_middle", "Globals/Aisac/distance_middle", 0, false);

	/// AISAC設定
	public static void SET_AISAC( String acbName )
	{
		SetAisacToCriAudioPlayer(acbName, true);
	}

	/// 全サウンド消去.
	public static void SOUND_ALLDESTROY(  )
	{
		// Stops first, then clears the ADX and audio player lists; with fade 0 and wait 0 the stop
		// step only writes stop codes into CriSound.
		SOUND_ALLSTOP( 0, 0 );
		DestroyAllCriAdxPlayer( );
		DestroyAllCriAudioPlayer( );
	}

	/// 全サウンド停止.
	public static void SOUND_ALLSTOP( int fade, int wait )
	{
		// A null name sends StopCriAudioPlayer to its type branch, where AUDIO_TYPE_BGM matches no
		// case; the following AUDIO_TYPE_ALL call is what marks all eight slots as stopping, and
		// that branch ignores fade and wait.
		STOP_BGM( null, fade, wait );
		STOP_ALLSE( fade, wait, 0, AUDIO_TYPE_ALL );
	}

	/// 全てのPreLoadの破棄
	public static void PRELOAD_DESTROY(  )
	{
		PreLoadDestroyAllCriAudioObject(  );
	}

	/// リバーブ設定
	public static void SetRoomSpace( ROOMSPACE rs )
	{
	}
	
	/// ＢＧＭ再生
	public static boolean PLAY_BGM( String acbName, float volume, int fade, int wait )
	{
		// Scales the volume by 0.01 before playing, e.g. 80 becomes 0.8; angle, distance and movie
		// wait are 0.
		return PlayCriAudioPlayer(acbName, volume * 0.01f, 0, 0.0f, fade, wait, 0, 0.0f, AUDIO_TYPE_BGM, null, false);
	}

	/// ＢＧＭ再生(ChunkLoader版)
	public static boolean PLAY_BGM_CHUNK( Object pCL, int nIndex, String acbName, float volume, int fade, int wait )
	{
		// Same 0.01 scaling as PLAY_BGM, with the name taken from the loader entry.
		return PlayCriAudioPlayerChunk(pCL, nIndex, acbName, volume * 0.01f, 0, 0.0f, fade, wait, 0, 0.0f, AUDIO_TYPE_BGM, null, false);
	}

	/// SE関連のAPI.
	/// SE（ＡＵＳＥ）再生
	public static boolean PLAY_AUSE( String acbName, float volume, int angle, float dist, int fade, int wait, int movie, float dark, int type )
	{
		// Passes the volume as given, with no 0.01 factor, unlike the BGM entry points.
		return PlayCriAudioPlayer(acbName, volume, angle, dist, fade, wait, movie, dark, type, null, false);
	}

	/// SE（ＡＵＳＥ）再生(ChunkLoader版)
	public static void PLAY_AUSE_CHUNK( Object pCL, int nIndex, String acbName, float volume, int angle, float dist, int fade, int wait, int movie, float dark, int type )
	{
		PlayCriAudioPlayerChunk(pCL, nIndex, acbName, volume, angle, dist, fade, wait, movie, dark, type, null, false);
	}

	/// システムSEの再生.
	public static boolean PLAYSE_SYS( String acbName )
	{
		// Fixed volume 0.7 with no fade or wait; PlayCriAudioPlayer still chooses the slot from
		// the name.
		return PlayCriAudioPlayer(acbName, 0.7f, 0, 0.0f, 0, 0, 0, 0.0f, AUDIO_TYPE_SYSTEM, null, true);
	}

	/// システムＢＧＭの再生,こちらはＣＨＵＮＫ対応.
	public static boolean PLAY_SYSBGM_CHUNK( Object pCL, int nIndex, String acbName, float volume, int fade, int wait )
	{
		return PLAY_BGM_CHUNK( pCL, nIndex, acbName, volume, fade, wait );
	}

	/// MultiTrackBGM再生.
	public static int PLAY_MT_BGM( String name, int volume, int fade, int wait )
	{
		return Play( name, volume, fade, wait, ADX_TYPE_MULTI );
	}

	/// MultiTrackBGM再生. (ChunkVer.)
	public static void PLAY_MT_BGM_CHUNK( Object pCL, int nIndex, String acbName, int volume, int fade, int wait )
	{
		Play(pCL, nIndex, acbName, volume, fade, wait, ADX_TYPE_MULTI);
	}

	/// AUSE ＳＥ再生(SYNC MOVIE.)
	public static boolean PLAY_AUSE_SYNCMOVIE( String acbName, float volume, int angle, float dist, int fade, int wait, int movie, float dark, int type, String movie_name )
	{
		return PlayCriAudioPlayer(acbName, volume, angle, dist, fade, wait, movie, dark, type, movie_name, false);
	}

	/// AUSE Chunkファイル ＳＥ再生(SYNC MOVIE.)
	public static void PLAY_AUSE_CHUNK_SYNCMOVIE( Object pCL, int nIndex, String acbName, float volume, int angle, float dist, int fade, int wait, int movie, float dark, int type, String movie_name )
	{
		PlayCriAudioPlayerChunk(pCL, nIndex, acbName, volume, angle, dist, fade, wait, movie, dark, type, movie_name, false);
	}

	/// AUSE グループ ＳＥ停止
	public static void STOP_ALLSE( int fade, int wait, int movie, int type )
	{
		// A null name sends StopCriAudioPlayer to its type branch, so only the type selects what
		// stops.
		StopCriAudioPlayer(null, fade, wait, movie, type);
	}

	/// AUSE  ＳＥ停止
	public static void STOP_AUSE( String acbName, int fade, int wait, int movie, int type )
	{
		StopCriAudioPlayer(acbName, fade, wait, movie, type);
	}

	/// AUSE ＳＥ個別停止(ChunkLoader版)
	public static void STOP_AUSE_CHUNK( Object pCL, int nIndex, int fade, int wait, int movie, int type )
	{
		StopCriAudioPlayer(pCL, nIndex, fade, wait, movie, type);
	}

	/// BGM ＢＧＭ停止
	public static void STOP_BGM( String acbName, int fade, int wait )
	{
		StopCriAudioPlayer(acbName, fade, wait, 0, AUDIO_TYPE_BGM);
	}

	/// BGM ＢＧＭ個別停止(ChunkLoader版)
	public static void STOP_BGM_CHUNK( Object pCL, int nIndex, int fade, int wait )
	{
		// Passes AUDIO_TYPE_NONE; a resolved name is non-null, so the name branch decides the slot
		// and the type is not consulted.
		StopCriAudioPlayer(pCL, nIndex, fade, wait, 0, AUDIO_TYPE_NONE);
	}

	/// MultiTrackBGM停止
	public static void STOP_MT_BGM( String name, int fade, int wait )
	{
		Stop(name, fade, wait, ADX_TYPE_MULTI);
	}

	/// AISAC解除
	public static void STOP_AISAC( String acbName )
	{
		SetAisacToCriAudioPlayer(acbName, false);
	}

	/// Change命令
	public static void CHANGE_BGM( String name, int type, float volume, int fade, int wait )
	{
		// Scales the volume by 0.01, e.g. 50 becomes 0.5; type 0 sets the end volume, and 1 and 2
		// add to the current one.
		ChangeCriAudioPlayer(name, type, 0.01f * volume, fade, wait);
	}

	/// MtTrack Change命令
	public static void CHANGE_MT_BGM(String name, int track, int type, int argument )
	{
		ChangeCriAixMultiTrackPlayer(name, track, type, argument);
	}

	/// 条件関係のAPI実装.
	/// Se再生終了チェック
	public static boolean CHECK_ALLAUSE()
	{
		// With a null name and AUDIO_TYPE_SE, this reports whether CriSound's SE player is active.
		return CheckCriAudioPlayer((String)null, AUDIO_TYPE_SE, true);
	}

	/// AUSE  チェック
	public static boolean CHECK_AUSE( String acbName, int type )
	{
		return CheckCriAudioPlayer(acbName, type, true);
	}

	/// AUSE  ＳＥ個別チェック(ChunkLoader版)
	public static boolean CHECK_AUSE_CHUNK( Object pCL, int nIndex, int type )
	{
		return CheckCriAudioPlayer(pCL, nIndex, type, true);
	}

	/// ALLBGM チェック
	public static boolean CHECK_ALLBGM()
	{
		return CheckCriAdxPlayer(null, true);
	}

	/// BGM チェック
	public static boolean CHECK_BGM( String acbName )
	{
		// Gives the BGM player's status whatever name is passed.
		return CheckCriAudioPlayer(  acbName, AUDIO_TYPE_BGM, true);
	}

	/// ＳＥ再生チェック.
	public static boolean CHECKSE_SYS()
	{
		return CheckCriAudioPlayer((String) null, AUDIO_TYPE_SYSTEM, true);
	}

	/// ＳＥシステム再生チェック用.
	public static boolean CHECKSE_SYS_TYPE( String setName )
	{
		// setName does not affect the result; any system-type check reports the SE player.
		return CheckCriAudioPlayer(setName, AUDIO_TYPE_SYSTEM, true);
	}

	/// ＳＥ再生停止.
	public static void STOPSE_SYS( String acbName )
	{
		// Fixed fade of 16 with no wait; a name containing none of the slot substrings stops slot
		// 5.
		StopCriAudioPlayer(acbName, 16, 0, 0, AUDIO_TYPE_SYSTEM);
	}

	/// ＰＡＵＳＥ関係のAPI実装.
	/// 全てのサウンドの一時停止
	public static void PAUSE_ALLSOUND(  )
	{
		// BGM first, then SE; both use CRISDK_PLAY_MAX, 16, as the fade count.
		PAUSE_ALLBGM( );
		PAUSE_ALLSE( );
	}

	/// ＢＧＭ全Adx一時停止
	public static void PAUSE_ALLBGM(  )
	{
		PauseCriAdxPlayer( true, ADX_TYPE_ALL, CRISDK_PLAY_MAX );
	}

	/// ＳＥ全Audio一時停止
	public static void PAUSE_ALLSE(  )
	{
		// Besides player states, this pauses CriSound slots 0 to 3 and sets slot 5's volume to 0.
		PauseCriAudioPlayer( true, CRISDK_PLAY_MAX );
	}

	/// ＳＯＵＮＤポーズチェック.
	public static int ISPAUSED_ALLSOUND(  )
	{
		// Merges the ADX and audio pause states; see IsPausedCriSound.
		return IsPausedCriSound( );
	}

	/// 全サウンド再始動.
	public static void RESUME_ALLSOUND(  )
	{
		RESUME_ALLBGM( );
		RESUME_ALLSE( );
	}

	/// ＢＧＭ全Adx再始動.
	public static void RESUME_ALLBGM(  )
	{
		PauseCriAdxPlayer( false, ADX_TYPE_ALL, CRISDK_PLAY_MAX );
	}

	/// ＳＥ全Audio再始動.
	public static void RESUME_ALLSE(  )
	{
		// Resuming also sets slot 5's volume to 0, because PauseCriAudioPlayer does that in both
		// directions.
		PauseCriAudioPlayer( false, CRISDK_PLAY_MAX );
	}

	/// マスターボリューム設定.
	public static void SET_SOUND_MASTERVOLUME( float volume )
	{
		// Both setters clamp to 0..100 and start a 16-step fade from the current level.
		SetAdxMasterVolume( volume );
		SetAudioMasterVolume( volume );
	}

	/// ＳＥ個別破棄(ChunkLoader版)
	public static void DESTROY_AUSE_CHUNK( Object pCL, int nIndex )
	{
		DestroyCriAudioPlayer( pCL, nIndex );
	}

	/// Load関係のAPI実装.
	/// 全てのPreLoadの終了処理
	public static void PRELOAD_END(  )
	{
	}

	/// PRELOADシステムＳＥ
	public static boolean PRELOAD_SE( String acbName )
	{
		// The preload shares the name-based loader with PRELOAD_BGM; the slot comes from the name,
		// not from which entry point was called.
		return PreLoadCriAudioObject(  acbName );
	}

	/// PRELOAD全ＳＥ(ChunkLoader版)
	public static boolean PRELOAD_SE_CHUNK( Object pCL, int nIndex, String acbName )
	{
		return PreLoadCriAudioObject(  pCL, nIndex, acbName );
	}

	/// PRELOAD BGM
	public static boolean PRELOAD_BGM( String acbName )
	{
		return PreLoadCriAudioObject(  acbName );
	}

	/// PRELOAD BGM(ChunkLoader版)
	public static boolean PRELOAD_BGM_CHUNK( Object pCL, int nIndex, String acbName )
	{
		return PreLoadCriAudioObject(  pCL, nIndex, acbName );
	}

	/// ロードが完了しているか. (WithName版)
	public static boolean CHECKLOAD_AUSE( String acbName )
	{
		// True only when CheckLoadCriAudioObject finds the slot paths for this name empty and
		// CriState is not 3.
		return CheckLoadCriAudioObject(acbName);
	}

	/// ロードが完了しているか. (ChunkLoader版)
	public static boolean CHECKLOAD_AUSE_CHUNK( Object pCL, int nIndex, String acbName )
	{
		return CheckLoadCriAudioObject(pCL, nIndex, acbName);
	}

	/// ロードが完了しているか. (ChunkLoader版)
	public static boolean CHECKLOAD_BGM_CHUNK( Object pCL, int nIndex, String acbName )
	{
		return CheckLoadCriAudioObject(pCL, nIndex, acbName);
	}

	/// ファイルがロード開始したか
	public static boolean CHECKLOAD_BGM( String acbName )
	{
		// Same check as CHECKLOAD_AUSE.
		return CheckLoadCriAudioObject(acbName);
	}

	/// ロードが完了しているか. (全ＳＥ定義)
	public static boolean CHECKLOAD_ALLAUSE(  )
	{
		return CheckLoadAllCriAudioObject(  );
	}

	/// Change関係のAPI実装.
	/// Se変更 float用
	public static void SE_CHANGE( String acbName, int nParameter, int nType, float fArgument )
	{
		// Float overload: nParameter 1 with nType 0, 1 or 2 sets, adds or multiplies the end
		// volume.
		ChangeCriAudioPlayer(acbName, nParameter, nType, fArgument);
	}

	/// Se変更 int用
	public static void SE_CHANGE( String acbName, int nParameter, int nType, int nArgument )
	{
		// Int overload: nParameter chooses which timing or volume field receives nArgument.
		ChangeCriAudioPlayer(acbName, nParameter, nType, nArgument);
	}

	/// Move関係のAPI実装.
	/// Se移動 float 用
	public static void SE_MOVE( String acbName, int nParameter, float fArgument )
	{
		MoveCriAudioPlayer(acbName, nParameter, fArgument);
	}

	/// 自動移動AutoMove関係のAPI実装.
	public static void SE_AUTOMOVE( String acbName, int nParameter, float fArgument )
	{
		AutoMoveCriAudioPlayer(acbName, nParameter, fArgument);
	}

	/// 環境音の再生中キュー名取得.
	public static String GET_AUSEENVNAME(  )
	{
		// Cue name of the first listed environment player that is neither stopping nor stopped, or
		// null.
		return GetCriEnvPlayerName(  );
	}

	public static ByteBuffer user_malloc( Object obj, int size )
	{
		return null;
	}

	public static void user_free( Object obj, ByteBuffer mem )
	{
	}

	public static void user_error_callback( String errid, int p1, int p2, int parray )
	{
	}

	public boolean setUpAudioSessionProperty(  )
	{
		return false;
	}

	public void CriPhoneCallAudioSessionRestart(  )
	{
	}

	static void interruptionListenerCallback( ByteBuffer inUserData, int interruptionState )
	{
	}

	/// ファイル名抜き出し関数.
	public static String GetFileNamePointer( String setName )
	{
		// Cuts at the first separator, not the last: with "/" as File.separator, "a/b/c.acb" gives
		// "b/c.acb"; a name with no separator comes back unchanged, and a null name throws
		// NullPointerException.
		if( setName.indexOf(File.separator) != -1 )
		{
			return  setName.substring(setName.indexOf(File.separator)+1);
		}
		return setName;
	}
	
	/// ファイル名から読み込むサウンドデータ名を決定する.
	public static String GetUniqueName( String setName )
	{
		// Prefix added to most bank names; the system SE bank and the AISAC names are the
		// exceptions.
		String PROJECT_PREFIX = "428_";

		String pFileName = "";
		String setname = GetFileNamePointer( setName );

		// Tests run in a fixed order and the first match wins, so a name holding both "env_" and
		// "bgm_" maps to an environment bank.
		if (setname.indexOf("env_") != -1)
		{
			// Environment names map to one of two banks: "env_kanan..." to the prefix plus
			// "env_kanan", any other to the prefix plus "env_etc".
			if (setname.indexOf("env_kanan") != -1)
				pFileName = new String( PROJECT_PREFIX + "env_kanan" );
			else
				pFileName = new String( PROJECT_PREFIX + "env_etc" );
		} 
		else if (!(setname.indexOf("distance_") == -1))
		{
			/// AISAC用は空文字.
		}
		else if (!(setname.indexOf("filter_") == -1))
		{
			/// AISAC用は空文字.
		}
		else
		{
			// "bgm_" is tested before "se_", so "bgm_se_x" maps to the BGM bank, prefix plus
			// "bgm_".
			if (setname.indexOf("bgm_")!=-1)
			{
				pFileName = PROJECT_PREFIX + "bgm_";
			}
			else if (setname.indexOf("se_") != -1)
			{
				if (setname.indexOf("se_kanan") != -1)
				{
					// "se_kanan" names share the prefix plus "se_k" bank.
					pFileName = PROJECT_PREFIX + "se_k";
				}
				else if (setname.indexOf("se_system") != -1)
				{
					// The system SE bank is the only bank name without the prefix.
					pFileName = "se_system";
				}
				else
				{
					// Takes the first four characters of the whole name, not of the match, e.g.
					// "se_b12" gives the prefix plus "se_b"; a name shorter than four characters,
					// such as "se_", makes substring throw StringIndexOutOfBoundsException.
					pFileName = PROJECT_PREFIX + setname.substring(0, 4);
				}
			}
			else if (setname.indexOf("a05a_") != -1)
			{
				pFileName = PROJECT_PREFIX + "a05a";
			}
			else if (setname.indexOf("a09a_") != -1)
			{
				pFileName = PROJECT_PREFIX + "a09a";
			}
			else if (setname.indexOf("c01a_") != -1)
			{
				pFileName = PROJECT_PREFIX + "c01a";
			}
			else if (setname.indexOf("e01a_") != -1)
			{
				pFileName = PROJECT_PREFIX + "e01a";
			}
			else if (setname.indexOf("k05a_") != -1)
			{
				pFileName = PROJECT_PREFIX + "k05a";
			}
			else if (setname.indexOf("t09b_") != -1)
			{
				pFileName = PROJECT_PREFIX + "t09b";
			}
			else
			{
				// Names matching no known group fall back to the prefix plus "etc".
				pFileName = PROJECT_PREFIX + "etc";
			}
		}
		// Names with "distance_" or "filter_" return the empty pFileName set at the start.
		return pFileName;
	}

	public static int GetCount2String( String pDst, String pSrc, int length, char sep )
	{
		return 0;
	}

	/// ADX2初期化.
	public static void InitADX2(  )
	{
		// Creates the shared lists, loader and master-volume blocks before anything reads them;
		// calling it again replaces them with new empty ones, and any listed players are no longer
		// reachable from here.
		s_pCriAudioObject = new list.ListBlock();
		s_pCLACB = new ChunkLoader();
		s_nAdxMasterVolume = new FadeParam();
		s_nAudioMasterVolume = new FadeParam();
		s_pAuPlayer = new list.ListBlock();
		// The engine is created from the concatenation of SearchSDPath's result and the file name.
		String path = PLoader.SearchSDPath("MyCommon.acf");
		String name = "MyCommon.acf";
		CriSound.Create(path + name);
		// Set last, so CriAudioMain starts working only after CriSound.Create has returned.
		s_bADX2Ready = true;
	}

	public static void reset(  )
	{
		// Stops CriAudioMain without releasing anything; InitADX2 sets the flag again.
		s_bADX2Ready = false;
	}

	/// 初期化.
	public static void Init(  )
	{
		// Order is isInitFin, then audio state, then the movie system and process volume;
		// ExecuteMain2 checks only isInitFin.
		isInitFin = true;
		InitADX2();
		CRIMovieTask.InitSofdec();
		MonitorProcess.setProcessVolume();
	}

	public static void ExitADX2(  )
	{
	}

	/// 終了.
	public static void Exit(  )
	{
		// Shuts the movie side first, then the audio side; isInitFin stays true, so ExecuteMain2
		// keeps calling the frame functions afterwards.
		CRIMovieTask.ExitSofdec();
		ExitADX2();
	}

	public static void PlayNow( String pFile )
	{
	}

	public static boolean PreLoadCriAdxPlayer( String pName )
	{
		return false;
	}

	public static boolean PreLoadCriAdxPlayer( Object pCL, int nIndex, String pName )
	{
		return false;
	}

	public static void PreLoadEndCriAdxPlayer(  )
	{
	}

	public static boolean CheckLoadCriAdxPlayer( String pName )
	{
		return false;
	}

	public static boolean CheckLoadCriAdxPlayer( Object pCL, int nIndex, String pName )
	{
		return false;
	}

	public static boolean CheckLoadCriAdxPlayer( int nIndex )
	{
		return false;
	}

	public static boolean CheckLoadAllCriAdxPlayer(  )
	{
		return false;
	}

	public static int Play( String pFile, int nVolume, int nFade, int nWait, int nType )
	{
		return -1;
	}

	public static int Play( Object pCL, int nIndex, String pName, int nVolume, int nFade, int nWait, int nType )
	{
		return -1;
	}

	public static int Play( Object pCL, MEMORY_STREAM pStream, String pName, int nVolume, int nFade, int nWait, int nType )
	{
		return -1;
	}

	public static void InitMultiTrackData( LPADXPLAYER lpAdxplayer )
	{
	}

	public static void Stop( String pFile, int nFade, int nWait, int nType )
	{
	}

	public static void Stop( Object pCL, int nIndex, int nFade, int nWait, int nType )
	{
	}

	public static void Stop( Object pCL, MEMORY_STREAM pStream, int nFade, int nWait, int nType )
	{
	}

	public static boolean CheckCriAdxPlayer( int nHandle, boolean bStopswitch )
	{
		return false;
	}

	public static boolean CheckCriAdxPlayer( String pName, boolean bStopswitch )
	{
		return false;
	}

	public static void ChangeCriAdxPlayer( Object pCL, int nIndex, int nType, float fVolume, int nFade, int nWait )
	{
	}

	public static void ChangeCriAixMultiTrackPlayer( String pFile, int nTrack, int nType, int nArgument )
	{
	}

	private static LPADXPLAYER CreateCriAdxPlayer( boolean bAixsw )
	{
		return null;
	}

	private static void DestroyCriAdxPlayer( LPADXPLAYER lpAdxplayer )
	{
	}

	public static void DestroyAllCriAdxPlayer(  )
	{
	}

	private static LPADXPLAYER GetCriAdxPlayer( String pName )
	{
		return null;
	}

	private static LPADXPLAYER GetCriAdxPlayer( Object pCL, int nIndex )
	{
		return null;
	}

	private static LPADXPLAYER GetCriAdxPlayer( MEMORY_STREAM pStream )
	{
		return null;
	}

	private static boolean CheckAdxTarget( LPADXPLAYER lpAdxplayer, Object pCL, int nIndex )
	{
		return false;
	}

	private static boolean CheckAdxTarget( LPADXPLAYER lpAdxplayer, MEMORY_STREAM pStream )
	{
		return false;
	}

	public static void PauseCriAdxPlayer( boolean bPause, int nType, int nFade )
	{
	}

	public static int IsPausedCriAdxPlayer(  )
	{
		return s_nAdxPaused;
	}

	/// 音量(0～100)をCRIの音量値へ換算.
	public static int CalcCriVolume( float fVolume )
	{
		// Converts a 0..100 volume to the engine integer 200 * log10(v / 100), truncated toward
		// zero: 100 gives 0, 50 gives -60.2 so -60, 10 gives -200, 1 gives -400; zero or less
		// gives -960, and values over 100 give positive results.
		int nVol;
		if (fVolume <= 0.0f)
		{
			nVol = -960;
		}
		else
		{
			nVol = (int) (200.0 * Math.log10(fVolume / 100.0f));
		}
		return nVol;
	}

	/// マスターボリュームを掛けた音量をCRIの音量値へ換算.
	public static int CalcAdxMasterVolume( float fVolume )
	{
		// Applies the ADX master first: master 50 and volume 80 give 40, then 200 * log10(0.4) =
		// -79.6, truncated to -79; while the master's fCurrentVol is still 0, every input gives
		// -960.
		float fMasterVol = s_nAdxMasterVolume.fCurrentVol * fVolume / 100.0f;
		int nVol;
		if (fMasterVol <= 0.0f)
		{
			nVol = -960;
		}
		else
		{
			nVol = (int) (200.0 * Math.log10(fMasterVol / 100.0f));
		}
		return nVol;
	}

	public static void SetAdxMasterVolume( float fVolume )
	{
		// Clamps to 0..100, e.g. -5 becomes 0 and 120 becomes 100.
		if (0.0f > fVolume)
		{
			s_nAdxMasterVolume.fTargetVol = 0.0f;
		} else if (100.0f < fVolume)
		{
			s_nAdxMasterVolume.fTargetVol = 100.0f;
		} else
		{
			s_nAdxMasterVolume.fTargetVol = fVolume;
		}
		// The fade starts from the current level with the step count reset; nTargetTime is 1 * 16
		// = 16.
		s_nAdxMasterVolume.fStartVol = s_nAdxMasterVolume.fCurrentVol;
		s_nAdxMasterVolume.nCurrentTime = 0;
		s_nAdxMasterVolume.nTargetTime = 1 * 16;
	}

	private static void CriAdxMain(  )
	{
	}

	public static String MakeFullPath(final String pPathName, final String pFileName)
	{

		String p;

		// Plain concatenation with no separator added: ("sound/", "a.acb") gives "sound/a.acb",
		// but ("sound", "a.acb") gives "sounda.acb"; a null argument becomes the text "null".
		p = pPathName + pFileName;
		return p;
	}

	public static String LoadFile( String pName, int pIdtsize )
	{
		return null;
	}

	public static void CreateCriAudioObject(  )
	{
	}

	public static void DestroyCriAudioObject(  )
	{
		DestroyAllCriAudioPlayer(  );
	}

	/// サウンドデータの読み込み.
	public static boolean PreLoadCriAudioObject( String pName )
	{
		// Returns true on every path; a null name is only logged.
		if (pName == null)
		{
			PUtil.PLog_d(LOG_TAG, "PreLoadCriAudioObject : null");
		}
		else
		{
			String pFileName = GetFileNamePointer(pName);
			// The whole name is compared with ".wav", so only a name exactly equal to ".wav" skips
			// loading, while "x.wav" still loads.
			if (pName == null || !pName.equals(".wav"))
			{
				// The bank file comes from GetUniqueName, so many cue names share one loaded bank.
				String pUniqueName = GetUniqueName(pFileName);
				int criPlayerType;
				// Player type by name, first match wins: "bgm_" 0, "env_" 3, "_lp" 2, "c01a_" 1,
				// anything else 5; so "bgm_x_lp" loads as type 0.
				if (pFileName.indexOf("bgm_") != -1)
				{
					criPlayerType = 0;
				}
				else if (pFileName.indexOf("env_") != -1)
				{
					criPlayerType = 3;
				}
				else if (pFileName.indexOf("_lp") != -1)
				{
					criPlayerType = 2;
				}
				else if (pFileName.indexOf("c01a_") != -1)
				{
					criPlayerType = 1;
				}
				else
				{
					criPlayerType = 5;
				}
				// The load path is SOUND_ROOT_PATH followed directly by the bank name.
				String SoundPath = PEnv.SOUND_ROOT_PATH;
				CriSound.LoadSound(SoundPath + pUniqueName, criPlayerType);
			}
		}
		return true;
	}

	/// サウンドデータの読み込み(ChunkLoader版)
	public static boolean PreLoadCriAudioObject( Object pCL, int nIndex, String pName )
	{
		// FindDataStr fills the one-element array with the entry's name; if the index is not
		// found, nothing loads and true is still returned.
		boolean bResult = true;
		String[] fileName = {""};
		// pCL must be a ChunkLoader; any other object throws ClassCastException here.
		ChunkLoader pChunkLoader = (ChunkLoader) pCL;
		if (pChunkLoader.FindDataStr(nIndex, fileName))
		{
			PUtil.PLog_d("CRIWrapper", "PreLoadCriAudioObject : fileName == " + fileName[0]);
			PUtil.PLog_d("CRIWrapper", "PreLoadCriAudioObject : nIndex == " + nIndex);
			bResult = PreLoadCriAudioObject(fileName[0]);
		}
		return bResult;
	}

	public static void PreLoadEndCriAudioObject( String pName )
	{
	}

	public static void PreLoadEndCriAudioObject( Object pCL, int nIndex )
	{

	}

	/// ＰＲＥＬＯＡＤ完了待ち中物の処理.
	public static void PreLoadIdleCriAudioObject(  )
	{
		CriError err = null;
		// Runs every frame from CriAudioMain in two passes: the first destroys records that have a
		// destroy request, are acknowledged, have no pending create and for whose file name
		// GetCriAudioPlayer returns null; the second advances records that have a create request.
		if (s_pCriAudioObject != null)
		{
			list.LPLISTBLOCK blk, back;

			/// 破棄要求の処理.
			for (blk = s_pCriAudioObject.GetTop(); blk != null; blk = back)
			{
				LPCRIAUDIOOBJECT lpCriauobj = new LPCRIAUDIOOBJECT();
				lpCriauobj.list = blk;
				// The next block is read before the current one may be destroyed, so the walk
				// continues after a removal.
				back = s_pCriAudioObject.GetBack(blk);
				if (lpCriauobj.bDestroyRequest && lpCriauobj.bRecognition && !lpCriauobj.bCreateRequest
						&& lpCriauobj.apFileName != null && GetCriAudioPlayer(lpCriauobj.apFileName) == null)
				{
					PreLoadDestroyCriAudioObject(lpCriauobj);
				}
			}

			/// 生成要求の処理.
			for (blk = s_pCriAudioObject.GetTop(); blk != null; blk = back)
			{
				LPCRIAUDIOOBJECT lpCriauobj = new LPCRIAUDIOOBJECT();
				lpCriauobj.list = blk;
				back = s_pCriAudioObject.GetBack(blk);
				if (lpCriauobj.bCreateRequest)
				{
					switch (lpCriauobj.nState)
					{
					case OBJ_STATE_READ:
						{
							String cue_sheet_name;
							if (!lpCriauobj.bUseIndex)
							{
								// Waits until the loader reports status 3 for the path; any other
								// status leaves the record in READ and retries on the next frame.
								if (s_pCLACB.GetFileStatusWithName(lpCriauobj.apFullPath) != 3)
								{
									break;
								}
								FileSystem.CHUNKINFO rInfo = s_pCLACB.GetChunkInfoWithName(lpCriauobj.apFullPath);
								lpCriauobj.pCueSheet = MyCriAudio.CriAuCueSheet.Create(err);
								// substring(0) gives the whole file name, which becomes the cue
								// sheet name on this branch.
								cue_sheet_name = new String(lpCriauobj.apFileName.substring(0));
								ByteBuffer.wrap(rInfo.m_spDataBuf.getData());
								s_pCLACB.DestroyWithName(lpCriauobj.apFullPath);
							}
							else if (lpCriauobj.apFullPath == null)
							{
								// Strips the flag bits before using the loader: nChunkIndex 0xC012
								// gives 0x0012, 18.
								int nRealIndex = lpCriauobj.nChunkIndex & ~INDEX_ATTR_BIT;
								ChunkLoader pCL = (ChunkLoader) lpCriauobj.m_pCL;
								if (pCL.GetFileStatus(nRealIndex) != 3)
								{
									break;
								}
								FileSystem.CHUNKINFO rInfo = pCL.GetChunkInfo(nRealIndex);
								// Heap size is the chunk size plus 524288, e.g. a chunk of 100000
								// records 624288, which is also added to the running total.
								lpCriauobj.nHeapSize = rInfo.m_nSize + 524288;
								s_iAcbmemory += lpCriauobj.nHeapSize;
								s_nAcbMemNums++;
								lpCriauobj.pCueSheet = MyCriAudio.CriAuCueSheet.Create(err);
								// The cue sheet name formats nChunkIndex with its flag bits still
								// set, e.g. 0x8007 (32775) gives "acb32775", not "acb0007".
								cue_sheet_name = String.format(CUE_SHEET_HEAP_NAME_FORMAT, lpCriauobj.nChunkIndex);
								ByteBuffer.wrap(rInfo.m_spDataBuf.getData());
								pCL.Destroy(nRealIndex);
							}
							else
							{
								// An index together with a full path loads by path through
								// s_pCLACB but names the cue sheet from the index, as the chunk
								// branch does.
								if (s_pCLACB.GetFileStatusWithName(lpCriauobj.apFullPath) != 3)
								{
									break;
								}
								FileSystem.CHUNKINFO rInfo = s_pCLACB.GetChunkInfoWithName(lpCriauobj.apFullPath);
								lpCriauobj.nHeapSize = rInfo.m_nSize + 524288;
								s_iAcbmemory += lpCriauobj.nHeapSize;
								s_nAcbMemNums++;
								cue_sheet_name = String.format(CUE_SHEET_HEAP_NAME_FORMAT, lpCriauobj.nChunkIndex);
								ByteBuffer.wrap(rInfo.m_spDataBuf.getData());
								s_pCLACB.DestroyWithName(lpCriauobj.apFullPath);
							}
							// The audio object is built under the cue sheet name and attached to
							// the sheet; only then is the record marked READY.
							lpCriauobj.pAuObj = MyCriAudio.CriAuObj.Create(null, null, cue_sheet_name, err);
							lpCriauobj.pAuObj.AttachCueSheet(lpCriauobj.pCueSheet, err);
							lpCriauobj.nState = OBJ_STATE_READY;
							// The create request is cleared only once the app side has
							// acknowledged the record; until then the READY case checks again each
							// frame.
							if (lpCriauobj.bRecognition)
							{
								lpCriauobj.bCreateRequest = false;
							}
							break;
						}
					case OBJ_STATE_READY:
						if (lpCriauobj.bRecognition)
						{
							lpCriauobj.bCreateRequest = false;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	private static LPCRIAUDIOOBJECT PreLoadGetCriAudioObject( String pSename )
	{
		if (s_pCriAudioObject != null)
		{
			for (list.LPLISTBLOCK blk = s_pCriAudioObject.GetTop(); blk != null; blk = s_pCriAudioObject.GetBack(blk))
			{
				LPCRIAUDIOOBJECT lpCriauobj = null;
				lpCriauobj.list = blk;
				if (lpCriauobj.apFileName != null && !lpCriauobj.apFileName.equals(pSename))
				{
					return lpCriauobj;
				}
			}
		}
		return null;
	}

	private static LPCRIAUDIOOBJECT PreLoadGetCriAudioObject( Object pCL, int nIndex )
	{
		return null;
	}

	static void PreLoadDestroyCriAudioObject( LPCRIAUDIOOBJECT lpCriauobj )
	{
	}

	public static void PreLoadDestroyAllCriAudioObject(  )
	{
	}

	public static void SetRequest( String pName, boolean bReq )
	{
		// A true request re-arms creation and clears the acknowledgement; false marks the record
		// acknowledged; both clear the destroy request, and a name without a record changes
		// nothing.
		LPCRIAUDIOOBJECT lpCriauobj = PreLoadGetCriAudioObject(pName);
		if (lpCriauobj != null)
		{
			lpCriauobj.bCreateRequest = bReq;
			if (bReq)
			{
				lpCriauobj.bRecognition = false;
				lpCriauobj.bDestroyRequest = false;
			}
			else
			{
				lpCriauobj.bRecognition = true;
				lpCriauobj.bDestroyRequest = false;
			}
		}
	}

	public static void SetRequest( Object pCL, int nIndex, boolean bReq )
	{
		LPCRIAUDIOOBJECT lpCriauobj = PreLoadGetCriAudioObject(pCL, nIndex);
		if (lpCriauobj != null)
		{
			lpCriauobj.bCreateRequest = bReq;
			if (bReq)
			{
				lpCriauobj.bRecognition = false;
				lpCriauobj.bDestroyRequest = false;
			}
			else
			{
				lpCriauobj.bRecognition = true;
				lpCriauobj.bDestroyRequest = false;
			}
		}
	}

	/// 読み込み状態のチェック.
	public static boolean CheckLoadCriAudioObject( String pName )
	{
		boolean bResult = false;
		// A null name is logged and gives false.
		if (pName != null && pName != "")
		{
			GetUniqueName(pName);
			CriSound criSound = CriSound.getIns();
			// Each slot this name maps to (bgm_ 0, c01a_ 1, _lp 2, env_ 3) must have an empty
			// soundNamePath, slot 5's path must be empty for every name, and a bgm_ name also
			// needs slot 4's path empty or the BGM pause flag clear.
			if ((pName.indexOf("bgm_") == -1 || criSound.soundNamePath[0].length() == 0)
					&& (pName.indexOf("env_") == -1 || criSound.soundNamePath[3].length() == 0)
					&& (pName.indexOf("_lp") == -1 || criSound.soundNamePath[2].length() == 0)
					&& (pName.indexOf("c01a_") == -1 || criSound.soundNamePath[1].length() == 0)
					&& criSound.soundNamePath[5].length() == 0
					&& (pName.indexOf("bgm_") == -1 || criSound.soundNamePath[4].length() == 0 || !criSound.pauseBgmflg))
			{
				// Starts the load as a side effect of the check; the result is then true unless
				// CriState is 3.
				PreLoadCriAudioObject(pName);
				if (CriState != 3)
				{
					bResult = true;
				}
			}
		}
		else
		{
			PUtil.PLog_d(LOG_TAG, "CheckLoadCriAudioObject : " + pName);
		}
		return bResult;
	}

	public static boolean CheckLoadCriAudioObject( Object pCL, int nIndex, String pName )
	{
		String[] fileName = {""};
		ChunkLoader pChunkLoader = (ChunkLoader) pCL;
		// An index the loader cannot resolve gives false.
		return pChunkLoader.FindDataStr(nIndex, fileName) ? CheckLoadCriAudioObject(fileName[0]) : false;
	}

	public static boolean CheckLoadAllCriAudioObject(  )
	{
		return false;
	}

	public static boolean SetAisacToCriAudioPlayer( String pName, boolean bAisac )
	{
		return true;
	}

	public static boolean SetAisacToCriAudioPlayer( Object pCL, int nIndex, boolean bAisac )
	{
		return true;
	}

	/// サウンド再生.
	public static boolean PlayCriAudioPlayer( String pName, float fVolume, int nAngle, float fDist, int nFade, int nWait,
			int nMoviewait, float fDark, int nType, String pMovieName, boolean bSystemse )
	{
		PUtil.PLog_d("CRIWrapper", "nWait == " + nWait);
		PUtil.PLog_d("CRIWrapper", "nMoviewait == " + nMoviewait);
		PUtil.PLog_d("CRIWrapper", "nFade == " + nFade);
		// Calls initMasterTime before any slot below records getMasterTime() with its wait.
		CriSound.initMasterTime();
		boolean bResult;
		// A null name throws NullPointerException here; an empty name is the only case that
		// returns false.
		if (pName.length() == 0)
		{
			PUtil.PLog_e(LOG_TAG, "PlayCriAudioPlayer : no_name");
			bResult = false;
		}
		else
		{
			PUtil.PLog_d(LOG_TAG, "PlayCriAudioPlayer : name == " + pName + ", volume == " + fVolume);
			String pFileName = GetFileNamePointer(pName);
			CriSound criSound = CriSound.getIns();
			// Slot choice for non-BGM names: "c01a_" slot 1, "env_" 3, "_lp" 2, then the spill to
			// slots 6 or 7, otherwise 5; names with "bgm_" use slot 0.
			if (pName.indexOf("bgm_") == -1)
			{
				if (pName.indexOf("c01a_") != -1)
				{
					if (GetUniqueName(pFileName) != GetUniqueName(criSound.CueName[1]))
					{
						PreLoadCriAudioObject(pFileName);
					}
					PUtil.PLog_d(LOG_TAG, "----PlayCriAudioPlayer : " + pFileName);
					// The c01a_ slot gets no fade or wait, only the movie wait times 16, e.g. 2
					// gives 32.
					CriSound.setCueIdNum(pFileName, 1);
					CriSound.setVolume(1, fVolume);
					criSound.soundWaitMovieTime[1] = (int) (nMoviewait * 16.0f);
					// 1 is the code this method writes on play; StopCriAudioPlayer writes 2.
					criSound.playStopType[1] = 1;
					bResult = true;
				}
				else if (pName.indexOf("env_") != -1)
				{
					if (GetUniqueName(pFileName) != GetUniqueName(criSound.CueName[3]))
					{
						PreLoadCriAudioObject(pFileName);
					}
					PUtil.PLog_d(LOG_TAG, "----PlayCriAudioPlayer : " + pFileName);
					// The slot's sound number is compared before and after setCueIdNum; if it is
					// unchanged and slot 3 is not paused, only initPlayStop runs and the volume,
					// timing and play code are left as they are.
					int checkCue = CriSound.getSoundNo(3);
					CriSound.setCueIdNum(pFileName, 3);
					if (checkCue == CriSound.getSoundNo(3) && !CriSound.getPouseType(3))
					{
						PUtil.PLog_d("CRIWrapper", "同じenv_が再生されているため再生しません。");
						criSound.initPlayStop(3);
						bResult = true;
					}
					else
					{
						CriSound.setVolume(3, fVolume);
						criSound.soundWaitMovieTime[3] = (int) (nMoviewait * 16.0f);
						// Fade and wait are multiplied by 16, e.g. fade 2 gives 32 and wait 3
						// gives 48; soundWaitSetTime records getMasterTime() alongside the wait.
						criSound.soundFadeTime[3] = (int) (nFade * 16.0f);
						criSound.soundWaitSetTime[3] = CriSound.getMasterTime();
						criSound.soundWaitTime[3] = (int) (nWait * 16.0f);
						criSound.playStopType[3] = 1;
						bResult = true;
					}
				}
				else if (pName.indexOf("_lp") != -1)
				{
					if (GetUniqueName(pFileName) != GetUniqueName(criSound.CueName[2]))
					{
						PreLoadCriAudioObject(pFileName);
					}
					PUtil.PLog_d(LOG_TAG, "----PlayCriAudioPlayer : " + pFileName);
					// Same already-current test as the environment slot, applied to slot 2.
					int checkCue = CriSound.getSoundNo(2);
					CriSound.setCueIdNum(pFileName, 2);
					if (checkCue == CriSound.getSoundNo(2) && !CriSound.getPouseType(2))
					{
						PUtil.PLog_d("CRIWrapper", "同じ_lpが再生されているため再生しません。");
						criSound.initPlayStop(2);
						bResult = true;
					}
					else
					{
						CriSound.setVolume(2, fVolume);
						criSound.soundWaitMovieTime[2] = (int) (nMoviewait * 16.0f);
						criSound.soundFadeTime[2] = (int) (nFade * 16.0f);
						criSound.soundWaitSetTime[2] = CriSound.getMasterTime();
						criSound.soundWaitTime[2] = (int) (nWait * 16.0f);
						criSound.playStopType[2] = 1;
						bResult = true;
					}
				}
				else if (criSound.playStopType[5] != 0
						&& GetUniqueName(pFileName) != GetUniqueName(criSound.CueName[6]))
				{
					/// SEスロットが使用中の場合は予備スロットで再生.
					int setStatus = 6;
					// Reached when slot 5 holds a non-zero code and the bank test against slot 6
					// passes; the sound goes to slot 6, or to slot 7 when slot 6 is also non-zero,
					// so a further request overwrites slot 7.
					if (criSound.playStopType[setStatus] != 0)
					{
						setStatus = 7;
					}
					String setNmae = GetFileNamePointer(pName);
					// Only a name equal to ".wav" is skipped; otherwise the bank loads straight
					// through LoadSound with the spill slot number as its type, since
					// PreLoadCriAudioObject's table has no 6 or 7.
					if (pName != null && pName.equals(".wav"))
					{
						bResult = true;
					}
					else
					{
						String pUniqueName = GetUniqueName(setNmae);
						int criPlayerType = setStatus;
						String SoundPath = PEnv.SOUND_ROOT_PATH;
						CriSound.LoadSound(SoundPath + pUniqueName, criPlayerType);
						CriSound.setCueIdNum(pFileName, setStatus);
						CriSound.setVolume(setStatus, fVolume);
						criSound.soundWaitTime[setStatus] = (int) (nMoviewait * 16.0f);
						criSound.soundFadeTime[setStatus] = (int) (nFade * 16.0f);
						criSound.soundWaitSetTime[setStatus] = CriSound.getMasterTime();
						criSound.soundWaitTime[setStatus] = (int) (nWait * 16.0f);
						criSound.playStopType[setStatus] = 1;
						bResult = true;
					}
				}
				else
				{
					// General SE slot 5 gets the full set of volume, movie wait, fade and wait
					// settings.
					if (GetUniqueName(pFileName) != GetUniqueName(criSound.CueName[5]))
					{
						PreLoadCriAudioObject(pFileName);
					}
					PUtil.PLog_d(LOG_TAG, "----PlayCriAudioPlayer : " + pFileName);
					CriSound.setCueIdNum(pFileName, 5);
					CriSound.setVolume(5, fVolume);
					criSound.soundWaitMovieTime[5] = (int) (nMoviewait * 16.0f);
					criSound.soundFadeTime[5] = (int) (nFade * 16.0f);
					criSound.soundWaitSetTime[5] = CriSound.getMasterTime();
					criSound.soundWaitTime[5] = (int) (nWait * 16.0f);
					criSound.playStopType[5] = 1;
					bResult = true;
				}
			}
			else
			{
				if (GetUniqueName(pFileName) != GetUniqueName(criSound.CueName[0]))
				{
					PreLoadCriAudioObject(pFileName);
				}
				// Same already-current test as the looped slots, applied to the BGM slot 0.
				int checkCue = CriSound.getSoundNo(0);
				CriSound.setCueIdNum(pFileName, 0);
				if (checkCue == CriSound.getSoundNo(0) && !CriSound.getPouseType(0))
				{
					PUtil.PLog_d("CRIWrapper", "同じbgm_が再生されているため再生しません。");
					criSound.initPlayStop(0);
					bResult = true;
				}
				else
				{
					CriSound.setVolume(0, fVolume);
					criSound.soundWaitSetTime[0] = CriSound.getMasterTime();
					criSound.soundFadeTime[0] = (int) (nFade * 16.0f);
					criSound.soundWaitTime[0] = (int) (nWait * 16.0f);
					// Code 2 means a stop is still pending on slot 0; if the new wait exceeds a
					// non-zero pending stop wait, 3 is written, otherwise 1; e.g. stop wait 32
					// with new wait 48 gives 3, and a stop wait of 0 always gives 1.
					if (criSound.playStopType[0] == 2)
					{
						PUtil.PLog_e("", "停止してないのに再生命令きてるよ？どうする？");
						if (criSound.soundWaitTime[0] > criSound.soundStopWaitTime[0]
								&& criSound.soundStopWaitTime[0] != 0)
						{
							PUtil.PLog_e("", "個別対応");
							criSound.playStopType[0] = 3;
						}
						else
						{
							PUtil.PLog_e("", "通常対応");
							criSound.playStopType[0] = 1;
						}
					}
					else
					{
						criSound.playStopType[0] = 1;
					}
					// CriState 1 is written only for BGM plays.
					CriState = 1;
					bResult = true;
				}
			}
		}
		return bResult;
	}

	/// サウンド再生(ChunkLoader版)
	public static boolean PlayCriAudioPlayerChunk( Object pCL, int nIndex, String pName, float fVolume, int nAngle,
			float fDist, int nFade, int nWait, int nMoviewait, float fDark, int nType, String pMovieName,
			boolean bSystemse )
	{
		String[] fileName = {""};
		ChunkLoader pChunkLoader = (ChunkLoader) pCL;
		if (pChunkLoader.FindDataStr(nIndex, fileName))
		{
			PlayCriAudioPlayer(fileName[0], fVolume, nAngle, fDist, nFade, nWait, nMoviewait, fDark, nType, pMovieName,
					bSystemse);
		}
		return false;
	}

	/// サウンド停止.
	public static void StopCriAudioPlayer( String pName, int nFade, int nWait, int nMovietime, int nType )
	{
		PUtil.PLog_d("CRIWraper", "------- サウンド停止命令 -------");
		PUtil.PLog_d("", "nFade == " + nFade);
		PUtil.PLog_d("", "nWait == " + nWait);
		PUtil.PLog_d("", "nMovietime == " + nMovietime);
		PUtil.PLog_d("", "pName == " + pName);
		PUtil.PLog_d("", "nType == " + nType);
		CriSound criSound = CriSound.getIns();
		CriSound.initMasterTime();
		// A null name takes the type branch below; any other name is routed by its substrings.
		if (pName != "" && pName != null)
		{
			if (pName.indexOf("bgm_") != -1)
			{
				// A BGM stop applies only when the named cue is the one currently in slot 0; any
				// other BGM name is ignored.
				int checkCueId = CriSound.getCueId(pName, 0);
				PUtil.PLog_d("StopCriAudioPlayer", "checkCueId == " + checkCueId);
				if (checkCueId == CriSound.getSoundNo(0))
				{
					// Stop timing mirrors play: wait and fade are multiplied by 16 and the master
					// time is recorded, and code 2 marks the slot as stopping.
					criSound.soundStopWaitSetTime[0] = CriSound.getMasterTime();
					criSound.soundStopWaitTime[0] = (int) (nWait * 16.0f);
					criSound.soundStopFadeTime[0] = (int) (nFade * 16.0f);
					criSound.playStopType[0] = 2;
				}
			}
			else if (pName.indexOf("env_") != -1)
			{
				// The environment, looped and c01a_ slots stop without checking which cue they
				// hold, unlike BGM.
				criSound.soundStopWaitSetTime[3] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[3] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[3] = (int) (nFade * 16.0f);
				criSound.playStopType[3] = 2;
			}
			else if (pName.indexOf("_lp") != -1)
			{
				criSound.soundStopWaitSetTime[2] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[2] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[2] = (int) (nFade * 16.0f);
				criSound.playStopType[2] = 2;
			}
			else if (pName.indexOf("c01a_") != -1)
			{
				criSound.soundStopWaitSetTime[1] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[1] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[1] = (int) (nFade * 16.0f);
				criSound.playStopType[1] = 2;
			}
			else
			{
				// Names matching no substring stop slot 5, so the spill slots 6 and 7 are never
				// stopped by name.
				criSound.soundStopWaitSetTime[5] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[5] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[5] = (int) (nFade * 16.0f);
				criSound.playStopType[5] = 2;
			}
		}
		else
		{
			if (nType == AUDIO_TYPE_ALL)
			{
				// AUDIO_TYPE_ALL clears the BGM pause flag and writes 2 into slots 0 to 7 with no
				// timing, then returns.
				criSound.pauseBgmflg = false;
				for (int i = 0; i < 8; i++)
				{
					criSound.playStopType[i] = 2;
				}
				return;
			}
			// ENV stops slot 3, SYSTEM and SE both stop slot 2, and any other type, BGM included,
			// changes nothing.
			if (nType == AUDIO_TYPE_ENV)
			{
				criSound.soundStopWaitSetTime[3] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[3] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[3] = (int) (nFade * 16.0f);
				criSound.playStopType[3] = 2;
			}
			else if (nType == AUDIO_TYPE_SYSTEM)
			{
				criSound.soundStopWaitSetTime[2] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[2] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[2] = (int) (nFade * 16.0f);
				criSound.playStopType[2] = 2;
			}
			else if (nType == AUDIO_TYPE_SE)
			{
				criSound.soundStopWaitSetTime[2] = CriSound.getMasterTime();
				criSound.soundStopWaitTime[2] = (int) (nWait * 16.0f);
				criSound.soundStopFadeTime[2] = (int) (nFade * 16.0f);
				criSound.playStopType[2] = 2;
			}
		}
	}

	/// サウンド停止(ChunkLoader版)
	public static void StopCriAudioPlayer( Object pCL, int nIndex, int nFade, int nWait, int nMovietime, int nType )
	{
		String[] fileName = {""};
		ChunkLoader pChunkLoader = (ChunkLoader) pCL;
		// An index the loader cannot resolve stops nothing.
		if (pChunkLoader.FindDataStr(nIndex, fileName))
		{
			PUtil.PLog_d("確認", "fileName == " + fileName[0]);
			StopCriAudioPlayer(fileName[0], nFade, nWait, nMovietime, nType);
		}
	}

	public static void StopAllCriAudioPlayer(  )
	{
	}

	/// 再生状態のチェック.
	public static boolean CheckCriAudioPlayer( String pName, int nType, boolean bStopsw )
	{
		// The name and the stop switch are ignored. The voice type reports the voice player, the SE
		// and system types the SE player and the BGM type the BGM player, with status 1 or 2
		// counted as playing. Every other type returns false.
		int nSlot = nType == AUDIO_TYPE_VOICE ? CriSound.CRI_PLAYER_VOICE
				: nType == AUDIO_TYPE_SE || nType == AUDIO_TYPE_SYSTEM ? CriSound.CRI_PLAYER_SE
				: nType == AUDIO_TYPE_BGM ? CriSound.CRI_PLAYER_BGM : -1;
		return nSlot != -1 && (CriSound.getStatus(nSlot) == 2 || CriSound.getStatus(nSlot) == 1);
	}

	public static boolean CheckCriAudioPlayer( Object pCL, int nIndex, int nType, boolean bStopsw )
	{
		String[] fileName = {""};
		ChunkLoader pChunkLoader = (ChunkLoader) pCL;
		// An index the loader cannot resolve gives false.
		return pChunkLoader.FindDataStr(nIndex, fileName) ? CheckCriAudioPlayer(fileName[0], nType, bStopsw) : false;
	}

	private static LPCAPLAYER GetCriAudioPlayer( String pName )
	{
		CriError err = null;
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				String pSename = lpCaplayer.pAuPlay.GetCueName(err);
				if (pName == null || !pSename.equals(pName))
				{
					return lpCaplayer;
				}
			}
		}
		return null;
	}

	private static LPCAPLAYER GetCriAudioPlayer( Object pCL, int nIndex )
	{
		// Returns the first listed player that CheckCriAudioPlayerTarget accepts, or null.
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex))
				{
					return lpCaplayer;
				}
			}
		}
		return null;
	}

	private static boolean CheckCriAudioPlayerTarget( LPCAPLAYER lpCaplayer, Object pCL, int nIndex )
	{
		// Matches on the same loader object by reference and the exact chunk index; index -1 never
		// matches and system-type players are never targets.
		boolean bResult = false;
		/// システムＳＥは対象外.
		if (lpCaplayer.nint != AUDIO_TYPE_SYSTEM)
		{
			if (nIndex != -1 && lpCaplayer.m_pCL == pCL && lpCaplayer.nChunkIndex == nIndex)
			{
				bResult = true;
			}
		}
		return bResult;
	}

	private static boolean CheckCriAudioObjectTarget( LPCRIAUDIOOBJECT lpCriauobj, Object pCL, int nIndex )
	{
		// Same loader and index rule as CheckCriAudioPlayerTarget, without the system-type
		// exclusion.
		boolean bResult = false;
		if (nIndex != -1 && lpCriauobj.m_pCL == pCL && lpCriauobj.nChunkIndex == nIndex)
		{
			bResult = true;
		}
		return bResult;
	}

	/// 再生中の環境音のキュー名取得.
	public static String GetCriEnvPlayerName(  )
	{
		CriError err = null;
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (lpCaplayer.nint == AUDIO_TYPE_ENV && lpCaplayer.nState != CASTATE_STOPWAIT && lpCaplayer.nState != CASTATE_STOP)
				{
					return lpCaplayer.pAuPlay.GetCueName(err);
				}
			}
		}
		return null;
	}

	/// 再生中の環境音のインデックス取得.
	public static int GetCriEnvPlayerIndex(  )
	{
		// Unlike GetCriEnvPlayerName, this takes the first environment player whatever its state,
		// and returns -1 when there is none.
		int nResult = -1;

		if (s_pAuPlayer != null)
		{
			/// 取得用.
			list.LPLISTBLOCK blk;
			blk = s_pAuPlayer.GetTop(  );
			while (blk != null)
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (lpCaplayer.nint == AUDIO_TYPE_ENV)
				{
					nResult = lpCaplayer.nChunkIndex;
					blk = null;
					break;
				}
				blk = s_pAuPlayer.GetBack(blk);
			}
		}

		return nResult;
	}

	/// オーディオの音量変更.
	public static void ChangeCriAudioPlayer( String pName, int nType, float fVolume, int nFadeTime, int nWaitTime )
	{
		PUtil.PLog_d("CRIWrapper", "------- ChangeCriAudioPlayer : オーディオの音量変更 ------");
		PUtil.PLog_d("CRIWrapper", "pName == " + pName);
		PUtil.PLog_d("CRIWrapper", "nType == " + nType);
		PUtil.PLog_d("CRIWrapper", "fVolume == " + fVolume);
		// getPlayerKind maps the name to a CriSound slot; that slot's current volume becomes the
		// ramp's start.
		int playerKind = CriSound.getPlayerKind(pName);
		float vol = CriSound.getVolume(playerKind);
		CriSound criSound = CriSound.getIns();
		// Wait and fade are stored as given, without the times-16 scaling that play and stop
		// apply.
		criSound.changeWeitVol[playerKind] = nWaitTime;
		criSound.changeVol[playerKind] = fVolume;
		criSound.changeFlgVol[playerKind] = true;
		criSound.changeStartTimeVol[playerKind] = nFadeTime;
		criSound.changeTimeVol[playerKind] = nFadeTime;
		criSound.changeStartVol[playerKind] = vol;
		// Type 0 sets the end volume; types 1 and 2 both add to the current one, e.g. 0.4 and 0.3
		// give 0.7; any other type leaves changeEndVol unchanged while the slot stays flagged.
		switch (nType)
		{
		case 0:
			CriVolType = CATYPE_DIRECT;
			criSound.changeEndVol[playerKind] = fVolume;
			break;
		case 1:
			CriVolType = CATYPE_DIRECT;
			criSound.changeEndVol[playerKind] = vol + fVolume;
			break;
		case 2:
			CriVolType = CATYPE_DIRECT;
			criSound.changeEndVol[playerKind] = vol + fVolume;
			break;
		default:
			break;
		}
	}

	/// 音量設定(int版)
	public static void ChangeCriAudioPlayer( String pName, int nChangeType, int nType, int nArgument )
	{
		// Writes nArgument into one field of the named slot: kinds 2, 5, 8 and 11 set the ramp
		// length, 3, 6, 7, 9 and 12 set the wait, and 4 sets the end volume; changeFlgVol is not
		// set here.
		PUtil.PLog_d("CRIWrapper", "ChangeCriAudioPlayer : 音量設定");
		int playerKind = CriSound.getPlayerKind(pName);
		CriSound criSound = CriSound.getIns();
		switch (nChangeType)
		{
		case 2:
			criSound.changeStartTimeVol[playerKind] = nArgument;
			criSound.changeTimeVol[playerKind] = nArgument;
			break;
		case 3:
			criSound.changeWeitVol[playerKind] = nArgument;
			break;
		case 4:
			CriVolType = CATYPE_DIRECT;
			criSound.changeEndVol[playerKind] = nArgument;
			break;
		case 5:
			criSound.changeTimeVol[playerKind] = nArgument;
			criSound.changeStartTimeVol[playerKind] = nArgument;
			break;
		case 6:
			criSound.changeWeitVol[playerKind] = nArgument;
			break;
		case 7:
			CriVolType = CATYPE_DIRECT;
			criSound.changeWeitVol[playerKind] = nArgument;
			break;
		case 8:
			criSound.changeTimeVol[playerKind] = nArgument;
			criSound.changeStartTimeVol[playerKind] = nArgument;
			break;
		case 9:
			criSound.changeWeitVol[playerKind] = nArgument;
			break;
		case 11:
			criSound.changeTimeVol[playerKind] = nArgument;
			criSound.changeStartTimeVol[playerKind] = nArgument;
			break;
		case 12:
			criSound.changeWeitVol[playerKind] = nArgument;
			break;
		case 13:
			PUtil.PLog_e("CRIWrapper", "実装されていないけど呼ばれてないよね : ChangeCriAudioPlayer CHANGE_ROTATE");
			break;
		default:
			break;
		}
		PUtil.PLog_d("CRIWrapper", "time == " + criSound.changeTimeVol[playerKind]);
		PUtil.PLog_d("CRIWrapper", "wait == " + criSound.changeVol[playerKind]);
	}

	public static void ChangeCriAudioPlayer( Object pCL, int nIndex, int nParameter, int nType, int nArgument )
	{
	}

	/// 音量設定(float版)
	public static void ChangeCriAudioPlayer( String pName, int nChangeType, int nType, float fArgument )
	{
		// The slot is flagged and its current volume recorded as the start for every kind, not
		// only kind 1.
		int playerKind = CriSound.getPlayerKind(pName);
		float vol = CriSound.getVolume(playerKind);
		CriSound criSound = CriSound.getIns();
		criSound.changeFlgVol[playerKind] = true;
		criSound.changeVol[playerKind] = fArgument;
		criSound.changeStartVol[playerKind] = vol;
		// Kind 1 computes the end volume: type 0 sets it (0.5 stays 0.5), 1 adds (0.4 + 0.2 =
		// 0.6), and 2 multiplies (0.4 * 0.5 = 0.2).
		switch (nChangeType)
		{
		case 1:
			switch (nType)
			{
			case 0:
				CriVolType = CATYPE_DIRECT;
				criSound.changeEndVol[playerKind] = fArgument;
				break;
			case 1:
				CriVolType = CATYPE_DIRECT;
				criSound.changeEndVol[playerKind] = vol + fArgument;
				break;
			case 2:
				CriVolType = CATYPE_DIRECT;
				criSound.changeEndVol[playerKind] = vol * fArgument;
				break;
			default:
				break;
			}
			break;
		case 10:
			PUtil.PLog_d("CRIWrapper", "ここ実装してないけど呼ばれてないよね : ChangeCriAudioPlayer CHANGE_DARK");
			break;
		default:
			break;
		}
		PUtil.PLog_d("CRIWrapper", "pName == " + pName);
		PUtil.PLog_d("CRIWrapper", "nType == " + nType);
		PUtil.PLog_d("CRIWrapper", "fVolume == " + fArgument);
	}

	void ChangeCriAudioPlayer( Object pCL, int nIndex, int nParameter, int nType, float fArgument )
	{
	}

	public static void MoveCriAudioPlayer( String pName, int nParameter, int nArgument )
	{
	}

	public static void MoveCriAudioPlayer( Object pCL, int nIndex, int nParameter, int nArgument )
	{
		// Applies to every matching player that is not stopping or stopped, since several players
		// can share a loader and index.
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex) && lpCaplayer.nState != CASTATE_STOPWAIT
						&& lpCaplayer.nState != CASTATE_STOP)
				{
					switch (nParameter)
					{
					// 8 sets the move duration and restarts its step counter; 9 sets the delay
					// that CalcMove counts down.
					case 8:
						lpCaplayer.movTime.Type = 1;
						lpCaplayer.movTime.Offset.i = nArgument;
						lpCaplayer.movTime.Time = 0;
						break;
					case 9:
						lpCaplayer.movWait.Type = 1;
						lpCaplayer.movWait.Offset.i = nArgument;
						lpCaplayer.movWait.Time = 0;
						break;
					case 14:
						{
							/// 角度移動: 現在位置と目標位置を座標へ変換.
							lpCaplayer.movAngle.Type = 1;
							lpCaplayer.movAngle.Offset.i = nArgument;
							// Converts the current pan in degrees and distance into a point, x =
							// sin(angle) * dist and y = cos(angle) * dist with dist scaled by
							// 1024, so angle 90 and distance 0.5 give about (512, 0); the
							// full-turn shift of negative angles leaves sin and cos unchanged.
							float angle = lpCaplayer.iPan * 3.1415927f * 2.0f / 360.0f;
							float dist = lpCaplayer.fDest * 1024.0f;
							if (angle < 0.0f)
							{
								angle += 6.2831855f;
							}
							lpCaplayer.fStartX = (float) Math.sin(angle) * dist;
							lpCaplayer.fStartY = (float) Math.cos(angle) * dist;
							angle = lpCaplayer.movAngle.Offset.i * 3.1415927f * 2.0f / 360.0f;
							if (angle < 0.0f)
							{
								angle += 6.2831855f;
							}
							// The end point uses the new distance only while a distance move is
							// active; otherwise it keeps the current distance.
							if (lpCaplayer.movDist.Type != 0)
							{
								dist = lpCaplayer.movDist.Offset.f * 1024.0f;
							}
							lpCaplayer.fEndX = (float) Math.sin(angle) * dist;
							lpCaplayer.fEndY = (float) Math.cos(angle) * dist;
							break;
						}
					default:
						break;
					}
				}
			}
		}
	}

	public static void MoveCriAudioPlayer( String pName, int nParameter, float fArgument )
	{
	}

	public static void MoveCriAudioPlayer( Object pCL, int nIndex, int nParameter, float fArgument )
	{
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex) && lpCaplayer.nState != CASTATE_STOPWAIT
						&& lpCaplayer.nState != CASTATE_STOP)
				{
					switch (nParameter)
					{
					case 15:
						{
							/// 距離移動: 現在位置と目標位置を座標へ変換.
							lpCaplayer.movDist.Type = 1;
							// The requested distance is divided by twice the room size, e.g.
							// roomSize 10 and argument 5 give 0.25, which becomes 256 after the
							// times-1024 scaling below.
							lpCaplayer.movDist.Offset.f = fArgument / (s_RoomSpace.roomSize * 2.0f);
							lpCaplayer.fStartDest = lpCaplayer.fDest;
							lpCaplayer.fTargetDest = lpCaplayer.movDist.Offset.f;
							float angle = lpCaplayer.iPan * 3.1415927f * 2.0f / 360.0f;
							float dist = lpCaplayer.fDest * 1024.0f;
							if (angle < 0.0f)
							{
								angle += 6.2831855f;
							}
							lpCaplayer.fStartX = (float) Math.sin(angle) * dist;
							lpCaplayer.fStartY = (float) Math.cos(angle) * dist;
							// A pending angle move supplies the end angle; otherwise the current
							// pan angle is kept.
							if (lpCaplayer.movAngle.Type != 0)
							{
								angle = lpCaplayer.movAngle.Offset.i * 3.1415927f * 2.0f / 360.0f;
								if (angle < 0.0f)
								{
									angle += 6.2831855f;
								}
							}
							dist = lpCaplayer.movDist.Offset.f * 1024.0f;
							lpCaplayer.fEndX = (float) Math.sin(angle) * dist;
							lpCaplayer.fEndY = (float) Math.cos(angle) * dist;
							break;
						}
					default:
						break;
					}
				}
			}
		}
	}

	public static void AutoMoveCriAudioPlayer( String pName, int nParameter, int nArgument )
	{
	}

	public static void AutoMoveCriAudioPlayer( Object pCL, int nIndex, int nParameter, int nArgument )
	{
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex) && lpCaplayer.nState != CASTATE_STOPWAIT
						&& lpCaplayer.nState != CASTATE_STOP)
				{
					switch (nParameter)
					{
					case 7:
						// 7 only switches the pan automove on; 8 sets its duration and restarts
						// its counter; 9 sets its start delay.
						lpCaplayer.autoMovPan.Type = 1;
						break;
					case 8:
						lpCaplayer.autoMovTime.Type = 1;
						lpCaplayer.autoMovTime.Offset.i = nArgument;
						lpCaplayer.autoMovTime.Time = 0;
						break;
					case 9:
						lpCaplayer.autoMovWait.Type = 1;
						lpCaplayer.autoMovWait.Offset.i = nArgument;
						lpCaplayer.autoMovWait.Time = 0;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	public static void AutoMoveCriAudioPlayer( String pName, int nParameter, float fArgument )
	{
	}

	public static void AutoMoveCriAudioPlayer( Object pCL, int nIndex, int nParameter, float fArgument )
	{
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex) && lpCaplayer.nState != CASTATE_STOPWAIT
						&& lpCaplayer.nState != CASTATE_STOP)
				{
					switch (nParameter)
					{
					case 16:
						// 16 and 17 store the start and end pan that CalcAutoMove interpolates
						// between.
						lpCaplayer.fAutoStartPan = fArgument;
						break;
					case 17:
						lpCaplayer.fAutoEndPan = fArgument;
						break;
					default:
						break;
					}
				}
			}
		}
	}

	public static class AUTOMOVE_ARG
	{
		int uiVal = 0;
		float fVal = 0.0f;
	};

	/// プレイヤー生成.
	private static LPCAPLAYER CreateCriAudioPlayer(  )
	{
		LPCAPLAYER lpCaplayer = new LPCAPLAYER();
		lpCaplayer.Init();
		s_pAuPlayer.ConnectTop(lpCaplayer.list);
		return lpCaplayer;
	}

	/// プレイヤー破棄.
	public static void DestroyCriAudioPlayer( LPCAPLAYER lpCaplayer )
	{
		// Unlinks the player, then stops and destroys the engine player; callers walking
		// s_pAuPlayer must read the next block first, as DestroyAllCriAudioPlayer does.
		CriError err = null;
		s_pAuPlayer.Disconnect(lpCaplayer.list);
		lpCaplayer.pAuPlay.Stop(1, err);
		lpCaplayer.pAuPlay.Destroy(err);
		if (lpCaplayer.nint!=AUDIO_TYPE_SYSTEM)
		{
			s_nAcbPlayNums--;
		}
	}

	/// プレイヤー破棄(ChunkLoader版)
	public static void DestroyCriAudioPlayer( Object pCL, int nIndex )
	{

		// Removes the matching players first, then the preload records whose loader and index
		// match.
		if (s_pAuPlayer != null)
		{
			list.LPLISTBLOCK blk;
			blk = s_pAuPlayer.GetTop(  );
			while (blk != null)
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();

				/// ブロック取得.
				lpCaplayer.list = blk;

				/// 一致判定.
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex))
				{
					DestroyCriAudioPlayer(lpCaplayer);
				}

				/// 次ブロックへ.
				blk = s_pAuPlayer.GetBack(blk);
			}
		}

		if (s_pCriAudioObject != null)
		{
			list.LPLISTBLOCK blk, back;
			blk = s_pCriAudioObject.GetTop(  );
			while (blk != null)
			{
				/// Header
				LPCRIAUDIOOBJECT lpCriauobj = null;

				/// ブロック取得
				lpCriauobj.list = blk;

				/// 保存.
				back = s_pCriAudioObject.GetBack(blk);
				/// 一致判定.
				if ((lpCriauobj.m_pCL == pCL)&&(lpCriauobj.nChunkIndex == nIndex))
				{
					PreLoadDestroyCriAudioObject(lpCriauobj);
				}
				blk = back;
			}
		}
	}

	/// 全プレイヤー破棄.
	public static void DestroyAllCriAudioPlayer(  )
	{
		if(s_pAuPlayer != null)
		{
			list.LPLISTBLOCK blk = null; 
			list.LPLISTBLOCK back= null;
			blk = s_pAuPlayer.GetTop();
			while(blk != null)
			{
				// The next block is read before the destroy unlinks the current one, so the walk
				// can continue.
				back = s_pAuPlayer.GetBack(blk);
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				DestroyCriAudioPlayer( lpCaplayer );
				blk = back;
			}
		}
		
		SetRoomSpace( initRS );
		SetRoomSpace( initRS );
	}

	/// オーディオの一時停止・再開.
	public static void PauseCriAudioPlayer( boolean bPause, int nFade )
	{
		PUtil.PLog_d("CRIWrapper", "----- PauseCriAudioPlayer ----- : " + bPause);
		CriSound criSound = CriSound.getIns();
		// Pauses CriSound slots 0, 2, 3 and 1 and sets slot 5's volume to 0 in both directions;
		// slots 4, 6 and 7 are left as they are.
		criSound.pauseBgmflg = bPause;
		CriSound.pouse(bPause, 0);
		CriSound.pouse(bPause, 2);
		CriSound.pouse(bPause, 3);
		CriSound.pouse(bPause, 1);
		CriSound.setVolume(5, 0.0f);
		// The global state becomes PROCESS or RESUME; CriAudioMain turns it into ON or OFF after
		// nFade frames, e.g. 16.
		if (bPause)
		{
			s_nAudioPaused = CA_PAUSE_PROCESS;
		}
		else
		{
			s_nAudioPaused = CA_PAUSE_RESUME;
		}
		s_nAudioPauseCnt = nFade;
		s_nAudioPauseTime = nFade;
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (lpCaplayer.nint != AUDIO_TYPE_SYSTEM)
				{
					if (bPause)
					{
						// A running player saves its volume and state and moves to PROCESS; a
						// player in RESUME goes back to PROCESS and keeps its saved state; players
						// already in PAUSE or PROCESS are left alone.
						if (lpCaplayer.nState != CASTATE_PAUSE && lpCaplayer.nState != CASTATE_PROCESS && lpCaplayer.nState != CASTATE_RESUME)
						{
							lpCaplayer.pauseVol.Type = 1;
							lpCaplayer.pauseVol.Offset.f = lpCaplayer.fCurrentVol;
							lpCaplayer.pauseVol.Time = nFade;
							lpCaplayer.pauseVol.Wait = 0;
							lpCaplayer.nPauseState = lpCaplayer.nState;
							lpCaplayer.nState = CASTATE_PROCESS;
						}
						else if (lpCaplayer.nState == CASTATE_RESUME)
						{
							lpCaplayer.pauseVol.Type = 1;
							lpCaplayer.pauseVol.Time = nFade;
							lpCaplayer.pauseVol.Wait = 0;
							lpCaplayer.nState = CASTATE_PROCESS;
						}
					}
					else if (lpCaplayer.nState == CASTATE_PAUSE || lpCaplayer.nState == CASTATE_PROCESS)
					{
						// Only PAUSE or PROCESS players resume, taking the new fade length.
						lpCaplayer.pauseVol.Time = nFade;
						lpCaplayer.nState = CASTATE_RESUME;
					}
				}
			}
		}
	}

	/// オーディオの凍結・解除.
	public static void FreezeCriAudioPlayer( boolean bFreeze, int nFade )
	{
		// Like PauseCriAudioPlayer, but slot 1 is not paused, s_nAudioPauseTime is not changed,
		// and bAlreadyPause records players that were paused before the freeze.
		CriSound criSound = CriSound.getIns();
		criSound.pauseBgmflg = bFreeze;
		CriSound.pouse(bFreeze, 0);
		CriSound.pouse(bFreeze, 2);
		CriSound.pouse(bFreeze, 3);
		CriSound.setVolume(5, 0.0f);
		if (bFreeze)
		{
			s_nAudioPaused = CA_PAUSE_PROCESS;
		}
		else
		{
			s_nAudioPaused = CA_PAUSE_RESUME;
		}
		s_nAudioPauseCnt = nFade;
		if (s_pAuPlayer != null)
		{
			for (list.LPLISTBLOCK blk = s_pAuPlayer.GetTop(); blk != null; blk = s_pAuPlayer.GetBack(blk))
			{
				LPCAPLAYER lpCaplayer = new LPCAPLAYER();
				lpCaplayer.list = blk;
				if (lpCaplayer.nint != AUDIO_TYPE_SYSTEM)
				{
					if (bFreeze)
					{
						// Cleared on each freeze, then set to true only for players already in
						// PAUSE or PROCESS.
						lpCaplayer.bAlreadyPause = false;
						if (lpCaplayer.nState != CASTATE_PAUSE && lpCaplayer.nState != CASTATE_PROCESS && lpCaplayer.nState != CASTATE_RESUME)
						{
							lpCaplayer.pauseVol.Type = 1;
							lpCaplayer.pauseVol.Offset.f = lpCaplayer.fCurrentVol;
							lpCaplayer.pauseVol.Time = nFade;
							lpCaplayer.pauseVol.Wait = 0;
							lpCaplayer.nPauseState = lpCaplayer.nState;
							lpCaplayer.nState = CASTATE_PROCESS;
						}
						else if (lpCaplayer.nState == CASTATE_RESUME)
						{
							lpCaplayer.pauseVol.Type = 1;
							lpCaplayer.pauseVol.Time = nFade;
							lpCaplayer.pauseVol.Wait = 0;
							lpCaplayer.nState = CASTATE_PROCESS;
						}
						else if (lpCaplayer.nState == CASTATE_PAUSE || lpCaplayer.nState == CASTATE_PROCESS)
						{
							lpCaplayer.bAlreadyPause = true;
						}
					}
					else if ((lpCaplayer.nState == CASTATE_PAUSE || lpCaplayer.nState == CASTATE_PROCESS) && !lpCaplayer.bAlreadyPause)
					{
						// Only players that were not already paused before the freeze move to
						// RESUME.
						lpCaplayer.pauseVol.Time = nFade;
						lpCaplayer.nState = CASTATE_RESUME;
					}
				}
			}
		}
	}

	public static int IsPausedCriAudioPlayer(  )
	{
		return s_nAudioPaused;
	}

	/// 角度からパンを設定.
	private static void CalcCriAudioVolume( LPCAPLAYER lpCaplayer, float fAngle )
	{
		CriError err = null;
		/// 負の角度を正へ.
		while (fAngle < -180.0f) 
		{
			// Whole turns are removed until the angle is in -180..180: 270 becomes -90, -540
			// becomes -180, and exactly 180 stays.
			fAngle += 360.0f;
		}

		/// 正の角度を負へ.
		while (fAngle > 180.0f) 
		{
			fAngle -= 360.0f;
		}

	PUtil.PLog_d("CRIWrapper", "CalcCriAudioVolume : ボリューム");
		lpCaplayer.pAuPlay.SetPan3dAngle(fAngle, 1.0f, err);

	}

	/// 可変音量の処理.
	private static void CalcChangeVolume( LPCAPLAYER lpCaplayer )
	{
		CriSound criSound = CriSound.getIns();
		// Ignores lpCaplayer and steps every flagged CriSound slot from 0 to 7.
		for (int i = 0; i < 8; i++)
		{
			/// フラグチェック.
			if (criSound.changeFlgVol[i])
			{
				/// ウエイトタイム設定.
				if (criSound.changeWeitVol[i] != 0)
				{
					// The slot's wait is used up one call at a time before the ramp starts.
					criSound.changeWeitVol[i]--;
					continue;
				}
				float vol;

				switch ( CriVolType )
				{
				case CATYPE_ADD:
					PUtil.PLog_e("CRIWrapper", "ここ実装してないけど呼ばれてる？ : CalcChangeVolume　CATYPE_ADD");
					break;
				case CATYPE_DIRECT:
					// Each call adds (end - start) / changeStartTimeVol, e.g. start 0.2, end 0.8
					// and length 4 give 0.35, 0.5, 0.65, 0.8; the next call sets the end exactly
					// and clears the slot; with no length set, the first call after the wait jumps
					// to the end.
					vol = CriSound.getVolume(i);
					/// 時間が終了しているかチェック.
					if (criSound.changeTimeVol[i] != 0)
					{
						/// 差分を加算.
						vol += (criSound.changeEndVol[i]-criSound.changeStartVol[i]) / criSound.changeStartTimeVol[i];
						/// 時間を消費.
						criSound.changeTimeVol[i]--;
					} else {
						vol = criSound.changeEndVol[i];/// 終了音量を設定.
						/// 初期化
						CriSound.initChangeVol(i);
						// Setting the shared mode to -1 stops later slots in this same loop from
						// ramping until a change call sets CATYPE_DIRECT again.
						CriVolType = -1;
					}
					/// チェック.
					if(vol > 1.0f) {vol = 1.0f;}
					// Volumes are clamped to 0..1 before being stored in the slot.
					if(vol < 0.0f) {vol = 0.0f;}
					/// 設定値保存.
					CriSound.setVolume(i, vol);
					break;
				case CATYPE_MUL:
					PUtil.PLog_e("CRIWrapper", "ここ実装してないけど呼ばれてる？ : CalcChangeVolume　CATYPE_MUL");
					break;
				default:

					break;

				}
			}
		}
	}

	/// ピッチ変更処理.
	private static void CalcChangePitch( LPCAPLAYER lpCaplayer )
	{
		CriError err= null;
		// While Wait is non-zero, the call only counts it down.
		if ( lpCaplayer.chgPitch.Wait != 0 )
		{
			lpCaplayer.chgPitch.Wait--;
			return;
		}

		switch ( lpCaplayer.chgPitch.Type )
		{
		case CATYPE_DIRECT:
			if (lpCaplayer.chgPitch.Time != 0)
			{
				/* 現在のピッチを差し変え. */
				lpCaplayer.iPitch = lpCaplayer.chgPitch.Offset.i + (lpCaplayer.iStartPitch - lpCaplayer.chgPitch.Offset.i)*lpCaplayer.chgPitch.Time/lpCaplayer.chgPitch.targetTime;
				lpCaplayer.chgPitch.Time--;
			}
			else
			{
			    lpCaplayer.iPitch = lpCaplayer.chgPitch.Offset.i;/**< 変更が完了したタイミングで、ピッチ値を確定.*/
			    lpCaplayer.chgPitch.Type = CATYPE_NONE;
			}
			lpCaplayer.pAuPlay.SetPitch(lpCaplayer.iPitch, err);
			break;
		case CATYPE_ADD:
			if (lpCaplayer.chgPitch.Time != 0)
			{
			    // Adds Offset.i per call for Time calls, e.g. 10 over 3 calls raises the pitch by
			    // 30, sending each new value to the player.
			    lpCaplayer.iPitch += lpCaplayer.chgPitch.Offset.i;
			    lpCaplayer.pAuPlay.SetPitch(lpCaplayer.iPitch, err);
			    lpCaplayer.chgPitch.Time--;
			}
			else
			{
			   lpCaplayer.chgPitch.Type = CATYPE_NONE;
			}
			break;
		default:
			break;

		}
	}

	/// パン変更処理.
	private static void CalcChangePan( LPCAPLAYER lpCaplayer )
	{
		if (lpCaplayer.chgPan.Wait != 0)
		{
			lpCaplayer.chgPan.Wait--;
			return;
		}

		switch ( lpCaplayer.chgPan.Type )
		{
		case CATYPE_DIRECT:
			if (lpCaplayer.chgPan.Time != 0)
			{
		        /* 現在のパンを差し変え. */
			    lpCaplayer.iPan = lpCaplayer.chgPan.Offset.i + (lpCaplayer.iStartPan - lpCaplayer.chgPan.Offset.i)*lpCaplayer.chgPan.Time/lpCaplayer.chgPan.targetTime;
			    lpCaplayer.chgPan.Time--;
			}
			else
			{
		        lpCaplayer.iPan = lpCaplayer.chgPan.Offset.i;/**< 変更が完了したタイミングで、パン値を確定.*/
			    lpCaplayer.chgPan.Type = CATYPE_NONE;
			}
		    {
		        int pan;
		        // After a direct step, the pan is wrapped once into -180..180 (190 becomes -170,
		        // -200 becomes 160) and applied through CalcCriAudioVolume.
		        pan = lpCaplayer.iPan;

		        /* 範囲を-180～180へ.*/
		        if (pan > 180)
		        {
		            pan -= 360;
		        }

		        if (pan < -180)
		        {
		            pan += 360;
		        }
		        lpCaplayer.iPan = pan;

		        CalcCriAudioVolume( lpCaplayer, lpCaplayer.iPan );
		    }
			break;
		case CATYPE_ADD:
			if (lpCaplayer.chgPan.Time != 0)
			{
		        int pan;
		        // Adds the offset and wraps once, e.g. pan 170 plus 20 gives 190, stored as -170.
		        pan = lpCaplayer.iPan + lpCaplayer.chgPan.Offset.i;

		        /* 範囲を-180～180へ.*/
		        if (pan > 180)
		        {
		            pan -= 360;
		        }

		        if (pan < -180)
		        {
		            pan += 360;
		        }
		        lpCaplayer.iPan = pan;

		        CalcCriAudioVolume( lpCaplayer, lpCaplayer.iPan );

			    lpCaplayer.chgPan.Time--;/**< 変更時間の消費.*/
			}
			else
			{
		        lpCaplayer.chgPan.Type = CATYPE_NONE;
			}
			break;
		default:
			break;

		}
	}

	/// 光量変更処理.
	private static void CalcChangeDark( LPCAPLAYER lpCaplayer )
	{
		if (lpCaplayer.chgDark.Wait != 0)
		{
			lpCaplayer.chgDark.Wait--;
			return;
		}
		float dark;
		switch ( lpCaplayer.chgDark.Type )
		{
		case CATYPE_DIRECT:
			if (lpCaplayer.chgDark.Time != 0)
			{
				/* 現在の光量を差し変え. */
				lpCaplayer.fDark = lpCaplayer.chgDark.Offset.f + (lpCaplayer.fStartDark - lpCaplayer.chgDark.Offset.f)*lpCaplayer.chgDark.Time/lpCaplayer.chgDark.targetTime;
				lpCaplayer.chgDark.Time--;
			}
			else
			{
			    lpCaplayer.fDark = lpCaplayer.chgDark.Offset.f;/**< 変更が完了したタイミングで、光量値を確定.*/
			    lpCaplayer.chgDark.Type = CATYPE_NONE;
			}
			break;
		case CATYPE_ADD:
			if (lpCaplayer.chgDark.Time != 0)
			{
				// Each step is clamped to 0..1, e.g. 0.9 + 0.2 gives 1.0.
				dark = lpCaplayer.fDark + lpCaplayer.chgDark.Offset.f;

				if (dark > 1.0f) dark = 1.0f;
				if (dark < 0.0f) dark = 0.0f;
				lpCaplayer.fDark = dark;
				
				lpCaplayer.chgDark.Time--;/**< 変更時間の消費.*/
			}
			else
			{
			    lpCaplayer.chgDark.Type = CATYPE_NONE;
			}
			break;
		default:
			break;

		}
	}

	/// 移動処理.
	private static void CalcMove( LPCAPLAYER lpCaplayer )
	{
		// movWait.Offset.i is the delay and counts down one per call before the move starts.
		if (lpCaplayer.movWait.Offset.i != 0)
		{
			lpCaplayer.movWait.Offset.i--;
			return;
		}
		if (lpCaplayer.movTime.Type != 0)
		{
			float currentx, currenty;

			/* 現在の座標値を補間で更新. */
			currentx = lpCaplayer.fEndX - lpCaplayer.fStartX;
			currentx *= lpCaplayer.movTime.Time;
			currentx /= lpCaplayer.movTime.Offset.i;
			currentx += lpCaplayer.fStartX;

			currenty = lpCaplayer.fEndY - lpCaplayer.fStartY;
			currenty *= lpCaplayer.movTime.Time;
			currenty /= lpCaplayer.movTime.Offset.i;
			currenty += lpCaplayer.fStartY;

			/*座標の角度でパンを決定*/
			if (lpCaplayer.movAngle.Type != 0)
			{
				float angle;
				angle = 0.0f;

				/*値が0でない場合パンの算出*/
				if (!(currentx == 0.0f && currenty == 0.0f))
				{
					// The angle is acos(y / length) in degrees, negated when x is negative: (512,
					// 0) gives 90, (-512, 0) gives -90, (0, 512) gives 0; points within 0.1 of the
					// origin on both axes give 0.
					angle = (float)Math.acos(currenty / Math.sqrt(currentx * currentx + currenty * currenty)) * 360.0f / (2.0f * (float)Math.PI);

					/* パンの微調整*/
					if (Math.abs(currentx) <= 0.1f && Math.abs(currenty) <= 0.1f || angle < 0.0f)
					{
						angle = 0.0f;
					}

					if (currentx < 0.0f)
					{
						angle = -angle;
					}
				}
				lpCaplayer.iPan = (int)angle;/* パンを確定へ*/

				CalcCriAudioVolume( lpCaplayer, angle );
			}

			/*座標の距離で距離値を決定*/
			float vct = 0.0f;
			if(!((currentx == 0.0f) && (currenty == 0.0f)))
			{
				// Distance is length / 1024, capped at 1, so (512, 0) gives 0.5; this undoes the
				// times-1024 scaling the move setup applied.
				vct = (float)Math.sqrt(currentx * currentx + currenty * currenty) / (2.0f * 512.0f);

				if (vct < 0.0f) vct = -vct;

				if (vct > 1.0f) vct = 1.0f;
			}
			lpCaplayer.fDest = vct;/* 距離を確定へ.*/

			// Time climbs until it equals Offset.i; on that call the point is the end point and
			// all three move modes are switched off, so a duration of 4 takes 5 calls.
			if (lpCaplayer.movTime.Time != lpCaplayer.movTime.Offset.i)
			{
				lpCaplayer.movTime.Time ++;
			}
			else
			{
		        lpCaplayer.movTime.Type = 0;
		        lpCaplayer.movAngle.Type = 0;
		        lpCaplayer.movDist.Type = 0;
			}
		}
	}

	/// 自動移動処理.
	private static void CalcAutoMove( LPCAPLAYER lpCaplayer )
	{
		// Same delay countdown as CalcMove, using the automove wait block.
		if (lpCaplayer.autoMovWait.Offset.i != 0)
		{
			lpCaplayer.autoMovWait.Offset.i--;
			return;
		}

		if (lpCaplayer.autoMovTime.Type != 0)
		{
			float autoPan;

			/* オートムーブの現在のパンを算出. */
		    autoPan = lpCaplayer.fAutoStartPan + (lpCaplayer.fAutoEndPan - lpCaplayer.fAutoStartPan)*lpCaplayer.autoMovTime.Time/lpCaplayer.autoMovTime.Offset.i;

	        int nMaxNums;
		    nMaxNums = lpCaplayer.pPanTable.getInt() + 1;
		    new AUTOMOVE_ARG();
		}
	}

	public static int GetAutoMoveParam(String acbName, int type)
	{
		CriError err = null;

		if (s_pAuPlayer != null)
		{
			/// 取得用.
			list.LPLISTBLOCK blk;
			blk = s_pAuPlayer.GetTop(  );
			while (blk != null)
			{
				LPCAPLAYER lpCaplayer;
				lpCaplayer = new LPCAPLAYER();
				/// ブロック取得.
				lpCaplayer.list = blk;

				if (!lpCaplayer.pAuPlay.GetCueName( err ).equals(GetFileNamePointer(acbName))
						&& lpCaplayer.nState != CASTATE_STOPWAIT && lpCaplayer.nState != CASTATE_STOP
						&& lpCaplayer.autoMovTime.Type != 0)
				{
		            int nMaxNums;
		            nMaxNums = lpCaplayer.pPanTable.getInt() + 1;
				}
				blk = s_pAuPlayer.GetBack(blk);
			}
			return 0;
		}
		return 0;
	}

	public static int GetAutoMoveParam(Object pCL, int nIndex, int type)
	{
		if (s_pAuPlayer != null)
		{
			/// 取得用.
			list.LPLISTBLOCK blk;
			blk = s_pAuPlayer.GetTop(  );
			while (blk != null)
			{
				LPCAPLAYER lpCaplayer;
				lpCaplayer = new LPCAPLAYER();
				/// ブロック取得.
				lpCaplayer.list = blk;

				/// 一致判定.
				if (CheckCriAudioPlayerTarget(lpCaplayer, pCL, nIndex)
						&& lpCaplayer.nState != CASTATE_STOPWAIT && lpCaplayer.nState != CASTATE_STOP
						&& lpCaplayer.autoMovTime.Type != 0)
				{
		            int nMaxNums;
		            nMaxNums = lpCaplayer.pPanTable.getInt() + 1;
				}
				blk = s_pAuPlayer.GetBack(blk);
			}
			return 0;
		}
		return 0;
	}

	/// マスターボリュームを掛けた音量.
	public static float CalcAudioMasterVolume( float vol , int type)
	{
		// System sounds bypass the master and return vol unchanged; other types scale by master /
		// 100, e.g. vol 0.8 with master 50 gives 0.4.
		if (type == AUDIO_TYPE_SYSTEM)
		{
			return vol;
		}

		return vol * s_nAudioMasterVolume.fCurrentVol/100;
	}

	public static void SetAudioMasterVolume( float vol )
	{
		// Clamps to 0..100 before the fade is set up.
		if(0.0f > vol)
		{
			s_nAudioMasterVolume.fTargetVol = 0.0f;
		} else if (100.0f < vol)
		{
			s_nAudioMasterVolume.fTargetVol = 100.0f;
		} else
		{
			s_nAudioMasterVolume.fTargetVol = vol;
		}
		
		// Because the fade starts from the current level, a call made during a fade carries on
		// from where that fade had reached.
		s_nAudioMasterVolume.fStartVol = s_nAudioMasterVolume.fCurrentVol;
		s_nAudioMasterVolume.nCurrentTime = 0;
		s_nAudioMasterVolume.nTargetTime = 1 * 16;
	}

	/// オーディオのフレーム処理.
	private static void CriAudioMain(  ) {

		CriError err = null;
		boolean bStmErr = false;

		// Nothing runs until InitADX2 has set the ready flag; reset stops it again.
		if (s_bADX2Ready)
		{

			// Each frame runs CriSound.upDate first, then preload processing, then the AISAC
			// requests.
			CriSound.upDate();//音量切り替え周り.

			/// ＰＲＥＬＯＡＤ完了待ち中物の処理.
			PreLoadIdleCriAudioObject(  );

			/// ＡＩＳＡＣ生成待ち中物の処理.
			if(s_bUseLastSpace)
			{
				// While a room flag is set, the create request for its AISAC name is re-armed on
				// every frame.
				SetRequest(s_LastSpace.aisacName , true);
			}
			if (s_bUseRoomSpace)
			{
				SetRequest(s_RoomSpace.aisacName , true);
			}

			/// マスターボリュームのフェード処理.
			if (s_nAudioMasterVolume.nCurrentTime != s_nAudioMasterVolume.nTargetTime)
			{
		        // Each frame subtracts (start - target) / nTargetTime and counts one step, e.g. 0
		        // to 100 over 16 steps adds 6.25 per frame.
		        s_nAudioMasterVolume.nCurrentTime++;
		        s_nAudioMasterVolume.fCurrentVol -= (s_nAudioMasterVolume.fStartVol - s_nAudioMasterVolume.fTargetVol)/s_nAudioMasterVolume.nTargetTime;
			}

			/// AUSE 計算処理
			if (s_pAuPlayer != null)
			{
				/// 取得用.
				list.LPLISTBLOCK blk, back;

				blk = s_pAuPlayer.GetTop(  );

				/// ポーズフラグ.
				if (s_nAudioPauseCnt != 0)
				{
					// Once the counter reaches 0, PROCESS becomes ON and RESUME becomes OFF; with
					// nFade 16 the change happens on the 16th frame after the pause call.
					s_nAudioPauseCnt--;
				}

				if (s_nAudioPauseCnt <= 0)
				{
					if (s_nAudioPaused == CA_PAUSE_PROCESS)
					{
						s_nAudioPaused = CA_PAUSE_ON;
					} else if (s_nAudioPaused == CA_PAUSE_RESUME)
					{
						s_nAudioPaused = CA_PAUSE_OFF;
					}
				}

				while(CriSound.checkPlayer())
				{
					LPCAPLAYER lpCaplayer = new LPCAPLAYER();

					/// Status取得.
					int state = lpCaplayer.pAuPlay.GetStatus(err);

					// A player whose engine status is 3 or whose state is CASTATE_STOP is
					// destroyed, with the next block read before the unlink.
					if ((state == 3)||(lpCaplayer.nState == CASTATE_STOP))
					{
						back = s_pAuPlayer.GetBack(blk);
						DestroyCriAudioPlayer(lpCaplayer);
						blk = back;
						continue;
					}

					/// ストリーミングエラー発生時の処理.
					if (lpCaplayer.nint!=AUDIO_TYPE_SYSTEM && s_bCriAudioError)
					{
						if( !s_bCriAudioError ) 
						{
							lpCaplayer.pAuPlay.Pause( true, err );
						}
						if( s_bCriAudioError ) 
						{
							lpCaplayer.pAuPlay.Pause( false, err );
						}
						// Marks this frame as having an error, which keeps s_bCriAudioError set
						// after the walk.
						bStmErr = true;
					}else{
						/**< 物理ポーズ処理.*/
						if(CriState == CASTATE_PAUSE)
						{
							//次ブロックへ.
							back = s_pAuPlayer.GetBack(blk);
							blk = back;

							continue;
						}

						/**< ムービー同期か.*/
						if (lpCaplayer.iStartMovieFrame != 0)
						{
							/// ムービーのフレーム番号を60fps基準へ換算.
						    int nSFrameNo = (int)(CRIMovieTask.GetSofdecPlayerFrame(lpCaplayer.apSyncMovieName) * 60.0f / 29.97f);
							// The movie frame is rescaled from 29.97 to 60 per second, e.g. 300
							// becomes 600; the sync is released when the rescaled value reaches
							// iStartMovieFrame or equals -1.
							if (nSFrameNo >= lpCaplayer.iStartMovieFrame || nSFrameNo == -1)
							{
								lpCaplayer.iStartMovieFrame = 0;/**< フレーム再生状態解除.*/
							}
						}
						else
						{
							if(lpCaplayer.iStartMovieFrame == 0)
							{

								// Under the shared PROCESS state, the player's pause fade counts
								// down and, at 0 or below, the engine player is paused and moved
								// to CASTATE_PAUSE.
								if(CriState == CASTATE_PROCESS)
								{
									lpCaplayer.pauseVol.Time--;
									if(lpCaplayer.pauseVol.Time <= 0)
									{
										lpCaplayer.pAuPlay.Pause(true, err);
										lpCaplayer.nState = CASTATE_PAUSE                ;/**< CA_STATE_PAUSE へ状態を移行.*/
									}
								}else if(CriState != CASTATE_RESUME)
								{
									/**< 再生待機時間のチェック.*/
									if (lpCaplayer.iWait != 0)
									{
										// iWait counts down before any volume work; after that, a
										// shared STARTWAIT state is switched to PLAY for one frame
										// before updates begin.
										lpCaplayer.iWait--;
									}
									else if (CriState == CASTATE_STARTWAIT)
									{
										/**< 待機解除.*/
										CriState = CASTATE_PLAY;
									}
									else if (lpCaplayer.nState != CASTATE_STOPWAIT) /**< 停止待機中以外で行う処理.*/
									{
										// With no volume change block active and the volume off
										// target, it uses target * iCurrentTime / iFadeTime, e.g.
										// target 0.8, fade 4, time 1 give 0.2; a fade of 0 jumps
										// to target, then the result is clamped to 0..1.
										if( lpCaplayer.chgVol.Type == CATYPE_NONE && lpCaplayer.fCurrentVol != lpCaplayer.fTargetVol )
										{ /// 変更中で無い場合のみ計算.
											if(lpCaplayer.iFadeTime != 0)
											{
												lpCaplayer.fCurrentVol = (float)lpCaplayer.fTargetVol*lpCaplayer.iCurrentTime/lpCaplayer.iFadeTime;
											}
											else
											{
												lpCaplayer.fCurrentVol = (float)lpCaplayer.fTargetVol;/* フェードタイムが0の場合はその場で音量調節*/
											}
											CalcCriAudioVolume( lpCaplayer, lpCaplayer.iPan );
											float vol;
											vol = lpCaplayer.fCurrentVol;
											/// チェック.
											if(vol > 1.0f ) vol = 1.0f;
											if(vol < 0.0f ) vol = 0.0f;
											/// 設定値保存.
											lpCaplayer.fCurrentVol = vol;
										}
										
										// The volume goes through the master scale and is sent to
										// the player every frame, changed or not.
										lpCaplayer.pAuPlay.SetVolume( CalcAudioMasterVolume( lpCaplayer.fCurrentVol,lpCaplayer.nint) , err);/// 音量が変わっていたら適応.

										// iCurrentTime stops at iFadeTime, so the fade settles on
										// the target.
										if( lpCaplayer.iCurrentTime != lpCaplayer.iFadeTime )
											lpCaplayer.iCurrentTime++;

										/**< 変化パラメータブロックをチェック.*/
										CalcChangeVolume( lpCaplayer );
										// Change blocks run in a fixed order; the move runs after
										// the pan change, so when both are active the move's pan
										// is applied last.
										CalcChangePitch( lpCaplayer );
										CalcChangePan( lpCaplayer );
										CalcChangeDark( lpCaplayer );
										CalcMove( lpCaplayer );
										CalcAutoMove( lpCaplayer );

										// After the change blocks, an attached AISAC receives
										// fDark under "dark" for CA_AISAC_DARK, and fDest under
										// "distance" otherwise.
										if (lpCaplayer.nAttached == CA_AISAC_ATTACH)
										{
											if (lpCaplayer.nAisacType == CA_AISAC_DARK)
											{
												/*AISAC dark*/
												lpCaplayer.pAuPlay.SetAisac( "dark", lpCaplayer.fDark, err );
											}
											else
											{
												/*AISAC distance*/
												lpCaplayer.pAuPlay.SetAisac( "distance" ,lpCaplayer.fDest, err );
											}
										}
										/**< ＣＲＩ計算を実行.*/

										lpCaplayer.pAuPlay.Update(err);
									}
								}
							}
						}
					}
					//次ブロックへ.
					back = s_pAuPlayer.GetBack(blk);
					blk = back;
					break;
				}

				/// 停止監視.
				if (bStmErr)
				{
					// The error flag stays set for the next frame only if some player took the
					// error branch in this one; otherwise it is cleared below.
					s_bCriAudioError = true;
					return;
				}

				s_bCriAudioError = false;
			}
		}
		return;
	}

	/// ADXとオーディオのポーズ状態をまとめて取得.
	public static int IsPausedCriSound(  )
	{
		// Equal states come back unchanged; if ADX is OFF the audio state wins; if neither is OFF
		// the larger wins; if audio is OFF the ADX state is kept; e.g. ADX PROCESS and audio ON
		// give ON.
		int nAdxPause = IsPausedCriAdxPlayer();
		int nAudioPause = IsPausedCriAudioPlayer();
		if (nAdxPause != nAudioPause)
		{
			if (nAdxPause == CA_PAUSE_OFF)
			{
				nAdxPause = nAudioPause;
			}
			else if (nAudioPause != CA_PAUSE_OFF && nAdxPause <= nAudioPause)
			{
				nAdxPause = nAudioPause;
			}
		}
		return nAdxPause;
	}

	public static void ExecuteMain1(  )
	{
	}

	/// フレーム処理.
	public static void ExecuteMain2(  )
	{
		if (isInitFin)
		{
			// Audio frame work runs before the movie frame; CriAudioMain also checks the ready
			// flag on its own.
			CriAudioMain();
			CRIMovieTask.SofdecMain();
		}
	}

	public static void OutputAcbHeapWalk(  )
	{
	}

	public static void DispAcbHeapWalk(  )
	{
	}

	public static String ReportDataLog(  )
	{
		return null;
	}

	public void resume(  )
	{
	}

	protected void pause(  )
	{
	}

	/**
	 * BGM buffer and its size; the ADX Play, Stop and lookup overloads take it as a stream key.
	 */
	public static class MEMORY_STREAM
	{
		ByteBuffer pBgmBuf;              //!< BGMバッファポインタ.
		int nBgmSize;              //!< BGMバッファファイルサイズ.
	};

	
}
