package pelvinor.trans.script;

/**
 * The story's extras part: the 22 special episodes that the extras list and the quiz open
 * (ScriptData.DisplaySpecialEpisodeStart plays episode n from label EX_SPnn, n from 01). Each is
 * one page of text that waits for a tap, then leaves the episode.
 */
public class StoryExtras {
	static final String[] PLACES = { "駅", "橋", "港", "坂", "森", "丘", "店", "塔", "川", "畑", "庭" };

	/** The page text of episode n (from 1). */
	public static String text(int n) {
		// Digits are counted up from a full-width '０': n = 7 gives ０７, which is right only up to
		// 99. Places repeat every 11, so episodes 1 and 12 are both at 駅.
		return "特別編" + (char) ('０' + n / 10) + (char) ('０' + n % 10) + "。" + PLACES[(n - 1) % PLACES.length] + "で、ミナトは小さな鍵を見つけた。";
	}

	public static void addTo(SnsBuilder b) {
		b.file("EX_extras.xml");
		// %02d gives the labels EX_SP01 to EX_SP22 their two digits.
		for (int n = 1; n <= 22; n++) {
			// page (no restart), the text, wait for a tap, leave the episode
			b.label(String.format("EX_SP%02d", n)).op(0x22, 0x01, 0x00).text(text(n)).op(0x1F, 0x00).op(0xAC, 0x00).op(0, 0);
		}
	}

}
