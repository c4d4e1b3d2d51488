package pelvinor.trans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;

import cri.sample.CRIMovieTask;
import cri.sample.ManaGLPlayer;

import host.GlHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logos after the save checks, from Proj428Activity with the data on the device. */
@RunWith(RobolectricTestRunner.class)
public class TitleTaskTest {

	@Test
	public void theLogoMovieThenTheCriLogoEachEndOnATap() throws Exception {
		GlHost.putData();
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		assertTrue(host.frames(300, () -> GlHost.findTask("TitleTask") != null));
		TitleTask t = (TitleTask) GlHost.findTask("TitleTask");
		// Logo 1 is the movie. The wait ends once it has a live handle.
		assertTrue(host.frames(120, () -> t.m_nCurLogo == 1 && CRIMovieTask.CHECK_MOVIEHANDLE(t.m_nMovieHandle)));
		host.frames(30);
		// After 30 more frames the player is on screen and the movie is still running.
		assertTrue(ManaGLPlayer.showPlayerFlg);
		assertTrue(CRIMovieTask.CHECK_MOVIEHANDLE(t.m_nMovieHandle));

		// A tap on the screen's centre ends the movie early, and the next logo is an image.
		host.touch(640, 360);
		assertTrue(host.frames(60, () -> t.imageView != null));
		assertFalse(CRIMovieTask.CHECK_MOVIEHANDLE(t.m_nMovieHandle));
		// The image must have a real texture id, the same one the texture list holds for the logo
		// file.
		assertNotEquals(65535, t.imageView.image.glTexId);
		assertEquals(PParaboLib.getPTexture().isLoadedFile("criware_mb960x640sbf.png"), t.imageView.image.glTexId);
		// Both fonts are loaded by the time the logo image shows.
		assertNotNull(POrigFont.getData("SkipStd-B"));
		assertNotNull(POrigFont.getData("sn4_p03"));

		host.frames(40);
		host.touch(640, 360);
		// A tap on the image logo leads to the Title task within 20 frames.
		assertTrue(host.frames(20, () -> GlHost.findTask("Title") != null));
	}
}
