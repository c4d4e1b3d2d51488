/*
 * Constants for a script data chunk, each defined twice: once under a plain name and once as a
 * copy with a SCRIPTDATAFILECHUNK_ prefix holding the same value.
 */
package gameSystem.include;

public class scriptdatafilechunk {
	public static final int TO_SNS = 0;
	public static final int TO_FLO = 1;
	/**
	 * Counts the two indexes TO_SNS 0 and TO_FLO 1.
	 */
	public static final int NUM_CONTENS	=	2;

	public static final String CPK_FILENAME="scriptdatafilechunk.plist";
	public static final int CPK_ITOC_INFO_SIZE=	112;
	public static final int CPK_TOC_INFO_SIZE=	240;
	/**
	 * 112 plus 240 gives 352. The aligned size below is a separate literal, so changing either
	 * part does not update it.
	 */
	public static final int CPK_TOTAL_INFO_SIZE=	(CPK_ITOC_INFO_SIZE + CPK_TOC_INFO_SIZE);
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED =		606;

	public static final int SCRIPTDATAFILECHUNK_TO_SNS = 0;
	public static final int SCRIPTDATAFILECHUNK_TO_FLO = 1;
	public static final int SCRIPTDATAFILECHUNK_NUM_CONTENS = 2;
	public static final String SCRIPTDATAFILECHUNK_CPK_FILENAME = "scriptdatafilechunk.plist";
	public static final int SCRIPTDATAFILECHUNK_CPK_ITOC_INFO_SIZE = 112;
	public static final int SCRIPTDATAFILECHUNK_CPK_TOC_INFO_SIZE = 240;
	public static final int SCRIPTDATAFILECHUNK_CPK_TOTAL_INFO_SIZE = (SCRIPTDATAFILECHUNK_CPK_ITOC_INFO_SIZE + SCRIPTDATAFILECHUNK_CPK_TOC_INFO_SIZE);
	public static final int SCRIPTDATAFILECHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED = 606;

}
