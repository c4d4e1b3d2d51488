/*
 * Supplies bookmark-screen parts cut from siori_mat_gib.bin, registered through the PDelayLoad
 * queue instead of being opened directly. Each SIORI_MAT_* constant is an index into
 * siori_texture, whose RECT_UVXY2 entries supply the u0, v0, w and h for the cut. imgPart queues a
 * new image for that area on every call. init queues the whole sheet into imgs_Mat, and dealloc
 * releases it.
 */
package imageMat;

import baseSystem.PGl.PDelayLoad;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matSiori extends NSObject
{
	// しおりマット
	public static final int		SIORI_MAT_sel_shiori		= 0;
	public static final int		SIORI_MAT_sel_shiori_back	= 1;
	public static final int		SIORI_MAT_sel_back			= 2;
	public static final int		SIORI_MAT_num01				= 3;
	public static final int		SIORI_MAT_num02				= 4;
	public static final int		SIORI_MAT_num03				= 5;

	public static final int		SIORI_MAT_timearea			= 6;
	public static final int		SIORI_MAT_thumb_shadow		= 7;
	public static final int		SIORI_MAT_shiori_shadow		= 8;
	public static final int		SIORI_MAT_shiori_black		= 9;
	public static final int		SIORI_MAT_shiori_black_gara	= 10;
	public static final int		SIORI_MAT_shiori_white		= 11;
	public static final int		SIORI_MAT_shiori_white_gara	= 12;
	public static final int		SIORI_MAT_shiori_gold		= 13;
	public static final int		SIORI_MAT_shiori_gold_gara	= 14;
	public static final int		SIORI_MAT_bar1				= 15;
	public static final int		SIORI_MAT_bar2				= 16;
	/**
	 * Entries 17 to 26 match in every value but the third, which steps by 24 from 0 to 216. Entry
	 * 27 differs in the second value as well.
	 */
	public static final int		SIORI_MAT_achi				= 17;
	public static final int		SIORI_MAT_kanou				= 18;
	public static final int		SIORI_MAT_tama				= 19;
	public static final int		SIORI_MAT_maria				= 20;
	public static final int		SIORI_MAT_oosawa			= 21;
	public static final int		SIORI_MAT_minorikawa		= 22;
	public static final int		SIORI_MAT_jack				= 23;
	public static final int		SIORI_MAT_tateno			= 24;
	public static final int		SIORI_MAT_suzune			= 25;
	public static final int		SIORI_MAT_kanan				= 26;
	public static final int		SIORI_MAT_ekokichi			= 27;
	public static final int		SIORI_MAT_sihori_rainbow	= 28;
	/**
	 * imgPart does not use this constant's table entry; it cuts a fixed area instead.
	 */
	public static final int		SIORI_MAT_last_chapter		= 29;

	// その他マテリアル
	static Define.RECT_UVXY2[]		siori_texture = {
		/*SIORI_MAT_sel_shiori*/
		new Define.RECT_UVXY2( 0, 160,   49,  64,  20,  2f),
		/*SIORI_MAT_sel_shiori_back*/
		new Define.RECT_UVXY2( 0, 136,   0, 48,  47, 2f),			
		/*SIORI_MAT_sel_back*/
		new Define.RECT_UVXY2( 0, 192,   0, 48, 48, 2.01f),	
		/*SIORI_MAT_num01*/
		new Define.RECT_UVXY2( 0, 128,   49, 30, 21,2f),	
		/*SIORI_MAT_num02*/
		new Define.RECT_UVXY2( 0, 128,  72, 30, 22,2f),	
		/*SIORI_MAT_num03*/
		new Define.RECT_UVXY2( 0, 128,  96, 30, 22,2f),	

		/*SIORI_MAT_timearea*/
		new Define.RECT_UVXY2( 0, 162,   72, 94, 22,2f),
		/*SIORI_MAT_thumb_shadow*/
		new Define.RECT_UVXY2( 0, 108,   120, 68, 80,2f),

		/*SIORI_MAT_shiori_shadow*/
		new Define.RECT_UVXY2( 0, 180,   130, 18, 70,2f),
		/*SIORI_MAT_shiori_black*/
		new Define.RECT_UVXY2( 0, 200,   114, 17, 86,2f),	
		/*SIORI_MAT_shiori_black_gara*/
		new Define.RECT_UVXY2( 0, 111,   0, 17, 40,2f),	
		/*SIORI_MAT_shiori_white*/
		new Define.RECT_UVXY2( 0, 219,   114, 17, 86,2f),	
		/*SIORI_MAT_shiori_white_gara*/
		new Define.RECT_UVXY2( 0, 111,   40, 17, 40,2f),	
		/*SIORI_MAT_shiori_gold*/
		new Define.RECT_UVXY2( 0, 238,   114, 17, 86,2f),	
		/*SIORI_MAT_shiori_gold_gara*/
		new Define.RECT_UVXY2( 0, 111,   80, 17, 40,2f),	
		/*SIORI_MAT_bar1*/
		new Define.RECT_UVXY2( 0, 128,   205, 128, 26,2f),	
		/*SIORI_MAT_bar2*/
		new Define.RECT_UVXY2( 0, 16,   248, 64, 2,2f),	
		/*SIORI_MAT_achi*/
		new Define.RECT_UVXY2( 0, 0,   0, 104, 24,2f),	
		/*SIORI_MAT_kanou*/
		new Define.RECT_UVXY2( 0, 0,   24, 104, 24,2f),	
		/*SIORI_MAT_tama*/
		new Define.RECT_UVXY2( 0, 0,   48, 104, 24,2f),	
		/*SIORI_MAT_maria*/
		new Define.RECT_UVXY2( 0, 0,   72, 104, 24,2f),	
		/*SIORI_MAT_oosawa*/
		new Define.RECT_UVXY2( 0, 0,  96, 104, 24,2f),	
		/*SIORI_MAT_minorikawa*/
		new Define.RECT_UVXY2( 0, 0,   120, 104, 24,2f),	
		/*SIORI_MAT_jack*/
		new Define.RECT_UVXY2( 0, 0,  144, 104, 24,2f),	
		/*SIORI_MAT_tateno*/
		new Define.RECT_UVXY2( 0, 0,   168, 104, 24,2f),	
		/*SIORI_MAT_suzune*/
		new Define.RECT_UVXY2( 0, 0,   192, 104, 24,2f),	
		/*SIORI_MAT_kanan*/
		new Define.RECT_UVXY2( 0, 0,   216, 104, 24,2f),	
		/*SIORI_MAT_ekokichi*/
		new Define.RECT_UVXY2( 0, 128, 232, 104, 24,2f),	
		/*SIORI_MAT_sihori_rainbow*/
		new Define.RECT_UVXY2( 0, 170, 95, 86, 17,2f),	
		/*SIORI_MAT_last_chapter*/
		new Define.RECT_UVXY2( 0, 12,   4, 104, 24,2f),	
	};

	
	/**
	 * Holds the queued full sheet from init until dealloc.
	 */
	UIImage	imgs_Mat		= null;
	UIImage	imgs_Mat2		= null;

	// コンストラクタ
	@Override
	public void init(){
		// 遅延読み込みキューに登録
		imgs_Mat = PDelayLoad.RegQueuingUIImage("siori_mat_gib.bin",0);
	}

	// デストラクタ
	@Override
	public void dealloc(){
		// The null check allows dealloc to run before init or twice in a row; the field is cleared
		// either way.
		if ( imgs_Mat != null) {imgs_Mat.dealloc();};
		imgs_Mat = null;
	}
	
	/** 切り取り画像の返却
	 * @param imgNo
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo){
		// 切り取る画像サイズを特定
		Define.RECT_UVXY2 cap = siori_texture[imgNo];
		
		// 切り取り画像生成
		UIImage ret = null;
		// The default case reads u0, v0, w and h from the entry directly, so no corner subtraction
		// is needed as it is in matMenu. Because cap is read before the switch, an index outside 0
		// to 29 throws ArrayIndexOutOfBoundsException there.
		switch (imgNo) {
		// SIORI_MAT_last_chapter (29) always yields a 128 x 32 area at (128, 0), whatever its
		// table entry holds.
		case SIORI_MAT_last_chapter:
			// 最終章だけは固定の領域から切り取り
			ret = PDelayLoad.RegQueuingUIImage("siori_mat_gib.bin",0,128, 0 , 128, 32);				
	        break;
		default:
			ret = PDelayLoad.RegQueuingUIImage("siori_mat_gib.bin",0,cap.u0, cap.v0 , cap.w, cap.h);				

			break;
		}
		
		// Every call queues a fresh UIImage; nothing is cached in this object.
		return ret;
	}

	// 画像の回転(未実装のため常にnull)
	public UIImage rotateImage(UIImage img, int angle){
		// Both the image and the angle are ignored, so callers have to handle the null result.
		return null;
	}
	
}
