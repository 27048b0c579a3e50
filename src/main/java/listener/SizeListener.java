package listener;

/**
 * Told of a BoxRelativeLayout's size.
 */
public interface SizeListener {
}
