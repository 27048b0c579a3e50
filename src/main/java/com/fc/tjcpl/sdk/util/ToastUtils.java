/*
 * Shows toasts through one shared instance, using the context the SDK stored.
 */
package com.fc.tjcpl.sdk.util;

import android.widget.Toast;

import com.fc.tjcpl.sdk.app.AppUtils2;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    /**
     * CustomViewContent's constructor stores that context.
     */
    public void show(String message, int duration) {
        Toast.makeText(AppUtils2.getContext(), message, duration).show();
    }
}
