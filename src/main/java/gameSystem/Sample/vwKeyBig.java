/*
 * Shows one large key as a white tile with three possible contents, and drawRect makes at most one
 * of them visible. initWithFrame builds the tile once, at alpha 0 and with an empty strKey;
 * callers then set strKey and redraw. The keys "削" and "除" show the delete-mark image, "変" and "換"
 * show the ゛, ゜ and 小 glyphs, and any other key is drawn as text in the label.
 */
package gameSystem.Sample;

import baseSystem.PDeviceInfo;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import pelvinor.trans.etc.Define;

/**
 * 大きいキーの表示View.
 *
 */
public class vwKeyBig extends UIView {

	public String strKey;
	public UIImageView bgMojeView;
	public UIImageView mojuImageView;
	public UILabel mojuLabel;
	public UIView mojiView;
	
	
	public void initWithFrame(float[] rect) {
		PUtil.PLog_d("vw", "initWithFrame : 大きいキー設定きてる？");
		
		//フレーム設定.
		super.setFrame(rect);
		
		//アルファ値.
		super.setAlpha(0.0f);
		
		// Starts empty, so a draw before strKey is set takes the label branch with empty text.
		this.strKey = "";

		// 白い背景画像.
		final UIImage imgKeyBig = new UIImage("quiz_mat.png",
				94, 138, 80, 80);

		bgMojeView = new UIImageView();
		bgMojeView.setFrame(0f, 0f, rect[2], rect[3]);
		// 画像の差し替え
		bgMojeView.setUIImage(imgKeyBig);
		// 背景画像を貼る.
		super.addSubview(bgMojeView);

		//ひらがな・文字表示用
		mojuLabel = new UILabel();
		mojuLabel.hidden = true;
		// The label is 50*get428Scale shorter than the tile, leaving a strip free at the bottom.
		mojuLabel.setFrame(0, 0f,
				bgMojeView.frame[2], bgMojeView.frame[3]-(50*PDeviceInfo.get428Scale()));
		bgMojeView.addSubview(mojuLabel);
		
		//削除印の画像.
		final UIImage imgKey = new UIImage("quiz_mat.png",
				184, 138, 50, 50);
		

		mojuImageView = new UIImageView();
		mojuImageView.setUIImage(imgKey);
		mojuImageView.hidden = false;
		// With get428Scale 1 on an 80x80 tile this gives x 20, y 40 - 50 = -10, width 40 and
		// height 40.
		mojuImageView.setFrame(10*PDeviceInfo.get428Scale()*2,
				bgMojeView.frame[3]/2 - (50*PDeviceInfo.get428Scale()*2)/2,
				bgMojeView.frame[2]-(20*PDeviceInfo.get428Scale()*2), 
				bgMojeView.frame[3]-(20*PDeviceInfo.get428Scale()*2));
		bgMojeView.addSubview(mojuImageView);

		
		//変換用画像文字（゛、゜、小）
		mojiView = new UIView();
		mojiView.hidden = true;
		mojiView.setAlpha(0);
		mojiView.setFrame(0, 0f,
				bgMojeView.frame[2], bgMojeView.frame[3]);

	    	  UILabel sel0 = new UILabel();
	    	  sel0.setText("゛");
	    	  // The cast applies before multiplying by 50, so a scale of 0.75 gives (int)1.5 * 50
	    	  // = 50, while drawRect's label font gives 90 for the same scale.
	    	  sel0.getFont().size = (int)(PDeviceInfo.get428Scale()*2)*50;
	    	  sel0.getFont().setColor(255, 255, 255);
	    	  sel0.setFrame(sel0.getFontSize()/2, 0, 50*PDeviceInfo.get428Scale()*2, 50*PDeviceInfo.get428Scale()*2);
	    	  
	    	  UILabel sel1 = new UILabel();
	    	  sel1.setText("゜");
	    	  sel1.getFont().size = (int)(PDeviceInfo.get428Scale()*2)*50;
	    	  sel1.getFont().setColor(255, 255, 255);
	    	  sel1.setFrame(rect[2]/2, 0, 50*PDeviceInfo.get428Scale()*2, 50*PDeviceInfo.get428Scale()*2);
	    	  
	    	  UILabel sel2 = new UILabel();
	    	  sel2.setText("小");
	    	  sel2.getFont().size = (int)(PDeviceInfo.get428Scale()*2)*50;
	    	  sel2.getFont().setColor(255, 255, 255);
	    	  sel2.setFrame( (rect[2])/2-sel2.getFontSize()/2, 20f*PDeviceInfo.get428Scale()*2, sel2.getFontSize(), sel2.getFontSize());
		
		mojiView.addSubview(sel0);
		mojiView.addSubview(sel1);
		mojiView.addSubview(sel2);
		
		bgMojeView.addSubview(mojiView);

	}

	public void drawRect(float[] rect) {
		boolean flgDisp = true;

		// All three are hidden first so only the branch chosen below stays visible.
		this.mojuLabel.hidden = true;
		this.mojuImageView.hidden = true;
		this.mojiView.hidden = true;
		
		//削除、変換の場合.
		if( this.strKey.equals("削") || this.strKey.equals("除") ){
			flgDisp = false;
			this.mojuImageView.hidden = false;
		}
		if( this.strKey.equals("変") || this.strKey.equals("換") ){
			flgDisp = false;
			this.mojiView.hidden = false;
		}
		
		if( flgDisp==true ){
			UIFont font = new UIFont();
			font.size = (int)(60*PDeviceInfo.get428Scale()*2);
			font.family = POrigFont.getData( Define.FONTFILE_TEXT );
			
			this.mojuLabel.setLabel(this.strKey, font.size );
			this.mojuLabel.getFont().setColor(255, 255, 255);
			this.mojuLabel.hidden = false;
		}

	}

	/**
	 * dealloc:削除用.
	 */
	@Override
	public void dealloc(){
		super.dealloc();
	}

}
