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
		x = _x;
		y = _y;
		z = _z;
	}


	/**
	 * vec3 keeps its values in data[]; these are separate fields, so the three-argument
	 * constructor sets both.
	 */
	public float x, y, z, w;
}
