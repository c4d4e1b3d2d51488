/*
 * Sibling priorities for frame tasks, set around Task.PRI_NORMAL. Because AddPriorityChild keeps
 * higher values first, GAME_PRI_BG_BACK runs first and GAME_PRI_TEXT last among siblings of one
 * parent.
 */
package gameSystem.include;

public class framepriority {

	// フレームタスク
	
		public static final int GAME_PRI_BG_FRONT = Task.PRI_NORMAL;		// ＦＧ（前面背景・下画面アイコン）
		public static final int GAME_PRI_BG_NORMAL = Task.PRI_NORMAL + 1;	// 背景
		public static final int GAME_PRI_BG_BACK = Task.PRI_NORMAL + 2;		// 背景
		public static final int GAME_PRI_MOVIE = Task.PRI_NORMAL - 1;		// Movie
		public static final int GAME_PRI_TEXT = Task.PRI_NORMAL - 2;		// テキストエリア
	
	}
