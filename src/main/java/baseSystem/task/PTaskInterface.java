package baseSystem.task;

/**
 * Package-private, so only classes in baseSystem.task can name this type directly.
 */
interface PTaskInterface {

	/** <p><b>使い方</b></p> <p> タスクを生成したときに１度呼ばれます。
	 *<p><br></p>
	* 
	*/
	void initialize();
	
	/** <p><b>使い方</b></p> <p> タスクのアップデートをします。
	 *<p><br></p>
	* 
	*/
	void update();
	
	/** <p><b>使い方</b></p> <p> タスクの削除
	 *<p><br></p>
	* 
	*/
	void dealloc();
	
	/** <p><b>使い方</b></p> <p> タスクの処理を一時停止します
	 *<p><br></p>
	* 
	*/
	void stop();
	/** <p><b>使い方</b></p> <p> タスクの処理を再開します。
	 *<p><br></p>
	* 
	*/
	void play();
		
		
}
