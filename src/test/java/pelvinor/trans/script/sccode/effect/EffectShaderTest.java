package pelvinor.trans.script.sccode.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import baseSystem.PEnv;
import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;
import baseSystem.iphone.UINavigationController;
import baseSystem.util.PLoader;
import gameSystem.gpu.shader.ScratchNoiseShader;
import gameSystem.gpu.shader.WhiteNoiseShader;
import pelvinor.android428google.Proj428Activity;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.kachinaViewController;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;

/** Effect shaders on a layer of the game screen's BGView, drawn through PPoly as a frame does. */
@RunWith(RobolectricTestRunner.class)
public class EffectShaderTest {

	private BGView bg;
	private PPoly.Poly2D poly;

	@Before
	public void startGameScreen() {
		Robolectric.buildActivity(Proj428Activity.class).setup();
		PParaboLib.GetPGlView().getRenderer().onSurfaceCreated(null, null);
		poly = PParaboLib.getPPoly().getPoly2D();

		AppDelegate_Share app = AppDelegate_Share.getIns();
		app.kachinaController = new kachinaViewController("game");
		if (app.navController == null) app.navController = new UINavigationController();
		app.navController.topViewController = app.kachinaController;
		bg = app.kachinaController.captureImageView;
		bg.setImage(0, 0, "criware_mb960x640sbf.png");
		bg.layerView[0].enable = true;
		bg.layerView[0].obj[0].enable = true;
	}

	private List<PPoly.Poly2D.Poly2DData> frame() throws Exception {
		bg.viewShow();
		Field root = PPoly.Poly2D.class.getDeclaredField("root");
		root.setAccessible(true);
		List<PPoly.Poly2D.Poly2DData> queued = new ArrayList<>();
		for (PPoly.Poly2D.Poly2DData p = (PPoly.Poly2D.Poly2DData) root.get(poly); p != null && p.drawType != -1; p = p.next) {
			queued.add(p);
		}
		poly.draw();
		return queued;
	}

	@Test
	public void scratchNoiseDrawsTheLayerWhileItIsOn() throws Exception {
		ScratchNoiseShader ss = ScratchNoiseShader.getIns();
		assertNotEquals(0, ss.m_pShaderBin.id);

		bg.changeShader(0, 0, 5);		// ShaderOn(5, layer, obj) of EffectScratchNoiseInit
		frame();
		assertEquals(1, poly.getDrawNum());
		assertEquals(1.0f, ss.GetShaderTimer(), 0.0f);

		bg.changeShader(0, 0, 0);		// ShaderOff
		frame();
		assertEquals(0, poly.getDrawNum());
		assertEquals(1.0f, ss.GetShaderTimer(), 0.0f);
	}

	@Test
	public void noiseEffectLaysItsNoiseImageOverTheLayer() throws Exception {
		// the noise image of the data set, on the SD data folder
		File dir = new File(PEnv.SD_ROOT_PATH + "/sbydata");
		dir.mkdirs();
		Bitmap img = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		img.eraseColor(Color.MAGENTA);
		try (FileOutputStream out = new FileOutputStream(new File(dir, "effect_noise02.png"))) {
			img.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		PLoader.CreateSdFilesList();

		ScriptTask.s_lpScriptTask = new ScriptTask();
		ScriptTask.s_lpScriptTask.m_spObj = ScriptObj.Create();
		GameChunkLoader.Create();
		Effect.CreateLpEffect();
		Effect fx = Effect.GetLpEffect();
		fx.ExtraRegist(32, 0);
		fx.SetArgv(0, 3);		// count
		fx.SetArgv(1, 1);		// type: effect_noise02
		fx.SetArgv(2, 128);		// alpha
		fx.EffectNoise();		// Init
		bg.changeShader(0, 0, 16);	// its ShaderOn(16, layer, obj)
		// still loading: clip, the layer, the brightness rect, unclip
		assertEquals(4, frame().size());

		fx.EffectNoise();		// Exec
		assertEquals(2, fx.GetCurrentSeq());
		List<PPoly.Poly2D.Poly2DData> queued = frame();
		assertEquals(5, queued.size());
		PPoly.Poly2D.Poly2DData noise = queued.get(2);
		assertEquals(bg.layerView[0].obj[0].TexIndex, queued.get(1).textureID);
		assertTrue(PParaboLib.getPTexture().getTexInfo(noise.textureID).loadFileName.contains("effect_noise02"));
		assertEquals(128 / 255.0f, noise.alpha, 1e-6f);

		fx.SetCurrentSeq(3);
		fx.EffectNoise();		// Stop
		bg.changeShader(0, 0, 0);	// its ShaderOff
		assertEquals(4, frame().size());
	}
}
