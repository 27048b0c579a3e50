/*
 * Builds one ThreadPoolExecutor when the class loads and shares it through a static field, so all
 * users queue onto the same pool.
 */
package app.core2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * app.core2.ExecutorHolder：作用：提供共享线程池持有器。
 */
public abstract class ExecutorHolder {

    /**
     * app.core2.ExecutorHolder.executor：共享线程池，核心数为 CPU 核数，最大为其两倍，空闲 20 秒回收，使用无界队列。
     */
    public static final ThreadPoolExecutor executor;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // Sizing follows the device: with 4 processors the pool has 4 core threads and a maximum
        // of 8. Threads come from PriorityThreadFactory(1).
        executor = new ThreadPoolExecutor(processors, processors * 2, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory(1));
    }
}
