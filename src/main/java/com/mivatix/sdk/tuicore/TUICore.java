package com.mivatix.sdk.tuicore;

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
}
