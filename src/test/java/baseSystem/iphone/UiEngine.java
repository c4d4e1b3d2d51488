package baseSystem.iphone;

import android.content.Context;

import baseSystem.PDeviceInfo;
import baseSystem.PEnv;
import baseSystem.PGl.PGl3d;
import baseSystem.PGl.PPoly;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.font.PFont;
import baseSystem.touch.PTouch;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pelvinor.android428google.Proj428Activity;

/**
 * The parts of the engine that the UI layer draws and reads touches through (texture manager, GL
 * view, quad list, font, touch view), made as PParaboLib.CreateSystem makes them, without the
 * activity's sound middleware.
 */
final class UiEngine {

	static void create() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		PDeviceInfo.InitGlobal();
		PDeviceInfo.initDeviceInfo(Robolectric.buildActivity(Proj428Activity.class).get(), ctx);
		set("texture", new PTexture(90));
		set("polyData", new PPoly());
		set("glView", new PGl3d(ctx));
		set("pfont", new PFont(PEnv.PFONT_BUFF_SIZE, PEnv.PFONT_QUALITY, PEnv.PFONT_SEG_NUM));
		set("touch", new PTouch(ctx));
	}

	private static void set(String name, Object value) throws Exception {
		Field f = PParaboLib.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(PParaboLib.GetIns(), value);
	}

	/** Draws root as one frame does and returns the first quad of that frame. */
	static PPoly.Poly2D.Poly2DData drawFrame(UIView root) {
		PPoly.Poly2D poly = PParaboLib.getPPoly().getPoly2D();
		poly.allReset();
		PPoly.Poly2D.Poly2DData first = poly.getPolyData();
		root.show(null);
		return first;
	}
}
