/*
 * Declares a class with no fields or methods.
 */
package baseSystem.iphone;

public class UITextField {

}
