/*
 * Loads a flowchart of story boxes from the script's flow buffer into a fixed table of 2000 slots
 * and finds boxes by label through a hashed index. It also keeps the player's current position and
 * per-box progress in static state that every method shares. FlowchartInitBox must run before
 * anything that indexes the box table. Label lookups return box 0 for "not found", so slot 0 is
 * never a real box, and most loops start at 1. Passage setters mark boxes as reached and link them
 * to their neighbours. FlowSave and FlowLoad copy this progress to and from a parallel save array,
 * with the current position kept in slot 0.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIColor;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import pelvinor.trans.script.ScriptData;

public class Flow_Box_Make_To extends NSObject {

	/**
	 * Exit codes stored through SetFlowExitStatus and read back through GetFlowExitStatus.
	 */
	public static final int FLOW_EXIT_BACK = 0;
	public static final int FLOW_EXIT_JUMP = 1;

	static boolean s_DebugFlowAll_FlgSetOk;
	static int s_DebugFlowAll_IfCommandIndx;
	static int s_Event_Box_No;
	static int s_Event_Box_No_Back;

	static int s_FlowJumpHour;

	static int s_FlowJumpMin;
	static int s_Jack_First_Box_No;
	/**
	 * Current position state: the last regular box reached, the box picked at a branch, the
	 * reached box's type, the last type-2 box, and a further box number. Each has a _Back copy
	 * that FlowchartPositionBackUp fills and FlowchartPositionReset restores.
	 */
	static int s_Now_Box_No;
	static int s_Now_Box_No_Back;

	static int s_Now_Box_Type;
	static int s_Now_Box_Type_Back;
	static int s_Now_Select_Box_No;
	static int s_Now_Select_Box_No_Back;
	static int s_OnesWay_Box_No;
	static int s_OnesWay_Box_No_Back;
	/**
	 * Header values from the flow buffer: box count (stored one higher after loading), start
	 * offsets of the hash region and of the box records, and the picture and thumbnail totals.
	 */
	static int s_Read_flow_box_max;
	static int s_Read_flow_box_offset;
	static int s_Read_flow_hash_offset;
	static int s_Read_flow_picture_max;
	static int s_Read_flow_thumbnail_max;
	static int s_Tateno_First_Box_No;
	static int s_ZapBox_Tbl_Max;
	static Adr s_pRead_flowchart_data;
	/**
	 * Indexed by box number and sized 2000 whatever the data holds; only indexes below
	 * s_Read_flow_box_max carry loaded boxes.
	 */
	static flow_structure_to.ko_flowchart_box[] s_Flowchart_box;
	/**
	 * Copy of the buffer's hash region. Offsets read out of it count from the start of that
	 * region.
	 */
	static Adr s_Flowchart_boxno_hash_wk;
	/**
	 * One progress record per box. Slot 0 also holds the current position when saved.
	 */
	static flow_structure_to.ko_save_flowchart[] s_save_flowchart;
	
	static int CHARA2FLOW = 9;

	static int s_Flowchart_Zap_BoxNo = 0;
	static int FLOWEXIT_STATUS = 0;
	/**
	 * 34 bytes, so a full label plus its terminator fits.
	 */
	static Adr FLOWJUMP_LABEL = new Adr(34);
	static int FLOWCHARA_NO = 0;
	static int FLOWJUMPCHARA_NO = 0;
	static Adr FLOWPOSITION_LABEL = new Adr(34);

	static int s_MenuBackup_id = 0;
	static int s_MenuBackup_hour = 0;
	static int s_MenuBackup_minute = 0;

	static boolean s_flow_err_flag = false;

	/**
	 * Two zero bytes, wrapped by GetFlowTitle as an empty title when a label is not found.
	 */
	static byte[] s_Err_str = new byte[256];

	static byte[] s_Err_label = new byte[33];

	static byte[] s_Err_st = new byte[2];

	static int[] s_DebugFlowAll_Flgwk = new int[10];

	static int[] s_DebugFlowAll_CommandFlgwk = new int[10];

	static int[] s_DebugFlowAll_IfCommandwk = new int[256];

	/**
	 * Lines in this rule only hold the zero of a missing box table.
	 */
	static int[] s_ZapBox_Tbl = new int[6];

	/**
	 * Only drops the references. Any getter that indexes the box table fails until
	 * FlowchartInitBox runs again.
	 */
	public static void FlowchartBoxDelete() {
		PUtil.PLog_d("Flow_Box_Make_To",
				"Flow_Box_Make_To - FlowchartBoxDelete");
		if (s_Flowchart_box != null) {
			s_Flowchart_box = null;
		}
		if (s_Flowchart_boxno_hash_wk != null) {
			s_Flowchart_boxno_hash_wk = null;
		}
		if (s_save_flowchart != null) {
			s_save_flowchart = null;
		}
		PUtil.PLog_d("Flow_Box_Make_To",
				"Flow_Box_Make_To - FlowchartBoxDelete End");
	}

	/**
	 * Returns the error flag, not a fixed value, even on the early exits. Callers read the flag
	 * itself to learn the outcome.
	 */
	public static boolean FlowchartInitBox() {
		PUtil.PLog_v("Flow_Box_Make_To", "FlowchartInitBox");

		s_Err_st[0] = 0;
		s_Err_st[1] = 0;

		// Progress, jump time and position are reset before reading, so a reload starts from a
		// blank state.
		Flow_Box_Make.StartTimeSet(0);
		SetFlowJumpHour(0);
		SetFlowJumpMin(0);
		FlowchartBoxDelete();
		SceneJumpInit();
		s_pRead_flowchart_data = ScriptData.instance().GetFlowBuff();
		// The first header int must equal 4, or nothing is loaded.
		if (s_pRead_flowchart_data.getIntVal() != 4) {
			return FlowErrStopChk();
		}
		s_Read_flow_thumbnail_max = s_pRead_flowchart_data.getShortVal();
		s_Read_flow_picture_max = s_pRead_flowchart_data.getShortVal();
		s_Read_flow_hash_offset = s_pRead_flowchart_data.getIntVal();
		s_Read_flow_box_max = s_pRead_flowchart_data.getIntVal();
		s_Read_flow_box_offset = s_pRead_flowchart_data.getIntVal();
		// One more record is read than the header count gives. For example, a header count of 10
		// reads records 0 to 10.
		s_Read_flow_box_max++;
		// The table is fixed at 2000 entries, so a stored header count of 1999 (2000 after the
		// increment) is rejected.
		if (s_Read_flow_box_max >= 2000) {
			return FlowErrStopChk();
		}
		s_Flowchart_box = new flow_structure_to.ko_flowchart_box[2000];
		s_save_flowchart = new flow_structure_to.ko_save_flowchart[2000];
		for (int loop = 0; loop < 2000; loop++) {
			s_Flowchart_box[loop] = new flow_structure_to.ko_flowchart_box();
			s_save_flowchart[loop] = new flow_structure_to.ko_save_flowchart();
		}
		// The hash region is taken to lie just before the box records, so its length is the
		// distance between the two offsets.
		int buf_max = s_Read_flow_box_offset - s_Read_flow_hash_offset;
		s_Flowchart_boxno_hash_wk = new Adr(buf_max);
		System.arraycopy(s_pRead_flowchart_data.data, s_Read_flow_hash_offset,
				s_Flowchart_boxno_hash_wk.data, 0, buf_max);
		// Every slot is cleared, including those past the loaded count, so unused boxes read as
		// zero.
		for (int loop = 0; loop < 2000; loop++) {
			s_Flowchart_box[loop].init();
		}
		flow_structure_to.ko_flowchart_read_box[] box = new flow_structure_to.ko_flowchart_read_box[s_Read_flow_box_max];

		// Moves the buffer position to the first box record before the records are read in order.
		s_pRead_flowchart_data.ofs = s_Read_flow_box_offset;
		for (int no = 0; no < s_Read_flow_box_max; no++) {
			box[no] = new flow_structure_to.ko_flowchart_read_box();
			box[no].setData(s_pRead_flowchart_data);
			s_pRead_flowchart_data.refresh();

			System.arraycopy(box[no].title.data, 0, s_Flowchart_box[no].title.data, 0, 34);
			System.arraycopy(box[no].label.data, 0, s_Flowchart_box[no].label.data, 0, 34);
			// The 340 bytes copied here are ten times the 34-byte label size.
			System.arraycopy(box[no].jump_label.data, 0,
					s_Flowchart_box[no].jump_label.data, 0, 340);
			s_Flowchart_box[no].story = box[no].story;
			s_Flowchart_box[no].type = box[no].type;
			s_Flowchart_box[no].bunki = box[no].bunki;
			s_Flowchart_box[no].hour = box[no].hour;
			s_Flowchart_box[no].min = box[no].min;
			s_Flowchart_box[no].tipzap = box[no].tipzap;
			s_Flowchart_box[no].disp_false = box[no].disp_false;
			// GetShortReverseWii gives back its argument as is, so these values are stored as
			// read.
			s_Flowchart_box[no].picture_no = GetShortReverseWii(box[no].picture_no);
			s_Flowchart_box[no].scenario_no = GetShortReverseWii(box[no].scenario_no);
			s_Flowchart_box[no].sort_box_no = GetShortReverseWii(box[no].sort_box_no);
			s_Flowchart_box[no].edit_x = GetShortReverseWii(box[no].edit_x);
			s_Flowchart_box[no].edit_y = GetShortReverseWii(box[no].edit_y);
			s_Flowchart_box[no].badendno = 0;
			for (int i = 0; i < 10; i++) {
				s_Flowchart_box[no].jump_box_no[i] = GetShortReverseWii(box[no].jump_box_no[i]);
			}
		}
		// Both passes need the labels, types, stories and times copied above, so they run only
		// after the record loop.
		FlowchartBadEndNoSet();
		FlowchartFirstBoxNoSet();

		return FlowErrStopChk();
	}

	public static void SetFlowJumpHour(int h) {
		s_FlowJumpHour = h;
	}

	public static void SetFlowJumpMin(int m) {
		s_FlowJumpMin = m;
	}

	/**
	 * Little-endian: byte index is low and index+1 is high. Bytes 0x34 0x12 give 0x1234.
	 */
	static short FlowGetShort(Adr buf, int index) {
		short value = 0;
		value |= buf.getU8Val(index + 0);
		value |= buf.getU8Val(index + 1) << 8;
		return value;
	}

	public static boolean FlowErrStopChk() {
		return s_flow_err_flag;
	}

	public static void FlowAssartMessageDisp() {
	}

	public static void FlowBoardMaxOver() {
	}

	public static void FlowBoardSyousaiMaxOver() {
	}

	public static void FlowBoardZapMaxOver() {
	}

	/**
	 * Little-endian 32-bit read. Bytes 0x10 0x00 0x00 0x00 give 16. GetHashBoxNo reads its table
	 * offsets, counts and box numbers with this.
	 */
	public static int FlowGetLong(Adr buf, int index) {
		int value = 0;
		value |= buf.getU8Val(index + 0);
		value |= buf.getU8Val(index + 1) << 8;
		value |= buf.getU8Val(index + 2) << 16;
		value |= buf.getU8Val(index + 3) << 24;
		return value;
	}

	/**
	 * Big-endian 32-bit read. Bytes 0x00 0x00 0x01 0x00 give 256.
	 */
	public static int FlowGetLongReverse(Adr buf, int index) {
		int value = 0;
		value |= buf.getU8Val(index + 0) << 24;
		value |= buf.getU8Val(index + 1) << 16;
		value |= buf.getU8Val(index + 2) << 8;
		value |= buf.getU8Val(index + 3);
		return value;
	}

	/**
	 * Big-endian 16-bit read. Bytes 0x12 0x34 give 0x1234.
	 */
	public static short FlowGetShortReverse(Adr buf, int index) {
		short value = 0;
		value |= buf.getU8Val(index + 0) << 8;
		value |= buf.getU8Val(index + 1);
		return value;
	}

	/**
	 * Used by GetFlowJumpKyaraNo. Index with 0 to 10; a stored 2 maps to 3.
	 */
	static int[] Kyara_Henkan_Tbl_F_C = new int[] { 1, 0, 3, 4, 2, 6, 5, 8, 7,
			9, 11 };

	/**
	 * Used by GetFlowKyaraNo. Index with 0 to 10; a stored 2 maps to 4.
	 */
	static int[] Kyara_Henkan_Tbl_C_F = new int[] { 1, 0, 4, 2, 3, 6, 5, 8, 7,
			9, 10 };

	/**
	 * FlowchartBadEndNoSet loops over exactly 85 entries, which is this table's length. Adding a
	 * label means changing that bound as well.
	 */
	static String[] BadEndList_LabelTbl = new String[] { "K01B_0030_08_BADEND",
			"K01B_0040_09_BADEND", "K01B_0060_04_BADEND",
			"K01B_0070_06_BADEND", "A01B_0060_03_BADEND",
			"A01B_0070_08_BADEND", "A01B_0100_02_BADEND",
			"K02B_0020_05_BADEND", "A02B_0010_06_BADEND",
			"A02B_0030_07_BADEND", "M02B_0030_02_BADEND",
			"M02B_0040_07_BADEND", "F02B_0030_01_BADEND",
			"F02B_0060_16_BADEND", "O02B_0030_03_BADEND",
			"O02B_0070_05_BADEND", "K03B_0030_02_BADEND",
			"K03B_0050_01_BADEND", "A03B_0020_01_BADEND",
			"M03B_0070_02_BADEND", "F03B_0090_01_BADEND",
			"F03B_0100_07_BADEND", "F03B_0050_01_BADEND",
			"O03B_0100_09_BADEND", "K04B_0040_06_BADEND",
			"K04B_0090_05_BADEND", "A04B_0030_07_BADEND",
			"A04B_0040_09_BADEND", "M04B_0040_01_BADEND",
			"M04B_0060_02_BADEND", "M04B_0070B_07_BADEND",
			"F04B_0050_02_BADEND", "F04B_0070_07_BADEND",
			"O04B_0010_09_BADEND", "K05B_0040_11_BADEND",
			"A05B_0020_10_BADEND", "M05B_0050_02_BADEND",
			"F05B_0020_0330_BADEND", "F05B_0040_01_BADEND",
			"O05B_0020_02_BADEND", "O05B_0040_04_BADEND",
			"K06b_0010_05_BADEND", "A06B_0020_04_BADEND",
			"A06B_0050_06_BADEND", "M06B_0040_04_BADEND",
			"M06B_0050_04_BADEND", "M06B_0100_01_BADEND",
			"F06B_0040_04_BADEND", "F06B_0060_08_BADEND",
			"O06B_0010_02_BADEND", "K07B_0010_03_BADEND",
			"K07B_0070_04_BADEND", "K07B_0100_02_BADEND",
			"A07B_0010_04_BADEND", "A07B_0030_02_BADEND",
			"M07B_0010_05_BADEND", "F07B_0020_07_BADEND",
			"F07B_0040_06_BADEND", "F07B_0050_06_BADEND",
			"F07B_0080_04_BADEND", "F07B_0090_04_BADEND",
			"F07B_0110_04_BADEND", "O07B_0030_04_BADEND",
			"F08B_0020_10_BADEND", "K09b_0010_03_BADEND",
			"K09b_0020_05_BADEND", "K09b_0030_05_BADEND",
			"K09b_0090_03_BADEND", "K09b_0045_12_BADEND",
			"K09b_0055_15_BADEND", "K09B_0055_06_BADEND",
			"A09B_0010_04_BADEND", "A09B_0020_05_BADEND",
			"A09B_0030_07_BADEND", "A09B_0070_03_BADEND",
			"A09B_0040_11_BADEND", "A09B_0050_09_BADEND",
			"A09B_0060_03_BADEND", "F09C_0210_02_BADEND",
			"J09B_0040_03_BADEND", "J09B_0050_07_BADEND",
			"J09B_0060_09_BADEND", "T09B_0035_14_BADEND",
			"T09B_0047_11_BADEND", "T09B_0060_07_BADEND" };

	/**
	 * Gives each type-5 box the 1-based index of the table label equal to its own label. For
	 * example, matching the third entry stores 3. Boxes with no match keep 0.
	 */
	public static void FlowchartBadEndNoSet() {
		for (int no = 1; no < s_Read_flow_box_max; no++) {
			if (s_Flowchart_box[no].type == 5) {
				for (int i = 0; i < 85; i++) {
					Adr temp = new Adr(BadEndList_LabelTbl[i]);
					int ok = 0;
					// A label counts as a match only when strcmp holds on every pass and both
					// labels reach their terminator together. A terminator on one side only, or a
					// failed strcmp, sets ok and ends the search for that entry.
					for (int j = 0; j < 34; j++) {
						if ((temp.data[j] == 0) && (s_Flowchart_box[no].label.data[j] == 0)) {
							break;
						}
						if ((temp.data[j] != 0) && (s_Flowchart_box[no].label.data[j] == 0)) {
							ok = 1;
							break;
						}
						if ((temp.data[j] == 0) && (s_Flowchart_box[no].label.data[j] != 0)) {
							ok = 1;
							break;
						}
						if (temp.strcmp(s_Flowchart_box[no].label)) {
							continue;
						}
						ok = 1;
						break;
					}
					if (ok == 0) {
						int end_no = i + 1;
						s_Flowchart_box[no].badendno = (short) end_no;
						break;
					}
				}
			}
		}
	}

	/**
	 * Records the first box of story 5 at 18:05 and the first box of story 6 at 18:00. If none
	 * exists the value stays 0, and the open checks then read box 0.
	 */
	public static void FlowchartFirstBoxNoSet() {
		s_Jack_First_Box_No = 0;
		s_Tateno_First_Box_No = 0;
		for (int no = 1; no < s_Read_flow_box_max; no++) {
			if ((s_Flowchart_box[no].story == 5)
					&& (s_Tateno_First_Box_No == 0)
					&& (s_Flowchart_box[no].hour == 18)
					&& (s_Flowchart_box[no].min == 5)) {
				s_Tateno_First_Box_No = no;
			}
			if ((s_Flowchart_box[no].story == 6)
					&& (s_Jack_First_Box_No == 0)
					&& (s_Flowchart_box[no].hour == 18)
					&& (s_Flowchart_box[no].min == 0)) {
				s_Jack_First_Box_No = no;
			}
		}
	}

	public static void SceneJumpInit() {
		s_Now_Box_No = 0;
		s_Now_Select_Box_No = 0;
		s_Now_Box_Type = 0;
		s_Event_Box_No = 0;
		s_OnesWay_Box_No = 0;
	}

	public static int GetFlowHour(Adr st) {
		int box_no = GetHashBoxNo(st);
		if (box_no == 0) {
			return 0;
		}
		return s_Flowchart_box[box_no].hour;
	}

	public static int GetFlowMin(Adr st) {
		int box_no = GetHashBoxNo(st);
		if (box_no == 0) {
			return 0;
		}
		return s_Flowchart_box[box_no].min;
	}

	/**
	 * Each byte is shifted left by its own low three bits and added up. The low two bytes of the
	 * sum are then added and folded to 0..255. For "AB": 0x41<<1 = 0x82 and 0x42<<2 = 0x108, which
	 * sum to 0x18A, and 0x8A + 0x01 gives 139.
	 */
	public static int FlowHashGet(Adr name) {
		int hash = 0;
		int retVal = 0;

		for (int i = 0; i < 32; i++) {
			if (name.data[name.ofs + i] == 0) {
				break;
			}
			int shift = name.getU8Val(i) & 7;
			hash += (name.getU8Val(i) << (shift));
		}

		// fold the sum of the two low bytes into a single byte
		retVal += (hash & 0xFF);
		retVal += ((hash >> 8) & 0xFF);
		retVal &= 0xFF;

		return retVal;
	}

	/**
	 * Gives 0 for a null or empty label, an empty hash bucket, a zero entry count or no matching
	 * entry. Every getter treats 0 as "not found".
	 */
	public static int GetHashBoxNo(Adr st) {
		int box_no = 0;
		int i = 0;
		if (st != null) {
			if (st.data[0] != 0) {
				int hash = FlowHashGet(st);
				// The region starts with 256 four-byte offsets, one per hash value. The bucket at
				// each offset begins with its entry count.
				int off = hash * 4;
				off = FlowGetLong(s_Flowchart_boxno_hash_wk, off);
				if (off != 0) {
					int kazu = FlowGetLong(s_Flowchart_boxno_hash_wk, off);
					off += 4;
					if (kazu != 0) {
						// each entry: 34-byte label, box number, padding (38 bytes)
						for (i = 0; i < kazu; i++) {
							Adr workAdr = new Adr(s_Flowchart_boxno_hash_wk,
									off, "");
							if (st.strcmp(workAdr)) {
								// Moves past the 34-byte label to reach the box number stored
								// after it.
								off += 34;
								box_no = FlowGetLong(s_Flowchart_boxno_hash_wk, off);
								break;
							}
							off += 38;
						}
					} else {
						PUtil.PLog_e("Flow_Box_Make_To",
								"GetHashBoxNo:HASH TBL に存在しません。  None : "
										+ st.getString());
						return 0;
					}
				}
			}
		}
		return box_no;
	}

	public static boolean StringMatch(Adr st1, Adr st2) {
		return st1.strcmp(st2);
	}

	public static int GetBoxMax() {
		return s_Read_flow_box_max;
	}

	/**
	 * A choice of 0 always gives false, since unfilled choice slots hold 0 and would otherwise
	 * match.
	 */
	public static boolean ChioceBoxChk(int box_no, int choice_box_no) {
		boolean z = false;
		if (choice_box_no != 0) {
			for (int i = 0; i < 10; i++) {
				if (s_Flowchart_box[box_no].choice_box_no[i] == choice_box_no) {
					return true;
				}
			}
			return z;
		}
		return z;
	}

	/**
	 * Returns the slot whose jump target equals the box number, or -1 when none does. Searching
	 * for 0 finds the first empty jump slot.
	 */
	public static int GetJumpBoxIndx(int box_no, int choice_box_no) {
		int i;
		for (i = 0; i < 10; i++) {
			if (s_Flowchart_box[box_no].jump_box_no[i] == choice_box_no) {
				return i;
			}
		}
		i = -1;
		return i;
	}

	/**
	 * Walks at most 22 characters of the title. A byte of 0x80 or more starts a two-byte
	 * character, so the result is in bytes. For example, "AB" followed by one such character gives
	 * 4.
	 */
	public static int GetTitleMax(int box_no) {
		int j = 0;
		int max = 0;
		for (int i = 0; i < 22; i++) {
			if (s_Flowchart_box[box_no].title.getU8Val(j) == 0) {
				break;
			}
			if (s_Flowchart_box[box_no].title.getU8Val(j) >= 0x80) {
				max += 2;
				j += 2;
			} else {
				max++;
				j++;
			}
		}
		return max;
	}

	/**
	 * Saves the position first, so FlowchartPositionReset can undo the move that follows the
	 * clearing.
	 */
	public static void FlowchartRootElase() {
		FlowchartPositionBackUp();
		for (int no = 1; no < s_Read_flow_box_max; no++) {
			s_Flowchart_box[no].root_ok = 0;
		}
	}

	public static void FlowchartPositionBackUp() {
		s_Now_Box_No_Back = s_Now_Box_No;
		s_Now_Select_Box_No_Back = s_Now_Select_Box_No;
		s_Now_Box_Type_Back = s_Now_Box_Type;
		s_Event_Box_No_Back = s_Event_Box_No;
		s_OnesWay_Box_No_Back = s_OnesWay_Box_No;
	}

	/**
	 * Clamps the time to 10..18 and clears root_ok on boxes at or after that hour. For example, 20
	 * becomes 18 and 5 becomes 10. Box 0 is left alone.
	 */
	public static void FlowchartRootElaseTime(int time) {
		int timeda = time;
		if (time <= 10) {
			timeda = 10;
		}
		if (time >= 18) {
			timeda = 18;
		}
		FlowchartPositionBackUp();
		for (int no = 1; no < s_Read_flow_box_max; no++) {
			if (s_Flowchart_box[no].hour >= timeda) {
				s_Flowchart_box[no].root_ok = 0;
			}
		}
	}

	public static void FlowchartPositionReset() {
		s_Now_Box_No = s_Now_Box_No_Back;
		s_Now_Select_Box_No = s_Now_Select_Box_No_Back;
		s_Now_Box_Type = s_Now_Box_Type_Back;
		s_Event_Box_No = s_Event_Box_No_Back;
		s_OnesWay_Box_No = s_OnesWay_Box_No_Back;
	}

	/**
	 * Records branch choice no only when the current box and the last reached type are both 1 and
	 * no is below its bunki count. A zero jump target is ignored.
	 */
	public static void BoxSelectPassageSet(int no) {
		if ((s_Now_Box_No != 0)
				&& (s_Flowchart_box[s_Now_Box_No].type == 1)
				&& (s_Now_Box_Type == 1)
				&& (no < s_Flowchart_box[s_Now_Box_No].bunki)) {
			int jump_box_no = s_Flowchart_box[s_Now_Box_No].jump_box_no[no];
			if (jump_box_no != 0) {
				s_Flowchart_box[s_Now_Box_No].choice_box_no[no] = (short) jump_box_no;
				s_Now_Select_Box_No = jump_box_no;
				s_Flowchart_box[s_Now_Box_No].after_box_no = (short) jump_box_no;
				s_Flowchart_box[s_Now_Box_No].jump_indx = (char) no;
			}
		}
	}

	/**
	 * Returns true once the label resolves to a box and that box is marked as reached.
	 */
	public static boolean BoxPassageSet(Adr st) {
		boolean autoSave = false;
		s_Now_Box_Type = 0;

		boolean resultInt = autoSave;
		int box_no = GetHashBoxNo(st);
		if (box_no == 0) {
			resultInt = autoSave;
		} else {
			s_Flowchart_box[box_no].on = 1;
			s_Flowchart_box[box_no].root_ok = 1;
			// Type-1 boxes get their after box from BoxSelectPassageSet when a branch is taken.
			// Every other type follows its first jump target.
			if (s_Flowchart_box[box_no].type != 1) {
				s_Flowchart_box[box_no].after_box_no = s_Flowchart_box[box_no].jump_box_no[0];
			}
			s_Now_Box_Type = s_Flowchart_box[box_no].type;

			// A do/while(false) block, so each break skips the rest of the linking checks.
			do {
				// With a current box, the reached box is linked back to it, except when the box is
				// reached again from itself.
				if (s_Now_Box_No != 0) {
					if (box_no != s_Now_Box_No) {
						s_Flowchart_box[box_no].before_box_no = (short) s_Now_Box_No;
					}
					break;
				}
				// Without a current box, only type-2 or disp_false boxes look back to their
				// predecessor. Of these, story 7 and above is skipped unless the box is disp_false
				// with story 10.
				if (!((s_Flowchart_box[box_no].type == 2) || (s_Flowchart_box[box_no].disp_false != 0))) {
					break;
				}
				if ((s_Flowchart_box[box_no].story >= 7)
						&& !((s_Flowchart_box[box_no].disp_false != 0) && (s_Flowchart_box[box_no].story == 10))) {
					break;
				}
				// no current box yet: take the preceding non-event box as the current one
				for (int cnt = 0; cnt < 100; cnt++) {
					int before_box_no = s_Flowchart_box[box_no].before_box_no;
					if (before_box_no == 0) {
						break;
					}
					if (s_Flowchart_box[before_box_no].type != 2) {
						s_Now_Box_No = before_box_no;
						break;
					}
				}
			} while (false);

			// Type-2 boxes only update the event box. Hidden (disp_false) boxes leave the current
			// box unchanged.
			if (s_Flowchart_box[box_no].type == 2) {
				s_Event_Box_No = box_no;
			} else if (s_Flowchart_box[box_no].disp_false == 0) {

				s_Now_Box_No = box_no;
			}
			s_Now_Select_Box_No = 0;

			boolean passed = true;
			resultInt = passed;
		}
		return resultInt;
	}

	public static void DebugFlowAllFlgSet(int flg_no) {
	}

	/**
	 * 65535 marks every command slot as empty, and the index returns to the start of the list.
	 */
	public static void DebugFlowAllCommandWkClear() {
		s_DebugFlowAll_IfCommandIndx = 0;
		for (int i = 0; i < 256; i++) {
			s_DebugFlowAll_IfCommandwk[i] = 65535;
		}
		for (int i = 0; i < 10; i++) {
			s_DebugFlowAll_CommandFlgwk[i] = 65535;
		}
	}

	public static void BoxEventPassageSet(Adr st) {
		if ((s_Now_Box_No == 0)
				|| (s_Flowchart_box[s_Event_Box_No].type != 2)
				|| (s_Now_Box_Type == 2)) {
		}
	}

	public static int GetFlowExitStatus() {
		return FLOWEXIT_STATUS;
	}

	/**
	 * Copies 34 bytes starting at the source's ofs, so st must have that many bytes from there.
	 */
	public static void SetFlowJumpLabel(Adr st) {
		for (int i = 0; i < 34; i++) {
			FLOWJUMP_LABEL.data[i] = st.data[st.ofs + i];
		}
	}

	public static void SetFlowJumpKyaraNo(int no) {
		FLOWJUMPCHARA_NO = no;
	}

	public static int GetFlowJumpKyaraNo() {
		return Kyara_Henkan_Tbl_F_C[FLOWJUMPCHARA_NO];
	}

	public static Adr GetFlowJumpLabel() {
		return FLOWJUMP_LABEL;
	}

	public static void SetChara2Flow(int no) {
		CHARA2FLOW = no;
	}

	/**
	 * Keeps the reference, not a copy. Passing null stores null, and GetFlowPositionBoxNo then
	 * gives 0.
	 */
	public static void SetFlowPositionLabel(Adr st) {
		FLOWPOSITION_LABEL = null;
		if (st != null) {
			FLOWPOSITION_LABEL = st;
		}
	}

	public static Adr GetFlowPositionLabel() {
		return FLOWPOSITION_LABEL;
	}

	public static int GetFlowPositionBoxNo() {
		int box_no = GetHashBoxNo(FLOWPOSITION_LABEL);
		if (box_no == 0) {
			box_no = 0;
		}
		return box_no;
	}

	/**
	 * Copies only the progress fields. Labels, times and jump targets come from the flow buffer
	 * and are not saved.
	 */
	public static void FlowSave() {
		Flow_Box_Make.PlayTimeSet();
		for (int i = 0; i < s_Read_flow_box_max; i++) {
			s_save_flowchart[i].init();
			s_save_flowchart[i].on = s_Flowchart_box[i].on;
			s_save_flowchart[i].root_ok = s_Flowchart_box[i].root_ok;
			s_save_flowchart[i].touch = s_Flowchart_box[i].touch;
			s_save_flowchart[i].jump_indx = s_Flowchart_box[i].jump_indx;
			s_save_flowchart[i].root_no = s_Flowchart_box[i].root_no;
			s_save_flowchart[i].before_box_no = s_Flowchart_box[i].before_box_no;
			s_save_flowchart[i].after_box_no = s_Flowchart_box[i].after_box_no;
			s_save_flowchart[i].board_indx = s_Flowchart_box[i].board_indx;
			for (int j = 0; j < 10; j++) {
				s_save_flowchart[i].choice_box_no[j] = s_Flowchart_box[i].choice_box_no[j];
			}
			// Box 0 is never a real box, so its first four choice slots carry the current box, the
			// selected box, the box type and the event box.
			if (i == 0) {
				s_save_flowchart[i].choice_box_no[0] = (short) s_Now_Box_No;
				s_save_flowchart[i].choice_box_no[1] = (short) s_Now_Select_Box_No;
				s_save_flowchart[i].choice_box_no[2] = (short) s_Now_Box_Type;
				s_save_flowchart[i].choice_box_no[3] = (short) s_Event_Box_No;
			}
		}
	}

	public static Adr GetFlowTitle(Adr st) {
		int box_no = GetHashBoxNo(st);
		if (box_no == 0) {
			return Adr.Wrap(s_Err_st);
		}
		return s_Flowchart_box[box_no].title;
	}

	public static int GetFlowThumbnailMax() {
		return s_Read_flow_thumbnail_max;
	}

	static int GetFlowThumbnail(Adr st) {
		int box_no = GetHashBoxNo(st);
		if (box_no == 0) {
			return 0;
		}
		return s_Flowchart_box[box_no].picture_no;
	}

	public static short GetShortReverseWii(short s) {
		short value = 0;
		value |= s;
		return value;
	}

	public static flow_structure_to.ko_save_flowchart[] GetFlowSaveData() {
		return s_save_flowchart;
	}

	/**
	 * Clears all progress first, so boxes without saved progress end up unreached. The position is
	 * then restored from slot 0 in the same order FlowSave wrote it.
	 */
	public static void FlowLoad(flow_structure_to.ko_save_flowchart[] data) {
		FlowchartClearBox();
		flow_structure_to.ko_save_flowchart[] save_flow = s_save_flowchart;
		for (int i = 0; i < s_Read_flow_box_max; i++) {
			s_Flowchart_box[i].on = save_flow[i].on;
			s_Flowchart_box[i].root_ok = save_flow[i].root_ok;
			s_Flowchart_box[i].touch = save_flow[i].touch;
			s_Flowchart_box[i].jump_indx = save_flow[i].jump_indx;
			s_Flowchart_box[i].root_no = save_flow[i].root_no;
			s_Flowchart_box[i].before_box_no = save_flow[i].before_box_no;
			s_Flowchart_box[i].after_box_no = save_flow[i].after_box_no;
			s_Flowchart_box[i].board_indx = save_flow[i].board_indx;
			for (int j = 0; j < 10; j++) {
				s_Flowchart_box[i].choice_box_no[j] = save_flow[i].choice_box_no[j];
			}

			if (i == 0) {
				s_Now_Box_No = save_flow[i].choice_box_no[0];
				s_Now_Select_Box_No = save_flow[i].choice_box_no[1];
				s_Now_Box_Type = save_flow[i].choice_box_no[2];
				s_Event_Box_No = save_flow[i].choice_box_no[3];
			}
		}
	}

	/**
	 * Reads the script's variable array directly, with no bounds check on index.
	 */
	public static int FlagGetVariable(int index) {
		ScriptData _pScriptData = ScriptData.instance();
		return _pScriptData.flag.m_sVariable[index];
	}

	public static void FlagSetVariable(int index, int wk) {
		ScriptData _pScriptData = ScriptData.instance();
		_pScriptData.flag.FlagSetVariable(index, wk);
	}

	/**
	 * Resets progress for the loaded boxes only. Labels, types and jump targets stay as loaded.
	 */
	public static void FlowchartClearBox() {
		Flow_Box_Make.StartTimeSet(0);
		SceneJumpInit();
		for (int no = 0; no < s_Read_flow_box_max; no++) {
			s_Flowchart_box[no].on = 0;
			s_Flowchart_box[no].root_ok = 0;
			s_Flowchart_box[no].touch = 0;
			s_Flowchart_box[no].jump_indx = 0;
			s_Flowchart_box[no].root_no = 0;
			s_Flowchart_box[no].before_box_no = 0;
			s_Flowchart_box[no].after_box_no = 0;
			s_Flowchart_box[no].board_indx = 0;
			for (int i = 0; i < 10; i++) {
				s_Flowchart_box[no].choice_box_no[i] = 0;
			}
		}
	}

	/**
	 * Stores 0 when the label is not found.
	 */
	public static void FlowZapBoxSet(Adr st) {
		int box_no = GetHashBoxNo(st);
		s_Flowchart_Zap_BoxNo = 0;
		s_Flowchart_Zap_BoxNo = box_no;
	}

	public static int GetFlowZapBoxNo() {
		return s_Flowchart_Zap_BoxNo;
	}

	/**
	 * Index must be 0 to 10. For example, 2 gives 3 and 10 gives 7.
	 */
	public static int StoryPos2Story(int num) {
		final int[] TMPflw2Story = { 0, 1, 3, 4, 2, 5, 6, 7, 8, 9, 7 };
		int board_no = TMPflw2Story[num];
		return board_no;
	}

	/**
	 * Each component is a 0–255 level divided by 255, all with full alpha. Stories 8 and 9 and any
	 * other unlisted value get the default brown. For example, story 0 gives red 184/255, about
	 * 0.72.
	 */
	public static UIColor getColor4Story(int story) {
		UIColor colStory = new UIColor();
		switch (story) {
		case 0: {
			colStory.r = 184.0F / 255.0F;
			colStory.g = 0.0F / 255.0F;
			colStory.b = 0.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 1: {
			colStory.r = 8.0F / 255.0F;
			colStory.g = 120.0F / 255.0F;
			colStory.b = 184.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 2: {
			colStory.r = 208.0F / 255.0F;
			colStory.g = 200.0F / 255.0F;
			colStory.b = 24.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 3: {
			colStory.r = 8.0F / 255.0F;
			colStory.g = 144.0F / 255.0F;
			colStory.b = 0.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 4: {
			colStory.r = 144.0F / 255.0F;
			colStory.g = 0.0F / 255.0F;
			colStory.b = 176.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 5: {
			colStory.r = 144.0F / 255.0F;
			colStory.g = 64.0F / 255.0F;
			colStory.b = 24.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 6: {
			colStory.r = 128.0F / 255.0F;
			colStory.g = 128.0F / 255.0F;
			colStory.b = 128.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 7: {
			colStory.r = 176.0F / 255.0F;
			colStory.g = 104.0F / 255.0F;
			colStory.b = 8.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 10: {
			colStory.r = 208.0F / 255.0F;
			colStory.g = 200.0F / 255.0F;
			colStory.b = 200.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 11: {
			colStory.r = 32.0F / 255.0F;
			colStory.g = 0.0F / 255.0F;
			colStory.b = 128.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		case 12: {
			colStory.r = 128.0F / 255.0F;
			colStory.g = 0.0F / 255.0F;
			colStory.b = 64.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		default: {
			colStory.r = 153.0F / 255.0F;
			colStory.g = 102.0F / 255.0F;
			colStory.b = 51.0F / 255.0F;
			colStory.a = 255.0F / 255.0F;
			break;
		}
		}
		return colStory;
	}

	public static flow_structure_to.ko_flowchart_box GetFlowchartBox(int no) {
		return s_Flowchart_box[no];
	}

	public static int GetNowBoxNo() {
		return s_Now_Box_No;
	}

	/**
	 * True only when script variables 336 through 340 are all nonzero.
	 */
	static boolean EpilogueChk() {
		ScriptData _pScriptData = ScriptData.instance();
		return (_pScriptData.flag.m_sVariable[336] != 0)
				&& (_pScriptData.flag.m_sVariable[337] != 0)
				&& (_pScriptData.flag.m_sVariable[338] != 0)
				&& (_pScriptData.flag.m_sVariable[339] != 0)
				&& (_pScriptData.flag.m_sVariable[340] != 0);
	}

	/**
	 * True if IsPlayCharacterThisTime holds at 660 for any of indices 0 to 4.
	 */
	public static boolean Hour11Chk() {
		ScriptData _pScriptData = ScriptData.instance();
		return _pScriptData.IsPlayCharacterThisTime(660, 1)
				|| _pScriptData.IsPlayCharacterThisTime(660, 0)
				|| _pScriptData.IsPlayCharacterThisTime(660, 3)
				|| _pScriptData.IsPlayCharacterThisTime(660, 4)
				|| _pScriptData.IsPlayCharacterThisTime(660, 2);
	}

	public static boolean JackChk() {
		ScriptData _pScriptData = ScriptData.instance();
		return _pScriptData.IsEnableSelectHiddenCharacter(5)
				&& _pScriptData.IsOpenHiddenCharacter(5);
	}

	/**
	 * True if hidden character 5 is selectable, or if the first story-6 box has been reached.
	 */
	public static boolean JackOpenChk() {
		return ScriptData.instance().IsEnableSelectHiddenCharacter(5)
				|| (s_Flowchart_box[s_Jack_First_Box_No].on != 0);
	}

	public static boolean TatenoChk() {
		ScriptData _pScriptData = ScriptData.instance();
		return _pScriptData.IsEnableSelectHiddenCharacter(6)
				&& _pScriptData.IsOpenHiddenCharacter(6);
	}

	/**
	 * Same as JackOpenChk, using hidden character 6 and the first story-5 box.
	 */
	public static boolean TatenoOpenChk() {
		return ScriptData.instance().IsEnableSelectHiddenCharacter(6)
				|| (s_Flowchart_box[s_Tateno_First_Box_No].on != 0);
	}

	public static boolean KananChk() {
		return false;
	}

	public static boolean SuzuneChk() {
		return false;
	}

	public static boolean EcokitiChk() {
		return false;
	}

	public static int GetChara2Flow() {
		return CHARA2FLOW;
	}

	public static void SetFlowKyaraNo(int no) {
		FLOWCHARA_NO = no;
	}

	public static int GetFlowKyaraNo() {
		return Kyara_Henkan_Tbl_C_F[FLOWCHARA_NO];
	}

	public static int GetFlowPictureMax() {
		return s_Read_flow_picture_max;
	}

	public static void SetFlowExitStatus(int no) {
		FLOWEXIT_STATUS = no;
	}

}
