package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import baseSystem.util.PReflection.RefData;
import baseSystem.util.PUtil;
import gameSystem.gpu.shader.NoiseShader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable{
    public EFFECT_WORK_EARTHQUAKE pEffectWorkEarthquake;
	
	public static class EFFECT_WORK_EARTHQUAKE extends EFFECT_WORK_OBJ {     //揺らしエフェクト
		// 揺らし系エフェクトで使用する汎用パラメータ引数のインデックス
		public final static int WAIT_FRAME = 0;         //揺らしの振動間隔(単位はフレーム)
		public final static int VIBRATION_COUNT = 1;    //揺らしの振動回数
		public final static int AMPLITUDE_X = 2;        //X軸方向の振動の振幅
		public final static int AMPLITUDE_Y = 3;        //Y軸方向の振動の振幅
		
		public ScriptObj.RECTF fSpeed = new ScriptObj.RECTF();
		public int nWaitFrame;                          //振動ウエイト（振動間隔）
		public int nVibrationCount;                     //振動回数
		public int nAmplitudeX,nAmplitudeY;             //振り幅
		public int nCurrentFrame;                       //揺らし２用
		
		public void Init() {
			this.nWaitFrame = 0;
			this.nVibrationCount = 0;
			this.nAmplitudeX = 0;
			this.nAmplitudeY = 0;
			this.nCurrentFrame = 0;
			this.fSpeed.h=0;
			this.fSpeed.w=0;
			this.fSpeed.x=0;
			this.fSpeed.y=0;
		}
	}

	public static class POS {
		public float x;
		public float y;

		public void Init() {
			x = 0.0F;
			y = 0.0F;
		}
	}

	public void EffectColortoneTestInit() {
		Effect.GetLpEffect().SetCurrentSeq(6);
	}

	public void EffectColortoneTestFunction() {
	}

	public void EffectColortoneTestReady() {
	}

	public String[] s_tEffectEarthquakeFuncTable={
        "EffectEarthquakeInit",
        "EffectEarthquakeExec",
        "EffectEarthquakeSync",
        "EffectEarthquakeStop",
        "EffectEarthquakeInit", 
        "EffectEarthquakeTestInit",
        "EffectEarthquakeTestFunction",
        "EffectEarthquakeTestReady"
    };
	public int EffectEarthquake() {
		String _func;
		RefData tt;
		// The current sequence indexes this table, and the named method is called by reflection.
		// Index 4 runs Init again, and index 6 and above are the test entries. Each name must
		// match a public method of this class.
		_func=s_tEffectEarthquakeFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
    
	public String[] s_tEffectEarthquakeExFuncTable={
        "EffectEarthquakeInit",
        "EffectEarthquakeExec",
        "EffectEarthquakeSync",
        "EffectEarthquakeStop",
        "EffectEarthquakeInit", 
        "EffectEarthquakeTestInit",
        "EffectEarthquakeTestFunction",
        "EffectEarthquakeTestReady"
    };
    
    public int EffectEarthquakeEx() {
		String _func;
		RefData tt;
		_func=s_tEffectEarthquakeExFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
    
    public void EffectEarthquakeInit() {
		Effect pEffect = Effect.GetLpEffect();
		ScriptData pScriptData = pelvinor.trans.script.ScriptData.instance();
		
		// InitWork stores the new work object for the effect. Exec later gets it back through
		// GetWork and does not reuse this field directly.
		pEffectWorkEarthquake = (EFFECT_WORK_EARTHQUAKE)pEffect.InitWork(new EFFECT_WORK_EARTHQUAKE());
		
		if (pScriptData.IsResumeActive()) {
			pEffectWorkEarthquake.nWaitFrame = 0;
		} else {
			pEffectWorkEarthquake.nWaitFrame = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.WAIT_FRAME);
		}
		pEffectWorkEarthquake.nVibrationCount = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.VIBRATION_COUNT);
		if(pEffect.GetKind()==21)
		{
			pEffectWorkEarthquake.nAmplitudeX = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.AMPLITUDE_X);
			pEffectWorkEarthquake.nAmplitudeY = 0;
		}
		else
		{
			pEffectWorkEarthquake.nAmplitudeX = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.AMPLITUDE_X);
			pEffectWorkEarthquake.nAmplitudeY = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.AMPLITUDE_Y);
		}
		pEffect.SetCurrentSeq(1);
		return ;
	}
	
	public void EffectEarthquakeExec() {
		int r;
		
		Effect pEffect = Effect.GetLpEffect();
		pEffectWorkEarthquake = (EFFECT_WORK_EARTHQUAKE)pEffect.GetWork();

		// nWaitFrame counts down once per frame, and a new offset is picked only when it goes
		// below zero. A WAIT_FRAME of 0 therefore moves the object every frame, and 2 moves it
		// every third frame. On resume the start value is 0, so the first move happens at once.
		if (--pEffectWorkEarthquake.nWaitFrame < 0 ) {
			pEffectWorkEarthquake.nWaitFrame = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.WAIT_FRAME);
			
			// A random angle in whole degrees. 0.0174532925199433 is π/180, converting it to
			// radians for sin and cos.
			r = (int)(Math.random() *360);
			
			// Kind 21 uses AMPLITUDE_X for both axes, so every offset lies on a circle of that
			// radius.
			if(pEffect.GetKind()==21)//円状に揺れる
			{
				pEffectWorkEarthquake.fSpeed.x = (float) (pEffectWorkEarthquake.nAmplitudeX * Math.sin(r * 0.0174532925199433F));
				pEffectWorkEarthquake.fSpeed.y = (float) (pEffectWorkEarthquake.nAmplitudeX * Math.cos(r * 0.0174532925199433F));
				pEffect.SetPositionX(pEffectWorkEarthquake.fSpeed.x);
				pEffect.SetPositionY(pEffectWorkEarthquake.fSpeed.y);
			}
			else
			{
				pEffectWorkEarthquake.fSpeed.x = (float) (pEffectWorkEarthquake.nAmplitudeX * Math.sin(r * 0.0174532925199433F));
				pEffectWorkEarthquake.fSpeed.y = (float) (pEffectWorkEarthquake.nAmplitudeY * Math.cos(r * 0.0174532925199433F));
				pEffect.SetPositionX(pEffectWorkEarthquake.fSpeed.x);
				pEffect.SetPositionY(pEffectWorkEarthquake.fSpeed.y);
			}

			// A count of -1 shakes until the effect is stopped from outside. Otherwise the count
			// is decremented after each move, so a count of N gives N+1 moves; then the position
			// is reset to 0 and the sequence moves to 2.
			if (pEffectWorkEarthquake.nVibrationCount != -1) {
				if ( --pEffectWorkEarthquake.nVibrationCount < 0) {
					pEffect.SetCurrentSeq(2);
					pEffect.SetPositionX(0.0F);
					pEffect.SetPositionY(0.0F);
				}
			}
		}
		
		return ;
	}
	
    /**
     * s_tEffectEarthquakeEx2FuncTable is not declared in this class. The Ex2Init and Ex2Exec
     * methods are reached through it.
     */
    public int EffectEarthquakeEx2() {
		String _func;
		RefData tt;
		_func=s_tEffectEarthquakeEx2FuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
    
	public void EffectEarthquakeEx2Init() {
		Effect pEffect = Effect.GetLpEffect();
		
		pEffectWorkEarthquake = (EFFECT_WORK_EARTHQUAKE)pEffect.InitWork(new EFFECT_WORK_EARTHQUAKE());
		pEffectWorkEarthquake.nWaitFrame = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.WAIT_FRAME);
		pEffectWorkEarthquake.nVibrationCount = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.VIBRATION_COUNT);
		pEffectWorkEarthquake.nAmplitudeX = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.AMPLITUDE_X);
		pEffectWorkEarthquake.nAmplitudeY = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.AMPLITUDE_Y);
		pEffectWorkEarthquake.nCurrentFrame = 0;
		pEffect.SetCurrentSeq(1);
		return ;
	}
	
	public void EffectEarthquakeEx2Exec() {
		float f,a,t;
		Effect pEffect = Effect.GetLpEffect();

		pEffectWorkEarthquake = (EFFECT_WORK_EARTHQUAKE)pEffect.GetWork();

		if (pEffectWorkEarthquake.nCurrentFrame <= pEffectWorkEarthquake.nWaitFrame) {

			// f runs from 0 to 1 across nWaitFrame+1 frames. The shake is a sine with
			// nVibrationCount half-waves, damped linearly to 0 at the end. With a count of 4 and f
			// = 0.125, t = 0.875·sin(π/2) = 0.875. A nWaitFrame of 0 divides 0 by 0 here.
			f = (float)pEffectWorkEarthquake.nCurrentFrame / pEffectWorkEarthquake.nWaitFrame;
			a = pEffectWorkEarthquake.nVibrationCount *  3.141592653589793F;
			
			t = (float) ((1.0F - f * 1.0F) * Math.sin(f * a));

			pEffectWorkEarthquake.fSpeed.x = (float)(pEffectWorkEarthquake.nAmplitudeX * t);
			pEffectWorkEarthquake.fSpeed.y = (float)(pEffectWorkEarthquake.nAmplitudeY * t);
			
			pEffect.SetPositionX(pEffectWorkEarthquake.fSpeed.x);
			pEffect.SetPositionY(pEffectWorkEarthquake.fSpeed.y);

			pEffectWorkEarthquake.nCurrentFrame++;
		} else {
			pEffect.SetCurrentSeq(2);
			pEffect.SetPositionX(0.0F);
			pEffect.SetPositionY(0.0F);
		}
		
		return ;
	}
	
	public void EffectEarthquakeSync() {
		return;
	}
	
	public void EffectEarthquakeStop() {
		Effect.GetLpEffect().Delete();

		return ;
	}
	
    public void EffectEarthquakeTestInit() {
		Effect.GetLpEffect().SetCurrentSeq(6);
	}
	
	public void EffectEarthquakeTestFunction() {
		return;
	}
	
	public void EffectEarthquakeTestReady() {
		return ;
	}

	public EFFECT_WORK_EXPAND pEffectWorkExpand=new EFFECT_WORK_EXPAND();

	public String[] s_tEffectExpandFuncTable={
        "EffectExpandInit",
        "EffectExpandExec",
        "EffectExpandSync",
        "EffectExpandStop",
        "EffectExpandInit", 
        "EffectExpandTestInit",
        "EffectExpandTestFunction",
        "EffectExpandTestReady"
    };

	public int EffectExpand() {
		String _func;
		RefData tt;
		_func=s_tEffectExpandFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }

    // 〔関数概要〕	エフェクト処理　拡大縮小
	//			Ｘ　オブジェクトを左上座標１から左上座標２に拡大縮小
	//			Ｙ　ＸとＺ軸を使用して擬似拡大縮小を実行
	public void EffectExpandInit() {
		try {
			Effect pEffect = GetLpEffect();
			ScriptData pScriptData = pelvinor.trans.script.ScriptData.instance();
			ScriptObj pObj = ScriptTask.GetLpScriptTask().m_spObj;

			pEffectWorkExpand = (EFFECT_WORK_EXPAND)pEffect.InitWork(new EFFECT_WORK_EXPAND());
			
			pEffectWorkExpand.nEffectKind = pEffect.GetKind();
			pEffectWorkExpand.bBlurEnable = false;
			
			switch (pEffectWorkExpand.nEffectKind) /* 種類別ごとの初期化 */
			{
			case 7:
			case 9:
			case 10:
				// On resume, the in-effect time is forced to 5 frames so the object settles
				// quickly instead of replaying the scripted duration.
				if (pScriptData.IsResumeActive()) {
					pEffectWorkExpand.nCompleteFrame = 5;
				} else {
				pEffectWorkExpand.nCompleteFrame = pEffect.GetArgv(0);
				}
				// Kinds 7, 9 and 10 keep arguments 1 and 2 for the hold and return durations read
				// in Exec, so their rectangle starts at argument 3. Kinds 8, 11 and 12 have no
				// return leg and start at argument 1.
				pEffectWorkExpand.fLU.x = pEffect.GetArgv(3);
				pEffectWorkExpand.fLU.y = pEffect.GetArgv(4);
				pEffectWorkExpand.fRD.x = pEffect.GetArgv(5);
				pEffectWorkExpand.fRD.y = pEffect.GetArgv(6);
				pEffectWorkExpand.nAcceleKind = pEffect.GetArgv(7);
				break;

			case 8:
			case 11:
			case 12:
				if (pScriptData.IsResumeActive()) {
					pEffectWorkExpand.nCompleteFrame = 5;
				} else {
					pEffectWorkExpand.nCompleteFrame = pEffect.GetArgv(0);
				}
				pEffectWorkExpand.fLU.x = pEffect.GetArgv(1);
				pEffectWorkExpand.fLU.y = pEffect.GetArgv(2);
				pEffectWorkExpand.fRD.x = pEffect.GetArgv(3);
				pEffectWorkExpand.fRD.y = pEffect.GetArgv(4);
				pEffectWorkExpand.nAcceleKind = pEffect.GetArgv(5);
				break;

			default:
				break;
			}

			// bResume must be false before the first ExpandCalc. Exec uses it to tell the outbound
			// move from the return move that phase 2 sets up.
			pEffectWorkExpand.bResume = false;
		
			
			ExpandCalc(pEffectWorkExpand);
			
			if ( pEffectWorkExpand.nEffectKind == 9 ||
				pEffectWorkExpand.nEffectKind == 10 ||
				pEffectWorkExpand.nEffectKind == 11 ||
				pEffectWorkExpand.nEffectKind == 12 )
			{
				pEffectWorkExpand.bBlurEnable = true;

	            pEffectWorkExpand.pBS=NoiseShader.getIns();
				pEffectWorkExpand.pBS.SetBlurType(3);
				pEffectWorkExpand.pBS.SetBlurParamAuto(0.0f, 0.0f);
				// The blur centre is the midpoint of the target rectangle, normalized by the layer
				// size. With LU (0,0), RD (640,360) and a 1280x720 layer, the centre is (0.25,
				// 0.25).
				pEffectWorkExpand.pBS.SetCenter(
					( pEffectWorkExpand.fLU.x+( ( pEffectWorkExpand.fRD.x-pEffectWorkExpand.fLU.x ) /2.0f ) )/pObj.GetCurrentWidth(pEffect.GetLayer()),
					( pEffectWorkExpand.fLU.y+( ( pEffectWorkExpand.fRD.y-pEffectWorkExpand.fLU.y ) /2.0f ) )/pObj.GetCurrentHeight(pEffect.GetLayer())
				);
				pEffectWorkExpand.pBS.Enable(true);

				if(pEffectWorkExpand.nEffectKind==10)
				{
					// Only the "Ex" kinds take blur strength and curve from script arguments,
					// placed after their rectangle and accel arguments. The other blur kinds use a
					// fixed 32 and reuse the motion's accel kind.
					pEffectWorkExpand.fBlurForce.x = pEffect.GetArgv(8);
					pEffectWorkExpand.fBlurForce.y = pEffect.GetArgv(9);
					pEffectWorkExpand.nBlurAcceleKind = pEffect.GetArgv(10);
				}
				else if(pEffectWorkExpand.nEffectKind==12)
				{
					pEffectWorkExpand.fBlurForce.x = pEffect.GetArgv(6);
					pEffectWorkExpand.fBlurForce.y = pEffect.GetArgv(7);
					pEffectWorkExpand.nBlurAcceleKind = pEffect.GetArgv(8);
				}
				else
				{
					pEffectWorkExpand.fBlurForce.x = 32.0f;
					pEffectWorkExpand.fBlurForce.y = 32.0f;
					pEffectWorkExpand.nBlurAcceleKind = pEffectWorkExpand.nAcceleKind;
				}
			}
		
			// This is called for every kind, including when bBlurEnable is false, so
			// ExpandBlurInit must tolerate a null pBS.
			ExpandBlurInit(pEffectWorkExpand);
			
			pEffect.SetCurrentSeq(1);
			
			// 1フレームで完了する場合は即座に処理する
			if (pEffectWorkExpand.nCompleteFrame == 1) {
				EffectExpandExec();
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		
	}
	
	public void EffectExpandExec() {
		try {
			Effect pEffect = Effect.GetLpEffect();
	        ScriptObj.RECTF POS=new ScriptObj.RECTF();
							/* 座標算出用クラス */
			ScriptObj.RECTF POSZ= new ScriptObj.RECTF();					/* Z軸方向・Z軸からの座標データ取得用 */
			
			pelvinor.trans.script.ScriptObj pObj = pelvinor.trans.script.ScriptTask.GetLpScriptTask().m_spObj;

			pEffectWorkExpand = (EFFECT_WORK_EXPAND)pEffect.GetWork();
					
			switch(pEffectWorkExpand.nSeq) {
			case 0: //演算し続ける
				POS.x = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame,
						pEffectWorkExpand.fStartPos.x,pEffectWorkExpand.fHalfPos.x,pEffectWorkExpand.aAw);
				POS.y = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame,
						pEffectWorkExpand.fStartPos.y,pEffectWorkExpand.fHalfPos.y,pEffectWorkExpand.aAw);
				// Phase 0 interpolates from fStartPos to fHalfPos over nCompleteFrame frames and
				// the scale from fStartPosZ to fEndPosXZ, with the curve chosen by aAw; both are
				// prepared by ExpandCalc.
				pEffect.SetPositionX(POS.x);
				pEffect.SetPositionY(POS.y);

				POSZ.x = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame,
						pEffectWorkExpand.fStartPosZ.x,pEffectWorkExpand.fEndPosXZ.x,pEffectWorkExpand.aAw);
				POSZ.y = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame,
						pEffectWorkExpand.fStartPosZ.y,pEffectWorkExpand.fEndPosXZ.y,pEffectWorkExpand.aAw);
				pObj.SetScale(pEffect.GetLayer(),pEffect.GetObject(),POSZ);

				if ( pEffectWorkExpand.bBlurEnable )
				{
					ExpandBlurCalc(pEffectWorkExpand);
				}

				// When aAw.nAcceleKind is 3, the motion runs in two halves: this branch ends phase
				// 0 at nCompleteFrame/2, flips aAw.bMode and moves to phase 1. Any other kind
				// finishes the whole move in phase 0 and ends only after frame nCompleteFrame, so
				// the last frame drawn is exactly nCompleteFrame.
				if (pEffectWorkExpand.aAw.nAcceleKind != 3) //加速度設定が転換でない場合
				{
					pEffectWorkExpand.nCurrentFrame++;
					if (pEffectWorkExpand.nCurrentFrame > pEffectWorkExpand.nCompleteFrame)
					{
						switch(pEffectWorkExpand.nEffectKind) {
						case 7:
						case 9:
						case 10:
							pEffectWorkExpand.nCompleteFrame = pEffect.GetArgv(1);//維持フレーム数を取得
							if (pEffectWorkExpand.bResume == false) //復帰モードではない場合は
							{
								// For kinds 7, 9 and 10, the hold time (argument 1) is loaded into
								// nCurrentFrame and phase 1 is skipped by jumping straight to 2,
								// where the value counts down. With argument 1 = 30, the object
								// holds for 31 frames before the return starts.
								pEffectWorkExpand.nCurrentFrame = pEffectWorkExpand.nCompleteFrame;                           //現在のフレーム数は完了フレームに（currentframe－－とするので）
								pEffectWorkExpand.nSeq += 2;                                                                     //２つスキップ（２がセットされる）
							}
							else
								pEffect.SetCurrentSeq(2);
							break;
						case 8:
						case 11:
						case 12: //シーケンスを終了に
							pEffect.SetCurrentSeq(2);
							break;
						default:
							break;
						}
					}
				}
				else//加速度設定が転換の場合、
				{
					pEffectWorkExpand.nCurrentFrame++;
					// With nCompleteFrame = 1, nCompleteFrame/2 is 0 in integer division, so the
					// switch happens after the first frame and phase 1 then runs for zero
					// half-frames. An odd count such as 15 gives halves of 7.
					if(pEffectWorkExpand.nCurrentFrame >= pEffectWorkExpand.nCompleteFrame/2)
					{
						pEffectWorkExpand.nCurrentFrame = 0;
						if(pEffectWorkExpand.aAw.bMode) //加速度をTRUEからFALSEに切り替えて
						{
							pEffectWorkExpand.aAw.bMode = false;
						}
						else
						{
							pEffectWorkExpand.aAw.bMode = true;
						}
						//シーケンスを次に
						pEffectWorkExpand.nSeq++;
					}
				}
				break;
			case 1:
				// Phase 1 is the second half of a kind-3 move. It goes from fHalfPos to fEndPos
				// and from fEndPosXZ to fEndPosZ over nCompleteFrame/2 frames, with the curve
				// flipped by bMode.
				POS.x = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame/2,
						pEffectWorkExpand.fHalfPos.x,pEffectWorkExpand.fEndPos.x,pEffectWorkExpand.aAw);
				POS.y = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame/2,
						pEffectWorkExpand.fHalfPos.y,pEffectWorkExpand.fEndPos.y,pEffectWorkExpand.aAw);

				pEffect.SetPositionX(POS.x);
				pEffect.SetPositionY(POS.y);					/* 座標の切り替えセット */
				
				POSZ.x = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame/2,
						pEffectWorkExpand.fEndPosXZ.x,pEffectWorkExpand.fEndPosZ.x,pEffectWorkExpand.aAw);
				POSZ.y = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame/2,
						pEffectWorkExpand.fEndPosXZ.y,pEffectWorkExpand.fEndPosZ.y,pEffectWorkExpand.aAw);
				pObj.SetScale(pEffect.GetLayer(),pEffect.GetObject(),POSZ);

				if ( pEffectWorkExpand.bBlurEnable )
				{
					ExpandBlurCalc(pEffectWorkExpand);
				}

				pEffectWorkExpand.nCurrentFrame++;
				if (pEffectWorkExpand.nCurrentFrame > pEffectWorkExpand.nCompleteFrame/2)
				{
					switch(pEffectWorkExpand.nEffectKind) {
					case 7:
					case 9:
					case 10:
						if( pEffectWorkExpand.bResume == false ) //復帰モードではない場合
						{
							// Same hold handoff as in phase 0: nSeq becomes 2 and phase 2 counts
							// down from argument 1.
							pEffectWorkExpand.nCurrentFrame = pEffect.GetArgv(1);//維持フレーム数をセット
							pEffectWorkExpand.nSeq++; //シーケンスを次に
						}
						else
						{
							pEffect.SetCurrentSeq(2);
						}
						break;
					case 8:
					case 11:
					case 12:
						pEffect.SetCurrentSeq(2);
						break;
					default:
						break;
					}
				}
				break;
			case 2: //拡大後の維持と戻りの開始
				// Phase 2 only counts down during the hold. Once it goes below zero it rebuilds
				// the work for a move back to the full 1280x720 frame, taking its duration from
				// argument 2. Because nSeq is not changed here, ExpandCalc is expected to set up
				// phase 0 again, and bResume makes the next finish end the effect.
				pEffectWorkExpand.nCurrentFrame--;
				if (pEffectWorkExpand.nCurrentFrame < 0)
				{
					pEffectWorkExpand.nCompleteFrame = pEffect.GetArgv(2);
					pEffectWorkExpand.fLU.x = 0.0F;
					pEffectWorkExpand.fLU.y = 0.0F;
					pEffectWorkExpand.fRD.x = 1280-1;
					pEffectWorkExpand.fRD.y = 720-1;

					ExpandCalc(pEffectWorkExpand);
					ExpandBlurInit(pEffectWorkExpand);
					pEffectWorkExpand.bResume = true;
				}
				break;
			default:
				break;
			}
		} catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		
		return ;
	}
	
	public void EffectExpandSync() {
		return;
	}
	
	public void EffectExpandStop() {
		Effect pEffect = Effect.GetLpEffect();
		pEffectWorkExpand = (EFFECT_WORK_EXPAND)pEffect.GetWork();
		ScriptObj pObj = pelvinor.trans.script.ScriptTask.GetLpScriptTask().m_spObj;

		// Scale is always reset to 1.0, even when the work is missing, so a stopped expand never
		// leaves the object scaled.
		pObj.SetScale(pEffect.GetLayer(),pEffect.GetObject(),1.0F);

		// pBS is set only for the blur kinds, so it is touched only when bBlurEnable is true.
		if(pEffectWorkExpand != null && pEffectWorkExpand.bBlurEnable) {
			pEffectWorkExpand.pBS.SetBlurParamAuto(0.0f, 0.0f);
			pEffectWorkExpand.pBS.SetBlurType(0);			/* ブラー種類のセット */
			pEffectWorkExpand.pBS.Enable( false );	/* エフェクトをオフに */
		}
		
		pEffect.Delete();
		
		return;		
	}
		
	/**
	 * All the expand variants share one sequence table. They differ only in the effect kind, which
	 * Init and Exec read through GetKind.
	 */
	public int EffectEternalExpand() {
		String _func;
		RefData tt;
		_func=s_tEffectExpandFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
	
	public int EffectExpandBlur() {
		String _func;
		RefData tt;
		_func=s_tEffectExpandFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
	
	public int EffectEternalExpandBlur() {
		String _func;
		RefData tt;
		_func=s_tEffectExpandFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
	
	public int EffectExpandBlurEx() {
		String _func;
		RefData tt;
		_func=s_tEffectExpandFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }

	public int EffectEternalExpandBlurEx() {
		String _func;
		RefData tt;
		_func=s_tEffectExpandFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }

}
