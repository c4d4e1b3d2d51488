/*
 * Shows one flowchart box as a large thumbnail with up to nnsBtnNum item buttons stacked over it,
 * lets the player pick an item, and hands a confirmed choice to the flow system. build lays out
 * the fixed views once, from the constructor. initWithSelected receives the box, story, board and
 * guide flag, then dispFlow fills in the thumbnail and buttons and subscribes actSelKoumoku to
 * "notifyKoumokuBegan". A first press on an item moves the highlight and swaps the thumbnail; a
 * second press on the highlighted item confirms it, either at once or after a zoom-and-fade
 * animation. isRun blocks both handlers while a confirmation runs, and actBack cancels back to the
 * chart.
 */
package gameSystem.Sample;

import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSNumber;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIColor;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;
import baseSystem.util.PTimerAnimation;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Flow_Box_Make_To;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.flow_structure_to;

public class olvcSelThumb extends vcUnivBase {

	//ボタン数.
	public static final int nnsBtnNum = 6;
	
    /**
     * Gate for actBack and actSelKoumoku: both return at once while it is false. It becomes true
     * at the end of build and is cleared while a confirmed item animates.
     */
    public boolean isRun = false;
	
	//このViewのポインタ（Notifyとかの引数用）.
	public olvcSelThumb sendThis;
	
	//戻るボタン.
	public nnsButton btnBack;
	
	//サムネイル画像と枠.
	public UIImageView ivThumb;
	/**
	 * Plain view behind ivThumb whose background, coloured per story in dispFlow, shows as a frame
	 * around the thumbnail.
	 */
	public UIView ivThumbWaku;
	
	//各選択項目ボタン.
	public nnsBtnKoumoku bufBtns[] = new nnsBtnKoumoku[nnsBtnNum];

	//選択した項目.
	public Integer nSelKoumoku;

	//選択した箱番号.
	public int nSelBoxNo;

	//選択されているストーリームーブボードNo.
	public int nSelStory;
	/**
	 * Together with nSelStory, locates the board whose box list dispFlow turns into item rows.
	 */
	public int nSelBoard;
	
	//ガイドの「２」選択のみの処理を行うかどうか.
	public boolean bGuideNo2SelOnly;

	//前回押したボタン.
	public nnsBtnKoumoku btnKoumokuMae;

	/**
	 * One dictionary per row with keys "type", "text" and "boxno". Entry 0 is the current box and
	 * the rest follow the board's box_no order; each dispFlow call rebuilds it.
	 */
	public NSArray arrKoumoku;

	

	/**
	 * コンストラクタ　各生成クラスの初期化処理.
	 */
	public olvcSelThumb(){
		super();

		this.convertViewIOSView();

		this.build();

		// Kept so the anonymous animation callbacks in actSelKoumoku can reach this controller's
		// view.
		this.sendThis = this;

	}

	/**
	 * メイン生成部.
	 */
	@Override
	public void build(){


		ivThumbWaku = new UIView();
		// This frame is 10*viewScale larger than ivThumb on every side (x 76 vs 86, width 788 =
		// 768 + 20), so its background shows as a border.
		ivThumbWaku.setFrame(76*viewScale, 80*viewScale, 788*viewScale, 452*viewScale);

		ivThumb = new UIImageView();
		
		ivThumb.setFrame(86*viewScale, 90*viewScale, 768*viewScale, 432*viewScale);

		//戻るボタン生成.
		btnBack = new nnsButton();
		btnBack.setFrame(360*viewScale, 560*viewScale, 240*viewScale, 62*viewScale);
		btnBack.setTitle("取消");
		btnBack.getTitleFont(0).setColor( 255, 255, 255 );
		btnBack.getTitleFont(1).setColor( 98, 98, 98 );
		btnBack.getTitleFont(2).setColor( 51, 51, 51 );
		btnBack.regDidSelectFunc(this, "actBack");

		//View作成.
		view.setBgColor( 0.0f, 0.0f, 0.0f );
		// Sets the fourth background colour component to 1 alongside the full view alpha below.
		view.backgroundColor[3] = 1.0f;
		view.setAlpha(1.0f);

		//サムネイルの枠部分.
		view.addSubview(this.ivThumbWaku);
		
		// Added after ivThumbWaku so the thumbnail is drawn over its frame.
		view.addSubview(this.ivThumb);

		// All nnsBtnNum buttons are created now but stay hidden and non-interactive; dispFlow
		// positions and shows only as many as the board has items.
		for( int i=0; i<nnsBtnNum; ++i ){
			bufBtns[i] = new nnsBtnKoumoku();
			// Buttons take the thumbnail's x and width and a height of 60*viewScale; y is 0 here
			// and set in dispFlow.
			bufBtns[i].setFrame( ivThumb.frame[0], 0, ivThumb.frame[2], 60*viewScale );
			bufBtns[i].initWithFrame(bufBtns[i].frame);

			bufBtns[i].hidden = true;
			bufBtns[i].userInteractionEnabled = false;
            
			view.addSubview(bufBtns[i]);
		}

		// Added last so the back button sits above the thumbnail and item buttons.
		view.addSubview(this.btnBack);
        
		isRun = true;
        
	}


	/**
	 * 外部から情報の渡し
	 */
	public olvcSelThumb initWithSelected(Object info) {
		// info must be an NSDictionary whose "boxNo", "boardStory", "boardNo" and
		// "flgGuideNo2SelectOnly" entries are NSNumbers, or the casts below fail.
		NSDictionary dict = (NSDictionary) info;
		
		//選択されている箱番号.
		nSelBoxNo= ((NSNumber) (dict.getData("boxNo"))).intValue;
		
		//選択されているストーリームーブボードNo.
		nSelStory= ((NSNumber) (dict.getData("boardStory"))).intValue;
	
		//選択されているストーリームーブボードNo.
		nSelBoard =  ((NSNumber) (dict.getData("boardNo"))).intValue;
		
		//ガイドの「２」選択のみの処理を行うかどうか.
		bGuideNo2SelOnly=  ((NSNumber) (dict.getData("flgGuideNo2SelectOnly"))).boolValue;
		
		//選択した項目の初期化.
		nSelKoumoku = 0;
		// Cleared here; dispFlow then points it at the first row's button.
		btnKoumokuMae = null;
		
		// Builds the rows from the values just read, so it must come after them.
		dispFlow(null);

		this.setupGesture();

		return this;

	}

	/**
	 * 初期化.
	 * 
	 * @param nibNameOrNil  null でかまわない.
	 * @param nibBundleOrNil  null でかまわない.
	 * @return インスタンス.
	 */
	public olvcSelThumb initWithNibName(String nibNameOrNil, Object nibBundleOrNil) {
		return this;
	}



	/**
	 * viewDidLoad.
	 */
	@Override
	public void viewDidLoad() {
		super.viewDidLoad();
	}



	/**
	 * ジェスチャーの設定（処理なし）.
	 */
	public void setupGesture() {
	}


	/**
	 * ガイド表示（処理なし）.
	 */
	public void dispGuide(Object sender) {

	}


	/**
	 * 戻る.
	 */
	public void actBack(){

		if( isRun==false ){
			return;
		}

		//カテゴリ取消し.
	    NSNotificationCenter.defaultCenter().postNotificationName("notifyDisplayChart",this);
	    
	    AppDelegate_Share.getIns().setModeAnim(41);
	    
	    //Chartに戻る.
	    AppDelegate_Share.getIns().navController.popViewControllerAnimated(false);

	    // Tells the flow system the detail selection was cancelled, after this controller has been
	    // popped.
	    Flow_System_To.GetLpFlow_System_To().OperationFlowSyousaiCancel();
	  
	    isRun = true;
	}



	/**
	 * 項目をクリックした.
	 * 
	 * @param sender nnsBtnKoumoku
	 */
	public void actSelKoumoku(Object sender){

		if( this.isRun==false ){
			return;
		}

		//呼び出し元のボタン取得.
		nnsBtnKoumoku vw = (nnsBtnKoumoku)(((NSNotificationCenter.UISender)sender).object);
		
		// The tag is the row index set in dispFlow, so 0 is the current box and 1 the second row.
		int nKoumokuNo = vw.tag;
		
		//ガイドの「２」選択のみの処理を行う場合.
		if( this.bGuideNo2SelOnly==true && nKoumokuNo!=1){
			Flow_System_To.GetLpFlow_System_To().SE_GuideErr();
			return;
		}
		
		//選択した箱の情報を取得.
		flow_structure_to.ko_flowchart_box boxSel = 
			Flow_System_To.GetLpFlow_System_To().GetFlowchartBox( vw.nSelBoxNo );
		
		
	    // nSelKoumoku is unboxed for this test. A press on a different row only moves the
	    // highlight and swaps the thumbnail; a press on the row already highlighted takes the else
	    // branch and confirms it.
	    if( this.nSelKoumoku!=nKoumokuNo){
	    	
	    	//選択項目変化.
	    	
	    	//古い項目の選択解除.
	     	this.btnKoumokuMae.selectKoumoku(false);
	    	
	    	//新しい項目の選択.
	    	vw.selectKoumoku(true);
	    	
	    	//選択している項目の変更.
	    	nSelKoumoku = nKoumokuNo;
	    	
	    	this.btnKoumokuMae = vw;
		    
	    	//サムネイル切替.
	    	NSDictionary dict =(NSDictionary) AppDelegate_Share.getIns().arrThumbsList.objectAtIndex( boxSel.picture_no );
	    	// Shows the pressed row's box picture: that box's picture_no indexes arrThumbsList,
	    	// whose entries hold the file name under "fname".
	    	NSString pictureStr = (NSString)dict.getData("fname" );
	    	ivThumb.setImage(pictureStr.data);
	    	
    	
	    }else{

     		
	    	// Only box types 0, 1, 3 and 5 can be confirmed; other types are just logged.
	    	switch( boxSel.type ){
	  		case '\0':
			case '\1':
			case '\3':
			case '\5':
				
	    		//ニュースなど詳細設定を行う箱の場合
				
				//遷移フラグオフ.
				isRun = false;

				// With a positive badendno the choice is committed at once without animation and
				// isRun is restored. Otherwise the chart is hidden, the zoom runs, and isRun is
				// left false.
				if( boxSel.badendno > 0  ){
	
		    		//Set情報作成.
		    		Flow_Box_Make_To.BoxSelectPassageSet(nSelBoxNo);
		    				    		
		    		//フローの終了状態設定.
		    		Flow_Box_Make_To.SetFlowExitStatus(1);
		    		
		    		//次の箱に ジャンプしてください　処理
					Flow_System_To.GetLpFlow_System_To().OperationFlowSyousaiDecide( nKoumokuNo );
					
					//遷移フラグオンに戻す.
					isRun = true;
					
				}
				else{
					//ロックボタン非表示.
					pelvinor.trans.TimeChart.vcTimeChart2.postTimeChart2VC.view.hidden=true;
					
					//チャート非表示通知.
					NSNotificationCenter.defaultCenter().postNotificationName("notifyHiddenChart", this);
					
					Flow_System_To.GetLpFlow_System_To().SE_Jump();
					
					//拡大アニメーションの開始位置を保存.
					System.arraycopy(ivThumb.frame, 0, ivThumb.scalePos, 0, 4);
					
				    // First stage: fades every subview of the view while growing the thumbnail
				    // from its saved frame to 960x544 times viewScale.
				    PTimerAnimation.AnimationProc canceler_ime = new PTimerAnimation.AnimationProc(){
				    	boolean isFirst = true;
				    	float targetW,targetH;
				    	@Override
				    	public void update(float divVal, float absoVal,	float progress) {
				    		// One-time setup on the first update: clears the RGB ambient tint and
				    		// prepares the subviews' fade.
				    		if( isFirst ){
				    			targetW = 960*viewScale;
				    			targetH = 544*viewScale;
				    			ivThumb.image.amb[0]=0.0f;
				    			ivThumb.image.amb[1]=0.0f;
				    			ivThumb.image.amb[2]=0.0f;
				    			ivThumb.alpha = 1.0f;
				    			isFirst = false;
				    			sendThis.view.setInitAllAlphaAnime();
				    		}
				      		//全体透明 画面
				    		for( UIView obj : sendThis.view.subviews ){
				    			obj.setAllAlphaAnime(0.0f, progress);
				    		}
				    		
				    		//サムネイルを画面全体まで拡大.
				    		ivThumb.frame[0] = ivThumb.scalePos[0]+(0-ivThumb.scalePos[0])*progress;
				    		ivThumb.frame[1] = ivThumb.scalePos[1]+(0-ivThumb.scalePos[1])*progress;
				    		// Width and height move linearly from the saved size to targetW and
				    		// targetH; with viewScale 1 at progress 0.5 the width is 768 + (960 -
				    		// 768) * 0.5 = 864.
				    		ivThumb.frame[2] = ivThumb.scalePos[2]+(targetW-ivThumb.scalePos[2])*progress;
				    		ivThumb.frame[3] = ivThumb.scalePos[3]+(targetH-ivThumb.scalePos[3])*progress;
					    		
					    	// Ambient alpha rises from the 0.7 set in dispFlow to 1.0 as the zoom
					    	// completes.
					    	float alphaAmb = 0.7f + 0.3f*progress;
					    	ivThumb.image.amb[3]=alphaAmb;
					    	ivThumb.alpha = 1.0f;
				    	}

						@Override
						public void finish() {
							// Second stage, registered only once the first ends: fades the
							// thumbnail out while scale[0] grows from 1 to 2, then commits the
							// choice in its finish.
							PTimerAnimation.AnimationProc animeproc = new PTimerAnimation.AnimationProc(){

								@Override
								public void update(float divVal, float absoVal,	float progress) {
							    		float alphaVal = 1.0f-progress;
						    		ivThumb.image.amb[3]=0f;
								    	ivThumb.alpha = alphaVal;
								    	//拡大率
								    	ivThumb.scale[0]=1.0f+progress;
								}

								@Override
								public void finish() {
						
						    		//Set情報作成.
						    		Flow_Box_Make_To.BoxSelectPassageSet(nSelBoxNo);
						    		

						    		//フローの終了状態設定.
						    		Flow_Box_Make_To.SetFlowExitStatus( 1 );
						    		

						    		// Runs the same commit steps as the positive-badendno path,
						    		// but only after both animation stages have finished.
						    		PUtil.PLog_v("olvSelThumb","詳細ジャンプ実行 #"+nSelBoxNo+"[Flow_Box_Make_To.FLOW_EXIT_JUMP]_"+nKoumokuNo+"項目が選ばれた");
						    		//次の箱に ジャンプしてください　処理
									Flow_System_To.GetLpFlow_System_To().OperationFlowSyousaiDecide( nKoumokuNo );
									
									// This branch is reached only when badendno is not positive,
									// so the test passes only for zero; it then asks the log view
									// to fade out and be removed.
									if( boxSel.badendno == 0 ){
										PUtil.PLog_v("olvSelThumb", "LogVCがフローの下に表示されてる場合削除させるためNotify投げる");
										//LogVC内のVC削除.
										NSNotificationCenter.defaultCenter().postNotificationName("notifyDisplayFadeOutAndDeleteLogVC", this);
									}
								}
				    			
				    		};
				    		
					    	PTimerAnimation.RegAnimation(0, 1.0f, 0.1f, 0.25f, ivThumb, animeproc );
						}
				    	
				    };
				    
				    //サムネイル拡大の時間.
			    	PTimerAnimation.RegAnimation(0, 1.0f, 0, 0.6f, this.view, canceler_ime);
					
				}
				
			    
				break;
			default:
				PUtil.PLog_v("olvSelThumb", "選択できない項目です :"+boxSel.type);
				break;
			}


	    }
		
		return;
	}

	/**
	 * 項目とサムネイルの表示.
	 */
	public void dispFlow(Object sender){

		this.view.setNeedsDisplay();
		
		//ストーリームーブボードを検索.
		flow_structure_to.ko_flowchart_board boardSel = 
			Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(nSelStory, nSelBoard);
		
		flow_structure_to.ko_flowchart_box boxSel = 
			Flow_System_To.GetLpFlow_System_To().GetFlowchartBox( nSelBoxNo );
		
		//サムネイル部分背景色設定.
		UIColor col = Flow_Box_Make_To.getColor4Story(boxSel.story);
		// The frame colour depends only on the story of the box passed to initWithSelected.
		ivThumbWaku.setBackgroundColor(col);

		//サムネイルセット.
		NSDictionary dict =(NSDictionary) AppDelegate_Share.getIns().arrThumbsList.objectAtIndex( boxSel.picture_no );
		NSString pictureStr = (NSString)dict.getData("fname" );
		this.ivThumb.setImage(	pictureStr.data );
		
		// Resets the look a previous zoom may have left: full view alpha, no RGB ambient tint, and
		// ambient alpha 0.7, which the zoom raises to 1.
		ivThumb.alpha = 1.0f;
        ivThumb.image.amb[0]=(0.0f/255);
        ivThumb.image.amb[1]=(0.0f/255);
        ivThumb.image.amb[2]=(0.0f/255); 
        ivThumb.image.amb[3] = 0.7f;
		
		// Extra logging for this one story and board pair only.
		if( nSelStory==2 && nSelBoard==16 ){
			PUtil.PLog_v("olvcSelThumb","PicNo:"+(int)boxSel.picture_no);
			PUtil.PLog_v("olvcSelThumb","Type:"+(int)boxSel.type);
			PUtil.PLog_v("olvcSelThumb","nSelBoxNo:"+nSelBoxNo);
		}
		
		//項目(Box)セット.
		int cnt;

		//動的配列用カウンタ初期化
		cnt=0;

		int tmpType;
		int tmpBox = 0;
		// boardSel.cnt is the row count; it must not exceed nnsBtnNum, since each row takes one
		// slot of bufBtns.
		int cntMax = boardSel.cnt;		

		this.arrKoumoku = new NSArray( boardSel.cnt );

		// The first row takes the board's first box number but shows the time and title of the box
		// from initWithSelected.
		tmpBox = boardSel.box_no[cnt];

		//一番上は、現在の箱.
		NSDictionary dictBuff = new NSDictionary();
		NSString sendStr = new NSString();

		// For hour 9, minute 5 and box 12 this gives "(09:05)#12", followed by the title decoded
		// as Shift_JIS.
		sendStr.data = String.format("(%02d:%02d)#%d",(int) boxSel.hour, (int) boxSel.min, tmpBox);
		sendStr.data += "["+boxSel.title.getString("Shift_JIS")+"]";
		
		dictBuff.addData("type", NSNumber.numberWithInt(0) );
		dictBuff.addData("text", sendStr );
		dictBuff.addData("boxno", NSNumber.numberWithInt(tmpBox) );

		//配列に情報を追加.
		this.arrKoumoku.addObject( dictBuff );
		++cnt;

		// n and cnt advance together, so each further board box becomes one row, in order.
		for( int n=1; n<cntMax; ++n ){
			tmpBox = boardSel.box_no[cnt];
		    flow_structure_to.ko_flowchart_box bufBox;

			//箱データ取得.
			bufBox = Flow_System_To.GetLpFlow_System_To().GetFlowchartBox( tmpBox );

			//type取得.
			tmpType = bufBox.type;


			NSString sendStr1 = new NSString();
			// Later rows read, for example, "[Type:3]...#14[title]".
			sendStr1.data = String.format("[Type:%d]...#%d",tmpType,tmpBox);
			sendStr1.data += "["+bufBox.title.getString("Shift_JIS")+"]";

			NSDictionary dictBuff1 = new NSDictionary();
			dictBuff1.addData("type", NSNumber.numberWithInt(tmpType) );
			dictBuff1.addData("text", sendStr1 );
			dictBuff1.addData("boxno", NSNumber.numberWithInt(tmpBox) );

			//配列に情報を追加.
			this.arrKoumoku.addObject( dictBuff1 );

			//カウンタアップ.
			++cnt;
		}


		final float btnH = 60*viewScale;
		float allBtnH = this.arrKoumoku.count() * btnH;
		// Centres the rows on the thumbnail: with viewScale 1 and 3 rows, (432 - 180) / 2 = 126,
		// so the rows start at y = 126 + 90 = 216, then 276 and 336.
		float topOffY = (ivThumb.frame[3] - allBtnH)/2;


		//各項目ボタンセット.
		for( int i=0; i<this.arrKoumoku.count(); ++i ){
			NSDictionary dictBuf = (NSDictionary) this.arrKoumoku.objectAtIndex(i);
			int tmpBoxNo = ((NSNumber)dictBuf.getData("boxno")).intValue;

			bufBtns[i].frame[1]= i*btnH + topOffY + ivThumb.frame[1];
			bufBtns[i].nSelBoxNo = tmpBoxNo;
			bufBtns[i].nSelPos = i;
			// This tag is what actSelKoumoku compares with nSelKoumoku.
			bufBtns[i].tag = i;
			
			if( i==0 ){
				//選択されている項目.
				this.btnKoumokuMae =  bufBtns[i];
			}
			
			//ガイドの「２」選択のみの場合は2番目の項目を選択状態にする.
			if( this.bGuideNo2SelOnly==true ){
				// In guide mode row 1 is highlighted and announced through "notifyKoumokuBegan",
				// while btnKoumokuMae still points at row 0.
				if( i==1 ){
					this.btnKoumokuMae.selectKoumoku(false);
					bufBtns[i].selectKoumoku(true);
					nSelKoumoku = 1;
					NSNotificationCenter.defaultCenter().postNotificationName("notifyKoumokuBegan", bufBtns[i]);
				}
			}else{
				if( i==0 ){
					bufBtns[i].selectKoumoku(true);
				}else{
					bufBtns[i].selectKoumoku(false);
				}
			}
			
			// Only rows that have an item are shown; the remaining buttons keep the hidden state
			// from build.
			bufBtns[i].hidden = false;
			bufBtns[i].userInteractionEnabled = true;
			bufBtns[i].initBtnImg();
		}
		// Routes each "notifyKoumokuBegan" post to actSelKoumoku; viewDidUnload and dealloc remove
		// this observer.
		NSNotificationCenter.defaultCenter().addObserver(this, "actSelKoumoku","notifyKoumokuBegan", null);
		
		this.view.setNeedsDisplay();

	}


	/**
	 * didReceiveMemoryWarning.
	 */
	@Override
	public void didReceiveMemoryWarning() {
		super.didReceiveMemoryWarning();
	}


	/**
	 * viewDidUnload.
	 */
	@Override
	public void viewDidUnload() {
		super.viewDidUnload();
		NSNotificationCenter.defaultCenter().removeObserver(this);
	}


	/**
	 * dealloc: 削除用.
	 */
	@Override
	public void dealloc(){

		// Returns early when isDeleted is already true, so a repeated call does nothing.
		if( this.isDeleted == true ) return;

		// Unsubscribed first so no notification reaches actSelKoumoku while the fields below are
		// cleared.
		NSNotificationCenter.defaultCenter().removeObserver(this);

		if( this.arrKoumoku!=null ){
			this.arrKoumoku.list.clear();
			this.arrKoumoku.list = null;
			this.arrKoumoku = null;
		}

		if( this.btnBack!=null ) this.btnBack.dealloc();
		if( this.ivThumb!=null ) this.ivThumb.dealloc();
		if( this.ivThumbWaku!=null ) this.ivThumbWaku.dealloc();
		
		this.btnBack = null;
		this.ivThumb = null;
        this.ivThumbWaku = null;

		super.dealloc();

	}

}
