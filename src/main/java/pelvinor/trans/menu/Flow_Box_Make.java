/*
 * Gathers static state for the flow system: run and debug flags, a seeded pseudo-random generator,
 * and play-time bookkeeping. Several calls are simply passed on to Flow_Box_Make_To.
 * FlowchartBoxInit reseeds the generator with a fixed value before building the boxes, so the
 * random sequence after each init is the same. PlayTimeSet adds the whole minutes elapsed since
 * AppDelegate_Share's time_start. It then calls StartTimeSet, which resets time_start, so each
 * call counts only the time since the previous one.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.NSObject;
import baseSystem.timer.SystemTime;
import baseSystem.timer.tm;
import baseSystem.util.Adr;

import pelvinor.trans.etc.AppDelegate_Share;

//=============================================================================
// クラス宣言
//=============================================================================
public class Flow_Box_Make extends NSObject {
	/**
	 * This 28-bit mask keeps RandomDa results non-negative, in the range 0 to 268435455.
	 */
	public static final int _SMP_RAND_MAX= 268435455;		// 乱数最大値  0x0fffffff

	public static boolean s_FlowDebugAllFlowFlag = false;
	public static boolean s_FlowOnesWayDispFlag = false;
	public static boolean s_FlowSystemShowFlag = false;
	/**
	 * This is the only flag here that starts out true.
	 */
	public static boolean s_FlowSystemJumpFlag = true;

	public static boolean s_AgingFlag = false;
	public static boolean s_FlowAlljumpFlag = false;
	public static boolean s_AutoSaveOffFlag = false;
	public static boolean s_AutoSave_Backup = false;
	public static boolean FLOWRUN_FLG = false;
	public static boolean FLOWGAMEEXIT_FLG = false;

	public static int s_rand_data;

	public static int s_playtime;
	public static int s_12h_timer;
	public static int s_start_day;
	public static int s_start_time;
	/**
		フローシステム解放
	@return	無し
	*/
	//-----------------------------------------------------------------------------
	public static void FlowchartBoxDelete() {
		Flow_Box_Make_To.FlowchartBoxDelete();
	}
	/**
		フローボックスの初期化
	@param	無し
	@return	初期化完了したか
	*/
	//-----------------------------------------------------------------------------
	public static boolean FlowchartBoxInit() {
		// The fixed seed makes the random sequence repeat after every flowchart init.
		RandomInit( 777 );
		return Flow_Box_Make_To.FlowchartInitBox();
	}
	/**
		ランダム初期化
	@param Area_No	ランダム初期値
	@return	無し
	*/
	//-----------------------------------------------------------------------------
	public static void RandomInit( int Area_No ) {
		s_rand_data = Area_No;
	}
	/**
		システムジャンプフラグ設定
	@param	Flow_Box_SystemJump_f	設定値
	@return	無し
	*/
	public static void FlowSystemJumpFlagSet( boolean Flow_Box_SystemJump_f ) {
		s_FlowSystemJumpFlag = Flow_Box_SystemJump_f;
	}
	/**
		シーンジャンプ初期化
	@param	無し
	@retval	無し
	*/
	public static void SceneJumpInit() {
		Flow_Box_Make_To.SceneJumpInit();
	}
	/**
		システムジャンプフラグチェック
	@param	無し
	@retval	bool
	*/
	public static boolean FlowSystemJumpFlagChk() {
		return s_FlowSystemJumpFlag;
	}
	/**
		各章バックアップ設定
	@param	無し
	@retval	無し
	*/
	public static void EndListBackupSet() {
	}
	//-----------------------------------------------------------------------------
	public static void BoxPassageSetMenuTop( Adr sStartLabel ) {
	}
	//-----------------------------------------------------------------------------
	public static void FlowRun() {
		// FlowRun clears the exit flag as well, while FlowExit clears only the run flag.
		FLOWRUN_FLG = true;
		FLOWGAMEEXIT_FLG = false;
	}
	//-----------------------------------------------------------------------------
	public static boolean FlowRunStatusGet() {
		return FLOWRUN_FLG;
	}
	/**
		機能：ボックスパッセージセット
		@param	st	開始ラベル
		@return boolean
	*/
	//-----------------------------------------------------------------------------
	public static boolean BoxPassageSet( Adr st ) {
		return Flow_Box_Make_To.BoxPassageSet( st );
	}
	/**
		機能：ボックスセレクトパッセージセット
		@param	no	チャプターNO
		@retval	無し
	*/
	//-----------------------------------------------------------------------------
	public static void BoxSelectPassageSet( int no ) {
		Flow_Box_Make_To.BoxSelectPassageSet( no );
	}
	//-----------------------------------------------------------------------------
	public static void BoxEventPassageSet( Adr st ) {
		Flow_Box_Make_To.BoxEventPassageSet( st );
	}
	//-----------------------------------------------------------------------------
	public static void HonpenPregressSet( int Flg ) {
	}
	/**
	 * 機能：自動セーブオフチェック
	 * @param	無し
	 * @return	常にfalse
	 */
	//-----------------------------------------------------------------------------
	public static boolean AutoSaveOffFlagChk() {
		// Returns false whatever s_AutoSaveOffFlag holds.
		return false;
	}

	public static void PlayTimeSet() {
		float setTime;

		long now_time = System.nanoTime();
		// Elapsed time since time_start, converted from nanoseconds to whole seconds by
		// truncation.
		int div_time_sec = (int)((now_time - AppDelegate_Share.getIns().time_start) / 1000000000);

		if (div_time_sec > 0)
			setTime = div_time_sec / 60;
		else
			setTime = 0.0f;

		//=> 端数が30秒以上なら1分切り上げ
		if ((div_time_sec % 60) >= 30) setTime++;

		if (setTime < 0)
			setTime = 0.0f;

		s_playtime += (int)setTime;

		// プレイ時間ＭＡＸ時の修正を追加しとく.
		if (s_playtime >= (999 * 60 + 59))
			s_playtime = 999 * 60 + 59;

		int play_time = s_playtime;
		// Resetting the start time here keeps the next call from counting the same interval again.
		StartTimeSet(play_time);
	}

	public static int GetDay() {
		int dayda= 0;
        tm time = SystemTime.GetLocalTime();
        // Packs the year into bits 16 and up, the month into bits 8 to 15 and the day into bits 0
        // to 7. GetTime packs hour, minute and second the same way.
        dayda |= time.tm_year << 16;
        dayda |= time.tm_mon << 8;
        dayda |= time.tm_mday;
        return dayda;
	}

	public static int GetTime() {
		int hms= 0;
        tm time = SystemTime.GetLocalTime();
        hms |= time.tm_hour << 16;
        hms |= time.tm_min << 8;
        hms |= time.tm_sec;
        return hms;
	}

	public static void StartTimeSet(int play_time) {
		s_playtime = play_time;			// 初期プレイ時間設定
		s_12h_timer = 0;				// １２時間タイマーリセット
		s_start_day = GetDay();			// プレイ日をゲット
		s_start_time = GetTime();		// スタート時間をゲット
		AppDelegate_Share.getIns().time_start = System.nanoTime();
	}

	public static int GetPlayTime() {
		return s_playtime;			// プレイ時間返す
	}

	//-----------------------------------------------------------------------------
	public static int MogRandom(int max) {
		int _a = RandomDa();
		// The result lies in 0 to max-1. A max of zero throws ArithmeticException.
		return (_a % max);
	}
	public static int RandomDa () {
		// Each call is a linear congruential step whose int arithmetic wraps. From seed 777 the
		// state becomes 15612174, and the first result is that value shifted right by 4, which is
		// 975760.
		s_rand_data *= 20077;
		s_rand_data += 12345;
		return ((s_rand_data >> 4) & _SMP_RAND_MAX);
	}

	public static boolean FlowDebugAllFlowFlagChk() {
		return s_FlowDebugAllFlowFlag;
	}
	public static void FlowDebugAllFlowFlagSet( boolean DebugAllFlow ) {
		s_FlowDebugAllFlowFlag = DebugAllFlow;
	}
	public static void FlowExit() {
		FLOWRUN_FLG = false;
	}




}
