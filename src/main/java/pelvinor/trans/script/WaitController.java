/*
 * Holds one thread's wait as a counter that Exec ticks down once per call. In counter mode, a tap
 * or autoplay can end the wait early. A negative value waits with no time limit and meanwhile
 * handles help display and TipZap input. The tap and TipZap flags are static, so every instance
 * shares them.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;

import pelvinor.trans.menu.HelpView;

public class WaitController extends NSObject
{
	//各メソッド間でのタップ有無・TipZap有無の受け渡し用
	static  boolean _DecideOrCancel = false;
	static  boolean _EnterTipZapMode = false;
	//タイマーを表すインスタンス変数 値が負数で無限時間待ちとする
	public int _counter;
	//カウンター式かタイマー式か trueでカウンター式
	public boolean _isWaitC;

	public void Initialize()
	{
		_isWaitC = false;
		_counter = 0;
	}

	public void	setTap(){ _DecideOrCancel = true; }
	public void	setTipZap(){ _EnterTipZapMode = true; }

	public boolean isWait()
	{
		if( _counter != 0 )	return true;
		else				return false;
	}

	@Override
	public void dealloc()
	{
		super.dealloc();
	}

	public void SetCTime( int time )
	{ 
		_isWaitC = true;  //カウンタ式に
		_counter = time;
	}

	public void SetTime( int time )
	{
		//タイマー設定
		_isWaitC = false;  //タイマー式に
		_counter = time;
	}

	public void Exec()
	{
		// Both flags are cleared on every call, so input that arrives while no wait is pending is
		// dropped, not kept for a later wait.
		boolean _Tap = _DecideOrCancel;  //こうすることで、下でfalseにしてもこっちは影響されない
		boolean _TipZap = _EnterTipZapMode;

		_DecideOrCancel = false;
		_EnterTipZapMode = false;

		ScriptData _pScriptData = ScriptData.instance();

		if( _counter != 0 )  //使用中の場合
		{
			//Tap判定など
			if( _isWaitC )  //カウンタ式の場合
			{
				boolean isCancel = false;

				// Autoplay ends counter waits, unless it is paused for time waits.
				if( _pScriptData.autoplay.IsAutoPlayEnable() && !_pScriptData.autoplay.IsAutoPlayPauseTimeWait() )
				{
					isCancel = true;
				}

				if( _Tap )  //タップがあった
				{
					isCancel = true;

					if( _pScriptData.m_bDisplayExternal )
					{
						_pScriptData.IsScenarioOfSpecialEpisode();
					}

					if( _pScriptData.events.m_pHelpView != null )
					{
						_pScriptData.m_bSystemEventActive = false;
						_pScriptData.m_nSystemEventKind = 0;
						//システムイベントを閉じる
					}

				}

				if( isCancel )
				{
					_counter = 0;
				}
			}
		}

		// A negative counter is never decremented here; it lasts until a counter-mode tap sets it
		// to 0 or a setter changes it.
		if( _counter < 0 )
		{
			if( _pScriptData.m_bSystemEventActive && ( _pScriptData.m_nSystemEventKind == 0 ) )
			{
				if( _pScriptData.events.m_pHelpView == null )
				{
					_pScriptData.events.m_pHelpView = HelpView.Create( 19, null );
					_pScriptData.events.m_pHelpView.DispEnable( true );
					_pScriptData.events.m_pHelpView.StartFadeIn();
					
				}
				
				if( _TipZap )
				{
					if( _pScriptData.events.m_nEventIndex > 0 )
					{
						//TipZap来た
						_pScriptData.SwitchScriptState( false );
						_pScriptData.ChangeState( 11 );
						_pScriptData.events.m_bEventCursorDisp = true;

						_pScriptData.MarkerDelete();
					}
				}
			}
		}
		else if( --_counter < 0 )
		{
			_counter = 0;
		}
	}
};
