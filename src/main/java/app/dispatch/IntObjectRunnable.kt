/*
 * Carries an Int next to the target, and run() picks its behaviour from the kind code, as the
 * other dispatch runnables do. Kind 7 retries a WebView scan by rescheduling itself with value
 * increased by one until a match is found or the count reaches 20. Kinds 8 and above, and negative
 * kinds, fall into the last branch, which reads value as bit flags.
 */
package app.dispatch

import android.app.Activity
import androidx.core.content.res.ResourcesCompat
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import callbacks.UploadCallback
import com.mivatix.sdk.tuichat.component.progress.ProgressPresenter
import com.mivatix.sdk.tuichat.presenter.ChatFileDownloadProxy
import com.ralsavex.app.ChannelTwoWebViewActivity
import com.ralsavex.app.RendererRecoveryFunction
import com.ralsavex.app.WebViewRegistry
import app.bridge.EmbedderUtils
import sdk.openapi.SdkHub
import io.flutter.plugin.platform.d_2
import methodchannel.MethodChannelHelper
import kotlin.jvm.internal.Ref
import selbera.message.JsonMessageHandler
import java.util.Arrays

/** 一个 int 与一个对象参数的 Runnable 容器，按 kind 选择行为 */
class IntObjectRunnable(val target: Any?, val value: Int, val kind: Int) : Runnable {

    /**
     * Takes the arguments in the order (value, target) and always uses kind 4.
     */
    constructor(value: Int, target: Any?) : this(target, value, 4)

    override fun run() {
        when (kind) {
      0 -> JsonMessageHandler.reportCode(target as String?, value)
      1 -> (target as ResourcesCompat.FontCallback).onFontRetrievalFailed(value)
      // Any non-zero value counts as enabled.
      2 -> (target as AudioRendererEventListener.EventDispatcher).skipSilenceEnabledChanged(value != 0)
      3 -> ProgressPresenter.updateProgress(target as ProgressPresenter.ProgressListener, value)
      4 -> ChatFileDownloadProxy.notifyDownload(value, target)
      // value is inserted into the JavaScript call as a decimal integer literal.
      5 -> (target as ChannelTwoWebViewActivity).webView.evaluateJavascript("javascript:CheckInstall_Return($value)", null)
      6 -> {
    // A null element throws the same exception as reading an unset lateinit property; otherwise
    // the element is delivered along with value and the constant 1.
    val poll = (target as Ref.ObjectRef<*>).element
        ?: throw UninitializedPropertyAccessException("lateinit property poll has not been initialized")
    EmbedderUtils.deliver(value, 1, poll as UploadCallback)
}
      7 -> {
    val activity = target as Activity
    if (!activity.isFinishing && !activity.isDestroyed) {
        val started = WebViewRegistry.installed
        val found = Ref.BooleanRef()
        val window = activity.window
        // found starts false and is handed to the callback together with the activity; the decor
        // view may be null if the activity has no window.
        WebViewRegistry.forEachWebView(window?.decorView, RendererRecoveryFunction(0, found, activity))
        // 未找到时继续重试，最多 20 次
        if (!found.element && value < 20) {
            WebViewRegistry.scheduleRecovery(activity, value + 1)
        }
    }
}
            else -> {
        val hub: SdkHub = (target as d_2).b.b
        // Only bit 4 matters: value 2 has it clear and sends true, while value 6 has it set and
        // sends false; both paths call the same method.
        if ((value and 4) == 0) {
            (hub.secondary as MethodChannelHelper).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(true), null)
        } else {
            (hub.secondary as MethodChannelHelper).invokeMethod("SystemChrome.systemUIChange", Arrays.asList(false), null)
        }
    }
        }
    }
}
