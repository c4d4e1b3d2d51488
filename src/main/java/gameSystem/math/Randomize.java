/*
 * Implements a Mersenne Twister generator whose 624-word table and read index are static and
 * shared by every caller. Seeding fills the table. GetMti regenerates the whole table once every
 * 624 draws and tempers one word per call. The range helpers and GetRandNumber all draw through
 * GetMtf2, so any call advances the same sequence.
 */
package gameSystem.math;

public class Randomize {

/// 梅瀬鶴乱数のパラメータ
public static final int MTI_N			= 624;
public static final int MTI_M			= 397;
/**
 * These constants are negative longs, so each result that uses them is masked with 0xFFFFFFFF to
 * keep only the low 32 bits.
 */
public static final long MTI_MATRIX_A		= (-1727483681L);		/* constant vector a */
public static final long MTI_UPPER_MASK	= (-2147483648L);/* most significant w-r bits */
public static final long MTI_LOWER_MASK	= (2147483647L);	/* least significant r bits */
public static final long MTI_TEMPERING_MASK_B	= (-1658038656L);
public static final long MTI_TEMPERING_MASK_C	= (-272236544L);
public static long MTI_TEMPERING_SHIFT_U(long y) { return (y >> 11); }
public static long MTI_TEMPERING_SHIFT_S(long y) { return (y << 7); }
public static long MTI_TEMPERING_SHIFT_T(long y) { return (y << 15); }
public static long MTI_TEMPERING_SHIFT_L(long y) { return (y >> 18); }
public static long[] s_aMt = new long[MTI_N];	/* the array s_aMt[N] */
/**
 * N+1 marks an unseeded table; GetMti then seeds with 5489 on first use.
 */
public static int	s_nMti = (MTI_N+1);		/* s_aMt[N] is not initialized */

/// 梅瀬鶴乱数
/// 梅瀬鶴乱数の初期化
public static void initMersenneTwister(int nSeed){
    s_aMt[0]= nSeed & 0xFFFFFFFFL;
    for (s_nMti=1; s_nMti<MTI_N; s_nMti++) {
        // The long product may overflow, but that only disturbs high bits that the next line masks
        // away, so the low 32 bits stay exact.
        s_aMt[s_nMti] = (long)(1812433253*(s_aMt[s_nMti-1]^(s_aMt[s_nMti-1]>>30)) + s_nMti);
        s_aMt[s_nMti] &= 0xFFFFFFFFL;
    }
}

/// MersenneTwisterをシードする
public static void InitMersenneTwisterArray(int[] anInitkey, int nKeylength){
    int i, j, k;
    initMersenneTwister(19650218);
    i=1; j=0;
    // The mixing loop runs max(624, nKeylength) times and cycles the key, so nKeylength must be
    // positive and no larger than anInitkey.
    k = (MTI_N>nKeylength ? MTI_N : nKeylength);
    for (; k!=0; k--) {
        s_aMt[i] = (s_aMt[i] ^ ((s_aMt[i-1] ^ (s_aMt[i-1] >> 30)) * 1664525))
                + anInitkey[j] + j; // non linear
        s_aMt[i] &= 0xFFFFFFFFL;
        i++; j++;
        if (i>=MTI_N) { s_aMt[0] = s_aMt[MTI_N-1]; i=1; }
        if (j>=nKeylength) j=0;
    }
    for (k=MTI_N-1; k!=0; k--) {
        s_aMt[i] = (s_aMt[i] ^ ((s_aMt[i-1] ^ (s_aMt[i-1] >> 30)) * 1566083941))
                - i; // non linear
        s_aMt[i] &= 0xFFFFFFFFL;
        i++;
        if (i>=MTI_N) { s_aMt[0] = s_aMt[MTI_N-1]; i=1; }
    }
    s_aMt[0] = 0x80000000L; // MSB is 1; assuring non-zero initial array
}

/// mti の取得
public static long GetMti(){
    long y;
    int kk;
    long[] mag01 = new long[2];
    mag01[0] = 0x0;
    mag01[1] = MTI_MATRIX_A;

    // Once all 624 words are used, the table is regenerated in three passes whose indices wrap
    // around its end.
    if (s_nMti >= MTI_N) { /* generate N words at one time */

        if (s_nMti == MTI_N+1)   /* if initMersenneTwister() has not been called, */
            initMersenneTwister(5489); /* a default initial seed is used */

        for (kk=0;kk<MTI_N-MTI_M;kk++) {
            y = ((s_aMt[kk]&MTI_UPPER_MASK)|(s_aMt[kk+1]&MTI_LOWER_MASK)) & 0xFFFFFFFFL;
            s_aMt[kk] = (s_aMt[kk+MTI_M] ^ (y >> 1) ^ mag01[(int) (y & 0x1)]) & 0xFFFFFFFFL;
        }
        for (;kk<MTI_N-1;kk++) {
            y = ((s_aMt[kk]&MTI_UPPER_MASK)|(s_aMt[kk+1]&MTI_LOWER_MASK)) & 0xFFFFFFFFL;
            s_aMt[kk] = (s_aMt[kk+(MTI_M)-MTI_N] ^ (y >> 1) ^ mag01[(int) (y & 0x1)]) & 0xFFFFFFFFL;
        }
        y = ((s_aMt[MTI_N-1]&MTI_UPPER_MASK)|(s_aMt[0]&MTI_LOWER_MASK)) & 0xFFFFFFFFL;
        s_aMt[MTI_N-1] = (s_aMt[MTI_M-1] ^ (y >> 1) ^ mag01[(int) (y & 0x1)]) & 0xFFFFFFFFL;

        s_nMti = 0;
    }

    y = s_aMt[s_nMti++];
    y ^= MTI_TEMPERING_SHIFT_U(y);
    // Left shifts can carry bits above bit 31, which the 0xFFFFFFFF mask strips.
    y ^= MTI_TEMPERING_SHIFT_S(y) & MTI_TEMPERING_MASK_B & 0xFFFFFFFFL;
    y ^= MTI_TEMPERING_SHIFT_T(y) & MTI_TEMPERING_MASK_C & 0xFFFFFFFFL;
    y ^= MTI_TEMPERING_SHIFT_L(y);

    return y;
}

/// 重み付け乱数
/// anArrayのIntをすべてを足した数以内の乱数を取得し、
/// 該当する動作番号を取得する
/// [param1] 動作の重みを格納したIntの配列
/// [ret] int 動作番号(0から)
public static int GetRandNumber( int anArray[] ){
	long nMax=0, nRnd1, nRnd2;
	int nCnt;
	// Weights are summed up to a -1 terminator, which the array must contain.
	for (nCnt=0; anArray[nCnt]!=-1; nCnt++) {	nMax += anArray[nCnt];	}
	int nNums = nCnt;
	nRnd1 = GetMtiRange(nMax-1, 0);
	nRnd2 = GetMtiRange(nMax-1, 0);
	nRnd2=0;
	// The draw is matched against running sums. For weights {3,1,-1}, nMax is 4, draws 0 to 2
	// return 0 and a draw of 3 returns 1. If every weight is zero the draw is 0, no sum exceeds
	// it, and -1 is returned.
	for (nCnt=0; nCnt<nNums; nCnt++) {
		nRnd2+=anArray[nCnt];
		if(nRnd1<nRnd2){	return nCnt;	}
	}
	return -1;
}

/// 指定した最大から最小の範囲内の値を返す
public static long GetMtfRange(long fMax, long fMin ){
	long fRange = fMax - fMin;
	// The width is fMax - fMin without +1, so with 10 and 0 a draw of 0.55 gives 5.
	long fValue = (long) (GetMtf2() * fRange) + fMin;
	if( fValue > fMax ){	fMax =  fMax;	}
	else if(fValue <= fMin ){	fMax = fMin;	}
	else{ fMax = fValue; }
	return fMax;
}

/// 指定した最大から最小の範囲内の値を返す
public static long GetMtiRange(long nMax, long nMin){
	long nRange = nMax - nMin + 1;
	// The width includes both ends, so nMax=5, nMin=0 gives six values: a draw of 0.99 gives 5,
	// and any rounding past nMax is clamped back.
	long nValue = (long) (GetMtf2() * nRange) + nMin;
	if( nValue > nMax ){	nMax = nMax;	}
	else if( nValue <= nMin ){	nMax = nMin;	}
	else{ nMax = nValue; }
	return nMax;
}

public static float GetMtfRange(float fMax, float fMin ){
	float fRange = fMax - fMin;
	float fValue = GetMtf2() * fRange + fMin;
	if( fValue > fMax ){	fMax =  fMax;	}
	else if(fValue <= fMin ){	fMax = fMin;	}
	else{ fMax = fValue; }
	return fMax;
}

/// 最小値を0とした範囲内の値を返す
public static long GetMtiRange( int nMax ){	return GetMtiRange( nMax, 0 );	}
/**
 * With no argument the result is 0 or 1.
 */
public static long GetMtiRange(){	return GetMtiRange( 1, 0 );	}

/// [0..1] real-interval
public static float GetMtf1(){	return GetMti() * 2.3283064e-10f;	}
/// [0..1) real-interval
public static float GetMtf2(){ return GetMti() * 2.3283064e-10f;	}
/// (0..1) real-interval
public static float GetMtf3(){ return (GetMti() + 0.5f) * 2.3283064e-10f;	}

}
