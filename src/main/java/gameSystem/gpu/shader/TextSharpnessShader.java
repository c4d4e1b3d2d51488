package gameSystem.gpu.shader;

/**
 * Singleton text sharpness effect built from "text_sharpness_base".
 * PRenderer.createShader builds it with the other shaders; no BGView layer uses it on Android
 * (changeShader leaves its slot on the default shader), so it holds only the built program.
 */
public class TextSharpnessShader extends ShaderBase {

	private static TextSharpnessShader instans = null;
	private static final String shaderFileName = "text_sharpness_base";

	/**
	 * Passing true drops the cached instance and builds the program again.
	 */
	public static TextSharpnessShader Create(boolean flash) {
		// Passing true builds a new program on each call; false keeps returning the one already
		// built.
		if (flash) {
			instans = null;
		}
		if (instans == null) {
			instans = new TextSharpnessShader();
			instans.CreateEffectFromFileWWithType(shaderFileName);
		}
		return instans;
	}
}
