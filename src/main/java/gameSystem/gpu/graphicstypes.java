/*
 * Defines integer constants shared by the GPU layer: vertex node offsets, vertex semantics and
 * formats, fixed alpha modes, texture filters, primitive types, wrap modes and shader slot
 * numbers. Each group counts up from zero, and several end with a MAX or count entry equal to the
 * number of values before it, usable as an array length.
 */
package gameSystem.gpu;

/**
 * Groups overlap: NODE_COLOR, V_SEMANTICS_COLOR1, V_FMT_CHAR4N and ALPHA_LINEAR are all 4. Within
 * semantics, COLOR and COLOR0 both equal 3 and TEXCOORD and TEXCOORD0 both equal 5.
 */
public class graphicstypes {
	// 頂点定義 
	 public static final int NODE_XYZ		= 0;
	 public static final int NODE_XYZW		= 1;
	 public static final int NODE_NORMAL	= 2;
	 public static final int NODE_PSIZE		= 3;
	 public static final int NODE_COLOR		= 4;
	 public static final int NODE_ST		= 5;
	 /**
	  * Equals 6, one past NODE_ST, so an array indexed by the NODE values needs this length.
	  */
	 public static final int NODE_OFS_MAX	= 6;

	 // 頂点フォーマット
	 public static final int V_SEMANTICS_POSITION = 0,
	V_SEMANTICS_TRANSLATED_POSITION = 1,
	V_SEMANTICS_NORMAL = 2,
	V_SEMANTICS_COLOR = 3,
	V_SEMANTICS_COLOR0 = 3,
	V_SEMANTICS_COLOR1 = 4,
	V_SEMANTICS_TEXCOORD = 5,
	V_SEMANTICS_TEXCOORD0 = 5,
	V_SEMANTICS_TEXCOORD1 = 6,
	V_SEMANTICS_TEXCOORD2 = 7,
	V_SEMANTICS_TEXCOORD3 = 8,
	V_SEMANTICS_TEXCOORD4 = 9,
	V_SEMANTICS_TEXCOORD5 = 10,
	V_SEMANTICS_TEXCOORD6 = 11,
	V_SEMANTICS_TEXCOORD7 = 12,
	V_SEMANTICS_BINORMAL = 13,
	V_SEMANTICS_TANGENT = 14,
	V_SEMANTICS_BLENDWEIGHT = 15,
	V_SEMANTICS_BLENDINDEX = 16,
	V_SEMANTICS_POINTSIZE = 17,
	V_SEMANTICS_MAX = 18;

	 // 頂点関連のタイプ
	 public static final int V_FMT_FLOAT = 0,
	V_FMT_FLOAT1 = V_FMT_FLOAT,	// アライメントは4バイト
	V_FMT_FLOAT2 = 1,
	V_FMT_FLOAT3 = 2,
	V_FMT_FLOAT4 = 3,
	V_FMT_CHAR4N = 4,	// アライメントは4バイト
	V_FMT_UCHAR4N = 5,	// アライメントは4バイト
	V_FMT_SHORT2N = 6,
	V_FMT_SHORT4N = 7,
	V_FMT_USHORT2N = 8,
	V_FMT_USHORT4N = 9,
	V_FMT_CHAR4 = 10,	// アライメントは4バイト
	V_FMT_UCHAR4 = 11,	// アライメントは4バイト
	V_FMT_SHORT2 = 12,
	V_FMT_SHORT4 = 13,
	V_FMT_USHORT2 = 14,
	V_FMT_USHORT4 = 15,
	V_FMT_HALF2 = 16,
	V_FMT_HALF4 = 17,
	V_FMT_COLOR = 18
	;

/* 数値固定のアルファ係数 */
public static final int ALPHA_MUL = 0;
public static final int ALPHA_INVMUL = 1;
public static final int ALPHA_ADD = 2;
public static final int ALPHA_SUB = 3;
public static final int ALPHA_LINEAR = 4;
public static final int ALPHA_BAKE = 5;
public static final int ALPHA_NEGAPOJI = 6;     // ネガポジ用
public static final int ALPHA_LINEAR2 = 7;      // 減算用
/**
 * Equals 8, one past ALPHA_LINEAR2, giving the size of a table with one entry per ALPHA mode.
 */
public static final int MAX_NUM_ALPHA	= 8;		///< αテストの数

	 // テクスチャフィルター
	 public static final int TF_NONE = 0,
			TF_POINT = 1,
			TF_LINEAR = 2;


	// プリミティブタイプ
	 public static final int PRIM_TRIANGLESTRIP = 0,
	PRIM_TRIANGLELIST = 1,
	PRIM_TRIANGLEFAN = 2,
	PRIM_LINELIST = 3,
	PRIM_LINESTRIP = 4,
	PRIM_POINT = 5,
	PRIM_PRIMITIVE_TYPE_MAX = 6;

	// テクスチャ歪みモード
	 public static final int WRAP_REPEAT	= 0,
			WRAP_MIRROR = 1,
			WRAP_CLAMP	= 2;
	 /**
	  * NUM_WRAPMODE counts the three WRAP values 0 to 2, while MAX_WRAPMODE is the highest of
	  * them, WRAP_CLAMP; a loop runs while below NUM_WRAPMODE or up to and including MAX_WRAPMODE.
	  */
	 public static final int NUM_WRAPMODE		= 3,					///< 歪みモード数
			MAX_WRAPMODE		= 2;					///< 歪みモード最大数

	// シェーダSlot番号
	public static final int   SHADER_BASE 					= 0;
	public static final int   SHADER_NOISE 					= 1;
	public static final int   SHADER_BLUR 					= 2;
	public static final int   SHADER_ALPHA_BLEND_MOVIE 		= 3;
	public static final int   SHADER_WIPE 					= 4;
	public static final int   SHADER_SCRATCH_NOISE 			= 5;
	public static final int   SHADER_MIME 					= 6;
	public static final int   SHADER_CLOTH 					= 7;
	public static final int   SHADER_WIPE_ALPHA_TRANSITION 	= 8;
	public static final int   SHADER_WHIRLPOOL 				= 9;
	public static final int   SHADER_MOSAIC 				= 10;
	public static final int   SHADER_WIPE_WIND 				= 11;
	public static final int   SHADER_COLOR_TONE 			= 12;
	public static final int   SHADER_MENU 					= 13;
	public static final int   SHADER_PINKCLOUD 				= 14;
	public static final int   SHADER_RASTER 				= 15;
	public static final int   SHADER_WHITE_NOISE 			= 16;
	public static final int   SHADER_FONT_SHADOW 			= 17;
	public static final int   SHADER_FAST_FONT_SHADOW 		= 18;
	public static final int   SHADER_TEXT_ALPHA_TRANSITION 	= 19;
	/**
	 * Slots run 0 to 20 with no gaps, 21 in all; with no count constant, a table sized for them
	 * needs SHADER_TEXT_SHARPNESS + 1 entries.
	 */
	public static final int   SHADER_TEXT_SHARPNESS 		= 20;

}
