/*
 * Holds a three-component float vector with arithmetic in two forms: the static Add, Sub, Div and
 * mul return a new vector, while the instance add, sub, div and _mul change this one in place.
 */
package baseSystem.math;

public class vec3
{
	/**
	 * getData hands out this array itself, so writes through it change the vector.
	 */
	public float data[] = new float[3];
	
	public vec3(float _x, float _y, float _z)
	{
		data[0] = _x;
		data[1] = _y;
		data[2] = _z;
	}
	
	public vec3() {}

	public static vec3 EMPTY()
	{
		return new vec3();
	}

	public boolean isEmpty()
	{
		return(data[0] == 0.0f && data[1] == 0.0f && data[2] == 0.0f);
	}

	/**
	 * Copies this vector into dest, not the other way round.
	 */
	public void copy(final vec3 dest)
	{
		dest.data[0] = this.data[0];
		dest.data[1] = this.data[1];
		dest.data[2] = this.data[2];
	}
	
	public vec3 getClone()
	{
		return new vec3(this.data[0], this.data[1], this.data[2]);
	}

	/**
	 * Compares components exactly; because it takes a vec3 rather than Object, it does not replace
	 * Object.equals.
	 */
	public boolean equals(vec3 target)
	{
		if((this.data[0] == target.data[0])
		  && (this.data[1] == target.data[1])
		  && (this.data[2] == target.data[2])
		)
		{
			return true;
		}
		return false;
	}

	public float[] getData()
	{
		return this.data;
	}

	public void setData(final float[] inData)
	{
		this.data[0] = inData[0];
		this.data[1] = inData[1];
		this.data[2] = inData[2];
	}

	public void setData(float _x, float _y, float _z)
	{
		this.data[0] = _x;
		this.data[1] = _y;
		this.data[2] = _z;
	}
	
	public static vec3 Add(vec3 v0, vec3 v1)
	{
		vec3 ret = new vec3();
		
		ret.data[0] = v0.data[0] + v1.data[0];
		ret.data[1] = v0.data[1] + v1.data[1];
		ret.data[2] = v0.data[2] + v1.data[2];
		
		return ret;
	}

	public void add(vec3 v1)
	{
		this.data[0] += v1.data[0];
		this.data[1] += v1.data[1];
		this.data[2] += v1.data[2];
	}

	public static vec3 Sub(vec3 v0, vec3 v1)
	{
		vec3 ret = new vec3();
		
		ret.data[0] = v0.data[0] - v1.data[0];
		ret.data[1] = v0.data[1] - v1.data[1];
		ret.data[2] = v0.data[2] - v1.data[2];
		
		return ret;
	}

	public void sub(vec3 v1)
	{
		this.data[0] -= v1.data[0];
		this.data[1] -= v1.data[1];
		this.data[2] -= v1.data[2];
	}

	/**
	 * A zero divisor is replaced by 1, so the result is an unchanged copy.
	 */
	public static vec3 Div(vec3 v0, float val)
	{
		if(0.0f == val)
		{
			val = 1.0f;
		}
		
		vec3 ret = new vec3();
		
		ret.data[0] = v0.data[0] / val;
		ret.data[1] = v0.data[1] / val;
		ret.data[2] = v0.data[2] / val;
		
		return ret;
	}

	public void div(float val)
	{
		// A zero divisor leaves the vector as it is.
		if(0.0f == val)
		{
			val = 1.0f;
		}
		
		this.data[0] /= val;
		this.data[1] /= val;
		this.data[2] /= val;
	}
	
	public static vec3 mul(vec3 v0, float val)
	{
		vec3 ret = new vec3();
		
		ret.data[0] = v0.data[0] * val;
		ret.data[1] = v0.data[1] * val;
		ret.data[2] = v0.data[2] * val;
		
		return ret;
	}

	public void _mul(float val)
	{
		this.data[0] *= val;
		this.data[1] *= val;
		this.data[2] *= val;
	}

	/**
	 * A zero vector becomes (1, 0, 0) instead of being divided by zero; otherwise each component
	 * is divided by the length, e.g. (3, 0, 4) with length 5 becomes (0.6, 0, 0.8).
	 */
	public void normalize()
	{
		if(this.isEmpty() == true)
		{
			this.data[0] = 1.0f;
			this.data[1] = 0.0f;
			this.data[2] = 0.0f;
		}
		else
		{
			final float a = this.getLength();

			this.data[0] /= a;
			this.data[1] /= a;
			this.data[2] /= a;
		}
	}

	public float getLength()
	{
		return((float)Math.sqrt( this.getLengthSq() ));
	}
	
	public float getLengthSq()
	{
		return((this.data[0] * this.data[0])
				   + (this.data[1] * this.data[1])
				   + (this.data[2] * this.data[2])
		);
	}

}
