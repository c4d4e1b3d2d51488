/*
 * Holds one shared set of touch values. PAD_Read and PAD_TouchPoint return what is stored and
 * reset it to zero, so each value is read once; the type and on/off getters leave theirs as they
 * are.
 */
package baseSystem.touch;

public class PTouchData {
	int id;	// タッチのＩＤ
	
	int dummyPatData;
	int touchpointx;
	int touchpointy;
	int touchtype;
	int touchOnOff;

	
	// シングルトンの準備
	private static final PTouchData instance = new PTouchData();
	
	// コンストラクタ
	private PTouchData() {
		
		id   	       = 0;
		dummyPatData   = 0;
		touchpointx    = 0;
		touchpointy    = 0;
		touchtype      = 0;
		touchOnOff     = 0;
		
	}
	
	// クラスの実体を取得
	public static PTouchData getInstance() {
		return instance;
	}
	
	public int PAD_Read(){
		
		// Read-and-clear: a second call before new data is stored returns 0.
		int re = dummyPatData;
		dummyPatData = 0;
		return re;
		
	}

	public int[] PAD_TouchPoint(){
		
		// Returns a new {x, y} array, then zeroes the stored point.
		int[] ret = new int[2];
		ret[0] = touchpointx;
		ret[1] = touchpointy;
		
		touchpointx = 0;
		touchpointy = 0;
		
		return ret;
	}
	
	public int PAD_TouchType(){
		return touchtype;
	}
	
	public int PAD_TouchOnOff(){
		return touchOnOff;
	}
	
}
