/*
 * Finds files by name in two places, the app's drawable resources (looked up by a PCorrection
 * object using the name without its extension) and a map of files under an "sbydata" directory on
 * external storage, then reads them as bytes or decodes them into Bitmaps. The static methods work
 * through one shared instance, gTexture, which holds the Context and the lookup, so CreateIns must
 * run before them. Until CreateSdFilesList builds the map, SearchSDPath returns null and no file
 * counts as being on SD. When a name is in both places, the resource wins. RestoraBitmap reads the
 * bytes through loadFileToBinaryEX, rewrites the header for some extensions and decodes at the
 * scale set by PEnv.TEXTURE_QUALITY.
 */
package baseSystem.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import baseSystem.PEnv;
import baseSystem.PError;
import baseSystem.PGl.PTexture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * @brief リソース読み込み管理クラス
 */
public class PLoader{
	
	/**
	 * Used to open raw resources by ID; delete sets it to null.
	 */
	private Context Context;							//!< Context( Activity )

	/**
	 * GetFileLocation returns one of these three values: LOCATION_R when the drawable lookup gives
	 * an ID, LOCATION_SD when only the SD map has the name, LOCATION_NON when neither has it.
	 */
	public static final int LOCATION_NON = -1;
	public static final int LOCATION_SD = 0;
	public static final int LOCATION_R  = 1;
	
	private static final String LOG_TAG = PLoader.class.getSimpleName();
	/**
	 * choiceDrawableFolderName is static, so it already holds "drawable" when the constructor
	 * reads it.
	 */
	public PLoader(Context context){
		Context = context;
		drawableData = new PCorrection(Context, choiceDrawableFolderName);
	}
	/**
	 * The shared instance that every static lookup reads. It is null until CreateIns runs and
	 * again after InitGlobal.
	 */
	private static PLoader gTexture = null;
	
	private PCorrection drawableData = null;
	private static String choiceDrawableFolderName = "drawable";

	/**
	 * <pre>
	 * @brief テクスチャ読み込み管理クラスを初期化
	 */
	public static void InitGlobal(){
		// After this runs, CreateIns and CreateSdFilesList must be called again before any lookup.
		if( gTexture != null ){
			gTexture.delete();
		}
		gTexture = null;
		
		Init();
	}

	/**
	 * Throws away only the SD file map and leaves the shared instance as it is.
	 */
	public static void Init(){
		if( sdFiles != null ){
			sdFiles.clear();
			sdFiles = null;
		}
	}
	

	/**
	 * Example: "bg.png" is in neither place, so "bg_gib.bin" is tried in either place, then
	 * "bg.ppi" and then "bg.bpi" on SD only. The result is null when none of them is found. A name
	 * that is found returns the caller's fn unchanged, with any path still on it.
	 */
	public static String getExternalFileName( String fn ){
		String lfn = GetFileName( fn  );
		String ret = null;
		if( LOCATION_NON == GetFileLocation( lfn ) ){                                         					//RにもSDにも無いなら_gib.bin、.ppi、.bpiの順に探す
			if( LOCATION_NON != GetFileLocation( GetRemoveExtensionFileName( lfn ) + "_gib.bin" ) ){
				ret = GetRemoveExtensionFileName( lfn ) + "_gib.bin";
			}else if( LOCATION_SD == GetFileLocation(  GetRemoveExtensionFileName( lfn ) + ".ppi"  )){
				ret = GetRemoveExtensionFileName( lfn ) + ".ppi";
			}else if( LOCATION_SD == GetFileLocation(  GetRemoveExtensionFileName( lfn ) + ".bpi"  )){
				ret = GetRemoveExtensionFileName( lfn ) + ".bpi";
			}	
		}else{
			ret = fn;
		}
		return ret;
	}
	
	/**
	 * Matches "_gib" anywhere in the string, the directory part included.
	 */
	public static boolean chkGibFile( String fn ){
		return -1 != fn.indexOf("_gib");
	}
	
	//外部ストレージ上の"sbydata"ディレクトリにあるファイル名とそのディレクトリパスのハッシュマップ
	private static HashMap<String, String> sdFiles = null;
	/**
	 * Rebuilds the map from nothing each time. If the directory is missing, sdFiles stays null and
	 * every SD lookup returns null.
	 */
	public static void CreateSdFilesList() {
		if( sdFiles != null ){
			sdFiles.clear();
			sdFiles = null;
		}

		PUtil.PLog_w( LOG_TAG, "ディレクトリからファイル名取得開始します : " + PEnv.SD_ROOT_PATH + "/sbydata" );

		String projectRootDir = PEnv.SD_ROOT_PATH + "/sbydata";			//外部ストレージ上のsbydataディレクトリ

		File file = new File( projectRootDir );
		if( file.exists() == false  ){
			file = new File( PEnv.SD_ROOT_PATH + "/sbydata" );
			if(file.exists() == false ) return;
		}

		// The map must exist before the walk, because getSubDir writes straight into this static
		// field.
		sdFiles = new HashMap<String, String>();
		ArrayList<String> dirList  = new ArrayList<String>();
		getSubDir( dirList, file );
		PUtil.PLog_v(LOG_TAG, "allFileNum : " + sdFiles.size() );

		PUtil.PLog_w( LOG_TAG, "ディレクトリからファイル名取得終了します" );
	}

	/**
	 * <pre>
	 * @brief 複数ディレクトリ対応.
	 *        パス指定の対応.
	 *
	 * @note sdFilesにファイル名をkeyに、そのディレクトリパスをvalueに保存する
	 */
	 public static void getSubDir( ArrayList<String> dirList , File parent ){
		 // Walks the tree depth first. Each plain file is stored under its bare name, with its
		 // parent path plus a trailing separator as the value, so sbydata/img/a.png gives "a.png"
		 // mapped to ".../sbydata/img/". Two files with the same name in different folders share
		 // one key, and the one put last replaces the other.
		 String[] subFileName = parent.list(); //parentの下にあるファイル名を全部取得
		 for( int n=0; subFileName.length > n; n++ ){
			 File subFile = new File( parent.getPath() + File.separator + subFileName[n] );		 //フルパスでファイルを取得
			 if( subFile.isDirectory() == true ){		//それがディレクトリだった場合
				 dirList.add( parent.getPath() + File.separator + subFileName[n] + File.separator );
				 getSubDir( dirList, subFile );
			 }else{
				 sdFiles.put( subFileName[n], parent.getPath() + File.separator );
			 }
		 }
	 }



	/**
	 * <pre>
	 * @brief 外部ストレージ上の"sbydata"にあるファイル名からパスを検索
	 */
	public static String SearchSDPath( String filename ){
		// Strips any path first, so "x/y/a.png" looks up "a.png". It returns the directory only,
		// and the caller appends the file name.
		return ((sdFiles == null)?null:sdFiles.get(GetFileName(filename)));
	}
	
	/**
	 * The suffix is appended to the stripped name before the lookup, so ("a", ".png") looks up
	 * "a.png".
	 */
	public static String SearchSDPath( String filename, String fux ){
		return ((sdFiles == null)?null:sdFiles.get(GetFileName(filename) + fux ));
	}

	/**
	 * <pre>
	 * @brief ファイルの所在を取得
	 * @param (String fn ファイル名)
	 * @return (int LOCATION_R / LOCATION_SD / LOCATION_NON)
	 */
	public static int GetFileLocation( String fn ){
		int location=LOCATION_NON;
		
		// The resource check uses the name without its extension, but the SD check keeps the
		// extension. So "a.png" and "a.jpg" both match a resource named "a", while on SD they must
		// match exactly.
		int ID = gTexture.drawableData.getID( GetRemoveExtensionFileName( GetFileName( fn ) ) );
		if( ID == -1 ){
			if( SearchSDPath( GetFileName(fn) ) != null ){
				location = LOCATION_SD;
			}
		}else{
			location = LOCATION_R;
		}
		return location;
	}




	/**
	 * <pre>
	 * @brief 使うイメージ情報を管理する構造体作成
	 * @param コンテキスト
	 */
	public static PLoader CreateIns( Context context ){
		// A later call returns the existing instance and ignores the new context.
		if( gTexture == null ){
			gTexture = new PLoader(context);
		}
		return gTexture;		
	}
	public static PLoader getIns() {
		return gTexture;
	}
	
	/**
	 * InitGlobal calls this before it drops the shared instance.
	 */
	public void delete(){
		Context = null;
		drawableData = null;
	}
	
	/**
	 * @brief ファイル名からresIdの取得
	 * @detail インスタンス化の済んだインスタンスのみ可能
	 *         設定されていないときは-1を返す
	 */
	public static int getResId(String fn){
		// Unlike GetFileLocation, this strips the extension but not a path.
		return gTexture.drawableData.getID( GetRemoveExtensionFileName(fn) );
	}
	
	/**
	 * <pre>
	 * @brief ファイル名から拡張子を削除したものを取得
	 */
	public static String GetRemoveExtensionFileName( String fullName ){
		// Cuts at the first dot, so "a.tar.gz" gives "a", and a name that starts with "." gives
		// "".
		int len = fullName.indexOf(".");
		String ret = fullName;
		if( -1 != len ){
			ret = fullName.substring(0, len);
		}

		return ret;
	}
	
	/**
	 * パスからファイル名を取得	
	 * @param fullPath ファイルパス名
	 * @return ファイル名
	 */
    public static String GetFileName( String fullPath ){

		//"\\"区切りのパスの末尾を取得
    	String[] paths = fullPath.split( "\\\\" );
		// Splits on backslashes first and then on File.separator, keeping the last piece each
		// time: "dir\\sub/a.png" becomes "sub/a.png" and then "a.png".
		String loadName = (paths != null)?paths[paths.length-1]:fullPath;

		//File.separator区切りのパスの末尾を取得
    	paths = loadName.split( File.separator );
		loadName = (paths != null)?paths[paths.length-1]:fullPath;

		return loadName;
	}

	/**
	 * The size comes from available(). The result is 0 when the file is in neither place or when
	 * opening or reading fails.
	 */
	public static int GetSize( String fn ){
		String fileName = GetFileName(fn);
		int location = GetFileLocation( fileName );
		int size=0;
		InputStream is = null;
		FileInputStream file = null;
		
		try {
			if( location == LOCATION_SD ){
				// The full path is the directory from the SD map followed by the file name.
				file = new FileInputStream( SearchSDPath(fileName) + fileName );
				size = file.available();
				file.close();
			}else if( location == LOCATION_R ){
				int id = gTexture.drawableData.getID(GetRemoveExtensionFileName(fileName));
				is = gTexture.Context.getResources().openRawResource( id );
				size = is.available();
				is.close();
			}
		} catch (FileNotFoundException e) {
			PUtil.PLog_d( LOG_TAG, fn + "OPEN ERROR!" );
		} catch (IOException e){
			PUtil.PLog_d( LOG_TAG, fn + "ACCESS ERROR!" );
		}
		
		return size;
	}
	
	public static InputStream getInputStream( String fn ){
		// Opens only from resources, never from SD. The caller must close the returned stream.
		int id = gTexture.drawableData.getID( GetRemoveExtensionFileName( GetRemoveExtensionFileName( fn ) ) );

		return	gTexture.Context.getResources().openRawResource( id );
	}
	
	/**
	 * LoadTexture and LoadTextureForSD both just call RestoraBitmap, which picks the location by
	 * itself.
	 */
	public static Bitmap LoadTexture( String fn ){
		return RestoraBitmap( fn );
	}
	
	/**
	 * <pre>
	 * @brief イメージ情報をビットマップに変換
	 * @param (String fn ファイル名)
	 * @return (Bitmap ビットマップ)
	 */
    public static Bitmap RestoraBitmap( String fn ) {
		// Null means the file was in neither place or reading it failed.
		byte[] workBUf = loadFileToBinaryEX( fn );
		if( workBUf == null ){
			return null;
		}
	   	// For other extensions decodeSize stays 0, so the header loop below does nothing.
	   	int decodeSize = 0;
	   	byte[] dd = null;
		
	   	// .ppi and .bpi files have their first 10 or 8 bytes overwritten with a fixed header
	   	// before decoding; any other extension decodes as stored. A file shorter than the header
	   	// throws here.
	   	if( fn.indexOf( ".ppi" ) != -1 ){
				//ppi専用の修正コード
			decodeSize = 10;
			dd  = new byte[ decodeSize];
			dd[0] = (byte) 0xFF;
			dd[1] = (byte) 0xD8;
			dd[2] = (byte) 0xFF;
			dd[3] = (byte) 0xE0;
			dd[4] = (byte) 0x00;
			dd[5] = (byte) 0x10;
			dd[6] = (byte) 0x4A;
			dd[7] = (byte) 0x46;
			dd[8] = (byte) 0x49;
			dd[9] = (byte) 0x46;
	   	}else if( fn.indexOf( ".bpi" ) != -1 ){
				//bpi専用の修正コード
			decodeSize = 8;
			dd  = new byte[ decodeSize];
			dd[0] = (byte) 0x89;
			dd[1] = (byte) 0x50;
			dd[2] = (byte) 0x4E;
			dd[3] = (byte) 0x47;
			dd[4] = (byte) 0x0D;
			dd[5] = (byte) 0x0A;
			dd[6] = (byte) 0x1A;
			dd[7] = (byte) 0x0A;			
	   	}
   	
	    //先頭のヘッダを修正コードで書き戻す
	    for( int i = 0; i < decodeSize; i++  ){
	    	workBUf[i] = dd[i];
	    }
	    
	    // This is reset to 1 on every decode and then set to the sample size. For example,
	    // TEXTURE_QUALITY 2 gives inSampleSize 2, so BitmapFactory decodes about half the width
	    // and half the height, and TextScale becomes 2.
	    PTexture.TextScale = 1;
        Bitmap bitmap;
        
        try{
        	BitmapFactory.Options options = new BitmapFactory.Options();
        
	    	if( PEnv.TEXTURE_QUALITY != 1 ){
				options.inScaled = true;
				options.inSampleSize = PEnv.TEXTURE_QUALITY;
				PTexture.TextScale = PEnv.TEXTURE_QUALITY;
	    	}else{
	    		options.inScaled = false;
	    	}
	    	options.inPurgeable = true;
	    	bitmap = BitmapFactory.decodeByteArray( workBUf, 0, workBUf.length, options );
			options = null;
	    }catch (OutOfMemoryError ex){            //致命的エラー
   			PError.NotifOOM();
   			bitmap = null;
        }
        workBUf = null;
        // The buffer reference is cleared first so that the raw bytes can be collected.
        System.gc();
        return bitmap;
	 
    }

	
	/**
	 * @param (String fn ファイル名)
	 * @return (Bitmap ビットマップ)
	 */
	public static Bitmap LoadTextureForSD( String fn ){
		return RestoraBitmap( fn );
	}
	
	/**
	 * Reads from resources only; loadFileToBinaryEX is the method that also looks on SD.
	 */
	public static byte[] LoadFile(String fn) {
		return loadFileToBinary(fn);
	}
	
	
	/**
	 * Picks the reader from GetFileLocation and returns null for LOCATION_NON.
	 */
	public static byte[] loadFileToBinaryEX( String fn ){
		byte[] ret = null;
		String sfn = GetFileName( fn );
		int location = GetFileLocation( sfn );
		if( location == LOCATION_SD ){
			ret = loadFileToBinaryForSD( new StringBuilder(SearchSDPath(sfn)).append(sfn).toString()  );
		}else if( location == LOCATION_R ){
			ret = loadFileToBinary( sfn );
		}
		return ret;
	}
	
	//SDカード上のファイルを読み込んでバイナリデータを返す
	public static byte[] loadFileToBinaryForSD( String fn )
	{
		// fn here is a full path. The buffer is sized by available() and filled by one read. The
		// result is null if opening fails or memory runs out, but an IOException after the buffer
		// is allocated still returns that buffer.
		byte[] buff=null;
		FileInputStream file=null;

		try
		{
			file = new FileInputStream( fn );//SDカード上のファイルからの読み込み
			int size = file.available();
			buff = new byte[size];
			file.read( buff );
			file.close();
		}
		catch( OutOfMemoryError e )
		{
			System.gc();
			PError.NotifOOM();
		}
		catch (FileNotFoundException e)
		{
			PUtil.PLog_d( LOG_TAG, fn + "OPEN ERROR!" );
		}
		catch (IOException e)
		{
			PUtil.PLog_d( LOG_TAG, fn + "ACCESS ERROR!" );
		}
		finally
		{
			if( file != null )
			{
				try
				{
					file.close();
				}
				catch( IOException e )
				{
					PUtil.PLog_e( LOG_TAG, "error file.close : " + "fn-- " + fn );
				}
			}
		}

		return buff;
	}
	
	//リソース上のファイルを読み込んでバイナリデータを返す(Raw読み込みを使う用)
	//Rawのみに応用が利く
	public static byte[] loadFileToBinary( String fn )
	{
		// Does the same as GetFileName followed by GetRemoveExtensionFileName, so "dir/a.png"
		// gives the key "a".
		String[] paths = fn.split( "\\\\" );
		String loadName = (paths != null)?paths[paths.length-1]:fn;

		paths = loadName.split( File.separator );
		loadName = (paths != null)?paths[paths.length-1]:fn;

		int len = loadName.indexOf(".");
		if( -1 != len ){
			loadName = loadName.substring(0, len);
		}

		int id = gTexture.drawableData.getID( loadName );
		// With no resource ID for the name, the method returns null without opening anything.
		if( id != -1 )   
		{
			byte[] buff = null;
			InputStream	is= null;

			try
			{
				is = gTexture.Context.getResources().openRawResource( id );
				int	size = is.available();
				buff = new byte[ size];
				is.read( buff, 0, buff.length );
				is.close();
				is = null;
			}
			catch( OutOfMemoryError e )
			{
				System.gc();
				PError.NotifOOM();
			}
			catch (FileNotFoundException e)
			{
			}
			catch (IOException e)
			{
				PUtil.PLog_e( LOG_TAG, "error read : "+ "fn-- " + fn );
			}
			finally
			{
				if( is != null )
				{
					try
					{
						is.close();
					}
					catch( IOException e )
					{
						PUtil.PLog_e( LOG_TAG, "error file.close : " + "fn-- " + fn );
					}
				}		
			}


			return buff;
		}

		return null;
	}
}
