package pending;

/**
 * An action that waits until it is due and then runs once (DispatchRunnable kind 21).
 */
public final class PendingFlag {
    public boolean pending;
    public boolean handled;
    private final Runnable action;

    public PendingFlag(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
