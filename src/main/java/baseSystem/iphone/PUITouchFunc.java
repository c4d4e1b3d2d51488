/*
 * Pairs a method handle, looked up by name on the given object, with a control event code, and
 * translates that code into an internal event and operation pair. Instances come only from
 * getTouchEvnetInfo, because the constructor is private.
 */
package baseSystem.iphone;

import baseSystem.util.PReflection;

public class PUITouchFunc {
	private PReflection.RefData func = null;
	private int uiEvent = -1;
	private int puiEvent = -1;
	private int puiOp = 0;
	
	private PUITouchFunc( Object obj, String funcName, int uiControlEvent) {
		func = PReflection.getMethod(obj, funcName);
		uiEvent = uiControlEvent;
		
		// UIControlEvent の値を内部のタッチイベントと操作種別に対応付ける
		switch (uiControlEvent) {
			case 0:	puiEvent = 1; break;
			case 1:	puiEvent = 10; break;
			case 2:	puiEvent = 6; puiOp = 0; break;
			case 5:	puiEvent = 6; puiOp = 1; break;
			case 6:	puiEvent = 4; puiOp = 0; break;
			case 7:	puiEvent = 4; puiOp = 1; break;
			
			case 20:	puiEvent = 5; puiOp = 0; break;
			case 21:	puiEvent = 7; puiOp = 0; break;
			case 22:	puiEvent = 7; puiOp = 1; break;
			case 23:	puiEvent = 7; puiOp = 2; break;
			case 24:	puiEvent = 8; puiOp = 0; break;
		}
	}
	public static PUITouchFunc getTouchEvnetInfo(Object obj, String funcName, int uiControlEvent) {
		
		return new PUITouchFunc( obj, funcName, uiControlEvent );
	}
	
	public PReflection.RefData getFunc(){ return func; }
	public int getEventId(){ return uiEvent; }
	
}
