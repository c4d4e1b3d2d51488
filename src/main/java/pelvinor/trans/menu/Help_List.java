/*
 * A help-list menu task runs a per-frame state machine: OnIdle calls Entry, which dispatches on
 * m_MODE through setup, fade-in, list handling, a help sub-mode that runs a Tutorial, and
 * fade-out. When Entry returns false, the task destroys itself. The static s_HELP_LIST_RUN flag is
 * set in OnCreate and cleared in OnDestroy, and HelpListStatusChk exposes it. Up/down input picks
 * a row and starts a glide in the single motion slot m_kasoku_wk[0]. Each frame the slot's y
 * position becomes the scroll value that places the cursor bar. Drawing first resets the
 * per-primitive and per-multi-sprite part counters, then each Disp method registers parts up to
 * the per-slot caps.
 */
package pelvinor.trans.menu;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Task;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.common.KeyAssign;
import pelvinor.trans.etc.Core;

/**
 * Menu task whose state lives in instance fields; the only shared state is the static run flag.
 */
public class Help_List extends Task{
	/**
	 * Values of m_MODE; Entry switches on them and ModeChg is the one place that sets them.
	 */
	public static final int	MODE_HL_INITIAL		= 0;						//初期化待ち
	public static final int	MODE_HL_FADEIN		= 1;						//フェードイン待ち
	public static final int	MODE_HL_MAIN		= 2;						//メイン処理
	public static final int	MODE_HL_HELP		= 3;						//ヘルプモード
	public static final int	MODE_HL_FADEOUT		= 4;						//フェードアウト待ち

	public static final int	HL_PARTS_MAX		= 50;						//パーツ最大数
	public static final int	HL_TEX_PARTS_MAX	= 50;						//テクスチャパーツ最大数
	/**
	 * Sizes m_Parts_Cnt; its three indices are HL_BACK_PRIMITIVE (0), HL_PRIMITIVE (1) and
	 * HL_MASK_PRIMITIVE (2), all cleared by PrimitiveAllOff.
	 */
	public static final int	HL_NUM_PRIMITIVE	= 3;						//プリミティブ種類
	public static final int	HL_MASK_PRIMITIVE	= 2;						//マスク用プリミティブ数
	public static final int	HL_MASK_MAX			= 5;						//マスク最大数
	public static final int	HL_PRIMITIVE		= 1;						//プリミティブ数
	public static final int	HL_NUM_MULTI_SP		= 2;						//マルチスプライト数
	public static final int	HL_BACK_PRIMITIVE	= 0;						//背景用プリミティブ
	/**
	 * With a value of 1 there is exactly one motion slot, index 0, used for the cursor glide.
	 */
	public static final int	HL_KASOKU_MAX		= 1;						//運動ポインタ
	public static final int	HL_BACK_MAX			= 1;						//背景最大数

	public static final int		TEX_HL_OBJ			= 0;				//TEX
	public static final int		TEX_HL_OBJ_BACK		= 1;				//TEX

	/**
	 * Row indices into hl_tex, so their order must match the rows of that table.
	 */
	public static final int HLOBJ_ENDING_LIST	= 0;						//ＴＸ
	public static final int HLOBJ_ORANGE_BAR	= 1;						//ＴＸ
	public static final int HLOBJ_ORANGE_LINE	= 2;						//ＴＸ
	public static final int HLOBJ_UPBG			= 3;						//ＴＸ

	/**
	 * Static, so it is visible before any instance exists; true from OnCreate until OnDestroy.
	 */
	static	boolean	s_HELP_LIST_RUN	= false;

	/**
	 * Assigned in Initial; Fadein, HelpListControl and HelpSyori run only after that, because
	 * Entry reaches them only through later modes.
	 */
	HelpView					m_pHelpTask;


	mog_gr_structure.ko_sp_multisprite[] m_Multisp	= new mog_gr_structure.ko_sp_multisprite[HL_NUM_MULTI_SP];

	int							m_MODE;									//モード
	/**
	 * Sub-step counter inside a mode; ModeChg resets it to 0, which HelpSyori relies on to start
	 * its sequence afresh.
	 */
	int							m_Rno;

	int							m_old_pad;								//パッドバックアップ

	boolean						m_bFont;

	int[]						m_Parts_Cnt			= new int[HL_NUM_PRIMITIVE];			// 描画パーツ数を保持する
	/**
	 * Parts registered per multi-sprite this frame; DrawPartsSc stops adding once a count reaches
	 * hl_multi_sp_max for that sprite.
	 */
	int[]						m_MultiSp_Cnt		= new int[HL_NUM_MULTI_SP];

	mog_gr_structure.ko_kasoku[]			m_kasoku_wk		= new mog_gr_structure.ko_kasoku[HL_KASOKU_MAX];

	/**
	 * Set to 45 in Initial, so the cursor row ranges 0 to 44.
	 */
	int							m_Help_List_Max;						//Help_Listの総数
	mog_gr_structure.ko_xy				m_cursor		= new mog_gr_structure.ko_xy();		//カーソル位置	
	mog_gr_structure.ko_xy				m_cursor_back;						//カーソル位置バックアップ
	/**
	 * Overwritten from motion slot 0 at the start of every HelpListDisp, so writes elsewhere do
	 * not survive a frame.
	 */
	mog_gr_structure.ko_xy_float		m_Scrool		= new mog_gr_structure.ko_xy_float();	//スクロール位置	
	mog_gr_structure.ko_color			m_Color			= new mog_gr_structure.ko_color();

	int			hl_poly_max[] = {
		HL_KASOKU_MAX,
		HL_PARTS_MAX,
		HL_MASK_MAX,
	};

	/**
	 * Per-multi-sprite part cap, indexed by sp_no in DrawPartsSc and by no in MakeMultiSprite, so
	 * those indices must be 0 or 1.
	 */
	int		hl_multi_sp_max[] = {
		HL_PARTS_MAX,
		HL_TEX_PARTS_MAX,
	};

	/**
	 * Rows are read as u, v, w, h and doubled by DrawPartsSc; for example, row 3 (194, 400, 222,
	 * 454) becomes (388, 800, 444, 908).
	 */
	mog_gr_structure.ko_tex3	hl_tex[] =
	{
		/* x	y		w	h	*/
 		//ﾒﾆｭｰﾘｽﾄ
 		new mog_gr_structure.ko_tex3(	0+0	,	0+0,		150+0	, 20+0 ),		// (0) 0,
		//背景
 		new mog_gr_structure.ko_tex3(	160+1	,	24*2+0,		256-1	, 36*2-0 ),		// (1) 0,
 		new mog_gr_structure.ko_tex3(	160+0	,	40*2+0,		256-0	, 41*2-0 ),		// (2) 0,
		//ﾒﾆｭｰ
 		new mog_gr_structure.ko_tex3(	194+0	,	400+0,		222	, 454 ),	// (3)
	};

	/**
	 * The array is shared with SaveLoad. KasokuSyori indexes it by frame counts up to koma, so it
	 * needs at least koma+1 entries (16 for the 15-frame glides here).
	 */
	int[] kasoku_tbl = SaveLoad.kasoku_tbl;

	public static Help_List Create(Task pParent)
	{
		Help_List	lpHelp_List = new Help_List();

		// init runs before create so the task name and initial mode are already set when the
		// parent registers the task.
		lpHelp_List.init();
		lpHelp_List.create(pParent);
		return lpHelp_List;
	}

	public void init()
	{
		SetTaskName("Help_List");

		ModeChg(MODE_HL_INITIAL);
	}

	public static boolean HelpListStatusChk()
	{
		return s_HELP_LIST_RUN;
	}

	public boolean OnCreate()
	{
		s_HELP_LIST_RUN = true;

		return true;
	}

	public boolean OnDestroy()
	{
		s_HELP_LIST_RUN = false;
		HonpenDispOn();

		if(!Core.IsMainLoop()){
		}

		return true;
	}

	public boolean OnIdle()
	{
		boolean	bResult;
		boolean	bFlag;

		bFlag	= true;
		// Entry runs once per idle tick, and its false result is the only path to DestroyTask
		// here.
		bResult = Entry();
		if(bResult == false){
			//エントリーがFALSEを返したら終了
			DestroyTask();
			bFlag = false;
		}
		return bFlag;
	}

	/** 
	 * Entry
	 * @brief  エントリ
	 */
	public boolean Entry()
	{
		// Stays true unless fade-out mode sees FadeoutSyori return false; a mode value outside 0–4
		// matches no case and also returns true.
		boolean f_end = true;

		switch(m_MODE){

		case MODE_HL_INITIAL:		//初期化待ち
							Initial();
							break;
		case MODE_HL_FADEIN:		//フェードイン待ち
							Fadein();
							break;
		case MODE_HL_MAIN:			//メイン処理
							MainSyori();
							break;
		case MODE_HL_HELP:			//ヘルプモード
							HelpSyori();
							break;
		case MODE_HL_FADEOUT:		//フェードアウト待ち
							if( !FadeoutSyori() )
								f_end = false;

							break;
		}
		return f_end;
	}
	/** 
	 * ModeChg
	 * @brief  モードチェンジ
	 */
	public void ModeChg(int mode)
	{
		m_MODE = mode;
		m_Rno  = 0;
	}
	/** 
	 * Initial
	 * @brief  初期化
	 */
	public void Initial()		
	{
		// Order matters: the motion slot must be allocated before KasokuWorkSet and HelpListDisp
		// dereference m_kasoku_wk[0].
		m_Help_List_Max = 45;
		m_cursor.x = 0;
		m_cursor.y = 0;
		m_Scrool.x  = 0;
		m_Scrool.y  = 0;
		KasokuSystemInit();
		CameraSet();
		MakePrimitive(HL_BACK_PRIMITIVE);
		MakePrimitive(HL_PRIMITIVE);
		MakeMultiSprite(0);

		FontFrameInit();
		MakeFontFrame();

		MakePrimitive(HL_MASK_PRIMITIVE);

		// Start and target are both (0, 128) over 1 frame, so both fugou flags are 0. The first
		// KasokuMain tick snaps to y 128, which is row 0's position (0*8+128).
		KasokuWorkSet(0 , 0 , 128, 0 , 128 , 1  ,1 );

		HelpListDisp();
		// Created after the first HelpListDisp, so the list already has parts registered when the
		// view appears.
		m_pHelpTask= HelpView.Create(6, this);

		FadeinInit();
		ModeChg(MODE_HL_FADEIN);
	}
	/**
	 * Fadein
	 *
	 * @return なし
	 */
	public void Fadein()
	{
		//フェードイン待ち
		if( !FadeinSyori() ){
			// When fade-in ends, the main screen is hidden, the help view is enabled and faded in,
			// and list handling begins.
			HonpenDispOff();
			m_pHelpTask.DispEnable(true);
			m_pHelpTask.StartFadeIn();
			ModeChg(MODE_HL_MAIN);
		}
	}
	/**
	 * MainSyori
	 * 
	 * @return なし
	 */

	public void MainSyori()
	{
		// Motion advances before input so a new target set this frame starts from the
		// already-updated position; drawing comes last and reads the result.
		KasokuMain();
		HelpListControl();
		HelpListDisp();
	}

	/**
	 * HelpListControl
	 *
	 * @return なし
	 */
	public void HelpListControl()
	{
		m_cursor_back = m_cursor;
		// The else-if chain lets only one input act per frame, checked in this order.
		if(KeyAssign.IsTriggerGK(5)){
			FadeoutInit();
			ModeChg(MODE_HL_FADEOUT);
		}
		else if(KeyAssign.IsTriggerGK(4)){
			// Help opens only while slot 0 is idle or just finished, so the row passed to the
			// Tutorial matches the settled cursor bar.
			if(!IsKasoku(0)){
				m_pHelpTask.StartFadeOut();
				m_pHelpTask.ChgEnable(false);
				ModeChg(MODE_HL_HELP);
			}
		}
		/*** Ｙ箇所 ***/
		else if(KeyAssign.IsRepeatGK(0)){
			// Bounded at row 0. The target is row*8+128; for example, moving from row 4 to row 3
			// targets 152, reached in 15 frames with type 1 motion.
			if(m_cursor.y > 0){
				m_cursor.y--;
				float next_pos = m_cursor.y * 8 + 128;
				// The glide starts from the current pos.y, so a glide interrupted by another key
				// press continues from where the bar is.
				KasokuWorkSet(0 , 0 , m_kasoku_wk[0].pos.y , 0 ,next_pos, 15,1 );
			}

		}
		else if(KeyAssign.IsRepeatGK(1)){
			// Bounded at m_Help_List_Max-1, so the lowest target is 44*8+128 = 480.
			if(m_cursor.y < m_Help_List_Max-1){
				m_cursor.y++;
				float next_pos = m_cursor.y * 8 + 128;
				KasokuWorkSet(0 , 0 , m_kasoku_wk[0].pos.y , 0 ,next_pos, 15,1 );
			}
		}
	}

	/**
	 * HelpSyori
	 *
	 * @return なし
	 */
	public void HelpSyori()
	{
		// Step 0 starts a Tutorial for the selected row, step 1 waits until TutorialStatusChk
		// reports false, and step 2 restores the help view and returns to main mode.
		switch(m_Rno)
		{
			//初期化
			case 0:
				Tutorial.Create(m_cursor.y, null);
				m_Rno++;
				break;
			//設定待ち
			case 1:
				if(Tutorial.TutorialStatusChk()==false){
					m_Rno++;
				}
				break;
			//画面に戻る
			case 2:
				m_pHelpTask.DispEnable(true);
				m_pHelpTask.StartFadeIn();
				ModeChg(MODE_HL_MAIN);
				break;
		}

		// Drawn on every help-mode frame whatever the step, so the list and its mask stay visible
		// under the Tutorial.
		HelpListDisp();
		HelpDisp();
	}

	/**
	 * HelpDisp
	 *
	 * @return なし
	 */
	public void HelpDisp()
	{
		float	alf = 0.5f;

		SetColor(1);
		// Colour 1 (RGB 1, 1, 1) at alpha 0.5 over a 1281×721 box on the mask primitive.
		DrawPolyBox(HL_MASK_PRIMITIVE, 0, 0, 1281,  721, 0, alf);
	}

	/**
	 * HelpListDisp
	 *
	 * @return なし
	 */
	public void HelpListDisp()
	{
		// Counters are cleared before any part is registered, so counts do not build up across
		// frames. Back, top, cursor and number are then registered in that order.
		m_Scrool.x = m_kasoku_wk[0].pos.x;
		m_Scrool.y = m_kasoku_wk[0].pos.y;

		AllObjClear();

		HelpListBackDisp();
		HelpListUpDisp();
		HelpListCursorDisp();
		HelpListBarDisp();

	}
	/**
	 * HelpListBackDisp
	 *
	 * @return なし
	 */
	public void HelpListBackDisp()
	{
		float	alf = 1.000f;
		SetColor(3);
		// Colour 3 (RGB 51, 51, 51) at full alpha on the background primitive.
		DrawPolyBox(HL_BACK_PRIMITIVE, 0, 0, 1281,  721, 2, alf);

	}
	/**
	 * HelpListUpDisp
	 *
	 * @return なし
	 */
	public void HelpListUpDisp()
	{
		float	alf = 1.0f;
		int		flg = 1;
		int		x = 0;
		int		y = 0;

		float	sx  = 24;
		float	sy  = 1;
		// Positions are multiplied by HL_NUM_MULTI_SP (2); for example, the line below lands at y
		// = 54*2 = 108.
		x = 0 * HL_NUM_MULTI_SP;
		y = 0 * HL_NUM_MULTI_SP;
		DrawPartsSc(0, HLOBJ_UPBG, x, y, sx, sy, alf, flg);

		x = 0 * HL_NUM_MULTI_SP;
		y = 54 * HL_NUM_MULTI_SP;
		sx  = 7;
		sy  = 1;

		DrawPartsSc(0, HLOBJ_ORANGE_LINE, x, y, sx, sy, alf, flg);
	}
	

	/**
	 * HelpListCursorDisp
	 *
	 * @return なし
	 */
	public void HelpListCursorDisp()
	{
		float	alf = 1.0f;

 		// The bar is 8 high at the scrolled y, so it slides with the glide; once settled on row 2
 		// it sits at y 144.
 		SetColor(11);
		// カーソル 
 		DrawPolyBox(HL_PRIMITIVE, 0, (int)m_Scrool.y, 1281,  8, 3, alf);
	}
	/**
	 * HelpListBarDisp
	 *
	 * @return なし
	 */
	public void HelpListBarDisp()
	{
		//タイトル
		float	alf = 1.0f;

		int x =  64 ;					// X座標
		int y =  64; 					// Y座標(割合)
		String st;						// 文字列
		// Shows the 1-based row, so cursor row 0 displays "1".
		st = String.format("%d",(m_cursor.y+1));
		MakeFontPrimitive( x, y, 40, 0, alf, st);
	}
	public void BarDisp(int no)
	{
		//タイトル
		float	alf = 1.0f;

		int	x =  64 ;					// X座標
		// Uses the same row*8+128 formula as the cursor target so a label lines up with its bar;
		// the label shows no unchanged.
		int	y =  no * 8 + 128; 					// Y座標(割合)
		String st;						// 文字列
		st = String.format("%d",no);
		MakeFontPrimitive( x, y, 8, 0, alf, st);
	}


	/**
	 * AllObjClear
	 *
	 * @return なし
	 */
	public void AllObjClear()
	{
		// Resets font, primitive and multi-sprite counts together so the Disp methods fill from
		// index 0.
		FontFrameClear();
		PrimitiveAllOff();
		MultiSpriteAllOff();
	}
	/**
	 * FadeoutInit
	 *
	 * @return なし
	 */
	public void FadeoutInit()
	{
	}
	/**
	 * FadeoutSyori
	 *
	 * @return TRUE FALSE	
	 */
	public boolean FadeoutSyori()
	{
		return true;
	}
	/**
	 * FadeinInit
	 *
	 * @return なし
	 */
	public void FadeinInit()
	{
	}
	/**
	 * FadeinSyori
	 *
	 * @return TRUE FALSE	
	 */
	public boolean FadeinSyori()
	{
		return true;
	}

	/**
	 * CameraSet
	 *
	 * @return なし
	 */
	public void CameraSet()
	{
	}

	//運動系
	/**
	 * KasokuSystemInit
	 *
	 * @return なし
	 */
	public void KasokuSystemInit()
	{
		// 各種ポインタの初期化 
		for(int i=0 ; i < HL_KASOKU_MAX ; i++){
			// Each slot is allocated and parked at (1280, 1280) with r_no 0 (idle). This must run
			// before any other motion method, since they all dereference slots.
			m_kasoku_wk[i] = new mog_gr_structure.ko_kasoku();
			m_kasoku_wk[i].r_no=0;
			m_kasoku_wk[i].pos.x=1280;
			m_kasoku_wk[i].pos.y=1280;

		} 
	}
	/**
	 * KasokuSystemKobetuInit
	 *
	 * @return なし
	 */
	public void KasokuSystemKobetuInit( int no, int kazu)
	{
		// Resets slots no through no+kazu-1 without reallocating them, so no+kazu must not exceed
		// HL_KASOKU_MAX.
		for(int i=no ; i < no + kazu ; i++){
			m_kasoku_wk[i].r_no=0;
			m_kasoku_wk[i].pos.x=1280;
			m_kasoku_wk[i].pos.y=1280;

		}
	}
	/**
	 * KasokuWorkSet
	 *
	 * @return なし
	 */
	public void KasokuWorkSet(int no , float ix , float iy , float mx , float my , int time ,int flg)
	{
		//初期値とポインタをセットする
		m_kasoku_wk[no].i_iti.x = ix;
		// i_iti holds the start, m_iti the target, and pos jumps to the start. time counts down
		// each tick, while koma keeps the total as the table denominator. r_no 1 selects
		// accelerating motion and 2 decelerating.
		m_kasoku_wk[no].i_iti.y = iy;
		m_kasoku_wk[no].pos.x = ix;
		m_kasoku_wk[no].pos.y = iy;

		m_kasoku_wk[no].m_iti.x = mx;
		m_kasoku_wk[no].m_iti.y = my;
		m_kasoku_wk[no].time = time;
		m_kasoku_wk[no].koma = time;
		m_kasoku_wk[no].r_no = flg;

		
		//値に変化があるか調べる
		// 1 , 値自体に変化がある
		// 0 , 値自体に変化がない
		//x座標の調査
		if(ix==mx)	m_kasoku_wk[no].fugou.x = 0;	//生じない
		else		m_kasoku_wk[no].fugou.x = 1;	//生じる
		//y座標の調査
		if(iy==my)	m_kasoku_wk[no].fugou.y = 0;	//生じない
		else		m_kasoku_wk[no].fugou.y = 1;	//生じる
	}
	/**
	 * KasokuMain
	 *
	 * @return なし
	 */
	public void KasokuMain()
	{
		// 運動ポインタの回転 
		for(int i = 0 ; i < HL_KASOKU_MAX ; i++){
			// Only slots with a nonzero r_no are advanced; state 3 is consumed on the next tick.
			if(m_kasoku_wk[i].r_no!=0){
				KasokuSyori(i);
			}
		} 
	}
	/**
	 *　IsKasoku
	 * @brief  運動中かどうか調べる
	 * @param  no	ナンバー
	 * @return TRUE/FALSE
	 */
	public boolean IsKasoku(int no)
	{
		// Slots in state 0 (idle) or 3 (just arrived) count as not moving.
		if(m_kasoku_wk[no].r_no == 0 || m_kasoku_wk[no].r_no ==3){
			return false;
		}
		else{
			return true;
		}
	}
	/**
	 * KasokuSyori
	 *
	 * @return なし
	 */
	public void KasokuSyori(int no)
	{
		//終了状態なら停止に戻す
		if(m_kasoku_wk[no].r_no == 3){
			// State 3 lasts one tick after arrival, then returns to idle.
			m_kasoku_wk[no].r_no = 0;
		}
		else{
			//カウント処理
			m_kasoku_wk[no].time--;
			// Hitting zero snaps to the exact target and ends the motion, so a 1-frame motion
			// completes on its first tick.
			if(m_kasoku_wk[no].time <= 0){
				m_kasoku_wk[no].pos.x = m_kasoku_wk[no].m_iti.x;
				m_kasoku_wk[no].pos.y = m_kasoku_wk[no].m_iti.y;
				//終了のモードにセットする
				m_kasoku_wk[no].r_no = 3;
			}
			else{
				// pos = target + (start−target)·tbl[time]/tbl[koma], so the remaining share
				// follows the table as time falls. For a start of 152 and target of 160 over 15
				// frames, tick one gives 160 − 8·tbl[14]/tbl[15].
				if(m_kasoku_wk[no].r_no == 1){		//加速タイプ
					int temp1;
					// 変化があるなら、計算して結果を入れる 
					temp1 = m_kasoku_wk[no].time;
					if(m_kasoku_wk[no].fugou.x!=0){
						float temp = m_kasoku_wk[no].i_iti.x - m_kasoku_wk[no].m_iti.x;
						m_kasoku_wk[no].pos.x = m_kasoku_wk[no].m_iti.x;
						m_kasoku_wk[no].pos.x += ( kasoku_tbl[temp1] * temp) / kasoku_tbl[m_kasoku_wk[no].koma];
					}
					if(m_kasoku_wk[no].fugou.y!=0){
						float temp = m_kasoku_wk[no].i_iti.y - m_kasoku_wk[no].m_iti.y;
						m_kasoku_wk[no].pos.y = m_kasoku_wk[no].m_iti.y;
						m_kasoku_wk[no].pos.y += ( kasoku_tbl[temp1] * temp) / kasoku_tbl[m_kasoku_wk[no].koma];
					}
				}
				// Not an else, but r_no is unchanged above, so at most one branch runs. pos =
				// start + (target−start)·tbl[koma−time]/tbl[koma], indexed by elapsed frames.
				if(m_kasoku_wk[no].r_no == 2){		//減速タイプ
					int temp1;
					// 変化があるなら、計算して結果を入れる 
					temp1 = m_kasoku_wk[no].koma - m_kasoku_wk[no].time;
					if(m_kasoku_wk[no].fugou.x!=0){
						float temp = m_kasoku_wk[no].m_iti.x - m_kasoku_wk[no].i_iti.x;
						m_kasoku_wk[no].pos.x = m_kasoku_wk[no].i_iti.x;
						m_kasoku_wk[no].pos.x += ( kasoku_tbl[temp1] * temp) / kasoku_tbl[m_kasoku_wk[no].koma];
					}
					if(m_kasoku_wk[no].fugou.y!=0){
						float temp = m_kasoku_wk[no].m_iti.y - m_kasoku_wk[no].i_iti.y;
						m_kasoku_wk[no].pos.y = m_kasoku_wk[no].i_iti.y;
						m_kasoku_wk[no].pos.y += ( kasoku_tbl[temp1] * temp) / kasoku_tbl[m_kasoku_wk[no].koma];
					}
				}
			}
		}
	}

	/**
	 * FontFrameInit
	 *
	 * @return なし
	 */
	public void FontFrameInit()
	{
		m_bFont = false;
	}
	/**
	 * FontFrameClear
	 *
	 * @return なし
	 */
	public void FontFrameClear()
	{
	}
	/** 
	 * MakeFontFrame
	 * @brief  フォントフレームセット
	 */
	public void MakeFontFrame()
	{
	}
	/**
	 * MakeFontPrimitive() 
	 * @brief  フレームに文字列をセットします
	 * @return なし
	 */
	public void MakeFontPrimitive(int x , int y , int size , int col , float alf , String st)
	{
		// Returns at once while m_bFont is false, the value FontFrameInit sets.
		if(m_bFont!=true){
			return;
		}
	}
	/** 
	 * @brief  色を設定します
	 */
	public void ColSet(float r, float g, float b)
	{
		float rr,gg,bb;
		rr = (float)r;
		gg = (float)g;
		bb = (float)b;
		// Channels given as 0–255 are scaled to 0–1; for example, 51 becomes 0.2.
		m_Color.r = rr/255.0f;
		m_Color.g = gg/255.0f;
		m_Color.b = bb/255.0f;
	}

	public void  SetColor( int col )
	{
		// Codes 2, 12–26, 35 and any others not listed leave m_Color unchanged.
		switch(col){
		case 0:		ColSet( 255, 255, 255);	break;
		case 1:		ColSet( 1, 1, 1);		break;
		case 3:		ColSet( 51, 51, 51);	break;
		case 4:		ColSet( 122, 138, 153); break;
		case 5:		ColSet( 0xff, 0x00, 0x00); break;
		case 6:		ColSet( 0x00, 0xff, 0x00); break;
		case 7:		ColSet( 0xff, 0xff, 0x00); break;
		case 8:		ColSet( 0x99, 0x99, 0x1f); break;
		case 9:		ColSet( 0, 0, 255);		break;
		case 10:	ColSet( 22, 41, 58);	break;
		case 11:	ColSet( 200, 128, 16); break;
		//ｺﾐｯｸ色
		case 27:	ColSet( 204, 245, 128); break;
		case 28:	ColSet( 184,   0,   0); break;
		case 29:	ColSet(   8, 120, 184); break;
		case 30:	ColSet( 208, 200,  24); break;
		case 31:	ColSet(   8, 144,   0); break;
		case 32:	ColSet( 144,   0, 176); break;
		case 33:	ColSet( 176, 104,   8); break;
		case 34:	ColSet( 128, 128, 128); break;
		case 36:	ColSet( 208, 200, 200);	break;
		case 37:	ColSet( 32, 0, 128);	break;
		default:							break;
		}
	}
	/**
	 * DrawPolyBox
	 * @brief  枠描画処理
	 *		param	no 枠ナンバー
	 *				x,y  枠X,Y
	 *				w,h  枠W,H
	 *				alf  透明値 0.0f→1.0f,
	 * @return なし
	 */
	public void DrawPolyBox(int no , int x , int y , int w , int h , int flg, float alf)
	{
	}
	
	/**
	 * MakePrimitive
	 * @brief  プリミティブ初期化処理
	 * @return なし
	 */
	public void MakePrimitive(int no)
	{

		// 指定したプリミティブのパーツをクリアする 
		MakePrimitiveAllOff(no);
	}
	/**
	 * MakePrimitiveAllOff
	 * @brief  プリミティブクリア
	 * @return なし
	 */
	public void MakePrimitiveAllOff(int no)
	{
		//パーツ数クリア
		m_Parts_Cnt[no] = 0;
	}

	/**
	 * PrimitiveAllOff
	 * @brief  オールオフ
	 * @return なし
	 */
	public void PrimitiveAllOff()
	{
		// Clears all three primitive counts, indices 0 to HL_NUM_PRIMITIVE−1.
		MakePrimitiveAllOff(0);
		MakePrimitiveAllOff(1);
		MakePrimitiveAllOff(2);
	}

	/**
	 * MakeMultiSprite
	 * @brief  マルチプライトの初期化
	 *		param	no	テクスチャの使用番号
	 * @return なし
	 */
	public void MakeMultiSprite(int no)
	{
		ChunkLoader pCL = GameChunkLoader.Get().GetChunkLoader(0);

		//テクスチャがロードされていなければ何もしない
		switch(no){
		case 0:				//通常用テクスチャ
		case 1:				//バーナー用テクスチャ
			// For sprites 0 and 1, a status other than 3 for file 8 breaks out; status 3 falls
			// through into the default branch, which any other no reaches directly.
			if(pCL.GetFileStatus(8) != 3){
				break;
			}
		default:
			for(int i=0 ; i < hl_multi_sp_max[no] ; i++){
			} 
			break; 
		}
	}

	/**
	 * MultiSpriteAllOff
	 * @brief  マルチスプライトの使用数をクリアします
	 * @return なし
	 */
	public void MultiSpriteAllOff()
	{
		for(int i =0 ; i < HL_NUM_MULTI_SP ; i++){
			m_MultiSp_Cnt[i]=0;
		}
	}

	/** 
	 * DrawPartsSc
	 * @brief	マルチプライトのパーツを尺度ありで登録します
	 *		param	sp_no	マルチスプライト番号
	 *				no  パーツナンバー
	 *				x.y	描画座標
	 *				sx,sy	倍率
	 * @return　なし
	 */
	public void DrawPartsSc(int sp_no, int no, int x , int y , float sx, float sy, float alf, int light)
	{
		// Once the cap is reached, further parts for that sprite are ignored for the rest of the
		// frame.
		if(hl_multi_sp_max[sp_no] > m_MultiSp_Cnt[sp_no]){
	    	int		cnt			= m_MultiSp_Cnt[sp_no];
			float	px			= x;
			float	py			= y;

			int		tex_u		= hl_tex[no].u;
			int		tex_v		= hl_tex[no].v;
			int		tex_w		= hl_tex[no].w;
			int		tex_h		= hl_tex[no].h;

			// Table values are doubled; HLOBJ_ORANGE_LINE (160, 80, 256, 82) becomes (320, 160,
			// 512, 164).
			tex_u *= 2;
			tex_v *= 2;
			tex_w *= 2;
			tex_h *= 2;

			float	scalex		= 1.0f;
			float	scaley		= 1.0f;
			float	scaled_sx	= sx * scalex;		   //xサイズ
			float	scaled_sy	= sy * scaley;		   //ｙサイズ

			float		a = 1;
			switch(light){
			case 2:
				// Light mode 2 lowers the part alpha to 0.390; every other mode keeps 1.
				a		= 0.390f;
				break;
			}
			// Advancing the count makes the next call fill the following part index.
			++m_MultiSp_Cnt[sp_no];  
		}
	}
	
	/**
	 * HonpenDispOn
	 * @brief  本篇画面を表示します
	 * @return なし
	 */
	public void HonpenDispOn()
	{
	}
	/**
	 * HonpenDispOff
	 * @brief  本篇画面を消します
	 * @return なし
	 */
	public void HonpenDispOff()
	{
	}
	/**
	 * IsKasokuAllRot
	 *
	 * @return 常にTRUE
	 */
	public boolean IsKasokuAllRot()
	{
		return true;
	}
	/**
	 * HelpControl
	 */
	public void HelpControl()
	{
	}
}
