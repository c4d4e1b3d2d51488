package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable {

	public EFFECT_WORK_FLASH pEffectWorkFlash = new EFFECT_WORK_FLASH();
	public String[] s_tEffectFlashFuncTable;
	public String[] s_tEffectFlashAlphaFuncTable;
	public String[] s_tEffectMimeFuncTable;

	public static class POSF {
		float x, y;

		public void Init() {
			x = 0.0f;
			y = 0.0f;
		}

	}

	// Acceleration kinds: 0 linear, 1 ease-in, 2 ease-out, 3 ease-in-out
	public void ExpandCalc(EFFECT_WORK_EXPAND ewp) {
		Effect pEffect;
		ScriptObj spObj;
		POSF fChangeScale;

		try {

			pEffect = Effect.GetLpEffect();
			spObj = ScriptTask.GetLpScriptTask().m_spObj;

			fChangeScale = new POSF();

			// Zero frames become one, and the current frame starts at 1 so the expand completes at
			// once. Otherwise it counts up from 0.
			if (ewp.nCompleteFrame == 0) {
				ewp.nCompleteFrame = 1;
				ewp.nCurrentFrame = 1;
			} else
				ewp.nCurrentFrame = 0;

			// This scale maps the source rectangle onto the 1279 by 719 screen span. For example,
			// LU.x 0 and RD.x 639.5 give a scale of 2.0. If RD equals LU, the float division
			// yields Infinity rather than throwing.
			fChangeScale.x = 1279.0f
					/ (ewp.fRD.x - ewp.fLU.x);
			fChangeScale.y = 719.0f
					/ (ewp.fRD.y - ewp.fLU.y);

			ewp.fStartPos.x = pEffect.GetPositionX();
			ewp.fStartPos.y = pEffect.GetPositionY();
			ewp.fEndPos.x = ewp.fLU.x * fChangeScale.x;
			ewp.fEndPos.y = ewp.fLU.y * fChangeScale.y;

			// For kind 3, the half point is the mean of the start and end magnitudes. That point
			// and the end are then negated, so both come out at or below zero whatever the signs
			// of the inputs.
			if (ewp.nAcceleKind == 3) {
				ewp.fHalfPos.x = (Math.abs(ewp.fStartPos.x) + Math
						.abs(ewp.fEndPos.x)) * 0.5f;
				ewp.fHalfPos.y = (Math.abs(ewp.fStartPos.y) + Math
						.abs(ewp.fEndPos.y)) * 0.5f;

				ewp.fHalfPos.x *= -1;
				ewp.fEndPos.x *= -1;
				ewp.fHalfPos.y *= -1;
				ewp.fEndPos.y *= -1;
			} else {
				// For other kinds, the offset to the end is taken with the start's sign and then
				// added back onto the start.
				if (ewp.fStartPos.x < 0)
					ewp.fHalfPos.x = ewp.fStartPos.x + ewp.fEndPos.x;
				else
					ewp.fHalfPos.x = ewp.fStartPos.x - ewp.fEndPos.x;

				if (ewp.fStartPos.x < 0)
					ewp.fHalfPos.x = ewp.fHalfPos.x * -1;

				if (ewp.fStartPos.y < 0)
					ewp.fHalfPos.y = ewp.fStartPos.y + ewp.fEndPos.y;
				else
					ewp.fHalfPos.y = ewp.fStartPos.y - ewp.fEndPos.y;

				if (ewp.fStartPos.y < 0)
					ewp.fHalfPos.y = ewp.fHalfPos.y * -1;

				ewp.fHalfPos.x += ewp.fStartPos.x;
				ewp.fHalfPos.y += ewp.fStartPos.y;
			}

			ewp.fStartPosZ.x = spObj.GetScaleX(pEffect.GetLayer(),
					pEffect.GetObject());
			ewp.fStartPosZ.y = spObj.GetScaleY(pEffect.GetLayer(),
					pEffect.GetObject());

			ewp.fEndPosZ.x = (fChangeScale.x);
			ewp.fEndPosZ.y = (fChangeScale.y);

			// For kind 3, the zoom target is the midpoint of the start and end scales. For
			// example, start 1.0 and end 2.0 give 1.5.
			if (ewp.nAcceleKind == 3) {
				ewp.fEndPosXZ.x = ewp.fEndPosZ.x
						+ (ewp.fStartPosZ.x - ewp.fEndPosZ.x) * 0.5f;
				ewp.fEndPosXZ.y = ewp.fEndPosZ.y
						+ (ewp.fStartPosZ.y - ewp.fEndPosZ.y) * 0.5f;
			} else {
				ewp.fEndPosXZ.x = ewp.fEndPosZ.x;
				ewp.fEndPosXZ.y = ewp.fEndPosZ.y;
			}

			// The acceleration is set up after the targets so that it uses the final frame count
			// and kind.
			pEffect.AccelerationInit(ewp.nCompleteFrame, ewp.nAcceleKind,
					ewp.aAw);

			ewp.nSeq = 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	public void ExpandBlurInit(EFFECT_WORK_EXPAND ewp) {
		Effect pEffect;

		// Kind 2 starts at full blur force and decays to zero. Other kinds rise from zero to the
		// force.
		if (ewp.nBlurAcceleKind == 2) {
			ewp.fBlurStart.x = ewp.fBlurForce.x;
			ewp.fBlurStart.y = ewp.fBlurForce.y;

			ewp.fBlurEnd.x = 0;
			ewp.fBlurEnd.y = 0;
		} else {
			ewp.fBlurStart.x = 0;
			ewp.fBlurStart.y = 0;

			ewp.fBlurEnd.x = ewp.fBlurForce.x;
			ewp.fBlurEnd.y = ewp.fBlurForce.y;
		}

		ewp.nBlurCurrentFrame = 0;

		pEffect = GetLpEffect();
		pEffect.AccelerationInit(ewp.nCompleteFrame, ewp.nBlurAcceleKind,
				ewp.aBlurAw);
	}

	public void ExpandBlurCalc(EFFECT_WORK_EXPAND ewp) {
		POSF POSB = new POSF();
		Effect pEffect;

		pEffect = Effect.GetLpEffect();

		// Kind 0 applies the full force every frame with no interpolation.
		if (ewp.nBlurAcceleKind != 0) {
			// Kind 3 runs the first half of the frames from start to end, then clears bMode and
			// returns over the second half.
			if (ewp.nBlurAcceleKind == 3) {
				if (ewp.aBlurAw.bMode) {
					POSB.x = pEffect.GetAcceleration(ewp.nBlurCurrentFrame,
							ewp.nCompleteFrame / 2, ewp.fBlurStart.x,
							ewp.fBlurEnd.x, ewp.aBlurAw);
					POSB.y = pEffect.GetAcceleration(ewp.nBlurCurrentFrame,
							ewp.nCompleteFrame / 2, ewp.fBlurStart.y,
							ewp.fBlurEnd.y, ewp.aBlurAw);
					ewp.nBlurCurrentFrame++;
					if (ewp.nBlurCurrentFrame >= ewp.nCompleteFrame / 2) {
						ewp.nBlurCurrentFrame = 0;
						ewp.aBlurAw.bMode = false;
					}
				} else {
					POSB.x = pEffect.GetAcceleration(ewp.nBlurCurrentFrame,
							ewp.nCompleteFrame / 2, ewp.fBlurEnd.x,
							ewp.fBlurStart.x, ewp.aBlurAw);
					POSB.y = pEffect.GetAcceleration(ewp.nBlurCurrentFrame,
							ewp.nCompleteFrame / 2, ewp.fBlurEnd.y,
							ewp.fBlurStart.y, ewp.aBlurAw);
					// In the return half, the counter keeps rising with no reset or cap here.
					ewp.nBlurCurrentFrame++;
				}
			} else {
				POSB.x = pEffect.GetAcceleration(ewp.nBlurCurrentFrame,
						ewp.nCompleteFrame, ewp.fBlurStart.x, ewp.fBlurEnd.x,
						ewp.aBlurAw);
				POSB.y = pEffect.GetAcceleration(ewp.nBlurCurrentFrame,
						ewp.nCompleteFrame, ewp.fBlurStart.y, ewp.fBlurEnd.y,
						ewp.aBlurAw);
				ewp.nBlurCurrentFrame++;
			}

			ewp.pBS.SetBlurParamAuto(POSB.x, POSB.y);
		} else
			ewp.pBS.SetBlurParamAuto(ewp.fBlurForce.x, ewp.fBlurForce.y);

	}

	// テスト
	public void EffectExpandTestInit() {
	}

	public void EffectExpandTestFunction() {
	}

	public void EffectExpandTestReady() {
	}

	// フラッシュ処理
	public int EffectFlash() {
		PReflection.RefData tt = null;
		String _func = null;
		Effect pEffect = null;
		pEffect = GetLpEffect();
		// The current sequence indexes the name table, and the named method on this object is
		// invoked. The table entries must match the method names exactly.
		_func = s_tEffectFlashFuncTable[pEffect.GetCurrentSeq()];
		tt = PReflection.getMethod(this, _func);
		tt.exec();

		return (1);
	}

	public void EffectFlashInit() {

		Effect pEffect;
		ScriptData pScriptData;

		pEffect = GetLpEffect();
		pScriptData = ScriptData.instance();

		pEffectWorkFlash = (EFFECT_WORK_FLASH) pEffect
				.InitWork(new EFFECT_WORK_FLASH());

		// On resume, the frame count is 0, which EffectFlashColorCalc raises to 1. The flash is
		// then applied at once by the call below.
		if (pScriptData.IsResumeActive()) {
			pEffectWorkFlash.nCompleteFrame = 0;
		} else {

			pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(0);
		}
		pEffectWorkFlash.nDstR = pEffect.GetArgv(3);
		pEffectWorkFlash.nDstG = pEffect.GetArgv(4);
		pEffectWorkFlash.nDstB = pEffect.GetArgv(5);

		switch (pEffect.GetKind()) {
		// A plain flash is always fully opaque, so its acceleration type sits in argument 6. With
		// alpha, the alpha value takes argument 6 and the acceleration type moves to argument 7.
		case 5: // flash
			pEffectWorkFlash.nDstA = 255;
			pEffectWorkFlash.nAcceleType = pEffect.GetArgv(6);
			break;
		case 6: // flash with alpha
			pEffectWorkFlash.nDstA = pEffect.GetArgv(6);
			pEffectWorkFlash.nAcceleType = pEffect.GetArgv(7);
			break;
		}

		pEffectWorkFlash.nSeq = 0;

		// Script colour values of 0 to 255 are scaled to 0 to 1. For example, 128 gives about
		// 0.502.
		pEffectWorkFlash.fDstR = pEffectWorkFlash.nDstR / (float) 0xff;
		pEffectWorkFlash.fSrcR = 0.0f;
		pEffectWorkFlash.fDstG = pEffectWorkFlash.nDstG / (float) 0xff;
		pEffectWorkFlash.fSrcG = 0.0f;
		pEffectWorkFlash.fDstB = pEffectWorkFlash.nDstB / (float) 0xff;
		pEffectWorkFlash.fSrcB = 0.0f;
		pEffectWorkFlash.fDstA = pEffectWorkFlash.nDstA / (float) 0xff;
		pEffectWorkFlash.fSrcA = 0.0f;

		EffectFlashColorCalc(pEffectWorkFlash);

		pEffect.SetCurrentSeq(1);

		// A one-frame flash is executed within Init, so it shows on the same tick.
		if (pEffectWorkFlash.nCompleteFrame == 1)
			EffectFlashExec();
		return;
	}

	public void EffectFlashExec() {
		Effect pEffect;
		ScriptTask pScriptTask;

		float p, c, cmp, r, g, b, a;

		pEffect = GetLpEffect();
		pScriptTask = ScriptTask.GetLpScriptTask();

		pEffectWorkFlash = (EFFECT_WORK_FLASH) pEffect.GetWork();

		// p is nFff / nCompleteFrame, so cmp equals nFff as a float. For example, type 3 over 10
		// frames gives nFff 5 and cmp 5.0, so each half is timed against 5 frames.
		p = (float) (pEffectWorkFlash.nFff) / (float) pEffectWorkFlash.nCompleteFrame;
		cmp = (float) (pEffectWorkFlash.nCompleteFrame) * p;

		switch (pEffectWorkFlash.nSeq) {
		case 0:
			c = (pEffectWorkFlash.nTmpFrame) / (float) (cmp);

			r = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcR,
					pEffectWorkFlash.fDstRHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			g = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcG,
					pEffectWorkFlash.fDstGHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			b = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcB,
					pEffectWorkFlash.fDstBHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			a = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcA,
					pEffectWorkFlash.fDstAHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);

			pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(), r, g, b, a);

			pEffectWorkFlash.nTmpFrame++;

			// The test uses ">", so the phase runs cmp + 1 ticks before moving on. For type 3, the
			// second half follows in case 1 with bMode off.
			if (pEffectWorkFlash.nTmpFrame > (int) cmp) {
				if (pEffectWorkFlash.nAcceleType != 3) {
					pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(1);

					// Argument 1 is the hold length. When it is zero, the hold is skipped and the
					// colour fades back to zero straight away through case 3. Otherwise case 2
					// counts the hold down.
					if (pEffectWorkFlash.nCompleteFrame == 0) {
						pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(2);

						pEffectWorkFlash.fSrcR = pEffectWorkFlash.fDstR;
						pEffectWorkFlash.fDstR = 0.0f;
						pEffectWorkFlash.fSrcG = pEffectWorkFlash.fDstG;
						pEffectWorkFlash.fDstG = 0.0f;
						pEffectWorkFlash.fSrcB = pEffectWorkFlash.fDstB;
						pEffectWorkFlash.fDstB = 0.0f;
						pEffectWorkFlash.fSrcA = pEffectWorkFlash.fDstA;
						pEffectWorkFlash.fDstA = 0.0f;

						EffectFlashColorCalc(pEffectWorkFlash);
						pEffectWorkFlash.nSeq += 3;
					} else
						pEffectWorkFlash.nSeq += 2;
				} else {
					pEffectWorkFlash.bMode = false;
					pEffectWorkFlash.nTmpFrame = 0;

					pEffectWorkFlash.nSeq++;
				}
			}
			break;
		case 1:
			c = (pEffectWorkFlash.nTmpFrame)
					/ (float) (pEffectWorkFlash.nCompleteFrame - cmp);

			r = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstRHalf,
					pEffectWorkFlash.fDstR, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			g = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstGHalf,
					pEffectWorkFlash.fDstG, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			b = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstBHalf,
					pEffectWorkFlash.fDstB, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			a = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstAHalf,
					pEffectWorkFlash.fDstA, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);

			pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(), r, g, b, a);

			pEffectWorkFlash.nTmpFrame++;

			// The remaining frames are nCompleteFrame minus the first-half length. For 10 frames
			// with cmp 5, that leaves 5 ticks plus one.
			if (pEffectWorkFlash.nTmpFrame > pEffectWorkFlash.nCompleteFrame
					- (int) cmp) {
				pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(1);
				pEffectWorkFlash.nSeq++;
			}
			break;
		case 2:
			// This counts down until the value goes below zero, so a hold of n lasts n + 1 ticks.
			pEffectWorkFlash.nCompleteFrame--;

			if (pEffectWorkFlash.nCompleteFrame < 0) {
				// Argument 2 is the fade-out length. The reached colour becomes the new source and
				// zero the target, and the half points are then recomputed.
				pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(2);

				pEffectWorkFlash.fSrcR = pEffectWorkFlash.fDstR;
				pEffectWorkFlash.fDstR = 0.0f;
				pEffectWorkFlash.fSrcG = pEffectWorkFlash.fDstG;
				pEffectWorkFlash.fDstG = 0.0f;
				pEffectWorkFlash.fSrcB = pEffectWorkFlash.fDstB;
				pEffectWorkFlash.fDstB = 0.0f;
				pEffectWorkFlash.fSrcA = pEffectWorkFlash.fDstA;
				pEffectWorkFlash.fDstA = 0.0f;

				EffectFlashColorCalc(pEffectWorkFlash);

				pEffectWorkFlash.nSeq = 3;
			}
			break;
		case 3:
			c = (pEffectWorkFlash.nTmpFrame) / (float) (cmp);

			r = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcR,
					pEffectWorkFlash.fDstRHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			g = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcG,
					pEffectWorkFlash.fDstGHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			b = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcB,
					pEffectWorkFlash.fDstBHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			a = pEffect.GetAcceleration(c, pEffectWorkFlash.fSrcA,
					pEffectWorkFlash.fDstAHalf, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);

			pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(), r, g, b, a);

			pEffectWorkFlash.nTmpFrame++;

			if (pEffectWorkFlash.nTmpFrame > (int) cmp) {
				// Setting the current sequence to 2 moves the table-driven dispatcher to its next
				// entry. That ends this exec phase.
				if (pEffectWorkFlash.nAcceleType != 3)
					pEffect.SetCurrentSeq(2);
				else {
					pEffectWorkFlash.bMode = false;
					pEffectWorkFlash.nTmpFrame = 0;

					pEffectWorkFlash.nSeq++;
				}
			}
			break;
		case 4:
			c = (pEffectWorkFlash.nTmpFrame)
					/ (float) (pEffectWorkFlash.nCompleteFrame - cmp);

			r = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstRHalf,
					pEffectWorkFlash.fDstR, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			g = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstGHalf,
					pEffectWorkFlash.fDstG, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			b = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstBHalf,
					pEffectWorkFlash.fDstB, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);
			a = pEffect.GetAcceleration(c, pEffectWorkFlash.fDstAHalf,
					pEffectWorkFlash.fDstA, pEffectWorkFlash.nFlevel,
					pEffectWorkFlash.bMode);

			pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(), r, g, b, a);

			pEffectWorkFlash.nTmpFrame++;

			if (pEffectWorkFlash.nTmpFrame > pEffectWorkFlash.nCompleteFrame
					- (int) cmp)
				pEffect.SetCurrentSeq(2);
			break;
		}
	}

	public void EffectFlashSync() {
	}

	public void EffectFlashStop() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = null;
		pScriptTask = ScriptTask.GetLpScriptTask();
		pScriptTask.m_spObj.StopColorFilter(pEffect.GetLayer(), 0.0f, 0.0f,
				0.0f, 0.0f);
		// The colour filter is cleared to zero before the effect is deleted, so the layer does not
		// keep the last tint.
		pEffect.Delete();
	}

	public int EffectFlashAlpha() {
		PReflection.RefData tt = null;
		String _func = null;
		Effect pEffect = null;
		pEffect = GetLpEffect();
		_func = s_tEffectFlashAlphaFuncTable[pEffect.GetCurrentSeq()];
		//メソッドを実行する
		tt = PReflection.getMethod(this, _func);
		tt.exec();

		return (1);
	}

	/***************************** 補助関数群 *****************************/
	// フラッシュ
	public void EffectFlashColorCalc(EFFECT_WORK_FLASH ewp) {
		// This guards the divisions in EffectFlashExec against zero frames.
		if (ewp.nCompleteFrame == 0)
			ewp.nCompleteFrame = 1;

		// For type 3, the first half targets the colour midway between source and destination.
		if (ewp.nAcceleType == 3) {
			ewp.fDstRHalf = ewp.fDstR + (ewp.fSrcR - ewp.fDstR) * 0.5f;
			ewp.fDstGHalf = ewp.fDstG + (ewp.fSrcG - ewp.fDstG) * 0.5f;
			ewp.fDstBHalf = ewp.fDstB + (ewp.fSrcB - ewp.fDstB) * 0.5f;
			ewp.fDstAHalf = ewp.fDstA + (ewp.fSrcA - ewp.fDstA) * 0.5f;
		} else {
			ewp.fDstRHalf = ewp.fDstR;
			ewp.fDstGHalf = ewp.fDstG;
			ewp.fDstBHalf = ewp.fDstB;
			ewp.fDstAHalf = ewp.fDstA;
		}

		ewp.nTmpFrame = 0;

		switch (ewp.nAcceleType) {
		// With one frame or fewer, every type falls back to type 0 with nTmpFrame preset to 1, so
		// the first tick already reaches the target.
		case 0:
			if (ewp.nCompleteFrame > 1) {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
			} else {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
				ewp.nTmpFrame = 1;
				ewp.nAcceleType = 0;
			}

			ewp.bMode = true;
			break;
		case 1:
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
		case 2:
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
		case 3:
			if (ewp.nCompleteFrame > 1) {
				// Type 3 times each half over half the frames, rounded down by integer division.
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

		return;
	}

	public void EffectFlashTestInit() {
		Effect pEffect = Effect.GetLpEffect();

		pEffect.SetCurrentSeq(6);
	}

	public void EffectFlashTestFunction() {
	}

	public void EffectFlashTestReady() {
	}

	public int EffectMime() {
		String _func = null;

		Effect lpEffect = GetLpEffect();

		_func = s_tEffectMimeFuncTable[lpEffect.GetCurrentSeq()];
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();

		return (1);
	}

}
