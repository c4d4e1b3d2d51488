package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.saveload.SaveLoadIP;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.include.Task;

import java.util.Arrays;

import pelvinor.trans.GameWork;
import pelvinor.trans.common.Buff2Val;
import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptPlotTask;
import pelvinor.trans.script.ScriptSaveLoad;
import pelvinor.trans.script.ScriptTask;

/**
 * セーブ・ロードを１件実行して終了するタスク
 * mode 1:セーブ 2:ロード 3:オートセーブ 4:空き容量確認 5:ユーザーID取得
 * kind 1:現在のしおり 4:タイトルのしおり選択 5:タイトルのセーブデータ確認 8:システムデータ(ボーナス)
 *      9:起動時のシステムデータ 10:ボーナス画面のシステムデータ 11/12:陰謀編２ ON/OFF 13:陰謀編のしおり
 */
public class SaveLoad extends Task {

	/**
	 * Values for m_SlMode. Only the kind values that ExecSyori lists under each mode do anything;
	 * any other mode and kind pair exits on the first frame without reading or writing.
	 */
	public static final int MODE_SL_SAVE		= 1;
	public static final int MODE_SL_LOAD		= 2;
	public static final int MODE_SL_AUTOSAVE	= 3;
	public static final int MODE_SL_SPACE		= 4;
	public static final int MODE_SL_USERID		= 5;

	public static final int KIND_SL_CURRENT		= 1;
	public static final int KIND_SL_TITLE		= 4;
	public static final int KIND_SL_TITLE_CHK	= 5;
	public static final int KIND_SL_BONUS		= 8;
	public static final int KIND_SL_SYSTEM		= 9;
	public static final int KIND_SL_ADDITION	= 10;
	public static final int KIND_SL_PLOT2_ON	= 11;
	public static final int KIND_SL_PLOT2_OFF	= 12;
	public static final int KIND_SL_PLOT		= 13;

	// ファイル
	public static final int SIORI_MAX			= 3;
	/**
	 * Slot 0 formats to "SHIORI00.DAT" and slot 2 to "SHIORI02.DAT". The system file name stays
	 * distinct from every slot file while slots stay below SIORI_MAX.
	 */
	public static final String SIORI_FILE		= "SHIORI0%d.DAT";
	public static final String SYSTEM_FILE		= "SHIORI99.DAT";
	// 識別ID
	public static final String SAVE_ID			= "0001";

	// しおりデータの配置
	public static final int SIORI_SIZE			= 723680;
	/**
	 * Layout of one slot. The header takes bytes 0..168 and the flag bytes go at 256..4351, so
	 * flag.m_sVariable must not exceed 4096 bytes. Script data takes 440160 bytes from 4352. The
	 * flowchart region holds 2000 entries of 32 bytes from 594624, which is 64000 bytes, ending at
	 * 658624. GameWork data goes from 722624 to the end, which leaves 1056 bytes. Changing any
	 * offset makes existing slot files load into the wrong fields.
	 */
	public static final int SIORI_OFS_FLAG		= 256;
	public static final int SIORI_OFS_SCRIPT	= 4352;
	public static final int SIORI_SCRIPT_SIZE	= 440160;
	public static final int SIORI_OFS_FLOW		= 594624;
	public static final int SIORI_FLOW_MAX		= 2000;
	public static final int SIORI_OFS_GAMEWORK	= 722624;
	// システムデータ
	public static final int SYSTEM_SIZE			= 290;

	// 状態
	public static final int MODE_SL_EXEC		= 0;
	/**
	 * In MODE_SL_NOSPACE, Entry returns true and leaves m_MODE unchanged. The task therefore keeps
	 * running and SAVELOADEXITCHK keeps returning true.
	 */
	public static final int MODE_SL_SELECT		= 1;
	public static final int MODE_SL_NOSPACE		= 2;
	public static final int MODE_SL_EXIT		= 3;

	// しおり用バッファ
	public static byte[] s_pWork = new byte[SIORI_SIZE];
	// システムデータ用バッファ
	public static byte[] s_pSysWork = new byte[SYSTEM_SIZE];
	// しおりがある
	public static boolean s_savedata_ari = false;
	// システムデータがある
	public static boolean s_sysdata_ari = false;

	// 加速テーブル(t番目までの累積: 0,1,3,6,10...) 60コマまで
	public static int[] kasoku_tbl = new int[61];
	static {
		// Each entry is the sum 0+1+...+i, so kasoku_tbl[i] = i*(i+1)/2. For example, [4] = 10 and
		// [60] = 1830.
		for (int i = 1; i < kasoku_tbl.length; i++) {
			kasoku_tbl[i] = kasoku_tbl[i - 1] + i;
		}
	}

	static SaveLoad lpSaveLoad = null;
	static boolean s_SAVELOAD_RUN = false;
	static boolean s_bSaveWait = false;
	static boolean s_bLoadSucess = false;
	// 最後に読み書きしたシステムデータ
	public static SystemHeader_t s_SystemHeader = new SystemHeader_t();
	// 本編のセーブ構造体
	static ScriptSaveLoad s_ScriptSaveLoad = new ScriptSaveLoad();

	int m_SlMode;
	int m_SlKind;
	int m_MODE;
	int m_Select;
	SioriHeader_t[] m_SioriHeader = new SioriHeader_t[SIORI_MAX];
	boolean[] m_SioriValid = new boolean[SIORI_MAX];

	public static SaveLoad GetLpSaveLoad() { return lpSaveLoad; }

	/**
	 * The 5th argument is the parent task (always null: the root). The run flag is raised here, so
	 * SAVELOADEXITCHK holds from the call on.
	 */
	public static void Create(int mode, int kind, int a2, int a3, Object pParent)
	{
		lpSaveLoad = new SaveLoad()._init(mode, kind);
		s_SAVELOAD_RUN = true;
		// The cast fails for a non-null parent that is not a Task. Because _init runs before
		// create, mode and kind are already set when the task first idles.
		lpSaveLoad.create((Task)pParent, 16384, 1);
	}

	public SaveLoad _init(int mode, int kind)
	{
		init();
		SetTaskName("SaveLoad");
		m_SlMode = mode;
		m_SlKind = kind;
		m_Select = -1;
		m_MODE = MODE_SL_EXEC;
		// Headers belong to the instance. Each Create therefore reads every slot again and does
		// not reuse headers from an earlier task.
		for (int i = 0; i < SIORI_MAX; i++) {
			m_SioriHeader[i] = new SioriHeader_t();
		}
		return this;
	}

	@Override
	public void dealloc()
	{
		// Clear the static only if it still refers to this task. A later Create may already have
		// replaced it with a newer instance.
		if (lpSaveLoad == this) {
			lpSaveLoad = null;
		}
		super.dealloc();
	}

	public static boolean SAVELOADEXITCHK() { return s_SAVELOAD_RUN; }
	public static boolean SAVEDATACHK() { return s_savedata_ari; }
	public static boolean IsLoadSucess() { return s_bLoadSucess; }
	public static void SetSaveWait(boolean bWait) { s_bSaveWait = bWait; }
	public static boolean CheckSaveWait() { return s_bSaveWait; }

	/**
	 * A save started from the title means the player is picking a slot for a new game. SelectSyori
	 * then starts the script instead of loading.
	 */
	public boolean IsNewGame() { return m_SlMode == MODE_SL_SAVE && m_SlKind == KIND_SL_TITLE; }

	/**
	 * slot must be 0..SIORI_MAX-1. SIORI_MAX is only a cancel marker for m_Select and has no
	 * header.
	 */
	public SioriHeader_t GetSioriHeaderPointer(int slot) { return m_SioriHeader[slot]; }

	// 0:使用可 1:データなし(無い・壊れている)
	public int SioriHeaderCurrentValidChk(int slot) { return m_SioriValid[slot] ? 0 : 1; }

	// しおり選択(UIスレッドから呼ばれるので、選択だけ記録して次のフレームで処理する)
	public void Operation(int slot) { m_Select = slot; }

	/**
	 * SIORI_MAX is the back marker and -1 means nothing is pending. Any value from 0 upward is a
	 * slot.
	 */
	public void OperationCancel() { m_Select = SIORI_MAX; }

	//----------------------------------------
	// Task Execute
	//----------------------------------------
	@Override
	public boolean OnDestroy()
	{
		// Clearing the run flag here, and not in ExecSyori, keeps SAVELOADEXITCHK true for as long
		// as the selection screen or a no-space message is active.
		s_SAVELOAD_RUN = false;
		return true;
	}

	@Override
	public boolean OnIdle()
	{
		if (!Entry()) {
			DestroyTask();
			return false;
		}
		return true;
	}

	public boolean Entry()
	{
		switch (m_MODE) {
		case MODE_SL_EXEC:		ExecSyori();		break;
		case MODE_SL_SELECT:	SelectSyori();		break;
		case MODE_SL_NOSPACE:						break;
		case MODE_SL_EXIT:		return false;
		}
		return true;
	}

	public void ExecSyori()
	{
		// Exit is set first so that every request runs once. TitleSelectStart and NoSpaceChk
		// override it to keep the task alive.
		m_MODE = MODE_SL_EXIT;
		switch (m_SlMode) {
		case MODE_SL_USERID:
			// Android では端末内の専用領域がユーザーごとなので、取得するIDはない
			break;
		case MODE_SL_SPACE:
			NoSpaceChk();
			break;
		case MODE_SL_LOAD:
			switch (m_SlKind) {
			case KIND_SL_TITLE_CHK:
				SystemLoad();
				SioriHeaderAllRead();
				break;
			case KIND_SL_TITLE:
				TitleSelectStart();
				break;
			case KIND_SL_SYSTEM:
				SystemLoad();
				// Plot 2 starts only when the system file was read and its plot field is non-zero.
				// A missing or rejected file never starts it, even if s_SystemHeader holds a plot
				// value from an earlier save.
				if (s_sysdata_ari && s_SystemHeader.s.plot != 0) {
					// 陰謀編２：スクリプトを始め、最初のページで ScriptPlotTask がしおりを読む
					ScriptPlotTask.SetExecPlot2(true);
					ScriptPlotTask.SetEnablePlot2(true);
					ScriptTask.Create(true, null);
				}
				break;
			case KIND_SL_ADDITION:
				SystemLoad();
				break;
			case KIND_SL_PLOT:
				// The slot comes from the system header, so this kind assumes system data was
				// loaded or saved earlier. s_bLoadSucess is set only here.
				s_bLoadSucess = SioriLoad(s_SystemHeader.s.Plot2Siori);
				break;
			}
			break;
		case MODE_SL_SAVE:
		case MODE_SL_AUTOSAVE:
			switch (m_SlKind) {
			case KIND_SL_TITLE:
				TitleSelectStart();
				break;
			case KIND_SL_CURRENT:
				SioriSave(AppDelegate_Share.getIns().nSelSaveData);
				break;
			case KIND_SL_PLOT:
				SioriSave(s_SystemHeader.s.Plot2Siori);
				break;
			case KIND_SL_PLOT2_ON:
				s_SystemHeader.s.plot = 1;
				// The slot number is stored as a single byte at offset 57 of the system file. Only
				// values 0..255 survive a reload.
				s_SystemHeader.s.Plot2Siori = (char)AppDelegate_Share.getIns().nSelSaveData;
				SystemSave();
				break;
			case KIND_SL_PLOT2_OFF:
				s_SystemHeader.s.plot = 0;
				SystemSave();
				break;
			case KIND_SL_BONUS:
				SystemSave();
				break;
			}
			break;
		}
	}

	// 空き容量が足りなければメッセージを出して止まる
	public void NoSpaceChk()
	{
		// 723680 * 3 + 290 = 2171330 bytes, rounded up to 2121 KB for the message. All three slots
		// are counted even if some files already exist.
		long need = (long)SIORI_SIZE * SIORI_MAX + SYSTEM_SIZE;
		if (PDeviceInfo.getContext().getFilesDir().getUsableSpace() < need) {
			MsgDisp.Create(MsgDisp.MSG_NOSPACE, (int)((need + 1023) / 1024), this);
			m_MODE = MODE_SL_NOSPACE;
		}
	}

	// タイトルからのしおり選択画面
	public void TitleSelectStart()
	{
		SioriHeaderAllRead();
		AppDelegate_Share.getIns().FadeSaveLoadGamen(30, 0);
		m_MODE = MODE_SL_SELECT;
	}

	public void SelectSyori()
	{
		// The recorded choice is taken and reset together so that each tap is handled on exactly
		// one frame.
		int slot = m_Select;
		m_Select = -1;
		if (slot < 0) {
			return;
		}
		if (slot == SIORI_MAX) {
			// 戻る:タイトルへ
			AppDelegate_Share.getIns().FadeSaveLoadGamen(30, 1);
			Title.Create(Title.TI_BACK, null, null);
			m_MODE = MODE_SL_EXIT;
			return;
		}
		AppDelegate_Share.getIns().nSelSaveData = slot;
		// A new game does not check the slot. The chosen slot is only written when a later save
		// uses nSelSaveData.
		if (IsNewGame()) {
			AppDelegate_Share.getIns().FadeSaveLoadGamen(30, 1);
			Title.TitleExit();
			Flow_Box_Make.StartTimeSet(0);
			ScriptData.instance().StartScript(0);
			m_MODE = MODE_SL_EXIT;
		} else if (!m_SioriValid[slot] || !SioriLoad(slot)) {
			// データなし
			AppDelegate_Share.getIns().playSysSE(4);
		} else {
			AppDelegate_Share.getIns().FadeSaveLoadGamen(30, 1);
			Title.TitleExit();
			ScriptData _pScriptData = ScriptData.instance();
			Adr label = m_SioriHeader[slot].s.label;
			// m_SioriHeader[slot] was refreshed by SioriLoad just above. If the label is not in
			// the script, GetScriptNum gives -1, the jump fails and ResetPage switches the script
			// to LABEL_NOT_FOUND.
			_pScriptData.ResetPage(_pScriptData.GetScriptNum(label), label, true);
			m_MODE = MODE_SL_EXIT;
		}
	}

	//----------------------------------------
	// しおり
	//----------------------------------------
	public static String SioriFileName(int slot)
	{
		return String.format(SIORI_FILE, slot);
	}

	// ファイルを s_pWork に読み込む。長さが違う・IDが違うものは使えない
	static boolean SioriRead(int slot)
	{
		// The buffer is cleared before any check, so a rejected slot leaves s_pWork all zero and
		// not holding the previous slot.
		Arrays.fill(s_pWork, (byte)0);
		String name = SioriFileName(slot);
		// A missing file has length 0 and fails this test. Any file whose size differs from
		// SIORI_SIZE by even one byte is rejected without being read.
		if (PDeviceInfo.getContext().getFileStreamPath(name).length() != SIORI_SIZE) {
			PUtil.PLog_d("SaveLoad", "no siori data : " + name);
			return false;
		}
		SaveLoadIP.SioriSaveLoad(name, SaveLoadIP.LOAD);
		// True only when the first 4 bytes equal SAVE_ID.
		return Adr.Wrap(s_pWork).strncmp(new Adr(SAVE_ID), 4);
	}

	// 全しおりのヘッダ(しおり画面の表示用)
	public void SioriHeaderAllRead()
	{
		s_savedata_ari = false;
		for (int i = 0; i < SIORI_MAX; i++) {
			m_SioriValid[i] = SioriRead(i);
			if (m_SioriValid[i]) {
				// The header is taken right after this slot is read because the next SioriRead
				// overwrites s_pWork. After the loop, s_pWork holds the last slot that was read.
				SioriHeaderGet(m_SioriHeader[i].s, s_pWork);
				s_savedata_ari = true;
			}
		}
	}

	// 現在のゲームの状態をしおりに書き込む
	public static void SioriSave(int slot)
	{
		ScriptData _pScriptData = ScriptData.instance();
		// Zeroing first means the unused gaps between regions, and any header field not set below,
		// are written as 0.
		Arrays.fill(s_pWork, (byte)0);

		// フローチャート(プレイ時間も更新される)
		Flow_Box_Make_To.FlowSave();
		// FlowSave runs before the header is filled so that GetPlayTime below returns the play
		// time it has just updated. The flow array must have at least SIORI_FLOW_MAX entries.
		flow_structure_to.ko_save_flowchart[] flow = Flow_Box_Make_To.GetFlowSaveData();
		byte[] tmp = new byte[32];
		for (int i = 0; i < SIORI_FLOW_MAX; i++) {
			flow[i].getData(tmp);
			System.arraycopy(tmp, 0, s_pWork, SIORI_OFS_FLOW + i * 32, 32);
		}

		// ヘッダ
		Adr label = _pScriptData.GetNowLabelStr();
		// A fresh header is used, so restart, autoplay_dispspeed, dispbad, gold_leach, hidden_time
		// and hidden_chapter are always saved as 0.
		SioriHeader_t.Siori_header h = new SioriHeader_t().s;
		h.ID.memset(SAVE_ID);
		h.charaindex = (short)_pScriptData.GetCurrentCharacterIndex();
		h.charatime = _pScriptData.GetCurrentGameTime();
		h.goodend = (short)_pScriptData.flag.GetGoodEndSum();
		h.badend = (short)_pScriptData.flag.GetBadEndSum();
		h.scNum = (short)_pScriptData.GetNowScriptNum();
		h.playtime = Flow_Box_Make.GetPlayTime();
		Adr title = Flow_Box_Make_To.GetFlowTitle(label);
		// Copying at most 95 of 96 title bytes and 33 of 34 label bytes keeps a zero terminator
		// after each string in the fresh header.
		System.arraycopy(title.data, title.ofs, h.title.data, 0, Math.min(title.getStrLen(), 95));
		System.arraycopy(label.data, label.ofs, h.label.data, 0, Math.min(label.getStrLen(), 33));
		h.siori_flag = (short)_pScriptData.flag.GetSioriFlag();
		h.gazo_no = (short)Flow_Box_Make_To.GetFlowThumbnail(label);
		h.tamaria = (char)(_pScriptData.IsTransformedCharacter(3) ? 1 : 0);
		h.SaveDay = Flow_Box_Make.GetDay();
		h.SaveTime = Flow_Box_Make.GetTime();
		SioriHeaderSet(h, s_pWork);

		// フラグ
		System.arraycopy(_pScriptData.flag.m_sVariable, 0, s_pWork, SIORI_OFS_FLAG, _pScriptData.flag.m_sVariable.length);

		// 本編(原稿設定とログ)
		s_ScriptSaveLoad.SaveLastScriptPage();
		// SaveLastScriptPage must run before getData so the saved block reflects the current page.
		// Exactly SIORI_SCRIPT_SIZE bytes are copied.
		byte[] script = new byte[SIORI_SCRIPT_SIZE];
		s_ScriptSaveLoad.save.getData(script);
		System.arraycopy(script, 0, s_pWork, SIORI_OFS_SCRIPT, SIORI_SCRIPT_SIZE);

		// 設定
		GameWork pGW = GameWork.instance();
		// GetDataSize must stay within 1056 bytes. A larger value makes the arraycopy run past the
		// end of s_pWork.
		byte[] gw = new byte[pGW.GetDataSize()];
		pGW.GetDataAddress().getData(gw);
		System.arraycopy(gw, 0, s_pWork, SIORI_OFS_GAMEWORK, gw.length);

		// The whole 723680-byte buffer is written. The data-present flag is raised after the call
		// no matter what the write did.
		SaveLoadIP.SioriSaveLoad(SioriFileName(slot), SaveLoadIP.SAVE);
		s_savedata_ari = true;
	}

	// しおりを読み込んでゲームの状態に戻す。使えないしおりなら false
	public boolean SioriLoad(int slot)
	{
		if (!SioriRead(slot)) {
			return false;
		}
		ScriptData _pScriptData = ScriptData.instance();
		// The header is read first because StartTimeSet below takes the play time from it, and
		// SelectSyori takes the resume label from m_SioriHeader afterwards.
		SioriHeaderGet(m_SioriHeader[slot].s, s_pWork);

		// フラグ
		System.arraycopy(s_pWork, SIORI_OFS_FLAG, _pScriptData.flag.m_sVariable, 0, _pScriptData.flag.m_sVariable.length);

		// 本編
		s_ScriptSaveLoad.save.setData(s_pWork, SIORI_OFS_SCRIPT);
		// setData fills the save block before LoadLastScriptPage restores from it. The reverse
		// order would restore stale data.
		s_ScriptSaveLoad.LoadLastScriptPage();

		// フローチャート
		flow_structure_to.ko_save_flowchart[] flow = Flow_Box_Make_To.GetFlowSaveData();
		for (int i = 0; i < SIORI_FLOW_MAX; i++) {
			flow[i].setData(s_pWork, SIORI_OFS_FLOW + i * 32);
		}
		Flow_Box_Make_To.FlowLoad(flow);
		Flow_Box_Make.StartTimeSet(m_SioriHeader[slot].s.playtime);

		// 設定
		GameWork.instance().GetDataAddress().setData(s_pWork, SIORI_OFS_GAMEWORK);
		return true;
	}

	// ヘッダ → バッファ(詰めて配置)
	static void SioriHeaderSet(SioriHeader_t.Siori_header h, byte[] buf)
	{
		// The header is packed with no padding: ID 0-3, charaindex 4-5, charatime 6-9, goodend
		// 10-11, badend 12-13, scNum 14, playtime 15-18, title 19-114, label 115-148, siori_flag
		// 149-150, gazo_no 151-152, restart 153-154, one byte each 155-160, SaveDay 161-164,
		// SaveTime 165-168. That is 169 bytes, below the flag region at 256. SioriHeaderGet must
		// use the same offsets.
		System.arraycopy(h.ID.data, 0, buf, 0, 4);
		Buff2Val.setShortVal(buf, 4, h.charaindex);
		Buff2Val.setIntVal(buf, 6, h.charatime);
		Buff2Val.setShortVal(buf, 10, h.goodend);
		Buff2Val.setShortVal(buf, 12, h.badend);
		buf[14] = (byte)h.scNum;
		Buff2Val.setIntVal(buf, 15, h.playtime);
		System.arraycopy(h.title.data, 0, buf, 19, 96);
		System.arraycopy(h.label.data, 0, buf, 115, 34);
		Buff2Val.setShortVal(buf, 149, h.siori_flag);
		Buff2Val.setShortVal(buf, 151, h.gazo_no);
		Buff2Val.setShortVal(buf, 153, h.restart);
		buf[155] = (byte)h.tamaria;
		buf[156] = (byte)h.autoplay_dispspeed;
		buf[157] = (byte)h.dispbad;
		buf[158] = (byte)h.gold_leach;
		buf[159] = (byte)h.hidden_time;
		buf[160] = (byte)h.hidden_chapter;
		Buff2Val.setIntVal(buf, 161, h.SaveDay);
		Buff2Val.setIntVal(buf, 165, h.SaveTime);
	}

	// バッファ → ヘッダ
	static void SioriHeaderGet(SioriHeader_t.Siori_header h, byte[] buf)
	{
		System.arraycopy(buf, 0, h.ID.data, 0, 4);
		// Reading 16 bits unsigned and casting back to short returns the same value that
		// setShortVal wrote, negative values included.
		h.charaindex = (short)Buff2Val.getUShortVal(buf, 4);
		h.charatime = Buff2Val.getSIntVal(buf, 6);
		h.goodend = (short)Buff2Val.getUShortVal(buf, 10);
		h.badend = (short)Buff2Val.getUShortVal(buf, 12);
		// scNum has only one byte in the file, so script numbers above 255 come back reduced to
		// 0..255.
		h.scNum = (short)(buf[14] & 0xff);
		h.playtime = Buff2Val.getSIntVal(buf, 15);
		System.arraycopy(buf, 19, h.title.data, 0, 96);
		System.arraycopy(buf, 115, h.label.data, 0, 34);
		h.siori_flag = (short)Buff2Val.getUShortVal(buf, 149);
		h.gazo_no = (short)Buff2Val.getUShortVal(buf, 151);
		h.restart = (short)Buff2Val.getUShortVal(buf, 153);
		h.tamaria = (char)(buf[155] & 0xff);
		h.autoplay_dispspeed = (char)(buf[156] & 0xff);
		// dispbad is an int but is stored in one byte, so only 0..255 survives.
		h.dispbad = buf[157] & 0xff;
		h.gold_leach = (char)(buf[158] & 0xff);
		h.hidden_time = (char)(buf[159] & 0xff);
		h.hidden_chapter = (char)(buf[160] & 0xff);
		h.SaveDay = Buff2Val.getSIntVal(buf, 161);
		h.SaveTime = Buff2Val.getSIntVal(buf, 165);
	}

	//----------------------------------------
	// システムデータ
	//----------------------------------------
	// 読み込めたらボーナスフラグに反映する。無い・壊れているなら今の状態のまま
	public static void SystemLoad()
	{
		Arrays.fill(s_pSysWork, (byte)0);
		s_sysdata_ari = false;
		// On a missing or wrong-sized file, s_sysdata_ari stays false. The buffer is left zeroed
		// and s_SystemHeader keeps its current values.
		if (PDeviceInfo.getContext().getFileStreamPath(SYSTEM_FILE).length() != SYSTEM_SIZE) {
			return;
		}
		SaveLoadIP.SystemSaveLoad(SYSTEM_FILE, SaveLoadIP.LOAD);
		if (!Adr.Wrap(s_pSysWork).strncmp(new Adr(SAVE_ID), 4)) {
			PUtil.PLog_e("SaveLoad", "system data broken");
			return;
		}
		// System layout: ID 0-3, plot 4-5, PlotKeyword 6-17, PlotName 18-56, Plot2Siori 57,
		// delivery 58-59, BonusFlag 60-119, SaveDay 120-123, SaveTime 124-127. Bytes 128..289 stay
		// zero. SystemSave must use the same offsets.
		SystemHeader_t.SystemHeader h = s_SystemHeader.s;
		System.arraycopy(s_pSysWork, 0, h.ID.data, 0, 4);
		h.plot = (short)Buff2Val.getUShortVal(s_pSysWork, 4);
		System.arraycopy(s_pSysWork, 6, h.PlotKeyword.data, 0, 12);
		System.arraycopy(s_pSysWork, 18, h.PlotName.data, 0, 39);
		h.Plot2Siori = (char)(s_pSysWork[57] & 0xff);
		h.delivery = (short)Buff2Val.getUShortVal(s_pSysWork, 58);
		System.arraycopy(s_pSysWork, 60, h.BonusFlag, 0, 60);
		h.SaveDay = Buff2Val.getSIntVal(s_pSysWork, 120);
		h.SaveTime = Buff2Val.getSIntVal(s_pSysWork, 124);
		// Bonus flags are pushed to Addition_Contents only after the ID check passes, so rejected
		// data never changes them.
		Addition_Contents.BonusFlagAllSet(h.BonusFlag);
		s_sysdata_ari = true;
	}

	public static void SystemSave()
	{
		SystemHeader_t.SystemHeader h = s_SystemHeader.s;
		// Fields that callers set before calling this (plot, Plot2Siori, name and keyword) are
		// written as they are. Only ID, bonus flags and the date and time are refreshed here.
		h.ID.memset(SAVE_ID);
		System.arraycopy(Addition_Contents.GetBonusFlag(), 0, h.BonusFlag, 0, 60);
		h.SaveDay = Flow_Box_Make.GetDay();
		h.SaveTime = Flow_Box_Make.GetTime();

		Arrays.fill(s_pSysWork, (byte)0);
		System.arraycopy(h.ID.data, 0, s_pSysWork, 0, 4);
		Buff2Val.setShortVal(s_pSysWork, 4, h.plot);
		System.arraycopy(h.PlotKeyword.data, 0, s_pSysWork, 6, 12);
		System.arraycopy(h.PlotName.data, 0, s_pSysWork, 18, 39);
		s_pSysWork[57] = (byte)h.Plot2Siori;
		Buff2Val.setShortVal(s_pSysWork, 58, h.delivery);
		System.arraycopy(h.BonusFlag, 0, s_pSysWork, 60, 60);
		Buff2Val.setIntVal(s_pSysWork, 120, h.SaveDay);
		Buff2Val.setIntVal(s_pSysWork, 124, h.SaveTime);

		SaveLoadIP.SystemSaveLoad(SYSTEM_FILE, SaveLoadIP.SAVE);
		s_sysdata_ari = true;
	}

	//----------------------------------------
	// 構造体
	//----------------------------------------
	// しおりヘッダ
	public static class SioriHeader_t {
		public Siori_header s = new Siori_header();
		public static class Siori_header {
			public Adr ID = new Adr(4);					// 識別ID
			public short charaindex;					// 偏
			public int charatime;						// 時間帯(分)
			public short goodend;						// 完
			public short badend;						// 終
			public short scNum;							// シナリオ番号
			public int playtime;						// 游戯時間(分)
			public Adr title = new Adr(96);				// タイトル(SJIS)
			public Adr label = new Adr(34);				// ページラベル
			public short siori_flag;					// 栞フラグ
			public short gazo_no;						// サムネイル番号
			public short restart;						// 再開方法
			public char tamaria;						// タマからマアへ変更フラグ
			public char autoplay_dispspeed;				// オートプレイスピード
			public int dispbad;							// BAD END時用
			public char gold_leach;						// 金の栞解放リーチ状態
			public char hidden_time;					// 時刻表示隠蔽フラグ
			public char hidden_chapter;					// エコ吉隠蔽フラグ
			public int SaveDay;							// 保存日
			public int SaveTime;						// 保存時間
		}
	}

	// システムデータヘッダ
	public static class SystemHeader_t {
		public SystemHeader s = new SystemHeader();
		public static class SystemHeader {
			public Adr ID = new Adr(4);					// 識別ID
			public short plot;							// 陰謀編２
			public Adr PlotKeyword = new Adr(12);		// 陰謀編キーワード
			public Adr PlotName = new Adr(39);			// 陰謀編の名前
			/**
			 * Saved as a single byte at offset 57.
			 */
			public char Plot2Siori;						// 陰謀編２のしおり番号
			public short delivery;
			public byte[] BonusFlag = new byte[60];		// アドコンフラグ
			public int SaveDay;							// 保存日
			public int SaveTime;						// 保存時間
		}
	}
}
