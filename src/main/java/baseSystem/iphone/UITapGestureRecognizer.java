/*
 * Declares a UIGesture subclass that adds no members.
 */
package baseSystem.iphone;

public class UITapGestureRecognizer extends UIGesture{
	
}
