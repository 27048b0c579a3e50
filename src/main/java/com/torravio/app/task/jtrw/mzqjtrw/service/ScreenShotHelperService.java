/*
 * Runs a started service that shows a floating overlay window with a title from the intent, then
 * starts a one-second Timer running AppMonitorTask in mode 1 with this service as its target.
 * Later starts reuse the same window and timer. onDestroy removes the overlay if it is attached
 * and cancels the timer.
 */
package com.torravio.app.task.jtrw.mzqjtrw.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torravio.app.task.jtrw.R;
import com.tencent.smtt.sdk.c_2;

import app.core2.PermissionManager;
import app.core2.AppMonitorTask;
import app.core2.FloatingTouchListener;

import java.util.Timer;

import common.CommonUtils;

public class ScreenShotHelperService extends Service {
    public Context context;
    public Timer timer;
    public FloatingTouchListener floatWindow;
    public String title;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay only while it is attached, so removeView does not throw.
        if (floatWindow != null && floatWindow.view.isShown() && floatWindow.view.getParent() != null) {
            floatWindow.windowManager.removeView(floatWindow.view);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        if (intent != null) {
            // Read on every start, but the text is set only when the window is first built, so
            // later starts do not change the title shown.
            title = intent.getStringExtra("title");
            PermissionManager.getInstance();
            // The window and the timer are set up only when new c_2(7).b(context) returns true;
            // otherwise the start does nothing more.
            if (new c_2(7).b(context)) {
                if (floatWindow == null) {
                    FloatingTouchListener window = new FloatingTouchListener();
                    window.context = this;
                    LayoutInflater inflater = LayoutInflater.from(this);
                    if (inflater != null) {
                        window.statusBarHeight = CommonUtils.getStatusBarHeight(this);
                        // Unlike the monitor overlay, this layout binds no time layout or back
                        // arrow, only the title and time views.
                        window.view = inflater.inflate(R.layout.mzq_task_screenshot_helper, null);
                        window.view.setOnTouchListener(window);
                        ((TextView) window.view.findViewById(R.id.tv_title)).setText(title);
                        window.timeView = (TextView) window.view.findViewById(R.id.tv_time);
                        LinearLayout floatLayout = (LinearLayout) window.view.findViewById(R.id.rl_float);
                        window.layoutParams = new WindowManager.LayoutParams();
                        window.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        WindowManager.LayoutParams params = window.layoutParams;
                        params.type = Build.VERSION.SDK_INT >= 26
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        params.format = PixelFormat.RGBA_8888;
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        params.gravity = Gravity.START | Gravity.TOP;
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                    floatWindow = window;
                }
                if (!floatWindow.view.isShown()) {
                    try {
                        // Adding an already attached view makes WindowManager throw, so the view
                        // is added only while it has no parent.
                        if (floatWindow.view.getParent() == null) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            floatWindow.windowManager.getDefaultDisplay().getMetrics(metrics);
                            WindowManager.LayoutParams params = floatWindow.layoutParams;
                            params.x = 0;
                            // Places the window at the left edge, at half the screen height minus
                            // the status bar height.
                            params.y = metrics.heightPixels / 2 - CommonUtils.getStatusBarHeight(floatWindow.context);
                            floatWindow.windowManager.addView(floatWindow.view, floatWindow.layoutParams);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Starts at most one timer per service instance, and only on a start where the
                    // window was not yet shown.
                    if (timer == null) {
                        timer = new Timer();
                        // Passes this service with mode 1, instead of the shared state and mode 0
                        // that AppMonitorService uses; the task runs at once and then every 1000
                        // ms.
                        timer.schedule(new AppMonitorTask(this, 1), 0L, 1000L);
                    }
                }
            }
        }
        // Returns the default restart behaviour from Service.
        return super.onStartCommand(intent, flags, startId);
    }
}
