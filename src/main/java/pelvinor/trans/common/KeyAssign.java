/*
 * Maps each logical game key (GK_*) to a touch gesture kind (IP_*), and each gesture kind to an
 * input flag bit from inputdefine, so that game code can ask whether a key is active. A query
 * takes the current action value of controller 0 and tests it against the key's flag, going GK
 * code → keyTbl → keyFlgTbl → bitwise test. The tables are filled once, in the static block, and
 * only read after that. The controller type is a separate static value; it is set and read here
 * but takes no part in any key test.
 */
package pelvinor.trans.common;

import baseSystem.iphone.NSObject;

import gameSystem.filesystem.Controller;
import gameSystem.include.inputdefine;

public class KeyAssign extends NSObject
{
	/**
	 * GK_TOP is the base that every logical key code is offset from; the codes run from 0x00 to
	 * 0x28, and each one is used as an index into keyTbl.
	 */
	public static final int GK_TOP					= 0x00;
	//十字キー
	public static final int GK_UP					= GK_TOP	+ 0x00;		//↑
	public static final int GK_DOWN					= GK_TOP	+ 0x01;		//↓
	public static final int GK_LEFT					= GK_TOP	+ 0x02;		//←
	public static final int GK_RIGHT				= GK_TOP	+ 0x03;		//→
	// ボタン
	public static final int GK_DECIDE				= GK_TOP	+ 0x04;		//決定
	public static final int GK_CANCEL				= GK_TOP	+ 0x05;		//取り消し
	public static final int GK_HELP					= GK_TOP	+ 0x06;		//説明
	public static final int GK_SCRIPT_DECIDE		= GK_TOP	+ 0x07;		//スクリプト用決定
	public static final int GK_SCRIPT_REP_DECIDE	= GK_TOP	+ 0x08;		//スクリプト用連続決定
	public static final int GK_AUTOPLAY_START		= GK_TOP	+ 0x09;		//オートプレイ開始
	public static final int GK_AUTOPLAY_CANCEL		= GK_TOP	+ 0x0A;		//オートプレイキャンセル
	public static final int GK_LOG_CANCEL			= GK_TOP	+ 0x0B;		//ログキャンセル
	//----
	public static final int GK_TIP_ZAP				= GK_TOP	+ 0x0C;
	public static final int GK_OPEN_MENU			= GK_TOP	+ 0x0D;		//メニュー
	public static final int GK_RETURN_MENU			= GK_TOP	+ 0x0E;
	public static final int GK_OPEN_TIMECHART		= GK_TOP	+ 0x0F;		//タイムチャート
	public static final int GK_TEXT_DISP_OFF		= GK_TOP	+ 0x10;		//テキスト表示OFF
	public static final int GK_LOG_FORWARD			= GK_TOP	+ 0x11;
	public static final int GK_LOG_BACKWARD			= GK_TOP	+ 0x12;
	public static final int GK_LOG_HELP				= GK_TOP	+ 0x13;
	public static final int GK_OPEN_SECRET			= GK_TOP	+ 0x14;		//隠しデータ
	public static final int GK_OPEN_CHARASEL		= GK_TOP	+ 0x15;		//キャラセレ
	public static final int GK_BACK_ONETIME			= GK_TOP	+ 0x16;		//シーンをひとつ戻す
	public static final int GK_FORWARD_ONETIME		= GK_TOP	+ 0x17;		//シーンをひとつ進める
	public static final int GK_TIMECHART_HELP		= GK_TOP	+ 0x18;
	//----
	public static final int GK_MEDIA_PLAYER_TIP_PLAY_START	= GK_TOP	+ 0x19;
	public static final int GK_MEDIA_PLAYER_TIP_PLAY_END	= GK_TOP	+ 0x1A;
	public static final int GK_ECODOA_JUMP			= GK_TOP	+ 0x1B;
	public static final int GK_ECODOA_DEBUG			= GK_TOP	+ 0x1C;
	//デバッグキー
	public static final int GK_DEBUG_START			= GK_TOP	+ 0x1D;
	public static final int GK_DEBUG_SELECT			= GK_TOP	+ 0x1E;
	public static final int GK_DEBUG_DECIDE			= GK_TOP	+ 0x1F;
	public static final int GK_DEBUG_CANCEL			= GK_TOP	+ 0x20;
	//----
	public static final int GK_DEBUG_X				= GK_TOP	+ 0x21;
	public static final int GK_DEBUG_Y				= GK_TOP	+ 0x22;
	public static final int GK_DEBUG_Z				= GK_TOP	+ 0x23;
	//----
	public static final int GK_DEBUG_L1				= GK_TOP	+ 0x24;
	public static final int GK_DEBUG_R1				= GK_TOP	+ 0x25;
	public static final int GK_DEBUG_1				= GK_TOP	+ 0x26;
	public static final int GK_DEBUG_2				= GK_TOP	+ 0x27;
		
	public static final int CONTROLLER_TYPE_TOP						= 0x00;
	/**
	 * GK_CH_OPEN_TIMECHART carries the GK numbering on past GK_DEBUG_2 (0x27) as 0x28, so GK_MAX
	 * below works out to 0x29, i.e. 41 codes.
	 */
	public static final int GK_CH_OPEN_TIMECHART					= GK_TOP	+ 0x28;
	/**
	 * One past CONTROLLER_TYPE_TOP, i.e. 1.
	 */
	public static final int CONTROLLER_TYPE_MAX						= CONTROLLER_TYPE_TOP + 0x01;
	
	/**
	 * Matches the 15 gesture kinds, IP_SWIPE_UP (0) through IP_OTHER (14), and the 15 entries of
	 * keyFlgTbl.
	 */
	public static final int KEY_INDEX_MAX							= 15;
	
	public static final int GK_MAX	= GK_CH_OPEN_TIMECHART + 0x01;
	
	//
	public static final int IP_SWIPE_UP					= 0;
	public static final int IP_SWIPE_DOWN				= 1;
	public static final int IP_SWIPE_LEFT				= 2;
	public static final int IP_SWIPE_RIGHT				= 3;
	
	public static final int IP_TAP						= 4;
	public static final int IP_TAP_DOUBLE				= 5;
	public static final int IP_LONGPRESS				= 6;
	public static final int IP_LONGPRESS_DOUBLE			= 7;
	
	public static final int IP_TOUCH_BEGIN				= 8;
	public static final int IP_TOUCH_MOVE				= 9;
	public static final int IP_TOUCH_END				= 10;
	
	public static final int IP_PINCH_IN					= 11;
	public static final int IP_PINCH_OUT				= 12;
	
	public static final int IP_SHAKE					= 13;
	
	public static final int IP_OTHER					= 14;
	
	//
	public static final int IPHONE_IPAD		= 0;
	/**
	 * Indexed by IP_* value, so the order of its entries must stay in step with the IP constants;
	 * inserting or reordering an entry would shift every later gesture onto the wrong flag.
	 */
	public static final int[] keyFlgTbl  = { 
												inputdefine.FG_KEY_SWIPE_UP ,				//IP_SWIPE_UP
												inputdefine.FG_KEY_SWIPE_DOWN ,				//IP_SWIPE_DOWN
												inputdefine.FG_KEY_SWIPE_LEFT ,				//IP_SWIPE_LEFT
												inputdefine.FG_KEY_SWIPE_RIGHT ,			//IP_SWIPE_RIGHT
												
												inputdefine.FG_KEY_TAP ,					//IP_TAP
												inputdefine.FG_KEY_TAP_DOUBLE ,				//IP_TAP_DOUBLE
												inputdefine.FG_KEY_LONPRESS ,				//IP_LONGPRESS
												inputdefine.FG_KEY_LONGPRESS_DOUBLE ,		//IP_LONGPRESS_DOUBLE
												
												inputdefine.FG_KEY_TOUCH_BEGIN ,			//IP_TOUCH_BEGIN
												inputdefine.FG_KEY_TOUCH_MOVE ,				//IP_TOUCH_MOVE
												inputdefine.FG_KEY_TOUCH_END ,				//IP_TOUCH_END
												
												inputdefine.FG_KEY_PINCH_IN ,				//IP_PINCH_IN
												inputdefine.FG_KEY_PINCH_OUT ,				//IP_PINCH_OUT
												
												inputdefine.FG_KEY_SHAKE ,					//IP_SHAKE
												
												inputdefine.FG_KEY_OTHER ,					//IP_OTHER
	};
	// GKキー → IP入力種別の対応表
	public static final int[] keyTbl;
	/**
	 * keyTbl has 60 slots, which covers all 41 GK codes; a slot not set here stays 0, which is
	 * IP_SWIPE_UP, so GK_UP and every unlisted code, such as GK_OPEN_TIMECHART, resolve to the
	 * swipe-up flag.
	 */
	static
	{
		keyTbl = new int[60];
        keyTbl[KeyAssign.GK_DOWN] = KeyAssign.IP_SWIPE_DOWN;
        keyTbl[KeyAssign.GK_LEFT] = KeyAssign.IP_SWIPE_LEFT;
        keyTbl[KeyAssign.GK_RIGHT] = KeyAssign.IP_SWIPE_RIGHT;
        // GK_DECIDE, GK_SCRIPT_DECIDE, GK_OPEN_MENU and GK_LOG_CANCEL all map to IP_TAP, so one
        // tap makes IsAction true for all four at once.
        keyTbl[KeyAssign.GK_DECIDE] = KeyAssign.IP_TAP;
        keyTbl[KeyAssign.GK_CANCEL] = KeyAssign.IP_SHAKE;
        keyTbl[KeyAssign.GK_HELP] = KeyAssign.IP_OTHER;
        
        keyTbl[KeyAssign.GK_SCRIPT_DECIDE] = KeyAssign.IP_TAP;
        keyTbl[KeyAssign.GK_SCRIPT_REP_DECIDE] = KeyAssign.IP_LONGPRESS;
        keyTbl[KeyAssign.GK_AUTOPLAY_START] = KeyAssign.IP_OTHER;
        keyTbl[KeyAssign.GK_AUTOPLAY_CANCEL] = KeyAssign.IP_LONGPRESS_DOUBLE;
        
        //----
        keyTbl[KeyAssign.GK_TIP_ZAP] =  KeyAssign.IP_LONGPRESS;
        keyTbl[KeyAssign.GK_OPEN_MENU] =  KeyAssign.IP_TAP;
        keyTbl[KeyAssign.GK_LOG_CANCEL] =  KeyAssign.IP_TAP;
	}
	
	//
	public static boolean IsPressGK(int key) {return IsAction(key);}
	/**
	 * Press, trigger and repeat are not told apart; all three test the current action value in the
	 * same way.
	 */
	public static boolean IsTriggerGK(int key) {return IsAction(key);}
	public static boolean IsRepeatGK(int key) {return IsAction(key);}
	public static int IsAnyTriggerGK() {return IsAnyTrigger();}
	
	public static int IsAnyTrigger() 
	{
		// Returns controller 0's raw action value, without mapping it through keyTbl.
		int trigger = Controller.Get(0).GetAction();
		return trigger;
	}
	
	/**
	 * Stored and returned only; no key query in this class reads it.
	 */
	static int s_ControllerType = 0;
	
	public static void ChangeControllerType(int ctrl){s_ControllerType = ctrl;}
	public static int GetControllerType() {return s_ControllerType;}	

	public static boolean IsAction(int key)
	{
		int act = Controller.Get(0).GetAction();
		return KeyAssign.IsInput(key,act);
	}
	
	public static int GetKeyCode(int key)
	{
		// Two-step lookup: for example GK_CANCEL (5) → keyTbl[5] = IP_SHAKE (13) → keyFlgTbl[13] =
		// FG_KEY_SHAKE. A key outside 0..59 throws ArrayIndexOutOfBoundsException.
		int index = keyTbl[key];
		return keyFlgTbl[index];
	}
	
	public static boolean IsInput(int key, int flg)
	{
		int key_flg1 = KeyAssign.GetKeyCode(key);
		// True when flg and the key's flag share any bit; a key flag of 0 can never match.
		return ((flg & key_flg1) != 0);
	}
}
