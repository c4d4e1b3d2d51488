package baseSystem.iphone;

/**
 * Marker subclass of UIGestureRecognizer with no behavior of its own.
 */
public class UIPinchGestureRecognizer extends UIGestureRecognizer {

}
