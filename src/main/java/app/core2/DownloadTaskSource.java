package app.core2;

import android.content.Context;

/**
 * Starts the task SDK's run; DownloadStarter is the one source.
 */
public interface DownloadTaskSource {
    void startTask(Context context, int taskType, boolean needInit);
}
