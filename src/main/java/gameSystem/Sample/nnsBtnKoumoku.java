/*
 * Builds one row of a flowchart item list. It has a title label on the right and, on the left,
 * icons and a time label chosen by the type of flowchart box nSelBoxNo. Call initWithFrame first,
 * which sizes the row and hooks chkTouch to touch events. Then call initBtnImg, which reads box
 * data from Flow_System_To and images from AppDelegate_Share. A touch that passes chkTouch's
 * checks posts notifyKoumokuBegan with this row. selectKoumoku toggles the row's highlight.
 */
package gameSystem.Sample;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Define;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.flow_structure_to;

public class nnsBtnKoumoku extends UIView{

	/**
	 * initBtnImg reads this index, so set it before that call; left at 0, the row shows box 0.
	 */
	int nSelBoxNo = 0;		//このViewのボックス
	int nSelPos = 0;		//このViewのポジション



	//初期配置
	public nnsBtnKoumoku(){
		
	}
	
	//タッチ開始を通知する
    public void touchesBegan() {
    	// The row passes itself as the notification object, so observers can tell which row was
    	// touched.
    	NSNotificationCenter.defaultCenter().postNotificationName("notifyKoumokuBegan", this );
    	
    
    }
    
    /**
     * true gives a yellow backdrop at 0.4 alpha with black title text; false gives a transparent
     * black backdrop with white text. Either way, setNeedsDisplay then requests a redraw.
     */
    public void selectKoumoku( boolean flg ){
    	if( flg == true ){
   		 this.setBgColor(1.0f,1.0f,0.0f);
   		 this.alpha = 0.4f;
   		 lblTitle.getFont().setColor(0, 0, 0);
    	}else{
      		 this.setBgColor(0.0f,0.0f,0.0f);
    		 this.alpha = 0;
    		 lblTitle.getFont().setColor(255, 255, 255);
    	}
		
		setNeedsDisplay();
    }
    
	//タイトルLabel
    UILabel lblTitle = new UILabel();

    @Override
    public void setSubViewAllAlpha( float alpha ){
        
    	//Alphaが0の項目は、非表示にしとくべきだろ
    	if( this.alpha != 0 ){
        	// A row at alpha 0 keeps it, so a fade never reveals an unselected row's black
        	// backdrop. A fade to 0 also leaves the row at 0 for later calls until selectKoumoku
        	// resets it. Children always take the new alpha, recursively.
        	this.alpha = alpha;
    	}
    	
        for( UIView v : subviews ){
            v.alpha = alpha;
            v.setSubViewAllAlpha( alpha );
        }
    }
    
    
	/**
	 * Needs initWithFrame first, since the title and icon layout read frame. It reads the last
	 * selected branch and the box record, then places icons left to right according to the box
	 * type.
	 */
	public void initBtnImg(){
		
		//種別
		int tmpLastSel = Flow_System_To.GetLpFlow_System_To().GetSelectBoxIndx( nSelBoxNo );
		flow_structure_to.ko_flowchart_box  selBox = Flow_System_To.GetLpFlow_System_To().GetFlowchartBox( nSelBoxNo );
		
		
		//タイトルの開始位置
		float sss = 300 * PDeviceInfo.get428Scale();
		
		//全ての項目にタイトルをセットしておく
		lblTitle.setFrame( sss ,0, frame[2]-sss,frame[3]);
		// The frame set above runs the title from x = 300*scale to the row's right edge. At scale
		// 1 on a 900-wide row, it starts at 300 and is 600 wide.
		lblTitle.getFont().family = POrigFont.getData( Define.FONTFILE_TEXT );
		lblTitle.getFont().setColor( 255,255,255 );
		lblTitle.getFont().size = (int) (32 * PDeviceInfo.get428Scale());
		addSubview( lblTitle );
		
		
		//画像セット
		float offX = 10 * PDeviceInfo.get428Scale();
		// offX is the running left edge for icons, starting at 10*scale. Most branches below add
		// the width of what they place.
		float offY = 5 * PDeviceInfo.get428Scale();
		
		
		PUtil.PLog_v( "nnsBtnKoumoku" , "selBox.type : "+(int)selBox.type+"   Title:"+selBox.title.getString("Shift_JIS") );
		
		// Type 0 draws part 24 at twice its pixel size times scale, with the box time laid over it
		// at the same frame.
		if( selBox.type == 0 ){
			//時刻表示
			UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(24);
			UIImageView imgBk = new UIImageView();
			imgBk.setUIImage( loadImage );
			imgBk.setFrame( offX ,offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
			offX += imgBk.frame[2];
			addSubview( imgBk );
			
			//文字設定
			UILabel lbl = new UILabel();
			lbl.setFrame( imgBk.frame );
			lbl.getFont().family = POrigFont.getData( Define.FONTFILE_TEXT );
			lbl.getFont().setColor( 255,255,255 );
			lbl.getFont().size = (int) (32 * PDeviceInfo.get428Scale());
			
			// From story 7 up the time shows as --:--. Otherwise hour and minute are zero-padded,
			// so 9 and 5 give 09:05.
			if (selBox.story >= 7){
				lbl.setText("--:--");
			}else{
				lbl.setText( String.format("%02d:%02d",(int)(selBox.hour) ,(int)(selBox.min)) );
			}

			addSubview( lbl );
			
			
		}else if( selBox.type == 1 ){
			//分岐の数だけ１行に並べる
			for( int c=0; c < selBox.bunki; c++ ){
				
				UIImage loadImage = null;
				UIImageView imgBk = null;
				// The background is part 28 when ChoiceBoxChk reports the branch and part 27
				// otherwise. The icon is part 49+c for the last selected branch and 41+c for the
				// rest, so branch 2 uses 51 or 43.
				if( Flow_System_To.GetLpFlow_System_To().ChoiceBoxChk(nSelBoxNo, c ) ){
					loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(28);
					imgBk = new UIImageView();
					imgBk.setUIImage( loadImage );
				}else{
					loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(27);
					imgBk = new UIImageView();
					imgBk.setUIImage( loadImage );
				}
				UIImage loadImage2 = null;
				UIImageView img = null;
				//選択されてる物だけ本丸を切り替える
				if( tmpLastSel == c ){
					loadImage2 = AppDelegate_Share.getIns().imgMat_Flow.imgPart(49+c);
					img = new UIImageView();
					img.setUIImage( loadImage2 );
				}else{
					loadImage2 = AppDelegate_Share.getIns().imgMat_Flow.imgPart(41+c);
					img = new UIImageView();
					img.setUIImage( loadImage2 );
				}
				
				// The background is square, using sz[0] for both sides. The icon is centred in it:
				// with 20 and 16 source pixels at scale 1, they draw at 40 and 32, so the icon is
				// inset 4 each way.
				imgBk.setFrame( offX ,offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[0]*2*PDeviceInfo.get428Scale() );
				float iconSize = loadImage2.sz[0]*2*PDeviceInfo.get428Scale();
				float lofx = (imgBk.frame[2]-iconSize)/2 ;
				float lofy = (imgBk.frame[3]-iconSize)/2 ;
				  
				img.setFrame( offX+lofx ,offY+lofy  , 
						iconSize,
						iconSize );
				

				addSubview( imgBk );
				addSubview( img );
				// Advance by the background width so branches sit edge to edge; with bunki 0
				// nothing is placed.
				offX += loadImage.sz[0]*2*PDeviceInfo.get428Scale();
			}
			
		}else if( selBox.type == 2 ){
			
			//キーアウト解除
			PUtil.PLog_v( "nnsBtnKoumoku" , "キーアウト解除!!" );
			
		}else if( selBox.type == 3 ){
			UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(25);
			UIImageView imgBk = new UIImageView();
			imgBk.setUIImage( loadImage );
			// Part 25 is drawn 2 pixels lower than the type-0 icon.
			imgBk.setFrame( offX ,2+offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
			offX += imgBk.frame[2];
			addSubview( imgBk );
			
		}else if( selBox.type == 4 ){
			UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(24);
			UIImageView imgBk = new UIImageView();
			imgBk.setUIImage( loadImage );
			imgBk.setFrame( offX ,offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
			offX += imgBk.frame[2];
			addSubview( imgBk );
			
			//文字設定
			UILabel lbl = new UILabel();
			lbl.setFrame( imgBk.frame );
			lbl.getFont().family = POrigFont.getData( Define.FONTFILE_TEXT );
			lbl.getFont().setColor( 255,255,255 );
			// Unlike type 0, the label keeps the UILabel default font size, and the text is always
			// --:--.
			lbl.setText("--:--");
			addSubview( lbl );
			
		}else if( selBox.type == 5 ){
			//storyによって表示を分岐させる
			
			if( selBox.story == 10 ){

				// Story 10 gets the same part-24 placeholder as type 4; any other story shows part
				// 69, lowered 2 pixels.
				UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(24);
				UIImageView imgBk = new UIImageView();
				imgBk.setUIImage( loadImage );
				imgBk.setFrame( offX ,offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
				offX += imgBk.frame[2];
				addSubview( imgBk );
				
				//文字設定
				UILabel lbl = new UILabel();
				lbl.setFrame( imgBk.frame );
				lbl.getFont().family = POrigFont.getData( Define.FONTFILE_TEXT );
				lbl.getFont().setColor( 255,255,255 );
				lbl.setText("--:--");
				addSubview( lbl );
				
				
			}else{
			
				UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(69);
				UIImageView imgBk = new UIImageView();
				imgBk.setUIImage( loadImage );
				imgBk.setFrame( offX ,2+offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
				offX += imgBk.frame[2];
				addSubview( imgBk );
				
				
				
				
			}
			
		}else if( selBox.type == 6 ){
			// Types 6 and 7 repeat the type-4 placeholder. Type 7 does not advance offX, which
			// nothing after the branches reads.
			UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(24);
			UIImageView imgBk = new UIImageView();
			imgBk.setUIImage( loadImage );
			imgBk.setFrame( offX ,offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
			offX += imgBk.frame[2];
			addSubview( imgBk );
			
			//文字設定
			UILabel lbl = new UILabel();
			lbl.setFrame( imgBk.frame );
			lbl.getFont().family = POrigFont.getData( Define.FONTFILE_TEXT );
			lbl.getFont().setColor( 255,255,255 );
			lbl.setText("--:--");
			addSubview( lbl );
			
		}else if( selBox.type == 7 ){
			UIImage loadImage = AppDelegate_Share.getIns().imgMat_Flow.imgPart(24);
			UIImageView imgBk = new UIImageView();
			imgBk.setUIImage( loadImage );
			imgBk.setFrame( offX ,offY  , loadImage.sz[0]*2*PDeviceInfo.get428Scale(), loadImage.sz[1]*2*PDeviceInfo.get428Scale() );
			addSubview( imgBk );
			
			//文字設定
			UILabel lbl = new UILabel();
			lbl.setFrame( imgBk.frame );
			lbl.getFont().family = POrigFont.getData( Define.FONTFILE_TEXT );
			lbl.getFont().setColor( 255,255,255 );
			lbl.setText("--:--");
			addSubview( lbl );
			
		}
		
		//長いタイトルをセットしておく
		lblTitle.setText( selBox.title.getString("Shift_JIS") );
		
		
		//時刻表示の項目はハイライト
		if( selBox.type == 0 ){
			// The title is set after the type branches, so every type gets its text, including
			// type 2, which places no icon. Type 0 rows then start highlighted.
			this.selectKoumoku(true);
		}
		
		
		
	}
   
    
    
    
	/**
	 * Sets the frame and registers chkTouch for event code 6 on this row. It returns this so
	 * construction can be chained.
	 */
	public nnsBtnKoumoku initWithFrame(float[] frame) {
        setFrame(frame);
        
		userInteractionEnabled = true;
		//TOUCHをチェックする
		addTarget(this, "chkTouch", 6);
        return this;
    }

  public void chkTouch()
  {
	  // Reads the shared touch slots. It returns early when slot 5 has event 7 or slot 4 has event
	  // 6, and calls touchesBegan only when slot 0 has event 4.
	  PTouch.TouchData[] touchData =PParaboLib.GetPTouchView().getData();
	  
	  //１つでも他が優先の場合はおわり
	  if( touchData[5].eventType == 7
			|| touchData[4].eventType == 6
			){
		  return;
		  
	  }
	  
	  
	  if( touchData[0].eventType == 4)
	  {
		  //タッチ通過開始
		  touchesBegan() ;
		  
	  }
	  
  }
  
  @Override
  public void dealloc(){
	  // The null check and reset let dealloc run again without touching a released label; the base
	  // teardown comes last.
	  if( lblTitle != null ){
	  lblTitle.dealloc();
	  lblTitle = null;
	  }
		super.dealloc();
  }

	
	
	

}
