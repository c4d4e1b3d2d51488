/*
 * 3D counterpart of Frame that keeps status bits in m_eStatus, a color, a center point and an
 * alpha mode, each read or written by a plain accessor. The constructor only forwards to the Frame
 * constructor and links the frame to no parent.
 */
package gameSystem.gpu;

import java.util.Vector;

public class Frame3D extends Frame {
    protected static Frame3D s_pRootFrame3D;

    /**
     * Single-bit masks that can be OR-ed into m_eStatus; no two of them share a bit.
     */
    public static final int ST_TEXA = 0x0010;
    public static final int ST_BILINEAR = 0x0004;
    public static final int ST_MIPMAP = 0x0100;
    public static final int ST_DISABLETEXTURE = 0x0080;
    public static final int ST_DISABLEMATERIAL = 0x0040;
    public static final int ST_FRAMEBUFFERA = 0x0200;
    public static final int ST_ZBUFFER = 0x0008;
    public static final int ST_CULLBLACK = 0x0020;

    protected int m_eStatus;

    protected Color m_Color;
    protected Point2D m_fCenter;
    protected int m_nAlphaMode;

    static void DisplayTree(Frame3D framestage) {

    }

    public int GetStatus() {
        return m_eStatus;
    }

    public void SetStatus(int eStatus) {
        m_eStatus = eStatus;
    }

    public Color GetColor() {
        return m_Color;
    }

    public void SetCenter(Point2D fPos) {
        m_fCenter = fPos;
    }

    public void SetAlphaMode(int nAlphaMode) {
        m_nAlphaMode = nAlphaMode;
    }

    public int GetAlphaMode() {
        return m_nAlphaMode;
    }

    public Frame3D(Camera camera, Frame3D framestage, int pri, int pos) {
        super(camera, framestage, pri, pos);
    }

    public static boolean Init() {
        return false;
    }

    public static boolean Release() {
        return false;
    }

    @Override
    public void FillDisplayList() {
    }

    @Override
    public void Update() {
    }

    /**
     * The empty override also runs when the Frame constructor calls SetCamera, so the camera given
     * to a new Frame3D is never added to its camera slots.
     */
    @Override
    public void SetCamera(Camera lpCamera) {
    }

    public static boolean EntryAllOnCamera(Vector<Camera> lpvecCamera) {
        return false;
    }

    public static void DoEntryAllOnCamera(Frame lpFrame, Vector<Camera> lpvecCamera) {

    }

}
