/*
 * Numbers the twenty-six contents of one CPK archive from 0x0000 to 0x0019, and records the
 * archive's file name, content count and table sizes. Every value is declared with a QUIZCHUNK_
 * prefix and then repeated as a short name assigned straight from that constant, so code can use
 * either form and read the same number. Here the file name ends in .cpk rather than .plist.
 */
package data;

public class quizchunk
{
	// List of contents
	public static final int QUIZCHUNK_SE_TO_QUIZ_BU_CSB				= 0x0000;
	public static final int QUIZCHUNK_SE_TO_QUIZ_CLAPS_CSB			= 0x0001;
	/**
	 * The A group uses 0x0002–0x0004 and the M group 0x0005–0x000A.
	 */
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_A_01_CSB		= 0x0002;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_A_02_CSB		= 0x0003;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_A_03_CSB		= 0x0004;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_M_01_CSB		= 0x0005;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_M_02_CSB		= 0x0006;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_M_03_CSB		= 0x0007;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_M_04_CSB		= 0x0008;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_M_05_CSB		= 0x0009;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_M_06_CSB		= 0x000A;
	/**
	 * This SE entry at 0x000B sits between the M and Q groups, so each Q group ID is offset from
	 * its number by 0x000B.
	 */
	public static final int QUIZCHUNK_SE_SYSTEM_QUIZ_IN_CSB			= 0x000B;
	/**
	 * Q_n holds 0x000B + n, so Q_01 is 0x000C and Q_12 is 0x0017.
	 */
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_01_CSB		= 0x000C;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_02_CSB		= 0x000D;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_03_CSB		= 0x000E;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_04_CSB		= 0x000F;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_05_CSB		= 0x0010;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_06_CSB		= 0x0011;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_07_CSB		= 0x0012;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_08_CSB		= 0x0013;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_09_CSB		= 0x0014;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_10_CSB		= 0x0015;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_11_CSB		= 0x0016;
	public static final int QUIZCHUNK_VOICE_TO_QUIZ_Q_12_CSB		= 0x0017;
	/**
	 * The BGM and SFD entries close the list at 0x0018 and 0x0019.
	 */
	public static final int QUIZCHUNK_BGM_C12_ADX					= 0x0018;
	public static final int QUIZCHUNK_QUIZ_CORRECTANSWER_LP_SFD		= 0x0019;

	// Names of other things
	public static final String QUIZCHUNK_CPK_FILENAME				= "quizchunk.cpk";

	/**
	 * 0x001A is 26, one past the last ID 0x0019.
	 */
	public static final int QUIZCHUNK_NUM_CONTENS					= 0x001A;
	/**
	 * ITOC 0x0130 (304) plus TOC 0x0568 (1384) gives the total 0x0698 (1688).
	 */
	public static final int QUIZCHUNK_CPK_ITOC_INFO_SIZE			= 0x0130;
	public static final int QUIZCHUNK_CPK_TOC_INFO_SIZE				= 0x0568;
	public static final int QUIZCHUNK_CPK_TOTAL_INFO_SIZE			= 0x0698;
	/**
	 * The aligned size 0x0796 (1942) is the total 1688 plus 0xFE (254).
	 */
	public static final int QUIZCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED	= 0x0796;

	// Unprefixed CPK info
	public static final String CPK_FILENAME =QUIZCHUNK_CPK_FILENAME;

	/**
	 * Each short CPK value is read from its prefixed constant, so the two stay equal.
	 */
	public static final int NUM_CONTENS = QUIZCHUNK_NUM_CONTENS;
	public static final int CPK_ITOC_INFO_SIZE = QUIZCHUNK_CPK_ITOC_INFO_SIZE;
	public static final int CPK_TOC_INFO_SIZE = QUIZCHUNK_CPK_TOC_INFO_SIZE;
	public static final int CPK_TOTAL_INFO_SIZE = QUIZCHUNK_CPK_TOTAL_INFO_SIZE;
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED = QUIZCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED;

	// Unprefixed content IDs

	public static final int SE_TO_QUIZ_BU_CSB = QUIZCHUNK_SE_TO_QUIZ_BU_CSB;
	public static final int SE_TO_QUIZ_CLAPS_CSB = QUIZCHUNK_SE_TO_QUIZ_CLAPS_CSB;
	public static final int VOICE_TO_QUIZ_A_01_CSB = QUIZCHUNK_VOICE_TO_QUIZ_A_01_CSB;
	public static final int VOICE_TO_QUIZ_A_02_CSB = QUIZCHUNK_VOICE_TO_QUIZ_A_02_CSB;
	public static final int VOICE_TO_QUIZ_A_03_CSB = QUIZCHUNK_VOICE_TO_QUIZ_A_03_CSB;
	public static final int VOICE_TO_QUIZ_M_01_CSB = QUIZCHUNK_VOICE_TO_QUIZ_M_01_CSB;
	public static final int VOICE_TO_QUIZ_M_02_CSB = QUIZCHUNK_VOICE_TO_QUIZ_M_02_CSB;
	public static final int VOICE_TO_QUIZ_M_03_CSB = QUIZCHUNK_VOICE_TO_QUIZ_M_03_CSB;
	public static final int VOICE_TO_QUIZ_M_04_CSB = QUIZCHUNK_VOICE_TO_QUIZ_M_04_CSB;
	public static final int VOICE_TO_QUIZ_M_05_CSB = QUIZCHUNK_VOICE_TO_QUIZ_M_05_CSB;
	public static final int VOICE_TO_QUIZ_M_06_CSB = QUIZCHUNK_VOICE_TO_QUIZ_M_06_CSB;
	public static final int SE_SYSTEM_QUIZ_IN_CSB = QUIZCHUNK_SE_SYSTEM_QUIZ_IN_CSB;
	/**
	 * The Q aliases inherit 0x000C through 0x0017 from their prefixed constants.
	 */
	public static final int VOICE_TO_QUIZ_Q_01_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_01_CSB;
	public static final int VOICE_TO_QUIZ_Q_02_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_02_CSB;
	public static final int VOICE_TO_QUIZ_Q_03_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_03_CSB;
	public static final int VOICE_TO_QUIZ_Q_04_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_04_CSB;
	public static final int VOICE_TO_QUIZ_Q_05_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_05_CSB;
	public static final int VOICE_TO_QUIZ_Q_06_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_06_CSB;
	public static final int VOICE_TO_QUIZ_Q_07_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_07_CSB;
	public static final int VOICE_TO_QUIZ_Q_08_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_08_CSB;
	public static final int VOICE_TO_QUIZ_Q_09_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_09_CSB;
	public static final int VOICE_TO_QUIZ_Q_10_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_10_CSB;
	public static final int VOICE_TO_QUIZ_Q_11_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_11_CSB;
	public static final int VOICE_TO_QUIZ_Q_12_CSB = QUIZCHUNK_VOICE_TO_QUIZ_Q_12_CSB;
	public static final int BGM_C12_ADX = QUIZCHUNK_BGM_C12_ADX;
	/**
	 * The final alias carries 0x0019, the highest ID below NUM_CONTENS.
	 */
	public static final int QUIZ_CORRECTANSWER_LP_SFD = QUIZCHUNK_QUIZ_CORRECTANSWER_LP_SFD;
}
