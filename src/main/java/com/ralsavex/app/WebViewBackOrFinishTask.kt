/*
 * Posted by JsBridge.goBack and JsBridge.close so that history navigation and finish run on the
 * WebView's thread rather than the bridge thread.
 */
package com.ralsavex.app

// mode 0:能后退则后退,否则关闭页面;其他:直接关闭页面。
class WebViewBackOrFinishTask(
        val activity: ChannelTwoWebViewActivity,
        val mode: Int
) : Runnable {
  override fun run() {
    if (mode == 0) {
      if (activity.webView.canGoBack()) {
        activity.webView.goBack()
      } else {
        activity.finish()
      }
    } else {
      activity.finish()
    }
  }
}
