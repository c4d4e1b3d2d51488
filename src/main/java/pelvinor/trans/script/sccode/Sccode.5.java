package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Log428;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptPlotTask;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.transition.Transition;

public class Sccode extends FuncTable
{
	public int SccodePage(){
	int bBlock = 0;
	
	AppDelegate_Share.getIns().kachinaController.setHideenQuickView(false);
	
	try
  	{
	ScriptData pScriptData = ScriptData.instance();

	// The operand byte counts the bytes after it; adding the opcode byte and this length byte
	// gives the whole record size, so seeking back by seekbyte returns to the opcode and the
	// command runs again on the next pass.
	int seekbyte = pScriptData.read(1) + 1+1;	//一行分のバイト数
	int nRestart = pScriptData.read(1);			//リスタート可
	
	AppDelegate_Share.getIns().setHiddenGameScreen(false);
	
	//差分データが存在しない場合は差分データを作成
	if( ( pScriptData.events.m_nCurrentEventKind == 0 ) && 
		( pScriptData.log.IsReadingLog() == false ) && 
		( true == pScriptData.GetMaterialFormat() ) && 
		( pScriptData.chunk.IsNeedChunk( pScriptData.GetNowScriptNum() ) == true ) &&
		( pScriptData.m_bNotUseChunkForExternal == false ) )
	{
		
		// Below 2 the chunk is not ready to use yet, so it is created here and the command
		// retries; 2 or more takes the set branch.
		if( pScriptData.chunk.IsStateEX( pScriptData.GetNowScriptNum() ) < 2 )
		{
			//チャンク作成
			pScriptData.chunk.CreateChunk( pScriptData.GetNowScriptNum() );
			// Rewind to this opcode and return 1 so the page command runs again after state 3,
			// when the chunk may be ready to set.
			pScriptData.seek( -seekbyte );
			pScriptData.ChangeState( 3 );
			return 1;
		}
		else
		{
			//チャンクセット
			pScriptData.chunk.SetChunk( pScriptData.GetNowScriptNum() );
		}
	}
	// A pending save from an earlier pass is checked first, so no page setup runs until the
	// save/load exit check no longer holds.
	if( SaveLoad.CheckSaveWait() == true )
	{
		if( SaveLoad.SAVELOADEXITCHK() == true )
		{
			// Nothing has been changed yet on this path, so rewinding and returning 1 simply tries
			// the whole page again later.
			pScriptData.seek( -seekbyte );	//ファイル位置を元に戻す
			return 1;
		}
		else{
			SaveLoad.SetSaveWait( false );
		}
	}	
	if( pScriptData.thread.IsActive() )
	{

	}
	else	
	{
		pScriptData.textController.TalkHistoryExecClear();
		if( nRestart != 0 )
		{
			//リスタート可
			pScriptData.log.SetEnableRestart();

			if( pScriptData.log.IsReadingLog() )
			{
				//リスタートマーカオンを設定
				pScriptData.MarkerType = 1;
				// The restart marker sits 56 pixels left of the text margin; a margin of 100 puts
				// it at x 44. This must match the copy in the flash marker branch below.
				pScriptData.MarkerPosX = pScriptData.textController.GetLeftMargin() - 56;
				pScriptData.MarkerPosY = 66;
				pScriptData.MarkerDispIndex = 0;
				pScriptData.MarkerDispWait = 0;
				pScriptData.MarkerActive = true;
				pScriptData.MarkerDispOn();
				pScriptData.MarkerBackupActive = false;
			}
		}
		
		// Event kind 1 starts log reading with a zero font speed; kinds 2 and 3 only set the text
		// colour; other kinds pick the colour from the log and synopsis state.
		switch( pScriptData.events.m_nCurrentEventKind )
		{
			case 1:
				if( pScriptData.call.IsActive() == false )
				{
					Manuscript.instance().SetDefaultAlpha(128);
					Manuscript.instance().SetColor( 0x60, 0x70, 0x80,0,0,0);
					pScriptData.log.EnableReadingLog();
					pScriptData.textController.SetFontPutSpeed( 0 );
					pScriptData.events.EventPageInit();
					pScriptData.ClearScreen( true, true );
				}
				break;
			case 2:
			case 3:
				if( pScriptData.call.IsActive() == false )
				{
					Manuscript.instance().SetDefaultAlpha(128);
					if( pScriptData.log.IsExitReadingLog() )
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x80,0,0,0);
					}
					else
					{
						Manuscript.instance().SetColor( 0x80, 0x40, 0x08,0,0,0);
					}
					pScriptData.ClearScreen( true, true );
				}
				break;
			default:
				if( pScriptData.log.IsReadingLog() == false )
				{
					if( pScriptData.call.IsActive() == false )
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x80,0,0,0);
						Manuscript.instance().SetDefaultAlpha(128);
					}
				}
				else if( pScriptData.log.IsExitReadingLog() )
				{
					if( pScriptData.IsSynopsisView() )
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x40,0,0,0);
					}
					else
					{
						Manuscript.instance().SetColor( 0x80, 0x80, 0x80,0,0,0);
					}
					Manuscript.instance().SetDefaultAlpha(128);
				}
				else
				{
					Manuscript.instance().SetColor( 0x80, 0x40, 0x08,0,0,0);
					Manuscript.instance().SetDefaultAlpha(128);
				}
				if( ( pScriptData.events.m_bEventActive == false ) && 
					( pScriptData.call.IsActive() == false ) && 
					( pScriptData.events.m_bTriggerMapActive == false ) && 
					( pScriptData.events.m_nEventIndex == 0 ) )
				{
					//イベント読み込み実行
					pScriptData.events.EventInit();
				}
				break;
		}
		// Page bookkeeping runs only for the main script flow: not in state 7, not inside a call,
		// and not on a thread.
		if( pScriptData.IsState( 7 ) == false &&
			pScriptData.call.IsActive() == false && pScriptData.thread.IsActive() == false)
		{
			if( pScriptData.log.IsReadingLog() == false )
			{
				//スクリーンクリア初期化
				pScriptData.ClearScreen(true,true);
				//選択肢ジャンプ初期化
				pScriptData.select.SetSelectJunction( false );
				
				//既読スキップ終了
				pScriptData.SetReadedSkipFlag( false );
				//	最終再開位置を記憶
				if( nRestart != 0 )
				{
					//	リスタート可
					pScriptData.LastRestartPageLabelUpdate( pScriptData.GetNowLabelStr(), true );
				}
				else
				{
					//	リスタート不可
					pScriptData.LastRestartPageLabelUpdate( pScriptData.GetNowLabelStr(), false );
				}
				if( false == pScriptData.log.IsReadingLog() )
				{
					pScriptData.textController.resumeFontPutSpeed();
				}

				// In demo playback the method returns before scenario points, flags, read state
				// and autosave are recorded, so a demo leaves none of them.
				if( pScriptData.IsPlayingDemo() )
				{
					//	デモ実行中は以降の処理を行わない
					return 0;
				}
				//条件分岐ページリンク初期化
				pScriptData.m_bPageLinkBranchCheck = false;
				pScriptData.m_bPageLinkBranchPass = false;
				//ID保存
				pScriptData.point.SaveScenarioPoint( pScriptData.GetNowLabelNum() );
				pScriptData.flag.CollectSaveFlag( pScriptData.GetNowLabelNum() );
				
				// A page reached by a chosen jump is not marked here; only natural progress marks
				// it as read.
				if( false == pScriptData.select.m_bDecideSelectJump )
				{
					//	自然進行時は既読としてマークする
					pScriptData.log.SetCurrentPageReadState( pScriptData.GetNowLabelNum() );
				}

				if(		( false == pScriptData.events.m_bEventActive ) && 
						( false == pScriptData.events.m_bTriggerMapActive ) && 
						( false == pScriptData.IsEnableMenuList() ) )
				{
					//選択肢進行中以外は次の選択肢情報を読み込む
					pScriptData.events.EventInit();
					
					pScriptData.autoplay.SetAutoplayNewpage(false);
					
					if( Flow_Box_Make.BoxPassageSet( pScriptData.GetNowLabelStr() ) == true )
					{
						//フローイベントのページ通過
						bBlock = 1;
					}
					else
					{
						// bBlock is the return value when nothing returns early; 1 tells the
						// caller the page passed a flow box.
						bBlock = 0;
					}
					//ページ情報取得のみで終了
					pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );

					//オートセーブ
					GameWork pGW = GameWork.instance();
					//オートセーブ設定値を読み込み(0：OFF、1：ON)
					if( ( pGW.GetAutoSave() == 1 ) && ( nRestart != 0 ) )		//オートセーブ設定がON、かつ、本ページからのリスタートが可能
					{
						//セーブ待ちエントリへチェック
						if( SaveLoad.SAVELOADEXITCHK() == true )
						{
							// The save wait flag makes the next pass enter the save wait check
							// above, and the rewind makes this page command run again.
							SaveLoad.SetSaveWait( true );
							pScriptData.seek( -seekbyte );	//ファイル位置を元に戻す
							return 1;
						}
						//オートセーブ作成
						SaveLoad.Create( 3, 1, 0, 0, null );
						// The autosave is made only after the label, points, flags and read state
						// above are updated, so it holds this page's state.
						pScriptData.SetAutoSaveWait();
					}
					
					
					pScriptData.EnablePageJump( false );

					Adr tempInbouStr = pScriptData.GetNowLabelStr();
					if(tempInbouStr != null){
						// strcmp is used as a condition here, so it must return a boolean true for
						// a match; plot task 0 is tied to this one label.
						if ( tempInbouStr.strcmp( Adr.Wrap("F08B_0090_01b") ) )
						{
							ScriptPlotTask.Create( pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelStr().getString(), 0,null );
						}
					
						// Plot 1 takes priority for this label; plot 2 starts only when it is
						// enabled and the label is not the plot 1 label.
						if ( tempInbouStr.strcmp( Adr.Wrap("E01A_0160_1900") ) )
							ScriptPlotTask.Create( pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelStr().getString(), 1, null );
						else if( ScriptPlotTask.GetEnablePlot2() )
							ScriptPlotTask.Create( pScriptData.GetNowScriptNum(), pScriptData.GetNowLabelStr().getString(), 2,null );
					}
				}
			}
			else
			{
				//フラッシュ用のマーカーを点灯させる
				if(( pScriptData.events.m_bEventActive == false ) && 
					( pScriptData.MarkerActive == false ) &&
					( pScriptData.MarkerBackupActive == true )
					)
				{
					//リスタートマーカオンを設定
					pScriptData.MarkerType = 1;
					pScriptData.MarkerPosX = pScriptData.textController.GetLeftMargin() - 56;
					pScriptData.MarkerPosY = 66;
					pScriptData.MarkerDispIndex = 0;
					pScriptData.MarkerDispWait = 0;
					pScriptData.MarkerActive = true;
					pScriptData.MarkerDispOn();
					pScriptData.MarkerBackupActive = false;
				}
				if( ( pScriptData.events.m_bEventActive == false ) && ( pScriptData.log.m_pHelp != null ))
				{
					pScriptData.log.m_pHelp.DispEnable( true );
				}
				if(		( false == pScriptData.events.m_bEventActive ) && 
						( false == pScriptData.events.m_bTriggerMapActive ) && 
						( false == pScriptData.IsEnableMenuList() ) )
				{
					//選択肢進行中以外は次の選択肢情報を読み込む
					pScriptData.events.EventInit();
				}
			}
		}
	}
	if( pScriptData.thread.IsActive() == false )
	{
		PUtil.PLog_v("Sccode","SccodePage inY:" + pScriptData.textController.GetFontHeight());
		Manuscript.instance().SetFontProperty( pScriptData.textController.GetFontStyle(), pScriptData.textController.GetFontHeight() );
	
	}
	
	 }
	catch(Exception e)
 	{
		// Any exception is only logged and bBlock is returned, so a failure part way can leave the
		// page half set up.
		PUtil.errerStatckDisp(e);
	}
	
	return bBlock;
}

	
	public int SccodePause(){
	try
  	{
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行
	if( pScriptData.log.IsReadingLog() == false )
	{
		// The current position is stored in two places; SccodePause and SccodeNoWaitNewPage later
		// compare log positions against select.m_nPositionSave.
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);
		pScriptData.log.SetCurrentPagePosSave(pScriptData.seek(0));

		// With fast skip or talk history on, the pause is dropped and returns 0 so the script goes
		// on without waiting.
		if( pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable() || pScriptData.textController.IsTalkHistory() )
		{
			pScriptData.textController.TalkHistoryClear();
			return 0;
		}
		
		SetPauseCommon(pScriptData, 0, false);	
		return 1;
		
	}
	else if( pScriptData.log.IsExitReadingLog() )
	{
		if( pScriptData.call.IsActive() )
		{
			// When leaving log reading inside a call, the pause happens only on an unread call
			// label at or after the last call position.
			if( pScriptData.log.IsAlreadyRead( pScriptData.call.GetNowCallLabelNum() ) == false
				&& pScriptData.log.m_nLastCallPosition <= pScriptData.seek(0) )
			{
				SetPauseCommon(pScriptData, 0,true);
				return 1;
			}
		}
		else
		{
			// Pause only once log reading has caught up with the saved position; positions before
			// it pass without a stop.
			if( pScriptData.select.m_nPositionSave <= pScriptData.seek(0) )
			{
				SetPauseCommon(pScriptData, 0,true);
				return 1;
			}
		}
	}
	 }
	catch(NullPointerException e)
 	{
		PUtil.errerStatckDisp(e);
	}	
	
	
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	return 0;
}


/*********************************************************************************
	ポーズ処理共通コード
*********************************************************************************/
public void SetPauseCommon(ScriptData pScriptData,int nKind, boolean bReadingLog)
{
	// Only kind 0 does anything; other kinds do nothing.
	switch( nKind )
	{
	case 0:
		pScriptData.MarkerRegist( 0 );
		pScriptData.ChangeState( 9 );
		//	自動進行のカウンタ停止
		if( pScriptData.autoplay.IsAutoPlayEnable() )
		{
			// A count of -1 stops the autoplay timer while paused.
			pScriptData.autoplay.SetAutoPlayPauseTimeCount( -1 );	
		}
		if( bReadingLog )
		{
			pScriptData.log.ReturnReadinLog();
		}

		break;
	default:
		break;
	}
}




	public int SccodeNewLine(){
	int nWait=0;
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行

	if( pScriptData.textController.IsTalkHistory() == false ) 
	{
		Manuscript.instance().StartNewParagraph();
	}
	// No wait is needed when the log is read, fast skip is on, or the font speed is 0 or less,
	// since the text is then shown at once.
	if( pScriptData.log.IsExitReadingLog() || pScriptData.log.IsReadingLog() 
		|| pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable()
		|| !( pScriptData.textController.m_tPutSpeed.speed > 0 ) )
	{
		nWait = 0;
	}
	else
	{
		nWait = 1;
	}
	return nWait;
}

	
	public int SccodeNewPage(){
	try
  	{
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行
	pScriptData.log.SetEnableReadInLog();
	
	if( pScriptData.log.IsReadingLog() == false )
	{
		if( pScriptData.autoplay.IsAutoPlayEnable()	)
		{
			pScriptData.autoplay.SetAutoPlayPagePauseTimeCount( -1 );	
		}
		// Variable 12 is cleared on each new page outside log reading.
		pScriptData.flag.m_sVariable[12] = 0;
		
		//	既読ログ更新
		pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
		
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);

		pScriptData.MarkerRegist( 1 );
		
	}
	else if( pScriptData.log.IsExitReadingLog() )
	{
		if( pScriptData.IsSynopsisView() == false )
		{
			pScriptData.MarkerRegist( 1 );
			pScriptData.log.ReturnReadinLog();
		}
	}	
	else if(pScriptData.events.m_bEventActive)
	{
		pScriptData.MarkerRegist( 1 );
	}
	
	// Synopsis view goes to state 54 instead of the normal pause state 9.
	if( pScriptData.IsSynopsisView() )
	{
		pScriptData.ChangeState( 54 );
	}
	else
	{
		pScriptData.ChangeState( 9 );
	}
	 }
	catch(NullPointerException e)
 	{
		PUtil.errerStatckDisp(e);
	}
	
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	return 1;
}


	
	public int SccodeNoWaitNewPage(){
int	nWait=0;
	ScriptData pScriptData = ScriptData.instance();

	pScriptData.skipSkipByte();	//スキップ実行
	pScriptData.log.SetEnableReadInLog();
	if( pScriptData.log.IsReadingLog() == false )
	{
		pScriptData.flag.m_sVariable[12] = 0;

		//	既読ログ更新
		pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
		
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);
	}
	else if( !pScriptData.log.IsExitReadingLog() || pScriptData.select.m_nPositionSave > pScriptData.seek(0) )
	{
		pScriptData.ChangeState( 9 );
		nWait=1;
	}
	
	return nWait;
}
	
	public int SccodeStillNewPage(){
int	nWait=1;
	ScriptData pScriptData = ScriptData.instance();

	pScriptData.skipSkipByte();	//スキップ実行
	
	pScriptData.log.SetEnableReadInLog();
	
	if( pScriptData.log.IsReadingLog() == false )
	{
		pScriptData.flag.m_sVariable[12] = 0;
		pScriptData.select.m_nPositionSave=pScriptData.seek(0);
		if( pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable() == false )
		{
			pScriptData.MarkerRegist( 1 );
			pScriptData.ChangeState( 9 );
		}
		else
		{
			nWait = 0;
		}
	}
	else if( pScriptData.log.IsExitReadingLog() )
	{
		pScriptData.MarkerRegist( 1 );
		pScriptData.log.ReturnReadinLog();
		pScriptData.ChangeState( 9 );	
	}
	else
	{
		if( pScriptData.events.m_bEventActive )
		{
			pScriptData.MarkerRegist( 1 );
		}
		Manuscript.instance().StartNewParagraph();	
		pScriptData.EnableStillNewPage( true );
		nWait=0;
	}
	return nWait;
}

	
	public int SccodeChapterIn(){
	ScriptData pScriptData = ScriptData.instance();
	
	if( pScriptData.log.IsReadingLog() == false )
	{
		//リターンバイト分読み込み
		int rewindByte = pScriptData.read( 1 );
		if( rewindByte != 0 )
		{
			//直ログなどログ関係の処理を行うための期間設定
			pScriptData.log.SetChapter();

			//移動先スクリプト読み込み
			int toScriptNum = pScriptData.read( 1 );
			//移動先ラベルStringの読み込み
			Adr szToLabel = pScriptData.readString();
			
			
			// While resuming, the saved select position is kept, so a jump does not overwrite the
			// spot to return to.
			if( pScriptData.IsResumeActive() == false )
			{
				//再開状態でなければ
				//	Select data save
				pScriptData.select.m_nScriptNumSave = pScriptData.GetNowScriptNum();
				pScriptData.select.m_nLabelNumSave = pScriptData.GetNowLabelNum();
				pScriptData.select.m_nPositionSave = pScriptData.seek( 0 );
			}
			
			
			//指定シナリオ・ラベルに飛ばす
			pScriptData.jumpToPosition( toScriptNum, pScriptData.GetPosition( toScriptNum, szToLabel ) );
		}
	}
	else
	{
		instance().SkipSccode();
	}
	
	return 0;
}
	
	public int SccodeChapterOut(){
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行

	return 0;
}
	
	public int SccodeChapterTitle(){
	instance().SkipSccode();
	
	return 0;
}	


	
	public int SccodeScenarioIn(){
	instance().SkipSccode();
	
	return 0;
}

	
	public int SccodeScenarioOut(){
int nWait=1;	
	ScriptData pScriptData = ScriptData.instance();
	
	pScriptData.skipSkipByte();	//スキップ実行

	if(pScriptData.m_bDisplayExternal)
	{
		pScriptData.ChangeState( 31 );
	}
	else if( ScriptPlotTask.GetExecPlot1() )
	{
		ScriptPlotTask.SetExecPlot1( false );
	}
	else if( ScriptPlotTask.GetExecPlot2() )
	{
		pScriptData.ChangeState( 32 );
	}
	else if( pScriptData.events.m_bTriggerMapActive )
	{
		pScriptData.ChangeState( 58 );
		nWait=0;
	}
	else if( pScriptData.log.IsReadingLog() == false )
	{
	
			//	既読ログ更新
			pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
		pScriptData.ChangeState( 32 );
	}
	else
	{
		pScriptData.ChangeState( 9 );
	}
	
	return nWait;
}

	
	public int SccodePageLinkCheck(){
	ScriptData pScriptData = ScriptData.instance();
	
	if(		pScriptData.log.IsReadingLog()
			||	pScriptData.call.IsActive()
			||	pScriptData.thread.IsActive()
		)	
	{
		instance().SkipSccode();		
	}
	else
	{
		pScriptData.skipSkipByte();	//スキップ実行
		int nConditionNum = pScriptData.read( 1 );
		
		if( nConditionNum == 0 )
		{
			//	条件分岐の初期化フラグON
			pScriptData.m_bPageLinkBranchCheck = true;
			pScriptData.m_bPageLinkBranchPass = false;
		}
		else
		{
			//	ログデータ取得
			Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );
			
			//	次のルートを消去する
			pScriptData.log.DeleteForWardCurrentRoute();
			
			// A condition number of 31 or more wraps the shift, since Java masks int shift counts
			// to five bits.
			if( ( pLogData.AlreadyPassedCondition & ( 1 << nConditionNum ) ) == 0 )
			{
				//	未通過の条件なら次ルートと既読状態を消去する
				pLogData.ForWardScriptNum = -1;
				pLogData.ForWardLabelNum = -1;
				pLogData.EnableReadAsLog = 0;
				pLogData.AlreadyRead = 0;
			}
			pLogData.AlreadyPassedCondition = pLogData.AlreadyPassedCondition | ( 1 << nConditionNum );
			// Condition 0 only starts a branch check; any other number marks its bit as passed.
			pScriptData.m_bPageLinkBranchPass = false;
		}
	}
	
	return 0;
}


	
	public int SccodePicture(){
	ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
	ScriptData pScriptData = ScriptData.instance();
	
	Adr name = new Adr(32);
	int nextPicture=0;

	if( pScriptData.log.IsReadingLog() == false )
	{
		// Computed before the operands are read, so a failed load can seek back to the opcode.
		int seekbyte = pScriptData.read( 1 ) +1+1;	//一行分のバイト数

		int format = pScriptData.GetMaterialLabelFormat( 0 );
		switch( format )
		{
		case 0:	//	ピクチャ絵数字直打ち
			nextPicture = pScriptData.read( 2 );	//テクスチャ番号取得
			
			// Format 0 builds the name from the number padded to four digits; picture 7 gives
			// "PICTURE 0007".
			String sss = "PICTURE"+ String.format( " %04d", nextPicture );	
			name.memcpy( Adr.Wrap(sss),sss.length());
			break;

		case 1:	//	ファイル名直打ち
		case 2:	//	マテリアルファイル
			nextPicture = pScriptData.read( 2 );	//テクスチャ番号取得
			
			{
				Adr pName = pScriptData.GetMaterialFileName( nextPicture, -1 );
				if( pName != null )
				{
					pName.strcpy( name );
				}
			}
			
			break;

		default:	//	解析不能
			break;
		}
	
		// .jpg が無ければ .png を使う
		String ipFileName=name.getString()+".jpg";
		if((-1 == PLoader.GetFileLocation(ipFileName)))
		{
			ipFileName=name.getString()+".png";
	
		}
		name.memset(ipFileName);
		
		int layer = pScriptData.read( 1 );
		int flag = pScriptData.read( 1 );
		int	autotrans = ( flag & 0x01 );
		// Bit 0 of the flag byte selects auto transition and bits 1 to 4 hold the blend mode; flag
		// 0x0B gives autotrans 1 and blend 5.
		int blend = ( flag >> 1 ) & 0x0f;
		if( pScriptTask.m_spObj.PictureLoad( nextPicture,name ) == false )
		{
			// If the load fails, rewind and go to state 63 so the command runs again later.
			pScriptData.seek( -seekbyte );
			pScriptData.ChangeState( 63 );
			return 1;
		}
		else
		{	
			pScriptTask.m_spObj.ChangeTextureImage( layer, nextPicture , name.getString(), blend );
			
			// After the texture is built from the loaded image, the chunk entry with that name is
			// removed.
			pScriptTask.m_pChunkLoader.DestroyWithName(name.getString()); 

		}
		
		if( pScriptData.thread.IsActive() == false && pScriptData.IsPlayingDemo() == false )
		{
			pScriptData.resume.RegistLayerState( layer, 1, nextPicture );
		}
		// While a transition runs or the layer is off, the picture is set without an auto
		// transition.
		if( Transition.GetLpTransition().IsActive() || pScriptTask.m_spObj.IsEnableLayer( layer ) == false )
		{
			PUtil.PLog_d("Sccode", "SccodePicture : SCRIPT_STATE_ANALYZE(4671-1)");
			pScriptData.ChangeState( 5 );
		}
		else
		{
			if( autotrans != 0 )
			{
				//	トランジション登録
				Transition.GetLpTransition().RegistForSccode( 3, layer );
				PUtil.PLog_v("","");
				// The auto transition layer is stored here as well, so the transition state knows
				// which layer to use.
				pScriptData.ChangeState( 12 );
				pScriptData.m_nAutoTransLayer = layer;
				return 1;
			}
			else
			{
				pScriptData.m_nAutoTransLayer = layer;
				PUtil.PLog_d("Sccode", "SccodePicture : SCRIPT_STATE_ANALYZE(4671-0)");
				pScriptData.ChangeState( 5 );
			}
		}
	}
	else
	{
		instance().SkipSccode();
	}
	return 0;
}



	
	public int SccodeLayerOn(){

	try
  	{
	ScriptData pScriptData = ScriptData.instance();

	if( pScriptData.log.IsReadingLog() == false )
	{
		pScriptData.skipSkipByte();	//スキップ実行
		//レイヤー番号読み込み
		int layer = pScriptData.read( 1 );
		//指定レイヤーの表示をONにする
		ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
		pScriptTask.m_spObj.EnableLayer( layer );	
	}
	else
	{
		instance().SkipSccode();
	}
	}
	
	 catch(NullPointerException e){
		
		 PUtil.errerStatckDisp(e);
	}	
	
	catch(Exception e)
 	{
		PUtil.errerStatckDisp(e);
	}
	return 0;
}
	

}
