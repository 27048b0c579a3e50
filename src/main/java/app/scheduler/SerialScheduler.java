package app.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs at most the given number of tasks at a time, in the order they were handed in.
 */
public final class SerialScheduler implements Executor {
    private final ExecutorService executor;

    public SerialScheduler(int parallel) {
        executor = Executors.newFixedThreadPool(parallel);
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
