package com.mivatix.box.util

import android.os.SystemClock
import android.view.View
import androidx.core.view.ViewCompat

class CountDownTool {
    private var onAttachStateChangeListener: View.OnAttachStateChangeListener? = null

    private fun addOnAttachDetachListener(
        view: View,
        onAttach: (View) -> Unit,
        onDetach: (View) -> Unit,
    ): View.OnAttachStateChangeListener {
        // The listener only reports later changes, so an already attached view starts right away.
        if (ViewCompat.isAttachedToWindow(view)) {
            onAttach(view)
        }
        val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                onAttach(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
                onDetach(v)
            }
        }
        view.addOnAttachStateChangeListener(onAttachStateChangeListener)
        return onAttachStateChangeListener
    }

    fun clear(view: View) {
        onAttachStateChangeListener?.let { view.removeOnAttachStateChangeListener(it) }
        onAttachStateChangeListener = null
        val runnable = view.tag
        if (runnable is Runnable) {
            view.removeCallbacks(runnable)
        }
    }

    fun startCountDown(
        view: View,
        leftTimeMillis: Long?,
        intervalMillis: Long,
        onTick: (leftTimeMillisInWhole: Long, leftTimeMillis: Long) -> Unit,
        onFinish: () -> Unit = {},
    ) {
        val nowTime = SystemClock.elapsedRealtime()
        val roundTime = intervalMillis / 2
        clear(view)
        // Detaching calls clear(), which also removes this listener. The countdown does not resume
        // on reattach until it is started again.
        onAttachStateChangeListener = addOnAttachDetachListener(
            view,
            view@{
                object : Runnable {
                    override fun run() {
                        val leftTime = (leftTimeMillis ?: 0L) - (SystemClock.elapsedRealtime() - nowTime)
                        // Delaying by the remainder lines the next tick up with a whole interval.
                        // With an interval of 1000 and 3400 ms left, the next run comes in 400 ms,
                        // at about 3000 left. On a whole interval (or past zero) the next run is a
                        // full interval on, not at once. intervalMillis must not be zero, or % throws.
                        val delayMillis = (leftTime % intervalMillis).let { if (it > 0) it else it + intervalMillis }
                        // Adding half an interval rounds the whole value: 2999 left becomes 3499.
                        // Ticking stops once leftTime reaches minus half an interval.
                        val leftTimeInWhole = leftTime + roundTime
                        onTick(leftTimeInWhole, leftTime)
                        if (leftTimeInWhole > 0) {
                            view.postDelayed(this, delayMillis)
                        } else {
                            onFinish()
                        }
                    }
                }.also {
                    // The runnable is kept in the tag so clear() can find and cancel it. Any other
                    // tag on the view is overwritten.
                    view.tag = it
                }.run()
            },
            { clear(view) },
        )
    }

}
