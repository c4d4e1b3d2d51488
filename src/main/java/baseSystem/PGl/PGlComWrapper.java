/*
 * Declares an empty public class with no fields or methods.
 */
package baseSystem.PGl;

public class PGlComWrapper {
}
