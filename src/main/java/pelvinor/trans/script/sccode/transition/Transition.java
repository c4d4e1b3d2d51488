/*
 * Runs screen transitions for a script-driven layer system, using two slots that each hold a
 * transition number, target layer, owning thread, sequence step and up to 16 short arguments.
 * Regist or RegistForSccode fills a free slot and calls that transition's dispatcher at once. Exec
 * then calls the dispatcher once per tick for each slot whose EntryThread matches the caller, and
 * DeleteWork calls it one last time with the step set to end. Each dispatcher picks a method name
 * from a four-entry table by the slot's step (init, exec, sync, stop) and runs it by reflection
 * through PReflection. The helpers act on the slot chosen by m_nCurrentTransitionIndex, so that
 * index must be set before dispatching, and each effect keeps its progress in one work object per
 * kind held by this instance.
 */
package pelvinor.trans.script.sccode.transition;

import baseSystem.util.Adr;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import gameSystem.gpu.shader.MosaicShader;
import gameSystem.gpu.shader.WipeAlphaTransitionShader;
import gameSystem.gpu.shader.WipeWindShader;

import java.util.Arrays;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.effect.Effect;

/**
 * 遷移処理クラス
 * PReflectionを使用して実行する関数を名前で指定する。
 */
public class Transition extends FuncTable{
	/**
	 * Number of slots in m_aTransitionWork. Every loop below scans exactly this many, and Init
	 * creates slots 0 and 1 one by one, so the two must agree.
	 */
	public static final int TRANSITION_CREATE_MAX		=	2								;			//遷移最大数
	/**
	 * Length of each slot's Argv array. The argument counts in pfnTransitionFuncTable, at most 7,
	 * must stay within it.
	 */
	public static final int TRANSITION_ARGS_MAX			=	16								;			//引数最大数
	/**
	 * The step values double as indexes into each four-name dispatch table: 0 picks the Init
	 * method, 1 Exec, 2 Sync and 3 Stop. A free slot has No 0 and Seq 0.
	 */
	public static final int TRANSITION_SEQ_INIT			=	0								;			//初期化シーケンス
	public static final int TRANSITION_SEQ_START			=	1								;			//実行シーケンス
	public static final int TRANSITION_SEQ_SYNC			=	2								;			//同期シーケンス
	public static final int TRANSITION_SEQ_END			=	3								;			//終了シーケンス
	/**
	 * Argv slots read by the mosaic and wind init methods: Argv[0] is the shader type and Argv[1]
	 * its frame count. The alpha picture init reads Argv[0] to Argv[3] by number rather than
	 * through these names.
	 */
	public static final int PRM_TYPE						=	0								;
	public static final int PRM_FRAMECOUNT				=	1								;
	public static final int PRM_BLENDCOUNT				=	2								;
	public static final int PRM_DIRECTION					=	3								;
	public static final int MOVIE_KIND					=	0								;
	/**
	 * Argument slots used by move and fade; fix, expand and scroll use COMPLETE_FRAME. Argv[0] is
	 * the frame count, Argv[3] the easing type and Argv[1]/Argv[2] the kind selectors.
	 */
	public static final int COMPLETE_FRAME				=	0								;
	/**
	 * Argv slots read by TransWipeMoveInit: Argv[1] move kind, Argv[2] fix kind and Argv[3] easing
	 * kind. TransWipeFadeInit also reads its easing type through ACCELE_TYPE, that is from
	 * Argv[3].
	 */
	public static final int MOVE_KIND						=	1								;
	public static final int FIX_KIND						=	2								;
	public static final int ACCELE_TYPE					=	3								;

	/**
	 * Set by CreateLpTransition and cleared by DestroyLpTransition. Every transition method
	 * reaches slot data through GetLpTransition(), so this must be non-null while any dispatcher
	 * runs.
	 */
	public static Transition s_pTransition=null;			//唯一のこのクラスのインスタンス

	/**
	 * Slot that GetArgv, GetLayer, GetCurrentSeq, SetCurrentSeq, GetWork, GetCurrentNo and
	 * GetObject act on. Every loop that dispatches or deletes sets it first, because the methods
	 * it reaches never name a slot themselves.
	 */
	public int m_nCurrentTransitionIndex													;			//現在の遷移インデックス
	/**
	 * Registration count: Regist and RegistForSccode add one and DeleteWork subtracts one. SyncAll
	 * compares the number of slots at the sync step with this value.
	 */
	public long m_nEntryMax																	;			//エントリー数
	/**
	 * Created by Init and reused for the life of the instance; DeleteWork releases a slot by
	 * setting its No back to 0.
	 */
	public TRANSITION_WORK[] m_aTransitionWork =	new TRANSITION_WORK[TRANSITION_CREATE_MAX];	//遷移ワーク
	/**
	 * Alpha picture state. Unlike the other kinds, TransWipeAlphaPictureInit clears it with init()
	 * and refills it on every start.
	 */
	public TRANSWORK_WIPE_ALPHA_PICTURE m_aTranswork_wipe_alpha_picture =new TRANSWORK_WIPE_ALPHA_PICTURE();//ワイプアルファピクチャー型
	/**
	 * This table and the string tables below are indexed by the slot's Seq (0 init, 1 exec, 2
	 * sync, 3 stop), and each name is resolved with PReflection.getMethod on this instance. A name
	 * must therefore match a method of this class exactly, and a mismatch only shows up when that
	 * step runs.
	 */
	public String[] s_tTransCutFuncTable =	{
			"TransCutInit",		//初期化
			"TransCutExec",		//実行
			"TransCutSync",		//同期
			"TransCutStop"		//停止
	}																							;				//カット遷移関数テーブル
	public String[] s_tTransWipeAlphaMovieFuncTable	=	{
			"TransWipeAlphaMovieInit",		//初期化
			"TransWipeAlphaMovieExec",		//実行
			"TransWipeAlphaMovieSync",		//同期
			"TransWipeAlphaMovieStop"		//停止
	}																			;					//ワイプアルファムービー遷移関数テーブル
	/**
	 * Maps the number stored in a slot's No to the dispatcher method name and to how many short
	 * arguments Regist reads from the script. Row 0 is empty because No 0 marks a free slot, so
	 * Exec and DeleteWork skip it. For example, number 4 runs TransWipeFlash with 7 arguments and
	 * number 11 runs TransCutIn with none. Numbers 1 and 2 are also the values that
	 * TransWipeFadeInit and TransWipeFadeExec test through GetCurrentNo, so their order must not
	 * change.
	 */
	static final FuncTable_t[] pfnTransitionFuncTable =	{
			new	FuncTable_t( "",						0),
			new	FuncTable_t( "TransWipeFadeIn",			1),	//遷移パラメータ１
			new	FuncTable_t( "TransWipeFadeOut",		1),	//遷移パラメータ１
			new	FuncTable_t( "TransWipeCrossFade",		1),	//遷移パラメータ１
			new	FuncTable_t( "TransWipeFlash",			7),	//遷移パラメータ７
			new	FuncTable_t( "TransWipeFix",			3),	//遷移パラメータ３
			new	FuncTable_t( "TransWipeMove",			4),	//遷移パラメータ４
			new	FuncTable_t( "TransWipeExpand",			3),	//遷移パラメータ３
			new	FuncTable_t( "TransWipeReduce",			3),	//遷移パラメータ３
			new	FuncTable_t( "TransWipeScroll",			3),	//遷移パラメータ３
			new	FuncTable_t( "TransWipeAlphaMovie",		1),	//遷移パラメータ１
			new	FuncTable_t( "TransCutIn",				0),	//遷移パラメータ０
			new	FuncTable_t( "TransWipeAlphaPicture",	4),	//遷移パラメータ４
			new	FuncTable_t( "TransWipeMosaic",			2),	//遷移パラメータ２
			new	FuncTable_t( "TransWipeWind",			2)	//遷移パラメータ２
	}																							;				//遷移関数テーブル

	/**
	 * Maps Argv[0] of an alpha picture transition to the type passed to the shader. Each entry
	 * equals its index, so Argv[0] must be 0 to 46. A larger value throws inside the init, which
	 * leaves the step at init so the next tick tries the init again.
	 */
	public static int[]	filenameIndex =	{															//ワイプアルファピクチャー遷移ファイル名インデックス
			0,	1,	2,	3,	4,	5,	6,	7,	8,	9,
			10,	11,	12,	13,	14,	15,	16,	17,	18,	19,
			20,	21,	22,	23,	24,	25,	26,	27,	28,	29,
			30,	31,	32,	33,	34,	35,	36,	37,	38,	39,
			40,	41,	42,	43,	44,	45,	46
	}																						;
	/**
	 * Same role as the string tables, but each entry is wrapped in CommnFuncTable_t and
	 * TransWipeAlphaPicture reads its adrs field.
	 */
	static final CommnFuncTable_t[] s_tTransWipeAlphaPictureFuncTable =	{
			new CommnFuncTable_t("TransWipeAlphaPictureInit"), 					//初期化
			new CommnFuncTable_t("TransWipeAlphaPictureExec"),					//実行
			new CommnFuncTable_t("TransWipeAlphaPictureSync"),					//同期
			new CommnFuncTable_t("TransWipeAlphaPictureStop")					//停止
	}																								;
	String[] s_tTransWipeCrossFadeFuncTable=	{
			"TransWipeCrossFadeInit",		//初期化
			"TransWipeCrossFadeExec",		//実行
			"TransWipeCrossFadeSync",		//同期
			"TransWipeCrossFadeStop"		//停止
	}																							;				//クロスフェード遷移関数テーブル
	String[] s_tTransWipeExpandFuncTable=	{
			"TransWipeExpandInit",			//初期化
			"TransWipeExpandExec",			//実行
			"TransWipeExpandSync",			//同期
			"TransWipeExpandStop"			//停止
	}																							;				//拡大遷移関数テーブル
	public String[] s_tTransWipeFadeInFuncTable=	{
			"TransWipeFadeInit",			//初期化
			"TransWipeFadeExec",			//実行
			"TransWipeFadeSync",			//同期
			"TransWipeFadeStop"				//停止
	}																							;				//フェードイン遷移関数テーブル
	public String[] s_tTransWipeFadeOutFuncTable=	{
			"TransWipeFadeInit",			//初期化
			"TransWipeFadeExec",			//実行
			"TransWipeFadeSync",			//同期
			"TransWipeFadeStop"				//停止
	}																							;				//フェードアウト遷移関数テーブル
	public String[] s_tTransWipeFixFuncTable=	{
			"TransWipeFixInit",				//初期化
			"TransWipeFixExec",				//実行
			"TransWipeFixSync",				//同期
			"TransWipeFixStop"				//停止
	}																							;				//静止遷移関数テーブル
	public String[] s_tTransWipeFlashFuncTable=	{
			"TransWipeFlashInit",			//初期化
			"TransWipeFlashExec",			//実行
			"TransWipeFlashSync",			//同期
			"TransWipeFlashStop"			//停止
	}																							;				//光遷移関数テーブル
	public String[] s_tTransWipeMosaicFuncTable=	{
			"TransWipeMosaicInit",			//初期化
			"TransWipeMosaicExec",			//実行
			"TransWipeMosaicSync",			//同期
			"TransWipeMosaicStop"			//停止
	}																							;				//モザイク遷移関数テーブル

	public String[] s_tTransWipeMoveFuncTable=	{
			"TransWipeMoveInit",			//初期化
			"TransWipeMoveExec",			//実行
			"TransWipeMoveSync",			//同期
			"TransWipeMoveStop"				//停止
	}																							;				//移動遷移関数テーブル
	public String[] s_tTransWipeScrollFuncTable=	{
			"TransWipeScrollInit",			//初期化
			"TransWipeScrollExec",			//実行
			"TransWipeScrollSync",			//同期
			"TransWipeScrollStop"			//停止
	}																							;				//スクロール遷移関数テーブル

	public String[] s_tTransWipeWindFuncTable =	{
			"TransWipeWindInit",			//初期化
			"TransWipeWindExec",			//実行
			"TransWipeWindSync",			//同期
			"TransWipeWindStop"				//停止
	}																							;				//ウィンドワイプ遷移関数テーブル

	static int[][] TransWipeAlphaMovieIndex= new int[1][];	//オブジェクト遷移情報

	/**
	 * There is one work object per transition kind, held by this instance rather than by a slot.
	 * If both slots run the same kind at once, they share it.
	 */
	TRANS_WORK_WIPE_CROSS_FADE pTransWorkWipeCrossFade=new TRANS_WORK_WIPE_CROSS_FADE();	//クロスフェード遷移ワーク
	TRANS_WORK_WIPE_EXPAND pTrans_work_wipe_expand =new TRANS_WORK_WIPE_EXPAND();			//拡大遷移ワーク
	TRANS_WORK_WIPE_FADE pTransWorkWipeFade=new TRANS_WORK_WIPE_FADE();						//フェード遷移ワーク
	TRANS_WORK_WIPE_FIX pTransWorkWipeFix=new TRANS_WORK_WIPE_FIX();						//静止遷移ワーク
	TRANS_WORK_WIPE_FLASH pTransWorkWipeFlash=new TRANS_WORK_WIPE_FLASH();					//光遷移ワーク
	TRANSWORK_WIPE_MOSAIC pTransWorkWipeMosaic=new TRANSWORK_WIPE_MOSAIC();				//モザイク遷移ワーク
	TRANS_WORK_WIPE_MOVE pTransWorkWipeMove=new TRANS_WORK_WIPE_MOVE();						//移動遷移ワーク
	TRANS_WORK_WIPE_SCROLL pTransWorkWipeScroll=new TRANS_WORK_WIPE_SCROLL();				//スクロール遷移ワーク
	TRANSWORK_WIPE_WIND pTransWorkWipeWind	=new TRANSWORK_WIPE_WIND();						//ウィンドワイプ遷移ワーク

	/**
	 * コンストラクタ
	 */
	public Transition(){
		// Creates and clears both slots, so the dispatch loops never meet a null slot.
		Init();
	}

	/**
	 * 初期化処理
	 */
	public void Init(){
		// Returns both slots to the free state and zeroes the counters. Slot objects are created
		// only on the first call and are cleared in place on later calls.
		m_nEntryMax				= 0;		//エントリー数
		m_nCurrentTransitionIndex	= 0;		//現在の遷移インデックス
		if(m_aTransitionWork[0]==null)m_aTransitionWork[0]=new TRANSITION_WORK();
		if(m_aTransitionWork[1]==null)m_aTransitionWork[1]=new TRANSITION_WORK();

		m_aTransitionWork[0].Init();
		m_aTransitionWork[1].Init();
		return;
	}

	/**
	 * 遷移番号に対応する関数テーブルの要素を返す
	 */
	public FuncTable_t GetPfnTransition(int no){
		// Looks up the table row for a transition number. A number outside 0 to 14 throws
		// ArrayIndexOutOfBoundsException, which the callers' catch blocks log.
		FuncTable_t	rsl = pfnTransitionFuncTable[no];
		return rsl;
	}

	/**
	 * 遷移番号に対応する関数のリフレクション情報を返す。
	 * @param no
	 * @return
	 */
	public PReflection.RefData GetPfnTransitionFunc(int no){
		// Resolves the row's method name against this instance, so exec() runs, for example,
		// TransWipeFix for number 5 or TransWipeMosaic for number 13.
		PReflection.RefData	rsl = PReflection.getMethod(this,GetPfnTransition(no).function);
		return rsl;
	}

	/**
	 * Argument count for a transition number, for example 3 for number 5 and 7 for number 4.
	 */
	public int GetPfnTransitionArgs(int no){
		int	rsl =  GetPfnTransition(no).args;
		return rsl ;
	}

	/**
	 * インスタンスの生成
	 */
	public static void CreateLpTransition(){
		// The constructor has already cleared both slots; init() is then called on the instance
		// just stored.
		s_pTransition=new Transition();
		GetLpTransition().init();
	}

	/**
	 * Returns null before CreateLpTransition and after DestroyLpTransition.
	 */
	public static Transition GetLpTransition(){
		return s_pTransition;
	}

	/**
	 * インスタンスの破棄
	 */
	public static void DestroyLpTransition(){
		// Needs CreateLpTransition to have run, since s_pTransition is used here without a null
		// check.
		s_pTransition.release();
		s_pTransition=null;
	}

	/**
	 * 実行
	 */
	public int	Exec(int nExecThread){
		// Runs one tick. Unless ScriptData's m_bPauseTransition is set, each busy slot whose
		// EntryThread equals nExecThread becomes current and has its dispatcher called. Callers
		// pass 0 for work registered with no active script thread, or a thread index plus one.
		// Slots run in index order, and an exception that escapes a dispatch ends the rest of the
		// tick after it is logged. Always returns 1.
		int	i;
		TRANSITION_WORK	twp;
		try{
			ScriptData _pScriptData = ScriptData.instance();
			if(_pScriptData.m_bPauseTransition != true ){
				for(i=0;i<Transition.TRANSITION_CREATE_MAX; i++){
					twp=m_aTransitionWork[i];
					if(twp.No == 0) continue;
					if (nExecThread == twp.EntryThread){
						// Must be set before the call, because the dispatcher and everything it
						// reaches read the slot only through this index.
						m_nCurrentTransitionIndex	= i;
						GetPfnTransitionFunc(twp.No).exec();
					}
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * 登録
	 *
	 * @param no 遷移動作のテーブル番号
	 * @param layer 対象となるレイヤ番号
	 * @return
	 */
	public int	Regist(int no,int layer){
		// Takes the first free slot and records the number, layer and owning thread. It then reads
		// this number's argument count of values from the script stream into Argv, counts the
		// entry, and runs the dispatcher once; with Seq at init, that call runs the kind's Init
		// method straight away. For number 5 (fix), three values go into Argv[0] to Argv[2].
		try{
			TRANSITION_WORK	twp			= m_aTransitionWork[0];
			ScriptData	_pScriptData	= ScriptData.instance();

			for(int i = 0; i < TRANSITION_CREATE_MAX; i++){
				twp = m_aTransitionWork[i];
				if(twp.No == 0){
					m_nCurrentTransitionIndex	= i;
					twp.No		= no;
					twp.Seq		= TRANSITION_SEQ_INIT;
					twp.Layer	= layer;
					if(_pScriptData.thread.IsActive()){
						// Stores the thread index plus one so that 0 can mean no script thread.
						// Exec and DeleteOfRegisteredForThread compare against this same encoding.
						twp.EntryThread = _pScriptData.thread.GetCurrentThreadIndex()+1;
					}else{
						twp.EntryThread = 0;
					}
					break;
				}
			}
			int	args = GetPfnTransitionArgs(no);
			for(int i = 0; i < args; i++){
				// The cast to short keeps only the low 16 bits of each value read.
				twp.Argv[i] = (short) _pScriptData.read(2);
			}
			m_nEntryMax = m_nEntryMax + 1;
			// Number 0 has no method name, so it is counted but never dispatched.
			if(no!=0){
				GetPfnTransitionFunc(no).exec();
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(0);
	}


	/**
	 * スクリプト命令からの登録
	 *
	 * @param transNo  遷移動作のテーブル番号
	 * @param layer   レイヤ番号
	 * @return  0固定
	 */
	public int	RegistForSccode(int transNo,int layer){
		// Registers like Regist but reads nothing from the script. The arguments this number
		// expects are zeroed and Argv[0] is set to 8. Transitions that take their frame count from
		// Argv[0] (fade, cross fade, fix, move, expand, scroll) therefore run with 8 frames and
		// kind 0 for every other argument. For example, a fade at easing type 0 then lasts 9
		// ticks. Unlike Regist, this dispatches even when the number is 0.
		try{
			TRANSITION_WORK	twp	= m_aTransitionWork[0];
			ScriptData _pScriptData = ScriptData.instance();

			for (int i = 0; i < TRANSITION_CREATE_MAX; ++i) {
				twp	= m_aTransitionWork[i];
				if (twp.No == 0) {
					this.m_nCurrentTransitionIndex = i;
					twp.No = transNo;
					twp.Seq = TRANSITION_SEQ_INIT;
					twp.Layer=layer;

					if (_pScriptData.thread.IsActive()) {
						twp.EntryThread = _pScriptData.thread.GetCurrentThreadIndex()+1;
					}else{
						twp.EntryThread = 0;
					}
					break;	///< 登録完了
				}
			}

			// パラメータがセットされたかわりとしてのパッチ(※1)
			for (int i = 0;i < GetPfnTransitionArgs(transNo); ++i)
			{
				twp.Argv[i] = 0;
			}
			// ステップ実行により、パラメータのセットがないので Argv[0] にステップ動作を示す値をセット(※1)
			twp.Argv[0] = 8;
			m_nEntryMax += 1;

			GetPfnTransitionFunc(transNo).exec();
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(0);
	}

	/**
	 * 登録ワークの削除
	 */
	public int	Delete(int	layer){
		// Ends the first busy slot found on the given layer and returns DeleteWork's result, which
		// is 0. A second slot on the same layer is not touched by this call. Returns 0 as well
		// when nothing matches.
		try{
			TRANSITION_WORK	twp=m_aTransitionWork[0];
			for(int i = 0; i < TRANSITION_CREATE_MAX; i++){
				twp=m_aTransitionWork[i];
				if(twp.No != 0 && twp.Layer==layer){
					m_nCurrentTransitionIndex	= i;
					return	DeleteWork(twp);
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(0);
	}

	/**
	 * 登録ワークの削除
	 */
	public int	DeleteWork(TRANSITION_WORK twp){
		try{
			// Setting Seq to end before dispatching makes the dispatcher call the kind's Stop
			// method, which undoes display changes such as shaders, fades or colour filters. The
			// slot is then cleared to free. Callers set m_nCurrentTransitionIndex to this slot
			// first, because the Stop methods read layer and objects through it.
			twp.Seq=TRANSITION_SEQ_END;
			if(twp.No != 0){
				GetPfnTransitionFunc(twp.No).exec();
			}
			twp.No			= 0;
			twp.Layer		= 0;
			twp.Seq			= TRANSITION_SEQ_INIT;
			twp.EntryThread	= 0;
			twp.Work=null;
			m_nEntryMax			= m_nEntryMax - 1;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(0);
	}

	/**
	 * 全ての登録を削除
	 */
	public void DeleteAll(){
		// Ends every busy slot in index order, each through DeleteWork so its Stop method runs.
		try{
			TRANSITION_WORK	twp=m_aTransitionWork[0];
			int	i;
			for(i=0;i<TRANSITION_CREATE_MAX;i++){
				twp	=	m_aTransitionWork[i];
				if(twp.No !=0){
					m_nCurrentTransitionIndex	= i;
					DeleteWork(twp);
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * スレッド毎に登録された登録を全て削除
	 */
	public void	DeleteThreadAll(){
		// Ends only slots registered from a script thread (EntryThread above 0). Slots registered
		// with no active thread stay.
		try{
			TRANSITION_WORK	twp=m_aTransitionWork[0];
			int	i;
			for(i=0;i<TRANSITION_CREATE_MAX;i++){
				twp	=m_aTransitionWork[i];
				if(twp.No != 0 && twp.EntryThread>0){
					m_nCurrentTransitionIndex	= i;
					DeleteWork(twp);
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * 指定スレッドで登録された登録を削除
	 */
	public void	DeleteOfRegisteredForThread(int nThreadIndex){
		// nThreadIndex uses the stored encoding of thread index plus one, so passing 0 ends the
		// slots registered outside any thread.
		try{
			TRANSITION_WORK	twp=m_aTransitionWork[0];
			int	i;
			for(i=0;i<TRANSITION_CREATE_MAX;i++){
				twp	=	m_aTransitionWork[i];
				if(twp.No != 0&&twp.EntryThread==nThreadIndex){
					m_nCurrentTransitionIndex	= i;
					DeleteWork(twp);
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * 同期
	 */
	public boolean	Sync(int layer){
		// Reports whether the layer has settled. Returns true as soon as a slot on the layer is at
		// the sync step. Also returns true when no slot on the layer is past init, which covers a
		// layer with nothing registered, since free slots have Seq 0. Returns false while a slot
		// on the layer is at start. For example, one slot on layer 2 still in exec gives false;
		// once its Exec sets sync, the result is true.
		try{
			TRANSITION_WORK	twp=m_aTransitionWork[0];
			int	i;
			for(i=0;i<TRANSITION_CREATE_MAX;i++){
				twp	=	m_aTransitionWork[i];
				if(twp.Seq == TRANSITION_SEQ_SYNC && twp.Layer==layer){
					return	true;
				}
			}
			for(i=0;i<TRANSITION_CREATE_MAX;i++){
				twp	=	m_aTransitionWork[i];
				if(twp.Seq > TRANSITION_SEQ_INIT&&twp.Layer==layer){
					break;
				}
			}
			if( i == TRANSITION_CREATE_MAX){
				PUtil.PLog_d("Transition", "Sync : TRANSITION_CREATE_MAX");
				return	true;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(false);
	}

	/**
	 * 全て同期
	 */
	public boolean	SyncAll(){
		// True when the number of slots at the sync step equals m_nEntryMax. With nothing
		// registered both are 0, so the result is true.
		int	i;
		int	EntryCnt=0;
		for(i=0;i<TRANSITION_CREATE_MAX;i++){
			if(m_aTransitionWork[i].Seq == TRANSITION_SEQ_SYNC){
				EntryCnt++;
			}
		}
		return(EntryCnt==m_nEntryMax);
	}

	/**
	 * 現在動作シーケンスセット
	 */
	public void	SetCurrentSeq(int Seq){
		// Dispatch steps change only through this call and the current index. Each Init method
		// sets start, and each Exec method sets sync when it finishes.
		m_aTransitionWork[m_nCurrentTransitionIndex].Seq	= Seq;
	}

	/**
	 * 現在動作シーケンス取得
	 */
	public int GetCurrentSeq(){
		return(m_aTransitionWork[m_nCurrentTransitionIndex].Seq);
	}

	/**
	 * 現在の遷移のパラメータ取得
	 *
	 * @param no パラメータ番号
	 */
	public int	GetArgv(int no){
		// Returns the stored short widened to int. The only range check is the array bound of 16.
		return(m_aTransitionWork[m_nCurrentTransitionIndex].Argv[no]);
	}

	/**
	 * 登録中の遷移があるかどうか
	 * @return	boolean
	 */
	public boolean IsActive(){
		int	i;
		// True if any slot holds a non-zero number, whatever its step.
		TRANSITION_WORK	twp=m_aTransitionWork[0];
		for(i=0;i<TRANSITION_CREATE_MAX;i++){
			twp	=	m_aTransitionWork[i];
			if(m_aTransitionWork[i].No !=0){
				break;
			}
		}
		if( i != TRANSITION_CREATE_MAX){
			return(true);
		}
		return(false);
	}

	/**
	 * 現在の番号取得
	 * @return
	 */
	public int GetCurrentNo(){
		return(m_aTransitionWork[m_nCurrentTransitionIndex].No);
	}

	/**
	 * 遷移ワークの初期化
	 */
	public Adr	InitWork(int	s){
		// Allocates the slot's Adr buffer of size s only when none exists, so a later call with
		// another size returns the first buffer. DeleteWork drops the buffer.
		TRANSITION_WORK	twp	= m_aTransitionWork[m_nCurrentTransitionIndex];
		try{
			if(twp.Work==null){
				twp.Work=new Adr(s);
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(twp.Work);
	}

	/**
	 * 遷移ワーク
	 * @return
	 */
	public Adr	GetWork(){
		return(m_aTransitionWork[m_nCurrentTransitionIndex].Work);
	}

	/**
	 * 現在の遷移のレイヤ
	 * @return
	 */
	public int	GetLayer(){
		return(m_aTransitionWork[m_nCurrentTransitionIndex].Layer);
	}

	/**
	 * 遷移レイヤのカレントオブジェクト
	 * @return
	 */
	public int	GetObject(){
		// The object index currently shown on the transition layer. Cross fade, fix, expand and
		// scroll animate it, and the shader effects pass it as the destination.
		return(ScriptTask.GetLpScriptTask().m_spObj.GetLayerCurrentObject(GetLayer()));
	}

	/**
	 * 遷移レイヤのリバースオブジェクト
	 * @return
	 */
	public int GetReverseObject(){
		// The layer's reverse object. The shader effects pass it as the source, the scroll
		// animates it as object 1, and move with fix kind 0 animates it.
		return ScriptTask.GetLpScriptTask().m_spObj.GetLayerReverseObject(GetLayer());
	}

	/**
	 * アルファワイプ
	 */
	public int	TransWipeAlphaPicture(){
		// Dispatches by Seq through s_tTransWipeAlphaPictureFuncTable. Unlike the other
		// dispatchers it has no catch, so a failure goes up to Exec, Regist or DeleteWork, which
		// log it.
		int		nSeq = GetLpTransition().GetCurrentSeq();
		PReflection.getMethod(this,s_tTransWipeAlphaPictureFuncTable[nSeq].adrs).exec();
		return(1);
	}

	/**
	 * 初期化
	 */
	public void	TransWipeAlphaPictureInit(){
		try{
			Transition pTransition	= GetLpTransition();
			// The work is cleared, and the script task and shader instance are fetched again, on
			// every start.
			m_aTranswork_wipe_alpha_picture.init();
			m_aTranswork_wipe_alpha_picture.nSeq = 0;
			m_aTranswork_wipe_alpha_picture.pST = ScriptTask.GetLpScriptTask();
			m_aTranswork_wipe_alpha_picture.pAlphaTransitionShader = WipeAlphaTransitionShader.getIns();

			WipeAlphaTransitionShader.PARAM_WIPEALPHATRANSITION1	stAlpha = new WipeAlphaTransitionShader.PARAM_WIPEALPHATRANSITION1();
			// Gives the shader chunk loader 6 from GameChunkLoader, then the type from
			// filenameIndex[Argv[0]], and the frame count, blend count and direction from Argv[1]
			// to Argv[3]. These are the four arguments the function table gives this transition.
			stAlpha.pCL = GameChunkLoader.Get().GetChunkLoader(6);
			stAlpha.type =filenameIndex[pTransition.GetArgv(0)];
			stAlpha.framecount = pTransition.GetArgv(1);
			stAlpha.blendcount = pTransition.GetArgv(2);
			stAlpha.direction = pTransition.GetArgv(3);
			m_aTranswork_wipe_alpha_picture.pAlphaTransitionShader.SetParam(stAlpha);
			// Reached only when every step above succeeds. If one throws, Seq stays at init and
			// the next tick repeats the whole init.
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * Steps through its own nSeq. Step 0 turns all shaders off, points the shader at the layer,
	 * switches shader 8 on for the reverse object and refreshes the layer picture. Step 1 polls
	 * the shader each tick until it reports the end, then frees its texture, switches shader 8 off
	 * for the current object, refreshes the picture and sets the slot to sync. nSeq then stays at
	 * 2, so later ticks do nothing.
	 */
	public void TransWipeAlphaPictureExec() {
		try {
			int nLayer;
			Transition pTransition = GetLpTransition();
			nLayer = pTransition.GetLayer();
			ScriptObj pScriptObj = m_aTranswork_wipe_alpha_picture.pST.m_spObj;
			switch (m_aTranswork_wipe_alpha_picture.nSeq) {
			case 0:
				//シェーダ処理初期化
				m_aTranswork_wipe_alpha_picture.pST.m_spObj.ShaderAllOff();
				m_aTranswork_wipe_alpha_picture.pAlphaTransitionShader.SetParam(nLayer);
				// 全:シェーダ処理設定（遷移Shader)
				pScriptObj.ShaderOn(8, nLayer, pTransition.GetReverseObject());
				// 遷移レイヤ:画像情報初期化
				pScriptObj.PictureCutChange(nLayer);
				m_aTranswork_wipe_alpha_picture.nSeq += 1;
				break;
			case 1:
				// 全:終了判定
				if (m_aTranswork_wipe_alpha_picture.pAlphaTransitionShader.IsEnd()) {    // 終了
					m_aTranswork_wipe_alpha_picture.pAlphaTransitionShader.DestroyTexture();
					// 全:シェーダ処理初期化
					pScriptObj.ShaderOff(8, nLayer, pTransition.GetObject());
					// 遷移レイヤ:画像情報初期化
					pScriptObj.PictureCutChange(nLayer);
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					m_aTranswork_wipe_alpha_picture.nSeq += 1;
				}
				break;
			}
		} catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * Nothing is done while waiting; the slot stays at sync until it is deleted.
	 */
	public void TransWipeAlphaPictureSync(){
		return;
	}

	/**
	 * アルファピクチャーを止める
	 */
	public void TransWipeAlphaPictureStop() {
		try {
			Transition pTransition = GetLpTransition();
			// Cleans up only while the shader is running (nSeq 1). At 0 nothing has been switched
			// on yet, and at 2 Exec has already cleaned up.
			if (m_aTranswork_wipe_alpha_picture.nSeq == 1) {
				int nLayer = pTransition.GetLayer();
				ScriptObj pScriptObj = m_aTranswork_wipe_alpha_picture.pST.m_spObj;
				m_aTranswork_wipe_alpha_picture.pAlphaTransitionShader.DestroyTexture();
				// 全:シェーダ処理初期化
				pScriptObj.ShaderOff(8, nLayer, pTransition.GetObject());
				// 遷移レイヤ:画像情報初期化
				pScriptObj.PictureCutChange(nLayer);
			}
		} catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * カット
	 */
	public int	TransCutIn(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			// A cut takes two calls: init moves to start, then the first Exec moves straight to
			// sync, and Stop has nothing to undo.
			_func = s_tTransCutFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	public void	TransCutInit(){
		GetLpTransition().SetCurrentSeq(TRANSITION_SEQ_START);
		return;
	}

	/**
	 * 即座に同期待ちへ移行
	 */
	public void	TransCutExec(){
		GetLpTransition().SetCurrentSeq(TRANSITION_SEQ_SYNC);
		return;
	}

	public void	TransCutSync(){
		return;
	}

	public void	TransCutStop(){
		return;
	}

	/**
	 * アルファムービー
	 */
	public int TransWipeAlphaMovie(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			// Steps like the cut: init, then straight to sync on the first Exec, with nothing to
			// undo on stop.
			_func = s_tTransWipeAlphaMovieFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	public void	TransWipeAlphaMovieInit(){
		GetLpTransition().SetCurrentSeq(TRANSITION_SEQ_START);
		return;
	}

	/**
	 * 即座に同期待ちへ移行
	 */
	public void	TransWipeAlphaMovieExec(){
		GetLpTransition().SetCurrentSeq(TRANSITION_SEQ_SYNC);
		return;
	}

	public void	TransWipeAlphaMovieSync(){
		return;
	}

	public void	TransWipeAlphaMovieStop(){
		return;
	}

	/**
	 * クロスフェード遷移
	 */
	public int	TransWipeCrossFade(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			// Dispatch by Seq: 0 runs init, 1 exec, 2 the empty sync and 3 stop. A Seq outside 0
			// to 3 throws and is logged.
			_func = s_tTransWipeCrossFadeFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * クロスフェード初期化
	 */
	public void	TransWipeCrossFadeInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Reads the frame count from Argv[0] and the easing kind from Argv[1] through the
			// cross fade's own constants, then fades the current object's alpha from 0 to 1. The
			// function table gives this transition one argument, so Regist fills only Argv[0].
			pTransWorkWipeCrossFade.nCompleteFrame = pTransition.GetArgv(TRANS_WORK_WIPE_CROSS_FADE.COMPLETE_FRAME);
			pTransWorkWipeCrossFade.nAcceleKind = pTransition.GetArgv(TRANS_WORK_WIPE_CROSS_FADE.ACCELE_KIND);
			pTransWorkWipeCrossFade.pST = ScriptTask.GetLpScriptTask();
			pTransWorkWipeCrossFade.fDstAlpha = 1.0f;
			pTransWorkWipeCrossFade.fSrcAlpha = 0.0f;
			// CrossFadeCalc must run after the alpha end points are set, because it derives the
			// midpoint from them.
			this.CrossFadeCalc(pTransWorkWipeCrossFade);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * クロスフェード実行
	 */
	public void	TransWipeCrossFadeExec(){
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();
			// 遷移レイヤ：リバース画像の表示ON
			pTransWorkWipeCrossFade.pST.m_spObj.PictureReverseCutDispOn(pTransition.GetLayer(), 0);
			float alpha = 0;
			switch (pTransWorkWipeCrossFade.nSeq) {
			case 0:
				// イージング処理
				alpha = pEffect.GetAcceleration(pTransWorkWipeCrossFade.nCurrentFrame,
						pTransWorkWipeCrossFade.nCompleteFrame, pTransWorkWipeCrossFade.fSrcAlpha,
						pTransWorkWipeCrossFade.fDstAlphaHalf, pTransWorkWipeCrossFade.aAw);
				// 遷移レイヤ:アルファ値設定
				pTransWorkWipeCrossFade.pST.m_spObj.SetAlpha(pTransition.GetLayer(), pTransition.GetObject(), alpha);
				// Example with 30 frames and a kind other than 3: the counter runs 0 to 30, the
				// 31st call pushes it to 31, and the slot goes to sync. With kind 3, phase 0 ends
				// when the counter reaches 30 / 2 = 15; the counter resets, aAw.bMode flips, and
				// phase 1 eases from the midpoint to 1 until the counter passes 15.
				if (pTransWorkWipeCrossFade.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeCrossFade.nCurrentFrame) > pTransWorkWipeCrossFade.nCompleteFrame) {
						// 遷移レイヤ：リバース画像の表示OFF
						pTransWorkWipeCrossFade.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
						// 遷移シーケンス:同期待ち
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					}
				} else {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeCrossFade.nCurrentFrame) >= pTransWorkWipeCrossFade.nCompleteFrame / 2) {
						// 再生フレーム数の初期化
						pTransWorkWipeCrossFade.nCurrentFrame = 0;
						if (pTransWorkWipeCrossFade.aAw.bMode)
							pTransWorkWipeCrossFade.aAw.bMode = false;
						else
							pTransWorkWipeCrossFade.aAw.bMode = true;
						++pTransWorkWipeCrossFade.nSeq;
					}
				}
				break;
			case 1:
				// イージング処理
				alpha = pEffect.GetAcceleration(pTransWorkWipeCrossFade.nCurrentFrame,
						pTransWorkWipeCrossFade.nCompleteFrame, pTransWorkWipeCrossFade.fDstAlphaHalf,
						pTransWorkWipeCrossFade.fDstAlpha, pTransWorkWipeCrossFade.aAw);
				pTransWorkWipeCrossFade.pST.m_spObj.SetAlpha(pTransition.GetLayer(), pTransition.GetObject(), alpha);
				// 再生フレーム数の更新
				if ((++pTransWorkWipeCrossFade.nCurrentFrame) > (pTransWorkWipeCrossFade.nCompleteFrame / 2)) {
					// 遷移レイヤ：リバース画像OFF
					pTransWorkWipeCrossFade.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * クロスフェード同期
	 */
	public void	TransWipeCrossFadeSync(){
		return;
	}

	/**
	 * クロスフェード停止
	 */
	public void	TransWipeCrossFadeStop(){
		try{
			// Forces the current object fully opaque and hides the reverse image, so a cross fade
			// deleted part way through ends on the new picture.
			Transition pTransition = GetLpTransition();
			// 遷移レイヤ：アルファ値設定
			pTransWorkWipeCrossFade.pST.m_spObj.SetAlpha(pTransition.GetLayer(), pTransition.GetObject(), 1.0f);

			// 遷移レイヤ：リバース画像OFF
			pTransWorkWipeCrossFade.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * クロスフェードの計算準備
	 *
	 * @param twp		クロスフェード遷移ワーク
	 */
	public void	CrossFadeCalc(TRANS_WORK_WIPE_CROSS_FADE twp){
		try{
			// A zero frame count becomes 1 with the counter also at 1, so the first Exec evaluates
			// the curve at its end and goes straight to sync. Otherwise counting starts at 0.
			if (twp.nCompleteFrame == 0) {
				twp.nCompleteFrame = 1;
				twp.nCurrentFrame = 1;
			} else {
				twp.nCurrentFrame = 0;
			}
			// 加減速タイプは中間値を求める
			if (twp.nAcceleKind == 3/* ACCELE_TYPE_SERESO_SERE */) {
				// For kind 3 the midpoint is dst + (src - dst) * 0.5; here that is 1 + (0 - 1) *
				// 0.5 = 0.5. Other kinds run straight to dst.
				twp.fDstAlphaHalf =	twp.fDstAlpha
						+ (twp.fSrcAlpha - twp.fDstAlpha) * 0.5f;
			} else {
				twp.fDstAlphaHalf = twp.fDstAlpha;
			}
			// イージング情報の初期化
			Effect.GetLpEffect().AccelerationInit(twp.nCompleteFrame, twp.nAcceleKind, twp.aAw);
			// The phase restarts at 0 only after the easing state has been set up, since Exec
			// branches on both.
			twp.nSeq = 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 拡大遷移
	 */
	public int	TransWipeExpand(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			_func = s_tTransWipeExpandFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * 拡大遷移初期化
	 */
	public void	TransWipeExpandInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Reads the frame count from Argv[0], the anchor kind from Argv[1] and the easing kind
			// from Argv[2], and clears bStartScaleSet so the next Exec records the object's scale
			// before changing it.
			pTrans_work_wipe_expand.nCompleteFrame = pTransition.GetArgv(COMPLETE_FRAME);
			pTrans_work_wipe_expand.nExpandKind = pTransition.GetArgv(TRANS_WORK_WIPE_EXPAND.EXPAND_KIND);
			pTrans_work_wipe_expand.nAcceleKind = pTransition.GetArgv(TRANS_WORK_WIPE_EXPAND.ACCELE_TYPE);
			pTrans_work_wipe_expand.pST = ScriptTask.GetLpScriptTask();
			pTrans_work_wipe_expand.bStartScaleSet = false;
			this.ExpandCalcInit(pTrans_work_wipe_expand);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 拡大遷移実行
	 */
	public void	TransWipeExpandExec(){
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();
			// Each tick re-reads the layer, current object, scale and the position from the
			// no-argument getters. It then eases the covered texture size from 0 toward the size
			// that fills the screen, and the object scale from 0 toward 1, and lets ExpandCalcExec
			// place the object.
			pTrans_work_wipe_expand.nLayer = pTransition.GetLayer();
			pTrans_work_wipe_expand.nObject = pTransition.GetObject();

			// 遷移レイヤ：リバース画像の表示ON
			pTrans_work_wipe_expand.pST.m_spObj.PictureReverseCutDispOn(pTrans_work_wipe_expand.nLayer, 0);
			pTrans_work_wipe_expand.fScaleX = pTrans_work_wipe_expand.pST.m_spObj
					.GetScaleX(pTrans_work_wipe_expand.nLayer, pTrans_work_wipe_expand.nObject);
			pTrans_work_wipe_expand.fScaleY = pTrans_work_wipe_expand.pST.m_spObj
					.GetScaleY(pTrans_work_wipe_expand.nLayer, pTrans_work_wipe_expand.nObject);
			pTrans_work_wipe_expand.fPosX =	pTrans_work_wipe_expand.pST.m_spObj.GetPositionX();
			pTrans_work_wipe_expand.fPosY =	pTrans_work_wipe_expand.pST.m_spObj.GetPositionY();

			// Texture size that covers the 1280 by 720 screen at the live scale: 1280 / scale, for
			// example 1280 / 2 = 640 and 720 / 2 = 360.
			pTrans_work_wipe_expand.fSrcExpandWidth = 1280.0f / pTrans_work_wipe_expand.fScaleX;
			pTrans_work_wipe_expand.fSrcExpandHeight = 720.0f / pTrans_work_wipe_expand.fScaleY;
			// Captured once, on the first Exec call after init, whatever the frame count.
			if (!pTrans_work_wipe_expand.bStartScaleSet) {
				pTrans_work_wipe_expand.bStartScaleSet = true;
				pTrans_work_wipe_expand.fStartScaleX = pTrans_work_wipe_expand.fScaleX;
				pTrans_work_wipe_expand.fStartScaleY = pTrans_work_wipe_expand.fScaleY;
			}
			switch(pTrans_work_wipe_expand.nSeq){
			case 0:
				// イージング処理
				if (pTrans_work_wipe_expand.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					// One run over nCompleteFrame: width and height go from 0 to full, and scale
					// from 0 to 1.
					pTrans_work_wipe_expand.fDstExpandWidth = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame, 0.0f, pTrans_work_wipe_expand.fSrcExpandWidth,
							pTrans_work_wipe_expand.aAw);
					pTrans_work_wipe_expand.fDstExpandHeight = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame, 0.0f, pTrans_work_wipe_expand.fSrcExpandHeight,
							pTrans_work_wipe_expand.aAw);
					pTrans_work_wipe_expand.scale.x = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame, 0.0f, 1.0f, pTrans_work_wipe_expand.aAw);
					pTrans_work_wipe_expand.scale.y = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame, 0.0f, 1.0f, pTrans_work_wipe_expand.aAw);
				} else {
					// Kind 3 splits the run in half. Phase 0 goes from 0 to half size and scale
					// 0.5 over nCompleteFrame / 2 frames, and phase 1 goes from half to full; for
					// example, 30 frames gives two phases of 15.
					pTrans_work_wipe_expand.fDstExpandWidth = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame / 2, 0.0f, pTrans_work_wipe_expand.fSrcExpandWidth / 2.0f,
							pTrans_work_wipe_expand.aAw);
					pTrans_work_wipe_expand.fDstExpandHeight = pEffect.GetAcceleration(
							pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame / 2, 0.0f, pTrans_work_wipe_expand.fSrcExpandHeight / 2.0f,
							pTrans_work_wipe_expand.aAw);
					pTrans_work_wipe_expand.scale.x = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame / 2, 0.0f, 0.5f, pTrans_work_wipe_expand.aAw);
					pTrans_work_wipe_expand.scale.y = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
							pTrans_work_wipe_expand.nCompleteFrame / 2, 0.0f, 0.5f, pTrans_work_wipe_expand.aAw);
				}
				this.ExpandCalcExec(pTrans_work_wipe_expand);

				// Other kinds reach sync once the counter passes nCompleteFrame. Kind 3 flips
				// aAw.bMode and moves to phase 1 once the counter reaches half. ExpandCalcEnd runs
				// before sync is set, so the object is already restored when Sync reports true.
				if (pTrans_work_wipe_expand.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					// 再生フレーム数の更新
					if (++pTrans_work_wipe_expand.nCurrentFrame > pTrans_work_wipe_expand.nCompleteFrame) {
						this.ExpandCalcEnd(pTrans_work_wipe_expand);
						// 遷移シーケンス:同期待ち
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					}
				} else {
					// 再生フレーム数の更新
					if (++pTrans_work_wipe_expand.nCurrentFrame >= pTrans_work_wipe_expand.nCompleteFrame / 2) {
						// 再生フレーム数の初期化
						pTrans_work_wipe_expand.nCurrentFrame = 0;
						if (pTrans_work_wipe_expand.aAw.bMode)
							pTrans_work_wipe_expand.aAw.bMode = false;
						else
							pTrans_work_wipe_expand.aAw.bMode = true;
						++pTrans_work_wipe_expand.nSeq;
					}
				}
				break;
			case 1:
				// イージング処理
				pTrans_work_wipe_expand.fDstExpandWidth = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
						pTrans_work_wipe_expand.nCompleteFrame / 2, pTrans_work_wipe_expand.fSrcExpandWidth / 2.0f,
						pTrans_work_wipe_expand.fSrcExpandWidth, pTrans_work_wipe_expand.aAw);
				pTrans_work_wipe_expand.fDstExpandHeight = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
						pTrans_work_wipe_expand.nCompleteFrame / 2,	pTrans_work_wipe_expand.fSrcExpandHeight / 2.0f,
						pTrans_work_wipe_expand.fSrcExpandHeight, pTrans_work_wipe_expand.aAw);
				pTrans_work_wipe_expand.scale.x = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
						pTrans_work_wipe_expand.nCompleteFrame / 2, 0.5f, 1.0f, pTrans_work_wipe_expand.aAw);
				pTrans_work_wipe_expand.scale.y = pEffect.GetAcceleration(pTrans_work_wipe_expand.nCurrentFrame,
						pTrans_work_wipe_expand.nCompleteFrame / 2, 0.5f, 1.0f, pTrans_work_wipe_expand.aAw);
				this.ExpandCalcExec(pTrans_work_wipe_expand);
				// 再生フレーム数の更新
				if (++pTrans_work_wipe_expand.nCurrentFrame > pTrans_work_wipe_expand.nCompleteFrame / 2) {
					this.ExpandCalcEnd(pTrans_work_wipe_expand);
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * 拡大遷移同期
	 */
	public void	TransWipeExpandSync(){
		return;
	}

	/**
	 * 拡大遷移停止
	 */
	public void	TransWipeExpandStop(){
		return;
	}

	/**
	 * 拡大遷移の計算準備
	 *
	 * @param twp			拡大遷移ワーク
	 */
	public void	ExpandCalcInit(TRANS_WORK_WIPE_EXPAND twp){
		try{
			if (twp.nCompleteFrame == 0) {
				twp.nCompleteFrame = 1;
				twp.nCurrentFrame = 1;
			} else {
				twp.nCurrentFrame = 0;
			}
			// イージング情報の初期化
			Effect.GetLpEffect().AccelerationInit(twp.nCompleteFrame, twp.nAcceleKind, twp.aAw);
			twp.nSeq = 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}


	/**
	 * Places the scaled object by anchor kind, using the eased size times the live scale: 0
	 * centres it, 1 pins it bottom-right, 2 bottom-left, 3 top-right and 4 top-left. For kind 0
	 * with covered width 640 at scale 1, x = (1280 - 640) / 2 = 320. Any other kind keeps pos from
	 * the previous tick but still applies the new scale.
	 */
	public void ExpandCalcExec(TRANS_WORK_WIPE_EXPAND twp){
		try{
			switch (twp.nExpandKind) {
			case 0:
				twp.pos.x = (1280.0f
						- (twp.fDstExpandWidth * twp.fScaleX)) / 2.0f;
				twp.pos.y = (720.0f
						- (twp.fDstExpandHeight * twp.fScaleY)) / 2.0f;
				break;
			case 1:
				twp.pos.x =	1280.0f
				- twp.fDstExpandWidth * twp.fScaleX;
				twp.pos.y = 720.0f
						- (twp.fDstExpandHeight * twp.fScaleY);
				break;
			case 2:
				twp.pos.x = 0;
				twp.pos.y = (720.0f
						- (twp.fDstExpandHeight * twp.fScaleY));
				break;
			case 3:
				twp.pos.x = (1280.0f
						- (twp.fDstExpandWidth * twp.fScaleX));
				twp.pos.y = 0;
				break;
			case 4:
				twp.pos.x = 0;
				twp.pos.y = 0;
				break;
			default:
				break;
			}
			twp.pST.m_spObj.SetScale(twp.nLayer, twp.nObject, twp.scale);
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject, twp.pos);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * Puts back the scale recorded on the first tick and the position read on the last tick, then
	 * hides the reverse image.
	 */
	public void ExpandCalcEnd(TRANS_WORK_WIPE_EXPAND twp){
		try{
			ScriptObj.RECTF POSZ = new ScriptObj.RECTF();
			POSZ.x = twp.fStartScaleX;
			POSZ.y = twp.fStartScaleY;
			twp.pST.m_spObj.SetScale(twp.nLayer, twp.nObject, POSZ);
			// 遷移レイヤ：位置を変更
			twp.pos.x = twp.fPosX;
			twp.pos.y = twp.fPosY;
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject, twp.pos);

			// 遷移レイヤ：リバース画像の表示OFF
			twp.pST.m_spObj.PictureReverseCutDispOff(twp.nLayer);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * フェードイン
	 * @return
	 */
	public int	TransWipeFadeIn(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			// Fade-in and fade-out share one set of methods. TransWipeFadeInit and
			// TransWipeFadeExec tell them apart through GetCurrentNo: 1 is in, 2 is out.
			_func = s_tTransWipeFadeInFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * フェードアウト
	 * @return
	 */
	public int	TransWipeFadeOut(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			_func = s_tTransWipeFadeOutFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}
	/**
	 * フェード初期化
	 */
	public void	TransWipeFadeInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Takes the frame count from Argv[0] and the easing type from Argv[3]. nCurrentFrame
			// also takes Argv[0], and FadeCalc uses it only to detect a zero count.
			pTransWorkWipeFade.nCompleteFrame = pTransition.GetArgv(COMPLETE_FRAME);
			pTransWorkWipeFade.nAcceleType = pTransition.GetArgv(ACCELE_TYPE);
			pTransWorkWipeFade.nSeq = 0;
			pTransWorkWipeFade.pST = ScriptTask.GetLpScriptTask();
			pTransWorkWipeFade.nCurrentFrame = pTransition.GetArgv(0);
			// Number 1 fades the layer from 1 to 0 and number 2 from 0 to 1. Any other number
			// keeps the end points of the previous fade.
			switch (pTransition.GetCurrentNo()) {
			case 1:	// フェードイン
				pTransWorkWipeFade.fDstFade = 0;
				pTransWorkWipeFade.fSrcFade = 1.0f;
				break;
			case 2:	// フェードアウト
				pTransWorkWipeFade.fDstFade =1.0f;
				pTransWorkWipeFade.fSrcFade =0;
				break;
			default:
				break;
			}
			this.FadeCalc(pTransWorkWipeFade);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * フェード実行
	 */
	public void	TransWipeFadeExec(){
		float	f;
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();
			float	fProgress;
			// fProgress is nFff / nCompleteFrame * nCompleteFrame, which is about nFff as a float:
			// the length of phase 0. Example with 30 frames and type 3: nFff is 15, so phase 0
			// uses f = nTmpFrame / 15 for nTmpFrame 0 to 15 (16 ticks), then phase 1 uses f =
			// nTmpFrame / (30 - 15) until nTmpFrame passes 15, and the slot goes to sync. With
			// type 0 and 30 frames only phase 0 runs, for 31 ticks.
			fProgress = (float)pTransWorkWipeFade.nFff / (float)pTransWorkWipeFade.nCompleteFrame;
			fProgress = pTransWorkWipeFade.nCompleteFrame * fProgress;
			// For fade-out, the reverse image is switched on in mode 1 every tick and switched off
			// on the last tick.
			if (pTransition.GetCurrentNo() == 2) {
				// フェードアウト時はリバース画像ON
				pTransWorkWipeFade.pST.m_spObj.PictureReverseCutDispOn(pTransition.GetLayer(), 1);
			}
			switch (pTransWorkWipeFade.nSeq) {
			case 0:
				// イージング処理
				f = (float)pTransWorkWipeFade.nTmpFrame / fProgress;
				f = pEffect.GetAcceleration(f,
						pTransWorkWipeFade.fSrcFade, pTransWorkWipeFade.fDstFadeHalf, pTransWorkWipeFade.nFlevel,
						pTransWorkWipeFade.bMode);
				pTransWorkWipeFade.pST.m_spObj.SetFade(pTransition.GetLayer(), f);
				if (++pTransWorkWipeFade.nTmpFrame > (int)fProgress) {
					if (pTransWorkWipeFade.nAcceleType != 3/*ACCELE_TYPE_SERESO_SERE*/) {
						if (pTransition.GetCurrentNo() == 2) {
							// リバース画像OFF
							pTransWorkWipeFade.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
						}
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					} else {
						// Phase 1 runs with bMode cleared and the tick counter back at 0, easing
						// from the half value to the final one.
						pTransWorkWipeFade.bMode = false;
						pTransWorkWipeFade.nTmpFrame = 0;
						++pTransWorkWipeFade.nSeq;
					}
				}
				break;
			case 1:
				// イージング処理
				f = (float)pTransWorkWipeFade.nTmpFrame/((float)pTransWorkWipeFade.nCompleteFrame - fProgress);
				f = pEffect.GetAcceleration(f,
						pTransWorkWipeFade.fDstFadeHalf, pTransWorkWipeFade.fDstFade, pTransWorkWipeFade.nFlevel,
						pTransWorkWipeFade.bMode);
				pTransWorkWipeFade.pST.m_spObj.SetFade(pTransition.GetLayer(), f);
				if (++pTransWorkWipeFade.nTmpFrame > (pTransWorkWipeFade.nCompleteFrame - (int)fProgress)) {
					if (pTransition.GetCurrentNo() == 2) {
						// リバース画像OFF
						pTransWorkWipeFade.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
					}
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * フェード同期
	 */
	public void	TransWipeFadeSync(){
		return;
	}

	/**
	 * フェード停止
	 */
	public void	TransWipeFadeStop(){
		// Calls StopFade on the layer with 0.0f whether the fade finished or was cut short. There
		// is no catch here, so a failure reaches DeleteWork's handler.
		Transition	p	=GetLpTransition();
		pTransWorkWipeFade.pST.m_spObj.StopFade(p.GetLayer(), 0.0f);
		return;
	}

	/**
	 * フェードの計算準備
	 *
	 * @param twp			フェード遷移ワーク
	 */
	public void	FadeCalc(TRANS_WORK_WIPE_FADE twp){
		try{
			// A zero frame count becomes one frame. Each easing type sets nFff (length of phase
			// 0), nFlevel and bMode, which are passed on to Effect.GetAcceleration: type 0 uses
			// level 1 with bMode true, 1 level 2 true, 2 level 2 false, and 3 level 2 true over
			// half the frames, so 30 frames give nFff 15.
			if (twp.nCurrentFrame == 0) {
				twp.nCurrentFrame = 1;
				twp.nCompleteFrame = 1;
			}
			if (twp.nAcceleType == 3/*ACCELE_TYPE_SERESO_SERE*/) {
				twp.fDstFadeHalf = twp.fDstFade	+ (twp.fSrcFade - twp.fDstFade) * 0.5f;
			} else {
				twp.fDstFadeHalf = twp.fDstFade;
			}

			twp.nTmpFrame = 0;
			switch (twp.nAcceleType) {
			case 0:
				// For a count of 1 or less, each type becomes a single one-tick phase. nTmpFrame
				// starts at 1, so f = 1 / 1 gives the end value at once, and the type becomes 0 so
				// no second phase follows.
				if(twp.nCompleteFrame>1){
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 1;
				}else{
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 1;
					twp.nTmpFrame=1;
					twp.nAcceleType=0;
				}
				twp.bMode = true;
				break;
			case 1:
				if(twp.nCompleteFrame>1){
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 2;
				}else{
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 1;
					twp.nTmpFrame=1;
					twp.nAcceleType=0;
				}
				twp.bMode = true;
				break;
			case 2:
				if(twp.nCompleteFrame>1){
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 2;
				}else{
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 1;
					twp.nTmpFrame=1;
					twp.nAcceleType=0;
				}
				twp.bMode = false;
				break;
			case 3:
				if(twp.nCompleteFrame>1){
					twp.nFff		= twp.nCompleteFrame / 2;
					twp.nFlevel	= 2;
				}else{
					twp.nFff		= twp.nCompleteFrame;
					twp.nFlevel	= 2;
					twp.nTmpFrame=1;
					twp.nAcceleType=0;
				}
				twp.bMode = true;
				break;
			// Unknown types run as one phase over the whole count at level 1 but keep their type
			// number. Exec tests only for 3, so they reach sync after phase 0.
			default:
				twp.nFff		= twp.nCompleteFrame;
				twp.nFlevel	= 1;
				twp.bMode = true;
			}
			twp.nSeq		= 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 静止
	 * @return
	 */
	public int	TransWipeFix(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			_func = s_tTransWipeFixFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * 静止遷移初期化
	 */
	public void	TransWipeFixInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Takes the frame count from Argv[0], and the fix kind and easing kind from Argv[1]
			// and Argv[2] through the fix work's own constants. These are the three arguments the
			// function table gives this transition.
			pTransWorkWipeFix.nCompleteFrame = pTransition.GetArgv(COMPLETE_FRAME);
			pTransWorkWipeFix.nFixKind = pTransition.GetArgv(TRANS_WORK_WIPE_FIX.FIX_KIND);
			pTransWorkWipeFix.nAcceleKind = pTransition.GetArgv(TRANS_WORK_WIPE_FIX.ACCELE_TYPE);
			pTransWorkWipeFix.pST = ScriptTask.GetLpScriptTask();
			this.FixCalcInit(pTransWorkWipeFix);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 静止遷移実行
	 */
	public void	TransWipeFixExec(){
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();
			// Each tick re-reads the current object's scale and the position from the no-argument
			// getters. It turns the position into a texture offset |pos| / scale and the screen
			// into a texture size 1280 / scale by 720 / scale; for example, position -320 at scale
			// 2 gives offset 160 and width 640. It then eases the shown width and height from 0 to
			// that size and passes them to FixCalcExec.
			pTransWorkWipeFix.nLayer = pTransition.GetLayer();
			pTransWorkWipeFix.nObject = pTransition.GetObject();
			// 遷移レイヤ：リバース画像の表示ON
			pTransWorkWipeFix.pST.m_spObj.PictureReverseCutDispOn(pTransWorkWipeFix.nLayer, 0);

			pTransWorkWipeFix.fScaleX = pTransWorkWipeFix.pST.m_spObj.GetScaleX(pTransWorkWipeFix.nLayer,
							pTransWorkWipeFix.nObject);
			pTransWorkWipeFix.fScaleY = pTransWorkWipeFix.pST.m_spObj.GetScaleY(pTransWorkWipeFix.nLayer,
							pTransWorkWipeFix.nObject);
			pTransWorkWipeFix.fPosX = pTransWorkWipeFix.pST.m_spObj.GetPositionX();
			pTransWorkWipeFix.fPosY = pTransWorkWipeFix.pST.m_spObj.GetPositionY();
			pTransWorkWipeFix.fTexPosX = Math.abs(pTransWorkWipeFix.fPosX) / pTransWorkWipeFix.fScaleX;
			pTransWorkWipeFix.fTexPosY = Math.abs(pTransWorkWipeFix.fPosY) / pTransWorkWipeFix.fScaleY;

			pTransWorkWipeFix.fSrcFixWidth = 1280.0f / pTransWorkWipeFix.fScaleX;
			pTransWorkWipeFix.fSrcFixHeight = 720.0f / pTransWorkWipeFix.fScaleY;
			switch (pTransWorkWipeFix.nSeq) {
			case 0:
				// The phase split matches the expand: one run to full size, or for kind 3 two
				// halves of nCompleteFrame / 2 frames that meet at half size.
				if (pTransWorkWipeFix.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					pTransWorkWipeFix.fDstFixWidth =
						pEffect.GetAcceleration(
								pTransWorkWipeFix.nCurrentFrame,
								pTransWorkWipeFix.nCompleteFrame,
								0.0f, pTransWorkWipeFix.fSrcFixWidth,
								pTransWorkWipeFix.aAw);
					pTransWorkWipeFix.fDstFixHeight =
						pEffect.GetAcceleration(
								pTransWorkWipeFix.nCurrentFrame,
								pTransWorkWipeFix.nCompleteFrame,
								0.0f, pTransWorkWipeFix.fSrcFixHeight,
								pTransWorkWipeFix.aAw);
				} else {
					pTransWorkWipeFix.fDstFixWidth =
						pEffect.GetAcceleration(
								pTransWorkWipeFix.nCurrentFrame,
								pTransWorkWipeFix.nCompleteFrame / 2,
								0.0f, pTransWorkWipeFix.fSrcFixWidth / 2.0f,
								pTransWorkWipeFix.aAw);
					pTransWorkWipeFix.fDstFixHeight =
						pEffect.GetAcceleration(
								pTransWorkWipeFix.nCurrentFrame,
								pTransWorkWipeFix.nCompleteFrame / 2,
								0.0f, pTransWorkWipeFix.fSrcFixHeight / 2.0f,
								pTransWorkWipeFix.aAw);
				}
				this.FixCalcExec(pTransWorkWipeFix);
				// On the last tick, FixCalcEnd restores the full texture window and the position
				// before the slot is set to sync, so the object is whole when Sync reports true.
				if (pTransWorkWipeFix.aAw.nAcceleKind != 3/*ACCELE_TYPE_SERESO_SERE*/) {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeFix.nCurrentFrame) > pTransWorkWipeFix.nCompleteFrame) {
						this.FixCalcEnd(pTransWorkWipeFix);
						// 遷移シーケンス:同期待ち
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					}
				} else {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeFix.nCurrentFrame) >= pTransWorkWipeFix.nCompleteFrame/2) {
						// 再生フレーム数の初期化
						pTransWorkWipeFix.nCurrentFrame = 0;
						if (pTransWorkWipeFix.aAw.bMode)
							pTransWorkWipeFix.aAw.bMode = false;
						else
							pTransWorkWipeFix.aAw.bMode = true;
						++pTransWorkWipeFix.nSeq;
					}
				}
				break;
			case 1:

				pTransWorkWipeFix.fDstFixWidth =
					pEffect.GetAcceleration(
							pTransWorkWipeFix.nCurrentFrame,
							pTransWorkWipeFix.nCompleteFrame / 2,
							pTransWorkWipeFix.fSrcFixWidth / 2.0f,
							pTransWorkWipeFix.fSrcFixWidth,
							pTransWorkWipeFix.aAw);
				pTransWorkWipeFix.fDstFixHeight =
					pEffect.GetAcceleration(
							pTransWorkWipeFix.nCurrentFrame,
							pTransWorkWipeFix.nCompleteFrame/2,
							pTransWorkWipeFix.fSrcFixHeight / 2.0f,
							pTransWorkWipeFix.fSrcFixHeight,
							pTransWorkWipeFix.aAw);

				this.FixCalcExec(pTransWorkWipeFix);
				// 再生フレーム数の更新
				if ((++pTransWorkWipeFix.nCurrentFrame) >	pTransWorkWipeFix.nCompleteFrame / 2) {
					this.FixCalcEnd(pTransWorkWipeFix);
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 静止遷移同期
	 */
	public void	TransWipeFixSync(){
		return;
	}

	/**
	 * 静止遷移停止
	 */
	public void	TransWipeFixStop(){
		return;
	}

	/**
	 * 静止遷移の計算準備
	 *
	 * @param twp			静止遷移ワーク
	 */
	public void	FixCalcInit(TRANS_WORK_WIPE_FIX twp){
		try{
			if (twp.nCompleteFrame == 0) {
				twp.nCompleteFrame = 1;
				twp.nCurrentFrame = 1;
			} else {
				twp.nCurrentFrame = 0;
			}
			// イージング情報の初期化
			Effect.GetLpEffect().AccelerationInit(twp.nCompleteFrame, twp.nAcceleKind, twp.aAw);
			twp.nSeq = 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 静止遷移の描画範囲と位置の更新
	 *
	 * @param twp			静止遷移ワーク
	 */
	public void	FixCalcExec(TRANS_WORK_WIPE_FIX twp){
		// Crops the object to the part shown so far and pins it to a screen edge or corner: kind 0
		// right, 1 left, 2 bottom, 3 top, 4 bottom-right, 5 bottom-left, 6 top-right, 7 top-left.
		// Pinning to the right or bottom also moves the texture window to the far side by (full -
		// shown). Example for kind 0 at scale 1 with 320 shown: uv.x = 0 + (1280 - 320) = 960 with
		// width 320, placed at x = 1280 - 320 = 960. Any other kind keeps the previous rectangle.
		try{
			switch (twp.nFixKind) {
			case 0:
				twp.uv.x = twp.fTexPosX + (twp.fSrcFixWidth - twp.fDstFixWidth);
				twp.uv.y = twp.fTexPosY;
				twp.uv.w = twp.fDstFixWidth;
				twp.uv.h = twp.fSrcFixHeight;
				twp.pos.x =
					1280.0f
					- twp.fDstFixWidth * twp.fScaleX;
				twp.pos.y = 0;
				break;
			case 1:
				twp.uv.x = twp.fTexPosX;
				twp.uv.y = twp.fTexPosY;
				twp.uv.w = twp.fDstFixWidth;
				twp.uv.h = twp.fSrcFixHeight;
				twp.pos.x = 0;
				twp.pos.y = 0;
				break;
			case 2:
				twp.uv.x = twp.fTexPosX;
				twp.uv.y = twp.fTexPosY+ (twp.fSrcFixHeight - twp.fDstFixHeight);
				twp.uv.w = twp.fSrcFixWidth;
				twp.uv.h = twp.fDstFixHeight;
				twp.pos.x = 0;
				twp.pos.y =
					720.0f
					- twp.fDstFixHeight * twp.fScaleY;
				break;
			case 3:
				twp.uv.x = twp.fTexPosX;
				twp.uv.y = twp.fTexPosY;
				twp.uv.w = twp.fSrcFixWidth;
				twp.uv.h = twp.fDstFixHeight;
				twp.pos.x = 0;
				twp.pos.y = 0;
				break;
			case 4:
				twp.uv.x = twp.fTexPosX + (twp.fSrcFixWidth - twp.fDstFixWidth);
				twp.uv.y = twp.fTexPosY + (twp.fSrcFixHeight - twp.fDstFixHeight);
				twp.uv.w = twp.fDstFixWidth;
				twp.uv.h = twp.fDstFixHeight;
				twp.pos.x =
					1280.0f
					- twp.fDstFixWidth * twp.fScaleX;
				twp.pos.y =
					720.0f
					- twp.fDstFixHeight * twp.fScaleY;
				break;
			case 5:
				twp.uv.x = twp.fTexPosX;
				twp.uv.y = twp.fTexPosY+ (twp.fSrcFixHeight - twp.fDstFixHeight);
				twp.uv.w = twp.fDstFixWidth;
				twp.uv.h = twp.fDstFixHeight;
				twp.pos.x = 0;
				twp.pos.y =
					720.0f
					- twp.fDstFixHeight * twp.fScaleY;
				break;
			case 6:
				twp.uv.x = twp.fTexPosX + (twp.fSrcFixWidth - twp.fDstFixWidth);
				twp.uv.y = twp.fTexPosY;
				twp.uv.w = twp.fDstFixWidth;
				twp.uv.h = twp.fDstFixHeight;
				twp.pos.x =
					1280.0f
					- twp.fDstFixWidth * twp.fScaleX;
				twp.pos.y = 0;
				break;
			case 7:
				twp.uv.x = twp.fTexPosX;
				twp.uv.y = twp.fTexPosY;
				twp.uv.w = twp.fDstFixWidth;
				twp.uv.h = twp.fDstFixHeight;
				twp.pos.x = 0;
				twp.pos.y = 0;
				break;
			default:
				break;
			}
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject, twp.uv);
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject, twp.pos);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 静止遷移の終了処理
	 * @param twp			静止遷移ワーク
	 */
	public void	FixCalcEnd(TRANS_WORK_WIPE_FIX twp){
		try{
			// Resets the texture window to the full 1280 by 720 at the origin, not to the offset
			// read during Exec. It then restores the last position read and hides the reverse
			// image.
			twp.uv.x = (float)0;
			twp.uv.y = (float)0;
			twp.uv.w = 1280.0f;
			twp.uv.h = 720.0f;
			// 遷移レイヤ：描画範囲を変更
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject, twp.uv);

			// 遷移レイヤ：位置を変更
			twp.pos.x = twp.fPosX;
			twp.pos.y = twp.fPosY;
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject, twp.pos);

			// 遷移レイヤ：リバース画像の表示OFF
			twp.pST.m_spObj.PictureReverseCutDispOff(twp.nLayer);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 光
	 * @return
	 */
	public int	TransWipeFlash(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			_func = s_tTransWipeFlashFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * 光遷移初期化
	 */
	public void	TransWipeFlashInit(){
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();
			// Reads Argv[0] fade-out frames, Argv[1] wait frames, Argv[2] fade-back frames,
			// Argv[3] to Argv[5] red, green and blue from 0 to 255, and Argv[6] the colour filter
			// alpha mode: seven in all. Colours are scaled to 0 to 1 by dividing by 255, for
			// example 255 gives 1.0 and 51 gives 0.2. Alpha always targets 1.0, and the filter
			// starts from all zero.
			pTransWorkWipeFlash.nCompleteFrame	= pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.FADE_OUT_FRAME);
			pTransWorkWipeFlash.nDstR			= pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.DST_R);
			pTransWorkWipeFlash.nDstG			= pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.DST_G);
			pTransWorkWipeFlash.nDstB			= pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.DST_B);
			pTransWorkWipeFlash.nDstA			=	255;
			// The easing type is fixed at 0, so FlashCalc gives every stage a single phase at
			// level 1 with bMode true.
			pTransWorkWipeFlash.nAcceleType		= 0;
			pTransWorkWipeFlash.nAlphaMode		= pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.ALPHA_MODE);
			pTransWorkWipeFlash.nSeq				= 0;
			pTransWorkWipeFlash.pST				= ScriptTask.GetLpScriptTask();
			pTransWorkWipeFlash.pEF				= pEffect;
			pTransWorkWipeFlash.fDstR			= (pTransWorkWipeFlash.nDstR / 255.0f);
			pTransWorkWipeFlash.fSrcR			= 0;
			pTransWorkWipeFlash.fDstG			= (pTransWorkWipeFlash.nDstG / 255.0f);
			pTransWorkWipeFlash.fSrcG			= 0;
			pTransWorkWipeFlash.fDstB			= (pTransWorkWipeFlash.nDstB / 255.0f);
			pTransWorkWipeFlash.fSrcB			= 0;
			pTransWorkWipeFlash.fDstA			= (pTransWorkWipeFlash.nDstA / 255.0f);
			pTransWorkWipeFlash.fSrcA			= 0;
			this.FlashCalc(pTransWorkWipeFlash);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 光遷移実行
	 */
	public void	TransWipeFlashExec(){
		try{
			float	f;
			float	r;
			float	g;
			float	b;
			float	a;
			Transition pTransition = GetLpTransition();
			float	fProgress;
			// Steps through nSeq: 0 eases the colour filter from zero to the target over the
			// fade-out frames, 2 waits, and 3 eases back to zero over the fade-back frames and
			// then sets sync. Steps 1 and 4 are the second halves reached when nAcceleType is 3.
			// Example with 10, 5 and 20 frames: 11 ticks of fade-out, 6 ticks of wait, then 21
			// ticks back.
			fProgress =	(float)pTransWorkWipeFlash.nFff / (float)pTransWorkWipeFlash.nCompleteFrame;
			fProgress =	(float)pTransWorkWipeFlash.nCompleteFrame * fProgress;
			switch (pTransWorkWipeFlash.nSeq) {
			case 0:
				// イージング処理
				f =	(float)pTransWorkWipeFlash.nTmpFrame / fProgress;
				r = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fSrcR, pTransWorkWipeFlash.fDstRHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				g = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fSrcG, pTransWorkWipeFlash.fDstGHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				b = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fSrcB, pTransWorkWipeFlash.fDstBHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				a = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fSrcA, pTransWorkWipeFlash.fDstAHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilter(pTransition.GetLayer(), r, g, b, a);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilterAlphaMode(pTransition.GetLayer(),	pTransWorkWipeFlash.nAlphaMode);
				// 遷移レイヤ：リバース画像の表示ON
				pTransWorkWipeFlash.pST.m_spObj.PictureReverseCutDispOn(pTransition.GetLayer(), 1);

				if (++pTransWorkWipeFlash.nTmpFrame > (int)fProgress) {
					if (pTransWorkWipeFlash.nAcceleType != 3/*ACCELE_TYPE_SERESO_SERE*/) {

						// When the target is reached, the wait count is read from Argv[1]. With no
						// wait, the fade back is set up at once: Argv[2] frames, each channel's
						// end becomes its start with zero as the new end, FlashCalc resets the
						// counters, and nSeq jumps by 3 to the fade-back step. Otherwise nSeq
						// moves by 2 to the wait step, with nCompleteFrame holding the wait count.
						pTransWorkWipeFlash.nCompleteFrame =	pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.FADE_OUT_FRAME + 1);
						if (pTransWorkWipeFlash.nCompleteFrame == 0) {
							pTransWorkWipeFlash.nCompleteFrame = pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.FADE_OUT_FRAME + 2);
							pTransWorkWipeFlash.fSrcR = pTransWorkWipeFlash.fDstR;
							pTransWorkWipeFlash.fDstR = 0;
							pTransWorkWipeFlash.fSrcG = pTransWorkWipeFlash.fDstG;
							pTransWorkWipeFlash.fDstG = 0;
							pTransWorkWipeFlash.fSrcB = pTransWorkWipeFlash.fDstB;
							pTransWorkWipeFlash.fDstB = 0;
							pTransWorkWipeFlash.fSrcA = pTransWorkWipeFlash.fDstA;
							pTransWorkWipeFlash.fDstA = 0;
							this.FlashCalc(pTransWorkWipeFlash);
							// 遷移レイヤ：リバース画像の表示OFF
							pTransWorkWipeFlash.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
							// 待ち時間なしでフェードインへ
							pTransWorkWipeFlash.nSeq += 3;
						} else {
							// 待ち時間へ
							pTransWorkWipeFlash.nSeq += 2;
						}
					} else {
						pTransWorkWipeFlash.bMode = false;
						pTransWorkWipeFlash.nTmpFrame = 0;
						++pTransWorkWipeFlash.nSeq;
					}
				}
				break;
			case 1:
				// イージング処理
				f = (float)pTransWorkWipeFlash.nTmpFrame/(pTransWorkWipeFlash.nCompleteFrame - fProgress);
				r = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fDstRHalf,pTransWorkWipeFlash.fDstR,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				g = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fDstGHalf,	pTransWorkWipeFlash.fDstG,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				b = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fDstBHalf,	pTransWorkWipeFlash.fDstB,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				a = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fDstAHalf,	pTransWorkWipeFlash.fDstA,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilter(pTransition.GetLayer(), r, g, b, a);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilterAlphaMode(pTransition.GetLayer(),	pTransWorkWipeFlash.nAlphaMode);
				// 遷移レイヤ：リバース画像の表示ON
				pTransWorkWipeFlash.pST.m_spObj.PictureReverseCutDispOn(pTransition.GetLayer(), 1);
				if (++pTransWorkWipeFlash.nTmpFrame > (pTransWorkWipeFlash.nCompleteFrame-(int)fProgress)) {
					pTransWorkWipeFlash.nCompleteFrame =	pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.FADE_OUT_FRAME + 1);
					if (pTransWorkWipeFlash.nCompleteFrame == 0) {
						pTransWorkWipeFlash.nCompleteFrame =
							pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.FADE_OUT_FRAME + 2);
						pTransWorkWipeFlash.fSrcR = pTransWorkWipeFlash.fDstR;
						pTransWorkWipeFlash.fDstR = 0;
						pTransWorkWipeFlash.fSrcG = pTransWorkWipeFlash.fDstG;
						pTransWorkWipeFlash.fDstG = 0;
						pTransWorkWipeFlash.fSrcB = pTransWorkWipeFlash.fDstB;
						pTransWorkWipeFlash.fDstB = 0;
						pTransWorkWipeFlash.fSrcA = pTransWorkWipeFlash.fDstA;
						pTransWorkWipeFlash.fDstA = 0;
						this.FlashCalc(pTransWorkWipeFlash);
						// 遷移レイヤ：リバース画像の表示OFF
						pTransWorkWipeFlash.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
						// 待ち時間なしでフェードインへ
						pTransWorkWipeFlash.nSeq += 2;
					} else {
						// 待ち時間へ
						++pTransWorkWipeFlash.nSeq;
					}
				}
				break;
			case 2:

				// Counts the wait down once per tick and ends when it drops below 0, so a wait of
				// 5 lasts 6 ticks. The fade back is then set up as in step 0.
				if ((--pTransWorkWipeFlash.nCompleteFrame) < 0) {
					// ウェイトフレームを終了
					pTransWorkWipeFlash.nCompleteFrame = pTransition.GetArgv(TRANS_WORK_WIPE_FLASH.FADE_OUT_FRAME + 2);
					pTransWorkWipeFlash.fSrcR = pTransWorkWipeFlash.fDstR;
					pTransWorkWipeFlash.fDstR = 0;
					pTransWorkWipeFlash.fSrcG = pTransWorkWipeFlash.fDstG;
					pTransWorkWipeFlash.fDstG = 0;
					pTransWorkWipeFlash.fSrcB = pTransWorkWipeFlash.fDstB;
					pTransWorkWipeFlash.fDstB = 0;
					pTransWorkWipeFlash.fSrcA = pTransWorkWipeFlash.fDstA;
					pTransWorkWipeFlash.fDstA = 0;
					this.FlashCalc(pTransWorkWipeFlash);
					// 遷移レイヤ：リバース画像の表示OFF
					pTransWorkWipeFlash.pST.m_spObj.PictureReverseCutDispOff(pTransition.GetLayer());
					// フェードインへ
					pTransWorkWipeFlash.nSeq = 3;
				}
				break;
			case 3:
				// Eases from the target colour back to zero using the counters FlashCalc reset;
				// fProgress now comes from the fade-back frame count.
				f =	(float)pTransWorkWipeFlash.nTmpFrame / fProgress;
				r = pTransWorkWipeFlash.pEF.GetAcceleration(f,	pTransWorkWipeFlash.fSrcR,
						pTransWorkWipeFlash.fDstRHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				g = pTransWorkWipeFlash.pEF.GetAcceleration(f, pTransWorkWipeFlash.fSrcG,
						pTransWorkWipeFlash.fDstGHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				b = pTransWorkWipeFlash.pEF.GetAcceleration(f, pTransWorkWipeFlash.fSrcB,
						pTransWorkWipeFlash.fDstBHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				a = pTransWorkWipeFlash.pEF.GetAcceleration(f, pTransWorkWipeFlash.fSrcA,
						pTransWorkWipeFlash.fDstAHalf, pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilter(pTransition.GetLayer(), r, g, b, a);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilterAlphaMode(pTransition.GetLayer(),
							pTransWorkWipeFlash.nAlphaMode);
				if (++pTransWorkWipeFlash.nTmpFrame > (int)fProgress) {
					if (pTransWorkWipeFlash.nAcceleType != 3/*ACCELE_TYPE_SERESO_SERE*/) {
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					} else {
						pTransWorkWipeFlash.bMode = false;
						pTransWorkWipeFlash.nTmpFrame = 0;
						++pTransWorkWipeFlash.nSeq;
					}
				}
				break;
			case 4:
				f =	(float)pTransWorkWipeFlash.nTmpFrame/((float)pTransWorkWipeFlash.nCompleteFrame - fProgress);
				r = pTransWorkWipeFlash.pEF.GetAcceleration(f,
						pTransWorkWipeFlash.fDstRHalf,pTransWorkWipeFlash.fDstR,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				g = pTransWorkWipeFlash.pEF.GetAcceleration(f,	pTransWorkWipeFlash.fDstGHalf,
						pTransWorkWipeFlash.fDstG,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				b = pTransWorkWipeFlash.pEF.GetAcceleration(f,	pTransWorkWipeFlash.fDstBHalf,
						pTransWorkWipeFlash.fDstB,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				a = pTransWorkWipeFlash.pEF.GetAcceleration(f,	pTransWorkWipeFlash.fDstAHalf,
						pTransWorkWipeFlash.fDstA,
						pTransWorkWipeFlash.nFlevel,
						pTransWorkWipeFlash.bMode);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilter(pTransition.GetLayer(), r, g, b, a);
				pTransWorkWipeFlash.pST.m_spObj.SetColorFilterAlphaMode(pTransition.GetLayer(),
										pTransWorkWipeFlash.nAlphaMode);
				if (++pTransWorkWipeFlash.nTmpFrame > (pTransWorkWipeFlash.nCompleteFrame-(int)fProgress)) {
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 光遷移同期
	 */
	public void	TransWipeFlashSync(){
		return;
	}

	/**
	 * 光遷移停止
	 */
	public void	TransWipeFlashStop(){
		try{
			// Clears the layer's colour filter to all zeros and sets its alpha mode back to 0,
			// whether the flash finished or was deleted part way through.
			ScriptTask.GetLpScriptTask().m_spObj.StopColorFilter(GetLpTransition().GetLayer(), 0.0f, 0.0f, 0.0f, 0.0f);
			ScriptTask.GetLpScriptTask().m_spObj.SetColorFilterAlphaMode(GetLpTransition().GetLayer(), 0);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 光遷移の計算準備
	 *
	 * @param ewp			光遷移ワーク
	 */
	public void	FlashCalc(TRANS_WORK_WIPE_FLASH ewp){
		try{
			// Prepares one stage of the flash as FadeCalc does for a fade. A zero count becomes 1;
			// the type chooses nFff, nFlevel and bMode; a count of 1 or less becomes one tick.
			// When the type is not 3, as after TransWipeFlashInit, each half target equals its end
			// value.
			if (ewp.nCompleteFrame == 0) {
				ewp.nCompleteFrame = 1;
			}
			if (ewp.nAcceleType == 3) {
				ewp.fDstRHalf = ewp.fDstR	+ (ewp.fSrcR - ewp.fDstR) * 0.5f;
				ewp.fDstGHalf = ewp.fDstG	+ (ewp.fSrcG - ewp.fDstG) * 0.5f;
				ewp.fDstGHalf = ewp.fDstB	+ (ewp.fSrcB - ewp.fDstB) * 0.5f;
				ewp.fDstAHalf = ewp.fDstA	+ (ewp.fSrcA - ewp.fDstA) * 0.5f;
			} else {
				ewp.fDstRHalf = ewp.fDstR;
				ewp.fDstGHalf = ewp.fDstG;
				ewp.fDstBHalf = ewp.fDstB;
				ewp.fDstAHalf = ewp.fDstA;
			}

			ewp.nTmpFrame = 0;
			switch (ewp.nAcceleType) {
			case 0:
				if(ewp.nCompleteFrame>1){
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 1;
				}else{
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 1;
					ewp.nTmpFrame=1;
					ewp.nAcceleType=0;
				}
				ewp.bMode = true;
				break;
			case 1:
				if(ewp.nCompleteFrame>1){
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 2;
				}else{
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 1;
					ewp.nTmpFrame=1;
					ewp.nAcceleType=0;
				}
				ewp.bMode = true;
				break;
			case 2:
				if(ewp.nCompleteFrame>1){
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 2;
				}else{
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 1;
					ewp.nTmpFrame=1;
					ewp.nAcceleType=0;
				}
				ewp.bMode =false;
				break;
			case 3:
				if(ewp.nCompleteFrame>1){
					ewp.nFff		= ewp.nCompleteFrame / 2;
					ewp.nFlevel	= 2;
				}else{
					ewp.nFff		= ewp.nCompleteFrame;
					ewp.nFlevel	= 2;
					ewp.nTmpFrame=1;
					ewp.nAcceleType=0;
				}
				ewp.bMode = true;
				break;
			default:
				ewp.nFff		= ewp.nCompleteFrame;
				ewp.nFlevel	= 1;
				ewp.bMode = true;
			}
			ewp.nSeq		= 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * モザイク
	 * @return
	 */
	public int	TransWipeMosaic(){
		String		_func;
		PReflection.RefData	refData = null;
		int		nSeq;
		try{
			nSeq = GetLpTransition().GetCurrentSeq();
			_func = s_tTransWipeMosaicFuncTable[nSeq];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}
	public void	TransWipeMosaicInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Resets the mosaic step and gives the shader its type from Argv[0] and frame count
			// from Argv[1], read through the outer PRM_ constants. The shader instance comes from
			// MosaicShader.getIns().
			pTransWorkWipeMosaic.nSeq = 0;

			MosaicShader.PARAM_MOSAIC1	stAlpha = new MosaicShader.PARAM_MOSAIC1();
			stAlpha.type = pTransition.GetArgv(PRM_TYPE);
			stAlpha.framecount = pTransition.GetArgv(PRM_FRAMECOUNT);

			MosaicShader	pMosaicShader	= MosaicShader.getIns();
			pMosaicShader.SetParam(stAlpha);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * モザイク遷移実行
	 */
	public void	TransWipeMosaicExec(){
		try{
			Transition pTransition = GetLpTransition();
			MosaicShader.PARAM_MOSAIC2	wms;
			MosaicShader pMosaicShader = MosaicShader.getIns();

			switch (pTransWorkWipeMosaic.nSeq) {
			// First tick: turns every shader off and gives the shader the reverse background
			// texture as source and the current one as destination, each object's effect texture
			// and both sprite frames. It then switches shader 10 on for the reverse object and
			// refreshes the layer picture. Later ticks poll IsEnd; at the end, shader 10 is
			// switched off for the current object and the slot goes to sync, leaving nSeq at 2
			// where later ticks do nothing.
			case 0:
				ScriptTask.GetLpScriptTask().m_spObj.ShaderAllOff();

				wms = new MosaicShader.PARAM_MOSAIC2();
				wms.src = ScriptTask.GetLpScriptTask().m_spObj.GetReverseBgSpriteFrame(pTransition.GetLayer()).GetSprite()
				.GetTexture().GetTextureImage();
				wms.srcGlare = ScriptTask.GetLpScriptTask().m_spObj.GetLayerObjectEffectTexImage(pTransition.GetLayer(),
		        pTransition.GetReverseObject());
				wms.dst = ScriptTask.GetLpScriptTask().m_spObj.GetCurrentBgSpriteFrame(pTransition.GetLayer()).GetSprite()
				.GetTexture().GetTextureImage();
				wms.dstGlare = ScriptTask.GetLpScriptTask().m_spObj.GetLayerObjectEffectTexImage(pTransition.GetLayer(),
		        pTransition.GetObject());
				wms.srcFrame = ScriptTask.GetLpScriptTask().m_spObj.GetReverseBgSpriteFrame(pTransition.GetLayer());
				wms.dstFrame = ScriptTask.GetLpScriptTask().m_spObj.GetCurrentBgSpriteFrame(pTransition.GetLayer());

				MosaicShader pMs	=	MosaicShader.getIns();
				pMs.SetParam(wms);
				// 全:シェーダ処理設定（遷移Shader)
				ScriptTask.GetLpScriptTask().m_spObj.ShaderOn(10, pTransition.GetLayer(),
		        pTransition.GetReverseObject());
				// 遷移レイヤ:画像情報初期化
				ScriptTask.GetLpScriptTask().m_spObj.PictureCutChange(pTransition.GetLayer());
				// 遷移シーケンス:実行
				pTransWorkWipeMosaic.nSeq += 1;

				break;
			case 1:
				// 全:終了判定
				if (pMosaicShader.IsEnd()) {    // 終了
					// 全:シェーダ処理初期化
					ScriptTask.GetLpScriptTask().m_spObj.ShaderOff(10,
												pTransition.GetLayer(), pTransition.GetObject());
					// 遷移レイヤ:画像情報初期化
					ScriptTask.GetLpScriptTask().m_spObj.PictureCutChange(pTransition.GetLayer());
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					pTransWorkWipeMosaic.nSeq += 1;
				}

				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * モザイク遷移同期
	 */
	public void	TransWipeMosaicSync(){
		return;
	}

	/**
	 * モザイク遷移停止
	 */
	public void	TransWipeMosaicStop(){
		try{
			Transition pTransition = GetLpTransition();
			// Cleans up only between the shader starting and its end (nSeq 1).
			if (pTransWorkWipeMosaic.nSeq == 1) {
				// 全:シェーダ処理初期化
				ScriptTask.GetLpScriptTask().m_spObj.ShaderOff(10,
											pTransition.GetLayer(), pTransition.GetObject());
				// 遷移レイヤ:画像情報初期化
				ScriptTask.GetLpScriptTask().m_spObj.PictureCutChange(pTransition.GetLayer());
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 移動
	 * @return
	 */
	public int	TransWipeMove(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			_func = s_tTransWipeMoveFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * 移動遷移初期化
	 */
	public void	TransWipeMoveInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Takes the frame count, move kind, fix kind and easing kind from Argv[0] to Argv[3],
			// the four arguments the function table gives this transition.
			pTransWorkWipeMove.nCompleteFrame = pTransition.GetArgv(COMPLETE_FRAME);
			pTransWorkWipeMove.nMoveKind = pTransition.GetArgv(MOVE_KIND);
			pTransWorkWipeMove.nFixKind = pTransition.GetArgv(FIX_KIND);
			pTransWorkWipeMove.nAcceleKind = pTransition.GetArgv(ACCELE_TYPE);
			pTransWorkWipeMove.pST = ScriptTask.GetLpScriptTask();
			this.MoveCalcInit(pTransWorkWipeMove);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 移動遷移実行
	 */
	public void	TransWipeMoveExec(){
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();

			// Fix kind 0 animates the reverse object, shown in mode 1, by shrinking its visible
			// part. Any other fix kind animates the current object, shown in mode 0, by growing
			// its visible part as TransWipeFix does.
			if (pTransWorkWipeMove.nFixKind == 0) {
				pTransWorkWipeMove.nLayer = pTransition.GetLayer();
				pTransWorkWipeMove.nObject = pTransition.GetReverseObject();

				// 遷移レイヤ：リバース画像の表示ON
				pTransWorkWipeMove.pST.m_spObj.PictureReverseCutDispOn(pTransWorkWipeMove.nLayer, 1);
			} else {
				pTransWorkWipeMove.nLayer = pTransition.GetLayer();
				pTransWorkWipeMove.nObject = pTransition.GetObject();
				// 遷移レイヤ：リバース画像の表示ON
				pTransWorkWipeMove.pST.m_spObj.PictureReverseCutDispOn(pTransWorkWipeMove.nLayer, 0);
			}
			pTransWorkWipeMove.fScaleX = pTransWorkWipeMove.pST.m_spObj
							.GetScaleX(pTransWorkWipeMove.nLayer, pTransWorkWipeMove.nObject);
			pTransWorkWipeMove.fScaleY =
						pTransWorkWipeMove.pST.m_spObj.GetScaleY(pTransWorkWipeMove.nLayer, pTransWorkWipeMove.nObject);
			// Unlike fix and expand, the position is read from the chosen object itself.
			pTransWorkWipeMove.fPosX =
						pTransWorkWipeMove.pST.m_spObj.GetPositionX(pTransWorkWipeMove.nLayer, pTransWorkWipeMove.nObject);
			pTransWorkWipeMove.fPosY =
				pTransWorkWipeMove.pST.m_spObj.GetPositionY(pTransWorkWipeMove.nLayer, pTransWorkWipeMove.nObject);
			pTransWorkWipeMove.fTexPosX = Math.abs(pTransWorkWipeMove.fPosX) / pTransWorkWipeMove.fScaleX;
			pTransWorkWipeMove.fTexPosY = Math.abs(pTransWorkWipeMove.fPosY) / pTransWorkWipeMove.fScaleY;

			pTransWorkWipeMove.fSrcFixWidth =1280.0f / pTransWorkWipeMove.fScaleX;
			pTransWorkWipeMove.fSrcFixHeight =720.0f / pTransWorkWipeMove.fScaleY;
			switch (pTransWorkWipeMove.nSeq) {
			case 0:
				if (pTransWorkWipeMove.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					pTransWorkWipeMove.fDstFixWidth =
						pEffect.GetAcceleration(
								pTransWorkWipeMove.nCurrentFrame,
								pTransWorkWipeMove.nCompleteFrame,
								0.0f, pTransWorkWipeMove.fSrcFixWidth,
								pTransWorkWipeMove.aAw);
					pTransWorkWipeMove.fDstFixHeight =
						pEffect.GetAcceleration(
								pTransWorkWipeMove.nCurrentFrame,
								pTransWorkWipeMove.nCompleteFrame, 0.0f,
								pTransWorkWipeMove.fSrcFixHeight,
								pTransWorkWipeMove.aAw);
				} else {
					pTransWorkWipeMove.fDstFixWidth =
						pEffect.GetAcceleration(
								pTransWorkWipeMove.nCurrentFrame,
								pTransWorkWipeMove.nCompleteFrame / 2,
								0.0f, pTransWorkWipeMove.fSrcFixWidth / 2.0f,
								pTransWorkWipeMove.aAw);
					pTransWorkWipeMove.fDstFixHeight =
						pEffect.GetAcceleration(
								pTransWorkWipeMove.nCurrentFrame,
								pTransWorkWipeMove.nCompleteFrame / 2,
								0.0f, pTransWorkWipeMove.fSrcFixHeight / 2.0f,
								pTransWorkWipeMove.aAw);
				}

				this.MoveCalcExec(pTransWorkWipeMove);

				if (pTransWorkWipeMove.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeMove.nCurrentFrame) > pTransWorkWipeMove.nCompleteFrame) {
						this.MoveCalcEnd(pTransWorkWipeMove);
						// 遷移シーケンス:同期待ち
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					}
				} else {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeMove.nCurrentFrame) >= pTransWorkWipeMove.nCompleteFrame/2) {
						// 再生フレーム数の初期化
						pTransWorkWipeMove.nCurrentFrame = 0;
						if (pTransWorkWipeMove.aAw.bMode)
							pTransWorkWipeMove.aAw.bMode = false;
						else
							pTransWorkWipeMove.aAw.bMode = true;
						++pTransWorkWipeMove.nSeq;
					}
				}
				break;
			case 1:
				pTransWorkWipeMove.fDstFixWidth =
					pEffect.GetAcceleration(
							pTransWorkWipeMove.nCurrentFrame,
							pTransWorkWipeMove.nCompleteFrame/ 2,
							pTransWorkWipeMove.fSrcFixWidth / 2.0f,
							pTransWorkWipeMove.fSrcFixWidth,
							pTransWorkWipeMove.aAw);
				pTransWorkWipeMove.fDstFixHeight =
					pEffect.GetAcceleration(
							pTransWorkWipeMove.nCurrentFrame,
							pTransWorkWipeMove.nCompleteFrame / 2,
							pTransWorkWipeMove.fSrcFixHeight / 2.0f,
							pTransWorkWipeMove.fSrcFixHeight,
							pTransWorkWipeMove.aAw);
				this.MoveCalcExec(pTransWorkWipeMove);
				// 再生フレーム数の更新
				if ((++pTransWorkWipeMove.nCurrentFrame) > 	pTransWorkWipeMove.nCompleteFrame / 2) {
					this.MoveCalcEnd(pTransWorkWipeMove);
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 移動遷移同期
	 */
	public void	TransWipeMoveSync(){
		return;
	}

	/**
	 * 移動遷移停止
	 */
	public void	TransWipeMoveStop(){
		return;
	}

	/**
	 * 移動遷移の計算準備
	 *
	 * @param twp			移動遷移ワーク
	 */
	public void	MoveCalcInit(TRANS_WORK_WIPE_MOVE twp){
		try{
			if (twp.nCompleteFrame == 0) {
				twp.nCompleteFrame = 1;
				twp.nCurrentFrame = 1;
			} else {
				twp.nCurrentFrame = 0;
			}
			// イージング情報の初期化
			Effect.GetLpEffect().AccelerationInit(
					twp.nCompleteFrame, twp.nAcceleKind, twp.aAw);
			twp.nSeq = 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return;
	}

	/**
	 * 移動遷移の描画範囲と位置の更新
	 *
	 * @param twp			移動遷移ワーク
	 */
	public void MoveCalcExec(TRANS_WORK_WIPE_MOVE twp){
		// With fix kind 0, the object keeps the part not yet moved off and is shifted by the
		// amount moved. Otherwise it shows the part moved in so far, pinned to the edge it enters
		// from. Kinds 0 to 3 move left, right, up and down, and 4 to 7 move diagonally. Example
		// for kind 0, fix 0, scale 1, 320 moved: uv.x = 320, width 960, x = 0, so the picture
		// slides left. For kind 1, fix 0: uv.x 0, width 960, x = 320, so it slides right.
		try{
			switch (twp.nMoveKind) {
			case 0:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX + twp.fDstFixWidth;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w =
						twp.fSrcFixWidth - twp.fDstFixWidth;
					twp.uv.h = twp.fSrcFixHeight;
					twp.pos.x = 0;
					twp.pos.y = 0;
				} else {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fDstFixWidth;
					twp.uv.h = twp.fSrcFixHeight;
					twp.pos.x =
						1280.0f
						- twp.fDstFixWidth * twp.fScaleX;
					twp.pos.y = 0;
				}
				break;
			case 1:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w =
						twp.fSrcFixWidth - twp.fDstFixWidth;
					twp.uv.h = twp.fSrcFixHeight;
					twp.pos.x = twp.fDstFixWidth * twp.fScaleX;
					twp.pos.y = 0;
				} else {
					twp.uv.x = twp.fTexPosX	+ (twp.fSrcFixWidth	- twp.fDstFixWidth);
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fDstFixWidth;
					twp.uv.h = twp.fSrcFixHeight;
					twp.pos.x = 0;
					twp.pos.y = 0;
				}
				break;
			case 2:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY + twp.fDstFixHeight;
					twp.uv.w = twp.fSrcFixWidth;
					twp.uv.h =
						twp.fSrcFixHeight - twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y = 0;
				} else {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fSrcFixWidth;
					twp.uv.h = twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y =
						(720.0f - twp.fDstFixHeight * twp.fScaleY);
				}
				break;
			case 3:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fSrcFixWidth;
					twp.uv.h =	twp.fSrcFixHeight - twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y = (twp.fDstFixHeight	* twp.fScaleY);
				} else {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY	+ (twp.fSrcFixHeight - twp.fDstFixHeight);
					twp.uv.w = twp.fSrcFixWidth;
					twp.uv.h = twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y = 0;
				}
				break;
			case 4:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX + twp.fDstFixWidth;
					twp.uv.y = twp.fTexPosY + twp.fDstFixHeight;
					twp.uv.w =	twp.fSrcFixWidth - twp.fDstFixWidth;
					twp.uv.h =	twp.fSrcFixHeight	- twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y = 0;
				} else {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fDstFixWidth;
					twp.uv.h = twp.fDstFixHeight;
					twp.pos.x =1280.0f	- twp.fDstFixWidth * twp.fScaleX;
					twp.pos.y = 720.0f	- twp.fDstFixHeight * twp.fScaleY;
				}
				break;
			case 5:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY + twp.fDstFixHeight;
					twp.uv.w =
						twp.fSrcFixWidth - twp.fDstFixWidth;
					twp.uv.h =
						twp.fSrcFixHeight - twp.fDstFixHeight;
					twp.pos.x = twp.fDstFixWidth * twp.fScaleX;
					twp.pos.y = 0;
				} else {
					twp.uv.x = twp.fTexPosX + (twp.fSrcFixWidth - twp.fDstFixWidth);
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fDstFixWidth;
					twp.uv.h = twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y =	720.0f	- twp.fDstFixHeight * twp.fScaleY;
				}
				break;
			case 6:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX + twp.fDstFixWidth;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fSrcFixWidth - twp.fDstFixWidth;
					twp.uv.h = twp.fSrcFixHeight - twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y = (twp.fDstFixHeight * twp.fScaleY);
				} else {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY	+ (twp.fSrcFixHeight - twp.fDstFixHeight);
					twp.uv.w = twp.fDstFixWidth;
					twp.uv.h = twp.fDstFixHeight;
					twp.pos.x =1280.0f	- twp.fDstFixWidth * twp.fScaleX;
					twp.pos.y = 0;
				}
				break;
			case 7:
				if (twp.nFixKind == 0) {
					twp.uv.x = twp.fTexPosX;
					twp.uv.y = twp.fTexPosY;
					twp.uv.w = twp.fSrcFixWidth - twp.fDstFixWidth;
					twp.uv.h = twp.fSrcFixHeight - twp.fDstFixHeight;
					twp.pos.x = twp.fDstFixWidth * twp.fScaleX;
					twp.pos.y = twp.fDstFixHeight * twp.fScaleY;
				} else {
					twp.uv.x = twp.fTexPosX	+ (twp.fSrcFixWidth - twp.fDstFixWidth);
					twp.uv.y = twp.fTexPosY	+ (twp.fSrcFixHeight - twp.fDstFixHeight);
					twp.uv.w = twp.fDstFixWidth;
					twp.uv.h = twp.fDstFixHeight;
					twp.pos.x = 0;
					twp.pos.y = 0;
				}
				break;
			default:
				break;
			}
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject, twp.uv);
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject, twp.pos);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return;
	}

	/**
	 * 移動遷移の終了処理
	 *
	 * @param twp			移動遷移ワーク
	 */
	public void	MoveCalcEnd(TRANS_WORK_WIPE_MOVE twp){
		// Restores the full 1280 by 720 window at the origin and the position read on the last
		// tick, then hides the reverse image. With fix kind 0 this applies to the reverse object.
		try{
			twp.uv.x = 0;
			twp.uv.y = 0;
			twp.uv.w = 1280.0f;
			twp.uv.h = 720.0f;
			// 遷移レイヤ：描画範囲を変更
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject, twp.uv);

			// 遷移レイヤ：位置を変更
			twp.pos.x = twp.fPosX;
			twp.pos.y = twp.fPosY;
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject, twp.pos);
			// 遷移レイヤ：リバース画像の表示OFF
			twp.pST.m_spObj.PictureReverseCutDispOff(twp.nLayer);

		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * スクロール
	 * @return
	 */
	public int	TransWipeScroll(){
		String		_func;
		PReflection.RefData	refData = null;
		try{
			_func = s_tTransWipeScrollFuncTable[GetLpTransition().GetCurrentSeq()];
			refData = PReflection.getMethod(this	,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * スクロール遷移初期化
	 */
	public void	TransWipeScrollInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Takes the frame count from Argv[0], the scroll direction from Argv[1] and the easing
			// kind from Argv[2].
			pTransWorkWipeScroll.nCompleteFrame	= pTransition.GetArgv(COMPLETE_FRAME);
			pTransWorkWipeScroll.nScrollKind	= pTransition.GetArgv(TRANS_WORK_WIPE_SCROLL.SCROLL_KIND);
			pTransWorkWipeScroll.nAcceleKind	= pTransition.GetArgv(TRANS_WORK_WIPE_SCROLL.ACCELE_TYPE);
			pTransWorkWipeScroll.pST			= ScriptTask.GetLpScriptTask();
			this.ScrollCalcInit(pTransWorkWipeScroll);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * スクロール遷移実行
	 */
	public void	TransWipeScrollExec(){
		try{
			Effect pEffect = Effect.GetLpEffect();
			Transition pTransition = GetLpTransition();
			// Animates two objects on the layer together: object 0 is the current picture and
			// object 1 the reverse. Each tick re-reads both scales and positions, using the
			// no-argument getters for object 0. It turns them into texture offsets and
			// screen-covering sizes as TransWipeFixExec does, then eases the amount moved for each
			// from 0 to full.
			pTransWorkWipeScroll.nLayer = pTransition.GetLayer();
			pTransWorkWipeScroll.nObject0 = pTransition.GetObject();
			pTransWorkWipeScroll.nObject1 = pTransition.GetReverseObject();
			// 遷移レイヤ：リバース画像の表示ON
			pTransWorkWipeScroll.pST.m_spObj.PictureReverseCutDispOn(pTransWorkWipeScroll.nLayer, 0);
			pTransWorkWipeScroll.fScaleX0 = pTransWorkWipeScroll.pST.m_spObj
			.GetScaleX(pTransWorkWipeScroll.nLayer,	pTransWorkWipeScroll.nObject0);
			pTransWorkWipeScroll.fScaleY0 = pTransWorkWipeScroll.pST.m_spObj
			.GetScaleY(pTransWorkWipeScroll.nLayer,	pTransWorkWipeScroll.nObject0);
			pTransWorkWipeScroll.fScaleX1 = pTransWorkWipeScroll.pST.m_spObj
			.GetScaleX(pTransWorkWipeScroll.nLayer,	pTransWorkWipeScroll.nObject1);
			pTransWorkWipeScroll.fScaleY1 = pTransWorkWipeScroll.pST.m_spObj
			.GetScaleY(pTransWorkWipeScroll.nLayer,	pTransWorkWipeScroll.nObject1);
			pTransWorkWipeScroll.fPosX0 =
				pTransWorkWipeScroll.pST.m_spObj.GetPositionX();
			pTransWorkWipeScroll.fPosY0 =
				pTransWorkWipeScroll.pST.m_spObj.GetPositionY();
			pTransWorkWipeScroll.fPosX1 = pTransWorkWipeScroll.pST.m_spObj
			.GetPositionX(pTransWorkWipeScroll.nLayer,	pTransWorkWipeScroll.nObject1);
			pTransWorkWipeScroll.fPosY1 = pTransWorkWipeScroll.pST.m_spObj
			.GetPositionY(pTransWorkWipeScroll.nLayer,	pTransWorkWipeScroll.nObject1);

			pTransWorkWipeScroll.fTexPosX0 =
				Math.abs(pTransWorkWipeScroll.fPosX0) / pTransWorkWipeScroll.fScaleX0;
			pTransWorkWipeScroll.fTexPosY0 =
				Math.abs(pTransWorkWipeScroll.fPosY0) / pTransWorkWipeScroll.fScaleY0;
			pTransWorkWipeScroll.fTexPosX1 =
				Math.abs(pTransWorkWipeScroll.fPosX1) / pTransWorkWipeScroll.fScaleX1;
			pTransWorkWipeScroll.fTexPosY1 =
				Math.abs(pTransWorkWipeScroll.fPosY1) / pTransWorkWipeScroll.fScaleY1;
			pTransWorkWipeScroll.fSrcScrollWidth0 =
							1280.0f / pTransWorkWipeScroll.fScaleX0;
			pTransWorkWipeScroll.fSrcScrollHeight0 =
							720.0f / pTransWorkWipeScroll.fScaleY0;
			pTransWorkWipeScroll.fSrcScrollWidth1 =
							1280.0f / pTransWorkWipeScroll.fScaleX1;
			pTransWorkWipeScroll.fSrcScrollHeight1 =
							720.0f / pTransWorkWipeScroll.fScaleY1;

			switch (pTransWorkWipeScroll.nSeq) {
			case 0:
				if (pTransWorkWipeScroll.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					pTransWorkWipeScroll.fDstScrollWidth0 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame,
								0.0f, pTransWorkWipeScroll.fSrcScrollWidth0,
								pTransWorkWipeScroll.aAw);
					pTransWorkWipeScroll.fDstScrollHeight0 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame,
								0.0f, pTransWorkWipeScroll.fSrcScrollHeight0,
								pTransWorkWipeScroll.aAw);
					pTransWorkWipeScroll.fDstScrollWidth1 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame,
								0.0f, pTransWorkWipeScroll.fSrcScrollWidth1,
								pTransWorkWipeScroll.aAw);
					pTransWorkWipeScroll.fDstScrollHeight1 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame,
								0.0f, pTransWorkWipeScroll.fSrcScrollHeight1,
								pTransWorkWipeScroll.aAw);
				} else {
					pTransWorkWipeScroll.fDstScrollWidth0 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame / 2,
								0.0f, pTransWorkWipeScroll.fSrcScrollWidth0 / 2.0f,
								pTransWorkWipeScroll.aAw);
					pTransWorkWipeScroll.fDstScrollHeight0 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame / 2,
								0.0f, pTransWorkWipeScroll.fSrcScrollHeight0 / 2.0f,
								pTransWorkWipeScroll.aAw);
					pTransWorkWipeScroll.fDstScrollWidth1 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame / 2,
								0.0f, pTransWorkWipeScroll.fSrcScrollWidth1 / 2.0f,
								pTransWorkWipeScroll.aAw);
					pTransWorkWipeScroll.fDstScrollHeight1 =
						pEffect.GetAcceleration(
								pTransWorkWipeScroll.nCurrentFrame,
								pTransWorkWipeScroll.nCompleteFrame / 2,
								0.0f, pTransWorkWipeScroll.fSrcScrollHeight1 / 2.0f,
								pTransWorkWipeScroll.aAw);
				}

				this.ScrollCalcExec(pTransWorkWipeScroll);
				if (pTransWorkWipeScroll.aAw.nAcceleKind != 3/* ACCELE_TYPE_SERESO_SERE */) {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeScroll.nCurrentFrame) > pTransWorkWipeScroll.nCompleteFrame) {
						this.ScrollCalcEnd(pTransWorkWipeScroll);
						// 遷移シーケンス:同期待ち
						pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					}
				} else {
					// 再生フレーム数の更新
					if ((++pTransWorkWipeScroll.nCurrentFrame) >= pTransWorkWipeScroll.nCompleteFrame/2) {
						// 再生フレーム数の初期化
						pTransWorkWipeScroll.nCurrentFrame = 0;
						if (pTransWorkWipeScroll.aAw.bMode)
							pTransWorkWipeScroll.aAw.bMode = false;
						else
							pTransWorkWipeScroll.aAw.bMode = true;
						++pTransWorkWipeScroll.nSeq;
					}
				}
				break;
			case 1:
				pTransWorkWipeScroll.fDstScrollWidth0 =
					pEffect.GetAcceleration(
							pTransWorkWipeScroll.nCurrentFrame,
							pTransWorkWipeScroll.nCompleteFrame / 2,
							pTransWorkWipeScroll.fSrcScrollWidth0 / 2.0f,
							pTransWorkWipeScroll.fSrcScrollWidth0,
							pTransWorkWipeScroll.aAw);
				pTransWorkWipeScroll.fDstScrollHeight0 =
					pEffect.GetAcceleration(
							pTransWorkWipeScroll.nCurrentFrame,
							pTransWorkWipeScroll.nCompleteFrame / 2,
							pTransWorkWipeScroll.fSrcScrollHeight0 / 2.0f,
							pTransWorkWipeScroll.fSrcScrollHeight0,
							pTransWorkWipeScroll.aAw);
				pTransWorkWipeScroll.fDstScrollWidth1 =
					pEffect.GetAcceleration(
							pTransWorkWipeScroll.nCurrentFrame,
							pTransWorkWipeScroll.nCompleteFrame / 2,
							pTransWorkWipeScroll.fSrcScrollWidth1 / 2.0f,
							pTransWorkWipeScroll.fSrcScrollWidth1,
							pTransWorkWipeScroll.aAw);
				pTransWorkWipeScroll.fDstScrollHeight1 =
					pEffect.GetAcceleration(
							pTransWorkWipeScroll.nCurrentFrame,
							pTransWorkWipeScroll.nCompleteFrame / 2,
							pTransWorkWipeScroll.fSrcScrollHeight1 / 2.0f,
							pTransWorkWipeScroll.fSrcScrollHeight1,
							pTransWorkWipeScroll.aAw);
				this.ScrollCalcExec(pTransWorkWipeScroll);
				// 再生フレーム数の更新
				if ((++pTransWorkWipeScroll.nCurrentFrame) > 	pTransWorkWipeScroll.nCompleteFrame / 2) {
					this.ScrollCalcEnd(pTransWorkWipeScroll);
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * スクロール遷移同期
	 */
	public void	TransWipeScrollSync(){
		return;
	}

	/**
	 * スクロール遷移停止
	 */
	public void	TransWipeScrollStop(){
		return;
	}

	/**
	 * スクロール遷移の計算準備
	 *
	 * @param twp			スクロール遷移ワーク
	 */
	public void	ScrollCalcInit(TRANS_WORK_WIPE_SCROLL twp){
		try{
			if (twp.nCompleteFrame == 0) {
				twp.nCompleteFrame = 1;
				twp.nCurrentFrame = 1;
			} else {
				twp.nCurrentFrame = 0;
			}
			// イージング情報の初期化
			Effect.GetLpEffect().AccelerationInit(twp.nCompleteFrame, twp.nAcceleKind, twp.aAw);
			twp.nSeq = 0;
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * スクロール遷移の描画範囲と位置の更新
	 *
	 * @param twp			スクロール遷移ワーク
	 */
	public void	ScrollCalcExec(TRANS_WORK_WIPE_SCROLL twp){
		try{
			// Kind 0 scrolls left: the current picture's left part enters at the right edge while
			// the reverse picture keeps its right part at x = 0. Kind 1 scrolls right, 2 up and 3
			// down. Example for kind 0 at scale 1 with 320 moved: object 0 shows (0, 0, 320, 720)
			// at x = 960 and object 1 shows (320, 0, 960, 720) at x = 0, so the two meet at x =
			// 960.
			switch (twp.nScrollKind) {
			case 0:
				twp.uv0.x = twp.fTexPosX0;
				twp.uv0.y = twp.fTexPosY0;
				twp.uv0.w = twp.fDstScrollWidth0;
				twp.uv0.h =	twp.fSrcScrollHeight0;
				twp.uv1.x = twp.fTexPosX1 + twp.fDstScrollWidth1;
				twp.uv1.y = twp.fTexPosY1;
				twp.uv1.w =	twp.fSrcScrollWidth1 - twp.fDstScrollWidth1;
				twp.uv1.h =	twp.fSrcScrollHeight1;
				twp.pos0.x = 1280.0f - twp.fDstScrollWidth0 * twp.fScaleX0;
				twp.pos0.y = 0;
				twp.pos1.x = 0;
				twp.pos1.y = 0;
				break;
			case 1:
				twp.uv0.x = twp.fTexPosX0 + (twp.fSrcScrollWidth0 - twp.fDstScrollWidth0);
				twp.uv0.y = twp.fTexPosY0;
				twp.uv0.w =	twp.fDstScrollWidth0;
				twp.uv0.h = twp.fSrcScrollHeight0;
				twp.uv1.x = twp.fTexPosX1;
				twp.uv1.y = twp.fTexPosY1;
				twp.uv1.w = twp.fSrcScrollWidth1 - twp.fDstScrollWidth1;
				twp.uv1.h = twp.fSrcScrollHeight1;
				twp.pos0.x = 0;
				twp.pos0.y = 0;
				twp.pos1.x = (twp.fDstScrollWidth1 * twp.fScaleX1);
				twp.pos1.y = 0;
				break;
			case 2:
				twp.uv0.x = twp.fTexPosX0;
				twp.uv0.y = twp.fTexPosY0;
				twp.uv0.w = twp.fSrcScrollWidth0;
				twp.uv0.h = twp.fDstScrollHeight0;
				twp.uv1.x = twp.fTexPosX1;
				twp.uv1.y = twp.fTexPosY1 + twp.fDstScrollHeight1;
				twp.uv1.w = twp.fSrcScrollWidth1;
				twp.uv1.h = twp.fSrcScrollHeight1 - twp.fDstScrollHeight1;
				twp.pos0.x = 0;
				twp.pos0.y = 720.0f - twp.fDstScrollHeight0 * twp.fScaleY0;
				twp.pos1.x = 0;
				twp.pos1.y = 0;
				break;
			case 3:
				twp.uv0.x = twp.fTexPosX0;
				twp.uv0.y = twp.fTexPosY0 + (twp.fSrcScrollHeight0 - twp.fDstScrollHeight0);
				twp.uv0.w =	twp.fSrcScrollWidth0;
				twp.uv0.h =	twp.fDstScrollHeight0;
				twp.uv1.x = twp.fTexPosX1;
				twp.uv1.y = twp.fTexPosY1;
				twp.uv1.w =	twp.fSrcScrollWidth1;
				twp.uv1.h =	twp.fSrcScrollHeight1 - twp.fDstScrollHeight1;
				twp.pos0.x = 0;
				twp.pos0.y = 0;
				twp.pos1.x = 0;
				twp.pos1.y = (twp.fDstScrollHeight1 * twp.fScaleY1);
				break;
			default:
				break;
			}
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject0, twp.uv0);
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject1, twp.uv1);
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject0, twp.pos0);
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject1, twp.pos1);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * スクロール遷移の終了処理
	 *
	 * @param twp			スクロール遷移ワーク
	 */
	public void	ScrollCalcEnd(TRANS_WORK_WIPE_SCROLL twp){
		try{
			// Resets each object's texture window and size to the full width and height the object
			// reports, object 0 first. It then restores both positions read on the last tick and
			// hides the reverse image.
			ScriptObj.RECTF	size=new ScriptObj.RECTF();
			size.x = 0;
			size.y = 0;
			size.w =	twp.pST.m_spObj.GetWidth(twp.nLayer, twp.nObject0);
			size.h =	twp.pST.m_spObj.GetHeight(twp.nLayer, twp.nObject0);
			twp.uv0.x = 0;
			twp.uv0.y = 0;
			twp.uv0.w = size.w;
			twp.uv0.h = size.h;
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject0, twp.uv0);
			twp.pST.m_spObj.SetSIZE(twp.nLayer, twp.nObject0, size);
			size.x = 0;
			size.y = 0;
			size.w =
				twp.pST.m_spObj.GetWidth(twp.nLayer, twp.nObject1);
			size.h =
				twp.pST.m_spObj.GetHeight(twp.nLayer, twp.nObject1);
			twp.uv1.x = 0;
			twp.uv1.y = 0;
			twp.uv1.w = size.w;
			twp.uv1.h = size.h;
			twp.pST.m_spObj.SetUV(twp.nLayer, twp.nObject1, twp.uv1);
			twp.pST.m_spObj.SetSIZE(twp.nLayer, twp.nObject1, size);
			twp.pos0.x = twp.fPosX0;
			twp.pos0.y = twp.fPosY0;
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject0, twp.pos0);
			twp.pos1.x = twp.fPosX1;
			twp.pos1.y = twp.fPosY1;
			twp.pST.m_spObj.SetPosition(twp.nLayer, twp.nObject1, twp.pos1);
			// 遷移レイヤ：リバース画像OFF
			twp.pST.m_spObj.PictureReverseCutDispOff(twp.nLayer);

		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * ウィンドワイプ
	 * @return
	 */
	public int	TransWipeWind(){
		String		_func;
		PReflection.RefData	refData = null;
		int		nSeq;
		try{
			nSeq = GetLpTransition().GetCurrentSeq();
			_func = s_tTransWipeWindFuncTable[nSeq];
			refData = PReflection.getMethod(this,_func);
			refData.exec();
		}catch(NullPointerException e){
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return(1);
	}

	/**
	 * ウィンドワイプ初期化
	 */
	public void	TransWipeWindInit(){
		try{
			Transition pTransition = GetLpTransition();
			// Same set-up as the mosaic: the step is reset and the wind shader gets its type from
			// Argv[0] and frame count from Argv[1].
			pTransWorkWipeWind.nSeq = 0;

			WipeWindShader.PARAM_WIPEWIND1	stAlpha = new WipeWindShader.PARAM_WIPEWIND1();
			stAlpha.type = pTransition.GetArgv(PRM_TYPE);
			stAlpha.framecount = pTransition.GetArgv(PRM_FRAMECOUNT);

			WipeWindShader	pWipeWindShader	= WipeWindShader.getIns();
			pWipeWindShader.SetParam(stAlpha);
			pTransition.SetCurrentSeq(TRANSITION_SEQ_START);
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * ウィンドワイプ実行
	 */
	public void	TransWipeWindExec(){
		try{
			Transition pTransition = GetLpTransition();
			ScriptObj pScriptObj = ScriptTask.GetLpScriptTask().m_spObj;
			int nLayer = pTransition.GetLayer();
			WipeWindShader pWipeWindShader = WipeWindShader.getIns();

			switch (pTransWorkWipeWind.nSeq) {
			case 0:
				// Same two-step flow as the mosaic, using WipeWindShader and shader 11: set up and
				// switch on for the reverse object, then poll IsEnd and switch off for the current
				// object.
				pScriptObj.ShaderAllOff();

				WipeWindShader.PARAM_WIPEWIND2	wwd = new WipeWindShader.PARAM_WIPEWIND2();
				wwd.src = pScriptObj.GetReverseBgSpriteFrame(nLayer).GetSprite().GetTexture().GetTextureImage();
				wwd.srcGlare = pScriptObj.GetLayerObjectEffectTexImage(nLayer, pTransition.GetReverseObject());
				wwd.dst = pScriptObj.GetCurrentBgSpriteFrame(nLayer).GetSprite().GetTexture().GetTextureImage();
				wwd.dstGlare = pScriptObj.GetLayerObjectEffectTexImage(nLayer, pTransition.GetObject());
				wwd.srcFrame = pScriptObj.GetReverseBgSpriteFrame(nLayer);
				wwd.dstFrame = pScriptObj.GetCurrentBgSpriteFrame(nLayer);

				WipeWindShader pWw	=	WipeWindShader.getIns();
				pWw.SetParam(wwd);
				// 全:シェーダ処理設定（遷移Shader)
				pScriptObj.ShaderOn(11, nLayer, pTransition.GetReverseObject());
				// 遷移レイヤ:画像情報初期化
				pScriptObj.PictureCutChange(nLayer);
				// 遷移シーケンス:実行
				pTransWorkWipeWind.nSeq += 1;
				break;
			case 1:
				// 全:終了判定
				if (pWipeWindShader.IsEnd()) {    // 終了
					// 全:シェーダ処理初期化
					pScriptObj.ShaderOff(11, nLayer, pTransition.GetObject());
					// 遷移レイヤ:画像情報初期化
					pScriptObj.PictureCutChange(nLayer);
					// 遷移シーケンス:同期待ち
					pTransition.SetCurrentSeq(TRANSITION_SEQ_SYNC);
					pTransWorkWipeWind.nSeq += 1;
				}
				break;
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * ウィンドワイプ同期
	 */
	public void	TransWipeWindSync(){
		return;
	}

	/**
	 * ウィンドワイプ停止
	 */
	public void	TransWipeWindStop(){
		try{
			Transition pTransition = GetLpTransition();
			ScriptObj pScriptObj = ScriptTask.GetLpScriptTask().m_spObj;
			int nLayer = pTransition.GetLayer();
			// Cleans up only while the shader is running (nSeq 1).
			if (pTransWorkWipeWind.nSeq == 1) {
				// 全:シェーダ処理初期化
				pScriptObj.ShaderOff(11, nLayer, pTransition.GetObject());
				// 遷移レイヤ:画像情報初期化
				pScriptObj.PictureCutChange(nLayer);
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return;
	}

	/**
	 * 遷移ワーク
	 */
	public static class TRANSITION_WORK {
		/**
		 * 0 when registered with no active script thread, otherwise that thread's index plus one.
		 */
		public int EntryThread;
		/**
		 * Layer the transition acts on; Delete and Sync match on it.
		 */
		public int Layer;
		/**
		 * Row of pfnTransitionFuncTable; 0 marks the slot as free.
		 */
		public int No;
		/**
		 * Step 0 to 3, used as the index into the kind's four-method table.
		 */
		public int Seq;
		/**
		 * Buffer created by InitWork and dropped by DeleteWork.
		 */
		public Adr Work;
		/**
		 * Script arguments, filled by Regist or zeroed and set by RegistForSccode.
		 */
		public short[] Argv = new short[TRANSITION_ARGS_MAX];

		/**
		 * Returns the slot to the free state, arguments included.
		 */
		public void Init() {
			No = 0;
			Seq = 0;
			Layer = 0;
			EntryThread = 0;
			Arrays.fill(Argv, (short) 0);
			Work = null;
		}

		public static int GetSize() {
			return 52;
		}
	}

	/**
	 * ワイプアルファピクチャー遷移ワーク
	 */
	public static class TRANSWORK_WIPE_ALPHA_PICTURE {
		/**
		 * 0 before the shader starts, 1 while it runs, 2 after Exec has cleaned up.
		 */
		public int nSeq;
		public WipeAlphaTransitionShader pAlphaTransitionShader = null;
		public ScriptTask pST = null;

		public void init() {
			pAlphaTransitionShader = null;
			nSeq = 0;
			pST = null;
		}

		public static int size() {
			return 12;
		}
	}

	/**
	 * モザイク遷移ワーク
	 */
	public static class TRANSWORK_WIPE_MOSAIC {
		/**
		 * TransWipeMosaicInit reads Argv through the outer PRM_TYPE (0) and PRM_FRAMECOUNT (1),
		 * whose values are the other way round from these.
		 */
		public static final int PRM_FRAMECOUNT = 0;
		public static final int PRM_TYPE = 1;
		/**
		 * Mosaic step: 0 set-up, 1 shader running, 2 done.
		 */
		int nSeq;

		public void Init() {
			nSeq = 0;
		}

		public static int size() {
			return 4;
		}
	}

	/**
	 * ウィンドワイプ遷移ワーク
	 */
	public static class TRANSWORK_WIPE_WIND {
		public static final int PRM_FRAMECOUNT = 0;
		public static final int PRM_TYPE = 1;
		/**
		 * Wind step: 0 set-up, 1 shader running, 2 done.
		 */
		public int nSeq;

		public void Init() {
			nSeq = 0;
		}

		public static int size() {
			return 4;
		}
	}

	/**
	 * アルファムービー遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_ALPHA_MOVIE {
		public int iMovieIndex;
		public int nMovieKind;
		public int nSeq;
		public ScriptTask pST = new ScriptTask();
		public ScriptData pSD = new ScriptData();

		public void Init() {
			nSeq = 0;
			nMovieKind = 0;
			iMovieIndex = 0;
			pST = null;
			pSD = null;
		}
	}

	/**
	 * クロスフェード遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_CROSS_FADE {
		/**
		 * Argv slots read by TransWipeCrossFadeInit: frame count in Argv[0], easing kind in
		 * Argv[1].
		 */
		public static final int ACCELE_KIND = 1;
		public static final int COMPLETE_FRAME = 0;
		public float fDstAlpha;
		/**
		 * End of phase 0: the midpoint for easing kind 3, otherwise the final alpha.
		 */
		public float fDstAlphaHalf;
		public float fSrcAlpha;
		public int nAcceleKind;
		public int nCompleteFrame;
		/**
		 * Counter advanced by Exec; reset to 0 between the two halves of kind 3.
		 */
		public int nCurrentFrame;
		/**
		 * 0 for the first or only phase, 1 for the second half.
		 */
		public int nSeq;
		public ScriptTask pST = new ScriptTask();
		/**
		 * Easing state set up by Effect.AccelerationInit and passed to every GetAcceleration call;
		 * its bMode is flipped between halves.
		 */
		public Effect.ACCELE_WORK aAw = new Effect.ACCELE_WORK();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nAcceleKind = 0;
			pST = null;
			fSrcAlpha = 0.0F;
			fDstAlpha = 0.0F;
			fDstAlphaHalf = 0.0F;
			aAw = null;
		}

		public static int size() {
			return 52;
		}
	}

	/**
	 * 拡大遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_EXPAND {
		/**
		 * Argv slots read by TransWipeExpandInit: frame count, anchor kind and easing kind.
		 */
		public static final int ACCELE_TYPE = 2;
		public static final int COMPLETE_FRAME = 0;
		public static final int EXPAND_KIND = 1;
		/**
		 * Size eased for this tick, in texture units.
		 */
		public float fDstExpandHeight;
		public float fDstExpandWidth;
		public float fPosX;
		public float fPosY;
		public float fScaleX;
		public float fScaleY;
		/**
		 * Texture size that covers the screen at the live scale.
		 */
		public float fSrcExpandHeight;
		public float fSrcExpandWidth;
		/**
		 * Scale before the first tick, restored by ExpandCalcEnd; valid only once bStartScaleSet
		 * is true.
		 */
		public float fStartScaleX;
		public float fStartScaleY;
		public boolean bStartScaleSet;
		public int nAcceleKind;
		public int nCompleteFrame;
		public int nCurrentFrame;
		public int nExpandKind;
		public int nLayer;
		public int nObject;
		public int nSeq;
		public ScriptTask pST = new ScriptTask();
		/**
		 * Scale written each tick, with x and y both eased from 0.
		 */
		public ScriptObj.RECTF scale = new ScriptObj.RECTF();
		public ScriptObj.RECTF pos = new ScriptObj.RECTF();
		public Effect.ACCELE_WORK aAw = new Effect.ACCELE_WORK();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nExpandKind = 0;
			nAcceleKind = 0;
			nLayer = 0;
			nObject = 0;
			fScaleX = 0.0F;
			fScaleY = 0.0F;
			fStartScaleX = 0.0F;
			fStartScaleY = 0.0F;
			fPosX = 0.0F;
			fPosY = 0.0F;
			fSrcExpandWidth = 0.0F;
			fSrcExpandHeight = 0.0F;
			fDstExpandWidth = 0.0F;
			fDstExpandHeight = 0.0F;
		}

		public static int size() {
			return 124;
		}
	}

	/**
	 * フェード遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_FADE {
		public static final int ACCELE_TYPE = 1;
		public static final int COMPLETE_FRAME = 0;
		/**
		 * Passed to GetAcceleration; FadeCalc sets it by easing type and phase 1 clears it.
		 */
		public boolean bMode;
		public float fDstFade;
		public float fDstFadeHalf;
		public float fSrcFade;
		public int nAcceleType;
		public int nCompleteFrame;
		public int nCurrentFrame;
		/**
		 * Length of phase 0 in frames, set by FadeCalc.
		 */
		public int nFff;
		/**
		 * Level passed to Effect.GetAcceleration.
		 */
		public int nFlevel;
		public int nSeq;
		/**
		 * Tick counter within the current phase.
		 */
		public int nTmpFrame;
		public ScriptTask pST = new ScriptTask();

		public void Init() {
			nCompleteFrame = 0;
			nSeq = 0;
			pST = null;
			nCurrentFrame = 0;
			fSrcFade = 0.0F;
			fDstFade = 0.0F;
			fDstFadeHalf = 0.0F;
			nAcceleType = 0;
			nTmpFrame = 0;
			nFff = 0;
			nFlevel = 0;
			bMode = false;
		}

		public static int size() {
			return 48;
		}
	}

	/**
	 * 静止遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_FIX {
		/**
		 * Argv slots read by TransWipeFixInit: frame count, fix kind and easing kind.
		 */
		public static final int ACCELE_TYPE = 2;
		public static final int COMPLETE_FRAME = 0;
		public static final int FIX_KIND = 1;
		public float fDstFixHeight;
		public float fDstFixWidth;
		public float fPosX;
		public float fPosY;
		public float fScaleX;
		public float fScaleY;
		public float fSrcFixHeight;
		public float fSrcFixWidth;
		/**
		 * Texture offset of the object: |position| / scale.
		 */
		public float fTexPosX;
		public float fTexPosY;
		public int nAcceleKind;
		public int nCompleteFrame;
		public int nCurrentFrame;
		public int nFixKind;
		public int nLayer;
		public int nObject;
		public int nSeq;
		public ScriptTask pST;
		public ScriptObj.RECTF uv = new ScriptObj.RECTF();
		public ScriptObj.RECTF pos = new ScriptObj.RECTF();
		public Effect.ACCELE_WORK aAw = new Effect.ACCELE_WORK();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nFixKind = 0;
			nAcceleKind = 0;
			nLayer = 0;
			nObject = 0;
			pST = null;
			fScaleX = 0.0F;
			fScaleY = 0.0F;
			fPosX = 0.0F;
			fPosY = 0.0F;
			fTexPosX = 0.0F;
			fTexPosY = 0.0F;
			fSrcFixWidth = 0.0F;
			fSrcFixHeight = 0.0F;
			fDstFixWidth = 0.0F;
			fDstFixHeight = 0.0F;
		}

		public static int size() {
			return 124;
		}
	}

	/**
	 * 光遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_FLASH {
		/**
		 * Argv slots read by TransWipeFlashInit and TransWipeFlashExec. WAIT_FRAME and
		 * FADE_IN_FRAME are reached as FADE_OUT_FRAME + 1 and + 2.
		 */
		public static final int ALPHA_MODE = 6;
		public static final int DST_B = 5;
		public static final int DST_G = 4;
		public static final int DST_R = 3;
		public static final int FADE_IN_FRAME = 2;
		public static final int FADE_OUT_FRAME = 0;
		public static final int WAIT_FRAME = 1;
		public boolean bMode;
		public float fDstA;
		public float fDstAHalf;
		public float fDstB;
		public float fDstBHalf;
		public float fDstG;
		public float fDstGHalf;
		public float fDstR;
		public float fDstRHalf;
		public float fSrcA;
		public float fSrcB;
		public float fSrcG;
		public float fSrcR;
		public int nAcceleType;
		public int nAlphaMode;
		/**
		 * Frame count of the stage in progress: fade-out, then the wait (counted down), then
		 * fade-back.
		 */
		public int nCompleteFrame;
		public int nDstA;
		public int nDstB;
		public int nDstG;
		public int nDstR;
		public int nFff;
		public int nFlevel;
		public int nSeq;
		public int nTmpFrame;
		public ScriptTask pST = new ScriptTask();
		public Effect pEF = new Effect();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nDstR = 0;
			nDstG = 0;
			nDstB = 0;
			nDstA = 0;
			fSrcR = 0.0F;
			fDstR = 0.0F;
			fDstRHalf = 0.0F;
			fSrcG = 0.0F;
			fDstG = 0.0F;
			fDstGHalf = 0.0F;
			fSrcB = 0.0F;
			fDstB = 0.0F;
			fDstBHalf = 0.0F;
			fSrcA = 0.0F;
			fDstA = 0.0F;
			fDstAHalf = 0.0F;
			nAlphaMode = 0;
			pST = null;
			pEF = null;
			nAcceleType = 0;
			nTmpFrame = 0;
			nFff = 0;
			nFlevel = 0;
			bMode = false;
		}

		public static int size() {
			return 104;
		}
	}

	/**
	 * 移動遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_MOVE {
		public float fDstFixHeight;
		public float fDstFixWidth;
		public float fPosX;
		public float fPosY;
		public float fScaleX;
		public float fScaleY;
		public float fSrcFixHeight;
		public float fSrcFixWidth;
		public float fTexPosX;
		public float fTexPosY;
		public int nAcceleKind;
		public int nCompleteFrame;
		public int nCurrentFrame;
		/**
		 * 0 shrinks the reverse object; other values grow the current one.
		 */
		public int nFixKind;
		public int nLayer;
		/**
		 * Direction 0 to 7 used by MoveCalcExec.
		 */
		public int nMoveKind;
		public int nObject;
		public int nSeq;
		public ScriptTask pST = new ScriptTask();
		public ScriptObj.RECTF uv = new ScriptObj.RECTF();
		public ScriptObj.RECTF pos = new ScriptObj.RECTF();
		public Effect.ACCELE_WORK aAw = new Effect.ACCELE_WORK();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nMoveKind = 0;
			nFixKind = 0;
			nAcceleKind = 0;
			nLayer = 0;
			nObject = 0;
			fScaleX = 0.0F;
			fScaleY = 0.0F;
			fPosX = 0.0F;
			fPosY = 0.0F;
			fTexPosX = 0.0F;
			fTexPosY = 0.0F;
			fSrcFixWidth = 0.0F;
			fSrcFixHeight = 0.0F;
			fDstFixWidth = 0.0F;
			fDstFixHeight = 0.0F;
		}

		public static int size() {
			return 128;
		}
	}

	/**
	 * スクロール遷移ワーク
	 */
	public static class TRANS_WORK_WIPE_SCROLL {
		/**
		 * Argv slots read by TransWipeScrollInit: frame count, direction and easing kind.
		 */
		public static final int ACCELE_TYPE = 2;
		public static final int COMPLETE_FRAME = 0;
		public static final int SCROLL_KIND = 1;
		public float fDstScrollHeight0;
		public float fDstScrollHeight1;
		public float fDstScrollWidth0;
		public float fDstScrollWidth1;
		public float fPosX0;
		public float fPosX1;
		public float fPosY0;
		public float fPosY1;
		public float fScaleX0;
		public float fScaleX1;
		public float fScaleY0;
		public float fScaleY1;
		public float fSrcScrollHeight0;
		public float fSrcScrollHeight1;
		public float fSrcScrollWidth0;
		public float fSrcScrollWidth1;
		public float fTexPosX0;
		public float fTexPosX1;
		public float fTexPosY0;
		public float fTexPosY1;
		public int nAcceleKind;
		public int nCompleteFrame;
		public int nCurrentFrame;
		public int nLayer;
		/**
		 * Current picture on the layer; nObject1 holds the reverse one.
		 */
		public int nObject0;
		public int nObject1;
		public int nScrollKind;
		public int nSeq;
		public ScriptTask pST = new ScriptTask();
		public ScriptObj.RECTF uv0 = new ScriptObj.RECTF();
		public ScriptObj.RECTF pos0 = new ScriptObj.RECTF();
		public ScriptObj.RECTF uv1 = new ScriptObj.RECTF();
		public ScriptObj.RECTF pos1 = new ScriptObj.RECTF();
		public Effect.ACCELE_WORK aAw = new Effect.ACCELE_WORK();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nScrollKind = 0;
			nAcceleKind = 0;
			nLayer = 0;
			nObject0 = 0;
			nObject1 = 0;
			fScaleX0 = 0.0F;
			fScaleY0 = 0.0F;
			fPosX0 = 0.0F;
			fPosY0 = 0.0F;
			fTexPosX0 = 0.0F;
			fTexPosY0 = 0.0F;
			fSrcScrollWidth0 = 0.0F;
			fSrcScrollHeight0 = 0.0F;
			fDstScrollWidth0 = 0.0F;
			fDstScrollHeight0 = 0.0F;
			fScaleX1 = 0.0F;
			fScaleY1 = 0.0F;
			fPosX1 = 0.0F;
			fPosY1 = 0.0F;
			fTexPosX1 = 0.0F;
			fTexPosY1 = 0.0F;
			fSrcScrollWidth1 = 0.0F;
			fSrcScrollHeight1 = 0.0F;
			fDstScrollWidth1 = 0.0F;
			fDstScrollHeight1 = 0.0F;
		}

		public static int size() {
			return 200;
		}
	}
}
