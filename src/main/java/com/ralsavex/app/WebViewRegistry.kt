package com.ralsavex.app

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.callator.mivatix.core.ui.webview.dsbridge.DWebView
import app.dispatch.IntObjectRunnable
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

object WebViewRegistry {
  val installed = AtomicBoolean(false)

  val mainHandler: Handler = Handler(Looper.getMainLooper())

  // 已安装渲染进程恢复的 DWebView 及其所属 Activity(弱引用)。
  val webViewsByActivity: MutableMap<DWebView, WeakReference<Activity>> = WeakHashMap()

  val pendingWebViews: WeakHashMap<DWebView, Any?> = WeakHashMap()

  var lastReference: WeakReference<Any?> = WeakReference(null)

  fun isZalreliaActivity(activity: Activity): Boolean {
    return activity.javaClass.name.startsWith("com.callator.mivatix.")
  }

  fun getWebViewsOf(activity: Activity): ArrayList<DWebView> {
    val kill = ArrayList<MutableMap.MutableEntry<DWebView, WeakReference<Activity>>>()
    for (entry in webViewsByActivity.entries) {
      entry.value.takeIf { it.get() == activity }?.apply { kill.add(entry) }
    }
    val result = ArrayList<DWebView>(kill.size)
    for (entry in kill) {
      result.add(entry.key)
    }
    return result
  }

  fun scheduleRecovery(
      activity: Activity,
      t: Int,
  ) {
    val task = IntObjectRunnable(activity, t,
      7)
    mainHandler.postDelayed(
        task,
      (if (t ==
          0)
        0L
      else
        100L),
    )
  }

  // 递归遍历视图树,对每个 DWebView 调用 function。
  fun forEachWebView(view: View?, function: RendererRecoveryFunction) {
    if (view is DWebView) {
      function.invoke(view)
    }
    if (view is ViewGroup) {
      val vg = view
      var i = 0
      val childCount = vg.childCount
      while (i < childCount) {
        forEachWebView(vg.getChildAt(i), function)
        i++
      }
    }
  }
}
