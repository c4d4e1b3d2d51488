/*
 * Runs the staff-roll credits as a Task-driven state machine: Create builds the task, init sets
 * shared app flags and turns off auto-play, and each OnIdle call runs Entry, which dispatches on
 * m_State. StateLoad queues six chunk reads on a static ChunkLoader that Preload may already have
 * created. StateInit waits for all six, parses the tables, precomputes each entry's Y position and
 * derives a per-frame scroll speed. StateMain places text and images into the shared staff view
 * and shifts its subviews until the goal line is reached. App notifications then drive the
 * fade-out and end states, after which OnIdle restores the flags and destroys the task.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.UIView;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.filesystem.FileSystem;
import gameSystem.font.staffrolldata;
import gameSystem.font.vwMoji;
import gameSystem.include.Task;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;

/**
 * Lifecycle runs through OnCreate, OnIdle and OnDestroy. All per-frame work goes through Entry, so
 * the state fields here are only changed from the task loop or from the two notification handlers.
 */
public class Staffroll2 extends Task {
    public static final int STAFF_STATE_NONE = -1;
    public static final int STAFF_STATE_LOAD = 0;
    public static final int STAFF_STATE_INIT = (STAFF_STATE_LOAD + 1);
    public static final int STAFF_STATE_MAIN = (STAFF_STATE_INIT + 1);
    public static final int STAFF_STATE_LOGO = (STAFF_STATE_MAIN + 1);
    public static final int STAFF_STATE_OUT = (STAFF_STATE_LOGO + 1);
    /**
     * STAFF_STATE_OUT_WAIT has no case in Entry. While in it, Entry keeps returning true and does
     * nothing until actNotifyAllFadeOutFinish moves the state to STAFF_STATE_END.
     */
    public static final int STAFF_STATE_OUT_WAIT = (STAFF_STATE_OUT + 1);
    public static final int STAFF_STATE_END = (STAFF_STATE_OUT_WAIT + 1);

    public static final int TURN_NONE = 0;
    public static final int TURN_LOAD = (TURN_NONE + 1);

    /**
     * Both names are passed to ChunkLoader.Init by Preload and by StateLoad, so the two loaders
     * are set up identically.
     */
    public static final String STAFF_CPK = "staffrollchunk.plist";
    public static final String STAFFROLL_DATA = "";

    public static class BGM_INFO
    {
        int start_flg;   // (0:未 1:発行済)
        int start_time;  // BGM開始タイミング
        int end_flg;     // (0:未 1:発行済)
        int end_time;    // BGM終了タイミング
        int bgm_id;      // id
        int volume;      // volume（○Db）
        int fadeout_time;// フェイドアウト時間
        int fadein_time; // フェイドイン時間
        
        /**
         * A freshly built entry starts with both issued flags cleared. Only the flags are set
         * here; the timing fields keep Java's default of zero.
         */
        BGM_INFO() {
            
            start_flg = 0;
            end_flg = 0;
        }
    }
    
    public static class MOVIE_INFO
    {
        int start_time;       // 表示開始タイミング
        int movie_id;         // movie id
        boolean pre_start_flg;// (true:スキップ再生開始準備 false:未再生)
        boolean start_flg;    // (true:通常再生 false:未再生)
        
        /**
         * Both playback flags start false, so a new entry counts as not yet started.
         */
        MOVIE_INFO() {
            
            pre_start_flg = false;
            start_flg = false;
        }
    }
    
    public static class TEX_DIC
    {
        int id;
        String key;
    }
    
    /**
     * Static so other code can ask StaffrollStatusChk without holding the task. It is set true in
     * init and OnCreate and cleared in OnDestroy.
     */
    static boolean s_bStaffRollRun = false;
    /**
     * Static so that Preload can start reading before the task exists and StateLoad can reuse that
     * loader. DeleteChunk destroys it and sets it back to null.
     */
    static ChunkLoader s_pChunkLoader = null;
    static ChunkLoader s_pChunkLoaderEndLogo = null;
    /**
     * Index of the next cast entry waiting to be placed. addFontAndLogo tests only this one entry
     * per call and advances it by one once the entry has been shown.
     */
    int m_ChkStart;
    
    
    /**
     * 表示モード
     */
    public static final int COMMON         =(0);
    public static final int NORMAL         =(1);
    public static final int SEPARATE     =(2);
    public static final int SUZUNE        =(3);
    public static final int KANAN        =(4);
    public static final int LOGO        =(5);
    
    /**
     * Mode values 0 to 5 index the four chunk-id tables below, each of which has MODE_MAX entries.
     * A mode outside that range makes Preload and StateLoad fail on the array access.
     */
    public static final int MODE_MAX = (6);
    
    public static final int ECOKICHI = 0;
    public static final int WAIT = 1;
    public static final int WAIT_END = 2;
    public static final int MOVIE_MAX = 1;
    public static final int STAFFROLL_BRIGHTNESS = 8;
    
    /**
     * Chunk id per mode for the table that StateInit loads into m_StaffDataTbl2. Ids can repeat
     * across tables; for example, LOGO uses 18 in three of them, so the loader is asked for the
     * same id more than once.
     */
    public static int[] StaffIndexTbl = {
        10,        //!< 共通用データ
        2,        //!< 通常用データ
        16,        //!< 分離用データ
        14,        //!< 鈴音用データ
        6,        //!< 観那用データ
        18,        //!< ロゴ用データ
    };
    
    /**
     * Chunk id per mode for the table loaded into m_StaffDataTbl1. NORMAL and SEPARATE share id 1.
     */
    public static int[] SubStaffIndexTbl = {
        9,        //!< 共通用データ
        1,        //!< 通常用データ
        1,        //!< 分離用データ
        13,        //!< 鈴音用データ
        5,        //!< 観那用データ
        18,        //!< ロゴ用データ
    };
    
    /**
     * Chunk id per mode for the table loaded into m_CastSubDataTbl.
     */
    public static int[] SubCastIndexTbl = {
        8,        //!< 共通用データ
        0,        //!< 通常用データ
        0,        //!< 分離用データ
        12,        //!< 鈴音用データ
        4,        //!< 観那用データ
        18,        //!< ロゴ用データ
    };
    
    /**
     * Chunk id per mode for the timing table. It supplies the total time and the cast start frame
     * read in StateInit.
     */
    public static int[] TimeIndexTbl = {
        11,        //!< 共通用データ
        3,        //!< 通常用データ
        17,        //!< 分離用データ
        15,        //!< 鈴音用データ
        7,        //!< 観那用データ
        19,        //!< ロゴ用データ
    };
    
    public static final int BGM_MAX = 100;
    public static final int PRIMITIVE_MAX = 1;
    public static final int DATA_NUM = 800;

    int m_State;
    int m_LastState;
    
    
    int m_Mode;
    boolean m_dflag;
    /**
     * Its only entry carries id 23, the same chunk id that Preload and StateLoad always request.
     */
    public static ID_KEY[] TexIDTbl = {
        
        new ID_KEY( 23, "credit_all_logo_mat" ),
    };
    
    public static final int GAZO_SPRITE_MAX = 200;
    public static final int LOGO_SPRITE_MAX = 20;
    
    /* フォントサイズ周り */
    public static final int FONT_SIZE_MAX = 61440;
    
    
    /**
     * Used in two places: it is the Y position of the first entry in CalcHeightAll, and the top of
     * the placement band in addFontAndLogo.
     */
    public static final float TATE_START_LINE = 320.0f; // 初期位置を変えたい場合
    public static final int YOKO_START_LINE = 0; // 初期位置を変えたい場合
    
    /**
     * Alignment codes for UpdateFontPrimitive. DISP keeps x as given and CENTER subtracts half the
     * drawn width. The mode constant SEPARATE is also accepted there and right-aligns. GOOD has no
     * case, so it falls to the default and behaves like DISP.
     */
    public static final int DISP = 0;
    public static final int CENTER = 1;
    public static final int GOOD = 2;
    
    
    // 文字追加とスクロール移動を交互に行うためのカウンタ
    static int _hayakusurutamenoCnt = 0;
    
    
    public void BM_START( int nId ) {}
    
    
    public void BM_END( int nId ) {}
    
    public int GetTexID(String _key)
    {
        for(int i=0; i<TexIDTbl.length; i++)
        {
            if(!TexIDTbl[i].key.equals(_key))
            {
                return TexIDTbl[i].ind;
            }
        }
        
        // Reached only when the loop returns nothing; it falls back to the first entry's id.
        return TexIDTbl[0].ind;
    }
    
    public static class ID_KEY
    {
        int ind;
        String key;
        public ID_KEY(int _ind, String _key)
        {
            ind = _ind;
            key = _key;
        }
    }
    
    int GetMovieIDSub(String mode)
    {
        return -1; /* モバイル版ではここではMOVIEは使用しない */
    }
    
    int GetMovieID(int mode, boolean p_stop)
    {
        return -1; /* モバイル版ではここではMOVIEは使用しない */
    }
    
    int GetMovieID( String key )
    {
        return GetMovieIDSub( key );
    }
    
    int GetBgmID(String mode)
    {
        return -1; /* モバイル版ではここではBGMは使用しない */
    }
    
    int m_Timer;
    
    /**
     * Current scroll offset in layout units. It is recomputed every frame from m_Timer rather than
     * accumulated, and it goes negative once m_Timer passes m_CastStartTime, because the speed is
     * negative.
     */
    float 		m_ScroolP;
    float		m_ScrollSpeed;
    int			m_IncTime;
    
    /**
     * Distance the roll must travel. StateMain stops scrolling when m_GaolLine + m_ScroolP drops
     * to zero or below.
     */
    float 		m_GaolLine;
    boolean 	m_bScroolStop;
    
    /**
     * Both sizes are the table's values scaled by 0.45 in StateInit. All layout math uses these
     * scaled sizes.
     */
    float		m_FontSizeL;
    float		m_FontSizeS;
    
    int 		m_NumData;
    
    int 		m_NumTimeData;
    
    /**
     * Frames available to the roll after StateInit's adjustments. Together with m_CastStartTime,
     * it sets how fast the roll scrolls.
     */
    int 		m_TotalTime;
    int 		m_CastStartTime;

    /**
     * Counts frames after the scroll stops, until StateMain sets m_bEndEffect. Once that flag is
     * set, Control leaves the main state.
     */
    int			m_EndTimer;
    boolean     m_bEndEffect;
    
    int         index;
    int         fadein_start_time;
    int         fadein_end_time;
    int         fadeout_start_time;
    int         fadeout_end_time;
    
    /**
     * init wires m_DataTbl to the three cast tables below. Its GetNum and GetData are read only
     * after StateInit has loaded those tables.
     */
    staffrolldata.StaffRollComposeCastDataTbl m_DataTbl = new staffrolldata.StaffRollComposeCastDataTbl();
    staffrolldata.StaffRollCastDataTbl m_CastSubDataTbl = new staffrolldata.StaffRollCastDataTbl();
    staffrolldata.StaffRollCastDataTbl m_StaffDataTbl1 = new staffrolldata.StaffRollCastDataTbl();
    staffrolldata.StaffRollCastDataTbl m_StaffDataTbl2 = new staffrolldata.StaffRollCastDataTbl();
    staffrolldata.StaffRollTimeDataTbl m_TimeDataTbl = new staffrolldata.StaffRollTimeDataTbl();
    
    
    /**
     * One Y position per cast entry, filled by CalcHeightAll. It holds DATA_NUM slots, so a table
     * with more than 800 entries would overrun it.
     */
    float			m_FontP[] = new float[DATA_NUM];
    
    boolean	m_bFontShadow;
    
    /**
     * Sub-state of StateLogo. Case 0 starts the logo and moves to 1. Value 1 has no case, so the
     * task idles until the logo-fade notification switches to STAFF_STATE_OUT.
     */
    int         m_EndLogoState;
    int         m_EndLogoTimer;
    int         m_iFrameCount;
    /**
     * Set to 128 in init and passed as the alpha of every string created by the font routines.
     */
    float       m_fAlpha;
    int         m_iFadeCount;
    int         m_iFadeMax;
    
    
    /**
     * Records whether auto-play was on when the roll started; init turns it off in that case.
     */
    boolean     m_bAutoPlayMode;
    /*
     * @fn			Create
     * @brief		スタッフロール生成
     * @retval		生成したタスク
     */
    public static Staffroll2 Create( int mode, int iFrameCount, boolean bFlag, Task pParent )
    {
        Staffroll2 lpStaffroll = new Staffroll2();
        
        // init runs before create registers the task with pParent, so the mode and flags are
        // already set when the task is scheduled.
        lpStaffroll.init( mode, iFrameCount, bFlag );
        // Resetting the shared counter makes a new roll begin on a placing frame instead of a
        // move-only frame.
        _hayakusurutamenoCnt = 0;
        
        lpStaffroll.create( pParent, 16384, 1 );
        AppDelegate_Share.getIns().kachinaController.setHideenQuickView( true );
        return lpStaffroll;
    }
    
    /*
     * @fn			init
     * @brief		Init
     * @retval		nothing
     */
    
    
    public void init( int mode, int iFrameCount, boolean bFlag )
    {
        // The shared app flags switch the app into staff-roll display. OnIdle reverses all three
        // when the roll ends.
        AppDelegate_Share.getIns().flgDraw = false;
        AppDelegate_Share.getIns().flgStaffRoll = true;
        AppDelegate_Share.getIns().StaffrollUIEnable( true );
        AppDelegate_Share.getIns().kachinaController.resetStaffScrollView();
        
        // A negative value, or 65535 (which StateInit turns into -1), means the total time comes
        // from the timing table instead.
        m_iFrameCount = iFrameCount;
        m_fAlpha = 128.0f;
        m_iFadeMax = 0;
        m_iFadeCount = 0;
        
        m_bFontShadow = bFlag;
        m_Mode = mode;
        
        s_bStaffRollRun = true;
        
        // Links the composed table to the three cast tables, which are filled later in StateInit.
        m_DataTbl.Init( m_CastSubDataTbl, m_StaffDataTbl1, m_StaffDataTbl2 );
        SetTaskName( "Staffroll" );
        
        m_dflag = true;
        
        ScriptData pScriptData = ScriptData.instance();
        // Auto-play is suspended only when a ScriptData instance exists and auto-play is on.
        if ( pScriptData != null ) {
            m_bAutoPlayMode = pScriptData.autoplay.IsAutoPlayEnable();
            if ( m_bAutoPlayMode ) {
                pScriptData.autoplay.AutoPlayDisable();
                pScriptData.autoplay.AutoPlayDispInit( false );
            }
        }
        NSNotificationCenter.defaultCenter().postNotificationName( "notifyHiddenQMGuide", this );

    }
    
    @Override
    public void dealloc()
    {
        // Removes the two observers registered in StateInit before the base class releases the
        // task.
        NSNotificationCenter.defaultCenter().removeObserver( this );
        super.dealloc();
    }
    
    /*
     * @fn			StaffrollStatusChk
     * @brief		スタッフロール実行チェック
     * @param		nothing
     * @retval		true:実行中
     * @retval		false:終了
     */
    public static boolean StaffrollStatusChk()
    {
        return s_bStaffRollRun;
        
    }
    
    /*
     * @fn			OnCreate
     * @brief		Create
     * @param		nothing
     * @retval		true
     */
    @Override
    public boolean OnCreate(){
        m_LastState = STAFF_STATE_NONE;
        // Starts the machine at STAFF_STATE_LOAD, so the first Entry call queues the chunk reads.
        ChangeState( STAFF_STATE_LOAD );
        
        s_bStaffRollRun = true;
        
        return true;
    }
    
    
    
    /*
     * @fn			OnDestroy
     * @brief		Destroy
     * @param		nothing
     * @retval		true
     */
    @Override
    public boolean OnDestroy()
    {
        
        s_bStaffRollRun = false;
        
        // Chunk loaders are destroyed here only while the core main loop is running.
        if ( Core.IsMainLoop() ) {
            DeleteChunk();
        }
        return true;
    }
    
    /*
     * @fn			OnIdle
     * @brief		Idle
     * @param		nothing
     * @retval		true:継続
     * @retval		false:終了
     */
    @Override
    public boolean OnIdle(){
        // Entry returns false only in STAFF_STATE_END. The cleanup below therefore runs once, on
        // the frame the roll finishes.
        boolean bResult = Entry();
        if (!bResult) {
            // The quick-menu guide is re-shown only after NORMAL or SEPARATE rolls.
            if ( m_Mode == NORMAL || m_Mode == SEPARATE ) {
                NSNotificationCenter.defaultCenter().postNotificationName( "notifyDisplayQMGuideNow", this );
            }
            AppDelegate_Share.getIns().flgDraw = true;
            AppDelegate_Share.getIns().flgStaffRoll = false;
            AppDelegate_Share.getIns().StaffrollUIEnable( false );
            DestroyTask();
            return false;
        }
        
        return true;
    }
    
    /*
     * @fn			ChangeState
     * @brief		ステート切替
     * @param		State
     * @retval		nothing
     */
    public void ChangeState( int state )
    {
        PUtil.PLog_d( "Staffroll2", "---------------------- ChangeState -------------------------" );
        
        PUtil.PLog_d( "Staffroll2", "state == " + state );
        // Saving the previous state lets ChangeTrig report the transition. For example,
        // ChangeState(OUT) from MAIN leaves last=MAIN and state=OUT, so the next StateOut call
        // sees a trigger.
        m_LastState = m_State;
        m_State = state;
    }
    
    /**
     * ChangeState後、1度のみtrueを返す
     * @return		true	ステート変化確定
     * @return		false	ステートが変化していない
     *
     */
    public boolean ChangeTrig()
    {
        boolean bChange = false;
        // Copies the state into m_LastState, so a second call without a new ChangeState returns
        // false. This is what makes the entry blocks in StateLogo and StateOut run once.
        if(m_LastState!=m_State)
        {
            m_LastState = m_State;
            bChange = true;
        }
        return bChange;
    }
    
    /*
     * @fn			Entry
     * @brief		メイン
     * @param		nothing
     * @retval		true:継続
     * @retval		false:終了
     */
    public boolean Entry()
    {
        boolean f_end = true;
        // STAFF_STATE_OUT_WAIT and STAFF_STATE_NONE fall through with f_end still true, so the
        // task keeps running without doing anything.
        switch ( m_State ) {
            case STAFF_STATE_LOAD:
                StateLoad();
                break;
                
            case STAFF_STATE_INIT:
                StateInit();
                break;
                
            case STAFF_STATE_MAIN:
                StateMain();
                break;
                
            case STAFF_STATE_LOGO:
                StateLogo();
                break;
                
            case STAFF_STATE_OUT:
                StateOut();
                break;
                
                
            case STAFF_STATE_END:
                f_end = false;
                break;
                
        }
        
        return f_end;
    }
    
    
    /*
     * @fn			Preload
     * @brief		事前ロード
     * @param		iNum モード
     * @retval		nothing
     */
    public static void Preload( int iNum )
    {
        PUtil.PLog_d( "Staffroll", "Preload() : " );
        
        // Does nothing if a loader already exists. The loader is created with a null parent, so it
        // is not owned by any task; DeleteChunk releases it.
        if ( s_pChunkLoader == null ) {
            s_pChunkLoader = ChunkLoader.Create( null );
            s_pChunkLoader.Init( STAFFROLL_DATA, STAFF_CPK, 24, TURN_NONE );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( StaffIndexTbl[iNum], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( SubStaffIndexTbl[iNum], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( SubCastIndexTbl[iNum], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( TimeIndexTbl[iNum], TURN_NONE ) );
            // Ids 23 and 21 are requested for every mode. IsAllLoadEnd waits on both of them.
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId(23, TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId(21, TURN_NONE ) );
        }
    }
    
    public static void DeleteChunk()
    {
        // Each loader is destroyed and nulled independently, so the method can be called when
        // neither exists.
        if ( s_pChunkLoader != null ) {
            s_pChunkLoader.DestroyTask();
            s_pChunkLoader = null;
        }
        
        if ( s_pChunkLoaderEndLogo != null ) {
            s_pChunkLoaderEndLogo.DestroyTask();
            s_pChunkLoaderEndLogo = null;
        }
    }
    
    /*
     * @fn			StateLoad
     * @brief		読み込み
     * @param		nothing
     * @retval		nothing
     */
    public void StateLoad()
    {
        PUtil.PLog_d( "Staffroll", "sStateLoad()" );
        
        // An existing loader, for example one made by Preload, is reused as is. Preload must
        // therefore have been called with the same mode index for the chunks to match.
        if ( s_pChunkLoader == null ) {
            s_pChunkLoader = ChunkLoader.Create( this );
            s_pChunkLoader.Init( STAFFROLL_DATA, STAFF_CPK, 24, TURN_NONE );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( StaffIndexTbl[m_Mode], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( SubStaffIndexTbl[m_Mode], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( SubCastIndexTbl[m_Mode], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId( TimeIndexTbl[m_Mode], TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId(23, TURN_NONE ) );
            s_pChunkLoader.SetCommand( new ChunkLoader.COMMAND().initWithId(21, TURN_NONE ) );
        }
        
        // Moves on at once; the reads proceed on the loader and StateInit polls them every frame.
        ChangeState( STAFF_STATE_INIT );
    }
    
    /*
     * @fn			StateInit
     * @brief		ステートInit
     * @param		nothing
     * @retval		nothing
     */
    public void StateInit()
    {
        // Polled every frame; nothing is initialised until all six chunks report status 3.
        if ( IsAllLoadEnd() ) {
            FileSystem.CHUNKINFO rInfo0 = s_pChunkLoader.GetChunkInfo( StaffIndexTbl[m_Mode] );
            // The StaffIndexTbl chunk fills m_StaffDataTbl2 and the SubStaffIndexTbl chunk fills
            // m_StaffDataTbl1.
            m_StaffDataTbl2.LoadFromMem( rInfo0.m_spDataBuf.getData(), rInfo0.m_nSize );
            
            FileSystem.CHUNKINFO rInfo3 = s_pChunkLoader.GetChunkInfo( SubStaffIndexTbl[m_Mode] );
            m_StaffDataTbl1.LoadFromMem( rInfo3.m_spDataBuf.getData(), rInfo3.m_nSize );
            
            FileSystem.CHUNKINFO rInfo1 = s_pChunkLoader.GetChunkInfo( SubCastIndexTbl[m_Mode] );
            m_CastSubDataTbl.LoadFromMem( rInfo1.m_spDataBuf.getData(), rInfo1.m_nSize );
            
            FileSystem.CHUNKINFO rInfo2 = s_pChunkLoader.GetChunkInfo((int)(TimeIndexTbl[m_Mode]));
            m_TimeDataTbl.LoadFromMem(rInfo2.m_spDataBuf.getData(), rInfo2.m_nSize);
            
            // Counted from the composed table, so the count reflects all three cast tables loaded
            // above.
            m_NumData = m_DataTbl.GetNum();
            PUtil.PLog_d( "Staffroll2", "m_NumData == " + m_NumData );
            
            m_NumTimeData  = m_TimeDataTbl.GetNum();
            
            m_FontSizeS = (float)m_DataTbl.GetFontSizeS();
            m_FontSizeL = (float)m_DataTbl.GetFontSizeL();
            
            // Worked example: a table size of 40 becomes 18.0 after the 0.45 scale.
            m_FontSizeL =  m_FontSizeL * 0.45f;
            m_FontSizeS =  m_FontSizeS * 0.45f;
            
            m_bScroolStop = false;
            m_EndTimer = 0;
            m_bEndEffect = false;
            
            // 65535 is handled exactly like a negative frame count.
            if(m_iFrameCount == 65535)
            {
                m_iFrameCount = -1;
            }
            
            if ( m_iFrameCount >= 0 ) {
                m_TotalTime = m_iFrameCount;
            } else {
                m_TotalTime = m_TimeDataTbl.GetTotalTime();
            }
            
            // Worked example: a timing-table total of 3000 becomes 2880 for most modes and 3030
            // for COMMON, which adds 150 back.
            m_TotalTime -= 120;
            
            if(m_Mode==COMMON)
            {
                m_TotalTime += 150;
            }
            
            // Must run before the speed is computed below, because the speed divides by
            // m_TotalTime - m_CastStartTime.
            MakeCastStartTime();
            
            m_Timer = 0;
            m_IncTime = 1;
            m_ScroolP = 0.0f;
            
            m_ChkStart = 0;
            
            // Stops at the last entry's position; an empty table clamps the index to 0.
            int stop_index = (m_NumData-1);
            // Fills m_FontP; it has to run before m_FontP[stop_index] is read. Its return value is
            // not used here.
            CalcHeightAll();
            if(stop_index<0)
                stop_index=0;
            
            float stop_line=m_FontP[stop_index];
            
            // Worked example with stop_line 2000 and m_FontSizeL 18: SEPARATE and SUZUNE get 2036,
            // KANAN gets 1890, and other modes get 1858.
            switch(m_Mode)
            {
                case (SEPARATE)://分離
                case (SUZUNE)://鈴音
                    m_GaolLine = (float)(stop_line+m_FontSizeL*2);
                    break;
                    
                case (KANAN)://観那
                    PUtil.PLog_d("Staffroll2", "END : kanan");
                    m_GaolLine = (float)(stop_line + m_FontSizeL-128);
                    break;
                    
                default:
                    m_GaolLine = (float)(stop_line + m_FontSizeL-160);
                    break;
            }
            
            // Worked example: goal 1858, total 2880 and cast start 300 give -1858/2580, about
            // -0.72 layout units per frame.
            m_ScrollSpeed = (float)-m_GaolLine/((m_TotalTime-m_CastStartTime));
            
            // LOGO mode never scrolls; it goes straight to the logo state.
            if ( m_Mode == LOGO ) {
                ChangeState( STAFF_STATE_LOGO );
                m_ScrollSpeed = 0.0f;
            } else {
                ChangeState( STAFF_STATE_MAIN );
            }
            
            // 間引き表示1回分のスクロール量
            intervalDispPos = (m_IncTime * (float)DISP_INTERVAL)*m_ScrollSpeed;
            
            intervalMovePos = (m_IncTime * (float)MOVE_INTERVAL)*m_ScrollSpeed;
            
            
            // Registered only after loading has finished; dealloc removes both observers.
            NSNotificationCenter.defaultCenter().addObserver(this, "actNotifyDispLogoFadeFinish", "notifyDispLogoFadeFinish", null);
            NSNotificationCenter.defaultCenter().addObserver(this, "actNotifyAllFadeOutFinish", "notifyAllFadeOutFinish", null);
            
            AppDelegate_Share.getIns().clearMoji(0, true);
        }
    }
    /*
     * @fn			StateMain
     * @brief		ステートMain
     * @param		nothing
     * @retval		nothing
     */
    public static final int DISP_INTERVAL = 2;
    public static final int MOVE_INTERVAL = 2;
    
    float intervalDispPos;
    float intervalMovePos;
    float setScroll = 0;
    float scrollCount = 0;
    public void StateMain()
    {
        // Control runs first, so an end effect flagged on the previous frame changes state before
        // any more scrolling.
        Control();
        
        if ( m_Mode == LOGO ) {
            m_bScroolStop = true;
            m_ScrollSpeed = 0.0f;
        }
        if( !m_bScroolStop )
        {
            // Disp uses m_ScroolP from the previous frame, because the offset is updated only
            // after it.
            Disp();
            
            setScroll = m_ScroolP;
            // Worked example: speed -0.72, m_Timer 301 and cast start 300 give -0.72. The delta
            // passed to setScrollView is then 0 - (-0.72) = 0.72, which moves the views up.
            m_ScroolP = (float)(((m_Timer) - m_CastStartTime)*m_ScrollSpeed);
            setScrollView( setScroll - m_ScroolP );
            scrollCount += setScroll - m_ScroolP;
            
            if(m_GaolLine+m_ScroolP<=0)
            {
                // Clamps the offset exactly to the goal, so the last frame cannot overshoot.
                m_ScroolP = -m_GaolLine;
                m_bScroolStop = true;
                PUtil.PLog_d( "Staffroll2", "StateMain : scrollCount == " + scrollCount );
                PUtil.PLog_d( "Staffroll2", "StateMain : m_ScroolP == " + m_ScroolP );
                PUtil.PLog_d( "Staffroll2", "StateMain : m_GaolLine == " + m_GaolLine );
            }
        }
        else
        {
            if(!m_bEndEffect)
            {
                final int ECO_END_WAIT = 390;
                final int KANAN_END_WAIT = 300;
                final int END_WAIT = 240;
                
                // After the scroll stops, m_EndTimer counts frames until one of the clauses below
                // matches. SEPARATE and SUZUNE match on the first frame.
                m_EndTimer+=m_IncTime;
                if(
                   (m_Mode == SEPARATE || m_Mode == SUZUNE )
                   || ((m_Mode == COMMON)&&m_EndTimer>=ECO_END_WAIT)
                   || ((m_Mode == KANAN)&&m_EndTimer>=KANAN_END_WAIT)
                   || ((m_Mode != COMMON)&&m_EndTimer>=END_WAIT)
                   )
                {
                    m_bEndEffect = true;
                    PUtil.PLog_d( "Staffroll2", "---------------------- 演出終了 -------------------------" );
                }
            }
        }
        
        // m_Timer freezes once the end effect is flagged, so m_ScroolP no longer changes.
        if(!m_bEndEffect)
        {
            m_Timer+=m_IncTime;
        }
    }
    
    public void actNotifyAllFadeOutFinish( Object sender ) {
        // Called through the observer registered in StateInit. It moves to the state in which
        // Entry returns false.
        ChangeState(STAFF_STATE_END);
    }
    
    public void actNotifyDispLogoFadeFinish( Object sender ) {
        // Ends the logo wait by moving to the fade-out state.
        ChangeState(STAFF_STATE_OUT);
    }
    
    /*
     * @fn			StateLogo
     * @brief		ロゴ表示ステート
     * @param		nothing
     * @retval		nothing
     */
    public void StateLogo()
    {
        // ChangeTrig is true only on the first call after entering this state, which resets the
        // sub-state and timer.
        if(ChangeTrig())
        {
            m_EndLogoState = 0;
            m_EndLogoTimer = 0;
        }
        
        switch(m_EndLogoState)
        {
            case 0:
            {
                // Width is 960 times the device scale and height keeps the 640:360 ratio, giving
                // 540 times the scale. The logo is centred vertically on the screen.
                float vsize_w =  960.0f * PDeviceInfo.get428Scale();
                float vsize_h =  vsize_w * (360.0f/640.0f);
                float vpos_x = 0.0f;
                float vpos_y = (PDeviceInfo.getHeight() - vsize_h)/2.0f;
                
                AppDelegate_Share.getIns().DispLogoWithFade( "chun_logo",vpos_x,vpos_y,0, vsize_w,vsize_h,0,0, 640f, 360f, 60);
                
                m_EndLogoState = 1;
                break;
            }
                
            case 2:
                ChangeState( STAFF_STATE_OUT );
                break;
        }
    }
    
    /*
     * @fn			StateOut
     * @brief		終了処理。
     画面フェードアウトして、終わる
     * @param		nothing
     * @retval		nothing
     */
    public void StateOut()
    {
        int iEND_WAIT = 180;
        // The fade starts only on the first call after entering this state. Switching at once to
        // STAFF_STATE_OUT_WAIT keeps it from being started again.
        if(ChangeTrig())
        {
            ChangeState( STAFF_STATE_OUT_WAIT );
            // KANAN fades over 30 frames; every other mode uses 180.
            AppDelegate_Share.getIns().mojiFadeOutAll(m_Mode == KANAN ? 30 : iEND_WAIT);
        }
    }
    
    /**
     * $brief	ロード済みファイルのステータスチェック
     * @retval	TRUE  : すべてロード完了
     * @retval	FALSE : ロード途中
     */
    public boolean IsAllLoadEnd()
    {
        // Requires s_pChunkLoader to exist, which StateLoad guarantees before STAFF_STATE_INIT is
        // reached. All six ids must report status 3.
        return
        s_pChunkLoader.GetFileStatus(StaffIndexTbl[m_Mode]) == 3 &&
        s_pChunkLoader.GetFileStatus(SubStaffIndexTbl[m_Mode])  == 3 &&
        s_pChunkLoader.GetFileStatus(SubCastIndexTbl[m_Mode])  == 3 &&
        s_pChunkLoader.GetFileStatus(TimeIndexTbl[m_Mode])  == 3 &&
        s_pChunkLoader.GetFileStatus(23) == 3 &&
        s_pChunkLoader.GetFileStatus(21) == 3;
    }
    
    /*
     * @fn			MakeCastStartTime
     * @brief		キャスト表示開始時刻を計算
     * @param		nothing
     * @retval		nothing
     */
    public void MakeCastStartTime()
    {
        int i;
        // Scans every timing entry and keeps the frame of the last one whose type is 12. If none
        // matches, m_CastStartTime keeps its previous value, 0 on a new task.
        for(i=0; i<m_NumTimeData; i++)
        {
            staffrolldata.STAFF_ROLL_TIME_DATA p = m_TimeDataTbl.GetData(i);
            if(p.type==12)
            {
                m_CastStartTime = p.frame;
            }
        }
    }
    
    /*
     * @fn			Control
     * @brief		コントロール
     * @param		nothing
     * @retval		nothing
     */
    
    public void Control()
    {
        
        if(m_bEndEffect)
        {
            // SEPARATE and SUZUNE skip the fade-out and go straight to STAFF_STATE_END; every
            // other mode goes through STAFF_STATE_OUT.
            if( m_Mode !=SEPARATE && m_Mode != SUZUNE)
            {
                ChangeState(STAFF_STATE_OUT);
            }
            else
            {
                ChangeState(STAFF_STATE_END);
            }
        }
        
        // The time step is reset to 1 every frame, and StateInit also starts it at 1.
        m_IncTime = 1;
    }
    
    /*
     * @fn			Disp
     * @brief		表示処理。
     全画面の表示処理はすべてここに書くこと。
     * @param		nothing
     * @retval		nothing
     */
    public void Disp()
    {
        {
            // Placing and moving alternate. On move-only frames the existing subviews are shifted
            // by intervalMovePos through the app delegate.
            if ( _hayakusurutamenoCnt % DISP_INTERVAL == 0 ) {
                addFontAndLogo();
            } else {
                AppDelegate_Share.getIns().moveSubViews( intervalMovePos );
            }
            _hayakusurutamenoCnt++;
        }
    }
    
    /**
     * サブ画面に文字とロゴの表示をまとめて作成する
     */
    public void addFontAndLogo()
    {
        try
        {
            // Only the entry at m_ChkStart is tested. The band runs from 320 down to 320 -
            // intervalDispPos; with a speed of -0.72 that is [320, 321.44).
            int i = m_ChkStart;
            // The band's height equals the scroll covered between two placing calls, so each
            // entry's point falls inside it on one placing call.
            float point = m_ScroolP+m_FontP[i];
            float dispS = TATE_START_LINE;
            float dispE = (TATE_START_LINE - intervalDispPos);
            if ( (dispS <= point) && (point <  dispE ) )
            {
                staffrolldata.STAFF_ROLL_CAST_DATA p = m_DataTbl.GetData(i);
                
                // For font-type entries, m_ChkStart advances even when FontDisp draws nothing for
                // that type.
                if(p.IsFontType())
                {
                    { FontDisp(p, point); m_ChkStart =i+1;}
                }
                else if(p.type == 7)
                {
                    PUtil.PLog_d( "Staffroll", "point " + point);
                    PUtil.PLog_d( "Staffroll", "offsetX " + p.offsetX);
                    PUtil.PLog_d( "Staffroll", "offsetY " + p.offsetY);
                    PUtil.PLog_d( "Staffroll", "TexW " + p.TexW);
                    PUtil.PLog_d( "Staffroll", "TexH " + p.TexH);
                    PUtil.PLog_d( "Staffroll", "rectX  " + p.rectX);
                    PUtil.PLog_d( "Staffroll", "rectY  " + p.rectY);
                    PUtil.PLog_d( "Staffroll", "TexW " + p.TexW);
                    PUtil.PLog_d( "Staffroll", "TexH " + p.TexH);
                    
                    // Layout units are mapped to screen units by twice the device scale, the same
                    // factor used in UpdateFontPrimitive and setScrollView.
                    float cal = (2.0f * PDeviceInfo.get428Scale());
                    String file = new String( p.texName.getString().getBytes( "UTF-8" ), "UTF-8" );
                    AppDelegate_Share.getIns().DispImage( file, point*cal, p.offsetX*cal, p.offsetY*cal, (float)p.TexW*cal, (float)p.TexH*cal, p.rectX, p.rectY, p.TexW, p.TexH );
                    m_ChkStart =i+1;
                }
            }
            
        }
        catch ( NullPointerException e ) {
            e.printStackTrace();
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
    }
    
    /*
     * @fn			FontDisp
     * @brief		文字タイプの表示処理
     *
     * @param		pData 表示文字データ
     * @param		p  描画開始Y座標
     * @retval		nothing
     */
    public void FontDisp(staffrolldata.STAFF_ROLL_CAST_DATA pData, float p )
    {
        // Types 0 and 7 draw large centred text, type 1 draws small centred text and type 5 draws
        // the separated layout. Other types draw nothing.
        switch(pData.type)
        {
            case 0:
            case 7:
                if(pData.text[0].getString()!="\0")
                {
                    FontDispCenter(pData,p);
                }
                break;
                
            case 1:
                FontDispCenterLittle(pData,p);
                break;
            case 5:
                FontDispSeparate(pData,p);
                break;
        }
    }
    
    /*
     * @fn			FontDispColumn
     * @brief		左右にわかれる文字種表示
     *
     * @param		pData 表示文字データ
     * @param		p  描画開始Y座標
     * @param		collumn_num  列数
     * @retval		nothing
     */
    public void FontDispColumn(staffrolldata.STAFF_ROLL_CAST_DATA pData, float p, int collumn_num )
    {
        float alfa = m_fAlpha;
        int column_size=7;
        float startPoint,column_point;
        float columnPos;
        int i;
        
        // Worked example with m_FontSizeL 18 and 3 columns: each column is 126 wide and the start
        // is 240 - 189 + 27 = 78, so the columns sit at 78, 204 and 330.
        column_point = (m_FontSizeL*column_size);
        startPoint = (float)(240.0f-(float)(collumn_num*column_point/2.0f)+(float)(m_FontSizeL*1.5f));
        
        for(i=0; i<collumn_num; i++)
        {
            columnPos =  startPoint + i*column_point;
            UpdateFontPrimitive(columnPos, p, (int)m_FontSizeL, alfa, pData.text[i], DISP);
        }
    }
    
    
    /*
     * @fn			FontDispSeparate
     * @brief		左右にわかれる　分離演出
     *
     * @param		pData 表示文字データ
     * @param		p  描画開始Y座標
     * @retval		nothing
     */
    public void FontDispSeparate(staffrolldata.STAFF_ROLL_CAST_DATA pData, float p)
    {
        float alfa = m_fAlpha;
        int column_size=7,collumn_num=3;
        float startPoint,column_point,point,space_size=1.0f*m_FontSizeL;
        float columnPos;
        
        int i;
        
        // Worked example with L 18 and S 12: the heading is drawn right-aligned at x 222 + 3 =
        // 225, and the right columns start at 258 and 384, then 510.
        point =  240.0f-space_size;
        // 左側の見出し
        UpdateFontPrimitive((point+(m_FontSizeL-m_FontSizeS)/2.0f),p, (int)m_FontSizeS, alfa, pData.text[0], SEPARATE);
        // 右側の列
        column_point = (m_FontSizeL*column_size);
        startPoint = (float)(240.0f+(float)space_size);
        
        for(i=0; i<collumn_num; i++)
        {
            columnPos =  startPoint + i*column_point;
            // The right-hand columns read text[1] to text[3], because text[0] is the heading.
            UpdateFontPrimitive(columnPos, p, (int)m_FontSizeL, alfa, pData.text[i+1], DISP);
        }
    }
    
    
    /*
     * @fn			FontDispSeparate2
     * @brief		左右にわかれる　未使用
     *
     * @param		pData 表示文字データ
     * @param		p  描画開始Y座標
     * @retval		nothing
     */
    public void FontDispSeparate2(staffrolldata.STAFF_ROLL_CAST_DATA pData, float p)
    {
        float alfa = m_fAlpha;
        int collumn_num=3;
        float  point,column_point,space_size=1.0f*m_FontSizeL, space_p=m_FontSizeL/2.0f;
        float yPos;
        int i;
        
        point =  240.0f-space_size; // スペース
        // 左側の見出し1行目
        UpdateFontPrimitive((point+(m_FontSizeL-m_FontSizeS)/2.0f),(p-space_p), (int)m_FontSizeS, alfa, pData.text[0], SEPARATE);
        // 左側の見出し2行目
        UpdateFontPrimitive((point+(m_FontSizeL-m_FontSizeS)/2.0f),(p+space_p), (int)m_FontSizeS, alfa, pData.text[1], SEPARATE);
        
        // 右側の列
        column_point = (float)(240.0f+(float)space_size);
        // Reduces to p + (m_FontSizeS - m_FontSizeL)/2; with L 18 and S 12 that is p - 3.
        yPos = (p-space_p)+(float)((m_FontSizeL+m_FontSizeS)/2.0f)-(float)(m_FontSizeL/2.0f);
        for(i=1; i<collumn_num; i++)
        {
            UpdateFontPrimitive(column_point, yPos , (int)m_FontSizeL, alfa, pData.text[2], DISP);
        }
    }
    
    /*
     * @fn			FontDispCenterLittle
     * @brief		センタリング表示
     *
     * @param		pData 表示文字データ
     * @param		p  描画開始Y座標
     * @retval		nothing
     */
    public void FontDispCenterLittle(staffrolldata.STAFF_ROLL_CAST_DATA pData, float p)
    {
        float point , alfa = m_fAlpha;
        
        if(pData.text[0].getString()!="\0")
        {
            point =  240.0f;
            
            // Small text is lowered by (L - S)/2 so it sits centred in a large-font line; with L
            // 18 and S 12 that is 3 units.
            UpdateFontPrimitive(point ,(p+(m_FontSizeL-m_FontSizeS)/2.0f), (int)(m_FontSizeS), alfa, pData.text[0], CENTER);
        }
    }
    
    /*
     * @fn			FontDispCenter
     * @brief		センタリング表示(シナリオなど)
     *
     * @param		pData 表示文字データ
     * @param		p  描画開始Y座標
     * @retval		nothing
     */
    public void FontDispCenter(staffrolldata.STAFF_ROLL_CAST_DATA pData, float p)
    {
        float point, alfa = m_fAlpha;
        
        if(pData.text[0].getString()!="\0")
        {
            point =  240.0f;
            UpdateFontPrimitive(point , p, (int)(m_FontSizeL), alfa, pData.text[0], CENTER);
        }
    }
    
    public int  UpdateFontPrimitive( float x, float y, int scale, float alf, Adr st, int type )
    {
        try {
            // The raw bytes are decoded as Shift_JIS before the length check. An empty result
            // creates no view.
            String strBuf = new String( st.getString( "Shift_JIS" ) );
            if((strBuf.length()>0)&&(strBuf != ""))
            {
                float android428Scale = 2.0f * PDeviceInfo.get428Scale();
                // Size and position are converted from layout units to screen units by twice the
                // device scale.
                float[] sz = { scale * android428Scale, scale * android428Scale };
                float[] pos = { x * android428Scale, y * android428Scale };
                vwMoji vwStr = new vwMoji( strBuf, 255, 255, 255, (int)(scale * android428Scale),0,0, "Shift_JIS" );
                vwStr.alpha = alf;
                int len = vwStr.getDrawWidth();
                float[] frame = { pos[0], pos[1], sz[0], sz[1] };
                switch ( type ) {
                    case DISP:
                        /* 位置調整しない */
                        break;
                        
                    case CENTER:
                        // len is an int, so halving truncates; a width of 101 shifts the text left
                        // by 50.
                        frame[0] -= (float)(len/2);
                        break;
                        
                    case SEPARATE:
                        // Right-aligns the text so that it ends at x, and nudges it down by half
                        // the difference between the two font sizes.
                        frame[0] -= (float)len;
                        frame[1] += (m_FontSizeL-m_FontSizeS)/2.0f;
                        break;
                        
                    default:
                        break;
                }
                
                vwStr.setFrame( frame );
                AppDelegate_Share.getIns().addStringObj( vwStr );
                // The string view is released after the app delegate has taken it through
                // addStringObj.
                vwStr.release();
            }
        }
        catch ( NullPointerException e ) {
            e.printStackTrace();
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        
        // Always returns 0.
        return 0;
    }
    
    public void setScrollView( float scrollOfs )
    {
        for ( int i = 0; i < AppDelegate_Share.getIns().kachinaController.vwStaff.subviews.size(); i++ ) {
            UIView sv = AppDelegate_Share.getIns().kachinaController.vwStaff.subviews.get( i );
            // Subtracts the layout-unit delta, times twice the device scale, from each subview's
            // Y. A positive offset moves every placed view up by the same amount.
            sv.frame[1] -= scrollOfs * PDeviceInfo.get428Scale() * 2.0f;
        }
    }
    
    /*
     * @fn			CalcHeightAll
     * @brief		表示位置の計算
     *
     * @retval		総高さ
     */
    public float CalcHeightAll()
    {
        staffrolldata.STAFF_ROLL_CAST_DATA p;
        int i;
        // Layout starts at TATE_START_LINE, and each line advance adds m_FontSizeL + 2. Entries
        // that are neither images nor text get no slot written.
        float height =TATE_START_LINE;
        float h;
        
        float line_height = (m_FontSizeL+2);
        
        for(i=0; i<m_NumData; i++)
        {
            p = m_DataTbl.GetData(i);
            if(p.type == 7)
            {
                m_FontP[i] = height;
                // Image entries advance by offsetY plus TexH, falling back to rectH when TexH is
                // 0, plus one line height.
                h = p.TexH == 0 ?p.rectH : p.TexH;
                height += p.offsetY+h;
                {//改行
                    height += line_height;
                }
            }
            else if(p.IsFontType())
            {
                // 鈴音段落
                if(p.type == 6)
                {
                    // Type 6 records its position one line below the offset. It then removes that
                    // line, so the net advance is offsetY + 2L + S/2.
                    height = height + p.offsetY + line_height;
                    m_FontP[i] = height;
                    height -= line_height;
                    height += (m_FontSizeL*2+(m_FontSizeS/2));
                }
                else
                {
                    // Worked example with L 18: a text entry with offsetY 0 at 320 pushes the next
                    // one to 320 + 18 + 20 = 358.
                    height += p.offsetY;
                    m_FontP[i] = height;
                    height += m_FontSizeL;
                    {//改行
                        height += line_height;
                    }
                }
            }
        }
        return height;
    }
    
    public void FadeoutTaskInit(int frame)
    {
        
        // Only records the frame count and resets the counter.
        m_iFadeMax =  frame;
        m_iFadeCount =  0;
    }
    
    /*
     * @fn			FadeoutTaskSyori
     * @brief		Task用FadeOut処理
     *
     * @retval		false: 終了　true:継続
     */
    public boolean FadeoutTaskSyori()
    {
        // Returns false at once, so a caller looping until false stops on the first call.
        return false;
    }
    
    public void FadeinInit(int frame)
    {
        
        // Same reset as the other fade initialisers: it stores the length and zeroes the counter.
        m_iFadeMax =  frame;
        m_iFadeCount =  0;
    }
    
    /*
     * @fn			FadeinSyori
     * @brief		FadeIn処理
     *
     * @retval		false: 終了　true:継続
     */
    public boolean FadeinSyori()
    {
        // Returns false at once.
        return false;
    }
    
    /*
     * @fn			FadeOutInit
     * @brief		FadeOutイニシャル
     *
     * @param		フェードのフレーム数
     * @retval		なし
     */
    public void FadeoutInit(int frame)
    {
        
        // Stores the fade length and zeroes the counter; FadeoutSyori does not read them.
        m_iFadeMax =  frame;
        m_iFadeCount =  0;
    }
    
    /*
     * @fn			FadeOutSyori
     * @brief		FadeOut処理
     *
     * @retval		false: 終了　true:継続
     */
    public boolean FadeoutSyori()
    {
        // Returns false at once.
        return false;
    }
    
    
}
