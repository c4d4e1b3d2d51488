/*
 * Keeps one process-wide PDeviceInfo instance behind static wrappers, and the program gets device
 * state through them. The call order is InitGlobal, then initDeviceInfo, then the getters. The
 * wrappers dereference the instance without a null check, so calling one earlier throws a
 * NullPointerException. Initialisation binds the activity and context, loads a 10-byte settings
 * array from a private file, builds storage paths into PEnv, and caches the display size.
 * Broadcast receivers and a phone-state listener write headset, ringer and signal values into
 * static fields, which getters read; the headset and ringer changes are also passed on to
 * MonitorProcess. Scale helpers fit a 960x640 layout into the cached display size.
 */
package baseSystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import baseSystem.util.PUtil;

import gameSystem.include.systemdefine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

import pelvinor.android428google.Proj428Activity;

public class PDeviceInfo{
    
    /**
     * Stays null until InitGlobal runs and is set back to null by Delete, so any static wrapper
     * called outside that window throws.
     */
    public static PDeviceInfo instace=null;
    public static PDeviceInfo GetIns(){
        return instace;
    }
    public static void initDeviceInfo(Proj428Activity act,Context _context){
        instace._initDeviceInfo(act,_context);
    }
    public static void updateDevieInfo(){
        instace._updateDeviceInfo();
    }

    
    public static int getWidth(){
        return instace._getWidth();
    }
    public static int getHeight(){
        return instace._getHeight();
    }
    public static Context getContext(){
        return instace.context;
    }
    public static Proj428Activity getUiTht(){
        return instace.uiThd;
    }
    
    
    
    private Proj428Activity uiThd = null;
    private Context context;
    private int[] dispSize=new int[2];

    /**
     * Clears the old instance's activity and context before replacing it. The new instance has a
     * zero display size until initDeviceInfo runs.
     */
    public static void InitGlobal(){
        if( instace != null ){
            instace._Delete();
            instace=null;
        }
        instace = new PDeviceInfo();
    }
    
    public void setActivity(Proj428Activity act,Context _context){
        uiThd = act;
        context=_context;
    }
    /**
     * setActivity must come first. PlatformCnfiguration reads files through getContext() and
     * builds paths with getUiTht(), and the display update uses context. These go through the
     * static instance, so this is meant to be called on the global instance.
     */
    public void _initDeviceInfo(Proj428Activity act,Context _context){
        setActivity(act,_context);
        
        PlatformCnfiguration();
        updateDevieInfo();
    }
    public static void Delete(){
        if( instace != null ){
            instace._Delete();
        }
        instace=null;
    }
    private void _Delete(){
        uiThd = null;
        context=null;
    }
    public void _updateDeviceInfo(){
        
        // Reads the display size at the moment of the call. After a rotation or a size change the
        // cached values are stale until updateDevieInfo runs again.
        Display disp = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dispSize[0]=disp.getWidth();
        dispSize[1]=disp.getHeight();
    }
    public int _getHeight(){
        return dispSize[1];
    }
    public int _getWidth(){
        return dispSize[0];
    }
    
    
    /**
     * Stored in prbsd.dat as raw bytes with no header, so the file layout is exactly this array's
     * length. Changing the size changes what existing files load into.
     */
    public static byte[] paraboSystemData = new byte[10];  
    //  [0] : プロジェクトを通じての設定
    
    
    public static boolean SaveSystemData(){
        // Writes all 10 bytes to the app-private file, and MODE_PRIVATE replaces any earlier
        // contents. An IOException while writing is logged and returns false.
        FileOutputStream fos;
        DataOutputStream dtos;
        try
        {
            fos = getContext().openFileOutput( "prbsd.dat" ,Context.MODE_PRIVATE);
            dtos = new DataOutputStream(fos);
            dtos.write( paraboSystemData );
            dtos.close();
            fos.close();
        }
        catch( FileNotFoundException e )
        {
            PUtil.PLog_e("PUserFileSL","SAVE ERR  NOT-FOUND     fn:prbsd.dat");
            PUtil.dispFuncStack();
            
        }
        catch( IOException e )
        {
            PUtil.PLog_e("PUserFileSL","SAVE ERR  UNKNOWN       fn:prbsd.dat");
            PUtil.dispFuncStack();
            return false;
        }
        return true;
    }
    public static boolean LoadSystemData(){
        FileInputStream fos;
        // Zero-fills the array first, so a missing file leaves all 10 bytes at 0; that case is
        // logged but still reports true. The single read call leaves any byte it does not deliver
        // at 0, for example the tail of a shorter file.
        Arrays.fill(paraboSystemData, (byte) 0);
        DataInputStream dtos;
        try
        {
            fos = getContext().openFileInput( "prbsd.dat" );
            dtos = new DataInputStream(fos);
            dtos.read( paraboSystemData );
            dtos.close();
            fos.close();
        }
        catch( FileNotFoundException e )
        {
            PUtil.PLog_e("PUserFileSL","LOAD ERR  NOT-FOUND     fn:prbsd.dat");
        }
        catch( IOException e )
        {
            PUtil.PLog_e("PUserFileSL","LOAD ERR  UNKNOWN       fn:prbsd.dat");
            return false;
        }
        return true;
    }
    //プラットフォームに合わせた設定を行う
    public static void  PlatformCnfiguration(){
        //セーブデータ読み込み
        LoadSystemData();
        PUtil.PLog_v( "PDeviceInfo", "ST  paraboSystemData[0] : "+ paraboSystemData[0] );
        
        // Passes the default external storage root, for example /storage/emulated/0, to SetPaths.
        SetPaths( Environment.getExternalStorageDirectory().getPath() );
    }
    public static void  SetPaths( String root ){
        
        // Each call rebuilds every path from root, so repeated calls do not pile up suffixes. With
        // root /storage/emulated/0 and package pkg: SD_APP_PATH becomes /Android/data/pkg/files
        // and SD_ROOT_PATH becomes /storage/emulated/0/Android/data/pkg/files. SOUND_ROOT_PATH
        // gets /sbydata/p1/sd/ appended, and FILE_ROOT_DIR gets a trailing separator.
        PEnv.SD_ROOT_PATH = root;
        // getUiTht() must already be set, or getPackageName throws.
        PEnv.SD_APP_PATH = PEnv.SD_APP_FILE_PATH + File.separator + getUiTht().getPackageName() + File.separator + "files";
        PEnv.SD_ROOT_PATH += PEnv.SD_APP_PATH;
        PEnv.SOUND_ROOT_PATH = PEnv.SD_ROOT_PATH + "/sbydata/p1/sd/";
        systemdefine.FILE_ROOT_DIR = PEnv.SD_ROOT_PATH + File.separator;
    }
    public static void  PrintPaths( ){
        PUtil.PLog_v( "PDeviceInfo", "SD_APP_PATH:"+ PEnv.SD_APP_PATH );
        PUtil.PLog_v( "PDeviceInfo", "SD_ROOT_PATH:"+ PEnv.SD_ROOT_PATH );
        PUtil.PLog_v( "PDeviceInfo", "SOUND_ROOT_PATH:"+ PEnv.SOUND_ROOT_PATH );
        PUtil.PLog_v( "PDeviceInfo", "FILE_ROOT_DIR:"+ systemdefine.FILE_ROOT_DIR );
    }
    public static File GetCacheDir( int deviceType ){
        File p=null;
        Method check_method;
        check_method = null;
        try {
            
            PUtil.PLog_v("SDPath","ステップ０");
            // Looks up getExternalFilesDir(String) on Context by reflection. If the lookup fails,
            // the exception is logged and the method falls back to the internal files directory.
            // If it succeeds, the external files directory is returned, and Android gives null for
            // it when shared storage is unavailable.
            check_method = Context.class.getMethod("getExternalFilesDir", String.class);
            
        } catch (final SecurityException e) {
            PUtil.PLog_v("SDPath","ステップ１");
            e.printStackTrace();
        } catch (final NoSuchMethodException e) {
            PUtil.PLog_v("SDPath","ステップ２");
            e.printStackTrace();
        }
        PUtil.PLog_v("SDPath","ステップ４");
        if( check_method != null){
            if( check_method != null ){
                PUtil.PLog_v("SDPath","ステップ５");
                p = getUiTht().getExternalFilesDir(null);
                PUtil.PLog_v("SDPath","ステップ６");
            }
        }else{
            PUtil.PLog_v("SDPath","ステップ１２");
            p = getUiTht().getFilesDir();
        }
        return p;
    }
    public static String getExternalStoragePath( final int state_code ){
        // With state_code 0 and no mounted SD card, the default external storage path is returned
        // at once. Any other state_code skips this check.
        if( state_code == 0 && !MountInfo.isSdCardMounted() ){
            PUtil.PLog_e("", "SDカードがマウントされていません！" );
            return Environment.getExternalStorageDirectory().getPath();
        }
        
        // shellで"env"コマンドを叩くと返ってくる環境変数のキーのリスト
        String[] envParams = {
            "EXTERNAL_ALT_STORAGE"
            ,"EXTERNAL_SD_STORAGE"
            ,"EXTERNAL_USB_STORAGE"
            ,"EXTERNAL_STORAGE2"
            ,"INTERNAL_STORAGE"
            ,"SECOND_VOLUME_STORAGE"
            ,"THIRD_VOLUME_STORAGE"
            ,"SECONDARY_STORAGE"
            ,"EXTERNAL_REMOVABLE_SDCARD"
            ,"EXTERNAL_STORAGE"
        };
        String path = null;
        // The first environment variable that is set wins. EXTERNAL_STORAGE comes last, so the
        // more specific volume names listed before it take priority.
        for (int i = 0; i < envParams.length; i++) {
            path = System.getenv(envParams[i]);
            if (path != null) {
                PUtil.PLog_d("SDPath", "EnvParam:" + envParams[i] + "    Path:" + path);
                break;
            }
        }
        if (path == null) {
            // galaxys
            path = Environment.getExternalStorageDirectory().getPath();
            PUtil.PLog_d("SDPath", "deviceType:" + "old-type-sumsung" + " and Standard  Path:" + path);
        }
        
        File file = new File(path);
        // list() returns null when the path is not a readable directory, and then the path is left
        // as it is. Otherwise the first entry whose name contains "_sd" is appended; for example,
        // /mnt/sdcard holding external_sd gives /mnt/sdcard/external_sd.
        String[] subFileName = file.list();
        if(subFileName != null){
            for(int i = 0;i < subFileName.length;i++){
                if(-1 != subFileName[i].indexOf("_sd")){
                    path += (File.separator + subFileName[i]);
                    PUtil.PLog_v("SDPath", "ん～・・これかな？　　" + path);
                    break;
                }
            }
        }
        return path;
    }
    
    public static int getFieldIntensity(){
        // Returns the constant 0. The value the listener records is read through GetFI.
        return 0;
    }
    
    /**
     * Static, so they are shared by every instance. Receiver callbacks write them and the getters
     * read them. Until the first broadcast they hold false and 0; 0 is the value of
     * AudioManager.RINGER_MODE_SILENT.
     */
    private static boolean isPlugged = false;
    private static int ringerMode = 0;
    private static int fiVal = 0;
    
    BroadcastReceiver detectionEarphoneMannerHeadsetPlug = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            if( intent.getAction().equalsIgnoreCase("android.intent.action.HEADSET_PLUG") )
            {
                // A state extra of 1 means plugged in. Any other value, including a missing extra
                // (default 0), means unplugged.
                isPlugged = intent.getIntExtra("state", 0) == 1;
                if (isPlugged){
                    PUtil.PLog_d( "PDeviceInfo", "《earphone state on》" );
                }else{
                    PUtil.PLog_d( "PDeviceInfo", "《earphone state off》" );
                }
                MonitorProcess.HeadsetPlugProcess( isPlugged );
            }
        }
    };
    public static void MonitorHeadsetPlug(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            // Registered on the application context rather than the activity, so the unregister
            // call must use the same context. HEADSET_PLUG is a sticky broadcast, so the current
            // state usually arrives right after registration.
            getUiTht().getApplicationContext().registerReceiver(inst.detectionEarphoneMannerHeadsetPlug, filter);
        }
    }
    public static void MonitorHeadsetPlugBan(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            
            // Android's unregisterReceiver throws IllegalArgumentException if this receiver is not
            // registered, so this requires an earlier MonitorHeadsetPlug.
            getUiTht().getApplicationContext().unregisterReceiver(inst.detectionEarphoneMannerHeadsetPlug);
        }
    }
    BroadcastReceiver detectionEarphoneMannerRinger = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            if( intent.getAction().equals("android.media.RINGER_MODE_CHANGED") )
            {
                // A missing extra yields -1. It is stored as -1, logged through the default branch
                // and forwarded as -1.
                ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1);
                switch (ringerMode){
                    case AudioManager.RINGER_MODE_SILENT://静音
                        PUtil.PLog_d( "PDeviceInfo", "《ringer state silent》" );
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE://震动
                        PUtil.PLog_d( "PDeviceInfo", "《ringer state vibrate》" );
                        break;
                    default://正常
                        PUtil.PLog_d( "PDeviceInfo", "《ringer state normal》" );
                        break;
                }
                MonitorProcess.RingerProcess( ringerMode );
            }
        }
    };
    public static boolean GetPlugState(){
        return isPlugged;
    }
    public static int GetRingerMode(){
        return ringerMode;
    }
    
    public static void MonitorRinger(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.RINGER_MODE_CHANGED");
            getUiTht().getApplicationContext().registerReceiver(inst.detectionEarphoneMannerRinger, filter);
        }
    }
    public static void MonitorRingerBan(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            IntentFilter filter = new IntentFilter();
            // Throws IllegalArgumentException if MonitorRinger has not registered the receiver on
            // the application context.
            getUiTht().getApplicationContext().unregisterReceiver(inst.detectionEarphoneMannerRinger);
        }
    }
    
    /**
     * Non-null only while the signal-strength listener is registered, so it doubles as the on/off
     * marker for field-intensity monitoring.
     */
    private TelephonyManager _telephonyManager=null;
    PhoneStateListener _phoneStateListener = new PhoneStateListener() {
        public void onSignalStrengthsChanged(SignalStrength signalStrength){
            // Stores the GSM value reported by the platform, normally 0 to 31, with 99 meaning
            // unknown.
            fiVal = signalStrength.getGsmSignalStrength();
            
            PUtil.PLog_v( "PDeviceInfo", "電界強度 : " + fiVal );
            
        }
    };
    //電界強度
    public static void MonitorFieldIntensity(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            // Registers the listener only once per instance. The Ban call clears _telephonyManager,
            // so a later call registers the listener again.
            if( inst._telephonyManager == null ){
                inst._telephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
                inst._telephonyManager.listen(inst._phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }
    }
    public static void MonitorFieldIntensity_Ban(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            if( inst._telephonyManager != null ){
                // LISTEN_NONE stops callbacks. Clearing the field afterwards lets
                // MonitorFieldIntensity register again.
                inst._telephonyManager.listen(inst._phoneStateListener, PhoneStateListener.LISTEN_NONE);
                inst._telephonyManager = null;
            }
        }
    }
    public static int GetFI(){
        return fiVal;
    }
    
    public static void MonitorAllBan(){
        PDeviceInfo inst = GetIns();
        if( inst != null){
            // The headset and ringer unregister calls are not guarded, so both receivers must have
            // been registered before this is called. The field-intensity unregister checks its own
            // state.
            MonitorHeadsetPlugBan();
            MonitorRingerBan();
            MonitorFieldIntensity_Ban();
        }
    }
    
    public static float get428Scale(){
        // Fits a 960x640 layout into the display while keeping its aspect ratio. On 1920x1080,
        // width gives 2.0, but 640*2.0=1280 exceeds 1080, so the height ratio 1.6875 is used. On
        // 1024x768, width gives about 1.0667 and 640 times that is about 683, which fits, so the
        // width ratio stays.
        float scale = (PDeviceInfo.getWidth() / 960.0f);
        if( 640 * scale > PDeviceInfo.getHeight() ){
            scale = (PDeviceInfo.getHeight() / 640.0f);
        }
        return scale;
    }
    public static float get428Scale_S2W(){
        // Compares the scaled 960 width with 1280. At scale 1.6875 this gives 1620/1280 =
        // 1.265625, and W2S below is its reciprocal, about 0.790. A zero-size display gives scale
        // 0, and W2S then returns float infinity.
        return (960*get428Scale())/1280.0f;
    }
    public static float get428Scale_W2S(){
        return 1280.0f / (960*get428Scale());
    }

}
