package pelvinor.trans.menu;

import baseSystem.iphone.UITableView;
import baseSystem.iphone.UIView;
import baseSystem.util.Adr;

import host.GlHost;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

import pelvinor.trans.TimeChart.cellTimeChart;
import pelvinor.trans.script.Play;

/** The menus' tests' way through the story (Story), and what they find on the menus' screens. */
final class MenusPlay {
	private MenusPlay() {
	}

	/** ミナト's 10:00 read to its TO BE CONTINUED, then ハルカ picked at the character select: both on the time chart. */
	static Play bothCharacters() throws Exception {
		Play p = new Play().start(false).choose("こうえんへいく");
		for (int i = 0; i < 4; i++) p.next();
		p.characterSelect();
		// This is the same left fling as Play.pickSecond, so the second card (ハルカ) comes to the
		// middle for pickCenter.
		p.host.fling(900, 360, 300, 360);
		p.host.frames(60);
		p.pickCenter();
		return p;
	}

	/** The time chart's shown cell of the flowchart box of label. */
	static cellTimeChart cell(String label) {
		return cell(GlHost.top().view, Flow_Box_Make_To.GetHashBoxNo(Adr.Wrap(label)));
	}

	private static cellTimeChart cell(UIView v, int box) {
		// Hidden views and everything under them are skipped, so only a shown cell is returned;
		// with none shown the result is null.
		if (v.hidden) return null;
		// selBoxNo is read by reflection.
		if (v instanceof cellTimeChart && (int) ReflectionHelpers.getField(v, "selBoxNo") == box) return (cellTimeChart) v;
		List<UIView> children = new ArrayList<>(v.subviews);
		// A table keeps its cells in cell as well as in subviews, so both lists are searched.
		if (v instanceof UITableView) children.addAll(((UITableView) v).cell);
		for (UIView s : children) {
			cellTimeChart c = cell(s, box);
			if (c != null) return c;
		}
		return null;
	}

	/** A tap on the bad-end list's tile of a column (character) and row. */
	static void tile(Play p, int col, int row) {
		p.host.frames(30);
		End_ListVC vc = (End_ListVC) GlHost.top();
		float[] t = vc.vwTile.tiledLayer;
		// The point is the scroll view's offset plus its frame plus its contentOffset, plus half a
		// tile past col/row tiles of t[2] by t[3]; for example col 1 with 100-wide tiles lands 150
		// in.
		p.host.touch(vc.vwScrl.ofsPos[0] + vc.vwScrl.frame[0] + vc.vwScrl.contentOffset[0] + t[2] * (col + 0.5f),
				vc.vwScrl.ofsPos[1] + vc.vwScrl.frame[1] + vc.vwScrl.contentOffset[1] + t[3] * (row + 0.5f));
		p.host.frames(30);
	}
}
