/*
 * Holds auto-play state for script playback: on/off flags, a pause-speed index and a per-call
 * countdown that decides when the next automatic advance may happen. Callers poll
 * IsAutoPlayPauseTimeWait; the counter is loaded from a table row chosen by PauseTime and reloaded
 * whenever the index changes, the icon display is reset or the wait runs out. Swipe handlers step
 * PauseTime and show the auto-play icon through AppDelegate_Share, while AutoPlayDispExec counts
 * down how long that icon and the voice icon stay visible. AutoPlayInit should run first so every
 * flag and counter starts from a known state.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.PUtil;

import cri.sample.CRIWrapper;

import gameSystem.include.build;

import pelvinor.trans.etc.AppDelegate_Share;

public class AutoPlay extends NSObject
{
	/**
	 * Number of qualifying AutoPlayDispExec calls the auto-play icon stays up after
	 * AutoPlayDispInit(true) before it is hidden again.
	 */
	public static final int	AUTO_PLAY_DISP_TIME	= 255;

	private boolean	Enable;
	private boolean	WaitSkipEnable;
	private boolean	FontSpeedSkipEnable;
	private boolean	RandomSelectEnable;
	/**
	 * Row index into the pause tables; the swipe handlers keep it in 0..2, or 0..3 when
	 * build.DEBUG_BUILD_AUTOMODE is set.
	 */
	private int 	PauseTime;
	private int 	PauseTimeCounter;
	private int		m_nDispTime;
	private boolean	AutoPlayDispActive;
	private boolean	AutoPlayPauseActive;
	private boolean	m_bSelectedEvent;
	private boolean	m_bAutoplayNewpage;
	/**
	 * Remaining AutoPlayDispExec calls during which the voice icon is redrawn; either voice toggle
	 * sets it to 180.
	 */
	public int		m_nDispVoiceIconCnt;
	
	public AutoPlay()
	{
	}
	
	public void AutoPlayInit()
	{
		AutoPlayDisable();
		// Row 1 loads a pause count of 90.
		SetAutoPlayPauseTimeIndex(1);
		AutoPlayWaitSkipDisable();
		AutoPlayFontSpeedSkipDisable();
		AutoPlayRandomSelectDisable();
		AutoPlayDispInit(false);
		AutoPlayPauseDispOff();
		SetSelectedEvent(false);
		SetAutoplayNewpage(false);
		m_nDispVoiceIconCnt = 0;
	}
	
	public void AutoPlayEnable()
	{
		Enable = true;
	}
	
	public void AutoPlayDisable()
	{
		Enable = false;
		// Turning auto play off also clears the selected-event flag.
		SetSelectedEvent(false);
	}
	
	public boolean IsAutoPlayEnable()
	{
		return Enable;
	}
	
	public void SetAutoPlayPauseTimeIndex(int nNo)
	{
		PauseTime = nNo;
		// -1 reloads the counter from the new row, so a changed speed starts from a full wait
		// rather than the old remaining count.
		SetAutoPlayPauseTimeCount(-1);
	}
	
	public int GetAutoPlayPauseTimeIndex()
	{
		return PauseTime;
	}
	
	public void SetAutoPlayPauseTimeCount(int nMode)
	{
		int PauseTimeTable[] = new int[6];
		PauseTimeTable[0] = 240;
		PauseTimeTable[1] = 90;
		PauseTimeTable[2] = 30;
		PauseTimeTable[3] = 0;
		PauseTimeTable[4] = 180;
		PauseTimeTable[5] = 180;
		// With -1 the row comes from PauseTime; any other nMode picks a row directly, so rows 4
		// and 5 (both 180) are reached only that way. Values outside 0..5 throw
		// ArrayIndexOutOfBoundsException.
		if ( nMode == -1 ) {
			PauseTimeCounter = PauseTimeTable[PauseTime];
		}
		else {
			PauseTimeCounter = PauseTimeTable[nMode];
		}
	}
	
	public void SetAutoPlayPagePauseTimeCount(int nMode)
	{
		int PauseTimeTable[] = new int[4];
		// In the debug auto mode wait-skip shortens rows 1 and 2: with skip on, row 1 is 180-90=90
		// and row 2 is 90-60=30; rows 0 and 3 do not change.
		if ( build.DEBUG_BUILD_AUTOMODE ) {
			int nSkip = IsAutoPlayWaitSkipEnable()?1:0;
			PauseTimeTable[0] = 240;
			PauseTimeTable[1] = 180 - 90*nSkip;
			PauseTimeTable[2] = 90 - 60*nSkip;
			PauseTimeTable[3] = 0;
		}
		else {
			PauseTimeTable[0] = 240;
			PauseTimeTable[1] = 180;
			PauseTimeTable[2] = 90;
			PauseTimeTable[3] = 0;
		}
		if ( nMode == -1 ) {
			PauseTimeCounter = PauseTimeTable[PauseTime];
		}
		else {
			PauseTimeCounter = PauseTimeTable[nMode];
		}
	}
	
	public boolean IsAutoPlayPauseTimeWait()
	{
		// While the CRIWrapper check with argument 3 is true, the countdown is frozen and the
		// caller keeps waiting.
		if ( CRIWrapper.CHECK_AUSE(null, 3) )
			return true;
		// Returns true until the counter goes negative, then reloads it and returns false.
		// Example: PauseTime 2 loads 30, so 30 calls return true and the 31st returns false. Row 3
		// loads 0, so every call returns false.
		if ( --PauseTimeCounter < 0 ) {
			SetAutoPlayPauseTimeCount(-1);
			return false;
		}
		return true;
	}
	
	public void AutoPlayWaitSkipEnable()
	{
		WaitSkipEnable = true;
	}
	
	public void AutoPlayWaitSkipDisable()
	{
		WaitSkipEnable = false;
	}
	
	public boolean IsAutoPlayWaitSkipEnable()
	{
		return WaitSkipEnable;
	}
	
	public void AutoPlayFontSpeedSkipEnable()
	{
		FontSpeedSkipEnable = true;
	}
	
	public void AutoPlayFontSpeedSkipDisable()
	{
		FontSpeedSkipEnable = false;
	}
	
	public boolean IsAutoPlayFontSpeedSkipEnable()
	{
		return FontSpeedSkipEnable;
	}
	
	public void AutoPlayRandomSelectEnable()
	{
		RandomSelectEnable = true;
	}
	
	public void AutoPlayRandomSelectDisable()
	{
		RandomSelectEnable = false;
	}
	
	public boolean IsAutoPlayRandomSelectEnable()
	{
		return RandomSelectEnable;
	}
	
	public void AutoPlayDispInit(boolean bDisp)
	{
		m_nDispTime = AUTO_PLAY_DISP_TIME;
		AutoPlayDispActive = bDisp;
		// The pending wait is reset too, so a swipe starts the new speed from a full count.
		SetAutoPlayPauseTimeCount(-1);
		if ( bDisp ) {
			AutoPlayDispOn();
		}
		else {
			AutoPlayDispOff();
			AutoPlayPauseDispOff();
		}
	}
	
	public void AutoPlayDispOn()
	{
		if ( Enable ) {
			AppDelegate_Share.getIns().DispAutoPlayIcon(0, PauseTime);
		}
	}
	
	public void AutoPlayDispOff()
	{
		AppDelegate_Share.getIns().DispAutoPlayIcon(1, 0);
	}
	
	public void AutoPlayDispExec()
	{
		// The icon timer runs only while auto play is on, the pause display is off and the icon is
		// shown; reaching 0 hides it through AutoPlayDispInit(false).
		if ( Enable && !AutoPlayPauseActive && AutoPlayDispActive ) {
			if ( m_nDispTime > 0 ) {
				m_nDispTime--;
			}
			if ( m_nDispTime == 0 ) {
				AutoPlayDispInit(false);
			}
		}
		ScriptData _pScriptData = ScriptData.instance();
		ScriptTask.GetLpScriptTask();
		// The voice icon countdown runs only when the current character index is 8. Each call
		// redraws the icon, choosing the second argument from m_bVoiceEnabled, and the icon is
		// hidden once the count reaches 0.
		if ( _pScriptData.GetCurrentCharacterIndex() == 8 ) {
			if ( m_nDispVoiceIconCnt > 0 ) {
				if ( _pScriptData.m_bVoiceEnabled ) {
					AppDelegate_Share.getIns().DispVoiceIcon(0,0);
				}
				else {
					AppDelegate_Share.getIns().DispVoiceIcon(0,1);
				}
				m_nDispVoiceIconCnt--;
				if ( m_nDispVoiceIconCnt <= 0 ) {
					AppDelegate_Share.getIns().DispVoiceIcon(1, 0);
				}
			}
		}
	}
	
	public void OperationSwipeRight()
	{
		// Upper bound for PauseTime: 2 normally, 3 in the debug auto mode.
		int	nUnitCount = build.DEBUG_BUILD_AUTOMODE ? 3 : 2;
		if ( Enable ) {
			if ( !AutoPlayPauseActive ) {
				// Steps the speed up by one and reshows the icon. At the bound only a different
				// system sound plays and nothing changes; for example, in a normal build PauseTime
				// 2 stays 2.
				if ( PauseTime < nUnitCount ) {
					AppDelegate_Share.getIns().playSysSE(1);
					SetAutoPlayPauseTimeIndex(++PauseTime);
					AutoPlayDispInit(true);
				}
				else {
					AppDelegate_Share.getIns().playSysSE(4);
				}
			}
		}
	}
	
	public void OperationSwipeLeft()
	{
		if ( Enable ) {
			if ( !AutoPlayPauseActive ) {
				// Lower bound is 0. Stepping down reloads the counter and reshows the icon, just
				// like stepping up.
				if ( PauseTime > 0 ) {
					AppDelegate_Share.getIns().playSysSE(1);
					SetAutoPlayPauseTimeIndex(--PauseTime);
					AutoPlayDispInit(true);
				}
				else {
					AppDelegate_Share.getIns().playSysSE(4);
				}
			}
		}
	}
	
	public void OperationSwipeLoop()
	{
		int	nUnitCount = build.DEBUG_BUILD_AUTOMODE ? 3 : 2;
		if ( Enable ) {
			if ( !AutoPlayPauseActive ) {
				if ( PauseTime < nUnitCount ) {
					AppDelegate_Share.getIns().playSysSE(1);
					SetAutoPlayPauseTimeIndex(++PauseTime);
					AutoPlayDispInit(true);
				}
				else {
					PauseTime = 0;
					AppDelegate_Share.getIns().playSysSE(1);
					SetAutoPlayPauseTimeIndex(PauseTime);
					AutoPlayDispInit(true);
				}
			}
		}
	}
	
	public boolean IsActiveAutoPlayDisp()
	{
		return AutoPlayDispActive;
	}
	
	public void AutoPlayPauseDispOn()
	{
		AutoPlayPauseActive	= true;
	}
	
	public void AutoPlayPauseDispOff()
	{
		AutoPlayPauseActive = false;
	}
	
	public boolean IsActiveAutoPlayPauseDisp()
	{
		return AutoPlayPauseActive;
	}
	
	public void ResetAutoPlayPauseTimeWait()
	{
		// A zero counter makes the next IsAutoPlayPauseTimeWait call return false unless the
		// CRIWrapper check is holding the wait.
		PauseTimeCounter = 0;
	}
	
	public void SetSelectedEvent(boolean events)
	{
		m_bSelectedEvent = events;
	}
	
	public boolean IsSelectedEvent()
	{
		return m_bSelectedEvent;
	}
	
	public void SetAutoplayNewpage(boolean bExec)
	{
		m_bAutoplayNewpage = bExec;
	}

	public boolean IsAutoplayNewpage()
	{
		return m_bAutoplayNewpage;
	}
	
	public void EnableCanaanVoiceOn()
	{
		PUtil.PLog_d("AutoPlay", "EnableCanaanVoiceOn : ボイス有効");
		ScriptData _pScriptData = ScriptData.instance();
		ScriptTask.GetLpScriptTask();
		// Starts the 180-call countdown that AutoPlayDispExec runs down. The ScriptData flag set
		// below is what that countdown reads when it redraws the icon.
		m_nDispVoiceIconCnt = 180;
		AppDelegate_Share.getIns().DispVoiceIcon(0,0);
		_pScriptData.m_bVoiceEnabled = true;
	}
	
	public void EnableCanaanVoiceOff()
	{
		PUtil.PLog_d("AutoPlay", "EnableCanaanVoiceOff : ボイス無効");
		ScriptData _pScriptData = ScriptData.instance();
		ScriptTask.GetLpScriptTask();
		m_nDispVoiceIconCnt = 180;
		AppDelegate_Share.getIns().DispVoiceIcon(0,1);
		_pScriptData.m_bVoiceEnabled = false;
	}
	
	public void EraseCanaanVoiceIcon()
	{
		// A zero count stops AutoPlayDispExec from redrawing the icon after it is hidden here.
		m_nDispVoiceIconCnt = 0;
		ScriptTask.GetLpScriptTask();
		AppDelegate_Share.getIns().DispVoiceIcon(1,0);
	}
	
}
