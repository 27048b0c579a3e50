/*
 * Keeps one process-wide static registry of named actions, where callAction runs the handler
 * stored under a string key with a parameter and result callback, and a list of listeners that
 * postEvent notifies of integer events with data. Both registries are static and held in
 * concurrent collections shared by all callers.
 */
package com.mivatix.sdk.tuicore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModuleCommunicationBus {
    public interface ActionCallback {

        void onResult(Object data);
    }

    public interface ActionBody {

        void execute(Object param, ActionCallback callback);
    }

    public interface EventListener {

        void onEvent(int eventId, Object data);
    }

    public static final String ACTION_QR_CHECK = "qrCheck";
    public static final String ACTION_JUMP_TASK_DETAIL = "jump2TaskDetail";
    private static final Map<String, ActionBody> actions = new ConcurrentHashMap<>();

    private static final List<EventListener> eventCallbacks = new CopyOnWriteArrayList<>();

    public static void registerAction(String action, ActionBody body) {
        // Registering an existing key replaces its earlier handler; ConcurrentHashMap rejects null
        // keys and values.
        actions.put(action, body);
    }

    public static void callAction(String action, Object param, ActionCallback callback) {
        ModuleCommunicationBus.ActionBody action1 = ModuleCommunicationBus.actions.get(action);
        // An unregistered action is silently ignored, so the callback is never invoked.
        if (action1 != null) {
            action1.execute(param, callback);
        }
    }

    public static void observeEvent(EventListener listener) {
        // The contains check stops one listener from being added twice and so receiving each event
        // twice.
        if (!eventCallbacks.contains(listener)) {
            eventCallbacks.add(listener);
        }
    }

    public static void unObserveEvent(EventListener listener) {
        eventCallbacks.remove(listener);
    }

    public static void postEvent(int event, Object data) {
        // The loop walks a snapshot of the list, so listeners can unobserve during delivery
        // without errors; calls run on the posting thread in registration order.
        for (EventListener eventCallback : eventCallbacks) {
            eventCallback.onEvent(event, data);
        }
    }
}
