package pelvinor.trans.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import baseSystem.PDeviceInfo;
import baseSystem.saveload.SaveLoadIP;

import gameSystem.include.Task;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SaveLoad jobs run as the task tree runs them, one frame per TranslateMessage. */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PDeviceInfo.InitGlobal();
		PDeviceInfo.GetIns().setActivity(null, context);
		SaveLoadIP.InitSLProc();
		Task.Clear();
		Task.Init();
		Addition_Contents.BonusFlagInit();
	}

	private void run(int mode, int kind) {
		SaveLoad.Create(mode, kind, 0, 0, null);
		for (int i = 0; i < 5 && SaveLoad.SAVELOADEXITCHK(); i++) {
			Task.TranslateMessage();
		}
		assertFalse("the job ends", SaveLoad.SAVELOADEXITCHK());
	}

	private void write(String name, byte[] data) throws IOException {
		try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(data);
		}
	}

	private static byte[] bookmark(String id, int playtime) {
		byte[] data = new byte[SaveLoad.SIORI_SIZE];
		System.arraycopy(id.getBytes(StandardCharsets.US_ASCII), 0, data, 0, 4);
		data[15] = (byte)playtime;
		data[16] = (byte)(playtime >> 8);
		return data;
	}

	@Test
	public void titleContinueCheckFollowsTheBookmarkFiles() throws IOException {
		run(2, 5);
		assertFalse("no bookmark: start is the default", SaveLoad.SAVEDATACHK());

		write("SHIORI01.DAT", bookmark("0001", 600));
		run(2, 5);
		assertTrue(SaveLoad.SAVEDATACHK());

		SaveLoad screen = new SaveLoad()._init(2, 4);
		screen.SioriHeaderAllRead();
		assertEquals(1, screen.SioriHeaderCurrentValidChk(0));
		assertEquals(0, screen.SioriHeaderCurrentValidChk(1));
		assertEquals(600, screen.GetSioriHeaderPointer(1).s.playtime);
	}

	@Test
	public void damagedBookmarksCountAsNoData() throws IOException {
		write("SHIORI00.DAT", new byte[100]);
		write("SHIORI02.DAT", bookmark("XXXX", 5));
		run(2, 5);
		assertFalse(SaveLoad.SAVEDATACHK());
	}

	@Test
	public void bonusFlagsSurviveASystemSaveAndLoad() {
		Addition_Contents.MovieOpenFlagSet();
		byte[] saved = Addition_Contents.GetBonusFlag().clone();
		run(1, 8);
		assertEquals(SaveLoad.SYSTEM_SIZE, context.getFileStreamPath("SHIORI99.DAT").length());

		Addition_Contents.BonusFlagInit();
		run(2, 10);
		assertTrue(SaveLoad.s_sysdata_ari);
		assertArrayEquals(saved, Addition_Contents.GetBonusFlag());
	}

	@Test
	public void damagedSystemDataLeavesTheFlagsAlone() throws IOException {
		write("SHIORI99.DAT", new byte[SaveLoad.SYSTEM_SIZE]);
		run(2, 9);
		assertFalse(SaveLoad.s_sysdata_ari);
		assertFalse(Addition_Contents.BonusOpenChk());
	}
}
