/*
 * A debug task that runs one hard-coded test once the task starts updating: sound playback, movie
 * playback, pushing a menu controller, parsing save data, or loading staff-roll timing. initialize
 * prepares the movie player only when the movie test is selected. update waits one call, then
 * calls the selected test on every later call. Each test reads and advances the shared fream
 * counter, so a test's actions happen at fixed update counts counted from its first call. With
 * FUKUDA_DEBUG_SELECT at 6, testNijiData runs.
 */
package gameSystem.gameMain.develop;

import android.util.Log;
import android.widget.LinearLayout;

import baseSystem.PEnv;
import baseSystem.Sensor.PSensor;
import baseSystem.iphone.UIImage;
import baseSystem.task.PTask;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import cri.sample.CriSound;
import cri.sample.ManaGLPlayer;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.font.staffrolldata;
import gameSystem.gameMain.develop.ootake.sound.SimpleUIFrameWork;

import pelvinor.trans.GameWork;
import pelvinor.trans.TimeChart.vcTimeChart2;
import pelvinor.trans.etc.DebugSaveLoad;
import pelvinor.trans.menu.End_ListVC;
import pelvinor.trans.menu.LogVC;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.menu.flow_structure_to;
import pelvinor.trans.script.ScriptSaveLoad;

public class devHukuda extends PTask {
	private static final String LOG_TAG = devHukuda.class.getSimpleName();


	/**
	 * Stays null unless initialize runs with the movie test selected, and testMovie dereferences
	 * it without a check.
	 */
	public static ManaGLPlayer	sfdGLPlayer = null;
	
	static UIImage img = new UIImage();
	static private int TEST_STAFFROLL_MAPPING = 1;

	static ChunkLoader s_pChunkLoader = null;
	
	LinearLayout	layout;

	/**
	 * Test ids that update matches against FUKUDA_DEBUG_SELECT; a value matching none of them
	 * leaves update doing nothing.
	 */
	private final static int FUKUDA_DEBUG_SOUND 	= 1;
	private final static int FUKUDA_DEBUG_MOVIE 	= 2;
	private final static int FUKUDA_DEBUG_CHARASELECT = 3;
	private final static int FUKUDA_DEBUG_FONT 		= 4;
	private final static int FUKUDA_DEBUG_TIME_CHART = 5;
	private final static int FUKUDA_DEBUG_NIJI_DATA = 6;
	private final static int FUKUDA_DEBUG_BADEND_LIST =  7;
	private final static int FUKUDA_DEBUG_STAFFROLL = 8;
	private final static int FUKUDA_DEBUG_VIBRATOR = 9;
	// 実行するデバッグテストの選択
	private final static int FUKUDA_DEBUG_SELECT = 6;


	/**
	 * 0 means the first update has not yet happened; 1 means the selected test runs on every
	 * update.
	 */
	int step = 0;

	
	@Override
	public void initialize() {

		// Only the movie test needs an object built before updates begin, so every other selection
		// does nothing here.
		switch (FUKUDA_DEBUG_SELECT) {
		case FUKUDA_DEBUG_MOVIE:
			sfdGLPlayer = new ManaGLPlayer();
			break;
		default:
			break;
		}

		
		// Resetting to 0 makes a re-initialized task wait one update again before testing.
		step = 0;
	}

	@Override
	public void update() {

		// Case 0 only advances to 1, so the selected test first runs on the second update, where
		// fream is still 0.
		switch (step) {
		case 0:
			step = 1;
			break;
		case 1:
			switch (FUKUDA_DEBUG_SELECT) {
			case FUKUDA_DEBUG_SOUND:
				testSound();
				break;
			case FUKUDA_DEBUG_MOVIE:
				testMovie();
				break;
			case FUKUDA_DEBUG_CHARASELECT:
				testCharaSelect();
				break;
			case FUKUDA_DEBUG_FONT:
				testFont();
				break;
			case FUKUDA_DEBUG_TIME_CHART:
				testTimeChart();
				break;
			case FUKUDA_DEBUG_NIJI_DATA:
				testNijiData();
				break;
			case FUKUDA_DEBUG_BADEND_LIST:
				testBadEndList();
				break;
			case FUKUDA_DEBUG_STAFFROLL:
				testStaffroll();
				break;
			}
			
			// The vibrator id has no case in the switch above, so only this second switch acts
			// when it is selected.
			switch (FUKUDA_DEBUG_SELECT) {
			case FUKUDA_DEBUG_VIBRATOR:
				tsetVibrator();
				break;
			}
			break;
		default:
			break;
			
		}
	}

	int smpTexId = 0xFFFF;
	
	/**
	 * サウンドのテスト
	 */
	int debug_count = 0;

	public void testSound()
	{
		// Steps keyed to fream: play at 0, stop at 300, load sound data into slot 0 at 600, then
		// play again at 1000.
		if( fream == 0 )
		{
			CriSound.playCri(0);
		}
		else if( fream == 300 )
		{
			CriSound.stopCri(0);
		}
		else if( fream == 600 )
		{
			CriSound.LoadSound("428_bgm_",0);
		}
		else if( fream == 1000 )
		{
			CriSound.playCri(0);
		}
		
		
		
		fream += 1;
	}

	/**
	 * ムービーのテスト
	 */
	int fream = 0;
	/**
	 * fream is shared by every test. The file is set at 100, nothing happens for counts 101 to
	 * 119, and upData is called on every update from 120 onward.
	 */
	public void testMovie()
	{
		if( fream == 100 )
		{
			sfdGLPlayer.setPlayer( PEnv.SD_ROOT_PATH + "/sbydata/pack1/mov/" + "chun_logo.usm" );
		}
		else if (fream >= 120 )
		{
			sfdGLPlayer.upData();
		}
		fream += 1;
	}
	
	/**
	 * pushchara
	 */
	int changeFlg = -1;
	/**
	 * Pushes the controller only on the first call, so later calls just advance the counter.
	 */
	public void testCharaSelect()
	{
		if( fream == 0 )
		{
			SimpleUIFrameWork.getIns().PushController(new LogVC());
		}
		
		fream += 1;
	}
	
	public void testFont()
	{
		if (fream == 0)
		{
			// Test font.
			SimpleUIFrameWork.getIns().PushController(new fontTest());
		}
		fream += 1;
	}
	
	public void testTimeChart()
	{
		if (fream == 0)
		{
			// Time chart test
			SimpleUIFrameWork.getIns().PushController(new vcTimeChart2());
		}
		fream += 1;
	}
	
	public void testBadEndList()
	{
		if (fream == 0)
		{
			// Tested End_ListVC
			SimpleUIFrameWork.getIns().PushController(new End_ListVC());
		}
		fream += 1;
	}
	/**
	 * Selectors for which saved-data section testNijiData parses and logs; DEBUG_NIJI_SET_DATA
	 * picks one of them.
	 */
	private final static int NIJI_SET_SIORI		    	= 0;// Sioriの設定
	private final static int NIJI_SET_SYSTEM		    	= 1;// Systemの設定
	private final static int NIJI_SET_ARRAY		  		= 2;// M_Variableの設定
	private final static int NIJI_SET_SCRIPT		    	= 3;/// Scriptの設定
	private final static int NIJI_FLOW_CHART		    	= 4;/// Flowchartの設定
	private final static int NIJI_GAME_WORK				= 5;/// GAME_WORK
	private final static int NIJI_CHECK_SUM				= 6;/// チェックサム
	private final static int NIJI_ALL_DATA					= 7;/// 全部のいっせいじゅご
	/**
	 * All work happens on the first call, while fream is 0; later calls only count.
	 */
	public void testNijiData()
	{
		if (fream == 0)
		{
			String path = "";
			// With DEBUG_NIJI_SET_DATA at 4, this switch takes the NIJI_FLOW_CHART case.
			int DEBUG_NIJI = DEBUG_NIJI_SET_DATA;
			switch(DEBUG_NIJI){
				case NIJI_SET_SIORI:
				{
					// SearchSDPath returns a prefix that the file name is appended to before
					// loading from SD.
					path = PLoader.SearchSDPath("rainbow");
					Adr Siori00 = Adr.Wrap(PLoader.loadFileToBinaryForSD(path+"rainbow"));
					SaveLoad.SioriHeader_t sioriData = new SaveLoad.SioriHeader_t();
					
					DebugSaveLoad.setSioriData(sioriData, Siori00.data);
					
					DebugSaveLoad.drawSioriLog(sioriData);
				}
					break;
				case NIJI_SET_SYSTEM:
				{
					path = PLoader.SearchSDPath("rainbow9");
					Adr system99 = Adr.Wrap(PLoader.loadFileToBinaryForSD(path+"rainbow9"));
					SaveLoad.SystemHeader_t systemData = new SaveLoad.SystemHeader_t();
					DebugSaveLoad.setSystemData(systemData, system99.data);
					
					DebugSaveLoad.drawSystemLog(systemData);
				}
					break;
				case NIJI_SET_ARRAY:
				{
					 
					path = PLoader.SearchSDPath("rainbow");
					Adr strAdr = Adr.Wrap(PLoader.loadFileToBinaryForSD(path+"rainbow"));
					
					// SetFlagData fills this fixed 2048-byte buffer from the loaded bytes.
					byte[] m_sVariable = new byte[2048];
					DebugSaveLoad.SetFlagData(m_sVariable,strAdr.data);	
					/// m_sVariableにFlagのデータがある
				}
					break;
				case NIJI_SET_SCRIPT:
				{
					path = PLoader.SearchSDPath("rainbow");
					Adr strAdr = Adr.Wrap(PLoader.loadFileToBinaryForSD(path+"rainbow"));
					
					ScriptSaveLoad.SaveScript save = new ScriptSaveLoad.SaveScript();
					
					DebugSaveLoad.SetSaveScript(save, strAdr.data);
					DebugSaveLoad.drawScript(save);
					
				}
					break;
				case NIJI_FLOW_CHART:
				{
					// Unlike the other cases, this one loads through loadFileToBinaryEX without
					// searching the SD path.
					Adr strAdr = Adr.Wrap(PLoader.loadFileToBinaryEX("golden_eco"));
					flow_structure_to.ko_save_flowchart[] FlowChartTmpObj = new flow_structure_to.ko_save_flowchart[2000];
					
					// Each of the 2000 array slots starts null, so each is constructed before
					// SetFlowChartData writes into it.
					for( int i = 0; i < 2000; i++ )
					{
						FlowChartTmpObj[i] = new flow_structure_to.ko_save_flowchart();
					}
					DebugSaveLoad.SetFlowChartData(FlowChartTmpObj, strAdr.data);
					DebugSaveLoad.drawFlowChartLog(FlowChartTmpObj);
				}
					break;
				case NIJI_GAME_WORK:
				{
					path = PLoader.SearchSDPath("rainbow");
					Adr strAdr = Adr.Wrap(PLoader.loadFileToBinaryForSD(path+"rainbow"));
					GameWork _gameWork = new GameWork();
					// init runs before the loaded bytes are applied, so the parse writes into a
					// fully initialized object.
					_gameWork.init();
					
					DebugSaveLoad.SetGameWorkData(_gameWork, strAdr.data);
					DebugSaveLoad.drawGameWorkLog(_gameWork);
				}
					break;
				// The checksum case loads nothing, and NIJI_ALL_DATA has no case at all, so it
				// also loads nothing.
				case NIJI_CHECK_SUM:
					break;
			}
		}
		fream += 1;
		
	}
	
	private final static int DEBUG_NIJI_SET_DATA		  	= 4;
	
	
	/**
	 * Of these tables, only m_TimeDataTbl is filled by the shown code.
	 */
	public staffrolldata.StaffRollComposeCastDataTbl m_DataTbl = new staffrolldata.StaffRollComposeCastDataTbl();	///< 平面用データ
	public staffrolldata.StaffRollCastDataTbl m_CastSubDataTbl = new staffrolldata.StaffRollCastDataTbl();		///< 地平線用データ
	public staffrolldata.StaffRollCastDataTbl m_StaffDataTbl1 = new staffrolldata.StaffRollCastDataTbl();		///< スタッフロール用データ
	public staffrolldata.StaffRollCastDataTbl m_StaffDataTbl2 = new staffrolldata.StaffRollCastDataTbl();		///< スタッフロール用データ
	public staffrolldata.StaffRollTimeDataTbl m_TimeDataTbl = new staffrolldata.StaffRollTimeDataTbl();			///< タイムテーブルデータ
	
	public void testStaffroll()
	{
		if( fream == 0 )
		{	
			
			PUtil.PLog_d("確認","---------------------m_TimeDataTbl--------------------- start");
			{
				
				// LoadFromMem receives both the byte array and the size that Adr reports.
				Adr adr4 = Adr.Wrap(PLoader.loadFileToBinaryEX("suzune_time_dx9.bin"));
				
				m_TimeDataTbl.LoadFromMem(adr4.data, adr4.size);
			}
			
			// The same label brackets the load on both sides, so the two log lines are told apart
			// only by their position.
			PUtil.PLog_d("確認","---------------------m_TimeDataTbl--------------------- start");
		}
		fream += 1;
	}
	
	PSensor senser = new PSensor();
	public void testSenser() 
	{
		// A call in this block declares InterruptedException. On that path the error is logged and
		// fream is not advanced, so the next call repeats the fream-0 branch.
		try {
			
			if( fream == 0 )
			{	PUtil.PLog_d("devHukuda", "スタート");
				senser.Sensor_Start();
				// The shake check runs directly after starting the sensor in the same call, and
				// x_check_count is logged in both branches.
				if( senser.isSensorCheck() == true )
				{
					PUtil.PLog_d("devHukuda", "振られたよー");
					PUtil.PLog_d("devHukuda", "count" + senser.x_check_count );
				}
				else
				{
					PUtil.PLog_d("devHukuda", "振られてないのか");
					PUtil.PLog_d("devHukuda", "count" + senser.x_check_count );
				}
			}
			
			fream += 1;
		} catch (InterruptedException e) {
			 Log.d("devTakishita","Sensor Check ERROR!");
		}
		
	}
	
	/**
	 * Does nothing but advance the shared counter.
	 */
	public void tsetVibrator()
	{
		fream += 1;
	}

}
