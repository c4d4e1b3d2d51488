package baseSystem.iphone;

import baseSystem.PParaboLib;

//////////////////////////////////////////
// ラベル
//////////////////////////////////////////
/**
 * One line of text, measured with its UIFont and drawn through the engine's font path, the way
 * UIButton draws its title. The text is placed in the frame by alignment (UITextView's
 * UITextAlignment values) and centred vertically. The background is clear unless its alpha is set.
 */
public class UILabel extends UIView{

    private String   text = null;
    /**
     * Owned by the label and freed in dealloc.
     */
    private UIFont   font = new UIFont();

    //////////////// 影 ////////////////////////////////////////////////////////
    public  boolean  shadow = false;
    /**
     * r, g, b on the 0..255 scale, as the callers set them.
     */
    public  UIColor  shadowColor = new UIColor();
    /**
     * Added to the text position; the default draws the shadow 1 up in y.
     */
    private float[]  shadowOffset = { 0, -1 };
    private UIFont   shadowFont = new UIFont();

    public UILabel(){
        // 背景は透明
        setClearColor();
    }

    @Override
    public void dealloc(){
        if(isDeleted == false){
            if(font != null){
                font.dealloc();
                font = null;
            }
            if(shadowFont != null){
                shadowFont.dealloc();
                shadowFont = null;
            }
            text = null;
            shadowColor = null;
            shadowOffset = null;
            super.dealloc();
        }
    }

    public UIFont getFont(){
        return font;
    }

    public float getFontSize(){
        return font.size;
    }

    public void setText( String str ){
        text = str;
    }

    public String getLabel(){
        return text;
    }

    /**
     * 文字列とフォントサイズを設定
     */
    public void setLabel( String str, int fontSize ){
        text = str;
        font.size = fontSize;
    }

    public void setTextAlignment( int alg ){
        alignment = alg;
    }

    public void setShadowOffset( int x, int y ){
        shadowOffset[0] = x;
        shadowOffset[1] = y;
    }

    /**
     * 文字列の描写開始X（フレーム内）
     */
    private int getTextOfsX(){
        // Left alignment, and any value other than centre or right, starts at 0. Frame width 100
        // and text 40 wide give 30 for centre and 60 for right; text wider than the frame gives a
        // negative start.
        int len = font.measureStringLen( text );
        int ret = 0;
        if( alignment == UITextView.UITextAlignmentCenter ){
            ret = (int)( ( frame[2] - len ) / 2 );
        }
        else if( alignment == UITextView.UITextAlignmentRight ){
            ret = (int)frame[2] - len;
        }
        return ret;
    }

    @Override
    public void viewShow(){
        if(isDeleted == false){
            // 背景
            super.viewShow();

            // The background is still drawn when there is no text.
            if( text == null ) return;

            int x = (int)( ofsPos[0] + frame[0] ) + getTextOfsX();
            // Vertical centring treats the font size as the text height: frame height 40, size 20
            // gives 10.
            int y = (int)( ofsPos[1] + frame[1] ) + (int)( ( frame[3] - font.size ) / 2 );

            // 影は影色の文字をずらして先に描く
            if( shadow ){
                // Size, family and type are copied on every draw, so later changes to font reach
                // the shadow; the font's alpha is kept so the shadow fades with the text.
                shadowFont.size   = font.size;
                shadowFont.family = font.family;
                shadowFont.type   = font.type;
                shadowFont.setColor( (int)shadowColor.r, (int)shadowColor.g, (int)shadowColor.b );
                shadowFont.color[3] = font.color[3];
                PParaboLib.getFont().drawFont( text, shadowFont,
                        x + (int)shadowOffset[0], y + (int)shadowOffset[1], alpha );
            }
            // Drawn after the shadow so the text sits on top of it.
            PParaboLib.getFont().drawFont( text, font, x, y, alpha );
        }
    }
}
