/*
 * Applies a packed ARGB colour int to the window's status bar unchanged.
 */
package com.lanlerix.sdk.util;

import android.app.Activity;

public class StatusBarUtil2 {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
