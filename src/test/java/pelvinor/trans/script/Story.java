package pelvinor.trans.script;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The data set's story, written for it in plain words: the source of download/sbydata/pack1/etc/to.sns (the scenario
 * bundle, SnsBuilder) and to.flo (the flowchart, FloBuilder), and of the staff-roll tables (StoryEnding). Rebuild them with
 * {@code mvn -B test -Dtest=StoryTest -Dstory.write=true} (or run main from the project's folder).
 * <p>
 * Two characters, two time slots: ミナト (character 0, labels A...) and ハルカ (character 1, labels B...), at 10:00
 * and 11:00. One section a scenario file; the comments name the jobs each part serves. A character's hour ends with
 * SCENARIO_OUT; the label right after it is where that character goes on at the next character select.
 * Text is Shift_JIS, double-byte characters only (full-width letters and the full-width space).
 */
public class Story {
	/** characters (flowchart story and ScriptData character index) */
	static final int MINATO = 0, HARUKA = 1;
	/** scenario files */
	static final int COMMON = 0, FILE_MINATO = 1, FILE_HARUKA = 2;

	final SnsBuilder sns = new SnsBuilder();
	final FloBuilder flo = new FloBuilder().thumbnails(1);

	// materials, named in kind order (SnsBuilder.material): pictures, BGM, SE and voices (cue sheets in download/sbydata/p1/sd;
	// VOICE_PLAY plays a voice material's name with its first 6 letters made "c01a_": voice_0001 is cue c01a_0001)
	final int picPark = sns.material(0, "pic_park"), picStation = sns.material(0, "pic_station");
	final int bgmMorning = sns.material(2, "bgm_morning");
	final int seBell = sns.material(3, "se_bell"), voiceMinato = sns.material(3, "voice_0001");

	/**
	 * The call order fixes the file numbers: the opening, ミナト and ハルカ open files 0, 1 and 2
	 * (COMMON, FILE_MINATO, FILE_HARUKA), and StoryEnding's part is 3 (StoryEnding.FILE).
	 * Reordering these calls breaks every jump that names a file.
	 */
	Story() {
		opening();
		minato();
		haruka();
		// the other jobs' parts, a scenario file each
		StoryEnding.addTo(sns);
		StoryExtras.addTo(sns);
		StorySynopsis.addTo(sns);
	}

	// ---------------------------------------------------------------- the opening (file 0)

	/** A new game runs this first: the guide question (tutorial 1), a page, then the first character select. */
	void opening() {
		sns.file("common.xml");
		sns.label("Z_OPENING");
		systemEvent(2, 1);
		page(0).text("あさの　えきまえ。").br().text("きょうも　まちは　にぎやかだ。").newPage();
		scenarioOut();
		end();
	}

	// ---------------------------------------------------------------- ミナト (file 1)

	void minato() {
		sns.file("a1000.xml");
		// pages advancing on a tap, one label a page (the backlog goes back and forth by labels); BGM
		box("A1000_0010", "ミナトの　あさ", MINATO, 10, 0).jump("A1000_0020");
		page(1).bgm(bgmMorning).text("ぼくは　ミナト。").br().text("まちの　しんぶんきしゃだ。").newPage();
		// A JUMP is what links one page to the next, even when it goes to the label just below.
		// noLinkJump is the one kind that leaves the link out.
		jump(FILE_MINATO, "A1000_0015");
		sns.label("A1000_0015");
		page(0).text("きょうは　とくだねを　さがす。").newPage();
		jump(FILE_MINATO, "A1000_0020");
		// a choice jumping to its label
		box("A1000_0020", "どこへ　いく？", MINATO, 10, 10).jump("A1000_0030", "A1000_0040").type(1);
		page(1).text("さて、どこへ　いこう。").br();
		// The first choice sits where the text is (reviseY 0). Each later one gets LINE (46)
		// itself, not i × LINE.
		select(FILE_MINATO, "A1000_PARK", "A1000_STATION");
		sns.label("A1000_PARK");
		text("こうえんへ　いく").selection();
		jump(FILE_MINATO, "A1000_0030");
		sns.label("A1000_STATION");
		text("えきへ　いく").selection();
		jump(FILE_MINATO, "A1000_0040");
		// a picture and an SE; a TIP word
		box("A1000_0030", "こうえん", MINATO, 10, 20).jump("A1000_0050").picture(1);
		page(1).picture(picPark).se(seBell).text("こうえんは　しずかだ。").br();
		text("ベンチに　").tip(FILE_MINATO, "A1000_TIP").text("ふうとう").tipEnd().text("が　ある。").newPage();
		jump(FILE_MINATO, "A1000_0050");
		sns.label("A1000_TIP");
		text("ふうとう：かみで　できた　ふくろ。").newPage().tipReturn();
		// a picture; a vibration
		box("A1000_0040", "えき", MINATO, 10, 20).jump("A1000_0050").picture(2);
		page(1).picture(picStation).text("えきは　ひとで　いっぱいだ。").br().vibrate(30, 0).text("でんしゃが　ゆれた。").newPage();
		jump(FILE_MINATO, "A1000_0050");
		// a name insert; a voice (the voice toggle), which goes on at its label
		box("A1000_0050", "ミナトの　しごと", MINATO, 10, 30).jump("A1100_0010");
		// The name slot has to be filled before name(0) reads it on the same page.
		page(1).nameSet(0, "ミナト", "アオイ").text("ぼくの　なまえは　").name(0).text("。").newPage();
		// The voice's label is the very next one, so with voices on or off the script reaches the
		// same page.
		voice(voiceMinato, FILE_MINATO, "A1000_0060");
		sns.label("A1000_0060");
		text("「もしもし、きこえますか」").newPage();
		jump(FILE_MINATO, "A1000_TBC");
		// TO BE CONTINUED ends the hour
		sns.label("A1000_TBC");
		page(0).text("ＴＯ　ＢＥ　ＣＯＮＴＩＮＵＥＤ").newPage();
		// with hints on, the guides' tutorial starts here (stage 6: the character select opens ハルカ alone)
		systemEvent(2, 6);
		scenarioOut();
		// 11:00: an ending
		box("A1100_0010", "ミナトの　ひる", MINATO, 11, 0);
		page(1).text("ひるに　なった。").br().text("とくだねは　みつかった。").newPage();
		// 87 is above 86, so this is written as an ending (first operand 1), not as a bad end.
		ending(87).text("ＥＮＤ").newPage();
		// the staff roll, then the ending page that opens the extras (StoryEnding)
		jump(StoryEnding.FILE, "SR_ROLL");
		end();
	}

	// ---------------------------------------------------------------- ハルカ (file 2)

	void haruka() {
		sns.file("b1000.xml");
		box("B1000_0010", "ハルカの　あさ", HARUKA, 10, 0).jump("B1000_0020");
		page(1).text("わたしは　ハルカ。").br().text("はなやで　はたらいている。").newPage();
		// the tutorial's stages in her hour: the time chart's guides (11, 13)
		systemEvent(2, 11).systemEvent(2, 13);
		jump(FILE_HARUKA, "B1000_0020");
		// ZAP words (each flag + 1100 < 2048): one to ミナト's station page (allowed while it is on his route), one whose condition fails (refused)
		box("B1000_0020", "おきゃくさん", HARUKA, 10, 10).jump("B1000_0030", "B1000_BAD");
		// targetTime 620 minutes is 10 × 60 + 20, the 10:20 of the station box. Flag 150 + 1100 =
		// 1250 stays under 2048.
		page(1).text("えきで　").zap(1500, 0, FILE_MINATO, "A1000_0040", 620, 150).text("ミナト").zapEnd().text("を　みかけた。").br();
		// (a ZAP word's tap area reaches about a word's width past its ends and a line down, so the words do not share columns)
		zap(1500, 1, FILE_MINATO, "A1000_0030", 620, 151).text("ひと").zapEnd().text("の　なまえは　しらない。").newPage();
		// ZAP's guide (15) and the tutorial's end (17), before her choice (in the tutorial a choice's first line can't be picked): both characters and the time chart open
		systemEvent(2, 15).systemEvent(2, 17);
		jump(FILE_HARUKA, "B1000_0025");
		sns.label("B1000_0025");
		page(0).text("おきゃくさんに　どうする？").br();
		select(FILE_HARUKA, "B1000_GIVE", "B1000_RUN");
		sns.label("B1000_GIVE");
		text("はなを　わたす").selection();
		jump(FILE_HARUKA, "B1000_0030");
		sns.label("B1000_RUN");
		text("にげる").selection();
		jump(FILE_HARUKA, "B1000_BAD");
		// a bad end (ENDING hides the hint's buttons, so it comes first), its system event (the hint comes back to it)
		// and hint (a trigger to the hint's label); continue goes back to the choice off the route
		box("B1000_BAD", "バッドエンド", HARUKA, 10, 20);
		page(1).ending(1).systemEvent(0, 1).trigger(FILE_HARUKA, "B1000_HINT").text("ハルカは　みちで　ころんだ。").br().text("ＢＡＤ　ＥＮＤ").newPage();
		systemEvent(1, 0).noLinkJump(FILE_HARUKA, "B1000_0025");
		sns.label("B1000_HINT");
		text("ヒント：はなを　わたそう。").newPage().triggerReturn();
		box("B1000_0030", "はなを　わたす", HARUKA, 10, 20).jump("B1100_0010");
		page(1).text("はなを　わたした。").br().text("おきゃくさんは　わらった。").newPage();
		jump(FILE_HARUKA, "B1000_TBC");
		sns.label("B1000_TBC");
		page(0).text("ＴＯ　ＢＥ　ＣＯＮＴＩＮＵＥＤ").newPage();
		scenarioOut();
		box("B1100_0010", "ハルカの　ひる", HARUKA, 11, 0);
		page(1).text("おひるやすみだ。").newPage();
		// the gold bookmark and the plot chapters (StoryEnding)
		jump(StoryEnding.FILE, "SR_PLOT1");
		end();
	}

	// ---------------------------------------------------------------- the script's commands (data.md §3.4)

	/** a scene: its label, where a page starts, and its flowchart box */
	FloBuilder.Box box(String label, String title, int story, int hour, int min) {
		sns.label(label);
		// The scenario label goes in first, so the label and the flowchart box carry the same
		// name. StorySynopsis keys its pages by these names.
		return flo.box(label, title, story, hour, min);
	}

	/** PAGE: a page starts; restart 1 = a bookmark (auto-save, restart) may start here */
	Story page(int restart) {
		// Operands follow a length byte: page(1) writes 34, 1, 1, the same bytes as StoryEnding's
		// op(PAGE, 1, 1).
		return cmd(34, restart);
	}

	Story text(String s) {
		sns.text(s);
		return this;
	}

	/** NEW_LINE */
	Story br() {
		return cmd(27);
	}

	/** NEW_PAGE: waits for a tap */
	Story newPage() {
		return cmd(31);
	}

	/** a text line's height on the game screen: how far down (reviseY) each choice after the first is put */
	static final int LINE = 46;

	/** SELECT: the choices' labels, one a line from where the text is; each label starts with the choice's own words, then selection() */
	Story select(int file, String... labels) {
		sns.op(83, 4, 0, 0, 0, labels.length);
		for (int i = 0; i < labels.length; i++) sns.op(i == 0 ? 0 : LINE, file).str(labels[i]);
		return this;
	}

	/** SELECTION: ends a choice's words at the start of its label */
	Story selection() {
		sns.op(94, 0);
		return this;
	}

	/** JUMP */
	Story jump(int file, String label) {
		return cmd(89, file, label);
	}

	/** NO_LINK_JUMP: a jump that links no page to the next (a bad end's way back to its choice stays off the route) */
	Story noLinkJump(int file, String label) {
		return cmd(82, file, label);
	}

	/** PICTURE on layer 0 */
	Story picture(int index) {
		return cmd(68, w(index), 0, 0);
	}

	/** BGM_PLAY at volume 100 */
	Story bgm(int index) {
		return cmd(146, w(index), w(100), w(0), w(0), 0);
	}

	/** SE_PLAY at volume 100: index, volume, angle, distance, fade, wait, movie wait, dark (u32), flag */
	Story se(int index) {
		return cmd(122, w(index), w(100), w(0), w(0), w(0), w(0), w(0), w(0), w(0), 0);
	}

	/** VOICE_PLAY at volume 100 (as SE_PLAY, then stop, flag); the script goes on at label (skipped to when voices are off) */
	Story voice(int index, int file, String label) {
		return cmd(136, w(index), w(100), w(0), w(0), w(0), w(0), w(0), w(0), w(0), 0, 0, file, label);
	}

	/** VIB_DIGITAL_PLAY: the vibrator for time frames after wait */
	Story vibrate(int time, int wait) {
		return cmd(174, w(time), w(wait));
	}

	/** NAME_INPUT_SKIP: name slot's first and last name */
	Story nameSet(int slot, String first, String last) {
		return cmd(61, slot, first, last);
	}

	/** NAME: the name in slot, inserted in the text */
	Story name(int slot) {
		return cmd(59, slot);
	}

	/** TIP: the words up to tipEnd() open the TIP at label */
	Story tip(int file, String label) {
		return cmd(108, 0, w(0), file, label);
	}

	Story tipEnd() {
		return cmd(110);
	}

	/** TIP_RETURN: back from the TIP to the page */
	Story tipReturn() {
		return cmd(111);
	}

	/** ZAP: the words up to zapEnd() jump to label (another character's, at targetTime in minutes) when flag var == value; sets flag */
	Story zap(int var, int value, int file, String label, int targetTime, int flag) {
		// var, value, targetTime and flag are u16 operands; the 0, the 7 and file are single
		// bytes. For example, 1500 goes in as 5, 220.
		return cmd(112, 0, w(var), 7, w(value), file, label, w(targetTime), w(flag));
	}

	Story zapEnd() {
		return cmd(114);
	}

	/** TRIGGER: the bad end's hint at label (its buttons: 显示提示 / 继续) */
	Story trigger(int file, String label) {
		return cmd(116, 0, w(0), file, label);
	}

	/** TRIGGER_RETURN: back from the hint */
	Story triggerReturn() {
		return cmd(119);
	}

	/** ENDING: number num (1..86 bad ends, 87..96 endings) */
	Story ending(int num) {
		// ending(96) gives 1, 0, 96, the bytes StoryEnding writes by hand for SR_END.
		return cmd(98, num <= 86 ? 0 : 1, w(num));
	}

	/** a u16 operand (big-endian) */
	static int[] w(int v) {
		// Only the low 16 bits survive: w(620) is {2, 108}, and 65536 comes out as {0, 0}.
		return new int[] { (v >> 8) & 0xff, v & 0xff };
	}

	/** op, len, then the operands: an Integer is a byte, an int[] its bytes, a String a NUL-ended Shift_JIS string */
	Story cmd(int op, Object... operands) {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		for (Object o : operands) {
			// ByteArrayOutputStream.write keeps only the low 8 bits of an Integer, so any value
			// over 255 must go through w().
			if (o instanceof Integer) b.write((Integer) o);
			else if (o instanceof int[]) for (int v : (int[]) o) b.write(v);
			else b.writeBytes((((String) o) + "\0").getBytes(SnsBuilder.SJIS));
		}
		// The length is the operand byte count: cmd(172) writes length 0, and page(1) writes
		// length 1.
		sns.op(op, b.size());
		// toByteArray gives signed bytes. The mask turns a Shift_JIS lead byte such as 0x82 back
		// into 130 rather than -126.
		for (byte v : b.toByteArray()) sns.op(v & 0xff);
		return this;
	}

	/** SYSTEM_EVENT: kind 2 opens tutorial num; kind 0 a bad end's (a TRIGGER_RETURN goes back to it), kind 1 closes its buttons */
	Story systemEvent(int kind, int num) {
		return cmd(192, kind, num);
	}

	/** SCENARIO_OUT: the character's hour ends; the next character select follows */
	Story scenarioOut() {
		return cmd(172);
	}

	/** NOPs closing a file: the text's line-break look-ahead (Manuscript.PreGet4Codes) reads a few bytes past the last code */
	Story end() {
		// StoryEnding and StorySynopsis also close their files with zero bytes for the same
		// look-ahead.
		sns.op(0, 0, 0, 0, 0, 0, 0, 0);
		return this;
	}

	// ---------------------------------------------------------------- the data set's files

	static final File ETC = new File("download/sbydata/pack1/etc");

	public static void main(String[] args) throws IOException {
		Story story = new Story();
		// Paths are relative to the working folder, and ETC must already exist: only the
		// staff-roll files below get their folders made.
		Files.write(new File(ETC, "to.sns").toPath(), story.sns.build());
		Files.write(new File(ETC, "to.flo").toPath(), story.flo.build());
		for (java.util.Map.Entry<String, byte[]> e : StoryEnding.data().entrySet()) {
			// Keys are paths under download/, such as sbydata/pack1/staff/normal_cast_dx9.bin.
			File f = new File("download", e.getKey());
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), e.getValue());
		}
	}
}
