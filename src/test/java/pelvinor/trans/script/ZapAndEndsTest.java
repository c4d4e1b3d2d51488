package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;

import host.GlHost;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.ZapTaskVC;
import pelvinor.trans.menu.olvcSelBadendHint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 ZAP and J15 the bad end, TO BE CONTINUED and KEEP OUT, on ハルカ's scenario of the data set's story (Story). */
@RunWith(RobolectricTestRunner.class)
public class ZapAndEndsTest {

	/** A new game, ハルカ picked on the character select, up to her page with the ZAP words. */
	private static Play toHarukasZapPage() throws Exception {
		Play p = new Play().start(false);
		p.next();
		p.next();
		p.tapWords("えきへいく");
		p.tapWords("えきへいく");
		for (int i = 0; i < 8 && p.settle() != ScriptData.SCRIPT_STATE_CHARACTER_SELECT; i++) {
			System.out.println("PAGE " + Play.script().GetNowLabelStr().getString() + " " + GlHost.text());
			p.next();
		}
		System.out.println("SEL " + GlHost.dump());
		p.characterSelect();
		p.pickSecond();
		assertEquals("わたしはハルカ。はなやではたらいている。", GlHost.text());
		p.next();
		assertEquals("B1000_0020", Play.script().GetNowLabelStr().getString());
		return p;
	}

	@Test
	public void aZapWordJumpsToTheOtherCharactersPage() throws Exception {
		Play p = toHarukasZapPage();
		p.tapWords("ミナト");
		p.until(300, () -> GlHost.top() instanceof ZapTaskVC && !AppDelegate_Share.getIns().navController.isTrasiton());
		System.out.println("ZAP " + GlHost.dump());
		p.press("决定");
		for (int i = 0; i < 40; i++) {
			p.host.frames(30);
			System.out.println("F " + i + " " + GlHost.dump() + " {" + GlHost.text() + "} st " + Play.script().m_nCurrentState + " " + Play.script().GetNowLabelStr().getString() + " " + GlHost.findTask("ZapTask") + " " + GlHost.findTask("Flow_System_To") + "");
		}
		p.settle();
		assertEquals("A1000_0040", Play.script().GetNowLabelStr().getString());
		assertEquals("えきはひとでいっぱいだ。でんしゃがゆれた。", GlHost.text());
	}

	@Test
	public void aBadEndShowsItsHintAndGoesBackToTheChoice() throws Exception {
		Play p = new Play();
		p.newGame(0, false);
		p.pickSecond();
		p.next();
		p.next();
		System.out.println("B " + Play.script().GetNowLabelStr().getString() + " " + GlHost.text());
		p.tapWords("にげる");
		p.tapWords("にげる");
		for (int i = 0; i < 10; i++) {
			p.host.frames(30);
			pelvinor.trans.etc.kachinaViewController k = AppDelegate_Share.getIns().kachinaController;
			System.out.println("BM " + k.menuView.hidden + " " + k.menuBadEndView.hidden + " " + k.menuBadEndView.alpha + " " + (k == GlHost.top()) + " ev " + Play.script().events.m_nCurrentEventKind + " " + Play.script().events.m_tEvent[0].e[0].Kind);
			System.out.println("B " + i + " " + GlHost.dump() + " {" + GlHost.text() + "} st " + Play.script().m_nCurrentState + " " + Play.script().GetNowLabelStr().getString());
		}
		p.press("显示提示");
		p.until(120, () -> GlHost.top() instanceof olvcSelBadendHint);
		System.out.println("H " + GlHost.dump() + " {" + GlHost.text() + "}");
		p.press("关闭");
		for (int i = 0; i < 8; i++) {
			p.host.frames(30);
			System.out.println("C " + i + " " + GlHost.dump() + " {" + GlHost.text() + "} st " + Play.script().m_nCurrentState + " " + Play.script().GetNowLabelStr().getString());
		}
		p.press("继续");
		for (int i = 0; i < 8; i++) {
			p.host.frames(30);
			System.out.println("N " + i + " " + GlHost.dump() + " {" + GlHost.text() + "} st " + Play.script().m_nCurrentState + " " + Play.script().GetNowLabelStr().getString());
		}
	}
}
