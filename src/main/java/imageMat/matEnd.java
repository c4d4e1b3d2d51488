/*
 * Maps named integer indices onto rectangles in the tm_mat_gib.bin texture and hands out cropped
 * UIImage pieces of it. Each ELOBJ_ constant is a position in end_tex. imgPart looks up that
 * position and turns the rectangle's corner pair into a corner plus a width and height. init and
 * dealloc hold and release one whole-texture UIImage in imgs_Mat, and dealloc clears the field so
 * a second call does nothing.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matEnd extends NSObject {

	/**
	 * Whole-texture image that init sets and dealloc clears; it is null before init and after
	 * dealloc.
	 */
	UIImage imgs_Mat;

	@Override
	public void init() {
		imgs_Mat = new UIImage("tm_mat_gib.bin");
	}

	@Override
	public void dealloc() {
		// The null check lets dealloc run before init, or twice, without error; setting the field
		// to null afterwards stops a repeat call from releasing the image again.
		if (imgs_Mat != null) {
			imgs_Mat.dealloc();
			imgs_Mat = null;
		}
	}

	/**
	 * Each ELOBJ_ value must equal the index of its rectangle in end_tex, so inserting an entry
	 * there means renumbering every constant after it.
	 */
	public static final int ELOBJ_ENDING_LIST = 0;
	public static final int ELOBJ_KANOU_BACK = 1;
	public static final int ELOBJ_ATI_BACK = 2;
	public static final int ELOBJ_TAMA_BACK = 3;
	public static final int ELOBJ_MARIA_BACK = 4;
	public static final int ELOBJ_MINORIKAWA_BACK = 5;
	public static final int ELOBJ_OOSAWA_BACK = 6;
	public static final int ELOBJ_JACK_BACK = 7;
	public static final int ELOBJ_TATENO_BACK = 8;
	public static final int ELOBJ_EPILOGUE_BACK = 9;
	public static final int ELOBJ_KANAN_BACK = 10;
	public static final int ELOBJ_SUZUNE_BACK = 11;
	public static final int ELOBJ_ECOKITI_BACK = 12;
	public static final int ELOBJ_KANOU = 13;
	public static final int ELOBJ_ATI = 14;

	public static final int ELOBJ_TAMA = 15;
	public static final int ELOBJ_MARIA = 16;
	public static final int ELOBJ_MINORIKAWA = 17;
	public static final int ELOBJ_OOSAWA = 18;
	/**
	 * ELOBJ_TATENO and ELOBJ_JACK are declared out of numeric order, but end_tex follows the
	 * numbers: JACK's rectangle sits at index 19 and TATENO's at index 20.
	 */
	public static final int ELOBJ_TATENO = 20;
	public static final int ELOBJ_JACK = 19;
	public static final int ELOBJ_EPOLOGUE = 21;
	public static final int ELOBJ_KANAN = 22;
	public static final int ELOBJ_SUZUNE = 23;
	public static final int ELOBJ_ECOKITI = 24;

	public static final int ELOBJ_ORANGE_BAR = 25;
	public static final int ELOBJ_ORANGE_LINE = 26;
	public static final int ELOBJ_UPBG = 27;

	/**
	 * Ten 16x24 cells in two rows of five: W0 to W4 span v 136 to 160 and W5 to W9 span v 160 to
	 * 184, and each cell sits 16 pixels right of the one before.
	 */
	public static final int ELOBJ_W0 = 28;
	public static final int ELOBJ_W1 = 29;
	public static final int ELOBJ_W2 = 30;
	public static final int ELOBJ_W3 = 31;
	public static final int ELOBJ_W4 = 32;
	public static final int ELOBJ_W5 = 33;
	public static final int ELOBJ_W6 = 34;
	public static final int ELOBJ_W7 = 35;
	public static final int ELOBJ_W8 = 36;
	public static final int ELOBJ_W9 = 37;

	public static final int ELOBJ_NO = 38;

	/**
	 * Ten 9x9 cells in two rows of five with a 16-pixel pitch, so each cell leaves a 7-pixel gap
	 * before the next one.
	 */
	public static final int ELOBJ_O0 = 39;
	public static final int ELOBJ_O1 = 40;
	public static final int ELOBJ_O2 = 41;
	public static final int ELOBJ_O3 = 42;
	public static final int ELOBJ_O4 = 43;
	public static final int ELOBJ_O5 = 44;
	public static final int ELOBJ_O6 = 45;
	public static final int ELOBJ_O7 = 46;
	public static final int ELOBJ_O8 = 47;
	public static final int ELOBJ_O9 = 48;

	public static final int ELOBJ_LEFT_CUR = 49;
	public static final int ELOBJ_RIGHT_CUR = 50;
	public static final int ELOBJ_UP_CUR = 51;
	public static final int ELOBJ_DOWN_CUR = 52;

	/**
	 * Each entry holds two corners (u0, v0) and (u1, v1) in texture pixels, and imgPart takes
	 * u1-u0 and v1-v0 as the size; ELOBJ_ORANGE_LINE (160, 32, 256, 34) yields a 96x2 piece.
	 */
	public static final Define.RECT_U0V0U1V1[] end_tex = {
			new Define.RECT_U0V0U1V1(0, 0, 150, 20),// ELOBJ_ENDING_LIST
			new Define.RECT_U0V0U1V1(0, 72, 32, 112),// ELOBJ_KANOU_BACK
			new Define.RECT_U0V0U1V1(0, 24, 32, 64),// ELOBJ_ATI_BACK
			new Define.RECT_U0V0U1V1(0, 120, 32, 160),// ELOBJ_TAMA_BACK
			new Define.RECT_U0V0U1V1(0, 168, 32, 208),// ELOBJ_MARIA_BACK
			new Define.RECT_U0V0U1V1(0, 264, 32, 304),// ELOBJ_MINORIKAWA_BACK
			new Define.RECT_U0V0U1V1(0, 216, 32, 256),// ELOBJ_OOSAWA_BACK
			new Define.RECT_U0V0U1V1(0, 360, 32, 400),// ELOBJ_JACK_BACK
			new Define.RECT_U0V0U1V1(0, 312, 32, 352),// ELOBJ_TATENO_BACK
			new Define.RECT_U0V0U1V1(156, 416, 188, 456),// ELOBJ_EPILOGUE_BACK
			new Define.RECT_U0V0U1V1(0, 456, 32, 496),// ELOBJ_KANAN_BACK
			new Define.RECT_U0V0U1V1(0, 408, 32, 448),// ELOBJ_SUZUNE_BACK
			new Define.RECT_U0V0U1V1(200, 88, 232, 128),// ELOBJ_ECOKITI_BACK
			new Define.RECT_U0V0U1V1(40, 72, 152, 112),// ELOBJ_KANOU 112x40
			new Define.RECT_U0V0U1V1(40, 24, 152, 64),// ELOBJ_ATI
			new Define.RECT_U0V0U1V1(40, 120, 152, 160),// ELOBJ_TAMA
			new Define.RECT_U0V0U1V1(40, 168, 152, 208),// ELOBJ_MARIA
			new Define.RECT_U0V0U1V1(40, 264, 152, 304),// ELOBJ_MINORIKAWA
			new Define.RECT_U0V0U1V1(40, 216, 152, 256),// ELOBJ_OOSAWA
			new Define.RECT_U0V0U1V1(40, 360, 152, 400),// ELOBJ_JACK
			new Define.RECT_U0V0U1V1(40, 312, 152, 352),// ELOBJ_TATENO
			new Define.RECT_U0V0U1V1(144, 472, 256, 512),// ELOBJ_EPOLOGUE
			new Define.RECT_U0V0U1V1(40, 456, 152, 496),// ELOBJ_KANAN
			new Define.RECT_U0V0U1V1(40, 408, 152, 448),// ELOBJ_SUZUNE
			new Define.RECT_U0V0U1V1(144, 0, 256, 40),// ELOBJ_ECOKITI

			new Define.RECT_U0V0U1V1(161, 0, 255, 24),// ELOBJ_ORANGE_BAR
			new Define.RECT_U0V0U1V1(160, 32, 256, 34),// ELOBJ_ORANGE_LINE
			new Define.RECT_U0V0U1V1(194, 400, 222, 454),// ELOBJ_UPBG

			new Define.RECT_U0V0U1V1(152, 136, 168, 160),// ELOBJ_W0 16x24
			new Define.RECT_U0V0U1V1(168, 136, 184, 160),// ELOBJ_W1
			new Define.RECT_U0V0U1V1(184, 136, 200, 160),// ELOBJ_W2
			new Define.RECT_U0V0U1V1(200, 136, 216, 160),// ELOBJ_W3
			new Define.RECT_U0V0U1V1(216, 136, 232, 160),// ELOBJ_W4
			new Define.RECT_U0V0U1V1(152, 160, 168, 184),// ELOBJ_W5
			new Define.RECT_U0V0U1V1(168, 160, 184, 184),// ELOBJ_W6
			new Define.RECT_U0V0U1V1(184, 160, 200, 184),// ELOBJ_W7
			new Define.RECT_U0V0U1V1(200, 160, 216, 184),// ELOBJ_W8
			new Define.RECT_U0V0U1V1(216, 160, 232, 184),// ELOBJ_W9

			new Define.RECT_U0V0U1V1(160, 328, 185, 337),// ELOBJ_NO

			new Define.RECT_U0V0U1V1(160, 344, 169, 353),// ELOBJ_O0 9x9
			new Define.RECT_U0V0U1V1(176, 344, 185, 353),// ELOBJ_O1
			new Define.RECT_U0V0U1V1(192, 344, 201, 353),// ELOBJ_O2
			new Define.RECT_U0V0U1V1(208, 344, 217, 353),// ELOBJ_O3
			new Define.RECT_U0V0U1V1(224, 344, 233, 353),// ELOBJ_O4
			new Define.RECT_U0V0U1V1(160, 360, 169, 369),// ELOBJ_O5
			new Define.RECT_U0V0U1V1(176, 360, 185, 369),// ELOBJ_O6
			new Define.RECT_U0V0U1V1(192, 360, 201, 369),// ELOBJ_O7
			new Define.RECT_U0V0U1V1(208, 360, 217, 369),// ELOBJ_O8
			new Define.RECT_U0V0U1V1(224, 360, 233, 369),// ELOBJ_O9

			new Define.RECT_U0V0U1V1(160, 376, 176, 392),// ELOBJ_LEFT_CUR
			new Define.RECT_U0V0U1V1(176, 376, 192, 392),// ELOBJ_RIGHT_CUR
			new Define.RECT_U0V0U1V1(192, 376, 208, 392),// ELOBJ_UP_CUR
			new Define.RECT_U0V0U1V1(208, 376, 224, 392)// ELOBJ_DOWN_CUR
	};

	/**
	 * Builds a new UIImage on every call; an imgNo outside 0 to 52 throws
	 * ArrayIndexOutOfBoundsException at the table lookup.
	 */
	public UIImage imgPart(int imgNo) {
		Define.RECT_U0V0U1V1 cap = end_tex[imgNo];
		// The corner pair becomes a corner plus a size: ELOBJ_W3 (200, 136, 216, 160) gives a crop
		// at (200, 136) that is 16 wide and 24 high.
		UIImage ret = new UIImage("tm_mat_gib.bin", cap.u0, cap.v0, cap.u1
				- cap.u0, cap.v1 - cap.v0);
		return ret;
	}

}
