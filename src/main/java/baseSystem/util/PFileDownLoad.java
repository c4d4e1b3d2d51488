/*
 * Downloads one URL into a file on a background AsyncTask and exposes the outcome as boolean flags
 * that PDownloadexecute polls. doInBackground connects and copies the response into the output
 * file through the shared PDownloadexecute.dlBuf buffer. It returns false on a connect, read or
 * write failure or on cancellation. onPostExecute then either runs close(), which compares the
 * bytes written with Content-Length and sets dl_comp or file_size_error, or only releases the
 * streams; onCancelled only releases them.
 */
package baseSystem.util;

import android.os.AsyncTask;

import baseSystem.PError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

//　　ＰＦＩＬＥ　ＤＯＷＮＬＯＡＤ	 ファイルダウンロード
public class PFileDownLoad extends AsyncTask<Void, Void, Boolean>
{
    private String urlStr = null;
    /**
     * Deleted and set to null when a download ends short, so later code must check it for null.
     */
    private File outputFile = null;

    private URL url = null;
    private URLConnection urlConnection = null;
    
    //タイムアウト設定
    private final int TIMEOUT_READ	= 60000;	//読み取りまでのタイムアウト（ミリセカンド：60秒）
    private final int TIMEOUT_CONNECT	= 60000;//接続までのタイムアウト（ミリセカンド：60秒）

    private InputStream inputStream = null;
    private BufferedInputStream bufferedInputStream = null;
    private FileOutputStream fileOutputStream = null;

    /**
     * Expected length from Content-Length, or -1 when the server sends none; currentByte counts
     * the bytes written so far.
     */
    private int totalByte = 0;
    private int currentByte = 0;

    private boolean dl_comp = false;
    private boolean url_error = false;
    private boolean file_access_error = false;
    private boolean file_size_error = false;
    /**
     * Taken from the static buffer at construction, so it must be non-null and non-empty; read
     * with a zero-length array returns 0 and never reaches -1.
     */
    private byte[] buff;

    public PFileDownLoad (String urlStr, File outputFile){
        this.urlStr = urlStr;
        this.outputFile = outputFile;
        dl_comp = false;
        url_error = false;
        buff = PDownloadexecute.dlBuf;
    }

    /**
     * Returns currentByte, the bytes written so far, not totalByte.
     */
    public int getDlTotalSize() {
    	return currentByte;
    }
    
    @Override
    protected Boolean doInBackground (Void... params){
        // ダウンロード処理
        int len;
        // A task cancelled before it runs lands here with all streams null, so it must return
        // before connecting.
        if(isCancelled()){
        	PUtil.PLog_d("PFileDownLoad","Download Cancel");
        	// Both counts are still 0 before the connect, so the file is kept in that case.
        	if(currentByte != totalByte){
            	outputFile.delete();
            	dl_comp = false;
            }
        	return false;
        } else {
            try {
                connet();
            }catch (IOException e){
              	//接続エラー
            	PError.SetErrCode( PError.ERR_NETWORK_CONECT);
            	PUtil.PLog_d("PFileDownLoad","error on connect:"+e.toString());
            	// After cancel, AsyncTask calls onCancelled instead of onPostExecute, which
            	// releases whatever connet() had opened; url_error is the only flag the watcher
            	// checks before FINISHED.
            	cancel(true);
                url_error = true;
                SetDownLoadComleteOff();
                return false;
            }
            try{
            	file_access_error = false;
            	// Each pass writes exactly the len bytes read; a 20000-byte body with an 8192-byte
            	// buffer may take passes of 8192, 8192 and 3616 bytes, ending with currentByte
            	// 20000.
            	while ((len = bufferedInputStream.read(buff)) != -1){
                    try { fileOutputStream.write(buff, 0, len);
                    } catch	(IOException e) {
                    	//ＳＤカードの書き込みエラー
                		PError.SetErrCode( PError.ERR_NETWORK_SD_WRIDE);
                    	dl_comp = false;
                        file_access_error = true;
                        // Returning false sends onPostExecute to closeStreams, so the partial file
                        // stays in place and dl_comp stays false.
                        return false;
                    }	
            		
                    currentByte += len;
                    // Checked after every write, so cancel(true) stops the copy within one buffer.
                    if(isCancelled()){
                        PUtil.PLog_d("PFileDownLoad","Download Cancel");
                        // With an unknown length of -1 the counts never match, so a cancelled
                        // download always deletes the file here.
                        if(currentByte != totalByte){
                            outputFile.delete();
                            outputFile = null;
                            dl_comp = false;
                            file_size_error = true;
                        }
                    	return false;
                    }
                }
            }catch (IOException e) {
            	//ダウンロードデータの読み込みエラー
        		PError.SetErrCode( PError.ERR_NETWORK_ACCESS_RL);
        		PUtil.PLog_d("PFileDownLoad","error on read file:"+e.toString());
            	dl_comp = false;
                file_access_error = true;
                return false;
        	}
        }
        // A true result only means the stream reached its end; close() decides whether the
        // download is complete.
        return true;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute (Boolean result){
        // onPostExecute runs on the main thread before AsyncTask marks the task FINISHED.
        if (result) {
            // A true result closes the streams with the size check; other results only close them.
            try {
                close();
            } catch (IOException e){
                //クローズ時のエラー
            	PUtil.PLog_d("PFileDownLoad","error on postExecute:"+e.toString());
            }
        } else {
        	PUtil.PLog_d("PFileDownLoad","result: load error");
        	closeStreams();
        }
    }

    @Override
    protected void onCancelled() {
        closeStreams();
    }

    //ストリームの解放
    private void closeStreams() {
        try {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        } catch (IOException e) {
            PUtil.PLog_d("PFileDownLoad","error on close:"+e.toString());
        }
        try {
            // Closing the buffered stream also closes the wrapped inputStream, so the raw stream
            // is closed directly only when no wrapper was made.
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            } else if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            PUtil.PLog_d("PFileDownLoad","error on close:"+e.toString());
        }
        fileOutputStream = null;
        bufferedInputStream = null;
        inputStream = null;
    }

    private void connet() throws IOException{
        url = new URL(urlStr);
        urlConnection = url.openConnection();
        //タイムアウト設定
        urlConnection.setReadTimeout(TIMEOUT_READ);
        urlConnection.setConnectTimeout(TIMEOUT_CONNECT);
        //データ取得開始
        inputStream = urlConnection.getInputStream();
        bufferedInputStream = new BufferedInputStream(inputStream);
        // Opening the output stream truncates any temp file left by an earlier download.
        fileOutputStream = new FileOutputStream(outputFile);
        // getContentLength returns -1 when the server sends no length; close() then skips the
        // size check.
        totalByte = urlConnection.getContentLength();

        currentByte = 0;
    }

    //データの取得完了
    private void close () throws IOException {
    	// Cleared first so the outcome rests only on the size check below.
    	file_size_error = false;
        
    	if (fileOutputStream != null) {
            fileOutputStream.flush();
            fileOutputStream.close();
        }
        if (bufferedInputStream != null) {
            bufferedInputStream.close();
        }
        // With totalByte 5000 and currentByte 4096, the file is deleted and file_size_error is
        // set; with totalByte -1 the check is skipped and whatever arrived counts as complete.
        if(totalByte >= 0 && currentByte != totalByte){
            if(outputFile != null){
                outputFile.delete();
            }
            outputFile = null;
            dl_comp = false;
            file_size_error = true;
        } else {
            dl_comp = true;
        }
        fileOutputStream = null;
        bufferedInputStream= null;
        // Only this task's reference is dropped; the static PDownloadexecute.dlBuf stays
        // allocated.
        buff = null;
    }
        
    //ダウンロードの完了をチェック
    public boolean IsDownLoadComlete(){
        return dl_comp;
    }

    //ダウンロードの完了をクリア
    public void SetDownLoadComleteOff(){
        // Called after a connect failure so that no completion can be reported for that task.
        dl_comp = false;
    }
        
    //URLがエラーか
    public boolean IsUrlError(){
        return url_error;
    }
        
    //コンプリートファイルサイズエラーか
    public boolean IsFileSizeError(){
        return file_size_error;
    }
        
    //コンプリートファイルアクセスエラーか
    public boolean IsFileAccessError(){
        return file_access_error;
    }

}
