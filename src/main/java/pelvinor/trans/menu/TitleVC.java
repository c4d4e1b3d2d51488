package pelvinor.trans.menu;

import baseSystem.font.POrigFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matTitle;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.DebugSaveLoad;

public class TitleVC extends vcUnivBase
{
	public nnsButton btnNewGame, btnLoadGame, btnBonusContents;
	public nnsButton btnSaveDataConvert, btnSaveDataOutPut;
	public UIImageView newIcon;
	
    public TitleVC()
    {
        build (); 
    }
    
	/**
	 * Releases the three title buttons, then clears the fields before the base class cleanup.
	 */
	public void dealloc ()
    {
    	btnNewGame.dealloc();
    	btnLoadGame.dealloc();
    	btnBonusContents.dealloc();
    	
    	btnNewGame = null;
    	btnLoadGame = null;
    	btnBonusContents = null;

        super.dealloc ();
    }
    
    public void build()
    {
     	UIImageView iv;

    	iv = new UIImageView ();
    	// The background is framed at 960x540 scaled and drawn with content mode 1 over a black
    	// view.
    	iv.setFrame( 0, 0, 960*viewScale, 540*viewScale );
     	iv.setImage( "nns_title_gib.bin" );
     	iv.setContentMode( 1 );
    	view.setBgColor( 0.0f, 0.0f, 0.0f );
        view.addView(iv);   	
    	
    	//ボタン配置
    	btnNewGame = new nnsButton ();
		// Each button gets the same title for states 0, 1 and 2. The fonts below differ only by
		// color: 255, then 98, then 51 grey.
		btnNewGame.setTitle ( "从头开始", 0);
		btnNewGame.setTitle ( "从头开始", 1);
		btnNewGame.setTitle ( "从头开始", 2);
		// The buttons are 300 wide at x 10, 330 and 650 with 20-unit gaps, spanning 10 to 950 of
		// the 960-wide layout at the same y.
		btnNewGame.setFrame ( 10*viewScale, 568*viewScale, 300*viewScale, 62*viewScale);
		btnNewGame.getTitleFont (0).setColor( 255, 255, 255 );
		btnNewGame.getTitleFont (0).family = POrigFont.getData("SkipStd-B");
		btnNewGame.getTitleFont (1).setColor( 98, 98, 98 );
		btnNewGame.getTitleFont (1).family = POrigFont.getData("SkipStd-B");
		btnNewGame.getTitleFont (2).setColor( 51, 51, 51 );
		btnNewGame.getTitleFont (2).family = POrigFont.getData("SkipStd-B");
    	btnNewGame.userInteractionEnabled = true;
    	view.addView( btnNewGame );

		btnLoadGame = new nnsButton ();
		btnLoadGame.setTitle ("继续游戏", 0);
		btnLoadGame.setTitle ("继续游戏", 1);
		btnLoadGame.setTitle ("继续游戏", 2);
		btnLoadGame.setFrame ( 330*viewScale, 568*viewScale, 300*viewScale, 62*viewScale);
		btnLoadGame.getTitleFont (0).setColor( 255, 255, 255 );
		btnLoadGame.getTitleFont (0).family = POrigFont.getData("SkipStd-B");
		btnLoadGame.getTitleFont (1).setColor( 98, 98, 98 );
		btnLoadGame.getTitleFont (1).family = POrigFont.getData("SkipStd-B");
		btnLoadGame.getTitleFont (2).setColor( 51, 51, 51 );
		btnLoadGame.getTitleFont (2).family = POrigFont.getData("SkipStd-B");
    	btnLoadGame.userInteractionEnabled = true;
    	view.addView( btnLoadGame );
		
		btnBonusContents = new nnsButton();
		btnBonusContents.setTitle("附加内容", 0);
		btnBonusContents.setTitle("附加内容", 1);
		btnBonusContents.setTitle("附加内容", 2);
		btnBonusContents.setFrame(650*viewScale, 568*viewScale, 300*viewScale, 62*viewScale);
		btnBonusContents.getTitleFont (0).setColor(255, 255, 255);
		btnBonusContents.getTitleFont (0).family = POrigFont.getData("SkipStd-B");
		btnBonusContents.getTitleFont (1).setColor(98, 98, 98);
		btnBonusContents.getTitleFont (1).family = POrigFont.getData("SkipStd-B");
		btnBonusContents.getTitleFont (2).setColor(51, 51, 51);
		btnBonusContents.getTitleFont (2).family = POrigFont.getData("SkipStd-B");
		btnBonusContents.userInteractionEnabled = true;
		view.addView(btnBonusContents);
		
		// コピーライト表記
		UILabel label = new UILabel ();
		// The text is copied into a 128-byte buffer, and ofs is reset to 0 so getString reads from
		// the start of the copy.
		Adr buf = new Adr(128);
		Adr src = new Adr("(c)Example Works");
		src.memcpy(buf,src.getStrLen());
		buf.ofs = 0;
		label.setText(buf.getString());
		// x is 0 whatever the scale. Alignment 2 is applied to this full-width label.
		label.setFrame (0*viewScale*2, 480*viewScale, 960*viewScale, 42*viewScale);
		label.getFont().size = (int)(26*viewScale);
		label.getFont().setColor(255, 255, 255);
		label.setTextAlignment (2);
		view.addView(label);
		
		// The icon exists only when Title reports it should be shown, so newIcon stays null
		// otherwise.
		if(	Title.GetlpTitle().IsDispNewIcon())
		{
			PUtil.PLog_w("TitleVC","NEW ICON  生成！");
			newIcon = new UIImageView();
			matTitle titleMat = new matTitle();
			titleMat.init();
			// Unlike the buttons, this frame doubles viewScale; with viewScale 1 it is (752, 516,
			// 96, 48).
			newIcon.setFrame( 376*viewScale*2, 258*viewScale*2, 48*viewScale*2, 24*viewScale*2 );

			UIImage img = new UIImage("new.png");
			newIcon.setUIImage(img);
			
			view.addView(newIcon);
		}
		
		// The bonus button is always created but stays hidden unless Title enables bonus content.
		if( !Title.GetlpTitle().GetEnableBonus() )
		{
			btnBonusContents.hidden = true;
		}
		else
		{
			PUtil.PLog_w("TitleVC","BONUS　出现！");
		}
		
		// When a controller is present, its setInbou is called with false every time the title
		// screen is built.
		if( AppDelegate_Share.getIns().kachinaController != null ){
			AppDelegate_Share.getIns().kachinaController.setInbou(false);
		}    	

    }
    
    public void debugOutput ()
    {

    }

    public void debugConvert ()
    {

    }    
    
	/**
	 * Starts the view fully transparent and registers a fade-in of nFrame frames.
	 */
	public void InitFadein(int nFrame)
    {
        float t = (float)nFrame/(float)60;
		
		view.setAlpha( 0.0f);
		AppDelegate_Share.setFade( nFrame, 1 );
    }
		
	/**
	 * Starts the view fully opaque and registers a fade-out of nFrame frames.
	 */
	public void InitFadeout(int nFrame)
    {
        float t = (float)nFrame/(float)60;

		view.setAlpha( ( 1.0f ) );
		AppDelegate_Share.setFade( nFrame, 2 );
    }
	
	/**
	 * Plays system sound 0, then hands off to DebugSaveLoad.SetNijiData.
	 */
	public void actDbgSaveDataRainbow()
	{
        AppDelegate_Share.getIns().playSysSE(0);
        DebugSaveLoad.SetNijiData ();
	}
	
	public void actDebugData() {
		AppDelegate_Share.getIns().playSysSE(0);

		// The local variable shadows the view field. If no subview has tag 153, nothing is
		// revealed.
		UIView view = this.view.viewWithTag(153);
		if( view!=null ) view.hidden = false;
	}

}
