/*
 * Declares a single no-argument build operation for implementing classes to supply.
 */
package baseSystem.iphone;

public interface gljib
{
	void build();

}
