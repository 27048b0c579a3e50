/*
 * A TimerTask with two behaviours chosen by kind. Kind 0 treats target as an AppMonitorState and,
 * on each tick, works out the current foreground package from UsageStatsManager events. It extends
 * or appends per-app run records, and advances the countdown only while the target package is in
 * front. Along the way it counts switches and can save a progress snapshot to SharedPreferences.
 * Any other kind treats target as a ScreenShotHelperService and posts the current time to its
 * floating window on the main thread.
 */
package app.core2;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import common.CommonUtils;
import app.monitor.ActivityResultHandler;
import app.storage.SpUtils;
import common.MessageRunnable;

import com.torravio.app.task.jtrw.bean.AppMonitorRecodeBean;
import com.torravio.app.task.jtrw.mzqjtrw.service.AppMonitorService;
import com.torravio.app.task.jtrw.mzqjtrw.service.ScreenShotHelperService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * app.core2.AppMonitorTask：作用：实现应用监听任务。
 * kind 为 0 时统计当前前台应用并推进任务计时，其它值时把当前时间刷新到截图浮窗。
 */
public final class AppMonitorTask extends TimerTask {

    public final int kind;
    /**
     * An AppMonitorState when kind is 0, otherwise a ScreenShotHelperService; the cast in run
     * depends on this pairing.
     */
    public final Object target;

    public AppMonitorTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0:
    AppMonitorState state = (AppMonitorState) target;
    Context context = state.context;
    ActivityResultHandler foregroundRecord = state.foregroundRecord;
    ArrayList records = state.records;
    AppMonitorService service = state.service;
    if (context == null || foregroundRecord == null) {
        return;
    }
    // 未设置目标包名时，每次执行都计时并推进倒计时
    if (!CommonUtils.isNotEmpty(state.packageName)) {
        // With no target package, every tick counts. For example, remainingTime 2 gives
        // updateCountdown(1), then updateCountdown(0), then showReturnHint on every later tick
        // while elapsedTime keeps rising.
        state.elapsedTime++;
        if (state.remainingTime <= 0) {
            service.showReturnHint();
            return;
        }
        int remaining = state.remainingTime - 1;
        state.remainingTime = remaining;
        service.updateCountdown(remaining);
        return;
    }
    Context applicationContext = context.getApplicationContext();
    long currentTimeMillis = System.currentTimeMillis();
    // 查询最近一小时的使用事件
    UsageEvents queryEvents = ((UsageStatsManager) applicationContext.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(currentTimeMillis - 3600000, currentTimeMillis);
    // Keyed by timestamp, so an event sharing a timestamp with an earlier one replaces it; the
    // descending walk below then starts from the newest event.
    TreeMap treeMap = new TreeMap();
    if (queryEvents != null) {
        while (queryEvents.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            if (queryEvents.getNextEvent(event)) {
                treeMap.put(Long.valueOf(event.getTimeStamp()), event);
            }
        }
        if (!treeMap.isEmpty()) {
            // 从最新的事件往前找最近一次切到前台的事件
            Iterator it = treeMap.navigableKeySet().descendingIterator();
            while (it.hasNext()) {
                UsageEvents.Event latest = (UsageEvents.Event) treeMap.get(it.next());
                // Type 1 is UsageEvents.Event.MOVE_TO_FOREGROUND. If no such event falls in the
                // window, component keeps the value from an earlier tick, so the last known
                // foreground app carries over.
                if (latest.getEventType() == 1) {
                    String packageName = latest.getPackageName();
                    foregroundRecord.component = new ComponentName(packageName, "");
                    break;
                }
            }
        }
    }
    // 当前前台应用包名，没有记录时为空串
    ComponentName componentName = (ComponentName) foregroundRecord.component;
    String foregroundPackage = componentName != null ? componentName.getPackageName() : "";
    if (!CommonUtils.isNotEmpty(foregroundPackage)) {
        return;
    }
    // Records form a run-length list of foreground apps: ticks in A, A, B give two beans, A with
    // runTime 2 and B with runTime 1. The pre-increment on runTime both bumps the field and passes
    // the new value to the setter.
    if (records.size() <= 0) {
        AppMonitorRecodeBean appMonitorRecodeBean = new AppMonitorRecodeBean();
        appMonitorRecodeBean.setOpenAppTime(System.currentTimeMillis());
        appMonitorRecodeBean.setRunTime(appMonitorRecodeBean.runTime += 1L);
        appMonitorRecodeBean.setPackageName(foregroundPackage);
        records.add(appMonitorRecodeBean);
    } else {
        AppMonitorRecodeBean lastBean = (AppMonitorRecodeBean) app.bridge.EmbedderUtils.getFromEnd(1, records);
        if (foregroundPackage.equals(lastBean.getPackageName())) {
            // Fills in an open time left at zero or below, without resetting one that is already
            // set.
            if (lastBean.getOpenAppTime() <= 0) {
                lastBean.setOpenAppTime(System.currentTimeMillis());
            }
            lastBean.setRunTime(lastBean.runTime += 1L);
        } else {
            AppMonitorRecodeBean newBean = new AppMonitorRecodeBean();
            newBean.setOpenAppTime(System.currentTimeMillis());
            newBean.setRunTime(newBean.runTime += 1L);
            newBean.setPackageName(foregroundPackage);
            records.add(newBean);
        }
    }
    String ownPackage = context.getApplicationContext().getPackageName();
    // Only ticks with the target package in front advance elapsedTime and the countdown.
    // switchCount rises here and also for any other app except this one.
    if (foregroundPackage.equals(state.packageName)) {
        state.elapsedTime++;
        state.switchCount++;
        int remainingTime = state.remainingTime;
        if (remainingTime <= 0) {
            service.showReturnHint();
        } else {
            int remaining = remainingTime - 1;
            state.remainingTime = remaining;
            service.updateCountdown(remaining);
        }
        if (state.uploadEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("packageName", state.packageName + "");
                // Written after the decrement, so taskTime is the remaining count after this tick;
                // the snapshot overwrites the previous one under the same key.
                jsonObject.put("taskTime", state.remainingTime);
                jsonObject.put("totalTime", state.elapsedTime);
                jsonObject.put("taskId", state.taskId + "");
                jsonObject.put("addTime", System.currentTimeMillis());
                SpUtils.putString(state.context, "mzq_task_try_recode", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    } else {
        // This app's own package in front is neither counted nor recorded as a switch.
        if (ownPackage.equals(foregroundPackage)) {
            return;
        }
        state.switchCount++;
    }
    return;
            default:
    FloatingTouchListener floatViewTouchListener = ((ScreenShotHelperService) target).floatWindow;
    if (floatViewTouchListener == null) {
        return;
    }
    String time = "";
    try {
        // If formatting fails, the empty string is still posted.
        time = new SimpleDateFormat("MM.dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    } catch (Exception ignored) {
    }
        // TimerTask runs on the timer's thread, so the view update is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new MessageRunnable(floatViewTouchListener, 4, time, false));
    return;
        }
    }
}
