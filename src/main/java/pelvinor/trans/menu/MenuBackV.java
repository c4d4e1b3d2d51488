/*
 * Declares an empty UIView subclass that adds no fields or behaviour.
 */
package pelvinor.trans.menu;

import baseSystem.iphone.UIView;

public class MenuBackV extends UIView
{
}
