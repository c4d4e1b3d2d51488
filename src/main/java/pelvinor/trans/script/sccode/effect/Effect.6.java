package pelvinor.trans.script.sccode.effect;

import baseSystem.util.PReflection;
import gameSystem.gpu.shader.ColorToneShader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

/**
 * Runs script color effects as small state machines. The effect's current sequence number picks
 * the method to run from one of the name tables below.
 */
public class Effect extends FuncTable{
	public EFFECT_WORK_COLOR_FILTER pEffectWorkColorFilter = new EFFECT_WORK_COLOR_FILTER();
	
	
	
	
	/**
	 * Method names looked up by reflection, indexed by the effect's current sequence: 0 init, 1
	 * per-frame exec, 2 sync, 3 forced stop, 4 restart. Reordering entries changes which method
	 * runs at each sequence, and each name must match a public method of this class exactly.
	 */
	public String[] s_tEffectGradeFilterAlphaFuncTable =
	{
			"EffectGradeFilterInit"         /*  アルファグラデーションフィルタ初期化              */ ,
			"EffectGradeFilterExec"         /*  アルファグラデーションフィルタ                    */ ,
			"EffectColorFilterSync"         /*  アルファグラデーションフィルタ同期                */ ,
			"EffectColorFilterStop"         /*  アルファグラデーションフィルタ強制停止            */ ,
			"EffectGradeFilterInit"         /*  アルファグラデーションフィルタ間接リスタートFunc  */ ,
			"EffectColorFilterTestInit"      /*  アルファグラデーションフィルタテスト              */ ,
			"EffectColorFilterTestFunction" ,
			"EffectColorFilterTestReady" ,
	} ;
	
	
	
	public String[] s_tEffectColorFilterExFuncTable =
	{
			"EffectColorFilterExInit"         /*  拡張カラーフィルタ初期化						  */ ,
			"EffectColorFilterExExec"         /*  拡張カラーフィルタ                　			  */ ,
			"EffectColorFilterExSync"         /*  拡張カラーフィルタ同期            			  */ ,
			"EffectColorFilterExStop"         /*  拡張カラーフィルタ強制停止            		  */ ,
			"EffectColorFilterExInit"         /*  拡張カラーフィルタ間接リスタートFunc          */ ,
			"EffectColorFilterTestInit"      /*  カラーフィルタテスト                       	  */ ,
			"EffectColorFilterTestFunction" ,
			"EffectColorFilterTestReady" ,
	} ;

	
	/**
	 * Unlike the other tables, restart (index 4) goes to EffectColortoneChange instead of back to
	 * init.
	 */
	public String[] s_tEffectColortoneFuncTable =
	{
			"EffectColortoneInit"           /*  カラートーン初期化                  */ ,
			"EffectColortoneExec"           /*  カラートーン                        */ ,
			"EffectColortoneSync"           /*  カラートーン同期                    */ ,
			"EffectColortoneStop"           /*  カラートーン強制停止                */ ,
			"EffectColortoneChange"              /*  カラートーン間接リスタートFunc      */ ,
			"EffectColortoneTestInit"          /*  カラートーンテスト                  */ ,
			"EffectColortoneTestFunction",
			"EffectColortoneTestReady",
	} ;
	
	
	/**
	 * Per-frame gradation step. Phase 0 moves every channel from Src to the Half value, and phase
	 * 1 from Half to Dst. Only acceleration kind 3 reaches phase 1.
	 */
	public void EffectGradeFilterExec()
	{
		float c;
		float r,g,b,a;
		float dr,dg,db,da;
		float p;
		float cmp ;
		
		Effect pEffect = Effect.GetLpEffect();

		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER)pEffect.GetWork();

		// cmp always equals nFff as a float. With nCompleteFrame 30 and kind 3, nFff is 15, so p
		// is 0.5 and cmp is 15.
		p = (float)pEffectWorkColorFilter.nFff / (float)pEffectWorkColorFilter.nCompleteFrame;
		cmp = ((float)pEffectWorkColorFilter.nCompleteFrame) * p;

		
		switch ( pEffectWorkColorFilter.nSeq )
		{
			/**********************/
			/* カラーフィルタ着色 */
			/**********************/
		case 0 :
			// c runs from 0 up to 1 across phase 0. The strict > test below lets nTmpFrame reach
			// cmp, so the last frame uses exactly 1.
			c = pEffectWorkColorFilter.nTmpFrame / cmp;

			r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcR, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcG, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcB, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcA, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);

			dr = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcDR, pEffectWorkColorFilter.fDstDRHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			dg = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcDG, pEffectWorkColorFilter.fDstDGHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			db = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcDB, pEffectWorkColorFilter.fDstDBHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			da = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcDA, pEffectWorkColorFilter.fDstDAHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);

			pScriptTask.m_spObj.SetGradationFilter(pEffect.GetLayer(), r, g, b, a , dr, dg, db, da);

			// Phase 0 spans (int)cmp + 1 calls. Kinds other than 3 finish here and move the effect
			// to sync.
			if ( ++pEffectWorkColorFilter.nTmpFrame > (int) cmp )
			{
				if ( pEffectWorkColorFilter.nAcceleKind != 3 )
				{
					pEffect.SetCurrentSeq( 2 );
					break ;
				}
				// Phase 1 restarts its frame count and switches the mode flag passed to
				// GetAcceleration.
				pEffectWorkColorFilter.bMode = false ;
				pEffectWorkColorFilter.nTmpFrame = 0 ;
				pEffectWorkColorFilter.nSeq ++ ;
			}
			break ;
			/**************************/
			/* カラーフィルタ着色 倍 */
			/**************************/
		case 1 :
			// Phase 1 covers the frames left after phase 0. With 31 frames and kind 3, nFff is 15,
			// so this phase divides by 16.
			c = pEffectWorkColorFilter.nTmpFrame / (pEffectWorkColorFilter.nCompleteFrame - cmp);

			r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.fDstR, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.fDstG, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.fDstB, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.fDstA, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);

			dr = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstDRHalf, pEffectWorkColorFilter.fDstDR, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			dg = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstDGHalf, pEffectWorkColorFilter.fDstDG, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			db = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstDBHalf, pEffectWorkColorFilter.fDstDB, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
			da = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstDAHalf, pEffectWorkColorFilter.fDstDA, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);

			pScriptTask.m_spObj.SetGradationFilter(pEffect.GetLayer(), r, g, b, a , dr, dg, db, da);

			if ( ++pEffectWorkColorFilter.nTmpFrame > pEffectWorkColorFilter.nCompleteFrame - (int) cmp )
			{
				pEffect.SetCurrentSeq( 2 );
			}

			break ;

		}
	}
	
	
	/**
	 * Calls the method named at the current sequence. Always returns 1.
	 */
	public int EffectGradeFilterAlpha()
	{
		String _func = s_tEffectGradeFilterAlphaFuncTable[GetLpEffect().GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}

	
	
	/**
	 * Prepares a work block for a new run: the half-way targets, the curve level, the phase-0
	 * length and the mode. It resets nSeq to 0.
	 */
	public void ColorCalc(EFFECT_WORK_COLOR_FILTER ewp )
	{
		
		/*******************************/
		/* ＣＭＰ カラーフィルタ 実行  */
		/*******************************/

		if ( ewp.nCurrentFrame == 0 )
		{
			ewp.nCurrentFrame = 1 ;
			ewp.nCompleteFrame = 1 ;
		}

		// Only kind 3 splits the run in two, with the midpoint of Src and Dst as the hand-over
		// value. With Src 0 and Dst 1.0, Half is 0.5.
		if ( ewp.nAcceleKind == 3 )
		{
			ewp.fDstRHalf	= ewp.fDstR + ( ewp.fSrcR - ewp.fDstR * 1.0f) * 0.5f ;
			ewp.fDstGHalf	= ewp.fDstG + ( ewp.fSrcG - ewp.fDstG * 1.0f) * 0.5f ;
			ewp.fDstBHalf	= ewp.fDstB + ( ewp.fSrcB - ewp.fDstB * 1.0f) * 0.5f ;
			ewp.fDstAHalf	= ewp.fDstA + ( ewp.fSrcA - ewp.fDstA * 1.0f) * 0.5f ;
		}
		else
		{
			// Single-phase kinds use Dst as the Half value, so phase 0 already ends on the final
			// color.
			ewp.fDstRHalf	= ewp.fDstR ;
			ewp.fDstGHalf	= ewp.fDstG ;
			ewp.fDstBHalf	= ewp.fDstB ;
			ewp.fDstAHalf	= ewp.fDstA ;
		}

		// Exec reads nTmpFrame as the elapsed frame count of the current phase.
		ewp.nTmpFrame = 0 ;

		/* 加速方法の選択と処理フレーム数の設定 */
		switch ( ewp.nAcceleKind )
		{
		case 0 :
			if ( ewp.nCompleteFrame > 1 )
			{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
			}
			else 
			{
				// One-frame runs start at nTmpFrame 1 so the first exec call gives c = 1 and lands
				// on the target. Forcing kind 0 keeps them out of phase 1.
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = true ;
			break ;

		case 1 :
			if ( ewp.nCompleteFrame > 1 )
			{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 2 ;
			}
			else
			{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = true ;
			break ;

		case 2 :
			if ( ewp.nCompleteFrame > 1 )
			{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 2 ;
			}
			else
			{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = false ;
			break ;

		case 3 :
			if ( ewp.nCompleteFrame > 1 )
			{
				// Kind 3 gives phase 0 half the frames with integer division, so for odd lengths
				// phase 1 gets the extra frame.
				ewp.nFff = ewp.nCompleteFrame / 2 ;
				ewp.nFlevel = 2 ;
			}
			else 
			{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 2 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = true ;
			break ;

		default :
			ewp.nFff = ewp.nCompleteFrame ;
			ewp.nFlevel = 1 ;
			ewp.bMode = true ;
			break ;
		}
		ewp.nSeq = 0 ;
	}

	
	
	
	
	/**
	 * Same as ColorCalc, but also computes half-way values for the second color set (DR, DG, DB,
	 * DA) used by the gradation filter.
	 */
	public void GradationCalc(EFFECT_WORK_COLOR_FILTER ewp )
	{
		/*******************************/
		/* ＣＭＰ カラーフィルタ 実行  */
		/*******************************/

		if ( ewp.nCurrentFrame == 0 ){
			ewp.nCurrentFrame = ewp.nCompleteFrame = 1 ;
		}

		if ( ewp.nAcceleKind == 3 ){
			ewp.fDstRHalf	= ewp.fDstR + ( ewp.fSrcR - ewp.fDstR * 1.0f) * 0.5f ;
			ewp.fDstGHalf	= ewp.fDstG + ( ewp.fSrcG - ewp.fDstG * 1.0f) * 0.5f ;
			ewp.fDstBHalf	= ewp.fDstB + ( ewp.fSrcB - ewp.fDstB * 1.0f) * 0.5f ;
			ewp.fDstAHalf	= ewp.fDstA + ( ewp.fSrcA - ewp.fDstA * 1.0f) * 0.5f ;

			ewp.fDstDRHalf = ewp.fDstDR + ( ewp.fSrcDR - ewp.fDstDR * 1.0f ) * 0.5f ;
			ewp.fDstDGHalf = ewp.fDstDG + ( ewp.fSrcDG - ewp.fDstDG * 1.0f ) * 0.5f ;
			ewp.fDstDBHalf = ewp.fDstDB + ( ewp.fSrcDB - ewp.fDstDB * 1.0f ) * 0.5f ;
			ewp.fDstDAHalf = ewp.fDstDA + ( ewp.fSrcDA - ewp.fDstDA * 1.0f ) * 0.5f ;
		}
		else{
			ewp.fDstRHalf = ewp.fDstR ;
			ewp.fDstGHalf = ewp.fDstG ;
			ewp.fDstBHalf = ewp.fDstB ;
			ewp.fDstAHalf = ewp.fDstA ;

			ewp.fDstDRHalf = ewp.fDstDR ;
			ewp.fDstDGHalf = ewp.fDstDG ;
			ewp.fDstDBHalf = ewp.fDstDB ;
			ewp.fDstDAHalf = ewp.fDstDA ;
		}
		ewp.nTmpFrame = 0 ;

			/* 加速方法の選択と処理フレーム数の設定 */
		switch ( ewp.nAcceleKind ){
		case 0 :			
			if ( ewp.nCompleteFrame > 1 ){
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
			}
			else {
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = true ;
			break ;
		case 1 :
			if ( ewp.nCompleteFrame > 1 ){
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 2 ;
			}
			else{
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = true ;
			break ;
		case 2 :
			if ( ewp.nCompleteFrame > 1 ){
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 2 ;
			}
			else {
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 1 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = false ;
			break ;
		case 3 :
			if ( ewp.nCompleteFrame > 1 ){
				ewp.nFff = ewp.nCompleteFrame / 2 ;
				ewp.nFlevel = 2 ;
			}
			else {
				ewp.nFff = ewp.nCompleteFrame ;
				ewp.nFlevel = 2 ;
				ewp.nTmpFrame = 1 ;
				ewp.nAcceleKind = 0 ;
			}
			ewp.bMode = true ;
			break ;
		default :
			ewp.nFff = ewp.nCompleteFrame ;
			ewp.nFlevel = 1 ;
			ewp.bMode = true ;
			break ;
		}
		ewp.nSeq = 0 ;
	}
	
	/**
	 * Calls the extended color filter method named at the current sequence. Always returns 1.
	 */
	public int EffectColorFilterEx()
	{
		String _func = s_tEffectColorFilterExFuncTable[GetLpEffect().GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}

	
	
	/**
	 * Reads the script arguments: 0 is frame count, 1 to 4 are RGBA as 0 to 255, and 6 is
	 * acceleration kind. Argument 5 is read each frame in exec as the alpha mode.
	 */
	public void EffectColorFilterExInit()
	{
		 ScriptData pScriptData = ScriptData.instance();
		Effect pEffect = Effect.GetLpEffect();
		{
			pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) pEffect.InitWork(new EFFECT_WORK_COLOR_FILTER());
			
			//	現在すでにフィルターがかかっている場合カレントを基準に

			switch ( pEffect.GetCurrentSeq() )
			{
			// Sequence 0 is a fresh start from zero color. Sequence 4 is a restart through table
			// index 4 and takes Src from the Dst fields of the work block.
			case 0 :
				pEffectWorkColorFilter.fSrcR = 0 ;
				pEffectWorkColorFilter.fSrcG = 0 ;
				pEffectWorkColorFilter.fSrcB = 0 ;
				pEffectWorkColorFilter.fSrcA = 0 ;
				break ;
			case 4 :
				pEffectWorkColorFilter.fSrcR = pEffectWorkColorFilter.fDstR ;
				pEffectWorkColorFilter.fSrcG = pEffectWorkColorFilter.fDstG ;
				pEffectWorkColorFilter.fSrcB = pEffectWorkColorFilter.fDstB ;
				pEffectWorkColorFilter.fSrcA = pEffectWorkColorFilter.fDstA ;
				break ;
			default :				//すでにカラーフィルター実行中
				break ;
			}

			// On resume the length is 0, which ColorCalc turns into one frame, so the filter jumps
			// straight to its target.
			if ( pScriptData.IsResumeActive() )
			{
				pEffectWorkColorFilter.nCompleteFrame = 0 ;
			}
			else
			{
				pEffectWorkColorFilter.nCompleteFrame = pEffect.GetArgv(0);
			}

			pEffectWorkColorFilter.nDstR = pEffect.GetArgv(1);
			pEffectWorkColorFilter.nDstG = pEffect.GetArgv(2);
			pEffectWorkColorFilter.nDstB = pEffect.GetArgv(3);
			pEffectWorkColorFilter.nDstA = pEffect.GetArgv(4);
			
			pEffectWorkColorFilter.nAcceleKind = pEffect.GetArgv( 6 );

			pEffectWorkColorFilter.nSeq = 0 ;
			pEffectWorkColorFilter.nCurrentFrame = pEffectWorkColorFilter.nCompleteFrame;


		//	色味補正
			pEffectWorkColorFilter.fDstR = (float) pEffectWorkColorFilter.nDstR/255;
			pEffectWorkColorFilter.fDstG = (float) pEffectWorkColorFilter.nDstG/255;
			pEffectWorkColorFilter.fDstB = (float) pEffectWorkColorFilter.nDstB/255;
			pEffectWorkColorFilter.fDstA = (float) pEffectWorkColorFilter.nDstA/255;

			ColorCalc( pEffectWorkColorFilter );

			// Exec must be selected before the immediate call below, since exec itself may advance
			// the effect to sync.
			pEffect.SetCurrentSeq( 1 );

			// A one-frame run is applied now instead of waiting for the next frame.
			if ( pEffectWorkColorFilter .nCompleteFrame == 1 )
			{
				EffectColorFilterExExec();
			}
		}
		return;
	}

	
	
	
	
	
	
	/**
	 * Per-frame step of the extended color filter. It uses the same phase and frame rules as
	 * EffectGradeFilterExec.
	 */
	public void EffectColorFilterExExec()
	{
		float c;
		float r,g,b,a;
		float p;
		float cmp ;

		Effect pEffect = Effect.GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER)pEffect.GetWork();

		
		p = (float)pEffectWorkColorFilter.nFff / (float)pEffectWorkColorFilter.nCompleteFrame;
		cmp = ((float)pEffectWorkColorFilter.nCompleteFrame) * p;

		switch ( pEffectWorkColorFilter.nSeq )
		{
			/********************/
		/* カラーフィルタ着色 */
		/********************/
	case 0 :
		c = pEffectWorkColorFilter.nTmpFrame / cmp;
		r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcR, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
		g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcG, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
		b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcB, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
		a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcA, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);

		if ( ++pEffectWorkColorFilter.nTmpFrame > (int) cmp ) 
		{
			if ( pEffectWorkColorFilter.nAcceleKind != 3 )
			{
				pEffect.SetCurrentSeq( 2 );
				break ;
			}
			pEffectWorkColorFilter.bMode = false ;
			pEffectWorkColorFilter.nTmpFrame = 0 ;
			pEffectWorkColorFilter.nSeq ++ ;
		}
		break ;
		/**************/
		/* カラーフィルタ着色 倍 */
		/**************/
	case 1 :
		c = pEffectWorkColorFilter.nTmpFrame / (pEffectWorkColorFilter.nCompleteFrame - cmp);

		r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.fDstR, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
		g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.fDstG, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
		b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.fDstB, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
		a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.fDstA, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);

		pScriptTask.m_spObj.SetColorFilter( pEffect.GetLayer(), r, g, b, a );
		// The alpha mode is reapplied from argument 5 on every phase-1 frame.
		pScriptTask.m_spObj.SetColorFilterAlphaMode( pEffect.GetLayer(), pEffect.GetArgv(5) ) ;

		if ( ++pEffectWorkColorFilter.nTmpFrame > pEffectWorkColorFilter.nCompleteFrame - (int) cmp )
		{
			pEffect.SetCurrentSeq( 2 );
		}
		break ;

	default :
		float dr = pEffectWorkColorFilter.fDstR ;
		float dg = pEffectWorkColorFilter.fDstG ;
		float db = pEffectWorkColorFilter.fDstB ;
		float da = pEffectWorkColorFilter.fDstA ;
		break ;
		}
	}
	

	public void EffectColorFilterExSync()
	{
	}
	
	
	/**
	 * Forced stop: clears the layer's filter, resets alpha mode to 0, then deletes the effect.
	 * Delete comes last because the layer is read from the effect.
	 */
	public void EffectColorFilterExStop()
	{
		Effect pEffect = Effect.GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

		pScriptTask.m_spObj.StopColorFilter(pEffect.GetLayer(), 0.0f, 0.0f, 0.0f, 0.0f);
		pScriptTask.m_spObj.SetColorFilterAlphaMode( pEffect.GetLayer(), 0 ) ;
		pEffect.Delete();
	}
	
	
	public int EffectColortone()
	{
		String _func = s_tEffectColortoneFuncTable[GetLpEffect().GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}

	
	
	/**
	 * Sets up the color tone shader: argument 0 is frame count (0 on resume) and argument 1 is
	 * tone type. It then enables shader 12 on this effect's layer object.
	 */
	public void EffectColortoneInit()
	{
		Effect pEffect = Effect.GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		ScriptData pScriptData = ScriptData.instance();
		ColorToneShader pCS = ColorToneShader.getIns();

		ColorToneShader.PARAM_COLORTONE stColor = new ColorToneShader.PARAM_COLORTONE();
		if(pScriptData.IsResumeActive()){
			stColor.framecount = 0 ;
		}
		else{
			stColor.framecount = pEffect.GetArgv(0) ;
		}
		stColor.type = pEffect.GetArgv(1);
		stColor.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());

		pCS.SetParam(stColor);
		// Shader id 12 must match the ShaderOff call in EffectColortoneStop, or the shader stays
		// on.
		pScriptTask.m_spObj.ShaderOn(12, pEffect.GetLayer(), pEffect.GetObject());

		pEffect.SetCurrentSeq( 1 );
	}

	
	
	/**
	 * The shader carries the tone, so exec moves on to sync after one call.
	 */
	public void EffectColortoneExec()
	{
		Effect pEffect = Effect.GetLpEffect();
		pEffect.SetCurrentSeq( 2 );
	}

	
	
	public void EffectColortoneSync()
	{
		
	}




public void EffectColortoneStop()
{
	Effect pEffect = Effect.GetLpEffect();
	ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

	pScriptTask.m_spObj.ShaderOff(12, pEffect.GetLayer(), pEffect.GetObject());

	pEffect.Delete();
}

/**
 * Restart returns to exec without redoing init, so the shader parameters set at init stay as they
 * were.
 */
public void EffectColortoneChange()
{
	Effect pEffect = Effect.GetLpEffect();
	pEffect.SetCurrentSeq( 1 );
}

	
	
}
