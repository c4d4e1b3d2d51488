/*
 * Declares glyph metric and bitmap holder types for a font renderer, each bitmap holding a fixed
 * square byte buffer. The static init, make and get functions return no data: false from
 * MakeGsfFontData and null from GetGsfFontData.
 */
package gameSystem.font;

public class FontBitMap
{
	/**
	 * Not final, so each GsfFontInfo sizes its buffer from the value current when it is
	 * constructed.
	 */
	public static int		BITMAP_MAXSIZE = 256;

	static public class GsfFontOffsetSub
	{
		public short height;
		public short width;

		public short imageX;
		public short imageY;
		public short imageW;
		public short imageH;
	};

	static public class GsfFontOffset
	{
		public GsfFontOffsetSub  Prop;
		public GsfFontOffsetSub  Type;
		public GsfFontOffsetSub  Vert;
	};

	static public class GsfFontInfo
	{
		int width;
		int height;
		int code;

		/**
		 * 256 × 256 = 65,536 bytes per instance at the default size.
		 */
		byte[] data = new byte[BITMAP_MAXSIZE * BITMAP_MAXSIZE];
		GsfFontOffset	extInfo;
	};



	static public void InitGsfFont()
	{
	}

	static public boolean MakeGsfFontData(boolean disp, int type, int size, int code)
	{
		return false;
	}

	static public GsfFontInfo GetGsfFontData()
	{
		return null;
	}
}
