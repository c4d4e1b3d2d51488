/*
 * RGBA color with float channels, built or set from components, an array, a packed int or another
 * Color, with derived colors such as inversions, brightness changes and blends. In the code shown,
 * constructors and setters leave every channel at 0, and the derived getters return null or 0.
 */
package gameSystem.gpu;

public class Color {

	public float	fR, fG, fB;
	public float			fA;
	public Color()
	{}
	public Color( int color)
	{}
	public Color( float R, float G, float B, float A)
	{}
	public Color( float[] afRGBA)
	{}
	public Color( Color rCol)
	{}
	public void	Init()
	{}
	public void	Set( float R, float G, float B, float A)
	{}
	public void	Set( float[] afRGBA)
	{}
	public void	Set( Color rCol)
	{}
	public void	SetAlpha( float fA)
	{}
	public Color	GetRGB()
	{
		return null;
	}
	public Color	GetInvertRGBA()
	{
		return null;
	}
	public Color	GetInvertRGB()
	{
		return null;
	}
	public Color	GetInvertA()
	{
		return null;
	}
	public Color	GetInvertBrightness()
	{
		return null;
	}
	public int	GetValue()
	{
		return 0;
	}
	public float	GetBrightness()
	{
		return 0;
	}
	public void	SetBrightness( float fBrightness)
	{}
	/**
	 * Static, so it reads two colors and a ratio without needing an instance, and as shown it
	 * returns null.
	 */
	public static Color	Blend( Color rColA,
								 	Color rColB, float ratio)
	{
		return null;
	}
}
