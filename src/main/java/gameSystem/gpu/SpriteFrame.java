/*
 * A Frame2D subclass that pairs a Sprite with two corner offsets, a status value, UV bounds and
 * the last character position. The public four-argument constructor and Create(Camera, ...) pass
 * camera, parent and priorities to Frame2D. The no-argument forms leave the base defaults.
 * SetOffset keeps the caller's Point2D objects by reference, and GetOffset calls vec3.copy on the
 * stored ones.
 */
package gameSystem.gpu;

import android.graphics.Matrix;

import pelvinor.trans.menu.mog_gr_structure;

public class SpriteFrame extends Frame2D {

	/**
	 * Starts as a fresh Sprite rather than null. SetSprite stores nothing, so GetSprite returns
	 * this object unless a subclass replaces the field.
	 */
	protected Sprite			m_lpSprite = new Sprite();			// スプライトポインタ
	/**
	 * Both offsets start as default Point2D objects, so GetOffset works before any SetOffset call.
	 */
	protected Point2D				m_fOffsetLU = new Point2D();		// オフセット左上座標
	protected Point2D				m_fOffsetRD = new Point2D();		// オフセット右下座標
	protected int				m_nStatus;			// ステータス
	protected float				m_fU0,m_fU1,m_fV0,m_fV1;
	/**
	 * Stays null until assigned; no code here sets it.
	 */
	protected mog_gr_structure.POINT3D m_t_last;	// 前回のキャラクタ位置


	public SpriteFrame() {

		return;
	}


	public static SpriteFrame Create(Camera camera, Frame2D pParent, int priority, int priPos) {

		return new SpriteFrame(camera, pParent, priority, priPos);
	}


	public static SpriteFrame Create() {

		return new SpriteFrame();
	}

	public static boolean Destroy(SpriteFrame s) {

		return false;
	}


	public void SetSprite(Sprite lpSprite) {}


	public Sprite GetSprite() { return m_lpSprite; }


	public int GetStatus() { return m_nStatus; }

	public void SetStatus(int status) { m_nStatus = status; }

	// UVを見て分割座標を考慮したUVを作成

	public void SetUV(float u0, float v0, float u1, float v1, boolean bCalcCenter) {}

	public void SetUV() {}

	public void SetUV(int u0, int v0, int u1, int v1, boolean bCalcCenter) {}

	public void SetImageUV(boolean bCalcCenter) {}

	public void SetImageUV() {}

	public void SetOffset(Point2D rLU, Point2D rRD) {

		// Keeps the passed objects, not copies, so later edits to rLU or rRD show through. Passing
		// null replaces the default point with null.
		m_fOffsetLU = rLU;
		m_fOffsetRD = rRD;

		return;
	}


	/**
	 * Copies the offsets into the caller's points; offsets never set read as 0.
	 */
	public void GetOffset(Point2D rLU, Point2D rRD) {

		// Dereferences the stored offsets, so it throws NullPointerException if SetOffset was
		// given null.
		m_fOffsetLU.copy(rLU);
		m_fOffsetRD.copy(rRD);

		return;
	}


	public void SetCenterDefault() {}


	@Override
	public void Update() {

		return;
	}

	@Override
	public void FillDisplayList() {}


	/**
	 * The empty body does not call the superclass SetCamera, so calling it on a SpriteFrame does
	 * not reach the Frame2D version.
	 */
	@Override
	public void SetCamera(Camera lpCamera) {

		return;
	}


	public void SetTextureFilter(int eVal) {


		return;
	}


	public SpriteFrame(Camera lpCamera, Frame2D pParent, int pri, int pos) {

		super(lpCamera, pParent, pri, pos);
	}


	protected int GetDLBuffer() {
		return 0;
	}


	protected void FlipDLPage() {

		return;
	}


	protected Matrix UpdateMatrix() {
		return null;
	}


	protected void SetupMatrices() {}


	protected void FillDisplayList2D() {}



	protected void FillDisplayList3D() {}




	protected boolean	DivideDraw( Matrix rMat, float fU0, float fV0, float fU1, float fV1) {
		return false;
	}


	public static final int MAX_NUM_SPRITEFRAME = 1024;
	/**
	 * Each flag is a distinct bit, so they combine with |. For example, SPR_FLIP_H | SPR_FLIP_V |
	 * SPR_MIPMAP = 0x0103. Bit 0x0008 has no constant.
	 */
	public static final int SPR_FLIP_H = 0x0001;		// flip horizontal
	public static final int SPR_FLIP_V = 0x0002;		// flip vertical
	public static final int SPR_BILINEAR = 0x0004;		// biliner filter
	public static final int SPR_TEXA = 0x0010;			// Texture Alpha used
	public static final int SPR_CULLBLACK = 0x0020;		// black color clipping
	public static final int SPR_DISABLEMATERIAL = 0x0040;	// これを立てるとマテリアルの設定を無視
	public static final int SPR_DISABLETEXTURE = 0x0080;		// これを立てるとテクスチャの設定を無視
	public static final int SPR_MIPMAP = 0x0100;		// MIPMAP

	public void reset() {
	}

	public void reset(SpriteFrame create, boolean destroy) {
	}

}
