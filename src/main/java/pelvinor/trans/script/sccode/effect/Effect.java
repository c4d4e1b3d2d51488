package pelvinor.trans.script.sccode.effect;

import baseSystem.util.Adr;
import gameSystem.gpu.shader.RasterShader;
import pelvinor.trans.menu.mog_gr_structure;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptObj;

/**
 * Script effect dispatcher. One instance is reached through s_pEffect, and it holds one work
 * object per effect kind plus EFFECT_CREATE_MAX generic work slots.
 */
public class Effect extends FuncTable {
	public final static int EFFECT_CREATE_MAX = 16;
	/**
	 * Full turn in radians, about 6.2832, kept as a float so angle arithmetic stays in float.
	 */
	public final static float _2PAI = (float) (Math.PI * 2);
	public final static int UNIFORM_VELOCITY = 0;	///< 等速
	public final static int ACCELERATION = 1;		///< 加速
	public final static int DECELERATION = 2;		///< 減速
	public final static int ACCELERATION_DECELERATION = 3;///< 加速減速
	/**
	 * Positions inside one Bezier parameter record: curve index, then speed, then amplitude gain.
	 */
	public final static int BEZIRE_INDEX = 0;	///< ベジェ曲線　曲線インデックス
	public final static int BEZIRE_SPEED = 1;	///< ベジェ曲線　速度
	public final static int BEZIRE_GAIN = 2;		///< ベジェ曲線　振幅ゲイン
	
	/**
	 * A script's effect number is the position in this array, so 0 to 33 here. Inserting or
	 * reordering entries shifts every later number. Entry 0 is a placeholder with a null name.
	 */
	static FuncTable.FuncTable_t[] pfnEffectFuncTable = new FuncTable.FuncTable_t[]{
		new FuncTable.FuncTable_t(null,                         0), //00:null
		new FuncTable.FuncTable_t("EffectColorFilter",          4), //01:エフェクトカラーフィルタ
		new FuncTable.FuncTable_t("EffectColorFilterAlpha",     5), //02:エフェクトカラーフィルタα
		new FuncTable.FuncTable_t("EffectGradeFilter",          7), //03:エフェクトグレードカラーフィルタ
		new FuncTable.FuncTable_t("EffectGradeFilterAlpha",     9), //04:エフェクトグレードカラーフィルタα
		new FuncTable.FuncTable_t("EffectFlash",                6), //05:エフェクトフラッシュ
		new FuncTable.FuncTable_t("EffectFlashAlpha",           7), //06:エフェクトフラッシュα
		new FuncTable.FuncTable_t("EffectExpand",               8), //07:エフェクト拡大・縮小
		new FuncTable.FuncTable_t("EffectEternalExpand",        6), //08:エフェクト永続拡大・縮小
		new FuncTable.FuncTable_t("EffectExpandBlur",           8), //09:エフェクト拡大・縮小ブラーパターン1
		new FuncTable.FuncTable_t("EffectExpandBlurEx",        11), //10:エフェクト拡大・縮小ブラーパターン2
		new FuncTable.FuncTable_t("EffectEternalExpandBlur",    6), //11:エフェクト永続拡大・縮小ブラーパターン1
		new FuncTable.FuncTable_t("EffectEternalExpandBlurEx",  9), //12:エフェクト永続拡大・縮小ブラーパターン2
		new FuncTable.FuncTable_t("EffectRotation",             6), //13:エフェクト回転
		new FuncTable.FuncTable_t("EffectScroll",               6), //14:エフェクトスクロール
		new FuncTable.FuncTable_t("EffectScrollBlur",           6), //15:エフェクトスクロールブラーパターン１
		new FuncTable.FuncTable_t("EffectScrollBlurEx",         8), //16:エフェクトスクロールブラーパターン２
		new FuncTable.FuncTable_t("EffectSharpness",            5), //17:エフェクトシャープネス
		new FuncTable.FuncTable_t("EffectScratchNoise",         5), //18:エフェクトスクラッチノイズ
		new FuncTable.FuncTable_t("EffectMime",                 4), //19:エフェクトミーム
		new FuncTable.FuncTable_t("EffectCloth",                5), //20:エフェクトクロス
		new FuncTable.FuncTable_t("EffectEarthquake",           3), //21:エフェクト地震
		new FuncTable.FuncTable_t("EffectEarthquakeEx",         4), //22:エフェクト地震ex

		new FuncTable.FuncTable_t("EffectShock",				9), //23:エフェクト振動
		new FuncTable.FuncTable_t("EffectAlpha",				3), //24:エフェクトアルファ
		new FuncTable.FuncTable_t("EffectColortone",				2), //25:エフェクトカラートーン
		new FuncTable.FuncTable_t("EffectCameraShake",         3), //26:エフェクトカメラシェイク
		new FuncTable.FuncTable_t("EffectCameraShakeEx",       4), //27:エフェクトカメラシェイクex
		new FuncTable.FuncTable_t("EffectParticle",      	    4), //28:EffectParticle
		new FuncTable.FuncTable_t("EffectColorFilterEx",      	    7), //29:EffectColorFilterEx
		new FuncTable.FuncTable_t("EffectPinkCloud",      	    7), //30:EffectPinkCloud
		new FuncTable.FuncTable_t("EffectRaster",      	    11), //31:EffectRaster
		new FuncTable.FuncTable_t("EffectNoise",      	    3), //32:EffectNoise
		new FuncTable.FuncTable_t("EffectEarthquakeEx2",      	    4), //33:EffectEarthquakeEx2

	};
	/**
	 * There is no range check. An index outside 0 to 33 throws ArrayIndexOutOfBoundsException.
	 */
	public	FuncTable.FuncTable_t GetPfnEffect(int index){
		return pfnEffectFuncTable[index];
	}
	/**
	 * Index 0 returns null, because the placeholder entry was built with a null name.
	 */
	public String GetPfnEffectFunc(int index){
		FuncTable.FuncTable_t pFunc = GetPfnEffect( index );
		return pFunc.function;
	}

	/**
	 * Stays null until CreateLpEffect runs and again after Delete or Destroy. Callers of
	 * GetLpEffect must allow for null.
	 */
	public static Effect	s_pEffect = null;	///< 唯一のインスタンスのポインタ
	
	/**
	 * Drops the reference without calling release, unlike DestroyLpEffect.
	 */
	public static void DeleteLpEffect(){
		s_pEffect = null;
	}
	/**
	 * Replaces any existing instance without releasing it first. Call DestroyLpEffect beforehand
	 * if the old one holds resources.
	 */
	public static void CreateLpEffect(){
		s_pEffect = new Effect();
		s_pEffect.Init();
	}
	/**
	 * Throws NullPointerException if no instance exists, for example when called twice in a row.
	 */
	public static void DestroyLpEffect(){
		s_pEffect.release();
		s_pEffect = null;
	}
	public static Effect GetLpEffect(){
		return s_pEffect;
	}
	
	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectAlpha】

	public EFFECT_WORK_ALPHA pEffectWorkAlpha = new EFFECT_WORK_ALPHA();

	/**
	 * Every per-effect name table is indexed by the EFFECT_SEQ_* values 0 to 7, so each must keep
	 * exactly eight entries in that order. Slot 4 (CHANGE) reuses the Init name here.
	 */
	public String s_tEffectAlphaFuncTable[] = {
		"EffectAlphaInit",
		"EffectAlphaExec",
		"EffectAlphaSync",
		"EffectAlphaStop",
		"EffectAlphaInit",
		"EffectAlphaTestInit",
		"EffectAlphaTestFunction",
		"EffectAlphaTestReady",
	};



/////////////////////////////////////////////////////////////////////////////////
//	【EffectCameraShake】

	public static final int SPEED  = 0;
	/**
	 * Parameter positions 0 to 3 for camera shake.
	 */
	public static final int WIDTH  = 1;
	public static final int HEIGHT = 2;
	public static final int LOOP   = 3;

/**
	@struct struEffectWorkのタイプ
	EffectCameraShake
*/
	public static class EFFECT_WORK_CAMERA_SHAKE extends EFFECT_WORK_OBJ {
		public mog_gr_structure.ko_tebure m_tebure = new mog_gr_structure.ko_tebure();
		public float fSpeed;
		public int nWidth;
		public int nHeight;
		
		/**
		 * m_tebure is not reset here and keeps its previous state.
		 */
		public void Init(){
			fSpeed=0;
			nWidth=0;
			nHeight=0;
		}
	};
	public EFFECT_WORK_CAMERA_SHAKE pEffectWorkCameraShake = new EFFECT_WORK_CAMERA_SHAKE();
	
	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectCameraShake2】

/**
	@struct struEffectWorkのタイプ
	EffectCameraShake
*/
	public static class EFFECT_WORK_CAMERA_SHAKE_EX extends EFFECT_WORK_OBJ {
		public int		nBlockNo;			//	ブロック番号
		public int		nSpeed;				//	速度
		public int		nGain;				//	振幅ゲイン
		public int		nDefSpeed;			//	基準速度
		public int		nDefGain;			//	基準振幅ゲイン
		public Adr		pBlockData;			//	ブロックデータ
		public Adr 		pBezierData;		//	ベジェ曲線データ
		public int		nBlockMax;			//  ブロック最大値
		public int		nBezierNum;			//	ベジェ曲線数
		public int		nBezierNo;			//	ベジェ曲線　実行番号
		/**
		 * Stays null after Init until data is stored. Code reading it must check nDataNum[0] or
		 * null first.
		 */
		public ECS_Point[]	pData = null;					//	実保管データ
		/**
		 * A one-element array, so the count can be written through a shared reference. Init clears
		 * element 0 rather than replacing the array, so any held references stay valid.
		 */
		public int[]	nDataNum = new int[1];					//	実保管データ数
		public int		nDataNo;			//	実保管データ実行番号
		public boolean		bLoop;				//	疑似ループ管理

		public void Init(){
			nBlockNo   = 0;
			nSpeed     = 0;
			nGain      = 0;
			nDefSpeed  = 0;
			nDefGain   = 0;
			pBlockData = null;
			pBezierData= null;
			nBlockMax  = 0;
			nBezierNum = 0;
			nBezierNo  = 0;
			pData      = null;
			nDataNum[0]   = 0;
			nDataNo    = 0;
			bLoop      = false;
		}
	};
	public EFFECT_WORK_CAMERA_SHAKE_EX pEffectWorkCameraShakeEx = new EFFECT_WORK_CAMERA_SHAKE_EX();
	
	public String s_tEffectCameraShakeFuncTable[] = {
		"EffectCameraShakeInit",
		"EffectCameraShakeExec",
		"EffectCameraShakeSync",
		"EffectCameraShakeStop",
		"EffectCameraShakeInit",
		"EffectCameraShakeTestInit",	
		"EffectCameraShakeTestFunction",
		"EffectCameraShakeTestReady",
	};
	/**
	 * Only the first four names are Ex-specific. Slot 4 and the test slots share the plain camera
	 * shake names.
	 */
	public String s_tEffectCameraShakeExFuncTable[] = {
		"EffectCameraShakeExInit",
		"EffectCameraShakeExExec",
		"EffectCameraShakeExSync",
		"EffectCameraShakeExStop",
		"EffectCameraShakeExInit",
		"EffectCameraShakeTestInit",	
		"EffectCameraShakeTestFunction",
		"EffectCameraShakeTestReady",
	};

	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectCloth】

	public final static int EFFECT_SEQ_INIT           = 0;
	/**
	 * Sequence slots shared by every effect name table. Each value is the array index of that
	 * step's function name.
	 */
	public final static int EFFECT_SEQ_EXEC           = 1;
	public final static int EFFECT_SEQ_SYNC = 2;
	public final static int EFFECT_SEQ_STOP  = 3;
	public final static int EFFECT_SEQ_CHANGE  = 4;
	public final static int EFFECT_SEQ_TEST_INIT      = 5;
	public final static int EFFECT_SEQ_TEST_FUNCTION  = 6;
	public final static int EFFECT_SEQ_TEST_READY     = 7;

	public EFFECT_WORK_CLOTH pEffectWorkCloth = new EFFECT_WORK_CLOTH();
	
	
	public String s_tEffectClothFuncTable[] = {
		"EffectClothInit",
		"EffectClothExec",
		"EffectClothSync",
		"EffectClothStop",
		"EffectClothChange",
		"EffectClothTestInit",
		"EffectClothTestFunction",
		"EffectClothTestReady",
	};
	

/////////////////////////////////////////////////////////////////////////////////
//	【EffectColorFilter】

	public EFFECT_WORK_COLOR_FILTER pEffectWorkColorFilter = new EFFECT_WORK_COLOR_FILTER();
	
	
	public String s_tEffectColorFilterFuncTable[] = {
		"EffectColorFilterInit",
		"EffectColorFilterExec",
		"EffectColorFilterSync",
		"EffectColorFilterStop",
		"EffectColorFilterInit",
		"EffectColorFilterTestInit",
		"EffectColorFilterTestFunction",
		"EffectColorFilterTestReady",
	};
	public String s_tEffectColorFilterAlphaFuncTable[] = {
		"EffectColorFilterInit",
		"EffectColorFilterExec",
		"EffectColorFilterSync",
		"EffectColorFilterStop",
		"EffectColorFilterInit",
		"EffectColorFilterTestInit",
		"EffectColorFilterTestFunction",
		"EffectColorFilterTestReady",
	};
	/**
	 * The grade filters have their own Init and Exec but share Sync, Stop and the test steps with
	 * the color filter.
	 */
	public String s_tEffectGradeFilterFuncTable[] = {
		"EffectGradeFilterInit",
		"EffectGradeFilterExec",
		"EffectColorFilterSync",
		"EffectColorFilterStop",
		"EffectGradeFilterInit",
		"EffectColorFilterTestInit",
		"EffectColorFilterTestFunction",
		"EffectColorFilterTestReady",
	};
	public String s_tEffectGradeFilterAlphaFuncTable[] = {
		"EffectGradeFilterInit",
		"EffectGradeFilterExec",
		"EffectColorFilterSync",
		"EffectColorFilterStop",
		"EffectGradeFilterInit",
		"EffectColorFilterTestInit",
		"EffectColorFilterTestFunction",
		"EffectColorFilterTestReady",
	};
	public String s_tEffectColorFilterExFuncTable[] = {
		"EffectColorFilterExInit",
		"EffectColorFilterExExec",
		"EffectColorFilterExSync",
		"EffectColorFilterExStop",
		"EffectColorFilterExInit",
		"EffectColorFilterTestInit",
		"EffectColorFilterTestFunction",
		"EffectColorFilterTestReady",
	};

	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectColortone】

	public static final int effectcolortone_PRM_FRAMECOUNT = 0;		//フレームカウント
	/**
	 * Parameter positions for EffectColortone.
	 */
	public static final int effectcolortone_PRM_TYPE       = 1;		//tone type

	
	public String s_tEffectColortoneFuncTable[] = {
		"EffectColortoneInit",
		"EffectColortoneExec",
		"EffectColortoneSync",
		"EffectColortoneStop",
		"EffectColortoneChange",
		"EffectColortoneTestInit",
		"EffectColortoneTestFunction",
		"EffectColortoneTestReady",
	};
	
	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectEarthquake】

	public static final int WAIT_FRAME = 0;
	/**
	 * Parameter positions 0 to 3 for the earthquake effects.
	 */
	public static final int VIBRATION_COUNT = 1;
	public static final int AMPLITUDE_X = 2;
	public static final int AMPLITUDE_Y = 3;


	
/**
	@struct struEffectWorkのタイプ
	EffectEarthquake
*/
	public static class EFFECT_WORK_EARTHQUAKE extends EFFECT_WORK_OBJ {
		public int nWaitFrame;
		public int nVibrationCount;
		public int nAmplitudeX;
		public int nAmplitudeY;
		public ScriptObj.RECTF fSpeed = new ScriptObj.RECTF();
		public int nCurrentFrame;

		/**
		 * All four fSpeed components are cleared, so a reused object starts with no motion.
		 */
		public void Init(){
			nWaitFrame      = 0;
			nVibrationCount = 0;
			nAmplitudeX     = 0;
			nAmplitudeY     = 0;
			nCurrentFrame   = 0;
			fSpeed.h        = 0;
			fSpeed.w        = 0;
			fSpeed.x        = 0;
			fSpeed.y        = 0;
		}
	};
	/**
	 * Unlike the other work fields, this one is not allocated here. It is null until something
	 * assigns it.
	 */
	public EFFECT_WORK_EARTHQUAKE pEffectWorkEarthquake;

	public String s_tEffectEarthquakeFuncTable[] = {
		"EffectEarthquakeInit",
		"EffectEarthquakeExec",
		"EffectEarthquakeSync",
		"EffectEarthquakeStop",
		"EffectEarthquakeInit",
		"EffectEarthquakeTestInit",	
		"EffectEarthquakeTestFunction",
		"EffectEarthquakeTestReady",
	};
	/**
	 * Identical to the plain earthquake table, so both script entries run the same step functions.
	 */
	public String s_tEffectEarthquakeExFuncTable[] = {
		"EffectEarthquakeInit",
		"EffectEarthquakeExec",
		"EffectEarthquakeSync",
		"EffectEarthquakeStop",
		"EffectEarthquakeInit",
		"EffectEarthquakeTestInit",	
		"EffectEarthquakeTestFunction",
		"EffectEarthquakeTestReady",
	};
	/**
	 * Only Init and Exec differ. Slot 4 reuses the plain earthquake Init rather than the Ex2 Init.
	 */
	public String s_tEffectEarthquakeEx2FuncTable[] = {
		"EffectEarthquakeEx2Init",
		"EffectEarthquakeEx2Exec",
		"EffectEarthquakeSync",
		"EffectEarthquakeStop",
		"EffectEarthquakeInit",
		"EffectEarthquakeTestInit",	
		"EffectEarthquakeTestFunction",
		"EffectEarthquakeTestReady",
	};

	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectExpand】

	public EFFECT_WORK_EXPAND pEffectWorkExpand = new EFFECT_WORK_EXPAND();
	
	public String s_tEffectExpandFuncTable[] = {
		"EffectExpandInit",
		"EffectExpandExec",
		"EffectExpandSync",
		"EffectExpandStop",
		"EffectExpandInit",
		"EffectExpandTestInit",	
		"EffectExpandTestFunction",
		"EffectExpandTestReady",
	};
	

/////////////////////////////////////////////////////////////////////////////////
//	【EffectFlash】

	public static final int F_FADE_OUT_FRAME = 0;///< フェイドアウトするフレーム
	/**
	 * Parameter positions for EffectFlash. The order is fade-out, wait, fade-in, then RGB and
	 * acceleration kind (one of UNIFORM_VELOCITY to ACCELERATION_DECELERATION).
	 */
	public static final int F_WAIT_FRAME     = 1;///< 停止するフレーム
	public static final int F_FADE_IN_FRAME  = 2;///< フェイドインするフレーム
	public static final int F_DST_R          = 3;///< フィルタのＲ初期値
	public static final int F_DST_G          = 4;///< フィルタのＧ初期値
	public static final int F_DST_B          = 5;///< フィルタのＢ初期値
	public static final int F_ACCELE_KIND    = 6;///< 加速種類

	/**
	 * Parameter positions for EffectFlashAlpha. The order is fade-in, stop, fade-out, then RGBA
	 * and acceleration kind, so it differs from the F_ order.
	 */
	public static final int FA_FADE_IN_FRAME  = 0;///< フェイドインするフレーム
	public static final int FA_STOP_FRAME     = 1;///< 停止するフレーム
	public static final int FA_FADE_OUT_FRAME = 2;///< フェイドアウトするフレーム
	public static final int FA_DST_R          = 3;///< フィルタのＲ初期値
	public static final int FA_DST_G          = 4;///< フィルタのＧ初期値
	public static final int FA_DST_B          = 5;///< フィルタのＢ初期値
	public static final int FA_DST_A          = 6;///< フィルタのＡ初期値
	public static final int FA_ACCELE_KIND    = 7;///< 加速種類


	public EFFECT_WORK_FLASH pEffectWorkFlash = new EFFECT_WORK_FLASH();

	/**
	 * The CHANGE slot is null. A caller that looks up slot 4 for a flash gets no function name and
	 * must handle that.
	 */
	public String s_tEffectFlashFuncTable[] = {
		"EffectFlashInit",
		"EffectFlashExec",
		"EffectFlashSync",
		"EffectFlashStop",
		null,
		"EffectFlashTestInit",	
		"EffectFlashTestFunction",
		"EffectFlashTestReady",
	};
	public String s_tEffectFlashAlphaFuncTable[] = {
		"EffectFlashInit",
		"EffectFlashExec",
		"EffectFlashSync",
		"EffectFlashStop",
		null,
		"EffectFlashTestInit",	
		"EffectFlashTestFunction",
		"EffectFlashTestReady",
	};

	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectMime】

	public String s_tEffectMimeFuncTable[] = {
		"EffectMimeInit",
		"EffectMimeExec",
		"EffectMimeSync",
		"EffectMimeStop",
		"EffectMimeChange",
		"EffectMimeTestInit",
		"EffectMimeTestFunction",
		"EffectMimeTestReady",
	};
	
public EFFECT_WORK_MIME pEffectWorkMime = new EFFECT_WORK_MIME();

	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectNoise】
	
	public static final int effectnoise_PRM_FRAMECOUNT = 0;		//フレームカウント
	public static final int effectnoise_PRM_TYPE = 1;		//tone type
	
	
	String s_tEffectNoiseFuncTable[] = {
		"EffectNoiseInit",
		"EffectNoiseExec",
		"EffectNoiseSync",
		"EffectNoiseStop",
		"EffectNoiseChange",
		"EffectNoiseTestInit",
		"EffectNoiseTestFunction",
		"EffectNoiseTestReady",
	};
	
		
	/////////////////////////////////////////////////////////////////////////////////
	//	【EffectParticle】

	public static final int NUM_PARTICLE   = 1000;
	/**
	 * The particle area runs from -100 to 1380 in x, a width of 1480, and from 0 to 700 in y.
	 * Particles can start or move off the left and right edges.
	 */
	public static final float PARTICLE_MIN_X  = -100;
	public static final float PARTICLE_MAX_X  =  1380;
	public static final float PARTICLE_MIN_Y  = 0;
	public static final float PARTICLE_MAX_Y  =  700;
	/**
	 * Particle width is chosen between 2 and 30, and sensitivity between 0.4 and 1.0.
	 */
	public static final int   PARTICLE_WIDTH_MIN    =  2;
	public static final int   PARTICLE_WIDTH_MAX    =  30;
	public static final float PARTICLE_SENSITIVITY_MIN    = 0.4f;
	public static final float PARTICLE_SENSITIVITY_MAX    = 1.0f;

	public static final float PARTICLE_SPEED_KEISUU        = 0.03f;  //風の影響ケイスー
	public static final float WIND_FORCE        = 4.0f;       //風の影響ケイスー      
	/**
	 * Wind direction moves 2% of the way toward its target on each step.
	 */
	public static final float WIND_HOKAN_KEISUU  = 0.02f;     //風の方向の移動補間ケイスー

	public EFFECT_WORK_PARTICLE pEffectWorkParticle = new EFFECT_WORK_PARTICLE();

	
	public String s_tEffectParticleFuncTable[] = {
		"EffectParticleInit",
		"EffectParticleExec",
		"EffectParticleSync",
		"EffectParticleStop",
		"EffectParticleChange",
		"EffectParticleTestInit",
		"EffectParticleTestFunction",
		"EffectParticleTestReady",
	};
	/**
	 * The pink particle table has its own first four steps but shares Change and the test steps
	 * with EffectParticle.
	 */
	public String s_tEffectPinkParticleFuncTable[] = {
		"EffectPinkParticleInit",
		"EffectPinkParticleExec",
		"EffectPinkParticleSync",
		"EffectPinkParticleStop",
		"EffectParticleChange",
		"EffectParticleTestInit",
		"EffectParticleTestFunction",
		"EffectParticleTestReady",
	};
	public String s_tEffectPinkCloudFuncTable[] = {
		"EffectPinkCloudInit",
		"EffectPinkCloudExec",
		"EffectPinkCloudSync",
		"EffectPinkCloudStop",
		"EffectPinkCloudChange",
		"EffectPinkCloudTestInit",
		"EffectPinkCloudTestFunction",
		"EffectPinkCloudTestReady",
	};
	
	
/////////////////////////////////////////////////////////////////////////////////
//	【EffectRaster】

	public static final int PRM_ALPHA      = 2;        //アルファ値

/**
 * A non-static inner class, so every instance is tied to an Effect object. Parameter positions run
 * from 0 to 10, eleven values in all.
 */
public class EFFECT_WORK_RASTER extends EFFECT_WORK_OBJ {
	
	private static final int PRM_FRAMECOUNT = 0;        //フレームカウント
	private static final int PRM_WAVE0      = 1;        //波動0
	private static final int PRM_WAVE1      = 2;        //波動1
	private static final int PRM_WAVE2      = 3;        //波動2
	private static final int PRM_SPEED      = 4;        //スピード
	private static final int PRM_UPPER      = 5;        //上限値
	private static final int PRM_LOWER      = 6;        //下限値
	private static final int PRM_CENTER     = 7;        //中心
	private static final int PRM_UPPER_POW  = 8;        //上限値
	private static final int PRM_LOWER_POW  = 9;        //下限値
	private static final int PRM_CENTER_POW = 10;        //中心
	
	/**
		@struct	ラスタースクロールエフェクト
	*/
	public RasterShader pRasterShader;
	public RasterShader.PARAM_RASTER stRaster = new RasterShader.PARAM_RASTER();
	public int nCurrentFrameCount;
	public int nTargetFrameCount;
	/**
	 * stRaster is not reset here. Only the shader reference and the frame counters are cleared.
	 */
	public void Init(){
		pRasterShader = null;
		nCurrentFrameCount = 0;
		nTargetFrameCount  = 0;
	}
};
public EFFECT_WORK_RASTER pEffectWorkPaster = new EFFECT_WORK_RASTER();

public String s_tEffectRasterFuncTable[] = {
	"EffectRasterInit",
	"EffectRasterExec",
	"EffectRasterSync",
	"EffectRasterStop",
	"EffectRasterChange",
	"EffectRasterTestInit",
	"EffectRasterTestFunction",
	"EffectRasterTestReady",
};


/////////////////////////////////////////////////////////////////////////////////
//	【EffectRotation】

	public EFFECT_WORK_ROTATION pEffectWorkPotation = new EFFECT_WORK_ROTATION();
	
	public String s_tEffectRotationFuncTable[] = {
		"EffectRotationInit",
		"EffectRotationExec",
		"EffectRotationSync",
		"EffectRotationStop",
		"EffectRotationChange",
		"EffectRotationTestInit",
		"EffectRotationTestFunction",
		"EffectRotationTestReady",
	};
	
			
/////////////////////////////////////////////////////////////////////////////////
//	【EffectScratchNoise】

	public EFFECT_WORK_SCRATCHNOISE pEffectWordScratchnoise = new EFFECT_WORK_SCRATCHNOISE();
	
	public String s_tEffectScratchNoiseFuncTable[] = {
		"EffectScratchNoiseInit",
		"EffectScratchNoiseExec",
		"EffectScratchNoiseSync",
		"EffectScratchNoiseStop",
		"EffectScratchNoiseChange",
		"EffectScratchNoiseTestInit",	
		"EffectScratchNoiseTestFunction",
		"EffectScratchNoiseTestReady",
	};
	
			
/////////////////////////////////////////////////////////////////////////////////
//	【EffectScroll】

	public EFFECT_WORK_SCROLL pEffectWorkScroll = new EFFECT_WORK_SCROLL();
	
	public String s_tEffectScrollFuncTable[] = {
		"EffectScrollInit",
		"EffectScrollExec",
		"EffectScrollSync",
		"EffectScrollStop",
		"EffectScrollChange",
		"EffectScrollTestInit",	
		"EffectScrollTestFunction",
		"EffectScrollTestReady",
	};
	
	
	public EFFECT_WORK_BLUR pEffectWorkBlur = new EFFECT_WORK_BLUR();
	
	
	public String s_tEffectSharpnessFuncTable[] = {
		"EffectSharpnessInit",
		"EffectSharpnessExec",
		"EffectSharpnessSync",
		"EffectSharpnessStop",
		"EffectSharpnessChange",
		"EffectSharpnessTestInit",	
		"EffectSharpnessTestFunction",
		"EffectSharpnessTestReady",
	};
	
	
	public EFFECT_WORK_SHOCK pEffectWorkShock = new EFFECT_WORK_SHOCK();

	
	public String s_tEffectShockFuncTable[] = {
		"EffectShockInit",
		"EffectShockExec",
		"EffectShockSync",
		"EffectShockStop",
		"EffectShockInit",
		"EffectShockTestInit",	
		"EffectShockTestFunction",
		"EffectShockTestReady",
};


/////////////////////////////////////////////////////////////////////////////////
//	エフェクト共通

	public static final int EFFECT_ARGS_MAX = 16;	///< 引数最大値
	
	
	/// EFFECT INFO
	public int m_nCurrentEffectIndex;///< エフェクトインデックス
	public int m_nEntryMax;///< 登録エントリー数
	public EFFECT_WORK[] m_aEffectWork = new EFFECT_WORK[EFFECT_CREATE_MAX];


	/**
	 * This is an ordinary method named like the class, not a constructor. new Effect() does not
	 * run it. It re-runs Init and returns the same object.
	 */
	public Effect Effect(){
		Init();
		return this;
	}

	/**
	 * Runs on thread 0.
	 */
	public int Exec() {
		return Exec( 0 );
	}

	/**
	 * Passes true as the second argument to the two-argument Exec.
	 */
	public int Exec( int nExecThread ) {
		return Exec( nExecThread, true );
	}
	/**
	 * Clears the entry count and replaces every work slot with a fresh object. Any slot references
	 * held elsewhere become stale.
	 */
	public void Init(){
		m_nEntryMax =0;
		// The bound 16 must match EFFECT_CREATE_MAX, the size of m_aEffectWork. A smaller array
		// throws, and a larger one leaves the extra slots null.
		for (int i=0;i<16;i++) {
			m_aEffectWork[i] = new EFFECT_WORK();
			m_aEffectWork[i].Init();
			// A layer of -1 marks a slot with no layer assigned yet, and alpha starts fully opaque
			// at 1.0.
			m_aEffectWork[i].Layer   = -1;			///< レイヤー初期化
			m_aEffectWork[i].Alpha   = 1.0f;			///< α値初期化
		}
	}
}
