/*
 * Draws a name plate: an orange backing view with a frame image and a name image on top, whose
 * images are chosen by the state code nCI. initWithFrame sets the frame, adds the subviews back to
 * front, lays them out and draws; the setFrame override keeps the insets in step when the box
 * moves.
 */
package pelvinor.trans.TimeChart;

import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import pelvinor.trans.etc.AppDelegate_Share;

/**
 * 名前枠
 */
public class nnsNameBox extends UIView{
	/**
	 * 枠背景
	 */
	public UIView backView = new UIView();
	/**
	 * 枠枠
	 */
	public UIImageView imageViewBack = new UIImageView();//枠
	/**
	 * 枠内英語
	 */
	public UIImageView imageViewName = new UIImageView();//枠内（キャラ英語）
	/**
	 * 枠内ローマ字
	 */
	public UIImageView imageViewNameRomaji = new UIImageView();
	/**
	 * 状態符号
	 */
	public int nCI = 0;
	/**
	 * 名前を白で表示するか
	 */
	public boolean nameColorWhite = false;
	/**
	 * 初期化
	 * @param px x
	 * @param py y
	 * @param sx w
	 * @param sy h
	 * @return 本体
	 */
	public nnsNameBox initWithFrame(float px, float py, float sx, float sy)
	{
		this.setFrame(px, py, sx, sy);

		// The array form adds the subviews and draws; it sets the frame through super, so the
		// layout comes from its own adjustImage call.
		return initWithFrame(frame);
	}


	/**
	 * initWithFrame override
	 * @param _frame 位置
	 * @return 自分
	 */
	public nnsNameBox initWithFrame(float[] _frame)
	{
		super.setFrame(_frame);

		//背景初期化
		setClearColor();

		//枠を作る
		backView.setBgColor(0xff, 0x99, 0x33);
		((UIView)backView).alpha = 1.0f;
		addSubview( backView );
		addSubview( imageViewBack );
		addSubview( imageViewName );
		addSubview( imageViewNameRomaji );
		//読み込みと、ローマ字中身を入れ替え
		adjustImage();
		//画像セットと描画
		drawRect(_frame);


		return this;
	}

	/**
	 * 再調整
	 */
	public void adjustImage()
	{
		backView.setFrame(0,0, frame[2], frame[3]);
		// The frame image is inset 3 on each side and the name image 4 at the left and top and 3
		// at the right and bottom, so a 100 by 40 box gives 94 by 34 at 3,3 and 93 by 33 at 4,4.
		imageViewBack.setFrame(3,3, frame[2]-6, frame[3]-6);
		//表示が優先
		imageViewName.setFrame(4,4, frame[2]-7, frame[3]-7);
	}
	/**
	 * 位置セットの加工オーバーライド
	 */
	@Override
	public void setFrame(float[] _rect)
	{
		super.setFrame(_rect);
		adjustImage();
	}

	public void setModeCS()
	{
		nameColorWhite = true;//白でフラグ
	}
	/**
	 * 再描画
	 */
	@Override
	public void setNeedsDisplay()
	{
		drawRect(frame);
	}
	/**
	 * 再描画
	 * @param rect 位置
	 */
	public void drawRect(float[] rect)
	{
		//色描画
		UIImage imgBack;
		UIImage imgName;
		// Codes below 10 select paired parts, nCI+1 for the frame and nCI+11 for the name, so code
		// 3 gives parts 4 and 14; codes 10 and above use parts 64 and 63 from the second set.
		if( nCI >= 10 )
		{
			PUtil.PLog_e("","最終章呼ばれた？");
			//背景
			imgBack = AppDelegate_Share.getIns().imgMat_Flow.imgPart2(64);
			imgName = AppDelegate_Share.getIns().imgMat_Flow.imgPart2(63);
		}else{
			imgBack = AppDelegate_Share.getIns().imgMat_Flow.imgPart(nCI+1);
			imgName = AppDelegate_Share.getIns().imgMat_Flow.imgPart(nCI+11);
		}
			// The images held from the previous draw are disposed and cleared before the new ones
			// are assigned.
			if( imageViewBack.image != null )
			{
				imageViewBack.image.dealloc();
				imageViewBack.image = null;
			}
			if( imageViewName.image != null )
			{
				imageViewName.image.dealloc();
				imageViewName.image = null;
			}

		//英語チャプター名画像の設定
		imageViewBack.setUIImage(  imgBack);
		imageViewName.setUIImage(  imgName);

	}
	@Override
	public void dealloc()
	{
		// Guarded by isDeleted, so a repeated call does nothing; the frame and name image views
		// are freed and cleared before the base teardown.
		if( !isDeleted )
		{
			if( imageViewBack != null )imageViewBack.dealloc();
			if( imageViewName != null )imageViewName.dealloc();
			this.imageViewBack = null;
			this.imageViewName = null;
			super.dealloc();
		}
	}
}
