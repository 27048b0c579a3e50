/*
 * Walks a view's context chain to find the Activity that hosts it.
 */
package com.mivatix.lib.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * The Activity that hosts the view, unwrapping ContextWrappers; null if there is none.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view == null ? null : view.getContext();
        // Activity is itself a ContextWrapper, so the check sits inside the loop; the walk ends at
        // null or at a base context that wraps nothing, which yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
