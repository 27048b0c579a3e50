/*
 * Bundles many unrelated background and UI tasks into one Runnable. The constructor fixes a kind
 * in a and stores the target object in b, and run() casts b to the type that kind expects before
 * acting on it. Kind 0 also holds a g bar: b(), d() and a() drive that bar, and c() releases it.
 * Other kinds start a download task, post a batched report with retries, drain a job queue, notify
 * download and player listeners, dispose subscriptions, and animate or refresh views. Any kind not
 * listed in run() falls through to PendingAction.perform().
 */
package com.gyf.immersionbar;

import actions.PendingAction;

import android.app.Activity;
import android.os.SystemClock;

import app.util.AppUtils2;

import app.bridge.NativeBridgeHandler;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.connect.common.AssistActivity;

import config.RemoteConfig;

import app.core.ObjectHolder;

import disposables.DisposableHandle;

import downloader.DownloadQueues;
import downloader.DownloadServiceHolder;
import downloader.DownloadServiceProxy;
import downloader.DownloadTaskInfo;
import downloader.PendingRequest;
import downloader.ServiceConnectionHandler;
import downloader.ServiceHub;
import downloader.TaskLauncher;

import http.HttpResult;
import sdk.openapi.SdkHub;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import jobs.Job;
import jobs.JobQueue;
import jobs.JobRunner;

import listener.OnConversationSwipeListener;

import logging.ActivityResultHandler;

import media.MediaPlayerBase;
import media.MediaPlayerWrapper;

import network.DownloadTaskFactory;

import org.json.JSONException;
import org.json.JSONObject;

import parse.WebUrlHolder;

import reactive.CompleteRelay;
import reactive.DisposeTask;

import report.ReportManager;

import settings.DownloadSettings;

import status.TaskResult;

import app.core2.PriorityThreadFactory;

import transfer.DownloadTaskHolder;

import utils.ProgressionUtils;

/**
 * Runnable whose work is chosen by the kind code in {@link #a}; {@link #b} holds the object it acts on.
 */
public final class h implements Runnable {

    /**
     * Kind code read by run() and equals(). It is final, so one instance always does the same
     * work. Kinds 0 and 2 are set by their own constructors, and any other value comes from
     * h(Object, int).
     */
    public final int a;

    /**
     * Target of the work, whose expected type depends on a. A mismatched pairing fails with
     * ClassCastException when run() casts it. For kind 0, c() sets it to null, after which the bar
     * methods do nothing.
     */
    public Object b;

    /**
     * Kind 0 wraps a new g built from the activity. A null activity leaves b null, so every bar
     * method below returns without effect.
     */
    public h(Activity activity) {
        this.a = 0;
        if (activity != null && ((g) this.b) == null) {
            this.b = new g(activity);
        }
    }

    /**
     * Reads the bar's h field only when the bar is non-null and its l flag is set; b() calls this
     * last.
     */
    public void a() {
        g bar = (g) this.b;
        if (bar != null && bar.l) {
            bar.h.getClass();
        }
    }

    /**
     * Applies the bar, with j() running first. d() is chosen only on EMUI 3.x when l is set, f_2
     * is clear and h.h is set. Every other case, including all devices that are not EMUI 3.x, goes
     * to c(). a() runs after either branch.
     */
    public void b() {
        g bar = (g) this.b;
        if (bar != null) {
            bar.j();
            if (!OSUtils.isEMUI3_x()) {
                bar.c();
            } else if (bar.l && !bar.f_2 && bar.h.h) {
                bar.d();
            } else {
                bar.c();
            }
            a();
        }
    }

    /**
     * Releases the bar. When the bar still has an activity, it is removed from the listener list
     * in d_2.a.a, which is skipped if that list is null. Clearing l and then b makes later calls
     * to a(), b(), c() and d() do nothing, so a second call returns at once.
     */
    public void c() {
        g bar = (g) this.b;
        if (bar != null) {
            if (bar.a != null) {
                int initCheck = e_2.d;
                ArrayList listeners = d_2.a.a;
                if (listeners != null) {
                    listeners.remove(bar);
                }
                int initState = j_2.a;
                j_2 manager = i_2.a;
                bar.h.getClass();
                manager.getClass();
            }
            // The parent bar e is consulted only when g is set and e is present.
            if (bar.g) {
                g parent = bar.e;
                if (parent != null) {
                    parent.h.getClass();
                }
            }
            bar.l = false;
            this.b = null;
        }
    }

    /**
     * Runs j() and then, only when f_2 is clear, l is set and h is present, calls d() and returns
     * early on EMUI 3.x with h.i set. Otherwise nothing further is changed.
     */
    public void d() {
        g bar = (g) this.b;
        if (bar != null) {
            bar.j();
            if (!bar.f_2 && bar.l && bar.h != null) {
                if (OSUtils.isEMUI3_x() && bar.h.i) {
                    bar.d();
                    return;
                }
                bar.h.getClass();
            }
        }
    }

    /**
     * For kind 4, an instance also counts as equal to the TaskLauncher it wraps, compared by
     * reference, so an equality lookup by that launcher matches this wrapper. Other kinds keep
     * Object's identity equality.
     */
    @Override
    public boolean equals(Object obj) {
        switch (this.a) {
            case 4:
                return super.equals(obj) || obj == ((TaskLauncher) this.b);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                g bar = (g) this.b;
                if (bar != null) {
                    Activity activity = bar.a;
                    if (activity != null) {
                        new a_2(activity);
                        throw null;
                    }
                }
                return;
            }
            // Kind 1 logs the delayed finish and then finishes the AssistActivity held in b.
            case 1:
                ActivityResultHandler.info("openSDK_LOG.AssistActivity", "onActivityResult finish delay");
                ((AssistActivity) this.b).finish();
                return;
            // Kind 2 drops the current thread to priority 10, the Android background level, before
            // running the wrapped Runnable. A failure to change priority is swallowed so the work
            // still runs.
            case 2:
                try {
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable unused) {
                }
                ((Runnable) this.b).run();
                return;
            // Kind 3 hands the pending request to its execute().
            case 3:
                ((PendingRequest) this.b).execute();
                return;
            // Kind 4 launches a download task only while its status is 10, which the warning text
            // names toLaunchPool.
            case 4: {
                TaskLauncher launcher = (TaskLauncher) this.b;
                byte status = launcher.status;
                DownloadTaskInfo task = launcher.task;
                // This first check is done without the lock. The status is checked again under
                // launcher.lock because another thread can change it in between.
                if (status != 10) {
                    ProgressionUtils.warn(launcher, "High concurrent cause, this task %d will not start, because the of status isn't toLaunchPool: %d", task.getId(), launcher.status);
                    return;
                }
                ServiceConnectionHandler handler = DownloadServiceHolder.INSTANCE.getHandler();
                try {
                    // A task the connection handler reports as waiting is left alone.
                    if (handler.isWaiting(task)) {
                        return;
                    }
                    // The check and the set to 11 happen together under the lock, so only one
                    // thread can move a status-10 task on. The warning text names 11
                    // toFileDownloadService.
                    synchronized (launcher.lock) {
                        if (launcher.status != 10) {
                            ProgressionUtils.warn(launcher, "High concurrent cause, this task %d will not start, the status can't assign to toFileDownloadService, because the status isn't toLaunchPool: %d", launcher.task.getId(), launcher.status);
                            return;
                        }
                        launcher.status = 11;
                    }
                    ActivityResultHandler downloadQueue = DownloadQueues.INSTANCE;
                    // The task is tracked in the download queue before any start request.
                    downloadQueue.track(task);
                    int id = task.getId();
                    String path = task.path;
                    int mode = DownloadSettings.mode;
                    // Start is requested only when checkExisting returns false for this path and
                    // id. Otherwise the kind returns with the task tracked but not started.
                    if (!WebUrlHolder.checkExisting(path, id, false, true)) {
                        ObjectHolder holder = ServiceHub.INSTANCE;
                        String url = task.url;
                        String taskPath = task.path;
                        boolean started = ((DownloadServiceProxy) holder.target).start(task.startMode, task.startOption, url, taskPath);
                        // Another thread can set status -2, which the message calls paused, while
                        // start() runs. The pause is then sent to the service only if start()
                        // succeeded, so a task that never started is not paused.
                        if (launcher.status == -2) {
                            ProgressionUtils.warn(launcher, "High concurrent cause, this task %d will be paused,because of the status is paused, so the pause action must be applied", launcher.task.getId());
                            if (started) {
                                holder.pause(launcher.task.getId());
                            }
                        } else if (!started) {
                            // When start() fails and the task is not waiting, an error snapshot is
                            // built. If the queue's task list is empty or lacks the task, the
                            // handler releases it and the queue tracks it again before the error
                            // is dispatched.
                            if (!handler.isWaiting(task)) {
                                MessageSnapshot snapshot = launcher.errorSnapshot(new RuntimeException("Occur Unknown Error, when request to start maybe some problem in binder, maybe the process was killed in unexpected."));
                                ArrayList tasks = (ArrayList) downloadQueue.tasks;
                                if (tasks.isEmpty() || !tasks.contains(task)) {
                                    handler.release(task);
                                    downloadQueue.track(task);
                                }
                                downloadQueue.dispatchError(task, snapshot);
                            }
                        } else {
                            // A successful start releases the task from the connection handler.
                            handler.release(task);
                        }
                    }
                    return;
                } catch (Throwable th) {
                    // Any Throwable from the launch steps is printed and reported as an error
                    // snapshot for the same task instead of escaping run().
                    th.printStackTrace();
                    DownloadQueues.INSTANCE.dispatchError(task, launcher.errorSnapshot(th));
                    return;
                }
            }
            // Kind 5 reports error -192, -192 to the player's listener, if one is set.
            case 5: {
                MediaPlayerBase player = (MediaPlayerWrapper) this.b;
                if (player.getListener() != null) {
                    player.getListener().onError(-192, -192);
                }
                return;
            }
            // Kind 6 posts the report manager's batched params. A null params map ends this kind
            // with nothing sent and pendingReports untouched, and any Throwable is logged rather
            // than thrown.
            case 6: {
                ReportManager manager = (ReportManager) this.b;
                try {
                    HashMap map = manager.buildParams();
                    if (map != null) {
                        ActivityResultHandler.verbose("openSDK_LOG.ReportManager", "-->doReportVia, params: " + map.toString());
                        int configuredRetries = RemoteConfig.getInstance(AppUtils2.appContext, null).getInt("Common_HttpRetryCount");
                        // A configured retry count of 0 means 2 attempts. For example, a
                        // configured 3 allows attempts 1, 2 and 3.
                        int maxAttempts = configuredRetries == 0 ? 2 : configuredRetries;
                        // Taken once before the loop and replaced only on a socket timeout, so the
                        // tracked time is either the start time or the time of the last timeout.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int attempt = 0;
                        int resultCode = 0;
                        boolean uploadSuccess;
                        long requestLength;
                        long responseLength;
                        // Each pass is one attempt. A status other than 200 ends the loop at once
                        // with failure and that status as resultCode. A 200 ends it with success
                        // when ret is 0 or the response length is non-zero; otherwise the loop
                        // retries until attempt reaches maxAttempts. With maxAttempts 2, a timeout
                        // followed by a 200 with ret 0 succeeds on attempt 2, while two timeouts
                        // end with resultCode -8.
                        while (true) {
                            attempt++;
                            long lastResponseLength = 0L;
                            try {
                                HttpResult result = SdkHub.getInstance().postData("https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report", map);
                                int statusCode = result.getStatusCode();
                                ActivityResultHandler.info("openSDK_LOG.ReportManager", "-->reportVia: statusCode " + statusCode);
                                JSONObject jsonObject = WebUrlHolder.parseJson(result.getBody());
                                requestLength = result.getRequestLength();
                                responseLength = result.getResponseLength();
                                if (result.getStatusCode() != 200) {
                                    resultCode = result.getStatusCode();
                                    uploadSuccess = false;
                                    break;
                                }
                                int ret;
                                try {
                                    // A body without an int ret counts as -4. That fails the ret
                                    // check unless the response length is non-zero.
                                    ret = jsonObject.getInt("ret");
                                } catch (JSONException e) {
                                    ret = -4;
                                }
                                if (ret == 0 || responseLength != 0L) {
                                    uploadSuccess = true;
                                    break;
                                }
                                // Saved so that, if this was the last allowed attempt, its
                                // response length is the one reported. It is reset to 0 at the
                                // start of each pass, so an attempt that threw reports 0.
                                lastResponseLength = responseLength;
                            } catch (JSONException e) {
                                requestLength = 0L;
                                resultCode = -4;
                            } catch (SocketTimeoutException e) {
                                elapsedRealtime = SystemClock.elapsedRealtime();
                                resultCode = -8;
                                requestLength = 0L;
                            } catch (IOException e) {
                                resultCode = DownloadTaskFactory.errorCodeOf(e);
                                requestLength = 0L;
                            } catch (Exception e) {
                                // Any other Exception forces attempt up to maxAttempts, so the
                                // loop stops after this pass with resultCode -6.
                                resultCode = -6;
                                attempt = maxAttempts;
                                requestLength = 0L;
                            }
                            if (attempt >= maxAttempts) {
                                responseLength = lastResponseLength;
                                uploadSuccess = false;
                                break;
                            }
                        }
                        // The outcome is tracked and pendingReports is cleared whether the upload
                        // succeeded or not, so this runnable does not resend a failed batch.
                        ReportManager.trackEvent("mapp_apptrace_sdk", null, resultCode, elapsedRealtime, requestLength, responseLength);
                        ((List) manager.pendingReports).clear();
                        ActivityResultHandler.info("openSDK_LOG.ReportManager", "-->doReportVia, uploadSuccess: " + uploadSuccess + " resultCode: " + resultCode);
                        return;
                    }
                } catch (Throwable th2) {
                    ActivityResultHandler.error("openSDK_LOG.ReportManager", "-->doReportVia, exception in serial executor.", th2);
                }
                return;
            }
            // Kind 7 signals completion downstream. The finally disposes the handle even if
            // onComplete() throws.
            case 7: {
                CompleteRelay relay = (CompleteRelay) this.b;
                DisposableHandle disposable = relay.disposable;
                try {
                    relay.downstream.onComplete();
                } finally {
                    disposable.dispose();
                }
                return;
            }
            // Kind 8 disposes the task's disposable.
            case 8:
                ((DisposeTask) this.b).disposable.dispose();
                return;
            // Kind 9 cancels any running animation on the indicator, then fades it to alpha 0 over
            // 250 ms.
            case 9: {
                PageIndicatorView pageIndicatorView = (PageIndicatorView) this.b;
                ((NativeBridgeHandler) pageIndicatorView.a.a).getHelper().getClass();
                pageIndicatorView.animate().cancel();
                pageIndicatorView.animate().alpha(0.0f).setDuration(250L);
                return;
            }
            case 10:
                // Runs queued jobs until none is left; on failure hands itself back to the executor.
                while (true) {
                    Job job;
                    // The next job is taken while holding the runner's monitor. A null result
                    // means nothing is left and ends this run.
                    synchronized ((JobRunner) this.b) {
                        job = ((JobRunner) this.b).awaitNextJob();
                    }
                    if (job == null) {
                        return;
                    }
                    JobQueue queue = job.queue;
                    queue.getClass();
                    // Timing and the starting, finished and failed log lines are produced only
                    // when FINE logging is enabled. Otherwise nanoTime is -1 and is never read.
                    boolean loggable = JobRunner.logger.isLoggable(Level.FINE);
                    long nanoTime;
                    if (loggable) {
                        nanoTime = System.nanoTime();
                        ProgressionUtils.logJob(job, queue, "starting");
                    } else {
                        nanoTime = -1L;
                    }
                    try {
                        JobRunner.runJob((JobRunner) this.b, job);
                    } catch (Throwable th3) {
                        try {
                            ((ThreadPoolExecutor) ((JobRunner) this.b).backend.executor).execute(this);
                            throw th3;
                        } finally {
                            if (loggable) {
                                ProgressionUtils.logJob(job, queue, "failed a run in ".concat(ProgressionUtils.formatDuration(System.nanoTime() - nanoTime)));
                            }
                        }
                    }
                    if (loggable) {
                        ProgressionUtils.logJob(job, queue, "finished run in ".concat(ProgressionUtils.formatDuration(System.nanoTime() - nanoTime)));
                    }
                }
            // Kind 11 tells each holder's listener, in list order, that its task ended as CANCELED
            // with no exception. The size is read once before the loop.
            case 11: {
                ArrayList taskList = (ArrayList) this.b;
                int size = taskList.size();
                int index = 0;
                while (index < size) {
                    Object obj = taskList.get(index);
                    index++;
                    DownloadTaskHolder taskHolder = (DownloadTaskHolder) obj;
                    taskHolder.listener.taskEnd(taskHolder, TaskResult.CANCELED, null);
                }
                return;
            }
            // Kind 12 tells the holder's listener that its task started.
            case 12: {
                DownloadTaskHolder taskHolder = (DownloadTaskHolder) this.b;
                taskHolder.listener.taskStart(taskHolder);
                return;
            }
            // Kind 13 lets the layout's i0 listener handle the layout when one is set; otherwise
            // it calls i(2000, false) on the layout.
            case 13: {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.b;
                OnConversationSwipeListener onConversationSwipeListener = smartRefreshLayout.i0;
                if (onConversationSwipeListener != null) {
                    onConversationSwipeListener.handle(smartRefreshLayout);
                } else {
                    smartRefreshLayout.i(2000, false);
                }
                return;
            }
            // Every kind not matched above, including any value passed to h(Object, int), runs
            // PendingAction.perform() on b.
            default:
                ((PendingAction) this.b).perform();
                return;
        }
    }

    /**
     * General constructor pairing any kind with its target object.
     */
    public h(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    /**
     * Kind 2 constructor. The factory argument is not stored; only the runnable is kept, to run at
     * lowered priority.
     */
    public h(PriorityThreadFactory factory, Runnable runnable) {
        this.a = 2;
        this.b = runnable;
    }
}
