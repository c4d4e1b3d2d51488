/*
 * Holds the autosave state and the save buffer for the script engine. SaveLastScriptSetting and
 * SaveLastScriptPage copy the live manuscript, text-controller and ScriptData values into the
 * SaveScript in `save`. LoadLastScriptSetting and LoadLastScriptPage write them back.
 * SaveScript.getData and setData convert that buffer to and from a fixed byte layout. The Autosave
 * methods track whether suspend data exists, show or hide the save icon through AppDelegate_Share,
 * and animate a brightness value for that icon.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import java.util.Arrays;

import pelvinor.android428google.R;
import pelvinor.trans.common.Buff2Val;
import pelvinor.trans.etc.AppDelegate_Share;

// 本編で使用しているセーブ構造体のコード

public class ScriptSaveLoad extends NSObject {
	/**
	 * Set true only by AutosaveRegist and cleared by AutosaveDispInit and AutosaveDelete;
	 * AutosaveDispOn and AutosaveDispExec do nothing while it is false.
	 */
	public boolean		AutosaveActive;					// 中断データが存在しているか
	/**
	 * Only reset to 0 in this class; nothing here reads it.
	 */
	public int			AutosaveDispWait;				// 保存終了アイコン表示時間
	public int			AutosaveDispIndex;				// 保存終了アイコンのアニメ用インデックス
	/**
	 * Direction of the icon blink in AutosaveDispExec: 0 raises m_Autosave_Col, 1 lowers it.
	 */
	public int			m_Autosave_Col_rno;
	/**
	 * Kept between 0.7 and 1 by AutosaveDispExec; each reset writes 0.7 so every blink starts from
	 * the dim end.
	 */
	public float		m_Autosave_Col;

	/**
	 * 中断データ及び、画面上のアイコン表示を初期化する
	 */
	public void AutosaveDispInit() {
		AutosaveActive = false;
		AutosaveDispWait = 0;
		AutosaveDispIndex = 0;
		m_Autosave_Col_rno = 0;
		m_Autosave_Col = (float)0.7;
		
		// Hides the icon right after the flags are cleared, so no icon from an earlier session
		// remains on screen.
		AutosaveDispOff();
	}
	
	/**
	 * 保存アイコンを表示させないようにする
	 */
	public void AutosaveDispOff() {
		PUtil.PLog_d("ScriptSaveLoad", "AutosaveDispOff セーブ: AutosaveActive == " + AutosaveActive);
		// Off passes 1 to DispSaveIcon and AutosaveDispOn passes 0; both go through the shared
		// AppDelegate_Share instance.
		AppDelegate_Share.getIns().DispSaveIcon(1);
	}
	
	/**
	 * 現在の原稿設定をセーブ用バッファへ保存する
	 */
	public void SaveLastScriptSetting() {
		Manuscript _pManuscript = Manuscript.GetLpManuscript();	// 原稿処理クラス
		ScriptData _pScriptData = ScriptData.instance();
		
		// Margins, line space, letter space and ruby offset are read from Manuscript here, but
		// LoadLastScriptSetting writes them back through textController.
		save.LastMarginTop		= _pManuscript.GetTopMargin();
		save.LastMarginLeft		= _pManuscript.GetLeftMargin();
		save.LastMarginRight	= _pManuscript.GetRightMargin();
		save.LastMarginBottom	= _pManuscript.GetBottomMargin();
		save.LastPutSpeed		= _pScriptData.textController.GetPutSpeed();
		save.LastFontStyle		= _pScriptData.textController.GetFontStyle();
		save.LastFontHeight		= _pScriptData.textController.GetFontHeight();
		save.LastLineSpace		= _pManuscript.GetLineSpace();
		save.LastLetterSpace	= _pManuscript.GetLetterSpace();
		save.LastRubyYOfs		= _pManuscript.GetRubyYOfs();
		save.LastTimeIndex		= _pScriptData.GetGameTimeIndex();
		save.LastCharacterIndex	= _pScriptData.GetCurrentCharacterIndex();

		save.LastScenarioEndState = _pScriptData.m_nScenarioEndState;

		// The 16 start times and 32-byte labels match the array sizes in SaveScript and the byte
		// layout of setData and getData.
		for(int i = 0; i < 16; i++){
			save.LastStartTime[i] = _pScriptData.m_nStartTime[i];
			_pScriptData.m_szStartLabel[i].memcpy(save.LastszStartLabel[i], 32);
		}
		
		// Runs after the loop, so slot 15 ends up holding the last jump page label instead of
		// m_szStartLabel[15]; LoadLastScriptSetting reads slot 15 back into both fields.
		_pScriptData.m_aLastJumpPageLabel.memcpy(save.LastszStartLabel[15], save.LastszStartLabel[15].data.length);
	}
	
	/**
	 * 短時間間隔で、保存中を示すアイコンを点滅させる
	 */
	public void AutosaveDispExec() {
		// Meant to be called once per frame: in steps of 0.005, going from 0.7 to 1 takes about 60
		// calls and coming back takes about 60 more.
		if(AutosaveActive){
			switch(m_Autosave_Col_rno){
			case 0:
				m_Autosave_Col += (float)0.005;
				// The value is clamped to the limit before the direction flips, so float drift
				// cannot carry it outside 0.7–1.
				if(m_Autosave_Col >= 1){
					m_Autosave_Col	= 1;
					m_Autosave_Col_rno = 1;
				}
				break;
			case 1:
				m_Autosave_Col -= (float)0.005;
				if(m_Autosave_Col <= (float)0.7){
					m_Autosave_Col	= (float)0.7;
					m_Autosave_Col_rno = 0;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 中断データを消す
	 */
	public void AutosaveDelete() {
		AutosaveActive = false;
		
		AutosaveDispOff();
	}

	/**
	 * 中断データを登録する
	 */
	public void AutosaveRegist( R.id nID ) {
		ScriptData.instance();
		
		// Resets the blink to the rising phase at 0.7 before the icon is shown; nID is not read.
		AutosaveActive = true;
		AutosaveDispIndex = 0;
		AutosaveDispWait = 0;
		
		m_Autosave_Col_rno = 0;
		m_Autosave_Col = (float)0.7;
		
		AutosaveDispOn();
	}
	
	/**
	 * 中断データが存在していたら、それを示すアイコンを表示させる
	 */
	public void AutosaveDispOn() {
		PUtil.PLog_d("ScriptSaveLoad", "AutosaveDispOn セーブ: AutosaveActive == " + AutosaveActive);
		if(AutosaveActive){
			AppDelegate_Share.getIns().DispSaveIcon(0);
		}
	}
	
	public void AutosaveRemove( R.id nID ) {
	}

	/**
	 * セーブデータの構造
	 */
	public static class SaveScript {
		public int		LastMarginTop;							// 前回のセーブ時の原稿表示範囲 Top

		public int		LastMarginLeft;							// 前回のセーブ時の原稿表示範囲 Left
		public int		LastMarginRight;						// 前回のセーブ時の原稿表示範囲 Right
		public int		LastMarginBottom;						// 前回のセーブ時の原稿表示範囲 Bottom
		public int		LastPutSpeed;							// 前回のセーブ時の原稿表示速度
		public int		LastFontStyle;							// 前回のセーブ時の文字の書体
		public int		LastFontHeight;							// 前回のセーブ時の文字の送り幅
		public int		LastLineSpace;							// 前回のセーブ時の行間
		public int		LastLetterSpace;						// 前回のセーブ時の文字間
		public int		LastRubyYOfs;							// 前回のセーブ時のルビ表示Ｙ位置
		public int		LastTimeIndex;							// 現在の時間指定のインデックス
		public int		LastCharacterIndex;						// 現在のキャラクタ・クローン指定のインデックス
		public byte	LastScenarioEndState;					// 終了状態
		public short	LastStartTime[] = new short[16];		// 現在の開始時間
		public Adr		LastszStartLabel[] = { new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32), new Adr(32),  };	// ジャンプ先ラベル

		public byte		dummy[] = new byte[15];				// ダミー
		/**
		 * One 34-byte record per entry in the serialized form; SaveLastScriptPage and
		 * LoadLastScriptPage index it by label number.
		 */
		public Log428.ScriptScenarioLogData_t[] log = new Log428.ScriptScenarioLogData_t[12800]; // ログデータ(12800)
		
		public SaveScript() {
			// All 12800 entries are allocated up front, so setData, getData and the page save/load
			// loops can index any slot without a null check.
			for(int i = 0; i < 12800; i++) {
				log[i] = new Log428.ScriptScenarioLogData_t();
			}
		}
		
		/**
		 * Reads from start_offset in the same order that getData writes from 0: 12 ints (48
		 * bytes), 16 shorts (80), 16×32 label bytes (592), the end-state byte (593), 15 skipped
		 * bytes (608), then 12800 log records of 34 bytes, for 435808 bytes in all.
		 */
		public void setData(byte[] data, int start_offset){
			int offset = start_offset;
			LastMarginTop = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastMarginLeft = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastMarginRight = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastMarginBottom = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastPutSpeed = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastFontStyle = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastFontHeight = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastLineSpace = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastLetterSpace = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastRubyYOfs = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastTimeIndex = Buff2Val.getSIntVal(data, offset);offset+=4;
			LastCharacterIndex = Buff2Val.getSIntVal(data, offset);offset+=4;
			int i,j;
			for (i = 0; i < 16; i++) {
				LastStartTime[i] = Buff2Val.getSShortVal(data, offset);offset+=2;
			}
			for (i = 0; i < 16; i++) {
				for (j = 0; j < 32; j++) {
					LastszStartLabel[i].data[j] = (byte)Buff2Val.getUbyteVal(data, offset);offset++;
				}
			}
			LastScenarioEndState = (byte)Buff2Val.getSbyteVal(data, offset);offset++;
			//dummy
			offset+=15;

			for(i=0; i< 12800; i++){
				log[i].setData(data, offset);
				offset+= 34;
			}
		}
		
		
		/**
		 * Always writes from offset 0, so data must hold at least 435808 bytes; the 15 skipped
		 * bytes are left as they already are in data.
		 */
		public void getData(byte[] data) {
			int offset = 0;
			
			Buff2Val.setIntVal(data, offset, LastMarginTop);offset += 4;
			Buff2Val.setIntVal(data, offset, LastMarginLeft);offset += 4;
			Buff2Val.setIntVal(data, offset, LastMarginRight);offset += 4;
			Buff2Val.setIntVal(data, offset, LastMarginBottom);offset += 4;
			Buff2Val.setIntVal(data, offset, LastPutSpeed);offset += 4;
			Buff2Val.setIntVal(data, offset, LastFontStyle);offset += 4;
			Buff2Val.setIntVal(data, offset, LastFontHeight);offset += 4;
			Buff2Val.setIntVal(data, offset, LastLineSpace);offset += 4;
			Buff2Val.setIntVal(data, offset, LastLetterSpace);offset += 4;
			Buff2Val.setIntVal(data, offset, LastRubyYOfs);offset += 4;
			Buff2Val.setIntVal(data, offset, LastTimeIndex);offset += 4;
			Buff2Val.setIntVal(data, offset, LastCharacterIndex);offset += 4;

			for (int i = 0; i < 16; i++) {
				Buff2Val.setShortVal(data, offset, LastStartTime[i]);offset += 2;
			}

			PUtil.PLog_v("ScriptSaveLoad", "dataLen:"+data.length+"  ofs:"+offset);


			for (int i = 0; i < 16; i++) {
				for (int j = 0; j < 32; j++) {
					Buff2Val.setByteVal(data, offset, LastszStartLabel[i].data[j]);offset += 1;
				}
			}
			Buff2Val.setByteVal(data, offset, LastScenarioEndState);offset += 1;

			//欠番
				offset += 15;

				
			byte[] tmp_data = new byte[ 34 ];
			for (int i = 0; i < 12800; i++) {
				// Each record is built in a zeroed 34-byte scratch buffer, so bytes that
				// log[i].getData leaves unwritten are stored as zeros, not as leftovers from the
				// previous record.
				Arrays.fill(tmp_data, (byte)0);
				log[i].getData(tmp_data);
				System.arraycopy(tmp_data, 0, data, offset, 34);
				
				offset+=34;
			}
		}
	}
	
	public SaveScript save = new SaveScript();
	
	/**
	 * 現在の原稿設定とログをセーブ用バッファへ保存する
	 */
	public void SaveLastScriptPage() {
		// Saves the settings first, then copies each live log entry into the matching save.log
		// slot.
		SaveLastScriptSetting();

		ScriptData _pScriptData = ScriptData.instance();
		
		// Uses m_nLabelNumberMax as the bound, so it relies on that count not being more than the
		// 12800 log slots.
		for( int nLabelNo = 0; nLabelNo < _pScriptData.m_nLabelNumberMax; nLabelNo++ ){
			_pScriptData.log.m_nScenarioLogData.pCurrentData[nLabelNo].copy( save.log[nLabelNo] );
		}
	}
	
	//--------------------------------------------------------------------------------------
	/**
	 * セーブ用バッファから原稿設定とログを復元する
	 */
	public void LoadLastScriptPage() {
		ScriptData _pScriptData = ScriptData.instance();
		
		LoadLastScriptSetting();
		
		// Called after LoadLastScriptSetting, so it acts on the margins just restored into
		// textController.
		_pScriptData.textController.PopMargin();
		
		// ログの切り替え
		
		for( int nLabelNo = 0; nLabelNo < _pScriptData.m_nLabelNumberMax; nLabelNo++ ){
			// Assigns references, not copies: after this the live log entries and save.log are the
			// same objects, so later changes to either one show up in the other.
			_pScriptData.log.m_nScenarioLogData.pCurrentData[nLabelNo] = save.log[nLabelNo];
		}
		
		// 名前表示のリセット
		_pScriptData.name.NameReset( 0 );
		_pScriptData.name.NameReset( 3 );
	}

	/**
	 * セーブ用バッファの設定を反映する
	 */
	public void LoadLastScriptSetting() {
		ScriptData _pScriptData = ScriptData.instance();

		_pScriptData.textController.SetTopMargin( save.LastMarginTop );
		_pScriptData.textController.SetLeftMargin( save.LastMarginLeft );
		_pScriptData.textController.SetRightMargin( save.LastMarginRight );
		_pScriptData.textController.SetBottomMargin( save.LastMarginBottom );
		_pScriptData.textController.SetPutSpeed( save.LastPutSpeed );
		_pScriptData.textController.SetLineSpace( save.LastLineSpace );
		_pScriptData.textController.SetLetterSpace( save.LastLetterSpace );
		_pScriptData.textController.SetRubyYOfs( save.LastRubyYOfs );
		_pScriptData.textController.SetFontStyle( save.LastFontStyle );
		_pScriptData.textController.SetFontHeight( save.LastFontHeight );
		
		_pScriptData.SetGameTimeIndex( save.LastTimeIndex );			// 時間指定のインデックス
		_pScriptData.SetCharacterIndex( save.LastCharacterIndex );	// キャラクタ・クローン指定のインデックス

		// 終了状態を取得
		_pScriptData.m_nScenarioEndState = save.LastScenarioEndState;
		
		// Restores start times and labels into ScriptData. Slot 15 is copied into
		// m_szStartLabel[15] here and into m_aLastJumpPageLabel after the loop, which matches how
		// SaveLastScriptSetting filled it.
		for( int nLabel = 0; nLabel < 16; nLabel++ ){
			_pScriptData.m_nStartTime[nLabel] = save.LastStartTime[nLabel];

			save.LastszStartLabel[nLabel].memcpy(_pScriptData.m_szStartLabel[nLabel], 32);
			PUtil.PLog_d("ScriptSaveLoad", "m_nStartTime["+nLabel+"] = " + _pScriptData.m_nStartTime[nLabel]);
		}

		save.LastszStartLabel[15].memcpy(_pScriptData.m_aLastJumpPageLabel, _pScriptData.m_aLastJumpPageLabel.data.length);
	}
	
	//--------------------------------------------------------------------------------------
}
