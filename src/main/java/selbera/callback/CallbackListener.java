package selbera.callback;

/** What an XS page tells its activity: its messages and whether it is online. */
public interface CallbackListener {
    void onMessage(String message);

    void onStatusChanged(boolean online, String reason);
}
