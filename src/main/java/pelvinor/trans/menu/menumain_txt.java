/*
 * Fixed display strings for the in-game menu: clock glyphs, menu entries, setting names with their
 * option labels, the dialogue shown when settings have changed, and hint titles.
 */
package pelvinor.trans.menu;

public class menumain_txt
{
	/**
	 * Indices 0 to 9 give the matching digit and index 10 the colon.
	 */
	public static final String[] menu_time_txt = {
		"0","1","2","3","4","5","6","7","8","9",":",
	};
	
	/**
	 * Entries follow the menumaindef SELECT_ID order, from 0 for the time chart to 7 for the debug
	 * guide, eight in all like SELECT_ID_MAX.
	 */
	public static final String[] menu_txt = {
		"时间表",
		"ＢＡＤＥＮＤ列表",
		"环境设定",
		"本篇的操作说明",
		"指南",
		"返回标题画面",
		"（调试）返回角色选择画面",
		"（调试）显示指南",
	};
	
	/**
	 * Listed in the same order as the five two-label option arrays below; for the ON and OFF ones,
	 * index 0 is OFF and index 1 is ON.
	 */
	public static final String[] config_txt = {
		"Ｗｉｉ控制杆",
		"自动保存",
		"振动",
		"传送信息",
		"显示提示"
	};
	
	public static final String[] config_wii_ope_txt = {
		"纵",
		"横"
	};
	
	public static final String []config_autosave_ope_txt = {
		"ＯＦＦ",
		"ＯＮ"
	};
	
	public static final String []config_rumble_ope_txt = {
		"ＯＦＦ",
		"ＯＮ"
	};

	public static final String []config_haisin_ope_txt = {
		"しない",
		"する"
	};
	
	public static final String []config_hint_ope_txt = {
		"ＯＦＦ",
		"ＯＮ"
	};
	
	public static final String config_msg_txt1 = "設定が変更されています。";
	
	public static final String config_msg_txt2 = "設定を反映しますか？";
	
	public static final String config_msg_yes_txt = "はい";
	public static final String config_msg_no_txt = "いいえ";
	//提示
	public static final String hinto_txt_another = "便利機能";
	public static final String hinto_txt_auto = "オートプレイ";
	public static final String hinto_txt_sel = "選択肢とは？";

	public static final String hinto_txt_keepout = "ＫＥＥＰ ＯＵＴとは？";
	public static final String hinto_txt_tip = "ＴＩＰとは？";
	public static final String hinto_txt_warning = "注意事項";
	public static final String hinto_txt_jump = "ＪＵＭＰとは？";

	public static final String hinto_txt_flow = "时间表";
	public static final String hinto_txt_badend = "ＢＡＤ ＥＮＤとは？";
	public static final String hinto_txt_continue = "TO BE CONTINUEDとは？";
	public static final String hinto_txt_read = "読み戻し／読み飛ばし";
	public static final String hinto_txt_428 = "『４２８』のあそび方";
	
	
	
}
