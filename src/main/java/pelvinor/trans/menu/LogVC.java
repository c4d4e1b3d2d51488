/*
 * Shows the script's text log as vertically stacked pages inside a scroll view of 12800 page
 * slots, with a bottom menu for moving, rereading, help and leaving. Pages are TextDispView
 * instances created on demand in viewControllersArray by loadScrollViewWithPage. The page being
 * shown is also held in textDispView, which the DispLine, DispSelectionIcon and
 * DispChangeSelectionIcon notifications draw into. Swipes start per-frame tasks that animate
 * contentOffset; scrollViewDidScroll then turns the offset back into a page number, updates
 * currentPageNum and loads that page, and ScriptData's log accepts or refuses each move. The
 * constructor runs build then viewDidLoad, and makeScrollView must run before any paging method
 * because it creates scrollView and viewControllersArray.
 */
package pelvinor.trans.menu;

import baseSystem.PParaboLib;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSNumber;
import baseSystem.iphone.NSString;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILongPressGestureRecognizer;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.UITapGestureRecognizer;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;
import gameSystem.font.vwMoji;
import gameSystem.include.GraphicsSetting;

import imageMat.matSelect;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Define;
import pelvinor.trans.etc.TextDispView;
import pelvinor.trans.script.LogInfoVC;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.TextLineView;

public class LogVC extends vcUnivBase {

    static public boolean TEST = false;

    /**
     * Frame count for the caution image: alpha moves by 1/15 per task call while fading in or out,
     * and the wait phase runs until its counter passes 15, which takes 17 calls.
     */
    public static final int LOGVC_NOSCROLL_FEDE_TIME = 15;

    public static final int SET_FADE_IN = 1;
    public static final int SET_FADE_NON = 0;
    public static final int SET_FADE_OUT = 2;

    /**
     * Full-size black overlay that InitFadein and InitFadeout attach; fadeAnimeCount counts task
     * calls, and a fade in takes 15 calls while a fade out takes 10.
     */
    UIView fadeView = new UIView();
    int fadeAnimeCount = 0;
    int NOLOFVC_FADE_IN_TIME = 15;
    int NOLOFVC_FADE_OUT_TIME = 10;

    /**
     * States of the caution-image animation in noScrollImageFede; END means idle, and
     * sctrollForView restarts it by setting INIT.
     */
    int NOSCROLL_IMG_INIT = 0;
    int NOSCROLL_IMG_IN = 1;
    int NOSCROLL_IMG_WAIT = 2;
    int NOSCROLL_IMG_OUT = 3;
    int NOSCROLL_IMG_END = 4;

    int noScrollImgTurn = NOSCROLL_IMG_END;
    int noScrollImgWait = 0;

    /**
     * Multiplier for the selection icon's y position; at 1.0 it leaves the value unchanged.
     */
    public static final float SELECT_POSY_SCALE = 1.0f;
    public static final float SELECT_SCALE = 0.75f;

    public UIScrollView scrollView;
    /**
     * One slot per page, filled with a TextDispView or null; a null slot is recreated by
     * loadScrollViewWithPage when that page is loaded.
     */
    public NSArray viewControllersArray;
    public int currentPageNum;
    public int numberOfPages;
    public TextLineView[] textLines;
    public UIView textLineBase;
    public TextDispView textDispView;
    public UIView topView;
    public UIView menuView;
    public NSArray selectionAlphabet;
    /**
     * Task-call counter shared by the up and down scroll animations; each animation resets it to 0
     * when it finishes.
     */
    int scrollCount = 0;
    /**
     * contentOffset[1] captured on the first frame of a scroll animation; each later frame is
     * computed from it.
     */
    float setScrollOfs = 0;
    float setScrollSubOfs = 0;

    /**
     * A swipe animation moves exactly one page height over 16 calls; MOVE_BACK_SPEED is a per-call
     * step in pixels.
     */
    int MOVE_TIME = 16;
    int MOVE_BACK_SPEED = 15;

    /**
     * Page under the offset when a scroll animation starts; the animation ends on checkPage - 1
     * (up) or checkPage + 1 (down).
     */
    int checkPage = 0;

    /**
     * True while a swipe animation runs; sctrollForView then shows the caution image instead of
     * starting another move, and the end of either animation or of the caution fade clears it.
     */
    boolean scrollFlg = false;
    public nnsButton btnPagePrev;
    public nnsButton btnPageNext;
    public nnsButton btnPageRead;
    public nnsButton btnLogInfo;
    public nnsButton btnLogQuit;

    /**
     * Set by viewDidUnload so that the next viewDidLoad rebuilds the scroll view.
     */
    public boolean isMemoryWarningReLoad;


    public LogVC() {
        // build must run before viewDidLoad, which uses btnPageRead and topView created in build.
        build();
        viewDidLoad();
    }

    /**
     * Only resets the tag and the reload flag; nibName and nibBundle are not read.
     */
    public void initWithNibName(final NSString nibName, final Object nibBundle) {
        if (this != null) {
            view.tag = 193;
            isMemoryWarningReLoad = false;
        }
    }

    @Override
    public void build() {
        // actLogInfo and actLogQuit compare the top view controller's view tag with 193, so both
        // act only while this log is the topmost screen.
        view.tag = 193;
        // Starts invisible; the fade tasks raise the alpha later.
        view.setAlpha(0.0f);
        // Layout is written in 480 by 272 units and multiplied by twice viewScale; with viewScale
        // 1 the menu strip sits at y 544 and is 100 high.
        final float android428Scale = viewScale * 2.0f;

        view.userInteractionEnabled = true;
        view.exclusiveTouch = true;
        // Touches on the whole view are routed to sctrollForView, which handles swipes and taps.
        view.addTarget(LogVC.this, "sctrollForView", 20);

        textDispView = new TextDispView();
        textDispView.exclusiveTouch = true;
        textDispView.userInteractionEnabled = true;

        topView = new UIView();
        topView.setFrame(0, 135 * android428Scale, 480 * android428Scale, 50 * android428Scale);
        topView.setAlpha(0);
        view.addSubview(topView);

        menuView = new UIView();
        // The strip starts at y 272 units, directly below the 272-unit-high page area that
        // makeScrollView creates.
        menuView.setFrame(0, 272 * android428Scale, 480 * android428Scale, 50 * android428Scale);
        menuView.setBgColor(0x0, 0x0, 0x0);
        menuView.userInteractionEnabled = true;
        menuView.exclusiveTouch = true;
        // Touches on the menu strip go to timechartForView, which looks for an upward swipe.
        menuView.addTarget(LogVC.this, "timechartForView", 20);
        view.addSubview(menuView);

        btnPagePrev = new nnsButton();
        btnPagePrev.setFrame(5 * android428Scale, 10 * android428Scale, 80 * android428Scale, 31 * android428Scale);
        btnPagePrev.setAlpha(1.0f);
        // The same title is set for states 0, 1 and 2, so the label does not change with the
        // button state.
        btnPagePrev.setTitle("\u2191\u2191", 0);
        btnPagePrev.setTitle("\u2191\u2191", 1);
        btnPagePrev.setTitle("\u2191\u2191", 2);
        btnPagePrev.regDidSelectFunc(LogVC.this, "actQMPrev");

        btnPageNext = new nnsButton();
        btnPageNext.setFrame(87 * android428Scale, 10 * android428Scale, 80 * android428Scale, 31 * android428Scale);
        btnPageNext.setTitle("\u2193\u2193", 0);
        btnPageNext.setTitle("\u2193\u2193", 1);
        btnPageNext.setTitle("\u2193\u2193", 2);
        btnPageNext.regDidSelectFunc(LogVC.this, "actQMNext");

        btnPageRead = new nnsButton();
        btnPageRead.setFrame(175 * android428Scale, 10 * android428Scale, 80 * android428Scale, 31 * android428Scale);
        btnPageRead.setTitle("再读", 0);
        btnPageRead.setTitle("再读", 1);
        btnPageRead.setTitle("再读", 2);
        btnPageRead.regDidSelectFunc(LogVC.this, "actQMRead");

        btnLogInfo = new nnsButton();
        btnLogInfo.setFrame(310 * android428Scale, 10 * android428Scale, 80 * android428Scale, 31 * android428Scale);
        btnLogInfo.setTitle("操作说明", 0);
        btnLogInfo.setTitle("操作说明", 1);
        btnLogInfo.setTitle("操作说明", 2);
        btnLogInfo.regDidSelectFunc(LogVC.this, "actLogInfo");

        btnLogQuit = new nnsButton();
        btnLogQuit.setFrame(395 * android428Scale, 10 * android428Scale, 80 * android428Scale, 31 * android428Scale);
        btnLogQuit.setTitle("返回", 0);
        btnLogQuit.setTitle("返回", 1);
        btnLogQuit.setTitle("返回", 2);
        btnLogQuit.userInteractionEnabled = true;
        btnLogQuit.regDidSelectFunc(LogVC.this, "actLogQuit");
        menuView.addSubview(btnPagePrev);
        menuView.addSubview(btnPageNext);
        menuView.addSubview(btnPageRead);
        menuView.addSubview(btnLogInfo);
        menuView.addSubview(btnLogQuit);

        // Caution image shown while a scroll is refused; centered on its frame origin
        final UIImageView noScollView = new UIImageView();
        // Tag 32 lets noScrollImageFede find this image with viewWithTag.
        noScollView.tag = 32;
        noScollView.setFrame(240 * viewScale * 2, 160 * viewScale * 2, viewScale * 80 * 2, viewScale * 80 * 2);
        // With viewScale 1 the frame starts at 480, 320 with size 160, so halving the size moves
        // the origin to 400, 240.
        noScollView.frame[0] -= noScollView.frame[2] / 2;
        noScollView.frame[1] -= noScollView.frame[3] / 2;
        noScollView.setUIImage(new UIImage("caution_3.png"));
        noScollView.setAlpha(0.0f);
        view.addSubview(noScollView);

        view.setTask(LogVC.this, "pageAnimTask");

        textLineBase = new UIView();
        // Sixteen line views, each tagged with its index; makeScrollView brings textLineBase to
        // the front so it stays above the scroll view.
        textLines = new TextLineView[16];
        for (int i = 0; i < 16; ++i) {
            textLines[i] = new TextLineView();
            textLines[i].tag = i;
            textLineBase.addSubview(textLines[i]);
        }
        view.addSubview(textLineBase);

    }

    public void allFadeIn() {
        // Unlike InitFadein, this neither attaches fadeView nor resets fadeAnimeCount, so the fade
        // continues from the current count.
        view.setTask(LogVC.this, "fadeInAnime");
    }

    public void allFadeOut() {
        view.setTask(LogVC.this, "fadeOutAnime");
    }

    /**
     * Logs the glyph data of every subview of the current page, casting each to vwMoji; with no
     * subviews the loop body never runs, and it stops after the last index.
     */
    public void actTestBen() {
        int i = 0;
        while (textDispView.subviews.size() != 0) {
            vwMoji _Moji = (vwMoji) textDispView.subviews.get(i);
            PUtil.PLog_d("LogVC", "----------------------------------------");
            PUtil.PLog_d("LogVC", "actTestBen : mojiStr == " + _Moji.mojiStr);
            PUtil.PLog_d("LogVC", "actTestBen : mojiSize == " + _Moji.font.size);
            PUtil.PLog_d("LogVC", "actTestBen : alpha == " + _Moji.alpha);
            PUtil.PLog_d("LogVC", "actTestBen : hidden == " + _Moji.hidden);
            PUtil.PLog_d("LogVC", "actTestBen : frame[0] == " + _Moji.frame[0]);
            PUtil.PLog_d("LogVC", "actTestBen : frame[1] == " + _Moji.frame[1]);
            PUtil.PLog_d("LogVC", "actTestBen : frame[2] == " + _Moji.frame[2]);
            PUtil.PLog_d("LogVC", "actTestBen : frame[3] == " + _Moji.frame[3]);
            i = i + 1;
            if (i >= textDispView.subviews.size()) {
                break;
            }
        }
    }

    @Override
    public void dealloc() {
        // Observers are removed first so no notification reaches this controller during teardown.
        NSNotificationCenter.defaultCenter().removeObserver(LogVC.this);

        selectionAlphabet.release();
        scrollView.release();
        viewControllersArray.release();
        menuView.release();
        topView.release();
        btnPagePrev.release();
        btnPageNext.release();
        btnPageRead.release();
        btnLogInfo.release();
        btnLogQuit.release();

        // Resets the navigation controller's skipType to 0 as part of teardown, before the
        // superclass runs its own dealloc last.
        AppDelegate_Share.getIns().navController.skipType = 0;

        super.dealloc();
    }

    @Override
    public void didReceiveMemoryWarning() {
        super.didReceiveMemoryWarning();
        // Frees every loaded page except the one shown; freed slots become null and are rebuilt by
        // loadScrollViewWithPage when visited again.
        for (int i = 0; i < numberOfPages; i++) {
            if (currentPageNum != i) {
                final TextDispView _controller = (TextDispView) viewControllersArray.get(i);
                if (_controller != null) {
                    _controller.removeFromSuperview();
                    viewControllersArray.list.set(i, null);
                }
            }
        }
    }

    @Override
    public void viewDidLoad() {
        super.viewDidLoad();
        view.tag = 193;

        // Each notification name is mapped to the method of the same purpose here; every handler
        // expects a NSNotificationCenter.UISender carrying a userInfo.
        NSNotificationCenter.defaultCenter().addObserver(LogVC.this, "DispLine", "notifyDispLineOnLog", null);
        NSNotificationCenter.defaultCenter().addObserver(LogVC.this, "DispSelectionIcon", "notifyDispSelectIconOnLog", null);
        NSNotificationCenter.defaultCenter().addObserver(LogVC.this, "DispChangeSelectionIcon", "notifyChangeSelectIconOnLog", null);
        NSNotificationCenter.defaultCenter().addObserver(LogVC.this, "ActFadeAndDelete", "notifyDisplayFadeOutAndDeleteLogVC", null);
        // Reread stays disabled until DispBookIcon finds a restart point on the loaded page.
        btnPageRead.setEnabled(false);

        topView.hidden = true;

        // After an unload, rebuild the scroll view with setEvent -1, which keeps currentPageNum
        // within the page range instead of jumping to a fixed page.
        if (isMemoryWarningReLoad) {
            isMemoryWarningReLoad = false;
            makeScrollView(-1);
        }
    }

    public void ActFadeAndDelete(Object sender) {
        ScriptData _pScriptData = ScriptData.instance();
        // The fade length comes from NOLOFVC_FADE_OUT_TIME, 10 task calls; the log is told to exit
        // right away, without waiting for the fade.
        InitFadeout(0x001e);
        _pScriptData.log.ExitLogVC();

    }

    @Override
    public void viewDidUnload() {
        NSNotificationCenter.defaultCenter().removeObserver(LogVC.this);
        // Marks the controller so viewDidLoad rebuilds the scroll view and pages, whose references
        // are dropped below.
        isMemoryWarningReLoad = true;

        scrollView = null;
        viewControllersArray.release();
        viewControllersArray = null;

        textDispView = null;
        topView = null;

        selectionAlphabet.release();
        selectionAlphabet = null;

        btnPagePrev = null;
        btnPageNext = null;
        btnPageRead = null;
        btnLogInfo = null;
        btnLogQuit = null;

        AppDelegate_Share.getIns().setTipIconNil();

        super.viewDidUnload();
    }

    public void actQMBackWrapper(final Object sender) {
        final ScriptData _pScriptData = ScriptData.instance();
        // Only plays the cancel sound through the log.
        _pScriptData.log.OperationSE_PlayCancel();

    }

    public void actQMRead() {
        ActRestartPageDecide(null);
    }

    public void actQMPrev() {
        ActBackWardRestart(null);
    }

    public void actQMNext() {
        ActForWardRestart(null);
    }

    public void actQMTime(Object sender) {
        actTimeChart(null);
    }

    public void actBookIcon(Object sender) {

    }

    public void actTimeChart(Object sender) {
        final ScriptData _pScriptData = ScriptData.instance();

        // Requests are accepted only while the script is in state 9 and the log has no operation
        // in progress; otherwise the error sound plays.
        if (_pScriptData.log.IsLogOperationFlag() || !_pScriptData.IsState(9)) {
            _pScriptData.log.OperationSE_PlayError();
        } else {
            // OperationLog returns whether the log accepted operation 15.
            if (_pScriptData.log.OperationLog(15)) {
                PUtil.PLog_d("LogVC", "起动时间表");
            }
        }
    }

    public void actLogInfo() {
        final ScriptData _pScriptData = ScriptData.instance();

        if (_pScriptData.log.IsLogOperationFlag() || !_pScriptData.IsState(9)) {
            _pScriptData.log.OperationSE_PlayError();
        } else {
            // Nothing is pushed while another screen is on top of this log.
            if ((AppDelegate_Share.getIns().navController.topViewController.view.tag != 193)) {
                return;
            } else {
                final LogInfoVC _vc = new LogInfoVC();
                AppDelegate_Share.getIns().setModeAnim(70);
                AppDelegate_Share.getIns().navController.pushViewController(_vc, false);
                // The mode is set after the push, with this log's tag 193.
                _vc.setImageMode(193);
                _vc.release();
                _pScriptData.log.OperationSE_PlayEnter();

            }
        }
    }

    public void actLogQuit() {
        final ScriptData _pScriptData = ScriptData.instance();
        // The tag is checked before the state, so with another screen on top this returns
        // silently, without the error sound.
        if ((AppDelegate_Share.getIns().navController.topViewController.view.tag != 193)) {
            return;
        }

        if (_pScriptData.log.IsLogOperationFlag() || !_pScriptData.IsState(9)) {
            _pScriptData.log.OperationSE_PlayError();
        } else {
            if (_pScriptData.log.OperationLog(11)) {
                PUtil.PLog_d("LogVC", "actLogQuit : 文字を削除");
                // Every glyph view of the current page is deallocated and removed from the front
                // of the list until none remain, then the page reference is dropped.
                while (textDispView.subviews.size() != 0) {
                    final UIView sv = textDispView.subviews.get(0);
                    sv.dealloc();
                    textDispView.subviews.remove(0);
                }
                textDispView = null;
            }
        }
    }

    public void setupGesture() {

    }

    public void handleLongPressGesture(UILongPressGestureRecognizer sender) {
    }

    public void ActBackOrForWardRestart(UITapGestureRecognizer sender) {
    }

    public void handleDoubleTapPressGesture(UITapGestureRecognizer sender) {
    }

    public void TapPressGesture(UITapGestureRecognizer sender) {
    }

    /**
     * Unlike the menu checks above, a refused request shows the caution image instead of the error
     * sound; on acceptance the page's glyphs are cleared but textDispView keeps its page.
     */
    public void ActRestartPageDecide(final Object sender) {
        PUtil.PLog_d("LogVC", "开始再读。");

        final ScriptData _pScriptData = ScriptData.instance();

        if (_pScriptData.log.IsLogOperationFlag() || !(_pScriptData.IsState(9))) {
            NoOperationImageDisp();
            return;
        } else {

            if (_pScriptData.log.OperationLog(7)) {
                PUtil.PLog_d("LogVC", "ActRestartPageDecide : 文字を削除");
                while (textDispView.subviews.size() != 0) {
                    final UIView sv = textDispView.subviews.get(0);
                    sv.dealloc();
                    textDispView.subviews.remove(0);
                }
            }
        }
    }

    /**
     * Adds a new 80 by 80 caution image centred on the view at alpha 0; each call adds one more
     * subview, and no task here changes its alpha.
     */
    public void NoOperationImageDisp() {
        final UIImageView _image = new UIImageView();

        _image.setFrame(new float[]{0, 0, 80, 80});
        _image.center = new float[]{view.frame[2] / 2.0f, view.frame[3] / 2.0f};
        _image.setImage(Define.BUNDLE_PATH("caution_3.png"));
        _image.setAlpha(0.0f);
        view.addSubview(_image);
        _image.release();
    }

    /**
     * Moves back by log.NumForReStartPage pages, clamped at 0: from page 5 a step of 3 gives page
     * 2, a step of 8 gives page 0. Exceptions such as a null scrollView before makeScrollView are
     * printed and swallowed.
     */
    public void ActBackWardRestart(final Object sender) {
        try {
            final float pS = scrollView.frame[3];

            final ScriptData _pScriptData = ScriptData.instance();

            if (_pScriptData.log.IsLogOperationFlag() || !(_pScriptData.IsState(9))) {
                NoOperationImageDisp();
                return;
            } else if (_pScriptData.log.OperationLog(18)) {
                if (textDispView != null) {
                    textDispView.removeFromSuperview();
                }
                textDispView = null;
                // currentPageNum still holds the page being left, so this empties that page's slot
                // before moving.
                viewControllersArray.list.set(currentPageNum, null);

                int numForReStartPage = _pScriptData.log.NumForReStartPage();
                currentPageNum -= numForReStartPage;

                if (currentPageNum < 0) {
                    currentPageNum = 0;
                }

                // Content offsets are kept as non-positive values
                scrollView.contentOffset = new float[]{0, (currentPageNum * pS)};
                if (scrollView.contentOffset[1] > 0) {
                    scrollView.contentOffset[1] *= (-1);
                }
                // logNo 18 makes loadScrollViewWithPage strip every subview of the page it loads.
                loadScrollViewWithPage(currentPageNum, 18);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves forward by log.NumForReStartPage pages, clamped at the last page: from 12790 a step of
     * 20 gives 12799.
     */
    public void ActForWardRestart(final Object sender) {
        try {
            final float pS = scrollView.frame[3];
            final ScriptData _pScriptData = ScriptData.instance();

            if (_pScriptData.log.IsLogOperationFlag() || !(_pScriptData.IsState(9))) {

                NoOperationImageDisp();
                return;
            } else if (_pScriptData.log.OperationLog(17)) {

                if (textDispView != null) {
                    textDispView.removeFromSuperview();
                }
                // Unlike the backward move, textDispView is kept here so the loop below can still
                // clear the old page's glyphs.
                viewControllersArray.list.set(currentPageNum, null);

                int numForReStartPage = _pScriptData.log.NumForReStartPage();
                currentPageNum += numForReStartPage;

                if (currentPageNum > (numberOfPages - 1)) {
                    currentPageNum = (numberOfPages - 1);
                }

                scrollView.contentOffset = new float[]{0, (currentPageNum * pS)};
                if (scrollView.contentOffset[1] > 0) {
                    scrollView.contentOffset[1] *= (-1);
                }

                // textDispView still refers to the page being left; loadScrollViewWithPage
                // replaces it with the new page.
                while (textDispView != null && textDispView.subviews.size() != 0) {
                    final UIView sv = textDispView.subviews.get(0);
                    sv.dealloc();
                    textDispView.subviews.remove(0);
                }
                loadScrollViewWithPage(currentPageNum, 17);

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void fadeInAnime() {
        // The local view is fadeView; this.view is the controller's own view.
        final UIView view = fadeView;
        // With the count at 6 the alpha is 6 / 15 = 0.4; the count reaches 15 on the sixteenth
        // call, when every view is forced to 1 and the task stops.
        final float alpha = (float) fadeAnimeCount / NOLOFVC_FADE_IN_TIME;
        PUtil.PLog_d("LogVC", "fadeInAnime : alpha == " + alpha);
        if (fadeAnimeCount == NOLOFVC_FADE_IN_TIME) {

            view.setAlpha(0.0f);
            // This is the only place that resets the fade counter, and the increment below still
            // runs, so it ends at 1; both fades assume a count of 0 when they start.
            fadeAnimeCount = 0;

            view.release();

            this.view.setAlpha(1.0f);
            textDispView.setAlpha(1.0f);
            topView.setAlpha(1.0f);
            menuView.setAlpha(1.0f);
            btnPagePrev.setAlpha(1.0f);
            btnPageNext.setAlpha(1.0f);
            btnPageRead.setAlpha(1.0f);
            btnLogInfo.setAlpha(1.0f);
            btnLogQuit.setAlpha(1.0f);

            this.view.removeTask(LogVC.this, "fadeInAnime");

        } else {
            this.view.setAlpha(alpha);
            textDispView.setAlpha(alpha);
            topView.setAlpha(alpha);
            menuView.setAlpha(alpha);
            btnPagePrev.setAlpha(alpha);
            btnPageNext.setAlpha(alpha);
            btnPageRead.setAlpha(alpha);
            btnLogInfo.setAlpha(alpha);
            btnLogQuit.setAlpha(alpha);
        }
        fadeAnimeCount++;
    }

    public void fadeOutAnime() {
        PUtil.PLog_d("fadeOutAnime", "被呼唤呢吗～");
        final UIView view = fadeView;

        // With the count at 4 the views are at 1 - 4 / 10 = 0.6; the count is not reset here, so
        // after the last call it is 11.
        final float alpha = (float) fadeAnimeCount / NOLOFVC_FADE_OUT_TIME;
        if (fadeAnimeCount == NOLOFVC_FADE_OUT_TIME) {

            view.setAlpha(0.0f);

            view.release();

            PUtil.PLog_d("", "フェード終了　alpha :" + alpha);

            this.view.setAlpha(0.0f);
            textDispView.setAlpha(0.0f);
            topView.setAlpha(0.0f);
            menuView.setAlpha(0.0f);
            btnPagePrev.setAlpha(0.0f);
            btnPageNext.setAlpha(0.0f);
            btnPageRead.setAlpha(0.0f);
            btnLogInfo.setAlpha(0.0f);
            btnLogQuit.setAlpha(0.0f);

            this.view.removeTask(LogVC.this, "fadeOutAnime");

        } else {
            PUtil.PLog_d("", "フェード中　alpha :" + alpha);
            this.view.setAlpha(1.0f - alpha);
            textDispView.setAlpha(1.0f - alpha);
            topView.setAlpha(1.0f - alpha);
            menuView.setAlpha(1.0f - alpha);
            btnPagePrev.setAlpha(1.0f - alpha);
            btnPageNext.setAlpha(1.0f - alpha);
            btnPageRead.setAlpha(1.0f - alpha);
            btnLogInfo.setAlpha(1.0f - alpha);
            btnLogQuit.setAlpha(1.0f - alpha);
        }
        fadeAnimeCount++;
    }

    @Override
    public void InitFadein(final int nFrame) {
        PUtil.PLog_d("LogVC", "InitFadein : フェードイン開始");
        final float alpha = nFrame / (float) (60.0f);
        this.view.setAlpha(0.0f);
        final UIView view = fadeView;
        view.setBgColor(0x00, 0x00, 0x00);
        view.setAlpha(1.0f);
        view.setFrame(0, 0, this.view.frame[2], this.view.frame[3]);
        this.view.setTask(LogVC.this, "fadeInAnime");
        this.view.addSubview(view);
    }

    @Override
    public void InitFadeout(final int nFrame) {
        final float alpha = nFrame / (float) (60.0f);

        view.setAlpha(1.0f);

        PUtil.PLog_d("LogVC", "InitFadein : フェードアウト開始");

        view.setTask(LogVC.this, "fadeOutAnime");

        view.addSubview(fadeView);
    }

    /**
     * Rebuilds the page slots and the scroll view. setEvent 0 starts on page 12798, setEvent 1 on
     * page 1, and any other value keeps currentPageNum taken modulo 12800, after log.hukki runs in
     * state 9.
     */
    public void makeScrollView(final int setEvent) {
        selectionAlphabet = new NSArray();

        // Every slot starts as null; pages are only created when loaded.
        numberOfPages = 12800;
        final NSArray controllers = new NSArray();
        for (int i = 0; i < numberOfPages; ++i) {
            controllers.addObject(null);
        }
        viewControllersArray = controllers;
        PUtil.PLog_d("LogVC", "this.viewControllersArray.count == " + viewControllersArray.count());

        // The page area is one page high, and the content is 12800 page heights tall.
        final float[] scrollViewFrame = {0, 0, 480.0f * viewScale * 2, 272.0f * viewScale * 2};
        final float[] scrollViewContentSize = {scrollViewFrame[2], (scrollViewFrame[3] * numberOfPages)};
        scrollView = new UIScrollView(scrollViewFrame, scrollViewContentSize);
        scrollView.setBgColor(0, 0, 0);
        scrollView.setAlpha(0);
        scrollView.exclusiveTouch = true;
        scrollView.userInteractionEnabled = true;

        textDispView.setFrame(0, 0, scrollView.frame[2], scrollView.frame[3]);
        textDispView.setAlpha(0.0f);
        // All built-in scrolling, bouncing and paging is switched off; pages change only when code
        // sets contentOffset.
        scrollView.verticalScroll = false;

        scrollView.horizonScroll = false;
        scrollView.bounces = false;

        scrollView.pagingEnabled = false;
        scrollView.enabledScroll = false;

        if (setEvent == 0) {
            // Page 0 and the last page are avoided because loadScrollViewWithPage treats them as
            // end pages and shows no log there.
            currentPageNum = numberOfPages - 2;
        } else if (setEvent == 1) {
            currentPageNum = 1;
        } else {
            final ScriptData _pScriptData = ScriptData.instance();

            if (ScriptData.instance().IsState(9)) {
                _pScriptData.log.hukki();
            }
            currentPageNum %= numberOfPages;
        }

        // With a page height of 544, page 12798 gives 6962112, which the step below turns
        // negative.
        scrollView.contentOffset = new float[]{0, (scrollView.frame[3] * currentPageNum)};

        if (scrollView.contentOffset[1] > 0) {
            scrollView.contentOffset[1] *= (-1);
        }

        view.addSubview(scrollView);
        // Keeps the line views above the newly added scroll view.
        view.bringSubviewToFront(textLineBase);
        // The offset matches currentPageNum here, so scrollViewDidScroll computes the same page
        // and returns without loading anything.
        this.scrollViewDidScroll(null);

        setupGesture();
        loadScrollViewWithPage(currentPageNum, -1);
    }

    public void loadScrollViewWithPage(int page, int logNo) {
        // Pages outside 0 to numberOfPages - 1 are ignored.
        if (page >= 0 && page < numberOfPages) {

            final ScriptData _pScriptData = ScriptData.instance();
            ScriptData.instance().OperationTipZapMode(NSValue.valueWithCGPoint(new float[]{0, 0}));

            TextDispView controller = (TextDispView) viewControllersArray.get(page);
            if (controller == null) {

                PUtil.PLog_d("", "controller == null");
                controller = new TextDispView();
                controller.setFrame(new float[]{0, 0, 0, 0});

                viewControllersArray.list.set(page, controller);
                controller.release();
            }
            // The loaded page becomes the target of the drawing notifications.
            textDispView = controller;

            // Reread is disabled again for every page and only re-enabled by DispBookIcon.
            btnPageRead.setEnabled(false);

            final float[] setFrame = new float[]{
                    scrollView.frame[0],
                    scrollView.frame[1],
                    scrollView.frame[2],
                    scrollView.frame[3]
            };
            setFrame[0] = 0;
            // The page sits at its own index times the page height inside the content, and the
            // offset is set to the negative of that position.
            setFrame[1] = setFrame[3] * page;
            controller.frame = setFrame;
            controller.alpha = 0.0f;

            controller.setBgColor(0x00, 0x00, 0x00);

            scrollView.contentOffset[1] = -controller.frame[1];
            // Only the loaded page stays attached as the scroll view's content.
            scrollView.contentView.removeFromSuperview();
            scrollView.addContentSubView(controller);

            PUtil.PLog_d("LogVC", "scrollView.contentOffset[1] == " + scrollView.contentOffset[1]);

            // currentPageNum, not page, decides the end-page and log branches below.
            if (currentPageNum < 0 || currentPageNum > (numberOfPages - 1)) {
                return;
            }

            if (currentPageNum == 0 || currentPageNum == (numberOfPages - 1)) {
                // On page 0 and the last page the log runs the operation without display, and no
                // book icon check is made.
                _pScriptData.log.OperationLogWithNoDisp(logNo);
            } else {
                if (logNo == 0
                        || logNo == 1) {

                    // logNo 0 or 1 comes from scrollViewDidScroll. If the log refuses the move,
                    // reSizeContentView steps currentPageNum back by one, which undoes a move of
                    // one page; the refused page is then detached and textDispView cleared.
                    if (!_pScriptData.log.OperationLog(logNo)) {
                        reSizeContentView(logNo);
                        controller.removeFromSuperview();
                        textDispView = null;
                    }

                } else if (logNo == 17
                        || logNo == 18) {
                    // Restart moves (17 forward, 18 back) remove every subview from the page being
                    // loaded.
                    for (UIView _subview : controller.subviews) {
                        _subview.removeFromSuperview();
                    }
                }

                // A nonzero restart number for the current label puts up the book icon, which also
                // enables reread.
                final int restartNo = _pScriptData.log.IsEnableRestart(_pScriptData.GetNowLabelNum());
                if (restartNo != 0) {
                    DispBookIcon();
                }
            }
        }
    }


    /**
     * Maps an x in a 1280-wide layout to the font window width; with a window width of 480, x 640
     * becomes 240.
     */
    public float SELECT_DISP_SCALEW(final int x) {
        return ((float) x * GraphicsSetting.FONT_WINDOW_WIDTH / 1280.0f);
    }

    /**
     * Maps a y in a 720-high layout to the font window height.
     */
    public float SELECT_DISP_SCALEH(final int y) {
        return ((float) y * GraphicsSetting.FONT_WINDOW_HEIGHT / 720.0f);
    }

    public void DispLine(final Object sender) {
        // userInfo is a dictionary describing one line; it is appended to the current page's draw
        // list and the page is redrawn, so textDispView must be set.
        final NSDictionary _array = (NSDictionary) ((NSNotificationCenter.UISender) sender).userInfo;

        textDispView.drawArray.addObject(_array);
        textDispView.setNeedsDisplay();
    }

    /**
     * Shows the seven matSelect parts 0 to 6 as a one-second looping animation at 5, 5 with size
     * 25 units, and enables the reread button.
     */
    public void DispBookIcon() {
        PUtil.PLog_d("LogVC", "显示书本图标。");

        btnPageRead.setEnabled(true);

        final float reScale = 1.0f;

        final matSelect _matSelect = new matSelect();
        UIImage _img0 = _matSelect.imgPart(0);
        UIImage _img1 = _matSelect.imgPart(1);
        UIImage _img2 = _matSelect.imgPart(2);
        UIImage _img3 = _matSelect.imgPart(3);
        UIImage _img4 = _matSelect.imgPart(4);
        UIImage _img5 = _matSelect.imgPart(5);
        UIImage _img6 = _matSelect.imgPart(6);
        // A missing part is only logged; the array is still built with all seven images.
        if (_img0 == null || _img1 == null || _img2 == null || _img3 == null || _img4 == null || _img5 == null) {
            PUtil.PLog_d("LogVC", "DispBookIcon : nullが入っているよ");
        }
        final NSArray imgArray = new NSArray();
        imgArray.addObject(_img0);
        imgArray.addObject(_img1);
        imgArray.addObject(_img2);
        imgArray.addObject(_img3);
        imgArray.addObject(_img4);
        imgArray.addObject(_img5);
        imgArray.addObject(_img6);

        final float andriod428Scale = viewScale * 2;

        final UIImageView animationView = new UIImageView();
        animationView.setFrame(new float[]{5 * reScale * andriod428Scale, 5 * reScale * andriod428Scale,
                25 * reScale * andriod428Scale, 25 * reScale * andriod428Scale});
        animationView.animationImages = imgArray;
        animationView.animationDuration = 1.0f;
        textDispView.addSubview(animationView);
        animationView.startAnimating();

        animationView.release();

        imgArray.release();
        _matSelect.release();

        // Invisible button over the book icon
        final UIButton bt = new UIButton();
        bt.setFrame(new float[]{0.0f, 0.0f, 40 * reScale * andriod428Scale, 40 * reScale * andriod428Scale});
        bt.setBgColor(0, 0, 0);
        bt.setAlpha(0);
        textDispView.addSubview(bt);

    }

    /**
     * Draws a choice marker from userInfo keys x, y, kind and index: a frame image, plus a letter
     * image inside it, which is kept in selectionAlphabet. Nothing is drawn on page 0 or the last
     * page.
     */
    public void DispSelectionIcon(final Object sender) {

        if (currentPageNum == 0 || currentPageNum == (numberOfPages - 1)) {
            return;
        }

        PUtil.PLog_d("", "---------- 显示选项的图标 ----------");
        final float andriod428Scale = viewScale * 2;
        float ipScale = 0.0f;
        float ipHosei = 0.0f;
        final NSDictionary dict = (NSDictionary) ((NSNotificationCenter.UISender) sender).userInfo;
        final NSNumber x = (NSNumber) dict.getData("x");
        final int nPosX = x.intValue;
        final NSNumber y = (NSNumber) dict.getData("y");
        int nPosY = y.intValue;
        final NSNumber kind = (NSNumber) dict.getData("kind");
        final int nKind = kind.intValue;
        final NSNumber index = (NSNumber) dict.getData("index");
        final int nIndex = index.intValue;

        ipScale = 0.7f;
        ipHosei = SELECT_POSY_SCALE;

        final matSelect _matSelect = new matSelect();

        // Shift by the difference between the current font height and the base height of 48
        final int Offs = Manuscript.instance().GetNowFontHeight() - 48;
        // With a font height of 56, y 300 becomes 308; SELECT_POSY_SCALE leaves it at 308.
        nPosY = (int) ((nPosY + Offs) * SELECT_POSY_SCALE);

        final UIImageView _imgview = new UIImageView();
        // The frame image is 40 by 24 scaled by 0.7, giving 28 by 16.8, before all four values are
        // multiplied by android428Scale.
        _imgview.setFrame(new float[]{SELECT_DISP_SCALEW(nPosX), SELECT_DISP_SCALEH(nPosY) * ipHosei, 40.0f * ipScale, 24.0f * ipScale});
        _imgview.frame[0] *= andriod428Scale;
        _imgview.frame[1] *= andriod428Scale;
        _imgview.frame[2] *= andriod428Scale;
        _imgview.frame[3] *= andriod428Scale;
        // Kind 0 uses frame part 7; any other kind uses part 8.
        if (nKind == 0) {
            _imgview.setUIImage(_matSelect.imgPart(7));
        } else {
            _imgview.setUIImage(_matSelect.imgPart(8));
        }
        textDispView.addSubview(_imgview);
        _imgview.release();
        final UIImageView _imgview2 = new UIImageView();
        // The letter sits 5.6 across and 2.8 down inside the frame, that is 8 and 4 scaled by 0.7.
        _imgview2.setFrame(new float[]{SELECT_DISP_SCALEW(nPosX) + 8.0f * ipScale, (SELECT_DISP_SCALEH(nPosY) + 4.0f * ipScale) * ipHosei, 24.0f * ipScale, 16.0f * ipScale});
        _imgview2.frame[0] *= andriod428Scale;
        _imgview2.frame[1] *= andriod428Scale;
        _imgview2.frame[2] *= andriod428Scale;
        _imgview2.frame[3] *= andriod428Scale;
        // Kind 0 picks part index + 9 and kind 1 part index + 16; other kinds leave the letter
        // view without an image.
        switch (nKind) {
            case 0:
                _imgview2.setUIImage(_matSelect.imgPart(nIndex + 9));
                break;
            case 1:
                _imgview2.setUIImage(_matSelect.imgPart(nIndex + 16));
                break;
            default:
                break;
        }
        // Letters are stored in arrival order, so a choice's index is its position in this list.
        selectionAlphabet.addObject(_imgview2);
        textDispView.addSubview(_imgview2);
        _imgview2.release();
        _matSelect.release();
    }


    /**
     * Swaps the image of one stored letter: kind 1 gives part index + 23, kind 3 part index + 9,
     * kind 4 part index + 16. The index must lie within selectionAlphabet.
     */
    public void DispChangeSelectionIcon(final Object sender) {

        if (currentPageNum == 0 || currentPageNum == (numberOfPages - 1)) {
            return;
        }

        final NSDictionary dict = (NSDictionary) ((NSNotificationCenter.UISender) sender).userInfo;

        final NSNumber kind = (NSNumber) dict.getData("kind");
        final int nKind = kind.intValue;
        final NSNumber index = (NSNumber) dict.getData("index");
        final int nIndex = index.intValue;

        if (selectionAlphabet.count() > 0) {
            final matSelect _matSelect = new matSelect();

            final UIImageView _imgview2 = (UIImageView) selectionAlphabet.get(nIndex);
            switch (nKind) {
                case 1:
                    _imgview2.setUIImage(_matSelect.imgPart(nIndex + 23));
                    break;
                case 3:
                    _imgview2.setUIImage(_matSelect.imgPart(nIndex + 9));
                    break;
                case 4:
                    _imgview2.setUIImage(_matSelect.imgPart(nIndex + 16));
                    break;
                default:
                    break;
            }
            _matSelect.release();
            // The whole list is cleared after the first change, so later change notifications find
            // it empty and do nothing until new icons are drawn.
            if (selectionAlphabet.count() > 0) {
                selectionAlphabet.list.clear();
            }

        }
    }

    /**
     * Undoes a refused move: plays system sound 4, then setEvent 0 moves currentPageNum down one
     * page and setEvent 1 moves it up one before the offset is reset to that page; other values
     * only reset the offset.
     */
    public void reSizeContentView(final int setEvent) {

        final float pS = scrollView.frame[3];

        AppDelegate_Share.getIns().playSysSE(4);

        if (setEvent == 0) {
            currentPageNum++;
        }
        if (setEvent == 1) {
            currentPageNum--;
        }

        scrollView.contentOffset = new float[]{0, (currentPageNum * pS)};
        if (scrollView.contentOffset[1] > 0) {
            scrollView.contentOffset[1] *= (-1);
        }
    }

    public void scrollViewDidScroll(final UIScrollView sender) {
        try {
            if (scrollView == null)
                PUtil.PLog_d("", "scrollView == null");
            float pS = scrollView.frame[3];
            // Offsets are stored negative, so the absolute value is used.
            int setOfs = (int) Math.floor(scrollView.contentOffset[1]);

            if (setOfs < 0) {
                setOfs *= -1;
            }
            // Page whose center is nearest to the current offset
            int page = (int) ((setOfs - ((float) pS / 2)) / pS + 1);
            PUtil.PLog_d("LogVC確認", "page == " + page);
            PUtil.PLog_d("LogVC確認", "currentPageNum == " + currentPageNum);
            PUtil.PLog_d("LogVC確認", "sonOfs" + scrollView.contentOffset[1]);

            int flag;

            // flag 0 means a move to a lower page and 1 a move to a higher page;
            // loadScrollViewWithPage passes it to the log as the operation number.
            if (currentPageNum > page) {

                PUtil.PLog_d("", "向上移动");
                flag = 0;
            }
            else if (currentPageNum < page) {
                PUtil.PLog_d("", "向上移动");
                flag = 1;
            } else {
                return;
            }

            PUtil.PLog_d("LogVC", "viewControllersArray == " + viewControllersArray.count());
            PUtil.PLog_d("LogVC", "currentPageNum == " + currentPageNum);

            // The page being left is checked; if its slot is empty the move is refused, the offset
            // snaps back to currentPageNum and the caution image is added.
            final TextDispView controller = (TextDispView) viewControllersArray.get(currentPageNum);
            if (controller == null) {

                PUtil.PLog_d("LogVC確認", "不允许滚动");
                scrollView.contentOffset = new float[]{0, currentPageNum * pS};
                if (scrollView.contentOffset[1] > 0) {
                    scrollView.contentOffset[1] *= (-1);
                }
                NoOperationImageDisp();
            } else {
                currentPageNum = page;
                loadScrollViewWithPage(page, flag);
            }

        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    public void scrollViewWillBeginDragging(final UIScrollView scrollView) {
    }

    /**
     * Snaps the offset back to the current page and frees the neighbouring pages on both sides; on
     * the end pages nothing is freed.
     */
    public void scrollViewDidEndDecelerating(final UIScrollView scrollView) {
        final float pS = this.scrollView.frame[3];
        this.scrollView.contentOffset = new float[]{0, currentPageNum
                * pS};
        if (scrollView.contentOffset[1] > 0) {
            scrollView.contentOffset[1] *= (-1);
        }
        if (currentPageNum != 0 && currentPageNum != (numberOfPages - 1)) {
            // currentPageNum is between 1 and numberOfPages - 2 here, so both neighbours are valid
            // indexes.
            final TextDispView nextController = (TextDispView) viewControllersArray.objectAtIndex(currentPageNum + 1);
            final TextDispView prevController = (TextDispView) viewControllersArray.objectAtIndex(currentPageNum - 1);

            if (nextController != null) {
                nextController.removeFromSuperview();
                viewControllersArray.list.set(currentPageNum + 1, null);
            }
            if (prevController != null) {
                prevController.removeFromSuperview();
                viewControllersArray.list.set(currentPageNum - 1, null);

            }
        }
    }

    public void timechartForView() {

        // Touch slot 4 carries the swipe data; eventType 5 is the same check sctrollForView uses
        // for a swipe.
        final PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();

        if (td[4].eventType == 5) {
            final float ydiv = Math.abs(td[4].y1 - td[4].y);
            // The swipe must be almost vertical, upward and longer than 40: exX 3 with exY -20
            // gives a ratio of 0.15 and passes.
            if (Math.abs(td[4].exX / td[4].exY) < 0.2f
                    && td[4].exY < 0
                    && ydiv > 40.0f) {
                PUtil.PLog_d("kachinaViewController", "被滑动。显示时间表");
                actQMTime(null);
            }
        }
    }

    public void scrollAnimeUp() {
    }

    public void scrollAnimeDown() {
    }

    public void pageAnimTask() {
    }

    /**
     * Same page step as the backward restart, clamped at 0, but only the offset changes; no page
     * is loaded and the log is not asked.
     */
    public void scrollPageSet() {
        final ScriptData _pScriptData = ScriptData.instance();
        int numForReStartPage = 0;
        numForReStartPage = _pScriptData.log.NumForReStartPage();
        PUtil.PLog_d("LogVC", "pageForReStart == " + numForReStartPage);
        currentPageNum -= numForReStartPage;

        if (currentPageNum < 0) {
            currentPageNum = 0;
        }
        PUtil.PLog_d("LogVC", "currentPageNum == " + currentPageNum);

        scrollView.contentOffset = new float[]{0, (currentPageNum * scrollView.frame[3])};
        if (scrollView.contentOffset[1] > 0) {
            scrollView.contentOffset[1] *= (-1);
        }

    }

    public void noScrollImageFede() {
        // Works on the caution image tagged 32 in build; if it is missing the task removes itself.
        final UIView view = this.view.viewWithTag(32);
        if (view == null) {
            PUtil.PLog_e("LogInfoVC", "noScrollImageFede : view == null");
        }
        final UIImageView image_view = (UIImageView) view;
        if (image_view == null) {
            PUtil.PLog_e("LogInfoVC", "noScrollImageFede : image_view == null");
            this.view.removeTask(LogVC.this, "noScrollImageFede");
        } else {
            float alpha = image_view.alpha;

            PUtil.PLog_d("LogVC", "現在のアニメーションターン : noScrollImgTurn ==" + noScrollImgTurn + " : alpha == " + alpha);

            // INIT only moves to IN and resets the wait counter, without changing the alpha.
            if (noScrollImgTurn == NOSCROLL_IMG_INIT) {
                noScrollImgTurn = NOSCROLL_IMG_IN;
                noScrollImgWait = 0;
            } else if (noScrollImgTurn == NOSCROLL_IMG_IN) {
                // Each call adds 1/15, so the image reaches full alpha in about 15 calls.
                alpha = alpha + (1.0f / LOGVC_NOSCROLL_FEDE_TIME);
                if (alpha >= 1.0f) {
                    alpha = 1.0f;
                    noScrollImgTurn = NOSCROLL_IMG_WAIT;
                }
            } else if (noScrollImgTurn == NOSCROLL_IMG_WAIT) {
                if (noScrollImgWait > LOGVC_NOSCROLL_FEDE_TIME) {
                    noScrollImgWait = 0;
                    noScrollImgTurn = NOSCROLL_IMG_OUT;
                }
                noScrollImgWait = noScrollImgWait + 1;
            } else if (noScrollImgTurn == NOSCROLL_IMG_OUT) {
                alpha = alpha - (1.0f / LOGVC_NOSCROLL_FEDE_TIME);
                if (alpha <= 0.0f) {
                    alpha = 0.0f;
                    noScrollImgTurn = NOSCROLL_IMG_END;
                    // Finishing the fade also clears scrollFlg, which lets swipes through again.
                    scrollFlg = false;
                    this.view.removeTask(LogVC.this, "noScrollImageFede");
                }
            }
            image_view.setAlpha(alpha);

        }

    }


    /**
     * Animates a move to the page above over 16 calls. The first call records the offset and the
     * page under it; each call adds one page height times count / 16, so with a height of 544,
     * call 8 sits 272 past the start.
     */
    public void scrollUpMoveAnim() {

        if (scrollCount == 0) {
            setScrollOfs = this.scrollView.contentOffset[1];
            final float pS = scrollView.frame[3];
            int setOfs = (int) Math.floor(scrollView.contentOffset[1]);
            if (setOfs < 0) {
                setOfs *= -1;
            }
            int page = (int) ((setOfs - ((float) pS / 2)) / pS + 1);
            checkPage = page;
        }

        float setOfs = (setScrollOfs + setScrollSubOfs + (scrollView.frame[3] * ((float) scrollCount / MOVE_TIME)));

        if (scrollCount >= MOVE_TIME) {
            // Lands on (checkPage - 1) times the page height; scrollViewDidScroll takes the
            // absolute value, derives that page and loads it.
            scrollView.contentOffset[1] = (checkPage - 1) * scrollView.frame[3];

            this.scrollViewDidScroll(null);
            scrollFlg = false;
            scrollCount = 0;
            setScrollSubOfs = 0;
            view.removeTask(LogVC.this, "scrollUpMoveAnim");
        } else {
            scrollView.contentOffset[1] = setOfs;
            scrollCount++;
        }
    }

    /**
     * Mirror of scrollUpMoveAnim: subtracts the page height step by step, making the stored offset
     * more negative, and ends on checkPage + 1.
     */
    public void scrollDownMoveAnim() {
        if (scrollCount == 0) {
            setScrollOfs = this.scrollView.contentOffset[1];

            final float pS = scrollView.frame[3];
            int setOfs = (int) Math.floor(scrollView.contentOffset[1]);
            if (setOfs < 0) {
                setOfs *= -1;
            }
            int page = (int) ((setOfs - ((float) pS / 2)) / pS + 1);
            checkPage = page;
        }
        float setOfs = (setScrollOfs + setScrollSubOfs - (scrollView.frame[3] * ((float) scrollCount / MOVE_TIME)));

        if (scrollCount >= MOVE_TIME) {
            scrollView.contentOffset[1] = (checkPage + 1) * scrollView.frame[3];
            this.scrollViewDidScroll(null);
            scrollFlg = false;
            scrollCount = 0;
            setScrollSubOfs = 0;
            view.removeTask(LogVC.this, "scrollDownMoveAnim");
        } else {
            scrollView.contentOffset[1] = setOfs;
            scrollCount++;
        }
    }

    public void scrollBackMoveAnim() {
        if (scrollCount == 0) {
            // On its first call, records in setScrollSubOfs how far the offset has moved from
            // setScrollOfs.
            setScrollSubOfs = (this.scrollView.contentOffset[1] - setScrollOfs);
        }
        float setOfs = (this.scrollView.contentOffset[1] - setScrollOfs);
        if (setScrollSubOfs > 0) {
            setOfs = setOfs - MOVE_BACK_SPEED;
            if (setScrollSubOfs < 0) {
                setScrollSubOfs = 0;
                scrollView.contentOffset[1] = setScrollOfs;
                view.setTask(LogVC.this, "scrollBackMoveAnim");
                scrollFlg = false;
            } else {
                scrollView.contentOffset[1] -= MOVE_BACK_SPEED;
            }
        } else if (setScrollSubOfs > 0) {
            setOfs = setOfs - MOVE_BACK_SPEED;
            if (setScrollSubOfs > 0) {
                setScrollSubOfs = 0;
                scrollView.contentOffset[1] = setScrollOfs;
                view.setTask(LogVC.this, "scrollBackMoveAnim");
                scrollFlg = false;
            } else {
                scrollView.contentOffset[1] += MOVE_BACK_SPEED;
            }
        } else {
            setScrollSubOfs = 0;
            view.setTask(LogVC.this, "scrollBackMoveAnim");
            scrollFlg = false;
        }

    }

    /**
     * Deallocates and removes each view in the scroll view's content, from the front, until none
     * remain; it returns early before makeScrollView has run.
     */
    public void removeScroolSubView() {
        if (scrollView == null || scrollView.contentView == null) {
            return;
        }
        while (scrollView.contentView.subviews.size() != 0) {
            final UIView sv = scrollView.contentView.subviews.get(0);
            sv.dealloc();
            scrollView.contentView.subviews.remove(0);

        }
    }


    public void sctrollForView() {

        // While a swipe animation runs, another touch starts the caution fade only if that fade is
        // idle, and the touch is otherwise ignored.
        if (scrollFlg) {
            if (noScrollImgTurn == NOSCROLL_IMG_END) {
                noScrollImgTurn = NOSCROLL_IMG_INIT;
                view.setTask(LogVC.this, "noScrollImageFede");
            }
            return;
        }

        final PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();

        if (td[4].eventType == 5) {
            PUtil.PLog_v("sampleViewController", "被滑动。文字切换。");
            // A positive exY starts the move to the page above and anything else the move to the
            // page below; scrollFlg blocks further swipes until the animation ends.
            if (td[4].exY > 0) {
                view.setTask(LogVC.this, "scrollUpMoveAnim");
            }
            else {
                view.setTask(LogVC.this, "scrollDownMoveAnim");
            }
            scrollFlg = true;

        } else if (td[0].eventType == 4 &&
                td[4].eventType == 0) {

            // For this touch pattern the first touch's position is passed to OperationTipZapMode.
            final float[] location = {td[0].x, td[0].y};
            final ScriptData _pScriptData = ScriptData.instance();
            _pScriptData.OperationTipZapMode(NSValue.valueWithCGPoint(location));

        }
    }


}
