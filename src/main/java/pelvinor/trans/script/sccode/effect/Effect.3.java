package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.menu.mog_gr_structure;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable {
	private final static int EFFECT_MAX = 16;

	public static class EFFECT_WORK_CAMERA_SHAKE extends EFFECT_WORK_OBJ {
		public mog_gr_structure.ko_tebure m_tebure = new mog_gr_structure.ko_tebure();
		public float fSpeed;
		public int nWidth;
		public int nHeight;
		@Override
		public void Init () {
			fSpeed = 0.0f;
			nWidth = 0;
			nHeight = 0;
		}
	}

	public int m_nCurrentEffectIndex;
	public EFFECT_WORK[] m_aEffectWork = new EFFECT_WORK[EFFECT_MAX];
	public int m_nEntryMax;
	public EFFECT_WORK_ALPHA pEffectWorkAlpha = new EFFECT_WORK_ALPHA();

	public int RegistForResume(int nEffectNo, int nLayer) {
		EFFECT_WORK ewp = m_aEffectWork[0];
		ScriptData pScriptData = ScriptData.instance();
		
		EFFECT_WORK tmp = new EFFECT_WORK();
		for (int i = 0; i < EFFECT_MAX; i++) {
			// Compacts live slots toward index 0. Each live entry is copied into every free slot
			// below it, and the slot above each filled one is reset with Layer -1 and Alpha 1.0,
			// so after the pass the free slots sit at the end.
			if (m_aEffectWork[i].No != 0) {
				tmp.copy(m_aEffectWork[i]);
				for (int j = i - 1; j >= 0; j--) {
					if (m_aEffectWork[j].No == 0) {
						m_aEffectWork[j].copy(tmp);
						m_aEffectWork[j + 1].Init();
						m_aEffectWork[j + 1].Layer = -1;
						m_aEffectWork[j + 1].Alpha = 1.0f;
					}
				}
			}
		}
		
		// The first free slot after compaction receives the new entry. If all EFFECT_MAX slots are
		// taken, ewp is left on the last slot and the argument read below writes into it.
		for (int i = 0; i < EFFECT_MAX; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No != 0) {
				continue;
			}
			m_nCurrentEffectIndex = i;
			
			ewp.No = nEffectNo;
			// Sequence 2 is stored directly, so a resumed effect starts at that entry of its
			// function table rather than at Init (index 0).
			ewp.Seq = 2;
			ewp.Layer = nLayer;
			// state 13 selects the layer's reverse object
			if (pScriptData.IsState(13) == false) {
				ewp.Object = ScriptTask.GetLpScriptTask().m_spObj.GetLayerCurrentObject(nLayer);
			}
			else {
				ewp.Object = ScriptTask.GetLpScriptTask().m_spObj.GetLayerReverseObject(nLayer);
			}
			
			if (pScriptData.thread.IsActive() == false) {
				ewp.EntryThread = 0;
			}
			else {
				// EntryThread is stored as the thread index plus one, so 0 always means no active
				// script thread.
				ewp.EntryThread = pScriptData.thread.GetCurrentThreadIndex() + 1;
			}
			break;
		}
		
		// Each argument is consumed from the script stream as a 2-byte value and truncated to
		// short. The count comes from GetArgs, so the stream position depends on it matching the
		// script.
		for (int i = 0; i < GetArgs(nEffectNo); i++) {
			ewp.Argv[i] = (short) pScriptData.read(2);
		}
		m_nEntryMax++;
			
		return 1;
		
	}
	
	public int		GetCurrentEntry() {
		return m_nEntryMax;
	}

	public int EffectAlpha() {
		// The current sequence number indexes s_tEffectAlphaFuncTable, and the named method is
		// called by reflection. Renaming a handler or reordering the table changes which step
		// runs.
		String _func = s_tEffectAlphaFuncTable[GetLpEffect().GetCurrentSeq()];
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		
		return 1;
	}

	public void EffectAlphaInit() {
		Effect pEffect = GetLpEffect();

		pEffectWorkAlpha = (EFFECT_WORK_ALPHA) pEffect.InitWork(new EFFECT_WORK_ALPHA());

		// On resume the duration is forced to 0, and AlphaCalc turns that into a single frame, so
		// the alpha jumps straight to its target.
		if (ScriptData.instance().IsResumeActive()) {
			pEffectWorkAlpha.nCompleteFrame = 0;
		} else {
			pEffectWorkAlpha.nCompleteFrame = pEffect.GetArgv(0);
		}
		pEffectWorkAlpha.nDstAlpha = pEffect.GetArgv(1);
		pEffectWorkAlpha.nAcceleType = pEffect.GetArgv(2);
		pEffectWorkAlpha.nSeq = 0;
		pEffectWorkAlpha.nCurrentFrame = pEffectWorkAlpha.nCompleteFrame;
		// The script supplies alpha as 0..255. For example, 128 becomes about 0.502.
		pEffectWorkAlpha.fDstAlpha = (float) pEffectWorkAlpha.nDstAlpha / 255.0f;
		pEffectWorkAlpha.fSrcAlpha = pEffect.GetAlpha();
		AlphaCalc(pEffectWorkAlpha);

		pEffect.SetCurrentSeq(1);

		// A one-frame fade is executed immediately so the target alpha is applied in the same call
		// as Init.
		if (pEffectWorkAlpha.nCompleteFrame == 1)
			EffectAlphaExec();
	}

	public void EffectAlphaExec() {
		Effect pEffect = GetLpEffect();
		pEffectWorkAlpha = (EFFECT_WORK_ALPHA) pEffect.GetWork();
		// p is nFff / nCompleteFrame, so cmp equals nFff as a float. For ACCELE_TYPE_BOTH with 30
		// frames, cmp is 15, the first half of the fade.
		float p = (float) pEffectWorkAlpha.nFff / pEffectWorkAlpha.nCompleteFrame;
		float cmp = pEffectWorkAlpha.nCompleteFrame * p;

		switch (pEffectWorkAlpha.nSeq) {

		case 0:
			// c is the progress through the first phase, rising from 0 toward 1. It moves from the
			// source alpha toward the midpoint (or to the target for non-BOTH types).
			float c = pEffectWorkAlpha.nTmpFrame / cmp;
			float alpha = pEffect.GetAcceleration(c, pEffectWorkAlpha.fSrcAlpha, pEffectWorkAlpha.fDstAlphaHalf,
					pEffectWorkAlpha.nFlevel, pEffectWorkAlpha.bMode);
			pEffect.SetAlpha(alpha);

			pEffectWorkAlpha.nTmpFrame++;
			if (pEffectWorkAlpha.nTmpFrame > (int) cmp) {
				// Only the two-phase BOTH type continues into the second half. There bMode
				// switches to false, which changes the curve direction for deceleration.
				if (pEffectWorkAlpha.nAcceleType == 3) {
					pEffectWorkAlpha.bMode = false;
					pEffectWorkAlpha.nTmpFrame = 0;
					pEffectWorkAlpha.nSeq++;
				} else {
					pEffect.SetCurrentSeq(2);
				}
			}
			break;

		case 1:
			// The second phase covers the frames remaining after cmp and runs from the midpoint to
			// the final alpha.
			c = pEffectWorkAlpha.nTmpFrame / (pEffectWorkAlpha.nCompleteFrame - cmp);
			alpha = pEffect.GetAcceleration(c, pEffectWorkAlpha.fDstAlphaHalf, pEffectWorkAlpha.fDstAlpha,
					pEffectWorkAlpha.nFlevel, pEffectWorkAlpha.bMode);
			pEffect.SetAlpha(alpha);

			pEffectWorkAlpha.nTmpFrame++;
			if (pEffectWorkAlpha.nTmpFrame > pEffectWorkAlpha.nCompleteFrame - (int) cmp) {
				pEffect.SetCurrentSeq(2);
			}

		default:
			break;

		}

	}

	public void EffectAlphaSync() {

	}

	public void EffectAlphaStop() {
		Effect pEffect = GetLpEffect();
		pEffect.Delete();
	}

	public void EffectAlphaTestInit() {
		GetLpEffect().SetCurrentSeq(6);
	}

	public void EffectAlphaTestFunction() {

	}

	public void EffectAlphaTestReady() {

	}

	public String[] s_tEffectAlphaFuncTable = {
		"EffectAlphaInit",
		"EffectAlphaExec",
		"EffectAlphaSync",
		"EffectAlphaStop",

		"EffectAlphaInit",
		"EffectAlphaTestInit",
		"EffectAlphaTestFunction",
		"EffectAlphaTestReady",
	};
	
	private final static int ACCELE_TYPE_CONSTANT = 0;
	private final static int ACCELE_TYPE_ACCEL = 1;
	private final static int ACCELE_TYPE_DECEL = 2;
	private final static int ACCELE_TYPE_BOTH = 3;
	
	public void AlphaCalc(EFFECT_WORK_ALPHA ewp) {

		// A zero duration is normalized to one frame so the divisions in EffectAlphaExec never
		// divide by zero.
		if (ewp.nCurrentFrame == 0) {
			ewp.nCurrentFrame = 1;
			ewp.nCompleteFrame = 1;
		}

		if (ewp.nAcceleType == ACCELE_TYPE_BOTH) {
			// The midpoint lies halfway between the source and the target. For example, src 1.0
			// and dst 0.0 give 0.5.
			ewp.fDstAlphaHalf = ewp.fDstAlpha + ((ewp.fSrcAlpha - ewp.fDstAlpha) * 0.5f);
		} else {
			ewp.fDstAlphaHalf = ewp.fDstAlpha;
		}

		ewp.nTmpFrame = 0;

		switch (ewp.nAcceleType) {
		case ACCELE_TYPE_CONSTANT:
			if (ewp.nCompleteFrame > 1) {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
			} else {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
				// For a one-frame fade, nTmpFrame starts at 1 so the first Exec evaluates the
				// curve at its end, and the type collapses to constant.
				ewp.nTmpFrame = 1;
				ewp.nAcceleType = 0;
			}
			ewp.bMode = true;
			break;
		case ACCELE_TYPE_ACCEL:
			if (ewp.nCompleteFrame > 1) {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 2;
			} else {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
				ewp.nTmpFrame = 1;
				ewp.nAcceleType = 0;
			}
			ewp.bMode = true;
			break;
		case ACCELE_TYPE_DECEL:
			if (ewp.nCompleteFrame > 1) {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 2;
			} else {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
				ewp.nTmpFrame = 1;
				ewp.nAcceleType = 0;
			}
			ewp.bMode = false;
			break;
		case ACCELE_TYPE_BOTH:
			if (ewp.nCompleteFrame > 1) {
				// Integer halving: 31 frames give 15 for the first phase, leaving 16 for the
				// second.
				ewp.nFff = ewp.nCompleteFrame / 2;
				ewp.nFlevel = 2;
			} else {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 2;
				ewp.nTmpFrame = 1;
				ewp.nAcceleType = 0;
			}
			ewp.bMode = true;
			break;
		default:
			ewp.nFff = ewp.nCompleteFrame;
			ewp.nFlevel = 1;
			ewp.bMode = true;
			break;
		}
		ewp.nSeq = 0;
	}

	public EFFECT_WORK_CAMERA_SHAKE pEffectWorkCameraShake = new EFFECT_WORK_CAMERA_SHAKE();
	
	public int GET_SHORT(byte[] adrs) {
		// Bytes are sign-extended before shifting, so any byte of 0x80 or above makes the result
		// differ from an unsigned little-endian read.
		return (adrs[1] << 8) + adrs[0];
	}
	public int GET_LONG(byte[] adrs) {
		return (adrs[3] << 24) + (adrs[2] << 16) + (adrs[1] << 8) + adrs[0];
	}
	
	public int EffectCameraShake() {
		String _func = s_tEffectCameraShakeFuncTable[GetLpEffect().GetCurrentSeq()];
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		
		return 1;
	}

	public void EffectCameraShakeInit() {
		Effect pEffect = GetLpEffect();

		pEffectWorkCameraShake = (EFFECT_WORK_CAMERA_SHAKE) pEffect.InitWork(new EFFECT_WORK_CAMERA_SHAKE());
		// The speed argument is scaled by 1/255. The x/y/z oscillators then use 1x, 1/4x, 2x and
		// 1/2x of this speed.
		pEffectWorkCameraShake.fSpeed = (float)pEffect.GetArgv(0) / 255.0f;
		pEffectWorkCameraShake.nWidth = pEffect.GetArgv(1);
		pEffectWorkCameraShake.nHeight = pEffect.GetArgv(2);
		float fSpeed = pEffectWorkCameraShake.fSpeed;

		pEffectWorkCameraShake.m_tebure.speed = pEffectWorkCameraShake.fSpeed;
		pEffectWorkCameraShake.m_tebure.x_sp1 = fSpeed;	
		pEffectWorkCameraShake.m_tebure.x_sp2 = fSpeed/4;
		pEffectWorkCameraShake.m_tebure.y_sp1 = fSpeed*2;
		pEffectWorkCameraShake.m_tebure.y_sp2 = fSpeed/2;
		pEffectWorkCameraShake.m_tebure.x_time1 = 0.0f;
		pEffectWorkCameraShake.m_tebure.x_time2 = 0.0f;
		pEffectWorkCameraShake.m_tebure.y_time1 = 0.0f;
		pEffectWorkCameraShake.m_tebure.y_time2 = 0.0f;

		pEffectWorkCameraShake.m_tebure.xr1haba = pEffectWorkCameraShake.nWidth/2.0f;
		pEffectWorkCameraShake.m_tebure.xr2haba = pEffectWorkCameraShake.nWidth;
		pEffectWorkCameraShake.m_tebure.yr1haba = pEffectWorkCameraShake.nHeight/4.0f;
		pEffectWorkCameraShake.m_tebure.yr2haba = pEffectWorkCameraShake.nHeight;
		// Each amplitude is a random value bounded by its haba plus 1, so a zero width or height
		// still yields an amplitude of at least 1. The next-target field starts equal to the
		// current one.
		pEffectWorkCameraShake.m_tebure.x_r1 = Flow_Box_Make.MogRandom((int) pEffectWorkCameraShake.m_tebure.xr1haba)+1.0f;
		pEffectWorkCameraShake.m_tebure.x_nextr1 = pEffectWorkCameraShake.m_tebure.x_r1;
		pEffectWorkCameraShake.m_tebure.x_r2 = Flow_Box_Make.MogRandom((int) pEffectWorkCameraShake.m_tebure.xr2haba)+1.0f;
		pEffectWorkCameraShake.m_tebure.x_nextr2 = pEffectWorkCameraShake.m_tebure.x_r2;
		pEffectWorkCameraShake.m_tebure.y_r1 = Flow_Box_Make.MogRandom((int) pEffectWorkCameraShake.m_tebure.yr1haba)+1.0f;
		pEffectWorkCameraShake.m_tebure.y_nextr1 = pEffectWorkCameraShake.m_tebure.y_r1;
		pEffectWorkCameraShake.m_tebure.y_r2 = Flow_Box_Make.MogRandom((int) pEffectWorkCameraShake.m_tebure.yr2haba)+1.0f;
		pEffectWorkCameraShake.m_tebure.y_nextr2 = pEffectWorkCameraShake.m_tebure.y_r2;

		pEffectWorkCameraShake.m_tebure.x_r1f = 0 ;	
		pEffectWorkCameraShake.m_tebure.x_r2f  = 0 ;	
		pEffectWorkCameraShake.m_tebure.y_r1f  = 0 ;	
		pEffectWorkCameraShake.m_tebure.y_r2f  = 0 ;	

		pEffectWorkCameraShake.m_tebure.z_r1f = 0;	
		pEffectWorkCameraShake.m_tebure.z_sp1 = fSpeed;	
		pEffectWorkCameraShake.m_tebure.z_time1 = 0.0f;

		pEffectWorkCameraShake.m_tebure.zr1haba = pEffectWorkCameraShake.nWidth;
		pEffectWorkCameraShake.m_tebure.z_r1 = Flow_Box_Make.MogRandom((int) pEffectWorkCameraShake.m_tebure.zr1haba)+1.0f;
		pEffectWorkCameraShake.m_tebure.z_nextr1 = pEffectWorkCameraShake.m_tebure.z_r1;

		// Sequence 1 selects EffectCameraShakeExec on the next dispatch.
		pEffect.SetCurrentSeq(1);
	}
	
	public String[] s_tEffectCameraShakeFuncTable = {
		"EffectCameraShakeInit",
		"EffectCameraShakeExec",
		"EffectCameraShakeSync",
		"EffectCameraShakeStop",

		"EffectCameraShakeInit",
		"EffectCameraShakeTestInit",
		"EffectCameraShakeTestFunction",
		"EffectCameraShakeTestReady",
	};
}
