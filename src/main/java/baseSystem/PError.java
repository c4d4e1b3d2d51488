/*
 * Keeps process-wide error state in static fields: two bit masks that callers OR flags into, a
 * third code that callers assign directly, and an out-of-memory flag. GetErrerString turns the
 * first mask into a Japanese user message by testing flag bits in a fixed priority order. Print
 * draws all three codes on screen in hex while printing is switched on. The class also dumps this
 * process's logcat lines to a timestamped file on external storage. Flags only accumulate until
 * InitGlobal or FlashErrCode zeroes them.
 */
package baseSystem;

import android.os.Environment;

import baseSystem.iphone.UIFont;
import baseSystem.util.PUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * エラー処理系
 */
public class PError {

	private static String	errStr		= "";
	/**
	 * Bit mask read by GetErrerString. SetErrCode ORs flags into it, so set bits stay until
	 * InitGlobal or FlashErrCode clears them.
	 */
	private static int		errCode		= 0;
	/**
	 * Second bit mask, filled by both SetErrJava and SetErrCode2. Print shows it, but
	 * GetErrerString never consults it.
	 */
	private static int		errCode2	= 0;

	private static boolean				errorMemory	= false;

	/**
	 * Public and assigned directly rather than OR-ed. Print shows it on the third line, and both
	 * reset methods zero it.
	 */
	public static int				errCodeDLClass = 0;
	
	/**
	 * Each flag is a distinct power of two, so several can be combined in one mask. The values 256
	 * through 32768 form the 0xff00 network group tested in GetErrerString.
	 */
	public static int	ERR_DL_INIT	=	1;
	public static int	ERR_DL_MEM	=	2;
	public static int	ERR_DL_FILE	=	4;
	public static int 	ERR_DL_FOLDER = 	8;
	
	public static int	ERR_DL_SIZE	=	64;
	
	public static int	ERR_NETWORK_CONECT	=	256;
	public static int	ERR_NETWORK_TIMEOUT	=	512;
	public static int	ERR_NETWORK_FI_LOW	=	1024;
	public static int	ERR_NETWORK_RETRY	=	2048;
	public static int	ERR_NETWORK_ACCESS_RI	=	4096;
	public static int   ERR_NETWORK_ACCESS_RL	=	8192;
	public static int   ERR_NETWORK_SD_WRIDE	=	16384;
	public static int   ERR_NETWORK_CANCEL		=	32768;
	
	public static int	ERR_SD_MOUNT		=	65536;
	public static int	ERR_SD_FILESIZE		=	131072;
	
	/**
	 * Shifting -1 left by 28 sets the top four bits, which makes the value negative and keeps it
	 * clear of every flag above.
	 */
	public static int ERR_UNKONN			= 	(-1) << 28;
	
	
	/**
	 * エラー処理
	 */
	public static StringBuilder GetErrerString()
	{
		StringBuilder errerStrs = new StringBuilder();
		
		// Only errCode is examined, so errCode2 and errCodeDLClass never affect the message.
		int tempError = GetErrCode();
		// The order of these tests is the priority, and the first matching flag decides the
		// message. For example, ERR_NETWORK_TIMEOUT | ERR_SD_MOUNT = 512 + 65536 hits the 0xff00
		// test before the SD mount test, so the network message is shown.
		if ( (tempError & ERR_DL_SIZE) > 0 )
		{
			// 回線速度エラー
			errerStrs.append("通信エラー\n");
			errerStrs.append("通信環境をご確認頂き\n");
			errerStrs.append("電波状況の良い場所に移動し再度お試し下さい。\n");
		}
		else if ( (tempError & ERR_NETWORK_CANCEL) > 0)	
		{
			// ユーザキャンセル
			errerStrs.append("通信エラー\n");
			errerStrs.append("ダウンロードがキャンセルされました。\n");
			errerStrs.append("アプリを終了し、再度お試し下さい。");
		}
		else if ( (tempError & ERR_NETWORK_SD_WRIDE) > 0)
		{
			errerStrs.append("システムエラー\n");
			errerStrs.append("SDカードの容量が不足しているか、何かしらの原因で\n");
			errerStrs.append("ファイルの保存に失敗しました。アプリを終了し、再度お試し下さい。\n");
		}
		else if ( (tempError & 0xff00) > 0)	// いずれかの通信エラービット
		{
			// 回線速度エラー
			errerStrs.append("通信エラー\n");
			errerStrs.append("通信環境をご確認頂き\n");
			errerStrs.append("電波状況の良い場所に移動し再度お試し下さい。\n");
		}
		else if ( (tempError & ERR_SD_MOUNT) > 0)
		{
			// SDなし
			errerStrs.append("システムエラー\n");
			errerStrs.append("本アプリは、SDカードが必要になります。\n");
			errerStrs.append("SDカードを挿入した後、再度お試し下さい。\n");
		}
		else if ( (tempError & ERR_SD_FILESIZE) > 0)
		{
			// SD空きなし
			errerStrs.append("システムエラー\n");
			errerStrs.append("SDカードの容量が不足しています。\n");
			errerStrs.append("約1.5Gの空き容量が必要です。");
		}
		else if ( (tempError & ERR_DL_FILE) > 0		||
				(tempError & ERR_DL_FOLDER) > 0)
		{
			// ダウンロードエラー
			errerStrs.append("システムエラー\n");
			errerStrs.append("SDカードへの接続が失敗しました。\n");
			errerStrs.append("SDカードの書き込みロック状況をご確認下さい。\n");
		}
		else
		{
			errerStrs.append("システムエラー\n");
			errerStrs.append("予期せぬエラーが発生しました\n");
			errerStrs.append("電源を切って再度お試しください。");
			
		}
		
		return errerStrs;
	}
	
	/**
	 * Unlike FlashErrCode, this also clears the out-of-memory flag.
	 */
	public static void InitGlobal(){
		errStr 		= "";
		errCode		= 0;
		errCode2    = 0;
		
		errorMemory = false;
		
		errCodeDLClass = 0;
	}
	
	public static void SetErrJava(int addErrorcode)
	{
		errCode2 |= addErrorcode;
	}
	
	public static int GetErrJava()
	{
		return errCode2;
	}



    private static final String OutPutFileName = "LF428" + ".txt";

    /**
     * Print uses whatever this font holds, so Init sets its size and colour components first.
     */
    static UIFont errFont = new UIFont();
    static boolean onPrint= false;

	public static void Init() {
	    errFont.size = 20;
	    errFont.color[0] = 255;
	    errFont.color[1] = 0;
	    errFont.color[2] = 0;
	    errFont.color[3] = 255;

    }

	public static void PrintON() {
	    onPrint = true;
    }

    public static void PrintOFF() {
        onPrint = false;
    }

	public static void Print(){

        // The three codes are drawn in hex, 25 units apart, at y = 10, 35 and 60.
        if( onPrint ) {
			int pos = 10;
			PParaboLib.getFont().drawFont(String.format("ES0 : %x", errCode), errFont, 0, pos, 1.0f);
			pos += 25;
			PParaboLib.getFont().drawFont(String.format("ES1 : %x", errCode2), errFont, 0, pos, 1.0f);
			pos += 25;
			PParaboLib.getFont().drawFont(String.format("ES2 : %x", errCodeDLClass), errFont, 0, pos, 1.0f);
			pos += 25;
		}

	}

	
	/**
	 * NotifOOM raises the out-of-memory flag, and BanOOM or InitGlobal lowers it. FlashErrCode
	 * leaves it alone.
	 */
	public static boolean isOOM(){
		return errorMemory;
	}
	
	public static void NotifOOM(){
		errorMemory = true;		
	}
	
	public static void BanOOM(){
		errorMemory = false;
	}

    public static String getTimeStap() {
        Date          date      = new Date();
        // The name has no year and only minute resolution, so two dumps in the same minute get the
        // same name.
        DateFormat    df        = new SimpleDateFormat("MMdd_HHmm");
        return df.format(date);
    }

    public static void LogcatClaer() {

        try {
            // logcat -c empties the log buffer, so a later OutputLog_to_File dump holds only lines
            // written after this call. Failures are ignored.
            Runtime.getRuntime().exec("logcat -c");
        } catch (Exception e) {
        }
    }

    public static void OutputLog_to_File() {


        StringBuilder log = new StringBuilder();
        try {

            ArrayList<String> commandLine = new ArrayList<>();
            commandLine.add( "logcat" );
            // -d dumps the current buffer and exits, so the read loop below ends at end of stream
            // instead of blocking.
            commandLine.add("-d");
            commandLine.add("-v");
            commandLine.add("brief");

            Process process = Runtime.getRuntime().exec(commandLine.toArray(new String[commandLine.size()]));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024 * 100);

            String line;

            // In brief format each line carries the process id followed by a closing parenthesis,
            // and matching on that keeps this process's lines.
            String pidStr =  android.os.Process.myPid() + ")";
            while ((line = bufferedReader.readLine()) != null) {

                if( line.contains(pidStr)) {
                    log.append(line);
                    log.append("\n");
                }
            }
        } catch (IOException e) {
            // On a read failure, the lines gathered so far are still written to the file below.
            PUtil.errerStatckDisp(e);
        }



        // SDカード直下
        String filename = getTimeStap() + OutPutFileName;
        File fp =  new File(Environment.getExternalStorageDirectory() + File.separator + filename);

        try {
            if (!fp.exists()) {
                if (fp.createNewFile()) {
                    PUtil.PLog_v(PError.class.getSimpleName(), "ファイル作成ＯＫ : " + fp.getAbsolutePath());
                }
            }

            // FileWriter without append truncates, so an existing file with the same timestamped
            // name is overwritten.
            FileWriter f = new FileWriter(fp);
            f.write(log.toString());
            f.close();

        } catch (NullPointerException e) {
            PUtil.errerStatckDisp(e);
        } catch (Exception e) {
            PUtil.errerStatckDisp(e);
        }

    }



    public static void SetErrCode( int addErrorcode )
	{
		// OR-ing means a repeated flag is harmless and earlier flags are never lost.
		errCode |= addErrorcode;
	}

	public static void SetErrCode2( int addErrorcode )
	{
		errCode2 |= addErrorcode;
	}
	
	public static int GetErrCode()
	{
		return errCode;
	}

	public static String GetErrStr()
	{
		return errStr;
	}
	
	/**
	 * Zeroes all three codes and the string but keeps the out-of-memory flag.
	 */
	public static void FlashErrCode()
	{
		errCodeDLClass  = 0;
		errCode2 	 = 0;
		errCode 	 = 0;
		errStr       = "";
	}
	
}
