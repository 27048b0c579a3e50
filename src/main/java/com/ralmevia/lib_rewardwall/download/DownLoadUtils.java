package com.ralmevia.lib_rewardwall.download;

import android.net.Uri;
import android.util.Log;

import c2.a_2;

import com.liulishuo.okdownload.core.listener.DownloadListener1;

import downloader.DownloadCore;
import downloader.DownloadTaskHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import result.TaskError;
import result.TaskResult;

import status.MediaTypeUtils;

import w1.d_2;

/**
 * Starts one download per call and reports its outcome through a DownLoadCallBack.
 */
public class DownLoadUtils {

    /**
     * The file is expected at path/apkName, the same place taskEnd checks before reporting
     * success.
     */
    public static void downLoadFile(String apkName, String path, String url,
                                                   DownLoadCallBack downLoadCallBack) {
        Log.d("wall:",apkName+"..."+path+"..."+url);
        DownloadTaskHolder task = new DownloadTaskHolder(url, Uri.fromFile(new File(path)), 4096,
                16384, 65536, 2000, true, 20,
                apkName, false, null, 1);
        // Only a status of 2 sends the task through this extra locked dispatcher step before it is
        // enqueued below.
        if (MediaTypeUtils.checkStatus(task) == 2) {
            d_2 dispatcher = DownloadCore.getInstance().dispatcher;
            // The increment and decrement around the locked section must stay paired, including on
            // the enqueue path below.
            dispatcher.h.incrementAndGet();
            synchronized (dispatcher) {
                ArrayList callbackCalls = new ArrayList<>();
                ArrayList cancelCalls = new ArrayList<>();
                try {
                    dispatcher.b(task, callbackCalls, cancelCalls);
                } finally {
                    dispatcher.d(callbackCalls, cancelCalls);
                }
                if (callbackCalls.size() <= 0) {
                    cancelCalls.size();
                }
            }
            dispatcher.h.decrementAndGet();
            dispatcher.h();
        }
        // The listener is set before the enqueue step below, so the task goes into the dispatcher
        // already carrying it.
        task.listener = new DownloadListener1() {
            @Override
            public void taskStart(DownloadTaskHolder task, a_2 model) {
            }

            @Override
            public void retry(DownloadTaskHolder task, TaskError error) {
            }

            @Override
            public void connected(DownloadTaskHolder task, int blockCount,
                                  long currentOffset, long totalLength) {
            }

            @Override
            public void progress(DownloadTaskHolder task, long currentOffset, long totalLength) {
                // A zero total length would divide by zero, so progress is reported as 0. Example:
                // 512 of 2048 bytes gives 25.
                if (totalLength != 0){
                    int progress = (int) (currentOffset * 100 / totalLength);
                    downLoadCallBack.downLoadProgress(progress);
                }else {
                    downLoadCallBack.downLoadProgress(0);
                }
            }

            @Override
            public void taskEnd(DownloadTaskHolder task, TaskResult result, Exception e, a_2 model) {
                if (result == TaskResult.COMPLETED){
                    // A COMPLETED result still counts as failure if path/apkName is missing or
                    // empty.
                    File file = new File(path, apkName);
                    if (file.exists() && file.length() > 0){
                        downLoadCallBack.downLoadSuccess();
                    }else {
                        downLoadCallBack.downLoadFail();
                    }
                }else {
                    downLoadCallBack.downLoadFail();
                }
            }
        };
        d_2 dispatcher = DownloadCore.getInstance().dispatcher;
        dispatcher.h.incrementAndGet();
        synchronized (dispatcher) {
            Objects.toString(task);
            // The task is added only when none of these checks match it.
            if (!dispatcher.e(task) && (!dispatcher.f(task, dispatcher.b) && !dispatcher.f(task, dispatcher.c) && !dispatcher.f(task, dispatcher.d))) {
                int size = dispatcher.b.size();
                dispatcher.a(task);
                // Re-sort only when a(task) actually changed the size of b.
                if (size != dispatcher.b.size()) {
                    Collections.sort(dispatcher.b);
                }
            }
        }
        dispatcher.h.decrementAndGet();
    }
    /**
     * Progress is a whole percentage from 0 to 100.
     */
    public interface DownLoadCallBack{
        void downLoadSuccess();
        void downLoadFail();
        void downLoadProgress(int progress);
    }
}
