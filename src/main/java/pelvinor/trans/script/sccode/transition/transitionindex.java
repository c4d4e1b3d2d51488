/*
 * Names the transition kinds as integer ids 1 to 14.
 */
package pelvinor.trans.script.sccode.transition;

public class transitionindex {
	/**
	 * TRANSITION_MAX is 15, one above the highest id, 14, so an array of this length has a slot
	 * for every id, with slot 0 unused; a new transition would take 15 and raise this to 16.
	 */
	public static final int TRANSITION_MAX				=15;
	public static final int TRANS_WIPE_FADE_IN			=1	;
	public static final int TRANS_WIPE_FADE_OUT		    =2	;
	public static final int TRANS_WIPE_CROSS_FADE		=3	;
	public static final int TRANS_WIPE_FLASH			    =4	;
	public static final int TRANS_WIPE_FIX				=5	;
	public static final int TRANS_WIPE_MOVE			    =6	;
	public static final int TRANS_WIPE_EXPAND			    =7	;
	public static final int TRANS_WIPE_REDUCE			    =8	;
	public static final int TRANS_WIPE_SCROLL			    =9	;
	public static final int TRANS_WIPE_ALPHA_MOVIE		=10	;
	public static final int TRANS_CUT_IN				    =11	;
	public static final int TRANS_WIPE_ALPHA_PICTURE	    =12	;
	public static final int TRANS_WIPE_MOSAIC			    =13	;
	public static final int TRANS_WIPE_WIND			    =14	;
}
