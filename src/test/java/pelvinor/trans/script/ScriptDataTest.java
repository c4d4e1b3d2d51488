package pelvinor.trans.script;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSValue;
import baseSystem.PEnv;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;
import gameSystem.include.Task;
import pelvinor.android428google.Proj428Activity;
import pelvinor.trans.GameWork;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;

/** The scenario interpreter on a small to.sns, loaded and run the way ScriptTask drives it. */
@RunWith(RobolectricTestRunner.class)
public class ScriptDataTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	ScriptData sd;
	ScriptTask task;

	@Before
	public void load() throws Exception {
		SnsBuilder b = new SnsBuilder().file("k01a.xml")
			.label("START").op(0x22, 0x01, 0x00).text("こんにちは").op(0x1F, 0x00)
			.op(0x53, 0x04, 0, 0, 0, 2, 0, 0).str("CHOICE_A").op(46, 0).str("CHOICE_B")
			.label("CHOICE_A").text("はい").op(0x5E, 0x00).text("あ").op(0x1F, 0x00).op(0x59, 0x07, 0).str("NOWHERE")
			.label("CHOICE_B").text("いいえ").op(0x5E, 0x00).text("い").op(0x1F, 0x00).op(0xAC, 0x00).op(0, 0);
		File etc = new File(tmp.getRoot(), "sbydata/pack1/etc");
		etc.mkdirs();
		Files.write(new File(etc, "to.sns").toPath(), b.build());
		Files.write(new File(etc, "to.flo").toPath(), b.buildFlo());
		PParaboLib.CreateSystem(Robolectric.buildActivity(Proj428Activity.class).get(), RuntimeEnvironment.getApplication());
		PEnv.SD_ROOT_PATH = tmp.getRoot().getPath();
		PLoader.CreateSdFilesList();
		Task.Init();
		AppDelegate_Share.getIns().application();
		AppDelegate_Share.getIns().FadeMainGamen(0, 0);
		GameWork.Create();
		GameChunkLoader.Create().Init();
		ScriptData.InitGlobalData();
		ScriptTask.InitGlobalData();
		ScriptTask.Create(false, null);
		sd = ScriptData.instance();
		task = ScriptTask.GetLpScriptTask();
		// unsync_datainit: Load until the resident chunk is in, then AnalyzeScriptData until
		// s_bInited, while the frames step the chunk loaders
		ScriptData.IsUnSyncExec = true;
		for (int i = 0; i < 500 && !(ScriptTask.IsLoaded() && sd.s_bInited); i++) {
			Task.TranslateMessage();
			if (!ScriptTask.IsLoaded()) task.Load();
			else sd.AnalyzeScriptData();
		}
		ScriptData.IsUnSyncExec = false;
		assertTrue(sd.s_bInited);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) task.Entry();
	}

	/** a tap in the middle of choice n's letters, where the game screen shows them */
	private void tapChoice(int n) {
		AppDelegate_Share app = AppDelegate_Share.getIns();
		int start = sd.select.m_nNormalSpriteIndexStart[n], end = sd.select.m_nNormalSpriteIndexEnd[n];
		float x = (sd.select.m_nX[n] * 0.75f * PDeviceInfo.get428Scale() + app.GetEndPosX(start + 1, end + 1)) / 2;
		float y = (app.GetStartPosY(start) + app.GetEndPosY(end)) / 2;
		sd.OperationTapPressGesture(NSValue.valueWithCGPoint(new float[] { x, y }));
	}

	@Test
	public void missingLabelGoesBackToTheTitle() {
		sd.StartScript(0);
		frames(30);
		sd.OperationTapPressGesture(null);
		frames(30);
		tapChoice(0);
		tapChoice(0);
		frames(30);
		assertEquals("CHOICE_A", sd.GetNowLabelStr().getString());
		sd.OperationTapPressGesture(null);
		frames(2);
		assertEquals(31, sd.m_nCurrentState);
	}

	@Test
	public void textPageWaitsForTapThenChoiceJumpsToItsLabel() {
		sd.StartScript(0);
		frames(30);
		assertEquals(9, sd.m_nCurrentState);
		assertEquals(5, Manuscript.instance().GetNormalLetterSpriteIndex());
		sd.OperationTapPressGesture(null);
		frames(30);
		assertEquals(10, sd.m_nCurrentState);
		assertEquals(2, sd.select.m_nSelection);
		tapChoice(1);
		tapChoice(1);
		frames(30);
		assertEquals("CHOICE_B", sd.GetNowLabelStr().getString());
		assertEquals(9, sd.m_nCurrentState);
	}

	@Test
	public void lineEdgeRulesKnowThePunctuationAndUtf16TextConverts() {
		Manuscript m = Manuscript.instance();
		assertTrue(m.IsKinsokuAtTop('、') && m.IsKinsokuAtTop('」') && m.IsKinsokuAtEnd('「') && m.IsBurasageMoji('。'));
		assertFalse(m.IsKinsokuAtTop('あ') || m.IsKinsokuAtEnd('」'));

		sd.m_nEncodingType = 1;
		short[] dst = new short[3];
		assertEquals(2, m.ConvertUTF16(dst, 1, new Adr(new byte[] { 9, 0x42, 0x30, 0x01, 0x30 }, 1), 2));
		assertArrayEquals(new short[] { 0, 'あ', '、' }, dst);
	}
}
