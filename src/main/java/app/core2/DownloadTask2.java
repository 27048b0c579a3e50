/*
 * Holds one download's settings, state and three Dispatcher callbacks that DownloadCleanupTask
 * reads and later clears. start and fail both hand work to the rate-limited executor kept in the
 * shared Dispatcher instance's DownloadExecutors payload. Both do nothing once state is 5.
 */
package app.core2;

import common.MessageRunnable;

import sdk.openapi.SdkHub;

/**
 * app.core2.DownloadTask2：作用：保存下载任务信息。
 */
public final class DownloadTask2 {

    /**
     * app.core2.DownloadTask2.startCallback：开始回调。
     */
    public Dispatcher startCallback;

    /**
     * app.core2.DownloadTask2.finishCallback：完成回调，清理任务时通知。
     */
    public Dispatcher finishCallback;

    /**
     * app.core2.DownloadTask2.progressCallback：进度回调。
     */
    public Dispatcher progressCallback;

    /**
     * app.core2.DownloadTask2.url：下载地址。
     */
    public String url;

    /**
     * app.core2.DownloadTask2.taskKey：任务标识，清理任务时用作移除的 key。
     */
    public int taskKey;

    /**
     * app.core2.DownloadTask2.taskName：任务名称。
     */
    public String taskName;

    public String fileName;

    public int priority;

    /**
     * app.core2.DownloadTask2.state：任务状态，5 时不再派发，失败时置为 6。
     */
    public int state;

    public long totalSize;

    public long downloadedSize;

    public int speed;

    public int retries;

    public String filePath;

    /**
     * app.core2.DownloadTask2.start()：状态不为 5 时在下载线程池中执行任务。
     */
    public final void start() {
        // Work is queued, not run here, so start returns right away on the caller's thread.
        if (state != 5) {
            ((DownloadExecutors) Dispatcher.getInstance().payload).rateLimiter.execute(new com.gyf.immersionbar.l_2(this));
        }
    }

    /**
     * app.core2.DownloadTask2.fail(SdkHub)：状态不为 5 时置为 6，并在线程池中派发失败回调。
     */
    public final void fail(SdkHub sdkHub) {
        if (state != 5) {
            // State is set to 6 before the failure message is queued, so the queued handler
            // already sees the failed state.
            state = 6;
            ((DownloadExecutors) Dispatcher.getInstance().payload).rateLimiter.execute(new MessageRunnable(this, 2, sdkHub, false));
        }
    }
}
