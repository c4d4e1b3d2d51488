/*
 * Wraps one texture id plus a normalized UV rectangle and the pixel size of a region in that
 * texture. loadTexture resolves the file name, reuses an already-loaded texture through retain, or
 * else binds a new one from a GIB file, the SD path or PLoader.LoadTexture, and returns its bind
 * info. The setImage overloads derive uv and sz from that info's GL size and scale. free hands the
 * texture back to PTexture, and 65535 serves as the no-texture value throughout.
 */
package baseSystem.iphone;

import android.graphics.Bitmap;

import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.util.PLoader;
import baseSystem.util.PUtil;

/* -----------------------------------------------------------------------*/
/* 
 *      UIImage
 */
/* -----------------------------------------------------------------------*/
public class UIImage extends NSObject{

	/**
	 * 65535 means no texture; chkVaild and free also reject -1.
	 */
	public int		glTexId = 65535;
	/**
	 * u0, v0, u1, v1 as fractions of the GL size, with one divisor used for both axes; setUVState
	 * can negate the ends.
	 */
	public float[] 	uv		= new float[4];					// サイズ変動
	public float[]	sz		= new float[2];

	public float[] amb		= {0,0,0,0} ;
	/**
	 * Only setImage(int) sets this true; loadTexture and free clear it.
	 */
	public boolean	loading	= false;	// 読み込み途中か

	public UIImage(){
		
	}
	
	/**
	 * Loads the file, then recomputes uv and sz for the full image through setImage(int), which
	 * also sets loading.
	 */
	public UIImage( String fn ){
		this.loadTexture( fn );
		this.setImage( glTexId );
	}
	
	public UIImage( String fn, int sts, int stv, int hsz, int vsz ){
		this.setImage( fn, sts, stv, hsz, vsz );
	}
	
	@Override
	public void dealloc ( ){
		
		// Runs once: the texture is freed before the superclass dealloc, and then a garbage
		// collection is requested.
		if( isDeleted == false ){
			// デリーと
			this.free();
			super.dealloc();
			// GC拾う
			System.gc();
		}
	}
	
	// 画像解除
	public void free() {
		
		// テクスチャ解放
		if( (glTexId != 65535) && (glTexId != -1) ) {
			// テクスチャ解放
			PParaboLib.getPTexture().releaseTexture( glTexId );
			// Resetting to 65535 makes a repeated free do nothing.
			glTexId	= 65535;
			loading = false;
		}
	}
	
	public void setImage( int glidx) {
		glTexId = glidx;
		
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo( glTexId );
		if( chk != null ){
			// Full image: e.g. an image of 300x200 in a 512 GL texture at scale 1 gives sz 300x200
			// and uv from 0,0 to about 0.586,0.391.
			float srcSize = chk.imageGlSize * chk.inScale ;
			uv[0] = 0;
			uv[1] = 0;
			sz[0] = chk.imageSize[0]  * chk.inScale ;
			sz[1] = chk.imageSize[1]  * chk.inScale ;
			uv[2] = sz[0] / srcSize ;
			uv[3] = sz[1] / srcSize ;
		}
	
		// Set even when the id has no bind info and uv is left as it was.
		loading = true;
	}

	public void setImage( int glidx, int sts, int stv, int hsz, int vsz ) {
		glTexId = glidx;

		// サイズ設定
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo( glTexId );
		if( chk != null ){
			float srcSize = chk.imageGlSize * chk.inScale;
			// Sub-region in pixels: e.g. sts 64, stv 0, hsz 32 and vsz 32 on a 256 GL texture give
			// uv 0.25,0 to 0.375,0.125 and sz 32x32; unlike the full-image path, sz is not scaled
			// by inScale.
			uv[0] = sts  /  srcSize;
			uv[1] = stv  /  srcSize;
			sz[0] = hsz;
			sz[1] = vsz;
			uv[2] = (sts +hsz) / srcSize;
			uv[3] = (stv +vsz) / srcSize;
		}
	}

	/**
	 * Same region math as the five-argument setImage, but it keeps the current texture id and
	 * never loads.
	 */
	public void setUV( int sts, int stv, int hsz, int vsz ) {
		// サイズ設定
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo( glTexId );
		if( chk != null ){
			float srcSize = chk.imageGlSize * chk.inScale;
			uv[0] = sts  /  srcSize;
			uv[1] = stv  /  srcSize;
			sz[0] = hsz;
			sz[1] = vsz;
			uv[2] = (sts +hsz) / srcSize;
			uv[3] = (stv +vsz) / srcSize;
		}
	}

    public void setUVState( int mode ) {
        // Bit 1 adds uv[2] to uv[0] and negates uv[2], and bit 2 does the same to uv[1] and uv[3];
        // e.g. 0 and 0.5 become 0.5 and -0.5, and applying the same mode again restores the
        // values.
        if((mode & 1) > 0){
            uv[0] += uv[2];
            uv[2] *= -1; 
        }
        if((mode & 2) > 0){
            uv[1] += uv[3];
            uv[3] *= -1;
        }
    }
	
	// 画像読み込み
	public void setImage( NSData data ) {
		// テクスチャを読み込み
		PTexture.GLBindInfo chk = this.loadTexture( data.getImageName());
		// サイズ指定
		if( chk != null ){
			float srcSize = chk.imageGlSize  * chk.inScale;
			uv[0] = 0;
			uv[1] = 0;
			sz[0] = chk.imageSize[0]  * chk.inScale;
			sz[1] = chk.imageSize[1]  * chk.inScale;
			uv[2] = sz[0]  / srcSize;
			uv[3] = sz[1]  / srcSize;
		}
	}
	
	// 読み込み
	public void setImage( String fn) {
		
		// テクスチャを読み込み
		PTexture.GLBindInfo chk = this.loadTexture(fn);

		// サイズ指定
		if( chk != null ){
			// サイズ設定
			float srcSize = chk.imageGlSize  * chk.inScale;
			uv[0] = 0;
			uv[1] = 0;
			sz[0] = chk.imageSize[0]  * chk.inScale;
			sz[1] = chk.imageSize[1]  * chk.inScale;
			uv[2] = sz[0]  / srcSize;
			uv[3] = sz[1]  / srcSize;
		}
	}

	// ファイルを読み込み
	public void setImage( String fn, int sts, int stv, int hsz, int vsz ) {

		// テクスチャを読み込み
		PTexture.GLBindInfo chk = this.loadTexture(fn);

		// サイズ指定
		if( chk != null ){
			// サイズ設定
			float srcSize = chk.imageGlSize  * chk.inScale;
			uv[0] = sts / srcSize;
			uv[1] = stv / srcSize;
			sz[0] = hsz;
			sz[1] = vsz;
			uv[2] = (sts +hsz) / srcSize;
			uv[3] = (stv +vsz) / srcSize;
		}
	}

	// イメージを読み込み
	private PTexture.GLBindInfo loadTexture( String fn ) {

		// Cleared at the start of each load.
		loading = false;
		PTexture.GLBindInfo info;

		String fileName = PLoader.getExternalFileName(fn);
		// The GIB branch skips the location lookup, so a failed GIB bind logs 999.
		int loc = 999 ;	// 読み込みタイプ(FP圧縮・png判断)
		if ( fileName == null) {

			// ばがだった場合
			glTexId	= 65535;
			info	= null;

		}else{
			// 既にロード済
			int reqId = PParaboLib.getPTexture().isLoadedFile( fileName );
			// An already-loaded file is shared: its id is reused and retained instead of being
			// loaded again.
			if( 65535 != reqId ){

				// バインドされてい
				glTexId	    = reqId;
				PParaboLib.getPTexture().retain( reqId );

			}else{

			    // ＧＩＢファイルかどうか
			    if( PLoader.chkGibFile( fileName ) ){
			        glTexId = PParaboLib.getPTexture().bindTexToGIB( fileName );
			    }else if((loc = PLoader.GetFileLocation( fileName )) == 0 ){
					PUtil.PLog_d( "UIImage","loadStart : "+fileName+"   location: "+" LOCATION_SD");
					Bitmap bp = PLoader.LoadTextureForSD( PLoader.SearchSDPath( fileName )+fileName);
				    glTexId = PParaboLib.getPTexture().bindTexToBitmap( bp );
				}else {
					// Locations other than 0 and 1 bind nothing here.
					if (1 == loc)
					{
						Bitmap bp = PLoader.LoadTexture( fileName );
						PUtil.PLog_d( "UIImage","loadStart : "+fileName+"   location:"+loc+" "+" LOCATION_R");
					    glTexId = PParaboLib.getPTexture().bindTexToBitmap( bp );
					}
				}
				
				// Bindファイルがばがだった習いろいろ壊れているのを直す
				if (glTexId == 65535 || glTexId == -1)
				{
					PUtil.PLog_e( "UIImage","loadError : "+fileName+"   location:"+loc);
					return null;
				}
				
				// バインドした
				// 最後にバインドした情報を書き換え
				PTexture.bindInfo.loadFileName	= fileName;
				PParaboLib.getPTexture().forceUpDataBindInfo();		// バインド張替え
			}
			
			info = PParaboLib.getPTexture().getTexInfo( glTexId );

			// Null is returned when the info belongs to another id, so callers leave uv and sz
			// unchanged.
			if ( glTexId != info.texID) {
				// Bindファイルがばがだった習いろいろ壊れているのを直す
				info	= null;
			}
		}
		
		return info;
	}
	
	public boolean chkVaild() {
		
		// Checks only the id value, not whether PTexture still holds the texture.
		if((glTexId == 65535)||(glTexId == -1)) {
			return false;
		}
		
		return true;
	}
}
