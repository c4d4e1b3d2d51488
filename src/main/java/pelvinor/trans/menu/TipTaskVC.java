/*
 * Builds and drives a tip screen. The constructor calls build, which creates three layers. The
 * first is a parts layer holding a band image (tag 10), an icon and a hidden framed tip image. The
 * second is a hidden, touch-catching text layer, and the third is a base with 16 text lines.
 * loadImageData later fills in the atlas images, and createPlayer optionally adds a movie frame
 * whose seek bar is then moved by chageProgBar and seekBarUpdata. show redraws the background, the
 * mask and the page icon, then applies the fade state read from TipTask's static fields. Taps on
 * the text layer reach TipTouchAction, which passes the point to ScriptData.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILongPressGestureRecognizer;
import baseSystem.iphone.UITapGestureRecognizer;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import gameSystem.Cmn.vcUnivBase;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.EAGLView;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.sccode.effect.BGView;
import pelvinor.trans.script.sccode.effect.TextLineView;

public class TipTaskVC extends vcUnivBase
{
	/**
	 * Optional GL view; it is attached in viewWillAppear and detached in viewWillDisappear only
	 * when non-null.
	 */
	public EAGLView vwEAGL = null;
	public UIView uiPartsView;
	public BGView   backImageView;

	public TextLineView[] textLines;	
	public static int dispIconKind = 1;
	public UIImageView backBgMask;

	public UIImageView tipIcon;
	public UIImage	 playIconImg;
	public UIImage   stopIconImg;
	public UIImageView tipImageView;

	public UIView textDispView;
	public UIView textLineBase;

	public UIView moviePlayLayout;
	public UIImageView player;
	public UIImageView stop_play;
	public UIImageView seekBar;
	/**
	 * Seek bar track set by createPlayer: [0] left x, [1] y, [2] right x, [3] y; chageProgBar and
	 * seekBarUpdata read it, so they need createPlayer to have run first.
	 */
	public float[] seekBarPos;
	public UIView tipMaskBackWaku;
	public UIView tipImgBackWaku;
	
	/**
	 * Set to true only by createPlayer; loadImageData reads it to decide whether the movie
	 * controls get images.
	 */
	public boolean isMovie = false;
	public boolean isBgMovied = false;

	public void InitFadein( int nFrame )
	{	
	}
	
	public void InitFadeout( int nFrame )
	{
	}

	//image
	public void setIconImg( int iconKind )
	{
		int prmX	= 104;
		int prmY	= 192;
		int prmW	= 26;
		int prmH	= 28;
		float stX = 56;//画面上のX座標(
		float stY = 8; // 画面上のY座標(
		// Example: if get428Scale_S2W returns 1.0, cnvS is 2, so the kind 1 icon frame becomes
		// (112, 16, 52, 56).
		float cnvS = 2.0f*PDeviceInfo.get428Scale_S2W();
		
    	if( iconKind == 2 ){
    		prmX	= 132;
    		prmY	= 192;
    		prmW	= 40;
    		prmH	= 28;
    		stX = 44;//画面上のX座標(
    		stY = 9;	// 画面上のY座標(
    	}
		if( tipIcon == null ){
			tipIcon = new UIImageView();
		}
    	// The same prmW and prmH give both the atlas rectangle size and the unscaled on-screen
    	// size, so the icon is drawn at exactly cnvS times its source pixels.
    	tipIcon.setFrame( stX*cnvS, stY*cnvS, prmW*cnvS, prmH*cnvS );//画面上のX座標(
    	tipIcon.setUIImage( new UIImage( "tip_mat_gib.bin",
				  		prmX, prmY, prmW, prmH ));
	}
	
	public void build()
	{
		int i;
		PUtil.PLog_d( "TipTaskVC", "build CALL" );
		view.setClearColor();

		uiPartsView=new UIView();
		// With viewScale 1, ChgVS turns 480x272 into a 960x544 frame.
		uiPartsView.setFrame( ChgVS(0), ChgVS(0), ChgVS(480), ChgVS(272) );
    	uiPartsView.setClearColor();
    	view.addSubview( uiPartsView );

		initAppDelegateShare();
		//バックグラウンド
		backImageView =AppDelegate_Share.getIns().getActiveBgView(1);
		
		// Tag 10 is the key loadImageData uses to find this band again, because its image is
		// assigned there rather than here.
		UIImageView obi = new UIImageView();
		obi.tag = 10;
		obi.setFrame( 0, (int)(18*PDeviceInfo.get428Scale()), (int)(960.0*PDeviceInfo.get428Scale()), (int)(56*PDeviceInfo.get428Scale()));//バックグラウンド画像	
		setIconImg( 1 );

		// The mask is not added to uiPartsView; show draws it directly into view after the
		// background, and the fade branch rescales its 0.5 alpha.
		backBgMask = new UIImageView();
		backBgMask.setFrame( 0, 0, (int)(960*PDeviceInfo.get428Scale()), (int)(640*PDeviceInfo.get428Scale()));//バックグラウンド画像
		backBgMask.tag = 11;
		backBgMask.setAlpha(0.5f);

		uiPartsView.addSubview( obi );
		uiPartsView.addSubview( tipIcon );

		// Both frames start hidden. createPlayer hides tipImgBackWaku again, so a movie replaces
		// the still tip image.
		tipImgBackWaku = new UIView();
		tipImgBackWaku.setBgColor( 255, 153, 51 );
		tipImgBackWaku.hidden = true;
		tipMaskBackWaku = new UIView();
		tipMaskBackWaku.setBgColor( 0, 0, 0 );
		tipMaskBackWaku.hidden = true;

		// The image is a child of tipImgBackWaku, so it stays invisible while that frame is
		// hidden, whatever its own flag.
		tipImageView	= new UIImageView();
		tipImageView.hidden = true;
		uiPartsView.addSubview( tipImgBackWaku );
		tipImgBackWaku.addSubview( tipImageView );

		//テキストビューの割り当て
		textDispView = new UIView();
		textDispView.setFrame( ChgVS(0), ChgVS(0), ChgVS(480), ChgVS(272) );
    	textDispView.setClearColor();
    	// The target is looked up by method name, so renaming TipTouchAction requires changing
    	// this string.
    	textDispView.addTarget( this, "TipTouchAction", 2 );		
    	view.addSubview( textDispView );
		view.tag = 192;

		// The layer starts hidden, so it cannot receive taps until something un-hides it.
		textDispView.hidden = true;
		textDispView.userInteractionEnabled = true;

		//テキスト配列のviewの割り当て
    	textLineBase = new UIView();
    	// Each of the 16 lines gets its index as its tag, so line i can be found again by tag i
    	// under textLineBase.
    	textLines = new TextLineView[16];
		for( i = 0; i < 16; i ++ )
		{
			textLines[ i ] = new TextLineView();
			textLines[ i ].tag = i;
			textLineBase.addSubview( textLines[ i ] );
		}
		// textLineBase is added after textDispView, so it sits above the touch layer in subview
		// order.
		view.addSubview( textLineBase );
	}

	/**
	 * This requires build, because of the tag 10 lookup and backBgMask. When isMovie is true, it
	 * also requires createPlayer, because moviePlayLayout, stop_play and seekBar are read without
	 * null checks.
	 */
	public void loadImageData()
	{
		UIImageView iv = (UIImageView)uiPartsView.viewWithTag( 10 );
		iv.setUIImage( new UIImage( "tip_mat_gib.bin", 0, 192, 96, 28 ));

		backBgMask.setUIImage(new UIImage("tip_mat_gib.bin",0,0,256,144));//バックグラウンド黒幕	

		if( isMovie )
		{
			UIImageView iv1 = (UIImageView)moviePlayLayout.viewWithTag( 20 );
			iv1.setUIImage( new UIImage( "tip_mat_gib.bin", 0, 232, 256, 22 ));
			stopIconImg = new UIImage( "tip_mat_gib.bin", 176, 218, 12, 12 );
			playIconImg = new UIImage( "tip_mat_gib.bin", 190, 218, 12, 12 );
			// The button starts out showing the stop image.
			stop_play.image = stopIconImg;
			seekBar.image = new UIImage( "tip_mat_gib.bin", 181, 195, 10, 18 );
		}
	}

	/**
	 * true shows playIconImg and false shows stopIconImg; either way the seek bar snaps back to
	 * the left end of the track.
	 */
	public void  chageProgBar( boolean isplay )
	{
		if( isplay ) stop_play.image = playIconImg;
		else         stop_play.image = stopIconImg;
		
		seekBar.frame[0] = seekBarPos[0];
	}
    
    public void seekBarUpdata( float par )
	{
		// Linear move along the track. Example: with scale 1 and _w 600, the ends are 85 and 552,
		// so par 0.5 gives x = 85 + 467*0.5 = 318.5. par is not clamped, so values outside 0..1
		// place the bar past either end.
		seekBar.frame[0] = seekBarPos[0] + ( seekBarPos[2] - seekBarPos[0] )*par;
	}	
	
	private AppDelegate_Share	initAppDelegateShare()
	{ 
		return null; 
	} 	
//////////////////////////////////////	
	//Scaleの影響を受けないView(背景)に使用
	private int ChgVS( int val ) { return((int)( val*2*viewScale )); }
	
	public TipTaskVC()
	{
		isMovie = false;
		isBgMovied = false;
		// The whole view tree exists once the constructor returns, but images still wait for
		// loadImageData.
		build();
	}

    public void show()
    {
        // Nothing is drawn while view is hidden; exec runs before any drawing.
        if( !view.hidden )
        {
 			exec();
			if( view!=null )
			{
				backImageView.hidden = false;
				backImageView.show( view );
				backBgMask.show( view );
				view.show(null);
				initAppDelegateShare();
				UIImageView icon = AppDelegate_Share.getIns().iconPageImg;
				if ( icon != null ) 
				{ 
					// The shared page icon's visibility is taken from TipTask.pageIconHidden on
					// every show.
					icon.hidden = TipTask.pageIconHidden;
					icon.show( view ); 
				} 
			}
			
			// Mode 1 and mode 2 with a non-zero origTransition just draw fadeView on top. Mode 2
			// with origTransition 0 instead fades this screen's own layers.
			if ( TipTask.fadeMode == 1 )
	        {
	            fadeView.hidden = false;
	            fadeView.show(null);
	        }
	        else if ( TipTask.fadeMode == 2 )
	        {
	            if ( TipTask.origTransition == 0 )
	            {
	                if ( fadeView==null || fadeView.alpha<=0 )
	                {
	                    ((UIImageView)backBgMask).alpha	= 0.5f;
						uiPartsView.setSubViewAllAlpha(1.0f);	//子孫View
						textDispView.setSubViewAllAlpha(1.0f);
	                }
    		        else
	    	        {
	                	fadeView.hidden	= false;
				    	((UIImageView)backBgMask).alpha	= (( 1.0f - fadeView.alpha ) * 0.5f);
						uiPartsView.setSubViewAllAlpha(1.0f - fadeView.alpha);	//子孫View
						textDispView.setSubViewAllAlpha(1.0f - fadeView.alpha);
	                }
	            }
	            else
	            {
	                fadeView.hidden	= false;
	                fadeView.show(null);
	            }
	        }
        }
    }    

	/**
	 * Lays out a frame, a black player area and a bottom control bar inside the given rectangle.
	 * Example at scale 1: waku 4 and berH 44 with _w 400 and _h 300 give a 392x248 player at (4,4)
	 * and a bar at y 252, directly below the player.
	 */
	public void createPlayer( int _x, int _y, int _w, int _h )
	{
		isMovie = true;	//動画フラグたてる
		if( tipImgBackWaku != null ) tipImgBackWaku.hidden = true;
		PUtil.PLog_v("TipTaskVC","_x:"+_x + "  _y:"+_y + "  _w:" +_w  + "  _h:"+_h );
		
		int waku = (int)(4*PDeviceInfo.get428Scale());//ムービーの外枠のサイズ
		float berH = 44*PDeviceInfo.get428Scale();

		moviePlayLayout = new UIView();
		moviePlayLayout.setFrame( _x, _y, _w, _h );
		moviePlayLayout.setBgColor( 255, 153, 51 );
 
		int playerW = _w - waku*2;
		int playerH = (int)(_h - waku*2 - berH);
		
		UIView playerBack = new UIView();//iphone界面で焼き付くムービー本体
		playerBack.setBgColor( 0.0f, 0.0f, 0.0f );
		playerBack.setFrame( waku, waku, playerW, playerH );
		playerBack.alpha = 1.0f;
 
 		player = new UIImageView();
		// The player copies playerBack's size but zeroes its origin, because its frame is relative
		// to playerBack.
		player.setFrame( playerBack.frame );	//ビデオ画像の貼り付け処理
		player.frame[0] = 0.0f;
		player.frame[1] = 0.0f;
		playerBack.addSubview( player );
		
		UIImageView playerBar = new UIImageView();	//ムービーバーボタン関連
		// Tag 20 is how loadImageData finds this bar to give it its image.
		playerBar.tag = 20;
		playerBar.frame[2] = _w;
		playerBar.frame[3] = berH;
		playerBar.frame[0] = 0.0f;
		playerBar.frame[1] = _h - waku - berH;
		moviePlayLayout.addSubview( playerBar );
 
		stop_play = new UIImageView();		//停止ボタン
		stop_play.tag = 21;
		stop_play.setFrame( 30*PDeviceInfo.get428Scale_S2W(),
									 10*PDeviceInfo.get428Scale_S2W(), 24*PDeviceInfo.get428Scale_S2W(), 24*PDeviceInfo.get428Scale_S2W() );		//停止ボタン
		playerBar.addSubview( stop_play );
 		
		seekBarPos = new float[ 4 ];
		// 左
		seekBarPos[ 0 ] = 85 *PDeviceInfo.get428Scale_S2W();
		seekBarPos[ 1 ] = 20 *PDeviceInfo.get428Scale_S2W();
		// The right end of the track depends on _w, so the seek range grows with the player width.
		seekBarPos[ 2 ] = _w - 48 * PDeviceInfo.get428Scale_S2W();
		seekBarPos[ 3 ] = 20 * PDeviceInfo.get428Scale_S2W();
		
		seekBar = new UIImageView();	//シークバー
		seekBar.tag = 22;
		seekBar.setFrame( seekBarPos[ 0 ], seekBarPos[ 1 ],
									   20 * PDeviceInfo.get428Scale_S2W(), 30 * PDeviceInfo.get428Scale_S2W() );
		playerBar.addSubview( seekBar );
				
		uiPartsView.addSubview( moviePlayLayout );
		moviePlayLayout.addSubview( playerBack );
		
		// Binding here means player.image is non-null before setMovieUv is called.
		forceBindMovie();
	}
	public void forceBindMovie()	
	{
		// An empty image is created only once; later calls rebind the existing one.
		if ( player.image == null ) {
			player.image = new UIImage();
		}
		player.image.setImage( 5 );
	}	
	
	/**
	 * Maps the movie area to UVs by dividing by 512. Example: w 480 and h 272 give uv (0, 0,
	 * 0.9375, 0.53125). It needs player.image from forceBindMovie.
	 */
	public void setMovieUv( float w, float h )
	{
		player.image.uv[ 0 ] = 0.0f;
		player.image.uv[ 1 ] = 0.0f;
		player.image.uv[ 2 ] = w/512.0f;
		player.image.uv[ 3 ] = h/512.0f;
	}	
   
    public void dealloc ()
    {

        super.dealloc ();
    }

    public void  viewDidLoad ()
    {

    }

    public void  didReceiveMemoryWarning ()
    {

    }

    public void  viewWillAppear (boolean animated)
    {
        if (vwEAGL != null)
            vwEAGL.attachToCurrent ();
        super.viewWillAppear (animated);
    }

    public void  viewWillDisappear (boolean animated)
    {
        if (vwEAGL != null)
            vwEAGL.detachToCurrent ();
        super.viewWillDisappear (animated);
    }

    public void  viewDidUnload ()
    {
    	// The text layer is dropped and the shared delegate clears its tip icon before the base
    	// class unloads.
    	textDispView = null;
		AppDelegate_Share.getIns().setTipIconNil();
        super.viewDidUnload ();
    }		
	
	public void   handleTapPressGesture   ( UITapGestureRecognizer sender   ){	}
	public void   handleDoubleTapPressGesture   ( UITapGestureRecognizer sender   ){}
	public void   handleLongPressGesture   ( UILongPressGestureRecognizer sender   ){}
	
	
	public void TipTouchAction()
	{
		PUtil.PLog_d( "TipTaskVC", "TipTouchAction Call" );
		final PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		// The tap is handled only when the touch buffer entries 5, 4 and 0 carry these exact event
		// types; any other combination is ignored.
		if ( td[5].eventType!=7 && td[4].eventType==0 && td[0].eventType==4 )
		{
			//全画面の場合、本来のクリック処理をする
			int[] pos = new int[2];
			pos[0] = td[ 0 ].x;
			pos[1] = td[ 0 ].y;
			final NSValue loc = NSValue.valueWithCGPoint( pos );
			// Converts the touch point from screen coordinates to coordinates local to view by
			// subtracting view's origin.
			loc.data[ 0 ] -= view.frame[ 0 ];
			loc.data[ 1 ] -= view.frame[ 1 ];
			
			final ScriptData _pScriptData = ScriptData.instance();
			// If the tip zap mode does not take the tap, it falls through to the event task's
			// decide action.
			if ( !_pScriptData.OperationTipZapMode( loc ) )
			{
				_pScriptData.m_pEventTask.OperationDecide();
			}
		}
	}

}
