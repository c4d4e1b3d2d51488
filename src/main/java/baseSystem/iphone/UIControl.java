/*
 * Integer constants for control states, touch event kinds and content alignment, with each group
 * numbered from its own base.
 */
package baseSystem.iphone;

public class UIControl{

	/**
	 * UIButton compares nowState with these three values; its per-state setters and getters ignore
	 * any other value.
	 */
	public final static int UIControlStateNormal	    = 0;	// 通常
	public final static int UIControlStateHighlighted   = 1;	// 選択中
	public final static int UIControlStateDisabled	    = 2;	// 無効化

	public final static int UIControlEventTouchDown	    = 0  ;
	public final static int UIControlEventTouchDownRepeat    = 1  ;
	public	final static int UIControlEventTouchDragInside	= 2  ;
	public	final static int UIControlEventTouchDragOutside	 = 3  ;
	public	final static int UIControlEventTouchDragEnter	= 4  ;
	public final static int UIControlEventTouchDragExit	    = 5  ;
	public	final static int UIControlEventTouchUpInside	= 6  ;
	public final static int UIControlEventTouchUpOutside	 = 7 ;
	public final static int UIControlEventTouchCancel	    = 10   ;

	/**
	 * Both alignment groups use 0 for Center, so a value alone does not tell which axis it belongs
	 * to.
	 */
	public	final static int UIControlContentVerticalAlignmentCenter  = 0 ;
	public	final static int UIControlContentVerticalAlignmentTop	   = 1 ;
	public	final static int UIControlContentVerticalAlignmentBottom  = 2 ;
	public	final static int UIControlContentVerticalAlignmentFill	   = 3 ;

	public	final static int UIControlContentHorizontalAlignmentCenter  = 0 ;
	public	final static int UIControlContentHorizontalAlignmentLeft	= 1 ;
	public final static int UIControlContentHorizontalAlignmentRight  = 2 ;
	public final static int UIControlContentHorizontalAlignmentFill	= 3 ;
	
	/**
	 * Flick and pinch codes start at 20, clear of the touch event codes 0 to 10 above.
	 */
	public final static int UIControlEventTouchFilck = 20    ;
	public final static int UIControlEventTouchPinch = 21   ;

	public final static int UIControlEventTouchPinchIn = 22   ;
	public final static int UIControlEventTouchPinchOut = 23   ;
	public final static int UIControlEventTouchPinchExit = 24   ;

}
