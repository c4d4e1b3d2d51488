/*
 * Plays a startup sequence as a state machine: each step is a method of this class, looked up by
 * name with PReflection and installed with ChangeProcessTo. OnIdle drives the current step through
 * Entry and Exec. Depending on the start type, the task either waits through a chain of SaveLoad
 * steps or goes straight to chunk loading. It then walks the shared s_TitleData table, fading each
 * texture or movie entry in, holding it, and fading it out. m_nCurLogo, m_nTimer and m_nFadeCount
 * carry the position and progress shared by every fade and display step. When the plot-2 script
 * flag is set, it instead plays a waiting movie, ends when that movie stops, and OnDestroy decides
 * whether to open the title menu.
 */
package pelvinor.trans;

import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.touch.PTouch;
import baseSystem.util.PLoader;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.filesystem.Controller;
import gameSystem.filesystem.FileSystem;
import gameSystem.gpu.Camera;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.SpriteFrame;
import gameSystem.include.GraphicsSetting;
import gameSystem.include.Task;
import gameSystem.include.TaskEx;
import gameSystem.include.systemdefine;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.menu.Title;
import pelvinor.trans.script.ScriptPlotTask;
import pelvinor.trans.script.ScriptTask;

public class TitleTask extends TaskEx
{
	// チャンクロードのタイプ
	public static final int	LT_TEXTURE		= 0;
	public static final int	LT_MOVIE		= 1;
	// タイトルデータのタイプ
	public static final int	TID_SEGA		= 0;
	public static final int	TID_SPIKE		= 1;
	public static final int	TID_CHUN		= 2;
	public static final int	TID_DOLBY		= 3;
	public static final int	TID_CRI			= 4;
	public static final int	TID_OP_MOVIE	= 5;
	public static final int	TID_TITLE		= 6;
	public static final int	TID_CAUTION		= 7;
	// タイトル終了用データのインデックス
	public static final int	TT_TITLE_INDX	= 4;

	public static final int	NUM_SPRITE_BUILDER	= 1;
	public static final int	NUM_OPENING_CHUNK	= 11;

	// タイトルデータ
	public static class TITLE_DATA
	{
		/**
		 * nType chooses LT_TEXTURE or LT_MOVIE. nChunkType 0 reads from the game chunk loader and
		 * 9 from the opening loader (see GetChunkLoader). nDataIndex is the file index inside that
		 * loader. The three frame fields are counts of calls for fade-in, display and fade-out.
		 */
		public int		nID;
		public int		nType;
		public int		nChunkType;
		public int		nDataIndex;
		public String	pFileName;
		public int		nFrameFadeIn;
		public int		nFrameDisp;
		public int		nFrameFadeOut;
		public boolean	bCancel;
		
		public TITLE_DATA( int _nID, int _nType, int _nChunkType, int _nDataIndex,
							String _pFileName,
							int _nFrameFadeIn, int _nFrameDisp, int _nFrameFadeOut,
							boolean _bCancel )
		{
			nID = _nID;
			nType = _nType;
			nChunkType = _nChunkType;
			nDataIndex = _nDataIndex;
			pFileName = _pFileName;
			nFrameFadeIn = _nFrameFadeIn;
			nFrameDisp = _nFrameDisp;
			nFrameFadeOut = _nFrameFadeOut;
			bCancel = _bCancel;
		}
	};

	// 開始タイプ
	public static final int	START_LOGO		= 0;
	public static final int	START_MOVIE		= 1;
	public static final int	START_TITLE		= 2;
	// セーブデータ確認をせずにチャンクロードから始める開始タイプ
	public static final int	START_FAILUED_INBOU2	= 3;

	public static final String	BGM_01 = "st_bgm_01.adx";
	public static final String	SE_DECIDE01 = "st_se_sys_01.adx";
	public static final String	INBOU2_WAIT_MOVIE_NAME = "inbou_noise";
	public static final int	INBOU2_WAIT_MOVIE = 5;

	// 開始/続きから文字位置
	public static int	X_PRESS_START		= 420;
	public static int	Y_PRESS_START		= 600;
	public static int	X_PRESS_CONTINUE	= 720;
	static final String	s_pStrStart			= "始めから";
	static final String	s_pStrContinue		= "続きから";

	//3D用カメラ
	public Camera		m_pCamera;
	//チャンクローダー
	public ChunkLoader	m_pOpeningCL;
	public int			m_nCurLogo;
	public int			m_nLogoMax;
	public boolean		m_bLoaded;
	public int			m_nTimer;
	// 再生中ムービーのハンドル
	public int m_nMovieHandle;
	// オープニングムービーのハンドル
	public int m_nOPMovieHandle;
	public boolean m_bSkipMovie;
	public boolean m_bSkipTitle;

	private static final String	LOG_TAG = TitleTask.class.getSimpleName();
	
	public int	m_eStartType;
	public float		m_fStartColor;
	public float		m_fEndColor;
	public int			m_nFadeCount;

	public TitleTask()
	{
		PUtil.PLog_d( LOG_TAG, "*****TitleTask()*****" );
		//判別用のタイマーリセット
		m_bLoaded = false;
		m_nTimer = 0;
		m_nCurLogo = 0;
		m_nLogoMax = 0;
		m_nMovieHandle = 0;
		m_nOPMovieHandle = -1;
		m_bSkipMovie = false;
		m_bSkipTitle = false;
		SetTaskName("TitleTask");
		//初期化
		init();
		// The count leaves out the last entry, the TID_TITLE end marker, so loops that use
		// m_nLogoMax never visit it. With the five-entry table this is 4, covering indices 0 to 3.
		m_nLogoMax = s_TitleData.length - 1;
	}

	@Override
	public void init()
	{
		PUtil.PLog_d( LOG_TAG, "*****init()*****" );

		// Field initializers run before the constructor body, so MOVIE_ENABLE is already true when
		// the constructor calls init(). Indices 2 and 3 are alternative images for the same
		// TID_CRI step; LogoFadeOut shows only one of them, depending on flgIPad.
		if ( MOVIE_ENABLE ) {
			s_TitleData = new TITLE_DATA[ 5 ];
			s_TitleData[ 0 ] = new TITLE_DATA( TID_SEGA,	LT_TEXTURE,	0,	0,	null,							0,	0,		0,	true );
			s_TitleData[ 1 ] = new TITLE_DATA( TID_CHUN,	LT_MOVIE,	9,	0,	"chun_logo",					0,	60,		30,	true );
			s_TitleData[ 2 ] = new TITLE_DATA( TID_CRI,		LT_TEXTURE,	9,	1,	"criware_mb960x640sbf.png",		30,	120,	30,	true );
			s_TitleData[ 3 ] = new TITLE_DATA( TID_CRI,		LT_TEXTURE,	9,	2,	"criware_mb1024x768sbf.png",	30,	120,	30,	true );
			s_TitleData[ 4 ] = new TITLE_DATA( TID_TITLE,	LT_TEXTURE,	0,	0,	null,							0,	0,		0,	false );
		} else {
			s_TitleData = new TITLE_DATA[ 2 ];

			s_TitleData[ 0 ] = new TITLE_DATA( TID_SEGA,	LT_TEXTURE,	0,	0,	null,	0,	0,	0,	true );
			s_TitleData[ 1 ] = new TITLE_DATA( TID_TITLE,	LT_TEXTURE,	0,	0,	null,	0,	0,	0,	false );
		}
	}

	public static TitleTask Create( Task pParent, int eType )
	{
		PUtil.PLog_d( LOG_TAG, "*****Create()*****" );
		TitleTask	pTask = new TitleTask();
		pTask.m_eStartType = eType;
		// Stores the start type before create() so that OnCreate can branch on it.
		pTask.create( pParent, 16384, 1 );
		return pTask;
	}

	@Override
	public void dealloc()
	{
		// The view is detached from its superview before dealloc, so the parent view no longer
		// holds it once it is freed.
		if ( imageView != null ) {
			imageView.removeFromSuperview();
			imageView.dealloc();
			imageView = null;
		}
		super.dealloc();
	}

	public void FadeInSet( int time )
	{
		m_fStartColor = 0.0f;
		m_fEndColor   = 1.0f;
		m_nFadeCount  = 0;
		m_nTimer = time;
		// Applies alpha for count 0 at once, so the target starts at the start colour on the same
		// call.
		FadeCalc();
	}

	public void FadeOutSet( int time )
	{
		m_fStartColor = 1.0f;
		m_fEndColor   = 0.0f;
		m_nFadeCount  = 0;
		m_nTimer = time;
		FadeCalc();
	}

	public void FadeCalc()
	{
		// Linear interpolation from start to end. With FadeInSet(30) after 15 counted calls, ratio
		// 15/30 gives alpha 0.5.
		float ratio = (float)m_nFadeCount/(float)m_nTimer;
		float alpha = m_fStartColor + (m_fEndColor - m_fStartColor)*ratio;

		// The target follows the current entry's type. A movie entry fades the player's sprite
		// frame and a texture entry fades imageView; whichever is missing is skipped.
		if( s_TitleData[m_nCurLogo].nType == LT_MOVIE ) {
			SpriteFrame pMF = CRIMovieTask.GetSofdecPlayerSpriteFrame( m_nMovieHandle );
			if ( pMF != null ) {
				pMF.SetAlpha( alpha );
			}
		} else {
			if( imageView != null ) {
				imageView.setAlpha( alpha );
			}
		}
	}

	public boolean IsFadeEnd()
	{
		boolean ret = false;

		// Each call advances one step until m_nFadeCount reaches m_nTimer. Only the call after
		// that returns true. A fade of 30 therefore returns true on the 31st call, and a fade of 0
		// returns true on the first.
		if( m_nFadeCount < m_nTimer ) {
			m_nFadeCount++;
			FadeCalc();
		} else {
			FadeCalc();
			ret = true;
		}
		return ret;
	}

	/**
	 * Shared by every instance; each new TitleTask replaces it through init().
	 */
	public static TITLE_DATA[] s_TitleData = null;

	public boolean	MOVIE_ENABLE = true;

	// チャンクロードテーブル
	// オープニング
	public static final String OPENING_CHUNK = "openingchunk.plist";
	// オープニングムービー
	public static final int OPENING_MOVIE = 3;

	public final float SE_OPENING_VOL = 0.4f;

	// タイトルタスク実行中フラグ
	static boolean	s_titletask_run = false;

	/**
	 * The flag set here and cleared by TitleTaskExit lets other code ask through TitleTaskRunChk
	 * whether this task is between OnCreate and OnDestroy.
	 */
	public static void TitleTaskStart()
	{
		s_titletask_run	= true;
	}

	public static void TitleTaskExit()
	{
		s_titletask_run	= false;
	}

	public static boolean TitleTaskRunChk()
	{
		return s_titletask_run;
	}


	public UIImageView	imageView;

	public int	m_Font_Flg;

	@Override
	public boolean OnCreate()
	{
		TitleTaskStart();

		// Sets a fade state before any entry is shown; imageView is still null here, so nothing is
		// drawn.
		FadeInSet( 1 );

		AppDelegate_Share.getIns().kachinaController.InitSkipRequest();

		m_pOpeningCL = null;

		//3D用カメラ作成
		m_pCamera = Camera.Create(
				new Point3D( 0.0f, 0.0f, 1000.0f ),
				new Point3D( 0.0f, 0.0f,    0.0f ),
				new Point3D( 0.0f, 1.0f,    0.0f ),
				1 );

		m_bSkipMovie = false;
		m_bSkipTitle = false;

		// セーブデータ確認をせずにチャンクロードへ
		if( m_eStartType == START_FAILUED_INBOU2 )	{
			// This start type skips every SaveLoad wait step and begins at chunk loading.
			PReflection.RefData	pMethod = PReflection.getMethod(this, "ChunkLoad" );
			ChangeProcessTo( pMethod );
		} else {
			// ユーザーID取得
			SaveLoad.Create( 5, 0, 0, 0, null );
			//処理を切り替える
			PReflection.RefData	pMethod = PReflection.getMethod(this, "GetUserIdWait" );
			ChangeProcessTo( pMethod );
		}

		return true;
	}

	// 解放処理
	@Override
	public boolean OnDestroy()
	{
		Core.s_bFstMovie = false;

		Camera.Destroy( m_pCamera );

		// Outside plot 2, the title menu is created only while the main loop runs. In plot 2, only
		// the opening chunk loader is released.
		if ( !ScriptPlotTask.GetExecPlot2() ) {
			if ( Core.IsMainLoop() ) {
				//ゲーム用の画面に描画ビューに変更
				AppDelegate_Share.getIns().delDefaultEAGLView( );
				//タイトルタスクに移行
				Title.Create( 0, null, null );
			}
		} else {
			if ( m_pOpeningCL != null ) {
				m_pOpeningCL.DestroyAll();
			}
		}

		TitleTaskExit();
		return true;
	}

	//実行処理
	@Override
	public boolean OnIdle()
	{
		// The task destroys itself only when Entry reports false.
		if ( Entry() == false ) {
			DestroyTask();
			return false;
		}

		return true;
	}

	//*****************************************************************
	// プロセス用関数
	//*****************************************************************
	// チャンクロード関数
	public void ChunkLoad()
	{
		// Only texture entries stored in the opening chunk (type 9) are queued, each by its data
		// index. With the five-entry table that queues indices 1 and 2.
		m_pOpeningCL = ChunkLoader.Create( this );
		m_pOpeningCL.Init( systemdefine.DATA_DIR_CPK, OPENING_CHUNK, 16, 0 );
		for ( int i = 0; i < m_nLogoMax; i++ ) {
			if ( s_TitleData[ i ].nType == LT_TEXTURE && s_TitleData[ i ].nChunkType == 9 ) {
				m_pOpeningCL.SetCommand( ( (new ChunkLoader.COMMAND()).initWithId( s_TitleData[ i ].nDataIndex, 0 ) ) );
			}
		}
		ChangeProcessTo( PReflection.getMethod(this, "Load" ) );		
	}

	// ロード関数
	public void Load()
	{
		// Waits until every texture entry below m_nLogoMax reports file status 3 in its loader.
		// Otherwise it returns and checks again on the next call. Entry 0 is checked in the game
		// chunk loader at index 0.
		m_bLoaded = true;
		for ( int i = 0; i < m_nLogoMax; i++ ) {
			if ( s_TitleData[ i ].nType == LT_TEXTURE ) {
				ChunkLoader	pCL = GetChunkLoader( i );
				int nStatus = pCL.GetFileStatus( s_TitleData[ i ].nDataIndex );
				if ( 3 != nStatus ) {
					return;
				}
			}
		}

		if ( imageView != null ) {
			imageView.dealloc();
			imageView = null;
		}
		// m_nCurLogo is still 0 here, so the first fade uses entry 0's fade-in of 0 and LogoFadeIn
		// passes on the first call.
		FadeInSet( s_TitleData[ m_nCurLogo ].nFrameFadeIn );
		// ロゴフェードイン
		ChangeProcessTo( PReflection.getMethod(this, "LogoFadeIn" ) );
		// 明るさ設定
		GraphicsSetting.SetBrightness( GraphicsSetting.DEFAULT_BRIGHT );
	}

	// アナウンス待ち関数
	public void AnnounceWait()
	{
		ChangeProcessTo( PReflection.getMethod(this, "TrophyWait" ) );
	}

	// セーブデータチェック待ち関数
	public void SaveDataChkWait()
	{
		//処理を切り替える
		ChangeProcessTo( PReflection.getMethod(this, "ChunkLoad" ) );
	}


	// ユーザーID取得待ち関数
	public void GetUserIdWait()
	{
		// Moves on only on a call where SAVELOADEXITCHK() returns false. Each wait step starts the
		// next SaveLoad request before switching, so the requests run in order: ID, free space,
		// system data.
		if ( !SaveLoad.SAVELOADEXITCHK() ) {
			SaveLoad.Create( 4,	15,	0, 0, null );
			//処理を切り替える
			PReflection.RefData	pMethod = PReflection.getMethod(this, "NoSpaceChkWait" );
			ChangeProcessTo( pMethod );
		}
	}

	// 保存する空き容量確認待ち
	public void NoSpaceChkWait()
	{
		if ( SaveLoad.SAVELOADEXITCHK() == false ) {
			SaveLoad.Create( 2,	9,	0, 0, null );
			// 空き容量チェックが終わった。
			PReflection.RefData	pMethod = PReflection.getMethod(this, "SystemDataChkWait" );
			ChangeProcessTo( pMethod );
		}
	}
	
	// システムデータチェック待ち関数
	public void SystemDataChkWait()
	{
		// This is where the normal path, with announce, trophy and save data, splits from the
		// plot-2 path that mounts the waiting movie.
		if ( !SaveLoad.SAVELOADEXITCHK() ) {
			if ( !ScriptPlotTask.GetExecPlot2() ) {
				//処理を切り替える
				PReflection.RefData	pMethod = PReflection.getMethod(this, "AnnounceWait" );
				ChangeProcessTo( pMethod );
			} else {
				PReflection.RefData	pMethod = PReflection.getMethod(this, "WaitMountChunkInbou2" );
				ChangeProcessTo( pMethod );
			}
		}
	}

	// トロフィー待ち関数
	public void TrophyWait()
	{
		// In plot 2 this step is reached after the waiting movie has decoded, and it keeps the
		// task alive until the movie handle check fails.
		if ( !ScriptPlotTask.GetExecPlot2() ) {
			PReflection.RefData	pMethod = PReflection.getMethod(this, "SaveDataChkWait" );
			ChangeProcessTo( pMethod );
		} else {
			// ムービー再生終了でタスク終了
			if ( !CRIMovieTask.CHECK_MOVIEHANDLE( m_nMovieHandle ) ) {
				CRIMovieTask.DESTROY_MOVIEHANDLE( m_nMovieHandle );
				DestroyTask();
			}
		}
	}

	// スクリプト開始を待って待機ムービーを再生
	public void WaitMountChunkInbou2()
	{
		// スクリプトが開始されるまで待ち
		if ( ScriptTask.GetLpScriptTask() != null ) {
			// ムービーデコード開始
			m_nMovieHandle = CRIMovieTask.PLAY_MOVIE_CHUNK( m_pOpeningCL, INBOU2_WAIT_MOVIE, INBOU2_WAIT_MOVIE_NAME, 1, m_pCamera, 0 );
			// ムービーデコードの待ち
			ChangeProcessTo( PReflection.getMethod(this, "WaitDecodeMovieInbou2" ) );
		}
	}

	/**
	 * Polls until the waiting movie has decoded, then hands over to TrophyWait to watch for the
	 * end of playback.
	 */
	public void WaitDecodeMovieInbou2()
	{
		if( CRIMovieTask.CHECK_MOVIEDECODEHANDLE( m_nMovieHandle ) ) {
			// ムービー再生待ちに変更
			ChangeProcessTo( PReflection.getMethod(this, "TrophyWait" ) );
		}
	}

	// ロゴフェードイン実処理関数
	public void LogoFadeIn()
	{
		// m_nTimer is reused as the display countdown once the fade-in ends. If m_nCurLogo has
		// reached m_nLogoMax, the step stays here and checks again each call.
		if ( IsFadeEnd() == true ) {
			//表示フレームをセット
			m_nTimer = s_TitleData[ m_nCurLogo ].nFrameDisp;
			if ( m_nCurLogo >= m_nLogoMax ) return;
			if ( s_TitleData[ m_nCurLogo ].nType == LT_MOVIE ) {
				ChangeProcessTo( PReflection.getMethod( this, "MovieDisp" ) );
			} else {
				ChangeProcessTo( PReflection.getMethod( this, "LogoDisp" ) );
			}
		}
	}

	public void LogoDisp()
	{
		//行動取得
		Controller	pCntr	= Controller.Get( 0 );
		// The controller action is fetched each call; only touch input decides cancelling.
		pCntr.GetAction();

		boolean	bCancel = false;
		if ( checkTouchDisp() ) {
			bCancel = true;
		}

		//タイマーを進めて表示終わりを判断
		if ( --m_nTimer <= 0 || bCancel ) {
			// A cancel fades out instantly. Entry 0 has a display time of 0, so the pre-decrement
			// gives -1 and it leaves on its first call with a zero-length fade-out.
			int nFrameFadeOut = bCancel == true ? 0 : s_TitleData[ m_nCurLogo ].nFrameFadeOut;
			FadeOutSet( nFrameFadeOut );
			// Once m_bSkipTitle is set, the current index jumps to TT_TITLE_INDX before the
			// fade-out, so the advance in LogoFadeOut starts from there.
			if ( m_bSkipTitle ) {
				m_nCurLogo = TT_TITLE_INDX;
			}
			//処理を切り替える
			PReflection.RefData	pMethod = PReflection.getMethod(this, "LogoFadeOut" );
			ChangeProcessTo( pMethod );
		}
	}

	// ムービーの表示
	public void MovieDisp()
	{
		//行動取得
		Controller pCntr = Controller.Get( 0 );
		pCntr.GetAction();

		//ジャンプする必要があるかを判断
		boolean bCancel = false;
		// A touch cancels any movie except the one whose data index is OPENING_MOVIE, which can be
		// cancelled only after m_bSkipMovie is set.
		if ( checkTouchDisp() ) {
			if ( s_TitleData[ m_nCurLogo ].nDataIndex == OPENING_MOVIE ) {
				if ( m_bSkipMovie ) {
					bCancel = true;
				}
			} else {
				bCancel = true;
			}
		}

		int nFrame = (int)( CRIMovieTask.GetSofdecPlayerFrame() * 60.0f / 29.97f );
		// ムービーの再生終了確認
		if ( !CRIMovieTask.CHECK_MOVIEHANDLE( m_nMovieHandle ) || bCancel ) {
			int nFrameFadeOut;
			//処理を切り替える
			PReflection.RefData	pMethod = PReflection.getMethod(this, "LogoFadeOut" );
			// A TID_CRI entry keeps its handle in m_nOPMovieHandle instead of destroying it. If it
			// ends on its own the task ends at once; a cancel jumps to the end entry and fades out
			// over that entry's fade-out time.
			if ( s_TitleData[ m_nCurLogo ].nID == TID_CRI ) {
				// オープニングムービーはハンドルを保持する。
				m_nOPMovieHandle = m_nMovieHandle;
				if ( !bCancel ) {
					m_nCurLogo++;
					DestroyTask();
					return;
				} else {
					m_bSkipTitle = true;
					m_nCurLogo = TT_TITLE_INDX;
					nFrameFadeOut = s_TitleData[ m_nCurLogo ].nFrameFadeOut;
					FadeOutSet( nFrameFadeOut );
					ChangeProcessTo( pMethod );
					return;
				}
			} else {
				// For other movies the fade-out is the entry's own length, or 0 when cancelled.
				// The same value is set again below before switching to LogoFadeOut.
				if( bCancel ) {
					FadeOutSet( 0 );
				} else {
					FadeOutSet( s_TitleData[ m_nCurLogo ].nFrameFadeOut );
				}
			}

			if ( !bCancel ) {
				nFrameFadeOut = s_TitleData[ m_nCurLogo ].nFrameFadeOut;
			} else {
				nFrameFadeOut = 0;
			}

			FadeOutSet( nFrameFadeOut );
			ChangeProcessTo( pMethod );
		}
	}

	// ロゴフェードアウト実処理関数
	public void LogoFadeOut()
	{
		// A finished fade keeps returning true, so returning early here repeats this block on the
		// next call. That is how a stopping movie is waited for.
		if ( IsFadeEnd() == true ) {
			if ( s_TitleData[ m_nCurLogo ].nType == LT_MOVIE ) {
				if ( CRIMovieTask.CHECK_MOVIEHANDLE( m_nMovieHandle ) ) {
					CRIMovieTask.STOP_MOVIEHANDLE( m_nMovieHandle );
					// 停止を待つ
					return;
				} else {
					// Clearing the handle to 0 marks that no movie is playing.
					CRIMovieTask.DESTROY_MOVIEHANDLE( m_nMovieHandle );
					m_nMovieHandle = 0;
				}
			} else {
				if ( imageView != null ) {
					imageView.removeFromSuperview();
					imageView.dealloc();
					imageView = null;
				}
			}

			//次のフレームインデックスを取得
			m_nCurLogo++;
			//次のフレームが終了用フレームの場合
			if ( s_TitleData[ m_nCurLogo ].nID == TID_TITLE ) {
				//オープニングムービーの削除
				if ( m_nOPMovieHandle != -1 ) {
					// The kept opening movie handle is released only when the sequence reaches the
					// TID_TITLE entry; -1 means there is none.
					CRIMovieTask.DESTROY_MOVIEHANDLE( m_nOPMovieHandle );
					m_nOPMovieHandle = -1;
				}
				DestroyTask();
			} else {
				if ( s_TitleData[ m_nCurLogo ].nType == LT_MOVIE ) {
					// A movie entry is played from the opening chunk by its data index and file
					// name. If it has already decoded, the fade-in starts at once; otherwise
					// WaitDecodeMovie polls for it.
					m_nMovieHandle =
						CRIMovieTask.PLAY_MOVIE_CHUNK( m_pOpeningCL, s_TitleData[ m_nCurLogo ].nDataIndex,
									s_TitleData[ m_nCurLogo ].pFileName,
									0,
									m_pCamera,
									0 );
					// ムービーがデコードされたかのチェック
					if ( !CRIMovieTask.CHECK_MOVIEDECODEHANDLE( m_nMovieHandle ) ) {
						//処理を切り替える
						PReflection.RefData	pMethod = PReflection.getMethod( this, "WaitDecodeMovie" );
						ChangeProcessTo( pMethod );
					} else {
						FadeInSet( s_TitleData[ m_nCurLogo ].nFrameFadeIn );
						ChangeProcessTo( PReflection.getMethod(this, "LogoFadeIn" ) );
					}
				} else if ( s_TitleData[ m_nCurLogo ].nID != TID_CRI || (  AppDelegate_Share.getIns().flgIPad ? ( s_TitleData[ m_nCurLogo ].nDataIndex == 2 ) : ( s_TitleData[ m_nCurLogo ].nDataIndex == 1 ) ) ) {
					// Only reached for a non-CRI texture, or the CRI image that matches the
					// device: index 2 on iPad, otherwise index 1. A non-matching image leaves the
					// step in LogoFadeOut. Because the fade stays ended, the next call advances
					// again: without iPad, after index 2 comes index 3, which does not match, and
					// then 4 ends the task.
					POrigFont.addFont( "FOT-SkipStd-B.otf", "SkipStd-B" );
					POrigFont.addFont( "sn4_p03.ttf", "sn4_p03");
					FileSystem.CHUNKINFO pChunkInfo = GetChunkInfo( m_nCurLogo );
					// The view takes the size of the controller view's frame, and its first two
					// frame values are then set to 0 so that it sits at the origin.
					float fRect[] = AppDelegate_Share.getIns().kachinaController.view.frame;
					float fPos[] = { 0.0f, 0.0f };
					imageView = new UIImageView();
					imageView.setFrame( fRect );
					imageView.frame[ 0 ] = fPos[ 0 ];
					imageView.frame[ 1 ] = fPos[ 1 ];
					// Starts fully transparent so that the FadeInSet below raises alpha from 0.
					imageView.setAlpha( 0.0f );

					UIImage titleImage = new UIImage( PLoader.GetFileName( pChunkInfo.m_spDataBuf.getImageName() ) );

					imageView.setUIImage( titleImage );
					imageView.setContentMode( 1 );
					// The image is added to the default controller's view, while its size comes
					// from the other controller.
					AppDelegate_Share.getIns().kachinaControllerDefalut.view.addSubview( imageView );

					//表示フレームをセット
					FadeInSet( s_TitleData[ m_nCurLogo ].nFrameFadeIn );

					PReflection.RefData	pMethod = PReflection.getMethod( this, "LogoFadeIn" );
					ChangeProcessTo( pMethod );
				}
			}
		}
	}

	// ムービーデコード待ち関数
	public void WaitDecodeMovie()
	{
		PUtil.PLog_d( LOG_TAG, "*****WaitDecodeMovie()*****" );
		// Polls each call; the fade-in starts only once the movie reports decoded, so the alpha is
		// not applied to a sprite frame that is not yet ready.
		if ( CRIMovieTask.CHECK_MOVIEDECODEHANDLE( m_nMovieHandle ) ) {
			//表示フレームをセット
			FadeInSet( s_TitleData[ m_nCurLogo ].nFrameFadeIn );
			//処理を切り替える
			PReflection.RefData	pMethod = PReflection.getMethod( this, "LogoFadeIn" );
			ChangeProcessTo( pMethod );
		}
	}
	
	//*****************************************************************
	// 実処理
	//*****************************************************************
	// 実行処理
	public boolean Entry()
	{
		Exec();
		return true;
	}

	/**
	 * Chunk type 0 maps to loader 0 of GameChunkLoader and type 9 to m_pOpeningCL; any other type
	 * gives null.
	 */
	public ChunkLoader GetChunkLoader( int nListIdx )
	{
		ChunkLoader pCL = null;
		if ( s_TitleData[ nListIdx ].nChunkType == 0 ) {
			pCL = GameChunkLoader.Get().GetChunkLoader( 0 );
		} else if ( s_TitleData[ nListIdx ].nChunkType == 9 ) {
			pCL = m_pOpeningCL;
		}
		return pCL;
	}

	public FileSystem.CHUNKINFO GetChunkInfo( int nListIdx )
	{
		ChunkLoader pCL = GetChunkLoader( nListIdx );
		FileSystem.CHUNKINFO pChunkInfo = null;
		// Returns null when the entry's loader is null, for example a type 9 entry before
		// ChunkLoad has created the opening loader.
		if ( pCL != null ) {
			pChunkInfo = pCL.GetChunkInfo( s_TitleData[ nListIdx ].nDataIndex );
		}
		return pChunkInfo;
	}

	public boolean	checkTouchDisp()
	{
		boolean	bFlg = false;
		//行動取得
		PTouch.TouchData[] pData = PParaboLib.GetPTouchView().getData();
		// Counts as a tap only when touch slot 0 has event type 1 and slots 4 and 5 both have
		// event type 0.
		bFlg = ( pData[ 0 ].eventType == 1
				&& pData[ 4 ].eventType == 0
				&& pData[ 5 ].eventType == 0 );
		return bFlg;
	}
}
