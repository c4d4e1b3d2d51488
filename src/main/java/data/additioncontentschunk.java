/*
 * Holds fixed integer IDs for the twenty contents of one CPK archive, along with that archive's
 * file name, content count and table sizes. Each value is declared once with an
 * ADDITIONCONTENTSCHUNK_ prefix and again under a short name. Every short name is assigned
 * straight from its prefixed constant, so callers can use either spelling and get the same number.
 * Editing a prefixed value changes its alias too.
 */
package data;

public class additioncontentschunk
{
	// List of contents
	public static final int ADDITIONCONTENTSCHUNK_OPENING_SFD				= 0x0000;
	
	/**
	 * The contents are numbered consecutively from 0x0000 to 0x0013 with no gaps or repeats, so
	 * every ID falls in the range 0 to NUM_CONTENS - 1.
	 */
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_11_SFD			= 0x0001;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_12_SFD			= 0x0002;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_13_SFD			= 0x0003;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_14_SFD			= 0x0004;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_15_SFD			= 0x0005;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_16_SFD			= 0x0006;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_17_SFD			= 0x0007;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_18_SFD			= 0x0008;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_C01A_SFD			= 0x0009;
	public static final int ADDITIONCONTENTSCHUNK_TRAILER_S01A_SFD			= 0x000A;
	
	/**
	 * The SIORI group continues the sequence at 0x000B, right after the last trailer at 0x000A.
	 */
	public static final int ADDITIONCONTENTSCHUNK_SIORI_GOLD_SFD			= 0x000B;
	public static final int ADDITIONCONTENTSCHUNK_SIORI_NAVY_SFD			= 0x000C;
	public static final int ADDITIONCONTENTSCHUNK_SIORI_RAINBOW_SFD			= 0x000D;
	public static final int ADDITIONCONTENTSCHUNK_SIORI_WHITE_SFD			= 0x000E;

	/**
	 * The four BGM entries take 0x000F through 0x0012, and the single CSB entry closes the list at
	 * 0x0013.
	 */
	public static final int ADDITIONCONTENTSCHUNK_BGM_C08B_ADX				= 0x000F;
	public static final int ADDITIONCONTENTSCHUNK_BGM_C11_ADX				= 0x0010;
	public static final int ADDITIONCONTENTSCHUNK_BGM_C26_ADX				= 0x0011;
	public static final int ADDITIONCONTENTSCHUNK_BGM_M12_ADX				= 0x0012;
	
	public static final int ADDITIONCONTENTSCHUNK_ENV_A_109_4_LP_CSB		= 0x0013;

	// Names of other things
	public static final String ADDITIONCONTENTSCHUNK_CPK_FILENAME		= "additioncontentschunk.plist";

	/**
	 * 0x0014 is 20, one more than the highest content ID 0x0013. An ID added past 0x0013 falls
	 * outside this count unless the count is raised as well.
	 */
	public static final int ADDITIONCONTENTSCHUNK_NUM_CONTENS				= 0x0014;
	/**
	 * The ITOC size 0x0100 (256) plus the TOC size 0x03B8 (952) gives the total 0x04B8 (1208) two
	 * lines below.
	 */
	public static final int ADDITIONCONTENTSCHUNK_CPK_ITOC_INFO_SIZE		= 0x0100;
	public static final int ADDITIONCONTENTSCHUNK_CPK_TOC_INFO_SIZE			= 0x03B8;
	public static final int ADDITIONCONTENTSCHUNK_CPK_TOTAL_INFO_SIZE		= 0x04B8;
	/**
	 * The aligned size 0x05B6 (1462) is the total 1208 plus 0xFE (254).
	 */
	public static final int ADDITIONCONTENTSCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED= 0x05B6;


	// Unprefixed CPK info
	public static final String CPK_FILENAME		= 	ADDITIONCONTENTSCHUNK_CPK_FILENAME		;

	/**
	 * Each short CPK value takes its number from the matching prefixed constant, so the two names
	 * cannot disagree.
	 */
	public static final int NUM_CONTENS				= 	ADDITIONCONTENTSCHUNK_NUM_CONTENS				;
	public static final int CPK_ITOC_INFO_SIZE		= 	ADDITIONCONTENTSCHUNK_CPK_ITOC_INFO_SIZE		;
	public static final int CPK_TOC_INFO_SIZE		= 	ADDITIONCONTENTSCHUNK_CPK_TOC_INFO_SIZE			;
	public static final int CPK_TOTAL_INFO_SIZE		= 	ADDITIONCONTENTSCHUNK_CPK_TOTAL_INFO_SIZE		;
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED		= 	ADDITIONCONTENTSCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED		;

	// Unprefixed content IDs
	public static final int OPENING_SFD		= 	ADDITIONCONTENTSCHUNK_OPENING_SFD		;
	/**
	 * The short content IDs keep the same values and order as the prefixed list, 0x0000 through
	 * 0x0013.
	 */
	public static final int TRAILER_11_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_11_SFD		;
	public static final int TRAILER_12_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_12_SFD		;
	public static final int TRAILER_13_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_13_SFD		;
	public static final int TRAILER_14_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_14_SFD		;
	public static final int TRAILER_15_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_15_SFD		;
	public static final int TRAILER_16_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_16_SFD		;
	public static final int TRAILER_17_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_17_SFD		;
	public static final int TRAILER_18_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_18_SFD		;
	public static final int TRAILER_C01A_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_C01A_SFD		;
	public static final int TRAILER_S01A_SFD		= 	ADDITIONCONTENTSCHUNK_TRAILER_S01A_SFD		;
	public static final int SIORI_GOLD_SFD		= 	ADDITIONCONTENTSCHUNK_SIORI_GOLD_SFD		;
	public static final int SIORI_NAVY_SFD		= 	ADDITIONCONTENTSCHUNK_SIORI_NAVY_SFD		;
	public static final int SIORI_RAINBOW_SFD		= 	ADDITIONCONTENTSCHUNK_SIORI_RAINBOW_SFD		;
	public static final int SIORI_WHITE_SFD		= 	ADDITIONCONTENTSCHUNK_SIORI_WHITE_SFD		;
	public static final int BGM_C08B_ADX		= 	ADDITIONCONTENTSCHUNK_BGM_C08B_ADX		;
	public static final int BGM_C11_ADX		= 	ADDITIONCONTENTSCHUNK_BGM_C11_ADX		;
	public static final int BGM_C26_ADX		= 	ADDITIONCONTENTSCHUNK_BGM_C26_ADX		;
	public static final int BGM_M12_ADX		= 	ADDITIONCONTENTSCHUNK_BGM_M12_ADX		;
	/**
	 * The last alias carries the highest ID, 0x0013.
	 */
	public static final int ENV_A_109_4_LP_CSB		= 	ADDITIONCONTENTSCHUNK_ENV_A_109_4_LP_CSB		;
}
