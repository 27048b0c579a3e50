/*
 * Timber tree that drops VERBOSE and DEBUG entries and passes every other message to
 * FakeCrashLibrary.Companion.log.
 */
package com.mivatix.lib.base.logger;

import android.util.Log;

import timber.log.Timber;

/**
 * A tree which logs important information for crash reporting.
 */
public final class CrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        FakeCrashLibrary.Companion.log(priority, tag, message);
        // Throwables are forwarded only for ERROR and WARN; for INFO or ASSERT only the message is
        // passed on.
        if (t != null) {
            switch (priority) {
                case Log.ERROR:
                    FakeCrashLibrary.Companion.logError(t);
                    break;
                case Log.WARN:
                    FakeCrashLibrary.Companion.logWarning(t);
                    break;
                default:
                    break;
            }
        }
    }
}
