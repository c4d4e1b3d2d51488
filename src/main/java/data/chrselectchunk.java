/*
 * Names the thirty-seven contents of one CPK archive by integer ID, and records the archive's file
 * name, content count and table sizes. Each value is declared with a CHRSELECTCHUNK_ prefix and
 * then re-exported under a short name assigned straight from the prefixed constant, so the two
 * spellings share one value. The declaration order does not follow the numeric order: the first
 * two entries in the source hold 0x001B and 0x001A.
 */
package data;

public class chrselectchunk
{
	// List of contents
	public static final int CHRSELECTCHUNK_CS_MAT_TEX			= 0x001B;
	public static final int CHRSELECTCHUNK_CS_TAMARIA_SFD		= 0x001A;
	
	/**
	 * The 26 paired entries take consecutive values from 0x0000 to 0x0019. Each _01 entry sits on
	 * an even value and its _02 partner on the next odd one; for example, TATENO_01 is 0x0018 and
	 * TATENO_02 is 0x0019.
	 */
	public static final int CHRSELECTCHUNK_CS_ACHI_A_01_SFD		= 0x0000;
	public static final int CHRSELECTCHUNK_CS_ACHI_A_02_SFD		= 0x0001;
	public static final int CHRSELECTCHUNK_CS_ACHI_B_01_SFD		= 0x0002;
	public static final int CHRSELECTCHUNK_CS_ACHI_B_02_SFD		= 0x0003;
	public static final int CHRSELECTCHUNK_CS_CANAN_01_SFD		= 0x0004;
	public static final int CHRSELECTCHUNK_CS_CANAN_02_SFD		= 0x0005;
	public static final int CHRSELECTCHUNK_CS_JACK_01_SFD		= 0x0006;
	public static final int CHRSELECTCHUNK_CS_JACK_02_SFD		= 0x0007;
	public static final int CHRSELECTCHUNK_CS_KANOU_01_SFD		= 0x0008;
	public static final int CHRSELECTCHUNK_CS_KANOU_02_SFD		= 0x0009;
	public static final int CHRSELECTCHUNK_CS_MARIA_A_01_SFD	= 0x000A;
	public static final int CHRSELECTCHUNK_CS_MARIA_A_02_SFD	= 0x000B;
	public static final int CHRSELECTCHUNK_CS_MARIA_B_01_SFD	= 0x000C;
	public static final int CHRSELECTCHUNK_CS_MARIA_B_02_SFD	= 0x000D;
	public static final int CHRSELECTCHUNK_CS_MINORI_A_01_SFD	= 0x000E;
	public static final int CHRSELECTCHUNK_CS_MINORI_A_02_SFD	= 0x000F;
	public static final int CHRSELECTCHUNK_CS_MINORI_B_01_SFD	= 0x0010;
	public static final int CHRSELECTCHUNK_CS_MINORI_B_02_SFD	= 0x0011;
	public static final int CHRSELECTCHUNK_CS_OOSAWA_01_SFD		= 0x0012;
	public static final int CHRSELECTCHUNK_CS_OOSAWA_02_SFD		= 0x0013;
	public static final int CHRSELECTCHUNK_CS_SUZUNE_01_SFD		= 0x0014;
	public static final int CHRSELECTCHUNK_CS_SUZUNE_02_SFD		= 0x0015;
	public static final int CHRSELECTCHUNK_CS_TAMA_01_SFD		= 0x0016;
	public static final int CHRSELECTCHUNK_CS_TAMA_02_SFD		= 0x0017;
	public static final int CHRSELECTCHUNK_CS_TATENO_01_SFD		= 0x0018;
	public static final int CHRSELECTCHUNK_CS_TATENO_02_SFD		= 0x0019;
	
	/**
	 * The nine entries named 1000 to 1800 continue the sequence from 0x001C to 0x0024. The digits
	 * in each name are not its ID value.
	 */
	public static final int CHRSELECTCHUNK_CS_1000_SFD			= 0x001C;
	public static final int CHRSELECTCHUNK_CS_1100_SFD			= 0x001D;
	public static final int CHRSELECTCHUNK_CS_1200_SFD			= 0x001E;
	public static final int CHRSELECTCHUNK_CS_1300_SFD			= 0x001F;
	public static final int CHRSELECTCHUNK_CS_1400_SFD			= 0x0020;
	public static final int CHRSELECTCHUNK_CS_1500_SFD			= 0x0021;
	public static final int CHRSELECTCHUNK_CS_1600_SFD			= 0x0022;
	public static final int CHRSELECTCHUNK_CS_1700_SFD			= 0x0023;
	public static final int CHRSELECTCHUNK_CS_1800_SFD			= 0x0024;

	
	// Names of other things
	public static final String CHRSELECTCHUNK_CPK_FILENAME		= "chrselectchunk.plist";

	/**
	 * 0x0025 is 37, one past the highest ID 0x0024, and it equals 26 paired entries plus 2 plus 9.
	 */
	public static final int CHRSELECTCHUNK_NUM_CONTENS				= 0x0025;
	/**
	 * ITOC 0x0188 (392) plus TOC 0x0668 (1640) gives the total 0x07F0 (2032).
	 */
	public static final int CHRSELECTCHUNK_CPK_ITOC_INFO_SIZE		= 0x0188;
	public static final int CHRSELECTCHUNK_CPK_TOC_INFO_SIZE		= 0x0668;
	public static final int CHRSELECTCHUNK_CPK_TOTAL_INFO_SIZE		= 0x07F0;
	/**
	 * The aligned size 0x08EE (2286) is the total 2032 plus 0xFE (254), the same gap that every
	 * other content table in this package uses.
	 */
	public static final int CHRSELECTCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED= 0x08EE;


	// Unprefixed CPK info
	public static final String CPK_FILENAME		= 	CHRSELECTCHUNK_CPK_FILENAME		;

	/**
	 * These aliases copy the prefixed CPK values, so changing a prefixed constant changes the
	 * short name on recompile.
	 */
	public static final int NUM_CONTENS				= 	CHRSELECTCHUNK_NUM_CONTENS				;
	public static final int CPK_ITOC_INFO_SIZE		= 	CHRSELECTCHUNK_CPK_ITOC_INFO_SIZE		;
	public static final int CPK_TOC_INFO_SIZE		= 	CHRSELECTCHUNK_CPK_TOC_INFO_SIZE			;
	public static final int CPK_TOTAL_INFO_SIZE		= 	CHRSELECTCHUNK_CPK_TOTAL_INFO_SIZE		;
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED		= 	CHRSELECTCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED		;

	// Unprefixed content IDs
	public static final int CS_MAT_TEX		= 	CHRSELECTCHUNK_CS_MAT_TEX		;
	public static final int CS_TAMARIA_SFD		= 	CHRSELECTCHUNK_CS_TAMARIA_SFD		;
	public static final int CS_ACHI_A_01_SFD		= 	CHRSELECTCHUNK_CS_ACHI_A_01_SFD		;
	public static final int CS_ACHI_A_02_SFD		= 	CHRSELECTCHUNK_CS_ACHI_A_02_SFD		;
	public static final int CS_ACHI_B_01_SFD		= 	CHRSELECTCHUNK_CS_ACHI_B_01_SFD		;
	public static final int CS_ACHI_B_02_SFD		= 	CHRSELECTCHUNK_CS_ACHI_B_02_SFD		;
	public static final int CS_CANAN_01_SFD		= 	CHRSELECTCHUNK_CS_CANAN_01_SFD		;
	public static final int CS_CANAN_02_SFD		= 	CHRSELECTCHUNK_CS_CANAN_02_SFD		;
	public static final int CS_JACK_01_SFD		= 	CHRSELECTCHUNK_CS_JACK_01_SFD		;
	public static final int CS_JACK_02_SFD		= 	CHRSELECTCHUNK_CS_JACK_02_SFD		;
	public static final int CS_KANOU_01_SFD		= 	CHRSELECTCHUNK_CS_KANOU_01_SFD		;
	public static final int CS_KANOU_02_SFD		= 	CHRSELECTCHUNK_CS_KANOU_02_SFD		;
	public static final int CS_MARIA_A_01_SFD		= 	CHRSELECTCHUNK_CS_MARIA_A_01_SFD		;
	public static final int CS_MARIA_A_02_SFD		= 	CHRSELECTCHUNK_CS_MARIA_A_02_SFD		;
	public static final int CS_MARIA_B_01_SFD		= 	CHRSELECTCHUNK_CS_MARIA_B_01_SFD		;
	public static final int CS_MARIA_B_02_SFD		= 	CHRSELECTCHUNK_CS_MARIA_B_02_SFD		;
	public static final int CS_MINORI_A_01_SFD		= 	CHRSELECTCHUNK_CS_MINORI_A_01_SFD		;
	public static final int CS_MINORI_A_02_SFD		= 	CHRSELECTCHUNK_CS_MINORI_A_02_SFD		;
	public static final int CS_MINORI_B_01_SFD		= 	CHRSELECTCHUNK_CS_MINORI_B_01_SFD		;
	public static final int CS_MINORI_B_02_SFD		= 	CHRSELECTCHUNK_CS_MINORI_B_02_SFD		;
	public static final int CS_OOSAWA_01_SFD		= 	CHRSELECTCHUNK_CS_OOSAWA_01_SFD		;
	public static final int CS_OOSAWA_02_SFD		= 	CHRSELECTCHUNK_CS_OOSAWA_02_SFD		;
	public static final int CS_SUZUNE_01_SFD		= 	CHRSELECTCHUNK_CS_SUZUNE_01_SFD		;
	public static final int CS_SUZUNE_02_SFD		= 	CHRSELECTCHUNK_CS_SUZUNE_02_SFD		;
	public static final int CS_TAMA_01_SFD		= 	CHRSELECTCHUNK_CS_TAMA_01_SFD		;
	public static final int CS_TAMA_02_SFD		= 	CHRSELECTCHUNK_CS_TAMA_02_SFD		;
	public static final int CS_TATENO_01_SFD		= 	CHRSELECTCHUNK_CS_TATENO_01_SFD		;
	public static final int CS_TATENO_02_SFD		= 	CHRSELECTCHUNK_CS_TATENO_02_SFD		;
	/**
	 * These aliases map to 0x001C through 0x0024 in step with the prefixed entries.
	 */
	public static final int CS_1000_SFD		= 	CHRSELECTCHUNK_CS_1000_SFD		;
	public static final int CS_1100_SFD		= 	CHRSELECTCHUNK_CS_1100_SFD		;
	public static final int CS_1200_SFD		= 	CHRSELECTCHUNK_CS_1200_SFD		;
	public static final int CS_1300_SFD		= 	CHRSELECTCHUNK_CS_1300_SFD		;
	public static final int CS_1400_SFD		= 	CHRSELECTCHUNK_CS_1400_SFD		;
	public static final int CS_1500_SFD		= 	CHRSELECTCHUNK_CS_1500_SFD		;
	public static final int CS_1600_SFD		= 	CHRSELECTCHUNK_CS_1600_SFD		;
	public static final int CS_1700_SFD		= 	CHRSELECTCHUNK_CS_1700_SFD		;
	/**
	 * The final alias carries 0x0024, the highest ID that NUM_CONTENS counts.
	 */
	public static final int CS_1800_SFD		= 	CHRSELECTCHUNK_CS_1800_SFD		;
}
