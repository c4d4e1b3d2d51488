/*
 * Queues 2D draw commands (points, lines, filled and outlined rectangles, textured quads and clip
 * regions) in a reusable linked list of Poly2DData nodes and replays them with OpenGL ES 2.0. A
 * caller takes a free node from getPolyData and fills it with one of its set or clip methods.
 * Later, draw walks the list from the root, changing blend mode, shader program and texture only
 * when they differ from the previous node. For each node it fills the vertex, color and UV buffers
 * through setBuffer and builds a model matrix from the shared trans and center fields. Every node
 * draw passes is marked free again and the cursor returns to the root, so the same nodes are
 * refilled next frame.
 */
package baseSystem.PGl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import baseSystem.PParaboLib;

import gameSystem.gpu.shader.ShaderBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * Holds one Poly2D command list, created in the constructor and handed out by getPoly2D.
 */
public class PPoly {
	private Poly2D			poly2d;

	public PPoly() {
		poly2d = null;
		poly2d = new Poly2D();
	}

	public Poly2D getPoly2D() {
		return poly2d;
	}

	/**
	 * Owns the command list (root and the cursor seek) plus scratch arrays and direct float
	 * buffers that setBuffer fills for one node at a time, so draw must consume them before the
	 * next setBuffer call overwrites them.
	 */
	public static class Poly2D {
		/**
		 * Counts only nodes drawn through a custom origShader during the last draw; built-in
		 * program draws do not add to it.
		 */
		private int					drawNum	= 0;
		public final static int		DRAWTYPE_POINT	= 0;
		public final static int		DRAWTYPE_LINE = 1;
		public final static int		DRAWTYPE_RECT0 = 2;
		public final static int		DRAWTYPE_RECT1 = 3;
		public final static int		DRAWTYPE_CIRCLE = 4;
		public final static int		DRAWTYPE_TEXTRUE = 5;
		public final static int		DRAWTYPE_TEXTRUE_EX = 6;		//テクセルに回転情報等をプラス
		public final static int		DRAWTYPE_CLIP = 10;
		public final static int		DRAWTYPE_UNCLIP = 11;

		/**
		 * Only index 5 is touched here: draw increments it on each shader program switch, and
		 * nothing in this class resets it.
		 */
		public long[]				funcTime = new long[10];

		/**
		 * Copied from a node's fuxSize by setBuffer and passed to glLineWidth for nodes drawn with
		 * program 2 or 3.
		 */
		private float				pointSize = 1.0f;
		private int					textureID;
		private int					drawMode;
		private int					primitveCount;
		private int					onePrimitveNum;
		
		/**
		 * One draw command and list link. drawType -1 marks a free node: getPolyData hands it out,
		 * draw stops at it, and unUse puts a node back in that state. pos holds x, y, width and
		 * height in screen pixels with y growing downward, and color holds RGBA in 0 to 1.
		 */
		public class Poly2DData {
			public float[]			pos						= new float[4];
			public float[]			color					= new float[4];
			public float[]			uv						= new float[4];
			public float			alpha					= 1.0f;
			public int				textureID				= -1;
			public int				drawMode				= -1;
			public int				drawType				= -1;
			public int				primitveNum				= -1;
			public float			rotRad					= 0;
			public float			scale					= 1.0f;
			public int				splMode					= 0;										//特殊描画フラグ
			public Poly2DData		next					= null;
			public boolean			chgCF					= false;
			public float			fuxSize					= 1.0f;
			public float[]			center					= new float[2];
			public float[]			posOfs					= new float[2];
			/**
			 * Read by draw through setAlphaBlend; getPolyData restores 999, which falls to the
			 * default blend case.
			 */
			public int				alphaMode				= 999;
			public ShaderBase		origShader				= null;
			public boolean			use428DefaultShader		= false;
			/**
			 * Stores a viewport rectangle that draw passes to pushViewPort; the literals 10 and 11
			 * here equal DRAWTYPE_CLIP and DRAWTYPE_UNCLIP, and a later unClip node pops it.
			 */
			public void clip(float X, float Y, float WX,
					float WY) {
				drawType = 10;
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
			}

			public void unClip() {
				drawType = 11;
			}

			/**
			 * Colors are 0 to 255 and divided by 255, so R=128 gives about 0.502. The line runs
			 * from (X, Y) to (X+WX, Y+WY) because setBuffer puts its two vertices on opposite
			 * corners of a WX by WY box; X=10, Y=20, WX=100, WY=40 ends at (110, 60). fuxSize is
			 * not assigned here, so the line width is whatever the node last held.
			 */
			public void setLine(int X, int Y, int WX, int WY,
					int A, int R, int G, int B) {
				drawType = Poly2D.DRAWTYPE_LINE;
				drawMode = GLES20.GL_LINES;
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				color[0] = (float) R / 255.0f;
				color[1] = (float) G / 255.0f;
				color[2] = (float) B / 255.0f;
				color[3] = (float) A / 255.0f;
				textureID = -1;
				primitveNum = 2;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = color[3];
			}
			/**
			 * Same line, but color components are already 0 to 1 and point becomes the line width.
			 */
			public void setLine(int X, int Y, int WX, int WY,
					int point, float A, float R, float G, float B) {
				drawType = Poly2D.DRAWTYPE_LINE;
				drawMode = GLES20.GL_LINES;
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				color[0] = R;
				color[1] = G;
				color[2] = B;
				color[3] = A;
				textureID = -1;
				primitveNum = 2;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = color[3];
				fuxSize = point;
			}
			/**
			 * Flg equal to 1 gives a filled quad drawn as a four-vertex triangle strip; any other
			 * value gives an outline drawn as a line loop. A zero alpha returns before anything is
			 * written, leaving drawType at -1, so the next getPolyData call returns this same node
			 * again.
			 */
			public void setRect(int Flg, float X, float Y, float WX,
					float WY, float point, int A, int R, int G, int B) {
				if (A == 0) {
					return;
				}
				if (1 == Flg) {
					drawType = Poly2D.DRAWTYPE_RECT0;
					drawMode = GLES20.GL_TRIANGLE_STRIP;
					primitveNum = 4;
				} else {
					drawType = Poly2D.DRAWTYPE_RECT1;
					drawMode = GLES20.GL_LINE_LOOP;
					primitveNum = 4;
				}
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				color[0] = (float) R / 255.0f;
				color[1] = (float) G / 255.0f;
				color[2] = (float) B / 255.0f;
				color[3] = (float) A / 255.0f;
				textureID = -1;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = color[3];
				fuxSize = point;
			}
			/**
			 * Float-color twin of the method above; it returns early only when A is exactly 0.0f.
			 */
			public void setRect(int Flg, float X, float Y, float WX,
					float WY, float point, float A, float R, float G, float B) {
				if (A == 0.0f) {
					return;
				}
				if (1 == Flg) {
					drawType = Poly2D.DRAWTYPE_RECT0;
					drawMode = GLES20.GL_TRIANGLE_STRIP;
					primitveNum = 4;
				} else {
					drawType = Poly2D.DRAWTYPE_RECT1;
					drawMode = GLES20.GL_LINE_LOOP;
					primitveNum = 4;
				}
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				color[0] = R;
				color[1] = G;
				color[2] = B;
				color[3] = A;
				textureID = -1;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = color[3];
				fuxSize = point;
			}
			/**
			 * setBuffer maps the single vertex to screen (X, Y) whatever pos[2] and pos[3] hold,
			 * because the half-size offsets cancel against trans.
			 */
			public void setPoint(float X, float Y, float point,
					int A, int R, int G, int B) {
				if (A == 0) {
					return;
				}
				drawType = Poly2D.DRAWTYPE_POINT;
				drawMode = GLES20.GL_POINTS;
				pos[0] = X;
				pos[1] = Y;
				color[0] = (float) R / 255.0f;
				color[1] = (float) G / 255.0f;
				color[2] = (float) B / 255.0f;
				color[3] = (float) A / 255.0f;
				textureID = -1;
				primitveNum = 1;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = color[3];
				fuxSize = point;
			}

			/**
			 * Sets a mid-gray 0.5 RGB with alpha A/255 and leaves uv unwritten. Only
			 * DRAWTYPE_TEXTRUE_EX nodes are routed to program 1, the one for which draw binds
			 * textures; this drawType goes through program 2.
			 */
			public void setTexture(float X, float Y, float WX,
					float WY, int A, int TexID) {
				if (A == 0) {
					return;
				}
				drawType = Poly2D.DRAWTYPE_TEXTRUE;
				drawMode = GLES20.GL_TRIANGLE_STRIP;
				pos[0] = (float) X;
				pos[1] = (float) Y;
				pos[2] = (float) WX;
				pos[3] = (float) WY;
				color[0] = 0.5f;
				color[1] = 0.5f;
				color[2] = 0.5f;
				color[3] = (float) A / 255.0f;
				textureID = TexID;
				primitveNum = 4;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = color[3];
			}
			/**
			 * Unlike the int version, the alpha goes to the alpha field, which setBuffer copies
			 * into each vertex's uva triple, while color[3] is 0.
			 */
			public void setTexture(float X, float Y, float WX,
					float WY, float A, int TexID) {
				if (A == 0.0f) {
					return;
				}
				drawType = Poly2D.DRAWTYPE_TEXTRUE;
				drawMode = GLES20.GL_TRIANGLE_STRIP;
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				color[0] = 0.5f;
				color[1] = 0.5f;
				color[2] = 0.5f;
				color[3] = 0.0f;
				textureID = TexID;
				primitveNum = 4;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				alpha = A;
			}
			/**
			 * The node's uv array is laid out as u0, v0, u1, v1, which is why tv0 lands at index 1
			 * and tu1 at index 2; setBuffer expands it to the four quad corners.
			 */
			public void setTexture(int X, int Y, int WX, int WY, float alpha,
					float tu0, float tu1, float tv0, float tv1, int TexID) {
				if (alpha < 0.01f) {
					return;
				}
				drawType = Poly2D.DRAWTYPE_TEXTRUE;
				drawMode = GLES20.GL_TRIANGLE_STRIP;
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				color[0] = 0.5f;
				color[1] = 0.5f;
				color[2] = 0.5f;
				color[3] = 0.0f;;
				textureID = TexID;
				primitveNum = 4;
				rotRad = 0.0f;
				scale = 1.0f;
				splMode = 0;
				this.alpha = alpha;
				uv[0] = tu0;
				uv[1] = tv0;
				uv[2] = tu1;
				uv[3] = tv1;
			}
			/**
			 * argb is read with alpha first at index 0 and reordered into RGBA; null gives all
			 * zeros. _uv must hold at least four values. _rot is stored unconverted and reaches
			 * Matrix.rotateM in draw, which takes degrees.
			 */
			public void setTextureEx( float X, float Y, float WX, float WY, float[] argb,
					float aplha, float[] _uv, float _rot, float _scale, int TexID, boolean splOn) {
				if (aplha < 0.01f) {
					return;
				}
				
				drawType = Poly2D.DRAWTYPE_TEXTRUE_EX;
				drawMode = GLES20.GL_TRIANGLE_STRIP;
				use428DefaultShader = false;
				
				pos[0] = X;
				pos[1] = Y;
				pos[2] = WX;
				pos[3] = WY;
				if (argb == null) {
					Arrays.fill(color, 0.0f);
				} else {
					color[0] = (float) argb[1];
					color[1] = (float) argb[2];
					color[2] = (float) argb[3];
					color[3] = (float) argb[0];
				}
				textureID = TexID;
				primitveNum = 4;
				System.arraycopy(_uv, 0, uv, 0, 4);

				this.alpha = aplha;
				rotRad = _rot;
				scale = _scale;
				if(splOn){
					splMode = 1;
				}else{
					splMode = 0;
				}
			}
			
			/**
			 * Uses the corner-anchored layout: chgCF makes setBuffer place the quad's top-left at
			 * rect plus ofs and rotate and scale it around _center, measured from that corner.
			 * Without a shader, amb supplies argb color as in setTextureEx; with one, color is
			 * white with aplha as its alpha.
			 */
			public void setTextureEx428(float[] rect, float[] ofs,
					float[] _center, float[] amb, float aplha, float[] _uv,
					float _rot, float _scale, int TexID, ShaderBase _useShader) {
				if (aplha < 0.01f) {
					return;
				}
				drawType = Poly2D.DRAWTYPE_TEXTRUE_EX;
				drawMode = GLES20.GL_TRIANGLE_STRIP;
				use428DefaultShader = false;
				
				pos[0] = rect[0] + ofs[0];
				pos[1] = rect[1] + ofs[1];
				pos[2] = rect[2];
				pos[3] = rect[3];

				origShader = _useShader;
				if (origShader == null) {
					if (amb == null) {
						Arrays.fill(color, 0.0f);
					} else {
						color[0] = amb[1];
						color[1] = amb[2];
						color[2] = amb[3];
						color[3] = amb[0];
					}
				} else {
					Arrays.fill(color, 1.0f);
					color[3] = aplha;
				}
				textureID = TexID;
				primitveNum = 4;

				System.arraycopy(_uv, 0, uv, 0, 4);
				this.alpha = aplha;
				// radians to degrees
				rotRad = 180.0f*_rot / 3.141519f;
				scale = _scale;
				splMode = 0;
				chgCF=true;
				center[0]=_center[0];
				center[1]=_center[1];
				
				
			}
			
			/**
			 * Delegates the fill, then stores shader; a non-null shader makes draw hand the node
			 * to shader.Run instead of a built-in program.
			 */
			public void setTextureEx(float X, float Y, float WX, float WY, float[] argb, float mAlpha,
					float[] uv, float rot, float scale, int mT3DTexID, boolean outPd, ShaderBase shader) {
				setTextureEx(X, Y, WX, WY, argb, mAlpha, uv, rot, scale, mT3DTexID, outPd);
				this.origShader=shader;
			}
			
			/**
			 * alphaMode and geometry are left as they are; getPolyData resets alphaMode when it
			 * hands the node out again.
			 */
			public void unUse() {
				drawType = -1;
				origShader = null;
				chgCF = false;
				use428DefaultShader = false;
			}
		}

		/**
		 * seek is where getPolyData resumes its search, so nodes before it count as already filled
		 * for this frame.
		 */
		private Poly2DData	root	= new Poly2DData();
		private Poly2DData	seek	= root;

		/**
		 * The z slots at indices 2, 5, 8 and 11 are never written, so every vertex stays at z = 0.
		 */
		private float[]		vertexs	= new float[12];											//3 point*4
		private float[]		colors	= new float[16];											//4 rgba*4
		private float[] uv = new float[8];
		/**
		 * Four (u, v, alpha) triples, bound with size 3 for program 1.
		 */
		private float[] uva = new float[12];
		private float[] trans = new float[3];
		private float[] center = new float[3];
		private float[] rot = new float[3];
		private float scale = 0.0f;
		public FloatBuffer polyVertexBuf;
		public FloatBuffer polyColorBuffer;
		public FloatBuffer polyUvBuffer;
		public FloatBuffer polyUvaBuffer;

		/**
		 * Buffers are direct and in native byte order, as GLES20.glVertexAttribPointer needs for
		 * client-side arrays; each holds exactly one full array put by setBuffer, at 4 bytes per
		 * float.
		 */
		public Poly2D() {
			ByteBuffer vbb = ByteBuffer.allocateDirect(12*4);
			vbb.order(ByteOrder.nativeOrder());
			polyVertexBuf = vbb.asFloatBuffer();

			ByteBuffer cbb = ByteBuffer.allocateDirect(16*4);
			cbb.order(ByteOrder.nativeOrder());
			polyColorBuffer = cbb.asFloatBuffer();

			ByteBuffer ubb = ByteBuffer.allocateDirect(8*4);
			ubb.order(ByteOrder.nativeOrder());
			polyUvBuffer = ubb.asFloatBuffer();
			
			ByteBuffer uabb = ByteBuffer.allocateDirect(12*4);
			uabb.order(ByteOrder.nativeOrder());
			polyUvaBuffer = uabb.asFloatBuffer();
		}

		public void delete() {
			Poly2DData temp;
			seek = null;
			while (root != null) {
				temp = root.next;
				root.next = null;
				root = temp;
			}
			root = null;
			if (polyVertexBuf != null) {
				polyVertexBuf.clear();
			}
			if (polyColorBuffer != null) {
				polyColorBuffer.clear();
			}
			if (polyUvBuffer != null) {
				polyUvBuffer.clear();
			}
			if (polyUvaBuffer != null) {
				polyUvaBuffer.clear();
			}
			polyVertexBuf = null;
			polyColorBuffer = null;
			polyUvBuffer = null;
			polyUvaBuffer = null;
		}

		/**
		 * Walks from seek, moving seek along, and returns the first node with drawType -1 after
		 * clearing its shader choice and blend mode. If every node is in use, seek ends on the
		 * tail and a new node is appended there.
		 */
		public Poly2DData getPolyData() {
			Poly2DData p=seek;
			while (p != null) {
				seek = p;
				if (-1 != p.drawType) {
					p = p.next;
				} else {
					p.origShader = null;
					p.use428DefaultShader = false;
					p.alphaMode=999;
					return p;
				}
			}
			seek.next = new Poly2DData();
			return seek.next;
		}

		public int getDrawNum() {
			return drawNum;
		}

		/**
		 * Returns -1 for a free node and 1 otherwise. Besides the four GL buffers it writes the
		 * shared fields trans, center, drawMode, primitveCount and pointSize, which draw reads
		 * right after the call.
		 */
		public int setBuffer(Poly2DData pt) {
			float _X = 0;
			float _Y = 0;
			float _W = 0;
			float _H = 0;
			if (-1 == pt.drawType) {
				return -1;
			}
			System.arraycopy(pt.color, 0, colors, 0, 4);
			System.arraycopy(pt.color, 0, colors, 4, 4);
			System.arraycopy(pt.color, 0, colors, 8, 4);
			System.arraycopy(pt.color, 0, colors, 12, 4);
			textureID = pt.textureID;
			drawMode = pt.drawMode;
			primitveCount = pt.primitveNum;

			pointSize = pt.fuxSize;
			// Centered layout: the quad spans minus half to plus half of its size, and trans moves
			// its center to GL space with y flipped. For x=10, y=20, w=100, h=40 and clipWY=480:
			// _W=50, _H=-20, trans=(60, 440), so the top-left corner (-50, 20) lands at GL (10,
			// 460), screen y 20.
			if(!pt.chgCF){
				_W = pt.pos[2] / 2.0f;
				_H = -pt.pos[3] / 2.0f;
				_X = -_W;
				_Y = -_H;
				trans[0] = pt.pos[0] + _W;
				trans[1] = PParaboLib.GetPGlView().getRenderer().clipWY - (pt.pos[1] - _H);
				center[0] = 0.0f;
				center[1] = 0.0f;
			}else{
				_W = pt.pos[2];
				_H = -pt.pos[3];
				trans[0] = pt.pos[0];
				trans[1] = PParaboLib.GetPGlView().getRenderer().clipWY - pt.pos[1];
				center[0] = pt.center[0];
				center[1] = -pt.center[1];
			}

			vertexs[0] = _X;
			vertexs[1] = _Y;
			// A line uses opposite corners; RECT1 walks the perimeter top-left, bottom-left,
			// bottom-right, top-right for GL_LINE_LOOP; the default order top-left, bottom-left,
			// top-right, bottom-right makes two triangles in a strip.
			if (Poly2D.DRAWTYPE_LINE == pt.drawType) {
				vertexs[3] = _W;
				vertexs[4] = _H;
			} else if (Poly2D.DRAWTYPE_RECT1 == pt.drawType) {
				vertexs[3] = _X;
				vertexs[4] = _H;
				vertexs[6] = _W;
				vertexs[7] = _H;
				vertexs[9] = _W;
				vertexs[10] = _Y;
			} else {
				vertexs[3] = _X;
				vertexs[4] = _H;
				vertexs[6] = _W;
				vertexs[7] = _Y;
				vertexs[9] = _W;
				vertexs[10] = _H;
			}
			// A custom shader gets plain (u, v) pairs, while program 1 gets (u, v, alpha) triples
			// so per-node alpha reaches it as a vertex attribute. Corners receive (u0,v0),
			// (u0,v1), (u1,v0), (u1,v1) to match the strip vertex order.
			if (pt.origShader != null) {
				uv[0] = pt.uv[0];
				uv[1] = pt.uv[1];
				uv[2] = pt.uv[0];
				uv[3] = pt.uv[3];
				uv[4] = pt.uv[2];
				uv[5] = pt.uv[1];
				uv[6] = pt.uv[2];
				uv[7] = pt.uv[3];
				// put leaves the position at the end; rewinding to 0 lets GL read from the start
				// and lets the next full-length put fit instead of overflowing.
				polyUvBuffer = polyUvBuffer.put(uv);
				polyUvBuffer.position(0);
			}else{
				//2D S
				uva[0] = pt.uv[0];
				uva[1] = pt.uv[1];
				uva[2] = pt.alpha;
				uva[3] = pt.uv[0];
				uva[4] = pt.uv[3];
				uva[5] = pt.alpha;
				uva[6] = pt.uv[2];
				uva[7] = pt.uv[1];
				uva[8] = pt.alpha;
				uva[9] = pt.uv[2];
				uva[10] = pt.uv[3];
				uva[11]= pt.alpha;
				polyUvaBuffer = polyUvaBuffer.put(uva);
				polyUvaBuffer.position(0);
				//2D E
			}
			polyVertexBuf = polyVertexBuf.put(vertexs);
			polyVertexBuf.position(0);

			polyColorBuffer = polyColorBuffer.put(colors);
			polyColorBuffer.position(0);

			return 1;
		}

		/**
		 * Frees every node from root onward and rewinds seek without drawing anything.
		 */
		public void allReset() {
			Poly2DData tr = root;
			while (tr != null) {
				tr.unUse();
				tr = tr.next;
			}
			seek = root;
		}

		public void allListDelete() {
			// Every node is reset. Nodes stay linked, so they remain reachable for reuse.
			Poly2DData tr = root.next;
			root.unUse();
			Poly2DData temp;
			while (tr != null) {
				temp = tr.next;
				tr.unUse();
				tr = temp;
			}
			seek = root;
		}

		/**
		 * Mode 100 selects GL_ONE_MINUS_DST_COLOR, GL_ONE; every other value uses standard
		 * source-alpha blending.
		 */
		public void setAlphaBlend(int mode) {
			switch (mode) {
			case 100:
				GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_DST_COLOR,
						GLES20.GL_ONE);
				break;
			default:
				GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
				break;
			}
		}

		/**
		 * Stops at the first free node, so nodes after a gap are not drawn. oldPsdID, oldTid and
		 * oldAlphaMode cache the current program, texture and blend mode; 0xffff matches no
		 * program index used here, forcing the next node to set them again.
		 */
		public void draw() {
			int oldTid = -1;
			int oldPsdID = -1;
			Poly2DData tr = root;
			int pst;
			int oldAlphaMode = -1;

			PRenderer tempRender = PParaboLib.GetPGlView().getRenderer();
			PShader shader = PParaboLib.getPShader();
			PTexture texMgr = PParaboLib.getPTexture();
			
			drawNum = 0;
			if (tr != null) {
				while (tr != null) {
					if (-1 == tr.drawType) {
						break;
					}
					// Clip nodes change only the viewport, draw nothing, and force the next
					// drawing node to redo its program setup.
					if ((Poly2D.DRAWTYPE_CLIP == tr.drawType)
							|| (Poly2D.DRAWTYPE_UNCLIP == tr.drawType)) {
						if (Poly2D.DRAWTYPE_CLIP == tr.drawType) {
							tempRender.pushViewPort(tr.pos);
						} else {
							tempRender.popViewPort();
						}
						tr.unUse();
						tr = tr.next;
						oldPsdID = 0xffff;
						continue;
					}

					if (oldAlphaMode != tr.alphaMode) {
						oldAlphaMode = tr.alphaMode;
						setAlphaBlend(tr.alphaMode);
					}

					// Custom shader path: setBuffer still fills the buffers and trans and center,
					// the model matrix is built in the shared mMMatrix, and Run receives the node.
					// Both caches become 0xffff afterwards, so the next built-in node rebinds its
					// program and texture.
					if(tr.origShader != null){
						setBuffer(tr);
						Matrix.setIdentityM(tempRender.mMMatrix, 0);
						Matrix.translateM(tempRender.mMMatrix, 0, trans[0], trans[1], 0.0f);
						Matrix.rotateM(tempRender.mMMatrix, 0, tr.rotRad, 0.0f, 0.0f, 1.0f);
						Matrix.scaleM(tempRender.mMMatrix, 0, tr.scale, tr.scale, 1.0f);
						Matrix.translateM(tempRender.mMMatrix, 0, -center[0], -center[1], 0.0f);
						tr.origShader.Run(tr);
						oldPsdID = 0xffff;
						oldTid = 0xffff;
						drawNum++;
						GLES20.glDrawArrays(drawMode, 0, tr.primitveNum);
						tr.unUse();
						tr = tr.next;
						continue;
					}


					// Program index is 1 for textured quads, 3 when use428DefaultShader is set,
					// and 2 for everything else; a TEXTRUE_EX node with texture ID -1 or 0xffff is
					// freed and skipped.
					if (Poly2D.DRAWTYPE_TEXTRUE_EX == tr.drawType) {
						if (tr.use428DefaultShader) {
							pst = 3;
						} else {
							pst = 1;
						}

						if ((-1 == tr.textureID) || (0xffff == tr.textureID)) {
							tr.unUse();
							tr = tr.next;
							oldPsdID = 0xffff;
							continue;
						}
					} else {
						pst = 2;
					}
					
					// A program switch resets oldTid so the texture is bound again, re-sends the
					// projection and view matrices and enables the attributes; program 1 also
					// enables its uva attribute.
					if (pst != oldPsdID) {
						oldTid = 0xffff;
						oldPsdID = pst;

						funcTime[5]++;
						GLES20.glUseProgram(shader.mProgram[oldPsdID]);

						GLES20.glEnableVertexAttribArray(shader.maPosHandle[oldPsdID]);

						GLES20.glEnableVertexAttribArray(shader.maColorHandle[oldPsdID]);
						// Pass in the projection matrix.
						GLES20.glUniformMatrix4fv(shader.muPMatHandle[oldPsdID], 1, false,
								tempRender.mProjMatrix, 0);
						// Pass in the view matrix.
						GLES20.glUniformMatrix4fv(shader.muVMatHandle[oldPsdID], 1, false,
								tempRender.mVMatrix, 0);

						if (oldPsdID == 1) {
							GLES20.glEnableVertexAttribArray(shader.maUvaHandle[oldPsdID]);
						}
					}

					if (1 != setBuffer(tr)) {
						break;
					}

					// Applied to a vertex, this subtracts center, scales, rotates rotRad degrees
					// about z, then moves by trans; in the centered layout center is 0, so the
					// pivot is the quad's middle.
					Matrix.setIdentityM(tempRender.mMMatrix, 0);
					Matrix.translateM(tempRender.mMMatrix, 0, trans[0], trans[1], 0.0f);
					Matrix.rotateM(tempRender.mMMatrix, 0, tr.rotRad, 0.0f, 0.0f, 1.0f);
					Matrix.scaleM(tempRender.mMMatrix, 0, tr.scale, tr.scale, 1.0f);
					Matrix.translateM(tempRender.mMMatrix, 0, -center[0], -center[1], 0.0f);
					// Pass in the model matrix.
					GLES20.glUniformMatrix4fv(shader.muMMatHandle[oldPsdID], 1, false,
							tempRender.mMMatrix, 0);

					// Bind Attributes
					GLES20.glVertexAttribPointer(shader.maPosHandle[oldPsdID], 3, GLES20.GL_FLOAT, false, 0, polyVertexBuf);

					GLES20.glVertexAttribPointer(shader.maColorHandle[oldPsdID], 4, GLES20.GL_FLOAT, false, 0, polyColorBuffer);
					tempRender.checkGlError("render set objData");
					
					if (oldPsdID == 1) {
						// Rebinds only when the texture differs from the previous program-1 node.
						if (oldTid != tr.textureID) {
							GLES20.glBindTexture(
									GLES20.GL_TEXTURE_2D,
									texMgr.getGlTexId(tr.textureID));
						}
						oldTid = tr.textureID;
						GLES20.glVertexAttribPointer(
								shader.maUvaHandle[oldPsdID], 3,
								GLES20.GL_FLOAT, false, 0,
								polyUvaBuffer);
						tempRender.checkGlError("render set TexData");
					} else {
						GLES20.glLineWidth(pointSize);
					}

					tempRender.checkGlError("setup error : glDrawArrays");
					GLES20.glDrawArrays(drawMode, 0, tr.primitveNum);
					tempRender.checkGlError("glDrawArrays");
					tr.unUse();
					tr = tr.next;
				}
				// Rewinds the cursor so getPolyData refills the list from the first node next
				// frame.
				seek = root;
			}
		}
	}
}
