/*
 * Integer codes 0 to 7 for bookmark progress, rising from no star mark through black, white and
 * gold marks to rainbow.
 */
package pelvinor.trans.menu;

public class bookmarkindex
{
	public static final int BI_NONE = 0, // 准备到没拿到星纹也没完结过的地方
							BI_BLACK = 1, // 准备到拿到了黑色星纹，但是没完结过的地方
							BI_BLACK_COMPLETE = 2, // 准备到拿到了黑色星纹，至少完结过一次的地方
							BI_WHITE = 3, // 准备到拿到了白色星纹，但是没完结过的地方
							BI_WHITE_COMPLETE = 4, // 准备到里已经完全达成的状态
							BI_GOLD = 5, // 准备到拿到了黄金星纹，但是双重结局没达成的地方
							BI_GOLD_COMPLETE = 6, 
							BI_RAINBOW = 7; // 准备到双重没的结局达成的状态
}
