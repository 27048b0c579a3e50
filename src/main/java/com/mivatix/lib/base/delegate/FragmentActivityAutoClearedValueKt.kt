/*
 * Factory functions that choose the auto-cleared delegate matching the owner, one bound to an
 * activity's lifecycle and one to a fragment's, each passing destroyConsumer through unchanged.
 */
@file:JvmName("FragmentActivityAutoClearedValueKt")

package com.mivatix.lib.base.delegate

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun <T : Any> autoCleared(activity: FragmentActivity,
                          destroyConsumer: ((T) -> Unit)? = null
): FragmentActivityAutoClearedValue<T> {
    return FragmentActivityAutoClearedValue(activity, destroyConsumer)
}

fun <T : Any> autoCleared(fragment: Fragment,
                          destroyConsumer: ((T) -> Unit)? = null
): FragmentAutoClearedValue<T> {
    return FragmentAutoClearedValue(fragment, destroyConsumer)
}
