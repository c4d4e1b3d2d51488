package cri.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import baseSystem.PEnv;
import baseSystem.util.PLoader;

import java.io.File;
import java.nio.ByteOrder;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sound and movies as the program drives them, over the CRI stand-in and the data set in download/. */
@RunWith(RobolectricTestRunner.class)
public class CRIWrapperTest {

	/**
	 * Runs before every test. The paths are set before CreateSdFilesList builds the index from
	 * them, and the old sound instance is dropped before Init, so each case starts from the same
	 * data and players.
	 */
	@Before
	public void initCri() {
		// The data set as PDeviceInfo.SetPaths and StartingDownLoadTask leave it: the SD root and its index.
		PEnv.SD_ROOT_PATH = new File("download").getAbsolutePath();
		PEnv.SOUND_ROOT_PATH = PEnv.SD_ROOT_PATH + "/sbydata/p1/sd/";
		PLoader.CreateSdFilesList();
		CriSound.deleteIns();
		CRIWrapper.Init();
	}

	/**
	 * Advances the main looper's clock by ms, then runs one sound step. idle(0) only runs the work
	 * that is already due.
	 */
	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// The sound step of each frame (CRIWrapper.ExecuteMain2 → CriAudioMain).
		CriSound.upDate();
	}

	@Test
	public void titleBgmStartsAfterItsWaitAndStopsAfterItsFade() {
		CRIWrapper.PRELOAD_BGM("bgm_a06");
		CRIWrapper.PLAY_BGM("bgm_a06", 20.0f, 0, 30);
		idle(0);
		// The BGM is still stopped right after the call because its start waits. One 480 ms step
		// is enough for both the wait and the fade.
		assertEquals(CriSound.CRI_STATUS_STOP, CriSound.getStatus(CriSound.CRI_PLAYER_BGM));
		idle(480);
		assertEquals(CriSound.CRI_STATUS_PLAYING, CriSound.getStatus(CriSound.CRI_PLAYER_BGM));

		CRIWrapper.STOP_BGM("bgm_a06", 30, 0);
		idle(0);
		// The fade has only begun, so the BGM still plays.
		assertEquals(CriSound.CRI_STATUS_PLAYING, CriSound.getStatus(CriSound.CRI_PLAYER_BGM));
		idle(480);
		assertEquals(CriSound.CRI_STATUS_STOP, CriSound.getStatus(CriSound.CRI_PLAYER_BGM));
	}

	@Test
	public void aCueNotInItsBankPlaysNothing() {
		CRIWrapper.PLAY_BGM("bgm_z99", 100.0f, 0, 0);
		idle(0);
		// A cue missing from its bank leaves no sound number (-1), no stop type and no playing
		// state.
		assertEquals(-1, CriSound.getSoundNo(CriSound.CRI_PLAYER_BGM));
		assertEquals(CriSound.CRI_TYPE_NON, CriSound.getIns().playStopType[CriSound.CRI_PLAYER_BGM]);
		assertEquals(CriSound.CRI_STATUS_STOP, CriSound.getStatus(CriSound.CRI_PLAYER_BGM));
	}

	@Test
	public void logoMoviePlaysToItsEnd() {
		// The path CRIMovieTask.PlaySofdecPlayer finds for "chun_logo", played as ManaGLPlayer.setPlayer plays it;
		// setPlayer then shows the player and draws, which needs the GL system, not built here.
		CRIMovieTask.sfdGLPlayer.play(PLoader.SearchSDPath("chun_logo.usm") + "chun_logo.usm");
		ManaGLPlayer.showPlayerFlg = true;
		assertArrayEquals(new float[] { 512, 288 }, ManaGLPlayer.getMovieSize(), 0f);

		idle(1500);
		// A progress of 0.5 after 1.5 s means a 3 s movie (1500 / 3000). The second 1.5 s step
		// therefore runs past its end.
		assertTrue(CRIMovieTask.CHECK_MOVIEHANDLE(0));
		assertEquals(0.5f, CRIMovieTask.getMovieProgress(), 0.01f);
		CRIMovieTask.sfdGLPlayer.upData();
		// duplicate() leaves bb's own position and order alone. The first pixel is read in native
		// order and masked to an unsigned 16-bit value.
		assertEquals(0xF800, ManaGLPlayer.bb.duplicate().order(ByteOrder.nativeOrder()).getShort(0) & 0xFFFF);

		idle(1500);
		assertFalse(CRIMovieTask.CHECK_MOVIEHANDLE(0));
	}
}
