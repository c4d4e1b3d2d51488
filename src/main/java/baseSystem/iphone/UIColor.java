/*
 * Plain float ARGB holder; colorWithAlphaComponent overwrites only the alpha, in place.
 */
package baseSystem.iphone;

public class UIColor{

    public float a = 1.0f;
    public float r = 0.0f;
    public float g = 0.0f;
    public float b = 0.0f;
    
    public void colorWithAlphaComponent( float _a ) {
        a = _a ;
    }
}
