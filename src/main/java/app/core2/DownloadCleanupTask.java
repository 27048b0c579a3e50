/*
 * A Runnable with two jobs chosen by kind, both driven by the callbacks stored on a DownloadTask2.
 * Kind 0 finishes a task: it tells the listener in the finish callback's DownloadInfo and drops
 * that entry from DownloadInfo.registry. It then clears all three callbacks and removes the task
 * from the ServiceHolder map by taskKey. Any other kind sets the H5 download status to "0" and
 * sends a JSON progress report to the page through the listener's bridge.
 */
package app.core2;

import app.download.DownloadListener2;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 下载任务回调：kind 为 0 时通知完成并清理任务引用，其它值时向 H5 回报状态 "0"。
 */
public final class DownloadCleanupTask implements Runnable {
    public final int kind;
    public final DownloadTask2 task;

    public DownloadCleanupTask(DownloadTask2 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    public final void run() {
        switch (kind) {
            case 0:
                DownloadTask2 task = this.task;
                Dispatcher finish = task.finishCallback;
                if (finish != null) {
                    // The finish callback's payload must be a DownloadInfo; its key is used both
                    // for onFinished and for the registry removal.
                    DownloadInfo info = (DownloadInfo) finish.payload;
                    String key = info.key;
                    DownloadListener2 listener = info.listener;
                    if (listener != null) {
                        listener.onFinished(key, info.extra);
                    }
                    HashMap map = DownloadInfo.registry;
                    // A null registry or key skips the removal but still lets the task be cleared
                    // below.
                    if (map != null && key != null) {
                        map.remove(key);
                    }
                }
                // Clearing the callbacks means a second kind-0 run finds finishCallback null and
                // does not notify the listener again.
                task.startCallback = null;
                task.finishCallback = null;
                task.progressCallback = null;
                ((ConcurrentHashMap) ServiceHolder.getInstance().first).remove(Integer.valueOf(task.taskKey));
                return;
            default:
                Dispatcher progress = this.task.progressCallback;
                if (progress != null) {
                    DownloadListener2 listener2 = ((DownloadInfo) progress.payload).listener;
                    // Skipped unless the progress callback, its listener and the bridge status
                    // object all exist.
                    if (listener2 != null && listener2.bridge.mDownloadStatusH5 != null) {
                        listener2.bridge.mDownloadStatusH5.setStatus("0");
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("currentProgress", listener2.bridge.mDownloadStatusH5.getCurrentProgress());
                            jsonObject.put("totalProgress", listener2.bridge.mDownloadStatusH5.getTotalProgress());
                            jsonObject.put("status", "0");
                            jsonObject.put("errorMsg", listener2.bridge.mDownloadStatusH5.getErrorMsg());
                            // Sends currentProgress, totalProgress, status "0" and errorMsg to the
                            // page function named by downloadFuncName; JSON errors are printed and
                            // dropped.
                            listener2.bridge.callBack2H5(listener2.bridge.downloadFuncName, jsonObject.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
        }
    }
}
