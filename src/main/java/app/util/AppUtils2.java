package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Small app-wide helpers of the task SDK.
 */
public final class AppUtils2 {
    private AppUtils2() {
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
