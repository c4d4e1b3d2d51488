/*
 * Draws one board slot of a time chart as a table cell, with a thumbnail, vertical connecting
 * lines, a coloured frame and status icons. loadCell takes the story position from the table
 * view's tag and the board position from the row, registers the cell for its select and keep-out
 * notifications, then draws. unloadCell removes those observers and releases the thumbnail
 * texture. drawRect reads the board from the flow system: an empty board (box number 0) gets only
 * a centred line, and any other board gets lines above and below, the frame, a queued thumbnail
 * load and icons. The keep-out notifications first attach a frame animation to the thumbnail and
 * later play it.
 */
package pelvinor.trans.TimeChart;

import baseSystem.PDeviceInfo;
import baseSystem.PGl.PDelayLoad;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSNumber;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIColor;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UITableView;
import baseSystem.iphone.UITableViewCell;
import baseSystem.iphone.UIView;
import baseSystem.iphone.gljib;
import baseSystem.util.PUtil;

import imageMat.matKeepOut;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Flow_Box_Make_To;
import pelvinor.trans.menu.Flow_System_To;
import pelvinor.trans.menu.flow_structure_to;

/**
 * セルタイムチャート制御用のセルクラス
 */
public class cellTimeChart extends UITableViewCell implements gljib{

	/**
	 * Number of frames in the keep-out animation; actNotifyKeepOut takes parts 0 through 19 of the
	 * keep-out image set.
	 */
	public static final int KEEPOUT_ANIM_PATTERN = 20;
	/**
	 * 選択位置
	 */
	int selBoardPos;
	/**
	 * 選択ストーリー
	 */
	int selStoryPos;
	/**
	 * 箱No
	 */
	int selBoxNo;
	public UIImageView imgThumb;
	UIImageView imgIconJmp;
	UIImageView imgIconSel;
	/**
	 * Shared by the end, story end, continue and keep-out markers; drawRect assigns them in a
	 * fixed order, so the last flag that matches decides the image.
	 */
	UIImageView imgIconEnd;
	/**
	 * Coloured frame behind the thumbnail; it is added before the thumbnail in build, so the
	 * thumbnail covers its centre.
	 */
	UIView img_waku;
	/**
	 * 選択状態か
	 */
	boolean selected;
	/**
	 * Set by setNeedsDisplay and cleared by release, which does nothing else.
	 */
	boolean isUse = false;
	/**
	 * While true, drawRect creates and positions the connecting line views.
	 */
	boolean isFristLoaded = true;
	/**
	 * Frame line width from the last drawRect: 3, or 12 while selected.
	 */
	float wakuwidth = 3.0f;
	float[] selPosStoryBoard;


	//コンストラクタ
	public cellTimeChart() {
		build();
	}

    /**
     * 生成
     */
    @Override
    public void build()
    {
        //ベースRect
        //set Frame
		setFrame(0, 0, 240 * PDeviceInfo.get428Scale(), 160 * PDeviceInfo.get428Scale());

        //Alpha
        alpha = 0;

		//枠表示
		img_waku = new UIView();
		super.addSubview( img_waku );

		// Child positions are given in units of twice the device scale, so the thumbnail sits at
		// 16,24 scaled points with a size of 206 by 106.
		float scale = PDeviceInfo.get428Scale();
		float scale2 = scale*2;

		//イメージ
		imgThumb = new UIImageView();
		imgThumb.setFrame(scale2*8, scale2*12, scale2*103, scale2*53);
		super.addSubview( imgThumb );
		//ジャンプアイコン
		imgIconJmp = new UIImageView();
		imgIconJmp.setFrame(scale2*60, scale2*20, scale2*40,scale2*40);
		super.addSubview( imgIconJmp );
		//選択アイコン
		imgIconSel = new UIImageView();
		imgIconSel.setFrame(scale2*20, scale2*20, scale2*40, scale2*40);
		super.addSubview( imgIconSel );
		//end マーク
		imgIconEnd = new UIImageView();
		// The end mark shares the thumbnail's frame, so it overlays the picture exactly.
		imgIconEnd.setFrame(imgThumb.frame);
		super.addSubview( imgIconEnd );

	}
	/**
	 * ストーリーボードポジションセット
	 * @param _selStoryPos
	 * @param _selBoardPos
	 */
	public void setSelPosStoryBoard(float _selStoryPos, float _selBoardPos)
	{

		// The select notification name is built before the epilogue remap below, while the
		// keep-out names use the remapped story; for board 120 in story 3 the cell listens for
		// notifyAnimationSelect_3_120 but notifySetKeepout_7_120.
		selStoryPos = (int) _selStoryPos;
		selBoardPos = (int) _selBoardPos;
		//選択Notify待ち設定
		String strNotify2 = String.format("notifyAnimationSelect_%d_%d", selStoryPos, selBoardPos);
		NSNotificationCenter.defaultCenter().addObserver(this, "actNotifySelect", strNotify2, null);

		//エピローグの選択時位置差し替え
		if( selBoardPos >= 114 ) selStoryPos = 7;
		//フローファイルよりストーリーボード位置の画像No取り出し
		flow_structure_to.ko_flowchart_board selFlwBrd
				= Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(selStoryPos, selBoardPos);

		// Only the first box number of the board is used, and the animation start is keyed by this
		// box, so every cell registered for the same box receives it.
		selBoxNo = selFlwBrd.box_no[0];
		String strNotify1 = String.format("notifySetKeepout_%d_%d", selStoryPos, selBoardPos);
		NSNotificationCenter.defaultCenter().addObserver(this, "actNotifyKeepOut", strNotify1, null);
		String strNotify = String.format("notifyAnimationKeepout_%d", selBoxNo);//アニメーション開始
		NSNotificationCenter.defaultCenter().addObserver(this, "actNotifyKeepOutAnim", strNotify, null);

	}
	/**
	 * キープアウトアニメーションの設定通知受信
	 * @param sender
	 */
	public void actNotifyKeepOut(Object sender)
	{
		PUtil.PLog_v("cellTimeChart","キープアウトアニメーションの設定");
		//アニメーションの検索
		matKeepOut imgKeepOut = new matKeepOut();
		// Frames 0 to 19 of the keep-out image set, in order, become the animation sequence.
		NSArray arrKeepOutAnim = new NSArray(KEEPOUT_ANIM_PATTERN);
		//初回リストに画像を設定
		UIImage img;
		for( int i=0; i<KEEPOUT_ANIM_PATTERN; i++ )
		{
			img = imgKeepOut.imgPart(i);
			arrKeepOutAnim.addObject(img);
		}
 		//画像を書き換え
		imgIconEnd.setUIImage(null);
		// The end mark is emptied and redrawn first, since it lies over the thumbnail where the
		// animation view is added.
		imgIconEnd.setNeedsDisplay();
		//アニメポジション
		UIImageView ivKeepOut = new UIImageView();
		ivKeepOut.setFrame(imgThumb.frame);
		// This tag is how actAnimKeepOut later finds the animation view inside the thumbnail.
		ivKeepOut.tag = (0xf0012345);
		// The origin is reset to 0,0 because the view is a child of the thumbnail, so it fills the
		// thumbnail in the thumbnail's own coordinates.
		ivKeepOut.frame[0] = 0; ivKeepOut.frame[1] = 0;
		// The first frame is shown as a still image until the animation is started; it then plays
		// once over 1.6 seconds.
		ivKeepOut.image = (UIImage)arrKeepOutAnim.get(0);
		ivKeepOut.animationImages = arrKeepOutAnim;
		ivKeepOut.animationRepeatCount = 1;
		ivKeepOut.animationDuration = 1.6f;						//アニメ時間
		imgThumb.addSubview( ivKeepOut );
		ivKeepOut.setAlpha(0.9f);
		// The local references are released once the view has been added to the thumbnail, and the
		// image set is disposed after its parts have been taken.
		ivKeepOut.release();
		arrKeepOutAnim.release();
		imgKeepOut.dealloc();
	}
	/**
	 * キープアウトアニメーション開始イベントの受信
	 * @param sender
	 */
	public void actNotifyKeepOutAnim(Object sender)
	{
		// Ignores the notification payload and starts the prepared animation.
		actAnimKeepOut(null);
	}

	/**
	 * 選択状態変更Notify通知受信
	 * @param sender
	 */
	public void actNotifySelect( Object sender )
	{
		try{
			// The sender must carry a dictionary whose param entry is an NSNumber; any cast or
			// lookup failure is caught and logged, and the selection stays as it was.
			NSNotificationCenter.UISender uisender = (NSNotificationCenter.UISender) sender;
			NSDictionary targetDic = (NSDictionary)uisender.userInfo;
			NSNumber getSelect = (NSNumber)targetDic.getData("param");
			boolean slctd = getSelect.boolValue;
			PUtil.PLog_v("cellTimeChart","actNotifySelect:通知受けた私は " +  selStoryPos + ":" + selBoardPos + " 出身です");
			selectKoumoku(slctd);
		}catch( NullPointerException e0)
		{
			PUtil.errerStatckDisp(e0);
		}catch(Exception e)
		{
			PUtil.errerStatckDisp(e);
		}
	}

	public void awakeFromNib() {
	}
	/**
	 * super.loadCell clears the previous row's state before the story position is taken from the
	 * table view's tag and the board from the row, which then drive registration and drawing.
	 */
	@Override
	public void loadCell(UITableView tv, int section, int row)
	{
		//再利用されるために、前回分を消す
		super.loadCell( tv, section, row );

		//必要な変数をセットする
		setSelPosStoryBoard(tv.tag, row);

		//状態の再設定
		drawRect(frame);
	}
	/**
	 * Observers are removed first, so a recycled cell no longer reacts to notifications for its
	 * old board.
	 */
	@Override
	public void unloadCell(UITableView tv, int section, int row)
	{
		NSNotificationCenter.defaultCenter().removeObserver( this );

		//自画像の破棄
		if( imgThumb.image != null )
		{
			//動的の場合
			if( imgThumb.image.glTexId < 30 && imgThumb.image.glTexId >= 10 )
			{
				// Texture ids 10 to 29 count as dynamically loaded thumbnails and map to a slot by
				// subtracting 10, so id 13 frees slot 3.
				vcTimeChart2.deleteTumbLoad(imgThumb.image.glTexId-10);
			}

			// 65535 marks the image as not loaded; drawRect queues a fresh load when it sees this
			// value.
			imgThumb.image.glTexId = 65535;

		}
		super.unloadCell(tv, section, row);
	}
	/**
	 * 選択状態を変更します
	 * @param _selected
	 */
	public void selectKoumoku( boolean _selected )
	{
		//選択状態でＯＫか
		if( _selected ){
			//選択された枠表示を行う
			selected = true;
			// Both branches redraw at once through setNeedsDisplay, which also marks the cell in
			// use; the flag only changes the frame size and width in drawRect.
			setNeedsDisplay();
		}else{
			selected = false;
			setNeedsDisplay();
		}
	}

	/**
	 * Returns the cell itself and ignores both arguments.
	 */
	public cellTimeChart initWithStyle(Object hoge, String bar)
	{
		return this;
	}
	/**
	 * end イベントアニメ関数
	 * @param sender
	 */
	public void actAnimKeepOut(Object sender)
	{
		PUtil.PLog_v("cellTimeChart","actAnimKeepOut キープアウト解除アニメーション開始");
		//キープアウト音
		Flow_System_To.GetLpFlow_System_To().SE_TapeCut();
		//アニメーション　あれば実行
		UIImageView ivkeepOut = (UIImageView)imgThumb.viewWithTag(0xf0012345);
		if( ivkeepOut != null )
		{
			PUtil.PLog_v("cellTimeChart","キープアウトアニメーション実行");
			ivkeepOut.startAnimating();
		}
	}
	@Override
	public void dealloc()
	{
		// The isDeleted check keeps a second dealloc from repeating the teardown.
		if( !isDeleted )
		{
			//Notification停止
			NSNotificationCenter.defaultCenter().removeObserver( this );
			// A selected cell that is going away calls actDispSelTitle2 on the chart screen, when
			// one exists, so the title for the selected position is handled there.
			if( selected )
			{
				if( vcTimeChart2.postTimeChart2VC != null )
				vcTimeChart2.postTimeChart2VC.actDispSelTitle2();//選択状態位置のタイトル操作を受け付ける
			}
			if( imgThumb != null )
			{
				imgThumb.dealloc();
				imgThumb = null;
			}
			if( imgIconJmp != null )
			{
				imgIconJmp.dealloc();
				imgIconJmp = null;
			}
			if( imgIconSel != null )
			{
				imgIconSel.dealloc();
				imgIconSel = null;
			}
			if( imgIconEnd != null )
			{
				imgIconEnd.dealloc();
				imgIconEnd = null;
			}
			super.dealloc();
		}
	}
	@Override
	public void release() {
		this.isUse = false;
	}
	@Override
	public void setNeedsDisplay()
	{
		isUse = true;
		drawRect(frame);
	}
	public void drawRect(float[] rect)
	{
		// Drawing stops if the flow system is gone or the cell is already deleted, since the steps
		// below read from the flow system.
		if( Flow_System_To.GetLpFlow_System_To() == null
			|| isDeleted )return;//終了処理が始まっていたら次回描画なんていらない
		//線引き等のストーリー位置取得
		int selStory = Flow_Box_Make_To.StoryPos2Story(selStoryPos);

		UIColor col = Flow_Box_Make_To.getColor4Story(selStory);
		//フローシステムから映像位置の該当を取り出す
		flow_structure_to.ko_flowchart_board selFlwBrd
			= Flow_System_To.GetLpFlow_System_To().GetBoardOfStoryPos(selStoryPos, selBoardPos);
		//映像位置の箱番号を取得
		selBoxNo = selFlwBrd.box_no[0];


		//エピローグクリア状態かと
		int kanChk = Flow_System_To.GetLpFlow_System_To().EpilogueKanChk();
		//描画符号初期化
		//縦線

		int lineWW = 2;
		int lineWH = 1;
		//枠線
		int wakuWW = 3;
		int wakuWH = 2;
		//選択時拡大率
		float[] rectThumb = imgThumb.frame;
		// Selection multiplies both frame values by four, so offset 2 becomes 8, growth 3 becomes
		// 12, and the line width becomes 12.
		if(selected)
		{
			wakuWW *= 4;
			wakuWH *= 4;
		}
		wakuwidth = wakuWW;
		//縦ライン表示すべきか
		if( selBoxNo == 0)
		{
			boolean flgLine = true;
			// Empty boards at the start of stories 2 to 6 get no line: up to board 12 for stories
			// 2 to 4, board 96 for story 5 and board 97 for story 6.
			switch( selStory ){
			case 2:
				if(selBoardPos  <= 12)flgLine = false;
				break;
			case 3:
				if(selBoardPos  <= 12)flgLine = false;
				break;
			case 4:
				if(selBoardPos  <= 12)flgLine = false;
				break;
			case 5:
				if(selBoardPos  <= 96)flgLine = false;
				break;
			case 6:
				if(selBoardPos  <= 97)flgLine = false;
				break;
			}
			//ラインの終わり
			int lastBoardPos = Flow_System_To.GetLpFlow_System_To().FlowBoardLastIndxGet(selStory);
			// The line also stops at the story's last board while the epilogue is not cleared
			// (kanChk 0).
			if(selBoardPos  >= lastBoardPos && kanChk == 0)flgLine = false;
			//縦ライン表示すべきか?

			if( flgLine && this.isFristLoaded)
			{
				//タグ Line//一度作ればいい枠
				UIView connectLine = viewWithTag(256);
				// Tag 256 lets the line view be reused across redraws instead of being added
				// again.
				if( connectLine == null )
				{
					connectLine = new UIView();
					connectLine.tag = (256);
					addSubview( connectLine );
				}
				connectLine.setBgColor(col.r, col.g, col.b);
				// Centred line: width 2, starting 1 left of the cell's middle x and spanning the
				// full height.
				connectLine.setFrame(rect[2] / 2 - lineWH, 0, lineWW, rect[3]);
			}
		}// if( selBoxNo == 0)
		else
		{
			//ライン表示すべきか(上下にラインを表示するか)
			boolean flgLineBefore = false;
			boolean flgLineAfter = true;
			//箱構造ファイルを取得
			flow_structure_to.ko_flowchart_box selBox =
				Flow_System_To.GetLpFlow_System_To().GetFlowchartBox(selBoxNo);
			//箱位置のストーリーよりフロー始まりか終わりかの判定も
			selStory = selBox.story;
			// A line up to the thumbnail is drawn only when the box has a predecessor and the
			// board is not the first; epilogue boxes always get it, and the line below is always
			// drawn.
			if( selBox.before_box_no != 0 && selBoardPos != 0 )
			{
				flgLineBefore = true;
			}
			//エピローグ特殊表示除外
			if(selStory >= 7 ){
				flgLineBefore = true;
			}

			if(selFlwBrd.end != 0)
			{
			}
			if(selFlwBrd.kan != 0 && kanChk == 0)
			{
			}

			//現在位置よりクリア状態
			//キープアウト表示
			if( selBoardPos >= 122	&& selFlwBrd.kan != 0)
			{
				// From board 122 on, a cleared board shows the keep-out image; this is set before
				// the other end markers, which can still replace it.
				imgIconEnd.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(65));
				imgIconEnd.setAlpha(0.9f);
			}

			if( this.isFristLoaded)
			{
				UIView lineView;
				if( flgLineBefore )
				{
					lineView = viewWithTag(257);// 上ライン
					if( lineView == null )
					{
					   lineView = new UIView();
					   lineView.tag = (257);
					   super.addSubview( lineView );
					}

					// The upper line runs from the cell top to the thumbnail's top edge.
					float[] setRect = {rect[2] / 2 - lineWH, 0, (float)lineWW , imgThumb.frame[1]};
					lineView.setFrame(setRect);
					lineView.setBgColor(col.r, col.g, col.b);
					lineView.hidden = false;
				}else{
					//非表示
					lineView = viewWithTag(257);
					if( lineView != null )
					{
						// A reused cell may still hold the upper line from an earlier board, so
						// that line is hidden here.
						lineView.hidden = true;
					}
				}
				if( flgLineAfter )
				{
					lineView = viewWithTag(258);// 下ライン
					if( lineView == null )
					{
					   lineView = new UIView();
					   lineView.tag = (258);
					   super.addSubview( lineView );
					}

					// The lower line runs from the thumbnail's bottom edge to the cell bottom.
					float[] setRect = {rect[2]/2-lineWH, imgThumb.frame[1] + imgThumb.frame[3] , lineWW , rect[3] - (imgThumb.frame[1] + imgThumb.frame[3])};
					lineView.setFrame(setRect);
					lineView.setBgColor(col.r, col.g, col.b);
				}
			}

			//枠線表示
			img_waku.setFrame( imgThumb.frame[0]-wakuWH, imgThumb.frame[1]-wakuWH, rectThumb[2]+wakuWW, rectThumb[3]+wakuWW);
			// The frame colour follows the story colour; its rectangle starts wakuWH up and left
			// of the thumbnail and is wakuWW larger in each direction.
			img_waku.setBgColor(col.r, col.g, col.b);
			img_waku.drawMode = 0;
			img_waku.figureWitdh = wakuwidth;	//線幅


			//自画像
			if( imgThumb.image == null )imgThumb.image = new UIImage();
			//未読み込み状態
			if( imgThumb.image.glTexId == 65535 )
			{
				//サムネイルリストより画像名の取り出し
				NSDictionary pictureDict = (NSDictionary)
					AppDelegate_Share.getIns().arrThumbsList.objectAtIndex(selBox.picture_no);
				// The box's picture number indexes the thumbnail list, and the fname entry there
				// names the file handed to the delay loader.
				NSString pictureStr = (NSString)pictureDict.getData("fname");
				PDelayLoad.RegQueuingImage(this, pictureStr.data, 1);
			}


			// The select and jump icons are only set when their flags are nonzero; this method
			// does not clear them.
			if(selFlwBrd.select != 0)
			{
				imgIconSel.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(59));//選択アイコン
				imgIconSel.setAlpha(0.9f);//選択アイコン
			}
			if(selFlwBrd.zap != 0)
			{
				imgIconJmp.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(60));//ジャンプ
				imgIconJmp.setAlpha(0.9f);
			}

			// End markers are applied in the order end, story end, continue, then uncleared
			// epilogue, so a later match replaces an earlier image.
			if(selFlwBrd.end != 0)
			{
				//エピローグ以降は別画像
				if(selBox.story >= 7 )
				{
					imgIconEnd.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(66));//END
				}else{
					imgIconEnd.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(61));//END
				}

				imgIconEnd.setAlpha(0.9f);
			}
			if(selFlwBrd.story_end != 0)
			{
				imgIconEnd.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(62) );//END
				imgIconEnd.setAlpha(0.9f);
			}

			if(selFlwBrd.tuzuku != 0)
			{
				PUtil.PLog_v("cellTimeChart","キープアウトの画像設定されたよ？");
				// The continue marker comes from a region of its own image file rather than from
				// the flow image set, and is unhidden explicitly.
				imgIconEnd.setUIImage( new UIImage("tm_mat_gib.bin", 384, 128, 128,64) );//END
				imgIconEnd.setContentMode( 0 );
				imgIconEnd.setAlpha(0.9f);
				imgIconEnd.hidden = false;
			}
			if(selFlwBrd.kan != 0 && kanChk == 0)
			{
				imgIconEnd.setUIImage( AppDelegate_Share.getIns().imgMat_Flow.imgPart(65) );//END
				imgIconEnd.setAlpha(0.9f);
			}



		}// if( selBoxNo == 0)...else

	}

}
