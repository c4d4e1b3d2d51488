package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;
import cri.sample.Rumble;

import pelvinor.trans.GameWork;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.Effect;
import pelvinor.trans.script.sccode.transition.Transition;

public class Sccode extends FuncTable
{
	/** 各信号の処理 シナリオ系
	 */
	public int SccodeTextXyAbs()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		int nMode = pScriptData.read(1);

		int nX = pScriptData.read(2);	// 表示位置X
		int nY = pScriptData.read(2);	// 表示位置Y

		if((nMode&0x01)!=0) pManus.LocateX(nX);		// X座標変更
		if((nMode&0x02)!=0) pManus.LocateY(nY);		// Y座標変更
		return Ret;
	}

	public int SccodeTextSpace()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		int nOffset = pScriptData.read(1);		// 横方向の間隔
		pManus.LocateOffset( nOffset ,  0 );
		return Ret;
	}

	public int SccodeTextSize()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		pManus.SetFontHeight(pScriptData.read(1));	// サイズ変更
		return Ret;
	}


	/** 各信号の処理 フォント設定系
	 */
	public int SccodeTextColor()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog())
		{
			instance().SkipSccode();
			return Ret;
		}

		pScriptData.skipSkipByte();
		int r = pScriptData.read(1);
		int g = pScriptData.read(1);
		int b = pScriptData.read(1);

		pManus.SetColor(r,g,b,0,0,0);			// 色変更
		return Ret;
	}
	public int SccodeTextColorDefault()
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog())
		{
			instance().SkipSccode();
			return Ret;
		}

		pScriptData.skipSkipByte();
		int r = pScriptData.read(1);
		int g = pScriptData.read(1);
		int b = pScriptData.read(1);

		pManus.SetColor(r,g,b,0,0,0);			// 色変更
		return Ret;
	}
	public int SccodeTextColorResume( )
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog())
		{
			instance().SkipSccode();
			return Ret;
		}

		ScriptData.instance().skipSkipByte();
		pManus.SetColor(128,128,128,0,0,0);
		return Ret;
	}
	public int SccodeTextColorOfLog( )
	{
		int Ret = 0;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		int r = pScriptData.read(1);
		int g = pScriptData.read(1);
		int b = pScriptData.read(1);

		pManus.SetColor(r,g,b,0,0,0);			// 色変更
		return Ret;
	}

	public int SccodeWritingTopToBottom()
	{
		ScriptData.instance().skipSkipByte();
		Manuscript.instance().GoHome();
		return 0;
	}
	public int SccodeWritingLeftToRight()
	{
		ScriptData.instance().skipSkipByte();
		Manuscript.instance().GoHome();
		return 0;
	}

	public int SccodeDisableProhibitionIn()
	{
		ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.textController.DisableJapaneseHyphenation();
		return 0;
	}
	public int SccodeDisableProhibitionOut()
	{
		ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.textController.EnableJapaneseHyphenation();
		return 0;
	}

	public int SccodeDivReader()
	{
		{
			// DivReader制御
			int Ret = 0;
			ScriptData pScriptData = ScriptData.instance();

			pScriptData.skipSkipByte();
			int nFrameNo = pScriptData.read(1);		// DivReader制御
			// The operand is scaled by 3 before use. Example: an operand of 4 gives 12 frames.
			nFrameNo *= 3;
			int nSpeed = pScriptData.read(1);			// スピード
			if ( pScriptData.select.IsSelectionTextLineTop() ) {	// 選択肢指定DivReader
				pScriptData.select.EnableSelectionTextLineTop( false );
				// Rewinds the whole code (4 bytes in total with both operands) so it is read again
				// after the jump to the selection header, and the DivReader then runs on the
				// pushed selection text.
				pScriptData.seek( -4 );					// シークを元に戻す
				pScriptData.select.PushSelectionTextPosition();
				pScriptData.select.JumpToSelectionHeader();
			} else {
				// Column equal to the left margin means the write position is at line start; with
				// a non-zero layout state the line is centered first. The seek of -4 rewinds the
				// header plus both operand bytes, so this same code runs again once centering has
				// finished.
				if(pScriptData.textController.GetLayoutState() != 0 && Manuscript.instance().GetLocateColumn()==pScriptData.textController.GetLeftMargin()){		// 行頭でDivReaderしてはいけない
					pScriptData.seek( -4 );					// シークを元に戻す
					pScriptData.ExecCenteringOfLine( pScriptData.textController.GetLayoutState(),true );
				} else {
					pScriptData.textController.PushFontPutSpeedForDivReader();
					// Speed 255 or reading back the log both force an instant display (speed 0);
					// this branch handles only the live speed values.
					if( ( nSpeed != 255 ) && ! pScriptData.log.IsReadingLog() ) {
						if ( nSpeed == 0 ) {	// 選択肢のDivReader
							pScriptData.textController.EnableDivReaderByThreePoints( nFrameNo );
						} else {				// 通常のDivReader
							pScriptData.textController.SetFontPutSpeed( nSpeed );
							pScriptData.textController.EnableDivReader( nFrameNo );
						}
					} else { // スピード255またはログ読み戻し中は表示速度0
						pScriptData.textController.SetFontPutSpeed( 0 );
						pScriptData.textController.EnableDivReader( nFrameNo );
					}
				}
				// Returns 1 (stop and wait) only while characters are still being drawn over time.
				// A log read, an exit from a log read, or a speed of 0 or below continues at once.
				if( pScriptData.log.IsExitReadingLog() || pScriptData.log.IsReadingLog() || pScriptData.textController.GetFontPutSpeed() <= 0 ) {
					Ret = 0;
				} else {
					Ret = 1;
				}
			}
			return Ret;
		}
	}

	/*
	 * 全メッセージ表示／フェードイン／フェードアウト
	 */
	// フェードイン・フェードアウト共通処理
	public boolean SccodeTextFadeCommon( int nOpCode )
	{
		boolean Ret = false;
		ScriptData pScriptData = ScriptData.instance();
		Manuscript.instance();

		if (pScriptData.autoplay.IsAutoPlayWaitSkipEnable()) {
			SkipSccode();
			return( Ret );
		}
		if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中はなにもしない
			instance().SkipSccode();
			return( Ret );
		}

		pScriptData.skipSkipByte();
		float dAlpha = 0;

		// The opcode comes from the current code number, so several entry methods share this
		// switch. Cases 5 and 9 fall through into 3 and 7 after forcing speed 0. Cases 6 and 10
		// fall through into the stop shared with 4 and 8.
		switch(nOpCode)
		{
		case 5:
				pScriptData.textController.SetFontPutSpeed(0);
				// フェードイン計算へ↓
		case 3:	// フェードイン開始
		{
			int nFrame = pScriptData.read( 4);	// フレーム数
			// A frame count of 0 is treated as 1, which keeps the division below from dividing by
			// zero.
			if(nFrame==0) nFrame=1;			// 0フレームは1フレーム扱い
			// The alpha range is 0..128 and the step per call is twice the per-frame value.
			// Example: 64 frames gives 2.0 per frame and a step of 4.0.
			dAlpha = 128/(float)nFrame;	// フレーム加算値

			pScriptData.textController.StartAlphaControl( 0.f, dAlpha*2 ); // フェードイン初期値設定
			// A one-frame fade returns true at once and so skips clearing m_bAlphaAllFade below.
			if(nFrame==1) return( true );
		}
		break;

		case 6:
		case 10:
			pScriptData.textController.m_bAlphaFadeAfter = true;
			pScriptData.textController.resumeFontPutSpeed();
		case 4:
		case 8:
			pScriptData.textController.StopAlphaControl();
			break;

		case 9:
				pScriptData.textController.SetFontPutSpeed(0);
				// フェードアウト計算へ↓
		case 7:	// フェードアウト開始
		{
			int nFrame = pScriptData.read( 4);	// フレーム数
			if(nFrame==0) nFrame=1;			// 0フレームは1フレーム扱い
			// A negative step fades from 128 down to 0. Example: 32 frames gives -4.0 per frame
			// and a step of -8.0.
			dAlpha = -128/(float)nFrame;	// フレーム加算値

			pScriptData.textController.StartAlphaControl( 128.f, dAlpha*2 ); // フェードアウト初期値設定
			if(nFrame==1) return( true );
		}
		break;
		}
		pScriptData.textController.m_bAlphaAllFade = false;//終了

		return( Ret );
	}
	public boolean SccodeTextFadeInStart()		// フェードイン開始
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeInEnd()		// フェードイン終了
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutStart()		// フェードアウト開始
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutEnd()		// フェードアウト終了
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeInAfterStart()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutAfterStart()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeInAfterEnd()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}
	public boolean SccodeTextFadeOutAfterEnd()
	{
		return SccodeTextFadeCommon( instance().GetCurrentSccodeNo() );
	}

	public int SccodeLine()
	{
		ScriptData pScriptData = ScriptData.instance();
		Manuscript pManus = Manuscript.instance();

		pScriptData.skipSkipByte();
		int nFileNo = pScriptData.read(1);		// 行数

		if(pScriptData.textController.GetLayoutState() != 0 && pManus.GetLocateColumn()==pScriptData.textController.GetLeftMargin()){		// 行頭の場合はセンタリング処理
			// Rewinds the header plus the single operand (3 bytes), so the line code is read again
			// after the centering.
			pScriptData.seek( -3 );
			pScriptData.ExecCenteringOfLine( pScriptData.textController.GetLayoutState(),true );
		} else {
			pScriptData.LineCreate( nFileNo );			// 行生成
		}
		return 0;
	}

	/*
	 * 画面状態制御信号処理
	 */

	// PCG登録
	public int SccodePcg()
	{
		ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		int nPcgNo = pScriptData.read( 29 );
		pScriptData.PcgRegist(nPcgNo);
		return 0;
	}
	//文字エフェクト（ＲＶ）
public int SccodeTextEffectOn()
{
	ScriptData pScriptData = ScriptData.instance();

	if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中は、スルー
		instance().SkipSccode();
		return( 0 );
	}

	pScriptData.skipSkipByte();
	// The script operand counts from 1 and is stored counting from 0, so an operand of 0 gives -1.
	pScriptData.textController.m_nEffectNo = pScriptData.read(1) - 1;

	pScriptData.textController.SetFontPutSpeed(0);

	// The sprite index at the start is recorded so SccodeTextEffectOff can measure how many
	// letters the effect covered.
	pScriptData.textController.m_nEffectStartIndex = Manuscript.instance().GetNormalLetterSpriteIndex();
	return 0;
}

public int SccodeTextEffectOff()
{
	ScriptData pScriptData = ScriptData.instance();

	if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中は、スルー
		instance().SkipSccode();
		return 0;
	}

	int nItemCnt;//エフェクト登録数
	int nEffectStartSprite = pScriptData.textController.m_nEffectStartIndex ;
	pScriptData.skipSkipByte();
	pScriptData.textController.m_nEffectEndIndex = Manuscript.instance().GetNormalLetterSpriteIndex() ;

	nItemCnt = pScriptData.textController.m_nEffectEndIndex - nEffectStartSprite;

	pScriptData.textController.resumeFontPutSpeed();
	return 1;
}
/*
 * 文字文章同期
 */
public int SccodeTextEffectSync()
{
	ScriptData pScriptData = ScriptData.instance();

	if(pScriptData.log.IsReadingLog()){		// ログ読み戻し中は、スルー
		instance().SkipSccode();
		return 0;
	}

	pScriptData.skipSkipByte();

	int wStopCount = pScriptData.read(1);
	return 1;	// 戻り値設定
}
//画面センタリング
public int SccodeTextCenterIn()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.EnableKeepTheCenter();
	return 0;
}
public int SccodeTextCenterOut()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.DisableKeepTheCenter();
	return 0;
}
public int SccodeTextRightIn()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.EnableKeepTheRight();
	return 0;
}
public int SccodeTextRightOut()
{
	ScriptData pScriptData = ScriptData.instance();
	pScriptData.skipSkipByte();

	pScriptData.textController.DisableKeepTheRight();
	return 0;
}


public int SccodeTextBacklogIn()
{
	ScriptData pScriptData = ScriptData.instance();
	Sccode pSccode = instance();

	pScriptData.skipSkipByte();		// 一度スキップ

	// The header has already been skipped, so returning here leaves the body for the normal read
	// loop to walk.
	if(pScriptData.log.IsReadingLog() && !pScriptData.log.IsExitReadingLog()) return 0;// ログ読み戻し中は何もしない

	// Consumes every code up to the backlog-out code (75); that code's own byte is read but its
	// header skip is left to SccodeTextBacklogOut. The loop does not stop on its own if 75 never
	// appears.
	while(true)
	{
		int nByte = pScriptData.read(1);
		if(nByte==75) break;	// バックログアウトを見つけた

		// If any of these codes lies inside the backlog block, the current label is marked as
		// already read and reading in the log is prepared.
		if( (nByte==33)||(nByte==32)|| (nByte==31)||
			(nByte==64)||(nByte==98)||(nByte==90)||
			(nByte==91))
		{
			pScriptData.log.SetAlreadyRead(pScriptData.GetNowLabelNum());	// 現在のラベルを読み終わった事にする
			pScriptData.log.SetEnableReadInLog();		// 読み込み準備フラグ
		}
		// Each code other than 75 is skipped by its own code number, so the read position stays on
		// code boundaries.
		pSccode.SkipSccode(nByte);
	}

	return 0;
}

public int SccodeTextBacklogOut()
{
	ScriptData pScriptData = ScriptData.instance();	// ヘッダの分読み飛ばし

	pScriptData.skipSkipByte();
	return 0;
}


 /**
	*	スレッド登録
	*/
	public int SccodeThreadOn()
	{
		int Ret = 0;
		PUtil.PLog_d("Sccode","SccodeThreadOn : Set");
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){								// ログ読み戻し中は登録しない
				pScriptData.skipSkipByte();
				int toScriptNum	= pScriptData.read(1);
				Adr pLabel = pScriptData.readString();
				int nFlag	= pScriptData.read(1);
				pScriptData.thread.Regist(toScriptNum,pLabel,nFlag);
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	* スレッド待機同期
	*/
	public int SccodeThreadSync()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog())
			{
				// The length byte is read in place of skipSkipByte, so a failed sync can rewind by
				// exactly the whole code.
				int toScriptLength		= pScriptData.read(1);
				int toScriptNum	= pScriptData.read(1);
				Adr pLabel	= pScriptData.readString();
				if(! pScriptData.thread.Sync(toScriptNum,pLabel)){
					// Rewinds by the length plus the 2 header bytes, so the sync code is run again
					// on the next call until the thread reports that it is synchronized; returning
					// 1 makes the script wait.
					pScriptData.seek(-(toScriptLength+2));	// シーク戻し
					Ret = 1;
				}
			}
			else
			{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	* スレッド解除
	*/
	public int SccodeThreadOff()
	{
		int Ret = 0;
		PUtil.PLog_d("Sccode","SccodeThreadOff : ");
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){								// ログ読み戻し中は解除しない
				pScriptData.skipSkipByte();
				int toScriptNum	= pScriptData.read(1);
				Adr pLabel	= pScriptData.readString();
				// The thread, its preload requests, and every thread effect and transition are
				// released together, so none of them outlives the thread.
				pScriptData.thread.Delete(toScriptNum,pLabel);
				// プリロードの依頼も消去する
				pScriptData.preload.ThreadDelete(toScriptNum,pLabel);
				// 残っているエフェクトも解除する
				Effect.GetLpEffect().DeleteThreadAll();
				// トランジションも解除する
				Transition.GetLpTransition( ).DeleteThreadAll();
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	*	スレッドインイベント
	*/
	public int SccodeThreadIn()
	{
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			pScriptData.skipSkipByte();
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return 0;
	}

	/**
	*	スレッドアウトイベント
	*/
	public int SccodeThreadOut()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			pScriptData.skipSkipByte();
			// Returns 1 when the thread reports that it has ended, so the caller stops processing
			// for this pass.
			if(pScriptData.thread.End())	Ret=1;
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}
	/*
	 *	トランジション
	 */

	// 登録
	public int SccodeTransOn()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){								// ログ読み戻し中は登録しない
				pScriptData.skipSkipByte();
				int nTransNo	= pScriptData.read( 1 );					// Trans 番号
				int NoLimit		= pScriptData.read( 1 );					// レイヤー
				// The third operand is read only to advance past it and is not otherwise used.
				int NoReadSkip	= pScriptData.read( 1 );
				Ret = Transition.GetLpTransition().Regist( nTransNo , NoLimit );
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	// 解除
	public int SccodeTransOff()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){
				pScriptData.skipSkipByte();
				int NoLimit= pScriptData.read(1);						// レイヤー
				Transition.GetLpTransition().Delete( NoLimit );			// 解除
				Ret= 1;
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/**
	* トランジション待機同期
	*/
	public int SccodeTransSync()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			if(!pScriptData.log.IsReadingLog()){
				pScriptData.skipSkipByte();
				int NoLimit= pScriptData.read(1);						// レイヤー
				if( !Transition.GetLpTransition().Sync( NoLimit ) ) {		// トランジション待機
					// Rewinds the header and the layer byte (3 bytes), so the sync repeats until
					// the transition layer finishes.
					pScriptData.seek(-3);	// シーク位置
					Ret = 1;
				}
			}else{
				instance().SkipSccode();
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	/*
	 * 振動制御
	 */
	public int 	SccodeVibAnaloguePlay() {
		ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() == false ) {

			pScriptData.skipSkipByte();
			int y = pScriptData.read( 1 ) ;
			int p = pScriptData.read( 1 ) ;
			int time = pScriptData.read( 2 ) ;
			int d = pScriptData.read(2);
			GameWork pGW = GameWork.instance();
			// The operands are always read so the position stays correct, but vibration starts
			// only when rumble is enabled.
			if ( pGW.GetRumble( ) != 0 ) {
				Rumble.StartAnalogueWithStartVolume(y, p, time, d) ;
			}
		} else {
			instance().SkipSccode();
		}
		return 0;
	}
	public int 	SccodeVibDigitalPlay() {
		ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			int Freq      = pScriptData.read( 2 ) ;
			int time      = pScriptData.read( 2 ) ;
			GameWork pGW = GameWork.instance();
			if ( pGW.GetRumble( ) != 0 )  {
				Rumble.StartDigitalWithDuration(Freq, time) ;
			}
		} else {
			instance().SkipSccode();
		}
		return 0;
	}
	public int SccodeVibAnalogueStop() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Rumble.AnalogueStop();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int 	SccodeVibDigitalStop() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Rumble.DigitalStop();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int 	SccodeVibAllStop() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Rumble.AllStop();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int SccodeVibAnalogueSync() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}
	public int SccodeVibDigitalSync() {
		ScriptData pScriptData = ScriptData.instance();
		int Ret = 0;

		if( pScriptData.log.IsReadingLog() == false ) {
			pScriptData.skipSkipByte();
			Ret = 1;
		} else {
			instance().SkipSccode();
		}
		return Ret;
	}

	/*
	 *	待機制御処理
	 */

	// ウェイト : スレッドの場合はスレッドのもの
	public int SccodeWait()
	{
		int Ret = 0;
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			// Reading the log or a wait skip during autoplay drops the wait completely, operands
			// included.
			if( pScriptData.log.IsReadingLog() || pScriptData.autoplay.IsAutoPlayWaitSkipEnable() ) {
				instance().SkipSccode();
			} else {
				pScriptData.skipSkipByte();
				// The current thread is fetched before the operand is read. It is used only while
				// a thread is active; otherwise the script-level wait controller takes the time.
				pelvinor.trans.script.Thread.THREAD_WORK pThread_Work = pScriptData.thread.GetCurrentThread();  // 生存スレッドのポインタ
				int nTime = pScriptData.read(4);
				if( !pScriptData.thread.IsActive() )	// スレッドが動作していないならスクリプト側
				{
					pScriptData.waitController.SetTime( nTime );
				}
				else
				{
					pThread_Work.waitController.SetTime( nTime );
				}
				// Only a positive time suspends the script; a wait of 0 continues at once.
				if(nTime>0) Ret=1;
			}
		}
		catch(NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}
		catch(Exception e1)
		{
			PUtil.errerStatckDisp(e1);
		}
		return Ret;
	}

	// ウェイトキャンセル : スレッドの場合はスレッドのもの
	public int SccodeWaitCancel()
	{
		int Ret = 1;
		pelvinor.trans.script.Thread.THREAD_WORK pThread_Work;
		ScriptData pScriptData = ScriptData.instance();
		pThread_Work  = pScriptData.thread.GetCurrentThread();  // 生存スレッドのポインタ

		if( pScriptData.log.IsReadingLog() || pScriptData.autoplay.IsAutoPlayWaitSkipEnable() )
		{
			// A cancelable-time code is still applied during a log read only when a kind-0 system
			// event is active and the log is exiting the read. After that, log reading is returned
			// from and the method reports 1.
			if(pScriptData.m_bSystemEventActive &&
				 (pScriptData.m_nSystemEventKind==0) &&
				 pScriptData.log.IsExitReadingLog() ) {
				pScriptData.skipSkipByte();
				if( !pScriptData.thread.IsActive() ) {
					pScriptData.waitController.SetCTime( pScriptData.read(4) );
				} else {
					pThread_Work.waitController.SetCTime( pScriptData.read(4) );
				}
				pScriptData.log.ReturnReadinLog();	// ログリード戻し
			} else {
				instance().SkipSccode();
				// A skipped cancel returns 0 so execution continues; every applied path returns 1.
				Ret = 0;
			}
		}
		else
		{
			pScriptData.skipSkipByte();
			if( !pScriptData.thread.IsActive() ) {
				pScriptData.waitController.SetCTime( pScriptData.read(4) );
			} else {
				pThread_Work.waitController.SetCTime( pScriptData.read(4) );
			}
		}
		return Ret;
	}


	public void DebugFlowAllIfCommon()
	{
		return;
	}
	public void DebugFlowAllIfFlagCommon()
	{
		return;
	}



	/***********************************************************************/
	/********************  インナークラス ********************/
	/***********************************************************************/

	static public class ArgumentBuffer
	{
		public int uiVal;
		public float fVal;
		public void Init( )
		{
			uiVal=0;
			fVal=0;
		}
	}

	static public class TrackParam {
		public int nTrVol;
		public int nTrTime;
		public void Init( int set )
		{
			nTrVol = set;
			nTrTime = set;
		}
		public void Init( )
		{
			nTrVol = 0;
			nTrTime = 0;
		}
	}
}
