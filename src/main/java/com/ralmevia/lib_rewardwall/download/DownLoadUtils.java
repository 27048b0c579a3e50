/*
 * Downloads a file from a URL into a directory with OkDownload, using a single connection, and
 * reports progress, success or failure through a caller-supplied callback. downLoadFile builds the
 * task, cancels it if it is already running, then enqueues it with an anonymous listener. That
 * listener turns byte offsets into a percentage and, when the task ends, checks the file on disk
 * before reporting success. Callbacks are posted to the UI thread because auto callback is
 * enabled.
 */
package com.ralmevia.lib_rewardwall.download;

import android.net.Uri;
import android.util.Log;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

public class DownLoadUtils {

    public static void downLoadFile(String apkName, String path, String url,
                                                   DownLoadCallBack downLoadCallBack) {
        Log.d("wall:",apkName+"..."+path+"..."+url);
        // Setting the filename explicitly makes the output path/apkName, which is the exact file
        // taskEnd checks. With pass-if-completed off, an existing complete file is downloaded
        // again instead of skipped. Progress callbacks come at most every 20 ms.
        DownloadTask task = new DownloadTask.Builder(url, Uri.fromFile(new File(path))).setReadBufferSize(4096)
                .setFlushBufferSize(16384).setSyncBufferSize(65536).setSyncBufferIntervalMillis(2000)
                .setAutoCallbackToUIThread(true).setMinIntervalMillisCallbackProcess(20)
                .setFilename(apkName).setPassIfAlreadyCompleted(false).setConnectionCount(1).build();
        // A running download of the same task is cancelled before it is enqueued again below.
        if (StatusUtil.getStatus(task) == StatusUtil.Status.RUNNING) {
            OkDownload.with().downloadDispatcher().cancel(task);
        }
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause error) {
            }

            @Override
            public void connected(DownloadTask task, int blockCount,
                                  long currentOffset, long totalLength) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // A zero total length would make the division below throw, so progress is reported
                // as 0 instead.
                if (totalLength != 0){
                    // The multiplication stays in long before dividing, e.g. 512000 of 2048000
                    // bytes gives 51200000 / 2048000 = 25.
                    int progress = (int) (currentOffset * 100 / totalLength);
                    downLoadCallBack.downLoadProgress(progress);
                }else {
                    downLoadCallBack.downLoadProgress(0);
                }
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause result, Exception e, Listener1Assist.Listener1Model model) {
                // A COMPLETED cause is not enough by itself; the file must also exist with a
                // non-zero length. Every other end cause reports failure.
                if (result == EndCause.COMPLETED){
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
        });
    }
    /**
     * Progress values passed to downLoadProgress fall in the range 0 to 100 as computed in
     * progress().
     */
    public interface DownLoadCallBack{
        void downLoadSuccess();
        void downLoadFail();
        void downLoadProgress(int progress);
    }
}
