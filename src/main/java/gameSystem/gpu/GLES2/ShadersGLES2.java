/*
 * Static helpers for creating, compiling, linking, validating and destroying GL shader programs by
 * integer handle. Each returns 0, which GL treats as no program or shader, and destroyShaders does
 * nothing.
 */
package gameSystem.gpu.GLES2;

public class ShadersGLES2 {

	public static int createProgram(String basePathname) {
        return 0;
	}



    public static int compileShader(int[] shader, int type, int[] count, String file) {
        return 0;
    }
    public static int compileShaderFromBinaryData(int[] shader, int type, int[] count, String sources) {

        return 0;
    }

    public static int linkProgram(int prog) {

        return 0;
    }



    public static int validateProgram(int prog) {

        return 0;
    }

    public static void destroyShaders(int vertShader, int fragShader, int program) {


    }

}
