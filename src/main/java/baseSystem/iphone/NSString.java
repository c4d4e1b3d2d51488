/*
 * Wraps one public String field named data in an NSObject.
 */
package baseSystem.iphone;

public class NSString extends NSObject{
	public String data = new String("");
}
