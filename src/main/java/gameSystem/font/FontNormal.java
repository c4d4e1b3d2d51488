/*
 * Lays out body text by advancing the cursor by the height plus letter spacing. It tracks the
 * tallest height set since the last reset so that GoNextLine moves down by that height plus the
 * line spacing. The defaults are 48 by 48 with font number 0.
 */
package gameSystem.font;

public class FontNormal extends Font 
{
	private int 	m_nLineInMaxHeight;
	@Override
	public void	init() 
	{
		super.init();
		m_nLineInMaxHeight	= 0;
		SetFontNum( GetDefaultFontNumber() );
	}
	@Override
	public void	dealloc(){		super.dealloc(); }

	@Override
	public int GetDefaultFontNumber() { return FONT_NUM_DEFAULT; }
	@Override
	public int GetDefaultFontWidth() { return DEFAULT_NORMAL_WIDTH; }
	@Override
	public int GetDefaultFontHeight() { return DEFAULT_NORMAL_HEIGHT; }

	@Override
	public void SetFontNum( int fontNum )
	{
		super.SetFontNum( fontNum );
	}

	/**
	 * Uses height as the advance width, for example x 10, height 48 and spacing 2 give 60.
	 */
	public int GetNextXAbout()
	{
		return ( int )( GetX() + GetHeight() + GetLetterSpace() );
	}
	public void	GoNextLine()
	{
		// With a line maximum of 48 and line spacing 4, Y moves down by 52.
		int		nextYOfs = ( int )GetLineMaxHeight() + GetLineSpace();
		AddY( nextYOfs );
	}

	@Override
	public void SetHeight( int fontHeight )
	{
		if( fontHeight == 0 ){
			m_nHeight = GetDefaultFontHeight();
		}else if( fontHeight != 0xFF ){
			m_nHeight = fontHeight;
		}

		// The running maximum only grows; ResetLineMaxHeight restarts it at the current height,
		// and init restarts it at 0.
		if( m_nLineInMaxHeight < m_nHeight )
			m_nLineInMaxHeight = m_nHeight;
	}

	public void ResetLineMaxHeight() { m_nLineInMaxHeight = m_nHeight; }
	public int GetLineMaxHeight() { return m_nLineInMaxHeight; }
}
