package handlers;

import android.os.Handler;

/** A handler that runnables are posted to, and taken off again. */
public final class HandlerHolder {
    public final Handler handler;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
