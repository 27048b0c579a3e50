package callback;

/**
 * Carries a result back to holder; kind tells which of holder's jobs it belongs to.
 */
public final class ActivityResultHandler {
    public final Object holder;
    public final int kind;

    public ActivityResultHandler(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
