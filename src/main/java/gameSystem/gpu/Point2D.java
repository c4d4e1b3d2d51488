/*
 * A point type derived from vec3 with no fields of its own. The two-argument constructor does not
 * store _x or _y.
 */
package gameSystem.gpu;

import baseSystem.math.vec3;

//基本描画クラス群
public class Point2D extends vec3
{
	public Point2D() {}

	public Point2D( float _x, float _y ) { }
}
