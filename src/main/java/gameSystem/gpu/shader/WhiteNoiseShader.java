package gameSystem.gpu.shader;

import baseSystem.PParaboLib;
import baseSystem.iphone.NSArray;
import baseSystem.iphone.NSDictionary;
import baseSystem.iphone.NSString;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.plistParser;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.BGSpriteFrame;
import gameSystem.gpu.Camera;
import gameSystem.math.Randomize;

import pelvinor.trans.alphapicturechunk;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.sccode.effect.BGView;

/**
 * White noise over a BG layer (EffectNoise, shader slot 16). It has no GLSL program: BGView draws
 * the layer plain and calls Update, which lays the noise image of chunk loader 6
 * (alphapicturechunk, effect_noise01/02 picked by type) over the view, at alpha/255, jumping to a
 * new spot of the image every count frames.
 */
public class WhiteNoiseShader extends ShaderBase {

	private static WhiteNoiseShader instans = null;

	/**
	 * Frames between moves of the noise window; 0 moves it every frame.
	 */
	private int m_nCount;
	private int m_nType;
	private int m_nAlpha;

	private UIImage m_pNoiseImage = null;	// null until LoadEffectFrame has loaded it
	/**
	 * -1 means no load is pending.
	 */
	private int m_nLoadTexType = -1;		// alphapicturechunk index waiting to be loaded
	private int m_nFrameCount;
	private float[] m_aUV = new float[4];

	public static WhiteNoiseShader getIns() {
		return instans;
	}

	/**
	 * Passing true drops the cached instance.
	 */
	public static WhiteNoiseShader Create(boolean flash) {
		if (flash) {
			instans = null;
		}
		if (instans == null) {
			instans = new WhiteNoiseShader();
		}
		return instans;
	}

	/**
	 * Only stores the values; CreateEffectFrame starts the load that uses them. pCL and frame
	 * belong to the iPhone frame path: the chunk's plist is read directly and BGView draws.
	 */
	public void SetParam(PARAM_WHITE_NOISE stParam) {
		m_nCount = stParam.count;
		m_nType = stParam.type;
		m_nAlpha = stParam.alpha;
	}

	/**
	 * Drops the current noise image and asks for the one of the set type. The camera and frame
	 * are the iPhone render path's; on Android BGView places the noise.
	 */
	public void CreateEffectFrame(Camera pCamera, BGSpriteFrame pFrame) {
		DestroyEffectFrame();
		// The type is added to the first noise index, so 0 selects effect_noise01 and 1 selects
		// effect_noise02.
		m_nLoadTexType = alphapicturechunk.EFFECT_NOISE01_TEX + m_nType;
	}

	/**
	 * Loads the pending image, named in alphapicturechunk.plist like WipeAlphaTransitionShader's
	 * masks. True once the effect frame is loaded.
	 */
	public boolean LoadEffectFrame() {
		if (m_nLoadTexType != -1) {
			// The plist is parsed on every load; the index selects the image name from its "New
			// item" array.
			NSArray ary = (NSArray)((NSDictionary)plistParser.Parser("alphapicturechunk.plist")).getData("New item");
			NSString imgName = (NSString) ary.get(m_nLoadTexType);

			m_pNoiseImage = new UIImage();
			m_pNoiseImage.setImage(imgName.data);
			// Cleared so later calls only report whether an image is ready.
			m_nLoadTexType = -1;
			// the first Update picks a spot
			m_nFrameCount = m_nCount;
		}
		// Also true when nothing is pending but an earlier image is still held.
		return m_pNoiseImage != null;
	}

	/**
	 * Also cancels a pending load.
	 */
	public void DestroyEffectFrame() {
		if (m_pNoiseImage != null) {
			m_pNoiseImage.dealloc();
			m_pNoiseImage = null;
		}
		m_nLoadTexType = -1;
	}

	/**
	 * Called by BGView.viewShow right after the layer's own quad, so the noise lands on top of it.
	 * Nothing is drawn while the effect frame is still loading.
	 */
	@Override
	public void Update() {
		if (m_pNoiseImage == null) {
			return;
		}
		// A window of half the image, moved every count frames.
		if (m_nFrameCount >= m_nCount) {
			m_nFrameCount = 0;
			// Half the image's uv span: uv 0 to 1 gives 0.5, and the window reaches from the
			// random start to start plus 0.5.
			float w = (m_pNoiseImage.uv[2] - m_pNoiseImage.uv[0]) / 2.0f;
			float h = (m_pNoiseImage.uv[3] - m_pNoiseImage.uv[1]) / 2.0f;
			m_aUV[0] = m_pNoiseImage.uv[0] + Randomize.GetMtf2() * w;
			m_aUV[1] = m_pNoiseImage.uv[1] + Randomize.GetMtf2() * h;
			m_aUV[2] = m_aUV[0] + w;
			m_aUV[3] = m_aUV[1] + h;
		}
		m_nFrameCount++;

		// The noise always covers active BG view 0, whichever layer set the effect.
		BGView iv = AppDelegate_Share.getIns().getActiveBgView(0);
		// Alpha 128 gives about 0.502.
		PParaboLib.getPPoly().getPoly2D().getPolyData().setTextureEx(
				iv.ofsPos[0] + iv.frame[0],
				iv.ofsPos[1] + iv.frame[1],
				iv.frame[2],
				iv.frame[3],
				null,
				m_nAlpha / 255.0f,
				m_aUV,
				0.0f, 1.0f,
				m_pNoiseImage.glTexId,
				false);
	}

	public static class PARAM_WHITE_NOISE {
		public ChunkLoader pCL;
		public int count;			// フレーム数（ノイズの位置を変える間隔）
		public int type;			// ノイズ画像 0:effect_noise01 1:effect_noise02
		public int alpha;			// 0〜255
		public BGSpriteFrame frame;
	}
}
