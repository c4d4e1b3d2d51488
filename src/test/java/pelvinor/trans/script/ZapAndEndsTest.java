package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import host.GlHost;

import pelvinor.trans.TimeChart.vcTimeChart2;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.CharacterSelectTaskVC;
import pelvinor.trans.menu.LogVC;
import pelvinor.trans.menu.ZapTaskVC;
import pelvinor.trans.menu.olvcSelBadendHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ZAP and the bad end, TO BE CONTINUED and KEEP OUT, on ハルカ's scenario of the data set's story (Story). */
@RunWith(RobolectricTestRunner.class)
public class ZapAndEndsTest {

	private static boolean onPage(String label) {
		// A page counts only when the scenario view is on top, no navigation transition is
		// running, and the script waits for a tap at that label.
		return GlHost.top() == AppDelegate_Share.getIns().kachinaController && !AppDelegate_Share.getIns().navController.isTrasiton()
				&& Play.script().m_nCurrentState == ScriptData.SCRIPT_STATE_PAGE_WAIT && Play.script().GetNowLabelStr().getString().equals(label);
	}

	/** ハルカ picked on the character select: her first page, then the page the test needs. */
	private static Play haruka(Play p, int pages) {
		p.pickSecond();
		// GlHost.text() leaves out the script text's full-width spaces and line breaks.
		assertEquals("わたしはハルカ。はなやではたらいている。", GlHost.text());
		for (int i = 0; i < pages; i++) p.next();
		return p;
	}

	@Test
	public void aZapWordOpensTheZapScreenAndJumpsToTheOtherCharactersPageOnlyWhenAllowed() throws Exception {
		// ミナト reads his station page and ends his hour; then ハルカ's page with the ZAP words
		Play p = new Play().start(false).choose("えきへいく");
		p.nextHour();
		haruka(p, 1);
		assertEquals("えきでミナトをみかけた。ひとのなまえはしらない。", GlHost.text());
		// "ひと" (a first tap marks a word, a second opens it): its condition fails, so its ZAP cannot be decided; back to the page
		p.tapWords("ひと");
		p.tapWords("ひと");
		p.until(300, () -> GlHost.top() instanceof ZapTaskVC && !AppDelegate_Share.getIns().navController.isTrasiton());
		// Her page is at 10:10, and the word's target of 620 minutes is 10:20. 决定 is off because
		// var 1500 is not 1.
		assertEquals("ZapTaskVC \"10:10\" \"10:20\" [决定 (off)] [返回]", GlHost.dump());
		p.press("返回");
		p.until(300, () -> onPage("B1000_0020"));
		assertEquals("えきでミナトをみかけた。ひとのなまえはしらない。", GlHost.text());
		// "ミナト": the time chart, then his station page (a tap within the double-tap time of 返回's is taken as a double tap)
		p.host.frames(30);
		p.tapWords("ミナト");
		p.tapWords("ミナト");
		p.until(300, () -> GlHost.top() instanceof ZapTaskVC && !AppDelegate_Share.getIns().navController.isTrasiton());
		assertEquals("ZapTaskVC \"10:10\" \"10:20\" [决定] [返回]", GlHost.dump());
		p.press("决定");
		p.until(300, () -> GlHost.top() instanceof vcTimeChart2);
		p.until(900, () -> onPage("A1000_0040"));
		assertEquals("えきはひとでいっぱいだ。でんしゃがゆれた。", GlHost.text());
	}

	@Test
	public void aZapToAPageNoLongerOnItsCharactersRouteIsRefused() throws Exception {
		// ミナト reads his station page, goes back to his choice through the backlog's 再读 and takes the park this time
		Play p = new Play().start(false).choose("えきへいく");
		p.host.frames(30);
		// A downward fling on the text opens the backlog.
		p.host.fling(640, 150, 640, 450);
		p.until(120, () -> GlHost.top() instanceof LogVC && GlHost.text().equals("さて、どこへいこう。こうえんへいくえきへいく"));
		// the log's first touch only passes its guide
		p.press("再读");
		p.press("再读");
		p.settle();
		// the choice's mark stands on the answer taken before
		p.host.frames(30);
		p.tapWords("こうえんへいく");
		p.tapWords("こうえんへいく");
		p.settle();
		assertEquals("A1000_0030", Play.script().GetNowLabelStr().getString());
		// ミナト's hour now went through the park, so his station page is off his route.
		p.nextHour();
		// ハルカ's ZAP to his station page (her page's first ZAP word, opened on one tap) can't be decided
		haruka(p, 1);
		p.tapWords("ミナト");
		p.until(300, () -> GlHost.top() instanceof ZapTaskVC && !AppDelegate_Share.getIns().navController.isTrasiton());
		assertEquals("ZapTaskVC \"10:10\" \"10:20\" [决定 (off)] [返回]", GlHost.dump());
	}

	@Test
	public void aBadEndShowsItsHintAndGoesOnBackAtItsChoice() throws Exception {
		Play p = new Play();
		p.newGame(0, false);
		// Two pages pass her first page and the ZAP page, which brings her to the choice at
		// B1000_0025.
		haruka(p, 2);
		p.tapWords("にげる");
		p.tapWords("にげる");
		p.settle();
		// The bad end's page shows the TRIGGER's two buttons.
		assertEquals("kachinaViewController [显示提示] [继续]", GlHost.dump());
		assertEquals("ハルカはみちでころんだ。ＢＡＤＥＮＤ", GlHost.text());
		p.press("显示提示");
		p.until(120, () -> GlHost.top() instanceof olvcSelBadendHint && GlHost.text().equals("ヒント：はなをわたそう。"));
		p.press("关闭");
		p.until(120, () -> onPage("B1000_BAD") && GlHost.text().equals("ハルカはみちでころんだ。ＢＡＤＥＮＤ"));
		p.press("继续");
		// 继续 takes the noLinkJump back to B1000_0025, and the script waits on the choice again
		// with the buttons closed.
		p.until(120, () -> Play.script().m_nCurrentState == ScriptData.SCRIPT_STATE_SELECT_WAIT);
		assertEquals("B1000_0025", Play.script().GetNowLabelStr().getString());
		assertEquals("kachinaViewController", GlHost.dump());
		assertEquals("おきゃくさんにどうする？はなをわたすにげる", GlHost.text());
	}

	@Test
	public void toBeContinuedEndsTheHourAndTheCharacterGoesOnAtTheNextOne() throws Exception {
		Play p = new Play();
		p.newGame(0, false);
		haruka(p, 2);
		p.tapWords("はなをわたす");
		p.settle();
		p.next();
		assertEquals("ＴＯＢＥＣＯＮＴＩＮＵＥＤ", GlHost.text());
		p.next();
		p.characterSelect();
		assertEquals("CharacterSelectTaskVC \"请选择主人公\" \"10:00~11:00\" [返回] [时间表]", GlHost.dump());
		// ハルカ is in the center again and goes on at B1100_0010, the label after her SCENARIO_OUT.
		p.pickCenter();
		assertEquals("B1100_0010", Play.script().GetNowLabelStr().getString());
		assertEquals("おひるやすみだ。", GlHost.text());
	}

	@Test
	public void withHintsTheSecondCharacterIsKeptOutAtFirst() throws Exception {
		Play p = new Play();
		CharacterSelectTaskVC vc = p.newGame(0, true);
		// With hints on, the KEEP OUT tape is invisible while ミナト is in the center.
		assertEquals(0, vc.keepOutTape1.alpha, 0);
		// A right-to-left fling brings character 1, ハルカ, to the center, where the tape shows.
		p.host.fling(900, 360, 300, 360);
		p.until(60, () -> !vc.setAnimeFlag);
		assertEquals(1, CharacterSelectTaskVC.getCenterChara());
		assertEquals(1, vc.keepOutTape1.alpha, 0);
		assertFalse(vc.keepOutTape1.hidden);
		// Picking her is refused: the select stays on top, and the script stays in its
		// character-select state.
		p.pickCenter();
		assertSame(vc, GlHost.top());
		assertEquals(ScriptData.SCRIPT_STATE_CHARACTER_SELECT, Play.script().m_nCurrentState);
	}
}
