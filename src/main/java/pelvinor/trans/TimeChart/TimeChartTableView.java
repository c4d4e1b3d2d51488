/*
 * Extends UITableView with a per-instance list of SectionCell groups, each wrapping its own cell
 * list; construction forwards the frame and content-size arrays to the superclass before creating
 * the empty section list.
 */
package pelvinor.trans.TimeChart;

import baseSystem.iphone.UITableView;
import baseSystem.iphone.UITableViewCell;

import java.util.ArrayList;

/**
 * @brief Table View
 * 
 *  UITableViewを継承して時間割専用UITableViewを作成する。
 * 
 */
public class TimeChartTableView extends UITableView {

	/**
	 * @brief セクションごとのセルを保持する
	 */
	public static class SectionCell {
		
		/** セクション内のUITableViewCellを格納する */
		ArrayList<UITableViewCell> cell;
		
		/** コンストラクタ */
		public SectionCell() {
			cell = new ArrayList<UITableViewCell>(8);
		}
	};

	ArrayList<SectionCell> section;
	
	public TimeChartTableView(float[] rect, float[] cSize) {
		super(rect, cSize);
		// Capacities 12 and 8 only presize the lists; both start empty and grow as items are
		// added.
		section = new ArrayList<SectionCell> (12);
	}
	
	/* (non-Javadoc)
	 * @see baseSystem.iphone.UITableView#dealloc()
	 */
	@Override
	public void dealloc() {
		super.dealloc();
		
	}

}
