/*
 * Runs the script engine as a single Task instance. Create builds or reuses the instance, and init
 * sets up the ScriptData, Sccode, Effect and Transition singletons. OnCreate opens the chunk
 * loaders. On each OnIdle, Entry first polls Load until chunk loader 0 reports everything loaded,
 * which creates the ScriptObj; after that it runs AnalyzeScriptData and registers objects every
 * frame. unsync_datainit does the same work synchronously in blocking loops. OnDestroy tears the
 * singletons down again.
 */
package pelvinor.trans.script;

import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.GraphicsSetting;
import gameSystem.include.Task;
import gameSystem.include.systemdefine;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.Staffroll2;
import pelvinor.trans.menu.Title;
import pelvinor.trans.script.sccode.Sccode;
import pelvinor.trans.script.sccode.effect.Effect;
import pelvinor.trans.script.sccode.transition.Transition;

public class ScriptTask extends Task {
	public static final int	SCRIPT_FILE_NAME = 0;
	public static final int	FLOW_FILE_NAME = 1;

	public static final int 	SCRIPT_SEQ_INIT		= 0;
	public static final int		SCRIPT_SEQ_RESET	= 1;
	public static final int		SCRIPT_SEQ_SUSPEND	= 2;
	public static final int		SCRIPT_SEQ_RESUME	= 3;
	public static final int		SCRIPT_SEQ_EXEC		= 4;
	public static final int		SCRIPT_SEQ_STOP		= 5;


	public static final boolean		SCRIPT_DEBUG_PRINT_DISABLE = true;		/* デバッグメッセージのプリントを行わない */
	public static final boolean		ENABLE_TIPCHUNK = true;		/* TIPテキスト読み込み */
	
	static boolean s_bLoaded = false;
	
	/**
	 * Counts Entry calls after loading; while the staff roll check is true, only calls where the
	 * count before incrementing is 0, 3, 6 and so on run analysis.
	 */
	static int _analyzeCounter = 0;	// 読み込みが終わったあとに呼ばれるAnalyzeScriptDataの実行回数を数える
	
	public static ScriptTask s_lpScriptTask = null;	// シングルトン
	public boolean				bStartAfterCreate;
	public ScriptObj	m_spObj;
	public ChunkLoader m_pChunkLoader;
	public ChunkLoader m_pChunkLoaderForTip;
	public Flow_System_To	fp;
	
	/**
	 * Blocks the caller until loading and analysis are done by spinning on Load and
	 * AnalyzeScriptData; clearing IsUnSyncExec afterwards lets Entry resume its per-frame work.
	 */
	public void unsync_datainit() {
		while(!IsLoaded()){
			Load();
		}
		
		ScriptData _pScritpData = ScriptData.instance();
		
		while( _pScritpData.s_bInited == false ){
			ScriptData.instance().AnalyzeScriptData();
		}
		ScriptData.IsUnSyncExec=false;
	}
	
	public static void setLoadedFlg(boolean flg) { s_bLoaded = flg; }
	/**
	 * Resets the static flags and frees the instance through dealloc rather than release, so the
	 * willDelete guard is not involved.
	 */
	public static void InitGlobalData() {
		s_bLoaded = false;
		_analyzeCounter = 0;
		willDelete = false;
		execOtherThread = false;

		if(s_lpScriptTask != null) {
			s_lpScriptTask.dealloc();		// インスタンス破棄
			s_lpScriptTask = null;			// インスタンス本体を削除
		}
	}
	public static ScriptTask GetLpScriptTask() {
		return s_lpScriptTask;
	}
	
	/**
	 * シーンのインスタンスを消す
	 * releaseで実際に破棄されるよう、その間だけwillDeleteを立てる
	 */
	static boolean willDelete  = false;
	/**
	 * willDelete is set only for the span of this release call, so the overridden release passes
	 * through to Task.release only on this path.
	 */
	static public void deleteInstance() {
		if(s_lpScriptTask != null) {
			willDelete = true;
			s_lpScriptTask.release();			// スクリプトタスク削除
			s_lpScriptTask = null;				// インスタンス本体を削除
			willDelete = false;
		}
	}

	@Override
	public void release(){
		// deleteInstance()から呼ばれたときだけ解放する
		if(willDelete) {
			super.release();
		}
	}
	
	/**
	 * create is called on every call, even when an existing instance is reused, and
	 * bStartAfterCreate is overwritten each time.
	 */
	public static ScriptTask Create(boolean StartAfterCreate, Task pParent) {
		if(s_lpScriptTask == null) {
			s_lpScriptTask = new ScriptTask();		// インスタンス生成
			s_lpScriptTask.init();					// インスタンス初期化
			// フラグ初期化
			willDelete = false;
		}
		s_lpScriptTask.bStartAfterCreate = StartAfterCreate;
		s_lpScriptTask.create(pParent, 16384, 1);
		return s_lpScriptTask;
	}

	@Override
	public boolean OnCreate() {
		m_pChunkLoader = ChunkLoader.Create(this);
		m_pChunkLoader.Init(systemdefine.DATA_DIR_CPK, null, 0, 0);
		
		// TIPテキスト読み込み
		
		if(ENABLE_TIPCHUNK) {
			m_pChunkLoaderForTip = ChunkLoader.Create(this);
			m_pChunkLoaderForTip.Init(systemdefine.DATA_DIR_CPK, null, 0, 0);
		}
		
		return true;
	}

	// 立っている間は画面遷移が終わるまで処理を待つ
	public static boolean execOtherThread = false;
	
	@Override
	public boolean OnIdle() {
		boolean bResult = true;
		// While set, each frame returns true without running Entry until navController reports
		// that its transition is over; then the flag clears and normal processing resumes on the
		// same frame.
		if(execOtherThread){
			if(AppDelegate_Share.getIns().navController.isTrasiton()){
				return true;	// 遷移中ならばtrueでかえす
			}
			execOtherThread = false;
		}

		bResult = Entry();

		if(bResult != true) {
			DestroyTask();
			bResult = false;
		}
		return bResult;
	}
	
	@Override
	public boolean OnDestroy() {
		if(Manuscript.instance() != null) {
			Manuscript.instance().ClearBuffer();
		}

		ScriptData.deleteInstance();
		Sccode.deleteInstance();
		Effect.DestroyLpEffect();
		Transition.DestroyLpTransition();
		
		// Clears the singleton pointer so the next Create builds a new instance.
		s_lpScriptTask = null;
		return true;
	}
	
	public static boolean IsLoaded() { return s_bLoaded; }

	public void Load() {
		ChunkLoader pCL = GameChunkLoader.Get().GetChunkLoader(0);
		if(pCL != null && pCL.IsLoadAll()) {
			PUtil.PLog_v("ScriptTask", "script loaded");
			s_bLoaded = true;
			
			m_spObj = null;
			// m_spObj is created only once loading is complete, and Entry calls ObjectRegist only
			// in its loaded branch, so it is never null there.
			m_spObj = ScriptObj.Create();
		
			GraphicsSetting.SetEnableShader(true);
		}
	}
	
	public boolean Entry() {
		if(ScriptData.IsUnSyncExec){
			return true;	// 非同期実行中は何もしない
		}
		
		if(IsLoaded() == false) {
			Load();
		}
		else {
			// StaffrollStatusChk()が真の間は3回に1回だけアナライズする
			if( (_analyzeCounter++ % 3 == 0) || (Staffroll2.StaffrollStatusChk() == false)){
				if(ScriptData.instance().AnalyzeScriptData()) {
					// 入口へ
					ScriptData.instance().ChangeState(31);
					
					Title.Create(0, null, null);
				}
			}
			m_spObj.ObjectRegist();
		}
		
		
		return true;
	}

	@Override
	public void init() {
		s_bLoaded = false;
				
		// シングルトンインスタンス確保
		ScriptData.instance();
		Sccode.instance();
		Effect.CreateLpEffect();
		Transition.CreateLpTransition();
	}
	
	@Override
	public void dealloc() {
		super.dealloc();
	}
}
