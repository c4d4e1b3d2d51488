package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;

import host.GlHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.script.Play;
import pelvinor.trans.script.ScriptData;

/** The bad-end list from the main menu, with the hints of the ends reached (ending flags as an earlier play left them). */
@RunWith(RobolectricTestRunner.class)
public class EndListTest {
	static final String LIST = "End_ListVC \"BAD END列表\" [返回] ";

	static Play list(int end) throws Exception {
		Play p = new Play().start(false);
		// Ending flags are 1-based here: end 1 is m_nFlagEndingTop itself, and end 65 is
		// m_nFlagEndingTop + 64.
		Play.script().flag.FlagSetVariable(Play.script().flag.m_nFlagEndingTop + end - 1, 1);
		p.mainMenu();
		p.press("BADEND列表");
		// Waits for the hint button, which shows only once the list is filled.
		p.until(120, () -> GlHost.top() instanceof End_ListVC && GlHost.button("显示提示") != null);
		return p;
	}

	@Test
	public void aReachedEndPlaysItsHintAndTheGameGoesOnWhereItWas() throws Exception {
		Play p = list(1);
		assertEquals(LIST + "\"# 1End 1\" [显示提示]", GlHost.dump());
		MenusPlay.tile(p, 0, 0);
		p.until(120, () -> GlHost.top() instanceof olvcSelBadendHint && GlHost.text().equals("ヒント：はなをわたそう。"));

		p.press("关闭");
		p.until(120, () -> GlHost.top() instanceof End_ListVC && Play.script().IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT));
		// Showing the hint does not move the game: it is still on the page it was on.
		assertEquals("A1000_0010", Play.script().GetNowLabelStr().getString());
		p.press("返回");
		p.press("关闭");
		p.until(120, () -> GlHost.text().equals("ぼくはミナト。まちのしんぶんきしゃだ。"));
	}

	@Test
	public void aLockedEndIsRefusedAndEndsPastTheHintLimitHaveAMessage() throws Exception {
		Play p = list(65);
		p.host.played.clear();
		MenusPlay.tile(p, 1, 0);
		MenusPlay.tile(p, 1, 0);
		// The locked end's tile answers with the error sound.
		assertEquals(TitleTest.errorSound(), p.host.played.get(p.host.played.size() - 1));

		End_ListVC vc = (End_ListVC) GlHost.top();
		// Scrolled so the row holding end 65 is on screen before its tile is tapped.
		vc.vwScrl.setContentOffset(new float[] { 0, -vc.vwTile.tiledLayer[3] * 12 });
		MenusPlay.tile(p, 0, 14);
		MenusPlay.tile(p, 0, 14);
		// Ends past the hint limit show this message in place of a hint.
		p.until(60, () -> GlHost.dump().equals(LIST + "\"#65End 65\" [显示提示] \"１８点以后将不再有任何提示。\" [确认]"));
		p.press("确认");
		p.press("返回");
		p.press("关闭");
	}
}
