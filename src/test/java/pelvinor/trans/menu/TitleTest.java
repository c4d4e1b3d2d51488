package pelvinor.trans.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.GlHost;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import pelvinor.android428google.R;
import pelvinor.trans.etc.AppDelegate_Share;

/** The title screen after the logos, from Proj428Activity with the data on the device. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	/** Starts with the data on the device and taps through the logos to the title screen. */
	public static GlHost titleShown() throws Exception {
		GlHost.putData();
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		int[] frame = { 0 };
		assertTrue(host.frames(600, () -> {
			if (++frame[0] % 20 == 0) host.touch(640, 360);
			return GlHost.top() instanceof TitleVC && Title.GetlpTitle().m_mode == Title.MODE_TI_MAIN
					&& !AppDelegate_Share.getIns().navController.isTrasiton();
		}));
		return host;
	}

	/** System sound 4, as PSound plays it from its resource. */
	public static DataSource errorSound() {
		return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.se_system_base_05);
	}

	@Test
	public void continueWithoutABookmarkPlaysTheErrorSoundAndStays() throws Exception {
		GlHost host = titleShown();
		assertEquals("TitleVC [从头开始] [继续游戏] \"(c)Example Works\"", GlHost.dump());
		host.played.clear();
		host.tap(AppDelegate_Share.getIns().titleController.btnLoadGame);
		host.frames(30);
		assertEquals(List.of(errorSound()), host.played);
		assertEquals("TitleVC [从头开始] [继续游戏] \"(c)Example Works\"", GlHost.dump());
		assertEquals(Title.MODE_TI_MAIN, Title.GetlpTitle().m_mode);
		// the screen changes' animation steps leave the navigation view once they end
		assertEquals(List.of(), ReflectionHelpers.getField(AppDelegate_Share.getIns().navController.view, "userEvents"));
	}

	@Test
	public void theExtrasButtonShowsWhenItsBonusFlagIsSet() throws Exception {
		byte[] sys = new byte[SaveLoad.SYSTEM_SIZE];
		System.arraycopy(SaveLoad.SAVE_ID.getBytes(), 0, sys, 0, 4);
		sys[60] = 1;
		Files.write(RuntimeEnvironment.getApplication().getFileStreamPath(SaveLoad.SYSTEM_FILE).toPath(), sys);
		titleShown();
		assertEquals("TitleVC [从头开始] [继续游戏] [附加内容] \"(c)Example Works\"", GlHost.dump());
	}
}
