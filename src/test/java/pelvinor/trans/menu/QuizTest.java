package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pelvinor.trans.menu.Addition_ContentsTest.button;
import static pelvinor.trans.menu.Addition_ContentsTest.episodePage;
import static pelvinor.trans.menu.Addition_ContentsTest.extrasShown;
import static pelvinor.trans.menu.Addition_ContentsTest.movieColour;
import static pelvinor.trans.menu.Addition_ContentsTest.savedFlags;
import static pelvinor.trans.menu.Addition_ContentsTest.settle;
import static pelvinor.trans.menu.Addition_ContentsTest.shownText;

import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSString;
import baseSystem.iphone.NSValue;
import baseSystem.iphone.UITextView;

import host.GlHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.StoryExtras;

/** The quiz, from the extras' quiz tab. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	public static QuizVC vc() {
		return AppDelegate_Share.getIns().quizController;
	}

	/** The quiz waits for an answer. */
	public static boolean asking() {
		Quiz q = Quiz.GetLpQuiz();
		// The quiz counts as asking only when it is the top screen, in MODE_QUIZ_MAIN, and at step
		// 3.
		return GlHost.top() instanceof QuizVC && q != null && q.m_MODE == Quiz.MODE_QUIZ_MAIN && q.m_Rno == 3;
	}

	/** From the extras list, the quiz tab, until the first question waits for its answer. */
	static GlHost quizShown(int... flags) throws Exception {
		GlHost host = extrasShown(flags);
		host.tap(AppDelegate_Share.getIns().additionController.quizBtn);
		assertTrue(settle(host, QuizTest::asking));
		return host;
	}

	/** Types s on the kana keyboard: a tap on each letter's key, where vwKeyboard reads it. */
	public static void type(GlHost host, String s) {
		QuizVC vc = vc();
		for (char c : s.toCharArray()) {
			int x = 0, y = 0;
			// The keyboard is scanned in rows of 11 keys, left to right and then down, until
			// pos2str gives c; so c must be on some key.
			while (vc.pos2str(x, y).charAt(0) != c) if (++x == 11) { x = 0; y++; }
			// This is the key's centre: offsets plus (x + 0.5) key widths; for example x = 2 with
			// 60-wide keys gives 150 past the key area.
			host.touch(vc.view.ofsPos[0] + vc.view.frame[0] + vc.vwKeyArea.frame[0] + (x + 0.5f) * vc.szKeyTop[0],
					vc.view.ofsPos[1] + vc.view.frame[1] + vc.vwKeyArea.frame[1] + (y + 0.5f) * vc.szKeyTop[1]);
			host.frames(20); // past the double-tap time, so a repeated key is a new tap
		}
	}

	/** From a right answer to the next question: the movie, the episode (a tap ends it), its notice. */
	static void rightAnswerPlays(GlHost host, int episode) {
		assertTrue(host.frames(300, () -> movieColour() == 0x7D39));
		assertTrue(episodePage(host));
		assertEquals(StoryExtras.text(episode), shownText());
		// The tap ends the episode's text.
		host.touch(640, 300);
		// the notice that the episode is in the extras now
		assertTrue(settle(host, () -> button("确认") != null));
		host.frames(20); // past the double-tap time after the tap on the text
		host.tap(button("确认"));
	}

	@Test
	public void aRightAnswerPlaysTheMovieThenOpensTheNextEpisode() throws Exception {
		GlHost host = quizShown(0, 5);
		assertEquals(quiz_txt.quiztxt_mondaitbl[0], vc().questionLabel.getLabel());
		type(host, quiz_txt.quiztxt_kotaetbl[0]);
		host.tap(vc().btnOk);
		rightAnswerPlays(host, 1);
		assertTrue(settle(host, QuizTest::asking));
		assertEquals(quiz_txt.quiztxt_mondaitbl[1], vc().questionLabel.getLabel());
		assertEquals(1, savedFlags()[Addition_Contents.AC_FLAG_SPECIAL_1]);
	}

	@Test
	public void aWrongAnswerAsksAgain() throws Exception {
		GlHost host = quizShown(0, 5);
		// The answer is typed in full-width digits and is not question 0's answer.
		type(host, "１０");
		host.tap(vc().btnOk);
		host.frames(30);
		assertTrue(settle(host, QuizTest::asking));
		// The quiz stays at question 0 after a wrong answer.
		assertEquals(0, Quiz.GetLpQuiz().GetQuizNo());
		assertEquals(quiz_txt.quiztxt_mondaitbl[0], vc().questionLabel.getLabel());
		assertEquals(0, savedFlags()[Addition_Contents.AC_FLAG_SPECIAL_1]);
	}

	@Test
	public void anEmptyAnswerOnlyPlaysTheErrorSound() throws Exception {
		GlHost host = quizShown(0, 5);
		host.played.clear();
		host.tap(vc().btnOk);
		host.frames(30);
		assertEquals(List.of(TitleTest.errorSound()), host.played);
		assertTrue(asking());
	}

	@Test
	public void allClearedShowsTheCongratulationAndReturnsToTheExtras() throws Exception {
		// With every one of these flags set, the first question whose episode is not open is the
		// last one, index 10.
		GlHost host = quizShown(0, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15);
		assertEquals(quiz_txt.quiztxt_mondaitbl[10], vc().questionLabel.getLabel());
		// the last answer has no kana: it comes as one key of a keyboard that has it (vwKeyboard's notice)
		NSString answer = new NSString();
		answer.data = quiz_txt.quiztxt_kotaetbl[10];
		NSDictionary key = new NSDictionary();
		key.addData("param", answer);
		key.addData("pos", NSValue.valueWithCGPoint(new float[] { 0, 1 }));
		NSNotificationCenter.defaultCenter().postNotificationName("notifySelected", vc().vwKeyArea, key);
		host.tap(vc().btnOk);
		rightAnswerPlays(host, 11);
		// all cleared: the congratulation waits for its button
		assertTrue(settle(host, () -> Quiz.GetLpQuiz().m_Rno == 21 && button("确认") != null));
		// The congratulation text is the first child of msgDispView's first child.
		UITextView text = (UITextView) AppDelegate_Share.getIns().msgDispView.subviews.get(0).subviews.get(0);
		assertEquals(quiz_txt.quiztxt_result_allclear, text.mstartData);
		host.frames(20);
		host.tap(button("确认"));
		assertTrue(settle(host, Addition_ContentsTest::listShown));
		assertNull(Quiz.GetLpQuiz());
		assertEquals(1, savedFlags()[Addition_Contents.AC_FLAG_SPECIAL_11]);
		// the last reward is open: the quiz is refused
		assertTrue(GlHost.dump(), GlHost.dump().endsWith("\" [狂热问答４２８ (off)] [花絮] [返回]"));
		host.tap(Addition_ContentsTest.list().quizBtn);
		host.frames(30);
		assertNull(Quiz.GetLpQuiz());
		assertTrue(Addition_ContentsTest.listShown());
	}

	@Test
	public void theQuizStartsAtTheFirstQuestionWhoseEpisodeIsNotOpen() {
		// sixty bytes of bonus flags, all closed except those set below.
		byte[] flags = new byte[60];
		flags[Addition_Contents.AC_FLAG_SPECIAL_1] = flags[Addition_Contents.AC_FLAG_SPECIAL_2] = flags[Addition_Contents.AC_FLAG_SPECIAL_4] = 1;
		Addition_Contents.BonusFlagAllSet(flags);
		// Answering question k opens SPECIAL_(k+1), so with 1, 2 and 4 open, question 2 is the
		// first whose episode is still closed.
		assertEquals(2, new Quiz().quizInit(Quiz.ENTER_MODE_QUIZ_QUIZ).GetQuizNo());
		flags[Addition_Contents.AC_FLAG_SPECIAL_11] = 1;
		Addition_Contents.BonusFlagAllSet(flags);
		// SPECIAL_11 alone ends the quiz: it gives QUIZ_MAX even though specials 3 and 5 to 10 are
		// still closed.
		assertEquals(Quiz.QUIZ_MAX, new Quiz().quizInit(Quiz.ENTER_MODE_QUIZ_QUIZ).GetQuizNo());
	}
}
