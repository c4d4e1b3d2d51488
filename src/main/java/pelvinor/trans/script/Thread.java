/*
 * Runs up to eight cooperative script threads one after another, all within a single Exec call.
 * Regist claims a free slot and points its address at a label's position. Exec loads each running
 * slot's address and script number into the shared ScriptData singleton, clears any wait state
 * that is ready, and executes script codes until one reports a block. It then stores the advanced
 * address back in the slot and finally restores what ScriptData held before. End, SetSleep,
 * IsState, StateChange and MovieLayerSet act on the slot at m_nCurrentThreadIndex, which Exec sets
 * as it walks the slots.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;

import pelvinor.trans.script.sccode.Sccode;
import pelvinor.trans.script.sccode.effect.Effect;
import pelvinor.trans.script.sccode.transition.Transition;

public class Thread extends NSObject
{
	/**
	 * Values of THREAD_WORK.nSeq: a free slot, a slot that Exec runs, and a slot that is kept but
	 * only gets effect updates.
	 */
	public static final int THREAD_SEQ_NULL	=	0;
	public static final int THREAD_SEQ_EXEC	=	1;
	public static final int THREAD_SEQ_SLEEP	=	2;
	/**
	 * Slot count; both work arrays below are written out with exactly this many entries.
	 */
	public static final int THREAD_CREATE_MAX	=	8;

	/**
	 * One thread slot; nState drives Exec's wait handling, and 5 is the state Regist sets and the
	 * one each cleared wait in Exec returns to.
	 */
	public class THREAD_WORK
	{
		public int nSeq;			//スレッドシーケンス
		public int nScriptNum;	//スレッドスクリプト
		public int nLabelNum;		//スレッドラベル
		public int nPosition;		//スレッド位置
		public Adr pAccess = new Adr(0);		//スレッドアドレス
		public int iMovieIndex;	//動画インデックス
		public int iMovieHandle;	//動画ハンドル
		public int nMovieLayer;		//UI描画のムービーレイヤー
		public int nState;			//状態
		public int nRepeat;			//リピートフラグ
		public WaitController waitController;
		public Call call;

		//	値を写す（アドレスは写しを持つ）
		void CopyTo( THREAD_WORK w )
		{
			// waitController and call are copied as references, so the copy and the source use the
			// same objects; only pAccess gets a new Adr.
			w.nSeq = nSeq; w.nScriptNum = nScriptNum; w.nLabelNum = nLabelNum; w.nPosition = nPosition;
			w.pAccess = new Adr( pAccess, 0, "アドレスをコピーしておく" );
			w.iMovieIndex = iMovieIndex; w.iMovieHandle = iMovieHandle; w.nMovieLayer = nMovieLayer;
			w.nState = nState; w.nRepeat = nRepeat; w.waitController = waitController; w.call = call;
		}
	};

	//	スレッドワーク
	public THREAD_WORK[] m_aThreadWork =
		{
			new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(),
			new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(),
		};

	//	スレッドワークのバックアップ
	public THREAD_WORK[] m_aThreadBackupWork =
		{
			new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(),
			new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(), new THREAD_WORK(),
		};

	/**
	 * Index of the slot Exec is running, or -1 after Init; methods that act on the current slot
	 * index m_aThreadWork with it, so they throw if called while it is -1.
	 */
	public int m_nCurrentThreadIndex;
	public THREAD_WORK m_pCurrentThread;

	public void Init()
	{
		for( int i = 0; i < THREAD_CREATE_MAX; ++i )
		{
			// Init replaces every slot object rather than resetting its fields, so references held
			// to old slots no longer follow the live state.
			m_aThreadWork[i] = new THREAD_WORK();
			m_aThreadBackupWork[i] = new THREAD_WORK();
		}
		bActive = false;
		m_nCurrentThreadIndex = -1;
		m_pCurrentThread = null;
	}

	public boolean bActive;
	public boolean IsActive()
	{
		//	Exec関数動作中かどうかを返す　true = 動作中
		return bActive;
	}
	public int GetCurrentScriptNum()
	{
		//	現在のスクリプト番号を返す
		return m_pCurrentThread.nScriptNum;
	}
	//	MOVIE_EX用
	public void StateChange( int NewState )
	{
		//	状態を変更
		THREAD_WORK pthread = m_aThreadWork[m_nCurrentThreadIndex];
		pthread.nState = NewState;
	}
	public void Exec()
	{
		ScriptData pScriptData = ScriptData.instance();
	    // ScriptData's address, script number and chunk are saved first because each running slot
	    // overwrites them below; they are put back after the loop.
	    Adr	pSaveCurrentAccess				= new Adr( pScriptData.GetAddress(), 0, "" );		//	スレッド開始直前のアクセス
	    int	nBackupScriptNum				= pScriptData.GetNowScriptNum();		//	退避中スクリプト
	    int	nBackupChunkNum				= pScriptData.chunk.m_nCurrentChunk;		//	退避中チャンク
	    
		// When paused, returns before bActive is set, so no slot runs and nothing needs restoring.
		if( ( pScriptData.m_bPauseThread ) )	return;
		this.bActive = true;
		int sccodeno = -1;
		// The current sccode number is saved here and put back at the end.
		int sccodeBackup = Sccode.instance().GetCurrentSccodeNo();
		for( int i = 0; i < THREAD_CREATE_MAX; ++i )
		{
			m_nCurrentThreadIndex = i;				//	スレッドインデックスを決定
			THREAD_WORK pthread = m_aThreadWork[i];
			m_pCurrentThread = pthread;		//	現在のスレッドワークを設定
			if( pthread.nSeq != THREAD_SEQ_EXEC )
			{
				if( pthread.nSeq == THREAD_SEQ_SLEEP )
				{
					// Sleeping slots still get their effects advanced; effect and transition calls
					// take the slot index plus one, so slot 0 is passed as 1.
					Effect.GetLpEffect().Exec( m_nCurrentThreadIndex + 1 );
				}
			}
			else
			{
				if( pthread.pAccess == null )
				{
					PUtil.PLog_e( "Thread", "Exec  スレッドアドレスが設定されてません。" );
				}
				//	実行する
				pScriptData.SetAddress( pthread.pAccess );
				pScriptData.SetNowScriptNum( pthread.nScriptNum );
				if( pScriptData.GetMaterialFormat() )
				{
					pScriptData.chunk.SetChunk( pthread.nScriptNum );
				}
				int bBlock = 0;
				ScriptTask _pScriptTask = ScriptTask.GetLpScriptTask();
				// States 12, 13, 14 and 16 block this slot for the tick until their condition
				// clears, then drop back to 5 so its codes resume in the same tick.
				switch( pthread.nState )
				{
				    case 12:
				    	//	トランジション完了待ち
				    	if( !Transition.GetLpTransition().Sync( pScriptData.m_nAutoTransLayer ) )
				    	{
				    		bBlock = 1;
				    		break;
				    	}
						Transition.GetLpTransition().Delete( pScriptData.m_nAutoTransLayer );
						pScriptData.m_nAutoTransLayer = -1;
						pthread.nState = 5;
						break;
				    case 13:
				    	//	ムービー再生準備待ち
				    	if( !( _pScriptTask.m_spObj.IsMoviePlayAllReady() ) )
				    	{
				    		bBlock = 1;
				    		break;
				    	}
				    	pthread.nState = 5;
				    	break;
				    case 14:
				    	if( CRIMovieTask.CHECK_MOVIEHANDLE( pthread.iMovieHandle ) )
				    	{
				    		bBlock = 1;
				    		break;
				    	}
				    	//	ムービー停止待ち
				    	pthread.nState = 5;
				    	break;
				    case 16:
				    	if( CRIWrapper.CHECK_AUSE( pScriptData.m_aSyncVoiceName, 3 ) ) 
				    	{
				    		bBlock = 1;
				    		break;
				    	}
				    	//	ボイスが流れている間は処理を停止する
				    	pthread.nState = 5;
				    	break;
				    default:
				}
				// With autoplay wait-skip on, the wait controller is neither ticked nor checked,
				// so timed waits are passed over.
				if( ( !( pScriptData.autoplay.IsAutoPlayWaitSkipEnable() ) ) )
				{

					// Ticked once per Exec; a nonzero counter afterwards blocks the slot. For
					// example, after SetTime(2) the next tick counts 2 down to 1 and blocks, and
					// the tick after counts 1 down to 0 and runs codes.
					pthread.waitController.Exec();
					if( ( pthread.waitController.isWait() ) )
					{
						bBlock = 1;
					}
				}

				// Reads and executes codes until Sccode.Exec returns nonzero, which ends this
				// slot's turn for the tick.
				while( bBlock == 0 ) {
					sccodeno = pScriptData.read(1);
					bBlock = Sccode.instance().Exec(sccodeno);
				}
				// State 63 runs effects with false and skips transitions. State 69 skips
				// transitions once. States 13 and 14 skip them while a movie is awaited. Both 63
				// and 69 are reset to 5 here.
				if( pthread.nState != 63 )
				{
					Effect.GetLpEffect().Exec( m_nCurrentThreadIndex + 1 );
					if( pthread.nState != 69 )
					{
						//	ムービー待ち中はトランジションを進めない
						if( ( pthread.nState != 13 ) && ( pthread.nState != 14 ) )
						{
							Transition.GetLpTransition().Exec( m_nCurrentThreadIndex + 1 );
						}
					}
					else if( pthread.nState == 69 )
					{
						pthread.nState = 5;
					}
				}
				else
				{
					if( ( pthread.nState == 63 ) )
					{
						
						Effect.GetLpEffect().Exec( m_nCurrentThreadIndex + 1 ,false ); 
						pthread.nState = 5;
					}
				}
				//	Adr 退避
				pthread.pAccess = new Adr( pScriptData.GetAddress(), 0, "アドレスをコピーしておく" );
			}
		}
		//	アドレスを復元
		pScriptData.SetAddress( pSaveCurrentAccess );
		// A chunk number other than -1 takes precedence over the saved script number when
		// restoring.
		if( nBackupChunkNum != -1 )	nBackupScriptNum = nBackupChunkNum;
		if( nBackupScriptNum != pScriptData.GetNowScriptNum() )
		{
			//	スクリプト番号を復旧
			pScriptData.SetNowScriptNum( nBackupScriptNum );
			// The chunk is reloaded only in material format, and only when IsStateEX reports 2 or
			// more for it.
			if( pScriptData.GetMaterialFormat() && ( pScriptData.chunk.IsStateEX( nBackupScriptNum ) >= 2 ) )
			{
				//	設定しなおす
				pScriptData.chunk.SetChunk( nBackupScriptNum );
			}
		}
		Sccode.instance().SetCurrentSccodeNo( sccodeBackup );
		this.bActive = false;
		return;
	}						//	1回毎に各スレッドの実行を行う。
	/**
	 * Copies each slot's values, so later changes to a live slot leave the backup as it was.
	 */
	public void	SaveWork(){ for( int i = 0; i < THREAD_CREATE_MAX; ++i ) m_aThreadWork[i].CopyTo( m_aThreadBackupWork[i] ); }		//	スレッドワークをバックアップ
	/**
	 * Restores every slot from the backup; each slot gets a new Adr, but its waitController and
	 * call are the backup's own objects.
	 */
	public void	LoadWork(){ for( int i = 0; i < THREAD_CREATE_MAX; ++i ) m_aThreadBackupWork[i].CopyTo( m_aThreadWork[i] ); }		//	スレッドワークをロード

	public void	Regist( int nScriptNum, Adr pLabel, int nRepeat )
	{
		//	スレッド登録を行う
		ScriptData pScriptData = ScriptData.instance();
		// The label position is looked up once, before the loop, even when no slot turns out to be
		// free.
		int nLabelPosition = pScriptData.GetPosition( nScriptNum, pLabel );
		// The first free slot is taken; when all eight are in use, the call returns without
		// registering anything.
		for( int i = 0; i < THREAD_CREATE_MAX; ++i )
		{
			THREAD_WORK pthread = m_aThreadWork[i];
			if( ( pthread.nSeq != THREAD_SEQ_NULL ) )
			{
				continue;
			}
			//	Threadワークを作成
			pthread.nSeq = THREAD_SEQ_EXEC;
			pthread.nScriptNum = nScriptNum;
			pthread.nLabelNum = pScriptData.GetLabelNumber( nScriptNum, pLabel );
			pthread.nPosition = nLabelPosition;
			//	アドレスをセット
			if( pthread.pAccess == null ) {
				pthread.pAccess = new Adr( 0 );
			}
			pthread.pAccess.reset();
			pthread.pAccess.data = pScriptData.m_pScriptScenarioFile[nScriptNum].head.pData.data;
			//開始位置をセット
			if( pScriptData.m_pScriptScenarioFile[nScriptNum].head.adr.data == null )
			{
				pthread.pAccess.ofs = pthread.nPosition;
				PUtil.PLog_d( "Thread", "Regist  スクリプトアドレスのオフセット : " + pthread.pAccess.ofs );
			}
			else
			{
				pthread.pAccess.ofs = pScriptData.m_pScriptScenarioFile[nScriptNum].head.pData.getIntVal( 0 );
				PUtil.PLog_d( "Thread", "Regist  スクリプトアドレスのオフセット （特殊１）: " + pthread.pAccess.ofs );
				pthread.pAccess.ofs += pthread.nPosition;
				PUtil.PLog_d( "Thread", "Regist  スクリプトアドレスのオフセット （特殊２）: " + pthread.nPosition );
			}
			PUtil.PLog_d( "Thread", "Regist  スレッドアドレス　バッファサイズ: " + pthread.pAccess.data.length );
			pthread.nState = 5;
			
			pthread.nRepeat = nRepeat;

			// Each registration gets its own WaitController, so each slot's counter runs
			// separately; only the tap flags are shared.
			pthread.waitController = new WaitController();
			pthread.waitController.init();
			pthread.waitController.Initialize();
			
			// Recorded in resume by script, label and repeat; Delete removes the entry by script
			// and label.
			pScriptData.resume.RegistThreadState( pthread.nScriptNum, pthread.nLabelNum, pthread.nRepeat );
			//	すべて完了、ループを抜ける
			PUtil.PLog_d( "Tread", "Regist : i == " + i + " :  THREAD_SEQ_EXEC == " + pthread.nSeq + "  Label:" + pLabel.getString() );
			return;
		}
	}
	/**
	 * Returns true when a slot for this script and label is asleep, or when no slot is in use at
	 * all. It returns false while any slot is in use and none matching is asleep, so a matching
	 * slot that is still running gives false.
	 */
	public boolean Sync( int nScriptNum, Adr pLabel )
	{
		ScriptData pScriptData = ScriptData.instance();
		int i = 0;
		for( ; i < THREAD_CREATE_MAX; ++i )
		{
			THREAD_WORK pthread = m_aThreadWork[i];
			if( ( pthread.nScriptNum == nScriptNum ) 
				&& ( pthread.nLabelNum == pScriptData.GetLabelNumber( nScriptNum, pLabel ) ) 
				&& ( pthread.nSeq == THREAD_SEQ_SLEEP ) )
			{
				break;
			}
		}
		if( i != THREAD_CREATE_MAX )
		{
			return true;
		}
		for( i = 0; i < THREAD_CREATE_MAX; ++i )
		{
			THREAD_WORK pthread = m_aThreadWork[i];
			if( pthread.nSeq != THREAD_SEQ_NULL ) break;
		}
		if( i != THREAD_CREATE_MAX )
		{
			return false;
		}
		return true;
	}
	/**
	 * Frees only the first slot in use matching script and label; the waitController is left in
	 * place.
	 */
	public void Delete( int nScriptNum, Adr pLabel )
	{
		//	スクリプトを停止する
		ScriptData pScriptData = ScriptData.instance();
		int nThreadIndex = 0;
		for( int i = 0; i < THREAD_CREATE_MAX; ++i )
		{
			THREAD_WORK pthread = m_aThreadWork[i];
			if( ( pthread.nSeq != THREAD_SEQ_NULL ) && ( pthread.nScriptNum == nScriptNum ) 
			 && ( pthread.nLabelNum == pScriptData.GetLabelNumber( nScriptNum, pLabel ) ) )
			{
				pScriptData.resume.DeleteThreadState( pthread.nScriptNum, pthread.nLabelNum );
				pthread.nSeq = THREAD_SEQ_NULL;
				pthread.nScriptNum = 0;
				pthread.nLabelNum = 0;
				pthread.nPosition = 0;
				pthread.pAccess.reset();
				pthread.nState = 0;
				pthread.nRepeat = 0;
				//	すべて完了、ループを抜ける
				return;
			}
			++nThreadIndex;
		}
	}
	public boolean	IsState( int nState )
	{
		//	状態判定 ( ScriptTaskの状態をチェック ) trueで成功
		THREAD_WORK pthread = m_aThreadWork[m_nCurrentThreadIndex];
		// Checks the slot at m_nCurrentThreadIndex, that is, the thread Exec is running.
		return pthread.nState == nState;
	}
	public void SetSleep()
	{
		//	状態を「停止中」へ
		PUtil.PLog_d( "Thread", "SetSleep : THREAD_SEQ_SLEEP" );
		for( int i = 0; i < THREAD_CREATE_MAX; ++i )
		{
			PUtil.PLog_d( "Tread", "i == " + i + " :  nSeq == " + m_aThreadWork[i].nSeq );
		}
		PUtil.PLog_d( "Thread", "m_nCurrentThreadIndex == " + m_nCurrentThreadIndex );
		// Only nSeq changes; the slot keeps its address and state, and Exec gives it effect
		// updates only until it is freed or restored.
		m_aThreadWork[m_nCurrentThreadIndex].nSeq = THREAD_SEQ_SLEEP;
	}
	/**
	 * Without repeat, the slot goes to sleep. With repeat, its address is rewound to the label
	 * start, computed as in Regist, and set on ScriptData so the running code loop continues from
	 * there. Returns true either way.
	 */
	public boolean End()
	{
		//	リピートなのか
		ScriptData pScriptData = ScriptData.instance();
		THREAD_WORK pthread = m_aThreadWork[m_nCurrentThreadIndex];
		if( pthread.nRepeat == 0 )
		{
			PUtil.PLog_d( "Tread", "End : THREAD_SEQ_SLEEP" );
			for( int i = 0; i < THREAD_CREATE_MAX; ++i )
			{
				PUtil.PLog_d( "Tread", "i == " + i + " :  nSeq == " + m_aThreadWork[i].nSeq );
			}
			PUtil.PLog_d( "Thread", "m_nCurrentThreadIndex == " + m_nCurrentThreadIndex );
			pthread.nSeq = THREAD_SEQ_SLEEP;
			return true;
		}
		//	アドレスをセット
		pthread.pAccess.data = pScriptData.m_pScriptScenarioFile[pthread.nScriptNum].head.pData.data;
		if( ( pScriptData.m_pScriptScenarioFile[pthread.nScriptNum].head.adr.data == null ) )
		{
			pthread.pAccess.ofs = ( pthread.nPosition );
		}
		else
		{
			pthread.pAccess.ofs = pScriptData.m_pScriptScenarioFile[pthread.nScriptNum].head.pData.getIntVal( 0 );
			pthread.pAccess.ofs += pthread.nPosition;
		}
		pScriptData.SetAddress( pthread.pAccess );
		return true;
	}
	public THREAD_WORK GetCurrentThread()
	{
		return m_pCurrentThread;
	}
	
	public void MovieLayerSet(int nMovieHandle, int iMovieIndex, int nLayer)
	{
		// Stored on the current slot; state 14 in Exec later polls iMovieHandle until the movie
		// stops.
		THREAD_WORK pthread = m_aThreadWork[m_nCurrentThreadIndex];
		
		pthread.iMovieHandle = nMovieHandle;
		pthread.iMovieIndex = iMovieIndex;
		pthread.nMovieLayer = nLayer;
	}
	
	public char	GetCurrentThreadIndex()										{ return (char)m_nCurrentThreadIndex; }

	/**
	 * True if any slot is running or asleep.
	 */
	public boolean IsRegisteredThread()
	{
		boolean bResult = false;
		for (int i = 0 ; i < THREAD_CREATE_MAX ; i++) {
			THREAD_WORK twp = m_aThreadWork[i];
			if (twp.nSeq != THREAD_SEQ_NULL) {
				bResult = true;
				break;
			}
		}
		return bResult;
	}
};
