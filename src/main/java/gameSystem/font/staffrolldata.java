/*
 * Parses staff-roll binary tables held in one byte buffer: a 16-byte header (magic, count and two
 * parameters), then fixed 56-byte records, then a string area. LoadFromMem wraps the bytes and
 * lets the subclass check the magic. It then calls the subclass's Mapping, which decodes every
 * record and rewrites each stored string offset so its Adr points into the string area.
 * StaffRollTimeDataTbl yields timing records, and StaffRollCastDataTbl yields cast records whose
 * type says whether they are font text. StaffRollComposeCastDataTbl presents three cast tables as
 * one indexed list.
 */
package gameSystem.font;

import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

public class staffrolldata {
    /**
     * One decoded cast record; text and texName hold Adr cursors into the loaded buffer, filled by
     * StaffRollCastDataTbl.Mapping.
     */
    public static class STAFF_ROLL_CAST_DATA {
        public static final int  TEXT_MAX       = 4;
        /**
         * Bytes per record in the file: type, four text offsets, the texName offset and eight
         * ints, which is 14 ints in all.
         */
        public static final int  SET_MEMRY_SIZE = 56;

        public int            type;

        /**
         * Slots start null; the table's Mapping clones a cursor into each one before this record's
         * Mapping runs, otherwise Mapping here would throw.
         */
        public Adr [] text = new Adr[TEXT_MAX];

        public int            offsetX;
        public int            offsetY;

        public int            rectX;
        public int            rectY;
        public int            rectW;
        public int            rectH;

        public int            TexW;
        public int            TexH;

        public Adr           texName;

        /**
         * Each cursor first points at a stored int that is an offset relative to the string area.
         * Adding the string area's start (Adr) turns it into an absolute buffer offset; e.g.
         * stored 8 with Adr 128 moves the cursor to 136.
         */
        public void Mapping( long Adr )
        {
            int  i;

            for( i = 0; i < TEXT_MAX; i++ ) {
                text[i].ofs = (int)( text[i].getIntVal(0) + Adr );
            }
            texName.ofs = (int)( texName.getIntVal(0) + Adr );
        }
        /**
         * True for TYPE_FONT_CENTER through TYPE_FONT_SEPARATE2 (0 to 6). Logo, background, movie,
         * sound and cast types (7 to 12) and any unknown value give false.
         */
        public boolean IsFontType()
        {
            boolean  bFont;

            switch( type ) {
                case TYPE_FONT_CENTER:
                case TYPE_FONT_LITTLE:
                case TYPE_FONT_COLUMN2:
                case TYPE_FONT_COLUMN3:
                case TYPE_FONT_COLUMN4:
                case TYPE_FONT_SEPARATE:
                case TYPE_FONT_SEPARATE2:
                    bFont = true;
                    break;
                default:
                    bFont = false;
                    break;
            }

            return bFont;
        }
    }

    /**
     * The 16 bytes at the start of every table file; param0 and param1 are read as total time by
     * time tables and as small and large font size by cast tables.
     */
    public static class STAFF_ROLL_DATA_HEADER {
        public int magicID;
        public int num;
        public int param0;
        public int param1;
    }

    public static class STAFF_ROLL_TIME_DATA {
        public static final int
                TEXT_MAX       = 4,
                TIME_DATA_SIZE = 56;
        public int	frame;

        public int			type;

        public Adr			name;

        public int			life;
        public int			fadeIn;
        public int			fadeOut;

        public int			offsetX;
        public int			offsetY;

        public int			rectX;
        public int			rectY;
        public int			rectW;
        public int			rectH;

        public int			TexW;
        public int			TexH;

        /**
         * Same relative-to-absolute rewrite as the cast record, for name only; the name is then
         * decoded as Shift_JIS just for a debug log line.
         */
        public void Mapping( long Adr )
        {
            PUtil.PLog_d( "staffrolldata", "----------Mapping----------" );

            name.ofs = (int)( name.getIntVal(0) + Adr );
            String strBuf = new String(name.getString( "Shift_JIS" ));
            PUtil.PLog_d( "確認", "name == "+strBuf );
        }
    }


    /**
     * Base loader whose CheckMagicID always fails and whose Mapping does nothing, so only
     * subclasses that override both can load successfully.
     */
    public static class StaffRollDataTbl {
        /**
         * Rereads the header from the buffer on each call, so m_pBaseMem must already be loaded.
         */
        public int          GetNum(){ STAFF_ROLL_DATA_HEADER  heder = Header();return heder.num;};

        public boolean CheckMagicID(){return false;};

        public void		Mapping(){};
        public void		Release(){};

        /**
         * Wrapped buffer of the whole file; records are read from it and string cursors are cloned
         * from it.
         */
        public Adr     m_pBaseMem = null;

        //----------------------------------------------------------
        //	ロード
        //----------------------------------------------------------
        boolean		Load( String path )
        {
            PUtil.PLog_d( "staffrolldata", "---------------------Load : start---------------------" );

            PUtil.PLog_d( "staffrolldata", "Load : path == " + path );
            // The whole file is copied into a buffer sized to its length.
            m_pBaseMem = Adr.Wrap( PLoader.loadFileToBinaryEX( path ) );
            byte[] buff = new byte[m_pBaseMem.data.length];

            System.arraycopy( m_pBaseMem.data, 0, buff, 0, buff.length );

            PUtil.PLog_d( "staffrolldata", "---------------------Load : end---------------------" );

            // LoadFromMem replaces m_pBaseMem with a wrap of this copy, so every cursor built by
            // Mapping refers to buff.
            return LoadFromMem( buff, buff.length );
        }


        //----------------------------------------------------------
        //	メモリからロード
        //----------------------------------------------------------
        public boolean	LoadFromMem( byte[] pMem, int Size )
        {
            m_pBaseMem = Adr.Wrap( pMem );

            // A wrong magic returns false before any records are built, leaving the data table as
            // it was.
            if( !CheckMagicID() ) {
                return false;
            }

            Mapping();

            PUtil.PLog_d( "staffrolldata", "---------------------LoadFromMem : end---------------------" );
            return true;
        }

        /**
         * Works on a clone reset to offset 0, so the shared cursor's position is neither used nor
         * moved; the four ints are read in file order.
         */
        STAFF_ROLL_DATA_HEADER Header()
        {
            Adr tempAdr = Adr.Clone( m_pBaseMem );
            STAFF_ROLL_DATA_HEADER heder = new STAFF_ROLL_DATA_HEADER();

            tempAdr.ofs =  0; heder.magicID = tempAdr.getIntVal();
            heder.num    = tempAdr.getIntVal();
            heder.param0 = tempAdr.getIntVal();
            heder.param1 = tempAdr.getIntVal();

            return heder;
        }
    }

    public static class StaffRollTimeDataTbl extends StaffRollDataTbl {
        public int GetTotalTime(){ return Header().param0;};

        public STAFF_ROLL_TIME_DATA[] m_DataTbl = null;

        public STAFF_ROLL_TIME_DATA GetData( int index ){ return m_DataTbl[index];};

        /**
         * Accepts only the time-table magic value; anything else makes LoadFromMem return false.
         */
        public boolean CheckMagicID()
        {
            STAFF_ROLL_DATA_HEADER  heder = Header();
            if( heder.magicID != 1397904457 ){
                return false;
            }else{
                return true;
            }
        }

        /**
         * Moves the shared m_pBaseMem cursor itself, leaving it at the end of the records;
         * Header() is unaffected because it clones.
         */
        public void	Mapping()
        {
            int i;
            int num = GetNum();
            STAFF_ROLL_TIME_DATA[] setDataTbl = new STAFF_ROLL_TIME_DATA[num];

            for( i = 0; i < num; i++ ){
                setDataTbl[i] = new STAFF_ROLL_TIME_DATA();
            }

            // Records start right after the 16-byte header.
            m_pBaseMem.ofs = 16;

            for( i = 0; i < num; i++ ) {
                setDataTbl[i].frame= m_pBaseMem.getIntVal();
                setDataTbl[i].type = m_pBaseMem.getIntVal();
                // name keeps the position of the stored string offset; those 4 bytes are skipped
                // here and resolved later by the record's Mapping.
                setDataTbl[i].name = Adr.Clone( m_pBaseMem ); m_pBaseMem.ofs+=4;
                setDataTbl[i].life = m_pBaseMem.getIntVal();
                setDataTbl[i].fadeIn = m_pBaseMem.getIntVal();
                setDataTbl[i].fadeOut= m_pBaseMem.getIntVal();
                setDataTbl[i].offsetX= m_pBaseMem.getIntVal();
                setDataTbl[i].offsetY= m_pBaseMem.getIntVal();
                setDataTbl[i].rectX  = m_pBaseMem.getIntVal();
                setDataTbl[i].rectY  = m_pBaseMem.getIntVal();
                setDataTbl[i].rectW  = m_pBaseMem.getIntVal();
                setDataTbl[i].rectH  = m_pBaseMem.getIntVal();
                setDataTbl[i].TexW   = m_pBaseMem.getIntVal();
                setDataTbl[i].TexH   = m_pBaseMem.getIntVal();
            }

            // Set before the string loop because GetData reads m_DataTbl.
            m_DataTbl = setDataTbl;

            //文字列のマッピング
            long address = 16L+STAFF_ROLL_TIME_DATA.TIME_DATA_SIZE*num;
            // The string area begins after the header and all records: with 3 records, 16 + 56*3 =
            // 184, and each name offset is added to this.
            for( i = 0; i < num; i++ ) {
                GetData( i ).Mapping( address );
            }
        }
    }

    public static class StaffRollCastDataTbl extends StaffRollDataTbl {
        public int          GetFontSizeS(){return Header().param0;};
        public int    	GetFontSizeL(){return Header().param1;};

        public STAFF_ROLL_CAST_DATA GetData( int index ){return m_DataTbl[index];};

        STAFF_ROLL_CAST_DATA[] m_DataTbl = null;

        public boolean CheckMagicID()
        {
            STAFF_ROLL_DATA_HEADER  heder = Header();
            // Cast-table magic; it differs from the time-table value, so each loader rejects the
            // other's file.
            if( heder.magicID != 1397900097 ){
                return false;
            }else{
                return true;
            }
        }

        public void ExOperation(){};

        /**
         * Makes two passes over the same records using a local clone, so m_pBaseMem's offset is
         * not moved.
         */
        public void	Mapping()
        {
            PUtil.PLog_d( "StaffRollCastDataTbl", "-------------------Mapping : start-------------------" );

            int i, j;

            int num = GetNum();
            Adr  adr =  Adr.Clone( m_pBaseMem );

            STAFF_ROLL_CAST_DATA[]  setDataTbl = new STAFF_ROLL_CAST_DATA[num];
            for( i = 0; i < num; i++ ){
                setDataTbl[i] = new STAFF_ROLL_CAST_DATA();
            }

            adr.ofs = 16;

            //先にデータ変換
            for( i = 0; i < num; i++ ){
                // After type, 16 bytes skip the four text offsets and the next 4 skip texName, so
                // the eight ints below start at byte 24 of the record.
                setDataTbl[i].type     = adr.getIntVal(); adr.ofs+= 16;
                adr.ofs+= 4;
                setDataTbl[i].offsetX  = adr.getIntVal();
                setDataTbl[i].offsetY  = adr.getIntVal();
                setDataTbl[i].rectX    = adr.getIntVal();
                setDataTbl[i].rectY    = adr.getIntVal();
                setDataTbl[i].rectW    = adr.getIntVal();
                setDataTbl[i].rectH    = adr.getIntVal();
                setDataTbl[i].TexW     = adr.getIntVal();
                setDataTbl[i].TexH     = adr.getIntVal();
            }

            // Rewind to the first record for the second pass, which captures the positions of the
            // offset fields skipped above.
            adr.ofs = 16;

            for( i = 0; i < num; i++ ){
                // Skip type to reach the first text offset.
                adr.ofs+=4;
                for( j = 0; j < STAFF_ROLL_CAST_DATA.TEXT_MAX; j++ ){
                    setDataTbl[i].text[j] = Adr.Clone(adr);
                    adr.ofs += 4;
                }

                // texName sits at byte 20; 36 more bytes (itself plus the eight ints) reach the
                // next record, giving 4 + 16 + 36 = 56 per record.
                setDataTbl[i].texName = Adr.Clone(adr); adr.ofs +=36;
            }

            // Must be set before the loop below, since GetData reads it.
            m_DataTbl = setDataTbl;

            //文字列のマッピング
            long address = 16L + STAFF_ROLL_CAST_DATA.SET_MEMRY_SIZE*num;

            int iAdr = 0;
            for( i = 0; i < num; i++ ) {
                // E.g. with 2 records the string area starts at 16 + 56*2 = 128, and every text
                // and texName offset in both records is taken relative to that.
                GetData( i ).Mapping( address - iAdr );
            }

            PUtil.PLog_d( "StaffRollCastDataTbl", "-------------------Mapping : end-------------------" );
        }
    }

    /**
     * Views three cast tables as one sequence: the sub table first, then base table 1, then base
     * table 2.
     */
    public static class StaffRollComposeCastDataTbl {

        public StaffRollCastDataTbl m_SubTbl;
        public StaffRollCastDataTbl m_BaseTbl1;
        public StaffRollCastDataTbl m_BaseTbl2;

        /**
         * Starts with no tables; Init must supply all three before GetNum or GetData, which call
         * each of them.
         */
        public StaffRollComposeCastDataTbl(){
            Init( null, null, null );
        }

        /**
         * Font sizes come only from the second base table's header.
         */
        public int GetFontSizeS(){return m_BaseTbl2.GetFontSizeS();};
        public int GetFontSizeL(){return m_BaseTbl2.GetFontSizeL();};

        public int GetNum(){ return m_SubTbl.GetNum() + m_BaseTbl1.GetNum() + m_BaseTbl2.GetNum(); };

        /**
         * Logs each null argument both before and after storing it; the tables are stored without
         * checks.
         */
        public void Init( StaffRollCastDataTbl subTbl, StaffRollCastDataTbl baseTbl1, StaffRollCastDataTbl baseTbl2 )
        {
            if(subTbl == null){
                PUtil.PLog_d( "staffrolldata", "Init : m_SubTbl == null" );
            }

            if(baseTbl1 == null){
                PUtil.PLog_d( "staffrolldata", "Init : m_BaseTbl1 == null" );
            }

            if(baseTbl2 == null){
                PUtil.PLog_d( "staffrolldata", "Init : m_BaseTbl2 == null" );
            }

            m_SubTbl = subTbl;
            m_BaseTbl1 = baseTbl1;
            m_BaseTbl2 = baseTbl2;

            if(m_SubTbl == null){
                PUtil.PLog_d( "staffrolldata", "Init : m_SubTbl == null" );
            }

            if(m_BaseTbl1 == null){
                PUtil.PLog_d( "staffrolldata", "Init : m_BaseTbl1 == null" );
            }

            if(m_BaseTbl2 == null){
                PUtil.PLog_d( "staffrolldata", "Init : m_BaseTbl2 == null" );
            }
        }

        /**
         * Picks the table by subtracting the counts of earlier ones. With counts 3, 5 and 4, index
         * 6 gives base table 1 entry 3, and index 9 gives base table 2 entry 1.
         */
        public STAFF_ROLL_CAST_DATA GetData( int index )
        {
            int num0 = m_SubTbl.GetNum();
            int num1 = m_BaseTbl1.GetNum();

            return index < num0 ? m_SubTbl.GetData( index ) : index < num0 + num1 ? m_BaseTbl1.GetData( index - num0 ) : m_BaseTbl2.GetData( index - num0 - num1 );
        }
    }

    /**
     * Record types 0 to 6 are font text (see IsFontType); 7 to 12 are other kinds.
     */
    public static final int  TYPE_FONT_CENTER   = 0;
    public static final int  TYPE_FONT_LITTLE   = 1;
    public static final int  TYPE_FONT_COLUMN2  = 2;
    public static final int  TYPE_FONT_COLUMN3  = 3;
    public static final int  TYPE_FONT_COLUMN4  = 4;
    public static final int  TYPE_FONT_SEPARATE = 5;
    public static final int  TYPE_FONT_SEPARATE2= 6;

    public static final int  TYPE_LOGO   = 7;
    public static final int  TYPE_BG     = 8;
    public static final int  TYPE_MOVIE  = 9;
    public static final int  TYPE_BGM    =10;
    public static final int  TYPE_SE     =11;
    public static final int  TYPE_CAST   =12;

}
