/*
 * Starts a control-parameter request on the shared executor. Before that, it records in static
 * flags whether a first or a second run was started.
 */
package app.core2;

import android.content.Context;

import com.torravio.app.task.jtrw.mzqjtrw.activity.MzqJtrwWebActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class DownloadStarter implements DownloadTaskSource {
    /**
     * These flags are static, so they are shared by every instance.
     */
    public static boolean firstRunStarted;
    public static boolean secondRunStarted;
    public MzqJtrwWebActivity webActivity;
    public StringBuilder logBuffer;
    public final void startTask(Context context, int taskType, boolean needInit) {
        // A task type of 1 marks the first run; every other value, zero included, marks the second.
        if (taskType == 1) {
            firstRunStarted = true;
        } else {
            secondRunStarted = true;
        }
        // The same context is passed for two constructor parameters.
        ControlParamsRequest download = new ControlParamsRequest(this, context, context, needInit, taskType);
        ThreadPoolExecutor threadPool = ExecutorHolder.executor;
        // If no executor has been set yet, the request is not run, but the flag above stays set.
        if (threadPool != null) {
            threadPool.execute(download);
        }
    }

}
