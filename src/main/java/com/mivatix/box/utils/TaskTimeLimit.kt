/*
 * Remembers task ids only for a limited time after the app goes to the background. A process-wide
 * lifecycle observer records the pause time. On resume, if the app was away longer than
 * abandonSeconds, every remembered id is dropped. While abandonSeconds is 0 or less, add stores
 * nothing and contains returns false.
 */
package com.mivatix.box.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import timber.log.Timber
import java.util.LinkedHashSet

object TaskTimeLimit {

    private var stopTime = 0L
    var abandonSeconds = 0 //离开应用后在该秒数内可以执行
    private val set = LinkedHashSet<String>()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                Timber.d("onPause")
                stopTime = System.currentTimeMillis()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                Timber.d("onResume")
                if (stopTime > 0) {
                    Timber.d("离开了 ${(System.currentTimeMillis() - stopTime) / 1000}s / ${abandonSeconds} s")
                    // Example: with abandonSeconds 30 and 45 s in the background, 45000 > 30000,
                    // so the set is cleared; stopTime is only ever set in onPause, so this check
                    // runs on every later resume.
                    if (System.currentTimeMillis() - stopTime > abandonSeconds * 1000L) {
                        set.clear()
                        Timber.d("clear")
                    }
                }
            }
        })
    }

    fun add(taskId: String?) {
        if (abandonSeconds > 0 && taskId != null) {
            set.add(taskId)
        }
        Timber.d("${set.size}add:")
    }

    fun contains(taskId: String?): Boolean {
        return taskId?.let { it in set }?:false && abandonSeconds>0
    }
}
