package baseSystem.iphone;

/**
 * Marker subclass of UIGestureRecognizer with no behavior of its own.
 */
public class UIPanGestureRecognizer extends UIGestureRecognizer {

}
