package selbera.common;

import android.app.Activity;

/** Screen helpers of the XS pages. */
public final class AppContext {
    private AppContext() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
