/*
 * Runs each request queued by startActionFoo on the IntentService's single worker thread, one at a
 * time, and streams the URL into <packageName>.apk under the app's external downloads folder. The
 * static states map, keyed by URL, is shared with pause and cancel on other threads. The copy loop
 * checks it before every write and stops once the entry leaves STATE_DOWNLOADING. After the loop,
 * the entry decides whether the download was paused, cancelled or completed.
 */
package com.zalrelia.sdklibrary.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import download.DownloadTask;
import download.FileDownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用途：下载安装包。每个地址一个下载，进度与结果交给 listener。
 */
public class DownFileService extends IntentService {
    private static final String ACTION_FOO = "com.zalrelia.sdklibrary.service.action.DOWNLOAD";
    private static final String EXTRA_PACKAGE = "packageName";
    private static final String EXTRA_URL = "url";

    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;
    private static final int STATE_CANCELED = 4;

    /**
     * Static and called from the worker thread, so every callback arrives there. When it is null,
     * downloads still run but report nothing.
     */
    public static onDownloadListener listener;

    /** 地址 -> 下载状态 */
    public static final Map<String, Integer> states = new ConcurrentHashMap<>();

    public interface onDownloadListener {
        void onPaused(String pkgName);

        void onFailed(String pkgName, Throwable e);

        void progress(String pkgName, int progress);

        void completed(DownloadTask downloadTask);
    }

    public DownFileService() {
        super("DownFileService");
    }

    public static void startActionFoo(Context context, String packageName, String url) {
        // The state is set before the service runs, so a pause or cancel made while the request
        // waits in the queue takes effect at the first read.
        states.put(url, STATE_DOWNLOADING);
        Intent intent = new Intent(context, DownFileService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PACKAGE, packageName);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_FOO.equals(intent.getAction())) {
            return;
        }
        String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        String url = intent.getStringExtra(EXTRA_URL);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), packageName + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int reported = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    Integer state = states.get(url);
                    if (state == null || state != STATE_DOWNLOADING) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported only when the whole percent changes, so there are at
                    // most 100 calls. For example, total 1,000,000 and done 16,384 gives 1. With
                    // no content length (-1), percent stays 0 and nothing is reported.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != reported && listener != null) {
                        reported = percent;
                        listener.progress(packageName, percent);
                    }
                }
            }
            Integer state = states.get(url);
            // A pause keeps the partial file and the paused entry. A missing or cancelled entry is
            // removed and its file is deleted. Any other state, normally still-downloading after a
            // full read, becomes completed.
            if (state != null && state == STATE_PAUSED) {
                if (listener != null) {
                    listener.onPaused(packageName);
                }
            } else if (state == null || state == STATE_CANCELED) {
                states.remove(url);
                file.delete();
            } else {
                states.put(url, STATE_COMPLETED);
                if (listener != null) {
                    listener.completed(new FileDownloadTask(Uri.parse(url), file.getAbsolutePath()));
                }
            }
        } catch (Exception e) {
            // Any failure, including a non-200 response, drops the entry, so checkDownload reads
            // 0. The partial file is left on disk.
            states.remove(url);
            if (listener != null) {
                listener.onFailed(packageName, e);
            }
        }
    }

    /** 暂停：正在进行的下载停下，并报告 onPaused */
    public static void pause(String url) {
        // Only a running entry changes; a missing, paused or finished one is left as it is.
        states.replace(url, STATE_DOWNLOADING, STATE_PAUSED);
    }

    /** 取消：正在进行的下载停下并删除文件 */
    public static void cancel(String url) {
        // A running entry is marked so that the loop deletes its file. Any other entry is dropped
        // at once, which leaves a paused or completed file on disk.
        if (states.replace(url, STATE_DOWNLOADING, STATE_CANCELED)) {
            return;
        }
        states.remove(url);
    }
}
