/*
 * Keeps a non-null value for a Fragment property only until the fragment's own lifecycle reaches
 * ON_DESTROY. The observer added in the constructor hands the last value to the optional
 * destroyConsumer, logs any exception it throws, and then clears the backing field. Reads before a
 * set or after destroy go to ErrorReporter.illegalState.
 */
package com.mivatix.lib.base.delegate

import android.animation.ObjectAnimator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import timber.log.Timber
import util.ErrorReporter

/**
 * delegated property by Fragment
 */
class FragmentAutoClearedValue<T : Any>(
        fragment: Fragment,
        private val destroyConsumer: ((T) -> Unit)? = null
) : ReadWriteProperty<Fragment, T> {
    private var _value: T? = null

    init {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @Suppress("unused")
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // An ObjectAnimator value has its update listeners removed before the consumer
                // runs, so they are detached even when no destroyConsumer was given.
                if (_value is ObjectAnimator) {
                    (_value as ObjectAnimator).removeAllUpdateListeners()
                }
                try {
                    _value?.let { value ->
                        destroyConsumer?.invoke(value)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                } finally {
                    _value = null
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>) =
            this._value ?: ErrorReporter.illegalState<T>("should never call auto-cleared-value get when it might not be available")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this._value = value
    }
}
