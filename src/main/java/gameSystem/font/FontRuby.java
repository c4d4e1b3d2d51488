/*
 * Sizes ruby text at 22 by 22 with font number 0 and keeps a vertical offset for placing it
 * relative to the base text.
 */
package gameSystem.font;

public class FontRuby extends Font 
{
	private int 	m_nOffsetY;

	/**
	 * Font() has already run this class's init through dispatch, so init runs a second time here
	 * and repeats the same resets.
	 */
	public FontRuby()
	{
		init();
	}
	@Override
	public void	init() 
	{
		super.init();
		SetFontNum( GetDefaultFontNumber() );
		SetYOffset( 0 );
	}
	@Override
	public void	dealloc(){		super.dealloc(); }

	@Override
	public int GetDefaultFontNumber() { return FONT_NUM_RUBY; }
	@Override
	public int GetDefaultFontWidth() { return DEFAULT_RUBY_WIDTH; }
	@Override
	public int GetDefaultFontHeight() { return DEFAULT_RUBY_HEIGHT; }


	public void SetYOffset( int offset ) { m_nOffsetY = offset; }
	public int GetYOffset() { return m_nOffsetY; }

	/**
	 * Uses the same 0 and 0xFF rules as the base class, with no line-height tracking.
	 */
	@Override
	public void SetHeight( int fontHeigh)
	{
		if( fontHeigh == 0 )
		{
			m_nHeight = GetDefaultFontHeight();
		}
		else if( fontHeigh != 0xFF )
		{
			m_nHeight = fontHeigh;
		}
	}


}
