/*
 * Keeps the player's settings in one shared GameWork, created by Create and read through instance.
 * The nested Data record holds the values, and setData and getData copy them to and from a byte
 * buffer in a fixed order. The setters and getters read and write that record directly, so init
 * must have run, as Create does, before any of them is called.
 */
package pelvinor.trans;

import baseSystem.iphone.NSObject;

import pelvinor.android428google.define428Proj;
import pelvinor.trans.common.Buff2Val;
import pelvinor.trans.common.Config_Init;
import pelvinor.trans.menu.Addition_Contents;

public class GameWork extends NSObject{

    public static GameWork _s_pTheGameWork = null;
    /**
     * Makes release a no-op unless true; Create sets it false when it builds a new instance.
     */
    public static boolean willDelete = false;
    /**
     * Stays null until init runs.
     */
    private Data m_Data = null;

    /**
     * Fields are public and shared by reference with every caller of GetData.
     */
    public static class Data{
        public int nAutoSave;
        public int nAutoDisp;
        public int nBright;
        public int nSoundMode;

        /**
         * Signed 16-bit offsets, so negative adjustments survive the round trip through the
         * buffer.
         */
        public short nAdjustAllX;
        public short nAdjustAllY;
        public short nAdjustTextX;
        public short nAdjustTextY;
        public short nAdjustTextSize;

        public int nWiiRemoCon;
        public int nRumble;
        public int nHint;

        /**
         * Byte layout from start_offset: four single bytes at +0 to +3, five shorts at +4 to +13,
         * then three single bytes at +14 to +16. Reading past the end of data is not checked here.
         */
        public void setData(byte[] data, int start_offset){
            int buff_offset = start_offset;

            nAutoSave = Buff2Val.getUbyteVal(data, buff_offset);
            buff_offset += 1;
            nAutoDisp = Buff2Val.getUbyteVal(data, buff_offset);
            buff_offset += 1;
            nBright = Buff2Val.getUbyteVal(data, buff_offset);
            buff_offset += 1;
            nSoundMode = Buff2Val.getUbyteVal(data, buff_offset);
            buff_offset += 1;

            nAdjustAllX    = Buff2Val.getSShortVal(data, buff_offset);
            buff_offset += 2;
            nAdjustAllY    = Buff2Val.getSShortVal(data, buff_offset);
            buff_offset += 2;
            nAdjustTextX    = Buff2Val.getSShortVal(data, buff_offset);
            buff_offset += 2;
            nAdjustTextY    = Buff2Val.getSShortVal(data, buff_offset);
            buff_offset += 2;
            nAdjustTextSize = Buff2Val.getSShortVal(data, buff_offset);
            buff_offset += 2;

            nWiiRemoCon = Buff2Val.getUbyteVal(data, buff_offset);
            buff_offset += 1;
            nRumble = Buff2Val.getUbyteVal(data, buff_offset);
            buff_offset += 1;
            nHint = Buff2Val.getUbyteVal(data, buff_offset);
        }

        /**
         * Writes the same order as setData but always from index 0, so the record must sit at the
         * start of data. Each (byte) cast keeps only the low 8 bits: a value of 300 is stored as
         * 44.
         */
        public void getData(byte[] data){
            int buff_offset = 0;

            Buff2Val.setByteVal(data, buff_offset, (byte)nAutoSave);
            buff_offset += 1;
            Buff2Val.setByteVal(data, buff_offset, (byte)nAutoDisp);
            buff_offset += 1;
            Buff2Val.setByteVal(data, buff_offset, (byte)nBright);
            buff_offset += 1;
            Buff2Val.setByteVal(data, buff_offset, (byte)nSoundMode);
            buff_offset += 1;

            Buff2Val.setShortVal(data, buff_offset, nAdjustAllX);
            buff_offset += 2;
            Buff2Val.setShortVal(data, buff_offset, nAdjustAllY);
            buff_offset += 2;
            Buff2Val.setShortVal(data, buff_offset, nAdjustTextX);
            buff_offset += 2;
            Buff2Val.setShortVal(data, buff_offset, nAdjustTextY);
            buff_offset += 2;
            Buff2Val.setShortVal(data, buff_offset, nAdjustTextSize);
            buff_offset += 2;

            Buff2Val.setByteVal(data, buff_offset, (byte)nWiiRemoCon);
            buff_offset += 1;
            Buff2Val.setByteVal(data, buff_offset, (byte)nRumble);
            buff_offset += 1;
            Buff2Val.setByteVal(data, buff_offset, (byte)nHint);
        }
    }

    public static GameWork instance(){
        return _s_pTheGameWork;
    }

    /**
     * On an existing instance it still reruns the config and bonus-flag initialization every time.
     */
    public static GameWork Create()
    {
        if(_s_pTheGameWork == null){
            _s_pTheGameWork = new GameWork();
            _s_pTheGameWork.init();
            willDelete = false;
        }
        Config_Init.initial();
        Addition_Contents.BonusFlagInit();

        return _s_pTheGameWork;
    }

    public static void Destroy()
    {
        // Drops the reference without calling release or dealloc; the next Create builds a new
        // instance with new Data.
        _s_pTheGameWork = null;
    }

    @Override
    public void release(){
        synchronized(this)
        {
            if(willDelete)
            {
                super.release();
            }
        }
    }

    public int GetDataSize(){
        return 18;
    }

    /**
     * Returns the same live object as GetData, not a copy.
     */
    public Data GetDataAddress(){
        return m_Data;
    }

    public Data GetData(){
        return m_Data;
    }

    public void SetAutoSave(int nVal){
        // A trial build ignores nVal and always stores 0.
        if(define428Proj.RVL_KIOSKTRIAL_BUILD)
        {
            m_Data.nAutoSave = 0;
        }
        else
        {
            m_Data.nAutoSave = nVal;
        }
    }
    public int GetAutoSave()
    {
        return m_Data.nAutoSave;
    }
    public void SetAutoDisp(int nVal)
    {
        m_Data.nAutoDisp = nVal;
    }
    public void SetBright(int nVal)
    {
        m_Data.nBright = nVal;
    }
    public void SetSoundMode( int nVal )
    {
        m_Data.nSoundMode = nVal;
    }
    public void SetAdjust( short nX, short nY)
    {
        m_Data.nAdjustAllX = nX;
        m_Data.nAdjustAllY = nY;
    }

    public void SetAdjustText( short nX, short nY )
    {
        m_Data.nAdjustTextX = nX;
        m_Data.nAdjustTextY = nY;
    }
    public int GetAdjustTextX()
    {
        return m_Data.nAdjustTextX;
    }
    public int GetAdjustTextY()
    {
        return m_Data.nAdjustTextY;
    }
    public void SetAdjustTextSize(short nVal)
    {
        m_Data.nAdjustTextSize = nVal;
    }
    public int GetAdjustTextSize()
    {
        // Stored value minus one: a stored 3 is returned as 2, and a stored 0 gives -1.
        return m_Data.nAdjustTextSize - 1;
    }
    public void SetWiiRemoCon(int nVal)
    {
        m_Data.nWiiRemoCon = nVal;
    }
    public int GetWiiRemoCon()
    {
        return m_Data.nWiiRemoCon;
    }
    public void SetRumble(int nVal)
    {
        m_Data.nRumble = nVal;
    }
    public int GetRumble()
    {
        return m_Data.nRumble;
    }

    public void SetHint(int nVal)
    {
        m_Data.nHint = nVal;
    }
    public int GetHint()
    {
        return m_Data.nHint;
    }
    public boolean Valid()
    {
        return true;
    }

    @Override
    public void init(){
        // Each init replaces the record, so every earlier setting goes back to zero.
        m_Data = new Data();
    }

    @Override
    public void dealloc(){
        if(m_Data != null){
            m_Data = null;
        }
        super.dealloc();
    }

}
