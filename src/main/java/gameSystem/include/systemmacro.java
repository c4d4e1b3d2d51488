/*
 * Static helpers that pack float color channels into 32-bit values, take absolute values and
 * reciprocals, and test a float against the 0.0001 zero threshold. They also build single-bit
 * flags and convert between degrees, radians and a 1024-step table offset that wraps every full
 * turn. For example, DEG_TO_LUTOFS(90) gives 256, 450 wraps to 256, and -90 masks to 768.
 */
package gameSystem.include;

public class systemmacro {
/// 実数のゼロ判定値
public static final double FRACTIONAL_ZERO	= 0.0001;

/**
 * Each channel in 0..1 is scaled by 255, truncated and masked to 8 bits, so 0.5 gives 127 and an
 * out-of-range 1.5 wraps to 126 rather than clamping.
 */
public static long COLOR_ARGB_VALUE(float a, float r, float g, float b){
    int _a=((int)((a)*255.0f)&0x000000FF);
    int _r=((int)((r)*255.0f)&0x000000FF);
    int _b=((int)((b)*255.0f)&0x000000FF);
    int _g=((int)((g)*255.0f)&0x000000FF);
    long ret
            = (_a<<24)
            |(_r<<16)
            |(_g<<8)
            |(_b);
    return ret;
}
/**
 * Same channel scaling as above; only the byte order differs, with R in the top byte and A in the
 * lowest.
 */
public static long COLOR_RGBA_VALUE(float r, float g, float b, float a){
    int _a=((int)((a)*255.0f)&0x000000FF);
    int _r=((int)((r)*255.0f)&0x000000FF);
    int _b=((int)((b)*255.0f)&0x000000FF);
    int _g=((int)((g)*255.0f)&0x000000FF);
    long ret
            = (_r<<24)
            |(_g<<16)
            |(_b<<8)
            |(_a);
    return ret;
}

/**
 * Same scaling again, with A on top, then B and G, and R in the lowest byte.
 */
public static long COLOR_ABGR_VALUE(float a, float b, float g, float r){
    int _a=((int)((a)*255.0f)&0x000000FF);
    int _r=((int)((r)*255.0f)&0x000000FF);
    int _b=((int)((b)*255.0f)&0x000000FF);
    int _g=((int)((g)*255.0f)&0x000000FF);
    long ret
            = (_a<<24)
            |(_b<<16)
            |(_g<<8)
            |(_r);
    return ret;

}

/// 絶対値
public static int N_ABS(int n){ return (n>=0)?n:-n;}
/// 絶対値
public static float F_ABS(float n){ return (n<0)?-n:n;}
/// 絶対値
public static double D_ABS(double n){ return (n<0)?-n:n;}

/// 逆数
public static float F_INV(float fl){ return (1.0f/(fl));}
/// 逆数(double)
public static double D_INV(double d){ return (1.0/(d));}

/// ゼロチェック
public static boolean IsZero(float fl){ return ((F_ABS(fl)<(float)FRACTIONAL_ZERO));}

/// nビット目のフラグ値
public static int FLAG(int n){ return (1<<(n));}

/// 度からラジアンに変換
public static float DEG_TO_RAD(float fl){ return (systemdefine.PI_F*(fl)/180);}
/// ラジアンから度に変換
public static float RAD_TO_DEG(float fl){ return (180*(fl)/systemdefine.PI_F);}
/// ラジアンから色々な変換テーブルに適応できるオフセットを取得
public static int RAD_TO_LUTOFS(float fRad){ return (int)((long)((1024*(fRad)/systemdefine.PI2_F)) & 1023);}
/// 度から色々な変換テーブルに適応できるオフセットを取得
public static int DEG_TO_LUTOFS(float fDeg){ return (int)(1024*(fDeg)/360) & 1023;}
/// LUTOFSからラジアンに変換
public static float LUTOFS_TO_RAD(int nOfs){ return ((nOfs&1023)*systemdefine.PI2_F/1024);}
/// LUTOFSから度に変換
public static float LUTOFS_TO_DEG(int nOfs){ return ((nOfs&1023)*360.0f/1024.0f);}

}
