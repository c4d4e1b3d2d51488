/*
 * Keeps one shared Controller in a one-slot static table: Init creates it, Get returns it by
 * index, and Exit releases it.
 */
package gameSystem.filesystem;

public class Controller extends InputBase {

	public void init(int nNo) {
		setAction();
	}
	
	static Controller[] s_pController = new Controller[1];
	public static Controller Get(int nNo) { return s_pController[nNo]; }
	public static void Init() { 
		s_pController[0] = new Controller();
	}
	
	public static void Exit() {
		for(int i = 0 ; i < 1 ; i++)
		{
			s_pController[i].release();
		}
	}
	
	public static void UpdateAll()
	{
		
	};
	
	@Override
	public void dealloc() {
		super.dealloc();
	}
}
