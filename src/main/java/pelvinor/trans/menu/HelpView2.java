/*
 * A Task subclass that adds no fields or methods.
 */
package pelvinor.trans.menu;

import gameSystem.include.Task;

public class HelpView2 extends Task {
}
