/*
 * Shows toasts for the YHL page; getInstance returns null until init has run, and each init
 * replaces the instance.
 */
package com.lanlerix.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class Toaster {
    private static Toaster instance;
    private final Context context;

    private Toaster(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Stores the application context so the instance does not hold the activity.
        instance = new Toaster(context.getApplicationContext());
    }

    public static Toaster getInstance() {
        return instance;
    }

    public void show(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
