/*
 * Runs the end-list screen, which shows a scrollable grid of end tiles, one column per story and
 * one row per entry, with a title strip above it and a label that names the selected tile. The
 * constructor calls build first, which creates the fixed widgets. It then calls viewDidLoad, which
 * reads the plist data, lays out the grid and title strip, fills the label and subscribes to
 * tile-touch notifications. Touches arrive in actTouchTilePos. There the label and selection frame
 * are updated, and a second tap on the same tile triggers the hint action. Button and tap outcomes
 * are handed to the End_List singleton. The scroll callbacks keep the title strip's horizontal
 * offset equal to the grid's.
 */
package pelvinor.trans.menu;

import baseSystem.PGl.PDelayTask;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSNumber;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.plistParser;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;
import gameSystem.Sample.vwTiled;
import gameSystem.Sample.vwTiledTitle;

import imageMat.matEnd;

import pelvinor.trans.etc.AppDelegate_Share;

/**
 * ＜終章一覧画面＞
 */
public class End_ListVC extends vcUnivBase {

	public matEnd imgMat_End;		//=>画像保持クラス

	//=ボタン定義
	public nnsButton btnBack;
	public nnsButton btnDisp;

	public UILabel  lblMessage = new UILabel();//=>テキストラベル

	public UIScrollView   vwScrl;		//=>スクロールビュー
	public UIScrollView   vwScrlTitle;	//=>スクロールビュー

	public float maeX;		//=>座標保持
	public float maeY;		//=>座標保持

	/**
	 * The base tile width and height are unscaled; layout code passes them through ChgVS, so at
	 * viewScale 1.0 a tile is drawn 224 by 126.
	 */
	public float[]  szTile = {112.0f, 63.0f};
	public float[] szTileTitle = {112.0f, 30.0f};	//=>各タイルの幅・高さ
	public float[] posTile = {0.0f, 0.0f};

	public vwTiled       vwTile;
	public vwTiledTitle  vwTileTitle;

	public int maxRowCount;

	public UIImageView  ivTitleBack;

	/**
	 * This label is set both in viewDidLoad and in actTouchTilePos, always as "#" plus the end
	 * number, with the end title appended only for opened tiles.
	 */
	public UILabel lblSelectTile;		//=>選択中のタイルのタイトルを表示するlabel(未開封：番号のみ　開封済み：番号とタイトル)

	/**
	 * arrDataEndList holds the raw parsed plist. arrDispEndList holds the trimmed copy shown on
	 * screen, with one array of row dictionaries per story.
	 */
	public NSArray  arrDataEndList;
	public NSArray  arrDispEndList;

	/**
	 * nTileX and nTileY pick the tile that viewDidLoad shows in the label. Later selections are
	 * tracked through vwTile.selTilePos rather than these fields.
	 */
	public int nTileX;		//=>選択中のタイル座標
	public int nTileY;		//
	public int nTileXMax;		//=>最大数
	public int nTileYMax;		//

	public End_ListVC()  {
		//UIViewとUIButtonを生成
		build();
		//UIViewにディレイタスクをインストール
		viewDidLoad();
	}

	/**
	* ＜UIView, UIButtonの生成とUIViewへのViewの張り込み処理＞
	*/
	@Override
	public void build()
	{
		matEnd imgMat_End = new matEnd();
		imgMat_End.init();

		//=>背景
		view.setBgColor(0.0f, 0.0f, 0.0f);
		view.setAlpha(1.0f);

		//=>タイトルラベル生成
		UILabel titleLbl = new UILabel();
		titleLbl.tag = 1;
		titleLbl.setFrame(ChgVS(0), ChgVS(0), ChgVS(140), ChgVS(20));
		titleLbl.setText("BAD END\u5217\u8868");
		titleLbl.setTextAlignment(0);
		titleLbl.getFont().size = ChgVS(14);
		titleLbl.getFont().setColor(204, 204, 204); //=>(0.8, 0.8, 0.8)
		view.addSubview(titleLbl);

		//=>タイトル画像生成
		UIImage orange_img = imgMat_End.imgPart(25);
		ivTitleBack = new UIImageView();
		ivTitleBack.tag = 5;
		ivTitleBack.setUIImage(orange_img);
		ivTitleBack.setFrame(ChgVS(140), ChgVS(0), ChgVS(340), ChgVS(20));
		ivTitleBack.setContentMode(0);
		view.addSubview(ivTitleBack);

		//=>戻るボタン生成
		btnBack = new nnsButton();
		btnBack.setFrame(ChgVS(280), ChgVS(284), ChgVS(150), ChgVS(31));
		// The selector is registered by name, so btnBackAction must stay public and keep exactly
		// this name.
		btnBack.regDidSelectFunc(this, "btnBackAction");
		btnBack.setTitle("\u8fd4\u56de");
		btnBack.setFontSize((int)(30*viewScale));
		btnBack.setFontType(POrigFont.getData("SkipStd-B"));
		btnBack.getTitleFont(0).size = ChgVS(15); btnBack.getTitleFont(0).setColor(255, 255, 255);
		btnBack.getTitleFont(1).size = ChgVS(15); btnBack.getTitleFont(1).setColor(102, 102, 102); //=>(0.4, 0.4, 0.4)
		view.addSubview(btnBack);

		//=>タイルラベル生成
		lblSelectTile = new UILabel();
		lblSelectTile.tag = 1;
		lblSelectTile.setFrame(ChgVS(140), ChgVS(0), ChgVS(340), ChgVS(19));
		lblSelectTile.setText("\u9009\u62e9\u6807\u9898");
		lblSelectTile.setTextAlignment(0);
		lblSelectTile.getFont().size = ChgVS(17);
		lblSelectTile.getFont().setColor(204, 204, 204); //=>(0.8, 0.8, 0.8)
		view.addSubview(lblSelectTile);

		//=>ヒント表示ボタン生成
		btnDisp = new nnsButton();
		btnDisp.setFrame(ChgVS(60), ChgVS(284), ChgVS(150), ChgVS(31));
		btnDisp.regDidSelectFunc(this, "actHintDisplay");
		btnDisp.setTitle("\u663e\u793a\u63d0\u793a");
		btnDisp.setFontSize((int)(30*viewScale));
		btnDisp.setFontType(POrigFont.getData("SkipStd-B"));
		btnDisp.getTitleFont(0).size = ChgVS(15); btnDisp.getTitleFont(0).setColor(255, 255, 255);
		btnDisp.getTitleFont(1).size = ChgVS(15); btnDisp.getTitleFont(1).setColor(102, 102, 102); //=>(0.4, 0.4, 0.4)
		view.addSubview(btnDisp);
	}

	/**
	* ＜タッチジェスチャー登録用関数＞
	*/
	public void setupGesture()
	{
	}

	/**
	* ＜表示サイズの拡大・縮小を行う処理＞
	*/
	private int ChgVS(int val)
	{
		// Doubles the value and then applies viewScale, truncating to int; for example ChgVS(51)
		// at viewScale 1.5 gives 153.
		return (int)(val * 2 * viewScale);
	}

	/**
	* ＜画面が表示される時に登録されるタスク＞
	*/
	@Override
	public void InitFadein(int nFrame)
	{
		//=>タイマー設定
		float f = nFrame/60.0f;

		//=>フェードイン
		view.setAlpha(0.0f);
	}

	/**
	* ＜画面からフェードアウトする時に登録されるタスク＞
	*/
	@Override
	public void InitFadeout(int nFrame)
	{
		//=>タイマー設定
		float f = nFrame/60.0f;

		//=>フェードアウト
		view.setAlpha(1.0f);
	}

	/**
	* ＜返るボタンの処理＞
	*/
	public void btnBackAction()
	{
		PUtil.PLog_d("End_ListVC", "btnBackAction : \u8fd4\u56de");	//=>デバック用

		// Leaving the screen is delegated to End_List, which decides what follows the cancel.
		End_List.GetLpEnd_List().OperationCancel();
	}

	/**
	* ＜endlistgrp.plistを読み込み表示用の配列を作る＞
	*/
	public void loadPlists2Arr()
	{
		//=>plistの読み込み
		arrDataEndList = (NSArray)plistParser.Parser("endlistgrp.plist");

		//=>キャラクターの開封終了数・行の開封数を取得する
		int maxHero = End_List.GetLpEnd_List().GetNowCharacterMax() - 1;
		maxRowCount = End_List.GetLpEnd_List().GetNowRowMax();

		arrDispEndList = new NSArray(maxHero + 1);

		//=>配列の宣言・初期化
		for (int story = 0; story < arrDataEndList.count() && story <= maxHero; story++){
			//=>plistの配列から該当箇所のものを取得
			NSArray arrBuf = (NSArray)((NSDictionary)arrDataEndList.get(story)).getData("arrInSect");

			NSArray arrNew = new NSArray(maxRowCount);

			// Each story keeps at most maxRowCount rows. For example, with 3 stories allowed, 4
			// rows allowed and a plist of 5 stories of 6 rows, the display array is 3 columns of 4
			// rows.
			for (int y = 0; y < arrBuf.count() && y < maxRowCount; y++){

				NSDictionary dictSel = new NSDictionary();
				dictSel = (NSDictionary)arrBuf.get(y);

				//=>タイルが開けているかどうか
				if (End_List.GetLpEnd_List().GetIsDispBox(story, y))
					dictSel.addData("flgDisp", NSNumber.numberWithBool(true));
				else
					dictSel.addData("flgDisp", NSNumber.numberWithBool(false));


				arrNew.addObject(dictSel);
				dictSel.release();
			}
			arrDispEndList.addObject(arrNew);
			arrNew.release();
		}

	}

	/**
	* ＜解放関数＞
	*/
	public void postDealloc()
	{
		arrDataEndList.release();
		arrDispEndList = null;

		vwScrl.release();
		vwScrlTitle.release();

		// Clearing the delegate stops the scroll view from calling back into this controller
		// during teardown.
		vwScrl.setDelegate(null);

		imgMat_End.release();

		btnBack.release();
		btnDisp.release();

		ivTitleBack.release();
		lblSelectTile.release();
		lblMessage.release();

		//=>スーパークラスの解放処理呼び出し
		super.dealloc();
	}

	/**
	* ＜解放関数＞
	*/
	@Override
	public void dealloc()
	{
		NSNotificationCenter.defaultCenter().removeObserver(this);
		// The observer is removed at once so no further touch notifications reach this object. The
		// releases themselves run later in postDealloc through an unsynced delay task.
		PDelayTask.StartUnSyncTask(this, "postDealloc", null, null);
	}

	/**
	* ＜メモリワーニング＞
	*/
	@Override
	public void didReceiveMemoryWarning()
	{
		//=>スーパークラスの呼び出し
		super.didReceiveMemoryWarning();
	}

	/**
	* ＜画面を表示させるための処理＞
	*/
	@Override
	public void viewDidLoad()
	{
		//=>スーパークラスの呼び出し
		super.viewDidLoad();

		// Must run before the layout below, because the column count, row count and tile data all
		// come from arrDispEndList and maxRowCount.
		loadPlists2Arr();

		imgMat_End = new matEnd();
		imgMat_End.init();

		szTile = new float[]{112.0f,63.0f};
		szTileTitle = new float[]{112.0f, 30.0f};

		//=>MaxW.MaxH(配列の数)
		int MaxW = arrDispEndList.count();
		// After this loop MaxH equals maxRowCount whenever there is at least one story, and stays
		// 0 when there are none.
		int MaxH = 0;
		for (int i = 0; i < MaxW; i++){
			if (MaxH <= maxRowCount)
				MaxH = maxRowCount;
		}

		//タイトル用
		vwTileTitle = new vwTiledTitle();
		float[] view_size = new float[4];
		view_size[0] = ChgVS(0);
		view_size[1] = ChgVS(0);
		// The title strip is one scaled title width per story; for example, 3 stories at viewScale
		// 1.0 give 672 wide and 60 high.
		view_size[2] = ChgVS((int)szTileTitle[0]) * arrDispEndList.count();
		view_size[3] = ChgVS((int)szTileTitle[1]);

		vwTileTitle.initWithFrame(view_size);

		//タイル用
		vwTile = new vwTiled();
		float[] sel_view_size = new float[4];
		sel_view_size[0] = 0.0f;
		sel_view_size[1] = 0.0f;
		// The grid content is scaled tile size times columns and rows; for example, 3 columns by 4
		// rows at viewScale 1.0 give 672 by 504.
		sel_view_size[2] = ChgVS((int)szTile[0]) * MaxW;
		sel_view_size[3] = ChgVS((int)szTile[1]) * MaxH;

		vwTile.initWithFrame(sel_view_size);
		vwTile.arrData = arrDispEndList;

		//=>scrlの作成
		float[] vwScrlFream = new float[4];
		vwScrlFream[0] = ChgVS(0);
		// The visible grid starts below the top label row and the title strip, which together
		// cover base heights 0 to 49.
		vwScrlFream[1] = ChgVS(51);
		vwScrlFream[2] = ChgVS(480);
		vwScrlFream[3] = ChgVS(230);
		float[] vwScrlSize = new float[2];
		// The scrollable content size is set to the whole tile view, so both axes can scroll to
		// every tile.
		vwScrlSize[0] = vwTile.frame[2];
		vwScrlSize[1] = vwTile.frame[3];
		vwScrl = new UIScrollView(vwScrlFream, vwScrlSize);
		vwScrl.setBgColor(0.0f, 0.0f, 0.0f);
		vwScrl.setAlpha(1.0f);
		vwScrl.verticalScroll = true;
		vwScrl.horizonScroll = true;
		vwScrl.bounces =false;
		vwScrl.pagingEnabled = false;
		vwScrl.enabledScroll = true;

		PUtil.PLog_d("", "arrDispEndList.count() == " + arrDispEndList.count());
		//=>データのタイル構成に合わせてview追加
		for (int i = 0; i < arrDispEndList.count(); i++) //x
		{
			NSArray arrBuf = (NSArray)arrDispEndList.get(i);

			PUtil.PLog_d("", "arrBuf.count() == " + arrBuf.count());
			for (int j = 0; j < arrBuf.count(); j++)//y
			{
				//=>タイルの表示
				float[] setFrame = new float[4];
				// Tile (column i, row j) is placed at scaled multiples of the tile size; for
				// example, i=2 and j=1 at viewScale 1.0 gives x=448, y=126.
				setFrame[0] = ChgVS((int)szTile[0]) * i;
				setFrame[1] = ChgVS((int)szTile[1]) * j;
				setFrame[2] = ChgVS((int)szTile[0]);
				setFrame[3] = ChgVS((int)szTile[1]);

				vwTile.drawRect(setFrame, vwScrl);
			}
		}
		// Touches on the grid scroll view are routed to touchForView, which passes them on to
		// vwTile.
		vwScrl.addTarget(this, "touchForView", 20);

		view.addSubview(vwScrl);

		//=>setScrollViewの作成
		float[] vwScrlTitleFream = new float[4];
		vwScrlTitleFream[0] = ChgVS(0);
		vwScrlTitleFream[1] = ChgVS(20);
		vwScrlTitleFream[2] = ChgVS(480);
		vwScrlTitleFream[3] = ChgVS(29);

		float[] vwScrlTitleSize = new float[2];
		vwScrlTitleSize[0] = vwTileTitle.frame[2];
		vwScrlTitleSize[1] = vwTileTitle.frame[3];
		vwScrlTitle = new UIScrollView(vwScrlTitleFream,vwScrlTitleSize);

		vwScrlTitle.setBgColor(0.0f, 0.0f, 0.0f);
		vwScrlTitle.setAlpha(1.0f);
		// The title strip cannot be scrolled by the user. Its offset is only moved from code, by
		// setScrollContentOfs and the three scroll callbacks, so it follows the grid horizontally.
		vwScrlTitle.verticalScroll = false;
		vwScrlTitle.horizonScroll = false;
		vwScrlTitle.bounces = false;
		vwScrlTitle.pagingEnabled = false;
		vwScrlTitle.enabledScroll = false;

		view.setTask(this, "setScrollContentOfs");

		//=>データのタイルタイトルに合わせてview追加
		float[] Rect = {0.0f, 0.0f, szTileTitle[0], szTileTitle[1]};
		for (int i = 0; i < arrDispEndList.count(); i++){
			// Title cells are placed at unscaled multiples of the title width; for example, column
			// 2 starts at x=224.
			Rect[0] = szTileTitle[0] * i;
			vwTileTitle.drawRect(Rect, vwScrlTitle);
		}

		view.addSubview(vwScrlTitle);

		vwTileTitle.release();
		vwTile.release();

		//=>selLabelの表示
		NSArray arrBuf;

		// Assumes at least one story with at least one row, since the selected tile is looked up
		// with no bounds check. The catch blocks that guard actTouchTilePos do not cover this
		// method.
		arrBuf = (NSArray)arrDispEndList.get(nTileX);

		//=>選択中のタイルの情報
		NSDictionary pictureDict = (NSDictionary)arrBuf.get(nTileY);
		NSString setEnfNo = (NSString)pictureDict.getData("no");
		int endNo = Integer.parseInt(setEnfNo.data);

		// An unopened tile shows only its number, so a tile whose "no" is "7" reads "#7". An
		// opened tile adds a space and its endTitle.
		if (!((NSNumber)pictureDict.getData("flgDisp")).boolValue) {
			//=>未開封の場合
			String str = new String("#" + "" + endNo);
			lblSelectTile.setText(str);
		}
		//=>開封済の場合
		else{
			NSDictionary pictureDict1 = (NSDictionary)arrBuf.get(nTileY);
			NSString setStr = (NSString)pictureDict1.getData("endTitle");
			String str = new String("# " + endNo + setStr.data);
			lblSelectTile.setText(str);
		}


		ivTitleBack.setUIImage(imgMat_End.imgPart(25));

		// Touch positions come in as notifications rather than direct calls. dealloc and
		// viewDidUnload both remove this observer.
		NSNotificationCenter.defaultCenter().addObserver(this, "actTouchTilePos", "notifyTouchTilePos", null);
	}


	/**
	* ＜タッチ時に呼ばれる関数＞
	*/
	public void actTouchTilePos(Object notification)
	{
		try {


		// userInfo carries tilePosX and tilePosY as NSNumber floats, which are truncated to column
		// and row indexes.
		NSDictionary dict = (NSDictionary)((NSNotificationCenter.UISender)notification).userInfo;
		NSNumber setValX = (NSNumber)dict.getData("tilePosX");
		NSNumber setValY = (NSNumber)dict.getData("tilePosY");
		int valX = (int)setValX.floatValue;
		int valY = (int)setValY.floatValue;

		//=>配列チェック
		NSArray arrBuf = (NSArray)arrDispEndList.get(valX);

		End_List _pEnd_List = End_List.GetLpEnd_List();
		// The tap is reported to End_List before the row bounds check, so a tap below a column's
		// last row is still reported, but the label and frame are left as they were.
		_pEnd_List.OperationTap(valX,valY);

		//=>配列はみだしチェック
		int maxY = arrBuf.count();
		if (valY >= maxY)
			return;

		//=>タッチしたタイルの情報
		NSDictionary pictureDict = (NSDictionary)arrBuf.get(valY);

		NSString setEnfNo = (NSString)pictureDict.getData("no");
		int endNo = Integer.parseInt(setEnfNo.data);

		NSDictionary dictSel = (NSDictionary)arrBuf.get(valY);

		NSNumber setInt = (NSNumber)pictureDict.getData("flgDisp");
		boolean flgDisp = setInt.boolValue;

		//=>未開封の場合
		if (!flgDisp) {
			String str = new String("#" + endNo);
			lblSelectTile.setText(str);
		}
		//=>開封済の場合
		else{
			NSString setStr = (NSString)dictSel.getData("endTitle");
			String str = new String("#" + endNo + "" + setStr.data);
			lblSelectTile.setText(str);
		}

		//=>前の状態保持
		float[] posMae = vwTile.selTilePos;


		//=>選択中の座標に設定
		vwTile.selTilePos = new float[]{valX, valY};


		//=>前回の座標と同じ場合(ヒント表示関数にジャンプ)
		if (posMae[0] == vwTile.selTilePos[0] && posMae[1] == vwTile.selTilePos[1])
			actHintDisplay();
		else{
		//=>タイルマップのフレームを描画
			vwTile.setWakuView(vwScrl, vwTile.selTilePos);

			AppDelegate_Share.getIns().playSysSE(1);
		}

		}
		catch (NullPointerException e) { e.printStackTrace();}
		catch (Exception e) { e.printStackTrace(); }
	}

	/**
	* タッチ座標をPosにして返す
	*/
	public float[] getTilePos(float[] posZahyo)
	{
		// Integer division by the unscaled tile size turns a point into tile indexes; for example,
		// (250, 70) with 112 by 63 gives column 2, row 1.
		int x = (int)posZahyo[0] / (int)szTile[0];
		int y = (int)posZahyo[1] / (int)szTile[1];

		float[] tilePos = new float[]{x, y};
		return tilePos;
	}

	/**
	* ＜以下タッチ用＞
	*/
	/**
	* ＜ヒントの表示を行う＞
	*/
	public void actHintDisplay()
	{
		End_List.GetLpEnd_List().OperationDecide();
	}


	/**
	* ＜スクロールビュー関連の処理＞
	*/

	//=>ドラッグ終了時に呼ばれる (scrollView:UIScrollView)
	public void scrollViewDidEndDragging(UIScrollView scrollView, boolean decelerate)
	{
		float[] setVwScrlTitle = {vwScrl.contentOffset[0], 0.0f};
		// Copies only the grid's horizontal offset, with vertical forced to 0, so the title strip
		// stays aligned with the columns under it. The same step is repeated in the two callbacks
		// below.
		vwScrlTitle.setContentOffset(setVwScrlTitle, true);

		vwScrlTitle.setNeedsDisplay();
	}

	//=>スクロールアニメーションが終了したことを伝えるデリゲートメソッド. (scrollView:UIScrollView)
	public void scrollViewDidEndScrollingAnimation(UIScrollView scrollView)
	{
		float[] setVwScrlTitle = {vwScrl.contentOffset[0], 0.0f};
		vwScrlTitle.setContentOffset(setVwScrlTitle, true);

		vwScrlTitle.setNeedsDisplay();
	}
	//=>スクロールが止まった時に呼ばれるメソッド. (scrollView:UIScrollView)
	public void scrollViewDidEndDecelerating(UIScrollView scrollView)
	{
		float[] setVwScrlTitle = {vwScrl.contentOffset[0], 0.0f};
		vwScrlTitle.setContentOffset(setVwScrlTitle, true);

		vwScrlTitle.setNeedsDisplay();
	}

	public void viewDidAppear(boolean animated)
	{
	}

	@Override
	public void viewDidUnload()
	{
		// The observer is removed before the fields are nulled, so a late touch notification
		// cannot run actTouchTilePos against cleared fields.
		NSNotificationCenter.defaultCenter().removeObserver(this);

		imgMat_End.release();
		imgMat_End = null;

		arrDataEndList.release();
		arrDataEndList = null;
		arrDispEndList.release();
		arrDispEndList = null;

		btnBack = null;
		btnDisp = null;

		vwScrl.setDelegate(null);
		vwScrl = null;
		vwScrlTitle = null;

		ivTitleBack = null;
		vwTile = null;
		vwTileTitle = null;
		lblSelectTile = null;
		lblMessage = null;

		//=>スーパークラスの解放処理呼び出し
		super.viewDidUnload();
	}

	//=>タイトル側のスクロール位置をタイル側に合わせる
	public void setScrollContentOfs() {
		// Writes the offset array directly, without animation, unlike the scroll callbacks, which
		// use setContentOffset with animation.
		vwScrlTitle.contentOffset[0] = vwScrl.contentOffset[0];
	}
	public void touchForView () {
		try {
			// Failures while handling the touch are printed and swallowed so the screen keeps
			// running.
			vwTile.touchForView(vwScrl);
		}
		catch (NullPointerException e) { e.printStackTrace();}
		catch (Exception e) { e.printStackTrace(); }
	}
}
