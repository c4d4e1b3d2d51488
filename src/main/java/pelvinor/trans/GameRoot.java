/*
 * Runs the game's start-up as a singleton task. Create builds the one GameRoot and registers it
 * through TaskEx.create; OnCreate starts the StartingDownLoadTask and hands resDlChk to
 * ChangeProcessTo, and each OnIdle calls Exec. resDlChk moves through the static resChkState, from
 * 1 to 2 to 0, setting up CRI, the drawing view, the matrix flow and both chunk loaders before
 * switching to WaitLoading. WaitLoading initializes the game chunk loader, creates the title task
 * and switches to Main, which is empty.
 */
package pelvinor.trans;

import baseSystem.util.PReflection;
import baseSystem.util.PUtil;

import cri.sample.CRIWrapper;

import gameSystem.filesystem.SystemChunkLoader;
import gameSystem.include.TaskEx;

import imageMat.matFlow;

import pelvinor.trans.common.CommandCheckTask;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.StartingDownLoadTask;

public class GameRoot extends TaskEx
{
    private final static String LOG_TAG = GameRoot.class.getSimpleName();

    /**
     * GameRootのインスタンスを破棄する
     */
    public static void deleteIns(){
        // Only clears the static reference; Get returns null afterwards until Create runs again.
        s_pTheGameRoot = null;
    }

    public static void Create()
    {
        PUtil.PLog_d(LOG_TAG, "*****Create()*****");
        s_pTheGameRoot = new GameRoot();
        // Replaces any earlier instance without destroying it first.
        s_pTheGameRoot.create(null, 16384, 1);
    }

    public static GameRoot Get()
    {
        PUtil.PLog_d(LOG_TAG, "*****Get()*****");
        return s_pTheGameRoot;
    }

    public GameRoot()
    {
        PUtil.PLog_d(LOG_TAG, "*****GameRoot()*****");
        SetTaskName("GameRoot");
    }

    @Override
    public void init()
    {
        PUtil.PLog_d(LOG_TAG, "*****init()*****");
        SetTaskName("GameRoot");
    }

    @Override
    public void dealloc()
    {
        PUtil.PLog_d(LOG_TAG, "*****dealloc()*****");
        super.dealloc();
    }

    @Override
    public boolean OnCreate()
    {
        PUtil.PLog_d(LOG_TAG, "*****OnCreate()*****");

        // Starts the download task before resource checking begins.
        StartingDownLoadTask.Create( null, 0 );

        // リソース確認処理へ移行
        PReflection.RefData fanc = PReflection.getMethod( this, "resDlChk" );
        // resDlChk is looked up by name through reflection, so renaming that method breaks this
        // step.
        ChangeProcessTo( fanc );

        return true;
    }

    @Override
    public boolean OnDestroy()
    {
        PUtil.PLog_d(LOG_TAG, "*****OnDestroy()*****");

        return true;
    }

    @Override
    public boolean OnIdle()
    {
        // Returns true on every tick, whatever Exec does.
        Exec();

        return true;
    }

    public void PreMain()
    {
        PUtil.PLog_d(LOG_TAG, "*****PreMain()*****");
    }

    public void Main()
    {

    }

    public void WaitCommand()
    {
        PUtil.PLog_d(LOG_TAG, "*****WaitCommand()*****");
    }

    public void WaitLoading(){
        PUtil.PLog_d(LOG_TAG, "*****WaitLoading()*****");

        // Needs GameChunkLoader.Create, which happens in resDlChk's state 2, to have run first;
        // otherwise Get has nothing to return.
        GameChunkLoader.Get().Init();

        // フォントのテーブルを初期化する。
        InitFontDataTable();

        // タイトル生成
        TitleTask.Create( null, 0 );
        // Main is empty, so once the title task exists this task stays busy doing nothing.
        PReflection.RefData fanc = PReflection.getMethod( this, "Main" );
        ChangeProcessTo( fanc );
    }

    public void InitFontDataTable(){
        PUtil.PLog_d(LOG_TAG, "*****InitFontDataTable()*****");

    }

    public void resDlChk() {
        // Each call handles at most one state. While resChkState is 0, its initial value, the call
        // does nothing.
        try {

            if (GameRoot.resChkState == 1)
            {
                PUtil.PLog_d("GameRoot", "諸々初期化開始");

                //CriWare初期化
                CRIWrapper.Init();

                // ﾃﾞﾌｫﾙﾄ描画ﾊﾞｯﾌｧ再作成
                AppDelegate_Share.getIns().setDefaultEAGLView();

                // Moving to state 2 defers resident-memory setup to the next call, after CRI and
                // the view exist.
                GameRoot.resChkState = 2;
            }
            else if (GameRoot.resChkState == 2)
            {
                PUtil.PLog_d("GameRoot", "常駐メモリの設定");

                //matFlow初期化(描画マトリクス用)
                AppDelegate_Share.getIns().imgMat_Flow = new matFlow();
                AppDelegate_Share.getIns().imgMat_Flow.init();

                // SystemChunkLoader生成初期化
                SystemChunkLoader pSCL = SystemChunkLoader.Create();
                pSCL.Init();

                // GameChunkLoader生成
                GameChunkLoader.Create();

                // WaitLoading is found by name, so it must stay public with that exact name.
                PReflection.RefData fanc = PReflection.getMethod(this, "WaitLoading");
                ChangeProcessTo(fanc);

                // Reset to 0 so later calls fall through both branches and the setup never runs
                // twice.
                GameRoot.resChkState = 0;

                PUtil.PLog_d("GameRoot", "Next WaitLoading");
            }

        } catch (NullPointerException e) {
            // Exceptions are only displayed; the state is not advanced, so the failed step is
            // tried again on the next call.
            PUtil.errerStatckDisp(e);
        } catch (Exception e) {
            PUtil.errerStatckDisp(e);
        }
    }

    /* ------------------ ▼　GameRoot : メンバ変数 ▼ ------------------ */

    //リソース確認の進行状態 (1:初期化開始, 2:常駐メモリ設定, 0:完了)
    public static int resChkState = 0;

    /**
     * Never assigned anywhere in this class.
     */
    CommandCheckTask m_pCommandCheckTask;


    /* ------------------ ▼　GameRoot : Static変数 ▼ ------------------ */

    /** テーブル { 地域番号 -> FontｺﾝﾃﾝﾂID } */
    static int[] s_nFontChunkIDTable = { 0, 1, 2, 4, 0, 0, 1, 2, 4, 0 };

    /** テーブル { 地域番号 -> Fontｺﾝﾃﾝﾂ内のフォント番号 } */
    public static int[] s_nFontIndexTable = { 0, 1, 0, 1, 0, 0, 0, 0, 0, 0 };

    /** このｸﾗｽのｲﾝｽﾀﾝｽ */
    static GameRoot s_pTheGameRoot = null;
}
