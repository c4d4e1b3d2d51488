package pelvinor.trans.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pelvinor.trans.script.SnsBuilder.frame;
import static pelvinor.trans.script.SnsBuilder.runToPageWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.sccode.effect.BGView;

@RunWith(RobolectricTestRunner.class)
public class ScriptObjTest {
	static final String PIC = "k01a_0010_b01", PIC2 = "k01a_0010_b02";

	ScriptTask task;
	BGView bg;

	/**
	 * START: PAGE, PICTURE material 0 on layer 2, LAYER_ON 2, NEW_PAGE,
	 * then PICTURE material 1 on layer 2 with auto transition, NEW_PAGE.
	 */
	@Before
	public void start() throws Exception {
		// The pictures are named before any code, so PIC is material 0 and PIC2 is material 1.
		new SnsBuilder().file("k01a.xml").picture(PIC).picture(PIC2)
			.label("START").op(0x22, 0x01, 0x00).op(0x44, 0x04, 0, 0, 2, 0).op(0x6A, 0x01, 2).op(0x1F, 0x00)
			.op(0x44, 0x04, 0, 1, 2, 1).op(0x1F, 0x00).op(0, 0).start();
		task = ScriptTask.GetLpScriptTask();
		bg = AppDelegate_Share.getIns().kachinaController.captureImageView;
		ScriptData.instance().StartScript(0);
		runToPageWait();
	}

	@Test
	public void pictureCommandBringsThePictureOntoItsLayer() {
		BGView.LayerSprite ls = bg.layerView[2];
		// Each layer holds two objects. The newest picture is in the current one, and the one
		// before is in the reverse one.
		BGView.LayerObj cur = ls.obj[task.m_spObj.GetLayerCurrentObject(2)];
		assertTrue(ls.enable);
		assertEquals(PIC + ".png", cur.loadName);
		assertTrue(cur.enable);
		assertTrue(cur.TexIndex != 65535);
		assertFalse(ls.obj[task.m_spObj.GetLayerReverseObject(2)].enable);
	}

	/** An auto-transition picture: the old one shows behind the new one only while the cross fade runs. */
	@Test
	public void oldPictureShowsBehindOnlyDuringTheTransition() {
		ScriptData sd = ScriptData.instance();
		sd.OperationTapPressGesture(null);
		// At most 30 frames to reach the automatic transition.
		for (int i = 0; i < 30 && !sd.IsState(ScriptData.SCRIPT_STATE_AUTO_TRANS); i++) frame();
		assertTrue(sd.IsState(ScriptData.SCRIPT_STATE_AUTO_TRANS));
		BGView.LayerSprite ls = bg.layerView[2];
		BGView.LayerObj cur = ls.obj[task.m_spObj.GetLayerCurrentObject(2)], rev = ls.obj[task.m_spObj.GetLayerReverseObject(2)];
		assertEquals(PIC2 + ".png", cur.loadName);
		assertEquals(PIC + ".png", rev.loadName);
		assertTrue(rev.enable);
		runToPageWait();
		// Once the page waits again, only the new picture is on.
		assertFalse(rev.enable);
		assertTrue(cur.enable);
	}

	/** HonpenDispOff/On: all layers hidden and back, as each frame registers them. */
	@Test
	public void allBgSwitchKeepsLayerStates() {
		task.m_spObj.AllBgEnable(false);
		frame();
		assertFalse(bg.layerView[2].enable);
		task.m_spObj.AllBgEnable(true);
		frame();
		assertTrue(bg.layerView[2].enable);
		// Layer 1 never had a picture, so turning everything back on leaves it off.
		assertFalse(bg.layerView[1].enable);
	}
}
