package gameSystem.gpu.shader;

/**
 * Singleton whirlpool effect built from "effect_whirlpool_base".
 * PRenderer.createShader builds it with the other shaders; no BGView layer uses it on Android
 * (changeShader leaves its slot on the default shader), so it holds only the built program.
 */
public class WhirlPoolShader extends ShaderBase {

	private static WhirlPoolShader instans = null;
	private static final String shaderFileName = "effect_whirlpool_base";

	/**
	 * Passing true drops the cached instance and builds the program again.
	 */
	public static WhirlPoolShader Create(boolean flash) {
		// With false the first built instance is returned; true makes a new one and builds its
		// program again.
		if (flash) {
			instans = null;
		}
		if (instans == null) {
			instans = new WhirlPoolShader();
			instans.CreateEffectFromFileWWithType(shaderFileName);
		}
		return instans;
	}
}
