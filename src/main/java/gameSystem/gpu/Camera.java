/*
 * Camera record holding the projection settings (field of view, near and far planes, perspective
 * or orthographic type), the view matrices, the enable and screen-ratio state, the frame lists and
 * a shader table. Cameras link into a doubly linked list through m_lpNext and m_lpPrev. A static
 * root pointer and a static boolean array of camera-ID slots are shared by all cameras. GetCamera
 * and IsExist look IDs up through FromID, which returns null as shown, so GetCamera yields null
 * and IsExist yields false for any ID.
 */
package gameSystem.gpu;

import android.graphics.Matrix;

import gameSystem.gpu.GLES2.RenderSpriteFrame;
import gameSystem.gpu.shader.ShaderBase;

import java.util.Vector;

public class Camera {
	/**
	 * Screen ratio codes stored in m_eScreenRatio through SetScreenRatio.
	 */
	public static final int SR_NORMAL = 0;
	public static final int SR_WIDE = 1;
	public static final int NUM_SHADER = 16;
	public static final int MAX_FRAME = 128;
    public static final int MAX_NUM_CUIDARRAY = 32;
	/**
	 * Projection codes held in m_eCamType, with orthographic chosen as the default code.
	 */
	public static final int TYPE_PERS = 0;
	public static final int TYPE_ORTH = 1;
	public static final int TYPE_DEFAULT = TYPE_ORTH;

    public static Camera s_lpRootCamera;
    /**
     * Static, so all cameras share one array of MAX_NUM_CUIDARRAY flags, and every entry starts
     * false.
     */
    public static boolean[] m_bCUIDArray = new boolean[MAX_NUM_CUIDARRAY];
	public float m_fFovy;
	public float m_fNear;
	public float m_fFar;
	public int m_nID;
	public int m_eCamType;
	public boolean m_bEnabled;
	public int m_eScreenRatio;
	public Matrix m_WorldViewMatrix;
	public Matrix m_ViewScreenMatrix;

	public Matrix        platformMatrix;

	public Camera m_lpNext;
	public Camera m_lpPrev;
	public Vector<Frame> m_mfVector;
	public Vector<Frame> m_sfVector;

	public RenderSpriteFrame    m_pRenderSF;
	
    /**
     * Fixed table of NUM_SHADER slots, and each slot stays null until it is assigned.
     */
    public  ShaderBase[]         m_pShader = new ShaderBase[NUM_SHADER];
	
	public Camera()
	{
	}
	/**
	 * Uses the no-argument constructor and applies neither eye, at, up nor the type. The fields
	 * keep Java defaults, so m_eCamType is 0, which equals TYPE_PERS rather than TYPE_DEFAULT.
	 */
	public static Camera Create( Point3D rEye,  Point3D rAt,  Point3D rUp, int eCamType)
	{
		Camera lpCamera = new Camera();

		return (lpCamera);
	};
	public static boolean Destroy(Camera lpcamera)
	{
	    return false;
	};

	public void Enable( boolean bEnable)
{
   	m_bEnabled = bEnable;;
}
	public boolean IsEnabled()
{
   	return(m_bEnabled);
}
	public int GetID()
{
	return(m_nID);
}
    public static Camera GetRootCamera(){
        return s_lpRootCamera;
    }
    /**
     * Each call returns a newly allocated camera, so two calls never give the same instance.
     */
    public static Camera GetTailCamera(){
        return new Camera();
    }
    public static void DestroyID(int nID){
    }
    public static Camera GetCamera(int nID){
		Camera lpCamera = FromID(nID);
		return lpCamera;
    }
    /**
     * True only when FromID finds a camera, and with FromID as shown the result is false for every
     * ID.
     */
    public static boolean IsExist(int nID){
		Camera lpCamera = FromID(nID);
		return lpCamera != null;
    }
    public static Camera EnumCamera(boolean bFirst){
        return new Camera();
    }

	public RenderSpriteFrame GetRenderSpriteFrame()
	{
		return m_pRenderSF;
	}

	public int GetScreenRatio()
	{
		return m_eScreenRatio;
	}
	public void SetFrame2DAlpha(float fAlpha)
{
}
	public int GetCameraType()
{
	return(m_eCamType);
}
	public void SetFovy(float fFovy)
{
	m_fFovy = fFovy;
	return;
}
	/**
	 * Adds a delta to the current value without clamping, so 45 plus 5 gives 50, and a negative
	 * delta can push it below zero.
	 */
	public void AddFovy(float fFovy)
{
    m_fFovy+=fFovy;
	return;
}
	public float GetFovy()
{
	return(m_fFovy);
}
    public float GetNear(){
        return m_fNear;
    }
    public float GetFar(){
        return m_fFar;
    }
	public Color GetRenderColor()
    {
        return null;
    }
	public void SetRenderColor( Color rCol)
    {}
	// ビューワールド行列設定
    public void DispatchViewMatrix(){
    return;
}
	// スクリーン・スプライト行列設定
    public  void DispatchScreenMatrix(){
    }
	public void ClearZBuffer(){
	};
	public void SetScreenRatio( int eScreenRatio)
{
	m_eScreenRatio = eScreenRatio;
}
	public void Begin(){
}
	public void End(){}

	public void CreateRenderTarget(){}

    public  void ZSort(){
	}
    
   public static int GetTotalNum(){
        return 0;
    }

    public static void UpdateAllCamera(){}
   public void Update()      {}
    public static void Init(){}
    
    public static void Exit(){}
    
    public Matrix CalcModelViewMatrix( Point3D rLocal){
        return null;
    }
	
    /**
     * The int is passed by value, so no ID can travel back through it, and only the boolean result
     * reaches the caller.
     */
    public static boolean GetAvailableCUID(int lpnID){
        return false;
    }
    public static boolean InsertList(Camera lpCamera){
        return false;
    }
    public static Camera FromID(int nID){
        return null;
    }

    /**
     * Ignores all four arguments, so a camera built this way has the same default state as one
     * from Camera().
     */
    public Camera(Point3D in_rEye, Point3D in_rAt, Point3D in_rUp, int in_eCamType)
    {
        
    }

    /**
     * Returns this same instance, not a copy.
     */
    public Camera get(){
        return this;
    }
    public void reset(Camera _camera){}
    public void reset(Camera _camera, boolean b){}
}
