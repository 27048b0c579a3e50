package com.fc.tjcpl.sdk.download;

import android.net.Uri;
import android.text.TextUtils;

import com.fc.tjcpl.sdk.request.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The downloads, one task a file in the SDK's folder (tjlib/download), run on its own threads. */
public class DownloadTaskManager {
    public final TaskConfig taskConfig;
    public final TaskQueue queue = new TaskQueue();
    public final List<DownloadTask> tasks = new ArrayList<>();
    public final Object lock = new Object();
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public DownloadRequest pendingRequest;

    public DownloadTaskManager(TaskConfig taskConfig) {
        this.taskConfig = taskConfig;
    }

    /** The file of a download: the given name, else the URL's last part, in the SDK's download folder. */
    public String resolvePath(String url, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = Uri.parse(url).getLastPathSegment();
        }
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        File folder = new File(taskConfig.options.context.getExternalFilesDir("tjlib"), "download");
        return new File(folder, TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)
                ? String.valueOf(url.hashCode()) : fileName).getAbsolutePath();
    }

    public DownloadTask findTask(String path, List<DownloadTask> tasks) {
        synchronized (lock) {
            for (DownloadTask task : tasks) {
                if (task.path.equals(path)) {
                    return task;
                }
            }
        }
        return null;
    }
}
