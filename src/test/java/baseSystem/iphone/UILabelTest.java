package baseSystem.iphone;

import static org.junit.Assert.assertEquals;

import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvinor.android428google.Proj428Activity;

/** A label draws the text it was given where its alignment, measured by its font, puts it. */
@RunWith(RobolectricTestRunner.class)
public class UILabelTest {

	/** draws root as one frame does; the first text quad of that frame */
	private static PPoly.Poly2D.Poly2DData textQuad(UIView root) {
		PPoly.Poly2D poly = PParaboLib.getPPoly().getPoly2D();
		poly.allReset();
		PPoly.Poly2D.Poly2DData p = poly.getPolyData();
		root.show(null);
		while (p.drawType != PPoly.Poly2D.DRAWTYPE_TEXTRUE_EX) p = p.next;
		return p;
	}

	@Test
	public void placesTextByAlignmentAndFontMeasure() throws Exception {
		Robolectric.buildActivity(Proj428Activity.class).setup();
		UIView root = new UIView();
		UILabel label = new UILabel();
		label.setFrame(10, 20, 300, 40);
		label.setLabel("選択 ABC", 30);
		root.addSubview(label);
		// The expected values come from the label's own font measure, not a fixed width.
		int len = label.getFont().measureStringLen("選択 ABC");

		PPoly.Poly2D.Poly2DData q = textQuad(root);
		// Integer division. Vertically, (40-30)/2 = 5 gives y 25.
		assertEquals(10 + (300 - len) / 2, q.pos[0], 0);	// centre by default
		assertEquals(20 + (40 - 30) / 2, q.pos[1], 0);

		label.setTextAlignment(UITextView.UITextAlignmentRight);
		assertEquals(10 + 300 - len, textQuad(root).pos[0], 0);
		label.setTextAlignment(UITextView.UITextAlignmentLeft);
		assertEquals(10, textQuad(root).pos[0], 0);
	}
}
