/*
 * Turns a game save image held as a raw byte array into the 723680-byte layout written to
 * SHIORI00.DAT, and gives debug readers and loggers for each section of that image. Each section
 * reader takes a byte array and reads fields at fixed offsets into a game object. Each String
 * overload first loads a file into the static saveData cache, which is filled once and then reused
 * whatever name later calls pass. SetNijiData(String) drives the conversion: it parses the header,
 * flag, script, flowchart and GameWork sections, re-serializes each into s_pWork at its target
 * offset, and writes s_pWork through SioriSaveLoad. The static buffers s_pSysWork and s_pWork are
 * shared by all entry points and by both PUserFileSL callbacks, so they must be filled before a
 * save call; the converters set them to null afterwards.
 */
package pelvinor.trans.etc;

import baseSystem.PDeviceInfo;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import baseSystem.util.PUserFileSL;
import baseSystem.util.PUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import pelvinor.trans.GameWork;
import pelvinor.trans.common.Buff2Val;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.menu.flow_structure_to;
import pelvinor.trans.script.Log428;
import pelvinor.trans.script.ScriptSaveLoad;

/**
 * Holds no instance state: every method and field is static, so the buffers below are shared by
 * all callers.
 */
public class DebugSaveLoad {
	private static final String LOG_TAG = DebugSaveLoad.class.getSimpleName() ;
	/**
	 * Cache of the first file loaded by a section reader that takes a name; once it is non-null,
	 * those readers reuse it, so a later call with a different name still reads the first file's
	 * bytes. SetNijiData(String) declares its own local of this name and neither reads nor fills
	 * this cache.
	 */
	private static Adr saveData = null;
	
	// システムデータ用バッファ
	static private byte[] s_pSysWork;
	/** SHIORI**.DAT用セーブデータ用バッファ */
	static private byte[] s_pWork;
	/** When true, SetNijiData(String) leaves s_pWork set for its caller to read. */
	static private boolean s_bKeepWork = false;
	
	/**
	 * Callback used by SystemSaveLoad: save writes every byte of s_pSysWork, so s_pSysWork must be
	 * filled first, and load reads nothing, so a load through it leaves memory unchanged. An
	 * IOException is printed, not rethrown.
	 */
	static PUserFileSL.SaveLoadProc dataSL = new PUserFileSL.SaveLoadProc(){
		@Override
		public void save(DataOutputStream stream) {
			try {
				stream.write(s_pSysWork);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void load(DataInputStream stream) {
		}
	};
	/**
	 * Loads name into the saveData cache only if nothing is cached yet, then copies the flag
	 * section from the cached bytes.
	 */
	public static void SetFlagData(byte[] setData,String name){
		if(saveData == null)
			saveData = Adr.Wrap( PLoader.loadFileToBinaryEX(name) );
		SetFlagData(setData,saveData.data);
	}
	/**
	 * Copies the 2048-byte flag block that starts at byte 256 of the source; setData needs at
	 * least 2048 bytes and putData at least 2304, or arraycopy throws.
	 */
	public static void SetFlagData(byte[] setData,byte[] putData){
		System.arraycopy(putData, 256, setData, 0, 2048);
	}
	/**
	 * Copies the 440160-byte script section starting at 4352, so putData must hold at least 444512
	 * bytes; SetNijiData(String) fills the same range of s_pWork with re-serialized script data.
	 */
	public static void SetTmpData(byte[] setData, byte[] putData){
		System.arraycopy(putData, 4352, setData, 0, 440160);
	}
	
	/**
	 * Only forwards to SetSaveScript(SaveScript, byte[]), reading from an in-memory image.
	 */
	public static void SetSaveScriptCopyMem(ScriptSaveLoad.SaveScript saveData,byte[] data){
		SetSaveScript(saveData, data);
	}
	/**
	 * SHIORI**.DATの書き込み（データ部分）
	 * @param data
	 * @param name
	 */
	public static void SetSaveScript(ScriptSaveLoad.SaveScript data,String name){
		// Same caching rule as SetFlagData(byte[], String): the file is loaded only while saveData
		// is still null.
		if(saveData == null)
			saveData = Adr.Wrap( PLoader.loadFileToBinaryEX(name) );
		SetSaveScript(data,saveData.data);
	}
	
	/**
	 * The header holds twelve 4-byte ints (4352 to 4399), sixteen 2-byte start times (to 4431),
	 * sixteen 32-byte labels (to 4943), one end-state byte and 15 skipped bytes. saveData must
	 * already own its arrays: 16 LastStartTime slots, 16 LastszStartLabel objects and 12800 log
	 * entries.
	 */
	public static void SetSaveScript(ScriptSaveLoad.SaveScript saveData,byte[] data){
		
		int offset = 4352;
		
		saveData.LastMarginTop = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastMarginLeft= Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastMarginRight = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastMarginBottom = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastPutSpeed = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastFontStyle = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastFontHeight = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastLineSpace = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastLetterSpace = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastRubyYOfs = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastTimeIndex = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		saveData.LastCharacterIndex = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		for( int i = 0; i < 16; i++ ) {
			saveData.LastStartTime[i] = Buff2Val.getSShortVal(data, offset);
			offset += 2;
		}
		for( int i = 0; i < 16; i++ ) {
			for(int j=0;j<32;j++){
				// Each label is copied byte for byte, 32 bytes per label, with no check for a
				// terminator.
				saveData.LastszStartLabel[i].data[j] = (byte)Buff2Val.getUbyteVal(data, offset);
				offset++;
			}
		}
		
		saveData.LastScenarioEndState = (byte)Buff2Val.getSbyteVal(data, offset);
		offset++;
		// The 15 padding bytes are skipped, not copied into saveData.dummy, so the log records
		// start at 4945 + 15 = 4960.
		offset += 15; // dummy
		
		// 12800 records of 12 bytes take 153600 bytes, so the section ends at 4960 + 153600 =
		// 158560, which is where SetFlowChartData's array starts.
		for( int i = 0; i < 12800; i++ ) {
			// log
			int p = 0x00000000;
			// Builds the first word from bytes 0 to 3 with the lowest address as the least
			// significant byte; p2 and p3 do the same for bytes 4-7 and 8-11.
			p |= ( ( data[offset+0] & 0x000000ff ) << 0 );
			p |= ( ( data[offset+1] & 0x000000ff ) << 8 );
			p |= ( ( data[offset+2] & 0x000000ff ) << 16 );
			p |= ( ( data[offset+3] & 0x000000ff ) << 24 );
			int p2 = 0x00000000;
			p2 |= ( ( data[offset+4] & 0x000000ff ) << 0 );
			p2 |= ( ( data[offset+5] & 0x000000ff ) << 8 );
			p2 |= ( ( data[offset+6] & 0x000000ff ) << 16 );
			p2 |= ( ( data[offset+7] & 0x000000ff ) << 24 );
			int p3 = 0x00000000;
			p3 |= ( ( data[offset+8] & 0x000000ff ) << 0 );
			p3 |= ( ( data[offset+9] & 0x000000ff ) << 8 );
			p3 |= ( ( data[offset+10] & 0x000000ff ) << 16 );
			p3 |= ( ( data[offset+11] & 0x000000ff ) << 24 );
			// Fields are taken from bit 0 upward; in p: BackWardScriptNum bits 0-7,
			// BackWardLabelNum 8-21, ExecSuspend 22, LinkedBySuspend 23, ForWardScriptNum 24-31.
			// For p = 0x12C03405 this gives 5, 52, 1, 1 and 18.
			int bit_idx = 0;
			// p
			saveData.log[i].BackWardScriptNum  = getBitFiledData( p, 8 , bit_idx );
			bit_idx += 8;
			saveData.log[i].BackWardLabelNum   = getBitFiledData( p, 14, bit_idx );
			bit_idx += 14;
			saveData.log[i].ExecSuspend        = getBitFiledData( p, 1 , bit_idx );
			bit_idx += 1;
			saveData.log[i].LinkedBySuspend    = getBitFiledData( p, 1 , bit_idx );
			bit_idx += 1;
			saveData.log[i].ForWardScriptNum   = getBitFiledData( p, 8 , bit_idx );
			// bit_idx restarts for p2: ForWardLabelNum 0-13, AlreadyRead 14, EnableReadAsLog 15,
			// Chapter 16, CurrentRoute 17, LastSelection 18-21, AlreadyPassedCondition 22-30,
			// EnableRestart 31. The widths add up to exactly 32, as they do in p.
			bit_idx = 0;
			// p2
			saveData.log[i].ForWardLabelNum    	   = getBitFiledData( p2, 14, bit_idx );
			bit_idx += 14;
			saveData.log[i].AlreadyRead            = getBitFiledData( p2, 1 , bit_idx );
			bit_idx += 1;
			saveData.log[i].EnableReadAsLog        = getBitFiledData( p2, 1 , bit_idx );
			bit_idx += 1;
			saveData.log[i].Chapter                = getBitFiledData( p2, 1 , bit_idx );
			bit_idx += 1;
			saveData.log[i].CurrentRoute           = getBitFiledData( p2, 1 , bit_idx );
			bit_idx += 1;
			saveData.log[i].LastSelection          = getBitFiledData( p2, 4 , bit_idx );
			bit_idx += 4;
			saveData.log[i].AlreadyPassedCondition = getBitFiledData( p2, 9 , bit_idx );
			bit_idx += 9;
			saveData.log[i].EnableRestart          = getBitFiledData( p2, 1 , bit_idx );
			bit_idx += 1;
			// p3
			saveData.log[i].PagePosSave          = (int)p3;
			
			// Each record takes exactly 12 bytes whatever its field widths, which keeps record i
			// at 4960 + 12*i.
			offset += 12;
			
		}
	}
	/**
	 * ビットフィールドのデータ取得
	 * int型のデータに対し、bitNum分のビットフィールドにデータが
	 * shiftBitだけずれて格納されている場合の処理
	 * 
	 * @param bitFiledData : ターゲットのデータ
	 * @param bitNum : 取得したい幅
	 * @param shiftBit  : ビットがどれだけシフトしているか
	 */
	public static int getBitFiledData(int bitFiledData,int bitNum,int shiftBit) {
		// mask holds bitNum low ones, for example 0x3FFF for bitNum 14, and smask moves that
		// window up by shiftBit.
		int mask = (1 << bitNum) - 1;
		// The final & mask after the shift is needed because >> is arithmetic. With bitNum 8,
		// shiftBit 24 and a top byte of 0xAB, (x & 0xFF000000) >> 24 gives 0xFFFFFFAB, and masking
		// turns it back into 171.
		int smask = mask << shiftBit; 
		
		// データを取得しシフト
		int retVal =  ( (bitFiledData & smask) >> shiftBit ) & mask; 
		// bitMask分のmax値以上なら警告
		if ( retVal > mask ) {
			PUtil.PLog_e("getBitFiledData","最大値超えてるっぽいんですが？");
		}
		
		return retVal;
	}
	
	/**
	 * Reads one unpacked log record of 34 bytes starting at start_offset: two ints, two bytes, a
	 * short, an int, four bytes, a short and three ints, in that order. Unlike SetSaveScript, each
	 * field here has its own byte range rather than a bit range.
	 */
	public static void set428LogData(Log428.ScriptScenarioLogData_t setdata,byte[] data,int start_offset){
		int offset = start_offset;
		
		setdata.BackWardScriptNum = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		setdata.BackWardLabelNum = Buff2Val.getSIntVal(data, offset);
		offset += 4;
		setdata.ExecSuspend = Buff2Val.getSbyteVal(data, offset); offset += 1;
		setdata.LinkedBySuspend = Buff2Val.getSbyteVal(data, offset); offset += 1;
		setdata.ForWardScriptNum = Buff2Val.getSShortVal(data, offset); offset += 2;
		setdata.ForWardLabelNum = Buff2Val.getSIntVal(data, offset);
		// 0x3fff is the largest value that fits the 14-bit ForWardLabelNum field of the packed
		// 12-byte record; a larger value is logged with the call stack but still stored.
		if(setdata.ForWardLabelNum > 0x3fff){
			PUtil.dispFuncStack();
			PUtil.PLog_e("","ForWardLabelNum　最大値超えてますが？");
		}
		offset += 4;
		setdata.AlreadyRead = Buff2Val.getSbyteVal(data, offset); offset += 1;
		setdata.EnableReadAsLog = Buff2Val.getSbyteVal(data, offset); offset += 1;
		setdata.Chapter = Buff2Val.getSbyteVal(data, offset); offset += 1;
		setdata.CurrentRoute = Buff2Val.getSbyteVal(data, offset); offset += 1;
		setdata.LastSelection = Buff2Val.getSShortVal(data, offset); offset += 2;
		setdata.AlreadyPassedCondition = Buff2Val.getSIntVal(data, offset); offset += 4;
		
		setdata.EnableRestart = Buff2Val.getSIntVal(data, offset);offset += 4;
		setdata.PagePosSave = Buff2Val.getSIntVal(data, offset);
	}
	
	/**
	 * 数値データチェック用
	 */
	public static void drawScript(ScriptSaveLoad.SaveScript saveData){
		
		// Logs every field of a SaveScript in the order SetSaveScript reads them, including all
		// 12800 log records at 14 lines each, so one call emits more than 179000 lines.
		PUtil.PLog_d(LOG_TAG, "drawScript------------------------------");
		PUtil.PLog_d(LOG_TAG, "LastMarginTop : " + saveData.LastMarginTop);
		PUtil.PLog_d(LOG_TAG, "LastMarginLeft : " + saveData.LastMarginLeft);
		PUtil.PLog_d(LOG_TAG, "LastMarginRight : " + saveData.LastMarginRight);
		PUtil.PLog_d(LOG_TAG, "LastMarginBottom : " + saveData.LastMarginBottom);
		PUtil.PLog_d(LOG_TAG, "LastPutSpeed : " + saveData.LastPutSpeed);
		PUtil.PLog_d(LOG_TAG, "LastFontStyle : " + saveData.LastFontStyle);
		
		PUtil.PLog_d(LOG_TAG, "LastFontHeight : " + saveData.LastFontHeight);
		PUtil.PLog_d(LOG_TAG, "LastLineSpace : " + saveData.LastLineSpace);
		PUtil.PLog_d(LOG_TAG, "LastLetterSpace : " + saveData.LastLetterSpace);
		PUtil.PLog_d(LOG_TAG, "LastRubyYOfs : " + saveData.LastRubyYOfs);
		
		PUtil.PLog_d(LOG_TAG, "LastTimeIndex : " + saveData.LastTimeIndex);
		PUtil.PLog_d(LOG_TAG, "LastCharacterIndex : " + saveData.LastCharacterIndex);
		
		for( int i = 0; i < 16; i++ ) {
			PUtil.PLog_d(LOG_TAG, i+" LastStartTime : " + saveData.LastStartTime[i]);
		}
		for( int i = 0; i < 16; i++ ) {
			// This concatenates the label object itself, so the text shown depends on that type's
			// toString.
			PUtil.PLog_d(LOG_TAG, i+" LastszStartLabel : " + saveData.LastszStartLabel[i]);
		}
		
		PUtil.PLog_d(LOG_TAG, 			" LastScenarioEndState : " + saveData.LastScenarioEndState);
		// dummy is printed from the object; SetSaveScript skips those bytes and does not set it.
		for( int i = 0; i < 15; i++ ) {
			PUtil.PLog_d(LOG_TAG, i+" dummy : " + saveData.dummy[i]);
		}
		
		for( int i = 0; i < 12800; i++ ) {
			PUtil.PLog_d(LOG_TAG, i+"BackWardScriptNum : " 	+ saveData.log[i].BackWardScriptNum);
			PUtil.PLog_d(LOG_TAG, i+"BackWardLabelNum  : " 	+ saveData.log[i].BackWardLabelNum);
			PUtil.PLog_d(LOG_TAG, i+"ExecSuspend       : " 	+ saveData.log[i].ExecSuspend);
			PUtil.PLog_d(LOG_TAG, i+"LinkedBySuspend   : " 	+ saveData.log[i].LinkedBySuspend);
			PUtil.PLog_d(LOG_TAG, i+"ForWardScriptNum  : " 	+ saveData.log[i].ForWardScriptNum);
			PUtil.PLog_d(LOG_TAG, i+"ForWardLabelNum   : " 	+ saveData.log[i].ForWardLabelNum);
			PUtil.PLog_d(LOG_TAG, i+"AlreadyRead       : " 	+ saveData.log[i].AlreadyRead);
			PUtil.PLog_d(LOG_TAG, i+"EnableReadAsLog   : " 	+ saveData.log[i].EnableReadAsLog);
			PUtil.PLog_d(LOG_TAG, i+"Chapter           : " 	+ saveData.log[i].Chapter);
			PUtil.PLog_d(LOG_TAG, i+"CurrentRoute      : " 	+ saveData.log[i].CurrentRoute);
			PUtil.PLog_d(LOG_TAG, i+"LastSelection     : " 	+ saveData.log[i].LastSelection);
			PUtil.PLog_d(LOG_TAG, i+"AlreadyPassedCondition  : " 	+ saveData.log[i].AlreadyPassedCondition);
			PUtil.PLog_d(LOG_TAG, i+"EnableRestart     : " 	+ saveData.log[i].EnableRestart);
			PUtil.PLog_d(LOG_TAG, i+"PagePosSave       : " 	+ saveData.log[i].PagePosSave);
			
		}
		
		PUtil.PLog_d(LOG_TAG, "drawScript------------------------------");
	}
	
	/**
	 * システムデータの書き込み（データ部分）
	 * @param system
	 * @param data
	 */
	public static void setSystemData(SaveLoad.SystemHeader_t system,byte[] data){
		// Reads the system header from byte 0: ID 0-3, plot 4-5, PlotKeyword 6-17, PlotName 18-56,
		// Plot2Siori 57, delivery 58-59, BonusFlag 60-119, SaveDay 120-123 and SaveTime 124-127.
		// data therefore needs at least 128 bytes.
		int offset = 0;
		SaveLoad.SystemHeader_t.SystemHeader header = system.s;
		// ID
		{
			// ID and PlotName get fresh arrays wrapped in new Adr objects. PlotKeyword and
			// BonusFlag are copied into arrays that header already owns, and these must be at
			// least 12 and 60 bytes long.
			byte[] tmp_id = new byte[4];
			System.arraycopy(data, offset, tmp_id, 0, 4);
			header.ID = new Adr(tmp_id,0);
			offset += 4;
		}
		// Plot
		header.plot = (short)Buff2Val.getUShortVal(data, offset); offset += 2;
		// PlotKeyword
		System.arraycopy(data, offset, header.PlotKeyword.data, 0, 12);
		offset += 12;
		
		// PlotName
		{
			byte[] tmp_PlotName = new byte[39];
			System.arraycopy(data, offset, tmp_PlotName, 0, 39);
			header.PlotName = new Adr(tmp_PlotName,0);
			offset += 39;
		}
		// Plot2Siori
		header.Plot2Siori = (char)Buff2Val.getUbyteVal(data, offset); offset += 1;
		// delivery
		header.delivery = (short)Buff2Val.getUShortVal(data, offset); offset += 2;
		// BonusFlag
		System.arraycopy(data, offset, header.BonusFlag, 0, 60);
		offset += 60;
		// SaveDay
		header.SaveDay = (int)Buff2Val.getUIntVal(data, offset); offset += 4;
		// SaveTime
		header.SaveTime = (int)Buff2Val.getUIntVal(data, offset);
	}
	/**
	 * Logs the parsed system header; any exception, including one from a header whose Adr fields
	 * are still null, is printed and ends the logging early.
	 */
	public static void drawSystemLog(SaveLoad.SystemHeader_t system){
		try{
			PUtil.PLog_d(LOG_TAG, "----------------------------drawSystemLog--------------------------------- start");
			PUtil.PLog_d("ID", system.s.ID.getString() );
			PUtil.PLog_d("plot", "" + system.s.plot );
			PUtil.PLog_d("PlotKeyword", system.s.PlotKeyword.getString() );
			PUtil.PLog_d("PlotName", system.s.PlotName.getString() );
			PUtil.PLog_d("Plot2Siori", "" + (int)system.s.Plot2Siori );
			for(int i=0;i<60;i++){
				PUtil.PLog_d("delivery",i + " : " + system.s.BonusFlag[i] );
			}
			PUtil.PLog_d("BonusFlag", "" + system.s.SaveDay );
			PUtil.PLog_d("SaveDay", "" + system.s.SaveTime );
			PUtil.PLog_d("SaveTime", "----------------------------drawSystemLog--------------------------------- end");
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * SIORIデータ取得のための呼び出し,DEBUG用
	 * @param siori
	 * @param name
	 */
	public static void setSioriData(SaveLoad.SioriHeader_t siori,String name){
		// Same load-once caching as the other section readers that take a file name.
		if(saveData == null)
			saveData = Adr.Wrap( PLoader.loadFileToBinaryEX(name) );
		setSioriData(siori,saveData.data);
	}
	// SIORIデータの書き込み（データ部分）
	public static void setSioriData(SaveLoad.SioriHeader_t siori,byte[] data){
		// A null siori is replaced by a local object so parsing can continue; the caller's
		// reference is not changed, so only s_pWork keeps the copied bytes.
		if( siori == null ){
			PUtil.PLog_d(LOG_TAG, "setSioriData : siori == null");
			siori = new SaveLoad.SioriHeader_t();
		}
		// offset walks the source image, which pads some fields, while the fixed targets in
		// s_pWork pack them. s_pWork must already be allocated, as SetNijiData(String) does, or
		// the first copy throws.
		int offset = 0;
		int setDataOfs = 0;
		SaveLoad.SioriHeader_t.Siori_header header = siori.s;
		
		// 識別ID
		{
			byte[] tmp_id = new byte[4];
			System.arraycopy(data, offset, tmp_id, 0, 4);
			System.arraycopy(data, offset, s_pWork, offset, 4);
			header.ID = new Adr(tmp_id,0);
			offset += 4;
		}
		// 偏
		header.charaindex = (short)Buff2Val.getUShortVal(data, offset);
		// charaindex is 2 bytes but the source advances 4, so the next field, charatime, is read
		// from 8 and written to 6.
		System.arraycopy(data, offset, s_pWork, offset, 2);
		offset += 4;
		setDataOfs += 2;
		// 時間帯
		header.charatime = (int)Buff2Val.getUIntVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 6, 4);
		offset += 4;
		
		// 完
		header.goodend = (short)Buff2Val.getUShortVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 10, 2);
		offset += 2;
		// 終
		header.badend = (short)Buff2Val.getUShortVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 12, 2);
		offset += 2;
		// シナリオ番号
		header.scNum = Buff2Val.getUbyteVal(data, offset);
		// Only one byte becomes scNum, but two bytes are copied to 14-15 and the source advances
		// 4; the playtime copy that follows starts at 15 and overwrites the second byte.
		System.arraycopy(data, offset, s_pWork, 14, 2);
		offset += 4;setDataOfs += 3;
		// 游戯時間
		header.playtime = (int)Buff2Val.getUIntVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 15, 4);
		offset += 4;
		// タイトル
		{
			// After playtime the source is at 24 and the target at 19; the 96-byte title and
			// 34-byte label keep that 5-byte gap and land at 19 and 115.
			byte[] tmp_title = new byte[96];
			System.arraycopy(data, offset, tmp_title, 0, 96);
			System.arraycopy(data, offset, s_pWork, 19, 96);
			header.title = new Adr(tmp_title,0);
			offset += 96;
		}
		// ページラベル
		{
			byte[] tmp_label = new byte[34];
			System.arraycopy(data, offset, tmp_label, 0, 34);
			System.arraycopy(data, offset, s_pWork, 115, 34);
			header.label = new Adr(tmp_label,0);
			offset += 34;
		}
		
		// From here each source field at 154 to 165 lands 5 bytes lower, at 149 to 160.
		header.siori_flag = (short)Buff2Val.getUShortVal(data, offset);
		
		System.arraycopy(data, offset, s_pWork, 149, 2);
		offset += 2;
		header.gazo_no = (short)Buff2Val.getUShortVal(data, offset);
		
		System.arraycopy(data, offset, s_pWork, 151, 2);
		offset += 2;
		header.restart = (short)Buff2Val.getUShortVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 153, 2);
		offset += 2;
		header.tamaria = (char)Buff2Val.getUbyteVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 155, 1);
		offset += 1;
		header.autoplay_dispspeed = (char)Buff2Val.getUbyteVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 156, 1);
		offset += 1;
		header.dispbad = (char)Buff2Val.getUbyteVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 157, 1);
		offset += 1;
		// 金の栞解放リーチ状態
		header.gold_leach = (char)Buff2Val.getUbyteVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 158, 1);
		offset += 1;
		
		// 時刻表示隠蔽フラグ
		header.hidden_time = (char)Buff2Val.getUbyteVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 159, 1);
		offset += 1;
		// エコ吉隠蔽フラグ
		header.hidden_chapter = (char)Buff2Val.getUbyteVal(data, offset);
		System.arraycopy(data, offset, s_pWork, 160, 1);
		offset += 1;
		// 保存日時
		{
			// Two source bytes are skipped before the dates, so SaveDay and SaveTime are read from
			// 168 and 172 and land at 161 and 165; the packed header in s_pWork covers bytes 0 to
			// 168.
			offset += 2;setDataOfs += 2;
			// 保存日時
			header.SaveDay = (int)Buff2Val.getUIntVal(data, offset);
			System.arraycopy(data, offset, s_pWork, 161, 4);
			offset += 4;
			// 保存時間
			header.SaveTime = (int)Buff2Val.getUIntVal(data, offset);
			System.arraycopy(data, offset, s_pWork, 165, 4);
		}
		
	}
	/**
	 * Logs the parsed shiori header. The title is decoded as Shift_JIS up to getStrLen(); an
	 * unsupported charset or a null field throws, is printed, and stops the rest of the log.
	 */
	public static void drawSioriLog(SaveLoad.SioriHeader_t siori){
		try{
			PUtil.PLog_d("devUser", "----------------------------drawSioriLog--------------------------------- start");
			PUtil.PLog_d("識別ID", siori.s.ID.getString() );
			PUtil.PLog_d("偏", "" + siori.s.charaindex );
			PUtil.PLog_d("時間帯", "" + siori.s.charatime );
			PUtil.PLog_d("完", "" + siori.s.goodend );
			PUtil.PLog_d("終", "" + siori.s.badend );
			PUtil.PLog_d("シナリオ番号", "" + siori.s.scNum );
			PUtil.PLog_d("游戏时间", "" + siori.s.playtime );
			String title = new String( siori.s.title.data ,0,siori.s.title.getStrLen(),"SJIS");
			PUtil.PLog_d("タイトル",title );
			
			PUtil.PLog_d("ページラベル", "" + siori.s.label.getString() );
			PUtil.PLog_d("栞黒", "" + siori.s.siori_flag );
			PUtil.PLog_d("サムネイル番号", "" + siori.s.gazo_no );
			PUtil.PLog_d("再開方法", "" + siori.s.restart );
			PUtil.PLog_d("タマからマアへ変更フラグ", "" + (int)siori.s.tamaria);
			PUtil.PLog_d("オートプレイスピード", "" + (int)siori.s.autoplay_dispspeed);
			
			PUtil.PLog_d("BAD END時用", "" + (int)siori.s.dispbad);
			PUtil.PLog_d("金の栞解放リーチ状態", "" + (int)siori.s.gold_leach );
			PUtil.PLog_d("時刻表示隠蔽フラグ", "" + (int)siori.s.hidden_time );
			PUtil.PLog_d("エコ吉隠蔽フラグ", "" + (int)siori.s.hidden_chapter );
			PUtil.PLog_d("保存日時", "" + siori.s.SaveDay );
			PUtil.PLog_d("保存日時", "" + siori.s.SaveTime );
			PUtil.PLog_d("devUser", "----------------------------drawSioriLog--------------------------------- end");
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same caching rule as the other section readers; setData must hold 2000 entries that already
	 * exist.
	 */
	public static void SetFlowChartData(flow_structure_to.ko_save_flowchart[] setData,String name){
		if(saveData == null)
			saveData = Adr.Wrap( PLoader.loadFileToBinaryEX(name) );
		SetFlowChartData(setData,saveData.data);
	}
	// データ転送 ko_save_flowchart
	public static void SetFlowChartData(flow_structure_to.ko_save_flowchart[] setData,byte[] data){
		// Entries sit 32 bytes apart from 158560, so entry i starts at 158560 + 32*i: entry 1999
		// starts at 222528 and the block ends at 222560.
		for(int i=0;i<2000;i++){
			SetFlowChartData(setData[i],data,158560+i*32);
		}
	}
	public static void SetFlowChartData(flow_structure_to.ko_save_flowchart setData,byte[] data){
		// Reads only the first entry, at 158560.
		SetFlowChartData(setData,data,158560);
	}
	
	public static void SetFlowChartData(flow_structure_to.ko_save_flowchart setData,byte[] data,int ofs){
		// Reads one after another from ofs through the Adr cursor: four one-byte values, four
		// shorts and ten choice_box_no shorts, 4 + 28 = 32 bytes, which matches the spacing used
		// by the array overload.
		Adr tempAdr = Adr.Wrap(data, ofs);
		setData.on = (char)tempAdr.getU8Val();
		setData.touch = (char)tempAdr.getU8Val();
		setData.jump_indx = (char)tempAdr.getU8Val();
		setData.root_ok = (char)tempAdr.getU8Val();
		setData.root_no = (short)tempAdr.getShortVal();
		setData.before_box_no = (short)tempAdr.getShortVal();
		setData.after_box_no = (short)tempAdr.getShortVal();
		setData.board_indx = (short)tempAdr.getShortVal();
		for(int i=0;i<10;i++){
			setData.choice_box_no[i] = (short)tempAdr.getShortVal();
		}
	}
	/**
	 * Emits 19 lines per entry, 38000 for the whole array; setData needs 2000 non-null entries.
	 */
	public static void drawFlowChartLog(flow_structure_to.ko_save_flowchart[] setData){
		for(int i=0;i<2000;i++){
			PUtil.PLog_d(LOG_TAG, "------------------------");
			PUtil.PLog_d(LOG_TAG,"on    : " + (int)setData[i].on );
			PUtil.PLog_d(LOG_TAG,"touch : " + (int)setData[i].touch );
			PUtil.PLog_d(LOG_TAG,"jump_indx : " + (int)setData[i].jump_indx );
			PUtil.PLog_d(LOG_TAG,"root_ok   : " + (int)setData[i].root_ok );
			PUtil.PLog_d(LOG_TAG,"root_no   : " + setData[i].root_no );
			PUtil.PLog_d(LOG_TAG,"before_box_no : " + setData[i].before_box_no );
			PUtil.PLog_d(LOG_TAG,"after_box_no  : " + setData[i].after_box_no );
			PUtil.PLog_d(LOG_TAG,"board_indx    : " + setData[i].board_indx );
			for(int j=0;j<10;j++){
				PUtil.PLog_d(LOG_TAG,j + " : " + setData[i].choice_box_no[j]);
			}
		}
	}
	
	/**
	 * Same load-once caching rule as the other section readers.
	 */
	public static void SetGameWorkData(GameWork gameWork,String name){
		if(saveData == null)
			saveData = Adr.Wrap( PLoader.loadFileToBinaryEX(name) );
		SetGameWorkData(gameWork,saveData.data);
	}
	
	public static void SetGameWorkData(GameWork gameWork,byte[] data) {
		// The GameWork block starts at 286560: four bytes, five shorts and three bytes, 17 bytes
		// ending at 286576. Fields not listed keep whatever gameWork already held.
		int offset = 286560;
		GameWork.Data gameWorkData = gameWork.GetDataAddress();
		gameWorkData.nAutoSave = Buff2Val.getUbyteVal(data, offset); offset += 1;
		gameWorkData.nAutoDisp = Buff2Val.getUbyteVal(data, offset); offset += 1;
		gameWorkData.nBright = Buff2Val.getUbyteVal(data, offset); offset += 1;
		gameWorkData.nSoundMode = Buff2Val.getUbyteVal(data, offset); offset += 1;
		gameWorkData.nAdjustAllX = Buff2Val.getSShortVal(data, offset); offset += 2;
		gameWorkData.nAdjustAllY = Buff2Val.getSShortVal(data, offset); offset += 2;
		gameWorkData.nAdjustTextX = Buff2Val.getSShortVal(data, offset); offset += 2;
		gameWorkData.nAdjustTextY = Buff2Val.getSShortVal(data, offset); offset += 2;
		gameWorkData.nAdjustTextSize = Buff2Val.getSShortVal(data, offset); offset += 2;
		gameWorkData.nWiiRemoCon = Buff2Val.getUbyteVal(data, offset); offset += 1;
		gameWorkData.nRumble = Buff2Val.getUbyteVal(data, offset); offset += 1;
		gameWorkData.nHint = Buff2Val.getUbyteVal(data, offset); 
		
	}
	/**
	 * Logs the twelve GameWork fields that SetGameWorkData sets.
	 */
	public static void drawGameWorkLog(GameWork gameWork) {
		GameWork.Data data = gameWork.GetDataAddress();
		PUtil.PLog_d(LOG_TAG, "nAutoSave : " + data.nAutoSave);
		PUtil.PLog_d(LOG_TAG, "nAutoDisp : " + data.nAutoDisp);
		PUtil.PLog_d(LOG_TAG, "nBright   : " + data.nBright);
		PUtil.PLog_d(LOG_TAG, "nSoundMode   : " + data.nSoundMode);
		PUtil.PLog_d(LOG_TAG, "nAdjustAllX  : " + data.nAdjustAllX);
		PUtil.PLog_d(LOG_TAG, "nAdjustAllY  : " + data.nAdjustAllY);
		PUtil.PLog_d(LOG_TAG, "nAdjustTextX : " + data.nAdjustTextX);
		PUtil.PLog_d(LOG_TAG, "nAdjustTextY : " + data.nAdjustTextY);
		PUtil.PLog_d(LOG_TAG, "nAdjustTextSize : " + data.nAdjustTextSize);
		PUtil.PLog_d(LOG_TAG, "nWiiRemoCon  : " + data.nWiiRemoCon);
		PUtil.PLog_d(LOG_TAG, "nRumble    : " + data.nRumble);
		PUtil.PLog_d(LOG_TAG, "nHint      : " + data.nHint);
	}
	
	
	/**
	 * Writes up to three files: for i from 0 to 2 it loads path + i from external storage into
	 * s_pWork and saves it as SHIORI0i.DAT. For example, path + 1 becomes SHIORI01.DAT. The bytes
	 * are written as loaded, with no layout conversion.
	 */
	public static void SetAndroidData(String path){
		try{
			for(int i=0;i<3;i++){
				String setPath = new String(path + i );
				PUtil.PLog_d("SetAndroidData", "データを読み込みます   path : " + setPath);
				// Checks path, not setPath: if path does not exist the loop stops before any
				// write.
				File chkDir = new File(path);
				if(!chkDir.exists()){
					PUtil.PLog_v("StartingDownload", "ファイルが見当たらない。読み込み中止");
					break;
				}
				s_pWork = PLoader.loadFileToBinaryForSD(setPath);
				SioriSaveLoad( new String("SHIORI0" + i +  ".DAT"), true );
			}
			// 読み込んだbinary data 削除
			SaveLoad.s_sysdata_ari = true;
			SaveLoad.s_savedata_ari = true;
			// Both presence flags above are set and both buffers cleared even when the loop
			// stopped early with nothing written.
			s_pSysWork = null;
			s_pWork = null;
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	// データアクセス用
	
	public static void SetSystemData(){
		// システムデータの読み込み
		{
			// Allocates the 290-byte buffer that dataSL writes; nothing is copied into it here, so
			// a following SystemSaveLoad would write 290 zero bytes.
			s_pSysWork = new byte[290];
			Adr.Wrap( PLoader.loadFileToBinaryEX("rainbow9") );
		}
	}
	/**
	 * Converts path as SetNijiData(String) does and also hands the 723680-byte result back in
	 * setData.
	 */
	public static void SetNijiData(byte[] setData,String path){
		// The flag must be set before the call, because the inner method checks it when it clears
		// s_pWork at its end.
		s_bKeepWork = true;
		SetNijiData(path);
		s_bKeepWork = false;
		// setData must hold 723680 bytes. SetNijiData(path) keeps s_pWork while s_bKeepWork is
		// set, so it is copied here and then cleared.
		System.arraycopy(s_pWork, 0, setData, 0, 723680);
		s_pWork = null;
	}
	/**
	 * Converts the rainbow9 image into SHIORI99.DAT and the rainbow image into SHIORI00.DAT. Order
	 * matters: s_pSysWork has to be filled and saved first, because SetNijiData(String)
	 * reallocates it and sets it to null.
	 */
	public static void SetNijiData(){
		// システムデータの読み込み
		s_pSysWork = new byte[290];
		Adr system99 = Adr.Wrap( PLoader.loadFileToBinaryEX("rainbow9") );
		SaveLoad.SystemHeader_t systemData = new SaveLoad.SystemHeader_t();
		// The header is parsed into a local object only; what reaches SHIORI99.DAT is the raw
		// first 289 bytes, which leaves the 290th byte zero.
		setSystemData(systemData, system99.data);

		// データをシステムデータに保存
		System.arraycopy(system99.data, 0,
				s_pSysWork, 0, 289);
		
		// 一応セーブデータ書き込み
		SystemSaveLoad("SHIORI99.DAT", true);
		
		// The name contains rainbow, so the inner call loads it with loadFileToBinaryEX rather
		// than from external storage.
		SetNijiData("rainbow");
	}
	/**
	 * Builds a fresh SHIORI00.DAT image in s_pWork from the save image at path. Target layout:
	 * packed shiori header at 0-168, flags at 256, script data at 4352 (440160 bytes), flowchart
	 * at 594624 (2000 × 32 bytes) and GameWork at 722624. Any exception is printed and ends the
	 * conversion before the write.
	 */
	public static void SetNijiData(String path){
		try{
			s_pSysWork = new byte[290];
			s_pWork = new byte[723680];
			String setPath = new String(path);
			// This local hides the static cache, so the file is loaded on every call and the cache
			// is left as it was.
			Adr saveData;
			// Names containing rainbow go through loadFileToBinaryEX; any other path is treated as
			// a file on external storage.
			if(path.indexOf("rainbow") != -1){
				
				saveData = Adr.Wrap( PLoader.loadFileToBinaryEX(path) );
				
			}else{
				setPath = new String(path);
				PUtil.PLog_d("SetAndroidData", "データを読み込みます   path : " + setPath);
				File chkDir = new File(path);
				// A missing file is only logged; execution continues to the load below.
				if(!chkDir.exists()){
					PUtil.PLog_v("StartingDownload", "ファイルが見当たらない。読み込み中止");
				}
				saveData = Adr.Wrap(PLoader.loadFileToBinaryForSD(setPath));
			}
			// データをシステムデータに保存
			
			SaveLoad.SioriHeader_t sioriData = new SaveLoad.SioriHeader_t();
			// Copies the shiori header into s_pWork 0-168; the parsed object is not kept.
			setSioriData(sioriData, saveData.data );
			
			byte[] m_sVariable = new byte[2048];
			SetFlagData (m_sVariable, saveData.data);
			// The flag block keeps the same offset, 256, in source and target.
			System.arraycopy(m_sVariable, 0, s_pWork, 256, 2048);
			
			{
				// The script section is parsed field by field, then serialized by getData into a
				// 440160-byte buffer and placed at 4352, the same offset it was read from.
				byte[] tmp_data = new byte[440160];
				ScriptSaveLoad.SaveScript save = new ScriptSaveLoad.SaveScript();
				Adr.Wrap(tmp_data, 166936);
				SetSaveScript(save, saveData.data);
				save.getData(tmp_data);
				System.arraycopy(tmp_data, 0, s_pWork, 4352, 440160);
			}
			{
				flow_structure_to.ko_save_flowchart[] tmp_obj = new flow_structure_to.ko_save_flowchart[2000];
				// Every entry is created first because SetFlowChartData writes into existing
				// objects.
				for(int i=0;i<2000;i++){ tmp_obj[i] = new flow_structure_to.ko_save_flowchart(); }
				SetFlowChartData(tmp_obj, saveData.data);
				byte[] tmp_flow_chart_data = new byte[32];
				// データ取得
				for(int i=0;i<2000;i++){
					tmp_obj[i].getData(tmp_flow_chart_data);
					// Entries read from 158560 + 32*i are written at 594624 + 32*i; entry 0 lands
					// at 594624 and entry 1999 at 658592.
					System.arraycopy(tmp_flow_chart_data, 0, s_pWork, 594624+i*32, 32);
				}
				
			}
			{
				GameWork gameWork = new GameWork();
				byte[] gameWorkTmpData = new byte[gameWork.GetDataSize()];
				// init() runs before the read, so any field SetGameWorkData does not set starts
				// from the value init() leaves.
				gameWork.init();
				
				// データ転送
				SetGameWorkData(gameWork, saveData.data);
				GameWork.Data tmpbj = gameWork.GetDataAddress();
				// データ取得
				tmpbj.getData(gameWorkTmpData);
				// GetDataSize() must not exceed 723680 - 722624 = 1056, or this copy throws and
				// the file is not written.
				System.arraycopy(gameWorkTmpData, 0, s_pWork, 722624, gameWork.GetDataSize());
				
			}
			
			// Writes the whole 723680-byte s_pWork through SioriSaveLoad's callback.
			SioriSaveLoad( new String("SHIORI00.DAT"), true );
			// 読み込んだbinary data 削除
			SaveLoad.s_sysdata_ari = true;
			SaveLoad.s_savedata_ari = true;
			s_pSysWork = null;
			// Kept only when the byte[] overload asked for it through s_bKeepWork.
			if(!s_bKeepWork) s_pWork = null;
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads SHIORI00.DAT from app-private storage into a fresh 723680-byte s_pWork and logs 50
	 * records of 34 bytes, indexes 4850 to 4899, from base 4960. If the file cannot be opened,
	 * only dispFuncStack reports it and the zero-filled buffer is logged.
	 */
	public static void debugDataTest(){
		s_pSysWork = new byte[290];
		s_pWork = new byte[723680];
		// バイナリを読み込んで確認してみる for ログ
		{
			FileInputStream in;
			DataInputStream data;
			try{
				in   = PDeviceInfo.getContext().openFileInput("SHIORI00.DAT");
				data = new DataInputStream(in);
				
				data.read(s_pWork);
				
				data.close();
				in.close();
			}catch(FileNotFoundException e){
				PUtil.dispFuncStack();
			}catch(IOException  e){
				PUtil.dispFuncStack();
			}
		}
		Adr tempAdr = Adr.Wrap(s_pWork);
		int stIdx = 4850;
		int edIdx = stIdx + 50;
		
		for(int nn=stIdx;nn<edIdx;nn++){
			
			
			// Record nn starts at nn * 34 + 4960; for nn = 4850 that is 164900 + 4960 = 169860.
			tempAdr.ofs = nn * 34 + 4960;
			
			
			// Positions within the 34-byte record: an int at 0, shorts at 4 to 13 and single bytes
			// at 14 to 21; bytes 22 to 33 are not read.
			int PagePosSave           = tempAdr.getIntVal(0);
			
			int BackWardScriptNum     = tempAdr.getShortVal(4);
			int BackWardLabelNum      = tempAdr.getShortVal(6);
			int ForWardScriptNum      = tempAdr.getShortVal(8);
			int ForWardLabelNum       = tempAdr.getShortVal(10);
			int AlreadyPassedCondition = tempAdr.getShortVal(12);
			int ExecSuspend           = tempAdr.getU8Val(14);
			int LinkedBySuspend       = tempAdr.getU8Val(15);
			
			
			int AlreadyRead           = tempAdr.getU8Val(16);
			int EnableReadAsLog       = tempAdr.getU8Val(17);
			int Chapter               = tempAdr.getU8Val(18);
			int CurrentRoute          = tempAdr.getU8Val(19);
			int LastSelection         = tempAdr.getU8Val(20);
			
			int EnableRestart         = tempAdr.getU8Val(21);
			
			PUtil.PLog_e("ScriptSaveLoad","---------------------------------------------------------------------");
			PUtil.PLog_w("ScriptSaveLoad","offset   " + tempAdr.ofs);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].BackWardScriptNum   " + BackWardScriptNum);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].BackWardLabelNum   " + BackWardLabelNum);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].ExecSuspend   " + ExecSuspend);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].LinkedBySuspend   " + LinkedBySuspend);
			
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].ForWardScriptNum   " + ForWardScriptNum);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].ForWardLabelNum   " + ForWardLabelNum);
			
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].AlreadyRead   " + AlreadyRead);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].EnableReadAsLog   " + EnableReadAsLog);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].Chapter   " + Chapter);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].CurrentRoute   " + CurrentRoute);
			
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].LastSelection   " + LastSelection);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].AlreadyPassedCondition   " + AlreadyPassedCondition);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].EnableRestart   " + EnableRestart);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].PagePosSave   " + PagePosSave);
			
			tempAdr.ofs += 34;
		}
		s_pSysWork = null;
		s_pWork = null;
	}
	
	
	
	/**
	 * Copies one file, path + name, from external storage into the app's save file called name,
	 * with no conversion. A missing file is only logged, but the presence flags are still set and
	 * both buffers cleared.
	 */
	public static void SetAndroidData(String path,String name){
		try{
					String setPath = new String(path + name );
					PUtil.PLog_d("SetAndroidData", "データを読み込みます   path : " + setPath);
					File chkDir = new File(setPath);
					if(!chkDir.exists()){
						PUtil.PLog_v("StartingDownload", "ファイルが見当たらない。読み込み中止");
					}else{
						s_pWork = PLoader.loadFileToBinaryForSD(setPath);
						SioriSaveLoad(name, true );
					}
			
			// 読み込んだbinary data 削除
			SaveLoad.s_sysdata_ari = true;
			SaveLoad.s_savedata_ari = true;
			s_pSysWork = null;
			s_pWork = null;
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Logs records from st_idx up to but not including ed_idx, each 34 bytes long and starting at
	 * nn * 34 + ofs. With ofs 4960 and st_idx 0, record 0 is at 4960 and record 1 at 4994; field
	 * positions match debugDataTest.
	 */
	public static void printLogData(byte[] data,int ofs,int st_idx,int ed_idx){
		Adr tempAdr = Adr.Wrap(data);
		for(int nn=st_idx;nn<ed_idx;nn++){
			
			
			tempAdr.ofs = nn * 34 + ofs;
			
			int PagePosSave           = tempAdr.getIntVal(0);
			
			int BackWardScriptNum     = tempAdr.getShortVal(4);
			int BackWardLabelNum      = tempAdr.getShortVal(6);
			int ForWardScriptNum      = tempAdr.getShortVal(8);
			int ForWardLabelNum       = tempAdr.getShortVal(10);
			int AlreadyPassedCondition = tempAdr.getShortVal(12);
			int ExecSuspend           = tempAdr.getU8Val(14);
			int LinkedBySuspend       = tempAdr.getU8Val(15);
			
			
			int AlreadyRead           = tempAdr.getU8Val(16);
			int EnableReadAsLog       = tempAdr.getU8Val(17);
			int Chapter               = tempAdr.getU8Val(18);
			int CurrentRoute          = tempAdr.getU8Val(19);
			int LastSelection         = tempAdr.getU8Val(20);
			
			int EnableRestart         = tempAdr.getU8Val(21);
			
			PUtil.PLog_e("ScriptSaveLoad","---------------------------------------------------------------------");
			PUtil.PLog_w("ScriptSaveLoad","offset   " + tempAdr.ofs);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].BackWardScriptNum   " + BackWardScriptNum);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].BackWardLabelNum   " + BackWardLabelNum);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].ExecSuspend   " + ExecSuspend);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].LinkedBySuspend   " + LinkedBySuspend);
			
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].ForWardScriptNum   " + ForWardScriptNum);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].ForWardLabelNum   " + ForWardLabelNum);
			
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].AlreadyRead   " + AlreadyRead);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].EnableReadAsLog   " + EnableReadAsLog);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].Chapter   " + Chapter);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].CurrentRoute   " + CurrentRoute);
			
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].LastSelection   " + LastSelection);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].AlreadyPassedCondition   " + AlreadyPassedCondition);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].EnableRestart   " + EnableRestart);
			PUtil.PLog_w("ScriptSaveLoad","log["+nn+"].PagePosSave   " + PagePosSave);
			
			
		}
		
	}
	
	/**
	 * システムセーブ
	 */
	public static boolean SystemSaveLoad(String fileNameStr,boolean save){
		// Only saving does anything: the write goes through the static dataSL, which writes
		// s_pSysWork whole, and a load request is ignored. The method returns true whether or not
		// it saves.
		if(save){
			PUserFileSL systemData = new PUserFileSL(fileNameStr, dataSL);
			systemData.saveData();
		}
		return true;
	}
	/**
	 * SHIORI**.DAT用セーブ
	 */
	public static boolean SioriSaveLoad(String fileNameStr,boolean save){
		// A local callback that hides the static dataSL and writes s_pWork instead; its load body
		// is empty, so loadData in the else branch brings no bytes into memory.
		PUserFileSL.SaveLoadProc dataSL = new PUserFileSL.SaveLoadProc(){
			@Override
			public void save(DataOutputStream stream) {
				try {
					stream.write(s_pWork);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void load(DataInputStream stream) {
			}
		};
		if(save){
			PUserFileSL systemData = new PUserFileSL(fileNameStr, dataSL);
			systemData.saveData();
		}else{
			PUserFileSL systemData = new PUserFileSL(fileNameStr, dataSL);
			systemData.loadData();
		}
		return true;
	}
}
