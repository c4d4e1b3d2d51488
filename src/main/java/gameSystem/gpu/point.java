/*
 * Makes point a vec3 subtype in this package, adding no members.
 */
package gameSystem.gpu;

import baseSystem.math.vec3;

public class point extends vec3 {
};
