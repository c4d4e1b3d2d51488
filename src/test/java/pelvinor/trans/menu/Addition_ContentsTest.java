package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import baseSystem.iphone.UIButton;
import baseSystem.iphone.UITableView;
import baseSystem.iphone.UITableViewCell;
import baseSystem.iphone.UIView;

import cri.sample.ManaGLPlayer;

import host.GlHost;

import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.StoryExtras;

/** The extras menu from the title, with bonus flags in the system data. */
@RunWith(RobolectricTestRunner.class)
public class Addition_ContentsTest {

	/** The system data with these bonus flags set (BonusFlag[60] sits at 60 in SHIORI99.DAT). */
	static void systemData(int... flags) throws Exception {
		byte[] sys = new byte[SaveLoad.SYSTEM_SIZE];
		System.arraycopy(SaveLoad.SAVE_ID.getBytes(), 0, sys, 0, 4);
		for (int f : flags) sys[60 + f] = 1;
		Files.write(RuntimeEnvironment.getApplication().getFileStreamPath(SaveLoad.SYSTEM_FILE).toPath(), sys);
	}

	/** The bonus flags as saved in SHIORI99.DAT. */
	static byte[] savedFlags() throws Exception {
		byte[] sys = Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(SaveLoad.SYSTEM_FILE).toPath());
		byte[] flags = new byte[60];
		System.arraycopy(sys, 60, flags, 0, 60);
		return flags;
	}

	/** Frames until done holds with no screen change under way. */
	static boolean settle(GlHost host, BooleanSupplier done) {
		return host.frames(900, () -> done.getAsBoolean() && !AppDelegate_Share.getIns().navController.isTrasiton());
	}

	/** The extras task's mode (MODE_AC_*). */
	static int mode() {
		return ReflectionHelpers.getField(Addition_Contents.GetLpAddition_Contents(), "m_MODE");
	}

	static boolean listShown() {
		return GlHost.top() instanceof Addition_ContentsVC && Addition_Contents.GetLpAddition_Contents() != null
				&& mode() == Addition_Contents.MODE_AC_MAIN;
	}

	/** From the title, the extras button, until the extras list is shown. */
	static GlHost extrasShown(int... flags) throws Exception {
		systemData(flags);
		GlHost host = TitleTest.titleShown();
		host.tap(AppDelegate_Share.getIns().titleController.btnBonusContents);
		assertTrue(settle(host, Addition_ContentsTest::listShown));
		return host;
	}

	static Addition_ContentsVC list() {
		return AppDelegate_Share.getIns().additionController;
	}

	/** The titles of the list's rows. */
	static List<String> rows() {
		List<String> titles = new ArrayList<>();
		for (UITableViewCell c : list().tblDataSelect.cell) titles.add(((Addition_ContentsCell) c).titleLabel.getLabel());
		return titles;
	}

	/** A tap on row i of the list, where the table lays it out. */
	static void tapRow(GlHost host, int i) {
		UITableView t = list().tblDataSelect;
		host.touch(t.ofsPos[0] + t.frame[0] + t.frame[2] / 2,
				t.ofsPos[1] + t.frame[1] + t.contentOffset[1] + i * (t.getRowHeight() + t.getInterVal()) + t.getRowHeight() / 2);
	}

	/** The shown button titled title on the top screen (a message box's too). */
	static UIButton button(String title) {
		return button(GlHost.top().view, title);
	}

	private static UIButton button(UIView v, String title) {
		if (v.hidden) return null;
		if (v instanceof UIButton && title.equals(((UIButton) v).getTitle(0))) return (UIButton) v;
		for (UIView s : v.subviews) {
			UIButton b = button(s, title);
			if (b != null) return b;
		}
		return null;
	}

	/** The letters the script has put on the screen. */
	static String shownText() {
		Object frame = ReflectionHelpers.getStaticField(Manuscript.class, "m_spFontFrame");
		int n = ReflectionHelpers.getField(frame, "mFontInfoNum");
		Object[] info = ReflectionHelpers.getField(frame, "m_pFontInfo");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append((char) (int) ReflectionHelpers.getField(info[i], "code"));
		return sb.toString();
	}

	/** The colour of the movie frame on the screen (RGB565). */
	static int movieColour() {
		return ManaGLPlayer.showPlayerFlg && ManaGLPlayer.bb != null ? ManaGLPlayer.bb.duplicate().order(ByteOrder.nativeOrder()).getShort(0) & 0xFFFF : -1;
	}

	/** Frames until a special episode waits on its page. */
	static boolean episodePage(GlHost host) {
		return settle(host, () -> GlHost.top() instanceof SpecialEpisodeVC && ScriptData.instance().IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT));
	}

	@Test
	public void rowsFollowTheBonusFlagsAndLeavingSavesTheNewMarkCleared() throws Exception {
		GlHost host = extrasShown(0, 1, 5, 6, 28);
		assertTrue(GlHost.dump(), GlHost.dump().endsWith("\" [狂热问答４２８] [花絮] [影像] [返回]"));
		assertEquals(List.of("开场", "预告１１：００－１２：００", "预告１２：００－１３：００", "预告１３：００－１４：００", "预告１４：００－１５：００",
				"预告１５：００－１６：００", "预告１６：００－１７：００", "预告１７：００－１８：００", "预告１８：００－２０：００"), rows());
		host.tap(list().episodeBtn);
		// episode 1 is open; the hint table leads from it to episode 12, shown as a hint row
		assertEquals(List.of("特别章节１", "特别章节１２"), rows());

		host.tap(list().backBtn);
		assertTrue(settle(host, () -> GlHost.top() instanceof TitleVC && Title.GetlpTitle().m_mode == Title.MODE_TI_MAIN));
		assertEquals(0, savedFlags()[Addition_Contents.AC_FLAG_NEW]);
		assertEquals(1, savedFlags()[Addition_Contents.AC_FLAG_SPECIAL_1]);
		assertEquals("TitleVC [从头开始] [继续游戏] [附加内容] \"(c)Example Works\"", GlHost.dump());
	}

	@Test
	public void aTrailerRowWithoutTheTimeSlotMoviesShowsItsOwnTitle() throws Exception {
		extrasShown(0, Addition_Contents.AC_FLAG_MOVIE_SUZUNE);
		assertEquals(List.of("铃音篇预告"), rows());
	}

	@Test
	public void aMovieRowPlaysItsMovieAndATapOrItsEndReturnsToTheList() throws Exception {
		GlHost host = extrasShown(0, 1);
		tapRow(host, 0);
		assertTrue(host.frames(300, () -> movieColour() == 0x07E0));
		host.touch(640, 360);
		// back well before the opening's 3 s
		assertTrue(host.frames(60, Addition_ContentsTest::listShown));
		assertTrue(settle(host, Addition_ContentsTest::listShown));
		tapRow(host, 1);
		assertTrue(host.frames(300, () -> movieColour() == 0x128B));
		assertTrue(settle(host, Addition_ContentsTest::listShown));
		assertEquals(-1, movieColour());
	}

	@Test
	public void anOpenRowPlaysItsEpisodeAndItsEndButtonReturnsToTheList() throws Exception {
		GlHost host = extrasShown(0, 6);
		tapRow(host, 0);
		assertTrue(episodePage(host));
		assertEquals(StoryExtras.text(1), shownText());
		// played from the extras list: no page record, auto-save or flowchart
		assertTrue(ScriptData.instance().IsEnableMenuList());

		SpecialEpisodeVC vc = AppDelegate_Share.getIns().specialEpisodeController;
		host.tap(vc.ivQMenuGuideView);
		host.frames(30);
		assertEquals("SpecialEpisodeVC [特别花絮结束] [自动播放]", GlHost.dump());
		host.tap(vc.btnQMSPEnd);
		assertTrue(settle(host, Addition_ContentsTest::listShown));
		assertEquals(List.of("特别章节１", "特别章节１２"), rows());
	}

	@Test
	public void autoPlayTakesAnEpisodeToItsEnd() throws Exception {
		GlHost host = extrasShown(0, 6, 7);
		tapRow(host, 1);
		assertTrue(episodePage(host));
		assertEquals(StoryExtras.text(2), shownText());
		SpecialEpisodeVC vc = AppDelegate_Share.getIns().specialEpisodeController;
		host.tap(vc.ivQMenuGuideView);
		host.frames(30);
		host.tap(vc.btnQMSPAutoPlay);
		assertTrue(ScriptData.instance().autoplay.IsAutoPlayEnable());
		assertTrue(settle(host, Addition_ContentsTest::listShown));
	}

	@Test
	public void aHintRowShowsItsHint() throws Exception {
		GlHost host = extrasShown(0, 6);
		tapRow(host, 1);
		assertTrue(settle(host, () -> GlHost.top() instanceof olvcSelBadendHint));
		olvcSelBadendHint hint = AppDelegate_Share.getIns().badEndHintController;
		assertEquals("olvcSelBadendHint [关闭] \"ヒント\" \"" + addition_contents_txt.ac_hint_tbl[11] + "\"", GlHost.dump());
		assertEquals(addition_contents_txt.ac_hint_tbl[11], hint.tvHint.mstartData);
		assertEquals(addition_contents_txt.ac_hint_tbl[11].replace("\n", ""), String.join("", hint.tvHint.lineData));
		host.tap(hint.btnBack);
		assertTrue(settle(host, Addition_ContentsTest::listShown));
	}

	@Test
	public void rowsArePackedInFlagOrderWithHintRowsForTheEpisodesTheyLeadTo() {
		byte[] flags = new byte[60];
		flags[Addition_Contents.AC_FLAG_MOVIE_SUZUNE] = 1;
		flags[Addition_Contents.AC_FLAG_SPECIAL_1] = 1;
		flags[Addition_Contents.AC_FLAG_SPECIAL_3] = 1;
		flags[Addition_Contents.AC_FLAG_SPECIAL_14] = 1;
		Addition_Contents.BonusFlagAllSet(flags);
		Addition_Contents ac = new Addition_Contents(Addition_Contents.ENTER_MODE_AC_TITLE);
		ac.init();
		ac.AcBoardSet();
		// without the trailers' flag, Suzune's trailer is the first movie row
		assertEquals(1, ac.GetDispBoadNum(Addition_ContentsVC.MOVIE_BTN));
		assertEquals(Addition_Contents.AC_CONTENTS_MOVIE_SUZUNE, ac.GetTitleNo(Addition_ContentsVC.MOVIE_BTN, 0));
		assertEquals(0, ac.GetDispBoadNum(Addition_ContentsVC.QUIZ_BTN));
		// episodes 1, 3 and 14 open; 1 leads to 12 (hint), 3 leads to 14 (already open)
		int[][] expected = { { Addition_Contents.AC_CONTENTS_SPECIAL_1, 1 }, { Addition_Contents.AC_CONTENTS_SPECIAL_3, 1 },
				{ Addition_Contents.AC_CONTENTS_SPECIAL_12, 2 }, { Addition_Contents.AC_CONTENTS_SPECIAL_14, 1 } };
		assertEquals(expected.length, ac.GetDispBoadNum(Addition_ContentsVC.EPISODE_BTN));
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], ac.GetTitleNo(Addition_ContentsVC.EPISODE_BTN, i));
			assertEquals(expected[i][1], ac.GetDispBoad(Addition_ContentsVC.EPISODE_BTN, i));
		}
	}
}
