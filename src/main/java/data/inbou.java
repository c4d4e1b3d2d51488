/*
 * Gives six contents of one CPK archive the IDs 0 to 5 and lists the archive's file name and table
 * sizes. Each value sits under an INBOU_ prefix and again as a short alias assigned from that
 * prefixed constant.
 */
package data;

public class inbou
{
	// List of contents
	public static final int INBOU_BLACK_TEX						= 0;
	public static final int INBOU_VOICE_TO_INBO_01_CSB			= 1;
	public static final int INBOU_VOICE_TO_INBO_02W_CSB			= 2;
	public static final int INBOU_VOICE_TO_INBO_03_CSB			= 3;
	public static final int INBOU_SE_K01A_0030_2_SH_CSB			= 4;
	public static final int INBOU_SE_KANAN039_CSB				= 5;
	
	// Names of other things
	public static final String INBOU_CPK_FILENAME	= "inbou.plist";

	/**
	 * 0x0006 matches the six IDs 0 to 5.
	 */
	public static final int INBOU_NUM_CONTENS				= 0x0006;
	/**
	 * 0x0090 (144) plus 0x01B0 (432) gives the total 0x0240 (576). The aligned size 0x033E (830)
	 * adds 0xFE more.
	 */
	public static final int INBOU_CPK_ITOC_INFO_SIZE		= 0x0090;
	public static final int INBOU_CPK_TOC_INFO_SIZE			= 0x01B0;
	public static final int INBOU_CPK_TOTAL_INFO_SIZE		= 0x0240;
	public static final int INBOU_CPK_TOTAL_INFO_SIZE_ALIGNED = 0x033E;


	// Unprefixed CPK info
	public static final String CPK_FILENAME			= 	INBOU_CPK_FILENAME		;

	public static final int NUM_CONTENS				= 	INBOU_NUM_CONTENS				;
	public static final int CPK_ITOC_INFO_SIZE		= 	INBOU_CPK_ITOC_INFO_SIZE		;
	public static final int CPK_TOC_INFO_SIZE		= 	INBOU_CPK_TOC_INFO_SIZE			;
	public static final int CPK_TOTAL_INFO_SIZE		= 	INBOU_CPK_TOTAL_INFO_SIZE		;
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED		= 	INBOU_CPK_TOTAL_INFO_SIZE_ALIGNED		;

	// Unprefixed content IDs
	public static final int BLACK_TEX				= INBOU_BLACK_TEX;
	public static final int VOICE_TO_INBO_01_CSB	= INBOU_VOICE_TO_INBO_01_CSB;
	public static final int VOICE_TO_INBO_02W_CSB	= INBOU_VOICE_TO_INBO_02W_CSB;
	public static final int VOICE_TO_INBO_03_CSB	= INBOU_VOICE_TO_INBO_03_CSB;
	public static final int SE_K01A_0030_2_SH_CSB	= INBOU_SE_K01A_0030_2_SH_CSB;
	public static final int SE_KANAN039_CSB			= INBOU_SE_KANAN039_CSB;
}
