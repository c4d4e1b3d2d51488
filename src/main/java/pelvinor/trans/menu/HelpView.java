/*
 * A help-display task whose state lives in plain fields, plus two MenuState objects: a main state
 * (m_State) and a display state (m_DispState). Create builds an instance through init and then
 * registers it under a parent task. After that, DispEnable, ChgEnable, StartFadeIn, StartFadeOut
 * and SetIconColor only change flags, display-state values or icon colors; none of them touches
 * the main state.
 */
package pelvinor.trans.menu;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Task;

public class HelpView extends Task {
    /**
     * Main state codes from NONE to END; init does not set m_State to any of these, leaving it at
     * whatever MenuState.init gives.
     */
    public static final int HELP_VIEW_STATE_NONE = -1;
    public static final int HELP_VIEW_STATE_LOAD = 0;
    public static final int HELP_VIEW_STATE_INIT = 1;
    public static final int HELP_VIEW_STATE_MAIN = 2;
    public static final int HELP_VIEW_STATE_END = 3;
    /**
     * Display state codes that StartFadeIn and StartFadeOut apply to m_DispState.
     */
    public static final int HELP_VIEW_DISP_STATE_NORMAL = 0;
    public static final int HELP_VIEW_DISP_STATE_FADEIN = 1;
    public static final int HELP_VIEW_DISP_STATE_FADEOUT = 2;
    protected MenuState m_State;
    private ChunkLoader m_pChunkLoader;
    private int m_SpriteNum;
    protected MenuState m_DispState;
    private boolean m_bHelpSwitch;
    private boolean m_bDispEnable;
    private boolean m_bDispSwitch;
    /**
     * init sets this to null, and SetIconColor skips its write while it stays null.
     */
    private float[] m_pIconColor;
    private boolean m_bEnable;
    private int m_AnimCounter;
    private int m_Type;
    /**
     * init does not assign these controller fields, so after construction they hold Java's default
     * of 0.
     */
    private int m_Controller;
    private int m_WiiRemocon;
    private int m_Old_Controller;
    public static final int HELP_VIEW_CON_CLASSIC = 0;
    public static final int HELP_VIEW_CON_WIITATE = 1;
    public static final int HELP_VIEW_CON_WIIYOKO = 2;
    private int m_MultiSp_Cnt;
    /**
     * Help type codes stored in m_Type. TYPE_TOP and MENU are both 0, and TYPE_END (22) is one
     * past the last type, SCRIPT_BRIGHTNESS (21).
     */
    public static final int TYPE_TOP = 0;
    public static final int MENU = 0;
    public static final int CONFIG = 1;
    public static final int FLOW1 = 2;
    public static final int FLOW2 = 3;
    public static final int FLOW3 = 4;
    public static final int FLOW4 = 5;
    public static final int ENDLIST = 6;
    public static final int CHARACTERSELECT = 7;
    public static final int CHARACTERSELECT_MAIN_SCENARIO = 8;
    public static final int CHARACTERSELECT_BONUS_SCENARIO = 9;
    public static final int MEDIA_PLAYER_TIP = 10;
    public static final int ENABLE_ZAP = 11;
    public static final int DISABLE_ZAP = 12;
    public static final int SCRIPT_LOG = 13;
    public static final int TIP_HINT = 14;
    public static final int ZAP_HINT = 15;
    public static final int QUIZ = 16;
    public static final int BONUS = 17;
    public static final int HINT = 18;
    public static final int BAD_END_HINT = 19;
    public static final int ONLY_TIME_CHART = 20;
    public static final int SCRIPT_BRIGHTNESS = 21;
    public static final int TYPE_END = 22;

    /**
     * init runs before create, so the instance is already reset and typed when it is registered
     * under parent.
     */
    public static HelpView Create(int type, Task parent) {
        HelpView pHelpView = new HelpView().init(type);
        pHelpView.create(parent, 16384, 1);
        return pHelpView;
    }

    /**
     * Calls the base Task init first, then resets the loader, flags and counter, stores the type
     * and builds a fresh MenuState for each state machine; it returns this so Create can chain it.
     */
    public HelpView init(int type) {
        super.init();
        this.SetTaskName("HelpView");
        m_pChunkLoader = null;
        // The help switch and m_bEnable start true, while both display flags start false.
        m_bHelpSwitch = true;
        m_bDispEnable = false;
        m_bDispSwitch = false;
        m_pIconColor = null;
        m_bEnable = true;
        m_AnimCounter = 0;
        m_Type = type;
        m_State = new MenuState();
        m_State.init();
        m_DispState = new MenuState();
        m_DispState.init();
        return this;
    }

    public void DispEnable(boolean bEnable) {
        m_bDispEnable = bEnable;
    }

    public void ChgEnable(boolean bEnable) {
        m_bEnable = bEnable;
    }

    public void StartFadeIn() {
        // Setting NORMAL before Change makes the display state always move from NORMAL to FADEIN,
        // whatever it held before.
        m_DispState.Init(HELP_VIEW_DISP_STATE_NORMAL);
        m_DispState.Change(HELP_VIEW_DISP_STATE_FADEIN);
    }

    public void StartFadeOut() {
        // Same reset-then-change order as StartFadeIn, ending at FADEOUT.
        m_DispState.Init(HELP_VIEW_DISP_STATE_NORMAL);
        m_DispState.Change(HELP_VIEW_DISP_STATE_FADEOUT);
    }

    public void SetIconColor(int nIcon, float fColor) {
        if (m_pIconColor != null) {

            // nIcon is not range-checked here, so an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            m_pIconColor[nIcon] = fColor;

        }
    }

}
