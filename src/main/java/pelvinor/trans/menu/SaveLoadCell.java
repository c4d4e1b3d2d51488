/*
 * Builds one row of a save/load list: a dark cell with orange top and bottom strips, a slot
 * number, a thumbnail area, two bookmark image columns, character and title images, and labels for
 * time, title, play time and good/bad end counts. Every size and position is a design value
 * multiplied by the device scale from PDeviceInfo.get428Scale. The constructor builds the whole
 * layout at once, and touch callbacks registered by method name switch the row to a pressed look
 * and back. Press and release share state: touchForView stores the alpha of the tag-16 placeholder
 * view in noImageRect, and touchCancellView puts it back.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITableViewCell;
import baseSystem.iphone.UIView;
import baseSystem.iphone.gljib;
import baseSystem.touch.PTouch;

public class SaveLoadCell extends UITableViewCell implements gljib
{
	/**
	 * Child views kept as fields; dealloc releases them, and the touch handlers recolour some of
	 * the labels.
	 */
	public UILabel IDLabel;
	public UILabel charaindexLabel;
	public UILabel charatimeLabel;
	public UILabel titleLabel;
	public UILabel playtimeLabel;
	public UILabel goodendLabel;
	public UILabel badendLabel;
	
	public UIImageView thumbnailImage;
	public UIImageView thumbnailImagebg;
	public UIImageView shioriImage;
	public UIImageView shioriImagebg;
	public UIImageView shioriImageMoyo;
	public UIImageView shioriImage2;
	public UIImageView shioriImage2bg;
	public UIImageView shioriImage2Moyo;
	
	public UIImageView titleObi;
	public UIImageView timeBg;
	public UIImageView charaindex;	
	
	public UIImageView bgImg;
	
	/**
	 * Grey overlay the size of the background, invisible until the row is pressed.
	 */
	public UIView rectView ;
	
	@Override
	public void dealloc()
	{
		if( IDLabel != null )
		{
			IDLabel.dealloc();
			IDLabel = null;
		}
		
		if( charaindexLabel != null )
		{
			charaindexLabel.dealloc();
			charaindexLabel = null;
		}
		
		if( charatimeLabel != null )
		{
			charatimeLabel.dealloc();
			charatimeLabel = null;
		}
		
		if( titleLabel != null )
		{
			titleLabel.dealloc();
			titleLabel = null;
		}
		
		if( playtimeLabel != null )
		{
			playtimeLabel.dealloc();
			playtimeLabel = null;
		}
		
		if( goodendLabel != null )
		{
			goodendLabel.dealloc();
			goodendLabel = null;
		}

		if( badendLabel != null )
		{
			badendLabel.dealloc();
			badendLabel = null;
		}
	
		if( thumbnailImage != null )
		{
			thumbnailImage.dealloc();
			thumbnailImage = null;
		}
		
		if( thumbnailImagebg != null )
		{
			thumbnailImagebg.dealloc();
			thumbnailImagebg = null;
		}
		
		if( shioriImage != null )
		{
			shioriImage.dealloc();
			shioriImage = null;
		}
		
		if( shioriImagebg != null )
		{
			shioriImagebg.dealloc();
			shioriImagebg = null;
		}
		
		if( shioriImageMoyo != null )
		{
			shioriImageMoyo.dealloc();
			shioriImageMoyo = null;
		}
		
		if( shioriImage2 != null )
		{
			shioriImage2.dealloc();
			shioriImage2 = null;
		}
		
		if( shioriImage2bg != null )
		{
			shioriImage2bg.dealloc();
			shioriImage2bg = null;
		}
		
		if( shioriImage2Moyo != null )
		{
			shioriImage2Moyo.dealloc();
			shioriImage2Moyo = null;
		}

		if( titleObi != null )
		{
			titleObi.dealloc();
			titleObi = null;
		}
		
		if( timeBg != null )
		{
			timeBg.dealloc();
			timeBg = null;
		}

		if( charaindex != null )
		{
			charaindex.dealloc();
			charaindex = null;
		}
		
		if( bgImg != null )
		{
			bgImg.dealloc();
			bgImg = null;
		}
		
		super.dealloc();
	}

	public SaveLoadCell()
	{
		this.build();
	}

	public void build()
	{
		// All layout numbers below are design pixels times _s, so at scale 1 they are used as
		// written.
		float _s = PDeviceInfo.get428Scale();
		
		int _h = (int) ( 150.0f * _s );					// 整个框高
		int _h2 = (int) ( 142.0f * _s );				// 黑色画布高
		
		// Subtraction binds tighter than the shift, so this is half the gap between the frame and
		// canvas heights: at scale 1, (150 - 142) >> 1 = 4 pixels per strip.
		int _h3 = _h - _h2 >> 1  ;						// 橙色上下条高
		
		super.setBgColor( 34, 34, 34 );
		super.setFrame(0, 0, 960.0f, _h );
		
		bgImg = new UIImageView();
		// A 480x75 image region is stretched to 960 by 150 design pixels, twice its size on each
		// axis.
		bgImg.setImage( "cell_back_black.png", 0, 0, 480, 75);
		bgImg.setFrame(0, 0, 480.0f * _s * 2.0f, 150.0f * _s);
		super.addView(bgImg);
		
		UIView _color0 = new UIView();
		// The two orange strips fill the top _h3 and the bottom _h3 of the row, framing the black
		// canvas between them.
		_color0.setFrame(0, 0, 960.0f * _s, _h3 );
		_color0.setBgColor( 255, 153, 51 );
		
		UIView _color = new UIView();
		_color.setFrame(0, _h - _h3 , 960.0f * _s, _h3 );
		_color.setBgColor( 255, 153, 51 );
		
		super.addView(_color0);
		super.addView(_color);
		
		super.userInteractionEnabled=true;				// タッチOK
		super.exclusiveTouch=true;						// マルチタッチしない
		// Handlers are bound by method name with event codes 20 and 10, so touchForView and
		// touchCancellView must keep these names.
		super.addTarget( this, "touchForView", 20 );
		super.addTarget( this, "touchCancellView", 10 );
		
		rectView = new UIView();
		rectView.setFrame(bgImg.frame);
		rectView.setBgColor( 170, 170, 170 );
		rectView.setAlpha(0);
		super.addSubview(rectView);
		
		IDLabel = new UILabel();
		IDLabel.setText( "00" );
		IDLabel.setFrame( -6.0f *_s, 0.0f , 60.0f * _s , _h );
		IDLabel.shadow = true;
		IDLabel.shadowColor.r = 85;
		IDLabel.shadowColor.g = 85;
		IDLabel.shadowColor.b = 85;
		UIFont _uiFont = IDLabel.getFont();
		_uiFont.size	= (int)( 34f * _s );
		// touchCancellView restores exactly this grey, so change both places together.
		_uiFont.setColor( 170, 170, 170 );	
		super.addView(IDLabel);

		thumbnailImagebg = new UIImageView();
		thumbnailImagebg.setFrame( 66 * _s , 24 * _s,208 * _s, 120 * _s);
		
		thumbnailImage = new UIImageView();
		thumbnailImage.setBgColor(128, 128, 128);
		thumbnailImage.setAlpha(1);
		thumbnailImage.setFrame( 52 * _s , 16 * _s,212 * _s, 120 * _s);
		
		super.addView(thumbnailImagebg);
		super.addSubview(thumbnailImage);
		
		// Grey placeholder over the thumbnail area, found later by tag 16; it starts hidden, and
		// its alpha is what the touch handlers save and restore.
		UIView theLa = new UIView();
		theLa.setFrame( 52 * _s , 16 * _s,212 * _s, 120 * _s);
		theLa.tag = 16;
		theLa.setAlpha(0);
		theLa.setBgColor(128, 128, 128);
		super.addView(theLa);
		
		// First bookmark column: background, image and pattern are stacked in this add order, with
		// the pattern covering 60 design pixels starting at y 44.
		shioriImagebg = new UIImageView();
		shioriImagebg.setFrame(66 * _s , 2 * _s,32 * _s, 128 * _s);
		
		shioriImage = new UIImageView();
		shioriImage.setFrame(66 * _s , 2 * _s,26 * _s, 124 * _s);
		
		shioriImageMoyo = new UIImageView();
		shioriImageMoyo.setFrame(66 * _s , 44 * _s,26 * _s, 60 * _s);

		super.addView(shioriImagebg);
		super.addView(shioriImage);
		super.addView(shioriImageMoyo);
		
		
		// Second bookmark column, the same stack shifted 42 design pixels to the right.
		shioriImage2bg = new UIImageView();
		shioriImage2bg.setFrame(108 * _s , 2 * _s,32 * _s, 128 * _s);
		
		shioriImage2 = new UIImageView();
		shioriImage2.setFrame(108 * _s , 2 * _s,26 * _s, 124 * _s);
		
		shioriImage2Moyo = new UIImageView();
		shioriImage2Moyo.setFrame(108 * _s , 44 * _s,26 * _s, 60 * _s);

		super.addView(shioriImage2bg);
		super.addView(shioriImage2);
		super.addView(shioriImage2Moyo);
		
		charaindex = new UIImageView();
		charaindex.setFrame(280 * _s , 42 * _s,182 * _s, 42 * _s);
		
		timeBg = new UIImageView();
		timeBg.setFrame(294 * _s , 94 * _s,134 * _s, 34 * _s);

		titleObi = new UIImageView();
		titleObi.setFrame(462 * _s , 22 * _s,498 * _s, 40 * _s);
		
		super.addView(charaindex);
		super.addView(timeBg);
		super.addView(titleObi);

		charaindexLabel = new UILabel();
	
		charatimeLabel = new UILabel();
		charatimeLabel = new UILabel();
		charatimeLabel.setText( "--:--" );
		// Overlays timeBg (294, 94, 134, 34) but starts 2 design pixels further left and 1 pixel
		// higher.
		charatimeLabel.setFrame( 292.0f * _s, 94.0f * _s -1 , 134.0f * _s , 34 * _s );
		charatimeLabel.setTextAlignment( 0 );
		charatimeLabel.shadow = true;
		charatimeLabel.shadowColor.r = 255;
		charatimeLabel.shadowColor.g = 255;
		charatimeLabel.shadowColor.b = 255;
		_uiFont = charatimeLabel.getFont();
		_uiFont.size	= (int)( 28f * _s );
		_uiFont.setColor( 170, 170, 170 );	

		
		titleLabel = new UILabel();
		titleLabel.setText( "进入游戏的时间带标题" );
		titleLabel.setFrame( 462.0f * _s, 22.0f * _s , 490.0f * _s , 40 * _s );
		titleLabel.setTextAlignment( 0 );
		titleLabel.shadow = true;
		titleLabel.shadowColor.r = 170;
		titleLabel.shadowColor.g = 170;
		titleLabel.shadowColor.b = 170;
		_uiFont = titleLabel.getFont();
		_uiFont.size	= (int)( 26f * _s );
		_uiFont.setColor( 0, 0, 0 );	
		
		
		playtimeLabel = new UILabel();
		playtimeLabel.setText( "游戏时间 123:45" );
		playtimeLabel.setFrame( 516 * _s , 78 * _s , 282 * _s , 44 * _s  );
		playtimeLabel.shadow = true;
		playtimeLabel.shadowColor.r = 85;
		playtimeLabel.shadowColor.g = 85;
		playtimeLabel.shadowColor.b = 85;
		_uiFont = playtimeLabel.getFont();
		_uiFont.size	= (int)( 28f * _s );
		_uiFont.setColor( 170, 170, 170 );	

		
		goodendLabel = new UILabel();
		goodendLabel.setText( "END 88" );
		goodendLabel.setFrame( 796f * _s , 60f * _s  , 160 * _s , 50 * _s );
		goodendLabel.shadow = true;
		goodendLabel.shadowColor.r = 85;
		goodendLabel.shadowColor.g = 85;
		goodendLabel.shadowColor.b = 85;
		_uiFont = goodendLabel.getFont();
		_uiFont.size	= (int)( 28f * _s );
		// Orange end-count colour; touchCancellView restores these exact values, so keep the two
		// in step.
		_uiFont.setColor( 255, 153, 51  );	
		
		badendLabel = new UILabel();
		badendLabel.setText( "BAD 88" );
		badendLabel.setFrame( 796f * _s , 94f * _s  , 160 * _s , 50 * _s );
		badendLabel.shadow = true;
		badendLabel.shadowColor.r = 85;
		badendLabel.shadowColor.g = 85;
		badendLabel.shadowColor.b = 85;
		_uiFont = badendLabel.getFont();
		_uiFont.size	= (int)( 28f * _s );
		_uiFont.setColor( 255, 153, 51  );	
	
		super.addView(titleLabel);
		super.addView(playtimeLabel);
		super.addView(goodendLabel);
		super.addView(badendLabel);
		super.addView(charatimeLabel);
		
	}
	
	
	public void viewShow()
	{
		// With no finger down, any pressed look left from an earlier touch is cleared before the
		// row is shown.
		if( PParaboLib.GetPTouchView().touchNum == 0 )
		{
			touchCancellView();
		}
		
		super.viewShow();
	}
	/**
	 * Alpha of the tag-16 view saved on press; it is 0 until the first press, so a cancel before
	 * any press sets that view's alpha to 0.
	 */
	float noImageRect;
	float viewNoImageAlpha;
	public void touchForView()
	{
		PTouch.TouchData[] touchData = PParaboLib.GetPTouchView().getData();
		// The pressed look is applied only when the first touch entry's event type is 1 and the
		// fifth entry's is 0; any other state resets the row. The touch data array must hold at
		// least five entries.
		if( touchData[0].eventType == 1 && touchData[4].eventType == 0 )
		{
			IDLabel.getFont().setColor(0f, 0f, 0f);
			playtimeLabel.getFont().setColor(0f, 0f, 0f);
			goodendLabel.getFont().setColor(0f, 0f, 0f);
			badendLabel.getFont().setColor(0f, 0f, 0f);
			rectView.setAlpha(1);
			// The current alpha is saved before hiding, so the release can restore whatever value
			// the placeholder had.
			noImageRect = super.viewWithTag(16).alpha;
			super.viewWithTag(16).setAlpha(0);
			
		}
		else
		{
			touchCancellView();
		}
	}
	
	
	
	public void touchCancellView()
	{
		// Restores the colours set in build; the title and time labels are never changed by the
		// press, so they are left alone here.
		IDLabel.getFont().setColor(170, 170, 170);
		playtimeLabel.getFont().setColor(170, 170, 170);
		goodendLabel.getFont().setColor(255, 153, 51);
		badendLabel.getFont().setColor(255, 153, 51);
		rectView.setAlpha(0);
		super.viewWithTag(16).setAlpha(noImageRect);
	}
	

}
