/*
 * Builds the in-game main menu screen and turns each button press into a call on the MenuMain
 * singleton. The constructor runs build(), which creates every label, image view and button and
 * scales its coordinates through ChgVS. setParam is called afterwards to fill in the alarm-time
 * frame, the time text and the character name plate from a character ID, hour and minute. The
 * auto-save button reads and toggles the flag held by the GameWork singleton. The fade hooks set
 * the view's starting alpha and hand the frame count to AppDelegate_Share.
 */
package pelvinor.trans.menu;

import baseSystem.font.POrigFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UISwitch;
import baseSystem.iphone.UIView;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.nnsButtonS;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matMenu;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;

	// メインメニューView
	public class MenuMainVC extends vcUnivBase {
		
		public UILabel lblMessage;
		public UILabel currentTime;
		
		public UIImageView characterNamePlate;
		/**
		 * Written only by setParam; m_ID also indexes nameHenkanTbl, so it must lie in 0..11 or
		 * setParam throws ArrayIndexOutOfBoundsException.
		 */
		int m_ID;
		int hour;
		int minute;
		boolean isMemoryWarningReLoad;
		
		// キャラID → 名前枠テクスチャ番号
		public int[] nameHenkanTbl = {
			1,
			0,
			4,
			2,
			3,
			5,
			6,
			7,
			8,
			9,
			10,
			11,
		};
		
		/**
		 * build() runs here, so timeBg, currentTime and characterNamePlate exist before any
		 * setParam call uses them.
		 */
		public MenuMainVC () {
			super();
			build();
		}
		
		/**
		 * c must be 0..11 to index nameHenkanTbl. The texture part is fetched again from a new
		 * matMenu on each call.
		 */
		public void setParam(int c,int h,int m) {
			matMenu _matMenu = new matMenu();
			// アラーム時間外枠
			UIImage timeImage = _matMenu.imgPart(MenuState.MENU_TEX_TIME_FRAME);
			timeBg.setUIImage(timeImage);
			
			m_ID = c;
			hour = h;
			minute = m;	

			// 現在のアラーム時間セット
			if(m_ID == 9 || m_ID == 8 || nameHenkanTbl[m_ID] == 11)	
				currentTime.setText("--:--");
			else {
				// Each digit is taken on its own, and only the last two digits of hour are used.
				// For example, hour 23 and minute 45 give 2, 3, 4 and 5, which prints "23:45".
				// Hour 7 and minute 5 print "07:05", and hour 123 prints as "23".
				int h1 = hour % 100 / 10;
				int h2 = hour % 10;
				int m1 = minute % 60 / 10;
				int m2 = minute % 10;
				currentTime.setText(String.format("%1d%1d:%1d%1d",h1,h2,m1,m2));
			}
			
			// 名前枠セット
			UIImage chr_img = _matMenu.imgPart(nameHenkanTbl[m_ID]);
			characterNamePlate.setUIImage(chr_img);
		}
		
		@Override
		public void build() {
			// このView全体
			view.setBgColor(0.0f, 0.0f, 0.0f);
			view.setAlpha(1.0f);
			
			// オレンジ色のライン
			{
				UIView OrangeLine = new UIView();
				OrangeLine.setFrame(0, ChgVS(50), ChgVS(480), ChgVS(2));
				OrangeLine.setBgColor(255, 127, 0);
				view.addSubview(OrangeLine);
			}
			
			// 時間外枠
			timeBg = new UIImageView();
			timeBg.tag = 5;
			timeBg.setFrame(ChgVS(375), ChgVS(18), ChgVS(96), ChgVS(24));
			timeBg.setContentMode(0);
			view.addSubview(timeBg);
				
			// "主菜単"文字
			{
				UILabel mainmenu = new UILabel();
				mainmenu.tag = 1;
				mainmenu.setFrame(ChgVS(20), ChgVS(20), ChgVS(157), ChgVS(21));
				mainmenu.setText("主菜单");
				mainmenu.setTextAlignment(1);
				mainmenu.getFont().size = ChgVS(14);
				mainmenu.getFont().setColor(255,255,255);
		
				view.addSubview(mainmenu);
			}	

			// 名前枠
			characterNamePlate = new UIImageView();
			characterNamePlate.tag = 5;
			characterNamePlate.setFrame(ChgVS(176), ChgVS(18), ChgVS(128), ChgVS(24));
			characterNamePlate.setContentMode(0);
			view.addSubview(characterNamePlate);
		
			// 現在のアラーム時間
			currentTime = new UILabel();
			currentTime.tag = 1;
			currentTime.setText("00:00");
			currentTime.setFrame(ChgVS(403), ChgVS(19), ChgVS(42), ChgVS(21));
			currentTime.setTextAlignment(0);
			currentTime.getFont().size = ChgVS(17);
			currentTime.getFont().setColor(255, 255, 255);
			view.addSubview(currentTime);
			
			// 「本編の操作説明」ボタン
			{
				btnInfo = new nnsButtonS();
				btnInfo.setFrame(ChgVS(140), ChgVS(178), ChgVS(200), ChgVS(31));
				// The handler is given as a method-name string, so it must stay in step with
				// btnInfoAction below. The other buttons follow the same rule.
				btnInfo.regDidSelectFunc(this, "btnInfoAction");
				btnInfo.setTitle("本篇的操作説明");
				btnInfo.setFontSize((int)(30 * viewScale));
				btnInfo.setFontType(POrigFont.getData("SkipStd-B"));
				// Title font 0 is set to white and font 1 to grey (102,102,102), each at
				// ChgVS(15). Every button below repeats this setup.
				btnInfo.getTitleFont(0).size = ChgVS(15);
				btnInfo.getTitleFont(0).setColor(255,255,255);
				btnInfo.getTitleFont(1).size = ChgVS(15);
				btnInfo.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnInfo);
			}		
    	
			// 「タイムチャート」ボタン
			{
				btnTimeChart = new nnsButtonS();
				// The y positions 61, 100, 139, 178, 217 and 256 step by 39. The on-screen order
				// from the top is therefore time chart, BADEND list, auto-save, operation help,
				// guide, then back to title, which differs from the order they are built here.
				btnTimeChart.setFrame(ChgVS(140), ChgVS(61), ChgVS(200), ChgVS(31));
				btnTimeChart.regDidSelectFunc(this, "btnTimeChartAction");
				btnTimeChart.setTitle("时间表");
				btnTimeChart.setFontSize((int)(30 * viewScale));
				btnTimeChart.setFontType(POrigFont.getData("SkipStd-B"));
				btnTimeChart.getTitleFont(0).size = ChgVS(15);
				btnTimeChart.getTitleFont(0).setColor(255,255,255);
				btnTimeChart.getTitleFont(1).size = ChgVS(15);
				btnTimeChart.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnTimeChart);
			}	    	
    	
    		// 「BADEND列表」ボタン
    		{
    			btnBadEndList = new nnsButtonS();
    			btnBadEndList.setFrame(ChgVS(140), ChgVS(100), ChgVS(200), ChgVS(31));
    			btnBadEndList.regDidSelectFunc(this, "btnBadEndListAction");
    			btnBadEndList.setTitle("BADEND列表");
    			btnBadEndList.setFontSize((int)(30 * viewScale));
    			btnBadEndList.setFontType(POrigFont.getData("SkipStd-B"));
    			btnBadEndList.getTitleFont(0).size = ChgVS(15);
    			btnBadEndList.getTitleFont(0).setColor(255,255,255);
    			btnBadEndList.getTitleFont(1).size = ChgVS(15);
    			btnBadEndList.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnBadEndList);
    		}	
    	
			// 「自動保存」ボタン
			{
				btnAutoSave = new nnsButtonS();
				btnAutoSave.setFrame(ChgVS(140), ChgVS(139), ChgVS(200), ChgVS(31));
				btnAutoSave.regDidSelectFunc(this, "btnAutoSaveAction");
			
				GameWork pGW = GameWork.instance();
			
				// The title reflects the GameWork auto-save flag only as it stands when build()
				// runs. After that, btnAutoSaveAction keeps the title updated.
				if (pGW.GetAutoSave() == 1) {
					btnAutoSave.setTitle("自动保存 ON");
				} else {
					btnAutoSave.setTitle("自动保存 OFF");
				}
				
				btnAutoSave.setFontSize((int)(30 * viewScale));
				btnAutoSave.setFontType(POrigFont.getData("SkipStd-B"));
				btnAutoSave.getTitleFont(0).size = ChgVS(15);
				btnAutoSave.getTitleFont(0).setColor(255,255,255);
				btnAutoSave.getTitleFont(1).size = ChgVS(15);
				btnAutoSave.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnAutoSave);
			}		
    	
			// 「指南」ボタン
			{
				btnGide = new nnsButtonS();
    			btnGide.setFrame(ChgVS(140), ChgVS(217), ChgVS(200), ChgVS(31));
    			btnGide.regDidSelectFunc(this, "btnGideAction");
				btnGide.setTitle("指南");
				btnGide.setFontSize((int)(30 * viewScale));
				btnGide.setFontType(POrigFont.getData("SkipStd-B"));
				btnGide.getTitleFont(0).size = ChgVS(15);
				btnGide.getTitleFont(0).setColor(255,255,255);
				btnGide.getTitleFont(1).size = ChgVS(15);
				btnGide.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnGide);
			}			
    	
			// 「タイトル画面へ戻る」ボタン
			{
    			btnBackToTitle = new nnsButtonS();
    			btnBackToTitle.setFrame(ChgVS(140), ChgVS(256), ChgVS(200), ChgVS(31));
    			btnBackToTitle.regDidSelectFunc(this, "btnBackToTitleAction");
    			btnBackToTitle.setTitle("返回标题画面");
    			btnBackToTitle.setFontSize((int)(30 * viewScale));
    			btnBackToTitle.setFontType(POrigFont.getData("SkipStd-B"));
    			btnBackToTitle.getTitleFont(0).size = ChgVS(15);
    			btnBackToTitle.getTitleFont(0).setColor(255,255,255);
    			btnBackToTitle.getTitleFont(1).size = ChgVS(15);
    			btnBackToTitle.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnBackToTitle);
			}			
    	
			// 「閉じる」ボタン
			{
				btnBack = new nnsButton();
    			// Unlike the other buttons this is an nnsButton, and it sits at the lower right
    			// instead of the centre column.
    			btnBack.setFrame(ChgVS(365), ChgVS(284), ChgVS(110), ChgVS(31));
    			btnBack.regDidSelectFunc(this, "btnBackAction");    			
				btnBack.setTitle("关闭");
				btnBack.setFontSize((int)(30 * viewScale));
				btnBack.setFontType(POrigFont.getData("SkipStd-B"));
				btnBack.getTitleFont(0).size = ChgVS(15);
				btnBack.getTitleFont(0).setColor(255,255,255);
				btnBack.getTitleFont(1).size = ChgVS(15);
				btnBack.getTitleFont(1).setColor(102, 102, 102);
				view.addSubview(btnBack);
			}	    	
		}
    	
		private int ChgVS(int val){
			// Doubles a base coordinate and then scales it by viewScale, truncating toward zero.
			// With viewScale 0.5, ChgVS(480) returns 480; with 1.0 it returns 960.
			return (int)(val * 2 * viewScale);
		}
		
		@Override
		public void InitFadein(int nFrame) {
			float f = nFrame / 60.0f;
			// The view starts fully transparent before the fade-in is handed to AppDelegate_Share
			// with mode 1.
			view.setAlpha(0.0f);

			AppDelegate_Share.setFade(nFrame, 1);
		}

		//------------------------------------------------------
		// InitFadeout
		//------------------------------------------------------
		@Override
		public void InitFadeout(int nFrame) {
			float f = nFrame / 60.0f;
			// The view starts fully opaque before the fade-out is handed over with mode 2.
			view.setAlpha(1.0f);
		
			AppDelegate_Share.setFade(nFrame, 2);
		}

		public UIImageView timeBg;
		public UISwitch swAutoSave;
		public nnsButtonS btnInfo;
		public nnsButtonS btnTimeChart;
		public nnsButtonS btnBadEndList;
		public nnsButtonS btnAutoSave;
		public nnsButtonS btnGide;
		public nnsButtonS btnBackToTitle;
		public nnsButton btnBack;
		
		public void btnInfoAction() {
			// Each button sends its own OperationDecide code: time chart 0, BADEND list 1,
			// operation help 3, guide 4, back to title 5.
			MenuMain.GetpMenuMain().OperationDecide(3);
		}
		
		public void btnTimeChartAction() {
			MenuMain.GetpMenuMain().OperationDecide(0);
		}
		
		public void btnBadEndListAction() {
			MenuMain.GetpMenuMain().OperationDecide(1);
		}
		
		public void btnAutoSaveAction() {
			MenuMain _pMenuMain = MenuMain.GetpMenuMain();
			GameWork pGW = GameWork.instance();
						
			// The flag is read before the call, so the title is set to the state being requested.
			// For example, when the flag is 1, the title becomes "OFF" and false is passed.
			if (pGW.GetAutoSave() == 1) {
				btnAutoSave.setTitle("自动保存 OFF");
				_pMenuMain.OperationAutoPlayONOFF(false);
			} else {
				btnAutoSave.setTitle("自动保存 ON");
				_pMenuMain.OperationAutoPlayONOFF(true);
			}
		}
		
		public void btnGideAction() {
			MenuMain.GetpMenuMain().OperationDecide(4);
		}
		
		public void btnBackToTitleAction() {
			MenuMain.GetpMenuMain().OperationDecide(5);
		}
		
		public void btnBackAction() {
			if (AppDelegate_Share.getIns().kachinaController != null) {
				// quickViewを一度隠してから再表示する
				AppDelegate_Share.getIns().kachinaController.setHideenQuickView(true);
				AppDelegate_Share.getIns().kachinaController.setHideenQuickView(false);
			}
			MenuMain.GetpMenuMain().OperationCancel();
		}
		

	}
