package baseSystem.iphone;

import static org.junit.Assert.assertEquals;

import baseSystem.PGl.PPoly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A label draws the text it was given where its alignment, measured by its font, puts it. */
@RunWith(RobolectricTestRunner.class)
public class UILabelTest {

	private static PPoly.Poly2D.Poly2DData textQuad(UIView root) {
		PPoly.Poly2D.Poly2DData p = UiEngine.drawFrame(root);
		while (p.drawType != PPoly.Poly2D.DRAWTYPE_TEXTRUE_EX) p = p.next;
		return p;
	}

	@Test
	public void placesTextByAlignmentAndFontMeasure() throws Exception {
		UiEngine.create();
		UIView root = new UIView();
		UILabel label = new UILabel();
		label.setFrame(10, 20, 300, 40);
		label.setLabel("選択 ABC", 30);
		root.addSubview(label);
		int len = label.getFont().measureStringLen("選択 ABC");

		PPoly.Poly2D.Poly2DData q = textQuad(root);
		assertEquals(10 + (300 - len) / 2, q.pos[0], 0);	// centre by default
		assertEquals(20 + (40 - 30) / 2, q.pos[1], 0);

		label.setTextAlignment(UITextView.UITextAlignmentRight);
		assertEquals(10 + 300 - len, textQuad(root).pos[0], 0);
		label.setTextAlignment(UITextView.UITextAlignmentLeft);
		assertEquals(10, textQuad(root).pos[0], 0);
	}
}
