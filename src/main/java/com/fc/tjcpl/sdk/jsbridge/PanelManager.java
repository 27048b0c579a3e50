/*
 * Gives each activity one PanelManager, made on first request; the WeakHashMap drops an entry once
 * its activity is otherwise unreferenced.
 */
package com.fc.tjcpl.sdk.jsbridge;

import android.app.Activity;
import android.view.View;

import java.util.WeakHashMap;

public class PanelManager {
    private static final WeakHashMap<Activity, PanelManager> MANAGERS = new WeakHashMap<>();
    public View panelView;

    /**
     * Synchronized so two threads asking for one activity cannot create two managers.
     */
    public static synchronized PanelManager forActivity(Activity activity) {
        PanelManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new PanelManager();
            MANAGERS.put(activity, manager);
        }
        return manager;
    }

    public interface PanelCallback {
    }
}
