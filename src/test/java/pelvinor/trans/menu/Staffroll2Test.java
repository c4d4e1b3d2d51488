package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;

import gameSystem.font.vwMoji;

import host.GlHost;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.StoryEnding;

/** The staff roll after an ending reached from a new game, its names and logos from the staffrollchunk tables, then the script goes on. */
@RunWith(RobolectricTestRunner.class)
public class Staffroll2Test {

	@Test
	public void namesScrollUpInTableOrderLogosShowThenTheScriptGoesOn() throws Exception {
		GlHost host = StoryEnding.toTheStaffRoll().host;
		ScriptData sd = ScriptData.instance();
		UIView staff = AppDelegate_Share.getIns().kachinaController.vwStaff;
		// Insertion-ordered sets record each name or logo once, in first-seen order, though each
		// stays on screen for many frames.
		Set<String> names = new LinkedHashSet<>();
		Set<UIImageView> logos = new LinkedHashSet<>();
		List<Float> firstY = new ArrayList<>();
		assertEquals("SR_ROLL", sd.GetNowLabelStr().getString());
		host.frames(30);
		host.touch(640, 300);
		assertTrue(host.frames(2400, () -> {
			for (UIView v : staff.subviews) {
				if (v instanceof vwMoji) names.add(((vwMoji) v).mojiStr);
				// The y of "キャスト" is recorded on every frame; first minus last above 200 shows it
				// moved up the screen.
				if (v instanceof vwMoji && ((vwMoji) v).mojiStr.equals("キャスト")) firstY.add(v.frame[1]);
				// Only tagged image views with a loaded texture count as shown logos.
				if (v instanceof UIImageView && v.tag == 6789 && ((UIImageView) v).image.glTexId != 65535) logos.add((UIImageView) v);
			}
			// The wait ends only when the roll is over and the script waits on a page.
			return !Staffroll2.StaffrollStatusChk() && sd.IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT);
		}));
		assertEquals(List.of("キャスト", "もり はな", "かわの じろう", "スタッフ", "そら たかし", "おわり"), new ArrayList<>(names));
		assertTrue(firstY.get(0) - firstY.get(firstY.size() - 1) > 200);
		// the logo of the staff table, then the end logo of the LOGO roll
		assertEquals(2, logos.size());
		assertNull("faded out and taken off the game screen", staff.superview);
		// the page after the roll: "ありがとう。"
		assertEquals(6, Manuscript.instance().GetNormalLetterSpriteIndex());
		assertFalse(AppDelegate_Share.getIns().flgStaffRoll);
	}
}
