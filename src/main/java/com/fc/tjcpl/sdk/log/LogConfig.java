/*
 * Holds where log files go and a single-thread executor. The path is a "log" folder under the
 * app's external "tjlib" files directory.
 */
package com.fc.tjcpl.sdk.log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.fc.tjcpl.sdk.app.AppUtils2;

public class LogConfig {
    public String logPath;
    public ExecutorService executor;

    public LogConfig() {
        // Any failure here leaves logPath null, such as getExternalFilesDir returning null. The
        // executor below is still created.
        try {
            logPath = AppUtils2.getContext().getExternalFilesDir("tjlib").getAbsolutePath() + File.separator + "log";
        } catch (Exception e) {
            e.printStackTrace();
        }
        executor = Executors.newSingleThreadExecutor();
    }
}
