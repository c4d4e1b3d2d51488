/*
 * Runs a tree of tasks each frame and manages their life cycle. Tasks link by first-child and
 * sibling references, and only the first child of a parent holds the parent link, which GetParent
 * reaches by walking back through the siblings. Init must create the shared root before create
 * attaches tasks. TranslateMessage then calls OnCreate until it succeeds and OnIdle after that, in
 * tree order, and tasks ended by DestroyTask are queued in gameRoot.s_deadTaskList and detached
 * after the walk.
 */
package gameSystem.include;

import baseSystem.iphone.NSObject;
import baseSystem.util.PUtil;

import gameSystem.gameMain.gameRoot;

public class Task extends NSObject {

	// タスククラス-構造体

	public static final int PRI_LOW = (0x4000 - 1);

	/**
	 * The three priorities are one apart around 0x4000. Siblings are kept in descending priority,
	 * so a PRI_HIGH task runs before its PRI_NORMAL siblings. PRI_YET marks a task that create has
	 * not yet given a priority.
	 */
	public static final int PRI_NORMAL = 0x4000;

	public static final int PRI_HIGH = (0x4000 + 1);

	public static final int PRI_YET = (-1);

	// プライオリティ挿入方式
	public static final int PP_HEAD = 0;

	/**
	 * PP_HEAD puts a new task ahead of siblings with equal priority and PP_TAIL behind them; any
	 * other value puts it at the end of the child list.
	 */
	public static final int PP_TAIL = 1;

	public static final int PS_CREATE = (0);

	public static final int PS_IDLE = (1);

	public static final int PS_DESTROY = (2);

	public static final int PS_DEAD = (3);

	private int m_priority;

	private boolean m_bPaused;

	private int m_nState; // タスクの処理状態

	private Task m_pParent; // 親ポインタ

	private Task m_pChild; // 子ポインタ

	private Task m_pPrevSibling; // 兄弟前ポインタ

	private Task m_pNextSibling; // 兄弟後ポインタ

	// タスク名称
	public static final int TASK_NAME_MAXLENGTH = 40;

	private String m_pszTaskName;

	/** 作成 */
	public void init() {

		m_priority = (PRI_YET);
		m_nState = (PS_CREATE);
		//
		m_pParent = (Task) null;
		m_pChild = (Task) null;
		m_pPrevSibling = (Task) null;
		m_pNextSibling = (Task) null;

		// 一時停止
		m_bPaused = false;

		// タスク名称
		m_pszTaskName = null;
	}

	@Override
	public void release() {
	}

	/** 消去 */
	@Override
	public void dealloc() {
		if (m_pChild != null) {
			m_pChild.release();
			m_pChild = null;
		}
		if (m_pNextSibling != null) {
			m_pNextSibling.release();
			m_pNextSibling = null;
		}
	}

	/** 初期化 */
	public void create(Task pParentTask, int priority, int priPos) {

		// プライオリティの設定
		m_priority = priority;

		// The priority was stored first because AddPriorityChild reads it to pick the slot; a null
		// parent needs Task.Init to have created the root.
		if (pParentTask == (Task) null) {
			gameRoot.s_pRootTask.AddPriorityChild(this, priPos);
		} else {
			pParentTask.AddPriorityChild(this, priPos); // 設定完了
		}

	}

	// default
	public void create(Task pParentTask, int priority) {
		create(pParentTask, priority, PP_TAIL);
	}

	// default
	public void create(Task pParentTask) {
		create(pParentTask, PRI_NORMAL, PP_TAIL);
	}

	public boolean OnCreate() { // タスク本体
		return Boolean.TRUE;

	}

	/** 実行 */
	public boolean OnIdle() {
		return Boolean.TRUE;

	}

	/** 破棄 */
	public boolean OnDestroy() {
		return Boolean.TRUE;

	}

	/** 破棄をリクエストする */
	public boolean DestroyTask() {
		// An idle task gets OnDestroy and falls through into default, which marks it dead, shuts
		// down every child and their descendants, and queues it; tasks in other live states skip
		// OnDestroy. A PS_DEAD task is left as is, so repeated calls do not queue it again.
		switch (m_nState) {
		case PS_IDLE:
			OnDestroy();
		default:
			m_nState = (PS_DEAD);
			if (m_pChild != (Task) null) {
				DoShutDown(m_pChild);
			}
			gameRoot.s_deadTaskList.add(this); /* 追加 */
			break;
		case PS_DEAD:
			break;
		}
		return Boolean.TRUE;
	}

	public boolean Destroy(Task pProc) {
		return (pProc.DestroyTask());
	}

	/** 親を取得 */
	public Task GetParent() {
		Task pTask;
		// Only the first sibling carries the parent link, so the loop walks back to it; a root or
		// detached task gives null.
		for (pTask = (this); pTask.m_pPrevSibling != (Task) null; pTask = pTask.m_pPrevSibling) {
			;
		}
		return (pTask.m_pParent);
	}

	/** 子を取得 */
	public Task GetChild() {
		return (m_pChild);
	}

	/** 次へ */
	public Task GetSiblingNext() {
		return (m_pNextSibling);
	}

	/** 前へ */
	public Task GetSiblingPrev() {
		return (m_pPrevSibling);
	}

	/** プロセス状態を取得する */
	public int GetState() {
		return (m_nState);
	}

	/** 一時停止を設定する */
	public void Pause(boolean bPaused) {
		m_bPaused = bPaused;
	}

	public boolean IsPaused() {
		return (m_bPaused);
	}

	/** プライオリティを取得する */
	public int GetPriority() {
		return (m_priority);
	}

	/** プライオリティを変更する */
	public boolean ChangePriority(int iPriority, int iPripos) 
	{
		if (m_priority != iPriority)
		{
			m_priority = iPriority;

			// The parent is read before Dangle, which clears the links GetParent needs.
			Task pSvParent = GetParent();
			Dangle();
			pSvParent.AddPriorityChild(this, iPripos);
			return true;
		}

		return false;
	}

	public void ToOldestSibling() { // 最も古い兄弟になる
		Task pSvParent = GetParent();
		Dangle();
		// Priority order still applies, so the task only moves ahead of siblings with the same
		// priority.
		pSvParent.AddPriorityChild(this, PP_HEAD);
	}

	public void ToYoungestSibling() { // 最も若い兄弟になる
		Task pSvParent = GetParent();
		Dangle();
		pSvParent.AddPriorityChild(this, PP_TAIL);
	}

	// タスク名称
	public String GetTaskName() {
		return m_pszTaskName;
	}

	public void SetTaskName(String pName) {
		
		m_pszTaskName = pName;
	}

	public static void Init() {
		// 既に設定されていたら何もしない
		if ((gameRoot.s_pRootTask == (Task) null)) {
			gameRoot.s_pRootTask = new Task();
			gameRoot.s_pRootTask.init();
		}
	}

	/** ﾙｰﾄﾀｽｸ以下のﾀｽｸに終了通知を送り、ﾀｽｸを消滅させるkill */
	public static boolean ShutDown() {
		DoShutDown(gameRoot.s_pRootTask);
		return Boolean.TRUE;
	}

	/** 消去 */
	public static void Clear() {
		if ((gameRoot.s_pRootTask != (Task) null)) {
			gameRoot.s_pRootTask.release();
			gameRoot.s_pRootTask.dealloc();
			gameRoot.s_pRootTask = (Task) null;
		}
	}

	/** 状態メッセージ送信 */
	public static boolean SendMessage(Task pProc) {
		boolean bResult = Boolean.TRUE;

		// Unlike DoTranslateMessage this does not go on to siblings, and a PS_DEAD task returns at
		// once without visiting its children.
		if (!pProc.m_bPaused) {
			switch (pProc.m_nState) {
			case PS_CREATE:
				if (pProc.OnCreate()) {
					pProc.m_nState = (PS_IDLE);
				}
				bResult = Boolean.TRUE;
				break;
			case PS_IDLE:
				bResult = pProc.OnIdle();
				break;
			case PS_DEAD:
				return Boolean.TRUE;
			}
		}
		// 子タスクへ
		if (bResult) {
			if ((pProc.m_pChild != (Task) null)) {
				DoTranslateMessage(pProc.m_pChild);
			}
		}
		return Boolean.TRUE;
	}

	/** 状態メッセージ変換 */
	public static boolean TranslateMessage() {
		// Entries from the previous call are dropped first, so the loop below handles only tasks
		// queued during this walk.
		if (gameRoot.s_deadTaskList.size() > 0) {
			gameRoot.s_deadTaskList.clear(); /* クリア */
		}

		//処理メッセージ送信pProcのツリーに属する全て子孫に送る
		DoTranslateMessage(gameRoot.s_pRootTask);

	  	//削除待ちリストの処理
		for (int i = 0; i < gameRoot.s_deadTaskList.size(); i++) {
			Task it = gameRoot.s_deadTaskList.get(i);

			if (it.equals(gameRoot.s_pRootTask)) {
				PUtil.PLog_v("Task", "rootTask delete");
				gameRoot.s_pRootTask = (Task) null;
			} else {
				//自分自身をスイッチングツリーから切り離す
				it.Dangle();
				//子孫の削除・自分の削除
				it.release();
				it.dealloc();
			}

		}
		// False means the root itself was destroyed and the tree has ended.
		return (gameRoot.s_pRootTask != (Task) null);

	}

	/** 動作の一時停止 */

	public static void PauseAll(boolean bPaused) {
		DoPauseAll(gameRoot.s_pRootTask, bPaused);
	}

	public void DisplayTree(Task pTargetTask) {
	}

	/***************************************************************************/
	// 新しい処理ツリーに設定
	public void AddSibling(Task pNewTask) {
		pNewTask.m_pPrevSibling = (this);
		pNewTask.m_pNextSibling = (m_pNextSibling);
		if ((m_pNextSibling != (Task) null)) {
			m_pNextSibling.m_pPrevSibling = (pNewTask);
		}
		m_pNextSibling = (pNewTask);
	}

	// 新しい処理ツリーに設定
	public void AddChild(Task pNewTask) {
		// Places pNewTask directly under this task and moves the existing child chain beneath
		// pNewTask, not beside it, overwriting pNewTask's own child link.
		pNewTask.m_pParent = (this);
		pNewTask.m_pChild = (m_pChild);
		if ((m_pChild != (Task) null)) {
			m_pChild.m_pParent = (pNewTask);
		}
		m_pChild = (pNewTask);
	}

	// 新しい処理ツリーに設定
	public void AddLastSibling(Task pNewTask) {
		Task pA = (this), pB;

		for (pB = (m_pNextSibling); pB != (Task) null; pB = pB.m_pNextSibling) {
			pA = pB;
		}

		pA.AddSibling(pNewTask);
	}

	// 新しい処理ツリーに設定
	public void AddLastChild(Task pNewTask) {
		if ((m_pChild != (Task) null)) {
			Task pA = (m_pChild), pB;

			for (pB = (m_pChild.m_pNextSibling); pB != (Task) null; pB = pB.m_pNextSibling) {
				pA = pB;
			}
			pA.AddSibling(pNewTask);
		} else {
			AddChild(pNewTask);
		}
	}

	// プライオリティ優先条件で新しい処理ツリーに設定
	public void AddPriorityChild(Task pNewTask, int priPos) {
		Task pointee;

		if ((m_pChild != (Task) null)) {
			pointee = (m_pChild);

			// Example with siblings 16385, 16384, 16383 and a new task of 16384: PP_HEAD stops at
			// the existing 16384 and inserts before it, while PP_TAIL skips it too and inserts
			// before 16383.
			while (pointee != (Task) null
					&& (priPos == PP_HEAD ? pNewTask.m_priority < pointee.m_priority
							: (priPos != PP_TAIL || pNewTask.m_priority <= pointee.m_priority))) {
				pointee = pointee.m_pNextSibling;
			}

			if (pointee == (Task) null) {
				AddLastChild(pNewTask);
				return;
			}

			// The slot is the head: the new task takes the parent link and the parent's m_pChild,
			// and the old head drops its parent link so only the head keeps one.
			if ((pointee.m_pPrevSibling == (Task) null)) {
				pNewTask.m_pPrevSibling = (pointee.m_pPrevSibling);
				pNewTask.m_pNextSibling = (pointee);
				if ((pointee).m_pPrevSibling != (Task) null) {
					(pointee).m_pPrevSibling.m_pNextSibling = (pNewTask);
				}
				if (pointee != (Task) null) {
					pointee.m_pPrevSibling = (pNewTask);
				}

				//1番目の子の変更をする
				pNewTask.m_pParent = this;
				m_pChild = pNewTask;

				//親ポインターとのつながりをなくす。
				pointee.m_pParent = (Task) null;
				return;
			} else {
				pNewTask.m_pNextSibling = pointee;
				pNewTask.m_pPrevSibling = pointee.m_pPrevSibling;
				pointee.m_pPrevSibling.m_pNextSibling = (pNewTask);
				pointee.m_pPrevSibling = (pNewTask);
			}

			return;
		}
		AddChild(pNewTask);
	}

	// 新しい処理ツリーに設定
	public void AddDescendent(Task pNewTask) {
		Task pA = (this);
		Task pB;

		// Follows first-child links only, so the task lands under the deepest first child, not the
		// deepest task overall.
		for (pB = (m_pChild); pB != (Task) null; pB = pB.m_pChild) {
			pA = pB;
		}
		pA.AddChild(pNewTask);
	}

	/** 処理ツリーから切り離す */
	public void Dangle() {
		if ((m_pPrevSibling != (Task) null)) {
			m_pPrevSibling.m_pNextSibling = (m_pNextSibling);
		}
		if ((m_pNextSibling != (Task) null)) {
			m_pNextSibling.m_pPrevSibling = (m_pPrevSibling);
		}
		// Only a first child holds m_pParent, so the parent's first-child slot and the parent link
		// pass to the next sibling.
		if ((m_pParent != (Task) null)) {
			m_pParent.m_pChild = (m_pNextSibling);
			if ((m_pNextSibling != (Task) null)) {
				m_pNextSibling.m_pParent = (m_pParent);
			}
		}
		// The child link is kept, so the subtree moves with the task.
		m_pNextSibling = (Task) null;
		m_pPrevSibling = (Task) null;
		m_pParent = (Task) null;
	}

	public void KillTask() {
		DestroyTask();
	}

	public static void DoTranslateMessage(Task pProc) {
		if ((pProc != (Task) null)) {
			boolean bResult = Boolean.TRUE;

			// A paused task skips its own handler but bResult stays true, so its children still
			// run; use DoPauseAll to pause descendants too.
			if (!pProc.m_bPaused) {
				switch (pProc.m_nState) {
				case PS_CREATE:
					// A false OnCreate keeps the task in PS_CREATE for a retry on the next call.
					if (pProc.OnCreate()) {
						pProc.m_nState = (PS_IDLE);
					}
					bResult = Boolean.TRUE;
					break;
				case PS_IDLE:
					// A false OnIdle skips this task's children for this pass only; its siblings
					// below still run.
					bResult = pProc.OnIdle();
					break;
				}
			}
			//子タスクへ
			if (bResult) {
				DoTranslateMessage(pProc.m_pChild);
			}
			//兄弟タスクへ
			DoTranslateMessage(pProc.m_pNextSibling);
		}
	}

	public static void DoPauseAll(Task pProc, boolean bPaused) {
		if ((pProc != (Task) null)) {
			pProc.m_bPaused = bPaused;
			if ((pProc.m_pChild != (Task) null)) {
				DoPauseAll(pProc.m_pChild, bPaused);
			}
			if ((pProc.m_pNextSibling != (Task) null)) {
				DoPauseAll(pProc.m_pNextSibling, bPaused);
			}
		}
	}

	public static void DoShutDown(Task pProc) // プロセス本体
	{
		if ((pProc != (Task) null)) {
			// Only PS_IDLE tasks get OnDestroy, but every visited task becomes PS_DEAD.
			switch (pProc.m_nState) {
			case PS_IDLE:
				pProc.OnDestroy();
				break;
			}
			pProc.m_nState = (PS_DEAD);
			//子タスクへ
			if ((pProc.m_pChild != (Task) null)) {
				DoShutDown(pProc.m_pChild);
			}
			//兄弟タスクへ
			if ((pProc.m_pNextSibling != (Task) null)) {
				DoShutDown(pProc.m_pNextSibling);
			}
		}
	}

	public void DoDisplayTree(Task pTask, int nest, Task pTargetTask) {
		if (build.DEBUG_BUILD)
	
		{
			int n;
			for (n = 0; n < nest; n++) {
			}

			// (再帰処理)
			if ((pTask.GetChild() != (Task) null)) {
				DoDisplayTree(pTask.GetChild(), nest + 1, pTargetTask);
			}

			if ((pTask.GetSiblingNext() != (Task) null)) {
				DoDisplayTree(pTask.GetSiblingNext(), nest, pTargetTask);
			}

			// 終了
			return;
		}

	}

}
