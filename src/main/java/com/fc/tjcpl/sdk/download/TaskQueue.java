package com.fc.tjcpl.sdk.download;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each change of a download task to the listeners, on the main thread. */
public class TaskQueue {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    void post(DownloadTask task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onTaskChanged(task);
            }
        });
    }

    public interface Listener {
        void onTaskChanged(DownloadTask task);
    }
}
