/*
 * A single Function1 whose kind selects one of two jobs. Kind 0 takes a DWebView as p1, sets the
 * shared BooleanRef, and installs recovery on the view if it has none yet. To do that it finds the
 * nearest WebViewWrapper ancestor, sets RendererGoneRecoveryClient, and records the activity in
 * WebViewRegistry.webViewsByActivity. Any other kind removes the Runnable held in context from the
 * HandlerHolder's handler.
 */
package com.ralsavex.app

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.callator.mivatix.core.ui.webview.WebViewWrapper
import com.callator.mivatix.core.ui.webview.dsbridge.DWebView
import handlers.HandlerHolder
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

// kind 0:为 Activity 视图树中的 DWebView 安装渲染进程崩溃恢复;其他:从 Handler 移除挂起的 Runnable。
class RendererRecoveryFunction(
        val kind: Int,
        val state: Any?,
        val context: Any?
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val installedRef = (state as Ref.BooleanRef)
        val activity = context as Activity
        val webView = p1 as DWebView
        val registry = WebViewRegistry.webViewsByActivity
        // The flag is set for every DWebView passed in, even when nothing new gets installed.
        installedRef.element = true
        // From API 26 the current webViewClient can be read, so its type shows whether recovery is
        // already present. Below API 26 the registry serves as the record.
        val needsInstall =
                if (Build.VERSION.SDK_INT >= 26) {
                  webView.webViewClient !is RendererGoneRecoveryClient
                } else {
                  !registry.containsKey(webView)
                }
        if (needsInstall) {
          var wrapper: WebViewWrapper? = null
          var current = webView.parent
          while (current != null) {
            if (current is WebViewWrapper) {
              wrapper = current
              break
            }
            current = (current as? View)?.parent
          }
          // Without a WebViewWrapper ancestor nothing is installed or registered, so a later call
          // tries again.
          if (wrapper != null) {
            webView.webViewClient = RendererGoneRecoveryClient(wrapper, activity)
            registry[webView] = WeakReference(activity)
            try {
              WebView.setWebContentsDebuggingEnabled(false)
            } catch (ignored: Throwable) {
            }
            Log.i(
                "XuanshangwaRecovery",
                "installed renderer recovery for ${activity.javaClass.simpleName}",
            )
          }
        }
      }
      else -> {
        val holder = (state as HandlerHolder)
        val runnable = context as Runnable
        holder.handler.removeCallbacks(runnable)
      }
    }
    return Unit
  }
}
