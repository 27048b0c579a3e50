package core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads under way, by id.
 */
public final class DownloadQueue {
    private static DownloadQueue instance;
    public final ConcurrentHashMap<Integer, Object> requests = new ConcurrentHashMap<>();

    public static synchronized void initialize() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
    }
}
