/*
 * Names the menu and graphics values of one program as int constants and defines small mutable
 * holders for texture rectangles, coordinates, colours, motion counters and sprite settings. Every
 * holder with members has a no-argument constructor that calls its own Init(), and Init() sets
 * each field to zero, so a new object and a reset object look the same. Holders that contain other
 * holders create them in their field declarations, and Init() resets those inner objects in place.
 * There are no static fields other than the final constants, so no state is shared between
 * instances.
 */
package pelvinor.trans.menu;

/**
 * Has only static members, and its nested classes are static, so callers create them without an
 * outer object, for example new mog_gr_structure.ko_xy().
 */
public class mog_gr_structure {

	/**
	 * The eleven values run from 0 to 10 without gaps, so each can serve as an index into an array
	 * of length 11.
	 */
	public static final int	FLOW_KYARA_ATI			=0;
	public static final int	FLOW_KYARA_KANOU		=1;
	public static final int	FLOW_KYARA_TAMA			=2;
	public static final int	FLOW_KYARA_MINORIKAWA	=3;
	public static final int	FLOW_KYARA_OOSAWA		=4;
	public static final int	FLOW_KYARA_TATENO		=5;
	public static final int	FLOW_KYARA_JACK		=6;
	public static final int	FLOW_KYARA_KANAN		=7;
	public static final int	FLOW_KYARA_SUZUNE		=8;
	public static final int	FLOW_KYARA_ECOKITI		=9;
	public static final int	FLOW_KYARA_EPILOGUE	=10;

	//終了処理、シーン切り替え処理のステータス
	public static final int	KASOKU_NULL			=		0;
	public static final int	KASOKU_GENSOKU		=		1;
	public static final int	KASOKU_KASOKU		=		2;
	public static final int	KASOKU_EOF			=		3;

	/**
	 * The values run from 0 to 38 without gaps in declaration order, so a new entry after
	 * F_ECOKICHI takes 39.
	 */
	public static final int		F_WHITE		=		0;
	public static final int		F_BLACK		=		1;
	public static final int		F_PINK			=	2;
	public static final int		F_GRAY			=	3;
	public static final int		F_GRAY2		=		4;
	public static final int		F_RED			=		5;
	public static final int		F_GREEN		=		6;
	public static final int		F_YELLOW		=	7;
	public static final int		F_YELLOW2		=	8;
	public static final int		F_BLUE		=		9;
	public static final int		F_DARKBLUE	=		10;
	public static final int		F_ORANGE		=	11;
	public static final int		F_AYA			=	12;
	public static final int		F_KYOU		=		13;
	public static final int		F_AMI			=	14;
	public static final int		F_AYA3		=		15;
	public static final int		F_AYA4		=		16;
	public static final int		F_AYA5		=		17;
	public static final int		F_AYA6		=		18;
	public static final int		F_AYA10		=		19;
	public static final int		F_BOARD		=		20;
	public static final int		F_BOARD2		=	21;
	public static final int		F_BOARD3		=	22;
	public static final int		F_CHG_WHITERED	=	23;
	public static final int	F_MINIBOX1	=		24;
	public static final int	F_MINIBOX2	=		25;
	public static final int	F_FLOWSCROOL	=		26;
	public static final int	F_FLOWLINE	=		27;
	/**
	 * For the first seven names, the value here is the matching FLOW_KYARA_ value plus 28: ATI is
	 * 0 and 28, and JACK is 6 and 34. The last four names are in a different order. F_EPILOGUE is
	 * 35 but FLOW_KYARA_EPILOGUE is 10, and F_SUZUNE is 36 but FLOW_KYARA_SUZUNE is 8, so adding
	 * 28 does not map those four.
	 */
	public static final int	F_ATI			=	28;
	public static final int	F_KANOU		=		29;
	public static final int	F_TAMA		=		30;
	public static final int	F_MINORIKAWA	=		31;
	public static final int	F_OOSAWA		=	32;
	public static final int	F_TATENO		=	33;
	public static final int	F_JACK			=	34;
	public static final int	F_EPILOGUE		=	35;
	public static final int	F_SUZUNE		=	36;
	public static final int	F_KANAN		=		37;
	public static final int	F_ECOKICHI		=	38;

	/**
	 * These colour numbers match the F_ set only for white (0) and black (1). FONT_COL_GRAY is 2
	 * but F_GRAY is 3, and FONT_COL_ORANGE is 3 but F_ORANGE is 11, so a value from one set must
	 * not be passed where the other is expected.
	 */
	public static final int	FONT_COL_WHITE		=0;
	public static final int	FONT_COL_BLACK		=1;
	public static final int	FONT_COL_GRAY		=2;
	public static final int FONT_COL_ORANGE	=3;

	//α成分が別々でつけるモード
	public static final int	ALFMODE_ADD	=0;
	public static final int	ALFMODE_LINEAR	=1;


	/*************************************************
	menu処理で使う構造体と定義

	*************************************************/
	public static final int	MENUBACK_ANIME_OFF			=0;
	public static final int	MENUBACK_ANIME_ON			=1;
	public static final int	MENUBACK_ANIME_DAY1			=2;
	public static final int	MENUBACK_ANIME_COMMON			=3;
	public static final int	MENUBACK_ANIME_108			=4;

	// プログラム系.
	public static final int MENU1OBJ_FLOW			=	0;
	public static final int MENU1OBJ_ARASUZI		=	1;
	public static final int MENU1OBJ_108			=	2;
	public static final int MENU1OBJ_ENDLIST		=	3;
	public static final int MENU1OBJ_CONFIG		=		4;
	public static final int MENU1OBJ_PASSWORD		=	5;
	public static final int MENU1OBJ_SAVE			=	6;
	public static final int MENU1OBJ_LOAD			=	7;
	public static final int MENU1OBJ_DEBUG			=	8;
	/**
	 * The nine _ON entries are each their base entry plus 9: FLOW 0 becomes FLOW_ON 9, CONFIG 4
	 * becomes CONFIG_ON 13 and DEBUG 8 becomes DEBUG_ON 17. Inserting an entry between 0 and 17
	 * would break this fixed distance.
	 */
	public static final int MENU1OBJ_FLOW_ON		=	9;
	public static final int MENU1OBJ_ARASUZI_ON	=		10;
	public static final int MENU1OBJ_108_ON		=		11;
	public static final int MENU1OBJ_ENDLIST_ON	=		12;
	public static final int MENU1OBJ_CONFIG_ON		=	13;
	public static final int MENU1OBJ_PASSWORD_ON	=	14;
	public static final int MENU1OBJ_SAVE_ON		=	15;
	public static final int MENU1OBJ_LOAD_ON		=	16;
	public static final int MENU1OBJ_DEBUG_ON		=	17;
	public static final int MENU1OBJ_MENU_BACK		=	18;
	public static final int MENU1OBJ_SIORI1		=		19;
	public static final int MENU1OBJ_SIORI2		=		20;
	public static final int MENU1OBJ_SIORI3		=		21;
	public static final int MENU1OBJ_DOWN_BAR1		=	22;
	public static final int MENU1OBJ_DOWN_BAR2		=	23;
	public static final int MENU1OBJ_WEEK_BACK		=	24;
	public static final int MENU1OBJ_TITLE_BACK	=		25;
	public static final int MENU1OBJ_CURSOR		=		26;
	public static final int MENU1OBJ_CURSOR_ALL	=		27;
	public static final int MENU1OBJ_CURSOR_UD		=	28;
	public static final int MENU1OBJ_CURSOR_LR		=	29;
	public static final int MENU1OBJ_CURSOR_U		=	30;
	public static final int MENU1OBJ_CURSOR_R		=	31;
    public static final int MENU1OBJ_CURSOR_D		=	32;
    public static final int MENU1OBJ_CURSOR_L		=	33;
	public static final int MENU1OBJ_START			=	34;
	public static final int MENU1OBJ_MARU			=	35;
	public static final int MENU1OBJ_BATU			=	36;
	public static final int MENU1OBJ_SIKAKU		=		37;
	public static final int MENU1OBJ_SANKAKU		=	38;
	public static final int MENU1OBJ_L1			=		39;
	public static final int MENU1OBJ_R1			=		40;
	public static final int MENU1OBJ_L2			=		41;
	public static final int MENU1OBJ_R2			=		42;
	public static final int MENU1OBJ_SELECT			=	43;
	public static final int MENU1OBJ_L_STICK		=	44;
	public static final int MENU1OBJ_R_STICK		=	45;
	public static final int MENU1OBJ_BACK			=	46;

	// メニューモード設定系.
	public static final int MENU1OBJ_OK			=		47;
	/**
	 * Declaration order is not value order here. CANCEL (49) is written before SEL (48), so the
	 * three values from OK onward are 47, 48, 49 only when sorted.
	 */
	public static final int MENU1OBJ_CANCEL		=		49;
	public static final int MENU1OBJ_SEL		=	48;
	public static final int MENU1OBJ_INIT			=	50;
	public static final int MENU1OBJ_SCROOL		=		51;
	public static final int MENU1OBJ_PLAY			=	52;
	public static final int MENU1OBJ_HELP			=	53;
	public static final int MENU1OBJ_DISPLAY		=	54;
	public static final int MENU1OBJ_CHAPTER		=	55;
	public static final int MENU1OBJ_BLOCK			=	56;
	public static final int MENU1OBJ_WEEK			=	57;
	public static final int MENU1OBJ_NOW			=	58;
	public static final int MENU1OBJ_INPUT			=	59;
	public static final int MENU1OBJ_DELETE		=		60;
	public static final int MENU1OBJ_MON			=	61;
	public static final int MENU1OBJ_TUE			=	62;
	public static final int MENU1OBJ_WED			=	63;
	public static final int MENU1OBJ_THU			=	64;
	public static final int MENU1OBJ_FRI			=	65;
	public static final int MENU1OBJ_ARROWBACK_U	=	66;
	public static final int MENU1OBJ_ARROWBACK_M	=	67;
	public static final int MENU1OBJ_ARROWBACK_D	=	68;
	public static final int MENU1OBJ_ARROW_U		=	69;
	public static final int MENU1OBJ_ARROW_M		=	70;
	public static final int MENU1OBJ_ARROW_D		=	71;

	/**
	 * The ten lettered entries are consecutive from 72 to 81, so the k-th letter for k from 0 to 9
	 * is MENU1OBJ_SEL_A + k. For example, C is 72 + 2 = 74.
	 */
	public static final int MENU1OBJ_SEL_A			=	72;
	public static final int MENU1OBJ_SEL_B			=	73;
	public static final int MENU1OBJ_SEL_C			=	74;
	public static final int MENU1OBJ_SEL_D			=	75;
	public static final int MENU1OBJ_SEL_E			=	76;
	public static final int MENU1OBJ_SEL_F			=	77;
	public static final int MENU1OBJ_SEL_G			=	78;
	public static final int MENU1OBJ_SEL_H			=	79;
	public static final int MENU1OBJ_SEL_I			=	80;
	public static final int MENU1OBJ_SEL_J			=	81;
	public static final int MENU1OBJ_SEL_AUTO		=	82;
	public static final int MENU1OBJ_SEL_END		=	83;
	public static final int MENU1OBJ_SEL_KAN		=	84;
	public static final int MENU1OBJ_STAR			=	85;
	public static final int MENU1OBJ_SEL_CURSOR	=		86;
	public static final int MENU1OBJ_SEL_AUTOCURSOR =	87;

	public static final int MENU1OBJ_CONF_BAR1		=	88;
	public static final int MENU1OBJ_CONF_BAR2		=	89;
	public static final int MENU1OBJ_CONF_BAR3		=	90;
	public static final int MENU1OBJ_CONF_BAR4		=	91;
	public static final int MENU1OBJ_MOZISIZE		=	92;
	public static final int MENU1OBJ_MOZISIZE_S	=		93;
	public static final int MENU1OBJ_MOZISIZE_M	=		94;
	public static final int MENU1OBJ_MOZISIZE_L	=		95;
	public static final int MENU1OBJ_BRIGHT		=		96;
	/**
	 * BRIGHT_n equals MENU1OBJ_BRIGHT + n for n from 1 to 10. For example, BRIGHT_4 is 96 + 4 =
	 * 100 and BRIGHT_10 is 106.
	 */
	public static final int MENU1OBJ_BRIGHT_1		=	97;
	public static final int MENU1OBJ_BRIGHT_2		=	98;
	public static final int MENU1OBJ_BRIGHT_3		=	99;
	public static final int MENU1OBJ_BRIGHT_4		=	100;
	public static final int MENU1OBJ_BRIGHT_5		=	101;
	public static final int MENU1OBJ_BRIGHT_6		=	102;
	public static final int MENU1OBJ_BRIGHT_7		=	103;
	public static final int MENU1OBJ_BRIGHT_8		=	104;
	public static final int MENU1OBJ_BRIGHT_9		=	105;
	public static final int MENU1OBJ_BRIGHT_10		=	106;
	public static final int MENU1OBJ_SOUND			=	107;
	public static final int MENU1OBJ_SOUND_51		=	108;
	public static final int MENU1OBJ_SOUND_STEREO	=	109;
	public static final int MENU1OBJ_AUTOPLAY		=	110;
	public static final int MENU1OBJ_AUTOPLAY_OFF	=	111;
	public static final int MENU1OBJ_AUTOPLAY_S	=		112;
	public static final int MENU1OBJ_AUTOPLAY_M	=		113;
	public static final int MENU1OBJ_AUTOPLAY_F	=		114;
	public static final int MENU1OBJ_ARROW_U_OFF	=	115;
	public static final int MENU1OBJ_ARROW_D_OFF	=	116;
	public static final int MENU1OBJ_ARROW_U_ON	=		117;
	public static final int MENU1OBJ_ARROW_D_ON	=		118;
	public static final int MENU1OBJ_SIORI			=	119;
	/**
	 * The highest value in this group is 120. Every value from 0 to 120 is used exactly once, so a
	 * new entry needs 121 or higher to stay unique.
	 */
	public static final int MENU1OBJ_COMPLETE		=	120;

	/**
	 * This family is numbered separately from MENU1OBJ_ and the two overlap. For example,
	 * MENUOBJ_CURSOR is 48, the same as MENU1OBJ_SEL, so a number from one family has no meaning
	 * in the other. Values here are not in declaration order: AUTOPLAY2 (40) follows AUTOPLAY (4),
	 * and the AUTOSAVE_ICON entries (71 to 73) appear near 6. Taken together, every value from 0
	 * to 100 is used exactly once.
	 */
	public static final int MENUOBJ_ADJUST_SIZE	=		0;
	public static final int MENUOBJ_ADJUST_TEXT	=		1;
	public static final int MENUOBJ_ADJUST_ALL		=	2;
	public static final int MENUOBJ_BRIGHT			=	3;
	public static final int MENUOBJ_AUTOPLAY		=	4;
	public static final int MENUOBJ_AUTOPLAY2		=	40;
	public static final int MENUOBJ_SOUND			=	5;
	public static final int MENUOBJ_51				=	11;
	public static final int MENUOBJ_AUTOSAVE		=	6;
	public static final int MENUOBJ_AUTOSAVE_ICON	=	71;
	public static final int MENUOBJ_AUTOSAVE_ICON_HDD1=	72;
	public static final int MENUOBJ_AUTOSAVE_ICON_HDD2=	73;
	public static final int MENUOBJ_SET			=		7;
	public static final int MENUOBJ_SOUND_LEFT		=	8;
	public static final int MENUOBJ_SOUND_RIGHT		=	9;
	public static final int MENUOBJ_STEREO			=	10;
	public static final int MENUOBJ_AUTOSAVE_LEFT	=	12;
	public static final int MENUOBJ_AUTOSAVE_RIGHT	=	13;
	public static final int MENUOBJ_ON				=	14;
	public static final int MENUOBJ_OFF			=		15;
	public static final int MENUOBJ_ARROWON		=		16;
	public static final int MENUOBJ_ARROWOFF		=	17;
	public static final int MENUOBJ_CURSORON		=	18;
	public static final int MENUOBJ_CURSOROFF		=	19;
	public static final int MENUOBJ_UPBAR			=	20;
	public static final int MENUOBJ_DOWNBAR		=		21;
	public static final int MENUOBJ_KIGO			=	23;
	public static final int MENUOBJ_NEMEOK			=	24;
	public static final int MENUOBJ_MODORU			=	25;
	public static final int MENUOBJ_NAMEON			=	26;
	public static final int MENUOBJ_NAMEON2		=		27;
	public static final int MENUOBJ_NAMEOFF		=		28;
	public static final int MENUOBJ_SANKAKU		=		29;
	public static final int MENUOBJ_SIKAKU			=	30;
	public static final int MENUOBJ_BATU			=	31;
	public static final int MENUOBJ_MARU			=	32;
	public static final int MENUOBJ_L1				=	33;
	public static final int MENUOBJ_R1				=	34;
	public static final int MENUOBJ_L2				=	35;
	public static final int MENUOBJ_R2				=	36;
	public static final int MENUOBJ_SELECT			=	37;
	public static final int MENUOBJ_START			=	38;
	public static final int MENUOBJ_MOZIBACK		=	39;
	public static final int MENUOBJ_RANDOMSELECT	=	43;
	public static final int MENUOBJ_CURSOR_LR		=	44;
	public static final int MENUOBJ_CURSOR_UD		=	45;
	public static final int MENUOBJ_CURSOR_L		=	46;
	public static final int MENUOBJ_CURSOR_R		=	47;
	public static final int MENUOBJ_CURSOR			=	48;
	public static final int MENUOBJ_CURSOR_U		=	49;
	public static final int MENUOBJ_CURSOR_D		=	50;
	public static final int MENUOBJ_CURSOR_ALL		=	51;
	public static final int MENUOBJ_ARASUZI_ARROW_OFF_U = 52;
	public static final int MENUOBJ_ARASUZI_ARROW_ON_U		= 53;
	public static final int MENUOBJ_ARASUZI_ARROW_OFF_D		= 54;
	public static final int MENUOBJ_ARASUZI_ARROW_ON_D		= 55;
	public static final int MENUOBJ_ARASUZI_BAR_UP			= 56;
	public static final int MENUOBJ_ARASUZI_BAR			= 57;
	public static final int MENUOBJ_ARASUZI_BAR_DOWN		= 58;
	public static final int MENUOBJ_NAME_APRTS		=	59;
	public static final int MENUOBJ_NAME_BPRTS		=	60;
	/**
	 * The ten numbered entries follow MENUOBJ_n = 60 + n. For example, MENUOBJ_7 is 67 and
	 * MENUOBJ_10 is 70.
	 */
	public static final int MENUOBJ_1				=	61;
	public static final int MENUOBJ_2				=	62;
	public static final int MENUOBJ_3				=	63;
	public static final int MENUOBJ_4				=	64;
	public static final int MENUOBJ_5				=	65;
	public static final int MENUOBJ_6				=	66;
	public static final int MENUOBJ_7				=	67;
	public static final int MENUOBJ_8				=	68;
	public static final int MENUOBJ_9				=	69;
	public static final int MENUOBJ_10				=	70;
	/**
	 * The value 22 fills the gap left between MENUOBJ_DOWNBAR (21) and MENUOBJ_KIGO (23).
	 */
	public static final int MENUOBJ_50ON			=	22;
	public static final int MENUOBJ_SIORI_NORMAL	=	74;
	public static final int MENUOBJ_SIORI_PINK		=	75;
	public static final int MENUOBJ_SIORI_GOLD		=	76;
	/**
	 * The sixteen colour entries follow MENUOBJ_COLn = 76 + n. COL1 is 77 and COL16 is 92, and
	 * COL_CURSOR takes the next value, 93.
	 */
	public static final int MENUOBJ_COL1			=	77;
	public static final int MENUOBJ_COL2			=	78;
	public static final int MENUOBJ_COL3			=	79;
	public static final int MENUOBJ_COL4			=	80;
	public static final int MENUOBJ_COL5			=	81;
	public static final int MENUOBJ_COL6			=	82;
	public static final int MENUOBJ_COL7			=	83;
	public static final int MENUOBJ_COL8			=	84;
	public static final int MENUOBJ_COL9			=	85;
	public static final int MENUOBJ_COL10			=	86;
	public static final int MENUOBJ_COL11			=	87;
	public static final int MENUOBJ_COL12			=	88;
	public static final int MENUOBJ_COL13			=	89;
	public static final int MENUOBJ_COL14			=	90;
	public static final int MENUOBJ_COL15			=	91;
	public static final int MENUOBJ_COL16			=	92;
	public static final int MENUOBJ_COL_CURSOR		=	93;
	public static final int MENUOBJ_HANA_GOLD		=	94;
	public static final int MENUOBJ_HANA_PINK		=	95;
	public static final int MENUOBJ_OBI1			=	96;
	public static final int MENUOBJ_OBI2			=	97;
	public static final int MENUOBJ_OBI3			=	98;
	public static final int MENUOBJ_OBI4			=	99;
	public static final int MENUOBJ_FLOWJUMP		=	100;
	/**
	 * These two fill the values 41 and 42, which are skipped above between MENUOBJ_AUTOPLAY2 (40)
	 * and MENUOBJ_RANDOMSELECT (43).
	 */
	public static final int MENUOBJ_WAITTIME		=	41;
	public static final int MENUOBJ_WAITSKIP		=	42;

	/**
	 * Pairs a texture number with a u, v, w, h rectangle and a float scale. An object built with
	 * new ko_tex() has scale 0, so a caller that needs another scale must set it.
	 */
	public static class ko_tex
	{
		public ko_tex(){Init();}
		
		public int no ;
		public int u ;
		public int v ;
		public int w ;
		public int h ;
		public float scale ;

		public void Init(){
			no = 0;
			u = 0;
			v = 0;
			w = 0;
			h = 0;
			scale = 0;
		}
		
		/**
		 * This constructor has package access, so it can only be used from inside
		 * pelvinor.trans.menu. Code elsewhere must use new ko_tex() and then assign the fields. It
		 * does not call Init(), but it assigns all six fields from its arguments, so no field
		 * keeps a default.
		 */
		ko_tex(int _no,int _u,int _v,int _w,int _h, float _s){
	        	no=_no;
	        	u=_u;
	        	v=_v;
	        	w=_w;
	        	h=_h;
	        	scale=_s;
	    }
	}


	//mask取得用
	public static class ko_tex2
	{
		/**
		 * The only constructor takes no arguments, so x, y and the u, v, w, h rectangle are filled
		 * one field at a time after creation.
		 */
		public ko_tex2(){Init();}

		public int x ;
		public int y ;
		public int u ;
		public int v ;
		public int w ;
		public int h ;

		public void Init(){
			x = 0;
			y = 0;
			u = 0;
			v = 0;
			w = 0;
			h = 0;
		}
	}

	//3D系標準
	public static class ko_tex3
	{
		public ko_tex3(){Init();}

		public int u ;
		public int v ;
		public int w ;
		public int h ;

		public void Init(){
			u = 0;
			v = 0;
			w = 0;
			h = 0;
		}
	    /**
	     * Unlike the six-argument constructor of ko_tex, this one is public, and it sets all four
	     * fields directly without going through Init().
	     */
	    public ko_tex3(int _u,int _v,int _w,int _h){
	    	u=_u;
	    	v=_v;
	    	w=_w;
	    	h=_h;
	    }

	};

	public static class ko_tex4
	{
		/**
		 * Extends the u, v, w, h layout with two float fields, sw and sh. Both start at 0 like the
		 * int fields, and only the no-argument constructor exists.
		 */
		public ko_tex4(){Init();}

		public int u;
		public int v;
		public int w;
		public int h;
		public float sw;
		public float sh;

		public void Init(){
			u = 0;
			v = 0;
			w = 0;
			h = 0;
			sw = 0;
			sh = 0;
		}
	};

	public static class ko_kasoku
	{
		/**
		 * Java runs the field initializers that create i_iti, m_iti, pos and fugou before this
		 * constructor body. That is why Init() finds them non-null; without those initializers,
		 * Init() would throw a NullPointerException.
		 */
		public ko_kasoku(){Init();}

		public ko_xy_float i_iti = new ko_xy_float();//基準のズレ、目標位置
		public ko_xy_float m_iti = new ko_xy_float();//上記とは別に進めていくカウンター
		public int time;
		public int r_no;
		public ko_xy_float pos = new ko_xy_float();
		public ko_xy fugou = new ko_xy();
		public int koma;


		/**
		 * The inner objects are reset through their own Init() rather than replaced with new ones.
		 * Any reference that other code holds to i_iti, m_iti, pos or fugou therefore stays
		 * attached to this object and sees the zeroed values. fugou is an int ko_xy, while the
		 * other three are float pairs.
		 */
		public void Init(){
			i_iti.Init();
			m_iti.Init();
			pos.Init();
			fugou.Init();
			koma=0 ;
			time=0 ;
			r_no=0 ;
		}
	}


	/*************************************************
	画像やその他で使う構造体と定義

	*************************************************/

	//0〜3Dデータ系
	public static class ko_xyz_float
	{
		public ko_xyz_float(){Init();}

		public float x ;
		public float y ;
		public float z ;

		public void Init(){
			x = 0;
			y = 0;
			z = 0;
		}
	};

	/**
	 * Has the same two float fields as ko_xy_float, but Java treats them as separate types, so one
	 * cannot be passed where the other is declared.
	 */
	public static class POINT2D
	{
		public POINT2D(){Init();}

		public float x ;
		public float y ;

		public void Init(){
			x = 0;
			y = 0;
		}
	}
	/**
	 * Same fields as ko_xyz_float but a distinct type, so values must be copied field by field to
	 * move between the two.
	 */
	public static class POINT3D
	{
		public POINT3D(){Init();}

		public float x ;
		public float y ;
		public float z ;

		public void Init(){
			x = 0;
			y = 0;
			z = 0;
		}
	}

	public static class ko_xy_float
	{
		public ko_xy_float(){Init();}

		public float x ;
		public float y ;

		public void Init(){
			x = 0;
			y = 0;
		}
	}

	//1スプライト
	public static class ko_3dobj
	{
		/**
		 * A new sprite has tex_no 0, both uv pairs at 0 and alf 0. Every field the drawing code
		 * needs must be assigned after construction or after Init().
		 */
		public ko_3dobj(){Init();}

		public int tex_no ;//テクスチャ番号
		public float fx;
		public float fy;
		public float fz;
		public float fsx;
		public float fsy;
		public int u,v;	//テクスチャuv
		public int u2,v2;//テクスチャuv2
		public float alf;//αキー
		public int light;//1〜4、1だけ左上に強い光が当たっている
		public int	flip;//0のは何もなし。1は左右アニメ。2やると上下

		public void Init(){
			tex_no = 0;
			fx = 0;
			fy = 0;
			fz = 0;
			fsx = 0;
			fsy = 0;
			u = 0;
			v = 0;
			u2 = 0;
			v2 = 0;
			alf = 0;
			light = 0;
			flip = 0;
		}
	};

	//ベンチ作成用
	public static class ko_bganime
	{
		/**
		 * Holds one float, alf, and four int counters, rno, kido_time, wait_time and cnt, all
		 * zeroed by Init().
		 */
		public ko_bganime(){Init();}

		public float alf ;
		public int rno ;
		public int kido_time ;
		public int wait_time ;
		public int cnt ;

		public void Init(){
			alf = 0;
			rno = 0;
			kido_time = 0;
			wait_time = 0;
			cnt = 0;
		}
	};


	//カラースプライトはこんなもんか
	public static class ko_sp_colorsprite
	{
	};

	//マルチプルテクスチャはこれで。
	public static class ko_sp_multisprite
	{
	};

	//マルチスプライトはこれで
	public static class ko_bgtex
	{
		/**
		 * Combines the texture number and u, v, w, h rectangle of ko_tex without the scale, and
		 * adds x, y and an int alfno. All eight fields start at 0.
		 */
		public ko_bgtex(){Init();}

		public int no ;

		public int u ;
		public int v ;
		public int w ;
		public int h ;

		public int x ;
		public int y ;
		public int alfno ;

		public void Init(){
			no = 0;
			u = 0;
			v = 0;
			w = 0;
			h = 0;
			x = 0;
			y = 0;
			alfno = 0;
		}
	};



	//Xは画像セットVとUVを配列で
	public static class ko_sp_sprite
	{
	};

	//3D板ポリ用
	public static class ko_sp_3dsprite
	{
	};


	public static class ko_xy
	{
		/**
		 * The int coordinate pair used as ko_kasoku.fugou. Init() zeroes both x and y.
		 */
		public ko_xy(){Init();}
		
		public int x;
		public int y;

		public void Init(){
			x = 0;
			y = 0;
		}

	};

	public static class ko_color
	{
		/**
		 * All four float channels, including a, are 0 after construction or Init(), so every
		 * channel must be set before the colour is used.
		 */
		public ko_color(){Init();}

		public float r ;
		public float g ;
		public float b ;
		public float a ;

		public void Init(){
			r = 0;
			g = 0;
			b = 0;
			a = 0;
		}
	};


	public static class ko_3dline
	{
		/**
		 * Holds four 3D points. Each is created at declaration and reset in place by Init(), the
		 * same pattern ko_kasoku uses, so references to L1 through L4 stay valid across a reset.
		 */
		public ko_3dline(){Init();}
		
		public ko_xyz_float L1 = new ko_xyz_float();
		public ko_xyz_float L2 = new ko_xyz_float();
		public ko_xyz_float L3 = new ko_xyz_float();
		public ko_xyz_float L4 = new ko_xyz_float();
		
		public void Init(){
			L1.Init();
			L2.Init();
			L3.Init();
			L4.Init();
		}
	};
	

	public static class ko_tebure
	{
		/**
		 * Fields are grouped by axis. x and y each have two of every kind (time, sp, r, nextr, the
		 * int r_f flags and rhaba), while z has two time values but only one of the others, plus
		 * the int z_f. haba is an int, while speed is a float.
		 */
		public ko_tebure(){Init();}

		public float speed;
		public int haba;


		public float x_time1;
		public float x_time2;
		public float y_time1;
		public float y_time2;

		public float z_time1;
		public float z_time2;

		public float x_sp1;
		public float x_sp2;
		public float y_sp1;
		public float y_sp2;

		public float z_sp1;

		public float x_r1;
		public float x_r2;
		public float y_r1;
		public float y_r2;
		public float z_r1;

		public float x_nextr1;
		public float x_nextr2;
		public float y_nextr1;
		public float y_nextr2;
		public float z_nextr1;

		public int	x_r1f;
		public int	x_r2f;
		public int	y_r1f;
		public int	y_r2f;
		public int	z_r1f;

		public float  xr1haba;
		public float  xr2haba;
		public float  yr1haba;
		public float  yr2haba;
		public float  zr1haba;
		public int	z_f;

		/**
		 * Java zeroes fields only when an object is created. A field added to this class but left
		 * out of this list would keep its old value when an existing object is reset through
		 * Init().
		 */
		public void Init(){
			speed = 0;
			haba = 0;
			x_time1 = 0;
			x_time2 = 0;
			y_time1 = 0;
			y_time2 = 0;
			z_time1 = 0;
			z_time2 = 0;
			x_sp1 = 0;
			x_sp2 = 0;
			y_sp1 = 0;
			y_sp2 = 0;
			z_sp1 = 0;
			x_r1 = 0;
			x_r2 = 0;
			y_r1 = 0;
			y_r2 = 0;
			z_r1 = 0;
			x_nextr1 = 0;
			x_nextr2 = 0;
			y_nextr1 = 0;
			y_nextr2 = 0;
			z_nextr1 = 0;
			x_r1f = 0;
			x_r2f = 0;
			y_r1f = 0;
			y_r2f = 0;
			z_r1f = 0;
			xr1haba = 0;
			xr2haba = 0;
			yr1haba = 0;
			yr2haba = 0;
			zr1haba = 0;
			z_f = 0;
		}
	};


	public static class ko_clip
	{
		/**
		 * An int x, y, w, h rectangle, all 0 after construction, so a fresh clip has zero width
		 * and height until the fields are set.
		 */
		public ko_clip(){Init();}

		public int x ;
		public int y ;
		public int w ;
		public int h ;

		public void Init(){
			x = 0;
			y = 0;
			w = 0;
			h = 0;
		}
	};


	
}
