/*
 * A UIView subclass that starts with an empty drawArray and four integer coordinates set to zero.
 */
package pelvinor.trans.etc;

import baseSystem.iphone.NSArray;
import baseSystem.iphone.UIView;

public class TextDispView extends UIView
{
	int _x = 0;
	int _y = 0;
	int _w = 0;
	int _h = 0;
	public NSArray drawArray;

	public TextDispView()
	{
		drawArray = new NSArray();
	}

}
