package app.stream;

/**
 * The stream handler of an event channel and the object it drives.
 */
public final class StreamBinding {
    public Object target;
}
