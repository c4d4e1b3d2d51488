package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;
import cri.sample.CRIWrapper;
import cri.sample.crirandomtask;

import gameSystem.filesystem.ChunkLoader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;

/**
 * Script command handlers for sound effects, random and count sound effects, and voice playback.
 * Each reads its operands from the current position of the ScriptData stream, so every operand
 * must be consumed in order or the following command is read from the wrong byte.
 */
public class Sccode extends FuncTable {
	/**
	 * Operand holder: uiVal receives raw 4-byte reads, and the code then passes fVal to the sound
	 * calls.
	 */
	public static class ArgumentBuffer {
		public float fVal;
		public int uiVal;

		public void Init() {
			uiVal = 0;
			fVal = 0;
		}
	}

	//SE主音待ち
	public int SccodeSeSync() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			// While the log is being read, sounds are not triggered; the whole command is skipped
			// so the stream stays aligned.
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			pScriptData.skipSkipByte();
			if (CRIWrapper.CHECK_ALLAUSE()) {
				//１度戻して次Ｆも実行する
				pScriptData.seek(-2);
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 1;
	}

	//SE変化
	public int SccodeSeChange() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			float farg = 0.0f;
			ArgumentBuffer v = new ArgumentBuffer();
			int nIndex;

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);
			//上位のフラグビット(0xc000)を除いた番号で素材名を引く
			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));

			// Reads parameter records until a 0 tag. A tag outside 1-13 reads no operand and the
			// loop goes on with the next byte as a new tag.
			for (;;) {
				int param = pScriptData.read(1);
				int iarg;
				// The terminator carries a control byte: bit 1 sets AISAC, otherwise it is
				// stopped; bit 0 registers a sync wait and returns 1 so the script waits on this
				// sound.
				if (param == 0) {
					int flag = pScriptData.read(1);
					if ((flag & 2) != 0) {
						CRIWrapper.SET_AISAC(name.getString());
					} else {
						CRIWrapper.STOP_AISAC(name.getString());
					}
					if ((flag & 1) != 0) {
						pScriptData.SeSyncSet(name.getString());
						return 1;
					}
					break;
				}

				int type;
				switch (param) {
				case 1:
					//音量(upadte)
					type = pScriptData.read(1);
					switch (type) {
					case 0:
					case 1:
						//x100リニアで指定
						iarg = (short) pScriptData.read(2);
						farg = iarg / 100.0f;
						break;
					case 2:
						//X倍率で指定
						//ファイルじゃ倍率でも浮動小数点はでかすぎるから強引に・・・
						v.uiVal = pScriptData.read(4);
						farg = v.fVal;
						break;
					default:
						break;
					}
					CRIWrapper.SE_CHANGE(name.getString(), param, type, farg);
					break;

				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 11:
				case 12:
					//ピッチ(update)
					iarg = (short) pScriptData.read(2);
					CRIWrapper.SE_CHANGE(name.getString(), param, 0, iarg);
					break;
				case 10:
					v.uiVal = pScriptData.read(4);
					farg = v.fVal;
					CRIWrapper.SE_CHANGE(name.getString(), param, 0, farg);
					break;
				case 13:
					//回転方向(0=反時計回り,1,＝時計回り）
					int rotate = pScriptData.read(1);
					CRIWrapper.SE_CHANGE(name.getString(), param, 0, rotate);
					break;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//SE移動
	public int SccodeSeMove() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			float farg;
			int iarg;
			int nIndex;

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);
			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));

			for (;;) {
				int param = pScriptData.read(1);
				// Tag 0 ends the list and is followed by x (2 bytes), y (2 bytes) and a block
				// byte; these coordinates are not sign-extended, unlike the tag 14 value.
				if (param == 0) {
					//２座標水平ｘ
					iarg = pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), 8,
							iarg);
					//２座標奥行ｙ
					iarg = pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), 9,
							iarg);
					//移動同期コントロール
					int block = pScriptData.read(1);
					if (block != 0) {
						//設定開始
						pScriptData.SeSyncSet(name.getString());
						return 1;
					}
					return 0;
				}
				switch (param) {
				case 14:
					//移動時間(unsafe相対座標)
					iarg = (short) pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), param, iarg);
					break;
				case 15:
					//移動時ボリューム(unsafe相対座標)
					farg = pScriptData.read(2);
					CRIWrapper.SE_MOVE(name.getString(), param, farg);
					break;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//SE空間設定
	public int SccodeSeSetspace() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			//ゲーム用なのでここでは未対応
			instance().SkipSccode();
			return 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//SE自動移動
	public int SccodeSeAutomove() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}

			int iarg;
			int nIndex;
			ArgumentBuffer AutoMoveArg = new ArgumentBuffer();

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);
			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
			// The address is captured before the round count is read, so the table passed on
			// starts at the round count byte.
			Adr pantable = new Adr(pScriptData.GetAddress(), 0, "");
			CRIWrapper.SE_AUTOMOVE(name.getString(), 7, pantable.ofs);
			//ラウンド数
			int param = pScriptData.read(1);
			//数値を飛ばす
			pScriptData.seek(param * 4 * 3);
			for (;;) {
				param = pScriptData.read(1);
				if (param == 0) {
					//２座標水平
					iarg = pScriptData.read(2);
					CRIWrapper.SE_AUTOMOVE(name.getString(),
							8, iarg);
					//２座標奥行
					iarg = pScriptData.read(2);
					CRIWrapper.SE_AUTOMOVE(name.getString(),
							9, iarg);
					//移動同期コントロール
					int block = pScriptData.read(1);
					if (block != 0) {
						//設定開始
						pScriptData.SeSyncSet(name.getString());
						return 1;
					}
					return 0;
				}

				switch (param) {
				case 16:
					//全体移動時間
					AutoMoveArg.uiVal = pScriptData.read(4);
					CRIWrapper.SE_AUTOMOVE(name.getString(), param,
							AutoMoveArg.fVal);
					break;
				case 17:
					//ループ回数
					AutoMoveArg.uiVal = pScriptData.read(4);
					CRIWrapper.SE_AUTOMOVE(name.getString(), param,
							AutoMoveArg.fVal);
					break;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//ランダムSE再生
	public int SccodeSeRandPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			ArgumentBuffer DarkArg = new ArgumentBuffer();
			Adr name;

			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			ChunkLoader pCL = pScriptData.chunk.GetChunk();
			// rewindByte plus the 2-byte index is the distance rewound to retry this command, so
			// these two reads must come first.
			int rewindByte = pScriptData.read(1);
			int index = pScriptData.read(2);

			// With label format 2 the material name is used directly; otherwise it goes through
			// GetFileNamePointer.
			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				name = pScriptData.GetMaterialFileName(~0xc000
						& index, -1);
			} else {
				name = pScriptData
						.GetFileNamePointer(pScriptData.GetMaterialFileName(
								~0xc000 & index, -1));
			}

			//生成間隔タイム(seek）
			int fr = pScriptData.read(4);
			//最大再生時間
			int p_rnd_max = pScriptData.read(4);
			//最小再生時間
			int p_rnd_min = pScriptData.read(4);
			//x100で指定
			float vol = pScriptData.read(2) / 100.0f;
			//x100で指定
			float min_vol = pScriptData.read(2) / 100.0f;
			//ピッチ(半音階単位）
			int angle = (short) pScriptData.read(2);
			//ピッチ乱数(半音階単位）
			int angle_r = (short) pScriptData.read(2);
			//回転方向('r'＝時計回り）
			int rotate = pScriptData.read(1);
			boolean cw;
			if (rotate == 'r') {
				cw = true;
			} else {
				cw = false;
			}
			//距離
			float dist = pScriptData.read(4);
			//距離ランダム
			float dist_r = pScriptData.read(4);
			//ダークネス
			DarkArg.uiVal = pScriptData.read(4);
			//空白時間
			int wait = pScriptData.read(2);
			//コントロール種別
			int flag = pScriptData.read(1);
			boolean aisac;
			if ((flag & 2) != 0) {
				aisac = true;
			} else {
				aisac = false;
			}
			boolean block;
			if ((flag & 1) != 0) {
				block = true;
			} else {
				block = false;
			}

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				// Only this path checks the name; the chunk path below calls getString without the
				// check.
				if (name == null || name.getStrLen() == 0) {
					//nameがない場合
					PUtil.PLog_e("Sccode", "SccodeEnvCrossfade : name == null");
					return 0;
				}

				// While the sound is not ready, the stream is rewound to the start of this command
				// and state 69 is set, so the command is retried.
				if (CRIWrapper.CHECKLOAD_AUSE(name.getString())){
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}

				//一時再生
				crirandomtask.PLAY_RANDOMSE(name.getString(), fr,p_rnd_max,p_rnd_min, vol, min_vol, angle, angle_r, cw, dist, dist_r, block, wait, DarkArg.fVal, aisac);

			} else {

				if (CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, index, name.getString())) {
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}
				//一時再生
				crirandomtask.PLAY_RANDOMSE_CHUNK(pCL, index, name
						.getString(), fr,p_rnd_max,p_rnd_min, vol, min_vol, angle, angle_r, cw, dist, dist_r, block, wait,
						DarkArg.fVal, aisac);
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return 0;
	}

	//ランダムSE停止
	public int SccodeSeRandStop() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			int nIndex;
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);

			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);

			//停止
			crirandomtask.STOP_RANDOMSE(name.getString(), nFade, nWait);

			if (block != 0) {
				//設定開始
				pScriptData.SeSyncSet(name.getString());
				return 1;
			}
			return 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	//ランダムSE全停止
	//<fade(2Byte)><wait(2Byte)><block(1Byte)>
	public int SccodeSeRandStopAll() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			pScriptData.skipSkipByte();
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);
			//停止
			crirandomtask.STOP_ALLRANDOMSE(nFade, nWait);

			if (block != 0) {
				// The wait lasts the fade time plus the wait time, e.g. fade 30 and wait 10 hold
				// the script for 40.
				pScriptData.waitController.SetTime(nFade + nWait);
				return 1;
			}
			return 0;

		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//カウントSE再生
	public int SccodeSeCountPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			int nIndex;
			int nFree;
			ArgumentBuffer v = new ArgumentBuffer();
			float farg;
			float ed,st;
			Adr name;
			Adr pantable;
			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			ChunkLoader pCL = pScriptData.chunk.GetChunk();
			int rewindByte = pScriptData.read(1);
			nIndex = pScriptData.read(2);

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				name = pScriptData.GetMaterialFileName(~0xc000
						& nIndex, -1);
			} else {
				name = pScriptData
						.GetFileNamePointer(pScriptData.GetMaterialFileName(
								~0xc000 & nIndex, -1));
			}
			
			//生成間隔タイム
			int fr = pScriptData.read(4);
			//回数
			int num = pScriptData.read(4);
			//X100で指定
			float vol = pScriptData.read(2) / 100.0f;
			//x100で指定
			float min_vol = pScriptData.read(2) / 100.0f;
			//テーブル
			pantable = new Adr(pScriptData.GetAddress(), 0, "");
			// Skips count × 12 bytes of table entries, three 4-byte values per entry.
			pScriptData.seek((pScriptData.read(1)) * 4 * 3);
			//カウントスタート倍率(100倍)
			nFree = pScriptData.read(2);
			//カウントスタートの音量
			v.uiVal = pScriptData.read(4);
			st = v.fVal;
			//カウントエンド終了時の音量
			v.uiVal = pScriptData.read(4);
			ed = v.fVal;
			int tm = pScriptData.read(2);
			//空白時間
			int wait = pScriptData.read(2);
			//ダークネス
			v.uiVal = pScriptData.read(4);
			farg = v.fVal;

			//コントロール種別
			int flag = pScriptData.read(1);
			boolean aisac;
			if ((flag & 2) != 0) {
				aisac = true;
			} else {
				aisac = false;
			}
			boolean block;
			if ((flag & 1) != 0) {
				block = true;
			} else {
				block = false;
			}

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				if (CRIWrapper.CHECKLOAD_AUSE(name.getString())){
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}

				//カウント再生
				crirandomtask.PLAY_COUNTSE(name.getString(),pantable.ofs, fr, num,
						vol, min_vol, nFree, st, ed, tm, wait, farg, aisac);

			} else {
				if (CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, nIndex, name.getString())) {
					pScriptData.seek(-(rewindByte + 2));
					pScriptData.ChangeState(69);
					return 1;
				}
				//カウント再生
				crirandomtask.PLAY_COUNTSE_CHUNK(pCL, nIndex, name
						.getString(), pantable.ofs,fr, num, vol, min_vol, nFree, st, ed, tm, wait, farg, aisac);
			}
			if (block) {
				//設定開始
				pScriptData.waitController.SetTime(fr + wait);
				return 1;
			}

			return 0;

		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//カウントSE停止
	//<No(2Byte)><fade(2Byte)><wait(2Byte)><block(1Byte)>
	public int SccodeSeCountStop() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			int nIndex;
			pScriptData.skipSkipByte();
			nIndex = pScriptData.read(2);

			name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);

			//停止
			crirandomtask.STOP_COUNTSE(name.getString(), nFade, nWait);

			if (block != 0) {
				//設定開始
				pScriptData.SeSyncSet(name.getString());
				return 1;
			}
			return 0;

		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}

	//カウントSE全停止
	//<fade(2Byte)><wait(2Byte)><block(1Byte)>
	public int SccodeSeCountStopAll() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			}
			pScriptData.skipSkipByte();
			int nFade = pScriptData.read(2);
			int nWait = pScriptData.read(2);

			int block = pScriptData.read(1);

			//停止
			crirandomtask.STOP_ALLCOUNTSE(nFade, nWait);

			if (block != 0) {
				pScriptData.waitController.SetTime(nFade + nWait);
				return 1;
			}
			return 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;



	}

	//--------------------------------------------------------------------------------------
	//ボイス再生
	public int SccodeVoicePlay() {

		try {
			ScriptData pScriptData = ScriptData.instance();
			int nIndex;
			ArgumentBuffer DarkArg = new ArgumentBuffer();
			Adr label_name;

			Adr indexStr = new Adr(48);
			Adr name = new Adr(indexStr, 0, "");
			ChunkLoader pCL = pScriptData.chunk.GetChunk();
			// The operands up to the jump label are read before any early return, so the stream is
			// past the whole command on every path.
			int rewindByte = pScriptData.read(1);
			nIndex = pScriptData.read(2);

			if (pScriptData.GetMaterialLabelFormat(3) == 2) {
				label_name = pScriptData.GetMaterialFileName(~0xc000
						& nIndex, -1);
			} else {
				label_name = pScriptData
						.GetFileNamePointer(pScriptData.GetMaterialFileName(
								~0xc000 & nIndex, -1));
			}
			PUtil.PLog_d("Sccode", "SccodeVoicePlay : label_name == " + label_name.getString());
			//ラベル名の先頭6文字を固定の接頭辞に置き換えて再生名にする
			name.data = new String("c01a_"+label_name.getString().substring(6)).getBytes();

			//ボリューム
			float vol = pScriptData.read(2) / 100.0f;
			//角度
			int angle = (short) pScriptData.read(2);
			//距離
			float dist = pScriptData.read(2);
			//時間立ち上がり時間
			int time = pScriptData.read(2);
			//再生前の空白時間
			int wait = pScriptData.read(2);
			//再生後の維持時間
			int mwait = pScriptData.read(2);
			//ダークネス
			DarkArg.uiVal = pScriptData.read(4);
			//ゲーム停止フラグ(再生中にスキップを有効にするのは無駄なので省く)
			pScriptData.read(1);
			//コントロール種別
			int flag = pScriptData.read(1);
			//ジャンプするシナリオ番号
			int jumpScenarioNum = pScriptData.read(1);
			//ジャンプするラベル
			Adr szLabel = new Adr(pScriptData.readString(), 0, "");
			// ユーザーがボイス再生を許可していなかった場合は再生しない
			if (!pScriptData.m_bVoiceEnabled) {
				
				//シナリオ変更
				pScriptData.JumpToLabelStr(jumpScenarioNum, szLabel, true);
				return 0;
			}

			if (!pScriptData.log.IsReadingLog()) {
				// A name containing ".wav" is played through the BGM path, with its volume scaled
				// back to a ×100 integer.
				if (name.strstr(Adr.Wrap(".wav")) == -1) {
					if (pScriptData.GetMaterialLabelFormat(3) == 2) {
						if(CRIWrapper.CHECKLOAD_AUSE(name.getString())){
							pScriptData.seek(-(rewindByte + 2));
							pScriptData.ChangeState(69);
							return 1;
						}
						PUtil.PLog_d("Sccode", "SccodeVoicePlay : name == " + name.getString());
						//ボイス再生
						CRIWrapper.PLAY_AUSE(name.getString(), vol, angle, dist,
								time, wait, mwait, DarkArg.fVal,3);

						// GetFileNamePointer is applied only after playback, so the AISAC, skip
						// and sync calls below receive this form of the name.
						name = pScriptData.GetFileNamePointer(name);

					} else {
						if (CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL, nIndex, name
								.getString())) {
							pScriptData.seek(-(rewindByte + 2));
							pScriptData.ChangeState(69);
							return 1;
						}
						//ボイス再生
						CRIWrapper.PLAY_AUSE_CHUNK(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 3);
					}

					//aisac指定
					if ((flag & 2) != 0) {
						CRIWrapper.SET_AISAC(name.getString());
					}

					//スキップ指定
					if ((flag & 8) != 0) {
						pScriptData.VoiceSkipSet(name.getString());
					}

					//同期指定
					if ((flag & 1) != 0) {
						pScriptData.VoiceSyncSet(name.getString());
					}

				} else {
					
					//BGM再生
					CRIWrapper.PLAY_BGM(name.getString(), (int)( 100.0f * vol), time, wait);
					
					if ((flag & 1) != 0) {
						pScriptData.BgmSyncSet(name.getString());
						return 1;
					}

				}
				//シナリオ変更
				if ( szLabel == null )
				{
					PUtil.PLog_d("Sccode","SccodeVoicePlay : szLabel == null");
				}
				PUtil.PLog_d("Sccode","SccodeVoicePlay : jumpScenarioNum == " + jumpScenarioNum + " : szLabel == " + szLabel.getString());
				pScriptData.JumpToLabelStr(jumpScenarioNum, szLabel, true);

				return 1;

			} else {
				// During log reading nothing plays, but the jump is still taken when the log is
				// being left, so the scenario position matches.
				if (pScriptData.log.IsExitReadingLog()) {
					pScriptData.JumpToLabelStr(jumpScenarioNum, szLabel, true);
				}
			}
		}catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		}catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

}
