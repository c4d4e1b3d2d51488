package baseSystem.iphone;

/**
 * 画面の向き。型としてのみ使われ、メンバーは持たない
 */
public class UIInterfaceOrientation {
}
