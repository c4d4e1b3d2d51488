/*
 * Declares the lowest drawing layer. It covers scene bracketing and buffer swaps, immediate vertex
 * streams with per-vertex position, colour, texture-coordinate and normal setters, and texture,
 * blend, depth, shader, matrix, render-target, clear-colour, clip and point-sprite state. Outside
 * code cannot construct it directly, because the constructor is protected, and Create and Get
 * return null as written. The only state kept here is the clear colour that GetClearColor hands
 * out and the screen Y offset that SetScreenOffsetY writes. Every other method does nothing or
 * returns a fixed false, null, 0 or RENDER_SCREEN. Five shared vertex declarations are exposed as
 * static fields.
 */
package gameSystem.gpu;

import android.graphics.Matrix;

import gameSystem.gpu.GLES2.TextureImage;
import gameSystem.gpu.GLES2.VertexBufferGLES2;

import java.util.Vector;

// [2D/3D表示関連] 描画最下位クラス
public class Graphics {

	/**
	 * These are render-target selectors. GetRenderType always returns RENDER_SCREEN and
	 * SetRenderType keeps nothing, so RENDER_TEXTURE is never reported back by this class.
	 */
	public final static int RENDER_SCREEN = 0;
	public final static int RENDER_TEXTURE = 1;
	
	// グラフィックス描画最下位クラス
	public static Graphics Create() {
		// Returns null, so callers must check the result before using it.
		return null;
	}
	
	public boolean Destroy() {
		return false;
	}
	public boolean Init() {
		return false;
	}

	static public Graphics Get()
	{
		return null;
	}
	
	public boolean BeginScene() {
		return false;
	}

	public boolean EndScene() {
		return false;
	}

	public void BeginStream( int eType, VertexBufferGLES2.VertexDeclaration decl, int nVertex ) {
		
		
	}


	public void EndStream( boolean bContinue ) {
		
		
	}


	public boolean Flip() {
		return false;
	}
	

	public boolean Clear() {
		return false;
	}
	
	public boolean Present() {
		return false;
	}
	
	public void SetTexture(int nStage, Texture pTexture ) {
		
		
	}

	public void SetTextureImageHeader( int nStage, TextureImage.TEXTUREIMAGEHEADER pTIH ) {
		
		
	}
	
	public void SetTextureImage(int nStage, TextureImage pTI ) {
		
		
	}
	

	public void SetVertexXYZ( float _x, float _y, float _z ) {
		
		
	}

	public void SetVertexXYZW( float _x, float _y, float _z, float _w ) {
		
		
	}

	public void SetColor( float _r, float _g, float _b, float _a ) {
		
		
	}

	public void SetColor( int c ) {
		
		
	}

	public void SetTexCoord( float u, float v ) {
		
		
	}

	public void SetTexCoord2( float u, float v, float nu, float nv ) {
		
		
	}


	public void SetNormal( float _x, float _y, float _z ) {
		
		
	}

	public void SetNormal( Vector lpV ) {
		
		
	}

	public void SetPointScale( float fScale ) {
		
		
	}

	
	public void EnableTexture() {
		
		
	}

	public void DisableTexture() {
		
		
	}

	public void SetTextureWrap(  int nStage, int eWrapS, int eWrapT, int eWrapW ) {}
	
	public void SetTextureFilter( int nStage, int nFilter ) {
		
		
	}
	

	public void SetAlphaBlendEnable() {
		
		
	}

	public void SetAlphaBlendDisable() {
		
		
	}

	public void SetAlphaBlend( int eBlend ) {
		
		
	}


	public void EnableZ( boolean bZEnable ) {
		
		
	}

	public void EnableZ( boolean bZEnable, boolean bZWrite ) {
		
		
	}

	public void SetZTestEnable() {
		
		
	}

	public void SetZTestDisable() {
		
		
	}


	public void EnableShader( boolean bRenderShader ) {
		
		
	}

	public boolean IsEnableShader() {
		return false;
	}


	public void SetVertexShader( int nNo ) {}

	public void SetFragmentShader( int nNo ) {}

	public void SetWorldMatrix( Matrix mat ) {
		
		
	}

	public void SetViewMatrix( Matrix mat ) {
		
		
	}

	public void SetProjectionMatrix( Matrix mat ) {
		
		
	}


	public Matrix GetFinalMatrix() {
		return null;
	}

	public int GetRenderType() {
		// The value is fixed, so a prior SetRenderType(RENDER_TEXTURE) call does not change what
		// is returned.
		return RENDER_SCREEN;
	}


	public void SetRenderType(int newType) {}


	public void SetRenderSize(int newWidth, int newHeight) {}


	public int GetRenderWidth() {
		return 0;
	}

	public int GetRenderHeight() {
		return 0;
	}


	public void SetDefaultShader() {
		
		
	}


	public void GLCreateDefaultProgram() {
		
		
	}


	public void GLDeleteDefaultProgram() {
		
		
	}

	public void UseBasicProgram() {
		
		
	}

	public boolean ReadyBasicProgram() {
		return false;
	}

	public void SetClearColor( float r, float g, float b, float a ) {
		
			
	}

	public void SetClearColor( Color clearColor ) {
		
		 
	}

	public void SetClearColorRGB( float r, float g, float b ) {}

	public void SetClearColorAlpha( float a ) {}

	
	public Color GetClearColor() {
		// Hands out the stored reference itself, so a caller that edits the returned Color changes
		// this object's clear colour. It stays null until a subclass assigns m_fClearColor,
		// because neither SetClearColor overload stores anything.
		return m_fClearColor;
	}



	public void SetClipPlane( Point2D rLU, Point2D rRD ) {
		
		
	}


	public void EnablePointSprite() {
		
		
	}


	public void DisablePointSprite() {
		
		
	}


	public void EnablePointSpriteScaling() {
		
		
	}


	public void DisablePointSpriteScaling( float fScale ) {
		
		
	}
	
	public void SetScreenOffsetY(float fOffset) {
		
		// The offset is stored as given, with no clamp or range check.
		m_fScreenOffetY = fOffset;
	}
	
	public void SetAlphaRate( short ucAlphaRate ) {}

	/**
	 * Protected, so only subclasses and classes in gameSystem.gpu can create an instance.
	 */
	protected Graphics() {}

	/**
	 * Shared with subclasses, and null until one of them assigns it.
	 */
	protected Color m_fClearColor;
	protected float m_fScreenOffetY;

	/**
	 * Static slot for one shared instance, visible to subclasses. Get as written returns null
	 * rather than this field.
	 */
	static protected Graphics s_lpTheGraphics;
	
	/**
	 * Public, static and not final, so any code can replace these layouts. All five start as null.
	 */
	static public VertexBufferGLES2.VertexDeclaration s_pDecXYZW_C;
	static public VertexBufferGLES2.VertexDeclaration s_pDecXYZW_C_ST;
	static public VertexBufferGLES2.VertexDeclaration s_pDecXYZ_C;
	static public VertexBufferGLES2.VertexDeclaration s_pDecXYZ_C_ST;
	static public VertexBufferGLES2.VertexDeclaration s_pDecXYZ_C_ST_2;
	
}
