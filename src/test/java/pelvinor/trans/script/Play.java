package pelvinor.trans.script;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import baseSystem.iphone.UIButton;
import baseSystem.iphone.UIView;

import gameSystem.font.vwMoji;

import host.GlHost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pelvinor.trans.TitleTask;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.CharacterSelectTask;
import pelvinor.trans.menu.CharacterSelectTaskVC;
import pelvinor.trans.menu.SaveLoadVC;
import pelvinor.trans.menu.TitleVC;

/** A player's hands for the scenario jobs: from the start (behind the licence check, data set on the device) through the screens, with GlHost. */
public class Play {
	public final GlHost host;

	/** The program started, behind the licence check, up to the title screen (logos skipped with a tap). */
	public Play() throws IOException {
		GlHost.putData();
		host = new GlHost();
		host.behindLicenceCheck();
		// A tap at (20, 20) is made only while the title task runs and the activity exists,
		// skipping the logos; up to 3000 frames.
		assertTrue(host.frames(3000, () -> {
			if (TitleTask.TitleTaskRunChk() && host.activity != null) host.touch(20, 20);
			return title() != null;
		}));
	}

	/** The title screen once its buttons take touches, else null. */
	public static TitleVC title() {
		// The title counts only when it is on top and shown, its task runs, "从头开始" is present and
		// no transition is running.
		return GlHost.top() instanceof TitleVC && !GlHost.top().view.hidden && GlHost.findTask("Title") != null
				&& GlHost.button("从头开始") != null && !AppDelegate_Share.getIns().navController.isTrasiton() ? (TitleVC) GlHost.top() : null;
	}

	public static ScriptData script() {
		return ScriptData.instance();
	}

	/** Title → button → the bookmark screen. */
	public SaveLoadVC bookmarks(String button) {
		host.tap(GlHost.button(button));
		assertTrue(host.frames(300, () -> GlHost.top() instanceof SaveLoadVC && !AppDelegate_Share.getIns().navController.isTrasiton()));
		return (SaveLoadVC) GlHost.top();
	}

	/** "从头开始", a bookmark slot, the guide question answered (hint on or off), the opening page, up to the character select. */
	public CharacterSelectTaskVC newGame(int slot, boolean hint) {
		host.tapCell(bookmarks("从头开始").tblDataSelect, slot);
		answer(hint ? "是" : "否");
		settle();
		next();
		// With hints on, the character select's guide must be confirmed before it takes a pick.
		if (hint) press("确认"); // the character select's guide
		return characterSelect();
	}

	/** Waits for a message's button and presses it. */
	public void answer(String button) {
		assertTrue(GlHost.dump(), host.frames(600, () -> GlHost.button(button) != null));
		// As in press, 30 frames pass after the button appears before the tap.
		host.frames(30);
		host.tap(GlHost.button(button));
	}

	/** Waits for the character select to take touches. */
	public CharacterSelectTaskVC characterSelect() {
		assertTrue(GlHost.dump(), host.frames(900, () -> CharacterSelectTask.GetLpInstance() != null
				&& CharacterSelectTask.GetLpInstance().m_nSeqNo == CharacterSelectTask.SEQ_RUN && GlHost.top() instanceof CharacterSelectTaskVC));
		host.frames(30);
		return (CharacterSelectTaskVC) GlHost.top();
	}

	/** A tap on the middle card of the character select; waits for the first page. */
	public void pickCenter() {
		CharacterSelectTaskVC vc = (CharacterSelectTaskVC) GlHost.top();
		// s_pos_table[0] is the middle card's point.
		host.touch(vc.s_pos_table[0].x, vc.s_pos_table[0].y);
		settle();
	}

	/** A swipe to the left on the character select brings its second card (the right one) to the middle; a tap there picks it. */
	public void pickSecond() {
		CharacterSelectTaskVC vc = (CharacterSelectTaskVC) GlHost.top();
		// Any card animation must end before the fling, and after it the middle must hold a
		// character other than 0.
		until(120, () -> !vc.setAnimeFlag);
		host.fling(900, 360, 300, 360);
		until(120, () -> !vc.setAnimeFlag && CharacterSelectTaskVC.getCenterChara() != 0);
		pickCenter();
	}

	/** A new game's first character's first page. */
	public Play start(boolean hint) {
		newGame(0, hint);
		pickCenter();
		return this;
	}

	/** ミナト's opening choice answered: こうえんへいく (its first line, taken on one tap) or えきへいく (a first tap marks it, a second picks it). */
	public Play choose(String answer) {
		next();
		next();
		tapWords(answer);
		// えきへいく is not taken on one tap: the first tap marks it and the second picks it.
		if (answer.equals("えきへいく")) tapWords(answer);
		settle();
		return this;
	}

	/** Pages turned until the hour ends at the character select. */
	public CharacterSelectTaskVC nextHour() {
		while (settle() != ScriptData.SCRIPT_STATE_CHARACTER_SELECT) next();
		return characterSelect();
	}

	/** Runs frames until the script waits for the player (a page, a choice) or has gone elsewhere; returns its state. */
	public int settle() {
		host.frames(900, () -> {
			// No state counts as settled while a navigation transition runs.
			if (AppDelegate_Share.getIns().navController.isTrasiton()) return false;
			int st = script().m_nCurrentState;
			// The character select counts only once its task is at SEQ_RUN.
			return st == ScriptData.SCRIPT_STATE_PAGE_WAIT || st == ScriptData.SCRIPT_STATE_SELECT_WAIT
					|| st == ScriptData.SCRIPT_STATE_CHARACTER_SELECT && CharacterSelectTask.GetLpInstance() != null
							&& CharacterSelectTask.GetLpInstance().m_nSeqNo == CharacterSelectTask.SEQ_RUN;
		});
		// The state is returned even when the 900 frames run out, since the frames' result is not
		// checked here.
		host.frames(5);
		return script().m_nCurrentState;
	}

	/** A tap on the message window (the screen's middle): the next page. */
	public void next() {
		host.touch(640, 300);
		settle();
	}

	/** The quick strip under the message window (long press: main menu; double tap: auto-play; up-fling: time chart). */
	public static final float STRIP_X = 500, STRIP_Y = 680;

	/** A long press on the quick strip: the main menu. */
	public void mainMenu() {
		host.longPress(STRIP_X, STRIP_Y);
		assertTrue(GlHost.dump(), host.frames(300, () -> GlHost.button("返回标题画面") != null && !AppDelegate_Share.getIns().navController.isTrasiton()));
	}

	/** Main menu → "返回标题画面": back on the title screen. */
	public void backToTitle() {
		mainMenu();
		tap(GlHost.button("返回标题画面"));
		assertTrue(GlHost.dump(), host.frames(600, () -> title() != null));
	}

	/** The letters of words as the message window shows them. */
	public static List<vwMoji> letters(String words) {
		List<vwMoji> all = new ArrayList<>();
		collect(GlHost.top().view, all);
		// This finds the first run of consecutive letters in view-tree order that spells words;
		// empty words give an empty list, and no match gives null.
		for (int i = 0; i + words.length() <= all.size(); i++) {
			StringBuilder sb = new StringBuilder();
			for (int j = 0; j < words.length(); j++) sb.append(all.get(i + j).mojiStr);
			if (sb.toString().equals(words)) return all.subList(i, i + words.length());
		}
		return null;
	}

	private static void collect(UIView v, List<vwMoji> all) {
		// Hidden subtrees and letters with a null mojiStr are left out.
		if (v.hidden) return;
		if (v instanceof vwMoji && ((vwMoji) v).mojiStr != null) all.add((vwMoji) v);
		for (UIView s : v.subviews) collect(s, all);
	}

	/** A tap on the middle letter of words in the message window. */
	public void tapWords(String words) {
		List<vwMoji> l = letters(words);
		assertNotNull(words + " not in " + GlHost.text(), l);
		// The middle letter is size / 2, so six letters give index 3.
		host.tap(l.get(l.size() / 2));
	}

	/** Runs frames until done holds (fails showing the screen if it never does). */
	public void until(int max, java.util.function.BooleanSupplier done) {
		// The failure message carries the screen dump, its text and the script state.
		assertTrue(GlHost.dump() + " {" + GlHost.text() + "} state " + script().m_nCurrentState, host.frames(max, done));
	}

	/** Waits for the shown button titled title and taps it. */
	public void press(String title) {
		// The button must be shown with no transition running, within 120 frames.
		assertTrue(GlHost.dump(), host.frames(120, () -> GlHost.button(title) != null && !AppDelegate_Share.getIns().navController.isTrasiton()));
		host.frames(30);
		host.tap(GlHost.button(title));
	}

	public void tap(UIButton b) {
		assertNotNull(GlHost.dump(), b);
		host.tap(b);
	}
}
