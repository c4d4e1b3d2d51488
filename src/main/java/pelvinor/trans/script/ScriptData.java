package pelvinor.trans.script;

import baseSystem.iphone.NSData;
import baseSystem.iphone.NSValue;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Task;
import gameSystem.include.scriptdatafilechunk;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Addition_Contents;
import pelvinor.trans.menu.Bonus_Chk;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.menu.TipTask;
import pelvinor.trans.script.sccode.Sccode;
import pelvinor.trans.script.sccode.effect.Effect;
import pelvinor.trans.script.sccode.transition.Transition;

/**
 * シナリオスクリプトの解析器。スクリプトファイル（to.sns）とフローチャート（to.flo）を読み込み、
 * 読み出しカーソル・ラベル表・素材表を持ち、毎フレーム AnalyzeScriptData() で状態を進める。
 */
public class ScriptData {
	/* 状態（ChangeState の引数） */
	public static final int SCRIPT_STATE_NULL				= 0;	// 未開始
	/**
	 * These numbers are what ChangeState stores and what other code compares against. Renumbering
	 * one changes the meaning of any state held elsewhere.
	 */
	public static final int SCRIPT_STATE_LABEL_NOT_FOUND	= 1;	// ジャンプ先ラベルが無い
	public static final int SCRIPT_STATE_CHUNK_WAIT		= 3;	// シナリオ別チャンクのマウント待ち
	public static final int SCRIPT_STATE_PRELOAD_WAIT		= 4;	// 前読み完了待ち
	public static final int SCRIPT_STATE_ANALYZE			= 5;	// スクリプトコード実行
	public static final int SCRIPT_STATE_TEXT				= 6;	// テキスト出力
	public static final int SCRIPT_STATE_SELECT_PRINT		= 7;	// 選択肢表示中
	public static final int SCRIPT_STATE_DIV_READER		= 8;	// 重ね読み（三点リーダー）出力
	public static final int SCRIPT_STATE_PAGE_WAIT		= 9;	// ページ・ポーズのタップ待ち
	public static final int SCRIPT_STATE_SELECT_WAIT		= 10;	// 選択肢の決定待ち
	public static final int SCRIPT_STATE_EVENT_SELECT		= 11;	// TIP/ZAP 選択中
	public static final int SCRIPT_STATE_AUTO_TRANS		= 12;	// 自動トランジション完了待ち
	public static final int SCRIPT_STATE_MOVIE_READY		= 13;	// ムービー再生準備待ち
	public static final int SCRIPT_STATE_MOVIE			= 14;	// ムービー停止待ち
	public static final int SCRIPT_STATE_VOICE_SYNC		= 16;	// ボイス終了待ち
	public static final int SCRIPT_STATE_LOG			= 19;	// ログ画面中
	public static final int SCRIPT_STATE_TUTORIAL		= 20;	// システムイベントのチュートリアル終了待ち
	public static final int SCRIPT_STATE_NAME_INPUT		= 21;	// 名前・キーワード入力の終了待ち
	/**
	 * In this state and in NULL, AnalyzeScriptData stops running threads, effects, transitions and
	 * autoplay display.
	 */
	public static final int SCRIPT_STATE_TITLE			= 31;	// タイトルへ戻る
	public static final int SCRIPT_STATE_SCENARIO_END		= 32;	// シナリオ終了
	public static final int SCRIPT_STATE_CHARACTER_SELECT	= 33;	// キャラクター選択の終了待ち
	public static final int SCRIPT_STATE_TIP			= 46;	// TIP 画面中
	public static final int SCRIPT_STATE_SYNOPSIS_WAIT	= 54;	// あらすじのページ待ち
	public static final int SCRIPT_STATE_TRIGGER_MAP		= 58;	// トリガーマップ
	public static final int SCRIPT_STATE_PICTURE_RETRY	= 63;	// ピクチャ読み込み再試行
	public static final int SCRIPT_STATE_BGM_RETRY		= 69;	// BGM 読み込み再試行

	/** シナリオファイル配列の大きさ：0..254 実ファイル、256..266 選択肢ヘッダ、267..290 名前 */
	public static final int SCRIPT_SCENARIO_FILE_NUM = 291;
	/**
	 * SplitScriptFile fills entries 0..F-1, so F must stay at or below 255. A larger F overwrites
	 * the selection and name entries from 256 upward.
	 */
	public static final int SCRIPT_SCENARIO_FILE_MAX = 255;
	public static final int SELECTION_FILE_TOP = 256;
	public static final int SCRIPT_NAME_FILE_TOP = 267;

	/**
	 * There is one instance per process. deleteInstance and InitGlobalData drop it, and the next
	 * instance() builds and initialises a new one.
	 */
	static ScriptData s_pScriptData = null;

	public static boolean _beforeAutoPlayON;
	public static boolean IsUnSyncExec;
	public static Adr script_buff;

	public int _scriptNum;
	public int _scriptPos;

	public AutoPlay autoplay;
	public Call BackupCall;
	public Call call;
	public ScriptChunk chunk;
	public Event events;
	public Flag flag;
	public Log428 log;
	public Name name;
	public ScenarioPoint point;
	public Preload preload;
	public Resume resume;
	public Select select;
	public TextController textController;
	public Thread thread;
	public WaitController waitController;

	public Adr m_aLastEndingPageLabel = new Adr(32);
	public Adr m_aLastJumpPageLabel = new Adr(32);
	public String m_aSkipVoiceName = "";
	public String m_aSyncVoiceName = "";
	public boolean m_bActivatingTipTask;
	public boolean m_bDisableReturnForBackWard;
	public boolean m_bDisplayExternal;
	boolean m_bSpecialEpisode;			// 外部表示が特別編（偽ならヒント）
	int m_nOpenEpisode = -1;			// クイズから再生中の特別編：終わったら開放する（-1 なし）
	public boolean m_bDispScreen = true;
	public boolean m_bDownBright;
	public boolean m_bDownBrightZero;
	public boolean m_bEnableReturnForBackWard;
	public boolean m_bNotUseChunkForExternal;
	public boolean m_bPageLinkBranchCheck;
	public boolean m_bPageLinkBranchPass;
	public boolean m_bPauseEffect;
	public boolean m_bPauseThread;
	public boolean m_bPauseTransition;
	public boolean m_bSceneActive;
	public boolean m_bSystemEventActive;
	public boolean m_bTextOff;
	public boolean m_bTipMovieLoading;
	public boolean m_bTipTaskLineText;
	public boolean m_bVoiceEnabled = true;
	public int m_nAutoTransLayer = -1;
	public int m_nCurrentLine;
	public int m_nCurrentMovieHandle;
	public int m_nCurrentMovieIndex;
	public int m_nCurrentMovieLayer;
	public int m_nCurrentState;
	public int m_nLabelNumberMax;
	public int m_nLastEndingKind;
	public int m_nLastEndingNum;
	public int m_nResumeState;
	public byte m_nScenarioEndState;
	public int m_nScriptScenarioFileMax;
	public short[] m_nStartTime = new short[16];
	public int m_nSystemEventIndex;
	public int m_nSystemEventKind;
	public int m_nVoiceSkipState;
	public Adr m_pCurrentAccess = new Adr(0);
	public Adr m_pCurrentRubyAccess;
	public TipTask m_pEventMaterialTask;
	public TipTask m_pEventTask;
	public ScriptScenarioFile_t[] m_pScriptScenarioFile;
	public Adr m_pSystemEventSaveAccess;
	public Adr[] m_szStartLabel = new Adr[16];
	public boolean MarkerActive;
	public boolean MarkerBackupActive;
	public int MarkerDispIndex;
	public int MarkerDispWait;
	public int MarkerPosX;
	public int MarkerPosY;
	public int MarkerType;
	public boolean s_bInited;

	/* 読み込み */
	int m_nLoadSeq;						// 0:未要求 1:読み込み待ち 2:読み込み済み
	byte[] m_aFlowBuff;
	int m_nEncodingType;
	boolean m_bMaterialFormat;
	int[] m_nMaterialLabelFormat = new int[4];
	Adr[] m_aMaterialName = new Adr[0];
	Adr[] m_aLabelName = new Adr[0];
	int[] m_nLabelFile = new int[0];
	int[] m_nLabelPosition = new int[0];

	/* 解析 */
	int m_nNowScriptNum;
	int m_nNowLabelNum;
	int m_nBackupState;
	boolean m_bEnableStillNewPage;
	boolean m_bEnablePageJump;
	boolean m_bReadedSkip;
	boolean m_bPauseDirection;
	int m_nGameTimeIndex;
	int m_nCharacterIndex;
	int m_nBootMenu;
	Adr m_aSynopsisReturnLabel;			// あらすじを閉じたら戻るラベル
	int m_nSynopsisReturnScript;
	Bonus_Chk m_pBonusChk;				// シナリオ終了後の追加要素チェック
	int m_nHintReturnScript;			// ヒントが終わったらやり直すページ
	Adr m_aHintReturnLabel;

	/**
	 * Start labels are 33 bytes so that a 32-byte label copy still leaves room for a terminator.
	 */
	public ScriptData() {
		for (int i = 0; i < m_szStartLabel.length; i++) {
			m_szStartLabel[i] = new Adr(33);
		}
	}

	public static ScriptData instance() {
		if (s_pScriptData == null) {
			s_pScriptData = new ScriptData();
			s_pScriptData.Init();
		}
		return s_pScriptData;
	}

	public static void deleteInstance() {
		s_pScriptData = null;
	}

	public static void InitGlobalData() {
		s_pScriptData = null;
		IsUnSyncExec = false;
		_beforeAutoPlayON = false;
		script_buff = null;
	}

	public static boolean GET_VERTFLAG() {
		// 縦書きは使わない（Manuscript は横書きで組む）
		return false;
	}

	/**
	 * サブエンジンを作り、スクリプトファイルの読み込みを要求する。
	 */
	public void Init() {
		// Every one of the 291 entries gets an empty header, so unused file slots never hold a
		// null pData.
		m_pScriptScenarioFile = new ScriptScenarioFile_t[SCRIPT_SCENARIO_FILE_NUM];
		for (int i = 0; i < SCRIPT_SCENARIO_FILE_NUM; i++) {
			m_pScriptScenarioFile[i] = new ScriptScenarioFile_t();
			m_pScriptScenarioFile[i].dataInit();
		}
		textController = new TextController();
		events = new Event();
		log = new Log428();
		select = new Select();
		flag = new Flag();
		call = new Call();
		BackupCall = new Call();
		thread = new Thread();
		chunk = new ScriptChunk();
		autoplay = new AutoPlay();
		preload = new Preload();
		resume = new Resume();
		name = new Name();
		point = new ScenarioPoint();
		waitController = new WaitController();
		waitController.Initialize();

		s_bInited = false;
		m_nLoadSeq = 0;
		m_nCurrentState = SCRIPT_STATE_NULL;
		// When no script loader exists yet, the request returns without changing m_nLoadSeq. It
		// stays 0 and LoadScriptFile requests again later.
		RequestScriptFileLoad();
	}

	/* ------------------------------------------------------------------
	 * 読み込み
	 * ------------------------------------------------------------------ */

	void RequestScriptFileLoad() {
		GameChunkLoader gcl = GameChunkLoader.Get();
		if (gcl == null || gcl.GetChunkLoader(GameChunkLoader.CT_SCRIPT) == null) {
			return;
		}
		ChunkLoader pCL = gcl.GetChunkLoader(GameChunkLoader.CT_SCRIPT);
		// The scenario and flowchart files are queued together. LoadScriptFile waits until both
		// report FST_LOADED.
		pCL.SetCommand(new ChunkLoader.COMMAND().initWithId(scriptdatafilechunk.TO_SNS, ChunkLoader.CMD_LOAD));
		pCL.SetCommand(new ChunkLoader.COMMAND().initWithId(scriptdatafilechunk.TO_FLO, ChunkLoader.CMD_LOAD));
		m_nLoadSeq = 1;
	}

	/**
	 * 読み込み待ちを一歩進める。両ファイルが揃えば分割して true。
	 */
	boolean LoadScriptFile() {
		if (m_nLoadSeq == 2) {
			return true;
		}
		if (m_nLoadSeq == 0) {
			RequestScriptFileLoad();
			return false;
		}
		ChunkLoader pCL = GameChunkLoader.Get().GetChunkLoader(GameChunkLoader.CT_SCRIPT);
		if (pCL.GetFileStatus(scriptdatafilechunk.TO_SNS) != ChunkLoader.FST_LOADED
				|| pCL.GetFileStatus(scriptdatafilechunk.TO_FLO) != ChunkLoader.FST_LOADED) {
			return false;
		}
		NSData sns = pCL.GetData(scriptdatafilechunk.TO_SNS);
		NSData flo = pCL.GetData(scriptdatafilechunk.TO_FLO);
		// A missing scenario payload leaves m_nLoadSeq at 1, so every later call checks again and
		// returns false.
		if (sns == null || sns.getData() == null) {
			PUtil.PLog_e("ScriptData", "LoadScriptFile  no scenario file");
			return false;
		}
		// The flowchart file is optional. Without it, GetFlowBuff returns null.
		m_aFlowBuff = (flo != null) ? flo.getData() : null;
		SplitScriptFile(sns.getData());
		m_nLoadSeq = 2;
		return true;
	}

	/**
	 * シナリオファイル to.sns の形式（リトルエンディアン）。
	 * <pre>
	 * 0   4  "SNS1"
	 * 4   1  文字コード種別（GetScenarioEncodingType: 0 UTF-8, 1 UTF-16, 2 Shift_JIS）
	 * 5   1  シナリオ別チャンクを使うか（GetMaterialFormat）
	 * 6   2  予約
	 * 8   2  ファイル数 F
	 * 10  2  ラベル数 L
	 * 12  8  素材数 u16 × 4（種別 0 ピクチャ, 1 ムービー, 2 BGM, 3 SE・ボイス・環境音）
	 * 20  4  素材ラベル形式 u8 × 4（GetMaterialLabelFormat: 0 番号, 1 パス付きファイル名, 2 素材表）
	 * 24  F × { u32 コード位置, u32 コード長, char revision[32] }   （revision は "k01a.xml" など）
	 * ..  L × { char name[33], u8 ファイル番号, u32 ファイル内位置 }  （ラベル番号 = 並び順）
	 * ..  素材名 char[32]：種別 0..3 の順に続け、素材番号は全体での並び順（拡張子なし）
	 * ..  コード：op, len, ビッグエンディアンの引数、文字は 2 バイト（種別 2 では Shift_JIS）
	 * </pre>
	 */
	void SplitScriptFile(byte[] buf) {
		Adr top = Adr.Wrap(buf);
		script_buff = top;
		m_nEncodingType = top.getU8Val(4);
		m_bMaterialFormat = top.getU8Val(5) != 0;
		int nFile = top.getＵShortVal(8);
		int nLabel = top.getＵShortVal(10);
		int nMaterial = 0;
		for (int k = 0; k < 4; k++) {
			nMaterial += top.getＵShortVal(12 + k * 2);
			m_nMaterialLabelFormat[k] = top.getU8Val(20 + k);
		}
		int ofs = 24;
		m_nScriptScenarioFileMax = nFile;
		// Each file record is 40 bytes: code offset, code length and a 32-byte revision. Code is
		// copied into its own array, so positions inside a file start at 0 of that array. For
		// example, with F = 2 and L = 3, labels start at 24 + 80 = 104 and materials at 104 + 3 *
		// 38 = 218.
		for (int i = 0; i < nFile; i++, ofs += 40) {
			int codeOfs = top.getIntVal(ofs);
			int codeSize = top.getIntVal(ofs + 4);
			ScriptScenarioFile_t file = m_pScriptScenarioFile[i];
			file.dataInit();
			byte[] code = new byte[codeSize];
			System.arraycopy(buf, codeOfs, code, 0, codeSize);
			file.head.pData = Adr.Wrap(code);
			file.data = file.head.pData;
			new Adr(top, ofs + 8, "").memcpy(file.head.revision, 32);
		}
		m_nLabelNumberMax = nLabel;
		m_aLabelName = new Adr[nLabel];
		m_nLabelFile = new int[nLabel];
		m_nLabelPosition = new int[nLabel];
		// Each label record is 38 bytes. Only 32 of the 33 name bytes are copied; the file number
		// is at +33 and the position at +34.
		for (int i = 0; i < nLabel; i++, ofs += 38) {
			m_aLabelName[i] = new Adr(33);
			new Adr(top, ofs, "").memcpy(m_aLabelName[i], 32);
			m_nLabelFile[i] = top.getU8Val(ofs + 33);
			m_nLabelPosition[i] = top.getIntVal(ofs + 34);
		}
		m_aMaterialName = new Adr[nMaterial];
		// Material names from all four kinds share one array in file order. A kind's index is
		// offset by the counts of the kinds before it.
		for (int i = 0; i < nMaterial; i++, ofs += 32) {
			m_aMaterialName[i] = new Adr(33);
			new Adr(top, ofs, "").memcpy(m_aMaterialName[i], 32);
		}
	}

	/**
	 * スクリプトファイルの読み込み完了まで待つ
	 */
	public void WaitScriptFileLoad() {
		// Blocks the calling thread and yields until both files are loaded and split.
		while (!LoadScriptFile()) {
			java.lang.Thread.yield();
		}
	}

	/**
	 * 読み込んだデータでサブエンジンを初期化する。bAll でフラグ・既読ログも初期化する。
	 */
	public void ScriptDataInit(boolean bAll) {
		// The font is initialised only once per Manuscript. Later calls reuse it.
		Manuscript pManuscript = Manuscript.instance();
		if (!pManuscript.m_bInitFontFlag) {
			pManuscript.InitFont(null);
		}
		textController.Initialize();
		// 原稿の表示範囲を始めの余白にする
		pManuscript.SetLeftMargin(textController.GetLeftMargin());
		pManuscript.SetRightMargin(textController.GetRightMargin());
		pManuscript.SetTopMargin(textController.GetTopMargin());
		pManuscript.SetBottomMargin(textController.GetBottomMargin());
		events.EventInit();
		select.InitSelection();
		call.Init();
		BackupCall.Init();
		thread.Init();
		chunk.Init();
		autoplay.AutoPlayInit();
		preload.Init();
		waitController.Initialize();
		point.ClearScenarioPoint();
		if (bAll) {
			flag.FlagInit();
			pelvinor.trans.menu.Flow_Box_Make.FlowchartBoxInit();
			log.ScenarioLogDataInit();
			name.NameInit();
			// 名前の割り込みの先読み（Manuscript）は data を読むので、作り直した名前データを指す
			for (int i = SCRIPT_NAME_FILE_TOP; i < SCRIPT_SCENARIO_FILE_NUM; i++) {
				m_pScriptScenarioFile[i].data = m_pScriptScenarioFile[i].head.pData;
			}
			m_nGameTimeIndex = 0;
			m_nCharacterIndex = 0;
			for (int i = 0; i < m_szStartLabel.length; i++) {
				m_szStartLabel[i].memset((byte) 0);
				m_nStartTime[i] = 0;
			}
			m_aLastJumpPageLabel.memset((byte) 0);
			m_aLastEndingPageLabel.memset((byte) 0);
			m_nScenarioEndState = 0;
			// Must run after the start labels are cleared, because InitStartLabel only fills
			// labels that are still empty.
			InitStartLabel();
		}
		m_nNowScriptNum = 0;
		m_nNowLabelNum = 0;
		// The cursor starts at offset 0 of file 0. The state is NULL until StartScript or a page
		// reset sets it.
		m_pCurrentAccess = new Adr(m_pScriptScenarioFile[0].head.pData, 0, "");
		m_nCurrentState = SCRIPT_STATE_NULL;
		m_nBackupState = SCRIPT_STATE_NULL;
		m_bEnableStillNewPage = false;
		m_bReadedSkip = false;
		m_bPauseDirection = false;
		m_bPauseThread = false;
		m_bPauseTransition = false;
		m_bPauseEffect = false;
		m_bTextOff = false;
		m_bSystemEventActive = false;
		m_nSystemEventKind = 0;
		m_nSystemEventIndex = 0;
		m_bDisplayExternal = false;
		m_nAutoTransLayer = -1;
		MarkerActive = false;
		MarkerBackupActive = false;
		s_bInited = true;
	}

	/**
	 * フローチャートを読み、各キャラクターの最初のボックスを再開ラベルにする
	 */
	void InitStartLabel() {
		// Box 0 is skipped. The first box found for each story wins because filled labels are
		// never overwritten. Time is hour*60+min, so 11:30 gives 690.
		pelvinor.trans.menu.Flow_Box_Make.FlowchartBoxInit();
		for (int no = 1; no < pelvinor.trans.menu.Flow_Box_Make_To.GetBoxMax(); no++) {
			pelvinor.trans.menu.flow_structure_to.ko_flowchart_box box = pelvinor.trans.menu.Flow_Box_Make_To.GetFlowchartBox(no);
			if (box.story < m_szStartLabel.length && m_szStartLabel[box.story].getStrLen() == 0) {
				box.label.memcpy(m_szStartLabel[box.story], 32);
				m_nStartTime[box.story] = (short) (box.hour * 60 + box.min);
			}
		}
	}

	/**
	 * スクリプトを始めからやり直す準備（タイトルから再開するとき）
	 */
	public void InitScript() {
		// Clearing s_bInited makes the next AnalyzeScriptData run ScriptDataInit(true) again,
		// which clears flags and logs.
		s_bInited = false;
		m_nCurrentState = SCRIPT_STATE_NULL;
	}

	/**
	 * 指定ファイルの先頭ラベルから実行を始める
	 */
	public void StartScript(int nScriptNum) {
		// The label with the smallest position in the file is used. With equal positions, the
		// lower label number is kept.
		int nLabelNum = -1;
		for (int i = 0; i < m_nLabelNumberMax; i++) {
			if (m_nLabelFile[i] == nScriptNum && (nLabelNum < 0 || m_nLabelPosition[i] < m_nLabelPosition[nLabelNum])) {
				nLabelNum = i;
			}
		}
		// The script number is still recorded so that the LABEL_NOT_FOUND handler knows which file
		// was asked for.
		if (nLabelNum < 0) {
			m_nNowScriptNum = nScriptNum;
			ChangeState(SCRIPT_STATE_LABEL_NOT_FOUND);
			return;
		}
		jumpToLabelWithoutMakeReadInLog(nScriptNum, nLabelNum);
		ChangeState(SCRIPT_STATE_ANALYZE);
	}

	/* ------------------------------------------------------------------
	 * カーソル
	 * ------------------------------------------------------------------ */

	/** ビッグエンディアンで n バイト読んで進む */
	public int read(int n) {
		// Reads n bytes big-endian, so n is at most 4. For example, bytes 01 02 read with n = 2
		// give 258. Nothing checks the end of the buffer.
		int v = 0;
		for (int i = 0; i < n; i++) {
			v = (v << 8) | (m_pCurrentAccess.data[m_pCurrentAccess.ofs] & 0xff);
			m_pCurrentAccess.ofs++;
		}
		return v;
	}

	/** 相対移動して、ファイル内の現在位置を返す（seek(0) で現在位置） */
	public int seek(int d) {
		// The result is relative to the start of the current file, so seek(0) can be compared with
		// label positions.
		m_pCurrentAccess.ofs += d;
		return m_pCurrentAccess.ofs - GetBaseOffset(m_nNowScriptNum);
	}

	public void skipSkipByte() {
		read(1);
	}

	/** NUL 終端文字列を返し、その後ろへ進む */
	public Adr readString() {
		// The returned string shares the script buffer. The cursor moves past its terminating NUL.
		Adr str = new Adr(m_pCurrentAccess, 0, "");
		m_pCurrentAccess.ofs += str.getStrLen() + 1;
		return str;
	}

	public Adr GetAddress() {
		return m_pCurrentAccess;
	}

	public void SetAddress(Adr adr) {
		m_pCurrentAccess = adr;
	}

	/**
	 * Returns 0 for an out-of-range number or when head.adr has no data. Otherwise the base is the
	 * first 4 bytes of pData.
	 */
	int GetBaseOffset(int nScriptNum) {
		if (nScriptNum < 0 || nScriptNum >= SCRIPT_SCENARIO_FILE_NUM) {
			return 0;
		}
		ScriptScenarioFile_t file = m_pScriptScenarioFile[nScriptNum];
		if (file.head.adr.data == null) {
			return 0;
		}
		return file.head.pData.getIntVal(0);
	}

	/** 現在ファイル内の位置へ移る */
	public void SetPosition(int nPosition) {
		// A new Adr is created, so any Adr obtained earlier from GetAddress keeps its old
		// position.
		m_pCurrentAccess = new Adr(m_pScriptScenarioFile[m_nNowScriptNum].head.pData.data, GetBaseOffset(m_nNowScriptNum) + nPosition);
	}

	public void jumpToPosition(int nScriptNum, int nPosition) {
		m_nNowScriptNum = nScriptNum;
		SetPosition(nPosition);
	}

	/** 選択肢ヘッダ（ファイル 256+index）へ移る。スクリプト番号は変えない */
	public void jumpToBranchData(int index) {
		// m_nNowScriptNum is left alone, so seek() still measures from the current script's base
		// and not from the selection file.
		m_pCurrentAccess = new Adr(m_pScriptScenarioFile[SELECTION_FILE_TOP + index].head.pData.data, 0);
	}

	/* ------------------------------------------------------------------
	 * ラベル
	 * ------------------------------------------------------------------ */

	/** ラベル番号（見つからなければ -1） */
	public int GetLabelNumber(int nScriptNum, Adr szLabel) {
		// The first label with this name in this file wins. The search is linear over all labels.
		if (szLabel == null) {
			return -1;
		}
		for (int i = 0; i < m_nLabelNumberMax; i++) {
			if (m_nLabelFile[i] == nScriptNum && m_aLabelName[i].strcmp(szLabel)) {
				return i;
			}
		}
		return -1;
	}

	/** ラベルを含むファイル番号（見つからなければ -1） */
	public int GetScriptNum(Adr szLabel) {
		// Looks across all files and returns the file of the first label with this name. Labels
		// with the same name in later files are never found this way.
		if (szLabel == null) {
			return -1;
		}
		for (int i = 0; i < m_nLabelNumberMax; i++) {
			if (m_aLabelName[i].strcmp(szLabel)) {
				return m_nLabelFile[i];
			}
		}
		return -1;
	}

	public Adr[] GetLabelStr(int nLabelNum) {
		if (nLabelNum < 0 || nLabelNum >= m_nLabelNumberMax) {
			return null;
		}
		// The returned Adr is the table entry itself, not a copy. Writing into it renames the
		// label.
		return new Adr[] { m_aLabelName[nLabelNum] };
	}

	public int GetPosition(int nLabelNum) {
		if (nLabelNum < 0 || nLabelNum >= m_nLabelNumberMax) {
			return -1;
		}
		return m_nLabelPosition[nLabelNum];
	}

	public int GetPosition(int nScriptNum, Adr szLabel) {
		return GetPosition(GetLabelNumber(nScriptNum, szLabel));
	}

	public int GetNowLabelNum() {
		return m_nNowLabelNum;
	}

	public void SetNowLabelNum(int nLabelNum) {
		m_nNowLabelNum = nLabelNum;
	}

	public Adr GetNowLabelStr() {
		Adr[] str = GetLabelStr(m_nNowLabelNum);
		// With no current label, a new empty 33-byte string is returned, so callers never get
		// null.
		return (str != null) ? str[0] : new Adr(33);
	}

	public int GetNowScriptNum() {
		return m_nNowScriptNum;
	}

	public void SetNowScriptNum(int nScriptNum) {
		m_nNowScriptNum = nScriptNum;
	}

	/**
	 * ラベルへジャンプ。bNoLink が false なら現在ページと飛び先を既読ログでつなぐ。
	 * ラベルが無ければ false。
	 */
	public boolean JumpToLabelStr(int nScriptNum, Adr szLabel, boolean bNoLink) {
		int nLabelNum = GetLabelNumber(nScriptNum, szLabel);
		if (nLabelNum < 0) {
			PUtil.PLog_e("ScriptData", "JumpToLabelStr  label not found : " + nScriptNum + " " + (szLabel != null ? szLabel.getString() : "null"));
			return false;
		}
		// While the log view is reading, jumps are not recorded as links.
		boolean bLink = !bNoLink && !log.IsReadingLog();
		if (bLink) {
			log.SetForWardLogData(m_nNowLabelNum, nScriptNum, nLabelNum);
			log.SetBackWardLogData(nLabelNum, m_nNowScriptNum, m_nNowLabelNum);
		}
		// The links above must be written before the jump, because they read the label and script
		// being left. The forward route is registered after the jump, once the new page is
		// current.
		jumpToLabelWithoutMakeReadInLog(nScriptNum, nLabelNum);
		if (bLink) {
			log.RegistForWardCurrentRoute();
		}
		return true;
	}

	public void jumpToLabelWithoutMakeReadInLog(int nScriptNum, int nLabelNum) {
		// nLabelNum must be valid. GetPosition(-1) returns -1, which would put the cursor one byte
		// before the file base.
		jumpToPosition(nScriptNum, GetPosition(nLabelNum));
		SetNowLabelNum(nLabelNum);
	}

	/* ------------------------------------------------------------------
	 * 素材
	 * ------------------------------------------------------------------ */

	public int GetScenarioEncodingType() {
		return m_nEncodingType;
	}

	public boolean GetMaterialFormat() {
		return m_bMaterialFormat;
	}

	public int GetMaterialLabelFormat(int nKind) {
		return m_nMaterialLabelFormat[nKind];
	}

	/** 素材名（拡張子なし）。nLabelIndex は呼び出し側が常に -1（全体の素材表）を渡す */
	public Adr GetMaterialFileName(int nIndex, int nLabelIndex) {
		// nLabelIndex is ignored and every lookup uses the single global table. Out-of-range
		// indexes return null.
		if (nIndex < 0 || nIndex >= m_aMaterialName.length) {
			return null;
		}
		return m_aMaterialName[nIndex];
	}

	public Adr GetMaterialFileName(int nIndex) {
		return GetMaterialFileName(nIndex, -1);
	}

	/** パスからファイル名部分を返す */
	public Adr GetFileNamePointer(Adr szPath) {
		if (szPath == null) {
			return null;
		}
		// '/' takes priority over '\\'. With neither present, pos is -1 and the whole string is
		// returned: "bg/abc" gives "abc", "abc" gives "abc".
		int pos = szPath.strrchr('/');
		if (pos < 0) {
			pos = szPath.strrchr('\\');
		}
		return new Adr(szPath, pos + 1, "");
	}

	public Adr GetFlowBuff() {
		return (m_aFlowBuff != null) ? Adr.Wrap(m_aFlowBuff) : null;
	}

	/* ------------------------------------------------------------------
	 * 状態
	 * ------------------------------------------------------------------ */

	public void ChangeState(int nState) {
		// While a script thread is active, the new state goes to that thread and m_nCurrentState
		// is left unchanged. IsState reads from the same place.
		if (thread.IsActive()) {
			thread.StateChange(nState);
		} else {
			m_nCurrentState = nState;
		}
	}

	public boolean IsState(int nState) {
		if (thread.IsActive()) {
			return thread.m_pCurrentThread.nState == nState;
		}
		return m_nCurrentState == nState;
	}

	/** false で現在の状態を退避、true で退避した状態へ戻す */
	public void SwitchScriptState(boolean bRestore) {
		// Only one state can be saved. A second save before a restore overwrites the first.
		if (bRestore) {
			m_nCurrentState = m_nBackupState;
		} else {
			m_nBackupState = m_nCurrentState;
		}
	}

	/**
	 * 毎フレームの解析。true はタイトルへ戻ることを示す。
	 */
	public boolean AnalyzeScriptData() {
		// Until both files are loaded, every frame returns false and does nothing else. The frame
		// that initialises also returns without analysing.
		if (!s_bInited) {
			if (LoadScriptFile()) {
				ScriptDataInit(true);
				if (ScriptTask.GetLpScriptTask().bStartAfterCreate) {
					StartScript(0);
				}
			}
			return false;
		}
		boolean bReturnTitle = false;
		// The return to the title waits until the menu list is no longer active, and it comes
		// before any state handling.
		if (pelvinor.trans.menu.MenuMain.GameExitStatusGet() && !IsEnableMenuList()) {
			// メニューの「返回标题画面」：メニューが閉じたらタイトルへ
			pelvinor.trans.menu.MenuMain.ResetGameExitStatus();
			return true;
		}
		if (log.IsExitLogViewController()) {
			// ログ画面を閉じたら、戻り先（開始ページ・再読のページ）から続ける
			m_nCurrentState = SCRIPT_STATE_ANALYZE;
		}
		switch (m_nCurrentState) {
		case SCRIPT_STATE_LABEL_NOT_FOUND:
			PUtil.PLog_e("ScriptData", "AnalyzeScriptData  label not found, back to title");
			bReturnTitle = true;
			break;
		case SCRIPT_STATE_CHUNK_WAIT:
			if (chunk.IsStateEX(m_nNowScriptNum) >= ScriptChunk.SCL_CREATE) {
				m_nCurrentState = SCRIPT_STATE_ANALYZE;
			}
			break;
		case SCRIPT_STATE_PRELOAD_WAIT:
			preload.PreloadFlagClear();
			preload.ExecPreload();
			// The preload flag is cleared and the preload retried every frame. The state saved
			// with SwitchScriptState(false) comes back only after the preload reports completion.
			if (preload.GetPreloadFlag()) {
				SwitchScriptState(true);
			}
			break;
		case SCRIPT_STATE_ANALYZE:
		// Both retry states run as a normal analyse step. They are reset to ANALYZE first so that
		// a successful retry does not repeat.
		case SCRIPT_STATE_PICTURE_RETRY:
		case SCRIPT_STATE_BGM_RETRY:
			m_nCurrentState = SCRIPT_STATE_ANALYZE;
			ExecScript();
			break;
		case SCRIPT_STATE_TEXT:
			ExecText();
			break;
		case SCRIPT_STATE_SELECT_PRINT:
			ExecSelectPrint();
			break;
		case SCRIPT_STATE_DIV_READER:
			ExecDivReader();
			break;
		case SCRIPT_STATE_PAGE_WAIT:
			ExecPageWait();
			break;
		case SCRIPT_STATE_SELECT_WAIT:
			ExecSelectWait();
			break;
		case SCRIPT_STATE_AUTO_TRANS:
			if (Transition.GetLpTransition().Sync(m_nAutoTransLayer)) {
				Transition.GetLpTransition().Delete(m_nAutoTransLayer);
				m_nAutoTransLayer = -1;
				m_nCurrentState = SCRIPT_STATE_ANALYZE;
			}
			break;
		case SCRIPT_STATE_MOVIE_READY:
			if (ScriptTask.GetLpScriptTask().m_spObj.IsMoviePlayAllReady()) {
				m_nCurrentState = SCRIPT_STATE_ANALYZE;
			}
			break;
		case SCRIPT_STATE_MOVIE:
			if (!CRIMovieTask.CHECK_MOVIEHANDLE(m_nCurrentMovieHandle)) {
				m_nCurrentState = SCRIPT_STATE_ANALYZE;
			}
			break;
		case SCRIPT_STATE_SCENARIO_END:
			// Three phases: plot 2 saves and goes to the title; otherwise a Bonus_Chk is created;
			// once that task is dead, the game returns to the title. ScenarioEnd runs only when
			// the current label is not the last ending page. If it opens character selection
			// instead, no Bonus_Chk is created.
			if (ScriptPlotTask.GetExecPlot2()) {
				// 陰謀編２の終わり：しおりを保存してタイトルへ（ScriptPlotTask）
				ScriptPlotTask.Create(m_nNowScriptNum, GetNowLabelStr().getString(), ScriptPlotTask.START_PLOT2_EXIT, null);
				m_nCurrentState = SCRIPT_STATE_TITLE;
			} else if (m_pBonusChk == null) {
				// 結末に達したか終わりまで読んだら開いた追加要素を知らせてシステムデータを保存し、それからタイトルへ。
				// そうでなければ次の時間のキャラクター選択へ
				if (GetNowLabelStr().getString().equals(m_aLastEndingPageLabel.getString()) || ScenarioEnd()) {
					m_pBonusChk = Bonus_Chk.Create(null);
				}
			} else if (m_pBonusChk.GetState() == Task.PS_DEAD) {
				m_pBonusChk = null;
				bReturnTitle = true;
			}
			break;
		case SCRIPT_STATE_VOICE_SYNC:
			if (!CRIWrapper.CHECK_AUSE(m_aSyncVoiceName, 3)) {
				m_nCurrentState = SCRIPT_STATE_ANALYZE;
			}
			break;
		case SCRIPT_STATE_TITLE:
			// クイズから再生した特別編が終わった：開放して知らせる（Bonus_Chk がセーブする）
			if (m_nOpenEpisode >= 0) {
				Addition_Contents.SpecialEpQuizOpenFlagSet(m_nOpenEpisode);
				Bonus_Chk.Create(null);
				m_nOpenEpisode = -1;
			}
			break;
		case SCRIPT_STATE_TUTORIAL:
			if (!pelvinor.trans.menu.Tutorial.TutorialStatusChk()) {
				m_bSystemEventActive = false;
				m_nCurrentState = SCRIPT_STATE_ANALYZE;
			}
			break;
		case SCRIPT_STATE_NAME_INPUT:
			if (pelvinor.trans.menu.Quiz.GetLpQuiz() == null) {
				NameInputEnd();
			}
			break;
		case SCRIPT_STATE_CHARACTER_SELECT:
			bReturnTitle = CharacterSelectWait();
			break;
		default:
			break;
		}
		// Threads, effects and transitions keep running in every other state, including
		// LABEL_NOT_FOUND and the wait states.
		if (m_nCurrentState != SCRIPT_STATE_NULL && m_nCurrentState != SCRIPT_STATE_TITLE) {
			thread.Exec();
			if (!m_bPauseEffect) {
				Effect.GetLpEffect().Exec(0);
			}
			if (!m_bPauseTransition) {
				Transition.GetLpTransition().Exec(0);
			}
			textController.ExecAlphaControl();
			autoplay.AutoPlayDispExec();
		}
		return bReturnTitle;
	}

	/**
	 * 状態 32：キャラクターのシナリオの終わり。続くラベルがあればそれがこのキャラクターの次の再開ラベル
	 * （キャラクター選択のタイムチャートがそこを示すので、フローチャートではそのボックスまで進める）。
	 * まだ進めるキャラクターのいちばん早い時刻でキャラクター選択を開く。無ければ true（タイトルへ）。
	 */
	boolean ScenarioEnd() {
		// A label placed exactly at the cursor position is the page that follows. It becomes this
		// character's restart label, and its flowchart box is marked as passed.
		int nPos = seek(0);
		for (int i = 0; i < m_nLabelNumberMax; i++) {
			if (m_nLabelFile[i] == m_nNowScriptNum && m_nLabelPosition[i] == nPos) {
				Adr szNext = m_szStartLabel[m_nCharacterIndex];
				szNext.memset((byte) 0);
				m_aLabelName[i].memcpy(szNext, 32);
				m_nStartTime[m_nCharacterIndex] = (short) (pelvinor.trans.menu.Flow_Box_Make_To.GetFlowHour(szNext) * 60 + pelvinor.trans.menu.Flow_Box_Make_To.GetFlowMin(szNext));
				pelvinor.trans.menu.Flow_Box_Make.BoxPassageSet(szNext);
				break;
			}
		}
		// 1080 is 18:00. Characters with an empty restart label are ignored. When none starts
		// before 18:00, the scenario goes to the title.
		int nTime = 1080;
		for (int i = 0; i < m_szStartLabel.length; i++) {
			if (m_szStartLabel[i].getStrLen() > 0 && m_nStartTime[i] < nTime) {
				nTime = m_nStartTime[i];
			}
		}
		if (nTime >= 1080) {
			return true;
		}
		// The time index is the hour minus 10. For example, 690 (11:30) gives 1 and 600 gives 0.
		// GetCurrentGameTime reverses this as (index + 10) * 60.
		SetGameTimeIndex(nTime / 60 - 10);
		pelvinor.trans.menu.CharacterSelectTask.Create(nTime, m_nCharacterIndex, false, false, null, null);
		m_nCurrentState = SCRIPT_STATE_CHARACTER_SELECT;
		return false;
	}

	/** 状態 33：キャラクター選択が終わったら、選んだキャラクターのシナリオ・フローのジャンプ先・タイトルへ */
	boolean CharacterSelectWait() {
		if (!pelvinor.trans.menu.CharacterSelectTask.IsEnd()) {
			return false;
		}
		// Cancel returns to the title. A flow jump starts at the chosen label. Any other result
		// resumes analysis.
		switch (pelvinor.trans.menu.CharacterSelectTask.GetResult()) {
		case pelvinor.trans.menu.CharacterSelectTask.RESULT_CANCEL:
			return true;
		case pelvinor.trans.menu.CharacterSelectTask.RESULT_FLOWJUMP: {
			Adr szLabel = pelvinor.trans.menu.CharacterSelectTask.GetFlowJumpLabel();
			ResetPage(GetScriptNum(szLabel), szLabel, true);
			break;
		}
		default:
			m_nCurrentState = SCRIPT_STATE_ANALYZE;
			break;
		}
		return false;
	}

	/** 状態 5：ブロックするか状態が変わるまでコードを実行 */
	void ExecScript() {
		// The wait controller is bypassed entirely while autoplay may skip waits.
		if (!autoplay.IsAutoPlayWaitSkipEnable()) {
			waitController.Exec();
			if (waitController.isWait()) {
				return;
			}
		}
		int nBlock = 0;
		// Opcodes run until one returns non-zero (blocks) or changes the state.
		while (nBlock == 0 && m_nCurrentState == SCRIPT_STATE_ANALYZE) {
			nBlock = Sccode.instance().Exec(read(1));
		}
	}

	boolean IsTextLeadByte(int code) {
		// Encoding 2 is Shift_JIS, whose lead bytes are 0x81-0x9F and 0xE0-0xFC. For the other
		// encodings, any byte with the top bit set counts as text.
		if (m_nEncodingType == 2) {
			return (0x81 <= code && code <= 0x9f) || (0xe0 <= code && code <= 0xfc);
		}
		return (code & 0x80) != 0;
	}

	/** 状態 6：表示速度に合わせて文字を登録。文字以外のバイトはコードとして実行 */
	void ExecText() {
		textController.FontPutSpeedControl();
		while (m_nCurrentState == SCRIPT_STATE_TEXT) {
			// The byte is only peeked. Non-text bytes are then consumed by read(1) and run as
			// opcodes, so control codes inside a line take effect in order.
			int code = m_pCurrentAccess.getU8Val(0);
			if (!IsTextLeadByte(code)) {
				if (Sccode.instance().Exec(read(1)) != 0) {
					return;
				}
				continue;
			}
			// With putFlag 0, output waits for the next frame. A speed above 0 puts one character
			// per allowed put, and speed 0 keeps putting until a non-text opcode blocks or changes
			// the state.
			if (textController.m_tPutSpeed.putFlag == 0) {
				return;
			}
			if (m_bTipTaskLineText || log.IsReadingLog() == false) {
				log.SetEnableReadInLog();
			}
			// RegistNormalFont returns the number of bytes it consumed, and seek moves the cursor
			// past the character.
			seek(Manuscript.instance().RegistNormalFont(m_pCurrentAccess));
			if (textController.m_tPutSpeed.speed > 0) {
				textController.m_tPutSpeed.putFlag = 0;
				return;
			}
		}
	}

	/** 状態 7：選択肢表示中は表示に必要なコードだけ実行 */
	void ExecSelectPrint() {
		boolean bBlock = false;
		while (!bBlock && m_nCurrentState == SCRIPT_STATE_SELECT_PRINT) {
			bBlock = Sccode.instance().StateSelectPrintCommon(read(1));
		}
	}

	/** 状態 8：重ね読みの点を速度に合わせて出す */
	void ExecDivReader() {
		textController.FontPutSpeedControl();
		// Dots are output one per allowed put while the count runs down. The saved speed is
		// restored and text output resumes only once the count reaches 0.
		while (textController.m_nDivReaderCount > 0) {
			if (textController.m_tPutSpeed.putFlag == 0) {
				return;
			}
			Manuscript.instance().RegistReaderFont(textController.m_nDivReaderCount, m_pCurrentAccess);
			textController.m_nDivReaderCount--;
			if (textController.m_tPutSpeed.speed > 0) {
				textController.m_tPutSpeed.putFlag = 0;
				return;
			}
		}
		textController.DisableDivReader();
		textController.PopFontPutSpeedForDivReader();
		m_nCurrentState = SCRIPT_STATE_TEXT;
	}

	/** 状態 9：ログ画面でページを移ったらそのページを表示、自動進行中は時間で次のページへ */
	void ExecPageWait() {
		if (log.ReadingLogCheck()) {
			MarkerDelete();
			m_nCurrentState = SCRIPT_STATE_ANALYZE;
		} else if (autoplay.IsAutoPlayEnable() && !autoplay.IsAutoPlayPauseTimeWait()) {
			NextPage();
		}
	}

	/** 状態 10：時間制限付き選択肢は時間切れでカーソルの選択肢に決める */
	void ExecSelectWait() {
		if (select.m_bSelectTime) {
			// The time limit counts down once per frame. At 0 or below, the option under the
			// cursor is chosen.
			if (--select.m_nSelectTime <= 0) {
				DecideSelection();
			}
		}
	}

	/** ページ・ポーズ待ちを終えて次へ */
	void NextPage() {
		MarkerDelete();
		// Opcode 30 (a pause) keeps the text on screen. Any other page wait clears it.
		if (Sccode.instance().GetCurrentSccodeNo() != sccodeindex_NEW_PAUSE) {
			ClearScreen(true, true);
		}
		m_nCurrentState = SCRIPT_STATE_ANALYZE;
	}

	static final int sccodeindex_NEW_PAUSE = 30;
	static final int sccodeindex_ENDING = 98;
	static final int sccodeindex_TRIGGER = 116;

	/** 選択肢を決めて、その選択肢のラベルの本文へ進む */
	void DecideSelection() {
		// The last selection is stored 1-based, so 0 can mean none. The forward route is deleted
		// before JumpToLabelStr, which registers the new one.
		int nIndex = select.m_nCursorIndex;
		select.m_bSelectTime = false;
		log.RegistOfSelection(nIndex);
		Flow_Box_Make.BoxSelectPassageSet(nIndex);
		select.m_nLastSelection = nIndex + 1;
		AppDelegate_Share.getIns().DispSelectionIcon(1, null);
		ClearScreen(true, true);
		select.m_bDecideSelectJump = true;
		log.DeleteForWardCurrentRoute();
		if (!JumpToLabelStr(select.GetSelectedJumpScriptNum(), select.GetSelectedJumpLabel(), false)) {
			m_nCurrentState = SCRIPT_STATE_LABEL_NOT_FOUND;
			return;
		}
		// 選択肢ラベルの先頭は選択肢の文（TEXT_IN..TEXT_OUT）とその終わりの SELECTION。本文はその後ろから。
		int op;
		// Relies on opcode 94 being present after the option's text. There is no limit on the
		// scan.
		while ((op = read(1)) != 94) {
			Sccode.instance().SkipSccode(op);
		}
		// After 94, a non-zero byte means a NUL-terminated string follows, which is skipped.
		if (read(1) != 0) {
			readString();
		}
		m_nCurrentState = SCRIPT_STATE_ANALYZE;
	}

	/* ------------------------------------------------------------------
	 * 表示
	 * ------------------------------------------------------------------ */

	/** 本文をすべて消す。bText で文字、bMarker でページマーカーも消す */
	public void ClearScreen(boolean bText, boolean bMarker) {
		if (bText) {
			Manuscript.instance().ClearBuffer();
			Manuscript.instance().GoHome();
		}
		if (bMarker) {
			MarkerDelete();
		}
	}

	public void MarkerRegist(int nType) {
		MarkerType = nType;
		MarkerPosX = Manuscript.instance().GetLocateX();
		MarkerPosY = Manuscript.instance().GetLocateY();
		MarkerDispIndex = 0;
		MarkerDispWait = 0;
		MarkerActive = true;
		MarkerDispOn();
	}

	public void MarkerDispOn() {
		if (MarkerActive) {
			AppDelegate_Share.getIns().dispIcon(MarkerType);
		}
	}

	public void MarkerDispOff() {
		AppDelegate_Share.getIns().dispIcon(65535);
	}

	public void MarkerDelete() {
		MarkerActive = false;
		MarkerDispOff();
	}

	/* ------------------------------------------------------------------
	 * 操作
	 * ------------------------------------------------------------------ */

	/** 本文へのタップ */
	public void OperationTapPressGesture(NSValue loc) {
		// Every tap reaches the wait controller, whatever the state.
		waitController.setTap();
		switch (m_nCurrentState) {
		case SCRIPT_STATE_PAGE_WAIT:
			if (autoplay.IsAutoPlayEnable()) {
				autoplay.AutoPlayDisable();
			}
			// ページの TIP・ZAP の語をタップしたらその TIP・ZAP（取り消しはこの状態に戻る）、それ以外は次のページ
			SwitchScriptState(false);
			// The state is saved above so that cancelling a TIP or ZAP can restore the page wait.
			// A null position, or no events on the page, moves straight to the next page.
			if (loc == null || events.m_nEventIndex <= 0 || !events.OperationEventSelectionDecide(loc)) {
				NextPage();
			}
			break;
		case SCRIPT_STATE_SYNOPSIS_WAIT:
			SetBootMenu(0);
			ResetPage(m_nSynopsisReturnScript, m_aSynopsisReturnLabel, true);
			break;
		case SCRIPT_STATE_SELECT_WAIT: {
			// posCheck returns 0 to confirm and 3 for no change. Otherwise it has moved the
			// cursor. The old index is put back briefly because the colour calls act on
			// m_nCursorIndex.
			int nOld = select.m_nCursorIndex;
			int ret = select.posCheck(loc);
			if (ret == 0) {
				DecideSelection();
			} else if (ret != 3) {
				int nNew = select.m_nCursorIndex;
				select.m_nCursorIndex = nOld;
				select.changeSelectedDefaultColor();
				select.m_nCursorIndex = nNew;
				select.changeSelectedColor(Select.SELECTION_SELECTED_COLOR_R, Select.SELECTION_SELECTED_COLOR_G, Select.SELECTION_SELECTED_COLOR_B);
				SelectionDispChange(nNew, 1);
			}
			break;
		}
		default:
			break;
		}
	}

	/* 選択肢の文字表示 */
	public void SelectionRegist(int nIndex, int nFlag, int x, int y) {
		select.m_nX[nIndex] = x;
		select.m_nY[nIndex] = y;
		select.m_nEnableSelection[nIndex] = true;
	}

	/** 選択肢の表示モード：0 未読, 1 カーソル, 2 既読, 3 ログ中未読, 4 ログ中既読 */
	public void SelectionDispChange(int nIndex, int nMode) {
		// Rows follow mode 0..4. Any other mode throws.
		float[][] color = {
			{ 1.0f, 1.0f, 1.0f }, { 1.0f, 0.5f, 0.0625f }, { 0.5f, 0.5f, 0.5f }, { 1.0f, 0.5f, 0.0625f }, { 0.5f, 0.25f, 0.03125f },
		};
		SelectionColorChange(nIndex, color[nMode][0], color[nMode][1], color[nMode][2]);
	}

	public void SelectionColorChange(int nIndex, float r, float g, float b) {
		int start = select.m_nNormalSpriteIndexStart[nIndex];
		int end = select.m_nNormalSpriteIndexEnd[nIndex];
		// Both ends of the sprite range are included.
		for (int i = start; i <= end; i++) {
			AppDelegate_Share.getIns().SelectionDispChange(i, r, g, b, 1.0f);
		}
	}

	/* ------------------------------------------------------------------ */


	/* ------------------------------------------------------------------
	 * 時間とキャラクター（しおりに保存される：時間インデックス・キャラクター・m_nStartTime・m_szStartLabel）
	 * ------------------------------------------------------------------ */

	public int GetGameTimeIndex() { return m_nGameTimeIndex; }
	public void SetGameTimeIndex(int nIndex) { m_nGameTimeIndex = nIndex; }
	public int GetCurrentCharacterIndex() { return m_nCharacterIndex; }
	public void SetCharacterIndex(int nIndex) { m_nCharacterIndex = nIndex; }

	/** ゲーム内時刻（分、660 = 11:00）：現在キャラクターの最後のリスタートページの時刻。キャラクター選択中はその時間帯 */
	public int GetCurrentGameTime() {
		// During character selection, the time comes from the index. For example, index 1 gives
		// 660.
		if (m_nCurrentState == SCRIPT_STATE_CHARACTER_SELECT) {
			return (m_nGameTimeIndex + 10) * 60;
		}
		return m_nStartTime[m_nCharacterIndex];
	}

	/** ラベル名の先頭の英字がキャラクター（A = 0）。time はキャラクターの変わる時刻の判定に使う */
	public int GetCharacterIndex(Adr szLabel, int nTime) {
		// A label starting with 'C' gives 2. Labels outside 'A'..'A'+15 keep the current
		// character.
		int nIndex = szLabel.getU8Val(0) - 'A';
		if (nIndex < 0 || nIndex >= m_szStartLabel.length) {
			return m_nCharacterIndex;
		}
		return nIndex;
	}

	public Adr GetCharacterLastRestartPageLabel(int nCharacter) {
		return m_szStartLabel[nCharacter];
	}

	/** リスタート可能ページを通ったら、そのキャラクターの再開ラベルと時刻を更新する */
	public void LastRestartPageLabelUpdate(Adr szLabel, boolean bRestart) {
		if (!bRestart) {
			return;
		}
		m_szStartLabel[m_nCharacterIndex].memset((byte) 0);
		// At most 32 bytes are copied after clearing, so the 33rd byte stays as the terminator.
		szLabel.memcpy(m_szStartLabel[m_nCharacterIndex], Math.min(32, szLabel.getStrLen()));
		int nTime = pelvinor.trans.menu.Flow_Box_Make_To.GetFlowHour(szLabel) * 60 + pelvinor.trans.menu.Flow_Box_Make_To.GetFlowMin(szLabel);
		// A computed time of 0 or below keeps the previous start time.
		if (nTime > 0) {
			m_nStartTime[m_nCharacterIndex] = (short) nTime;
		}
	}

	public boolean IsPlayCharacterThisTime(int nTime, int nCharacter) {
		return m_szStartLabel[nCharacter].getStrLen() > 0 && m_nStartTime[nCharacter] == nTime;
	}

	/**
	 * "End" includes reaching the time exactly. "Over" requires passing it.
	 */
	public boolean IsEndThisCharacterTime(int nCharacter, int nTime) {
		return m_nStartTime[nCharacter] >= nTime;
	}

	public boolean IsOverThisCharacterTime(int nCharacter, int nTime) {
		return m_nStartTime[nCharacter] > nTime;
	}

	/* 隠しキャラクター・変身・追加キャラクター選択：フラグ（システム全体）に持つ */
	static final int FLAG_FIRST_TIME_TOP = 1900;	// 202 などはシナリオのフラグ（MenuMain.HintInit）
	/**
	 * Per-character ranges are 16 wide: hidden 340..355, transform 356..371, then 372. A character
	 * index of 16 or above runs into the next range.
	 */
	static final int FLAG_TUTORIAL_TOP = 300;
	static final int FLAG_HIDDEN_OPEN_TOP = 340;
	static final int FLAG_TRANSFORM_TOP = 356;
	static final int FLAG_EXTRA_SELECT = 372;

	public boolean IsOpenHiddenCharacter(int nCharacter) {
		return flag.FlagGetVariable(FLAG_HIDDEN_OPEN_TOP + nCharacter) != 0;
	}

	/** 選べる：再開ラベルがあり（隠しキャラクターは開放されて）まだ 18:00 まで来ていない */
	public boolean IsEnableSelectHiddenCharacter(int nCharacter) {
		return m_szStartLabel[nCharacter].getStrLen() > 0 && !IsEndThisCharacterTime(nCharacter, 1080);
	}

	public boolean IsEnableTransformCharacter(int nCharacter) {
		return IsOpenHiddenCharacter(nCharacter) && !IsTransformedCharacter(nCharacter);
	}

	public boolean IsTransformedCharacter(int nCharacter) {
		return flag.FlagGetVariable(FLAG_TRANSFORM_TOP + nCharacter) != 0;
	}

	public boolean IsOpenExtraCharacterSelect() {
		return flag.FlagGetVariable(FLAG_EXTRA_SELECT) != 0;
	}

	public void SetExecExtraCharacterSelect() {
		flag.FlagSetVariable(FLAG_EXTRA_SELECT, 1);
	}

	/** すべてのキャラクターが 18:00 まで進んだらエピローグ */
	public boolean IsGoToEpiloge() {
		// Only characters 0..4 decide the epilogue.
		for (int i = 0; i < 5; i++) {
			if (!IsEndThisCharacterTime(i, 1080)) {
				return false;
			}
		}
		return true;
	}

	/** どのキャラクターも 18:00 の TO BE CONTINUED まで来たか */
	public boolean IsEnableAllToBeCon() {
		return IsGoToEpiloge();
	}

	/** キャラクターの再開ラベルから再開する */
	public void JumpToScenarioOfCharacter(int nCharacter) {
		Adr szLabel = m_szStartLabel[nCharacter];
		// The character index is set before the jump so that later page updates go to this
		// character's restart label.
		SetCharacterIndex(nCharacter);
		int nScriptNum = GetScriptNum(szLabel);
		if (nScriptNum < 0) {
			ChangeState(SCRIPT_STATE_LABEL_NOT_FOUND);
			return;
		}
		ResetPage(nScriptNum, szLabel, true);
		// While the selection screen is still open, analysis is held in CHARACTER_SELECT.
		// CharacterSelectWait later resumes it.
		if (m_nCurrentState == SCRIPT_STATE_ANALYZE && pelvinor.trans.menu.CharacterSelectTask.GetLpInstance() != null) {
			// 選択画面が閉じるまで始めない
			m_nCurrentState = SCRIPT_STATE_CHARACTER_SELECT;
		}
	}

	/** ラベルのページがそのキャラクターの現在の経路にある（ログの経路の印） */
	public boolean IsEnableCurrentRouteOfCharacter(Adr szLabel) {
		int nLabelNum = GetLabelNumber(GetScriptNum(szLabel), szLabel);
		return nLabelNum >= 0 && log.IsEnableCurrentRoute(nLabelNum);
	}

	/** 再開ラベルから現在ページまでの経路を既読ログからたどりなおす */
	public void ResearchCurrentRouteOfCharacterTypeA(boolean bAll) {
		ResearchCurrentRouteOfCharacterTypeB(bAll, false);
	}

	public void ResearchCurrentRouteOfCharacterTypeB(boolean bAll, boolean bKeepPosition) {
		Adr szStart = m_szStartLabel[m_nCharacterIndex];
		if (szStart.getStrLen() == 0) {
			return;
		}
		// A copy of the cursor is taken because ChangeCurrentRoute may move it. Script and label
		// numbers are restored afterwards.
		Adr pSave = new Adr(m_pCurrentAccess, 0, "");
		int nSaveScript = m_nNowScriptNum;
		int nSaveLabel = m_nNowLabelNum;
		log.ChangeCurrentRoute(szStart, null, GetNowLabelStr());
		m_pCurrentAccess = pSave;
		m_nNowScriptNum = nSaveScript;
		m_nNowLabelNum = nSaveLabel;
	}

	/** ラベルの TIP/ZAP トリガー番号（ラベル番号） */
	public int GetTriggerLabelIndex(Adr szLabel) {
		return GetLabelNumber(GetScriptNum(szLabel), szLabel);
	}

	public boolean IsEnableZapping(Adr szLabel) {
		int nLabelNum = GetTriggerLabelIndex(szLabel);
		return nLabelNum >= 0 && log.GetLogDataAddress(nLabelNum).AlreadyRead != 0;
	}

	public boolean IsZapInTipOpen(Adr szLabel) {
		return IsEnableZapping(szLabel);
	}

	/** 分岐を自動で決めるページ：既読ログの先のページ（無ければそのまま） */
	public Adr GetAutoBranchPageLabel(Adr szLabel) {
		int nLabelNum = GetTriggerLabelIndex(szLabel);
		if (nLabelNum < 0) {
			return szLabel;
		}
		// With no usable forward link, GetLabelStr returns null and the given label is kept.
		int nForWard = log.GetLogDataAddress(nLabelNum).ForWardLabelNum;
		Adr[] next = GetLabelStr(nForWard);
		return (next != null) ? next[0] : szLabel;
	}

	/** ベジェ移動のオフセット表は持たない */
	public Adr GetBezierOffset() {
		return null;
	}

	/* ------------------------------------------------------------------
	 * 初回・チュートリアル（Flag に持つのでしおりに保存される）
	 * ------------------------------------------------------------------ */

	public boolean GetExecFirstTimeFlag(int n) { return flag.FlagGetVariable(FLAG_FIRST_TIME_TOP + n) != 0; }
	public void SetExecFirstTimeFlag(int n) { flag.FlagSetVariable(FLAG_FIRST_TIME_TOP + n, 1); }
	public boolean GetTutorialFlag(int n) { return flag.FlagGetVariable(FLAG_TUTORIAL_TOP + n) != 0; }
	public void SetTutorialFlag(int n) { flag.FlagSetVariable(FLAG_TUTORIAL_TOP + n, 1); }

	/** チュートリアルの段階 n まで済んだか */
	public boolean GetTutorialStage(int n) {
		// All stages 0..n must be set. n = -1 gives true.
		for (int i = 0; i <= n; i++) {
			if (!GetTutorialFlag(i)) {
				return false;
			}
		}
		return true;
	}

	/** ヒントあり設定で、初回の操作説明が終わっていない */
	public boolean IsExecTurotial() {
		return pelvinor.trans.GameWork.instance().GetHint() == 1 && GetExecFirstTimeFlag(6) && !GetExecFirstTimeFlag(17);
	}

	/* ------------------------------------------------------------------
	 * ヒント・特別編（外部表示）
	 * ------------------------------------------------------------------ */

	/**
	 * 結末 nEnd+1 のヒントを外部表示で実行する。ヒントはその結末（ENDING）に達するページに置かれた
	 * トリガーのラベル。終われば IsDisplayHintEnd が今のページをやり直す
	 */
	public void DisplayHintStart(int nEnd, Object pParam) {
		int nLabelNum = GetHintLabelNumber(nEnd);
		if (nLabelNum < 0) {
			return;
		}
		// The return page is saved before StartExternal moves the cursor. m_aHintReturnLabel
		// refers to the label table entry.
		m_nHintReturnScript = m_nNowScriptNum;
		m_aHintReturnLabel = GetNowLabelStr();
		StartExternal(nLabelNum);
		m_bSpecialEpisode = false;
	}

	public boolean IsDisplayHintEnd(Object pParam) {
		// Returns false while the hint is still running. The first call after it ends resets to
		// the saved page once, and later calls only return true.
		if (m_bDisplayExternal && m_nCurrentState != SCRIPT_STATE_TITLE) {
			return false;
		}
		if (m_bDisplayExternal) {
			m_bDisplayExternal = false;
			ResetPage(m_nHintReturnScript, m_aHintReturnLabel, true);
		}
		return true;
	}

	/** 結末 nEnd+1 の ENDING があるラベルに置かれたトリガーの飛び先（ラベル番号）。無ければ -1 */
	int GetHintLabelNumber(int nEnd) {
		// Only the cursor reference is saved. jumpToPosition creates a new Adr, so the saved one
		// is never moved. m_nNowLabelNum is not touched.
		Adr pSave = m_pCurrentAccess;
		int nSaveScript = m_nNowScriptNum;
		int nHint = -1;
		// Each label's range runs from its position to the next label in the same file, or to the
		// end of the file. The inner scan makes the cost grow with the square of the label count.
		for (int i = 0; i < m_nLabelNumberMax && nHint < 0; i++) {
			int nFile = m_nLabelFile[i];
			int nEndPos = m_pScriptScenarioFile[nFile].head.pData.data.length;
			for (int j = 0; j < m_nLabelNumberMax; j++) {
				if (m_nLabelFile[j] == nFile && m_nLabelPosition[j] > m_nLabelPosition[i]) {
					nEndPos = Math.min(nEndPos, m_nLabelPosition[j]);
				}
			}
			jumpToPosition(nFile, m_nLabelPosition[i]);
			boolean bEnd = false;
			int nTriggerFile = 0;
			Adr szTrigger = null;
			while (seek(0) < nEndPos) {
				int op = read(1);
				// ENDING: skip byte, one byte, then a 2-byte ending number compared with nEnd+1.
				// TRIGGER: skip byte, 3 bytes, a file byte, then the label string. The last
				// trigger in the range wins.
				if (op == sccodeindex_ENDING) {
					skipSkipByte();
					read(1);
					bEnd |= read(2) == nEnd + 1;
				} else if (op == sccodeindex_TRIGGER) {
					skipSkipByte();
					read(3);
					nTriggerFile = read(1);
					szTrigger = readString();
				} else {
					Sccode.instance().SkipSccode(op);
				}
			}
			if (bEnd && szTrigger != null) {
				nHint = GetLabelNumber(nTriggerFile, szTrigger);
			}
		}
		m_pCurrentAccess = pSave;
		m_nNowScriptNum = nSaveScript;
		return nHint;
	}

	/** 特別編 nEpisode（0 から）：ラベル EX_SP01..EX_SP22 を外部表示で実行する */
	public void DisplaySpecialEpisodeStart(int nEpisode, Object pParam, boolean bUseChunk) {
		m_bNotUseChunkForExternal = !bUseChunk;
		// Episode 0 gives "EX_SP01" and episode 21 gives "EX_SP22".
		Adr szLabel = new Adr(String.format("EX_SP%02d", nEpisode + 1));
		StartExternal(GetLabelNumber(GetScriptNum(szLabel), szLabel));
		m_bSpecialEpisode = true;
		// Only a play without chunks records the episode. The TITLE state then opens it and shows
		// Bonus_Chk.
		m_nOpenEpisode = bUseChunk ? -1 : nEpisode;
	}

	/** 特別編とその開放の知らせが終わったか */
	public boolean IsSpecialEpisodeEnd(Object pParam) {
		return (!m_bDisplayExternal || m_nCurrentState == SCRIPT_STATE_TITLE) && !Bonus_Chk.BonusChkStatusChk();
	}

	void StartExternal(int nLabelNum) {
		m_bDisplayExternal = true;
		ClearScreen(true, true);
		// nLabelNum must be valid, because it indexes m_nLabelFile. The state is set directly,
		// bypassing any active thread, and no log link is made.
		jumpToLabelWithoutMakeReadInLog(m_nLabelFile[nLabelNum], nLabelNum);
		m_nCurrentState = SCRIPT_STATE_ANALYZE;
	}

	public boolean IsScenarioOfSpecialEpisode() { return m_bDisplayExternal && m_bSpecialEpisode; }
	public boolean IsScenarioOfPlot() { return ScriptPlotTask.GetExecPlot1() || ScriptPlotTask.GetExecPlot2(); }

	/** タイムチャート外のシナリオ（外部表示・陰謀編） */
	public boolean IsScenarioOutOfTimeChart() { return m_bDisplayExternal || IsScenarioOfPlot(); }

	public boolean IsSynopsisView() { return m_nBootMenu == BOOT_SYNOPSIS; }
	public boolean IsPlayingDemo() { return false; }
	public boolean IsResumeActive() { return m_nResumeState != 0; }
	public boolean IsReadedSkip() { return m_bReadedSkip; }
	public void SetReadedSkipFlag(boolean b) { m_bReadedSkip = b; }
	/** メニューリスト（おまけ）からの再生中（特別編）か、メニュー画面を開いている間：ページの記録・オートセーブ・演出を行わない */
	public boolean IsEnableMenuList() { return IsScenarioOfSpecialEpisode() || pelvinor.trans.menu.MenuMain.IsActive(); }
	public boolean IsDisableFlowChart() { return IsScenarioOutOfTimeChart(); }
	public void EnablePageJump(boolean b) { m_bEnablePageJump = b; }
	public void EnableStillNewPage(boolean b) { m_bEnableStillNewPage = b; }
	public boolean IsEnableStillNewPage() { return m_bEnableStillNewPage; }

	/**
	 * The effect and transition flags decide whether AnalyzeScriptData runs those each frame.
	 */
	public void PauseDirection() {
		m_bPauseDirection = true;
		m_bPauseThread = true;
		m_bPauseEffect = true;
		m_bPauseTransition = true;
	}

	public void ResumeDirection() {
		m_bPauseDirection = false;
		m_bPauseThread = false;
		m_bPauseEffect = false;
		m_bPauseTransition = false;
	}

	public boolean IsPauseDirection() { return m_bPauseDirection; }

	/** ページ単位でやり直す：画面を消してラベルから実行 */
	public void ResetPage(int nScriptNum, Adr szLabel, boolean bNoLink) {
		ClearScreen(true, true);
		// Threads are reset before the jump so that none from the old page run on the new one.
		thread.Init();
		select.m_bSelectPrint = false;
		// A failed jump leaves the screen cleared and no preload started.
		if (!JumpToLabelStr(nScriptNum, szLabel, bNoLink)) {
			ChangeState(SCRIPT_STATE_LABEL_NOT_FOUND);
			return;
		}
		preload.Start(0);
		m_nCurrentState = SCRIPT_STATE_ANALYZE;
	}

	/** 現在ページの前読みを始め、済んだら true */
	public boolean PreloadPage() {
		preload.Start(0);
		return preload.GetPreloadFlag();
	}

	/** 陰謀編の名前（システムデータ）を主人公の名前（名前 0・3 の名）に戻す */
	public void RestorePlotUserName() {
		Adr plotName = pelvinor.trans.menu.SaveLoad.s_SystemHeader.s.PlotName;
		name.WriteFirstName(0, plotName);
		name.WriteFirstName(1, plotName);
	}

	/** オートセーブ中なら終わるまでページを待たせる */
	public void SetAutoSaveWait() {
		pelvinor.trans.menu.SaveLoad.SetSaveWait(true);
	}

	/* ------------------------------------------------------------------
	 * メニュー・システムイベント
	 * ------------------------------------------------------------------ */

	static final int BOOT_PASSWORD = 3;
	static final int BOOT_SYNOPSIS = 4;
	static final int BOOT_NAME_INPUT = 5;
	static final int BOOT_LOG = 6;

	/**
	 * 0 clears the boot menu. BOOT_SYNOPSIS only records the mode for IsSynopsisView.
	 */
	public void SetBootMenu(int nMenu) {
		m_nBootMenu = nMenu;
		if (nMenu == BOOT_LOG) {
			log.OperationLogDispCheck(0);
		} else if (nMenu == BOOT_PASSWORD || nMenu == BOOT_NAME_INPUT) {
			// 名前・キーワードはクイズ画面の名前入力（かなキーボード）で入れ、閉じるまで待つ
			pelvinor.trans.menu.Quiz.Create(pelvinor.trans.menu.Quiz.ENTER_MODE_QUIZ_NAME, null);
			ChangeState(SCRIPT_STATE_NAME_INPUT);
		}
	}

	/** 名前・キーワード入力が閉じた：決定なら陰謀編の名前・キーワード（12 バイトまで）にし、名前は主人公の名前にする */
	void NameInputEnd() {
		// Cancelling leaves the system header as it was. The boot menu is cleared and analysis
		// resumes either way. Nothing is written to disk here; the values are saved the next time
		// SystemSave runs.
		if (pelvinor.trans.menu.Quiz.NameEnterChk()) {
			pelvinor.trans.menu.SaveLoad.SystemHeader_t.SystemHeader h = pelvinor.trans.menu.SaveLoad.s_SystemHeader.s;
			// BOOT_NAME_INPUT writes the name and BOOT_PASSWORD writes the keyword.
			Adr dst = (m_nBootMenu == BOOT_NAME_INPUT) ? h.PlotName : h.PlotKeyword;
			Adr input = new Adr(pelvinor.trans.menu.Quiz.GetInputName(), "Shift_JIS");
			// Clearing first stops a shorter entry from leaving the tail of the previous one.
			dst.memset((byte) 0);
			input.memcpy(dst, Math.min(input.getStrLen(), Name.INPUT_NAME_STR_LEN));
			if (m_nBootMenu == BOOT_NAME_INPUT) {
				RestorePlotUserName();
			}
		}
		m_nBootMenu = 0;
		m_nCurrentState = SCRIPT_STATE_ANALYZE;
	}

	/** システムイベント（kind 0 操作説明, 2 チュートリアル）。ブロックするなら true */
	public boolean SetBootSystemEvent(int nKind, int nIndex) {
		// A tutorial already marked as seen does not block.
		if (nKind == 2 && GetTutorialFlag(nIndex)) {
			return false;
		}
		m_bSystemEventActive = true;
		m_nSystemEventKind = nKind;
		m_nSystemEventIndex = nIndex;
		// A copy is taken so that later cursor movement does not change the saved position.
		m_pSystemEventSaveAccess = new Adr(m_pCurrentAccess, 0, "");
		if (nKind == 2) {
			// チュートリアルを開いて閉じるまで待つ（既読フラグは Tutorial が、初回フラグはここで立てる。案内の有無の質問もここで）
			pelvinor.trans.menu.Tutorial.Create(nIndex, null);
			SetExecFirstTimeFlag(nIndex);
			if (nIndex == 1) {
				SetTutorialFlag(nIndex);
			}
			ChangeState(SCRIPT_STATE_TUTORIAL);
		}
		return true;
	}

	/* ------------------------------------------------------------------
	 * 表示
	 * ------------------------------------------------------------------ */

	public void DispScreenOn() { m_bDispScreen = true; Manuscript.instance().FontDispOn(); }
	public void DispScreenOff() { m_bDispScreen = false; Manuscript.instance().FontDispOff(); }

	/** 明るさを下げる（ZAP 画面など） */
	public void FadeSet() { m_bDownBright = true; }

	public void LineCreate(int nCount) {
		// A two-byte Shift_JIS character followed by NUL, registered nCount times.
		Adr dash = new Adr(new byte[] { (byte) 0x81, 0x5c, 0 }, 0);
		for (int i = 0; i < nCount; i++) {
			Manuscript.instance().RegistNormalFont(dash);
		}
	}

	public void LineClear() { ClearScreen(true, false); }

	public void LineAlphaControl(int nStart, int nEnd, float fAlpha) {
		for (int i = nStart; i <= nEnd; i++) {
			// Alpha is on a 0..128 scale: 128 gives 1.0 and 64 gives 0.5.
			AppDelegate_Share.getIns().SelectionDispChangeAlphaOnly(i, fAlpha / 128.0f);
		}
	}

	public void LineColorControl(int nStart, int nEnd, float r, float g, float b) {
		for (int i = nStart; i <= nEnd; i++) {
			AppDelegate_Share.getIns().SelectionDispChange(i, r, g, b, 1.0f);
		}
	}

	public void LineAlphaAllControl(float fAlpha) {
		LineAlphaControl(0, Manuscript.instance().GetNormalLetterSpriteIndex() - 1, fAlpha);
	}

	public void SelectionAlphaAllControl(float fAlpha) {
		for (int i = 0; i < select.m_nSelection; i++) {
			LineAlphaControl(select.m_nNormalSpriteIndexStart[i], select.m_nNormalSpriteIndexEnd[i], fAlpha);
		}
	}

	/** 行をそろえる：中央 (1) か右 (2) に寄せる分だけ書き出し位置をずらす */
	public void ExecCenteringOfLine(int nLayout, boolean bLineTop) {
		Manuscript pManuscript = Manuscript.instance();
		// For example, min 0, max 600 and the last line ending at 400 leave 200. Centring shifts
		// by 100 and right alignment by 200.
		int nWidth = pManuscript.GetMaxX() - pManuscript.GetMinX();
		int nRest = nWidth - (pManuscript.GetLastLineX() - pManuscript.GetMinX());
		int nOffset = (nLayout == TextController.KEEP_THE_CENTER) ? nRest / 2 : nRest;
		// The offset applies only at the start of a line and never goes below 0. Centring mode is
		// switched off either way.
		if (bLineTop) {
			pManuscript.LocateOffsetX(Math.max(0, nOffset));
		}
		textController.DisableKeepTheCenter();
	}

	/** 余白のリアルタイム制御：コリジョン余白を本文の余白にする */
	public void ExecRealTimeMarginControl() {
		if (textController.IsEnableRealTimeMarginControl() || textController.IsEnableRealTimeMarginControlOneTime()) {
			Manuscript pManuscript = Manuscript.instance();
			pManuscript.SetLeftMargin(textController.GetLeftCollisionMargin());
			pManuscript.SetRightMargin(textController.GetRightCollisionMargin());
			textController.DisableRealTimeMarginControlOneTime();
		}
	}

	/** PCG（外字）は登録済みフォントで描くので番号だけ受ける */
	public void PcgRegist(int nPcgNo) {
		PUtil.PLog_v("ScriptData", "PcgRegist " + nPcgNo);
	}

	/* ------------------------------------------------------------------
	 * サウンド・ムービー
	 * ------------------------------------------------------------------ */

	public void BgmSyncSet(String szName) { m_aSyncVoiceName = szName; }
	public void SeSyncSet(String szName) { m_aSyncVoiceName = szName; }

	/** ボイスの終わりまで止める */
	public void VoiceSyncSet(String szName) {
		m_aSyncVoiceName = szName;
		ChangeState(SCRIPT_STATE_VOICE_SYNC);
	}

	/** 文字送りでボイスを飛ばす */
	public void VoiceSkipSet(String szName) {
		m_aSkipVoiceName = szName;
		m_nVoiceSkipState = 1;
	}

	/** nKind のメニューを開く間は音を止める */
	public void SetSoundPause(int nKind) { CRIWrapper.PAUSE_ALLSOUND(); }
	public void ReSetSoundPause(int nKind) { CRIWrapper.RESUME_ALLSOUND(); }

	public void MoviePlayReadySet(int nHandle, int nMaterial, int nLayer, String szName) {
		m_nCurrentMovieHandle = nHandle;
		m_nCurrentMovieIndex = nMaterial;
		m_nCurrentMovieLayer = nLayer;
		ChangeState(SCRIPT_STATE_MOVIE_READY);
	}

	public void MovieStop(int nHandle, int nMaterial, int nLayer) {
		CRIMovieTask.STOP_MOVIEHANDLE(nHandle);
		m_nCurrentMovieHandle = 0;
	}

	/* ------------------------------------------------------------------
	 * 画面からの操作（処理したら true）
	 * ------------------------------------------------------------------ */

	boolean IsOperationEnable() {
		// Reads m_nCurrentState directly, so a state held by an active thread is not considered.
		return m_nCurrentState == SCRIPT_STATE_PAGE_WAIT || m_nCurrentState == SCRIPT_STATE_SELECT_WAIT;
	}

	public boolean OperationMenuOpen() {
		if (!IsOperationEnable() || m_bDisplayExternal || IsScenarioOfPlot() || IsEnableMenuList()) {
			return false;
		}
		SetSoundPause(0);
		// Game minutes are split into hour and minute. For example, 690 gives 11 and 30.
		pelvinor.trans.menu.MenuMain.Create(null, GetCurrentCharacterIndex(), GetCurrentGameTime() / 60, GetCurrentGameTime() % 60);
		return true;
	}

	public boolean OperationTimeChartOpen() {
		if (!IsOperationEnable() || IsDisableFlowChart()) {
			return false;
		}
		pelvinor.trans.menu.Flow_System_To.Create(0, null);
		return true;
	}

	public void OperationLog(int nFlag) {
		if (IsOperationEnable()) {
			log.OperationLogDispCheck(nFlag);
		}
	}

	public boolean OperationAutoPlayStart() {
		if (m_nCurrentState == SCRIPT_STATE_SELECT_WAIT) {
			return false;
		}
		autoplay.AutoPlayEnable();
		autoplay.AutoPlayDispOn();
		return true;
	}

	public boolean OperationAutoPlayCancelOnly() {
		if (!autoplay.IsAutoPlayEnable()) {
			return false;
		}
		autoplay.AutoPlayDisable();
		autoplay.AutoPlayDispOff();
		return true;
	}

	public boolean OperationBackGroundOnly() {
		if (!IsOperationEnable()) {
			return false;
		}
		AppDelegate_Share.getIns().FadeBackGroundOnly(0);
		return true;
	}

	/** 明るさ設定を開く */
	public boolean OperationXXXGesture() {
		if (IsScenarioOutOfTimeChart()) {
			return false;
		}
		pelvinor.trans.menu.Conf_Bright.Create(null);
		return true;
	}

	/** あらすじを開く：再開ラベルのあらすじ（arasuji.xml のラベル ARASUJI_再開ラベル）を 1 ページ見せ、タップで今のラベルへ戻る */
	public void OperationSwipeRight() {
		if (m_nCurrentState == SCRIPT_STATE_PAGE_WAIT && !IsScenarioOutOfTimeChart()) {
			// The synopsis label is "ARASUJI_" plus this character's restart label. Nothing
			// happens if the script has no such label.
			Adr szLabel = new Adr("ARASUJI_" + m_szStartLabel[m_nCharacterIndex].getString());
			if (GetScriptNum(szLabel) < 0) {
				return;
			}
			// The return page is saved before ResetPage moves the cursor. A tap in SYNOPSIS_WAIT
			// goes back to it.
			m_aSynopsisReturnLabel = GetNowLabelStr();
			m_nSynopsisReturnScript = m_nNowScriptNum;
			SetBootMenu(BOOT_SYNOPSIS);
			ResetPage(GetScriptNum(szLabel), szLabel, true);
		}
	}

	/** カナンのボイス：2 で切り替え、3 はあらすじ表示中の再生 */
	public void OperationCannanVoice(int nMode) {
		if (nMode == 2) {
			m_bVoiceEnabled = !m_bVoiceEnabled;
			if (m_bVoiceEnabled) {
				autoplay.EnableCanaanVoiceOn();
			} else {
				autoplay.EnableCanaanVoiceOff();
			}
		}
	}

	public void OperationPlaySE_ENTER() {
		AppDelegate_Share.getIns().playSysSE(0);
	}

	public boolean OperationSpecialEpisodeCancel() {
		if (!IsScenarioOfSpecialEpisode()) {
			return false;
		}
		ChangeState(SCRIPT_STATE_TITLE);
		return true;
	}

	/** 入力キーの並びが特別編のコマンド（番号 = トリガーマップ + 1）：その特別編を開放して知らせる（Bonus_Chk がセーブする） */
	public void OperationSpecialEpisodeCommandCheck() {
		// Trigger map n opens special episode n+1.
		Addition_Contents.SpecialEpCommandOpenFlagSet(events.m_nTriggerMap + 1);
		Bonus_Chk.Create(null);
	}

	/** TIP/ZAP を選ぶ */
	public boolean OperationTipZapMode(NSValue loc) {
		if (events.m_nEventIndex <= 0) {
			return false;
		}
		return events.OperationEventSelectionDecide(loc);
	}

	public void OperationTipZapModeDirect(int nIndex) {
		events.OperationEventSelectionDecideDirect(nIndex);
	}

	public static class ScriptScenarioFile_t {
		public Adr data;
		public HEAD head;

		public void dataInit() {
			head = new HEAD();
			head.adr = new Adr(0);
			head.pData = new Adr(0);
			head.revision = new Adr(33);
			data = head.pData;
		}

		/** ファイルヘッダ：pData はコード、adr.data が null でなければ pData 先頭 4 バイトが開始位置 */
		public static class HEAD {
			public Adr adr;
			public Adr pData;
			public Adr revision;
		}
	}
}
