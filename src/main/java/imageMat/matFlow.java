/*
 * Hands out cropped UIImage pieces of tm_mat_gib.bin, indexed by FLOWOBJ_ constants that are
 * positions in flow_tex. The table mixes two coordinate frames. Entries 0 to 62 are used as
 * written, and later entries are read 384 pixels further right. imgPart applies that shift only
 * from index 63 up, while imgPart2 applies it to every index. init and dealloc hold and release
 * one whole-texture image in imgs_Mat.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matFlow extends NSObject {

	/**
	 * Whole-texture image that init creates and dealloc releases and sets to null.
	 */
	UIImage imgs_Mat;
	UIImage imgs_Mat2;

	@Override
	public void init() {
		imgs_Mat = new UIImage("tm_mat_gib.bin");
	}

	@Override
	public void dealloc() {
		// The null check makes dealloc before init, or a second dealloc, do nothing.
		if (imgs_Mat != null) {
			imgs_Mat.dealloc();
			imgs_Mat = null;
		}
	}

	/**
	 * Each FLOWOBJ_ value is the index of its rectangle in flow_tex, running 0 through 80 with no
	 * gaps; adding or moving a table entry requires renumbering every constant after it.
	 */
	public static final int FLOWOBJ_FLOWCHART = 0;
	public static final int FLOWOBJ_ATI_BACK = 1;
	public static final int FLOWOBJ_KANOU_BACK = 2;
	public static final int FLOWOBJ_TAMA_BACK = 3;
	public static final int FLOWOBJ_MARIA_BACK = 4;
	public static final int FLOWOBJ_OOSAWA_BACK = 5;
	public static final int FLOWOBJ_MINORIKAWA_BACK = 6;
	public static final int FLOWOBJ_JACK_BACK = 7;
	public static final int FLOWOBJ_TATENO_BACK = 8;
	public static final int FLOWOBJ_SUZUNE_BACK = 9;
	public static final int FLOWOBJ_KANAN_BACK = 10;
	public static final int FLOWOBJ_ATI = 11;
	public static final int FLOWOBJ_KANOU = 12;
	public static final int FLOWOBJ_TAMA = 13;
	public static final int FLOWOBJ_MARIA = 14;
	public static final int FLOWOBJ_OOSAWA = 15;
	public static final int FLOWOBJ_MINORIKAWA = 16;
	public static final int FLOWOBJ_JACK = 17;
	public static final int FLOWOBJ_TATENO = 18;
	public static final int FLOWOBJ_SUZUNE = 19;
	public static final int FLOWOBJ_KANAN = 20;
	public static final int FLOWOBJ_ORANGE_BAR = 21;
	public static final int FLOWOBJ_ORANGE_LINE = 22;

	public static final int FLOWOBJ_TIME_ORANGE = 23;
	public static final int FLOWOBJ_TIME_RED = 24;
	public static final int FLOWOBJ_ZAP_ON = 25;
	public static final int FLOWOBJ_ZAP_OFF = 26;
	public static final int FLOWOBJ_WAKU_G = 27;
	public static final int FLOWOBJ_WAKU_B = 28;

	/**
	 * Digit cells 0 to 9 are each 8x16 and sit on one row from u 152 to 232, followed by the
	 * 7-wide M and T cells at u 232.
	 */
	public static final int FLOWOBJ_0 = 29;
	public static final int FLOWOBJ_1 = 30;
	public static final int FLOWOBJ_2 = 31;
	public static final int FLOWOBJ_3 = 32;
	public static final int FLOWOBJ_4 = 33;
	public static final int FLOWOBJ_5 = 34;
	public static final int FLOWOBJ_6 = 35;
	public static final int FLOWOBJ_7 = 36;
	public static final int FLOWOBJ_8 = 37;
	public static final int FLOWOBJ_9 = 38;

	public static final int FLOWOBJ_M = 39;
	public static final int FLOWOBJ_T = 40;
	/**
	 * W_ and R_ cells are 16x16 with a 24-pixel step across, and their rows alternate: W_A to W_D
	 * at v 168, R_A to R_D at v 184, W_E to W_H at v 200 and R_E to R_H at v 216.
	 */
	public static final int FLOWOBJ_W_A = 41;
	public static final int FLOWOBJ_W_B = 42;
	public static final int FLOWOBJ_W_C = 43;
	public static final int FLOWOBJ_W_D = 44;
	public static final int FLOWOBJ_W_E = 45;
	public static final int FLOWOBJ_W_F = 46;
	public static final int FLOWOBJ_W_G = 47;
	public static final int FLOWOBJ_W_H = 48;

	public static final int FLOWOBJ_R_A = 49;
	public static final int FLOWOBJ_R_B = 50;
	public static final int FLOWOBJ_R_C = 51;
	public static final int FLOWOBJ_R_D = 52;
	public static final int FLOWOBJ_R_E = 53;
	public static final int FLOWOBJ_R_F = 54;
	public static final int FLOWOBJ_R_G = 55;
	public static final int FLOWOBJ_R_H = 56;
	public static final int FLOWOBJ_ORANGE_GRD = 57;
	public static final int FLOWOBJ_UPBG = 58;
	public static final int FLOWOBJ_SELBOX = 59;

	public static final int FLOWOBJ_ZAPBOX = 60;
	public static final int FLOWOBJ_BADEND = 61;
	public static final int FLOWOBJ_CONTINUE = 62;

	/**
	 * From here on the rectangles are in the shifted frame: imgPart adds 384 to u0, so
	 * FLOWOBJ_ENDBOX (33, 64, 128, 88) comes out as a 95x24 crop at (417, 64).
	 */
	public static final int FLOWOBJ_EPILOGUE = 63;
	public static final int FLOWOBJ_EPILOGUE_BACK = 64;
	public static final int FLOWOBJ_ENDBOX = 65;
	public static final int FLOWOBJ_THEENDBOX = 66;

	public static final int FLOWOBJ_NEXTTIME = 67;
	public static final int FLOWOBJ_KEEPOUT = 68;
	public static final int FLOWOBJ_BADEND_UP = 69;
	public static final int FLOWOBJ_RIBBON = 70;

	/**
	 * The ten KEEPOUT pieces form a grid of five columns by two rows, each 254x170 with a
	 * 278-pixel column step; after the 384 shift, FLOWOBJ_KEEPOUT10 starts at u 1497.
	 */
	public static final int FLOWOBJ_KEEPOUT1 = 71;
	public static final int FLOWOBJ_KEEPOUT2 = 72;
	public static final int FLOWOBJ_KEEPOUT3 = 73;
	public static final int FLOWOBJ_KEEPOUT4 = 74;
	public static final int FLOWOBJ_KEEPOUT5 = 75;
	public static final int FLOWOBJ_KEEPOUT6 = 76;
	public static final int FLOWOBJ_KEEPOUT7 = 77;
	public static final int FLOWOBJ_KEEPOUT8 = 78;
	public static final int FLOWOBJ_KEEPOUT9 = 79;
	public static final int FLOWOBJ_KEEPOUT10 = 80;

	/**
	 * Unlike matEnd's end_tex, this table is package-private; each entry holds two corners, and
	 * their differences give the crop size.
	 */
	static final Define.RECT_U0V0U1V1[] flow_tex = {
			new Define.RECT_U0V0U1V1(0, 0, 120, 20),// FLOWOBJ_FLOWCHART
			new Define.RECT_U0V0U1V1(0, 24, 32, 64),// FLOWOBJ_ATI_BACK
			new Define.RECT_U0V0U1V1(0, 72, 32, 112),// FLOWOBJ_KANOU_BACK
			new Define.RECT_U0V0U1V1(0, 120, 32, 160),// FLOWOBJ_TAMA_BACK
			new Define.RECT_U0V0U1V1(0, 168, 32, 208),// FLOWOBJ_MARIA_BACK
			new Define.RECT_U0V0U1V1(0, 216, 32, 256),// FLOWOBJ_OOSAWA_BACK
			new Define.RECT_U0V0U1V1(0, 264, 32, 304),// FLOWOBJ_MINORIKAWA_BACK
			new Define.RECT_U0V0U1V1(0, 312, 32, 352),// FLOWOBJ_JACK_BACK
			new Define.RECT_U0V0U1V1(0, 360, 32, 400),// FLOWOBJ_TATENO_BACK
			new Define.RECT_U0V0U1V1(0, 408, 32, 448),// FLOWOBJ_SUZUNE_BACK
			new Define.RECT_U0V0U1V1(0, 456, 32, 496),// FLOWOBJ_KANAN_BACK
			new Define.RECT_U0V0U1V1(40, 24, 151, 64),// FLOWOBJ_ATI
			new Define.RECT_U0V0U1V1(40, 72, 151, 112),// FLOWOBJ_KANOU
			new Define.RECT_U0V0U1V1(40, 120, 151, 160),// FLOWOBJ_TAMA
			new Define.RECT_U0V0U1V1(40, 168, 151, 208),// FLOWOBJ_MARIA
			new Define.RECT_U0V0U1V1(40, 216, 151, 256),// FLOWOBJ_OOSAWA
			new Define.RECT_U0V0U1V1(40, 264, 151, 304),// FLOWOBJ_MINORIKAWA
			new Define.RECT_U0V0U1V1(40, 312, 151, 352),// FLOWOBJ_JACK
			new Define.RECT_U0V0U1V1(40, 360, 151, 400),// FLOWOBJ_TATENO
			new Define.RECT_U0V0U1V1(40, 408, 151, 448),// FLOWOBJ_SUZUNE
			new Define.RECT_U0V0U1V1(40, 456, 151, 496),// FLOWOBJ_KANAN
			new Define.RECT_U0V0U1V1(153, 0, 247, 26),// FLOWOBJ_ORANGE_BAR
			new Define.RECT_U0V0U1V1(152, 32, 248, 34),// FLOWOBJ_ORANGE_LINE
			new Define.RECT_U0V0U1V1(152, 40, 232, 60),// FLOWOBJ_TIME_ORANGE
			new Define.RECT_U0V0U1V1(152, 64, 232, 84),// FLOWOBJ_TIME_RED
			new Define.RECT_U0V0U1V1(152, 88, 232, 104),// FLOWOBJ_ZAP_ON
			new Define.RECT_U0V0U1V1(152, 112, 232, 128),// FLOWOBJ_ZAP_OFF
			new Define.RECT_U0V0U1V1(152, 132, 178, 150),// FLOWOBJ_WAKU_G
			new Define.RECT_U0V0U1V1(184, 132, 210, 150),// FLOWOBJ_WAKU_B
			new Define.RECT_U0V0U1V1(152, 152, 160, 168),// FLOWOBJ_0
			new Define.RECT_U0V0U1V1(160, 152, 168, 168),// FLOWOBJ_1
			new Define.RECT_U0V0U1V1(168, 152, 176, 168),// FLOWOBJ_2
			new Define.RECT_U0V0U1V1(176, 152, 184, 168),// FLOWOBJ_3
			new Define.RECT_U0V0U1V1(184, 152, 192, 168),// FLOWOBJ_4
			new Define.RECT_U0V0U1V1(192, 152, 200, 168),// FLOWOBJ_5
			new Define.RECT_U0V0U1V1(200, 152, 208, 168),// FLOWOBJ_6
			new Define.RECT_U0V0U1V1(208, 152, 216, 168),// FLOWOBJ_7
			new Define.RECT_U0V0U1V1(216, 152, 224, 168),// FLOWOBJ_8
			new Define.RECT_U0V0U1V1(224, 152, 232, 168),// FLOWOBJ_9
			new Define.RECT_U0V0U1V1(232, 152, 239, 168),// FLOWOBJ_M
			new Define.RECT_U0V0U1V1(232, 136, 239, 152),// FLOWOBJ_T
			new Define.RECT_U0V0U1V1(152, 168, 168, 184),// FLOWOBJ_W_A
			new Define.RECT_U0V0U1V1(176, 168, 192, 184),// FLOWOBJ_W_B
			new Define.RECT_U0V0U1V1(200, 168, 216, 184),// FLOWOBJ_W_C
			new Define.RECT_U0V0U1V1(224, 168, 240, 184),// FLOWOBJ_W_D
			new Define.RECT_U0V0U1V1(152, 200, 168, 216),// FLOWOBJ_W_E
			new Define.RECT_U0V0U1V1(176, 200, 192, 216),// FLOWOBJ_W_F
			new Define.RECT_U0V0U1V1(200, 200, 216, 216),// FLOWOBJ_W_G
			new Define.RECT_U0V0U1V1(224, 200, 240, 216),// FLOWOBJ_W_H
			new Define.RECT_U0V0U1V1(152, 184, 168, 200),// FLOWOBJ_R_A
			new Define.RECT_U0V0U1V1(176, 184, 192, 200),// FLOWOBJ_R_B
			new Define.RECT_U0V0U1V1(200, 184, 216, 200),// FLOWOBJ_R_C
			new Define.RECT_U0V0U1V1(224, 184, 240, 200),// FLOWOBJ_R_D
			new Define.RECT_U0V0U1V1(152, 216, 168, 232),// FLOWOBJ_R_E
			new Define.RECT_U0V0U1V1(176, 216, 192, 232),// FLOWOBJ_R_F
			new Define.RECT_U0V0U1V1(200, 216, 216, 232),// FLOWOBJ_R_G
			new Define.RECT_U0V0U1V1(224, 216, 240, 232),// FLOWOBJ_R_H
			new Define.RECT_U0V0U1V1(160, 240, 176, 368),// FLOWOBJ_ORANGE_GRD
			new Define.RECT_U0V0U1V1(202, 320, 230, 368),// FLOWOBJ_UPBG
			new Define.RECT_U0V0U1V1(152, 400, 200, 440),// FLOWOBJ_SELBOX
			new Define.RECT_U0V0U1V1(208, 400, 256, 440),// FLOWOBJ_ZAPBOX
			new Define.RECT_U0V0U1V1(152, 441, 254, 464),// FLOWOBJ_BADEND
			new Define.RECT_U0V0U1V1(152, 472, 254, 512),// FLOWOBJ_CONTINUE
			new Define.RECT_U0V0U1V1(0, 0, 128, 40),// FLOWOBJ_EPILOGUE
			new Define.RECT_U0V0U1V1(0, 40, 32, 80),// FLOWOBJ_EPILOGUE_BACK
			new Define.RECT_U0V0U1V1(33, 64, 128, 88),// FLOWOBJ_ENDBOX
			new Define.RECT_U0V0U1V1(31, 88, 128, 112),// FLOWOBJ_THEENDBOX
			new Define.RECT_U0V0U1V1(0, 88, 128, 128),// FLOWOBJ_NEXTTIME
			new Define.RECT_U0V0U1V1(0, 128, 128, 200),// FLOWOBJ_KEEPOUT
			new Define.RECT_U0V0U1V1(43, 41, 123, 62),// FLOWOBJ_BADEND_UP
			new Define.RECT_U0V0U1V1(0, 0, 1024, 64),// FLOWOBJ_RIBBON

			new Define.RECT_U0V0U1V1(1, 0, 255, 170),// FLOWOBJ_KEEPOUT1
			new Define.RECT_U0V0U1V1(1, 171, 255, 341),// FLOWOBJ_KEEPOUT2
			new Define.RECT_U0V0U1V1(279, 0, 533, 170),// FLOWOBJ_KEEPOUT3
			new Define.RECT_U0V0U1V1(279, 171, 533, 341),// FLOWOBJ_KEEPOUT4
			new Define.RECT_U0V0U1V1(557, 0, 811, 170),// FLOWOBJ_KEEPOUT5
			new Define.RECT_U0V0U1V1(557, 171, 811, 341),// FLOWOBJ_KEEPOUT6
			new Define.RECT_U0V0U1V1(835, 0, 1089, 170),// FLOWOBJ_KEEPOUT7
			new Define.RECT_U0V0U1V1(835, 171, 1089, 341),// FLOWOBJ_KEEPOUT8
			new Define.RECT_U0V0U1V1(1113, 0, 1367, 170),// FLOWOBJ_KEEPOUT9
			new Define.RECT_U0V0U1V1(1113, 171, 1367, 341), };// FLOWOBJ_KEEPOUT10

	/**
	 * An index outside 0 to 80 throws ArrayIndexOutOfBoundsException at the table lookup, before
	 * the offset branch is reached.
	 */
	public UIImage imgPart(int imgNo) {
		Define.RECT_U0V0U1V1 cap = flow_tex[imgNo];
		// The literal 63 must stay equal to FLOWOBJ_EPILOGUE; if the constants are renumbered
		// without changing it, the shift lands on the wrong entries.
		UIImage ret;
		// entries from FLOWOBJ_EPILOGUE on lie 384 pixels further right in the texture
		if (imgNo >= 63) {
			ret = new UIImage("tm_mat_gib.bin", cap.u0 + 384, cap.v0, cap.u1
					- cap.u0, cap.v1 - cap.v0);
		} else {
			// Indices 0 to 62 use the table as written: FLOWOBJ_ZAPBOX (208, 400, 256, 440) gives
			// a 48x40 crop at (208, 400).
			ret = new UIImage("tm_mat_gib.bin", cap.u0, cap.v0, cap.u1
					- cap.u0, cap.v1 - cap.v0);
		}
		return ret;
	}

	/**
	 * Applies the 384 shift to any index, including those below 63: FLOWOBJ_FLOWCHART (0, 0, 120,
	 * 20) comes out as a 120x20 crop at (384, 0).
	 */
	public UIImage imgPart2(int imgNo) {
		Define.RECT_U0V0U1V1 cap = flow_tex[imgNo];
		UIImage ret = new UIImage("tm_mat_gib.bin", cap.u0 + 384, cap.v0,
				cap.u1 - cap.u0, cap.v1 - cap.v0);
		return ret;
	}

}
