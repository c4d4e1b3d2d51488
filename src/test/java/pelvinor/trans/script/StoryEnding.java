package pelvinor.trans.script;

import baseSystem.util.Adr;

import host.GlHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.SaveLoadVC;
import pelvinor.trans.menu.TitleTest;

/**
 * The story's endings: the staff roll (SR_ROLL, after ミナト's ending and after the plot chapters), an
 * ending that opens the extras (SR_END), and the two plot chapters at the labels ScriptPlotTask names
 * (SR_PLOT1, after ハルカ's 11:00 page → F08B_0090_01b; then SR_NAME, SR_KEYWORD → E01A_0160_1900)
 * with their name and keyword input. Also the data the staff roll reads: its tables (§2.9) and the
 * plot's sound banks.
 */
public class StoryEnding {
	/**
	 * These are the same codes Story writes in decimal: PAGE 0x22 = 34, NEW_PAGE 0x1F = 31, NAME
	 * 0x3B = 59, ENDING 0x62 = 98, SCENARIO_OUT 0xAC = 172.
	 */
	static final int PAGE = 0x22, NEW_PAGE = 0x1F, WAIT = 0x2D, FLAG_ON = 0x5C, ENDING = 0x62, SCENARIO_OUT = 0xAC;
	static final int STAFFROLL = 0xBD, STAFFROLL_SYNC = 0xBE;
	static final int NAME = 0x3B, NAME_INPUT = 0x3C, PASSWORD = 0x40;
	/** staff roll modes (Staffroll2.NORMAL, LOGO); 0xFFFF: as long as the time table says */
	static final int ROLL_NORMAL = 1, ROLL_LOGO = 5;
	/** this part's place in the bundle (after the opening's and the two characters' files): ミナト's ending jumps to SR_ROLL, ハルカ's 11:00 to SR_PLOT1 */
	static final int FILE = 3;

	public static void addTo(SnsBuilder b) {
		b.file("SR_.xml");
		// Each op's second value is its operand length. STAFFROLL's three operands are the mode
		// and 0xFF, 0xFF, the 0xFFFF length.
		b.label("SR_ROLL").op(PAGE, 1, 0).text("みんなで　つくりました。").op(NEW_PAGE, 0)
			.op(STAFFROLL, 3, ROLL_NORMAL, 0xFF, 0xFF).op(STAFFROLL_SYNC, 0)
			.op(STAFFROLL, 3, ROLL_LOGO, 0xFF, 0xFF).op(STAFFROLL_SYNC, 0)
			.op(PAGE, 1, 0).text("ありがとう。").op(NEW_PAGE, 0)
			.jumpInFile("SR_END");
		// movies and quiz (494, 495) open in the extras; ending 96 (its SCENARIO_OUT brings the notices and the title)
		b.label("SR_END").op(PAGE, 1, 1).op(FLAG_ON, 2, 494 >> 8, 494 & 0xFF).op(FLAG_ON, 2, 495 >> 8, 495 & 0xFF)
			.op(ENDING, 3, 1, 0, 96).text("おしまい。").op(NEW_PAGE, 0).op(SCENARIO_OUT, 0);

		// plot 1: the gold bookmark (flag 554), then the page that asks for a shake
		b.label("SR_PLOT1").op(PAGE, 1, 1).op(FLAG_ON, 2, 554 >> 8, 554 & 0xFF).text("きんいろの　しおりを　ひろった。").op(NEW_PAGE, 0)
			.jumpInFile(ScriptPlotTask.PLOT1_START_LABEL);
		b.label(ScriptPlotTask.PLOT1_START_LABEL).op(PAGE, 1, 1).text("でんわを　ふって　みよう。").op(NEW_PAGE, 0)
			.text("なにも　おきなかった。").op(NEW_PAGE, 0).jumpInFile("SR_NAME");
		// No jump in this file leads here or to PLOT2_LABEL; both are labels ScriptPlotTask names.
		b.label(ScriptPlotTask.PLOT1_LABEL).op(PAGE, 1, 0).text("かくれた　はなしが　はじまる。").op(NEW_PAGE, 0)
			.op(SCENARIO_OUT, 0).op(WAIT, 4, 0, 0, 0, 60);
		b.label(ScriptPlotTask.PLOT1_END_LABEL).op(PAGE, 1, 1).text("もとの　みちに　もどった。").op(NEW_PAGE, 0).jumpInFile("SR_NAME");

		// plot 2: the page to leave the game on, and the scenario its bookmark opens at the next start
		b.label(ScriptPlotTask.PLOT2_START_LABEL).op(PAGE, 1, 1).text("いま　でんげんを　きれば……。").op(NEW_PAGE, 0)
			.op(PAGE, 1, 1).text("あさに　なった。").op(NEW_PAGE, 0).jumpInFile("SR_ROLL");
		b.label(ScriptPlotTask.PLOT2_LABEL).op(PAGE, 1, 0).text("もうひとつの　はなし。").op(NAME, 1, 1).text("が　めざめる。").op(NEW_PAGE, 0).op(SCENARIO_OUT, 0);

		// the plot's name (slot 0: first name, last name, unused; the full name shown) and keyword, then plot 2's page, which saves them
		b.label("SR_NAME").op(PAGE, 1, 1).op(NAME_INPUT, 16, 0).str("タロウ").str("ヤマダ").str("")
			.text("なまえは　").op(NAME, 1, 0).text("。").op(NEW_PAGE, 0).jumpInFile("SR_KEYWORD");
		b.label("SR_KEYWORD").op(PAGE, 1, 1).op(PASSWORD, 0).text("あいことばを　きめた。").op(NEW_PAGE, 0)
			.jumpInFile(ScriptPlotTask.PLOT2_START_LABEL);
		// NOPs: the text layout reads a few codes past the last letter
		b.op(0, 0, 0, 0);
	}

	/**
	 * From the title: new game, slot 1 (SaveLoadVC.actionCellTouch, what a tap on the cell runs; the
	 * program starts START), then on to label as the program goes to a bookmark's page (ResetPage),
	 * since START does not lead here yet.
	 */
	public static GlHost playFrom(String label) throws Exception {
		Play play = new Play().start(false);
		ScriptData sd = ScriptData.instance();
		Adr l = new Adr(label);
		// ResetPage goes to the label's page in the file GetScriptNum finds for it, as a bookmark
		// does.
		sd.ResetPage(sd.GetScriptNum(l), l, true);
		// This waits up to 300 frames for the page to be shown and waiting for a tap.
		play.host.frames(300, () -> sd.IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT));
		return play.host;
	}

	/**
	 * By play: a new game, ミナト's hour (the station), his 11:00 page and ending page, then the staff
	 * roll's page. (A tap within the double-tap time of the one before is a double tap, which turns no page.)
	 */
	public static Play toTheStaffRoll() throws Exception {
		Play p = new Play().start(false).choose("えきへいく");
		p.nextHour();
		p.pickCenter();
		p.next();
		// With 30 frames between them, the second tap is not taken as a double tap.
		p.host.frames(30);
		p.next();
		return p;
	}

	// ---- staff roll tables (§2.9): 16-byte header, 56-byte records, Shift_JIS string pool ----
	static final int CAST = 0x53524341, TIME = 0x53525449;

	/** a cast table: records {type, text, logo texture name or null}, font sizes small and large */
	static byte[] cast(int small, int large, Object[]... recs) {
		ByteArrayOutputStream pool = new ByteArrayOutputStream();
		// Offset 0 is kept for a null string, since put returns 0 for it; the first real string
		// starts at 1.
		pool.write(0);
		// Each record is 14 ints: type, text, three zeros, logo, then the eight layout values, 56
		// bytes in all.
		ByteBuffer bb = ByteBuffer.allocate(16 + 56 * recs.length).order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(CAST).putInt(recs.length).putInt(small).putInt(large);
		for (Object[] r : recs) {
			int text = put(pool, (String) r[1]);
			bb.putInt((Integer) r[0]).putInt(text).putInt(0).putInt(0).putInt(0).putInt(put(pool, (String) r[2]));
			// offsetX, offsetY, rect x y w h, texture w h: a logo is the whole 64×64 picture
			bb.putInt(0).putInt(0).putInt(0).putInt(0).putInt(64).putInt(64).putInt(r[2] == null ? 0 : 64).putInt(r[2] == null ? 0 : 64);
		}
		return cat(bb.array(), pool.toByteArray());
	}

	/** a time table: its total frames and the frame the cast starts (one type-12 record) */
	static byte[] time(int total, int castStart) {
		// The header and record fill 32 of the 73 zeroed bytes. The last byte is a pool holding
		// only its NUL, as cast() starts one.
		ByteBuffer bb = ByteBuffer.allocate(16 + 56 + 1).order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(TIME).putInt(1).putInt(total).putInt(0);
		bb.putInt(castStart).putInt(12).putInt(0).putInt(total);
		return bb.array();
	}

	private static int put(ByteArrayOutputStream pool, String s) {
		if (s == null) return 0;
		int ofs = pool.size();
		byte[] b = s.getBytes(SnsBuilder.SJIS);
		pool.write(b, 0, b.length);
		pool.write(0);
		return ofs;
	}

	private static byte[] cat(byte[] a, byte[] b) {
		byte[] r = new byte[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	/** The staff roll's files (staffrollchunk entries of modes NORMAL and LOGO) and the plot's sound banks, by download path. */
	static Map<String, byte[]> data() {
		Map<String, byte[]> m = new LinkedHashMap<>();
		String dir = "sbydata/pack1/staff/";
		m.put(dir + "normal_cast_dx9.bin", cast(40, 48, new Object[] { 0, "キャスト", null }, new Object[] { 1, "もり はな", null }, new Object[] { 1, "かわの じろう", null }));
		m.put(dir + "normal_staff_dx9.bin", cast(40, 48, new Object[] { 0, "スタッフ", null }, new Object[] { 1, "そら たかし", null }));
		m.put(dir + "normal_staff2_dx9.bin", cast(40, 48, new Object[] { 7, null, "credit_all_logo_mat" }, new Object[] { 0, "おわり", null }));
		m.put(dir + "normal_time_dx9.bin", time(300, 0));
		// With no records, this is the 16-byte header and the 1-byte pool.
		m.put(dir + "logo_dx9.bin", cast(40, 48));
		m.put(dir + "logo_time_dx9.bin", time(120, 0));
		// ScriptPlotTask's voices and sounds: cue sheets of the CRI stand-in ("<cue> <ms>")
		m.put("sbydata/p1/sd/428_se_k.acb", ("se_k01a_0030_2_sh 500\nse_kanan039 500\n").getBytes(StandardCharsets.US_ASCII));
		return m;
	}
}
