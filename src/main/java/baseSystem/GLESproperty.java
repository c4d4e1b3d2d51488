package baseSystem;

import android.opengl.GLES20;

import baseSystem.util.PUtil;

public class GLESproperty {
	private static GLESproperty ins = new GLESproperty();
	public static GLESproperty getIns(){
		return ins;
	}
	
	private GLESproperty(){
	}
	
	/**
	 * Only logs the min and max aliased line width; it needs a current GL context on the calling
	 * thread.
	 */
	public void Performance(){
		// The query writes two floats, so 100 slots are more than enough.
		float[] temp = new float[100];
		GLES20.glGetFloatv(GLES20.GL_ALIASED_LINE_WIDTH_RANGE, temp, 0);
		PUtil.PLog_v("GLESproperty", "GLLINE WITDH MAX : " + temp[0] + "   -   " + temp[1]);
	}
}
