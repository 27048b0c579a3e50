/*
 * Adapts one object to twelve callback interfaces from UI, media, input and method-channel
 * libraries, and forwards each callback to the object held in target. Most callbacks cast target
 * to the one type they need, so an instance only works for the interface its target fits, and a
 * mismatch throws ClassCastException when the callback fires. The RefreshLayout refresh and
 * load-more callbacks also read kind to pick the screen that receives the call. The largest path,
 * onMethodCall, sends named channel calls to MainActivity and its sdkManager and answers through
 * the given CallResult.
 */
package app.bridge

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import android.content.ClipData
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.text.CuesWithTiming
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.common.collect.ImmutableList
import com.mivatix.box.ui.appeal.AppealChatMemberActivity
import com.mivatix.box.ui.appeal.AppealOrderChatActivity
import com.mivatix.box.ui.hall.SearchTaskActivity
import com.mivatix.box.ui.home.HomeFragment
import com.mivatix.box.ui.home.TaskListFragment
import com.mivatix.box.ui.me.MyTaskFragment
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.lib.base.binding.BindingSwipeRefreshLayoutKt
import com.mivatix.sdk.timcommon.component.PopupInputCard
import com.mivatix.sdk.tuichat.classicui.widget.profile.FriendProfileLayout
import com.ralsavex.app.EmbeddedWebViewActivity
import com.ralsavex.app.MainActivity
import com.ralsavex.app.MapCallback
import com.ralsavex.app.PlayerCompletionListener
import com.ralsavex.app.PlayerErrorListener
import com.ralsavex.app.R
import com.ralsavex.app.UmengInitializer
import com.ralsavex.app.RalsavexSdk
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.core2.ServiceHolder
import methodchannel.CallHandler
import methodchannel.CallResult
import messaging.ReplyHandler
import views.ViewMatcher
import java.util.Random
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * 按 [kind] 把各类回调转发给 [target]。
 */
class MultiTargetListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    Interpolator,
    Consumer<CuesWithTiming>,
    InputConnectionCompat.OnCommitContentListener,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    PopupInputCard.OnClickListener,
    CallHandler,
    ReplyHandler,
    ViewMatcher,
    OnRefreshListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnItemChildClickListener,
    OnLoadMoreListener {

    /**
     * [target] 为 Class 数组。
     */
    override fun matches(view: View): Boolean {
        // Matches when the view is an instance of at least one class in the array. An empty array
        // matches nothing.
        @Suppress("UNCHECKED_CAST")
        return (target as Array<Class<*>>).any { it.isInstance(view) }
    }

    /**
     * Treats target as an easing description string and looks up a fresh Easing interpolator for
     * it on every frame.
     */
    override fun getInterpolation(f: Float): Float {
        // Easing works in doubles, so the fraction is widened on the way in and narrowed on the
        // way out.
        return Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()
    }

    /**
     * Appends each cue batch to the ImmutableList.Builder in target, so the list holds them in
     * arrival order until the owner builds it.
     */
    override fun accept(value: CuesWithTiming) {
        (target as ImmutableList.Builder<CuesWithTiming>).add(value)
    }

    /**
     * Turns content committed by an input method, such as an image from a keyboard, into a
     * ContentInfoCompat and offers it to the View in target.
     */
    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // Read access is requested only when the input method sets the grant flag.
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            // If the permission request throws, the commit is refused with false and the content
            // is never handed to the view.
            runCatching { inputContentInfo.requestPermission() }.getOrElse { return false }
        }
        // The clip carries only the content URI, with the description supplied by the input
        // method.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // The link URI and the extras bundle are copied so receivers see the same metadata the
        // input method sent.
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()
        // performReceiveContent returns the part the view did not consume, so true means the view
        // took everything and false means part of it was left over.
        return ViewCompat.performReceiveContent(target as View, payload) == null
    }

    /**
     * Ignores target and kind and returns a random track selection for every adaptive definition.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // An unseeded Random means the chosen track can differ between runs.
        return RandomTrackSelection(definition.group, definition.tracks, definition.type, Random())
    }

    /**
     * Handles the reply to a forwarded key event and reports whether the other side consumed it.
     */
    override fun onReply(reply: Any?) {
        // Here target is another MultiTargetListener, and the key-event receiver is that
        // listener's own target.
        val handler = target as MultiTargetListener
        val handled = try {
            // A null reply counts as not handled. A non-null reply must be a JSONObject with a
            // boolean handled field.
            if (reply != null) (reply as JSONObject).getBoolean("handled") else false
        } catch (e: JSONException) {
            // If the field is missing or not a boolean, the error is logged and the event is
            // treated as not handled.
            Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            false
        }
        (handler.target as QikuOaidProvider).onKeyEventHandled(handled)
    }

    /**
     * Every failure thrown inside the when, including a failed cast, a require check or an
     * activity method that throws, is caught below and returned as a native_bridge_error. Names
     * with no branch get notImplemented.
     */
    override fun onMethodCall(call: ServiceHolder, result: CallResult) {
        val activity = target as MainActivity
        try {
            when (call.method as String) {
                "initTaskSdk" -> {
                    val sdkManager = activity.sdkManager
                    val userInfo = MainActivity.buildUserInfo(call)
                    sdkManager.initMtzdSdk(userInfo)
                    result.success(RalsavexSdk.providerStatus(true, true, true, false, "initialized"))
                }

                "listMtzdTasks" -> {
                    activity.sdkManager.listMtzdTasks(
                        activity,
                        MainActivity.buildUserInfo(call),
                        MapCallback(result, 1)
                    )
                }

                "listXuanshangwaTasks" -> {
                    activity.sdkManager.listXuanshangwaTasks(
                        activity,
                        MainActivity.buildUserInfo(call),
                        MapCallback(result, 2)
                    )
                }

                "listJinshangshangTasks" -> {
                    activity.sdkManager.listJinshangshangTasks(
                        MainActivity.buildUserInfo(call),
                        MapCallback(result, 0)
                    )
                }

                "openExternalTask" -> {
                    // A missing taskId or source becomes an empty string, and openTask2 receives
                    // the whole call as well.
                    val providerTaskId = (call.lookup("taskId") as String?).orEmpty()
                    val providerSource = (call.lookup("source") as String?).orEmpty()
                    val taskUrl = call.lookup("url") as String?
                    result.success(
                        activity.openTask2(
                            providerSource,
                            taskUrl.orEmpty(),
                            providerTaskId,
                            call
                        )
                    )
                }

                "shareInvite" -> {
                    // Every missing share field becomes an empty string. The result comes back
                    // later through MapCallback.
                    val platform = call.lookup("platform") as String? ?: ""
                    val extLink = call.lookup("url") as String? ?: ""
                    val title = call.lookup("title") as String? ?: ""
                    val text = call.lookup("description") as String? ?: ""
                    UmengInitializer.shareInvite(
                        activity,
                        platform,
                        extLink,
                        title,
                        text,
                        MapCallback(result, 3)
                    )
                }

                "getDeviceFingerprintInfo" -> {
                    result.success(activity.sdkManager.deviceFingerprintInfo())
                }

                "getDeviceInfo" -> {
                    result.success(activity.sdkManager.deviceInfo())
                }

                "getNativeAppInfo" -> {
                    result.success(MainActivity.appConfig)
                }

                "openUrl" -> {
                    // A blank or missing URL fails the require check. Its message is returned as
                    // the error text and no intent is started.
                    val url = call.lookup("url") as String? ?: ""
                    require(!url.isBlank()) { "下载地址为空" }
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(url))
                    activity.startActivity(intent)
                    result.success(mapOf("opened" to true))
                }

                "downloadAndInstallApk" -> {
                    val downloadUrl = call.lookup("url") as String? ?: ""
                    result.success(activity.startApkDownload(downloadUrl))
                }

                "getApkDownloadStatus" -> {
                    // If the call has no downloadId, the id stored on the activity is used. Any
                    // Number is accepted, so an Int id from the channel also works.
                    val statusId = (call.lookup("downloadId") as Number?)?.toLong()
                        ?: activity.downloadId
                    result.success(activity.queryDownloadStatus(statusId))
                }

                "openDownloadedApk" -> {
                    val openId = (call.lookup("downloadId") as Number?)?.toLong()
                        ?: activity.downloadId
                    result.success(activity.openDownloadedApk(openId))
                }

                "getInitialInviteCode" -> {
                    val launchIntent = activity.intent
                    // For example, a launch link with code=ab-12 c becomes "AB-12 C", then
                    // "AB12C". The result is cut to 32 characters, and an empty result falls back
                    // to the SDK default.
                    val rawCode = launchIntent?.data?.getQueryParameter("code").orEmpty()
                    val inviteCode = Pattern.compile("[^A-Z0-9]")
                        .matcher(rawCode.uppercase(Locale.ROOT))
                        .replaceAll("")
                        .let { it.take(32) }
                        .ifEmpty { activity.sdkManager.defaultInviteCode() }
                    result.success(mapOf("inviteCode" to inviteCode))
                }

                "getPrivacyConsent" -> {
                    result.success(mapOf("accepted" to activity.sdkManager.privacyConsent()))
                }

                "setPrivacyConsent" -> {
                    // Only a Boolean true counts as consent. A null value, a missing key or the
                    // string "true" all store false.
                    val accepted = call.lookup("accepted") == true
                    activity.sdkManager.setPrivacyConsent(accepted)
                    result.success(mapOf("accepted" to accepted))
                }

                "openEmbeddedUrl" -> {
                    val embeddedUrl = call.lookup("url") as String? ?: ""
                    val uri = Uri.parse(embeddedUrl)
                    // Only https URLs whose host is exactly pages.example are opened in the
                    // embedded web view. Everything else is returned as a bridge error.
                    if (uri.scheme != "https" || uri.host != "pages.example") {
                        throw IllegalArgumentException("embedded URL is not allowed")
                    }
                    activity.startActivity(
                        Intent(activity, EmbeddedWebViewActivity::class.java)
                            .putExtra("embedded_url", embeddedUrl)
                    )
                    result.success(mapOf("opened" to true))
                }

                "playCoinSound" -> {
                    // MediaPlayer.create returns null when the resource cannot be prepared. In
                    // that case nothing plays, but the reply still says played is true.
                    val player = MediaPlayer.create(activity, R.raw.coin_reward)
                    if (player != null) {
                        // The player is kept in the activity's list, and the completion and error
                        // listeners are given the activity.
                        activity.mediaPlayers.add(player)
                        player.setOnCompletionListener(PlayerCompletionListener(activity))
                        player.setOnErrorListener(PlayerErrorListener(activity))
                        player.start()
                    }
                    result.success(mapOf("played" to true))
                }

                "logDiagnostic" -> {
                    val message = call.lookup("message") as String? ?: ""
                    // The message is cut to 500 characters before it is logged. The call always
                    // succeeds with null.
                    Log.i("TaskerMain", "Flutter diagnostic: ${message.take(500)}")
                    result.success(null)
                }

                "pickImageDocument" -> {
                    activity.pickImage(result)
                }

                "saveFileToDownloads" -> {
                    // Missing or non-array bytes make the cast or the throw fail, so the call is
                    // reported as a bridge error.
                    val fileBytes = call.lookup("bytes") as ByteArray?
                        ?: throw IllegalArgumentException("file bytes missing")
                    val rawMimeType = call.lookup("mimeType") as String? ?: ""
                    // A blank MIME type falls back to a generic binary type. A blank name becomes
                    // tasker- followed by the current millis, with no extension.
                    val mimeType = if (rawMimeType.isBlank()) {
                        "application/octet-stream"
                    } else {
                        rawMimeType
                    }
                    val rawFileName = (call.lookup("fileName") as String?).orEmpty()
                    val fileName = if (rawFileName.isBlank()) {
                        "tasker-${System.currentTimeMillis()}"
                    } else {
                        rawFileName
                    }
                    result.success(activity.saveDownloadFile(fileBytes, fileName, mimeType))
                }

                "saveImageToGallery" -> {
                    val imageBytes = call.lookup("bytes") as ByteArray?
                        ?: throw IllegalArgumentException("image bytes missing")
                    val rawImageFileName = (call.lookup("fileName") as String?).orEmpty()
                    // Unlike plain files, a blank gallery name gets a .png suffix, for example
                    // tasker-invite-1700000000000.png.
                    val imageFileName = if (rawImageFileName.isBlank()) {
                        "tasker-invite-${System.currentTimeMillis()}.png"
                    } else {
                        rawImageFileName
                    }
                    result.success(activity.saveImageToGallery(imageBytes, imageFileName))
                }

                "consumeExternalHallRecovery" -> {
                    val launchIntent = activity.intent
                    // The flag is read and then removed from the launch intent, so only the first
                    // call after a launch can report recovered as true.
                    val recovered = launchIntent.getBooleanExtra(
                        "com.ralsavex.app.extra.RECOVERED_EXTERNAL_HALL",
                        false
                    )
                    launchIntent.removeExtra("com.ralsavex.app.extra.RECOVERED_EXTERNAL_HALL")
                    result.success(mapOf("recovered" to recovered))
                }

                "getSdkStatus" -> {
                    result.success(activity.sdkManager.sdkStatus())
                }

                "openMtzdMyTasks" -> {
                    result.success(
                        activity.sdkManager.openMyTasks(activity, MainActivity.buildUserInfo(call))
                    )
                }

                else -> result.notImplemented()
            }
        } catch (error: Throwable) {
            result.error("native_bridge_error", error.message, null)
        }
    }

    /**
     * Passes the confirmed popup text to the FriendProfileLayout in target.
     */
    override fun onClick(str: String) {
        FriendProfileLayout.onPopupInputConfirmed(target as FriendProfileLayout, str)
    }

    /**
     * kind 9 and 10 route to the two appeal chat screens and kind 12 refreshes HomeFragment. Any
     * other kind assumes target is a MyTaskFragment.
     */
    override fun onRefresh(conversation: RefreshLayout) {
        when (kind) {
            9 -> AppealChatMemberActivity.onRefresh(target as AppealChatMemberActivity, conversation)
            10 -> AppealOrderChatActivity.onRefreshLoad(target as AppealOrderChatActivity, conversation)
            12 -> (target as HomeFragment).refresh()
            else -> MyTaskFragment.onRefreshRequested(target as MyTaskFragment, conversation)
        }
    }

    /**
     * Here target is a no-argument function, which runRefresh runs when a swipe refresh is
     * triggered.
     */
    override fun onRefresh() {
        @Suppress("UNCHECKED_CAST")
        BindingSwipeRefreshLayoutKt.runRefresh(target as () -> Unit)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Passes the adapter, the clicked child view and its position to the TaskDetailActivity in
        // target.
        TaskDetailActivity.onStepChildClick(
            target as TaskDetailActivity,
            adapter,
            view,
            position
        )
    }

    override fun onLoadMore() {
        // kind 11 pages search results. Any other kind assumes target is a TaskListFragment.
        when (kind) {
            11 -> SearchTaskActivity.loadMoreSearchResults(target as SearchTaskActivity)
            else -> TaskListFragment.onLoadMoreRequested(target as TaskListFragment)
        }
    }
}
