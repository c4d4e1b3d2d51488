package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;
import cri.sample.CRIWrapper;

import gameSystem.filesystem.ChunkLoader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;

public class Sccode extends FuncTable {

	/**
	 * Holds four script bytes as int bits and the float they encode.
	 */
	public static class ArgumentBuffer {
		public float fVal;
		public int uiVal;

		public void Init() {
			uiVal = 0;
			fVal = 0;
		}
	}
	/**
	 * Per-track volume and change time for multi-track BGM. -1 means unset.
	 */
	public static class TrackParam {
		public int nTrTime;
		public int nTrVol;

		public void Init(int set) {
			nTrVol = set;
			nTrTime = set;
		}

		public void Init() {
			nTrVol = 0;
			nTrTime = 0;
		}
	}

	/**
	 * Returns 1 when the command was handled or queued for retry, and 0 when it was skipped in log
	 * reading or failed with an exception.
	 */
	public int SccodeBgmPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int bgmindex = pScriptData.read(2);
				Adr dt;
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					// Masking with ~0xc000 clears the top two bits of the 16-bit index before
					// lookup, so flag bits there never reach the material table. For example,
					// 0xC005 becomes 5.
					dt = pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1);
				} else {
					dt = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				}
				if (dt != null) {
					dt.strcpy(name);
				}

				int vol = pScriptData.read(2);
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);

				PUtil.PLog_v("Sccode", "-----------------------------------------------");
				PUtil.PLog_v("Sccode", "Sccode SccodeBgmPlayInfo");
				PUtil.PLog_v("Sccode", "ファイル名 : " + name.getString());
				PUtil.PLog_v("Sccode", "ヴォリューム : " + vol);
				PUtil.PLog_v("Sccode", "開始時間 : " + time);
				PUtil.PLog_v("Sccode", "開始ウェイト : " + wait);
				PUtil.PLog_v("Sccode", "動作フラグ : " + flag);

				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					// the load check is not performed for this label format
					boolean criRet = false;
					if (criRet) {
						// Steps back over the rewind length plus the 2-byte index so this same
						// sccode runs again. Together with state 69, the command is retried until
						// the BGM has loaded.
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					} else {
						CRIWrapper.PLAY_BGM(name.getString(), vol, time, wait);
						// For this label format, name first holds the material name for PLAY_BGM
						// and is then converted, so BgmSyncSet below gets the file-name form.
						name = pScriptData.GetFileNamePointer(name);
					}
				} else {
					if (CRIWrapper.CHECKLOAD_BGM_CHUNK(pCL, bgmindex, name.getString())) {
						// The load check is true while the chunk is still loading. Rewinding by
						// rewindByte+2 and switching to state 69 makes the script re-execute this
						// command later instead of playing early.
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
					if (pScriptData.IsScenarioOfSpecialEpisode()) {
						CRIWrapper.PLAY_SYSBGM_CHUNK(pCL, bgmindex, name.getString(), vol, time, wait);
					} else {
						CRIWrapper.PLAY_BGM_CHUNK(pCL, bgmindex, name.getString(), vol, time, wait);
					}
				}
				// Sync is registered only when bit 0 is set and no resume is active. The other BGM
				// commands register sync without the resume check.
				if ((flag & 1) != 0 && !pScriptData.IsResumeActive()) {
					pScriptData.BgmSyncSet(name.getString());
				}
				return 1;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeBgmStop() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				pScriptData.skipSkipByte();

				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				// With bit 0 set and zero fade time, the stop call is skipped and only sync is
				// registered.
				if ((flag & 1) != 0 && time == 0) {
					pScriptData.BgmSyncSet(name.getString());
				} else {
					CRIWrapper.STOP_BGM(name.getString(), time, wait);
					if ((flag & 1) != 0) {
						pScriptData.BgmSyncSet(name.getString());
					}
				}
				return i;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeBgmStopAll() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				pScriptData.skipSkipByte();
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				CRIWrapper.STOP_BGM(null, time, wait);
				if ((flag & 1) != 0) {
					// Bit 0 makes the script wait for fade time plus wait. Without bit 0,
					// execution falls through to return 0.
					pScriptData.waitController.SetTime(time + wait);
					return i;
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeBgmSync() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				pScriptData.skipSkipByte();
				if (CRIWrapper.CHECK_ALLBGM()) {
					// Steps back 2 bytes so this sync command repeats while any BGM is still
					// active. This blocks the script until all BGM has finished.
					pScriptData.seek(-2);
				}
				return 1;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeBgmVolume() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				float vol = 0;
				Sccode.ArgumentBuffer v = new Sccode.ArgumentBuffer();

				pScriptData.skipSkipByte();
				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));

				int type = pScriptData.read(1);
				switch (type) {
					case 0:
					case 1:
						// Types 0 and 1 take a signed 16-bit volume. Casting to short makes 0xFFFF
						// read as -1.
						vol = (short) pScriptData.read(2);
						break;
					case 2:
						// the four bytes hold the bit pattern of a float
						v.uiVal = pScriptData.read(4);
						v.fVal = Float.intBitsToFloat(v.uiVal);
						vol = v.fVal;
						break;
					default:
						break;
				}
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);

				// For any type other than 0–2 no volume bytes are read, so vol stays 0.
				CRIWrapper.CHANGE_BGM(name.getString(), type, vol, time, wait);
				if ((flag & 1) != 0) {
					pScriptData.BgmSyncSet(name.getString());
				}

				return i;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeBgmCrossfade() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int bgmindex = pScriptData.read(2);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					name = pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1);
				} else {
					name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				}

				int vol = pScriptData.read(2);
				int fadeout = pScriptData.read(2);
				int fadein = pScriptData.read(2);
				int waitout = pScriptData.read(2);
				int waitin = pScriptData.read(2);
				int flag = pScriptData.read(1);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					if (CRIWrapper.CHECKLOAD_BGM(name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
				} else {
					if (CRIWrapper.CHECKLOAD_BGM_CHUNK(pCL, bgmindex, name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
				}
				// The current BGM is faded out with fadeout/waitout before the new one starts with
				// fadein/waitin. Both happen only after the load check passes, so a retry never
				// stops the music twice.
				CRIWrapper.STOP_BGM(null, fadeout, waitout);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					CRIWrapper.PLAY_BGM(name.getString(), vol, fadein, waitin);
					name = pScriptData.GetFileNamePointer(name);
				} else {
					CRIWrapper.PLAY_BGM_CHUNK(pCL, bgmindex, name.getString(), vol, fadein, waitin);
				}

				if ((flag & 1) != 0) {
					pScriptData.BgmSyncSet(name.getString());
				}
				return 1;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeMtbgmPlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				int nTr;
				// A value of -1 marks a track value as unset, so only tracks named in the script
				// are changed after playback starts.
				Sccode.TrackParam[] nTrack = new Sccode.TrackParam[8];
				for (int i = 0; i < 8; i++) {
					nTrack[i] = new Sccode.TrackParam();
					nTrack[i].Init(-1);
				}
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int bgmindex = pScriptData.read(2);
				if (pScriptData.GetMaterialLabelFormat(2) == 2) {
					name = pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1);
				} else {
					name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				}

				int vol = pScriptData.read(2);
				// Parameters are read until a 0 byte, which is followed by time, wait and flag and
				// then ends the command.
				while (true) {
					int param = pScriptData.read(1);
					if (param == 0) {
						int time = pScriptData.read(2);
						int wait = pScriptData.read(2);
						int flag = pScriptData.read(1);
						if (pScriptData.GetMaterialLabelFormat(2) == 2) {
							if (CRIWrapper.CHECKLOAD_BGM(name.getString())) {
								pScriptData.seek(-(rewindByte + 2));
								pScriptData.ChangeState(69);
								return 1;
							}
							CRIWrapper.PLAY_MT_BGM(name.getString(), vol, time, wait);
							// Track changes are applied only after PLAY_MT_BGM, so they act on the
							// BGM that is now playing.
							for (int i = 0; i < 8; i++) {
								if (nTrack[i].nTrVol != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 1, nTrack[i].nTrVol);
								}
								if (nTrack[i].nTrTime != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 2, nTrack[i].nTrTime);
								}
							}
							name = pScriptData.GetFileNamePointer(name);
						} else {
							if (CRIWrapper.CHECKLOAD_BGM_CHUNK(pCL, bgmindex, name.getString())) {
								pScriptData.seek(-(rewindByte + 2));
								pScriptData.ChangeState(69);
								return 1;
							}
							CRIWrapper.PLAY_MT_BGM_CHUNK(pCL, bgmindex, name.getString(), vol, time, wait);
							for (int i = 0; i < 8; i++) {
								if (nTrack[i].nTrVol != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 1, nTrack[i].nTrVol);
								}
								if (nTrack[i].nTrTime != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 2, nTrack[i].nTrTime);
								}
							}
						}
						if ((flag & 1) != 0
								&& !pScriptData.IsResumeActive()) {
							pScriptData.BgmSyncSet(name.getString());
						}
						return 1;
					}
					// from 21 on, each track has a volume parameter followed by a change-time parameter
					nTr = (param - 21) / 2;
					// Tracks are numbered from param 21 in pairs: an even offset sets a track
					// volume and an odd offset sets its change time. For example, 21 sets track 0
					// volume, 22 sets track 0 time, and 25 sets track 2 volume. The array holds 8
					// tracks, so params must be 21 through 36.
					if (((param - 21) % 2) == 0) {
						nTrack[nTr].nTrVol = pScriptData.read(2);
					} else {
						nTrack[nTr].nTrTime = pScriptData.read(2);

					}
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeMtbgmStop() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				pScriptData.skipSkipByte();

				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				if ((flag & 1) != 0 && time == 0) {
					pScriptData.BgmSyncSet(name.getString());
				} else {
					CRIWrapper.STOP_BGM(name.getString(), time, wait);
					if ((flag & 1) != 0) {
						pScriptData.BgmSyncSet(name.getString());
					}
				}
				return i;
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeMtbgmStopAll() {
		int i = 1;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				pScriptData.skipSkipByte();

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int flag = pScriptData.read(1);
				CRIWrapper.STOP_MT_BGM(null, time, wait);
				if ((flag & 1) != 0) {
					pScriptData.waitController.SetTime(time + wait);
					return i;
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		i = 0;
		return i;
	}

	public int SccodeMtbgmVolume() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (!pScriptData.log.IsReadingLog()) {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				int nTr;
				Sccode.TrackParam[] nTrack = new Sccode.TrackParam[8];
				for (int i = 0; i < 8; i++) {
					nTrack[i] = new Sccode.TrackParam();
					nTrack[i].Init(-1);
				}
				boolean changed = false;
				pScriptData.skipSkipByte();

				int bgmindex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & bgmindex, -1));
				int vol = pScriptData.read(2);
				while (true) {
					int param = pScriptData.read(1);
					if (param == 0) {
						int time = pScriptData.read(2);
						int wait = pScriptData.read(2);
						int flag = pScriptData.read(1);

						if (changed) {
							for (int i = 0; i < 8; i++) {
								if (nTrack[i].nTrVol != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 1, nTrack[i].nTrVol);
								}
								if (nTrack[i].nTrTime != -1) {
									CRIWrapper.CHANGE_MT_BGM(name.getString(), i, 2, nTrack[i].nTrTime);
								}
							}
						} else {
							{
								CRIWrapper.CHANGE_BGM(name.getString(), 0, vol, time, wait);
							}
						}

						if ((flag & 1) != 0) {
							pScriptData.BgmSyncSet(name.getString());
						}
						return 1;
					}
					// from 21 on, each track has a volume parameter followed by a change-time parameter
					nTr = (param - 21) / 2;
					// Same pairing as in SccodeMtbgmPlay: param 21+2n sets track n volume and
					// 22+2n sets its time. Any track entry sets changed, and then only per-track
					// values are applied, so the whole-BGM vol read earlier is ignored.
					if (((param - 21) % 2) == 0) {
						nTrack[nTr].nTrVol = pScriptData.read(2);
						changed = true;
					} else {
						nTrack[nTr].nTrTime = pScriptData.read(2);
						changed = true;
					}
				}
			} else {
				instance().SkipSccode();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeSePlay() {
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
				return 0;
			} else {
				PUtil.PLog_w("Sccode", "SccodeSePlay start");
				Sccode.ArgumentBuffer DarkArg = new Sccode.ArgumentBuffer();
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				Adr MovieindexStr = new Adr(48);
				Adr moviename = new Adr(MovieindexStr, 0, "");
				ChunkLoader pCL = pScriptData.chunk.GetChunk();
				int rewindByte = pScriptData.read(1);
				int nIndex = pScriptData.read(2);
				if (pScriptData.GetMaterialLabelFormat(3) == 2) {
					name = pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1);
				} else {
					name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
				}

				// The raw volume is in hundredths. For example, 100 becomes 1.0f and 50 becomes
				// 0.5f.
				float vol = pScriptData.read(2) / 100f;
				// Angle is a signed 16-bit value.
				int angle = (short) pScriptData.read(2);
				float dist = pScriptData.read(2);
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int mwait = pScriptData.read(2);
				{
					// the four bytes hold the bit pattern of a float
					DarkArg.uiVal = pScriptData.read(4);
					DarkArg.fVal = Float.intBitsToFloat(DarkArg.uiVal);
				}
				int flag = pScriptData.read(1);

				// The movie index is present in the data only when mwait > 0. Reading it here
				// keeps the stream position right for later bytes. Masking with 32767 drops the
				// top bit.
				if (mwait > 0) {
					int nMovieIndex = pScriptData.read(2);
					if (pScriptData.GetMaterialLabelFormat(1) == 2) {
						moviename = pScriptData.GetMaterialFileName(nMovieIndex & 32767, -1);
					} else {
						moviename = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(nMovieIndex & 32767, -1));
					}
				}
				if (pScriptData.GetMaterialLabelFormat(3) == 2) {
					if (CRIWrapper.CHECKLOAD_AUSE(name.getString())) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
					if (mwait == 0) {
						CRIWrapper.PLAY_AUSE(name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2);
					} else {
						CRIWrapper.PLAY_AUSE_SYNCMOVIE(name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2, moviename.getString());
					}
					name = pScriptData.GetFileNamePointer(name);
				} else {
					boolean isLoadChk = true;
					// With this flag always true, this path always rewinds and switches to state
					// 69.
					if (isLoadChk) {
						pScriptData.seek(-(rewindByte + 2));
						pScriptData.ChangeState(69);
						return 1;
					}
					if (mwait == 0) {
						if (pScriptData.IsScenarioOfSpecialEpisode()) {
							CRIWrapper.PLAY_AUSE_CHUNK(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 1);
						} else {
							CRIWrapper.PLAY_AUSE_CHUNK(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2);
						}
					} else {
						CRIWrapper.PLAY_AUSE_CHUNK_SYNCMOVIE(pCL, nIndex, name.getString(), vol, angle, dist, time, wait, mwait, DarkArg.fVal, 2, moviename.getString());
					}
				}
				// Bit 1 of flag applies AISAC to the SE. Bit 0 registers SE sync and returns 1;
				// otherwise 0 is returned.
				if ((flag & 2) != 0) {
					CRIWrapper.SET_AISAC(name.getString());
				}
				if ((flag & 1) != 0) {
					pScriptData.SeSyncSet(name.getString());
					return 1;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeSeStop() {
		int i = 0;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
			} else {
				Adr indexStr = new Adr(48);
				Adr name = new Adr(indexStr, 0, "");
				pScriptData.skipSkipByte();

				int nIndex = pScriptData.read(2);
				name = pScriptData.GetFileNamePointer(pScriptData.GetMaterialFileName(~0xc000 & nIndex, -1));
				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int mtime = pScriptData.read(2);
				int block = pScriptData.read(1);
				// A nonzero block with zero time skips the stop call and only registers sync.
				if (block != 0 && time == 0) {
					pScriptData.SeSyncSet(name.getString());
					i = 1;
				} else {
					CRIWrapper.STOP_AUSE(name.getString(), time, wait, mtime, 2);
					if (block != 0) {
						pScriptData.SeSyncSet(name.getString());
						i = 1;
					}
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return i;
	}

	public int SccodeSeStopAll() {
		int i = 0;
		try {
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog()) {
				instance().SkipSccode();
			} else {
				pScriptData.skipSkipByte();

				int time = pScriptData.read(2);
				int wait = pScriptData.read(2);
				int mtime = pScriptData.read(2);
				int block = pScriptData.read(1);
				CRIWrapper.STOP_ALLSE(time, wait, mtime, 2);
				if (block != 0) {
					// Waits for time plus wait; mtime is not part of the wait.
					pScriptData.waitController.SetTime(time + wait);
					i = 1;
				}
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return i;
	}
}
