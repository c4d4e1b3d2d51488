/*
 * Keeps display sizes and a brightness setting as shared static state. The RATE_ methods convert
 * between window and screen coordinates using the current window size and the fixed screen size.
 * GetBrightness reports the stored brightness only while the enable flag is set.
 */
package gameSystem.include;

import baseSystem.iphone.NSObject;

public class GraphicsSetting extends NSObject {

		public static int WINDOW_WIDTH = 512;

		public static int WINDOW_HEIGHT = 288;

		public static int FONT_WINDOW_WIDTH = 480;

		public static int FONT_WINDOW_HEIGHT = 272;

		
		public static final int SCREEN_WIDTH = 1280;
		/**
		 * The half sizes are plain literals, not computed from SCREEN_WIDTH and SCREEN_HEIGHT.
		 */
		public static int SCREEN_HALFWIDTH = 640;
		public static final int SCREEN_HEIGHT = 720;
		public static int SCREEN_HALFHEIGHT = 360;

		public static final int ASPECT_RATIO_16x9 = 0;

		public static final int ASPECT_RATIO_4x3 = 0;

		public static final int DOUBLETEXTURE_TRUE = 0;

		public static final int BITMAPFONT_TRUE = 0;

		// Device
		public static int GetScreenWidth = 0;
		public static int GetScreenHeight = 0;

		/**
		 * Recomputed on every call, so a changed WINDOW_WIDTH takes effect at once; with the
		 * defaults 512 / 1280 gives 0.4, and the height ratio 288 / 720 is also 0.4.
		 */
		public static float RATE_WIDTH_S2W() {
			return ((float) (GraphicsSetting.WINDOW_WIDTH) / (float) (SCREEN_WIDTH));
		}

		public static float RATE_HEIGHT_S2W() {
			return ((float) (GraphicsSetting.WINDOW_HEIGHT) / (float) (SCREEN_HEIGHT));
		}

		/**
		 * Inverse of the screen-to-window ratio: 1280 / 512 gives 2.5 with the defaults.
		 */
		public static float RATE_WIDTH_W2S() {
			return ((float) (SCREEN_WIDTH) / (float) (GraphicsSetting.WINDOW_WIDTH));
		}

		public static float RATE_HEIGHT_W2S() {
			return ((float) (SCREEN_HEIGHT) / (float) (GraphicsSetting.WINDOW_HEIGHT));
		}

		public void Init() {
		}

		public static void SetScreenWidth(int nWidth) {
		}

		public static void SetScreenHeight(int nHeight) {
		}

		public static void SetDeviceWidth(int nWidth) {
		}

		public static void SetDeviceHeight(int nHeight) {
		}

		public static int GetDeviceWidth() {
			return 0;
		}

		public static int GetDeviceHeight() {
			return 0;
		}

		// デフォルトの明るさ
		public static float DEFAULT_BRIGHT = 0.8f;

		public static boolean m_bEnableBrightness = true;

		/**
		 * Starts at 0.0, so while brightness is enabled GetBrightness returns 0.0 until
		 * SetBrightness is called.
		 */
		public static float s_fBrightness = 0.0f;

		public static void SetBrightness(float fBrightness) {
			s_fBrightness = fBrightness;
		}

		/**
		 * When disabled this reports 1.0 but keeps the stored value, so enabling again brings the
		 * earlier setting back.
		 */
		public static float GetBrightness() {
			return m_bEnableBrightness ? s_fBrightness : 1.0f;
		}

		public static void EnableBrightness() {
			m_bEnableBrightness = true;
		}

		public static void DisableBrightness() {
			m_bEnableBrightness = false;
		}

		public static boolean IsEnableBrightness() {
			return m_bEnableBrightness;
		}

		public static void SetGammaValue(float newGammaValue) {
		}

		public static float GetGammaValue() {
			return 0;
		}

		public static void EnableGamma() {
		}

		public static void DisableGamma() {
		}

		public static boolean IsEnableGamma() {
			return false;
		}

		public static boolean IsEnableShader() {
			return false;
		}

		public static void SetEnableShader(boolean bEnable) {
		}

}
