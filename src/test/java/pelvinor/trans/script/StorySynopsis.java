package pelvinor.trans.script;

/**
 * The story's synopses (a right fling on the text): one scenario file "arasuji.xml" (a file that needs no chunk,
 * ScriptChunk.IsNeedChunk), one page for each flowchart box of the two characters at label ARASUJI_ + the box's label
 * (ScriptData.OperationSwipeRight shows the one of the character's last restart page).
 */
public class StorySynopsis {
	/**
	 * Each key must be a box label in Story, because the page's label is ARASUJI_ plus the key.
	 */
	static final String[][] TEXT = {
		{ "A1000_0010", "あらすじ：ミナトは　しんぶんきしゃ。" },
		{ "A1000_0020", "あらすじ：ミナトは　とくだねを　さがす。" },
		{ "A1000_0030", "あらすじ：ミナトは　こうえんへ　きた。" },
		{ "A1000_0040", "あらすじ：ミナトは　えきへ　きた。" },
		{ "A1000_0050", "あらすじ：ミナトに　でんわが　きた。" },
		{ "A1100_0010", "あらすじ：ミナトは　とくだねを　みつけた。" },
		{ "B1000_0010", "あらすじ：ハルカは　はなやで　はたらく。" },
		{ "B1000_0020", "あらすじ：ハルカは　ミナトを　みかけた。" },
		{ "B1000_BAD", "あらすじ：ハルカは　みちで　ころんだ。" },
		{ "B1000_0030", "あらすじ：ハルカは　はなを　わたした。" },
		{ "B1100_0010", "あらすじ：ハルカは　ひるやすみ。" },
	};

	public static void addTo(SnsBuilder b) {
		b.file("arasuji.xml");
		for (String[] t : TEXT) {
			// page (no restart), the text, wait for a tap (the script then goes back to the page it left)
			b.label("ARASUJI_" + t[0]).op(0x22, 0x01, 0x00).text(t[1]).op(0x1F, 0x00);
		}
		// Eight zero bytes close the file for the text layout's look-ahead, as in Story.end().
		b.op(0, 0, 0, 0, 0, 0, 0, 0);
	}
}
