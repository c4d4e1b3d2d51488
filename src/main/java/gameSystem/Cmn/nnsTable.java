/*
 * Declares a UIButton subclass that adds no fields or behaviour.
 */
package gameSystem.Cmn;

import baseSystem.iphone.UIButton;

public class nnsTable extends UIButton {

}
