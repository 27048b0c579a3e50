/*
 * Wraps a base Context so that getApplicationContext returns a new mode-0 DisplayContextWrapper on
 * each call, which in turn serves a SafeWindowManager for the "window" service.
 */
package app.core2;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 应用级 Context 包装，getApplicationContext 返回 DisplayContextWrapper。
 */
public final class AppContextWrapper extends ContextWrapper {
    public static final int CONTEXT_MODE;

    static {
        CONTEXT_MODE = 0;
    }

    public AppContextWrapper(Context context) {
        super(context);
    }

    public final Context getApplicationContext() {
        return new DisplayContextWrapper(this, getBaseContext().getApplicationContext());
    }
}
