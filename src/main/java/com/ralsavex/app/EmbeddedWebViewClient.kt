/*
 * Keeps `http` and `https` navigation inside the embedded WebView and hands every other scheme to
 * the system as an `ACTION_VIEW` intent.
 */
package com.ralsavex.app

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class EmbeddedWebViewClient(
    private val activity: EmbeddedWebViewActivity,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        val scheme = uri.scheme.orEmpty()
        if (scheme == "https" || scheme == "http") {
            return false
        }

        // Failure to start an activity, such as no app handling the scheme, is swallowed.
        // Returning true still stops the WebView loading that URL.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        return true
    }
}
