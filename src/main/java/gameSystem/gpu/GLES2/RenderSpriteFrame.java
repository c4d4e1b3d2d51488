/*
 * Empty class with no fields or methods.
 */
package gameSystem.gpu.GLES2;


public class RenderSpriteFrame {
}
