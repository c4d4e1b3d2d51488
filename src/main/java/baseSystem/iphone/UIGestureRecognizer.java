/*
 * UIGesture subclass that adds no members of its own.
 */
package baseSystem.iphone;

public class UIGestureRecognizer extends UIGesture {

}
