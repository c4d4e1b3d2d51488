/*
 * Keeps a fixed-size pool of OpenGL ES 2.0 texture slots and uploads images into them. GLTexInfo
 * holds parallel per-slot arrays: state, GL name, pixel size, padded GL size, color mode, scale,
 * reference count and file name. Each bind method writes the static bindInfo, binds the slot,
 * applies filter and wrap parameters, allocates or reuses storage with glTexImage2D, fills it with
 * glTexSubImage2D, and then records bindInfo through useTexId. Callers pass slot indices rather
 * than GL names. genTextures must run before any bind, and every call needs the GL context current
 * on the calling thread.
 */
package baseSystem.PGl;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import baseSystem.PError;
import baseSystem.PParaboLib;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

import java.nio.ByteBuffer;

public class PTexture {
	/**
	 * Sentinel slot index returned on failure; it is 65535, well above any slot a pool normally
	 * holds.
	 */
	public static final int		GL_ERR_IDX				= 0xffff;

	public static final int		GL_TEX_EMPTY			= 0;
	public static final int		GL_TEX_USE				= 1;

	/**
	 * When true, storage is created with null data and only the real image rectangle is copied in
	 * with glTexSubImage2D. When false, the data buffer itself is passed to glTexImage2D, so it
	 * must cover the full padded size.
	 */
	public static boolean		GL_TEX_SET_NULL			= true;

	public static final int		TEX_MODE_ARGB888		= 0;
	public static final int		TEX_MODE_ARGB1555		= 1;
	public static final int		TEX_MODE_RGB565			= 2;
	public static final int		TEX_MODE_ARGB4444		= 3;

	public static final int		TEX_TRANS_MODE_NEW		= 0;
	public static final int		TEX_TRANS_MODE_DIFF		= 1;

	private static final String	LOG_TAG					= PTexture.class.getSimpleName();

	// 画像情報管理変数群
	private GLTexInfo			texMgr					= null;

	/**
	 * The GL format and type chosen by setTexMode, which must run before any glTexImage2D or
	 * glTexSubImage2D that reads them.
	 */
	private int					pixelFomat				= 0;
	private int					pixelType				= 0;

	/**
	 * Shared scratch record: the bind methods overwrite it and getTexInfo returns this same
	 * instance, so a caller that needs to keep the values must Clone them.
	 */
	public static GLBindInfo		bindInfo				= new PTexture.GLBindInfo();
	public static DiffTransferInfo 	diffInfo				= new PTexture.DiffTransferInfo();

	/**
	 * The wrap modes are read by settingTextureParam on every bind. TextScale is a one-shot value:
	 * the bind methods copy it into inScale and then reset it to 1.
	 */
	public static int 	TextWrapSMode = GLES20.GL_CLAMP_TO_EDGE;
	public static int 	TextWrapTMode = GLES20.GL_CLAMP_TO_EDGE;
	public static int	TextScale 	  = 1;

	/**
	 * Describes one texture being registered. useTexId and updateTexInfo copy these fields into
	 * the slot arrays at index texID.
	 */
	public static class GLBindInfo{
		public int[] imageSize = new int[2];
		public int imageGlSize;
		public int texID;
		public String loadFileName = "";
		public int colorMode;
		public int inScale;

		GLBindInfo(){
			imageSize[0] = 0;
			imageSize[1] = 0;
			imageGlSize = 0;
			inScale = 1;

			texID = -1; // テクスチャＩＤ
			loadFileName = "";
			colorMode = TEX_MODE_ARGB888;
		}

		/**
		 * Builds a new record, so its imageSize array is independent, and copies every field into
		 * it. The copy survives later overwrites of the shared bindInfo.
		 */
		public GLBindInfo Clone(){
			GLBindInfo out = new GLBindInfo();

			out.imageSize[0] =	this.imageSize[0];
			out.imageSize[1] =	this.imageSize[1];
			out.imageGlSize  =	this.imageGlSize;
			out.texID		 =  this.texID;
			out.inScale		 =  this.inScale;
			out.loadFileName =  "" + this.loadFileName;
			out.colorMode	 =	this.colorMode;

			return out;
		}
	}

	//------------------------------------------------------
	// テクスチャ変更情報クラス+
	//------------------------------------------------------
	public static class DiffTransferInfo{
		/**
		 * Sub-rectangle for an in-place update. textureDataTransfer uses it in place of the full
		 * image size when it is non-null.
		 */
		public int ofsx = 0;
		public int ofsy = 0;
		public int sizex = 0;
		public int sizey = 0;

		DiffTransferInfo(){ reset(); }

		public void reset(){
			 ofsx = 0;
			 ofsy = 0;
			 sizex = 0;
			 sizey = 0;
		}

	}

	//------------------------------------------------------
	// テクスチャ管理クラス
	//------------------------------------------------------
	public static class GLTexInfo{
		/**
		 * Every array is indexed by slot number. Slots 0 to 49 are skipped by findEmptyId, so they
		 * can only be filled by methods that take an explicit index.
		 */
		public int   useNum;
		public int   textrueNum = 0;	// テクスチャ総数
		public int   texCount; 			// テクスチャインデックス
		public int[]  iglSize = null; 			// 画像サイズ
		public int[][] imageSize = null; 		// 画像サイズ
		public int[] texIDList = null; 		// GL側の画像ＩＤ
		public int[] texStateList = null;	// 画像の存在
		public int[] texinfo = null;	 	// 画像のタイプ
		public int[] inScale = null;	 	// 画像の拡大縮小タイプ
		public int[] retainCount = null;	// リテインカウント
		public String[] loadFileName = null;

		/**
		 * Allocates every per-slot array at createTextureNum length and then clears them. GL names
		 * are assigned later by genTextures.
		 */
		GLTexInfo(int createTextureNum){
			textrueNum = createTextureNum;
			iglSize = new int[textrueNum]; // 画像サイズ
			imageSize = new int[textrueNum][2]; // 画像サイズ
			texIDList = new int[textrueNum]; // GL側の画像ＩＤ
			texStateList = new int[textrueNum]; // 画像の存在
			texinfo = new int[textrueNum]; // 画像のタイプ
			retainCount = new int[textrueNum];
			loadFileName = new String[textrueNum];
			inScale = new int[textrueNum];

			clear();
		}

		/**
		 * Marks every slot empty and restarts the search cursor at 50. GL names and reference
		 * counts are left as they are.
		 */
		public void clear(){
			for( int i = 0; i < textrueNum; i++ ){
				iglSize[i]  	 = 0;
				imageSize[i][0]  = 0;
				imageSize[i][1]  = 0;
				texStateList[i]  = GL_TEX_EMPTY;
				texinfo[i]		 = 0;
				loadFileName[i]  = "";
				inScale[i]		 = 1;
			}
			useNum		= 0;
			texCount 	= 50;
		}

		/**
		 * Same as clear, but also zeroes every GL name, so genTextures must refill texIDList
		 * before binding again.
		 */
		public void reset(){
			for( int i = 0; i < textrueNum; i++ ){
				iglSize[i]   = 0;
				imageSize[i][0] = 0;
				imageSize[i][1] = 0;
				texStateList[i] = GL_TEX_EMPTY;
				texinfo[i] 		= 0;
				texIDList[i]  	= 0;
				loadFileName[i] = "";
				inScale[i]		= 1;
			}
			useNum		= 0;
			texCount 	= 50;
		}

		/**
		 * Marks the slot in use, copies the bind record into it and starts its reference count at
		 * 1.
		 */
		public void useTexId(GLBindInfo bindInfo){
			texStateList[bindInfo.texID] = GL_TEX_USE;
			imageSize[bindInfo.texID][0] = bindInfo.imageSize[0];
			imageSize[bindInfo.texID][1] = bindInfo.imageSize[1];
			iglSize[bindInfo.texID] = bindInfo.imageGlSize;
			texinfo[bindInfo.texID] = bindInfo.colorMode;
			retainCount[bindInfo.texID] = 1;
			inScale[bindInfo.texID]		= bindInfo.inScale;
			loadFileName[bindInfo.texID] = ""+bindInfo.loadFileName;
			useNum++;
		}

		/**
		 * Same copy as useTexId, but leaves the reference count and useNum unchanged.
		 * forceUpDataBindInfo uses it to refresh a slot's metadata.
		 */
		public void updateTexInfo(GLBindInfo bindInfo){
			texStateList[ bindInfo.texID ] = GL_TEX_USE;
			imageSize[bindInfo.texID][0] = bindInfo.imageSize[0];
			imageSize[bindInfo.texID][1] = bindInfo.imageSize[1];
			iglSize[bindInfo.texID] = bindInfo.imageGlSize;
			texinfo[bindInfo.texID] = bindInfo.colorMode;
			inScale[bindInfo.texID] = bindInfo.inScale;
			loadFileName[bindInfo.texID] = "" + bindInfo.loadFileName;
		}

		/**
		 * Counts only on slots in use; retaining an empty slot does nothing.
		 */
		public void retain( int ID ){
			if( GL_TEX_USE == texStateList[ ID ] ){
				retainCount[ ID ] += 1;
			}
		}

		/**
		 * When the count drops to 0 or below, the slot is deleted through the library's shared
		 * PTexture instance, which frees the GL texture and marks the slot empty.
		 */
		public void release( int ID ){
			if( GL_TEX_USE == texStateList[ ID ] ){
				retainCount[ ID ] -= 1;
				if( retainCount[ ID ] <= 0 ) {
					PParaboLib.getPTexture().delete(ID);
				}
			}
		}

		public void unseTexId(int ID){
			texStateList[ID] = GL_TEX_USE;
			imageSize[ID][0] = 0;
			imageSize[ID][1] = 0;
			iglSize[ID] = 0;
			useNum++;
		}

		/**
		 * Round-robin search for a free slot. It returns a slot at or above 50, or GL_ERR_IDX when
		 * the range it scans holds no empty slot.
		 */
		public int findEmptyId(){
			int gltNo = 0;
			// Resumes at the cursor, but never below 50.
			gltNo = ( texCount < 50 ) ? 50 : texCount;	 // 予約領域を飛ばす。
			while( gltNo < textrueNum ){
				if( texStateList[gltNo] != GL_TEX_EMPTY ){
					gltNo++;
					continue;
				}
				// The cursor moves past the slot found and wraps to 50 at the end. For example,
				// with 100 slots, finding slot 99 sets texCount to 100, which wraps it to 50.
				texCount = gltNo+1;
				if( texCount >= textrueNum ){
					texCount = 50; // 50 は予約領域
				}
				return gltNo;
			}

			// Second pass from 50 up to texCount-2, covering the slots below the cursor that the
			// first pass skipped.
			for( int i = 50; i < (texCount -1); i++ ){
				if( texStateList[i] == GL_TEX_EMPTY ){
					texCount = i + 1;
					return i;
				}
			}

			return GL_ERR_IDX;
		}
	};

	//-----------------------------------------------------------------
	//! ＧＬ側画像管理データ構造生成
	//-----------------------------------------------------------------
	public PTexture( int createTextureNum ){
		// Builds the slot tables only; call init, which runs genTextures, on the GL thread before
		// binding.
		texMgr = new GLTexInfo(createTextureNum);
	}

	/**
	 * Writes the shared bindInfo into its slot without touching the reference count, so callers
	 * edit bindInfo first and then call this.
	 */
	public void forceUpDataBindInfo(){
		texMgr.updateTexInfo( bindInfo );
	}

	public void retain( int ID ){
		texMgr.retain( ID );
	}

	/**
	 * Linear scan for the first slot in use whose stored file name matches exactly. Returns
	 * GL_ERR_IDX when none matches.
	 */
	public int isLoadedFile( String fn ){
		int i = 0;

		for( i = 0; i < texMgr.textrueNum; i++ ){
			if( texMgr.texStateList[i] != GL_TEX_USE 		) continue;
			if( texMgr.loadFileName[i].equals(fn) == false  ) continue;
			return i;
		}
		return GL_ERR_IDX;
	}

	//-----------------------------------------------------------------
	//! GL側へのテクスチャ領域の生成をまとめて呼び出す。
	//-----------------------------------------------------------------
	public void genTextures(){
		// Checks for an earlier GL error first, so it is not mistaken for a failure of the
		// generation call below.
		PRenderer rander = PParaboLib.GetPGlView().getRenderer();
		rander.checkGlError("other gl error");
		// Asks GL for one texture name per slot in a single call and stores them by slot index.
		GLES20.glGenTextures(texMgr.textrueNum, texMgr.texIDList, 0);
	}

	//-----------------------------------------------------------------
	//! GL側へのテクスチャIDを取得
	//-----------------------------------------------------------------
	public int getGlTexId( int Id ){
		// Maps a slot index to its GL texture name.
		return texMgr.texIDList[Id];
	}

	//-----------------------------------------------------------------
	//! テクスチャを開放
	//-----------------------------------------------------------------
	public void releaseTexture( int ID ){

		// IDs past the pool are ignored. Otherwise this drops one reference, and delete runs when
		// the count reaches zero.
		if( ID < texMgr.textrueNum ){
			if( ID == 5 ){
				PUtil.dispFuncStack();
			}
			texMgr.release(ID);
		}
	}

	//-----------------------------------------------------------------
	//! テクスチャ削除
	//-----------------------------------------------------------------
	public void delete( int ID ){
		// Only the upper bound is checked here.
		if( ID >= texMgr.textrueNum ){
			PUtil.PLog_e( LOG_TAG, "テクスチャ削除エラー　：　無効なテクスチャＩＤ["+ID+"]が指定されました。");
			return ;
		}


		// Deleting an empty slot is a no-op, so deleteAll can safely walk every index.
		if( texMgr.texStateList[ID] != GL_TEX_EMPTY ){
			PUtil.PLog_w("PTexture", "deleteTexture To name : "+texMgr.loadFileName[ID]);
			// Deletes the one GL name stored at this slot's index, then resets the slot's
			// bookkeeping so findEmptyId can hand it out again.
			GLES20.glDeleteTextures( 1, texMgr.texIDList, ID );
			texMgr.texStateList[ID]  = GL_TEX_EMPTY;
			texMgr.imageSize[ID][0]  = 0;
			texMgr.imageSize[ID][1]  = 0;
			texMgr.retainCount[ID]   = 0;
			texMgr.inScale[ID]		 = 1;
			texMgr.texinfo[ID] 		 = GLES20.GL_RGBA;
		}
	}

	//-----------------------------------------------------------------
	//! テクスチャの全開放
	//-----------------------------------------------------------------
	public void deleteAll(){
		// Calls delete on every slot, including empty ones, which delete skips.
		for( int i = 0; i < texMgr.textrueNum; i++ ){
			delete(i);
		}
	}

	//-----------------------------------------------------------------
	//! テクスチャ管理用変数初期化
	//-----------------------------------------------------------------
	public void init( ) {

		genTextures(); // GL側へのテクスチャ領域の生成をまとめて呼び出す。
	}

	//-----------------------------------------------------------------
	//! 画像領域の状態取得
	//-----------------------------------------------------------------
	public boolean isEmpty( int ID ){
		// An index past the pool is logged and reported as not empty, so callers will not treat it
		// as a free slot.
		boolean errFlg = true;
		if( ID >= texMgr.textrueNum ){
			PUtil.PLog_e( LOG_TAG, "使用可能チェックエラー　：　無効なテクスチャＩＤ["+ID+"]が指定されました。");
			errFlg = false;
		}
		return errFlg?(texMgr.texStateList[ID] == GL_TEX_EMPTY):false;
	}

	//-----------------------------------------------------------------
	//! テクスチャIDのテクスチャをBINDする
	//-----------------------------------------------------------------
	public void bindTexture( int glTexID ){
		// Takes a slot index and binds that slot's GL name to GL_TEXTURE_2D. Later parameter and
		// upload calls act on this texture.
		GLES20.glBindTexture( GLES20.GL_TEXTURE_2D, texMgr.texIDList[glTexID] );
	}

	/**
	 * 画像のループ処理用にテクスチャパラメータを変更する。
	 *
	 */
	public void settingTextureParam(){
 		// Acts on whatever texture is currently bound, so it must follow bindTexture. Filtering is
 		// always linear, and the wrap modes come from the static TextWrapSMode and TextWrapTMode.
 		PRenderer tempReder = PParaboLib.GetPGlView().getRenderer();

 			//テクスチャフィルタリング
 		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
 		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
			//テクスチャラップ
 		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, TextWrapSMode);
 		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, TextWrapTMode);

 		tempReder.checkGlError("glTexParameterf");
	}

	//-----------------------------------------------------------------
	//! サイズの定形化処理
	//-----------------------------------------------------------------
	public static int getGlTexSize( int w , int h ){
		// The larger side decides the square size. Sides of 64, 128, 256, 512 or 1024 pass through
		// unchanged, and any other value goes to PUtil.calcSquare32bit. For example, w=300 and
		// h=512 give 512; w=200 and h=100 give calcSquare32bit(200).
		int s = (w > h ) ? w : h;	// 2つの大きい方をいれる。
		if(    ( s != 64 ) && ( s != 128 ) && (
				( s != 256) && ( s != 512 ) && ( s != 1024       )  ) ){
			return PUtil.calcSquare32bit( s );
		}

		return s;
	}


	//-----------------------------------------------------------------
	//! ＧＬテクスチャ情報取得
	//-----------------------------------------------------------------
	public GLBindInfo getTexInfo( int id ){
		// Returns null when the id is out of range.
		GLBindInfo bindInfo = null;

		if(( id >= texMgr.textrueNum ) || ( id < 0 ))
		{
			return bindInfo;
		}

		// Fills and returns the shared static record. For an unused slot only texID is set, to
		// GL_ERR_IDX, and the other fields keep whatever an earlier call left there.
		bindInfo = PTexture.bindInfo;
		if( texMgr.texStateList[id] != GL_TEX_USE ){
			bindInfo.texID = GL_ERR_IDX;
		}else{
			bindInfo.texID = id;
			bindInfo.loadFileName = new String(texMgr.loadFileName[id]);
			bindInfo.imageGlSize  = texMgr.iglSize[id];
			bindInfo.imageSize[0] = texMgr.imageSize[id][0];
			bindInfo.imageSize[1] = texMgr.imageSize[id][1];
			bindInfo.colorMode	  = texMgr.texinfo[id];
			bindInfo.inScale	  = texMgr.inScale[id];
		}

		return bindInfo;
	}

	/**
	 * Falls back to a scale of 1 for an out-of-range id or an unused slot.
	 */
	public int getScale( int id ){
		if(( id >= texMgr.textrueNum ) || ( id < 0 ))	return 1;
		if( texMgr.texStateList[id] != GL_TEX_USE )		return 1;

		return texMgr.inScale[id];
	}


	// bitmapをバイナリに変換する
	public void convertBitmpaToBinary( Bitmap inBp, int fomat, ByteBuffer ioBuf ){
		// Does nothing when either argument is null. Only the 888 and 4444 modes copy pixels, and
		// they copy them unchanged in the bitmap's own layout.
		do{
			if( inBp  == null ) break;
			if( ioBuf == null  ) break;

			switch( fomat ){
			case TEX_MODE_ARGB888:
				inBp.copyPixelsToBuffer(ioBuf);
				break;
			case TEX_MODE_ARGB1555:
				break;
			case TEX_MODE_RGB565:
				break;
			case TEX_MODE_ARGB4444:
				inBp.copyPixelsToBuffer(ioBuf);
				break;
			default :
				break;
			}

		}while( false );
	}

	// ビットマップからバイナリイメージを作り、登録する。
	public int bindTexToBitmap( Bitmap bp){
		// Copies the bitmap into a heap buffer, recycles the bitmap, and registers it in a newly
		// found slot. The bitmap cannot be used after this call. Returns the slot, or GL_ERR_IDX
		// when bp is null.
		int texID = GL_ERR_IDX;

		do{
			if( bp == null ) break;

			// A collection is requested before allocating a buffer that can be several megabytes.
			System.gc();
			int imgWidth = bp.getWidth();
			int imgHeight = bp.getHeight();

			int byteSize;
			ByteBuffer buf = null;
			// The loop ends either with a buffer or by returning GL_ERR_IDX from the inner catch.
			while (buf == null) {
				try {
					// With null-data uploads only the real pixels are needed, for example 300x200
					// gives 240000 bytes. Otherwise the buffer is padded to the square GL size,
					// because glTexImage2D will read that much.
					if( GL_TEX_SET_NULL ){
						byteSize = ( imgWidth * imgHeight ) * 4;
					}else{
					// バッファに画像情報　作業バッファ
						int size = getGlTexSize( imgWidth, imgHeight );
						byteSize = ( size * size ) * 4;
					}

					buf = ByteBuffer.wrap( new byte[ byteSize ] );
				} catch (OutOfMemoryError e) {
					buf = null;
					System.gc();
					PUtil.PLog_w("PTexture", "画像変換ワーク領域確保　失敗　再チャレンジ実行");
					// The retry always uses the exact image size, the smaller of the two choices,
					// and gives up after reporting out-of-memory through PError.
					byteSize = ( imgWidth * imgHeight ) * 4;
					// バッファに画像情報　作業バッファ
					try{
						buf = ByteBuffer.wrap( new byte[ byteSize ] );
					}catch (OutOfMemoryError cryE) {
						buf = null;
						PUtil.PLog_e("PTexture", "画像変換ワーク領域確保　どうしてもできません！！");
						System.gc();
						PError.NotifOOM();
						return texID;
					}

				}
			}

			if( buf == null ){
				PUtil.PLog_w( "PTexture", "bindTexToBitmapErr" );
				break;
			}

			// 画像データを作業バッファにコピー
			bp.copyPixelsToBuffer(buf);
			// The pixels are already in buf, so the bitmap's native memory is freed before the GL
			// upload.
			bp.recycle();

			// bindTexToBinary picks a free slot from findEmptyId.
			texID = bindTexToBinary( buf, imgWidth, imgHeight );

			buf = null;
			System.gc();

		}while( false );

		return texID;
	}

	// ビットマップからバイナリイメージを作り、登録する。
	public int bindTexToBitmap( Bitmap bp, int glIdx){
		// Same as the single-argument form, but reuses the given slot. The buffer is always exact
		// size, so glTexImage2D is never fed this buffer as full padded data.
		int texID = GL_ERR_IDX;

		do{
			if( bp == null ) break;

			System.gc();
			int imgWidth = bp.getWidth();
			int imgHeight = bp.getHeight();


			ByteBuffer buf = null;
			while (buf == null) {
				try {
					// 4 bytes per pixel, matching the RGBA unsigned-byte upload used by
					// bindTexToBinary.
					int byteSize = ( imgWidth * imgHeight ) * 4;
					// バッファに画像情報　作業バッファ
					buf = ByteBuffer.wrap( new byte[ byteSize ] );
				} catch (OutOfMemoryError e) {
					buf = null;
					System.gc();
					PUtil.PLog_w("PTexture", "画像変換ワーク領域確保　失敗　再チャレンジ実行");
					int byteSize = ( imgWidth * imgHeight ) * 4;
					// バッファに画像情報　作業バッファ
					try{
						buf = ByteBuffer.wrap( new byte[ byteSize ] );
					}catch (OutOfMemoryError cryE) {
						buf = null;
						PUtil.PLog_e("PTexture", "画像変換ワーク領域確保　どうしてもできません！！");
						System.gc();
						return texID;
					}

				}
			}
			// 画像データを作業バッファにコピー

			bp.copyPixelsToBuffer(buf);
			bp.recycle();

			texID = bindTexToBinary( buf, imgWidth, imgHeight, glIdx );

			buf = null;
			System.gc();

		}while( false );

		return texID;
	}

	/**
	 * テクスチャデータの転送処理
	 * @param data : データピクセル
	 * @param bInfo : テクスチャ情報
	 * @param dInfo : 差分転送情報
	 */
	public void textureDataTransfer( ByteBuffer data, GLBindInfo bInfo, DiffTransferInfo dInfo ){
		// transMode means an in-place sub-image update of existing storage. createMode means no
		// pixel data, so storage is only reserved.
		boolean createMode = false;
		boolean transMode = false;
		boolean difFomat = false;

		setTexMode( bInfo.colorMode );

		// The slot's state is sampled before anything changes, because a later delete would make
		// the slot look empty.
		boolean isempty = isEmpty( bInfo.texID );

		////////////////////////////////
		// 変更点が存在するかチェック
		////////////////////////////////
		difFomat = ( bInfo.colorMode != texMgr.texinfo[ bInfo.texID ] );


		////////////////////////////////
		// テクスチャ情報チェック
		////////////////////////////////
		PUtil.PLog_v( "PTexutre", "--------------LoadTextureInfo");
		PUtil.PLog_v( "PTexutre", "sizeX:" + bInfo.imageSize[0] + "  y:" + bInfo.imageSize[1]);
		if (data != null) {
			PUtil.PLog_v("PTexutre", "buffSize : " + data.capacity() );
		} else {
			PUtil.PLog_v("PTexutre", "buffSize : null" );
		}

		////////////////////////////////
		// GL領域の削除
		////////////////////////////////
		if( isempty == false ){
			// Existing storage is reused only when the slot holds the same color mode and the same
			// padded GL size. In any other case it is deleted and rebuilt.
			if( difFomat == false ){
				if( bInfo.imageGlSize == texMgr.iglSize[ bInfo.texID ] ){	// 同じテクスチャサイズ
					transMode = true;
				}
			}

			if( transMode == false ){
				// Frees the old GL texture and empties the slot, so the glTexImage2D below
				// reallocates storage.
				delete( bInfo.texID );
			}
		}


		////////////////////////////////
		// １．テクスチャ生成作業
		////////////////////////////////
		if( data == null ){
			// Reserving storage without data is allowed only when a new texture is created. An
			// in-place update with no data is rejected below.
			createMode = true;

			if( transMode ){
				PUtil.PLog_e( "PTexture", "パラメタエラー　画像データがありません。" );
				return;
			}
		}

 		// Binding and parameter setup must come before any upload, so the GL calls below target
 		// this slot's texture.
 		bindTexture( bInfo.texID );
 		settingTextureParam( );	// テクスチャにループ設定などテクスチャの設定を行う

 		if( data != null ){
 			// GL reads a buffer from its current position, so it is rewound to upload from the
 			// first pixel.
 			data.position( 0 );
 		}

		if( transMode == false ){
			ByteBuffer temp = null;

			if( createMode ){
				PUtil.PLog_v("PTexture", "createMode : reserve");
				// A zeroed buffer of the full padded size is used as initial contents. For
				// example, ARGB888 at 256 gives 256*256*4 = 262144 bytes, and the 16-bit modes
				// give 131072. If the allocation fails, temp stays null and GL still allocates
				// storage.
				if( GL_TEX_SET_NULL == false ){

					int bufSize;
					if( bInfo.colorMode == TEX_MODE_ARGB888 ){
						bufSize = ( bInfo.imageGlSize * bInfo.imageGlSize ) * 4;
					}else{
						bufSize = ( bInfo.imageGlSize * bInfo.imageGlSize ) * 2;
					}

					try {
						temp = ByteBuffer.allocate(bufSize);
					} catch (OutOfMemoryError e) {
						System.gc();
						temp = null;
						PError.NotifOOM();
						PUtil.PLog_e("PTexture", " textureDataTransfer  reserveMemory oom");
					}
				}
			}else{
				PUtil.PLog_v("PTexture", "createMode : new   imgSize " + bInfo.imageGlSize );
				if( GL_TEX_SET_NULL == false ){
					// Passing data directly requires it to hold imageGlSize squared pixels in the
					// chosen format.
					temp = data;
				}

			}

 			// Allocates the square padded storage in the format and type picked by setTexMode at
 			// the top of this method.
 			GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, pixelFomat,
 								bInfo.imageGlSize, bInfo.imageGlSize , 0,
 								pixelFomat, pixelType, temp );

			if( GL_TEX_SET_NULL ){

				if( data != null ) {
					// Copies just the real image rectangle into the top-left corner of the padded
					// texture.
					GLES20.glTexSubImage2D( GLES20.GL_TEXTURE_2D, 0, 0, 0, bInfo.imageSize[0], bInfo.imageSize[1],
											pixelFomat, pixelType, data );
				}

			}

		}else{
			// The whole image is rewritten by default. A DiffTransferInfo narrows the update to
			// its offset and size.
			int ofsx = 0, ofsy = 0, sizex = bInfo.imageSize[0], sizey = bInfo.imageSize[1];
			if( dInfo != null ){
				ofsx = dInfo.ofsx;
				ofsy = dInfo.ofsy;
				sizex = dInfo.sizex;
				sizey = dInfo.sizey;
			}

			GLES20.glTexSubImage2D( GLES20.GL_TEXTURE_2D, 0, ofsx, ofsy, sizex, sizey,
									pixelFomat, pixelType, data );
		}

		////////////////////////////////
		// テクスチャ管理の更新
		////////////////////////////////
		texMgr.useTexId( bInfo );



	}

	// 生成部分
	public int bindTexToBinary( ByteBuffer data, int texWidth, int texHeight ){
		// Always uploads as 8-bit RGBA and records the slot with colorMode TEX_MODE_ARGB888.
		// Returns GL_ERR_IDX for null data or when no slot is free.
		int bindIdxTexID;

		do{
			if( data == null ){
				bindIdxTexID = GL_ERR_IDX;
				break;
			}

			// 空きを探す
			bindIdxTexID = texMgr.findEmptyId();  // 空きを探す
			// bindInfo.texID is also set to the sentinel, so readers of the shared record see the
			// failure.
			if( bindIdxTexID == GL_ERR_IDX ){
				bindInfo.texID = GL_ERR_IDX;
				break;	// エラーリターン
			}

 			bindTexture( bindIdxTexID );
 			settingTextureParam( );	// テクスチャにループ設定などテクスチャの設定を行う

 			bindInfo.texID	  = bindIdxTexID;
 			bindInfo.imageSize[0] = texWidth;
 			bindInfo.imageSize[1] = texHeight;
 			// Consumes the one-shot TextScale and resets it to 1 for the next bind.
 			bindInfo.inScale	  = TextScale;
 			TextScale			  = 1;
			bindInfo.loadFileName = "";
			bindInfo.colorMode	  = TEX_MODE_ARGB888;
			// The slot stores both the real size and the padded square size used for the storage.
			bindInfo.imageGlSize  = getGlTexSize( bindInfo.imageSize[0], bindInfo.imageSize[1] );

 			if( data != null ) data.position( 0 );

 			// 画像サイズとGLテクスチャサイズが一致する場合はそのまま転送
 			if(( bindInfo.imageGlSize == texWidth ) && ( bindInfo.imageGlSize == texHeight )){
 				GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
 						bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
 						GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data );
 			}else {
				ByteBuffer temp = null;

				// With GL_TEX_SET_NULL false, data is passed as full storage contents, so it must
				// span imageGlSize squared RGBA pixels, as the padded buffer from bindTexToBitmap
				// does.
				if( GL_TEX_SET_NULL == false ){
					temp = data;
				}

				// Allocates the padded square storage.
				GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
						bindInfo.imageGlSize, bindInfo.imageGlSize, 0,
						GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, temp );

 				// Copies only the real width and height into the top-left corner of the storage.
 				if( data != null ) {
					// TEXTUREに画像を貼り付け
					GLES20.glTexSubImage2D( GLES20.GL_TEXTURE_2D, 0, 0, 0, bindInfo.imageSize[0], bindInfo.imageSize[1],
											GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data );
				}
			}


			// テクスチャ管理の更新
 			texMgr.useTexId( bindInfo );

 		}while( false );

		return bindIdxTexID;
	}


	// テクスチャ再利用処理
	public int bindTexToBinary( ByteBuffer data, int texWidth, int texHeight, int glIdx ){
		// Reuses the caller's slot as RGBA. Storage is rebuilt only when the stored pixel size
		// differs from the new one; otherwise the pixels are overwritten in place.
		int bindIdxTexID;

		do{
			if( data == null ){
				bindIdxTexID = GL_ERR_IDX;
				break;
			}

			bindIdxTexID = glIdx;
			if( bindIdxTexID == GL_ERR_IDX ){
				bindInfo.texID = GL_ERR_IDX;
				break;	// エラーリターン
			}

			boolean reCreate = false;

			// Compares real pixel sizes, not padded sizes. So 300x200 followed by 310x200
			// recreates storage even though both pad to the same square.
			if(( texMgr.imageSize[ glIdx ][0] != texWidth ) ||
				( texMgr.imageSize[ glIdx ][1] != texHeight )    ){
				reCreate = true;
			}

 			bindInfo.texID		  = bindIdxTexID;
 			bindInfo.imageSize[0] = texWidth;
 			bindInfo.imageSize[1] = texHeight;
 			bindInfo.inScale	  = TextScale;
 			TextScale			  = 1;
			bindInfo.loadFileName = "";
			bindInfo.imageGlSize  = getGlTexSize( bindInfo.imageSize[0], bindInfo.imageSize[1] );

			if( data != null ) data.position( 0 );

			if( reCreate ){

	 			// delete empties the slot before storage is rebuilt. useTexId at the end marks it
	 			// in use again with a reference count of 1.
	 			delete( bindIdxTexID );
	 			bindTexture( bindIdxTexID );
	 			settingTextureParam( );	// テクスチャにループ設定などテクスチャの設定を行う

				// Allocates empty padded storage; the pixels arrive through the glTexSubImage2D
				// below.
				GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
	 						bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
	 						GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null );
 			}else{
	 			bindTexture( bindIdxTexID );
	 			settingTextureParam( );	// テクスチャにループ設定などテクスチャの設定を行う
 			}
			// データがある場合のみ再登録

			if( data != null ) {
				// TEXTUREに画像を貼り付け
				GLES20.glTexSubImage2D( GLES20.GL_TEXTURE_2D, 0,
						0, 0, texWidth, texHeight,
						GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data );
			}

			// テクスチャ管理の更新
 			texMgr.useTexId( bindInfo );

 		}while( false );

		return bindIdxTexID;
	}

	// テクスチャ再利用処理
	public int bindTexToBinary( ByteBuffer data, int texWidth, int texHeight, int colorMode, int glTexIdx ){
		// Returns GL_ERR_IDX without touching any slot or GL state.
		int bindIdxTexID = GL_ERR_IDX;

		return bindIdxTexID;
	}

	// テクスチャ再利用処理 ( 動画用 )
	public int bindTexToBinaryMovie( ByteBuffer data, int texWidth, int texHeight, int colorMode, int glTexIdx ){

		// Uploads at offset (0,0).
		return bindTexToBinaryMovie( data,texWidth, texHeight, 0, 0, colorMode, glTexIdx );
	}

	// テクスチャ再利用処理 ( 動画用 )
	public int bindTexToBinaryMovie( ByteBuffer data, int texWidth, int texHeight, int ofx, int ofy ,
			int colorMode, int glTexIdx ){
		boolean isempty   = false;
		boolean difFomat  = false;

		// Movie textures always use a fixed 512 padded size, whatever the frame size, so frames
		// larger than 512 on either side do not fit the storage.
		bindInfo.texID	  		 = glTexIdx;
		bindInfo.imageSize[0] 	 = texWidth;
		bindInfo.imageSize[1] 	 = texHeight;
		// This record is written before any check, so bindInfo reflects the frame even if the
		// upload below fails.
		bindInfo.imageGlSize  	 = 512;
		bindInfo.colorMode		 = colorMode;
		bindInfo.loadFileName 	 = "";
		bindInfo.inScale		= TextScale;
		TextScale				= 1;

 		bindTexture( glTexIdx );
 		settingTextureParam();	// テクスチャにループ設定などテクスチャの設定を行う

 		setTexMode( colorMode );

		isempty = isEmpty( glTexIdx );
 		difFomat = ( colorMode != texMgr.texinfo[ glTexIdx ] );
		// Storage is dropped only when the color mode changes. The same mode reuses the existing
		// 512 texture for each frame.
		if( isempty == false ){
			if( difFomat ){
				delete( glTexIdx );
			}
		}

		if( data != null ){
			data.position( 0 );
		}

		// Checked again because the delete above may just have emptied the slot.
		if( isEmpty( glTexIdx ) ){
			//-------------------------------
			// テクスチャ生成
			//-------------------------------
			GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, pixelFomat,
					bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
					pixelFomat, pixelType, null );
		}
		//-------------------------------
		// テクスチャ転送
		//-------------------------------
		if(( data != null )){
			// Copies the frame into the texture at (ofx, ofy). Nothing is uploaded when data is
			// null, but the slot is still marked in use.
			GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0,
					ofx, ofy, texWidth, texHeight,
					pixelFomat, pixelType, data );
		}else{
			PUtil.PLog_w( "PTexture", "inBuffer to null!" );
		}

		// Resets the slot's reference count to 1 on every frame.
		texMgr.useTexId( bindInfo );
		return bindInfo.texID;
	}

	/**
	 * Loads a file whose last 16 bytes describe the image and registers it in a newly found slot
	 * under the file name, so isLoadedFile can find it later.
	 */
	public int bindTexToGIB( String fn ){
 		boolean isempty   = false;
		boolean difFomat   = false;
		int glId = 0;
		int colorMode = TEX_MODE_ARGB888;
		// The loader's result is used without a null or length check, so files shorter than 16
		// bytes cannot be read here.
		byte[] workBUf = PLoader.loadFileToBinaryEX( fn );

		//-------------------------------
		// 画像情報取得（末尾16バイト）
		//  16bit幅
		//  16bit高さ
		//  8bitカラーモード
		//-------------------------------
		int texWidth  = 0;
		int texHeight = 0;

		// The trailer starts 16 bytes from the end of the file.
		int flagPos = workBUf.length - 16;

		texWidth = 0;
		// Width and height are 16-bit little-endian. For example, trailer bytes 0x00 and 0x02 give
		// 0x0200 = 512.
		texWidth |= (0xff & ( workBUf[flagPos+ 0] )) << 0;
		texWidth |= (0xff & ( workBUf[flagPos+ 1] )) << 8;

		texHeight = 0;
		texHeight |= (0xff & ( workBUf[flagPos+ 2] )) << 0;
		texHeight |= (0xff & ( workBUf[flagPos+ 3] )) << 8;
		PUtil.PLog_v("PTexture", "bindTexToGIB  [Fn]"+ fn + "  [W]" + texWidth + "  [H]" + texHeight );

		int rgbMode = 0;
		rgbMode |= (0xff & ( workBUf[flagPos+ 4] )) << 0;
		// A mode byte of 1 selects 8-bit RGBA; any other value selects 5551.
		colorMode = ( rgbMode == 1 ) ? TEX_MODE_ARGB888 : TEX_MODE_ARGB1555;

		// A GL_ERR_IDX result means no free slot, so nothing is bound.
		glId = texMgr.findEmptyId();
		if( glId == GL_ERR_IDX ){
			bindInfo.texID = GL_ERR_IDX;
			return GL_ERR_IDX;
		}
		//-------------------------------
		// 画像情報登録
		//-------------------------------
		bindInfo.texID			 = glId;
		bindInfo.imageSize[0] 	 = texWidth;
		bindInfo.imageSize[1] 	 = texHeight;
		bindInfo.imageGlSize     = getGlTexSize( bindInfo.imageSize[0], bindInfo.imageSize[1] );
		bindInfo.colorMode		 = colorMode;
		bindInfo.loadFileName 	 = new String(fn);
		TextScale				 = 1;
		bindInfo.inScale		 = TextScale;

 		bindTexture( glId );
 		settingTextureParam();	// テクスチャにループ設定などテクスチャの設定を行う

 		setTexMode( colorMode );

		isempty = isEmpty( glId );

		//フォーマット変更があるかチェック
 		difFomat = ( colorMode != texMgr.texinfo[ glId ] );

		if( isempty == false ){
			if( difFomat ){
 				delete( glId );
			}
		}

		// The whole file buffer, trailer included, is handed to GL, which reads only the bytes it
		// needs for the given size and format.
		if(( bindInfo.imageGlSize == texWidth ) && ( bindInfo.imageGlSize == texHeight ) ){
			//-------------------------------
			// テクスチャ生成　情報同じ場合
			//-------------------------------
			GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, pixelFomat,
					bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
					pixelFomat, pixelType, ByteBuffer.wrap( workBUf ) );
		}else{
			//-------------------------------
			// テクスチャ生成
			//-------------------------------
			GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, pixelFomat,
					bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
					pixelFomat, pixelType, null );
			//-------------------------------
			// テクスチャ転送
			//-------------------------------
			GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0,
					0, 0, texWidth, texHeight,
					pixelFomat, pixelType, ByteBuffer.wrap( workBUf ));

		}

		// Drops the reference so the file buffer can be collected before returning.
		workBUf = null;

		texMgr.useTexId( bindInfo );
		return bindInfo.texID;
	}

	/**
	 * Writes into the given slot at an offset. Storage is reallocated when the stored pixel size
	 * differs from texWidth x texHeight, and TextScale is reset before use, so inScale is always 1
	 * here.
	 */
	public int forceBindTexToBinary( ByteBuffer data, int texWidth, int texHeight, int ofx, int ofy ,
			int colorMode, int glTexIdx ){
 		boolean reCreate  = false;
		boolean difFomat   = false;
		int glId = glTexIdx;
		//-------------------------------
		// 画像情報登録
		//-------------------------------
		bindInfo.texID	  		 = glTexIdx;
		bindInfo.imageSize[0] 	 = texWidth;
		bindInfo.imageSize[1] 	 = texHeight;
		bindInfo.imageGlSize     = getGlTexSize( bindInfo.imageSize[0], bindInfo.imageSize[1] );
		bindInfo.colorMode		 = colorMode;
		bindInfo.loadFileName 	 = "";
		TextScale				= 1;
		bindInfo.inScale		= TextScale;

 		bindTexture( glId );
 		settingTextureParam();	// テクスチャにループ設定などテクスチャの設定を行う

 		setTexMode( colorMode );

		//フォーマット変更があるかチェック
 		difFomat = ( colorMode != texMgr.texinfo[ glId ] );
		reCreate = false;	// テクスチャ再生成フラグ

		// The old texture is deleted only when both the size and the color mode changed. A size
		// change alone reallocates the existing GL texture in place through glTexImage2D.
		if(( texMgr.imageSize[ glId ][0] != bindInfo.imageSize[0] ) ||
			( texMgr.imageSize[ glId ][1] != bindInfo.imageSize[1] )
		)
		{
			// サイズに変化ありの場合
			reCreate = true;
			if(difFomat){
 				delete( glId );
			}
		}//サイズ変更があるかチェック

		if( data != null ){
			data.position( 0 );
		}

		// glTexImage2D on the bound texture replaces its storage with empty padded storage of the
		// new size.
		if( reCreate ){
			//-------------------------------
			// テクスチャ生成
			//-------------------------------
			GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, pixelFomat,
					bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
					pixelFomat, pixelType, null );
		}

		// With null data the slot is still recorded as in use, holding the new size.
		if( data != null ){
			//-------------------------------
			// テクスチャ転送
			//-------------------------------
			GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0,
					ofx, ofy, texWidth, texHeight,
					pixelFomat, pixelType, data );
		}


		texMgr.useTexId( bindInfo );
		return bindInfo.texID;
	}


	/**
	 * Like bindTexToBinaryMovie, but the slot records texWidth x texHeight and pads to that, while
	 * the uploaded rectangle is dataX x dataY at (ofx, ofy). This lets a large texture be filled
	 * piece by piece.
	 */
	public int bindTexToBinaryEx( ByteBuffer data, int texWidth, int texHeight, int dataX, int dataY, int ofx, int ofy ,
								int colorMode, int glTexIdx ){
		bindInfo.texID	  		 = glTexIdx;
		bindInfo.imageSize[0] 	 = texWidth;
		bindInfo.imageSize[1] 	 = texHeight;
		bindInfo.loadFileName 	 = "";
		bindInfo.imageGlSize     = getGlTexSize( bindInfo.imageSize[0], bindInfo.imageSize[1] );
		bindInfo.colorMode		 = colorMode;
		bindInfo.inScale		 = TextScale;
		TextScale				= 1;

 		bindTexture( glTexIdx );
 		settingTextureParam();	// テクスチャにループ設定などテクスチャの設定を行う

 		setTexMode( colorMode );

		boolean isempty   = isEmpty( glTexIdx );
		boolean difFomat = ( colorMode != texMgr.texinfo[ glTexIdx ] );

		if( isempty == false ){
			if( difFomat ){
				delete( glTexIdx );
			}
		}

		if( data != null ){
			data.position( 0 );
		}

		if( isEmpty( glTexIdx ) ){
			GLES20.glTexImage2D( GLES20.GL_TEXTURE_2D, 0, pixelFomat,
					bindInfo.imageGlSize, bindInfo.imageGlSize , 0,
					pixelFomat, pixelType, null );
			PRenderer rander = PParaboLib.GetPGlView().getRenderer();
			rander.checkGlError("create empty texture");

		}
		// Runs even with null data, unlike the other bind methods.
		GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0,
				ofx, ofy, dataX, dataY,
				pixelFomat, pixelType, data);

		texMgr.useTexId( bindInfo );
		return bindInfo.texID;
	}


	/**
	 * Maps a TEX_MODE value to the GL format and type used by later uploads. An unknown value
	 * leaves the previous pair in place.
	 */
	public void setTexMode( int texMode ){
		if( texMode == TEX_MODE_ARGB888 ){
			pixelFomat = GLES20.GL_RGBA;
			pixelType  = GLES20.GL_UNSIGNED_BYTE;
		}else if( texMode == TEX_MODE_ARGB1555 ){
			pixelFomat = GLES20.GL_RGBA;
			pixelType  = GLES20.GL_UNSIGNED_SHORT_5_5_5_1;
		}else if( texMode == TEX_MODE_RGB565 ){
			pixelFomat = GLES20.GL_RGB;
			pixelType  = GLES20.GL_UNSIGNED_SHORT_5_6_5;
		}else if( texMode == TEX_MODE_ARGB4444 ){
			pixelFomat = GLES20.GL_RGBA;
			pixelType  = GLES20.GL_UNSIGNED_SHORT_4_4_4_4;
		}


	}
}
