package pelvinor.trans.script;

import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.iphone.UINavigationController;
import baseSystem.util.Adr;

import cri.sample.CRIMovieTask;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.BGSpriteFrame;
import gameSystem.gpu.Camera;
import gameSystem.gpu.Frame2D;
import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.Point3D;
import gameSystem.gpu.graphicstypes;

import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.sccode.effect.BGView;

/**
 * スクリプト画面のオブジェクト管理。
 * レイヤの絵は表示中のBGView(layerView[9]、各2オブジェクト)が持ち、ここはその操作口。
 * カレントオブジェクトはLayerSprite.frontIdx、もう一方がリバース(裏)オブジェクト。
 * 座標・UV・サイズはスクリプトの仮想単位(絵の横幅全体が1280)。
 */
public class ScriptObj {
	/**
	 * Every loop here runs up to these bounds over BGView's layerView[i].obj[j], so they must not
	 * exceed what BGView holds.
	 */
	public static final int LAYER_MAX = 9;
	public static final int OBJECT_MAX = 2;

	public Frame2D m_spCursor;		// テキストカーソル

	private Camera m_pCamera;
	private BGSpriteFrame[][] m_aBgSpriteFrame = new BGSpriteFrame[LAYER_MAX][OBJECT_MAX];
	private TextureImage[][] m_aTexImage = new TextureImage[LAYER_MAX][OBJECT_MAX];
	/**
	 * Indexed [layer][object] like the arrays above. Only x and y are ever written; w and h stay
	 * 0.
	 */
	private ScriptObj.RECTF[][] m_aPos = new ScriptObj.RECTF[LAYER_MAX][OBJECT_MAX];	// エフェクトのオフセットを含まない位置
	private boolean[] m_abLayerEnable = new boolean[LAYER_MAX];
	private int[] m_aColorFilterAlphaMode = new int[LAYER_MAX];
	private boolean m_bAllBgEnable = true;
	/**
	 * Written only by PictureReverseCutDispOn and read by the no-argument GetPositionX/Y. Starts
	 * at layer 0.
	 */
	private int m_nTransLayer = 0;		// リバース表示中(遷移中)のレイヤ

	public static ScriptObj Create() {
		return new ScriptObj();
	}

	private ScriptObj() {
		m_pCamera = Camera.Create(new Point3D(0, 0, -1), new Point3D(0, 0, 0), new Point3D(0, 1, 0), Camera.TYPE_DEFAULT);
		m_spCursor = new Frame2D(m_pCamera, null, 0, 0);
		for (int i = 0; i < LAYER_MAX; i++) {
			for (int j = 0; j < OBJECT_MAX; j++) {
				// Every slot is filled here, so the getters below never return null.
				m_aBgSpriteFrame[i][j] = new BGSpriteFrame(m_pCamera, null, i, j);
				m_aTexImage[i][j] = new TextureImage();
				// The header exists from the start, so GetLayerObjectTexHeader always returns one.
				// Its sizes stay at their defaults until ChangeTextureImage fills them.
				m_aTexImage[i][j].m_pTIH = new TextureImage.TEXTUREIMAGEHEADER();
				m_aPos[i][j] = new ScriptObj.RECTF();
			}
		}
	}

	/**
	 * 表示中のBGView。本編画面がまだ無いときはnull
	 */
	private BGView GetBGView() {
		AppDelegate_Share pAD = AppDelegate_Share.getIns();
		UINavigationController nav = pAD.navController;
		if (nav == null || nav.topViewController == null) {
			return null;
		}
		// getActiveBgViewは最後にkachinaを返すので、特別編(204)以外はkachinaが要る
		if (pAD.kachinaController == null && nav.topViewController.view.tag != 204) {
			return null;
		}
		return pAD.getActiveBgView(0);
	}

	private BGView.LayerObj GetLayerObj(int nLayer, int nObj) {
		// This throws a NullPointerException when GetBGView returns null. Most methods below call
		// GetBGView without a check, so they may run only while a BGView exists.
		return GetBGView().layerView[nLayer].obj[nObj];
	}

	/**
	 * レイヤの表示状態をBGViewへ反映
	 */
	private void RegistLayers() {
		BGView iv = GetBGView();
		if (iv == null) {
			return;
		}
		for (int i = 0; i < LAYER_MAX; i++) {
			// A layer is shown only when the global switch and its own flag are both on. The flags
			// live here and are re-applied each frame, so a BGView that appears later still gets
			// them.
			iv.layerView[i].enable = m_bAllBgEnable && m_abLayerEnable[i];
		}
	}

	/**
	 * nObjを手前に描く(BGViewはobj[0].pri==1でobj[0]が手前)
	 */
	private void SetFrontObject(BGView.LayerSprite ls, int nObj) {
		// Only obj[0].pri is written. For example, nObj 1 sets obj[0].pri to 0, so obj[1] is drawn
		// in front.
		ls.obj[0].pri = (nObj == 0) ? 1 : 0;
	}

	// 毎フレーム
	public void ObjectRegist() {
		RegistLayers();
	}

	public void DrawAllLayer() {
		RegistLayers();
	}

	public void AllBgEnable(boolean bEnable) {
		m_bAllBgEnable = bEnable;
		RegistLayers();
	}

	public void EnableLayer(int nLayer) {
		m_abLayerEnable[nLayer] = true;
		RegistLayers();
	}

	public void DisableLayer(int nLayer) {
		m_abLayerEnable[nLayer] = false;
		RegistLayers();
	}

	public boolean IsEnableLayer(int nLayer) {
		return m_abLayerEnable[nLayer];
	}

	public void DisableAllLayer() {
		for (int i = 0; i < LAYER_MAX; i++) {
			m_abLayerEnable[i] = false;
		}
		RegistLayers();
	}

	/**
	 * 全レイヤの絵・状態を初期化(テクスチャも解放)
	 */
	public void ResetAllLayer() {
		// Unlike most methods, this also works with no BGView; it then resets only the local
		// state.
		BGView iv = GetBGView();
		for (int i = 0; i < LAYER_MAX; i++) {
			m_abLayerEnable[i] = false;
			m_aColorFilterAlphaMode[i] = 0;
			for (int j = 0; j < OBJECT_MAX; j++) {
				// Only x and y are reset; w and h are left as they are.
				m_aPos[i][j].x = 0;
				m_aPos[i][j].y = 0;
			}
			if (iv != null) {
				iv.layerView[i].dataInit();
			}
		}
		RegistLayers();
	}

	//--------------------------------------------------------------
	// ピクチャ
	//--------------------------------------------------------------

	/**
	 * スクリプトのチャンクローダに名前で読み込みを積む。読み込み済みならtrue
	 */
	public boolean PictureLoad(int nIndex, Adr pName) {
		ChunkLoader pCL = ScriptTask.GetLpScriptTask().m_pChunkLoader;
		String name = pName.getString();
		// A loaded file returns true. An unregistered file gets one load command queued. Any other
		// status returns false without queuing again, so callers poll until true.
		int nStatus = pCL.GetFileStatusWithName(name);
		if (nStatus == ChunkLoader.FST_LOADED) {
			return true;
		}
		if (nStatus == ChunkLoader.FST_UNREGIST) {
			pCL.SetCommand(ChunkLoader.COMMAND.commandWithIdAndName(nIndex, name, ChunkLoader.CMD_LOAD));
		}
		return false;
	}

	/**
	 * 画像をレイヤの裏オブジェクトに置き、カレントと入れ替える。
	 * 前の絵はリバースオブジェクトに残る(遷移で使う)
	 */
	public void ChangeTextureImage(int nLayer, int nIndex, String name, int nBlend) {
		BGView iv = GetBGView();
		// The reverse object must be taken before PictureCutChange swaps, or the image would
		// replace the picture now on screen.
		int nObj = GetLayerReverseObject(nLayer);
		iv.setImage(nLayer, nObj, name);
		iv.setAlphaMode(nLayer, nObj, nBlend);
		m_aPos[nLayer][nObj].x = 0;
		m_aPos[nLayer][nObj].y = 0;

		// エフェクト用テクスチャ情報
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(iv.layerView[nLayer].obj[nObj].TexIndex);
		if (chk != null) {
			TextureImage ti = m_aTexImage[nLayer][nObj];
			// Width and height both use imageGlSize. For example, imageGlSize 1024 and inScale 2
			// give 2048 for each. When chk is null, the previous sizes are kept.
			ti.m_nWidth = ti.m_nHeight = chk.imageGlSize * chk.inScale;
			ti.m_nImageWidth = chk.imageSize[0] * chk.inScale;
			ti.m_nImageHeight = chk.imageSize[1] * chk.inScale;
			ti.m_pTIH.Width = ti.m_nImageWidth;
			ti.m_pTIH.Height = ti.m_nImageHeight;
		}

		PictureCutChange(nLayer);
	}

	/**
	 * カレントとリバースを入れ替える。カレントだけを表示
	 */
	public void PictureCutChange(int nLayer) {
		BGView.LayerSprite ls = GetBGView().layerView[nLayer];
		// This uses 1 - frontIdx, not getBackIdx.
		int nRev = (ls.frontIdx == 0) ? 1 : 0;
		ls.obj[nRev].enable = true;
		// Afterwards only the new current object is enabled; the old one keeps its image for the
		// next swap.
		ls.obj[ls.frontIdx].enable = false;
		ls.frontIdx = nRev;
		SetFrontObject(ls, nRev);
	}

	/**
	 * リバースオブジェクトも表示する。nMode 1:リバースが手前 0:カレントが手前
	 */
	public void PictureReverseCutDispOn(int nLayer, int nMode) {
		BGView.LayerSprite ls = GetBGView().layerView[nLayer];
		int nRev = GetLayerReverseObject(nLayer);
		// From here on, GetPositionX()/GetPositionY() follow this layer until another call changes
		// it.
		m_nTransLayer = nLayer;
		ls.obj[nRev].enable = true;
		// Any nMode other than 1 keeps the current object in front.
		SetFrontObject(ls, (nMode == 1) ? nRev : ls.frontIdx);
	}

	public void PictureReverseCutDispOff(int nLayer) {
		BGView.LayerSprite ls = GetBGView().layerView[nLayer];
		// m_nTransLayer is left unchanged.
		ls.obj[GetLayerReverseObject(nLayer)].enable = false;
		SetFrontObject(ls, ls.frontIdx);
	}

	public int GetLayerCurrentObject(int nLayer) {
		return GetBGView().layerView[nLayer].frontIdx;
	}

	public int GetLayerReverseObject(int nLayer) {
		return GetBGView().getBackIdx(GetLayerCurrentObject(nLayer));
	}

	public BGSpriteFrame GetCurrentBgSpriteFrame(int nLayer) {
		// The current index flips on every cut change, so the frame returned changes with it.
		return m_aBgSpriteFrame[nLayer][GetLayerCurrentObject(nLayer)];
	}

	public BGSpriteFrame GetReverseBgSpriteFrame(int nLayer) {
		return m_aBgSpriteFrame[nLayer][GetLayerReverseObject(nLayer)];
	}

	public TextureImage GetLayerObjectEffectTexImage(int nLayer, int nObj) {
		return m_aTexImage[nLayer][nObj];
	}

	// ムービーの描き先
	public TextureImage.TEXTUREIMAGEHEADER GetLayerObjectTexHeader(int nLayer) {
		// After a cut change this is the other object's header.
		return m_aTexImage[nLayer][GetLayerCurrentObject(nLayer)].m_pTIH;
	}

	public Camera GetCamera() {
		return m_pCamera;
	}

	//--------------------------------------------------------------
	// 位置・拡縮・回転・UV
	//--------------------------------------------------------------

	public void SetPosition(int nLayer, int nObj, ScriptObj.RECTF pos) {
		// The stored value excludes effect offsets, and ResetPosition replays it.
		m_aPos[nLayer][nObj].x = pos.x;
		m_aPos[nLayer][nObj].y = pos.y;
		GetBGView().setPos(nLayer, nObj, pos.x, pos.y);
	}

	// このフレームだけのずれ(エフェクト)。ResetPositionで戻る
	public void SetPositionOffset(int nLayer, int nObj, ScriptObj.RECTF pos) {
		GetBGView().setOffset(nLayer, nObj, pos.x, pos.y);
	}

	public void ResetPosition() {
		BGView iv = GetBGView();
		for (int i = 0; i < LAYER_MAX; i++) {
			for (int j = 0; j < OBJECT_MAX; j++) {
				// Every object is rewritten from m_aPos, including ones never positioned, which go
				// to (0,0).
				iv.setPos(i, j, m_aPos[i][j].x, m_aPos[i][j].y);
			}
		}
	}

	public float GetPositionX(int nLayer, int nObj) {
		return m_aPos[nLayer][nObj].x;
	}

	public float GetPositionY(int nLayer, int nObj) {
		return m_aPos[nLayer][nObj].y;
	}

	// 遷移中レイヤのカレントオブジェクトの位置
	public float GetPositionX() {
		return GetPositionX(m_nTransLayer, GetLayerCurrentObject(m_nTransLayer));
	}

	public float GetPositionY() {
		return GetPositionY(m_nTransLayer, GetLayerCurrentObject(m_nTransLayer));
	}

	// BGViewの拡縮は縦横共通(xを使う)
	public void SetScale(int nLayer, int nObj, ScriptObj.RECTF scale) {
		GetBGView().setScale(nLayer, nObj, scale.x, scale.y);
	}

	public void SetScale(int nLayer, int nObj, float fScale) {
		GetBGView().setScale(nLayer, nObj, fScale, fScale);
	}

	public void SetScale(int nLayer, float fScale) {
		for (int j = 0; j < OBJECT_MAX; j++) {
			// Both objects are set, so a later cut change does not change the layer's size.
			SetScale(nLayer, j, fScale);
		}
	}

	/**
	 * BGView keeps one scale per object, so GetScaleX and GetScaleY return the same value.
	 */
	public float GetScaleX(int nLayer, int nObj) {
		return GetLayerObj(nLayer, nObj).scale;
	}

	public float GetScaleY(int nLayer, int nObj) {
		return GetLayerObj(nLayer, nObj).scale;
	}

	public void SetRotation(int nLayer, int nObj, float fCX, float fCY, float fRad) {
		BGView iv = GetBGView();
		// The centre is set before the angle.
		iv.setCenter(nLayer, nObj, fCX, fCY);
		iv.setRotation(nLayer, nObj, fRad);
	}

	/**
	 * 絵の表示範囲(仮想単位)。描く大きさも範囲の大きさになる
	 */
	public void SetUV(int nLayer, int nObj, ScriptObj.RECTF uv) {
		BGView iv = GetBGView();
		BGView.LayerObj sobj = iv.layerView[nLayer].obj[nObj];
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(sobj.TexIndex);
		if (chk == null) {
			// Nothing changes, neither UV nor size.
			return;		// 絵が無い
		}
		float fTexSize = chk.imageGlSize * chk.inScale * 2.5f;	// GLテクスチャ全体の仮想サイズ
		// For example, imageGlSize 512 and inScale 1 give 1280, so x=0 with w=640 maps to UV 0 to
		// 0.5.
		sobj.texUV[0] = uv.x / fTexSize;
		sobj.texUV[1] = uv.y / fTexSize;
		sobj.texUV[2] = (uv.x + uv.w) / fTexSize;
		sobj.texUV[3] = (uv.y + uv.h) / fTexSize;
		// The drawn size follows the UV span, and a later SetSIZE overrides it without touching
		// the UV.
		sobj.rect[2] = uv.w * iv.sbg;
		sobj.rect[3] = uv.h * iv.sbg;
	}

	public void SetSIZE(int nLayer, int nObj, ScriptObj.RECTF size) {
		BGView iv = GetBGView();
		BGView.LayerObj sobj = iv.layerView[nLayer].obj[nObj];
		sobj.rect[2] = size.w * iv.sbg;
		sobj.rect[3] = size.h * iv.sbg;
	}

	public float GetWidth(int nLayer, int nObj) {
		return GetBGView().GetWidthVirtual(nLayer, nObj);
	}

	public float GetHeight(int nLayer, int nObj) {
		return GetBGView().GetHeightVirtual(nLayer, nObj);
	}

	public float GetCurrentWidth(int nLayer) {
		return GetWidth(nLayer, GetLayerCurrentObject(nLayer));
	}

	public float GetCurrentHeight(int nLayer) {
		return GetHeight(nLayer, GetLayerCurrentObject(nLayer));
	}

	//--------------------------------------------------------------
	// 色・フェード・シェーダ
	//--------------------------------------------------------------

	public void SetAlpha(int nLayer, int nObj, float fAlpha) {
		GetBGView().setAlpha(nLayer, nObj, fAlpha);
	}

	// フェードはレイヤに掛ける黒(1で真っ黒)
	public void SetFade(int nLayer, float fFade) {
		SetColorFilter(nLayer, 0.0f, 0.0f, 0.0f, fFade);
	}

	public void StopFade(int nLayer, float fFade) {
		StopColorFilter(nLayer, 0.0f, 0.0f, 0.0f, fFade);
	}

	public void SetColorFilter(int nLayer, float r, float g, float b, float a) {
		BGView iv = GetBGView();
		iv.setColorFilterVal(nLayer, -1, r, g, b, a);
		iv.setColorFilterFlg(nLayer, -1, true);
	}

	public void StopColorFilter(int nLayer, float r, float g, float b, float a) {
		BGView iv = GetBGView();
		// The colour is still stored, so the last values stay in BGView while the flag is off.
		iv.setColorFilterVal(nLayer, -1, r, g, b, a);
		iv.setColorFilterFlg(nLayer, -1, false);
	}

	// BGViewのフィルタは通常の合成だけなので、モードは持つだけ
	public void SetColorFilterAlphaMode(int nLayer, int nMode) {
		m_aColorFilterAlphaMode[nLayer] = nMode;
	}

	/**
	 * BGViewのフィルタは単色なので、グラデーションの上下の色の中間で塗る
	 */
	public void SetGradationFilter(int nLayer, float r, float g, float b, float a, float dr, float dg, float db, float da) {
		// For example, r=1 and dr=0 give 0.5.
		SetColorFilter(nLayer, (r + dr) * 0.5f, (g + dg) * 0.5f, (b + db) * 0.5f, (a + da) * 0.5f);
	}

	public void ShaderOn(int nKind, int nLayer, int nObj) {
		GetBGView().changeShader(nLayer, nObj, nKind);
	}

	// そのシェーダが掛かっているときだけ外す
	public void ShaderOff(int nKind, int nLayer, int nObj) {
		// A shader that has since been replaced by another is not removed by a stale call.
		if (GetLayerObj(nLayer, nObj).shaderIdx == nKind) {
			GetBGView().changeShader(nLayer, nObj, graphicstypes.SHADER_BASE);
		}
	}

	public void ShaderAllOff() {
		BGView iv = GetBGView();
		for (int i = 0; i < LAYER_MAX; i++) {
			for (int j = 0; j < OBJECT_MAX; j++) {
				// Only objects above SHADER_BASE are changed.
				if (iv.layerView[i].obj[j].shaderIdx > graphicstypes.SHADER_BASE) {
					iv.changeShader(i, j, graphicstypes.SHADER_BASE);
				}
			}
		}
	}

	//--------------------------------------------------------------
	// ムービー
	//--------------------------------------------------------------

	/**
	 * レイヤのカレントオブジェクトにムービーを貼る
	 */
	public void SetMovieIndex(int nMovieHandle, int nMaterialIndex, int nLayer) {
		BGView iv = GetBGView();
		// The movie goes on whichever object is current at this call. Handle and index are stored
		// per layer.
		iv.setMove(nLayer, GetLayerCurrentObject(nLayer));
		iv.layerView[nLayer].MovieHandle = nMovieHandle;
		iv.layerView[nLayer].MovieIndex = nMaterialIndex;
	}

	// プリプレイ待ちのムービーが無ければtrue
	public boolean IsMoviePlayAllReady() {
		return !CRIMovieTask.CHECK_PREPALLMOVIE();
	}

	public static class RECTF {
		public float x;
		public float y;
		public float w;
		public float h;
	}
}
