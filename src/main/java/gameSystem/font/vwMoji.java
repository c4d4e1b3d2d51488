/*
 * Builds a view that draws one character. A constructor turns a UTF-16 code unit, or takes a
 * string, into mojiStr and sets font size, colour, shadow and a square frame at the given
 * position. A few codes map to fixed strings, and the centre dot is drawn at half size, shifted to
 * stay vertically centred. viewShow draws mojiStr through the library font at the frame position
 * plus the view offset, using the view's alpha.
 */
package gameSystem.font;

import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIView;
import baseSystem.util.Adr;

import pelvinor.trans.etc.Define;
import pelvinor.trans.script.Manuscript;

public class vwMoji extends UIView
{
	public  float[]             mojiSize = { 0.0f, 0.0f };
    public float			    r,			/*色*/
                                g,			/*色*/
                                b,          /*色*/
                                fontSize;			/*フォントの大きさ*/
    public int                  fontType,
                                hosei;
	/**
	 * Holds the original y and size from the code-based constructor.
	 */
	public int[]                tempMojiH = new int[2];
    public UIFont               font = new UIFont();
    public String               mojiStr;
    /**
     * Set only for the centre dot, which is drawn at half size.
     */
    public boolean				DivReader;

    public vwMoji(int ncode, int r,int g,int b, int size, int x,int y )
	{
	    font.size = size;
        font.setColor(r, g, b);
    	font.family = POrigFont.getData( Define.FONTFILE_TEXT );
        font.shadow = true;

		frame[0] = x;
		frame[1] = y;
		tempMojiH[0] = y;
		tempMojiH[1] = size;

        DivReader = false;
		// Both 12288 and -8882 become the full-width space and 48 becomes a half-width space;
		// other codes are decoded in the last branch.
		if ( ncode == 12288 )
		{
			mojiStr = "\u3000";
		}
		else if ( ncode == 48 )
		{
            mojiStr = " ";
		}
		else if ( ncode == -8882 )
		{
	        mojiStr = "\u3000";
		}
		else if ( ncode == Manuscript.CENTER_DOT_UTF16 )
		{
            mojiStr = "・";

	        // With size 20, the font size becomes 10 and frame[1] grows by 10 - 5 = 5, so the
	        // small dot stays centred in the 20-pixel cell.
	        font.size = (int)( font.size*0.5f );
	        frame[1] += (float)size*0.5f-(float)font.size*0.5f;
            DivReader = true;
		}
		else if ( ncode == Manuscript.THREE_READER_UTF16 )
		{
            mojiStr = "…";
		}
		else
		{
            // Prefixes the FF FE byte-order mark so the UTF-16 decoder reads the code unit
            // little-endian, as set16Val writes it.
            Adr data = new Adr(4);
            data.data[0] |= 0xff;
            data.data[1] |= 0xfe;
            data.set16Val((short)ncode,2);
            mojiStr = Adr.EncodeString( data.data, "UTF-16" );
		}



		if ( mojiStr.equals("、") || mojiStr.equals("。") )
		{
            hosei = (int)((float)size * -0.2f);
		}
		else
		{
            hosei = 0;
		}

        hosei = 0;
		// The frame is a size-by-size square, whatever the measured glyph width.
		frame[2] = size;
		frame[3] = size;
	}

	public vwMoji( String ncode, int r,int g,int b, int size, int x,int y, String enc )
	{
        font.size = size;
        font.setColor(r, g, b);
    	font.family = POrigFont.getData( Define.FONTFILE_TEXT );
        font.shadow = true;

		frame[0] = x;
		frame[1] = y;

		// Uses the given string as is, so no code mapping is applied.
		mojiStr = ""+ncode;

		if ( mojiStr.equals("、") || mojiStr.equals("。") )
		{
            hosei = (int)((float)size * -0.3f);
		}
		else
		{
            hosei = -1;
		}

        hosei = 0;
		frame[2] = size;
		frame[3] = size;
	}

	/**
	 * Same code-to-string mapping as the first constructor, without any font or frame changes, and
	 * usable without a view.
	 */
	public static String convertMoji( int ncode )
	{
        String out_moji;

		if ( ncode == 12288 )
		{
            out_moji = "\u3000";
		}
		else if ( ncode == 48 )
		{
            out_moji = " ";
		}
		else if ( ncode == -8882 )
		{
            out_moji = "\u3000";
		}
		else if ( ncode == Manuscript.CENTER_DOT_UTF16 )
		{
            out_moji = "・";
		}
		else if ( ncode == Manuscript.THREE_READER_UTF16 )
		{
            out_moji = "…";
		}
		else
		{
            // Byte-order mark in bytes 0 and 1 and the code unit in bytes 2 and 3, decoded as
            // UTF-16.
            Adr data = new Adr(4);

            data.data[0] |= 0xff;
            data.data[1] |= 0xfe;

            data.set16Val((short)ncode, 2);

            out_moji = Adr.EncodeString( data.data, "UTF-16" );
		}

        return out_moji;
	}

	/**
	 * Measured with this view's font at its current size, so the half-size centre dot measures
	 * narrower.
	 */
	public int getDrawWidth()
	{
        return font.measureStringLen(mojiStr);
	}

    public float[] setMoji( String sMoji, int ftNo, float ftSize )
    {
        float[] size = new float[2];
        size[0] = 20;
        size[1] = 20;

        return size;
    }

	/**
	 * Inputs in 0..1 are scaled and truncated to 0..255, e.g. 0.5 gives 127; alpha is left as is.
	 */
	public void setMojiColor( float r, float g, float b )
	{
        font.color[0] = (int)(r*255f);
        font.color[1] = (int)(g*255f);
        font.color[2] = (int)(b*255f);
	}
	/**
	 * Same scaling as setMojiColor, applied to alpha in color[3] as well.
	 */
	public void setMojiColorWithAlpha( float rc, float gc, float bc, float ac )
	{
        font.color[0] = (int)(rc*255f);
        font.color[1] = (int)(gc*255f);
        font.color[2] = (int)(bc*255f);
        font.color[3] = (int)(ac*255f);
	}

    @Override
    public void viewShow()
    {
        // Positions are truncated to int after the view offset is added.
        PParaboLib.getFont().drawFont(mojiStr, font, (int)(ofsPos[0]+frame[0]),(int)(ofsPos[1]+frame[1]),alpha);
    }
}
