/*
 * Thread pool with no waiting queue, plus a blocking close that shuts it down and waits until
 * every running task has ended.
 */
package app.web;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor implements AutoCloseable {
    public static volatile TaskExecutor instance;

    public TaskExecutor() {
        // A SynchronousQueue holds no tasks, so each submit needs a free or new thread, up to 200;
        // with core size 0, idle threads end after 30 ms.
        super(0, 200, 30L, TimeUnit.MILLISECONDS, new SynchronousQueue<>());
    }

    @Override
    public final void close() {
        if ((Object) this == ForkJoinPool.commonPool())
            return;
        boolean terminated = isTerminated();
        // shutdown lets running tasks finish; the loop waits until they do. The first interrupt
        // escalates to shutdownNow, and the interrupt flag is restored once waiting ends.
        if (!terminated) {
            shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();
        }
    }
}
