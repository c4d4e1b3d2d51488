package baseSystem.iphone;

/**
 * Marker subclass of UIGestureRecognizer with no behavior of its own.
 */
public class UILongPressGestureRecognizer extends UIGestureRecognizer {

}
