/*
 * Cuts bonus thumbnails and quiz parts out of packed texture files and queues each cut through
 * PDelayLoad rather than building it directly. init loads three whole images, and dealloc releases
 * each one that is non-null and then nulls it, so a repeated dealloc does nothing. imgPart lays
 * thumbnails out on a fixed grid, while imgPartQuiz looks up a corner table indexed by the QUIZOBJ
 * constants.
 */
package imageMat;

import baseSystem.PGl.PDelayLoad;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

public class matBonus extends NSObject
{
	/**
	 * Each QUIZOBJ value is the index of its row in quiz_tex_mat_img below, so the row order and
	 * these numbers must stay in step.
	 */
	public static final int QUIZOBJ_QUIZ_BACK = 0;//クイズ枠の背景
	public static final int QUIZOBJ_NAME_BACK_GOLD = 1;//イチャビーの名前バー背景
	public static final int QUIZOBJ_NAME_BACK_GRAY = 2;//ちゃちゃの名前バー背景
	public static final int QUIZOBJ_EIZI_BACK = 3;
	public static final int QUIZOBJ_KANA_BACK = 4;
	public static final int QUIZOBJ_OK_BACK = 5;//クリア演出で使う「OK」映像

	public static final int QUIZOBJ_MOZI_BACK_RED = 6;//文字の背景赤
	public static final int QUIZOBJ_MOZI_BACK_BLUE = 7;//文字の背景青
	public static final int QUIZOBJ_ATTACK = 8;//攻撃ボタン
	
	public static final int QUIZOBJ_MARU1 = 9;//(抜き)丸1つ
	public static final int QUIZOBJ_MARU2 = 10;//(抜き)丸2つ
	public static final int QUIZOBJ_DAKUTEN1 = 11;//(抜き)濁点・半濁点1つ
	public static final int QUIZOBJ_DAKUTEN2 = 12;//(抜き)濁点・半濁点2つ

	/* オブジェの位置 */
	static Define.RECT_U0V0U1V1 quiz_tex_mat_img[] =
	{
		new Define.RECT_U0V0U1V1(	0,	0,	72,	80),//QUIZOBJ_QUIZ_BACK
		new Define.RECT_U0V0U1V1(	0,	88,	32,	120),//QUIZOBJ_NAME_BACK_GOLD
		new Define.RECT_U0V0U1V1(	40,	88,	72,	120),//QUIZOBJ_NAME_BACK_GRAY
		new Define.RECT_U0V0U1V1(	80,	  0, 126,	 22),//QUIZOBJ_EIZI_BACK
		new Define.RECT_U0V0U1V1(	80,	 24, 126,	46),//QUIZOBJ_KANA_BACK
		new Define.RECT_U0V0U1V1(	80,	 48, 126,	70),//QUIZOBJ_OK_BACK

		new Define.RECT_U0V0U1V1(	80,	 72, 102,	94),//QUIZOBJ_MOZI_BACK_RED
		new Define.RECT_U0V0U1V1(  104,	72, 126,	94),//QUIZOBJ_MOZI_BACK_BLUE
		new Define.RECT_U0V0U1V1( 128, 1, 511,104),//QUIZOBJ_ATTACK
		new Define.RECT_U0V0U1V1(	80,	104,	102,	126),//QUIZOBJ_MARU1
		new Define.RECT_U0V0U1V1(	128,	104,	150,	126),//QUIZOBJ_MARU2
		new Define.RECT_U0V0U1V1(	104,	104,	126,	126),//QUIZOBJ_DAKUTEN1
		new Define.RECT_U0V0U1V1(	152,	104,	174,	126),//QUIZOBJ_DAKUTEN2
	};
	
	UIImage	imgs_Mat;
	UIImage	imgs_Mat1;
	UIImage	imgs_Mat2;
	public void init()
	{
		imgs_Mat = new UIImage("bonus_thumbnail_gib.bin");
		imgs_Mat1 = new UIImage("end_thumbnail.ppi");
		imgs_Mat2 = new UIImage("quiz_mat_gib.bin");
	}
	public void	dealloc()
	{
		if(imgs_Mat != null){
			imgs_Mat.dealloc();
			imgs_Mat = null;
		}
		if(imgs_Mat1 != null){
			imgs_Mat1.dealloc();
			imgs_Mat1 = null;
		}
		if(imgs_Mat2 != null){
			imgs_Mat2.dealloc();
			imgs_Mat2 = null;
		}
	}
	public UIImage	imgPart(int imgNo)
	{
		int u, v, w, h;
		u = v = w = h = 0;
		int id;
		id = imgNo;
		// A negative imgNo is cut from end_thumbnail.ppi instead and always reads cell 0 at (0,0).
		if( imgNo < 0 ){ id = 0; }
		// Cells sit five per row, 96 wide on a 56-pixel row pitch with 54 rows taken; e.g. imgNo 7
		// gives column 2, row 1, so u=192, v=56.
		int u_num = id % 5;
		int v_num = id / 5;
		u = u_num * 96;
		v = v_num * 56;
		w = 96;
		h = 54;
		UIImage ret = null;
		if( imgNo >= 0 )
		{
			ret = PDelayLoad.RegQueuingUIImage("bonus_thumbnail_gib.bin", 0, u, v, w, h);
		}
		else
		{
			ret = PDelayLoad.RegQueuingUIImage("end_thumbnail.ppi", 0, u, v, w, h);			
		}
		return ret;
	}
	public UIImage	imgPartQuiz(int imgNo)
	{
		// imgNo is not range-checked, so a value outside 0..12 throws
		// ArrayIndexOutOfBoundsException.
		Define.RECT_U0V0U1V1 cap = quiz_tex_mat_img[imgNo];
		// The table's corners are turned into a width and height before being passed on.
		UIImage ret = PDelayLoad.RegQueuingUIImage("quiz_mat_gib.bin", 0, cap.u0, cap.v0, cap.u1 - cap.u0, cap.v1 - cap.v0);
		return ret;
	}
}
