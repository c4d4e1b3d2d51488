package baseSystem;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import baseSystem.util.PUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MountInfo {
	private static final String TAG = "MountInfo";

	public static class MountPointInfo{
		public String path;
		public int authority;
		public int freeSpace;
		public boolean isMount;
		public boolean isExternal;					//外部ストレージ判定
		public boolean writeble;
	}
	


	/** 外部ストレージがマウントされているか */
	public static boolean isMountExternalStorage(){
		// A read-only mount counts as not mounted; isSdCardMounted also records ERR_SD_MOUNT when
		// the state is not mounted.
		boolean result = false;
		if (isSdCardMounted()	)result = true;
		else if(isSdCardReadonly())result = false;
		else result = false;
		return result;
	}

	/** マウント可能なデバイスのマウント状態を検知する */
	@SuppressLint("NewApi")
	public static ArrayList<MountPointInfo> getMountInfo(){
		// On API 11 and later emulated external storage skips the mount scan and always yields one
		// writable entry.
		boolean flg = false;
		if(Build.VERSION.SDK_INT >= 11){
			if(Environment.isExternalStorageEmulated()){
				flg = true;
			}
		}
		ArrayList<MountPointInfo> mountInfoList = new ArrayList<MountInfo.MountPointInfo>();
		
		if( flg == false ) {
			ArrayList<String> list = getExternalStoragePaths();

			int mountnum = list.size();
			PUtil.PLog_d("PDeviceInfo", "MountInfoNum:" + mountnum);
			for(String info : list){
				PUtil.PLog_d("PDeviceInfo", "MountInfo:" + info);
			}
			
			//マウントインフォの数が０の場合はリナンじゃない端末→Environment情報からマウント処理
			if( list.size() == 0 ){
				MountPointInfo mountdata = new MountPointInfo();
				mountdata.path = Environment.getExternalStorageDirectory().getPath();

				chkMountState(mountdata);			//frreSpace情報取得

		        //外部メモリー判定
				mountdata.isExternal = true;		//リナンじゃない端末は外部メモリー
		        // These flags overwrite what chkMountState set, so read-only media reports
		        // writeble false even if the write test passed.
		        if(isSdCardMounted()){
		        	mountdata.isMount = true;
		        	mountdata.writeble = true;
		        }
		        else if(isSdCardReadonly()){
		        	mountdata.isMount = true;
		        	mountdata.writeble = false;
		        }
		        else{
		        	mountdata.isMount = false;
		        	mountdata.writeble = false;
		        }

		        mountInfoList.add(mountdata);
		        return mountInfoList;
			}
			
			//list→mountdataにマウントデータ整形
			for(String path : list ){
				MountPointInfo mountdata = new MountPointInfo();
				
				mountdata.path = new String(path);
				mountdata.isMount = true;
				mountdata.isExternal = false;
				// The writeble false here is overwritten by the write test in chkMountState, and
				// isExternal ends up true.
				mountdata.writeble = false;
				
				//マウントステート取得(ｻｲｽﾞ等)
				chkMountState(mountdata);
				// Paths whose free space cannot be read (-1) are left out, so the list may end up
				// empty.
				if( mountdata.freeSpace != -1 ){
					mountInfoList.add(mountdata);
				}
			}
		}
		else{
			PUtil.PLog_d(TAG, "-------------------------------------");
			PUtil.PLog_d(TAG, "-------------------------------------");
			PUtil.PLog_d(TAG, "force　InternalMemory　ON");
			PUtil.PLog_d(TAG, "-------------------------------------");
			//リナンじゃない端末→Environment情報からマウント処理
			MountPointInfo mountdata = new MountPointInfo();
			mountdata.path = Environment.getExternalStorageDirectory().getPath();

			chkMountState(mountdata);			//frreSpace情報取得

	        //外部メモリー判定
	        mountdata.isMount = true;
        	// Forced true whatever the write test in chkMountState returned.
        	mountdata.writeble = true;
	        mountInfoList.add(mountdata);
	        return mountInfoList;
		}

		return mountInfoList;
	}
	
    public static void printMountInfo( ArrayList<MountPointInfo> list ){
		for( MountPointInfo info : list ){
			PUtil.PLog_v(TAG, "------------------------------------");
			PUtil.PLog_v(TAG, "Path : " + info.path);
			PUtil.PLog_v(TAG, "freeSpace : " + info.freeSpace + "[mbyte]");
			PUtil.PLog_v(TAG, "writeble : " + info.writeble);
		}
    }
    
	/**
	 * Sets isMount and isExternal to true and runs a write test under PEnv.SD_APP_PATH, which may
	 * create that directory.
	 */
	public static void  chkMountState(MountPointInfo mountData){
		mountData.isMount = true;
		mountData.isExternal = true;				//外部メモリー情報セット
		mountData.writeble =
			wirteTest(mountData.path + PEnv.SD_APP_PATH);		//書き込み可否判定
		
		//----------------------
		//　マウントサイズ取得
		//----------------------
		try{
	        StatFs sf = new StatFs( mountData.path );
	        // The result is in MiB and is computed in long before the cast; for example, 1000000
	        // blocks of 4096 bytes gives 3906.
	        mountData.freeSpace = 
	        	(int)((long)sf.getAvailableBlocks()
	        	* (long)sf.getBlockSize()
	        	/ (long)(1024 * 1024)
	        );
		}catch(IllegalArgumentException e){
			PUtil.PLog_e(TAG, " can't get free size : " + mountData.path);
			// -1 marks the size as unknown, and getMountInfo drops such entries.
			mountData.freeSpace = -1;
		}
	}

	/**
	 * sdcardがマウントされているか否か
	 *
	 * @return マウントされていればtrue
	 */
	public static boolean isSdCardMounted(){
        boolean result = false;
        boolean extstate = 
             Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (extstate) {
            result = true;
        } else {
        	PError.SetErrCode(PError.ERR_SD_MOUNT);
        }
        return result;
	}
	
	/**
	 * sdcardが読み込み専用か否か
	 */
	public static boolean isSdCardReadonly(){
        boolean extstateReadonly = Environment.getExternalStorageState()
        .equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        return extstateReadonly;
	}
	
	/**
	 * 対象ディレクトリに書き込みをしてみる。
	 * @param aDirPath
	 * @return
	 */
	public static boolean wirteTest(String aDirPath){
		String FILEPATH = "/tprbdif.dat";
		File dir = new File(aDirPath);
		File fp = new File
		(
			new StringBuilder(aDirPath)
			.append(FILEPATH)
			.toString()
		);
		boolean ret = false;
		boolean aliveDir = false;
		boolean activeFile = false;
		try{
			//ディレクトリがない場合は応急する
			if( dir.exists() ){
				aliveDir = true;
			}
			else{
				if( dir.mkdirs() == true ){	//ディレクトリ作成成功。必須ディレクトリ復旧成功
					aliveDir = true;
				}
				else{
					aliveDir = false;
				}
			}

			if( aliveDir ){						//ディレクトリ存在確認できればチェック続行
				if( !fp.exists() ){
					if( fp.createNewFile() ){	//ﾌｧｲﾙを作成してみる。
						activeFile = true;
					}
					else{
						activeFile = false;
					}
				}
				else{
					activeFile = true;
				}

				if( activeFile ){
					ret = true;
				}
				
				if( activeFile ){
					// The probe file is deleted whenever the check passes, even if it already
					// existed before the test.
					fp.delete();				//テストファイル削除
				}
			}
		}
		catch(NullPointerException e){PUtil.errerStatckDisp(e);}
		catch(Exception e){PUtil.errerStatckDisp(e);}
		return ret;
	}
	
	/**
	 * Returns the values of environment variables whose names contain any of the substrings,
	 * matched case-sensitively.
	 */
	public static ArrayList<String> getExternalStoragePaths_Env(){
		//-------------------------------------------
		//　マウントされてそうなもののキーを抽出
		//-------------------------------------------
		final String[] ss = {"EXTERNAL" , "STORAGE" , "SDCARD"};
		ArrayList<String> envList_cand = new ArrayList<String>();
		final Map<String,String> env = System.getenv();
		final Iterator<String> ite = env.keySet().iterator();
		while(ite.hasNext()){
			final String key = ite.next();
			boolean flg = false;
			
			for(int i = 0 ; i < ss.length ; i++ ){
				if( key.contains(ss[i]) ){
					flg = true;
					break;
				}
			}
			
			if( flg == true ){
				PUtil.PLog_v(TAG, "KEY:" + key + "   DATA:" + env.get(key) );
				envList_cand.add(env.get(key));
			}
		}
		return envList_cand;
	}
	
	/**
	 * Keeps each environment path that appears as a substring of some line of mount output, at
	 * most once per candidate.
	 */
	public static ArrayList<String> getExternalStoragePaths(){
		final String[] ss = {"EXTERNAL" , "STORAGE" , "SDCARD"};
		ArrayList<String> envList_cand = getExternalStoragePaths_Env();
		ArrayList<String> mountList = execMountCommand();
		ArrayList<String> storagePaths = new ArrayList<String>();
		
		//--デバッグ文字列
		for(String test : storagePaths ){
			PUtil.PLog_v(TAG, "MountListpath : " + test);
		}
		
		for( int i = 0 ; i < envList_cand.size() ; i++ ) {
			for( int n = 0 ; n < mountList.size() ; n++ ) {
				if( mountList.get(n).contains(envList_cand.get(i)) ){
					PUtil.PLog_v(TAG, "Path:" + envList_cand.get(i));
					storagePaths.add(envList_cand.get(i));
					break;
				}
			}
		}
		
		return storagePaths;
	}
	

	//*******************************************************************
	/**
	 * mountコマンドを実行します。
	 */
	public static ArrayList<String> execMountCommand(){
		BufferedReader bufferedReader = null;

		ArrayList<String> mountList = new ArrayList<String>();
		try {
			// "mount"の実行.
			final Process process = Runtime.getRuntime().exec("mount");

			// 標準出力.
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

			// 出力をリストへ格納.
			String line = null;
			while((line = bufferedReader.readLine()) != null) {
				mountList.add(line);
			}

			// 終了待ち.
			process.waitFor();

		} catch (IOException e) {
			throw new RuntimeException(e);
			
		} catch (InterruptedException e) {
			throw new RuntimeException(e);

		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();

				} catch (IOException e) {
				}
			}
		}
		return mountList;
	}
	//*******************************************************************
}
