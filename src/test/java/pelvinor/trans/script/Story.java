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

	Story() {
		opening();
		minato();
		haruka();
		// the other jobs' parts, a scenario file each
		StoryEnding.addTo(sns);
		StoryExtras.addTo(sns);
	}

	// ---------------------------------------------------------------- the opening (file 0)

	/** J05: a new game runs this first: the guide question (tutorial 1), a page, then the first character select. */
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
		// J11: pages advancing on a tap
		box("A1000_0010", "ミナトの　あさ", MINATO, 10, 0).jump("A1000_0020");
		page(1).text("ぼくは　ミナト。").br().text("まちの　しんぶんきしゃだ。").newPage();
		text("きょうは　とくだねを　さがす。").newPage();
		jump(FILE_MINATO, "A1000_0020");
		// J12: a choice jumping to its label
		box("A1000_0020", "どこへ　いく？", MINATO, 10, 10).jump("A1000_0030");
		page(1).text("さて、どこへ　いこう。").br();
		select(FILE_MINATO, "A1000_PARK", "A1000_STATION");
		sns.label("A1000_PARK");
		text("こうえんへ　いく").selection().text("こうえんは　しずかだった。").newPage();
		jump(FILE_MINATO, "A1000_0030");
		sns.label("A1000_STATION");
		text("えきへ　いく").selection().text("えきは　ひとで　いっぱいだ。").newPage();
		jump(FILE_MINATO, "A1000_0030");
		box("A1000_0030", "ミナトの　しごと", MINATO, 10, 30).jump("A1100_0010");
		page(1).text("もう　こんな　じかんだ。").newPage();
		scenarioOut();
		// 11:00
		box("A1100_0010", "ミナトの　ひる", MINATO, 11, 0);
		page(1).text("ひるに　なった。").newPage();
		scenarioOut();
		end();
	}

	// ---------------------------------------------------------------- ハルカ (file 2)

	void haruka() {
		sns.file("b1000.xml");
		box("B1000_0010", "ハルカの　あさ", HARUKA, 10, 0).jump("B1100_0010");
		page(1).text("わたしは　ハルカ。").br().text("はなやで　はたらいている。").newPage();
		scenarioOut();
		box("B1100_0010", "ハルカの　ひる", HARUKA, 11, 0);
		page(1).text("おひるやすみだ。").newPage();
		scenarioOut();
		end();
	}

	// ---------------------------------------------------------------- the script's commands (data.md §3.4)

	/** a scene: its label, where a page starts, and its flowchart box */
	FloBuilder.Box box(String label, String title, int story, int hour, int min) {
		sns.label(label);
		return flo.box(label, title, story, hour, min);
	}

	/** PAGE: a page starts; restart 1 = a bookmark (auto-save, restart) may start here */
	Story page(int restart) {
		sns.op(34, 1, restart);
		return this;
	}

	Story text(String s) {
		sns.text(s);
		return this;
	}

	/** NEW_LINE */
	Story br() {
		sns.op(27, 0);
		return this;
	}

	/** NEW_PAGE: waits for a tap */
	Story newPage() {
		sns.op(31, 0);
		return this;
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
		sns.op(89, label.length() + 2, file).str(label);
		return this;
	}

	/** SYSTEM_EVENT: kind 2 opens tutorial num */
	Story systemEvent(int kind, int num) {
		sns.op(192, 2, kind, num);
		return this;
	}

	/** SCENARIO_OUT: the character's hour ends; the next character select follows */
	Story scenarioOut() {
		sns.op(172, 0);
		return this;
	}

	/** NOPs closing a file: the text's line-break look-ahead (Manuscript.PreGet4Codes) reads a few bytes past the last code */
	Story end() {
		sns.op(0, 0, 0, 0, 0, 0, 0, 0);
		return this;
	}

	// ---------------------------------------------------------------- the data set's files

	static final File ETC = new File("download/sbydata/pack1/etc");

	public static void main(String[] args) throws IOException {
		Story story = new Story();
		Files.write(new File(ETC, "to.sns").toPath(), story.sns.build());
		Files.write(new File(ETC, "to.flo").toPath(), story.flo.build());
		for (java.util.Map.Entry<String, byte[]> e : StoryEnding.data().entrySet()) {
			File f = new File("download", e.getKey());
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), e.getValue());
		}
	}
}
