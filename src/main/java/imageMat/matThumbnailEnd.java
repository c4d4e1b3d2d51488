package imageMat;

import baseSystem.iphone.UIImage;

/**
 * Both overloads cut from the same single sheet with the same 8-column, 128x72 grid.
 */
public class matThumbnailEnd
{
	UIImage	imgs_MatE		= null;

	// コンストラクタ
	public void init(){
		imgs_MatE = new UIImage("end_thumbnail.jpg");
	}

	// デリート
	public void dealloc(){
		imgs_MatE = null;
	}

	/** 切り取り画像の返却
	 *  typeは使わない
	 * @param imgNo
	 * @param type
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo, int type){
		// 切り取り画像

		// 切り取る画像サイズを特定
		int imgW    = 128;		// 1区画の大きさ
		int imgH    = 72;		// 1区画の大きさ
		int painNum = 8;		// 横にいくつ入っているか

		// For example, imgNo 9 gives the cell at (128, 72).
		int x = imgNo%painNum;
		int y = imgNo/painNum;

		// とりあえず切り取り
		int[] rect = { (x*imgW), (y*imgH), imgW , imgH};
		// 切り取り画像生成
		UIImage ret = null;
		// エンディングはmaterialNo0番だけ
		ret = new UIImage("end_thumbnail.jpg",rect[0], rect[1], rect[2], rect[3]);

		return ret;
	}


	/** 切り取り画像の返却
	 * @param imgNo
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo){
		// 切り取り画像

		// 切り取る画像サイズを特定
		int imgW    = 128;		// 1区画の大きさ
		int imgH    = 72;		// 1区画の大きさ
		int painNum = 8;		// 横にいくつ入っているか

		int x = imgNo%painNum;
		int y = imgNo/painNum;

		// とりあえず切り取り
		int[] rect = { (x*imgW), (y*imgH), imgW , imgH};

		// 切り取り画像生成
		UIImage ret = null;
		// エンディングはmaterialNo0番だけ
		ret = new UIImage("end_thumbnail.jpg",rect[0], rect[1], rect[2], rect[3]);

		return ret;
	}


}
