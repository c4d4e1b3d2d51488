/*
 * Builds the bookmark selection screen: a three-row table whose cells are filled from the
 * save-slot headers held by SaveLoad, plus a help button, a back button and a logo button along
 * the bottom. The constructor calls build, which creates the three cells and runs setCell on each
 * before adding them to the table. A tap on a cell goes through actionCell to actionCellTouch,
 * which passes the slot index to SaveLoad and records it on the shared AppDelegate_Share instance.
 * The help button opens its screen later through the renderer's pre-process list, and delayAct
 * makes the first of those calls a no-op.
 */
package pelvinor.trans.menu;

import android.content.Intent;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITableView;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matSiori;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.LogInfoVC;

public class SaveLoadVC extends vcUnivBase {

	private static final String		LOG_TAG						= SaveLoadVC.class.getSimpleName();
	/**
	 * Opened in the web browser by actBtnLogo when the logo is touched; it is public and static,
	 * so other code can replace it before that.
	 */
	public static String			JUMP_LOGO_URL				= "http://www.publisher.example/games/428/android/index.html";								// この画像をタッチしたときに飛ぶＷＥＢアドレス

	public UIButton btnProduct;
	/**
	 * Holds the three slot cells, where list index i is save slot i; build fills it and dealloc
	 * empties it.
	 */
	ArrayList<SaveLoadCell> tmpCell = null;
	public nnsButton btnBack;
	public nnsButton btnInfo;
	public matSiori _matSiori;
	public UITableView tblDataSelect;
	public UILabel lblMessage;
	/**
	 * While true, the next actInfo2 call only clears it and returns; actInfo sets it again on
	 * every press.
	 */
	public boolean delayAct = true;

	public SaveLoadVC() {
		super();
		build();
	}

	@Override
	public void dealloc() {
		// Each cell is released before the list is cleared, and each field is then set to null so
		// a repeated dealloc skips what is already gone.
		if(tmpCell != null){
			for(SaveLoadCell cl : tmpCell) {
				cl.dealloc();
			}
			tmpCell.clear();
			tmpCell = null;
		}
		if(btnBack != null){
			btnBack.dealloc();
			btnBack = null;
		}
		if(btnProduct != null){
			btnProduct.dealloc();
			btnProduct = null;
		}
		if(tblDataSelect != null){
			tblDataSelect.dealloc();
			tblDataSelect = null;
		}
		if(_matSiori != null){
			_matSiori.dealloc();
			_matSiori = null;
		}
		if(lblMessage != null){
			lblMessage.dealloc();
			lblMessage = null;
		}

		super.dealloc();
	}

	@Override
	public void build(){
		// Frame is x, y, width, height on a 960-wide layout; at viewScale 1 the table starts at y
		// 61 and is 960 by 468, and the content size equals the frame because scrolling is off.
		float[] frame = new float[]{0, 61*viewScale, 960*viewScale, 468*viewScale};
		float size[] = { frame[2], frame[3]};

		// Must exist before the setCell calls, which take every image they use from it.
		_matSiori = new matSiori();

		//データ選択テーブル
		tblDataSelect = new UITableView(frame, size);
		tblDataSelect.setBgColor(0, 0, 0);
		tblDataSelect.enabledScroll = false;
		tblDataSelect.userInteractionEnabled = true;

		tmpCell = new ArrayList<SaveLoadCell>();
		tmpCell.add(new SaveLoadCell());
		tmpCell.add(new SaveLoadCell());
		tmpCell.add(new SaveLoadCell());

		// setCell reads the cell from tmpCell, so the cells have to be in the list before these
		// calls and are filled before the table receives them.
		setCell(0);
		setCell(1);
		setCell(2);

		tblDataSelect.addCell(tmpCell.get(0), new UITableView.NSIndexPath(0, 0));
		tblDataSelect.addCell(tmpCell.get(1), new UITableView.NSIndexPath(0, 1));
		tblDataSelect.addCell(tmpCell.get(2), new UITableView.NSIndexPath(0, 2));
		tblDataSelect.setInterVal((int)(10*PDeviceInfo.get428Scale()));
		// All three rows take the first cell's height, since every cell is a SaveLoadCell.
		tblDataSelect.setRowHeight(tmpCell.get(0).frame[3]);
		tblDataSelect.setHeaderHeight(0);
		view.addSubview(tblDataSelect);

		//書籤選択ラベル
		lblMessage = new UILabel();
		lblMessage.setFrame(40 * viewScale, 12 * viewScale, 148 * viewScale, 54 * viewScale);
		lblMessage.setText( "选择书签");
		// Starts fully transparent, and nothing in this class raises its alpha.
		lblMessage.setAlpha(0);
		UIFont font = lblMessage.getFont();
		font.size = (int)(28 * viewScale);
		font.setColor(255, 255,255);
		view.addSubview(lblMessage);

		//戻るボタン
		btnBack = new nnsButton(); {
			btnBack.setFrame(650 * viewScale, 568 * viewScale, 300 * viewScale, 62 * viewScale);

			// The same title goes to states 0, 1 and 2, so the text stays the same in every button
			// state.
			btnBack.setTitle("返回", 0);
			btnBack.setTitle("返回", 1);
			btnBack.setTitle("返回", 2);

			// The handler is given by name, and the string matches the method btnBack below, so
			// renaming that method means changing this string too; the same holds for the other
			// regDidSelectFunc calls.
			btnBack.regDidSelectFunc(this, "btnBack");

			font = btnBack.getFont();
			font.size = (int)(28 * viewScale);
			font.setColor(255, 255, 255);
		}
		view.addSubview(btnBack);

		//操作説明ボタン
		btnInfo = new nnsButton();{
			btnInfo.setFrame(330 * viewScale, 568 * viewScale, 300 * viewScale, 62 * viewScale);

			btnInfo.setTitle("操作说明", 0);
			btnInfo.setTitle("操作说明", 1);
			btnInfo.setTitle("操作说明", 2);

			btnInfo.regDidSelectFunc(this, "actInfo");

			font = btnInfo.getFont();
			font.size = (int)(28 * viewScale);
			font.setColor(255, 255, 255);
		}
		view.addSubview(btnInfo);

		//ロゴボタン
		btnProduct = new UIButton();
		// A 62 by 62 square at the bottom left, on the same row (y 568) as the 300-wide help and
		// back buttons at x 330 and 650.
		btnProduct.setFrame(  10 * viewScale, 568 * viewScale, 62 * viewScale, 62 * viewScale );
		btnProduct.regDidSelectFunc(this, "alertView");

		UIButton chunLogoBtn = new UIButton();
		// Copies btnProduct's frame, then sets x and y to 0 because this button is added inside
		// btnProduct below; it keeps only the copied width and height.
		chunLogoBtn.setFrame(btnProduct.frame);
		chunLogoBtn.frame[0] = 0;
		chunLogoBtn.frame[1] = 0;

		{
			UIImage img = new UIImage("chunsoft.png");

			chunLogoBtn.setBackgroundImage(img, 0);
			chunLogoBtn.setBackgroundImage(img, 1);
			chunLogoBtn.setBackgroundImage(img, 2);
		}

		// Touches on this inner button call actBtnLogo, while btnProduct itself calls alertView,
		// which has an empty body.
		chunLogoBtn.regDidSelectFunc(this, "actBtnLogo");

		chunLogoBtn.hidden = false;
		btnProduct.hidden = false;
		chunLogoBtn.hidden = false;
		view.addSubview(btnProduct);
		btnProduct.addSubview(chunLogoBtn);
	}

	public void actProduct(){
		;
	}

	public void actBtnLogo(){
		AppDelegate_Share.getIns().playSysSE(0);
		//ＷＥＢブラウザを立ち上げる
		PDeviceInfo.getUiTht().showWebBrowser(JUMP_LOGO_URL);
	}

	//TODO 暫定
	private Intent getIntent(){
		return null;
	}

	/**
	 * Fills a header with random values: charaindex 0 to 13, charatime 600 to 1259, goodend 0 to
	 * 2, badend 0 to 99, playtime 0 to 59998, siori_flag a single bit from 0x01 to 0x40, and
	 * gazo_no an index into the thumbnail list.
	 */
	private SaveLoad.SioriHeader_t createTestSiroiData(int pos) {

		SaveLoad.SioriHeader_t data = new SaveLoad.SioriHeader_t();
		SaveLoad.SioriHeader_t.Siori_header sData = data.s;
		Random random = new Random();

		sData.ID.memset("0001");
		sData.charaindex = (short)random.nextInt(14);
		sData.charatime = random.nextInt(660) + 600;
		sData.goodend = (short)random.nextInt(3);
		sData.badend = (short)random.nextInt(100);
		sData.scNum = (short)random.nextInt(256);
		sData.playtime = random.nextInt(59999);

		sData.title.memset("ＧＡＭＥ　ＳＴＡＲＴ");
		sData.siori_flag = (short)(1 << (random.nextInt(7)));
		sData.gazo_no = (short)random.nextInt(AppDelegate_Share.getIns().arrThumbsList.list.size());
		sData.tamaria = (char) (random.nextInt(1) > 0 ? 1 : 0);
		sData.dispbad = 1;

		return data;
	}

	//メニュー
	public void setCell(int cellId) {

		// cellId must be 0, 1 or 2 to index tmpCell, and it is also the slot number passed to
		// SaveLoad.
		SaveLoadCell cell = tmpCell.get(cellId);
		SaveLoad _pSaveLoad = SaveLoad.GetLpSaveLoad();

		cell.titleObi.setUIImage(_matSiori.imgPart(15));//セル用の帯

		cell.timeBg.setUIImage(_matSiori.imgPart(6));//「時間」の部分

		UIImage img = _matSiori.imgPart(7);
		cell.thumbnailImagebg.setUIImage(img);//サムネイルフレーム

		long h0,h1,h2;
		long m1,m2;
		long hour, min;

		// The header is read even for an empty slot; the validity check at the end then clears the
		// text shown for it.
		SaveLoad.SioriHeader_t sioriData = SaveLoad.GetLpSaveLoad().GetSioriHeaderPointer( cellId );

		String tmpstr;

		//件数
		cell.IDLabel.setText("0"+(cellId + 1));

		//プレイ時間
		hour = sioriData.s.playtime / 60;
		// Hours are not limited to three digits: 1000 hours or more make h0 two digits long.
		min = sioriData.s.playtime % 60;
		h0 = hour / 100;		//h0:時間の１００の位
		h1 = hour % 100 / 10;	//h1:時間の１０の位
		h2 = hour % 10;			//h2:時間の１の位
		m1 = min % 60 / 10;		//m1:分の１０の位
		m2 = min % 10;			//m2:分の１の位
		// Builds the prefix followed by HHH:MM; playtime 7384 gives hour 123 and min 4, so the
		// text is 游戏时间123:04.
		StringBuilder tmpbuild = new StringBuilder();
		tmpbuild.append("游戏时间");
		tmpbuild.append(h0);
		tmpbuild.append(h1);
		tmpbuild.append(h2);
		tmpbuild.append(":");
		tmpbuild.append(m1);
		tmpbuild.append(m2);
		tmpstr = new String(tmpbuild);
		cell.playtimeLabel.setText( tmpstr );

		//キャラ
		switch(sioriData.s.charaindex){
			// Each charaindex selects one image part, and for index 3 tamaria chooses between two
			// parts; values above 10 match no case and leave the current image in place.
			case 0:cell.charaindex.setUIImage(_matSiori.imgPart(18));break;
			case 1:cell.charaindex.setUIImage(_matSiori.imgPart(17));break;
			case 2:cell.charaindex.setUIImage(_matSiori.imgPart(21));break;
			case 3:
				if (sioriData.s.tamaria == 0) {
					cell.charaindex.setUIImage(_matSiori.imgPart(19));
				}else{
					cell.charaindex.setUIImage(_matSiori.imgPart(20));
				}
				break;
			case 4:cell.charaindex.setUIImage(_matSiori.imgPart(22));break;
			case 5:cell.charaindex.setUIImage(_matSiori.imgPart(23));break;
			case 6:cell.charaindex.setUIImage(_matSiori.imgPart(24));break;
			case 7:cell.charaindex.setUIImage(_matSiori.imgPart(25));break;
			case 8:cell.charaindex.setUIImage(_matSiori.imgPart(26));break;
			case 9:cell.charaindex.setUIImage(_matSiori.imgPart(27));break;
			case 10:cell.charaindex.setUIImage(_matSiori.imgPart(29));break;
		}

		//キャラプレイ時間
		hour = sioriData.s.charatime/60;
		min = sioriData.s.charatime%60;
		tmpbuild = new StringBuilder();
		// Only two hour digits are kept, so hours of 100 or more lose their hundreds digit:
		// charatime 6125 gives hour 102 and shows 02:05, and 750 shows 12:30.
		h1 = (hour)%100/10;
		h2 = (hour)%10;
		m1 = (min)%60/10;
		m2 = (min)%10;
		tmpbuild.append(h1);
		tmpbuild.append(h2);
		tmpbuild.append(":");
		tmpbuild.append(m1);
		tmpbuild.append(m2);
		if( sioriData.s.charaindex == 8 || sioriData.s.charaindex == 7 || sioriData.s.charaindex == 10 ) {
			cell.charatimeLabel.setText("--:--");
		}else{
			tmpstr = new String(tmpbuild);
			cell.charatimeLabel.setText( tmpstr );
		}

		//ストーリータイトル
		{
			// If strcmp against this text returns true, the title comes from getString; otherwise
			// its raw bytes up to getStrLen are decoded as Shift_JIS. If that charset is
			// unsupported, the exception is swallowed and the label keeps its old text.
			Adr new_game = new Adr( "ＧＡＭＥ ＳＴＡＲＴ" );
			if( sioriData.s.title.strcmp(new_game) ) {
				cell.titleLabel.setText( sioriData.s.title.getString() );
			}else{
				try {
					//S-JIS でないと文字はコロコロ変わる。
					String title = new String(sioriData.s.title.data, 0, sioriData.s.title.getStrLen() ,"SJIS");
					cell.titleLabel.setText( title );
				} catch (UnsupportedEncodingException e) {
				}
			}
		}

		//ﾊｯﾋﾟｰエンド・ﾊﾞｯﾄﾞエンド
		if( sioriData.s.goodend >= 10 ) {
			// Counts under 10 get a leading zero, so 7 shows END:07 and 12 shows END:12; the
			// bad-end label below is padded the same way.
			cell.goodendLabel.setText( "END:" + (int)sioriData.s.goodend );
		}else{
			cell.goodendLabel.setText( "END:0" + (int)sioriData.s.goodend );
		}

		if( sioriData.s.badend >= 10 ) {
			cell.badendLabel.setText( "BAD:" + (int)sioriData.s.badend );
		}else{
			cell.badendLabel.setText( "BAD:0" + (int)sioriData.s.badend );
		}

		//サムネイル画像
		int _gazoNo = sioriData.s.gazo_no % AppDelegate_Share.getIns().arrThumbsList.list.size();

		// gazo_no is wrapped by the list size, so 45 with 40 thumbnails gives entry 5, and an
		// empty list makes the modulo throw ArithmeticException; the entry's fname string is the
		// thumbnail image file.
		NSDictionary tempDict = (NSDictionary)(AppDelegate_Share.getIns().arrThumbsList.list.get(_gazoNo));
		NSString strFnameTemp = (NSString)tempDict.getData("fname");

		cell.thumbnailImage.setUIImage(new UIImage(strFnameTemp.data));
		// END サムネイル画像

		// 書籍描画
		int nSiorinum = 0;
		{
			UIImage img2 = null;
			UIImage img3 = null;
			UIImage img4 = null;
			// Bit 0x40 takes priority over all others, then 0x10 (with 0x20 adding a pattern);
			// otherwise 0x01 and 0x04 can both apply, so flag 0x05 puts part 9 in the first slot
			// and part 11 in the second.
			if( (sioriData.s.siori_flag & 0x0040) > 0) {
				//体験版終了(挿絵枠のみ)
				img2 = _matSiori.imgPart(28);
			}else if(  (sioriData.s.siori_flag & 0x0010) > 0 ){
				//エピローグ書籍
				img2 = _matSiori.imgPart(13);

				if( (sioriData.s.siori_flag & 0x0020) > 0 ){
					//あとがき書籍
					img4 = _matSiori.imgPart(14);
					cell.shioriImageMoyo.setUIImage(img4);
				}
			}else{

				if( (sioriData.s.siori_flag & 0x0001) > 0){
					// 現代書籍(挿絵枠のみある状態)
					img2 = _matSiori.imgPart(9);

					if( (sioriData.s.siori_flag & 0x0002) > 0 )
					{  //　挿絵表示
						img4 = _matSiori.imgPart(10);
						cell.shioriImageMoyo.setUIImage(img4);
					}
					nSiorinum--;
				}


				if( (sioriData.s.siori_flag & 0x0004) > 0)
				{
					// 古文書書籍
					img4 = null;
					if( (sioriData.s.siori_flag & 0x0008) > 0 ){
						// 挿絵表示
						img4 = _matSiori.imgPart(12);
					}
					// img2 is still null only when bit 0x01 was clear, so the old book takes the
					// first slot.
					if( img2 == null) {
						// 古文書のみ
						img2 = _matSiori.imgPart(11);
						cell.shioriImageMoyo.setUIImage(img4);
					}else{
						// ２冊目として置かれる
						img3 = _matSiori.imgPart(11);
						cell.shioriImage2Moyo.setUIImage(img4);
					}
					nSiorinum--;
				}
			}

			if( img2 != null )
			{
				//上から下に倒すフラグ
				if( (sioriData.s.siori_flag & 0x0040) > 0)
				{
					float _width = 0;
					float _height = 0;

					float[] setSize = new float[4];
					setSize[0] = cell.shioriImage.frame[1];
					setSize[1] = cell.shioriImage.frame[0];
					setSize[2] = cell.shioriImage.frame[3];
					setSize[3] = cell.shioriImage.frame[2];
					_width = setSize[2];
					_height = setSize[3];

					// Width and height swap while the centre stays fixed before the 270-degree
					// turn: frame 10, 20, 100, 40 becomes 40, -10, 40, 100, and the centre stays
					// at 60, 40.
					cell.shioriImage.frame[2] = _width;
					cell.shioriImage.frame[3] = _height;
					cell.shioriImage.frame[0] += cell.shioriImage.frame[3] / 2 ;
					cell.shioriImage.frame[0] -= cell.shioriImage.frame[2] / 2 ;


					cell.shioriImage.frame[1] += cell.shioriImage.frame[2] / 2 - cell.shioriImage.frame[3] / 2;

					//回転
					cell.shioriImage.rot = 270;
				}
				cell.shioriImage.setUIImage(img2);

				// Part 8 is the background behind each book slot that gets a book.
				cell.shioriImagebg.setUIImage(_matSiori.imgPart(8));
			}
			if( img3 != null) {
				cell.shioriImage2.setUIImage(img3);
				cell.shioriImage2bg.setUIImage(_matSiori.imgPart(8));
			}

		}

		//セルの選択
		cell.regDidSelectFunc(this, "actionCell");

		//セーブデータが存在しない場合
		int sevaVilad = _pSaveLoad.SioriHeaderCurrentValidChk(cellId);
		// A result of 1 marks an empty slot: the text labels are cleared, NO DATA goes in the
		// bad-end label, the thumbnail and character image are hidden, and the view tagged 16 is
		// shown. The select handler is already registered, so empty slots can still be tapped.
		if (sevaVilad == 1) {

			cell.playtimeLabel.setText( "" );
			cell.charaindexLabel.setText( "" );
			cell.charatimeLabel.setText( "" );
			cell.titleLabel.setText( "" );
			cell.goodendLabel.setText( "" );

			cell.badendLabel.setText( "NO DATA" );

			cell.viewWithTag(16).setAlpha(1);
			cell.thumbnailImage.setAlpha(0);
			cell.charaindex.setAlpha(0);
		}
	}

	//セルのイベント
	public void actionCell() {

		// selectSelNum is the table's selected row at the moment the cell's callback fires.
		PUtil.PLog_v("SaveLoadVC", "didDownCell : " + tblDataSelect.selectSelNum);

		actionCellTouch(tblDataSelect.selectSelNum);
	}

	public void actionCellTouch(int idx){
		// The index goes to SaveLoad first and is then stored on the shared delegate; the guide
		// notification is posted unless SaveLoad reports a new game.
		SaveLoad.GetLpSaveLoad().Operation(idx);
		AppDelegate_Share.getIns().nSelSaveData = idx;

		//新規ゲームでなければガイド表示を通知する
		SaveLoad _this = SaveLoad.GetLpSaveLoad();
		if (_this == null || !_this.IsNewGame()) {
			NSNotificationCenter.defaultCenter().postNotificationName(
				"notifyDisplayQMGuide",
				this);
		}
	}

	//フェードイン開始時に一度だけ走る
	@Override
	public void InitFadein(int nFrame){
		//フェードインの処理を行う
		float nFrameUse = 60;
		nFrameUse = nFrame / nFrameUse;

		// The fade-in starts from alpha 0 with fade mode 1, and InitFadeout starts from alpha 1
		// with mode 2, both over nFrame frames.
		view.setAlpha(0);

		AppDelegate_Share.setFade(nFrame, 1);
	}

	//フェードアウト開始時に一度だけ走る
	@Override
	public void InitFadeout(int nFrame){
		//フェードアウトの処理を行う。
		float nFrameUse = 60;
		nFrameUse = nFrame / nFrameUse;

		view.setAlpha(1);
		AppDelegate_Share.setFade(nFrame, 2);
	}

	//戻るボタン
	public void btnBack(){
		// Unlike the help and logo buttons, the back button plays no sound effect and only cancels
		// through SaveLoad.
		SaveLoad.GetLpSaveLoad().OperationCancel();

	}

	//操作説明ボタン
	public void actInfo(){
		AppDelegate_Share.getIns().playSysSE(0);

		// delayAct is set before registering so the renderer's first actInfo2 call is skipped and
		// the help screen opens on the second call.
		delayAct = true;
		PParaboLib.GetPGlView().getRenderer().setPreProcList(this, "actInfo2");
	}

	//操作説明画面呼び出し
	public void actInfo2(){

		// 初回時、操作説明を呼び出さない
		if(delayAct == true){
			delayAct = false;
			return;
		}

		//操作説明クラスの作成
		LogInfoVC _vc = new LogInfoVC();


		// The help screen is pushed without animation, and its image mode is set only after the
		// push.
		AppDelegate_Share.getIns().setModeAnim(70);

		//アニメーションなしでイメージ設定を行う。
		AppDelegate_Share.getIns().navController.pushViewController(_vc, false);
		_vc.setImageMode(190);

		_vc.release();
		// Removing the entry stops further actInfo2 calls until actInfo registers it again.
		PParaboLib.GetPGlView().getRenderer().deletePreProcList(this, "actInfo2");
	}

	//ダイアログボタン
	public void alertView(){

	}
}
