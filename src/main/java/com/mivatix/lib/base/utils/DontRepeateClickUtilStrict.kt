/*
 * Blocks repeated calls from the same call site within a time window. cantClick builds a key from
 * the caller's stack frame and looks up that key's last time in a shared queue of (key,
 * elapsedRealtime) pairs. It returns true when the gap is shorter than timeInMillis. In both
 * outcomes the entry is refreshed to now, so repeated taps keep extending the block.
 */
package com.mivatix.lib.base.utils

import android.os.SystemClock
import java.util.LinkedList
import java.util.Queue

object DontRepeateClickUtilStrict {
    var queue: Queue<Pair<String, Long>> = LinkedList()

    @JvmStatic
    fun cantClick(timeInMillis: Long = 300L): Boolean {

        // The oldest entry is dropped only when the size exceeds 20, so the queue can reach 21
        // pairs. A call site evicted this way is treated as never seen.
        if (queue.size > 20) {
            queue.poll()
        }

        val stackTraceElements = Thread.currentThread().stackTrace
        var key = ""

        // Class, method and line of stack frame 3 (4 past the default-argument wrapper) form the key;
        // with a shorter stack the key stays empty, nothing is stored and the call is effectively never blocked.
        if (stackTraceElements.size >= 4) {
            var index = 3
            if (stackTraceElements.size >= 5 &&
                stackTraceElements[3].className == DontRepeateClickUtilStrict::class.java.name &&
                stackTraceElements[3].methodName.endsWith("\$default")
            ) {
                index = 4
            }
            key = stackTraceElements[index].let {
                it.className + it.methodName + it.lineNumber
            }
        }

        val currentTimeMillis = SystemClock.elapsedRealtime()

        val lastClick: Pair<String, Long>? = queue.firstOrNull {
            it.first == key
        }

        // An unseen key uses time 0. For example, a first call at elapsedRealtime 5000 with a 300
        // ms window gives 5000 − 0 ≥ 300, so it is allowed.
        val time = lastClick?.second ?: 0L

        // Example: a previous call at 1000 and a new one at 1200 give 200 < 300, so the call is
        // blocked and the entry moves to 1200. A call at 1450 is blocked again, since 250 < 300.
        return if (currentTimeMillis - time < timeInMillis) {
            if (key.isNotEmpty()) {
                if (lastClick != null) {
                    queue.remove(lastClick)
                }
                queue.add(Pair(key, currentTimeMillis))
            }
            true
        } else {
            if (key.isNotEmpty()) {
                if (lastClick != null) {
                    queue.remove(lastClick)
                }
                queue.add(Pair(key, currentTimeMillis))
            }
            false
        }
    }
}
