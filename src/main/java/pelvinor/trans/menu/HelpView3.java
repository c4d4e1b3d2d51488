/*
 * A help-view task that repeats HelpView's state, display-state and controller codes, adding a
 * four-value type range and a fixed 16-entry icon color array. Its method bodies are empty or
 * return constant results, either null or 0. As a result, calls leave every field at its initial
 * value.
 */
package pelvinor.trans.menu;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.filesystem.Controller;
import gameSystem.include.Task;

public class HelpView3 extends Task {
    public static final int HELP_VIEW3_STATE_NONE = -1;
    public static final int HELP_VIEW3_STATE_LOAD = 0;
    public static final int HELP_VIEW3_STATE_INIT = 1;
    public static final int HELP_VIEW3_STATE_MAIN = 2;
    public static final int HELP_VIEW3_STATE_END = 3;
    public static final int HELP_VIEW3_DISP_STATE_NORMAL = 0;
    public static final int HELP_VIEW3_DISP_STATE_FADEIN = 1;
    public static final int HELP_VIEW3_DISP_STATE_FADEOUT = 2;
    /**
     * Same values as HelpView's controller codes.
     */
    public static final int HELP_VIEW3_CON_CLASSIC = 0;
    public static final int HELP_VIEW3_CON_WIITATE = 1;
    public static final int HELP_VIEW3_CON_WIIYOKO = 2;

    /**
     * These public flags have no initializer, so each starts false.
     */
    public boolean Entry;
    public boolean OnCreate;
    public boolean OnDestroy;
    public boolean OnIdle;

    MenuState m_State;
    ChunkLoader m_pChunkLoader;
    int m_SpriteNum;
    MenuState m_DispState;
    boolean m_bDispEnable;
    boolean m_bDispSwitch;
    float[] m_pIconColor;
    int m_AnimCounter;
    int m_Type;
    int m_Controller;
    int m_WiiRemocon;
    int m_Old_Controller;
    int m_MultiSp_Cnt;
    Controller m_pCon1;

    /**
     * Size of m_IconColor: 16 entries, with valid indices 0 to 15.
     */
    public static final int H3_MULTISP_MAX = 16;

    /**
     * TYPE_TOP and FLOW2 share 0, and TYPE_END (4) is one past BONUS_HINT (3).
     */
    public static final int HELP_VIEW3_TYPE_TOP = 0;
    public static final int HELP_VIEW3_FLOW2 = 0;
    public static final int HELP_VIEW3_FLOW2_HINT = 1;
    public static final int HELP_VIEW3_BONUS = 2;
    public static final int HELP_VIEW3_BONUS_HINT = 3;
    public static final int HELP_VIEW3_TYPE_END = 4;
    /**
     * Allocated when the object is built, unlike m_pIconColor, which has no initializer and stays
     * null.
     */
    float[] m_IconColor = new float[H3_MULTISP_MAX];

    public HelpView3(int type) {
    }

    public static HelpView3 Create(int type, Task parent) {
        return null;
    }

    public void DispEnable(boolean bEnable) {
    }

    public void StartFadeIn() {
    }

    public void StartFadeOut() {
    }

    public void SpriteChg(int type) {
    }

    public void SetIconColor(int icon, float color) {
    }

    public void StateLoad() {
    }

    public void StateInit() {
    }

    public void StateMain() {
    }

    public void Disp() {
    }

    public float CalcInterpol(float time) {
        return 0;
    }

    public void UpdateSpriteAnime(float scale) {
    }

    public void DispStateFadeOut() {
    }

    public void DispStateFadeIn() {
    }

    public void DispStateNormal() {
    }

    public void Control() {
    }

    public void BackSpriteEnable(boolean bEnable) {
    }

    public void MultiSpriteAllOff() {
    }

    public void MakeMultiSprite() {
    }

    public void MakeSpriteBack() {
    }

    public void CameraSet() {
    }

    public void MakePrimitive() {
    }

    /**
     * Both button getters return 0 whatever the controller state.
     */
    public int GetCancelButton() {
        return 0;
    }

    public int GetEnterButton() {
        return 0;
    }
}
