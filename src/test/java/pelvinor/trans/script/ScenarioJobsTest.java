package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;

import host.GlHost;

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
		assertEquals("さて、どこへいこう。こうえんへいくえきへいく", GlHost.text());
	}

	@Test
	public void aChoiceJumpsToItsLabel() throws Exception {
		Play p = new Play().start(false);
		p.next();
		p.next();
		p.tapWords("えきへいく");
		p.tapWords("えきへいく");
		p.settle();
		assertEquals("A1000_STATION", Play.script().GetNowLabelStr().getString());
		assertEquals("えきはひとでいっぱいだ。", GlHost.text());
	}
}
