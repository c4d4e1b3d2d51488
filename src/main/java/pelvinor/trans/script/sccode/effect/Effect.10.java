package pelvinor.trans.script.sccode.effect;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import gameSystem.filesystem.FileSystem;
import gameSystem.gpu.Color;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.ParticleBase;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.Texture;
import gameSystem.gpu.shader.RasterShader;
import gameSystem.math.Randomize;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

public class Effect extends FuncTable {

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	Pink Particle
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	// パーティクル用
	public static class Fog_particle_t {
		public float x;				// 座標 X
		public float y;				// 座標 Y
		public float now_dx;		// 移動量 現在値
		public float target_dx;		// 移動量 目標値
		public float width;			// 画面幅分の処理時間
		public float sensitivity;	// 感度
		public float angle;			// パーティクルの飛んでくる角度
		public float vctScale_x;	// 角度のベクトルに変換 X成分
		public float vctScale_y;	// 角度のベクトルに変換 Y成分
		public float alpha;			// アルファ値
		
		public void Init() {
			x = 0;
			y = 0;
			now_dx = 0;
			target_dx = 0;
			width = 0;
			sensitivity = 0;
			angle = 0;
			vctScale_x = 0;
			vctScale_y = 0;
			alpha = 0;
		}
	};
	
	// パーティクル
	public void ParticleFogCreate(EFFECT_WORK_PARTICLE ewp) {
		
		// テクスチャを生成
		FileSystem.CHUNKINFO rInfo = GameChunkLoader.Get().GetChunkLoader(0).GetChunkInfo(0);
		ewp.pTextureImage = TextureImage.Create(rInfo.m_spDataBuf, rInfo.m_nSize);
		ewp.pTexture = Texture.Create(ewp.pTextureImage);
		
        Point3D pos = new Point3D(0.0f, 0.0f, 50.0f);
        Point3D at  = new Point3D(0.0f, 0.0f, 0.0f );
        ewp.pCamera = null;

		ewp.pParticleBase = ParticleBase.Create(1000, ewp.pCamera);
		ewp.pParticleBase.SetTexture(ewp.pTexture);
		ewp.pParticleBase.SetAlphaMode(2);
		ewp.pParticleBase.CreateObjectAll();
		
		for(int i=0; i<1000; i++) {
			ewp.pParticleBase.SetPosition(i , new Point3D(Randomize.GetMtfRange(100f, -100f), Randomize.GetMtfRange(100f, -100f), Randomize.GetMtfRange(20.0f, 0.0f)));
			// Alpha starts at 0. Update sets the visible alpha every frame from fCurrentAlpha.
			ewp.pParticleBase.SetColor(i, new Color(0.4f, 0.4f, 0.4f, 0f));
			ewp.pParticleBase.SetScale(i, (long)Randomize.GetMtfRange(6f, 2f));
			ewp.pParticleBase.SetNormal(i, new Point3D(0f, 0f, 0f));
			
			ewp.vSpriteSpeed[i].x = Randomize.GetMtfRange(0.03f, -0.03f);
			ewp.vSpriteSpeed[i].y = Randomize.GetMtfRange(0.03f, -0.03f);
			ewp.vSpriteSpeed[i].z = Randomize.GetMtfRange(0.03f, -0.03f);
			ewp.vSpriteSpeed[i].w = Randomize.GetMtfRange(0.01f, -0.01f);
		}
		
		for (int i = 0; i < 1000; i++) {
			Fog_particle_t lp_p = ewp.particle[i];
	        float angle;
	        
			// x is drawn from -100 to 1380, past both 0 and 1280, so the initial layout also
			// covers the edges. Particles outside the bounds in Update are recycled on their first
			// frame.
			lp_p.x = Randomize.GetMtfRange(1380f, -100f);
			lp_p.y = Randomize.GetMtfRange(700f, 0f);
			lp_p.target_dx = 0f;
			lp_p.now_dx = 0f;
			lp_p.width = Randomize.GetMtfRange(30L, 2L);
			lp_p.sensitivity = Randomize.GetMtfRange(1.0f, 0.4f);
			angle = ewp.wind.angle;	// 風の角度
			// The ±10° spread is turned into radians. Then the angle is wrapped into [0, 2π),
			// which the later emission-side tests rely on.
			angle += Randomize.GetMtfRange(10f, -10f) * ((float)Math.PI * 2) / 360; // ±10度
			if(angle < 0){
				angle += (float)Math.PI * 2;
			}
			if(angle >= (float)Math.PI * 2){
				angle -= (float)Math.PI * 2;
			}
			
			// 角度をベクトルに変換
			lp_p.angle = angle;
			// Angle 0 gives the vector (0, 1), meaning motion toward increasing screen y. Angles
			// are measured so that positive angles turn toward -x.
			lp_p.vctScale_x = (float)-Math.sin(lp_p.angle);
			lp_p.vctScale_y = (float)Math.cos(lp_p.angle);
			
			// アルファ値
			lp_p.alpha = Randomize.GetMtfRange(0.7f, 0.3f);

		}
		// Mode 2 creates every particle disabled. Only a respawn in Update can enable them.
		for (int i = 0; i < 1000; i++) {
			switch(ewp.nMode){
			case 2:
				ewp.pParticleBase.Enable(i, false);
				break;
			default:
				ewp.pParticleBase.Enable(i, true);
				break;
			}
		}
	}
	
	// パーティクル
	public void ParticleFogUpdate(EFFECT_WORK_PARTICLE ewp) {
		// 画面端からの距離
		final int	edge = 20;
		
		// 風の強さでジャンプ量を変化させる
		int		strength_i = (int)ewp.wind.str;
		
		for (int i = 0; i < 1000; i++) {
			Point3D pos;
            Point3D nor;
			Fog_particle_t lp_particle=ewp.particle[i];

	        float angle;

			lp_particle.target_dx = strength_i * lp_particle.sensitivity;	// 風の強さ
			// Eases now_dx 3% of the way toward the target each frame, so a change in wind
			// strength ramps in over many frames rather than jumping.
			lp_particle.now_dx += (lp_particle.target_dx - lp_particle.now_dx) * 0.03f;
			pos = new Point3D();
			pos.x = lp_particle.vctScale_x * lp_particle.now_dx;
			pos.y = lp_particle.vctScale_y * lp_particle.now_dx;
			pos.z = 0.0f;
			
			// 座標更新
			lp_particle.x += pos.x;
			lp_particle.y += pos.y;
			
			//画面外に出てったら
			if((lp_particle.y >= 720) || ( lp_particle.y < -edge) || ( lp_particle.x >= 1280) || ( lp_particle.x < -edge)) {
				angle = ewp.wind.angle;	// 風の角度
				angle += Randomize.GetMtfRange(10f, -10f) * ((float)Math.PI * 2) / 360; // ±10度
				if(angle < 0){
					angle += (float)Math.PI * 2;
				}
				if(angle >= (float)Math.PI * 2){
					angle -= (float)Math.PI * 2;
				}
				
				// 角度をベクトルに変換
				lp_particle.angle = angle;
				lp_particle.vctScale_x = (float)-Math.sin(lp_particle.angle);
				lp_particle.vctScale_y = (float)Math.cos(lp_particle.angle);

				// 出現地点
				angle = lp_particle.angle;
				// Fold angles in [π, 2π) onto [0, π] so a single test sorts emission by how far
				// the direction is from straight up. For example, 3π/2 becomes π/2, the same as
				// π/2 itself.
				if(angle >= Math.PI){
					angle = (float)Math.PI * 2 - angle;
				}

				float abs_angle = Math.abs(angle);
				// 上、下
				if((float)(Math.PI / 2) > abs_angle){
					
					// 下
					if((abs_angle == 0) || (Randomize.GetMtf1() < ((float)(Math.PI / 2) - abs_angle) / (float)(Math.PI / 2) * 1.28f)){
						lp_particle.x = Randomize.GetMtfRange(1380f, -100f);
						lp_particle.y = 0;
					}
					// 左、右
					else{
						// The unfolded angle picks the side. In [π, 2π) vctScale_x = -sin is
						// positive, so the particle moves right and must enter at x=0.
						if(lp_particle.angle >= Math.PI) {	// 左
							lp_particle.x = 0;
							lp_particle.y = Randomize.GetMtfRange(700f, 0f);
						}
						else{
							lp_particle.x = 1280;
							lp_particle.y = Randomize.GetMtfRange(700f, 0f);
						}
					
					}
				}
				// 下、左右
				else{
					
					angle = (float)Math.PI - abs_angle;
					// 上
					if ((angle == 0) || (Randomize.GetMtf1() < ((float)(Math.PI / 2) - angle) / (float)(Math.PI / 2) * 1.28f)){
						lp_particle.x = Randomize.GetMtfRange(1380f, -100f);
						lp_particle.y = 720;
					}
					// 左、右
					else{
						if(lp_particle.angle >= Math.PI) {	// 左
							lp_particle.x = 0;
							lp_particle.y = Randomize.GetMtfRange(700f, 0f);
						}
						else{
							lp_particle.x = 1280;
							lp_particle.y = Randomize.GetMtfRange(700f, 0f);
						}
					
					}
					
					
				}

				// 変数の再設定
				lp_particle.width = Randomize.GetMtfRange(30L, 2L);
				lp_particle.sensitivity = Randomize.GetMtfRange(1.0f, 0.4f);
				lp_particle.target_dx = strength_i * lp_particle.sensitivity;
				// A respawned particle starts at 30% of its target speed and then eases up through
				// line 138.
				lp_particle.now_dx = lp_particle.target_dx * 0.3f;

				// A recycled particle is shown only while iCurrentNum is greater than 1. Until
				// then, particles are hidden as they wrap.
				ewp.pParticleBase.Enable(i, 1<ewp.iCurrentNum);
	
			}
			// 座標更新
			pos = ewp.pParticleBase.GetPosition(i);
			// Maps the 1280x720 screen space, centred at (640, 360), into world units at 0.055 per
			// pixel. y is flipped because screen y grows downward. For example, x=1280 maps to
			// 35.2.
			pos.x = (lp_particle.x - 640.0f) * 0.055f;
			pos.y = -(lp_particle.y - 360.0f) * 0.055f;
			pos.z = 0;
			ewp.pParticleBase.SetPosition(i , pos);
			// 角度更新
		    nor = ewp.pParticleBase.GetNormal(i);
			// The normal's x is used here as a rotation that keeps building. Each sprite spins at
			// its own w rate, set in ±0.01 in Create.
			nor.x = nor.x + ewp.vSpriteSpeed[i].w;
			ewp.pParticleBase.SetNormal(i , nor);
			// α更新
			ewp.pParticleBase.SetAlpha(i, ewp.fCurrentAlpha * lp_particle.alpha);
		}
		
		// 速度更新
		ewp.wind.str += (ewp.wind.target_str - ewp.wind.str) * 0.02f;
	}
	
	public void ParticleFogDestroy(EFFECT_WORK_PARTICLE ewp) {
		ParticleBase.Destroy(ewp.pParticleBase);
		Texture.Destroy(ewp.pTexture);
		TextureImage.Destroy(ewp.pTextureImage);
	}

	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	関数テーブル
	//////////////////////////////////////////////////////////////////////////////////////////////////

	
	//	関数テーブル=ピンクパーティクル.バトル
	public String[] s_tEffectPinkParticleFuncTable;

	public int EffectPinkParticle(){
	  	String _func;
	  	Effect pEffect = (Effect)Effect.GetLpEffect();
	  	// GetCurrentSeq indexes the name table. The method named by the string is then called by
	  	// reflection, so a seq value past the table or a misspelt name fails at run time.
	  	_func = s_tEffectPinkParticleFuncTable[pEffect.GetCurrentSeq()];
	    PReflection.RefData tt = PReflection.getMethod(this, _func );
	    tt.exec();
	  	return 1;
	}
	
	public void EffectPinkParticleInit() {
	}
	
	public void EffectPinkParticleExec() {
	}
	
	public void EffectPinkParticleSync() {

	}
	
	public void EffectPinkParticleStop() {

	}
	
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	ピンクの雲（画像羅列）
	//////////////////////////////////////////////////////////////////////////////////////////////////

	  public String[] s_tEffectPinkCloudFuncTable;
     
	  public int EffectPinkCloud(){
    	String _func;
    	Effect pEffect = (Effect)Effect.GetLpEffect();
    	_func = s_tEffectPinkCloudFuncTable[pEffect.GetCurrentSeq()];
        PReflection.RefData tt = PReflection.getMethod(this, _func );
        tt.exec();
    	return 1;
	  }

	  public void EffectPinkCloudInit(){
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    // Shader 14 replaces shader 1 on the effect's layer and object. Stop does the reverse, so
	    // the two must stay paired.
	    pScriptTask.m_spObj.ShaderOff(1, pEffect.GetLayer(), pEffect.GetObject());	
	    pScriptTask.m_spObj.ShaderOn(14, pEffect.GetLayer(), pEffect.GetObject());
	    pEffect.SetCurrentSeq(1);
	  }

	  public void EffectPinkCloudExec(){
	    Effect pEffect = Effect.GetLpEffect();
	    pEffect.SetCurrentSeq(2);
	  }
	  
	  public void EffectPinkCloudSync(){

	  }

	  public void EffectPinkCloudStop(){
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    pScriptTask.m_spObj.ShaderOff(14, pEffect.GetLayer(), pEffect.GetObject());
	    pScriptTask.m_spObj.ShaderOn(1, pEffect.GetLayer(), pEffect.GetObject());
	    Effect.GetLpEffect().Delete();
	  }

	  public void EffectPinkCloudChange(){
	    Effect.GetLpEffect().SetCurrentSeq(1);
	  }

	  public void EffectPinkCloudTestInit(){
	    Effect.GetLpEffect().SetCurrentSeq(6);
	  }

	  public void EffectPinkCloudTestFunction(){
	    
	  }

	  public void EffectPinkCloudTestReady(){

	  }

	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	ラスター演出
	//////////////////////////////////////////////////////////////////////////////////////////////////

	public class EFFECT_WORK_RASTER extends EFFECT_WORK_OBJ {
		// 引数定義
		private final static int PRM_FRAMECOUNT = 0;	// フレーム
		private final static int PRM_WAVE0 = 1;
		private final static int PRM_WAVE1 = 2;
		private final static int PRM_WAVE2 = 3;
		private final static int PRM_SPEED = 4;
		private final static int PRM_UPPER = 5;
		private final static int PRM_LOWER = 6;
		private final static int PRM_CENTER = 7;
		private final static int PRM_UPPER_POW = 8;
		private final static int PRM_LOWER_POW = 9;
		private final static int PRM_CENTER_POW = 10;

		public RasterShader pRasterShader;
		public RasterShader.PARAM_RASTER stRaster = new RasterShader.PARAM_RASTER();
		public int nCurrentFrameCount;	// 現在のフレーム
		public int nTargetFrameCount;		// 合計フレーム

		@Override
		public void Init(){
			pRasterShader = null;
			nCurrentFrameCount = 0;
			nTargetFrameCount = 0;				
		}
	
	};

	// ラスター描画用のシェーダーとパラメータ設定、その他
	public EFFECT_WORK_RASTER pEffectWorkPaster;

	public String[] s_tEffectRasterFuncTable;

	public int EffectRaster(){
    	String _func;
    	Effect pEffect = (Effect)Effect.GetLpEffect();
    	_func = s_tEffectRasterFuncTable[pEffect.GetCurrentSeq()];
        PReflection.RefData tt = PReflection.getMethod(this, _func );
        tt.exec();
		return 1;
	}

	public void EffectRasterInit(){
	  Effect pEffect = Effect.GetLpEffect();

	  ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

	  // 設定初期化
	  pEffectWorkPaster = (EFFECT_WORK_RASTER) pEffect.InitWork(new EFFECT_WORK_RASTER());
	  // イメージ更新用関数をセット
	  pEffectWorkPaster.pRasterShader = RasterShader.getIns();
	  pEffectWorkPaster.nTargetFrameCount = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_FRAMECOUNT);
	  pEffectWorkPaster.nCurrentFrameCount = 0;

	  // A zero frame count is raised to 1. This avoids dividing by zero in Exec and makes the
	  // effect finish in one frame.
	  if(pEffectWorkPaster.nTargetFrameCount == 0) {
	    pEffectWorkPaster.nTargetFrameCount = 1;
	  }

	  pEffectWorkPaster.stRaster.level = 0.0f;
	  pEffectWorkPaster.stRaster.wave0 = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_WAVE0);
	  pEffectWorkPaster.stRaster.wave1 = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_WAVE1);
	  pEffectWorkPaster.stRaster.wave2 = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_WAVE2);
	  pEffectWorkPaster.stRaster.loopframe = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_SPEED);
	  pEffectWorkPaster.stRaster.upper = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_UPPER);
	  pEffectWorkPaster.stRaster.lower = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_LOWER);
	  pEffectWorkPaster.stRaster.center = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_CENTER);
	  pEffectWorkPaster.stRaster.upper_pow = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_UPPER_POW);
	  pEffectWorkPaster.stRaster.lower_pow = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_LOWER_POW);
	  pEffectWorkPaster.stRaster.center_pow = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_CENTER_POW);

	  // パラメータセット
	  pEffectWorkPaster.pRasterShader.SetParam(pEffectWorkPaster.stRaster);
	  pScriptTask.m_spObj.ShaderOn(15, pEffect.GetLayer(), pEffect.GetObject());
	  pEffect.SetCurrentSeq(1);
	  
	}

	public void EffectRasterExec(){
	  Effect pEffect = Effect.GetLpEffect();
	  pEffectWorkPaster = (EFFECT_WORK_RASTER) pEffect.GetWork();

	  // level rises from 0 toward 1 over nTargetFrameCount frames. For example, with 4 frames it
	  // takes the values 0, 0.25, 0.5 and 0.75, and Sync then forces 1.0.
	  pEffectWorkPaster.stRaster.level = (float)pEffectWorkPaster.nCurrentFrameCount / pEffectWorkPaster.nTargetFrameCount;

	  // パラメータセット
	  pEffectWorkPaster.pRasterShader.SetParam(pEffectWorkPaster.stRaster);
	  // フレームとシフトカウンタを進める
	  ++pEffectWorkPaster.nCurrentFrameCount;

	  // ワークの合計フレームよりカレントフレームが上回ったら
	  if(pEffectWorkPaster.nCurrentFrameCount >= pEffectWorkPaster.nTargetFrameCount) {
	    pEffect.SetCurrentSeq(2);

	  }
	  
	}

	public void EffectRasterSync(){
	  Effect pEffect = Effect.GetLpEffect();

	  pEffectWorkPaster = (EFFECT_WORK_RASTER) pEffect.GetWork();

	  // パラメータセット
	  pEffectWorkPaster.stRaster.level = 1.0f;
	  pEffectWorkPaster.pRasterShader.SetParam(pEffectWorkPaster.stRaster);
	}

	public void EffectRasterStop(){
	    ScriptTask pScriptTask;
	    Effect pEffect = Effect.GetLpEffect();
	    pScriptTask = ScriptTask.GetLpScriptTask();
	    pScriptTask.m_spObj.ShaderOff(15, pEffect.GetLayer(), pEffect.GetObject());
	    
	    pEffect.Delete();
	}

	public void EffectRasterChange(){
	  Effect.GetLpEffect().SetCurrentSeq(1);

	}

	public void EffectRasterTestInit(){
	  Effect.GetLpEffect().SetCurrentSeq(6);

	}

	public void EffectRasterTestFunction(){


	}

	public void EffectRasterTestReady(){

	}


	//////////////////////////////////////////////////////////////////////////////////////////////////
	//	回転演出
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// 引数定義: 0=フレーム, 1=角度(deg), 2=中心 X, 3=中心 Y, 4=ループON/OFF, 5=加速有効無効

	public EFFECT_WORK_ROTATION pEffectWorkPotation;

	public String[] s_tEffectRotationFuncTable;
	
	public int EffectRotation(){
		String _func;
		Effect pEffect = (Effect)Effect.GetLpEffect();
	    _func = s_tEffectRotationFuncTable[pEffect.GetCurrentSeq()];	
	    PReflection.RefData tt = PReflection.getMethod(this, _func);
	    tt.exec();
	    return 1;
	}


	public void EffectRotationInit(){
		PUtil.PLog_d("Effect","EffectRotationInit exec");
	    Effect pEffect;
	    ScriptTask pScriptTask;
	    ScriptData pScriptData;

	    pEffect = Effect.GetLpEffect();
	    pScriptTask = ScriptTask.GetLpScriptTask();
	    pScriptData = ScriptData.instance();
	    
	    pEffectWorkPotation = (EFFECT_WORK_ROTATION) pEffect.InitWork(new EFFECT_WORK_ROTATION());

	    // During a resume the frame count is forced to 0, so the rotation is not animated again.
	    if( pScriptData.IsResumeActive() ) {
	        pEffectWorkPotation.nCompleteFrame = 0;
	    }
	    else {
	        // 値受け取り
	        pEffectWorkPotation.nCompleteFrame = pEffect.GetArgv(0);
	    }

	    // Degrees are converted to radians, and the sign is negated so that positive script angles
	    // turn the other way. For example, 90 becomes about -1.5708.
	    pEffectWorkPotation.fDstAngle = pEffect.GetArgv(1) * 0.0174532925199432947f * -1.0f;


	    pEffectWorkPotation.fCX = pEffect.GetArgv(2);
	    pEffectWorkPotation.fCY = pEffect.GetArgv(3);
	    pEffectWorkPotation.loop = pEffect.GetArgv(4);
	    pEffectWorkPotation.nAcceleKind = pEffect.GetArgv(5);

		pEffectWorkPotation.fSrcAngle = 0;
		pEffectWorkPotation.fRad = 0;
		pEffectWorkPotation.nSeq = 0;

	      // 確定位置セット
	    pEffect.SetPositionX(pEffectWorkPotation.fCX);
	    pEffect.SetPositionY(pEffectWorkPotation.fCY);
		  // 回転行列セット
	  	AngleCalc( pEffectWorkPotation );
	  	
	    pScriptTask.m_spObj.SetRotation((int)pEffect.GetLayer(), (int)pEffect.GetObject(), pEffectWorkPotation.fCX, pEffectWorkPotation.fCY, pEffectWorkPotation.fRad);

	      pEffect.SetCurrentSeq(1);
	      // A one-frame rotation runs Exec at once, so the final angle is applied in the same
	      // frame as Init.
	      if(pEffectWorkPotation.nCompleteFrame == 1) {
	        EffectRotationExec();
	      }
	}

	// 回転更新
	public void EffectRotationExec() {
		Effect pEffect;
        ScriptTask pScriptTask;
		float p;

	    pEffect = Effect.GetLpEffect();
	    pScriptTask = ScriptTask.GetLpScriptTask();
	    pEffectWorkPotation = (EFFECT_WORK_ROTATION) pEffect.GetWork(); 

		switch (pEffectWorkPotation.nSeq){
		case 0:
			// With acceleration kind 3, the motion is split into two halves: from fSrcAngle to
			// fDstAngleHalf, then from fDstAngleHalf to fDstAngle. Each half lasts
			// nCompleteFrame/2 frames, and bMode is toggled between the two halves.
			p = pEffect.GetAcceleration(pEffectWorkPotation.nCurrentFrame, pEffectWorkPotation.nCompleteFrame, pEffectWorkPotation.fSrcAngle, (pEffectWorkPotation.fDstAngleHalf), pEffectWorkPotation.aAw);

			pEffectWorkPotation.fRad = p;
			pScriptTask.m_spObj.SetRotation(pEffect.GetLayer(), pEffect.GetObject(), pEffectWorkPotation.fCX, pEffectWorkPotation.fCY, pEffectWorkPotation.fRad);
			
			if(pEffectWorkPotation.aAw.nAcceleKind == 3){
				pEffectWorkPotation.nCurrentFrame++;
				if(pEffectWorkPotation.nCurrentFrame >= pEffectWorkPotation.nCompleteFrame/2){
					pEffectWorkPotation.nCurrentFrame = 0;
					
					if(pEffectWorkPotation.aAw.bMode)	pEffectWorkPotation.aAw.bMode = false;
					else								pEffectWorkPotation.aAw.bMode = true;
					pEffectWorkPotation.nSeq ++;
					
				}
			}
			else{
				pEffectWorkPotation.nCurrentFrame++;
				
				// The test uses > rather than >=, so frame nCompleteFrame is drawn before the
				// effect stops or loops.
				if(pEffectWorkPotation.nCurrentFrame > pEffectWorkPotation.nCompleteFrame){
					      // Looping reloads the frame count from argument 0. Only a count above 1
					      // with loop set repeats. Otherwise the sequence moves to 2.
					      if(pEffectWorkPotation.nCompleteFrame > 1 && pEffectWorkPotation.loop != 0) {
					        pEffectWorkPotation.nCompleteFrame = pEffect.GetArgv(0);
					      }
					      else {
					        pEffect.SetCurrentSeq(2);
					      }
				}
			}

			break;
		case 1:
			p = pEffect.GetAcceleration(pEffectWorkPotation.nCurrentFrame, pEffectWorkPotation.nCompleteFrame, (pEffectWorkPotation.fDstAngleHalf), pEffectWorkPotation.fDstAngle, pEffectWorkPotation.aAw);
			
			pEffectWorkPotation.fRad = p;
			pScriptTask.m_spObj.SetRotation(pEffect.GetLayer(), pEffect.GetObject(), pEffectWorkPotation.fCX, pEffectWorkPotation.fCY, pEffectWorkPotation.fRad);
	
			pEffectWorkPotation.nCurrentFrame++;
	
			if(pEffectWorkPotation.nCurrentFrame > pEffectWorkPotation.nCompleteFrame/2) {
				{
				      if(pEffectWorkPotation.nCompleteFrame > 1 && pEffectWorkPotation.loop != 0) {
				        pEffectWorkPotation.nCompleteFrame = pEffect.GetArgv(0);
				      }
				      else {
				        pEffect.SetCurrentSeq(2);
				      }
				}
			}

			break;
		case 2:
		
			break;
		}
	}

	public void EffectRotationSync() {
		Effect pEffect;
        ScriptTask pScriptTask;
        
	    pEffect = Effect.GetLpEffect();
	    pScriptTask = ScriptTask.GetLpScriptTask();
	    pEffectWorkPotation = (EFFECT_WORK_ROTATION) pEffect.GetWork();
	    
	    if( pEffectWorkPotation != null ) {
	        pScriptTask.m_spObj.SetRotation(pEffect.GetLayer(), pEffect.GetObject(), pEffectWorkPotation.fCX, pEffectWorkPotation.fCY, pEffectWorkPotation.fRad);
	    }

	}

	public void EffectRotationStop(){
	    Effect pEffect;
	    ScriptTask pScriptTask;

	    pEffect = Effect.GetLpEffect();
	    pScriptTask = ScriptTask.GetLpScriptTask();

	    // Resets rotation and position to zero before Delete, so the object is not left rotated.
	    pScriptTask.m_spObj.SetRotation(pEffect.GetLayer(), pEffect.GetObject(), 0, 0, 0);
	    pEffect.SetPositionX(0);
	    pEffect.SetPositionY(0);

	    pEffect.Delete();
	  }

}
