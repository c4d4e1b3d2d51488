package gameSystem.gpu;

import gameSystem.include.build;

import java.util.Vector;

public class Frame2D extends Frame {

    /**
     * Bit flags for m_eDrawStatus; they are combined with OR.
     */
    public static final int DST_CLEAR = 0x00;
    public static final int DST_ZENABLE = 0x01;
    public static final int DST_ZWRITE  = 0x02;

    /**
     * Once Init has run, a null parent passed to the constructor is replaced by this root.
     */
    protected static Frame2D s_pRootFrame2D = null;

    protected int m_eDrawStatus;
    protected Color m_Color = new Color();
    protected Point2D m_ClipLU = new Point2D();
    protected Point2D m_ClipRD = new Point2D();
    protected int[] m_ClipPoint = new int[4];
    protected int m_nAlphaMode;
    public Point2D m_fCenter;

    public Frame2D() {
        // TODO:未実装コンストラクタ
    }

    /**
     * m_Color構造体を返す
     * 
     * @return
     *         (TYPE)Composite
     */
    public Color GetColor() {
        return m_Color;
    }

    /**
     * m_Color構造体の項目をセットする
     * 
     * @param rCol
     *        (TYPE)Composite
     */
    public void SetColor(Color rCol) {
        m_Color = rCol;
    }

    /**
     * m_ColorのAlpha値を取得する
     * 
     * @return
     *         alpha値
     */
    public float GetAlpha() {
        return m_Color.fA;
    }

    public void SetAlpha(float fA) {
        m_Color.fA = fA;
    }

    /**
     * 座標軸中心を設定
     * フレームでは、回転・拡縮の中心となる
     * 
     * @param rPos
     *        中心位置 ピクセル型
     */
    public void SetCenter(Point2D rPos) {
        m_fCenter = rPos;
    }

    /**
     * 座標軸中心を取得
     * 
     * @return 中心位置
     */
    public Point2D GetCenter() {
        return m_fCenter;
    }

    /**
     * αの設定
     * 
     * @param nAlphaMode
     */
    public void SetAlphaMode(int nAlphaMode) {
        m_nAlphaMode = nAlphaMode;
    }

    /**
     * nAlphaModeを返す
     * 
     * @return
     */
    public int GetAlphaMode() {
        return m_nAlphaMode;
    }

    /**
     * クリッピング情報を設定する
     * 
     * @param rLU
     *        左上
     * @param rWH
     *        右下
     */
    public void SetClipPlane(Point2D rLU, Point2D rWH) {
        m_ClipLU = rLU;
        m_ClipRD = rWH;
    }

    public void SetDrawStatus(int rStatus) {
        m_eDrawStatus = rStatus;
    }

    /**
     * StageFrameコンストラクタ
     * ルートフレームのみルートカメラを指定
     * 他のフレームの場合は、こちらから親を指定します
     * 
     * @param lpCamera
     *        表示出力先カメラ
     * @param pParent
     *        親フレーム
     * @param pri
     *        重なり
     * @param pos
     *        追加位置
     */
    public Frame2D(Camera lpCamera, Frame2D pParent, int pri, int pos) {

        super(lpCamera, pParent, pri, pos);

        m_fCenter = new Point2D(0, 0);
        // Default alpha mode number; it is passed to the blending code as it is.
        m_nAlphaMode = 4;
        m_eDrawStatus = DST_ZENABLE | DST_ZWRITE;

        // The base constructor has already called SetCamera. With this override that call runs
        // before the Frame2D fields are set up, while the frame has no children yet.
        m_Color.Init();

        // A null parent is replaced by the root once Init has run; before that, a null parent
        // leaves the frame unlinked.
        if (s_pRootFrame2D != null && (pParent) == null)
            pParent = s_pRootFrame2D;

        // 親へ接続する
        if (pParent != null) pParent.SetPriorityChild(this, pos);

        // TODO:現在の頂点制御設定からクリッピング座標を設定する
        SetClipPlane(new Point2D(0, 0), new Point2D(1280, 720));

    }

    /**
     * 2Dフレームを使用するための初期化処理を行う。
     * 一番最初に一度だけ処理されている必要がある
     * 
     * @return 成否
     */
    public static boolean Init() {

        // ルートフレーム生成
        s_pRootFrame2D = new Frame2D(Camera.GetRootCamera(), null, Frame.PRI_NORMAL, Frame.PP_TAIL);

        if (build.DEBUG_BUILD) {
            s_pRootFrame2D.SetName("RootFrame2D");
        }

        return true;
    }

    /**
     * 2Dフレーム修了処理を行う
     * 
     * @return 成否
     */
    public static boolean Release() {

        // ルートフレーム解放
        s_pRootFrame2D = null;

        return true;
    }

    /**
     * 全フレームに対するカメラのセットを行うための関数
     * 
     * @param lpCamera
     *        使用するカメラ
     * 
     */
    @Override
    public void SetCamera(Camera lpCamera) {

        // Unlike Frame.SetCamera, this also pushes the camera down to all children and their
        // sibling chains.
        super.SetCamera(lpCamera);
        if (m_lpChild != null) {
            // 自身の子ノード情報に現在のカメラ情報を更新する
            m_lpChild.DoSetCamera(lpCamera);
        }
    }

    /**
     * シーンに存在する全Frameを走査
     * カメラに対するエントリを行う
     */
    public static boolean EntryAllOnCamera(java.util.Vector<Camera> lpvecCamera) {
        if (s_pRootFrame2D != null) {
            Frame lpFrame = s_pRootFrame2D.GetChild();
            if (lpFrame != null) {
                DoEntryAllOnCamera(lpFrame, lpvecCamera);
                return true;
            }
        }

        // ルートフレーム、もしくは子フレームが存在しない
        return false;
    }

    /**
     * Adds enabled frames to each camera they accept. A disabled frame is skipped but its children
     * are still visited, so hiding a parent does not hide its subtree. Frames are added without a
     * duplicate check, so calling this twice without clearing m_sfVector lists them twice.
     */
    public static void DoEntryAllOnCamera(Frame lpFrame, java.util.Vector<Camera> lpvecCamera) {

        int nViewingCameraCtr;
        int nNumViewingCamera;
        Camera lpViewingCamera;

        // 表示フラグをチェック
        if (lpFrame.IsEnabled()) {

            // 1つ目の画面に対し、表示させるフレーム管理表にエントリ
            nViewingCameraCtr = 0;
            nNumViewingCamera = lpvecCamera.size();
            for (nViewingCameraCtr = 0; nViewingCameraCtr < nNumViewingCamera; nViewingCameraCtr++) {
                // 現在走査中のカメラ
                lpViewingCamera = lpvecCamera.get(nViewingCameraCtr);

                if (lpFrame.QueryCamera(lpViewingCamera)) {

                    // カメラの管理表にエントリ
                    lpViewingCamera.m_sfVector.add(lpFrame);

                }
            }
        }

        // 子供
        if (lpFrame.GetChild() != null) {
            DoEntryAllOnCamera(lpFrame.GetChild(), lpvecCamera);

        }

        // 兄弟
        if (lpFrame.GetNextSibling() != null) {
            DoEntryAllOnCamera(lpFrame.GetNextSibling(), lpvecCamera);
        }

    }

    /**
     * 自分のフレームツリーを表示する
     */
    public void DisplayTree(Frame2D lpTargetSF) {
        // Starts from the root whatever frame this is called on. lpTargetSF is passed along but
        // not read.
        if (build.DEBUG_BUILD) {
            DoDisplayTree(s_pRootFrame2D, 0, lpTargetSF);
        }
    }

    /**
     * 毎フレーム走る描画前処理
     */
    @Override
    public void FillDisplayList() {
        // 現在のオーダリングテーブルに対しカメラを走らせ、必要な情報を定着させる
        // （必須処理）
        Graphics pGP = Graphics.Get();

        // フレームクリップ情報設定
        pGP.SetClipPlane(m_ClipLU, m_ClipRD);
    }
}
