/*
 * Drives a bonus-content menu made of a scrollable table of thumbnail rows and four buttons below
 * it. The buttons switch between a movie list and an episode list, open the quiz, or go back.
 * build creates the views and picks the starting list from per-category counts that come from the
 * shared Addition_Contents instance. chageViewMode then rebuilds the rows for nowSelectContents,
 * calling tableReloadData once per visible row to fill a cell and add it to the table. Row taps,
 * the quiz button and the back button all hand the choice to Addition_Contents.
 */
package pelvinor.trans.menu;

import baseSystem.font.POrigFont;
import baseSystem.iphone.UITableView;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matBonus;
import imageMat.matSiori;

import java.util.ArrayList;

import pelvinor.trans.etc.AppDelegate_Share;

/**
 * 特典コンテンツセレクトバー
 *
 */
public class Addition_ContentsVC extends vcUnivBase
{

    /**
     * These ids serve as nowSelectContents values and as the category argument to GetDispBoadNum,
     * GetDispBoad, GetTitleNo and OperationDecide.
     */
    public static final int MOVIE_BTN = 0;
    public static final int DOADOA_BTN = 1;
    public static final int QUIZ_BTN = 2;
    public static final int EPISODE_BTN = 3;
    public static final int NUM_BTN = 4;

    /** 選択されたセル id */
    public int selectedCellId = -1;
    public int numberOfRows;
    public UITableView tblDataSelect;
    public nnsButton movieBtn;      //映像ボタン
    public nnsButton episodeBtn;    //話ボタン
    public nnsButton quizBtn;       //狂熱問答ボタン
    public nnsButton  backBtn;       //戻るボタン

    /** 一時的なセルを持つ */
    public ArrayList<Addition_ContentsCell> tmpCell = null;

    /** 現在選択されているコンテンツ id */
    int nowSelectContents;

    /**
     * 現在選択されているコンテンツを変更する
     *
     * @param contents 変更後のコンテンツ id
     */
    public void setNowSelectContents(int contents, int m_MovieNo) {
        // The id must be stored before chageViewMode runs, because that method reads it to choose
        // which list to build.
        nowSelectContents = contents;
        chageViewMode();
    }

    //画像の読み込み
    public  imageMat.matBonus _matBonus;
    /**
     * Both image sets are created and initialized on the first tableReloadData call; dealloc drops
     * the references.
     */
    public  imageMat.matSiori _matSiori;

    /** タイトル番号からサムネイル番号への変換テーブル */
    private final  int[] matTable = new int[]{
            0
            ,1
            ,2
            ,3
            ,4
            ,5
            ,6
            ,7
            ,8
            ,9
            ,10
            ,11
            ,12
            ,13
            ,14
            ,15
            ,16
            ,17
            ,18
            ,19
            ,20
            ,21
            ,22
            ,23
            ,24
            ,25
            ,26
            ,27
            ,28
            ,29
            ,30
            ,31
            ,32
            ,33
            ,34
            ,35
            ,36
        };
    /** タイトルテーブル  */
    private final String[] title_tbl = new String[] {
        "开场",
        "预告１１：００－１２：００",
		"预告１２：００－１３：００",
		"预告１３：００－１４：００",
		"预告１４：００－１５：００",
		"预告１５：００－１６：００",
		"预告１６：００－１７：００",
		"预告１７：００－１８：００",
		"预告１８：００－２０：００",
		"迦南篇预告",
		"铃音篇预告",
		"环保哥门扉冒险",
        "狂热问答４２８\r\n",
        "特别章节１","特别章节２","特别章节３",
        "特别章节４","特别章节５","特别章节６",
        "特别章节７","特别章节８","特别章节９",
        "特别章节１０","特别章节１１","特别章节１２",
		"特别章节１３","特别章节１４","特别章节１５",
		"特别章节１６","特别章节１７","特别章节１８",
		"特别章节１９","特别章节２０","特别章节２１",
		"特别章节２２",
	};
    /** CONSTRCT */
    public Addition_ContentsVC() {
        super();
        // build must run first, because chageViewMode dereferences the table and all four buttons
        // that build creates.
        build();
        chageViewMode();
    }

    /**
      * UIViewの削除処理
 	 */
    @Override
    public void dealloc(){

        // Each reference is set to null after release, so a repeated dealloc skips it.
        if(tblDataSelect != null){
            tblDataSelect.dealloc();
            tblDataSelect = null;
        }
        if(quizBtn != null){
            quizBtn.dealloc();
            quizBtn = null;
        }

        if(episodeBtn != null){
            episodeBtn.dealloc();
            episodeBtn = null;
        }

        if(movieBtn != null){
            movieBtn.dealloc();
            movieBtn = null;
        }

        if(backBtn != null){
            backBtn.dealloc();
            backBtn = null;
        }
        _matBonus = null;
        _matSiori = null;
    }

    /** メモリの配置 */
    @Override
    public void build(){
		// The table frame is 972 by 544 base units at the top-left; the buttons below all sit at y
		// 568, just under it.
		float[] tvr = {0 , 0 , 972.0f  * viewScale , 544.0f * viewScale };
		float[] tvrc = { 972.0f * viewScale ,1088.0f * viewScale};
	
		tblDataSelect = new UITableView(tvr,tvrc);

		tblDataSelect.setBgColor(0,0,0);
		tblDataSelect.setAlpha(0.0f);
        tblDataSelect.horizonScroll = false;
		tblDataSelect.userInteractionEnabled = true;
		view.addView(tblDataSelect);

        // All four buttons share y 568 and a size of 220 by 62, placed 240 units apart: episode at
        // 10, movie at 250, quiz at 490, back at 730.
        quizBtn = new nnsButton();
        quizBtn.setFrame(490.0f * viewScale , 568.0f * viewScale, 220.0f * viewScale , 62.0f * viewScale );
        quizBtn.setTitle("狂热问答４２８", 0);
        quizBtn.setTitle("狂热问答４２８", 1);
        quizBtn.setTitle("狂热问答４２８", 2);
        // Title fonts for states 0, 1 and 2 are white, gray 98 and gray 51 at base size 30; every
        // button repeats this pattern.
        quizBtn.getTitleFont(0).size = (int)(viewScale * 30.0f);
        quizBtn.getTitleFont(0).setColor(255, 255, 255);
        quizBtn.getTitleFont(0).family = POrigFont.getData("SkipStd-B");
        quizBtn.getTitleFont(1).size = (int)(viewScale * 30.0f);
        quizBtn.getTitleFont(1).setColor(98, 98, 98);
        quizBtn.getTitleFont(1).family = POrigFont.getData("SkipStd-B");
        quizBtn.getTitleFont(2).size = (int)(viewScale * 30.0f);
        quizBtn.getTitleFont(2).setColor(51, 51, 51);
        quizBtn.getTitleFont(2).family = POrigFont.getData("SkipStd-B");
        // The handler is looked up by name, so quizBtnAct must keep that exact name; the same
        // holds for the other three handlers.
        quizBtn.regDidSelectFunc(this, "quizBtnAct");
        view.addView(quizBtn);

        episodeBtn = new nnsButton();
        episodeBtn.setFrame(10.0f * viewScale , 568.0f * viewScale, 220.0f * viewScale , 62.0f * viewScale );
        episodeBtn.setTitle("花絮", 0);
        episodeBtn.setTitle("花絮", 1);
        episodeBtn.setTitle("花絮", 2);
        episodeBtn.getTitleFont(0).size = (int)(viewScale * 30.0f);
        episodeBtn.getTitleFont(0).setColor(255, 255, 255);
        episodeBtn.getTitleFont(0).family = POrigFont.getData("SkipStd-B");
        episodeBtn.getTitleFont(1).size = (int)(viewScale * 30.0f);
        episodeBtn.getTitleFont(1).setColor(98, 98, 98);
        episodeBtn.getTitleFont(1).family = POrigFont.getData("SkipStd-B");
        episodeBtn.getTitleFont(2).size = (int)(viewScale * 30.0f);
        episodeBtn.getTitleFont(2).setColor(51, 51, 51);
        episodeBtn.getTitleFont(2).family = POrigFont.getData("SkipStd-B");
        episodeBtn.regDidSelectFunc(this, "episodeBtnAct");
        view.addView(episodeBtn);

        movieBtn = new nnsButton();
        movieBtn.setFrame(250.0f * viewScale , 568.0f * viewScale, 220.0f * viewScale , 62.0f * viewScale );
        movieBtn.setTitle("影像", 0);
        movieBtn.setTitle("影像", 1);
        movieBtn.setTitle("影像", 2);
        movieBtn.getTitleFont(0).size = (int)(viewScale * 30.0f);
        movieBtn.getTitleFont(0).setColor(255, 255, 255);
        movieBtn.getTitleFont(0).family = POrigFont.getData("SkipStd-B");
        movieBtn.getTitleFont(1).size = (int)(viewScale * 30.0f);
        movieBtn.getTitleFont(1).setColor(98, 98, 98);
        movieBtn.getTitleFont(1).family = POrigFont.getData("SkipStd-B");
        movieBtn.getTitleFont(2).size = (int)(viewScale * 30.0f);
        movieBtn.getTitleFont(2).setColor(51, 51, 51);
        movieBtn.getTitleFont(2).family = POrigFont.getData("SkipStd-B");
        movieBtn.regDidSelectFunc(this, "movieBtnAct");
        view.addView(movieBtn);

        backBtn = new nnsButton();
        backBtn.setFrame(730.0f * viewScale , 568.0f * viewScale, 220.0f * viewScale , 62.0f * viewScale );
        backBtn.setTitle("返回", 0);
        backBtn.setTitle("返回", 1);
        backBtn.setTitle("返回", 2);
        backBtn.getTitleFont(0).size = (int)(viewScale * 30.0f);
        backBtn.getTitleFont(0).setColor(255, 255, 255);
        backBtn.getTitleFont(0).family = POrigFont.getData("SkipStd-B");
        backBtn.getTitleFont(1).size = (int)(viewScale * 30.0f);
        backBtn.getTitleFont(1).setColor(98, 98, 98);
        backBtn.getTitleFont(1).family = POrigFont.getData("SkipStd-B");
        backBtn.getTitleFont(2).size = (int)(viewScale * 30.0f);
        backBtn.getTitleFont(2).setColor(51, 51, 51);
        backBtn.getTitleFont(2).family = POrigFont.getData("SkipStd-B");
        backBtn.regDidSelectFunc(this, "backBtnAct");
        view.addView(backBtn);
        
        btnHidden(false);

        // A quiz count of zero or less hides the button. Otherwise, if
        // SpecialEpQuizOpenFlagGet(10) is true, the button stays visible but disabled. Later
        // btnHidden calls reset hidden but never enabled, so the disable lasts.
        if (Addition_Contents.GetLpAddition_Contents().GetDispBoadNum(QUIZ_BTN) <= 0) {
            quizBtn.hidden = true;
        }
        else {
            if (Addition_Contents.SpecialEpQuizOpenFlagGet(10)) {
                quizBtn.setEnabled(false);
            }
        }

        // Episode is checked before movie, so when both counts are positive the movie list is
        // selected first; when neither is positive, nowSelectContents keeps its default 0, which
        // equals MOVIE_BTN.
        if (Addition_Contents.GetLpAddition_Contents().GetDispBoadNum(EPISODE_BTN) <= 0) {
            episodeBtn.hidden = true;
        }
        else {
            nowSelectContents = EPISODE_BTN;
        }

        if (Addition_Contents.GetLpAddition_Contents().GetDispBoadNum(MOVIE_BTN) <= 0) {
            movieBtn.hidden = true;
        }
        else {
            nowSelectContents = MOVIE_BTN;
        }
        // No cells exist yet at this point; the constructor's chageViewMode call adds the rows
        // afterwards.
        tblDataSelect.reloadData();
    }

    /** ボタンの表示 */
    public void btnHidden(boolean flg){
        // All four buttons are first set to flg, and then any category with no displayable items
        // is forced back to hidden. So btnHidden(false) shows back plus only the buttons that have
        // content.
        quizBtn.hidden = flg;
        episodeBtn.hidden = flg;
        movieBtn.hidden = flg;
        backBtn.hidden = flg;

        if (Addition_Contents.GetLpAddition_Contents().GetDispBoadNum(QUIZ_BTN) <= 0) {
            quizBtn.hidden = true;
        }
        if (Addition_Contents.GetLpAddition_Contents().GetDispBoadNum(EPISODE_BTN) <= 0) {
            episodeBtn.hidden = true;
        }
        if (Addition_Contents.GetLpAddition_Contents().GetDispBoadNum(MOVIE_BTN) <= 0) {
            movieBtn.hidden = true;
        }
    }

    /** 画面の変更 */
    public void chageViewMode(){
        btnHidden(false);
        try
        {
        	Addition_Contents adc = Addition_Contents.GetLpAddition_Contents();
        	if (adc != null)
            {
                //各コンテンツの表示数を問い合わせる
				int temp = adc.GetDispBoadNum(QUIZ_BTN);
                if (temp <= 0) {
                    //狂熱問答のボタンを表示されないように
                    quizBtn.hidden = true;
                }
                temp = adc.GetDispBoadNum(EPISODE_BTN);
                if (temp <= 0) {
                    //話のボタンを表示されないようにします。
                    episodeBtn.hidden = true;
                }
                else {
					if(nowSelectContents == EPISODE_BTN &&
					   nowSelectContents == MOVIE_BTN) {
						//ボタンを表示されるようにします。
						episodeBtn.hidden = false;
					}
                }
                
                PUtil.PLog_d("Addtion_Contents","nowSelectContents == " + nowSelectContents);
                PUtil.PLog_d("Addition_ContentsVC","temp == " + temp);
				temp = adc.GetDispBoadNum(MOVIE_BTN);
                if (temp <= 0) {
                    //映像のボタンを表示されないようにします。
                    movieBtn.hidden = true;
                }
                else {
                  	if(nowSelectContents == MOVIE_BTN) {
						//ボタンを表示されるようにします。
						movieBtn.hidden = false;
                    }
                }
                PUtil.PLog_d("Addtion_Contents","nowSelectContents == " + nowSelectContents);


                //セルを生成する
                if (tmpCell != null) {
                    // The old cells are dropped and the table emptied before new cells are made,
                    // so a mode switch never leaves rows from the other list.
                    tmpCell.clear();
                }
                else {
                    tmpCell = new ArrayList<Addition_ContentsCell>();
                }
                tblDataSelect.delAllCell();

                int listNum = 0;

                // Only the movie and episode modes produce rows; any other id leaves listNum at 0
                // and an empty table.
                if (nowSelectContents == MOVIE_BTN) {
                    listNum = adc.GetDispBoadNum(MOVIE_BTN);
                }
                else if (nowSelectContents == EPISODE_BTN) {
                    listNum = adc.GetDispBoadNum(EPISODE_BTN);
                }
                // One fresh cell is made per reported row; tableReloadData fetches cells by row
                // index, so each row it is given must be below listNum.
                for (int i = 0; i < listNum; i++) {
                    tmpCell.add(new Addition_ContentsCell());
                }

                /** ボーナスのコンテンツの開放状態判定用 */
				byte[] BonusFlag = Addition_Contents.GetBonusFlag();
            	// cellCOunt counts the rows filled so far. In movie mode, BonusFlag entries 1, 2
            	// and 3 each unlock a group: nine rows, then one row each. With only flags 2 and 3
            	// set, the calls are (0, AC_CONTENTS_MOVIE_KANAN) and then (1,
            	// AC_CONTENTS_MOVIE_SUZUNE).
            	int cellCOunt = 0;
                if (nowSelectContents == MOVIE_BTN) {
                    if (BonusFlag[1] != 0) {
                        // Inside this loop i and cellCOunt stay equal, so rows 0 to 8 receive
                        // titles 0 to 8.
                        for(int i = 0 ; i < 9 ; i ++) {
		                    tableReloadData(i,cellCOunt);
                            cellCOunt++;
                        }
                    }
                    if (BonusFlag[2] != 0) {
                        PUtil.PLog_d("","迦南篇预告影像开放");
                        tableReloadData(cellCOunt,Addition_Contents.AC_CONTENTS_MOVIE_KANAN);
                        cellCOunt++;
                    }
                    if (BonusFlag[3] != 0) {
                        PUtil.PLog_d("","铃音篇预告影像开放");
                        tableReloadData(cellCOunt,Addition_Contents.AC_CONTENTS_MOVIE_SUZUNE);
                        cellCOunt++;
                    }
				}
                else if(nowSelectContents == EPISODE_BTN)
                {
					// The loop scans 22 episode slots. Each slot with a nonzero GetDispBoad takes
					// the next free row and passes its GetTitleNo as CellNo, so hidden slots leave
					// no gaps. If only slots 0 and 3 show, rows 0 and 1 get the titles of slots 0
					// and 3.
					for(int i = 0 ; i<22 ; i++) {
						int judge = adc.GetDispBoad(nowSelectContents,i);
						int titleNo = adc.GetTitleNo(nowSelectContents,i);
						if(judge != 0) {
							//セルをリロードする
							this.tableReloadData(cellCOunt,titleNo);
							cellCOunt++;
						}
					}
				}

                //行の高さと間隔を設定する
                tblDataSelect.setInterVal((int)(10 * viewScale));
                tblDataSelect.setRowHeight(160 * viewScale);
                tblDataSelect.setHeaderHeight(0);
                // The scroll limit is (spacing + row height) times the row count; at factor 1 with
                // 11 rows that is (10 + 160) * 11 = 1870.
                float limit = (tblDataSelect.getInterVal() + tblDataSelect.getRowHeight()) * listNum;
                tblDataSelect.setLimitScroll(0.0f, 0.0f, tblDataSelect.frame[2], limit);
                // Returns to the top so a rebuilt list starts at its first row.
                tblDataSelect.contentOffset[1] = 0.0f;
            }
        }
        catch (NullPointerException e) {
			// Any exception is printed and the rebuild stops at that step, leaving any rows
			// already added in the table.
			e.printStackTrace();

        }catch(Exception ex){
			ex.printStackTrace();
        }

    }


	/**
	 * 1列ごとの表示
	 * @param row
	 * @param CellNo
	 */
	public void tableReloadData(int row ,int CellNo){

		PUtil.PLog_d("Addition_Contents","row == " + row);
		PUtil.PLog_d("Addition_Contents","row == " + CellNo);
        // セルの内容更新
		Addition_Contents adc = Addition_Contents.GetLpAddition_Contents();
		// A cell must already exist at this index in tmpCell; chageViewMode creates listNum cells
		// before any call.
		Addition_ContentsCell cell = tmpCell.get(row);
		// judge chooses the thumbnail below: 1 draws the title's own part, 2 draws part 36, and
		// any other value logs an error and leaves the black background.
		int judge    = adc.GetDispBoad(nowSelectContents,row);
		int titleNo  = adc.GetTitleNo(nowSelectContents,row);
        // 画像読込
		if (_matBonus == null) {
			// Created and initialized once, then reused for every later row.
			_matBonus = new matBonus();
			_matBonus.init();
		}
        if (_matSiori == null) {
            _matSiori = new matSiori();
            _matSiori.init();
        }
        if (nowSelectContents == MOVIE_BTN )
        {
			// The caller passes the movie's title: 0 is the opening, and 9 and 10 are the two
			// trailers, whichever rows they take.
			titleNo = CellNo;
        }
        else if (nowSelectContents == EPISODE_BTN )
        {
			  //行を使ってはいけない
			  // 花絮　は表示された順番に設定する
			titleNo = CellNo;
        }
		PUtil.PLog_d("","titleNo" + titleNo);
		PUtil.PLog_d("","" + judge);
		switch (judge) 
		{
        case 1:
			// matTable holds each index 0 to 36 as its own value, so the part drawn is
			// imgPart(titleNo); titleNo must stay below 37 here and below 35 for title_tbl.
			cell.thumbnailImage.setUIImage(_matBonus.imgPart(matTable[titleNo]));
			break;
        case 2:
            {
                 //ロックがかかったサムネイルを使う
                 cell.thumbnailImage.setUIImage(_matBonus.imgPart(36));
            }
			break;
        default:
			PUtil.PLog_e("Addtion_ContentsVC","cell ERROR!");
			break;
		}

        // Every cell gets the same backing part, whatever judge is.
        cell.thumbnailImagebg.setUIImage(_matSiori.imgPart(7));
		
		//タイトルセット
        cell.titleLabel.setText(title_tbl[titleNo]);
        // Filled cells darken the band from build's 0x54 to 0x18.
        cell.cellBG.setBgColor(0x18,0x18,0x18);
        // A tap on any filled cell calls didDownCell by name.
        cell.regDidSelectFunc(this, "didDownCell");
        //刷新
		if(tblDataSelect.getRowHeight() == 1.0f)
		{
        	//行の高さと間隔を設定する
        	tblDataSelect.setInterVal((int)(10 * viewScale));
        	// This block runs only when the row height reads exactly 1.0f, so the first filled
        	// cell gets the same spacing, row height and header that chageViewMode sets
        	// afterwards.
        	tblDataSelect.setRowHeight(160 * viewScale);
        	tblDataSelect.setHeaderHeight(0);
			tblDataSelect.contentOffset[1] = 0.0f;
        }
        	//スクロール範囲を設定する
        	float limit = (tblDataSelect.getInterVal() + tblDataSelect.getRowHeight()) * (tblDataSelect.getCellNum() + 1);
        	// The count uses getCellNum() + 1 because this cell is added only on the next line;
        	// for the third cell at factor 1 the limit is (10 + 160) * 3 = 510.
        	tblDataSelect.setLimitScroll(0.0f ,0.0f ,tblDataSelect.frame[2] , limit);
      		// Each cell goes into section 0 at its row index.
      		tblDataSelect.addCell(cell,new UITableView.NSIndexPath(0, row));
	}


    //現在選択されているセルの選択
    public void didDownCell(){
        PUtil.PLog_v("Additon_ContentsVC","didDownCell : " + tblDataSelect.selectSelNum);
        // selectSelNum is the table's index of the touched row and is forwarded together with the
        // current mode.
        selectedCellId = tblDataSelect.selectSelNum;
        Addition_Contents adc = Addition_Contents.GetLpAddition_Contents();
        adc.OperationDecide(nowSelectContents,selectedCellId);
    }

    /** 狂熱選択ボタン */
    public void quizBtnAct(){
        // The quiz is opened directly with index 0 and has no list of its own.
        Addition_Contents.GetLpAddition_Contents().OperationDecide(
                QUIZ_BTN, 0);
    }
    /** 話選択ボタン */
    public void episodeBtnAct(){
        // Pressing the tab that is already shown does nothing; otherwise a system sound plays and
        // the list is rebuilt for episodes.
        if (nowSelectContents != EPISODE_BTN) {
            AppDelegate_Share.getIns().playSysSE(0);
            setNowSelectContents(EPISODE_BTN,0);
        }
    }
    /** 映像選択ボタン */
    public void movieBtnAct(){
        if (nowSelectContents != MOVIE_BTN) {
            // Same pattern as episodeBtnAct: the sound and rebuild happen only on a real change of
            // mode.
            AppDelegate_Share.getIns().playSysSE(0);
            setNowSelectContents(MOVIE_BTN,0);
        }
    }
    /** 戻る選択ボタン */
    public void backBtnAct(){
        // Leaving the screen is handled entirely by Addition_Contents.
        Addition_Contents.GetLpAddition_Contents().OperationCancel();
    }
}
