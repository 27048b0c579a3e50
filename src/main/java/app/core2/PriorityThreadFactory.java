package app.core2;

import java.util.concurrent.ThreadFactory;

/**
 * Makes background-priority threads. The number tells the pools apart in thread names: 1 for the
 * shared executor, 2 for the download workers.
 */
public final class PriorityThreadFactory implements ThreadFactory {
    public final int pool;

    public PriorityThreadFactory(int pool) {
        this.pool = pool;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(() -> {
            try {
                android.os.Process.setThreadPriority(10);
            } catch (Throwable unused) {
            }
            runnable.run();
        }, "pool-" + pool);
    }
}
