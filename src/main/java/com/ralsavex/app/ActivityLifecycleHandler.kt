/*
 * Application-wide lifecycle callbacks that keep embedded `DWebView`s in step with their host
 * activity. All shared state lives in `WebViewRegistry`. Mode 0 watches "excluded" activities. It
 * pauses and resumes their web views, and it finishes any such activity the system restores before
 * `MainActivity` has been created, which is what turns `recoveryEnabled` on. Any other mode
 * watches Zalrelia activities. It pauses and resumes their web views, asks for recovery on create
 * and on resume, and drops their registry entries on destroy.
 */
package com.ralsavex.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.callator.mivatix.core.ui.webview.dsbridge.DWebView
import com.ralsavex.app.WebViewRegistry.forEachWebView
import com.ralsavex.app.WebViewRegistry.getWebViewsOf
import com.ralsavex.app.WebViewRegistry.isExcludedActivity
import com.ralsavex.app.WebViewRegistry.isZalreliaActivity
import com.ralsavex.app.WebViewRegistry.mainHandler
import com.ralsavex.app.WebViewRegistry.markInternalFinish
import com.ralsavex.app.WebViewRegistry.pendingWebViews
import com.ralsavex.app.WebViewRegistry.recoveryEnabled
import com.ralsavex.app.WebViewRegistry.scheduleRecovery
import com.ralsavex.app.WebViewRegistry.webViewsByActivity

class ActivityLifecycleHandler(private val mode: Int) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        when (mode) {
            0 -> {
                if (activity is MainActivity) {
                    recoveryEnabled = true
                } else if (!recoveryEnabled && activity.isExcludedActivity()) {
                    Log.w("ExternalHallRecovery", "provider Activity restored before MainActivity: ${activity.javaClass.name}")
                    // Finishing is posted so that it runs after `onCreate` returns.
                    // `markInternalFinish` runs first so the registry can tell this finish apart
                    // from one the user caused.
                    mainHandler.post {
                        markInternalFinish(activity)
                        activity.finish()
                    }
                }
            }
            else -> {
                if (activity.isZalreliaActivity()) {
                    scheduleRecovery(activity, 0)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        when (mode) {
            0 -> {}
            else -> {
                if (!activity.isZalreliaActivity()) return
                // Removes every mapping whose stored reference resolves to this activity, so
                // destroyed activities are not kept in `webViewsByActivity`.
                webViewsByActivity.entries.removeAll { it.value.get() == activity }
                pendingWebViews.remove(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        when (mode) {
            0 -> {
                // A finishing or destroyed activity is skipped, so its web views are not called
                // while they are being torn down.
                if (activity.isExcludedActivity() && !activity.isFinishing && !activity.isDestroyed) {
                    activity.forEachWebView(DWebView::onPause)
                }
            }
            else -> {
                if (!activity.isZalreliaActivity()) return
                // Each call is wrapped on its own, so one failing web view does not stop the rest
                // from pausing.
                activity.getWebViewsOf().forEach { webView ->
                    runCatching { webView.onPause() }
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        when (mode) {
            0 -> {
                if (!activity.isExcludedActivity()) return
                activity.forEachWebView(DWebView::onResume)
            }
            else -> {
                if (!activity.isZalreliaActivity()) return
                activity.getWebViewsOf().forEach { webView ->
                    runCatching { webView.onResume() }
                }
                // Recovery is requested on every resume as well as on creation.
                scheduleRecovery(activity, 0)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    /**
     * Mode 0 also pauses on stop, so a web view still gets paused if its pause was skipped. Other
     * modes do nothing here.
     */
    override fun onActivityStopped(activity: Activity) {
        when (mode) {
            0 -> {
                if (activity.isExcludedActivity() && !activity.isFinishing && !activity.isDestroyed) {
                    activity.forEachWebView(DWebView::onPause)
                }
            }
            else -> {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
