package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state of a serial queue over an executor: its tasks run one at a time, in order (DispatchRunnable
 * kind 9 runs them).
 */
public final class SerialTaskState {
    public final Executor executor;
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public SerialTaskState(Executor executor) {
        this.executor = executor;
    }
}
