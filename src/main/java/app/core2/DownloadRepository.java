/*
 * Storage contract for download tasks keyed by integer id, including progress updates.
 */
package app.core2;

import java.util.List;

public interface DownloadRepository {
    void addTask(DownloadTask2 taskInfo);
    List getTasks();
    void removeTask(int taskId);
    DownloadTask2 getTask(int taskId);
    void updateProgress(int taskId, long currentProgress, long totalSize);


}
