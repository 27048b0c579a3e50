/*
 * Shows a short toast from any thread by posting to the main thread with the application context.
 */
package com.zalrelia.sdklibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        AppUtils.runInUiThread(() -> Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
