/*
 * Decides, for each navigation in ChannelTwoWebViewActivity, whether the WebView loads it or
 * openExternalUri hands it to another app.
 */
package com.ralsavex.app

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

// 非 http/https 的跳转交给系统外部应用处理;别的网站的 http/https 页面也交给系统打开,不在带 android 接口的页面里加载。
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
    } else if (uri.host != Uri.parse(view.url.orEmpty()).host) {
      activity.openExternalUri(uri)
      true
    } else {
      false
    }
  }
}
