/*
 * Exposes methods that page script calls to check and launch installed packages, start APK
 * downloads, report progress, go back or close, and query device properties. These run off the
 * main thread, so each step that moves the WebView is posted to webView, while package lookups run
 * directly. Several methods record pendingPackageName on the activity before acting. The
 * download-state queries and several device checks return fixed values.
 */
package com.ralsavex.app

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.p_2
import app.dispatch.ArgRunnable
import app.dispatch.IntObjectRunnable
import java.util.Locale

class JsBridge(
        val activity: ChannelTwoWebViewActivity
) {
  @JavascriptInterface
  fun Browser(url: String) {
    Log.i("ChannelTwoWebView", "Browser url=${p_2.d(url)}")
    activity.openExternalUri(Uri.parse(url))
  }

  @JavascriptInterface
  fun CheckInstall(packageName: String) {
    activity.pendingPackageName = packageName
    // The result code is 1 when getPackageInfo finds the package and 0 when the name is blank or
    // the package is not installed. The code goes to a task posted on the WebView instead of being
    // returned.
    var installed = 0
    if (packageName.isNotBlank()) {
      try {
        activity.packageManager.getPackageInfo(packageName, 0)
        installed = 1
      } catch (ignored: PackageManager.NameNotFoundException) {
      }
    }
    activity.webView.post(
        IntObjectRunnable(
            activity,
            installed,
            5,
        ),
    )
  }

  @JavascriptInterface
  fun CheckInstallSync(packageName: String): Boolean {
    activity.pendingPackageName = packageName
    if (packageName.isNotBlank()) {
      try {
        activity.packageManager.getPackageInfo(packageName, 0)
        return true
      } catch (ignored: PackageManager.NameNotFoundException) {
        return false
      }
    }
    return false
  }

  @JavascriptInterface
  fun InstallAPP(url: String) {
    Log.i("ChannelTwoWebView", "InstallAPP url=${p_2.d(url)}")
    ChannelTwoWebViewActivity.startDownload(activity, url)
  }

  @JavascriptInterface
  fun OpenAPP(packageName: String) {
    // A package that is not installed, or has no launcher entry, makes this call do nothing.
    val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName) ?: return
    activity.startActivity(launchIntent)
  }

  @JavascriptInterface
  fun cancelDownLoad(
      packageName: String,
      url: String,
  ) {
    // Reports progress 0 for the current pendingPackageName; neither argument is read.
    activity.updateDownloadProgress(0)
  }

  @JavascriptInterface
  fun checkDownload(
      packageName: String,
      url: String,
  ): Int {
    return 0
  }

  @JavascriptInterface
  fun close() {
    // Mode 1 makes the posted task finish the activity regardless of history.
    activity.webView.post(
        WebViewBackOrFinishTask(
            activity,
            1,
        ),
    )
  }

  @JavascriptInterface
  fun downloadAPP(
      packageName: String,
      url: String,
  ) {
    activity.pendingPackageName = packageName
    Log.i("ChannelTwoWebView", "downloadAPP package=$packageName url=${p_2.d(url)}")
    ChannelTwoWebViewActivity.startDownload(activity, url)
  }

  @JavascriptInterface
  fun getHardware(): String {
    return Build.HARDWARE ?: ""
  }

  @JavascriptInterface
  fun goBack() {
    // Mode 0 makes the posted task go back in history if it can, and otherwise finish.
    activity.webView.post(
        WebViewBackOrFinishTask(
            activity,
            0,
        ),
    )
  }

  @JavascriptInterface
  fun interceptorUrl(url: String?): Boolean {
    val targetUrl = url ?: ""
    if (targetUrl.isNotBlank()) {
      Log.i("ChannelTwoWebView", "interceptorUrl url=${p_2.d(targetUrl)}")
      // 相对路径拼接到闲玩 H5 域名加载,3 秒内重复的同一路径跳过。
      if (targetUrl.startsWith("/")) {
        // elapsedRealtime is used so that wall-clock changes do not stretch or shrink the 3-second
        // window.
        val now = SystemClock.elapsedRealtime()
        if (targetUrl == activity.lastRelativeUrl && now - activity.lastLoadTime < 3000) {
          Log.i(
              "ChannelTwoWebView",
              "skip duplicate relative zalrelia url=${p_2.d("https://h5.17xianwan.com$targetUrl")}",
          )
        } else {
          activity.lastRelativeUrl = targetUrl
          activity.lastLoadTime = now
          val fullUrl = "https://h5.17xianwan.com$targetUrl"
          Log.i("ChannelTwoWebView", "load relative zalrelia url=${p_2.d(fullUrl)}")
          activity.webView.post(
              ArgRunnable(
                  23,
                  activity,
                  fullUrl,
              ),
          )
        }
        return true
      }
      val uri = Uri.parse(targetUrl)
      val scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
      // Absolute http or https URLs return false, leaving navigation to the page. Other schemes
      // return whatever openExternalUri reports.
      if (scheme != "http" && scheme != "https") {
        return activity.openExternalUri(uri)
      }
    }
    return false
  }

  @JavascriptInterface
  fun isDevelopEnable(): Boolean {
    // A missing setting, which reads as the default 0, and any error while reading both count as
    // disabled.
    return try {
      Settings.Global.getInt(
          activity.contentResolver,
          Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
          0,
      ) ==
          1
    } catch (ignored: Throwable) {
      false
    }
  }

  @JavascriptInterface
  fun isDownloading(
      packageName: String,
      url: String,
  ): Boolean {
    return false
  }

  @JavascriptInterface
  fun isEmulator(): Boolean {
    // Returns true when the fingerprint contains "generic" or the model or product contains "sdk",
    // all compared case-insensitively.
    val fingerprint = Build.FINGERPRINT
    if (fingerprint.contains(
            "generic",
            ignoreCase = true,
        ) ||
        Build.MODEL.contains("sdk", ignoreCase = true) ||
        Build.PRODUCT.contains("sdk", ignoreCase = true)
    ) {
      return true
    }
    return false
  }

  @JavascriptInterface
  fun isRoot(): Boolean {
    return false
  }

  @JavascriptInterface
  fun isSDK(): Boolean {
    return true
  }

  @JavascriptInterface
  fun isUSBEnable(): Boolean {
    return false
  }

  @JavascriptInterface
  fun isXposedExist(): Boolean {
    return false
  }

  @JavascriptInterface
  fun pauseDownLoad(
      packageName: String,
      url: String,
  ) {
    // A pause is reported the same way as a cancel: progress 0.
    activity.updateDownloadProgress(0)
  }

  @JavascriptInterface
  fun progress(
      packageName: String,
      progress: Int,
  ) {
    activity.updateDownloadProgress(progress)
  }

  @JavascriptInterface
  fun restartDownLoad(
      packageName: String,
      url: String,
  ) {
    activity.pendingPackageName = packageName
    ChannelTwoWebViewActivity.startDownload(activity, url)
  }

  @JavascriptInterface
  fun useUsbCharging(): Boolean {
    return false
  }

  @JavascriptInterface
  fun isEmulator(
      paramInt: Int,
      paramBoolean: Boolean,
  ): Boolean {
    return isEmulator()
  }
}
