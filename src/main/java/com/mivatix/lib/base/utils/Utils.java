/*
 * Keeps one process-wide Application in a static field.
 */
package com.mivatix.lib.base.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application given to the SDK; before init it is read from ActivityThread.
 */
public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application application) {
        // A null argument leaves any earlier value in place.
        if (application != null) {
            sApplication = application;
        }
    }

    public static Application getApplication() {
        if (sApplication == null) {
            try {
                // Falls back to ActivityThread.currentApplication by reflection; if that yields
                // null, null is returned and the lookup repeats on the next call.
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Utils is not initialized", e);
            }
        }
        return sApplication;
    }

    public static Context getContext() {
        // Returns the Application itself, so the context lives for the whole process.
        return getApplication();
    }
}
