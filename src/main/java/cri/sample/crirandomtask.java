/*
 * Gathers the interface for randomly timed and counted sound effects. Upper-case static wrappers
 * forward each play or stop request, arguments unchanged, to the static methods of SoundRoot and
 * return their result. Each request comes in a label-keyed form and a form that also takes a
 * ChunkLoader and a chunk index, and the stop-all wrappers reuse the labelled stop call with a
 * null label. RANDOMPARAM and COUNTPARAM hold the same settings as fields. SeRandomTask and
 * SeCountTask are Task types carrying status codes, and SoundRoot keeps lists whose entries pair a
 * label or chunk with one task.
 */
package cri.sample;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Task;

public class crirandomtask
{
	// クリエータ共通定数
	public static final int SE_RANDOM_MAX = 512;
	public static final int SE_RANDOM_NML = 256;
	public static final int SE_RANDOM_DEF = 8;
	public static final int SE_RANDOM_CRI = 64;
	
	//ランダムSE再生
	public static boolean PLAY_RANDOMSE(String pName, int nFrame, int nRndmax, int nRndmin, float fVolmax, float fVolmin,
										int nAg, int nAgr, boolean bCw, float fDist, float fDistr, boolean bBlock,
										int nWait, float fDark, boolean bAisac)
	{
		// The argument order mirrors RANDOMPARAM: frame, interval range, volume range, angle with
		// its range and direction, distance with its range, then block, wait, fDark and bAisac.
		return SoundRoot.PlayRandomCriAudioPlayer(pName, nFrame, nRndmax, nRndmin, fVolmax, fVolmin, nAg, nAgr, bCw, fDist, fDistr, bBlock, nWait, fDark, bAisac);
	}
	
	public static void STOP_RANDOMSE(String pName, int nFade, int nWait)
	{
		SoundRoot.StopRandomCriAudioPlayer(pName, nFade, nWait);
	}
	
	//全ランダムSE停止
	public static void STOP_ALLRANDOMSE(int nFade, int nWait)
	{
		// Same call as STOP_RANDOMSE, with null in place of the label.
		SoundRoot.StopRandomCriAudioPlayer(null, nFade, nWait);
	}
	
	public static boolean PLAY_RANDOMSE_CHUNK(ChunkLoader pCL, int nChunkIndex, String pName, int nFrame, int nRndmax, int nRndmin,
											  float fVolmax, float fVolmin, int nAg, int nAgr, boolean bCw, float fDist, float fDistr,
											  boolean bBlock, int nWait, float fDark, boolean bAisac)
	{
		// Same settings as PLAY_RANDOMSE, with the effect also identified by a ChunkLoader and an
		// index into it.
		return SoundRoot.PlayRandomCriAudioPlayer(pCL, nChunkIndex, pName, nFrame, nRndmax, nRndmin, fVolmax, fVolmin, nAg, nAgr,
												  bCw, fDist, fDistr, bBlock, nWait, fDark, bAisac);
	}
	
	public static void STOP_RANDOMSE_CHUNK(ChunkLoader pCL, int nChunkIndex, int nFade, int nWait)
	{
		// The chunk form of stop takes no label, so the loader and index alone pick the effect.
		SoundRoot.StopRandomCriAudioPlayer(pCL, nChunkIndex, nFade, nWait);
	}
	
	//カウントSE再生
	public static boolean PLAY_COUNTSE(String pName, int pPanlabel, int nFrame, int nNums, float fVolmax, float fVolmin, int nFree,
									   float fStart, float fEnd, int nTime, int nWait, float fDark, boolean bAisac)
	{
		// pPanlabel is passed as a plain int; SoundRoot annotates it as u16 and nTime as u32.
		return SoundRoot.PlayCountCriAudioPlayer(pName, pPanlabel, nFrame, nNums, fVolmax, fVolmin, nFree, fStart, fEnd, nTime, nWait, fDark, bAisac);
	}
	
	public static void STOP_COUNTSE(String pName, int nFade, int nWait)
	{
		SoundRoot.StopCountCriAudioPlayer(pName, nFade, nWait);
	}
	
	//全カウントSE停止
	public static void STOP_ALLCOUNTSE(int nFade, int nWait)
	{
		// Null label, as in STOP_ALLRANDOMSE.
		SoundRoot.StopCountCriAudioPlayer(null, nFade, nWait);
	}
	
	public static boolean PLAY_COUNTSE_CHUNK(ChunkLoader pCL, int nChunkIndex, String pName, int pPanlabel, int nFrame, int nNums,
											 float fVolmax, float fVolmin, int nFree, float fStart, float fEnd, int nTime,
											 int nWait, float fDark, boolean bAisac)
	{
		return SoundRoot.PlayCountCriAudioPlayer(pCL, nChunkIndex, pName, pPanlabel, nFrame, nNums, fVolmax, fVolmin, nFree, fStart, fEnd, nTime, nWait, fDark, bAisac);
	}
	
	public static void STOP_COUNTSE_CHUNK(ChunkLoader pCL, int nChunkIndex, int nFade, int nWait)
	{
		SoundRoot.StopCountCriAudioPlayer(pCL, nChunkIndex, nFade, nWait);
	}
	
	public static void STOP_ALLCRITASK(int nFade, int nWait)
	{
		SoundRoot.StopAllCriTask(nFade, nWait);
	}
	
	
	// ランダムSEパラメータ構造体
	public static class RANDOMPARAM
	{
		public String	m_aFile;		// ファイル名
		public int		m_nRndmax;		// 再生間隔の最大値
		public int		m_nRndmin;		// 再生間隔の最小値
		public float	m_fVolmax;		// ボリューム最大値
		public float	m_fVolmin;		// ボリューム最小値
		public int		m_nAngle;		// 再生角度
		public int		m_nAnglerange;	// 再生角度の範囲
		public boolean	m_bClockwise;	// 角度の増減
		public float	m_fDist;		// 再生距離
		public float	m_fDistrange;	// 再生距離の範囲
		public boolean	m_bBlock;		// トランザクションを分離する
		public int		m_nWait;		// 再生開始待ちフレーム
		public float	m_fDark;		// 間引き関数
		public boolean	m_bAisac;		// AISACの使用
		public int		m_nFrame;		// 再生可能フレーム
		
		/**
		 * Each RANDOMPARAM gets its own ChunkLoader from the constructor, and m_bUseIndex starts
		 * false like any unset boolean field.
		 */
		public ChunkLoader	m_pCL;
		public int			m_nChunkIndex;
		public boolean		m_bUseIndex;
		
		public RANDOMPARAM(){ m_pCL = new ChunkLoader(); }
	};
	
	//カウントSEパラメータ構造体
	public static class COUNTPARAM
	{
		public String	m_aFile;		//ファイル名
		public int		m_aList;
		public int		m_nNums;		//発生数
		public int		m_nCnt;			//発生間隔カウント数
		public float	m_fStart;		//再生位置ｓｔ
		public float	m_fEnd;			//再生位置ed
		public int		m_nFree;		//自由設定
		public float	m_fVolmax;
		public float	m_fVolmin;
		public int		m_nTime;
		public int		m_nWait;
		public float	m_fDark;
		public boolean	m_bAisac;
		public int		m_nFrame;
		
		public ChunkLoader	m_pCL;
		public int			m_nChunkIndex;
		public boolean		m_bUseIndex;
		
		/**
		 * As in RANDOMPARAM, each instance owns a fresh ChunkLoader, so m_pCL is non-null unless
		 * reassigned.
		 */
		public COUNTPARAM(){ m_pCL = new ChunkLoader(); }
	};
	

	//ランダム用Class
	public static class SeRandomTask extends Task
	{
		/**
		 * Values held in m_nStatusflag; unlike SeCountTask's matching codes, these are public.
		 */
		public static final int SE_RAND_NONE	= 0;
		public static final int SE_RAND_WAIT	= 1;
		public static final int SE_RAND_STAY	= 2;
		public static final int SE_RAND_PLAY	= 3;
		public static final int SE_RAND_STOP	= 4;
		public static final int SE_RAND_DELETE	= 5;
		
		public RANDOMPARAM	m_RndmParam;
		public boolean		m_bLoaded;
		public int			m_nStatusflag;
		public int			m_nFramecnt;
		
		/**
		 * Fixed table of 256 ints allocated with each task; its length never changes.
		 */
		public int[]		RndmSpan = new int[256];
		
		//! create static コンストラクタ
		public static SeRandomTask Create(RANDOMPARAM pParam, Task pParent)
		{return (SeRandomTask)null;};
		public static SeRandomTask Create(RANDOMPARAM pParam){ return (SeRandomTask)null; };
		
		//! 初期化系
		public SeRandomTask	initWithParam( RANDOMPARAM pParam)
		{ return (SeRandomTask)null; };
		public	 boolean	OnCreate(){ return false; }
		public	 boolean	OnIdle(){ return false; }
		public	 boolean	OnDestroy(){ return false; }
	
		//! SE再生枠開放（即時停止）
		public	void	StopRandomSound( int nFade, int nWait){};	//フェードつき
		public	void	StopRandomSound(int nFade){};
		public	void	StopRandomSound(){};
	
		//! ロード
		public	boolean	Entry(){ return false; };
		public	void	Load(){};
		public	boolean	IsLoaded(){ return false; }
		
		//! プレイ
		public	void	PlayRandomSound(){};
		
		//! ランダムシード
		public	void	SetRandomSeed(){};
	}
	
	//カウントSE用Class
	public static class SeCountTask extends Task
	{
		/**
		 * The same 0 to 5 status codes as SeRandomTask, kept private to this class.
		 */
		private static final int SE_COUNT_NONE		= 0;
		private static final int SE_COUNT_WAIT		= 1;
		private static final int SE_COUNT_STAY		= 2;
		private static final int SE_COUNT_PLAY		= 3;
		private static final int SE_COUNT_STOP		= 4;
		private static final int SE_COUNT_DELETE	= 5;
		
		/**
		 * These are boolean fields, not methods; Java keeps fields and methods apart, so they are
		 * separate from the OnCreate, OnIdle and OnDestroy methods that Rumble and SeRandomTask
		 * define.
		 */
		public boolean	OnCreate;
		public boolean	OnDestroy;
		public boolean	OnIdle;
		
		private COUNTPARAM m_CountParam;
		private boolean	m_bLoaded;
		private int		m_nStatusflag;
		private int		m_nFramecnt;
		
		private int[]	CountSpan = new int[256];
		
		//! コンストラクタ
		public SeCountTask()
		{
			// Each task starts with its own COUNTPARAM, and nothing else here assigns the field,
			// so m_CountParam is non-null from construction on.
			m_CountParam = new COUNTPARAM();
		}

		//! create static コンストラクタ
		public static SeCountTask Create(COUNTPARAM pParam, Task pParent)
		{ return (SeCountTask)null; };
		public static SeCountTask Create(COUNTPARAM pParam){ return (SeCountTask)null; };
		
		
		// ! 初期化系
		public	SeCountTask	initWithParam( COUNTPARAM pParam)
		{ return (SeCountTask)null; };
			
		// ! SE停止
		public	void	StopCountSound( int nFade, int nWait){};	//フェードつき
		public	void	StopCountSound(int nFade){};
		public	void	StopCountSound(){};
		
		public	boolean	Entry(){ return false; };
		
		//! ロード
		public void	Load(){};
		public boolean IsLoaded(){ return false;  }
		
		//! プレイ
		public	void	PlayCountSound(){};
		
		//! カウントシード
		public	void	SetCountSeed(){};

	}
	
	
	public static class SoundRoot
	{
		/**
		 * A 0/1 status pair kept apart from SeRandomTask's 0 to 5 codes.
		 */
		public static final int SE_RANDOMTASK_NONE = 0;
		public static final int SE_RANDOMTASK_PLAY = 1;
		
		public static void ClearCountList( int number)
		{

		}
		
		public static void StopAllCriTask( int fadeframe, int nWait)
		{
			
		}
		
		/**
		 * Both lists are static arrays with no initializer, so they stay null until something
		 * assigns them. m_aRndmlist has package access, while m_aCountlist is public.
		 */
		static RANDOMLIST[]	m_aRndmlist;		//ランダムSE登録リスト
		public static COUNTLIST[]		m_aCountlist;		//カウントSE登録リスト
			
		/**
		 * Label-keyed entry point used by PLAY_RANDOMSE; the parameter named fBlock carries the
		 * caller's bBlock flag.
		 */
		static public boolean PlayRandomCriAudioPlayer(String pRndmName, int nFrame ,int nRndmax, int nRndmin, float fVolmax, float fVolmin,
													   int nAg, int nAgr, boolean bCw ,float fDist, float fDistr, boolean fBlock ,
														int nWait, float fDark, boolean bAisac )
		{ return false; };//再生（エントリ）
		public static void StopRandomCriAudioPlayer(String pRndmName, int nFade ,int nWait)
		{} //停止
		
		public static boolean PlayRandomCriAudioPlayer(ChunkLoader pCL , int nChunkIndex, String pRndmName,
													   int nFrame ,int nRndmax, int nRndmin, float fVolmax, float fVolmin,
													   int nAg, int nAgr, boolean bCw ,float fDist, float fDistr, boolean fBlock ,
													   int nWait, float fDark, boolean bAisac )
		{ return false; };
		public static void StopRandomCriAudioPlayer( ChunkLoader pCL ,int nChunkIndex,int nFade ,int nWait)
		{}
		
		
		/**
		 * pPanlabel and nTime are Java ints annotated as u16 and u32. A u16 value fits, but a u32
		 * value above Integer.MAX_VALUE arrives negative.
		 */
		static public boolean PlayCountCriAudioPlayer(String pCountName, int /*u16*/ pPanlabel,int nFrame ,int nNums, float fVolmax, float fVolmin, int nFree,
													float fStart, float fEnd, int /*u32*/ nTime, int nWait, float fDark, boolean bAisac)
		{ return false; }; //カウント再生（エントリ）
		static public void StopCountCriAudioPlayer(String pCountName, int nFade ,int nWait)
		{};//停止
		
		static public boolean PlayCountCriAudioPlayer(ChunkLoader pCL, int nChunkIndex,
													 String pCountName,int /*u16*/ pPanlabel,
													 int nFrame ,int nNums, float fVolmax, float fVolmin, int nFree,
													 float fStart, float fEnd, int /*u32*/ nTime,
													 int nWait, float fDark, boolean bAisac)
		{ return false; }; //カウント再生（エントリ）
		static public void StopCountCriAudioPlayer(ChunkLoader pCL, int nChunkIndex,int nFade ,int nWait)
		{
			
		};//停止
		
		
		/**
		 * An inner, non-static class, so each instance needs an enclosing SoundRoot object. Its
		 * constructor gives every entry a new SeRandomTask and ChunkLoader, which the entry pairs
		 * with its label or chunk.
		 */
		public class RANDOMLIST //ランダムリスト
		{
			public SeRandomTask m_pRndmAccess;	//SeTaskへのアクセス
			public int	m_nUsing;				//使用順番
			public String m_pRndmName;			//SE分離用ラベル
			
			public ChunkLoader	m_pCL;
			public int			m_nChunkIndex;
			public boolean		m_bUseIndex;
			
			public RANDOMLIST(){
				m_pRndmAccess	= new SeRandomTask();
				m_pCL			= new ChunkLoader();
			}

		};
		
		/**
		 * Same shape as RANDOMLIST, for count effects: each entry gets a new SeCountTask and
		 * ChunkLoader and also needs an enclosing SoundRoot object.
		 */
		public class COUNTLIST //カウントリスト
		{
			public SeCountTask	m_pCountAccess;		//SeTaskへのアクセス
			public int m_nUsing;					//使用順番
			public String m_pCountName;				//SE分離用ラベル
			
			public ChunkLoader	m_pCL;
			public int			m_nChunkIndex;
			public boolean		m_bUseIndex;
			
			public COUNTLIST() {
				m_pCountAccess	= new SeCountTask();
				m_pCL			= new ChunkLoader();
			}
			
		};
	}

}
