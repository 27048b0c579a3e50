package core;

import app.core2.DownloadExecutors;

/**
 * The download component's executors.
 */
public final class DownloadCore {
    private static DownloadCore instance;
    public final Object executorSupplier = new DownloadExecutors();

    public static synchronized DownloadCore getInstance() {
        if (instance == null) {
            instance = new DownloadCore();
        }
        return instance;
    }
}
