/*
 * Only holds createParam, a callback interface with one method and no arguments.
 */
package baseSystem.util;

//		Make SenderClass用コマンドポストインターフェイス
//

public class PUiSender {

	public interface createParam {
		abstract void sendCommad();
	}

	
}
