/*
 * Static memory helpers over char arrays; every body shown is empty, so each call returns without
 * reading or changing its arguments.
 */
package baseSystem.base;

import baseSystem.iphone.NSObject;

public class MemoryApi extends NSObject
{
	public MemoryApi() {}
	
	public static void ZEROMEMORY( char[] lpStart, int nCnt ) {}
	public static void COPYMEMORY( char[] pDest, char[] pSrc, int leng ) {}
	public static void FILLMEMORY( char[] pDest, int nCnt, char byData ) {}
	public static void MOVEMEMORY( char[] lpvDst, char[] lpvSrc, int nCnt ) {}
	public static void SETMEMORY( char[] ptr, char c, int leng ) {}

}
