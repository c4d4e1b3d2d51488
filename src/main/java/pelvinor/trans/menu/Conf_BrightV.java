/*
 * A view for the brightness screen. createView builds an orange top bar holding the instruction
 * text and an orange bottom bar showing the current value. Because it reads that value from
 * Conf_Bright.GetLpConfBright(), the Conf_Bright task must exist before initWithFrame is called.
 * touchAction forwards horizontal swipes to that task and refreshes the value label, while a
 * single tap ends the screen. The view starts fully transparent.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;

import pelvinor.trans.etc.Define;

//輝度設定クラス
public class Conf_BrightV extends UIView{

	public UILabel				confLabel;			// 輝度設定テキスト（上部1行目）
	public UILabel				nowBrightLabel;		// 現在の輝度テキスト
	public UIView				confLabelBG;		// 輝度設定テキスト背景（上部1行目）
	public UIView				confLabelBG2;		// 輝度変化ラベルの背景

	public Conf_BrightV(){
		
		super();
		
		this.userInteractionEnabled			= true;
		this.alpha							= 0.0f;
		
	}


	public Conf_BrightV initWithFrame(float _frame[]){
		
		this.setFrame( _frame );
		this.createView();
		
		return this;
	}
	public Conf_BrightV initWithFrame(float px, float py, float sx, float sy){
		
		this.setFrame( px, py, sx, sy );
		this.createView();
		
		return this;
	}
	public void createView(){

		//輝度設定テキストの作成
		confLabel = new UILabel();
		// Sizes are scaled by get428Scale: the top bar is 50 units tall and the bottom bar 96.
		confLabel.setFrame(0, 0, frame[2], 50 * PDeviceInfo.get428Scale());
		confLabel.alignment = 0;
		confLabel.setText(Conf_Bright.conf_bright_title1);
		confLabel.getFont().setColor(105, 105, 105);
		confLabel.getFont().family = POrigFont.getData(Define.FONTFILE_BTN);
		confLabel.getFont().size = (int)(30 * PDeviceInfo.get428Scale());

		int bh = (int) (96 * PDeviceInfo.get428Scale());
		
		// 輝度変化ラベルの作成
		int brightVal = Conf_Bright.GetLpConfBright().GetNowBright();

		nowBrightLabel = new UILabel();
		nowBrightLabel.setFrame(0, frame[3]-bh, frame[2], bh);
		nowBrightLabel.alignment = 0;
		// For example, brightness 3 shows as "暗  <<   3   >>  明".
		nowBrightLabel.setText(String.format("暗  <<   %1d   >>  明", brightVal));
		nowBrightLabel.getFont().setColor(105, 105, 105);
		nowBrightLabel.getFont().size = (int)(60 * PDeviceInfo.get428Scale());

		//輝度設定テキスト背景の作成
		confLabelBG = new UIView();
		confLabelBG.setFrame(0, 0, frame[2], 50 * PDeviceInfo.get428Scale());
		confLabelBG.alpha = 1.0f;
		confLabelBG.setBgColor(255, 140, 0);

		//輝度変化ラベルBGの作成
		confLabelBG2 = new UIView();
		confLabelBG2.setFrame(0, frame[3] - bh, frame[2], bh);
		confLabelBG2.alpha = 1.0f;
		confLabelBG2.setBgColor(255, 140, 0);

		// Each background is added before its label, so the label sits above it in subview order.
		this.addSubview(confLabelBG);
		this.addSubview( confLabel );
		this.addSubview(confLabelBG2);
		this.addSubview( nowBrightLabel );

		// The handler is passed by name with code 20, so this string must match touchAction.
		this.addTarget(this, "touchAction",  20);

	}

	public void dealloc() {
		if(!isDeleted){
			confLabel.dealloc();
			confLabel=null;

			nowBrightLabel.dealloc();
			nowBrightLabel=null;

			confLabelBG.dealloc();
			confLabelBG = null;

			confLabelBG2.dealloc();
			confLabelBG2 = null;

			super.dealloc();
		}
	}

	//左右スワイプで輝度を変更し、タップで終了する
	public void touchAction(){

		PTouch.TouchData[] td;
		td = PParaboLib.GetPTouchView().getData();

		//Swipe左右
		if(td[4].eventType == 5 && Math.abs(td[4].exY / td[4].exX) < 0.2f){

			// A negative exX darkens the screen, and any other value brightens it.
			if(td[4].exX<0){
			
				Conf_Bright.GetLpConfBright().OperationSwipeLeft();
			
			}else{
			
				Conf_Bright.GetLpConfBright().OperationSwipeRight();
			
			}
			
			// The label is re-read after every swipe, so a value clamped at 0 or 5 still shows
			// correctly.
			int brightVal = Conf_Bright.GetLpConfBright().GetNowBright();
			nowBrightLabel.setText(String.format("暗  <<   %1d   >>  明", brightVal));
		}
		
		//マルチタッチの検出
		else if(td[5].eventType == 7){
			return;
		}
		
		//シングルタッチの検出
		else if(td[4].eventType == 0 && td[0].eventType == 4){
			Conf_Bright.GetLpConfBright().OperationEnd();
		}

	}
}
