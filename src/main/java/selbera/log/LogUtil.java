/*
 * Writes debug-level messages to logcat under the XSSDK tag.
 */
package selbera.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void debug(String message) {
        Log.d("XSSDK", message);
    }
}
