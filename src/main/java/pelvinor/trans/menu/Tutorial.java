/*
 * Shows one numbered tutorial message as a task that is stepped once per tick through a fixed run
 * of modes. Create stores the instance in a static field, and init sets the static flags that
 * other code polls. Entry dispatches on m_Mode. HandanSyori decides whether the message is shown
 * at all. Initial parses the text into the m_mozi grid and sets up the motion slot. Fade-in and
 * fade-out hand the text to AppDelegate_Share. Every frame that is not a decision frame then runs
 * GamenMake, which ticks the book animation and lays out icon positions. ModeChg clears the
 * sub-step m_Rno on every mode change, so each mode starts at its step 0.
 */
package pelvinor.trans.menu;

import baseSystem.util.Adr;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.Task;

import java.util.Arrays;

import pelvinor.trans.GameWork;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;

/**
 * Holds the parsed text grid, the motion slot and the draw counters of one tutorial instance. Its
 * static fields carry the run state between this task and the code that polls it.
 */
public class Tutorial extends Task {
/*  Constants  */

    public static final String SE_TUTORIAL_OPEN = "se_system_guide_01";
    public static final String SE_TUTORIAL_PAGE = "se_system_guide_02";

    /**
     * Entry handles these modes in order: HANDAN, then INITIAL, then FADEIN, then MAIN, then
     * FADEOUT.
     */
    public static final int MODE_TUT_HANDAN = 0;
    public static final int MODE_TUT_INITIAL = 1;
    public static final int MODE_TUT_FADEIN = 2;
    public static final int MODE_TUT_MAIN = 3;
    public static final int MODE_TUT_FADEOUT = 4;

    /**
     * Sheet numbers passed as sp_no to DrawPartsSc and MakeMultiSprite. They index
     * tut_multi_sp_max and m_MultiSp_Cnt.
     */
    public static final int TEX_TUT_BACK_OBJ = 0;
    public static final int TEX_TUT_OBJ = 1;
    public static final int TEX_TUT_BOOK_OBJ = 2;
    public static final int TEX_TUT_BUTTON_OBJ = 3;
    public static final int TEX_TUT_AUTO_OBJ = 4;


    /**
     * Object numbers index tut_tex, tut_tex_w and tut_tex_h. GamenDisp picks the sheet by range:
     * 27 and up goes to the auto sheet, 17 to 26 to the button sheet, and anything lower to the
     * object sheet.
     */
    public static final int TUTOBJ_BACK_A = 0;
    public static final int TUTOBJ_BACK_B = 1;
    public static final int TUTOBJ_BACK_C = 2;
    public static final int TUTOBJ_BACK_D = 3;
    public static final int TUTOBJ_BACK_E = 4;
    public static final int TUTOBJ_BACK_F = 5;

    public static final int TUTOBJ_MEGANE = 6;
    public static final int TUTOBJ_428 = 7;
    public static final int TUTOBJ_BOOK = 8;
    public static final int TUTOBJ_BADEND = 9;
    public static final int TUTOBJ_KEEPOUT = 10;
    public static final int TUTOBJ_SEL = 11;
    public static final int TUTOBJ_JUMP = 12;
    public static final int TUTOBJ_HINT = 13;
    public static final int TUTOBJ_MARK = 14;
    public static final int TUTOBJ_CONTINUE = 15;
    public static final int TUTOBJ_ALL = 16;

    public static final int TUTOBJ_BT_A = 17;
    public static final int TUTOBJ_BT_B = 18;
    public static final int TUTOBJ_BT_a = 19;
    public static final int TUTOBJ_BT_b = 20;
    public static final int TUTOBJ_BT_1 = 21;
    public static final int TUTOBJ_BT_2 = 22;
    public static final int TUTOBJ_BT_PLUS = 23;
    public static final int TUTOBJ_BT_MINUS = 24;
    public static final int TUTOBJ_BT_X = 25;
    public static final int TUTOBJ_BT_Y = 26;

    public static final int TUTOBJ_SAVE = 27;
    public static final int TUTOBJ_SAVE_S = 28;
    public static final int TUTOBJ_BOOK1 = 29;
    public static final int TUTOBJ_BOOK2 = 30;
    public static final int TUTOBJ_BOOK3 = 31;
    public static final int TUTOBJ_BOOK4 = 32;
    public static final int TUTOBJ_BOOK5 = 33;
    public static final int TUTOBJ_BOOK6 = 34;
    public static final int TUTOBJ_BOOK7 = 35;

    /**
     * Per-sheet caps on how many sprites DrawPartsSc accepts in one frame.
     */
    public static final int TUT_TEX_BACK_OBJ_MAX = 30;
    public static final int TUT_TEX_BOOK_OBJ_MAX = 10;
    public static final int TUT_TEX_BUTTON_OBJ_MAX = 10;
    public static final int TUT_TEX_OBJ_MAX = 10;

    /**
     * Indexed by the TEX_TUT_* sheet numbers. The auto sheet at index 4 reuses the button cap, so
     * it also accepts 10.
     */
    public static final int[] tut_multi_sp_max = new int[]{
            TUT_TEX_BACK_OBJ_MAX,
            TUT_TEX_OBJ_MAX,
            TUT_TEX_BOOK_OBJ_MAX,
            TUT_TEX_BUTTON_OBJ_MAX,
            TUT_TEX_BUTTON_OBJ_MAX
    };

    /**
     * Must equal the length of tut_multi_sp_max, because both arrays are indexed by the same sheet
     * number.
     */
    public static final int TUT_NUM_MULTI_SP = 5;

    /**
     * Sprites counted per sheet in the current frame. MultiSpriteAllOff zeroes it each frame in
     * GamenMake, and DrawPartsSc compares it against the cap.
     */
    private int[] m_MultiSp_Cnt = new int[TUT_NUM_MULTI_SP];

    /**
     * Index of the only motion slot. TUT_KASOKU_MAX is the slot count and matches the length of
     * m_kasoku_wk.
     */
    public static final int TUT_KASOKU_UD = 0;
    public static final int TUT_KASOKU_MAX = 1;

    /**
     * GamenDisp uses this for vertical centring and line spacing. The line pitch is 40 + 32 = 72
     * pixels.
     */
    public static final int TUT_MOZI_SIZE = 40;
    public static final int TUT_OFFSET_X = 112;
    public static final int TUT_OFFSET_Y = 436;

    public static final int TUT_OFFSET_X_MOZISU = 22;
    public static final int TUT_OFFSET_Y_MOZISU = 2;


    /**
     * Pixel widths by object number. GamenDisp adds the width to x after drawing an icon. For
     * example, TUTOBJ_KEEPOUT (10) moves the pen 216 pixels.
     */
    public static final int[] tut_tex_w = new int[]   //X_SIZE
    {
            0,
            0,
            0,
            0,
            0,
            0,
            60,
            92,
            56,
            192,
            216,
            60,
            60,
            0,
            0,
            192,
            0,
            122,
            52,
    };
    /**
     * Pixel heights by object number, used to centre icons on a 40-pixel line. For KEEPOUT, ym =
     * (32 - 40) / 2 = -4, so it is drawn 4 pixels lower than y.
     */
    public static final int[] tut_tex_h = new int[]   //Y_SIZE
    {
            0,
            0,
            0,
            0,
            0,
            0,
            60,
            60,
            48,
            40,
            32,
            52,
            52,
            0,
            0,
            56,
            0,
            26,
            40,
    };

    public static final int TUT_TIME_CNT = 2;

    /**
     * MsgGet serves table entries only below this number.
     */
    public static final int TUT_MSG_MAX = 46;

    public static final int TUTPR_MAX = 5;

    private int m_PR_Cnt;

    /**
     * When true, GamenDisp draws the animated book cursor after the last revealed cell.
     */
    private boolean m_bCurDisp;
    /**
     * When true, the cursor is moved back to the line start x of 156. GetMsgMax resets it to
     * false.
     */
    private boolean m_bKaiPage;
    /**
     * Alpha passed to every draw call. It is 0 after FadeinInit and 1 after FadeoutInit.
     */
    private float m_all_alf;
    private int m_now_gyou;
    private int m_gyou_cnt;

    /**
     * Sub-step inside the current mode. ModeChg resets it to 0.
     */
    private int m_Rno;
    private int m_Mode;
    private int m_Msg_No;
    /**
     * Text of the current message, parsed by GetMsgMax and passed to AppDelegate_Share on fade-in.
     */
    private String m_st;
    private String m_pMsgstr;
    private int m_EnterMode;
    /**
     * When set, GamenDisp takes the base y from m_ScroolY instead of the motion slot. The cursor
     * then shows only once m_ScroolY equals m_ScroolLastY.
     */
    private boolean m_ScroolOkFlg;
    private int m_ScroolLastY;
    private int m_ScroolY;

    /**
     * Widest line in width units as counted by GetMsgMax: two per value at or above 0x80, one per
     * other value.
     */
    private int m_mozi_max;
    /**
     * Line count after GetMsgMax, which also counts the final line.
     */
    private int m_gyou;
    private int m_time;
    private int m_Font_Flg;
    /**
     * Book cursor frame, 0 to 5, advanced by BookAnime every 6 ticks of m_BookAnimeTime.
     */
    private int m_BookAnime;
    private int m_BookAnimeTime;

    private int m_all_alf_time;
    private mog_gr_structure.ko_color m_Color;
    private int m_mozi_iti_x;
    private int m_mozi_iti_y;


    /**
     * One cell of the text grid. on marks a filled cell. obj_no is -1 for a value at or above
     * 0x80, or else an icon object number. go marks cells that GamenDisp draws and MoziAlfControl
     * brightens. alf is the cell alpha. st[0] and st[1] record ac.getStrLen() as the cell is
     * filled.
     */
    public static class ko_tut_mozi {
        public short[] st = new short[4];
        public float alf;
        public int obj_no;
        public boolean on;
        public boolean go;

        /**
         * GetMsgMax calls this for every cell before parsing, so no cell from an earlier message
         * survives.
         */
        public void clear() {
            this.st[0] = 0;
            this.st[1] = 0;
            this.st[2] = 0;
            this.st[3] = 0;
            this.alf = 0;
            this.obj_no = 0;
            this.on = false;
            this.go = false;
        }
    }


    /**
     * Controller type read from GameWork. GetMsgMax uses values 1 and 2 to choose alternative
     * button icons; any other value selects the default set.
     */
    private int m_WiiRemocon;

    /**
     * 20 lines of 23 cells. GetMsgMax stops the parse on reaching either limit, so indexes stay
     * inside the array.
     */
    private ko_tut_mozi m_mozi[][] = new ko_tut_mozi[20][23];

    /**
     * Its elements start out null. KasokuSystemInit must allocate them before KasokuWorkSet or
     * IsKasoku touch a slot.
     */
    private mog_gr_structure.ko_kasoku m_kasoku_wk[] = new mog_gr_structure.ko_kasoku[1];
    private mog_gr_structure.ko_clip m_clip = new mog_gr_structure.ko_clip();
    /**
     * Source rectangles by object number, built in the constructor. DrawPartsSc reads their u, v,
     * w and h fields.
     */
    mog_gr_structure.ko_tex3[] tut_tex;

    /**
     * RUN is true from init until OnDestroy. RUN_MSG holds the message number once HandanSyori
     * decides to show it, and 0 otherwise. lpTutorial is the last instance made by Create; dealloc
     * clears it.
     */
    static boolean s_TUTORIAL_RUN = false;
    static boolean s_TUTORIAL_KILL = false;
    static int s_TUTORIAL_RUN_MSG;
    static Tutorial lpTutorial;

    /**
     * Returns null before the first Create and after dealloc.
     */
    public static Tutorial GetlpTutorial() {
        return lpTutorial;
    }

    /**
     * init runs before create, so the grid cells and static flags exist before the task is
     * attached to pParent. The values 16384 and 1 are passed straight through to Task.create.
     */
    public static Tutorial Create(int msg_no, Task pParent) {
        lpTutorial = new Tutorial();
        lpTutorial.init(msg_no);
        lpTutorial.create(pParent, 16384, 1);
        return lpTutorial;
    }

    /**
     * Fills rectangles for object numbers 0 through TUTOBJ_BT_X.
     */
    public Tutorial() {
        tut_tex = new mog_gr_structure.ko_tex3[TUTOBJ_BT_X + 1];
        // Six background strips sit side by side across texture x 0 to 128.
        tut_tex[TUTOBJ_BACK_A] = new mog_gr_structure.ko_tex3(0, 0, 16, 128);
        tut_tex[TUTOBJ_BACK_B] = new mog_gr_structure.ko_tex3(16, 0, 40, 128);
        tut_tex[TUTOBJ_BACK_C] = new mog_gr_structure.ko_tex3(40, 0, 64, 128);
        tut_tex[TUTOBJ_BACK_D] = new mog_gr_structure.ko_tex3(64, 0, 88, 128);
        tut_tex[TUTOBJ_BACK_E] = new mog_gr_structure.ko_tex3(88, 0, 112, 128);
        tut_tex[TUTOBJ_BACK_F] = new mog_gr_structure.ko_tex3(112, 0, 128, 128);

        // The plus and minus 1 terms trim one pixel from each edge of a 32-pixel cell.
        tut_tex[TUTOBJ_MEGANE] = new mog_gr_structure.ko_tex3(128 + 1, 0 + 1, 160 - 1, 32 - 1);
        tut_tex[TUTOBJ_428] = new mog_gr_structure.ko_tex3(160 + 1, 0 + 1, 208 - 1, 32 - 1);
        tut_tex[TUTOBJ_BOOK] = new mog_gr_structure.ko_tex3(226, 4, 254, 28);
        tut_tex[TUTOBJ_BADEND] = new mog_gr_structure.ko_tex3(128, 32, 224, 32 + 20);
        tut_tex[TUTOBJ_KEEPOUT] = new mog_gr_structure.ko_tex3(128, 80, 128 + 108, 96);

        tut_tex[TUTOBJ_SEL] = new mog_gr_structure.ko_tex3(129, 98, 160 - 1, 125 - 1);
        tut_tex[TUTOBJ_JUMP] = new mog_gr_structure.ko_tex3(161, 98, 192 - 1, 125 - 1);
        tut_tex[TUTOBJ_HINT] = new mog_gr_structure.ko_tex3(198, 101, 250, 122 - 1);
        tut_tex[TUTOBJ_MARK] = new mog_gr_structure.ko_tex3(240, 32, 240 + 16, 33 + 24);
        tut_tex[TUTOBJ_CONTINUE] = new mog_gr_structure.ko_tex3(128, 52, 224, 52 + 28);
        tut_tex[TUTOBJ_ALL] = new mog_gr_structure.ko_tex3(0, 0, 256, 128);

        tut_tex[TUTOBJ_BT_A] = new mog_gr_structure.ko_tex3(1, 33, 63 - 1, 47 - 1);
        tut_tex[TUTOBJ_BT_B] = new mog_gr_structure.ko_tex3(100 - 1, 36 - 1, 112, 46 - 1);
        tut_tex[TUTOBJ_BT_a] = new mog_gr_structure.ko_tex3(24, 56, 48, 80);
        tut_tex[TUTOBJ_BT_b] = new mog_gr_structure.ko_tex3(24, 80, 48, 104);
        tut_tex[TUTOBJ_BT_1] = new mog_gr_structure.ko_tex3(52, 8, 76, 32);
        tut_tex[TUTOBJ_BT_2] = new mog_gr_structure.ko_tex3(52, 32, 76, 56);
        tut_tex[TUTOBJ_BT_PLUS] = new mog_gr_structure.ko_tex3(52, 56, 76, 80);
        tut_tex[TUTOBJ_BT_MINUS] = new mog_gr_structure.ko_tex3(52, 80, 76, 104);
        tut_tex[TUTOBJ_BT_X] = new mog_gr_structure.ko_tex3(52, 104, 76, 128);
    }

    /**
     * Clears the static reference first, so GetlpTutorial stops returning this task once it is
     * torn down.
     */
    public void dealloc() {
        lpTutorial = null;
        super.dealloc();
    }

    /**
     * Sets s_TUTORIAL_RUN at once, so TutorialStatusChk reports a tutorial as running even if
     * HandanSyori later declines to show it. Allocates all 460 grid cells.
     */
    public void init(int msg_no) {
        SetTaskName("Tutorial");
        m_Msg_No = msg_no;
        s_TUTORIAL_RUN = true;
        s_TUTORIAL_KILL = false;
        s_TUTORIAL_RUN_MSG = 0;
        for (int i = 0; i < m_mozi.length; i++) {
            for (int j = 0; j < m_mozi[i].length; j++) {
                m_mozi[i][j] = new ko_tut_mozi();
            }
        }
    }

    public static boolean TutorialStatusChk() {
        return s_TUTORIAL_RUN;
    }

    public static int GetTutorialRunMsgNo() {
        return s_TUTORIAL_RUN_MSG;
    }

    /**
     * Only raises the kill flag; init lowers it again.
     */
    public static void TutorialKill() {
        s_TUTORIAL_KILL = true;
    }

    /**
     * Every run begins in the decision mode.
     */
    public boolean OnCreate() {
        ModeChg(MODE_TUT_HANDAN);

        return true;
    }


    public boolean OnDestroy() {
        s_TUTORIAL_RUN = false;
        return true;
    }

    /**
     * A false result from Entry destroys the task and reports false for this tick.
     */
    public boolean OnIdle() {
        boolean bResult = Entry();
        if (bResult == false) {
            DestroyTask();
            return false;
        }
        return true;
    }

    /**
     * The decision mode returns its result directly and skips GamenMake. FadeinSyori always
     * returns false, so fade-in switches to MAIN in its first frame. FadeoutSyori also returns
     * false, so the fade-out frame ends the task. MAIN stays until Operation is called.
     */
    public boolean Entry() {

        switch (m_Mode) {
            case MODE_TUT_HANDAN:
                return HandanSyori();
            case MODE_TUT_INITIAL:
                Initial();
                break;
            case MODE_TUT_FADEIN:
                if (FadeinSyori() == false) {
                    ModeChg(MODE_TUT_MAIN);
                }
                break;
            case MODE_TUT_MAIN:
                MainSyori();
                break;
            case MODE_TUT_FADEOUT:
                if (FadeoutSyori() == false) {
                    return false;
                }
                break;
        }

        GamenMake();

        return true;
    }

    public void ModeChg(int mode) {
        m_Mode = mode;
        m_Rno = 0;
    }

    /**
     * Message 1 skips display and asks the yes/no question from step 20. Message 0 shows once and
     * is recorded with SetTutorialFlag. Message 45 always shows and is recorded. Messages 28 to
     * 37, 43 and 44 always show without touching the flag. Any other message moves to step 1. For
     * example, message 5 with GetHint() equal to 0 ends the task unseen.
     */
    public boolean HandanSyori() {
        boolean bResult = true;
        GameWork pGW = GameWork.instance();

        switch (m_Rno) {
            case 0:
                if (m_Msg_No == 1) {
                    m_Rno = 20;
                } else if (m_Msg_No == 0) {
                    if (!ScriptData.instance().GetTutorialFlag(m_Msg_No)) {
                        s_TUTORIAL_RUN_MSG = m_Msg_No;
                        ScriptData.instance().SetTutorialFlag(m_Msg_No);
                        ModeChg(MODE_TUT_INITIAL);
                    } else {
                        bResult = false;
                    }
                } else if (m_Msg_No == 45) {
                    s_TUTORIAL_RUN_MSG = m_Msg_No;
                    ScriptData.instance().SetTutorialFlag(m_Msg_No);
                    ModeChg(MODE_TUT_INITIAL);
                } else if (m_Msg_No >= 28 && m_Msg_No <= 37 ||
                        m_Msg_No == 43 || m_Msg_No == 44) {
                    s_TUTORIAL_RUN_MSG = m_Msg_No;
                    ModeChg(MODE_TUT_INITIAL);
                } else {
                    m_Rno++;
                }
                break;
            case 1:
                // Shows the message only when hints are on and this message has not been recorded.
                // It is then recorded so it shows once.
                if (pGW.GetHint() != 0 && !ScriptData.instance().GetTutorialFlag(m_Msg_No)) {
                    s_TUTORIAL_RUN_MSG = m_Msg_No;
                    ScriptData.instance().SetTutorialFlag(m_Msg_No);
                    ModeChg(MODE_TUT_INITIAL);
                } else {
                    bResult = false;
                }
                break;


            case 20:
                // Opens question dialog 10; step 21 waits for it to close.
                MsgDisp.Create(10, 0, null);
                m_Rno++;
                break;

            case 21:
                // Once the dialog closes, yes stores hint 1 and no stores hint 0. Both end the
                // task without showing a tutorial.
                if (MsgDisp.MsgDispStatusChk() == false) {
                    if (MsgDisp.MsgDispGetYesNo()) {
                        pGW.SetHint(1);
                        bResult = false;
                    } else {
                        pGW.SetHint(0);
                        bResult = false;
                    }
                }
                break;

            // Waits for any open MsgDisp to close, then ends the task.
            case 22:
                if (MsgDisp.MsgDispStatusChk() == false) {
                    bResult = false;
                }
                break;

        }

        return (bResult);
    }

    /**
     * The order matters. The controller type must be read before GetMsgMax picks icons from it.
     * MsgGet must fill m_st before GetMsgMax parses it. KasokuSystemInit must allocate the slot
     * before KasokuWorkSet writes to it.
     */
    public void Initial() {
        GetController();
        MsgGet();
        GetMsgMax();

        m_all_alf = 0;
        m_bCurDisp = false;
        m_all_alf_time = 30;
        m_BookAnime = 0;
        m_BookAnimeTime = 0;
        m_clip.x = 0;
        m_clip.w = 1280 + 1;
        m_clip.y = 526;
        m_clip.h = 154;

        KasokuSystemInit();
        // Start and target are both 0 over 1 frame, so neither axis moves and GamenDisp's base y
        // is 0 + 528 + 12 = 540.
        KasokuWorkSet(TUT_KASOKU_UD, 0, 0, 0, 0, 1, 1);
        PrimitiveMake();

        FadeinInit();
        ModeChg(MODE_TUT_FADEIN);
    }

    public void GetController() {
        GameWork pGW = GameWork.instance();
        m_WiiRemocon = pGW.GetWiiRemoCon();
    }

    /**
     * Only the upper bound is checked. Out-of-range numbers get a fixed fallback text.
     */
    public void MsgGet() {
        if (m_Msg_No >= TUT_MSG_MAX) {
            m_st = "信息不存在";
        } else {
            m_st = tutorial_txt.Tuto_MsgTbl[m_Msg_No];
        }

    }

    /**
     * Reads one value per step. A 0 ends the parse. A newline closes the line and updates
     * m_mozi_max. A value at or above 0x80 adds 2 width units and fills a gap cell. Other values
     * add 1, and only the listed letters place an icon cell. For example, "sA\n" with m_WiiRemocon
     * 1 gives SEL in cell 0 and BT_2 in cell 1, with m_mozi_max 2 and m_gyou 2.
     */
    public void GetMsgMax() {
        int max;
        int iti;
        char mozi;
        int clip_no;

        m_bKaiPage = false;

        for (int i = 0; i < m_mozi.length; i++) {
            for (int j = 0; j < m_mozi[i].length; j++) {
                m_mozi[i][j].clear();
            }
        }
        m_ScroolOkFlg = false;
        m_ScroolLastY = 0;
        m_ScroolY = 0;

        m_mozi_max = 0;
        m_gyou = 0;
        max = 0;
        iti = 0;

        Adr ac = Adr.Wrap(m_st);

        for (int i = 0; i < ac.getStrLen(); i++) {
            int c = ac.getU8Val();
            ac.refresh();
            if (c == 0) {
                break;
            } else if (c == '\n') {
                m_gyou++;
                if (max > m_mozi_max) {
                    m_mozi_max = max;
                }
                max = 0;
                iti = 0;
                // Stops before row index 20 would overflow the grid.
                if (m_gyou >= 20) {
                    break;
                }
                continue;
            } else if (c >= 0x80) {
                max += 2;

                m_mozi[m_gyou][iti].on = true;
                m_mozi[m_gyou][iti].obj_no = -1;
                m_mozi[m_gyou][iti].st[0] = (short) ac.getStrLen();
                m_mozi[m_gyou][iti].st[1] = (short) ac.getStrLen();

                iti++;
                // Reaching 23 cells ends the whole parse, not just the current line.
                if (iti >= 23) {
                    break;
                }
                continue;
            }

            max++;
            clip_no = 0;


            mozi = (char) c;
            if (mozi == 's') {
                clip_no = TUTOBJ_SEL;
            } else if (mozi == 'j') {
                clip_no = TUTOBJ_JUMP;
            } else if (mozi == 't') {
                clip_no = TUTOBJ_MEGANE;
            } else if (mozi == '4') {
                clip_no = TUTOBJ_428;
            } else if (mozi == 'c') {
                clip_no = TUTOBJ_KEEPOUT;
            } else if (mozi == 'b') {
                clip_no = TUTOBJ_BADEND;
            } else if (mozi == 'H') {
                clip_no = TUTOBJ_BOOK;
            } else if (mozi == 'i') {
                clip_no = TUTOBJ_SAVE;
            } else if (mozi == 'n') {
                clip_no = TUTOBJ_CONTINUE;
            } else if (mozi == 'A') {
                // Each button letter maps to a different icon for m_WiiRemocon 2, for 1 and for
                // any other value.
                if (m_WiiRemocon == 2) {
                    clip_no = TUTOBJ_BT_a;
                } else if (m_WiiRemocon == 1) {
                    clip_no = TUTOBJ_BT_2;
                } else {
                    clip_no = TUTOBJ_BT_A;
                }
            } else if (mozi == 'B') {
                if (m_WiiRemocon == 2) {
                    clip_no = TUTOBJ_BT_b;
                } else if (m_WiiRemocon == 1) {
                    clip_no = TUTOBJ_BT_1;
                } else {
                    clip_no = TUTOBJ_BT_B;
                }
            } else if (mozi == '2') {
                if (m_WiiRemocon == 2) {
                    clip_no = TUTOBJ_BT_MINUS;
                } else if (m_WiiRemocon == 1) {
                    clip_no = TUTOBJ_BT_PLUS;
                } else {
                    clip_no = TUTOBJ_BT_2;
                }
            } else if (mozi == '1') {
                if (m_WiiRemocon == 2) {
                    clip_no = TUTOBJ_BT_X;
                } else if (m_WiiRemocon == 1) {
                    clip_no = TUTOBJ_BT_MINUS;
                } else {
                    clip_no = TUTOBJ_BT_1;
                }
            } else if (mozi == '+') {
                // '+' has only two variants; value 2 takes the default icon.
                if (m_WiiRemocon == 1) {
                    clip_no = TUTOBJ_BT_1;
                } else {
                    clip_no = TUTOBJ_BT_PLUS;
                }
            } else if (mozi == '-') {
                if (m_WiiRemocon == 2) {
                    clip_no = TUTOBJ_BT_Y;
                } else if (m_WiiRemocon == 1) {
                    clip_no = TUTOBJ_BT_A;
                } else {
                    clip_no = TUTOBJ_BT_MINUS;
                }
            }

            // 0 is TUTOBJ_BACK_A, which no letter maps to, so 0 means the value adds width but no
            // cell.
            if (clip_no != 0) {
                m_mozi[m_gyou][iti].on = true;
                m_mozi[m_gyou][iti].obj_no = clip_no;
                iti++;
            }

            if (iti >= 23) {
                break;
            }
        }
        // Counts the last line even when the text has no trailing newline.
        m_gyou++;

    }

    /**
     * Does nothing while a MsgDisp dialog is open. MAIN only leaves through Operation.
     */
    public void MainSyori() {

        if (MsgDisp.MsgDispStatusChk()) {
            return;
        }

    }

    /**
     * Acts only in MAIN. It hides the cursor, sets alpha to 1 and switches to fade-out, whose next
     * Entry ends the task.
     */
    public void Operation() {
        if (m_Mode == MODE_TUT_MAIN) {
            m_bCurDisp = false;
            FadeoutInit();
            ModeChg(MODE_TUT_FADEOUT);

        }
    }

    public void MenuHintCancel() {

    }

    /**
     * Resets the reveal position and line counters, sets m_time to 2 and parks the motion slot at
     * 0. It then advances the sub-step.
     */
    public void MoziLoopInit() {
        m_mozi_iti_x = 0;
        m_mozi_iti_y = 0;
        m_now_gyou = 0;
        m_gyou_cnt = 0;
        m_time = 2;
        m_bCurDisp = false;

        KasokuWorkSet(TUT_KASOKU_UD, 0, 0, 0, 0, 1, 1);

        m_Rno++;
    }

    public void MoziLoop() {

    }

    public void MoziLoopWait() {


    }

    /**
     * Goes back to sub-step 1 once the motion slot has stopped.
     */
    public void MoziScroolWait() {
        if (IsKasoku(TUT_KASOKU_UD) == false) {
            m_Rno = 1;
        }
    }

    public void MoziLoopEndWait() {


    }

    /**
     * Brings every revealed cell in the first 22 columns to full alpha.
     */
    public void MoziAlfControl() {
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 22; x++) {
                if (m_mozi[y][x].go == true) {
                    m_mozi[y][x].alf = 1;
                }
            }
        }
    }

    /**
     * Sheets are prepared in this order: background, objects, buttons, auto, book. Each one
     * returns early unless its chunk file is ready.
     */
    public void PrimitiveMake() {
        CameraSet();
        MakeMultiSprite(TEX_TUT_BACK_OBJ);
        MakeMultiSprite(TEX_TUT_OBJ);
        MakeMultiSprite(TEX_TUT_BUTTON_OBJ);
        MakeMultiSprite(TEX_TUT_AUTO_OBJ);
        MakeMultiSprite(TEX_TUT_BOOK_OBJ);

        MakePrimitive();
    }

    public void CameraSet() {

    }

    public void MakePrimitive() {
        PrimitiveAllOff();

    }

    public void PrimitiveAllOff() {
    }


    public void FontFrameClear() {

    }

    /**
     * Scales 0-255 channels to 0-1. For example, 200 becomes about 0.784.
     */
    public void ColSet(float r, float g, float b) {
        m_Color.r = r / 255;
        m_Color.g = g / 255;
        m_Color.b = b / 255;
    }

    /**
     * Codes other than 0, 10 and 11 leave the colour unchanged.
     */
    public void SetColor(int col) {
        switch (col) {

            case 0:
                ColSet(255, 255, 255);
                break;
            case 10:
                ColSet(22, 41, 58);
                break;
            case 11:
                ColSet(200, 128, 0);
                break;
        }
    }

    /**
     * Ticks the animation first, then clears the frame state, so the per-sheet counts start from
     * zero before GamenDisp draws.
     */
    public void GamenMake() {
        BookAnime();
        FontFrameClear();
        PrimitiveAllOff();
        MultiSpriteAllOff();
        GamenDisp();
    }

    /**
     * Moves one frame every 6 ticks and wraps after frame 5, so a full loop takes 36 ticks. Frames
     * 0 to 5 select TUTOBJ_BOOK1 to BOOK6.
     */
    public void BookAnime() {
        m_BookAnimeTime++;
        if (m_BookAnimeTime >= 6) {
            m_BookAnimeTime = 0;
            m_BookAnime++;
            if (m_BookAnime >= 6) {
                m_BookAnime = 0;
            }
        }
    }

    /**
     * Each row starts at x 156 and rows are 72 pixels apart. For example, with the motion slot at
     * 0, row 2 sits at y 540 + 144 = 684. last_x and last_y track the end of the last revealed
     * cell for the cursor.
     */
    public void GamenDisp() {
        int x;
        int y;
        int last_x;
        int last_y;
        int obj_no;
        int ym;
        float alf;

        alf = m_all_alf;

        if (m_ScroolOkFlg) {
            y = m_ScroolY + 528;
        } else {
            y = (int) m_kasoku_wk[TUT_KASOKU_UD].pos.y + 528;
        }

        y += 12;
        last_x = 0;
        last_y = 0;
        for (int yy = 0; yy < 20; yy++) {
            x = 156;
            for (int xx = 0; xx < 22; xx++) {
                if (m_mozi[yy][xx].go == true) {
                    obj_no = m_mozi[yy][xx].obj_no;
                    // A gap cell draws nothing and moves the pen 44 pixels.
                    if (obj_no == -1) {
                        x += 22 * 2;
                        last_x = x;
                        last_y = y;
                        continue;
                    }

                    ym = (tut_tex_h[obj_no] - TUT_MOZI_SIZE) / 2;

                    // Save icons also draw the TUTOBJ_SAVE_S overlay, shifted 16 right and 4 down.
                    if (obj_no >= TUTOBJ_SAVE) {
                        DrawPartsSc(TEX_TUT_AUTO_OBJ, obj_no, x, y - ym, alf);
                        DrawPartsSc(TEX_TUT_AUTO_OBJ, TUTOBJ_SAVE_S, x + 16, y - ym + 4, alf);
                    } else if (obj_no >= TUTOBJ_BT_A) {
                        DrawPartsSc(TEX_TUT_BUTTON_OBJ, obj_no, x, y - ym, alf);
                    } else {
                        DrawPartsSc(TEX_TUT_OBJ, obj_no, x, y - ym, alf);
                    }

                    x += tut_tex_w[obj_no] + 0;
                    last_x = x;
                    last_y = y;
                }
            }
            y += (TUT_MOZI_SIZE + 32);
        }

        if (m_bCurDisp) {
            // The cursor appears only when scrolling is off or has reached its last position. It
            // is drawn 4 pixels up and left of the pen.
            if (!m_ScroolOkFlg || m_ScroolY == m_ScroolLastY) {
                if (m_bKaiPage) {
                    last_x = 156;
                }

                DrawPartsSc(TEX_TUT_BOOK_OBJ, TUTOBJ_BOOK1 + m_BookAnime,
                        last_x - 4, last_y - 4, alf);
            }
        }
    }

    public void FadeoutInit() {
        m_all_alf = 1;
    }

    /**
     * Passes null text with mode 1 and returns false, so Entry ends the task in this same frame.
     */
    public boolean FadeoutSyori() {
        AppDelegate_Share.getIns().FadeTutorial(null, 1);
        return false;
    }

    public void FadeinInit() {
        m_all_alf = 0;
    }

    /**
     * Passes the message text with mode 0 and returns false, so Entry switches to MAIN at once.
     */
    public boolean FadeinSyori() {
        AppDelegate_Share.getIns().FadeTutorial(m_st, 0);
        return false;
    }

    /**
     * Maps sheets to chunk files: sheets 0 and 1 to file 33, 2 to 11, 3 to 14 and 4 to 17. It
     * returns unless that file's status is 3. Unknown sheet numbers return at once.
     */
    public void MakeMultiSprite(int no) {
        ChunkLoader pCL = GameChunkLoader.Get().GetChunkLoader(0);

        switch (no) {
            case 0:
            case 1:
                if (pCL.GetFileStatus(33) != 3) {
                    return;
                }
                break;
            case 2:
                if (pCL.GetFileStatus(11) != 3) {
                    return;
                }
                break;
            case 3:
                if (pCL.GetFileStatus(14) != 3) {
                    return;
                }
                break;
            case 4:
                if (pCL.GetFileStatus(17) != 3) {
                    return;
                }
                break;
            default:
                return;
        }
    }

    public void MultiSpriteAllOff() {
        Arrays.fill(m_MultiSp_Cnt, 0);
    }

    /**
     * Returns once the sheet has reached its cap. Otherwise it doubles the rectangle's u, v, w and
     * h, then doubles w and h again and adds x and y. For example, w 10 at x 100 gives right = 10
     * * 2 * 2 + 100 = 140.
     */
    public void DrawPartsSc(int sp_no, int no, int x, int y, float alf) {
        int i;
        float xf;
        float yf;
        int uInt;
        int vInt;
        int right;
        int bottom;

        if ( tut_multi_sp_max[sp_no] <= m_MultiSp_Cnt[sp_no])
            return ;

        i = m_MultiSp_Cnt[sp_no];
        xf =  x;
        yf =  y;
        uInt =  tut_tex[no].u;
        vInt =  tut_tex[no].v;
        right =  tut_tex[no].w;
        bottom =  tut_tex[no].h;
        uInt = (int) (uInt * 2.0F);
        vInt = (int) (vInt * 2.0F);
        right = (int) (right * 2.0F);
        bottom = (int) (bottom * 2.0F);
        right = (int) (right * 2 + xf);
        bottom = (int) (bottom * 2 + yf);
    }


    /**
     * Allocates every slot, marks it idle with r_no 0 and parks it at (1280, 1280). This must run
     * before any other Kasoku call.
     */
    public void KasokuSystemInit() {
        for (int i = 0; i < TUT_KASOKU_MAX; i++) {

            m_kasoku_wk[i] = new mog_gr_structure.ko_kasoku();
            m_kasoku_wk[i].r_no = 0;
            m_kasoku_wk[i].pos.x = 1280;
            m_kasoku_wk[i].pos.y = 1280;
        }
    }

    /**
     * Resets slots no to no + kazu - 1 without reallocating them. The range must stay below
     * TUT_KASOKU_MAX.
     */
    public void KasokuSystemKobetuInit(int no, int kazu) {

        for (int i = no; i < no + kazu; i++) {
            m_kasoku_wk[i].r_no = 0;
            m_kasoku_wk[i].pos.x = 1280;
            m_kasoku_wk[i].pos.y = 1280;
        }
    }


    /**
     * Stores the start point, places the current position there and records the target. time
     * counts down while koma keeps the total frame count. flg becomes r_no: 1 runs the
     * accelerating curve and 2 the decelerating one. A fugou of 0 marks an axis with no movement,
     * and KasokuSyori skips it.
     */
    public void KasokuWorkSet(int no, float ix, float iy, float mx, float my, int time, int flg) {

        m_kasoku_wk[no].i_iti.x = ix;
        m_kasoku_wk[no].i_iti.y = iy;
        m_kasoku_wk[no].pos.x = ix;
        m_kasoku_wk[no].pos.y = iy;
        m_kasoku_wk[no].m_iti.x = mx;
        m_kasoku_wk[no].m_iti.y = my;
        m_kasoku_wk[no].time = time;
        m_kasoku_wk[no].koma = time;
        m_kasoku_wk[no].r_no = flg;//所定処理の番号

        if (ix == mx) {
            m_kasoku_wk[no].fugou.x = 0;
        } else {
            m_kasoku_wk[no].fugou.x = 1;
        }
        if (iy == my) {
            m_kasoku_wk[no].fugou.y = 0;
        } else {
            m_kasoku_wk[no].fugou.y = 1;
        }
    }

    /**
     * Steps only slots with a nonzero r_no.
     */
    public void KasokuMain() {

        for (int i = 0; i < TUT_KASOKU_MAX; i++) {
            if (m_kasoku_wk[i].r_no != 0) {
                KasokuSyori(i);
            }
        }
    }

    /**
     * True only while r_no is neither 0 nor 3, so a slot that has just finished already reads as
     * stopped.
     */
    public boolean IsKasoku(int no) {
        if (m_kasoku_wk[no].r_no != 0 && m_kasoku_wk[no].r_no != 3) {    //処理中
            return true;
        } else {
            return false;
        }
    }


    /**
     * Each call lowers time. At zero or below, the slot snaps to its target and r_no becomes 3;
     * the next call sets it to 0. Mode 1 computes target plus tbl[time] * (start - target) /
     * tbl[koma]. Mode 2 computes start plus tbl[koma - time] * (target - start) / tbl[koma]. For
     * example, with koma 10, the first call reads tbl[9] in mode 1 and tbl[1] in mode 2.
     * SaveLoad.kasoku_tbl must cover indexes 0 to koma.
     */
    public void KasokuSyori(int no) {
        int t;
        float x;
        float y;

        if (m_kasoku_wk[no].r_no == 3) {                //動作完了
            m_kasoku_wk[no].r_no = 0;
        } else {
            (m_kasoku_wk[no].time)--;                    //残りフレーム減らす

            if (m_kasoku_wk[no].time <= 0) {            //動作完了orフレーム終了
                m_kasoku_wk[no].pos.x = m_kasoku_wk[no].m_iti.x;
                m_kasoku_wk[no].pos.y = m_kasoku_wk[no].m_iti.y;

                m_kasoku_wk[no].r_no = 3;            //終了フラグ

            } else {
                if (m_kasoku_wk[no].r_no == 1)            //加速処理
                {
                    t = m_kasoku_wk[no].time;
                    if (m_kasoku_wk[no].fugou.x != 0) {
                        x = m_kasoku_wk[no].i_iti.x - m_kasoku_wk[no].m_iti.x;
                        m_kasoku_wk[no].pos.x = m_kasoku_wk[no].m_iti.x;
                        m_kasoku_wk[no].pos.x += SaveLoad.kasoku_tbl[t] * x / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma];
                    }
                    if (m_kasoku_wk[no].fugou.y != 0) {
                        y = m_kasoku_wk[no].i_iti.y - m_kasoku_wk[no].m_iti.y;
                        m_kasoku_wk[no].pos.y = m_kasoku_wk[no].m_iti.y;
                        m_kasoku_wk[no].pos.y += SaveLoad.kasoku_tbl[t] * y / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma];
                    }
                }
                if (m_kasoku_wk[no].r_no == 2)            //減速処理時
                {
                    t = m_kasoku_wk[no].koma - m_kasoku_wk[no].time;
                    if (m_kasoku_wk[no].fugou.x != 0) {
                        x = m_kasoku_wk[no].m_iti.x - m_kasoku_wk[no].i_iti.x;
                        m_kasoku_wk[no].pos.x = m_kasoku_wk[no].i_iti.x;
                        m_kasoku_wk[no].pos.x += SaveLoad.kasoku_tbl[t] * x / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma];
                    }
                    if (m_kasoku_wk[no].fugou.y != 0) {
                        y = m_kasoku_wk[no].m_iti.y - m_kasoku_wk[no].i_iti.y;
                        m_kasoku_wk[no].pos.y = m_kasoku_wk[no].i_iti.y;
                        m_kasoku_wk[no].pos.y += SaveLoad.kasoku_tbl[t] * y / SaveLoad.kasoku_tbl[m_kasoku_wk[no].koma];
                    }
                }
            }
        }
    }

    /**
     * Always returns null.
     */
    public Object GetCamera() {

        return null;
    }



}
