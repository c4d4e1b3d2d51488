/*
 * Shows the time label for one board slot of the time chart in a narrow table cell. loadCell
 * stores the row as the board position and redraws; the story position stays as last set on its
 * public field. drawRect looks the board up in the flow system: empty boards show a faint hour
 * marker on every twelfth row, while boards with a box show the box's own time at full opacity.
 */
package pelvinor.trans.TimeChart;

import baseSystem.PDeviceInfo;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITableView;
import baseSystem.iphone.UITableViewCell;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.etc.Define;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.flow_structure_to;

/**
 * セルタイムテーブル制御用のセルクラス
 */
public class cellTimeTable extends UITableViewCell{
	public int selStoryPos = 0;
	public int selBoardPos = 0;
	UIImageView imgWakuView = null;
	UILabel timeStamp = null;
	boolean isUse = false;
	/**
	 * コンストラクタ
	 */
	public cellTimeTable()
	{
		initData();
	}
	public void initData()
	{
        //set Frame
		setFrame(0, 0, 120 * PDeviceInfo.get428Scale(), 160 * PDeviceInfo.get428Scale());

		UIImage imgNotice;
		imgNotice = AppDelegate_Share.getIns().imgMat_Flow.imgPart(23);
		//枠画像
		imgWakuView = new UIImageView();
		imgWakuView.setUIImage( imgNotice );
		// The frame image spans the cell width and is a quarter of that width tall; the label uses
		// the same rectangle and is a child of the image, so the two move together.
		imgWakuView.setFrame(0,0, frame[2], frame[2]/4 );

		//Label Time
        timeStamp = new UILabel();
        timeStamp.setFrame( imgWakuView.frame );
        timeStamp.setText("--:--");
        timeStamp.getFont().setColor(0xff, 0xff, 0xff);
        timeStamp.getFont().family = POrigFont.getData(Define.FONTFILE_BTN);
        timeStamp.getFont().size = (int)(27*PDeviceInfo.get428Scale());

        //Alpha
        alpha = 0;
		//枠表示
		addSubview( imgWakuView );
		imgWakuView.addSubview( timeStamp );
	}
	/**
	 * 初期化済み識別用ダミー
	 * @param hoge
	 * @param str
	 * @return
	 */
	public Object initWithStyle(Object hoge, String str)
	{
		// Returns null and ignores both arguments.
		return null;
	}
	@Override
	public void release()
	{
		// Only clears the in-use flag that setNeedsDisplay sets.
		isUse = false;
	}
	@Override
	public void dealloc()
	{
		if( !isDeleted ) super.dealloc();
	}

	public void setSelected(boolean selected, boolean animated) {
	}

	@Override
	public void setNeedsDisplay()
	{
		isUse = true;
		drawRect(frame);
	}

	@Override
	public void loadCell(UITableView tv, int section, int row)
	{
		//再利用されるために、前回分を消す
		super.loadCell( tv, section, row );
		selBoardPos = row;
		//ボード位置にタイムの変更
		drawRect(frame);
		return;

	}
	@Override
	public void unloadCell(UITableView tv, int section, int row)
	{
		super.unloadCell(tv, section, row);
	}
	public void drawRect(float[] rect)
	{
		if( Flow_System_To.GetLpFlow_System_To() == null
			|| isDeleted )return;//終了状態だと描画もいらない
		//フローシステムよりストーリーボード位置の画像No取り出し
		flow_structure_to.ko_flowchart_board selFlwBrd
			= Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(selStoryPos, selBoardPos);
		int selBoxNo = selFlwBrd.box_no[0];
		String strTime = "";

		if( selBoxNo == 0)
		{
			//概要表示
			//12マスに1回時間の表示
			if( (selBoardPos % 12) == 0)
			{
				if( selBoardPos >= 114 )
				{
					strTime = "--:--";
				}else{
					strTime = String.format("%02d:%02d", 10+(selBoardPos/12), 0);
				}
				timeStamp.hidden = false;
				imgWakuView.hidden = false;
				timeStamp.setText( strTime );
				((UILabel)timeStamp).getFont().color[3] = 128;
				((UIImageView)imgWakuView).alpha = 0.5f;
				((UILabel)timeStamp).alpha = 0.5f;
			}
			//非表示
			else{
				// Other empty rows hide both views, so a recycled cell drops its old label.
				timeStamp.hidden = true;
				imgWakuView.hidden = true;
			}
		}//概要表示...
		else
		{
			//箱に置ける時刻の
			flow_structure_to.ko_flowchart_box selBox = Flow_System_To.GetLpFlow_System_To().GetFlowchartBox(selBoxNo);
			//エピローグ以降は--にする
			if( selBox.story >= 7 )
			{
				strTime = "--:--";
			}else{
				// Epilogue boxes (story 7 and later) show --:--; any other box prints its hour and
				// minute, so 9 and 5 become 09:05.
				strTime = String.format("%02d:%02d", (int) selBox.hour, (int) selBox.min);
			}
			((UILabel)timeStamp).setText( strTime );
			((UILabel)timeStamp).getFont().color[3] = 255;
			((UILabel)timeStamp).alpha = 1.0f;
			((UIImageView)imgWakuView).alpha = 1.0f;
			//表示
			timeStamp.hidden = false;
			imgWakuView.hidden = false;
		}
	}

}
