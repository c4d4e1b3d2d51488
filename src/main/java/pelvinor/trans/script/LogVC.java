/*
 * Holds page count, current page, a reload flag and a text display view; it defines no methods of
 * its own.
 */
package pelvinor.trans.script;

import gameSystem.Cmn.vcUnivBase;

import pelvinor.trans.etc.TextDispView;

public class LogVC extends vcUnivBase {
	public int numberOfPages;		// ページ数
	public int currentPageNum;		// 現在表示中ページ数
	public boolean isMemoryWarningReLoad;	// リロードフラグ
	
	public TextDispView textDispView;
	
}
