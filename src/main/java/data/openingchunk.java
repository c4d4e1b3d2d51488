/*
 * Lists eleven content IDs for one CPK archive, along with its file name and table sizes, under an
 * OPENINGCHUNK_ prefix, and then defines a set of short names. The short CPK values are copies of
 * the prefixed ones. The short content IDs, however, are plain literals with their own values.
 */
package data;

public class openingchunk
{
	// List of contents
	public static final int OPENINGCHUNK_CHUN_LOGO_SFD				= 0x0003;
	public static final int OPENINGCHUNK_OPENING_SFD				= 0x0004;
	public static final int OPENINGCHUNK_INBOU_NOISE_SFD			= 0x000A;

	public static final int OPENINGCHUNK_TITLE_MAT_TEX				= 0x0005;
	public static final int OPENINGCHUNK_TITLE01_SFD				= 0x0006;
	public static final int OPENINGCHUNK_TITLE02_SFD				= 0x0007;

	public static final int OPENINGCHUNK_CRIWARE640X360SB_TEX		= 0x0000;
	public static final int OPENINGCHUNK_DOLBY_LOGO_TEX				= 0x0001;
	public static final int OPENINGCHUNK_SPIKE_SFD					= 0x0002;
	
	public static final int OPENINGCHUNK_BGM_A06_ADX				= 0x0008;
	public static final int OPENINGCHUNK_SE_SYSTEM_TITLE01_CSB		= 0x0009;

	// Names of other things
	public static final String OPENINGCHUNK_CPK_FILENAME	= "openingchunk.plist";

	/**
	 * 0x000B is 11, matching the prefixed IDs. ITOC 0x00B8 (184) plus TOC 0x0258 (600) gives
	 * 0x0310 (784), and the aligned 0x040E (1038) adds 0xFE.
	 */
	public static final int OPENINGCHUNK_NUM_CONTENS				= 0x000B;
	public static final int OPENINGCHUNK_CPK_ITOC_INFO_SIZE			= 0x00B8;
	public static final int OPENINGCHUNK_CPK_TOC_INFO_SIZE			= 0x0258;
	public static final int OPENINGCHUNK_CPK_TOTAL_INFO_SIZE		= 0x0310;
	public static final int OPENINGCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED= 0x040E;

	// Unprefixed CPK info
	public static final String CPK_FILENAME	= OPENINGCHUNK_CPK_FILENAME;

	public static final int NUM_CONTENS				= OPENINGCHUNK_NUM_CONTENS;
	public static final int CPK_ITOC_INFO_SIZE		= OPENINGCHUNK_CPK_ITOC_INFO_SIZE;
	public static final int CPK_TOC_INFO_SIZE		= OPENINGCHUNK_CPK_TOC_INFO_SIZE;
	public static final int CPK_TOTAL_INFO_SIZE		= OPENINGCHUNK_CPK_TOTAL_INFO_SIZE;
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED= OPENINGCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED;

	// Unprefixed content IDs (a separate numbering from the prefixed ones)

	public static final int CRIWARE_MB960X640SBF_TEX= 1;
	public static final int CRIWARE_MB1024X768SBF_TEX= 2;

	public static final int CHUN_LOGO_SFD			= 0;
	public static final int OPENING_SFD				= 3;
	public static final int INBOU_NOISE_SFD			= 5;

	/**
	 * The short set spans 0 to 8, nine values, while NUM_CONTENS still reports 11 from the
	 * prefixed set.
	 */
	public static final int CHUN_LOGO_OP_TEX		= 6;
	public static final int CHUN_CAUTION_TEX		= 7;
	public static final int CHUN_CAUTION_PAD_TEX	= 8;

	public static final int BGM_A06_ADX				= 4;
}
