/*
 * Cuts 128 x 72 thumbnail cells out of five sheet images, flw_thumbnail_1.jpg to
 * flw_thumbnail_5.jpg, each laid out 8 cells across. imgPart(int) takes a running number and works
 * out both the sheet (112 cells, or 14 rows, per sheet) and the row within it. imgPart(int, int)
 * takes the sheet number and the cell within it separately. Both open a new UIImage by file name,
 * independent of the five images init loads into the fields.
 */
package imageMat;

import baseSystem.iphone.UIImage;

/** サムネイル大量イメージはこっちで切り取ってくる
 */

public class matThumbnail
{
	/**
	 * These are loaded by init and dropped by dealloc; neither imgPart overload reads them.
	 */
	UIImage	imgs_Mat1		= null;
	UIImage	imgs_Mat2		= null;
	UIImage	imgs_Mat3		= null;
	UIImage	imgs_Mat4		= null;
	UIImage	imgs_Mat5		= null;

	// コンストラクタ
	public void init(){
		imgs_Mat1 = new UIImage("flw_thumbnail_1.jpg");
		imgs_Mat2 = new UIImage("flw_thumbnail_2.jpg");
		imgs_Mat3 = new UIImage("flw_thumbnail_3.jpg");
		imgs_Mat4 = new UIImage("flw_thumbnail_4.jpg");
		imgs_Mat5 = new UIImage("flw_thumbnail_5.jpg");
	}
	
	// デリート
	public void dealloc(){
		imgs_Mat1 = null;
		imgs_Mat2 = null;
		imgs_Mat3 = null;
		imgs_Mat4 = null;
		imgs_Mat5 = null;
	}
	
	/** 切り取り画像の返却
	 *  通し番号から画像ファイルと位置を決めて切り取る
	 * @param imgNo 通し番号(1ファイル112枚)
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
		// Example: imgNo 130 gives x = 2, y = 16 and i = 1. The row offset y - 14i is 2, so the
		// rectangle is (256, 144, 128, 72) on flw_thumbnail_2.jpg.
		int i = imgNo/112;		//　画像区画判別
		
		// とりあえず切り取り
		int[] rect = { (x*imgW), (y-(i*14))*imgH, imgW , imgH};
		// 切り取り画像生成
		UIImage ret = null;
		// For i of 5 or more, the default case still uses the row minus 14i. Example: imgNo 600
		// gives i = 5 and row 75 - 70 = 5, cut from flw_thumbnail_3.jpg.
		switch (i) {
		case 0:
			// materialNo0番
			ret = new UIImage("flw_thumbnail_1.jpg",rect[0], rect[1], rect[2], rect[3]);				
	        break;
		case 1:
			// materialNo1番
			ret = new UIImage("flw_thumbnail_2.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		case 2:
			// materialNo2番
			ret = new UIImage("flw_thumbnail_3.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		case 3:
			// materialNo3番
			ret = new UIImage("flw_thumbnail_4.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		case 4:
			// materialNo4番
			ret = new UIImage("flw_thumbnail_5.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		default:
			// 範囲外は3番の画像を使う
			ret = new UIImage("flw_thumbnail_3.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		}
		
		return ret;
	}
	

	/** 切り取り画像の返却
	 *  画像ファイルを指定して、その中の番号の位置を切り取る
	 * @param imgNo ファイル内の番号
	 * @param type 画像ファイルの番号
	 * @return 切り取った画像
	 */
	public UIImage imgPart(int imgNo, int type){
		// 切り取り画像
		
		// 切り取る画像サイズを特定
		int imgW    = 128;		// 1区画の大きさ
		int imgH    = 72;		// 1区画の大きさ
		int painNum = 8;		// 横にいくつ入っているか

		int x = imgNo%painNum;
		// There is no sheet offset here; type alone picks the file. Example: imgNo 13 with type 4
		// gives x = 5 and y = 1, a cell at (640, 72) on flw_thumbnail_5.jpg.
		int y = imgNo/painNum;
		
		// とりあえず切り取り
		int[] rect = { (x*imgW), (y*imgH), imgW , imgH};
		// 切り取り画像生成
		UIImage ret = null;
		switch (type) {
		case 0:
			// materialNo0番
			ret = new UIImage("flw_thumbnail_1.jpg",rect[0], rect[1], rect[2], rect[3]);				
	        break;
		case 1:
			// materialNo1番
			ret = new UIImage("flw_thumbnail_2.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		case 2:
			// materialNo2番
			ret = new UIImage("flw_thumbnail_3.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		case 3:
			// materialNo3番
			ret = new UIImage("flw_thumbnail_4.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		case 4:
			// materialNo4番
			ret = new UIImage("flw_thumbnail_5.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		default:
			// 範囲外は3番の画像を使う
			ret = new UIImage("flw_thumbnail_3.jpg",rect[0], rect[1], rect[2], rect[3]);	
	        break;
		}
		return ret;
	}
	
}
