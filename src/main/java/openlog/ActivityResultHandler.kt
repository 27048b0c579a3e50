package openlog

import android.util.Log

/**
 * The open SDK's log: static shortcuts by level, and a shared instance. An instance built with a
 * target and a kind hands its records on to the callback.
 */
class ActivityResultHandler(@JvmField val target: Any?, @JvmField val kind: Int) {
    @JvmField
    var callback: ActivityResultHandler? = null

    /** Levels as in android.util.Log: 2 verbose ... 6 error. */
    fun log(level: Int, tag: String, message: String, error: Throwable?) {
        Log.println(level, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
        callback?.log(level, tag, message, error)
    }

    companion object {
        @Volatile
        private var instance: ActivityResultHandler? = null

        @JvmStatic
        fun getInstance(): ActivityResultHandler {
            return instance ?: synchronized(this) {
                instance ?: ActivityResultHandler(null, 0).also { instance = it }
            }
        }

        @JvmStatic
        fun debug(tag: String, message: String) = getInstance().log(Log.DEBUG, tag, message, null)

        @JvmStatic
        fun info(tag: String, message: String) = getInstance().log(Log.INFO, tag, message, null)

        @JvmStatic
        fun warn(tag: String, message: String) = getInstance().log(Log.WARN, tag, message, null)

        @JvmStatic
        fun error(tag: String, message: String, error: Throwable?) = getInstance().log(Log.ERROR, tag, message, error)
    }
}
