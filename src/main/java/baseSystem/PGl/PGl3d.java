/*
 * Sets up a GLSurfaceView for OpenGL ES 2.0, drawn by a PRenderer built from the application
 * context. It redraws only when asked to, swallows every touch event, and delete() releases the
 * renderer's shaders and drops the renderer.
 */
package baseSystem.PGl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import baseSystem.util.PUtil;

/******************************************************************
 * OpenGL ES 2.0 描画用ビュー
 ******************************************************************/
public class PGl3d extends GLSurfaceView {
	/* ログ識別用TAG */
	private static final String LOG_TAG = PGl3d.class.getSimpleName();
	
	private PRenderer renderer = null;
	
	/******************************************************************
	 * コンストラクタ
	 * @param context
	 ******************************************************************/
	public PGl3d(Context context){
		// Both the view and the renderer use the application context rather than the context
		// passed in.
		super(context.getApplicationContext());
		this.renderer = new PRenderer(context.getApplicationContext());

		// OpenGL ES 2.0 の使用を設定
		setEGLContextClientVersion(2);

		// 描画設定
		setRenderer(this.renderer);
		
		// 描画モードの設定
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		
		PUtil.PLog_d(LOG_TAG, "call : View3D");
	}
	
	public PRenderer getRenderer() {
		return this.renderer;
	}
	
	public void delete(){
		if (renderer != null) {
			this.renderer.deleteShader();
			// Shaders are deleted before del(), and the field is then cleared so a second delete
			// does nothing.
			this.renderer.del();
			this.renderer = null;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Returning true consumes every touch without handling it.
		return true;
	}
	
}
