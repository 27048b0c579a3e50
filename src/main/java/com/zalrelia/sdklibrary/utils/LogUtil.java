/*
 * Forwards tag and message unchanged to android.util.Log at info and debug levels.
 */
package com.zalrelia.sdklibrary.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
