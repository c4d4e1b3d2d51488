package pelvinor.android428google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.media.AudioManager;

import baseSystem.PParaboLib;

import cri.sample.CriSound;
import cri.sample.ManaGLPlayer;

import host.GlHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.TitleTest;

/** The shell's jobs from the activity: the back key, pause and resume, ringer and headset. */
@RunWith(RobolectricTestRunner.class)
public class Proj428ActivityTest {

	@Test
	public void theBackKeyAsksBeforeEndingTheApp() throws Exception {
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		String shown = "dialog \"アプリ終了確認\" \"アプリを終了しますか？\" [YES] [NO]";
		host.back();
		// frames(n, cond) tells whether cond held within n frames. The dialog is matched on its
		// full dump text.
		assertTrue(host.frames(10, () -> GlHost.dump().equals(shown)));
		GlHost.pressDialog(AlertDialog.BUTTON_NEGATIVE);
		// No game data was put, so declining the dialog returns to the download prompt and the
		// activity stays.
		host.frames(10);
		assertFalse(host.activity.isFinishing());
		assertTrue(GlHost.dump().startsWith("StartingDownload"));

		host.back();
		assertTrue(host.frames(10, () -> GlHost.dump().equals(shown)));
		GlHost.pressDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.frames(10, host.activity::isFinishing));
	}

	@Test
	public void pauseStopsTheFramesAndTheCriPlayersAndResumeBringsThemBack() throws Exception {
		// The data is put first so the start goes straight to TitleTask without the download
		// prompt.
		GlHost.putData();
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		assertTrue(host.frames(300, () -> GlHost.findTask("TitleTask") != null));
		host.controller.pause();
		// While paused the renderer holds no task, and every CRI player is in its pause state.
		assertNull(PParaboLib.GetPGlView().getRenderer().task);
		for (int i = 0; i < CriSound.CRI_PLAYER_NUM; i++) assertTrue(CriSound.getPouseType(i));

		host.controller.resume();
		assertNotNull(PParaboLib.GetPGlView().getRenderer().task);
		for (int i = 0; i < CriSound.CRI_PLAYER_NUM; i++) assertFalse(CriSound.getPouseType(i));
	}

	@Test
	public void anActivityMadeAgainAfterAPauseKeepsTheRunningGame() throws Exception {
		GlHost host = TitleTest.titleShown();
		Object game = PParaboLib.GetMainGame();
		// The game object is held outside the activity, so the new activity must find the same one
		// and a renderer task.
		host.controller.recreate();
		assertSame(game, PParaboLib.GetMainGame());
		assertNotNull(PParaboLib.GetPGlView().getRenderer().task);
	}

	@Test
	public void silentWithoutAHeadsetMutesTheCriVolumesAndTheSystemSounds() throws Exception {
		GlHost host = TitleTest.titleShown();
		host.frames(60);
		float bgm = CriSound.getVolume(CriSound.CRI_PLAYER_BGM);
		// The BGM volume is taken before the ringer change so the headset can be shown to restore
		// exactly this value.
		assertNotEquals(0f, bgm, 0f);

		host.ringer(AudioManager.RINGER_MODE_SILENT);
		assertEquals(0f, CriSound.getVolume(CriSound.CRI_PLAYER_BGM), 0f);
		assertEquals(0f, ManaGLPlayer.getVolume(), 0f);
		// Cleared so only sounds from the next tap count. In silent mode without a headset, none
		// may play.
		host.played.clear();
		host.tap(AppDelegate_Share.getIns().titleController.btnLoadGame);
		assertEquals(List.of(), host.played);

		// A headset lifts the mute: the saved BGM volume, movie volume 1 and the error sound come
		// back.
		host.headset(true);
		assertEquals(bgm, CriSound.getVolume(CriSound.CRI_PLAYER_BGM), 0f);
		assertEquals(1f, ManaGLPlayer.getVolume(), 0f);
		host.tap(AppDelegate_Share.getIns().titleController.btnLoadGame);
		assertEquals(List.of(TitleTest.errorSound()), host.played);
	}
}
