/*
 * Runs an on-screen message display as a task, showing either an entry from a built-in message
 * table or a string supplied by the caller. Each idle tick, Entry steps a state machine: initial
 * setup, then fade-in, then main, then fade-out, after which the task destroys itself. Static
 * flags are shared with outside code: RUN tells pollers whether a display is active, YN holds a
 * yes/no result, and KILL is set from outside to start the fade-out. Setup splits the text into
 * lines and records line lengths. Drawing, done after every mode step except the last, positions
 * those lines centred on the screen and tiles a background over a clipped frame.
 */
package pelvinor.trans.common;

import baseSystem.util.PUtil;

import gameSystem.filesystem.SystemChunkLoader;
import gameSystem.include.Task;

import pelvinor.trans.menu.mog_gr_structure;

public class MsgDispSystem extends Task {
    public final int MSGPRSYS_MAX = 5;
    public final int MG_TEX_OBJ_MAX = 200;
    public final int MODE_MSGSYS_INITIAL = 0;
    public final int MODE_MSGSYS_FADEIN = 1;
    public final int MODE_MSGSYS_MAIN = 2;
    public final int MODE_MSGSYS_FADEOUT = 3;

    /**
     * Index the two entries of mg_sys_tex: 0 is the back part and 1 is the cursor part.
     */
    public final int MGOBJ_BACK = 0;
    public final int MGOBJ_CUR = 1;

    /**
     * MSG_DVD is the only enter mode that GetMessageStrings and MainSyori handle; MSG_DVD_MAX is
     * the length of MsgTbl_Dvd.
     */
    public static final int MSG_DVD = 0;
    public static final int MSG_DVD_MAX = 3;

    public static final String MsgSystem_Yes = "\u306f\u3044";
    public static final String MsgSystem_No = "\u3044\u3044\u3048";
    public static final String MsgSystem_None = "\u4fe1\u606f\u4e0d\u5b58\u5728";

    public static final String MsgTbl_Dvd[] = {
            "请调整＜４２８＞的光盘。",
            "光盘无法读取。\nくわしくはWii本体の取扱説明書をお読みください。",
            "エラーが発生しました。\n\nイジェクトボタンを押してディスクを取り出してから、\n本体の電源をOFFにして、本体の取扱説明書の指示に\n従ってください。"
    };

    /**
     * Elements stay null until init_ko_tex3 fills them during Initial; DrawPartsSc reads them.
     */
    mog_gr_structure.ko_tex3[] mg_sys_tex = new mog_gr_structure.ko_tex3[2];

    /**
     * One set of flags serves every instance, so starting a new display resets them for all
     * callers.
     */
    static boolean s_MSGDISPSYSTEM_RUN = false;    //MsgDispSystemが動いているかいないかを見る。
    static boolean s_MSGDISPSYSTEM_YN = false;   //はいが選択されたか、否かを見る。
    static boolean s_MSGDISPSYSTEM_KILL = false;   //どの時点でも、MsgDispSystemを強制的にKillするためのもの

    int m_EnterMode;
    int m_Msg_No;
    int m_Mode;
    int m_gyou;
    int m_mozi_max;
    int m_all_gyou;
    int m_no_y;
    int m_yes_y;
    String m_st;
    String m_pMsgstr;

    String m_mozi[] = new String[20];
    long m_mozi_gyou_max[] = new long[20];
    float m_all_alf;

    int m_all_alf_time;
    int m_YesNo_Cur;
    int m_yesno_cursorx;
    int m_myesno_cursorx;
    int m_Rno;

    int m_MultiSp_Cnt;
    int m_Font_Flg;
    int m_PR_Cnt;

    mog_gr_structure.ko_color m_Color = new mog_gr_structure.ko_color();
    mog_gr_structure.ko_sp_multisprite m_Multisp;

    public MsgDispSystem() {
    }

    /**
     * init runs before create so that the mode, the message number and the static flags are all in
     * place before the task starts.
     */
    static MsgDispSystem Create(int enter_mode, int msg_no, Task pParent) {
        MsgDispSystem lpMsgDispSystem = new MsgDispSystem();
        lpMsgDispSystem.init(enter_mode, msg_no);
        lpMsgDispSystem.create(pParent, 0x4000, 1);
        return (lpMsgDispSystem);
    }

    /**
     * A message number of -1 tells MsgGet to show m_pMsgstr instead of a table entry; the string
     * is stored after init and before create.
     */
    static MsgDispSystem Create(int enter_mode, String msg, Task pParent) {
        MsgDispSystem lpMsgDispSystem = new MsgDispSystem();
        lpMsgDispSystem.init(enter_mode, -1);
        lpMsgDispSystem.m_pMsgstr = msg;
        lpMsgDispSystem.create(pParent, 0x4000, 1);
        return (lpMsgDispSystem);
    }

    public MsgDispSystem init(int enter_mode, int msg_no) {
        this.SetTaskName("MsgDispSystem");
        m_EnterMode = enter_mode;
        m_Msg_No = msg_no;
        // Clearing KILL here throws away any kill request made before this display was created.
        s_MSGDISPSYSTEM_RUN = true;
        s_MSGDISPSYSTEM_KILL = false;
        s_MSGDISPSYSTEM_YN = false;
        return (this);
    }

    public static boolean MsgDispSystemStatusChk() {
        return s_MSGDISPSYSTEM_RUN;
    }

    public static boolean MsgDispSystemGetYesNo() {
        return s_MSGDISPSYSTEM_YN;
    }

    public static void MsgDispSystemKill() {
        s_MSGDISPSYSTEM_KILL = true;
    }

    @Override
    public boolean OnCreate() {
        // 0 is MODE_MSGSYS_INITIAL, so the first Entry tick runs Initial.
        ModeChg(0);
        return true;
    }

    @Override
    public boolean OnDestroy() {
        // Lets callers polling MsgDispSystemStatusChk see that the display has ended.
        s_MSGDISPSYSTEM_RUN = false;
        return true;
    }

    @Override
    public boolean OnIdle() {
        // Entry returns false only once fade-out has finished.
        if (Entry() == false) {
            DestroyTask();
            return false;
        }
        return true;
    }

    public boolean Entry() {
        switch (m_Mode) {
            case MODE_MSGSYS_INITIAL:
                Initial();
                break;
            case MODE_MSGSYS_FADEIN:
                // FadeinSyori returns false once alpha reaches 1, which moves the display to main
                // mode.
                if (FadeinSyori() == false)
                    ModeChg(MODE_MSGSYS_MAIN);
                break;

            case MODE_MSGSYS_MAIN:
                MainSyori();
                break;

            case MODE_MSGSYS_FADEOUT:
                // Returning here skips GamenMake, so nothing is drawn on the tick in which the
                // task is destroyed.
                if (FadeoutSyori() == false)
                    return (false);
                break;
        }
        // Runs after every other mode, including the Initial tick, so Initial must build
        // mg_sys_tex before this call.
        GamenMake();
        return true;
    }


    public static String GetMessageStrings(int enter_mode, int msg_no) {
        String ret = MsgSystem_None;
        switch (enter_mode) {
            case MSG_DVD:
                // A negative number also passes this check; the -1 string case never reaches here,
                // because MsgGet handles it first.
                if (msg_no < (MSG_DVD_MAX))
                    ret = MsgTbl_Dvd[msg_no];
                break;
        }
        return ret;
    }

    public void ModeChg(int mode) {
        m_Mode = mode;
        m_Rno = 0;
    }

    public void Initial() {
        // MsgGet must run before GetMsgMax, which splits m_st.
        MsgGet();
        GetMsgMax();
        m_all_alf = 0;
        // With a time of 1, each fade step is 1.0, so fade-in ends on its first tick (0 + 1 = 1)
        // and fade-out does too (1 - 1 = 0).
        m_all_alf_time = 1;
        m_YesNo_Cur = 1;
        s_MSGDISPSYSTEM_YN = false;
        // Through MakeFontFrame this sets m_Font_Flg to 1; until then, MakeFontPrimitive returns
        // at once.
        PrimitiveMake();
        m_yesno_cursorx = m_no_y;
        m_myesno_cursorx = m_yesno_cursorx;
        // Must come before the GamenMake call at the end of this same tick, because DrawPartsSc
        // indexes mg_sys_tex.
        init_ko_tex3();
        FadeinInit();
        ModeChg(MODE_MSGSYS_FADEIN);
    }

    private void init_ko_tex3() {
        for (int i = 0; i < mg_sys_tex.length; i++)
            mg_sys_tex[i] = new mog_gr_structure.ko_tex3();
        // Texture rectangles in source units; DrawPartsSc doubles every value.
        mg_sys_tex[0].u = 92;
        mg_sys_tex[0].v = 0;
        mg_sys_tex[0].w = 128;
        mg_sys_tex[0].h = 36;
        mg_sys_tex[1].u = 48;
        mg_sys_tex[1].v = 0;
        mg_sys_tex[1].w = 128 - 44;
        mg_sys_tex[1].h = 24;
    }


    public void MsgGet() {
        if (m_Msg_No == -1) {
            m_st = m_pMsgstr;
        } else {
            m_st = GetMessageStrings(m_EnterMode, m_Msg_No);
        }
    }


    public void GetMsgMax() {
        int i, max;
        for (i = 0; i < 20; i++) {
            m_mozi_gyou_max[i] = 0;
            m_mozi[i] = "";
        }
        m_mozi_max = 0;                //語数のMAXもリセット
        m_gyou = 0;
        String disp = m_st;
        if (disp.isEmpty() == true)
            return;
        // split replaces the 20-slot array with one sized by the number of lines and drops
        // trailing empty strings, so "A\n" gives a single line.
        m_mozi = disp.split("\n");
        // At most 20 lines are counted, and m_mozi_max ends up as the length of the longest line.
        for (m_gyou = 0; m_gyou < 20 && m_gyou < m_mozi.length; m_gyou++) {
            max = (int) m_mozi[m_gyou].length();
            if (max > 128)
                PUtil.PLog_d("MsgDispSystem", "GetMsgMax:Moji Error");
            m_mozi_gyou_max[m_gyou] = max;
            if (max > m_mozi_max)
                m_mozi_max = max;
            // The break leaves m_gyou at the index of the empty line, so that line and every later
            // one are not shown: "A\n\nB" gives m_gyou 1.
            if (max == 0)    //文字数が０の行で終わりとみなす。
                break;
        }
    }


    private void MainSyori() {
        // RUN is set again on every tick spent in main mode.
        s_MSGDISPSYSTEM_RUN = true;
        switch (m_EnterMode) {
            case MSG_DVD:
                MsgControlErr();
                break;
        }
    }


    public void MsgControlErr() {
        // The only route to fade-out; KILL is set from outside through MsgDispSystemKill.
        if (s_MSGDISPSYSTEM_KILL == true) {
            FadeoutInit();
            ModeChg(MODE_MSGSYS_FADEOUT);
        }
    }

    public void PrimitiveAllOff() {
    }


    public void PrimitiveMake() {
        CameraSet();
        MakeMultiSprite();
        MakePrimitive();
        MakeFontFrame();
    }


    public void CameraSet() {
    }


    public void MakePrimitive() {
        PrimitiveAllOff();
    }

    public void FontFrameClear() {
    }


    public void MakeFontFrame() {
        m_Font_Flg = 1;
        int k = 0;
        int s = 32;
        MakeFontPrimitive(0, 800, k, s, "あ");
    }


    public void MakeFontPrimitive(int x, int y, int col, int scale, String st) {
        if (m_Font_Flg == 0)
            return;
    }

    public void ColSet(float r, float g, float b) {
        // Scales 0–255 components to 0–1; for example, 200 becomes about 0.784.
        m_Color.r = r / 255f;
        m_Color.g = g / 255f;
        m_Color.b = b / 255f;
        return;
    }


    public void SetColor(int col) {
        // Codes other than 0, 10 and 11 leave m_Color unchanged.
        switch (col) {
            case 0:
                ColSet(255.f, 255.f, 255.f);
                break;
            case 10:
                ColSet(22.f, 41.f, 58.f);
                break;
            case 11:
                ColSet(200.f, 128.f, 0.f);
                break;
        }
    }


    //描画
    public void GamenMake() {
        FontFrameClear();
        PrimitiveAllOff();
        MultiSpriteAllOff();
        GamenDisp();
    }


    public void GamenDisp() {
        int x, y;
        int i;
        int j;
        int xx = 0;
        int yy = 0;
        int size;
        int siz = 44;
        int gap = 4;
        float r = m_all_alf;
        size = m_mozi_max;
        int mozi_size = siz;
        int mozi_gap = gap;
        int mozi_siz = mozi_size + mozi_gap;
        int gyou = m_gyou;
        int all_gyou = gyou;
        int s_sy = 48;
        int drawx = 640;
        int drawy = 360;
        // Centres on a 1280×720 area: a longest line of 10 characters gives x = 640 - 44·10/4 =
        // 530, and 3 lines give y = 360 - 3·48/2 = 288.
        x = (drawx - mozi_size * size / 2 / 2);
        y = (drawy - all_gyou * s_sy / 2);
        yy = y;
        for (i = 0; i < m_gyou; i++) {
            MakeFontPrimitive(x, yy, 3, mozi_size, m_mozi[i]);
            yy += 48;
        }
        //枠の描画
        int wpos = 1280;
        // Pads the frame 16 pixels above and below the text: 3 lines give 144 + 32 = 176, and the
        // frame starts 16 pixels above the first line.
        int hpos = all_gyou * 48 + 16 + 16;

        xx = 0;
        yy = y - 16;
        hpos += 1;                                    //被せた時に消えていない部分に境界線が付くのを補正
        MultiSpriteClipSet(xx, yy, wpos, hpos);            //クリップ設定
        // An 18×10 grid at 72-pixel steps covers 1296×720, the whole screen; its 180 calls stay
        // under the limit of 200 that DrawPartsSc checks.
        for (i = 0; i < 18; i++) {
            for (j = 0; j < 10; j++) {
                x = (i * 36 * 2);
                y = (j * 36 * 2);
                DrawPartsSc(MGOBJ_BACK, x, y, r);
            }
        }
        r = m_all_alf;
        {
            SetColor(11);        //ちょっと違うが同じ色を使う
        }
    }


    public void FadeoutInit() {
        m_all_alf = 1;
    }


    public boolean FadeoutSyori() {
        int bEnd = 1;
        // m_all_alf_time must be nonzero; Initial sets it to 1, and Initial always runs before any
        // fade.
        float gen = 1.0f / m_all_alf_time;

        m_all_alf -= gen;

        if (m_all_alf <= 0.0f) {
            m_all_alf = 0.0f;
            bEnd = 0;
        }

        return bEnd > 0;
    }


    public void FadeinInit() {
        m_all_alf = 0;
    }


    public boolean FadeinSyori() {
        boolean bEnd = true;
        float gen = 1.0f / m_all_alf_time;

        m_all_alf += gen;

        if (m_all_alf >= 1.0f) {
            m_all_alf = 1.0f;
            bEnd = false;
        }

        return bEnd;
    }

    public void MakeMultiSprite() {
        SystemChunkLoader.Get().GetChunkLoader(0);
    }


    public void MultiSpriteClipSet(int x, int y, int w, int h) {
    }


    public void MultiSpriteAllOff() {
        m_MultiSp_Cnt = 0;    //カウントリセット

    }


    public void DrawPartsSc(int no, int x, int y, float alf) {
        // Works only while fewer than MG_TEX_OBJ_MAX (200) sprites are counted; MultiSpriteAllOff
        // resets the count every frame. The doubling turns the back part's u of 92 into 184 and
        // its w of 128 into 256.
        if (MG_TEX_OBJ_MAX > m_MultiSp_Cnt) {
            // Calc sizes
            int u0 = (int) (mg_sys_tex[no].u * 2.0f);
            int v0 = (int) (mg_sys_tex[no].v * 2.0f);
            int u1 = (int) (mg_sys_tex[no].w * 2.0f);
            int v1 = (int) (mg_sys_tex[no].h * 2.0f);
        }
    }


    public MsgDispSystem GetCamera() {
        return null;
    }


}
