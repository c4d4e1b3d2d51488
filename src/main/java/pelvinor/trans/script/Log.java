/*
 * Constants for the text log and read-back view: page position codes, RGB colours for each kind of
 * read-back text, and line counts for the log buffers.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;

public class Log extends NSObject
{
	/** シナリオラベルの最大数 */
	public static final int SCENARIO_LABEL_MAX				=(100*128);		
	
	// 0:前のページ、1:現在のページ、2:次のページ、3:いないくなったページ
	public static final int BACKWARD_PAGE					=0;
	/**
	 * Codes 0 to 3 pick the previous, current, next or dropped page.
	 */
	public static final int CURRENT_PAGE					=1;
	public static final int FORWARD_PAGE					=2;
	public static final int PAGE_END						=3;
	
	
	//読み返しのテキストカラー値
	public static final int READ_BACK_COLOR_R				=128;
	/**
	 * Each colour is three components from 0 to 255; normal, unread and start-page text all use
	 * 128, 64, 8.
	 */
	public static final int READ_BACK_COLOR_G				=(64);
	public static final int READ_BACK_COLOR_B				=(8);
	
	
	//読み返しのテキストの章タイトル値
	public static final int READ_BACK_CHAPTER_TITLE_COLOR_R	=(96);
	public static final int READ_BACK_CHAPTER_TITLE_COLOR_G	=(96);
	public static final int READ_BACK_CHAPTER_TITLE_COLOR_B	=(0);
	//読み返しの選択肢テキストカラー値
	public static final int READ_BACK_SELECT_RED_R			=(64);
	public static final int READ_BACK_SELECT_RED_G			=(32);
	public static final int READ_BACK_SELECT_RED_B			=(4);
	
	//読み返しの未読テキストカラー値
	public static final int READ_BACK_SELECT_UNREAD_R		=(128);
	public static final int READ_BACK_SELECT_UNREAD_G		=(64);
	public static final int READ_BACK_SELECT_UNREAD_B		=(8);
	
	//読み返しのテキストスタートページ値
	public static final int READ_BACK_STARTPAGE_COLOR_R		=(128);
	public static final int READ_BACK_STARTPAGE_COLOR_G		=(64);
	public static final int READ_BACK_STARTPAGE_COLOR_B		=(8);
	
	//あらすじのテキストカラー値
	public static final int SYNOPSIS_COLOR_R				=(128);
	public static final int SYNOPSIS_COLOR_G				=(128);
	public static final int SYNOPSIS_COLOR_B				=(64);
	
	/* ログ関連 */
	public static final int WF_LINE_FORWARD_TOP				=(0);
	public static final int WF_LINE_FORWARD_MAX				=(40);
	
	public static final int WF_LINE_WORK_TOP				=(0);
	public static final int WF_LINE_WORK_MAX				=(80);
	
	public static final int WF_LINE_BACKWARD_TOP			=(70);
	public static final int WF_LINE_BACKWARD_MAX			=(40);
	
	public static final int WF_LINE_WORK_BOTTOM				=(80);
	/**
	 * Line capacity of the whole buffer, above the work bottom of 80.
	 */
	public static final int WF_LINE_BUFF_MAX				=(256);
	public static final int WF_LINE_PAGE_MAX				=(10);
	
}
