/*
 * Owns one process-wide set of ChunkLoader objects, with one slot per chunk type. Create makes the
 * shared instance on its first call and returns it afterwards, Get returns it or null, and Destroy
 * empties every loader and drops the instance. Init fills a settings table for the chunk types and
 * creates and initialises loaders only for CT_RESIDENT and CT_SCRIPT. It then queues the default
 * resident loads; every other slot stays null.
 */
package pelvinor.trans.common;

import baseSystem.iphone.NSObject;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.systemdefine;

//-------------------------------------------------
// ゲーム用のチャンクローダ
//-------------------------------------------------
public class GameChunkLoader extends NSObject {

	/**
	 * The shared instance; null before Create and after Destroy.
	 */
	static GameChunkLoader	s_pTheGameChunkLoader = null;


    //////////////////////////////////////////
    static public GameChunkLoader Create()
    {
        if(s_pTheGameChunkLoader==null)
        {
            s_pTheGameChunkLoader = new GameChunkLoader();
            s_pTheGameChunkLoader.init();
            
        }

        return(s_pTheGameChunkLoader);
    }

    //////////////////////////////////////////
    //▲インスタンスの破棄
    static public boolean Destroy()
    {
        if(s_pTheGameChunkLoader!=null)
        {
            // Each loader's chunks are destroyed before the instance is released and cleared, so
            // the next Create builds a fresh one.
            s_pTheGameChunkLoader.DestroyChunkAll();
            s_pTheGameChunkLoader.release();
            s_pTheGameChunkLoader = null;
        }
        // Returns false on every path, whether or not an instance existed.
        return(false);
    }

    //////////////////////////////////////////
    //▲初期化
    public GameChunkLoader Init()
    {
    	// The table is local, and only its first two rows reach a loader. Rows 8 and 9 keep the
    	// constructor's null names and zero count.
    	GameChunkLoader.CHUNKDATA s_DataTable[] = new GameChunkLoader.CHUNKDATA[NUM_CHUNKTYPE];
    	
    	for( int i = 0; i < NUM_CHUNKTYPE; i++ ) {
    		s_DataTable[i] = new GameChunkLoader.CHUNKDATA();
    	}
        //チャンクデータを設定（ディレクトリ，ファイル名，チャンク数）

        //CT_RESIDENT
        s_DataTable[ 0 ].pszDirName = systemdefine.DATA_DIR_CPK;
        s_DataTable[ 0 ].pszFileName = "residentchunk.plist";
        s_DataTable[ 0 ].nDataNum = 36;
        
        //CT_SCRIPT
        s_DataTable[ 1 ].pszDirName = systemdefine.DATA_DIR_CPK;
        s_DataTable[ 1 ].pszFileName = "scriptdatafilechunk.plist";
        s_DataTable[ 1 ].nDataNum = 2;

        //CT_THUMBNAIL2
        s_DataTable[ 2 ].pszDirName = "\0";
        // Unused types get placeholder names and a zero count; the loop below creates no loader
        // for them.
        s_DataTable[ 2 ].pszFileName = "\0";
        s_DataTable[ 2 ].nDataNum = 0;

        //CT_ACB
        s_DataTable[ 3 ].pszDirName = "\0";
        s_DataTable[ 3 ].pszFileName = null;
        s_DataTable[ 3 ].nDataNum = 0;

        //CT_MOVIE0
        s_DataTable[ 4 ].pszDirName = "\0";
        s_DataTable[ 4 ].pszFileName = "\0";
        s_DataTable[ 4 ].nDataNum = 0;

        //CT_ALPHAMOVIE
        s_DataTable[ 5 ].pszDirName = "\0";
        s_DataTable[ 5 ].pszFileName = "\0";
        s_DataTable[ 5 ].nDataNum = 0;

        //CT_ALPHAPICTURE
        s_DataTable[ 6 ].pszDirName  = systemdefine.DATA_DIR_CPK;
        s_DataTable[ 6 ].pszFileName = "alphapicturechunk.plist";
        s_DataTable[ 6 ].nDataNum = 49;
        
        //CT_CHRSELECT
        s_DataTable[ 7 ].pszDirName = "\0";
        s_DataTable[ 7 ].pszFileName = "\0";
        s_DataTable[ 7 ].nDataNum = 0;

        
        //▼チャンクローダ作成（CT_RESIDENT と CT_SCRIPT のみ）
        for( int chunknum=0; chunknum<2; ++chunknum )
        {
            // The literal 2 covers CT_RESIDENT and CT_SCRIPT. Every other slot of m_pChunkLoader
            // stays null, so GetChunkLoader returns null for those types.
            m_pChunkLoader[ chunknum ]=ChunkLoader.Create(null);

            //▼ チャンクローダを初期化
            m_pChunkLoader[ chunknum ].Init( s_DataTable[ chunknum ].pszDirName,
                           s_DataTable[ chunknum ].pszFileName,
                           s_DataTable[ chunknum ].nDataNum,
                           s_DataTable[ chunknum ].nDataNum );
        }

        // Must come after the loop, because LoadDefault uses the resident loader created there.
        LoadDefault();

        return( this );
    }

    //////////////////////////////////////////
    //▲デフォルトのチャンクは読み込んでおく
    public void LoadDefault()
    {
        ChunkLoader.COMMAND PostCommand1 = new ChunkLoader.COMMAND();
        // Both commands are built with the same arguments, 0 and 1, and are queued to the resident
        // loader in order.
        PostCommand1.initWithId( 0, 1 );

        ChunkLoader.COMMAND PostCommand2 = new ChunkLoader.COMMAND();
        PostCommand2.initWithId( 0, 1 );
        
        m_pChunkLoader[ CT_RESIDENT ].SetCommand(PostCommand1);
        m_pChunkLoader[ CT_RESIDENT ].SetCommand(PostCommand2);
    }

    //////////////////////////////////////////
    //▲全てのチャンクを破棄
    public void DestroyChunkAll()
    {
        for( int i = 0; i < NUM_CHUNKTYPE; i++ ) {
            // The null check skips the slots that Init never filled.
            if(m_pChunkLoader[i]!=null)
            {
            	m_pChunkLoader[i].DestroyAll();
            }
        }
    }

    //////////////////////////////////////////
    //▲静的なインスタンスの取得
    static public GameChunkLoader Get() { return( s_pTheGameChunkLoader ); }

    //////////////////////////////////////////
    //▲チャンクデータタイプ
    
	public static final int    CT_RESIDENT               = 0  ;        // 常駐データ
	public static final int    CT_SCRIPT                 = 1  ;        // スクリプトデータファイル
	public static final int    CT_THUMBNAIL2             = 2  ;        // サムネイル
	public static final int    CT_ACB                    = 3  ;
	public static final int    CT_MOVIE0                 = 4  ;
	public static final int    CT_ALPHAMOVIE             = 5  ;
	public static final int    CT_ALPHAPICTURE 			 = 6;
	public static final int 	CT_CHRSELECT = 7;

	public static final int CT_BGM = 8;
	public static final int CT_OPENING = CT_BGM + 1;

    /**
     * CT_OPENING is 9, so there are 10 chunk types and 10 loader slots.
     */
    public static final int    NUM_CHUNKTYPE             = CT_OPENING + 1;        // チャンクデータの種類数
    
    //////////////////////////////////////////
    //▲チャンクローダの取得
    public ChunkLoader GetChunkLoader( int eType ) { return( m_pChunkLoader[ eType ] ); }
    
    private ChunkLoader    m_pChunkLoader[] = new ChunkLoader[ NUM_CHUNKTYPE ];

    //////////////////////////////////////////
    //▲チャンク設定用データ構造体
    public static class CHUNKDATA
    {
        public String    pszDirName;
        public String    pszFileName;
        public int    nDataNum;

        //////////////////////////////////////////
        //▲コンストラクタ
        public CHUNKDATA()
        {
        	pszDirName = null;
        	pszFileName = null;
        	nDataNum = 0;
        }
    }
};
