/*
 * Passes every constructor argument unchanged to ThreadPoolExecutor and adds no behaviour of its
 * own, so pool sizes, keep-alive, queue and thread factory are all the caller's choice.
 */
package app.core2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The download worker pool of DownloadExecutors.
 */
public final class TaskThreadPool extends ThreadPoolExecutor {
    public TaskThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
