/*
 * Drives a time-chart screen: one vertical table per character story (at most seven), a
 * final-chapter range from board position 114 on, a time column, one time button per 12-row
 * section, and a cursor over (story, board) cells. All tables share one vertical offset:
 * syncScroll runs every frame and copies the offset of activeScrollTbl to the rest. Flicks or
 * touches on a side table change nTableCur and run a PTimerAnimation that slides three tables into
 * the left, center and right frames. Cells are reached through named notifications, and static
 * code and animation callbacks reach the live screen through postTimeChart2VC.
 */
package pelvinor.trans.TimeChart;

import baseSystem.PDeviceInfo;
import baseSystem.PGl.PDelayTask;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSNumber;
import baseSystem.iphone.NSString;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIColor;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.UITableView;
import baseSystem.iphone.UITableViewCell;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PLoader;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;
import gameSystem.Sample.olvcSelThumb;

import imageMat.matFlow;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Define;
import pelvinor.trans.menu.CharacterSelectTaskVC;
import pelvinor.trans.menu.Flow_Box_Make_To;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.LogVC;
import pelvinor.trans.menu.flow_structure_to;
import pelvinor.trans.script.LogInfoVC;

public class vcTimeChart2 extends vcUnivBase{

	// ==============================================
	// 事前読み込み領域設定
	// ==============================================
	
	public static final int LAST_SECTION = 10;
	public static final boolean SUBTABLE_TOUCH = true;
	
	/**
	 * Shade and thumbnail views found by tags 2283 and 2284 in keepout phase 5; phase 6 looks the
	 * thumbnail up again before fading it.
	 */
	static UIImageView keepoutThumbView;
	static UIView keepoutShadeView;
	/**
	 * Twenty preload slots; slot n is bound to texture index n + priLoadOfs, so the slots use
	 * texture indices 10 to 29.
	 */
	public static final int priLoadNum = 20;
	public static final int priLoadOfs = 10;
	
	/**
	 * Set by the constructor and cleared by viewDidUnload, dealloc and initGlobalData. The static
	 * loaders and every animation callback go through it, so they need a constructed screen.
	 */
	public static vcTimeChart2  postTimeChart2VC = null;
	/**
	 * One 40960-byte read buffer shared by all thumbnail loads; each load overwrites it, and
	 * tumhImgWrokDataBuf wraps the same array.
	 */
	public byte[]  	tumhImgWrokData = null;
	public ByteBuffer 	tumhImgWrokDataBuf = null;
	/**
	 * One flag per preload slot; true while loadTumbLoad has handed the slot out and
	 * deleteTumbLoad has not yet freed it.
	 */
	public boolean[]preLoadUseList = null;
    /**
     * Allocates the shared buffer and binds an empty 128x70 texture to each of the twenty slots,
     * so loadTumbLoad only ever rebinds existing indices.
     */
    public  void setPriWorkErea()
    {
    	tumhImgWrokData = new  byte[ 40960 ];
    	tumhImgWrokDataBuf = ByteBuffer.wrap( tumhImgWrokData );
		tumhImgWrokDataBuf.position(0);
 
		PTexture tex = PParaboLib.getPTexture();
		// All slots start free; slot 0 maps to texture 10 and slot 19 to texture 29.
		preLoadUseList = new boolean[vcTimeChart2.priLoadNum];
    	for(  int idx=0 ; idx<vcTimeChart2.priLoadNum ; idx++ )
    	{
    		preLoadUseList[idx] = false;
    		tex.forceBindTexToBinary(null, 128,70,0, 0,0,idx+vcTimeChart2.priLoadOfs);
    	}
    	PUtil.PLog_v("vcTimeChart2","setPriWorkErea END");	
    }
    /**
     * Deletes the twenty slot textures; postDealloc calls it first when the screen is torn down.
     */
    public  void delPriWorkErea()
    {
		PTexture tex = PParaboLib.getPTexture();
    	for(  int idx=0 ; idx<vcTimeChart2.priLoadNum ; idx++ )
    	{
    		tex.delete( idx+vcTimeChart2.priLoadOfs );
    	}
    	PUtil.PLog_v("vcTimeChart2","delPriWorkErea END");		
    }
    /**
     * Returns the texture index for a thumbnail: it takes the first free slot, reads the side file
     * into the shared buffer and binds it there. Returns 0xffff when all twenty slots are taken.
     */
    public static int loadTumbLoad( String name )
    {
		// The side file name swaps the extension for "_gib.bin", so "abc.png" becomes
		// "abc_gib.bin".
		String preLoadName = PLoader.GetRemoveExtensionFileName( name );
		preLoadName = preLoadName+"_gib.bin";
		int n;
    	// First-fit scan; with slots 0 and 1 taken, n ends at 2 and the method returns 12.
    	for(  n=0 ; n<vcTimeChart2.priLoadNum ; n++ )
    	{
    		if( postTimeChart2VC.preLoadUseList[n]== false )
    		{
    			postTimeChart2VC.preLoadUseList[n] = true;
    			break;
    		}
    	}
    	// n only reaches priLoadNum when no flag was false, so nothing was reserved.
    	if( n == vcTimeChart2.priLoadNum )
    	{
    		PUtil.PLog_e("vcTimeChart2", "loadTumbLoad : "+preLoadName+" GlIdx:"+(n+vcTimeChart2.priLoadOfs) );
    		PUtil.PLog_e("vcTimeChart2", "なぜに事前読み込み領域こえるんだ！");
    		return 0xffff;
    	}
    	
		// Open and read errors below are only logged; binding then goes ahead with whatever the
		// buffer holds.
		postTimeChart2VC.tumhImgWrokDataBuf.position(0);
		try 
		{
			PUtil.PLog_w("vcTimeChart2", "DaleyloadName : "+preLoadName );
			// The file is looked up through PLoader.SearchSDPath and read into the byte array
			// directly, independent of the ByteBuffer position.
			FileInputStream input = new FileInputStream(PLoader.SearchSDPath(preLoadName)+preLoadName );
			input.read( postTimeChart2VC.tumhImgWrokData );
			input.close(); 
		} catch (FileNotFoundException e)
		{
			PUtil.PLog_d("PLoader", preLoadName+"OPEN ERROR!");
		} catch (IOException e) 
		{
			PUtil.PLog_d("PLoader", preLoadName+"ACCESS ERROR!");
		}
		
		// 先頭32バイトはヘッダ
		postTimeChart2VC.tumhImgWrokDataBuf.position(32);
		// Binding starts at the position set just above, so the 32 header bytes are skipped and
		// 128x70 image data follows.
		PParaboLib.getPTexture().forceBindTexToBinary( postTimeChart2VC.tumhImgWrokDataBuf, 128,70,0, 0,0,n+vcTimeChart2.priLoadOfs );
		// The flag was already set in the scan loop; the value returned is the slot plus
		// priLoadOfs.
		postTimeChart2VC.preLoadUseList[n] = true;
		return n+vcTimeChart2.priLoadOfs;
    }
    /**
     * Takes a slot position 0 to 19, which is the texture index from loadTumbLoad minus
     * priLoadOfs. It only clears the flag; the texture stays bound until reused or deleted.
     */
    public static void  deleteTumbLoad(int idx)
    {
    	postTimeChart2VC.preLoadUseList[idx] =false;
    }
    
	UILabel 	lblTitle ;
	UIImageView ivSelectTitle;
	UILabel 	lblSelectTitle;
	UIImageView ivSelectTime;
	UILabel 	lblSelectTime;
	UIView 	tblNameL;
	UIView 	tblNameC;
	UIView 	tblNameR;
	UIView 	tblLineL;
	UIView 	tblLineC;
	UIView 	tblLineR;
	UITableView tblTime;
	UIImageView ivGradU;
	UIImageView ivGradD;
	nnsButton btnLeft;
	nnsButton btnRight;
	nnsButton btnBack;
	nnsButton btnInfo;
	UILabel 	lblMessage;
	UIView 	vwDisiableUI;
	/**
	 * Entry mode from the flow system, set in initFlowchart; 2 keeps the BGM playing on back, 3
	 * runs the keepout sequence, and 5 disables the back button.
	 */
	int enterMode;
	int m_Syousai_cur ;
	int m_Syousai_Max ;
	int m_Syousai_Box_No ;
	flow_structure_to.ko_flowchart_box m_pFLOWCHART_BOX;
	flow_structure_to.ko_flowchart_board  m_Flowchart_board;
	int m_Flowchart_cursor_x;
	int m_Flowchart_cursor_y;
	int m_Syousai_Zap_Ok;
	/**
	 * Count of per-character tables; viewDidLoad caps it at 7 and sets flgSaisyuuSyou when the
	 * flow reports more.
	 */
	int	m_CharacterMax;
	/**
	 * Index of the centered table; rotations add or subtract 1 modulo m_CharacterMax, and
	 * nOldTableCur keeps the value from before the move.
	 */
	int nTableCur;
	/**
	 * Tables indexed by story position; each table's tag equals its index, which tableView_void
	 * and the time column use as the story.
	 */
	NSArray arrTblLine;
	/**
	 * Name boxes in the same order as arrTblLine, plus an eighth entry for the final chapter when
	 * flgSaisyuuSyou is set.
	 */
	NSArray arrTblName;
	/**
	 * Last board position of each story, stored as (section, row) pairs.
	 */
	NSArray arrTblMaxPos;
	/**
	 * Per story position, a dictionary from "HH:MM" to the (section, row) of the box at that time;
	 * index 7 is the final chapter's.
	 */
	NSArray arrTblHM2SR;
	/**
	 * True when the flow has more than seven characters, which enables the final-chapter name box,
	 * map and time button.
	 */
	boolean flgSaisyuuSyou;
	/**
	 * Whether the final-chapter range is on screen now and on the previous check; a change between
	 * the two triggers actAnimLineLast or actAnimLine once.
	 */
	boolean flgSaisyuuSyouDisp;
	boolean flgSaisyuuSyouDispMae;
	/**
	 * Tutorial guide flags; while set, a second touch only opens box 792 (flgGuideAti) or box 4
	 * (flgGuideKanou), and any other box plays the guide error SE.
	 */
	boolean flgGuideAti;
	boolean flgGuideKanou;
	boolean flgHidden;
	boolean flgChartAnimating;
	/**
	 * Tag of the table being dragged, or -1 once dragging and deceleration have ended.
	 */
	int 	nTableTouch;
	/**
	 * Table index before the last move; getRotDir compares it with nTableCur to pick the slide
	 * direction.
	 */
	int 	nOldTableCur  = 999;	// 移動前のID保持
	/**
	 * Cursor before the last move as (story position, board position); dispSelBoxCursol clears the
	 * cell it names when it differs from nowBoardPos.
	 */
	float[] maeBoardPos = new float[2];
	/**
	 * Cursor target as (story position, board position); {-1, -1} means no selection.
	 */
	float[] nowBoardPos = new float[2];
	/**
	 * Board cell whose keepout image must be requested when built; 9999 in both fields means none.
	 */
	float[] zap2KeepOutBoardPos = new float[2];
	/**
	 * Transparent overlay three table widths wide that takes flick input; viewDidLoad creates one
	 * per table, and this field keeps the last.
	 */
	public UIView 		flickView ;
	public boolean flickViewtouchEnable = true;
	/**
	 * Shared vertical offset copied every frame from activeScrollTbl to every table and to the
	 * time column.
	 */
	float allControlContentsY = 0.0f;
	/**
	 * The only table left with vertical scrolling enabled; all others follow its offset.
	 */
	public UITableView activeScrollTbl = null;
	public UITableView centerTable = null;
	public int centerTableIdx = 0;
	/**
	 * One time button per displayed section, in section order; actTimeArea and actTimeAreaSel
	 * index it.
	 */
	ArrayList<nnsTimeButton> nnsTimeBtmList = new ArrayList<nnsTimeButton>();
	boolean switchScroll = false;
	/**
	 * Offset from the previous frame, compared in syncScroll to detect movement.
	 */
	public float oldAllControlContentsY = 0.0f;
	public float lastScrollOfs = 0.0f;
	/**
	 * Scroll sound state for syncScroll: 0 idle, 1 moving, 2 stopped.
	 */
	public int scrollState = 0;
	/**
	 * Turned off by keepoutAnimInit so the keepout sequence's scrolling plays no sound.
	 */
	public boolean scrolleSE = true;
	
	int nKeepOutAnimBoxNo;
	/**
	 * Six {delay, duration} pairs in seconds, one per keepout phase, turned into frame counts at
	 * 60 per second. Phase 1 {1.2, 0.6} starts at frame 73 and ends at 73 + 36 + 1 = 110.
	 */
	public  static float[][]	keepOutAnimTime = 	{
															{ 0.0f,0.3f },
															{ 1.2f,0.6f },
															{ 0.2f,0.6f },
															{ 1.2f,0.6f },
															{ 0.6f,0.4f },
															{ 1.0f,0.2f },
														};
	/**
	 * Current keepout phase (0 to 5) and frame count inside it.
	 */
	public static int nowAnimeCount = 0;
	public static int nowAnimeTime = 0;
	public static  int startAnimeTime = 0;
	public static  int endAnimeTime = 0;
	/**
	 * Raised by keepoutAnimInit when a keepout sequence starts.
	 */
	public static  boolean isKeepoutAnime = false;
	/**
	 * Destination box data for the running keepout sequence; made in keepoutAnimInit and released
	 * after the sixth phase.
	 */
	public static keepoutAnimData gkaDt = null;
	/**
	 * Target width and height for the phase 5 zoom: 960 and 544 times viewScale.
	 */
	static int gka5targetW = 0;
	static int gkatargetH = 0;
	static String CellIdentifier1 = "cellTimeTable";
	static String CellIdentifier = "cellTimeChart";
	/**
	 * Direction of the current line animation from getRotDir; the update callback reads it each
	 * frame.
	 */
	public static int rotDir = 0;
	/**
	 * Set while a line animation runs; actAnimLine returns without doing anything while it is set,
	 * and each finish callback clears it.
	 */
	public static boolean flickAnimetion = false;
	/**
	 * Shared result of the array form of linaerCal; each call overwrites it, so callers must use
	 * it before the next call.
	 */
	public float[] linaerRetRect = new float[4];
	/**
	 * Number of 12-row sections shown: lastPosMax / 12 + 1.
	 */
	int dispSectionCnt;
	int lastPosMax ;
	/**
	 * First board position treated as final chapter (story 7); 9999 while there is none, so no
	 * board counts as final.
	 */
	int startPosFinalEpisode ;
	/**
	 * Highest last board position over all stories; the last section holds nLastSecMaxRow % 12 + 1
	 * rows.
	 */
	int nLastSecMaxRow ;
	/**
	 * Final-chapter name box found in actAnimLineLast; its update fades it in.
	 */
	public nnsNameBox lastNameBox = null;

	AppDelegate_Share theApp;

	/**
	 * Order matters: the static pointer is set first because later steps and callbacks reach the
	 * screen through it; build makes the views that viewDidLoad styles and fills.
	 */
	public vcTimeChart2()
	{
		// アプリケーションデリゲート取得
		theApp = AppDelegate_Share.getIns();
		
		// Any earlier instance loses the static pointer here.
		postTimeChart2VC = this;
		convertViewIOSView();
		build();
		// Preload slots are bound before the tables and cells are made.
		setPriWorkErea();
		viewDidLoad();
		
		// Row height for the data-source callback; it is assigned only after viewDidLoad has run.
		nTblHeight = 160 * viewScale;
	}
	
	
	/**
	 * Carries the keepout destination from actKeepoutMoto to the six phases; dealloc drops both
	 * references.
	 */
	public class keepoutAnimData
	{
		flow_structure_to.ko_flowchart_box sakiBox = null;
		flow_structure_to.ko_flowchart_board sakiBoard = null;
		int _nSakiBoxNo = 0;
		public void dealloc()
		{
			sakiBox = null;
			sakiBoard = null;
		}

	}
	
	// セクション数を返す
	public Integer numberOfSectionsInTableView( UITableView tableView ){
		// One section per 12 board positions, as computed in viewDidLoad.
		return dispSectionCnt;
	};
	// セクションごとの行数を返す（最終セクションのみ端数）
	public Integer tableView( UITableView tableView , Integer section ){
    	// Full sections have 12 rows; with nLastSecMaxRow 118 the last one has 118 % 12 + 1 = 11.
    	if( section != dispSectionCnt - 1 )	return 12;
		else								return nLastSecMaxRow % 12 + 1;
    };
	// rowごとの高さを返す		ここの戻り値を変えてセルの高さが変えられる
	public float tableView_float( UITableView tableView , UITableView.NSIndexPath indexPath ){
		// Every row has the same height, set in the constructor.
		return nTblHeight;
	}
	float nTblHeight;
	
	
	    
	// セル再利用処理用インスタンスの取得
	public  cellTimeTable getReusableCellToTimeTable()
	{
		return null;
	}
	public cellTimeChart getReusableCellTimeChart()
	{
		return null;
	}
	                       
	//	行ごとにこのtableViewでTableViewCellを返す
	//		ここでセルを配置します
	public UITableViewCell tableView_cell( UITableView tableView , UITableView.NSIndexPath indexPath )
	{
	    // Configures the cell for a row; board position is section * 12 + row, and the time column
	    // and character tables take different branches.
	    UITableViewCell cell;
	    // The time column carries tag LAST_SECTION; its cells follow the centered table, or story
	    // 7 past the final-chapter start.
	    if( tableView.tag == LAST_SECTION ){
	        int  num = this.nTableCur ;
	        // Section 3 row 5 gives board position 41.
	        int  boardPos = indexPath.section * 12 + indexPath.row ;
	        // Positions after startPosFinalEpisode belong to the final chapter, shown as story 7.
	        if( boardPos > startPosFinalEpisode ) num = 7;
	        
	        cellTimeTable cellTimeTbl = getReusableCellToTimeTable();
	        cell = cellTimeTbl;
	        cellTimeTbl.selStoryPos = num;
	        cellTimeTbl.selBoardPos = boardPos;
	    } else
	    {
	        // For character tables the tag is the story position.
	        int num = tableView.tag;
	        int boardPos = indexPath.section * 12 + indexPath.row ;
	        
	        cellTimeChart cellCharaBox = getReusableCellTimeChart();
	        cell = cellCharaBox;
	        
	        cellCharaBox.selStoryPos = num;
	        cellCharaBox.selBoardPos = boardPos;
	        
	        float[] sbpos= new float[2];
	        sbpos[0] = num;
	        sbpos[1] = boardPos;
	        PUtil.PLog_v("vcTimeChart", "tableView_cell "+num+" : "+boardPos);
	        // キープアウト設定中に値が合っていたら通知を投げる
	        if( CGPointEqualToPoint( zap2KeepOutBoardPos , sbpos ) ){
	        	PUtil.PLog_v("vcTimeChart","キープアウト画像設定要求送信");
	        	String name = String.format("notifySetKeepout_%d_%d",num,boardPos);
	        	NSNotificationCenter.defaultCenter().postNotificationName(name,null);
	        }
			// A rebuilt cell under the cursor gets the select notification again with param true,
			// so the highlight survives reloading.
			if( CGPointEqualToPoint(maeBoardPos,sbpos) ){
	            String strNotify = String.format("notifyAnimationSelect_%d_%d",num,boardPos);
	            HashMap<String,Boolean> userInfo = new HashMap<String,Boolean>();
	            userInfo.put( "param", true );
	            NSNotificationCenter.defaultCenter().postNotificationName(strNotify,this,userInfo);
			}
	    }
	    
	    return cell;
	};
	
	/**
	 * Handles a cell touch; row is used directly as the board position. A touch on the current
	 * cursor cell opens the thumbnail screen, and any other touch moves the cursor and may rotate
	 * the chart.
	 */
	public void tableView_void( UITableView tableView , int row )
	{
		try
		{
	    // Unlike tableView_cell, no section arithmetic: row is already the absolute board
	    // position.
	    int boardPos = row;
	    // Touches on the time column are ignored.
	    if( tableView.tag != LAST_SECTION )
	    {
	        int num = tableView.tag;
	        // カーソル移動先を設定
	        nowBoardPos[0] = num;
	        nowBoardPos[1] = boardPos;
	        
	        // ストーリーIDの決定
	        int board_story;
	        // Same final-chapter rule as in tableView_cell.
	        if( boardPos > startPosFinalEpisode )
	        	board_story = 7;
	        else
	        	board_story = num;
	        
	        // ==============================================
	        // 【操作】同じ場所をタッチした
	        // ==============================================
	        if( CGPointEqualToPoint(maeBoardPos,nowBoardPos) )
	        {
	            // Second touch on the same cell: look up the box and open it.
	            PUtil.PLog_w("", "前回と同じセルタッチされたよ");    
	            if( boardPos > startPosFinalEpisode )     board_story = 7;
	            else                        board_story = num;   
	            
	            // Board lookup by story and board position; box_no[0] is 0 for an empty board.
	            flow_structure_to.ko_flowchart_board bufFlwBrd = Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(board_story, boardPos);
				int boxNo = bufFlwBrd.box_no[0];
			    // During the first tutorial guide only box 792 may be opened; any other plays the
			    // error SE and stops.
			    if(flgGuideAti && boxNo != 792 ){
			        Flow_System_To.GetLpFlow_System_To().SE_GuideErr();
			        return;
			    }
			    // During the second tutorial guide only box 4 passes.
			    if(flgGuideKanou && boxNo != 4 ){
			        Flow_System_To.GetLpFlow_System_To().SE_GuideErr();
			        return;
			    }
	            // Parameters handed to the thumbnail screen: box, story and board of the touched
	            // cell.
	            NSDictionary dictSel = new NSDictionary();
	            dictSel.addData("boxNo", NSNumber.numberWithInt(boxNo));
	            dictSel.addData("boardStory", NSNumber.numberWithInt(board_story));
	            dictSel.addData("boardNo", NSNumber.numberWithInt(row));
				// During the second guide box 4 is passed with select-only set.
				if( flgGuideKanou && boxNo == 4 )
				{
				    // ガイド中は選択のみ許可
					dictSel.addData("flgGuideNo2SelectOnly", NSNumber.numberWithBool(true));
				}else {
					dictSel.addData("flgGuideNo2SelectOnly", NSNumber.numberWithBool(false));
				}
	            
	            
				// ==============================================
				// どこに移動する？
				// ==============================================
				Flow_System_To.GetLpFlow_System_To().OperationFlowDecide(board_story,row);
				// 移動先「なし」ならなにもしない
				if( bufFlwBrd.box_no[0] != 0 )
				{
					// 非表示ってみる
			        actAnimFadeOut(null);				
					// vcSelThumbに移行開始
					olvcSelThumb vcNew = new olvcSelThumb().initWithSelected(dictSel);
					// An empty board opens nothing; otherwise the chart fades out and the
					// thumbnail screen is pushed with mode animation 40.
					theApp.setModeAnim( 40 ); 
					theApp.navController.pushViewController(vcNew,false);
				}
	            
	        } else{
	            // ==============================================
	            // 【操作】違うセルをタッチした
	            // ==============================================
	        	PUtil.PLog_w("", "前回と違うセルタッチされたよ");
	        	
	            // Touch on a different cell: play the select sound and move the cursor.
	            theApp.playSysSE(1);
	            
	            // 前回のカーソル位置を更新
	            nowBoardPos[0] = num;
	            nowBoardPos[1] = boardPos;
	            
	            // Must run before maeBoardPos is overwritten, because it reads the old cursor to
	            // clear that cell.
	            dispSelBoxCursol();
	            
	            // カーソルを次回用の変数へコピー
	    		maeBoardPos[0] = nowBoardPos[0];
	    		// The new cursor becomes the previous one for the next touch.
	    		maeBoardPos[1] = nowBoardPos[1];
	            
	            // ストーリーIDの決定
	            if( boardPos > startPosFinalEpisode )	board_story = 7;
	            else						board_story = num;
	           
	            // 選択中のボックス情報を画面に表示
	            flow_structure_to.ko_flowchart_board selFlwBrd =  Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(board_story, boardPos);
				// Box shown in the header; 0 means an empty board and leaves the header as it was.
				int selBoxNo = selFlwBrd.box_no[0];
				
				// A touch on a side table rotates the chart: the right neighbour (nTableCur + 1) %
				// m_CharacterMax rotates right, anything else left. With 7 tables and nTableCur 6,
				// touching table 0 rotates right.
				int tmpTouch = tableView.tag;
				if( tmpTouch != nTableCur )
				{
			        if( tmpTouch == ( ( nTableCur + 1 ) % m_CharacterMax ) )
			        {
			        	actBtnRightSound(true);
			        	PUtil.PLog_v("vcTimeChart2","右の触られた");
			        } else {
			        	actBtnLeftSound(true);
			        	PUtil.PLog_v("vcTimeChart2","左の触られた");
			        }
				}
	                
	            // ==============================================
	            // 選択中ボックスのテキストを更新
	            // ==============================================            
	    		if(selBoxNo != 0)
	    			dispSelBoxTitie(selBoxNo);
	        }
	    }
		}catch( NullPointerException e){ PUtil.errerStatckDisp(e);}
		catch( Exception e)			{ PUtil.errerStatckDisp(e);}

	};

	/**
	 * Parameterless form of actDispSelTitle for callers without a sender.
	 */
	public void actDispSelTitle2()
	{
		actDispSelTitle(null);
	}
	/**
	 * Cancels the selection: blanks the header and turns the cursor off.
	 */
	public void actDispSelTitle(Object sender)
	{
        // ==============================================
        // 選択したボックスのキャンセル
        // ==============================================
		PUtil.PLog_v("vcTimeChart2","選択ボックスのキャンセルです（タイトルのみ非表示？？）");
		// Box 0 shows "--:--" and an empty title.
		dispSelBoxTitie(0);
		
        // カーソルを全体クリア
		nowBoardPos[0] = -1.0f;
		// Setting now to {-1, -1} makes dispSelBoxCursol send "off" to the old cell; maeBoardPos
		// is left as it was.
		nowBoardPos[1] = -1.0f;
		dispSelBoxCursol();
		nowBoardPos[0] = -1.0f;
		nowBoardPos[1] = -1.0f;
		
	};
   
	/**
	 * Writes the selected box's time and title to the header and colours the title by story; box 0
	 * clears both labels.
	 */
	public void dispSelBoxTitie(int selBoxNo)
	{
		String strTitle;
		String strTime;
				
        flow_structure_to.ko_flowchart_box selBox = new  flow_structure_to.ko_flowchart_box();
		// Box指定無しの時は全部クリア
		if( selBoxNo == 0 )
		{
			strTime = "--:--";
			strTitle = "";
			lblSelectTime.setText(strTime);
			lblSelectTitle.setText(strTitle);
		}else{
		    // ボックス情報取得
			selBox = Flow_System_To.GetLpFlow_System_To().GetFlowchartBox(selBoxNo);
			// Title bytes are decoded as Shift_JIS.
			strTitle = (selBox.title.getString("Shift_JIS"));

			// 最終章のときは時刻を伏せる
			if( selBox.story >= 7 ) 
			{
				// Boxes of story 7 or later show "--:--" instead of a time.
				strTime = "--:--";
			}else
			{
				// Hour 9 and minute 5 display as "09:05".
				strTime = String.format("%02d:%02d",Integer.valueOf(selBox.hour),Integer.valueOf(selBox.min));
			}
			lblSelectTime.setText(strTime);
			lblSelectTitle.setText(strTitle);
			
			// Title colour comes from the story, via Flow_Box_Make_To.getColor4Story.
			UIColor color = Flow_Box_Make_To.getColor4Story(selBox.story);
            lblSelectTitle.getFont().setColor( color.r, color.g,color.b);
        }
		PUtil.PLog_w("vcTimeChart2", "dispSelBoxTitie 本来ならココでトランジション走ります");
		
	};
	// ============================================================================================================
	//  マテリアル読込み時の連番からflow上の連番を取得
	// ============================================================================================================
	public int flwBoxNo2matNo( int fBoxNo )
	{ 
		// Maps a table index to the image index of its name box through a fixed nine-entry table;
		// valid input is 0 to 8.
		int[] TMPflwBoxNo2matNo = new int[9];
		TMPflwBoxNo2matNo[0] = 0; 
		TMPflwBoxNo2matNo[1] = 1; 
		TMPflwBoxNo2matNo[2] = 5; 
		TMPflwBoxNo2matNo[3] = 4; 
		TMPflwBoxNo2matNo[4] = 2; 
		TMPflwBoxNo2matNo[5] = 7; 
		TMPflwBoxNo2matNo[6] = 6; 
		TMPflwBoxNo2matNo[7] = 8; 
		TMPflwBoxNo2matNo[8] = 9;

		// Index 4 maps to 2, index 2 to 5.
		int Chara_no = TMPflwBoxNo2matNo[fBoxNo];
		
		// When the flow system's GetMaria flag is set, image 2 is replaced by 3, so index 4 then
		// yields 3.
		boolean m_Maria = Flow_System_To.GetLpFlow_System_To().GetMaria();
		// マリア固有処理
		if( Chara_no == 2 && m_Maria ){
			// Only image 2 is affected by the flag.
			Chara_no = 3;
		}
		return Chara_no;
	}
	        
	// ============================================================================================================
	//  時系列のストーリーIDをチャート値へ変換
	// ============================================================================================================
	public int story2Board(int story)
	{
	    // Fixed story to board mapping for stories 0 to 7; story 2 and 3 both map to 4.
	    int[] TMPStory2BoardNo = new int[8];
	    TMPStory2BoardNo[ 0] =												0;
	    TMPStory2BoardNo[ 1] =												1;
	    TMPStory2BoardNo[ 2] =												4;
	    TMPStory2BoardNo[ 3] =												4;
	    TMPStory2BoardNo[ 4] =												3;
	    TMPStory2BoardNo[ 5] =												2;
	    TMPStory2BoardNo[ 6] =												6;
	    TMPStory2BoardNo[ 7] =												5;
	    // A story outside 0 to 7 throws an index error.
	    int	board_no = TMPStory2BoardNo[story];
		return board_no;
	}
	// ============================================================================================================
	// 配列値から板上のX座標に変換
	// ============================================================================================================
	public int	CI2Board( int nCI )
	{
	    // Fixed mapping for 0 to 7 that swaps 2 with 3 and 5 with 6.
	    int[] TMPCI2BoardNo = new int[8];
	    TMPCI2BoardNo[ 0]	=												0;
	    TMPCI2BoardNo[ 1]	=												1;
	    TMPCI2BoardNo[ 2]	=												3;
	    TMPCI2BoardNo[ 3]	=												2;	
	    TMPCI2BoardNo[ 4]	=												4;
	    TMPCI2BoardNo[ 5]	=												6;
	    TMPCI2BoardNo[ 6]	=												5;
	    TMPCI2BoardNo[ 7]	=												7;
		// Input 2 gives 3, input 5 gives 6.
		int  board_no = TMPCI2BoardNo[nCI];
		return board_no;
	}

	// ============================================================================================================
	// マッピング位置調整のためのストーリーID→マテリアルキャラ連番変換
	// ============================================================================================================
	public int	 Story2StoryPos(int nStory)
	{
	    // Story ID to table index (story position); IDs 8 and 10 map back to positions 1 and 3.
	    int[] TMPStory2StoryPos = new int[11];
	    TMPStory2StoryPos[ 0]	=												0;
	    TMPStory2StoryPos[ 1]	=												1;
	    TMPStory2StoryPos[ 2]	=												4;
	    TMPStory2StoryPos[ 3]	=												2;	
	    TMPStory2StoryPos[ 4]	=												3;
	    TMPStory2StoryPos[ 5]	=												5;
	    TMPStory2StoryPos[ 6]	=												6;
	    TMPStory2StoryPos[ 7]	=												7;

	    // Index 9 is never assigned, so story 9 yields 0; story 7 yields 7, which is never a table
	    // index.
	    TMPStory2StoryPos[ 8]	=												1;
	    TMPStory2StoryPos[10]	=												3;
	    
		// Input must be 0 to 10.
		int  board_no = TMPStory2StoryPos[nStory];
		return board_no;
	}
	// ============================================================================================================
	//	 マッピング位置調整のためのストーリーID→ＣＩ値変換
	// ============================================================================================================
	public int	 Story2CI_x(int nStory)
	{
	    // Story ID to CI value: 0 and 1 swap, 2 to 4 rotate, 5 and 6 swap, and 7 to 10 map to
	    // themselves.
	    int[] TMPStory2CI_x = new int[11];
	    TMPStory2CI_x[ 0]	=												1;
	    TMPStory2CI_x[ 1]	=												0;
	    TMPStory2CI_x[ 2]	=												3;
	    TMPStory2CI_x[ 3]	=												4;	
	    TMPStory2CI_x[ 4]	=												2;
	    TMPStory2CI_x[ 5]	=												6;
	    TMPStory2CI_x[ 6]	=												5;
	    TMPStory2CI_x[ 7]	=												7;
	    
	    TMPStory2CI_x[ 8]	=												8;
	    TMPStory2CI_x[ 9]	=												9;
	    TMPStory2CI_x[10]	=												10;
	    
		// Input must be 0 to 10.
		int  board_no = TMPStory2CI_x[nStory];
		return board_no;
	}
	
	// ============================================================================================================
	// 時間帯ボタンの選択
	// ============================================================================================================
	public void actTimeArea( int nTimeBlock )
	{
		// Only highlights a time button; rejects indexes outside the list and any press while a
		// button animation runs.
		if( nTimeBlock >= nnsTimeBtmList.size() || nTimeBlock < 0 || nnsTimeButton.isAnimetion ) {
			PUtil.PLog_w("vcTimeChart2", "actTimeArea -- 入力値が不正です　　：　"+nTimeBlock);
			return;
		}
		// The selected index is static on nnsTimeButton, so one selection holds across all
		// buttons.
		nnsTimeButton.selectIdx = nTimeBlock;
		nnsTimeButton ntb = nnsTimeBtmList.get( nnsTimeButton.selectIdx );
		ntb.setSelected();
	}
	// ============================================================================================================
	// 時間帯ボタンの決定（テーブルジャンプ）
	// ============================================================================================================
	public void actTimeAreaSel( int nTimeBlock )
	{
		// Only logs; the jump below still runs during an animation.
		if( nnsTimeButton.isAnimetion )	{
			PUtil.PLog_e("vcTimeChart2", "actTimeAreaSel -- アニメーション中なのでボタン操作受付不能のはずです。");
		}
		// An out-of-range block cancels the selection and clears the animation flag.
		if( nTimeBlock >= nnsTimeBtmList.size() || nTimeBlock < 0  ) {
			nnsTimeButton.isAnimetion = false;
			nnsTimeButton.selectIdx = -1;
			PUtil.PLog_v("vcTimeChart2", "actTimeAreaSel -- 選択解除　：　"+nTimeBlock);
			return;
		}
		// Starts the button's decide animation, then jumps the tables.
		nnsTimeButton.selectIdx = nTimeBlock;
		nnsTimeButton ntb = nnsTimeBtmList.get( nnsTimeButton.selectIdx );
		// アニメーションについて詳しくはstartDecideAnimeを参照
		ntb.startDecideAnime();
		// テーブルをjump
		nOldTableCur = nTableCur;
		// Block 10 is the final-chapter button; other blocks jump to their section.
		if( nTimeBlock != 10 ) 
		{
		    // テーブルのジャンプ処理
			int num = nTimeBlock*12;
			// Block 3 centers board position 36 on the middle table.
			centerTable.selectSelNum = num;
			centerTable.UITableViewScrollPositionMiddle(false);
			// ラインアニメーション
			int  tblNum = arrTblLine.count();
			// Every line table is unloaded so rows rebuild at the new offset.
			for( int i=0 ; i<tblNum ; i++ ){
				UITableView  tmpTbl=(UITableView)arrTblLine.get( i );
				tmpTbl.allUnLoad();
			}
			actAnimLine(null);
		} else {
			// ラインアニメーション
			centerTable.selectSelNum = 120;
			// The final-chapter jump centers board position 120.
			centerTable.UITableViewScrollPositionMiddle(false);
			// Here the final-chapter animation starts before the tables are unloaded.
			actAnimLineLast(null);
			int  tblNum = arrTblLine.count();
			for( int i=0 ; i<tblNum ; i++ ){
				UITableView  tmpTbl=(UITableView)arrTblLine.get( i );
				tmpTbl.allUnLoad();
			}
		}
	}
	
	
	
	
	// ============================================================================================================
	// フリック処理による表左右移動 (シーンによって追加処理あり)
	// ============================================================================================================
	public void controlGesture()
	{	
		// Turns a horizontal flick on the overlay into a one-table rotation; ignored while touches
		// are disabled or any table is scrolling.
		if(flickViewtouchEnable)
		{
			// 左右にフリックされたらスクロールを切ってから左右スクロールエフェクトを発動
			PTouch.TouchData[] touchData = PParaboLib.GetPTouchView().getData();
			// Touch records 4 and 5 come from PParaboLib's touch view; event types 5 and 7 are
			// compared as given.
			if( touchData[5].eventType != 7 )
			{
				if( !isScrolled() )
				{
					if( touchData[4].eventType == 5 )
					{
						// 縦には動いてないよ
						float xdiv = Math.abs(touchData[4].x1 - touchData[4].x);
						// ydiv is the slope of the gesture; below 0.3 counts as horizontal.
						float ydiv = touchData[4].exY / touchData[4].exX;
						// Needs more than 40 units of horizontal travel, e.g. x moving 60 with
						// slope 0.1 passes.
						if( ydiv < 0.3f && xdiv > 40.0f )
						{
							// 縦に動きすぎていたら無視
							int divY = touchData[4].y - touchData[4].y1;
							// Vertical travel over 40 times the device scale in either direction
							// drops the gesture.
							if( divY > 40.0f * PDeviceInfo.get428Scale() ) return;
							if( divY < -40.0f * PDeviceInfo.get428Scale() ) return;
					        // A leftward flick (negative exX) brings the right neighbour to the
					        // center, and a rightward flick the left one.
					        if( touchData[4].exX < 0 ) {
								PUtil.PLog_v("vcTimeChart2", "controlGesture 左へフリックされたよ");
								flingScrollCut();
					            actBtnRight(null);
					        }else{
								PUtil.PLog_v("vcTimeChart2", "controlGesture 右へフリックされたよ");
								flingScrollCut();
					            actBtnLeft(null);
					        }
						}
					}
				}
			}
		}
	}
	
	// ============================================================================================================
	// スクロールのイナーシャをカットする
	// ============================================================================================================
	public void flingScrollCut()
	{
		// Stops inertia on every line table before the rotation, then calls flash on the touch
		// view.
		int  num = arrTblLine.count();
		for( int i=0 ; i<num ; i++ ){
			UITableView activeTable = (UITableView)arrTblLine.get(i);
			activeTable.stopFlingScroll();
		}
		PParaboLib.GetPTouchView().flash();
	}
	// ============================================================================================================
	// 何かのスクロールが動いているか返す処理
	// ============================================================================================================
	public boolean isScrolled()
	{
		// True while any line table is being scrolled or finishing a scroll animation.
		int  num = arrTblLine.count();
		for( int i=0 ; i<num ; i++ ){
			UITableView activeTable = (UITableView)arrTblLine.get(i);
			// startedScroll and animedScrooll are the two table flags checked.
			if( activeTable.startedScroll || activeTable.animedScrooll ) return  true;
		}
		return false;
	}
	
	// コマ選択の処理
	public void actionCell0()
	{
		// Cell callbacks, one per table, registered in viewDidLoad as "actionCell" + index; each
		// forwards its table and that table's selectSelNum as the board position.
		UITableView  activeTable  = (UITableView)arrTblLine.get(0);
		PUtil.PLog_v("vcTimeChart2", "actionCell0《亜智》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
	public void actionCell1()
	{
		// Same as actionCell0 for table 1.
		UITableView  activeTable  = (UITableView)arrTblLine.get(1);
		PUtil.PLog_v("vcTimeChart2", "actionCell0《加納》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
	public void actionCell2()
	{
		// Same as actionCell0 for table 2.
		UITableView activeTable = (UITableView)arrTblLine.get(2);
		PUtil.PLog_v("vcTimeChart2", "actionCell0《御法川》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
	public void actionCell3()
	{
		// Same as actionCell0 for table 3.
		UITableView activeTable = (UITableView)arrTblLine.get(3);
		PUtil.PLog_v("vcTimeChart2", "actionCell0《大沢》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
	public void actionCell4()
	{
		// Same as actionCell0 for table 4.
		UITableView activeTable = (UITableView)arrTblLine.get(4);
		PUtil.PLog_v("vcTimeChart2", "actionCell4《タマ&マリア》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
	public void actionCell5()
	{
		// Same as actionCell0 for table 5.
		UITableView activeTable = (UITableView)arrTblLine.get(5);
		PUtil.PLog_v("vcTimeChart2", "actionCell5《建野》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
	public void actionCell6()
	{
		// Same as actionCell0 for table 6; seven callbacks cover the seven-table cap.
		UITableView activeTable = (UITableView)arrTblLine.get(6);
		PUtil.PLog_v("vcTimeChart2", "actionCell6《ジャック》　　Tag:"+activeTable.tag +"  sel:"+activeTable.selectSelNum );
		tableView_void( activeTable , activeTable.selectSelNum );
	}
		
	/**
	 * Makes the fixed views: background, title, header images and labels, the time column,
	 * invisible layout frames and the two bottom buttons. viewDidLoad restyles several of them
	 * afterwards.
	 */
	@Override
	public void build()
	{
		
		// The background is dimmed to 30% alpha.
		UIImageView imageViewBg = new UIImageView();
		UIImage img = new UIImage("nns_tc.jpg");
		imageViewBg.setUIImage(img);
		// 480 x 320 scaled by viewScale * 2 covers the same area as 960 x 640 * viewScale used
		// elsewhere.
		imageViewBg.setFrame( 0, 0, 480 * viewScale * 2f, 320 * viewScale * 2f );
		imageViewBg.setAlpha(0.3f);
		view.addSubview( imageViewBg );
		
		lblTitle = new UILabel();
		lblTitle.setFrame(36*viewScale*2, 0*viewScale*2, 97*viewScale*2, 30*viewScale*2); 
		lblTitle.setText("扮寂燕"); 
		lblTitle.setTextAlignment(0);
		lblTitle.getFont().size = (int)(30*viewScale);
		lblTitle.getFont().setColor( 255,255,255);
		lblTitle.getFont().family = POrigFont.getData(Define.FONTFILE_TEXT);
		view.addSubview( lblTitle );
	    
		ivSelectTitle = new UIImageView();
		// The flow image material is created on the shared delegate the first time it is needed;
		// parts 21 and 24 are header images.
		if (AppDelegate_Share.getIns().imgMat_Flow == null) {
			AppDelegate_Share.getIns().imgMat_Flow = new matFlow();
		}
		img = (AppDelegate_Share.getIns().imgMat_Flow.imgPart( 21 ));//set an image
		ivSelectTitle.setUIImage(img);
		ivSelectTitle.setFrame(200*viewScale*2, 2*viewScale*2, 280*viewScale*2, 26*viewScale*2); 
		view.addSubview( ivSelectTitle );	      
		
		/////////////////////////////////////////////////////////////////////////////////
        
		// UITableView:								座標X	座標Y	幅		高さ
		float[] trect = {65*viewScale, 120*viewScale,120*viewScale, 440*viewScale };
		// 120 rows of 160 * viewScale give the time column's content height.
		int  cellMaxNum = 120;
		float  tbaleCsizeH = (cellMaxNum)*( 160*viewScale );
		float[] tsize = { 120*viewScale, tbaleCsizeH };
		// The time column sits at x 65 with the same top and height as the character tables.
		tblTime = new UITableView( trect,tsize );
	    // This tag is how the table callbacks tell the time column apart.
	    tblTime.tag = LAST_SECTION;
	    view.addSubview(tblTime);
		
		/////////////////////////////////////////////////////////////////////////////////
		
		lblSelectTitle = new UILabel();
		lblSelectTitle.setFrame(400*viewScale, 4*viewScale, 560*viewScale, 52*viewScale); 
		lblSelectTitle.setText(""); 
		lblSelectTitle.setTextAlignment(0);
		lblSelectTitle.getFont().size = (int)(17*viewScale*2);
		lblSelectTitle.getFont().setColor( 184,0,0);
		lblSelectTitle.getFont().family = POrigFont.getData(Define.FONTFILE_TEXT);
		lblSelectTitle.shadow = true;
		view.addSubview( lblSelectTitle );

	    ivSelectTime = new UIImageView();
		if( AppDelegate_Share.getIns().imgMat_Flow == null ) {
			AppDelegate_Share.getIns().imgMat_Flow = new matFlow();
		}
		img = (AppDelegate_Share.getIns().imgMat_Flow.imgPart(24));//set an image
		ivSelectTime.setUIImage(img);
		ivSelectTime.setFrame( 160*viewScale*2, 2*viewScale*2, 64*viewScale*2, 26*viewScale*2 );
	
		view.addSubview( ivSelectTime );

		/////////////////////////////////////////////////////////////////////////////////

		tblLineL  = new UIView();
	    // Six invisible views whose frames only serve as left, center and right targets for the
	    // table and name animations.
	    tblLineL.setAlpha(0.0f);
	    tblLineL.setFrame( 200*viewScale, 120*viewScale,240*viewScale,440*viewScale  );
		tblLineC  = new UIView();
	    tblLineC.setAlpha(0.0f);
	    tblLineC.setFrame( 460*viewScale, 120*viewScale,240*viewScale,440*viewScale  );
		tblLineR  = new UIView();
	    tblLineR.setAlpha(0.0f);
	    tblLineR.setFrame( 720*viewScale, 120*viewScale,240*viewScale,440*viewScale  );
	
	    tblNameL  = new UIView();
	    tblNameL.setAlpha(0.0f);
	    // Side name frames are narrower and lower than the center one (200 x 52 against 240 x 60).
	    tblNameL.setFrame( 220*viewScale, 64*viewScale,200*viewScale,52*viewScale  );
	    tblNameC  = new UIView();
	    tblNameC.setAlpha(0.0f);
	    tblNameC.setFrame( 460*viewScale, 60*viewScale,240*viewScale,60*viewScale  );
	    tblNameR  = new UIView();
	    tblNameR.setAlpha(0.0f);
	    tblNameR.setFrame( 740*viewScale, 64*viewScale,200*viewScale,52*viewScale  );
	    
		lblSelectTime = new UILabel();
		lblSelectTime.setFrame(320*viewScale, 4*viewScale, 128*viewScale, 52*viewScale); 
		lblSelectTime.getFont().setColor( 255,255,255);
		lblSelectTime.getFont().size = (int)(30*viewScale);
		view.addSubview( lblSelectTime );

		// Back button: normal, highlighted and disabled title colours, and backBtn as its select
		// handler.
		btnBack = new nnsButton();
	    btnBack.setFrame(730*viewScale,568*viewScale,220*viewScale,62*viewScale);
	    btnBack.setTitle("返回");
	    btnBack.getTitleFont(0).setColor(255,255,255);
	    btnBack.getTitleFont(1).setColor(98,98,98);
	    btnBack.getTitleFont(2).setColor(51,51,51);
	    // regDidSelectFunc calls backBtn by name.
	    btnBack.regDidSelectFunc( this, "backBtn" );
	    view.addSubview( btnBack );
	    
		btnInfo= new nnsButton();
		btnInfo.setFrame(470*viewScale, 568*viewScale,220*viewScale,62*viewScale);
		btnInfo.setTitle("操作说明");
		btnInfo.getTitleFont(0).setColor(255,255,255);
		btnInfo.getTitleFont(1).setColor(98,98,98);
	    btnInfo.getTitleFont(2).setColor(51,51,51);
	    // The info button uses addTarget with event code 20, calling actBtnInfo.
	    btnInfo.addTarget(this, "actBtnInfo", 20 );
	    view.addSubview( btnInfo  );
	}
	/**
	 * Back button handler; forwards to actBack.
	 */
	public void backBtn()
	{
		actBack( null);
	}
	
	/**
	 * Hides the chart and returns to the previous screen when the flow system accepts the cancel.
	 */
	public void actBack(Object sender)
	{
		PUtil.PLog_d("vcTimeChart2", "actBack ------- ok");
	    
	    // The view is hidden at once and shown again only when the cancel is accepted.
	    view.setAlpha(0.0f);
	    // Mode animation 51 is set before the cancel is tried.
	    theApp.setModeAnim( 51 );
	    // カーソル移動せず、前の画面へ戻る
	    if( Flow_System_To.GetLpFlow_System_To().OperationFlowCancel() )
	    {
	    	// キャラセレからの起動時はBGMそのまま再生
	    	if( enterMode != 2 )
	    	{
	    		// Entering from mode 2 keeps the BGM; other modes stop it.
	    		Flow_System_To.GetLpFlow_System_To().STOP_BGM_Flow();
	    	}
		    ((UIView) postTimeChart2VC.view).alpha = 1.0f;
			// Fade-out callback: alpha goes from 1 to 0 as progress goes from 0 to 1.
			PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
				public void finish(){
				}
				public void update(float divVal, float absoVal, float progress)
				{
			        ((UIView) postTimeChart2VC.view).alpha = 1.0f-progress;
				}
			};
			// Same RegAnimation argument pattern as actDispNowBoardPos, tagged "actBack".
			PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, 0.3f, this.view, animeproc, "actBack");
	    }
	   
	
	}
	// ============================================================================================================
	//  現在値に移動
	// ============================================================================================================
	public void actDispNowBoardPos(Object sender)
	{
	    // With no cursor (story -1) there is nothing to move to.
	    if( nowBoardPos[0] < 0 ) return;
	    int nStory = (int)nowBoardPos[0];
	    int nBoard = (int)nowBoardPos[1];
	    
	    theApp.playSysSE(1);
	    
		// The cursor board gives the box to jump to.
		flow_structure_to.ko_flowchart_board selFlwBrd =  Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(nStory, nBoard);
		int selBoxNo = selFlwBrd.box_no[0];
		// The update callback calls dispFlowBox with that box on each update.
		PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() 
		{
			public void finish()
			{
			}
			public void update(float divVal, float absoVal, float progress)
			{
				postTimeChart2VC.dispFlowBox(selBoxNo);
			}
		};
		// Registered on this view under "actDispNowBoardPos".
		PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.1f, 0.3f, this.view, animeproc, "actDispNowBoardPos");

		// カーソルを移動
		nowBoardPos[0] = nStory;
		nowBoardPos[1] = nBoard;
		dispSelBoxCursol();
		// カーソルを次回用の変数へコピー
		maeBoardPos[0] = nowBoardPos[0];
		maeBoardPos[1] = nowBoardPos[1];
	};
	
	// ============================================================================================================
	//  座標の一致判定
	// ============================================================================================================
	private boolean CGPointEqualToPoint( float[] pointA , float[] pointB )
	{
		// Exact float compare, fine here because all points hold whole numbers or the -1 and 9999
		// sentinels.
		return pointA[0] == pointB[0] && pointA[1] == pointB[1];
	}
	
	// テーブル非表示化
	public void tblAllHide(boolean isMemDel)
	{
		// Hides every table and name box; with isMemDel true also unloads every table's cells.
		int tblLineNum = arrTblLine.count();
		int tblNameNum = arrTblName.count();
	
		// アンロードおよび非表示化
		for( int i=0 ; i<tblLineNum ; i++ ){
			UITableView tblBuf = (UITableView)arrTblLine.get( i );
			tblBuf.hidden = true;
			// Y位置だけは共通化
			tblBuf.frame[1] = tblLineC.frame[1];
			// Tables are moved to the center frame's Y before the optional unload.
			if( isMemDel ) tblBuf.allUnLoad();
		}
		for( int i=0 ; i<tblNameNum ; i++ ){
			UIView name = (UIView)arrTblName.get( i );
			name.hidden = true;
		}
	}
	
	// 現在位置と左右の３本だけ表示する
	public void tblNeedView()
	{
		// Shows only the center table and its two neighbours, with their name boxes.
		int tblLineNum = arrTblLine.count();
		
		for( int i=0 ; i<tblLineNum ; i++ ){
			UITableView tblBuf = (UITableView)arrTblLine.get( i );
			nnsNameBox tblNameBuf = (nnsNameBox)arrTblName.objectAtIndex(i );
			tblBuf.hidden = true;
			tblNameBuf.hidden = true;
		}
	
		// Adding m_CharacterMax keeps the modulo positive: with 7 tables and nTableCur 0 the
		// visible ones are 6, 0 and 1.
		for( int nn=-1 ; nn<=1 ; nn++ ){
			// Position for offset nn around the center, wrapping at both ends.
			int pos = ( m_CharacterMax + nTableCur + nn ) % m_CharacterMax;
			UIView tblBuf = (UIView)arrTblLine.objectAtIndex( pos );
			nnsNameBox tblNameBuf = (nnsNameBox)arrTblName.objectAtIndex( pos );
			tblBuf.hidden = false;
			tblNameBuf.hidden = false;
		}
	}
	// テーブルのアンロード処理 中心と左右以外を解放します（-1なら全部）
	public void tblGomiFree( int center )
	{
		// -1 hides and unloads every table.
		if( center == -1 ){
			int tblLineNum = arrTblLine.count();
			for( int i=0 ; i<tblLineNum ; i++ ){
				UITableView tblBuf = (UITableView)arrTblLine.get( i );
				tblBuf.hidden = true;
				tblBuf.allUnLoad();
			}
			return;
		}
		// Otherwise the center and its two neighbours are kept; with 7 tables and center 0, tables
		// 2 to 5 are unloaded.
		int[] dispTbl = {-1,-1,-1};
		// Same wrap as tblNeedView.
		dispTbl[0] = ( m_CharacterMax + center -1 ) % m_CharacterMax;
		dispTbl[1] = ( m_CharacterMax + center -0 ) % m_CharacterMax;
		dispTbl[2] = ( m_CharacterMax + center +1 ) % m_CharacterMax;
		int tblLineNum = arrTblLine.count();
		// Only line tables are affected; name boxes are left as they are.
		for( int i=0 ; i<tblLineNum ; i++ )
		{
			// 除外以外はアンロードの対象
			if( dispTbl[0] != i && dispTbl[1] != i && dispTbl[2] != i )
			{
				UITableView tblBuf = (UITableView)arrTblLine.get( i );
				tblBuf.hidden = true;
				tblBuf.allUnLoad();
			}
		}
	
	}
	
	public void dispSelBoxCursol()
	{
	    // Moves the cursor highlight by notification: "off" to the previous cell if it differs,
	    // then "on" to the current one. Callers set nowBoardPos first and copy it into maeBoardPos
	    // afterwards.
	    String degStr = String.format("nTableCur:%d / Cursol %d-%d => %d-%d", nTableCur,(int)maeBoardPos[0],(int)maeBoardPos[1],(int)nowBoardPos[0],(int)nowBoardPos[1]);
	    PUtil.PLog_v("vcTimeChart2", degStr );
	    
	    int bufStory;
	    int bufBoard ;
	    String strNotify;
	    NSDictionary userInfo;
	
		// When both points match, only the "on" notice below is sent.
		if( !CGPointEqualToPoint(maeBoardPos,nowBoardPos)  )
		{
		    bufStory = (int)maeBoardPos[0];
		    bufBoard = (int)maeBoardPos[1];
		    strNotify = String.format("notifyAnimationSelect_%d_%d",bufStory,bufBoard);
	    	PUtil.PLog_v("vcTimeChart2", "["+strNotify+"]カーソル消去");
		    userInfo = new NSDictionary();
		    userInfo.addData("param", NSNumber.numberWithBool(false));
		    NSNotificationCenter.defaultCenter().postNotificationName(strNotify,this,userInfo);
	    
	    }
	    // The current cell always gets param true, e.g. "notifyAnimationSelect_3_41".
	    bufStory = (int)nowBoardPos[0];
	    bufBoard = (int)nowBoardPos[1];
	    strNotify = String.format("notifyAnimationSelect_%d_%d",bufStory,bufBoard);
    	PUtil.PLog_v("vcTimeChart2", "["+strNotify+"]カーソル設定");
	    userInfo = new NSDictionary();
	    userInfo.addData("param", NSNumber.numberWithBool(true));
	    NSNotificationCenter.defaultCenter().postNotificationName(strNotify,this,userInfo);
	}
	
	
	// ============================================================================================================
	//  チャートが隠された時、charaSelectも隠す
	// ============================================================================================================
	public static void CharacterSelectHidden()
	{
	    // Hides the character select view and this chart, and fades out the log screen, but only
	    // when a character select controller exists.
	    CharacterSelectTaskVC csvc = AppDelegate_Share.getIns().characterSelectController;
	    if( csvc != null) 
	    {
	    	csvc.view.hidden = true;
	    	// The chart is hidden only if a live instance is registered.
	    	if( postTimeChart2VC != null ) postTimeChart2VC.view.hidden = true;
	    	LogVC logvc = AppDelegate_Share.getIns().logController;
			if(logvc!=null){ logvc.ActFadeAndDelete(null); }
	    }
	}
	// ============================================================================================================
	//  ZAP画面からキープアウトで戻ってくるとキープアウトアニメーション開始
	// ============================================================================================================
	// 移動元のボックスナンバーとキープアウト位置を指定
	public void actKeepoutMoto( int nMotoBoxNo , int nSakiBoxNo )
	{
		// Starts a keepout sequence from the source box to the destination box: shows the source,
		// notes the destination, and runs didKeepoutAnim every frame.
		PUtil.PLog_v( "","actKeepoutMoto  nMotoBoxNo["+nMotoBoxNo+"]  nSakiBoxNo["+nSakiBoxNo+"]" );
		// Must come first: it creates gkaDt, which is filled below.
		keepoutAnimInit();
	    flow_structure_to.ko_flowchart_board sakiBoard;
	    int sakiStoryPos;
	    int sakiBoardPos;
	    // Destination board comes from its story position and board index.
	    flow_structure_to.ko_flowchart_box sakiBox = Flow_System_To.GetLpFlow_System_To().GetFlowchartBox(nSakiBoxNo);
	    sakiStoryPos = Story2StoryPos( sakiBox.story );
	    sakiBoardPos = sakiBox.board_indx;
	    sakiBoard = Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(sakiStoryPos,sakiBoardPos);
	    ((UIView) view).alpha = 0.0f;
	    // The chart starts invisible and centered on the source box; phase 2 shows it again.
	    dispFlowBox(nMotoBoxNo);
	    int _nSakiBoxNo = nSakiBoxNo;
	    // The phases read the destination from gkaDt on every frame.
	    gkaDt.sakiBox = sakiBox;
	    gkaDt.sakiBoard = sakiBoard;
	    gkaDt._nSakiBoxNo = _nSakiBoxNo;
	    // キープアウト解除対象の位置を覚えておく
		if( sakiBoard.touch == 0 )
		{
			// A destination still locked (touch 0) is noted so that tableView_cell requests its
			// keepout image when that cell is built.
			zap2KeepOutBoardPos[0] = sakiStoryPos;
			zap2KeepOutBoardPos[1] = sakiBoardPos;
			PUtil.PLog_v("","keepOut解除箇所　Story:"+sakiStoryPos+"   Board:"+sakiBoardPos);
		}
	    // didKeepoutAnim runs each frame until the sixth phase ends.
	    view.setTask(this, "didKeepoutAnim");
	}
	/**
	 * Resets the phase counters for phase 0 and starts a fresh destination record.
	 */
	public void keepoutAnimInit()
	{
		nowAnimeCount = 0;
		nowAnimeTime = 0;
		// Phase 0 {0.0, 0.3} starts at frame 1 and ends at 1 + 18 + 1 = 20.
		startAnimeTime = (int)(keepOutAnimTime[nowAnimeCount][0]*60) + 1 ;
	    endAnimeTime = startAnimeTime + (int)(keepOutAnimTime[nowAnimeCount][1]*60) + 1 ;
	    isKeepoutAnime = true;
	    // A new record replaces any earlier one.
	    gkaDt = new keepoutAnimData();
	    // Keeps the scroll sound quiet during the sequence.
	    scrolleSE = false;
	}
	// 毎フレーム呼ばれるキープアウトアニメーションの進行処理
	public void didKeepoutAnim()
	{
		// Phase dispatcher: the current phase returns true while playing, which advances its frame
		// count; false moves to the next phase with its frames recomputed.
		boolean isPlay = false;
		try{
			// Phases run on postTimeChart2VC, which must still be set.
			switch( nowAnimeCount )
			{
			case 0:	isPlay = postTimeChart2VC.keepoutMotoAnim1( keepOutAnimTime[nowAnimeCount][0] , keepOutAnimTime[nowAnimeCount][1] );
			break;
			case 1:	isPlay = postTimeChart2VC.keepoutMotoAnim2( keepOutAnimTime[nowAnimeCount][0] , keepOutAnimTime[nowAnimeCount][1] );
			break;
			case 2:	isPlay = postTimeChart2VC.keepoutMotoAnim3( keepOutAnimTime[nowAnimeCount][0] , keepOutAnimTime[nowAnimeCount][1] );
			break;
			case 3:	isPlay = postTimeChart2VC.keepoutMotoAnim4( keepOutAnimTime[nowAnimeCount][0] , keepOutAnimTime[nowAnimeCount][1] );
			break;
			case 4:	isPlay = postTimeChart2VC.keepoutMotoAnim5( keepOutAnimTime[nowAnimeCount][0] , keepOutAnimTime[nowAnimeCount][1] );
			break;
			case 5:	isPlay = postTimeChart2VC.keepoutMotoAnim6( keepOutAnimTime[nowAnimeCount][0] , keepOutAnimTime[nowAnimeCount][1] );
			break;
			}
			// A finished phase resets the frame count to 0, so each phase sees frame 0 once.
			if( !isPlay ){
				// Phase 2 {0.2, 0.6} then starts at 13 and ends at 13 + 36 + 1 = 50.
				nowAnimeCount++;
				nowAnimeTime = 0;
				// Frames are computed only for phases 1 to 5 that exist.
				if( nowAnimeCount < 6 ){
				    startAnimeTime = (int)(keepOutAnimTime[nowAnimeCount][0]*60) + 1 ;
				    endAnimeTime = startAnimeTime + (int)(keepOutAnimTime[nowAnimeCount][1]*60) + 1 ;
				}
				// After phase 5 the task is removed and the destination record is released.
				if( nowAnimeCount >= 6 ) {
					view.removeTask(this,"didKeepoutAnim");
					isKeepoutAnime = true;
					gkaDt.dealloc(); gkaDt = null;
					return;
				}
			} else {
				// Playing phases advance by one frame per call.
				nowAnimeTime++;
			}
		} catch( NullPointerException e){ PUtil.errerStatckDisp(e);
		} catch( Exception e)		 { PUtil.errerStatckDisp(e); }
		
	    

	}	
	
	/**
	 * Phase 0 waits for its end frame and for any navigation transition to finish, then requests
	 * the keepout image. With start 1 and end 20, both conditions below reduce to frame >= 20.
	 */
	public boolean keepoutMotoAnim1( float dealy , float playtime )
	{
		boolean isPlay = true;
	    // Frame 0 only logs.
	    if( nowAnimeTime ==  0 ){
	        PUtil.PLog_v("vcTimeChart2","アニメ1番開始　startFrame:"+startAnimeTime+"   EndFrame:"+endAnimeTime );
	        // 何もしない
	    }else if( nowAnimeTime >= startAnimeTime && nowAnimeTime >= endAnimeTime ) {
	        // At the end frame it steps back one frame, so the next call lands on the end frame
	        // again; this repeats while the transition runs.
	        if( nowAnimeTime == endAnimeTime )
	        {
	            // Pairs with the increment in didKeepoutAnim to hold the phase in place.
	            nowAnimeTime = endAnimeTime - 1;
	        // 画面遷移中は待つ
    		if( AppDelegate_Share.getIns().navController.isTrasiton( ) )
    		{
    			// なにもしない
    		} else {
    	        	// keepOut設定画像の通知を送る
    	    		if( gkaDt.sakiBoard.touch == 0 )
    	    		{
    	    			PUtil.PLog_v("vcTimeChart","キープアウト画像設定要求送信");
    	    			String name = String.format("notifySetKeepout_%d_%d",(int)zap2KeepOutBoardPos[0] ,(int)zap2KeepOutBoardPos[1] );
    	    			NSNotificationCenter.defaultCenter().postNotificationName(name,null);
    	    		}
	            // Past the end frame the phase ends without sending.
	            isPlay = false;
	        }
	        } else { isPlay = false; }
	    } else {
	        // 何もしない
	    }
	    return isPlay;
	}
	/**
	 * Phase 1 shows the chart scrolling to the destination's time, then waits for the center table
	 * to accept touches and disables them.
	 */
	public boolean keepoutMotoAnim2( float dealy , float playtime )
	{			
		boolean isPlay = true;
	    // Frame 0 runs the animated time jump in the destination's story and makes the chart
	    // visible.
	    if( nowAnimeTime ==  0 ){
	        PUtil.PLog_v("vcTimeChart2","アニメ2番開始　startFrame:"+startAnimeTime+"   EndFrame:"+endAnimeTime );
	        // 時間帯表示
	        postTimeChart2VC.dispBoxOfHourAnim( gkaDt.sakiBox.hour,gkaDt.sakiBox.min,postTimeChart2VC.Story2StoryPos( gkaDt.sakiBox.story ) );
	        ((UIView) postTimeChart2VC.view).alpha = 1.0f;
	    }else if( nowAnimeTime >= startAnimeTime && nowAnimeTime >= endAnimeTime ) {
	        // Held at the end frame like phase 0 until the center table's interaction is on.
	        if( nowAnimeTime == endAnimeTime )
	        {
	            nowAnimeTime = endAnimeTime - 1 ;
	            // The phase ends only in the frame where it turns interaction off.
	            if( centerTable.userInteractionEnabled  )
	            {
	            	centerTable.userInteractionEnabled  = false;
	            	isPlay = false;
	            }
	        } else { isPlay = false; }
	    } else {
	        // 何もしない
	    }
	    return isPlay;
	}
	/**
	 * Phase 2 rotates right on frame 0 until the center table is the destination's story position,
	 * then waits for its end frame.
	 */
	public boolean keepoutMotoAnim3( float dealy ,  float playtime )
	{			
		boolean isPlay = true;
	    if( nowAnimeTime ==  0 ){
	        PUtil.PLog_v("vcTimeChart2","アニメ3番開始　startFrame:"+startAnimeTime+"   EndFrame:"+endAnimeTime );
			// 単純なキャラ回転のアニメーション
			int cur = nTableCur;
			int n;
			// At most m_CharacterMax steps.
			for( n=0 ; n<m_CharacterMax ; n++ ){
				cur = ( cur + n ) % m_CharacterMax;
		
				// The destination's story position is recomputed on each step.
				int storyPos = postTimeChart2VC.Story2StoryPos( gkaDt.sakiBox.story );
				if( storyPos == nTableCur ) break;
				nOldTableCur = nTableCur;
				// Each step moves one table right with the rotation SE and a line animation.
				nTableCur = ( m_CharacterMax + nTableCur + 1 ) % m_CharacterMax;
				Flow_System_To.GetLpFlow_System_To().SE_Rot();
				postTimeChart2VC.actAnimLine(null);
			}
	    }else if( nowAnimeTime >= startAnimeTime && nowAnimeTime >= endAnimeTime ) {
	        isPlay = false;
	    } else {
	        // 何もしない
	    }
	    return isPlay;
	}
	/**
	 * Phase 3 on frame 0 shows the destination title, unlocks it if still locked and moves the
	 * cursor there; at its end frame it puts the destination thumbnail over the chart at its
	 * cell's place.
	 */
	public boolean keepoutMotoAnim4( float dealy , float playtime )
	{			
		boolean isPlay = true;
	    if( nowAnimeTime ==  0 ){
	        PUtil.PLog_v("vcTimeChart2","アニメ4番開始　startFrame:"+startAnimeTime+"   EndFrame:"+endAnimeTime );
	        // ヘッダの"選択した"シンボル表示
	        postTimeChart2VC.dispSelBoxTitie( gkaDt._nSakiBoxNo );
	        
	        // [KEEPOUT]ボックスの領域IDを取得
			int StoryPos = postTimeChart2VC.Story2StoryPos( gkaDt.sakiBox.story );
			// Board position of the destination; the lookup follows actKeepoutMoto's.
			int BoardPos = gkaDt.sakiBox.board_indx;
	        flow_structure_to.ko_flowchart_board sakiBoard = Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(StoryPos,BoardPos);

			// keepOut解除
			if( sakiBoard.touch == 0 )
			{
				// The unlock notice names the box and carries its number, e.g.
				// "notifyAnimationKeepout_1234" with param 1234.
				String	strNotify = String.format("notifyAnimationKeepout_%d",gkaDt._nSakiBoxNo);
				NSDictionary userInfo = new NSDictionary();
	            userInfo.addData("param", NSNumber.numberWithInt( gkaDt._nSakiBoxNo ));
	            NSNotificationCenter.defaultCenter().postNotificationName(strNotify,userInfo);
				// %04d pads the box number to four digits in the log.
				PUtil.PLog_v("vcTimeChart2",String.format("#%04d キープアウト解除します!!. board(%d,%d)",gkaDt._nSakiBoxNo,StoryPos,BoardPos));
			}else {
				PUtil.PLog_v("vcTimeChart2",String.format("#%04d キープアウト解除されてた. board(%d,%d)",gkaDt._nSakiBoxNo,StoryPos,BoardPos));
			}
			
			// カーソルを移動
	        nowBoardPos[0] = StoryPos;
	        // Cursor moves without animation; the old highlight is turned off inside
	        // dispSelBoxCursol.
	        nowBoardPos[1] = BoardPos;
        	postTimeChart2VC.dispSelBoxCursol();
			// カーソルを次回用の変数へコピー
	        maeBoardPos[0] = nowBoardPos[0];
	        maeBoardPos[1] = nowBoardPos[1];
	    }else if( nowAnimeTime >= startAnimeTime && nowAnimeTime >= endAnimeTime ) {
	        // At the end frame the thumbnail overlay is built once and the phase ends.
	        if( nowAnimeTime == endAnimeTime )
	        {
		        // The cell at the destination's board index is taken from the center table.
		        int BoardPos = gkaDt.sakiBox.board_indx;
		        // センタリング状態になっているセルを取得
		        UITableView tbl =  (UITableView)arrTblLine.objectAtIndex(nTableCur);
		        // The table's cell list is indexed by board position.
		        cellTimeChart cell = (cellTimeChart)tbl.cell.get(BoardPos);

				// Y inside the center frame that centers a row: frame height 440 * viewScale minus
				// a 160 * viewScale cell, halved, gives 140 * viewScale.
				float localMiddlePos = tblLineC.frame[3] / 2;
				localMiddlePos -= cell.frame[3] / 2;
				
				// Thumbnail rect in screen coordinates as if the destination cell were centered.
				float[] rect = {
					tblLineC.frame[0] + cell.imgThumb.frame[0],
					tblLineC.frame[1] + localMiddlePos + cell.imgThumb.frame[1],
					cell.imgThumb.frame[2],
					cell.imgThumb.frame[3]
				};

		        // The destination's picture number indexes the shared thumbnail list, whose
		        // "fname" entry holds the image data.
		        NSDictionary	pictureDict		= (NSDictionary)AppDelegate_Share.getIns().arrThumbsList.objectAtIndex( gkaDt.sakiBox.picture_no );
		        NSString		pictureStr		= (NSString)pictureDict.getData("fname");
	            
		        // Full-screen black shade with alpha 0, tag 2283, faded in during phase 4.
		        UIView alphaView = new UIView();
		    	alphaView.setFrame( 0,0 ,view.frame[2],view.frame[3]  );
		    	alphaView.alpha = 0.0f;
		    	alphaView.setBgColor( 0.0f, 0.0f, 0.0f );
				// Tags 2283 and 2284 are how phases 4 and 5 find these views again.
				alphaView.tag = 2283;// 開放用にタグ指定
		    	postTimeChart2VC.view.addSubview( alphaView );
	
	
		        // [Keepout]サムネイルビューを拡大，センタリング表示
		    	UIImageView ivThumb = new UIImageView();
		        // The thumbnail uses the same image data as the destination cell.
		        ivThumb.setImage(pictureStr.data);
				postTimeChart2VC.view.addSubview(ivThumb);
				ivThumb.setFrame( rect );
			PUtil.PLog_v("vcTimeChart2",String.format("ivThumb.frame%d:%d ～ %d:%d",(int)rect[0],(int)rect[1],(int)rect[2],(int)rect[3]));
				// Added after the shade, so it sits above it.
				ivThumb.tag = 2284;// 開放用にタグ指定
	            
		        ivThumb.alpha = 1.0f;
		        ivThumb.hidden = false;

	            isPlay = false;
	        } else { isPlay = false; }
	    } else {
	        // 何もしない
	    }
	    return isPlay;
	}
	/**
	 * Phase 4 zooms the thumbnail from its cell rect to a 960 x 544 * viewScale screen rect at the
	 * origin while the shade fades in; it then hides the character select and this chart.
	 */
	public boolean keepoutMotoAnim5( float dealy , float playtime )
	{			
	    // Frame 0 fetches both views and saves the start rect in scalePos.
	    if( nowAnimeTime ==  0 ){
	        PUtil.PLog_v("vcTimeChart2","アニメ5番開始　startFrame:"+startAnimeTime+"   EndFrame:"+endAnimeTime );

	        // Found by the tags given in phase 3.
	        keepoutThumbView = (UIImageView)postTimeChart2VC.view.viewWithTag(2284);
	        keepoutShadeView = postTimeChart2VC.view.viewWithTag(2283);
	        
	        // 元々のシェイプを取得
	        System.arraycopy( keepoutThumbView.frame, 0, keepoutThumbView.scalePos, 0, 4 );

	        // Zoom target size, kept in statics for the later frames.
	        gka5targetW = (int) (960*postTimeChart2VC.viewScale);
	        gkatargetH = (int) (544*postTimeChart2VC.viewScale);

			// The thumbnail is moved above everything, including the tables.
			view.bringSubviewToFront(keepoutThumbView);

	    }else if( nowAnimeTime < startAnimeTime ) {
	        // 開始待ち
	    }else if( nowAnimeTime >= startAnimeTime && nowAnimeTime < endAnimeTime )
	    {
	    	// スケーリングとαのアニメーション
	    	float progress = ( nowAnimeTime - startAnimeTime ) / (float)( endAnimeTime - startAnimeTime);
	    	// Phase 4 {0.6, 0.4} runs from frame 37 to 62, so at frame 50 progress is 13 / 25 =
	    	// 0.52 and the shade alpha is 0.52.
	    	keepoutShadeView.alpha = progress;
	    	keepoutThumbView.frame[0] = linaerCal( keepoutThumbView.scalePos[0] , 0 , progress );
	    	keepoutThumbView.frame[1] = linaerCal( keepoutThumbView.scalePos[1] , 0 , progress );
	    	keepoutThumbView.frame[2] = linaerCal( keepoutThumbView.scalePos[2] , gka5targetW , progress );
	    	keepoutThumbView.frame[3] = linaerCal( keepoutThumbView.scalePos[3] , gkatargetH , progress );
		    
	    }else if( nowAnimeTime == endAnimeTime ){
	    	// The end frame snaps to the final rect and full shade.
	    	float progress = 1.0f;
	    	keepoutShadeView.alpha = progress;
	    	keepoutThumbView.frame[0] = linaerCal( keepoutThumbView.scalePos[0] , 0 , progress );
	    	keepoutThumbView.frame[1] = linaerCal( keepoutThumbView.scalePos[1] , 0 , progress );
	    	keepoutThumbView.frame[2] = linaerCal( keepoutThumbView.scalePos[2] , gka5targetW , progress );
	    	keepoutThumbView.frame[3] = linaerCal( keepoutThumbView.scalePos[3] , gkatargetH , progress );
			// The zoom's last frame hides the character select screen and the chart.
			CharacterSelectHidden();
		    // Any frame after the end also ends the phase.
		    return false;
	    }else{
	    	return false;
	    }
	    return true;
	}
	/**
	 * Phase 5 scales the thumbnail up to twice its size while fading it out, then runs the zap and
	 * gives control back.
	 */
	public boolean keepoutMotoAnim6( float dealy , float playtime )
	{			
		// Frame 0 fetches the thumbnail again.
		if( nowAnimeTime ==  0 ){
	        PUtil.PLog_v("vcTimeChart2","アニメ6番開始　startFrame:"+startAnimeTime+"   EndFrame:"+endAnimeTime );
	        
	        // Same tag as in phase 3.
	        keepoutThumbView = (UIImageView)postTimeChart2VC.view.viewWithTag(2284);
	        
	    }else if( nowAnimeTime < startAnimeTime ) {
	        // 開始待ち
	    }else if( nowAnimeTime >= startAnimeTime && nowAnimeTime < endAnimeTime )
	    {
	    	// スケーリングとαのアニメーション
	    	float progress = ( nowAnimeTime - startAnimeTime ) / (float)( endAnimeTime - startAnimeTime);
	        
	    	// Phase 5 {1.0, 0.2} runs from frame 61 to 74; at frame 67 progress is 6 / 13, about
	    	// 0.46, giving scale about 1.46 and alpha about 0.54.
	    	keepoutThumbView.scale[0] = 1.0f+progress;
	    	((UIImageView) keepoutThumbView).alpha = 1.0f-progress;
	    	
	    }else if( nowAnimeTime == endAnimeTime )
	    {
	    	// The end frame reaches scale 2 and alpha 0.
	    	float progress = 1.0f;
	    	keepoutThumbView.scale[0] = 1.0f+progress;
	        ((UIImageView) keepoutThumbView).alpha = 1.0f-progress;
	        PUtil.PLog_v("vcTimeChart2","アニメ6番終了");
		    // Ends the flow and plays the exit SE.
		    Flow_System_To.GetLpFlow_System_To().OperationZap();
	    	Flow_System_To.GetLpFlow_System_To().SE_Exit();
	    	// Touches are restored here after being blocked since initFlowchart.
	    	postTimeChart2VC.view.userInteractionEnabled = true;
	    	// The full-screen blocker made for mode 3 is removed.
	    	if(vwDisiableUI!=null)
	    	{
    			vwDisiableUI.removeFromSuperview();
    			vwDisiableUI = null;
	    	}

	        return false;
	    }else{
	    	return false;
	    }
	    return true;
	}

	
	/////////////////////////////////////////////////////////////////////////
	// キャラセレクト画面表示のセット
	/////////////////////////////////////////////////////////////////////////
	@Override
	public void viewDidLoad()
	{
		// Builds the per-character tables, name boxes, time maps, time buttons and rows, then
		// places the cursor, starts scroll sync and registers notification observers.
		super.viewDidLoad();
	    lblSelectTitle.setText("");

	    // キャラクタテーブルの生成
		m_CharacterMax = Flow_System_To.GetLpFlow_System_To().GetCharacterMax();
	    // マックスは7（それ以上は最終章あり）
	    if( m_CharacterMax > 7 ) {
			// More than seven characters means a final chapter; only seven tables are built.
			flgSaisyuuSyou = true;
			m_CharacterMax = 7;
	    }
	    tblLineL.setAlpha(0.0f);
	    tblLineC.setAlpha(0.0f);
	    tblLineR.setAlpha(0.0f);

		// Start from table 0; the real center is chosen near the end.
		nTableCur = 0;

		// Arrays are sized for the tables; name and time arrays get one more entry in
		// final-chapter mode.
		arrTblLine = new NSArray( m_CharacterMax );
		arrTblName = new NSArray( m_CharacterMax );
		arrTblMaxPos = new NSArray( m_CharacterMax );
		arrTblHM2SR = new NSArray( m_CharacterMax );
	    lastPosMax = 0;
	    // 9999 keeps every board out of the final chapter until the final-chapter block below sets
	    // the start.
	    startPosFinalEpisode = 9999;
	    
	    
	    // テーブル生成
	    int cellMaxNum = 120;
	    float tbaleCsizeH = (cellMaxNum)*( 160*viewScale );
	    PUtil.PLog_v("vcTimeChart2", "m_CharacterMax : "+m_CharacterMax );
	    // One table per story position, all stacked at the center frame and hidden until the line
	    // animations place them.
	    for( int i=0 ; i<m_CharacterMax ; i++ ){
			// UITableView:								座標X	座標Y	幅		高さ
			float[] tFrame = new float[4];
			tFrame[0] = 200*viewScale;
			tFrame[1] = 120*viewScale;
			tFrame[2] = 240*viewScale;
			tFrame[3] = 440*viewScale;
			float[] cSize = { 240*viewScale, tbaleCsizeH };
		    // Frame 240 x 440 at x 200, content 120 rows tall.
		    UITableView tblBuf = new UITableView( tFrame, cSize );
	        tblBuf.setSeparatorStyle(1);
	        tblBuf.setDelaysContentTouches(true);
	        tblBuf.setCanCancelContentTouches(false);
	        tblBuf.setBounces(false);
	        tblBuf.setShowsVerticalScrollIndicator(false);
	        tblBuf.setShowsHorizontalScrollIndicator(false);
	        // Exclusive touch and no bounce; only the active table scrolls, and syncScroll copies
	        // its offset to the rest.
	        tblBuf.setExclusiveTouch(true);
	        tblBuf.userInteractionEnabled = true;
	        tblBuf.setDecelerationRate(UIScrollView.UIScrollViewDecelerationRateFast);
	        tblBuf.setRowHeight(160*viewScale);
	        tblBuf.alpha = 0.0f;
	        tblBuf.horizonScroll = false;
	        tblBuf.hidden = true;
			
	        // The tag is the story position, used by the cell callbacks and tableView_void.
	        tblBuf.tag = i;
	        tblBuf.setBgColor( 0.0f, 0.0f, 0.0f );
				// 透明な受け皿のViewをフリック用にかぶせる
			flickView = new UIView();
			// A new invisible flick overlay is made for every table, added just below it.
			flickView.alpha = 0.0f;
			flickView.setFrame(tFrame);
				// 幅だけ３本分に広げる
			flickView.frame[0] = 200*viewScale;
			flickView.frame[1] = 120*viewScale;
			// 720 = three 240-wide columns starting at x 200, covering the left, center and right
			// tables.
			flickView.frame[2] = 720*viewScale;
			flickView.frame[3] = 440*viewScale;
			flickView.tag = 123;
			flickView.userInteractionEnabled = true;
			flickView.exclusiveTouch = true;
			// Overlay touches go to controlGesture with event code 20.
			flickView.addTarget(this,"controlGesture",20);
			// Added before the table, so the table lies above it.
			view.addSubview( flickView );// 上にUItableViewを置く
			
	        view.addSubview(tblBuf);
	        arrTblLine.addObject(tblBuf);
			// The array has taken the table, so the local reference is released.
			tblBuf.release();

	        // This screen is both delegate and data source.
	        tblBuf.setDelegate( this );
	        tblBuf.setDataSource ( this );
	     	
			// Table index to name image index, through flwBoxNo2matNo.
			int c = flwBoxNo2matNo(i);
			// The name box is made with the side-slot size; animations set its real frame.
			nnsNameBox ivName = (nnsNameBox) new nnsNameBox().initWithFrame(0, 0, 200*viewScale, 52*viewScale);
			ivName.nCI = c;
			ivName.hidden = false;
			ivName.setNeedsDisplay();
			view.addSubview( ivName );
			arrTblName.addObject(ivName);
			ivName.release();
	
			// 時間→マトリックス表の座標変換データを作る
			NSDictionary dictHM2SR = new NSDictionary();
	        // Scans 132 positions (11 sections of 12); each non-empty box adds "HH:MM" mapping to
	        // (section, row), e.g. position 41 gives (3, 5).
	        for( int j=0 ; j<132 ; j++ ){
	            
	            // box_no[0] of 0 means an empty board.
	            int bufBoxNo = Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(i,j).box_no[0];
	            if( bufBoxNo != 0 ){
	                flow_structure_to.ko_flowchart_box bufBox =  Flow_System_To.GetLpFlow_System_To().GetFlowchartBox(bufBoxNo);
	                String strHM = String.format("%02d:%02d",Integer.valueOf(bufBox.hour),Integer.valueOf(bufBox.min));
	
	                float[] sendVal = new float[2];
	                // Integer division and modulo split the position into section and row.
	                sendVal[0] = j / 12;
	                sendVal[1] = j % 12;
	                NSValue numPos = NSValue.valueWithCGPoint( sendVal );
	                dictHM2SR.addData(strHM,numPos);
	            }
	        }
			// Dictionaries are stored in table order, so index i holds story position i.
			arrTblHM2SR.addObject(dictHM2SR);
			dictHM2SR.release();

		    // i行目のキャラの最終位置
			int lastPos = Flow_System_To.GetLpFlow_System_To().FlowBoardLastIndxGet( Flow_Box_Make_To.StoryPos2Story( i ) );
		    // The last index is asked by story ID through StoryPos2Story, but stored by story
		    // position.
		    PUtil.PLog_v("vcTimeChart2","lastPos : "+ lastPos +"  Story:"+ i +" StoryID:"+Flow_Box_Make_To.StoryPos2Story(i) );
		    	// lastPosMax ends as the largest last position over all tables.
		    	lastPosMax = ( lastPos > lastPosMax ? lastPos : lastPosMax );
	        // 各キャラ毎の最終 Boardの記録
	        float[] sentIdx = new float[2];
	        // Stored as {lastPos / 12, lastPos % 12}. The loop below computes buf[0]*12 + buf[1],
	        // which gives lastPos back.
	        sentIdx[0] = lastPos/12;
	        sentIdx[1] = lastPos%12;
	        arrTblMaxPos.addObject(NSValue.valueWithCGPoint(sentIdx));
	    }
	    
	    // 全キャラの最終行を求める
		for( int i2=0 ; i2<arrTblMaxPos.count() ; i2++ )
		{
			// Turns each stored pair back into a position: section * 12 + row.
			float[] buf = ((NSValue)arrTblMaxPos.objectAtIndex( i2 )).CGPointValue();
	        int pos = (int)(buf[0]*12+buf[1]);
	        // Keeps the largest; the last section's row count is based on it.
	        nLastSecMaxRow = ( nLastSecMaxRow > pos )? nLastSecMaxRow : pos; 
		}
		PUtil.PLog_v("vcTimeChart2","nLastSecMaxRow : "+nLastSecMaxRow );

		
	    // 最終章専用（ネームの追加、マップ更新）
	    if( flgSaisyuuSyou ) {
	    	// Boards after the seven stories' largest end belong to the final chapter; its own
	    	// last index then sets the row count.
	    	startPosFinalEpisode = lastPosMax;
	        // The final chapter's last index is asked for story position 7.
	        int lastPos = Flow_System_To.GetLpFlow_System_To().FlowBoardLastIndxGet( Flow_Box_Make_To.StoryPos2Story( 7 ) );
			lastPosMax = lastPos;
			nLastSecMaxRow = lastPosMax;
	        
	        // Eighth name box, used by actAnimLineLast as lastNameBox.
	        nnsNameBox ivName = new nnsNameBox();

			// nCI 10 picks the final-chapter name image.
			ivName.nCI = 10;
			ivName.initWithFrame(0, 0, 200*viewScale, 52*viewScale);
			view.addSubview( ivName );
			arrTblName.addObject(ivName);
			
	        NSDictionary dictHM2SR = new NSDictionary();
	        // Same 132-position scan for story 7; its map becomes arrTblHM2SR index 7, used by
	        // dispBoxOfHour.
	        for( int j=0 ; j<132 ; j++ ){
	            int bufBoxNo =  Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos( 7, j ).box_no[0];
	            if( bufBoxNo != 0 ){
	                flow_structure_to.ko_flowchart_box bufBox =  Flow_System_To.GetLpFlow_System_To().GetFlowchartBox(bufBoxNo);
	                String strHM = String.format("%02d:%02d",Integer.valueOf(bufBox.hour),Integer.valueOf(bufBox.min));
					float[] sendVal = new float[2];
	                sendVal[0] = j / 12;
	                sendVal[1] = j % 12;
	                NSValue numPos = NSValue.valueWithCGPoint( sendVal );
	                dictHM2SR.addData(strHM,numPos);
	            }
	        }
			// Added after the seven stories, so index 7 is the final chapter.
			arrTblHM2SR.addObject(dictHM2SR);
			dictHM2SR.release();
	        
	        
	    }
	
	    // 12行で1セクション
		dispSectionCnt = lastPosMax/12 + 1 ;
		// lastPosMax 118 gives 118 / 12 + 1 = 10 sections.
		PUtil.PLog_v("vcTimeChart2","dispSectionCnt:"+dispSectionCnt+"  lastPosMax:"+lastPosMax );
	
	    // 時間帯ボタンの配置
		int nCntTimeArea = 0;
	    // Each time button is 58 * viewScale tall.
	    float timeBtnH = 58*viewScale;

		float[] timBtnframe = new float[4];
		timBtnframe[0] = 0;
		timBtnframe[1] = 0;
		timBtnframe[2] = 60*viewScale;
		timBtnframe[3] = timeBtnH;

	    // Button i sits at y = i * 58 * viewScale, tag i; section 3's top is 174 * viewScale.
	    for( int i=0 ; i<dispSectionCnt ; i++ ) {
	        nCntTimeArea++;
			// Only Y changes; the same frame array is reused for each button.
			timBtnframe[1] = i*timeBtnH;
	        nnsTimeButton btn = new nnsTimeButton();
			btn.initWithFrame( timBtnframe );
	        btn.tag = i;
			btn.setTimeStamp();
	        view.addSubview(btn);
	        nnsTimeBtmList.add(btn);
	    }
	    /////////////////////////////////////////////////////
	    // 時間表全体のタッチ領域
	    nnsTimeArea vw = new nnsTimeArea();
		// One touch area over the whole button column, tag 4663; the animation finish callbacks
		// re-enable it by tag.
		vw.setFrame( 0, 0 ,100*viewScale,dispSectionCnt*timeBtnH );
	    // Other code finds this area by tag 4663.
	    vw.tag = 4663;
	    vw.alpha = 0.0f;
	    vw.userInteractionEnabled = true;
	    view.addSubview(vw);
	    
	    if(flgSaisyuuSyou){
	        // Final-chapter button with tag 10 is added to the view but not to nnsTimeBtmList, so
	        // actTimeArea rejects index 10.
	        nnsTimeButton btn = new nnsTimeButton();
	        // Tag 10 matches the final-chapter block in actTimeAreaSel.
	        btn.tag = 10;
	        view.addSubview(btn);
	        btn.release();
	    }
	    // ボードを生成
	    for( int i=0 ; i<m_CharacterMax ; i++ )
	    {
	        // Each table gets lastPosMax + 1 cells, one per board position.
	        UITableView tb = (UITableView)arrTblLine.get(i);
	        for( int n=0 ; n<lastPosMax+1 ; n++ ){
	            cellTimeChart chartCell = new cellTimeChart();
	            // 行ごとにセルタッチの挙動がちがう
	            String str = "actionCell"+i;
	            // Each cell's select callback is "actionCell" + table index, so touches reach
	            // tableView_void with the right table.
	            chartCell.regDidSelectFunc( this , str );
	            tb.addCell( chartCell , new UITableView.NSIndexPath(0,n) );
	        }
			// Half the frame minus half a row lets row 0 sit in the middle: (440 - 160) / 2 = 140
			// * viewScale.
			float localMiddlePos = tb.frame[3] / 2;
			localMiddlePos -= tb.getRowHeight() / 2;
			// Scroll limit spans lastPosMax + 2 rows including the row interval.
			float limit = ( tb.getInterVal() + tb.getRowHeight() ) * ((lastPosMax)+2);
	        // Scrolling is limited to that range starting from the centering offset.
	        tb.setLimitScroll( 0 , localMiddlePos ,tb.frame[2],limit);
	        
	    }
	    
	    // The time column only follows: no touches, and syncScroll sets its offset.
	    tblTime.setSeparatorStyle(1);
	    tblTime.setDelaysContentTouches(false);
	    tblTime.setCanCancelContentTouches(true);
	    tblTime.setBgColor(0.0f,0.0f,0.0f);
	    tblTime.setShowsVerticalScrollIndicator(false);
	    tblTime.setShowsHorizontalScrollIndicator(false);
	    tblTime.setRowHeight(160*viewScale);
	    tblTime.alpha = 0.0f;
	    tblTime.horizonScroll = false;
	    // Time column cells never take touches; they show times for the centered table.
	    tblTime.userInteractionEnabled = false;
	    PUtil.PLog_w( "", "dispSectionCnt  "+dispSectionCnt );
	    // Same row count as the character tables.
	    for( int nn=0 ; nn<lastPosMax+1 ; nn++ )
	    {
	        cellTimeTable cellTbl = new cellTimeTable();
	        tblTime.addCell( cellTbl , new UITableView.NSIndexPath(0,nn) );
	    }

	    
	    ivSelectTitle.setUIImage(theApp.imgMat_Flow.imgPart( 21 ));//set an image
	    ivSelectTime.setUIImage(theApp.imgMat_Flow.imgPart( 24 ));
	    
	    // vwDisiableUI is created only in initFlowchart for mode 3, which runs later in this
	    // method.
	    view.addSubview(vwDisiableUI);
	    
	    // Final header styling: dark 30 * viewScale title with a 1,1 shadow and a white time
	    // label.
	    lblSelectTitle.getFont().size = (int)(30*viewScale);
	    lblSelectTitle.getFont().family = POrigFont.getData(Define.FONTFILE_TEXT);
	    lblSelectTitle.getFont().setColor(51,51,51);
	    lblSelectTitle.setShadowOffset(1,1);
	    lblSelectTime.getFont().size = (int)(30*viewScale);
	    lblSelectTime.getFont().setColor(255,255,255);
	    lblSelectTitle.getFont().family = POrigFont.getData(Define.FONTFILE_TEXT);
		view.addSubview( lblSelectTitle );
	    view.addSubview( lblSelectTime );
 
	    
	    // Gesture setup is skipped when entering from mode 3.
	    if( Flow_System_To.GetLpFlow_System_To().GetEnterMode() != 3  ){
	        setupGesture();
	    }
	    // The view stays invisible until a fade-in, or until keepout phase 1 in mode 3.
	    view.setAlpha(0.0f);
	    view.bringSubviewToFront(tblTime);
	    view.bringSubviewToFront(vwDisiableUI);
	    // Starting table comes from the flow; an index past the cap wraps, e.g. 8 with 7 tables
	    // becomes 1.
	    nTableCur = Flow_Box_Make_To.GetChara2Flow();
	    if( m_CharacterMax <= nTableCur ) nTableCur = nTableCur % m_CharacterMax;
	    // Equal old and new index means the first line animation does not slide.
	    nOldTableCur = nTableCur;
	    flickAnimetion = false;

	    // フローチャートの初期化
	    initFlowchart();
	    
	    // スクロールのＹ軸の原点
	    allControlContentsY = 0 ;
		PUtil.PLog_v("vcTimeChart2","現在中央に居るべきテーブル番号 :"+centerTableIdx );
		// The centered table follows the cursor story that initFlowchart set.
		centerTableIdx = (int)nowBoardPos[0];
		// 最終章は現在中央のテーブルで表示
		if( centerTableIdx >= m_CharacterMax ) centerTableIdx = nTableCur;
		// A final-chapter cursor (story 7) uses the current table instead.
		centerTable = (UITableView)arrTblLine.get(centerTableIdx);
		centerTable.selectSelNum = (int)nowBoardPos[1];
		centerTable.UITableViewScrollPositionMiddle(false);
		// The center table becomes the master of scroll sync.
		activeScrollTbl = centerTable;
		changeActiveTable();
	    
		// syncScroll runs every frame from here on.
		view.setTask(this,"syncScroll");
	    
	    // Other screens hide or show the chart by posting these names.
	    NSNotificationCenter.defaultCenter().addObserver(this, "actHiddenChart", "notifyHiddenChart", null);
	    NSNotificationCenter.defaultCenter().addObserver(this, "actDisplayChart", "notifyDisplayChart", null);
	    
	    // Guide flags start cleared; the tutorial notices set them.
	    flgGuideAti = false;
	    flgGuideKanou = false;
	    NSNotificationCenter.defaultCenter().addObserver(this, "actTutorialAti", "notifyTutorialAti", null);
	    NSNotificationCenter.defaultCenter().addObserver(this, "actTutorialKanou", "notifyTutorialKanou", null);
	}
	
	//--------------------------------------------------------
	// チュートリアル通知を受けてガイド対象のボックスを表示
	//--------------------------------------------------------
	public void actTutorialAti(Object sender){
		// First tutorial: only box 792 may be opened, and the chart jumps to it.
		PUtil.PLog_v("vcTimeChart2","actTutorialAti");
		flgGuideAti = true;
	    dispFlowBox(792);
	}
	//--------------------------------------------------------
	public void actTutorialKanou(Object sender){
		// Second tutorial: only box 4 may be opened, and the chart jumps to it.
		PUtil.PLog_v("vcTimeChart2","actTutorialKanou");
		flgGuideKanou = true;
	    dispFlowBox(4);
		
	}
	
	//--------------------------------------------------------
	// 通知を受けてチャートを隠す／表示する
	//--------------------------------------------------------
	public void actHiddenChart(Object sender)
	{
		// Errors from the fade are logged and swallowed.
		try{
	        actAnimFadeOut(null);
	    }catch( NullPointerException e){ PUtil.errerStatckDisp(e); }
	    catch( Exception e)	{ PUtil.errerStatckDisp(e);	}
		
	}
	//--------------------------------------------------------
	public void actDisplayChart(Object sender){
		// Same guard as actHiddenChart for the fade-in.
		try{
	        actAnimFadeIn(null);
	    }catch( NullPointerException e){ PUtil.errerStatckDisp(e); }
	    catch( Exception e)	{ PUtil.errerStatckDisp(e);	}
	}
	
	// スクロール対象テーブルの切り替え
	//--------------------------------------------------------
	public void changeActiveTable()
	{
		 // Makes activeScrollTbl the only table that scrolls vertically, stopping inertia on every
		 // table first.
		 if(arrTblLine!=null)
		 {
			int  tblNum = arrTblLine.count();
			// Every table loses vertical scroll; exactly one gets it back below.
			for( int n=0 ; n<tblNum ; n++ )
			{
				UITableView branchTable = (UITableView)arrTblLine.get(n);
				branchTable.verticalScroll = false;
				branchTable.stopFlingScroll();
			}
			// With no active table yet, the center table becomes it.
			if( activeScrollTbl == null ) 
				 {
					activeScrollTbl = centerTable;
                 } else {
                 	// Otherwise the active table takes the center table's offset, which is a no-op
                 	// when they are the same table.
                 	activeScrollTbl.contentOffset[1] = centerTable.contentOffset[1];
                 }
			// Only this table scrolls by touch.
			activeScrollTbl.verticalScroll = true;
		 }
	}
	
	// スクロール同期処理（毎フレーム）
	//--------------------------------------------------------
	public void syncScroll()
	{
		// マスター扱いでスクロールしているテーブルのオフセットを他のテーブルに合わせる
		 if(arrTblLine!=null)
		 {
			// Per-frame scroll sync: the active table's offset goes to every table and the time
			// column, then final-chapter display and scroll sounds are updated.
			int  tblNum = arrTblLine.count();
			// The master offset for this frame.
			allControlContentsY = activeScrollTbl.contentOffset[1];
			UITableView branchTable = null;
			for( int n=0 ; n<tblNum ; n++ )
			{
				// Other tables are locked and follow.
				branchTable = (UITableView)arrTblLine.get(n);
				branchTable.contentOffset[1] = allControlContentsY;
				branchTable.verticalScroll = false;
			}
			activeScrollTbl.verticalScroll = true;
			// The time column always follows the same offset.
			tblTime.contentOffset[1] = allControlContentsY;
			
			// 最終章特殊処理
		    if( branchTable != null )
		    {
				// Final-chapter threshold: -(12 * 9 + 6) rows = -114 rows, the same board position
				// 114 that dispFlowBox and scrollViewDidScroll use.
				lastScrollOfs =  -(12*branchTable.rowHeight*9);
				// With rowHeight 160 * viewScale the threshold is -18240 * viewScale.
				lastScrollOfs -= 6 * branchTable.rowHeight;

				// Offsets grow negative going down, so a value below the threshold means the final
				// chapter is in view.
				if( lastScrollOfs  > allControlContentsY )
				{
					// A change against the previous frame's state runs the matching animation
					// once.
					flgSaisyuuSyouDisp = true;
					if( flgSaisyuuSyouDispMae != flgSaisyuuSyouDisp )
					{
						actAnimLineLast(null);
					}
					flgSaisyuuSyouDispMae = flgSaisyuuSyouDisp;
				}else if( lastScrollOfs  <= allControlContentsY )
				{
					// Scrolled back above the threshold: the normal three-table view returns once.
					flgSaisyuuSyouDisp = false;
					if( flgSaisyuuSyouDispMae != flgSaisyuuSyouDisp )
					{
						actAnimLine(null);
					}
					flgSaisyuuSyouDispMae = flgSaisyuuSyouDisp;
				}
		    }
			
		            // Moved since last frame: sound once on leaving idle.
		            if( oldAllControlContentsY != allControlContentsY )
		            {
			            // State 0 to 1 plays the sound; later movement frames stay silent.
			            if( scrollState == 0 )
			            {
		            		if(scrolleSE) theApp.playSysSE(1);
			            	scrollState = 1;// 移動した
			            }
		            }else if( oldAllControlContentsY == allControlContentsY && PParaboLib.GetPTouchView().touchNum == 0 && !isScrolled() )
	            	{
			            // Stopped with no touches and no scroll: sound once on 1 to 2.
			            if( scrollState == 1 )
			            {
		            		if(scrolleSE) theApp.playSysSE(1);
			            	scrollState = 2;// 停止した
			            }
					}
			            // In the same frame the state returns to 0, so the next movement sounds
			            // again.
			            if( PParaboLib.GetPTouchView().touchNum == 0 && !isScrolled() )
			            {
			            	scrollState = 0;
			            }

		            // Saved for next frame's comparison.
		            oldAllControlContentsY = allControlContentsY;
		            
		}
	}
	//--------------------------------------------------------
	// enterMode に応じたフローチャートの初期表示
	//--------------------------------------------------------
	public void initFlowchart()
	{
		// Chooses the starting view by entry mode: jump to the current box and fade in (1, 2, 5,
		// other), or block input and run the keepout sequence (3).
		enterMode = Flow_System_To.GetLpFlow_System_To().GetEnterMode();
	    int nKyara = Flow_Box_Make_To.GetChara2Flow();
	    int nSelBoxNo = Flow_Box_Make_To.GetNowBoxNo();
	    
	    // 9999 keeps any cell from matching until actKeepoutMoto sets a target.
	    zap2KeepOutBoardPos[0] = 9999.0f;
	    zap2KeepOutBoardPos[1] = 9999.0f;
	    int nMotoBoxNo = 0;
		int nSakiBoxNo = 0;
	    // The current character and box come from Flow_Box_Make_To before the switch.
	    switch ( enterMode )
	    {
	    // Mode 1: set the flow cursor, jump to the current box, fade in, play enter SE and BGM.
	    case 1:
	        Flow_System_To.GetLpFlow_System_To().FlowCursorPositionSet();
	        PUtil.PLog_v("vcTimeChart2","enterMode:"+enterMode+" 本編からの起動 #" +nSelBoxNo+" nKyara:"+nKyara);

	        dispFlowBox(nSelBoxNo);
	        // 画面フェイドイン処理
	        actAnimFadeIn(null);
			actAnimLine("C");
	        Flow_System_To.GetLpFlow_System_To().SE_Enter();
	        Flow_System_To.GetLpFlow_System_To().PLAY_BGM_Flow();

	      break;
	            
	    // Mode 2: same as 1, preferring the flow position box when it is non-zero.
	    case 2:
	        Flow_System_To.GetLpFlow_System_To().FlowCursorPositionSet();
			// A zero flow position box keeps the current box.
			if( Flow_Box_Make_To.GetFlowPositionBoxNo() != 0 ) nSelBoxNo = Flow_Box_Make_To.GetFlowPositionBoxNo();
	        PUtil.PLog_v("vcTimeChart2","enterMode:"+enterMode+" キャラセレからの起動 #" +nSelBoxNo+" nKyara:"+nKyara);
	        
	        dispFlowBox(nSelBoxNo);
	        // 画面フェイドイン処理
	        actAnimFadeIn(null);
			actAnimLine("C");
	        
	        Flow_System_To.GetLpFlow_System_To().SE_Enter();
	        Flow_System_To.GetLpFlow_System_To().PLAY_BGM_Flow();
	        break;
	            
	    // Mode 3: a transparent full-screen view takes every touch until keepout phase 5 removes
	    // it.
	    case 3:
			// ZAPからの起動：操作を塞いでキープアウトアニメーション
			vwDisiableUI = new UIView();
			// Covers 960 x 640 * viewScale with alpha 0.
			vwDisiableUI.setFrame(0,0,960*viewScale,640*viewScale);
			vwDisiableUI.userInteractionEnabled = true;
			vwDisiableUI.setAlpha(0.0f);
			view.addSubview(vwDisiableUI);
	        // Source is the current box; destination is the zap box, read again after the cursor
	        // is set.
	        nMotoBoxNo = nSelBoxNo;
	        // First read of the destination, used only in the log line.
	        nSakiBoxNo = Flow_Box_Make_To.GetFlowZapBoxNo();
	        PUtil.PLog_v("vcTimeChart2","enterMode:"+enterMode+" ZAPからの起動 nKyara:"+nKyara+" #" +nMotoBoxNo+"("+nSelBoxNo+") ==> #"+ nSakiBoxNo );
	        Flow_System_To.GetLpFlow_System_To().FlowCursorPositionSet();
	        // Second read, used for the sequence.
	        nSakiBoxNo =  Flow_Box_Make_To.GetFlowZapBoxNo();
	        
	        Flow_System_To.GetLpFlow_System_To().SE_Enter();
	        actAnimLine("C");
	        // No fade-in or BGM here; the sequence shows the chart itself.
	        actKeepoutMoto( nMotoBoxNo,nSakiBoxNo );
	      break;
	            
	    // Mode 5: like 1, but the back button is disabled.
	    case 5:
	    {
	        PUtil.PLog_v("vcTimeChart2","enterMode:"+enterMode+" 最終章突入前など(kano1915-4など) #" +nSelBoxNo+" nKyara:"+nKyara);
	        
	        dispFlowBox(nSelBoxNo);
	        actAnimFadeIn(null);
	        
	        Flow_System_To.GetLpFlow_System_To().SE_Enter();
	        Flow_System_To.GetLpFlow_System_To().PLAY_BGM_Flow();
	        
	        actAnimLine("C");
	        // 戻るボタン無効化
	        btnBack.enabled = false;
	    }
	    break;

	    // Any other mode behaves like mode 1 without setting the flow cursor.
	    default:
	    {
	        PUtil.PLog_v("vcTimeChart2","enterMode:"+enterMode+" どこからきたんだろう。。。本編時に0になってる気がする #%"+nSelBoxNo+" nKyara:" + nKyara );
	        
	        dispFlowBox(nSelBoxNo);
	        actAnimFadeIn(null);
	        
	        Flow_System_To.GetLpFlow_System_To().SE_Enter();
	        Flow_System_To.GetLpFlow_System_To().PLAY_BGM_Flow();
	        
	        actAnimLine("C");

	    }
	    break;
	    }
	
	}
	
	//--------------------------------------------------------

	@Override
	public void didReceiveMemoryWarning() {
	    // Only defers to the base class.
	    super.didReceiveMemoryWarning();
	}
	//--------------------------------------------------------
	@Override
	public void viewDidUnload()
	{
		// Clears the static pointer first so static code and callbacks no longer see this screen,
		// then drops every view and deallocs the arrays.
		postTimeChart2VC = null;
		
		
		ivSelectTitle = null;
		lblTitle = null ;
		lblSelectTitle = null;
		ivSelectTime = null;
		lblSelectTime = null;
	    tblLineL = null;
	    tblLineC = null;
	    tblLineR = null;
	    tblNameL = null;
	    tblNameC = null;
	    tblNameR = null;
	    tblTime = null;
	    btnLeft = null;
	    btnRight = null;
		btnBack = null;
		btnInfo = null;
		lblMessage = null;
		
		// キャラ達
	    if( arrTblLine != null ) { arrTblLine.dealloc();		arrTblLine = null; }
	    // Arrays are dealloced before their references are dropped.
	    if( arrTblName != null ) { arrTblName.dealloc();		arrTblName = null; }
	    if( arrTblMaxPos != null ) { arrTblMaxPos.dealloc();	arrTblMaxPos = null; }
	    if( arrTblHM2SR != null ) { arrTblHM2SR.dealloc();		arrTblHM2SR = null; }
	    // 透明
	    if( vwDisiableUI != null) { vwDisiableUI.dealloc(); vwDisiableUI = null; }

	    ivGradU = null;
	    ivGradD = null;
	    
	    // Base class cleanup runs last.
	    super.viewDidUnload();
	}
	
	public void postDealloc()
	{
		// Runs later through PDelayTask from dealloc; tears down slots, view, arrays and widgets,
		// logging each step's time in milliseconds.
		long t0= System.nanoTime();
		// Texture slots go first; nanoseconds divided by 1000000 give milliseconds.
		delPriWorkErea();
	    t0 = System.nanoTime() - t0;
	    PUtil.PLog_w("vcTimeChart2","View削除時間0　：　"+(t0/1000000) );

		t0= System.nanoTime() ;
		// The root view is detached before its arrays are freed.
		view.removeFromSuperview();
		t0 = System.nanoTime() - t0;
		PUtil.PLog_w("vcTimeChart2","View削除時間1　：　"+(t0/1000000) );

		t0= System.nanoTime() ;
	    if( arrTblLine != null ) { arrTblLine.dealloc();		arrTblLine = null; }
		t0 = System.nanoTime() - t0;
		PUtil.PLog_w("vcTimeChart2","View削除時間2　：　"+(t0/1000000) );
		t0= System.nanoTime() ;
	    if( arrTblName != null ) { arrTblName.dealloc();		arrTblName = null; }
	    t0 = System.nanoTime() - t0;
	    PUtil.PLog_w("vcTimeChart2","View削除時間3　：　"+(t0/1000000) );

		t0= System.nanoTime() ;
	    if( arrTblMaxPos != null ) { arrTblMaxPos.dealloc();	arrTblMaxPos = null; }
		t0 = System.nanoTime() - t0;
		PUtil.PLog_w("vcTimeChart2","View削除時間4　：　"+(t0/1000000) );

	    t0= System.nanoTime() ;
	    if( arrTblHM2SR != null ) { arrTblHM2SR.dealloc();		arrTblHM2SR = null; }
	    t0 = System.nanoTime() - t0;
	    PUtil.PLog_w("vcTimeChart2","View削除時間5" + t0/1000000 );
	    

		// 透明
	    if( vwDisiableUI != null) { vwDisiableUI.dealloc(); vwDisiableUI = null; }
		
	    // Each widget is dealloced only if still set; viewDidUnload may have cleared them.
	    if( ivSelectTitle!=null ) ivSelectTitle.dealloc();
		
		if( lblTitle!=null )		lblTitle.dealloc();
		if( lblSelectTitle!=null )	lblSelectTitle.dealloc();
		if( ivSelectTime!=null )		ivSelectTime.dealloc();
		if( lblSelectTime!=null )	lblSelectTime.dealloc();
	    if( tblLineL!=null )		tblLineL.dealloc();
	    if( tblLineC!=null )		tblLineC.dealloc();
	    if( tblLineR!=null )		tblLineR.dealloc();
	    if( tblNameL!=null )			tblNameL.dealloc();
	    if( tblNameC!=null )			tblNameC.dealloc();
	    if( tblNameR!=null )			tblNameR.dealloc();
	    if( tblTime!=null )			tblTime.dealloc();
	    if( btnLeft!=null )		btnLeft.dealloc();
	    if( btnRight!=null )	btnRight.dealloc();
		if( btnBack!=null )		btnBack.dealloc();
		if( btnInfo!=null )		btnInfo.dealloc();
		if( lblMessage!=null )	lblMessage.dealloc();
		
		// Base class dealloc runs last.
		super.dealloc();
	}

	@Override
	public void dealloc()
	{
		// Shows kachinaController's view again if that controller exists.
		if(  AppDelegate_Share.getIns().kachinaController != null)
			AppDelegate_Share.getIns().kachinaController.view.hidden = false;
		
	// The static pointer is cleared at once, before the delayed teardown.
	postTimeChart2VC = null;
	// A second dealloc on an already deleted screen only logs.
	if( this.isDeleted )
	{
		PUtil.PLog_w("vcTimeChart2","dealloc 済み？？");
	} else {
		// Observers are removed before the delayed postDealloc runs.
		NSNotificationCenter.defaultCenter().removeObserver(this);	
		// postDealloc runs as an unsynchronised task.
		PDelayTask.StartUnSyncTask(this,"postDealloc",null,null);
	}
	}
	public void setupGesture()
	{
	}
	public void actBtnNil(Object sender)
	{
	}
	
	
	public void actNoAnimLine(Object sender)
	{
		// Places the tables at once without animation, after hiding and unloading every table.
		tblAllHide(true);
		float kakudai = (float) 1.00;
		float backAlpha = (float) 0.40;
	    // With fewer than three tables, table nTableCur goes to the center and 1 - nTableCur to
	    // the right.
	    if( m_CharacterMax < 3 )
	    {
			UIView view = (UIView) arrTblLine.get(nTableCur);
			view.setFrame( tblLineC.frame );
	        view.setSubViewAllAlpha(kakudai);
			// 1 - nTableCur picks the other table when there are two.
			UIView view1 = (UIView) arrTblLine.get(1-nTableCur);
			view1.setFrame( tblLineR.frame );
			view1.setSubViewAllAlpha(backAlpha);
			
			UIView view2 = (UIView) arrTblName.get(nTableCur);
			view2.setFrame( tblNameC.frame );
			view2.setSubViewAllAlpha(kakudai);
			UIView view3 = (UIView) arrTblName.get(1-nTableCur);
			view3.setFrame( tblNameR.frame );
			view3.setSubViewAllAlpha(backAlpha);
	    }else{
	        // Five positions around the center: ±1 to the side frames at 0.40 alpha, 0 to the
	        // center at full alpha, ±2 folded flat and hidden.
	        for( int n=-2 ; n<=2 ; n++ )
	        {
	            // pos = nTableCur - n, wrapped; with 7 tables and nTableCur 0, n = -1 gives 1 and
	            // n = 2 gives 5.
	            int pos=( m_CharacterMax + nTableCur - (n) ) % m_CharacterMax;
	        	// ライン・ネーム両方処理
	            UIView tblBuf = (UIView)arrTblLine.get( pos );
	            nnsNameBox tblNameBuf = (nnsNameBox)arrTblName.get( pos );
	            tblNameBuf.setSubViewAllAlpha( (float) 1.0 );
	            // n picks the frame target for pos.
	            switch(n)
	            {
	            // 左
	            case -1:
	                tblBuf.setSubViewAllAlpha( backAlpha );
	                tblNameBuf.setSubViewAllAlpha( backAlpha );
	                tblBuf.setUserInteractionEnabled( true );
	                tblBuf.setFrame( tblLineL.frame );
	                tblNameBuf.setFrame( tblNameL.frame );
	                tblBuf.hidden = false;
	                tblNameBuf.hidden = false;
	                break;
	
	            // 中
	            case 0:
	                tblBuf.setSubViewAllAlpha( (float) 1.0 );
	                tblNameBuf.setSubViewAllAlpha( (float) 1.0 );
	                tblBuf.setUserInteractionEnabled( true );
	                tblBuf.setFrame( tblLineC.frame );
	                tblNameBuf.setFrame( tblNameC.frame );
	                this.view.bringSubviewToFront(tblBuf);
	                this.view.bringSubviewToFront(tblNameBuf);
					// The input blocker, if any, stays above the center table but stops taking
					// touches.
					if(vwDisiableUI!=null)
					{
						this.view.bringSubviewToFront(vwDisiableUI);
						vwDisiableUI.userInteractionEnabled = false;
					}
					tblBuf.hidden = false;
					tblNameBuf.hidden = false;
					break;

	            // 右
	            case 1:
	                tblBuf.setSubViewAllAlpha( backAlpha );
	                tblNameBuf.setSubViewAllAlpha( backAlpha );
	                tblBuf.setUserInteractionEnabled( true );
	                tblBuf.setFrame( tblLineR.frame );
	                tblNameBuf.setFrame( tblNameR.frame );
					tblBuf.hidden = false;
	                tblNameBuf.hidden = false;
	                break;
	                
	            // それ以外は中央に畳んで隠す
	            default:
					// Outer tables get zero width at the center frame's midline.
					tblBuf.setFrame( tblLineC.frame[0]+tblLineC.frame[2]/2.0f , tblLineC.frame[1] , (float) 0.0 , tblLineC.frame[3] );
	                tblNameBuf.setFrame( tblNameC.frame[0]+tblNameC.frame[2]/2.0f , tblNameC.frame[1] , (float) 0.0 , tblNameC.frame[3] );
					tblBuf.hidden = true;
					tblNameBuf.hidden = true;
	                break;
	            }
	        }
	    }
	}
	
	// 線形補間
	public float linaerCal( float st , float ed , float per )
	{
		// st + (ed - st) * per; linaerCal(0.4, 1.0, 0.5) = 0.7.
		float div = ed - st;
		div *= per;
		return st + div;
	}
	/**
	 * Interpolates four values into linaerRetRect and returns that shared array; callers pass it
	 * straight to setFrame.
	 */
	public float[] linaerCal( float[] st , float[] ed , float per )
	{
		// Each field uses the scalar form.
		linaerRetRect[0] = linaerCal( st[0] , ed[0] , per );
		linaerRetRect[1] = linaerCal( st[1] , ed[1] , per );
		linaerRetRect[2] = linaerCal( st[2] , ed[2] , per );
		linaerRetRect[3] = linaerCal( st[3] , ed[3] , per );
		return linaerRetRect;
	}

	public void commonAnimeLine()
	{
		// Resets the chart before a slide: hides all, unloads all but the old center and its
		// neighbours, hides the flick overlay, and shows those three.
		PUtil.PLog_d("vcTimeChart2", "commonAnimeLine  OldCur:"+nOldTableCur+"  NowCur:"+nTableCur  );

		// 表位置の正規化
		tblAllHide(false);
		// Tables kept around the old index are the ones visible at the start of the slide.
		tblGomiFree( nOldTableCur );

		// 透明皿を消す
		((UIView) postTimeChart2VC.flickView).alpha = 0.0f;
	
		// 前回位置の左右３本を表示
		for( int nn=-1 ; nn<=1 ; nn++ ){
			// Old left, center and right; with 7 tables and old 0 these are 6, 0 and 1.
			int pos = ( m_CharacterMax + nOldTableCur + nn ) % m_CharacterMax;
			UIView tblBuf = (UIView)arrTblLine.objectAtIndex( pos );
			nnsNameBox tblNameBuf = (nnsNameBox)arrTblName.objectAtIndex( pos );
			tblBuf.hidden = false;
			// Aligned to the center frame's Y; X is set later by lineAnimeInit.
			tblBuf.frame[1] = tblLineC.frame[1];
			tblNameBuf.hidden = false;
		}
	
	}
	// 移動方向を返す（-1:左 1:右 0:移動なし 999:隣り合わせでない）
	public int getRotDir()
	{
	    // Wrapped neighbours of the old index; with 7 tables and old 6, rp is 0 and lp is 5.
	    int rp = (m_CharacterMax+nOldTableCur+1)%m_CharacterMax;
	    int lp = (m_CharacterMax+nOldTableCur-1)%m_CharacterMax;
	    int rotDir =0;
	    // Left is checked first, so with two tables, where lp equals rp, the result is -1.
	    if( lp == nTableCur )
	    {
	        PUtil.PLog_v("vcTimeChart2","getRotDir  左へ移動");
	        rotDir = -1;
	    }else if( rp == nTableCur )
	    {
	        PUtil.PLog_v("vcTimeChart2","getRotDir  右へ移動");
	        rotDir = 1;
	    }else if( nOldTableCur == nTableCur )
	    {
	        PUtil.PLog_v("vcTimeChart2","getRotDir  移動なし！　前回と同じ位置です");
	    }else{
	        PUtil.PLog_v("vcTimeChart2","getRotDir  ＺＡＰ特殊用かも、、隣り合わせの移動じゃない！");
	        // 999 means the new center is not next to the old one, as after a jump; loadLine
	        // handles it.
	        rotDir = 999;
	    }
	    return rotDir;
	}
	
	public void loadLine()
	{
		// Prepares tables for the slide; a non-adjacent move is re-laid out as a move from the
		// left neighbour.
		int newLinePosDiv =0;
		newLinePosDiv = getRotDir();
		// Non-adjacent jump: rebuild around the new center as if coming from one table to the
		// left.
		if( 999 == newLinePosDiv )
		{
	        PUtil.PLog_v("vcTimeChart2","loadLine　　ZAP特殊版のロードきてる");
			tblAllHide(true);
			// 一つ左から移動してきたことにして配置し直す
			nOldTableCur = (m_CharacterMax+nTableCur-1)%m_CharacterMax;
			// The direction is recomputed after the rewrite.
			newLinePosDiv = getRotDir();
			// 左右
	        for( int nn=-1 ; nn<=1 ; nn++ ){
	            // Old left, center and right get their side or center frames and alphas and
	            // reload.
	            int pos = (m_CharacterMax+nOldTableCur+nn)%m_CharacterMax;
	            nnsNameBox n0 = (nnsNameBox)arrTblName.objectAtIndex( pos );
	            UITableView v0 = (UITableView) arrTblLine.objectAtIndex( pos );
				n0.hidden = false;
			    v0.hidden = false;
	            if( -1 == nn ) {
	                n0.setFrame(tblNameL.frame);
	                n0.setSubViewAllAlpha( (float) 0.40 );
	                v0.setFrame(tblLineL.frame);
	                v0.setSubViewAllAlpha(0.40f);
	            } else if( 1 == nn ){
	                n0.setFrame(tblNameR.frame);
	                n0.setSubViewAllAlpha( (float) 0.40 );
	                v0.setFrame(tblLineR.frame);
	                v0.setSubViewAllAlpha(0.40f);
				} else {
	                n0.setFrame(tblNameC.frame);
	                n0.setSubViewAllAlpha( (float) 1.0 );
	                v0.setFrame(tblLineC.frame);
	                v0.setSubViewAllAlpha(1.00f);
	            }
	            // reloadDataFast rebuilds each repositioned table.
	            v0.reloadDataFast();
	        }
		}
	    // Direction 0 needs no new table.
	    if( newLinePosDiv == 0 ){
	        PUtil.PLog_v("vcTimeChart2","loadLine　　移動無し版");
	    }else{
	        PUtil.PLog_v("vcTimeChart2","loadLine　　１ラインだけ移動する版　" + newLinePosDiv );
	        // The table entering at the far side is the new center's neighbour in the move
	        // direction; with old 2 moving right to 3, that is table 4.
	        int pos = (m_CharacterMax+nTableCur+newLinePosDiv)%m_CharacterMax;
	        nnsNameBox n0 = (nnsNameBox)arrTblName.objectAtIndex( pos );
	        n0.setFrame(tblNameC.frame);
	        n0.hidden = false;
	        // It starts at the center frame nearly transparent (0.01) and reloads.
	        n0.setSubViewAllAlpha( (float) 0.01 );
	        UITableView v0 = (UITableView) arrTblLine.objectAtIndex( pos );
	        v0.frame[0] = tblLineC.frame[0];
	        v0.frame[1] = tblLineC.frame[1];
	        v0.hidden = false;
	        v0.setSubViewAllAlpha(0.01f);
	        // テーブル再配置
	        v0.reloadDataFast();
	    }
	}
	
	public void lineAnimeInit()
	{
	    // Caches the start state for the slide around the old center: left, center and right
	    // frames and alphas.
	    int LP = ( m_CharacterMax + nOldTableCur - 1 ) % m_CharacterMax;
	    int RP = ( m_CharacterMax + nOldTableCur + 1 ) % m_CharacterMax;
		// The old center itself.
		int CP = nOldTableCur;
                
		// 前回表示の中央
		nnsNameBox n0 = (nnsNameBox) arrTblName.objectAtIndex( CP );
		n0.setFrame(tblNameC.frame);
		n0.setSubViewAllAlpha( (float) 1.00 );
		// Name boxes cache their frame in scalePos and their alpha in center[0].
		System.arraycopy(n0.frame, 0, n0.scalePos, 0,  4);
		// center[0] is borrowed as an alpha store, not a position.
		n0.center[0] = (float) 1.00;// アルファをキャッシュ
		UITableView v0 = (UITableView) arrTblLine.objectAtIndex( CP );
		v0.frame[0] = tblLineC.frame[0];
		v0.frame[1] = tblLineC.frame[1];
		v0.setSubViewAllAlpha(1.00f);
		// キャッシュ
		v0.scalePos[0] = v0.frame[0]; 
		// Tables cache start X in scalePos[0] and start alpha in scalePos[1].
		v0.scalePos[1] = (float) 1.00;
		
		
		nnsNameBox n01 = (nnsNameBox) arrTblName.objectAtIndex( LP );
		n01.setFrame(tblNameL.frame);
		n01.setSubViewAllAlpha( (float) 0.40 );
		System.arraycopy(n01.frame, 0, n01.scalePos, 0,  4);
		n01.center[0] = (float) 0.40;
		UITableView v01 = (UITableView) arrTblLine.objectAtIndex( LP );
		v01.frame[0] = tblLineL.frame[0];
		v01.frame[1] = tblLineL.frame[1];
		v01.setSubViewAllAlpha(0.40f);
		// キャッシュ
		v01.scalePos[0] = v01.frame[0]; 
		v01.scalePos[1] = (float) 0.40;

		nnsNameBox n02 = (nnsNameBox) arrTblName.objectAtIndex( RP );
		n02.setFrame(tblNameR.frame);
		n02.setSubViewAllAlpha( (float) 0.40 );
		System.arraycopy(n02.frame, 0, n02.scalePos, 0,  4);
		n02.center[0] = (float) 0.40;
		UITableView v02 = (UITableView) arrTblLine.objectAtIndex( RP );
		v02.frame[0] = tblLineR.frame[0];
		v02.frame[1] = tblLineR.frame[1];
		v02.setSubViewAllAlpha(0.40f);
		// キャッシュ
		v02.scalePos[0] = v02.frame[0]; 
		v02.scalePos[1] = (float) 0.40;
		
	}

	// ============================================================================================================
	// キャラが２人以下の時の切り替えアニメーション
	// ============================================================================================================
	public void actAnimeLineS()
	{
	    // Two-table slide: the new center moves in from its side, the other table moves to the
	    // right (when nTableCur is 0) or left, and alphas swap between 0.4 and 1.0 over 0.25 s.
	    PUtil.PLog_v("vcTimeChart2", "actAnimeLineS  exec: "+nTableCur );
		// Name boxes are first set to the layout before the swap.
		if( nTableCur == 0 )
		{
			// センタリング予定のネーム
			nnsNameBox n0 = (nnsNameBox) arrTblName.objectAtIndex( 1 );
			n0.setFrame(tblNameC.frame);
			n0.setSubViewAllAlpha( (float) 1.0 );
			// 前回表示になるネーム
			nnsNameBox n1 = (nnsNameBox) arrTblName.objectAtIndex( 0 );
			n1.setFrame(tblNameL.frame);
			n1.setSubViewAllAlpha( (float) 0.40 );
		} else {
	        // センタリング予定のネーム
			nnsNameBox n0 = (nnsNameBox) arrTblName.objectAtIndex( 0 );
	        n0.setFrame(tblNameC.frame);
	        n0.setSubViewAllAlpha( (float) 1.0 );
	        // 前回表示になるネーム
	        nnsNameBox n1 = (nnsNameBox) arrTblName.objectAtIndex( 1 );
	        n1.setFrame(tblNameR.frame);
	        n1.setSubViewAllAlpha( (float) 0.40 );
	    }
		// 開始位置をキャッシュ
		for( int i=0 ; i<2 ; i++ ){
			// Both tables are shown at the center Y, and their X and name frames cached as start
			// points.
			UIView v = (UIView) arrTblLine.objectAtIndex( i );
			v.hidden = false;
			v.frame[1] = tblLineC.frame[1];
			// Start X for the update's interpolation.
			v.scalePos[0] = v.frame[0];
			nnsNameBox n = (nnsNameBox) arrTblName.objectAtIndex( i );
			n.hidden = false;
			System.arraycopy(n.frame, 0, n.scalePos, 0, 4);
		}
		// update slides and fades; finish returns touches and refreshes the time column.
		PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
			public void finish()
			{
				// Touches come back only when the slide ends.
				postTimeChart2VC.view.userInteractionEnabled = true;
				// Time column cells take the new center's tag as their story.
				for( UITableViewCell c : tblTime.cell )
				{
					((cellTimeTable)c).selStoryPos = centerTable.tag;
				}
				tblTime.reloadData();
				// Re-enables the time button area by its tag.
				postTimeChart2VC.view.viewWithTag(4663).userInteractionEnabled = true;
				postTimeChart2VC.flickViewtouchEnable = true;
				postTimeChart2VC.view.bringSubviewToFront(flickView);
				flickAnimetion = false;
			}
			public void update(float divVal, float absoVal, float progress)
			{
				// Incoming alpha goes 0.4 to 1.0, outgoing 1.0 to 0.4; at progress 0.5 both are
				// 0.7.
				float alpha0 = linaerCal( 0.4f , 1.0f , progress );
				float alpha1 = linaerCal( 1.0f , 0.4f , progress );
				float targetX;
				float[] targetRect;
				// The outgoing table goes right when table 0 becomes center, otherwise left.
				if( nTableCur == 0 )
				{
					targetX = tblLineR.frame[0];
					targetRect = tblNameR.frame;
				} else {
					targetX = tblLineL.frame[0];
					targetRect = tblNameL.frame;
				}
				// 1 - nTableCur is the outgoing table, nTableCur the incoming one.
				UITableView v0 = (UITableView) arrTblLine.objectAtIndex( 1 - nTableCur );
				nnsNameBox n0 = (nnsNameBox) arrTblName.objectAtIndex( 1 - nTableCur );
				UITableView v1 = (UITableView) arrTblLine.objectAtIndex( nTableCur );
				nnsNameBox n1 = (nnsNameBox) arrTblName.objectAtIndex( nTableCur );
				v0.frame[0] = linaerCal( v0.scalePos[0] , targetX , progress );
				v0.setSubViewAllAlpha( alpha1 );
				n0.setFrame( linaerCal( n0.scalePos , targetRect , progress ) );
				n0.setSubViewAllAlpha( alpha1 );
				v1.frame[0] = linaerCal( v1.scalePos[0] , tblLineC.frame[0] , progress );
				v1.setSubViewAllAlpha( alpha0 );
				n1.setFrame( linaerCal( n1.scalePos , tblNameC.frame , progress ) );
				n1.setSubViewAllAlpha( alpha0 );
				// Center and scroll master switch on every update frame.
				centerTable = v1;
				activeScrollTbl = centerTable;
				changeActiveTable();
				((UIView) postTimeChart2VC.flickView).alpha = 0.0f;
			}
		};
		// Timing arguments 0.3 and 0.25, tagged "actAnimLine".
		PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.3f, 0.25f, this.view, animeproc, "actAnimLine");
	}
	
	public void actAnimLine(Object sender)
	{
		
		// Only one slide runs at a time; later calls are dropped while the flag is set.
		if( flickAnimetion )
		{
			PUtil.PLog_v("vcTimeChart2","actAnimLine　　急ぐな！まだアニメーションしてるぞ！！！");
		}else{
			// The flag and disabled touches last until the finish callback.
			flickAnimetion = true;
			// No touches or flicks during the slide.
			view.setUserInteractionEnabled(false);
			postTimeChart2VC.flickViewtouchEnable = false;
			PUtil.PLog_v("vcTimeChart2","actAnimLine exec  charaMax : "+m_CharacterMax );
			// Fewer than three tables use the two-table version.
			if( m_CharacterMax < 3 )
		    {
		        // The steps below need at least three tables.
		        actAnimeLineS();
		    }else{
				// 全部消灯
		        commonAnimeLine();

		        // 差分ロード分のラインだけデータ更新
		        loadLine();
		        
		        // アニメ開始時の初期値の設定
		        lineAnimeInit();
		        
		        // 動作方向設定
		        rotDir = getRotDir();
		        
		        PUtil.PLog_d("vcTimeChart2", "-----------------------------------------------" );
		        PUtil.PLog_d("vcTimeChart2", "-----------------------------------------------" );
		        PUtil.PLog_d("vcTimeChart2", "事前読み込みしてあるから　ここから先でロードされないはず！！！" );

				// update slides the new three into place and folds the leaving table; finish fixes
				// the center, frees unseen tables and reloads the time column.
				PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
					public void finish()
					{
						PUtil.PLog_d("vcTimeChart2", "-----------------------------------------------" );
				        PUtil.PLog_d("vcTimeChart2", "アニメーション終了！　ここからさきでロードはありえる" );
				        PUtil.PLog_d("vcTimeChart2", "-----------------------------------------------" );
				        PUtil.PLog_d("vcTimeChart2", "-----------------------------------------------" );

				        // The final center is taken from nTableCur, not from the update frames.
				        centerTable = (UITableView) arrTblLine.objectAtIndex(nTableCur);
				        activeScrollTbl = centerTable;
				        changeActiveTable();
				        postTimeChart2VC.view.userInteractionEnabled = true;
				        // テーブルの再割り振りとアンロード処理
						for( UITableViewCell c : tblTime.cell )
						{
							cellTimeTable tc = (cellTimeTable)c; 
							tc.selStoryPos = centerTable.tag;
						}
			            // Only the center and its neighbours stay shown; the rest are unloaded.
			            postTimeChart2VC.tblNeedView();
			            // Old neighbours not next to the new center are freed.
			            postTimeChart2VC.tblGomiFree( nTableCur );
			            tblTime.reloadData();
			            
				        postTimeChart2VC.view.viewWithTag(4663).userInteractionEnabled = true;
				        postTimeChart2VC.flickViewtouchEnable = true;
				        postTimeChart2VC.view.bringSubviewToFront(flickView);
				        // 終了
				    	flickAnimetion = false;
					}
					public void update(float divVal, float absoVal, float progress)
					{
						int pos;
						// Moving right, table nTableCur - 2 was the old left and leaves toward the
						// center while fading from 0.4 to 0.
						if( 1 == rotDir ){
				            // 画面外に出る左側のセルを中央へ畳む
				            pos=( m_CharacterMax + nTableCur - 2 ) % m_CharacterMax;
				            // With 7 tables, old 2 and new 3, the leaving table is 1.
				            UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( pos );
				            tblBuf.frame[0] = linaerCal( tblBuf.scalePos[0] , tblLineC.frame[0] , progress );
				            tblBuf.setSubViewAllAlpha(linaerCal( 0.4f , 0.0f  , progress ));
				            tblBuf.hidden = false;
							nnsNameBox tblNameBuf = (nnsNameBox) arrTblName.objectAtIndex( pos );
							tblNameBuf.setFrame( linaerCal( tblNameBuf.scalePos , tblNameC.frame , progress ) );
				            tblNameBuf.setSubViewAllAlpha(linaerCal( 0.4f , 0.0f  , progress ));
				            tblNameBuf.hidden = false;
						}else if( -1 == rotDir ) {
				            // 画面外に出る右側のセルを中央へ畳む
				            pos=( m_CharacterMax + nTableCur + 2 ) % m_CharacterMax;
				            UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( pos );
				            tblBuf.frame[0] = linaerCal( tblBuf.scalePos[0] , tblLineC.frame[0] , progress );
				            tblBuf.setSubViewAllAlpha(linaerCal( 0.4f , 0.0f  , progress ));
				            tblBuf.hidden = false;
							nnsNameBox tblNameBuf = (nnsNameBox) arrTblName.objectAtIndex( pos );			        
							tblNameBuf.setFrame( linaerCal( tblNameBuf.scalePos , tblNameC.frame , progress ) );
				            tblNameBuf.setSubViewAllAlpha(linaerCal( 0.4f , 0.0f  , progress ));
				            tblNameBuf.hidden = false;
						}
						// New left, center and right slide from their cached start to their frame.
						for( int nn=-1 ; nn<=1 ; nn++ ){
							// Wrapped positions around the new center.
							pos = ( m_CharacterMax + nTableCur + nn ) % m_CharacterMax;
							UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( pos );
						    nnsNameBox tblNameBuf = (nnsNameBox)arrTblName.objectAtIndex( pos );
							switch( nn )
							{
							case -1:
								// Left slot: X to the left frame and alpha from the cached value
								// to 0.4.
								tblBuf.frame[0] = linaerCal( tblBuf.scalePos[0] , tblLineL.frame[0] , progress );
								tblBuf.setSubViewAllAlpha(linaerCal( tblBuf.scalePos[1] , 0.4f , progress ));
								tblNameBuf.setFrame( linaerCal( tblNameBuf.scalePos , tblNameL.frame , progress ) );
								// The name alpha start is read from the table's center[0].
								tblNameBuf.setSubViewAllAlpha(linaerCal( tblBuf.center[0] , 0.4f , progress ));
								tblBuf.userInteractionEnabled = true;
								tblBuf.hidden = false;
								tblNameBuf.hidden = false;
								break;
								
							case	0:
								// Center slot: full alpha, brought to the front, and made scroll
								// master.
								tblBuf.frame[0] = linaerCal( tblBuf.scalePos[0] , tblLineC.frame[0] , progress );
								tblBuf.setSubViewAllAlpha(linaerCal( tblBuf.scalePos[1] , 1.0f , progress ));
								tblNameBuf.setFrame( linaerCal( tblNameBuf.scalePos , tblNameC.frame , progress ) );
								tblNameBuf.setSubViewAllAlpha(linaerCal( tblBuf.center[0] , 1.0f , progress ));
								// Center and scroll master switch on each frame.
								centerTable = tblBuf;
						        activeScrollTbl = centerTable;
						        changeActiveTable();
								tblBuf.hidden = false;
								tblNameBuf.hidden = false;
								tblBuf.userInteractionEnabled = true;
					            postTimeChart2VC.view.bringSubviewToFront(tblBuf);
					            postTimeChart2VC.view.bringSubviewToFront(tblNameBuf);
								if(vwDisiableUI!=null)
				            		postTimeChart2VC.view.bringSubviewToFront(vwDisiableUI);
								break;
							case	1:
								tblBuf.frame[0] = linaerCal( tblBuf.scalePos[0] , tblLineR.frame[0] , progress );
								tblBuf.setSubViewAllAlpha(linaerCal( tblBuf.scalePos[1] , 0.4f , progress ));
								tblNameBuf.setFrame( linaerCal( tblNameBuf.scalePos , tblNameR.frame , progress ) );
								tblNameBuf.setSubViewAllAlpha(linaerCal( tblBuf.center[0] , 0.4f , progress ));
								tblBuf.userInteractionEnabled = true;
								tblBuf.hidden = false;
								tblNameBuf.hidden = false;
								break;
							}
							
						}	
					}
				};
		        // No delay and 0.25 s duration, tagged "actAnimLine".
		        PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.0f, 0.25f, this.view, animeproc, "actAnimLine");
				

		    }
		}
	}
	// 最終章専用
	public void actAnimLineLast(Object sender)
	{
		// Switches to the final-chapter view: the current table stays centered, its neighbours
		// fold into it and fade, and the final-chapter name fades in over 0.3 s.
		PUtil.PLog_v("vcTimeChart2","actAnimLineLast::nTableCur:"+nTableCur  );
		// Touches are off until finish.
		view.userInteractionEnabled = false;
		
		// 左右にいるイメージを消す
		tblAllHide(false);
		// Unloads all but the old center's three.
		tblGomiFree( nOldTableCur );
		
		// 透明皿を消す
		((UIView) postTimeChart2VC.flickView).alpha = 0.0f; 
		
		// 最終章ネームのアルファを０に
		if( arrTblName.count()  > 7 ) {
			// An eighth name box exists only in final-chapter mode; it starts invisible at the
			// center name frame.
			lastNameBox = (nnsNameBox) arrTblName.objectAtIndex( 7 );
			lastNameBox.setNeedsDisplay();
			lastNameBox.setSubViewAllAlpha(0.0f);
			lastNameBox.setFrame(tblNameC.frame);
		}
		
		// Old equals current after this, so a later return to the normal view slides nothing.
		nOldTableCur = nTableCur;
		for( int nn=-1 ; nn<=1 ; nn++ ){
			// pos = nTableCur - nn, wrapped; start X and alpha (1.0 center, 0.4 sides) are cached.
			int pos=( m_CharacterMax + nTableCur - (nn) ) % m_CharacterMax;
			// ライン・ネーム両方処理
			UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( pos );
			nnsNameBox tblNameBuf = (nnsNameBox)arrTblName.objectAtIndex( pos );
			tblBuf.hidden = false;
			tblBuf.frame[1] = tblLineC.frame[1];
			tblNameBuf.hidden = false;
			
		    // Start X for the fold.
		    tblBuf.scalePos[0] = tblBuf.frame[0];
		    tblNameBuf.scalePos[0] = tblNameBuf.frame[0];
			// The center starts at full alpha, the sides at 0.40.
			if( nn == 0 )			   
			{
			    tblBuf.scalePos[1] = (float) 1.00;
			    tblNameBuf.scalePos[1] = (float) 1.00;
			}else
			{
			    tblBuf.scalePos[1] = (float) 0.40;
			    tblNameBuf.scalePos[1] = (float) 0.40;
			}
		}		
		
		// タッチのＯＦＦ
		postTimeChart2VC.flickViewtouchEnable = false;

		// update folds the sides and fades the names; finish keeps only the current table loaded.
		PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc() {
			public void finish()
			{
				// Touch, time area and flick are restored.
				postTimeChart2VC.view.userInteractionEnabled = true;
		        postTimeChart2VC.view.viewWithTag(4663).userInteractionEnabled = true;
		        postTimeChart2VC.flickViewtouchEnable = true;
		        postTimeChart2VC.view.bringSubviewToFront(flickView);
				// 現在表以外はアンロード
				for( int nn=0 ; nn < m_CharacterMax ; nn++ )
				{
					UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( nn );
					
					// The current table keeps its rows through fixUnLoad; all others are unloaded
					// and hidden.
					if( nTableCur == nn )
					{
						// fixUnLoad instead of allUnLoad for the table that stays on screen.
						tblBuf.fixUnLoad();
				        tblBuf.hidden = false;
					}else {
				        tblBuf.allUnLoad();
				        tblBuf.hidden = true;
					}
				}
			}
			public void update(float divVal, float absoVal, float progress)
			{
		    	// Every name of the three fades to 0; the center table keeps its place and alpha.
		    	for( int nn=-1 ; nn<=1 ; nn++ ){
		    		int pos=( m_CharacterMax + nTableCur - (nn) ) % m_CharacterMax;

		    		UIView workView0 = (UIView) arrTblLine.objectAtIndex( pos );
		    		nnsNameBox workView01 = (nnsNameBox)arrTblName.objectAtIndex( pos );
		    		workView01.setSubViewAllAlpha( linaerCal( workView01.scalePos[1] , 0.0f , progress ) );
		    		// Only side tables move and fade.
		    		if( nn != 0 )
		    		{
		    		    // 左右のテーブルは中央へ畳みながら消す
			    		workView0.setSubViewAllAlpha( linaerCal( workView0.scalePos[1] , 0.0f , progress ) );
			    		workView0.frame[0] =  linaerCal( workView0.scalePos[0] , tblLineC.frame[0] , progress );
		    		}
	    	    }
				// 最終章ネームの表示
				if(lastNameBox!=null) 
				{
					// Final-chapter name alpha follows progress from 0 to 1.
					lastNameBox.setSubViewAllAlpha( progress );
					lastNameBox.hidden = false;
				}
			}
		};
		// No delay and 0.3 s duration.
		PTimerAnimation.RegAnimation(0.0f, 1.0f, 0.0f, 0.3f, this.view, animeproc, "actAnimLineLast");
	}

	public void chkInDispCell(Object sender)
	{
    	// After a rotation, clears the selection when the cursor's story is no longer one of the
    	// three visible tables.
    	boolean flgInDispCell = false;
    	if(flgSaisyuuSyouDisp){
    		PUtil.PLog_v("vcTimeChart2","最终章");
    	}
    	// With 7 tables and nTableCur 3, stories 2, 3 and 4 count as on screen; a cursor on story
    	// 5 is cleared.
    	if( nowBoardPos[0] == nTableCur ) flgInDispCell = true;
    	if( nowBoardPos[0] == ( m_CharacterMax + nTableCur - 1 ) % m_CharacterMax ) flgInDispCell = true;
        if( nowBoardPos[0] == ( m_CharacterMax + nTableCur + 1 ) % m_CharacterMax ) flgInDispCell = true;
        // On screen, nothing changes.
        if( flgInDispCell ){
    		PUtil.PLog_v("vcTimeChart2","選択セルは画面内");
        }else{
    		PUtil.PLog_v("vcTimeChart2","選択セルは画面外に消えた");	
    		// Off screen: header cleared and cursor turned off.
    		actDispSelTitle(null);
        }
	}
    
	// ============================================================================================================
	// フリック処理による表左右移動 (シーンによって追加処理あり)
	// ============================================================================================================
	public void actBtnLeft(Object sender)
	{
		// Rotate left, then check the cursor.
		actBtnLeftSound(true);
		chkInDispCell( null );
	}
	public void actBtnLeftSound(boolean flgSE)
	{
		// Rotation is ignored while the final chapter is displayed.
		if( !flgSaisyuuSyouDisp ){
			PUtil.PLog_v("vcTimeChart2","actBtnLeftSound["+nTableCur+"]");
			nOldTableCur = nTableCur;
			// With 7 tables, 0 moves to 6.
			nTableCur = ( m_CharacterMax + nTableCur - 1 ) % m_CharacterMax;
			// Rotation SE, then the slide.
			Flow_System_To.GetLpFlow_System_To().SE_Rot();
			actAnimLine("L");  
		}
	}
	public void actBtnRight(Object sender)
	{
		actBtnRightSound(true);
		chkInDispCell( null );
	}
	public void actBtnRightSound(boolean flgSE)
	{
		// Same guard as the left rotation.
		if( !flgSaisyuuSyouDisp ){
			PUtil.PLog_v("vcTimeChart2","actBtnLeftSound["+nTableCur+"]");
			nOldTableCur = nTableCur;
			// With 7 tables, 6 moves to 0.
			nTableCur = ( m_CharacterMax + nTableCur + 1 ) % m_CharacterMax;
			// flgSE false rotates silently, as used by the rotation loops.
			if( flgSE )	Flow_System_To.GetLpFlow_System_To().SE_Rot();
			actAnimLine("R");  
		}
	}

	public void actBtnInfo()
	{
		// Pushes the info screen with image mode 197 and mode animation 70, then plays the enter
		// SE.
		LogInfoVC _vc = new LogInfoVC();
		_vc.setImageMode(197);
		theApp.setModeAnim( 70 );
		theApp.navController.pushViewController(_vc,false);
		
		Flow_System_To.GetLpFlow_System_To().OperationFlowPlaySE_Enter();
	}
	// ============================================================================================================
	//  スクロール時の処理：最終章表示の切り替えと表示中テーブルのオフセット同期
	// ============================================================================================================
	public void scrollViewDidScroll( UIScrollView scrollView )
	{
		// Switches final-chapter display from the first visible row, then copies the offset to the
		// visible three tables.
		if( scrollView.isKindOfClass(UITableView.class) )
		{
			UITableView tbl = (UITableView)scrollView;
			// Only the first visible index path is checked.
			NSArray arr =  tbl.indexPathsForVisibleRows();
			if( arr.count() > 0 )
			{
				// Section 9 row 6 or beyond means board position 114 or later, the same threshold
				// as syncScroll.
				UITableView.NSIndexPath ipVisibleCellPath = (UITableView.NSIndexPath)arr.objectAtIndex(0);
				// 最終章の範囲が見えたら最終章表示
				if( (ipVisibleCellPath.section == 9 && ipVisibleCellPath.row > 5) || ipVisibleCellPath.section > 9 )
				{
					flgSaisyuuSyouDisp = true;
					if( flgSaisyuuSyouDispMae != flgSaisyuuSyouDisp )
					{
						actAnimLineLast(null);
					}
					flgSaisyuuSyouDispMae = flgSaisyuuSyouDisp;
				}else{
					flgSaisyuuSyouDisp = false;
					if( flgSaisyuuSyouDispMae != flgSaisyuuSyouDisp )
					{
						actAnimLine(null);
					}
					flgSaisyuuSyouDispMae = flgSaisyuuSyouDisp;
				}
			}
		}
		
		// 各キャラ別のテーブルにオフセット位置を投げる
		for( int n=-1 ; n<=1 ; n++ ){
			// Only the center and its two neighbours are moved.
			int pos=( m_CharacterMax + nTableCur + n ) % m_CharacterMax;
			UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( pos );
			// The scrolled view's offset is copied as is.
			tblBuf.setContentOffset( scrollView.contentOffset );
		}
	}
	
	// ============================================================================================================
	// 指定キャラクタの最終Boxへ移動
	// ============================================================================================================
	public void dispLastBoxOfCI( Integer num )
	{
		// Jumps to the last box of a story: shows its title, rotates right and scrolls to its
		// time.
		int nKyara = num;
	    // Last board index of the story, then its box.
	    int lastPos = Flow_System_To.GetLpFlow_System_To().FlowBoardLastIndxGet( nKyara );
	    flow_structure_to.ko_flowchart_board lastFlwBrd =  Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos( nKyara, lastPos );
	    int lastBoxNo = lastFlwBrd.box_no[0];
	    flow_structure_to.ko_flowchart_box selBox =  Flow_System_To.GetLpFlow_System_To().GetFlowchartBox( lastBoxNo );
	    dispSelBoxTitie( lastBoxNo );
	    int nHour = selBox.hour;
	    int nMin =  selBox.min;
	    
	    // The box's story is matched against StoryPos2Story of each table index.
	    int nDispKyara = selBox.story;
	    int boardPos = lastPos;
	    // 表示キャラまで回転
	    if( boardPos <= startPosFinalEpisode )
	    {
	        // Rotates right once per table index before the matching one; boards in the final
	        // chapter skip this.
	        for( int i=0 ; i<m_CharacterMax ; i++ ){
	            int story = Flow_Box_Make_To.StoryPos2Story( i );
	            if( nDispKyara == story )  break;
	            actBtnRightSound(false);
	        }
	    }
	    
	    // Non-animated jump to the box's time.
	    dispBoxOfHour( nHour,nMin );
	    
	}
	
	// ============================================================================================================
	// 指定ストーリーのテーブルまで回転
	// ============================================================================================================
	public void dispLastBoxOfStory( int nStory  )
	{
	    // Rotates right silently until the center is Story2StoryPos(nStory), at most
	    // m_CharacterMax steps.
	    int cur = nTableCur;
	    int n;
	    // Bound by m_CharacterMax; story 7 maps to 7, never a table index, so seven steps bring
	    // seven tables back to the start.
	    for( n=0 ; n<m_CharacterMax ; n++ ){
	        cur = ( cur + n ) % m_CharacterMax;

	        // Target recomputed each step; nTableCur changes at once in actBtnRightSound.
	        int storyPos = Story2StoryPos( nStory );
	        // Stops when the center reaches the target.
	        if( storyPos == nTableCur ) break;
	        actBtnRightSound(false);
	    }		
	}
	/////////////////////////////////////////////////////////////////////////
	// 指定した時間テーブル位置へアニメーション移動
	/////////////////////////////////////////////////////////////////////////
	public void dispBoxOfHourAnim( int nHour,int nMin )
	{
	    // Times from 19:30 on are read from the final-chapter map; earlier ones from the current
	    // table's.
	    int nStoryPos;
	    // 19:45 and 20:10 select story 7; 19:10 selects nTableCur.
	    if( (nHour == 19 && nMin >= 30 ) || nHour >= 20 )
	    {
	        flgSaisyuuSyouDisp = true;
	        flgSaisyuuSyouDispMae = true;
	        nStoryPos = 7;
	    }else{
	        flgSaisyuuSyouDisp = false;
	        flgSaisyuuSyouDispMae = false;
	        nStoryPos = nTableCur;
	    }
	    // The flags are set without running any line animation.
	    dispBoxOfHourAnim( nHour,nMin,nStoryPos );
	}
	public void dispBoxOfHourAnim( int nHour,int nMin, int nStoryPos )
	{
	    // Key format matches the maps: 9:05 becomes "09:05".
	    String strHM = String.format("%02d:%02d",nHour,nMin);
	    PUtil.PLog_w("vcTimeChart2","dispBoxOfHour : "+strHM+"  charaIdx:"+nStoryPos );
	    
	    // Lookup by story position; index 7 is the final-chapter map.
	    NSDictionary dict =  (NSDictionary)arrTblHM2SR.objectAtIndex( nStoryPos );
	    NSValue val = (NSValue)dict.getData(strHM);
	    float[] point = val.CGPointValue();
	    
	    // Final chapter is shown on the current table.
	    if( nStoryPos == 7 ) nStoryPos = nTableCur ;
	    // アニメーション移動
	    centerTable.selectSelNum = (int)(point[0]*12+point[1]);
	    // Row index = section * 12 + row, e.g. (3, 5) gives 41, scrolled into the middle with
	    // animation.
	    centerTable.UITableViewScrollPositionMiddle(true);
	    
	}
	
	/////////////////////////////////////////////////////////////////////////
	// 指定した時間テーブル位置へ移動
	/////////////////////////////////////////////////////////////////////////
	public void dispBoxOfHour( int nHour,int nMin )
	{
	    
	    // Same time rule as dispBoxOfHourAnim, without animation.
	    int nStoryPos;
	    if( (nHour == 19 && nMin >= 30 ) || nHour >= 20 )
	    {
	        flgSaisyuuSyouDisp = true;
	        flgSaisyuuSyouDispMae = true;
	        nStoryPos = 7;
	    }else{
	        flgSaisyuuSyouDisp = false;
	        flgSaisyuuSyouDispMae = false;
	        nStoryPos = nTableCur;
	    }
	    dispBoxOfHour( nHour,nMin,nStoryPos );
	}
	public void dispBoxOfHour( int nHour,int nMin, int nStoryPos )
	{
	    // Map lookup as in dispBoxOfHourAnim.
	    String strHM = String.format("%02d:%02d",nHour,nMin);
	    
	    NSDictionary dict =  (NSDictionary)arrTblHM2SR.objectAtIndex( nStoryPos );
	    NSValue val = (NSValue)dict.getData(strHM);
	    float[] point = val.CGPointValue();
	    
	    // 最終章は現在中央のテーブルで表示
	    if( nStoryPos == 7 ) nStoryPos = nTableCur ;
	    // A missing center table is taken from the story position.
	    if( centerTable== null ) centerTable = (UITableView) arrTblLine.objectAtIndex( nStoryPos );
	    activeScrollTbl = centerTable;
	    // Row index computed as in the animated version.
	    centerTable.selectSelNum = (int)(point[0]*12+point[1]);
	    centerTable.UITableViewScrollPositionMiddle(false);
	    // Scroll control is handed to the center table again.
	    changeActiveTable();
	}
	
	// ============================================================================================================
	//  フローチャートボックスの移動
	// ============================================================================================================
	public void dispFlowBox( int boxNo )
	{
	    // Brings a box into view: rotate to its story, jump to its time, move the cursor there and
	    // show its title.
	    flow_structure_to.ko_flowchart_box selBox =  Flow_System_To.GetLpFlow_System_To().GetFlowchartBox( boxNo );
	    
	    // 表示キャラNoがキャラ最大値を超える時は最終章
	    int nDispStory = selBox.story;
	    // Stories past 7 are treated as 7.
	    if( nDispStory >= 7 ) nDispStory = 7;
	    // Rotation first, so the jump below scrolls the new center.
	    dispLastBoxOfStory( nDispStory );
	    
	    // テーブルを時間でジャンプ
	    int nHour = selBox.hour;
	    int nMin =  selBox.min;
	    // The hour and minute pick the row.
	    dispBoxOfHour( nHour,nMin );
	    
	    // カーソル移動
	    int bufStoryPos = Story2StoryPos(selBox.story);
	    // The cursor uses the box's own story position and board index.
	    int bufBoardPos = selBox.board_indx;
	    // Board index 114 or later is final chapter; the view switches and the flags are set to
	    // match.
	    if( bufBoardPos >= 114 )
	    {
			actAnimLineLast(null);
			flgSaisyuuSyouDisp = true;
			flgSaisyuuSyouDispMae = true;
			nowBoardPos[0] = bufStoryPos;
			nowBoardPos[1] = bufBoardPos;
	    } else {
			nowBoardPos[0] = bufStoryPos;
			nowBoardPos[1] = bufBoardPos;
	    }
		// Old highlight off, new on.
		dispSelBoxCursol();
		// カーソルを次回用の変数へコピー
		maeBoardPos[0] = nowBoardPos[0];
		maeBoardPos[1] = nowBoardPos[1];
		
		// Header shows this box.
		dispSelBoxTitie(boxNo );
	}
	
	/**
	 * Only sets the root view's alpha to 1.
	 */
	public void actAnimFadeIn(Object sender)
	{
	    ((UIView) view).alpha = 1.0f;
	}
	public void actAnimFadeOut(Object sender)
	{
		view.scalePos[0] = 0.0f;
	}
	// ============================================================================================================
	//  ドラッグ処理
	// ============================================================================================================
	public void scrollViewDidZoom(UIScrollView scrollView)
	{
		// Zoom is only logged.
		PUtil.PLog_v("vcTimeChart2","scrollViewDidZoom");
	}
	public void scrollViewWillBeginDragging(UIScrollView scrollView)
	{
	    // Drag start: the first table dragged claims the drag and plays a sound; a later drag pins
	    // the view and pushes its offset to every table.
	    flgChartAnimating = true;
		PUtil.PLog_v("vcTimeChart2","scrollViewWillBeginDragging...ドラッグ開始:"+scrollView.tag+"..."+nTableTouch);
		// -1 means no table holds the drag.
		if( nTableTouch == -1 )
		{
		    theApp.playSysSE(1);
		    nTableTouch = scrollView.tag;
		}else{ 
			if( nTableTouch != scrollView.tag )
			{
				PUtil.PLog_v("vcTimeChart2","さわってるやつじゃないので無視させたいのに...");
			}
			
			// Pins the dragged view at its current offset without animation.
			scrollView.setContentOffset( scrollView.contentOffset,false );
			// 各キャラ別のテーブルにオフセット位置を投げる
			for( int n=0 ; n<m_CharacterMax ; n++ ){
					// The same offset goes to every character table.
					UITableView tblBuf = (UITableView)arrTblLine.objectAtIndex( n );
					tblBuf.setContentOffset( scrollView.contentOffset,false );
			}
		}
	}
	public void scrollViewDidEndDragging(UIScrollView scrollView, boolean decelerate)
	{
		// With deceleration pending, cleanup waits for scrollViewDidEndDecelerating.
		if(decelerate) PUtil.PLog_v("vcTimeChart2","scrollViewDidEndDragging...ドラッグ停止["+decelerate+"] => 惰性で動く");
		else{
			flgChartAnimating = false;
			PUtil.PLog_v("vcTimeChart2","scrollViewDidEndDragging...ドラッグ停止"+decelerate);
			theApp.playSysSE(1);
			// No deceleration: the drag is over and the next drag may claim it.
			nTableTouch = -1;
		}
	}
	public void scrollViewWillBeginDecelerating(UIScrollView scrollView)
	{
		PUtil.PLog_v("vcTimeChart2","scrollViewWillBeginDecelerating...惰性で動いてる:"+scrollView.tag);
	}
	public void scrollViewDidEndDecelerating(UIScrollView scrollView)
	{
	    // Inertia done: clear the drag owner and play the stop sound.
	    flgChartAnimating = false;
		PUtil.PLog_v("vcTimeChart2","scrollViewDidEndDecelerating...惰性での動き終わり:"+scrollView.tag);
		theApp.playSysSE(1);
		nTableTouch = -1;
	}


	// ============================================================================================================
	//  静的データの初期化
	// ============================================================================================================
	public static void initGlobalData()
	{
		// Resets the static state shared between instances: pointer, keepout data and views,
		// direction and animation flag.
		postTimeChart2VC  = null;
		gkaDt = null;
		keepoutThumbView = null;
		keepoutShadeView = null;
		rotDir = 0;
		flickAnimetion = false;
	}

}
