/*
 * Builds one fixed-height list row and switches its pressed look from touch events. build lays out
 * a dark band between two thin orange strips, a background image, a hidden highlight rectangle,
 * two stacked thumbnail views and a title label, all scaled by one device factor. The touch
 * callbacks move the cell between a highlighted state and a resting state. The highlighted state
 * shows the highlight and a black title, and the resting state hides the highlight and uses a gray
 * title. Callers fill the thumbnails and title after construction.
 */
package pelvinor.trans.menu;

import baseSystem.PDeviceInfo;
import baseSystem.PGl.PDelayLoad;
import baseSystem.PParaboLib;
import baseSystem.font.POrigFont;
import baseSystem.iphone.UIFont;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UILabel;
import baseSystem.iphone.UITableViewCell;
import baseSystem.iphone.UIView;
import baseSystem.iphone.gljib;
import baseSystem.touch.PTouch;

/**
 * セル
 */
public class Addition_ContentsCell extends UITableViewCell implements gljib {
    /** 背景画像 */
    public UIImageView bgImg;
    /** タッチ時のハイライト */
    public UIView rectView;
    /** Label */
    public UILabel titleLabel = null;
    /** サムネイル */
    public UIImageView thumbnailImage = null;
    /** サムネイルBG */
    public UIImageView thumbnailImagebg = null;
    /** CellBG */
    public UIView cellBG = null;

    /** インスタンス */
    public Addition_ContentsCell(){
        super();
        build();
    }
    
    /** メモリの配置 */
    @Override
    public void build(){

        // Every size below is a base value times this factor, so the layout keeps its proportions;
        // the base row is 960 by 160.
        float viewScale = PDeviceInfo.get428Scale();
        int rowHeight = (int)(160 * viewScale);
        float orgWidth = 960 * viewScale;

        // With a factor of 1 the band is 146 high, which leaves (160 - 146) >> 1 = 7 for each
        // strip, one at y 0 and one at y 153; the shift floors an odd difference.
        int bg_height = (int)(146 * viewScale);

        // セル
        int line_height = (rowHeight - bg_height) >> 1;

        super.setFrame(0.0f, 0.0f, orgWidth, rowHeight);
        super.setBgColor(255, 255, 255);

        
        cellBG = new UIView();
        cellBG.setFrame(0.0f, line_height, orgWidth , bg_height);
        cellBG.setBgColor(0x54, 0x54, 0x54);
        
        bgImg = new UIImageView();
        // Twice 480 by 80, so the image covers the full 960 by 160 row at the same factor.
        bgImg.setFrame(0.0f, 0.0f, (480 * viewScale) * 2, (80 * viewScale) * 2);
        bgImg.image = PDelayLoad.RegQueuingUIImage("cell_back_gray.png", 0, 0, 0, 480, 80);

        //線
        UIView firstView = new UIView();
        firstView.setFrame(0.0f, 0.0f, orgWidth, line_height);
        firstView.setBgColor(0xff, 0x7f, 0x00);
        
        UIView endView = new UIView();
        // Placed at rowHeight - line_height so the bottom strip ends exactly on the row's lower
        // edge.
        endView.setFrame(0.0f, rowHeight - line_height, orgWidth, line_height);
        endView.setBgColor(0xff, 0x7f, 0x00);

        super.addView(cellBG);
        super.addView(bgImg);
        super.addView(firstView);
        super.addView(endView);
        
        super.userInteractionEnabled = true;
        super.exclusiveTouch = true;
        // The touch callbacks are registered by method name, so touchForView and touchCancellView
        // must keep these exact names.
        super.addTarget(this, "touchForView", 20);
        super.addTarget(this, "touchCancellView", 10);

		rectView = new UIView();
		// Copies bgImg's frame so the highlight covers the same area; alpha 0 keeps it invisible
		// until touchForView raises it.
		rectView.setFrame(bgImg.frame);
		rectView.setBgColor(170,170,170);
		rectView.setAlpha(0.0f);
		super.addSubview(rectView);

        thumbnailImagebg = new UIImageView();
		// This backing view sits 12 by 8 base units right of and below the thumbnail, at the same
		// size; both stay black until a caller sets an image.
		thumbnailImagebg.setFrame(56 * viewScale , 26 * viewScale, 214 * viewScale, 126 * viewScale);
		thumbnailImagebg.setBgColor(0, 0, 0);

        thumbnailImage = new UIImageView();
		thumbnailImage.setFrame(44 * viewScale , 18 * viewScale, 214 * viewScale, 126 * viewScale);
		thumbnailImage.setBgColor(0, 0, 0);


        super.addView(thumbnailImagebg);
        super.addView(thumbnailImage);

        //タイトル
        titleLabel = new UILabel();
        titleLabel.setLabel("标题",(int)(34 * viewScale) );
        // The label spans from x 400 to the row's right edge at 960 and covers the full row
        // height.
        titleLabel.setFrame(400 * viewScale, 0, 560 * viewScale, 160 * viewScale);
        titleLabel.setTextAlignment(1);
        titleLabel.shadow = true;
        titleLabel.shadowColor.r = 85;
        titleLabel.shadowColor.g = 85;
        titleLabel.shadowColor.b = 85;
        UIFont font = titleLabel.getFont();
        font.size =(int)(30 * viewScale);
        // Gray 170 is the resting title color that touchCancellView restores as 0xaa.
        font.color[0] = 170;
        font.color[1] = 170;
        font.color[2] = 170;
        font.family = POrigFont.getData("SkipStd-B");
        super.addView(titleLabel);

    }
    
    /**
     * セルのラベルセット 
     * @param label Label
     */
    public void setLabel(String label){
        if (titleLabel != null) {
            // Uses the same 34-unit base size as build; does nothing if the label has not been
            // created.
            titleLabel.setLabel(label, (int)(34 * PDeviceInfo.get428Scale()));
        }
    }

    /** タッチ画面にキャンセル通知 */
    @Override
    public void viewShow() {
        //前のタッチチェックで残ったキャンセルがあれば、タッチキャンセル処理を行う
        if(PParaboLib.GetPTouchView().touchNum == 0) touchCancellView();
        // The cancel runs only when the touch view reports zero touches, so a cell that is shown
        // again after release does not keep its highlight.
        super.viewShow();
    }

    /** タッチ画面に対してタッチ通知 */
    public void touchForView(){
        // The cell highlights only when td[0] has event type 1 and td[4] has type 0; every other
        // combination takes the cancel path.
        PTouch.TouchData[] td = PParaboLib.GetPTouchView().getData();
        //デバイスタッチと意外の区別判定
		if(td[0].eventType == 1
		&& td[4].eventType == 0){
			rectView.setAlpha(1.0f);
            titleLabel.getFont().setColor(0, 0, 0);
        }
        else {
			//デバイスタッチ以外がある
            touchCancellView();
		}
    }

    /** タッチ画面に対してタッチキャンセル通知 */
    public void touchCancellView() {
        // Restores the state build leaves: gray title and transparent highlight.
        titleLabel.getFont().setColor(0xaa, 0xaa, 0xaa);
		rectView.setAlpha(0.0f);
    }

}
