package pelvinor.trans.script.sccode.effect;

import baseSystem.util.Adr;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;

/**
 * Holds up to 16 effect slots; a slot is free when No is 0. m_nCurrentEffectIndex selects the slot
 * that the handler methods and the Get/Set accessors act on, so it must be set before any handler
 * is invoked.
 */
public class Effect  extends FuncTable {
	// メンバ定義
	public int						m_nCurrentEffectIndex;
	/**
	 * Count of registered slots; SyncAll compares it with the number of slots at Seq 2, so every
	 * increment needs a matching decrement in Delete().
	 */
	public int						m_nEntryMax;
	public EFFECT_WORK[]			m_aEffectWork = new EFFECT_WORK[16];

	/**
	 * Easing state filled by AccelerationInit and read by the frame-based GetAcceleration
	 * overload.
	 */
	public static class ACCELE_WORK {
		public int		nAcceleKind;	// アクセル種別
		public int		nTmpFrame;		// 使い回しＦＲＡＭＥ数（アクセルが変わるたびにリセット）
		public int		nFff;			// アクセルの増加フレーム数
		public int		nFlevel;		// 加速度
		public boolean	bMode;			// モード

		// 関数群 =======================================
		public void Init() {
			nAcceleKind = 0;
			nTmpFrame = 0;
			nFff = 0;
			nFlevel = 0;
			bMode = false;
		}
	}

	/* ========================================
	 * PARAM
	 *	[IN]	nExecThread : 実行スレッド番号
	 *	[IN]	bFirstExec : エフェクト関数の実行フラグ
	 *
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 *	指定スレッドに登録されたエフェクト処理を実行する
	 *
	 */
	public int Exec(int nExecThread, boolean bFirstExec) {
		ScriptObj.RECTF		pos = new ScriptObj.RECTF();
		int					i;
		ScriptData			scriptDataRef = ScriptData.instance();

		// スクリプトータスクにアクセス
		ScriptTask	scriptTaskRef = ScriptTask.GetLpScriptTask();

		// =====================================================
		if (scriptDataRef.m_bPauseEffect) {
			// エフェクトを停止中の場合は読み飛ばし
			return 	(1);
		}
		// =====================================================

		// メインスレッドの場合は位置をリセット
		if (nExecThread == 0 && bFirstExec) {
			scriptTaskRef.m_spObj.ResetPosition();
		}
		// All 16 slots are visited; only slots owned by the thread being run are processed, with
		// the main thread as 0.
		for (i = 0; i < 16; i++) {
			EFFECT_WORK		ewp = m_aEffectWork[i];

			// Noが動作していて、スレッド番号と一致
			if (ewp.No != 0 && nExecThread == ewp.EntryThread) {

				// カレント設定
				m_nCurrentEffectIndex  = i;

				// エフェクトNOを取得
				int nCurNo  = ewp.No;

				// 指定NoのEffect関数を実行
				if (bFirstExec) {
					// Effect handlers are looked up by name through reflection, so the method name
					// returned for an effect number must exist on this object or the call cannot
					// run.
					String func = GetPfnEffectFunc(nCurNo);
					PReflection.RefData tt = PReflection.getMethod(this, func);
					tt.exec();
				}

				// No is checked again because the handler just run may have deleted this entry,
				// which resets No to 0; a deleted entry must not push a position offset.
				if (ewp.No != 0) {
					pos.x = ewp.Pos.x;
					pos.y = ewp.Pos.y;

					//Object有効
					scriptTaskRef.m_spObj.SetPositionOffset(ewp.Layer, ewp.Object, pos);

					// Effect number 24 is the only one whose alpha is pushed to the object each
					// frame; other effects leave the object's alpha untouched.
					if (nCurNo ==24/* TACHI_BRIGHT*/) {
						// カラー情報設定(TACHI_BRIGHT)にはα値も考慮する
						scriptTaskRef.m_spObj.SetAlpha(ewp.Layer, ewp.Object, ewp.Alpha);
					}
				}
			}
		}
		return (1);
	}

	/* ========================================
	 * PARAM
	 *	[IN]	nEffectNo : エフェクトの種別
	 *	[IN]	nLayer : 対象のレイヤ
	 *	[IN]	nMaterialKind : マテリアル種別
	 *	[IN]	nTargetIndex : 対象のLabel
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 *	エフェクト登録処理
	 */
	public int Regist(int nEffectNo, int nLayer, int nMaterialKind, int nTargetIndex) {
		int				i, j;
		EFFECT_WORK		ewp = m_aEffectWork[0];
		ScriptData		pScriptData = ScriptData.instance();
		EFFECT_WORK		tmp = new EFFECT_WORK();

		// エレメントを前詰めする処理
		for(i = 0; i < 16; i++) {
			if(m_aEffectWork[i].No != 0) {

				// Compaction: each live slot is copied into every free slot before it, and the
				// slot after each copy is reset. Because the inner loop keeps going downward, the
				// entry can be copied more than once during a single pass.
				tmp.copy(m_aEffectWork[i]);
				for(j = i-1; j >= 0; j--) {
					if(m_aEffectWork[j].No == 0) {
						m_aEffectWork[j].copy(tmp);
						m_aEffectWork[j+1].Init();
						// Layer -1 and Alpha 1.0 are the empty-slot defaults that Delete() also
						// restores.
						m_aEffectWork[j+1].Layer = -1;
						m_aEffectWork[j+1].Alpha = 1.0f;
					}
				}
			}
		}

		// 空いているエフェクトワークに登録
		for(i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if(ewp.No != 0) {
				continue;
			}

			// カレントエフェクトナンバー
			m_nCurrentEffectIndex = i;

			// エフェクトの種別
			ewp.No = nEffectNo;

			// 処理の状態
			ewp.Seq = 0;

			// 対象のレイヤ
			ewp.Layer = nLayer;

			// マテリアルの種別
			ewp.MaterialKind = nMaterialKind;

			// 対象のインデックス
			ewp.TargetIndex = nTargetIndex;

			// 状態に応じて対象オブジェクトを選ぶ
			if (!pScriptData.IsState(13)) {
				// With state 13 set, the layer's reverse object becomes the target instead of its
				// current object.
				ewp.Object = ScriptTask.GetLpScriptTask().m_spObj.GetLayerCurrentObject(nLayer);
			} else {
				ewp.Object = ScriptTask.GetLpScriptTask().m_spObj.GetLayerReverseObject(nLayer);
			}

			// 動作スレッド番号（メインスレッドの場合は０）
			if (!pScriptData.thread.IsActive()) {
				ewp.EntryThread = 0;
			} else {
				// Thread numbers are offset by one so that 0 always means the main thread;
				// DeleteThreadAll relies on EntryThread > 0 for this.
				ewp.EntryThread = pScriptData.thread.GetCurrentThreadIndex() + 1;
			}

			// 画像のフルパス名
			Adr fault = null;
			int	nTargetMaterialKind;
			// マテリアル種別の判定
			if (nMaterialKind == 0) {
				nTargetMaterialKind = 0;
			} else {
				nTargetMaterialKind = 1;
			}

			switch (pScriptData.GetMaterialLabelFormat(nTargetMaterialKind)) {
			case 0:
				// Format 0 labels a target by index, for example 7 gives "PICTURE 0007";
				// SetDelete, Change and Sync build the same label and must match this format.
				ewp.TargetLabel.memset(String.format("PICTURE %04d", nTargetIndex));
				break;
			case 1:
			case 2:
				// Only the low 15 bits of the index are used for the file-name lookup.
				fault = pScriptData.GetMaterialFileName(nTargetIndex & 0x7fff, -1);
				fault.strcpy (ewp.TargetLabel);
				break;
			default:
				break;
			}

			// Only the first free slot is filled. When all 16 are busy, nothing is stored, but the
			// arguments below are still read into the last slot and the count is still
			// incremented.
			break;
		}

		// エフェクトの引数を読み込み
		for(j = 0; j < GetArgs(nEffectNo); j++) {
			// Each argument takes 2 bytes from the script stream; the count must match the
			// effect's table entry or the stream will lose alignment.
			ewp.Argv[j] = (short)pScriptData.read(2); 
		}

		PUtil.PLog_v("Effect", "Regist Idx :"+m_nCurrentEffectIndex+"  No:"+nEffectNo+"  Layer:"+nLayer+"  Obj:"+nTargetIndex);
		// 登録数インクリメント
		m_nEntryMax++;

		// 登録処理へ
		String func =GetPfnEffectFunc(nEffectNo);
		PReflection.RefData tt = PReflection.getMethod(this, func);
		// The registration handler runs against the slot chosen by m_nCurrentEffectIndex, with Seq
		// at 0.
		tt.exec();		
		return 	(1);
	}	

	/**
	 * Registers without reading script arguments or a target label; always runs on the main
	 * thread. Returns the slot index, which is stale if no slot was free.
	 */
	public int ExtraRegist(int nEffectNo, int nLayer) {
		EFFECT_WORK		ewp = null;

		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];		
			if (ewp.No != 0) {
				continue;
			}
			// カレントエフェクトナンバー
			m_nCurrentEffectIndex = i;

			// エフェクトの種別
			ewp.No = nEffectNo;

			// 処理の状態
			ewp.Seq = 0;

			// 対象のレイヤ
			ewp.Layer = nLayer;

			// 動作スレッド番号（メインスレッドの場合は０）
			ewp.EntryThread = 0;

			break;
		}

		// 登録数インクリメント
		m_nEntryMax++;

		return	(m_nCurrentEffectIndex);
	}

	/**
	 * Works like ExtraRegist, except the slot starts at Seq 5, which SetReadyAll skips.
	 */
	public int RegistForTest(int nEffectNo, int nLayer) {
		EFFECT_WORK		ewp = null;

		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No != 0) {
				continue;
			}
			// カレントエフェクトナンバー
			m_nCurrentEffectIndex = i;

			// エフェクトの種別
			ewp.No = nEffectNo;

			// 処理の状態
			ewp.Seq = 5;

			// 対象のレイヤ
			ewp.Layer = nLayer;

			// 動作スレッド番号（メインスレッドの場合は０）
			ewp.EntryThread = 0;

			break;
		}
	
		// 登録数インクリメント
		m_nEntryMax++;

		return (m_nCurrentEffectIndex);
	}
	
	/* ========================================
	 * PARAM
	 *	[IN]	nEffectNo : エフェクトの種別
	 *	[IN]	nLayer : 対象のレイヤ
	 *	[IN]	nMaterialKind : マテリアル種別
	 *	[IN]	nTargetIndex : 対象のLabel
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 *	対象のエフェクトを削除状態にする
	 */
	public int	SetDelete(int nEffectNo, int nLayer, int nMaterialKind, int nTargetIndex ) {
		Adr		szTargetName = new Adr(32);

		for (int i = 0; i < 16; i++) {
			EFFECT_WORK		ewp = m_aEffectWork[i];

			// A slot matches only when effect number, layer and target label all agree; the first
			// match is the only one deleted.
			if ((ewp.No == nEffectNo) && (ewp.Layer == nLayer)) {
				// 画像のフルパス名
				int	nTargetMaterialKind;
				// マテリアル種別の判定
				if (ewp.MaterialKind == 0) {
					nTargetMaterialKind = 0;
				} else {
					nTargetMaterialKind = 1;
				}

				switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
				case 0:
					szTargetName.memset(String.format("PICTURE %04d", nTargetIndex));
					break;
				case 1:
				case 2:
					Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
					filename.strcpy(szTargetName);
					break;
				default:
					break;
				}

				// 名がマッチしなかった場合
				if (!ewp.TargetLabel.strcmp (szTargetName)) continue;
			} else {
				continue;
			}
			// カレント設定
			m_nCurrentEffectIndex = i;

			// ステータスを変更
			ewp.Seq = 3;

			// 削除処理へ 
			String func = GetPfnEffectFunc(nEffectNo);
			PReflection.RefData tt = PReflection.getMethod(this, func);
			tt.exec();	

			return 	(1);
		}

		// 対象が無いのでエラーを返す
		return	(0);
	}

	/* ========================================
	 * PARAM
	 *	[IN]	nEffectNo : エフェクトの種別
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 */
	public int Delete(int nEffectNo) {
		EFFECT_WORK		ewp = null;

		// Matches on effect number alone, so the lowest-indexed slot using that number is deleted
		// whatever its layer or target.
		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No == nEffectNo) {
				m_nCurrentEffectIndex = i;
				PUtil.PLog_v("Effect", "Delete(val) Idx :"+m_nCurrentEffectIndex+"  No:"+ewp.No+"  Layer:"+ewp.Layer+"  Obj:"+ewp.Object);
				ewp.Seq = 3;

				// 削除処理へ
				String func = GetPfnEffectFunc(nEffectNo);
				PReflection.RefData tt = PReflection.getMethod(this, func);
				tt.exec();	
				return 	(1);
			}	
		}

		// 対象が無いのでエラーを返す
		return	(0);
	}

	/* ========================================
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 */
	public int Delete() {
		// Acts on the current slot. Alpha is restored to 1.0 on the object before the slot is
		// cleared.
		EFFECT_WORK		ewp = m_aEffectWork[m_nCurrentEffectIndex];

		ScriptTask.GetLpScriptTask().m_spObj.SetAlpha(ewp.Layer, ewp.Object, 1.0f);
		if(ewp.Work != null){			
			ewp.Work = null;			
		}		
		// ワークに初期値
		ewp.Init();
		ewp.Layer = -1;
		ewp.Alpha = 1.0f;

		// 登録数デクリメント
		m_nEntryMax--;

		return (1);
	}

	public int Change(int nEffectNo, int nLayer, int nMaterialKind, int nTargetIndex)
	{
		EFFECT_WORK			ewp = m_aEffectWork[0];
		int					i, j;
		int currobj = ScriptTask.GetLpScriptTask().m_spObj.GetLayerCurrentObject(nLayer);
		// 名前の取得に使う
		Adr				szTargetName = new Adr(32);

		// Effects below 7 match by layer and label only; higher numbers also require the layer's
		// current object. Slots already being deleted (Seq 3) are ignored.
		if(nEffectNo < 7)	{
			// 対象となるエフェクトワークを引いてくる
			for (i = 0; i < 16; i++) {
				ewp = m_aEffectWork[i];
				if (ewp.No == nEffectNo &&
					ewp.Seq != 3 &&
					ewp.Layer == nLayer) {
					// 画像のフルパス名
					int	nTargetMaterialKind;
					// マテリアル種別の判定
					if (ewp.MaterialKind == 0) {
						nTargetMaterialKind = 0;
					} else {
						nTargetMaterialKind = 1;
					}

					switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
					case 0:
						szTargetName.memset ("PICTURE " + String.format("%04d",nTargetIndex));
						break;
					case 1:
					case 2:
						Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
						filename.strcpy(szTargetName);
						break;
					default:
						break;
					}

					// 名がマッチしなかった場合
					if (!ewp.TargetLabel.strcmp (szTargetName)) continue;

					m_nCurrentEffectIndex = i;
					// エフェクトの引数を読み込み
					for(j = 0; j < GetArgs(nEffectNo); j++) {
						ewp.Argv[j] = (short)ScriptData.instance().read(2);
					}
					// 状態変更のシーケンスを実行
					ewp.Seq = 4;

					// 変化処理完了
					break;
				}
			}

		} else {// 対象オブジェクトも一致するものを探す
			// 対象となるエフェクトワークを引いてくる
			for (i = 0; i < 16; i++) {
				ewp = m_aEffectWork[i];
				if (ewp.No == nEffectNo &&
					ewp.Seq != 3 &&
					ewp.Layer == nLayer &&
					ewp.Object == currobj) {
					// 画像のフルパス名
					int	nTargetMaterialKind;
					// マテリアル種別の判定
					if (ewp.MaterialKind == 0) {
						nTargetMaterialKind = 0;
					} else {
						nTargetMaterialKind = 1;
					}

					switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
					case 0:
						szTargetName.memset("PICTURE " + String.format("%04d",nTargetIndex));
						break;
					case 1:
					case 2:
						Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
						filename.strcpy(szTargetName);
						break;
					default:
						break;
					}

					// 名がマッチしなかった場合
					if (!ewp.TargetLabel.strcmp (szTargetName)) continue;

					m_nCurrentEffectIndex = i;
					// エフェクト引数を読み込み
					for(j = 0; j < GetArgs(nEffectNo); j++) {
						ewp.Argv[j] = (short)ScriptData.instance().read(2);
					}
					// 状態変更のシーケンスを実行
					ewp.Seq = 4;
	
					// 変化処理完了
					break;
				}
			}
		}
		// 既に対象が無いので、Regist処理で対応
		if (i == 16) {
			// Falls back to Regist, which reads the arguments from the script itself, so none were
			// consumed on this path.
			return (Regist(nEffectNo, nLayer, nMaterialKind, nTargetIndex));
		}
		return (1);
	}


	//!!Get/Set関数
	public int GetCurrentSeq() {return m_aEffectWork[m_nCurrentEffectIndex].Seq;};
	// 情報ワークの初期化
	public EFFECT_WORK_OBJ InitWork(EFFECT_WORK_OBJ newWork) {
		// Any previous Work object is always replaced by newWork.
		EFFECT_WORK			ewp = m_aEffectWork[m_nCurrentEffectIndex ];
		ewp.Work = null;
		if (ewp.Work ==null) {
			ewp.Work = newWork;
		}
		return   (ewp.Work);
	}
	

	public EFFECT_WORK_OBJ GetWork() {return m_aEffectWork[m_nCurrentEffectIndex].Work;};
	public void SetCurrentSeq(int nSeq) {m_aEffectWork[m_nCurrentEffectIndex].Seq = nSeq;};
	public int GetArgv(int idx) {return m_aEffectWork[m_nCurrentEffectIndex].Argv[idx];};
	public void SetArgv( int idx,int val){m_aEffectWork[m_nCurrentEffectIndex].Argv[idx] = (short)val;};

	/**
	 * Returns false only while a matching slot has not yet reached Seq 2; with no match it returns
	 * true, so waiting on a missing effect never blocks.
	 */
	public boolean Sync(int nEffectNo,int nLayer, int nMaterialKind, int nTargetIndex) {
		EFFECT_WORK				ewp;
		int						i;
		// 名前の取得に使う
		Adr				szTargetName = new Adr(32);

		for (i = 0; i < 16; i++) {

			// エフェクトワーク引き抜き
			ewp = m_aEffectWork[i];

			if (ewp.No == nEffectNo && ewp.Layer == nLayer) {
				// 画像のフルパス名
				int nTargetMaterialKind;
				// マテリアル種別の判定
				if (ewp.MaterialKind == 0) {
					
					nTargetMaterialKind = 0;
				} else {
					
					nTargetMaterialKind = 1;
				}
				switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
				case 0:
					szTargetName.memset(String.format("PICTURE %04d", nTargetIndex));
					break;
				case 1:
				case 2:
					Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
					filename.strcpy(szTargetName);
					break;
				default:
					break;
				}

				// 名前が一致した場合
				if (ewp.TargetLabel.strcmp (szTargetName)) {
					return (ewp.Seq == 2) ? true : false ;
				}
			}
		}

		return 	(true);
	}

	/**
	 * True when every registered slot is at Seq 2. With nothing registered, 0 == 0 gives true.
	 */
	public boolean SyncAll() {
		EFFECT_WORK				ewp;
		int						i;
		int						nCount;	//同期完了カウント
		for (i = 0, nCount = 0; i < 16; i++) {

			// エフェクトワーク引き抜き
			ewp = m_aEffectWork[i];

			// 同期完了状態をカウント
			if (ewp.Seq == 2) nCount++;
		}
		// 同期完了数量とエフェクト登録数が一致した場合
		return (nCount == m_nEntryMax) ? true : false;
	}

	//文字列取得
	public String GetName(int nEffectNo) {
		return null;
	}

	//引数の数を取得
	public int GetArgs(int nEffectNo) {
		FuncTable_t pFunc = GetPfnEffect(nEffectNo);
		return pFunc.args;
	}
	//引数設定
	public void SetArgs(int nEffectNo,  int[] pArgs) {
		for (int i = 0; i < 16; i++) {
			// Here nEffectNo is used as a slot index, and pArgs must hold at least 16 values.
			m_aEffectWork[nEffectNo].Argv[i] = (short) pArgs[i];
		}
	}

	public float GetAcceleration(float dFrameCount,float edging,float edgingMax)		//アクセル付きの画像ゆれ
	{
		//大雑把にsinの半周期で取る
		float edging_rad = (edging / (edgingMax * 3.1415926536f));
		return (float) (dFrameCount + edging_rad * java.lang.Math.sin(3.1415926536f * dFrameCount));
	}

public float GetAcceleration(
		float	dFrameCount,	// 現フレーム数	
		float	dSrcVal,		// 開始数値
		float	dDstVal,		// 修正後数値
		int		nLevel,			// 指数
		boolean bPlus		// 方向（true = +/false= - ）
	)
	{
		float								dVal;

		if (bPlus) {
			// dFrameCount is a 0 to 1 progress value; for example src 0, dst 10, level 2 at 0.5
			// gives 2.5, while the false branch gives 7.5.
			dVal = (float) (dSrcVal + (dDstVal - dSrcVal) * java.lang.Math.pow(dFrameCount, nLevel));
		} else {
			dVal = (float) (dDstVal - (dDstVal - dSrcVal) * java.lang.Math.pow(1 - dFrameCount, nLevel));
		}

		return (dVal);
	}

	//!!Effect標準
	public float GetAcceleration(
		int			nCurrentFrame,	// 現フレーム数
		int			nCompleteFrame,	// 完了フレーム数
		float  	dSrcVal,		// 開始数値
		float 	dDstVal,		// 修正後数値
		ACCELE_WORK pAcceleWork
	) {
		float				dVal;
		float				dFrameRate;		// 変化するフレーム率
		float				dTime;			// 本来時間
		float				dFrameCount;	// アクセル率に応じたフレーム比率

		// フレーム率算出
		dFrameRate = (float) pAcceleWork.nFff / (float) nCompleteFrame;	//アクセル比率の中継点
		// nFff / nComplete * nComplete gives back nFff, so progress is nCurrentFrame / nFff; for
		// example with kind 3 and 10 frames, nFff is 5, and frame 5 is already at the destination.
		// A zero nFff divides by zero and gives an infinite or NaN result.
		dTime = (float)nCompleteFrame * dFrameRate;
		//　本来時間と現フレーム数の比率を求める
		dFrameCount = (float)nCurrentFrame / dTime;
		if (pAcceleWork.bMode) {
			dVal = (float) (dSrcVal + (dDstVal - dSrcVal) * java.lang.Math.pow(dFrameCount, pAcceleWork.nFlevel));
		} else {
			dVal = (float) (dDstVal - (dDstVal - dSrcVal) * java.lang.Math.pow(1.0f - dFrameCount, pAcceleWork.nFlevel));
		}
		return (dVal);
	}

	public float GetAcceleration(float dFrameCount,float dSrcVal,float dDstVal, float edging,float edgingMax)//ゆれのアニメーション
	{
		float dVal;
		float Level;
		int	  edgingIndex = 0;
		// Integer division: an edgingMax below 100 gives index 0 and Level = edging/edgingMax + 1,
		// for example 50/100 → 1.5 when edgingMax is 100.
		edgingIndex = ((int)edgingMax / 100);
		Level = (((1 - edgingIndex) / edgingMax) * edging + 1);

		// With a negative source the result is (src + dst) scaled by progress, rather than an
		// interpolation from src.
		if ( dSrcVal < 0 ) {
			dVal = (float) ((dSrcVal + dDstVal) * java.lang.Math.pow(dFrameCount, Level));
		} else {
			dVal = (float) (dSrcVal + (dDstVal - dSrcVal) * java.lang.Math.pow(dFrameCount, Level));
		}

		return (dVal);
	}



	//!!拡大縮小でのアクセル
	public void AccelerationInit(
		int			nCompleteFrame,		// 完了フレーム数
		int			nAcceleKind,		// アクセラレーション種別
		ACCELE_WORK	pAcceleWork			// アクセルワーク
		)
	{
		pAcceleWork.nAcceleKind = nAcceleKind;
		switch(pAcceleWork.nAcceleKind) {
		case 0			:	//リニア（通常のLevel=1と仮定）
			// For 1 frame or fewer every kind falls back to kind 0, keeping its linear level,
			// except kind 3, which keeps level 2.
			if(1 < nCompleteFrame) {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode =true;
			break;
		case 1			: //加速Level2　普通
			if(1 < nCompleteFrame){
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 2;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode =true;
			break;
		case 2			: //逆加速
			if (1 < nCompleteFrame) {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 2;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode = false;
			break;
		case 3			: //ヤヤ加速
			if(1 < nCompleteFrame){
				pAcceleWork.nFff = nCompleteFrame / 2;
				pAcceleWork.nFlevel = 2;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 2;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode =true;
			break;
		default 		:
			pAcceleWork.nFff = nCompleteFrame;
			pAcceleWork.nFlevel = 1;
			pAcceleWork.bMode =true;
		}
	}

	// !!テスト
	public void SetExecTest() {
		EFFECT_WORK			ewp;
		int					i;

		for(i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			// Turns slots that SetReadyAll marked ready (Seq 7) back to Seq 0 with position and
			// scale reset.
			if (ewp.Seq == 7) {
				ewp.Seq = 0;
				ewp.Pos.x = 0.0f;
				ewp.Pos.y = 0.0f;
				ewp.Scale.x = 1.0f;
				ewp.Scale.y = 1.0f;
			}
		}
	}

	public void SetReadyAll() {
		EFFECT_WORK			ewp;
		int					i;

		for(i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			// Slots at Seq 5, the ones made by RegistForTest, are left as they are.
			if(ewp.Seq == 5) continue;
			ewp.Seq = 7;
		} 
	}

	// !!全要素削除
	public void DeleteAll(int nExecThread) {
		EFFECT_WORK				ewp;
		int						i;

		for (i = 0; i < 16; i++)		{
			ewp = m_aEffectWork[i];
			if (ewp.No != 0 && nExecThread == ewp.EntryThread) {
				// Delete by number removes the lowest slot with that number, which may not be this
				// slot when numbers repeat.
				Delete (ewp.No);
			}
		}
	}
	public void DeleteAll() {
		// メインスレッドの要素を削除
		DeleteAll(0);
	}
	public void DeleteThreadAll() {
		EFFECT_WORK ewp = null;
		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			// Only thread-owned slots are handled; the handler for each one runs with Seq 3.
			if (ewp.No != 0 && ewp.EntryThread > 0) {
				m_nCurrentEffectIndex = i;
				ewp.Seq = 3;
				// 削除処理へ
				String func = GetPfnEffectFunc(ewp.No);
				PReflection.RefData tt = PReflection.getMethod(this, func);
				tt.exec();
			}
		}
	}

	// !!スレッド待ち状態アニメーション完了後削除
	public void DeleteOfRegisteredForThread(int nThreadIndex) {
		EFFECT_WORK			ewp;
		int					i;

		for(i = 0; i < 16; i++){
			ewp = m_aEffectWork[i];

			// スレッド番号を見て削除
			if (ewp.No != 0 && ewp.EntryThread == nThreadIndex) {

				// Only slots that have finished (Seq 2) or are already being deleted (Seq 3) get
				// removed.
				if  (ewp.Seq == 2 || ewp.Seq == 3) {

					m_nCurrentEffectIndex = i;
					ewp.Seq = 3;

					// 削除処理へ
					String func = GetPfnEffectFunc(ewp.No);
					PReflection.RefData tt = PReflection.getMethod(this, func);
					tt.exec();
				}
			}
		}
	}

	public void SetReadyTest(int argIndex) {
		m_aEffectWork[argIndex].Seq = 7;
	}

	public void SetTestFunction(int argIndex) {
		m_aEffectWork[argIndex].Seq = 6;
	}
	
	
	
	public int GetKind()				{ return m_aEffectWork[m_nCurrentEffectIndex].No; }
	public short GetArgsMin(int nEffectNo, int nIndex)	{return 0;}
	public short GetArgsMax(int nEffectNo, int nIndex)	{	return 0; }

	public float GetPositionX() { return m_aEffectWork[m_nCurrentEffectIndex].Pos.x; }
	public float GetPositionY() { return m_aEffectWork[m_nCurrentEffectIndex].Pos.y; }
	public float GetScaleX() { return m_aEffectWork[m_nCurrentEffectIndex].Scale.x; }
	public float GetScaleY() { return m_aEffectWork[m_nCurrentEffectIndex].Scale.y; }
	public void SetPositionX(float X) { m_aEffectWork[m_nCurrentEffectIndex].Pos.x = X; }
	public void SetPositionY(float Y) { m_aEffectWork[m_nCurrentEffectIndex].Pos.y = Y; }
	public void SetScaleX(float dScale) {
		// Scale is stored as an offset from 1, so passing 1.0 stores 0, which matches the 0 set by
		// ResetPosition.
		m_aEffectWork[m_nCurrentEffectIndex].Scale.x = dScale - 1;
	}
	public void SetScaleY(float dScale) {
		m_aEffectWork[m_nCurrentEffectIndex].Scale.y = dScale - 1;
	}
	public void SetAlpha(float dAlpha) {
		m_aEffectWork[m_nCurrentEffectIndex].Alpha = dAlpha;
	}
	public float GetAlpha()								{ return m_aEffectWork[m_nCurrentEffectIndex].Alpha; }
	
	//! 情報リセット
	public void ResetPosition() {
		EFFECT_WORK ewp = m_aEffectWork[m_nCurrentEffectIndex];
		ewp.Pos.x   = 0.0f;		// X座標
		ewp.Pos.y   = 0.0f;		// Y座標
		ewp.Scale.x = 0.0f;		// X伸率
		ewp.Scale.y = 0.0f;		// Y伸率
	}

	//エフェクト中のレイヤ
	public int GetLayer() {
		return m_aEffectWork[m_nCurrentEffectIndex].Layer;
	}

	public int GetObject() {
		return m_aEffectWork[m_nCurrentEffectIndex].Object;
	}
	

	public static class EFFECT_WORK_OBJ {
		public void Init() {
		}	
	}
}
