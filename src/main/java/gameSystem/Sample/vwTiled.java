/*
 * Draws one thumbnail tile per call into a scroll view's content and turns taps into tile
 * positions. drawRect derives a column and row from the tile rect and reads that cell from
 * arrData. It adds an image, plus a red frame of strips tagged 16, 32, 48 and 64 for the selected
 * tile, which setWakuView later moves. touchForView converts a tap to content coordinates,
 * getTilePos divides it by the tile size held in tiledLayer, and touchesEndad posts the result as
 * notifyTouchTilePos.
 */
package gameSystem.Sample;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.iphone.NSNumber;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.UIView;
import baseSystem.touch.PTouch;
import baseSystem.util.PUtil;

import imageMat.matThumbnailEnd;

public class vwTiled extends UIView
{
	//全取得イメージ格納用
	public matThumbnailEnd imgMat_ThumbEnd;

	/**
	 * Selected tile as {column,row}; drawRect frames the tile that matches it.
	 */
	public float []selTilePos = new float[2];
	/**
	 * Last rect passed to drawRect; getTilePos uses its width and height as the tile size, so it
	 * needs a draw first.
	 */
	public float []tiledLayer = new float[4];

	/**
	 * Columns of NSArray, each holding NSDictionary cells with a "no" string and a "flgDisp"
	 * NSNumber.
	 */
	public NSArray arrData;

	// タイルの描画
	public void drawRect(float []rect,UIScrollView scrollView)
	{
		tiledLayer[0] = rect[0];
		tiledLayer[1] = rect[1];
		tiledLayer[2] = rect[2];
		tiledLayer[3] = rect[3];
		PUtil.PLog_d("vwTiled", "drawRect----------------------- : start");
		super.setBgColor(0.0f,0.0f,0.0f);

		// 座標位置に応じてタイルの位置を計算する。
		int xmin = (int)rect[0];
		int ymin = (int)rect[1];
		PUtil.PLog_d("","   :   "+ rect[2]+" : xmin == "+ xmin);
		// Column and row come from the rect's origin over its size, e.g. rect {448,252,224,126}
		// gives column 2, row 2 and an image rect inset to {458,257,204,116}.
		int x = xmin / (int)rect[2];
		int y = ymin / (int)rect[3];

		float []rectImg = {(int)(rect[0]+10),(int)(rect[1]+5),(int)(rect[2]-20),(int)(rect[3]-10)};
		
		/* 親(NSArray)取得 */
		NSArray arrBuf = (NSArray)arrData.get(x);
		
		int cntY = arrBuf.count();
PUtil.PLog_d("vwTiled", "drawRect : cntY == "+ cntY);
		UIImageView imageView = new UIImageView();
		// Rows past the column's count still get an empty image view; a cell whose flgDisp is
		// false shows image 0 instead of its number.
		if(y<cntY){
			/* 子(NSDictionary)取得 */
			NSDictionary selDict = (NSDictionary)arrBuf.get(y);
			/* 子(NSString)取得 */
			NSString setEndNo = (NSString)selDict.getData("no");
			/* 子(int)取得 */
			int endNo = Integer.parseInt(setEndNo.data);
			
			/* 子(NSNumber)取得 */
			NSNumber setFlgDisp = (NSNumber)selDict.getData("flgDisp");
			/* 子(boolean)取得 */	
			boolean setFlg = setFlgDisp.boolValue;

			// 全取得イメージよりXX番目のイメージを読みだす。
			UIImage image;
			if(setFlg){
				image = this.imgMat_ThumbEnd.imgPart(endNo);
			}else{
				image = this.imgMat_ThumbEnd.imgPart(0);
			}
			// 表示するイメージの設定
			imageView.setFrame(rectImg);
			imageView.setUIImage(image);
		}
		// 貼り付ける（コンテンツに対して）
		scrollView.addContentSubView(imageView);

		PUtil.PLog_d("vwTiled", "drawRect----------------------- : end");

		// 選択中のタイルの場合は枠線
		if(selTilePos[0] == x && selTilePos[1] == y){
			// The four 2-pixel strips surround the inset image; their tags let setWakuView find
			// them again.
			UIView viewTop = new UIView();
			viewTop.setBgColor(1.0f,0.0f,0.0f);
			viewTop.setFrame((int)(rectImg[0]-2),(int)(rectImg[1]-2),(int)(rectImg[2]+4),2.0f);
			viewTop.tag = 16;
			scrollView.addContentSubView(viewTop);
			UIView viewBottom = new UIView();
			viewBottom.setBgColor(1.0f,0.0f,0.0f);
			viewBottom.setFrame((int)(rectImg[0]-2),(int)(rectImg[1]+rectImg[3]),(int)(rectImg[2]+4),2.0f);
			viewBottom.tag = 32;
			scrollView.addContentSubView(viewBottom);
			UIView viewRight = new UIView();
			viewRight.setBgColor(1.0f,0.0f,0.0f);
			viewRight.setFrame((int)(rectImg[0]+rectImg[2]),(int)(rectImg[1]-2),2.0f,(int)(rectImg[3]+4));
			viewRight.tag = 48;
			scrollView.addContentSubView(viewRight);
			UIView viewLeft = new UIView();
			viewLeft.setBgColor(1.0f,0.0f,0.0f);
			viewLeft.setFrame((int)(rectImg[0]-2),(int)(rectImg[1]-2),2.0f,(int)(rectImg[3]+4));
			viewLeft.tag = 64;
			scrollView.addContentSubView(viewLeft);
		}
	}
	
	// 選択枠
	public void setWakuView(UIScrollView vwScrl,float []posMae)
	{
		// Tile size is fixed here rather than read from tiledLayer; with scale 1, posMae {1,2}
		// gives image rect {234,257,204,116}. The tagged strips must already exist from drawRect.
		float []rect = {0,0,112*PDeviceInfo.get428Scale()*2,63*PDeviceInfo.get428Scale()*2};
		float []rectImg = {(int)rect[0]+10+((int)rect[2]*(int)posMae[0]),(int)rect[1]+5+((int)rect[3]*(int)posMae[1]),(int)rect[2]-20,(int)rect[3]-10};

		UIView viewTop = vwScrl.contentView.viewWithTag(16);
		viewTop.setFrame((int)rectImg[0]-2,(int)rectImg[1]-2,(int)rectImg[2]+4,2.0f);
		
		UIView viewBottom = vwScrl.contentView.viewWithTag(32);
		viewBottom.setFrame((int)rectImg[0]-2,(int)rectImg[1]+(int)rectImg[3],(int)rectImg[2]+4,2.0f);
		
		UIView viewRight = vwScrl.contentView.viewWithTag(48);
		viewRight.setFrame((int)rectImg[0]+(int)rectImg[2],(int)rectImg[1]-2,2.0f,(int)rectImg[3]+4);
		
		UIView viewLeft = vwScrl.contentView.viewWithTag(64);
		viewLeft.setFrame((int)rectImg[0]-2,(int)rectImg[1]-2,2.0f,(int)rectImg[3]+4);
	}

	// タップされた時
	public boolean scrollViewShouldScrollToTop(UIScrollView scrollView)
	{
		/* 再描画 */
		this.setNeedsDisplay();
		// Always declines the scroll after requesting a redisplay.
		return false;
	}

	// ズーム対象のビュー
	public UIView viewForZoomingInScrollView(UIScrollView scrollView)
	{
		return this;
	}
	
	// 座標の初期化
	public void initWithFrame(float []frame)
	{
		super.setFrame(frame);
		if(this!=null){
			// 全取得イメージ読み込み
			imgMat_ThumbEnd = new matThumbnailEnd();
		}
	}

	// 座標の解放
	@Override
	public void dealloc()
	{
		// arrData.release() throws NullPointerException if arrData was never set.
		imgMat_ThumbEnd = null;

		// 終了データ一覧
		arrData.release();
		arrData = null;

		super.dealloc();
	}

	/**
	 * Posts the tile under a content point as notifyTouchTilePos with float X and Y.
	 */
	public void touchesEndad(int x,int y)
	{
		PUtil.PLog_d("", "touchesEndad" + " : TouchData");

		// タイル座標を求める
		float []tilePos = this.getTilePos(new float[]{x,y});
		
		NSDictionary dict = new NSDictionary();
		dict.addData("tilePosX", NSNumber.numberWithFloat(tilePos[0]));
		dict.addData("tilePosY", NSNumber.numberWithFloat(tilePos[1]));
		NSNotificationCenter.defaultCenter().postNotificationName("notifyTouchTilePos", this, dict);
		dict.release();
	}

	// 位置を取得する。
	public float[] getTilePos(float[] posZahyo)
	{
		//X座標(表示域座標)
		int x = (int)(posZahyo[0] / tiledLayer[2]);
		//Y座標(表示域座標)
		int y = (int)(posZahyo[1] / tiledLayer[3]);

PUtil.PLog_v("getTilePos", "posZahyo[0]:"+posZahyo[0]+"  posZahyo[1]:"+posZahyo[1]);
PUtil.PLog_v("getTilePos", "x:"+x+"  y:"+y);

		// The casts truncate to whole cells, e.g. point (300,140) over 224 by 126 tiles returns
		// {1,1}.
		return new float[]{x,y};
	}
	
	// タッチ検知
	public void touchForView(UIScrollView sv)
	{
		try
		{
			PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
			// Reacts only when td[0] and td[4] have event types 4 and 0.
			if(td[0].eventType == 4 && td[4].eventType == 0)
			{
				//1押下
				int scx = td[0].x;
				int scy = td[0].y;
				//X座標（表示域内座標）
				scx = (int)(scx - (sv.ofsPos[0] + sv.frame[0]));
				//Y座標（表示域内座標）
				scy = (int)(scy - (sv.ofsPos[1] + sv.frame[1]));

				//コンテンツのオフセット座標を差し引く
				scx = (int)(scx - sv.contentOffset[0]);
				// After the scroll view's offset and frame origin were removed, its contentOffset
				// is removed too before the point becomes a tile tap.
				scy = (int)(scy - sv.contentOffset[1]);
				this.touchesEndad(scx, scy);
			}
		}
		catch( NullPointerException e )
		{
			e.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
