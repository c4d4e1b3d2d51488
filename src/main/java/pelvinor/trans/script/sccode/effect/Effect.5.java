package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import gameSystem.gpu.shader.ClothShader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable {
    public EFFECT_WORK_CLOTH pEffectWorkCloth = new EFFECT_WORK_CLOTH();
    public EFFECT_WORK_COLOR_FILTER pEffectWorkColorFilter = new EFFECT_WORK_COLOR_FILTER();

    /**
     * These tables are indexed by the effect's current sequence number, so their order must match
     * the SetCurrentSeq values used elsewhere: 0 init, 1 exec, 2 sync, 3 stop, 4 re-init, then 5
     * to 7 for the test entries. Index 4 reuses Init, whose switch on the sequence then keeps the
     * previous destination colour as the new source.
     */
    public String[] s_tEffectColorFilterFuncTable = {
            "EffectColorFilterInit",
            "EffectColorFilterExec",
            "EffectColorFilterSync",
            "EffectColorFilterStop",
            "EffectColorFilterInit",
            "EffectColorFilterTestInit",
            "EffectColorFilterTestFunction",
            "EffectColorFilterTestReady"
    };

    public String[] s_tEffectColorFilterAlphaFuncTable = {
            "EffectColorFilterInit",
            "EffectColorFilterExec",
            "EffectColorFilterSync",
            "EffectColorFilterStop",
            "EffectColorFilterInit",
            "EffectColorFilterTestInit",
            "EffectColorFilterTestFunction",
            "EffectColorFilterTestReady"
    };

    /**
     * Only slots 0 and 4 differ from the colour filter table. Exec, sync, stop and the test
     * entries are shared, so the grade filter runs on the same work structure.
     */
    public String[] s_tEffectGradeFilterFuncTable = {
            "EffectGradeFilterInit",
            "EffectGradeFilterExec",
            "EffectColorFilterSync",
            "EffectColorFilterStop",
            "EffectGradeFilterInit",
            "EffectColorFilterTestInit",
            "EffectColorFilterTestFunction",
            "EffectColorFilterTestReady"
    };

    /**
     * Sets up the cloth shader on the current layer object. The start and current position are set
     * equal to the target, and force starts at 0. Over the next 256 frames, Exec and Sync ramp the
     * force up to the requested value.
     */
    public void EffectClothInit() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

        pEffectWorkCloth = (EFFECT_WORK_CLOTH) (pEffect.InitWork(new EFFECT_WORK_CLOTH()));
        pEffectWorkCloth.pClothShader = ClothShader.getIns();
        pEffectWorkCloth.fTargetX = pEffect.GetArgv(0);
        pEffectWorkCloth.fTargetY = pEffect.GetArgv(1);
        pEffectWorkCloth.fTargetForce = pEffect.GetArgv(2);
        pEffectWorkCloth.fLength = pEffect.GetArgv(3);
        pEffectWorkCloth.nStartFrameCount = pEffectWorkCloth.nCurrentFrameCount = 0;
        // This is the fixed number of frames for the interpolation from start to target values.
        pEffectWorkCloth.nTargetFrameCount = 256;
        pEffectWorkCloth.nClothTimer = 0;
        pEffectWorkCloth.fStartX = pEffectWorkCloth.fCurrentX = pEffectWorkCloth.fTargetX;
        pEffectWorkCloth.fStartY = pEffectWorkCloth.fCurrentY = pEffectWorkCloth.fTargetY;
        pEffectWorkCloth.fStartForce = pEffectWorkCloth.fCurrentForce = 0;

        ClothShader.PARAM_CLOTH stCloth = new ClothShader.PARAM_CLOTH();
        stCloth.x = pEffectWorkCloth.fStartX;
        stCloth.y = pEffectWorkCloth.fStartY;
        stCloth.force = pEffectWorkCloth.fStartForce;
        stCloth.length = pEffectWorkCloth.fLength;
        stCloth.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
        stCloth.timer = pEffectWorkCloth.nClothTimer;
        pEffectWorkCloth.pClothShader.SetParam(stCloth);
        // Shader slot 7 is switched on here, and the same slot is switched off in EffectClothStop,
        // so the two must stay paired.
        pScriptTask.m_spObj.ShaderOn(7, pEffect.GetLayer(), pEffect.GetObject());
        pEffect.SetCurrentSeq(1);
    }

    public void EffectClothExec() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkCloth = (EFFECT_WORK_CLOTH) pEffect.GetWork();
        // Length grows by one unit per frame and stops at 2048. An argument already at or above
        // 2048 stays unchanged.
        if (pEffectWorkCloth.fLength < 2048.0f) {
            pEffectWorkCloth.fLength += 1.0f;
        }

        // The shader receives the values from the previous frame. The interpolation below updates
        // the current values only after SetParam has been called.
        pEffectWorkCloth.nClothTimer++;
        ClothShader.PARAM_CLOTH stCloth = new ClothShader.PARAM_CLOTH();
        stCloth.x = pEffectWorkCloth.fCurrentX;
        stCloth.y = pEffectWorkCloth.fCurrentY;
        stCloth.force = pEffectWorkCloth.fCurrentForce;
        stCloth.length = pEffectWorkCloth.fLength;
        stCloth.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
        stCloth.timer = pEffectWorkCloth.nClothTimer;
        pEffectWorkCloth.pClothShader.SetParam(stCloth);

        if (pEffectWorkCloth.nCurrentFrameCount < pEffectWorkCloth.nTargetFrameCount) {
            pEffectWorkCloth.nCurrentFrameCount++;
            // This is linear interpolation. With start 0, target 100 and frame 64 of 256, the
            // value is 0 + 100 * 64 / 256 = 25. On frame 256 it lands exactly on the target, and
            // after that the values stay fixed.
            pEffectWorkCloth.fCurrentX = (pEffectWorkCloth.fTargetX - pEffectWorkCloth.fStartX)
                    * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartX);
            pEffectWorkCloth.fCurrentY = (pEffectWorkCloth.fTargetY - pEffectWorkCloth.fStartY)
                    * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartY);
            pEffectWorkCloth.fCurrentForce = (pEffectWorkCloth.fTargetForce - pEffectWorkCloth.fStartForce)
                    * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartForce);
        }

        // Exec runs once and then hands over to Sync, which repeats the same per-frame update
        // every call.
        pEffect.SetCurrentSeq(2);
    }

    public void EffectClothSync() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkCloth = (EFFECT_WORK_CLOTH) pEffect.GetWork();
        // Unlike Exec, Sync tolerates a missing work area and does nothing when there is none.
        if (pEffectWorkCloth != null) {
            if (pEffectWorkCloth.fLength < 2048.0f) {
                pEffectWorkCloth.fLength += 1.0f;
            }

            pEffectWorkCloth.nClothTimer++;
            ClothShader.PARAM_CLOTH stCloth = new ClothShader.PARAM_CLOTH();
            stCloth.x = pEffectWorkCloth.fCurrentX;
            stCloth.y = pEffectWorkCloth.fCurrentY;
            stCloth.force = pEffectWorkCloth.fCurrentForce;
            stCloth.length = pEffectWorkCloth.fLength;
            stCloth.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
            stCloth.timer = pEffectWorkCloth.nClothTimer;
            pEffectWorkCloth.pClothShader.SetParam(stCloth);

            if (pEffectWorkCloth.nCurrentFrameCount < pEffectWorkCloth.nTargetFrameCount) {
                pEffectWorkCloth.nCurrentFrameCount++;
                pEffectWorkCloth.fCurrentX = (pEffectWorkCloth.fTargetX - pEffectWorkCloth.fStartX)
                        * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartX);
                pEffectWorkCloth.fCurrentY = (pEffectWorkCloth.fTargetY - pEffectWorkCloth.fStartY)
                        * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartY);
                pEffectWorkCloth.fCurrentForce = (pEffectWorkCloth.fTargetForce - pEffectWorkCloth.fStartForce)
                        * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartForce);
            }
        }
    }

    public void EffectClothStop() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pScriptTask.m_spObj.ShaderOff(7, pEffect.GetLayer(), pEffect.GetObject());
        pEffect.Delete();
    }

    /**
     * Retargets a running cloth effect. The new ramp starts from the current interpolated values,
     * so there is no jump. The timer is kept, but the length is reset from the argument. The
     * sequence returns to 1, so Exec runs again.
     */
    public void EffectClothChange() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkCloth = (EFFECT_WORK_CLOTH) pEffect.GetWork();
        pEffectWorkCloth.fTargetX = pEffect.GetArgv(0);
        pEffectWorkCloth.fTargetY = pEffect.GetArgv(1);
        pEffectWorkCloth.fTargetForce = pEffect.GetArgv(2);
        pEffectWorkCloth.fLength = pEffect.GetArgv(3);
        pEffectWorkCloth.nStartFrameCount = pEffectWorkCloth.nCurrentFrameCount = 0;
        pEffectWorkCloth.fStartX = pEffectWorkCloth.fCurrentX;
        pEffectWorkCloth.fStartY = pEffectWorkCloth.fCurrentY;
        pEffectWorkCloth.fStartForce = pEffectWorkCloth.fCurrentForce;

        ClothShader.PARAM_CLOTH stCloth = new ClothShader.PARAM_CLOTH();
        stCloth.x = pEffectWorkCloth.fStartX;
        stCloth.y = pEffectWorkCloth.fStartY;
        stCloth.force = pEffectWorkCloth.fStartForce;
        stCloth.length = pEffectWorkCloth.fLength;
        stCloth.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
        stCloth.timer = pEffectWorkCloth.nClothTimer;
        pEffectWorkCloth.pClothShader.SetParam(stCloth);
        pEffect.SetCurrentSeq(1);
    }

    public void EffectClothTestInit() {
        GetLpEffect().SetCurrentSeq(6);
    }

    public void EffectClothTestFunction() {

    }

    public void EffectClothTestReady() {

    }

    /**
     * This dispatches through the table by method name using reflection. Renaming any listed
     * method without updating the table makes the lookup fail at run time. It always returns 1.
     */
    public int EffectColorFilter() {
        String _func = s_tEffectColorFilterFuncTable[GetLpEffect().GetCurrentSeq()];
        PReflection.RefData tt = PReflection.getMethod(this, _func);
        tt.exec();
        return 1;
    }

    /**
     * This is sequence 0 for a fresh filter, which starts from transparent black. When re-entered
     * as sequence 4, the previous destination becomes the new source.
     */
    public void EffectColorFilterInit() {
        Effect pEffect = GetLpEffect();
        ScriptData pScriptData = ScriptData.instance();
        // The old fDst values are read in case 4 below, after InitWork has returned the work area.
        // That is only meaningful if InitWork keeps the existing contents.
        pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) (pEffect.InitWork(new EFFECT_WORK_COLOR_FILTER()));

        switch (pEffect.GetCurrentSeq()) {
            case 0:
                pEffectWorkColorFilter.fSrcR = 0.0f;
                pEffectWorkColorFilter.fSrcG = 0.0f;
                pEffectWorkColorFilter.fSrcB = 0.0f;
                pEffectWorkColorFilter.fSrcA = 0.0f;
                break;
            case 4:
                pEffectWorkColorFilter.fSrcR = pEffectWorkColorFilter.fDstR;
                pEffectWorkColorFilter.fSrcG = pEffectWorkColorFilter.fDstG;
                pEffectWorkColorFilter.fSrcB = pEffectWorkColorFilter.fDstB;
                pEffectWorkColorFilter.fSrcA = pEffectWorkColorFilter.fDstA;
                break;
        }
        if(pScriptData.IsResumeActive()){
            pEffectWorkColorFilter.nCompleteFrame = 0;
        }else{
            pEffectWorkColorFilter.nCompleteFrame = pEffect.GetArgv(0);
        }
        pEffectWorkColorFilter.nDstR = pEffect.GetArgv(1);
        pEffectWorkColorFilter.nDstG = pEffect.GetArgv(2);
        pEffectWorkColorFilter.nDstB = pEffect.GetArgv(3);
        // Kind 1 forces full alpha, and kind 2 takes alpha from argument 4. Any other kind leaves
        // nDstA and nAcceleKind at whatever the work area already held.
        switch (pEffect.GetKind()) {
            case 1:
                pEffectWorkColorFilter.nDstA = 255;
                pEffectWorkColorFilter.nAcceleKind = 0;
                break;
            case 2:
                pEffectWorkColorFilter.nDstA = pEffect.GetArgv(4);
                pEffectWorkColorFilter.nAcceleKind = 0;
                break;
        }

        pEffectWorkColorFilter.nSeq = 0;
        pEffectWorkColorFilter.nCurrentFrame = pEffectWorkColorFilter.nCompleteFrame;
        // Script colours are 0 to 255 and are scaled to the range 0 to 1. For example, 128 becomes
        // about 0.502. Integers above 255 give values above 1.
        pEffectWorkColorFilter.fDstR = pEffectWorkColorFilter.nDstR/255.0f;
        pEffectWorkColorFilter.fDstG = pEffectWorkColorFilter.nDstG/255.0f;
        pEffectWorkColorFilter.fDstB = pEffectWorkColorFilter.nDstB/255.0f;
        pEffectWorkColorFilter.fDstA = pEffectWorkColorFilter.nDstA/255.0f;

        // ColorCalc must run after the destination floats are set, because Exec reads the half-way
        // colours and the timing fields that it is expected to prepare.
        ColorCalc(pEffectWorkColorFilter);
        pEffect.SetCurrentSeq(1);
    }

    public void EffectColorFilterExec(){
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) pEffect.GetWork();

        // nCompleteFrame is 0 whenever resume is active, so this division gives NaN or infinity in
        // that case, and every value derived from p and cmp below inherits it.
        float p = (float) pEffectWorkColorFilter.nFff /  pEffectWorkColorFilter.nCompleteFrame;
        float cmp = (float) pEffectWorkColorFilter.nCompleteFrame * p;
        switch (pEffectWorkColorFilter.nSeq) {
            case 0: {
                // c is the progress through the first phase, with nTmpFrame counting from 0 up to
                // cmp. For example, cmp = 30 and nTmpFrame = 15 give c = 0.5.
                float c = pEffectWorkColorFilter.nTmpFrame/ cmp;
                float r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcR, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcG, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcB, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcA, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(),r, g, b, a);
                // The pre-increment means the phase ends on the call where nTmpFrame passes the
                // truncated cmp, so it sets the filter cmp + 1 times. When nAcceleKind is not 3,
                // the effect stops at the half-way colours and sequence 2 is entered without
                // running phase 1.
                if(++pEffectWorkColorFilter.nTmpFrame > (int) cmp){
                    if(pEffectWorkColorFilter.nAcceleKind != 3){
                        pEffect.SetCurrentSeq(2);
                        break;
                    }
                    // Phase 1 restarts its frame count from zero and runs with bMode cleared, so
                    // it eases differently from phase 0.
                    pEffectWorkColorFilter.bMode = false;
                    pEffectWorkColorFilter.nTmpFrame = 0;
                    pEffectWorkColorFilter.nSeq ++;
                }
            }
            break;
            case 1: {
                // The second phase spans the frames left after cmp, going from the half-way colour
                // to the final destination colour.
                float c = pEffectWorkColorFilter.nTmpFrame/ (pEffectWorkColorFilter.nCompleteFrame - cmp);
                float r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.fDstR, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.fDstG, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.fDstB, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.fDstA, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(),r, g, b, a);
                // The bound uses the truncated cmp, while c above uses the float cmp. With a
                // fractional cmp, the last c can go slightly past 1.
                if(++pEffectWorkColorFilter.nTmpFrame > (pEffectWorkColorFilter.nCompleteFrame - (int) cmp)){
                    pEffect.SetCurrentSeq(2);
                }
            }
            break;
        }
    }

    public void EffectColorFilterSync(){

    }

    public void EffectColorFilterStop(){
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

        // The filter is reset to all zeros on the layer before the effect is deleted.
        pScriptTask.m_spObj.StopColorFilter(pEffect.GetLayer(), 0.0f,0.0f,0.0f,0.0f);
        pEffect.Delete();
    }

    public int EffectColorFilterAlpha(){
        String _func = s_tEffectColorFilterAlphaFuncTable[GetLpEffect().GetCurrentSeq()];
        PReflection.RefData tt = PReflection.getMethod(this, _func);
        tt.exec();
        return 1;
    }

    public void EffectColorFilterTestInit(){
        GetLpEffect().SetCurrentSeq(6);
    }

    public void EffectColorFilterTestFunction(){}

    public void EffectColorFilterTestReady(){}

    public int EffectGradeFilter(){
        String _func = s_tEffectGradeFilterFuncTable[GetLpEffect().GetCurrentSeq()];
        PReflection.RefData tt = PReflection.getMethod(this, _func);
        tt.exec();
        return 1;
    }

    public void EffectGradeFilterInit(){
        Effect pEffect = GetLpEffect();
        ScriptData pScriptData = ScriptData.instance();
        pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) pEffect.InitWork(new EFFECT_WORK_COLOR_FILTER());

        switch (pEffect.GetCurrentSeq()){
            case 0:
                pEffectWorkColorFilter.fSrcR = 0.0f;
                pEffectWorkColorFilter.fSrcG = 0.0f;
                pEffectWorkColorFilter.fSrcB = 0.0f;
                pEffectWorkColorFilter.fSrcA = 0.0f;
                pEffectWorkColorFilter.fSrcDR = 0.0f;
                pEffectWorkColorFilter.fSrcDG = 0.0f;
                pEffectWorkColorFilter.fSrcDB = 0.0f;
                pEffectWorkColorFilter.fSrcDA = 0.0f;
                break;
            case 4:
                pEffectWorkColorFilter.fSrcR = pEffectWorkColorFilter.fDstR;
                pEffectWorkColorFilter.fSrcG = pEffectWorkColorFilter.fDstG;
                pEffectWorkColorFilter.fSrcB = pEffectWorkColorFilter.fDstB;
                pEffectWorkColorFilter.fSrcA = pEffectWorkColorFilter.fDstA;
                pEffectWorkColorFilter.fSrcDR = pEffectWorkColorFilter.fDstDR;
                pEffectWorkColorFilter.fSrcDG = pEffectWorkColorFilter.fDstDG;
                pEffectWorkColorFilter.fSrcDB = pEffectWorkColorFilter.fDstDB;
                pEffectWorkColorFilter.fSrcDA = pEffectWorkColorFilter.fDstDA;
                break;
        }

        if(pScriptData.IsResumeActive()){
            pEffectWorkColorFilter.nCompleteFrame = 0;
        }else{
            pEffectWorkColorFilter.nCompleteFrame = pEffect.GetArgv(0);
        }

        // Kind 3 takes two separate RGB sets with full alpha plus an acceleration kind from
        // argument 7. Kind 4 reuses arguments 1 to 3 for both sets, takes two alphas from
        // arguments 4 and 8, and reads the acceleration kind from argument 9.
        switch (pEffect.GetKind()){
            case 3:
                pEffectWorkColorFilter.nDstR = pEffect.GetArgv(1);
                pEffectWorkColorFilter.nDstG = pEffect.GetArgv(2);
                pEffectWorkColorFilter.nDstB = pEffect.GetArgv(3);
                pEffectWorkColorFilter.nDstA = 255;
                pEffectWorkColorFilter.nDstDR = pEffect.GetArgv(4);
                pEffectWorkColorFilter.nDstDG = pEffect.GetArgv(5);
                pEffectWorkColorFilter.nDstDB = pEffect.GetArgv(6);
                pEffectWorkColorFilter.nDstDA = 255;
                pEffectWorkColorFilter.nAcceleKind = pEffect.GetArgv(7);
                break;
            case 4:
                pEffectWorkColorFilter.nDstR = pEffect.GetArgv(1);
                pEffectWorkColorFilter.nDstG = pEffect.GetArgv(2);
                pEffectWorkColorFilter.nDstB = pEffect.GetArgv(3);
                pEffectWorkColorFilter.nDstA = pEffect.GetArgv(4);
                pEffectWorkColorFilter.nDstDR = pEffect.GetArgv(1);
                pEffectWorkColorFilter.nDstDG = pEffect.GetArgv(2);
                pEffectWorkColorFilter.nDstDB = pEffect.GetArgv(3);
                pEffectWorkColorFilter.nDstDA = pEffect.GetArgv(8);
                pEffectWorkColorFilter.nAcceleKind = pEffect.GetArgv(9);
                break;
        }
        pEffectWorkColorFilter.nSeq = 0;
        pEffectWorkColorFilter.nCurrentFrame = pEffectWorkColorFilter.nCompleteFrame;
        pEffectWorkColorFilter.fDstR = pEffectWorkColorFilter.nDstR/255.0f;
        pEffectWorkColorFilter.fDstG = pEffectWorkColorFilter.nDstG/255.0f;
        pEffectWorkColorFilter.fDstB = pEffectWorkColorFilter.nDstB/255.0f;
        pEffectWorkColorFilter.fDstA = pEffectWorkColorFilter.nDstA/255.0f;
        pEffectWorkColorFilter.fDstDR = pEffectWorkColorFilter.nDstDR/255.0f;
        pEffectWorkColorFilter.fDstDG = pEffectWorkColorFilter.nDstDG/255.0f;
        pEffectWorkColorFilter.fDstDB = pEffectWorkColorFilter.nDstDB/255.0f;
        pEffectWorkColorFilter.fDstDA = pEffectWorkColorFilter.nDstDA/255.0f;
        // GradationCalc takes the place of ColorCalc here, and both destination sets must already
        // be in the 0 to 1 range when it runs.
        GradationCalc(pEffectWorkColorFilter);
        pEffect.SetCurrentSeq(1);
    }

}
