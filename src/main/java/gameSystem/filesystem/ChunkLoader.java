/*
 * Queues load and destroy commands for data files and runs them as a task, one step per idle tick,
 * choosing the current step by method name through reflection. Init sets the mode. With a chunk
 * name it parses a property list whose "New item" array maps numeric IDs to file names, then
 * passes through WaitMountChunk; without one it goes straight to Analyze. Analyze takes the front
 * of the queue, CmdSetLoad_CPK reads the file into a new DATA entry, and CmdLoading_CPK marks that
 * entry loaded, pops the command and returns to Analyze. Callers poll GetFileStatus, IsLoadAll and
 * GetChunkInfo, which also keep a recency value on each entry.
 */
package gameSystem.filesystem;

import galleTro.CRI.ADX1;

import baseSystem.base.Deque;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSData;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.NSString;
import baseSystem.iphone.plistParser;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import gameSystem.include.Task;
import gameSystem.include.TaskEx;
import gameSystem.include.build;

import java.nio.ByteBuffer;

/**
 * つなぎ用のローダークラス
 *
 */
public class ChunkLoader extends TaskEx {

	/**
	 * IDs are slots 0 to 255 in the table that GetEnableID hands out from.
	 */
	public static final  int	NUM_MAX_ID	= 256;
	public static final  int	MAX_ID	= (NUM_MAX_ID-1);

	//コマンド
	public static final  int	CMD_LOAD					= 0;
	/**
	 * Analyze expands this into one CMD_LOAD per binder entry.
	 */
	public static final  int	CMD_LOAD_ALL				= 1;
	/**
	 * Analyze answers this only by calling Destroy, which reselects Analyze and leaves held data
	 * in place.
	 */
	public static final  int	CMD_DESTROY					= 2;
	public static final  int	CMD_DESTROY_ALL				= 3;
	public static final  int	CMD_NUM						= 4;

	//クラスのステータス
	
	// 未初期化
	public static final  int ST_UNFORMAT               = 0;
	// 分割読み込みエラー
	public static final  int ST_ERROR_PARTITION_LOAD   = 1;

	// 初期化完了
	public static final  int ST_INIT                   = 2;

	// ★読み込み完了(到達)
	public static final  int ST_READ_END = 4;

	// エラー
	public static final  int ST_ERROR                  = 3;
	
	// ファイルステータス
	
	// 未登録
	public static final  int FST_UNREGIST = 0;

	// 登録されたが、読み込みがまだ開始されていない状態
	public static final  int FST_WAIT = 1;

	// 読み込み中
	public static final  int FST_LOADING = 2;

	// 読み込み完
	public static final  int FST_LOADED = 3;
	
	/**
	 * Spans the ST_ codes, which run 0 to 4, with ST_READ_END numbered above ST_ERROR.
	 */
	public static final  int ST_MAX						= 5;   //!< ステータス最大数

	/**
	 * init() copies this into m_nCache, and Init replaces it with its nCache argument.
	 */
	public static final  int	DEFAULT_CACHE	= 16;	//!< 管理できる数

	/**
	 * An entry's m_nSortValue is reset to this when it is read. GetChunkInfo lowers every entry by
	 * one on each hit, so a smaller value means the entry was used less recently.
	 */
	public static  int	VAL_SORT				= 1000;

	/**
	 * One loaded file, holding its chunk info and buffers, its FST_ status and its recency value.
	 */
	public static class DATA extends NSObject
	{
		public FileSystem.CHUNKINFO m_Chunkinfo = null;

		int m_Status;
		int m_nLoadingFrame;
		int m_nSortValue;
		
		@Override
		public void init()
		{
			// The guard lets a second init keep the existing info. dealloc depends on init having
			// run, because it releases m_Chunkinfo without a null check.
			if( m_Chunkinfo == null ) {
				m_Chunkinfo = new FileSystem.CHUNKINFO();
				m_Chunkinfo.init();
			}	
		}

		@Override
		public void dealloc() {
			m_Chunkinfo.release();
			super.dealloc();
		}

		public void mDATA()
		{
			m_Status = FST_UNREGIST;
			m_nLoadingFrame = 0;
			m_nSortValue = VAL_SORT;
		}

		/**
		 * Unlike mDATA, this sets the recency value to 0 rather than VAL_SORT, and it also clears
		 * the chunk info.
		 */
		public void Clear()
		{
			m_Chunkinfo.Clear();
			m_Status = FST_UNREGIST;
			m_nLoadingFrame = 0;
			m_nSortValue = 0;
		}

	};

	/**
	 * A queued request. SetCommand and Analyze key it by name when m_pName is non-empty and by
	 * m_nID otherwise.
	 */
	public static class COMMAND extends NSObject
	{

		public COMMAND initWithId(int nID, int cmd) {
			init();
			m_nID = nID;
			m_nCommand = cmd;
			m_pName = "";
			return this;
		};

		public static COMMAND commandWithId(int nID, int cmd) {
			COMMAND ret = new COMMAND();
			ret.initWithId(nID, cmd);
			return ret;
		}
		
		public COMMAND initWithName(String pName, int cmd) {
			init();
			m_nID = -1; //無効ID
			m_nCommand = cmd;
			m_pName = new String(pName);
			return this;
		}

		public static COMMAND commandWithName(String pName, int cmd) {
			COMMAND ret = new COMMAND();
			ret.initWithName(pName, cmd);
			return ret;
		}
		
		public COMMAND initWithIdAndName(int nID, String pName, int cmd) {
			init();
			m_nID = nID;
			m_nCommand = cmd;
			m_pName = new String(pName);
			return this;
		}

		public static COMMAND commandWithIdAndName(int nID, String pName, int cmd) {
			COMMAND ret = new COMMAND();
			ret.initWithIdAndName(nID, pName, cmd);
			return ret;
		}

		public int		m_nID;
		public String		m_pName = "";
		public int		m_nCommand;
	};


	/**
	 * Records which partition IDs are taken. The constructor allocates it per instance, so a new
	 * loader starts with all 256 free.
	 */
	private boolean[] s_bEnableID;

	/**
	 *	ファイルカウント
	 **/
	private int s_nInstance;

	/**
	 * 現在読み込まれているパーティションＩＤ
	 **/
	private int s_nLockPartitionID;

	// ↓インスタンスにもつ

	/** データを保持 */
	private Deque<DATA> m_Data;

	/**  コマンドのキュー */
	private Deque<COMMAND> m_queCommand;

	/** 現在実行中のコマンド１つのみしか実行されない*/
	private COMMAND m_CurCommand;

	/** 読み込んだデータ個数（現在格納してデータ個数ではない） */
	private int m_nNumData;

	/** パーティションID */
	private int m_nPartitionID;

	/** AFS 32バイトモード */
	private boolean m_bAfs32;

	/** 次の処理開始ことするためのスリープ */
	private int m_nSleepFrame;

	/** 管理できる最大のデータ数 */
	private int m_nCache;

	/**  ステータス */
	private int m_nStatus;

	/** アーカイブファイル名 */
	public String m_pChunkName;

	/** データ群の基本ディレクトリ名 */
	public String m_pDirName;

	/**  画面への出力 */
	private boolean m_bDispDebugInfo;

	/** 個別に読み込むためのフラグ */
	private boolean m_bSeparateLoad;

	/** スキップモード */
	private boolean m_bSkipMode;

	/**  ＣＰＫか否か */
	public boolean m_bCPK;

	/**  Ver3？ */
	public boolean m_bVer3;
	
	public final int ID_PARTITION_UNLOCK	= -1;

	/**  名前（デバッグ用）*/
	private String m_aName;

	// end インスタンスのみ


	// メンバ関数宣言

	public ChunkLoader()
	{
		s_bEnableID = new boolean[NUM_MAX_ID];
		m_Data = null;
		m_pbndr_work = null;
		m_pDirName = "";
		m_pChunkName = "";
		m_aName = "";
		m_bCPK = false;
		m_bVer3 = false;
		m_bAfs32 = false;
		m_bDispDebugInfo = false;
		m_bSeparateLoad = false;
		m_bSkipMode = false;
		m_binder = null;
		// Starts on Analyze so that queued commands run even before Init, which later picks
		// Analyze or WaitMountChunk.
		PReflection.RefData refData = PReflection.getMethod(this, "Analyze");
		ChangeProcess(refData);
	}
		
	
	/*-----------------------------------------------------------------------*
	 * 機能    ：Openのダミー（loader.openを取って代わる）
	 * 引数    ：pszFileName:ファイル名
	 * 返り値  ：ADX1.ADXF:適切なファイルが見つかったかnull
	 *-----------------------------------------------------------------------*/
	public ADX1.ADXF Open(String pszFileName) 
	{
		return null;
	}

	/*-----------------------------------------------------------------------*
	 * 機能    ：ファイルサイズを取得する関数（loader.getFileSizeを取って代わる）
	 * 引数    ：adxf:ファイル
	 * 返り値  ：ファイルサイズ
	 *-----------------------------------------------------------------------*/
	public int GetFileSize(ADX1.ADXF adxf) 
	{
		return 0;
	}

	/*-----------------------------------------------------------------------*
	 * 機能    ：セクターサイズを取得する関数（loader.getSectorSizeを取って代わる）
	 * 引数    ：adxf:ファイル
	 * 返り値  ：セクターサイズ
	 *-----------------------------------------------------------------------*/
	public int GetSectorSize(ADX1.ADXF adxf) 
	{
		return 0;
	}

	/*-----------------------------------------------------------------------*
	 * 機能    ：Readのダミー（adxf.readを取って代わる）
	 * 引数    ：adxf:ファイル
	 * 引数    ：buf:読み込み先バッファ
	 * 返り値  ：なし
	 *-----------------------------------------------------------------------*/
	public  void Read(ADX1.ADXF adxf, ByteBuffer buf)
	{	
	}

	/*-----------------------------------------------------------------------*
	 * 機能    ：IsReadのダミー（adxf.isReadを取って代わる）
	 * 引数    ：adxf:ファイル
	 * 返り値  ：読み込み状況
	 *-----------------------------------------------------------------------*/
	public  boolean IsRead(ADX1.ADXF adxf)
	{	
		return false;
	}
	
	/*-----------------------------------------------------------------------*
	 * 機能    ：クローズ取得関数（loader.closeを取って代わる）
	 * 引数    ：adxf:ファイルへのポインタ
	 * 返り値  ：なし
	 *-----------------------------------------------------------------------*/
	public  void Close(ADX1.ADXF adxf)
	{	
	}


	/*-----------------------------------------------------------------------*
	 * 機能    ：読み込み・展開完了済みデータ情報の取得
	 * 引数    ：nIndex:読み込み先ID
	 * 引数    ：pOffset:読み込み先オフセット
	 * 引数    ：pReadSize:読み込み済みデータ長格納先
	 * 引数    ：pExtractSize:展開済みデータ長格納先
	 * 返り値  ：なし
	 *-----------------------------------------------------------------------*/
	public void GetFileInfo(int nIndex, int[] pOffset, int[] pReadSize, int[] pExtractSize)
	{
	}

	public static void InitFS()
	{
	}

	public static void  ExitFS()
	{
	}

	public static ChunkLoader Create(Task pParent)
	{
		ChunkLoader pTask = new ChunkLoader();
		// Order matters: init() builds the queue and data stores before create registers the task,
		// and the partition ID is taken last from the fresh table, so it is 0.
		pTask.init();
		pTask.create( pParent, 16384, 1 );
		pTask.m_nPartitionID = pTask.GetEnableID();

		return pTask;
	}

	//-----------------------------------------------------------------------//
	// 初期化
	//-----------------------------------------------------------------------//
	public void Init(String pDir, String pChunk, int nCache, int nDataNum)
	{
		// Version 3 lets CmdSetLoad advance to CmdSetLoad_CPK; init() left this flag false.
		m_bVer3 = true;
		if (null == pChunk) {
			pChunk = "";
		}
		m_bCPK = (0 == pChunk.length()) ? false : true;
		m_nCache = nCache;
		// A non-zero nDataNum is replaced by the cache size, and zero stays zero, so Init(dir, "",
		// 16, 5) leaves m_nNumData at 16. CPK mode overrides the value below.
		if (nDataNum != 0)
		{
			m_nNumData = m_nCache;
		}
		else
		{
			m_nNumData = nDataNum;
		}
		m_aName = "";
		if(pChunk.length() > 0)
		{
			m_aName = new String(pChunk);
		}

		//ディレクトリ名＋ＣＰＫ名
		m_pDirName = pDir;
		if(m_bCPK)
		{
			// m_pChunkName joins directory and chunk, but the parser below is given the chunk name
			// alone.
			m_pChunkName = m_pDirName;
			m_pChunkName += pChunk;

			NSObject tempPlistData = plistParser.Parser(pChunk);
			//データパーズ
			if(tempPlistData != null)
			{
				String clsName = tempPlistData.getClass().getSimpleName();
				// Only a dictionary root becomes the binder. The count of names in its "New item"
				// array becomes m_nNumData, which SetLoadAll and IsLoadAll iterate over.
				if(clsName.equals( "NSDictionary" )) {
					m_binder = (NSDictionary)tempPlistData;
					//バインダーからパックインするファイルの個数を取得
					NSArray pPackList = (NSArray)m_binder.getData("New item");
					if(pPackList != null)
					{
						m_nNumData = pPackList.list.size();
					}else{
						m_nNumData = 0;
					}
					
				}else{
					m_binder = null;
				}
			}
			else
			{
				m_binder = null;
			}
			// CPK mode goes through WaitMountChunk, which sets ST_INIT; IsLoadAll requires that
			// status once a binder exists.
			PReflection.RefData refData = PReflection.getMethod(this, "WaitMountChunk");
			ChangeProcess(refData);
		}
		else
		{
			PReflection.RefData refData = PReflection.getMethod(this, "Analyze");
			ChangeProcess(refData);
		}

	}

	@Override
	public  void  init()
	{
		//インスタンスの初期化
		s_nInstance = 0;
		s_nLockPartitionID = ID_PARTITION_UNLOCK;
		m_Data = new Deque<DATA>();
		m_Data.initWith();
		m_queCommand = new Deque<COMMAND>();
		m_queCommand.initWith();
		m_nNumData = 0;
		// Create assigns the real partition ID after this reset.
		m_nPartitionID = ID_PARTITION_UNLOCK;
		m_bAfs32 = false;
		m_nSleepFrame = 0;
		m_nCache = DEFAULT_CACHE;
		m_nStatus = ST_UNFORMAT;
		m_bDispDebugInfo = false;
		m_bSeparateLoad = false;
		m_bSkipMode = false;
		m_bCPK = false ;
		m_bVer3 = false ;
		SetTaskName("ChunkLoader");
	}

	/**
	 * Returns false only when a command of the same kind is already queued for the same key. The
	 * lookup finds only the first queued command with that key, so a duplicate behind a command of
	 * another kind is not caught. When data for the key is already held, only destroy commands are
	 * queued; other kinds are dropped and the method still returns true.
	 */
	public boolean  SetCommand(COMMAND rCommand )
	{

		if (rCommand.m_pName.length() != 0)
		{
			// This branch runs for a non-empty name and checks queued commands and held data by
			// name.
			int nCommandIndex = FindCommandWithName( rCommand.m_pName );
			if ( nCommandIndex != -1 )
			{
				COMMAND _com = m_queCommand.getData(nCommandIndex);
				if ( _com.m_nCommand == rCommand.m_nCommand )
				{
					return false;
				}
			}

			if ( FindDataWithName(rCommand.m_pName) == -1 )
			{
				m_queCommand.push_back( rCommand );
			}
			else
			{
				if ( rCommand.m_nCommand == CMD_DESTROY || rCommand.m_nCommand == CMD_DESTROY_ALL )
				{
					//デストロイコマンドはデータが既にあっても強制的に上書き
					m_queCommand.push_back( rCommand );
				}
				else
				{
					//上記以外は無視
				}
			}
		}
		else
		{
			// Id-keyed branch. A name-keyed command carries ID -1, and an id-keyed one has an
			// empty name.
			int nCommandIndex = FindCommand( rCommand.m_nID );
			if ( nCommandIndex != -1 )
			{
				COMMAND _com = m_queCommand.getData(nCommandIndex);
				if ( _com.m_nCommand == rCommand.m_nCommand )
				{				
					return false;
				}
			}

			if ( FindData( rCommand.m_nID ) == -1 )
			{
				m_queCommand.push_back( rCommand );
			}
			else
			{
				if ( rCommand.m_nCommand == CMD_DESTROY || rCommand.m_nCommand == CMD_DESTROY_ALL )
				{
					//デストロイコマンドはデータが既にあっても強制的に上書き
					m_queCommand.push_back( rCommand );
				}
				else
				{
					//上記以外は無視
				}
			}
		}

		return true;
	}

	/**
	 * データがあれば返す。なければ先頭のデータを返す。
	 * @param  cnID ファイルID
	 */
	public  FileSystem.CHUNKINFO GetChunkInfo(int cnID )
	{
		int nIndex = FindData( cnID );
		DATA _data;
		
		if ( nIndex != -1 )
		{
			// On a hit, every entry's recency drops by one and the hit entry goes back to
			// VAL_SORT. With three entries at 1000, hitting the second leaves 999, 1000, 999.
			for(int ite = m_Data.begin(); ite != m_Data.end(); ite++)
			{
				_data = m_Data.getData(ite);
				_data.m_nSortValue--;
			}
			_data = m_Data.getData(nIndex);
			_data.m_nSortValue = VAL_SORT;
			return _data.m_Chunkinfo;
		}
		// A miss returns the first entry's info instead of null; on an empty store it returns
		// null.
		if ( m_Data.size() == 0 )
		{
			return null;
		}
		_data = m_Data.getData(0);
		return _data.m_Chunkinfo;
	}

	/**
	 * データがあれば返す。なければ先頭のデータを返す。
	 * @param  pName ファイル名
	 */
	public  FileSystem.CHUNKINFO GetChunkInfoWithName(String pName )
	{
		int nIndex = FindDataWithName( pName );
		DATA _data;
		
		if ( nIndex != -1 )
		{
			for(int ite = m_Data.begin(); ite != m_Data.end(); ite++)
			{
				_data = m_Data.getData(ite);
				_data.m_nSortValue--;
			}
			_data = m_Data.getData(nIndex);
			_data.m_nSortValue = VAL_SORT;
			return _data.m_Chunkinfo;
		}
		// On a miss, the first entry's info is returned, as in GetChunkInfo.
		_data = m_Data.getData(0);
		return _data.m_Chunkinfo;
	}

	/**
	 * ファイルのステータスを返す。
	 * Loadコマンドを受理しているか否かのチェックはIsCommandAccept関数を使う
	 * @param  cnID ファイルID
	 */
	public int GetFileStatus(int cnID )
	{
		int nIndex = FindData( cnID );
		DATA _data;
		
		if ( nIndex != -1 )
		{
			_data = m_Data.getData(nIndex);
			if (null != _data) {
				// Reading a loaded entry's status refreshes its recency to VAL_SORT without
				// lowering the others.
				if ( _data.m_Status == FST_LOADED )
				{
					_data.m_nSortValue = VAL_SORT;
				}
				return _data.m_Status;
			}
		}

		return FST_UNREGIST;
	}


	/**
	 * ファイルのステータスを返す。
	 * Loadコマンドを受理しているか否かのチェックはIsCommandAccept関数を使う
	 * @param  pName ファイル名
	 */
	public int GetFileStatusWithName(String pName )
	{
		int nIndex = FindDataWithName( pName );
		DATA _data;
		
		if ( nIndex != -1 )
		{
			_data = m_Data.getData(nIndex);
			if ( _data.m_Status == FST_LOADED )
			{
				_data.m_nSortValue = VAL_SORT;
			}
			return _data.m_Status;
		}

		return FST_UNREGIST;
	}

	/**
	 * 処理をAnalyzeへ切り替える（データは破棄しない）
	 * @param  cnID ファイルID
	 */
	public boolean Destroy(int cnID )
	{
		// The ID is not used; the call only reselects Analyze as the current step.
		PReflection.RefData refData = PReflection.getMethod(this, "Analyze");
		ChangeProcess(refData);
		return true;
	}

	/**
	 * 指定した名前のデータを破棄する
	 * 読み込み待ち・読み込み中のデータは破棄しない
	 * @param  pName ファイル名
	 */
	public boolean DestroyWithName(String pName )
	{
		DATA _data;
		for (int ite = m_Data.begin(); ite != m_Data.end(); ite++)
		{		
			_data = m_Data.getData(ite);
			// Empty names never match, so unnamed entries cannot be removed here.
			if ( pName.length() != 0 && _data.m_Chunkinfo.pName.length() != 0 )
			{
				if ( pName.compareTo(_data.m_Chunkinfo.pName) == 0 )
				{
					// An entry still waiting or loading is only logged and kept, and the call
					// still returns true.
					if ( _data.m_Status == FST_LOADING || _data.m_Status == FST_WAIT )
					{
						PUtil.PLog_d("ChankLoader","Cance Loading・・・・"+_data.m_Chunkinfo.pName+"\n");
						FindCommandWithName( pName );
					}
					else
					{
						_data.Clear();
						// Returning right after erase keeps the loop from stepping over the
						// shifted store.
						m_Data.erase( _data );
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 全てのデータを破棄する
	 */
	public boolean DestroyAll()
	{
		DATA _data;
		for (int ite = m_Data.begin(); ite != m_Data.end(); ite++)
		{
			_data = m_Data.getData(ite);
			// Each entry's info is cleared before the store is emptied.
			_data.Clear();
		}

		m_Data.clear();
		return true;
	}

	/*----------------------------------------------------------------*
	 <F><N>ChunkLoader::IsLoadAll</N></F>
	 * 全てのデータを読み込んでいるか検査する
	 * 全ての読み込みをコマンドしていた場合のみ有効
	 * <I>[引数]</I>なし
	 * <I>[返り値]</I>全てのデータをロードしたとき有効
	 *----------------------------------------------------------------*/
	public boolean IsLoadAll()
	{
		if ( null == m_binder )
		{
			//binderが存在しない
			return true;
		}
		// With a binder, loading counts as done only after WaitMountChunk has set ST_INIT.
		if ( m_nStatus != ST_INIT )
		{
			return false;
		}
		// Every ID below m_nNumData must be loaded. With m_nNumData at 3 and ID 2 still waiting,
		// the result is false.
		for ( int i = 0; i < m_nNumData;i++ )
		{
			if ( GetFileStatus( i ) != FST_LOADED )
			{
				return false;
			}
		}

		// Version 3 also needs at least one entry, and every held entry, including name-keyed
		// ones, must be loaded.
		if ( m_bVer3 )
		{
			if( 0 == m_Data.size() )
			{
				return false;
			}
			DATA _data;
			for(int ite = m_Data.begin(); ite != m_Data.end(); ite++)
			{
				_data = m_Data.getData(ite);
	
				if ( _data.m_Status != FST_LOADED )
				{
					return false;
				}
			}
		}
		//全てのデータをロード完了
		return true;
	}

	/**
	 * ステータスを返す
	 */
	public int GetStatus()
	{
		return m_nStatus;
	}

	/**
	 * デバッグ用情報の表示。起動中に状態の表示非表示を切換
	 * @param bDisp 表示=true 非表示=false
	 */
	public void DispDebugInfo( boolean bDisp )
	{
		m_bDispDebugInfo =	bDisp;
	}

	/**
	 * 指定したIDに対してのコマンドが受理しているか否かを返す。
	 * この関数を使ってSetCommandと現在のステータス、
	 * GetFileStatusを併用して使う
	 * @param cnID    ファイル番号
	 */
	public boolean IsCommandAccept(int cnID )
	{
		return ( FindCommand( cnID ) != -1 );
	}

	/**
	 * 指定した名前に対してのコマンドが受理しているか否かを返す。
	 * この関数を使ってSetCommandと現在のステータス、
	 * GetFileStatusを併用して使う
	 * @param pName    ファイル名
	 */
	public boolean IsCommandAcceptWithName(String pName )
	{
		return ( FindCommandWithName( pName ) != -1 );
	}

	/**
	 * パックっインの読み込み状態をリセット
	 * 再度isLoadAll、GetFileStatusを使いたい時には
	 * これを正しい場所で呼ぶ
	 */
	public boolean ResetAll()
	{
		// While a binder exists, ST_READ_END makes IsLoadAll report false until WaitMountChunk
		// restores ST_INIT.
		m_nStatus = ST_READ_END;
		DestroyAll();

		PReflection.RefData refData = PReflection.getMethod(this, m_bCPK ? "WaitMountChunk" : "Analyze");
		ChangeProcess(refData);
		return true;
	}

	public String GetName() { return m_aName; }

	public int GetPartitionID()	{ return m_nPartitionID; }
   
	/*----------------------------------------------------------------*
	 <F><N>ChunkLoader::EnableSeparateLoad</N></F>
	 * 単一ファイル読み込みのモードへ（デバッグ用）
	 * <I>[引数]</I>bSeparate   モードON・OFFの変数
	 * <I>[返り値]</I>なし
	 *----------------------------------------------------------------*/
	public void EnableSeparateLoad( boolean bSeparete)
	{
		// Outside debug builds the flag stays false.
		if ( build.DEBUG_BUILD ) m_bSeparateLoad = bSeparete;
	}

	/**
	 * スキップモードの設定（デバッグ用）
	 * @param bSkip スキップモードON・OFF
	 */
	public void SetSkipMode( boolean bSkip )
	{
		if ( build.DEBUG_BUILD ) m_bSkipMode = bSkip;
	}

	/**
	 * デバッグ用
	 * 常に0を返す
	 * @param  cnI ファイルへのID
	 * @return ファイルのサイズ
	 */
	public int GetSourceFileSize(int cnI )
	{
		return 0;
	}

	/**
	 * データ文字列の取得（ver3でのみ使う）
	 * nIDに対応する文字列を返す
	 */
	public boolean FindDataStr(int cnID , String[] pDst)
	{
		// Requires a binder and a cnID within the "New item" array. The concatenation never yields
		// null, so a successful lookup always appends the name to pDst[0] and returns true.
		NSArray list = (NSArray)m_binder.getData("New item");
		NSString strdata = (NSString)list.get(cnID);
		String pFileName = ""+strdata.data;
		if ( pFileName != null )
		{
			pDst[0] += pFileName;
		}
		return pFileName != null;
	}

	/**
	 * Initメンバ関数を作成する前まではこの関数だけを使う
	 */
	public void Init_s() {

		// Marks every partition ID free.
		for(int i = 0; i < NUM_MAX_ID; i++)
		{
			s_bEnableID[i] = false;
		}
	}


	@Override
	public boolean OnCreate() {
		return true;
	}
	
	@Override
	public boolean OnIdle() {
		// Entry always returns true, so this path keeps the task alive.
		boolean bResult = Entry();
		if(!bResult)
		{
			DestroyTask();
			return false;
		}
		return true;
	}

	@Override
	public boolean OnDestroy() {

		DestroyAll();

		if ( m_bVer3 && m_bCPK )
		{
			m_binder = null;
		}
		return true;
	}


	private NSDictionary m_binder = null;
	private Object m_pbndr_work=null;

	public boolean Entry() {

		// Exec runs whichever step method ChangeProcess last selected.
		Exec();

		return true;
	}

	public void Sleep() {
	}

	public void WaitInitChunk() {
	}

	/**
	 * Runs for one tick: it sets ST_INIT and hands over to Analyze.
	 */
	public void WaitMountChunk() {
		m_nStatus = ST_INIT;
		PReflection.RefData refData = PReflection.getMethod(this, "Analyze");
		ChangeProcess(refData);
	}

	public void Analyze() {
		// With an empty queue the task stays here and re-checks on each tick.
		if (m_queCommand.size() < 1)
			return;

		PReflection.RefData refData = PReflection.getMethod(this, "CmdSetLoad");

		// The front command stays queued until its handling pops it; for CMD_LOAD that happens in
		// CmdLoading_CPK.
		m_CurCommand = m_queCommand.front();
		switch (m_CurCommand.m_nCommand) {
		case CMD_LOAD:
			ChangeProcess(refData);
			break;
		case CMD_LOAD_ALL:
			// The LOAD_ALL command is replaced by one LOAD per binder entry. The front is re-read
			// after the pop; when the queue is then empty the task stays in Analyze.
			SetLoadAll();
			m_queCommand.pop_front();
			if (m_queCommand.size() < 1)
				break;
			m_CurCommand = m_queCommand.front();
			ChangeProcess(refData);
			break;

		case CMD_DESTROY:
			// Debug builds skip Destroy for name-keyed commands. Either way the command is popped.
			if ( build.DEBUG_BUILD )
			{
				if ( m_CurCommand.m_pName.length() == 0 )
				{
					Destroy( m_CurCommand.m_nID );
				}
			}else{
				Destroy( m_CurCommand.m_nID );
			}
			m_queCommand.pop_front();
			break;

		case CMD_DESTROY_ALL:
			DestroyAll();
			m_queCommand.pop_front();
			break;

		default:
			break;
		}

	}

	public void CmdInitRead() {
	}

	public void CmdWaitOpenADXF() {
	}

	/**
	 * 分割されているか否かの判断
	 * その後CmdSetLoad_CPKに分岐
	 */
	public void CmdSetLoad() {

		// Without version 3 no step change happens, so the task keeps calling this method.
		if (m_bVer3) {
			PReflection.RefData refData = PReflection.getMethod(this, "CmdSetLoad_CPK");
			//load分割ある場合
			ChangeProcess(refData);
		}
		else{
			//load分割ない場合
		}
	}

	public void CmdReadADXF() {
	}

	// internalに返す
	public void CmdLoading_CPK() {
		// Depends on CmdSetLoad_CPK having just appended the entry for the current command, so the
		// last entry is the one being finished.
		DATA _data =  m_Data.getData(m_Data.end() -1);
		_data.m_Status = FST_LOADED;

		m_queCommand.pop_front();
		PReflection.RefData refData = PReflection.getMethod(this, "Analyze");
		ChangeProcess(refData);
		//internalに返す
	}

	public void CmdStopWaiting() {

	}

	// ver.3

	public void CmdSetLoad_CPK() {
		// Reads the file on this same tick. The entry is appended even when nothing was read, with
		// a null buffer and size 0.
		DATA data = new DATA();
		data.init();
		data.m_Status = FST_WAIT;
		/* パックを使う場合は読込先の名前はパックで指定された名前 */
		String _fileName;
		if ( m_bCPK )
		{
			// A named command loads that file. Otherwise the ID indexes the binder's "New item"
			// names, and the ID is stored on the entry so that FindData can locate it.
			if ( !m_CurCommand.m_pName.equals("") )
			{
				data.m_Chunkinfo.pName =  new String(m_CurCommand.m_pName);
				_fileName = data.m_Chunkinfo.pName;
			}
			else if ( m_binder != null )
			{
				data.m_Chunkinfo.nID = m_CurCommand.m_nID;
				NSArray list = (NSArray)m_binder.getData("New item");
				NSString strdata = (NSString)list.get( (int)data.m_Chunkinfo.nID );
				_fileName = ""+strdata.data;
			}
			else
			{
				_fileName = null;
			}

			if ( _fileName != null )
			{
				NSData tempdt = NSData.Load( _fileName );
				if( tempdt != null ){
					data.m_Chunkinfo.m_spDataBuf = tempdt;
					data.m_Chunkinfo.m_nSize = tempdt.getSize();
				}else{
					data.m_Chunkinfo.m_spDataBuf = null;
					data.m_Chunkinfo.m_nSize = 0;
				}
			}
			else
			{
				data.m_Chunkinfo.m_spDataBuf = null;
				data.m_Chunkinfo.m_nSize = 0;
			}
		}
		/* パックを使わない */
		else
		{
			// Without CPK only the command's name is used, and m_nSize is left as init set it.
			data.m_Chunkinfo.pName =  new String(m_CurCommand.m_pName);
			_fileName = data.m_Chunkinfo.pName;//対象ファイル名
			NSData tempdt = NSData.Load( _fileName );
			data.m_Chunkinfo.m_spDataBuf = tempdt;							//バッファ
		}

		//テキストクチュアの読み込み
		if ( _fileName != null && data.m_Chunkinfo.m_spDataBuf != null )
		{
			String tmpFileName =  new String(_fileName);
			// A file whose name contains "_tatoo" also gets a second buffer, loaded from the same
			// name with that part removed.
			int subFileIdx = tmpFileName.indexOf("_tatoo");
			// 「_tatoo」の文字列があるかチェック
			if ( -1 != subFileIdx )
			{
				{  // "_tatoo"を消す
					byte[] bytes = tmpFileName.getBytes();
					// Shifts the bytes after the marker six places left, then drops the last six.
					// For "face_tatoo.png" (14 bytes, marker at 4) this gives "face.png".
					for(int i = subFileIdx; i < bytes.length-6; i++)
					{
						bytes[i] = bytes[i+6];
					}
					
					String subfileName =  new String(bytes, 0, bytes.length-6);

					NSData tempdt = NSData.Load( subfileName );
					data.m_Chunkinfo.m_spSubDataBuf = tempdt;							//バッファ
				}
			}
		}

		m_Data.push_back( data );
		data.release();//アンカーフリーのmdata参照カウントが１に戻って
		PReflection.RefData refData = PReflection.getMethod(this, "CmdLoading_CPK");
		ChangeProcess(refData);
		//internalに返す
	}

	public void CmdWaitDestroy() {
	}

	public void SetLoadAll() {
		// Queues LOAD for IDs 0 to m_nNumData-1 behind any commands already queued, bypassing
		// SetCommand's duplicate checks.
		for (int i = 0; i < m_nNumData; i++) {
			COMMAND obj = new COMMAND();
			obj.initWithId( i,CMD_LOAD).autorelease();
			m_queCommand.push_back( obj );
		}

	}

	/**
	 * Scans linearly and returns the index of the first entry whose chunk ID matches, or -1.
	 */
	public int FindData( int cnID )
	{
		int nSize = m_Data.size();

		for ( int i = 0; i < nSize; i++ )
		{
			DATA _data = m_Data.getData(i);			
			if( _data.m_Chunkinfo.nID == cnID )
			{
				return i;
			}
		}
		return -1;
	}

	public int FindDataWithName( String pName )
	{
		int nSize = m_Data.size();

		for (int i = 0; i < nSize; i++)
		{
			DATA _data = m_Data.getData(i);
			// Empty names never match, on either side.
			if ( pName.length() != 0 && _data.m_Chunkinfo.pName.length() != 0)
			{
				if(pName.compareTo(_data.m_Chunkinfo.pName) == 0)
				{
					return i;
				}
			}
		}
		return -1;
	}

	public int FindCommand( int cnID )
	{
		int nSize = m_queCommand.size();
		for (int i = 0; i < nSize; i++)
		{
			COMMAND _com = m_queCommand.getData(i);
			if( _com.m_nID == cnID )
			{
				return i;
			}
		}
		return -1;
	}

	public int FindCommandWithName( String pName )
	{
		int nSize = m_queCommand.size();
		for (int i = 0; i < nSize; i++)
		{
			COMMAND _com = m_queCommand.getData(i);
			if ( pName.length() != 0 && _com.m_pName.length() != 0 )
			{
				if(pName.compareTo(_com.m_pName) == 0)
				{
					return i;
				}
			}
		}
		return -1;
	}

	public void Resize() {
	}

	/**
	 * Returns the entry's main buffer without touching its recency value. The result is null when
	 * the ID is not held or nothing was read.
	 */
	public  NSData GetData(int cnID)
	{
		int nIndex = FindData( cnID );
		NSData m_spDataBuf;
		
		if ( nIndex != -1 )
		{
			DATA _data = m_Data.getData(nIndex);
			m_spDataBuf = _data.m_Chunkinfo.m_spDataBuf;
		}
		else
		{
			m_spDataBuf = null;
		}
		return m_spDataBuf;
	}

	/**
	 * Claims and returns the lowest free slot, or -1 when all 256 are taken.
	 */
	public int GetEnableID()
	{
		for(int i = 0; i < NUM_MAX_ID; i++)
		{
			if(!s_bEnableID[i])
			{
				s_bEnableID[i] = true;
				return i;
			}	
		}
		return -1;
	}
	
	public boolean DestroyID( int cnID )
{
	
	// cnID must be within 0 to MAX_ID.
	s_bEnableID[cnID] = false;
	return true;
}

}
