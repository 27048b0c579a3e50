/*
 * Runs a bound service that times how long a task lasts and shows the remaining time in a floating
 * overlay window. On bind, it builds an AppMonitorState from the intent extras and restores the
 * task and total times from a saved JSON record when that record is for the same task and under an
 * hour old. It then starts a one-second Timer running AppMonitorTask, an optional
 * UnbindCountDownTimer, and the overlay. updateCountdown and showReturnHint post text changes to
 * that overlay on the main thread. onDestroy removes the overlay, cancels both timers and marks
 * the state stopped.
 */
package com.torravio.app.task.jtrw.mzqjtrw.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torravio.app.task.jtrw.R;
import com.tencent.smtt.sdk.c_2;

import app.core2.PermissionManager;
import app.core2.FloatingTouchListener;
import app.core2.AppMonitorTask;
import app.core2.UnbindCountDownTimer;
import app.core2.AppMonitorState;
import app.core2.AppMonitorListener;
import app.monitor.ActivityResultHandler;

import java.util.ArrayList;
import java.util.Timer;

import common.CommonUtils;

import org.json.JSONObject;

import pool.ObjectPool;
import app.storage.SpUtils;
import userdata.UserInfo;

public class AppMonitorService extends Service {

    /**
     * Has no members, so a client that binds gets only a handle and reaches no service methods
     * through it.
     */
    public LocalBinder binder = new LocalBinder();
    public Context context;
    /**
     * Holds the AppMonitorState built in onBind; onDestroy casts it back, so anything assigned
     * here must be an AppMonitorState.
     */
    public AppMonitorListener controller;
    public String taskId;
    public String title;
    public String finishTitle;
    public long timeOut;
    public boolean tryRecord;
    public Handler handler;
    public FloatingTouchListener floatWindow;
    public boolean showFloat;

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        context = this;
        // These defaults are set before the intent is read; with a null intent the state is kept
        // but no timer, countdown or overlay is started.
        AppMonitorState state = new AppMonitorState();
        state.uploadEnabled = true;
        state.records = new ArrayList<>();
        state.running = true;
        state.completed = false;
        state.service = this;
        state.foregroundRecord = new ActivityResultHandler();
        state.pool = new ObjectPool(10, false);
        controller = state;
        state.context = context;
        if (intent != null) {
            String packageName = intent.getStringExtra("packagename");
            taskId = intent.getStringExtra("taskid");
            // The extra key is spelled "tryReocde", so a sender must use that exact key; when it
            // is absent, restoring is on.
            tryRecord = intent.getBooleanExtra("tryReocde", true);
            // Remaining seconds default to 10 when the extra is missing; a matching saved record
            // may replace this below.
            int taskTime = intent.getIntExtra("time", 10);
            // Restore the task time of a saved attempt at the same task; records older than an hour are cleared
            if (tryRecord) {
                // The record is a JSON object with taskId, addTime, taskTime and totalTime, read
                // from the "hnmzqjtrwtasksdk" preferences file in private mode.
                String record = state.context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("mzq_task_try_recode", "");
                if (CommonUtils.isNotEmpty(record) && CommonUtils.isNotEmpty(taskId)) {
                    try {
                        JSONObject object = new JSONObject(record);
                        String recordTaskId = object.getString("taskId");
                        long addTime = object.optLong("addTime");
                        // 3600000 ms is one hour: a record added 61 minutes ago gives 3660000 >
                        // 3600000, so it is cleared and taskTime keeps the extra's value. A
                        // missing addTime reads as 0, which also counts as expired. A parse error
                        // or a missing key is caught and leaves taskTime unchanged.
                        if (System.currentTimeMillis() - addTime > 3600000L) {
                            SpUtils.putString(state.context, "mzq_task_try_recode", "");
                        } else if (taskId.equals(recordTaskId)) {
                            taskTime = object.getInt("taskTime");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Restore the total time of the same saved attempt
            int totalTime;
            if (tryRecord) {
                String record = state.context.getSharedPreferences("hnmzqjtrwtasksdk", 0).getString("mzq_task_try_recode", "");
                if (CommonUtils.isNotEmpty(record) && CommonUtils.isNotEmpty(taskId)) {
                    try {
                        JSONObject object = new JSONObject(record);
                        String recordTaskId = object.getString("taskId");
                        long addTime = object.optLong("addTime");
                        if (System.currentTimeMillis() - addTime > 3600000L) {
                            SpUtils.putString(state.context, "mzq_task_try_recode", "");
                            totalTime = 0;
                        } else if (taskId.equals(recordTaskId)) {
                            totalTime = object.getInt("totalTime");
                        } else {
                            totalTime = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        totalTime = 0;
                    }
                } else {
                    totalTime = 0;
                }
            } else {
                totalTime = 0;
            }
            title = intent.getStringExtra("title");
            finishTitle = intent.getStringExtra("finishTitle");
            timeOut = intent.getLongExtra("timeOut", 0L);
            showFloat = intent.getBooleanExtra("showFloat", true);
            // Remaining time comes from the possibly restored taskTime, and elapsed time from the
            // restored totalTime.
            state.remainingTime = taskTime;
            state.elapsedTime = totalTime;
            state.taskId = taskId;
            state.packageName = packageName;
            state.timeOut = timeOut;
            // Overwrites the earlier default, so uploads follow the "tryReocde" extra.
            state.uploadEnabled = tryRecord;
            if (state.timer == null) {
                state.running = true;
                state.timer = new Timer();
                // The task runs at once and then every 1000 ms on the Timer's own thread, in mode
                // 0, with this shared state.
                state.timer.schedule(new AppMonitorTask(state, 0), 0L, 1000L);
            }
            // A timeOut of zero or less starts no unbind countdown; otherwise any previous
            // countdown is cancelled before the new one replaces it.
            if (state.timeOut > 0L) {
                CountDownTimer countDownTimer = state.unbindTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    state.unbindTimer = null;
                }
                state.unbindTimer = new UnbindCountDownTimer(state, state.timeOut);
                state.unbindTimer.start();
            }
            if (showFloat) {
                PermissionManager.getInstance();
                // The overlay is built only when new c_2(7).b(context) returns true; otherwise
                // floatWindow stays null and the update methods return early.
                if (new c_2(7).b(context)) {
                    if (floatWindow == null) {
                        FloatingTouchListener window = new FloatingTouchListener();
                        window.context = this;
                        window.moving = false;
                        LayoutInflater inflater = LayoutInflater.from(this);
                        if (inflater != null) {
                            window.statusBarHeight = CommonUtils.getStatusBarHeight(this);
                            window.view = inflater.inflate(R.layout.mzq_task_layout_task_float, null);
                            window.view.setOnTouchListener(window);
                            window.timeLayout = (RelativeLayout) window.view.findViewById(R.id.rl_time);
                            window.titleView = (TextView) window.view.findViewById(R.id.tv_title);
                            window.timeView = (TextView) window.view.findViewById(R.id.tv_time);
                            window.backArrow = (ImageView) window.view.findViewById(R.id.iv_arrow_back);
                            LinearLayout floatLayout = (LinearLayout) window.view.findViewById(R.id.rl_float);
                            window.layoutParams = new WindowManager.LayoutParams();
                            window.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            WindowManager.LayoutParams params = window.layoutParams;
                            // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for
                            // app overlays; older versions use TYPE_SYSTEM_ALERT.
                            params.type = Build.VERSION.SDK_INT >= 26
                                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                            params.format = PixelFormat.RGBA_8888;
                            // Not focusable, so key input and focus stay with the window
                            // underneath.
                            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                            // With START|TOP gravity, x and y are offsets from the top-left corner
                            // of the screen.
                            params.gravity = Gravity.START | Gravity.TOP;
                            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        }
                        floatWindow = window;
                    }
                    if (!floatWindow.view.isShown()) {
                        try {
                            // Adding a view that is already attached makes WindowManager throw, so
                            // the view is added only while it has no parent.
                            if (floatWindow.view.getParent() == null) {
                                DisplayMetrics metrics = new DisplayMetrics();
                                floatWindow.windowManager.getDefaultDisplay().getMetrics(metrics);
                                WindowManager.LayoutParams params = floatWindow.layoutParams;
                                params.x = 0;
                                // The window sits at the left edge, about mid-height: on a 1920 px
                                // screen with a 72 px status bar, y = 960 − 72 = 888.
                                params.y = metrics.heightPixels / 2 - CommonUtils.getStatusBarHeight(floatWindow.context);
                                floatWindow.windowManager.addView(floatWindow.view, floatWindow.layoutParams);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (floatWindow != null) {
                if (CommonUtils.isNotEmpty(title)) {
                    // Shows seconds with an "S" suffix; for example, a restored taskTime of 25
                    // shows "25S".
                    floatWindow.updateText(title, (taskTime + "S"));
                } else {
                    floatWindow.updateText("离领赏金还剩", (taskTime + "S"));
                }
                floatWindow.backArrow.setVisibility(View.GONE);
            }
        }
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A failure to go foreground is caught, so the service is still created.
            startForegroundNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public final void startForegroundNotification() {
        // Runs as a foreground service only when the user setting allows it; otherwise no
        // notification is posted.
        if (!UserInfo.getInstance().getEnabledForegroundService()) {
            return;
        }
        String appName = CommonUtils.getAppName(this);
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "mzq_task_helper")
                .setContentTitle(appName)
                .setContentText(appName + "正在运行");
        // 设置通知小ICON
        int icon = 0;
        try {
            // Uses the app's own launcher icon; if the package lookup fails, the icon stays 0.
            icon = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Posts on the "mzq_task_helper" channel with notification id 1.
        startForeground(1, builder.setSmallIcon(icon).build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay only while it is attached, so removeView does not throw.
        if (floatWindow != null && floatWindow.view.isShown() && floatWindow.view.getParent() != null) {
            floatWindow.windowManager.removeView(floatWindow.view);
        }
        if (controller != null) {
            AppMonitorState state = (AppMonitorState) controller;
            Timer timer = state.timer;
            if (timer != null) {
                timer.cancel();
                state.timer = null;
            }
            CountDownTimer countDownTimer = state.unbindTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                state.unbindTimer = null;
            }
            // Marked after both timers are cancelled, so no scheduled work stays active against
            // this state.
            state.running = false;
        }
    }

    /**
     * Can be called from any thread, such as the Timer thread; the view changes are posted to the
     * main looper, because views may only be touched there. The handler is created lazily and
     * shared with showReturnHint. A count of 0 or less sets canReturn.
     */
    public void updateCountdown(final int count) {
        if (floatWindow == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (CommonUtils.isNotEmpty(title)) {
                    floatWindow.updateText(title, (count + "S"));
                } else {
                    floatWindow.updateText("离领赏金还剩", (count + "S"));
                }
                floatWindow.backArrow.setVisibility(View.GONE);
                if (count <= 0) {
                    floatWindow.canReturn = true;
                }
            }
        });
    }

    /**
     * Switches the overlay to its finish text and shows the back arrow. If finishTitle is set, it
     * shows finishTitle with "返回APP". Otherwise it shows the prompt with no second text; the
     * prompt includes the app name only when that name has at most 3 characters.
     */
    public void showReturnHint() {
        if (floatWindow == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                String appName = CommonUtils.getAppName(context);
                String str = "点击返回app";
                if (appName.length() <= 3) {
                    str = "点击返回" + appName;
                }
                if (!CommonUtils.isNotEmpty(str)) {
                    floatWindow.updateText(str, "去领赏金");
                } else if (CommonUtils.isNotEmpty(finishTitle)) {
                    floatWindow.updateText(finishTitle, "返回APP");
                } else {
                    floatWindow.updateText(str, null);
                }
                floatWindow.backArrow.setVisibility(View.VISIBLE);
            }
        });
    }

    public class LocalBinder extends Binder {

    }
}
