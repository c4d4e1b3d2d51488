package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import host.GlHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Play;

/** The main menu, opened in the game by a long press on the quick strip. */
@RunWith(RobolectricTestRunner.class)
public class MenuMainTest {
	/**
	 * %s is "ON" or "OFF", because the auto-save button's title follows the setting.
	 */
	static final String MENU = "MenuMainVC \"主菜单\" \"10:00\" [本篇的操作説明] [时间表] [BADEND列表] [自动保存 %s] [指南] [返回标题画面] [关闭]";

	@Test
	public void autoSaveThePlayGuideImageAndClose() throws Exception {
		Play p = new Play().start(false);
		p.mainMenu();
		assertEquals(String.format(MENU, "ON"), GlHost.dump());

		p.press("自动保存 ON");
		p.until(60, () -> GlHost.dump().equals(String.format(MENU, "OFF") + " \"设定已应用。\" [确认]"));
		assertEquals(0, GameWork.instance().GetAutoSave());
		p.press("确认");

		p.press("本篇的操作説明");
		// Waiting for the transition to end makes sure the cancel tap reaches the info screen.
		p.until(120, () -> GlHost.top() instanceof MenuInfoVC && !AppDelegate_Share.getIns().navController.isTrasiton());
		MenuInfoVC info = (MenuInfoVC) GlHost.top();
		assertNotEquals(65535, info.imgView.image.glTexId);
		p.tap(info.cancelBtn);
		p.press("关闭");
		p.until(120, () -> GlHost.dump().equals("kachinaViewController"));
	}

	@Test
	public void backToTitleIsRefusedWhileASaveRuns() throws Exception {
		Play p = new Play().start(false);
		p.mainMenu();
		p.host.played.clear();
		// The save job is created but no frame runs it, so it is still running when
		// OperationDecide(5) asks for the back-to-title item.
		SaveLoad.Create(3, 1, 0, 0, null);
		MenuMain.GetpMenuMain().OperationDecide(5);
		assertEquals(List.of(TitleTest.errorSound()), p.host.played);
		// Sixty frames later the menu must still be the same, so the refusal did not leave the
		// menu.
		p.host.frames(60);
		assertEquals(String.format(MENU, "ON"), GlHost.dump());
		p.press("关闭");
	}
}
