package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import gameSystem.Sample.olvcSelThumb;

import host.GlHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.TimeChart.vcTimeChart2;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Play;

/** The time chart of the scenes read (the flowchart boxes passed), back to its caller, and a jump to a scene picked on it. */
@RunWith(RobolectricTestRunner.class)
public class TimeChartTest {

	static void chart(Play p) {
		p.press("时间表");
		// The wait covers the chart screen, its flick animation and the navigation transition, so
		// cell positions are final before a lookup or tap.
		p.until(120, () -> GlHost.top() instanceof vcTimeChart2 && !vcTimeChart2.flickAnimetion && !AppDelegate_Share.getIns().navController.isTrasiton());
	}

	@Test
	public void theFirstCharacterSelectsChartShowsBothCharactersFirstScenes() throws Exception {
		Play p = new Play();
		p.newGame(0, false);
		// nothing read yet: each character's first scene of the hour, no other
		chart(p);
		assertNotNull(MenusPlay.cell("A1000_0010"));
		assertNotNull(MenusPlay.cell("B1000_0010"));
		assertNull(MenusPlay.cell("A1000_0020"));
		p.press("返回");
		p.characterSelect();
	}

	@Test
	public void aScenePickedFromACellsThumbnailsIsJumpedTo() throws Exception {
		Play p = MenusPlay.bothCharacters();
		p.mainMenu();
		chart(p);
		// Going back must return to the main menu, the chart's caller, before it is opened a
		// second time.
		p.press("返回");
		p.until(120, () -> GlHost.top() instanceof MenuMainVC);
		chart(p);
		// the scenes read (both characters' first, ミナト's park), not the station he did not go to
		assertNotNull(MenusPlay.cell("B1000_0010"));
		assertNotNull(MenusPlay.cell("A1000_0030"));
		assertNull(MenusPlay.cell("A1000_0040"));

		// a first tap brings the cell's column to the middle, a second opens its scenes
		p.host.tap(MenusPlay.cell("A1000_0010"));
		p.until(120, () -> !vcTimeChart2.flickAnimetion);
		p.host.tap(MenusPlay.cell("A1000_0010"));
		p.until(60, () -> GlHost.top() instanceof olvcSelThumb);
		// The thumbnails screen is titled with the scene's title and time.
		assertEquals("olvcSelThumb \"ミナトの　あさ\" \"10:00\" [取消]", GlHost.dump());
		olvcSelThumb thumbs = (olvcSelThumb) GlHost.top();
		assertNotEquals(65535, thumbs.ivThumb.image.glTexId);

		// the scene shown first is picked already: a tap on it jumps
		p.until(60, () -> !AppDelegate_Share.getIns().navController.isTrasiton());
		p.host.tap(thumbs.bufBtns[0]);
		// The jump gets up to 300 frames to land on the picked scene's label.
		p.until(300, () -> "A1000_0010".equals(Play.script().GetNowLabelStr().getString()));
		p.settle();
		assertEquals("kachinaViewController", GlHost.dump());
		assertEquals("ぼくはミナト。まちのしんぶんきしゃだ。", GlHost.text());
	}
}
