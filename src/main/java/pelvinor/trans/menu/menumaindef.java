/*
 * Menu entry ids 0 to 7, each matching the same position in menumain_txt.menu_txt; SELECT_ID_MAX,
 * 8, is the entry count.
 */
package pelvinor.trans.menu;

public class menumaindef
{
	/**
	 * Shares 0 with SELECT_ID_TIMECHART, so the top entry is the time chart.
	 */
	public static final int SELECT_ID_TOP          = 0; // 时间表
    public static final int SELECT_ID_TIMECHART    = 0; // 时间表
    public static final int SELECT_ID_ENDINGLIST   = 1; // ＢＡＤＥＮＤ列表
    public static final int SELECT_ID_CONFIG       = 2; // 环境设定
    public static final int SELECT_ID_OPERATION    = 3; // 操作说明
    public static final int SELECT_ID_HINT         = 4; // 显示指南
    public static final int SELECT_ID_EXIT         = 5; // 返回标题画面
    public static final int SELECT_ID_CHARASEL     = 6; // 返回角色选择画面
    public static final int SELECT_ID_HELP         = 7; // 显示帮助画面
    public static final int SELECT_ID_MAX          = 8;  
}
