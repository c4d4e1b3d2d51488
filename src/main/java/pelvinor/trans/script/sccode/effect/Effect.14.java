package pelvinor.trans.script.sccode.effect;
import gameSystem.gpu.Camera;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.ParticleBase;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.Texture;
import gameSystem.gpu.shader.NoiseShader;
import gameSystem.gpu.shader.RasterShader;
import gameSystem.gpu.shader.ScratchNoiseShader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptObj;

// This file is an excerpt of the Effect class. It holds the nested state classes for
// particle, pink cloud, raster, rotation, scratch noise, scroll and shock effects, plus
// small position, scale and wind records.
public class Effect extends FuncTable {

	/**
	 * Common base for every effect work state; its Init does nothing, and each subclass overrides
	 * it to reset its own fields.
	 */
	public static class EFFECT_WORK_OBJ {
		public void Init() {
		}
	}

	/**
	 * Shared acceleration state; both the scroll and rotation work objects keep their own
	 * instance.
	 */
	public static class ACCELE_WORK {
		public int nAcceleKind;
		public int nTmpFrame;
		public int nFff;
		public int nFlevel;
		public boolean bMode;
		public void Init() {
			nAcceleKind = 0;
			nTmpFrame = 0;
			nFff = 0;
			nFlevel = 0;
			bMode = false;
		}
	}

	/**
	 * Unlike POS, its fields have package access, so only classes in this package can read them.
	 */
	public static class POSF {
		float x;
		float y;
		public void Init() {
			x = 0;
			y = 0;
		}
	}

	public static class POS {
		public float x;
		public float y;
		public void Init() {
			x = 0;
			y = 0;
		}
	}

	public static class SCALE {
		public float x;
		public float y;
		public void Init() {
			x = 0;
			y = 0;
		}
	}

	/**
	 * Inner (non-static) class, so an instance needs an enclosing Effect object; the same holds
	 * for the shock and raster work classes.
	 */
	public class EFFECT_WORK_SCROLL extends EFFECT_WORK_OBJ {
		/**
		 * The constants below are positions in the script parameter list for this effect, not
		 * values.
		 */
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

		/**
		 * Resets counters and drops the shader reference but keeps the RECTF objects and aAw as
		 * they are, so their old values carry over unless the caller rewrites them.
		 */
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
		/**
		 * MODE to PARTICLE_NUM are parameter positions; the TYPE_ values are mode codes, so a 0
		 * here and a 0 there mean different things.
		 */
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
		/**
		 * Fixed pool of 1000 slots; the elements stay null until Init runs, so Init must be called
		 * before any slot is read.
		 */
		public Fog_particle_t[] particle = new Fog_particle_t[1000];
		/**
		 * Parallel to particle: slot i here holds the speed for particle i, so both arrays must
		 * keep the same length.
		 */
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
			// Replaces every particle and speed slot with a fresh object on each call, so no state
			// from an earlier run survives; the loop bound 1000 must match both array sizes at
			// their declaration.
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
		/**
		 * Parameter positions are declared out of order (WAIT_FRAME and STRENGTH further down);
		 * AMPLITUDE is 7, so STRENGTH at 8 follows it.
		 */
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
		/**
		 * Only the scalar fields are reset; every RECTF field keeps its previous contents across
		 * Init.
		 */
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
		/**
		 * COMPLETE_FRAME to LOOP are parameter positions; the TYPE_ values are kind codes for the
		 * fade direction or a random choice.
		 */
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
			// Starts the random cycle on the fade-out branch; TYPE_FADEOUT and RANDOM_TYPE_FADEOUT
			// are both 0, so either name gives the same start value.
			nRandomType = TYPE_FADEOUT;
			nRandomFrameCount = 0;
			nRandomCurrentFrameCount = 0;
		}
	}

	public static class EFFECT_WORK_PINKCLOUD extends EFFECT_WORK_OBJ {
		/**
		 * Parameter positions for the pink cloud; these are instance constants, unlike the static
		 * ones in the other work classes.
		 */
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

		/**
		 * Four independent layers, each with a current, start and target speed; the alphas below
		 * follow the same pattern.
		 */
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

	public class EFFECT_WORK_RASTER extends EFFECT_WORK_OBJ {
		/**
		 * Parameter positions 0 to 10 in the raster script arguments.
		 */
		private final static int PRM_FRAMECOUNT = 0;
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

		public RasterShader.PARAM_RASTER stRaster = new RasterShader.PARAM_RASTER();
		public int nCurrentFrameCount;
		public int nTargetFrameCount;
		public RasterShader pRasterShader;
		/**
		 * Leaves stRaster untouched, so the raster parameters from the last run remain until they
		 * are set again.
		 */
		public void Init() {

			pRasterShader = null;
			nCurrentFrameCount = 0;
			nTargetFrameCount = 0;

		}
	}

	public static class EFFECT_WORK_ROTATION extends EFFECT_WORK_OBJ {
		/**
		 * Parameter positions 0 to 5 in the rotation script arguments.
		 */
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
		/**
		 * Kept next to fDstAngle so the halfway point of the turn need not be recomputed each
		 * frame.
		 */
		public float fDstAngleHalf;
		public float fSrcAngle;
		public float fRad;
		public float fCX;
		public float fCY;
		public int loop;
		public ACCELE_WORK aAw = new ACCELE_WORK();

		/**
		 * aAw is not reset here; call aAw.Init separately if the acceleration state must start
		 * over.
		 */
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



	/**
	 * パーティクルのパラメータ
	 */
	public static class Fog_particle_t
	{
		public float x;
		public float y;
		public float now_dx;

		public float width;
		public float sensitivity;
		public float target_dx;

		public float angle;
		public float vctScale_x;
		public float vctScale_y;
		public float alpha;
		public void Init() {
			x = 0;
			y = 0;
			now_dx = 0;
			target_dx = 0;
			width = 0;
			sensitivity = 0;
			angle = 0f;
			vctScale_x = 0f;
			vctScale_y = 0f;
			alpha = 0f;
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
