package core;

import app.core2.Dispatcher;

/**
 * The download component's executors: the DownloadExecutors that the shared Dispatcher holds, which
 * DownloadTask2 runs its downloads on.
 */
public final class DownloadCore {
    private static DownloadCore instance;
    public final Object executorSupplier = Dispatcher.getInstance().payload;

    public static synchronized DownloadCore getInstance() {
        if (instance == null) {
            instance = new DownloadCore();
        }
        return instance;
    }
}
