package com.ralsavex.app

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// 非 http/https 的跳转交给系统外部应用处理。
class ExternalUrlWebViewClient(
        private val activity: ChannelTwoWebViewActivity
) : WebViewClient() {
  override fun shouldOverrideUrlLoading(
      view: WebView,
      request: WebResourceRequest,
  ): Boolean {
    val uri = request.url
    val scheme = uri.scheme
    return if (scheme != "http" && scheme != "https") {
      activity.openExternalUri(uri)
    } else {
      false
    }
  }
}
