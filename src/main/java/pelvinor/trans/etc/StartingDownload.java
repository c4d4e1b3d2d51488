/*
 * Shows a prompt asking whether to fetch the game's data files, then downloads them one by one
 * while reporting progress. The constructor reads the file list from dllist.CSV into resDlList and
 * totals the sizes, then build() lays out the prompt, and chageViewMode switches between the
 * prompt, downloading, cancelled and error screens. A caller creates the worker with start(mode)
 * and calls run() on each tick, so dlMain advances its state machine and the progress label
 * updates. The caller polls isExec() to learn when the worker has ended and whether it failed.
 * dlsize and dlTotlaSize are shared by the outer class and dlMain to compute the percentage.
 */
package pelvinor.trans.etc;

import android.annotation.SuppressLint;

import baseSystem.PDeviceInfo;
import baseSystem.PError;
import baseSystem.PParaboLib;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.util.PDownloadexecute;
import baseSystem.util.PLoader;
import baseSystem.util.PUiSender;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import java.io.File;
import java.util.ArrayList;

public class StartingDownload extends vcUnivBase {

	//*****************************************************************************************************************
	/**--グローバル番地 -- **/
	//*****************************************************************************************************************
	final String[] mes = { "要下载428的数据吗？", "数据下载中" };

	final String[] conf = { "由于大约要下载1.5G的数据", "所以推荐通过Wi-Fi进行下载。" };

	final String[] mesfix = { "由于大约要下载1.5G的数据", "所以推荐通过Wi-Fi进行下载。", "预计下载时间为40分钟", "根据通信情况有时间延后的可能性。" };

	/**
	 * One record per directory, in CSV order, each holding the files to fetch into it; dlMain
	 * walks this list by index.
	 */
	ArrayList<ResDataRecode> resDlList = new ArrayList<ResDataRecode>();
	/**
	 * Groups the file names and declared byte sizes for one relative directory; fileNames and
	 * fileSize are parallel lists, so index i of each describes the same file.
	 */
	public class ResDataRecode {
		public String Path = "";

		ArrayList<String> fileNames = new ArrayList<String>();
		ArrayList<Integer> fileSize = new ArrayList<Integer>();

		/**
		 * Empties and drops both lists and the path, so the record cannot be used afterwards.
		 */
		public void dealloc(){
			fileSize.clear();
			fileSize = null;

			fileNames.clear();
			fileNames = null;

			Path = null;
		}
	}
	/**
	 * Sum of every declared size from the CSV, used as the denominator of the progress percentage.
	 */
	private int dlFileSize = 0;
	/**
	 * Bytes counted as done: the sizes of finished transfers plus, in difference mode, the
	 * declared sizes of files skipped because they already exist.
	 */
	private int dlTotlaSize = 0;
	int defultMojiSize;
	int defultLineSpace;

	int hosokuMojiSize;
	int hosokuLineSpace;

	/**
	 * Bytes reported by the current transfer; dlMain copies it from the task on each tick and
	 * folds it into dlTotlaSize when the next file is chosen.
	 */
	private int dlsize = 0;
	/**
	 * Worker for the current run; null before start() and again after isExec() sees that it has
	 * ended.
	 */
	private dlMain dlth = null;
	/**
	 * Last end flag seen by isExec; it stays true after dlth is dropped.
	 */
	private boolean isDL = false;
	private boolean isRun = false;
	/**
	 * Set by isExec to the inverse of dlth.isOK.
	 */
	public boolean isErr = false;

	//*****************************************************************************************************************
	/**--ビュー群 -- **/
	//*****************************************************************************************************************
	private UIView bgView = null;

	private UILabel message = null;
	private UILabel hosoku0 = null;
	private UILabel hosoku1 = null;
	private UILabel hosoku2 = null;
	/**
	 * Built only on the error screen (mode 999).
	 */
	private UILabel[] errorMes = null;

	public nnsButton startBtn = null;
	public nnsButton cancelBtn = null;


	//*****************************************************************************************************************
	/**--コンストラクタ / デストラクタ -- **/
	//*****************************************************************************************************************
	@SuppressLint("NewApi")
	public StartingDownload()
	{
		PError.Init();


		//*********************************************************************************************************
		/*--ダウンロードリスト初期化 --*/
		//*********************************************************************************************************

			byte[] dt = PLoader.loadFileToBinary("dllist.CSV");
			String[] list = new String(dt).split("\n");
			// Fewer than two lines means there are no data rows; only a log entry is written, and
			// construction goes on with an empty list.
			if(list.length < 2)
			{
				PUtil.PLog_e("StartingDwonload", "downLoadList not found");
			}
			ResDataRecode dl_list =null;
			String[] rec;
			for(int line = 1; line <list.length; line++)
			{
				rec = list[line].split(",");
				if(!rec[0].isEmpty()) {
					dl_list = new ResDataRecode();
					dl_list.Path = new String(rec[0]);
					this.resDlList.add(dl_list);
				}
				// Each row needs at least three columns and an integer size, otherwise the
				// indexing or Integer.valueOf throws.
				dl_list.fileNames.add(new String(rec[1]));
				dl_list.fileSize.add(Integer.valueOf(rec[2]));
				this.dlFileSize +=Integer.valueOf(rec[2]);
			}
			PUtil.PLog_v("StartingDwonload", "totalSize : " + dlFileSize);
			rec = null;
			list = null;
			dt = null;

		//*********************************************************************************************************
		/*--ビュー関係初期化 --*/
		//*********************************************************************************************************
			super.convertViewIOSView();

		//*********************************************************************************************************
		/*--コンストラクト完成 --*/
		//*********************************************************************************************************

			build();
	}

	/**
	 * Only drops the dlth reference, so a running transfer has to be cancelled through stop()
	 * before this.
	 */
	@Override
	public void dealloc()
	{
		for(ResDataRecode rdr : this.resDlList){
			rdr.dealloc();
		}
		this.resDlList = null;

		if(this.dlth != null) {
			this.dlth = null;
			this.dlth = null;
		}

		if (this.bgView != null) {
			this.bgView.dealloc();
			this.bgView = null;
		}

		if (this.message != null) {
			this.message.dealloc();
			this.message = null;
		}
		if (this.hosoku0 != null) {
			this.hosoku0.dealloc();
			this.hosoku0 = null;
		}
		if (this.hosoku1 != null) {
			this.hosoku1.dealloc();
			this.hosoku1 = null;
		}
		if (this.hosoku2 != null) {
			this.hosoku2.dealloc();
			this.hosoku2 = null;
		}
		if (this.startBtn != null) {
			this.startBtn.dealloc();
			this.startBtn = null;
		}
		if(this.cancelBtn!= null){
			this.cancelBtn.dealloc();
			this.cancelBtn = null;
		}
		super.dealloc();
	}

	/**
	 * Sizes everything by viewScale and centres a grey band vertically in the view. With viewScale
	 * 1, allH = 14 + 36 + 3·36 + 80 + 2·15 = 268, so the band starts at (viewHeight − 268) / 2.
	 */
	@Override
    public void build() {

		defultMojiSize = (int) (28.0F * viewScale);
		defultLineSpace = (int) (28.0F * viewScale)	+ (int) (8.0F * viewScale);

		hosokuMojiSize = (int) (28.0F * viewScale);
		hosokuLineSpace = (int) (28.0F * viewScale) + (int) (8.0F * viewScale);

		int buttonW = (int) (240.0F * viewScale);
		int buttonH = (int) (80.0F * viewScale);
		int buttonH_underSpace = (int) (15.0F * viewScale);

		int allH = (defultMojiSize / 2) + defultLineSpace + hosokuLineSpace * 3 + buttonH + buttonH_underSpace * 2;

		this.view.setBgColor(0.0F, 0.0F, 0.0F);
		this.bgView = new UIView();
		this.bgView.setFrame(0, (this.view.frame[3] - allH) / 2, this.view.frame[2], allH);
		this.bgView.setBgColor( 0.15f, 0.15f, 0.15f );

		// Two orange bars, 2 pixels high, along the band's top and bottom edges, placed in band
		// coordinates.
		UIView ber0 = new UIView();
		ber0.setFrame( this.bgView.frame );
		ber0.frame[3] = 2;
		ber0.frame[1] = 0;
		ber0.setBgColor( 255, 153, 51 );

		UIView ber1 = new UIView();
		ber1.setFrame( this.bgView.frame );
		ber1.frame[3] = 2;
		ber1.frame[1] = this.bgView.frame[3] - ber1.frame[3];
		ber1.setBgColor( 255, 153, 51 );

		this.bgView.addSubview( ber0 );
		this.bgView.addSubview( ber1 );

		this.message = new UILabel();
		this.message.getFont().size = this.defultMojiSize;
		this.message.getFont().setColor(255, 255, 255);
		this.message.setText(mes[0]);
		// The labels are stacked: the message sits at half a text height, and each hint label sits
		// one line space (text size plus 8·scale) below the one before it.
		this.message.setFrame(0, defultMojiSize / 2, this.bgView.frame[2], defultMojiSize);
		this.message.setContentMode(3);
		bgView.addSubview(this.message);

		this.hosoku0 = new UILabel();
		this.hosoku0.getFont().size = this.hosokuMojiSize;
		this.hosoku0.getFont().setColor(255, 255, 255);
		this.hosoku0.setText(this.conf[0]);
		this.hosoku0.setFrame(0, message.frame[1] + this.defultLineSpace, this.bgView.frame[2],	this.hosokuMojiSize);
		this.hosoku0.setContentMode(3);
		bgView.addSubview(this.hosoku0);

		this.hosoku1 = new UILabel();
		this.hosoku1.getFont().size = this.hosokuMojiSize;
		this.hosoku1.getFont().setColor(255, 255, 255);
		this.hosoku1.setText(this.conf[1]);
		this.hosoku1.setFrame(0, this.hosoku0.frame[1] + this.hosokuLineSpace, this.bgView.frame[2], this.hosokuMojiSize);
		this.hosoku1.setContentMode(3);
		this.bgView.addSubview(this.hosoku1);

		this.hosoku2 = new UILabel();
		this.hosoku2.getFont().size = this.hosokuMojiSize;
		this.hosoku2.getFont().setColor(255, 255, 255);
		this.hosoku2.setText(this.conf[1]);
		this.hosoku2.setFrame(0, this.hosoku1.frame[1] + this.hosokuLineSpace, this.bgView.frame[2], this.hosokuMojiSize);
		this.hosoku2.setContentMode(3);
		this.bgView.addSubview(this.hosoku2);

		this.startBtn = new nnsButton();
		this.startBtn.setTitle("下载");
		this.startBtn.setFontSize((int) (32.0F * viewScale));
		this.startBtn.getTitleFont(0).setColor(255, 255, 255);
		this.startBtn.getTitleFont(1).setColor(98, 98, 98);
		this.startBtn.getTitleFont(2).setColor(51, 51, 51);
		// Start sits 10 pixels left of centre and cancel 10 pixels right of it, both
		// buttonH_underSpace above the band's bottom. Both stay disabled until chageViewMode
		// enables them.
		int buttonX = (int) (this.bgView.frame[2] / 2) - 10 - buttonW;
		this.startBtn.setFrame(buttonX, this.bgView.frame[3] - (buttonH_underSpace + buttonH), buttonW, buttonH);
		this.startBtn.setEnabled(false);
		bgView.addSubview(this.startBtn);

		this.cancelBtn = new nnsButton();
		this.cancelBtn.setTitle("取消");
		this.cancelBtn.setFontSize((int) (32.0F * viewScale));
		this.cancelBtn.getTitleFont(0).setColor(255, 255, 255);
		this.cancelBtn.getTitleFont(1).setColor(98, 98, 98);
		this.cancelBtn.getTitleFont(2).setColor(51, 51, 51);
		// Uses the view width, which equals the band width because the band spans the whole view.
		buttonX = (int) (this.view.frame[2] / 2) + 10;
		this.cancelBtn.setFrame(buttonX, this.bgView.frame[3] - (buttonH_underSpace + buttonH), buttonW, buttonH);
		this.cancelBtn.setEnabled(false);
		bgView.addSubview(this.cancelBtn);

		this.view.addSubview(this.bgView);
	}

	/**
	 * Creates each record's directory under rootDir when it does not exist yet. It returns false
	 * and stops at the first mkdirs failure, leaving later directories uncreated, and returns true
	 * when every directory exists or was made.
	 */
	public boolean mekeDirs(String rootDir)
	{
		boolean	ret = true;
		String path;
		File chkDir;
		for(ResDataRecode rdr : this.resDlList){
			path = rootDir + File.separator + rdr.Path;

			chkDir = new File(path);
			if(!chkDir.exists()) {
				if(!chkDir.mkdirs()){
					PUtil.PLog_e("StartingDwonload", "makeDri ERR  --  " + chkDir.getAbsolutePath());
					ret = false;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns 1 when every listed file exists under path428root/record path, and 0 at the first
	 * missing one. It reads record 0 before checking the size, so resDlList must not be empty.
	 */
	public int chkDownLoadedFile(String path428root)
	{
		int	ret	=	1;
		int listIdx = 0;
		ResDataRecode list;
		String chkKeyPath;
		File chkFile;
		while(ret == 1)
		{
			list = this.resDlList.get(listIdx);
			chkKeyPath = path428root + File.separator + list.Path;
			for(int i = 0; i < list.fileNames.size(); i++)
			{
				chkFile = new File(chkKeyPath + File.separator + list.fileNames.get(i));
				if(!chkFile.exists())
				{
					PUtil.PLog_v("StartingDownload", "not file : " + chkFile.getAbsolutePath());
					ret = 0;
					break;
				}
			}

			// Advances only when the whole record was present; a miss has set ret to 0, which ends
			// the while loop.
			if(ret == 1)
			{
				listIdx++;
				if(this.resDlList.size() <= listIdx){
					break;
				}
			}
		}

		if(ret == 1){
			PUtil.PLog_v("StartingDownload", "下载结束 　ChkPath:" + path428root);
		}
		else{
			PUtil.PLog_v("StartingDownload", "没完成下载 　ChkPath:" + path428root);
		}

		return ret;
	}

	/**
	 * Adds the CSV-declared size, not the on-disk length, of each listed file that exists; missing
	 * files add nothing. Example: sizes 10 and 5 with only the first file present give 10. ret
	 * never changes, so the loop ends only by running past the last record.
	 */
	public int chkDownLoadedSize(String path428root)
	{
		int	ret	=	1;
		int listIdx = 0;
		ResDataRecode list;
		String chkKeyPath;
		File chkFile;
		int size=0;
		while(ret == 1)
		{
			list = this.resDlList.get(listIdx);
			chkKeyPath = path428root + File.separator + list.Path;
			for(int i = 0; i < list.fileNames.size(); i++) {
				chkFile = new File(chkKeyPath + File.separator + list.fileNames.get(i));
				if (chkFile.exists()) {
					size += list.fileSize.get(i); //サイズの総計を求める。
				}
			}
			listIdx++;
			if(this.resDlList.size() <= listIdx) {
				break;
			}
		}
		return size;
	}

	/**
	 * 0 hides the screen, 1 shows the confirmation prompt, 2 the downloading screen, 4 the
	 * cancelled notice and 999 the error report; any other value changes nothing. It uses the
	 * labels and buttons that build() creates, so build() must have run first.
	 */
	public void chageViewMode(int type) {
		if (type == 0) {
			this.view.hidden = true;
		} else if (type == 1) {
			this.view.hidden = false;
			this.bgView.hidden = false;
			this.message.hidden = false;
			this.hosoku0.hidden = false;
			this.hosoku1.hidden = false;
			this.hosoku2.hidden = false;
			this.startBtn.hidden = false;
			this.cancelBtn.hidden = false;
			this.message.setText(mesfix[0]);
			this.hosoku0.setText(mesfix[1]);
			this.hosoku0.getFont().size = this.hosokuMojiSize;
			this.hosoku1.setText(mesfix[2]);
			this.hosoku1.getFont().size = this.hosokuMojiSize;
			this.hosoku2.setText(mesfix[3]);
			this.hosoku2.getFont().size = this.hosokuMojiSize;

			this.cancelBtn.setTitle("APP终止");

			this.cancelBtn.userInteractionEnabled = true;
			this.startBtn.userInteractionEnabled = true;


			// On the prompt, both buttons accept input.
			this.startBtn.setEnabled(true);
			this.cancelBtn.setEnabled(true);

		} else if (type == 2) { // ダウンロード中
			this.view.hidden = false;
			this.bgView.hidden = false;
			this.message.hidden = false;
			this.hosoku0.hidden = false;
			this.hosoku1.hidden = true;
			this.hosoku2.hidden = true;
			this.startBtn.hidden = false;
			this.cancelBtn.hidden = false;
			this.message.setText(mes[1]);
			// hosoku0 is cleared here and becomes the progress line that run() rewrites on each
			// tick, at the larger message font size.
			this.hosoku0.setText("");
			this.hosoku0.getFont().size = this.defultMojiSize;
			this.cancelBtn.setTitle("取消");

			// While downloading, only the cancel button accepts input.
			this.startBtn.userInteractionEnabled = false;
			this.cancelBtn.userInteractionEnabled = true;

			this.startBtn.setEnabled(false);
			this.cancelBtn.setEnabled(true);

		} else if (type == 4) {
			this.view.hidden = false;
			this.bgView.hidden = false;
			this.message.hidden = false;
			this.hosoku0.hidden 	= true;
			this.hosoku1.hidden 	= true;
			this.hosoku2.hidden		= true;
			this.startBtn.hidden 	= false;
			this.cancelBtn.hidden 	= false;
			this.message.setText("取消了下载。");

			this.cancelBtn.setTitle("APP终止");

			this.startBtn.userInteractionEnabled		= false;
			this.cancelBtn.userInteractionEnabled		= true;

			this.startBtn.setEnabled(false);
			this.cancelBtn.setEnabled(true);

		} else if (type == 999) {	//エラー発生時のディスプレイ調整

			this.view.hidden = false;

			// Four new labels are created and added to bgView on each call, hidden until filled.
			this.errorMes = new UILabel[4];
			String[] mes;
			float	space = 8.0F * viewScale;
			for(int i =0; i < 4; i++) {
				errorMes[i] = new UILabel();
				errorMes[i].getFont().setColor( 255,255,255 );
				errorMes[i].setContentMode( 3 );
				errorMes[i].setFrame( 0, 0, this.bgView.frame[2], defultMojiSize );
				errorMes[i].hidden = true;
				this.bgView.addView( errorMes[i] );
			}
			errorMes[0].getFont().size = this.defultMojiSize;
			// Stacked from y = 5: the second label sits one message line plus 8·scale lower, and
			// the last two sit one hint line plus 6·scale apart.
			errorMes[0].frame[1] = 5.0F;

			errorMes[1].getFont().size = this.hosokuMojiSize;
			errorMes[1].frame[1] = errorMes[0].frame[1] + this.defultMojiSize +space;
			errorMes[1].frame[3] = this.hosokuMojiSize;

			space = 6.0F * viewScale;
			errorMes[2].getFont().size = this.hosokuMojiSize;
			errorMes[2].frame[1] = errorMes[1].frame[1] + this.hosokuMojiSize +space;
			errorMes[2].frame[3] = this.hosokuMojiSize;

			errorMes[3].getFont().size = this.hosokuMojiSize;
			errorMes[3].frame[1] = errorMes[2].frame[1] + this.hosokuMojiSize +space;
			errorMes[3].frame[3] = this.hosokuMojiSize;

			StringBuilder sb = PError.GetErrerString();
			mes = sb.toString().split("\n");

			// Each line of the PError text fills one label in order. The fourth label is then
			// overwritten with the hex error code, for example 255 shows as ERRCODE:ff, so at most
			// three text lines stay visible.
			for(int i =0; i<mes.length; i++){
				errorMes[i].setText(mes[i]);
				errorMes[i].hidden = false;
			}
			errorMes[3].setText("ERRCODE:" + Integer.toHexString(PError.GetErrCode()));
			errorMes[3].hidden = false;

			// The prompt labels are hidden so only the error lines show.
			this.bgView.hidden = false;
			this.message.hidden = true;
			this.hosoku0.hidden = true;
			this.hosoku1.hidden = true;
			this.hosoku2.hidden = true;
			this.startBtn.hidden = false;
			this.cancelBtn.hidden = false;


			this.cancelBtn.setTitle("APP终止");

			this.startBtn.userInteractionEnabled		= false;
			this.cancelBtn.userInteractionEnabled		= true;

			this.startBtn.setEnabled(false);
			this.cancelBtn.setEnabled(true);
		}
	}

	//*****************************************************************************************************************
	/**--操作メソッド  -- **/
	//*****************************************************************************************************************
	public void start(int mode)
	{
		// Creates a worker only when none exists, so calls made while one runs are ignored. Mode 0
		// fetches every file, and any other mode fetches only files not already found.
		if(this.dlth == null) {
			this.dlth = new dlMain(mode);
		}
	}

	/**
	 * Cancels the active transfer and marks the worker as ended and failed. It then calls isExec()
	 * so dlth is released and the progress-view hide is queued at once.
	 */
	public void stop()
	{
		if(this.dlth != null) {
			if( this.dlth.dlTask != null ) {

				this.dlth.dlTask.DownLoadCancel();
				this.dlth.dlTask = null;
			}

			this.dlth.isOK = false;
			this.dlth.end = true;
			isExec();
		}
	}


	/**
	 * Copies the worker's end flag into isDL and its failure into isErr. Once the worker has
	 * ended, it drops dlth and posts a UI-thread command that hides the progress view. With no
	 * worker, it returns the last value.
	 */
	public boolean isExec()
	{
		if(this.dlth != null)
		{
			this.isDL = this.dlth.end;
			this.isErr = !this.dlth.isOK;
			if(isDL){
				this.dlth = null;
			}

			if(isDL) {
				PUiSender.createParam uicom = new PUiSender.createParam() {
					@Override
					public void sendCommad()
					{
						PParaboLib.GetProgressView().hidden();
					}
				};

				PDeviceInfo.getUiTht().setUiCom(uicom);
			}
		}

		return this.isDL;
	}

	/**
	 * One tick: advances dlMain and, while the worker has not ended, shows the percentage done out
	 * of the full CSV total.
	 */
	public void run()
	{
		if(this.dlth != null )
		{

			this.dlth.run();
			if(!this.dlth.end) {

				// 進捗率を表示
				float per = (float) (this.dlTotlaSize + this.dlsize) / this.dlFileSize;
				// Truncated toward zero. Example: 300 finished plus 50 in flight out of 1000 gives
				// 0.35, shown as 35 / 100 [%].
				int perI=((int) (per * 100));
				this.hosoku0.setText(perI + " / 100 [%]");
			}
		}
	}

	private void fishied() {}

	/**
	 * A download state machine driven once per tick. newdl asks setNextDlID for the next file,
	 * didDl queues its transfer on the UI thread, and the task's end state decides success, a
	 * retry after a wait, or an error end. listIdx/listSubIdx point at the next file to consider,
	 * and dlListIdx/dlListSubIdx name the file being fetched, or are -1 when none is left.
	 */
	public class dlMain
	{
		public PDownloadexecute dlTask		= null;

		public static final int RetryMax    = 3;
		boolean newdl						= true;
		int listIdx							= 0;
		int listSubIdx						= 0;
		boolean nextList					= false;
		ResDataRecode list					= null;
		public boolean end					= false;
		public boolean isOK					= false;
		public boolean isDownLoading		= false;
		int dlListIdx						= -1;
		int dlListSubIdx					= -1;

		public boolean difDL				= false;

		public int retryCount				= 0;
		public boolean isRetry 				= false;
		/**
		 * Ticks left before a failed file is requested again; while it is nonzero the task is held
		 * null.
		 */
		public int retyrWait 				= 0;

		/**
		 * Starts at record 0, so the list must not be empty. Any mode other than 0 sets difDL.
		 */
		public dlMain(int mode)
		{
			this.dlTask = new PDownloadexecute();
			this.list =	resDlList.get(0);
			if(mode == 0)
			{
				this.difDL = false;
			}
			else
			{
				this.difDL = true;
			}
		}


		public void run()
		{
			if(this.dlTask != null)
			{
				// Mirrors the in-flight byte count for the progress display in the outer run().
				dlsize = this.dlTask.getDlSize();
			}

			// リトライ待機中
			if( this.retyrWait != 0 ) {

				// While waiting, the task is reset and dropped. A fresh task is made when the
				// count reaches zero, which gives a 60-tick delay per failure before the same file
				// is requested again.
				if( this.dlTask != null ) {
					this.dlTask.dlReset();
				}
				this.dlTask = null;
				this.retyrWait--;
				if( this.retyrWait <= 0 ) {
					this.retyrWait = 0;
					this.dlTask = new PDownloadexecute();
				}
			} else {

				//次の順番のDL情報を取得
				if(this.newdl)
				{
					// setNextDlID either picks a file or sets end. didDl returns false only when
					// no file index is set, which counts as a normal finish if end is set and as
					// an initialisation error otherwise.
					this.setNextDlID();
					if(!this.didDl())
					{
						if(this.end)	{
							this.isOK = true;
						}
						else
						{
							PUtil.PLog_e("StartingDownload", "download error : Init");
							this.end = true;
							this.isOK = false;
							chageViewMode(999);
						}
					}
					// Cleared so that a file is chosen only once; it is set again when the
					// transfer ends in success or a retry.
					this.newdl = false;
				}

				//ダウンロード処理
				if(this.isDownLoading)
				{
					// isDownLoading turns true only after the UI-thread command from didDl has
					// run, so earlier ticks skip this check.
					if(this.dlTask.IsDownLoadEnd())
					{
						this.isDownLoading = false;
						switch( this.dlTask.dl_getstate() )
						{
							// エラー：リトライ待機へ
							case 1:
							case 10:
							case 11:
							case 12:
							case 13:
							case 14:

								// Failure states keep the same file indices; after the wait,
								// setNextDlID counts a retry instead of advancing.
								this.newdl		= true;
								this.isRetry	= true;
								this.retyrWait	= 60;
								PUtil.PLog_v("StartingDownload", "IsDownLoadEnd  エラー");
								break;

							case 2:// 成功
								// The next tick selects the following file and adds this file's
								// bytes to the done total.
								this.newdl = true;
								this.isRetry = false;
								PUtil.PLog_v("StartingDownload", "IsDownLoadEnd  DL_SUCCESS");
								break;

							case 3:// キャンセル
								PUtil.PLog_v("StartingDownload", "IsDownLoadEnd  キャンセルきたよ！");
								// A cancel reported by the task is shown as the error screen and
								// ends the run as failed.
								chageViewMode(999);
								this.end = true;
								this.isOK = false;
								break;

							default:
								PError.SetErrCode(PError.ERR_UNKONN);
								PUtil.PLog_v("StartingDownload", "IsDownLoadEnd  なんかわからないステートきた！");
								chageViewMode(999);
								this.end = true;
								this.isOK = false;
								break;
						}
					}
				}
			}
		}

		/**
		 * On a retry it only counts the attempt and leaves dlListIdx/dlListSubIdx on the failed
		 * file; the fourth failure in a row pushes retryCount past 3 and ends the run with a
		 * network retry error. Otherwise it moves forward until it finds a file to download or the
		 * list runs out.
		 */
		public void setNextDlID() {

			if (this.isRetry) {
				this.retryCount++;
				if (3 < this.retryCount) {
					chageViewMode(999);
					PError.SetErrCode(PError.ERR_NETWORK_RETRY);
					this.end = true;
					this.isOK = false;
				}
				this.newdl = false;
				dlsize = 0;
			} else {

				PError.FlashErrCode();

				// The finished file's transferred bytes move into the done total before dlsize is
				// cleared.
				dlTotlaSize += dlsize;
				dlsize = 0;
				this.retryCount = 0;
				this.dlListIdx = this.listIdx;
				this.dlListSubIdx = this.listSubIdx;

				boolean getedFileName = false;
				// Example in full mode, with record A of two files and record B of one: successive
				// calls pick (0,0), (0,1) and (1,0), and the next call ends the run.
				while (!getedFileName) {

					//ListChageCheck
					boolean listChange = false;
					// When the current record is used up, selection moves to the start of the next
					// record. Running past the last record ends the run successfully and sets
					// every index to -1, so didDl starts nothing.
					if (this.list.fileNames.size() <= this.listSubIdx) {
						this.listSubIdx = 0;
						this.listIdx++;

						listChange = true;
						//リストすべて終わり
						if (resDlList.size() <= this.listIdx) {
							this.end = true;
							this.isOK = true;
							this.newdl = false;
							getedFileName = true;

							this.dlListIdx		= -1;
							this.dlListSubIdx	= -1;
							this.listIdx		= -1;
							this.listSubIdx		= -1;

							listChange = false;
						}
					}

					if (listChange) {

						this.list = resDlList.get(this.listIdx);
						this.dlListIdx = this.listIdx;
						this.dlListSubIdx = this.listSubIdx;
					}

					//ダウンロード始める。
					if( !this.end ) {

						if( this.difDL ) {
							// 差分ダウンロード処理。

							this.list = resDlList.get(this.listIdx);
							String dlFileName = list.fileNames.get(this.listSubIdx);
							// In difference mode, a file that SearchSDPath finds is skipped and
							// its declared size counted as done, so the loop keeps going. The
							// first file that is not found is chosen.
							String	serchedPath = PLoader.SearchSDPath(dlFileName);

							if(serchedPath == null )
							{
								//ないよ

								getedFileName = true;
								this.dlListIdx = this.listIdx;
								this.dlListSubIdx = this.listSubIdx;
							} else {

								dlTotlaSize += this.list.fileSize.get( this.listSubIdx );
							}
							this.listSubIdx++;
						} else {

							//単純にダウンロード処理。
							this.listSubIdx++;
							// Full mode always takes the current file; dlListIdx/dlListSubIdx were
							// already set to it before the loop or on the record change.
							getedFileName = true;
						}
					}
				} //NextFileName取得
			}
		}


		/**
		 * Queues the transfer of the file at dlListIdx/dlListSubIdx on the UI thread and returns
		 * true. When the indices are -1, it returns false and does nothing. The queued command
		 * fetches the file from the remote base plus the record path into a local directory of the
		 * same path, then sets isDownLoading.
		 */
		public boolean didDl()
		{
			boolean ret = false;
			if(this.dlListIdx != -1 && this.dlListSubIdx != -1)
			{
				this.dlTask.dlReset();
				this.isDownLoading = false;

				PUiSender.createParam send = new PUiSender.createParam() {

					@Override
					public void sendCommad()
					{
							// stop() (the prompt's 取消) may have dropped the task before this ran.
							if (dlTask == null) return;
							// Looks the record up by dlListIdx when the command runs.
							list = resDlList.get(dlListIdx);
							dlTask.setDownload(
									"http://static-428.example/"
											+ list.Path + File.separator,
									list.fileNames.get(
											dlListSubIdx),
									File.separator + list.Path);
							dlTask.download();
							isDownLoading = true;

					}
				};

				PDeviceInfo.getUiTht().setUiCom(send);
				ret = true;
			}
			return ret;
		}
	}
}
