/*
 * Assigns fixed numeric ids, named for transition and effect textures, to 49 contents numbered 0
 * to 48 with no gaps, and also holds the resource file name and the sizes of its toc and itoc
 * information areas. The class has only compile-time constants, so callers read the fields
 * directly and never need an instance. A second block repeats every id and size under an
 * ALPHAPICTURECHUNK_ prefix by referring to the unprefixed constant, so both names yield the same
 * number and only the first block carries the literals.
 */
package pelvinor.trans;

public class alphapicturechunk {
	/**
	 * Compile-time int constants are copied into the classes that use them, so changing an id also
	 * requires recompiling those callers; blind ids take 0 to 7.
	 */
	public static final int TRANSITION_BLIND01_TEX = 0;
	public static final int TRANSITION_BLIND02_TEX = 1;
	public static final int TRANSITION_BLIND03_TEX = 2;
	public static final int TRANSITION_BLIND04_TEX = 3;
	public static final int TRANSITION_BLIND05_TEX = 4;
	public static final int TRANSITION_BLIND06_TEX = 5;
	public static final int TRANSITION_BLIND07_TEX = 6;
	public static final int TRANSITION_BLIND08_TEX = 7;
	/**
	 * Circle ids 8 to 14 continue straight on from the last blind id, and each later group
	 * likewise starts where the previous one ended.
	 */
	public static final int TRANSITION_CIRCLE01_TEX = 8;
	public static final int TRANSITION_CIRCLE02_TEX = 9;
	public static final int TRANSITION_CIRCLE03_TEX = 10;
	public static final int TRANSITION_CIRCLE04_TEX = 11;
	public static final int TRANSITION_CIRCLE05_TEX = 12;
	public static final int TRANSITION_CIRCLE06_TEX = 13;
	public static final int TRANSITION_CIRCLE07_TEX = 14;
	/**
	 * Cross-stripe ids take 15 to 18.
	 */
	public static final int TRANSITION_CROSS_STRIPE01_TEX = 15;
	public static final int TRANSITION_CROSS_STRIPE02_TEX = 16;
	public static final int TRANSITION_CROSS_STRIPE03_TEX = 17;
	public static final int TRANSITION_CROSS_STRIPE04_TEX = 18;
	/**
	 * The single heart id, 19, sits between the cross-stripe and noise groups, so inserting an
	 * entry before it would shift every later id.
	 */
	public static final int TRANSITION_HEART_TEX = 19;
	/**
	 * Plain noise ids cover 20 to 29; the noise-wipe ids at 30 to 33 form a separate group.
	 */
	public static final int TRANSITION_NOISE01_TEX = 20;
	public static final int TRANSITION_NOISE02_TEX = 21;
	public static final int TRANSITION_NOISE03_TEX = 22;
	public static final int TRANSITION_NOISE04_TEX = 23;
	public static final int TRANSITION_NOISE05_TEX = 24;
	public static final int TRANSITION_NOISE06_TEX = 25;
	public static final int TRANSITION_NOISE07_TEX = 26;
	public static final int TRANSITION_NOISE08_TEX = 27;
	public static final int TRANSITION_NOISE09_TEX = 28;
	public static final int TRANSITION_NOISE10_TEX = 29;
	public static final int TRANSITION_NOISE_WIPE01_TEX = 30;
	public static final int TRANSITION_NOISE_WIPE02_TEX = 31;
	public static final int TRANSITION_NOISE_WIPE03_TEX = 32;
	public static final int TRANSITION_NOISE_WIPE04_TEX = 33;
	/**
	 * Wave ids run 34 to 38.
	 */
	public static final int TRANSITION_WAVE01_TEX = 34;
	public static final int TRANSITION_WAVE02_TEX = 35;
	public static final int TRANSITION_WAVE03_TEX = 36;
	public static final int TRANSITION_WAVE04_TEX = 37;
	public static final int TRANSITION_WAVE05_TEX = 38;
	/**
	 * Wipe ids 39 to 42 and then dash ids 43 to 46 close the transition range.
	 */
	public static final int TRANSITION_WIPE01_TEX = 39;
	public static final int TRANSITION_WIPE02_TEX = 40;
	public static final int TRANSITION_WIPE03_TEX = 41;
	public static final int TRANSITION_WIPE04_TEX = 42;
	public static final int TRANSITION_DASH01_TEX = 43;
	public static final int TRANSITION_DASH02_TEX = 44;
	public static final int TRANSITION_DASH03_TEX = 45;
	public static final int TRANSITION_DASH04_TEX = 46;
	/**
	 * Effect ids 47 and 48 share one numbering with the transitions, so an effect id never equals
	 * a transition id.
	 */
	public static final int EFFECT_NOISE01_TEX = 47;
	/**
	 * As the highest id, 48 makes the content count that follows 49; adding an id means raising
	 * that count to the new highest id plus one.
	 */
	public static final int EFFECT_NOISE02_TEX = 48;
	/** アプリで使用するコンテンツの数の定義 */
	public static final int NUM_CONTENS = 49;
	public static final int CPK_TOC_INFO_SIZE = 	(2512);	/* toc領域に格納する情報量 */
	public static final int CPK_ITOC_INFO_SIZE = 	(488);	/* itoc領域に格納する情報量 */
	/**
	 * Sum of the two areas, 2512 + 488 = 3000, evaluated at compile time so it follows any edit to
	 * either size.
	 */
	public static final int CPK_TOTAL_INFO_SIZE = (CPK_TOC_INFO_SIZE + CPK_ITOC_INFO_SIZE);
	/**
	 * Written as a literal and not derived from the total above, so changing the area sizes leaves
	 * this value as it is.
	 */
	public static final int CPK_TOTAL_INFO_SIZE_ALIGNED = 	(3254);
	
	/**
	 * Here the prefixed file-name constant holds the string and the unprefixed CPK_FILENAME refers
	 * to it, the reverse of the numeric pairs below.
	 */
	public static final String ALPHAPICTURECHUNK_CPK_FILENAME = ("alphapicturechunk.cpk");
	public static final String CPK_FILENAME = (ALPHAPICTURECHUNK_CPK_FILENAME);

	/* 接頭辞付きの同値定義 */
	public static final int ALPHAPICTURECHUNK_CPK_TOC_INFO_SIZE = (CPK_TOC_INFO_SIZE);
	/**
	 * Each prefixed constant names its unprefixed twin instead of repeating the number, so the two
	 * cannot hold different values.
	 */
	public static final int ALPHAPICTURECHUNK_CPK_ITOC_INFO_SIZE = (CPK_ITOC_INFO_SIZE);
	/**
	 * Resolves through CPK_TOTAL_INFO_SIZE to 3000.
	 */
	public static final int ALPHAPICTURECHUNK_CPK_TOTAL_INFO_SIZE = (CPK_TOTAL_INFO_SIZE);
	public static final int ALPHAPICTURECHUNK_CPK_TOTAL_INFO_SIZE_ALIGNED = (CPK_TOTAL_INFO_SIZE_ALIGNED);
	/**
	 * Same value 49 as NUM_CONTENS, which fits as the length of an array indexed by any id from 0
	 * to 48.
	 */
	public static final int ALPHAPICTURECHUNK_NUM_CONTENS = (NUM_CONTENS);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND01_TEX = (TRANSITION_BLIND01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND02_TEX = (TRANSITION_BLIND02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND03_TEX = (TRANSITION_BLIND03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND04_TEX = (TRANSITION_BLIND04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND05_TEX = (TRANSITION_BLIND05_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND06_TEX = (TRANSITION_BLIND06_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND07_TEX = (TRANSITION_BLIND07_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_BLIND08_TEX = (TRANSITION_BLIND08_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE01_TEX = (TRANSITION_CIRCLE01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE02_TEX = (TRANSITION_CIRCLE02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE03_TEX = (TRANSITION_CIRCLE03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE04_TEX = (TRANSITION_CIRCLE04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE05_TEX = (TRANSITION_CIRCLE05_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE06_TEX = (TRANSITION_CIRCLE06_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CIRCLE07_TEX = (TRANSITION_CIRCLE07_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CROSS_STRIPE01_TEX = (TRANSITION_CROSS_STRIPE01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CROSS_STRIPE02_TEX = (TRANSITION_CROSS_STRIPE02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CROSS_STRIPE03_TEX = (TRANSITION_CROSS_STRIPE03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_CROSS_STRIPE04_TEX = (TRANSITION_CROSS_STRIPE04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_HEART_TEX = (TRANSITION_HEART_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE01_TEX = (TRANSITION_NOISE01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE02_TEX = (TRANSITION_NOISE02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE03_TEX = (TRANSITION_NOISE03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE04_TEX = (TRANSITION_NOISE04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE05_TEX = (TRANSITION_NOISE05_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE06_TEX = (TRANSITION_NOISE06_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE07_TEX = (TRANSITION_NOISE07_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE08_TEX = (TRANSITION_NOISE08_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE09_TEX = (TRANSITION_NOISE09_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE10_TEX = (TRANSITION_NOISE10_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE_WIPE01_TEX = (TRANSITION_NOISE_WIPE01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE_WIPE02_TEX = (TRANSITION_NOISE_WIPE02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE_WIPE03_TEX = (TRANSITION_NOISE_WIPE03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_NOISE_WIPE04_TEX = (TRANSITION_NOISE_WIPE04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WAVE01_TEX = (TRANSITION_WAVE01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WAVE02_TEX = (TRANSITION_WAVE02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WAVE03_TEX = (TRANSITION_WAVE03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WAVE04_TEX = (TRANSITION_WAVE04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WAVE05_TEX = (TRANSITION_WAVE05_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WIPE01_TEX = (TRANSITION_WIPE01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WIPE02_TEX = (TRANSITION_WIPE02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WIPE03_TEX = (TRANSITION_WIPE03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_WIPE04_TEX = (TRANSITION_WIPE04_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_DASH01_TEX = (TRANSITION_DASH01_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_DASH02_TEX = (TRANSITION_DASH02_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_DASH03_TEX = (TRANSITION_DASH03_TEX);
	public static final int ALPHAPICTURECHUNK_TRANSITION_DASH04_TEX = (TRANSITION_DASH04_TEX);
	public static final int ALPHAPICTURECHUNK_EFFECT_NOISE01_TEX = (EFFECT_NOISE01_TEX);
	/**
	 * Last prefixed alias; an id added to the first block has no prefixed name until a matching
	 * line is added here.
	 */
	public static final int ALPHAPICTURECHUNK_EFFECT_NOISE02_TEX = (EFFECT_NOISE02_TEX);
	
}
