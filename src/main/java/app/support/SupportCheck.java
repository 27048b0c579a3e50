package app.support;

/**
 * Tells whether the device offers what this source needs.
 */
public interface SupportCheck {
    boolean isSupported2();
}
