package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import gameSystem.gpu.shader.NoiseShader;
import gameSystem.gpu.shader.ScratchNoiseShader;
import gameSystem.math.Randomize;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

//エフェクト関係関数群
//
//-----------------------------------------------------------------------------
//=============================================================================
//
// エフェクトクラス
//
//=============================================================================
public class Effect extends FuncTable
{
	/**
	 * Per-effect rotation state; each entry point re-reads the current effect's work into these
	 * fields, so one Effect object serves whichever effect is active.
	 */
	public EFFECT_WORK_ROTATION pEffectWorkPotation;
	public EFFECT_WORK_SCRATCHNOISE pEffectWordScratchnoise;
	public String[] s_tEffectScratchNoiseFuncTable;
	public EFFECT_WORK_SCROLL pEffectWorkScroll;
	public String[] s_tEffectScrollFuncTable;
	
	/**
	 * Reads the previous target angle as the new start before any argument is parsed, so a
	 * rotation change continues from where the last rotation ended.
	 */
	public void EffectRotationChange()
    { 
    	Effect pEffect = Effect.GetLpEffect();
       ScriptTask naTask = ScriptTask.GetLpScriptTask();
    	
       //ワーク格納場所設定		
       pEffectWorkPotation = (EFFECT_WORK_ROTATION)pEffect.InitWork(new EFFECT_WORK_ROTATION());
       
       // 初期角度を設定
       pEffectWorkPotation.fSrcAngle = pEffectWorkPotation.fDstAngle;
       // Applies the rotation left in the work before new arguments are read; on a freshly
       // initialised work this is whatever InitWork produced.
       naTask.m_spObj.SetRotation(pEffect.GetLayer(),pEffect.GetObject(),pEffectWorkPotation.fCX,pEffectWorkPotation.fCY,pEffectWorkPotation.fRad);
    	
    	pEffectWorkPotation.nCompleteFrame = pEffect.GetArgv(0);                     // 完了フレーム
       // Converts script degrees to radians and negates the sign, e.g. 90 becomes about -1.5708.
       pEffectWorkPotation.fDstAngle = (float)((pEffect.GetArgv(1)) * 0.017453292F*-1);  // 目的角度
       pEffectWorkPotation.fCX = (float)pEffect.GetArgv(2);                     // 中心（x）
       pEffectWorkPotation.fCY = (float)pEffect.GetArgv(3);                     // 中心（y）
       pEffectWorkPotation.loop = pEffect.GetArgv(4);                  // ループか？
       pEffectWorkPotation.nAcceleKind  = pEffect.GetArgv(5);                    // 加速度の種類
      
       // 前回角度と目的角度が一緒の場合、前回角度をクリア
       if (pEffectWorkPotation.fSrcAngle == pEffectWorkPotation.fDstAngle)
       {
           pEffectWorkPotation.fSrcAngle =  (float)0.0;
       }

       // 初期化
       pEffectWorkPotation.fRad = (float)0.0;
       pEffectWorkPotation.nSeq = 0;

       // Set here and then overwritten by AngleCalc, which resets the frame counter to 0 unless
       // the complete frame count is 0.
       pEffectWorkPotation.nCurrentFrame = pEffectWorkPotation.nCompleteFrame;

       // エフェクト位置に実際に反映
      pEffect.SetPositionX((float)pEffectWorkPotation.fCX);
     pEffect.SetPositionY((float)pEffectWorkPotation.fCY);

       // 角度計算

       AngleCalc(pEffectWorkPotation);
       
      // ワーク設定完了後、実行へ推移
      pEffect.SetCurrentSeq(1);
      
   			  // A one-frame rotation runs its exec step in the same call so it finishes without
   			  // waiting a frame.
   			  if(pEffectWorkPotation.nCompleteFrame==1)
   			     {
   				 // 即完了処理
   				 EffectRotationExec();
   			     }    
    	
    }  
 /**
  * Sequence 6 selects the test entry of the function table rather than the normal exec step.
  */
 public void EffectRotationTestInit(){

   	    Effect pEffect = GetLpEffect();
   	    pEffect.SetCurrentSeq(6);

  }
 /**
  * Resets position and rotation to zero each time it is called.
  */
 public void EffectRotationTestFunction(){

  	      Effect pEffect = GetLpEffect();
  	      ScriptTask naTask = ScriptTask.GetLpScriptTask();
   	    
	       // 初期化

	       pEffect.SetPositionX(0);
	       pEffect.SetPositionY(0);
 	    
	       naTask.m_spObj.SetRotation(pEffect.GetLayer(),pEffect.GetObject(),0,0,0);
 	    
 	    
  }
 public void EffectRotationTestReady(){
  	    Effect pEffect = GetLpEffect();
   	    ScriptTask naTask = ScriptTask.GetLpScriptTask();
   	    
	       // 初期化

	       pEffect.SetPositionX(0);
	       pEffect.SetPositionY(0);
   	    
	       //回転角度を０で初期化
	       naTask.m_spObj.SetRotation(pEffect.GetLayer(),pEffect.GetObject(),0,0,0);
   	    

   }
 
    /**
     * Prepares the work for stepping: frame counter, half-way angle and acceleration table.
     */
    public void AngleCalc(EFFECT_WORK_ROTATION ewp)
    {
   	    Effect pEffect = Effect.GetLpEffect();
        float a, b;

        // A complete frame count of 0 is raised to 1 with the current frame already at 1, so later
        // per-frame math never divides by zero and the effect counts as finished.
        if (ewp.nCompleteFrame == 0)
        {
            ewp.nCompleteFrame = ewp.nCurrentFrame = 1;
        }
        else
        {
            ewp.nCurrentFrame = 0;
        }
        // Bridge acceleration runs in two halves, so the half-way target is the midpoint, e.g. src
        // 0 and dst -2 give -1.
        if (ewp.nAcceleKind == 3/*ACCELERATION_BRIDGE*/)
        {
            a = ewp.fSrcAngle;
            b = ewp.fDstAngle;
            ewp.fDstAngleHalf = b + ((a - b) * (float)0.5);
        }
        else
        {
            // Other acceleration kinds run as one segment, so the half-way target is just the
            // final angle.
            ewp.fDstAngleHalf = ewp.fDstAngle;
        }
        //加速度計算の初期化
        pEffect.AccelerationInit(ewp.nCompleteFrame,ewp.nAcceleKind,ewp.aAw);
        
        ewp.nSeq = 0;
        
        
        
   }    
 
    /**
     * Dispatches by sequence number through the scratch-noise name table; the sequence must be a
     * valid index into it, or the array access throws.
     */
    public int EffectScratchNoise()
    { 
    	Effect pEffect  ;
    	
    	PReflection.RefData tt;
    	
    	String _func;
      	pEffect = Effect.GetLpEffect();

      	  // 現在のシーケンスに対応する処理を名前で呼び出す
      	  _func = s_tEffectScratchNoiseFuncTable[pEffect.GetCurrentSeq()];
       	  tt = PReflection.getMethod(this, _func);
       	  tt.exec();
       	  return  1;
     }
     
     /**
      * Argument order is frames, min, max, kind, loop; kind sets which end the ramp starts from.
      */
     public void EffectScratchNoiseInit()
     { 

    	 Effect pEffect = Effect.GetLpEffect();    	        	 
   	    ScriptTask naTask = ScriptTask.GetLpScriptTask();
   	 
     	        // ワーク格納場所設定		

     	    pEffectWordScratchnoise = (EFFECT_WORK_SCRATCHNOISE)pEffect.InitWork(new EFFECT_WORK_SCRATCHNOISE());
     	    pEffectWordScratchnoise.pSS =  ScratchNoiseShader.getIns();
     	           
     	                     
     	   	pEffectWordScratchnoise.nFrameCount        = pEffect.GetArgv(0);
            // Kinds other than 0 to 2 leave source and target at their initialised values and are
            // not stepped by the exec step.
            pEffectWordScratchnoise.nScratchNoiseKind  = pEffect.GetArgv(3);
            pEffectWordScratchnoise.nScratchNoiseLoop  = pEffect.GetArgv(4);
           
            pEffectWordScratchnoise.nScratchNoiseMin   = pEffect.GetArgv(1);
            pEffectWordScratchnoise.nScratchNoiseMax   = pEffect.GetArgv(2);
           pEffectWordScratchnoise.nCurrentFrameCount = 0;

           switch (pEffectWordScratchnoise.nScratchNoiseKind)
           {
               case 0:         // Sin Up Kind
                   pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMin;
                   pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMax;
                   break;

               case 1:        // Sin Down Kind

                   pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMax;
                   pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMin;
                   break;

               case 2:        // Random Kind
                   pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMin;
                   pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMax;
                   pEffectWordScratchnoise.nRandomType = 0;
                   // Length in frames of the first random ramp segment, taken from the range given
                   // by these two bounds.
                   pEffectWordScratchnoise.nRandomFrameCount = (int)Randomize.GetMtiRange(95, 15);
                   pEffectWordScratchnoise.nRandomCurrentFrameCount = 0;
                   break;
           }
           // The shader is enabled here, and EffectScratchNoiseStop disables it with the same type
           // code.
           naTask.m_spObj.ShaderOn(5/*START_TYPE_SCRATCHNOISE*/, pEffect.GetLayer(), pEffect.GetObject());
           
           pEffect.SetCurrentSeq(1);
     }
    
     /**
      * One frame of scratch noise: computes the strength value, then hands it and the layer
      * texture to the shader.
      */
     public void EffectScratchNoiseExec()
     { 
    	 Effect pEffect  ;
         ScriptTask naTask;
         ScratchNoiseShader.PARAM_SCRATCHNOISE wps = new ScratchNoiseShader.PARAM_SCRATCHNOISE();
        // ワークを取得

      	pEffect = Effect.GetLpEffect();
      	 pEffectWordScratchnoise = (EFFECT_WORK_SCRATCHNOISE)pEffect.GetWork();
        naTask = ScriptTask.GetLpScriptTask();
        // 処理種類により分岐

        		
        if ((
        		pEffectWordScratchnoise.nScratchNoiseKind == 0) ||
                (pEffectWordScratchnoise.nScratchNoiseKind == 1))
        		    
        {                                     // Sin Up + Sin Down Kind

            // At the end of a sweep the target value is sent; with looping on, the direction flips
            // and the count restarts, which gives a continuous up and down wave.
            if (pEffectWordScratchnoise.nCurrentFrameCount >= pEffectWordScratchnoise.nFrameCount)
            {
                wps.value = (float)pEffectWordScratchnoise.nScratchNoiseDst;
                if (pEffectWordScratchnoise.nScratchNoiseLoop == 1)
                {
                    switch (pEffectWordScratchnoise.nScratchNoiseKind)
                    {
                        case 0:
                           
                        	pEffectWordScratchnoise.nScratchNoiseKind = 1;                           
                            pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMax;
                            pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMin;
                            break;

                        case 1:
                        	pEffectWordScratchnoise.nScratchNoiseKind = 0;                           
                            pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMin;
                            pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMax;
                            break;
                    }
                    pEffectWordScratchnoise.nCurrentFrameCount = 0;
                }
                else
                {

           			   // Without looping, sequence 2 is entered; this frame still sends its final
           			   // value below.
           			   pEffect.SetCurrentSeq(2);
           			
                }
            }
            else
            {
                // フレーム途中
                wps.value = (float)(pEffectWordScratchnoise.nScratchNoiseDst - pEffectWordScratchnoise.nScratchNoiseSrc) * pEffectWordScratchnoise.nCurrentFrameCount / pEffectWordScratchnoise.nFrameCount + pEffectWordScratchnoise.nScratchNoiseSrc;                    
                pEffectWordScratchnoise.nCurrentFrameCount++;                
            }

            wps.srcGlare = naTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(),pEffect.GetObject());

            // ﾊﾟﾗﾒｰﾀ設定
            pEffectWordScratchnoise.pSS.SetParam(wps);
            

        } 
        else if (pEffectWordScratchnoise.nScratchNoiseKind == 2)
        {
            // Random Kind
            // 初期化フレーム情報
            if (pEffectWordScratchnoise.nCurrentFrameCount >= pEffectWordScratchnoise.nFrameCount)
            {	
                // In random mode the total frame count only decides when a non-looping effect
                // ends; with looping on, the counter just restarts.
                if (pEffectWordScratchnoise.nScratchNoiseLoop == 1)
                {
                	// 次のフレームへ（初期化）

                    pEffectWordScratchnoise.nCurrentFrameCount = 0;
                }
                else
                {
                	// 終了
                  pEffect.SetCurrentSeq(2);
                    return ;
                }
            }

            // Each random segment flips direction and then picks a new length, so the noise swings
            // between min and max at irregular intervals.
            if (pEffectWordScratchnoise.nRandomCurrentFrameCount >= 
            		pEffectWordScratchnoise.nRandomFrameCount)
            {

                // ランダムフレーム情報
                wps.value = (float)pEffectWordScratchnoise.nScratchNoiseDst;                  
                switch (pEffectWordScratchnoise.nRandomType)
                {
                    case 0:				                        
                        pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMax;
                        pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMin;   
                        pEffectWordScratchnoise.nRandomType = 1;
                        break;
                    case 1:				                       
                        pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMin;
                        pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMax;
                        pEffectWordScratchnoise.nRandomType = 0;
                        break;                
                }
                // Later segments use a different upper bound than the first segment, which is set
                // in init.
                pEffectWordScratchnoise.nRandomFrameCount = (int)Randomize.GetMtiRange(90, 15);
                pEffectWordScratchnoise.nRandomCurrentFrameCount = 0;
            }
            else
            {
            	// Interpolates within the current random segment; nRandomFrameCount must not be 0.
            	wps.value = (float)(pEffectWordScratchnoise.nScratchNoiseDst - pEffectWordScratchnoise.nScratchNoiseSrc)* pEffectWordScratchnoise.nRandomCurrentFrameCount / pEffectWordScratchnoise.nRandomFrameCount + pEffectWordScratchnoise.nScratchNoiseSrc;
                pEffectWordScratchnoise.nRandomCurrentFrameCount++;                
            }
                
            // Overall progress advances every frame, in both the ramp and the segment-switch
            // branches.
            pEffectWordScratchnoise.nCurrentFrameCount++;
              

            wps.srcGlare = naTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(),pEffect.GetObject());

            // ﾊﾟﾗﾒｰﾀ設定
            pEffectWordScratchnoise.pSS.SetParam(wps);
            
        }

     }
    
     public void EffectScratchNoiseSync()
     { 

  	      }
     /**
      * Turns off the shader started in init before the effect work is deleted.
      */
     public void EffectScratchNoiseStop()
     { 
        Effect pEffect ; 
        ScriptTask  naTask ;
        
        pEffect = Effect.GetLpEffect();
        naTask = ScriptTask.GetLpScriptTask();
        naTask.m_spObj.ShaderOff(5/*START_TYPE_SCRATCHNOISE*/, pEffect.GetLayer(), pEffect.GetObject()  );

     	pEffect.Delete();
       

     }
     
	 /**
	  * Unlike init, this does not turn the shader on, so it expects the shader to be running
	  * already.
	  */
	 public  void EffectScratchNoiseChange()
     { 
    	 Effect pEffect = Effect.GetLpEffect();
    	 
         // ワーク格納場所設定		
         pEffectWordScratchnoise = (EFFECT_WORK_SCRATCHNOISE)pEffect.InitWork(new EFFECT_WORK_SCRATCHNOISE());
         pEffectWordScratchnoise.pSS =  ScratchNoiseShader.getIns();

         pEffectWordScratchnoise.nFrameCount        = pEffect.GetArgv(0);
         pEffectWordScratchnoise.nScratchNoiseKind  = pEffect.GetArgv(3);
         pEffectWordScratchnoise.nScratchNoiseLoop  = pEffect.GetArgv(4);

         pEffectWordScratchnoise.nScratchNoiseMin   = pEffect.GetArgv(1);
         pEffectWordScratchnoise.nScratchNoiseMax   = pEffect.GetArgv(2);
         pEffectWordScratchnoise.nCurrentFrameCount = 0;

         switch (pEffectWordScratchnoise.nScratchNoiseKind)
         {
            case 0:                     // Sin Up Kind

                 // A max of 0 takes the other path: it keeps the larger of the current source and
                 // target as the start and fades to 0.
                 if (pEffectWordScratchnoise.nScratchNoiseMax != 0)
                 {
                 	pEffectWordScratchnoise.nScratchNoiseSrc = pEffect.GetArgv(1);
                 	pEffectWordScratchnoise.nScratchNoiseDst = pEffect.GetArgv(2);
                 }
            	else
                 {
                     // 逆順チェック
                     if (pEffectWordScratchnoise.nScratchNoiseDst
                    		 > pEffectWordScratchnoise.nScratchNoiseSrc)
                     {
                     	pEffectWordScratchnoise.nScratchNoiseSrc = 
                     		pEffectWordScratchnoise.nScratchNoiseDst;
                     }

                     pEffectWordScratchnoise.nScratchNoiseDst = 0;
                 }
                 break;

            case 1:                     // Sin Down Kind

                 if (pEffectWordScratchnoise.nScratchNoiseMax != 0)
                 {
                 	pEffectWordScratchnoise.nScratchNoiseSrc = pEffect.GetArgv(2);
                 	pEffectWordScratchnoise.nScratchNoiseDst = pEffect.GetArgv(1);
                 }
                 else
                 {
                     // 逆順チェック
                     if (pEffectWordScratchnoise.nScratchNoiseDst
                    		 > pEffectWordScratchnoise.nScratchNoiseSrc)
                     {
                     	pEffectWordScratchnoise.nScratchNoiseSrc = 
                     		pEffectWordScratchnoise.nScratchNoiseDst;
                     }

                     pEffectWordScratchnoise.nScratchNoiseDst = 0;
                 }
                 break;

             case 2:                     // Random Kind

                 pEffectWordScratchnoise.nScratchNoiseSrc = pEffectWordScratchnoise.nScratchNoiseMin;
                 pEffectWordScratchnoise.nScratchNoiseDst = pEffectWordScratchnoise.nScratchNoiseMax;

                 pEffectWordScratchnoise.nRandomType = 0;
                 pEffectWordScratchnoise.nRandomFrameCount = (int)(Randomize.GetMtiRange(95, 15));
                 pEffectWordScratchnoise.nRandomCurrentFrameCount = 0;
                 break;
         }

         pEffect.SetCurrentSeq(1);

    }                      

     public void EffectScratchNoiseTestInit(){

    	 Effect.GetLpEffect().SetCurrentSeq(6);

   }
  public void EffectScratchNoiseTestFunction(){
	  
   }
  public void EffectScratchNoiseTestReady(){

    }
     
     
     /**
      * Dispatches through the scroll name table; EffectScrollBlur and EffectScrollBlurEx share
      * this same table.
      */
     public int EffectScroll()
    {
    	Effect pEffect;
       PReflection.RefData tt;
       
        String _func;
         	
      	pEffect = Effect.GetLpEffect();

      	  // 現在のシーケンスに対応する処理を名前で呼び出す
      	  _func = s_tEffectScrollFuncTable[pEffect.GetCurrentSeq()];
       	  tt = PReflection.getMethod(this, _func);
       	  tt.exec();
       	  return  1;
    }
    
     public void EffectScrollInit()
      { 
        Effect pEffect  ;
        ScriptData pScriptData;

       	pEffect = Effect.GetLpEffect();
        ScriptTask.GetLpScriptTask();
        pScriptData = ScriptData.instance();

       // ワーク格納場所設定		
        pEffectWorkScroll = (EFFECT_WORK_SCROLL)pEffect.InitWork(new EFFECT_WORK_SCROLL());

       // レジューム中はフレーム完了を固定値にする。
       if (pScriptData.IsResumeActive())
       {
           pEffectWorkScroll.nCompleteFrame = 5;

       }
       else
       {
           pEffectWorkScroll.nCompleteFrame = pEffect.GetArgv(0);	// 完了フレーム
       }

       pEffectWorkScroll.fStartPos.x = pEffect.GetArgv(1);	// 開始位置（x）
       pEffectWorkScroll.fStartPos.y = pEffect.GetArgv(2);	// 開始位置（y）
       pEffectWorkScroll.fEndPos.x = pEffect.GetArgv(3);	// 終了位置（x）
       pEffectWorkScroll.fEndPos.y = pEffect.GetArgv(4);	// 終了位置（y）
       pEffectWorkScroll.nAcceleKind  = pEffect.GetArgv(5);		// 加速度の種類
       // Called after the start, end and acceleration arguments are stored, since it derives
       // values from them.
       ScrollInitCommon();

       pEffect.SetCurrentSeq(1);

       // ブラーシェーダーのセット
       if ((pEffect.GetKind() == 15/*START_TYPE_SCROLL_BLUR*/)
           || (pEffect.GetKind() == 16/*START_TYPE_WINDOW_BLUR*/))
       {

    	   pEffectWorkScroll.pBS = NoiseShader.getIns();

    	   pEffectWorkScroll.pBS.SetBlurType(1);

           // The window blur has a fixed strength from arguments 6 and 7; the scroll blur strength
           // is updated every frame from the movement instead.
           if (pEffect.GetKind() == 16/*START_TYPE_WINDOW_BLUR*/)
           {
        	   pEffectWorkScroll.pBS.SetBlurParamAuto
        	   	((float)pEffect.GetArgv(6),
        	   		(float)pEffect.GetArgv(7));
           }

       }

       // 即時完了チェック

       if (pEffectWorkScroll.nCompleteFrame == 1)
       {

           EffectScrollExec();
       }

     } 

    
    
     /**
      * Phase 0 moves from the start toward the half-way point and phase 1 from there to the end;
      * only bridge acceleration reaches phase 1.
      */
     public void EffectScrollExec()
     { 
        Effect pEffect  ;
    		
      	pEffect = Effect.GetLpEffect();
        pEffectWorkScroll = (EFFECT_WORK_SCROLL)pEffect.GetWork();

        switch (pEffectWorkScroll.nSeq)
         {
        
             case 0:
                 pEffectWorkScroll.fOldPos.x = pEffect.GetPositionX();
                 pEffectWorkScroll.fOldPos.y = pEffect.GetPositionY();
        
                 float posx = pEffect.GetAcceleration(pEffectWorkScroll.nCurrentFrame,
                		 pEffectWorkScroll.nCompleteFrame, 
                		 pEffectWorkScroll.fStartPos.x, pEffectWorkScroll.fHalfPos.x,
                         pEffectWorkScroll.aAw);
        
                 posx += pEffectWorkScroll.fOffset.x;
        
                 float posy = pEffect.GetAcceleration(pEffectWorkScroll.nCurrentFrame,
                		 pEffectWorkScroll.nCompleteFrame, 
                		 pEffectWorkScroll.fStartPos.y, pEffectWorkScroll.fHalfPos.y,
                         pEffectWorkScroll.aAw);
        
                 posy += pEffectWorkScroll.fOffset.y;
        
                 // 位置を反映
                 pEffect.SetPositionX(posx);
                 pEffect.SetPositionY(posy);
        
                 // ブラーシェーダーのデータ設定
                 pEffectWorkScroll.fOldPos.x -= posx;
                 pEffectWorkScroll.fOldPos.y -= posy;
        
                 if (pEffect.GetKind() == 15/*START_TYPE_SCROLL_BLUR*/)
                 {
                 	pEffectWorkScroll.pBS.SetBlurParamAuto(pEffectWorkScroll.fOldPos.x,
                 			pEffectWorkScroll.fOldPos.y);
                 }
        
                 if (pEffectWorkScroll.aAw.nAcceleKind != 3/*ACCELERATION_BRIDGE*/)
                 {
                	 // Non-bridge moves end once the frame counter passes the complete count, so
                	 // frames 0 through nCompleteFrame are drawn.
                	 if(++pEffectWorkScroll.nCurrentFrame > pEffectWorkScroll.nCompleteFrame)
                     {
                		 pEffect.SetCurrentSeq(2);
                     }
                 }
                 else
                 {
                     // 途中で加速度変更（橋型の場合のみ）
                     if( ++pEffectWorkScroll.nCurrentFrame >= (pEffectWorkScroll.nCompleteFrame/2) ) 
                     { 
                    	  pEffectWorkScroll.nCurrentFrame=0; 
                          if(pEffectWorkScroll.aAw.bMode)
                          {
                        	  pEffectWorkScroll.aAw.bMode = false;
                          }
                          else
                           {
                        	   pEffectWorkScroll.aAw.bMode = true;
                           }
                              pEffectWorkScroll.nSeq++;
                      }
                 }
                 break;
        
             case 1:
                 pEffectWorkScroll.fOldPos.x = pEffect.GetPositionX();
                 pEffectWorkScroll.fOldPos.y = pEffect.GetPositionY();
        
                  posx = pEffect.GetAcceleration(pEffectWorkScroll.nCurrentFrame,
                		 pEffectWorkScroll.nCompleteFrame, 
                		 pEffectWorkScroll.fHalfPos.x, pEffectWorkScroll.fEndPos.x,
                         pEffectWorkScroll.aAw);
        
                 posx += pEffectWorkScroll.fOffset.x;
        
                 posy = pEffect.GetAcceleration(pEffectWorkScroll.nCurrentFrame,
                		 pEffectWorkScroll.nCompleteFrame, 
                		 pEffectWorkScroll.fHalfPos.y, pEffectWorkScroll.fEndPos.y,
                         pEffectWorkScroll.aAw);
        
                 posy += pEffectWorkScroll.fOffset.y;
        
                 // 位置を反映
                 pEffect.SetPositionX(posx);
                 pEffect.SetPositionY(posy);
        
                 //-------------------------------------------
                 //ブラーシェーダーのデータ設定
                 //-------------------------------------------

                 pEffectWorkScroll.fOldPos.x -= posx;
                 pEffectWorkScroll.fOldPos.y -= posy;
         
                 if (pEffect.GetKind() == 15/*START_TYPE_SCROLL_BLUR*/)
                 {
                	 pEffectWorkScroll.pBS.SetBlurParamAuto(pEffectWorkScroll.fOldPos.x,
                			 pEffectWorkScroll.fOldPos.y);
                 }
        
                 // Phase 1 also lasts half the complete count, using integer division; an odd
                 // count such as 9 gives halves of 4.
                 if(++pEffectWorkScroll.nCurrentFrame > (pEffectWorkScroll.nCompleteFrame/2))
                 {
                	 pEffect.SetCurrentSeq(2);
                 }
                 break;
             default:
              
                 break;
        
         }

     }
    
     /**
      * Sync clears only the scroll-blur strength; the window blur keeps its setting.
      */
     public  void EffectScrollSync()
     { 
        Effect pEffect  ;
          
		pEffect = Effect.GetLpEffect();
        pEffectWorkScroll = (EFFECT_WORK_SCROLL)pEffect.GetWork();

        // ブラー系シンク時処理
        if (pEffect.GetKind() == 15/*START_TYPE_SCROLL_BLUR*/)
        {   	
        	pEffectWorkScroll.pBS.SetBlurParamAuto(0, 0);
        	pEffectWorkScroll.pBS.SetBlurType(0);
        }

     					

     }
    
     /**
      * Both blur kinds reset the shader before the work is freed, since pBS is only valid for
      * them.
      */
     public void EffectScrollStop()
     { 
         Effect pEffect  ;
           
 		pEffect = Effect.GetLpEffect();
         pEffectWorkScroll = (EFFECT_WORK_SCROLL)pEffect.GetWork();
         

 		//ブラーシェーダー系の場合のみ終了処理
 		if(pEffect.GetKind()==15/*EffectKindScrollBlur*/
 		||pEffect.GetKind()==16/*EffectKindScrollBlurEx*/ ) 
 		{
 	    	// ブラー解除
 	    		pEffectWorkScroll.pBS.SetBlurParamAuto(0,0) ;
 	    		pEffectWorkScroll.pBS.SetBlurType(0) ;    		
 		}
 		//エフェクトワークの解除
 		pEffect.Delete();
            
     }
    
     public int EffectScrollBlur()
     { 

     	Effect pEffect  ;
     	PReflection.RefData tt;
     	String _func;
     	
      	   pEffect = Effect.GetLpEffect();
      	  _func = s_tEffectScrollFuncTable[pEffect.GetCurrentSeq()];
       	  tt = PReflection.getMethod(this, _func);
       	  tt.exec();
       	  return  1;
     }
     public int EffectScrollBlurEx()
    { 

    	Effect pEffect  ;
    	PReflection.RefData tt;
    	String _func;
    	
        	   pEffect = Effect.GetLpEffect();
        	  _func = s_tEffectScrollFuncTable[pEffect.GetCurrentSeq()];
         	  tt = PReflection.getMethod(this, _func);
         	  tt.exec();
         	  return  1;
   }

}
