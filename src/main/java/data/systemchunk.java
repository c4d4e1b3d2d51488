/*
 * Holds compile-time constants for a third packed archive: its plist file names, the sizes of its
 * info sections, and slot indices 0 to 7 for its 8 contents, with each index declared under a
 * prefixed name and an unprefixed name.
 */
package data;

public class systemchunk

{
  public static final String SYSTEMCHUNK_CPK_FILENAME          ="systemchunk0.plist";
  /**
   * The total is the sum of the section sizes below, 472 + 160 = 632, and the aligned size is 632
   * + 254 = 886.
   */
  public static final int    SYSTEMCHUNK_CPK_TOTAL_INFO_SIZE   =632;
  public static final int    SYSTEMCHUNK_CPK_TOC_INFO_SIZE     =472;
  public static final int    SYSTEMCHUNK_CPK_ITOC_INFO_SIZE    =160;
  public static final int    SYSTEMCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED   =886;
  public static final int    SYSTEMCHUNK_NUM_CONTENS    =8;


  /**
   * The eight slots run from 0 to 7 in the order they are declared.
   */
  public static final int   SYSTEMCHUNK_SN4_P03_TTF=0;
  public static final int   SN4_P03_TTF=0;
  public static final int   SYSTEMCHUNK_HGRCK_TTC=1;
  public static final int   HGRCK_TTC=1;
  public static final int   SYSTEMCHUNK_FOT_SKIPSTD_B_OTF=2;
  public static final int   FOT_SKIPSTD_B_OTF=2;
  public static final int   SYSTEMCHUNK_SE_RESIDENT_CSB=3;
  public static final int   SE_RESIDENT_CSB=3;
  public static final int   SYSTEMCHUNK_HGRPRE_TTC=4;
  public static final int   HGRPRE_TTC=4;
  public static final int   SYSTEMCHUNK_WINDOW_MAT_TEX=5;
  public static final int   WINDOW_MAT_TEX=5;
  public static final int   SYSTEMCHUNK_STRAP_A_TEX=6;
  public static final int   STRAP_A_TEX=6;
  public static final int   SYSTEMCHUNK_STRAP_B_TEX=7;
  public static final int   STRAP_B_TEX=7;
  /**
   * This alias is its own literal, "systemchunk1.plist", and does not refer to
   * SYSTEMCHUNK_CPK_FILENAME, which is "systemchunk0.plist"; code that reads CPK_FILENAME and code
   * that reads the prefixed name therefore get different file names. The size aliases below do
   * take their values from the prefixed constants.
   */
  public static final String CPK_FILENAME   = "systemchunk1.plist";
  public static final int CPK_TOTAL_INFO_SIZE  =SYSTEMCHUNK_CPK_TOTAL_INFO_SIZE;
  public static final int CPK_TOC_INFO_SIZE =SYSTEMCHUNK_CPK_TOC_INFO_SIZE;
  public static final int CPK_ITOC_INFO_SIZE =SYSTEMCHUNK_CPK_ITOC_INFO_SIZE;
  public static final int CPK_TOTAL_INFO_SIZE_ALIGNED=SYSTEMCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED;
  public static final int NUM_CONTENS=SYSTEMCHUNK_NUM_CONTENS ;
}
