package baseSystem.iphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import baseSystem.PGl.PPoly;
import baseSystem.PParaboLib;
import baseSystem.touch.PTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvinor.android428google.Proj428Activity;

/** Drags and flicks, as PTouch hands them to a view, keep a scroll view's offset within its content. */
@RunWith(RobolectricTestRunner.class)
public class UIScrollViewTest {

	private UIView root;

	@Before
	public void setUp() {
		Robolectric.buildActivity(Proj428Activity.class).setup();
		root = new UIView();
	}

	/** One touch event in PTouch's EX slot, handed to the view the way eventTouch does. */
	private static void touch(UIView v, int type, float exY) {
		PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
		// td[0] holds a point inside the view, and td[4] the EX event with its delta; y1 is y
		// minus exY.
		td[0].x = 50; td[0].y = 50;
		td[4].eventType = type;
		td[4].y = 50; td[4].y1 = 50 - (int) exY;
		td[4].exY = exY;
		v.sendEventTouch(td);
	}

	/** draws root as one frame does; the first quad of that frame */
	private PPoly.Poly2D.Poly2DData drawFrame() {
		PPoly.Poly2D poly = PParaboLib.getPPoly().getPoly2D();
		poly.allReset();
		PPoly.Poly2D.Poly2DData first = poly.getPolyData();
		root.show(null);
		return first;
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++) drawFrame();
	}

	@Test
	public void dragPastTheEndBouncesBackToTheLastLine() {
		UITextView text = new UITextView(new float[]{0, 0, 200, 100}, new float[]{200, 100});
		text.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10");	// 10 lines of font size + 1
		root.addSubview(text);
		// Content is 10 lines of size+1 minus the frame height 100. For example, size 20 gives
		// -110.
		float bottom = -(10 * (text.font.size + 1) - 100);

		touch(text, PTouch.TAP_TYEP_SCROLL, 2000);	// finger moves up far past the end
		// The drag first overshoots past the last line, then the frames bounce it back.
		assertTrue(text.contentOffset[1] < bottom);
		frames(60);
		assertEquals(bottom, text.contentOffset[1], 0);
	}

	@Test
	public void flingDeceleratesAndStopsInsideTheTable() {
		UITableView table = new UITableView(new float[]{0, 0, 100, 100}, new float[]{100, 1000});
		table.setRowHeight(50);
		for (int i = 0; i < 20; i++) table.addCell(new UITableViewCell(), new UITableView.NSIndexPath(0, i));
		root.addSubview(table);

		// A negative exY is an upward flick.
		touch(table, PTouch.TAP_TYEP_FLING, -6000);	// fast flick upwards
		assertTrue(table.animedScrooll);
		frames(5);
		assertTrue(table.contentOffset[1] < -300);
		frames(300);
		assertFalse(table.animedScrooll);
		// -(1000 - 101) = -899.
		assertEquals(-(1000 - (100 + 1)), table.contentOffset[1], 0);	// limit minus frame and header
	}

	@Test
	public void contentIsDrawnClippedAndShiftedByTheOffset() {
		UIScrollView scroll = new UIScrollView(new float[]{30, 40, 100, 100}, new float[]{100, 300});
		UIView child = new UIView();
		child.setFrame(5, 150, 10, 10);
		scroll.addContentSubView(child);
		root.addSubview(scroll);
		// The content is shifted up by 120.
		scroll.setContentOffset(new float[]{0, -120});

		PPoly.Poly2D.Poly2DData p = drawFrame();
		while (p.drawType != PPoly.Poly2D.DRAWTYPE_CLIP) p = p.next;
		assertEquals(30, p.pos[0], 0);
		assertEquals(40, p.pos[1], 0);
		while (p.pos[2] != 10) p = p.next;	// the child's quad, in the clip's coordinates
		// The child's y is 150 - 120 = 30, relative to the clip at (30,40). The walk above stops
		// at the first quad 10 wide.
		assertEquals(5, p.pos[0], 0);
		assertEquals(30, p.pos[1], 0);
		assertEquals(40, scroll.ofsPos[1] + scroll.frame[1], 0);	// screen position kept for touches
	}
}
