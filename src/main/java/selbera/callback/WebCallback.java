package selbera.callback;

/** Told once a page of the hall has loaded, or has failed to load. */
public abstract class WebCallback {
    public FragmentCallback callback;

    public WebCallback(FragmentCallback callback) {
        this.callback = callback;
    }

    public abstract void onLoadResult(boolean success, String message);
}
