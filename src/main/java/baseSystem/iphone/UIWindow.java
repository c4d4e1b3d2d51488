/*
 * Declares an empty UIWindow type with no fields or methods.
 */
package baseSystem.iphone;

public class UIWindow {
}
