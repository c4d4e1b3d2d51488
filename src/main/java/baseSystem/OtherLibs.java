package baseSystem;

import galleTro.LVL.lvlcheck;

import baseSystem.util.PUtil;

import pelvinor.android428google.Proj428Activity;

/**
 * 雑多な外部ライブラリを利用するクラス.
 */
public class OtherLibs {
	public lvlcheck lvl=null;
	public static final int LIB_ID_AU = 1;
	public static final int LIB_ID_LVL = 2;
	public OtherLibs(){
	}

	/**
	 * Only IDs approved by chkTargetBuild are acted on; the AU ID is currently rejected.
	 */
	public void create ( int LIB_ID ) {
		if(chkTargetBuild(LIB_ID) == true){
			switch ( LIB_ID ) {
			case LIB_ID_AU :
				break;

			case LIB_ID_LVL :
	        	lvl=new lvlcheck(PDeviceInfo.getUiTht());
				break;
			}
		}
	}
	public void execStart ( int LIB_ID ) {
		if(chkTargetBuild(LIB_ID) == true){
			switch ( LIB_ID ) {
			case LIB_ID_AU :
				// The method name is resolved by reflection, so renaming auSysStart or execLvl
				// breaks this dispatch.
				PDeviceInfo.getUiTht().setExecFunc(this, "auSysStart");
				break;

			case LIB_ID_LVL :
				PDeviceInfo.getUiTht().setExecFunc(this, "execLvl");
				break;
			}
		}
	}
	public void delete ( int LIB_ID ) {
		if(chkTargetBuild(LIB_ID) == true){
			switch ( LIB_ID ) {
			case LIB_ID_AU :
				break;
				
			case LIB_ID_LVL :
		        if(lvl!=null){lvl.delete();}
		        lvl=null;
				break;
			}
		}
	}
	/**
	 * Unknown IDs return false, so create, execStart and delete do nothing for them.
	 */
	public boolean chkTargetBuild (int linbId){
        boolean ret = true;
        switch( linbId )
        {
		case LIB_ID_AU  : {
			ret = false;
		}break;
		
		case LIB_ID_LVL : {
			ret = true;
		}break;
		
		default : {
			ret = false;
		}break;
        }

        return ret;
	}
	
	//---------------------------
	//　LVL
	//---------------------------
	public void execLvl(){
		PUtil.PLog_v("OtherLibs" , "execLvl--start");
		//-----------------------
		//　認証準備
		//-----------------------
		lvl.deviceIdAutoGenerate();
		lvl.setAESKey(Proj428Activity.SALT);
		lvl.setPublicKey("YOUR_LVL_PUBLIC_KEY");
		
		//^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
		// コールバック登録
		//^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
		//-------------------------
		//　NG・Errorコールバック
		//-------------------------
		PUtil.PLog_v("OtherLibs" , "execLvl--reg exec1");
		// The NG and error results share one handler; no OK callback is registered, so success
		// only updates state.
		lvl.setUserCallBack(lvlcheck.CALLBACK_NG , this , "lvlCheckNG");
		PUtil.PLog_v("OtherLibs" , "execLvl--reg exec2");
		lvl.setUserCallBack(lvlcheck.CALLBACK_ERRER , this , "lvlCheckNG");
		PUtil.PLog_v("OtherLibs" , "execLvl--reg exec end");

		//-----------------------
		//　最終実行
		//-----------------------
        lvl.checkAccess();									//認証実行
        PUtil.PLog_v("OtherLibs" , "execLvl---end");
	}
	
	public void lvlCheckNG(){
		//---------------------------------
		//　NGメッセージ
		//---------------------------------
		String fanctionName = "lvlfinal";
		String title = "認証エラー";
		String message = new StringBuilder()
			.append("一点测试いところへ移動してから\n")
			.append("再度、起動してください。")
			.toString();

		try { PParaboLib.getDialogXCtrl().regDialog(
			this, fanctionName, title, message, new String[] {"OK"} );
		}catch(NullPointerException  e){PUtil.errerStatckDisp(e);}
		catch(Exception e){PUtil.errerStatckDisp(e);}
	}
	
	/**
	 * Invoked from the dialog with the pressed button id, which is ignored.
	 */
	public void lvlfinal( Object btnId ){
		//NGでActivityを終了する。
		PDeviceInfo.getUiTht().sendFinish();
	}

	public void dummylvlfinal( Object btnId ){
		//認証成功状態にする。
		lvl.setState(1);
	}

	//---------------------------
	//　AU
	//---------------------------
	public boolean auSysStart(){
		return false;
	}
	
	public void actParamSet0( Object btnId ){
		auend = 1;
	}
	
	public void actParamSet( Object btnId ){
	}
	
	public boolean auLicense(){
		return false;
	}
	
	/**************************************************
	 * AUライブラリ System
	 **************************************************/
	int auStep = 0;				//AU処理ステップ
	int auend = 0;				//終了フラグ
	int auState = 0;			//AUライブラリの状態

	public int getAuState(){
		return auState;
	}
	
}
