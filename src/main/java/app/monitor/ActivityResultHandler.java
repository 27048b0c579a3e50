package app.monitor;

/**
 * The app last seen in the foreground; component holds its ComponentName.
 */
public final class ActivityResultHandler {
    public Object component;
}
