/*
 * Turns download callbacks into status codes for the page: progress stores the byte counts and
 * reports "1", finish reports "2", and an error stores its message and reports "3". Each report
 * writes the status into the bridge's DownloadStatusH5 and sends all four fields as JSON to the
 * function named in downloadFuncName.
 */
package app.download;

import app.core2.DownloadProgress;
import app.jsbridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task page's H5 download bridge: it keeps the bridge's download status and hands each change
 * to the page function the page named.
 */
public final class DownloadListener2 {
    public final JsBridge bridge;

    public DownloadListener2(JsBridge bridge) {
        this.bridge = bridge;
    }

    public void onProgress(DownloadProgress progress) {
        bridge.mDownloadStatusH5.currentProgress = progress.currentBytes;
        bridge.mDownloadStatusH5.totalProgress = progress.totalBytes;
        report("1");
    }

    public void onFinished(String key, Object extra) {
        // The key and extra are ignored, so the page's final report repeats the last byte counts
        // that progress stored.
        report("2");
    }

    public void onError(String errorMsg) {
        bridge.mDownloadStatusH5.errorMsg = errorMsg;
        report("3");
    }

    private void report(String status) {
        DownloadStatusH5 state = bridge.mDownloadStatusH5;
        state.setStatus(status);
        try {
            JSONObject json = new JSONObject().put("currentProgress", state.currentProgress).put("totalProgress", state.totalProgress)
                    .put("status", status).put("errorMsg", state.errorMsg);
            // callBack2H5 posts to the main thread, so these callbacks may arrive on download
            // worker threads.
            bridge.callBack2H5(bridge.downloadFuncName, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
