/*
 * Shows a modal message box as a game Task. A static Create takes a message from the built-in
 * tables or a literal string, and replaces any box still held in the single static slot lpMsgDisp.
 * Each OnIdle call runs Entry through four modes (initial layout, fade-in, main wait, fade-out)
 * and then rebuilds the frame through GamenMake. The text goes to AppDelegate_Share.FadeMsgDisp
 * during fade-in, and FadeMsgDisp is called again with fixed arguments at fade-out. Other code
 * uses static flags: s_MSGDISP_RUN while a box lives, s_MSGDISP_YN for the yes/no answer, and
 * s_MSGDISP_KILL to ask the box to close.
 */
package pelvinor.trans.common;

import baseSystem.util.PUtil;

import gameSystem.filesystem.SystemChunkLoader;
import gameSystem.include.Task;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.mog_gr_structure;

public class MsgDisp extends Task
{

	/**
	 * Label drawn on the Yes row by GamenDisp.
	 */
	public static final String Msg_Yes = "是";
	/**
	 * Fallback that GetMessageStrings returns when the mode is unknown or the index is out of
	 * range.
	 */
	public static final String Msg_None = "信息不存在";
	public int m_Msg_No;
	public int m_EnterMode;

	/**
	 * Set true by init and cleared by OnDestroy, so MsgDispStatusChk lets callers poll until the
	 * box is gone.
	 */
	public static boolean s_MSGDISP_RUN = false;
	/**
	 * Holds the yes/no answer. init and Initial reset it to false, the tutorial yes/no box starts
	 * it at true, and MsgControlYN overwrites it.
	 */
	public static boolean s_MSGDISP_YN = false;
	/**
	 * Cleared by init and set by MsgDispKill; MainSyori turns it into a fade-out.
	 */
	public static boolean s_MSGDISP_KILL = false;
	public int m_Mode;
	public int m_Rno;
	public int m_all_alf_time;
	public int m_time;
	public int m_YesNo_Cur;
	public int m_Font_Flg;
	public String m_pMsgstr;
	public String m_st;
	public String[] m_mozi;
	public int m_mozi_max;
	public int m_all_gyou;
	public int m_gyou;
	public long[] m_mozi_gyou_max;
	public float m_all_alf;
	public int m_yes_y;
	public int m_no_y;
	public int m_yesno_cursorx;
	public int m_myesno_cursorx;
	public mog_gr_structure.ko_sp_multisprite m_Multisp;
	public long m_MultiSp_Cnt;

	public mog_gr_structure.ko_tex3[] mg_tex;

	public static final int MODE_MSG_INITIAL = 0;
	public static final int MODE_MSG_FADEIN = 1;
	public static final int MODE_MSG_MAIN = 2;
	public static final int MODE_MSG_FADEOUT = 3;

	public static final int MSGPR_MAX = 5;
	public static final int MGOBJ_BACK = 0;
	public static final int MGOBJ_CUR = 1;

	/**
	 * The TYPE_ and MSG_ groups share numeric values, so a case label from one group also matches
	 * a mode from the other. For example, TYPE_MSG_FLOW and MSG_SAVE_YN are both 2, and
	 * TYPE_MSG_YN and MSG_LOAD_YN are both 3.
	 */
	public static final int NONE_MSG = 0;
	public static final int TYPE_MSG = 1;
	public static final int TYPE_MSG_FLOW = 2;
	public static final int TYPE_MSG_YN = 3;
	public static final int TYPE_MSG_ERR = 4;
	public static final int TYPE_MSG_BONUS = 5;
	public static final int TYPE_MSG_ENDLIST = 6;
	public static final int MSG_SAVE = 0;
	public static final int MSG_SAVE_MAX = 34;
	public static final int MSG_LOAD = 1;
	public static final int MSG_LOAD_MAX = 1;
	public static final int MSG_SAVE_YN = 2;
	public static final int MSG_LOAD_YN = 3;
	public static final int MSG_SAVE_ERR = 4;
	public static final int MSG_NWC24 = 5;
	public static final int MSG_NWC24_YN = 6;
	public static final int MSG_NWC24_MAX = 18;
	public static final int MSG_BADEND_YN = 7;
	public static final int MSG_BONUS = 8;
	public static final int MSG_BONUS_MAX = 8;
	public static final int MSG_CONFIG_YN = 9;
	public static final int MSG_TUTORIAL_YN = 10;
	public static final int MSG_TUTORIAL = 11;
	public static final int MSG_TITLE_YN = 12;
	public static final int MSG_TITLE = 13;
	public static final int MSG_FLOW = 14;
	public static final int MSG_ENDLIST = 15;
	public static final int MSG_CONFIG = 16;
	public static final int MSG_SPEP = 17;
	public static final int MSG_NOSPACE = 18;

	public static final int MSG_BADEND_MAX = 1;
	public static final int MSG_CONFIG_MAX = 2;
	public static final int MSG_CONFIG2_MAX = 2;
	public static final int MSG_TUTORIAL_MAX = 3;
	public static final int MSG_TITLE_MAX = 2;
	public static final int MSG_FLOW_MAX = 1;
	public static final int MSG_ENDLIST_MAX = 1;
	public static final int MSG_SPEP_MAX = 1;
	public static final int MSG_NOSPACE_MAX = 1;

	public static final int MG_TEX_OBJ_MAX = 200;
	/**
	 * The only live box. Each Create tears down the previous one before storing the new instance
	 * here.
	 */
	public static MsgDisp lpMsgDisp = null;
	public static MsgDisp GetlpMsgDisp() { return MsgDisp.lpMsgDisp; }

	/**
	 * GamenDisp lays out indices 22 and 23 line by line. The %d in entry 1 is filled only for
	 * MSG_NOSPACE, not for this table.
	 */
	public static final String[] MsgTbl_Save = {
		"保存。\n電源ボタンにさわらないでください。",
		"Wii本体保存メモリの空き容量が不足しています。\nセーブデータ画面でデータをSDカードに移動するか、\nデータを消去して%dブロックの空きブロックを\n用意してください。",
		"Wii本体保存メモリの空きファイル数が不足しています。\nセーブデータ画面でデータをSDカードに移動するか、\nデータを消去してください。",
		"Wii本体保存メモリの空き容量が異常です。\nくわしくはWii本体の取扱説明書をお読みください。",
		"Wii本体保存メモリの空きファイル数が異常です。\nくわしくはWii本体の取扱説明書をお読みください。",
		"栞のデータが壊れているため使用できません。\n要删除书签内的数据吗？",
		"Wii本体保存メモリが壊れました。\nくわしくはWii本体の取扱説明書をお読みください。",
		"セーブ中です。\n電源ボタンにさわらないでください。",
		"Wii本体保存メモリの内容を整理するには、\nWii本体のセーブデータ画面で行なってください。",
		"Wii本体保存メモリの書き込み/読み出しができませんでした。\nくわしくはWii本体の取扱説明書をお読みください。",
		"书签数据已删除。",
		"就这样继续进行的话，不能进行保存／读取，\n可以吗？",
		"Wii本体保存メモリの書き込み/読み出し中にエラーが発生しました。\nくわしくはWii本体の取扱説明書をお読みください。",

		/* yncontent */
		  "要保存书签吗？",
		  "要覆盖数据吗？",
		/* errorcontent */
		  "书签中没有数据。",
		  "要删除书签内的数据吗？",
		  "正在删除书签中的数据。\n请不要切断电源。",
		/* yncontent_2 */
		  "セーブせずに要返回标题画面吗？",
		  "要不保存直接继续游戏吗？",
		/* errorcontent_2 */
		  "存档完毕。",
		  "请选择保存的书签。",
		/*他*/
		  "系统数据存储中。\n请不要切断本机电源，\n或选择结束游戏。",
		  "检查存档数据。\n请不要切断本机电源，\n或选择结束游戏。",
		  "要保存系统数据吗？",
		  "要保存进度吗？",
		  "此存档数据无法使用。\n请在ＨＯＭＥ\u3000ＭＥＮＵ删除\n存档数据。",
		  "此存档数据无法使用。\n存档数据不属于本用户。",
		  "正确的用户ＩＤ获取失败。\n请结束游戏。",
		  "此系统数据无法使用。\n系统数据不属于本用户。",
		  "系统数据载入失败。\n系统存档损坏。",
		  "此存档数据无法使用。\n存档数据不属于本用户。",
		  "存档数据读取失败。\n数据已损坏。",
		  "体验版无法使用制品版的存档数据。",
		  };

	public static final String[] MsgTbl_Bonus = {
		"在标题画面中\n追加了奖励内容。",
		"在奖励内容中\n追加了预告篇。",
		"在奖励内容中\n追加了迦南篇。",
		"在奖励内容中\n追加了铃音篇预告。",
		"在奖励内容中\n追加了环保哥门扉冒险。",
		"在奖励内容中\n追加了４２８狂热问答。",
		"在奖励内容中\n追加了特别章节。",
		"CONGRATULATIONS!! ALL CLEARED!!",			//7
		};

	public static final String[] MsgTbl_BadEnd = {
			"要查看提示吗？",
		};

	public static final String[] MsgTbl_Config = {
		"游戏设定已变更。\n要应用这个设定吗？",
		"设定已应用。",
		};

	public static final String[] MsgTbl_Flow = {
		"时间表现在还未开放。",
		};

	public static final String[] MsgTbl_EndList = {
		"１８点以后将不再有任何提示。",
		};

	public static final String[] MsgTbl_Load = {
		"读取信息",
	};

	/**
	 * The %d is filled with m_Msg_No, which for this mode carries a number instead of a table
	 * index.
	 */
	public static final String[] MsgTbl_NoSpace = {
		"ＨＤＤ剩余空间不足。\n游戏运行需要%dKB以上必要空间。\n请关闭游戏，确保拥有足够的\n空余容量。"
	};

	public static final String[] MsgTbl_Nwc24 = {
			"hoge"
		};

	public static final String[] MsgTbl_Tutorial = {
			"要在游戏中显示指南（游戏说明）吗？\n　\n初次玩游戏的玩家，\n推荐选择【是】。",
			"ゲーム中、不清楚游戏方法的话，\n请按１键打开主菜单，\n在【环境设定】中把显示提示设为ＯＮ。",
			"不清楚游戏方法的话，\n请观看主菜单的《提示》。",
	};

	public static final String[] MsgTbl_Title = {
			"要返回标题画面吗？",
			"Wiiリモコンを縦持ち設定に変更しました。",
	};

	public static final String[] MsgTbl_SpEp = {
			"答对狂热问答，\n就可以阅读特别章节。\n请欣赏《小津朝雄＆濑川汤太郎篇》。",
			"成功输入游戏本篇里隐藏的命令\n就可以阅读特别章节。",
	};


//----------------------------------------------------------------------
//	DVD関連のメッセージ
//----------------------------------------------------------------------
	public final String[] MsgTbl_Dvd =
	{
		"请调整＜４２８＞的光盘。",
		"光盘无法读取。\nくわしくはWii本体の取扱説明書をお読みください。",
		"エラーが発生しました。\n\nイジェクトボタンを押してディスクを取り出してから、\n本体の電源をOFFにして、本体の取扱説明書の指示に\n従ってください。",
	};

//----------------------------------------------------------------------
//	システム関連のメッセージ
//----------------------------------------------------------------------
	public final String MsgSystem_None = "信息不存在";
	public final String MsgSystem_Yes = "是";
	/**
	 * Label drawn on the No row by GamenDisp. It is an instance field, unlike Msg_Yes.
	 */
	public final String Msg_No = "否";
	public final String MsgSystem_No = "否";


	public mog_gr_structure.ko_color m_Color;


 public MsgDisp()
	{
	mg_tex = new mog_gr_structure.ko_tex3[2];
		m_Color = new mog_gr_structure.ko_color();
		m_mozi = new String[20];
		m_mozi_gyou_max = new long[20];
	}

	/**
	 * Before building the new box, tears down the old one and sends the same FadeMsgDisp call that
	 * fade-out uses. This keeps only one box on screen. OnCreate then sets MODE_MSG_INITIAL, so
	 * the message is fetched on the first Entry rather than here.
	 */
	public static MsgDisp Create(int enter_mode, int msg_no, Task pParent)
	{
		if (lpMsgDisp != null) {
			PUtil.PLog_v("MsgDisp", "Create 1  reloaded");
			lpMsgDisp.DestroyTask();
			lpMsgDisp.dealloc();
			lpMsgDisp = null;
			AppDelegate_Share.getIns().FadeMsgDisp("aa", 1, 1);
		}

		lpMsgDisp = new MsgDisp();
		lpMsgDisp.init(enter_mode, msg_no);
		lpMsgDisp.create(pParent, 16384, 1);

		return lpMsgDisp;
	}

	/**
	 * Passes -1 as the number so MsgGet uses m_pMsgstr. m_pMsgstr has to be assigned before the
	 * first Entry reaches Initial, so it is set ahead of create.
	 */
	public static MsgDisp Create(int enter_mode, String msg, Task pParent)
	{
		if (lpMsgDisp != null) {
			PUtil.PLog_v("MsgDisp", "Create 2  reloaded");
			lpMsgDisp.DestroyTask();
			lpMsgDisp.dealloc();
			lpMsgDisp = null;
			AppDelegate_Share.getIns().FadeMsgDisp("aa", 1, 1);
		}

		lpMsgDisp = new MsgDisp();
		lpMsgDisp.init(enter_mode, -1);
		lpMsgDisp.m_pMsgstr = msg;
		lpMsgDisp.create(pParent, 16384, 1);

		return lpMsgDisp;
	}


 /**
  * Allocates the two texture rects that init_ko_tex3 later fills. It has to run before Initial.
  */
 public void init()
{
	mg_tex[0] = new mog_gr_structure.ko_tex3();
	mg_tex[1] = new mog_gr_structure.ko_tex3();

	return;
}

	public MsgDisp init(int enter_mode, int msg_no)
	{
		this.SetTaskName("MsgDisp");
		init();
		this.m_EnterMode = enter_mode;
		this.m_Msg_No = msg_no;

		// The running flag turns on as soon as the box is built, before any frame has been shown.
		MsgDisp.s_MSGDISP_RUN = true;
		MsgDisp.s_MSGDISP_KILL = false;

		// Only yes/no modes reset the answer here. Because of the shared values, TYPE_MSG_YN also
		// matches MSG_LOAD_YN, which is 3.
		switch( this.m_EnterMode ){
		case MSG_SAVE_YN:
			MsgDisp.s_MSGDISP_YN = false;	  break;
		case TYPE_MSG_YN:
			MsgDisp.s_MSGDISP_YN = false;	  break;
		case MSG_BADEND_YN:
			MsgDisp.s_MSGDISP_YN = false;	  break;
			case MSG_CONFIG_YN:
				MsgDisp.s_MSGDISP_YN = false;	  break;
			case MSG_TITLE_YN:
				MsgDisp.s_MSGDISP_YN = false;	  break;
			case MSG_NWC24_YN:
				MsgDisp.s_MSGDISP_YN = false;	  break;
			case MSG_TUTORIAL_YN:
				MsgDisp.s_MSGDISP_YN = false;	  break;
		}

		return this;
	}
	/*----------------------------------------------------*/

	private void init_ko_tex3()
	{
		this.mg_tex[0].u = 92;
		this.mg_tex[0].v = 0;
		this.mg_tex[0].w = 128;
		this.mg_tex[0].h = 36;
		this.mg_tex[1].u = 48;
		this.mg_tex[1].v = 0;
		this.mg_tex[1].w = 84;
		this.mg_tex[1].h = 24;

	}

	/**
	 * True from init until OnDestroy.
	 */
	public static boolean MsgDispStatusChk()
	{
		return MsgDisp.s_MSGDISP_RUN;
	}

	/**
	 * Meaningful only after a yes/no box has closed. Until then it holds the default set in
	 * Initial.
	 */
	public static boolean MsgDispGetYesNo()
	{
		return MsgDisp.s_MSGDISP_YN;
	}

	/**
	 * Only sets a flag. The box starts fading out on its next MainSyori, so the effect is one
	 * Entry later.
	 */
	public static void MsgDispKill()
	{
		MsgDisp.s_MSGDISP_KILL = true;
	}

	public boolean OnCreate()
	{
		ModeChg(MODE_MSG_INITIAL);
		return true;
	}

	public boolean OnDestroy()
	{
		MsgDisp.s_MSGDISP_RUN = false;
		return true;
	}

	/**
	 * A false result from Entry means fade-out has finished. The task destroys itself in that same
	 * call.
	 */
	public boolean OnIdle()
	{
		boolean bResult = Entry();

		if (bResult == false) {
			PUtil.PLog_v("MsgDisp", "OnIdle DestroyTask");
			DestroyTask();
			return false;
		}

		return true;
	}

	/**
	 * Draws through GamenMake on every call except the last one, where FadeoutSyori returns false
	 * and Entry returns before drawing. Because FadeinSyori also always returns false, the box
	 * goes from fade-in to main after a single call.
	 */
	public boolean Entry()
	{
		switch( m_Mode ){
			case MODE_MSG_INITIAL:
				Initial();
				break;
			case MODE_MSG_FADEIN:
				if (FadeinSyori() == false) {
					ModeChg(MODE_MSG_MAIN);
				}
				break;
			case MODE_MSG_MAIN:
				MainSyori();
				break;
			case MODE_MSG_FADEOUT:
				if (FadeoutSyori() == false) {
					return false;
				}
				break;
		}

		GamenMake();

		return true;
	}

	/**
	 * Only the upper bound is checked, so msg_no must be non-negative. For example, (MSG_TITLE, 1)
	 * gives MsgTbl_Title[1], while (MSG_TITLE, 2) gives Msg_None. MSG_NOSPACE ignores msg_no
	 * because that number is formatted into the text instead.
	 */
	public static String GetMessageStrings(int enter_mode, int msg_no)
	{
		String ret = Msg_None;


		switch (enter_mode) {
			case MSG_SAVE:
			case MSG_SAVE_YN:
			case MSG_SAVE_ERR:
				if (msg_no < MSG_SAVE_MAX)
					ret = MsgTbl_Save[msg_no];
				break;

			case MSG_LOAD:
			case MSG_LOAD_YN:
				if (msg_no < MSG_LOAD_MAX)
					ret = MsgTbl_Load[msg_no];
				break;
			case MSG_BONUS:
				if (msg_no < MSG_BONUS_MAX)
					ret = MsgTbl_Bonus[msg_no];
				break;
			case MSG_CONFIG_YN:
			case MSG_CONFIG:
				if (msg_no < MSG_CONFIG_MAX)
					ret = MsgTbl_Config[msg_no];
				break;
			case MSG_TUTORIAL_YN:
			case MSG_TUTORIAL:
				if (msg_no < MSG_TUTORIAL_MAX)
					ret = MsgTbl_Tutorial[msg_no];
				break;
			case MSG_FLOW:
				if (msg_no < MSG_FLOW_MAX)
					ret = MsgTbl_Flow[msg_no];
				break;
			case MSG_BADEND_YN:
				if (msg_no < MSG_BADEND_MAX)
					ret = MsgTbl_BadEnd[msg_no];
				break;
			case MSG_ENDLIST:
				if (msg_no < MSG_ENDLIST_MAX)
					ret = MsgTbl_EndList[msg_no];
				break;
			case MSG_NOSPACE:
				ret = MsgTbl_NoSpace[0];
				break;
			case MSG_NWC24:
			case MSG_NWC24_YN:
				if (msg_no < MsgTbl_Nwc24.length)
					ret = MsgTbl_Nwc24[msg_no];
				break;
			case MSG_TITLE_YN:
			case MSG_TITLE:
				if (msg_no < MSG_TITLE_MAX)
					ret = MsgTbl_Title[msg_no];
				break;
			case MSG_SPEP:
				if (msg_no < MSG_SPEP_MAX)
					ret = MsgTbl_SpEp[msg_no];
				break;
		}

		return ret;
	}

	/**
	 * Every mode switch also resets the step counter m_Rno.
	 */
	public void ModeChg(int mode)
	{
		m_Mode = mode;
		m_Rno = 0;
	}


	/**
	 * The order matters. GetMsgMax needs m_st from MsgGet, and the cursor reads m_no_y and
	 * m_yes_y, which GetMsgMax computes. init_ko_tex3 needs the rects that init() allocated.
	 */
	public void Initial()
	{
		MsgGet();
		GetMsgMax();

		m_all_alf = 0.0f;
		m_all_alf_time = 30;
		m_time = 0;
		// The default selection is No (1), and the answer is false unless the user picks Yes.
		m_YesNo_Cur = 1;
		MsgDisp.s_MSGDISP_YN = false;

		PrimitiveMake();
		m_yesno_cursorx = m_no_y;
		m_myesno_cursorx = m_yesno_cursorx;

		// The tutorial prompt is the exception: it starts on Yes, and the answer is already true.
		if( m_EnterMode == MSG_TUTORIAL_YN ){
			m_YesNo_Cur = 0;
			m_yesno_cursorx = m_yes_y;
			m_myesno_cursorx = m_yesno_cursorx;
			MsgDisp.s_MSGDISP_YN = true;
		}

		init_ko_tex3();

		FadeinInit();
		ModeChg(MODE_MSG_FADEIN);
	}

	public void MsgGet()
	{
		if (m_Msg_No == -1) {
			m_st = m_pMsgstr;
		} else {
			m_st = GetMessageStrings(m_EnterMode, m_Msg_No);
		}
	}

	/**
	 * Splits m_st on newlines into at most 20 slots, storing each line's character count for
	 * centering. It then places the Yes and No rows. Trailing empty lines disappear because
	 * String.split drops them.
	 */
	public void GetMsgMax()
	{
		int i;
		int temp_Mozi_max = 0;
		String text = null;

		for (i = 0; i < 20; i++) {
			m_mozi_gyou_max[i] = 0;
			m_mozi[i] = "";
		}

		m_mozi_max = 0;
		m_gyou = 0;

		text = m_st;

		// For this mode, m_Msg_No is the number that fills the %d in the template.
		if (m_EnterMode == MSG_NOSPACE) {
			text = String.format(m_st, m_Msg_No);
		}

		if (text != null && text.length() > 0) {
			String[] temp = text.split("\n");

			for (i = 0; i < temp.length; i++)
			{

				m_mozi[m_gyou] = new String(temp[i]);
				m_mozi_gyou_max[m_gyou] = m_mozi[m_gyou].length();

				if (temp_Mozi_max > m_mozi_max) {
					m_mozi_max = temp_Mozi_max;
				}

				m_gyou++;

		  		// Lines past the 20th are dropped, which keeps the fixed-size arrays in bounds.
		  		if (m_gyou >= 20) {
			  		break;
		  		}

			}
		}

		// Rows sit on a 48-pixel pitch (44-pixel text plus 4) around a vertical centre of 360.
		int y = 0;
		int mozi_size = 44;
		int mozi_pad = mozi_size + 4;

		m_all_gyou = m_gyou;
		switch (m_EnterMode)
		{
			case TYPE_MSG_FLOW:
			case TYPE_MSG_YN:
			case MSG_BADEND_YN:
			case MSG_NWC24_YN:
			case MSG_CONFIG_YN:
			case MSG_TITLE_YN:
				// Three extra rows hold a blank line, Yes and No. With 2 text lines: all_gyou = 5,
				// y = 360 - 240/2 = 240, and Yes = 240 + 3*48 = 384, No = 432.
				m_all_gyou += 3;
				y = 360 - m_all_gyou * mozi_pad / 2;
				y += (m_gyou + 1) * mozi_pad;
		  		break;
			// Two extra rows, with Yes directly under the text. With 3 lines: all_gyou = 5, y =
			// 240, Yes = 240 + 144 = 384, No = 432.
			case MSG_TUTORIAL_YN:
				m_all_gyou += 2;
				y = 360 - m_all_gyou * mozi_pad / 2;
				y += m_gyou * mozi_pad;
		  		break;
		}

		// In modes that are not yes/no, y stays 0, so these become 0 and 48 and are not drawn.
		m_yes_y = y;
		m_no_y = y + mozi_pad;
	}

//----------------------------------------------------------------------
//		メイン
//----------------------------------------------------------------------
	private void MainSyori()
	{
		boolean Push = false;

		if (MsgDisp.s_MSGDISP_KILL) Push = true;

		if (Push) {
			FadeoutInit();
			ModeChg(MODE_MSG_FADEOUT);
		}
	}

	/**
	 * Each MsgControl method acts only in MODE_MSG_MAIN. Calls made during the initial or fade-in
	 * steps are ignored, and a call moves the box straight to fade-out.
	 */
	public void MsgControl()
	{
		if (m_Mode == MODE_MSG_MAIN) {
			boolean Push = true;
			PUtil.PLog_v("MsgDisp", "MsgControl");
			if (Push) {
				FadeoutInit();
				ModeChg(MODE_MSG_FADEOUT);
			}
		}
	}

	public void MsgControlFlow()
	{
		if (m_Mode == MODE_MSG_MAIN) {
			boolean Push = true;
			if (Push) {
				FadeoutInit();
				ModeChg(MODE_MSG_FADEOUT);
			}
		}
	}

	/**
	 * 0 records Yes and 1 records No. Any other value closes the box but keeps the answer from
	 * Initial.
	 */
	public void MsgControlYN(int yesno)
	{
		if (m_Mode == MODE_MSG_MAIN) {
			boolean Push = true;

			switch (yesno) {
				case 0:
					m_YesNo_Cur = 0;
					MsgDisp.s_MSGDISP_YN = true;
					m_myesno_cursorx = m_yes_y;
					break;
				case 1:
					m_YesNo_Cur = 1;
					MsgDisp.s_MSGDISP_YN = false;
					m_myesno_cursorx = m_no_y;
					break;
			}

			if (Push) {
				FadeoutInit();
				ModeChg(MODE_MSG_FADEOUT);
			}
		}
	}

	public void MsgControlErr()
	{
		boolean Push;

		if (m_Mode == MODE_MSG_MAIN)
		{

			Push = true;

			if (Push)
			{
				FadeoutInit();
				ModeChg(MODE_MSG_FADEOUT);
			}

			// Also handles the kill request while it is in the main mode.
			if (MsgDisp.s_MSGDISP_KILL) {
				FadeoutInit();
				ModeChg(MODE_MSG_FADEOUT);
			}
		}
	}

	public void MsgControlBonus()
	{
		if (m_Mode == MODE_MSG_MAIN) {
			boolean Push = true;
			if (Push) {
				FadeoutInit();
				ModeChg(MODE_MSG_FADEOUT);
			}
		}
	}

	public void MsgControlEndList()
	{
		if (m_Mode == MODE_MSG_MAIN) {
			FadeoutInit();
			ModeChg(MODE_MSG_FADEOUT);
		}
	}

//----------------------------------------------------------------------
//		プリミティブ初期化
//----------------------------------------------------------------------
	public void PrimitiveMake()
	{
		// Called once from Initial, before the cursor positions are read.
		CameraSet();
		MakeMultiSprite();
		MakePrimitive();
		MakeFontFrame();
	}

	public void CameraSet()
	{
	}

	public void MakePrimitive()
	{
		PrimitiveAllOff();
	}

	public void PrimitiveAllOff()
	{
	}

	public void FontFrameClear()
	{
	}

	public void MakeFontFrame()
	{
		m_Font_Flg = 1;
	}

	public void MakeFontPrimitive(int x, int y, int col, int scale, String st)
	{
	}

	/**
	 * Converts 0 to 255 channel values into 0.0 to 1.0, so 200 becomes about 0.784.
	 */
	public void ColSet(float r, float g, float b)
	{
		m_Color.r = r / 255.0f;
		m_Color.g = g / 255.0f;
		m_Color.b = b / 255.0f;
	}

	/**
	 * Only codes 0, 10 and 11 are defined. Any other code leaves m_Color unchanged.
	 */
	public void SetColor(int col)
	{
		switch (col)
		{
			case 0:
				ColSet(255, 255, 255);
				break;
			case 10:
				ColSet(22, 41, 58);
				break;
			case 11:
				ColSet(200, 128, 0);
				break;
		}
	}

//----------------------------------------------------------------------
//		画面作成
//----------------------------------------------------------------------
	public void GamenMake()
	{
		FontFrameClear();
		PrimitiveAllOff();
		MultiSpriteAllOff();
		GamenDisp();
	}

	public void GamenDisp()
	{
		int font_col;

		float m_all_alf = this.m_all_alf;

		int mozi = this.m_mozi_max;
		int mozi_size = 44;
		int mozi_pad = mozi_size + 4;

		// This has to stay consistent with the row count in GetMsgMax, or the backdrop and the
		// Yes/No rows will not line up.
		int all_gyou = m_gyou;
		switch (this.m_EnterMode)
		{
			case TYPE_MSG_FLOW:
			case TYPE_MSG_YN:
			case MSG_BADEND_YN:
			case MSG_NWC24_YN:
			case MSG_CONFIG_YN:
			case MSG_TITLE_YN:
				all_gyou += 3;
		  		break;
			case MSG_TUTORIAL_YN:
				all_gyou += 2;
		  		break;
		}

		// Centres using a quarter of the text width: for 10 characters, 640 - 440/2/2 = 530.
		int x = 640 - (mozi_size * mozi) / 2 / 2;
		int y = 360 - all_gyou * mozi_pad / 2;
		int yy = y;

		if (this.m_EnterMode == MSG_TUTORIAL_YN )
		{
			yy = yy + 6;
			for (int line = 0; line<m_gyou; line++)
			{
				if( this.m_Msg_No == 0 ){
					if( line > 0 ){
						mozi_size = 36;
					}else{
						mozi_size = 44;
					}
				}else{
					mozi_size = 44;
				}
		  		// Each line is centred on its own length: a 6-character line at size 44 gives x =
		  		// 640 - 264/4 = 574.
		  		x = (int) (640 - mozi_size * this.m_mozi_gyou_max[line] / 2 / 2);
				MakeFontPrimitive(x, yy, 3, mozi_size, this.m_mozi[line]);

				if( line == 1 ){
					yy = yy + 28;
				}else if( line == 3 ){
					yy = yy + 52;
				}else{
					yy = yy + mozi_pad;
				}

			}
			mozi_size = 44;
		}else if (this.m_EnterMode == MSG_NWC24 || this.m_EnterMode == MSG_NWC24_YN){

			mozi_size = 44;
			int row = 0;
			while(row < m_gyou)
			{
				x = (int) (640 - mozi_size * this.m_mozi_gyou_max[row] / 2 / 2);
				MakeFontPrimitive(x, yy, 3, mozi_size, this.m_mozi[row]);
				yy = yy + mozi_pad;

				row++;
			}
		}else if( (this.m_EnterMode == MSG_SAVE && (this.m_Msg_No == 23 || this.m_Msg_No == 22)) ||
				(this.m_EnterMode == MSG_SAVE_ERR && this.m_Msg_No == 22) ){
			for (int line = 0; line<m_gyou; line++)
			{
		  		x = (int) (640 - mozi_size * this.m_mozi_gyou_max[line] / 2 / 2);
				MakeFontPrimitive(x, yy, 3, mozi_size, this.m_mozi[line]);
				yy = yy + mozi_pad;
			}
		}
		else
		{
			// Every line starts at the same x, so the block is left-aligned.
			for (int line = 0; line<m_gyou; line++)
			{
				MakeFontPrimitive(x, yy, 3, mozi_size, this.m_mozi[line]);
				yy = yy + mozi_pad;
			}
		}

		// BackMate
		int w = 1280;
		// The backdrop spans the full row count, including Yes and No rows, plus 16 pixels of
		// margin above and below. Its top is 16 above the first row.
		int h = all_gyou * mozi_pad + 16 + 16;
		int x1 = 0;
		int y1 = y - 16;
		int x2 = x1 + w;
		int y2 = y1 + h;
		MultiSpriteClipSet(x1, y1, w, h+1);

			// An 18 by 10 grid at 72-pixel steps covers 1296 by 720. That makes 180 DrawPartsSc
			// calls per frame, under the 200 cap.
			for (int line = 0; line<18; line++){
				for (int j = 0; j<10; j++){

				int xm = line*36*2;
				int ym = j*36*2;

				DrawPartsSc(0, xm, ym, m_all_alf);
			}
		}

		float m_all_alf1 = this.m_all_alf;
		SetColor(11);

		switch (this.m_EnterMode)
		{
			case TYPE_MSG_FLOW:
			case TYPE_MSG_YN:
			case MSG_BADEND_YN:
			case MSG_NWC24_YN:
			case MSG_CONFIG_YN:
			case MSG_TITLE_YN:
			case MSG_TUTORIAL_YN:

					// Yes is drawn at x 596 and No at x 574. The row at the current cursor uses
					// colour 1 and the other uses colour 0.
					x = 640 - 44;
					if( this.m_YesNo_Cur == 0) font_col = 1;
					else font_col = 0;

				MakeFontPrimitive( x, this.m_yes_y, font_col, mozi_size, Msg_Yes);
				x = 640 - 66;
					if( this.m_YesNo_Cur == 1) font_col = 1;
					else font_col = 0;

				MakeFontPrimitive( x, this.m_no_y, font_col, mozi_size, this.Msg_No);

				// Moves the cursor halfway to its target on each frame using integer division. For
				// example, 432 toward 384 goes 408, 396, 390, 387, 385, then 384 once the gap of 1
				// halves to 0.
				if( this.m_yesno_cursorx != this.m_myesno_cursorx ){
					this.m_yesno_cursorx = (this.m_yesno_cursorx-this.m_myesno_cursorx)/2 + this.m_myesno_cursorx;
				}
				int cursor_px = this.m_yesno_cursorx + 4;

					SetColor(11);

					break;
		}

	}

//----------------------------------------------------------------------
//		フェードアウト関連
//----------------------------------------------------------------------
	public void FadeoutInit()
	{
		// Fade-out starts from full opacity.
		m_all_alf = 1.0f;
	}

	/**
	 * Always returns false, so Entry ends and OnIdle destroys the task on the first fade-out call.
	 */
	public boolean FadeoutSyori()
	{
		PUtil.PLog_v("MsgDisp", "FadeoutSyori send fadeOut MsgDispV");
		AppDelegate_Share.getIns().FadeMsgDisp("aa", 1, 1);
		return false;
	}

//----------------------------------------------------------------------
//		フェードイン関連
//----------------------------------------------------------------------
	public void FadeinInit()
	{
		m_all_alf = 0.0f;
	}

	/**
	 * Sends the text with 0 as the second argument, whereas fade-out and replacement use 1. The
	 * third argument is 3 for every yes/no mode, and 1, 2, 4, 5 or 6 for the others as listed. Any
	 * mode not listed sends nothing.
	 */
	public boolean FadeinSyori()
	{
		switch( this.m_EnterMode ){
		case TYPE_MSG_YN:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_SAVE:	// セーブ
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 1);
			break;
		case MSG_SAVE_YN:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_LOAD:	// ロード
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 1);
			break;
		case MSG_NWC24:	// Wii
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 1);
			break;
		case MSG_NWC24_YN:	// Wii
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_BONUS:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 5);
			break;
		case MSG_BADEND_YN:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_CONFIG:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 4);
			break;
		case MSG_CONFIG_YN:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_TUTORIAL:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 1);
			break;
		case MSG_TUTORIAL_YN:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_TITLE:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 1);
			break;
		case MSG_TITLE_YN:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 3);
			break;
		case MSG_SAVE_ERR:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 4);
			break;
		case MSG_FLOW:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 2);
			break;
		case MSG_ENDLIST:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 6);
			break;
		case MSG_NOSPACE:
			// The template is formatted here as well, because m_st still holds the raw %d.
			AppDelegate_Share.getIns().FadeMsgDisp(String.format(this.m_st, this.m_Msg_No), 0, 4);
			break;
		case MSG_SPEP:
			AppDelegate_Share.getIns().FadeMsgDisp(this.m_st, 0, 1);
			break;
		}

		return false;
	}

	public void MakeMultiSprite()
	{
		if (SystemChunkLoader.Get().GetChunkLoader(0).GetFileStatus(5) != 3) {
		}
}

	public void MultiSpriteClipSet(int x, int y, int w, int h)
	{
	}

	/*--------------------------------------------------*/
	/*		マルチスプライト			*/
	/*		初期化				*/
	/*--------------------------*/


	public void MultiSpriteAllOff()
	{
		// Resets the count that DrawPartsSc increases, which gives each frame a fresh budget.
		this.m_MultiSp_Cnt = 0;
	}


	public void DrawPartsSc(int no, int x, int y, float alf)
	{
		// Counting stops at MG_TEX_OBJ_MAX. Calls past 200 in a frame are not counted.
		if (MG_TEX_OBJ_MAX > m_MultiSp_Cnt)
		{
			m_MultiSp_Cnt++;
		}

	}

	public Object GetCamera()
	{
		return null;
	}


}
