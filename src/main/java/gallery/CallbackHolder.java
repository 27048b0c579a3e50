package gallery;

import android.app.Activity;

/** The caller of a pick, handed to the compressor as its ResultCallback. */
public final class CallbackHolder implements Compressor.ResultCallback {
    public final State state;

    public CallbackHolder(State state) {
        this.state = state;
    }

    /** Where the result goes, a task still to run after it, and the screen that waits for it. */
    public static final class State {
        public Delivery callback;
        public Object pendingTask;
        public Activity activity;
    }

    /** Takes the result as JSON. */
    public interface Delivery {
        void deliver(String json);
    }
}
