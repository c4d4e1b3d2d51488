/*
 * Reads and writes integers and strings in byte buffers, storing multi-byte values little-endian,
 * with the lowest byte at the lowest index. Each reader copies its bytes into a scratch array
 * first, so reading past the end of pstr throws IndexOutOfBoundsException. Each writer builds a
 * scratch array and copies it into dest at start_idx.
 */
package pelvinor.trans.common;

import baseSystem.util.Adr;

public class Buff2Val {
    
    static public int getSIntVal(byte[] pstr, int start_idx)
    {
        byte[] val = new byte[]{0,0,0,0};
        
        System.arraycopy(pstr, start_idx, val, 0, val.length);
        
        int ret = 0;
       // Masking each byte stops sign extension: bytes 01 02 03 04 give 0x04030201, and FF FF FF
       // FF gives -1.
       ret |= (((int)val[3]) & 0x000000ff) << 24;
       ret |= (((int)val[2]) & 0x000000ff) << 16;
       ret |= (((int)val[1]) & 0x000000ff) << 8;
       ret |= (((int)val[0]) & 0x000000ff);
        
        return ret;
    }

    static public long getUIntVal(byte[] pstr, int start_idx)
    {
        byte[] val = new byte[]{0,0,0,0};
        
        System.arraycopy(pstr, start_idx, val, 0, val.length);
        
        long ret = 0;
       // Same assembly done in a long, so FF FF FF FF gives 4294967295 instead of -1.
       ret |= (((long)val[3]) & 0x0000000000ff) << 24;
       ret |= (((long)val[2]) & 0x0000000000ff) << 16;
       ret |= (((long)val[1]) & 0x0000000000ff) << 8;
       ret |= (((long)val[0]) & 0x0000000000ff);
        
        return ret;
    }

    static public short getSShortVal(byte[] pstr, int start_idx)
    {
        byte[] val = new byte[]{0,0};
        
        System.arraycopy(pstr, start_idx, val, 0, val.length);
        
        short  ret = 0;
       // The compound |= narrows back to short, so FF FF gives -1, whereas getUShortVal returns
       // 65535 for the same bytes.
       ret |= (((short)val[1]) & 0x00ff) << 8;
       ret |= (((short)val[0]) & 0x00ff);
        
        return ret;
    }

    static public int getUShortVal(byte[] pstr, int start_idx)
    {
        byte[] val = new byte[]{0,0};
        
        System.arraycopy(pstr, start_idx, val, 0, val.length);
        
        int ret = 0;
       ret |= (((int)val[1]) & 0x00ff) << 8;
       ret |= (((int)val[0]) & 0x00ff);
        
        return ret;
    }

    
    static public char getSbyteVal(byte[] pstr, int start_idx)
    {
        char ret = 0;
        
       // A byte converts to char by sign extension, so 0x7F gives 127 but 0xFF gives 0xFFFF.
       ret = (char) pstr[start_idx];
        
        return (ret);
    }

    static public short getUbyteVal(byte[] pstr, int start_idx)
    {
        short ret = 0;
        
       // Masked: byte 0xFF gives 255, not -1.
       ret = (short) (pstr[start_idx] & 0xff);
        
        return (ret);
    }

    
    static public String getStringVal(byte[] pstr, int start_idx, int length)
    {
        byte[] val = new byte[length];
        
        System.arraycopy(pstr, start_idx, val, 0, val.length);
        
        // Decodes with the platform default charset and keeps any zero bytes that fall inside
        // length.
        String ret = new String(val);
        return ret;
    }

    static public void setIntVal(byte []dest, int start_idx, int val)
    {
        byte[] buff = new byte[4];
        
        // リトルエンディアンで格納
        buff[0] |= (val >> 0 );
        // The compound OR casts each shifted value to byte, keeping its low 8 bits, so 0x12345678
        // is written as 78 56 34 12.
        buff[1] |= (val >> 8);
        buff[2] |= (val >> 16);
        buff[3] |= (val >> 24);
        
        System.arraycopy(buff, 0, dest, start_idx, buff.length);
    }

    static public void setShortVal(byte []dest, int start_idx, short val)
    {
        byte[] buff = new byte[2];
        
        // リトルエンディアンで格納
        buff[0] |= (val >> 0 );
        buff[1] |= (val >> 8);
        
        System.arraycopy(buff, 0, dest, start_idx, buff.length);
    }

    static public void setByteVal(byte []dest, int start_idx, byte val)
    {
        dest[start_idx] = val;
    }

    static public void setStringVal(byte []dest, int start_idx, String str)
    {
        // Each char keeps only its low 8 bits and no terminator is added, so exactly str.length()
        // bytes of dest change.
        char[] str_char = str.toCharArray();
        byte[] buff = new byte[str_char.length];
        for(int i=0; i<str_char.length; i++)
            buff[i] = (byte)str_char[i];
    
        System.arraycopy(buff, 0, dest, start_idx, buff.length);
    }    
    
    public static void setStringVal(byte []dest, int start_idx, Adr str)
    {
        byte[] str_char = str.data;
        byte[] buff = new byte[str_char.length];
        for(int i=0; i<str_char.length; i++)
            buff[i] = (byte)str_char[i];
    
        System.arraycopy(buff, 0, dest, start_idx, buff.length);
    }    
}
