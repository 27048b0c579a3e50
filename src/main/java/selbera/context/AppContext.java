package selbera.context;

import android.content.Context;

/** The context that the XS SDK was started in. */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context given) {
        context = given;
    }

    public static Context getContext() {
        return context;
    }
}
