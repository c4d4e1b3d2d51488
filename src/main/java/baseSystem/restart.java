/*
 * ON428 resets game-side global state by calling each module's init or delete routine in a fixed
 * order: delegate, SaveLoadIP, script data, time chart, script task, task list, game root and
 * Effect.DeleteLpEffect. It then releases CriSound, CRIMovieTask and ManaGLPlayer's native player,
 * logging each release. PParaboLib calls it at the end of system creation, once the subsystems
 * exist.
 */
package baseSystem;

import baseSystem.saveload.SaveLoadIP;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CriSound;
import cri.sample.ManaGLPlayer;

import gameSystem.include.Task;

import pelvinor.trans.GameRoot;
import pelvinor.trans.TimeChart.vcTimeChart2;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.effect.Effect;

// 再起動処理
// 428環境を再起動させる処理
public class restart {

	static	public	void	ON428() {

        PUtil.PLog_v( "restart", "exec  ON428" );
		AppDelegate_Share.InitDelegate();
		SaveLoadIP.InitSLProc();
		ScriptData.InitGlobalData();
		 vcTimeChart2.initGlobalData();
		ScriptTask.InitGlobalData();
		Task.Clear();
		GameRoot.deleteIns();
		Effect.DeleteLpEffect();

        PUtil.PLog_v( "restart", "exec  CriSound.deleteIns()" );
        CriSound.deleteIns();
        PUtil.PLog_v( "restart", "exec  CRIMovieTask.deleteIns()" );
        CRIMovieTask.deleteIns();
        PUtil.PLog_v( "restart", "exec  ManaGLPlayer.deleteJniPlayer()" );
        ManaGLPlayer.deleteJniPlayer();


        PUtil.PLog_v( "restart", "exec  ON428  fin" );

	}


}
