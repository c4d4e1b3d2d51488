/*
 * Numbers the touch gestures as indexes 0 to 14 and derives the FG_KEY_ flag constants from them
 * through systemmacro.FLAG; MAX_KEY equals the count of those indexes.
 */
package gameSystem.include;

/**
 入力定義情報
 **/

public class inputdefine
{
	/** 処理フラグ */
	public static final int MAX_KEY = 15;
	public static final int NUM_CONTROLLER = 1;
	public static final int KEY_SWIPE_UP = 0; /** フリックでボタンを押したことにする */
	public static final int KEY_SWIPE_DOWN = 1;
	public static final int KEY_SWIPE_LEFT = 2;
	public static final int KEY_SWIPE_RIGHT = 3;
	public static final int KEY_TAP = 4; /** タップ */
	public static final int KEY_TAP_DOUBLE = 5; /** ダブルタップ */
	public static final int KEY_LONPRESS = 6; /** 長押し */
	public static final int KEY_LONGPRESS_DOUBLE = 7;
	public static final int KEY_TOUCH_BEGIN = 8; /** 開始 */
	public static final int KEY_TOUCH_MOVE = 9; /** 移動 */
	public static final int KEY_TOUCH_END = 10; /** 離す */
	public static final int KEY_PINCH_IN = 11; /** ピンチイン */
	public static final int KEY_PINCH_OUT = 12; /** ピンチアウト */
	public static final int KEY_SHAKE = 13; /** シェイク */
	public static final int KEY_OTHER = 14;
	/**
	 * FG_KEY_CANCEL, FG_KEY_DECIDE and FG_KEY_SOFT_REST are all the raw value 15, equal to MAX_KEY
	 * and not passed through systemmacro.FLAG, so code cannot tell them apart by value.
	 */
	public static final int FG_KEY_CANCEL = 15;
	public static final int FG_KEY_DECIDE = 15;
	public static final int FG_KEY_SOFT_REST = 15;

	/**
	 * These six all equal 14, the same number as the index KEY_OTHER rather than its FG_KEY_OTHER
	 * flag.
	 */
	public static final int FG_KEY_CANCEL_MOVIE = 14;
	public static final int FG_KEY_DECIDE_L2_NONE = 14;
	public static final int FG_KEY_CANCEL_L1_NONE = 14;

	public static final int FG_KEY_DEBUG_SC = 14;
	public static final int FG_KEY_DEBUG_PG = 14;
	public static final int FG_KEY_DEBUG_SD = 14;

	/** 処理フラグ */
	public static final int FG_KEY_SWIPE_UP = systemmacro.FLAG(KEY_SWIPE_UP);
	/**
	 * Each flag comes from systemmacro.FLAG of the index with the same suffix, so renumbering a
	 * KEY_ index changes its flag too.
	 */
	public static final int FG_KEY_SWIPE_DOWN = systemmacro.FLAG(KEY_SWIPE_DOWN);
	public static final int FG_KEY_SWIPE_LEFT = systemmacro.FLAG(KEY_SWIPE_LEFT);
	public static final int FG_KEY_SWIPE_RIGHT = systemmacro.FLAG(KEY_SWIPE_RIGHT);
	public static final int FG_KEY_TAP = systemmacro.FLAG(KEY_TAP); /** タップ */
	public static final int FG_KEY_TAP_DOUBLE = systemmacro.FLAG(KEY_TAP_DOUBLE); /** ダブルタップ */
	public static final int FG_KEY_LONPRESS = systemmacro.FLAG(KEY_LONPRESS); /** 長押し */
	public static final int FG_KEY_LONGPRESS_DOUBLE = systemmacro.FLAG(KEY_LONGPRESS_DOUBLE);
	public static final int FG_KEY_TOUCH_BEGIN = systemmacro.FLAG(KEY_TOUCH_BEGIN); /** 開始 */
	public static final int FG_KEY_TOUCH_MOVE = systemmacro.FLAG(KEY_TOUCH_MOVE); /** 移動 */
	public static final int FG_KEY_TOUCH_END = systemmacro.FLAG(KEY_TOUCH_END); /** 離す */
	public static final int FG_KEY_PINCH_IN = systemmacro.FLAG(KEY_PINCH_IN); /** ピンチイン */
	public static final int FG_KEY_PINCH_OUT = systemmacro.FLAG(KEY_PINCH_OUT); /** ピンチアウト */
	public static final int FG_KEY_SHAKE = systemmacro.FLAG(KEY_SHAKE); /** シェイク */
	public static final int FG_KEY_OTHER = systemmacro.FLAG(KEY_OTHER);

	/* 入力値 修正不可 */
	/** キーコード */
	public static final int DEVICE_JOYSTICK = (-1);
	/**
	 * The three device codes share -1, so they cannot be told apart by value; CON_1 is controller
	 * index 0, the only index below NUM_CONTROLLER.
	 */
	public static final int DEVICE_KEYBOARD = (-1);
	public static final int DEVICE_MOUSE = (-1);

	public static final int CON_1 = (0);

}
