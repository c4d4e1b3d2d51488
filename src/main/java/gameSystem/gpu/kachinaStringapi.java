/*
 * Declares an empty class in the GPU package, with no members.
 */
package gameSystem.gpu;

public class kachinaStringapi {
}
