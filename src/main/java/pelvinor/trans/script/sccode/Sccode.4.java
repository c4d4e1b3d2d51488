package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import gameSystem.gpu.GLES2.TextureImage;

import pelvinor.trans.GameWork;
import pelvinor.trans.menu.Flow_Box_Make;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Log428;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

public class Sccode extends FuncTable{

	public static int	gamedata_bright_backup = 0;
	
	public int SccodeChapterJump()
	{		
		ScriptData pScriptData = ScriptData.instance();
		int nToScriptNum;
		Adr szToLabel;
        boolean blResult = false;

		// When a still page is pending, this records the label as read and rewinds one byte so the
		// jump opcode runs again later. It then saves that position for the selection code and
		// switches to state 9, and no operands are read on this pass.
		if( pScriptData.IsEnableStillNewPage() )
		{
			pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
			pScriptData.seek(-1);
			pScriptData.select.m_nPositionSave = pScriptData.seek(0);
			pScriptData.ChangeState( 9 );
			pScriptData.EnableStillNewPage( false );
			return( 1 );
		}
        else
        {
            Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );	// 現在ラベルログデータのアドレスを得る
            // Both flags must be on before the label's log entry is marked with bit 0 as a
            // page-link or branch pass.
            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
                pLogData.AlreadyPassedCondition |= 1;
        }

		pScriptData.skipSkipByte();
		nToScriptNum = pScriptData.read(1);
		szToLabel = pScriptData.readString();

		if( pScriptData.IsPlayingDemo() )
		{
			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, true );
			if( !blResult )
			{
				// When the label lookup fails, state 1 is set and the method returns 1 instead of
				// continuing.
				pScriptData.ChangeState( 1 );
				return( 1 );
			}
			pScriptData.preload.Enable();
			pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
		}
		else
		{
			// Unless the log is being replayed, everything recorded ahead of the current point on
			// the route is discarded before jumping, so a new path replaces it.
			if( !pScriptData.log.IsReadingLog() )
				pScriptData.log.DeleteForWardCurrentRoute();

			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, false );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}

			if( !pScriptData.log.IsReadingLog() )
			{
				Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット	
				pScriptData.preload.Enable();
				pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
			}
        }
		return( 0 );
	}

	public int SccodeJump()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nToScriptNum;
		Adr szToLabel;
        boolean blResult = false, bFlag = false;

		if( pScriptData.IsEnableStillNewPage() )
		{
			pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
			pScriptData.seek(-1);
			pScriptData.select.m_nPositionSave = pScriptData.seek(0);
			pScriptData.ChangeState( 9 );
			pScriptData.EnableStillNewPage( false );
			return( 1 );
		}
        else
        {
            Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );	// 現在ラベルログデータのアドレスを得る
            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
                pLogData.AlreadyPassedCondition |= 1;
        }

		pScriptData.skipSkipByte();
		nToScriptNum = pScriptData.read(1);
		szToLabel = pScriptData.readString();

		// In demo playback the forward route is kept and the jump is made with the flag set.
		// Otherwise the route ahead is cleared, but only while the log is not being replayed.
		if( pScriptData.IsPlayingDemo() )
			bFlag = true;
		else if( !pScriptData.log.IsReadingLog() )
			pScriptData.log.DeleteForWardCurrentRoute();
		
        blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, bFlag );
		if( !blResult )
		{
			pScriptData.ChangeState( 1 );
			return( 1 );
		}
		
		if( !pScriptData.log.IsReadingLog() )
		{
			Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット
			pScriptData.preload.Enable();
			pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );

			// After the jump, if the new label is a confluence in the log, the character route is
			// recomputed.
			if( pScriptData.log.CheckConfluence( pScriptData.GetNowLabelNum() ) )
				pScriptData.ResearchCurrentRouteOfCharacterTypeB( false, false );
		}
		return( 0 );
	}

	public int SccodeLinkJump()
	{
		try {
		
			ScriptData pScriptData = ScriptData.instance();
			int nToScriptNum;
			Adr szToLabel;
            boolean blResult = false;
            
			if( pScriptData.IsEnableStillNewPage() )
			{
				pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
				pScriptData.seek(-1);
				pScriptData.select.m_nPositionSave = pScriptData.seek(0);
				pScriptData.ChangeState( 9 );
				pScriptData.EnableStillNewPage( false );
				return( 1 );
			}
	        else
	        {
                Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );
	            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
	                pLogData.AlreadyPassedCondition |= 1;
	        }


			pScriptData.skipSkipByte();
			nToScriptNum = pScriptData.read(1);
			szToLabel = pScriptData.readString();

			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, false );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}
			
			if( !pScriptData.log.IsReadingLog() )
			{
				Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット				
				pScriptData.preload.Enable();
				pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
				if( pScriptData.log.CheckConfluence( pScriptData.GetNowLabelNum() ) )
					pScriptData.ResearchCurrentRouteOfCharacterTypeB( false, false );
			}
			
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return( 0 );
	}
	
	
	public int SccodeNoLinkJump()
	{
		try {
			ScriptData pScriptData = ScriptData.instance();
			int nToScriptNum;
			Adr szToLabel;
            boolean blResult = false;
            
			Log428.ScriptScenarioLogData_t pLogData = pScriptData.log.GetLogDataAddress( pScriptData.GetNowLabelNum() );	// 現在ラベルログデータのアドレスを得る
            if( pScriptData.m_bPageLinkBranchCheck == true && pScriptData.m_bPageLinkBranchPass == true )   // フラグが ON になったらページリンク・分岐条件としてログを更新する
                pLogData.AlreadyPassedCondition |= 1;
			
			pScriptData.skipSkipByte();
			nToScriptNum = pScriptData.read(1);
			szToLabel = pScriptData.readString();


			blResult = pScriptData.JumpToLabelStr( nToScriptNum, szToLabel, true );
			if( !blResult )
			{
				pScriptData.ChangeState( 1 );
				return( 1 );
			}
			
			if( !pScriptData.log.IsReadingLog() )
			{
				Flow_Box_Make.BoxEventPassageSet( szToLabel );	// イベント回想の通過点セット
				pScriptData.preload.Enable();
				pScriptData.preload.PositionSet( pScriptData.m_pCurrentAccess );
                // A jump that follows a decided selection skips the confluence check once and
                // clears the flag. Any later jump checks again.
                if( pScriptData.select.m_bDecideSelectJump == false )
                {
                    if( pScriptData.log.CheckConfluence( pScriptData.GetNowLabelNum() ) )
                        pScriptData.ResearchCurrentRouteOfCharacterTypeB( false, false );
                }
                else
                    pScriptData.select.m_bDecideSelectJump = false;
			}
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}

		return( 0 );
	}


	public int SccodeManualJump()
	{
		try
		{
			ScriptData pScriptData = ScriptData.instance();
			int 	iScriptNo;
			int	iScriptPos;
			
			// Returning from a name script resumes at the position saved in SccodeName and clears
			// the flag, so that return happens only once.
			if( pScriptData.name.name_print_flag )
			{
				pScriptData.skipSkipByte();
				
				pScriptData.name.name_print_flag = false;
				pScriptData.jumpToPosition( pScriptData._scriptNum, pScriptData._scriptPos);
			}
			else if( pScriptData.IsState( 7 ) )
			{
				pScriptData.skipSkipByte();
				
				PUtil.PLog_d("Sccode", "SccodeManualJump SetMojiId:"+pScriptData.select.m_nNormalSpriteIndexStartSave+"  Index:"+pScriptData.select.m_nPrintIndex);
		
				// 飛び先に行く前にここで選択肢の位置を保存する。
				pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nPrintIndex] = pScriptData.select.m_nNormalSpriteIndexStartSave;
				pScriptData.select.m_nRubySpriteIndexStart[pScriptData.select.m_nPrintIndex] = pScriptData.select.m_nRubySpriteIndexStartSave;
				pScriptData.select.m_nHomeX[pScriptData.select.m_nPrintIndex] = Manuscript.instance().GetLocateX();;
			
		        iScriptNo = pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex];

		        iScriptPos = pScriptData.GetPosition( iScriptNo, pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex] );
		        
				pScriptData.jumpToPosition( iScriptNo, iScriptPos );
				
				pScriptData.select.PopSelectionTextPosition();
				
				if( pScriptData.select.m_bSelectCannotBackShow == false )
				{
					if( !pScriptData.log.IsReadingLog() )
					{
						// In normal play, every choice after the first is masked.
						if( pScriptData.select.m_nPrintIndex > 0 )
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( true );
						}
						else
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( false );
						}
					}
					else			// スキップ中
					{
						// While the log is being replayed, only the last recorded choice
						// (m_nLastSelection is 1-based) gets an unmasked frame. Every other choice
						// is masked.
						if( pScriptData.select.m_nLastSelection - 1 == pScriptData.select.m_nPrintIndex )
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( false );
						}
						else
						{
							Manuscript.instance().GetLpFontFrame().StartSelectMask( true );
						}
					}
				}
			}
			else
			{
				instance().SkipSccode();
			}
		} catch(NullPointerException e0) {
			PUtil.errerStatckDisp(e0);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}

	public int SccodeMarginLeft()
	{
		int nParam;
		ScriptData pScriptData = ScriptData.instance();
		
		pScriptData.skipSkipByte();
		
		// Each margin and spacing opcode carries one 4-byte operand after the skip byte.
		nParam = pScriptData.read(4);
		
		Manuscript.instance().SetLeftMargin(nParam);
		
		return 0;
	}

	public int SccodeMarginLeftDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		// The Default variants store the value in textController as well as applying it to the
		// current Manuscript. The plain variants change only Manuscript.
		pScriptData.textController.SetLeftMargin( nParam );
		Manuscript.instance().SetLeftMargin( nParam );
		
		return 0;
	}

	public int SccodeMarginRight()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetRightMargin( nParam );		

		return 0;
	}

	public int SccodeMarginRightDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetRightMargin( nParam );		
		Manuscript.instance().SetRightMargin( nParam );		

		return 0;
	}

	public int SccodeMarginTop()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetTopMargin(nParam);
		
		return 0;
	}

	public int SccodeMarginTopDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetTopMargin( nParam );		
		Manuscript.instance().SetTopMargin( nParam );		

		return 0;
	}

	public int SccodeMarginBottom()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetBottomMargin(nParam);
		
		return 0;
	}

	public int SccodeMarginBottomDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetBottomMargin( nParam );		
		Manuscript.instance().SetBottomMargin( nParam );		

		return 0;
	}

	public int SccodeLetterSpace()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetLetterSpace( nParam );		
		
		return 0;
	}

	public int SccodeLetterSpaceDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetLetterSpace( nParam );		
		Manuscript.instance().SetLetterSpace( nParam );		

		return 0;
	}

	public int SccodeLineSpace()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;

		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		Manuscript.instance().SetLineSpace( nParam );		
		
		return 0;
	}

	public int SccodeLineSpaceDefault()
	{
		ScriptData pScriptData = ScriptData.instance();
		int nParam;
		
		pScriptData.skipSkipByte();
		
		nParam = pScriptData.read(4);

		pScriptData.textController.SetLineSpace( nParam );		
		Manuscript.instance().SetLineSpace( nParam );		

		return 0;
	}

	public int SccodeMovie()
	{
		try {

		int nMaterialIndex;
		int nLayerIndex;
		int nLabelIndex;
		int nVoiceChannel;
		int nBlockFlag;		// ムービーブロックフラグ

		Adr szFileName = new Adr( 48 );
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.skipSkipByte();
		
		nMaterialIndex = pScriptData.read(2);
		nLabelIndex = -1;

		if( pScriptData.GetMaterialLabelFormat(1) == 2 )
		{
			// Bit 15 of the material index is masked off before the file name is looked up. With
			// label format 2 the name is used as it is, and otherwise it goes through
			// GetFileNamePointer.
			szFileName = pScriptData.GetMaterialFileName( nMaterialIndex & 0x7FFF, nLabelIndex );
		}
		else
		{
			szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( nMaterialIndex & 0x7FFF, nLabelIndex ) );
		}

		nVoiceChannel = pScriptData.read(2);

		nLayerIndex = pScriptData.read(1);

		nBlockFlag = pScriptData.read(1);

	    int iPhyLayer = nLayerIndex;
	    ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();

        TextureImage.TEXTUREIMAGEHEADER pth =
        	pScriptTask.m_spObj.GetLayerObjectTexHeader(iPhyLayer);
	    
        switch( pScriptData.GetMaterialLabelFormat(1) )
        {
            case 2:
            {
            	// For this movie the current brightness is saved in the static backup and forced
            	// to 10. SccodeMovieOff restores the saved value for the same name.
            	if( szFileName.strstr( Adr.Wrap("a01a_0000_m01") ) != -1 )
            	{
            		GameWork pGW = GameWork.instance();
            		GameWork.Data m_data = pGW.GetData();
            		if( m_data != null )
            		{
                		gamedata_bright_backup = m_data.nBright;    		
                		m_data.nBright = 10;		
            		}
            	}

            	int result = 0;
            	szFileName.strstr( Adr.Wrap("end_eco") );
            	
            	result = CRIMovieTask.PlaySofdecPlayer(szFileName.getString(), nLayerIndex, pth, (short)(result & 1), nVoiceChannel, false, false, false);

            	pScriptData.MoviePlayReadySet( result, nMaterialIndex, nLayerIndex, szFileName.getString() );
            }
            break;
        
            default:            
                break;
        }
        
        // スレッド再開情報登録
        if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
        {
                // Resume state is recorded only for main-script playback, not for threads or
                // demos. SccodeMovieOff and the pause codes delete the same entry.
                pScriptData.resume.RegistLayerState( nLayerIndex, 2, nMaterialIndex );
        }

		// A non-zero block flag returns 1 after the movie has started. Otherwise the method
		// returns 0.
		if( nBlockFlag != 0 )
			return 1;

		
		} catch(NullPointerException e0) {
			PUtil.errerStatckDisp(e0);
		} catch (Exception e) {
			PUtil.errerStatckDisp(e);
		}
		return( 0 );
	}
	
	public int SccodeMovieSync()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		// In state 14 the code rewinds one byte and returns 1, so this opcode is read again on
		// every tick. It only advances once the state has moved on to something other than 14.
		if( pScriptData.IsState( 13 ) )
		{
			pScriptData.seek(-1);
			return( 1 );
		}
		
		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.skipSkipByte();
		
		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		// Outside a thread the handle is stored in the shared current-movie fields. Inside a
		// thread it is stored per thread instead, so the shared fields keep their values.
		if( !pScriptData.thread.IsActive() )	// スレッドの外のサーチなので共通カウンタにセット
		{
			pScriptData.m_nCurrentMovieHandle = nMovieHandle;
			pScriptData.m_nCurrentMovieLayer = nLayerIndex;

			ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
			pScriptTask.m_spObj.SetMovieIndex( nMovieHandle, nMaterialIndex, nLayerIndex );
		}
		else
		{
			pScriptData.thread.MovieLayerSet( nMovieHandle, nMaterialIndex, nLayerIndex );
		}
		// Entering state 14 with the read position just past this opcode sets up the rewind check
		// above on the next call.
		pScriptData.ChangeState( 14 );
		return 1;
	}

	public int SccodeMovieOff()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		int	nFlag;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		// The first byte is read as a flag here. It is also used to size the rewind when the code
		// is re-run.
		nFlag = pScriptData.read(1);

		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);
		pScriptData.m_nCurrentMovieLayer = nLayerIndex;

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		
		if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
		{
			
			pScriptData.resume.DeleteLayerState( nLayerIndex, 2, nMaterialIndex );        // スレッド再開情報削除
		}
				
		// 再生中なら止めて、このコードを再実行させる
		if( CRIMovieTask.CHECK_MOVIE( szFileName.getString(), nLayerIndex ) )
		{
			CRIMovieTask.STOP_MOVIE( szFileName.getString(), nLayerIndex );
			// Steps the read position back over the flag byte and everything read after it, so the
			// same opcode runs again on the next tick once the movie has stopped. This is why the
			// rewind count depends on nFlag.
			pScriptData.seek(-(nFlag+2));
			return( 1 );
		}
		
		CRIMovieTask.DESTROY_MOVIE( szFileName.getString(), nLayerIndex );
		
		
        if( szFileName.strstr( Adr.Wrap("a01a_0000_m01") ) != -1 )
        {
    		GameWork pGW = GameWork.instance();
    		GameWork.Data m_data = pGW.GetData();
    		// Unlike SccodeMovie, this does not check GetData for null before restoring
    		// brightness.
    		m_data.nBright = gamedata_bright_backup;    		
        }
        szFileName.strstr( Adr.Wrap("end_eco") );

	    	pScriptData.MovieStop( nMovieHandle, nMaterialIndex, nLayerIndex );
	    
		// All three current-movie fields are reset to -1, which marks that no movie is active.
		pScriptData.m_nCurrentMovieHandle	= -1;
		pScriptData.m_nCurrentMovieIndex	= -1;
		pScriptData.m_nCurrentMovieLayer = -1;
		return( 0 );
	}

	public int SccodeMoviePauseOn()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.read(1);

		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);
		pScriptData.m_nCurrentMovieLayer = nLayerIndex;

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
        {
            pScriptData.resume.DeleteLayerState( nLayerIndex, 2, nMaterialIndex );        // スレッド再開情報削除
        }
        
		CRIMovieTask.SETPAUSE_MOVIE(nMovieHandle, true);
		return 1;
	}

	public int SccodeMoviePauseOff()
	{
		int nMaterialIndex;
		int nLayerIndex;
		int nMovieHandle;
		
		Adr szFileName = new Adr(48);
		new Adr(szFileName, 0, "");
		
        ScriptData pScriptData = ScriptData.instance();

		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			return( 0 );
		}

		pScriptData.read(1);

		nMaterialIndex = pScriptData.read(2);
		szFileName = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( (nMaterialIndex & 0x7FFF), -1 ) );
		nLayerIndex = pScriptData.read(1);
		pScriptData.m_nCurrentMovieLayer = nLayerIndex;

		nMovieHandle = CRIMovieTask.GET_MOVIE_HANDLE( szFileName.getString(), nLayerIndex );

		if( !pScriptData.thread.IsActive() && !pScriptData.IsPlayingDemo() )
        {
            pScriptData.resume.DeleteLayerState( nLayerIndex, 2, nMaterialIndex );        // スレッド再開情報削除
        }
        
		CRIMovieTask.SETPAUSE_MOVIE(nMovieHandle, false);
		return 1;
	}

	public int SccodeName()
	{
		ScriptData pScriptData = ScriptData.instance();
		
		// At the top of a selection text line, this rewinds one byte, saves the text position and
		// jumps to the selection header. The name opcode then runs again later.
		if( pScriptData.select.IsSelectionTextLineTop() == true )
		{
			pScriptData.select.EnableSelectionTextLineTop( false );
            pScriptData.seek(-1);
            pScriptData.select.PushSelectionTextPosition();
            pScriptData.select.JumpToSelectionHeader();
		}
		else
		{
		
			int label;
			pScriptData.skipSkipByte();
			
			label = pScriptData.read(1);
			
			// 名前ローカルスクリプトに飛ぶ
			pScriptData._scriptNum = pScriptData.GetNowScriptNum();
			pScriptData._scriptPos = pScriptData.seek(0);
			pScriptData.name.name_print_flag = true;
			
			pScriptData.SetNowScriptNum(267 + label );
			pScriptData.SetPosition(0);
		}
		
		return 0;
	}
	
	public int SccodeNameInput()
	{
		ScriptData pScriptData = ScriptData.instance();
		Adr firstname, lastname;
		int sex;

		pScriptData.skipSkipByte();
		
		sex = pScriptData.read(1);
		firstname = pScriptData.readString();
		lastname = pScriptData.readString();
		// The third string is read only to move past it and is not used.
		pScriptData.readString();
		pScriptData.name.setName(sex, firstname, lastname);
		// Opens boot menu 5 and returns 1. SccodeNameInputSkip sets the name from two strings
		// without opening a menu and returns 0.
		pScriptData.SetBootMenu( 5 );

		return 1;
	}

	public int SccodeNameInputSkip()
	{
		ScriptData pScriptData = ScriptData.instance();
		Adr firstname, lastname;
		int sex;

		pScriptData.skipSkipByte();

		sex = pScriptData.read(1);
		firstname = pScriptData.readString();
		lastname = pScriptData.readString();
		pScriptData.name.setName(sex, firstname, lastname );

		return 0;
	}


}
