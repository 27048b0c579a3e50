/*
 * Makes threads named flutter-worker- followed by a running number, starting at 0.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

/**
 * Numbers the worker threads it makes: flutter-worker-0, flutter-worker-1, ...
 */
public final class CountingThreadFactory implements ThreadFactory {
    public int threadCount;

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Post-increment: the first thread gets 0 and leaves the count at 1.
        thread.setName("flutter-worker-" + threadCount++);
        return thread;
    }
}
