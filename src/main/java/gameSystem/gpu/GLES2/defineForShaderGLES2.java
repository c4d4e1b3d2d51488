package gameSystem.gpu.GLES2;

/**
 * Shared constants and uniform parameter layouts for the GLES2 effect shaders; each *_PARAMS class
 * mirrors the float slots a shader's paramSet copies into its parameter array.
 */
public class defineForShaderGLES2 {

/*! RAW定数 */
	public static final String SHADER_SOURCE_PATH		=		"";

	/*! シェーダーパラメータ個数 */
	public static final int SHADER_PARAMETER_ARRAY_SIZE			=		(20);

	/*! ノイズシェーダーの頂点配列インデックス番号*/
	public static final int ATTRIB_VERTEX	=	(0);
	/**
	 * Texture coordinate slot for the noise shader layout, same value as ATTRIB_TEXCOORD.
	 */
	public static final int ATTRIB_TEXCOORD0 =(2);

	/*! アトリビュートの個数*/
	public static final int NUM_ATTRIBUTES	=	(4);
	/**
	 * The base layout uses only two attribute slots, position and texture coordinate, numbered 0
	 * and 1.
	 */
	public static final int NUM_ATTRIBUTES_FOR_BASE = 2;
	public static final int ATTRIB_VERTEX_FOR_BASE	=	(0);
	public static final int ATTRIB_TEXCOORD_FOR_BASE = 1;

	/**
	 * Indices 0 to 3 fill the NUM_ATTRIBUTES slots of the full layout.
	 */
	public static final int	ATTRIB_COLOR	=	(1);
	public static final int	ATTRIB_TEXCOORD	=(2);
	public static final int ATTRIB_TEXCOORD1 = (3);

	/*! uniformの個数*/
	public static final int NUM_UNIFORMS	=	(4);

	/*! シェーダーuniformインデックス */
	public static final int UNIFORM_FINAL_MATRIX	=(0);
	/**
	 * Uniform indices address the per-shader uniforms array, sized NUM_UNIFORMS, so each must stay
	 * below 4.
	 */
	public static final int UNIFORM_FILTER_COLOR	=(1);
	public static final int UNIFORM_PARAMS			= (2);
	public static final int UNIFORM_TEXTURE_SAMPLERS	=	(3);

	/**
	 *********************************************************************************
	 * @brief 	シェーダーのインデックスです\n
	 *				追加分を後ろに付け加えて下さい\n
	 *********************************************************************************/
	public static		final int GLES2_SHADER_NOISE_BASE		= (0x00);
	/**
	 * New shader indices go after the last one, since NUMBER_OF_GLES2_SHADERS_BASE is derived from
	 * it.
	 */
	public static	final int GLES2_SHADER_CLOTH_BASE=	(0x01);
	public static	final int GLES2_SHADER_BLUR_BASE	=	(0x02);
	public static	final int GLES2_SHADER_COLOR_BASE	=	(0x03);
	public static	final int GLES2_SHADER_COLOR_TONE=	(0x04);
	public static	final int GLES2_SHADER_MIME	=	(0x05);
	public static	final int GLES2_SHADER_SCRATCH_NOISE	=	(0x06);
	public static	final int GLES2_SHADER_RASTER	=	(0x07);
	public static	final int GLES2_SHADER_WIPE_ALPHA_TRANSITION	=(0x08);
	/**
	 * Count of base shaders, 8 + 1 = 9; keep it pointing at the last index when one is added.
	 */
	public static final int NUMBER_OF_GLES2_SHADERS_BASE	=(GLES2_SHADER_WIPE_ALPHA_TRANSITION + 1);

	/*! シェーダーDBタイプ */
	public static final int SDBT_XYZ_C		=	(0);
	/**
	 * NUMBER_OF_ShaderDBType must equal the last type value plus one.
	 */
	public static final int SDBT_XYZ_C_TEX	=	(1);
	public static final int SDBT_XYZ_C_TEX2	=	(2);
	public static final int SDBT_XYZW_C		=	(3);
	public static final int SDBT_XYZW_C_TEX	=	(4);
	public static final int NUMBER_OF_ShaderDBType	=	(5);

	/*! ノイズシェーダーのタイプ */
	public static final int NSBT_NONE		=	(0);
	/**
	 * NUM_NSBT counts NSBT_NONE as well, so there are three active noise types.
	 */
	public static final int NSBT_SHADE		=	(1);
	public static final int NSBT_SHADE_DIR	=	(2);
	public static final int NSBT_RADIAL		=	(3);
	public static final int NUM_NSBT		=	(4);

	/*!
	 **********************************************************
	 * \struct 	COMMON_PARAMS
	 *
	 * \brief		NormalTextureShaderGLES２で使われるuniformにデータを渡す単位を表す
	 * 					構造体です。
	 * \note		これらの構造体のサイズは少なすぎても、多すぎて	も行けないため
	 * 					仕様書から変更があり次第構造体に反映して下さい
	 *
	 *　 \par		データの内容は以下の通りです。
	 * \par			vector	:	モラージュ中心座標を表します。
	 * \par			offset	:	始点座標を表します。
	 * \par			glareFlag	:	輝度抽出フラグです。ONになると、glareの出力を開始します。
	 * \par			glareStep	:	輝度の加算値です。　1/255を仕様値とします
	 * \par			bright	:	明るさを表します。0.0 から1.0の範囲とします
	 **********************************************************
	 */
	public static class COMMON_PARAMS
	{
		/**
		 * Common fields fill parameter slots 0 to 6 in this order: vector x,y, offset x,y,
		 * glareFlag, glareStep, bright.
		 */
		public float[] vector = new float[2];
		public float[] offset = new float[2];
		public float glareFlag;
		public float glareStep;
		public float bright;
	};

	/*!
	 **********************************************************
	 * \struct 	NOISE_PARAMS
	 * @brief		NSBT_RADIAL , NSBT_SHADE_DIR , NSBT_SHADE　のuniformデータ
	 *					ブラートレーを表します。
	 *
	 *　 \par		データの内容は以下の通りです。
	 * \par			common	:	共通パラメータを表します。
	 * \par			sampling	:	サンプリングの開始地点を指定します
	 * \par			center	:	サンプリング中心座標を表します
	 * \par			blurType :ブラートレー選択用
	 **********************************************************
	 */
	public static class NOISE_PARAMS
	{
		/**
		 * Each params class starts with the common block, so its own fields begin at parameter
		 * slot 7.
		 */
		public defineForShaderGLES2.COMMON_PARAMS common = new COMMON_PARAMS();
		public float[] sampling = new float[2];
		public float[] center = new float[2];
		public float blurType;
	};

	/*!
	 **********************************************************
	 * \struct 	CLOTH_PARAMS
	 * \brief		CLOTHシェーダーのデータ
	 *
	 *　 \par		データの内容は以下の通りです。
	 * \par			common	:	共通パラメータを表します。
	 * \par			direction	:	サンプルの方向基準
	 * \par			center	:	画像中心座標
	 * \par			force	:	方向へのサンプリング距離を表す
	 * \par			effectTimer	:	演出タイマーです
	 * \par			start	:	開始タイマーを設定します。強制的にゼロにすると処理をしなくなります
	 **********************************************************/
	public static class CLOTH_PARAMS
	{
		public defineForShaderGLES2.COMMON_PARAMS common = new COMMON_PARAMS();
		public float[]	direction = new float[2];
		public float[]	center = new float[2];
		public float force;
		public float effectTimer;
		public float start;
	};


	/*!
	 **********************************************************
	 * \struct 	BLUR_PARAMS
	 * \brief		ブラーシェーダーのデータ
	 *
	  *　 \par		データの内容は以下の通りです。
	 * \par			common	:	共通パラメータを表します。
	 * \par			stepX	:	Xサンプリング距離
	 * \par			stepY	:	Yサンプリング距離
	 * \par			ofsX	:	サンプリング開始ｘ軸距離
	 * \par			ofsY	:	サンプリング開始ｙ軸距離
	 **********************************************************
	 */
	public static class BLUR_PARAMS
	{
		/**
		 * With stepX through ofsY in slots 7 to 10, blur uses 11 of the 20 parameter floats.
		 */
		public COMMON_PARAMS common = new COMMON_PARAMS();
		public float stepX;
		public float stepY;
		public float ofsX;
		public float ofsY;

	};

	/*!
	 **********************************************************
	 * \struct 	COLOR_TONE_PARAMS
	 * \brief		カラートーンシェーダーのデータ
	 *
	 *　 \par		データの内容は以下の通りです。
	 *　 \par		common	:	共通パラメータを表します。
	 *　 \par		toneType	:	タイプ
	 *　 \par		fStep	:	進捗度から生成される境界線です。
	 **********************************************************
	 */
	public static class COLOR_TONE_PARAMS
	{
		/**
		 * toneType and fStep go in slots 7 and 8; toneType holds an integer type stored as a
		 * float.
		 */
		public COMMON_PARAMS common = new COMMON_PARAMS();
		public float toneType;
		public float fStep;

	};

	/*!
	 **********************************************************
	 * \struct 	MIME_PARAMS
	 * \brief ミームシェーダーのデータ
	 *
	 *
	 *　 \par		データの内容は以下の通りです。
	 * \par			common	:	共通パラメータを表します。
	 * \par			texSize	:	画像X,Yサイズを表します
	 * \par			width	:	ミームの精細度を表します。浮動小数点の整数部を切り捨てます。
	 * \par			divide	:	色の分割数です。浮動小数点の整数部を切り捨てます
	 * \par			speed	:	スクロール速度です。
	 **********************************************************
	 */
	public static class MIME_PARAMS
	{
		public COMMON_PARAMS common = new COMMON_PARAMS();
		public float[] texSize = new float[2];
		public float width;
		public float divide;
		public float speed;

	};

	/*!
	 **********************************************************
	 * \struct 	SCRATCHNOISE_PARAMS
	 * \brief		スクラッチノイズシェーダーのデータ
	 *
	* 　 \par		データの内容は以下の通りです。
	 * \par			common	:	共通パラメータを表します。
	 * \par			step	:	血飛沫へのステップ値
	 * \par			timer	:	血飛沫進捗
	 **********************************************************
	 */
	public static class SCRATCHNOISE_PARAMS
	{
		public COMMON_PARAMS common = new COMMON_PARAMS();
		public float step;
		public float timer;
	};

	/*!
	 **********************************************************
	 * \struct 	RASTER_PARAMS
	 * \brief ラスターシェーダーのデータ
	 *
	  * 　 \par		データの内容は以下の通りです。
	 * \par			common	:	共通パラメータを表します。
	 * \par			upper	:	ラスター高温のｙ座標
	 * \par			lower	:	ラスター低温のｙ座標
	 * \par			center	:	中心温度のｙ座標
	 * \par			upperpow:	ラスター高温の昇降値
	 * \par			lowerpow:	ラスター低温の昇降値
	 * \par			centerpow	:	中心温度の昇降値
	 * \par			timer	:	進捗
	 * \par			level	:	出力強度
	 * \par			loopFrame	:	ラスター幅
	 **********************************************************
	 */
	public static class RASTER_PARAMS
	{
		public COMMON_PARAMS common = new COMMON_PARAMS();
		public float upper;
		public float lower;
		public float center;
		public float upperPow;
		public float lowerPow;
		public float centerPow;
		public float timer;
		public float level;
		public float loopFrame;
	};

	/*!
	 **********************************************************
	 * \struct 	WIPE_ALPHA_TRANSITION_PARAMS
	 * @brief 	WIPE_ALPHA_TRANSITION_PARAMS構造体
	 **********************************************************
	 */
	public static class WIPE_ALPHA_TRANSITION_PARAMS
	{
		public COMMON_PARAMS common = new COMMON_PARAMS();
		public float[] UVSrcOfs = new float[2];
		public float[] UVDstOfs = new float[2];

		/**
		 * Keeps the two mask and destination 2x2 matrices aligned to a four-float boundary.
		 */
		public float[] padding01 = new float[2];

		/**
		 * Row-major or column-major order here must match whatever the shader reads.
		 */
		public float[] MaskMatrix22 = new float[4];
		public float[] DstMatrix22 = new float[4];

		public float time;
		public float direction;
		public float blendAlpha;
	};

}
