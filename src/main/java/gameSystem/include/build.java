/*
 * Holds build-wide switches as mutable statics that other code reads directly, such as Task
 * reading DEBUG_BUILD. setConfiguration derives three debug flags from DEBUG_BUILD.
 */
package gameSystem.include;

public class build {
	// /////////////////////////////////////////////////////////
	// ▽ ビルド構成 ▽
	// Debugビルド
	public static boolean DEBUG_BUILD = false;

	// デバッグデータ自動構成
	public static boolean DEBUG_BUILD_AUTOMODE = false;

	// プロジェクト仕様
	public static boolean PROJECT_ST = false;

	// KIOSK TRIALビルド
	public static boolean RVL_KIOSKTRIAL_BUILD = false;

	// エンディアン設定
	public static boolean ENDIAN_BIG = true;

	// 言語指定 一つ *必ず* 選択しること！
	public static boolean LANG_JPN = true; // 日本

	public static boolean LANG_ENG = false;// 英

	public static boolean LANG_GER = false;// 独

	public static boolean LANG_FRA = false;// 仏

	// 開発ターゲット TARGET_* 
	public static boolean TARGET_IP = true;

	/**
	 * Nothing here keeps the TARGET_ flags exclusive; with the defaults only TARGET_IP is true.
	 */
	public static boolean TARGET_WIN = false;

	public static boolean TARGET_PS3 = false;

	public static boolean TARGET_RVL = false;

	public static boolean TARGET_PSP = false;


	// デバッグテキストを出力する
	public static boolean DEBUGTEXT_ON = false;

	// プログラム内のアサーションを使用する。
	public static boolean ENABLE_ASSERT = false;

	// 雪を降らせる。
	public static boolean SNOW_ENABLE = false;

	// 即デバッグメニューを起動する。
	public static boolean BOOT_DEBUG_MENU = false;

	// ※ DEVELOPはTARGETと同じものを選択すること

	// GCCコンパイラ
	public static boolean DEVELOP_GCC = false;

	// VCコンパイラ
	public static boolean DEVELOP_VC = false;

	// CWコンパイラ
	public static boolean DEVELOP_CW = false;

	// iphone上（ＸＣＯＤＥ）
	public static boolean DEVELOP_XCODE = false;

	/**
	 * Overwrites DEBUGTEXT_ON, ENABLE_ASSERT and SNOW_ENABLE from DEBUG_BUILD, so it must run
	 * after DEBUG_BUILD is set, and any earlier change to those three is lost.
	 */
	public static void setConfiguration() {
		if (DEBUG_BUILD) {
			DEBUGTEXT_ON = true;
			ENABLE_ASSERT = true;
			SNOW_ENABLE = true;
		} else { // RELEASE_BUILD
			DEBUGTEXT_ON = false;
			ENABLE_ASSERT = false;
			SNOW_ENABLE = false;
		}
}
}
