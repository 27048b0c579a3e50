package selbera.callback;

/** What the XS hall tells the screen that shows it: a page's load result and the page's messages. */
public interface FragmentCallback {
    void onResult(boolean success, String message);

    void onMessage(String message);
}
