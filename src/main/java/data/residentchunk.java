/*
 * Holds compile-time constants that describe one packed archive: the name of its plist file, the
 * byte sizes of its info sections, and a slot index for each of its 36 contents. Each slot index
 * is declared twice, once with the RESIDENTCHUNK_ prefix and once without it, and the two copies
 * are separate literals. The archive-level values also have unprefixed aliases at the end, which
 * take their values from the prefixed constants. The class has no state or methods, so other code
 * only reads these values.
 */
package data;

public class residentchunk

{
  /**
   * Plist file name for this archive; the CPK_FILENAME alias at the end of the class refers to
   * this constant, so both names always give the same string.
   */
  public static final String RESIDENTCHUNK_CPK_FILENAME          ="residentchunk.plist";
  /**
   * The total is the sum of the two section sizes below, 1592 + 384 = 1976, so if either section
   * size changes, this value has to change with it.
   */
  public static final int    RESIDENTCHUNK_CPK_TOTAL_INFO_SIZE   =1976;
  public static final int    RESIDENTCHUNK_CPK_TOC_INFO_SIZE     =1592;
  public static final int    RESIDENTCHUNK_CPK_ITOC_INFO_SIZE    =384;
  /**
   * The aligned size is the total plus 254 (1976 + 254 = 2230); the staff-roll and system classes
   * show the same gap of 254 between total and aligned size.
   */
  public static final int    RESIDENTCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED   =2230;
  /**
   * The count of 36 matches the slot indices assigned below, which run from 0 to 35 with no gaps
   * or repeats; a new content would take index 36, and this count would have to grow with it.
   */
  public static final int    RESIDENTCHUNK_NUM_CONTENS    =36;


  /**
   * Indices 5 to 35 are declared first. Each prefixed constant is followed by an unprefixed one
   * with the same value, and because both hold their own literal, a renumbering must edit both
   * lines.
   */
  public static final int   RESIDENTCHUNK_ZAP_MAT_TEX=5;
  public static final int   ZAP_MAT_TEX=5;
  public static final int   RESIDENTCHUNK_TC_MAT_TEX=6;
  public static final int   TC_MAT_TEX=6;
  public static final int   RESIDENTCHUNK_TC_MAT02_TEX=7;
  public static final int   TC_MAT02_TEX=7;
  public static final int   RESIDENTCHUNK_END_MAT_TEX=8;
  public static final int   END_MAT_TEX=8;
  public static final int   RESIDENTCHUNK_MENU_MAT_TEX=9;
  public static final int   MENU_MAT_TEX=9;
  public static final int   RESIDENTCHUNK_MENU_MAT02_TEX=10;
  public static final int   MENU_MAT02_TEX=10;
  public static final int   RESIDENTCHUNK_SELECT_MAT_TEX=11;
  public static final int   SELECT_MAT_TEX=11;
  public static final int   RESIDENTCHUNK_SIORI_MAT_TEX=12;
  public static final int   SIORI_MAT_TEX=12;
  public static final int   RESIDENTCHUNK_BLACK_TEX=13;
  public static final int   BLACK_TEX=13;
  public static final int   RESIDENTCHUNK_ICON_MAT_TEX=14;
  public static final int   ICON_MAT_TEX=14;
  public static final int   RESIDENTCHUNK_TC_CIRCLE_MAT_TEX=15;
  public static final int   TC_CIRCLE_MAT_TEX=15;
  public static final int   RESIDENTCHUNK_TIP_MAT_TEX=16;
  public static final int   TIP_MAT_TEX=16;
  public static final int   RESIDENTCHUNK_AUTO_MAT_TEX=17;
  public static final int   AUTO_MAT_TEX=17;
  public static final int   RESIDENTCHUNK_SOUSA_TC01_TEX=18;
  public static final int   SOUSA_TC01_TEX=18;
  public static final int   RESIDENTCHUNK_SOUSA_TC02_TEX=19;
  public static final int   SOUSA_TC02_TEX=19;
  public static final int   RESIDENTCHUNK_SOUSA_TC03_TEX=20;
  public static final int   SOUSA_TC03_TEX=20;
  public static final int   RESIDENTCHUNK_SOUSA_YOMI01_TEX=21;
  public static final int   SOUSA_YOMI01_TEX=21;
  public static final int   RESIDENTCHUNK_SOUSA_YOMI02_TEX=22;
  public static final int   SOUSA_YOMI02_TEX=22;
  public static final int   RESIDENTCHUNK_SOUSA_YOMI03_TEX=23;
  public static final int   SOUSA_YOMI03_TEX=23;
  public static final int   RESIDENTCHUNK_QUIZ_MAT_TEX=24;
  public static final int   QUIZ_MAT_TEX=24;
  public static final int   RESIDENTCHUNK_BONUS_MAT_TEX=25;
  public static final int   BONUS_MAT_TEX=25;
  public static final int   RESIDENTCHUNK_END_THUMBNAIL_TEX=26;
  public static final int   END_THUMBNAIL_TEX=26;
  public static final int   RESIDENTCHUNK_TC_428_MAT_TEX=27;
  public static final int   TC_428_MAT_TEX=27;
  public static final int   RESIDENTCHUNK_BONUS_THUMBNAIL_TEX=28;
  public static final int   BONUS_THUMBNAIL_TEX=28;
  public static final int   RESIDENTCHUNK_SIORI02_MAT_TEX=29;
  public static final int   SIORI02_MAT_TEX=29;
  public static final int   RESIDENTCHUNK_SOUSA_01_TEX=30;
  public static final int   SOUSA_01_TEX=30;
  public static final int   RESIDENTCHUNK_SOUSA_02_TEX=31;
  public static final int   SOUSA_02_TEX=31;
  public static final int   RESIDENTCHUNK_SOUSA_03_TEX=32;
  public static final int   SOUSA_03_TEX=32;
  public static final int   RESIDENTCHUNK_HINTO_MAT_TEX=33;
  public static final int   HINTO_MAT_TEX=33;
  public static final int   RESIDENTCHUNK_TC_KEEPOUT_TEX=34;
  public static final int   TC_KEEPOUT_TEX=34;
  public static final int   RESIDENTCHUNK_SOUSA_CANAAN_TEX=35;
  public static final int   SOUSA_CANAAN_TEX=35;
  /**
   * Indices 0 to 4 come last in the source; declaration order has no effect, only the assigned
   * values matter.
   */
  public static final int   RESIDENTCHUNK_FLW_THUMBNAIL_1_TEX=0;
  public static final int   FLW_THUMBNAIL_1_TEX=0;
  public static final int   RESIDENTCHUNK_FLW_THUMBNAIL_2_TEX=1;
  public static final int   FLW_THUMBNAIL_2_TEX=1;
  public static final int   RESIDENTCHUNK_FLW_THUMBNAIL_3_TEX=2;
  public static final int   FLW_THUMBNAIL_3_TEX=2;
  public static final int   RESIDENTCHUNK_FLW_THUMBNAIL_4_TEX=3;
  public static final int   FLW_THUMBNAIL_4_TEX=3;
  public static final int   RESIDENTCHUNK_FLW_THUMBNAIL_5_TEX=4;
  public static final int   FLW_THUMBNAIL_5_TEX=4;
  /**
   * These aliases read the prefixed constants, so editing a prefixed value updates its alias too.
   * Callers compile all of these values in as constants, so code that uses them must be recompiled
   * after a change.
   */
  public static final String CPK_FILENAME   = RESIDENTCHUNK_CPK_FILENAME;
  public static final int CPK_TOTAL_INFO_SIZE  =RESIDENTCHUNK_CPK_TOTAL_INFO_SIZE;
  public static final int CPK_TOC_INFO_SIZE =RESIDENTCHUNK_CPK_TOC_INFO_SIZE;
  public static final int CPK_ITOC_INFO_SIZE =RESIDENTCHUNK_CPK_ITOC_INFO_SIZE;
  public static final int CPK_TOTAL_INFO_SIZE_ALIGNED=RESIDENTCHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED;
}
