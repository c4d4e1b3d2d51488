package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import baseSystem.PEnv;
import baseSystem.PGl.PRenderer;
import baseSystem.PParaboLib;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gameMain.gameRoot;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvinor.android428google.Proj428Activity;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.sccode.effect.BGView;

@RunWith(RobolectricTestRunner.class)
public class ScriptObjTest {
	static final String PIC = "k01a_0010_b01.png";

	ScriptTask task;
	BGView bg;

	void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
		PParaboLib.GetPGlView().getRenderer().onDrawFrame(null);
	}

	static void picture(String name, int w, int h, int color) throws Exception {
		File f = new File(PEnv.SD_ROOT_PATH + "/sbydata/pack1/pic/" + name);
		f.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	/** Start, the game screen (as GameRoot pushes it after the gate), the script task loaded with its ScriptObj. */
	@Before
	public void start() throws Exception {
		Robolectric.buildActivity(Proj428Activity.class).setup();
		PRenderer r = PParaboLib.GetPGlView().getRenderer();
		r.onSurfaceCreated(null, null);
		r.onSurfaceChanged(null, 960, 640);
		frame();
		picture(PIC, 512, 288, 0xff3060c0);
		picture("k01a_0010_b02.png", 512, 288, 0xffc06030);
		PLoader.CreateSdFilesList();
		AppDelegate_Share.getIns().FadeMainGamen(0, 0);
		GameChunkLoader.Create().Init();
		ScriptData.IsUnSyncExec = false;
		task = ScriptTask.Create(false, null);
		for (int i = 0; i < 600 && !ScriptTask.IsLoaded(); i++) frame();
		assertTrue(ScriptTask.IsLoaded());
		// ScriptData is not written yet: keep ScriptTask from analysing (its asynchronous state)
		ScriptData.IsUnSyncExec = true;
		frame();
		bg = AppDelegate_Share.getIns().kachinaController.captureImageView;
	}

	/** What SccodePicture does with the picture it read: load on the chunk loader, put on the layer. */
	void pictureCommand(String file, int layer) {
		Adr name = new Adr(32);
		name.memset(file);
		int n = 0;
		while (!task.m_spObj.PictureLoad(7, name)) {
			assertTrue("loaded in a few frames", n++ < 10);
			frame();
		}
		assertEquals(ChunkLoader.FST_LOADED, task.m_pChunkLoader.GetFileStatusWithName(file));
		task.m_spObj.ChangeTextureImage(layer, 7, name.getString(), 0);
		task.m_pChunkLoader.DestroyWithName(name.getString());
	}

	@Test
	public void pictureCommandBringsThePictureOntoItsLayer() {
		pictureCommand(PIC, 2);
		task.m_spObj.EnableLayer(2);
		frame();

		BGView.LayerSprite ls = bg.layerView[2];
		BGView.LayerObj cur = ls.obj[task.m_spObj.GetLayerCurrentObject(2)];
		assertTrue(ls.enable);
		assertEquals(PIC, cur.loadName);
		assertTrue(cur.enable);
		assertTrue(cur.TexIndex != 65535);
		assertEquals(1280f, task.m_spObj.GetCurrentWidth(2), 0.01f);
		assertFalse(ls.obj[task.m_spObj.GetLayerReverseObject(2)].enable);
	}

	/** A second picture becomes current; the first stays on the reverse object, shown behind only while a transition asks. */
	@Test
	public void reversePictureShowsOnlyDuringTransition() {
		pictureCommand(PIC, 1);
		pictureCommand("k01a_0010_b02.png", 1);
		BGView.LayerSprite ls = bg.layerView[1];
		int cur = task.m_spObj.GetLayerCurrentObject(1), rev = task.m_spObj.GetLayerReverseObject(1);
		assertEquals("k01a_0010_b02.png", ls.obj[cur].loadName);
		assertEquals(PIC, ls.obj[rev].loadName);

		task.m_spObj.PictureReverseCutDispOn(1, 0);		// cross fade: old picture behind
		assertTrue(ls.obj[rev].enable);
		assertEquals(cur, bg.getFrontIdx(ls.obj[0].pri == 1 ? 0 : 1));
		task.m_spObj.PictureReverseCutDispOff(1);
		assertFalse(ls.obj[rev].enable);
		assertTrue(ls.obj[cur].enable);
	}

	/** HonpenDispOff/On: all layers hidden and back, as each frame registers them. */
	@Test
	public void allBgSwitchKeepsLayerStates() {
		task.m_spObj.EnableLayer(0);
		task.m_spObj.AllBgEnable(false);
		frame();
		assertFalse(bg.layerView[0].enable);
		task.m_spObj.AllBgEnable(true);
		frame();
		assertTrue(bg.layerView[0].enable);
		assertFalse(bg.layerView[1].enable);
	}
}
