package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;
import gameSystem.gpu.shader.BlurShader;
import gameSystem.gpu.shader.NoiseShader;
import gameSystem.math.Randomize;
import java.util.Random;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable {

    public EFFECT_WORK_SCROLL pEffectWorkScroll;

    public void EffectScrollChange() {
        try {
            Effect pEffect=GetLpEffect();
            pEffectWorkScroll = (EFFECT_WORK_SCROLL) pEffect.InitWork(new EFFECT_WORK_SCROLL());
            pEffectWorkScroll.pBS = NoiseShader.getIns();
            pEffectWorkScroll.nCompleteFrame=pEffect.GetArgv(0);
            pEffectWorkScroll.fStartPos.x = pEffect.GetPositionX();
            pEffectWorkScroll.fStartPos.y = pEffect.GetPositionY();
            pEffectWorkScroll.fEndPos.x = pEffect.GetArgv(3);
            pEffectWorkScroll.fEndPos.y = pEffect.GetArgv(4);
            pEffectWorkScroll.nAcceleKind=pEffect.GetArgv(5);
            // Kinds 15 and 16 switch the noise shader to blur type 1. Other kinds leave it at its
            // current type.
            if(pEffect.GetKind()==15 || pEffect.GetKind()==16){
                pEffectWorkScroll.pBS.SetBlurType(1);
            }
            ScrollInitCommon();
            pEffect.SetCurrentSeq(1);
            // A single-frame scroll runs its step right away, so it completes on the call that set
            // it up.
            if(pEffectWorkScroll.nCompleteFrame==1) {
                EffectScrollExec();
            }
        }catch(NullPointerException e0){
         PUtil.errerStatckDisp(e0);
          } catch (Exception e) {
            PUtil.errerStatckDisp(e);
        }
    }

    /**
     * ScrollInitCommon関数
     */
    public void ScrollInitCommon() {
        Effect pEffect = GetLpEffect();
        pEffectWorkScroll = (EFFECT_WORK_SCROLL) pEffect.GetWork();
        // A completion frame of 0 becomes 1 with the current frame already 1, so the first step
        // lands at the end and never divides by 0.
        if (
                pEffectWorkScroll.nCompleteFrame == 0) {
            pEffectWorkScroll.nCompleteFrame = 1;
            pEffectWorkScroll.nCurrentFrame = 1;
        } else {
            pEffectWorkScroll.nCurrentFrame = 0;
        }
        /* 位置決定処理 */
        if (
                pEffectWorkScroll.fStartPos.x == pEffectWorkScroll.fEndPos.x) {
            pEffectWorkScroll.fOffset.x = pEffectWorkScroll.fStartPos.x;
            pEffectWorkScroll.fStartPos.x = pEffectWorkScroll.fEndPos.x = 0.0f;
        } else {
            pEffectWorkScroll.fOffset.x = 0.0f;
        }
        if (
                pEffectWorkScroll.fStartPos.y == pEffectWorkScroll.fEndPos.y) {
            pEffectWorkScroll.fOffset.y = pEffectWorkScroll.fStartPos.y;
            pEffectWorkScroll.fStartPos.y = pEffectWorkScroll.fEndPos.y = 0.0f;
        } else {
            pEffectWorkScroll.fOffset.y = 0.0f;
        }
        /* 中継点決定処理 */
        if (
                pEffectWorkScroll.nAcceleKind == 3) {
            pEffectWorkScroll.fHalfPos.x = (Math.abs(pEffectWorkScroll.fEndPos.x) + Math.abs(pEffectWorkScroll.fStartPos.x)) * 0.5f;
            pEffectWorkScroll.fHalfPos.y = (Math.abs(pEffectWorkScroll.fEndPos.y) + Math.abs(pEffectWorkScroll.fStartPos.y)) * 0.5f;
            if (pEffectWorkScroll.fEndPos.x < 0 || pEffectWorkScroll.fStartPos.x < 0) {
                pEffectWorkScroll.fHalfPos.x *= -1.0f;
            }
            if (pEffectWorkScroll.fEndPos.y < 0 || pEffectWorkScroll.fStartPos.y < 0) {
                pEffectWorkScroll.fHalfPos.y *= -1.0f;
            }
        } else {
            pEffectWorkScroll.fHalfPos.x = pEffectWorkScroll.fEndPos.x;
            pEffectWorkScroll.fHalfPos.y = pEffectWorkScroll.fEndPos.y;
        }
        /* 加速変数ワーク初期化 */
        pEffect.AccelerationInit(pEffectWorkScroll.nCompleteFrame, pEffectWorkScroll.nAcceleKind, pEffectWorkScroll.aAw);
        pEffectWorkScroll.nSeq = 0;
    }

    public void EffectScrollTestInit() {
    }

    public void EffectScrollTestFunction() {
    }

    public void EffectScrollTestReady() {
    }

    public EFFECT_WORK_BLUR pEffectWorkBlur;
    public String[] s_tEffectSharpnessFuncTable;

    public int EffectSharpness() {

        // The current sequence number indexes the handler-name table, and the named method is
        // called reflectively. Each SetCurrentSeq value used below must have an entry, or the
        // lookup fails.
        String _func=s_tEffectSharpnessFuncTable[GetLpEffect().GetCurrentSeq()];
        PReflection.RefData	tt=PReflection.getMethod(this, _func);
        tt.exec();

        return 1;
    }

    public void EffectSharpnessInit() {


        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkBlur = (EFFECT_WORK_BLUR) pEffect.InitWork(new EFFECT_WORK_BLUR());
        pEffectWorkBlur.pBS=BlurShader.getIns();
        pEffectWorkBlur.nFrameCount = pEffect.GetArgv(0);           // 倍率を変えるのにかかるフレーム数
        pEffectWorkBlur.nSharpnessType = pEffect.GetArgv(3);        // 前ボケ、後ピン タイプ
        pEffectWorkBlur.nSharpnessLoop = pEffect.GetArgv(4);        // ループの有無 0)なし 1)あり
        pEffectWorkBlur.nSharpnessMin = pEffect.GetArgv(1);
        pEffectWorkBlur.nSharpnessMax = pEffect.GetArgv(2);
        pEffectWorkBlur.nCurrentFrameCount = 0;
        switch (pEffectWorkBlur.nSharpnessType) {
            case 0: // ピント→ボケ
                pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                break;
            case 1: // ボケ→ピント
                pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMax;
                pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMin;
                break;
            case 2: // ランダム
                pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                pEffectWorkBlur.nRandomType = 0;
                pEffectWorkBlur.nRandomFrameCount = (int) Randomize.GetMtiRange(95L, 15L);
                pEffectWorkBlur.nRandomCurrentFrameCount = 0;
                break;
        }
        // シェーダー種別 2 = ブラー
        pScriptTask.m_spObj.ShaderOn(2,pEffect.GetLayer(),pEffect.GetObject());
        BlurShader.PARAM_BLUR  wpb=new BlurShader.PARAM_BLUR();
        wpb.value=0.0f;
        wpb.srcGlare=pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
        // Seq 1 selects the exec handler from the next frame on.
        pEffect.SetCurrentSeq(1);
    }

    /**
     * EffectSharpnessExec 関数
     */
    public void EffectSharpnessExec() {
        try {
            Effect pEffect = GetLpEffect();
            ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
            pEffectWorkBlur = (EFFECT_WORK_BLUR) pEffect.GetWork();
            BlurShader.PARAM_BLUR  wpb=new BlurShader.PARAM_BLUR();
            switch (pEffectWorkBlur.nSharpnessType) {
                case 0:     // ピント→ボケ
                case 1:     // ボケ→ピント
                    // On the frame count reaching nFrameCount, the value snaps to Dst. With loop
                    // set, the next call runs the reverse direction. Without it, the sequence
                    // advances to 2.
                    if (pEffectWorkBlur.nCurrentFrameCount >= pEffectWorkBlur.nFrameCount) {
                        wpb.value = pEffectWorkBlur.nSharpnessDst;
                        if (pEffectWorkBlur.nSharpnessLoop == 1) {   // ループ
                            switch (pEffectWorkBlur.nSharpnessType) {
                                case 0: // ピント→ボケ
                                    pEffectWorkBlur.nSharpnessType = 1;
                                    pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMax;
                                    pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMin;
                                    break;
                                case 1: // ボケ→ピント
                                    pEffectWorkBlur.nSharpnessType = 0;
                                    pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                                    pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                                    break;
                            }
                            // Restarting at 0 means each leg of a loop lasts nFrameCount+1 calls,
                            // counting the snap frame.
                            pEffectWorkBlur.nCurrentFrameCount = 0;
                        } else {
                            pEffect.SetCurrentSeq(2);
                        }
                    } else {
                        // Linear interpolation from Src to Dst over nFrameCount frames. Example:
                        // Src 0, Dst 10, nFrameCount 20, frame 5 gives 10*5/20+0 = 2.5. The float
                        // cast makes the division fractional instead of integer.
                        wpb.value = (float) (pEffectWorkBlur.nSharpnessDst - pEffectWorkBlur.nSharpnessSrc) * pEffectWorkBlur.nCurrentFrameCount / pEffectWorkBlur.nFrameCount + pEffectWorkBlur.nSharpnessSrc;
                        pEffectWorkBlur.nCurrentFrameCount++;
                    }
                    wpb.srcGlare=pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
                    pEffectWorkBlur.pBS.SetParam(wpb);
                    break;
                case 2:     // ピントランダム
                    // In random mode nFrameCount bounds the whole effect, not one leg. Each leg
                    // has its own random length in nRandomFrameCount.
                    if (pEffectWorkBlur.nCurrentFrameCount >= pEffectWorkBlur.nFrameCount) {
                        if (pEffectWorkBlur.nSharpnessLoop == 1) {   // ループ
                            pEffectWorkBlur.nCurrentFrameCount = 0;
                        } else {
                            pEffect.SetCurrentSeq(2);
                            // This break leaves the outer switch. No shader parameter is sent on
                            // the frame the effect ends.
                            break;
                        }
                    }
                    // At the end of a random leg, the blur snaps to Dst and the direction flips
                    // between Min→Max and Max→Min. A new leg length is then drawn.
                    if (pEffectWorkBlur.nRandomCurrentFrameCount >= pEffectWorkBlur.nRandomFrameCount) {
                        wpb.value = pEffectWorkBlur.nSharpnessDst;
                        switch (pEffectWorkBlur.nRandomType) {
                            case 0:
                                pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMax;
                                pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMin;
                                pEffectWorkBlur.nRandomType = 1;
                                break;
                            case 1:
                                pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                                pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                                pEffectWorkBlur.nRandomType = 0;
                                break;
                        }
                        // Later legs use 90 as the first bound, while the first leg drawn at init
                        // uses 95.
                        pEffectWorkBlur.nRandomFrameCount = (int) Randomize.GetMtiRange(90L, 15L);
                        pEffectWorkBlur.nRandomCurrentFrameCount = 0;
                    } else {
                        // The same interpolation as the timed modes, but driven by the per-leg
                        // counters, so each leg ramps fully between Min and Max.
                        wpb.value = (float) (pEffectWorkBlur.nSharpnessDst - pEffectWorkBlur.nSharpnessSrc) * pEffectWorkBlur.nRandomCurrentFrameCount / pEffectWorkBlur.nRandomFrameCount + pEffectWorkBlur.nSharpnessSrc;
                        pEffectWorkBlur.nRandomCurrentFrameCount++;
                    }
                    // The overall counter advances every frame, including a frame where a leg
                    // wraps, so the total length stays nFrameCount.
                    pEffectWorkBlur.nCurrentFrameCount++;
                    wpb.srcGlare=pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
                    pEffectWorkBlur.pBS.SetParam(wpb);
                    break;
            }
        }catch(NullPointerException e0){
            PUtil.errerStatckDisp(e0);
        } catch (Exception e ) {
            PUtil.errerStatckDisp(e);
        }
    }

    public void EffectSharpnessSync() {
    }

    public void EffectSharpnessStop() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        // This turns off the blur shader (type 2) that EffectSharpnessInit turned on for the same
        // layer and object.
        pScriptTask.m_spObj.ShaderOff(2,pEffect.GetLayer(),pEffect.GetObject());
        pEffect.Delete();
    }

    /**
     * EffectSharpnessChange関数
     */
    public void EffectSharpnessChange() {
        Effect pEffect = GetLpEffect();
        pEffectWorkBlur = (EFFECT_WORK_BLUR) pEffect.InitWork(new EFFECT_WORK_BLUR());
        pEffectWorkBlur.pBS=BlurShader.getIns();
        pEffectWorkBlur.nFrameCount = pEffect.GetArgv(0);           // 倍率を変えるのにかかるフレーム数
        pEffectWorkBlur.nSharpnessType = pEffect.GetArgv(3);        // 前ボケ、後ピント、
        pEffectWorkBlur.nSharpnessLoop = pEffect.GetArgv(4);        // ループの有無 0)なし 1)あり
        pEffectWorkBlur.nSharpnessMin = pEffect.GetArgv(1);
        pEffectWorkBlur.nSharpnessMax = pEffect.GetArgv(2);
        pEffectWorkBlur.nCurrentFrameCount = 0;
        switch (pEffectWorkBlur.nSharpnessType) {
            case 0: // ピント→ボケ
                // A Max of 0 is treated as a request to clear the blur, not as a target value.
                if (pEffectWorkBlur.nSharpnessMax != 0) {
                    pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                    pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                } else {
                    // With Max 0 the effect fades toward no blur. Src takes whichever of the
                    // previous Src and Dst is larger, so the fade starts from the stronger value.
                    // Those fields start from a fresh work object here, so this relies on what
                    // InitWork leaves in them.
                    if (pEffectWorkBlur.nSharpnessDst > pEffectWorkBlur.nSharpnessSrc) {
                        pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessDst;
                    }
                    pEffectWorkBlur.nSharpnessDst = 0;
                }
                break;
            case 1: // ボケ→ピント
                if (pEffectWorkBlur.nSharpnessMax != 0) {
                    pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMax;
                    pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMin;
                } else {
                    if (pEffectWorkBlur.nSharpnessDst > pEffectWorkBlur.nSharpnessSrc) {
                        pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessDst;
                    }
                    pEffectWorkBlur.nSharpnessDst = 0;
                }
                break;
            case 2: // ランダム
                pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                pEffectWorkBlur.nRandomType = 0;
                pEffectWorkBlur.nRandomFrameCount = (int) Randomize.GetMtiRange(95L, 15L);
                pEffectWorkBlur.nRandomCurrentFrameCount = 0;
                break;
        }
        // There is no ShaderOn call and no initial parameter here, unlike EffectSharpnessInit. It
        // assumes the blur shader is already on for this layer and object.
        pEffect.SetCurrentSeq(1);
    }

    /**
     * EffectSharpnessTestInit関数
     */
    public void EffectSharpnessTestInit() {
        // This jumps straight to sequence 6, so the table needs an entry at that index.
        GetLpEffect().SetCurrentSeq(6);
    }

    /**
     * EffectSharpnessTestFunction関数
     */
    public void EffectSharpnessTestFunction() {
    }

    /**
     * EffectSharpnessTestReady関数
     */
    public void EffectSharpnessTestReady() {
    }

    public EFFECT_WORK_SHOCK pEffectWorkShock;
    public String[] s_tEffectShockFuncTable;

    /**
     * EffectShock関数
     */
    public int EffectShock() {

        String _func=s_tEffectShockFuncTable[GetLpEffect().GetCurrentSeq()];
        PReflection.RefData	tt=PReflection.getMethod(this, _func);
        tt.exec();

        return 1;
    }

    /**
     * EffectShockInit関数
     */
    public void EffectShockInit() {
        Effect pEffect = GetLpEffect();
        pEffectWorkShock = (EFFECT_WORK_SHOCK) pEffect.InitWork(new EFFECT_WORK_SHOCK());
        pEffectWorkShock.nFrame = pEffect.GetArgv(0);           // 縮小フレーム数
        pEffectWorkShock.nComplete = pEffect.GetArgv(0);           // 縮小フレーム数
        pEffectWorkShock.fLU.x = pEffect.GetArgv(2);
        pEffectWorkShock.fLU.y = pEffect.GetArgv(3);
        pEffectWorkShock.fRD.x = pEffect.GetArgv(4);
        pEffectWorkShock.fRD.y = pEffect.GetArgv(5);
        pEffectWorkShock.nWaitFrame = pEffect.GetArgv(6);           // 拡大終了後の待ちフレーム数
        pEffectWorkShock.nAmplitude = pEffect.GetArgv(7);           // 振幅

        pEffectWorkShock.fCurrentScale.x = 1.0f;    // 現在のスケーリング
        pEffectWorkShock.fCurrentScale.y = 1.0f;

        pEffectWorkShock.fSpeed.x = 0.0f;
        pEffectWorkShock.fSpeed.y = 0.0f;
        // ShockExpandCalc sets the from/to values for the shrink phase from the rectangle given by
        // arguments 2-5.
        ShockExpandCalc(pEffectWorkShock);
        pEffect.SetCurrentSeq(1);
    }

    /**
     * EffectShockExec関数
     */
    public void EffectShockExec() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkShock = (EFFECT_WORK_SHOCK) pEffect.GetWork();
        float c;
        ScriptObj.RECTF POS=new ScriptObj.RECTF();
        ScriptObj.RECTF POSZ=new ScriptObj.RECTF();
        switch (pEffectWorkShock.nSeq) {
            case 0: /* 縮む */
                // Progress runs 0..1 over nComplete frames. It reaches 1 on the last frame before
                // the phase changes, since the increment check uses '>'.
                c = (float) pEffectWorkShock.nTmpFrame / pEffectWorkShock.nComplete;
                POS.x = pEffect.GetAcceleration(c, pEffectWorkShock.fS.x, pEffectWorkShock.fEXX.x, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                POS.y = pEffect.GetAcceleration(c, pEffectWorkShock.fS.y, pEffectWorkShock.fEXX.y, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                pEffect.SetPositionX(POS.x);
                pEffect.SetPositionY(POS.y);
                // OLD ends up holding the scale change made this frame (previous scale minus new).
                pEffectWorkShock.OLD.x = pEffectWorkShock.fCurrentScale.x;
                pEffectWorkShock.OLD.y = pEffectWorkShock.fCurrentScale.y;
                POSZ.x = pEffect.GetAcceleration(c, pEffectWorkShock.fSZ.x, pEffectWorkShock.fEXZ.x, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                POSZ.y = pEffect.GetAcceleration(c, pEffectWorkShock.fSZ.y, pEffectWorkShock.fEXZ.y, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                pScriptTask.m_spObj.SetScale(pEffect.GetLayer(), pEffect.GetObject(), POSZ);
                pEffectWorkShock.fCurrentScale.x = POSZ.x;
                pEffectWorkShock.fCurrentScale.y = POSZ.y;
                pEffectWorkShock.OLD.x -= POSZ.x;
                pEffectWorkShock.OLD.y -= POSZ.y;
                // After shrinking, the target rectangle is reset to the full 1280x720 screen over
                // the argument 1 frame count. The expand values are then recomputed for phase 1.
                if (++pEffectWorkShock.nTmpFrame > pEffectWorkShock.nComplete) {
                    pEffectWorkShock.nFrame = pEffect.GetArgv(1);  // 拡大フレーム数
                    pEffectWorkShock.nComplete = pEffect.GetArgv(1);  // 拡大フレーム数
                    pEffectWorkShock.fLU.x = 0.0f;
                    pEffectWorkShock.fLU.y = 0.0f;
                    pEffectWorkShock.fRD.x = 1280.0f;
                    pEffectWorkShock.fRD.y = 720.0f;
                    pEffectWorkShock.nTmpFrame = 0;
                    ShockExpandCalc(pEffectWorkShock);
                    pEffectWorkShock.nSeq++;
                }
                break;
            case 1: /* 拡大 */
                // Every (argument 6)+1 frames, a new shake offset is drawn with length nAmplitude
                // in a direction from a random int taken as degrees. The offset then holds until
                // the next draw.
                if (--pEffectWorkShock.nWaitFrame < 0) {
                    pEffectWorkShock.nWaitFrame = pEffect.GetArgv(6);  // 拡大終了後の待ちフレーム数
                    Random	rand=new Random();
                    int r = rand.nextInt();
                    // 度→ラジアン
                    pEffectWorkShock.fSpeed.x = (float) (pEffectWorkShock.nAmplitude * Math.sin(r * 0.017453292F));
                    pEffectWorkShock.fSpeed.y = (float) (pEffectWorkShock.nAmplitude * Math.cos(r * 0.017453292F));
                }
                pEffectWorkShock.OLD.x = pEffectWorkShock.fCurrentScale.x;
                pEffectWorkShock.OLD.y = pEffectWorkShock.fCurrentScale.y;
                c = (float) pEffectWorkShock.nTmpFrame / pEffectWorkShock.nComplete;
                POS.x = pEffect.GetAcceleration(c, pEffectWorkShock.fS.x, pEffectWorkShock.fEXX.x, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                POS.y = pEffect.GetAcceleration(c, pEffectWorkShock.fS.y, pEffectWorkShock.fEXX.y, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                // The shake is added on top of the eased position and is not stored. It is never
                // cumulative.
                POS.x += pEffectWorkShock.fSpeed.x;
                POS.y += pEffectWorkShock.fSpeed.y;
                pEffect.SetPositionX(POS.x);
                pEffect.SetPositionY(POS.y);
                POSZ.x = pEffect.GetAcceleration(c, pEffectWorkShock.fSZ.x, pEffectWorkShock.fEXZ.x, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                POSZ.y = pEffect.GetAcceleration(c, pEffectWorkShock.fSZ.y, pEffectWorkShock.fEXZ.y, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                pScriptTask.m_spObj.SetScale(pEffect.GetLayer(), pEffect.GetObject(), POSZ);
                pEffectWorkShock.fCurrentScale.x = POSZ.x;
                pEffectWorkShock.fCurrentScale.y = POSZ.y;
                pEffectWorkShock.OLD.x -= POSZ.x;
                pEffectWorkShock.OLD.y -= POSZ.y;
                // When expansion ends, the position is reset to 0,0 and seq 2 is selected, which
                // the handler table maps to the stop step.
                if (++pEffectWorkShock.nTmpFrame > pEffectWorkShock.nComplete) {
                    POS.x = 0.0f;
                    POS.y = 0.0f;
                    pEffect.SetPositionX(POS.x);
                    pEffect.SetPositionY(POS.y);
                    pEffect.SetCurrentSeq(2);
                }
                break;
        }
    }

    public void EffectShockSync() {
    }

    /**
     * EffectShockStop関数
     */
    public void EffectShockStop() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        // This resets the scale for the whole layer to 1, not just this object.
        pScriptTask.m_spObj.SetScale(pEffect.GetLayer(), 1.f);
        GetLpEffect().Delete();
    }

    public void EffectShockTestInit() {
    }

    public void EffectShockTestFunction() {
    }

    public void EffectShockTestReady() {
    }

}
