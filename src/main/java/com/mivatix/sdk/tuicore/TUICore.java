package com.mivatix.sdk.tuicore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.mivatix.sdk.tuichat.TUIChatService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event hub of the chat UI: listeners register for a key and sub key, notifyEvent hands the event
 * to each of them.
 */
public class TUICore {

    public interface ITUINotification {
        void onNotifyEvent(String key, String subKey, Map<String, Object> param);
    }

    private static final Map<String, List<ITUINotification>> eventMap = new ConcurrentHashMap<>();

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        eventMap.computeIfAbsent(key + subKey, k -> new CopyOnWriteArrayList<>()).add(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> notifications = eventMap.get(key + subKey);
        if (notifications != null) {
            for (ITUINotification notification : notifications) {
                notification.onNotifyEvent(key, subKey, param);
            }
        }
    }

    /**
     * Starts the app's activity whose simple class name is activityName (as declared in the
     * manifest), with param as its extras. Nothing starts when no such activity is declared.
     */
    public static void startActivity(String activityName, Bundle param) {
        Context context = TUIChatService.getAppContext();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities != null) {
                for (ActivityInfo info : activities) {
                    if (info.name.endsWith("." + activityName)) {
                        Intent intent = new Intent().setClassName(context, info.name);
                        if (param != null) intent.putExtras(param);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TUICore", "startActivity " + activityName, e);
        }
        Log.w("TUICore", "no activity named " + activityName);
    }
}
