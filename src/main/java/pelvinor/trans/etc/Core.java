/*
 * Starts and stops the engine subsystems in a fixed order, runs one tick of the main loop, and
 * draws each frame by passing over the enabled cameras twice. EnumeratedCameta fills m_pVecCamera,
 * and RenderCameraObject then walks that list. buildRenderFrame runs the pass for priority 0x3fff
 * and above into the texture framebuffer, then the pass for priority below 0x3fff into the main
 * framebuffer, and clears the list afterwards. Process-wide state lives in statics: the lazily
 * created singleton, the main-loop flag, and the audio error and tray counters.
 */
package pelvinor.trans.etc;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import cri.sample.CRIWrapper;
import cri.sample.Rumble;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.filesystem.Controller;
import gameSystem.gpu.Camera;
import gameSystem.gpu.Frame;
import gameSystem.gpu.Frame2D;
import gameSystem.gpu.Frame3D;
import gameSystem.gpu.Graphics;
import gameSystem.include.GraphicsSetting;
import gameSystem.include.Task;
import gameSystem.math.Randomize;

import java.nio.ByteBuffer;
import java.util.Vector;

public class Core extends NSObject {
	
	public static final int FRAME_TRAY_OPEN_THD			= 0x10;

	public EAGLView getEAGLView() { return vwEAGLRef; }
	
	public void setVwEAGLRef(EAGLView lpEAGLView) { 
		vwEAGLRef  = lpEAGLView; 
	}

	static final float X_METER_START					= 80.0f;
	static final float Y_METER_START					= 40.0f;
	static final float Y_METER_STEP						= 28.0f;
	
	static final int X_DEBUG_INFO						= 80;
	static final int Y_DEBUG_INFO						= 600;
	static final int H_DEBUG_INFO						= 32;

	static boolean s_bMainLoop							= true;

	public static boolean  s_bFstMovie                  = true;

	private EAGLView	vwEAGLRef;
	
	// for camera
	private Vector<Camera>			m_pVecCamera = new Vector<Camera>();
	
	// Captured Resource
	private ByteBuffer				captureData;
	private boolean					captureEnable;
	public  boolean					skipRenderFrame;
	
	// AI関係
	public static AppDelegate_Share		theApp					= null;
	public static ByteBuffer		s_pHeapHeadRand			= null;

	public static int	s_nCriAdxErr						= 0;
	public static int	s_nCriTrayOpen						= 0;
	public static String s_pCriAdxErrMessage				= null;

	static Core _lpCore										= null;

	
	// 初期化関係
	
	public boolean InitSystem() {
		s_bFstMovie = true;
		// ランダムの初期化
		Randomize.initMersenneTwister(123456);
		
		// タスク開始
		Task.Clear();
		// Clear runs before Init, so the task system starts from an empty state.
		Task.Init();
		
		// コントローラーの初期化
		Controller.Init();
		
		// GPUを起動
		Graphics.Create();
		Graphics.Get();

		// カメラ初期化
		Camera.Init();
		
		// フレーム管理の初期化
		Frame2D.Init();
		Frame3D.Init();

		// InitFS runs before Init.
		ChunkLoader.InitFS();
		ChunkLoader.Init();
		
		// 振動のインスタンス生成
		Rumble.Create();

		return true;
	}

	
	/**
	 * Shuts the subsystems down in roughly the reverse order that InitSystem started them.
	 */
	public boolean ExitSystem() {

		// 振動の停止
		Rumble.AllStop();

		// AI関係の解放
		if( s_pHeapHeadRand != null ) {
			s_pHeapHeadRand.clear();
			s_pHeapHeadRand = null;
		}
		
		// タスクの終了
		Task.ShutDown();
		Task.Clear();
		
		// フレーム管理の終了
		Frame2D.Release();
		Frame3D.Release();			

		// カメラの終了
		Camera.Exit();
		
		// GraphicsPlatformの終了
		Graphics.Get().Destroy();

		//ファイルシステム終了
		ChunkLoader.ExitFS();

		return true;
	}

	/*	カメラ関係の処理	*/

	public UIImage capture428Screen() {
		return( null );
	}

	/**
	 * Rebuilds m_pVecCamera from scratch. The first EnumCamera(true) call restarts the
	 * enumeration, and each EnumCamera(false) call moves on until null is returned. Only enabled
	 * cameras are kept, and their two frame lists are emptied before the list goes to
	 * Frame2D.EntryAllOnCamera.
	 */
	public void EnumeratedCameta() {
		m_pVecCamera.clear();
		
		// カメラ登録
		for( Camera lpEnumeratedCam = Camera.EnumCamera( true ); lpEnumeratedCam != null; lpEnumeratedCam = Camera.EnumCamera( false ) ) {
			if( lpEnumeratedCam.IsEnabled() ) {
				lpEnumeratedCam.m_sfVector.clear();
				lpEnumeratedCam.m_mfVector.clear();
				m_pVecCamera.add( lpEnumeratedCam );				
			}
		}

		// フレームをカメラに乗せる
		Frame2D.EntryAllOnCamera(m_pVecCamera);
	}


	/**
	 * For each enabled camera, updates it and dispatches its view and screen matrices, then fills
	 * display lists for the m_mfVector frames and then the m_sfVector frames. Null entries are
	 * skipped. The camera list must already be filled by EnumeratedCameta in this frame.
	 */
	public void RenderCameraObject(int priority, int direction) {

		// ディスプレイリストを全部とって，Vectorに登録しなおす
		int nNumCamera = m_pVecCamera.size();

		for( int nCnt = 0; nCnt < nNumCamera; ++nCnt ) {
			Camera lpCamera = m_pVecCamera.get(nCnt);
			if( lpCamera.IsEnabled() ) {
				lpCamera.Update();
				lpCamera.DispatchViewMatrix();
				lpCamera.DispatchScreenMatrix();

				Frame lpFrame;
				int nMF = lpCamera.m_mfVector.size();
				for(int nMFCtr = 0;nMFCtr < nMF; ++nMFCtr ) {
					lpFrame = lpCamera.m_mfVector.get(nMFCtr);
					if( lpFrame != null ) {
						// A negative direction selects priority >= the threshold, and any other
						// value selects priority < the threshold. With 0x3fff (16383), a frame of
						// priority 16383 goes in the first pass and one of 16382 goes in the
						// second.
						if( direction < 0 ? lpFrame.GetPriority() >= priority : lpFrame.GetPriority() < priority ) {
							lpFrame.FillDisplayList();
						}
					}
				}			

				int nSF = lpCamera.m_sfVector.size();
				for(int nSFCtr = 0;nSFCtr < nSF; ++nSFCtr ) {
					lpFrame = lpCamera.m_sfVector.get(nSFCtr);
					if( lpFrame != null ) {
						if( direction < 0 ? lpFrame.GetPriority() >= priority : lpFrame.GetPriority() < priority ) {
							lpFrame.FillDisplayList();
						}
					}
				}			
			}
		}
	}

	public void RenderAll() {
		// カメラをゲット
		EnumeratedCameta();
		RenderCameraObject(0x3fff,-1);
	}

	/**
	 * Returns 0 when Task.TranslateMessage reports true, and -1 otherwise.
	 */
	public int MainLoop() {

		int _returnFlg = 0;

    	boolean pauseBackupFlag = false;
    	boolean pauseFlag = false;

        if( pauseFlag != pauseBackupFlag ) {
            CRIWrapper.FreezeCriAudioPlayer(pauseFlag, 0);
        }
        int skipCount = 0;
        if( pauseFlag ) {
        	CRIWrapper.ExecuteMain2();
        } else {
	        skipCount = 1-skipCount;

	        Controller.UpdateAll();

	        CRIWrapper.ExecuteMain2();

	        if(Task.TranslateMessage()) {
	        	_returnFlg = 0;
	        } else {
	        	_returnFlg = -1;		
	        }

	        AppDelegate_Share.getIns().show();
        }

		return _returnFlg;
	}

	public static boolean IsMainLoop() {
		return s_bMainLoop;
	}

	public static void EnableMainLoop() {
		s_bMainLoop = true;	
	}
	
	public static void DisableMainLoop()	{
		s_bMainLoop = false;
	}

	public String GetCriAdxErrMsg() {
		return  s_pCriAdxErrMessage;
	}

	public boolean IsCriAdxErr() {
		// Any positive count means an error; zero or a negative value does not.
		return( s_nCriAdxErr > 0 );
	}

	public double GetFPS() { return( 60.0 ); }

	public boolean IsTrayOpen() 
	{
		return( s_nCriTrayOpen > 0 );
	}

	public void SetTrayOpen( int nOpen ) {
		s_nCriTrayOpen = nOpen;
	}

	public void CheckDebugCommand1() {
	}

	public void CheckDebugCommand2() {
	}

	/**
	 * Creates the singleton on the first call. Get returns null until this has run once.
	 */
	public static Core instance() {
		if(_lpCore == null) {
			_lpCore = new Core();
		}
		return _lpCore;
	}
	
	public static Core Get() {
		return _lpCore;
	}


	public void buildRenderFrame() {
		if (vwEAGLRef != null){
			Graphics pGP = Graphics.Get();
			
			// The second pass below reuses the cameras that RenderAll enumerated, so the list is
			// only cleared at the end. Nothing is drawn while no view is set.
			vwEAGLRef.setFramebuffer();
			// クリアしとく
			pGP.Clear();
			
			// レンダリングタイプ変更
			pGP.SetRenderType(1);

			// 輝度の調整を行う
	        GraphicsSetting.EnableBrightness();            
			RenderAll();
			vwEAGLRef.presentTextureFramebuffer();

			// レンダリングタイプ戻し
			pGP.SetRenderType(0);
			
			// 輝度の補正を行う
	        GraphicsSetting.DisableBrightness();
			RenderCameraObject(0x3fff,1);			
	        vwEAGLRef.presentFramebuffer();
			
	        m_pVecCamera.clear();
		}
	}
}
