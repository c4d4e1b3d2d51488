/*
 * Draws a filled rectangle with a two-step dark margin behind it, for a line of text. setParam
 * fixes the frame, colour and alpha, and viewShow then emits three rectangles through the shared
 * 2D polygon data, but draws nothing while alpha is zero or less.
 */
package pelvinor.trans.script.sccode.effect;

import baseSystem.PDeviceInfo;
import baseSystem.PParaboLib;
import baseSystem.iphone.UIView;

public class TextLineView extends UIView {
	public int  width;
	public int  height;
	public float alpha;
	public float[]agb;
	public float yohaku1;
	public float yohaku2;
	
	public TextLineView() {
		width = 0;
		height = 0;
		alpha = 0;
		agb = new float[4];
		agb[0] = 0.9f;
		agb[1] = 0.9f;
		agb[2] = 0.9f;
		agb[3] = 0;
		yohaku1 = 0;
		yohaku2 = 0;

		this.hidden = true;
		this.userInteractionEnabled = false;
		
		// Smaller screens get thinner margins: 3 and 1 instead of 4 and 2.
		if (PDeviceInfo.get428Scale()<0.6f) {
			yohaku1 = 3;
			yohaku2 = 1;
		} else {
			yohaku1 = 4;
			yohaku2 = 2;
		}
	}
	
	public void setParam(int px, int py, int w, int h, float r, float g, float b, float a)
	{
		frame[0] = px;
		frame[1] = py;
		frame[2] = w;
		frame[3] = h;
		alpha = a;
		agb[0] = r;
		agb[1] = g;
		agb[2] = b;
	}

	@Override
	public void viewShow()
	{
		if (alpha <= 0) {
			alpha = 0;
		} else {
			// Each margin rectangle grows by its margin on every side and is drawn in black at one
			// eighth of alpha; a frame of 10,10,100,20 with margin 4 gives 6,6,108,28.
			PParaboLib.getPPoly().getPoly2D().getPolyData().setRect( 1, ofsPos[0]+frame[0]-yohaku1,		ofsPos[1]+frame[1]-yohaku1,		frame[2]+yohaku1*2,		frame[3]+yohaku1*2,		1.0f, alpha*(1.0f/8.0f), 0.0f, 0.0f, 0.0f );
			PParaboLib.getPPoly().getPoly2D().getPolyData().setRect( 1, ofsPos[0]+frame[0]-yohaku2,		ofsPos[1]+frame[1]-yohaku2,		frame[2]+yohaku2*2,		frame[3]+yohaku2*2,		1.0f, alpha*(1.0f/8.0f), 0.0f, 0.0f, 0.0f );
			PParaboLib.getPPoly().getPoly2D().getPolyData().setRect( 1, ofsPos[0]+frame[0],		ofsPos[1]+frame[1],		frame[2],		frame[3],		1.0f, alpha, agb[0], agb[1], agb[2] );
		}
	}
}
