/*
 * Cuts select-screen parts out of select_mat_gib.bin by their position in selectmattable. Unlike
 * the menu table, each entry here holds an origin followed by a width and height, and imgPart
 * passes these straight to UIImage. init loads menu_mat_gib.bin into imgs_Mat and dealloc only
 * drops that reference. imgPart works by file name and never touches imgs_Mat.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matSelect extends NSObject
{
	// その他マテリアル
	static Define.RECT_U0V0U1V1[]	selectmattable = {
			/*MAT_SELECT_THUMBNAIL_SURFACE*/
			new Define.RECT_U0V0U1V1(  24,   55, 25,  24),
			/*MAT_SELECT_THUMBNAIL_BACK*/
			new Define.RECT_U0V0U1V1(  24,   79, 25,  24),
			/*MAT_SELECT_FRAME_THUM_LEFT*/
			new Define.RECT_U0V0U1V1(  52,   7, 25,  24),
			/*MAT_SELECT_FRAME_THUM_RIGHT*/
			new Define.RECT_U0V0U1V1(  52,   31, 25,  24),
			/*MAT_SELECT_FRAME_THUM_UP*/
			new Define.RECT_U0V0U1V1(  52,   55, 25,  24),
			/*MAT_SELECT_FRAME_THUM_DOWN*/
			new Define.RECT_U0V0U1V1(  52,   79, 25,  24),
			/*MAT_SELECT_FRAME_THUM_DOWN*/
			new Define.RECT_U0V0U1V1(  52,   103, 25,  24),
			
			/*MAT_SELECT_BKGROUND*/
			new Define.RECT_U0V0U1V1(  0,   0, 40,  24),
			/*MAT_SELECT_TEXT*/
			new Define.RECT_U0V0U1V1(  0,   24, 40,  24),

			/*MAT_SELECT_TEXT_0*/
			new Define.RECT_U0V0U1V1(  80,   0, 24, 16),
			/*MAT_SELECT_TEXT_1*/
			new Define.RECT_U0V0U1V1(  80,   16, 24, 16),
			/*MAT_SELECT_TEXT_2*/
			new Define.RECT_U0V0U1V1(  80,   32, 24, 16),
			/*MAT_SELECT_TEXT_3*/
			new Define.RECT_U0V0U1V1(  80,   48, 24, 16),
			/*MAT_SELECT_TEXT_4*/
			new Define.RECT_U0V0U1V1(  80,   64, 24, 16),
			/*MAT_SELECT_TEXT_5*/
			new Define.RECT_U0V0U1V1(  80,   80, 24, 16),
			/*MAT_SELECT_TEXT_6*/
			new Define.RECT_U0V0U1V1(  80,   96, 24, 16),
			
			/*MAT_SELECT_TEXT_0_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   0, 24, 16),
			/*MAT_SELECT_TEXT_1_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   16, 24, 16),
			/*MAT_SELECT_TEXT_2_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   32, 24, 16),
			/*MAT_SELECT_TEXT_3_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   48, 24, 16),
			/*MAT_SELECT_TEXT_4_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   64, 24, 16),
			/*MAT_SELECT_TEXT_5_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   80, 24, 16),
			/*MAT_SELECT_TEXT_6_BLINK*/
			new Define.RECT_U0V0U1V1(  104,   96, 24, 16),
			
			/*MAT_SELECT_TEXT_0_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   0, 24, 16),
			/*MAT_SELECT_TEXT_1_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   16, 24, 16),
			/*MAT_SELECT_TEXT_2_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   32, 24, 16),
			/*MAT_SELECT_TEXT_3_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   48, 24, 16),
			/*MAT_SELECT_TEXT_4_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   64, 24, 16),
			/*MAT_SELECT_TEXT_5_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   80, 24, 16),
			/*MAT_SELECT_TEXT_6_CONTINUE*/
			new Define.RECT_U0V0U1V1(  128,   96, 24, 16)
	};
	
		
	/**
	 * Set by init and cleared by dealloc.
	 */
	UIImage	imgs_Mat		= null;

	// コンストラクタ
	@Override
	public void init(){
		imgs_Mat = new UIImage("menu_mat_gib.bin");
	}

	// デストラクタ
	@Override
	public void dealloc(){
		// Only the reference is dropped here; unlike matMenu, UIImage.dealloc is not called on the
		// image first.
		imgs_Mat = null;
	}

	/** 切り取り画像の返却
	 * @param imgNo
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo){
		// 切り取る画像サイズを特定
		Define.RECT_U0V0U1V1 cap = selectmattable[imgNo];

		// 切り取り画像生成(u1, v1 は幅と高さ)
		UIImage ret = new UIImage("select_mat_gib.bin",cap.u0, cap.v0 , cap.u1, cap.v1);
		// Indices follow table order and have no named constants. 0 to 6 are frame parts, 7 and 8
		// are background and text, 9 to 15 are text 0 to 6, 16 to 22 are the blink variants and 23
		// to 29 are the continue variants; each group of seven steps 16 down the sheet. Example:
		// index 18 is TEXT_2_BLINK, a 24 x 16 area at (104, 32). A negative index or one above 29
		// throws ArrayIndexOutOfBoundsException.
		return ret;
	}
}
