package baseSystem.iphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import pelvinor.android428google.Proj428Activity;

/** An image view shows its image, or while animating the image its elapsed time selects. */
@RunWith(RobolectricTestRunner.class)
public class UIImageViewTest {

	private static UIImage image(int texId) {
		UIImage img = new UIImage();
		img.glTexId = texId;
		return img;
	}

	/** draws root as one frame does; the texture of the first textured quad */
	private static int drawnTexture(UIView root) {
		PPoly.Poly2D poly = PParaboLib.getPPoly().getPoly2D();
		poly.allReset();
		PPoly.Poly2D.Poly2DData p = poly.getPolyData();
		// The poly list is reset first, so the walk finds this frame's quad. The walk has no end
		// check and needs a textured quad.
		root.show(null);
		while (p.drawType != PPoly.Poly2D.DRAWTYPE_TEXTRUE_EX) p = p.next;
		return p.textureID;
	}

	@Test
	public void playsItsFramesOverTheDurationThenShowsItsImage() throws Exception {
		Robolectric.buildActivity(Proj428Activity.class).setup();
		UIView root = new UIView();
		UIImageView view = new UIImageView();
		view.setFrame(0, 0, 10, 10);
		view.image = image(5);
		view.animationImages = new NSArray();
		view.animationImages.addObject(image(3));
		view.animationImages.addObject(image(4));
		view.animationDuration = 1.0f;
		view.animationRepeatCount = 1;
		root.addSubview(view);
		// Before startAnimating, the still image is drawn.
		assertEquals(5, drawnTexture(root));

		view.startAnimating();
		assertEquals(3, drawnTexture(root));
		// 600 ms of a 1 s duration over two frames falls in the second 500 ms slot.
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		assertEquals(4, drawnTexture(root));
		// After 1100 ms, one repeat is over, so the still image returns.
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		assertEquals(5, drawnTexture(root));
		assertFalse(view.isAnimating());
	}
}
