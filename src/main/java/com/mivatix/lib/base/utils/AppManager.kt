/*
 * Keeps a registry of live activities so they can all be finished at once. init registers
 * lifecycle callbacks that add each created activity and remove each destroyed one. Entries are
 * keyed by the activity's toString() and held through WeakReference, so the registry does not keep
 * activities alive. Setting sdkRunning to true empties the registry. removeAll finishes every
 * activity still referenced and then clears the map.
 */
package com.mivatix.lib.base.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.HashMap

object AppManager {
    var sdkRunning: Boolean = false
        set(value) {
            field = value
            if (field) {
                activityMap.clear()
            }
        }

    /**
     * The map is created lazily on first use. It is a plain HashMap with no locking, so it relies
     * on the lifecycle callbacks arriving on one thread.
     */
    private val activityMap: HashMap<String, WeakReference<Activity>> by lazy { hashMapOf() }
    /**
     * @description: 添加Activity 方便以后全部关闭
     */
    internal fun addActivity(activity: Activity?) {
        // Activities are tracked only while sdkRunning is true, but remove runs regardless.
        if (!sdkRunning) return
        // runCatching swallows any exception from the put, and the activity then stays untracked
        // without notice.
        kotlin.runCatching {
            activity?.let { activityMap.put(it.toString(), WeakReference(it)) }
        }
    }

    internal fun remove(activity: Activity?) {
        kotlin.runCatching {
            activityMap.remove(activity?.toString())
        }
    }

    fun init(application: Application) {
        // init must run before any activity is created for that activity to be tracked. Calling it
        // twice registers a second set of callbacks.
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                remove(activity)
            }
        })
    }

    /**
     * @description: 结束所有Activity
     */
    fun removeAll() {
        kotlin.runCatching {
            // Entries whose weak reference has already been cleared are skipped. The map is not
            // changed inside the loop; it is cleared only after every reachable activity has been
            // asked to finish.
            for (key in activityMap.keys) {
                activityMap[key]?.get()?.let {
                    it.finish()
                }
            }
            activityMap.clear()
        }
    }
}
