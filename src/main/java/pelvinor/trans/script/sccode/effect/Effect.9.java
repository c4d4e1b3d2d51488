package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;
import gameSystem.gpu.shader.MimeShader;
import gameSystem.gpu.shader.WhiteNoiseShader;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable {

	// --------------------------------------------------------------------
	// マイム
	// --------------------------------------------------------------------
	public EFFECT_WORK_MIME pEffectWorkMime = null;
	String[] s_tEffectNoiseFuncTable;

	public void EffectMimeInit() {
		try {
			Effect pEffect = Effect.GetLpEffect();
			ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
			pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.InitWork(new EFFECT_WORK_MIME());
			pEffectWorkMime.pMimeShader = MimeShader.getIns();
			MimeShader.PARAM_MIME stMime = new MimeShader.PARAM_MIME();
			pEffectWorkMime.fTargetWidth = pEffect.GetArgv(0);
		    pEffectWorkMime.fTargetSpeed = pEffect.GetArgv(1);
		    pEffectWorkMime.fTargetDivide = pEffect.GetArgv(2);
		    pEffectWorkMime.nTargetFrameCount = pEffect.GetArgv(3);
		    pEffectWorkMime.nCurrentFrameCount = pEffectWorkMime.nStartFrameCount = 0;
		    // A frame count of 0 means the target values apply at once. Otherwise the effect ramps
		    // from width 0, speed 1023 and divide 1 up to the targets over nTargetFrameCount
		    // frames.
		    if (pEffectWorkMime.nTargetFrameCount == 0) {
		        pEffectWorkMime.fCurrentWidth = pEffectWorkMime.fStartWidth = pEffectWorkMime.fTargetWidth;
		        pEffectWorkMime.fCurrentSpeed = pEffectWorkMime.fStartSpeed = pEffectWorkMime.fTargetSpeed;
		        pEffectWorkMime.fCurrentDivide = pEffectWorkMime.fStartDivide = pEffectWorkMime.fTargetDivide;
		    } else {
		        pEffectWorkMime.fCurrentWidth = pEffectWorkMime.fStartWidth = 0.f;
		        pEffectWorkMime.fCurrentSpeed = pEffectWorkMime.fStartSpeed = 1023.f;
		        pEffectWorkMime.fCurrentDivide = pEffectWorkMime.fStartDivide = 1.f;
		    }
		    pEffectWorkMime.fCurrentAngle = 0.f;
		    stMime.width = pEffectWorkMime.fStartWidth;
		    // The shader's speed field gets the rotation angle, not a speed. Exec, Sync and Change
		    // do the same.
		    stMime.speed = pEffectWorkMime.fCurrentAngle;
		    stMime.divide = pEffectWorkMime.fStartDivide;
		    stMime.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
		    pEffectWorkMime.pMimeShader.SetParam(stMime);
		    // Shader slot 6 must match the ShaderOff(6, ...) in EffectMimeStop, or the layer
		    // object keeps the mime shader on.
		    pScriptTask.m_spObj.ShaderOn(6, pEffect.GetLayer(), pEffect.GetObject());
		    // Sequence 1 selects the exec step on the next frame.
		    pEffect.SetCurrentSeq(1);
		}catch (NullPointerException e0) {
			
			        PUtil.errerStatckDisp(e0);
		}catch (Exception e) {
			
		    PUtil.errerStatckDisp(e);

		}

	};
	public void EffectMimeExec() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.GetWork();
		// Advances the rotation angle by 4π / fCurrentSpeed each frame, wrapped with IEEEremainder
		// into about [-180, 180]. With the start speed of 1023 the step is about 0.0123 per frame.
		// A current speed of 0 makes the step infinite and the angle NaN.
		pEffectWorkMime.fCurrentAngle = (float)Math.IEEEremainder(pEffectWorkMime.fCurrentAngle + 4.f*(float)Math.PI/pEffectWorkMime.fCurrentSpeed, +360.f);
	    //回転
	    MimeShader.PARAM_MIME stMime = new MimeShader.PARAM_MIME();
	    //パラメータ設定
	    stMime.width = pEffectWorkMime.fCurrentWidth;
	    stMime.speed = pEffectWorkMime.fCurrentAngle;
	    stMime.divide = pEffectWorkMime.fCurrentDivide;
	    stMime.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
	    pEffectWorkMime.pMimeShader.SetParam(stMime);
	    // Each frame while ramping, the values are interpolated linearly by frame count. For
	    // example, width going from 0 to 10 over 5 frames gives 2, 4, 6, 8, 10. The step that
	    // reaches the target is the last one that changes values. The frame after that switches to
	    // sequence 2.
	    if(pEffectWorkMime.nCurrentFrameCount < pEffectWorkMime.nTargetFrameCount) {
	        ++pEffectWorkMime.nCurrentFrameCount;
	        //幅変更
	        pEffectWorkMime.fCurrentWidth = (pEffectWorkMime.fTargetWidth-pEffectWorkMime.fStartWidth)*pEffectWorkMime.nCurrentFrameCount/pEffectWorkMime.nTargetFrameCount + pEffectWorkMime.fStartWidth;
	        //速度変更
	        pEffectWorkMime.fCurrentSpeed = (pEffectWorkMime.fTargetSpeed-pEffectWorkMime.fStartSpeed)*pEffectWorkMime.nCurrentFrameCount/pEffectWorkMime.nTargetFrameCount + pEffectWorkMime.fStartSpeed;
	        //分割変更
	        pEffectWorkMime.fCurrentDivide = (pEffectWorkMime.fTargetDivide-pEffectWorkMime.fStartDivide)*pEffectWorkMime.nCurrentFrameCount/pEffectWorkMime.nTargetFrameCount + pEffectWorkMime.fStartDivide;
	    }
	    else {
	        //スイッチ
	        pEffect.SetCurrentSeq(2);
	    }
	};
	public void EffectMimeSync() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.GetWork();
		// Sync can run before Init or after Stop has deleted the work, so a null work is skipped
		// here. Exec and Change have no such guard.
		if (pEffectWorkMime != null)
		{
		// Keeps the rotation going in the sync state with the same per-frame step as exec, but
		// width, speed and divide no longer change.
		pEffectWorkMime.fCurrentAngle = (float)Math.IEEEremainder(pEffectWorkMime.fCurrentAngle + 4.f*(float)Math.PI/pEffectWorkMime.fCurrentSpeed, +360.f);
	    //回転
	    MimeShader.PARAM_MIME stMime = new MimeShader.PARAM_MIME();
	    //パラメータ設定
	    stMime.width = pEffectWorkMime.fCurrentWidth;
	    stMime.speed = pEffectWorkMime.fCurrentAngle;
	    stMime.divide = pEffectWorkMime.fCurrentDivide;
	    stMime.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
	    pEffectWorkMime.pMimeShader.SetParam(stMime);
		}
	};
	public void EffectMimeStop() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		//ステートを元に戻す
	    pScriptTask.m_spObj.ShaderOff(6, pEffect.GetLayer(), pEffect.GetObject());
	    //ワーク開放
	    pEffect.Delete();
	};
	public void EffectMimeChange() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.GetWork();
	    pEffectWorkMime.fTargetWidth = pEffect.GetArgv(0);
	    pEffectWorkMime.fTargetSpeed = pEffect.GetArgv(1);
	    pEffectWorkMime.fTargetDivide = pEffect.GetArgv(2);
	    pEffectWorkMime.nTargetFrameCount = pEffect.GetArgv(3);
	    pEffectWorkMime.nCurrentFrameCount = pEffectWorkMime.nStartFrameCount = 0;
	    // For a nonzero frame count, the start values are taken from the current values. A change
	    // in the middle of a ramp then continues from where it is instead of jumping. The angle is
	    // kept, so the rotation does not restart.
	    if (pEffectWorkMime.nTargetFrameCount == 0) {
	        pEffectWorkMime.fCurrentWidth = pEffectWorkMime.fStartWidth = pEffectWorkMime.fTargetWidth;
	        pEffectWorkMime.fCurrentSpeed = pEffectWorkMime.fStartSpeed = pEffectWorkMime.fTargetSpeed;
	        pEffectWorkMime.fCurrentDivide = pEffectWorkMime.fStartDivide = pEffectWorkMime.fTargetDivide;
	    } else {
	        pEffectWorkMime.fStartWidth = pEffectWorkMime.fCurrentWidth;
	        pEffectWorkMime.fStartSpeed = pEffectWorkMime.fCurrentSpeed;
	        pEffectWorkMime.fStartDivide = pEffectWorkMime.fCurrentDivide;
	    }
	    MimeShader.PARAM_MIME stMime = new MimeShader.PARAM_MIME();
	    stMime.width = pEffectWorkMime.fStartWidth;
	    stMime.speed = pEffectWorkMime.fCurrentAngle;
	    stMime.divide = pEffectWorkMime.fStartDivide;
	    stMime.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
	    pEffectWorkMime.pMimeShader.SetParam(stMime);
	    pEffect.SetCurrentSeq(1);

	};
	public void EffectMimeTestInit() {
	    Effect pEffect = Effect.GetLpEffect();
	    //スイッチ変更
	    pEffect.SetCurrentSeq(6);
	};
	public void EffectMimeTestFunction() {
	
	};
	public void EffectMimeTestReady() {
	
	};
	
	// --------------------------------------------------------------------
	// ノイズ
	// --------------------------------------------------------------------
	public int EffectNoise() {
		//実行
		Effect pEffect = Effect.GetLpEffect();
		// The current sequence number indexes the name table, and the method is called by
		// reflection. Every sequence number set here (1, 2, 6) must have an entry in the table.
		// The name must match a public method of this class.
		String _func = s_tEffectNoiseFuncTable[pEffect.GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}
	
	public void EffectNoiseInit() {
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    WhiteNoiseShader pCS = WhiteNoiseShader.getIns();
	    WhiteNoiseShader.PARAM_WHITE_NOISE stWNoise = new WhiteNoiseShader.PARAM_WHITE_NOISE();
	    // Chunk loader 6 supplies the noise resources. Change loads from the same loader.
	    stWNoise.pCL = GameChunkLoader.Get().GetChunkLoader(6);
	    stWNoise.count = pEffect.GetArgv(0);
	    stWNoise.type = pEffect.GetArgv(1);
	    stWNoise.alpha = pEffect.GetArgv(2);
	    stWNoise.frame = pScriptTask.m_spObj.GetCurrentBgSpriteFrame(pEffect.GetLayer());
	    pCS.SetParam(stWNoise);
	    // Creating the effect frame begins a load. EffectNoiseExec polls LoadEffectFrame and only
	    // moves to sequence 2 once it reports true.
	    pCS.CreateEffectFrame(pScriptTask.m_spObj.GetCamera(), pScriptTask.m_spObj.GetCurrentBgSpriteFrame(pEffect.GetLayer()));
	    // Shader slot 16 must match the ShaderOff(16, ...) in EffectNoiseStop.
	    pScriptTask.m_spObj.ShaderOn(16, pEffect.GetLayer(), pEffect.GetObject());
	    pEffect.SetCurrentSeq(1);
	}
	
	public void EffectNoiseExec() {
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask.GetLpScriptTask();
	    WhiteNoiseShader pCS = WhiteNoiseShader.getIns();
	    if (pCS.LoadEffectFrame())
	    {
	        pEffect.SetCurrentSeq(2);
	    }
	}
	
	public void EffectNoiseSync() {
	
	}
	
	public void EffectNoiseStop() {
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    WhiteNoiseShader pCS = WhiteNoiseShader.getIns();
	    // The effect frame is destroyed before the shader is turned off and the work is deleted.
	    pCS.DestroyEffectFrame();
	    //ステートを元に戻す
	    pScriptTask.m_spObj.ShaderOff(16, pEffect.GetLayer(), pEffect.GetObject());
	    //ワーク開放
	    pEffect.Delete();
	}
	
	public void EffectNoiseChange() {
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    WhiteNoiseShader pCS = WhiteNoiseShader.getIns();
	    WhiteNoiseShader.PARAM_WHITE_NOISE stWNoise = new WhiteNoiseShader.PARAM_WHITE_NOISE();
	    stWNoise.pCL = GameChunkLoader.Get().GetChunkLoader(6);
	    stWNoise.count = pEffect.GetArgv(0);
	    stWNoise.type = pEffect.GetArgv(1);
	    stWNoise.alpha = pEffect.GetArgv(2);
	    stWNoise.frame = pScriptTask.m_spObj.GetCurrentBgSpriteFrame(pEffect.GetLayer());
	    pCS.SetParam(stWNoise);
	    // Change rebuilds the effect frame but does not turn the shader on again. It relies on
	    // Init having done so. It returns to sequence 1 to wait for the new load.
	    pCS.CreateEffectFrame(pScriptTask.m_spObj.GetCamera(), pScriptTask.m_spObj.GetCurrentBgSpriteFrame(pEffect.GetLayer()));
	    pEffect.SetCurrentSeq(1);
	}
	
	public void EffectNoiseTestInit() {
	    Effect pEffect = Effect.GetLpEffect();
	    //スイッチ変更
	    pEffect.SetCurrentSeq(6);
	}
	
	public void EffectNoiseTestFunction() {
	
	};
	
	public void EffectNoiseTestReady() {
	
	};
	
	// --------------------------------------------------------------------
	// パーティクル霧
	// --------------------------------------------------------------------
	public EFFECT_WORK_PARTICLE pEffectWorkParticle = null;
	
	public String[] s_tEffectParticleFuncTable;
	
	public int EffectParticle() {
		//実行
		Effect pEffect = Effect.GetLpEffect();
		String _func = s_tEffectParticleFuncTable[pEffect.GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}
	
	public void EffectParticleInit() {
		Effect pEffect = Effect.GetLpEffect();
	    pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.InitWork(new EFFECT_WORK_PARTICLE());
	    //エフェクトパラメータ
	    pEffectWorkParticle.nMode = pEffect.GetArgv(0);
	    pEffectWorkParticle.nFrameCount = pEffect.GetArgv(1);
	    pEffectWorkParticle.nParticleAngle = pEffect.GetArgv(2);
	    pEffectWorkParticle.nParticleSpeed = pEffect.GetArgv(3);
	    pEffectWorkParticle.nCurrentFrameCount = 0;
	    //風ろーど
	    pEffectWorkParticle.wind.str = pEffectWorkParticle.wind.target_str = (float)pEffectWorkParticle.nParticleSpeed * 4.f / 255.f;
	    pEffectWorkParticle.wind.angle = (float)pEffectWorkParticle.nParticleAngle * (float)Math.PI * 2.f / 255.f;
	    //現在値の設定
	    switch (pEffectWorkParticle.nMode)
	    {
	    // FM_FADEIN
	    case 0:
	        pEffectWorkParticle.fCurrentAlpha = pEffectWorkParticle.fStartAlpha = 0.f;
	        pEffectWorkParticle.fTargetAlpha = 1.f;   
	    	//パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iCurrentNum = pEffectWorkParticle.iStartNum
	    	= pEffectWorkParticle.iTargetNum = 1000;
	    	break;
	    // FM_FADEOUT
	    case 1:
	    	pEffectWorkParticle.fCurrentAlpha = pEffectWorkParticle.fStartAlpha = 1.f;
	        pEffectWorkParticle.fTargetAlpha = 0.f;   
	        //パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iCurrentNum = pEffectWorkParticle.iStartNum
	    	= pEffectWorkParticle.iTargetNum = 1000;
	    	break;
	    // GM_GENERATE
	    case 2:
	    	//そのまま
	        //alpha値を設定
	        pEffectWorkParticle.fCurrentAlpha = pEffectWorkParticle.fStartAlpha = 1.f;
	        pEffectWorkParticle.fTargetAlpha = 1.f;
	        //パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iCurrentNum = pEffectWorkParticle.iStartNum = 0;
	    	pEffectWorkParticle.iTargetNum = 1000;
	    	break;
	    // GM_ERASE
	    case 3:
	    	//そのまま
	        //alpha値を設定
	        pEffectWorkParticle.fCurrentAlpha = pEffectWorkParticle.fStartAlpha = 1.f;
	        pEffectWorkParticle.fTargetAlpha = 1.f;
	        //パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iCurrentNum = pEffectWorkParticle.iStartNum = 1000;
	    	pEffectWorkParticle.iTargetNum = 0;
	    	break;
	    	// その他
		default:
			break;
	    }
	    //パーティクル生成
	    ParticleFogCreate(pEffectWorkParticle);
	    pEffect.SetCurrentSeq(1);
	
	};
	public void EffectParticleExec() {
	    Effect pEffect = Effect.GetLpEffect();
    	pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.GetWork();
	    ParticleFogUpdate(pEffectWorkParticle);
	    switch (pEffectWorkParticle.nMode) {
	    case 0:	// fallthrough
	    case 1:
	        //フェード変更中
	        if (pEffectWorkParticle.nCurrentFrameCount < pEffectWorkParticle.nFrameCount) {
	            //現在フレームαの設定
	            pEffectWorkParticle.fCurrentAlpha = (pEffectWorkParticle.fTargetAlpha-pEffectWorkParticle.fStartAlpha)*pEffectWorkParticle.nCurrentFrameCount/pEffectWorkParticle.nFrameCount + pEffectWorkParticle.fStartAlpha;
	            //フレームのカウント
	            ++pEffectWorkParticle.nCurrentFrameCount;
	        }
	        //変更終了
	        else {
	            //現在フレームαの設定
	            pEffectWorkParticle.fCurrentAlpha = pEffectWorkParticle.fTargetAlpha;   
	            //エフェクトを切る
	            pEffect.SetCurrentSeq(2);
	        }
	        break;
	     // GM_GENERATE
	    // GM_ERASE
	    case 2:	// fall through
	    case 3:
        //変更中
        if(pEffectWorkParticle.nCurrentFrameCount < pEffectWorkParticle.nFrameCount) {
            //発生数変更
            pEffectWorkParticle.iCurrentNum = 
            (pEffectWorkParticle.iTargetNum-pEffectWorkParticle.iStartNum)*pEffectWorkParticle.nCurrentFrameCount/pEffectWorkParticle.nFrameCount + pEffectWorkParticle.iStartNum;
            //フレームのカウント
            ++pEffectWorkParticle.nCurrentFrameCount;
        }
        //変更終了
        else {
            //現在フレームの設定
        	pEffectWorkParticle.iCurrentNum = pEffectWorkParticle.iTargetNum;
        	//エフェクトを切る
            pEffect.SetCurrentSeq(2);
        }
    	break;
	    // その他
		default:
	        break;
	    }
	};
	
	public void EffectParticleSync() {
	    Effect pEffect = Effect.GetLpEffect();
	    pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.GetWork();
    	if(pEffectWorkParticle != null){
    		ParticleFogUpdate(pEffectWorkParticle);
    	}
	};
	public void EffectParticleStop() {
	    Effect pEffect = Effect.GetLpEffect();
	    //パーティクル解放
		pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.GetWork();
	    // The fog built by ParticleFogCreate is released before the work is deleted.
	    ParticleFogDestroy(pEffectWorkParticle);
	    //ワーク開放
	    pEffect.Delete();
	};
	
	public void EffectParticleChange() {
	    Effect pEffect = Effect.GetLpEffect();
	    // Change calls InitWork with a new work, so the fCurrentAlpha and iCurrentNum read below
	    // come from that new work and not from the running effect.
	    pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.InitWork(new EFFECT_WORK_PARTICLE());
	    //エフェクトパラメータ
	    pEffectWorkParticle.nMode = pEffect.GetArgv(0);
	    pEffectWorkParticle.nFrameCount = pEffect.GetArgv(1);
	    pEffectWorkParticle.nParticleAngle = pEffect.GetArgv(2);
	    pEffectWorkParticle.nParticleSpeed = pEffect.GetArgv(3);
	    pEffectWorkParticle.nCurrentFrameCount = 0;
	    //風ろーど
	    pEffectWorkParticle.wind.str = pEffectWorkParticle.wind.target_str = pEffectWorkParticle.nParticleSpeed * 4.f / 255.f;
	    pEffectWorkParticle.wind.angle = pEffectWorkParticle.nParticleAngle * (float)Math.PI * 2.f / 255.f;
	    //現在値の設定
	    switch (pEffectWorkParticle.nMode)
	    {
	    // FM_FADEIN
	    case 0:
	        pEffectWorkParticle.fStartAlpha = pEffectWorkParticle.fCurrentAlpha;
	        pEffectWorkParticle.fTargetAlpha = 1.f;   
	    	//パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iTargetNum = pEffectWorkParticle.iStartNum
	    	= pEffectWorkParticle.iCurrentNum;
	    	break;
	    // FM_FADEOUT
	    case 1:
	    	pEffectWorkParticle.fStartAlpha = pEffectWorkParticle.fCurrentAlpha;
	        pEffectWorkParticle.fTargetAlpha = 0.f;   
	        //パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iTargetNum = pEffectWorkParticle.iStartNum
	    	= pEffectWorkParticle.iCurrentNum;
	    	break;
	    // GM_GENERATE
	    case 2:
	    	//そのまま
	        //alpha値を設定
	        pEffectWorkParticle.fTargetAlpha = pEffectWorkParticle.fStartAlpha = pEffectWorkParticle.fCurrentAlpha;
	        //パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iStartNum = pEffectWorkParticle.iCurrentNum;
	    	pEffectWorkParticle.iTargetNum = 1000;
	    	break;
	    // GM_ERASE
	    case 3:
	    	//そのまま
	        //alpha値を設定
	    	pEffectWorkParticle.fTargetAlpha = pEffectWorkParticle.fStartAlpha = pEffectWorkParticle.fCurrentAlpha;
	        //パーティクル関連のパラメータ設定
	    	pEffectWorkParticle.iStartNum = pEffectWorkParticle.iCurrentNum;
	    	pEffectWorkParticle.iTargetNum = 0;
	    	break;
	    //その他
	    default:
	    	break;
	    }
	    // Sequence 1 restarts the ramp. nCurrentFrameCount was reset to 0 above.
	    pEffect.SetCurrentSeq(1);
	};
	public void EffectParticleTestInit() {
	    Effect pEffect = Effect.GetLpEffect();
	    //スイッチ変更
	    pEffect.SetCurrentSeq(6);
	};
	
	public void EffectParticleTestFunction() {
	
	};
	
	public void EffectParticleTestReady() {
	
	};

}
