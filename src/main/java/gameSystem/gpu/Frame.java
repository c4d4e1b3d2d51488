/*
 * Node of a frame tree that links frames into parent, child and sibling lists, and keeps the
 * cameras a frame is drawn through plus sixteen shader slots. Children form a doubly linked
 * sibling list reached from the parent's m_lpChild, and only the first sibling holds m_lpParent.
 * GetParent walks back to that head, and Dangle, SetPriorityChild and ChangeBrotherPosition move
 * the link whenever the head changes. SetPriorityChild keeps children in descending m_priority,
 * and ChangePriority and the To...Sibling methods re-sort by calling Dangle and then reinserting
 * under the saved parent. Camera slots are nulled rather than removed, so AppendCamera refills
 * holes and GetNumAvailableCamera counts only non-null entries.
 */
package gameSystem.gpu;

import gameSystem.gpu.shader.ShaderBase;
import gameSystem.include.systemtype;

import java.util.Vector;

/**
 * フレームの基底クラス
 * 
 */
public class Frame {

    /**
     * Highest valid shader slot index, so NUM_SHADER gives 16 slots in m_pShader, indices 0 to 15.
     */
    public static final int MAX_SHADER = 15;
    public static final int NUM_SHADER = MAX_SHADER + 1;

    /**
     * Consecutive levels around PRI_NORMAL; SetPriorityChild places larger values nearer the head
     * of a sibling list, so a PRI_HIGH (0x4003) child comes before a PRI_LOW (0x3FFD) one.
     */
    public static final int PRI_LOW          = 0x3FFD;
    public static final int PRI_ABOVELOW    = 0x3FFE;
    public static final int PRI_BELOWNORMAL = 0x3FFF;
    public static final int PRI_NORMAL      = 0x4000;
    public static final int PRI_ABOVENORMAL = 0x4001;
    public static final int PRI_BELOWHIGH   = 0x4002;
    public static final int PRI_HIGH        = 0x4003;

    /**
     * Tie rule for SetPriorityChild: PP_HEAD puts a frame before siblings of equal priority, and
     * PP_TAIL puts it after them.
     */
    public static final int PP_HEAD = 0;
    public static final int PP_TAIL = 1;

    protected static final int SIZE_FRAME_NAME = 32;

    /**
     * Drawing cursor shared by all frames; DoDisplayTree resets it at nest 0 and moves s_fY down
     * 32 on each nested call.
     */
    static float s_fX = 80;
    static float s_fY = 80;

    public Point3D m_t = new Point3D();
    public systemtype.FANGLE m_r = new systemtype.FANGLE();
    /**
     * Starts at (1, 1, 1) in the four-argument constructor; the no-argument constructor keeps this
     * initializer's value.
     */
    public Point3D m_s = new Point3D();

    /**
     * Camera slots; a removed camera leaves a null, so the offsets of the other cameras used with
     * GetCamera stay valid.
     */
    protected Vector<Camera> m_cameraVector = new Vector<Camera>();
    protected char[] m_aName = new char[SIZE_FRAME_NAME];

    /**
     * Shader slots; a null entry marks a slot that AttachShader may fill.
     */
    protected ShaderBase[] m_pShader = new ShaderBase[NUM_SHADER];

    protected boolean m_bEnabled;
    protected int m_priority;
    /**
     * Set only on the first child of a sibling list; later siblings keep null here and reach the
     * parent through GetParent.
     */
    protected Frame m_lpParent;
    /**
     * First child only; the other children hang off its m_lpNextSibling chain.
     */
    protected Frame m_lpChild;
    protected Frame m_lpPrevSibling;
    protected Frame m_lpNextSibling;

    /**
     * Leaves every field at its initializer or Java default: disabled, priority 0, no camera and
     * no links.
     */
    public Frame() {
        // TODO:未実装コンストラクタ
    }

    /**
     * 子フレーム取得
     * 
     * @return 子フレーム
     */
    public Frame GetChild() { return m_lpChild; }

    /**
     * 兄弟フレーム取得
     * 
     * @return 兄弟フレーム
     */
    public Frame GetNextSibling() { return m_lpNextSibling; }

    /**
     * 重なり優先度取得
     */
    public int GetPriority() {
        return m_priority;
    }

    /**
     * シェーダ取得
     * 
     * @param nNo
     *        設定番号
     * @return シェーダ
     */
    public ShaderBase GetShader(int nNo) {
        // nNo must be 0 to NUM_SHADER - 1 or the array access throws; an empty slot returns null.
        return m_pShader[nNo];
    }

    /**
     * コンストラクタ
     * 
     * @param lpCamera
     *        表示出力先
     * @param pParentSF
     *        親フレーム
     * @param priority
     *        重なり（表示優先度）
     * @param pos
     *        追加位置
     */
    public Frame(Camera lpCamera, Frame pParentSF, int priority, int pos) {

        // New frames start visible and unlinked; Frame2D's constructor inserts the frame under its
        // parent after this constructor returns.
        m_bEnabled = true;

        m_priority = priority;

        m_lpParent = null;
        m_lpChild = null;
        m_lpPrevSibling = null;
        m_lpNextSibling = null;

        m_t = new Point3D();
        m_r = new systemtype.FANGLE();
        m_s = new Point3D(1.0f, 1.0f, 1.0f);

        for (int i = 0; i < Frame.NUM_SHADER; i++) {
            m_pShader[i] = null;
        }

        // カメラベクトルクリア
        m_cameraVector.clear();
        // 表示先カメラ指定
        SetCamera(lpCamera);

        SetName("NoName");

    }

    /**
     * フレーム名取得
     * 
     * @return 名前
     */
    protected char[] GetName() { return m_aName; }

    /**
     * 子フレーム含むフレーム破棄
     * 
     * @param pFrame
     * @return 成否
     */
    public static boolean Destroy(Frame pFrame) {
        // 親フレーム、兄弟との接続を外してから配下を解放する
        if (pFrame != null) {
            // Dangle runs first so that m_lpNextSibling is null, which makes Free walk only this
            // frame's subtree and not the siblings that followed it.
            pFrame.Dangle();
            Frame.Free(pFrame);
        }
        return true;

    }

    /**
     * リスト内のフレーム、配下フレームについて変換行列作成
     */
    public void Update() {
        // TODO:未実装
    }

    /**
     * リスト内のフレーム、配下フレームに対しての描画
     */
    public void FillDisplayList() {

    }

    /**
     * カメラの指定
     * 
     * @param lpCamera
     *        　どのカメラに出力させるか指定
     */
    public void SetCamera(Camera lpCamera) {
        // The constructor calls this, so an override in a subclass runs before that subclass's own
        // constructor body.
        AppendCamera(lpCamera);
    }

    /**
     * カメラの追加
     * 
     * @param lpCamera
     *        　どのカメラに出力させるか
     */
    public void AppendCamera(Camera lpCamera) {

        int nVectorCtr;
        Camera lpCurrentCamera;
        int nVectorSize;

        // 現カメラベクタの長さ取得
        nVectorSize = m_cameraVector.size();

        // Writes the camera into the first slot that is either null or already holds lpCamera,
        // whichever comes first, and grows the vector only if neither is found. Example: with
        // slots [A, null], appending C fills index 1, while appending A stops at index 0 and
        // leaves the size at 2.
        for (nVectorCtr = 0; nVectorCtr < nVectorSize; nVectorCtr++) {

            lpCurrentCamera = m_cameraVector.get(nVectorCtr);

            if (lpCurrentCamera == null) {
                // 空フレームを見つけたのでここに格納
                m_cameraVector.set(nVectorCtr,lpCamera);
                return;
            }

            if (lpCurrentCamera == lpCamera) {
                // すでに存在している
                m_cameraVector.set(nVectorCtr,lpCamera);
                return;
            }

        }

        // ベクタの最後尾に格納
        m_cameraVector.add(lpCamera);
        return;
    }

    /**
     * カメラのNULL化
     * 
     * @param lpCamera
     * @return 成否
     */
    public boolean RemoveCamera(Camera lpCamera) {

        int nVectorCtr;
        int nVectorSize;
        boolean bRemoved;

        // 現カメラベクタの長さ取得
        nVectorSize = m_cameraVector.size();

        // Only the first matching slot is nulled and the vector keeps its size; the method returns
        // false when lpCamera is absent.
        for (nVectorCtr = 0; nVectorCtr < nVectorSize; nVectorCtr++) {

            // 指定されたカメラを見つけ出す
            if (m_cameraVector.get(nVectorCtr) == lpCamera) {
                // 削除
                m_cameraVector.set(nVectorCtr,null);
                bRemoved = true;
                return bRemoved;
            }

        }

        bRemoved = false;
        return bRemoved;
    }

    /**
     * カメラ取得
     * 
     * @param nOffset
     *        カメラベクタ内の位置
     * @return カメラ
     */
    public Camera GetCamera(int nOffset) {
        // May return null for a slot cleared by RemoveCamera; an offset outside 0 to size - 1
        // throws from Vector.get.
        return m_cameraVector.get(nOffset);
    }

    /**
     * カメラ使用。指定したカメラを使用するかどうかを返す
     * 
     * @param lpCamera
     * @return true:使用する　false:使用しない
     */
    public boolean QueryCamera(Camera lpCamera) {
        boolean bFound = true;
        int nVectorCtr;
        int nVectorSize;

        nVectorSize = m_cameraVector.size();

        // 要素が１つの場合は、わざわざ検索は行わない
        if(nVectorSize == 1){
            // With exactly one slot the answer is a single comparison with slot 0; an empty vector
            // skips the loop and returns false.
            if (m_cameraVector.get(0) != lpCamera) {
                // 要素が１つだけど、引数で渡してきたカメラではない
                bFound = false;
            }
            return bFound;
        }

        for (nVectorCtr = 0; nVectorCtr < nVectorSize; nVectorCtr++) {

            if (m_cameraVector.get(nVectorCtr) == lpCamera) {
                bFound = true;
                return bFound;
            }

        }

        // 指定されたカメラを発見できなかった
        return false;
    }

    /**
     * 表示を有効・無効にする
     * 
     * @param bEnable
     *        true:表示　false:非表示
     */
    public void Enable(boolean bEnable) {
        m_bEnabled = bEnable;
    }

    /**
     * 表示が有効か取得する
     * 
     * @return true:表示有効　false:表示無効
     */
    public boolean IsEnabled() {
        return m_bEnabled;
    }

    /**
     * 現在使用可能なカメラ数取得
     * 
     * @return カメラ数
     */
    public int GetNumAvailableCamera() {
        // Counts only non-null slots, so cameras cleared by RemoveCamera are excluded even though
        // their slots still exist.
        int nVectorCtr;
        int nAvailCamCtr;
        int nVectorSize;

        // カメラカウンタ初期化
        nAvailCamCtr = 0;
        // 現カメラベクタの長さ取得
        nVectorSize = m_cameraVector.size();

        // 使用可能なカメラをカウントする
        for (nVectorCtr = 0; nVectorCtr < nVectorSize; nVectorCtr++) {
            // 無効チェックを行う
            if (m_cameraVector.get(nVectorCtr) != null) {
                // カメラクラスが存在
                nAvailCamCtr++;
            }
        }

        // 使用可能なカメラ数返送
        return nAvailCamCtr;
    }

    /**
     * 兄弟ノード設定 自分の直後に追加される
     * 
     * @param lpNewFrame
     */
    public void SetSibling(Frame lpNewFrame) {
        // Splices lpNewFrame in right after this frame; its m_lpParent is left alone because only
        // a list head carries the parent link, and lpNewFrame never becomes the head here.
        lpNewFrame.m_lpPrevSibling = this;
        lpNewFrame.m_lpNextSibling = m_lpNextSibling;

        if (m_lpNextSibling != null)
            m_lpNextSibling.m_lpPrevSibling = lpNewFrame;

        m_lpNextSibling = lpNewFrame;

    }

    /**
     * 子供ノード設定 自分の直下に追加される
     * 
     * @param lpNewFrame
     */
    public void SetChild(Frame lpNewFrame) {

        // Inserts lpNewFrame between this frame and its current first child, so the old first
        // child, with its siblings, becomes lpNewFrame's child and replaces whatever m_lpChild
        // lpNewFrame had. Example: P with child C becomes P -> N -> C.
        lpNewFrame.m_lpParent = this;
        lpNewFrame.m_lpChild = m_lpChild;

        if (m_lpChild != null)
            m_lpChild.m_lpParent = lpNewFrame;

        m_lpChild = lpNewFrame;

    }

    /**
     * 兄弟ノードの一番最後に追加
     * 
     * @param lpNewFrame
     */
    public void SetLastSibling(Frame lpNewFrame) {

        // Walks to the tail of this frame's sibling list and appends there, so the cost grows with
        // the list length.
        Frame lpA = this;
        for (Frame lpB = m_lpNextSibling; lpB != null; lpB = lpB.m_lpNextSibling) {
            lpA = lpB;
        }
        lpA.SetSibling(lpNewFrame);
    }

    /**
     * 自分の一番最後の子供にノード追加
     * 
     * @param lpNewFrame
     */
    public void SetLastChild(Frame lpNewFrame) {

        // Appends after the last existing child; if there is no child, SetChild makes lpNewFrame
        // the first child.
        if (m_lpChild != null) {
            Frame lpA = m_lpChild;
            Frame lpB = m_lpChild.m_lpNextSibling;
            while (lpB != null) {
                lpA = lpB;
                lpB = lpB.m_lpNextSibling;
            }
            lpA.SetSibling(lpNewFrame);
        } else {
            SetChild(lpNewFrame);
        }
    }

    /**
     * 自分の一番最後の孫にノード追加
     * 
     * @param lpNewFrame
     */
    public void SetDescendent(Frame lpNewFrame) {

        Frame lpA;
        Frame lpB;
        lpA = this;
        lpB = m_lpChild;

        // Follows only first-child links down to the deepest frame of that chain and inserts below
        // it with SetChild; siblings are never searched.
        while (lpB != null) {
            lpA = lpB;
            lpB = lpB.m_lpChild;
        }
        lpA.SetChild(lpNewFrame);
    }

    /**
     * 自分の子供ノードに、掲げられた優先度順で追加する
     * 
     * @param lpNewFrame
     */
    public void SetPriorityChild(Frame lpNewFrame, int priPos) {

        // The scan stops at the first child that lpNewFrame should precede: PP_HEAD stops at a
        // priority <= the new one, and PP_TAIL stops at a priority < the new one. Any other priPos
        // never stops, so the frame is appended. Example: with children 0x4003, 0x4000, 0x3FFD and
        // a new 0x4000, PP_HEAD inserts before the existing 0x4000 and PP_TAIL inserts before
        // 0x3FFD.
        if (m_lpChild != null) {

            Frame pointee = m_lpChild;

            while (pointee != null) {

                if (priPos == Frame.PP_HEAD) {
                    if (lpNewFrame.m_priority >= pointee.m_priority) break;
                }
                else if (priPos == Frame.PP_TAIL) {
                    if (lpNewFrame.m_priority > pointee.m_priority) break;
                }

                pointee = pointee.m_lpNextSibling;
            }

            // No child with a lower priority was found, so the frame goes to the end of the list.
            if (pointee == null) {
                SetLastChild(lpNewFrame);
            } else {

                // Inserting before the head: lpNewFrame becomes m_lpChild and takes over the
                // parent link, which is cleared on the old head so that only one node carries it.
                if (pointee.m_lpPrevSibling == null) {

                    lpNewFrame.m_lpPrevSibling = pointee.m_lpPrevSibling;
                    lpNewFrame.m_lpNextSibling = pointee;

                    if (pointee.m_lpPrevSibling != null)
                        pointee.m_lpPrevSibling.m_lpNextSibling = lpNewFrame;
                    if (pointee != null) pointee.m_lpPrevSibling = lpNewFrame;

                    lpNewFrame.m_lpParent = this;
                    m_lpChild = lpNewFrame;
                    pointee.m_lpParent = null;

                }
                else {

                    // Inserting mid-list only relinks siblings; the head and its parent link are
                    // unchanged.
                    lpNewFrame.m_lpNextSibling = pointee;
                    lpNewFrame.m_lpPrevSibling = pointee.m_lpPrevSibling;
                    pointee.m_lpPrevSibling.m_lpNextSibling = lpNewFrame;
                    pointee.m_lpPrevSibling = lpNewFrame;

                }
            }
        }
        else {
            SetChild(lpNewFrame);
        }
    }

    /**
     * 自分の優先度を変更
     * 
     * @param priority
     *        優先度
     * @param priPos
     *        先頭か末尾か
     * 
     * @return 成否
     */
    public boolean ChangePriority(int priority, int priPos) {

        boolean bRtn = false;

        m_priority = priority;
        // The parent is saved before Dangle because Dangle clears the links GetParent walks; for a
        // frame without a parent lpSvParent is null and the reinsert call throws.
        Frame lpSvParent = GetParent();
        Dangle();
        lpSvParent.SetPriorityChild(this, priPos);

        bRtn = true;
        return (bRtn);
    }

    /**
     * 自分を兄弟ノードの先頭へ移動
     */
    public void ToOldestSibling() {

        // The same Dangle-then-reinsert as ChangePriority with the priority kept, so the frame
        // lands first among siblings of equal priority, not first overall.
        Frame lpSvParent = GetParent();
        Dangle();
        lpSvParent.SetPriorityChild(this, PP_HEAD);

    }

    /**
     * 自分を兄弟ノードの末尾へ移動
     */
    public void ToYoungestSibling() {

        // The frame lands last among siblings of equal priority and stays ahead of any
        // lower-priority siblings.
        Frame lpSvParent = GetParent();
        Dangle();
        lpSvParent.SetPriorityChild(this, PP_TAIL);

    }

    /**
     * 親取得
     * 
     * @return 親ノードへの参照
     */
    public Frame GetParent() {
        // Walks back to the head of the sibling list, the only node that carries m_lpParent, so
        // the cost grows with the frame's position in the list.
        Frame lpFrame = this;
        while (lpFrame.m_lpPrevSibling != null)
            lpFrame = lpFrame.m_lpPrevSibling;
        return lpFrame.m_lpParent;
    }

    /**
     * 断絶
     */
    public void Dangle() {
        // Removes this frame from its sibling list. If it was the head, the parent's first child
        // becomes the next sibling, which inherits the parent link. m_lpChild is kept, so the
        // subtree stays attached to this frame.
        if (m_lpPrevSibling != null) m_lpPrevSibling.m_lpNextSibling = m_lpNextSibling;
        if (m_lpNextSibling != null) m_lpNextSibling.m_lpPrevSibling = m_lpPrevSibling;
        if (m_lpParent != null) {
            m_lpParent.m_lpChild = m_lpNextSibling;
            if (m_lpNextSibling != null) m_lpNextSibling.m_lpParent = m_lpParent;
        }

        m_lpNextSibling = null;
        m_lpPrevSibling = null;
        m_lpParent = null;

    }

    /**
     * ファミリーツリーすべて消す
     * 
     * @param lpFrame
     */
    public static void Free(Frame lpFrame) {

        // そりゃ、まず子供消さないといけないもんね。
        if (lpFrame.GetChild() != null) {
            Frame.Free(lpFrame.GetChild());
        }

        // 消したら兄弟のほうも消していく
        if (lpFrame.GetNextSibling() != null) {
            Frame.Free(lpFrame.GetNextSibling());
        }

    }

    public void DoDisplayTree(Frame lpFrame, int nest, Frame lpTargetSF) {

        // Nest 0 restarts the cursor, and every nested call, whether for a child or a sibling,
        // moves s_fY down 32. Example: a root, its child and that child's sibling give s_fY values
        // of 60, 92 and 124.
        if (nest == 0) {
            s_fX = 80;
            s_fY = 60;
        } else {
            s_fY += 32;
        }

        if (lpFrame.GetChild() != null) {
            // 子供がいるので再帰する
            DoDisplayTree(lpFrame.GetChild(), nest + 1, lpTargetSF);
        }

        if (lpFrame.GetNextSibling() != null) {

            // 兄弟ターンに突入
            DoDisplayTree(lpFrame.GetNextSibling(), nest, lpTargetSF);

        }

    }

    /**
     * StageFrameツリー移動（カメラ情報更新）
     * （自分以下全員設定）
     * 
     * @param lpCamera
     */
    public void DoSetCamera(Camera lpCamera) {
        // Adds lpCamera to this frame and then recursively to its first-child chain and to every
        // later sibling, so a call on a first child covers all of its siblings' subtrees too.
        SetCamera(lpCamera);
        if (m_lpChild != null) {
            // 子供がいる場合は再帰する
            m_lpChild.DoSetCamera(lpCamera);
        }

        if (m_lpNextSibling != null) {
            // 兄弟へシフト
            m_lpNextSibling.DoSetCamera(lpCamera);
        }

    }

    /**
     * 隣接ノード設定 自分がノード内に復帰
     * 
     * @param lpNewFrame
     */
    public void SetSibling2(Frame lpNewFrame) {
        // 親の接続を解く
        if (lpNewFrame.m_lpParent != null) {

            // When lpNewFrame is a list head, this frame takes over its parent link and becomes
            // the parent's first child.
            m_lpParent = lpNewFrame.m_lpParent;
            // 親の子を自分に付け替える
            m_lpParent.m_lpChild = (this);
            lpNewFrame.m_lpParent = null;
        }

        // 兄弟の前後をつなぐ
        Frame lpOldNext = lpNewFrame.m_lpNextSibling;
        // lpOldNext is read before Dangle because Dangle clears lpNewFrame's links. Example: in
        // A-B-C, a detached X calling SetSibling2(B) ends up as A-X-B-C.
        m_lpPrevSibling = lpNewFrame.m_lpPrevSibling;

        // 本体自分の前後をひっかける
        lpNewFrame.Dangle();
        if (m_lpPrevSibling != null) {
            m_lpPrevSibling.m_lpNextSibling = this;
        }
        lpNewFrame.m_lpPrevSibling = this;
        lpNewFrame.m_lpNextSibling = (m_lpNextSibling != null) ? m_lpNextSibling : lpOldNext;
        if (lpNewFrame.m_lpNextSibling != null) {
            lpNewFrame.m_lpNextSibling.m_lpPrevSibling = lpNewFrame;
        }
        m_lpNextSibling = lpNewFrame;
    }

    /**
     * 兄弟フレームの入れ替え。
     * 自分と兄弟、兄弟と自分のポジションをそれぞれ入れ替える。
     * 
     * @param lpNewFrame
     */
    public void ChangeBrotherPosition(Frame lpNewFrame) {
        // 入れ替える要素のコピー【ココから】
        Frame pTmpPrev = lpNewFrame.m_lpPrevSibling;
        // lpNewFrame's links are copied first because each branch overwrites them before this
        // frame takes them over.
        Frame pTmpNext = lpNewFrame.m_lpNextSibling;
        Frame pTmpParent = lpNewFrame.m_lpParent;
        // 【ココまで】

        // 関係者表の差し替え
        if (m_lpNextSibling == lpNewFrame) {
            // Adjacent case with lpNewFrame right after this frame: A-this-N-C becomes A-N-this-C,
            // and a head's parent link moves to lpNewFrame.
            if (m_lpPrevSibling != null)
                m_lpPrevSibling.m_lpNextSibling = lpNewFrame;
            if (lpNewFrame.m_lpNextSibling != null)
                lpNewFrame.m_lpNextSibling.m_lpPrevSibling = this;
            lpNewFrame.m_lpNextSibling = this;
            lpNewFrame.m_lpPrevSibling = m_lpPrevSibling;
            lpNewFrame.m_lpParent = this.m_lpParent;
            m_lpPrevSibling = lpNewFrame;
            m_lpNextSibling = pTmpNext;
            this.m_lpParent = pTmpParent;
            if (lpNewFrame.m_lpParent != null)
                lpNewFrame.m_lpParent.m_lpChild = lpNewFrame;
        } else if (m_lpPrevSibling == lpNewFrame) {
            // Adjacent case with lpNewFrame before this frame; a missing neighbour is skipped and
            // a head's parent link moves to this frame.
            if (m_lpNextSibling != null)
                m_lpNextSibling.m_lpPrevSibling = lpNewFrame;
            if (lpNewFrame.m_lpPrevSibling != null)
                lpNewFrame.m_lpPrevSibling.m_lpNextSibling = this;
            lpNewFrame.m_lpNextSibling = m_lpNextSibling;
            lpNewFrame.m_lpPrevSibling = this;
            lpNewFrame.m_lpParent = this.m_lpParent;
            m_lpPrevSibling = pTmpPrev;
            m_lpNextSibling = lpNewFrame;
            this.m_lpParent = pTmpParent;
            if (this.m_lpParent != null)
                this.m_lpParent.m_lpChild = this;
        } else {
            // General case: each frame takes the other's neighbours and parent link; missing
            // neighbours are skipped.
            lpNewFrame.m_lpPrevSibling = m_lpPrevSibling;
            lpNewFrame.m_lpNextSibling = m_lpNextSibling;
            lpNewFrame.m_lpParent = this.m_lpParent;
            if (lpNewFrame.m_lpPrevSibling != null)
                lpNewFrame.m_lpPrevSibling.m_lpNextSibling = lpNewFrame;
            if (lpNewFrame.m_lpNextSibling != null)
                lpNewFrame.m_lpNextSibling.m_lpPrevSibling = lpNewFrame;
            if (lpNewFrame.m_lpParent != null)
                lpNewFrame.m_lpParent.m_lpChild = lpNewFrame;
            m_lpPrevSibling = pTmpPrev;
            m_lpNextSibling = pTmpNext;
            this.m_lpParent = pTmpParent;
            if (m_lpPrevSibling != null)
                m_lpPrevSibling.m_lpNextSibling = this;
            if (m_lpNextSibling != null)
                m_lpNextSibling.m_lpPrevSibling = this;
            if (this.m_lpParent != null)
                this.m_lpParent.m_lpChild = this;
        }

    }

    /**
     * チェック対象と同じ親の要素で、チェック対象自分より要素配列としては若い
     * （自分より後）に配置されているものかを確認する
     * 
     * @param lpTarget
     * @return true:自分より後にある
     */
    public boolean IsYounger(Frame lpTarget) {

        // Walks forward only, so a lpTarget that is this frame itself or lies in another list
        // gives false.
        Frame pFrame = m_lpNextSibling;
        boolean bFind = false;
        while (pFrame != null) {
            if (pFrame == lpTarget) {
                // 指定されたフレームは自分より要素配列的に若い
                bFind = true;
                break;
            }
            pFrame = pFrame.m_lpNextSibling;
        }

        return bFind;
    }

    /**
     * チェック対象と同じ親の要素で、チェック対象自分より要素配列としては古い
     * （自分より前）に配置されているものかを確認する
     * 
     * @param lpTarget
     * @return true:自分より前にある
     */
    public boolean IsElder(Frame lpTarget) {

        // Walks backward only, so a lpTarget that is this frame itself or lies after it gives
        // false.
        Frame pFrame = m_lpPrevSibling;
        boolean bFind = false;
        while (pFrame != null) {
            if (pFrame == lpTarget) {
                // 指定されたフレームは自分より要素配列的に古い
                bFind = true;
                break;
            }
            pFrame = pFrame.m_lpPrevSibling;
        }

        return bFind;
    }

    public void SetName(String pName) {
    }

    /**
     * シェーダ設定（仮想型）
     * 
     * @param nNo
     *        　設定番号
     * @param pShaderBase
     *        シェーダ（仮想型）
     */
    public void SetShader(int nNo, ShaderBase pShaderBase) {
        // Overwrites whatever the slot held; an nNo outside 0 to 15 throws.
        m_pShader[nNo] = pShaderBase;
    }

    /**
     * フレームにシェーダー（仮想型）を追加
     * 
     * @param pShaderBase
     *        シェーダ（仮想型）
     * @return 追加番号　-1：失敗
     */
    public int AttachShader(ShaderBase pShaderBase) {
        int i;
        // The first free slot wins, so the same shader attached twice occupies two slots; -1 means
        // all 16 slots are filled.
        for (i = 0; i < Frame.NUM_SHADER; i++) {
            if (m_pShader[i] == null) {
                m_pShader[i] = pShaderBase;
                return i;
            }
        }

        // 追加エラー時
        return -1;
    }

    /**
     * フレームのシェーダー（仮想型）を削除
     * 
     * @param pShaderBase
     *        シェーダ（仮想型）
     * @return 削除番号　-1：失敗
     */
    public int DetachShader(ShaderBase pShaderBase) {
        int i;
        // Clears only the first slot that holds this shader.
        for (i = 0; i < Frame.NUM_SHADER; i++) {
            if (m_pShader[i] == pShaderBase) {
                m_pShader[i] = null;
                return i;
            }
        }

        // 削除エラー時
        return -1;
    }

    /**
     * フレームのシェーダー（仮想型）を削除して、シェーダを得る
     * 
     * @param nNo
     *        設定番号
     * @return 削除したシェーダ
     */
    public ShaderBase DetachShader(int nNo) {
        // Returns the removed shader, or null when the slot was already empty; an nNo outside 0 to
        // 15 throws.
        ShaderBase p = m_pShader[nNo];
        if (m_pShader[nNo] != null) {
            m_pShader[nNo] = null;
            return p;
        }

        // 削除エラー時
        return null;
    }

}
