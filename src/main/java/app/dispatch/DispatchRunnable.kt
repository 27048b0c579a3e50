/*
 * Single-argument counterpart to ArgRunnable: the constructor stores one target and a kind code,
 * and run() casts the target to the type that kind needs. Kind 9 drains a shared queue one task
 * per executor submission, and kinds 17 and 21 check state before acting so that a late or
 * repeated post does nothing. Kinds without their own branch, such as 1 to 8, 20 or anything above
 * 22, call ResultHolder.complete.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import tasks.SerialTaskState
import com.mivatix.box.ui.common.UploadFileUtilUploadFile1
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.sdk.tuichat.classicui.widget.input.InputView
import com.mivatix.sdk.tuichat.component.camera.view.CameraView
import com.mivatix.sdk.tuichat.component.pinned.GroupPinnedView
import com.ralsavex.app.CatalogWebViewClient
import com.ralsavex.app.MainActivity
import engine.EngineHolder
import gallery.HandlerRegistry
import selbera.gallery.event.EventData
import kotlin.jvm.internal.Ref
import selbera.result.ResultHolder
import selbera.message.JsonMessageHandler
import org.json.JSONObject
import pending.PendingFlag

/**
 * 单参数回调的统一容器：按 [kind] 选择要执行的行为，[target] 为回调所需的对象。
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
      0 -> JsonMessageHandler.dispatchJson(target as JSONObject)
      9 -> {
    val t = target as SerialTaskState
    val ex = t.executor
    val q = t.queue
    val running = t.running
    // 串行执行：同一时间只取一个任务运行，队列未空时再次投递自身
    if (running.compareAndSet(false, true)) {
        try {
            (q.poll() as Runnable?)?.run()
        } finally {
            // The flag is cleared in finally so a task that throws does not leave it stuck. A
            // non-empty queue then submits a fresh kind-9 runnable, so a queue of three tasks is
            // drained over three separate executor submissions.
            running.set(false)
            if (q.isNotEmpty()) ex.execute(DispatchRunnable(t, kind = 9))
        }
    }
}
      10 -> UploadFileUtilUploadFile1.invokeCallback(target as () -> Unit)
      11 -> TaskDetailActivity.onTaskLoaded(target as TaskDetailActivity)
      12 -> ToastUtil.showToast(target as String?)
      13 -> ToastUtil.showToastText(target as CharSequence?)
      14 -> (target as InputView).hideSoftInput()
      15 -> CameraView.refreshView(target as CameraView)
      16 -> GroupPinnedView.PinnedMessageListPopWindow.dismissWindow(target as GroupPinnedView.PinnedMessageListPopWindow)
      17 -> {
    val activity = target as Activity
    // A destroyed activity is skipped. Otherwise it finishes itself and launches MainActivity with
    // SINGLE_TOP and CLEAR_TOP, which reuse an existing instance and clear the activities above
    // it, and adds a boolean extra that marks the launch as a recovery.
    if (!activity.isDestroyed) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("com.ralsavex.app.extra.RECOVERED_EXTERNAL_HALL", true)
        activity.finish()
        activity.startActivity(intent)
    }
}
      18 -> CatalogWebViewClient.finishPending(target as Ref.ObjectRef<*>)
      19 -> (target as EngineHolder).loader.flutterJni.prefetchDefaultFontManager()
      21 -> {
    val flag = target as PendingFlag
    // execute runs at most once: both flags are switched before the call, so a repeated or
    // re-entrant post sees handled set and skips.
    if (!flag.handled && flag.pending) { flag.pending = false; flag.handled = true; flag.execute() }
}
      22 -> HandlerRegistry.dispatch(target as EventData)
            else -> ResultHolder.complete(target as ResultHolder)
        }
    }
}
