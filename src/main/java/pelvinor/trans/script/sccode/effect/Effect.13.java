package pelvinor.trans.script.sccode.effect;

import baseSystem.util.Adr;
import gameSystem.gpu.shader.BlurShader;
import gameSystem.gpu.shader.ClothShader;
import gameSystem.gpu.shader.MimeShader;
import gameSystem.gpu.shader.NoiseShader;

import java.util.Arrays;
import pelvinor.trans.menu.mog_gr_structure;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptObj;

public class Effect extends FuncTable {
	public static class POS {

		public float x;
		public float y;

		public void Init() {
			this.x = 0f;
			this.y = 0f;
		}
	}

	public static class POSF {

		float x;
		float y;

		public void Init() {
			this.x = 0f;
			this.y = 0f;
		}
	}

	public static class SCALE {

		public float x;
		public float y;

		public void Init() {
			this.x = 0f;
			this.y = 0f;
		}
	}

	/**
	 * Sets up a shock zoom from the current scale and position to a zoom that fits the rectangle
	 * fLU..fRD to the full screen. It fills the start, end and per-frame speed values and resets
	 * the sequence, so it must run before any per-frame update reads them. nFrame and nComplete
	 * may be changed in place.
	 */
	public void ShockExpandCalc(EFFECT_WORK_SHOCK ewp) {
		Effect pEffect = GetLpEffect();
		// a zero frame count would divide by zero below
		if (ewp.nFrame == 0) {
			ewp.nFrame = 1;
			ewp.nComplete = 1;
		}
		// The target scale is the 1280x720 screen size over the selected rectangle. For example,
		// with fLU.x = 320 and fRD.x = 960 the width is 640, so fChangeScale.x is 2.0. Equal left
		// and right edges give a zero width, which yields an infinite or NaN scale because float
		// division does not throw.
		ewp.fChangeScale.x = 1280.0f / (ewp.fRD.x - ewp.fLU.x);
		ewp.fChangeScale.y = 720.0f / (ewp.fRD.y - ewp.fLU.y);
		// Per-frame scale step, spread evenly over nFrame frames. For example, going from 1.0 to
		// 2.0 over 10 frames gives 0.1 per frame. nFrame is never 0 here because of the guard
		// above.
		ewp.fSpeedZ.x = (ewp.fChangeScale.x - ewp.fCurrentScale.x) / ewp.nFrame;
		ewp.fSpeedZ.y = (ewp.fChangeScale.y - ewp.fCurrentScale.y) / ewp.nFrame;
		// The start point is read from the effect returned by GetLpEffect, not from ewp, so the
		// current position at call time becomes the start of the move.
		ewp.fS.x = pEffect.GetPositionX();
		ewp.fS.y = pEffect.GetPositionY();
		ewp.fE.x = ewp.fLU.x * ewp.fChangeScale.x;
		ewp.fE.y = ewp.fLU.y * ewp.fChangeScale.y;
		// When the start position is negative, the scaled corner is added and the result is
		// negated. The later += fS then gives -fE in that case and 2*fS - fE otherwise, so the
		// sign of the start decides how the end point is mirrored.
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
		// Both branches above yield an offset relative to fS. Adding fS turns fEXX into an
		// absolute end position, so this must run after the sign handling.
		ewp.fEXX.x += ewp.fS.x;
		ewp.fEXX.y += ewp.fS.y;
		ewp.fSZ.x = ewp.fCurrentScale.x;
		ewp.fSZ.y = ewp.fCurrentScale.y;
		ewp.fEZ.x = ewp.fChangeScale.x;
		ewp.fEZ.y = ewp.fChangeScale.y;
		ewp.fEXZ.x = ewp.fEZ.x;
		ewp.fEXZ.y = ewp.fEZ.y;
		ewp.nTmpFrame = 0;
		// nFlevel is 2 when nComplete is above 1 and 1 otherwise; nTmpFrame starts at 1 only in
		// the single-step case, so a one-frame shock needs no separate first-frame pass.
		if (ewp.nComplete > 1) {
			ewp.nFff = ewp.nComplete;
			ewp.nFlevel = 2;
		} else {
			ewp.nFff = ewp.nComplete;
			ewp.nFlevel = 1;
			ewp.nTmpFrame = 1;
		}
		// Every call restarts the effect at sequence 0 in the default frame mode, discarding any
		// progress already made.
		ewp.bMode = false;
		ewp.nSeq = 0;
	}

	/**
	 * Acceleration state kept apart from an effect so that one effect can run two curves, as
	 * EFFECT_WORK_EXPAND does with aAw and aBlurAw.
	 */
	public static class ACCELE_WORK {

		// 加速方式
		public int nAcceleKind;

		// 仮フレーム値
		public int nTmpFrame;

		public int nFff;
		// 判定領域レベル
		public int nFlevel;

		// フレームモード
		public boolean bMode;

		public void Init() {
			this.nAcceleKind = 0;
			this.nTmpFrame = 0;
			this.nFff = 0;
			this.nFlevel = 0;
			this.bMode = false;
		}
	}

	public static class ECS_Point {
		public int X;
		public int Y;

		public void Init() {
			this.X = 0;
			this.Y = 0;
		}
	}

	/**
	 * One script-driven effect slot. Argv holds the 16 raw script arguments; the per-type index
	 * constants in the EFFECT_WORK_* classes name positions in it. Work holds the state specific
	 * to the effect type.
	 */
	public static class EFFECT_WORK {

		public POS Pos = new POS();

		public SCALE Scale = new SCALE();

		public short[] Argv = new short[16];

		public int Object;

		public EFFECT_WORK_OBJ Work;

		public Adr TargetLabel = new Adr(32);

		public int Layer;

		public Adr RegistPageLabel = new Adr(32);

		/**
		 * Clears every field to zero and drops the Work reference. The Pos, Scale, Argv and label
		 * buffers keep their identity and are only zero-filled.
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
		 * Copies all scalar fields and the Pos and Scale values. Argv and both 32-byte labels are
		 * copied by value into this object's own buffers. Work is copied as a reference, so both
		 * EFFECT_WORK objects share one EFFECT_WORK_OBJ afterwards.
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

	public static class EFFECT_WORK_EARTHQUAKE extends EFFECT_WORK_OBJ {

		public static final int WAIT_FRAME = 0;
		public static final int VIBRATION_COUNT = 1;
		public static final int AMPLITUDE_X = 2;
		public static final int AMPLITUDE_Y = 3;

		public int nWaitFrame;
		public int nVibrationCount;
		public int nAmplitudeX;
		public int nAmplitudeY;
		public int nCurrentFrame;
		public ScriptObj.RECTF fSpeed = new ScriptObj.RECTF();

		@Override
		public void Init() {
			this.nWaitFrame = 0;
			this.nVibrationCount = 0;
			this.nAmplitudeX = 0;
			this.nAmplitudeY = 0;
			this.nCurrentFrame = 0;
			this.fSpeed.h = 0;
			this.fSpeed.w = 0;
			this.fSpeed.x = 0;
			this.fSpeed.y = 0;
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
		/**
		 * The blur arguments come after ACCELE_KIND at index 7, so the indices here are not in
		 * declaration order.
		 */
		public static final int BLUR_W = 8;
		public static final int BLUR_H = 9;

		public static final int ACCELE_KIND = 7;
		public static final int BLUR_ACCELE_KIND = 10;

		/**
		 * The ETERNAL_ indices lay out the same arguments as above without stop and resume frames,
		 * so every later field sits three slots earlier.
		 */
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
		/**
		 * The constructor calls Init, but Init leaves the POSF fields and the ACCELE_WORK objects
		 * as they are. Reusing an instance therefore keeps stale positions unless they are reset
		 * separately.
		 */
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

	public static class EFFECT_WORK_CAMERA_SHAKE extends EFFECT_WORK_OBJ {

		public mog_gr_structure.ko_tebure m_tebure = new mog_gr_structure.ko_tebure();

		// 揺れ幅
		public int nWidth;

		// 縦揺れ
		public int nHeight;

		public float fSpeed;
		@Override
		public void Init() {
			this.fSpeed = 0;
			this.nWidth = 0;
			this.nHeight = 0;
		}
	}

	public static class EFFECT_WORK_CAMERA_SHAKE_EX extends EFFECT_WORK_OBJ {
		public int		nBlockNo;			//ブロックNo
		public int		nSpeed;			//演出速度
		public int		nGain;				//ゲイン
		public int		nDefSpeed;			//規定速度
		public int		nDefGain;			//規定ゲイン
		public Adr		pBlockData;		//ブロックデータ
		public Adr		pBezierData;		//ベジェ曲線データ
		public int		nBlockMax;			//最大ブロック
		public int		nBezierNum;		//ベジェ曲線データ数
		public int		nBezierNo;			//ベジェ曲線連番
		public ECS_Point pData[];		//カーブデータ
		/**
		 * A one-element array, so a callee can write the count back through this reference.
		 */
		public int[] nDataNum = new int[1];			//カーブデータ数
		public int		nDataNo;			//カーブ連番
		public boolean	bLoop;				//ループ設定
		@Override
		public void Init() {
			this.nBlockNo = 0;
			this.nSpeed = 0;
			this.nGain = 0;
			this.nDefSpeed = 0;
			this.nDefGain = 0;
			this.pBlockData = null;
			this.pBezierData = null;
			this.nBlockMax = 0;
			this.nBezierNum = 0;
			this.nBezierNo = 0;
			this.pData = null;
			this.nDataNum[0] = 0;
			this.nDataNo = 0;
			this.bLoop = false;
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

		/**
		 * Init runs on construction, so pBS always holds the shared BlurShader instance from
		 * BlurShader.getIns, even right after Init.
		 */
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

	/**
	 * Base type for per-effect work data. Init does nothing here; each subclass resets its own
	 * fields.
	 */
	public static class EFFECT_WORK_OBJ {

		// 初期化
		public void Init() {
		}
	}
}
