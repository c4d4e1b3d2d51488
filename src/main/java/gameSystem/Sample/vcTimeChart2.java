/*
 * Declares an empty class with no fields or methods.
 */
package gameSystem.Sample;

public class vcTimeChart2 {
}
