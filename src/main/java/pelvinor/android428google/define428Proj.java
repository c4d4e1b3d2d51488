/*
 * Holds a global build flag that GameWork reads to force auto-save off.
 */
package pelvinor.android428google;

public class define428Proj
{
    public static boolean RVL_KIOSKTRIAL_BUILD;		//!< 体験版ビルドの場合はtrueにする
}
