/*
 * Keeps a static registry of typefaces loaded from font files, keyed by a given or derived name. A
 * loaded face is stored only if checkFontData measures a width difference between two test
 * strings, and getData later looks faces up by key. With Enable false, loading does nothing and
 * getData returns PEnv.UI_FONT_FAMILY instead.
 */
package baseSystem.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import baseSystem.PEnv;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import java.util.HashMap;

public class POrigFont {
	private static HashMap<String, Typeface> origFontData = new HashMap<String, Typeface>();
	public static boolean Enable = true;

	private POrigFont() {
	}

	public static void addFont(String fontName) {
		if (!Enable) {
			return;
		}
		// The key is whatever PLoader.GetFileName returns for the given name.
		addFont(fontName, PLoader.GetFileName(fontName));

	}

	public static void addFont(String fontName, String Key) {
		if (!Enable) {
			return;
		}

		PUtil.PLog_v("PFont", "fontPath : " + PLoader.SearchSDPath(fontName) + fontName);
		Typeface loadFont = Typeface.createFromFile(PLoader.SearchSDPath(fontName) + fontName);
		if (checkFontData(loadFont)) {
			origFontData.put(Key, loadFont);
		}

	}

	public static boolean checkFontData(Typeface loadFont) {
		if (loadFont == null) {
			return false;
		}

		Paint paint;
		String testStr;

		testStr = "あ、を、誤、ｔ、Ａ、？？？";

		paint = new Paint();
		paint.setTextSize(20);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(loadFont, Typeface.BOLD));

		int mojiSize = (int) paint.measureText(testStr);
		int ret = (int) paint.measureText("あを誤ｔＡ？？？");
		PUtil.PLog_v("checkFontData", "chk mojiSize = " + mojiSize + "  " + ret);
		// Passes when the two widths differ by at least ABSENT_RANGE: 120 against 100 passes, 105
		// against 100 fails.
		if (mojiSize + ABSENT_RANGE <= ret || mojiSize - ABSENT_RANGE >= ret) {
			return true;
		}

		return false;
	}

	static final int ABSENT_RANGE = 10;

	public static void delete() {
		origFontData.clear();
	}

	public static Typeface getData(String key) {
		if (!Enable) {
			return PEnv.UI_FONT_FAMILY;
		}
		// Returns null for a key never added or rejected by the width check; adding the same key
		// again replaces the stored face.
		return origFontData.get(key);
	}

}
