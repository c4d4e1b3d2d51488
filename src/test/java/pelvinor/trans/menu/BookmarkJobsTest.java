package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GlHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Play;

/** The bookmark jobs from the title: J05 new game, J06 continue, J07 the bookmark screen's extras, J21 auto-save. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {

	@Test
	public void newGameTakesASlotAsksForGuidesAndOffersTheCharacters() throws Exception {
		Play p = new Play();
		SaveLoadVC vc = p.bookmarks("从头开始");
		assertEquals("SaveLoadVC \"01\" \"NO DATA\" \"02\" \"NO DATA\" \"03\" \"NO DATA\" \"选择书签\" [返回] [操作说明]", GlHost.dump());
		p.host.tapCell(vc.tblDataSelect, 1);
		assertTrue(p.host.frames(600, () -> GlHost.button("否") != null));
		assertEquals("kachinaViewController \"要在游戏中显示指南（游戏说明）吗？　初次玩游戏的玩家，推荐选择【是】。\" [是] [否]", GlHost.dump().replace("\n", ""));
		p.answer("否");
		p.settle();
		assertEquals("あさのえきまえ。きょうもまちはにぎやかだ。", GlHost.text());
		p.next();
		p.characterSelect();
		assertEquals("CharacterSelectTaskVC \"请选择主人公\" \"10:00~11:00\" [返回] [时间表]", GlHost.dump());
		assertEquals(1, AppDelegate_Share.getIns().nSelSaveData);
		assertEquals(0, GameWork.instance().GetHint());
	}
}
