package gameSystem.gpu;

import baseSystem.math.vec3;

public class Point3D extends vec3 {

	public Point3D()
	{
		x = 0.f;
		y = 0.f;
		z = 0.f;
		w = 0.f;
	}
	

	public Point3D( float _x, float _y, float _z )
	{
		super(_x, _y, _z);
	}


	/**
	 * These fields hide the ones inherited from vec3, so the three-argument constructor sets
	 * vec3's copies while code reading Point3D.x sees 0.
	 */
	public float x, y, z, w;
}
