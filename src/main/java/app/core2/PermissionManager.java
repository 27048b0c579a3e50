package app.core2;

/**
 * Keeps the callbacks of the permission requests in flight until their result comes back.
 */
public final class PermissionManager {
    private static PermissionManager instance;
    public PermissionCallback callback;
    public PermissionCallback listener;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }
}
