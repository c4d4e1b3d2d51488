/*
 * Holds the state for laying out text: a cursor position, a font number, a height, line and letter
 * spacing, and colors. Subclasses override the default number and size getters, which init and
 * SetHeight consult through dynamic dispatch. The constructor calls the overridable init, which
 * resets position and spacing, sets height to 0 and makes the color opaque mid grey.
 */
package gameSystem.font;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIColor;

public class Font extends NSObject
{


	/**
	 * Ruby and default share font number 0, and 1 is the only other number.
	 */
	public static final int FONT_NUM_DEFAULT			= 0x0;
	public static final int FONT_NUM_RUBY			= FONT_NUM_DEFAULT;
	public static final int FONT_NUM_ETC				= 0x1;

	public static final int DEFAULT_RUBY_WIDTH		= 22;
	public static final int DEFAULT_RUBY_HEIGHT		= 22;
	public static final int DEFAULT_NORMAL_WIDTH		= 48;
	public static final int DEFAULT_NORMAL_HEIGHT	= 48;

	/**
	 * The base default is 32 by 32; FontNormal overrides it to 48 and FontRuby to 22 through the
	 * getters.
	 */
	public static final int DEFAULT_FONT_WIDTH		= 32;
	public static final int DEFAULT_FONT_HEIGHT		= 32;


	public int m_nX;
	public int m_nY;
	public int m_nFontNum;
	public int m_nHeight;
	public int m_nLineSpace;
	public int m_nLetterSpace;
	public UIColor m_stColor;
	public UIColor m_stShadowColor;


	/**
	 * Because init is overridden by subclasses, the subclass version runs from here.
	 */
	public Font()
	{
		init();
	}

	@Override
	public void init()
	{
		SetX( 0 );
		SetY( 0 );
		m_nHeight = 0;
		SetLetterSpace( 0 );
		SetLineSpace( 0 );

		// Opaque mid grey: 0.5 in each channel with alpha 1.
		m_stColor = new UIColor();
		m_stColor.a = 1.0f;
		m_stColor.r = 0.5f;
		m_stColor.g = 0.5f;
		m_stColor.b = 0.5f;

		SetShadowColor( 0, 0, 0 );
	}
	@Override
	public void dealloc()
	{
		m_stColor = null;
		m_stShadowColor = null;
	}

	public int GetDefaultFontNumber() { return FONT_NUM_RUBY; }
	public int GetDefaultFontWidth() { return DEFAULT_FONT_WIDTH; }
	public int GetDefaultFontHeight() { return DEFAULT_FONT_HEIGHT; }

	public void SetX( int x )
	{
		m_nX = x;
	}
	public int GetX(){ return m_nX; }
	public void SetY( int y )
	{
		m_nY = y;
	}
	public int GetY(){ return m_nY; }
	/**
	 * Moves the cursor relative to its current position.
	 */
	public void AddX( int addX )
	{
		m_nX += addX;
	}
	public void AddY( int addY )
	{
		m_nY += addY;
	}

	/**
	 * 0xFF (255) keeps the current number; every other value, including a negative one, is stored.
	 */
	public void SetFontNum( int fontNum )
	{
		if( fontNum != 0xFF ){
			m_nFontNum = fontNum;
		}
	}
	public int GetFontNum() { return m_nFontNum; }

	/**
	 * Builds a new color object, so references returned earlier by GetColor keep their old values.
	 * Each channel 0..255 is scaled to 0..1, for example 128 gives about 0.502. Alpha is not set
	 * here, so unlike init it is not forced to 1.
	 */
	public void SetColor( int r, int g, int b )
	{
		m_stColor = null;
		m_stColor = new UIColor();
		m_stColor.r = (float)r / 255.0f;
		m_stColor.g = (float)g / 255.0f;
		m_stColor.b = (float)b / 255.0f;
	}
	public UIColor GetColor() { return m_stColor; }

 	public void SetShadowColor( int r, int g, int b )
	{
		
	}

	public int GetHeight() { return m_nHeight; }
	/**
	 * 0 picks the default of the actual class (32 base, 48 normal, 22 ruby), 0xFF leaves the
	 * height unchanged, and any other value is stored as is.
	 */
	public void SetHeight( int fontHeight )
	{
		if( fontHeight == 0 ){
			m_nHeight = GetDefaultFontHeight();
		}else if( fontHeight != 0xFF ){
			m_nHeight = fontHeight;
		}
	}

	public void SetLineSpace( int space )
	{
		m_nLineSpace = space;
	}
	public int GetLineSpace() { return m_nLineSpace; }

	public void SetLetterSpace( int space )
	{
		m_nLetterSpace = space;
	}
	public int GetLetterSpace() { return m_nLetterSpace; }
}
