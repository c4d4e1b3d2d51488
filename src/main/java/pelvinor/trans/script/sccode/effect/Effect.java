/*
 * Runs the script engine's screen effects. It keeps a pool of 16 slots, and each slot ties one
 * effect kind to a layer and an object; slots are registered from the script stream, advanced once
 * per frame and then freed. The singleton built by CreateLpEffect owns the pool. Regist, Change,
 * SetDelete and the Delete helpers choose a slot, point m_nCurrentEffectIndex at it and call that
 * kind's dispatcher by name through PReflection, using pfnEffectFuncTable indexed by the slot's
 * No. Each dispatcher then calls the step named in its own eight-entry table, indexed by the
 * slot's Seq. The steps read the current slot only through the index-based getters, keep their
 * running state in the slot's Work object, and drive shaders, colour filters, scale, rotation and
 * the position offset that Exec copies to the script object after each call.
 */
package pelvinor.trans.script.sccode.effect;

import baseSystem.util.Adr;
import gameSystem.gpu.shader.RasterShader;
import pelvinor.trans.menu.mog_gr_structure;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptObj;
import baseSystem.util.PReflection;
import baseSystem.util.PUtil;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.menu.Flow_Box_Make;
import gameSystem.gpu.shader.ClothShader;
import gameSystem.gpu.shader.ColorToneShader;
import baseSystem.util.PReflection.RefData;
import gameSystem.gpu.shader.NoiseShader;
import gameSystem.gpu.shader.MimeShader;
import gameSystem.gpu.shader.WhiteNoiseShader;
import pelvinor.trans.common.GameChunkLoader;
import gameSystem.filesystem.FileSystem;
import gameSystem.gpu.Color;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.ParticleBase;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.Texture;
import gameSystem.math.Randomize;
import gameSystem.gpu.shader.ScratchNoiseShader;
import gameSystem.gpu.shader.BlurShader;
import java.util.Random;
import java.util.Arrays;
import gameSystem.gpu.Camera;

/**
 * Every per-slot helper reads m_aEffectWork[m_nCurrentEffectIndex], so a caller must set the
 * current index before it invokes any step method. The step methods fetch the instance through
 * GetLpEffect(), so they assume this object is the registered singleton.
 */
public class Effect extends FuncTable {
	/**
	 * The slot loops below use the literal 16 or EFFECT_MAX instead of this constant, so all three
	 * describe the same slot count.
	 */
	public final static int EFFECT_CREATE_MAX = 16;
	/**
	 * A full turn in radians, about 6.2832.
	 */
	public final static float _2PAI = (float) (Math.PI * 2);
	/**
	 * Acceleration kind codes as scripts pass them. 0 is linear, 1 rises with t squared, 2 is the
	 * mirrored falling curve, and 3 runs two halves through a midpoint. AccelerationInit and the
	 * Calc helpers branch on these values.
	 */
	public final static int UNIFORM_VELOCITY = 0;	///< 等速
	public final static int ACCELERATION = 1;		///< 加速
	public final static int DECELERATION = 2;		///< 減速
	public final static int ACCELERATION_DECELERATION = 3;///< 加速減速
	public final static int BEZIRE_INDEX = 0;	///< ベジェ曲線　曲線インデックス
	public final static int BEZIRE_SPEED = 1;	///< ベジェ曲線　速度
	public final static int BEZIRE_GAIN = 2;		///< ベジェ曲線　振幅ゲイン
	
	/**
	 * Indexed by a slot's No. Each entry names the dispatcher method that PReflection calls and
	 * the number of 2-byte arguments that Regist, Change and RegistForResume read from the script
	 * for that kind. Entry 0 is empty because No 0 marks a free slot. For example, No 13 calls
	 * EffectRotation and fills Argv[0] to Argv[5].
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
	 * Uses the index as given, so it must be one of the 34 entries the table holds (0 to 33).
	 */
	public	FuncTable.FuncTable_t GetPfnEffect(int index){
		return pfnEffectFuncTable[index];
	}
	/**
	 * Gives the dispatcher name that Exec, Regist and the delete paths pass to
	 * PReflection.getMethod.
	 */
	public String GetPfnEffectFunc(int index){
		FuncTable.FuncTable_t pFunc = GetPfnEffect( index );
		return pFunc.function;
	}

	/**
	 * The one instance that every step method reaches through GetLpEffect(). It is null until
	 * CreateLpEffect runs, and null again after DeleteLpEffect or DestroyLpEffect.
	 */
	public static Effect	s_pEffect = null;	///< 唯一のインスタンスのポインタ
	
	/**
	 * Drops the reference without calling release(), unlike DestroyLpEffect.
	 */
	public static void DeleteLpEffect(){
		s_pEffect = null;
	}
	/**
	 * Init must be called here because new Effect() on its own leaves every slot of m_aEffectWork
	 * null. The method named Effect() below has a return type, so it is not a constructor.
	 */
	public static void CreateLpEffect(){
		s_pEffect = new Effect();
		s_pEffect.Init();
	}
	/**
	 * Calls release() on the current instance first, so s_pEffect must not already be null.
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
	 * Step names indexed by the slot's Seq, in the order of the EFFECT_SEQ_ constants. Entry 4,
	 * the change step, reuses init, so a change re-reads every argument. InitWork keeps the
	 * existing work and the start alpha comes from GetAlpha(), so the new fade begins from the
	 * alpha the slot had already reached.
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
	public static final int WIDTH  = 1;
	public static final int HEIGHT = 2;
	public static final int LOOP   = 3;

/**
	@struct struEffectWorkのタイプ
	EffectCameraShake
*/
	public static class EFFECT_WORK_CAMERA_SHAKE extends EFFECT_WORK_OBJ {
		/**
		 * Oscillator state for the shake. There are two X and two Y sine terms and one Z term,
		 * each with a phase (time), a phase speed (sp), a current amplitude (r), a next amplitude
		 * (nextr) and a range value (haba) passed to MogRandom. EffectCameraShakeInit fills it and
		 * EffectCameraShakeExec steps it.
		 */
		public mog_gr_structure.ko_tebure m_tebure = new mog_gr_structure.ko_tebure();
		/**
		 * Argument 0 divided by 255; it becomes the base phase speed of every oscillator.
		 */
		public float fSpeed;
		public int nWidth;
		public int nHeight;
		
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
		/**
		 * Points at the block's list of 2-byte curve offsets. Entry nBezierNo is added to
		 * pBezierData.ofs to reach that curve.
		 */
		public Adr		pBlockData;			//	ブロックデータ
		public Adr 		pBezierData;		//	ベジェ曲線データ
		public int		nBlockMax;			//  ブロック最大値
		public int		nBezierNum;			//	ベジェ曲線数
		public int		nBezierNo;			//	ベジェ曲線　実行番号
		/**
		 * Points sampled by GetBezierData for the current curve. GetBezierOffset hands out one per
		 * frame, and CloseBezierBlock drops the array.
		 */
		public ECS_Point[]	pData = null;					//	実保管データ
		/**
		 * A one-element array, so that GetBezierData can pass the point count back through it as
		 * well as returning the point array.
		 */
		public int[]	nDataNum = new int[1];					//	実保管データ数
		public int		nDataNo;			//	実保管データ実行番号
		/**
		 * True when Argv[3] is 0. In that case, reaching the end of the points moves on to the
		 * next curve, and after the last curve the block is reopened, instead of the effect
		 * finishing.
		 */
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
	
	/**
	 * Entries 5 to 7 are shared with the Ex variant below.
	 */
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
	 * Only init, exec, sync and stop differ from the plain camera shake. Change reuses the Ex
	 * init, which re-reads the block, speed and gain and restarts from the block's first curve.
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
	 * The sequence values stored in a slot's Seq, which index every step table. The script layer
	 * waits for 2 through Sync and SyncAll. The delete paths set 3 before the stop step runs,
	 * Change sets 4, and the test helpers set 5 to 7.
	 */
	public final static int EFFECT_SEQ_EXEC           = 1;
	public final static int EFFECT_SEQ_SYNC = 2;
	public final static int EFFECT_SEQ_STOP  = 3;
	public final static int EFFECT_SEQ_CHANGE  = 4;
	public final static int EFFECT_SEQ_TEST_INIT      = 5;
	public final static int EFFECT_SEQ_TEST_FUNCTION  = 6;
	public final static int EFFECT_SEQ_TEST_READY     = 7;

	public EFFECT_WORK_CLOTH pEffectWorkCloth = new EFFECT_WORK_CLOTH();
	
	
	/**
	 * Cloth has its own change step, which keeps the current shape and retargets it. Its sync step
	 * keeps animating after the effect has synced.
	 */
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
	
	
	/**
	 * Shared by kinds 1 and 2. The init step switches on GetKind() for alpha and on
	 * GetCurrentSeq() for the starting colour, so the same names serve both registration and
	 * change.
	 */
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
	/**
	 * Identical to the table above; EffectColorFilterAlpha (kind 2) dispatches through it.
	 */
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
	 * Grade filter kinds 3 and 4 use their own init and exec but borrow the colour filter's sync
	 * and stop, so stopping clears the filter through StopColorFilter.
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
	/**
	 * Kind 29 adds an alpha mode, and its own stop step also sets that mode back to 0.
	 */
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
	public static final int effectcolortone_PRM_TYPE       = 1;		//tone type

	
	/**
	 * The change step only returns to exec, which marks the effect synced again; the shader
	 * parameters are not read again.
	 */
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
	public static final int VIBRATION_COUNT = 1;
	public static final int AMPLITUDE_X = 2;
	public static final int AMPLITUDE_Y = 3;


	
/**
	@struct struEffectWorkのタイプ
	EffectEarthquake
*/
	public static class EFFECT_WORK_EARTHQUAKE extends EFFECT_WORK_OBJ {     //揺らしエフェクト
		// 揺らし系エフェクトで使用する汎用パラメータ引数のインデックス
		public final static int WAIT_FRAME = 0;         //揺らしの振動間隔(単位はフレーム)
		public final static int VIBRATION_COUNT = 1;    //揺らしの振動回数
		public final static int AMPLITUDE_X = 2;        //X軸方向の振動の振幅
		public final static int AMPLITUDE_Y = 3;        //Y軸方向の振動の振幅
		
		/**
		 * Holds the last offset applied. Only x and y of this RECTF are used.
		 */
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
	/**
	 * Has no initializer. It stays null until an earthquake init step stores the work returned by
	 * InitWork.
	 */
	public EFFECT_WORK_EARTHQUAKE pEffectWorkEarthquake;

	/**
	 * Kinds 21 and 22 share every step; the init and exec steps branch on GetKind() to choose a
	 * circular or an elliptical shake.
	 */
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
	 * Ex2 (kind 33) has its own init and exec for the damped shake. Its change entry calls the
	 * plain earthquake init, which re-reads the four arguments but does not reset nCurrentFrame.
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
	
	/**
	 * Kinds 7 to 12 share this table through six dispatchers. The change entry re-runs init, which
	 * recomputes the move from the current position and scale.
	 */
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
	public static final int F_WAIT_FRAME     = 1;///< 停止するフレーム
	public static final int F_FADE_IN_FRAME  = 2;///< フェイドインするフレーム
	public static final int F_DST_R          = 3;///< フィルタのＲ初期値
	public static final int F_DST_G          = 4;///< フィルタのＧ初期値
	public static final int F_DST_B          = 5;///< フィルタのＢ初期値
	public static final int F_ACCELE_KIND    = 6;///< 加速種類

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
	 * Flash has no change step: entry 4 is null.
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
	
	
	/**
	 * Package-private, unlike the other tables. The change step rebuilds the noise frame from new
	 * arguments.
	 */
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
	 * Spawn bounds for fog particles, in screen units. ParticleFogCreate and ParticleFogUpdate
	 * repeat the same numbers as literals (-100 to 1380 across, 0 to 700 down), together with 1000
	 * particles.
	 */
	public static final float PARTICLE_MIN_X  = -100;
	public static final float PARTICLE_MAX_X  =  1380;
	public static final float PARTICLE_MIN_Y  = 0;
	public static final float PARTICLE_MAX_Y  =  700;
	public static final int   PARTICLE_WIDTH_MIN    =  2;
	public static final int   PARTICLE_WIDTH_MAX    =  30;
	public static final float PARTICLE_SENSITIVITY_MIN    = 0.4f;
	public static final float PARTICLE_SENSITIVITY_MAX    = 1.0f;

	/**
	 * ParticleFogUpdate writes these coefficients inline: 0.03 is the per-frame easing of a
	 * particle's drift toward its target, and 0.02 is the easing of the wind strength. WIND_FORCE
	 * matches the 4 in the init step's conversion from speed to strength.
	 */
	public static final float PARTICLE_SPEED_KEISUU        = 0.03f;  //風の影響ケイスー
	public static final float WIND_FORCE        = 4.0f;       //風の影響ケイスー      
	public static final float WIND_HOKAN_KEISUU  = 0.02f;     //風の方向の移動補間ケイスー

	public EFFECT_WORK_PARTICLE pEffectWorkParticle = new EFFECT_WORK_PARTICLE();

	
	/**
	 * Mode changes go through the change step, which keeps the live particles and only retargets
	 * their alpha or count.
	 */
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
	 * The pink particle steps of its own are empty; from the change entry onward it borrows the
	 * fog particle steps.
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
 * A non-static inner class, so it can only be created through an Effect instance. Its private PRM_
 * constants are the Argv indexes that EffectRasterInit reads, 0 to 10, matching the 11 arguments
 * listed in pfnEffectFuncTable.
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
	/**
	 * The parameter block pushed to the raster shader. After init, only level changes.
	 */
	public RasterShader.PARAM_RASTER stRaster = new RasterShader.PARAM_RASTER();
	public int nCurrentFrameCount;
	public int nTargetFrameCount;
	public void Init(){
		pRasterShader = null;
		nCurrentFrameCount = 0;
		nTargetFrameCount  = 0;
	}
};
public EFFECT_WORK_RASTER pEffectWorkPaster = new EFFECT_WORK_RASTER();

/**
 * The change step re-enters exec without resetting the frame count.
 */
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
	
	
	/**
	 * Work for the sharpness effect (kind 17), which drives the blur shader.
	 */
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

	
	/**
	 * Change re-runs init. That restarts the shrink from the current position, with fCurrentScale
	 * set back to 1.
	 */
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
	/**
	 * Count of registered slots. Every register path adds one and Delete() subtracts one, and
	 * SyncAll compares it with the number of slots at Seq 2.
	 */
	public int m_nEntryMax;///< 登録エントリー数
	/**
	 * A fixed pool of slots. A slot is free when its No is 0, and free slots hold Layer -1, which
	 * no layer lookup matches, and Alpha 1.
	 */
	public EFFECT_WORK[] m_aEffectWork = new EFFECT_WORK[EFFECT_CREATE_MAX];


	/**
	 * Has a return type, so Java treats this as an ordinary method that re-initialises the slots
	 * and returns this. new Effect() does not run it.
	 */
	public Effect Effect(){
		Init();
		return this;
	}

	/**
	 * Runs the main thread's slots with the effect functions enabled.
	 */
	public int Exec() {
		return Exec( 0 );
	}

	/**
	 * Runs one thread's slots with the effect functions enabled.
	 */
	public int Exec( int nExecThread ) {
		return Exec( nExecThread, true );
	}
	/**
	 * Creates fresh slot objects, which drops any Work the old ones held, and resets the entry
	 * count. Each slot then gets Layer -1 and Alpha 1, because EFFECT_WORK.Init sets both to 0.
	 */
	public void Init(){
		m_nEntryMax =0;
		for (int i=0;i<16;i++) {
			m_aEffectWork[i] = new EFFECT_WORK();
			m_aEffectWork[i].Init();
			m_aEffectWork[i].Layer   = -1;			///< レイヤー初期化
			m_aEffectWork[i].Alpha   = 1.0f;			///< α値初期化
		}
	}

	/**
	 * Acceleration state shared by the expand, scroll and rotation steps. AccelerationInit fills
	 * it from a kind and a frame count, and the ACCELE_WORK overload of GetAcceleration reads it.
	 * nFff is the number of frames over which t runs from 0 to 1, nFlevel is the exponent, and
	 * bMode chooses the rising (true) or falling (false) curve.
	 */
	public static class ACCELE_WORK {
		public int		nAcceleKind;	// アクセル種別
		public int		nTmpFrame;		// 使い回しＦＲＡＭＥ数（アクセルが変わるたびにリセット）
		public int		nFff;			// アクセルの増加フレーム数
		public int		nFlevel;		// 加速度
		public boolean	bMode;			// モード

		// 関数群 =======================================
		public void Init() {
			nAcceleKind = 0;
			nTmpFrame = 0;
			nFff = 0;
			nFlevel = 0;
			bMode = false;
		}
	}

	/* ========================================
	 * PARAM
	 *	[IN]	nExecThread : 実行スレッド番号
	 *	[IN]	bFirstExec : エフェクト関数の実行フラグ
	 *
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 *	指定スレッドに登録されたエフェクト処理を実行する
	 *
	 */
	public int Exec(int nExecThread, boolean bFirstExec) {
		// pos is reused for every slot; only its x and y are set before SetPositionOffset.
		ScriptObj.RECTF		pos = new ScriptObj.RECTF();
		int					i;
		ScriptData			scriptDataRef = ScriptData.instance();

		// スクリプトータスクにアクセス
		ScriptTask	scriptTaskRef = ScriptTask.GetLpScriptTask();

		// =====================================================
		if (scriptDataRef.m_bPauseEffect) {
			// エフェクトを停止中の場合は読み飛ばし
			return 	(1);
		}
		// =====================================================

		// メインスレッドの場合は位置をリセット
		if (nExecThread == 0 && bFirstExec) {
			// Runs once per frame, on the main thread's first pass, before any slot applies its
			// offset below. Passes with bFirstExec false only apply the offsets again.
			scriptTaskRef.m_spObj.ResetPosition();
		}
		// Slots registered from a sub-thread carry EntryThread = thread index + 1. Thread 0 here
		// is the main script, and each thread's pass touches only its own slots.
		for (i = 0; i < 16; i++) {
			EFFECT_WORK		ewp = m_aEffectWork[i];

			// Noが動作していて、スレッド番号と一致
			if (ewp.No != 0 && nExecThread == ewp.EntryThread) {

				// カレント設定
				m_nCurrentEffectIndex  = i;

				// エフェクトNOを取得
				int nCurNo  = ewp.No;

				// 指定NoのEffect関数を実行
				if (bFirstExec) {
					// The dispatcher for the slot's No runs with m_nCurrentEffectIndex already
					// pointing at this slot. That is how every Get/Set call inside it finds the
					// right slot.
					String func = GetPfnEffectFunc(nCurNo);
					PReflection.RefData tt = PReflection.getMethod(this, func);
					tt.exec();
				}

				// Checked again because the step just run may have been a stop step that called
				// Delete(), which clears No. A deleted slot applies no offset.
				if (ewp.No != 0) {
					pos.x = ewp.Pos.x;
					pos.y = ewp.Pos.y;

					//Object有効
					scriptTaskRef.m_spObj.SetPositionOffset(ewp.Layer, ewp.Object, pos);

					// No 24 is EffectAlpha in pfnEffectFuncTable. Only that kind pushes the slot's
					// Alpha to the object, and it does so on every frame it runs.
					if (nCurNo ==24/* TACHI_BRIGHT*/) {
						// カラー情報設定(TACHI_BRIGHT)にはα値も考慮する
						scriptTaskRef.m_spObj.SetAlpha(ewp.Layer, ewp.Object, ewp.Alpha);
					}
				}
			}
		}
		// Always returns 1, including the paused case above.
		return (1);
	}

	/* ========================================
	 * PARAM
	 *	[IN]	nEffectNo : エフェクトの種別
	 *	[IN]	nLayer : 対象のレイヤ
	 *	[IN]	nMaterialKind : マテリアル種別
	 *	[IN]	nTargetIndex : 対象のLabel
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 *	エフェクト登録処理
	 */
	public int Regist(int nEffectNo, int nLayer, int nMaterialKind, int nTargetIndex) {
		int				i, j;
		EFFECT_WORK		ewp = m_aEffectWork[0];
		ScriptData		pScriptData = ScriptData.instance();
		// tmp holds one slot's contents while the packing loop below moves that slot down.
		EFFECT_WORK		tmp = new EFFECT_WORK();

		// エレメントを前詰めする処理
		for(i = 0; i < 16; i++) {
			// Packs occupied slots toward index 0 before a new one is added, keeping registration
			// order. Each occupied slot is copied into every free slot below it in turn, and the
			// slot above is cleared each time, so it settles in the lowest free slot. Example:
			// [free, free, A] becomes [A, free, free] after two moves, at j = 1 and then j = 0.
			if(m_aEffectWork[i].No != 0) {

				tmp.copy(m_aEffectWork[i]);
				for(j = i-1; j >= 0; j--) {
					if(m_aEffectWork[j].No == 0) {
						m_aEffectWork[j].copy(tmp);
						// copy() passed the Work reference along, and Init() here clears it from
						// the old position, so the work object remains only in the new position.
						// Layer and Alpha are then set back to their free-slot values.
						m_aEffectWork[j+1].Init();
						m_aEffectWork[j+1].Layer = -1;
						m_aEffectWork[j+1].Alpha = 1.0f;
					}
				}
			}
		}

		// 空いているエフェクトワークに登録
		for(i = 0; i < 16; i++) {
			// The first free slot is used. ewp still points at it after the break, and the
			// argument loop below fills that slot.
			ewp = m_aEffectWork[i];
			if(ewp.No != 0) {
				continue;
			}

			// カレントエフェクトナンバー
			m_nCurrentEffectIndex = i;

			// エフェクトの種別
			ewp.No = nEffectNo;

			// 処理の状態
			ewp.Seq = 0;

			// 対象のレイヤ
			ewp.Layer = nLayer;

			// マテリアルの種別
			ewp.MaterialKind = nMaterialKind;

			// 対象のインデックス
			ewp.TargetIndex = nTargetIndex;

			// 状態に応じて対象オブジェクトを選ぶ
			if (!pScriptData.IsState(13)) {
				// Script state 13, read through IsState, decides whether the layer's current or
				// reverse object is targeted. The slot keeps that object number for offsets, alpha
				// and shader calls.
				ewp.Object = ScriptTask.GetLpScriptTask().m_spObj.GetLayerCurrentObject(nLayer);
			} else {
				ewp.Object = ScriptTask.GetLpScriptTask().m_spObj.GetLayerReverseObject(nLayer);
			}

			// 動作スレッド番号（メインスレッドの場合は０）
			if (!pScriptData.thread.IsActive()) {
				// EntryThread is 0 for the main script and the thread index + 1 otherwise. Exec
				// and the thread delete helpers compare against this value.
				ewp.EntryThread = 0;
			} else {
				ewp.EntryThread = pScriptData.thread.GetCurrentThreadIndex() + 1;
			}

			// 画像のフルパス名
			Adr fault = null;
			int	nTargetMaterialKind;
			// マテリアル種別の判定
			if (nMaterialKind == 0) {
				// Material kind 0 uses label format table 0; any other kind uses table 1.
				nTargetMaterialKind = 0;
			} else {
				nTargetMaterialKind = 1;
			}

			switch (pScriptData.GetMaterialLabelFormat(nTargetMaterialKind)) {
			case 0:
				// Format 0 names the target by its number: index 7 becomes PICTURE 0007. Formats 1
				// and 2 use the material file name. SetDelete, Change and Sync rebuild the same
				// label to find this slot, so all four builders must agree.
				ewp.TargetLabel.memset(String.format("PICTURE %04d", nTargetIndex));
				break;
			case 1:
			case 2:
				// & 0x7fff keeps the low 15 bits of the index, so the top bit of a 16-bit script
				// value never reaches the file-name lookup.
				fault = pScriptData.GetMaterialFileName(nTargetIndex & 0x7fff, -1);
				fault.strcpy (ewp.TargetLabel);
				break;
			default:
				break;
			}

			break;
		}

		// エフェクトの引数を読み込み
		for(j = 0; j < GetArgs(nEffectNo); j++) {
			// Arguments are 2-byte values from the script stream, read in order into Argv. The
			// count comes from pfnEffectFuncTable; for example, EffectColorFilter (No 1) reads 4.
			ewp.Argv[j] = (short)pScriptData.read(2); 
		}

		PUtil.PLog_v("Effect", "Regist Idx :"+m_nCurrentEffectIndex+"  No:"+nEffectNo+"  Layer:"+nLayer+"  Obj:"+nTargetIndex);
		// 登録数インクリメント
		m_nEntryMax++;

		// 登録処理へ
		String func =GetPfnEffectFunc(nEffectNo);
		// Runs the dispatcher once now, with Seq 0, so the init step sets up the work during
		// registration. Most init steps move Seq to 1, and several run exec straight away when the
		// effect lasts a single frame.
		PReflection.RefData tt = PReflection.getMethod(this, func);
		tt.exec();		
		return 	(1);
	}	

	public int ExtraRegist(int nEffectNo, int nLayer) {
		// Claims a free slot without packing, reading arguments or running the effect function. It
		// returns the slot index, with Object, Argv and the label left at their free-slot values.
		EFFECT_WORK		ewp = null;

		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];		
			if (ewp.No != 0) {
				continue;
			}
			// カレントエフェクトナンバー
			m_nCurrentEffectIndex = i;

			// エフェクトの種別
			ewp.No = nEffectNo;

			// 処理の状態
			ewp.Seq = 0;

			// 対象のレイヤ
			ewp.Layer = nLayer;

			// 動作スレッド番号（メインスレッドの場合は０）
			ewp.EntryThread = 0;

			break;
		}

		// 登録数インクリメント
		m_nEntryMax++;

		return	(m_nCurrentEffectIndex);
	}

	public int RegistForTest(int nEffectNo, int nLayer) {
		// Works like ExtraRegist, but the slot starts at Seq 5, so the next Exec pass runs the
		// effect's test-init step first.
		EFFECT_WORK		ewp = null;

		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No != 0) {
				continue;
			}
			// カレントエフェクトナンバー
			m_nCurrentEffectIndex = i;

			// エフェクトの種別
			ewp.No = nEffectNo;

			// 処理の状態
			ewp.Seq = 5;

			// 対象のレイヤ
			ewp.Layer = nLayer;

			// 動作スレッド番号（メインスレッドの場合は０）
			ewp.EntryThread = 0;

			break;
		}
	
		// 登録数インクリメント
		m_nEntryMax++;

		return (m_nCurrentEffectIndex);
	}
	
	/* ========================================
	 * PARAM
	 *	[IN]	nEffectNo : エフェクトの種別
	 *	[IN]	nLayer : 対象のレイヤ
	 *	[IN]	nMaterialKind : マテリアル種別
	 *	[IN]	nTargetIndex : 対象のLabel
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 *	対象のエフェクトを削除状態にする
	 */
	public int	SetDelete(int nEffectNo, int nLayer, int nMaterialKind, int nTargetIndex ) {
		// Stops the first slot whose kind, layer and rebuilt target label all match. The label is
		// built the same way Regist built TargetLabel, using the slot's own MaterialKind and the
		// caller's index. Returns 0 when nothing matches.
		Adr		szTargetName = new Adr(32);

		for (int i = 0; i < 16; i++) {
			EFFECT_WORK		ewp = m_aEffectWork[i];

			if ((ewp.No == nEffectNo) && (ewp.Layer == nLayer)) {
				// 画像のフルパス名
				int	nTargetMaterialKind;
				// マテリアル種別の判定
				if (ewp.MaterialKind == 0) {
					nTargetMaterialKind = 0;
				} else {
					nTargetMaterialKind = 1;
				}

				switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
				case 0:
					szTargetName.memset(String.format("PICTURE %04d", nTargetIndex));
					break;
				case 1:
				case 2:
					Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
					filename.strcpy(szTargetName);
					break;
				default:
					break;
				}

				// 名がマッチしなかった場合
				if (!ewp.TargetLabel.strcmp (szTargetName)) continue;
			} else {
				continue;
			}
			// カレント設定
			m_nCurrentEffectIndex = i;

			// ステータスを変更
			ewp.Seq = 3;

			// 削除処理へ 
			String func = GetPfnEffectFunc(nEffectNo);
			// Seq is set to 3 first so that the dispatcher runs the stop step at once. Stop steps
			// end with Delete(), which clears the slot while m_nCurrentEffectIndex still points at
			// it.
			PReflection.RefData tt = PReflection.getMethod(this, func);
			tt.exec();	

			return 	(1);
		}

		// 対象が無いのでエラーを返す
		return	(0);
	}

	/* ========================================
	 * PARAM
	 *	[IN]	nEffectNo : エフェクトの種別
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 */
	public int Delete(int nEffectNo) {
		// Stops the first slot of this kind, whatever its layer or target, and returns 1 if one
		// was found.
		EFFECT_WORK		ewp = null;

		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No == nEffectNo) {
				m_nCurrentEffectIndex = i;
				PUtil.PLog_v("Effect", "Delete(val) Idx :"+m_nCurrentEffectIndex+"  No:"+ewp.No+"  Layer:"+ewp.Layer+"  Obj:"+ewp.Object);
				ewp.Seq = 3;

				// 削除処理へ
				String func = GetPfnEffectFunc(nEffectNo);
				PReflection.RefData tt = PReflection.getMethod(this, func);
				tt.exec();	
				return 	(1);
			}	
		}

		// 対象が無いのでエラーを返す
		return	(0);
	}

	/* ========================================
	 * RETURN
	 *	処理の成否
	 *
	 * DESCRIPTION
	 */
	public int Delete() {
		// Frees the current slot. It is the last call of every stop step and relies on
		// m_nCurrentEffectIndex still pointing at that slot. The object's alpha is set back to 1
		// first, because Init() below clears Layer and Object.
		EFFECT_WORK		ewp = m_aEffectWork[m_nCurrentEffectIndex];

		ScriptTask.GetLpScriptTask().m_spObj.SetAlpha(ewp.Layer, ewp.Object, 1.0f);
		if(ewp.Work != null){			
			ewp.Work = null;			
		}		
		// ワークに初期値
		ewp.Init();
		// Init sets Layer and Alpha to 0, so the free-slot values are restored here.
		ewp.Layer = -1;
		ewp.Alpha = 1.0f;

		// 登録数デクリメント
		m_nEntryMax--;

		return (1);
	}

	public int Change(int nEffectNo, int nLayer, int nMaterialKind, int nTargetIndex)
	{
		EFFECT_WORK			ewp = m_aEffectWork[0];
		int					i, j;
		// currobj is looked up before the loops, but only kinds 7 and up compare it with the
		// slot's Object.
		int currobj = ScriptTask.GetLpScriptTask().m_spObj.GetLayerCurrentObject(nLayer);
		// 名前の取得に使う
		Adr				szTargetName = new Adr(32);

		// Kinds below 7 (the colour, grade and flash filters) are matched by kind, layer and
		// label. Higher kinds must also still target the layer's current object. Both searches
		// skip slots that are already stopping (Seq 3).
		if(nEffectNo < 7)	{
			// 対象となるエフェクトワークを引いてくる
			for (i = 0; i < 16; i++) {
				ewp = m_aEffectWork[i];
				if (ewp.No == nEffectNo &&
					ewp.Seq != 3 &&
					ewp.Layer == nLayer) {
					// 画像のフルパス名
					int	nTargetMaterialKind;
					// マテリアル種別の判定
					if (ewp.MaterialKind == 0) {
						nTargetMaterialKind = 0;
					} else {
						nTargetMaterialKind = 1;
					}

					switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
					case 0:
						szTargetName.memset ("PICTURE " + String.format("%04d",nTargetIndex));
						break;
					case 1:
					case 2:
						Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
						filename.strcpy(szTargetName);
						break;
					default:
						break;
					}

					// 名がマッチしなかった場合
					if (!ewp.TargetLabel.strcmp (szTargetName)) continue;

					m_nCurrentEffectIndex = i;
					// エフェクトの引数を読み込み
					for(j = 0; j < GetArgs(nEffectNo); j++) {
						// Arguments are read only for a matched slot. When nothing matches, Regist
						// below reads them instead, so every call takes the same number of values
						// from the script.
						ewp.Argv[j] = (short)ScriptData.instance().read(2);
					}
					// 状態変更のシーケンスを実行
					ewp.Seq = 4;

					// 変化処理完了
					break;
				}
			}

		} else {// 対象オブジェクトも一致するものを探す
			// 対象となるエフェクトワークを引いてくる
			for (i = 0; i < 16; i++) {
				ewp = m_aEffectWork[i];
				if (ewp.No == nEffectNo &&
					ewp.Seq != 3 &&
					ewp.Layer == nLayer &&
					ewp.Object == currobj) {
					// 画像のフルパス名
					int	nTargetMaterialKind;
					// マテリアル種別の判定
					if (ewp.MaterialKind == 0) {
						nTargetMaterialKind = 0;
					} else {
						nTargetMaterialKind = 1;
					}

					switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
					case 0:
						szTargetName.memset("PICTURE " + String.format("%04d",nTargetIndex));
						break;
					case 1:
					case 2:
						Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
						filename.strcpy(szTargetName);
						break;
					default:
						break;
					}

					// 名がマッチしなかった場合
					if (!ewp.TargetLabel.strcmp (szTargetName)) continue;

					m_nCurrentEffectIndex = i;
					// エフェクト引数を読み込み
					for(j = 0; j < GetArgs(nEffectNo); j++) {
						ewp.Argv[j] = (short)ScriptData.instance().read(2);
					}
					// 状態変更のシーケンスを実行
					ewp.Seq = 4;
	
					// 変化処理完了
					break;
				}
			}
		}
		// 既に対象が無いので、Regist処理で対応
		if (i == 16) {
			// i reaches 16 only when neither loop broke out, which means no slot matched. Example:
			// changing a filter on a layer that has none running registers a new one with these
			// arguments.
			return (Regist(nEffectNo, nLayer, nMaterialKind, nTargetIndex));
		}
		return (1);
	}


	//!!Get/Set関数
	public int GetCurrentSeq() {return m_aEffectWork[m_nCurrentEffectIndex].Seq;};
	// 情報ワークの初期化
	public EFFECT_WORK_OBJ InitWork(EFFECT_WORK_OBJ newWork) {
		// A previous Work object is kept; newWork is stored only when the slot has none.
		EFFECT_WORK			ewp = m_aEffectWork[m_nCurrentEffectIndex ];
		// Change steps depend on this. Called at Seq 4, they get the running work back with its
		// previous targets intact.
		if (ewp.Work ==null) {
			ewp.Work = newWork;
		}
		return   (ewp.Work);
	}
	

	/**
	 * Returns null on a slot registered by ExtraRegist, RegistForTest or RegistForResume until an
	 * init step runs.
	 */
	public EFFECT_WORK_OBJ GetWork() {return m_aEffectWork[m_nCurrentEffectIndex].Work;};
	public void SetCurrentSeq(int nSeq) {m_aEffectWork[m_nCurrentEffectIndex].Seq = nSeq;};
	/**
	 * The (short) cast at registration keeps the low 16 bits, so a stored 16-bit pattern of all
	 * ones reads back here as -1.
	 */
	public int GetArgv(int idx) {return m_aEffectWork[m_nCurrentEffectIndex].Argv[idx];};
	/**
	 * Truncates to 16 bits; for example, 70000 is stored as 4464.
	 */
	public void SetArgv( int idx,int val){m_aEffectWork[m_nCurrentEffectIndex].Argv[idx] = (short)val;};

	/**
	 * Reports whether the effect on this layer and target has reached Seq 2. It returns false
	 * while the first label-matching slot is at any other Seq. It returns true when no slot
	 * matches, so waiting on an effect that was never registered, or has already been freed, does
	 * not block.
	 */
	public boolean Sync(int nEffectNo,int nLayer, int nMaterialKind, int nTargetIndex) {
		EFFECT_WORK				ewp;
		int						i;
		// 名前の取得に使う
		Adr				szTargetName = new Adr(32);

		for (i = 0; i < 16; i++) {

			// エフェクトワーク引き抜き
			ewp = m_aEffectWork[i];

			if (ewp.No == nEffectNo && ewp.Layer == nLayer) {
				// 画像のフルパス名
				int nTargetMaterialKind;
				// マテリアル種別の判定
				if (ewp.MaterialKind == 0) {
					
					nTargetMaterialKind = 0;
				} else {
					
					nTargetMaterialKind = 1;
				}
				switch (ScriptData.instance().GetMaterialLabelFormat (nTargetMaterialKind)) {
				case 0:
					szTargetName.memset(String.format("PICTURE %04d", nTargetIndex));
					break;
				case 1:
				case 2:
					Adr filename = ScriptData.instance().GetMaterialFileName(nTargetIndex & 0x7fff, -1);
					filename.strcpy(szTargetName);
					break;
				default:
					break;
				}

				// 名前が一致した場合
				if (ewp.TargetLabel.strcmp (szTargetName)) {
					return (ewp.Seq == 2) ? true : false ;
				}
			}
		}

		return 	(true);
	}

	/**
	 * True when the number of slots at Seq 2 equals m_nEntryMax. With no effects registered, 0
	 * equals 0 and it returns true.
	 */
	public boolean SyncAll() {
		EFFECT_WORK				ewp;
		int						i;
		int						nCount;	//同期完了カウント
		for (i = 0, nCount = 0; i < 16; i++) {

			// エフェクトワーク引き抜き
			ewp = m_aEffectWork[i];

			// 同期完了状態をカウント
			if (ewp.Seq == 2) nCount++;
		}
		// 同期完了数量とエフェクト登録数が一致した場合
		return (nCount == m_nEntryMax) ? true : false;
	}

	//文字列取得
	public String GetName(int nEffectNo) {
		return null;
	}

	//引数の数を取得
	public int GetArgs(int nEffectNo) {
		// Argument count for an effect No, taken from pfnEffectFuncTable. The register and change
		// loops call this on every iteration.
		FuncTable_t pFunc = GetPfnEffect(nEffectNo);
		return pFunc.args;
	}
	//引数設定
	public void SetArgs(int nEffectNo,  int[] pArgs) {
		// Writes 16 values into the slot at index nEffectNo, which is used here as a slot index
		// rather than a kind, so pArgs needs at least 16 elements. Each value is truncated to a
		// short.
		for (int i = 0; i < 16; i++) {
			m_aEffectWork[nEffectNo].Argv[i] = (short) pArgs[i];
		}
	}

	/**
	 * Adds a half sine to t: the result is t plus (edging / (edgingMax·π)) times sin(πt), which is
	 * zero at t = 0 and t = 1. Example: t 0.5, edging 1 and edgingMax 1 give 0.5 + 0.318 = 0.818.
	 */
	public float GetAcceleration(float dFrameCount,float edging,float edgingMax)		//アクセル付きの画像ゆれ
	{
		//大雑把にsinの半周期で取る
		float edging_rad = (edging / (edgingMax * 3.1415926536f));
		return (float) (dFrameCount + edging_rad * java.lang.Math.sin(3.1415926536f * dFrameCount));
	}

/**
 * A power curve from dSrcVal to dDstVal for t in [0,1]. With bPlus the value rises as t to the
 * power nLevel; otherwise the mirrored curve is used. Example: t 0.5 from 0 to 1 at level 2 gives
 * 0.25 with bPlus and 0.75 without. Level 1 is linear either way. The alpha, colour, flash and
 * shock steps call this with their own nFlevel and bMode.
 */
public float GetAcceleration(
		float	dFrameCount,	// 現フレーム数	
		float	dSrcVal,		// 開始数値
		float	dDstVal,		// 修正後数値
		int		nLevel,			// 指数
		boolean bPlus		// 方向（true = +/false= - ）
	)
	{
		float								dVal;

		if (bPlus) {
			dVal = (float) (dSrcVal + (dDstVal - dSrcVal) * java.lang.Math.pow(dFrameCount, nLevel));
		} else {
			dVal = (float) (dDstVal - (dDstVal - dSrcVal) * java.lang.Math.pow(1 - dFrameCount, nLevel));
		}

		return (dVal);
	}

	//!!Effect標準
	public float GetAcceleration(
		int			nCurrentFrame,	// 現フレーム数
		int			nCompleteFrame,	// 完了フレーム数
		float  	dSrcVal,		// 開始数値
		float 	dDstVal,		// 修正後数値
		ACCELE_WORK pAcceleWork
	) {
		float				dVal;
		float				dFrameRate;		// 変化するフレーム率
		float				dTime;			// 本来時間
		float				dFrameCount;	// アクセル率に応じたフレーム比率

		// フレーム率算出
		dFrameRate = (float) pAcceleWork.nFff / (float) nCompleteFrame;	//アクセル比率の中継点
		// dTime works out to nFff, so t is nCurrentFrame / nFff and the nCompleteFrame argument
		// cancels out. Example: kind 3 over 20 frames sets nFff to 10, so frame 5 gives t 0.5
		// whether the caller passes 20 or 10.
		dTime = (float)nCompleteFrame * dFrameRate;
		//　本来時間と現フレーム数の比率を求める
		dFrameCount = (float)nCurrentFrame / dTime;
		// t is not clamped, so frames past nFff carry the value beyond dDstVal. A looping rotation
		// keeps calling past that point.
		if (pAcceleWork.bMode) {
			dVal = (float) (dSrcVal + (dDstVal - dSrcVal) * java.lang.Math.pow(dFrameCount, pAcceleWork.nFlevel));
		} else {
			dVal = (float) (dDstVal - (dDstVal - dSrcVal) * java.lang.Math.pow(1.0f - dFrameCount, pAcceleWork.nFlevel));
		}
		return (dVal);
	}

	/**
	 * The exponent grows with edging: Level = ((1 - edgingIndex) / edgingMax) · edging + 1, where
	 * edgingIndex is edgingMax / 100 in integers. Example: edgingMax 50 and edging 25 give index 0
	 * and Level 1.5. A negative dSrcVal switches to (dSrcVal + dDstVal) · t^Level.
	 */
	public float GetAcceleration(float dFrameCount,float dSrcVal,float dDstVal, float edging,float edgingMax)//ゆれのアニメーション
	{
		float dVal;
		float Level;
		int	  edgingIndex = 0;
		edgingIndex = ((int)edgingMax / 100);
		Level = (((1 - edgingIndex) / edgingMax) * edging + 1);

		if ( dSrcVal < 0 ) {
			dVal = (float) ((dSrcVal + dDstVal) * java.lang.Math.pow(dFrameCount, Level));
		} else {
			dVal = (float) (dSrcVal + (dDstVal - dSrcVal) * java.lang.Math.pow(dFrameCount, Level));
		}

		return (dVal);
	}



	//!!拡大縮小でのアクセル
	public void AccelerationInit(
		int			nCompleteFrame,		// 完了フレーム数
		int			nAcceleKind,		// アクセラレーション種別
		ACCELE_WORK	pAcceleWork			// アクセルワーク
		)
	{
		// Sets the curve for an acceleration kind: 0 is linear, 1 a rising square, 2 a falling
		// square, 3 a square over half the frames so the caller can run two halves, and any other
		// value linear. Kinds 1 to 3 given one frame or fewer fall back to kind 0 with nFff equal
		// to the frame count; kind 3 keeps exponent 2 in that case. Example: kind 3 over 20 frames
		// gives nFff 10, nFlevel 2 and bMode true.
		pAcceleWork.nAcceleKind = nAcceleKind;
		switch(pAcceleWork.nAcceleKind) {
		case 0			:	//リニア（通常のLevel=1と仮定）
			if(1 < nCompleteFrame) {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode =true;
			break;
		case 1			: //加速Level2　普通
			if(1 < nCompleteFrame){
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 2;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode =true;
			break;
		case 2			: //逆加速
			if (1 < nCompleteFrame) {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 2;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 1;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode = false;
			break;
		case 3			: //ヤヤ加速
			if(1 < nCompleteFrame){
				pAcceleWork.nFff = nCompleteFrame / 2;
				pAcceleWork.nFlevel = 2;
			} else {
				pAcceleWork.nFff = nCompleteFrame;
				pAcceleWork.nFlevel = 2;
				pAcceleWork.nAcceleKind = 0;
			}
			pAcceleWork.bMode =true;
			break;
		default 		:
			pAcceleWork.nFff = nCompleteFrame;
			pAcceleWork.nFlevel = 1;
			pAcceleWork.bMode =true;
		}
	}

	// !!テスト
	public void SetExecTest() {
		// Test helper. Restarts every slot parked at Seq 7 from its init step, with the position
		// cleared and Scale set to 1.
		EFFECT_WORK			ewp;
		int					i;

		for(i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.Seq == 7) {
				ewp.Seq = 0;
				ewp.Pos.x = 0.0f;
				ewp.Pos.y = 0.0f;
				ewp.Scale.x = 1.0f;
				ewp.Scale.y = 1.0f;
			}
		}
	}

	/**
	 * Moves every slot not at Seq 5 to Seq 7, free slots included, which puts running effects into
	 * their test-ready step.
	 */
	public void SetReadyAll() {
		EFFECT_WORK			ewp;
		int					i;

		for(i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if(ewp.Seq == 5) continue;
			ewp.Seq = 7;
		} 
	}

	// !!全要素削除
	public void DeleteAll(int nExecThread) {
		// Stops each active slot of the given thread through Delete(No), and Delete(No) stops the
		// first slot of that kind.
		EFFECT_WORK				ewp;
		int						i;

		for (i = 0; i < 16; i++)		{
			ewp = m_aEffectWork[i];
			if (ewp.No != 0 && nExecThread == ewp.EntryThread) {
				Delete (ewp.No);
			}
		}
	}
	public void DeleteAll() {
		// メインスレッドの要素を削除
		DeleteAll(0);
	}
	public void DeleteThreadAll() {
		// Stops every active slot registered from any sub-thread (EntryThread above 0) and leaves
		// main-thread slots running. The index is set just before each stop step, which frees its
		// slot through Delete().
		EFFECT_WORK ewp = null;
		for (int i = 0; i < 16; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No != 0 && ewp.EntryThread > 0) {
				m_nCurrentEffectIndex = i;
				ewp.Seq = 3;
				// 削除処理へ
				String func = GetPfnEffectFunc(ewp.No);
				PReflection.RefData tt = PReflection.getMethod(this, func);
				tt.exec();
			}
		}
	}

	// !!スレッド待ち状態アニメーション完了後削除
	public void DeleteOfRegisteredForThread(int nThreadIndex) {
		// Stops a thread's slots only once they have synced (Seq 2) or are already stopping (Seq
		// 3). Slots still animating are left to finish and can be stopped by a later call.
		EFFECT_WORK			ewp;
		int					i;

		for(i = 0; i < 16; i++){
			ewp = m_aEffectWork[i];

			// スレッド番号を見て削除
			if (ewp.No != 0 && ewp.EntryThread == nThreadIndex) {

				if  (ewp.Seq == 2 || ewp.Seq == 3) {

					m_nCurrentEffectIndex = i;
					ewp.Seq = 3;

					// 削除処理へ
					String func = GetPfnEffectFunc(ewp.No);
					PReflection.RefData tt = PReflection.getMethod(this, func);
					tt.exec();
				}
			}
		}
	}

	/**
	 * Test helpers that address a slot by index instead of through the current index.
	 */
	public void SetReadyTest(int argIndex) {
		m_aEffectWork[argIndex].Seq = 7;
	}

	public void SetTestFunction(int argIndex) {
		m_aEffectWork[argIndex].Seq = 6;
	}
	
	
	
	/**
	 * Kind No of the current slot; steps shared by several kinds branch on it.
	 */
	public int GetKind()				{ return m_aEffectWork[m_nCurrentEffectIndex].No; }
	public short GetArgsMin(int nEffectNo, int nIndex)	{return 0;}
	public short GetArgsMax(int nEffectNo, int nIndex)	{	return 0; }

	public float GetPositionX() { return m_aEffectWork[m_nCurrentEffectIndex].Pos.x; }
	public float GetPositionY() { return m_aEffectWork[m_nCurrentEffectIndex].Pos.y; }
	public float GetScaleX() { return m_aEffectWork[m_nCurrentEffectIndex].Scale.x; }
	public float GetScaleY() { return m_aEffectWork[m_nCurrentEffectIndex].Scale.y; }
	public void SetPositionX(float X) { m_aEffectWork[m_nCurrentEffectIndex].Pos.x = X; }
	public void SetPositionY(float Y) { m_aEffectWork[m_nCurrentEffectIndex].Pos.y = Y; }
	/**
	 * Stores dScale minus 1, so 1.5 is kept as 0.5. GetScaleX returns the stored value without
	 * adding 1 back.
	 */
	public void SetScaleX(float dScale) {
		m_aEffectWork[m_nCurrentEffectIndex].Scale.x = dScale - 1;
	}
	public void SetScaleY(float dScale) {
		m_aEffectWork[m_nCurrentEffectIndex].Scale.y = dScale - 1;
	}
	public void SetAlpha(float dAlpha) {
		m_aEffectWork[m_nCurrentEffectIndex].Alpha = dAlpha;
	}
	public float GetAlpha()								{ return m_aEffectWork[m_nCurrentEffectIndex].Alpha; }
	
	//! 情報リセット
	public void ResetPosition() {
		// Clears the current slot's position and stored scale. Under SetScaleX's minus-one rule, a
		// stored 0 corresponds to a scale of 1.
		EFFECT_WORK ewp = m_aEffectWork[m_nCurrentEffectIndex];
		ewp.Pos.x   = 0.0f;		// X座標
		ewp.Pos.y   = 0.0f;		// Y座標
		ewp.Scale.x = 0.0f;		// X伸率
		ewp.Scale.y = 0.0f;		// Y伸率
	}

	//エフェクト中のレイヤ
	public int GetLayer() {
		return m_aEffectWork[m_nCurrentEffectIndex].Layer;
	}

	public int GetObject() {
		return m_aEffectWork[m_nCurrentEffectIndex].Object;
	}
	

	/**
	 * Base class of every per-effect work object. InitWork stores one in the slot's Work, and each
	 * step casts it back to its own subclass, so a step must run only on slots of its own kind.
	 */
	public static class EFFECT_WORK_OBJ {
		public void Init() {
		}	
	}
	/**
	 * Slot count used by RegistForResume; it equals the 16 used elsewhere.
	 */
	private final static int EFFECT_MAX = 16;

	public int RegistForResume(int nEffectNo, int nLayer) {
		// Packs the slots and reads the arguments as Regist does, but starts the slot at Seq 2 and
		// does not run the dispatcher. The next pass therefore runs the sync step with Work still
		// null, and several sync steps check GetWork() for exactly that state. TargetLabel and
		// MaterialKind are not filled in here.
		EFFECT_WORK ewp = m_aEffectWork[0];
		ScriptData pScriptData = ScriptData.instance();
		
		EFFECT_WORK tmp = new EFFECT_WORK();
		for (int i = 0; i < EFFECT_MAX; i++) {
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
		
		for (int i = 0; i < EFFECT_MAX; i++) {
			ewp = m_aEffectWork[i];
			if (ewp.No != 0) {
				continue;
			}
			m_nCurrentEffectIndex = i;
			
			ewp.No = nEffectNo;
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
				ewp.EntryThread = pScriptData.thread.GetCurrentThreadIndex() + 1;
			}
			break;
		}
		
		for (int i = 0; i < GetArgs(nEffectNo); i++) {
			ewp.Argv[i] = (short) pScriptData.read(2);
		}
		m_nEntryMax++;
			
		return 1;
		
	}
	
	public int		GetCurrentEntry() {
		return m_nEntryMax;
	}

	/**
	 * Dispatcher for No 24. Like every Effect dispatcher below, it looks up the step name for the
	 * current slot's Seq in its table and calls that method by name. Seq must be 0 to 7. Returns
	 * 1.
	 */
	public int EffectAlpha() {
		String _func = s_tEffectAlphaFuncTable[GetLpEffect().GetCurrentSeq()];
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		
		return 1;
	}

	public void EffectAlphaInit() {
		Effect pEffect = GetLpEffect();

		// On a change (Seq 4) InitWork returns the running work, so the fields below overwrite the
		// kept object.
		pEffectWorkAlpha = (EFFECT_WORK_ALPHA) pEffect.InitWork(new EFFECT_WORK_ALPHA());

		// During resume the fade is given zero frames, which AlphaCalc turns into one frame that
		// jumps to the target.
		if (ScriptData.instance().IsResumeActive()) {
			pEffectWorkAlpha.nCompleteFrame = 0;
		} else {
			pEffectWorkAlpha.nCompleteFrame = pEffect.GetArgv(0);
		}
		pEffectWorkAlpha.nDstAlpha = pEffect.GetArgv(1);
		pEffectWorkAlpha.nAcceleType = pEffect.GetArgv(2);
		pEffectWorkAlpha.nSeq = 0;
		pEffectWorkAlpha.nCurrentFrame = pEffectWorkAlpha.nCompleteFrame;
		// Argument 1 is an alpha from 0 to 255; for example, 128 gives about 0.502. The start is
		// the slot's current Alpha, so successive fades chain.
		pEffectWorkAlpha.fDstAlpha = (float) pEffectWorkAlpha.nDstAlpha / 255.0f;
		pEffectWorkAlpha.fSrcAlpha = pEffect.GetAlpha();
		AlphaCalc(pEffectWorkAlpha);

		pEffect.SetCurrentSeq(1);

		// A one-frame fade is applied at once, so the target alpha is already set during
		// registration.
		if (pEffectWorkAlpha.nCompleteFrame == 1)
			EffectAlphaExec();
	}

	public void EffectAlphaExec() {
		Effect pEffect = GetLpEffect();
		pEffectWorkAlpha = (EFFECT_WORK_ALPHA) pEffect.GetWork();
		// cmp equals nFff, the length of the first phase. Example: 10 frames of kind 3 give nFff
		// 5. Phase 0 runs nTmpFrame 0 to 5 toward fDstAlphaHalf, then phase 1 runs from the half
		// value to fDstAlpha while nTmpFrame goes 0 to 5 again.
		float p = (float) pEffectWorkAlpha.nFff / pEffectWorkAlpha.nCompleteFrame;
		float cmp = pEffectWorkAlpha.nCompleteFrame * p;

		switch (pEffectWorkAlpha.nSeq) {

		case 0:
			float c = pEffectWorkAlpha.nTmpFrame / cmp;
			float alpha = pEffect.GetAcceleration(c, pEffectWorkAlpha.fSrcAlpha, pEffectWorkAlpha.fDstAlphaHalf,
					pEffectWorkAlpha.nFlevel, pEffectWorkAlpha.bMode);
			pEffect.SetAlpha(alpha);

			pEffectWorkAlpha.nTmpFrame++;
			// The phase ends once nTmpFrame passes cmp, so its last frame uses t = 1 and lands
			// exactly on the target. Only kind 3 goes on to a second phase, now on the falling
			// curve; other kinds report Seq 2 and keep the final alpha.
			if (pEffectWorkAlpha.nTmpFrame > (int) cmp) {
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
			// The second phase covers the frames the first did not use, nCompleteFrame - cmp.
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

	/**
	 * Leaves the slot's Alpha unchanged. Exec still pushes it to the object every frame until the
	 * slot is freed.
	 */
	public void EffectAlphaSync() {

	}

	/**
	 * Delete() also sets the object's alpha back to 1.
	 */
	public void EffectAlphaStop() {
		Effect pEffect = GetLpEffect();
		pEffect.Delete();
	}

	/**
	 * Parks the slot at Seq 6, whose step does nothing.
	 */
	public void EffectAlphaTestInit() {
		GetLpEffect().SetCurrentSeq(6);
	}

	public void EffectAlphaTestFunction() {

	}

	public void EffectAlphaTestReady() {

	}
	
	/**
	 * The acceleration kinds AlphaCalc switches on, numbered like ACCELERATION and its neighbours.
	 */
	private final static int ACCELE_TYPE_CONSTANT = 0;
	private final static int ACCELE_TYPE_ACCEL = 1;
	private final static int ACCELE_TYPE_DECEL = 2;
	private final static int ACCELE_TYPE_BOTH = 3;
	
	/**
	 * Prepares an alpha fade. A zero length becomes one frame, kind 3 gets a midpoint halfway
	 * between start and target, and each kind sets nFff, nFlevel and bMode as AccelerationInit
	 * would. With one frame or fewer, nTmpFrame starts at 1 so the first exec computes t = 1 and
	 * lands on the target, and nAcceleType is forced to 0 so no second phase follows. Example:
	 * fading from 1.0 to 0.0 with kind 3 gives a midpoint of 0.5.
	 */
	public void AlphaCalc(EFFECT_WORK_ALPHA ewp) {

		if (ewp.nCurrentFrame == 0) {
			ewp.nCurrentFrame = 1;
			ewp.nCompleteFrame = 1;
		}

		if (ewp.nAcceleType == ACCELE_TYPE_BOTH) {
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
	
	/**
	 * Example: bytes 0x34 and 0x12 give 0x1234 (4660). Callers that need a signed value cast the
	 * result to short.
	 */
	public int GET_SHORT(byte[] adrs) {
		// Bytes are masked to unsigned before shifting, giving an unsigned little-endian read.
		return ((adrs[1] & 0xff) << 8) + (adrs[0] & 0xff);
	}
	/**
	 * Reads four bytes as a little-endian int; for example, 0x10, 0, 0, 0 gives 16. A top byte of
	 * 0x80 or more gives a negative int.
	 */
	public int GET_LONG(byte[] adrs) {
		return ((adrs[3] & 0xff) << 24) | ((adrs[2] & 0xff) << 16) | ((adrs[1] & 0xff) << 8) | (adrs[0] & 0xff);
	}
	
	/**
	 * Dispatcher for No 26.
	 */
	public int EffectCameraShake() {
		String _func = s_tEffectCameraShakeFuncTable[GetLpEffect().GetCurrentSeq()];
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		
		return 1;
	}

	public void EffectCameraShakeInit() {
		Effect pEffect = GetLpEffect();

		// Argument 0 sets the phase speed as a fraction of 255; for example, 64 gives about 0.251
		// radians per frame. Arguments 1 and 2 are the horizontal and vertical ranges.
		pEffectWorkCameraShake = (EFFECT_WORK_CAMERA_SHAKE) pEffect.InitWork(new EFFECT_WORK_CAMERA_SHAKE());
		pEffectWorkCameraShake.fSpeed = (float)pEffect.GetArgv(0) / 255.0f;
		pEffectWorkCameraShake.nWidth = pEffect.GetArgv(1);
		pEffectWorkCameraShake.nHeight = pEffect.GetArgv(2);
		float fSpeed = pEffectWorkCameraShake.fSpeed;

		pEffectWorkCameraShake.m_tebure.speed = pEffectWorkCameraShake.fSpeed;
		// The five terms run at related speeds: the first X term at fSpeed, the second at a
		// quarter of it, the Y terms at double and half, and Z at fSpeed. With fSpeed 0.251, the
		// first X term completes a turn about every 25 frames.
		pEffectWorkCameraShake.m_tebure.x_sp1 = fSpeed;	
		pEffectWorkCameraShake.m_tebure.x_sp2 = fSpeed/4;
		pEffectWorkCameraShake.m_tebure.y_sp1 = fSpeed*2;
		pEffectWorkCameraShake.m_tebure.y_sp2 = fSpeed/2;
		pEffectWorkCameraShake.m_tebure.x_time1 = 0.0f;
		pEffectWorkCameraShake.m_tebure.x_time2 = 0.0f;
		pEffectWorkCameraShake.m_tebure.y_time1 = 0.0f;
		pEffectWorkCameraShake.m_tebure.y_time2 = 0.0f;

		// Amplitude ranges: half the width for the first X term, the full width for the second, a
		// quarter of the height for the first Y term and the full height for the second. Each
		// starting amplitude is drawn from its range with MogRandom, plus one, and the next target
		// starts equal to it.
		pEffectWorkCameraShake.m_tebure.xr1haba = pEffectWorkCameraShake.nWidth/2.0f;
		pEffectWorkCameraShake.m_tebure.xr2haba = pEffectWorkCameraShake.nWidth;
		pEffectWorkCameraShake.m_tebure.yr1haba = pEffectWorkCameraShake.nHeight/4.0f;
		pEffectWorkCameraShake.m_tebure.yr2haba = pEffectWorkCameraShake.nHeight;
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

		pEffect.SetCurrentSeq(1);
	}

	/**
	 * One sampled offset of the Bezier shake, in the same units as SetPositionX and SetPositionY.
	 */
	public static class ECS_Point {
		public int X, Y;

		public void Init() {
			X = 0;
			Y = 0;

		}

	}
	
	/* カメラシェイク */
	public void EffectCameraShakeExec() {

		// Advances each oscillator's phase by its speed. When a phase passes 6.28 it wraps, and
		// the amplitude steps toward its next target by 2 for the X and Z terms or by 1 for Y. On
		// reaching the target a new target is drawn, so amplitudes change only at the start of a
		// turn.
		Effect pEffect = GetLpEffect();

		pEffectWorkCameraShake = (EFFECT_WORK_CAMERA_SHAKE) pEffect.GetWork();

		pEffectWorkCameraShake.m_tebure.x_time1 += pEffectWorkCameraShake.m_tebure.x_sp1;
		if (pEffectWorkCameraShake.m_tebure.x_time1 >= 6.28F) {

			pEffectWorkCameraShake.m_tebure.x_time1 -= 6.28F;

			/* 振幅方向 */
			if (pEffectWorkCameraShake.m_tebure.x_r1 < pEffectWorkCameraShake.m_tebure.x_nextr1) {
				// Example: amplitude 3 with target 8 becomes 5, then 7, then is clamped to 8 on
				// the third turn, and a new target is drawn.
				pEffectWorkCameraShake.m_tebure.x_r1 += 2;
				if (pEffectWorkCameraShake.m_tebure.x_r1 >= pEffectWorkCameraShake.m_tebure.x_nextr1) {
					pEffectWorkCameraShake.m_tebure.x_r1 = pEffectWorkCameraShake.m_tebure.x_nextr1;
					pEffectWorkCameraShake.m_tebure.x_nextr1 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.xr1haba) + 1);
				}
			} else {
				pEffectWorkCameraShake.m_tebure.x_r1 -= 2;
				if (pEffectWorkCameraShake.m_tebure.x_r1 <= pEffectWorkCameraShake.m_tebure.x_nextr1) {
					pEffectWorkCameraShake.m_tebure.x_r1 = pEffectWorkCameraShake.m_tebure.x_nextr1;
					pEffectWorkCameraShake.m_tebure.x_nextr1 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.xr1haba) + 1);
				}
			}

		}

		pEffectWorkCameraShake.m_tebure.x_time2 += pEffectWorkCameraShake.m_tebure.x_sp2;
		if (pEffectWorkCameraShake.m_tebure.x_time2 >= 6.28F) {

			pEffectWorkCameraShake.m_tebure.x_time2 -= 6.28F;

			/* 振幅方向 */
			if (pEffectWorkCameraShake.m_tebure.x_r2 < pEffectWorkCameraShake.m_tebure.x_nextr2) {
				pEffectWorkCameraShake.m_tebure.x_r2 += 2;
				if (pEffectWorkCameraShake.m_tebure.x_r2 >= pEffectWorkCameraShake.m_tebure.x_nextr2) {
					pEffectWorkCameraShake.m_tebure.x_r2 = pEffectWorkCameraShake.m_tebure.x_nextr2;
					pEffectWorkCameraShake.m_tebure.x_nextr2 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.xr2haba) + 1);
				}
			} else {
				pEffectWorkCameraShake.m_tebure.x_r2 -= 2;
				if (pEffectWorkCameraShake.m_tebure.x_r2 <= pEffectWorkCameraShake.m_tebure.x_nextr2) {
					pEffectWorkCameraShake.m_tebure.x_r2 = pEffectWorkCameraShake.m_tebure.x_nextr2;
					pEffectWorkCameraShake.m_tebure.x_nextr2 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.xr2haba) + 1);
				}
			}

		}

		/* y */
		pEffectWorkCameraShake.m_tebure.y_time1 += pEffectWorkCameraShake.m_tebure.y_sp1;
		if (pEffectWorkCameraShake.m_tebure.y_time1 >= 6.28F) {

			pEffectWorkCameraShake.m_tebure.y_time1 -= 6.28F;

			/* 振幅方向 */
			if (pEffectWorkCameraShake.m_tebure.y_r1 < pEffectWorkCameraShake.m_tebure.y_nextr1) {
				pEffectWorkCameraShake.m_tebure.y_r1 += 1;
				if (pEffectWorkCameraShake.m_tebure.y_r1 >= pEffectWorkCameraShake.m_tebure.y_nextr1) {
					pEffectWorkCameraShake.m_tebure.y_r1 = pEffectWorkCameraShake.m_tebure.y_nextr1;
					pEffectWorkCameraShake.m_tebure.y_nextr1 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.yr1haba) + 1);
				}
			} else {
				pEffectWorkCameraShake.m_tebure.y_r1 -= 1;
				if (pEffectWorkCameraShake.m_tebure.y_r1 <= pEffectWorkCameraShake.m_tebure.y_nextr1) {
					pEffectWorkCameraShake.m_tebure.y_r1 = pEffectWorkCameraShake.m_tebure.y_nextr1;
					pEffectWorkCameraShake.m_tebure.y_nextr1 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.yr1haba) + 1);
				}
			}

		}

		pEffectWorkCameraShake.m_tebure.y_time2 += pEffectWorkCameraShake.m_tebure.y_sp2;
		if (pEffectWorkCameraShake.m_tebure.y_time2 >= 6.28F) {

			pEffectWorkCameraShake.m_tebure.y_time2 -= 6.28F;

			/* 振幅方向 */
			if (pEffectWorkCameraShake.m_tebure.y_r2 < pEffectWorkCameraShake.m_tebure.y_nextr2) {
				pEffectWorkCameraShake.m_tebure.y_r2 += 1;
				if (pEffectWorkCameraShake.m_tebure.y_r2 >= pEffectWorkCameraShake.m_tebure.y_nextr2) {
					pEffectWorkCameraShake.m_tebure.y_r2 = pEffectWorkCameraShake.m_tebure.y_nextr2;
					pEffectWorkCameraShake.m_tebure.y_nextr2 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.yr2haba) + 1);
				}
			} else {
				pEffectWorkCameraShake.m_tebure.y_r2 -= 1;
				if (pEffectWorkCameraShake.m_tebure.y_r2 <= pEffectWorkCameraShake.m_tebure.y_nextr2) {
					pEffectWorkCameraShake.m_tebure.y_r2 = pEffectWorkCameraShake.m_tebure.y_nextr2;
					pEffectWorkCameraShake.m_tebure.y_nextr2 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.yr2haba) + 1);
				}
			}

		}

		/* z */
		pEffectWorkCameraShake.m_tebure.z_time1 += pEffectWorkCameraShake.m_tebure.z_sp1;
		if (pEffectWorkCameraShake.m_tebure.z_time1 >= 6.28F) {

			pEffectWorkCameraShake.m_tebure.z_time1 -= 6.28F;

			/* 振幅方向 */
			if (pEffectWorkCameraShake.m_tebure.z_r1 < pEffectWorkCameraShake.m_tebure.z_nextr1) {
				pEffectWorkCameraShake.m_tebure.z_r1 += 2;
				if (pEffectWorkCameraShake.m_tebure.z_r1 >= pEffectWorkCameraShake.m_tebure.z_nextr1) {
					pEffectWorkCameraShake.m_tebure.z_r1 = pEffectWorkCameraShake.m_tebure.z_nextr1;
					pEffectWorkCameraShake.m_tebure.z_nextr1 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.zr1haba) + 1);
				}
			} else {
				pEffectWorkCameraShake.m_tebure.z_r1 -= 2;
				if (pEffectWorkCameraShake.m_tebure.z_r1 <= pEffectWorkCameraShake.m_tebure.z_nextr1) {
					pEffectWorkCameraShake.m_tebure.z_r1 = pEffectWorkCameraShake.m_tebure.z_nextr1;
					pEffectWorkCameraShake.m_tebure.z_nextr1 = (Flow_Box_Make
							.MogRandom((int) pEffectWorkCameraShake.m_tebure.zr1haba) + 1);
				}
			}

		}

		// The offset on each axis is the sum of its two sine terms, each scaled by its current
		// amplitude.
		float camx = 0, camy = 0, camz = 0;
		// カメラ振動
		camx = (float) (Math.sin(pEffectWorkCameraShake.m_tebure.x_time1) * pEffectWorkCameraShake.m_tebure.x_r1);
		camx += (float) (Math.sin(pEffectWorkCameraShake.m_tebure.x_time2) * pEffectWorkCameraShake.m_tebure.x_r2);

		camy = (float) (Math.sin(pEffectWorkCameraShake.m_tebure.y_time1) * pEffectWorkCameraShake.m_tebure.y_r1);
		camy += (float) (Math.sin(pEffectWorkCameraShake.m_tebure.y_time2) * pEffectWorkCameraShake.m_tebure.y_r2);

		camz = (float) (Math.sin(pEffectWorkCameraShake.m_tebure.z_time1) * pEffectWorkCameraShake.m_tebure.z_r1);

		// Written as the slot's position, which Exec passes to SetPositionOffset after this step.
		// The effect never reports Seq 2 on its own, so it runs until it is stopped.
		pEffect.SetPositionX(camx);
		pEffect.SetPositionY(camy);

	}

	public void EffectCameraShakeSync() {

	}

	public void EffectCameraShakeStop() {

		GetLpEffect().Delete();

	}

	public void EffectCameraShakeTestInit() {

		GetLpEffect().SetCurrentSeq(6);

	}

	public void EffectCameraShakeTestFunction() {

	}

	public void EffectCameraShakeTestReady() {

	}

	/* カメラシェイクex */
	public int EffectCameraShakeEx() {

		// Dispatcher for No 27.
		String _func = s_tEffectCameraShakeExFuncTable[GetLpEffect()
				.GetCurrentSeq()];

		PReflection.RefData tt = PReflection.getMethod(this, _func);

		tt.exec();

		return 1;

	}

	public void EffectCameraShakeExInit() {

		Effect pEffect = GetLpEffect();

		pEffectWorkCameraShakeEx = (EFFECT_WORK_CAMERA_SHAKE_EX) pEffect
				.InitWork(new EFFECT_WORK_CAMERA_SHAKE_EX());

		// Arguments: 0 is the block number, 1 the speed percent and 2 the gain percent (0 in
		// either uses the block's default), and 3 the loop flag, where 0 means loop.
		pEffectWorkCameraShakeEx.nBlockNo = pEffect.GetArgv(0);
		pEffectWorkCameraShakeEx.nSpeed = pEffect.GetArgv(1);
		pEffectWorkCameraShakeEx.nGain = pEffect.GetArgv(2);

		if (pEffect.GetArgv(3) == 0) {
			pEffectWorkCameraShakeEx.bLoop = true;
		} else {
			pEffectWorkCameraShakeEx.bLoop = false;
		}

		// ベジエファイルが指定されているかどうかを確認
		Adr dataPtr = ScriptData.instance().GetBezierOffset();

		// With no Bezier data, or a block number at or past the block count, the effect goes
		// straight to Seq 2 without sampling any points.
		if (dataPtr == null) {

			pEffect.SetCurrentSeq(2);

		} else {
			byte[] tmp = new byte[4];
			System.arraycopy(dataPtr.data, 0, tmp, 0, 4);
			// The block count is read from the first four bytes of the data array, little-endian.
			int block_max = GET_LONG(tmp);

			// 指定のブロックがあるかどうかを確認
			if (pEffectWorkCameraShakeEx.nBlockNo >= block_max) {

				pEffect.SetCurrentSeq(2);

			} else {

				// 情報の取得
				OpenBezierBlock(pEffectWorkCameraShakeEx);

				pEffect.SetCurrentSeq(1);

			}
		}
	}

	public void EffectCameraShakeExExec() {

		Effect pEffect = GetLpEffect();

		pEffectWorkCameraShakeEx = (EFFECT_WORK_CAMERA_SHAKE_EX) pEffect
				.GetWork();

		// Each frame takes the next sampled point. A null point means there is no data or a
		// non-looping run has ended, and the offset keeps its last value.
		ECS_Point point = GetBezierOffset(pEffectWorkCameraShakeEx);

		if (point != null) {

			pEffect.SetPositionX(point.X);
			pEffect.SetPositionY(point.Y);

		}
	}

	public void EffectCameraShakeExSync() {

	}

	public void EffectCameraShakeExStop() {

		Effect pEffect = GetLpEffect();

		pEffectWorkCameraShakeEx = (EFFECT_WORK_CAMERA_SHAKE_EX) pEffect
				.GetWork();

		// Guards against a slot whose init step never ran.
		if (pEffectWorkCameraShakeEx != null) {

			CloseBezierBlock(pEffectWorkCameraShakeEx);

		}

		GetLpEffect().Delete();

	}

	// ベジエ曲線の点列を生成する (ヘッダー: 時間数, 曲線モード, ポイント数)
	public ECS_Point[] GetBezierData(Adr pSrcPoint, int[] points, int speed, int gain) {

		// Samples one curve into tick points. The header holds three little-endian shorts: the
		// tick count, the curve mode and the control-point count. pSrcPoint.ofs is moved past the
		// header, so the control points start at the new offset and are read without moving it
		// further. Each control point is 4 bytes, x then y, as signed shorts.
		int count = 0;

		byte[] tmp = new byte[2];
		System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + 0, tmp, 0, 2);
		int tick = GET_SHORT(tmp);
		System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + 2, tmp, 0, 2);
		int mode = GET_SHORT(tmp);
		System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + 4, tmp, 0, 2);
		int nPoint = GET_SHORT(tmp);
		pSrcPoint.ofs += 6;

		// 速度で点の数を調整
		tick = tick * speed / 100;
		if (tick <= 0) {
			tick = 1;
		}

		double t = 0.0;
		double[] bernstein = new double[nPoint];

		ECS_Point[] pDst = new ECS_Point[tick];
		int step;
		for (step = 0; step < tick; step++) {
			pDst[step] = new ECS_Point();
		}

		for (step = 0; step < tick; step++) {

			// t runs from 0 in steps of 1/tick and stops one step short of 1, so the last control
			// point is approached but never reached. Mode 1 remaps t to 1 + cos(π + π/2·t), which
			// starts slowly; mode 2 remaps it to sin(π/2·t), which starts fast. At t 0.5 they give
			// 0.293 and 0.707.
			if (step > 0) {
				t = (float) step / tick;
				// 曲線モード: 1 = 加速, 2 = 減速
				switch (mode) {
				case 1:
					t = 1.0 + Math.cos(3.1415926535 + 1.57079632675 * t);
					break;
				case 2:
					t = Math.sin(1.57079632675 * t);
					break;
				default:
					break;
				}
			}

			// バーンスタイン基底関数
			int i;
			// The Bernstein weight of point i: the binomial coefficient C(n-1, i), built by the
			// first two loops, times t^i and (1-t)^(n-1-i). With 3 points at t 0.5 the weights are
			// 0.25, 0.5 and 0.25.
			for (i = 0; i < nPoint; i++) {
				double n = 1.0;
				int j;
				for (j = 0; j < i; j++) {
					n *= (double) (nPoint - 1 - j);
				}
				for (j = 1; j < i + 1; j++) {
					n /= (double) j;
				}
				for (j = 0; j < i; j++) {
					n *= t;
				}
				for (j = 0; j < nPoint - 1 - i; j++) {
					n *= 1.0 - t;
				}
				bernstein[i] = n;
			}

			double y = 0.0;
			double x = y;
			for (i = 0; i < nPoint; i++) {
				System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + i * 4, tmp, 0, 2);
				short xx = (short) GET_SHORT(tmp);
				System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + i * 4 + 2, tmp, 0, 2);
				short yy = (short) GET_SHORT(tmp);
				x += xx * bernstein[i];
				y += yy * bernstein[i];
			}

			// Gain is a percentage applied after blending, and the result is truncated toward
			// zero; for example, x 40.6 at gain 150 gives 60.
			pDst[count].X = (int) (gain * x / 100.0);
			pDst[count].Y = (int) (gain * y / 100.0);
			count++;
		}

		// The count is passed back through points[0]; here it always equals tick.
		points[0] = count;
		return pDst;
	}

	public void OpenBezierBlock(EFFECT_WORK_CAMERA_SHAKE_EX ewp) {

		// ベジエデータの情報を獲得
		Adr dataPtr = ScriptData.instance().GetBezierOffset();

		// All offsets read here are relative to dataPtr.ofs. At +4 is a 4-byte offset to the block
		// table, at +8 a 4-byte offset to the curve-offset lists, and at +12 a 4-byte offset to
		// the curve data. Each 8-byte block table entry holds the list offset, curve count,
		// default speed and default gain as 2-byte values.
		byte[] tmp = new byte[4];
		System.arraycopy(dataPtr.data, dataPtr.ofs + 4, tmp, 0, 4);
		Adr pBlockTable = Adr.Clone(dataPtr);
		pBlockTable.ofs += (GET_LONG(tmp));

		// ブロックオフセットへ
		byte[] tmp2 = new byte[2];
		System.arraycopy(pBlockTable.data, pBlockTable.ofs
				+ (ewp.nBlockNo * 8) + 0, tmp2, 0, 2);

		// ベジエデータ情報へ
		System.arraycopy(dataPtr.data, dataPtr.ofs + 8, tmp, 0, 4);
		ewp.pBlockData = Adr.Clone(dataPtr);
		// The block's list of 2-byte curve offsets is at the list area plus the first field of the
		// block's entry.
		ewp.pBlockData.ofs = dataPtr.ofs + (GET_LONG(tmp))
				+ (GET_SHORT(tmp2));

		System.arraycopy(pBlockTable.data, pBlockTable.ofs
				+ (ewp.nBlockNo * 8) + 2, tmp2, 0, 2);
		ewp.nBezierNum = GET_SHORT(tmp2);

		System.arraycopy(pBlockTable.data, pBlockTable.ofs
				+ (ewp.nBlockNo * 8) + 4, tmp2, 0, 2);
		ewp.nDefSpeed = GET_SHORT(tmp2);

		System.arraycopy(pBlockTable.data, pBlockTable.ofs
				+ (ewp.nBlockNo * 8) + 6, tmp2, 0, 2);
		ewp.nDefGain = GET_SHORT(tmp2);

		// ベジエデータ情報へ
		System.arraycopy(dataPtr.data, dataPtr.ofs + 12, tmp, 0, 4);
		ewp.pBezierData = Adr.Clone(dataPtr);
		ewp.pBezierData.ofs = dataPtr.ofs + (GET_LONG(tmp));

		// 最初の座標配列の取得
		ewp.nBezierNo = 0;
		// Starts at the first curve by adding its list entry to the curve-data offset.
		// GetBezierOffset later adds each following entry to the offset as it stands, which
		// GetBezierData has already moved past the previous curve's 6-byte header.
		System.arraycopy(ewp.pBlockData.data, ewp.pBlockData.ofs
				+ (ewp.nBezierNo * 2), tmp2, 0, 2);
		ewp.pBezierData.ofs += (GET_SHORT(tmp2));

		// A speed or gain of 0 falls back to the block's default.
		ewp.pData = GetBezierData(ewp.pBezierData, ewp.nDataNum,
				(ewp.nSpeed == 0) ? ewp.nDefSpeed : ewp.nSpeed,
				(ewp.nGain == 0) ? ewp.nDefGain : ewp.nGain);
		ewp.nDataNo = 0;

	}

	/**
	 * Drops the sampled points; GetBezierOffset then loads the next curve or reopens the block.
	 */
	public void CloseBezierBlock(EFFECT_WORK_CAMERA_SHAKE_EX ewp) {
		if (ewp.pData != null) {
			ewp.pData = null;
		}
	}

	public ECS_Point GetBezierOffset(EFFECT_WORK_CAMERA_SHAKE_EX ewp) {

		// Hands out one point per call and advances nDataNo. At the end of the points a
		// non-looping shake sets Seq 2 and returns null, so without looping only the block's first
		// curve plays. A looping shake moves to the block's next curve, or reopens the block at
		// its first curve after the last one, and returns that curve's first point.
		ECS_Point point = null;

		if (ewp.pData != null) {

			// 終端に達したか？
			if (ewp.nDataNo >= ewp.nDataNum[0]) {
				// ループするかどうか
				if (!ewp.bLoop) {

					GetLpEffect().SetCurrentSeq(2);

					return point;

				} else {
					// 現在のベジエ情報を解放
					CloseBezierBlock(ewp);
					// ベジエデータの次へ
					ewp.nBezierNo++;
					if (ewp.nBezierNo < ewp.nBezierNum) {

						byte[] tmp2 = new byte[2];
						System.arraycopy(ewp.pBlockData.data, ewp.pBlockData.ofs
								+ (ewp.nBezierNo * 2), tmp2, 0, 2);
						ewp.pBezierData.ofs += (GET_SHORT(tmp2));

						ewp.pData = GetBezierData(
								ewp.pBezierData,
								ewp.nDataNum,
								(ewp.nSpeed == 0) ? ewp.nDefSpeed
										: ewp.nSpeed,
								(ewp.nGain == 0) ? ewp.nDefGain : ewp.nGain);
						ewp.nDataNo = 0;

					} else {
						// 次のブロックを読み込み
						OpenBezierBlock(ewp);
					}
				}
			}

			// 要素の数を位置に加算
			point = ewp.pData[ewp.nDataNo++];

		}
		return point;

	}

	/**
	 * Dispatcher for No 20.
	 */
	public int EffectCloth() {

		String _func = s_tEffectClothFuncTable[GetLpEffect().GetCurrentSeq()];

		PReflection.RefData tt = PReflection.getMethod(this, _func);

		tt.exec();

		return 1;

	}

    /**
     * Arguments: 0 and 1 are the target point, 2 the force and 3 the starting length. The point
     * starts at its target while the force starts at 0, so only the force ramps in, over a fixed
     * 256 frames. Shader kind 7 is switched on for the layer object.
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
        // srcGlare is fetched again on each update, so the shader samples the object's current
        // effect texture.
        stCloth.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
        stCloth.timer = pEffectWorkCloth.nClothTimer;
        pEffectWorkCloth.pClothShader.SetParam(stCloth);
        pScriptTask.m_spObj.ShaderOn(7, pEffect.GetLayer(), pEffect.GetObject());
        pEffect.SetCurrentSeq(1);
    }

    public void EffectClothExec() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkCloth = (EFFECT_WORK_CLOTH) pEffect.GetWork();
        // Length grows by 1 per frame up to 2048, and the timer counts frames for the shader.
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

        // A linear ramp over nTargetFrameCount frames. With the force going from 0 to 100, frame
        // 128 of 256 gives 50.
        if (pEffectWorkCloth.nCurrentFrameCount < pEffectWorkCloth.nTargetFrameCount) {
            pEffectWorkCloth.nCurrentFrameCount++;
            pEffectWorkCloth.fCurrentX = (pEffectWorkCloth.fTargetX - pEffectWorkCloth.fStartX)
                    * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartX);
            pEffectWorkCloth.fCurrentY = (pEffectWorkCloth.fTargetY - pEffectWorkCloth.fStartY)
                    * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartY);
            pEffectWorkCloth.fCurrentForce = (pEffectWorkCloth.fTargetForce - pEffectWorkCloth.fStartForce)
                    * (pEffectWorkCloth.nCurrentFrameCount) / (pEffectWorkCloth.nTargetFrameCount) + (pEffectWorkCloth.fStartForce);
        }

        // Exec reports Seq 2 after a single frame. The sync step repeats the same update, so the
        // cloth keeps moving and ramping while the script carries on.
        pEffect.SetCurrentSeq(2);
    }

    public void EffectClothSync() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkCloth = (EFFECT_WORK_CLOTH) pEffect.GetWork();
        // The work is null when the slot never ran its init step.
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
     * Retargets from the current values. The start becomes the current point and force, the ramp
     * restarts at frame 0 over the 256 frames set by init, and the length restarts from argument
     * 3.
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
     * Dispatcher for No 1.
     */
    public int EffectColorFilter() {
        String _func = s_tEffectColorFilterFuncTable[GetLpEffect().GetCurrentSeq()];
        PReflection.RefData tt = PReflection.getMethod(this, _func);
        tt.exec();
        return 1;
    }

    public void EffectColorFilterInit() {
        Effect pEffect = GetLpEffect();
        ScriptData pScriptData = ScriptData.instance();
        // The old fDst values are read in case 4 below; InitWork keeps the running work.
        pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) (pEffect.InitWork(new EFFECT_WORK_COLOR_FILTER()));

        // Seq 0, a new registration, starts from no filter. Seq 4, a change, starts from the
        // previous target, which the kept work still holds.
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
        // During resume the fade is given zero frames, which ColorCalc turns into an immediate
        // jump to the target.
        if(pScriptData.IsResumeActive()){
            pEffectWorkColorFilter.nCompleteFrame = 0;
        }else{
            pEffectWorkColorFilter.nCompleteFrame = pEffect.GetArgv(0);
        }
        pEffectWorkColorFilter.nDstR = pEffect.GetArgv(1);
        pEffectWorkColorFilter.nDstG = pEffect.GetArgv(2);
        pEffectWorkColorFilter.nDstB = pEffect.GetArgv(3);
        // Kind 1 uses full alpha; kind 2 takes alpha from argument 4. Both fix the acceleration to
        // linear. Components run from 0 to 255, so 255, 128 and 0 become 1.0, 0.502 and 0.0.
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
        pEffectWorkColorFilter.fDstR = pEffectWorkColorFilter.nDstR/255.0f;
        pEffectWorkColorFilter.fDstG = pEffectWorkColorFilter.nDstG/255.0f;
        pEffectWorkColorFilter.fDstB = pEffectWorkColorFilter.nDstB/255.0f;
        pEffectWorkColorFilter.fDstA = pEffectWorkColorFilter.nDstA/255.0f;

        ColorCalc(pEffectWorkColorFilter);
        pEffect.SetCurrentSeq(1);
    }

    public void EffectColorFilterExec(){
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) pEffect.GetWork();

        // p times nCompleteFrame gives cmp equal to nFff, the first phase's frame count. ColorCalc
        // has already made nCompleteFrame at least 1.
        float p = (float) pEffectWorkColorFilter.nFff /  pEffectWorkColorFilter.nCompleteFrame;
        float cmp = (float) pEffectWorkColorFilter.nCompleteFrame * p;
        switch (pEffectWorkColorFilter.nSeq) {
            case 0: {
                float c = pEffectWorkColorFilter.nTmpFrame/ cmp;
                float r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcR, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcG, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcB, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fSrcA, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(),r, g, b, a);
                // Only kind 3 goes on to a second phase; for kinds 1 and 2, init sets nAcceleKind
                // to 0.
                if(++pEffectWorkColorFilter.nTmpFrame > (int) cmp){
                    if(pEffectWorkColorFilter.nAcceleKind != 3){
                        pEffect.SetCurrentSeq(2);
                        break;
                    }
                    pEffectWorkColorFilter.bMode = false;
                    pEffectWorkColorFilter.nTmpFrame = 0;
                    pEffectWorkColorFilter.nSeq ++;
                }
            }
            break;
            case 1: {
                float c = pEffectWorkColorFilter.nTmpFrame/ (pEffectWorkColorFilter.nCompleteFrame - cmp);
                float r = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstRHalf, pEffectWorkColorFilter.fDstR, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float g = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstGHalf, pEffectWorkColorFilter.fDstG, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float b = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstBHalf, pEffectWorkColorFilter.fDstB, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                float a = pEffect.GetAcceleration(c, pEffectWorkColorFilter.fDstAHalf, pEffectWorkColorFilter.fDstA, pEffectWorkColorFilter.nFlevel, pEffectWorkColorFilter.bMode);
                pScriptTask.m_spObj.SetColorFilter(pEffect.GetLayer(),r, g, b, a);
                if(++pEffectWorkColorFilter.nTmpFrame > (pEffectWorkColorFilter.nCompleteFrame - (int) cmp)){
                    pEffect.SetCurrentSeq(2);
                }
            }
            break;
        }
    }

    public void EffectColorFilterSync(){

    }

    /**
     * Clears the layer's filter to zero in all channels, then frees the slot.
     */
    public void EffectColorFilterStop(){
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

        pScriptTask.m_spObj.StopColorFilter(pEffect.GetLayer(), 0.0f,0.0f,0.0f,0.0f);
        pEffect.Delete();
    }

    /**
     * Dispatcher for No 2.
     */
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

    /**
     * Dispatcher for No 3.
     */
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

        // A change also carries the second colour set (the D fields) over from the kept work.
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
        // argument 7. Kind 4 takes the upper RGB from arguments 1 to 3 and the lower RGB from 5
        // to 7, two alphas from arguments 4 and 8, and reads the acceleration kind from argument 9.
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
                pEffectWorkColorFilter.nDstDR = pEffect.GetArgv(5);
                pEffectWorkColorFilter.nDstDG = pEffect.GetArgv(6);
                pEffectWorkColorFilter.nDstDB = pEffect.GetArgv(7);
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
        // GradationCalc prepares both colour sets with the same timing.
        GradationCalc(pEffectWorkColorFilter);
        pEffect.SetCurrentSeq(1);
    }
	
	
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

		// The same two-phase timing as the colour filter, with eight channels passed to
		// SetGradationFilter on each frame.
		p = (float)pEffectWorkColorFilter.nFff / (float)pEffectWorkColorFilter.nCompleteFrame;
		cmp = ((float)pEffectWorkColorFilter.nCompleteFrame) * p;

		
		switch ( pEffectWorkColorFilter.nSeq )
		{
			/**********************/
			/* カラーフィルタ着色 */
			/**********************/
		case 0 :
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
			/**************************/
			/* カラーフィルタ着色 倍 */
			/**************************/
		case 1 :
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
	 * Dispatcher for No 4.
	 */
	public int EffectGradeFilterAlpha()
	{
		String _func = s_tEffectGradeFilterAlphaFuncTable[GetLpEffect().GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}

	
	
	/**
	 * Prepares a colour fade the way AlphaCalc prepares an alpha fade. Zero frames become one
	 * frame reached at once, kind 3 gets per-channel midpoints, and the kind chooses nFff, nFlevel
	 * and bMode. Example: fading red from 0 to 1 over 8 frames with kind 3 gives fDstRHalf 0.5 and
	 * nFff 4.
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

		if ( ewp.nAcceleKind == 3 )
		{
			// The * 1.0f leaves the value unchanged, so each half value is the midpoint of source
			// and target.
			ewp.fDstRHalf	= ewp.fDstR + ( ewp.fSrcR - ewp.fDstR * 1.0f) * 0.5f ;
			ewp.fDstGHalf	= ewp.fDstG + ( ewp.fSrcG - ewp.fDstG * 1.0f) * 0.5f ;
			ewp.fDstBHalf	= ewp.fDstB + ( ewp.fSrcB - ewp.fDstB * 1.0f) * 0.5f ;
			ewp.fDstAHalf	= ewp.fDstA + ( ewp.fSrcA - ewp.fDstA * 1.0f) * 0.5f ;
		}
		else
		{
			ewp.fDstRHalf	= ewp.fDstR ;
			ewp.fDstGHalf	= ewp.fDstG ;
			ewp.fDstBHalf	= ewp.fDstB ;
			ewp.fDstAHalf	= ewp.fDstA ;
		}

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
	 * The same as ColorCalc, extended to the second colour set.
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
	 * Dispatcher for No 29.
	 */
	public int EffectColorFilterEx()
	{
		String _func = s_tEffectColorFilterExFuncTable[GetLpEffect().GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}

	
	
	public void EffectColorFilterExInit()
	{
		 ScriptData pScriptData = ScriptData.instance();
		Effect pEffect = Effect.GetLpEffect();
		{
			pEffectWorkColorFilter = (EFFECT_WORK_COLOR_FILTER) pEffect.InitWork(new EFFECT_WORK_COLOR_FILTER());
			
			//	現在すでにフィルターがかかっている場合カレントを基準に

			switch ( pEffect.GetCurrentSeq() )
			{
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

			if ( pScriptData.IsResumeActive() )
			{
				pEffectWorkColorFilter.nCompleteFrame = 0 ;
			}
			else
			{
				pEffectWorkColorFilter.nCompleteFrame = pEffect.GetArgv(0);
			}

			// Arguments: 0 is the frame count, 1 to 4 RGBA, 5 the alpha mode passed to
			// SetColorFilterAlphaMode on every frame, and 6 the acceleration kind.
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

			pEffect.SetCurrentSeq( 1 );

			// A one-frame filter is applied during registration.
			if ( pEffectWorkColorFilter .nCompleteFrame == 1 )
			{
				EffectColorFilterExExec();
			}
		}
		return;
	}

	
	
	
	
	
	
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

		pScriptTask.m_spObj.SetColorFilter( pEffect.GetLayer(), r, g, b, a );
		pScriptTask.m_spObj.SetColorFilterAlphaMode( pEffect.GetLayer(), pEffect.GetArgv(5) ) ;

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
		// The alpha mode is reapplied from argument 5 on every frame of both phases.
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
	 * Sets the alpha mode back to 0 as well as clearing the colour.
	 */
	public void EffectColorFilterExStop()
	{
		Effect pEffect = Effect.GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

		pScriptTask.m_spObj.StopColorFilter(pEffect.GetLayer(), 0.0f, 0.0f, 0.0f, 0.0f);
		pScriptTask.m_spObj.SetColorFilterAlphaMode( pEffect.GetLayer(), 0 ) ;
		pEffect.Delete();
	}
	
	
	/**
	 * Dispatcher for No 25.
	 */
	public int EffectColortone()
	{
		String _func = s_tEffectColortoneFuncTable[GetLpEffect().GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}

	
	
	public void EffectColortoneInit()
	{
		Effect pEffect = Effect.GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		ScriptData pScriptData = ScriptData.instance();
		ColorToneShader pCS = ColorToneShader.getIns();

		ColorToneShader.PARAM_COLORTONE stColor = new ColorToneShader.PARAM_COLORTONE();
		// Arguments 0 and 1 go straight to the shader as the frame count and tone type; during
		// resume the frame count is 0. Shader kind 12 is switched on, and the effect syncs on its
		// first exec.
		if(pScriptData.IsResumeActive()){
			stColor.framecount = 0 ;
		}
		else{
			stColor.framecount = pEffect.GetArgv(0) ;
		}
		stColor.type = pEffect.GetArgv(1);
		stColor.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());

		pCS.SetParam(stColor);
		pScriptTask.m_spObj.ShaderOn(12, pEffect.GetLayer(), pEffect.GetObject());

		pEffect.SetCurrentSeq( 1 );
	}

	
	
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
 * Returns to exec without touching the shader parameters.
 */
public void EffectColortoneChange()
{
	Effect pEffect = Effect.GetLpEffect();
	pEffect.SetCurrentSeq( 1 );
}

	/**
	 * The position offset of a slot, in the units SetPositionOffset takes.
	 */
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
	/**
	 * Dispatcher for No 21.
	 */
	public int EffectEarthquake() {
		String _func;
		RefData tt;
		_func=s_tEffectEarthquakeFuncTable[GetLpEffect().GetCurrentSeq()];
		tt=PReflection.getMethod(this,_func);
		tt.exec();
		return 1;
    }
    
    /**
     * Dispatcher for No 22.
     */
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
		
		pEffectWorkEarthquake = (EFFECT_WORK_EARTHQUAKE)pEffect.InitWork(new EFFECT_WORK_EARTHQUAKE());
		
		// Argument 0 is the wait between shakes; during resume it starts at 0, so the first shake
		// comes on the first exec. Argument 1 is the shake count, where -1 means endless.
		if (pScriptData.IsResumeActive()) {
			pEffectWorkEarthquake.nWaitFrame = 0;
		} else {
			pEffectWorkEarthquake.nWaitFrame = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.WAIT_FRAME);
		}
		pEffectWorkEarthquake.nVibrationCount = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.VIBRATION_COUNT);
		// Kind 21 uses argument 2 for both axes, which shakes around a circle. Other kinds take
		// separate X and Y amplitudes.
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

		// A new offset is drawn every nWaitFrame + 1 frames and held in between; for example, a
		// wait of 2 shakes on every third frame.
		if (--pEffectWorkEarthquake.nWaitFrame < 0 ) {
			pEffectWorkEarthquake.nWaitFrame = pEffect.GetArgv(EFFECT_WORK_EARTHQUAKE.WAIT_FRAME);
			
			// r is a whole number of degrees from Math.random, converted with π/180. The amplitude
			// times sin and cos places the offset on a circle or an ellipse.
			r = (int)(Math.random() *360);
			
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

			// With a count of N, the N+1th trigger ends the effect and zeroes the offset in the
			// same frame, so N offsets are seen. A count of -1 never counts down.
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
     * Dispatcher for No 33.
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
		// Arguments: 0 is the duration in frames, 1 the number of half swings, and 2 and 3 the
		// amplitudes.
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

			// A damped sine: t = (1 - f) · sin(f · count · π), with f = frame / duration. Example:
			// count 4, duration 20 and frame 2 give f 0.1 and t about 0.856; frame 5 gives f 0.25
			// and t 0. Frames 0 through the duration are drawn, then the offset is zeroed and Seq
			// 2 set.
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

	/**
	 * Dispatcher for No 7.
	 */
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
		// Any exception during setup is printed and swallowed, which leaves Seq where it was.
		try {
			Effect pEffect = GetLpEffect();
			ScriptData pScriptData = pelvinor.trans.script.ScriptData.instance();
			ScriptObj pObj = ScriptTask.GetLpScriptTask().m_spObj;

			pEffectWorkExpand = (EFFECT_WORK_EXPAND)pEffect.InitWork(new EFFECT_WORK_EXPAND());
			
			pEffectWorkExpand.nEffectKind = pEffect.GetKind();
			pEffectWorkExpand.bBlurEnable = false;
			
			// Kinds 7, 9 and 10 zoom in, hold and return: argument 0 is the zoom frames, 1 the
			// hold frames, 2 the return frames, 3 to 6 the rectangle and 7 the acceleration. Kinds
			// 8, 11 and 12 zoom and stay: 0 is the frames, 1 to 4 the rectangle and 5 the
			// acceleration. During resume the zoom takes 5 frames.
			switch (pEffectWorkExpand.nEffectKind) /* 種類別ごとの初期化 */
			{
			case 7:
			case 9:
			case 10:
				if (pScriptData.IsResumeActive()) {
					pEffectWorkExpand.nCompleteFrame = 5;
				} else {
				pEffectWorkExpand.nCompleteFrame = pEffect.GetArgv(0);
				}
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

			// bResume marks the return leg. It starts false and is set when the hold ends.
			pEffectWorkExpand.bResume = false;
		
			
			// ExpandCalc turns a zero frame count into 1 before ExpandBlurInit, below, reuses
			// nCompleteFrame.
			ExpandCalc(pEffectWorkExpand);
			
			// Kinds 9 to 12 add a blur through the noise shader (blur type 3), centred on the
			// rectangle's middle as a fraction of the layer size. Example: rectangle
			// (320,180)-(960,540) on a 1280 by 720 layer gives a centre of (0.5, 0.5).
			if ( pEffectWorkExpand.nEffectKind == 9 ||
				pEffectWorkExpand.nEffectKind == 10 ||
				pEffectWorkExpand.nEffectKind == 11 ||
				pEffectWorkExpand.nEffectKind == 12 )
			{
				pEffectWorkExpand.bBlurEnable = true;

	            pEffectWorkExpand.pBS=NoiseShader.getIns();
				pEffectWorkExpand.pBS.SetBlurType(3);
				pEffectWorkExpand.pBS.SetBlurParamAuto(0.0f, 0.0f);
				pEffectWorkExpand.pBS.SetCenter(
					( pEffectWorkExpand.fLU.x+( ( pEffectWorkExpand.fRD.x-pEffectWorkExpand.fLU.x ) /2.0f ) )/pObj.GetCurrentWidth(pEffect.GetLayer()),
					( pEffectWorkExpand.fLU.y+( ( pEffectWorkExpand.fRD.y-pEffectWorkExpand.fLU.y ) /2.0f ) )/pObj.GetCurrentHeight(pEffect.GetLayer())
				);
				pEffectWorkExpand.pBS.Enable(true);

				if(pEffectWorkExpand.nEffectKind==10)
				{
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
					// Kinds 9 and 11 use a fixed strength of 32 on both axes and the move's
					// acceleration kind; kinds 10 and 12 take the strength and kind from their
					// arguments.
					pEffectWorkExpand.fBlurForce.x = 32.0f;
					pEffectWorkExpand.fBlurForce.y = 32.0f;
					pEffectWorkExpand.nBlurAcceleKind = pEffectWorkExpand.nAcceleKind;
				}
			}
		
			// Runs for every kind, but its values are used only when bBlurEnable is set.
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
					
			// Phase 0 moves and scales toward the half values, which are the end values unless the
			// kind is 3. Phase 1 is the second half for kind 3. Phase 2 counts the hold down.
			switch(pEffectWorkExpand.nSeq) {
			case 0: //演算し続ける
				// Position runs from fStartPos to fHalfPos and scale from the object's starting
				// scale to fEndPosXZ, both on the shared aAw curve.
				POS.x = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame,
						pEffectWorkExpand.fStartPos.x,pEffectWorkExpand.fHalfPos.x,pEffectWorkExpand.aAw);
				POS.y = pEffect.GetAcceleration(pEffectWorkExpand.nCurrentFrame,pEffectWorkExpand.nCompleteFrame,
						pEffectWorkExpand.fStartPos.y,pEffectWorkExpand.fHalfPos.y,pEffectWorkExpand.aAw);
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

				// Kinds other than 3 finish after nCompleteFrame + 1 frames. A zoom-and-return
				// kind then switches to the hold: nCurrentFrame takes the hold length and nSeq
				// jumps from 0 to 2. On the return leg, or for the staying kinds 8, 11 and 12, the
				// effect reports Seq 2 and keeps its final position and scale.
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
					// Kind 3 switches halves at nCompleteFrame / 2, flipping bMode so that the
					// move eases in and then out. The frame count restarts at 0.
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
				// The second half passes nCompleteFrame / 2 as the length, although
				// GetAcceleration uses only nFff, which is already half.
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
				// Counts the hold down from argument 1. At -1 the return leg is set up toward the
				// full-screen rectangle (0,0)-(1279,719), whose scale factor is exactly 1 and end
				// position 0, over argument 2 frames. ExpandCalc starts from the current position
				// and scale and resets nSeq to 0.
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
	
	/**
	 * Sets the object's scale back to 1 and, for blur kinds, zeroes and disables the noise
	 * shader's blur.
	 */
	public void EffectExpandStop() {
		Effect pEffect = Effect.GetLpEffect();
		pEffectWorkExpand = (EFFECT_WORK_EXPAND)pEffect.GetWork();
		ScriptObj pObj = pelvinor.trans.script.ScriptTask.GetLpScriptTask().m_spObj;

		pObj.SetScale(pEffect.GetLayer(),pEffect.GetObject(),1.0F);

		if(pEffectWorkExpand != null && pEffectWorkExpand.bBlurEnable) {
			pEffectWorkExpand.pBS.SetBlurParamAuto(0.0f, 0.0f);
			pEffectWorkExpand.pBS.SetBlurType(0);			/* ブラー種類のセット */
			pEffectWorkExpand.pBS.Enable( false );	/* エフェクトをオフに */
		}
		
		pEffect.Delete();
		
		return;		
	}
		
	/**
	 * Kinds 8, 9, 11, 10 and 12 dispatch through the expand table, and the shared steps branch on
	 * nEffectKind.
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

	/**
	 * A float pair used by the expand work; its fields are package-private.
	 */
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

			// Zero frames become a one-frame move that starts at its end (nCurrentFrame 1);
			// otherwise the move starts at frame 0.
			if (ewp.nCompleteFrame == 0) {
				ewp.nCompleteFrame = 1;
				ewp.nCurrentFrame = 1;
			} else
				ewp.nCurrentFrame = 0;

			// The scale that maps the rectangle onto the 1279 by 719 screen span; for example, a
			// rectangle 640 wide gives about 1.998. fEndPos is the rectangle's corner times the
			// same factor.
			fChangeScale.x = 1279.0f
					/ (ewp.fRD.x - ewp.fLU.x);
			fChangeScale.y = 719.0f
					/ (ewp.fRD.y - ewp.fLU.y);

			ewp.fStartPos.x = pEffect.GetPositionX();
			ewp.fStartPos.y = pEffect.GetPositionY();
			ewp.fEndPos.x = ewp.fLU.x * fChangeScale.x;
			ewp.fEndPos.y = ewp.fLU.y * fChangeScale.y;

			// For kind 3, the half point is minus the mean of the absolute start and end, and the
			// end is negated. Otherwise the target works out to 2·start - end for a start of 0 or
			// more, and to -end for a negative start; from a start of 0 both give -end. Example:
			// corner 320 at scale 2 from start 0 gives a half point of -640.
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

			// Scale starts from the object's current scale, so a change or the return leg
			// continues from where the previous zoom left off.
			ewp.fStartPosZ.x = spObj.GetScaleX(pEffect.GetLayer(),
					pEffect.GetObject());
			ewp.fStartPosZ.y = spObj.GetScaleY(pEffect.GetLayer(),
					pEffect.GetObject());

			ewp.fEndPosZ.x = (fChangeScale.x);
			ewp.fEndPosZ.y = (fChangeScale.y);

			if (ewp.nAcceleKind == 3) {
				ewp.fEndPosXZ.x = ewp.fEndPosZ.x
						+ (ewp.fStartPosZ.x - ewp.fEndPosZ.x) * 0.5f;
				ewp.fEndPosXZ.y = ewp.fEndPosZ.y
						+ (ewp.fStartPosZ.y - ewp.fEndPosZ.y) * 0.5f;
			} else {
				ewp.fEndPosXZ.x = ewp.fEndPosZ.x;
				ewp.fEndPosXZ.y = ewp.fEndPosZ.y;
			}

			pEffect.AccelerationInit(ewp.nCompleteFrame, ewp.nAcceleKind,
					ewp.aAw);

			ewp.nSeq = 0;
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
	}

	/**
	 * Blur kind 2 fades the blur out from full strength to 0; other kinds fade it in from 0. Its
	 * timing uses the move's frame count through a separate ACCELE_WORK.
	 */
	public void ExpandBlurInit(EFFECT_WORK_EXPAND ewp) {
		Effect pEffect;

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

	/**
	 * Kind 0 holds the full strength on every frame. Kind 3 rises to full over half the frames,
	 * then falls back along the reverse range while the counter keeps counting. Kinds 1 and 2 ramp
	 * once over the whole move. The result goes to the shader through SetBlurParamAuto.
	 */
	public void ExpandBlurCalc(EFFECT_WORK_EXPAND ewp) {
		POSF POSB = new POSF();
		Effect pEffect;

		pEffect = Effect.GetLpEffect();

		if (ewp.nBlurAcceleKind != 0) {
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
		// Dispatcher for No 5.
		PReflection.RefData tt = null;
		String _func = null;
		Effect pEffect = null;
		pEffect = GetLpEffect();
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

		// During resume the fade-in is given zero frames, so it jumps to full colour.
		if (pScriptData.IsResumeActive()) {
			pEffectWorkFlash.nCompleteFrame = 0;
		} else {

			pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(0);
		}
		// Arguments: 0 is the fade-in frames, 1 the hold frames, 2 the fade-out frames and 3 to 5
		// the RGB. Kind 5 uses full alpha with argument 6 as the acceleration; kind 6 takes alpha
		// from argument 6 and acceleration from argument 7.
		pEffectWorkFlash.nDstR = pEffect.GetArgv(3);
		pEffectWorkFlash.nDstG = pEffect.GetArgv(4);
		pEffectWorkFlash.nDstB = pEffect.GetArgv(5);

		switch (pEffect.GetKind()) {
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

		// The flash always starts from a clear filter (source 0) and uses components from 0 to
		// 255; for example, 255 gives 1.0.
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

		// A one-frame fade-in is applied during registration.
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

		p = (float) (pEffectWorkFlash.nFff) / (float) pEffectWorkFlash.nCompleteFrame;
		cmp = (float) (pEffectWorkFlash.nCompleteFrame) * p;

		// Phases: 0 fades in (the first half for kind 3), 1 is the second half of the fade-in, 2
		// holds, 3 fades out to zero (the first half for kind 3) and 4 is the second half of the
		// fade-out. The colour filter is set on every frame of phases 0, 1, 3 and 4.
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

			if (pEffectWorkFlash.nTmpFrame > (int) cmp) {
				if (pEffectWorkFlash.nAcceleType != 3) {
					// The fade-in has finished for a kind other than 3, and argument 1 is the
					// hold. With no hold, the fade-out is prepared at once and phase 3 entered.
					// EffectFlashColorCalc resets nSeq to 0, so the phase is set after it: += 3
					// moves 0 to 3, and += 2 moves 0 to 2.
					pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(1);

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

			if (pEffectWorkFlash.nTmpFrame > pEffectWorkFlash.nCompleteFrame
					- (int) cmp) {
				// The second half of the fade-in has finished: the hold length is loaded and phase
				// 2 entered.
				pEffectWorkFlash.nCompleteFrame = pEffect.GetArgv(1);
				pEffectWorkFlash.nSeq++;
			}
			break;
		case 2:
			// The hold lasts argument 1 + 1 frames, because it ends only when the count drops
			// below 0. The reached colour then becomes the source, and zero the target.
			pEffectWorkFlash.nCompleteFrame--;

			if (pEffectWorkFlash.nCompleteFrame < 0) {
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

				// Set after EffectFlashColorCalc, which resets nSeq to 0.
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

			// The fade-out has finished. Seq 2 leaves the filter at its final zero value until the
			// stop step clears it.
			if (pEffectWorkFlash.nTmpFrame > (int) cmp) {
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

	/**
	 * Clears the layer's filter and frees the slot.
	 */
	public void EffectFlashStop() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = null;
		pScriptTask = ScriptTask.GetLpScriptTask();
		pScriptTask.m_spObj.StopColorFilter(pEffect.GetLayer(), 0.0f, 0.0f,
				0.0f, 0.0f);
		pEffect.Delete();
	}

	/**
	 * Dispatcher for No 6.
	 */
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
		// Prepares one fade of the flash as ColorCalc does, but without an nCurrentFrame field. It
		// is called for the fade-in and again for the fade-out, and resets nTmpFrame and nSeq each
		// time.
		if (ewp.nCompleteFrame == 0)
			ewp.nCompleteFrame = 1;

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
		case 0:
			if (ewp.nCompleteFrame > 1) {
				ewp.nFff = ewp.nCompleteFrame;
				ewp.nFlevel = 1;
			} else {
				// With one frame or fewer the fade finishes in a single step: nTmpFrame starts at
				// 1 and nAcceleType drops to 0, so EffectFlashExec does not enter a second half.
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

	/**
	 * Dispatcher for No 19.
	 */
	public int EffectMime() {
		String _func = null;

		Effect lpEffect = GetLpEffect();

		_func = s_tEffectMimeFuncTable[lpEffect.GetCurrentSeq()];
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();

		return (1);
	}

	public void EffectMimeInit() {
		try {
			Effect pEffect = Effect.GetLpEffect();
			ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
			pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.InitWork(new EFFECT_WORK_MIME());
			pEffectWorkMime.pMimeShader = MimeShader.getIns();
			MimeShader.PARAM_MIME stMime = new MimeShader.PARAM_MIME();
			// Arguments: 0 is the width, 1 the speed, 2 the divide count and 3 the frames to reach
			// them. With 0 frames the targets apply at once; otherwise width starts at 0, speed at
			// 1023 and divide at 1, and each moves linearly to its target.
			pEffectWorkMime.fTargetWidth = pEffect.GetArgv(0);
		    pEffectWorkMime.fTargetSpeed = pEffect.GetArgv(1);
		    pEffectWorkMime.fTargetDivide = pEffect.GetArgv(2);
		    pEffectWorkMime.nTargetFrameCount = pEffect.GetArgv(3);
		    pEffectWorkMime.nCurrentFrameCount = pEffectWorkMime.nStartFrameCount = 0;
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
		    // The shader's speed field receives the rotation angle, not the speed value.
		    stMime.speed = pEffectWorkMime.fCurrentAngle;
		    stMime.divide = pEffectWorkMime.fStartDivide;
		    stMime.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
		    pEffectWorkMime.pMimeShader.SetParam(stMime);
		    // Shader kind 6 is switched on for the layer object.
		    pScriptTask.m_spObj.ShaderOn(6, pEffect.GetLayer(), pEffect.GetObject());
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
		// The angle advances by 4π divided by the current speed each frame, so a larger speed
		// value turns more slowly; at 1023 the step is about 0.0123. IEEEremainder with 360 keeps
		// the angle between -180 and 180.
		pEffectWorkMime.fCurrentAngle = (float)Math.IEEEremainder(pEffectWorkMime.fCurrentAngle + 4.f*(float)Math.PI/pEffectWorkMime.fCurrentSpeed, +360.f);
	    //回転
	    MimeShader.PARAM_MIME stMime = new MimeShader.PARAM_MIME();
	    //パラメータ設定
	    stMime.width = pEffectWorkMime.fCurrentWidth;
	    stMime.speed = pEffectWorkMime.fCurrentAngle;
	    stMime.divide = pEffectWorkMime.fCurrentDivide;
	    stMime.srcGlare = pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
	    pEffectWorkMime.pMimeShader.SetParam(stMime);
	    // Linear ramps over nTargetFrameCount. When they finish, Seq 2 is set, and the sync step
	    // keeps turning the angle.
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
	/**
	 * Keeps the pattern turning after sync. The work is null when the slot never ran its init
	 * step.
	 */
	public void EffectMimeSync() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.GetWork();
		if (pEffectWorkMime != null)
		{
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
	/**
	 * Reads new targets. With 0 frames they apply at once; otherwise the ramp starts from the
	 * current width, speed and divide. The angle carries on from its current value.
	 */
	public void EffectMimeChange() {
		Effect pEffect = GetLpEffect();
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    pEffectWorkMime = (EFFECT_WORK_MIME)pEffect.GetWork();
	    pEffectWorkMime.fTargetWidth = pEffect.GetArgv(0);
	    pEffectWorkMime.fTargetSpeed = pEffect.GetArgv(1);
	    pEffectWorkMime.fTargetDivide = pEffect.GetArgv(2);
	    pEffectWorkMime.nTargetFrameCount = pEffect.GetArgv(3);
	    pEffectWorkMime.nCurrentFrameCount = pEffectWorkMime.nStartFrameCount = 0;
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
		// Dispatcher for No 32.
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
	    // Arguments 0 to 2 go to the white noise shader as count, type and alpha, together with
	    // chunk loader 6 and the layer's current background sprite frame. CreateEffectFrame builds
	    // the frame, and shader kind 16 is switched on.
	    stWNoise.pCL = GameChunkLoader.Get().GetChunkLoader(6);
	    stWNoise.count = pEffect.GetArgv(0);
	    stWNoise.type = pEffect.GetArgv(1);
	    stWNoise.alpha = pEffect.GetArgv(2);
	    stWNoise.frame = pScriptTask.m_spObj.GetCurrentBgSpriteFrame(pEffect.GetLayer());
	    pCS.SetParam(stWNoise);
	    pCS.CreateEffectFrame(pScriptTask.m_spObj.GetCamera(), pScriptTask.m_spObj.GetCurrentBgSpriteFrame(pEffect.GetLayer()));
	    pScriptTask.m_spObj.ShaderOn(16, pEffect.GetLayer(), pEffect.GetObject());
	    pEffect.SetCurrentSeq(1);
	}
	
	public void EffectNoiseExec() {
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask.GetLpScriptTask();
	    WhiteNoiseShader pCS = WhiteNoiseShader.getIns();
	    // Exec waits until LoadEffectFrame reports true before reporting Seq 2.
	    if (pCS.LoadEffectFrame())
	    {
	        pEffect.SetCurrentSeq(2);
	    }
	}
	
	public void EffectNoiseSync() {
	
	}
	
	/**
	 * The effect frame is destroyed before the shader is switched off.
	 */
	public void EffectNoiseStop() {
	    Effect pEffect = Effect.GetLpEffect();
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	    WhiteNoiseShader pCS = WhiteNoiseShader.getIns();
	    pCS.DestroyEffectFrame();
	    //ステートを元に戻す
	    pScriptTask.m_spObj.ShaderOff(16, pEffect.GetLayer(), pEffect.GetObject());
	    //ワーク開放
	    pEffect.Delete();
	}
	
	/**
	 * Rebuilds the parameters and the effect frame without switching the shader on again, then
	 * waits in exec for the new frame to load.
	 */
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
	
	public int EffectParticle() {
		//実行
		Effect pEffect = Effect.GetLpEffect();
		// Dispatcher for No 28.
		String _func = s_tEffectParticleFuncTable[pEffect.GetCurrentSeq()];
		
		PReflection.RefData tt = PReflection.getMethod(this, _func);
		tt.exec();
		return 1;
	}
	
	public void EffectParticleInit() {
		Effect pEffect = Effect.GetLpEffect();
	    pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.InitWork(new EFFECT_WORK_PARTICLE());
	    // Needed even on a new work object. EFFECT_WORK_PARTICLE has no constructor, and its Init
	    // is what fills the particle and speed arrays that ParticleFogCreate writes into.
	    pEffectWorkParticle.Init();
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
	        // Modes: 0 fades alpha from 0 to 1 and 1 from 1 to 0, both with all 1000 particles; 2
	        // grows the visible count from 0 to 1000 and 3 shrinks it from 1000 to 0, both at full
	        // alpha. Other modes leave alpha and count at 0 from Init.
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
	    // Particles move on every frame; the ramps below change only the alpha or count they are
	    // drawn with.
	    ParticleFogUpdate(pEffectWorkParticle);
	    switch (pEffectWorkParticle.nMode) {
	    // Alpha is computed before the frame counter advances, so the first frame shows the start
	    // value and the target is set on the frame after the last step.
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
	    // The count ramps linearly; for example, mode 2 over 100 frames gives 500 at frame 50. A
	    // new count only shows as particles leave the screen and are recycled, because
	    // ParticleFogUpdate enables or disables a particle only at that point.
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
	
	/**
	 * Particles keep drifting after sync. Null work means the init step never ran.
	 */
	public void EffectParticleSync() {
	    Effect pEffect = Effect.GetLpEffect();
	    pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.GetWork();
    	if(pEffectWorkParticle != null){
    		ParticleFogUpdate(pEffectWorkParticle);
    	}
	};
	/**
	 * Frees the particle base and the textures made by ParticleFogCreate, so the work must exist.
	 */
	public void EffectParticleStop() {
	    Effect pEffect = Effect.GetLpEffect();
	    //パーティクル解放
		pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.GetWork();
	    ParticleFogDestroy(pEffectWorkParticle);
	    //ワーク開放
	    pEffect.Delete();
	};
	
	public void EffectParticleChange() {
	    Effect pEffect = Effect.GetLpEffect();
	    // InitWork keeps the running work, so the fCurrentAlpha and iCurrentNum read below come
	    // from the running effect.
	    pEffectWorkParticle = (EFFECT_WORK_PARTICLE)pEffect.InitWork(new EFFECT_WORK_PARTICLE());
	    //エフェクトパラメータ
	    pEffectWorkParticle.nMode = pEffect.GetArgv(0);
	    // Retargets without recreating the particles: the new ramp starts from the current alpha
	    // and count. Fade modes keep the count, and count modes keep the alpha.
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
		// The texture comes from the first chunk of chunk loader 0. The image, texture and
		// particle base made here are the three objects ParticleFogDestroy releases.
		ewp.pTextureImage = TextureImage.Create(rInfo.m_spDataBuf, rInfo.m_nSize);
		ewp.pTexture = Texture.Create(ewp.pTextureImage);
		
        Point3D pos = new Point3D(0.0f, 0.0f, 50.0f);
        Point3D at  = new Point3D(0.0f, 0.0f, 0.0f );
        ewp.pCamera = null;

		// Creates 1000 sprites with no camera, in alpha mode 2.
		ewp.pParticleBase = ParticleBase.Create(1000, ewp.pCamera);
		ewp.pParticleBase.SetTexture(ewp.pTexture);
		ewp.pParticleBase.SetAlphaMode(2);
		ewp.pParticleBase.CreateObjectAll();
		
		for(int i=0; i<1000; i++) {
			// These starting positions are replaced on the first update, which maps each
			// particle's screen position into sprite space. The colour, scale, normal and spin set
			// here remain.
			ewp.pParticleBase.SetPosition(i , new Point3D(Randomize.GetMtfRange(100f, -100f), Randomize.GetMtfRange(100f, -100f), Randomize.GetMtfRange(20.0f, 0.0f)));
			ewp.pParticleBase.SetColor(i, new Color(0.4f, 0.4f, 0.4f, 0f));
			ewp.pParticleBase.SetScale(i, (long)Randomize.GetMtfRange(6f, 2f));
			ewp.pParticleBase.SetNormal(i, new Point3D(0f, 0f, 0f));
			
			ewp.vSpriteSpeed[i].x = Randomize.GetMtfRange(0.03f, -0.03f);
			ewp.vSpriteSpeed[i].y = Randomize.GetMtfRange(0.03f, -0.03f);
			ewp.vSpriteSpeed[i].z = Randomize.GetMtfRange(0.03f, -0.03f);
			// w is the spin added to the x of the sprite's normal on every update.
			ewp.vSpriteSpeed[i].w = Randomize.GetMtfRange(0.01f, -0.01f);
		}
		
		for (int i = 0; i < 1000; i++) {
			Fog_particle_t lp_p = ewp.particle[i];
	        float angle;
	        
			// Screen positions are drawn from the same bounds as PARTICLE_MIN_X to PARTICLE_MAX_Y.
			// Sensitivity scales how strongly each particle follows the wind.
			lp_p.x = Randomize.GetMtfRange(1380f, -100f);
			lp_p.y = Randomize.GetMtfRange(700f, 0f);
			lp_p.target_dx = 0f;
			lp_p.now_dx = 0f;
			lp_p.width = Randomize.GetMtfRange(30L, 2L);
			lp_p.sensitivity = Randomize.GetMtfRange(1.0f, 0.4f);
			angle = ewp.wind.angle;	// 風の角度
			// Each particle flies at the wind angle plus a random offset drawn from ±10 degrees,
			// wrapped into 0 to 2π. Its direction vector is (-sin a, cos a).
			angle += Randomize.GetMtfRange(10f, -10f) * ((float)Math.PI * 2) / 360; // ±10度
			if(angle < 0){
				angle += (float)Math.PI * 2;
			}
			if(angle >= (float)Math.PI * 2){
				angle -= (float)Math.PI * 2;
			}
			
			// 角度をベクトルに変換
			lp_p.angle = angle;
			lp_p.vctScale_x = (float)-Math.sin(lp_p.angle);
			lp_p.vctScale_y = (float)Math.cos(lp_p.angle);
			
			// アルファ値
			lp_p.alpha = Randomize.GetMtfRange(0.7f, 0.3f);

		}
		for (int i = 0; i < 1000; i++) {
			// Generate mode starts with every particle hidden and lets recycling reveal them; the
			// other modes start with all of them shown.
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
		
		// Wind strength is truncated to an int first. A strength under 1 (speed argument 63 or
		// less) therefore moves no particle, and strength 4 moves a particle of sensitivity 0.5
		// toward 2 units per frame. Each particle's drift eases toward its target by 3% per frame.
		for (int i = 0; i < 1000; i++) {
			Point3D pos;
            Point3D nor;
			Fog_particle_t lp_particle=ewp.particle[i];

	        float angle;

			lp_particle.target_dx = strength_i * lp_particle.sensitivity;	// 風の強さ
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
				// A particle that leaves the 1280 by 720 area, with 20 units of slack on the low
				// sides, is respawned on an edge chosen from its new direction.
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
				// The angle is folded into 0 to π. Below π/2, the particle spawns on the y = 0
				// edge with probability (π/2 - a) / (π/2) · 1.28; otherwise it spawns on the x = 0
				// edge if its angle is at least π, or on the x = 1280 edge if not. Example: a =
				// π/4 gives 0.64, and a = 0 always uses y = 0. Angles from π/2 up use the y = 720
				// edge in the same way, measured from π.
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
				// A respawned particle starts at 30% of its target drift and eases up from there.
				lp_particle.sensitivity = Randomize.GetMtfRange(1.0f, 0.4f);
				lp_particle.target_dx = strength_i * lp_particle.sensitivity;
				lp_particle.now_dx = lp_particle.target_dx * 0.3f;

				// A recycled particle is shown only while its index is below iCurrentNum.
				// Otherwise, particles are hidden as they wrap.
				ewp.pParticleBase.Enable(i, i<ewp.iCurrentNum);
	
			}
			// 座標更新
			pos = ewp.pParticleBase.GetPosition(i);
			// Maps screen space to sprite space: the centre (640, 360) becomes the origin, y is
			// flipped, and one screen unit becomes 0.055, so x 1280 maps to 35.2.
			pos.x = (lp_particle.x - 640.0f) * 0.055f;
			pos.y = -(lp_particle.y - 360.0f) * 0.055f;
			pos.z = 0;
			ewp.pParticleBase.SetPosition(i , pos);
			// 角度更新
		    nor = ewp.pParticleBase.GetNormal(i);
			// Spins the sprite by adding its w to the x of its normal each frame.
			nor.x = nor.x + ewp.vSpriteSpeed[i].w;
			ewp.pParticleBase.SetNormal(i , nor);
			// α更新
			ewp.pParticleBase.SetAlpha(i, ewp.fCurrentAlpha * lp_particle.alpha);
		}
		
		// 速度更新
		ewp.wind.str += (ewp.wind.target_str - ewp.wind.str) * 0.02f;
	}
	
	/**
	 * Releases the three objects in the reverse of their creation order.
	 */
	public void ParticleFogDestroy(EFFECT_WORK_PARTICLE ewp) {
		ParticleBase.Destroy(ewp.pParticleBase);
		Texture.Destroy(ewp.pTexture);
		TextureImage.Destroy(ewp.pTextureImage);
	}

	/**
	 * Dispatches through s_tEffectPinkParticleFuncTable.
	 */
	public int EffectPinkParticle(){
	  	String _func;
	  	Effect pEffect = (Effect)Effect.GetLpEffect();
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
     
	  /**
	   * Dispatcher for No 30. The pink cloud only swaps shader kinds: init turns kind 1 off and
	   * kind 14 on, exec syncs at once, and stop swaps them back.
	   */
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

	  /**
	   * Returns to exec, which reports Seq 2 again.
	   */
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

	/**
	 * Dispatcher for No 31.
	 */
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
	  // Argument 0 is the ramp length. A value of 0 becomes 1, so the level division below never
	  // divides by zero.
	  pEffectWorkPaster.nTargetFrameCount = pEffect.GetArgv(EFFECT_WORK_RASTER.PRM_FRAMECOUNT);
	  pEffectWorkPaster.nCurrentFrameCount = 0;

	  if(pEffectWorkPaster.nTargetFrameCount == 0) {
	    pEffectWorkPaster.nTargetFrameCount = 1;
	  }

	  // level starts at 0; the other fields come straight from arguments 1 to 10 and stay fixed.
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

	  // level is current / target before the count advances, so 4 frames give 0, 0.25, 0.5 and
	  // 0.75. The sync step then sets it to 1.0.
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

	/**
	 * Returns to exec without resetting nCurrentFrameCount, so exec runs once at level 1 or above
	 * and syncs again.
	 */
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
	
	/**
	 * Dispatcher for No 13.
	 */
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

	    if( pScriptData.IsResumeActive() ) {
	        pEffectWorkPotation.nCompleteFrame = 0;
	    }
	    else {
	        // 値受け取り
	        pEffectWorkPotation.nCompleteFrame = pEffect.GetArgv(0);
	    }

	    // Argument 1 is in degrees and is negated when converted; for example, 90 becomes about
	    // -1.5708 radians. Arguments 2 and 3 are the pivot, which is also written as the slot
	    // position. Argument 4 is the loop flag and 5 the acceleration kind.
	    pEffectWorkPotation.fDstAngle = pEffect.GetArgv(1) * 0.0174532925199432947f * -1.0f;


	    pEffectWorkPotation.fCX = pEffect.GetArgv(2);
	    pEffectWorkPotation.fCY = pEffect.GetArgv(3);
	    pEffectWorkPotation.loop = pEffect.GetArgv(4);
	    pEffectWorkPotation.nAcceleKind = pEffect.GetArgv(5);

		// A new rotation always starts from angle 0.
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
			// Phase 0 turns from fSrcAngle toward the half angle, which is the target unless the
			// kind is 3. Phase 1 is the second half for kind 3.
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
				
				// After the last frame, a looping rotation (loop set and more than one frame)
				// reloads the frame count but keeps counting frames. t then passes 1 and
				// GetAcceleration extrapolates, so on a linear curve the angle keeps turning at
				// the same rate. Otherwise the effect reports Seq 2 and holds the angle.
				if(pEffectWorkPotation.nCurrentFrame > pEffectWorkPotation.nCompleteFrame){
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
	
			// Ends once the frame count passes half the frames; the same loop rule applies.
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

	/**
	 * Applies the held rotation again each frame. Null work means no init step ran.
	 */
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

	/**
	 * Clears the rotation and the slot position, then frees the slot.
	 */
	public void EffectRotationStop(){
	    Effect pEffect;
	    ScriptTask pScriptTask;

	    pEffect = Effect.GetLpEffect();
	    pScriptTask = ScriptTask.GetLpScriptTask();

	    pScriptTask.m_spObj.SetRotation(pEffect.GetLayer(), pEffect.GetObject(), 0, 0, 0);
	    pEffect.SetPositionX(0);
	    pEffect.SetPositionY(0);

	    pEffect.Delete();
	  }
	
	public void EffectRotationChange()
    { 
    	Effect pEffect = Effect.GetLpEffect();
       ScriptTask naTask = ScriptTask.GetLpScriptTask();
    	
       //ワーク格納場所設定		
       pEffectWorkPotation = (EFFECT_WORK_ROTATION)pEffect.InitWork(new EFFECT_WORK_ROTATION());
       
       // 初期角度を設定
       pEffectWorkPotation.fSrcAngle = pEffectWorkPotation.fDstAngle;
       // Applies the rotation that the running effect left in the work.
       naTask.m_spObj.SetRotation(pEffect.GetLayer(),pEffect.GetObject(),pEffectWorkPotation.fCX,pEffectWorkPotation.fCY,pEffectWorkPotation.fRad);
    	
    	// New arguments are read after the old target has become the start, so the turn continues
    	// from the previous target. If the new target equals the old one, the start resets to 0
    	// and the turn replays from 0.
    	pEffectWorkPotation.nCompleteFrame = pEffect.GetArgv(0);                     // 完了フレーム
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

       pEffectWorkPotation.nCurrentFrame = pEffectWorkPotation.nCompleteFrame;

       // エフェクト位置に実際に反映
      pEffect.SetPositionX((float)pEffectWorkPotation.fCX);
     pEffect.SetPositionY((float)pEffectWorkPotation.fCY);

       // 角度計算

       AngleCalc(pEffectWorkPotation);
       
      // ワーク設定完了後、実行へ推移
      pEffect.SetCurrentSeq(1);
      
   			  // A one-frame change finishes at once.
   			  if(pEffectWorkPotation.nCompleteFrame==1)
   			     {
   				 // 即完了処理
   				 EffectRotationExec();
   			     }    
    	
    }  
 public void EffectRotationTestInit(){

   	    Effect pEffect = GetLpEffect();
   	    pEffect.SetCurrentSeq(6);

  }
 /**
  * Test steps put the object back at rest, with no offset and no rotation.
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
 
    public void AngleCalc(EFFECT_WORK_ROTATION ewp)
    {
   	    Effect pEffect = Effect.GetLpEffect();
        float a, b;

        // Zero frames become a one-frame turn that starts at its end; otherwise the turn starts at
        // frame 0. Kind 3 gets a midpoint angle; for example, 0 to -π gives -π/2.
        if (ewp.nCompleteFrame == 0)
        {
            ewp.nCompleteFrame = ewp.nCurrentFrame = 1;
        }
        else
        {
            ewp.nCurrentFrame = 0;
        }
        if (ewp.nAcceleKind == 3/*ACCELERATION_BRIDGE*/)
        {
            a = ewp.fSrcAngle;
            b = ewp.fDstAngle;
            ewp.fDstAngleHalf = b + ((a - b) * (float)0.5);
        }
        else
        {
            ewp.fDstAngleHalf = ewp.fDstAngle;
        }
        //加速度計算の初期化
        pEffect.AccelerationInit(ewp.nCompleteFrame,ewp.nAcceleKind,ewp.aAw);
        
        ewp.nSeq = 0;
        
        
        
   }    
 
    /**
     * Dispatcher for No 18.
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
     
     public void EffectScratchNoiseInit()
     { 

    	 Effect pEffect = Effect.GetLpEffect();    	        	 
   	    ScriptTask naTask = ScriptTask.GetLpScriptTask();
   	 
     	        // ワーク格納場所設定		

     	    pEffectWordScratchnoise = (EFFECT_WORK_SCRATCHNOISE)pEffect.InitWork(new EFFECT_WORK_SCRATCHNOISE());
     	    pEffectWordScratchnoise.pSS =  ScratchNoiseShader.getIns();
     	           
     	                     
     	   	// Arguments: 0 is the frames per sweep, 1 the minimum, 2 the maximum, 3 the kind (0
     	   	// rising, 1 falling, 2 a random back-and-forth) and 4 the loop flag, which loops when
     	   	// it is 1.
     	   	pEffectWordScratchnoise.nFrameCount        = pEffect.GetArgv(0);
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
                   // The random kind sweeps in segments whose length is drawn with
                   // Randomize.GetMtiRange from 95 and 15; later segments use 90 and 15.
                   pEffectWordScratchnoise.nRandomFrameCount = (int)Randomize.GetMtiRange(95, 15);
                   pEffectWordScratchnoise.nRandomCurrentFrameCount = 0;
                   break;
           }
           // Shader kind 5 is switched on here; its value is first set on the next exec.
           naTask.m_spObj.ShaderOn(5/*START_TYPE_SCRATCHNOISE*/, pEffect.GetLayer(), pEffect.GetObject());
           
           pEffect.SetCurrentSeq(1);
     }
    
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

            // At the end of a sweep the value sits at the destination. With loop 1 the direction
            // flips and the sweep restarts; otherwise Seq 2 is set and the shader keeps that
            // value.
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

           			   pEffect.SetCurrentSeq(2);
           			
                }
            }
            else
            {
                // フレーム途中
                wps.value = (float)(pEffectWordScratchnoise.nScratchNoiseDst - pEffectWordScratchnoise.nScratchNoiseSrc) * pEffectWordScratchnoise.nCurrentFrameCount / pEffectWordScratchnoise.nFrameCount + pEffectWordScratchnoise.nScratchNoiseSrc;                    
                // A linear sweep: with minimum 0 and maximum 100 over 50 frames, frame 25 gives
                // 50.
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
                // For the random kind, nFrameCount bounds the whole run instead of one sweep. With
                // loop 1 the run counter restarts and the back-and-forth carries on.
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

            // When a segment ends, its destination is used once, and the direction flips with a
            // fresh random length.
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
                pEffectWordScratchnoise.nRandomFrameCount = (int)Randomize.GetMtiRange(90, 15);
                pEffectWordScratchnoise.nRandomCurrentFrameCount = 0;
            }
            else
            {
            	wps.value = (float)(pEffectWordScratchnoise.nScratchNoiseDst - pEffectWordScratchnoise.nScratchNoiseSrc)* pEffectWordScratchnoise.nRandomCurrentFrameCount / pEffectWordScratchnoise.nRandomFrameCount + pEffectWordScratchnoise.nScratchNoiseSrc;
                pEffectWordScratchnoise.nRandomCurrentFrameCount++;                
            }
                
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
      * Switches shader kind 5 off and frees the slot.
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

                 // A non-zero maximum restarts a normal sweep. With a maximum of 0, the sweep goes
                 // to 0 from the larger of the running work's previous source and destination.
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
      * Dispatcher for No 14.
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
           // During resume the scroll takes 5 frames instead of jumping.
           pEffectWorkScroll.nCompleteFrame = 5;

       }
       else
       {
           pEffectWorkScroll.nCompleteFrame = pEffect.GetArgv(0);	// 完了フレーム
       }

       // Arguments: 0 is the frame count, 1 and 2 the start, 3 and 4 the end and 5 the
       // acceleration. Kind 16 adds arguments 6 and 7 as a fixed blur.
       pEffectWorkScroll.fStartPos.x = pEffect.GetArgv(1);	// 開始位置（x）
       pEffectWorkScroll.fStartPos.y = pEffect.GetArgv(2);	// 開始位置（y）
       pEffectWorkScroll.fEndPos.x = pEffect.GetArgv(3);	// 終了位置（x）
       pEffectWorkScroll.fEndPos.y = pEffect.GetArgv(4);	// 終了位置（y）
       pEffectWorkScroll.nAcceleKind  = pEffect.GetArgv(5);		// 加速度の種類
       // Reads the work back through GetWork(), so this call must come after InitWork.
       ScrollInitCommon();

       pEffect.SetCurrentSeq(1);

       // ブラーシェーダーのセット
       if ((pEffect.GetKind() == 15/*START_TYPE_SCROLL_BLUR*/)
           || (pEffect.GetKind() == 16/*START_TYPE_WINDOW_BLUR*/))
       {

    	   // The blur shader is set up before the one-frame check below, because exec uses pBS for
    	   // kind 15.
    	   pEffectWorkScroll.pBS = NoiseShader.getIns();

    	   pEffectWorkScroll.pBS.SetBlurType(1);

           // Kind 16 sets a fixed blur once; kind 15 sets the blur from the motion on every frame.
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

    
    
     public void EffectScrollExec()
     { 
        Effect pEffect  ;
    		
      	pEffect = Effect.GetLpEffect();
        pEffectWorkScroll = (EFFECT_WORK_SCROLL)pEffect.GetWork();

        switch (pEffectWorkScroll.nSeq)
         {
        
             case 0:
                 // fOldPos keeps the previous position so that the blur can follow the movement.
                 // After the new position is set it holds old minus new; for example, moving from
                 // 100 to 110 gives -10.
                 pEffectWorkScroll.fOldPos.x = pEffect.GetPositionX();
                 pEffectWorkScroll.fOldPos.y = pEffect.GetPositionY();
        
                 float posx = pEffect.GetAcceleration(pEffectWorkScroll.nCurrentFrame,
                		 pEffectWorkScroll.nCompleteFrame, 
                		 pEffectWorkScroll.fStartPos.x, pEffectWorkScroll.fHalfPos.x,
                         pEffectWorkScroll.aAw);
        
                 // An axis whose start equals its end stays still at fOffset. ScrollInitCommon
                 // zeroed that axis's start and end, so the curve adds 0 on it.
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
                	 // Kinds other than 3 finish after nCompleteFrame + 1 frames and keep the end
                	 // position.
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
                    	  // Kind 3 switches halves at nCompleteFrame / 2 and flips the curve so
                    	  // the second half eases out.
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
        
                 // The second half ends after half the frames.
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
      * Kind 15 turns its motion blur off once the scroll has synced.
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
      * Both blur kinds reset the noise shader's blur before the slot is freed.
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
    
     /**
      * Kinds 15 and 16 share the scroll steps.
      */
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

    public void EffectScrollChange() {
        try {
            Effect pEffect=GetLpEffect();
            pEffectWorkScroll = (EFFECT_WORK_SCROLL) pEffect.InitWork(new EFFECT_WORK_SCROLL());
            pEffectWorkScroll.pBS = NoiseShader.getIns();
            pEffectWorkScroll.nCompleteFrame=pEffect.GetArgv(0);
            // The new scroll starts from the current position, not from arguments 1 and 2.
            pEffectWorkScroll.fStartPos.x = pEffect.GetPositionX();
            pEffectWorkScroll.fStartPos.y = pEffect.GetPositionY();
            pEffectWorkScroll.fEndPos.x = pEffect.GetArgv(3);
            pEffectWorkScroll.fEndPos.y = pEffect.GetArgv(4);
            pEffectWorkScroll.nAcceleKind=pEffect.GetArgv(5);
            // For blur kinds the blur type is set back to 1; the sync step sets it to 0 for kind
            // 15.
            if(pEffect.GetKind()==15 || pEffect.GetKind()==16){
                pEffectWorkScroll.pBS.SetBlurType(1);
            }
            ScrollInitCommon();
            pEffect.SetCurrentSeq(1);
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
        // Shared by init and change. Zero frames become a one-frame move that starts at its end.
        Effect pEffect = GetLpEffect();
        pEffectWorkScroll = (EFFECT_WORK_SCROLL) pEffect.GetWork();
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
            // Example: start x 100 and end x 100 give an offset of 100 with start and end set to
            // 0, so the curve adds nothing on that axis.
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
            // The kind 3 midpoint is the mean of the absolute start and end, made negative if
            // either of them is negative; for example, start 0 and end 200 give 100, and start 0
            // and end -200 give -100. Other kinds aim straight at the end.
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

    /**
     * Dispatcher for No 17.
     */
    public int EffectSharpness() {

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
        // The types match the scratch noise effect: 0 rising, 1 falling, and 2 a random
        // back-and-forth whose segment lengths come from GetMtiRange with 95 and 15.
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
                    // The same sweep logic as the scratch noise effect, driving the blur strength.
                    // At the end of a sweep the destination is used, and loop 1 flips the
                    // direction.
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
                            pEffectWorkBlur.nCurrentFrameCount = 0;
                        } else {
                            pEffect.SetCurrentSeq(2);
                        }
                    } else {
                        wpb.value = (float) (pEffectWorkBlur.nSharpnessDst - pEffectWorkBlur.nSharpnessSrc) * pEffectWorkBlur.nCurrentFrameCount / pEffectWorkBlur.nFrameCount + pEffectWorkBlur.nSharpnessSrc;
                        pEffectWorkBlur.nCurrentFrameCount++;
                    }
                    wpb.srcGlare=pScriptTask.m_spObj.GetLayerObjectEffectTexImage(pEffect.GetLayer(), pEffect.GetObject());
                    pEffectWorkBlur.pBS.SetParam(wpb);
                    break;
                case 2:     // ピントランダム
                    // For the random type, nFrameCount bounds the whole run. When the run ends
                    // without loop, the shader keeps its last value.
                    if (pEffectWorkBlur.nCurrentFrameCount >= pEffectWorkBlur.nFrameCount) {
                        if (pEffectWorkBlur.nSharpnessLoop == 1) {   // ループ
                            pEffectWorkBlur.nCurrentFrameCount = 0;
                        } else {
                            pEffect.SetCurrentSeq(2);
                            break;
                        }
                    }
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
                        pEffectWorkBlur.nRandomFrameCount = (int) Randomize.GetMtiRange(90L, 15L);
                        pEffectWorkBlur.nRandomCurrentFrameCount = 0;
                    } else {
                        wpb.value = (float) (pEffectWorkBlur.nSharpnessDst - pEffectWorkBlur.nSharpnessSrc) * pEffectWorkBlur.nRandomCurrentFrameCount / pEffectWorkBlur.nRandomFrameCount + pEffectWorkBlur.nSharpnessSrc;
                        pEffectWorkBlur.nRandomCurrentFrameCount++;
                    }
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

    /**
     * Switches shader kind 2 off and frees the slot.
     */
    public void EffectSharpnessStop() {
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pScriptTask.m_spObj.ShaderOff(2,pEffect.GetLayer(),pEffect.GetObject());
        pEffect.Delete();
    }

    /**
     * EffectSharpnessChange関数
     */
    public void EffectSharpnessChange() {
        // Reads all five arguments again and restarts the sweep at frame 0.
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
                if (pEffectWorkBlur.nSharpnessMax != 0) {
                    pEffectWorkBlur.nSharpnessSrc = pEffectWorkBlur.nSharpnessMin;
                    pEffectWorkBlur.nSharpnessDst = pEffectWorkBlur.nSharpnessMax;
                } else {
                    // With Max 0 the effect fades toward no blur. Src takes whichever of the
                    // previous Src and Dst is larger, so the fade starts from the stronger value.
                    // Those fields come from the running work, which InitWork keeps.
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
        pEffect.SetCurrentSeq(1);
    }

    /**
     * EffectSharpnessTestInit関数
     */
    public void EffectSharpnessTestInit() {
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

    /**
     * EffectShock関数
     */
    public int EffectShock() {

        // Dispatcher for No 23.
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
        // Arguments: 0 is the shrink frames, 1 the return frames, 2 to 5 the rectangle, 6 the wait
        // between jitters and 7 the jitter amplitude.
        pEffectWorkShock.nFrame = pEffect.GetArgv(0);           // 縮小フレーム数
        pEffectWorkShock.nComplete = pEffect.GetArgv(0);           // 縮小フレーム数
        pEffectWorkShock.fLU.x = pEffect.GetArgv(2);
        pEffectWorkShock.fLU.y = pEffect.GetArgv(3);
        pEffectWorkShock.fRD.x = pEffect.GetArgv(4);
        pEffectWorkShock.fRD.y = pEffect.GetArgv(5);
        pEffectWorkShock.nWaitFrame = pEffect.GetArgv(6);           // 拡大終了後の待ちフレーム数
        pEffectWorkShock.nAmplitude = pEffect.GetArgv(7);           // 振幅

        // Scale starts at 1, and ShockExpandCalc uses it as the start of the zoom.
        pEffectWorkShock.fCurrentScale.x = 1.0f;    // 現在のスケーリング
        pEffectWorkShock.fCurrentScale.y = 1.0f;

        pEffectWorkShock.fSpeed.x = 0.0f;
        pEffectWorkShock.fSpeed.y = 0.0f;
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
                // Phase 0 zooms onto the rectangle over nComplete frames, with t = frame /
                // nComplete. fCurrentScale tracks the applied scale, so the return leg starts from
                // it.
                c = (float) pEffectWorkShock.nTmpFrame / pEffectWorkShock.nComplete;
                POS.x = pEffect.GetAcceleration(c, pEffectWorkShock.fS.x, pEffectWorkShock.fEXX.x, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                POS.y = pEffect.GetAcceleration(c, pEffectWorkShock.fS.y, pEffectWorkShock.fEXX.y, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                pEffect.SetPositionX(POS.x);
                pEffect.SetPositionY(POS.y);
                pEffectWorkShock.OLD.x = pEffectWorkShock.fCurrentScale.x;
                pEffectWorkShock.OLD.y = pEffectWorkShock.fCurrentScale.y;
                POSZ.x = pEffect.GetAcceleration(c, pEffectWorkShock.fSZ.x, pEffectWorkShock.fEXZ.x, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                POSZ.y = pEffect.GetAcceleration(c, pEffectWorkShock.fSZ.y, pEffectWorkShock.fEXZ.y, pEffectWorkShock.nFlevel, pEffectWorkShock.bMode);
                pScriptTask.m_spObj.SetScale(pEffect.GetLayer(), pEffect.GetObject(), POSZ);
                pEffectWorkShock.fCurrentScale.x = POSZ.x;
                pEffectWorkShock.fCurrentScale.y = POSZ.y;
                pEffectWorkShock.OLD.x -= POSZ.x;
                pEffectWorkShock.OLD.y -= POSZ.y;
                if (++pEffectWorkShock.nTmpFrame > pEffectWorkShock.nComplete) {
                    // The zoom has finished. The full-screen rectangle (0,0)-(1280,720) gives a
                    // scale factor of 1, so the return leg goes back to scale 1 from the current
                    // scale and position.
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
                // During the return, a new jitter is drawn every argument 6 + 1 frames.
                // rand.nextInt() is treated as degrees and converted with π/180, which gives an
                // offset of amplitude length in a random direction; that offset is added to the
                // position until the next draw.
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
                // At the end the offset is cleared and Seq 2 set; the scale stays at its last
                // value.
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
        // Sets the layer's scale back to 1 through the layer-wide SetScale overload.
        Effect pEffect = GetLpEffect();
        ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
        pScriptTask.m_spObj.SetScale(pEffect.GetLayer(), 1.f);
        GetLpEffect().Delete();
    }

    public void EffectShockTestInit() {
    }

    public void EffectShockTestFunction() {
    }

    public void EffectShockTestReady() {
    }

	/**
	 * The scale pair that SetScaleX and SetScaleY store as offsets from 1.
	 */
	public static class SCALE {

		public float x;
		public float y;

		public void Init() {
			this.x = 0f;
			this.y = 0f;
		}
	}

	public void ShockExpandCalc(EFFECT_WORK_SHOCK ewp) {
		Effect pEffect = GetLpEffect();
		// a zero frame count would divide by zero below
		if (ewp.nFrame == 0) {
			ewp.nFrame = 1;
			ewp.nComplete = 1;
		}
		// The scale maps the rectangle onto 1280 by 720; for example, a rectangle 640 wide gives
		// 2. The end position follows the same rule as in ExpandCalc: from a start of 0, the
		// target is minus the corner times the scale.
		ewp.fChangeScale.x = 1280.0f / (ewp.fRD.x - ewp.fLU.x);
		ewp.fChangeScale.y = 720.0f / (ewp.fRD.y - ewp.fLU.y);
		ewp.fSpeedZ.x = (ewp.fChangeScale.x - ewp.fCurrentScale.x) / ewp.nFrame;
		ewp.fSpeedZ.y = (ewp.fChangeScale.y - ewp.fCurrentScale.y) / ewp.nFrame;
		ewp.fS.x = pEffect.GetPositionX();
		ewp.fS.y = pEffect.GetPositionY();
		ewp.fE.x = ewp.fLU.x * ewp.fChangeScale.x;
		ewp.fE.y = ewp.fLU.y * ewp.fChangeScale.y;
		if (ewp.fS.x < 0.0f) {
			ewp.fEXX.x = ewp.fS.x + ewp.fE.x;
		} else {
			ewp.fEXX.x = ewp.fS.x - ewp.fE.x;
		}
		if (ewp.fS.x < 0.0f) {
			ewp.fEXX.x *= -1.0f;
		}
		if (ewp.fS.y < 0.0f) {
			ewp.fEXX.y = ewp.fS.y + ewp.fE.y;
		} else {
			ewp.fEXX.y = ewp.fS.y - ewp.fE.y;
		}
		if (ewp.fS.y < 0.0f) {
			ewp.fEXX.y *= -1.0f;
		}
		ewp.fEXX.x += ewp.fS.x;
		ewp.fEXX.y += ewp.fS.y;
		ewp.fSZ.x = ewp.fCurrentScale.x;
		ewp.fSZ.y = ewp.fCurrentScale.y;
		ewp.fEZ.x = ewp.fChangeScale.x;
		ewp.fEZ.y = ewp.fChangeScale.y;
		ewp.fEXZ.x = ewp.fEZ.x;
		ewp.fEXZ.y = ewp.fEZ.y;
		ewp.nTmpFrame = 0;
		// Always uses the falling curve (bMode false). Exponent 2 eases out over several frames; a
		// single frame uses exponent 1 with nTmpFrame 1, which reaches the target at once.
		if (ewp.nComplete > 1) {
			ewp.nFff = ewp.nComplete;
			ewp.nFlevel = 2;
		} else {
			ewp.nFff = ewp.nComplete;
			ewp.nFlevel = 1;
			ewp.nTmpFrame = 1;
		}
		ewp.bMode = false;
		ewp.nSeq = 0;
	}

	/**
	 * One effect slot. No is the kind (0 when free) and Seq the step index. Layer and Object are
	 * the target, Argv holds the script arguments and Work the effect's running state. TargetLabel
	 * is the name that SetDelete, Change and Sync match on, and EntryThread is the registering
	 * thread (0 for the main script).
	 */
	public static class EFFECT_WORK {

		public POS Pos = new POS();

		public SCALE Scale = new SCALE();

		/**
		 * Sized for the 16 arguments of EFFECT_ARGS_MAX; the largest count in pfnEffectFuncTable
		 * is 11.
		 */
		public short[] Argv = new short[16];

		public int Object;

		public EFFECT_WORK_OBJ Work;

		/**
		 * A 32-byte buffer that Regist fills according to the material label format.
		 */
		public Adr TargetLabel = new Adr(32);

		public int Layer;

		public Adr RegistPageLabel = new Adr(32);

		/**
		 * Leaves Layer and Alpha at 0; callers that free a slot then set Layer -1 and Alpha 1.
		 */
		public void Init() {
			this.No = 0;
			this.Seq = 0;
			this.Layer = 0;
			this.Object = 0;
			this.MaterialKind = 0;
			this.TargetIndex = 0;
			this.EntryThread = 0;
			this.Alpha = 0.0f;
			this.Pos.x = 0.0f;
			this.Pos.y = 0.0f;
			this.Scale.x = 0.0f;
			this.Scale.y = 0.0f;
			Arrays.fill(this.Argv, (short)0);
			Arrays.fill(this.TargetLabel.data, (byte)0);
			Arrays.fill(this.RegistPageLabel.data, (byte)0);
			this.Work = null;
		}

		public int No;

		public int Seq;

		public int MaterialKind;

		public int TargetIndex;

		public int EntryThread;

		public float Alpha;

		/**
		 * Copies every field; Argv and TargetLabel go into this slot's own arrays, while the Work
		 * reference is shared. The packing loops clear the source right after, so only the
		 * destination keeps the work.
		 */
		public void copy(EFFECT_WORK src){
			this.No = src.No;
			this.Seq = src.Seq;
			this.Layer = src.Layer;
			this.Object = src.Object;
			this.MaterialKind = src.MaterialKind;
			this.TargetIndex = src.TargetIndex;
			this.EntryThread = src.EntryThread;
			this.Alpha = src.Alpha;
			this.Pos.x = src.Pos.x;
			this.Pos.y = src.Pos.y;
			this.Scale.x = src.Scale.x;
			this.Scale.y = src.Scale.y;
			System.arraycopy(src.Argv, 0, this.Argv, 0, 16);
			this.Work = src.Work;
			System.arraycopy(src.TargetLabel.data, 0, this.TargetLabel.data, 0, 32);
			this.RegistPageLabel.memcpy(src.RegistPageLabel.data, 0, 32);
		}
	}

	public static class EFFECT_WORK_COLOR_FILTER extends EFFECT_WORK_OBJ {

		private static final int CF_COMPLETE_FRAME = 0;
		private static final int CF_DST_R = 1;
		private static final int CF_DST_G = 2;
		private static final int CF_DST_B = 3;
		private static final int CF_ACCELE_TYPE = 4;

		private static final int CFA_COMPLETE_FRAME = 0;
		private static final int CFA_DST_R = 1;
		private static final int CFA_DST_G = 2;
		private static final int CFA_DST_B = 3;
		private static final int CFA_DST_A = 4;
		private static final int CFA_ACCELE_TYPE = 5;

		private static final int CFBF_COMPLETE_FRAME = 0;
		private static final int CFBF_DST_R = 1;
		private static final int CFBF_DST_G = 2;
		private static final int CFBF_DST_B = 3;
		private static final int CFBF_DST_A = 4;
		private static final int CFBF_BLEND_KIND = 5;
		private static final int CFBF_ACCELE_KIND = 6;

		private static final int GF_COMPLETE_FRAME = 0;
		private static final int GF_DST_UR = 1;
		private static final int GF_DST_UG = 2;
		private static final int GF_DST_UB = 3;
	    private static final int GF_DST_DR = 4;
	    private static final int GF_DST_DG = 5;
	    private static final int GF_DST_DB = 6;
	    private static final int GF_ACCELE_TYPE = 7;

	    private static final int GFA_COMPLETE_FRAME = 0;
	    private static final int GFA_DST_UR = 1;
	    private static final int GFA_DST_UG = 2;
	    private static final int GFA_DST_UB = 3;
	    private static final int GFA_DST_UA = 4;
	    private static final int GFA_DST_DR = 5;
	    private static final int GFA_DST_DG = 6;
	    private static final int GFA_DST_DB = 7;
	    private static final int GFA_DST_DA = 8;
	    private static final int GFA_ACCELE_TYPE = 9;


		// 色(X)の差分量
		public float fSrcR;

		// 目標量-色(X)の差分量
		public float fDstR;

		// 目標量-色(X)の差分量の1/2の値
		public float fDstRHalf;

		// 色(Y)の差分量
		public float fSrcG;

		// 目標量-色(Y)の差分量
		public float fDstG;

		// 目標量-色(Y)の差分量の1/2の値
		public float fDstGHalf;

		// 色(Z)の差分量
		public float fSrcB;

		// 目標量-色(Z)の差分量
		public float fDstB;

		// 目標量-色(Z)の差分量の1/2の値
		public float fDstBHalf;

		public float fSrcA;

		public float fDstA;

		public float fDstAHalf;

		public float fSrcDR;

		public float fDstDR;

		public float fDstDRHalf;

		public float fSrcDG;

		public float fDstDG;

		public float fDstDGHalf;

		public float fSrcDB;

		public float fDstDB;

		public float fDstDBHalf;

		public float fSrcDA;

		public float fDstDA;

		public float fDstDAHalf;

		// 目標まで終了するまでの最終フレーム数
		public int nCompleteFrame;

		// 加速方式
		public int nAcceleKind;

		// シーケンスNo
		public int nSeq;

		// 経過フレーム数(単位:１フレーム)
		public int nCurrentFrame;

		public int nDstR;

		public int nDstG;

		public int nDstB;

		public int nDstA;

		public int nDstDR;

		public int nDstDG;

		public int nDstDB;

		public int nDstDA;

		public int nTmpFrame;

		public int nFff;

		public int nFlevel;

		public boolean bMode;

		@Override
		public void Init() {
			this.nSeq = 0;
			this.nCurrentFrame = 0;
			this.nCompleteFrame = 0;
			this.nDstR = 0;
			this.nDstG = 0;
			this.nDstB = 0;
			this.nDstA = 0;
			this.nDstDR = 0;
			this.nDstDG = 0;
			this.nDstDB = 0;
			this.nDstDA = 0;
			this.fSrcR = 0.0f;
			this.fDstR = 0.0f;
			this.fDstRHalf = 0.0f;
			this.fSrcG = 0.0f;
			this.fDstG = 0.0f;
			this.fDstGHalf = 0.0f;
			this.fSrcB = 0.0f;
			this.fDstB = 0.0f;
			this.fDstBHalf = 0.0f;
			this.fSrcA = 0.0f;
			this.fDstA = 0.0f;
			this.fDstAHalf = 0.0f;
			this.fSrcDR = 0.0f;
			this.fDstDR = 0.0f;
			this.fDstDRHalf = 0.0f;
			this.fSrcDG = 0.0f;
			this.fDstDG = 0.0f;
			this.fDstDGHalf = 0.0f;
			this.fSrcDB = 0.0f;
			this.fDstDB = 0.0f;
			this.fDstDBHalf = 0.0f;
			this.fSrcDA = 0.0f;
			this.fDstDA = 0.0f;
			this.fDstDAHalf = 0.0f;
			this.nAcceleKind = 0;
			this.nTmpFrame = 0;
			this.nFff = 0;
			this.nFlevel = 0;
			this.bMode = false;
		}
	}

	public static class EFFECT_WORK_EXPAND extends EFFECT_WORK_OBJ {

		public static final int COMPLETE_FRAME = 0;
		public static final int STOP_FRAME = 1;
		public static final int RESUME_FRAME = 2;
		public static final int LX = 3;
		public static final int LY = 4;
		public static final int RX = 5;
		public static final int RY = 6;
		public static final int BLUR_W = 8;
		public static final int BLUR_H = 9;

		public static final int ACCELE_KIND = 7;
		public static final int BLUR_ACCELE_KIND = 10;

		public static final int ETERNAL_COMPLETE_FRAME = 0;
		public static final int ETERNAL_LX = 1;
		public static final int ETERNAL_LY = 2;
		public static final int ETERNAL_RX = 3;
		public static final int ETERNAL_RY = 4;
		public static final int ETERNAL_ACCELE_KIND = 5;
		public static final int ETERNAL_BLUR_W = 6;
		public static final int ETERNAL_BLUR_H = 7;
		public static final int ETERNAL_BLUR_ACCELE_KIND = 8;

		public int nEffectKind;
		public int nSeq;
		public int nCompleteFrame;
		public int nCurrentFrame;
		public int nAcceleKind;
		public int nBlurCurrentFrame;
		public int nBlurAcceleKind;

		public POSF fLU = new POSF();

		public POSF fRD = new POSF();

		public POSF fStartPos = new POSF();

		public POSF fEndPos = new POSF();

		public POSF fHalfPos = new POSF();

		public POSF fStartPosZ = new POSF();

		public POSF fEndPosZ = new POSF();

		public POSF fEndPosXZ = new POSF();

		public POSF fBlurStart = new POSF();

		public POSF fBlurEnd = new POSF();

		public POSF fBlurForce = new POSF();

		public boolean bResume;
		public int nPercent;
		public boolean bBlurEnable;
		public POSF fOffset = new POSF();
		public NoiseShader pBS;
		public POSF fSize = new POSF();

		public ACCELE_WORK aAw = new ACCELE_WORK();
		public ACCELE_WORK aBlurAw = new ACCELE_WORK();
		public EFFECT_WORK_EXPAND() {
			Init();
		}

		@Override
		public void Init() {
			this.nEffectKind = 0;
			this.nSeq = 0;
			this.nCompleteFrame = 0;
			this.nCurrentFrame = 0;
			this.nAcceleKind = 0;
			this.nBlurCurrentFrame = 0;
			this.nBlurAcceleKind = 0;
			this.nPercent = 0;
			this.bResume = false;
			this.bBlurEnable = false;
			this.pBS = null;
		}
	}

    public static class EFFECT_WORK_FLASH extends EFFECT_WORK_OBJ {

        public float fSrcR;

        public float fDstR;

        public float fDstRHalf;

        public float fSrcG;

        public float fDstG;

        public float fDstGHalf;

        public float fSrcB;

        public float fDstB;

        public float fDstBHalf;

        public float fSrcA;

        public float fDstA;

        public float fDstAHalf;

        public int nDstR;

        public int nDstG;

        public int nDstB;

        public int nDstA;

        public int nCompleteFrame;

        // 加速方式
        public int nAcceleType;

        // シーケンスNo
        public int nSeq;

        public int nTmpFrame;

        public int nFff;

        public int nFlevel;

        boolean bMode;

        @Override
        public void Init() {
            this.nSeq = 0;
            this.nCompleteFrame = 0;
            this.nDstR = 0;
            this.nDstG = 0;
            this.nDstB = 0;
            this.nDstA = 0;
            this.fSrcR = 0.0f;
            this.fDstR = 0.0f;
            this.fDstRHalf = 0.0f;
            this.fSrcG = 0.0f;
            this.fDstG = 0.0f;
            this.fDstGHalf = 0.0f;
            this.fSrcB = 0.0f;
            this.fDstB = 0.0f;
            this.fDstBHalf = 0.0f;
            this.fSrcA = 0.0f;
            this.fDstA = 0.0f;
            this.fDstAHalf = 0.0f;
            this.nAcceleType = 0;
            this.nTmpFrame = 0;
            this.nFff = 0;
            this.nFlevel = 0;
            this.bMode = false;
        }
    }

	public static class EFFECT_WORK_ALPHA extends EFFECT_WORK_OBJ {

		private static final int COMPLETE_FRAME = 0;
		private static final int DST_ALPHA = 1;
		private static final int ACCELE_KIND = 2;

		// 現在のフレーム値
		public int nCurrentFrame;

		// シーケンスナンバー
		public int nSeq;

		// 目標値
		public int nDstAlpha;

		// 開始アルファ値
		public float fSrcAlpha;

		// 目標までの移動量
		public float fDstAlpha;

		// 目標値-移動量の２分の１
		public float fDstAlphaHalf;

		public boolean bMode;

		// 目標終了フレーム
		public int nCompleteFrame;

		// 加速方式
		public int nAcceleType;

		// 仮フレーム値
		public int nTmpFrame;

		public int nFff;

		// 判定領域レベル
		public int nFlevel;

		@Override
		public void Init() {
			this.nCompleteFrame = 0;
			this.nDstAlpha = 0;
			this.nSeq = 0;
			this.nCurrentFrame = 0;
			this.fSrcAlpha = 0.0f;
			this.fDstAlpha = 0.0f;
			this.fDstAlphaHalf = 0.0f;
			this.nAcceleType = 0;
			this.nTmpFrame = 0;
			this.nFff = 0;
			this.nFlevel = 0;
			this.bMode = false;
		}
	}

	public static class EFFECT_WORK_MIME extends EFFECT_WORK_OBJ {

		private static final int PRM_WIDTH = 0;
		private static final int PRM_SPEED = 1;
		private static final int PRM_DIVIDE = 2;
		private static final int PRM_FRAMECOUNT = 3;

		public int nCurrentFrameCount;
		public int nStartFrameCount;
		public int nTargetFrameCount;

		public float fCurrentWidth;
		public float fStartWidth;
		public float fTargetWidth;
		public float fCurrentSpeed;
		public float fStartSpeed;
		public float fTargetSpeed;
		public float fCurrentDivide;
		public float fStartDivide;
		public float fTargetDivide;
		public float fCurrentAngle;
		public MimeShader pMimeShader;

		@Override
		public void Init() {
			pMimeShader = null;
			nCurrentFrameCount = 0;
			nStartFrameCount = 0;
			nTargetFrameCount = 0;
			fCurrentWidth = 0;
			fStartWidth = 0;
			fTargetWidth = 0;
			fCurrentSpeed = 0;
			fStartSpeed = 0;
			fTargetSpeed = 0;
			fCurrentDivide = 0;
			fStartDivide = 0;
			fTargetDivide = 0;
			fCurrentAngle = 0;
		}
	}

	public static class EFFECT_WORK_CLOTH extends EFFECT_WORK_OBJ {

		private static final int PRM_X = 0;
		private static final int PRM_Y = 1;
		private static final int PRM_FORCE = 2;
		private static final int PRM_START_LENGTH = 3;
		private static final int PRM_SPEED = 4;

		public int nCurrentFrameCount;
		public int nStartFrameCount;
		public int nTargetFrameCount;
		public int nClothTimer;
		public float fCurrentX;
		public float fStartX;
		public float fTargetX;
		public float fCurrentY;
		public float fStartY;
		public float fTargetY;
		public float fCurrentForce;
		public float fStartForce;
		public float fTargetForce;
		public float fLength;
		public ClothShader pClothShader;

		@Override
		public void Init() {
			pClothShader = null;
			nCurrentFrameCount = 0;
			nStartFrameCount = 0;
			nTargetFrameCount = 0;
			nClothTimer = 0;
			fCurrentX = 0;
			fStartX = 0;
			fTargetX = 0;
			fCurrentY = 0;
			fStartY = 0;
			fTargetY = 0;
			fCurrentForce = 0;
			fStartForce = 0;
			fTargetForce = 0;
			fLength = 0;
		}
	}

	public static class EFFECT_WORK_BLUR extends EFFECT_WORK_OBJ {

		private static final int COMPLETE_FRAME = 0;
		private static final int MIN = 1;
		private static final int MAX = 2;
		private static final int TYPE = 3;
		private static final int LOOP = 4;

		private static final int TYPE_FADEOUT = 0;
		private static final int TYPE_FADEIN = 1;
		private static final int TYPE_RANDOM = 2;
		private static final int RANDOM_TYPE_FADEOUT = 0;
		private static final int RANDOM_TYPE_FADEIN = 1;

		public BlurShader pBS;
		public int nFrameCount;
		public int nSharpnessMin;
		public int nSharpnessMax;
		public int nSharpnessType;
		public int nSharpnessLoop;
		public int nSharpnessSrc;
		public int nSharpnessDst;
		public int nCurrentFrameCount;
		public int nRandomType;
		public int nRandomFrameCount;
		public int nRandomCurrentFrameCount;

		public EFFECT_WORK_BLUR() {
			Init();
		}

		@Override
		public void Init() {
			pBS = BlurShader.getIns();
			nFrameCount = 0;
			nSharpnessMin = 0;
			nSharpnessMax = 0;
			nSharpnessType = 0;
			nSharpnessLoop = 0;
			nSharpnessSrc = 0;
			nSharpnessDst = 0;
			nCurrentFrameCount = 0;
			nRandomType = 0;
			nRandomFrameCount = 0;
			nRandomCurrentFrameCount = 0;
		}
	}

	public class EFFECT_WORK_SCROLL extends EFFECT_WORK_OBJ {
		private final static int COMPLETE_FRAME = 0;
		private final static int SX = 1;
		private final static int SY = 2;
		private final static int EX = 3;
		private final static int EY = 4;
		private final static int ACCELE_KIND = 5;
		private final static int BW = 6;
		private final static int BH = 7;
		public int nEffectKind;
		public int nSeq;
		public int nCompleteFrame;
		public int nCurrentFrame;
		public NoiseShader pBS;
		public ScriptObj.RECTF fStartPos = new ScriptObj.RECTF();
		public ScriptObj.RECTF fEndPos = new ScriptObj.RECTF();
		public ScriptObj.RECTF fHalfPos = new ScriptObj.RECTF();
		public ScriptObj.RECTF fOffset = new ScriptObj.RECTF();
		public ScriptObj.RECTF fOldPos = new ScriptObj.RECTF();
		public ScriptObj.RECTF fCurrentOffset = new ScriptObj.RECTF();
		public int nAcceleKind;
		public ACCELE_WORK aAw = new ACCELE_WORK();

		public void Init() {
			nEffectKind = 0;
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nAcceleKind = 0;
			pBS = null;
		}
	}

	public static class EFFECT_WORK_PARTICLE extends EFFECT_WORK_OBJ {
		private final static int MODE = 0;
		private final static int COMPLETE_FRAME = 1;
		private final static int PARTICLE_ANGLE = 2;
		private final static int SPEED = 3;
		private final static int PARTICLE_NUM = 4;
		private final static int TYPE_ALPHA_FADEIN = 0;
		private final static int TYPE_ALPHA_FADEOUT = 1;
		private final static int TYPE_ADD_NUM = 2;
		private final static int TYPE_SUB_NUM = 3;
		public int nMode;
		public ParticleBase pParticleBase;
		public TextureImage pTextureImage;
		public Texture pTexture;
		public Camera pCamera;
		public int nParticleNum;
		public int nFrameCount;
		public int nParticleAngle;
		public int nParticleSpeed;
		public float fCurrentAlpha;
		public float fStartAlpha;
		public float fTargetAlpha;
		public int iCurrentNum;
		public int iStartNum;
		public int iTargetNum;
		public int nCurrentFrameCount;
		public Wind_t wind = new Wind_t();
		public Fog_particle_t[] particle = new Fog_particle_t[1000];
		public Point3D[] vSpriteSpeed = new Point3D[1000];
		public void Init() {
			nMode = 0;
			nFrameCount = 0;
			nParticleAngle = 0;
			nParticleSpeed = 0;
			nParticleNum = 0;
			fCurrentAlpha = 0f;
			fStartAlpha = 0f;
			fTargetAlpha = 0f;
			iCurrentNum = 0;
			iStartNum = 0;
			iTargetNum = 0;
			nCurrentFrameCount = 0;
			for(int i=0; i<1000; i++) {
				particle[i] = new Fog_particle_t();
				vSpriteSpeed[i] = new Point3D();
			}
			pParticleBase = null;
			pTextureImage = null;
			pTexture = null;
			pCamera = null;
		}
	}

	public class EFFECT_WORK_SHOCK extends EFFECT_WORK_OBJ {
		private final static int EXPAND_FRAME = 0;
		private final static int RESUME_FRAME = 1;
		private final static int LX = 2;
		private final static int LY = 3;
		private final static int RX = 4;
		private final static int RY = 5;
		private final static int AMPLITUDE = 7;
		public ScriptObj.RECTF fLU = new ScriptObj.RECTF();
		public ScriptObj.RECTF fRD = new ScriptObj.RECTF();
		public ScriptObj.RECTF fS = new ScriptObj.RECTF();
		public ScriptObj.RECTF fE = new ScriptObj.RECTF();
		public ScriptObj.RECTF fEXX = new ScriptObj.RECTF();
		public ScriptObj.RECTF fOffset = new ScriptObj.RECTF();
		private final static int WAIT_FRAME = 6;
		private final static int STRENGTH = 8;
		public int nSeq;
		public int nFrame;
		public int nComplete;
		public int nTmpFrame;
		public float fPercent;
		public int nFff;
		public int nFlevel;
		public int nWaitFrame;
		public int nAmplitude;

		public ScriptObj.RECTF fSize = new ScriptObj.RECTF();
		public ScriptObj.RECTF fCurrentScale = new ScriptObj.RECTF();
		public boolean bMode;
		public ScriptObj.RECTF fChangeScale = new ScriptObj.RECTF();

		public ScriptObj.RECTF fSpeedZ = new ScriptObj.RECTF();
		public ScriptObj.RECTF fSZ = new ScriptObj.RECTF();
		public ScriptObj.RECTF fEZ = new ScriptObj.RECTF();
		public ScriptObj.RECTF fEXZ = new ScriptObj.RECTF();
		public ScriptObj.RECTF OLD = new ScriptObj.RECTF();
		public ScriptObj.RECTF fSpeed = new ScriptObj.RECTF();
		public void Init() {
			nSeq = 0;
			fPercent = 0f;
			nFrame = 0;
			nComplete = 0;
			nTmpFrame = 0;
			nFff = 0;
			nFlevel = 0;
			bMode = false;
			nWaitFrame = 0;
			nAmplitude = 0;
		}
	}

	public static class EFFECT_WORK_SCRATCHNOISE extends EFFECT_WORK_OBJ {
		private final static int COMPLETE_FRAME = 0;
		private final static int MIN = 1;
		private final static int MAX = 2;
		private final static int KIND = 3;
		private final static int LOOP = 4;
		private final static int TYPE_FADEOUT = 0;
		private final static int TYPE_FADEIN = 1;
		private final static int TYPE_RANDOM = 2;
		private final static int RANDOM_TYPE_FADEOUT = 0;
		private final static int RANDOM_TYPE_FADEIN = 1;
		public ScratchNoiseShader pSS;
		public int nScratchNoiseMin;
		public int nScratchNoiseMax;
		public int nScratchNoiseKind;
		public int nScratchNoiseLoop;
		public int nScratchNoiseSrc;
		public int nScratchNoiseDst;
		public int nFrameCount;
		public int nCurrentFrameCount;
		public int nRandomType;
		public int nRandomFrameCount;
		public int nRandomCurrentFrameCount;
		public void Init() {
			pSS = null;
			nFrameCount = 0;
			nScratchNoiseMin = 0;
			nScratchNoiseMax = 0;
			nScratchNoiseKind = 0;
			nScratchNoiseLoop = 0;
			nScratchNoiseSrc = 0;
			nScratchNoiseDst = 0;
			nCurrentFrameCount = 0;
			nRandomType = TYPE_FADEOUT;
			nRandomFrameCount = 0;
			nRandomCurrentFrameCount = 0;
		}
	}

	public static class EFFECT_WORK_PINKCLOUD extends EFFECT_WORK_OBJ {
		private final int PRM_FRAMECOUNT = 0;
		private final int PRM_SPEED1 = 1;
		private final int PRM_SPEED2 = 2;
		private final int PRM_SPEED3 = 3;
		private final int PRM_SPEED4 = 4;
		private final int PRM_ALPHA = 5;
		private final int PRM_NUM = 6;

		public int nCurrentFrameCount;
		public int nStartFrameCount;
		public int nTargetFrameCount;

		public float fCurrentSpeed1;
		public float fStartSpeed1;
		public float fTargetSpeed1;
		public float fCurrentSpeed2;
		public float fStartSpeed2;
		public float fTargetSpeed2;
		public float fCurrentSpeed3;
		public float fStartSpeed3;
		public float fTargetSpeed3;
		public float fCurrentSpeed4;
		public float fStartSpeed4;
		public float fTargetSpeed4;

		public float fCurrentAlpha1;
		public float fStartAlpha1;
		public float fTargetAlpha1;
		public float fCurrentAlpha2;
		public float fStartAlpha2;
		public float fTargetAlpha2;
		public float fCurrentAlpha3;
		public float fStartAlpha3;
		public float fTargetAlpha3;
		public float fCurrentAlpha4;
		public float fStartAlpha4;
		public float fTargetAlpha4;
		public int nTextureNum;

		public void Init() {
			nCurrentFrameCount = 0;
			nStartFrameCount = 0;
			nTargetFrameCount = 0;

			fCurrentSpeed1 = 0f;
			fStartSpeed1 = 0f;
			fTargetSpeed1 = 0f;
			fCurrentSpeed2 = 0f;
			fStartSpeed2 = 0f;
			fTargetSpeed2 = 0f;
			fCurrentSpeed3 = 0f;
			fStartSpeed3 = 0f;
			fTargetSpeed3 = 0f;
			fCurrentSpeed4 = 0f;
			fStartSpeed4 = 0f;
			fTargetSpeed4 = 0f;

			fCurrentAlpha1 = 0f;
			fStartAlpha1 = 0f;
			fTargetAlpha1 = 0f;
			fCurrentAlpha2 = 0f;
			fStartAlpha2 = 0f;
			fTargetAlpha2 = 0f;
			fCurrentAlpha3 = 0f;
			fStartAlpha3 = 0f;
			fTargetAlpha3 = 0f;
			fCurrentAlpha4 = 0f;
			fStartAlpha4 = 0f;
			fTargetAlpha4 = 0f;

			nTextureNum = 0;
		}
	}

	public static class EFFECT_WORK_ROTATION extends EFFECT_WORK_OBJ {
		private final static int COMPLETE_FRAME = 0;
		private final static int DST_ANGLE = 1;
		private final static int CENTER_X = 2;
		private final static int CENTER_Y = 3;
		private final static int LOOP = 4;
		private final static int ACCELE_KIND = 5;
		public int nSeq;
		public int nCompleteFrame;
		public int nCurrentFrame;
		public int nAcceleKind;
		public float fDstAngle;
		public float fDstAngleHalf;
		public float fSrcAngle;
		public float fRad;
		public float fCX;
		public float fCY;
		public int loop;
		public ACCELE_WORK aAw = new ACCELE_WORK();

		public void Init() {
			nSeq = 0;
			nCompleteFrame = 0;
			nCurrentFrame = 0;
			nAcceleKind = 0;
			fDstAngle = 0;
			fDstAngleHalf = 0;
			fSrcAngle = 0;
			fRad = 0;
			fCX = 0;
			fCY = 0;
			loop = 0;
		}
	}

	public static class Wind_t
	{
		public float str; 			//風の強さ(現在)
		public float target_str; 	//風の目標
		public float angle; 		//風の方向
		public void Init() {
			str = 0;
			target_str = 0;
			angle = 0;
		}
	}
}
