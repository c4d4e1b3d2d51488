package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import baseSystem.iphone.UITextView;

import cri.sample.CRIWrapper;

import host.GlHost;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Addition_Contents;
import pelvinor.trans.menu.CharacterSelectTask;
import pelvinor.trans.menu.CharacterSelectTaskVC;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.MsgDispV;
import pelvinor.trans.menu.SaveLoad;
import pelvinor.trans.menu.TitleTest;
import pelvinor.trans.TimeChart.vcTimeChart2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

/** The commands given on the scenario's text and the character select's other buttons, on Story. */
@RunWith(RobolectricTestRunner.class)
public class PlayCommandsTest {

	/** A saved file's bytes (none while it is not written). */
	private static byte[] saved(String name) {
		try {
			return Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(name).toPath());
		} catch (IOException e) {
			// A missing or unreadable file reads as no bytes, so the size checks below stay false
			// until the whole file is written.
			return new byte[0];
		}
	}

	@Test
	public void aTwoFingerTapShowsTheBackgroundOnlyWhoseBrightnessIsSavedWithTheBookmark() throws Exception {
		Play p = new Play().start(false);
		p.host.twoFingerTap(640, 300);
		// The two-finger tap hides the page text and leaves only the background with its two
		// buttons.
		assertEquals("kachinaViewController [调整明亮度] [返回本篇]", GlHost.dump());
		assertEquals("", GlHost.text());
		p.press("返回本篇");
		p.until(60, () -> GlHost.text().equals("ぼくはミナト。まちのしんぶんきしゃだ。"));
		p.host.twoFingerTap(640, 300);
		p.press("调整明亮度");
		// The brightness starts at 3; a right fling raises it by one, to 4.
		p.until(60, () -> GlHost.dump().endsWith("\"暗  <<   3   >>  明\""));
		p.host.fling(400, 300, 900, 300);
		assertTrue(GlHost.dump().endsWith("\"暗  <<   4   >>  明\""));
		// a mostly vertical fling that drifts sideways leaves it
		p.host.fling(640, 500, 660, 100);
		assertTrue(GlHost.dump().endsWith("\"暗  <<   4   >>  明\""));
		// a tap confirms; the next restart page's auto-save keeps it
		p.host.touch(640, 300);
		p.host.frames(30);
		assertEquals("kachinaViewController", GlHost.dump());
		p.next();
		p.next();
		// The length check comes first, so the byte is read only from a full bookmark. The
		// brightness is kept at game work offset 2 plus 5, so level 4 reads 9.
		p.until(300, () -> saved("SHIORI00.DAT").length == SaveLoad.SIORI_SIZE && saved("SHIORI00.DAT")[SaveLoad.SIORI_OFS_GAMEWORK + 2] == 4 + 5);
	}

	@Test
	public void flingsShowTheSynopsisAndTurnVoicesOff() throws Exception {
		Play p = new Play().start(false).choose("こうえんへいく");
		p.next();
		assertEquals("ぼくのなまえはアオイミナト。", GlHost.text());
		// right: the synopsis of the scene, then a tap goes back to the page
		p.host.fling(300, 300, 900, 300);
		p.settle();
		assertEquals("あらすじ：ミナトにでんわがきた。", GlHost.text());
		p.next();
		assertEquals("ぼくのなまえはアオイミナト。", GlHost.text());
		// left: voices off (its icon); the voice command goes on at its label without the voice
		p.host.fling(900, 300, 300, 300);
		// The icon shows once voices are off.
		assertFalse(AppDelegate_Share.getIns().voiceIconView.hidden);
		p.next();
		assertEquals("「もしもし、きこえますか」", GlHost.text());
		// The label's voice cue is not playing: the page went on without it.
		assertFalse(CRIWrapper.CHECK_AUSE("c01a_0001", 3));
	}

	@Test
	public void theSpecialEpisodeCommandOpensItsEpisode() throws Exception {
		Play p = new Play().start(false);
		// command 1 (SpecialEpiSodeCommandTbl[0 + 1]): four left flings, two pinches in
		for (int i = 0; i < 4; i++) p.host.fling(900, 300, 300, 300);
		p.host.pinchIn(640, 300);
		// The sixth gesture opens the episode; after the fifth its flag is still off.
		assertFalse(Addition_Contents.SpecialEpQuizOpenFlagGet(0));
		p.host.pinchIn(640, 300);
		assertTrue(Addition_Contents.SpecialEpQuizOpenFlagGet(0));
		// the notices (the first bonus also opens the title's extras), then the system data saved with it (bonus flags at 60)
		AppDelegate_Share app = AppDelegate_Share.getIns();
		List<String> notices = new ArrayList<>();
		// An alert can stay up over several frames, so a notice is recorded only when it differs
		// from the last one. Each alert is closed with its first button so the next one can show.
		p.until(900, () -> {
			MsgDispV v = app.msgDispView;
			if (v != null && v.alert != null && !v.alert.hidden) {
				String notice = ((UITextView) v.alert.subviews.get(0)).mstartData;
				if (notices.isEmpty() || !notices.get(notices.size() - 1).equals(notice)) notices.add(notice);
				p.host.tap(v.alert.buttons.get(0));
			}
			// The wait ends only when the system file is full size and the bonus flag byte, 60 +
			// AC_FLAG_SPECIAL_1, is 1.
			return saved(SaveLoad.SYSTEM_FILE).length == SaveLoad.SYSTEM_SIZE && saved(SaveLoad.SYSTEM_FILE)[60 + Addition_Contents.AC_FLAG_SPECIAL_1] == 1;
		});
		// Exactly these two notices, in this order.
		assertEquals(List.of(MsgDisp.MsgTbl_Bonus[0], MsgDisp.MsgTbl_Bonus[6]), notices);
	}

	@Test
	public void theStationPageVibratesTheDevice() throws Exception {
		Play p = new Play().start(false);
		ShadowVibrator vibrator = shadowOf((Vibrator) p.host.activity.getSystemService(Context.VIBRATOR_SERVICE));
		p.next();
		p.next();
		// The first pages do not vibrate.
		assertEquals(0, vibrator.getMilliseconds());
		// A choice is picked with two taps on its words, as elsewhere in these tests.
		p.tapWords("えきへいく");
		p.tapWords("えきへいく");
		p.settle();
		assertEquals("えきはひとでいっぱいだ。でんしゃがゆれた。", GlHost.text());
		// The station page vibrates for 1000 ms.
		assertEquals(1000, vibrator.getMilliseconds());
	}

	@Test
	public void theElevenOClockSelectRefusesLockedCardsOpensTheTimeChartAndGoesBackToTheTitle() throws Exception {
		// ミナト's and ハルカ's 10:00 hours played
		Play p = new Play().start(false).choose("こうえんへいく");
		// The select's card positions, s_pos_table, are used further down to touch the locked
		// card.
		CharacterSelectTaskVC vc = p.nextHour();
		// the 10:00 select after ミナト's hour (ハルカ's first scene not read): its time chart, and back
		p.press("时间表");
		p.until(300, () -> GlHost.top() instanceof vcTimeChart2 && !AppDelegate_Share.getIns().navController.isTrasiton());
		p.press("返回");
		p.characterSelect();
		p.host.fling(900, 360, 300, 360);
		p.host.frames(60);
		p.pickCenter();
		p.next();
		p.next();
		p.tapWords("はなをわたす");
		p.settle();
		while (Play.script().m_nCurrentState != ScriptData.SCRIPT_STATE_CHARACTER_SELECT) p.next();
		p.characterSelect();
		String select = "CharacterSelectTaskVC \"请选择主人公\" \"11:00~12:00\" [返回] [时间表]";
		assertEquals(select, GlHost.dump());
		// the card right of ハルカ is locked: the error sound, and the select stays
		p.host.fling(300, 360, 900, 360);
		p.host.frames(60);
		// Cleared so that only the sounds of the next touch are checked.
		p.host.played.clear();
		p.host.touch(vc.s_pos_table[0].x, vc.s_pos_table[0].y);
		p.host.frames(30);
		assertEquals(List.of(TitleTest.errorSound()), p.host.played);
		// SEQ_RUN means the select did not move on after the locked card.
		assertEquals(CharacterSelectTask.SEQ_RUN, CharacterSelectTask.GetLpInstance().m_nSeqNo);
		assertEquals(select, GlHost.dump());
		// ハルカ's time chart, and back
		p.host.fling(900, 360, 300, 360);
		p.host.frames(60);
		p.press("时间表");
		p.until(300, () -> GlHost.top() instanceof vcTimeChart2 && !AppDelegate_Share.getIns().navController.isTrasiton());
		// The time chart opened from the select records ENTER_MODE_KYARA as its enter mode.
		assertEquals(Flow_System_To.ENTER_MODE_KYARA, Flow_System_To.GetLpFlow_System_To().GetEnterMode());
		p.press("返回");
		p.characterSelect();
		// "返回": asked, then the title
		p.press("返回");
		p.until(120, () -> GlHost.dump().contains("要返回标题画面吗？"));
		p.answer("是");
		p.until(600, () -> Play.title() != null);
	}
}
