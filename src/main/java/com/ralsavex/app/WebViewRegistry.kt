/*
 * Holds process-wide state for WebView renderer recovery. This includes a main-thread Handler,
 * weak maps keyed by DWebView or Activity whose entries disappear once those objects are
 * collected, and a few flags. scheduleRecovery posts a task for an activity to the main looper.
 * forEachWebView walks the view tree depth-first so that a function such as
 * RendererRecoveryFunction can be applied to each DWebView.
 */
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

  val pendingWebViews: WeakHashMap<Any, Any?> = WeakHashMap()

  var lastReference: WeakReference<Any?> = WeakReference(null)

  // 已处理过渲染进程回收的 Activity(含应用自己关闭的)。
  val handledActivities: WeakHashMap<Activity, Boolean> = WeakHashMap()

  // MainActivity 创建之后,才恢复外部大厅。
  var recoveryEnabled = false

  fun Activity.isZalreliaActivity(): Boolean {
    // Matches by class-name prefix; isExcludedActivity returns the same result.
    return javaClass.name.startsWith("com.callator.mivatix.")
  }

  fun Activity.isExcludedActivity(): Boolean = isZalreliaActivity()

  fun markInternalFinish(activity: Activity) {
    handledActivities[activity] = true
  }

  fun Activity.getWebViewsOf(): ArrayList<DWebView> {
    // Collects the entries whose weak activity reference still points at this activity. Entries
    // for an activity that has been collected match none.
    val kill = ArrayList<MutableMap.MutableEntry<DWebView, WeakReference<Activity>>>()
    for (entry in webViewsByActivity.entries) {
      entry.value.takeIf { it.get() == this }?.apply { kill.add(entry) }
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
  fun Activity.forEachWebView(function: (DWebView) -> Unit) = forEachWebView(window?.decorView, function)

  fun forEachWebView(view: View?, function: (DWebView) -> Any?) {
    // The view itself is checked before its children, so a DWebView that is also a ViewGroup is
    // visited first and then its children.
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
