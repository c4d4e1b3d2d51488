package gameSystem.gpu.shader;

/**
 * Singleton text alpha transition effect built from "text_alpha_transition_base".
 * PRenderer.createShader builds it with the other shaders; no BGView layer uses it on Android
 * (changeShader leaves its slot on the default shader), so it holds only the built program.
 */
public class TextAlphaTransitionShader extends ShaderBase {

	private static TextAlphaTransitionShader instans = null;
	private static final String shaderFileName = "text_alpha_transition_base";

	/**
	 * Passing true drops the cached instance and builds the program again.
	 */
	public static TextAlphaTransitionShader Create(boolean flash) {
		// True builds a new program on every call; false returns the first one built. There is no
		// uniform setup beyond ShaderBase.
		if (flash) {
			instans = null;
		}
		if (instans == null) {
			instans = new TextAlphaTransitionShader();
			instans.CreateEffectFromFileWWithType(shaderFileName);
		}
		return instans;
	}
}
