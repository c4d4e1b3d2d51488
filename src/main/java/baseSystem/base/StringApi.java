/*
 * Static helpers with C-style string signatures. Each body returns a fixed value, 0 from every int
 * method and an empty string from every String method, whatever the arguments, so callers get no
 * measurement, comparison or conversion result from them.
 */
package baseSystem.base;

import baseSystem.iphone.NSObject;

public class StringApi extends NSObject
{
	public StringApi() {}
	
	public static int StrLen( String lpszStr )                        { return 0; };
	public static int StrCmp( String lpszStrA, String lpszStrB )      { return 0; };
	public static String StrCat( String lpszStrA, String lpszStrB )   { return ""; };
	public static String SplitFileName( String lpszFullPathFileName ) { return ""; };
	public static String SplitPath( String lpszPath, String lpszDrive, String lpszDir, String lpszFileName, String lpszExt )
	{ return ""; };
	public static String StrShift( String Str, int nShift ) {  return ""; };
	public static String StrReplace( String str, String sb, String sa ) { return ""; };

	public static int GetUTF8CodeBytes( char code ) { return 0; };
	public static int Utf8ToUtf16( short dst, String src ) { return 0; };
	public static int SjisToUtf16( short dst, String src ) { return 0; };
	public static int SjisToUtf8( String dst, String src ) { return 0; };	
}
