/*
 * Supplies UIImage objects for the ZAP screen. imgPart loads a whole image file chosen by index,
 * while the other three methods cut a sub-rectangle out of a shared atlas file using one of the
 * static coordinate tables. Each table row holds corner coordinates u0,v0,u1,v1, which are turned
 * into an origin plus width and height when the image is built. Every call constructs a new
 * UIImage, and the latest cut-out is kept in imgs_Mat.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

import pelvinor.trans.etc.Define;

/**
 *
 * ZAP画面で使用する画像素材のキャッシュ
 * 
 */
public class matZap extends NSObject {

	/*! 素材画像 */
	UIImage imgs_Mat;

	/**
	 * Nothing needs setting up, since the tables are static and images are built on demand.
	 */
	@Override
	public void init() {		
	}


	/**
	 * Rectangles for name labels in tm_mat_gib.bin, read by imgPartName; the 14 rows line up with
	 * the 14 indices, 0 to 13, that imgPart switches on.
	 */
	static Define.RECT_U0V0U1V1	s_CharactarNameBTbl[] = {
		new Define.RECT_U0V0U1V1( 40,  72, 151,  96 ), // カノウ
		new Define.RECT_U0V0U1V1( 40,  24, 151,  48 ), // アティ
		new Define.RECT_U0V0U1V1( 40, 216, 151, 240 ), // オオサワ
		new Define.RECT_U0V0U1V1( 40, 120, 151, 144 ), // タマ
		new Define.RECT_U0V0U1V1( 40, 264, 151, 288 ), // ミノリカワ
		new Define.RECT_U0V0U1V1( 40, 312, 151, 336 ),
		new Define.RECT_U0V0U1V1( 40, 360, 151, 384 ),
		new Define.RECT_U0V0U1V1( 40, 408, 151, 432 ),
		new Define.RECT_U0V0U1V1( 40, 456, 151, 480 ),
		new Define.RECT_U0V0U1V1(264, 148, 376, 172 ),
		new Define.RECT_U0V0U1V1( 40, 168, 151, 190 ),
		new Define.RECT_U0V0U1V1( 40, 168, 151, 190 ),
		new Define.RECT_U0V0U1V1(264, 124, 376, 148 ),
		new Define.RECT_U0V0U1V1( 40, 264, 151, 288 ), // ミノリカワ
	};

	/**
	 * Rectangles in keepout_zap_ui_gib.bin for the lower plate and speech-bubble pieces, read by
	 * imgPartNamePlate; valid indices are 0 to 3.
	 */
	static Define.RECT_U0V0U1V1	s_NamePlateTbl[] = {
		new Define.RECT_U0V0U1V1(192, 128, 256, 191 ), // 下プレート
		new Define.RECT_U0V0U1V1(  0, 156, 166, 168 ), // 吹き出し左（単）
		new Define.RECT_U0V0U1V1(  4, 142, 168, 156 ), // 吹き出し左（複）
		new Define.RECT_U0V0U1V1(  0, 236,  80, 256 ), // 吹き出し右
	};

	/**
	 * Rectangles in keepout_zap_ui_gib.bin for buttons, side symbols and bonus frames, read by
	 * imgPartZap; valid indices are 0 to 7.
	 */
	static Define.RECT_U0V0U1V1	s_ZapPartsTbl[] = {
		new Define.RECT_U0V0U1V1(  0, 172,  78, 180 ), // 選択肢画面・青ボタン
		new Define.RECT_U0V0U1V1(  0, 184,  78, 192 ), // 選択肢画面・ピンクボタン
		new Define.RECT_U0V0U1V1( 80, 172,  96, 204 ), // 選択肢画面・サイドシンボル
		new Define.RECT_U0V0U1V1(384,   0, 620, 128 ), // ボーナス成功枠
		new Define.RECT_U0V0U1V1(126, 192, 256, 256 ), // ボーナス説明枠（残ライフ）
		new Define.RECT_U0V0U1V1(928,   0,1003, 128 ), // ボーナス失敗枠
		new Define.RECT_U0V0U1V1(  0, 216,  78, 224 ), // ギャラリー画面・ピンクボタン
		new Define.RECT_U0V0U1V1( 80, 204,  96, 236 ), // ギャラリー画面・サイドシンボル
	};

	//=============================================//
	// Zap画像素材から画像を取得
	//=============================================//

	public UIImage imgPart( int imgNo ){
		UIImage	temp = null;

		// Indices outside 0 to 13 match no case, so temp stays null and the caller receives null.
		switch(imgNo){
		case 0:temp = new UIImage("kanou_gib.bin");break;
		case 1:temp = new UIImage("ati_gib.bin");break;
		case 2:temp = new UIImage("oosawa_gib.bin");break;
		case 3:temp = new UIImage("tama_gib.bin");break;
		case 4:temp = new UIImage("minorikawa01_gib.bin");break;
		case 5:temp = new UIImage("jack_gib.bin");break;
		case 6:temp = new UIImage("tateno_gib.bin");break;
		case 7:temp = new UIImage("ati_gib.bin");break;
		case 8:temp = new UIImage("kanan_gib.bin");break;
		case 9:temp = new UIImage("ekokiti_gib.bin");break;
		case 10:temp = new UIImage("maria01_gib.bin");break;
		case 11:temp = new UIImage("maria02_gib.bin");break;
		case 12:temp = new UIImage("ekokiti_gib.bin");break;
		case 13:temp = new UIImage("minorikawa02_gib.bin");break;
		}

		return( temp );
	}

	public UIImage imgPartName(int imgNo) {
		Define.RECT_U0V0U1V1 cap = s_CharactarNameBTbl[imgNo];
		// Corners become origin and size: row 0 (40,72,151,96) gives origin 40,72 and a 111 by 24
		// region. An index outside the table throws ArrayIndexOutOfBoundsException before any
		// image is built.
		imgs_Mat = new UIImage("tm_mat_gib.bin", cap.u0, cap.v0, cap.u1-cap.u0, cap.v1-cap.v0);
		return( imgs_Mat );
	}
	
	public UIImage imgPartNamePlate(int imgNo) {
		Define.RECT_U0V0U1V1 cap = s_NamePlateTbl[imgNo];
		// Row 1 (0,156,166,168) gives a 166 by 12 region at 0,156; indices past 3 throw
		// ArrayIndexOutOfBoundsException.
		imgs_Mat = new UIImage("keepout_zap_ui_gib.bin", cap.u0, cap.v0, cap.u1-cap.u0, cap.v1-cap.v0);
		return( imgs_Mat );
	}
	
	public UIImage imgPartZap(int imgNo) {
		Define.RECT_U0V0U1V1 cap = s_ZapPartsTbl[imgNo];
		// Row 3 (384,0,620,128) gives a 236 by 128 region at 384,0; indices past 7 throw
		// ArrayIndexOutOfBoundsException.
		imgs_Mat = new UIImage("keepout_zap_ui_gib.bin", cap.u0, cap.v0, cap.u1-cap.u0, cap.v1-cap.v0);
		return( imgs_Mat );
	}
	
}
