/*
 * Declares a Frame2D holding a table of primitive objects. Each object has a PT_ type code, an
 * enable flag, a status, a Z value and up to four coloured vertices. Callers pick an object by nID
 * and call a Draw method. Each of the thirteen non-NONE types has a matching protected OnDraw
 * handler that takes the object's OBJECTTABLE entry. Frames come from Create or the public
 * constructor, which hand camera, parent and priorities to Frame2D. Destroy releases a frame by
 * calling Dangle on it when it is non-null.
 */
package gameSystem.gpu;

//[2D/3D表示関連] プリミティブフレームクラス
public class PrimitiveFrame extends Frame2D {

	/**
	 * Type codes 0 to 13, stored in OBJECTTABLE.m_nType. PT_NONE (0) is also the value Init
	 * writes, so a reset entry holds no primitive.
	 */
	public final static int PT_NONE 				= 0;
	public final static int PT_LINE 				= 1;
	public final static int PT_BOX 					= 2;
	public final static int PT_FILLBOX 				= 3;
	public final static int PT_POINT 				= 4;
	public final static int PT_TRIANGLE 			= 5;
	public final static int PT_FILLTRIANGLE 		= 6;
	public final static int PT_QUADRANGLE 			= 7;
	public final static int PT_FILLQUADRANGLE 		= 8;

	/**
	 * The 3D variants continue the numbering at 9, so PT_FILLQUADRANGLE_3D = 13 sits one below
	 * MAX_NUM_PRIMTYPE (14). A new type must take 14 and raise that count.
	 */
	public final static int PT_LINE_3D 				= 9;
	public final static int PT_BOX_3D 				= 10;
	public final static int PT_FILLBOX_3D 			= 11;
	public final static int PT_QUADRANGLE_3D 		= 12;
	public final static int PT_FILLQUADRANGLE_3D 	= 13;

	public final static int MAX_NUM_PRIMTYPE = 14;									// プリミティブタイプ数

	public final static int MAX_NUM_DIV = 8;										// BOX描画に使用する頂点数最大値

	/**
	 * No constructor here assigns it, so it starts null.
	 */
	protected VertexBuffer m_pVB;

	/**
	 * Returned by GetNumObject. The constructors do not set it from nObjectNum, so it reads 0.
	 */
	protected int m_nNumObject;
	protected OBJECTTABLE m_lpOT;

	protected float m_fWidthRate,m_fHeightRate;
	/**
	 * A package-private static flag shared by every PrimitiveFrame. In this class only
	 * DebugEnableAll writes it, and it defaults to false.
	 */
	static boolean s_bEnablePrimitiveFrame;



	public PrimitiveFrame() {
		
	}
	
	/**
	 * The arguments are passed to the matching constructor, so the frame gets the given
	 * camera and parent.
	 */
	public static PrimitiveFrame Create( int nObjectNum, Camera pCamera , Frame2D pParent, int priority, int priPos )
	{ // Frame2D新規作成用(nObjectNumは作成オブジェクト数)
		return new PrimitiveFrame( nObjectNum, pCamera, pParent, priority, priPos );
	}

	public static boolean Destroy( PrimitiveFrame pFrame )
	{ // Frame2D削除用
		// Null is accepted and still yields true, so the result does not show whether anything was
		// released.
		if( pFrame != null ) pFrame.Dangle();
		return true;
	}

	public boolean IsExist( int nID ) {
		return false;
	}

	public void EnableAll( boolean bEnable ){}

	public void SetStatusAll(int status){}

	public boolean Enable(int nID, boolean bEnable) {
		return false;
	}

	public boolean IsEnable(int nID) {
		return false;
	}


	public boolean SetStatus(int nID, int nStatus) {
		return false;
	}

	public int GetStatus(int nID) {
		return 0;
	}

	public boolean SetZ(int nID, int nZ){ return false; }

	public int GetZ(int nID){ return 0; }

	public boolean DrawPoint(int nID, int x0, int y0, Color rCol0) {
		return false;
	}

	public boolean DrawLine( int nID, int x0, int y0, Color rCol0, int x1, int y1, Color rCol1) {
		return false;
	}

	public boolean DrawBox( int nID, int x0, int y0, int x1, int y1, Color rCol0 )	{
		return false;
	}

	public boolean DrawFillBox(int nID, int x0, int y0, int x1, int y1, Color rCol0) {
		return false;
	}

	/**
	 * Four-colour overload of DrawFillBox, with one Color per argument instead of a single rCol0.
	 */
	public boolean DrawFillBox(int nID, int x0, int y0, int x1, int y1, Color rCol0, Color rCol1, Color rCol2, Color rCol3) {
		return false;
	}

	public boolean DrawTriangle(int nID, int x0, int y0, Color rCol0, int x1, int y1, Color rCol1,int x2, int y2, Color rCol2) {
		return false;
	}

	public boolean DrawFillTriangle(int nID, int x0, int y0, Color rCol0, int x1, int y1, Color rCol1, int x2, int y2, Color rCol2) {
		return false;
	}

	public boolean DrawQuadrangle(int nID, int x0, int y0, Color rCol0, int x1, int y1, Color rCol1, int x2, int y2, Color rCol2, int x3, int y3, Color rCol3) {
		return false;
	}

	public boolean DrawFillQuadrangle(int nID, int x0, int y0, Color rCol0, int x1, int y1,
									  Color rCol1, int x2, int y2, Color rCol2, int x3, int y3, Color rCol3) {
		return false;
	}

	public boolean DrawLine3D(int nID, Point3D rP0, Color rCol0, Point3D rP1, Color rCol1) {
		return false;
	}

	public boolean DrawBox3D(int nID, Point3D rP0, Point3D rP1, Color rCol0) {
		return false;
	}

	public boolean DrawFillBox3D(int nID, Point3D rP0, Point3D rP1, Color rCol0) {
		return false;
	}

	public boolean DrawQuadrangle3D(int nID, Point3D rP0, Color rCol0, Point3D rP1, Color rCol1, Point3D rP2, Color rCol2, Point3D rP3, Color rCol3) {
		return false;
	}


	public boolean DrawFillQuadrangle3D(int nID, Point3D rP0, Color rCol0, Point3D rP1, Color rCol1, Point3D rP2, Color rCol2, Point3D rP3, Color rCol3) {
		return false;
	}

	public boolean Erase(int nID) {
		return false;
	}

	public void EraseAll() {}

	public int GetNumObject() {
		return m_nNumObject;
	}

	@Override
	public void FillDisplayList() {

	}

	@Override
	public void SetColor( Color rCol ) {

	}

	@Override
	public void SetAlpha( float fA ){

	}

	/**
	 * Package-private, so only code in gameSystem.gpu can switch the shared flag for all frames at
	 * once.
	 */
	static void DebugEnableAll( boolean bEnable ) { s_bEnablePrimitiveFrame = bEnable; }


	/**
	 * nObjectNum is neither passed to Frame2D nor stored.
	 */
	public PrimitiveFrame( int nObjectNum, Camera lpCameara, Frame2D pParent, int priority, int priPos)
	{
		// Frame2D新規作成用(nObjectNumは作成オブジェクト数)
		super( lpCameara, pParent, priority, priPos );

		return;
	}

	////////////////////////////////////////////////////////////////////////////////

	protected PrimitiveFrame( int nObjectNum, Camera lpCameara, int priority )
	{
		// Frame2D新規作成用(nObjectNumは作成オブジェクト数)
		super( lpCameara, s_pRootFrame2D, priority, priority );

		// This protected form always parents the frame to s_pRootFrame2D and passes priority for
		// both priority arguments, so priority 5 gives (5, 5).
		return;
	}


	protected OBJECTTABLE GetOT(int nID) {
		return null;
	}

	protected void OnDrawPoint(OBJECTTABLE lpOT) {}

	protected void OnDrawLine(OBJECTTABLE lpOT) {}

	protected void OnDrawBox(OBJECTTABLE lpOT) {}

	protected void OnDrawFillBox(OBJECTTABLE lpOT) {}

	protected void OnDrawTriangle(OBJECTTABLE lpOT) {}

	protected void OnDrawFillTriangle(OBJECTTABLE lpOT) {}


	protected void OnDrawQuadrangle(OBJECTTABLE lpOT) {}

	protected void OnDrawFillQuadrangle(OBJECTTABLE lpOT) {}



	protected void OnDrawLine3D(OBJECTTABLE lpOT) {}

	protected void OnDrawBox3D(OBJECTTABLE lpOT) {}

	protected void OnDrawFillBox3D(OBJECTTABLE lpOT) {}

	protected void OnDrawQuadrangle3D(OBJECTTABLE lpOT) {}

	protected void OnDrawFillQuadrangle3D(OBJECTTABLE lpOT) {}

	void SetupMatrices() {}

	void ZSort() {}


	/**
	 * Pairs a position with a colour. Both are null until assigned.
	 */
	class VertexElement {
		Point3D pt;
		Color col;
	}

	/**
	 * One entry per primitive. m_VtxElm has four slots, enough for the four points that
	 * DrawQuadrangle and DrawFillQuadrangle take, and each slot is null until filled.
	 */
	class OBJECTTABLE {
		int m_pPtr;
		boolean m_bEnable;		// Disable状態の場合は描画を行わない

		int m_nType;
		int m_nStatus;
		int m_nZBuffer;
		VertexElement m_VtxElm[] = new VertexElement[4];

		public OBJECTTABLE() {
			Init();
		}
		/**
		 * Sets enable to true and type, status and Z to 0. It leaves m_pPtr and the vertex slots
		 * as they were.
		 */
		void Init() {
			m_bEnable	= true;
			m_nType		= 0;
			m_nStatus	= 0;
			m_nZBuffer	= 0;
		}
	}


	public void reset(PrimitiveFrame create, boolean destroy) {
	}

}
