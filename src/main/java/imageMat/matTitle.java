/*
 * Cuts title-screen parts out of title_mat.png by their index in title_tex, whose entries hold an
 * origin followed by a width and height. init loads the whole file into imgs_Mat and dealloc drops
 * the reference. imgPart instead opens a new UIImage by file name on each call.
 */
package imageMat;

import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matTitle
{
	/**
	 * Index into title_tex; entry 4 is a 48 x 24 area at (128, 64).
	 */
	public static final int 		MAT_TITLE_NEW_ICON			= 4;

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
		new Define.RECT_U0V0U1V1(  80,   96, 24, 16)
	};

	// タイトル画像
	static Define.RECT_U0V0U1V1[]		title_tex = {
			/*tate_logo_title*/
			new Define.RECT_U0V0U1V1(  0,   0, 120,  28),
			/*tate_logo_title_up*/
			new Define.RECT_U0V0U1V1(  128,   0, 114,  22),
			/*tate_logo_title_down*/
			new Define.RECT_U0V0U1V1(  128,   24, 114,  22),
			/*tate_logo_auther*/
			new Define.RECT_U0V0U1V1(  128,   50, 96,  12),
			/*tate_logo_battango*/
			new Define.RECT_U0V0U1V1(  128,   64, 48,  24),

			/*tate_logo_small_front*/
			new Define.RECT_U0V0U1V1(  0,   32, 56,  15),
			/*tate_logo_small_center*/
			new Define.RECT_U0V0U1V1(  0,   48, 56,  15),
			/*tate_logo_small_behind*/
			new Define.RECT_U0V0U1V1(  0,   64, 56,  15),
			/*tate_logo_face_front*/
			new Define.RECT_U0V0U1V1(  64,   32, 56,  15),
			/*tate_logo_face_center*/
			new Define.RECT_U0V0U1V1(  64,   48, 56,  15),
			/*tate_logo_face_behind*/
			new Define.RECT_U0V0U1V1(  64,   64, 56,  15),

			/*sloct_frame_2*/
			new Define.RECT_U0V0U1V1(  0,   80, 96,  15),
			/*sloct_frame_1*/
			new Define.RECT_U0V0U1V1(  0,   96, 96,  15),
			/*sloct_frame_0*/
			new Define.RECT_U0V0U1V1(  0,   112, 96, 15)
		};
	
	/**
	 * Set by init and only cleared by dealloc; imgPart does not read it.
	 */
	UIImage	imgs_Mat		= null;

	public void init(){
		imgs_Mat = new UIImage( "title_mat.png");
	}

	public void dealloc(){
		imgs_Mat = null;
	}

	/** 切り取り画像の返却
	 * @param imgNo
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo){
		// 切り取る画像サイズを特定
		Define.RECT_U0V0U1V1 cap = title_tex[imgNo];

		// 切り取り画像生成(u1, v1 は幅と高さ)
		UIImage ret = new UIImage("title_mat.png",cap.u0, cap.v0 , cap.u1, cap.v1);
		// title_tex has 14 entries, so valid indices are 0 to 13, and any other index throws
		// ArrayIndexOutOfBoundsException. Example: index 11 cuts a 96 x 15 area at (0, 80).
		return ret;
	}

}
