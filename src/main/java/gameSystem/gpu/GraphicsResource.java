/*
 * Extends Resource with a busy check; as written, isBusy always reports false.
 */
package gameSystem.gpu;

public class GraphicsResource extends Resource {

	//---------------------------------
	// ##### constructor / destructor

	protected GraphicsResource() {
	}

	public boolean isBusy()
	{ // バッファが実体化しているか（使用中になっている）
		return false;
	}
}
