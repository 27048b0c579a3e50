/*
 * Hosts a web page in a WebView that is built at runtime and set up from Intent extras. initView
 * reads the extras and finishes at once if there is no URL. Otherwise it builds the toolbar,
 * pull-to-refresh and error views, applies the WebView settings, installs the chrome and page
 * clients, registers the script bridge and loads the URL. The lifecycle overrides pass pause,
 * resume and file-chooser results on to the WebView and chooser, and onDestroy tears the WebView
 * down. The companion's static helpers take the activity as a parameter and act on its private
 * WebView and binding.
 */
package com.mivatix.box.ui.common

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.utils.StringUtils
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.UrlUtils
import com.mivatix.lib.base.widgets.web.BaseWebChromeClient
import com.mivatix.lib.base.widgets.web.BaseWebViewClient
import com.mivatix.lib.base.widgets.web.WebFileChooser
import com.mivatix.lib.base.widgets.web.X5WebView
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityWebBinding


import java.net.URL



import timber.log.Timber

class MivaTixWebActivity :
        BaseVMActivity<BaseViewModelImpl, XsSdkActivityWebBinding>() {

  /**
   * Script bridge exposed to the page under the name "android"; its onDestroy runs during activity
   * teardown.
   */
  private var webInterface: X5WebInterface? = null
  /**
   * Created in initView instead of being inflated. It stays null if initView finishes early for a
   * blank URL, and it is set back to null in onDestroy, so every use goes through a safe call.
   */
  private var wvX5Web: X5WebView? = null

  companion object {
    @JvmStatic
    fun onBackClicked(activity: MivaTixWebActivity, v: View?) {
      val webView = activity.wvX5Web
      if (webView == null || !webView.canGoBack()) {
        activity.finish()
      } else {
        webView.goBack()
      }
    }

    @JvmStatic
    fun onCloseClicked(activity: MivaTixWebActivity, v: View?) = activity.finish()

    @JvmStatic
    fun onRetryClicked(activity: MivaTixWebActivity, v: View?) {
      // Reloads the page and hides the error layout; showErrorLayout makes it visible again if the
      // reload fails too.
      activity.wvX5Web?.reload()
      activity.mBinding.layoutError.root.visibility = View.GONE
    }

    @JvmStatic
    fun canChildScrollUp(activity: MivaTixWebActivity, layout: SwipeRefreshLayout, v: View?) =
      activity.wvX5Web?.canScrollVertically(-1) ?: false

    @JvmStatic
    fun reloadPage(activity: MivaTixWebActivity) = activity.wvX5Web?.reload()

    @JvmStatic
    fun showErrorLayout(activity: MivaTixWebActivity) {
      activity.mBinding.layoutError.root.visibility = View.VISIBLE
    }

    // 显示错误页并停止刷新
    @JvmStatic
    fun showErrorLayoutAndStopRefresh(activity: MivaTixWebActivity) {
      showErrorLayout(activity)
      // Also clears the refresh spinner, so it does not keep turning over the error layout.
      activity.mBinding.ssrRefresh.isRefreshing = false
    }
  }

  var baseUrl: String? = null
  var titleStr: String? = null
  var needCheckUpdate = false
  private var webChromeClient: BaseWebChromeClient? = null
  private var webViewClient: BaseWebViewClient? = null
  /**
   * Set in onPause, so onResume resumes the WebView only after a matching pause, not on the first
   * resume after creation.
   */
  private var isPuse = false
  private var wxPayTime = 0L
  var canRefresh = true
  var showProgress = false
  var hideToolBar = false // 隐藏标题栏
  var isShowTitle = true
  private var webFileChooser: WebFileChooser? = null
  var isFullScreen = false
  var canSwipeBack = true
  private var lastTouchTime = 0L // 最近的一次点击时间
  private var countDownEnd = false
  var isDarkFont = true
  /** 隐藏底部导航栏 */
  var hideNavigationBar = false
  /** 隐藏顶部状态栏 */
  var hideStatusBar = false
  var noCache = false

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    // Records the time of every touch with elapsedRealtime, which counts from boot and ignores
    // wall-clock changes.
    lastTouchTime = SystemClock.elapsedRealtime()
    return super.dispatchTouchEvent(ev)
  }
  override val mViewModel: BaseViewModelImpl by viewModels()
  override fun getLayoutResId() = R.layout.xs_sdk_activity_web
  override fun showLoading() {
    super.showLoading()
    // Loading overlay in the layout, shown and hidden together with the base class's loading
    // state.
    mBinding.loading.visibility = View.VISIBLE
  }
  override fun hideLoading() {
    super.hideLoading()
    mBinding.loading.visibility = View.GONE
  }
  override fun startObserve() {}

  override fun initView(savedInstanceState: Bundle?) {
    // The "url" extra is required; every other extra has a default, so a bare Intent gets refresh
    // on, title on, dark status-bar font, caching on and portrait orientation.
    intent?.apply {
      baseUrl = getStringExtra("url")
      titleStr = getStringExtra("title")
      hideToolBar = getBooleanExtra("hidebar", false)
      canRefresh = getBooleanExtra("refresh", true)
      showProgress = getBooleanExtra("showprogress", false)
      isShowTitle = getBooleanExtra("isShowTitle", true)
      isFullScreen = getBooleanExtra("isFullScreen", false)
      canSwipeBack = getBooleanExtra("canSwipeBack", true)
      isDarkFont = getBooleanExtra("KEY_IS_DARK_FONT", true)
      needCheckUpdate = getBooleanExtra("needCheckUpdate", false)
      hideNavigationBar = getBooleanExtra("KEY_HIDE_NAVIGATION_BAR", false)
      hideStatusBar = getBooleanExtra("KEY_HIDE_STATUS_BAR", false)
      noCache = getBooleanExtra("KEY_NO_CACHE", false)
      if (getBooleanExtra("isLandscape", false)) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
      }
    }
    // The fullscreen window flag hides the status bar before the content is laid out.
    if (hideStatusBar) {
      window.setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN
      )
    }
    // A null or blank URL closes the activity, and the return skips all setup, leaving wvX5Web
    // null.
    if (StringUtils.isSpace(baseUrl)) {
      finish()
      return
    }
    mBinding.apply {
      llToolbar.visibility = if (hideToolBar) View.GONE else View.VISIBLE
      ssrRefresh.isEnabled = canRefresh
      webRoot.fitsSystemWindows = !isFullScreen
      if (!StringUtils.isSpace(titleStr)) {
        tvTitle.text = titleStr
      }
      // The close button is shown only when showProgress is set.
      ivClose.isGone = !showProgress
      // Built with the application context and added with -1, -1, which is MATCH_PARENT in both
      // directions.
      val xwvWebView = X5WebView(applicationContext)
      wvX5Web = xwvWebView
      xwvWebView.isVerticalScrollBarEnabled = false
      clWebView.addView(xwvWebView, ViewGroup.LayoutParams(-1, -1))
      ivBack.setOnClickListener(WebActivityClickListener(this@MivaTixWebActivity, 0))
      ivClose.setOnClickListener(WebActivityClickListener(this@MivaTixWebActivity, 1))
      layoutError.root.visibility = View.GONE

      val immersionBar = ImmersionBar.with(this@MivaTixWebActivity)
      // 设置是否为暗色模式
      immersionBar.statusBarDarkFont(isDarkFont)
      // 设置statusBar的颜色
      immersionBar.statusBarColor(R.color.xs_sdk_white)
      // 初始化沉浸栏
      immersionBar.init()

      ssrRefresh.setOnChildScrollUpCallback(WebRefreshListener(this@MivaTixWebActivity, 0))
      ssrRefresh.setOnRefreshListener(WebRefreshListener(this@MivaTixWebActivity, 0))
    }

    mBinding.layoutError.tvRetry.setOnClickListener(WebActivityClickListener(this, 2))

    // init setting
    if (!noCache) {
      // The cache can also be switched off by the page URL's query. Android's
      // getBooleanQueryParameter treats "false" or "0" as false and any other value as true; for
      // example, "...?zybWebViewNoCache=1" sets noCache, and initSetting then picks LOAD_NO_CACHE.
      // This has to run before initSetting.
      baseUrl?.let { url ->
        val uri = Uri.parse(url)
        if (uri.getBooleanQueryParameter("zybWebViewNoCache", false)) {
          noCache = true
        }
      }
    }
    // Must come after the WebView is created, because initSetting only touches wvX5Web through a
    // safe call.
    initSetting()

    // 显示错误页并停止刷新
    webChromeClient = object : BaseWebChromeClient(WebRefreshListener(this, 2)) {
      // 处理file选择
      override fun onShowFileChooser(
              webView: WebView,
              valueCallback: ValueCallback<Array<Uri>>,
              fileChooserParams: WebChromeClient.FileChooserParams
      ): Boolean {
        // Builds a new chooser for each request and keeps it, so that onActivityResult and
        // onRequestPermissionsResult can hand their results to it. Returning true tells the
        // WebView that the callback will be answered.
        webFileChooser = WebFileChooser.newBuilder(this@MivaTixWebActivity)
                .setUriValueCallbacks(valueCallback)
                .setFileChooserParams(fileChooserParams)
                .build()
        webFileChooser?.openFileChooser()
        return true
      }

      // Single-file variant with the accept type and capture hint; the capture value is not passed
      // on.
      override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
        webFileChooser = WebFileChooser.newBuilder(this@MivaTixWebActivity)
                .setUriValueCallback(valueCallback)
                .setAcceptType(acceptType)
                .build()
        webFileChooser?.openFileChooser()
      }

      // Same as the override above but without the capture argument; it is a plain method, not an
      // override.
      fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String) {
        webFileChooser = WebFileChooser.newBuilder(this@MivaTixWebActivity)
                .setUriValueCallback(valueCallback)
                .setAcceptType(acceptType)
                .build()
        webFileChooser?.openFileChooser()
      }

      override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        mBinding.apply {
          progressBar.progress = newProgress
          // The bar shows only while the progress is strictly between 0 and 100 and showProgress
          // is set. For example, 45 shows the bar, while 0 and 100 hide it.
          progressBar.visibility =
                  if (newProgress > 0 && newProgress < 100 && showProgress) {
                    View.VISIBLE
                  } else {
                    View.GONE
                  }

          // A finished load also ends a pull-to-refresh that is still running.
          if (newProgress >= 100) {
            ssrRefresh.isRefreshing = false
          }
        }
      }

      override fun onReceivedTitle(webview: WebView, title: String) {
        // With isShowTitle off, page titles are ignored. A blank title keeps the text already
        // shown, such as the one from the "title" extra.
        if (isShowTitle) {
          super.onReceivedTitle(webview, title)
          if (!StringUtils.isSpace(title)) {
            mBinding.tvTitle.text = title
          }
        }
      }

      override fun onGeolocationPermissionsShowPrompt(
              s: String,
              geolocationPermissionsCallback: GeolocationPermissionsCallback
      ) {
        // Asks the user each time. The third argument, false, keeps the answer from being
        // remembered, and cancelling the dialog counts as a refusal.
        AlertDialog.Builder(this@MivaTixWebActivity)
                .setMessage("$s 请求获取您的位置信息")
                .setPositiveButton("允许") { _, _ -> geolocationPermissionsCallback.invoke(s, true, false) }
                .setNegativeButton("拒绝") { _, _ -> geolocationPermissionsCallback.invoke(s, false, false) }
                .setOnCancelListener { geolocationPermissionsCallback.invoke(s, false, false) }
                .show()
      }

      override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Sends the page's console output to the debug log.
        Timber.d("LOG level->%s  lineNumber-> %s  /n sourceID->%s  message -> %s",
                consoleMessage.messageLevel(), consoleMessage.lineNumber(), consoleMessage.sourceId(), consoleMessage.message())
        return super.onConsoleMessage(consoleMessage)
      }
    }

    webViewClient = object : BaseWebViewClient(WebRefreshListener(this, 2)) {
      override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // An empty URL returns false and net URLs go to the base client. Any other scheme is tried
        // as an ACTION_VIEW Intent: if an activity resolves it, that app is launched in a new task
        // and the load is consumed. For example, a "tel:" link is opened by the dialer and the
        // method returns true.
        if (!TextUtils.isEmpty(url)) {
          if (UrlUtils.isNetUrl(url)) {
            return super.shouldOverrideUrlLoading(webView, url)
          }
          try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val packageManager = webView.context.applicationContext.packageManager
            val resolveInfos =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfos.size > 0) {
              // A new task is needed because the Intent targets another app.
              intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              startActivity(intent)
              // After launching the other app, this activity also closes when the starting page's
              // host matches the one named here.
              if (baseUrl != null && URL(baseUrl).host.equals("work.weixin.qq.com")) {
                finish()
              }
              return true
            } else {
              // When nothing resolves the Intent, these two schemes show a toast and are consumed;
              // other schemes fall through to the base client.
              if (url.startsWith("mqq://")) {
                ToastUtil.showToast("还未安装QQ哦~")
                return true
              }
              if (url.startsWith("weixin://")) {
                ToastUtil.showToast("还未安装微信哦~")
                return true
              }
            }
          } catch (_: Exception) {
            // A parse or launch failure returns false, which leaves the URL to the WebView.
            return false
          }
          return super.shouldOverrideUrlLoading(webView, url)
        }
        return false
      }
      // 页面开始
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Network images are held back from the start of each page load until onPageFinished turns
        // them back on.
        wvX5Web?.settings?.blockNetworkImage = true
      }
      // 页面结束
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        wvX5Web?.settings?.blockNetworkImage = false
      }
    }

    wvX5Web?.apply {
      // Both clients are attached before the URL is loaded, so the first page already goes through
      // them.
      setWebChromeClient(this@MivaTixWebActivity.webChromeClient)
      setWebViewClient(this@MivaTixWebActivity.webViewClient)
    }

    // js调用
    webInterface = X5WebInterface(wvX5Web, mActivity, supportFragmentManager)
    registerLoadingEvent()

    wvX5Web?.apply {
      // The bridge is added before loadUrl, so scripts on the first page can already reach it.
      addJavascriptInterface(webInterface, "android")
      loadUrl(baseUrl)
    }
  }

  private fun initSetting() {
    // getDir creates these private app directories if they are missing; they hold the WebView's
    // databases, app cache and geolocation data.
    val dbPath = getDir("database", Context.MODE_PRIVATE).path
    val appCachePath = getDir("appcache", Context.MODE_PRIVATE).path
    val geoPath = getDir("geolocation", Context.MODE_PRIVATE).path

    wvX5Web?.apply {
      overScrollMode = View.OVER_SCROLL_NEVER
      settings.apply {
        // Compatibility mode lets the WebView load some insecure content on secure pages.
        mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        allowFileAccess = true
        try {
          // Wrapped separately, so a failure here is only printed and the remaining settings still
          // apply.
          javaScriptEnabled = true
        } catch (e: Throwable) {
          e.printStackTrace()
        }
        layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // support zoom
        setSupportZoom(true)
        builtInZoomControls = true
        displayZoomControls = false
        javaScriptCanOpenWindowsAutomatically = true
        loadsImagesAutomatically = true

        defaultTextEncodingName = "utf-8"
        setUserAgentString(userAgentString)
        useWideViewPort = true
        setSupportMultipleWindows(false)
        loadWithOverviewMode = true
        setAppCacheEnabled(true)
        databaseEnabled = true
        domStorageEnabled = true
        setGeolocationEnabled(true)
        setAppCacheMaxSize(Long.MAX_VALUE)
        setAppCachePath(appCachePath)
        databasePath = dbPath
        setGeolocationDatabasePath(geoPath)
        setPluginState(WebSettings.PluginState.ON_DEMAND)
        setRenderPriority(WebSettings.RenderPriority.HIGH)
        setNeedInitialFocus(true)
        // noCache comes from the Intent extra or the URL query; LOAD_DEFAULT uses the cache
        // according to the HTTP headers.
        cacheMode = if (noCache) {
          android.webkit.WebSettings.LOAD_NO_CACHE
        } else {
          android.webkit.WebSettings.LOAD_DEFAULT
        }
      }
      // A fully transparent background lets the layout behind the WebView show through until the
      // page paints.
      setBackgroundColor(Color.argb(0, 0, 0, 0))
      isVerticalScrollBarEnabled = false
      isHorizontalScrollBarEnabled = false

      // Cookies are turned on, including third-party cookies for this WebView, and then synced.
      CookieSyncManager.createInstance(this@MivaTixWebActivity)
      val cookieManager = CookieManager.getInstance()
      // 允许第三方Cookie
      cookieManager.setAcceptThirdPartyCookies(this, true)
      // 允许Cookie
      cookieManager.setAcceptCookie(true)
      // 同步Cookie
      CookieSyncManager.getInstance().sync()
    }
  }

  override fun onDestroy() {
    // Clears the pause flag, so a late onResume does not touch the WebView during teardown.
    isPuse = false

    wvX5Web?.apply {
      // Loads an empty document first, which stops the current page before its history, bridge and
      // clients are removed and the WebView is destroyed.
      loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
      clearHistory()
      removeAllViews()
      removeJavascriptInterface("android")
      setWebChromeClient(null)
      setWebViewClient(null)
      destroy()
    }

    // The bridge is torn down after the WebView, and then the view is taken out of its parent and
    // all references are cleared.
    webInterface?.onDestroy()
    (wvX5Web?.parent as? ViewGroup)?.removeView(wvX5Web)
    webChromeClient = null
    webViewClient = null
    countDownEnd = true
    wvX5Web = null
    webInterface = null
    super.onDestroy()
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // The Back key moves through the page history first and only uses the default behaviour once
    // there is nothing to go back to.
    if (keyCode == KeyEvent.KEYCODE_BACK && mBinding != null && wvX5Web != null && wvX5Web!!.canGoBack()) {
      wvX5Web?.goBack()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Hands the picked files on to the chooser made by the last file request; with no chooser,
    // nothing happens.
    webFileChooser?.onIntentResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
          requestCode: Int,
          permissions: Array<String>,
          grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // The chooser may have asked for permissions itself, so it gets the grant results too.
    webFileChooser?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onPause() {
    super.onPause()
    // Pauses the WebView together with the activity and marks it so onResume knows to resume it.
    wvX5Web?.onPause()
    isPuse = true
  }

  override fun onResume() {
    super.onResume()
    if (isPuse) {
      wvX5Web?.onResume()
      isPuse = false
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs every time the activity becomes visible, so the navigation bar is hidden again after
    // returning from another screen; color int 0 makes the status bar transparent.
    if (hideNavigationBar) {
      // 隐藏导航栏
      val immersionBar = ImmersionBar.with(this)
      immersionBar.statusBarColorInt(0)
      immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR)
      immersionBar.init()
    }
  }
}
