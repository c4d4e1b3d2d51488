/*
 * Drives a GLES 2.0 GLSurfaceView frame loop. On surface creation it sets up the texture manager,
 * compiles and links the shader programs listed by PParaboLib's shader registry plus a fixed set
 * of effect shaders, and resets a viewport stack. Each frame runs three reflection-registered hook
 * lists around the game task: pre hooks, then the screen clear, then system update, task update,
 * render hooks and the 2D polygon flush, then end hooks. Removals queued for those lists are
 * applied after each pass. A UI-thread Runnable paces requestRender calls toward RIMIT_FPS; the
 * constructor registers its start and stop methods by name for resume and suspend.
 */
package baseSystem.PGl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import baseSystem.GLESproperty;
import baseSystem.PDeviceInfo;
import baseSystem.PError;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIFont;
import baseSystem.task.PTask;
import baseSystem.util.PProgress;
import baseSystem.util.PReflection;
import baseSystem.util.PUiSender;
import baseSystem.util.PUtil;
import baseSystem.util.Pfps_Proc;

import gameSystem.gpu.shader.AlphaMovieBlendShader;
import gameSystem.gpu.shader.BlurShader;
import gameSystem.gpu.shader.ClothShader;
import gameSystem.gpu.shader.ColorToneShader;
import gameSystem.gpu.shader.FastFontShadowShader;
import gameSystem.gpu.shader.FontShadowShader;
import gameSystem.gpu.shader.MenuShader;
import gameSystem.gpu.shader.MimeShader;
import gameSystem.gpu.shader.MosaicShader;
import gameSystem.gpu.shader.NoiseShader;
import gameSystem.gpu.shader.PinkCloudShader;
import gameSystem.gpu.shader.RasterShader;
import gameSystem.gpu.shader.ScratchNoiseShader;
import gameSystem.gpu.shader.TextAlphaTransitionShader;
import gameSystem.gpu.shader.TextSharpnessShader;
import gameSystem.gpu.shader.WhirlPoolShader;
import gameSystem.gpu.shader.WhiteNoiseShader;
import gameSystem.gpu.shader.WipeAlphaTransitionShader;
import gameSystem.gpu.shader.WipeShader;
import gameSystem.gpu.shader.WipeWindShader;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PRenderer implements GLSurfaceView.Renderer {
	public final static int TEXTRUE_MAX       = 512;

	/**
	 * Slot indices into measureTime; of these, onDrawFrame writes only THR_TIME (index 8).
	 */
	public final static int RENDER_TIME = 0;
	public final static int PRE_TASK_TIME = 1; //"PreTask"
	public final static int FUNC_TASK_TIME = 2; //"FuncTask"
	public final static int FIN_TASK_TIME = 3; //"FinTask"
	public final static int GAME_TIME = 4;  //"Game"
	public final static int CLAER_TIME = 5; //"ClaerTime"
	public final static int SYS_TIME = 6; //"SystemTime"
	public final static int ALL_TEXTRUE_NUM = 400;
	public final static int SYS_TEXTRUE_NUM = 0;
	public final static int GAME_TEXTRUE_NUM = 300;
	//負荷平均
	public final static int ALL_TIME = 7; //"All"

	public final static int THR_TIME = 8; //"Thr"
	public final static int CNV_TIME = 9; //"Cnv"
	public final static int DIP_TIME = 10; //"Dip"
	public final static int FLH_TIME = 11; //"Flh"

	public static final int RIMIT_FPS = 60;
	public float rimitFps = RIMIT_FPS;
	
	private static final String LOG_TAG = PRenderer.class.getSimpleName();
	/**
	 * Static, so it is shared by every renderer instance. While true, onDrawFrame skips all hook,
	 * clear and game work; errorPopup's YES button is what sets it back to false.
	 */
	private static boolean throwMain = false;

	private PShader   pglShader  = null;
	private PTask gameMain   = null;
	private PTexture  pglTexture = null;


	/**
	 * Hooks run in list order each frame, resolved from an object and method name by PReflection;
	 * removals go through deleteEventList and sendDeleteEvent.
	 */
	private ArrayList<PReflection.RefData> preProcList    = new ArrayList<PReflection.RefData>();
	private ArrayList<PReflection.RefData> renderProcList = new ArrayList<PReflection.RefData>();
	private ArrayList<PReflection.RefData> endProcList    = new ArrayList<PReflection.RefData>();
	/**
	 * Pending hook removals; each entry's target picks the list, and they are applied and cleared
	 * by sendDeleteEvent.
	 */
	private ArrayList<DeleteEvent> deleteEventList = new ArrayList<DeleteEvent>();

	//2Dの場合の設定
	private int renderOfsX = 0;
	private int renderOfsY = 0;

	public int width  = 256;
	public int height = 256;

	/**
	 * Width and height of the active viewport, rewritten by chageViewPort and setOrtho2D.
	 */
	public int clipWX = width;
	public int clipWY = height;

	//clear color（RGB）
	private float[] bgColor = new float[3];
	//texture id array.

	public int[] textureList = null;
	public boolean[] loadingList = null;
	public boolean[] useList = null;

	public int textureRegNum = 0;

	//transformation matrix.
	public float[] mMVPMatrix = new float[16];
	public float[] mProjMatrix = new float[16];
    public float[] mMMatrix = new float[16];
    public float[] mVMatrix = new float[16];

    private boolean isGlRestFlg = false;
	
	 
	/**
	 * Counts programs linked by createProgram; deleteShader loops this many times.
	 */
	int createShaderNum = 0;

	//外から登録された順番でビューポート情報
	public Stack<vpData> viewPortQueue;
	/**
	 * Gates onDrawFrame; set at the end of onSurfaceCreated even when setup threw and was only
	 * logged.
	 */
	private boolean created = false;

	/**
	 * target 0 selects preProcList, 1 renderProcList, 2 endProcList; sendDeleteEvent ignores any
	 * other value.
	 */
	public class DeleteEvent{
		public int target = 0;
		public String funcName;
		public Object obj;
	}

	/**
	 * The resume and suspend hooks are bound by method name, so startGameMainThread and
	 * killGameMainThread must keep those names. Device size is read here and read again in
	 * onSurfaceCreated.
	 */
	public PRenderer(Context _context) {
		created = false;
		//イベント登録
		PParaboLib.RegEventToResume ( this, "startGameMainThread" );
		PParaboLib.RegEventToSuspend( this, "killGameMainThread" );

		PUtil.PLog_d(LOG_TAG, "call : VortexRenderer");

		//getSystemParameter for update device width and height concurrence.
		width = PDeviceInfo.getWidth();
		height = PDeviceInfo.getHeight();
		createShaderNum = 0;
	}

	public ArrayList<PReflection.RefData> getPreProcList() { return preProcList; }
	public ArrayList<PReflection.RefData> getRenderProcList(){ return renderProcList; }
	public ArrayList<PReflection.RefData> getEndProcList()   { return endProcList; }	
	
	/**
	 * Replaces the list reference itself, so later set and delete calls act on the caller's list
	 * object.
	 */
	public void overridePreProcList   ( ArrayList<PReflection.RefData> list ) { preProcList   = list; }
	public void overrideRenderProcList( ArrayList<PReflection.RefData> list ) { renderProcList = list; }
	public void overrideEndProcList   ( ArrayList<PReflection.RefData> list ) { endProcList   = list; }
	
	@Override
	public void onSurfaceCreated(GL10 _gl, EGLConfig config) {
		// Order matters: the texture manager is initialised before shaders compile, and the
		// viewport stack is rebuilt before the full-screen viewport is pushed. Any exception is
		// only logged, and the rest of the setup in the try block is skipped.
		PUtil.PLog_d(LOG_TAG, "call : onSurfaceCreated");
		GLESproperty.getIns().Performance();

		//getSystemParameter for update device width and height
		width = PDeviceInfo.getWidth();
		height = PDeviceInfo.getHeight();
		PUtil.PLog_d(LOG_TAG, "devW : " + width + "   devH : " + height);

		try {
			//2D用テクスチャ管理クラスの初期化
			PParaboLib.getPTexture().init();

			checkGlError("glGenTextures");

			//シェーダーのコンパイル
			createShader();

            // View matrix with the eye at z=1 looking at the origin and y as up.
            Matrix.setLookAtM(mVMatrix, 0, 0.0f, 0.0f, 1.0f,
                    0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f);
            viewportInit();
			pushViewPort( 0, 0, width, height );

			pglTexture = PParaboLib.getPTexture();

    		checkGlError("etc5");

		} catch (Exception e) {
			PUtil.PLog_e(LOG_TAG, "onSurfaceCreated");		
		}

		created = true;
	}

	@Override
	public void onSurfaceChanged(GL10 _gl, int w, int h) {
		// Adjust the viewport based on geometry changes,
        try {
        	// Drops any pushed viewports and starts over with one entry the size of the new
        	// surface, then sets straight-alpha blending with culling and depth testing off.
        	// checkGlError throws on the first GL error, so the remaining state calls are skipped
        	// and only a log line remains.
        	viewportInit();
		    pushViewPort( 0, 0, w, h );

			GLES20.glEnable(GLES20.GL_BLEND);
			checkGlError("glEnable GLES20.GL_BLEND");
			GLES20.glDisable(GLES20.GL_CULL_FACE);
			checkGlError("glDisable");
			GLES20.glDisable(GLES20.GL_DEPTH_TEST);
			checkGlError("glBlendFunc");
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			checkGlError("glBlendFunc");
        } catch (Exception e) {
			PUtil.PLog_e(LOG_TAG, "onSurfaceChanged");
		}
	}
	

	public void del (){
		// Frees shader programs and all textures. pglTexture stays null until onSurfaceCreated
		// assigns it again.
		PUtil.PLog_e(LOG_TAG, "onPause");
		deleteShader();
		if( pglTexture != null ) pglTexture.deleteAll();
		pglTexture = null;

		//無駄なメモリを確保しているので強制的に解放
		System.gc();

	}

	private boolean createShader(){
		// Returns false at the first registry shader that fails to build; in that case later
		// registry shaders and all the effect-shader Create calls are skipped. Each handle is
		// stored under its registry index sNo, with string 0 the vertex source and string 1 the
		// fragment source.
		pglShader = PParaboLib.getPShader();

		// Creates the shader programs.
	    // シェーダープログラムを作成
		
		int shaders = pglShader.getShaderNum();

		for (int sNo = 0; sNo < shaders; sNo++) {

    		int program = createProgram(
    				pglShader.getShaderString(sNo, 0), 
    				pglShader.getShaderString(sNo, 1) );
    		if (program == 0) {
    			return false;
    		}

    		pglShader.setShaderHandle( this, sNo, program );
		}

		//新シェーダー作成　注意：すべてのシェーダを同じ頂点シェーダーにするなら下記イニシャライズは環境へ配置
		MimeShader.Create( true );
		NoiseShader.Create( true );
		MosaicShader.Create( true );
		RasterShader.Create( true );
		AlphaMovieBlendShader.Create( true );
		BlurShader.Create( true );
		ClothShader.Create( true );
		ColorToneShader.Create( true );
		FastFontShadowShader.Create( true );
		FontShadowShader.Create( true );
		MenuShader.Create( true );
		PinkCloudShader.Create( true );
		ScratchNoiseShader.Create( true );
		TextAlphaTransitionShader.Create( true );
		TextSharpnessShader.Create( true );
		WhirlPoolShader.Create( true );
		WhiteNoiseShader.Create( true );
		WipeAlphaTransitionShader.Create( true );
		WipeShader.Create( true );
		WipeWindShader.Create( true );

		return true;
	}

	public int createProgram( String vertexSource, String fragmentSource ) {

		// Returns 0 on any failure: vertex compile, fragment compile, program creation or link. A
		// failed link deletes the program before returning 0. createShaderNum grows only for a
		// program that linked.
		int program = 0;

		//頂点シェーダ
		final int vertexShader   = loadShader( GLES20.GL_VERTEX_SHADER, vertexSource );
		if( vertexShader == 0 ){ return program; }
		//ピクセルシェーダ
		final int pixelShader    = loadShader( GLES20.GL_FRAGMENT_SHADER, fragmentSource );
		if( pixelShader == 0 ){ return program; }
		//パイプライン
		program = GLES20.glCreateProgram();
		if (program != 0) {
			GLES20.glAttachShader(program, vertexShader);
			checkGlError("glAttachShader");
			GLES20.glAttachShader(program, pixelShader);
			checkGlError("glAttachShader");
			GLES20.glLinkProgram(program);
			int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
			if (linkStatus[0] != GLES20.GL_TRUE) {
				PUtil.PLog_e(LOG_TAG, "Could not link program: ");
				PUtil.PLog_e(LOG_TAG, GLES20.glGetProgramInfoLog(program));
				GLES20.glDeleteProgram(program);
				program = 0;
			}
		}

		//登録したシェーダをカウントしておく
		if( program != 0 ){ createShaderNum++; }

		return program;
	}
	private int loadShader(int shaderType, String source) {
		// Returns 0 if the shader object cannot be created or fails to compile; on a compile
		// failure the info log is written and the shader object is deleted.
		int shader = GLES20.glCreateShader(shaderType);
		if (shader != 0) {
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] compiled = new int[1];
			GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
			if (compiled[0] == 0) {
				PUtil.PLog_e(LOG_TAG, "Could not compile shader " + shaderType + ":");
				PUtil.PLog_e(LOG_TAG, GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}
	//gl shader program delete
	public void deleteShader() {
		// Calls glDeleteProgram createShaderNum times; a GL error thrown by checkGlError ends the
		// loop early. pglShader is cleared either way.
		try{
			for( int sNo = 0; sNo < createShaderNum; sNo++ ) {

				GLES20.glDeleteProgram(sNo);
				checkGlError("glDeleteProgram");
			}
    	} catch (Exception e) {
    		PUtil.PLog_e(LOG_TAG, "deleteShader");
    	}
    	pglShader = null;
	}
	public void checkGlError(String op) {
		// Reads a single GL error flag and throws, so callers inside try blocks abandon the rest
		// of their steps.
		int error = GLES20.glGetError();
		if (error != GLES20.GL_NO_ERROR) {
			PUtil.PLog_e(LOG_TAG, op + ": glError " + error);
			throw new RuntimeException(op + ": glError " + error);
		}
	}

	public void throwGlError(String op) {
		// Drains every pending GL error flag with verbose logging and never throws, so stale
		// errors do not surface in a later checkGlError.
		int error;
		while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
			PUtil.PLog_v(LOG_TAG, op + " : throw glError " + error);
		}
	}

	public void oomPopup(){
		// Dismisses the progress indicator, then hands the dialog build to the UI thread through
		// setUiCom. The only button finishes the app, and Back and Search return true so those
		// keys cannot dismiss the dialog.
		PProgress.Dismiss();
		  PUiSender.createParam uicom = new PUiSender.createParam() {
			   @Override
			   public void sendCommad() {
					AlertDialog.Builder dl=new AlertDialog.Builder(PDeviceInfo.getUiTht());
					dl.setTitle("\u30e1\u30e2\u30ea\u4e0d\u8db3");
					dl.setMessage("\u30e1\u30e2\u30ea\u304c\u4e0d\u8db3\u3057\u3066\u3044\u307e\u3059\u3002\n\u30a2\u30d7\u30ea\u3092\u518d\u8d77\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
					LinearLayout dloyt=new LinearLayout(PDeviceInfo.getUiTht());
					dloyt.setOrientation(LinearLayout.VERTICAL);
					dl.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//end
							PDeviceInfo.getUiTht().sendFinish();
						}
					});
					dl.setOnKeyListener(new DialogInterface.OnKeyListener(){
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					    	  switch (keyCode) {
					          	case KeyEvent.KEYCODE_BACK: // Backキーが押された場合の処理
					            	  return true; // この後処理を行わない
					          	case KeyEvent.KEYCODE_SEARCH: // Searchキーが押された場合の処理
					            	  return true; // この後処理を行わない
					      	  }
							  return false;
						}
					});
					dl.show();
			   }
		  };
		  PDeviceInfo.getUiTht().setUiCom(uicom);
	}
	public void errorPopup(){
		  // Queued to the UI thread like oomPopup. YES clears throwMain so frame work resumes on
		  // the next onDrawFrame; NO finishes the app; Back and Search are swallowed.
		  PUiSender.createParam uicom = new PUiSender.createParam() {
			   @Override
			   public void sendCommad() {
					AlertDialog.Builder dl=new AlertDialog.Builder(PDeviceInfo.getUiTht());
					dl.setTitle("\u4f8b\u5916\u3092\u691c\u77e5\uff01");
					dl.setMessage("\u518d\u958b\u3057\u307e\u3059\u304b\uff1f");
					LinearLayout dloyt=new LinearLayout(PDeviceInfo.getUiTht());
					dloyt.setOrientation(LinearLayout.VERTICAL);
					dl.setPositiveButton("YES",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							throwMain = false;
						}
					});
					dl.setNegativeButton("NO",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							//end
							PDeviceInfo.getUiTht().sendFinish();
						}
					});
					dl.setOnKeyListener(new DialogInterface.OnKeyListener(){
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					    	  switch (keyCode) {
					          	case KeyEvent.KEYCODE_BACK: // Backキーが押された場合の処理
					            	  return true; // この後処理を行わない
					          	case KeyEvent.KEYCODE_SEARCH: // Searchキーが押された場合の処理
					            	  return true; // この後処理を行わない
					      	  }
							  return false;
						}
					});
					dl.show();
			   }
		  };
		  PDeviceInfo.getUiTht().setUiCom(uicom);
	}

	@Override
	public void onDrawFrame(GL10 _gl) {
		if(!created) return;
		
		// Closes the timing window opened at the previous frame, so the measured span runs from
		// frame start to frame start. It is stored, divided by 1000, only while tudCount exceeds
		// timeupdate (10).
		Pfps_Proc.Process_time_end();
		Pfps_Proc.Fps_Time time = Pfps_Proc.get_Process_time();
		if( tudCount > timeupdate ){
			measureTime[THR_TIME] = time.row_time/1000;
		}

		Pfps_Proc.Process_time_start();

		// The dialog is queued only on the first frame that sees the condition; throwMain then
		// stays true, so this and later frames skip everything below.
		if( PError.isOOM() ){
			if( throwMain==false ){
				oomPopup();
			}
			throwMain = true;
		}		
		
		if( throwMain==false ){
			try{
				int i;
				
				// Each pass uses the shared refData field as its cursor; queued removals are
				// applied between passes.
				for( i=0; i<preProcList.size(); i++ ){
					refData = preProcList.get(i);
					refData.exec();
				}
				sendDeleteEvent();
				
				// Clears leftover GL errors from the hooks before the buffer clear.
				throwGlError("etc");
				//指定した色でバッファーをクリア（画面のクリア）
				GLES20.glClearColor( bgColor[0], bgColor[1], bgColor[2], 1.0f );
				//深度バッファをクリアーする。重要！！
				GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT );
				//ゲームメイン処理
				
				if( gameMain != null ) {
					// With no game task set, only the pre and end hooks run, and no 2D polygons
					// are drawn.
					PParaboLib.UpDateSystem();
					gameMain.update();

					for( i=0; i<renderProcList.size(); i++ ){
						refData = renderProcList.get(i);
						refData.exec();
					}
					sendDeleteEvent();

					//あとかたずけ
					begin2D();

					PParaboLib.getPPoly().getPoly2D().draw();

				}

				for( i=0; i<endProcList.size(); i++ ){
					refData = endProcList.get(i);
					refData.exec();
				}
				sendDeleteEvent();
			}catch(Exception e){
				PUtil.errerStatckDisp(e);
			}
		}
	}
	


	//外部実装クラスセット
	public void setFunc( PTask _func ) {
		// initialize runs immediately on the calling thread, before the next frame sees the task.
		gameMain = _func;
		gameMain.initialize();
	}

	
	public void begin3D() {
        // Perspective projection over the full width and height, with back faces culled given
        // counter-clockwise front faces. The depth-test setting is left as it was.
        setPerspective( width, height );
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		
		GLES20.glFrontFace(GLES20.GL_CCW);
		GLES20.glCullFace(GLES20.GL_BACK);
		
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		throwGlError("begin3D");
	}
	public void begin2D() {
		// Unlike onSurfaceChanged, this enables face culling, so 2D quads must wind
		// counter-clockwise to stay visible.
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_CULL_FACE);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		throwGlError("begin2D");
	}
	private void setPerspective( int w, int h) {
	    // Example: 1080x1920 gives ratio 0.5625, so the frustum spans x from -0.5625 to 0.5625 and
	    // y from -1 to 1, with near 1 and far 1000.
	    float ratio = (float) w / h;
	    GLES20.glViewport(0, 0, w, h);
	    Matrix.frustumM(mProjMatrix,
	    		0,
	    		-ratio,
	    		ratio, -1,
	    		1,
	    		1,
	    		1000f);
	}
	private void setOrtho2D( int w, int h) {
	    // Orthographic projection with the origin at the bottom-left and y pointing up, in pixels
	    // over depth 1 to 100.
	    GLES20.glViewport(0, 0, w, h);
	    Matrix.orthoM( mProjMatrix,
	    		0,
	    		0,
	    		w,
	    		0,
	    		h,
	    		1,
	    		100);

	    clipWX = w;
	    clipWY = h;

	}
	
	public void setPreProcList( Object obj, String funcName ){
		// Appends without a duplicate check; a pair added twice runs twice, and a removal takes
		// out only the first valid match.
		preProcList.add( PReflection.getMethod(obj, funcName) );
	}
	public void setRenderProcList( Object obj, String funcName ){
		renderProcList.add( PReflection.getMethod(obj, funcName) );
	}
	public void setEndProcList( Object obj, String funcName ){
		endProcList.add( PReflection.getMethod(obj, funcName) );
	}
	public void setDeleteEvent( int _target, Object obj, String funcName ){
		// Only queues the removal; the lists change when sendDeleteEvent runs.
		DeleteEvent delE = new DeleteEvent();
		delE.obj = obj;
		delE.funcName = funcName;
		delE.target = _target;
		deleteEventList.add(delE);		
	}

	public void sendDeleteEvent(){
		// Applies the queued removals in the order they were queued, then empties the queue.
		if( deleteEventList.size()==0 ) return;
		for( DeleteEvent e: deleteEventList ){
			switch(e.target){
			case 0:
				_deleteProcList( preProcList, e.obj, e.funcName);
				break;
			case 1:
				_deleteProcList( renderProcList, e.obj, e.funcName);
				break;
			case 2:
				_deleteProcList( endProcList, e.obj, e.funcName);
				break;
			}
		}
		deleteEventList.clear();
	}

	private void _deleteProcList( ArrayList<PReflection.RefData> refList, Object obj, String funcName ){
		// A null object or name logs a warning and a call stack and leaves the list unchanged.
		if( (obj==null) || (funcName==null) ){
				PUtil.PLog_w("PRenderer", "_deleteProcList  \u7121\u52b9\u306a\u95a2\u6570\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u307e\u3059\u3002");			
				PUtil.dispFuncStack();
			return;
		}
		int len = refList.size();
		// Stops at the first valid match. Invalid entries met before it are removed, with i and
		// len stepped back. Example, deleting B from [invalid, A, B]: the invalid entry goes, i
		// returns to 0, A does not match, then B matches at i=1, leaving [A].
		for( int i=0; i<len; i++ ){
			PReflection.RefData rd = refList.get(i);
			if( rd.isVaildData() ){
				if( rd.equals( obj, funcName) ){
					refList.remove(i);
					break;
				}
			} else {
				refList.remove(i);
				i--; len--;
			}
		}
	}
	
	private void _deletePreProcList( Object obj, String funcName ){
		// Same scan as _deleteProcList, fixed to preProcList.
		if( (obj==null) || (funcName==null) ){
				PUtil.PLog_w("PRenderer", "_deletePreProcList  \u7121\u52b9\u306a\u95a2\u6570\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u307e\u3059\u3002");
				PUtil.dispFuncStack();
			return;
		}
		int len = preProcList.size();
		for( int i=0; i<len; i++ ){
			PReflection.RefData rd = preProcList.get(i);
			if( rd.isVaildData() ){
				if( rd.equals(obj, funcName) ){
					preProcList.remove(i);
					break;
				}
			} else {
				preProcList.remove(i);
				i--; len--;
			}
		}
	}
	
	public void deletePreProcList( Object obj, String funcName ){
		// Queues the removal and flushes at once, which also applies any other removals already
		// queued.
		setDeleteEvent( 0, obj, funcName );
		sendDeleteEvent();
	}

	private void _deleteRenderProcList( Object obj, String funcName ){
		// Same scan for renderProcList; a null argument logs a warning but no call stack.
		if( (obj==null) || (funcName==null) ){
				PUtil.PLog_w("PRenderer", "_deleteRenderProcList  \u7121\u52b9\u306a\u95a2\u6570\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u307e\u3059\u3002");
			return;
		}		
		int len = renderProcList.size();
		for( int i=0; i<len; i++ ){
			PReflection.RefData rd = renderProcList.get(i);
			if( rd.isVaildData() ){
				if( rd.equals(obj, funcName) ){
					renderProcList.remove(i);
					break;
				}
			} else {
				renderProcList.remove(i);
				i--; len--;
			}
		}		
	}
	
	public void deleteRenderProcList( Object obj, String funcName ){
		setDeleteEvent( 1, obj, funcName );
		sendDeleteEvent();
	}


	private void _deleteEndProcList( Object obj, String funcName ){
		// Same scan for endProcList; a null argument logs a warning only.
		if( (obj==null) || (funcName==null) ){
				PUtil.PLog_w("PRenderer", "_deleteEndProcList  \u7121\u52b9\u306a\u95a2\u6570\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u307e\u3059\u3002");
			return;
		}
		int len = endProcList.size();
		for( int i=0; i<len; i++ ){
			PReflection.RefData rd = endProcList.get(i);
			if( rd.isVaildData() ){
				if( rd.equals(obj, funcName) ){
					endProcList.remove(i);
					break;
				}
			} else {
				endProcList.remove(i);
				i--; len--;
			}
		}
	}
	
	public void deleteEndProcList( Object obj, String funcName ){
		setDeleteEvent( 2, obj, funcName );
		sendDeleteEvent();
	}	

	public void viewportInit(){
		// Leaves an empty stack; the next push sets the GL viewport.
		if( viewPortQueue  != null ){
			viewPortQueue.clear();
			viewPortQueue = null;
		}
		viewPortQueue = new Stack<vpData>();
	}
	public void pushViewPort( float[] vp ){
		// Casts each float component to int, dropping any fraction.
		pushViewPort( (int)vp[0], (int)vp[1], (int)vp[2], (int)vp[3] );
	}
	public void pushViewPort( int x, int y, int w, int h ){
		// Converts a top-left y to GL's bottom-left origin using the device height. Example:
		// height 1920, y 100 and h 200 store 1920-(100+200)=1620.
		vpData vpdata = new vpData();
		vpdata.vr[0] = x;
		vpdata.vr[1] = PDeviceInfo.getHeight()-(y+h);
		vpdata.vr[2] = w;
		vpdata.vr[3] = h;

		viewPortQueue.push( vpdata );

		chageViewPort( vpdata );
	}
	public void popViewPort(){
		// Needs at least two entries; popping the last one makes peek throw EmptyStackException.
		viewPortQueue.pop();
		chageViewPort( viewPortQueue.peek() );
	}
	public void chageViewPort( vpData vpdata ){
		// Also resets mProjMatrix to an orthographic projection of the viewport size over depth 1
		// to 10, replacing any perspective set by begin3D.
		GLES20.glViewport( vpdata.vr[0], vpdata.vr[1], vpdata.vr[2], vpdata.vr[3] );
		Matrix.orthoM( mProjMatrix, 0, 0, vpdata.vr[2], 0, vpdata.vr[3], 1, 10 );

		clipWX = vpdata.vr[2];
		clipWY = vpdata.vr[3];
	}
	//背景色の設定
	public void setBackGroundColor( int RGB ){
		// Expects 0xRRGGBB; bits above 24 are masked off. Example: 0x336699 gives 51/255=0.2,
		// 102/255=0.4 and 153/255=0.6.
		bgColor[0] = (float)((0x00FF0000 & RGB) >> 16) / 255f;
		bgColor[1] = (float)((0x0000FF00 & RGB) >>  8) / 255f;
		bgColor[2] = (float)((0x000000FF & RGB) >>  0) / 255f;
	}


	public static class vpData{
		/**
		 * Holds x, GL-space bottom y, width and height, in that order.
		 */
		public int[] vr = new int[4];
	}

	/**
	 * Shared cursor reused by each hook loop in onDrawFrame.
	 */
	PReflection.RefData refData = null;

	public void init() {
		glDeletedFlg = false;
	}
	
	boolean glDeletedFlg;
	public void allDelete(){
		glDataDelete();
	}
	/**
	 * Deletes IDs 0 through 511 one at a time, then asks the texture manager to delete all, then
	 * sets glDeletedFlg.
	 */
	public void glDataDelete(){
		for( int i=0; i<TEXTRUE_MAX; i++ ){
				deleteTexure(i);
		}
		PParaboLib.getPTexture().deleteAll();
		glDeletedFlg = true;
	}

	public void glDataInit(){
		// Reinitialises the texture manager and clears glDeletedFlg.
		PParaboLib.getPTexture().init();
		glDeletedFlg = false;
	}
	
	public void setBackGroundColor( int target, float r, float g, float b ) {
		// Components are stored as given, so they are expected already in the 0 to 1 range.
		bgColor[0] = r;
		bgColor[1] = g;
		bgColor[2] = b;
	}
	public void setBackGroundColor( int R, int G, int B ){
		// Each component is 0 to 255, scaled to 0 to 1.
		bgColor[0] = (float)R / 255f;
		bgColor[1] = (float)G / 255f;
		bgColor[2] = (float)B / 255f;
	}
	
	//返すのはテクスチャ配置の有無
	public boolean isTexureLoaded( int ID ) { return !pglTexture.isEmpty(ID); }

	public void glResetReq(){ isGlRestFlg = true; }
	/**
	 * Acts only once per glResetReq call, clearing the flag before it deletes all textures.
	 */
	public void glReset(){ if( isGlRestFlg==true ) {
			PUtil.PLog_d(LOG_TAG,"glReset start");
			isGlRestFlg=false;
			pglTexture.deleteAll();
			PUtil.PLog_d(LOG_TAG,"glReset end");
			//無駄なメモリを確保しているので強制的に解放
			System.gc();
	} }
	public void deleteTexure( int ID ){ pglTexture.delete( ID ); }

	//ログ用
	UIFont debugTimeFont = new UIFont();
	/**
	 * Indexed by the *_TIME constants.
	 */
	long[] measureTime = new long[20];

	int timeupdate = 10;
	int tudCount = 0;

	//描画リクエスト送出タスク
	public class glRenderTask implements Runnable {

		float mMeasuredFps;

		long lastTime = 0;
		/**
		 * Minimum gap in nanoseconds between render requests: 1000000000/60 = 16666666 with long
		 * division.
		 */
		long frequency = (long) Math.floor(TimeUnit.SECONDS.toNanos(1) / RIMIT_FPS);

		boolean exec = true;

		//終了処理
		public void fin() { this.exec = false; }
		public void changeFps(int FPS){
			// Recomputes the gap from RIMIT_FPS.
			frequency = (long) Math.floor(TimeUnit.SECONDS.toNanos(1) / RIMIT_FPS);
		}
		public void reStart() {
			// Backdates lastTime by one second, so the first run requests a render at once.
			this.lastTime = System.nanoTime() - TimeUnit.SECONDS.toNanos(1);
		}
		@Override
		public void run() {
			// Polls about every millisecond on the UI handler. lastTime is set to the current time
			// rather than advanced by frequency, so a late tick does not shorten the next gap. The
			// task reposts itself on every run, so only removeCallbacks stops it.
			long currTime = System.nanoTime();
			if (currTime-lastTime > frequency) {
				lastTime = currTime;
				PParaboLib.GetPGlView().requestRender();
			}
			PDeviceInfo.getUiTht().handler.postDelayed(this, 1L);
		}
	}
	public synchronized void killGameMainThread(){
		// Removes the pending callback from the UI handler and drops the references; the next
		// start builds a new task.
		if( task != null ) {
			PUtil.PLog_d("Thread","\u53e4\u3044\u30b9\u30ec\u30c3\u30c9\u524a\u9664");
			PDeviceInfo.getUiTht().handler.removeCallbacks((Runnable) task);
			task = null;
			thread = null;
		}
	}
	public synchronized void startGameMainThread(){
		if( (task != null) && (thread == null) ) { }
		// The old task is killed first, so these methods keep at most one pacing task posted at a
		// time.
		killGameMainThread();
		if( true ) {
			PUtil.PLog_d("Thread","\u30b9\u30ec\u30c3\u30c9\u751f\u6210\uff06\u30b9\u30bf\u30fc\u30c8");
			task = new glRenderTask();
			task.reStart();
			task.changeFps(RIMIT_FPS);
			PDeviceInfo.getUiTht().handler.postDelayed((Runnable) task, 1L);
		}
	}
	/**
	 * Current pacing runnable, or null while stopped.
	 */
	public  glRenderTask task = null;
	private  Thread thread = null;
}
