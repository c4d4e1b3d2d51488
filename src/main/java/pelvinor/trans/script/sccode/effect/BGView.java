/*
 * Draws a stack of nine background layers, each holding two textured sprites, and lets script
 * commands load images or the movie texture into them and set position, scale, rotation, alpha,
 * blend mode, shader and colour filters. Setters only write into the LayerObj records. Nothing is
 * drawn until viewShow runs, which clips to the frame, walks layers 0 to 8 drawing each layer's
 * back sprite then its front sprite through the shared 2D poly batch, then adds per-layer colour
 * filters and a brightness overlay. Texture slots are owned per LayerObj: every path that replaces
 * an image releases the previous texture unless it holds one of the sentinel indices 65535 or 5.
 * While previousMoveON is active the view is hidden and the movie is shown through a separate
 * image view instead.
 */
package pelvinor.trans.script.sccode.effect;

import baseSystem.PDeviceInfo;
import baseSystem.PGl.PPoly;
import baseSystem.PGl.PTexture;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIImage;
import baseSystem.iphone.UIImageView;
import baseSystem.iphone.UIView;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;

import gameSystem.gpu.shader.BlurShader;
import gameSystem.gpu.shader.ColorToneShader;
import gameSystem.gpu.shader.MimeShader;
import gameSystem.gpu.shader.NoiseShader;
import gameSystem.gpu.shader.RasterShader;
import gameSystem.gpu.shader.ScratchNoiseShader;
import gameSystem.gpu.shader.ShaderBase;
import gameSystem.gpu.shader.WhiteNoiseShader;
import gameSystem.gpu.shader.WipeAlphaTransitionShader;
import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

import pelvinor.trans.etc.AppDelegate_Share;

public class BGView extends UIView{

	/**
	 * Base image size in virtual pixels; it enters only the height correction computed in the
	 * constructor.
	 */
	private final float  	defaultImgW = 512;
	private final float  	defaultImgH = 288;
	/**
	 * Reference screen size; multiplied by androidScaleVal it gives the on-device frame used by
	 * effectRect, the movie view and sbg.
	 */
	private        float  	defaultImgWios = 960;
	private        float  	defaultImgHios = 544;
	/**
	 * Height trimmed off the clip rectangle in viewShow, computed once in the constructor.
	 */
	private        float	hoseiH = 0;

	public  float		androidScaleVal  = 1.0f;
	public float	convImgToAndroidScrren = 1.0f;
	public float	convPsScrrenToAndroidScrren = 1.0f;

    public UIImageView previousMoveView = null;
    public boolean     isPlayMove      = false;

	/**
	 * Nine layers drawn in index order by viewShow, so a higher index paints over a lower one; the
	 * constructor and viewShow both hard-code the count 9.
	 */
	public 	 LayerSprite[] layerView   = new LayerSprite[9];
	/**
	 * Factor applied to imgOfs and center before drawing; with androidScaleVal 1 it is 960 / 1280
	 * = 0.75, so an offset of 100 moves the sprite 75 pixels.
	 */
	public 	 float    	   sbg		= 0.0f;

	/**
	 * Full-screen rectangle as x, y, width, height, filled in the constructor.
	 */
	public final float[] effectRect = new float[]{
		0, 0, 0, 0,
	};

	final static String logNameAttr = "BGView";

    static String[] effectimglist  = new String[]
    {
    	"black.jpg",
    	"red.jpg",
    	"white.jpg",
    };

    final String[] ekokiti_anim_imgNames = new String[]{
    		"e07a_0150_c01_l1",
    		"e07a_0150_c01_l2",
    };

    /**
     * Both images are loaded and released together by setImage(String); index 0 being null means
     * neither is loaded.
     */
    UIImage[] ekokiti_anims = new UIImage[2];


	/**
	 * Scratch buffer for a sprite's scaled offset, fully rewritten before each draw call, so it
	 * carries nothing between sprites.
	 */
	public float[] workOfsPos = new float[2];

	/**
	 * Scratch buffer for a sprite's scaled centre, rewritten the same way.
	 */
	public float[] workOfsPosS = new float[2];

	public BGView()
	{
		super();

		for(int i = 0; i< 9; i++)
		{
			layerView[i] = new LayerSprite();
		}

		// androidScaleVal must be set before the derived values below, which all scale by it.
		androidScaleVal = PDeviceInfo.get428Scale();
		// With scale 1 this is 960 / 512 = 1.875.
		convImgToAndroidScrren 		= (defaultImgWios*androidScaleVal) / (512f);
		convPsScrrenToAndroidScrren = 0.46886447f;


		sbg  = (defaultImgWios*androidScaleVal)/ (1280f) ;

		effectRect[0] = 0;
		effectRect[1] = 0;
		effectRect[2] = (defaultImgWios*androidScaleVal);
		effectRect[3] = (defaultImgHios *androidScaleVal);

		// hh is 960 / 512 = 1.875 and the height ratio is 544 / 288 ≈ 1.8889; the difference,
		// about 0.0139, times the scaled height gives hoseiH, about 7.56 at scale 1.
		float hh = (defaultImgWios / defaultImgW);
		hoseiH = ((defaultImgHios / defaultImgH) - hh)* effectRect[3];
		PUtil.PLog_v(logNameAttr, "画面高さ補正 : "+hoseiH);


	}

	/**
	 * Shows the movie texture through a dedicated image view covering the full scaled frame, hides
	 * the quick view, and sets hidden so viewShow skips drawing the layers while it is up.
	 */
	public void previousMoveON()
	{
	  previousMoveView = new UIImageView();
	  previousMoveView.setFrame(0, 0, defaultImgWios*androidScaleVal, defaultImgHios*androidScaleVal);

	  UIImage img = new UIImage();
	  // texture 5 is the movie texture
	  img.setImage(5, 0, 0, 510, 286);
	  previousMoveView.setUIImage(img);

	  addSubview(previousMoveView);

		  AppDelegate_Share.getIns().kachinaController.setHideenQuickView(true);



	   hidden = true;

	}

	/**
	 * Removes the movie view if present and clears hidden so viewShow draws the layers again; a
	 * second call finds the reference null and only clears hidden.
	 */
	public void previousMoveOFF()
	{
		if( previousMoveView!=null)
			previousMoveView.removeFromSuperview();

		previousMoveView = null;


	   hidden = false;
	}

	/**
	 * Returns -1 for every name; setImage(String) reads -1 as not a single-colour image and loads
	 * the file as a texture.
	 */
	static public int ChkEffectImage(String chkImgName)
	{
		return -1;
	}

	/**
	 * Fills destRect with the image's drawn size and destUV with the fraction of the GL texture
	 * the image covers, then returns the bound texture id. For a 512×288 image in a 1024 texture
	 * with inScale 1, UV ends at 0.5, 0.28125 and the rect becomes 960×540 at scale 1.
	 */
	public int setImgDataFrame(int glid , float[] destRect, float[] destUV)
    {
    	PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(glid);
    	destRect[0] = 0;
    	destRect[1] = 0;
    	destRect[2] = chk.imageSize[0]*chk.inScale;
    	destRect[3] = chk.imageSize[1]*chk.inScale;

    	float SrcSize = chk.imageGlSize*chk.inScale;

        destUV[0]  = 0;
       	destUV[1]  = 0;
       	destUV[2]  = destRect[2] / SrcSize;
       	destUV[3]  = destRect[3] / SrcSize;

       	// UV is computed before this scaling because it must use the texture-space size; swapping
       	// the steps would inflate the UV by 1.875 × scale.
       	destRect[2] *= 1.875f*androidScaleVal;
       	destRect[3] *= 1.875f*androidScaleVal;


       // 0xffff is the same 65535 no-texture value viewShow skips, so a missing texture yields a
       // sprite that is not drawn.
       if(chk.texID==0xffff)
    	   PUtil.PLog_e(logNameAttr,"setImgDataFrame  あれテクスチャいなくなってない？？ InTexId:"+glid);

       return chk.texID;
    }


	/**
	 * Same computation as setImgDataFrame; setMove uses it for the movie texture 5.
	 */
	public int setImgDataFrameMove(int glid , float[] destRect, float[] destUV)
	{
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(glid);
		destRect[0] = 0;
		destRect[1] = 0;
		destRect[2] = chk.imageSize[0]*chk.inScale;
		destRect[3] = chk.imageSize[1]*chk.inScale;

		float SrcSize = chk.imageGlSize*chk.inScale;

	    destUV[0]  = 0;
	   	destUV[1]  = 0;
	   	destUV[2]  = destRect[2] / SrcSize;
	   	destUV[3]  = destRect[3] / SrcSize;

	   	destRect[2] *= 1.875f*androidScaleVal;
	   	destRect[3] *= 1.875f*androidScaleVal;


	   if(chk.texID==0xffff)
		   PUtil.PLog_e(logNameAttr,"setImgDataFrame  あれテクスチャいなくなってない？？ InTexId:"+glid);

	   return chk.texID;
	}


	/**
	 * Clears isPlayMove only when the object had both a movie handle and index, then marks it as
	 * having none; the image setters call it before replacing the sprite's content.
	 */
	public void unbindMove( LayerObj sobj)
	{
	    if( sobj.MovieHandle != -1 && sobj.MovieIndex != -1)
	    {

	    	isPlayMove = false;
	    }
	    sobj.MovieHandle = -1;
		sobj.MovieIndex = -1;

	}


	/**
	 * Puts the movie texture into one sprite: releases its old texture, binds texture 5, marks
	 * handle and index 0 so unbindMove later recognises it, resets transform, blend and shader,
	 * and enables it.
	 */
	public void setMove(int nLarya,int nObj){

		LayerObj sobj = layerView[nLarya].obj[nObj];
		if(sobj.TexIndex!=65535 && sobj.TexIndex!=5)
		{
			PParaboLib.getPTexture().releaseTexture(sobj.TexIndex);
		}
		sobj.TexIndex = setImgDataFrameMove(5 , sobj.rect, sobj.texUV);
	    sobj.MovieHandle = 0;
		sobj.MovieIndex  = 0;

	    Arrays.fill(sobj.center,0);
	    Arrays.fill(sobj.imgOfs,0);
        sobj.w = 1.0f;

	    	sobj.alphaMode = 0;


	    sobj.isEffectImg = false;
	    sobj.selectShader = null;
	    sobj.shaderIdx = -1;

	    sobj.enable = true;

	    isPlayMove = true;

	  CRIMovieTask.ForceUpdate();

	  PUtil.PLog_v(logNameAttr,"動画設定：Larya:"+nLarya+"  Obj:"+nObj);
	}


	/**
	 * The flag is written after the three-argument overload, which itself resets isEffectImg to
	 * false, so the caller's value is the one kept.
	 */
	public void setImage(int nLarya , int nObj, UIImage img , boolean isEffectImg)
	{
		setImage(nLarya,nObj,img);
		LayerObj sobj = layerView[nLarya].obj[nObj];
		sobj.isEffectImg = isEffectImg;
	}

	/**
	 * Loads an image file into one sprite: drops any movie binding, manages the two special
	 * animation images, releases the previous texture, then loads the new one and resets offset,
	 * centre, depth and blend mode. It does not change enable, alpha, scale, rotation or shader.
	 */
	public void setImage(int nLarya , int nObj, String imgName)
	{
		LayerObj sobj = layerView[nLarya].obj[nObj];
		unbindMove(sobj);

        // Either special name loads both images once; they stay resident across later loads of
        // either name.
        if( (imgName.contains(ekokiti_anim_imgNames[0]) || imgName.contains(ekokiti_anim_imgNames[1]) )  )
        {
        	if( ekokiti_anims[0] == null)
        	{
        		PUtil.PLog_v("","エコ吉特殊画像ロード");
        		ekokiti_anims[0] = new UIImage(ekokiti_anim_imgNames[0]+".png");
        		ekokiti_anims[1] = new UIImage(ekokiti_anim_imgNames[1]+".png");
        	}
        }
        else if( ekokiti_anims[0] != null && !imgName.contains("black") )
        {
        	PUtil.PLog_v("","エコ吉特殊画像開放");
        	ekokiti_anims[0].dealloc();
        	ekokiti_anims[0] = null;

        	ekokiti_anims[1].dealloc();
        	ekokiti_anims[1] = null;

        }


		// 65535: no texture, 5: movie texture
		if(sobj.TexIndex!=65535 && sobj.TexIndex!=5)
        {
			PParaboLib.getPTexture().releaseTexture(sobj.TexIndex);
        }
        sobj.loadName = ""+imgName;

        // Reset to the sentinel before the branch so the old, already released index is never left
        // in place.
        sobj.TexIndex = 65535;
	    sobj.isEffectImg = false;


	    int effIdx = ChkEffectImage(imgName);
	    if(-1 != effIdx)
	    {

		    switch(effIdx)
		    {
		    case 0:
		    	sobj.sipColorTexColor[0] = 0; sobj.sipColorTexColor[1] = 0; sobj.sipColorTexColor[2] = 0;
		    	break;
		    case 1:
		    	sobj.sipColorTexColor[0] = 1; sobj.sipColorTexColor[1] = 0; sobj.sipColorTexColor[2] = 0;
		    	break;
		    case 2:
		    	sobj.sipColorTexColor[0] = 1; sobj.sipColorTexColor[1] = 1; sobj.sipColorTexColor[2] = 1;
		    	break;
		    }
	    	sobj.sipColorTexColor[3] = 1;
	    	sobj.isEffectImg = true;

			sobj.TexIndex = 65535;

				PUtil.PLog_d(logNameAttr,"背景画像 : nLayer:"+nLarya+"  nObject"+nObj+"  Name:"+imgName+" 単色画像　読み込みしません。" );
	    }
	    else
	    {
			// Only the image's GL texture id is stored on the sprite; later replacements release
			// that id through PTexture.
			UIImage img = new UIImage(imgName);
			sobj.TexIndex = setImgDataFrame(img.glTexId , sobj.rect, sobj.texUV);

			PUtil.PLog_d(logNameAttr,"背景画像 : nLayer:"+nLarya+"  nObject"+nObj+"  Name:"+imgName+"  TexIdx:"+img.glTexId );
	    }

	    // These resets run after either branch, so a new image starts at its origin with depth
	    // factor 1 and alpha mode 0.
	    Arrays.fill(sobj.center,0);
	    Arrays.fill(sobj.imgOfs,0);
        sobj.w = 1.0f;
	    sobj.alphaMode = 0;
	    sobj.isEffectImg = false;

	}


	/**
	 * Same as the string overload for an already created UIImage, without the special-image
	 * handling or the single-colour check.
	 */
	public void setImage(int nLarya , int nObj, UIImage img )
	{
		LayerObj sobj = layerView[nLarya].obj[nObj];
		unbindMove(sobj);

		if(sobj.TexIndex!=65535 && sobj.TexIndex!=5)
        {
			PParaboLib.getPTexture().releaseTexture(sobj.TexIndex);
        }
		sobj.TexIndex = 65535;
		sobj.TexIndex = setImgDataFrame(img.glTexId , sobj.rect, sobj.texUV);

	    Arrays.fill(sobj.center,0);
	    Arrays.fill(sobj.imgOfs,0);
        sobj.w = 1.0f;
	    sobj.alphaMode = 0;
	    sobj.isEffectImg = false;

	}

	public void setAlpha( int nLarya , int nObj, float _alpha )
	{
		layerView[nLarya].obj[nObj].alpha = _alpha;
	}

	/**
	 * Absolute offset in unscaled units; viewShow multiplies it by sbg.
	 */
	public void setPos(int nLarya,int nObj,float _ofsx,float _ofsy)
	{
		layerView[nLarya].obj[nObj].imgOfs[0] = _ofsx;
		layerView[nLarya].obj[nObj].imgOfs[1] = _ofsy;
	}

	/**
	 * Relative form: adds to the current offset, so repeated calls accumulate.
	 */
	public void setOffset(int nLarya,int nObj,float _ofsx,float _ofsy)
	{
		layerView[nLarya].obj[nObj].imgOfs[0] += _ofsx;
		layerView[nLarya].obj[nObj].imgOfs[1] += _ofsy;
	}

	/**
	 * Mode 100 switches the sprite to the top-left quarter of its texture and halves the drawn
	 * height; each such call halves rect[3] again, and the next setImage restores the full size.
	 */
	public void setAlphaMode(int nLarya,int nObj,int nAlphaMode)
	{
		layerView[nLarya].obj[nObj].alphaMode = nAlphaMode;

		if(nAlphaMode == 100)
		{
	    	layerView[nLarya].obj[nObj].texUV[0] = 0;
	    	layerView[nLarya].obj[nObj].texUV[1] = 0;
			layerView[nLarya].obj[nObj].texUV[2] = 0.5f;
	    	layerView[nLarya].obj[nObj].texUV[3] = 0.5f;
			layerView[nLarya].obj[nObj].rect[3] *= 0.5f;

		}
	}

	/**
	 * Stores one uniform factor taken from _sx; viewShow multiplies it by w when drawing.
	 */
	public void setScale(int nLarya,int nObj,float _sx,float _sy)
	{
		layerView[nLarya].obj[nObj].scale  = _sx;
	}

	/**
	 * w is the second factor in that product; setImage and setMove reset it to 1.
	 */
	public void setZ(int nLarya , int nObj , float _w)
	{
		layerView[nLarya].obj[nObj].w = _w;
	}

	/**
	 * Adds _sx to the uniform scale.
	 */
	public void setScaleOffset(int nLarya,int nObj,float _sx,float _sy)
	{
		layerView[nLarya].obj[nObj].scale  += _sx;
	}

	/**
	 * Centre offset, also multiplied by sbg in viewShow and passed as the second position array.
	 */
	public void setCenter(int nLarya,int nObj,float _sx,float _sy)
	{
		layerView[nLarya].obj[nObj].center[0] = _sx;
		layerView[nLarya].obj[nObj].center[1] = _sy;
	}

	public void setCenterOffset(int nLarya,int nObj,float _sx,float _sy)
	{
		layerView[nLarya].obj[nObj].center[0] += _sx;
		layerView[nLarya].obj[nObj].center[1] += _sy;
	}

	/**
	 * viewShow passes the negated angle, so the sign stored here is opposite to the one the poly
	 * call receives.
	 */
	public void setRotation(int nLarya,int nObj,float _rot)
	{
		layerView[nLarya].obj[nObj].rot = _rot;
	}

	@Override
	public void dealloc()
	{


        super.dealloc();
	}

	/**
	 * Records the shader type on the sprite and, for types 1, 2, 5, 6, 8, 12, 15 and 16, picks the
	 * matching singleton shader; every other type, including values outside 0 to 20, only logs and
	 * leaves selectShader null. shaderIdx keeps the raw type either way, which chkThowrShader
	 * reads.
	 */
	public void changeShader(int nLarya , int nObj, int type)
	{
		LayerObj sobj = layerView[nLarya].obj[nObj];
		sobj.selectShader = null;
		sobj.shaderIdx = type;

		switch(type)
		{
		case 0 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_BASE　android用のシェーダーをデフォルトにしてるので不要");
			break;
		case 1:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_NOISE");
			sobj.selectShader = NoiseShader.getIns();
			break;
		case 2:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_BLUR" );
			sobj.selectShader = BlurShader.getIns();
			break;
		case 3:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_ALPHA_BLEND_MOVIE  iphoneはトランジションで済ませているので不要のはず");
			break;
		case 4:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_WIPE  iphoneはトランジションで済ませているので不要のはず");
			break;
		case 5:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_SCRATCH_NOISE");
			sobj.selectShader = ScratchNoiseShader.getIns();
			break;
		case 6:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_MIME");
			sobj.selectShader = MimeShader.getIns();
			break;
		case 7:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_CLOTH  コード見る限りトランジションかエフェクトで済ませてるっぽい" );
			break;
		case 8:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_WIPE_ALPHA_TRANSITION");
			sobj.selectShader = WipeAlphaTransitionShader.getIns();
			break;
		case 9:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_WHIRLPOOL  iphoneはトランジションで済ませているので不要のはず");
			break;
		case 10:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_MOSAIC  どうやってるかわからんが、デフォルトシェーダーでごまかしてる？");
			break;
		case 11 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_WIPE_WIND  どうやってるかわからんが、デフォルトシェーダーでごまかしてる？");
			break;
		case 12 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_COLOR_TONE");
			sobj.selectShader = ColorToneShader.getIns();
			break;
		case 13 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_MENU  まだやってない" );
			break;
		case 14 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_PINKCLOUD  まだやってない");
			break;
		case 15 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_RASTER");
			sobj.selectShader = RasterShader.getIns();
			break;
		case 16 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_WHITE_NOISE");
			sobj.selectShader = WhiteNoiseShader.getIns();
			break;
		case 17:
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_FONT_SHADOW  まだやってない");
			break;
		case 18 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"  graphicstypes.SHADER_FAST_FONT_SHADOW  まだやってない");
			break;
		case 19 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_TEXT_ALPHA_TRANSITION  まだやってない");
			break;
		case 20 :
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+
					"  graphicstypes.SHADER_TEXT_SHARPNESS  まだやってない");
			break;
		}

		if(sobj.selectShader==null)
			PUtil.PLog_v(logNameAttr, "changeShader  Larya:"+nLarya+"  Obj:"+nObj+"   428用シェーダー解除:"+type);
	}


	/**
	 * Any non-zero index maps to 1, so the result is always 0 or 1, matching the two-entry obj
	 * array.
	 */
	public int getFrontIdx(int nObj)
	{
		return (nObj==0)?0:1;
	}

	/**
	 * Opposite of getFrontIdx: 0 maps to 1, anything else to 0.
	 */
	public int getBackIdx(int nObj)
	{
		return (nObj==0)?1:0;

	}


	/**
	 * Draws the layers for one frame. Returns at once while hidden; otherwise clips to the frame
	 * shortened by hoseiH, and for each enabled layer draws the back sprite first and the front
	 * sprite second so the front one paints over it, then the layer's colour filter. After all
	 * nine layers a brightness rect is drawn and the clip is removed.
	 */
	@Override
	public void viewShow()
	{
		if(hidden)
			return;
		// This clip is matched by unClip at the end; the early return happens before clipping, so
		// there is nothing to undo on that path.
		PParaboLib.getPPoly().getPoly2D().getPolyData().clip(ofsPos[0]+frame[0]  ,ofsPos[1]+frame[1]  ,frame[2] , frame[3]-hoseiH);

		for( int i = 0; i < 9 ; i++)
		{
			LayerSprite ctrv = layerView[i];

			if(!ctrv.enable)
				continue;

			int frontIdx = 0;
			int backIdx  = 0;

			// obj[0].pri == 1 puts obj[0] in front (front 0, back 1); any other value puts obj[1]
			// in front. obj[1].pri is not consulted.
			if( ctrv.obj[0].pri == 1)	{frontIdx = getFrontIdx(0);backIdx = getFrontIdx(1);}
			else						{frontIdx = getFrontIdx(1);backIdx = getFrontIdx(0);}

			PPoly.Poly2D.Poly2DData poly ;

			// 65535 marks no texture and -1 is skipped as well, so neither value reaches the poly
			// batch.
			if( ctrv.obj[backIdx].enable && ctrv.obj[backIdx].TexIndex!=65535)
			{
				if(ctrv.obj[backIdx].TexIndex!=-1)
				{

					workOfsPos[0] = (ctrv.obj[backIdx].imgOfs[0]*sbg);
					workOfsPos[1] = (ctrv.obj[backIdx].imgOfs[1]*sbg);
					workOfsPosS[0] = (ctrv.obj[backIdx].center[0]*sbg);
					workOfsPosS[1] = (ctrv.obj[backIdx].center[1]*sbg);
					poly = PParaboLib.getPPoly().getPoly2D().getPolyData();
					// For the shaders chkThowrShader selects, the sprite is submitted with no
					// shader and the shader's own Update is called afterwards, so selectShader
					// must be non-null whenever shaderIdx is 8 or 16; changeShader sets both
					// together.
					if(chkThowrShader(ctrv.obj[backIdx]) == true){
					  poly.setTextureEx428(ctrv.obj[backIdx].rect,workOfsPos,workOfsPosS,null, ctrv.obj[backIdx].alpha,
								ctrv.obj[backIdx].texUV,-ctrv.obj[backIdx].rot,ctrv.obj[backIdx].scale*ctrv.obj[backIdx].w,
								ctrv.obj[backIdx].TexIndex,null);
					  poly.alphaMode = ctrv.obj[backIdx].alphaMode;
					  ctrv.obj[backIdx].selectShader.Update();
					} else {
					  poly.setTextureEx428(ctrv.obj[backIdx].rect,workOfsPos,workOfsPosS,null, ctrv.obj[backIdx].alpha,
							ctrv.obj[backIdx].texUV,-ctrv.obj[backIdx].rot,ctrv.obj[backIdx].scale*ctrv.obj[backIdx].w,
							ctrv.obj[backIdx].TexIndex,ctrv.obj[backIdx].selectShader);
					  poly.alphaMode = ctrv.obj[backIdx].alphaMode;
					}
				}

			}

			// Same steps as the back sprite, reusing the work arrays, which are rewritten before
			// each submit.
			if(ctrv.obj[frontIdx].enable && ctrv.obj[frontIdx].TexIndex!=65535)
			{
				if(ctrv.obj[frontIdx].TexIndex!=-1)
				{
					workOfsPos[0] = (ctrv.obj[frontIdx].imgOfs[0]*sbg);
					workOfsPos[1] = (ctrv.obj[frontIdx].imgOfs[1]*sbg);
					workOfsPosS[0] = (ctrv.obj[frontIdx].center[0]*sbg);
					workOfsPosS[1] = (ctrv.obj[frontIdx].center[1]*sbg);
					poly = PParaboLib.getPPoly().getPoly2D().getPolyData();
					if(chkThowrShader(ctrv.obj[frontIdx]) == true){
					  poly.setTextureEx428(ctrv.obj[frontIdx].rect,workOfsPos,workOfsPosS,null, ctrv.obj[frontIdx].alpha,
								ctrv.obj[frontIdx].texUV,-ctrv.obj[frontIdx].rot,ctrv.obj[frontIdx].scale*ctrv.obj[frontIdx].w,
								ctrv.obj[frontIdx].TexIndex,null);
					  poly.alphaMode = ctrv.obj[frontIdx].alphaMode;
					  ctrv.obj[frontIdx].selectShader.Update();
					} else {
					  poly.setTextureEx428(ctrv.obj[frontIdx].rect,workOfsPos,workOfsPosS,null, ctrv.obj[frontIdx].alpha,
                               ctrv.obj[frontIdx].texUV,-ctrv.obj[frontIdx].rot,ctrv.obj[frontIdx].scale*ctrv.obj[frontIdx].w,
                               ctrv.obj[frontIdx].TexIndex,ctrv.obj[frontIdx].selectShader);
					  poly.alphaMode = ctrv.obj[frontIdx].alphaMode;
					}
				}
			}

			// Full-frame rect drawn after both sprites of this layer, so it lies over them and
			// every lower layer, under higher ones.
			if(ctrv.bEnableColorFilter)
			{
				PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(1, 0, 0, frame[2], frame[3], 1, ctrv.colorFilter[0], ctrv.colorFilter[1], ctrv.colorFilter[2], ctrv.colorFilter[3]);
			}
		}

		// At brightness 1 this value is 0; at 0.5 it becomes 0.75 after the 1.5 factor below,
		// passed to setRect with zeros after it.
		float brigtAlpha = 1.0f - GraphicsSetting.GetBrightness();
		PParaboLib.getPPoly().getPoly2D().getPolyData().setRect(1, 0, 0, frame[2], frame[3], 1, 1.5f*brigtAlpha, 0, 0, 0);
		PParaboLib.getPPoly().getPoly2D().getPolyData().unClip();

	}

	/**
	 * True for shader type 16 always, and for type 8 only while WipeAlphaTransitionShader has a
	 * load texture type other than -1; every other type returns false and takes the normal shader
	 * path.
	 */
	public boolean chkThowrShader(LayerObj obj){
	  boolean result = false;
	  if (obj.shaderIdx == 16) result = true;
	  if (obj.shaderIdx == 8) {
	    if (WipeAlphaTransitionShader.getIns().m_nLoadTexType != -1) result = true;
	  }
	  return result;
	}

	/**
	 * nObj -1 addresses the whole layer, whose flag viewShow reads; any other value sets the
	 * per-sprite flag instead.
	 */
	public void setColorFilterFlg(int nLarya , int nObj , boolean flg)
	{
		if(nObj==-1)
		{
			layerView[nLarya].bEnableColorFilter = flg;
		}
		else
		{
			LayerObj sobj = layerView[nLarya].obj[nObj];
			sobj.colorFilterFlg = flg;
		}
	}

	/**
	 * Stored in a, r, g, b order in both cases, so colorFilter[0] is alpha; viewShow passes the
	 * layer array to setRect in that order.
	 */
	public void setColorFilterVal(int nLarya , int nObj , float r , float g , float b , float a)
	{
		if(nObj==-1)
		{
	    	layerView[nLarya].colorFilter[0] = a;
	    	layerView[nLarya].colorFilter[1] = r;
	    	layerView[nLarya].colorFilter[2] = g;
	    	layerView[nLarya].colorFilter[3] = b;
		}
	    else
	    {
	    	LayerObj sobj = layerView[nLarya].obj[nObj];
		    sobj.colorFilter[0] = a;
		    sobj.colorFilter[1] = r;
		    sobj.colorFilter[2] = g;
		    sobj.colorFilter[3] = b;
	    }
	}


	/**
	 * Texture width times inScale times 2.5, so a 400-pixel image with inScale 1 gives 1000; if
	 * PTexture returns no info for the index, 512 is returned.
	 */
	public float GetWidthVirtual(int nLarya , int nObj )
	{
		LayerObj sobj = layerView[nLarya].obj[nObj];
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(sobj.TexIndex);
		return (chk!=null)? chk.imageSize[0]*chk.inScale*2.5f : 512 ;

	}


	/**
	 * Same rule for the height, with the same fallback of 512.
	 */
	public float GetHeightVirtual(int nLarya , int nObj )
	{
		LayerObj sobj = layerView[nLarya].obj[nObj];
		PTexture.GLBindInfo chk = PParaboLib.getPTexture().getTexInfo(sobj.TexIndex);
		return (chk!=null)? chk.imageSize[1]*chk.inScale*2.5f : 512 ;

	}



	/**
	 * One sprite's state as written by BGView's setters and read by viewShow.
	 */
	public static class LayerObj{

	    /**
	     * Drawn size filled by setImgDataFrame, which always sets x and y to 0.
	     */
	    public float[]		  rect       	  = new float[4];


	    /**
	     * u0, v0, u1, v1 as fractions of the GL texture.
	     */
	    public float[]          	   texUV       	  = new float [4];
		public float				   center[]       	  = new float [2];
		public float				   scale          	  = 1;
		/**
		 * Multiplied with scale to give the size factor passed to the draw call.
		 */
		public float				   w          	  = 1;
		public float				   imgOfs[]       	  = new float [2];

		public ShaderBase			   selectShader		  = null;

	    public float                   alpha	      = 1;
	    public float				   rot            = 0;

	    /**
	     * 100 selects the quarter-texture layout set up by setAlphaMode; the value is copied onto
	     * the poly after each draw call.
	     */
	    public int				   	   alphaMode      = 0;
	    public boolean				   enable        = false;
	    public boolean                 colorFilterFlg = false;
	    public float[]		       	   colorFilter    	  = new float [4];

	    public float[]				sipColorTexColor= new float[4];



	    public int					shaderIdx		= -1;
	    /**
	     * Bound texture; 65535 means none and 5 is the movie texture, and neither is released by
	     * this class.
	     */
	    public int					TexIndex		=	65535;
	    /**
	     * -1 means no movie; setMove sets both this and MovieIndex to 0.
	     */
	    public int					MovieHandle		=   -1;
	    public int					MovieIndex		=	-1;

	    /**
	     * Only obj[0]'s value is read: 1 puts it in front.
	     */
	    public int					pri				= 0;

	    public String				loadName;

	    public boolean				isEffectImg		= false;

	    /**
	     * Returns the sprite to its initial state and releases its texture unless it holds a
	     * sentinel; alpha, colorFilterFlg, isEffectImg and sipColorTexColor are left as they are.
	     */
	    public void dataInit(){
	      enable = false;
	      pri = 0;
	      scale  = 1.0f;
	      rot = 0.0f;
	      w = 1.0f;
	      alphaMode = 0;
	      Arrays.fill(imgOfs,0);
	      Arrays.fill(rect,0);
	      Arrays.fill(center,0);
	      Arrays.fill(texUV,0);
	      Arrays.fill(colorFilter,0);
	      if(TexIndex!=65535 && TexIndex!=5){
	    	  PParaboLib.getPTexture().releaseTexture(TexIndex);
	      }

	      TexIndex = 65535;
          MovieHandle = -1;
          MovieIndex = -1;
          selectShader = null;
          shaderIdx = -1;
          loadName = null;
	    }
	}

	/**
	 * One layer: two sprites whose draw order is chosen each frame from obj[0].pri, plus a
	 * layer-wide colour filter.
	 */
	static public class LayerSprite{


		/**
		 * Exactly two entries; getFrontIdx and getBackIdx only return 0 or 1.
		 */
		public LayerObj [] obj = new LayerObj []{new LayerObj(),new LayerObj()};

		/**
		 * viewShow skips the whole layer while this is false.
		 */
		public boolean enable = false;
		public boolean bEnableColorFilter  = false;
		public float[] colorFilter = new float [4];

		public int                MovieHandle  = -1;
		public int				  MovieIndex   = -1;
		public int				  MovieState   = -1;

		public int	        frontIdx = 0 ;
		public int				        pri =0;

		/**
		 * Resets the layer flags and calls dataInit on both sprites, which releases their
		 * textures.
		 */
		public void dataInit(){
	      enable = false;
		  bEnableColorFilter = false;
		  pri = 0;
		  frontIdx = 0;
		  obj[0].dataInit();
		  obj[1].dataInit();

		  MovieHandle = 0 ;
		  MovieIndex = -1 ;
		  MovieState = -1;
		}
	}


}
