/*
 * Holds a non-null value for a FragmentActivity property and drops it when the activity's
 * lifecycle reaches ON_DESTROY. The constructor registers one lifecycle observer, setValue writes
 * the backing field and getValue reads it. Reads before the first set or after destroy go to
 * ErrorReporter.illegalState instead. The optional destroyConsumer receives the last value during
 * destroy so the caller can release it.
 */
package com.mivatix.lib.base.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import timber.log.Timber
import util.ErrorReporter

/**
 * delegated property by FragmentActivity
 */
class FragmentActivityAutoClearedValue<T : Any>(
        activity: FragmentActivity,
        private val destroyConsumer: ((T) -> Unit)? = null
) : ReadWriteProperty<FragmentActivity, T> {
    private var _value: T? = null

    init {
        activity.lifecycle.addObserver(object : LifecycleObserver {
            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                try {
                    _value?.let { value ->
                        destroyConsumer?.invoke(value)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                } finally {
                    // Runs even when destroyConsumer throws, so the stored reference never
                    // outlives the activity's destroy event.
                    _value = null
                }

            }
        })
    }

    override fun getValue(thisRef: FragmentActivity, property: KProperty<*>) =
            this._value ?: ErrorReporter.illegalState<T>("should never call auto-cleared-value get when it might not be available")

    override fun setValue(thisRef: FragmentActivity, property: KProperty<*>, value: T) {
        this._value = value
    }
}
