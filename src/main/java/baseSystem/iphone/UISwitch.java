package baseSystem.iphone;

/**
 * スイッチ。型としてのみ使われ、UIViewの機能だけを持つ
 */
public class UISwitch extends UIView {
}
