package cri.sample;

import java.nio.ByteBuffer;

/**
 * トラックごと情報データを管理する情報
 */
public class MyCriAudio {
	/**
	 * CriAuCueSheet
	 * <br />CueSheet用オブジェクト情報
	 */
	static class CriAuCueSheet {
		/**
		 * 停止中.
		 */
		public static final int LOAD_STATUS_STOP  = 0x00;
		/**
		 * ロード中 or 再生中
		 */
		public static final int LOAD_STATUS_LOADING = 0x01;
		/**
		 * ロード完了
		 */
		public static final int LOAD_STATUS_COMPLETE = 0x02;
		/**
		 * エラー情報
		 */
		public static final int LOAD_STATUS_ERROR = 0x03;

		 /**
		 * 名前
		 */
		private String name;
		/**
		 * 音声データへのポインタ
		 */
		private String data_buffer;
		/**
		 * データサイズ
		 */
		private int data_size;
		/**
		 * 再生指示用ハンドラ 
		 */
		private CriAtomExAcbHn acb_hn;
		
		public CriAuCueSheet(){
			
		}
		
		/**
		 * CueSheetオブジェクト生成し返す.
		 * @param err エラー時設定するCriError
		 * @return 生成されたCueSheetオブジェクト.
		 */
		public static CriAuCueSheet Create(CriError err){
			return null;
		}
		
		/**
		 * CueSheetオブジェクトを破棄す.
		 * @param err エラー時設定するCriError
		 */
		public void Destroy(CriError err){
			
		}
		
		/**
		 * AtomLibからACBデータを読み込む.
		 * @param cue_sheet_name キューシート名
		 * @param acb_data_buffer ACB音声データ
		 * @param acb_data_size データサイズ
		 * @param err エラー時設定するCriError
		 */
		public void LoadCueSheetBinaryFileFromMemory(String cue_sheet_name ,ByteBuffer acb_data_buffer ,int acb_data_size , CriError err){
			
		}
		
		/**
		 * AtomLibからACBデータを読み込む.
		 * @param acb_data_byffer ACB音声データ
		 * @param acb_data_size データサイズ
		 * @param err エラー時設定するCriError
		 */
		public void LoadCueSheetBinaryFileFromMemory(ByteBuffer acb_data_byffer ,int acb_data_size , CriError err){
			
		}
		
		/**
		 *ACBデータを破棄する.
		 * @param err エラー時設定するCriError
		 */
		public void UnloadCueSheetBinaryFile(CriError err){
			
		}
		
		
		/**
		 * CriAtomExAcbハンドルを取得する.
		 * @param err エラー時設定するCriError
		 * @return CriAtomExAcbハンドル
		 */
		public CriAtomExAcbHn GetCriAtomExAcbHandle(CriError err){
			return null;
		}
		
		/**
		 * 波形情報を取得する.
		 * @param name キュー名
		 * @param waveform_info 波形情報を取得する先
		 * @param err エラー時設定するCriError
		 * @return おｋか
		 */
		public boolean GetWaveformInfoByName(String name, CriAtomExWaveformInfo waveform_info, CriError err){
			return false;
		}
		
		/**
		 * キューIndexを取得する.
		 * @param name キュー名
		 * @param err エラー時設定するCriError
		 * @return キーIndex
		 */
		public CriAtomExCueIndex GetCueIndexByName(String name, CriError err){
			return null;
		}
		
		/**
		 * 指定したCueIndex情報からCue情報へのポインタを返す.
		 * @param index 対象のIndex
		 * @param err エラー時設定するCriError
		 * @return 指定したCueIndex情報からポインタ.
		 */
		public String GetCueNameByIndex(CriAtomExCueIndex index, CriError err){
			return null;
		}
	}
	

	/**
	 * CriAuObj
	 * <br />CueSheetリスト用オブジェクト情報
	 */
	public static class CriAuObj{
		/**
		 * SONG_MODE即座に停止.
		 */
		public static final int STOP_MODE_RELEASE = 0;
		/**
		 * SONG_MODE楽曲終了まで演奏
		 */
		public static final int STOP_MODE_IMMEDIATE = 1;
			
		/**CriAuSoundRenderer*/
		CriSoundRenderer m_pCriSoundRenderer;  
		/**名前*/
		String name; 					 
		/**格納可能CueSheetの最大数*/
		int m_nCriAuCueSheetMax; 		
		/**CriAuCueSheetの数*/
		int m_nCriAuCueSheetCount;  
		/**CriAuCueSheetの指定Index*/
		int m_nCriAuCueSheetIndex;	
		/**CriAuCueSheetへのポインタ*/
		CriAuCueSheet m_pCriAuCueSheet;
		
		/**
		 * Default number of cue sheets that one object can hold.
		 */
		static int DEF_MAX_CUE_SHEET = 16;
		CriHeap  heap;
		
		/**
		 * The maximum passed in is not stored; the fields keep their default values.
		 */
		CriAuObj(int max_cue_sheet){
			
		}
		
		/**
		 * 生成情報を返す.
		 * <br /> 内部で設定されている最大数で設定する.
		 * @param heap GetCriAuRootメモリ情報
		 * @param pCriSoundRenderer CriAuSettingParamsで作成設定したライブラリオブジェクト
		 * @param name ディレクトリ名 
		 * @param err エラー時設定するCriError
		 * @return　生成情報
		 */
		static CriAuObj Create(Object heap, Object pCriSoundRenderer,String name, CriError err){
			return null;
		}
		
		/**
		 * 生成情報を返す.
		 * @param heap GetCriAuRootメモリ情報
		 * @param pCriSoundRenderer CriAuSettingParamsで作成設定したライブラリオブジェクト
		 * @param name ディレクトリ名 
		 * @param max_cue_sheet 設定する格納可能CueSheet最大上限
		 * @param err エラー時設定するCriError
		 * @return　生成情報
		 */
		static CriAuObj Create(Object heap, Object pCriSoundRenderer,String name, int max_cue_sheet, CriError err){
			return null;
		}
		
		/**
		 *  定期処理を実行します.
		 * @param err エラー時設定するCriError
		 */
		void ExecuteMain(CriError err){
			
		}
		
		/**
		 *  CueSheetオブジェクトを破棄します.
		 * @param err エラー時設定するCriError
		 */
		void Destroy(CriError err){
			
		}
		
		/**
		 *  CueSheetをリストに登録.
		 * @param pCriAuCueSheet 登録予定のCueSheet
		 * @param err エラー時設定するCriError
		 */
		void AttachCueSheet(CriAuCueSheet pCriAuCueSheet,CriError err){
			
		}
		
		/**
		 *  CueSheetをリストから削除.
		 * @param pCriAuCueSheet 削除するCueSheet
		 * @param err エラー時設定するCriError
		 */
		void DetachCueSheet(CriAuCueSheet pCriAuCueSheet,CriError err){
			
		}
		
		/**
		 * 全てのCueSheetをリストから削除.
		 * @param err エラー時設定するCriError
		 */
		void DetachAllCueSheet(CriError err){
			
		}
		
		/**
		 * 演奏中の音を止める.
		 * @param err エラー時設定するCriError
		 */
		void Stop(CriError err){
			
		}
		
		/**
		 * 先頭のCueSheetを返す.
		 * @return　登録されていれば先頭のCueSheetを返す.
		 */
		CriAuCueSheet GetFirstCriCueSheet(){
			return null;
		}
		
		/**
		 * 次のCueSheetを返す.
		 * @return　登録されていれば次のCueSheetを返す.
		 */
		CriAuCueSheet GetNextCriCueSheet(){
			return null;
		}	
		
		

	}

	/**
	 * CriAuPlayer.<br>
	 * CRIサウンド再生オブジェクト
	 */
	public static class CriAuPlayer {
		/**
		 * SONG_MODE即座に停止.
		 */
		public static final int STOP_MODE_RELEASE = 0;
		/**
		 * SONG_MODE楽曲終了まで演奏
		 */
		public static final int STOP_MODE_IMMEDIATE = 1;
												
		/** 
		 * 録音データの状態の列挙。
		 */		
		/** データの再生準備中 */
		 public static final int STATUS_PREP = 0x01;
		/** データの再生中 */
		 public static final int STATUS_PLAYING = 0x02;
		/** データの再生の終了 */
		 public static final int STATUS_PLAYEND = 0x03;
		/** データの再生時のエラー */
		 public static final int STATUS_ERROR = 0x04;
		
		CriAtomExCueIndex m_nIndex;
		CriAuObj m_pCriAuObjRef;
		String m_pCueNameRef;
		CriAtomExPlayerHn m_pPlayerHandle;
		CriAtomExPlayerConfig m_sConfigBuffer;
		CriAtomExWaveformInfo m_sWaveformInfo;
	  
		/**
		 * コンストラクタ.
		 * 
		 */	
		public CriAuPlayer(CriAuObj pCriAuObj){
			
		}
		
		/**
		 * 生成情報を返す.
		 * 
		 * @param pCriAuObj とりあえずアタッチするCriAuObj
		 * @param err エラー時設定するCriError
		 * @return　生成情報
		 */
		public static CriAuPlayer Create(CriAuObj pCriAuObj, CriError err){
			// Always returns null, so the caller gets no player object.
			return null;
		}
		
		/**
		 * このオブジェクトを破棄する.
		 * @param err エラー時設定するCriError
		 */
		public void Destroy(CriError err){
			
		}
		
		/**
		 * CueSheetを登録する.
		 * @param name 登録するCueSheet名
		 * @param err エラー時設定するCriError
		 */
		public void SetCue(String name, CriError err){
			
		}
		
		/**
		 * このオブジェクトの参照しているCue名を取得する
 		 * @param err エラー時設定するCriError
		 * @return Cue名
		 */
		public String GetCueName(CriError err){
			return null;
		}
		
		/**
		 * 再生状態を取得する
 		 * @param err エラー時設定するCriError
		 * @return 再生状態
		 */
		public int GetStatus(CriError err){
			// Always 0, which matches none of the STATUS values.
			return 0;
		}
		
		/**
		 * 定期実行処理
 		 * @param err エラー時設定するCriError
		 */
		public void Update(CriError err){
			
		}
		
		/**
		 * 再生の開始
 		 * @param err エラー時設定するCriError
		 */
		public void Play(CriError err){
			
		}
		
		/**
		 * 再生の停止
		 * @param eStopMode 停止状態
		 * @param err エラー時設定するCriError
		 */
		public void Stop(int eStopMode,CriError err){
			
		}
		
		/**
		 * 再生の停止
 		 * @param err エラー時設定するCriError
		 */
		public void Stop(CriError err){
			
		}
		
		/**
		 * ポーズ状態設定
		 * @param flag ポーズの状態
		 * @param err エラー時設定するCriError
		 */
		public void Pause(boolean flag,CriError err){
			
		}
				
		/**
		 * 再生ボリューム設定
		 * @param volume 再生ボリューム
		 * @param err エラー時設定するCriError
		 */
		public void SetVolume(float volume,CriError err){	
		}
			
		
		/**
		 * ３Ｄボリュームを設定
		 * @param vol_ofst ボリュームオフセット
		 * @param vol_gain ボリュームゲイン
		 * @param err エラー時設定するCriError
		 */
		public void SetPan3dVolume(float vol_ofst, float vol_gain, CriError err){
			
		}
		
		/**
		 * ３Ｄ角度等を設定
		 * @param ang_ofst 発生オフセット角度[度]
		 * @param ang_gain 発生角度ゲイン
		 * @param err エラー時設定するCriError
		 */
		public void SetPan3dAngle(float ang_ofst, float ang_gain, CriError err){
			
		}		
		
		/**
		 * マルチチャンネル対応ﾘﾊﾞｰﾌﾞｻｳﾝﾄﾞの設定.
		 * @param offset 各ﾁｬﾝﾈﾙに対するﾘﾊﾞｰﾌﾞｻｳﾝﾄﾞ情報の「ｵﾌｾｯﾄ」感度値
		 * @param gain 各ﾁｬﾝﾈﾙに対するﾘﾊﾞｰﾌﾞｻｳﾝﾄﾞ情報の「ｹﾞｲﾝ」感度値
		 * @param err エラー時設定するCriError
		 */
		public void SetDrySendLevel(CriAuSendLevel offset, CriAuSendLevel gain, CriError err){
			
		}
		
		/**
		 * 再生PITCH設定.
		 * @param pitch 再生周波数
		 * @param err エラー時設定するCriError
		 */
		public void SetPitch(float pitch, CriError err){
			
		}

		/**
		 * グループ番号を設定する.
	 	 * ＳＥトラック同士が同一再生不可が同じグループ番号は同じ再生が行われない
		 * @param group_no グループ番号
		 * @param err エラー時設定するCriError
		 */
		public void SetGroup(int group_no, CriError err){
			
		}
		
		/**
		 * 再生優先順を設定する.
	 	 * @param priority 再生優先順
		 * @param err エラー時設定するCriError
		 */
		public void SetPriority(int priority, CriError err){
			
		}
		
		/**
		 * AISAC値設定.
		 * @param control_name エンコーダから設定された名前
		 * @param control_value 設定値
		 * @param err エラー時設定するCriError
		 */
		public void SetAisac(String control_name, float control_value, CriError err){
			
		}
	}	
	
	/**
	 * 最大チャンネル情報
	 */
	public static class CriAuSendLevel{
		/** 前方左ﾁｬﾝﾈﾙ */
		public static final int DRY_L = 0;
		/** 前方右ﾁｬﾝﾈﾙ */
		public static final int DRY_R = 1;
		/** 側方左ﾁｬﾝﾈﾙ */
		public static final int DRY_LS = 2;
		/** 側方右ﾁｬﾝﾈﾙ */
		public static final int DRY_RS = 3;
		/** 前方中央ﾁｬﾝﾈﾙ(ｾﾝﾀｰﾁｬﾝﾈﾙ) */
		public static final int DRY_C = 4;
		/** LFEﾁｬﾝﾈﾙ(0.1ﾁｬﾝﾈﾙ/ｻﾌﾞｳｰﾌｧー ﾁｬﾝﾈﾙ) */
		public static final int DRY_LFE = 5;
		/** 後方左ﾁｬﾝﾈﾙ */
		public static final int DRY_EXT0 = 6;
		/** 後方右ﾁｬﾝﾈﾙ */
		public static final int DRY_EXT1 = 7;
		/** 前方左ﾁｬﾝﾈﾙ */
		public static final int WET_0 = 0;
		/** 前方右ﾁｬﾝﾈﾙ */
		public static final int WET_1 = 1;
		/** 側方左ﾁｬﾝﾈﾙ */
		public static final int WET_2 = 2;
		/** 側方右ﾁｬﾝﾈﾙ */
		public static final int WET_3 = 3;
		/** 前方中央ﾁｬﾝﾈﾙ(ｾﾝﾀｰﾁｬﾝﾈﾙ) */
		public static final int WET_4 = 4;
		/** LFEﾁｬﾝﾈﾙ(0.1ﾁｬﾝﾈﾙ/ｻﾌﾞｳｰﾌｧー ﾁｬﾝﾈﾙ */
		public static final int WET_5 = 5;
		/** 後方左ﾁｬﾝﾈﾙ */
		public static final int WET_6 = 6;
		/** 後方右ﾁｬﾝﾈﾙ */
		public static final int WET_7 = 7;		
		/** 各ﾁｬﾝﾈﾙに対するﾘﾊﾞｰﾌﾞｻｳﾝﾄﾞ情報の感度値 */
		public static final int MAX_OUTPUT = 8;
		
		/**
		 * One level for each output channel, indexed by the DRY or WET constants; every entry
		 * starts at 0.
		 */
		public float level[] = new float [MAX_OUTPUT];
		
		public CriAuSendLevel(){
			
		}
		
		/**
		 * init_val is not applied, so the levels stay at 0.
		 */
		public CriAuSendLevel(float init_val){
			
		}
		
		/**
		 * 左側から聞こえる音を設定
		 */
		public void SetLeft(float lvl){
		}
		
		/**
		 * 右側から聞こえる音を設定
		 */			
		public void SetRight(float lvl){
		}
		
		/**
		 * 中央から聞こえる音を設定
		 */		
		public void SetCenter(float lvl){
		}
		
		/**
		 * 左後ろ側から聞こえる音を設定
		 */		
		public void SetLeftSurround(float lvl){
		}
		
		/**
		 * 右後ろから聞こえる音を設定
		 */		
		public void SetRightSurround(float lvl){
		}
		
		/**
		 * サブウーハーから感じる音を設定
		 */		
		public void SetLowFrequencyEffect(float lvl){
		}
	};
	
	//メモリ管理用オブジェクト情報
	public static class CriHeap{
		int totalsize;
	}

}
