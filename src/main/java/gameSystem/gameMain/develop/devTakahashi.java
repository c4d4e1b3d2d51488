/*
 * An empty PTask subclass with no fields or methods of its own.
 */
package gameSystem.gameMain.develop;

import baseSystem.task.PTask;

public class devTakahashi extends PTask {
}
