/*
 * Runnable whose run() picks its work by the kind in a. Kind 3 streams a task's URL to disk and
 * posts progress to the main thread, kind 4 deletes every stored download record along with its
 * temp file, and every other kind does nothing when run. Kinds 2 and 7 print themselves as
 * EmptyRunnable. Only the kind-3 constructor sets task.
 */
package com.gyf.immersionbar;

import android.os.Handler;
import android.os.Looper;

import bridge.StringBuilders;

import core.DownloadConfigHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import tasks.DownloadRecord;
import app.core2.DownloadCleanupTask;
import app.core2.DownloadInfo;
import app.core2.DownloadProgress;
import app.core2.DownloadTask2;

import sdk.openapi.SdkHub;

public final class l_2 implements Runnable {
    /**
     * Kind code, fixed at construction and read by run() and toString().
     */
    public final int a;
    /**
     * The download to run. It is set only by the kind-3 constructor, so it is null for instances
     * made with l_2(int).
     */
    private DownloadTask2 task;

    /**
     * Kind 3 runs the task's download.
     */
    public l_2(DownloadTask2 task) {
        this.a = 3;
        this.task = task;
    }

    private final void a() {
    }

    private final void b() {
    }

    private final void c() {
    }

    private final void d() {
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                break;
            case 4: {
                // Removes every stored download record and its leftover temp file.
                DownloadConfigHolder store = DownloadConfigHolder.INSTANCE;
                List records = store.getDatabase().queryAll();
                if (records != null) {
                    ArrayList recordList = (ArrayList) records;
                    int size = recordList.size();
                    int index = 0;
                    while (index < size) {
                        Object item = recordList.get(index);
                        index++;
                        DownloadRecord record = (DownloadRecord) item;
                        String directory = record.directory;
                        String fileName = record.fileName;
                        // Built as directory, then the separator, then fileName, with ".temp"
                        // appended; for example, "d" and "a.apk" give "d/a.apk.temp" on Android.
                        String tempPath = StringBuilders.of(directory).append(File.separator).append(fileName).toString().concat(".temp");
                        // The record is deleted first and the file only if it exists, so a record
                        // with no temp file is still cleared.
                        store.getDatabase().delete(record.id);
                        File file = new File(tempPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            case 2:
                return;
            // Fetches the task's URL into filePath/fileName through its ".temp" file, with its
            // record in the database; the page hears of the start, each hundredth and the end on
            // the main thread, and a failure through the task's fail.
            case 3: {
                DownloadTask2 task = this.task;
                DownloadConfigHolder config = DownloadConfigHolder.INSTANCE;
                Handler main = new Handler(Looper.getMainLooper());
                String path = task.filePath + File.separator + task.fileName;
                // State 2 is set and the start callback posted to the main thread before any
                // network work begins.
                task.state = 2;
                main.post(new DownloadCleanupTask(task, 1));
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
                    connection.setConnectTimeout(config.connectTimeout);
                    connection.setReadTimeout(config.readTimeout);
                    connection.setRequestProperty("User-Agent", config.userAgent);
                    try (InputStream input = connection.getInputStream()) {
                        // getContentLengthLong() gives -1 when the length is unknown. The record
                        // is stored only after the input stream opens, so a failed connection adds
                        // no record.
                        task.totalSize = connection.getContentLengthLong();
                        config.getDatabase().addTask(task);
                        new File(task.filePath).mkdirs();
                        try (FileOutputStream output = new FileOutputStream(path + ".temp")) {
                            byte[] buffer = new byte[8192];
                            long told = 0;
                            for (int count; (count = input.read(buffer)) != -1; ) {
                                output.write(buffer, 0, count);
                                task.downloadedSize += count;
                                // the record and the page hear of each hundredth and of the last block
                                if (task.downloadedSize - told >= task.totalSize / 100 || task.downloadedSize == task.totalSize) {
                                    // told holds the last reported size. A total of 1,000,000
                                    // reports roughly every 10,000 bytes, while a total under 100,
                                    // or -1, gives a step of 0, so every block is reported.
                                    told = task.downloadedSize;
                                    config.getDatabase().updateProgress(task.taskKey, task.downloadedSize, task.totalSize);
                                    // A new DownloadProgress per report, so each posted lambda
                                    // carries the counts from that moment.
                                    DownloadProgress progress = new DownloadProgress();
                                    progress.currentBytes = task.downloadedSize;
                                    progress.totalBytes = task.totalSize;
                                    main.post(() -> ((DownloadInfo) task.progressCallback.payload).listener.onProgress(progress));
                                }
                            }
                        }
                    }
                    // The temp file is renamed to the final path only after both streams have
                    // closed.
                    new File(path + ".temp").renameTo(new File(path));
                    task.state = 4;
                    main.post(new DownloadCleanupTask(task, 0));
                } catch (IOException e) {
                    // Only IOException is caught here and passed to task.fail, wrapped with its
                    // text.
                    task.fail(new SdkHub(e.toString(), 0, null, false));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kinds 2 and 7 name themselves EmptyRunnable; other kinds use Object's default string.
     */
    @Override
    public String toString() {
        switch (this.a) {
            case 2:
                return "EmptyRunnable";
            case 7:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }

    /**
     * Creates an instance of the given kind with no task.
     */
    public l_2(int i) {
        this.a = i;
    }
}
