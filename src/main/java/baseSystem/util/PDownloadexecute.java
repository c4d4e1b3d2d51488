/*
 * Runs one file download into a directory under PEnv.SD_ROOT_PATH and tracks its outcome as an
 * integer state. Callers call setDownload and then download(). download() creates the directory,
 * starts a PFileDownLoad AsyncTask that writes to a temp file, and starts a polling thread. That
 * thread reads the task's flags once it finishes, renames the temp file to the target name on
 * success, and sets download_states, DL_End and a PError code. Callers poll dl_getstate,
 * IsDownLoadEnd and the other queries, or stop the download with DownLoadCancel.
 */
package baseSystem.util;

import android.os.AsyncTask;

import baseSystem.PEnv;
import baseSystem.PError;

import java.io.File;

public class PDownloadexecute {
	
	public static final int DL_NONE		= 0;
	public static final int DL_NOW		= 1;
	public static final int DL_SUCCESS	= 2;
	public static final int DL_CANCEL	= 3;
	
	public static final int DL_INITERR	= 10;//引数エラー(渡されたURL for dir/file,directory）。DownLoad中からではなく、それ以後はdownloadより返してる
	public static final int DL_URLERR	= 11;//URL取得不可（線が抜かれた時等）　DownLoad中　＆　復旧も可→dl_stateの値で共通管理
	public static final int DL_SIZEERR	= 12;//ダウンロードしたファイルのサイズが違う　DownLoad中　＆　復旧も可
	public static final int DL_ACCESSERR= 13;//ファイルのアクセスエラーらしい　DownLoad中　＆　復旧も可
	public static final int DL_COMPERR	= 14;//結果が取れないエラー：これ以後の復旧は不可能
	
	private int 		download_states;		//ダウンロード進行状態/0はなし/1は進行中/2は完了　
	private String 		dload_url;				//ダウンロード元URL
	private String 		dload_file;				//ダウンロード元ファイル
	private String 		dload_sddir;			//ダウンロード先ディレクトリ
	
	private boolean 	Cancal_flg;    		    //監視スレッドを継続するためのフラグ
	private	PFileDownLoad filedownload;
	/**
	 * Watcher thread built anew by each download(); it loops while Cancal_flg is true and clears
	 * the flag when it reaches a final state.
	 */
	download_Async 	dlAsync;
	
	private File 	outputFile;
	private File 	outputFile_tmp;
	/**
	 * Set true by the watcher, by DownLoadCancel, or by IsDownLoadEnd on a URL error;
	 * IsDownLoadEnd returns it.
	 */
	private boolean DL_End;
	
	//ダウンロード専用ワークメモリ
	public static byte[] dlBuf = null;
	/**
	 * Every PFileDownLoad constructor takes this array as its read buffer, so it must be allocated
	 * before download(); with a size of 8192, each read moves at most 8192 bytes.
	 */
	public static void setDownloadWorkErea(int siz) {
		dlBuf = null;
		dlBuf = new byte[siz];
	}
	/**
	 * Only the static reference is dropped; a task already constructed keeps its own reference to
	 * the old array.
	 */
	public static void undindDownloadWorkErea() {
		dlBuf = null;
	}
	
	//クラス内共通Tempファイル
	private final String TMP_FILENAME = "download.tmp";
	
	/**
	 * setDownload and dlReset set Cancal_flg false again, and download() sets it true just before
	 * the watcher starts.
	 */
	public PDownloadexecute()
	{
		Cancal_flg = true;
		download_states = DL_NONE;
	}
	
	//ダウンロード情報をクリア
	public void dlReset()
	{
		dload_url = "";
		dload_file = "";
		dload_sddir = "";
		outputFile = null;
		outputFile_tmp = null;
		DL_End = false;
		filedownload = null;
		dlAsync = null;
		download_states = DL_NONE;
		Cancal_flg = false;
	}

	//ダウンロードする情報をセット
	public void setDownload(String dl_url, String dl_file, String sd_dir)
	{
		dload_url = dl_url;							//ダウンロードURL
		dload_file = dl_file;						//ファイル名
		dload_sddir = sd_dir;						//ダウンロード先ディレクトリ	
		outputFile = null;
		outputFile_tmp = null;
		DL_End = false;
		filedownload = null;
		dlAsync = null;
		download_states = DL_NONE;
		Cancal_flg = false;
	}

	/**
	 * Reports the bytes written so far by the current task, not the server's length; this is 0
	 * before download() or after dlReset.
	 */
	public int getDlSize() {
		return filedownload == null ? 0 : filedownload.getDlTotalSize();
	}

	//何もせずtrueを返す
	public boolean download(String dl_url, String dl_file, String sd_dir)
	{
		return true;
	}
	
	//ダウンロード開始
	public boolean download()
	{
		download_states = DL_NONE;					//ダウンロード状態（0-未実施：1-実行中：2-実行完了
		// dload_sddir is appended directly to SD_ROOT_PATH, so any separator must be part of one
		// of them; mkdir creates only the last level, so the parent must already exist.
		File file = new File(PEnv.SD_ROOT_PATH + dload_sddir);
		//保存先フォルダが無ければ作成
		if(!file.exists()){
			boolean mkdirs_ret = file.mkdir();
			if(mkdirs_ret == false){
	    		PError.SetErrCode( PError.ERR_DL_FILE);
	    		PUtil.PLog_d("PDownloadexecute", "directory make NG + " + PEnv.SD_ROOT_PATH + dload_sddir);
	    		download_states = DL_INITERR;
	    		return false;
			}
		}
		//実際にファイル作成(仮名でtempファイルを作成後に、リネームする）
		outputFile = new File(file, dload_file);
		// Every download in the same directory writes to this same temp name, and the final name
		// appears only through the rename after a complete download.
		outputFile_tmp = new File(file, TMP_FILENAME);
		//ダウンロードに行く
		String download_file = dload_url + dload_file;
		filedownload = new PFileDownLoad(download_file, outputFile_tmp);
		DL_End = false;
		Cancal_flg = true;
		// An AsyncTask can be executed only once, which is why each download() builds a new
		// PFileDownLoad.
		filedownload.execute ();
		dlAsync = new download_Async();
		dlAsync.start();
		// Until this line runs, the outer IsUrlError returns false for DL_NONE, so the watcher can
		// report a URL error only after it.
		download_states = DL_NOW;				//実行中
		return true;
	}
	
	//ダウンロードは実行中か、終了したか、などを取得
	//
	public int dl_getstate()
	{
		return download_states;
	}
	
	//ダウンロードは終了したか
	//
	public boolean IsDownLoadEnd()
	{
		// A URL error ends the download here even if the watcher has not yet seen it.
		if(download_states == DL_NONE || download_states == DL_INITERR){
			return false;
		}
		if(filedownload.IsUrlError()){
			DL_End = true;
		}
		return DL_End;
	}
	
	//ダウンロードをキャンセルする
	//
	public void DownLoadCancel()
	{
		if(download_states == DL_NONE || download_states == DL_INITERR){
			return;
		}
		if(filedownload != null){
			PError.SetErrCode( PError.ERR_NETWORK_CANCEL);
			PUtil.PLog_d("PDownloadexecute", "Download CANCEL");
			// cancel(true) interrupts the worker; the task itself deletes a partial temp file when
			// its byte count differs from the expected length.
			filedownload.cancel(true);
			download_states = DL_CANCEL;
			DL_End = true;
			// Clearing the flag makes the watcher leave its loop after its current pass.
			Cancal_flg = false;
		}
	}
	
	//ダウンロードは完了したか
	public boolean IsDownLoadCmp()
	{
		// With no download or a failed start there is nothing to wait for, so this reports true;
		// otherwise it returns the task's dl_comp, which close() sets.
		if(download_states == DL_NONE || download_states == DL_INITERR){
			return true;
		}
		return filedownload.IsDownLoadComlete();
	}
	
	//ダウンロードはエラーが発生したか
	public boolean IsUrlError()
	{
		if(download_states == DL_NONE || download_states == DL_INITERR){
			return false;
		}
		return filedownload.IsUrlError();
	}
	
	
	
    /**
     * Polls the task every 10 ms. AsyncTask marks a task FINISHED only after onPostExecute or
     * onCancelled has run, so the flags read here already reflect close()'s size check. If the
     * task finishes with none of the three flags set, the loop keeps polling.
     */
    class download_Async extends Thread {

        @Override
        public void run(){
            while(Cancal_flg){
               if(filedownload.getStatus() == AsyncTask.Status.FINISHED){
                   if(filedownload.IsDownLoadComlete()){
                       // The temp file takes the target name only here, after the size check in
                       // close() has passed.
                       outputFile_tmp.renameTo(outputFile);
                       download_states = DL_SUCCESS;
                       DL_End = true;
                       Cancal_flg = false;
                   }else if(filedownload.IsFileSizeError()){
                		PError.SetErrCode( PError.ERR_DL_SIZE);
       					download_states = DL_SIZEERR;
                        DL_End = true;
                        Cancal_flg = false;
                   }else if(filedownload.IsFileAccessError()){
                		PError.SetErrCode( PError.ERR_NETWORK_ACCESS_RI);
                		download_states = DL_ACCESSERR;
                	    DL_End = true;
                	    Cancal_flg = false;
                   }
                }else{
                	// Before FINISHED, only a connect failure in doInBackground can be seen; that
                	// path cancels the task, so it may never reach FINISHED.
                	if(IsUrlError()){
                   		PError.SetErrCode( PError.ERR_NETWORK_CONECT);
                		download_states = DL_URLERR;
                		DL_End = true;
                		Cancal_flg = false;
                	}
                }
                try{
                    sleep(10);
                }catch (InterruptedException e){
              		// An interrupt ends polling with DL_COMPERR but leaves DL_End false.
              		PError.SetErrJava( PError.ERR_UNKONN);
              		PUtil.PLog_d("PDownloadexecute","Download Wait NG!");
              		Cancal_flg = false;
              		download_states = DL_COMPERR;
                }
            }
        }
    }
}
