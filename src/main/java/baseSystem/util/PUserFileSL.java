/*
 * Ties a file name in the app's private storage to a SaveLoadProc that does the real reading and
 * writing. loadData opens the file with the context's openFileInput, wraps it in a DataInputStream
 * and passes it to the proc's load. saveData opens the file with openFileOutput in MODE_PRIVATE,
 * wraps it in a DataOutputStream and passes it to the proc's save. Both methods log failures and
 * return normally, and never throw them to the caller. If the file is missing, the proc is not
 * called, so the caller keeps whatever defaults it already had.
 */
package baseSystem.util;

import android.content.Context;

import baseSystem.PDeviceInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//***************************************
//
//	User Write modeFile SaveLoader
//
//***************************************

public class PUserFileSL {


	private String					slFileName = null;
	private SaveLoadProc			slProc = null;

	//	最初の引数に、読み書きしたいファイル名を指定する。
	//	実際の読み書き処理は SaveLoadProc に任せる。
	//
	

	public PUserFileSL(String bindFile,SaveLoadProc _slProc){
		slFileName = bindFile;
		slProc = _slProc;
	}
	
	///////////////////////////////
	//	
	//	ファイル読み込み
	//
	///////////////////////////////

	   public void loadData(){

		   FileInputStream fsin;
			try {
				// If no file has been saved yet, this throws FileNotFoundException before the proc
				// is called.
				fsin = PDeviceInfo.getContext().openFileInput(slFileName);
				DataInputStream din = new DataInputStream(fsin);
				
				slProc.load(din);

				din.close();
				fsin.close();
			 
			} catch (FileNotFoundException e) {		//	初回起動時なんかにこれが起こる・・・つまりファイルセーブしてないデータ
				PUtil.PLog_e("PUserFileSL","LOAD ERR  NOT-FOUND     fn:"+slFileName);
			} catch (IOException e) {
				PUtil.PLog_e("PUserFileSL","LOAD ERR  UNKNOWN       fn:"+slFileName);
			}
			


		}

		///////////////////////////////
		//
		//	ファイル保存
		//
		///////////////////////////////

		 public void saveData(){
			    FileOutputStream fileOut;
				try {

					// MODE_PRIVATE replaces any earlier contents, so each save writes the whole
					// data set again.
					fileOut = PDeviceInfo.getContext().openFileOutput(slFileName, Context.MODE_PRIVATE);

					DataOutputStream dos = new DataOutputStream(fileOut);
					
					slProc.save(dos);

					dos.close();
				 
					fileOut.close();

				} catch (FileNotFoundException e) {
					PUtil.PLog_e("PUserFileSL","SAVE ERR  NOT-FOUND     fn:"+slFileName);
				} catch (IOException e) {
					PUtil.PLog_e("PUserFileSL","SAVE ERR  UNKNOWN       fn:"+slFileName);
				}
				
		 }



	//***************************************
	//
	//	セーブ・ロード処理インターフェイス
	//
	//***************************************

		public interface SaveLoadProc
		{
			/**
			 * load must read the same types in the same order that save wrote them, because the
			 * data streams carry no field names or markers.
			 */
			void						save(DataOutputStream dos);
			void						load(DataInputStream dis);
		}
		
	
		
	

}
