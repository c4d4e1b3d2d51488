/*
 * Static helpers shared by the engine: a lazily built singleton, touch and screen scale factors,
 * logging entry points, texture loading, square power-of-two texture sizing, bit-counting tricks,
 * text width estimates and stack-trace logging. Most state is public static fields, read and
 * written directly by other classes.
 */
package baseSystem.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

public class PUtil {
	private static final String		LOG_TAG					= PUtil.class.getSimpleName();

	public static void 				initGlobal() { instance = null; }

	/**
	 * Builds the instance on first call. initGlobal sets it back to null, so the next call builds
	 * a new one.
	 */
	public static PUtil Instance() {	return ((instance != null) ? instance : (instance = new PUtil()));	}	private static PUtil instance = null;

	
	public static Context 				context				= null;

	public static float					touchScale			= 1.0f;
	public static float					droid_ds_scale 		= 1.0f;
	public static Random				rnd;
	
	private PUtil() {
	}
	
	
	public final static float		PI                               = 3.1415927f;
	static final int 					TEXSIZETBL_MAX 			= 8;
	public static boolean				catchExecption					= false;

	public static int					etcCounter = 0;
	
	/**
	 * For example, orgW 640 and destW 480 give touchScale 640/480 = 1.333, and droid_ds_scale is
	 * 480/320 = 1.5.
	 */
	public static void SetTouchScale(int orgW, int orgH, int destW, int destH) {
		touchScale = (float) orgW / (float) destW;
		droid_ds_scale = (float) destW / (float) 320.0f;			//	Droidのリファレンスはこのまま320
	}

	
	/**
	 * These log methods have empty bodies, so no logging routed through PUtil produces output.
	 */
	public static void PLog_d(String logTag,String s){
	}
	public static void PLog_e(String logTag,String s){
	}
	public static void PLog_v(String logTag,String s){
	}
	public static void PLog_w(String logTag,String s){
	}
	
	public static void PLog_d(String logTag,String s,Throwable throwable){
	}
	public static void PLog_e(String logTag,String s,Throwable throwable){
	}
	public static void PLog_v(String logTag,String s,Throwable throwable){
	}
	public static void PLog_w(String logTag,String s,Throwable throwable){
	}


	// *********************************
	//		通常のテクスチャ読み込み
	// *********************************
	public static int loadTexture(String fn) {
		// The load is tried once, and after a failure System.gc() runs and the load is tried once
		// more. Any bitmap that loads is recycled at once, and the method returns 0xffff.
		Bitmap dest = null;
		try{
			dest = PLoader.LoadTexture(fn);
		}
		catch(Exception e ){

			System.gc();

			PLog_e(LOG_TAG,"ちょいと頑張って、待ちタスクに積まれてるデータとか開放してみる");

			try{
				dest = PLoader.LoadTexture(fn);
			}
			catch(Exception e2 ){
				PLog_e(LOG_TAG,"どうやってもメモリ足りず、、、　" + fn + "  の画像読めない");
			}
		}

		if(dest != null)
			dest.recycle();
		
		return 0xffff;

	}

	// *********************************
	//		２の累乗テクスチャサイズ算出
	// *********************************
	static TexuterData _gTexuterData = new TexuterData();   
	public static class TexuterData {
		public int					texID 					= 0xffff;
		
		public int					reSizeX				= 0;
		public int					reSizeY				= 0;
		public int					orgSizeX				= 0;
		public int					orgSizeY				= 0;

		public int					scaleMode				= 0;				//スケールモードに対して[-1]をいれると標準に準拠
		public int[]				downValXY			= new int[2];
		public boolean			scaleDownFlg		= false;		//不正サイズかどうか  これイランかも。。。。
		public boolean			mergeFlg			= false;		//合成フラグ
		public boolean			scaleFlg			= false;		//スケーリングする必要あるか？
		
		public float				s;
		public float				t;
		public float				s1;
		public float				t1;
	}
	
	public static TexuterData reSizeTex(int SizeX,int SizeY) {
		//２の累乗テクスチャチェック
		int[] TexSizeTbl= {16,32,64,128,256,512,1024,2048};

		// Every call overwrites and returns this one shared object, so callers must copy the
		// fields they need before the next call.
		TexuterData ret = _gTexuterData;

		ret.texID = 0xffff;

		ret.reSizeX=SizeX;
		ret.reSizeY=SizeY;

		ret.orgSizeX=SizeX;
		ret.orgSizeY=SizeY;

		ret.mergeFlg = false;
		ret.scaleFlg = false;
		ret.scaleMode = -1;			//スケールモードに対して[-1]をいれると標準に準拠
		ret.scaleDownFlg = false;
		ret.downValXY[0] = 1;
		ret.downValXY[1] = 1;

		ret.s = 0;
		ret.t = 0;
		ret.s1 = 0;
		ret.t1 = 0;


		// A side over 2048 cannot fit the table, so all sizes and s and t stay 0.
		if( (ret.orgSizeX > 2048) || (ret.orgSizeY > 2048)) {
			ret.s=0.0f;
			ret.t=0.0f;
			ret.reSizeX=0;
			ret.reSizeY=0;
			ret.orgSizeX=0;
			ret.orgSizeY=0;
		}else{
			boolean risizeFlg =  true;
			int nn;
			// The result is always square: the larger side is rounded up to a table entry. For
			// 300x100, 300 is not in the table, and the first larger entry is 512, so the result
			// is 512x512. A side below 16 becomes 16.
			if(ret.reSizeX != ret.reSizeY) {
				//
				//	どっちかが大きいときは大きいほうに合わせる
				//
				if(ret.reSizeX > ret.reSizeY ) {
					for(nn = 0;nn < TEXSIZETBL_MAX;nn++){
						if(ret.reSizeX == TexSizeTbl[nn]) {
							ret.reSizeY = ret.reSizeX;
							risizeFlg = false;
							break;
						}
					}
					if(risizeFlg) {
						for(nn = 0;nn < TEXSIZETBL_MAX;nn++) {
							if(ret.reSizeX < TexSizeTbl[nn]) {
								ret.reSizeX = TexSizeTbl[nn];
								ret.reSizeY = ret.reSizeX;
								break;
							}
						}
					}
				}else{
					for(nn = 0;nn < TEXSIZETBL_MAX;nn++){
						if(ret.reSizeY == TexSizeTbl[nn]) {
							ret.reSizeX = ret.reSizeY;
							risizeFlg = false;
							break;
						}
					}
					if(risizeFlg) {
						for(nn = 0;nn < TEXSIZETBL_MAX;nn++) {
							if(ret.reSizeY < TexSizeTbl[nn]) {
								ret.reSizeY = TexSizeTbl[nn];
								ret.reSizeX = ret.reSizeY;
								break;
							}
						}
					}
				}
			}else{
				for(nn = 0;nn < TEXSIZETBL_MAX;nn++){
					if(ret.reSizeX == TexSizeTbl[nn]) {
							ret.reSizeY=ret.reSizeX;
							risizeFlg = false;
						break;
					}
				}
				if(risizeFlg){
				for(nn = 0;nn < TEXSIZETBL_MAX;nn++){
					if(ret.reSizeX < TexSizeTbl[nn]) {
						ret.reSizeX = TexSizeTbl[nn];
						ret.reSizeY = ret.reSizeX;
						break;
					}
				}
				}
			}

			// The fraction of the padded texture that the image covers. For 300x100 in 512x512, s
			// = 0.586 and t = 0.195. For 64x64, both are 1.
			ret.s = (float) SizeX / ret.reSizeX;
			ret.t = (float) SizeY / ret.reSizeY;
		}
		return ret;
	}

	/**
	 * Counts set bits by adding neighbouring groups of 1, 2, 4, 8 and then 16 bits. For example,
	 * binary 1011 gives 3. The result ranges from 0 to 32.
	 */
	public static int count32bit( int v ){
		v = (v&0x55555555)+((v>>1)&0x55555555);
		v = (v&0x33333333)+((v>>2)&0x33333333);
		v = (v&0x0f0f0f0f)+((v>>4)&0x0f0f0f0f);
		v = (v&0x00ff00ff)+((v>>8)&0x00ff00ff);
		v = (v&0x0000ffff)+((v>>16)&0x0000ffff);
		return v;
	}
		
	
	//
	//  MSB32bit() returns most significant bit.
	//
	public static int MSB32bit(int v){
	    // Copies the top set bit into every lower bit, so the count minus one is its index. For 40
	    // (101000), filling gives 111111, so the result is 5. Inputs 0 and 1 both return 0, and
	    // negative values return 31.
	    if( v==0 ) return 0;
	    v |= v >>  1;
	    v |= v >>  2;
	    v |= v >>  4;
	    v |= v >>  8;
	    v |= v >> 16;
	    return PUtil.count32bit(v) - 1;
	}
	//
	//	LSB32bit() returns least significant bit.
	//
	public static int LSB32bit(int v){
	    // Copies the lowest set bit into every higher bit, so 32 minus the count is its index. For
	    // 40, bits 3 to 31 get set, which is 29 bits, giving 3.
	    if( v==0 ) return 0;
	    v |= v <<  1;
	    v |= v <<  2;
	    v |= v <<  4;
	    v |= v <<  8;
	    v |= v << 16;
	    return 32 - PUtil.count32bit(v);
	}
	//
	// calcSquare32bit() returns Square number.
	//
	public static int calcSquare32bit(int v){
	    if( v==0 ) return 0;
	 
	    // Gives the smallest power of two at or above v. For 40, MSB32bit(39) is 5, so the result
	    // is 64. For 64, MSB32bit(63) is 5, so the result is 64. For 1, MSB32bit(0) is 0, so the
	    // result is 2.
	    return 1<<(PUtil.MSB32bit(v-1)+1);
	}
	//
	// isPowerOfTwo() returns true when v is power of two.
	//
	public static boolean isPowerOfTwo(int v){
	    // Also returns true for 0, because -1 & 0 is 0.
	    return (  (v-1) & v ) == 0;
	}
	
	
		public static void		delete() {}
		public static void		UNUSE() {}
		
		/**
		 * rnd stays null until this method runs.
		 */
		public static void			setContex() {
			rnd = new Random();
		}
		
		public static int stringViewSizeX(String outStr,int sz)
		{
			int ret = 0;

			if(outStr != null){
				
			int strNum = outStr.length();
			char c;
			
			for(int ii = 0;ii < strNum;ii++){
				c = outStr.substring(ii, ii+1).charAt(0);
				// Characters above 0x7e count as full width sz, except 0xa5, 0x203e and the range
				// 0xff61 to 0xff9f, which count as sz/2, as ASCII does. With sz 20, the string
				// "Aあ" gives 10 + 20 = 30. Integer division makes sz 15 count 7 per half-width
				// character.
				if(((c > 0x7e)&&(c!= 0xa5)) && (c!= 0x203e)){
					if(((c >= 0xff61)&&(c<=0xff9f)) == false)
						ret += sz;
					else
						ret += sz / 2;
				}
				else
					ret += sz / 2;
			}
			
			}

			return ret;
		}

	
	
	public static void dispFuncStack()	{
		catchExecption = false;
		try{
			// Writing into a null array throws a NullPointerException, whose stack trace is the
			// current call stack. That trace is then logged frame by frame.
			byte x[] = null;
			x[0] = 100;
		}catch(NullPointerException e){
			PLog_e(LOG_TAG,e.toString());
			
			StackTraceElement[] s = e.getStackTrace();
			for(StackTraceElement ste : s) {
				PLog_e(LOG_TAG,"    " + ste);
			}
		}  
	}
	
	
	/**
	 * Clears catchExecption and logs the exception, then logs each of its stack frames.
	 */
	public static void errerStatckDisp(Exception e){
		catchExecption = false;
		PLog_e(LOG_TAG,e.toString());
		
		StackTraceElement[] s = e.getStackTrace();
		for(StackTraceElement ste : s) {
			PLog_e(LOG_TAG,"    " + ste);
		}
	}

}
