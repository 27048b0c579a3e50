/*
 * Keeps the SDK's Context in a static field that is set from outside; getContext returns null
 * until then.
 */
package com.fc.tjcpl.sdk.app;

import android.content.Context;

public class AppUtils2 {
    public static Context context;

    public static Context getContext() {
        return context;
    }
}
