package pelvinor.trans.menu;

import gameSystem.include.Task;

/**
	フロー制御タスク
*/
//=============================================================================
// クラス宣言
//=============================================================================
public class Flow_System extends Task {
	/**
		フロー制御タスク
	@param	sort	モード
	@param	pParent	親タスク
	@return	常にnull
	*/
	public static Flow_System Create( int sort, Task pParent ) {
		// The task is created by Flow_System_To. This method always returns null, so callers must
		// not use the result.
		Flow_System_To.Create( sort, pParent );
		return null;
	}
}
