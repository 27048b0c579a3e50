/*
 * Static logging entry points that replace an empty tag with "TJLog" and pass LogDispatcher.log a
 * priority of 3, 4 or 6. These are the android.util.Log values for debug, info and error. The
 * shared LogConfig is built once, when the class loads.
 */
package com.fc.tjcpl.sdk.log;

import android.text.TextUtils;

public class LogFacade {
    /**
     * Created during class initialization, so the first use of any method here runs LogConfig's
     * constructor.
     */
    public static final LogConfig config = new LogConfig();

    public static void debug(String tag, Object message) {
        if (TextUtils.isEmpty(tag)) {
            tag = "TJLog";
        }
        LogDispatcher.log(3, tag, message);
    }

    public static void error(String tag, Object message) {
        if (TextUtils.isEmpty(tag)) {
            tag = "TJLog";
        }
        LogDispatcher.log(6, tag, message);
    }

    public static void info(String tag, Object message) {
        if (TextUtils.isEmpty(tag)) {
            tag = "TJLog";
        }
        LogDispatcher.log(4, tag, message);
    }

    public static void error(Object message) {
        error("TJLog", message);
    }
}
