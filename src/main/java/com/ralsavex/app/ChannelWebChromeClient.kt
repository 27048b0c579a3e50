package com.ralsavex.app

import android.content.ActivityNotFoundException
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

// 页面的文件选择交给 installResultLauncher,结果由 ActivityResultHandler(kind 2) 回给 valueCallback。
class ChannelWebChromeClient(
        private val activity: ChannelTwoWebViewActivity
) : WebChromeClient() {
  override fun onShowFileChooser(
      webView: WebView,
      filePathCallback: ValueCallback<Array<Uri>>,
      fileChooserParams: FileChooserParams,
  ): Boolean {
    activity.valueCallback?.onReceiveValue(null)
    activity.valueCallback = filePathCallback
    return try {
      activity.installResultLauncher.launch(fileChooserParams.createIntent())
      true
    } catch (e: ActivityNotFoundException) {
      activity.valueCallback = null
      false
    }
  }
}
