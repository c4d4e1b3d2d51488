package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import host.GlHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.LogInfoVC;
import pelvinor.trans.script.Play;
import pelvinor.trans.script.ScriptData;

/** The bookmark jobs from the title: new game, continue, the bookmark screen's extras, auto-save. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {

	@Test
	public void newGameTakesASlotAsksForGuidesAndOffersTheCharacters() throws Exception {
		Play p = new Play();
		SaveLoadVC vc = p.bookmarks("从头开始");
		// A fresh install shows three empty slots.
		assertEquals("SaveLoadVC \"01\" \"NO DATA\" \"02\" \"NO DATA\" \"03\" \"NO DATA\" \"选择书签\" [返回] [操作说明]", GlHost.dump());
		// Cell index 1 is the row labelled "02". nSelSaveData keeps that index.
		p.host.tapCell(vc.tblDataSelect, 1);
		assertTrue(p.host.frames(600, () -> GlHost.button("否") != null));
		// The question wraps across lines, so newlines are dropped before the compare.
		assertEquals("kachinaViewController \"要在游戏中显示指南（游戏说明）吗？　初次玩游戏的玩家，推荐选择【是】。\" [是] [否]", GlHost.dump().replace("\n", ""));
		p.answer("否");
		p.settle();
		assertEquals("あさのえきまえ。きょうもまちはにぎやかだ。", GlHost.text());
		p.next();
		p.characterSelect();
		assertEquals("CharacterSelectTaskVC \"请选择主人公\" \"10:00~11:00\" [返回] [时间表]", GlHost.dump());
		assertEquals(1, AppDelegate_Share.getIns().nSelSaveData);
		// Declining the guides leaves the hint setting at 0.
		assertEquals(0, GameWork.instance().GetHint());
	}

	/** The bookmark header in slot's file, read as the bookmark screen reads it. */
	private static SaveLoad.SioriHeader_t.Siori_header header(int slot) {
		// The headers are read from the files anew on each call. Slot validity is asserted before
		// the header is returned.
		SaveLoad screen = new SaveLoad()._init(SaveLoad.MODE_SL_LOAD, SaveLoad.KIND_SL_TITLE);
		screen.SioriHeaderAllRead();
		assertEquals(0, screen.SioriHeaderCurrentValidChk(slot));
		return screen.GetSioriHeaderPointer(slot).s;
	}

	@Test
	public void eachRestartablePageIsAutoSavedIntoTheCurrentBookmark() throws Exception {
		Play p = new Play();
		p.newGame(2, false);
		// Nothing is written to slot 2 until the first restartable page.
		assertFalse(p.host.activity.getFileStreamPath("SHIORI02.DAT").exists());
		p.pickCenter();
		assertEquals("A1000_0010", header(2).label.getString());
		p.next();
		p.next();
		SaveLoad.SioriHeader_t.Siori_header h = header(2);
		assertEquals("A1000_0020", h.label.getString());
		// The title is Shift_JIS bytes, and only getStrLen of them are decoded.
		assertEquals("どこへ　いく？", new String(h.title.data, 0, h.title.getStrLen(), "SJIS"));
		// charatime is in minutes: 10 * 60 + 10 = 610, shown as "10:10" on the bookmark screen.
		assertEquals(10 * 60 + 10, h.charatime);
		// Auto-save writes only the chosen slot, never slot 00.
		assertFalse(p.host.activity.getFileStreamPath("SHIORI00.DAT").exists());
	}

	@Test
	public void continueShowsWhatEachSlotHoldsAndResumesWhereItWasSaved() throws Exception {
		Play p = new Play().start(false);
		p.next();
		p.next();
		p.backToTitle();
		SaveLoadVC vc = p.bookmarks("继续游戏");
		// The "10:10" here is the saved charatime of 610 minutes.
		assertEquals("SaveLoadVC \"01\" \"どこへ　いく？\" \"游戏时间000:00\" \"END:00\" \"BAD:00\" \"10:10\" \"02\" \"NO DATA\" \"03\" \"NO DATA\" \"选择书签\" [返回] [操作说明]", GlHost.dump());
		p.host.tapCell(vc.tblDataSelect, 0);
		assertEquals(ScriptData.SCRIPT_STATE_SELECT_WAIT, p.settle());
		assertEquals("A1000_0020", Play.script().GetNowLabelStr().getString());
		assertEquals("さて、どこへいこう。こうえんへいくえきへいく", GlHost.text());
	}

	@Test
	public void theBookmarkScreenShowsItsHelpOpensThePublisherPageAndGoesBack() throws Exception {
		Play p = new Play();
		SaveLoadVC vc = p.bookmarks("从头开始");
		p.tap(GlHost.button("操作说明"));
		assertTrue(p.host.frames(120, () -> GlHost.top() instanceof LogInfoVC && !AppDelegate_Share.getIns().navController.isTrasiton()));
		LogInfoVC help = (LogInfoVC) GlHost.top();
		p.host.frames(10);
		assertEquals(960, help.imgView.image.sz[0], 0);
		p.host.tap(help.cancelBtn);
		assertTrue(p.host.frames(120, () -> GlHost.top() == vc && !AppDelegate_Share.getIns().navController.isTrasiton()));

		p.host.tap(vc.btnProduct);
		// The product button opens the page through an ACTION_VIEW intent, which is captured here
		// instead of a browser starting.
		Intent browser = shadowOf(p.host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.publisher.example/games/428/android/index.html", browser.getDataString());

		p.tap(GlHost.button("返回"));
		assertTrue(p.host.frames(300, () -> Play.title() != null));
	}
}
