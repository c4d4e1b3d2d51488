/*
 * Drives movie playback through one shared ManaGLPlayer held in static state. The upper-case entry
 * points forward to the SofdecPlayer methods. InitSofdec must run first: it creates the player and
 * the s_pSdPlayer record list that the lookups by handle, stream or index walk, and deleteIns
 * drops the player again. A play call resolves the movie name to a .usm path, or else a .usv path,
 * in the static CRIFullPath, then applies volume, fade and pause state. PlaySofdec then hands that
 * path to the player, which loops it when the path contains "_lp". Stop, check and destroy calls
 * act on that one player, several of them matching only against its current name. SofdecMain is
 * the per-frame tick that counts down the fade window, updates the player and draws the movie.
 */
package cri.sample;

import baseSystem.PEnv;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.Camera;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.Sprite;
import gameSystem.gpu.SpriteFrame;
import gameSystem.gpu.Texture;
import gameSystem.include.list;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Playback state is static, so every caller shares one player, one path, one record list and one
 * pause flag. Only a few members, among them SetFadeSofdecPlayer, need an instance.
 */
public class CRIMovieTask{

	/**
	 * Created by InitSofdec and cleared by deleteIns. Many play, stop and check paths dereference
	 * it without a null check, so they need InitSofdec to have run first.
	 */
	public static ManaGLPlayer sfdGLPlayer = null;
	/** SD path **/
	public static String CRIFullPath = null;
	/*--------------------------------------------
		defines
	--------------------------------------------*/
	/* movie */
	public static final int FRAME_POOL_SIZE	= 2;
	/**
	 * Values for LPSDPLAYER.nState. PREPLAY (0) is also what Init leaves in a record, and the
	 * memory-stream pre-play lookup reuses only records still in this state.
	 */
	private static final int MOVIE_STATE_PREPLAY	= 0;
	private static final int MOVIE_STATE_PLAY		= 1;
	private static final int MOVIE_STATE_PAUSE		= 2;
	/**
	 * Written by the global pause paths, SetPauseAllSofdecPlayer and CheckPauseSofdec, as opposed
	 * to MOVIE_STATE_PAUSE, which is written per handle or per stream.
	 * SetPauseAllSofdecPlayer(false) resumes only records in this state.
	 */
	private static final int MOVIE_STATE_SYS_PAUSE	= 3;
	public static final int PLAY_MOVIE_NUM_MAX		= 4;

	public static final boolean ASSERT_PRELOAD_ENABLE	= true;
	public static final boolean ENABLE_DEBUG_INFO		= true;
	public static final boolean MAX_CRIMOVIE_DECODE		= true;

	public static final int MOVIE_SPLIT_NUM				= 64;
	/**
	 * Default image size given to records created when the caller supplies no header pixels.
	 */
	public static final int MOVIE_WIDTH					= 512;
	public static final int MOVIE_HEIGHT				= 288;
	public static final int MOVIE_PIXEL					= 4;

	public static final int OFF							= 0;
	public static final int ON							= 1;

	public static final int ALLOC_MOVIE_BUFF_MAX		= 4;

	public static final int SOUND_STOP_COUNT			= 10;

	//LogClass
	private static final String LOG_TAG = CRIMovieTask.class.getSimpleName();
	/**
	 * Read by IsLoaded.
	 */
	public boolean m_bLoaded;

	/** CRI Ware DIR **/
	public static final String FILE_ROOT_DIR = PEnv.SD_ROOT_PATH + "/sbydata/pack1/mov" + File.separator;
	public static final String FN_TEXT_ALPHA_MOVIE2 = "w_a_anim";

	/**
	 * Per-movie record holding play state, fade volumes, image and display objects, the source
	 * identity (file name, index or memory stream) and request flags. The list field ties the
	 * record to its block in s_pSdPlayer.
	 */
	private static class LPSDPLAYER {
		/* First Area */
		public list.LPLISTBLOCK list;

		/* Second Area */
		public MWPLY sdplay = null;
		public MwsfdCrePrm cprm;
		public MwsfdFrmObj frm;

		/**
		 * Assigned from s_iSofdecHandleId by the CreateSofdecPlayer overloads that link the record
		 * into the list. It stays 0 otherwise, and 0 is then what the play calls return.
		 */
		public int nHandle;				//ハンドル
		/**
		 * Holds one of the MOVIE_STATE_* values.
		 */
		public int nState;				//実行状態
		/**
		 * These fade fields are set together by the play, pause and fade calls. iStartVol and
		 * iTargetVol are the volume endpoints, iTargetTime is the length and iCurrentTime is the
		 * progress counter.
		 */
		public int iCurrentVol;			//現在出力音量
		public int iStartVol;			//開始音量
		public int iTargetVol;			//目標音量
		public int iTargetTime;			//フェード時間
		public int iCurrentTime;		//フェード経過時間

		/**
		 * Either set by CreateSofdecHandle from the requested size or copied from a caller's
		 * header when its pixels are adopted. CreateSofdecBuffer reads them.
		 */
		public int iImageWidth;			//イメージ 幅
		public int iImageHeight;		//イメージ 高さ
		public TextureImage spDispTexImg;		//表示イメージ
		public Texture spTexture;
		public Sprite  spSprite;
		public TextureImage.TEXTUREIMAGEHEADER pDispTexHdr;//表示イメージ ヘッダ
		public ByteBuffer pImageBuffer;
		public SpriteFrame spSpriteFrame;

		public String apFileName;
		public String apFullPath;
		public ByteBuffer apDecodeWork;
		public int apMultiChannelWork;

		/**
		 * Bit 0x8000 marks a looping movie for CheckSofdecPlayerLoop. For example, 0x8003 reports
		 * looping and 0x0003 does not.
		 */
		public int nFileIndex;								// ファイル番号
		public int nLayer;									// レイヤ

		public boolean bAlphaMovie;							//真：アルファムービー
		public boolean bSoundStateCheck;					//真：音チェック
		public boolean bImageOut;							//真：転送
		public boolean bDecode;								//真：PrePlay時のデコード状態

		/**
		 * PrePlaySofdecTask clears this on records other than the named file.
		 */
		public boolean bCreateRequest;						//真：作成リクエストあり
		public boolean bDestroyRequest;						//真：破棄リクエストあり
		/**
		 * True while any pause applies to the record. CheckPauseSofdec skips records that already
		 * have it set, so an earlier backup of their fade state is not overwritten.
		 */
		public boolean bPause;
		public boolean bSoundFlag;
		public boolean bLoopFlag;
		public boolean bTrayOpen;
		public int nStopCount;								// ストップカウント
		public int iDestroyTimer;							// 破棄待ち時間

		/**
		 * Snapshot of the fade fields and state, taken when a system pause starts. Of these, only
		 * iBackupTargetVol is read back, as the target when SetPauseAllSofdecPlayer(false) fades
		 * the record in again.
		 */
		public int iBackupCurrentVol;
		public int iBackupStartVol;
		public int iBackupTargetVol;
		public int iBackupTargetTime;
		public int iBackupCurrentTime;
		public int nBackupState;

		/**
		 * SetPauseAllSofdecPlayer skips records with this set, and play calls with bForce skip
		 * CheckPauseSofdec. A forced movie therefore keeps playing through a global pause.
		 */
		public boolean bForcePlay;							// フェードを強制的に行う場合	True
		public boolean bHomeButtonPause;					// ホームボタンが押されてポーズの場合True
		public boolean bBackupPause;						// バックアップポーズ
		public boolean bOrgPause;							// 本来のポーズ処理がオンかを判定用

		/* For Memory Player */
		public Object pAfsPointer;
		/**
		 * The identity used by the memory-stream lookups, which compare its pMovieBuf by
		 * reference.
		 */
		public MEMORY_STREAM mMemStream;

		/* For File Player */
		public String sMfsName;


		/*--------------------------------------------
			構造体の初期化
		--------------------------------------------*/
		public void Init(){
			// Resets every field to zero, false or null, including the list link, so a reused
			// record carries nothing from an earlier use.
			list = null;
			sdplay = null;
			cprm = null;
			frm =  null;

			nHandle = 0;
			nState = 0;
			iCurrentVol = 0;
			iStartVol = 0;
			iTargetVol = 0;
			iTargetTime = 0;
			iCurrentTime = 0;
			iImageWidth = 0;
			iImageHeight = 0;
			spDispTexImg = null;
			spTexture = null;
			spSprite = null;
			pDispTexHdr = null;
			pImageBuffer = null;
			// This is the only field given a fresh object rather than null.
			// GetSofdecPlayerSpriteFrame therefore returns a non-null frame for any initialised
			// record.
			spSpriteFrame = new SpriteFrame();

			apFileName = null;
			apFullPath = null;
			apDecodeWork = null;
			apMultiChannelWork = 0;

			nFileIndex = 0;
			nLayer = 0;

			bAlphaMovie = false;
			bSoundStateCheck = false;
			bImageOut = false;
			bDecode = false;
			bCreateRequest = false;
			bDestroyRequest = false;
			bPause = false;
			bSoundFlag = false;
			bLoopFlag = false;
			bTrayOpen = false;
			nStopCount = 0;
			iDestroyTimer = 0;

			iBackupCurrentVol  = 0;
			iBackupStartVol = 0;
			iBackupTargetVol = 0;
			iBackupTargetTime = 0;
			iBackupCurrentTime = 0;
			nBackupState = 0;

			bForcePlay = false;
			bHomeButtonPause = false;
			bBackupPause = false;
			bOrgPause = false;

			pAfsPointer = null;
			mMemStream = null;
			sMfsName = null;

		}
	}

	/**
	 * A movie held in memory, as a buffer and its size. Lookups match streams by buffer reference
	 * (==), so two streams over equal bytes in different buffers are distinct.
	 * GetSdPlayer(MEMORY_STREAM) also requires an equal nMovieSize.
	 */
	public static class MEMORY_STREAM{
		ByteBuffer pMovieBuf;
		int nMovieSize;
	}

	/*--------------------------------------------
		静的メンバ用変数
	--------------------------------------------*/
	public static list.ListBlock s_pSdPlayer = null;
	/**
	 * Fade length applied to new plays. While it is nonzero, a play starts at volume 0 and targets
	 * the requested volume. SetFadeSofdecPlayer sets it, and SofdecMain clears it once s_iFadeLife
	 * has run out.
	 */
	public static int s_iFadeTime = 0;
	/**
	 * Number of SofdecMain ticks left before s_iFadeTime is cleared. SetFadeSofdecPlayer sets it
	 * to 2, so the fade window lasts three ticks: 2 to 1, then 1 to 0, then the reset of
	 * s_iFadeTime.
	 */
	public static int s_iFadeLife = 0;
	/**
	 * Incremented each time a play call starts a new record. Nothing in this class decrements it.
	 */
	public static int s_iMovieCount = 0;		// ムービー再生数
	public static ChunkLoader s_pCLMovie[] = null ;		// ムービー
	public static ChunkLoader s_pCLAlphaMovie = null ;	//*** ムービー用
	public static int s_pAlphaMovieSizeTable[];			//*** ムービー用

	public static boolean s_bCriStreamingError = false;

	/**
	 * Global pause flag stored by SetPauseAllSofdecPlayer. CheckPauseSofdec applies it to movies
	 * started later, SetPauseSofdecPlayer(stream) uses it to choose which state field to write,
	 * and DestroyAllSofdecPlayerNotPrePlay clears it.
	 */
	public static boolean s_bPause = false;
	public static int s_iDecodeMovieMax = 2;

	/**
	 * The last handle issued. Each linking creator increments it before use, so the first handle
	 * is 1. It wraps to 0 if the increment overflows past Integer.MAX_VALUE.
	 */
	static int s_iSofdecHandleId = 0;
	static int s_iCurrentMovieDecode = 0;
	public static ByteBuffer cri_mix_bufptr = null;

    static int skipCount = 0;

   /*--------------------------------------------
		CRIMOVIE システム定義
	--------------------------------------------*/
	public static final int DECODE_MOVIE_NUM_MAX = 2;
	public static final int TEXT_ALPHA_MOVIE_WIDTH = 512;
	public static final int TEXT_ALPHA_MOVIE_HEIGHT = 256;
	public static final int TEXT_ALPHA_MOVIE_WIDTH2 = 256;
	public static final int TEXT_ALPHA_MOVIE_HEIGHT2 = 64;
	public static final int MOVIE_STREAM_MAX_BPS = 0x300000;	//*** ムービー用
	public static final int MOVIE_STREAM_TITLE_BPS	= 0x300000;	//*** ムービー用

	/**
	 * インスタンスの削除
	 */
	public static void deleteIns(){
		// After this, every call that dereferences sfdGLPlayer needs InitSofdec to run again.
		sfdGLPlayer = null;
		CRIFullPath = null;
		// アダプタ初期化削除
		CRIWrapper.reset();
	}

	protected void Load(){
	}

	protected boolean IsLoaded(){
		return( m_bLoaded);
	}

	/*--------------------------------------------
		Pause
	--------------------------------------------*/
	protected static void pause(){
	}

   /*--------------------------------------------
		movie functions
	--------------------------------------------*/
	/*--------------------------------------------
		PREPLAY_MOVIE_CHUNK - チャンク指定（プリロード再生）
	--------------------------------------------*/
	public static int PREPLAY_MOVIE_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer ){
		// Forwards with both the loop and the alpha flag false. The two neighbouring pre-play
		// wrappers differ only in which of these flags they set.
		return PrePlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, false, false );
	}

	/*--------------------------------------------
		PREPLAY_ALPHAMOVIE_CHUNK - アルファムービーチャンク指定（プリロード再生）
	--------------------------------------------*/
	public static int PREPLAY_ALPHAMOVIE_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer ){
		return PrePlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, false, true );
	}
	/*--------------------------------------------
		PREPLAY_LOOPMOVIE_CHUNK - チャンク指定（ループ再生、プリロード再生）
	--------------------------------------------*/
	public static int PREPLAY_LOOPMOVIE_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer ){
		return PrePlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, true, false );
	}
	/*--------------------------------------------
		PLAY_MOVIE_CHUNK - チャンク指定
	--------------------------------------------*/
	public static int PLAY_MOVIE_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer, Camera pCamera, int nWait ){
		// Uses the default volume of 70, which PlaySofdecPlayer divides by 100, so the player
		// receives 0.7f.
		return PlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, pCamera, nWait, 70, false, false, false);
	}

	/*--------------------------------------------
		PLAY_MOVIE_VOL_CHUNK - チャンク指定
	--------------------------------------------*/
	public static int PLAY_MOVIE_VOL_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer, Camera pCamera, int nWait, int nVolume){
		// nVolume is divided by 100 before it reaches the player, so 100 gives 1.0f and 35 gives
		// 0.35f.
		return PlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, pCamera, nWait, nVolume, false, false, false);
	}

	/*--------------------------------------------
		PLAY_FORCEMOVIE_VOL_CHUNK - チャンク指定
	--------------------------------------------*/
	public static int PLAY_FORCEMOVIE_VOL_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer, Camera pCamera, int nWait, int nVolume){
		// With bForce true the movie is exempt from the global pause, both when it starts and
		// during later SetPauseAllSofdecPlayer calls.
		return PlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, pCamera, nWait, nVolume, false, false, true );
	}

	/*--------------------------------------------
		PLAY_LOOPMOVIE_CHUNK - チャンク指定（ループ再生）
	--------------------------------------------*/
	public static int PLAY_LOOPMOVIE_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer, Camera pCamera, int nWait ){
		return PlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, pCamera, nWait, 70, true, false, false );
	}

	/*--------------------------------------------
		PLAY_ALPHAMOVIE_CHUNK - チャンク指定
	--------------------------------------------*/
	public static int PLAY_ALPHAMOVIE_CHUNK( Object pAfs, int nIndex, String strLuaFile, int nLayer, Camera pCamera, int nWait ){
		return PlaySofdecPlayer( pAfs, nIndex, strLuaFile, nLayer, pCamera, nWait, 70, false, true, false);
	}

	/*--------------------------------------------
		STOP_MOVIE - チャンク指定
	--------------------------------------------*/
	public static void STOP_MOVIE_CHUNK( Object p, int file, int layer ){
		// StopSofdecPlayer stops the shared player whatever file or layer is given.
		StopSofdecPlayer(p,file,layer);
	}

	/*--------------------------------------------
		CHECK_MOVIEDECODE_CHUNK - チャンク指定
	--------------------------------------------*/
	static public void CHECK_MOVIEDECODE_CHUNK( Object p, int file, int layer ){
		CheckSofdecDecode(p,file,layer);
	}

	/*--------------------------------------------
		DESTROY_MOVIE_CHUNK - チャンク指定
	--------------------------------------------*/
	public static void DESTROY_MOVIE_CHUNK( Object p, int file, int layer ){
		DestroySofdecPlayer(p,file,layer);
	}

	/**
	 * GET_MOVIE_HANDLE - ムービーハンドルの取得
	 * @param strLuaFile
	 * @param nLayer
	 */
	public static int GET_MOVIE_HANDLE( String strLuaFile, int nLayer )
	{
		// Returns -1 when the list does not exist or no record matches.
		return GetSofdecPlayerHandle( strLuaFile, nLayer );
	}

	/*--------------------------------------------
		PREPLAY_MOVIE - ファイル指定（プリロード再生）
	--------------------------------------------*/
	public static int PREPLAY_MOVIE(String luaFile, int layer){
		return( PrePlaySofdecPlayer( luaFile, layer, false ) );
	}

	/*--------------------------------------------
		PREPLAY_LOOPMOVIE - ファイル指定（ループ再生、プリロード再生）
	--------------------------------------------*/
	public static int PREPLAY_LOOPMOVIE(String luaFile, int layer){
		return( PrePlaySofdecPlayer( luaFile, layer, true ) );
	}

	/*--------------------------------------------
		PLAY_MOVIE - ファイル指定
	--------------------------------------------*/
	public static int PLAY_MOVIE(String strLuaFile, int nLayer, Camera pCamera, int nWait ){
		// Goes through the Camera overload, which resolves the path and returns 0 rather than a
		// handle.
		return( PlaySofdecPlayer( strLuaFile, nLayer, pCamera, nWait, 70, false, false, false));
	}
	/*--------------------------------------------
		PLAY_MOVIE_VOL - ファイル指定
	--------------------------------------------*/
	public static int PLAY_MOVIE_VOL(String strLuaFile, int nLayer, Camera pCamera, int nWait, int nVolume){
		return( PlaySofdecPlayer( strLuaFile, nLayer, pCamera, nWait, nVolume, false, false, false));
	}
	/**
	 * プラットフォーム依存したムービーの再生
	 * strLuaFile ：ファイル名
	 * pTIH        ：表示イメージ
	 * nWait         ：ウェイト
	 * nVolume       ：音量
	 */
	public static int PLAY_MOVIE_VOL(String strLuaFile, int nLayer, TextureImage.TEXTUREIMAGEHEADER pTIH, int nWait, int nVolume){
		// Unlike the Camera overload, the header overload returns the record's nHandle.
		return( PlaySofdecPlayer( strLuaFile, nLayer, pTIH, nWait, nVolume, false, false, false) );
	}

	/*--------------------------------------------
		PLAY_FORCEMOVIE_VOL - ファイル指定
	--------------------------------------------*/
	public static int PLAY_FORCEMOVIE_VOL(String strLuaFile, int nLayer, Camera pCamera, int nWait, int nVolume){
		return( PlaySofdecPlayer( strLuaFile, nLayer, pCamera, nWait, nVolume, false, false, true ) );
	}
	/*--------------------------------------------
		PLAY_FORCEMOVIE_VOL - ファイル指定
	--------------------------------------------*/
	public static int PLAY_FORCEMOVIE_VOL(String strLuaFile, int nLayer, TextureImage.TEXTUREIMAGEHEADER pTIH, int nWait, int nVolume){
		return( PlaySofdecPlayer( strLuaFile, nLayer, pTIH, nWait, nVolume, false, false, true ) );
	}
	/*--------------------------------------------
		PLAY_LOOPMOVIE - ファイル指定（ループ再生）
	--------------------------------------------*/
	public static int PLAY_LOOPMOVIE(String strLuaFile, int nLayer, Camera pCamera, int nWait ){
		return( PlaySofdecPlayer( strLuaFile, nLayer, pCamera, nWait, 70, true, false, false));
	}

	/*--------------------------------------------
		PLAY_ALPHAMOVIE - ファイル指定
	--------------------------------------------*/
	public static int PLAY_ALPHAMOVIE(String strLuaFile, int nLayer, Camera pCamera, int nWait ){
		return( PlaySofdecPlayer( strLuaFile, nLayer, pCamera, nWait, 70, false, true, false));
	}


	// --------------------------------------------
	// STOP_MOVIE - ファイル指定
	// --------------------------------------------
	public static void STOP_MOVIE(String strLuaFile, int nLayer) {
		StopSofdecPlayer(strLuaFile, nLayer);
	}

	// --------------------------------------------
	// STOP_MOVIEHANDLE - ハンドル指定
	// --------------------------------------------
	public static void STOP_MOVIEHANDLE(int iHandle) {
        // Stops the one shared player. The handle does not select among movies.
        StopSofdecPlayerHandle(iHandle);
	} 

	/*--------------------------------------------
		CHECK_MOVIE - ファイル指定
	--------------------------------------------*/
	public static boolean CHECK_MOVIE(String luaFile, int layer){
		// True only when the shared player's current name occurs inside luaFile and the player
		// reports that it has stopped.
		return( CheckSofdecPlayer( luaFile, layer ) );
	}

	public static boolean CHECK_MOVIEHANDLE(int nHandle) {
		// True when the shared player exists and reports that it is not playing. False when
		// InitSofdec has not created a player.
		return CheckSofdecPlayerHandle (nHandle);
	}	
	
	/*--------------------------------------------
		CHECK_MOVIEDECODEHANDLE - ハンドル指定で再生が終わったかを確認する
	--------------------------------------------*/
	public static boolean CHECK_MOVIEDECODEHANDLE(int iHandle){
		return( CheckSofdecDecodeHandle(iHandle) );
	}

	/*--------------------------------------------
		CHECK_MOVIE_LOOP - ループ再生されているかをチェック
		@param 			iHandle:	Handle
		@return			ループしたらtrue
	--------------------------------------------*/
	public static boolean CHECK_MOVIE_LOOP(int iHandle){
		return( CheckSofdecPlayerLoop(iHandle) );
	}

	/*--------------------------------------------
		DESTROY_MOVIE - ファイル指定
	--------------------------------------------*/
	public static void DESTROY_MOVIE(String luaFile, int layer){
		DestroySofdecPlayer(luaFile,layer);
	}

	/*--------------------------------------------
		DESTROY_MOVIE - ハンドル指定
	--------------------------------------------*/
	public static void DESTROY_MOVIEHANDLE(int iHandle){
		DestroySofdecPlayerHandle(iHandle);
	}

	/*--------------------------------------------
		DESTROY_ALLMOVIE - 全てのムービーを破棄する
	--------------------------------------------*/
	public static void DESTROY_ALLMOVIE(){
		DestroyAllSofdecPlayer();
	}

	/*--------------------------------------------
		DESTROY_ALLMOVIE_NOT_PREPLAY - プリプレイの状態（フォーカスがない状態）の
		                               ムービーを削除する
	--------------------------------------------*/
	public static void DESTROY_ALLMOVIE_NOT_PREPLAY(){
		DestroyAllSofdecPlayerNotPrePlay();
	}

	/*--------------------------------------------
		DESTROY_MOVIEIMAGE - ムービーイメージの削除
		@param 			pTIH	:	画像ヘッダ
	--------------------------------------------*/
	public static void DESTROY_MOVIEIMAGE(TextureImage.TEXTUREIMAGEHEADER pTIH){
		DestroySofdecImage(pTIH);
	}

	/*--------------------------------------------
		GET_SOFDEC_PLAYER - ゲットムービープレイヤ
		@param 			nHandle	:	ハンドル
		@return			MWPLY
	--------------------------------------------*/
	public static MWPLY GET_SOFDEC_PLAYER(int nHandle){
		return( GetSofdecPlayer(nHandle) );
	}
	
	/*--------------------------------------------
		GET_SOFDEC_IMAGE - ゲットムービーイメージ
		@param 			nHandle	:	ハンドル
		@return			TextureImage	:	テクスチャイメージ
	--------------------------------------------*/
	public static TextureImage GET_SOFDEC_IMAGE(int nHandle){
		return( GetSofdecPlayerImage(nHandle) );
	}

	/*--------------------------------------------
		GET_MOVIE_FRAME - ムービーフレームの取得
		@param 	nHandle	:	ハンドル
	--------------------------------------------*/
	public static SpriteFrame GET_MOVIE_FRAME(int nHandle){
		return( GetSofdecPlayerSpriteFrame(nHandle) );
	}

	/*--------------------------------------------
		GET_MOVIE_CURRENTFRAMEHANDLE - ハンドル指定で現在のフレーム数を得る
		@param 			nHandle	:	ハンドル
		@param 			pCurrentFrm:	現在のフレーム格納先
		@param 			pMaxFrm	:	最大フレーム格納先
	--------------------------------------------*/
	public static boolean GET_MOVIE_CURRENTFRAMEHANDLE(int nHandle, int pCurrentFrm, int pMaxFrm){
		return( GetSofdecPlayerFrameHandle(nHandle, pCurrentFrm, pMaxFrm) );
	}

	/*--------------------------------------------
		SETPAUSE_ALLMOVIE - 全ムービーの動作停止
		@param   bPause	:	ポーズ（Trueを与えた時に停止する）
	--------------------------------------------*/
	public static void SETPAUSE_ALLMOVIE( boolean bPause ){
		// Uses a fade length of 16 for the volume ramp in both the pause and the resume direction.
		SetPauseAllSofdecPlayer(bPause, 16);
	}

	/*--------------------------------------------
		SETFADEPAUSE_ALLMOVIE - フェード付きの全ムービーの動作停止
		@param   bPause	:	ポーズ（Trueを与えた時に停止する）
		@param   nFade	:	フェード速度
	--------------------------------------------*/
	public static void SETFADEPAUSE_ALLMOVIE( boolean bPause, int nFade){
		SetPauseAllSofdecPlayer(bPause, nFade);
	}

	/*--------------------------------------------
		SETPAUSE_MOVIE - ムービーの動作停止
		@param   bPause	:	ポーズ（Trueを与えた時に停止する）
	--------------------------------------------*/
	public static boolean SETPAUSE_MOVIE(int iHandle, boolean bPause){
		return( SetPauseSofdecPlayer( iHandle, bPause ) );
	}

	/*--------------------------------------------
		破棄待ちを調べる
	--------------------------------------------*/
	public static void CHECK_DESTROYALLMOVIE( ){
		CheckDestroyAllSofdecPlayer();
	}
	/*--------------------------------------------
		プリプレイ待ちを調べる
	--------------------------------------------*/
	public static boolean CHECK_PREPALLMOVIE( ){
		return( CheckPrepAllSofdecPlayer() );
	}

	/*--------------------------------------------
		デコードムービーの再生最大数
	--------------------------------------------*/
	public static int GET_DECODE_MOVIE_MAX(){
		return( 0 );
	}

	protected boolean Entry(){
		return false;
	}
	/**
	 * ２のべき乗を返す
	 */
	public static int roundPow2(final int base) {
		// Inputs below 128 start the search at 1 and larger ones at 128. The loop then doubles res
		// until it is at least base. Worked values: 5 gives 8, 100 gives 128, 288 gives 512, 512
		// stays 512, and 0 or a negative base gives 1.
		final int POW2_TOP = 128;
		int res = POW2_TOP;
		if (base < POW2_TOP) res = 1;

		for (; base > res; res = (int)res << 1)
			;

		return res;
	}

	public static Object cri_sofdec_vint(final Object argp )
	{
	   return(null);
	}




	public static ByteBuffer local_malloc(final Object p, final int size)
	{
		return(null);
	}

	public static void local_free(final Object p,final ByteBuffer pBuffer)
	{
	}

	public static void cri_error_callback(final Object obj, final String errmsg)
	{
	}

	public void cri_error_procedure(final Object obj, final String errmsg)
	{
	}

	public static void cri_sofdec_main(final Object p)
	{
	}

	// --------------------------------------------
	// SofdecPlayer - 初期化
	// @param none
	// --------------------------------------------
	public static void InitSofdec(){
		// Creates the shared player and an empty record list. Running it again replaces both, so
		// any records in the old list are dropped along with it.
		resume();

		// プレイヤの生成
		sfdGLPlayer = new ManaGLPlayer();

		// リスト生成
		s_pSdPlayer = new list.ListBlock();
	}


	public static void ExitSofdec(  ){
	}


	/*--------------------------------------------
		PlaySofdec - SofdecPlayer - PlaySofdec
		@param 			pSdplayer:	SofdecPlayer
	--------------------------------------------*/
	public static void PlaySofdec(final LPSDPLAYER lpSdplayer){

		// ムービー再生
		mwPlyStartFname(CRIFullPath);
	}


	/*--------------------------------------------
		PlaySofdec - SofdecPlayer - PauseSofdec
		@param 			pSdplayer:	SofdecPlayer
	--------------------------------------------*/
	public static void PauseSofdec( final LPSDPLAYER lpSdplayer, final int iPause ){
	}

	/*--------------------------------------------
		PrePlay - SofdecPlayer - Play
		@param 			pAfs	:	mwAfsファイル
		@param 			nIndex	:	サウンドIndex
		@param 			pFile	:	ファイル名
		@param 			nLayer	:	レイヤ
		@param 			bLoopsw	:	ループフラグ
	--------------------------------------------*/
	public static int PrePlaySofdecPlayer(final Object pAfs, final int nIndex,
			final String strLuaFile, final int nLayer, final boolean bLoopsw, final boolean dumy_bAlphasw) {

		return 0;
	}

	/*--------------------------------------------
		PrePlay - SofdecPlayer - Play
		@param 			pAfs:	mwAfsファイル
		@param 			pStream:	メモリファイル
		@param 			pFile:	ファイル名
		@param 			nLayer:	レイヤ
	--------------------------------------------*/
	public static int PrePlaySofdecPlayer(final Object pAfs, final MEMORY_STREAM pStream,
			final String pFile, final int nLayer, final boolean bLoopsw, final boolean dumy_bAlphasw) {

		return 0;
	}

	/**
	 * プリプレイ（ファイル指定）
	 * @param strLuaFile
	 * @param nLayer
	 * @param bLoopsw
	 * @return
	 */
	public static int PrePlaySofdecPlayer(final String strLuaFile, final int nLayer, final boolean bLoopsw) {

		return 0;
	}

	/*--------------------------------------------
		PrePlay - SofdecPlayer - Task
		@param 			strLuaFile:	ファイル名
	--------------------------------------------*/
	public static void PrePlaySofdecTask(String strLuaFile){

		LPSDPLAYER lpSdplayer;
		list.LPLISTBLOCK 					 pListBlock;

		try
		{
			if ( s_pSdPlayer == null ){
				return;
			}

			// Walks the list from the top. The following block is fetched before the current
			// record is handled.
			pListBlock = s_pSdPlayer.GetTop();
			while ( pListBlock != null ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;

				pListBlock = s_pSdPlayer.GetBack( pListBlock );

				// プレイヤのファイル名
				String apFileName = lpSdplayer.apFileName;

				// 指定ファイル以外（指定なしの場合は全て）が対象
				if ( strLuaFile == null || apFileName != null && !apFileName.equals(strLuaFile) ) {
					// This branch is taken for records whose non-null name differs from
					// strLuaFile, or for every record when strLuaFile is null, and it drops any
					// pending create request. Records with a null name are passed over unless
					// strLuaFile is null.
					if ( lpSdplayer.bCreateRequest == true ) {
						lpSdplayer.bCreateRequest = false;
					} else if ( strLuaFile == null ) {
						int nState = lpSdplayer.nState;
					}
				}
			}//while
		}
		catch(NullPointerException e)
		{
			// Failures are logged with their stack trace and not rethrown, so the walk simply
			// ends.
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
	}

	/*--------------------------------------------
		Play - SofdecPlayer - Play
		@param 			pAfs:		mwAfsファイル
		@param 			nIndex:	サウンドIndex
		@param 			nLayer:	レイヤ
		@param 			pCamera:	カメラ
		@param 			nWait:
		@param 			nVolume:	ボリューム
		@param 			bLoopsw:	ループフラグ
		@param 			bAlphasw:
	--------------------------------------------*/
	public static int PlaySofdecPlayer(final Object pAfs, final int nIndex,
			final String strLuaFile, final int nLayer, final Camera pCamera, final int nWait, final int nVolume,
			final boolean bLoopsw, final boolean bAlphasw, final boolean bForce) {

		// Resolves and starts the named file. The pAfs/nIndex pair only drives the pre-play lookup
		// and the loop bit.
		PUtil.PLog_d( LOG_TAG, "PlayCriAudioPlayer : name == " + strLuaFile + ", volume == " + nVolume);

		try{

			/* ムービーを再生する */
			LPSDPLAYER lpSdplayer = GetPrePlaySofdecPlayer(pAfs, nIndex, nLayer);

			// Bit 0x8000 of nIndex requests looping; for example, 0x8001 sets the flag and 0x0001
			// does not.
			if((0x8000 & nIndex) != 0){
				lpSdplayer.bLoopFlag = true;
			}

			// A .usm file is preferred, and .usv is tried only when no .usm is found. If neither
			// exists, an error is logged and CRIFullPath keeps whatever value it had before.
			String strUsm = PLoader.SearchSDPath(strLuaFile + ".usm");
			// setName is set before the search. The name checks in CheckSofdecPlayer and
			// DestroySofdecPlayer(String) therefore match this movie even when no file was found.
			sfdGLPlayer.setName = strLuaFile;
			if( strUsm != null ){
				// MakeFullPath builds the path from the search result and the bare name, and the
				// extension is appended afterwards.
				CRIFullPath = CRIWrapper.MakeFullPath(strUsm,strLuaFile) + ".usm";
			}else{
				String strUsv = PLoader.SearchSDPath(strLuaFile + ".usv");
				if(strUsv != null){
					CRIFullPath = CRIWrapper.MakeFullPath(strUsv,strLuaFile) + ".usv";
				}else{
					PUtil.PLog_e( LOG_TAG, "check .usv not movie File");
				}
			}

			//Volume設定
			ManaGLPlayer.setVolume(nVolume / 100.f);

			// PlaySofdec passes the static CRIFullPath to the player. The volume was set just
			// before as nVolume / 100.
			PlaySofdec( lpSdplayer );	// ムービー再生
			s_iMovieCount ++;
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}

		// Returns 0 whatever happened above. The record's handle is not passed back.
		return( 0 );
	}

	/*--------------------------------------------
		Play - SofdecPlayer - Play
		@param 			pAfs:	mwAfsファイル
		@param 			pStream:	メモリファイル
		@param 			pFile:	ファイル名
		@param 			nLayer:	レイヤ
		@param 			pTIH:		表示イメージ
		@param 			nWait
		@param 			nVolume:	ボリューム
		@param 			bLoopsw:	ループフラグ
		@param 			bAlphasw:
	--------------------------------------------*/
	public static int PlaySofdecPlayer(final Object pAfs, final MEMORY_STREAM pStream,
			final String pFile, final int nLayer, final TextureImage.TEXTUREIMAGEHEADER pTIH,
			final int nWait, final int nVolume, final boolean bLoopsw, final boolean bAlphasw, final boolean bForce)
	{
		LPSDPLAYER lpSdplayer = new LPSDPLAYER();

		try
	{
		// A matching pre-played record is reused and unpaused. Otherwise a new record is created,
		// filled in and started. A named movie sets the path that PlaySofdec plays.
		if(pFile != null) CRIFullPath = GetMovieFullPathForiOS(pFile);
		lpSdplayer = GetPrePlaySofdecPlayer( pAfs, pStream, nLayer );

		if ( lpSdplayer != null ) {
			// pTIH must be non-null here. When it already holds pixels, they are adopted as the
			// display buffer together with the header's size. Otherwise a buffer and image are
			// built for the record.
			if(pTIH.m_pData != null){
				lpSdplayer.pImageBuffer = pTIH.m_pData;
				lpSdplayer.iImageWidth = pTIH.Width;
				lpSdplayer.iImageHeight = pTIH.Height;
				lpSdplayer.pDispTexHdr = pTIH;
			}else{
				CreateSofdecBuffer(lpSdplayer);
				AddSofdecImage(lpSdplayer, pTIH);
			}
			PauseSofdec( lpSdplayer, 0 );
		} else {
			int width  = 0;
			int height = 0;

			/* ムービーを再生する */
			if(pTIH.m_pData != null){
				// The record is sized to the caller's header so that the adopted pixels and the
				// record's dimensions agree.
				lpSdplayer = CreateSofdecPlayer( pStream, nLayer, pTIH.Width, pTIH.Height );

				lpSdplayer.pImageBuffer = pTIH.m_pData;				//座標
				lpSdplayer.iImageWidth = pTIH.Width;				//幅
				lpSdplayer.iImageHeight = pTIH.Height;				//高さ
				lpSdplayer.pDispTexHdr = pTIH;
			}else{
				// With no caller pixels, the default 512 by 288 size is used.
				width  = MOVIE_WIDTH;
				height = MOVIE_HEIGHT;
				lpSdplayer = CreateSofdecPlayer( pStream, nLayer, width, height );
				CreateSofdecBuffer(lpSdplayer);
				AddSofdecImage(lpSdplayer, pTIH);
			}
			lpSdplayer.pAfsPointer = pAfs;
			lpSdplayer.mMemStream = pStream;
			lpSdplayer.bAlphaMovie = bAlphasw;
			lpSdplayer.bLoopFlag = bLoopsw;

			PlaySofdec( lpSdplayer );
			s_iMovieCount ++;
		}

		// While a fade window is open (s_iFadeTime nonzero), the movie starts silent and targets
		// nVolume over s_iFadeTime. Otherwise it starts and stays at the requested volume.
		if ( s_iFadeTime != 0 ) {
			lpSdplayer.iCurrentVol = 0;
			lpSdplayer.iStartVol = 0;
			lpSdplayer.iTargetVol = nVolume;
		} else {
			lpSdplayer.iCurrentVol = nVolume;
			lpSdplayer.iStartVol = nVolume;
			lpSdplayer.iTargetVol = nVolume;
		}
		// iCurrentTime starts equal to iTargetTime here, whereas the pause paths start it at 0.
		lpSdplayer.iTargetTime = lpSdplayer.iCurrentTime = s_iFadeTime;
		mwPlySetOutVol(lpSdplayer.sdplay,CRIWrapper.CalcCriVolume( nVolume ));

		//ムービー再生
		lpSdplayer.nState = MOVIE_STATE_PLAY;
		lpSdplayer.bImageOut = true;
		lpSdplayer.bForcePlay = bForce;
		//Pauseにするかをここで確認
		if(bForce == false){
			// Runs last so that a movie started during a global pause moves straight to SYS_PAUSE,
			// with the volumes just set saved in its backup fields.
			CheckPauseSofdec( lpSdplayer );
		}
	}
	catch(NullPointerException e)
	{
		PUtil.errerStatckDisp(e);
	}
	catch(Exception e)
	{
		PUtil.errerStatckDisp(e);
	}

		return( lpSdplayer.nHandle );
	}

	/**
	 * プラットフォーム依存したムービーの再生
	 * @param strLuaFile    ：ファイル名
	 * @param nLayer           ：レイヤー
	 * @param pCamera         ：カメラ情報
	 * @param nWait           ：ウェイト
	 * @param nVolume       ：音量
	 * @param bLoopsw     ：ループフラグ
	 * @param bAlphasw  ：未使用
	 */
	public static int PlaySofdecPlayer(final String strLuaFile, final int nLayer, final Camera pCamera, final int nWait, final int nVolume,
			final boolean bLoopsw, final boolean bAlphasw, final boolean bForce) {

		//ムービー再生処理のコール
		try
		{
			// Index 0 carries no 0x8000 bit, so on this route looping comes only from "_lp" in the
			// resolved path, through mwPlyStartFname.
			PlaySofdecPlayer(null, 0, strLuaFile, nLayer, pCamera, nWait, nVolume, bLoopsw, false, bForce);
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
		// Returns 0 rather than a handle, including when the call above failed.
		return ( 0 );
	}

	/*--------------------------------------------
		Play - SofdecPlayer - Play
		@param 			pAfs:	mwAfsファイル
		@param 			pStream:	メモリファイル
		@param 			nLayer:	レイヤ
		@param 			pCamera:	カメラ
		@param 			nVolume:	ボリューム
		@param 			bLoopsw:	ループフラグ
		@param 			bAlphasw:
	--------------------------------------------*/
	public static int PlaySofdecPlayer(final Object pAfs, final MEMORY_STREAM pStream,
			final String pFile, final int nLayer, final Camera pCamera, final int nWait, final int nVolume,
			final boolean bLoopsw, final boolean bAlphasw, final boolean bForce) {

		LPSDPLAYER lpSdplayer = new LPSDPLAYER();
		try{
			// プリプレイ情報を検索する
			if(pFile != null) CRIFullPath = GetMovieFullPathForiOS(pFile);
			lpSdplayer = GetPrePlaySofdecPlayer( pAfs, pStream, nLayer );
			// A pre-played record gets its buffer, image and camera frame built now, and is then
			// unpaused.
			if ( lpSdplayer != null ) {
				CreateSofdecBuffer(lpSdplayer);
				CreateSofdecImage(lpSdplayer);
				CreateSofdecFrame(lpSdplayer, pCamera);
				PauseSofdec(lpSdplayer, 0 );
			} else {
				int width  = 0;
				int height = 0;

				/* ムービーを再生する */
				width  = MOVIE_WIDTH;
				height = MOVIE_HEIGHT;
				// A new record gets the default 512 by 288 size. The camera creator links it at
				// the top of the list.
				lpSdplayer = CreateSofdecPlayer( pCamera, 0, nLayer, width, height );

				lpSdplayer.pAfsPointer = pAfs;
				lpSdplayer.mMemStream = pStream;
				lpSdplayer.bAlphaMovie = bAlphasw;
				lpSdplayer.bLoopFlag = bLoopsw;

				PlaySofdec(lpSdplayer);
				s_iMovieCount ++;
			}

			if ( s_iFadeTime != 0 ) {
				lpSdplayer.iCurrentVol = 0;
				lpSdplayer.iStartVol = 0;
				lpSdplayer.iTargetVol = nVolume;
			} else {
				lpSdplayer.iCurrentVol = nVolume;
				lpSdplayer.iStartVol = nVolume;
				lpSdplayer.iTargetVol = nVolume;
			}
			lpSdplayer.iTargetTime = lpSdplayer.iCurrentTime = s_iFadeTime;
			mwPlySetOutVol(lpSdplayer.sdplay, CRIWrapper.CalcCriVolume(nVolume));

			//ムービー再生
			lpSdplayer.nState = MOVIE_STATE_PLAY;
			lpSdplayer.bForcePlay = bForce;
			if(bForce == false){
				CheckPauseSofdec( lpSdplayer );
			}
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}

		return( lpSdplayer.nHandle );
	}
	public static int PlaySofdecPlayer(final Object pAfs, final int nIndex,
			final String pFile, final int nLayer, final TextureImage.TEXTUREIMAGEHEADER pTIH,
			final int nWait, final int nVolume, final boolean bLoopsw, final boolean bAlphasw, final boolean bForce)
	{
		LPSDPLAYER lpSdplayer = new LPSDPLAYER();
		try
		{
			// A non-null file name takes priority over the pAfs/nIndex pair for both lookup and
			// creation, and sets the path that PlaySofdec plays.
			if(pFile != null){
				CRIFullPath = GetMovieFullPathForiOS(pFile);
				lpSdplayer = GetPrePlaySofdecPlayer( pFile, nLayer );
			}else{
				lpSdplayer = GetPrePlaySofdecPlayer( pAfs, nIndex, nLayer );
			}

			if ( lpSdplayer != null ) {
				if(pTIH.m_pData != null){
					lpSdplayer.pImageBuffer = pTIH.m_pData;
					lpSdplayer.iImageWidth = pTIH.Width;
					lpSdplayer.iImageHeight = pTIH.Height;
					lpSdplayer.pDispTexHdr = pTIH;
				}else{
					CreateSofdecBuffer(lpSdplayer);
					AddSofdecImage(lpSdplayer, pTIH);
				}
				PauseSofdec( lpSdplayer, 0 );
			} else {
				int width  = 0;
				int height = 0;

				/* ムービーを再生する */
				if(pFile != null){
					// A file-based record is created without being linked into the list. The name
					// is stored on it afterwards for the name lookups.
					lpSdplayer = CreateSofdecPlayer( pFile, nLayer );
					if(pTIH.m_pData != null){
						lpSdplayer.pImageBuffer = pTIH.m_pData;
						lpSdplayer.iImageWidth = pTIH.Width;
						lpSdplayer.iImageHeight = pTIH.Height;
						lpSdplayer.pDispTexHdr = pTIH;
					}else{
						CreateSofdecBuffer(lpSdplayer);
						AddSofdecImage(lpSdplayer, pTIH);
					}
					// The record keeps its own String copy of the name.
					lpSdplayer.apFileName = null;
					lpSdplayer.apFileName = new String( pFile );
				}else{
					width  = MOVIE_WIDTH;
					height = MOVIE_HEIGHT;

					if(pTIH.m_pData != null){
						// With caller pixels, the record is sized to the header, because
						// CreateSofdecHandle stores the width and height it is given.
						lpSdplayer = CreateSofdecPlayer( nIndex, nLayer, pTIH.Width, pTIH.Height );

						lpSdplayer.pImageBuffer = pTIH.m_pData;				//座標
						lpSdplayer.pDispTexHdr = pTIH;
					}else{
						lpSdplayer = CreateSofdecPlayer( nIndex, nLayer, width, height );
						CreateSofdecBuffer(lpSdplayer);
						AddSofdecImage(lpSdplayer, pTIH);
					}
				}
				lpSdplayer.pAfsPointer = pAfs;
				// nFileIndex keeps the index, including any 0x8000 loop bit, for
				// CheckSofdecPlayerLoop.
				lpSdplayer.nFileIndex = nIndex;
				lpSdplayer.bAlphaMovie = bAlphasw;
				lpSdplayer.bLoopFlag = bLoopsw;

				// ムービー再生
				PlaySofdec(lpSdplayer);
				s_iMovieCount ++;
			}

			if ( s_iFadeTime != 0 ) {
				lpSdplayer.iCurrentVol = 0;
				lpSdplayer.iStartVol = 0;
				lpSdplayer.iTargetVol = nVolume;
			} else {
				lpSdplayer.iCurrentVol = nVolume;
				lpSdplayer.iStartVol = nVolume;
				lpSdplayer.iTargetVol = nVolume;
			}
			lpSdplayer.iTargetTime = lpSdplayer.iCurrentTime = s_iFadeTime;
			mwPlySetOutVol(lpSdplayer.sdplay,CRIWrapper.CalcCriVolume(nVolume));

			//ムービー再生
			lpSdplayer.nState = MOVIE_STATE_PLAY;
			lpSdplayer.bImageOut = true;
			lpSdplayer.bForcePlay = bForce;
			//Pauseにするかをここで確認
			if(bForce == false){
				CheckPauseSofdec( lpSdplayer );
			}
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}

 		return( lpSdplayer.nHandle );
	}

	/*--------------------------------------------
			ムービーのFullPathを取得する
	--------------------------------------------*/
	public static String GetMovieFullPathForiOS(final String pFile){

		// This local shadows the static CRIFullPath, and callers assign the result themselves. It
		// stays empty when neither file is found. For example, pFile "title" is looked up as
		// "title.usm" and then as "title.usv".
		String CRIFullPath = "";
		String strUsm = PLoader.SearchSDPath(pFile + ".usm");
		// Side effect: the shared player's name is set even when no file is found.
		sfdGLPlayer.setName = pFile;
		if( strUsm != null ){
			CRIFullPath = CRIWrapper.MakeFullPath(strUsm,pFile) + ".usm";
		}else{
			String strUsv = PLoader.SearchSDPath(pFile + ".usv");
			if(strUsv != null){
				CRIFullPath = CRIWrapper.MakeFullPath(strUsv,pFile) + ".usv";
			}else{
				PUtil.PLog_e( LOG_TAG, "check .usv not movie File");
			}
		}

		PUtil.PLog_d( LOG_TAG, "GetMovieFullPathForiOS : " + CRIFullPath );

		return CRIFullPath;

	}
	public static int PlaySofdecPlayer(final String pFile, final int nLayer, final TextureImage.TEXTUREIMAGEHEADER pTIH,
			final int nWait, final int nVolume, final boolean bLoopsw, final boolean bAlphasw, final boolean bForce)
	{
		// Only the record's handle is returned. It is 0 on early exit or when an exception is
		// caught.
		int result = 0; //nHandle
		LPSDPLAYER lpSdplayer = new LPSDPLAYER();

		try
		{
			// A null name returns 0 before any shared state changes.
			if(pFile == null || pFile == ""){
				PUtil.PLog_e( LOG_TAG,"PlaySofdecPlayer : null ");
				return( result );
			}

			PUtil.PLog_d( LOG_TAG, "movie : " + pFile);
			if(!pFile.substring(0,"w_a".length()).equals("w_a")){
			}

			CRIFullPath = GetMovieFullPathForiOS(pFile);

			// Reuses a pre-played record for this name and layer if one is found. Otherwise a
			// record is created and started.
			lpSdplayer = GetPrePlaySofdecPlayer(pFile, nLayer); 

			//プリプレイされていない場合は作成して再生
			if(lpSdplayer == null){
				// CreateSofdecPlayer(String, int) only initialises the record. It is not linked
				// into s_pSdPlayer and keeps handle 0, so that is the value this call returns.
				lpSdplayer = CreateSofdecPlayer(pFile, nLayer);
				PlaySofdec(lpSdplayer);
				// 再生数を加算
				s_iMovieCount ++;
			}

			if (s_iFadeTime != 0) {
				lpSdplayer.iCurrentVol = 0;
				lpSdplayer.iStartVol = 0;
				lpSdplayer.iTargetVol = nVolume;
			} else {
				lpSdplayer.iCurrentVol = nVolume;
				lpSdplayer.iStartVol = nVolume;
				lpSdplayer.iTargetVol = nVolume;
			}
			lpSdplayer.iTargetTime = lpSdplayer.iCurrentTime = s_iFadeTime;
			mwPlySetOutVol(lpSdplayer.sdplay,CRIWrapper.CalcCriVolume(nVolume));

			//ムービー再生
			lpSdplayer.nState = MOVIE_STATE_PLAY;
			lpSdplayer.bImageOut = true;
			lpSdplayer.bForcePlay = bForce;
			//Pauseにするかをここで確認
			if(bForce == false){
				CheckPauseSofdec( lpSdplayer );
			}
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}

		result = lpSdplayer.nHandle;

		return( result );
	}

	/*--------------------------------------------
		Stop - SofdecPlayer - StopHandle
		@param 			nHandle	:	ハンドル
	--------------------------------------------*/
	public static void StopSofdecPlayerHandle(final int nHandle)
	{
        // Any exception, including one from a missing player, is logged rather than thrown.
        try{
            mwPlyRequestStop();
        }
        catch(NullPointerException e){
            PUtil.errerStatckDisp(e);
        }
        catch(Exception e){
             PUtil.errerStatckDisp(e);
        }
	}

	/*--------------------------------------------
		Stop - SofdecPlayer - Stop
		@param 			pAfs	:	mwAfsファイル
		@param 			nIndex	:	サウンドIndex
		@param 			nLayer	:	レイヤ
	--------------------------------------------*/
	public static void StopSofdecPlayer(final Object pAfs, final int nIndex, final int nLayer){

		/* ムービーを停止する */
		try
		{
			// pAfs, nIndex and nLayer are not consulted; the shared player is stopped.
			mwPlyRequestStop();
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
	}

	public static void StopSofdecPlayer(final String luaFile, final int layer)
	{
		try{
			// A null name only logs. Any other name stops the shared player without comparing the
			// name to the current movie, unlike DestroySofdecPlayer(String).
			if (luaFile == null) {
				PUtil.PLog_d( LOG_TAG, "StopSofdecPlayer : null");
				return;
			}

			PUtil.PLog_d( LOG_TAG, "StopSofdecPlayer : " + luaFile);
			/* ムービーを停止する */
			mwPlyRequestStop();
		}
		catch(NullPointerException e)
		{
			PUtil.errerStatckDisp(e);
		}
		catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
	}

    public static boolean CheckSofdecPlayerHandle(final int iHandle){
        boolean flg = true;
        boolean result = false;

        // インスタンスがあるかを判定
        if(sfdGLPlayer != null){
            flg = false;
            // A checkStatus of true is treated as still playing. The result is therefore true only
            // after playback has ended.
            flg = sfdGLPlayer.checkStatus();
            if(flg == false){
                result = true;
            }
        }

        return( result );
    }


	/*--------------------------------------------
		Check - SofdecPlayer - Memory Player
		@param 			pAfs	:	mwAfsファイル
		@param 			pStream:	メモリファイル
		@param 			nLayer:	レイヤ
		@return			boolean:
	--------------------------------------------*/
	public static boolean CheckSofdecPlayer(final Object pAfs, final MEMORY_STREAM pStream, final int nLayer){
		// Returns true at the first record with the same buffer reference and the same layer.
		// Every listed record must carry a stream, because its mMemStream is dereferenced.
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
				if ( lpSdplayer.mMemStream.pMovieBuf == pStream.pMovieBuf && lpSdplayer.nLayer == nLayer ){
					return( true );
				}
			}
		}
		return( false );
	}

	/*--------------------------------------------
		Check - SofdecPlayer - Memory Player
		@param 			pAfs	:	mwAfsファイル
		@param 			nIndex:	サウンドIndex
		@param 			nLayer:	レイヤ
		@return			boolean:
	--------------------------------------------*/
	boolean CheckSofdecPlayer(final Object pAfs, final int nIndex, final int nLayer){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
			}
		}
		return( false );
	}

	/*--------------------------------------------
		Check - SofdecPlayer - File Player
		@param 			luaFile:	ファイルのパス
		@param 			layer:	レイヤ
		@return			bool:
	--------------------------------------------*/
	public static boolean CheckSofdecPlayer(final String luaFile, final int layer){

		// 再生中の動画でなければfalse
		if(luaFile.indexOf(sfdGLPlayer.setName) == -1)
			return false;

		// Reached only when the current name occurs inside luaFile, for example luaFile "title_lp"
		// with current name "title". The result is true once the player reports that it is no
		// longer playing.
		if(!(sfdGLPlayer.checkStatus() == true)) {
			return true; //再生していない
		}else {
			return false; //再生中
		}
	}



	/*--------------------------------------------
		Check - SofdecPlayer - I/O
		@param 			pAfs	:	mwAfsファイル
		@param 			pStream:	メモリファイル
		@param 			nLayer:	レイヤ
		@return			boolean:
	--------------------------------------------*/
	public static boolean CheckSofdecDecode(final Object pAfs, final MEMORY_STREAM pStream, final int nLayer){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}
		return( false );
	}

	/*--------------------------------------------
		Check - SofdecPlayer - I/O
		@param 			pAfs	:	mwAfsファイル
		@param 			nIndex:	サウンドIndex
		@param 			nLayer:	レイヤ
		@return			boolean:
	--------------------------------------------*/
	public static boolean CheckSofdecDecode(final Object pAfs, final int nIndex, final int nLayer){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}
		return( false );
	}

	/*--------------------------------------------
		CheckSofdecDecodeHandle - I/O
		@param 			hndl:	ハンドル
		@return			bool:	終了
	--------------------------------------------*/
	public static boolean CheckSofdecDecodeHandle(final int hndl){
		boolean bEnd = true;

		if ( sfdGLPlayer != null && s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}
		return(bEnd);
	}

	/*--------------------------------------------
		CheckSofdecPlayerLoop - ループ再生されているかを判定
		@param 			hndl:	ハンドル
		@return			bool:	ループ
	--------------------------------------------*/
	public static boolean CheckSofdecPlayerLoop(final int hndl)
	{
		boolean bEnd = false;

		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				// The walk stops at the first record with this handle. The answer comes from bit
				// 0x8000 of that record's file index, so 0x8002 gives true.
				if( lpSdplayer.nHandle == hndl ){
					if ( (lpSdplayer.nFileIndex & 0x8000) != 0 ) {
						bEnd = true;
					}
					break;
				}
			}
		}
		return(bEnd);
	}

	/*--------------------------------------------
		プリプレイ待ちプレイヤを取得する
		@param 			pAfs	:	mwAfsファイル
		@param 			index:	サウンドIndex
		@param 			nLayer:	レイヤ
		@return			LPSDPLAYER	:	プリプレイ待ちプレイヤ
	--------------------------------------------*/
	public static LPSDPLAYER GetPrePlaySofdecPlayer(final Object pAfs, final int index, final int nLayer){
		LPSDPLAYER lpSdplayer = new LPSDPLAYER();

		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}
		return( null );
	}

	/*--------------------------------------------
		プリプレイ待ちプレイヤを取得する
		@param 			pStream:	メモリファイル
		@param 			nLayer:	レイヤ
		@return			LPSDPLAYER	:	プリプレイ待ちプレイヤ
	--------------------------------------------*/
	public static LPSDPLAYER GetPrePlaySofdecPlayer(final Object pAfs, final MEMORY_STREAM pStream, final int nLayer){

		LPSDPLAYER lpSdplayer;

		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				// A record is reused only if it holds a stream with the same buffer reference, is
				// on the same layer and is still in MOVIE_STATE_PREPLAY. Records without a stream
				// are skipped.
				if ( lpSdplayer.mMemStream != null && lpSdplayer.mMemStream.pMovieBuf == pStream.pMovieBuf && lpSdplayer.nLayer == nLayer && lpSdplayer.nState == MOVIE_STATE_PREPLAY ){
					return( lpSdplayer );
				}
			}
		}
		return( null );
	}

	/*--------------------------------------------
		プリプレイ待ちプレイヤを取得する
		@param 			name:	ファイル名
		@param 			nLayer:	レイヤ
		@return			LPSDPLAYER	:	プリプレイ待ちプレイヤ
	--------------------------------------------*/
	public static LPSDPLAYER GetPrePlaySofdecPlayer(final String name, final int nLayer){
		return( null );
	}

	/*--------------------------------------------
		GetSofdecPlayerFrame - 再生中のフレーム数を取得
		@return			フレーム数
	--------------------------------------------*/
	public static int GetSofdecPlayerFrame(){
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}

		return(-1);
	}

	/*--------------------------------------------
		GetSofdecPlayerFrame - 再生中のフレーム数を取得
		@param 			pFile:	ファイル名
		@return			フレーム数
	--------------------------------------------*/
	public static int GetSofdecPlayerFrame(final String pFile){
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				if(lpSdplayer.apFileName != null){
					lpSdplayer.apFileName.equals(pFile);
				}
			}
		}
		return(0) ;
	}

	/**
	 * ムービーの現在のフレームを取得する
	 * @param      iHandle:	ハンドル
	 * @param      pCurrentFrm:	現在のフレーム
	 * @param      pMaxFrm: 最大フレーム
	 */
	public static boolean GetSofdecPlayerFrameHandle(final int iHandle,final int pCurrentFrm,final int pMaxFrm)
	{
		if(s_pSdPlayer == null)
			return(false);

		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}

		return(false);
	}

	/**
	 * GetSofdecPlayer - MWPLYの取得
	 * param nHandle	:	ハンドル
	 */
	public static MWPLY GetSofdecPlayer(final int nHandle)
	{

		return null;
	}

	/*--------------------------------------------
		GetSofdecPlayer - 
		@param 			pFile	:	ファイル名
		@return			MWPLY
	--------------------------------------------*/
	public static MWPLY GetSofdecPlayer(final String pFile){
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				if(lpSdplayer.apFileName != null){
					if(lpSdplayer.apFileName.equals(pFile) == false){
						return( lpSdplayer.sdplay );
					}
				}
			}
		}
		return( null );
 	}

	/*--------------------------------------------
		GetSofdecPlayerHandle - ハンドルの取得
		@param 			pFile		:	ファイル名
		@param 			nLayer	:	レイヤ
	--------------------------------------------*/
	public static int GetSofdecPlayerHandle(final String pFile, final int nLayer){
		// リストから検索
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				if(lpSdplayer.apFileName != null){
					if(lpSdplayer.apFileName.equals(pFile) == false){
						if ( lpSdplayer.nLayer == nLayer )
						{
							return( lpSdplayer.nHandle );
						}
					}
				}
			}
		}
		// -1 means no match was found. Handles from the linking creators start at 1.
		return( -1 );
	}

	/*--------------------------------------------
		GetSdPlayer - SofdecPlayer - GetSdPlayer
		@param 			pAfs	:	mwAfsファイル
		@param 			nIndex:	スクリプト番号
		@param 			nLayer:	レイヤ
		@return			LPSDPLAYER	:	アルゴリズムタイプ構造体
		note: 			プレイヤを取得する。
	--------------------------------------------*/
	public static LPSDPLAYER GetSdPlayer(final Object pAfs, final int nIndex, final int nLayer){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for(list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
			}
		}
		return( null );
	}

	/*--------------------------------------------
		GetSdPlayer - SofdecPlayer - GetSdPlayer
		@param 			pStream:	メモリファイル
		@return			LPSDPLAYER	:	アルゴリズムタイプ構造体
		note: 			プレイヤを取得する。
	--------------------------------------------*/
	public static LPSDPLAYER GetSdPlayer(final MEMORY_STREAM pStream){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
				// Both the buffer reference and the size must match, and the first such record is
				// returned.
				if ( lpSdplayer.mMemStream.pMovieBuf == pStream.pMovieBuf && lpSdplayer.mMemStream.nMovieSize == pStream.nMovieSize ) {
					return( lpSdplayer );
				}
			}
		}
		return( null );
	}

	/*--------------------------------------------
		GetSdPlayer - SofdecPlayer - GetSdPlayer
		@param 			pFile:	ファイル名
		@param 			nLayer:	レイヤ
		@return			LPSDPLAYER	:	アルゴリズムタイプ構造体
		note: 			プレイヤを取得する。
	--------------------------------------------*/
	public static LPSDPLAYER GetSdPlayer(final String pFile, final int nLayer){
		// リストから検索
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
				if(lpSdplayer.apFileName != null){
					if(lpSdplayer.apFileName.equals(pFile) == false){
						if ( lpSdplayer.nLayer == nLayer )
						{
							return( lpSdplayer );
						}
					}
				}
			}
		}
		return( null );
	}


	/*--------------------------------------------
		CheckSofdecTarget -　ターゲットが合っているかをチェック
		@param 			LPSDPLAYER *	:	アルゴリズムタイプ構造体
		@param 			pAfs			:	ACAファイル
		@param 			nIndex		:	スクリプト番号
		@param 			nScriptNum
		@return			BOOL			:	存在していたTRUE
	--------------------------------------------*/
	public static boolean CheckSofdecTarget(final LPSDPLAYER  lpSdplayer, final Object pAfs, final int nIndex, final int nScriptNum){
		boolean bResult = false;

		// An index of -1 never matches. Otherwise pAfs must be the same reference and the index
		// must be equal, including any 0x8000 loop bit.
		if(nIndex != -1){
			if(lpSdplayer.pAfsPointer == pAfs && lpSdplayer.nFileIndex == nIndex){
				bResult = true;
			}
		}

		return bResult;
	}
	
	/**
	 * GetSofdecPlayerImage - 表示イメージの取得
	 * @param pFile - ファイル名
	 * @return
	 */

	public static TextureImage GetSofdecPlayerImage(final String pFile){

		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				if(lpSdplayer.apFileName != null){
					if(lpSdplayer.apFileName.equals(pFile) == false){
						return( lpSdplayer.spDispTexImg );
					}
				}
			}
		}
		return( null );
	}
	/*--------------------------------------------
		GetSofdecPlayerImage - 表示イメージの取得
		@param 			nHandle	:	ハンドル
	--------------------------------------------*/
	public static TextureImage GetSofdecPlayerImage(final int nHandle){
		// リストから検索
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
				// The first record with this handle wins. Handles are distinct unless the counter
				// has wrapped.
				if ( lpSdplayer.nHandle == nHandle ) {
					return( lpSdplayer.spDispTexImg );
				}
			}
		}
		return( null );
	}

	/*--------------------------------------------
		GetSofdecPlayerSpriteFrame - フレームの取得
		@param 			nHandle	:	ハンドル
		@return			SpriteFrame
	--------------------------------------------*/
	public static SpriteFrame GetSofdecPlayerSpriteFrame(final int nHandle){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
				if ( lpSdplayer.nHandle == nHandle ) {
					return lpSdplayer.spSpriteFrame;
				}
			}
		}
		return( null );
	}

	/*--------------------------------------------
		DestroySofdecPlayer - SSFプレイヤ　破棄（ハンドル）
		@param 			nHandle	:	ハンドル
	--------------------------------------------*/
	public static void DestroySofdecPlayerHandle(final int nHandle)
	{
		LPSDPLAYER lpSdplayer = new LPSDPLAYER();
		StopSofdecPlayerHandle(lpSdplayer.nHandle);
		if ( s_pSdPlayer != null ) {

			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
			}
		}
	}

	/**
	 * SSFプレイヤ　破棄
	 * @param pAfs	:	mwAfsファイル
	 * @param pStream	:	メモリファイル
	 * @param nLayer	:	レイヤ
	 */
	public static void DestroySofdecPlayer(final Object pAfs, final MEMORY_STREAM pStream, final int nLayer){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
			}
		}
	}

	public static void DestroySofdecPlayer(final Object pAfs, final int nIndex, final int nLayer){
		if ( s_pSdPlayer != null ) {
			LPSDPLAYER lpSdplayer = new LPSDPLAYER();
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				lpSdplayer.list = pListBlock;
				// Destroys only the first record that matches both target and layer, then returns.
				if ( CheckSofdecTarget( lpSdplayer, pAfs, nIndex, 0 ) == true && lpSdplayer.nLayer == nLayer ){
					DestroySofdecPlayer( lpSdplayer );
					return;
				}
			}
		}
	}

	/**
	 * SSFプレイヤ　破棄
	 * @param luaFile	:	ファイル名
	 * @param layer	:	レイヤ
	 */
	public static void DestroySofdecPlayer(final String luaFile, final int layer){
		/** Break **/
		if(luaFile.indexOf(sfdGLPlayer.setName) == -1){
			// A name that does not contain the current movie's name only logs. Otherwise the
			// shared player is stopped.
			PUtil.PLog_d( "", "DestroySofdecPlayer : 再生中の動画ではありません。 [" + luaFile + "]");
		}else{
			mwPlyRequestStop();
		}
	}

	/**
	 * 実行インスタンスを作成
	 * @param pCamera
	 * @param iSuppressBps
	 * @param nLayer
	 * @param w
	 * @param h
	 * @return
	 */
	public static LPSDPLAYER CreateSofdecPlayer(
			final Camera pCamera,
			final int iSuppressBps,
			final int nLayer,
			final int w,
			final int h) {

		LPSDPLAYER lpSdplayer;

		// Player構造体を生成
		lpSdplayer = new LPSDPLAYER();
		lpSdplayer.Init();
		// Camera-based records go to the top of the list, while memory and index records go to the
		// bottom. This sets the order in which the first-match lookups see them.
		s_pSdPlayer.ConnectTop(lpSdplayer.list);

		// Handle生成
		CreateSofdecHandle(lpSdplayer, iSuppressBps, w, h);

		// The buffer, image and frame are built after CreateSofdecHandle, because the buffer reads
		// the width and height that it stores.
		CreateSofdecBuffer(lpSdplayer);
		CreateSofdecImage(lpSdplayer);
		CreateSofdecFrame(lpSdplayer, pCamera);

		// ID, Index, Layer設定
		s_iSofdecHandleId ++;
		// Wraps to 0 if the increment overflowed past Integer.MAX_VALUE.
		if ( s_iSofdecHandleId < 0 ) {
			s_iSofdecHandleId = 0;
		}
		lpSdplayer.nHandle = s_iSofdecHandleId;
		lpSdplayer.nLayer = nLayer;
		lpSdplayer.bAlphaMovie = false;

		return lpSdplayer;
	}
	public static LPSDPLAYER CreateSofdecPlayer(final Camera pCamera, final String strLuaFile, final int nLayer) {
		LPSDPLAYER lpSdplayer;

		// Player構造体を生成
		lpSdplayer = new LPSDPLAYER();
		lpSdplayer.Init();
		s_pSdPlayer.ConnectTop(lpSdplayer.list);

		// Handle生成
		CreateSofdecHandle(lpSdplayer, strLuaFile);

		CreateSofdecBuffer(lpSdplayer);
		CreateSofdecImage(lpSdplayer);
		CreateSofdecFrame(lpSdplayer, pCamera);

		// ID, Index, Layer設定
		s_iSofdecHandleId ++;
		if ( s_iSofdecHandleId < 0 ) {
			s_iSofdecHandleId = 0;
		}
		lpSdplayer.nHandle = s_iSofdecHandleId;
		lpSdplayer.nLayer = nLayer;
		lpSdplayer.bAlphaMovie = false;

		return lpSdplayer;
	}


	/**
	 * 実行インスタンスを作成(Memory Player)
	 * @param pStream
	 * @param nLayer
	 * @param w
	 * @param h
	 * @return
	 */
	public static LPSDPLAYER CreateSofdecPlayer(
			final MEMORY_STREAM pStream,
			final int nLayer, final int w, final int h) {

		LPSDPLAYER lpSdplayer;

		// Player構造体を生成
		lpSdplayer = new LPSDPLAYER();
		lpSdplayer.Init();
		// Memory-stream records get no buffer, image or frame here. The play call either adopts
		// header pixels or calls CreateSofdecBuffer and AddSofdecImage itself.
		s_pSdPlayer.ConnectBottom(lpSdplayer.list);

		// Handle生成
		CreateSofdecHandle(lpSdplayer, 0, w, h);

		// ID, Index, Layer設定
		s_iSofdecHandleId ++;
		if ( s_iSofdecHandleId < 0 ) {
			s_iSofdecHandleId = 0;
		}
		lpSdplayer.nHandle = s_iSofdecHandleId;
		lpSdplayer.nLayer = nLayer;
		lpSdplayer.bAlphaMovie = false;

		return lpSdplayer;
	}

	/**
	 * 実行インスタンスを作成
	 * @param nIndex
	 * @param nLayer
	 * @param w
	 * @param h
	 * @return
	 */
	public static LPSDPLAYER CreateSofdecPlayer(
			final int nIndex, final int nLayer, final int w, final int h) {

		LPSDPLAYER lpSdplayer;

		// Player構造体を生成
		lpSdplayer = new LPSDPLAYER();
		lpSdplayer.Init();
		s_pSdPlayer.ConnectBottom(lpSdplayer.list);

		// Handle生成
		CreateSofdecHandle(lpSdplayer, nIndex, w, h);

		// ID, Index, Layer設定
		if ( ++s_iSofdecHandleId < 0 ) {
			// Uses the same pre-increment and wrap as the other creators, written as one step.
			s_iSofdecHandleId = 0;
		}
		lpSdplayer.nHandle = s_iSofdecHandleId;
		lpSdplayer.nLayer = nLayer;
		lpSdplayer.bAlphaMovie = false;

		return( lpSdplayer );
	}

	public static LPSDPLAYER CreateSofdecPlayer(final String name, final int nLayer) {

		LPSDPLAYER lpSdplayer;

		// Player構造体を生成
		lpSdplayer = new LPSDPLAYER();
		// Only initialises the record: it is not linked into s_pSdPlayer, keeps handle 0 and keeps
		// a 0 by 0 size.
		lpSdplayer.Init();

		return lpSdplayer;
	}

	public static void CreateSofdecHandle(final LPSDPLAYER lpSdplayer, final int iSuppressBps, final int w, final int h)
	{
		{
			// Stores the image size that CreateSofdecBuffer later reads.
			lpSdplayer.iImageWidth = w;
			lpSdplayer.iImageHeight = h;
		}
	}

	public static void CreateSofdecHandle(final LPSDPLAYER lpSdplayer, final String name)
	{
	}

	public static void CreateSofdecBuffer(final LPSDPLAYER lpSdplayer)
	{
		//画面サイズ
		int size = lpSdplayer.iImageWidth * lpSdplayer.iImageHeight * 4;
		int texWidth = roundPow2(lpSdplayer.iImageWidth);
		int texHeight = roundPow2(lpSdplayer.iImageHeight);
		int bufferSize = texWidth * 4 * texHeight * 2;

		// The buffer reference is cleared, so the record leaves here with no pixels of its own
		// until a header or image is attached.
		lpSdplayer.pImageBuffer = null;
	}
	public static void CreateSofdecImage(final LPSDPLAYER lpSdplayer)
	{
	}

	public static void AddSofdecImage(final LPSDPLAYER lpSdplayer, final TextureImage.TEXTUREIMAGEHEADER pTIH)
	{
	}

	public static void CreateSofdecFrame(final LPSDPLAYER lpSdplayer, final Camera pCamera)
	{
	}

	public static void DestroySofdecPlayer(final LPSDPLAYER lpSdplayer)
	{
	}

	public static void DestroySofdecImage(final TextureImage.TEXTUREIMAGEHEADER pTIH)
	{
		// Only drops the header's pixel reference; a null header is ignored. A header passed to a
		// later play call then takes the create-buffer branch instead of adopting pixels.
		if (pTIH != null)
		  {
			if(pTIH.m_pData != null)
			{
				pTIH.m_pData = null;
			}
		  }
	}

	public static void DestroyAllSofdecPlayer(  )
	{
		// Does nothing before InitSofdec has built the list. Once the list exists, sfdGLPlayer
		// must be non-null.
		if ( s_pSdPlayer != null ) {
			PUtil.PLog_d( LOG_TAG, "------ SofdecPlayer削除 ------");

				// Stops the player when it reports that it is playing.
				if(sfdGLPlayer.checkStatus()){
					mwPlyStop();
				}
				if(sfdGLPlayer.setName != null){
					// ループ再生のムービーは停止
					if( sfdGLPlayer.setName.indexOf("_lp") != -1){
						// A current name containing "_lp", such as "title_lp", is stopped as well,
						// even if the status check reported that it was not playing.
						mwPlyStop();
					}
				}
		}
	}

	public static void DestroyAllSofdecPlayerNotPrePlay()
	{
		if ( s_pSdPlayer != null ) {
			list.LPLISTBLOCK pListBlock;
			for ( pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}
		// Clears the global pause flag, so movies started afterwards are not paused by
		// CheckPauseSofdec.
		s_bPause = false;
	}

	/*--------------------------------------------
		SofdecPlayerの破棄待ちを調べる
		@return 			存在する場合はtrue
	--------------------------------------------*/
	public static boolean CheckDestroyAllSofdecPlayer( ){
		boolean bResult = false;
		if ( s_pSdPlayer != null ) {
			list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop();
			// Any block in the list counts as waiting; the records themselves are not inspected.
			if ( pListBlock != null ) {
				bResult = true;
			}
		}
		return( bResult );
	}

	/*--------------------------------------------
		プリプレイ待ちを調べる
	--------------------------------------------*/
	public static boolean CheckPrepAllSofdecPlayer( ){
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
			}
		}
		return( false );
	}

	public void SetFadeSofdecPlayer( int nFadetime ){
		// Opens a fade window for new plays (see s_iFadeLife). It also sets every listed record to
		// fade from its current volume to 0 over nFadetime.
		s_iFadeTime = nFadetime;
		s_iFadeLife = 2;
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				lpSdplayer.iStartVol = lpSdplayer.iCurrentVol;
				lpSdplayer.iTargetVol = 0;
				// iCurrentTime starts at nFadetime, equal to the target time, as in the play
				// calls.
				lpSdplayer.iCurrentTime = nFadetime;
				lpSdplayer.iTargetTime = nFadetime;
			}
		}
	}

	/*--------------------------------------------
		全SofdecPlayerの動作停止フラグ
		@param   bPause	:	ポーズ（Trueを与えた時に停止する）
	--------------------------------------------*/
	public static void SetPauseAllSofdecPlayer(final boolean bPause, final int nFade )
	{
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				// Forced records are left untouched, both when pausing and when resuming.
				if  ( lpSdplayer.bForcePlay == false ){
					if ( bPause == true )
					{
						// A playing record first backs up its fade state, then targets 0 over
						// nFade and becomes SYS_PAUSE. PauseSofdec is called only when a later
						// pause call finds the record already in SYS_PAUSE.
						if ( lpSdplayer.nState == MOVIE_STATE_PLAY ) {
							lpSdplayer.iBackupCurrentVol = lpSdplayer.iCurrentVol;
							lpSdplayer.iBackupStartVol = lpSdplayer.iStartVol;
							lpSdplayer.iBackupTargetVol = lpSdplayer.iTargetVol;
							lpSdplayer.iBackupTargetTime = lpSdplayer.iTargetTime;
							lpSdplayer.iBackupCurrentTime = lpSdplayer.iCurrentTime;
							lpSdplayer.nBackupState = lpSdplayer.nState;

							lpSdplayer.iStartVol = lpSdplayer.iCurrentVol;
							lpSdplayer.iTargetVol = 0;
							lpSdplayer.iTargetTime = nFade;
							lpSdplayer.iCurrentTime = 0;
							lpSdplayer.nState = MOVIE_STATE_SYS_PAUSE;
							lpSdplayer.bPause = true;
						} else if ( lpSdplayer.nState == MOVIE_STATE_SYS_PAUSE ) {
							lpSdplayer.bPause = true;
							PauseSofdec( lpSdplayer, 1 );
						}
					} else if ( bPause == false && lpSdplayer.nState == MOVIE_STATE_SYS_PAUSE )  {
						// Resuming touches only SYS_PAUSE records: they fade in from 0 to the
						// backed-up target over nFade and are unpaused. Records in
						// MOVIE_STATE_PAUSE from a per-handle pause stay paused.
						lpSdplayer.iCurrentVol = 0;
						lpSdplayer.iStartVol = 0;
						lpSdplayer.iTargetVol = lpSdplayer.iBackupTargetVol;
						lpSdplayer.iTargetTime = nFade;
						lpSdplayer.iCurrentTime = 0;
						lpSdplayer.bPause = false;
						PauseSofdec( lpSdplayer, 0 );
					}
				}
			}
		}
		// Stored after the walk, so movies started later follow it through CheckPauseSofdec.
		s_bPause = bPause;
	}

	public static void CheckPauseSofdec( final LPSDPLAYER lpSdplayer ){
		// Applies the global pause to a single record, such as a movie started while paused. It
		// backs up the fade state, targets 0 over one step and pauses at once. Records already
		// paused are skipped, so their earlier backup survives.
		if ( s_bPause == true && lpSdplayer.bPause == false  )  {
			lpSdplayer.iBackupCurrentVol = lpSdplayer.iCurrentVol;
			lpSdplayer.iBackupStartVol = lpSdplayer.iStartVol;
			lpSdplayer.iBackupTargetVol = lpSdplayer.iTargetVol;
			lpSdplayer.iBackupTargetTime = lpSdplayer.iTargetTime;
			lpSdplayer.iBackupCurrentTime = lpSdplayer.iCurrentTime;
			lpSdplayer.nBackupState = lpSdplayer.nState;

			lpSdplayer.iStartVol = lpSdplayer.iCurrentVol;
			lpSdplayer.iTargetVol = 0;
			lpSdplayer.iTargetTime = 1;
			lpSdplayer.iCurrentTime = 0;
			lpSdplayer.nState = MOVIE_STATE_SYS_PAUSE;
			lpSdplayer.bPause = true;
			PauseSofdec( lpSdplayer, 1 );
		}
	}
	/*--------------------------------------------
		ムービーハンドルの動作停止
		@param   bPause	:	ポーズ（Trueを与えた時に停止する）
	--------------------------------------------*/
	public static boolean SetPauseSofdecPlayer(final int iHandle, final boolean bPause)
	{
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				// For the first record with this handle, writes PAUSE or PLAY directly, without
				// the fade backup that the global pause uses, and returns true. Returns false when
				// no record has the handle.
				if(lpSdplayer.nHandle == iHandle){
					if ( bPause == true ) {
						lpSdplayer.nState = MOVIE_STATE_PAUSE;
						PauseSofdec( lpSdplayer, 1 );
					} else {
						lpSdplayer.nState = MOVIE_STATE_PLAY;
						PauseSofdec( lpSdplayer, 0 );
					}
					return (true);
				}
			}
		}
		return (false);
	}

	/*--------------------------------------------
		個別SofdecPlayerの動作停止フラグ
		@param   bPause	:	ポーズ（Trueを与えた時に停止する）
	--------------------------------------------*/
	public static boolean SetPauseSofdecPlayer(final MEMORY_STREAM pStream, final boolean bPause)
	{
		if ( s_pSdPlayer != null ) {
			for ( list.LPLISTBLOCK pListBlock = s_pSdPlayer.GetTop(); pListBlock != null; pListBlock = s_pSdPlayer.GetBack( pListBlock ) ){
				LPSDPLAYER lpSdplayer = new LPSDPLAYER();
				lpSdplayer.list = pListBlock;
				// Records are matched by buffer reference. While the global pause is on, a user
				// pause goes into nBackupState so that the SYS_PAUSE state is kept. Unpausing sets
				// PLAY, and CheckPauseSofdec then puts the record back under the global pause if
				// that is still on.
				if ( lpSdplayer.mMemStream.pMovieBuf == pStream.pMovieBuf ) {
					if ( bPause == true ) {
						if ( s_bPause == true ) {
							lpSdplayer.nBackupState = MOVIE_STATE_PAUSE;
						} else {
							lpSdplayer.nState = MOVIE_STATE_PAUSE;
						}
						PauseSofdec( lpSdplayer, 1 );
					} else {
						lpSdplayer.nState = MOVIE_STATE_PLAY;
						PauseSofdec( lpSdplayer, 0 );
						CheckPauseSofdec( lpSdplayer );
					}
					return( true );
				}
			}
		}
		return( false );
	}


	/*--------------------------------------------
		ForceUpdate
	--------------------------------------------*/
	public static void ForceUpdate(){
		// Updates and draws once outside the normal tick, then logs whether the player reports
		// that it is showing. Does nothing before InitSofdec.
		if(sfdGLPlayer != null){
			sfdGLPlayer.upData();
			ManaGLPlayer.drawMovie();
			if(ManaGLPlayer.showPlayerFlg){
				PUtil.PLog_v("" ,"ForceUpdate 再生ＯＫ");
			}else{
				PUtil.PLog_v("" ,"ForceUpdate 再生ＮＧ");
			}
		}
	}

	public static void SofdecMain(){

		ADXM_ExecMain();

		// While a fade window is open, each tick spends one unit of s_iFadeLife. The tick that
		// finds it at 0 closes the window by clearing s_iFadeTime.
		if ( s_iFadeTime != 0 ) {
			if ( s_iFadeLife != 0 ) {
				s_iFadeLife --;
			} else {
				s_iFadeTime = 0;
			}
		}
		// The update needs the player, but drawMovie is static and runs on every tick regardless.
		if(sfdGLPlayer != null){
			sfdGLPlayer.upData();
		}
		ManaGLPlayer.drawMovie();
	}

	public static void mwPlyPause( final MWPLY lpSdplayer, final int iPause )
	{
		// Only 1 pauses; 0 and any other value resume. The shared player is acted on rather than
		// the MWPLY argument.
		if(iPause == 1){
			sfdGLPlayer.setPause(true);
		}else{
			sfdGLPlayer.setPause(false);
		}
	}

	// pauseされているかを判定
	public static boolean mwPlyIsPause( final MWPLY lpSdplayer )
	{
		boolean iPause = false;

		return iPause;
	}
	/* --------------------------------------------
		mwPlySetInfiniteSingleLoop - 無限ループ再生
		@param
	-------------------------------------------- */
	public static void mwPlySetInfiniteSingleLoop( final MWPLY lpSdplayer, final int iPause ) {
		//未対応
	}

	public static void mwPlyStop() {
		sfdGLPlayer.Stop();
	}

	public static void mwPlyRequestStop() {
		// Both stop forms end in the same Stop call on the shared player.
		sfdGLPlayer.Stop();
	}

	public static void ADXM_ExecMain(){
	}

	public static MwsfdStat mwPlyGetStat( MWPLY lpSdplayer ){
		return null;
	}

	public static void mwPlyStartFname( final MWPLY lpSdplayer, final String fullPath )
	{
		//***SetLoop Flag
		if(fullPath.indexOf("_lp") != -1){
			// Looping is decided by the path alone. A path containing "_lp", such as one ending
			// "bg_lp.usm", loops, and any other path plays once.
			sfdGLPlayer.setLoop(true);
		}else{
			sfdGLPlayer.setLoop(false);
		}

		// This form starts playback with play(), while the one-argument form that PlaySofdec uses
		// goes through setPlayer().
		sfdGLPlayer.play(fullPath);
	}

	static public void mwPlyStartFnameLp( final MWPLY lpSdplayer, final String fullPath ){
	}

	// 情報取得
	public static void mwPlyGetPlayingHdrInf( final MWPLY lpSdplayer, MwsfdHdrInf header_info ){

	}

	//----------------------------------------------------------------------------
	//音量を設定する
	//----------------------------------------------------------------------------
	public static void mwPlySetOutVol(MWPLY PLYHN,int CODE){
	}
							
	public static int mwPlyGetMultiChannelWorkSize(){
		return 0;
	}

	public static void mwPlyRelFrm(MWPLY plyhn,int id){
	}

	public static void mwPlyStartFname( final String pass )
	{
		//***SetLoop Flag
		if(pass.indexOf("_lp") != -1){
			sfdGLPlayer.setLoop(true);
		}else{
			sfdGLPlayer.setLoop(false);
		}

		// PlaySofdec reaches the player through this form, passing it CRIFullPath.
		sfdGLPlayer.setPlayer(pass);
	}

	//ムービーサイズ取得
	public static float[]getMovieSize(){
		return(ManaGLPlayer.getMovieSize());
	}

	//ムービー幅取得
	public static float getMovieSizeWidth(){
		return(ManaGLPlayer.getMovieSizeWidth());
	}

	//ムービー高さ取得
	public static float getMovieSizeHeight(){
		return(ManaGLPlayer.getMovieSizeHeight());
	}

	//再生位置
	public static float getMovieProgress(){
		return(ManaGLPlayer.getProgress());
	}

	public static void resume( )
	{
	}
}
