/*
 * Caches rendered text strings in one GL texture used as an atlas and draws them as textured
 * quads. The atlas is bufsize pixels wide and split into rows texFontSize pixels tall, each row
 * cut into SEG_NUM equal segments; emptys and emptyNums track which segments are free. drawFont
 * looks a string up in regList; on a miss it reserves a run of free segments, rasterises the
 * string into a bitmap and uploads it into that slot, and in both cases it queues a quad with
 * matching texture coordinates. flash, called once per cycle, frees entries not drawn since the
 * previous call.
 */
package baseSystem.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;

import baseSystem.PDeviceInfo;
import baseSystem.PEnv;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIFont;
import baseSystem.util.PUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class PFont
{
	/**
	 * Shared scratch for drawFontGlEx: row 0 holds the tint as alpha, red, green, blue in 0..1,
	 * row 1 the texture rectangle; being static, it is shared by every instance.
	 */
	static float[][] postData = new float[2][4];
	
	/**
	 * One cached string: its atlas slot (record is the row, segment the first segment, usedSegNum
	 * the run length), the size it was drawn at, the size requested, its colours and font, and the
	 * screen position for the next draw.
	 */
	private static class FontConterStrData
	{
		public boolean submit;
		public boolean flash;
		public int     record;
		public int     segment;
		public int     usedSegNum;
		public String  str;
		public float[] st;
		public int     size;
		public int     cSize;
		public int     alignment;
		public int     x, y;
		public float[] rgb;
		public boolean shadow;
		public float[] shadowColor;
		public Typeface family;
		public int style;
		public FontConterStrData()
		{
			submit     = true;
			flash      = false;
			record     = 0;
			segment    = 0;
			usedSegNum = 0;
			str        = "";
			st         = new float[4];
			size       = 0;
			cSize      = 0;
			alignment  = 0;
			x = y      = 0;
			rgb        = new float[3];
			shadow     = false;
			shadowColor= new float[4];
			family     = Typeface.MONOSPACE;
			style      = Typeface.NORMAL;
		}
		public boolean equalsStr( String destStr, int fs )
		{
			return (str.equals(destStr) && cSize == fs );
		}
		public boolean equalsStr( String destStr, int fs, Typeface _family )
		{
			return (str.equals(destStr) && cSize == fs && family == _family );
		}
		/**
		 * Colour only matters for shadowed entries, whose colours are baked into the texture;
		 * unshadowed text is drawn white and tinted at draw time, so any colour matches.
		 */
		public boolean equalsStr( String destStr, int fs, Typeface _family, boolean bShadow, int[] _rgb )
		{
			if(shadow != bShadow) return false;
			if(bShadow)
			{
				if(rgb[0]==_rgb[0] && rgb[1]==_rgb[1] && rgb[2]==_rgb[2])
				{
					return equalsStr( destStr, fs, _family );
				}
				return false;
			}
			else
			{
				return equalsStr( destStr, fs, _family );
			}
		}
		/**
		 * Copies the slot, sizes, string, family, style and st, and marks the copy as freshly
		 * used; all other fields keep their constructor defaults.
		 */
		public FontConterStrData getClone()
		{
			FontConterStrData ret = new FontConterStrData();
			ret.record = record;
			ret.segment= segment;
			ret.size   = size;
			ret.cSize  = cSize;
			ret.str    = str;
			ret.submit = true;
			ret.flash  = false;
			ret.family = family;
			ret.style  = style;
			System.arraycopy(st, 0, ret.st, 0, st.length );
			return ret;
		}
	};
	ArrayList<FontConterStrData> regList = null;
	
	public byte[] origBuff = null;
	private ByteBuffer strBuff = null;
	private Bitmap[]  strBitmap = null;
	private Canvas[]  strCanvas = null;
	private int 	  glStrTexId = -1;

	/**
	 * Row height in pixels: 16 by default, 32 for quality 1 and 64 for quality 2.
	 */
	private int       texFontSize = 16;
	private int       maxIndex   = 0;
	private int[] 	  emptyNums  = null;
	private boolean[][] emptys   = null;
	
	Paint paint;
	private Typeface testFont;

	private int oneSegLen = 0;
	private int bufsize = 0;
	private int SEG_NUM = 0;
	
	public PFont( int bufSize, int quality, int seg )
	{
		if( quality == 1 )
		{
			texFontSize = 32;
		}
		else if( quality == 2 )
		{
			texFontSize = 64;
		}
		
		SEG_NUM = seg;
		
		// Uses the first font texture id while it is free, otherwise the second.
		if(PParaboLib.getPTexture().isEmpty( PEnv.PFONT_TEX_ID0 ))
			glStrTexId = PEnv.PFONT_TEX_ID0;
		else
			glStrTexId = PEnv.PFONT_TEX_ID1;

		bufsize = bufSize;
		regList = new ArrayList<FontConterStrData>();
		// seg must be non-zero. Example: bufSize 1024, quality 1 and seg 8 give 128-pixel segments
		// and 1024 / 32 = 32 rows; a bufSize below the row height leaves no rows, and every
		// allocation then fails.
		oneSegLen = bufSize / SEG_NUM;
		maxIndex = bufSize / texFontSize;
		emptyNums = new int[maxIndex];
		emptys = new boolean[maxIndex][SEG_NUM];
		for(int i=0 ; i<maxIndex ; i++)
		{
			emptyNums[i] = SEG_NUM;
			for(int j=0 ; j<SEG_NUM ; j++)
			{
				emptys[i][j] = true;
			}
		}
		
		paint = new Paint();
		paint.setColor(0xff000000);
		paint.setAntiAlias(true);
		// Two bytes per pixel for one full-width row: 32 * 1024 * 2 = 65536 bytes in that example.
		origBuff = new byte[texFontSize * bufSize * 2];
		strBuff = ByteBuffer.wrap( origBuff );
		int tempBufSize = oneSegLen;
		strBitmap = new Bitmap[SEG_NUM];
		strCanvas = new Canvas[SEG_NUM];
		for(int i=0 ; i<SEG_NUM ; i++)
		{
			// Bitmap i is (i + 1) segments wide, so a string using n segments is rendered into
			// bitmap n - 1, which is exactly its slot width.
			strBitmap[i] = Bitmap.createBitmap( tempBufSize, texFontSize, Bitmap.Config.ARGB_4444 );
			strCanvas[i] = new Canvas(strBitmap[i]);
			tempBufSize += oneSegLen;
		}
	}
	public void flash()
	{
		// Two-step eviction: the first call flags an entry and a later isReged hit clears the
		// flag; an entry still flagged at the next call has its segments freed and is removed,
		// with i stepped back to stay on the shifted list.
		for(int i=0 ; i<regList.size() ; i++)
		{
			FontConterStrData csd = regList.get(i);
			csd.submit = false;
			if(!csd.flash)
				csd.flash = true;
			else
			{
				deleteStrData( csd );
				regList.remove(i);
				i--;
			}
		}
	}
	public static void FONT_DELETE()
	{
		PParaboLib.getFont().font_delete();
	}

	public void font_delete()
	{
		// Frees every slot and forgets every entry without touching the texture; entries handed
		// out earlier keep pointing at slots that later strings may overwrite.
		regList.clear();
		for(int i=0;i<maxIndex;i++)
		{
			emptyNums[i] = SEG_NUM;
			for(int j=0;j<SEG_NUM;j++)
			{
				emptys[i][j] = true;
			}
		}
	}
	
	/**
	 * Linear scan; a hit marks the entry as used this cycle, so the next flash keeps it.
	 */
	private FontConterStrData isReged( String showStr, int fs, Typeface _family, boolean shadow, int[] agb )
	{
		FontConterStrData csd;
		Iterator<FontConterStrData> iterator = regList.iterator();
		while(iterator.hasNext())
		{
			csd = iterator.next();
			if(csd.equalsStr( showStr, fs, _family, shadow, agb ) )
			{
				csd.submit = true;
				csd.flash  = false;
				return csd;
			}
		}
		return null;
	}	
	public float getDrawFSize( String showStr, int fs )
	{
		paint.setTextSize( (float) fs );
		return paint.measureText( showStr );
	}	
	public int getDrawISize( String showStr, int fs, Typeface family, int style )
	{
		paint.setTextSize( (float) fs );
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(family, style));
		
		return (int)paint.measureText( showStr );
	}

	public FontConterStrData createStrData( String showStr, int fs, Typeface family, int style )
	{
		int drawSize, showFontSize, drawFontSize;

		showFontSize = drawFontSize = fs;

		// Strings larger than a row are rendered at row height; cSize keeps the requested size so
		// that drawFontGlEx can scale the quad back up, e.g. 48 over 32 gives 1.5.
		if( texFontSize < showFontSize ) 
		{
			drawFontSize = texFontSize;
		}

		FontConterStrData ret = null;

		drawSize = getDrawISize( showStr, drawFontSize, family, style );	// 文字列の長さ

		// Segment count, always adding one after integer division: 300 pixels over 128-pixel
		// segments needs 3, and exactly 256 pixels also needs 3.
		int needSize = drawSize / oneSegLen + 1;

		// Too wide for a whole row: the font shrinks by bufsize / drawSize, minus one point, e.g.
		// a 1200-pixel string at size 32 in a 1024-pixel row becomes (int)(32 * 0.853) - 1 = 26.
		if(needSize > SEG_NUM)
		{
			float scale      = (float)bufsize / drawSize;
			int   newFs      = (int)(drawFontSize * scale) - 1;
			int   newDrawSize= getDrawISize( showStr, newFs, family, style );
			needSize         = newDrawSize / oneSegLen + 1;
			PUtil.PLog_e( "PFont" , "FontSize Resize : " + fs + " -> " + newFs );
			PUtil.PLog_e( "PFont", "StringLen : "+drawSize+ " -> " + newDrawSize );
			drawFontSize = newFs;
		}
		for(int i=0 ; i<maxIndex ; i++)
		{
			// First fit: rows are tried in order, skipping any with too few free segments in
			// total, then scanned for needSize consecutive free ones; free segments 2, 3 and 4
			// with needSize 3 give idx 4 - 3 + 1 = 2.
			if(emptyNums[i] >= needSize)
			{
				boolean couldDraw;
				int idx = -1;
				couldDraw = false;
				int emptySegNum = 0;
				for(int j=0 ; j<SEG_NUM ; j++)
				{
					if(emptys[i][j])
					{
						emptySegNum += 1;
						if( needSize == emptySegNum )
						{
							idx = (j-emptySegNum+1);
							couldDraw = true;
							break;
						}
					}
					else
					{
						emptySegNum = 0;
					}
				}

				if(couldDraw)
				{
					// emptySegNum equals needSize here, since the scan stops as soon as the run is
					// long enough.
					emptyNums[i] -= emptySegNum ;
					for(int n=idx ; n<(idx+needSize) ; n++)
					{
						emptys[i][n] = false;
					}
					ret = new FontConterStrData();
					ret.record     = i;
					ret.segment    = idx ;
					ret.usedSegNum = needSize;
					ret.str        = showStr;
					ret.size       = drawFontSize;
					ret.cSize      = showFontSize;
					ret.family     = family;
					ret.style      = style;
					break;
				}
			}
		}
		// Returns null when no row has room, and drawFont then draws nothing.
		return createStrData_End( ret );
	}		

	private FontConterStrData createStrData_End( FontConterStrData ret )
	{
		if( ret == null ) return null;
		
		ret.submit = true;
		ret.flash  = false;
		
		regList.add(ret);

		return ret;
		
	}

	public void deleteStrData( FontConterStrData csd )
	{
		// Only returns the slot's segments to the pool; taking the entry out of regList is left to
		// the caller, as flash does.
		emptyNums[csd.record] += csd.usedSegNum;
		for(int n=csd.segment ; n<csd.segment+csd.usedSegNum ; n++)
		{
			emptys[csd.record][n] = true;
		}
	}
	/**
	 * Only size and typeface come from the arguments; the colour is always set to opaque white, so
	 * unshadowed text takes its colour from the tint applied at draw time.
	 */
	public void setFontInfo( int sz, float[] rgb, float a, Typeface family, int style )
	{
		paint.setTypeface(Typeface.create(family, style));
		paint.setTextSize(sz);
		paint.setARGB(255 , 255, 255, 255);
		paint.setAntiAlias(true);
	}

	public void drawFontGl(FontConterStrData fcData )
	{
		//绘制文字操作
		float recodeOneT = ((float)texFontSize / bufsize);
		float recodeOneS = ((float) oneSegLen / bufsize );

		PParaboLib.getPPoly().getPoly2D().getPolyData().setTexture(
				fcData.x,
				fcData.y,
				fcData.usedSegNum * oneSegLen,
				texFontSize,
				1.0f,
				fcData.segment * recodeOneS,
				( fcData.segment + fcData.usedSegNum ) * recodeOneS,
				fcData.record * recodeOneT,
				(fcData.record + 1) * recodeOneT,
				glStrTexId );
	}

	public void drawFontGlEx(FontConterStrData fcData, UIFont font, float alpha )
	{
		//绘制文字操作
		float recodeOneT = ((float)texFontSize / bufsize);
		float recodeOneS = ((float) oneSegLen / bufsize );
		float[] col;

		// font.color is read as red, green, blue, alpha in 0..255 and reordered so alpha comes
		// first.
		postData[0][0] = font.color[3] / 255.0f;
		postData[0][1] = font.color[0] / 255.0f;
		postData[0][2] = font.color[1] / 255.0f;
		postData[0][3] = font.color[2] / 255.0f;
		postData[1][0] = fcData.segment * recodeOneS;
		postData[1][1] = fcData.record * recodeOneT;
		postData[1][2] = ( fcData.segment + fcData.usedSegNum ) * recodeOneS;
		postData[1][3] = (fcData.record + 1) * recodeOneT;

		float fontScale = ((float)fcData.cSize  / fcData.size);

		// The quad is the slot size scaled by requested over drawn font size, truncated to whole
		// pixels.
		float drawW = (int)(fcData.usedSegNum * oneSegLen * fontScale);
		float drawH = (int)(texFontSize * fontScale);

		// Shadowed entries pass no tint, because their colours are already in the texture.
		col = (fcData.shadow) ? null : postData[0];

		PParaboLib.getPPoly().getPoly2D().getPolyData().setTextureEx( fcData.x, fcData.y, drawW, drawH,
														col, alpha,
														postData[1], 0.0f, 1.0f,
														glStrTexId, false );
	}
	
	public void drawFont( String showStr, int sz, Typeface family, int style,
			  int _x, int _y, int r, int g, int b, float a, int _alignment ) {}
	

	public void drawFont( String showStr, UIFont font, int _x, int _y, float a )
	{
		// A cache hit reuses the uploaded texture as it is; only the position changes.
		FontConterStrData set = isReged( showStr, font.size, font.family, font.shadow, font.color );
		if(set==null)
		{
			set = createStrData( showStr, font.size, font.family, font.type );
			if(set==null) return;

			set.rgb[0] = font.color[0];
			set.rgb[1] = font.color[1];
			set.rgb[2] = font.color[2];
			if(font.shadow)
			{
				set.shadowColor[0] = font.shadowColor[0];
				set.shadowColor[1] = font.shadowColor[1];
				set.shadowColor[2] = font.shadowColor[2];
				set.shadowColor[3] = font.shadowColor[3];
				set.shadow = true;
			}
			convertToGlTex( set );
		}
		
		set.x = _x;
		set.y = _y;
		drawFontGlEx( set, font, a );

	}

	
	/**
	 * Rasterises fcData.str into the bitmap matching its width and copies it into the atlas at
	 * (segment * oneSegLen, record * texFontSize); the shared strBuff is rewound to 0 before
	 * conversion and again before upload.
	 */
	public void convertToGlTex( FontConterStrData fcData )
	{
		strBuff.position(0);
		// Clears the whole bitmap first, since every string of the same width reuses it.
		strCanvas[fcData.usedSegNum-1].drawColor(0, PorterDuff.Mode.CLEAR);

		// シャドウ指定なら、枠→テキストの順で書き込み
		if(fcData.shadow)
		{
			paint.setAntiAlias(true);			
			paint.setTextSize(fcData.size);
			paint.setStrokeWidth( 3.0f*PDeviceInfo.get428Scale() );

			// The setAlpha call below overrides the 128 here, so the outline is drawn opaque.
			paint.setARGB( 128, (int)fcData.shadowColor[0], (int)fcData.shadowColor[1], (int)fcData.shadowColor[2] );
			paint.setAlpha(255);
			paint.setStyle(Paint.Style.STROKE);
			paint.setTypeface(Typeface.create(fcData.family, fcData.style));
			// Putting the baseline at -ascent places the top of the text at the bitmap's top edge.
			strCanvas[fcData.usedSegNum-1].drawText(fcData.str, 0, -paint.ascent(), paint);
			
			paint.setARGB( 255, (int)fcData.rgb[0], (int)fcData.rgb[1], (int)fcData.rgb[2] );
			paint.setStrokeWidth( 0 );
			paint.setStyle(Paint.Style.FILL);

			paint.setTypeface(Typeface.create(fcData.family, fcData.style));
			strCanvas[fcData.usedSegNum-1].drawText(fcData.str, 0, -paint.ascent(), paint );
		}
		else
		{
			setFontInfo( fcData.size, fcData.rgb, 1.0f, fcData.family, fcData.style );
			strCanvas[fcData.usedSegNum-1].drawText(fcData.str, 0, -paint.ascent(), paint );
		}
		
		PTexture.TextScale = 1;
		strBuff.position(0);
		PParaboLib.getPTexture().convertBitmpaToBinary(strBitmap[fcData.usedSegNum-1], 3, strBuff );
		strBuff.position(0);
		PParaboLib.getPTexture().bindTexToBinaryEx(strBuff, bufsize, texFontSize, fcData.usedSegNum * oneSegLen, texFontSize, fcData.segment * oneSegLen, fcData.record * texFontSize, 3, glStrTexId );

		PParaboLib.GetPGlView().getRenderer().checkGlError("convertToGlTex");
	}
}
