/*
 * Creates the executors that download work runs on: a fixed pool fed by a priority queue, a
 * single-thread executor and a serial scheduler built with 1.
 */
package app.core2;

import app.scheduler.SerialScheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class DownloadExecutors {
    // 工作线程：支持优先级的阻塞队列
    public final TaskThreadPool workerPool;
    // 单线程执行器
    public final ExecutorService serialExecutor;
    public final SerialScheduler rateLimiter;
    /**
     * Computed once when the class loads. For example, 4 processors give 4*2+1 = 9 threads.
     */
    public static final int maxThreads = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public DownloadExecutors() {
        // 1. 初始化优先级阻塞队列
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(2);
        // The queue is unbounded and core size equals max size, so the pool never grows past
        // maxThreads and the zero keep-alive never applies.
        PriorityBlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>();

        this.workerPool = new TaskThreadPool(
                maxThreads,
                maxThreads,
                0L,
                TimeUnit.MILLISECONDS,
                workQueue,
                threadFactory
        );

        // 2. 初始化单线程执行器
        this.serialExecutor = Executors.newSingleThreadExecutor();

        // 3. 初始化串行调度器
        this.rateLimiter = new SerialScheduler(1);
    }

}
