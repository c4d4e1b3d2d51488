package pelvinor.trans.script.sccode.effect;

import baseSystem.util.Adr;
import baseSystem.util.PReflection;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.menu.mog_gr_structure;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.ScriptData;

public class Effect extends FuncTable {

	public static class ECS_Point {
		public int X, Y;

		public void Init() {
			X = 0;
			Y = 0;

		}

	}

	public static class EFFECT_WORK_CAMERA_SHAKE_EX extends EFFECT_WORK_OBJ {
		public int nBlockNo;// 表示に使うブロック番号
		public int nSpeed;// 表示速度
		public int nGain;// 表示ゲイン

		public int nDefSpeed;// デフォルト速度
		public int nDefGain;// デフォルトゲイン

		public Adr pBlockData;// ブロックデータ
		public Adr pBezierData;// ベジエスクリプト
		public int nBlockMax;// ブロック数
		public int nBezierNum;// 使用ベジエ数
		public int nBezierNo;// 表示ベジエ番号
		public ECS_Point[] pData = null;// 確保したワーク
		public int[] nDataNum = new int[1];// ベジエ点の数
		public int nDataNo;// 表示している点の番号
		public boolean bLoop;// ループ指定

		public void Init() {
			nBlockNo = 0;
			nSpeed = 0;
			nGain = 0;

			nDefSpeed = 0;
			nDefGain = 0;

			pBlockData = null;
			pBezierData = null;
			nBlockMax = 0;

			nBezierNum = 0;
			nBezierNo = 0;

			pData = null;
			nDataNum[0] = 0;

			nDataNo = 0;

			bLoop = false;

		}

	}

	public static class EFFECT_WORK_CAMERA_SHAKE extends EFFECT_WORK_OBJ {

		public float fSpeed;
		public int nWidth;
		public int nHeight;

		public mog_gr_structure.ko_tebure m_tebure = new mog_gr_structure.ko_tebure();

		public void Init() {

			fSpeed = 0;
			nWidth = 0;
			nHeight = 0;

		}

	}

	public EFFECT_WORK_CAMERA_SHAKE_EX pEffectWorkCameraShakeEx = new EFFECT_WORK_CAMERA_SHAKE_EX();
	public EFFECT_WORK_CAMERA_SHAKE pEffectWorkCameraShake = new EFFECT_WORK_CAMERA_SHAKE();
	
	/* カメラシェイク */
	public void EffectCameraShakeExec() {

		Effect pEffect = GetLpEffect();

		pEffectWorkCameraShake = (EFFECT_WORK_CAMERA_SHAKE) pEffect.GetWork();

		pEffectWorkCameraShake.m_tebure.x_time1 += pEffectWorkCameraShake.m_tebure.x_sp1;
		// Each phase wraps once it passes about 2π, which keeps its float value small. After each
		// full cycle, the amplitude moves 2 units toward a random target in 1..haba. When it
		// reaches the target, a new target is chosen, so the shake size drifts smoothly.
		if (pEffectWorkCameraShake.m_tebure.x_time1 >= 6.28F) {

			pEffectWorkCameraShake.m_tebure.x_time1 -= 6.28F;

			/* 振幅方向 */
			if (pEffectWorkCameraShake.m_tebure.x_r1 < pEffectWorkCameraShake.m_tebure.x_nextr1) {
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
				// The y amplitudes move in steps of 1 rather than 2, so vertical size changes more
				// slowly than the x and z sizes.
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

		float camx = 0, camy = 0, camz = 0;
		// カメラ振動
		camx = (float) (Math.sin(pEffectWorkCameraShake.m_tebure.x_time1) * pEffectWorkCameraShake.m_tebure.x_r1);
		camx += (float) (Math.sin(pEffectWorkCameraShake.m_tebure.x_time2) * pEffectWorkCameraShake.m_tebure.x_r2);

		camy = (float) (Math.sin(pEffectWorkCameraShake.m_tebure.y_time1) * pEffectWorkCameraShake.m_tebure.y_r1);
		camy += (float) (Math.sin(pEffectWorkCameraShake.m_tebure.y_time2) * pEffectWorkCameraShake.m_tebure.y_r2);

		// camz is worked out but not applied; only X and Y are written.
		camz = (float) (Math.sin(pEffectWorkCameraShake.m_tebure.z_time1) * pEffectWorkCameraShake.m_tebure.z_r1);

		pEffect.SetPositionX(camx);
		pEffect.SetPositionY(camy);

	}

	public void EffectCameraShakeSync() {

	}

	public void EffectCameraShakeStop() {

		GetLpEffect().Delete();

	}

	public void EffectCameraShakeTestInit() {

		// The test entry moves this effect to sequence 6.
		GetLpEffect().SetCurrentSeq(6);

	}

	public void EffectCameraShakeTestFunction() {

	}

	public void EffectCameraShakeTestReady() {

	}

	public String[] s_tEffectCameraShakeExFuncTable = { "EffectCameraShakeExInit",
			"EffectCameraShakeExExec", "EffectCameraShakeExSync",
			"EffectCameraShakeExStop", "EffectCameraShakeExInit",
			"EffectCameraShakeTestInit", "EffectCameraShakeTestFunction",
			"EffectCameraShakeTestReady" };

	public String[] s_tEffectClothFuncTable = { "EffectClothInit",
			"EffectClothExec", "EffectClothSync",
			"EffectClothStop", "EffectClothChange",
			"EffectClothTestInit", "EffectClothTestFunction",
			"EffectClothTestReady" };

	/* カメラシェイクex */
	public int EffectCameraShakeEx() {

		// The current sequence number indexes the name table, and the method with that name is
		// called by reflection. Table order must therefore match the sequence numbers: 0 init, 1
		// exec, 2 sync, 3 stop.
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

		pEffectWorkCameraShakeEx.nBlockNo = pEffect.GetArgv(0);
		pEffectWorkCameraShakeEx.nSpeed = pEffect.GetArgv(1);
		pEffectWorkCameraShakeEx.nGain = pEffect.GetArgv(2);

		// An argument of 0 means the shake loops; any other value plays it once.
		if (pEffect.GetArgv(3) == 0) {
			pEffectWorkCameraShakeEx.bLoop = true;
		} else {
			pEffectWorkCameraShakeEx.bLoop = false;
		}

		// ベジエファイルが指定されているかどうかを確認
		Adr dataPtr = ScriptData.instance().GetBezierOffset();

		// Without bezier data, or with a block number out of range, the effect goes straight to
		// the stop sequence (index 2), which deletes it.
		if (dataPtr == null) {

			pEffect.SetCurrentSeq(2);

		} else {
			byte[] tmp = new byte[4];
			System.arraycopy(dataPtr.data, 0, tmp, 0, 4);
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

		if (pEffectWorkCameraShakeEx != null) {

			CloseBezierBlock(pEffectWorkCameraShakeEx);

		}

		GetLpEffect().Delete();

	}

	// ベジエ曲線の点列を生成する (ヘッダー: 時間数, 曲線モード, ポイント数)
	public ECS_Point[] GetBezierData(Adr pSrcPoint, int[] points, int speed, int gain) {

		int count = 0;

		byte[] tmp = new byte[2];
		System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + 0, tmp, 0, 2);
		int tick = GET_SHORT(tmp);
		System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + 2, tmp, 0, 2);
		int mode = GET_SHORT(tmp);
		System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + 4, tmp, 0, 2);
		int nPoint = GET_SHORT(tmp);
		// ofs is moved past the 6-byte header in place, so the caller's pBezierData now points at
		// the control points. Later relative advances build on this moved offset.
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

		// Each step yields one point, so tick is both the array length and the frame count; step 0
		// keeps t = 0 and starts exactly on the first control point.
		for (step = 0; step < tick; step++) {

			// t runs from 0 up to (tick-1)/tick and never reaches 1, so the last control point is
			// approached but never output. With tick 4, t is 0, 0.25, 0.5, 0.75.
			if (step > 0) {
				t = (float) step / tick;
				// 曲線モード: 1 = 加速, 2 = 減速
				switch (mode) {
				case 1:
					// Mode 1 maps t onto 1 - cos(t·π/2), which starts slowly and speeds up; mode 2
					// uses sin(t·π/2), which starts fast and slows down. Both keep 0 and 1 fixed;
					// any other mode leaves t linear.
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
			// Builds the Bernstein weight C(n-1, i)·t^i·(1-t)^(n-1-i). The binomial is formed by
			// multiplying then dividing in doubles, so it does not overflow for large point
			// counts. With 3 points and t = 0.5 the weights are 0.25, 0.5, 0.25.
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
				// Control points are 4 bytes each: a signed 16-bit X then a signed 16-bit Y. The
				// short casts keep negative offsets from reading as large positive values.
				System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + i * 4, tmp, 0, 2);
				short xx = (short) GET_SHORT(tmp);
				System.arraycopy(pSrcPoint.data, pSrcPoint.ofs + i * 4 + 2, tmp, 0, 2);
				short yy = (short) GET_SHORT(tmp);
				x += xx * bernstein[i];
				y += yy * bernstein[i];
			}

			// Gain is a percentage: gain 50 turns a curve value of 30.0 into 15. The int cast
			// drops fractions toward zero.
			pDst[count].X = (int) (gain * x / 100.0);
			pDst[count].Y = (int) (gain * y / 100.0);
			count++;
		}

		points[0] = count;
		return pDst;
	}

	public void OpenBezierBlock(EFFECT_WORK_CAMERA_SHAKE_EX ewp) {

		// ベジエデータの情報を獲得
		Adr dataPtr = ScriptData.instance().GetBezierOffset();

		byte[] tmp = new byte[4];
		System.arraycopy(dataPtr.data, dataPtr.ofs + 4, tmp, 0, 4);
		Adr pBlockTable = Adr.Clone(dataPtr);
		// Offset 4 in the header is the offset of the block table, counted from the start of the
		// bezier data. Each block entry is 8 bytes: four 16-bit fields.
		pBlockTable.ofs += (GET_LONG(tmp));

		// ブロックオフセットへ
		byte[] tmp2 = new byte[2];
		System.arraycopy(pBlockTable.data, pBlockTable.ofs
				+ (ewp.nBlockNo * 8) + 0, tmp2, 0, 2);

		// ベジエデータ情報へ
		System.arraycopy(dataPtr.data, dataPtr.ofs + 8, tmp, 0, 4);
		ewp.pBlockData = Adr.Clone(dataPtr);
		// Block data starts at the offset stored at header+8 plus the first field of this block's
		// entry, giving a list of 16-bit bezier offsets.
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
		System.arraycopy(ewp.pBlockData.data, ewp.pBlockData.ofs
				+ (ewp.nBezierNo * 2), tmp2, 0, 2);
		// Offset 12 gives the base of the bezier curves. The first curve is reached by adding the
		// block's first 16-bit entry to that base.
		ewp.pBezierData.ofs += (GET_SHORT(tmp2));

		// A speed or gain of 0 from the script means the block's default values are used.
		ewp.pData = GetBezierData(ewp.pBezierData, ewp.nDataNum,
				(ewp.nSpeed == 0) ? ewp.nDefSpeed : ewp.nSpeed,
				(ewp.nGain == 0) ? ewp.nDefGain : ewp.nGain);
		ewp.nDataNo = 0;

	}

	public void CloseBezierBlock(EFFECT_WORK_CAMERA_SHAKE_EX ewp) {
		if (ewp.pData != null) {
			ewp.pData = null;
		}
	}

	public ECS_Point GetBezierOffset(EFFECT_WORK_CAMERA_SHAKE_EX ewp) {

		ECS_Point point = null;

		if (ewp.pData != null) {

			// 終端に達したか？
			if (ewp.nDataNo >= ewp.nDataNum[0]) {
				// ループするかどうか
				if (!ewp.bLoop) {

					// A shake that does not loop moves to the stop sequence and returns null, so
					// the caller leaves the position unchanged this frame.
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
						// The next entry is added to pBezierData.ofs, which has already moved past
						// earlier headers. Each entry therefore counts from where the pointer now
						// sits, not from the curve base.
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

	public int EffectCloth() {

		String _func = s_tEffectClothFuncTable[GetLpEffect().GetCurrentSeq()];

		PReflection.RefData tt = PReflection.getMethod(this, _func);

		tt.exec();

		return 1;

	}
}
