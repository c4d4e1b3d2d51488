/*
 * Builds a debug overlay view for moving save data between the app and a debug428SL folder on
 * external storage. Up and down buttons cycle a shared index through a table of named save sets,
 * and the middle button hands the selected set's path under the iphone folder to DebugSaveLoad.
 * The save button copies the four SHIORI files from the app's internal files directory into the
 * android folder. The load button passes each of those file names to DebugSaveLoad.SetAndroidData.
 * The static s_pWork buffer is shared by actShioriSaveData and the SioriSaveLoad callbacks.
 */
package pelvinor.trans.etc;

import android.os.Environment;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIView;
import baseSystem.util.PUserFileSL;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DebugDataLoad extends UIView{

	/**
	 * Index into debugDataTbl for the selected set. It is static, so it keeps its value across
	 * instances of the view.
	 */
	public static int setTblNo = 0;
	static byte[] s_pWork = null;
	static byte[] s_pSysWork = null;
	/**
	 * Root folder on external storage. The android and iphone subfolders below are built from it.
	 */
	private static String path = Environment.getExternalStorageDirectory().getPath() + "/debug428SL";
	private static String androidData = path + "/android";
	private static String iphoneData = path + "/iphone";
	/**
	 * Names of the debug save sets. There are 42 entries, so the valid index range is 0 to 41.
	 */
	public static String[] debugDataTbl = new String[] {
		"0824",
		"1030_guideZap",
		"1200_start",
		"1240_keepout",
		"1250_KeepOut_mino2tama",
		"1300_start",
		"1305_tama",
		"1350_last_ati2oosawa",
		"1355_tamaria_A2O_KeepOut",
		"1355_tamaria_keepout",
		"1410KeepOut",
		"1450oosawa",
		"1500start",
		"1520TAMARIA",
		"1530maria last",
		"1600start",
		"1610maria",
		"1700start",
		"1735keepout",
		"1800start",
		"1810kano2tateno",
		"1825ati_zap",
		"1825K2A_KeepOut",
		"1840ati2jack",
		"1840jack",
		"1910end",
		"1910epilogue",
		"1920keepout",
		"g1030a_kano",
		"g1030b_ati",
		"g1030c_keepout",
		"gold0_SeeYou",
		"golden_eco",
		"golden_eco_last",
		"inbouhen01",
		"inbouhen02",
		"lastbug",
		"RC_e0_1805achi",
		"RC_e1_white",
		"SHIORI00_badend49",
		"SHIORI02_guide_11xx_kanobad",
		"true end side2",
	};
		

	
	nnsButton btnDown = null;
	nnsButton btnUp = null;	
	nnsButton debugData = null;
	nnsButton btnBack = null;

	nnsButton btnSave = null;
	nnsButton btnSysSave = null;

	nnsButton btnSysLoad = null;
	nnsButton btnLoad = null;
		
	private final float scale428	= PDeviceInfo.get428Scale();

	/**
	 * Copies the parent view's frame into a new array, then lays out the buttons.
	 */
	public DebugDataLoad( UIView view ) {
		frame = new float[] {
				view.frame[0], view.frame[1], view.frame[2], view.frame[3],
		};


		build();

	}
	
	public void build(){
	  
		// メイン画面用フレームに変更
		frame[0] = 0.0f;
		frame[1] = 0.0f;

		super.setBgColor(51, 51, 51);
		super.setAlpha(0.9f);
		tag = 153;

		// ボタンの追加
		btnDown = new nnsButton();
		// setFrame centres the button vertically, and the next line then replaces its x with a
		// fixed offset.
		btnDown.setFrame( (frame[2]/2.0f)+50*scale428,(frame[3]/2.0f), 220*scale428, 100*scale428);
		btnDown.frame[0] = 10*scale428;
		btnDown.setTitle( "↓↓", 0);
		btnDown.setTitle( "↓↓", 1);
		btnDown.setTitle( "↓↓", 2);
		btnDown.regDidSelectFunc( this, "actDown");

		btnUp = new nnsButton();
		btnUp.setFrame( (frame[2]/2.0f)-270*scale428,(frame[3]/2.0f), 220*scale428, 100*scale428);
		btnUp.frame[0] = 250*scale428;
		btnUp.setTitle( "↑↑", 0);
		btnUp.setTitle( "↑↑", 1);
		btnUp.setTitle( "↑↑", 2);
		btnUp.regDidSelectFunc( this, "actUp");
		
		debugData = new nnsButton();
		debugData.setFrame( (frame[2]/2.0f)-(460*scale428/2.0f),frame[3]/5.0f, 460*scale428, 100*scale428);
		debugData.frame[0] = 10*scale428;
		debugData.setTitle( debugDataTbl[0], 0);
		debugData.setTitle( debugDataTbl[0], 1);
		debugData.setTitle( debugDataTbl[0], 2);
		debugData.regDidSelectFunc( this, "actDebugData");
		
		
		//戻り
		btnBack = new nnsButton();
		btnBack.setFrame( frame[2]-(200*scale428), ((frame[3]/3.0f)*2)+60*scale428, 200*scale428, 60*scale428);
		btnBack.setTitle( "戻る", 0);
		btnBack.setTitle( "戻る", 1);
		btnBack.setTitle( "戻る", 2);
		btnBack.regDidSelectFunc( this, "actBack");

		
		btnSave = new nnsButton();
		btnSave.setFrame( 0, ((frame[3]/3.0f)*2)+60*scale428, 440*scale428, 100*scale428);
		// Overrides the x and y from setFrame, putting the button at the centre of the view.
		btnSave.frame[0] = frame[2]/2.0f;
		btnSave.frame[1] = frame[3]/2.0f;
		btnSave.setTitle( "android栞データ書き込み", 0);
		btnSave.setTitle( "android栞データ書き込み", 1);
		btnSave.setTitle( "android栞データ書き込み", 2);
		btnSave.regDidSelectFunc( this, "actShioriSaveData");

		
		btnLoad = new nnsButton();
		btnLoad.setFrame( 0, ((frame[3]/3.0f)*2)+60*scale428, 440*scale428, 100*scale428);
		btnLoad.frame[0] = frame[2]/2.0f;
		btnLoad.frame[1] = frame[3]/5.0f;
		btnLoad.setTitle( "android栞データ読み込み", 0);
		btnLoad.setTitle( "android栞データ読み込み", 1);
		btnLoad.setTitle( "android栞データ読み込み", 2);
		btnLoad.regDidSelectFunc( this, "actShioriLoadData");

		
		
		super.addSubview( btnSave );
		super.addSubview( btnLoad );
		super.addSubview( btnSysSave );
		super.addSubview( btnSysLoad );
		super.addSubview( debugData );
		super.addSubview( btnUp );
		super.addSubview( btnDown );
		super.addSubview( btnBack);
	}


	/**
	 * Writes the whole array to androidData/fileName, creating the file when it is missing.
	 * Opening a FileOutputStream replaces any earlier contents. Exceptions are printed and not
	 * rethrown, so the caller gets no sign of failure.
	 */
	public static void saveDebugData(byte [] setByte,String fileName) {

	  try {
		  File sFile;
		  String saveFilePath = androidData + "/" + fileName;
		  PUtil.PLog_d("DebugDataSaveLoad","saveFilePath : " + saveFilePath);
		  sFile = new File(saveFilePath);
		  if( !sFile.exists() ) {
			  PUtil.PLog_v("StartingDownload","ファイルが見当たらない。新規作成");
			  sFile.createNewFile();
		  }
		  FileOutputStream fileStream = new FileOutputStream( sFile );
		  fileStream.write( setByte );
		  
	      }catch( NullPointerException e ) {
	    	  e.printStackTrace();
	      }
	      catch( Exception e ) {
	    	  e.printStackTrace();
	      }

	  
	}

	

	public void setDebugTbl( int no ) {

		// Out-of-range indexes are ignored, so the label keeps its current title.
		if( no >= 0 && debugDataTbl.length > no ) {
			debugData.setTitle(debugDataTbl[no],0);
			debugData.setTitle(debugDataTbl[no],1);
			debugData.setTitle(debugDataTbl[no],2);
		}
	}

	
	public void actBack() {
		AppDelegate_Share.getIns().playSysSE(2);
		
		hidden = true;

	}
	
	/**
	 * Wraps past the end. At index 41, this goes back to 0.
	 */
	public void actUp() {
		AppDelegate_Share.getIns().playSysSE(0);
		setTblNo++;
		if( debugDataTbl.length <= setTblNo	){
			setTblNo = 0;
		}
		setDebugTbl( setTblNo );
	}		

	
	/**
	 * Wraps below zero. At index 0, this goes to 41.
	 */
	public void actDown() {
		AppDelegate_Share.getIns().playSysSE(0);
		setTblNo--;
		if( setTblNo < 0 ){
			setTblNo = debugDataTbl.length-1;
		}
		setDebugTbl( setTblNo );
	}		
	
	public void actDebugData() {
		AppDelegate_Share.getIns().playSysSE(0);
		// For index 2, the path passed is the external root plus /debug428SL/iphone/1200_start.
		DebugSaveLoad.SetNijiData( iphoneData + "/" + debugDataTbl[setTblNo] );
	
	}		
	

	public void actShioriLoadData() {
		AppDelegate_Share.getIns().playSysSE(0);
		String fileNames[] = {"SHIORI00.DAT","SHIORI01.DAT","SHIORI02.DAT","SHIORI99.DAT",};
		// Passes the folder and each of the four file names separately, and the folder ends with a
		// slash.
		for( int i = 0; i<4; ++i ) {
			DebugSaveLoad.SetAndroidData( androidData + "/",fileNames[i] );
		}

	}


	/**
	 * Reads each SHIORI file from the app's internal files directory and writes a copy to the
	 * android folder. Missing files are logged and skipped. Because the try block wraps the whole
	 * loop, one exception stops every file after it.
	 */
	public void actShioriSaveData() {
		AppDelegate_Share.getIns().playSysSE(0);
		try{
			String fileNames[] = {"SHIORI00.DAT","SHIORI01.DAT","SHIORI02.DAT","SHIORI99.DAT",};
			for( int i = 0; i<4; ++i ) {
				File filesDir = PDeviceInfo.getContext().getFilesDir();
				File file = new File(filesDir.getAbsolutePath()+"/"+fileNames[i]);
				PUtil.PLog_d("",""+filesDir.getAbsolutePath() + "/" + fileNames[i]);

				if( !file.exists() ) {
					PUtil.PLog_d("","ファイルがいない");
				} else {

					FileInputStream stream = PDeviceInfo.getContext().openFileInput( fileNames[i] );
					DataInputStream data = new DataInputStream( stream );
					// The first three files are save slots read into a 723680-byte buffer.
					// SHIORI99.DAT is system data read into a 289-byte buffer.
					if( i < 3 ) {
						PUtil.PLog_d("","栞データの書き込み");
						s_pWork = new byte[723680];
						data.read( s_pWork );
						saveDebugData( s_pWork, fileNames[i] );
					}else {
						PUtil.PLog_d("","システムデータの書き込み");
						s_pSysWork = new byte[289];
						data.read( s_pSysWork );
						saveDebugData( s_pSysWork, fileNames[i] );
					}


				}
			}
			
		}catch( NullPointerException e ) {
			e.printStackTrace();
		}catch( Exception e ) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Saves or loads one file through PUserFileSL, using s_pWork as the only buffer. The save
	 * callback writes the array as it is, and the load callback reads into it, so the file size is
	 * tied to that array's current length. IOExceptions inside the callbacks are printed, and the
	 * method returns true either way.
	 */
	public static boolean SioriSaveLoad(String fileNameStr ,boolean save) {
		PUserFileSL.SaveLoadProc dataSL = new PUserFileSL.SaveLoadProc() {
			@Override
			public void save(DataOutputStream file) {
				try {
					file.write(s_pWork);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void load(DataInputStream binaryData) {
				try {
					binaryData.read(s_pWork);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		};
		if(save){
			PUserFileSL	systemData = new PUserFileSL(fileNameStr, dataSL);
			systemData.saveData();
		}
		else{
			PUserFileSL systemData = new PUserFileSL(fileNameStr, dataSL);
			systemData.loadData();
		}


		return true;
	}



}
