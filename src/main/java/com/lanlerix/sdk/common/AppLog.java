/*
 * Wraps android.util.Log's debug and info levels and holds one shared executor for background
 * work.
 */
package com.lanlerix.sdk.common;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppLog {
    /** The SDK's background threads: requests run on ioExecutor. */
    public static final AppExecutors executors = new AppExecutors();

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static final class AppExecutors {
        /**
         * A single thread, so queued work runs one task at a time in submission order.
         */
        public final Executor ioExecutor = Executors.newSingleThreadExecutor();
    }
}
