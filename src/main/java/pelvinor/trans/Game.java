/*
 * Static entry points that create the game's root task, script instance and settings work area,
 * and drop the work area on exit.
 */
package pelvinor.trans;

import baseSystem.iphone.NSObject;

import pelvinor.trans.script.Manuscript;

public class Game extends NSObject
{
    /**
     * ゲームの初期化
     */
    public static void InitGame()
    {
        GameRoot.Create();

        // 台本初期化 (Manuscriptインスタンスを作るだけ)
        Manuscript.instance();

        // ゲームの制作に必要なワークを初期化
        GameWork.Destroy();
        // Create only builds a new GameWork when none exists, so the Destroy just above is what
        // makes it fresh.
        GameWork.Create();
    }
    /**
     * ゲームの終了
     */
    public static void ExitGame(){
        GameWork.Destroy();
    }

}
