/*
 * Adds nothing to Range; it is Range under another name.
 */
package gameSystem.include;

public class RangeInt extends Range {

}
