package app.storage;

import android.content.Context;

/**
 * Writes the task SDK's values into its preferences file, where UserInfo and AppMonitorService read
 * them.
 */
public final class SpUtils {
    private SpUtils() {
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("hnmzqjtrwtasksdk", 0).edit().putString(key, value).apply();
    }
}
