package gameSystem.gpu.shader;

import android.opengl.GLES20;

import baseSystem.PGl.PPoly;
import baseSystem.PGl.PRenderer;
import baseSystem.PParaboLib;
import baseSystem.util.PLoader;

import gameSystem.gpu.GLES2.TextureImage;

import java.nio.charset.StandardCharsets;

/**
 * Base of the effect shaders. CreateEffectFromFileWWithType builds the program from the GLSL pair
 * "<name>vsh" / "<name>fsh" in res/drawable, and commonSetup binds it for one poly of the custom
 * shader path in PPoly (aPos 3 floats, aUv 2 floats, aColor 4 floats, uPMat * uVMat * uMMat).
 */
public class ShaderBase {

	/**
	 * The built program; id is the GL program handle (0 while nothing is built).
	 */
	public static class ShaderBin_t {
		/**
		 * Also 0 when createProgram returns 0, and every location looked up from it is then -1.
		 */
		public int id;
	}

	public ShaderBin_t		m_pShaderBin = new ShaderBin_t();
	public TextureImage		m_pSrcGlareTI;		// 描画光カラー

	private boolean		m_bEnable = true;
	/**
	 * Counts Run calls rather than time.
	 */
	private float		m_fShaderTimer = 0.0f;	// Run ごとに 1 進む

	/**
	 * -1 until CreateEffectFromFileWWithType has run; commonSetup needs the real handles.
	 */
	private int			m_nPosHandle = -1;
	private int			m_nUvHandle = -1;
	private int			m_nColorHandle = -1;
	private int			m_nPMatHandle = -1;
	private int			m_nVMatHandle = -1;
	private int			m_nMMatHandle = -1;
	private int			m_nTextureHandle = -1;

	public ShaderBase() {
	}

	public boolean Init() {
		return true;
	}

	/**
	 * Frame work of the shader when it is not bound to a poly; nothing by default.
	 */
	public void Run() {
	}

	/**
	 * Draws the poly with this program and its texture, no effect parameters.
	 */
	public void Run(PPoly.Poly2D.Poly2DData target) {
		// The timer advances before setup, so the first draw already sees 1 here.
		IncrementShaderTimer();
		commonSetup(target);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, PParaboLib.getPTexture().getGlTexId(target.textureID));
	}

	/**
	 * Called by BGView for shaders that draw for themselves over a layer drawn plain; nothing by
	 * default.
	 */
	public void Update() {
	}

	public void Enable(boolean bEnable) {
		m_bEnable = bEnable;
	}

	public float GetShaderTimer() {
		return m_fShaderTimer;
	}

	public void IncrementShaderTimer() {
		m_fShaderTimer += 1.0f;
	}

	/**
	 * Reads "<name>vsh" and "<name>fsh" through PLoader, links them with the renderer's program
	 * path and looks up the attributes and matrices that commonSetup sets.
	 */
	public void CreateEffectFromFileWWithType(String name) {
		// The suffix is appended directly: "effect_whirlpool_base" reads
		// "effect_whirlpool_basevsh". Both files are decoded as UTF-8.
		String vsh = new String(PLoader.loadFileToBinary(name + "vsh"), StandardCharsets.UTF_8);
		String fsh = new String(PLoader.loadFileToBinary(name + "fsh"), StandardCharsets.UTF_8);

		m_pShaderBin.id = PParaboLib.GetPGlView().getRenderer().createProgram(vsh, fsh);

		m_nPosHandle = GLES20.glGetAttribLocation(m_pShaderBin.id, "aPos");
		m_nUvHandle = GLES20.glGetAttribLocation(m_pShaderBin.id, "aUv");
		m_nColorHandle = GLES20.glGetAttribLocation(m_pShaderBin.id, "aColor");
		m_nPMatHandle = GLES20.glGetUniformLocation(m_pShaderBin.id, "uPMat");
		m_nVMatHandle = GLES20.glGetUniformLocation(m_pShaderBin.id, "uVMat");
		m_nMMatHandle = GLES20.glGetUniformLocation(m_pShaderBin.id, "uMMat");
		// 一枚テクスチャのシェーダーのみ（複数枚は textureSamplers）
		m_nTextureHandle = GLES20.glGetUniformLocation(m_pShaderBin.id, "uTexture");
	}

	/**
	 * Uses the program and feeds it the vertex buffers that PPoly.setBuffer filled for target and
	 * the renderer's matrices. The subclass then sets its own uniforms and binds its textures.
	 */
	public void commonSetup(PPoly.Poly2D.Poly2DData target) {
		PRenderer render = PParaboLib.GetPGlView().getRenderer();
		PPoly.Poly2D poly = PParaboLib.getPPoly().getPoly2D();

		GLES20.glUseProgram(m_pShaderBin.id);

		// Matrices are read from the renderer at call time, so this uses whatever it holds for the
		// current poly.
		GLES20.glUniformMatrix4fv(m_nPMatHandle, 1, false, render.mProjMatrix, 0);
		GLES20.glUniformMatrix4fv(m_nVMatHandle, 1, false, render.mVMatrix, 0);
		GLES20.glUniformMatrix4fv(m_nMMatHandle, 1, false, render.mMMatrix, 0);

		// Stride 0 expects tightly packed buffers of 3, 2 and 4 floats per vertex.
		GLES20.glEnableVertexAttribArray(m_nPosHandle);
		GLES20.glVertexAttribPointer(m_nPosHandle, 3, GLES20.GL_FLOAT, false, 0, poly.polyVertexBuf);
		GLES20.glEnableVertexAttribArray(m_nUvHandle);
		GLES20.glVertexAttribPointer(m_nUvHandle, 2, GLES20.GL_FLOAT, false, 0, poly.polyUvBuffer);
		GLES20.glEnableVertexAttribArray(m_nColorHandle);
		GLES20.glVertexAttribPointer(m_nColorHandle, 4, GLES20.GL_FLOAT, false, 0, poly.polyColorBuffer);

		// Texture unit 0; callers bind their texture after this so it goes to that unit.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glUniform1i(m_nTextureHandle, 0);
	}
}
