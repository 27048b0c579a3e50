/*
 * Shows one HTTPS page from a single fixed host in a plain WebView and finishes at once for any
 * other scheme or host. JavaScript, storage and third-party cookies are on, while file access,
 * content access and mixed content are off. EmbeddedWebViewClient handles navigation, back steps
 * through history, and onDestroy stops and destroys the view.
 */
package com.ralsavex.app

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ComponentActivity

class EmbeddedWebViewActivity : ComponentActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("embedded_url").orEmpty()
        val uri = Uri.parse(url)
        // This check runs before webView is assigned, which is why the back and destroy handlers
        // test isInitialized.
        if (uri.scheme != "https" || uri.host != "pages.example") {
            finish()
            return
        }
        webView = WebView(this)
        setContentView(webView)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            allowFileAccess = false
            allowContentAccess = false
            useWideViewPort = true
            loadWithOverviewMode = true
            // The safe-browsing setter exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setSafeBrowsingEnabled(true)
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
        webView.webViewClient = EmbeddedWebViewClient(this)
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (::webView.isInitialized) {
            webView.stopLoading()
            webView.destroy()
        }
        super.onDestroy()
    }
}
