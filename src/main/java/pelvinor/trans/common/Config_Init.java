/*
 * Writes the default configuration into the GameWork singleton: display, position, text, save,
 * vibration and hint settings. Brightness and controller type are set only under certain build
 * flags. The constants below are the values these setters take.
 */
package pelvinor.trans.common;

import baseSystem.iphone.NSObject;

import gameSystem.include.build;

import pelvinor.trans.GameWork;

//-------------------------------------------------
// コンフィグ初期化関連
//-------------------------------------------------
public class Config_Init extends NSObject {

	/// コンフィグ初期化（初期化プロシージャのコンフィグ）
	public static void initial()
	{
		/// ゲームワークのインスタンス格納先
		GameWork	pGW;

		/// ゲームワークのアドレスを取得
		pGW = GameWork.instance();

		pGW.SetAutoDisp(CONFIG_AUTODISP_OFF);			// 自動画面表示モード

		// When PROJECT_ST is true, brightness keeps whatever GameWork already holds.
		if (!build.PROJECT_ST) {
			pGW.SetBright(8);							// 明るさ
		}

		pGW.SetAdjust((short)0, (short)0);					// 位置あわせ
		pGW.SetAdjustText((short)0, (short)0);				// テキスト位置
		pGW.SetAdjustTextSize((short)100);					// テキストサイズ

		pGW.SetAutoSave(CONFIG_AUTOSAVE_ON);			// 終了時自動セーブ

		pGW.SetRumble(CONFIG_RUMBLE_ON);				// バイブレーション（RUMBLE)

		pGW.SetHint(CONFIG_HINT_OFF);					// ヒント表示(デフォルト:OFF)

		// コントローラータイプ
		if (build.TARGET_RVL) {
			KeyAssign.ChangeControllerType(0);
		}
	}

    /**
     * Unlike the other settings, auto display uses 0 for on and 1 for off, so do not assume 1
     * means on.
     */
    public static final int    CONFIG_AUTODISP_ON = 0;            //自動画面表示（オン）
    public static final int    CONFIG_AUTODISP_OFF = 1;                // 自動画面表示（オフ）

    public static final int    CONFIG_AUTOSAVE_OFF = 0;        //終了時自動セーブ（オフ）
    public static final int    CONFIG_AUTOSAVE_ON = 1;                // 終了時自動セーブ（オン）

    public static final int    CONFIG_RUMBLE_OFF = 0;        // バイブレーション設定（オフ）
    public static final int    CONFIG_RUMBLE_ON = 1;                // バイブレーション設定（オン）

    public static final int    CONFIG_IPHONE_IPAD = 0;             // iPhoneかiPadどちらか

    public static final int    CONFIG_WIIREMOCON_TATE = 0;        // Wiiリモコン（縦向き）
    public static final int    CONFIG_WIIREMOCON_YOKO = 1;                // Wiiリモコン（横向き）

    public static final int    CONFIG_HAISIN_OFF = 0;            // 配信モード（オフ）
    public static final int    CONFIG_HAISIN_ON = 1;                // 配信

    public static final int    CONFIG_HINT_OFF = 0;            // ヒント
    public static final int    CONFIG_HINT_ON = 1;

}
