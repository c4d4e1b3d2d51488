package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;

import host.GlHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.script.Play;

/** Guides, shown the first time a screen asks while hints are on, and from the guides list. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

	@Test
	public void aScreensGuideShowsOnceAndTheGuidesListHasTheOpenTopics() throws Exception {
		Play p = new Play();
		p.host.tapCell(p.bookmarks("从头开始").tblDataSelect, 0);
		p.answer("是");
		p.settle();
		p.next();
		// With hints answered "是", the character select first shows its own guide, and the test
		// waits for it before anything else.
		p.until(300, () -> GlHost.dump().endsWith(" \"角色选择：选择要阅读的角色。\" [确认] \"指南\""));
		p.press("确认");
		p.pickCenter();

		// the time chart waits for the guides' first run (tutorial 17)
		p.mainMenu();
		p.press("时间表");
		p.until(60, () -> GlHost.dump().endsWith(" [关闭] \"时间表现在还未开放。\" [确认]"));
		p.press("确认");
		p.press("BADEND列表");
		p.until(120, () -> GlHost.dump().endsWith(" \"BAD END一览：可以查看到达过的BAD END和提示。\" [确认] \"指南\""));
		p.press("确认");
		p.press("返回");
		p.press("BADEND列表");
		// The second visit to the bad-end list shows no guide, because a screen's guide shows only
		// the first time it asks.
		p.until(120, () -> GlHost.dump().equals("End_ListVC \"BAD END列表\" [返回] \"#1\" [显示提示]"));
		p.press("返回");

		// the time chart's guide seen: its four topics open after the first four
		Play.script().SetExecFirstTimeFlag(10);
		p.press("指南");
		p.until(120, () -> GlHost.dump().equals("Help_ListVC \"指南\" [『428』的游戏方法] [选项是？] [TIP是？] [注意事项] [时间表] [阅读前文／快进] [自动播放] [便利机能] [返回] \"10:00\""));
		p.press("时间表");
		p.until(60, () -> GlHost.dump().endsWith(" \"时间表：查看各角色的时间和场景。\" [确认] \"指南\""));
		p.press("确认");
		p.press("返回");
		p.press("关闭");
	}

	/** A tap on the page, then the script's guides (the tutorial's stages) closed. */
	private static void guide(Play p, int times) {
		// The tap lands on the message window, at the same point Play.next uses.
		p.host.touch(640, 300);
		for (int i = 0; i < times; i++) p.press("确认");
		p.settle();
	}

	@Test
	public void theHintTutorialsStagesOpenHarukaThenEveryoneAndTheTimeChart() throws Exception {
		Play p = new Play().start(true).choose("こうえんへいく");
		for (int i = 0; i < 3; i++) p.next();
		// ミナト's TO BE CONTINUED starts the tutorial (6), which opens ハルカ's card
		guide(p, 1);
		p.characterSelect();
		p.pickSecond();
		assertEquals("B1000_0010", Play.script().GetNowLabelStr().getString());
		// the time chart's stages (11, 13) after her first page, ZAP's (15) and the tutorial's end (17) after the next
		guide(p, 2);
		guide(p, 2);
		p.tapWords("はなをわたす");
		p.settle();
		p.next();
		p.next();
		// The new hour's notice arrives as a guide with its own confirm button.
		p.until(300, () -> GlHost.dump().contains("角色选择：时间进入了新的时间段。"));
		p.press("确认");
		p.characterSelect();
		p.pickCenter();
		assertEquals("B1100_0010", Play.script().GetNowLabelStr().getString());
		p.mainMenu();
		TimeChartTest.chart(p);
		p.press("确认"); // its own guide (10)
		p.press("返回");
		p.press("关闭");
	}
}
