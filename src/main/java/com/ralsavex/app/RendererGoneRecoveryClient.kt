package com.ralsavex.app

import android.app.Activity
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.ArgRunnable
import com.callator.mivatix.core.ui.webview.WebViewWrapper

// The XS hall's web view client with renderer recovery (ArgRunnable kind 26 once the renderer has gone):
// page events still reach the hall's own client.
class RendererGoneRecoveryClient(
        private val wrapper: WebViewWrapper,
        private val activity: Activity,
) : WebViewClient() {
  override fun onPageFinished(view: WebView?, url: String?) = wrapper.client.onPageFinished(view, url)

  override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) =
      wrapper.client.onReceivedError(view, request, error)

  override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
    wrapper.client.onRenderProcessGone(view, detail)
    WebViewRegistry.mainHandler.post(ArgRunnable(26, activity, view))
    return true
  }
}
