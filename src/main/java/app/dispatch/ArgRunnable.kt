/*
 * Wraps one deferred call and its two untyped arguments so the call can be posted as a Runnable.
 * The constructor only stores a kind code; run() casts first and second to the types that kind
 * needs and calls the matching handler. A wrong argument pair is therefore not caught at
 * construction and fails with ClassCastException only when the task runs. Any kind without its own
 * branch, such as 1, 3 to 13 or anything above 26, goes to the ChatSender branch.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.callator.mivatix.core.ui.MainActivity
import com.mivatix.box.ui.store.detail.ViewPictureVideoActivity
import com.mivatix.sdk.timcommon.bean.TUIMessageBean
import com.mivatix.sdk.tuichat.TUIChatService
import com.mivatix.sdk.tuichat.classicui.page.TUIBaseChatFragment
import com.mivatix.sdk.tuichat.classicui.widget.ChatView
import com.mivatix.sdk.tuichat.component.camera.view.CameraInterface
import com.mivatix.sdk.tuichat.component.progress.ProgressPresenter
import com.mivatix.sdk.tuichat.presenter.ChatPresenter
import com.ralsavex.app.ChannelTwoWebViewActivity
import com.ralsavex.app.MapCallback
import com.ralsavex.app.WebViewRegistry
import selbera.message.JsonMessageHandler
import org.json.JSONObject
import chat.ChatSender
import chatdata.ChatMessage

/** 带两个对象参数的 Runnable 容器，按 kind 选择行为 */
class ArgRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
      0 -> JsonMessageHandler.handleJson(first as JsonMessageHandler, second as JSONObject)
      2 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
      14 -> (first as RemovalListener<Any?, Any?>).onRemoval(second as RemovalNotification<Any?, Any?>)
      15 -> ViewPictureVideoActivity.selectPath(first as String, second as ViewPager)
      16 -> TUIChatService.notifyMessage(first as String, second as TUIMessageBean)
      // second is passed on without a cast, so any object or null is accepted here.
      17 -> TUIBaseChatFragment.onResult(first as TUIBaseChatFragment, second)
      18 -> ChatView.applyBackground(first as ChatView, second as Drawable?)
      19 -> CameraInterface.finishStopRecord(first as CameraInterface, second as CameraInterface.StopRecordCallback?)
      20 -> ProgressPresenter.notifyProgress(first as ProgressPresenter.ProgressListener, second as Int?)
      21 -> ChatPresenter.onMessageUpdated(first as ChatPresenter, second as TUIMessageBean?)
      22 -> ChatPresenter.onMessagesLoaded(first as ChatPresenter, second as List<*>)
      23 -> {
    val activity = first as ChannelTwoWebViewActivity
    val url = second as String
    activity.webView.loadUrl(url)
}
      // Kinds 24 and 25 do exactly the same thing.
      24 -> (first as MapCallback).invoke(second as Map<String, Any?>)
      25 -> (first as MapCallback).invoke(second as Map<String, Any?>)
      26 -> {
    // For kind 26 the activity may be null, and null is handled the same way as a finishing or
    // destroyed activity.
    val activity = first as Activity?
    val webView = second as WebView
    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
        // 每个 Activity 只处理一次回收
        if (WebViewRegistry.handledActivities.put(activity, true) != true) {
            // Only MainActivity gets a recovery attempt, and an exception thrown by recoverHall
            // counts as a failure, exactly as for any other activity type.
            val recovered = if (activity is MainActivity) {
                runCatching { activity.recoverHall() }.isSuccess
            } else {
                false
            }
            // If recovery was not attempted or failed, the activity is finished; the toast below
            // is shown in both cases.
            if (!recovered) {
                activity.finish()
            }
            // Uses the stored Application when the reference still holds one, otherwise falls back
            // to the activity's application context.
            val context: Context? = WebViewRegistry.lastReference.get() as Application?
            Toast.makeText(context ?: activity.applicationContext,
                "\u4efb\u52a1\u5927\u5385\u9875\u9762\u5df2\u88ab\u7cfb\u7edf\u56de\u6536\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165",
                Toast.LENGTH_LONG).show()
        }
    } else {
        // Stops loading, detaches the view from its parent and clears its children, then destroys
        // it last. Any Throwable is caught and ignored, so a teardown failure does not escape
        // run().
        try {
            webView.stopLoading()
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.removeAllViews()
            webView.destroy()
        } catch (e: Throwable) {
        }
    }
}
            else -> (first as ChatSender).send(second as ChatMessage)
        }
    }
}
