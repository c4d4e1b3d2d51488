/*
 * Declares the record shapes for resuming stopped work (sounds, loop SE, layers, effects, threads,
 * BGM and environment sound) and the register and delete methods that go with them. The records
 * are plain field holders; those carrying a script position share the RESUME_POSITION shape, and
 * their constructors create it. Most methods have no body and do nothing when called. The
 * parameterless DeleteEffectState, RegistLayerState and DeleteLayerState each look up the log
 * entry for the label ScriptData is now on, and RegistLayerState then sets that entry's
 * EnableReadAsLog to 0.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;

public class Resume extends NSObject {
	
	/**
	 * Sizes for each kind of resume record, by name: 4 sound, 4 loop SE, 2 layer, 8 effect and 2
	 * thread.
	 */
	public static final int RESUME_SOUND_MAX = 4;	/*!< 効果音再開用構造体管理数*/
	public static final int RESUME_LOOPSE_MAX = 4;	/*!< ループSE再開用構造体管理数*/
	public static final int RESUME_LAYER_MAX = 2;	/*!< レイヤー再開用構造体管理数*/
	public static final int RESUME_EFFECT_MAX = 8;	/*!< エフェクト再開用構造体管理数*/
	public static final int RESUME_THREAD_MAX = 2;	/*!< スレッド再開用構造体管理数*/
	
	/**
	 * The only record here with public fields; sound, effect and thread records each hold one as
	 * Pos.
	 */
	static public class RESUME_POSITION {
		public int Enable;			/*!< 有効フラグ*/
		public int Reserved;
		public int ScriptNo;		/*!< スクリプト番号*/
		public int PositionSave;	/*!< スクリプト位置*/
	}
	
	/**
	 * @struct SOUND_RESUME_WORK
	 * @brief 停止中サウンドを再開するための構造体
	 */
	static public class SOUND_RESUME_WORK
	{
		int SoundNo;				/*!< サウンド番号(サウンドインデックス指定)*/
		RESUME_POSITION Pos;
		/**
		 * Pos is created here, so a new record always has a position to fill.
		 */
		public SOUND_RESUME_WORK() {
			Pos = new RESUME_POSITION();
		}
	};
	
	/**
	 * @struct LOOPSE_RESUME_WORK
	 * @brief 停止中ループSEを再開するための構造体
	 */
	static public class LOOPSE_RESUME_WORK_PARAM		/*ループSEの状態*/
	{
		int nEnable;		/*有効フラグ*/
		int	Reserved;
		int nIndex;			/*SE番号(SEインデックス指定)*/
		int nVol;			/*ボリューム*/
		int	nPan;			/*パン*/
		int	nDist;			/*距離*/	
		int nDark;			/*暗所(0:off	1:on)*/	
	};
	static public class LOOPSE_RESUME_WORK
	{
		LOOPSE_RESUME_WORK_PARAM Param;	/*ループSEの状態*/
		int nAisac;		/*エイサックの選択パラメータ*/
		int nPitch;		/*再生ピッチ*/
		
		/**
		 * Param is created here so its fields can be set straight after construction.
		 */
		public LOOPSE_RESUME_WORK() {
			Param = new LOOPSE_RESUME_WORK_PARAM();
		}
	};
	
	/**
	 * @struct LAYER_RESUME_WORK
	 * @brief 別管理レイヤーを再開するための構造体
	 */
	static public class LAYER_RESUME_WORK
	{						
		int Reserved;
		int bEnable;					/*!<
						有効フラグ(ONでこのレイヤーを再開する)*/
		int nIndex;						/*!< 復帰用em番号*/
		int nMaterialKind;				/*!< レイヤータイプ*/
	};

	/**
	 * @struct EFFECT_RESUME_WORK
	 * @brief シェイクやフラッシュ等のエフェクトを再開するための構造体
	 */
	static public class EFFECT_RESUME_WORK
	{
		RESUME_POSITION Pos;		/*!< 再開位置*/
		int RegistKind;				/*!< 登録種類*/
		int current;				/*!< 再開用カレント*/
		int EffectNo;				/*!< フラッシュNo*/
		int objNo;					/*!< シェイク原点No*/
		int Layer;
		
		public EFFECT_RESUME_WORK() {
			Pos = new RESUME_POSITION();
		}
	};
	
	/**
	 * @struct THREAD_RESUME_WORK
	 * @brief スレッドを再開するための構造体
	 */
	static public class THREAD_RESUME_WORK
	{
		RESUME_POSITION Pos;	/*!< 再開位置*/
		
		public THREAD_RESUME_WORK() {
			Pos = new RESUME_POSITION();
		}
	};
	
	/** 
	 * @struct BGM_RESUME_WORK_PARAM
	 * @brief 再開用BGM情報
	 */
	static public class BGM_RESUME_WORK_PARAM
	{
		int nEnable;
		int Reserved;	/* 予約領域 */
		int nIndex;		/**< ミュージックファイル番号 */
		int nVol;		/**< 再開用音量 */
		int nBlock;		/**< ブロック番号 */
		int nResume;	/**< 再生位置 */
	};
	/** 
	* @struct ENV_RESUME_WORK_PARAM
	* @brief 環境音用再開用ワーク
	*/
	static public class ENV_RESUME_WORK_PARAM
	{
		int nEnable;
		int Reserved;	/* 予約領域 */
		int nIndex;		/**< 音楽ファイル番号 */
		int nVol;		/**< 再開用音量 */
		int nDark;		/**< 暗所フラグ */
	};


	/****************************************************************************
	* 	サウンド再開用ワーク初期化
	***************************************************************************/
	public void InitResumeSoundWork(){}
	
	/****************************************************************************
	* 	サウンド再開用ワークバックアップ
	***************************************************************************/
	public void InitResumeSoundBackup(){}

	public void RegistEffectState(){}
	public void DeleteEffectState()
	{
		ScriptData _pScriptData = ScriptData.instance();
		// Looks up the log entry of the label ScriptData is now on, the same lookup
		// RegistLayerState and DeleteLayerState make.
		int nowLabelNum = _pScriptData.GetNowLabelNum();
		_pScriptData.log.GetLogDataAddress(nowLabelNum);
	}
	public void DeleteEffectState(int nEffectNo, int nLayer){}
	public void RegistEffectState(int nEffectNo, int nLayer, int nSkipByte){}
	public void ReRegistEffectState(int nEffectNo, int nLayer, int nSkipByte){}
	public void RegistEffectObjectIndex(){}
	public void RegistSoundState(int nSoundNo, int nSkipByte, int nKind){}
	public void DeleteSoundState(int nSoundNo, int nKind){}
	public void RegistSoundState(){}
	public void DeleteSoundState(int nKind){}
	
	
	/****************************************************************************
	* BGMを再開登録
	**************************************************/
	public void RegistBgmState(int nIndex, int nVol, int nBlock, int nResume){}
	
	/** 登録BGMワークを削除 */
	public void DeleteBgmState(int nIndex){}
	
	public void DeleteBgmState(){}
	
	
	/****************************************************************************
	* 環境音を再開登録
	**************************************************/
	public void RegistEnvState(int nIndex, int nVol, int nDark){}
	/** 登録環境音ワークを削除 */
	public void DeleteEnvState(int nIndex){}
	
	public void DeleteEnvState(){}
	
	// ループSEの再開ワーク登録
	public void RegistLseState(LOOPSE_RESUME_WORK aParam){}
	
	// ループSEの再開ワークを削除
	public void DeleteLseState(int nIndex){}
	
	// ループSEの再開ワークを全リセット
	public void DeleteLseState(){}
	
	public void RegistLayerState()
	{
		ScriptData _pScriptData = ScriptData.instance();
		int nowLabelNum = _pScriptData.GetNowLabelNum();
		// The entry belongs to the label now running, so each call affects only that label's log
		// data.
		Log428.ScriptScenarioLogData_t lpLogData = _pScriptData.log.GetLogDataAddress(nowLabelNum);
		
		// グラフィック確認用テーブル
		class CHECK_GRAPHICS_TABLE
		{
			int nIndex;
			int nKind;
			
			CHECK_GRAPHICS_TABLE(int nIndex, int nKind)
			{
				this.nIndex = nIndex;
				this.nKind = nKind;
			}
		}
		CHECK_GRAPHICS_TABLE[] checkTable = { new CHECK_GRAPHICS_TABLE(0, 1) };
		
		// Setting EnableReadAsLog to 0 is the only state change this method makes.
		lpLogData.EnableReadAsLog = 0;
	}
	public void DeleteLayerState()
	{
		ScriptData _pScriptData = ScriptData.instance();
		int nowLabelNum = _pScriptData.GetNowLabelNum();
		_pScriptData.log.GetLogDataAddress(nowLabelNum);
	}
	public void RegistLayerState(int nLayer, int nMaterialKind, int nIndex){}
	public void DeleteLayerState(int nLayer, int nMaterialKind, int nIndex){}

	public void RegistThreadState(int nScriptNum, int nLabelNum, int nRepeat){}
	
	public void DeleteThreadState(int nScriptNum, int nLabelNum){}
	
	
	
	// スレッドの再開情報をログに保存
	public void SaveResumeInfoOfThreadToLog(){}
	
	
	// 再開事前ロードを登録
	public void RegistResumePreload(int nIndex){}
	
}
