/*
 * Cuts sub-images out of a packed texture file: each part method picks a rectangle as origin u,v
 * plus width and height and builds a new UIImage from it on every call, while init loads a
 * separate whole image into a field.
 */
package imageMat;

import baseSystem.iphone.NSObject;
import baseSystem.iphone.UIImage;

public class matAuto extends NSObject
{
	public final static int dummy4 = 1;
	
	UIImage	imgs_Mat;
	
	public void init()
	{
		imgs_Mat = new UIImage("auto_mat.png");
	}
	
	/**
	 * Ignores imgNo and always returns the 64x16 strip at (0, 32), since v is 48-16.
	 */
	public UIImage imgPartSave(int imgNo)
	{
		int u = 0;
		int v = 48-16;
		int w = 64;
		int h = 16;

		UIImage	img = new UIImage("auto_voice_mat_gib.bin", u, v, w, h);
		return img;
	}
	public UIImage	imgPartAutoPlay(int imgNo)
	{
	UIImage	img;
	int		u=0;
	int		v=0;
	int		w=0;
	int		h=0;
	
	// A number with no case leaves all four values at 0, so a zero-size rectangle at (0,0) is
	// requested.
	switch(imgNo){
		case 0:
			u = 0; v = 16;
			w = 128;
			h = 16;
		break;
		case 1:
			u = 0; v = 0;
			w = 128;
			h = 16;
		break;
		case 2:
		case 3:
		case 4:
			u = 74; v = 32;
			w = 6;
			h = 16;
		break;
		case 5:
			u = 0; v = 48;
			w = 64;
			h = 16;
		break;
		case 6:
			u = 64; v = 48;
			w = 64;
			h = 16;
		break;
		case 7:
		case 8:
		case 9:
			u = 65; v = 32;
			w = 6;
			h = 16;
		break;
		case 10:
			u = 81; v = 35;
			w = 98-81;
			h = 45-35;
		break;
		case 11:
			u = 114; v = 35;
			w = 127-114;
			h = 45-35;
		break;
	}
	img = new UIImage("auto_voice_mat_gib.bin", u, v, w, h);
	return img;
	}
}
