/*
 * Defines the limits, box type codes and record types for a flow chart of story boxes. Chart data
 * is read through ko_flowchart_read_box, whose setData walks an Adr cursor over a fixed 460-byte
 * layout. ko_flowchart_box holds one box in memory, combining those stored fields with per-box
 * progress state. ko_save_flowchart moves that progress state to and from a 32-byte block through
 * Buff2Val at fixed offsets, while ko_flowchart_board gathers up to six box and zap entries, and
 * init or memClaer return a record to zero for reuse.
 */
package pelvinor.trans.menu;

import baseSystem.util.Adr;

import java.util.Arrays;

import pelvinor.trans.common.Buff2Val;

public class flow_structure_to
{
	public static final int FLOWTO_VERSION_NO = 4;
    public static final int FLOWTO_STORY_MAX = 12;
    public static final int FLOWTO_BOX_MAX = 2000;
    public static final int FLOWTO_TITLE_MAX = 34;
    public static final int FLOWTO_LABEL_MAX = 34;
    /**
     * Also sizes jump_label: FLOWTO_JUMP_MAX labels of FLOWTO_LABEL_MAX bytes each, 10 × 34 = 340
     * bytes.
     */
    public static final int FLOWTO_JUMP_MAX  = 10;

    public static final int FLOWTO_SYOUSAIBOX_MAX = 6;
    public static final int FLOWTO_SAVE_MAX = 2000;
    public static final int FLOWTO_DISP_BOARD_MAX = 132;
    //100000全部左上で表示

    public static final int FLOWTO_BOARD_ITI_X  = 386;
    public static final int FLOWTO_BOARD_ITI_Y	= 133;
    public static final int FLOWTO_DEBUG_BOARD_X_MAX = 20;
    public static final int FLOWTO_DEBUG_BOARD_Y_MAX = 1728;

//================表示用３次元ボックスの種類================--------------;
    public static final int FLOW_TYPE_TO_BOX    = 0x00;
    public static final int FLOW_TYPE_TO_BUNKI  = 0x01;
    public static final int FLOW_TYPE_TO_EVENT  = 0x02;
    public static final int FLOW_TYPE_TO_ZAP    = 0x03;
    public static final int FLOW_TYPE_TO_CONTINUE = 0x04;
    public static final int FLOW_TYPE_TO_OWARI    = 0x05;
    public static final int FLOW_TYPE_TO_KAN      = 0x06;
    public static final int FLOW_TYPE_TO_END      = 0x07;

    public static final int EDIT_STORY_OFFSET  = 34560;

//===============選択肢表示ボックス表示位置と種類===============--------------;
    class ko_debug_flow_board{
        /**
         * This class and ko_debug_flow_box_line are non-static inner classes, so creating either
         * needs an enclosing flow_structure_to instance, unlike the static record types below.
         */
        public char     indx;
        public short    box_no;
        public char 	type;
    }

//===============デバッグ用フローボックス構造体===============--------------;
    class ko_debug_flow_box_line{
        public char   root_on;
        public char   root_indx;
        public short	story;
        public int  []jump_line_no = new int [FLOWTO_JUMP_MAX]; //リンク先のライン
    }

//===============フローチャート用システム構造体===============--------------;
    public static class ko_flowchart_box
    {
    	public Adr    title = new Adr(FLOWTO_TITLE_MAX);
    	public Adr    label = new Adr(FLOWTO_LABEL_MAX);
    	/**
    	 * One FLOWTO_LABEL_MAX-byte label per jump slot, the same slot count as jump_box_no.
    	 */
    	public Adr    jump_label = new Adr(FLOWTO_LABEL_MAX*FLOWTO_JUMP_MAX);

        public char		story;
        public char		type;
        public char     bunki;
        public char     hour, min;
        public char		tipzap;
        public char     disp_false;     //ボックスの表示非表示
        public char     dummy_kotei;    //ボックスの自由移動固定化用

        public short  picture_no;
        public short  scenario_no;      //この番号からシナリオ内検索
        public short  sort_box_no;      //ソートした時のNo
        public short  []jump_box_no = new short [FLOWTO_JUMP_MAX];
        public short  edit_x, edit_y;   //エディット時のX,Y座標
        public short  badendno;         //バットエンドNO

        /**
         * The fields from here to choice_box_no match ko_save_flowchart by name and type; the
         * fields above match the stored layout read by ko_flowchart_read_box, except that
         * dummy_kotei replaces dummy1 and badendno has no stored counterpart.
         */
        public char	on;
        public char touch;              //エディットのタッチ処理待ち用
        public char jump_indx;          //ジャンプエディット時タッチ待ち
        public char		root_ok;		//経路を記憶
        public short	root_no;

        public short  before_box_no;    //遷移先のボックス
        public short  after_box_no;     //遷移元のボックス

        public short  board_indx;       //表示用ボックスNo
        public short  [] choice_box_no = new short[FLOWTO_JUMP_MAX];   //表示用選択肢番号
        
        /**
         * Zeroes every field, the three label buffers and both arrays included, so one object can
         * be reused for another box.
         */
        public void init()
        {
        	title.memset((byte)0);
        	label.memset((byte)0);
        	jump_label.memset((byte)0);
        	
        	story = 0;
        	type = 0;
        	bunki = 0;
        	hour = 0;
        	min = 0;

        	tipzap = 0;
        	disp_false = 0;
        	dummy_kotei = 0;

        	picture_no = 0;
        	scenario_no = 0;
        	sort_box_no = 0;
        	

        	Arrays.fill(jump_box_no, (short)0);
        	
        	edit_x = 0;
        	edit_y = 0;
        	badendno = 0;

        	on = 0;
        	touch = 0;
        	jump_indx = 0;
        	root_ok = 0;
        	root_no = 0;

        	before_box_no =	0;
        	after_box_no = 0;
        	board_indx =0 ;
        	Arrays.fill(choice_box_no, (short)0);
        }
    };

    /**
     * Mirrors the byte layout of one stored chart box: 408 bytes of label text, then the
     * single-byte and 16-bit fields in declaration order, with the dummy fields taking up padding
     * so that later fields stay at their offsets, 460 bytes in all.
     */
    public static class ko_flowchart_read_box
    {
    	public Adr    title = new Adr(FLOWTO_TITLE_MAX);
    	public Adr    label = new Adr(FLOWTO_LABEL_MAX);
    	public Adr    jump_label = new Adr(FLOWTO_LABEL_MAX*FLOWTO_JUMP_MAX);

        public char		story;
        public char		type;
        public char     bunki;
        public char     hour, min;
        public char		tipzap;
        public char     disp_false;     //ボックスの表示非表示
        public char     dummy1;

        public short  picture_no;
        public short  scenario_no;      //この番号からシナリオ内検索
        public short  sort_box_no;      //ソートした時のNo
        public short  []jump_box_no = new short [FLOWTO_JUMP_MAX];
        public char[] 		dummy2 = new char[2];
        public short  edit_x, edit_y;   //エディット時のX,Y座標
        public char[]		dummy3 = new char[12];

        /**
         * The caller's cursor is reset to 0, so reading always starts at data.ofs wherever rp was
         * before; the three copies need at least 408 bytes from ofs or System.arraycopy throws
         * IndexOutOfBoundsException.
         */
        public void setData(Adr data){
        	data.rp = 0;
        	// rp is 0 here, so ofs alone addresses the title; the following copies add rp to step
        	// past the blocks already taken.
        	System.arraycopy(data.data, data.ofs, title.data,  0, FLOWTO_TITLE_MAX);
        	data.rp += FLOWTO_TITLE_MAX;
        	System.arraycopy(data.data, data.ofs + data.rp, label.data,  0, FLOWTO_LABEL_MAX);
        	data.rp += FLOWTO_LABEL_MAX;
        	System.arraycopy(data.data, data.ofs + data.rp, jump_label.data,  0, FLOWTO_LABEL_MAX*FLOWTO_JUMP_MAX);
        	data.rp += FLOWTO_LABEL_MAX*FLOWTO_JUMP_MAX;
        	// Each byte lands in a char as 0 to 255, starting right after the 408 text bytes
        	// because rp was advanced past each copy by hand.
        	story = (char)data.getU8Val();
        	type = (char)data.getU8Val();
        	bunki = (char)data.getU8Val();
        	hour = (char)data.getU8Val();
        	min = (char)data.getU8Val();
        	tipzap = (char)data.getU8Val();
        	disp_false = (char)data.getU8Val();
        	dummy1 = (char)data.getU8Val();
        	// The (short) cast keeps the low 16 bits, so a stored value of 65535 becomes -1.
        	picture_no = (short)data.getＵShortVal();
        	scenario_no = (short)data.getＵShortVal();
        	sort_box_no = (short)data.getＵShortVal();
        	int i;
        	for (i = 0; i < FLOWTO_JUMP_MAX; i ++){
        		jump_box_no[i] = (short)data.getＵShortVal();
        	}
        	// Padding is read rather than skipped so that the cursor reaches edit_x at offset 444.
        	dummy2[0] = (char)data.getU8Val();
        	dummy2[1] = (char)data.getU8Val();
        	edit_x = (short)data.getＵShortVal();
        	edit_y = (short)data.getＵShortVal();
        	// Twelve trailing padding bytes bring the record from 448 to 460 bytes.
        	for (i = 0; i < 12; i ++){
        		dummy3[i] = (char)data.getU8Val();
        	}
        }
    };

    /**
     * Per-box progress block: four single bytes at offsets 0 to 3, four shorts at 4 to 11 and ten
     * choice_box_no shorts at 12 to 31, which totals the 32 that getSize reports.
     */
    public static class ko_save_flowchart
    {
        public char	on;
        public char touch;              //エディットのタッチ処理待ち用
        public char jump_indx;          //ジャンプエディット時タッチ待ち
        public char		root_ok;
        public short		root_no;

        public short  before_box_no;    //遷移先のボックス
        public short  after_box_no;     //遷移元のボックス
        public short  board_indx;       //表示用ボックスNo
        public short  [] choice_box_no = new short[FLOWTO_JUMP_MAX];   //表示用選択肢番号
        
        public int getSize(){
        	return 32;
        }

        public void init()
        {
        	on = 0;
        	touch = 0;
        	jump_indx = 0;
        	root_ok = 0;
        	root_no = 0;

        	before_box_no =	0;
        	after_box_no = 0;
        	board_indx =0 ;
        	Arrays.fill(choice_box_no, (short)0);
        	
        }
        
        /**
         * start_offset lets the block start anywhere in the buffer; data needs 32 bytes from
         * there.
         */
        public void setData(byte[] data, int start_offset){
        	int offset = start_offset;
			on = (char) Buff2Val.getUbyteVal(data, offset);
			offset += 1;
			touch = (char) Buff2Val.getUbyteVal(data, offset);
			offset += 1;
			jump_indx = (char) Buff2Val.getUbyteVal(data, offset);
			offset += 1;
			root_ok = (char) Buff2Val.getUbyteVal(data, offset);
			offset += 1;
			// The (short) cast keeps 16 bits, so box numbers above 32767 are held as negative
			// values.
			root_no = (short) Buff2Val.getUShortVal(data, offset);
			offset += 2;
			before_box_no = (short) Buff2Val.getUShortVal(data, offset);
			offset += 2;
			after_box_no = (short) Buff2Val.getUShortVal(data, offset);
			offset += 2;
			board_indx = (short) Buff2Val.getUShortVal(data, offset);
			offset += 2;
        	int i;
        	for (i = 0; i < FLOWTO_JUMP_MAX; i ++){
            	choice_box_no[i] = (short) Buff2Val.getUShortVal(data, offset);
    			offset += 2;
        	}
        }
        
        /**
         * Always writes at offsets 0 to 31 of data, while setData reads from a start offset, so a
         * caller keeping the block elsewhere must copy these 32 bytes into place; each char field
         * is cast to byte, keeping only its low 8 bits.
         */
        public void getData(byte[] data){
        	int offset = 0;
			Buff2Val.setByteVal(data, offset, (byte)(on));
			offset += 1;
			Buff2Val.setByteVal(data, offset, (byte)(touch));
			offset += 1;
			Buff2Val.setByteVal(data, offset, (byte)(jump_indx));
			offset += 1;
			Buff2Val.setByteVal(data, offset, (byte)(root_ok));
			offset += 1;
			Buff2Val.setShortVal(data, offset, (short)(root_no));
			offset += 2;
			Buff2Val.setShortVal(data, offset, (short)(before_box_no));
			offset += 2;
			Buff2Val.setShortVal(data, offset, (short)(after_box_no));
			offset += 2;
			Buff2Val.setShortVal(data, offset, (short)(board_indx));
			offset += 2;
        	int i;
        	for (i = 0; i < FLOWTO_JUMP_MAX; i ++){
				Buff2Val.setShortVal(data, offset, (short)(choice_box_no[i]));
				offset += 2;
        	}
        }
    };

    /**
     * Holds up to FLOWTO_SYOUSAIBOX_MAX (6) box numbers and six zap box numbers, each with
     * matching short flag arrays.
     */
    public static class ko_flowchart_board
    {
        public short select;
        public short zap;
        public short end;          //バットENDを入れる）;
        public short story_end;
        public short kan;
        public short tuzuku;		//TO BE CONTINUEUが1ならそれ以降指定を付けない;

        public short touch, badendno;

        public int cnt;

        public int   []box_no = new int [FLOWTO_SYOUSAIBOX_MAX];
        public int   []zap_box_no = new int [FLOWTO_SYOUSAIBOX_MAX];
        public short [] zap_box_ok = new short [FLOWTO_SYOUSAIBOX_MAX];
        public short [] syousai_zap_ok = new short [FLOWTO_SYOUSAIBOX_MAX];            //詳細表示を開くと１

        /**
         * Returns every counter, flag and array slot to zero.
         */
        public void memClaer(){
        	Arrays.fill(box_no, 0);
        	Arrays.fill(zap_box_no, 0);
        	Arrays.fill(zap_box_ok, (short)0);
        	Arrays.fill(syousai_zap_ok, (short)0);
        	
        	cnt = 0;
        	zap = 0;
            select = 0;
            end = 0;
            story_end = 0;
            tuzuku = 0;
            kan = 0;
            touch = 0;
            badendno = 0;
        }
    };

    public static class ko_hm
    {
    	public short h, m;
    };

    public static final int FLOW_EDIT_START = 0x0000;
    public static final int FLOW_EDIT_UP    = 0x0001;
    public static final int FLOW_EDIT_DOWN  = 0x0002;
    public static final int FLOW_EDIT_LEFT  = 0x0003;
    public static final int FLOW_EDIT_RIGHT = 0x0004;

    public static final int EDIT_LINE_NO_MAX = 100000;
    /**
     * Twice EDIT_LINE_NO_MAX, that is 200000.
     */
    public static final int EDIT_LINE_MAX = (EDIT_LINE_NO_MAX * 2);

}
