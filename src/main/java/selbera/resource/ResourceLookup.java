package selbera.resource;

import android.content.Context;

/** Where the XS SDK looks its resources up by name: the package of the context that it was started in. */
public final class ResourceLookup {
    private static ResourceLookup instance;
    public Context context;
    public String packageName;

    private ResourceLookup(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

    public static ResourceLookup getInstance() {
        if (instance == null) {
            instance = new ResourceLookup(selbera.context.AppContext.getContext().getApplicationContext());
        }
        return instance;
    }
}
