package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import host.GlHost;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.LogVC;
import pelvinor.trans.menu.MenuMainVC;
import pelvinor.trans.menu.TipTaskVC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs of playing the scenario (jobs.md B), on the data set's story (Story). */
@RunWith(RobolectricTestRunner.class)
public class ScenarioJobsTest {

	@Test
	public void textPagesAdvanceOnATap() throws Exception {
		Play p = new Play().start(false);
		assertEquals("ぼくはミナト。まちのしんぶんきしゃだ。", GlHost.text());
		p.next();
		assertEquals("きょうはとくだねをさがす。", GlHost.text());
		p.next();
		// The choice's two answers are shown in the page text, right after the question.
		assertEquals("さて、どこへいこう。こうえんへいくえきへいく", GlHost.text());
	}

	@Test
	public void aChoiceJumpsToItsLabel() throws Exception {
		Play p = new Play().start(false).choose("えきへいく");
		assertEquals("A1000_0040", Play.script().GetNowLabelStr().getString());
		assertEquals("えきはひとでいっぱいだ。でんしゃがゆれた。", GlHost.text());
	}

	@Test
	public void theQuickMenuOpensFromItsGuideAndTheStripTakesGestures() throws Exception {
		Play p = new Play().start(false);
		// an up-fling opens the time chart; back from it, the strip still takes a long press
		p.host.fling(Play.STRIP_X, Play.STRIP_Y, Play.STRIP_X, Play.STRIP_Y - 300);
		p.until(120, () -> GlHost.button("返回") != null && !AppDelegate_Share.getIns().navController.isTrasiton());
		p.press("返回");
		// Each step waits for the navigation transition to end before the next gesture.
		p.until(120, () -> GlHost.top() == AppDelegate_Share.getIns().kachinaController && !AppDelegate_Share.getIns().navController.isTrasiton());
		p.mainMenu();
		p.press("关闭");
		p.until(120, () -> GlHost.top() == AppDelegate_Share.getIns().kachinaController && !AppDelegate_Share.getIns().navController.isTrasiton());
		// A touch at x 1100 on the strip shows its three buttons.
		p.host.touch(1100, Play.STRIP_Y);
		p.until(60, () -> GlHost.dump().equals("kachinaViewController [主菜单] [时间表] [自动播放]"));
		p.press("主菜单");
		p.until(120, () -> GlHost.top() instanceof MenuMainVC && GlHost.button("关闭") != null);
		p.press("关闭");
		p.until(120, () -> GlHost.top() == AppDelegate_Share.getIns().kachinaController && !AppDelegate_Share.getIns().navController.isTrasiton());
		// The wait puts the double tap past the double-tap time of the last touch.
		p.host.frames(60);
		p.host.doubleTap(Play.STRIP_X, Play.STRIP_Y);
		assertTrue(Play.script().autoplay.IsAutoPlayEnable());
		assertEquals("kachinaViewController [慢] [快]", GlHost.dump());
	}

	@Test
	public void autoPlayTurnsPagesAtItsSpeedUntilATapCancelsIt() throws Exception {
		Play p = new Play().start(false);
		p.host.touch(1100, Play.STRIP_Y);
		p.press("自动播放");
		p.press("快");
		// Index 2 is the fastest speed: pressing 快 again keeps it at 2, and 慢 lowers it to 1.
		assertEquals(2, Play.script().autoplay.GetAutoPlayPauseTimeIndex());
		p.press("快");
		assertEquals(2, Play.script().autoplay.GetAutoPlayPauseTimeIndex());
		p.press("慢");
		assertEquals(1, Play.script().autoplay.GetAutoPlayPauseTimeIndex());
		// Auto-play turns this page without any tap.
		p.until(600, () -> GlHost.text().equals("きょうはとくだねをさがす。"));
		// a tap cancels auto-play (with its notice) and turns the page as a tap does
		p.next();
		assertFalse(Play.script().autoplay.IsAutoPlayEnable());
		assertNotNull(AppDelegate_Share.getIns().kachinaController.autoPlayCancel);
		assertEquals("さて、どこへいこう。こうえんへいくえきへいく", GlHost.text());
		p.until(120, () -> GlHost.button("快") == null);
	}

	@Test
	public void theBacklogShowsEarlierPagesAndRestartsFromOne() throws Exception {
		Play p = new Play().start(false);
		p.next();
		p.next();
		p.host.frames(30);
		// A downward fling opens the log on the page before the current one.
		p.host.fling(640, 150, 640, 450);
		p.until(120, () -> GlHost.top() instanceof LogVC && GlHost.text().equals("きょうはとくだねをさがす。"));
		assertEquals("LogVC [↑↑] [↓↓] [再读 (off)] [操作说明] [返回]", GlHost.dump());
		// the log's first touch only passes its (hint-off) guide
		p.press("↑↑");
		p.press("↑↑");
		p.until(120, () -> GlHost.text().equals("ぼくはミナト。まちのしんぶんきしゃだ。"));
		assertEquals("LogVC [↑↑] [↓↓] [再读] [操作说明] [返回]", GlHost.dump());
		p.press("再读");
		// Rereading restarts from the first page's label and waits on that page.
		assertEquals(ScriptData.SCRIPT_STATE_PAGE_WAIT, p.settle());
		assertTrue(GlHost.top() == AppDelegate_Share.getIns().kachinaController);
		assertEquals("A1000_0010", Play.script().GetNowLabelStr().getString());
		assertEquals("ぼくはミナト。まちのしんぶんきしゃだ。", GlHost.text());
		p.next();
		assertEquals("きょうはとくだねをさがす。", GlHost.text());
	}

	/** From the start to ミナト's park page (the choice's first answer). */
	private static Play toThePark() throws Exception {
		return new Play().start(false).choose("こうえんへいく");
	}

	@Test
	public void aTipOpensOnItsWordAndClosesBackToThePage() throws Exception {
		Play p = toThePark();
		assertEquals("こうえんはしずかだ。ベンチにふうとうがある。", GlHost.text());
		p.tapWords("ふうとう");
		// A tap on the word opens its tip.
		p.until(120, () -> GlHost.top() instanceof TipTaskVC && GlHost.text().equals("ふうとう：かみでできたふくろ。"));
		p.host.frames(30);
		p.host.touch(640, 300);
		// A touch closes the tip, and the script waits on the same page again.
		p.until(120, () -> GlHost.top() == AppDelegate_Share.getIns().kachinaController && Play.script().m_nCurrentState == ScriptData.SCRIPT_STATE_PAGE_WAIT);
		assertEquals("A1000_0030", Play.script().GetNowLabelStr().getString());
		assertEquals("こうえんはしずかだ。ベンチにふうとうがある。", GlHost.text());
	}
}
