/*
 * Builds a help menu screen with a title, twelve topic buttons in two columns of six, a back
 * button, and a header holding a character name plate and a clock. The constructor builds every
 * view, then setParam fills the header from a character ID and an hour and minute, and
 * JudgeBtnDisp hides or retitles the topic buttons from a topic table. Each button registers its
 * handler by method name: topic presses go through ActBtn to MenuMain.OperationHintDecide with the
 * button's slot, and the back button calls OperationHintCancel. Coordinates are written for a
 * 480-wide layout and scaled by ChgVS.
 */
package pelvinor.trans.menu;

import baseSystem.PGl.PDelayTask;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UIView;

import gameSystem.Cmn.nnsButton;
import gameSystem.Cmn.nnsButtonS;
import gameSystem.Cmn.vcUnivBase;

import imageMat.matMenu;

import pelvinor.trans.etc.AppDelegate_Share;

//////////////////////////////////////////////////////////////////////////////////////
//	ListVC
//////////////////////////////////////////////////////////////////////////////////////
public class Help_ListVC extends vcUnivBase{
	public UILabel characterName;
	/**
	 * Created in build; setParam sets its image through nameHenkanTbl.
	 */
	public UIImageView characterNamePlate;
	/**
	 * Shows "00:00" from build until setParam writes the time or "--:--".
	 */
	public UILabel currentTime;
	public UIImageView timeBg;

/**
 * Topic buttons in slot order: btnNN calls ActBtn(NN), and JudgeBtnDisp reads them in this same
 * order.
 */
public	nnsButtonS	btn00;
public	nnsButtonS	btn01;
public	nnsButtonS	btn02;
public	nnsButtonS	btn03;
public	nnsButtonS	btn04;
public	nnsButtonS	btn05;
public	nnsButtonS	btn06;
public	nnsButtonS	btn07;
public	nnsButtonS	btn08;
public	nnsButtonS	btn09;
public	nnsButtonS	btn10;
public	nnsButtonS	btn11;
public	nnsButton	btnBack;
/**
 * Character ID stored by setParam; it indexes nameHenkanTbl, so it must be 0 to 11 or the lookup
 * throws.
 */
public	int m_ID;
public int[] nameHenkanTbl = new int[12]; //IDをこの変換テーブルを介して名前画像の番号へ
{
	// Only IDs 0 to 4 are reordered (for example ID 2 uses image 4); IDs 5 to 11 map to
	// themselves.
	nameHenkanTbl[0] = 1;
	nameHenkanTbl[1] = 0;
	nameHenkanTbl[2] = 4;
	nameHenkanTbl[3] = 2;
	nameHenkanTbl[4] = 3;
	nameHenkanTbl[5] = 5;
	nameHenkanTbl[6] = 6;
	nameHenkanTbl[7] = 7;
	nameHenkanTbl[8] = 8;
	nameHenkanTbl[9] = 9;
	nameHenkanTbl[10] = 10;
	nameHenkanTbl[11] = 11;
}
public	boolean		isMemoryWarningReLoad;
public int  hour;
public int  minute;
public UILabel				lblMessage;

	/**
	 * Building here means every child view exists before setParam or JudgeBtnDisp can run.
	 */
	public Help_ListVC()
	{
		build();
	}

	/**
	 * Fills the header: the name plate image comes from nameHenkanTbl[c], and the clock shows two
	 * digits each for h and m unless the ID falls in the no-time case.
	 */
	public void	setParam( int c, int h, int m )
	{
		matMenu menu = new matMenu();

		m_ID   = c;
		hour   = h;
		minute = m;

		//まずキャラ名前画像から
		UIImage chr_img = menu.imgPart( nameHenkanTbl[m_ID] );
		characterNamePlate.setUIImage( chr_img );

		//時間
		if ( ((m_ID == 9) || (m_ID == 8))
			|| (nameHenkanTbl[m_ID] == 11))
		{
			currentTime.setText( "--:--" );
		} else {
			// Each digit is taken separately so the label is always two digits per field: hour 7
			// and minute 5 give "07:05", and hour 123 keeps only "23".
			int h1 = (hour % 100) / 10;
			int h2 = hour % 10;
			int m1 = (minute % 60) / 10;
			int m2 = minute % 10;
			currentTime.setText( String.format( "%1d%1d:%1d%1d",h1,h2,m1,m2 ) );
		}

		// The time background is reloaded on every call, not in build.
		UIImage timeImage = menu.imgPart( 24 );
		timeBg.setUIImage( timeImage );
	}

	@Override
	public void
	build()
	{
		view.setBgColor( 0.0f, 0.0f, 0.0f );
		view.setAlpha( 1.0f );

		//線
		UIView OrangeLine = new UIView();
		// Orange separator under the title, 2 units high across the full 480-unit width.
		OrangeLine.setFrame( 0, ChgVS(50), ChgVS(480), ChgVS(2) );
  		OrangeLine.setBgColor( 255,127,0 );
  		view.addSubview( OrangeLine );

		//文字
		UILabel titleLbl = new UILabel();
 		titleLbl.tag = 1;
 		titleLbl.setFrame( ChgVS(20), ChgVS(20), ChgVS(157), ChgVS(21) );
 		titleLbl.setText( "指南" );
 		titleLbl.setTextAlignment(1);
 		titleLbl.getFont().size = ChgVS(14);
 		titleLbl.getFont().setColor( 255, 255, 255 );
 		view.addSubview( titleLbl );

		// Every topic button repeats this pattern: a 200 by 31 frame, a handler name that must
		// match an ActBtnN method exactly, and title fonts 0 white and 1 grey at size 14;
		// setFontSize(28 * viewScale) gives the same size as ChgVS(14).
		btn00 = new nnsButtonS();
		// The left column steps down 33 units per row, from y 60 to y 225.
		btn00.setFrame( ChgVS(20), ChgVS(60), ChgVS(200), ChgVS(31) );
		btn00.regDidSelectFunc( this, "ActBtn0" );
		btn00.setTitle( "『428』的游戏方法" );
		btn00.setFontSize( (int)(28 * viewScale) );
		btn00.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn00.getTitleFont( 0 ).size = ChgVS(14);
		btn00.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn00.getTitleFont( 1 ).size = ChgVS(14);
		btn00.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn00 );

		btn01 = new nnsButtonS();
		btn01.setFrame( ChgVS(20), ChgVS(93), ChgVS(200), ChgVS(31) );
		btn01.regDidSelectFunc( this, "ActBtn1" );
		btn01.setTitle( "选项是？" );
		btn01.setFontSize( (int)(28 * viewScale) );
		btn01.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn01.getTitleFont( 0 ).size = ChgVS(14);
		btn01.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn01.getTitleFont( 1 ).size = ChgVS(14);
		btn01.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn01 );

		btn02 = new nnsButtonS();
		btn02.setFrame( ChgVS(20), ChgVS(126), ChgVS(200), ChgVS(31) );
		btn02.regDidSelectFunc( this, "ActBtn2" );
		btn02.setTitle( "TIP是？" );
		btn02.setFontSize( (int)(28 * viewScale) );
		btn02.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn02.getTitleFont( 0 ).size = ChgVS(14);
		btn02.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn02.getTitleFont( 1 ).size = ChgVS(14);
		btn02.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn02 );

		btn03 = new nnsButtonS();
		btn03.setFrame( ChgVS(20), ChgVS(159), ChgVS(200), ChgVS(31) );
		btn03.regDidSelectFunc( this, "ActBtn3" );
		btn03.setTitle( "注意事项" );
		btn03.setFontSize( (int)(28 * viewScale) );
		btn03.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn03.getTitleFont( 0 ).size = ChgVS(14);
		btn03.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn03.getTitleFont( 1 ).size = ChgVS(14);
		btn03.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn03 );

		btn04 = new nnsButtonS();
		btn04.setFrame( ChgVS(20), ChgVS(192), ChgVS(200), ChgVS(31) );
		btn04.regDidSelectFunc( this, "ActBtn4" );
		btn04.setTitle( "TO BE CONTINUED是？" );
		btn04.setFontSize( (int)(28 * viewScale) );
		btn04.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn04.getTitleFont( 0 ).size = ChgVS(14);
		btn04.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn04.getTitleFont( 1 ).size = ChgVS(14);
		btn04.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn04 );

		btn05 = new nnsButtonS();
		btn05.setFrame( ChgVS(20), ChgVS(225), ChgVS(200), ChgVS(31) );
		btn05.regDidSelectFunc( this, "ActBtn5" );
		btn05.setTitle( "JUMP是？" );
		btn05.setFontSize( (int)(28 * viewScale) );
		btn05.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn05.getTitleFont( 0 ).size = ChgVS(14);
		btn05.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn05.getTitleFont( 1 ).size = ChgVS(14);
		btn05.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn05 );

		// The right column starts at x 260 and reuses the left column's six row positions.
		btn06 = new nnsButtonS();
		btn06.setFrame( ChgVS(260), ChgVS(60), ChgVS(200), ChgVS(31) );
		btn06.regDidSelectFunc( this, "ActBtn6" );
		btn06.setTitle( "KEEP OUT是？" );
		btn06.setFontSize( (int)(28 * viewScale) );
		btn06.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn06.getTitleFont( 0 ).size = ChgVS(14);
		btn06.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn06.getTitleFont( 1 ).size = ChgVS(14);
		btn06.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn06 );

		btn07 = new nnsButtonS();
		btn07.setFrame( ChgVS(260), ChgVS(93), ChgVS(200), ChgVS(31) );
		btn07.regDidSelectFunc( this, "ActBtn7" );
		btn07.setTitle( "BAD END是？" );
		btn07.setFontSize( (int)(28 * viewScale) );
		btn07.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn07.getTitleFont( 0 ).size = ChgVS(14);
		btn07.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn07.getTitleFont( 1 ).size = ChgVS(14);
		btn07.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn07 );

		btn08 = new nnsButtonS();
		btn08.setFrame( ChgVS(260), ChgVS(126), ChgVS(200), ChgVS(31) );
		btn08.regDidSelectFunc( this, "ActBtn8" );
		btn08.setTitle( "时间表" );
		btn08.setFontSize( (int)(28 * viewScale) );
		btn08.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn08.getTitleFont( 0 ).size = ChgVS(14);
		btn08.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn08.getTitleFont( 1 ).size = ChgVS(14);
		btn08.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn08 );

		btn09 = new nnsButtonS();
		btn09.setFrame( ChgVS(260), ChgVS(159), ChgVS(200), ChgVS(31) );
		btn09.regDidSelectFunc( this, "ActBtn9" );
		btn09.setTitle( "阅读前文／快进" );
		btn09.setFontSize( (int)(28 * viewScale) );
		btn09.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn09.getTitleFont( 0 ).size = ChgVS(14);
		btn09.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn09.getTitleFont( 1 ).size = ChgVS(14);
		btn09.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn09 );

		btn10 = new nnsButtonS();
		btn10.setFrame( ChgVS(260), ChgVS(192), ChgVS(200), ChgVS(31) );
		btn10.regDidSelectFunc( this, "ActBtn10" );
		btn10.setTitle( "自动播放" );
		btn10.setFontSize( (int)(28 * viewScale) );
		btn10.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn10.getTitleFont( 0 ).size = ChgVS(14);
		btn10.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn10.getTitleFont( 1 ).size = ChgVS(14);
		btn10.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn10 );

		btn11 = new nnsButtonS();
		btn11.setFrame( ChgVS(260), ChgVS(225), ChgVS(200), ChgVS(31) );
		btn11.regDidSelectFunc( this, "ActBtn11" );
		btn11.setTitle( "便利机能" );
		btn11.setFontSize( (int)(28 * viewScale) );
		btn11.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btn11.getTitleFont( 0 ).size = ChgVS(14);
		btn11.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btn11.getTitleFont( 1 ).size = ChgVS(14);
		btn11.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btn11 );

		// Back button is wider (110) with size-15 titles and sits at the bottom right; its handler
		// name must match btnBackAction.
		btnBack = new nnsButton();
		btnBack.setFrame( ChgVS(365), ChgVS(284), ChgVS(110), ChgVS(31) );
		btnBack.regDidSelectFunc( this, "btnBackAction" );
		btnBack.setTitle( "返回" );
		btnBack.setFontSize( (int)(30 * viewScale) );
		btnBack.setFontType( POrigFont.getData( "SkipStd-B" ) );
		btnBack.getTitleFont( 0 ).size = ChgVS(15);
		btnBack.getTitleFont( 0 ).setColor( 255, 255, 255 );
		btnBack.getTitleFont( 1 ).size = ChgVS(15);
		btnBack.getTitleFont( 1 ).setColor( 102, 102, 102 );
		view.addSubview( btnBack );

		/////////////////////////////////////////////////////////////////////////////////
		// add TimeView
		/////////////////////////////////////////////////////////////////////////////////
		characterNamePlate = new UIImageView();
		characterNamePlate.tag = 5;
		// Name plate and time background sit in the header row at y 18, to the right of the title.
		characterNamePlate.setFrame( ChgVS(176), ChgVS(18), ChgVS(128), ChgVS(24) );
		characterNamePlate.setContentMode(0);
		view.addSubview( characterNamePlate );

		timeBg = new UIImageView();
		timeBg.tag = 5;
		timeBg.setFrame( ChgVS(375), ChgVS(18), ChgVS(96), ChgVS(24) );
		timeBg.setContentMode(0);
		view.addSubview( timeBg );
		
		currentTime = new UILabel();
 		currentTime.tag = 1;
 		// The clock label lies inside the timeBg frame (x 375 to 471), so it draws over that
 		// image.
 		currentTime.setFrame( ChgVS(403), ChgVS(19), ChgVS(42), ChgVS(21) );
 		currentTime.setText( "00:00" );
 		currentTime.setTextAlignment(0);
 		currentTime.getFont().size = ChgVS(17);
 		currentTime.getFont().setColor( 255, 255, 255 );
 		view.addSubview(currentTime);
	}
	/**
	 * Doubles and scales a layout value, truncating toward zero: with viewScale 0.5, ChgVS(31) is
	 * 31, and with 1.5 it is 93.
	 */
	private int ChgVS( int val )
	{
	    return (int)( val * 2 * viewScale );
	}

//遷移時のフェードイン
	@Override
	public void	InitFadein( final int nFrame )			// オープンアニメーション用のパラメータ初期化
	{
		final float	sec = (float)nFrame / 60.0f;
		{
			// Starts fully transparent, then passes the frame count to AppDelegate_Share.setFade
			// with second argument 2.
			view.setAlpha( 0.0f );

			AppDelegate_Share.setFade( nFrame, 2 );
		}
	}

//遷移時のフェードアウト
	@Override
	public void	InitFadeout( final int nFrame )			// クローズアニメーション用のパラメータ初期化
	{
		final float	sec = (float)nFrame / 60.0f;
		{
			// Starts fully opaque, then hands the same frame count and argument 2 to
			// AppDelegate_Share.setFade.
			view.setAlpha( 1.0f );

			AppDelegate_Share.setFade( nFrame, 2 );
		}
	}

	/**
	 * HintMsgTbl holds the open topics without gaps (MenuMain.HintInit): button i takes the title of
	 * topic HintMsgTbl[i], and a button without a topic is hidden. All open, the topics run in the
	 * buttons' order.
	 */
	public void JudgeBtnDisp( int[] HintMsgTbl )
	{
		// Slot order here must match the topics array below, since both share index k.
		nnsButtonS[] btns = { btn00, btn01, btn02, btn03, btn04, btn05, btn06, btn07, btn08, btn09, btn10, btn11 };
		// topics[k] is the topic value whose title button k carries as built; HintMsgTbl values
		// are matched against this list.
		int[] topics = { 28, 29, 30, 43, 44, 31, 32, 33, 34, 35, 36, 37 };
		String[] titles = new String[btns.length];
		// Titles are copied before the loop changes any button, so later lookups still read the
		// titles set in build rather than ones already replaced.
		for( int i = 0; i < btns.length; i++ )	titles[i] = btns[i].getTitle( 0 );
		for( int i = 0; i < btns.length; i++ ) {
			// HintMsgTbl needs at least 12 entries; a zero hides the slot, and a nonzero value not
			// in topics leaves the slot visible with its own title.
			btns[i].hidden = ( HintMsgTbl[i] == 0 );
			for( int k = 0; k < topics.length; k++ ) {
				// Example: HintMsgTbl[0] = 30 matches topics[2], so btn00 shows btn02's original
				// title.
				if( topics[k] == HintMsgTbl[i] )	btns[i].setTitle( titles[k] );
			}
		}
	}

	public void	postDealloc()
	{
		// Runs the base class release that dealloc puts off.
		super.dealloc();
	}

	@Override
	public void	dealloc()
	{
		// Instead of releasing directly, starts postDealloc by name through PDelayTask; the string
		// must stay equal to the method name.
		PDelayTask.StartUnSyncTask( this, "postDealloc", null, null );
	}

	/**
	 * ActBtn0 to ActBtn11 exist as by-name targets for regDidSelectFunc in build; each passes its
	 * fixed slot number.
	 */
	public void	ActBtn0()
	{
		ActBtn( 0 );
	}
	public void	ActBtn1()
	{
		ActBtn( 1 );
	}
	public void	ActBtn2()
	{
		ActBtn( 2 );
	}
	public void	ActBtn3()
	{
		ActBtn( 3 );
	}
	public void	ActBtn4()
	{
		ActBtn( 4 );
	}
	public void	ActBtn5()
	{
		ActBtn( 5 );
	}
	public void	ActBtn6()
	{
		ActBtn( 6 );
	}
	public void	ActBtn7()
	{
		ActBtn( 7 );
	}
	public void	ActBtn8()
	{
		ActBtn( 8 );
	}
	public void	ActBtn9()
	{
		ActBtn( 9 );
	}
	public void	ActBtn10()
	{
		ActBtn( 10 );
	}
	public void	ActBtn11()
	{
		ActBtn( 11 );
	}
	public void	ActBtn( int no )
	{
		// Sends the button slot (0 to 11), not the topic value from HintMsgTbl, so the receiver
		// has to map slots to topics itself.
		MenuMain.GetpMenuMain().OperationHintDecide( no );
	}
	public void btnBackAction()
	{
		// Back button handler; it ends the hint menu through MenuMain rather than closing the view
		// here.
		MenuMain.GetpMenuMain().OperationHintCancel();
	}
}
