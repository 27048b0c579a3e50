/*
 * Shows short toasts with the application context, moving to the main thread when needed.
 */
package com.mivatix.lib.base.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts from any thread.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (AppUtils.isUIThread()) {
            Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Posts itself to the main handler, where the UI-thread check passes and the toast
            // shows once.
            AppUtils.runInUiThread(() -> showToast(text));
        }
    }

    public static void showToast(@StringRes int resId) {
        showToast(Utils.getContext().getString(resId));
    }

    /**
     * Same as showToast(CharSequence).
     */
    public static void showToastText(CharSequence text) {
        showToast(text);
    }
}
