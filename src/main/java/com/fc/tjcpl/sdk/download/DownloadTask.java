/*
 * Downloads one URL to a file on the executor, writing into path.tmp and renaming it to path on
 * success. start, stop and prepare change status under the object's lock, and each change and
 * progress step is posted to the TaskQueue. runs counts starts, and each run keeps the count it
 * began with. A run stopped and restarted therefore sees the count change and gives up, leaving
 * the newer run to write.
 */
package com.fc.tjcpl.sdk.download;

import com.fc.tjcpl.sdk.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/** One download to a file: fetched over HTTP on the manager's threads into path.tmp, then moved to path. */
public class DownloadTask implements Runnable {
    /** The status: 0 new, 1 waiting, 2 downloading, 3 stopped, 4 done, 5 failed. */
    public static final int NEW = 0, WAITING = 1, RUNNING = 2, STOPPED = 3, DONE = 4, FAILED = 5;
    public final String path;
    public DownloadRequest request;
    public final DownloadTaskManager manager;
    private final TaskQueue queue;
    private final Executor executor;
    /**
     * Volatile so that the queue's listeners read current status and progress without taking the
     * lock.
     */
    public volatile int status;
    public volatile long downloaded;
    public volatile long total;
    /**
     * Empty until a failure, then the exception's text.
     */
    public String error = "";
    /**
     * Counts start calls; run copies it so that a superseded run can tell it is no longer current.
     */
    private int runs;

    public DownloadTask(String path, DownloadRequest request, TaskConfig taskConfig, TaskQueue queue,
                        Executor executor, DownloadTaskManager manager) {
        this.path = path;
        this.request = request;
        this.queue = queue;
        this.executor = executor;
        this.manager = manager;
    }

    /** A file downloaded before counts as done; the listeners hear where the task stands. */
    public synchronized void prepare() {
        File file = new File(path);
        // Partial data lives in path.tmp, so a file already at path counts as complete; for
        // example a 2048-byte file gives downloaded = total = 2048.
        if (status == NEW && file.isFile()) {
            status = DONE;
            downloaded = total = file.length();
        }
        // Posted whether or not the status changed, so listeners always learn where the task
        // stands.
        queue.post(this);
    }

    public synchronized void start() {
        // Starts from NEW, STOPPED or FAILED only; starting again while waiting, running or done
        // does nothing.
        if (status != WAITING && status != RUNNING && status != DONE) {
            status = WAITING;
            runs++;
            queue.post(this);
            // Posted before the task is handed to the executor, so listeners see WAITING first.
            executor.execute(this);
        }
    }

    public synchronized void stop() {
        // The running thread notices the stop at its next chunk, under the same lock.
        if (status == WAITING || status == RUNNING) {
            status = STOPPED;
            queue.post(this);
        }
    }

    @Override
    public void run() {
        final int run;
        synchronized (this) {
            // A stop that came before this thread ran leaves STOPPED, so the run ends without
            // touching the file or posting.
            if (status != WAITING) {
                return;
            }
            status = RUNNING;
            run = runs;
        }
        File part = new File(path + ".tmp");
        HttpURLConnection connection = null;
        try {
            part.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, and then total / 100 is 0, so every
            // chunk is posted.
            total = connection.getContentLengthLong();
            downloaded = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long told = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    synchronized (this) {
                        // Checked and written under the lock, so once stop returns this run writes
                        // no more bytes. After a restart, the older run quits on run != runs even
                        // though status is RUNNING again.
                        if (status != RUNNING || run != runs) {
                            // Leaves without posting or deleting the part file; stop has already
                            // posted.
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                    downloaded += n;
                    // the listeners hear of each hundredth
                    if (downloaded - told >= total / 100) {
                        told = downloaded;
                        queue.post(this);
                    }
                }
            }
            // Only a complete copy is renamed to path, which keeps prepare's rule that a file at
            // path is finished.
            if (!part.renameTo(new File(path))) {
                throw new IOException("cannot write " + path);
            }
            status = DONE;
        } catch (IOException e) {
            error = e.toString();
            status = FAILED;
            // The partial file is dropped, so a later start downloads from zero.
            part.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Each run that got past the checks posts once more after it ends, as DONE or FAILED.
        queue.post(this);
    }
}
