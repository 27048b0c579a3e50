package com.fc.tjcpl.sdk.log;

public class LogDispatcher {
    /**
     * Every facade call ends here. The body discards priority, tag and message, so nothing is
     * printed or written.
     */
    public static void log(int priority, String tag, Object message) {
        // Logging is a no-op.
    }
}
