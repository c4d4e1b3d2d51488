/*
 * Declares a SpriteFrame that addresses many sub-objects inside one frame by integer ID. Each
 * sub-object is an OBJECTINFO record with its own use and enable flags, status, alpha mode,
 * rotation, position, scale, centre, UV range, four colours and shader. Per-ID setters come paired
 * with All variants and with ID-less overrides of the SpriteFrame versions. The five-argument
 * Create builds a frame attached to a camera and parent through the protected constructor, while
 * Create and Create_2 return a detached frame from the no-argument constructor.
 */
package gameSystem.gpu;

import gameSystem.gpu.shader.ShaderBase;

//[2D/3D表示関連] 複数枚フレームクラス
public class MultiSpriteFrame extends SpriteFrame {

	/**
	 * A single OBJECTINFO reference, left null by both constructors.
	 */
	protected OBJECTINFO m_lpObjectInfo;
	/**
	 * Read by GetNumObject. Neither constructor assigns it, so it starts at 0.
	 */
	protected int m_nNumObject;

	/**
	 * The sentinel 0xffff (65535) lies outside 0 to MAX_OBJ - 1 (0 to 1023), so it cannot clash
	 * with an index below MAX_OBJ.
	 */
	public final static int ID_ERROR = 0xffff;					// IDエラー値
	public final static int MAX_OBJ = 1024;						// 最大Object数

	
	public MultiSpriteFrame() {
		
	}

	/**
	 * The arguments are passed to the matching constructor, so camera, parent and priority are
	 * set up.
	 */
	public static MultiSpriteFrame Create(int nObjectNum, Camera camera, Frame2D pParent, int priority, int priPos)
	{ // Frame2D新規作成用(nObjectNumは最大オブジェクト数)
		return new MultiSpriteFrame(nObjectNum, camera, pParent, priority, priPos);
	}

	/**
	 * The return type is SpriteFrame, so this static method hides SpriteFrame.Create(). Callers
	 * that need the MultiSpriteFrame type can call Create_2 directly.
	 */
	public static SpriteFrame Create()
	{
		return Create_2();
	}

	public static MultiSpriteFrame Create_2()
	{
		return new MultiSpriteFrame();
	}

	public static boolean Destroy(MultiSpriteFrame m) {
		return false;
	}

	public int GetNumObject() {
		return m_nNumObject;
	}

	public int CreateObject() {
		return 0;
	}
	
	public void CreateObjectAll() {}
	
	public boolean DestroyObject(int nID) {
		return false;
	}
	
	public void DestroyObjectAll() {}

	public boolean IsExist(int nID) {
		return false;
	}

	public boolean Enable(int nID, boolean bEnable) {
		return false;
	}

	public void EnableAll(boolean bEnable) {}
	
	/**
	 * The empty body does not call the superclass Enable, so calling it on this class leaves the
	 * inherited frame-wide behaviour unused.
	 */
	@Override
	public void Enable( boolean bEnable ) {}

	public boolean IsEnable(int nID) {
		return false;
	}

	public void SetPosition(int nID, Point3D rPos) {}

	public void SetPositionAll(Point3D rPos) {}

	public void SetPosition( Point3D rPos) {}

	public Point3D GetPosition(int nID) {
		return null;
	}

	public void SetScale(int nID, Point2D rSclae) {}

	public void SetScaleAll(Point2D rSclae) {}

	public void SetScale( Point2D rSclae) {}

	public Point2D GetScale(int nID) {
		return null;
	}

	public void SetCenter(int nID, Point2D rCenter) {}

	public void SetCenterAll(Point2D rCenter) {}

	@Override
	public void SetCenter( Point2D rCenter) {}

	public Point2D GetCenter(int nID) {
		return null;
	}


	public void SetRotZ(int nID, float fRotZ) {}

	public void SetRotZAll(float fRotZ) {}

	public void SetRotZ( float fRotZ) {}

	public float GetRotZ(int nID) {
		return 0;
	}

	public void SetRot(int nID, Point3D rRot) {}

	public void SetRotAll(Point3D rRot) {}

	public void SetRot( Point3D rRot) {}

	public Point3D GetRot(int nID) {
		return null;
	}

	public void SetColor(int nID, Color rCol) {}

	public void SetColorAll(Color rCol) {}

	@Override
	public void SetColor( Color rCol) {}

	public Color GetColor(int nID) {
		return null;
	}

	@Override
	public Color GetColor() { return null; }

	public void SetColor4(int nID, int nNo, Color rCol) {}

	public Color GetColor4(int nID, int nNo) {
		return null;
	}

	public void SetAlpha(int nID, float fAlpha) {}


	public void SetAlphaAll(float fAlpha) {}

	@Override
	public void SetAlpha( float fAlpha) {}


	public float GetAlpha(int nID) {
		return 0;
	}

	public void SetStatus(int nID, int nStatus) {}

	public void SetStatusAll(int nStatus) {}

	@Override
	public void SetStatus(int nStatus) {}

	public int GetStatus(int nID) {
		return 0;
	}


	public void SetAlphaMode(int nID, int nAlphaMode) {}

	public void SetAlphaModeAll(int nAlphaMode) {}

	@Override
	public void SetAlphaMode( int nAlphaMode) {}


	public int GetAlphaMode(int nID) {
		return 0;
	}


	/**
	 * Float and int overloads: a call with int arguments, such as SetUV(0, 0, 0, 32, 32), binds to
	 * the int version, and 0.5f arguments bind to this one.
	 */
	public void SetUV(int nID, float u0, float v0, float u1, float v1) {}

	public void SetUV(int nID, int u0, int v0, int u1, int v1) {}


	@Override
	public void SetShader( int nID, ShaderBase pShaderBase) {

	}

	public void SetShaderAll( ShaderBase pShaderBase) {

	}

	@Override
	public ShaderBase GetShader(int nID) {
		return null;
	}

	@Override
	public void FillDisplayList() {}
	
	@Override
	public void FillDisplayList2D() {

	}
	
	@Override
	public void FillDisplayList3D() {

	}

	/**
	 * The only constructor that passes camera, parent and priority to the base class; Create
	 * calls it.
	 */
	protected MultiSpriteFrame(int nObjectNum, Camera camera, Frame2D pParent, int priority, int priPos) {

		// Only camera, parent and the two priority values reach the base class. nObjectNum is not
		// stored, so GetNumObject returns 0 for frames made through Create(int, ...).
		super(camera, pParent, priority, priPos);
		
	}

	protected void GetObjectInfo(int nID) {}

	protected void CreateObjectInfo() {}

	protected void DestroyObjectInfo(int nID) {}

	protected void UpdateMatrix(int nID) {}

	protected void SetupMatrices(int nID) {}

	/**
	 * An inner, non-static class, so each record belongs to an enclosing frame instance. Init
	 * resets only the use and enable flags and the shader. It leaves status, alpha mode,
	 * transforms, UVs and colours as they were.
	 */
	protected class OBJECTINFO {

		/**
		 * Calls Init, so a new record starts unused, disabled and without a shader.
		 */
		OBJECTINFO() {Init();}

		void Init() {

			m_bUse=false;
			m_bEnable=false;

			m_pShader = null;

		}

		boolean m_bUse;						// Create/Destroyの状態
		boolean m_bEnable;					// 表示可否スイッチ

		int m_nStatus;						// 状態値
		int m_nAlphaMode;					// 透過モード値

		Point3D m_r;							// 回転
		Point3D m_t;							// 位置（左上の3D座標位置）
		Point2D m_s;							// スケール
		Point2D m_center;						// 中心点座標
		float m_u0, m_v0, m_u1, m_v1;			// UV座標

		/**
		 * Four slots, each null until assigned. The index follows the corner order given in the
		 * trailing comment.
		 */
		Color m_Col[] = new Color[4];			// 色情報（0=LU,1=LD,2=RD,3=RU）

		ShaderBase m_pShader;						// シェーダ

	};


	public void reset(MultiSpriteFrame create, boolean destroy) {

	}

}
