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

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.SnsBuilder;

/** SaveLoad jobs run as the task tree runs them, one frame per TranslateMessage. */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PDeviceInfo.InitGlobal();
		PDeviceInfo.GetIns().setActivity(null, context);
		// Each test starts with the save/load process initialised, an empty task tree and cleared
		// bonus flags.
		SaveLoadIP.InitSLProc();
		Task.Clear();
		Task.Init();
		Addition_Contents.BonusFlagInit();
	}

	private void run(int mode, int kind) {
		SaveLoad.Create(mode, kind, 0, 0, null);
		// The job gets at most five task frames; one still running after that fails the check
		// below.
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

	private static byte[] bookmark(String id) {
		byte[] data = new byte[SaveLoad.SIORI_SIZE];
		// Only the first four bytes carry the id, in ASCII; the rest of the bookmark stays zero.
		System.arraycopy(id.getBytes(StandardCharsets.US_ASCII), 0, data, 0, 4);
		return data;
	}

	private static void autoSaveEnds() {
		// The auto-save advances on script frames, so this waits on SnsBuilder.frame rather than
		// TranslateMessage.
		for (int i = 0; i < 5 && SaveLoad.SAVELOADEXITCHK(); i++) SnsBuilder.frame();
		assertFalse(SaveLoad.SAVELOADEXITCHK());
	}

	/**
	 * P2 is a restartable page that sets flag 100: its PAGE auto-saves the bookmark (slot 0). Back at
	 * the title (InitScript) the flags are cleared; continuing from slot 0 shows its header and brings
	 * the flag and the page back.
	 */
	@Test
	public void autoSavedBookmarkLoadsBack() throws Exception {
		new SnsBuilder().file("k01a.xml").flow("P2", "TITLE")
			.label("P2").op(0x22, 0x01, 0x01).op(0x5C, 0x02, 0, 100).op(0x1F, 0x00).op(0, 0).start();
		ScriptData sd = ScriptData.instance();
		sd.StartScript(0);
		SnsBuilder.runToPageWait();
		autoSaveEnds();
		assertEquals(SaveLoad.SIORI_SIZE, RuntimeEnvironment.getApplication().getFileStreamPath("SHIORI00.DAT").length());

		sd.InitScript();
		// One frame lets InitScript's clearing take effect before the flag is read.
		SnsBuilder.frame();
		assertEquals(0, sd.flag.FlagGetVariable(100));
		SaveLoad.Create(2, 4, 0, 0, null);
		// The load job reads the headers; SioriHeaderCurrentValidChk gives 0 once slot 0's header
		// is valid, and the wait is at most five frames.
		for (int i = 0; i < 5 && SaveLoad.GetLpSaveLoad().SioriHeaderCurrentValidChk(0) != 0; i++) SnsBuilder.frame();
		SaveLoad.SioriHeader_t.Siori_header h = SaveLoad.GetLpSaveLoad().GetSioriHeaderPointer(0).s;
		assertEquals("P2", h.label.getString());
		assertEquals("TITLE", AppDelegate_Share.getIns().saveLoadController.tmpCell.get(0).titleLabel.getLabel());
		assertEquals(Flow_Box_Make.GetDay(), h.SaveDay);

		// Operation(0) continues from slot 0.
		SaveLoad.GetLpSaveLoad().Operation(0);
		SnsBuilder.runToPageWait();
		assertEquals(1, sd.flag.FlagGetVariable(100));
		assertEquals("P2", sd.GetNowLabelStr().getString());
		assertEquals("P2", sd.GetCharacterLastRestartPageLabel(0).getString());
		autoSaveEnds();
	}

	@Test
	public void damagedBookmarksCountAsNoData() throws IOException {
		// One file is too short for a bookmark and the other is full size with a wrong id; both
		// must read as no data.
		write("SHIORI00.DAT", new byte[100]);
		write("SHIORI02.DAT", bookmark("XXXX"));
		run(2, 5);
		assertFalse(SaveLoad.SAVEDATACHK());
	}

	@Test
	public void bonusFlagsSurviveASystemSaveAndLoad() {
		Addition_Contents.MovieOpenFlagSet();
		// The clone keeps the values before BonusFlagInit clears them, whether or not GetBonusFlag
		// hands out its own array.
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
		// A system file of the right size but all zeros must be refused, so s_sysdata_ari stays
		// false and no bonus opens.
		write("SHIORI99.DAT", new byte[SaveLoad.SYSTEM_SIZE]);
		run(2, 9);
		assertFalse(SaveLoad.s_sysdata_ari);
		assertFalse(Addition_Contents.BonusOpenChk());
	}
}
