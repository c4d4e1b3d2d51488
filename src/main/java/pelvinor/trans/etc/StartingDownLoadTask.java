/*
 * Runs the start-up resource check as a chain of step methods, switched by name through
 * ChangeProcessTo. After about twenty idle ticks it starts a license check and waits for its
 * state. It then picks a storage mount that holds the data, or has room for it, and sets the
 * download screen's mode and buttons. Each OnIdle runs Entry, which runs the current step and,
 * once the check is done, drives the shared downloader until it finishes or is cancelled without
 * error. A false result cleans up and destroys the task, and OnDestroy rebuilds the file list and
 * marks the resources as checked.
 */
package pelvinor.trans.etc;

import baseSystem.MountInfo;
import baseSystem.PDeviceInfo;
import baseSystem.PEnv;
import baseSystem.PError;
import baseSystem.PParaboLib;
import baseSystem.util.PDownloadexecute;
import baseSystem.util.PLoader;
import baseSystem.util.PReflection;
import baseSystem.util.PUiSender;
import baseSystem.util.PUtil;

import gameSystem.include.Task;
import gameSystem.include.TaskEx;

import java.util.ArrayList;

import pelvinor.trans.GameRoot;

public class StartingDownLoadTask extends TaskEx {

	private static final String LOG_TAG = StartingDownLoadTask.class.getSimpleName();
	
	public int step = 0;
	
	boolean isCancel = false;
	boolean loaded = false;
	boolean chkWait = true; 
	
	
	public StartingDownLoadTask() {
		SetTaskName("StartingDownLoadTask");
	}

	
	/**
	 * Resets the step and flags before create registers the task under pParent. eType is not
	 * passed on.
	 */
	public static StartingDownLoadTask Create( Task pParent,int eType ) {
		StartingDownLoadTask lpDL;
		lpDL = new StartingDownLoadTask();
		
		lpDL.step = 0;
		
		lpDL.chkWait = true;
		lpDL.loaded = false;
		lpDL.create( pParent, 0x04000, 1 );
		return lpDL;
	}
	public int auwaitcount = 0;
	public void au_set_wait() {
		// The counter starts at 0, so calls that see 0 through 20 only count up. The 22nd call
		// sees 21 and switches to chk_au.
		if (auwaitcount > 20) {

				ChangeProcessTo(PReflection.getMethod(this, "chk_au")); 
		}
		auwaitcount++;
	}
	public void chk_au() {
		PParaboLib.getOtherLibs().execStart(2);		//auライセンス
		// Moves on to lvl_wait, which polls the license state on every tick.
		ChangeProcessTo(PReflection.getMethod(this, "lvl_wait")); 
	}
	public void chk_au_wait() {
		if (1 == PParaboLib.getOtherLibs().getAuState()) {
			ChangeProcessTo(PReflection.getMethod(this, "chkResDownload")); 
		}
	}
	public void lvl_wait() {
		// Stays in this step until the state reads 1, then runs the mount check.
		if (1 == PParaboLib.getOtherLibs().lvl.getState()) {
			ChangeProcessTo(PReflection.getMethod(this, "chkResDownload")); 
		}
	}
	
	public boolean freeSizeChk(MountInfo.MountPointInfo info, int dledSize) {
		// With nothing downloaded yet, restSize is 1677721600, and integer division by 1048576
		// gives 1600. freeSpace must then be more than 1600. Each downloaded byte lowers the need.
		int restSize = 1677721600 - dledSize;
		if (info.freeSpace > restSize / (1024 * 1024)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Returns the first external storage path if it holds a complete download. Otherwise it
	 * returns null so the caller goes on to pick a new mount.
	 */
	public String chkOldPath() {
		String dlPath = PDeviceInfo.getExternalStoragePath(0);
		StartingDownload sl = AppDelegate_Share.getIns().startDownLoad;
		int tempSize = sl.chkDownLoadedSize(dlPath + PEnv.SD_APP_PATH);
		if (1 == sl.chkDownLoadedFile(dlPath + PEnv.SD_APP_PATH)) {
			PUtil.PLog_d(LOG_TAG, "旧式Pathにダウンロード済みデータがあります。　ＤＬ済みサイズ："+tempSize);
		}else {
			PUtil.PLog_d(LOG_TAG, "旧式Pathにリソースはありません。 DLSize:"+tempSize);
			dlPath = null;
		}
		return 	dlPath;
	}
	
	
	public void chkResDownload() {
		StartingDownload sl = AppDelegate_Share.getIns().startDownLoad;

		ArrayList<MountInfo.MountPointInfo> mountList = MountInfo.getMountInfo();
		MountInfo.printMountInfo(mountList);
		
		String dlcmpPath = null;
		// The loop does not stop at a match, so the last mount in list order that holds complete
		// data wins.
		for (MountInfo.MountPointInfo info:mountList) {
			if (1 == sl.chkDownLoadedFile(info.path + PEnv.SD_APP_PATH)) {
				dlcmpPath = info.path;
			}
		}
		PUtil.PLog_v(LOG_TAG, "古いPath : " + PDeviceInfo.getExternalStoragePath(0));
		if (dlcmpPath == null) {
			dlcmpPath = chkOldPath();
		}
		int ischk = -1; 
		if (dlcmpPath == null) {
			int idx = -1;
			int maxSize = 0;
			boolean restSpaceErrer = false;
			// Among writable mounts with enough room, this picks the one with the most data
			// already downloaded. Because the test is >=, a tie goes to the later mount, and a
			// mount with 0 bytes still counts.
			for (int i = 0;i < mountList.size();i++) {
				if (mountList.get(i).writeble) {
					int tempSize = sl.chkDownLoadedSize(mountList.get(i).path + PEnv.SD_APP_PATH);
					PUtil.PLog_v(LOG_TAG, "ダウンロード済みサイズ:"+tempSize);
					if (freeSizeChk(mountList.get(i),tempSize)) {
						if (tempSize >= maxSize) {
							maxSize = tempSize;
							idx = i;
						}
					}else {
						// This is set whenever any writable mount lacks room, but it is only read
						// when no mount was chosen.
						restSpaceErrer = true;
					}
				}
			}
			if (idx != -1) {
				PDeviceInfo.SetPaths(mountList.get(idx).path);
				if (sl.mekeDirs(PEnv.SD_ROOT_PATH)) {
					ischk = 0;
				}else {
					PError.SetErrCode(PError.ERR_DL_FOLDER);
					ischk = -1;
				}
			}else {
				if (restSpaceErrer) {
					PError.Init();
					PError.SetErrCode(PError.ERR_SD_FILESIZE);
				}else {
					PError.SetErrCode(PError.ERR_DL_FOLDER);
					PError.SetErrCode(PError.ERR_SD_MOUNT);
				}
				ischk = -1;
			}
		}else {
			PDeviceInfo.SetPaths(dlcmpPath);
			PDeviceInfo.PrintPaths();
			ischk = 1;
			PError.Init();
		}
		PLoader.CreateSdFilesList();
		// 1 means the data is present: isCancel and loaded make Entry return false, so the task
		// ends on the next tick. 0 sets up the download screen with start and cancel buttons. -1
		// shows the error mode with only a cancel button.
		if (ischk == 1) {
			sl.chageViewMode(0);
			isCancel = true;
			loaded = true;
		}else if(ischk == 0) {
			PDownloadexecute.setDownloadWorkErea(262144);
			sl.chageViewMode(1);
			
			sl.startBtn.addTarget(this, "pushDLBtn", 6);
			sl.cancelBtn.addTarget(this, "pushCancelBtn", 6);

		}else {
			sl.chageViewMode(999);
			sl.cancelBtn.addTarget(this, "pushCancelBtn", 6);
		}
		// Clearing chkWait lets Entry move past its waiting branch on later ticks.
		chkWait = false;
		ChangeProcessTo(null); 
	}
	

	@Override
	public boolean OnCreate() {
		PDeviceInfo.getUiTht().SetAndroidDeviceInfo(1,1);
		AppDelegate_Share.getIns().FadeDownloadGamen(0);
		
		AppDelegate_Share.getIns().startDownLoad.chageViewMode(0);
		auwaitcount = 0;
		// Starts the chain at the tick-counting step with the counter reset.
		ChangeProcessTo(PReflection.getMethod(this, "au_set_wait")); 
		return true;
	}
	
	@Override
	public boolean OnIdle() {
		boolean bResult = Entry();
		if ( !bResult ) {
			
			// Runs once Entry reports it is done, before the task is destroyed.
			PDeviceInfo.MonitorFieldIntensity_Ban();
			PDownloadexecute.undindDownloadWorkErea();
			System.gc();
			DestroyTask();
			return false;
		}
		return true;
	}

	public boolean Entry() {
		/* ゲーム側からexecuteの呼び出し */
		Exec();
		
		// While the mount check is still pending, Entry only runs the current step.
		if (chkWait) {
			
		}else {
			if(loaded) {
				return false;
			}else {
				StartingDownload sl = AppDelegate_Share.getIns().startDownLoad;
				sl.run();
				// Finishes once the downloader reports it is running or the user cancelled, as
				// long as there is no error. On error the task keeps running, so the error screen
				// stays up. System data is saved before the task ends.
				if((sl.isExec() || isCancel) && !sl.isErr) {
					PDeviceInfo.SaveSystemData();
					return false;
				}
			}
		}

		return true;
	}
	
	@Override
	public boolean OnDestroy() {
		PLoader.CreateSdFilesList();
		AppDelegate_Share.getIns().FadeDownloadGamen(1);
		GameRoot.resChkState = 1;
		
	    PError.PrintOFF();
		
	    hiddenProgressBar();
	    
        PParaboLib.GetProgressView().hidden();
		return true;
	}

	
	public void showProgressBar() {
		// The show call is wrapped in a command and handed to the UI thread's sender, not called
		// directly.
		PUiSender.createParam uicom = new PUiSender.createParam() {
			@Override
			public void sendCommad() {
				PParaboLib.GetProgressView().show();
			}
		};
		PDeviceInfo.getUiTht().setUiCom(uicom);
	}
	
	public void hiddenProgressBar() {
		PUiSender.createParam uicom = new PUiSender.createParam() {
			@Override
			public void sendCommad() {
				PParaboLib.GetProgressView().hidden();
			}
		};
		PDeviceInfo.getUiTht().setUiCom(uicom);
	}
	
	public void pushDLBtn() {
		// Reacts only to touch event type 4. The downloader is started before the progress bar is
		// shown and the mode is switched.
		if(4 == PParaboLib.GetPTouchView().getData()[0].eventType)
		{
			AppDelegate_Share.getIns().startDownLoad.start(1);
			showProgressBar();

			AppDelegate_Share.getIns().startDownLoad.chageViewMode(2);
		}
	}
	
	/**
	 * Same as pushDLBtn but without showing the progress bar.
	 */
	public void pushDLBtnDiff() {
		if(4 == PParaboLib.GetPTouchView().getData()[0].eventType){
			AppDelegate_Share.getIns().startDownLoad.start(1);
			AppDelegate_Share.getIns().startDownLoad.chageViewMode(2);
		}
	}
	
	
	public void pushCancelBtn() {
		if(4 == PParaboLib.GetPTouchView().getData()[0].eventType)
		{
			PUtil.PLog_v("", "pushCancelBtn 1");
			hiddenProgressBar();
			PUtil.PLog_v("", "pushCancelBtn 2");
			// A cancel button with this fixed title ends the app. Any other title stops the
			// download and sets isCancel, so Entry ends the task on the next tick unless the
			// downloader reports an error.
			if (AppDelegate_Share.getIns().startDownLoad.cancelBtn.getTitle(0).equals("APP终止")) {
				PUtil.PLog_v("", "pushCancelBtn 3");
				
				PDeviceInfo.getUiTht().sendFinish();

			}else {
				PUtil.PLog_v("", "pushCancelBtn 4");
				AppDelegate_Share.getIns().startDownLoad.stop();
				PUtil.PLog_v("", "pushCancelBtn 5");
				isCancel = true;
				AppDelegate_Share.getIns().startDownLoad.chageViewMode(1);
				PUtil.PLog_v("", "pushCancelBtn 6");
			}
		}
	}
}
