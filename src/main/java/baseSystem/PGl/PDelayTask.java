/*
 * Runs a method, named by a string, on its own thread. Each start resolves the target and method
 * names through PReflection into an UnSyncTaskData runnable. That runnable is paired with a new
 * Thread in an UnSyncMgr, added to a shared list and started. When run() ends, the runnable
 * removes its own manager from the list through KillUnSyncTask, and AllkillUnSyncTask empties the
 * whole list. Changes to the list happen under the singleton's monitor, and the static methods
 * need the instance to exist already.
 */
package baseSystem.PGl;

import baseSystem.iphone.NSObject;
import baseSystem.util.PReflection;

import java.util.ArrayList;

/******************************************************************
 * 非同期タスク管理クラス
 ******************************************************************/
public class PDelayTask {
	/* For instant fields. */
	private static PDelayTask instance 		= null;
	
	/**
	 * Holds one manager per started task until that task finishes or every task is killed; it is
	 * changed only while holding the instance lock.
	 */
	private ArrayList<UnSyncMgr> taskData	= new ArrayList<UnSyncMgr>();
	
	/**********************************************************
	 * コンストラクタ
	 **********************************************************/
	private PDelayTask() {
	}
	
	/**********************************************************
	 * 初期化
	 **********************************************************/
	public static void initGlobal() {
		// Only the reference is dropped; any tasks still listed in the old instance are not
		// touched.
		instance = null;
	}
	
	/******************************************************************
	 * インスタンス取得
	 * @return
	 ******************************************************************/
	public static PDelayTask Instance() {
		if (instance == null) {
			instance = new PDelayTask();
		}
		return instance;
	}

	/**********************************************************
	 * 非同期データ構造体
	 **********************************************************/
	public class UnSyncTaskData implements Runnable{
		/* 非同期タスク */
		public PReflection.RefData execTask;
		/**
		 * Resolved from finSenderClass, or from the exec target in the three-argument form, and
		 * null when only one method is given.
		 */
		public PReflection.RefData finSender;
		
		// コンストラクタ
		public UnSyncTaskData(Object oExecTargetClass, String execTaskMethodName, Object finSenderClass, String finSenderMethodName) {
			execTask = PReflection.getMethod(oExecTargetClass, execTaskMethodName);
			finSender = PReflection.getMethod(finSenderClass, finSenderMethodName);
		}
		
		// コンストラクタ
		public UnSyncTaskData(Object oExecTargetClass, String execTaskMethodName, String finSenderMethodName) {
			execTask = PReflection.getMethod(oExecTargetClass, execTaskMethodName);
			finSender = PReflection.getMethod(oExecTargetClass, finSenderMethodName);
		}
		
		// コンストラクタ
		public UnSyncTaskData(Object oExecTargetClass, String execTaskMethodName) {
			execTask = PReflection.getMethod(oExecTargetClass, execTaskMethodName);
			finSender = null;
		}
		
		/**
		 * Clearing execTask makes a later run() skip the call but still remove itself.
		 */
		public void kill(){
			execTask = null;
			finSender = null;
		}
		
		/**********************************************************
		 * (非)同期タスクの処理
		 **********************************************************/
		@Override
		public void run() {
			// Even when execTask is null, invalid, or its object is deleted, run() ends by
			// removing this task from the list.
			if(execTask != null) {
				// 非同期処理実行
				if ( execTask.isVaildData() ) {
					// ・実行オブジェクトが解放されているかチェック
					NSObject nsobj = (NSObject)execTask.obj;
					if (!nsobj.isDeleted){
						execTask.exec();
					}
				}
			}
			
			// 自身を停止させる
			PDelayTask.KillUnSyncTask(this);
		}
	}
	
	/**********************************************************
	 * 非同期管理
	 **********************************************************/
	public class UnSyncMgr {
		Thread th			= null;
		UnSyncTaskData ustd = null;
		
		// コンストラクタ
		public UnSyncMgr(Object obj, String method){
			ustd = new UnSyncTaskData(obj, method);
			th = new Thread(ustd);
		}

		// コンストラクタ
		public UnSyncMgr(Object execTarget, String execTaskMethodName, Object finSenderClass, String finSenderMethodName) {
			ustd = new UnSyncTaskData(execTarget, execTaskMethodName, finSenderClass, finSenderMethodName);
			th = new Thread(ustd);
		}
		
		// コンストラクタ
		public UnSyncMgr(Object execTarget, String execTaskMethodName, String finSenderMethodName) {
			ustd = new UnSyncTaskData(execTarget, execTaskMethodName, finSenderMethodName);
			th = new Thread(ustd);
		}
		
		/**
		 * Tasks are matched by the runnable's hashCode, so the same runnable object always matches
		 * its own manager.
		 */
		public boolean isEquleTask(UnSyncTaskData inTask) {
			return (inTask.hashCode() == ustd.hashCode()) ? true : false;
		}
		
		public void start(){
			if (th != null){
				// After kill, th is null, so start does nothing.
				th.start();
			}
		}
		
		public void kill() {
			// Only references are dropped; a thread that is already running is not interrupted.
			th = null;
			if (ustd != null) {
				ustd.kill();
				ustd = null;
			}
		}
	}
	
	/**********************************************************
	 * 非同期処理の開始
	 * @param execTarget
	 * @param execTaskMethodName
	 * @param finSenderClass
	 * @param finSenderMethodName
	 **********************************************************/
	public static void StartUnSyncTask(Object execTarget, String execTaskMethodName, Object finSenderClass, String finSenderMethodName) {
		instance.startUnSyncTask(execTarget, execTaskMethodName, finSenderClass ,finSenderMethodName);
	}
	
	/**********************************************************
	 * 非同期処理
	 * @param execTarget
	 * @param execTaskMethodName
	 * @param finSenderClass
	 * @param finSenderMethodName
	 **********************************************************/
	public synchronized void startUnSyncTask(Object execTarget, String execTaskMethodName, Object finSenderClass, String finSenderMethodName) {
		UnSyncMgr data = null;
		
		// If both finish values are null, only the exec method is used; if only the class is null,
		// the finish method is looked up on the exec target.
		if (finSenderClass == null && finSenderMethodName == null) {
			data = new UnSyncMgr(execTarget, execTaskMethodName);

		} else if (finSenderClass == null) {
			data = new UnSyncMgr(execTarget, execTaskMethodName, finSenderMethodName);
			
		} else {
			data = new UnSyncMgr(execTarget, execTaskMethodName, finSenderClass ,finSenderMethodName);
		}
		
		// データ追加
		this.taskData.add(data);
		
		// 同時スレッド実行
		data.start();
	}
	
	/**********************************************************
	 * 非同期タスクの削除
	 **********************************************************/
	public static void KillUnSyncTask(UnSyncTaskData exec_ustd) {
		instance.killUnSyncTask(exec_ustd);
	}
		
	/**********************************************************
	 * 非同期タスクの削除
	 **********************************************************/
	public synchronized void killUnSyncTask(UnSyncTaskData exec_ustd) {
		// This is a linear search, and it stops at the first match, so the index shift caused by
		// remove does no harm.
		int size = this.taskData.size();
		
		for(int i=0; i < size; i++) {
			UnSyncMgr usm = this.taskData.get(i);
			
			if (usm.isEquleTask(exec_ustd) == true) {
				this.taskData.remove(i);
				usm.kill();
				break;
			}
		}
	}
		
		
	/**********************************************************
	 * 全非同期タスクの削除
	 **********************************************************/
	public static void AllkillUnSyncTask() {
		// If no instance has been created yet, it returns without doing anything.
		if (instance == null|| instance.taskData == null) {
			return;
		}
		
		synchronized (instance) {
			int size = instance.taskData.size();
			
			for(int i=0; i < size; i++) {
				// 先頭から順に取り出して停止
				UnSyncMgr usm = instance.taskData.get(0);
				instance.taskData.remove(0);
				usm.kill();
			}
			
			// clear() also removes anything added between the size read and the loop, though
			// adding needs the same lock.
			instance.taskData.clear();
		}
	}
}
