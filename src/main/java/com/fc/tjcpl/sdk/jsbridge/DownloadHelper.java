package com.fc.tjcpl.sdk.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fc.tjcpl.sdk.download.DownloadTask;
import com.fc.tjcpl.sdk.download.TaskQueue;
import com.fc.tjcpl.sdk.model.DownloadInfo;
import com.fc.tjcpl.sdk.util.AppUtils2;
import com.fc.tjcpl.sdk.view.BackPressHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralmevia.lib_rewardwall.download.ApkInstaller;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/** The page's download: its task (info), whether it is done, and the listener that tells the open page of it. */
public class DownloadHelper {
    public boolean finished;
    public BackPressHelper backPressHelper;
    public final TaskQueue.Listener listener = this::report;
    public BridgeWebView page;
    public DownloadInfo info;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static class Holder {
        public static final DownloadHelper INSTANCE = new DownloadHelper();
    }

    /**
     * Tells the page (natDownloadState) where the download of the page's task stands; once done, it opens the
     * installer when the task's AutoOpen is on for the network in use.
     */
    private void report(DownloadTask task) {
        if (info == null || page == null || !task.request.url.equals(info.downloadUrl)) {
            return;
        }
        Activity activity = backPressHelper.getActivity();
        if (!finished && task.status == DownloadTask.DONE && activity != null
                && (AppUtils2.isWifiConnected() ? info.wifiAutoOpen : info.nowifiAutoOpen) == 1) {
            ApkInstaller.installApk(activity, new File(task.path));
        }
        finished = task.status == DownloadTask.DONE;
        try {
            JSONObject state = new JSONObject().put("IDTask", info.taskId).put("status", task.status)
                    .put("current", task.downloaded).put("total", task.total).put("error", task.error);
            page.callHandler("natDownloadState", state.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
