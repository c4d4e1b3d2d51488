/*
 * Text style holder for RGBA color, size, typeface family and style, and shadow, seeded from PEnv
 * defaults. It measures string width with an Android Paint built from the same fields. reset
 * writes the defaults back into the existing arrays, so arrays handed out earlier stay the same
 * objects.
 */
package baseSystem.iphone;

import android.graphics.Paint;
import android.graphics.Typeface;

import baseSystem.PEnv;
import baseSystem.util.PUtil;

//////////////////////////////////////////
// フォントコントローラ
//////////////////////////////////////////
public class UIFont extends NSObject {

    /**
     * RGBA in 0..255; alpha starts opaque and is set apart from RGB through setAlpha.
     */
    public    int[]    color           = {PEnv.UI_FONT_COLOR[0],PEnv.UI_FONT_COLOR[1],PEnv.UI_FONT_COLOR[2],255};

    public    int      size            = PEnv.UI_FONT_SIZE ;
    public	  Typeface family          = PEnv.UI_FONT_FAMILY ;
    public	  int      type	           = Typeface.BOLD ;

    public 	  boolean  shadow          = false ;
    public    int[]    shadowColor     = { PEnv.UI_FONT_SHADOWCOLOR[0],PEnv.UI_FONT_SHADOWCOLOR[1],
                                         PEnv.UI_FONT_SHADOWCOLOR[2],PEnv.UI_FONT_SHADOWCOLOR[3] } ;

    public UIFont(){
        
    }

    public void dealloc(){
        super.dealloc();
    }
    
    public void reset(){
        size = PEnv.UI_FONT_SIZE ;
        color[0] = PEnv.UI_FONT_COLOR[0] ;
        color[1] = PEnv.UI_FONT_COLOR[1] ;
        color[2] = PEnv.UI_FONT_COLOR[2] ;
        color[3] = 255 ;
        family  = PEnv.UI_FONT_FAMILY ;
        type    = Typeface.BOLD ;
        shadow  = false ;
        shadowColor[0] = PEnv.UI_FONT_SHADOWCOLOR[0] ;
        shadowColor[1] = PEnv.UI_FONT_SHADOWCOLOR[1] ;
        shadowColor[2] = PEnv.UI_FONT_SHADOWCOLOR[2] ;
        shadowColor[3] = PEnv.UI_FONT_SHADOWCOLOR[3] ;
    }
    
    public void setColor( int r,int g,int b ){
        color[0] = r ;
        color[1] = g ;
        color[2] = b ;
    }

    /**
     * Channels are scaled by 255 and truncated, e.g. 0.5 gives 127, with no clamping.
     */
    public void setColor( float r,float g,float b ){
        color[0] = (int)(r*255) ;
        color[1] = (int)(g*255) ;
        color[2] = (int)(b*255) ;
    }
    
    /**
     * 0.5 gives 127 after truncation.
     */
    public void setAlpha ( float a ){
    	color[3] = (int)(255*a);
    }

    public void setAlpha ( int a ){
    	color[3] = a;
    }

    /**
     * Returns 0 for null, otherwise the width in pixels truncated to int; a new Paint is built on
     * each call, so size, family or style changes apply at once.
     */
    public int measureStringLen( String str ) {

        int len = 0 ;
        if( str == null ){
            PUtil.PLog_w( "UIFont","文字設定されてませんけど？") ;
            return len ;
        }

        Paint p = new Paint();
        p.setTextSize(size);
        p.setAntiAlias(true);
        p.setTypeface( Typeface.create(family, type) );	// 和文などきれい設定
        
        len = (int)( p.measureText(str) );
        return len ;
    }

}
