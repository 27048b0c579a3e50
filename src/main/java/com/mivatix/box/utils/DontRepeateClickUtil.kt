package com.mivatix.box.utils

import android.os.SystemClock

/**
 * Blocks repeated clicks with one shared timestamp and key: cantClick returns true within the gap
 * of the previous call, optionally only from the same call site, and canClick negates it with that
 * check off.
 */
object DontRepeateClickUtil {
    var lastClickTime = 0L
    private var lastClickKey: String? = null

    /**
     * @param exceptDistinctPage 同一个页面相同的点击事件是否才禁止
     */
    @JvmStatic
    fun cantClick(gap: Long = 300, exceptDistinctPage: Boolean = false): Boolean {
        var key: String? = null
        val fo = Thread.currentThread().stackTrace
        if (fo.size >= 4) {
            // When frame 3 is the default-arguments wrapper, the next frame is used so the key
            // names the real caller.
            val ele = if (fo[3].methodName == "cantClick\$default" && fo.size > 4) fo[4] else fo[3]
            val clsName = ele.className
            val methodName = ele.methodName
            val lineNo = ele.lineNumber
            // The key identifies the call site by class, method and line, taken from the caller's
            // stack frame.
            key = "$clsName$methodName$lineNo"
        }
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < gap && (if (exceptDistinctPage) lastClickKey == key else true)) {
            lastClickTime = now
            lastClickKey = key
            return true
        }
        // Both paths update the time, so with gap 300, taps at 1000 and 1200 block the second, and
        // each later tap restarts the window.
        lastClickTime = now
        lastClickKey = key
        return false
    }

    fun canClick(gap: Long = 300): Boolean {
        return !cantClick(gap, false)
    }
}
