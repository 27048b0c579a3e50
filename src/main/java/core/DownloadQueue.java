package core;

import app.core2.ServiceHolder;

/**
 * The downloads under way, by id: the shared ServiceHolder's map and counter.
 */
public final class DownloadQueue {
    public static void initialize() {
        ServiceHolder.getInstance();
    }
}
