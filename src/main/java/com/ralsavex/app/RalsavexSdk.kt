package com.ralsavex.app

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The host's task SDKs as the Flutter side reaches them; the task lists answer on the main handler.
 */
class RalsavexSdk {
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        /**
         * Answers a web-page task list once: later results of the same load are dropped. The page's WebView is
         * taken down, and the answer goes out on the main handler.
         */
        fun finishOnce(
            completed: Ref.BooleanRef,
            owner: RalsavexSdk,
            activity: Activity,
            webView: WebView,
            onResult: (Map<String, Any?>) -> Unit,
            result: Map<String, Any?>,
        ) {
            if (completed.element) return
            completed.element = true
            owner.mainHandler.post {
                webView.stopLoading()
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.destroy()
                onResult(result)
            }
        }

        /** The list could not be read: the page failed. */
        fun failureResult(message: String): Map<String, Any?> =
            mapOf("available" to false, "error" to true, "message" to message, "tasks" to emptyList<Any>())

        /** The provider gave no list now. */
        fun unavailableResult(message: String): Map<String, Any?> =
            mapOf("available" to false, "message" to message, "tasks" to emptyList<Any>())

        /** The first of the keys whose value is a non-blank string, else "". */
        fun optFirstNonBlank(item: JSONObject, vararg keys: String): String {
            for (key in keys) {
                val value = if (item.isNull(key)) "" else item.optString(key).trim()
                if (value.isNotEmpty()) return value
            }
            return ""
        }
    }
}
