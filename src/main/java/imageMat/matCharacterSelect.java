/*
 * Describes where character-select screen parts sit in one packed texture and cuts them out on
 * request. Tables of CHARACTER_INIT_TABLE00 rows give each part's texture corners u0,v0,u1,v1 plus
 * placement fields. The cut methods read only the corners, subtract them into a width and height,
 * and queue the cut through PDelayLoad. The name methods shift or replace those corners:
 * imgNamePart offsets into another block of the texture, and the BIG variants combine a
 * chinit_front_table row with a v taken from s_chluv_table. init and dealloc manage one
 * whole-image field.
 */
package imageMat;

import baseSystem.PGl.PDelayLoad;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

public class matCharacterSelect extends NSObject
{
	UIImage	imgs_Mat;
	
	/**
	 * Background indices run 0 to 24, and NUM_OF_PARTS_BG is one past the last; these fields are
	 * static but not final, so an assignment anywhere changes them for every user.
	 */
	public static int	PARTS_BG_OBJ1=0  ;
	public static int	PARTS_BG_OBJ2=1  ;

	public static int	PARTS_BG_OBJ4=2  ;

	public static int	PARTS_BG_OBJ61=3 ;
	public static int	PARTS_BG_OBJ62=4 ;

	public static int	PARTS_BG_OBJ71=5 ;
	public static int	PARTS_BG_OBJ72=6 ;
	public static int	PARTS_BG_OBJ73=7 ;
	public static int	PARTS_BG_OBJ74=8 ;
	public static int	PARTS_BG_OBJ75=9 ;
	public static int	PARTS_BG_OBJ76=10;
	public static int	PARTS_BG_OBJ77=11;
	public static int	PARTS_BG_OBJ8=12 ;

	public static int	PARTS_BG_OBJ9=13 ;
	public static int	PARTS_BG_OBJ10=14;
	public static int	PARTS_BG_OBJ11=15;
	public static int	PARTS_BG_OBJ12=16;
	public static int	PARTS_BG_OBJ13=17;
	public static int	PARTS_BG_OBJ14=18;
	public static int	PARTS_BG_OBJ15=19;
	public static int	PARTS_BG_OBJ16=20;
	public static int	PARTS_BG_OBJ17=21;
	public static int	PARTS_BG_OBJ18=22;
	public static int	PARTS_BG_OBJ19=23;
	public static int	PARTS_BG_OBJ20=24;

	public static int	NUM_OF_PARTS_BG=25 ; 

	/**
	 * Front indices 0 to 5 follow the six rows of chinit_front_table in order, and
	 * NUM_OF_PARTS_FRONT is their count.
	 */
	public static int	PARTS_FRONT_OBJ13  =0;
	public static int	PARTS_FRONT_OBJ14  =1;
	public static int	PARTS_FRONT_OBJ14_1=2;
	public static int	PARTS_FRONT_OBJ15  =3;
	public static int	PARTS_FRONT_OBJ16  =4;
	public static int	PARTS_FRONT_OBJ17  =5;
	public static int	NUM_OF_PARTS_FRONT=6; 
	
	/* 画像の位置(DXLIB) */
	public static class CHARACTER_INIT_TABLE00
	{
		/**
		 * Stores the twelve arguments as given: texture corners u0,v0,u1,v1, then x, y, cx, cy, w,
		 * h, dummy and dummy2. The methods here treat u1 and v1 as exclusive ends, since width is
		 * u1-u0.
		 */
		public CHARACTER_INIT_TABLE00(int _u0, int _v0, int _u1, int _v1, float _x, float _y, float _cx, float _cy, float _w, float _h, float _dummy, float _dummy2){
			u0=_u0;v0=_v0;u1=_u1;v1=_v1;x=_x;y=_y;cx=_cx;cy=_cy;w=_w;h=_h;dummy=_dummy;dummy2=_dummy2;	
		}
		public int 	u0,v0,u1,v1;
		public float x,y,cx;
		public float cy,w,h;
		public float dummy, dummy2;
	}

	/**
	 * A single row with corners (0,0)-(640,104), placed at y 72.
	 */
	static final CHARACTER_INIT_TABLE00 bginit_table[]=
	{
	new CHARACTER_INIT_TABLE00(  0,   0,640,104,0.0f  ,72.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),
	};
	/**
	 * Rows are indexed by imgPart and only the corners feed the cut; e.g. row 3 gives a 320x185
	 * piece at (192,327).
	 */
	static final CHARACTER_INIT_TABLE00 chinit_table[]=
	{
	new CHARACTER_INIT_TABLE00(	  0, 0,210, 22,32.0f+0  ,15.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//0 ちゃちゃ名前
	new CHARACTER_INIT_TABLE00(	216, 0,368, 22,456.0f+0 ,15.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//1 イチャビー名前

	new CHARACTER_INIT_TABLE00(	  368, 152,432, 170,0.0f+0 ,10.0f+30.0f , 0.0f, 0.0f, 10.0f, 1.0f, 0.0f, 0.0f),//2:左上線

	new CHARACTER_INIT_TABLE00(  192, 327,512, 512,0.0f+0,177.0f  , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//3:左下キャラ
	new CHARACTER_INIT_TABLE00(  192, 327,512, 512,640.0f-320.0f+0,177.0f  , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//4:右下キャラ

	new CHARACTER_INIT_TABLE00(160, 192,262, 296, 0.0f+0 ,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//5:シバクン
	new CHARACTER_INIT_TABLE00( 160, 192,262, 296,   0.0f+102.0f+0,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//6:タマキ
	new CHARACTER_INIT_TABLE00( 160, 192,262, 296,   0.0f+204.0f+0,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//7:ちゃちゃ
	new CHARACTER_INIT_TABLE00( 160, 192,262, 296,   0.0f+306.0f+0,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//8:もっぺん
	new CHARACTER_INIT_TABLE00( 160, 192,262, 296,   0.0f+408.0f+0,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//9:しずく
	new CHARACTER_INIT_TABLE00( 160, 192,262, 296,   0.0f+510.0f+0,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//10:イチャビー
	new CHARACTER_INIT_TABLE00( 160, 192,188, 296,   0.0f+612.0f+0,72.5f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//11:ミーコ

	new CHARACTER_INIT_TABLE00(  368, 176,432, 178,0.0f+0 ,10.0f+62.0f , 0.0f, 0.0f, 10.0f, 1.0f, 0.0f, 0.0f),//12:左上線(オワリ)
	new CHARACTER_INIT_TABLE00(  368, 176,432, 178,0.0f+0 ,175.0f , 0.0f, 0.0f, 10.0f, 1.0f, 0.0f, 0.0f),//13:左上線(メニュー)

	new CHARACTER_INIT_TABLE00(  384, 0,488, 16, 480+0, 10.0f+10.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//14:セーブ

	};
	//上詰めなハズ
	static final CHARACTER_INIT_TABLE00 chinit_name_table[]=
	{
	new CHARACTER_INIT_TABLE00(  200, 40,272, 54,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//0 
	new CHARACTER_INIT_TABLE00(  272, 40,352, 54,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//1 
	new CHARACTER_INIT_TABLE00(  200, 24,272, 38,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//2 
	new CHARACTER_INIT_TABLE00(  272, 24,352, 38,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//3 
	new CHARACTER_INIT_TABLE00(  200, 24,272, 38,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//4 
	new CHARACTER_INIT_TABLE00(  272, 24,352, 38,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//5 
	new CHARACTER_INIT_TABLE00(  200, 88,272, 102,0.0f  ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//6	
	new CHARACTER_INIT_TABLE00(  272, 88,352, 102,0.0f  ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//7	
	new CHARACTER_INIT_TABLE00(  200, 56,272, 70,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//8
	new CHARACTER_INIT_TABLE00(  272, 56,352, 70,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//9
	new CHARACTER_INIT_TABLE00(  200, 72,272, 86,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//10
	new CHARACTER_INIT_TABLE00(  272, 72,352, 86,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//11
	new CHARACTER_INIT_TABLE00(  200, 72,272, 86,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//12
	new CHARACTER_INIT_TABLE00(  272, 72,352, 86,0.0f   ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//13
	new CHARACTER_INIT_TABLE00(  200, 104,272, 118,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//14	
	new CHARACTER_INIT_TABLE00(  272, 104,352, 118,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//15	
	new CHARACTER_INIT_TABLE00(  200, 104,272, 118,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//16
	new CHARACTER_INIT_TABLE00(  272, 104,352, 118,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//17
	new CHARACTER_INIT_TABLE00(  200, 120,272, 134,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//18	
	new CHARACTER_INIT_TABLE00(  272, 120,352, 134,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//19	
	new CHARACTER_INIT_TABLE00(  200, 136,272, 150,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//20	
	new CHARACTER_INIT_TABLE00(  272, 136,352, 150,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//21	
	new CHARACTER_INIT_TABLE00(  200, 152,272, 166,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//22	
	new CHARACTER_INIT_TABLE00(  272, 152,352, 166,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//23
	new CHARACTER_INIT_TABLE00(  200, 168,272, 182,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//24
	new CHARACTER_INIT_TABLE00(  272, 168,352, 182,0.0f ,0.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//25
	};
	/**
	 * Rows 1 and 2 share the same corners and differ only in cy. The BIG name methods take u0, u1
	 * and the height from here but replace v0 with an s_chluv_table v.
	 */
	static final CHARACTER_INIT_TABLE00 chinit_front_table[]=
	{
	new CHARACTER_INIT_TABLE00(  1, 73,31, 111,  512 ,245.0f , 15.0f, 20.0f, 1.0f, 1.0f, 0.0f, 0.0f),//0 NEW
	new CHARACTER_INIT_TABLE00(  33, 73,159, 111,512 ,245.0f , 62.0f, 20.0f, 1.0f, 1.0f, 0.0f, 0.0f),//1 見る
	new CHARACTER_INIT_TABLE00(  33, 73,159, 111,512 ,245.0f , 62.0f, -4.0f, 1.0f, 1.0f, 0.0f, 0.0f),//2 見ない
	new CHARACTER_INIT_TABLE00(  272, 264,472, 304, 512 ,245.0f , 100.0f, 20.0f, 1.0f, 1.0f, 0.0f, 0.0f),//3 大タイトル
	new CHARACTER_INIT_TABLE00(  272, 216,472, 256, 512 ,245.0f , 100.0f, 20.0f, 1.0f, 1.0f, 0.0f, 0.0f),//4 小タイトル
	new CHARACTER_INIT_TABLE00( 272, 192,320, 216,464 ,292.0f , 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f),//5
	};
	/* 画像の位置(DXLIB) */
	public static class CHARACTER_UV_TABLE
	{
		public CHARACTER_UV_TABLE(int _u, int _v){u=_u;v=_v;}
		public int 	u,v;
	}
	/**
	 * Ten v values on a 48-pixel pitch, from 24 to 456, indexed by imgNo in the BIG name methods.
	 * Those methods take u from chinit_front_table, not this table's 33.
	 */
	static final CHARACTER_UV_TABLE	s_chluv_table[]=
	{
		new CHARACTER_UV_TABLE(33, 24 ),

		new CHARACTER_UV_TABLE(33, 72 ),

		new CHARACTER_UV_TABLE(33, 120 ),
		new CHARACTER_UV_TABLE(33, 168 ),
		new CHARACTER_UV_TABLE(33, 216 ),
		new CHARACTER_UV_TABLE(33, 264 ),
		new CHARACTER_UV_TABLE(33, 312 ),
		new CHARACTER_UV_TABLE(33, 360 ),
		new CHARACTER_UV_TABLE(33, 408 ),
		new CHARACTER_UV_TABLE(33, 456 ),
	};

	public void init()
	{
		imgs_Mat = new UIImage("tm_mat_gib.bin");
	}
	public void	dealloc()
	{
		// The null check and reset make a second dealloc, or one before init, do nothing.
		if(imgs_Mat != null){
			imgs_Mat.dealloc();
			imgs_Mat = null;
		}
	}
	public UIImage imgPart(int imgNo)
	{
		// imgNo indexes chinit_table directly, so it must be 0..14; e.g. 0 gives a 210x22 cut at
		// (0,0).
		CHARACTER_INIT_TABLE00 cap = chinit_table[imgNo];
		UIImage	ret = PDelayLoad.RegQueuingUIImage("tm_mat_gib.bin", 0, cap.u0, cap.v0, cap.u1-cap.u0, cap.v1-cap.v0);
		return ret;
	}
	public UIImage imgNamePart(int imgNo)
	{
		CHARACTER_INIT_TABLE00 cap = chinit_name_table[imgNo];
		// Name cuts lie in a block shifted by +144 in u and +330 in v; e.g. row 0,
		// (200,40)-(272,54), becomes a 72x14 cut at (344,370).
		UIImage	ret = PDelayLoad.RegQueuingUIImage("tm_mat_gib.bin", 0, cap.u0+144,330+cap.v0, cap.u1-cap.u0, cap.v1-cap.v0);
		return ret;
	}
	public UIImage imgNamePartBIG(int imgNo,int isBG)
	{
		CHARACTER_INIT_TABLE00 cap = chinit_front_table[isBG];
		CHARACTER_UV_TABLE	uv = s_chluv_table[imgNo];
		// isBG selects the front-table row and so the width. For row 1 the width loses 8 pixels,
		// 159-8-33 = 118 instead of 126. The height comes from the row (38 for rows 0 to 2), and v
		// comes from s_chluv_table.
		int temu1 = cap.u1;
		if( 1 == isBG )
		{
			temu1 -= 8;
		}
		UIImage	ret = PDelayLoad.RegQueuingUIImage("tm_mat_gib.bin", 0, cap.u0,uv.v, temu1-cap.u0, cap.v1-cap.v0);
		return ret;
	}
	public UIImage imgNamePartBIG2(int imgNo, int lang)
	{
		// Always uses row 1's u0 and its width less 8 (118), and ignores its height. lang 1 moves
		// down one 24-pixel line and takes 12 rows; any other lang takes 24 rows from the table v.
		// E.g. imgNo 2 with lang 1 cuts 118x12 at v = 120+24 = 144.
		CHARACTER_INIT_TABLE00 cap = chinit_front_table[1];
		CHARACTER_UV_TABLE	uv = s_chluv_table[imgNo];
		int w = cap.u1-cap.u0 - 8;
		int h = 24;
		int ofy = 0;
		if( lang == 1 ){
			ofy = 24; //2行目レンダリング
			h = 12;//2行とも高すぎるので半分にカット
		}
		UIImage	ret = PDelayLoad.RegQueuingUIImage("tm_mat_gib.bin", 0, cap.u0,uv.v + ofy, w, h);
		return ret;
	}
	public UIImage imgNamePartFront(int imgNo)
	{
		// imgNo 0..5 indexes chinit_front_table; e.g. row 3 gives a 200x40 cut at (272,264).
		CHARACTER_INIT_TABLE00 cap = chinit_front_table[imgNo];
		UIImage	ret = PDelayLoad.RegQueuingUIImage("tm_mat_gib.bin", 0, cap.u0, cap.v0, cap.u1-cap.u0, cap.v1-cap.v0);
		return ret;
	}
}
