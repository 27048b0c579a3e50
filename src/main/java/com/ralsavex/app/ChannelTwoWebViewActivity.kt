/*
 * Hosts one web page in an XWWebView whose script can call the app through JsBridge, registered
 * under the name "android". ExternalUrlWebViewClient and openExternalUri send other-host and
 * non-web links to system apps. onCreate must finish setting up webView before anything else
 * touches it, and an empty "url" extra ends the activity first. The bridge writes
 * pendingPackageName, lastRelativeUrl and lastLoadTime, which updateDownloadProgress and the
 * relative-path throttle read back. startDownload enqueues an APK with DownloadManager and reports
 * progress 1 straight away.
 */
package com.ralsavex.app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tencent.smtt.sdk.p_2
import com.zalrelia.sdklibrary.widgets.webview.XWWebView
import com.mivatix.box.ui.me.ActivityResultHandler
import java.util.Locale

class ChannelTwoWebViewActivity : ComponentActivity() {
    lateinit var webView: XWWebView
    @JvmField var valueCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Together with lastRelativeUrl, this drives the 3-second skip of a repeated relative path in
     * JsBridge.interceptorUrl. The values 0 and empty mean nothing has been loaded yet.
     */
    var lastLoadTime = 0L
    var lastRelativeUrl = ""

    /**
     * Holds the package named by the latest CheckInstall, CheckInstallSync, downloadAPP or
     * restartDownLoad call. updateDownloadProgress passes it along with each progress value.
     */
    var pendingPackageName = ""

    /**
     * This is a field initializer because registerForActivityResult has to be called before the
     * activity reaches STARTED.
     */
    val installResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            // the handler is one raw callback for several launchers: this one hands it ActivityResults
            @Suppress("UNCHECKED_CAST") (ActivityResultHandler(this, 2) as ActivityResultCallback<ActivityResult>))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so an absent or empty URL finishes the activity
        // before webView is assigned. That is why back and destroy check isInitialized.
        val url = intent.getStringExtra("url").orEmpty()
        if (url.isEmpty()) {
            finish()
            return
        }

        webView = XWWebView(this)
        setContentView(webView, FrameLayout.LayoutParams(-1, -1))

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            allowFileAccess = true
            allowContentAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // Exposes every @JavascriptInterface method of JsBridge to page script as window.android.
        // onDestroy removes it under the same name.
        webView.addJavascriptInterface(JsBridge(this), "android")

        webView.setWebViewClient(ExternalUrlWebViewClient(this))

        webView.setWebChromeClient(ChannelWebChromeClient(this))

        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (::webView.isInitialized) {
            val currentUrl = webView.url.orEmpty()
            if (currentUrl.isNotBlank()) {
                val path = Uri.parse(currentUrl).path.orEmpty().lowercase(Locale.ROOT)
                if (path == "/newlist/gamecenter" || path == "/try/try_list_plus") {
                    finish()
                    return
                }
            }

            // Otherwise back steps through WebView history. The default back handling runs only
            // when there is no history or no webView.
            if (webView.canGoBack()) {
                webView.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            // The bridge is detached before destroy, so the page can no longer call into this
            // activity during teardown.
            webView.removeJavascriptInterface("android")
            webView.destroy()
        }
        super.onDestroy()
    }

    fun updateDownloadProgress(progress: Int) {
        // The update is posted to the WebView's thread because callers include JavaScript bridge
        // methods, which run on a background thread. It pairs the current pendingPackageName with
        // progress.
        webView.post(androidx.activity.l_2(this, pendingPackageName, progress, 5))
    }

    fun openExternalUri(uri: Uri): Boolean {
        val targetUrl = uri.toString()
        // The scheme is lower-cased before the checks, so JAVASCRIPT: is rejected the same way as
        // javascript:.
        val scheme = uri.scheme.orEmpty().lowercase(Locale.ROOT)
        // Returns false without starting anything for a blank URL, a missing scheme, about: or
        // javascript:.
        if (targetUrl.isBlank() || scheme.isBlank() || scheme == "about" || scheme == "javascript") {
            Log.i("ChannelTwoWebView", "ignore unsupported external uri=${p_2.d(targetUrl)}")
            return false
        }

        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A URI that no installed activity resolves for ACTION_VIEW also yields false.
        if (intent.resolveActivity(packageManager) == null) {
            Log.w("ChannelTwoWebView", "no activity for external uri=${p_2.d(targetUrl)}")
            return false
        }

        Log.i("ChannelTwoWebView", "open external uri=${p_2.d(targetUrl)}")
        startActivity(intent)
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun startDownload(activity: ChannelTwoWebViewActivity, url: String) {
            // A blank URL returns before any request is built, so no download starts and no
            // progress is reported.
            if (url.isBlank()) {
                return
            }

            // Every download goes to the same fixed file name in the app's external Downloads
            // folder. It may run over metered and roaming networks, and its notification stays
            // after completion.
            val request = DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(
                    activity,
                    Environment.DIRECTORY_DOWNLOADS,
                    "zalrelia-task.apk",
                )
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            // Reports 1 right after enqueueing; no later progress is read back from
            // DownloadManager here.
            activity.updateDownloadProgress(1)
            Log.i("ChannelTwoWebView", "download enqueued url=${p_2.d(url)}")
        }
    }
}
