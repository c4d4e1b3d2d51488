/*
 * Draws title tiles, each a background image with a text image on top, into a scroll view's
 * content. initWithFrame copies the frame into tiledLayer and loads matEnd. drawRect maps the
 * tile's column to an image number and adds both image views at scaled coordinates.
 */
package gameSystem.Sample;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIScrollView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import imageMat.matEnd;

import java.util.Arrays;

import pelvinor.trans.menu.End_List;

public class vwTiledTitle extends UIView {

	matEnd imgMat_End;

	float []selTilePos = new float[2];
	public float []tiledLayer = new float[4];

	public vwTiledTitle initWithFrame(float[] frame) {
		// フレームサイズを
		// tiledLayerに移行します
		System.arraycopy(frame,0,tiledLayer,0,4);

		// イメージマット作成
		imgMat_End = new matEnd();
		imgMat_End.init();

		return this;
	}

	public float [] tiledLayer()
	{
		return tiledLayer;
	}
	
	public void layoutSubviews()
	{
	}

	// タイル描画処理
	public void drawRect(float [] rect, UIScrollView scrollView)
	{
		PUtil.PLog_d("","drawRect------------------ : start");

		PUtil.PLog_d("","rect  x:"+rect[0]+" y:"+rect[1]+" w:"+rect[2]+" h:"+rect[3]);

		// 背景色の設定
		super.setBgUIColor(1.0f, 0, 0, 0);

		// Resets this view's own frame to tiledLayer on every draw.
		super.setFrame(this.tiledLayer);
		PUtil.PLog_d("","tiledLayer  x:"+this.tiledLayer[0]+" y:"+rect[1]+" w:"+rect[2]+" h:"+rect[3]);

		int xmin = (int) rect[0];
		int x = (int) (xmin / rect[2]);

		float[] rectImg = { (rect[0] + 1), (rect[1] + 1), (rect[2] - 2),
				(rect[3] - 2) };

		// 列番号からキャラ番号を求める
		int chrNo = x;
		// Column to image number: columns above 2 shift up one, column 2 shifts when GetIsMaria()
		// is true, then 6 and 7 swap, e.g. column 5 gives 7, so parts 8 and 20.
		if (chrNo > 2)
			chrNo++;

		if (chrNo == 2) {
			if (End_List.GetLpEnd_List().GetIsMaria()) {
				chrNo++;
			}
		}
		
		// 6番と7番の置き換え
		if (chrNo == 6) {
			chrNo = 7;
		} else if (chrNo == 7) {
			chrNo = 6;
		}

		// 背景イメージ
		UIImage imageBack = imgMat_End.imgPart(chrNo + 1);
		UIImageView imagebview = new UIImageView();
		imagebview.setUIImage(imageBack);
		imagebview.tag = 1;
		imagebview.setFrame((ChgVS((int) rect[0])), (ChgVS((int) rect[1])),
				(ChgVS((int) rect[2])), (ChgVS((int) rect[3])));
		imagebview
				.setContentMode(0);

		// Back文字に文字を重ねる
		UIImage imageTxt = imgMat_End.imgPart((chrNo + 13));
		UIImageView imagetxtview = new UIImageView();
		imagetxtview.tag = 1;
		imagetxtview.setFrame(	(ChgVS((int) rect[0])),	(ChgVS((int) rect[1])),
					(ChgVS((int) rect[2])),(ChgVS((int) rect[3])));
		imagetxtview.setContentMode(0);

		imagetxtview.setUIImage(imageTxt);
		// The background is added first so the text image draws over it.
		scrollView.addContentSubView(imagebview);
		scrollView.addContentSubView(imagetxtview);

	}

	// スケーリングを考慮した値を返す
	private int ChgVS(int val)
	{
		// Scales a layout value, e.g. 100 becomes 200 when get428Scale() returns 1; the cast
		// truncates.
		return (int)(val*2*PDeviceInfo.get428Scale());
	}
	
	// スクロールを当てる
	public boolean scrollViewShouldScrollToTop(UIScrollView scrollView) {
		return false;
	}

	// ズーム対象のビュー
	public UIView viewForZoomingInScrollView(UIScrollView scrollView) {
		return this;
	}

	@Override
	public void dealloc() {
		imgMat_End = null;
		Arrays.fill(tiledLayer, 0);
	}
}
