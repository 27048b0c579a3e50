/*
 * Looks up the download task for a URL and starts, stops or prepares it, and checks installed
 * packages and Wi-Fi. Every method reads the context held by com.fc.tjcpl.sdk.app.AppUtils2; the
 * task helpers do so through findTask.
 */
package com.fc.tjcpl.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fc.tjcpl.sdk.download.DownloadManagerHolder;
import com.fc.tjcpl.sdk.download.DownloadTask;
import com.fc.tjcpl.sdk.download.DownloadTaskManager;

public class AppUtils2 {
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the false answer.
     */
    public static boolean isInstalled(String packageName) {
        try {
            com.fc.tjcpl.sdk.app.AppUtils2.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The download manager keeps its files in the SDK's context's storage: without one there is none. */
    public static boolean isDownloadEnabled() {
        return com.fc.tjcpl.sdk.app.AppUtils2.getContext() != null;
    }

    /**
     * Resolves the URL with no file name, so to the same path its download gets, then scans the
     * manager's tasks under its lock; e.g. a path ending "/a/app.apk?v=1" gives
     * tjlib/download/app.apk.
     */
    private static DownloadTask findTask(String url) {
        // Without a context the download folder cannot be resolved, so every caller sees no task.
        if (!isDownloadEnabled()) {
            return null;
        }
        DownloadTaskManager manager = DownloadManagerHolder.getInstance().manager;
        return manager.findTask(manager.resolvePath(url, null), manager.tasks);
    }

    /**
     * This method, startDownload and stopDownload each do nothing when the URL has no task.
     */
    public static void prepareTask(String url) {
        DownloadTask task = findTask(url);
        if (task != null) {
            task.prepare();
        }
    }

    public static void startDownload(String url) {
        DownloadTask task = findTask(url);
        if (task != null) {
            task.start();
        }
    }

    public static void stopDownload(String url) {
        DownloadTask task = findTask(url);
        if (task != null) {
            task.stop();
        }
    }

    /** The status of the URL's download task (DownloadTask's), 0 when there is none. */
    public static int getTaskStatus(String url) {
        DownloadTask task = findTask(url);
        return task == null ? DownloadTask.NEW : task.status;
    }

    /**
     * Counts as Wi-Fi only when an active network exists, is connected and is TYPE_WIFI; no
     * network, mobile data or a still-connecting Wi-Fi all give false.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) com.fc.tjcpl.sdk.app.AppUtils2.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
