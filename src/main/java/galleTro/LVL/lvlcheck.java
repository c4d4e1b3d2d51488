package galleTro.LVL;

import android.app.Activity;
import android.provider.Settings;

import baseSystem.util.PUtil;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** LVLコントローラクラス */
public class lvlcheck {
    /**
     * Callback slot indexes used by setUserCallBack; each must stay below CALLBACK_NUM because it
     * indexes userCallBackObj directly.
     */
    public static int CALLBACK_OK = 0;
    public static int CALLBACK_NG = 1;
    public static int CALLBACK_ERRER = 2;
    /**
     * Size of the callback array; it must equal the number of CALLBACK_ constants.
     */
    private static int CALLBACK_NUM = 3;        //CALLBACKの数

	/**
	 * Starts at 0 and is set by the license callbacks to 1 on allow, 2 on dontAllow and -1 on
	 * applicationError.
	 */
	private int state;
	private LicenseChecker checker;
	private lvlcallback lvlcb;
	private Activity activity;

	private callbackObj[] userCallBackObj;

    private String deviceId;
    private byte[] SALT;
    private String PUBLIC_KEY;
    
	public lvlcheck(Activity act){
		state = 0;
		checker = null;
		lvlcb = null;
		activity = act;
        userCallBackObj = null;           //利用者側からもらったコールバック
        checker = null;
        
        deviceId = null;
        SALT = null;
        PUBLIC_KEY = null;
	}
	public int getState(){return state;}
	public void setState(int val){state = val;}

    public void deviceIdAutoGenerate(){
        //--deviceId生成
        deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
    }

    public void setDeviceId(String _deviceId){
        deviceId = _deviceId;
    }

	public void setAESKey( byte[] _SALT ) {
		SALT = _SALT;
	}

	public void setPublicKey(String _PUBLIC_KEY) {
		PUBLIC_KEY = _PUBLIC_KEY;
	}

	/**
	 * SALT, deviceId and PUBLIC_KEY must be set first, since they are read only here; any
	 * exception is logged and swallowed, so state stays unchanged.
	 */
	public void checkAccess(){
		try{
			//LVL 認証準備
			lvlcb = new lvlcallback();
			checker = new LicenseChecker(
				activity,
				new ServerManagedPolicy(
					activity,
					new AESObfuscator(SALT, activity.getPackageName(), deviceId)
				),
				PUBLIC_KEY
			);
	
			//LVL認証実行
			checker.checkAccess(lvlcb);
		}
		catch(NullPointerException  e){PUtil.errerStatckDisp(e);}
		catch(Exception e){PUtil.errerStatckDisp(e);}
    }

	
	/**
	 * 利用者側指定コールバックセット. 
	 */
	public void setUserCallBack(int type , Object object , String fieldName){
        // Any other type is ignored without a log, which keeps the array index in range.
        if( type == CALLBACK_OK || type == CALLBACK_NG || type == CALLBACK_ERRER ){
    		if( object != null && fieldName != null ){
    			PUtil.PLog_v("OtherLibs", "setUserCallBack0");
            	callbackObj callback = new callbackObj(object , fieldName);
    			PUtil.PLog_v("OtherLibs", "setUserCallBack1");

    			// A method name that cannot be resolved is dropped without any registration, so an
    			// earlier callback for that slot stays in place.
    			if( callback.isError() == false ){
        			PUtil.PLog_v("OtherLibs", "setUserCallBack2");

            		if( userCallBackObj == null ){
            			PUtil.PLog_v("OtherLibs", "setUserCallBack3");
            			// The array is created lazily on the first valid registration; a later
            			// call for the same type replaces the earlier callback.
            			userCallBackObj = new callbackObj[CALLBACK_NUM];
            		}
        			PUtil.PLog_v("OtherLibs", "setUserCallBack4");

            		userCallBackObj[type] = callback;
        			PUtil.PLog_v("OtherLibs", "setUserCallBack5");
            	}
    			PUtil.PLog_v("OtherLibs", "setUserCallBack6");
    		}
        }
	}
	

	/**
	 * Releases the checker and clears every reference; checkAccess after this fails on the null
	 * activity and is only logged.
	 */
	public void delete(){
		if(checker != null){
			checker.onDestroy();
		}

		checker = null;
		lvlcb = null;
		activity = null;
        userCallBackObj = null;           //利用者側からもらったコールバック
        
        deviceId = null;
        SALT = null;
        PUBLIC_KEY = null;
	}

	/**コールバッククラス*/
	public class lvlcallback implements LicenseCheckerCallback{
		@Override
		public void allow(int arg0) {
			// state is set before the user callback runs, so the callback can read the new value
			// through getState.
			state = 1;
            if( userCallBackObj != null ){
                if( userCallBackObj[CALLBACK_OK] != null ){
                    userCallBackObj[CALLBACK_OK].exec();
                }
            }
			PUtil.PLog_v("lvlcheck" , "LVL　認証成功しました。Code:" + arg0);
		}

		@Override
		public void applicationError(int arg0) {
			state = -1;
            if( userCallBackObj != null ){
                if( userCallBackObj[CALLBACK_ERRER] != null ){
                    userCallBackObj[CALLBACK_ERRER].exec();
                }
            }
			PUtil.PLog_v("lvlcheck" , "LVL　予期せぬエラーが発生しました。 ErrorCode:" + arg0);
		}

		@Override
		public void dontAllow(int arg0) {
			state = 2;
            if( userCallBackObj != null ){
                if( userCallBackObj[CALLBACK_NG] != null ){
                    userCallBackObj[CALLBACK_NG].exec();
                }
            }
			PUtil.PLog_v("lvlcheck" , "LVL　認証失敗しました。 Code:" + arg0);
		}
	}
	

	/** コールバック実行コントローラ */
	public class callbackObj {
		private Method method = null;								//メソッド
		private Object obj = null;									//対象オブジェクト
		private String fieldName = null;							//メソッド名
		private boolean test = false;

		public callbackObj( Object _object , String _fieldName ){
			test = false;
			try{
				obj = _object;										//オブジェクトセット
				fieldName = new String(_fieldName);					//呼び出しメソッド名セット
				// A null name fails in the String copy with NullPointerException, which is not
				// caught here; setUserCallBack filters nulls first.
				method = obj.getClass().getMethod(fieldName);		//メソッドをオブジェクトから取り出し
				test = true;
			}catch(SecurityException e){clear();PUtil.errerStatckDisp(e);}
			catch(IllegalArgumentException e){clear();PUtil.errerStatckDisp(e);}
			catch(NoSuchMethodException e){clear();PUtil.errerStatckDisp(e);}
		}
		
		public boolean isError(){
			return (!test);
		}

		public void clear(){
			method = null;
			obj = null;
			fieldName = null;
		}

		/**
		 * Runs only after a successful lookup; reflection failures, including exceptions thrown by
		 * the target, are logged and not rethrown.
		 */
		public void exec(){
			if( method != null && obj != null ){
				try{
					method.invoke( obj, (Object[])null );
				}catch(IllegalArgumentException e){PUtil.errerStatckDisp(e);
					PUtil.PLog_w(
						"PFeflection"
						,"execERR0 : " + obj.getClass().getSimpleName() + "::" + fieldName
					);
				}
				catch(IllegalAccessException   e){PUtil.errerStatckDisp(e);
					PUtil.PLog_w(
						"PFeflection"
						,"execERR1 : " + obj.getClass().getSimpleName() + "::" + fieldName
					);
				}
				catch(InvocationTargetException e){PUtil.errerStatckDisp(e);
					PUtil.PLog_w(
						"PFeflection"
						,"execERR2 : " + obj.getClass().getSimpleName() + "::" + fieldName
					);
				}
			}
		}
	}

}
