package app.core2;

import android.content.Context;

import android.util.Log;

/**
 * Installed while the task page is open: logs an uncaught crash, then hands it to the handler
 * that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("MZQTASK", "uncaught crash", throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
