/*
 * Empty NSObject subclass serving as the base for the gesture types.
 */
package baseSystem.iphone;

public class UIGesture extends NSObject {

}
