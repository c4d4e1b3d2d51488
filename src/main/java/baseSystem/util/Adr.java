/*
 * Wraps a byte array as a movable view: ofs marks where the view starts in data, and rp is a read
 * cursor relative to ofs. The string routines treat the bytes from ofs as a zero-terminated
 * string, and getStrLen sets the length that strstr, strchr, strcmp, getString and the rest work
 * on. The integer getters and setters are little-endian: those without an index use ofs+rp and
 * advance rp, while those taking rp2 use ofs+rp2 and leave rp alone. Wrap, Clone, init and the
 * Adr-taking constructor share the same array reference, so writes through one view show in the
 * others.
 */
package baseSystem.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Adr {

	public int ofs = 0;
	/**
	 * Read cursor relative to ofs. It is advanced by the no-argument getters (by 4, 2 or 1 bytes)
	 * and folded into ofs by refresh.
	 */
	public int rp = 0;
	public int ID = 0;
	public int size = 0;
	public int slide = 1;
    
	static int adrCounter = 1;
	public byte[] data;
	static String Default_Enc = "UTF-8";

	
	/**
	 * A size of zero or less leaves data null but still stores the given value in size.
	 */
	public Adr(int _size)
	{
		if( 0 < _size)
		{
			data = new byte[_size];
		}
		else
		{
			data = null;
		}
		ofs = 0;
		rp = 0;
		ID = adrCounter;
		slide = 1;
		size = _size;
	}
	
	public Adr(Adr _deq, int offset, String enc)
	{
		data = _deq.data;
		// The new view starts offset bytes past the parent's start, and size is computed from this
		// shifted ofs: a parent with size 100 and ofs 10, given offset 5, yields ofs 15 and size
		// 85.
		ofs = _deq.ofs + offset;
		rp = 0;
		size = _deq.size - ofs;
		slide = 1;
	}
	
	/**
	 * data holds the encoded text plus one trailing zero byte, so size counts the terminator:
	 * "abc" in UTF-8 gives size 4.
	 */
	public Adr(String instance)
	{
		createCString(instance, Default_Enc);
		rp = 0;
		ofs = 0;
		size = data.length;
		slide = 1;	
	}
	
	public Adr(String instance, String enc)
	{
		// A null encoding falls back to UTF-8, as the one-argument constructor does.
		if( enc == null)
		{
			createCString(instance, Default_Enc);
		}
		else
		{
			createCString(instance, enc);
		}
		rp = 0;
		ofs = 0;
		size = data.length;
		slide = 1;	
	}
	
	public Adr(byte[] deq, int offset)
	{
		rp = 0;
		data = deq;
		ofs = offset;
		size = deq.length;
		slide = 1;
	}
	
	static public Adr Wrap(byte[] deq)
	{
		return new Adr(deq, 0);
	}
	
	static public Adr Wrap(byte[] deq, int offset)
	{
		return new Adr(deq, offset);
	}
	
	static public Adr Wrap(String instance)
	{
		return new Adr(instance);
	}
	
	static public Adr Clone(Adr deq)
	{
		// Starting from Adr(0) leaves size at 0 after the array and offset are shared, and rp is
		// reset rather than copied.
		Adr rp = new Adr(0);
		rp.data = deq.data;
		rp.ofs = deq.ofs;
		rp.rp = 0;
		return rp;
	}
	
	/**
	 * Decodes the bytes as text in the named charset; an unsupported name returns null instead of
	 * throwing.
	 */
	static public String EncodeString(byte[] instance, String enc)
	{
		String rp = null;
		try 
    	{  
			rp = new String(instance, enc);
		} 
    	catch (UnsupportedEncodingException e) 
    	{ 
			rp = null; 
		}  
		return rp;	
	}
	
	private void createCString(String str,  String enc) 
	{  
		byte[] buff = null;  
      
		try 
      	{  
			// An empty string becomes a one-byte buffer, so data ends up holding two zero bytes.
			if(0 == str.length())
			{
				buff = new byte[1];
			}
			else buff = str.getBytes(enc);  
		} 
      	catch (UnsupportedEncodingException e) 
      	{ 
      		PUtil.PLog_w("Adr", "eccoding error to charsetName:" + enc); 
      		buff = str.getBytes();  
		}  
      
		if (buff == null) 
		{  
			PUtil.PLog_w("Adr", "eccoding error unknown"); 
		}
		else 
		{  
			// The extra byte stays zero from allocation and is the terminator that getStrLen stops
			// at.
			data = new byte[buff.length+1];  
			System.arraycopy(buff, 0, data, 0, buff.length);  
		}  
	}
	
	/**
	 * Copies every field from deq and shares its array; a null deq clears the view but keeps ID.
	 */
	public void init( Adr deq)
    {
		if( deq == null )
		{
			data = null;
			ofs = 0;
			rp = 0;
			size = 0;
			slide = 1;
		}
		else
		{
			data = deq.data;
			ofs = deq.ofs;
			rp = deq.rp;
			ID = deq.ID;
			size = deq.size;
			slide = deq.slide;
		}
    }
	
	/**
	 * This takes an Adr, so it overloads Object.equals rather than overriding it. Arrays do not
	 * override hashCode, so it compares the two arrays' identity hash codes and then the absolute
	 * positions ofs+rp: ofs 4 with rp 2 matches ofs 6 with rp 0. Two views with null data are
	 * equal whatever their offsets.
	 */
	public boolean equals(Adr deq)
	{
		boolean a = false;
		if(null != deq)
		{
			if(deq.data == null && data == null)
			{
				a = true;
			}
			else if(deq.data != null && data != null)
			{
				a = false;
				int ah = data.hashCode();
				int bh = deq.data.hashCode();
				if(ah == bh)
				{
					if(ofs+rp == deq.ofs+deq.rp)
					{
						a = true;
					}
				}
			}
		}
		return a;
	}
	
	/**
	 * getIntValは読み込み位置がずれるので、最低限のequals
	 */
	public boolean _equals(Adr deq)
	{
		boolean a = false;
		if(null != deq)
		{
			if(deq.data == null && data == null)
			{
				a = true;
			}
			else if(deq.data != null && data != null)
			{
				a = false;
				int ah = data.hashCode();
				int bh = deq.data.hashCode();
				if(ah == bh)
				{
					if(ofs+rp == deq.ofs+deq.rp)
					{
						a = true;
					}
				}
			}
			else
			{
				byte[] data = deq.data;
			}
		}
		return a;
	}
	
    
	public void reset( )
	{
		data = null;
		ofs = 0;
		ID = 0;
		rp = 0;
	}
	
	/***
	 * 読み込み位置を現在の読み込み位置まで動かす
	 */
	public void refresh()
	{
		// For example, ofs 10 and rp 4 become ofs 14 and rp 0, so later string calls and indexed
		// getters start where the cursor was.
		ofs = ofs + rp;
		rp = 0;
		
	}
	
	/***
	 * NULL埋めされている文字列のサイズを取得
	 */
	public int getStrLen( )
	{
		int loop = 0;
		int end = 0;
		if( data == null)
		{
			return 0;
		}
		else
		{
			int data_len = data.length-ofs; //ポインタの位置をオフセット+String分にしておく
			// 検索は最大1024バイトまで
			if( 1024 < data_len )
			{
				data_len = 1024;
			}
			
			loop = ofs;
			end = ofs + data_len;
			// Scans from ofs to the first zero byte and ignores rp. If no zero falls within the
			// window, the window length is returned: 20 bytes left after ofs with no zero gives
			// 20.
			for(loop = ofs;loop < end; loop++ )
			{
				if(data[loop] == 0)
				{
					break;
				}
			}
		}
		
		return loop-ofs;
	}
	
	public String getString( )
	{
		String rp = null;
		// Null data or an empty string yields "".
		int dataSize = getStrLen();
		
		if( dataSize == 0 ) rp = "";
		else
		{
			String lockString = null;
			
			try {
				lockString = new String( data , ofs, dataSize, Default_Enc);
			} catch (UnsupportedEncodingException e) {
				lockString = "";
				PUtil.PLog_e("Adr", "getString to convate error");
			}
			
	    		rp = lockString; 
		}
		
		return rp;
	}
	
	public String getString( String enc )
	{
		String rp = null;
		int dataSize = getStrLen();
		
		if( dataSize == 0 ) rp = "";
		else
		{
			String lockString = null;
			
			try {
				lockString = new String( data , ofs, dataSize, enc);
			} catch (UnsupportedEncodingException e) {
				lockString = "";
				PUtil.PLog_e("Adr", "getString to convate error");
			}
			
	    		rp = lockString; 
		}
		
		return rp;
	}
	
	public void memset( byte val )
	{
		Arrays.fill(data, val);
	}
	
	public void memset( byte val ,int start, int _size)
	{
		// start is an absolute index into data, not relative to ofs.
		Arrays.fill(data, start, start+_size, val);
	}
	
	public void memset( String val )
	{
		// Uses the platform default charset and writes no terminator.
		byte[] valAds = val.getBytes();
		System.arraycopy( valAds, 0, data, ofs, valAds.length);
	}
	
	public void memset( Adr val )
	{
		// Copies from val.ofs to the end of val.data.
		System.arraycopy( val.data, val.ofs, data, ofs, val.data.length - val.ofs);
	}
	
	public void memset( Adr val, int _size )
	{
		System.arraycopy( val.data, val.ofs, data, ofs, _size);
	}
	
	public void memcpy( Adr dest, int d_ofs, int s_size )
	{
		System.arraycopy(data, 	 ofs, 			dest.data, dest.ofs+d_ofs, s_size);
	}
	
	public void memcpy( byte[] dest, int d_ofs, int s_size )
	{
		System.arraycopy(data, 	 ofs, 			dest, d_ofs, s_size);
	}
	
	public void memcpy( Adr dest, int s_size )
	{
		System.arraycopy(data, 	 ofs, 			dest.data, dest.ofs, s_size);
	}
	
	public void strcpy( Adr dest)
	{
		// The +1 copies the terminating zero along with the text.
		int copySize = getStrLen()+1;
		System.arraycopy(data, ofs, dest.data, dest.ofs, copySize);
	}
	
	/**********************************************
	 int Adr::strstr( Adr obj )
	 機　能：タブストリングを参照し、指定されたデータ内に入っている文字列を探す。
	 引　数：obj: 検索したい文字列オブジェクト
	 戻り値：見つかった文字列のアドレス -1
	 **********************************************/
	public int strstr(Adr chk)
	{
		int rp = -1;
		
		int len1 = this.getStrLen();
		int len2 = chk.getStrLen();
		
		if( len1 != 0 && len2 != 0 )
		{
			if( len1 >= len2 )
			{
				int loop1, loop2;
			
				// Tries each start position from 0 to len1-len2. The result is relative to ofs:
				// "abcd" searched for "cd" gives 2. An empty string on either side, or a needle
				// longer than the text, gives -1.
				for( loop1=0; loop1<len1-len2+1; loop1++)
				{
					for( loop2=0; loop2<len2; loop2++ )
					{
						if( data[loop1+loop2+ofs] == chk.data[loop2+chk.ofs] )
						{
							if( loop2==len2-1 ) 
							{
								rp = loop1;
								break;
							}
						}
						else break;
					}
					
					if( rp != -1 )
					{
						break;
					}
				}
			}
		}
		return rp;
	}
    
    /*+-------------------------------------------------------------+*/
    /*|*/
    /*|   文字列から文字を検索*/
    /*|*/
    /*|		chk_moji	:: 検索文字*/
    /*|   	offs		:: オフセット*/
    /*|*/
    /*|	備考：DeqにはNULLが付いている必要がある*/
    /*|*/
    /*+-------------------------------------------------------------+*/
	public int strchr( byte chk_moji )
    {
    	int rp = -1;
    	int loop;
    	// Only the string part, up to getStrLen, is searched.
    	int end = this.getStrLen();
    	
        for( loop = 0; loop < end; loop++)
        {
            if( data[loop+ofs] == chk_moji )
            {
            	rp = loop;
            	break;
            }
        }
    	return rp;
    }
	public int strchr( char chk_moji )
	{
		return strchr( (byte)chk_moji );
	}
	public int strchr( byte chk_moji, int offs )
	{
    	int rp = -1;
    	
    	int old = this.ofs;
    	ofs = this.ofs+offs; // データのポインタの位置をoffs分動かす
        rp = strchr( chk_moji);
    	// ofs is restored, and the result is relative to ofs+offs: with ofs 0, offs 3 and the
    	// match at absolute index 5, it returns 2.
    	ofs = old;
    	
    	return rp;
	}
	public int strchr( char chk_moji, int offs )
	{
		return strchr( (byte)chk_moji, offs );
	}
	/*+-------------------------------------------------------------+*/
    /*|*/
    /*|   文字列から文字を後ろから検索*/
    /*|*/
    /*|		chk_moji	:: 検索文字*/
    /*|*/
    /*|	備考：DeqにはNULLが付いている必要がある*/
    /*|	見つからない場合は0を返す*/
    /*|*/
    /*+-------------------------------------------------------------+*/
    public int strrchr( byte chk_moji )
    {
    	int rp = 0;
    	int loop;
    	// Scans backwards from the last string byte; a match at index 0 also yields 0.
    	int end = this.getStrLen();
    	
    	for( loop = end-1; 0 <= loop; loop--)
    	{
    		if( data[loop+ofs] == chk_moji )
    		{
    			rp = loop;
    			break;
    		}
    	}
		return rp;
    }
    public int strrchr( char chk_moji )
	{
		return strrchr( (byte)chk_moji );
	}
    
    /**********************************************
     boolean Adr::strcat( Adr obj )
     機　能：文字列の後ろに指定された文字列を連結する。
     引　数：obj: 連結する文字列オブジェクト
     戻り値：連結した場合true、サイズが足りない場合false
     **********************************************/
    public boolean strcat( Adr obj )
    {
    	boolean rp = false;
    	
    	int len1, len2;
    	len1 = this.getStrLen();
    	len2 = obj.getStrLen();
    	
    	// With size 10 and lengths 3 and 4, the total of 7 fits. Only obj's len2 text bytes are
    	// copied, starting at this string's terminator.
    	if( size < len1+len2 ) return rp;
    	
    	System.arraycopy(obj.data, obj.ofs, this.data, ofs+len1, len2);
    	
    	return !rp;
    }
    
    /**********************************************
	 int Adr::atoi()
	 機　能：Stringから数値型に変更します。
	 **********************************************/
	public int atoi()
	{
		int rp = 0;
		short digit = 0;
		int loopLen = getStrLen();
		int loop = 0;
		
		for( loop = 0; loop < loopLen; loop++ )
		{
			// Each byte is masked to unsigned and '0' is subtracted; parsing stops at the first
			// non-digit, so "12a" gives 12 and "-5" gives 0.
			digit = (short)(0x00ff & data[ofs+loop]);
			digit -= 0x30;
			
			if( digit < 0 || 9 < digit ) break;
			
			rp = rp * 10 + digit;
		}
		
		return rp;
	}
    
    /**********************************************
     boolean Adr::strcmp( Adr obj )
     機　能：文字列の比較を行う。
     引　数：obj: 検索したい文字列オブジェクト
     戻り値：見つかった場合true、見つからなかった場合false
     **********************************************/
    public boolean strcmp( Adr obj )
    {
    	boolean rp = false;
    	
    	if( obj != null )
    	{
    		int loop, len1, len2;
    		len1 = this.getStrLen();
    		len2 = obj.getStrLen();
    		
    		// Two empty strings compare equal.
    		if( len1 == len2 )
    		{
    			for( loop = 0; loop<len1; loop++)
    			{
    				if( obj.data[obj.ofs+loop] != data[ofs+loop] ) return rp;
    			}
        		
        		rp = !rp;
    		}
    	}
    	
    	return rp;
    }
    
    /**********************************************
     boolean Adr::strncmp( Adr obj )
     機　能：文字列の比較を行う。
     引　数：obj: 検索したい文字列オブジェクト
     戻り値：見つかった場合true、見つからなかった場合false
     **********************************************/
    public boolean strncmp( Adr obj, int cmp_num )
    {
    	boolean rp = false;
    	
    	if( obj != null )
    	{
    		int loop, len1, len2;
    		len1 = this.getStrLen();
    		len2 = obj.getStrLen();
    		
    		if( len1 == 0 || len2 == 0 ) return rp;
    		
    		// Compares up to cmp_num bytes, stopping at a shared terminator; only empty
    		// strings are rejected.
    		for( loop = 0; loop<cmp_num; loop++)
    		{
    			if( obj.data[obj.ofs+loop] != data[ofs+loop] ) return rp;
    			if( data[ofs+loop] == 0 ) break;
    		}
    		
    		// Reached when cmp_num bytes match or both strings end together; a cmp_num of 0 gives
    		// true for any two non-empty strings.
    		rp = !rp;
    	}
    	
    	return rp;
    }
    
	public boolean equalsChar(int offs, char moji)
    {
		boolean rp = false;
		
		// The byte is sign-extended before the compare, so bytes 0x80 to 0xFF never equal a char,
		// whose value is never negative.
		if( data[ofs+offs] == moji ) rp = true;
		
		return rp;
    }
	
	public boolean equalsChar(int offs, byte moji)
	{
		return data[ofs+offs] == moji;
	}
	
	public int getIntVal()
	{
		int ret = 0;
		// data[ofs+rp] is the low byte. Bytes sign-extend on promotion, and the mask applied after
		// each shift keeps only that byte's 8 bits: bytes 01 02 03 04 give 0x04030201.
		ret = ret | data[ofs+rp   ]<<( 0) & 0x000000ff;
		ret = ret | data[ofs+rp +1]<<( 8) & 0x0000ff00;
		ret = ret | data[ofs+rp +2]<<(16) & 0x00ff0000;
		ret = ret | data[ofs+rp +3]<<(24) & 0xff000000;
		rp += 4;
		return ret;
	}
	public int getIntVal(int rp2)
	{
		int rp = 0;
		rp = rp | data[ofs+rp2+0]<<( 0) & 0x000000ff;
		rp = rp | data[ofs+rp2+1]<<( 8) & 0x0000ff00;
		rp = rp | data[ofs+rp2+2]<<(16) & 0x00ff0000;
		rp = rp | data[ofs+rp2+3]<<(24) & 0xff000000;
		return rp;
	}
	public int getShortVal()
	{
		short temp = 0;
		// Two little-endian bytes are held in a short, so widening to int sign-extends: bytes FF
		// 80 give -32513.
		temp = (short) (temp | ((data[ofs+rp +0]&0xff)<<( 0)));
		temp = (short) (temp | ((data[ofs+rp +1]&0xff)<<( 8)));
		int re = temp;
		rp += 2;
		return re;
	}
	public int getShortVal(int rp2)
	{
		short rp = 0;
		rp = (short) (rp | ((data[ofs+rp2 +0]&0xff)<<( 0)));
		rp = (short) (rp | ((data[ofs+rp2 +1]&0xff)<<( 8)));
		int re = rp;
		return re;
	}
	
	public int getＵShortVal()
	{
		int temp = 0;
		// Same bytes, unsigned: FF 80 gives 33023.
		temp = temp | ((data[ofs+rp +0]&0xff)<<( 0));
		temp = temp | ((data[ofs+rp +1]&0xff)<<( 8));
		int re = temp;
		rp += 2;
		return re & 0xffff;
	}
	public int getＵShortVal(int rp2)
	{
		int rp = 0;
		rp = rp | ((data[ofs+rp2 +0]&0xff)<<( 0));
		rp = rp | ((data[ofs+rp2 +1]&0xff)<<( 8));
		int re = rp;
		return re & 0xffff;
	}
	
	public int getU8Val()
	{
		int ret = 0;
		ret = ret | (data[ofs+rp]&0xff);
		rp++;
		return ret;
	}
	public int getU8Val(int rp2)
	{
		int rp = 0;
		rp = rp | (data[ofs+rp2]&0xff);
		return rp;
	}
	
	public int getS8Val()
	{
		int ret = 0;
		ret = ret | (data[ofs+rp]);
		rp++;
		return ret;
	}
	public int getS8Val(int rp2)
	{
		int rp = 0;
		rp = rp| (data[ofs+rp2]);
		return rp;
	}
	public void set8Val(byte val, int rp2)
	{
		data[ofs+rp2] = 0;
		data[ofs+rp2] |= val;
	}
	public void setU8Val(int val, int rp2)
	{
		data[ofs+rp2] = 0;
		data[ofs+rp2] |= (byte)(val & 0xff);
	}
	public void set16Val(short val, int rp2)
	{
		data[ofs+rp2    ] = 0;
		// The low byte goes to ofs+rp2 and the high byte to the next index; rp does not move.
		data[ofs+rp2    ]|=(byte)((val>> 0) & 0xff);
		data[ofs+rp2 + 1] = 0;
		data[ofs+rp2 + 1]|=(byte)((val>> 8) & 0xff);
	}
	public void setU16Val(int val, int rp2)
	{
		data[ofs+rp2    ] = 0;
		data[ofs+rp2 + 1] = 0;
		data[ofs+rp2    ]|=(byte)((((short)val & 0xff)>>( 0)) & 0xff);
		data[ofs+rp2 + 1]|=(byte)((((short)val & 0xff00)>>( 8)) & 0xff);
	}
	
	public void set32Val(int val, int rp2)
	{
		data[ofs+rp2    ] = 0;
		data[ofs+rp2 + 1] = 0;
		data[ofs+rp2 + 2] = 0;
		data[ofs+rp2 + 3] = 0;
		// Writes val low byte first, so 0x12345678 becomes 78 56 34 12; the final mask discards
		// the sign bits from shifting the top byte.
		data[ofs+rp2    ]|=(byte)((((int)val & 0xff)>>( 0)) & 0xff);
		data[ofs+rp2 + 1]|=(byte)((((int)val & 0xff00)>>( 8)) & 0xff);
		data[ofs+rp2 + 2]|=(byte)((((int)val & 0xff0000)>>( 16)) & 0xff);
		data[ofs+rp2 + 3]|=(byte)((((int)val & 0xff000000)>>( 24)) & 0xff);
	}
}
