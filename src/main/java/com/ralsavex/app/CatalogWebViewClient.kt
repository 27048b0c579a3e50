/*
 * Starts a delayed poll once a page finishes loading, and ends the flow with a failure result if
 * the main frame fails to load or the renderer process dies. The flags and the poll function live
 * in shared Ref holders, so this client and its creator read and write the same state across
 * callbacks. Every failure path goes through RalsavexSdk.finishOnce with the same completed flag.
 */
package com.ralsavex.app

import android.app.Activity
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.DispatchRunnable
import kotlin.jvm.internal.Ref

class CatalogWebViewClient(
    private val pollStarted: Ref.BooleanRef,
    private val owner: RalsavexSdk,
    private val poll: Ref.ObjectRef<(Int) -> Unit>,
    private val completed: Ref.BooleanRef,
    private val activity: Activity,
    private val webView: WebView,
    private val onResult: (Map<String, Any?>) -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // onPageFinished can fire once per navigation; the shared flag lets only the first call
        // schedule a poll chain.
        if (pollStarted.element) return
        pollStarted.element = true
        // The poll runs 500 ms after the first finished page, on the owner's main handler.
        owner.mainHandler.postDelayed(DispatchRunnable(poll, 18), 500)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Errors on subresources such as images or scripts are ignored; only a failed main
        // document ends the flow.
        if (request?.isForMainFrame == true) {
            RalsavexSdk.finishOnce(
                completed, owner, activity, webView, onResult,
                RalsavexSdk.failureResult("xuanshangwa task list unavailable"),
            )
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        Log.w("RalsaVexSdk", "xuanshangwa catalog renderer gone didCrash=${detail?.didCrash() == true}")
        RalsavexSdk.finishOnce(
            completed, owner, activity, webView, onResult,
            RalsavexSdk.failureResult("xuanshangwa task list unavailable"),
        )
        // Returning true reports the renderer loss as handled, so WebView does not kill the app
        // process.
        return true
    }

    companion object {
        /** The first poll of the task list (attempt 0). */
        fun finishPending(poll: Ref.ObjectRef<*>) {
            // The cast is not checked, so a poll ref holding anything other than an (Int) -> Unit
            // fails here with a ClassCastException.
            @Suppress("UNCHECKED_CAST")
            (poll.element as (Int) -> Unit).invoke(0)
        }
    }
}
