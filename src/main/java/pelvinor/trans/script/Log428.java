/*
 * Keeps one log record per scenario label, linking pages forward and backward and flagging each
 * one as read, viewable in the read-back log, restartable, on the current route or suspended.
 * Those records are used to page through the log, find restart points and rebuild the current
 * route. Nearly every method reads or moves the shared ScriptData position, mostly through
 * jumpToLabelWithoutMakeReadInLog, so callers see the page it leaves behind. ScenarioLogDataInit
 * must run before any record accessor. The viewer opens through OperationLogDispCheck and
 * ReadingLogInit, takes input in OperationLog, and closes when ExitReadInLog raises the static
 * exit flag that IsExitLogViewController consumes.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.Rumble;

import gameSystem.include.build;

import java.util.Arrays;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.menu.Flow_Box_Make_To;
import pelvinor.trans.menu.HelpView;
import pelvinor.trans.menu.HelpView2;
import pelvinor.trans.menu.Tutorial;
import pelvinor.trans.script.sccode.Sccode;

public class Log428 extends NSObject {
    /**
     * Both labels take part in the relink done while replaying code 112 with flag
     * FLAG_A09A_0010_01_ZAP: the A08A record gets a forward link to the A09A label, and the A09A
     * record gets a backward link to the A08A label.
     */
    public static final String A08A_CONTINUE_CHECK = "A08A_0180_06_CONTINUE_CHECK";
    public static final String A09A_START_LABEL = "A09A_0010_01_RESTART";
    /**
     * Start modes for ReadingLogInit. OperationLogDispCheck maps input flag 0 to BACKWARD_PAGE,
     * flag 1 to FORWARD_PAGE and any other value to CURRENT_PAGE, so flag 1 yields the value 2,
     * not CURRENT_PAGE.
     */
    public static final int BACKWARD_PAGE = 0;
    public static final int CURRENT_PAGE = 1;
    public static final boolean ENABLE_STARTED_LOG_BY_CURRENT_PAGE = true;
    /**
     * Reaching this label stops forward paging in GetForWardLinkPage and turns flag 17 in
     * OperationLog into the error sound. For two time and character combinations it also ends
     * ChangeCurrentRoute and becomes its result.
     */
    public static final String EPILOGUE_START_LABEL = "M09A_0010_01_RESTART";
    /**
     * While flag F09C_DUNGEON_FLAG_NUM is 1 and F09C_DUNGEON_FLAG_CLEAR is 0, forward paging may
     * not enter F09C_DUNGEON_CHECK, and the route replay sends that label to F09C_DUNGEON_START.
     * With any other flag values the replay sends it to F09C_DUNGEON_EXIT.
     */
    public static final String F09C_DUNGEON_CHECK = "F09C_0010_0100";
    public static final String F09C_DUNGEON_EXIT = "F09C_0220_0100";
    public static final int F09C_DUNGEON_FLAG_CLEAR = 107;
    public static final int F09C_DUNGEON_FLAG_NUM = 280;
    public static final String F09C_DUNGEON_START = "F09C_0010_0110";
    public static final int FLAG_A09A_0010_01_ZAP = 211;
    public static final int FORWARD_PAGE = 2;
    public static final int PAGE_END = 3;
    /**
     * Colour channels. READ_BACK_COLOR matches the 128, 64, 8 that ReadingLogInitCommon passes to
     * SetColor, while each way of leaving the log sets 128, 128, 128 again.
     */
    public static final int READ_BACK_CHAPTER_TITLE_COLOR_B = 0;
    public static final int READ_BACK_CHAPTER_TITLE_COLOR_G = 96;
    public static final int READ_BACK_CHAPTER_TITLE_COLOR_R = 96;
    public static final int READ_BACK_COLOR_B = 8;
    public static final int READ_BACK_COLOR_G = 64;
    public static final int READ_BACK_COLOR_R = 128;
    public static final int READ_BACK_SELECT_RED_B = 4;
    public static final int READ_BACK_SELECT_RED_G = 32;
    public static final int READ_BACK_SELECT_RED_R = 64;
    public static final int READ_BACK_SELECT_UNREAD_B = 8;
    public static final int READ_BACK_SELECT_UNREAD_G = 64;
    public static final int READ_BACK_SELECT_UNREAD_R = 128;
    public static final int READ_BACK_STARTPAGE_COLOR_B = 8;
    public static final int READ_BACK_STARTPAGE_COLOR_G = 64;
    public static final int READ_BACK_STARTPAGE_COLOR_R = 128;
    /**
     * A forward link counts as absent when its script number plus one is 256 or its label number
     * plus one exceeds this value. Labels 12800 to 16383 therefore never act as link targets, even
     * though the record table has 16384 slots. The empty label 16383 set by ScenarioLogDataInit
     * falls in that range.
     */
    public static final int SCENARIO_LABEL_MAX = 12800;
    public static final int SYNOPSIS_COLOR_B = 64;
    public static final int SYNOPSIS_COLOR_G = 128;
    public static final int SYNOPSIS_COLOR_R = 128;
    /**
     * Tutorial ids that the code writes as the literals 24 and 40 in Tutorial.Create and in the
     * first-time flag checks.
     */
    public static final int TUTORIAL_READINLOG_FIRST = 24;
    public static final int TUTORIAL_READINLOG_PASTTIME = 40;
    /**
     * Sizes of the log line buffers: the constructor allocates WF_LINE_WORK_MAX rows of
     * WF_LINE_BUFF_MAX bytes. ReadingLogInit sets m_nLogLineIndex to WF_LINE_WORK_BOTTOM for
     * backward scrolling and to WF_LINE_WORK_TOP for forward scrolling.
     */
    public static final int WF_LINE_BACKWARD_MAX = 40;
    public static final int WF_LINE_BACKWARD_TOP = 70;
    public static final int WF_LINE_BUFF_MAX = 256;
    public static final int WF_LINE_FORWARD_MAX = 40;
    public static final int WF_LINE_FORWARD_TOP = 0;
    public static final int WF_LINE_PAGE_MAX = 10;
    public static final int WF_LINE_WORK_BOTTOM = 80;
    public static final int WF_LINE_WORK_MAX = 80;
    public static final int WF_LINE_WORK_TOP = 0;
    /**
     * Labels that GetForWardLinkPage refuses to page into. Its loop bound is the literal 11, equal
     * to the number of entries here, so adding a label needs that bound raised too.
     */
    public static String[] HintLabelStr = {"SUB01A_0020_1000", "SUB01A_0030_1000", "SUB01A_0070_1000", "SUB01A_0090_1000", "SUB01A_0100_1000", "SUB01A_00110_1000", "SUB01A_0120_1000", "SUB01A_0130_1000", "SUB01A_0150_1000", "SUB01A_0190_1000", "SUB01A_0210_1000"};
    /**
     * Step count left by GetBackWardRestartPage or GetForWardRestartPage. Each call resets it to 0
     * and adds one per page visited; NumForReStartPage reads it.
     */
    private static int _pageNumForReStartPage = 0;
    /**
     * Static, so every instance shares it. Page moves in OperationLog set it to true, nearly all
     * other exits clear it, and ReadingLogCheck reports it once and clears it.
     */
    private static boolean _LogOperationFlag = false;
    /**
     * Set by ExitReadInLog, ExitLogVC and the restart branch of OperationLog.
     * IsExitLogViewController acts on it once and clears it.
     */
    private static boolean _exitLogFlag = false;
    /**
     * Computed by SetCurrentPageReadState and read only by CheckConfluence.
     */
    private boolean m_bCurrentPageRead;
    public boolean m_bDevelopedLog;
    public boolean m_bDispHelpView;
    private boolean m_bDispLogHelpview;
    private boolean m_bDispLogTutorial;
    private boolean m_bDispWaitTutorial;
    public boolean m_bEnableReadingLogScroll;
    public boolean m_bEnableRestartAllPage;
    /**
     * While true, IsStartPage always returns false. ReadingLogInit sets it when a forward page
     * start lands on the start page and closes the log at once.
     */
    private boolean m_bLogStartCurrentPage;
    private boolean m_bLogStartInitPhase;
    private boolean m_bLogStartProhibition;
    /**
     * Set by EnableReadingLog and ReadingLogInitCommon, cleared by DisableReadingLog. OperationLog
     * does nothing unless it is true, and OperationLogDispCheck does not open the log while it is
     * true.
     */
    private boolean m_bReadingLog;
    /**
     * Position saved by SuspendLogState and hukki and shown again by ResumeLogState.
     * m_nChartStartPage keeps the start mode ReadingLogInit used, so the viewer can be rebuilt in
     * the same mode.
     */
    public int m_nChartStartLabelNum;
    public int m_nChartStartPage;
    public int m_nChartStartScriptNum;
    /**
     * Game time index taken in ReadingLogInitCommon; CheckLogTime returns false while it is 0.
     */
    private int m_nDispLogStartTime;
    /**
     * Read offset saved in OperationLogDispCheck before moving to a call's return point, so that
     * offset can be put back when the log fails to open.
     */
    public int m_nLastCallPosition;
    public int m_nLogLineIndex;
    /**
     * Page and in-page read offset from which the log was opened. Every exit jumps back here, and
     * IsStartPage compares against it.
     */
    public int m_nLogStartLabelNum;
    public int m_nLogStartPage;
    private int m_nLogStartPosition;
    public int m_nLogStartScriptNum;
    public int m_nLogWorkLineIndex;
    public HelpView m_pHelp;
    HelpView2 m_pHelp2;
    /**
     * Page to resume play from when the shown page cannot restart itself; bNoLogRestart false
     * means no such page is known.
     */
    NoLogRestart_t NoLogRestartWork = new NoLogRestart_t();
    /**
     * Holds the record table, which stays null until ScenarioLogDataInit allocates it.
     */
    ScriptScenarioLogDataTag m_nScenarioLogData = new ScriptScenarioLogDataTag();
    /**
     * Backward link of the page where a suspend began, kept until ResumePageLink links the resumed
     * page to it. While IsActive, OperationLogDispCheck refuses to open the log.
     */
    public Log428.SuspendPageLink_t SuspendPageLinkWork = new Log428.SuspendPageLink_t();
    public byte m_aLogLineBuff[][];
    public byte m_aLogWorkLineBuff[][];
    public int m_aLogLineLabelNum[];
    public int m_aLogWorkLineLabelNum[];
    public int m_aLogLineScriptNum[];
    public int m_aLogWorkLineScriptNum[];
    public int m_aLogResumeInfo[];
    public int m_aLogWorkResumeInfo[];
    /**
     * BackupSuspendPageLinkWork takes the live link in BackupSuspendPageLink and gives it back in
     * RestoreSuspendPageLink. SaveLoadSuspendPageLinkWork mirrors the link set by SuspendPageLink
     * and steers GetRestartLabelStr while it is active.
     */
    public Log428.SuspendPageLink_t BackupSuspendPageLinkWork;
    public Log428.SuspendPageLink_t SaveLoadSuspendPageLinkWork;

    /**
     * Allocates the line buffers and the two suspend link holders; the record table is left null
     * for ScenarioLogDataInit.
     */
    public Log428() {
        m_aLogLineBuff = new byte[80][256];
        m_aLogWorkLineBuff = new byte[80][256];
        m_aLogLineLabelNum       = new int[80];
        m_aLogWorkLineLabelNum   = new int[80];
        m_aLogLineScriptNum = new int[80];
        m_aLogWorkLineScriptNum = new int[80];
        m_aLogResumeInfo = new int[80];
        m_aLogWorkResumeInfo = new int[80];
        BackupSuspendPageLinkWork = new Log428.SuspendPageLink_t();
        SaveLoadSuspendPageLinkWork = new Log428.SuspendPageLink_t();
    }

    /**
     * Returns true only on the first call after an exit request: it calls FadeLogGamen(1, 0) and
     * clears both static flags, so later calls return false until another exit is requested.
     */
    public boolean IsExitLogViewController() {
        boolean bReturn = true;
        if(_exitLogFlag) {
            AppDelegate_Share.getIns().FadeLogGamen(1, 0);
            _LogOperationFlag = false;
            _exitLogFlag = false;
        } else {
            _exitLogFlag = false;
            bReturn = false;
        }

        return bReturn;
    }

    public boolean IsReadingLog() {
        return m_bReadingLog;
    }

    /**
     * Reports whether a page move set the shared flag since the last check, and clears it so each
     * move is reported once.
     */
    public boolean ReadingLogCheck() {
        boolean bReturn = false;
        if (_LogOperationFlag) {
            _LogOperationFlag = false;
            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Replays the script from StartLabel to rebuild the current route, following the choices and
     * links stored in the records. Pages on the route get CurrentRoute set, the last restart label
     * is updated and flowchart passage boxes are added. The walk ends at code 172, at system event
     * kind 1 number 3, at EndLabel unless that page was already read, at an unread page without a
     * forward link, or where a stored selection or saved offset runs out. It returns the name of
     * the last label entered and leaves ScriptData where the walk ended.
     */
    public Adr ChangeCurrentRoute(Adr StartLabel, Adr EndLabel, Adr NowLabel) {
        ScriptData pScriptData = ScriptData.instance();
        Sccode _pSccode = Sccode.instance();
        int nBackupScriptNum = 0;
        // bFinish ends the whole walk and bBlock ends the scan of one label. bExRead makes the
        // next branching code stop or take the pending junction. bPauseRead stops the walk once
        // the read offset reaches a partly read page's PagePosSave. bSelection makes code 82 skip
        // after a selection jump until code 94.
        boolean bFinish = false;
        boolean bExRead = false;
        boolean bPauseRead = false;
        boolean bSelection = false;
        // bJuntiocn and szJuncLabelStr hold a junction label read after a code 84 selection. Once
        // the walk jumps there, bJuncSkip stays true and suppresses label copies and all flowchart
        // box calls for the rest of the walk.
        boolean bJuntiocn = false;
        boolean bJuncSkip = false;
        Adr szJuncLabelStr = new Adr(0);

        // State for a tip jump started by code 108: the address and script number to return to at
        // code 111.
        boolean bTipZap = false;
        Adr pTipPosition = new Adr(0);
        int nTipScriptNum = 0;
        int nTipLabelNum = 0;
        boolean bEnableReadAsLog = false;
        // 33-byte buffer for the returned label name. It is filled at the top of each label as
        // long as no junction jump has happened.
        Adr szNowLabelStr = new Adr(33);
        szNowLabelStr.memset((byte)'\0');
        Log428.SuspendPageLink_t SusLinkWork = new Log428.SuspendPageLink_t();

        // Clears any call left registered, so only codes 90 and 91 of this walk drive BackupCall.
        pScriptData.BackupCall.Init();

        int nNowLabelNum;
        int nStartScriptNum     = pScriptData.GetScriptNum(StartLabel);
        int nStartLabelNum      = pScriptData.GetLabelNumber(nStartScriptNum, StartLabel);
        pScriptData.jumpToPosition(nStartScriptNum, pScriptData.GetPosition(nStartLabelNum));
        pScriptData.SetNowLabelNum(nStartLabelNum);
        Adr pLabelStr;
        Log428.ScriptScenarioLogData_t pLogData;
        pLogData = GetLogDataAddress(nStartLabelNum);
        int nForWardScriptNum   = pLogData.ForWardScriptNum;
        int nForWardLabelNum    = pLogData.ForWardLabelNum;

        Adr temp;
        Adr[] labelStrs;

        // When the start page has no forward link, nothing is replayed. The start label gets a
        // passage box only when it is also ScriptData's current label.
        if (nForWardScriptNum + 1 == 256 || nForWardLabelNum + 1 > Log428.SCENARIO_LABEL_MAX) {
            if (pScriptData.GetNowLabelStr().strcmp(StartLabel)) {
                PUtil.PLog_v("Log428","ChangeCurrentRoute  スタートラベルのみの処理: "+StartLabel.getString());
                temp = pScriptData.GetNowLabelStr(); Flow_Box_Make.BoxPassageSet(temp);
            }
            bFinish = true;
        }
        while (!bFinish) {
            boolean bBlock = true;
            nNowLabelNum = pScriptData.GetNowLabelNum();
            // After a junction jump the label name is not refreshed, so the result stays the last
            // label entered before the jump.
            if (!bJuncSkip) {
                labelStrs = pScriptData.GetLabelStr(nNowLabelNum);
                if ( labelStrs == null || labelStrs[0] == null ){
                    PUtil.PLog_e("Log428","ChangeCurrentRoute  GetLabelStr NULL!    LabelNum:"+nNowLabelNum);
                }
                // pLabelStr only aliases szNowLabelStr, the buffer this method returns.
                pLabelStr = szNowLabelStr;
                pScriptData.GetLabelStr(nNowLabelNum)[0].strcpy(pLabelStr);
            }
            while (bBlock) {
                int sccode = pScriptData.read(1);
                // while inside a tip jump, only the if and tip-return codes are interpreted
                if (bTipZap && sccode != 112 && sccode != 111) {
                    _pSccode.SkipSccode(sccode);
                } else {
                    switch (sccode) {
                        // Acts only during a partial read. Once the offset reaches the saved
                        // PagePosSave, it jumps to a pending junction or ends the walk; otherwise
                        // the code is skipped.
                        case 30: {
                            if (bPauseRead) {
                                pScriptData.seek(1);
                                pLogData = GetLogDataAddress(nNowLabelNum);
                                if (pLogData.PagePosSave <= pScriptData.seek(0)) {
                                    if (bJuntiocn) {
                                        int nJuncScriptNum = pScriptData.GetScriptNum(szJuncLabelStr);
                                        int nJuncLabelNum = pScriptData.GetLabelNumber(nJuncScriptNum, szJuncLabelStr);
                                        pScriptData.jumpToPosition(nJuncScriptNum, pScriptData.GetPosition(nJuncLabelNum));
                                        pScriptData.SetNowLabelNum(nJuncLabelNum);
                                        szJuncLabelStr = null;
                                        bJuntiocn = false;
                                        bJuncSkip = true;
                                    } else {
                                        bFinish = true;
                                    }
                                    bBlock = false;
                                    bPauseRead = false;
                                }
                            } else {
                                _pSccode.SkipSccode(sccode);
                            }
                            break;
                        }
                        case 31:
                        case 32:
                        case 33: {
                            // Codes 31 to 33 mark the page as viewable in the log unless a suspend
                            // link is open. The mark is written into EnableReadAsLog at the next
                            // code 82, 86 or 89.
                            if (!SusLinkWork.IsActive) {
                                bEnableReadAsLog = true;
                            }
                            _pSccode.SkipSccode(sccode);
                            break;
                        }
                        case 34: {
                            // Reads the clear flag byte and refreshes the forward link, which the
                            // jump codes on this label use later.
                            pScriptData.seek(1);
                            int nClearFlag = pScriptData.read(1);
                            pLogData = GetLogDataAddress(nNowLabelNum);
                            nForWardScriptNum = pLogData.ForWardScriptNum;
                            nForWardLabelNum = pLogData.ForWardLabelNum;
                            // The viewable mark is dropped here unless a backup call from code 90
                            // is still in progress.
                            if (!pScriptData.BackupCall.IsActive()) {
                                bEnableReadAsLog = false;
                            }
    
                            // Applies to a page with no forward link and no suspend. If it is
                            // unread with no saved offset, the walk ends here. If it is already
                            // read, the walk runs on to the next branching code. If it is partly
                            // read, the walk runs on to the saved offset.
                            if (pLogData.ExecSuspend == 0 && !SusLinkWork.IsActive && (nForWardScriptNum + 1 == 256 || nForWardLabelNum + 1 > Log428.SCENARIO_LABEL_MAX)) {
                                if (pLogData.AlreadyRead != 0) {
                                    bExRead = true;
                                } else {
                                    if (pLogData.PagePosSave != 0) {
                                        bPauseRead = true;
                                    } else {
                                        bBlock = false;
                                        bFinish = true;
                                    }
                                }
                            }
    
                            // In game time 6 with character 3, or time 7 with character 2,
                            // reaching the epilogue label ends the walk and makes that label the
                            // result.
                            if ((pScriptData.GetGameTimeIndex() == 6 && pScriptData.GetCurrentCharacterIndex() == 3 || pScriptData.GetGameTimeIndex() == 7 && pScriptData.GetCurrentCharacterIndex() == 2) && pScriptData.GetNowLabelStr().strcmp(Adr.Wrap(Log428.EPILOGUE_START_LABEL))) {
                                szNowLabelStr = Adr.Wrap(Log428.EPILOGUE_START_LABEL);
                                bBlock = false;
                                bFinish = true;
                                break;
                            }

                            // The page joins the route when it is NowLabel, already read, partly
                            // read or EndLabel. A nonzero clear flag is passed to
                            // LastRestartPageLabelUpdate as true.
                            if (NowLabel.strcmp(pScriptData.GetNowLabelStr()) || pLogData.AlreadyRead == 1 || bPauseRead || (EndLabel != null) && pScriptData.GetNowLabelStr().strcmp(EndLabel))
                            {
                                pLogData.CurrentRoute = 1;
                                if (nClearFlag != 0) {
                                    pScriptData.LastRestartPageLabelUpdate(pScriptData.GetNowLabelStr(), true);
                                } else {
                                    pScriptData.LastRestartPageLabelUpdate(pScriptData.GetNowLabelStr(), false);
                                }
    
                                if (!bJuncSkip) {
                                    temp = pScriptData.GetNowLabelStr(); Flow_Box_Make.BoxPassageSet(temp);
                                }
    
                                // An unread EndLabel stops the walk at once. A read EndLabel lets
                                // the walk run on to its next branching code, which then stops or
                                // takes the junction.
                                if (EndLabel != null && pScriptData.GetNowLabelStr().strcmp(EndLabel)) {
                                    if (pLogData.AlreadyRead == 1) {
                                        bExRead = true;
                                    } else {
                                        bBlock = false;
                                        bFinish = true;
                                    }
                                }
                            }
    
                            // Reaching the junction label cancels it. If this code was about to
                            // end the walk elsewhere, the walk instead resumes at the junction
                            // with bJuncSkip set.
                            if (bJuntiocn) {
                                if (pScriptData.GetNowLabelStr().strcmp(szJuncLabelStr)) {
                                    szJuncLabelStr = null;
                                    bJuntiocn = false;
                                } else if (!bBlock && bFinish) {
                                    int nJuncScriptNum = pScriptData.GetScriptNum(szJuncLabelStr);
                                    int nJuncLabelNum = pScriptData.GetLabelNumber(nJuncScriptNum, szJuncLabelStr);
    
                                    pScriptData.jumpToPosition(nJuncScriptNum, pScriptData.GetPosition(nJuncLabelNum));
                                    pScriptData.SetNowLabelNum(nJuncLabelNum);
    
                                    szJuncLabelStr = null;
                                    bJuntiocn = false;
                                    bJuncSkip = true;
                                    bFinish = false;
                                }
                            }
                            break;
                        }
                        case 77: {
                            // Opens a suspend link from the current record's backward link. While
                            // it is open, codes 31 to 33 no longer mark pages viewable, code 34
                            // skips its no-link stop, and codes 86 and 89 jump with true as the
                            // third argument.
                            pScriptData.seek(1);
                            pLogData = GetLogDataAddress(nNowLabelNum);
                            SusLinkWork.BackWardScriptNum = pLogData.BackWardScriptNum;
                            SusLinkWork.BackWardLabelNum = pLogData.BackWardLabelNum;
                            SusLinkWork.IsActive = true;
                            break;
                        }
                        case 78: {
                            pScriptData.seek(1);
                            if (SusLinkWork.IsActive) {
                                GetLogDataAddress(nNowLabelNum);
                                SusLinkWork.IsActive = false;
                            }
                            break;
                        }
                        case 82: {
                            // After a selection jump, the next code 82 is skipped until code 94
                            // clears bSelection.
                            if (bSelection) {
                                _pSccode.SkipSccode(sccode);
                                break;
                            }
                            // Clearing bBlock before any jump below means the outer loop then
                            // rereads the label the walk landed on.
                            bBlock = false;
                            pLogData = GetLogDataAddress(nNowLabelNum);
                            nForWardLabelNum = pLogData.ForWardLabelNum;
                            if (bEnableReadAsLog) {
                                pLogData.EnableReadAsLog = 1;
                            } else {
                                pLogData.EnableReadAsLog = 0;
                            }
                            // An already read page stops here or takes the pending junction.
                            if (bExRead) {
                                if (bJuntiocn) {
                                    int nJuncScriptNum = pScriptData.GetScriptNum(szJuncLabelStr);
                                    int nJuncLabelNum = pScriptData.GetLabelNumber(nJuncScriptNum, szJuncLabelStr);
                                    pScriptData.jumpToPosition(nJuncScriptNum, pScriptData.GetPosition(nJuncLabelNum));
                                    pScriptData.SetNowLabelNum(nJuncLabelNum);
                                    szJuncLabelStr = null;
                                    bJuntiocn = false;
                                    bJuncSkip = true;
                                } else {
                                    bFinish = true;
                                }
                                bExRead = false;
                            } else {
                                // With no choice stored, the walk follows this code's own target
                                // and marks it as an event passage. With a stored choice, the code
                                // is only skipped.
                                if (pLogData.LastSelection == 0) {
                                    pScriptData.seek(1);
                                    int toScriptNum = pScriptData.read(1);
                                    Adr szToLabel = pScriptData.readString();
                                    if (!bJuncSkip) {
                                        Flow_Box_Make.BoxEventPassageSet(szToLabel);
                                    }
                                    GetLogDataAddress(nForWardLabelNum);
                                    pScriptData.JumpToLabelStr(toScriptNum, szToLabel, true);
                                } else {
                                    _pSccode.SkipSccode(sccode);
                                }
                            }
                            break;
                        }
                        case 83:
                        case 84:
                        case 85: {
                            // An already read page stops at its selection or goes to the pending
                            // junction.
                            if (bExRead) {
                                if (bJuntiocn) {
                                    int nJuncScriptNum = pScriptData.GetScriptNum(szJuncLabelStr);
                                    int nJuncLabelNum = pScriptData.GetLabelNumber(nJuncScriptNum, szJuncLabelStr);
                                    pScriptData.jumpToPosition(nJuncScriptNum, pScriptData.GetPosition(nJuncLabelNum));
                                    pScriptData.SetNowLabelNum(nJuncLabelNum);
                                    szJuncLabelStr = null;
                                    bJuntiocn = false;
                                    bJuncSkip = true;
                                } else {
                                    bFinish = true;
                                }
                                bBlock = false;
                                bExRead = false;
                                break;
                            }
                            nNowLabelNum = pScriptData.GetNowLabelNum();
                            pLogData = GetLogDataAddress(nNowLabelNum);
                            int nSaveScriptNum = 0;
                            int nLabelNum = 0;
                            // A selection that was never answered ends the walk, since the route
                            // past it cannot be known.
                            if (pLogData.LastSelection == 0) {
                                bBlock = false;
                                bFinish = true;
                                break;
                            }
                            pScriptData.seek(4);
                            int nSelNum = pScriptData.read(1);
                            // Scans every entry so the read position ends past the list, and takes
                            // the target of entry LastSelection minus 1, because the stored value
                            // is the index plus one. For example, a stored 2 selects the entry
                            // where i is 1.
                            for (int i = 0; i < nSelNum; ++i) {
                                pScriptData.seek(1);
                                if (i == pLogData.LastSelection - 1) {
                                    nSaveScriptNum = pScriptData.read(1);
                                    Adr szToLabel = pScriptData.readString();
                                    nLabelNum = pScriptData.GetLabelNumber(nSaveScriptNum, szToLabel);
                                } else {
                                    pScriptData.seek(1);
                                    pScriptData.readString();
                                }
                            }
                            // Code 84 carries a junction label after its entries; the walk jumps
                            // there once the chosen branch stops.
                            if (sccode == 84) {
                                szJuncLabelStr = pScriptData.readString();
                                bJuntiocn = true;
                            }
    
                            if (!bJuncSkip && pLogData.LastSelection > 0) {
                                Flow_Box_Make.BoxSelectPassageSet(pLogData.LastSelection - 1);
                            }
    
                            bSelection = true;
                            pScriptData.jumpToPosition(nSaveScriptNum, pScriptData.GetPosition(nLabelNum));
                            pScriptData.SetNowLabelNum(nLabelNum);
    
                            bBlock = false;
                            break;
                        }
                        case 86:
                        case 89: {
                            // Stores the viewable mark, then stops or takes the junction when the
                            // page was already read.
                            bBlock = false;
                            pLogData = GetLogDataAddress(nNowLabelNum);
                            nForWardScriptNum = pLogData.ForWardScriptNum;
                            nForWardLabelNum = pLogData.ForWardLabelNum;
                            if (bEnableReadAsLog) {
                                pLogData.EnableReadAsLog = 1;
                            } else {
                                pLogData.EnableReadAsLog = 0;
                            }
                            if (bExRead) {
                                if (bJuntiocn) {
                                    int nJuncScriptNum = pScriptData.GetScriptNum(szJuncLabelStr);
                                    int nJuncLabelNum = pScriptData.GetLabelNumber(nJuncScriptNum, szJuncLabelStr);
                                    pScriptData.jumpToPosition(nJuncScriptNum, pScriptData.GetPosition(nJuncLabelNum));
                                    pScriptData.SetNowLabelNum(nJuncLabelNum);
                                    bJuntiocn = false;
                                    bJuncSkip = true;
                                } else {
                                    bFinish = true;
                                }
                                bExRead = false;
                                break;
                            }
                            pScriptData.seek(1);
                            int nToScriptNum = pScriptData.read(1);
                            Adr szToLabel = pScriptData.readString();
                            int nToLabel = pScriptData.GetLabelNumber(nToScriptNum, szToLabel);
                            // The dungeon check label ignores its operand target. With
                            // F09C_DUNGEON_FLAG_NUM at 1 and F09C_DUNGEON_FLAG_CLEAR at 0 the walk
                            // goes to F09C_DUNGEON_START; otherwise it goes to F09C_DUNGEON_EXIT.
                            if (Log428.F09C_DUNGEON_CHECK.equals(pScriptData.GetLabelStr(nNowLabelNum)[0].getString())) {
                                if (pScriptData.flag.FlagGetVariable(Log428.F09C_DUNGEON_FLAG_NUM) == 1 && pScriptData.flag.FlagGetVariable(Log428.F09C_DUNGEON_FLAG_CLEAR) == 0) {
                                    if (!bJuncSkip) {
                                        Flow_Box_Make.BoxEventPassageSet(Adr.Wrap(Log428.F09C_DUNGEON_START));
                                    }
                                    pScriptData.JumpToLabelStr(pScriptData.GetScriptNum(Adr.Wrap(Log428.F09C_DUNGEON_START)), Adr.Wrap(Log428.F09C_DUNGEON_START), false);
                                    break;
                                }
                                if (!bJuncSkip) {
                                    Flow_Box_Make.BoxEventPassageSet(Adr.Wrap(Log428.F09C_DUNGEON_EXIT));
                                }
                                pScriptData.JumpToLabelStr(pScriptData.GetScriptNum(Adr.Wrap(Log428.F09C_DUNGEON_EXIT)), Adr.Wrap(Log428.F09C_DUNGEON_EXIT), false);
                                break;
                            }
    
                            if (!bJuncSkip) {
                                Flow_Box_Make.BoxEventPassageSet(szToLabel);
                            }
                            // Without a suspend link, a stored choice sends the walk along the
                            // stored forward link rather than the operand target. With no choice
                            // stored, the operand target is used with false as the third argument.
                            // Suspend-linked pages jump to the operand target with true.
                            if (pLogData.LinkedBySuspend == 0 && SusLinkWork.IsActive == false) {
                                if (nForWardLabelNum == nToLabel || pLogData.LastSelection > 0) {
                                    int nLastSelection = pLogData.LastSelection;
                                    if (nLastSelection > 0) {
                                        pScriptData.jumpToPosition(nForWardScriptNum, pScriptData.GetPosition(nForWardLabelNum));
                                        pScriptData.SetNowLabelNum(nForWardLabelNum);
                                    } else {
                                        pScriptData.JumpToLabelStr(nToScriptNum, szToLabel, false);
                                    }
                                } else {
                                    pScriptData.JumpToLabelStr(nToScriptNum, szToLabel, false);
                                }
                            } else {
                                pScriptData.JumpToLabelStr(nToScriptNum, szToLabel, true);
                            }
                            break;
                        }
                        case 87:
                        case 88: {
                            // These two codes are executed rather than skipped, so their effect
                            // applies during the replay.
                            _pSccode.Exec(sccode);
                            break;
                        }
                        case 90: {
                            // Registers a backup call and enters reading mode. Code 91, or the
                            // cleanup at the end of this method, deletes the call and leaves
                            // reading mode again.
                            pScriptData.seek(1);
                            EnableReadingLog();
                            int toScriptNum = pScriptData.read(1);
                            Adr szToLabel = pScriptData.readString();
                            pScriptData.BackupCall.Regist(toScriptNum, szToLabel);
                            break;
                        }
                        case 91: {
                            pScriptData.seek(1);
                            if (pScriptData.BackupCall.IsActive()) {
                                pScriptData.BackupCall.Delete();
                                DisableReadingLog();
                            }
                            break;
                        }
                        case 92: {
                            pScriptData.seek(1);
                            // Flags in the ranges of IsExceptFlagRouteSearch keep their values.
                            // Other flags are set as the script would set them, so later
                            // conditions in the replay see them. For example, flag 160 is left
                            // alone while flag 170 becomes 1.
                            int nFlag = pScriptData.read(2);
                            if (!IsExceptFlagRouteSearch(nFlag)) {
                                pScriptData.flag.FlagSetVariable(nFlag, 1);
                            }
    
                            // A partial read may also end at a flag code, once the offset reaches
                            // PagePosSave.
                            if (bPauseRead) {
                                pLogData = GetLogDataAddress(nNowLabelNum);
                                if (pLogData.PagePosSave <= pScriptData.seek(0)) {
                                    bFinish = true;
                                    bBlock = false;
                                    bPauseRead = false;
                                }
                            }
                            break;
                        }
                        case 93: {
                            pScriptData.seek(1);
                            int nFlag = pScriptData.read(2);
                            if (!IsExceptFlagRouteSearch(nFlag)) {
                                pScriptData.flag.FlagSetVariable(nFlag, 0);
                            }
    
                            if (bPauseRead) {
                                pLogData = GetLogDataAddress(nNowLabelNum);
                                if (pLogData.PagePosSave <= pScriptData.seek(0)) {
                                    bFinish = true;
                                    bBlock = false;
                                    bPauseRead = false;
                                }
                            }
                            break;
                        }
                        case 94: {
                            bSelection = false;
                            _pSccode.SkipSccode(sccode);
                            break;
                        }
                        case 108: {
                            // jump into the tip label; the position is restored at code 111
                            pScriptData.seek(2);
                            pScriptData.read(2);
                            nTipScriptNum = pScriptData.read(1);
                            Adr szTipToLabel = pScriptData.readString();
                            nTipLabelNum = pScriptData.GetLabelNumber(nTipScriptNum, szTipToLabel);
                            bTipZap = true;
                            // Saved so code 111 can return to the byte after this tip jump.
                            pTipPosition = pScriptData.GetAddress();
                            nBackupScriptNum = pScriptData.GetNowScriptNum();
                            pScriptData.jumpToPosition(nTipScriptNum, pScriptData.GetPosition(nTipLabelNum));
                            break;
                        }
                        case 111: {
                            pScriptData.seek(1);
                            if (bTipZap) {
                                bTipZap = false;
                                pScriptData.SetAddress(pTipPosition);
                                pScriptData.SetNowScriptNum(nBackupScriptNum);
                            }
                            break;
                        }
                        case 112: {
                            boolean bJudge = false;
                            pScriptData.seek(2);
                            short variableNum = (short) pScriptData.read(2);
                            // A variableNum of -1 leaves bJudge false, and a value of 0 or more is
                            // a single comparison.
                            if (variableNum < -1) {
                                // compound condition: -variableNum terms follow
                                boolean result = false;
                                int exp = 0;
                                int if_index = Math.abs(variableNum);
                                // For example, a variableNum of -3 needs three terms. Bytes 0 and
                                // 1 choose how the next term combines with the running result;
                                // other bytes are passed over without counting as a term.
                                while (if_index > 0) {
                                    switch (pScriptData.read(1)) {
                                        case 0:
                                            exp = 0;
                                            break;
                                        case 1:
                                            exp = 1;
                                            break;
                                        case 112: {
                                            variableNum = (short) pScriptData.read(2);
                                            int expNum = pScriptData.read(1);
                                            int number = pScriptData.read(2);
                                            result = pScriptData.flag.IfResultSet(result, exp, pScriptData.flag.IfExec(variableNum, expNum, number));
                                            if_index--;
                                            break;
                                        }
                                        case 113: {
                                            short leftVariableNum = (short) pScriptData.read(2);
                                            int expNum = pScriptData.read(1);
                                            short rightVariableNum = (short) pScriptData.read(2);
                                            result = pScriptData.flag.IfResultSet(result, exp, pScriptData.flag.IfFlagExec(leftVariableNum, expNum, rightVariableNum));
                                            if_index--;
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                bJudge = result;
                            } else if (variableNum >= 0) {
                                int expNum = pScriptData.read(1);
                                int number = pScriptData.read(2);
                                bJudge = pScriptData.flag.IfExec(variableNum, expNum, number);
                            }
                            // Skips the remaining operands, then reads the flag the condition
                            // guards. That flag is set only when the condition holds and variable
                            // nFlag plus 1100 is nonzero, for example variable 1311 for flag 211.
                            pScriptData.read(1);
                            pScriptData.readString();
                            pScriptData.read(2);
                            int nFlag = (short) pScriptData.read(2);
                            if (bJudge && pScriptData.flag.FlagGetVariable(nFlag + 1100) != 0) {
                                pScriptData.flag.FlagSetVariable(nFlag, 1);
                            }
                            // Flag 211 relinks the A08A and A09A records whatever the condition's
                            // result, so paging can cross between those two pages.
                            if (nFlag == Log428.FLAG_A09A_0010_01_ZAP) {
                                int nA08AScriptNum = pScriptData.GetScriptNum(Adr.Wrap(Log428.A08A_CONTINUE_CHECK));
                                int nA08ALabelNum = pScriptData.GetLabelNumber(nA08AScriptNum, Adr.Wrap(Log428.A08A_CONTINUE_CHECK));
                                int nA09AScriptNum = pScriptData.GetScriptNum(Adr.Wrap(Log428.A09A_START_LABEL));
                                int nA09ALabelNum = pScriptData.GetLabelNumber(nA09AScriptNum, Adr.Wrap(Log428.A09A_START_LABEL));
                                pLogData = GetLogDataAddress(nA08ALabelNum);
                                pLogData.ForWardScriptNum = nA09AScriptNum;
                                pLogData.ForWardLabelNum = nA09ALabelNum;
                                pLogData = GetLogDataAddress(nA09ALabelNum);
                                pLogData.BackWardScriptNum = nA08AScriptNum;
                                pLogData.BackWardLabelNum = nA08ALabelNum;
                            }
                            break;
                        }
                        case 172:
                            bBlock = false;
                            bFinish = true;
                            break;
                        case 192: {
                            pScriptData.seek(1);
                            int nSystemEventKind = pScriptData.read(1);
                            int nSystemEventNum = pScriptData.read(1);
                            // Other system event codes are only consumed.
                            if (nSystemEventKind == 1 && nSystemEventNum == 3) {
                                bBlock = false;
                                bFinish = true;
                            }
                            break;
                        }
                        default:
                            _pSccode.SkipSccode(sccode);
                            break;
                    }
                }
            }
        }
        // Ends any backup call left open, so reading mode does not outlive the walk.
        if (pScriptData.BackupCall.IsActive()) {
            pScriptData.BackupCall.Init();
            DisableReadingLog();
        }
    
        return szNowLabelStr;
    }

    /**
     * Moves the live suspend link into the backup holder and clears the live one;
     * RestoreSuspendPageLink does the reverse.
     */
    public void BackupSuspendPageLink() {
        SuspendPageLinkWork.copy(BackupSuspendPageLinkWork);
        SuspendPageLinkWork.init();
    }

    /**
     * Returns the name of the nearest restartable page at or behind nLabelNum. While the save-load
     * link is active, the search starts from its backward label instead. Returns null when the
     * table is missing or no page qualifies. The backward walk stops only when the script number
     * is 255 and the label number is above 12799.
     */
    public Adr GetRestartLabelStr(int nLabelNum) {
        Adr szLabelStr = null;
        int nTargetLabelNum = 0;
        if (SaveLoadSuspendPageLinkWork.IsActive) {
            nTargetLabelNum = SaveLoadSuspendPageLinkWork.BackWardLabelNum;
        } else {
            nTargetLabelNum = nLabelNum;
        }

        Log428.ScriptScenarioLogData_t pLogData;
        pLogData = GetLogDataAddress(nTargetLabelNum);
        if (pLogData != null) {
            int nBackWardScriptNum = pLogData.BackWardScriptNum;
            int nBackWardLabelNum = pLogData.BackWardLabelNum;
            if (pLogData.EnableRestart != 0) {
                szLabelStr = ScriptData.instance().GetLabelStr(nTargetLabelNum)[0];
            } else {
                if (nBackWardScriptNum == 255 && nBackWardLabelNum > 12799) {
                    return szLabelStr;
                }
                do {
                    pLogData = GetLogDataAddress(nBackWardLabelNum);
                    if (pLogData.EnableRestart != 0) {
                        szLabelStr = ScriptData.instance().GetLabelStr(nBackWardLabelNum)[0];
                        return szLabelStr;
                    }

                    nBackWardScriptNum = pLogData.BackWardScriptNum;
                    nBackWardLabelNum = pLogData.BackWardLabelNum;
                } while (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799);
            }
        }
        return szLabelStr;
    }

    /**
     * Tells whether following stored forward links from StartLabel reaches EndLabel. It saves and
     * restores the script number, label, access pointer, sccode number and character index, so the
     * caller's position is unchanged. Example: with links A to B to C and EndLabel C, code 34 on A
     * jumps to B, on B jumps to C, and on C the name matches, giving true.
     */
    public boolean IsEnableCurrentRoute(Adr StartLabel, Adr EndLabel) {
        ScriptData pScriptData = ScriptData.instance();
        Sccode _pSccode = Sccode.instance();
        int nBackupScriptNum = pScriptData.GetNowScriptNum();
        int nBackupLabelNum = pScriptData.GetNowLabelNum();
        Adr pBackupAccess = new Adr(pScriptData.m_pCurrentAccess, 0, "");
        int nBackupSccode = Sccode.instance().GetCurrentSccodeNo();
        int nBackupCharacterIndex = pScriptData.GetCurrentCharacterIndex();
        boolean bFinish = false;
        boolean bResult = false;
        int nStartScriptNum = pScriptData.GetScriptNum(StartLabel);
        int nStartLabelNum = pScriptData.GetLabelNumber(nStartScriptNum, StartLabel);
        pScriptData.jumpToPosition(nStartScriptNum, pScriptData.GetPosition(nStartLabelNum));
        pScriptData.SetNowLabelNum(nStartLabelNum);
        Log428.ScriptScenarioLogData_t pLogData;
        pLogData = GetLogDataAddress(nStartLabelNum);
        int nForWardScriptNum = pLogData.ForWardScriptNum;
        int nForWardLabelNum = pLogData.ForWardLabelNum;
        // A start page without a forward link passes only when it is EndLabel itself.
        if (nForWardScriptNum + 1 == 256 || nForWardLabelNum + 1 > Log428.SCENARIO_LABEL_MAX) {
            if (StartLabel != null && StartLabel.strcmp(EndLabel) == true) {
                bResult = true;
            }
            bFinish = true;
        }
        while (!bFinish) {
            boolean bBlock = true;
            while (bBlock) {
                int sccode = pScriptData.read(1);
                switch (sccode) {
                    // Every code except 34 is skipped, and the inner loop keeps reading.
                    default:
                        _pSccode.SkipSccode(sccode);
                        continue;
                    case 34:
                        pScriptData.seek(1);
                        pScriptData.seek(1);
                        int nNowLabelNum = pScriptData.GetNowLabelNum();
                        pLogData = GetLogDataAddress(nNowLabelNum);
                        nForWardScriptNum = pLogData.ForWardScriptNum;
                        nForWardLabelNum = pLogData.ForWardLabelNum;
                        // The name is tested before the link, so EndLabel counts even when it has
                        // no forward link.
                        if (EndLabel != null && pScriptData.GetNowLabelStr().strcmp(EndLabel) == true) {
                            bResult = true;
                            bBlock = false;
                            bFinish = true;
                        } else if (nForWardScriptNum + 1 == 256 || nForWardLabelNum + 1 > Log428.SCENARIO_LABEL_MAX) {
                            bBlock = false;
                            bFinish = true;
                        } else {
                            pScriptData.jumpToPosition(nForWardScriptNum, pScriptData.GetPosition(nForWardLabelNum));
                            pScriptData.SetNowLabelNum(nForWardLabelNum);
                            bBlock = false;
                        }
                }
            }
        }
        pScriptData.SetNowScriptNum(nBackupScriptNum);
        pScriptData.SetNowLabelNum(nBackupLabelNum);
        pScriptData.m_pCurrentAccess.init(pBackupAccess);
        _pSccode.SetCurrentSccodeNo(nBackupSccode);
        pScriptData.SetCharacterIndex(nBackupCharacterIndex);
        return bResult;
    }

    /**
     * Walks forward through already read pages from StartLabel and returns the latest one that is
     * both read and restartable. It stops at a missing link or the first unread page. No new
     * buffer is returned: both the result and the copy target are the StartLabel object itself,
     * which stays as passed when no page qualifies.
     */
    public Adr RegistForWardCurrentRoute(Adr StartLabel) {
        Adr pLabelStr = new Adr(33);
        Adr szNowLabelStr = StartLabel;
        Log428.ScriptScenarioLogData_t pLogData;
        int nStartScriptNum = ScriptData.instance().GetScriptNum(StartLabel);
        int nStartLabelNum = ScriptData.instance().GetLabelNumber(nStartScriptNum, StartLabel);
        pLogData = GetLogDataAddress(nStartLabelNum);
        int nNowLabelNum = nStartLabelNum;
        int nNextScriptNum = 0;
        int nNextLabelNum = 0;
        while (true) {
            nNextScriptNum = pLogData.ForWardScriptNum;
            nNextLabelNum = pLogData.ForWardLabelNum;
            if (nNextScriptNum + 1 == 256 || nNextLabelNum + 1 > Log428.SCENARIO_LABEL_MAX) {
                break;
            }

            if (pLogData.AlreadyRead != 0 && pLogData.EnableRestart != 0) {
                pLabelStr = szNowLabelStr;
                ScriptData.instance().GetLabelStr(nNowLabelNum)[0].strcpy(pLabelStr);
            }
            pLogData = GetLogDataAddress(nNextLabelNum);
            if (pLogData.AlreadyRead == 0) {
                break;
            }
            nNowLabelNum = nNextLabelNum;
        }
        return szNowLabelStr;
    }

    /**
     * Returns the record for a label number from 0 to 16383, or null before ScenarioLogDataInit.
     * Most callers use the result without a null check, so the table must exist first.
     */
    public Log428.ScriptScenarioLogData_t GetLogDataAddress(int nLabelNum) {
        return this.m_nScenarioLogData.pCurrentData == null ? null : this.m_nScenarioLogData.pCurrentData[nLabelNum];
    }

    public void RestoreSuspendPageLink() {
        BackupSuspendPageLinkWork.copy(SuspendPageLinkWork);
        BackupSuspendPageLinkWork.init();
    }

    public boolean GetDispLogHelpview() {
        return this.m_bDispLogHelpview;
    }

    /** Pages linked ahead of the current one leave the route, until a jump passes them again. */
    public void DeleteForWardCurrentRoute() {
        Log428.ScriptScenarioLogData_t pLogData = GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        // Only label numbers 0 to 12799 are followed, and the walk stops at the first page already
        // off the route. So only the unbroken run of marked pages after the current one is
        // cleared; the current page keeps its mark.
        while (pLogData.ForWardLabelNum >= 0 && pLogData.ForWardLabelNum < Log428.SCENARIO_LABEL_MAX) {
            pLogData = GetLogDataAddress(pLogData.ForWardLabelNum);
            if (pLogData.CurrentRoute == 0) {
                break;
            }
            pLogData.CurrentRoute = 0;
        }
    }

    /**
     * Stores the choice plus one so that 0 can mean no choice. Choosing option 0 stores 1, and
     * ChangeCurrentRoute subtracts one again.
     */
    public void RegistOfSelection(int nSelectionNum) {
        Log428.ScriptScenarioLogData_t pLogData;
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        pLogData = GetLogDataAddress(nNowLabelNum);
        pLogData.LastSelection = nSelectionNum + 1;
    }

    /**
     * Marks only the current page; pages after it are marked by ChangeCurrentRoute.
     */
    public void RegistForWardCurrentRoute() {
        GetLogDataAddress(ScriptData.instance().GetNowLabelNum()).CurrentRoute = 1;
    }

    /**
     * Marking a page read also drops its saved partial offset. SetCurrentPagePosSave writes
     * offsets only for unread pages, and ChangeCurrentRoute checks them only for unread pages.
     */
    public void SetAlreadyRead(int nLabelNum) {
        Log428.ScriptScenarioLogData_t lpLogData = GetLogDataAddress(nLabelNum);
        lpLogData.AlreadyRead = 1;
        lpLogData.PagePosSave = 0;
    }

    public void SetDisableReadInLog(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogAddr = GetLogDataAddress(nLabelNum);
        pLogAddr.EnableReadAsLog = 0;
    }

    /**
     * Labels above 16383, the highest table index and the largest value the 14-bit mask in setData
     * keeps, are reported with a stack dump but still stored.
     */
    public void SetForWardLogData(int nNowLabelNum, int nNextScriptNum, int nNextLabelNum) {
        Log428.ScriptScenarioLogData_t lpLogData = GetLogDataAddress(nNowLabelNum);
        lpLogData.ForWardScriptNum = nNextScriptNum;
        lpLogData.ForWardLabelNum = nNextLabelNum;
        if (lpLogData.ForWardLabelNum > 16383) {
            PUtil.dispFuncStack();
            PUtil.PLog_e("","ForWardLabelNum　最大値超えてますが？");
        }
    }

    public void SetBackWardLogData(int nLabelNum, int nBackWardScriptNum, int nBackWardLabelNum) {
        Log428.ScriptScenarioLogData_t lpLogData = GetLogDataAddress(nLabelNum);
        lpLogData.BackWardScriptNum = nBackWardScriptNum;
        lpLogData.BackWardLabelNum = nBackWardLabelNum;
    }

    public void EnableReadingLog() {
        this.m_bReadingLog = true;
    }

    /**
     * Rebuilds the viewer after SuspendLogState. It resets the flowchart jumps, gives the log
     * start page its restart box, reinitialises the viewer in the saved mode and shows the saved
     * chart page again. The condition relies on short-circuiting: GetBackWardEnableRestart runs
     * only when the page cannot restart. On success it has already jumped to an earlier
     * restartable page, so the else branch records that page, not the one shown.
     */
    public void ResumeLogState() {
        ScriptData pScriptData = ScriptData.instance();
        Flow_Box_Make.SceneJumpInit();
        pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nLogStartScriptNum, this.m_nLogStartLabelNum);
        pScriptData.select.m_nPositionSave = this.m_nLogStartPosition;
        Flow_Box_Make.BoxPassageSet(this.GetRestartLabelStr(this.m_nLogStartLabelNum));
        pScriptData.m_bDownBright = true;
        this.ReadingLogInitCommon(this.m_nChartStartPage);
        pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nChartStartScriptNum, this.m_nChartStartLabelNum);
        if (this.IsEnableRestart(ScriptData.instance().GetNowLabelNum()) != 0 || !this.GetBackWardEnableRestart()) {
            this.NoLogRestartWork.bNoLogRestart = false;
            this.NoLogRestartWork.nNoLogRestartLabelNum = 0;
            this.NoLogRestartWork.nNoLogRestartScriptNum = 0;
        } else {
            this.NoLogRestartWork.bNoLogRestart = true;
            this.NoLogRestartWork.nNoLogRestartScriptNum = ScriptData.instance().GetNowScriptNum();
            this.NoLogRestartWork.nNoLogRestartLabelNum = ScriptData.instance().GetNowLabelNum();
        }
    }

    /**
     * Puts the game into log reading. The text speed is backed up and set to 0, the screen is
     * cleared, the read-back colour is set and state 5 is entered. Calls are reset, rumble stops
     * and the line buffers are cleared. ReturnReadinLog undoes the speed and alpha changes.
     */
    public void ReadingLogInitCommon(int eStartPage) {
        ScriptData _pScriptData = ScriptData.instance();
        _pScriptData.textController.m_nBackupPutSpeed = _pScriptData.textController.m_tPutSpeed.speed;
        _pScriptData.textController.SetFontPutSpeed(0);
        _pScriptData.ClearScreen(true, true);
        Manuscript.instance().SetColor(128, 64, 8, 0, 0, 0);
        this.m_bReadingLog = true;
        _pScriptData.ChangeState(5);
        this.m_nLogStartPage = eStartPage;
        // Event state is reset only when neither an event nor a trigger map is running.
        if (!_pScriptData.events.m_bEventActive && !_pScriptData.events.m_bTriggerMapActive) {
            _pScriptData.events.EventInit();
        }

        _pScriptData.call.Init();

        // Only the main line buffer's bytes are cleared here. The work buffer keeps its bytes,
        // while its label, script and resume arrays are zeroed below.
        for (int nIndex = 0; nIndex < 80; nIndex++) {
            Arrays.fill(m_aLogLineBuff[nIndex], (byte)0);
        }

        this.m_bDevelopedLog = false;
        _pScriptData.textController.PushAlphaControl();
        Arrays.fill(m_aLogLineLabelNum,0);
        Arrays.fill(m_aLogWorkLineLabelNum,0);
        Arrays.fill(m_aLogLineScriptNum,0);
        Arrays.fill(m_aLogWorkLineScriptNum,0);
        Arrays.fill(m_aLogResumeInfo,0);
        Arrays.fill(m_aLogWorkResumeInfo,0);

        Rumble.AllStop();
        this.NoLogRestartWork.init();
        this.m_bDispLogHelpview = false;
        // The first log tutorial is shown each time until its first-time flag is set, except on
        // trigger maps.
        if (_pScriptData.events.m_bTriggerMapActive || _pScriptData.GetExecFirstTimeFlag(24)) {
            this.m_bDispLogTutorial = false;
        } else {
            Tutorial.Create(24, null);
            this.m_bDispLogTutorial = true;
        }

        this.m_bDispHelpView = false;
        this.m_nDispLogStartTime = _pScriptData.GetGameTimeIndex();
        this.m_bDispWaitTutorial = false;
        _pScriptData.MarkerBackupActive = false;
    }

    public int IsEnableRestart(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogData = GetLogDataAddress(nLabelNum);
        return pLogData.EnableRestart;
    }

    /**
     * Looks straight back from the current page for one that is read and restartable. It gives up
     * at the first page marked viewable in the log, since paging reaches that page instead. On
     * success, ScriptData is left on the found page; on failure it is not moved.
     */
    public boolean GetBackWardEnableRestart() {
        boolean bReturn = false;
        Log428.ScriptScenarioLogData_t pLogData;
        int nBackWardScriptNum = 0;
        int nBackWardLabelNum = 0;
        pLogData = GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        nBackWardScriptNum = pLogData.BackWardScriptNum;
        nBackWardLabelNum = pLogData.BackWardLabelNum;
        if (nBackWardScriptNum == 255 && nBackWardLabelNum > 12799) {
            return bReturn;
        }
        do {
            pLogData = GetLogDataAddress(nBackWardLabelNum);
            if (pLogData.EnableReadAsLog != 0) {
                return bReturn;
            }

            if (pLogData.AlreadyRead != 0 && pLogData.EnableRestart != 0) {
                ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nBackWardScriptNum, nBackWardLabelNum);
                bReturn = true;
                return bReturn;
            }

            nBackWardScriptNum = pLogData.BackWardScriptNum;
            nBackWardLabelNum = pLogData.BackWardLabelNum;
        } while (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799);

        return bReturn;
    }

    public boolean IsExistReadInLogBackWardPage(int nStartLabelNum) {
        return this.GetBackWardLinkPage((int[])null, (int[])null, nStartLabelNum);
    }

    /**
     * Walks backward from the current page until it finds a page that is both viewable and read,
     * or the page nStartLabelNum. It writes that page's numbers to the first element of each array
     * that is given. Returns false if the chain ends first. Example: links C to B to A, with B not
     * viewable and A viewable and read, give A.
     */
    public boolean GetBackWardLinkPage(int[] pScriptNum, int[] pLabelNum, int nStartLabelNum) {
        boolean bReturn = false;
        Log428.ScriptScenarioLogData_t pLogData;

        int nBackWardScriptNum = 0;
        int nBackWardLabelNum = 0;
        pLogData = GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        do {
            nBackWardScriptNum = pLogData.BackWardScriptNum;
            nBackWardLabelNum = pLogData.BackWardLabelNum;
            if (nBackWardScriptNum + 1 == 256 || nBackWardLabelNum + 1 > Log428.SCENARIO_LABEL_MAX) {
                return bReturn;
            }

            pLogData = GetLogDataAddress(nBackWardLabelNum);
        } while ((pLogData.EnableReadAsLog == 0 || pLogData.AlreadyRead == 0) && nStartLabelNum != nBackWardLabelNum);

        if (pScriptNum != null) {
            pScriptNum[0] = nBackWardScriptNum;
        }

        if (pLabelNum != null) {
            pLabelNum[0] = nBackWardLabelNum;
        }

        bReturn = true;
        return bReturn;
    }

    public boolean IsExistReadInLogForWardPage(int nStartLabelNum) {
        return this.GetForWardLinkPage((int[])null, nStartLabelNum);
    }

    /**
     * Walks forward from the current page for the next page that is both viewable and read, or the
     * page nStartLabelNum. Returns false when a link is missing, or when the next page is the
     * blocked dungeon check, a hint label or the epilogue start. When given, nNum needs two
     * elements, which receive the script number and then the label number.
     */
    public boolean GetForWardLinkPage(int[] nNum, int nStartLabelNum) {
        boolean bReturn = false;
        Log428.ScriptScenarioLogData_t pLogData;
        int nNextScriptNum = 0;
        int nNextLabelNum = 0;
        Adr[] dt;
        pLogData = GetLogDataAddress(ScriptData.instance().GetNowLabelNum());

        ScriptData _pScriptData = ScriptData.instance();
        while (true) {
            nNextScriptNum = pLogData.ForWardScriptNum;
            nNextLabelNum = pLogData.ForWardLabelNum;
            // These tests run on the next label before it is entered, so the walk never passes
            // beyond such a label.
            if (nNextScriptNum + 1 == 256 ||
                            nNextLabelNum + 1 > Log428.SCENARIO_LABEL_MAX ||
                            (Log428.F09C_DUNGEON_CHECK.equals(ScriptData.instance().GetLabelStr(nNextLabelNum)[0].getString()) &&
                                    _pScriptData.flag.FlagGetVariable(Log428.F09C_DUNGEON_FLAG_NUM) == 1 &&
                                    _pScriptData.flag.FlagGetVariable(Log428.F09C_DUNGEON_FLAG_CLEAR) == 0)) {
                return bReturn;
            }

            for (int i = 0; i < 11; ++i) {
                if (HintLabelStr[i].equals(_pScriptData.GetLabelStr(nNextLabelNum)[0].getString())) {
                    return bReturn;
                }
            }

            pLogData = GetLogDataAddress(nNextLabelNum);
            dt = ScriptData.instance().GetLabelStr(nNextLabelNum);
            if (dt[0].getString().equals(Log428.EPILOGUE_START_LABEL)) {
                return bReturn;
            }
            if ((pLogData.EnableReadAsLog != 0 && pLogData.AlreadyRead != 0) || nStartLabelNum == nNextLabelNum) {
                if (nNum != null) {
                    nNum[0] = nNextScriptNum;
                    nNum[1] = nNextLabelNum;
                    PUtil.PLog_v("Log428","GetForWardLinkPage  : NextScriptNum:"+nNum[0]+"   NextLabelNum:"+nNum[1]);
                }
                bReturn = true;
                return bReturn;
            }
        }
    }

    public int DevelopCharacterStringByPage(int nDirection) {
        return 0;
    }

    /**
     * Shows the previous log page. Outside scroll mode, landing on the page the log was opened
     * from closes the log.
     */
    public boolean ExecReadInLogBackWardPage() {
        boolean bReturn = false;
        int[] nScriptNum = new int[1];
        int[] nLabelNum = new int[1];
        if (GetBackWardLinkPage(nScriptNum, nLabelNum, m_nLogStartLabelNum)) {
            ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nScriptNum[0], nLabelNum[0]);
            if (!IsEnableReadingLogScroll()) {
                ExitIfStartPage();
            }
            bReturn = true;
        }
        return bReturn;
    }

    public boolean IsEnableReadingLogScroll() {
        return this.m_bEnableReadingLogScroll;
    }

    public void EnableReadingLogScroll(boolean bEnable) {
        this.m_bEnableReadingLogScroll = bEnable;
    }

    /**
     * Closes the log when ScriptData stands on its start page, and returns whether it did.
     */
    public boolean ExitIfStartPage() {
        boolean bReturn = false;
        int nScriptNum = ScriptData.instance().GetNowScriptNum();
        int nLabelNum = ScriptData.instance().GetNowLabelNum();
        if (this.IsStartPage(nScriptNum, nLabelNum)) {
            ExitReadInLog();
            bReturn = true;
        }

        return bReturn;
    }

    public boolean IsStartPage() {
        int nNowScriptNum = ScriptData.instance().GetNowScriptNum();
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        return nNowScriptNum == this.m_nLogStartScriptNum && nNowLabelNum == this.m_nLogStartLabelNum && !this.m_bLogStartCurrentPage;
    }

    public boolean IsStartPage(int nScriptNum, int nLabelNum) {
        return nScriptNum == this.m_nLogStartScriptNum && nLabelNum == this.m_nLogStartLabelNum && !this.m_bLogStartCurrentPage;
    }

    /**
     * Closes the log. The screen is cleared, normal colour restored, and ScriptData returned to
     * the start page and read offset. The sound pause set at opening is reset with id 5 unless the
     * menu list is enabled, and m_nLogStartPage becomes -1. The view itself is dismissed later,
     * when IsExitLogViewController sees the exit flag.
     */
    public void ExitReadInLog() {
        Manuscript.instance().GoHome();
        ScriptData _pScriptData = ScriptData.instance();

        ScriptData.instance().ClearScreen(true, true);

        Manuscript.instance().SetColor(128, 128, 128, 0, 0, 0);
        _pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nLogStartScriptNum, this.m_nLogStartLabelNum);
        _pScriptData.select.m_nPositionSave = this.m_nLogStartPosition;
        if (!_pScriptData.IsEnableMenuList()) {
            _pScriptData.ReSetSoundPause(5);
        }

        this.m_nLogStartPage = -1;
        _pScriptData.m_bDownBright = false;
        if (build.PROJECT_ST)
            _pScriptData.select.m_bSelectCannotBack = false;
        _exitLogFlag = true;
    }

    public void DisableReadingLog() {
        this.m_bReadingLog = false;
    }

    /**
     * Converts the label name within the given script to its number before checking the read bit.
     */
    public boolean IsPageReadInLog(int nScriptNum, Adr szLabel) {
        return this.IsAlreadyRead(ScriptData.instance().GetLabelNumber(nScriptNum, szLabel));
    }

    public boolean IsAlreadyRead(int nLabelNum) {
        Log428.ScriptScenarioLogData_t lpLogData = this.GetLogDataAddress(nLabelNum);
        return lpLogData.AlreadyRead != 0;
    }

    /**
     * Tries to open the log from the current page and returns true when it opened. It refuses
     * while a suspend link is open, the log help view is shown, or the selection cannot go back,
     * and does nothing when the log is already open. When a script call is active, the log starts
     * from the call's return point. On success the call is deleted; otherwise ScriptData is put
     * back where it was.
     */
    public boolean OperationLogDispCheck(int flag) {
        boolean bReturn = false;
        ScriptData pScriptData = ScriptData.instance();
        if (this.SuspendPageLinkWork.IsActive) {
            _LogOperationFlag = false;
        } else if (this.m_bDispLogHelpview) {
            _LogOperationFlag = false;
        } else {
            if (!IsReadingLog()) {
                if (pScriptData.select.m_bSelectCannotBack) {
                    _LogOperationFlag = false;
                    return bReturn;
                }
                int CallScriptNum = pScriptData.GetNowScriptNum();
                int CallLabelNum = pScriptData.GetNowLabelNum();
                if (pScriptData.call.IsActive()) {
                    this.m_nLastCallPosition = pScriptData.seek(0);
                    Call.CALL_WORK pcall;
                    pcall = pScriptData.call.GetCurrentWork();
                    pScriptData.SetNowScriptNum(pcall.nSaveScriptNum);
                    pScriptData.SetNowLabelNum(pcall.nSaveLabelNum);
                    pScriptData.jumpToPosition(pcall.nSaveScriptNum, pcall.nSavePosition);
                }
                int nScriptNum = pScriptData.GetNowScriptNum();
                int nLabelNum = pScriptData.GetNowLabelNum();
                boolean canStart = true;
                int LogStartPage = Log428.CURRENT_PAGE;
                // Flag 0 opens one page back, flag 1 one page forward, and any other value on the
                // current page.
                if (flag == 0) {
                    LogStartPage = Log428.BACKWARD_PAGE;
                } else if (flag == 1) {
                    LogStartPage = Log428.FORWARD_PAGE;
                }

                if (canStart) {
                    if (this.ReadingLogInit(nScriptNum, nLabelNum, LogStartPage)) {
                        // Backward opens fade with second argument 0; all other modes use 1.
                        if (LogStartPage == Log428.BACKWARD_PAGE){
                            AppDelegate_Share.getIns().FadeLogGamen(0, 0);
                        }else{
                            AppDelegate_Share.getIns().FadeLogGamen(0, 1);
                        }

                        // Unless the menu list is enabled, scroll mode pauses sound with id 39 and
                        // page mode with id 5.
                        if (!pScriptData.IsEnableMenuList()) {
                            if(!IsEnableReadingLogScroll()) {
                                pScriptData.SetSoundPause(5);
                            } else {
                                pScriptData.SetSoundPause(39);
                            }
                        }

                        if(pScriptData.call.IsActive()) pScriptData.call.Delete();

                        bReturn = true;
                        _LogOperationFlag = false;
                        return bReturn;
                    }
                }

                // On failure, undoes the move to the call's return point.
                if(pScriptData.call.IsActive()) {
                    pScriptData.SetNowScriptNum(CallScriptNum);
                    pScriptData.SetNowLabelNum(CallLabelNum);
                    pScriptData.SetPosition(this.m_nLastCallPosition);
                }
            }

            _LogOperationFlag = false;
        }
        return bReturn;
    }

    /**
     * Handles one input while the log is open and returns true when the page or state changed.
     * While a log tutorial is showing, only tutorial steps are processed. Otherwise, flag 11
     * closes the log and flag 7 resumes play from a restartable page outside scroll mode. Flags 17
     * and 18 jump to the next restart page ahead or behind, flags 0 and 1 page back or forward,
     * and flag 15 suspends the log for the boot menu.
     */
    public boolean OperationLog(int flag) {
        boolean bReturn = false;
        ScriptData pScriptData = ScriptData.instance();
        if (this.IsReadingLog()) {
            if (this.m_bDispLogTutorial && !pScriptData.events.m_bTriggerMapActive) {
                // The first tutorial counts as finished once it stops running. Then the second
                // tutorial is shown if ReadingLogInit deferred it; otherwise the tutorial state
                // ends.
                if (!pScriptData.GetExecFirstTimeFlag(24)) {
                    if (Tutorial.TutorialStatusChk()) {
                        _LogOperationFlag = false;
                        return bReturn;
                    }

                    pScriptData.SetExecFirstTimeFlag(24);
                    if (this.m_bDispWaitTutorial) {
                        Tutorial.Create(40, null);
                    } else {
                        this.m_bDispLogTutorial = false;
                    }
                } else if (!pScriptData.GetExecFirstTimeFlag(40)) {
                    if (Tutorial.TutorialStatusChk()) {
                        _LogOperationFlag = false;
                        return bReturn;
                    }

                    pScriptData.SetExecFirstTimeFlag(40);
                    this.m_bDispLogTutorial = false;
                }
            } else {
                if (flag == 11) {
                    // Closing is refused with the error sound while an event runs.
                    if (!pScriptData.events.m_bEventActive) {
                        AppDelegate_Share.getIns().playSysSE(2);
                        pScriptData.m_bTextOff = true;
                        this.ExitReadInLog();
                        bReturn = true;
                    } else {
                        AppDelegate_Share.getIns().playSysSE(4);
                    }

                    _LogOperationFlag = false;
                    return bReturn;
                }

                if (!this.IsEnableReadingLogScroll() && flag == 7) {
                    if (pScriptData.events.m_bEventActive) {
                        AppDelegate_Share.getIns().playSysSE(4);
                        _LogOperationFlag = false;
                        return bReturn;
                    }

                    // In debug builds, a special episode cannot be restarted from the log.
                    if (pScriptData.IsScenarioOfSpecialEpisode() && build.DEBUG_BUILD) {
                        AppDelegate_Share.getIns().playSysSE(4);
                        _LogOperationFlag = false;
                        return bReturn;
                    }

                    // Outside debug builds, the shown page must be restartable, or a no-log
                    // restart page must be known; in the second case play resumes from that page
                    // instead.
                    if (!build.DEBUG_BUILD) {
                        if (this.IsEnableRestart(pScriptData.GetNowLabelNum()) == 0) {
                            if (!this.NoLogRestartWork.bNoLogRestart) {
                                AppDelegate_Share.getIns().playSysSE(4);
                                _LogOperationFlag = false;
                                return bReturn;
                            }
                            pScriptData.jumpToLabelWithoutMakeReadInLog(this.NoLogRestartWork.nNoLogRestartScriptNum, this.NoLogRestartWork.nNoLogRestartLabelNum);
                        }
                    } else {
                        // In debug builds, all-page restart mode, a restartable page or a known
                        // no-log restart page each lets the restart go ahead.
                        if (!this.IsEnableRestartAllPage() && this.IsEnableRestart(pScriptData.GetNowLabelNum()) == 0 && build.DEBUG_BUILD && !this.NoLogRestartWork.bNoLogRestart) {
                            AppDelegate_Share.getIns().playSysSE(4);
                            _LogOperationFlag = false;
                            return bReturn;
                        }

                        if (this.NoLogRestartWork.bNoLogRestart) {
                            pScriptData.jumpToLabelWithoutMakeReadInLog(this.NoLogRestartWork.nNoLogRestartScriptNum, this.NoLogRestartWork.nNoLogRestartLabelNum);
                        }

                        this.IsEnableRestart(pScriptData.GetNowLabelNum());
                    }
                    AppDelegate_Share.getIns().playSysSE(0);
                    _exitLogFlag = true;
                    // The page the log was opened from becomes viewable if it was read, so later
                    // log sessions can page to it.
                    Log428.ScriptScenarioLogData_t lpLogData = this.GetLogDataAddress(this.m_nLogStartLabelNum);
                    if (lpLogData.AlreadyRead == 1) {
                        lpLogData.EnableReadAsLog = 1;
                    }

                    this.DisableReadingLog();
                    if (!pScriptData.events.m_bEventActive && !pScriptData.events.m_bTriggerMapActive) {
                        pScriptData.events.EventInit();
                    }

                    Manuscript.instance().SetColor(128, 128, 128, 0, 0, 0);
                    this.m_nLogStartPage = -1;
                    Flow_Box_Make.SceneJumpInit();
                    // Resumes play at the chosen page: its points and saved flags are reloaded,
                    // and state 19 is entered.
                    pScriptData.jumpToLabelWithoutMakeReadInLog(pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelNum());
                    pScriptData.point.LoadScenarioPoint(pScriptData.GetNowLabelNum());
                    pScriptData.flag.ExpansionSaveFlag(pScriptData.GetNowLabelNum());
                    pScriptData.ChangeState(19);
                    AppDelegate_Share.getIns().setRenderNoObject(true);
                    ScriptData.instance().ClearScreen(true, true);
                    _LogOperationFlag = false;
                    return true;
                }

                if (flag == 17) {
                    // Forward restart. The position is backed up, then GetForWardRestartPage moves
                    // ahead. A page reached that is not viewable in the log becomes the no-log
                    // restart page, and the log closes if that page links straight to the start
                    // page.
                    if (this.IsExistReadInLogForWardPage(pScriptData.GetNowLabelNum())) {
                        int nBackupScriptNum = pScriptData.GetNowScriptNum();
                        int nBackupLabelNum = pScriptData.GetNowLabelNum();
                        if (this.GetForWardRestartPage()) {
                            if (!this.IsEnableReadInLog(pScriptData.GetNowLabelNum())) {
                                this.NoLogRestartWork.bNoLogRestart = true;
                                this.NoLogRestartWork.nNoLogRestartScriptNum = pScriptData.GetNowScriptNum();
                                this.NoLogRestartWork.nNoLogRestartLabelNum = pScriptData.GetNowLabelNum();
                                Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(pScriptData.GetNowLabelNum());
                                if (this.IsStartPage(pLogData.ForWardScriptNum, pLogData.ForWardLabelNum)) {
                                    this.ExitReadInLog();
                                    _LogOperationFlag = true;
                                    return true;
                                }
                            } else {
                                this.NoLogRestartWork.init();
                            }

                            // Succeeds unless the page reached is the epilogue start; in that case
                            // the error sound plays and the backed-up page is shown again.
                            if (!pScriptData.GetNowLabelStr().strcmp(Adr.Wrap(Log428.EPILOGUE_START_LABEL))) {
                                AppDelegate_Share.getIns().playSysSE(1);
                                pScriptData.ClearScreen(true, true);
                                pScriptData.m_bTextOff = true;
                                _LogOperationFlag = true;
                                return true;
                            }

                            AppDelegate_Share.getIns().playSysSE(4);
                            pScriptData.jumpToLabelWithoutMakeReadInLog(nBackupScriptNum, nBackupLabelNum);
                        } else if (!this.IsStartPage()) {
                            pScriptData.jumpToLabelWithoutMakeReadInLog(nBackupScriptNum, nBackupLabelNum);
                            AppDelegate_Share.getIns().playSysSE(4);
                        } else {
                            pScriptData.m_bTextOff = true;
                            AppDelegate_Share.getIns().playSysSE(1);
                        }
                    } else if (!pScriptData.events.m_bEventActive) {
                        int nBackupScriptNum = pScriptData.GetNowScriptNum();
                        int nBackupLabelNum = pScriptData.GetNowLabelNum();
                        if (this.GetForWardRestartPage() && this.ExitIfStartPage()) {
                            pScriptData.m_bTextOff = true;
                            AppDelegate_Share.getIns().playSysSE(1);
                            _LogOperationFlag = false;
                            return true;
                        }

                        if (!this.IsStartPage()) {
                            pScriptData.jumpToLabelWithoutMakeReadInLog(nBackupScriptNum, nBackupLabelNum);
                            AppDelegate_Share.getIns().playSysSE(4);
                        } else {
                            pScriptData.m_bTextOff = true;
                            AppDelegate_Share.getIns().playSysSE(1);
                        }
                    } else {
                        AppDelegate_Share.getIns().playSysSE(4);
                    }
                } else if (flag == 18) {
                    if (this.IsExistReadInLogBackWardPage(pScriptData.GetNowLabelNum())) {
                        // With a no-log restart page pending, one backward restart step is taken
                        // first, so the step below starts from the page that step reached.
                        if (this.NoLogRestartWork.bNoLogRestart) {
                            this.GetBackWardRestartPage();
                        }

                        int nBackupScriptNum = pScriptData.GetNowScriptNum();
                        int nBackupLabelNum = pScriptData.GetNowLabelNum();
                        if (this.GetBackWardRestartPage()) {
                            if (!this.IsEnableReadInLog(pScriptData.GetNowLabelNum())) {
                                this.NoLogRestartWork.bNoLogRestart = true;
                                this.NoLogRestartWork.nNoLogRestartScriptNum = pScriptData.GetNowScriptNum();
                                this.NoLogRestartWork.nNoLogRestartLabelNum = pScriptData.GetNowLabelNum();
                            } else {
                                this.NoLogRestartWork.init();
                            }

                            pScriptData.ClearScreen(true, true);
                            pScriptData.m_bTextOff = true;
                            // The time tutorial opens once the first log tutorial is done and the
                            // time tutorial is not, CheckLogTime holds, and no trigger map runs.
                            if (this.CheckLogTime() && pScriptData.GetExecFirstTimeFlag(24) && !pScriptData.GetExecFirstTimeFlag(40) && !pScriptData.events.m_bTriggerMapActive) {
                                Tutorial.Create(40, null);
                                this.m_bDispLogTutorial = true;
                            }

                            AppDelegate_Share.getIns().playSysSE(1);
                            _LogOperationFlag = true;
                            return true;
                        }

                        AppDelegate_Share.getIns().playSysSE(4);
                        pScriptData.jumpToLabelWithoutMakeReadInLog(nBackupScriptNum, nBackupLabelNum);
                    } else {
                        AppDelegate_Share.getIns().playSysSE(4);
                    }
                } else if (flag == 0) {
                    // Plain paging plays no sound; the no-log restart page is refreshed for the
                    // page reached.
                    if (this.IsExistReadInLogBackWardPage(this.m_nLogStartLabelNum)) {
                        this.ExecReadInLogBackWardPage();
                        pScriptData.ClearScreen(true, true);
                        if (this.IsEnableRestart(ScriptData.instance().GetNowLabelNum()) == 0 && this.GetBackWardEnableRestart()) {
                            this.NoLogRestartWork.bNoLogRestart = true;
                            this.NoLogRestartWork.nNoLogRestartScriptNum = ScriptData.instance().GetNowScriptNum();
                            this.NoLogRestartWork.nNoLogRestartLabelNum = ScriptData.instance().GetNowLabelNum();
                        } else {
                            this.NoLogRestartWork.init();
                        }

                        if (this.CheckLogTime() && pScriptData.GetExecFirstTimeFlag(24) && !pScriptData.GetExecFirstTimeFlag(40) && !pScriptData.events.m_bTriggerMapActive) {
                            Tutorial.Create(40, null);
                            this.m_bDispLogTutorial = true;
                        }

                        _LogOperationFlag = true;
                        return true;
                    }
                } else if (flag == 1) {
                    if (this.IsExistReadInLogForWardPage(this.m_nLogStartLabelNum)) {
                        this.ExecReadInLogForWardPage();
                        pScriptData.ClearScreen(true, true);
                        if (this.IsEnableRestart(ScriptData.instance().GetNowLabelNum()) == 0 && this.GetBackWardEnableRestart()) {
                            this.NoLogRestartWork.bNoLogRestart = true;
                            this.NoLogRestartWork.nNoLogRestartScriptNum = ScriptData.instance().GetNowScriptNum();
                            this.NoLogRestartWork.nNoLogRestartLabelNum = ScriptData.instance().GetNowLabelNum();
                        } else {
                            this.NoLogRestartWork.init();
                        }

                        _LogOperationFlag = true;
                        return true;
                    }
                } else if (!pScriptData.events.m_bEventActive && flag == 15) {
                    if (pScriptData.events.m_bTriggerMapActive) {
                        AppDelegate_Share.getIns().playSysSE(4);
                    } else if (!ScriptPlotTask.GetExecPlot1() && !ScriptPlotTask.GetExecPlot2()) {
                        if (pScriptData.IsScenarioOutOfTimeChart()) {
                            AppDelegate_Share.getIns().playSysSE(4);
                        } else if (GameWork.instance().GetHint() == 1 && !pScriptData.IsScenarioOfSpecialEpisode() && !pScriptData.GetExecFirstTimeFlag(17)) {
                            AppDelegate_Share.getIns().playSysSE(4);
                        } else if (!pScriptData.events.m_bEventActive) {
                            this.SuspendLogState();
                            AppDelegate_Share.getIns().playSysSE(0);
                            pScriptData.SetBootMenu(6);
                            return true;
                        }
                    }
                }
            }
        }

        _LogOperationFlag = false;
        return bReturn;
    }

    /**
     * Only the read bit is cleared; PagePosSave keeps its value.
     */
    public void ReSetAlreadyRead(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogAddr = this.GetLogDataAddress(nLabelNum);
        pLogAddr.AlreadyRead = 0;
    }

    public void SetEnableReadInLog() {
        Log428.ScriptScenarioLogData_t pLogAddr;
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        pLogAddr = this.GetLogDataAddress(nNowLabelNum);
        pLogAddr.EnableReadAsLog = 1;
    }

    public void SetEnableReadInLog(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogAddr = this.GetLogDataAddress(nLabelNum);
        pLogAddr.EnableReadAsLog = 1;
    }

    public void SetEnableRestart() {
        Log428.ScriptScenarioLogData_t pLogAddr;
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        pLogAddr = this.GetLogDataAddress(nNowLabelNum);
        pLogAddr.EnableRestart = 1;
    }

    /**
     * Works like GetRestartLabelStr but looks back only one page, returning that page's name
     * whether or not it can restart. Returns null when the page cannot restart and has no backward
     * link.
     */
    public Adr GetBadEndRestartLabelStr(int nLabelNum) {
        Adr szLabelStr = null;
        Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(nLabelNum);
        int nBackWardScriptNum = pLogData.BackWardScriptNum;
        int nBackWardLabelNum = pLogData.BackWardLabelNum;
        if (pLogData.EnableRestart != 0) {
            szLabelStr = ScriptData.instance().GetLabelStr(nLabelNum)[0];
        } else {
            if (nBackWardScriptNum == 255 && nBackWardLabelNum > 12799) {
                return szLabelStr;
            }

            pLogData = this.GetLogDataAddress(nBackWardLabelNum);
            szLabelStr = ScriptData.instance().GetLabelStr(nBackWardLabelNum)[0];
        }
        return szLabelStr;
    }

    public boolean IsEnableCurrentRoute(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(nLabelNum);
        return pLogData.CurrentRoute != 0;
    }

    /**
     * True after any exit, after SuspendLogState and after ScenarioLogDataInit, since each of them
     * sets -1.
     */
    public boolean IsExitReadingLog() {
        return this.m_nLogStartPage == -1;
    }

    public void InitSuspendPageLink() {
        SuspendPageLinkWork.init();
        BackupSuspendPageLinkWork.init();
    }

    public void EnableRestartAllPage(boolean bEnable) {
        this.m_bEnableRestartAllPage = bEnable;
    }

    /**
     * Returns to the start page like ExitReadInLog, but without clearing the screen, touching the
     * sound pause or raising the exit flag. It always re-enables going back from selections.
     */
    public void ExitReadInLog2() {
        ScriptData _pScriptData = ScriptData.instance();
        Manuscript.instance().SetColor(128, 128, 128, 0, 0, 0);
        _pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nLogStartScriptNum, this.m_nLogStartLabelNum);
        _pScriptData.select.m_nPositionSave = this.m_nLogStartPosition;
        this.m_nLogStartPage = -1;
        _pScriptData.m_bDownBright = false;
        _pScriptData.select.m_bSelectCannotBack = false;
    }

    public void ExitLogVC() {
        _exitLogFlag = true;
    }

    public boolean IsLogOperationFlag() {
        return _LogOperationFlag;
    }

    public boolean IsEnableRestartAllPage() {
        return this.m_bEnableRestartAllPage;
    }

    public int NumForReStartPage() {
        return _pageNumForReStartPage;
    }

    /**
     * Undoes the text changes made by ReadingLogInitCommon; this alpha pop must match the push
     * made there.
     */
    public void ReturnReadinLog() {
        this.DisableReadingLog();
        ScriptData _pScriptData = ScriptData.instance();
        _pScriptData.textController.PopAlphaControl();
        _pScriptData.textController.m_tPutSpeed.speed = _pScriptData.textController.m_nBackupPutSpeed;
    }

    /**
     * Wipes all log history. It makes 16384 fresh records with both links at 255 and 16383, which
     * the link tests treat as absent, and every flag at 0. It also resets the viewer positions,
     * suspend links, page-link state in ScriptData and line buffers. It must run before any record
     * accessor, since GetLogDataAddress returns null until then.
     */
    public void ScenarioLogDataInit() {
        ScriptData _pScriptData = ScriptData.instance();
        m_nScenarioLogData.pCurrentData = new Log428.ScriptScenarioLogData_t[16384];
        this.DisableReadingLog();
        this.m_nLogStartScriptNum = 0;
        this.m_nLogStartLabelNum = 0;
        this.m_nLogStartPosition = 0;
        this.m_nChartStartScriptNum = 0;
        this.m_nChartStartLabelNum = 0;
        this.m_bLogStartCurrentPage = false;
        this.m_bLogStartInitPhase = false;
        this.m_bLogStartProhibition = false;
        this.m_bCurrentPageRead = false;
        _pScriptData.m_bPageLinkBranchCheck = false;
        _pScriptData.m_bPageLinkBranchPass = false;
        this.m_nLogStartPage = -1;
        this.m_nLastCallPosition = 0;
        this.m_bDevelopedLog = false;
        _pScriptData.m_nCurrentLine = 0;
        _pScriptData.m_nResumeState = 0;
        _pScriptData.m_bEnableReturnForBackWard = false;
        _pScriptData.m_bDisableReturnForBackWard = true;
        this.m_bDispLogHelpview = false;
        this.m_bDispLogTutorial = false;

        int i = 0;
        while (i < 16384) {
            this.m_nScenarioLogData.pCurrentData[i] = new Log428.ScriptScenarioLogData_t();
            this.m_nScenarioLogData.pCurrentData[i].BackWardScriptNum = 255;
            this.m_nScenarioLogData.pCurrentData[i].BackWardLabelNum = 16383;
            this.m_nScenarioLogData.pCurrentData[i].ExecSuspend = 0;
            this.m_nScenarioLogData.pCurrentData[i].LinkedBySuspend = 0;
            this.m_nScenarioLogData.pCurrentData[i].ForWardScriptNum = 255;
            this.m_nScenarioLogData.pCurrentData[i].ForWardLabelNum = 16383;
            this.m_nScenarioLogData.pCurrentData[i].AlreadyRead = 0;
            this.m_nScenarioLogData.pCurrentData[i].EnableReadAsLog = 0;
            this.m_nScenarioLogData.pCurrentData[i].Chapter = 0;
            this.m_nScenarioLogData.pCurrentData[i].CurrentRoute = 0;
            this.m_nScenarioLogData.pCurrentData[i].LastSelection = 0;
            this.m_nScenarioLogData.pCurrentData[i].AlreadyPassedCondition = 0;
            this.m_nScenarioLogData.pCurrentData[i].EnableRestart = 0;
            this.m_nScenarioLogData.pCurrentData[i].PagePosSave = 0;
            ++i;
        }

        this.InitSuspendPageLink();
        SaveLoadSuspendPageLinkWork.init();
        this.m_nLogLineIndex = 0;
        this.m_nLogWorkLineIndex = 0;
        for (int nIndex = 0; nIndex < 80; nIndex++) {
            Arrays.fill(m_aLogLineBuff[nIndex],(byte)0);
            Arrays.fill(m_aLogWorkLineBuff[nIndex],(byte)0);
        }
        Arrays.fill(m_aLogLineLabelNum,0);
        Arrays.fill(m_aLogWorkLineLabelNum,0);
        Arrays.fill(m_aLogLineScriptNum,0);
        Arrays.fill(m_aLogWorkLineScriptNum,0);
        Arrays.fill(m_aLogResumeInfo,0);
        Arrays.fill(m_aLogWorkResumeInfo,0);
        this.m_pHelp = null;
    }

    public void SetChapter() {
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        Log428.ScriptScenarioLogData_t pLogAddr = this.GetLogDataAddress(nNowLabelNum);
        pLogAddr.Chapter = 1;
    }

    public boolean IsEnableReadInLog(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(nLabelNum);
        return pLogData.EnableReadAsLog != 0;
    }

    public boolean IsAlreadyReadEnable(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(nLabelNum);
        return pLogData.EnableReadAsLog != 0 && pLogData.AlreadyRead != 0;
    }

    /**
     * Returns the stored value, which is the chosen index plus one, or 0 when nothing was chosen.
     */
    public int GetLastSelection() {
        Log428.ScriptScenarioLogData_t pLogData;
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        pLogData = this.GetLogDataAddress(nNowLabelNum);
        return pLogData.LastSelection;
    }

    /**
     * System sound ids 0, 2 and 4 are the same ones OperationLog plays on restart, on close and on
     * refused input.
     */
    public void OperationSE_PlayEnter() {
        AppDelegate_Share.getIns().playSysSE(0);
    }

    public void OperationSE_PlayCancel() {
        AppDelegate_Share.getIns().playSysSE(2);
    }

    public void OperationSE_PlayError() {
        AppDelegate_Share.getIns().playSysSE(4);
    }

    /**
     * Reopens the viewer on the current page and saves that page as the chart position. Unlike
     * ResumeLogState, it does not reset flowchart jumps or set a restart box. The no-log restart
     * page is recomputed with the same short-circuit rule.
     */
    public void hukki() {
        ScriptData pScriptData = ScriptData.instance();
        this.m_nChartStartScriptNum = pScriptData.GetNowScriptNum();
        this.m_nChartStartLabelNum = pScriptData.GetNowLabelNum();
        pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nLogStartScriptNum, this.m_nLogStartLabelNum);
        this.ReadingLogInitCommon(this.m_nChartStartPage);
        pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nChartStartScriptNum, this.m_nChartStartLabelNum);
        if (this.IsEnableRestart(ScriptData.instance().GetNowLabelNum()) != 0 || !this.GetBackWardEnableRestart()) {
            this.NoLogRestartWork.init();
        } else {
            this.NoLogRestartWork.bNoLogRestart = true;
            this.NoLogRestartWork.nNoLogRestartScriptNum = ScriptData.instance().GetNowScriptNum();
            this.NoLogRestartWork.nNoLogRestartLabelNum = ScriptData.instance().GetNowLabelNum();
        }
    }

    /**
     * Pages one step back for flag 0 or forward for flag 1, like OperationLog, but without
     * clearing the screen, sounds or tutorials. It always clears the operation flag.
     */
    public void OperationLogWithNoDisp(int flag) {
        if (flag == 0) {
            if (this.IsExistReadInLogBackWardPage(this.m_nLogStartLabelNum)) {
                this.ExecReadInLogBackWardPage();
                if (this.IsEnableRestart(ScriptData.instance().GetNowLabelNum()) == 0 && this.GetBackWardEnableRestart()) {
                    this.NoLogRestartWork.bNoLogRestart = true;
                    this.NoLogRestartWork.nNoLogRestartScriptNum = ScriptData.instance().GetNowScriptNum();
                    this.NoLogRestartWork.nNoLogRestartLabelNum = ScriptData.instance().GetNowLabelNum();
                } else {
                    this.NoLogRestartWork.init();
                }
            }
        } else if (flag == 1) {
            if (this.IsExistReadInLogForWardPage(this.m_nLogStartLabelNum)) {
                this.ExecReadInLogForWardPage();
                if (this.IsEnableRestart(ScriptData.instance().GetNowLabelNum()) == 0 && this.GetBackWardEnableRestart()) {
                    this.NoLogRestartWork.bNoLogRestart = true;
                    this.NoLogRestartWork.nNoLogRestartScriptNum = ScriptData.instance().GetNowScriptNum();
                    this.NoLogRestartWork.nNoLogRestartLabelNum = ScriptData.instance().GetNowLabelNum();
                } else {
                    this.NoLogRestartWork.init();
                }
            }
        }

        _LogOperationFlag = false;
    }

    /**
     * Opens the log at the given page. Returns false during an event or when no log page lies in
     * the requested direction. Page mode steps one page at once. Scroll mode reloads the page's
     * points and flags, clears the route ahead, stays on the start page and sets the line index to
     * the bottom for backward or the top for forward. CURRENT_PAGE only jumps to the given page.
     */
    public boolean ReadingLogInit(int nCurrentScriptNum, int nCurrentLabelNum, int eStartPage) {
        boolean bReturn = false;
        ScriptData pScriptData = ScriptData.instance();
        if (!pScriptData.events.m_bEventActive) {
            this.m_nLogStartScriptNum = nCurrentScriptNum;
            this.m_nLogStartLabelNum = nCurrentLabelNum;
            // The offset within the page at opening; exits put it back into
            // select.m_nPositionSave.
            this.m_nLogStartPosition = pScriptData.seek(0);
            this.m_bLogStartCurrentPage = false;
            this.m_bLogStartInitPhase = true;
            if (eStartPage != Log428.BACKWARD_PAGE) {
                pScriptData.ResearchCurrentRouteOfCharacterTypeB(false, false);
            }

            switch (eStartPage) {
                case Log428.BACKWARD_PAGE:
                    if (!this.IsExistReadInLogBackWardPage(this.m_nLogStartLabelNum)) {
                        return bReturn;
                    }
                    break;
                case Log428.FORWARD_PAGE:
                    if (!this.IsExistReadInLogForWardPage(this.m_nLogStartLabelNum)) {
                        return bReturn;
                    }
            }

            this.m_nChartStartPage = eStartPage;
            if (eStartPage == Log428.BACKWARD_PAGE) {
                if (!this.IsEnableReadingLogScroll()) {
                    pScriptData.m_bDownBright = true;
                    this.ReadingLogInitCommon(eStartPage);
                    this.ExecReadInLogBackWardPage();
                    if (this.IsEnableRestart(pScriptData.GetNowLabelNum()) == 0 && this.GetBackWardEnableRestart()) {
                        this.NoLogRestartWork.bNoLogRestart = true;
                        this.NoLogRestartWork.nNoLogRestartScriptNum = pScriptData.GetNowScriptNum();
                        this.NoLogRestartWork.nNoLogRestartLabelNum = pScriptData.GetNowLabelNum();
                    }

                    // If the first log tutorial has not run yet, the time tutorial waits until
                    // OperationLog finishes the first one.
                    if (this.CheckLogTime() && !pScriptData.GetExecFirstTimeFlag(40) && !pScriptData.events.m_bTriggerMapActive) {
                        if (!pScriptData.GetExecFirstTimeFlag(24)) {
                            this.m_bDispWaitTutorial = true;
                        } else {
                            Tutorial.Create(40, null);
                            this.m_bDispLogTutorial = true;
                        }
                    }
                } else {
                    int nBackupScriptNum = pScriptData.GetNowScriptNum();
                    int nBackupLabelNum = pScriptData.GetNowLabelNum();
                    pScriptData.point.LoadScenarioPoint(nBackupLabelNum);
                    pScriptData.flag.ExpansionSaveFlag(nBackupLabelNum);
                    // DeleteForWardCurrentRoute starts from the current label, so it clears route
                    // marks ahead of the start page; the position is set back afterwards.
                    this.DeleteForWardCurrentRoute();
                    pScriptData.SetNowScriptNum(nBackupScriptNum);
                    pScriptData.SetNowLabelNum(nBackupLabelNum);
                    if (!this.IsExistReadInLogBackWardPage(this.m_nLogStartLabelNum)) {
                        return bReturn;
                    }

                    this.ReadingLogInitCommon(eStartPage);
                    pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nLogStartScriptNum, this.m_nLogStartLabelNum);
                    pScriptData.select.m_nPositionSave = this.m_nLogStartPosition;
                    this.m_nLogLineIndex = 80;
                }
            } else if (eStartPage == Log428.FORWARD_PAGE) {
                if (!this.IsEnableReadingLogScroll()) {
                    if (!this.IsExistReadInLogForWardPage(this.m_nLogStartLabelNum)) {
                        return bReturn;
                    }

                    pScriptData.m_bDownBright = true;
                    this.ReadingLogInitCommon(eStartPage);
                    this.ExecReadInLogForWardPage();
                    if (this.IsEnableRestart(pScriptData.GetNowLabelNum()) == 0 && this.GetBackWardEnableRestart()) {
                        this.NoLogRestartWork.bNoLogRestart = true;
                        this.NoLogRestartWork.nNoLogRestartScriptNum = pScriptData.GetNowScriptNum();
                        this.NoLogRestartWork.nNoLogRestartLabelNum = pScriptData.GetNowLabelNum();
                    }
                } else {
                    int nBackupScriptNum = pScriptData.GetNowScriptNum();
                    int nBackupLabelNum = pScriptData.GetNowLabelNum();
                    pScriptData.point.LoadScenarioPoint(nBackupLabelNum);
                    pScriptData.flag.ExpansionSaveFlag(nBackupLabelNum);
                    this.DeleteForWardCurrentRoute();
                    pScriptData.SetNowScriptNum(nBackupScriptNum);
                    pScriptData.SetNowLabelNum(nBackupLabelNum);
                    if (!this.IsExistReadInLogForWardPage(this.m_nLogStartLabelNum)) {
                        return bReturn;
                    }

                    this.ReadingLogInitCommon(eStartPage);
                    pScriptData.jumpToLabelWithoutMakeReadInLog(this.m_nLogStartScriptNum, this.m_nLogStartLabelNum);
                    pScriptData.select.m_nPositionSave = this.m_nLogStartPosition;
                    this.m_nLogLineIndex = 0;
                }

                // Landing on the start page closes the log at once and sets
                // m_bLogStartCurrentPage, so IsStartPage stops matching.
                if (!this.IsEnableReadingLogScroll() && this.IsStartPage()) {
                    this.ExitReadInLog();
                    this.m_bLogStartCurrentPage = true;
                }
            } else {
                pScriptData.jumpToLabelWithoutMakeReadInLog(nCurrentScriptNum, nCurrentLabelNum);
            }

            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Jumps to the nearest read chapter page behind the current page. Returns false at once when
     * the current page is itself a chapter page or has no backward link.
     */
    public boolean GetBackWardChapterPage() {
        boolean bReturn = false;
        Log428.ScriptScenarioLogData_t pLogData;
        int nBackWardScriptNum = 0;
        int nBackWardLabelNum = 0;
        pLogData = GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        nBackWardScriptNum = pLogData.BackWardScriptNum;
        nBackWardLabelNum = pLogData.BackWardLabelNum;
        if ((nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799) && pLogData.Chapter == 0) {
            do {
                pLogData = GetLogDataAddress(nBackWardLabelNum);
                if (pLogData.AlreadyRead != 0 && pLogData.Chapter != 0) {
                    ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nBackWardScriptNum, nBackWardLabelNum);
                    bReturn = true;
                    return bReturn;
                }

                nBackWardScriptNum = pLogData.BackWardScriptNum;
                nBackWardLabelNum = pLogData.BackWardLabelNum;
            } while (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799);

            return bReturn;
        } else {
            return bReturn;
        }
    }

    /**
     * Shows the next log page, with the same start-page exit rule as ExecReadInLogBackWardPage.
     */
    public boolean ExecReadInLogForWardPage() {
        boolean bReturn = false;
        int[] nNum = new int[2];
        if (GetForWardLinkPage(nNum, m_nLogStartLabelNum)) {
            ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nNum[0], nNum[1]);
            if (!this.IsEnableReadingLogScroll()) {
                this.ExitIfStartPage();
            }
            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Records the current page's backward link, marks the page suspended and mirrors the link into
     * the save-load holder. ResumePageLink later bridges over the suspended page: suspending at B,
     * whose backward link is A, and resuming on D gives D a backward link to A. A gets a forward
     * link to D flagged LinkedBySuspend.
     */
    public void SuspendPageLink() {
        Log428.ScriptScenarioLogData_t pLogData;
        int nNowLabelNum = ScriptData.instance().GetNowLabelNum();
        pLogData = this.GetLogDataAddress(nNowLabelNum);
        this.SuspendPageLinkWork.BackWardScriptNum = pLogData.BackWardScriptNum;
        this.SuspendPageLinkWork.BackWardLabelNum = pLogData.BackWardLabelNum;
        pLogData.ExecSuspend = 1;
        pLogData.LinkedBySuspend = 0;
        this.SuspendPageLinkWork.IsActive = true;
        SuspendPageLinkWork.copy(SaveLoadSuspendPageLinkWork);
    }

    public void ResumePageLink() {
        if (this.SuspendPageLinkWork.IsActive) {
            Log428.ScriptScenarioLogData_t pLogData;
            pLogData = this.GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
            pLogData.BackWardScriptNum = this.SuspendPageLinkWork.BackWardScriptNum;
            pLogData.BackWardLabelNum = this.SuspendPageLinkWork.BackWardLabelNum;
            PUtil.PLog_d("Log428","ResumePageLink  ScriptNum:"+SuspendPageLinkWork.BackWardScriptNum+"  LabelNum:"+SuspendPageLinkWork.BackWardLabelNum);
            // The page before the suspended one is linked forward to the resumed page.
            pLogData = this.GetLogDataAddress(this.SuspendPageLinkWork.BackWardLabelNum);
            pLogData.ForWardScriptNum = ScriptData.instance().GetNowScriptNum();
            pLogData.ForWardLabelNum = ScriptData.instance().GetNowLabelNum();
            pLogData.LinkedBySuspend = 1;
            pLogData.ExecSuspend = 0;
            this.SuspendPageLinkWork.IsActive = false;
            this.SaveLoadSuspendPageLinkWork.init();
            PUtil.PLog_d("Log428","ResumePageLink exec");
        }
    }

    public boolean IsLinkedBySuspend(int nLabelNum) {
        Log428.ScriptScenarioLogData_t lpLogData = this.GetLogDataAddress(nLabelNum);
        return lpLogData.LinkedBySuspend != 0;
    }

    public boolean IsExecSuspend(int nLabelNum) {
        Log428.ScriptScenarioLogData_t lpLogData = this.GetLogDataAddress(nLabelNum);
        return lpLogData.ExecSuspend != 0;
    }

    public void SetEnableRestart(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogAddr = this.GetLogDataAddress(nLabelNum);
        pLogAddr.EnableRestart = 1;
    }

    /**
     * Steps back one page at a time, jumping to each and counting the steps, until it reaches a
     * restartable page or the start page, where ExitIfStartPage closes the log. Example: from D,
     * with C not restartable and B restartable, it visits C then B, leaving the count at 2 and
     * returning true. On failure, ScriptData stays on the last page visited.
     */
    public boolean GetBackWardRestartPage() {
        boolean bReturn = false;
        Log428.ScriptScenarioLogData_t pLogData;
        int nBackWardScriptNum = 0;
        int nBackWardLabelNum = 0;
        pLogData = this.GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        nBackWardScriptNum = pLogData.BackWardScriptNum;
        nBackWardLabelNum = pLogData.BackWardLabelNum;
        _pageNumForReStartPage = 0;
        if (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799) {
            do {
                pLogData = this.GetLogDataAddress(nBackWardLabelNum);
                ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nBackWardScriptNum, nBackWardLabelNum);
                ++_pageNumForReStartPage;
                if (!this.ExitIfStartPage() && pLogData.EnableRestart == 0) {
                    nBackWardScriptNum = pLogData.BackWardScriptNum;
                    nBackWardLabelNum = pLogData.BackWardLabelNum;
                } else {
                    bReturn = true;
                    return bReturn;
                }
            } while (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799);

            return bReturn;
        } else {
            return bReturn;
        }
    }

    /**
     * Works in two phases. First it jumps forward until a restartable page or the start page,
     * returning true if that page is viewable. Otherwise it keeps walking without jumping until a
     * viewable page is found or ExitIfStartPage succeeds, so ScriptData ends on the restartable
     * page. The dungeon check blocks the walk while its flags say so, and the step count grows
     * with each page.
     */
    public boolean GetForWardRestartPage() {
        boolean bReturn = false;
        boolean bEnableRead = false;
        Log428.ScriptScenarioLogData_t pLogData;
        int nForWardScriptNum = 0;
        int nForWardLabelNum = 0;
        pLogData = this.GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        nForWardScriptNum = pLogData.ForWardScriptNum;
        nForWardLabelNum = pLogData.ForWardLabelNum;
        _pageNumForReStartPage = 0;
        if (nForWardScriptNum != 255 || nForWardLabelNum <= 12799) {
            do {
                if (Log428.F09C_DUNGEON_CHECK.equals(ScriptData.instance().GetLabelStr(nForWardLabelNum)[0].getString()) &&
                        ScriptData.instance().flag.FlagGetVariable(Log428.F09C_DUNGEON_FLAG_NUM) == 1 &&
                        ScriptData.instance().flag.FlagGetVariable(Log428.F09C_DUNGEON_FLAG_CLEAR) == 0) {
                    return bReturn;
                }

                pLogData = this.GetLogDataAddress(nForWardLabelNum);
                ++_pageNumForReStartPage;
                if (bEnableRead) {
                    if (!this.ExitIfStartPage() && pLogData.EnableReadAsLog == 0) {
                        nForWardScriptNum = pLogData.ForWardScriptNum;
                        nForWardLabelNum = pLogData.ForWardLabelNum;
                        continue;
                    }

                    bReturn = true;
                    return bReturn;
                }

                ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nForWardScriptNum, nForWardLabelNum);
                if (this.ExitIfStartPage() || pLogData.EnableRestart != 0) {
                    if (pLogData.EnableReadAsLog != 0) {
                        bReturn = true;
                        return bReturn;
                    }

                    bEnableRead = true;
                }

                nForWardScriptNum = pLogData.ForWardScriptNum;
                nForWardLabelNum = pLogData.ForWardLabelNum;
            } while (nForWardScriptNum != 255 || nForWardLabelNum <= 12799);

            return bReturn;
        } else {
            return bReturn;
        }
    }

    /**
     * Forward counterpart of GetBackWardEnableRestart: it stops at the first viewable page ahead,
     * and jumps to the first read, restartable page before it.
     */
    public boolean GetForWardEnableRestart() {
        boolean bReturn = false;
        Log428.ScriptScenarioLogData_t pLogData;
        int nForWardScriptNum = 0;
        int nForWardLabelNum = 0;
        pLogData = this.GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        nForWardScriptNum = pLogData.ForWardScriptNum;
        nForWardLabelNum = pLogData.ForWardLabelNum;
        if (nForWardScriptNum != 255 || nForWardLabelNum <= 12799) {
            do {
                pLogData = this.GetLogDataAddress(nForWardLabelNum);
                if (pLogData.EnableReadAsLog != 0) {
                    return bReturn;
                }

                if (pLogData.AlreadyRead != 0 && pLogData.EnableRestart != 0) {
                    ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nForWardScriptNum, nForWardLabelNum);
                    bReturn = true;
                    return bReturn;
                }

                nForWardScriptNum = pLogData.ForWardScriptNum;
                nForWardLabelNum = pLogData.ForWardLabelNum;
            } while (nForWardScriptNum != 255 || nForWardLabelNum <= 12799);

            return bReturn;
        } else {
            return bReturn;
        }
    }

    /**
     * Starts as true. For a suspended page, or while the suspend link is open, it follows the
     * page's AlreadyRead; otherwise a page without a forward link makes it false.
     */
    public void SetCurrentPageReadState(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(nLabelNum);
        this.m_bCurrentPageRead = true;
        if (pLogData.ExecSuspend != 0 || this.SuspendPageLinkWork.IsActive) {
            if (pLogData.AlreadyRead != 0) {
                this.m_bCurrentPageRead = true;
            } else {
                this.m_bCurrentPageRead = false;
            }
        } else if (pLogData.ForWardScriptNum + 1 == 256 || pLogData.ForWardLabelNum + 1 > Log428.SCENARIO_LABEL_MAX) {
            this.m_bCurrentPageRead = false;
        }

    }

    /**
     * True when the page is read while the current page was judged unread by
     * SetCurrentPageReadState.
     */
    public boolean CheckConfluence(int nLabelNum) {
        Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(nLabelNum);
        return pLogData.AlreadyRead != 0 && !this.m_bCurrentPageRead;
    }

    /**
     * Keeps how far an unread page was read; read pages keep the 0 that SetAlreadyRead writes.
     */
    public void SetCurrentPagePosSave(int nPos) {
        Log428.ScriptScenarioLogData_t pLogData;
        pLogData = this.GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
        if (pLogData.AlreadyRead == 0) {
            pLogData.PagePosSave = nPos;
        }
    }

    /**
     * Flags 105 to 109, 150 to 169, 291 to 299 and 300 to 350 are left untouched by the route
     * replay; for example, 108 is excluded while 110 is not.
     */
    public boolean IsExceptFlagRouteSearch(int nFlag) {
        return (150 <= nFlag && nFlag <= 169) || (291 <= nFlag && nFlag <= 299) || (105 <= nFlag && nFlag <= 109) || (300 <= nFlag && nFlag <= 350);
    }

    /**
     * True for flags 31 to 90, 287 and 290.
     */
    public boolean IsExecFlagRouteSearch(int nFlag) {
        return (31 <= nFlag && nFlag <= 90) || nFlag == 287 || nFlag == 290;
    }

    public void SetDispLogHelpview(boolean bDisp) {
        this.m_bDispLogHelpview = bDisp;
    }

    public boolean GetDispLogTutorial() {
        return this.m_bDispLogTutorial;
    }

    /**
     * Compares the log start time with the flowchart hour of the nearest restartable page at or
     * behind the current one. It returns true when the hour is positive and the start time exceeds
     * the hour minus 10: hour 30 with start time 25 gives true, and with 15 gives false. It needs
     * a nonzero start time and a backward link, and ScriptData is put back afterwards. In debug
     * builds, the hour is read only while the flowchart is enabled.
     */
    public boolean CheckLogTime() {
        boolean bReturn = false;
        if (this.m_nDispLogStartTime != 0) {
            int nTime = 0;
            int nBackupScriptNum = ScriptData.instance().GetNowScriptNum();
            int nBackupLabelNum = ScriptData.instance().GetNowLabelNum();
            Log428.ScriptScenarioLogData_t pLogData = this.GetLogDataAddress(ScriptData.instance().GetNowLabelNum());
            int nBackWardScriptNum = pLogData.BackWardScriptNum;
            int nBackWardLabelNum = pLogData.BackWardLabelNum;
            if (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799) {
                // When the current page can restart, its hour is read without moving; if no
                // restartable page is found behind it, the hour stays 0 and the result is false.
                if (pLogData.EnableRestart == 0) {
                    do {
                        pLogData = this.GetLogDataAddress(nBackWardLabelNum);
                        ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nBackWardScriptNum, nBackWardLabelNum);
                        if (pLogData.EnableRestart != 0) {
                            if (!ScriptData.instance().IsDisableFlowChart() && (build.DEBUG_BUILD)) {
                                nTime = Flow_Box_Make_To.GetFlowHour(ScriptData.instance().GetNowLabelStr());
                            } else if (!build.DEBUG_BUILD) {
                                nTime = Flow_Box_Make_To.GetFlowHour(ScriptData.instance().GetNowLabelStr());
                            }
                            break;
                        }
                        nBackWardScriptNum = pLogData.BackWardScriptNum;
                        nBackWardLabelNum = pLogData.BackWardLabelNum;
                    } while (nBackWardScriptNum != 255 || nBackWardLabelNum <= 12799);
                } else if (!ScriptData.instance().IsDisableFlowChart() && (build.DEBUG_BUILD)) {
                    nTime = Flow_Box_Make_To.GetFlowHour(ScriptData.instance().GetNowLabelStr());
                } else if (!build.DEBUG_BUILD) {
                    nTime = Flow_Box_Make_To.GetFlowHour(ScriptData.instance().GetNowLabelStr());
                }

                ScriptData.instance().jumpToLabelWithoutMakeReadInLog(nBackupScriptNum, nBackupLabelNum);
                if (nTime > 0 && this.m_nDispLogStartTime > nTime - 10) {
                    bReturn = true;
                }
            }
        }
        return bReturn;
    }

    /**
     * Leaves reading mode for a menu and saves the shown page as the chart position for
     * ResumeLogState. Only the text speed is restored here, and the restart label gets its
     * flowchart box.
     */
    public void SuspendLogState() {
        ScriptData pScriptData = ScriptData.instance();
        this.m_nChartStartScriptNum = pScriptData.GetNowScriptNum();
        this.m_nChartStartLabelNum = pScriptData.GetNowLabelNum();
        this.DisableReadingLog();
        Manuscript.instance().SetColor(128, 128, 128, 0, 0, 0);
        this.m_nLogStartPage = -1;
        Flow_Box_Make.SceneJumpInit();
        pScriptData.jumpToLabelWithoutMakeReadInLog(pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelNum());
        Flow_Box_Make.BoxPassageSet(this.GetRestartLabelStr(pScriptData.GetNowLabelNum()));
        pScriptData.textController.m_tPutSpeed.speed = pScriptData.textController.m_nBackupPutSpeed;
    }

    /**
     * Page to resume play from when the shown page cannot restart; init clears it back to no page.
     */
    public class NoLogRestart_t {
        public boolean bNoLogRestart;
        public int nNoLogRestartLabelNum;
        public int nNoLogRestartScriptNum;

        public NoLogRestart_t() {
        }

        public void init() {
            this.bNoLogRestart = false;
            this.nNoLogRestartScriptNum = 0;
            this.nNoLogRestartLabelNum = 0;
        }
    }

    public class ScriptScenarioLogDataTag {

        public ScriptScenarioLogData_t pCurrentData[];

        public ScriptScenarioLogDataTag() {
        }
    }

    /**
     * One record per label. Flag fields hold 0 or 1, and each link pairs a script number with a
     * label number.
     */
    public static class ScriptScenarioLogData_t {

        public int AlreadyPassedCondition;
        public int AlreadyRead;
        /**
         * 255 and 16383 mean no link, as set by ScenarioLogDataInit.
         */
        public int BackWardLabelNum;
        public int BackWardScriptNum;
        public int Chapter;
        public int CurrentRoute;
        public int EnableReadAsLog;
        public int EnableRestart;
        public int ExecSuspend;
        public int ForWardLabelNum;
        public int ForWardScriptNum;
        /**
         * Chosen index plus one, or 0 when no choice was made.
         */
        public int LastSelection;
        public int LinkedBySuspend;
        /**
         * Offset reached in an unread page, used by ChangeCurrentRoute to end a partial replay.
         */
        public int PagePosSave;

        /**
         * Copies every field of this record into destLog, reporting a forward label above 16383.
         */
        public void copy(Log428.ScriptScenarioLogData_t destLog) {
            destLog.BackWardScriptNum = this.BackWardScriptNum;
            destLog.BackWardLabelNum = this.BackWardLabelNum;
            destLog.ExecSuspend = this.ExecSuspend;
            destLog.LinkedBySuspend = this.LinkedBySuspend;
            destLog.ForWardScriptNum = this.ForWardScriptNum;
            destLog.ForWardLabelNum = this.ForWardLabelNum;
            if (destLog.ForWardLabelNum > 16383) {
                PUtil.dispFuncStack();
                PUtil.PLog_e("","ForWardLabelNum　最大値超えてますが？");
            }
            destLog.AlreadyRead = this.AlreadyRead;
            destLog.EnableReadAsLog = this.EnableReadAsLog;
            destLog.Chapter = this.Chapter;
            destLog.CurrentRoute = this.CurrentRoute;
            destLog.LastSelection = this.LastSelection;
            destLog.AlreadyPassedCondition = this.AlreadyPassedCondition;
            destLog.EnableRestart = this.EnableRestart;
            destLog.PagePosSave = this.PagePosSave;
        }
        // reads the record from its packed binary form
        public void setData(byte[] data, int start_offset)
        {
            // Fields are taken in the order getData lays them out, each masked to its width: 8
            // bits for script numbers, 14 for label numbers, 9 for AlreadyPassedCondition, 4 for
            // LastSelection and 1 for each flag.
            Adr tempAdr = Adr.Wrap( data, start_offset);
            this.PagePosSave              = tempAdr.getIntVal();
            this.BackWardScriptNum        = tempAdr.getＵShortVal() & 0xFF;
            this.BackWardLabelNum         = tempAdr.getＵShortVal() & 0x3FFF;
            this.ForWardScriptNum         = tempAdr.getＵShortVal() & 0xFF;
            this.ForWardLabelNum          = tempAdr.getＵShortVal() & 0x3FFF;
            this.AlreadyPassedCondition   = tempAdr.getＵShortVal() & 0x1FF;
            this.ExecSuspend              = tempAdr.getU8Val() & 0x1;
            this.LinkedBySuspend          = tempAdr.getU8Val() & 0x1;
            this.AlreadyRead              = tempAdr.getU8Val() & 0x1;
            this.EnableReadAsLog          = tempAdr.getU8Val() & 0x1;
            this.Chapter                  = tempAdr.getU8Val() & 0x1;
            this.CurrentRoute             = tempAdr.getU8Val() & 0x1;
            this.LastSelection            = tempAdr.getU8Val() & 0xF;
            this.EnableRestart            = tempAdr.getU8Val() & 0x1;
        }
        // writes the record in its packed binary form
        public void getData(byte[] data)
        {
            // Uses fixed offsets 0 to 21, so data needs at least 22 bytes. Values are written
            // unmasked, and setData's masks cut them when reading: a LastSelection of 17 reads
            // back as 1.
            Adr tempAdr = Adr.Wrap(data,0);
            tempAdr.set32Val(this.PagePosSave,0);
            tempAdr.setU16Val(this.BackWardScriptNum,4);
            tempAdr.setU16Val(this.BackWardLabelNum,6);
            tempAdr.setU16Val(this.ForWardScriptNum,8);
            tempAdr.setU16Val(this.ForWardLabelNum,10);
            tempAdr.setU16Val(this.AlreadyPassedCondition,12);
            tempAdr.setU8Val(this.ExecSuspend,14);
            tempAdr.setU8Val(this.LinkedBySuspend,15);
            tempAdr.setU8Val(this.AlreadyRead,16);
            tempAdr.setU8Val(this.EnableReadAsLog,17);
            tempAdr.setU8Val(this.Chapter,18);
            tempAdr.setU8Val(this.CurrentRoute,19);
            tempAdr.setU8Val(this.LastSelection,20);
            tempAdr.setU8Val(this.EnableRestart,21);
        }
    }

    /**
     * Backward link of a suspended page and whether it is currently held.
     */
    public class SuspendPageLink_t {

        public boolean IsActive;
        public int BackWardScriptNum;
        public int BackWardLabelNum;

        SuspendPageLink_t() {
            this.IsActive = false;
            this.BackWardScriptNum = 0;
            this.BackWardLabelNum = 0;
        }

        public void init() {
            this.IsActive = false;
            this.BackWardScriptNum = 0;
            this.BackWardLabelNum = 0;
        }

        /**
         * Copies this link into dest; a null dest is ignored.
         */
        public void copy(Log428.SuspendPageLink_t dest) {
            if (dest != null) {
                dest.IsActive = this.IsActive;
                dest.BackWardScriptNum = this.BackWardScriptNum;
                dest.BackWardLabelNum = this.BackWardLabelNum;
            }

        }
    }
}
