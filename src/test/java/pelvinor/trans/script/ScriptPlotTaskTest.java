package pelvinor.trans.script;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cri.sample.CriSound;

import host.GlHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.QuizTest;
import pelvinor.trans.menu.QuizVC;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.menu.TitleVC;
import pelvinor.trans.menu.quiz_txt;

/** The plot chapters, from a new game by play and from the story's labels. */
@RunWith(RobolectricTestRunner.class)
public class ScriptPlotTaskTest {

	/**
	 * The plot flags are set through static calls and would carry into the next test if left on.
	 */
	@After
	public void endPlots() {
		ScriptPlotTask.SetEnablePlot1(false);
		ScriptPlotTask.SetExecPlot1(false);
		ScriptPlotTask.SetEnablePlot2(false);
		ScriptPlotTask.SetExecPlot2(false);
	}

	private static boolean onPage(String label) {
		ScriptData sd = ScriptData.instance();
		return sd.IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT) && sd.GetNowLabelStr().getString().equals(label);
	}

	private static boolean titleShown() {
		return GlHost.top() instanceof TitleVC && !AppDelegate_Share.getIns().navController.isTrasiton();
	}

	private static File systemData() {
		return RuntimeEnvironment.getApplication().getFileStreamPath(SaveLoad.SYSTEM_FILE);
	}

	/** A tap on the gold bookmark's page: plot 1 waits on its page with the bookmark's flag; the voices ask for a shake. */
	private static GlHost plot1Page(GlHost host) {
		tap(host);
		// The page's label alone is not enough; ScriptPlotTask must also be running, since it
		// waits for the shake.
		assertTrue(host.frames(120, () -> onPage(ScriptPlotTask.PLOT1_START_LABEL) && GlHost.findTask("ScriptPlotTask") != null));
		return host;
	}

	/** A tap on the game screen's text, past the double-tap time of the one before. */
	private static void tap(GlHost host) {
		host.frames(30);
		host.touch(640, 300);
	}

	/** The name input's kana keyboard: s typed, then OK. */
	private static void type(GlHost host, String s) {
		assertTrue(host.frames(120, QuizTest::asking));
		// Typing waits a little after the keyboard shows.
		host.frames(30);
		QuizTest.type(host, s);
		host.tap(QuizTest.vc().btnOk);
	}

	/**
	 * Plot 1 and plot 2 from a new game: ハルカ's hour (the flowers given), her 11:00 page and the gold bookmark; a
	 * shake opens the hidden scenario, which ends at the restart page; the name and keyword typed; the game left on
	 * plot 2's page (its bookmark and the plot mark saved) opens the plot's scenario at the next start with the plot's
	 * name, and its end saves and goes back to the title.
	 */
	@Test
	public void fromANewGameAShakeOpensPlot1AndTheGameLeftOnPlot2sPageOpensPlot2AtTheNextStart() throws Exception {
		Play p = new Play();
		p.newGame(0, false);
		p.pickSecond();
		p.next();
		p.next();
		p.tapWords("はなをわたす");
		while (p.settle() != ScriptData.SCRIPT_STATE_CHARACTER_SELECT) p.next();
		p.characterSelect();
		p.pickCenter();
		p.next();
		GlHost host = plot1Page(p.host);
		GlHost.shake();
		// Up to 2400 frames for the shake check to finish and the hidden scenario to open.
		assertTrue(host.frames(2400, () -> onPage(ScriptPlotTask.PLOT1_LABEL)));
		assertEquals(ScriptPlotTask.PLOT1_SUCCESS1_NAME, CriSound.getIns().CueName[CriSound.CRI_PLAYER_SE]);
		assertTrue(ScriptPlotTask.GetExecPlot1());
		tap(host);
		assertTrue(host.frames(120, () -> onPage(ScriptPlotTask.PLOT1_END_LABEL)));
		assertFalse(ScriptPlotTask.GetExecPlot1());
		assertNull(GlHost.findTask("ScriptPlotTask"));
		tap(host);
		type(host, "みな");
		assertTrue(host.frames(120, () -> onPage("SR_NAME") && !AppDelegate_Share.getIns().navController.isTrasiton()));
		tap(host);
		type(host, "あい");
		assertTrue(host.frames(120, () -> onPage("SR_KEYWORD")));
		tap(host);
		// The system file is read only after it is written and the save has ended. Byte 4 holds
		// the plot mark.
		assertTrue(host.frames(120, () -> onPage(ScriptPlotTask.PLOT2_START_LABEL) && systemData().length() > 0 && !SaveLoad.SAVELOADEXITCHK()));
		assertEquals(1, Files.readAllBytes(systemData().toPath())[4]);

		// A new GlHost starts the program again, with the files saved above.
		GlHost next = new GlHost();
		next.behindLicenceCheck();
		// the new game's opening asks about the guides first
		assertTrue(next.frames(900, () -> {
			// Each guide question is answered 否 until the plot's page shows.
			if (GlHost.button("否") != null) next.tap(GlHost.button("否"));
			return ScriptTask.GetLpScriptTask() != null && onPage(ScriptPlotTask.PLOT2_LABEL);
		}));
		assertEquals(10, ScriptData.instance().GetCurrentCharacterIndex());
		assertEquals("the name back", "もうひとつのはなし。みながめざめる。", GlHost.text());
		// The start that opens plot 2 sets byte 4 back to 0.
		assertEquals("the plot mark is used up", 0, Files.readAllBytes(systemData().toPath())[4]);

		tap(next);
		assertTrue(next.frames(600, () -> titleShown()));
		assertFalse(ScriptPlotTask.GetExecPlot2());
		byte[] mark = Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(SaveLoad.SioriFileName(0)).toPath());
		// The bookmark holds the plot's label starting at byte 115.
		assertEquals("the plot's bookmark saved at its end", ScriptPlotTask.PLOT2_LABEL, new String(mark, 115, ScriptPlotTask.PLOT2_LABEL.length()));
	}

	@Test
	public void notShakenTheFailureSoundPlaysAndThePageStays() throws Exception {
		GlHost host = plot1Page(StoryEnding.playFrom("SR_PLOT1"));
		assertTrue(host.frames(2400, () -> GlHost.findTask("ScriptPlotTask") == null));
		assertEquals(ScriptPlotTask.PLOT1_FAILURED_NAME, CriSound.getIns().CueName[CriSound.CRI_PLAYER_SE]);
		assertTrue(onPage(ScriptPlotTask.PLOT1_START_LABEL));
		assertFalse(ScriptPlotTask.GetExecPlot1());
	}

	/** A tap on the page: the quiz screen's name input waits for the kana keyboard. */
	private static QuizVC input(GlHost host) {
		ScriptData.instance().OperationTapPressGesture(null);
		assertTrue(host.frames(120, QuizTest::asking));
		return QuizTest.vc();
	}

	@Test
	public void theNameTypedOnTheKanaKeyboardIsInTheText() throws Exception {
		GlHost host = StoryEnding.playFrom("SR_NAME");
		QuizVC vc = input(host);
		assertEquals(quiz_txt.quiztxt_name, vc.questionLabel.getLabel());
		QuizTest.type(host, "みな");
		host.tap(vc.btnOk);
		assertTrue(host.frames(120, () -> onPage("SR_NAME") && !AppDelegate_Share.getIns().navController.isTrasiton()));
		assertEquals("なまえはヤマダみな。", GlHost.text());
	}

	@Test
	public void theKeywordTypedIsSavedWithThePlotMark() throws Exception {
		GlHost host = StoryEnding.playFrom("SR_KEYWORD");
		QuizVC vc = input(host);
		QuizTest.type(host, "あい");
		host.tap(vc.btnOk);
		assertTrue(host.frames(120, () -> onPage("SR_KEYWORD")));
		ScriptData.instance().OperationTapPressGesture(null);
		assertTrue(host.frames(120, () -> onPage(ScriptPlotTask.PLOT2_START_LABEL) && systemData().length() > 0 && !SaveLoad.SAVELOADEXITCHK()));
		// The keyword is kept in bytes 6 to 17 as Shift_JIS padded with zeros. あい takes 4 bytes,
		// followed by 8 zeros.
		byte[] keyword = Arrays.copyOfRange(Files.readAllBytes(systemData().toPath()), 6, 18);
		assertArrayEquals(Arrays.copyOf("あい".getBytes(SnsBuilder.SJIS), 12), keyword);
	}

	/** The plot mark set but its bookmark gone: the start falls back to the logos and the title. */
	@Test
	public void aFailedPlot2LoadGoesBackToTheTitle() throws Exception {
		byte[] sys = new byte[SaveLoad.SYSTEM_SIZE];
		// The file holds only SAVE_ID and the plot mark at byte 4; no bookmark file is written.
		System.arraycopy(SaveLoad.SAVE_ID.getBytes(), 0, sys, 0, 4);
		sys[4] = 1;
		Files.write(systemData().toPath(), sys);
		GlHost.putData();
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		int[] frame = { 0 };
		assertTrue(host.frames(1200, () -> {
			// A touch every 20 frames gets past the logos. 否 is answered 10 frames apart from the
			// touch, so the two never land on the same frame.
			if (++frame[0] % 20 == 0) host.touch(640, 360);
			if (frame[0] % 20 == 10 && GlHost.button("否") != null) host.tap(GlHost.button("否"));
			return titleShown();
		}));
		assertFalse(ScriptPlotTask.GetExecPlot2());
		// The mark is cleared even though plot 2 could not load.
		assertEquals(0, Files.readAllBytes(systemData().toPath())[4]);
	}
}
