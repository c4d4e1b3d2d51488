package baseSystem.iphone;

import android.os.SystemClock;

import baseSystem.PParaboLib;

//////////////////////////////////////////
// 画像ビュー
//////////////////////////////////////////
/**
 * Draws its UIImage (or the current frame of animationImages) as one textured quad, the way
 * UIButton draws its image. Nothing is drawn without a valid image; the view has no background.
 * contentMode: ScaleToFill stretches to the frame, ScaleAspectFit fits the image's size inside it,
 * Center draws the image at its own size in the middle.
 */
public class UIImageView extends UIView{

    /**
     * Shown when not animating, after a counted animation ends, and while animationImages is null
     * or empty.
     */
    public UIImage  image = null;

    //////////////// アニメーション ////////////////////////////////////////////////////////
    public NSArray  animationImages = null;
    /**
     * Seconds for one pass over animationImages; 0 gives 1/30 s per image.
     */
    public float    animationDuration = 0;
    /**
     * Seconds the last image stays after each pass before the next one starts.
     */
    public float    animationInterval = 0;
    /**
     * Passes to play; 0 repeats until stopAnimating.
     */
    public int      animationRepeatCount = 0;

    /**
     * Cleared by stopAnimating and by getShowImage once the last counted pass ends.
     */
    private boolean animating = false;
    /**
     * Uptime in ms at startAnimating; every frame index is measured from it, so calling
     * startAnimating again restarts at the first image.
     */
    private long    animeStartTime = 0;
    // setImage(String…)で自分が読み込んだ画像
    private boolean ownImage = false;

    public UIImageView(){
    }

    @Override
    public void dealloc(){
        if(isDeleted == false){
            // Only an image this view loaded through setImage is freed; one passed to setUIImage
            // stays with the caller.
            if(ownImage && image != null){
                image.dealloc();
            }
            image = null;
            animationImages = null;
            super.dealloc();
        }
    }

    public void setUIImage( UIImage img ){
        // The previous owned image is freed first; img itself is not owned, so dealloc will not
        // free it.
        freeOwnImage();
        image = img;
    }

    // 読み込み
    public void setImage( String fn ){
        freeOwnImage();
        image = new UIImage( fn );
        ownImage = true;
    }

    // ファイルの一部を読み込み
    public void setImage( String fn, int sts, int stv, int hsz, int vsz ){
        freeOwnImage();
        image = new UIImage( fn, sts, stv, hsz, vsz );
        ownImage = true;
    }

    /**
     * ownImage is cleared even when nothing was freed, so the flag only ever describes the image
     * set next.
     */
    private void freeOwnImage(){
        if(ownImage && image != null){
            image.dealloc();
        }
        ownImage = false;
    }

    public void startAnimating(){
        animating = true;
        animeStartTime = SystemClock.uptimeMillis();
    }

    public void stopAnimating(){
        animating = false;
    }

    public boolean isAnimating(){
        return animating;
    }

    /**
     * 表示する画像。アニメーション中は経過時間からコマを選ぶ
     */
    private UIImage getShowImage(){
        if( !animating || animationImages == null || animationImages.count() == 0 ){
            return image;
        }
        int num = animationImages.count();
        // With duration 0 the pass takes 1/30 s per image: 6 images give 0.2 s.
        float dur = ( animationDuration > 0 ) ? animationDuration : num / 30.0f;
        float loop = dur + animationInterval;
        float sec = ( SystemClock.uptimeMillis() - animeStartTime ) / 1000.0f;
        int pass = (int)( sec / loop );

        // 回数指定の再生が終わったら静止画に戻る
        if( animationRepeatCount > 0 && pass >= animationRepeatCount ){
            animating = false;
            return image;
        }
        // Position inside the pass scaled to an index. During the interval the value passes num
        // and is held on the last image by the next line: dur 1, interval 0.5, 4 images, 1.2 s
        // into the pass gives 4.8, held at 3.
        int idx = (int)( ( sec - pass * loop ) / dur * num );
        if( idx >= num ) idx = num - 1;
        return (UIImage)animationImages.get( idx );
    }

    @Override
    public void viewShow(){
        if(isDeleted == false){
            UIImage showImg = getShowImage();
            if( showImg == null || showImg.chkVaild() == false ) return;

            float x = ofsPos[0] + frame[0];
            float y = ofsPos[1] + frame[1];
            float w = frame[2];
            float h = frame[3];
            if( contentMode == UIViewContentModeScaleAspectFit ){
                // Scale of the whole image that fits both sides: frame 200x100, image 100x100
                // gives s 1, x moved by 50, w 100.
                float s = Math.min( w / showImg.sz[0], h / showImg.sz[1] );
                x += ( w - showImg.sz[0] * s ) / 2;
                y += ( h - showImg.sz[1] * s ) / 2;
                w = showImg.sz[0] * s;
                h = showImg.sz[1] * s;
            }
            else if( contentMode == UIViewContentModeCenter ){
                // An image larger than the frame gives a negative offset, so it spreads over the
                // frame's edges.
                x += ( w - showImg.sz[0] ) / 2;
                y += ( h - showImg.sz[1] ) / 2;
                w = showImg.sz[0];
                h = showImg.sz[1];
            }
            PParaboLib.getPPoly().getPoly2D().getPolyData().setTextureEx(
                    x, y, w, h,
                    null,
                    alpha,
                    showImg.uv,
                    rot, scale[0],
                    showImg.glTexId,
                    false);
        }
    }
}
