@file:JvmName("LiveDataExtKt")

package com.mivatix.lib.base.extensions

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Update [LiveData] value that provides opportunity to modify the value of the current one and set
 * that to [LiveData.postValue] method.
 */
@AnyThread
inline fun <T> MutableLiveData<T>.postNext(operation: T.() -> T) {
    // The value is read now, but postValue delivers later, so calls made before delivery each
    // start from the same value. Throws on null.
    postValue(value!!.operation())
}

/**
 * Update [LiveData] value that provides opportunity to modify the value of the current one and set
 * that to [LiveData.setValue] method.
 *
 * Only call from main thread.
 */
@MainThread
inline fun <T> MutableLiveData<T>.setNext(operation: T.() -> T) {
    // Throws when the current value is null.
    value = value!!.operation()
}

/**
 * Tries to return the LiveData's value. If the value is null it throws an exception.
 */
@AnyThread
fun <T> LiveData<T>.verifyLiveDataNotEmpty(): T {
    return value!!
}
