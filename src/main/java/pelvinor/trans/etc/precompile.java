/*
 * Holds one shared constant, a label string length of 32.
 */
package pelvinor.trans.etc;

public class precompile
{
	public static final int LABEL_STR_LEN = 32;
}
