package com.ralsavex.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.content.Intent
import androidx.media3.exoplayer.source.preload.b_2
import app.api.ProgressionUtils
import app.core2.Dispatcher
import app.core2.DownloadCallback
import app.core2.ExecutorHolder
import com.daldebex.xiaozhuanbang.ui.activity.BackgroundTask
import com.torravio.app.task.jtrw.mzqjtrw.activity.MzqJtrwWebActivity
import app.soltatra.entrance.MzqTaskEntrance
import app.web.UrlBuilder
import com.mivatix.lib.base.app.MivaTixUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import oaid.OaidHelper
import org.json.JSONArray
import org.json.JSONObject
import selbera.config.AppConfig
import selbera.context.AppContext

/**
 * The host's manager of the embedded task SDKs (mtzd, Xuanshangwa, Jinshangshang): their init with
 * the signed-in user, their task lists and pages, and the device and consent facts they ask for.
 */
class RalsavexSdk(private val application: Application) {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val preferences = application.getSharedPreferences("ralsavex_sdk", Context.MODE_PRIVATE)

    private val scope = MainScope()

    /** The user that initTaskSdk gave; null until then. */
    private var user: SdkUser? = null

    init {
        // The OAID lookup runs once; without an OAID it keeps a generated GUID.
        OaidHelper.initOaid(application, Dispatcher(null, OAID_LOOKUP))
    }

    /** The mtzd SDK's entrance, set up for the user by initTaskSdk; null until then. */
    @JvmField
    var mtzdEntrance: MzqTaskEntrance? = null

    /** Sets the mtzd SDK up with this app's id and key, the user, the device's OAID and the privacy consent. */
    fun initMtzdSdk(user: SdkUser) {
        mtzdEntrance = mtzdEntranceFor(application, user, OaidHelper.getOaid(application))
        this.user = user
    }

    /** The mtzd SDK's entrance on this context, set up with this app, the user and the privacy consent. */
    fun mtzdEntranceFor(context: Context, user: SdkUser, oaId: String?): MzqTaskEntrance {
        val entrance = MzqTaskEntrance(context)
        entrance.setAppId(mtzdAppId).setAppSecret(mtzdAppSecret).setUserId(user.userId).setOaId(oaId)
            .agreePrivacyStrategy(privacyConsent())
        return entrance
    }

    /** An mtzd task: the page at its URL, else the SDK's task page. */
    fun openMtzdTask(activity: Activity, user: SdkUser, url: String) {
        if (url.isEmpty()) {
            mtzdEntranceFor(activity, user, OaidHelper.getOaid(application)).openTask()
        } else {
            openMtzdPage(activity, url)
        }
    }

    fun sdkStatus(): Map<String, Any?> {
        val initialized = user != null
        return providerStatus(initialized, initialized, initialized, false, if (initialized) "initialized" else "not initialized")
    }

    /** The mtzd server's tasks for the user (its form POST, BackgroundTask case 6). */
    fun listMtzdTasks(activity: Activity, user: SdkUser, callback: MapCallback) {
        val params = hashMapOf<String, Any?>(
            "appId" to mtzdAppId,
            "appSecret" to mtzdAppSecret,
            "thirdUserId" to user.userId,
            "oaId" to OaidHelper.getOaid(application),
        )
        val answer = object : DownloadCallback {
            override fun onSuccess(result: String) {
                val list = JSONObject(result).optJSONObject("obj")?.optJSONArray("list") ?: JSONArray()
                val tasks = (0 until list.length()).map { i ->
                    val task = list.getJSONObject(i)
                    mapOf(
                        "externalTaskId" to task.optString("taskId"),
                        "source" to "mtzd",
                        "title" to task.optString("title"),
                        "rewardMoney" to task.optString("reward"),
                        "productName" to task.optString("packageName"),
                        "url" to task.optString("url"),
                    )
                }
                mainHandler.post { callback(mapOf("available" to true, "message" to "", "tasks" to tasks)) }
            }

            override fun onFailure(errorCode: Int, message: String, detail: String) {
                mainHandler.post { callback(failureResult(message)) }
            }

            override fun onError(errorCode: Int, message: String?, detail: String?, e: Exception?) {
                mainHandler.post { callback(failureResult(message.orEmpty())) }
            }
        }
        ExecutorHolder.executor.execute(BackgroundTask(params, ProgressionUtils.buildUrl("/appInfoController.do?getTaskList"), answer))
    }

    /**
     * Loads the Xuanshangwa hall's task list page for the user in a WebView kept out of sight on the
     * activity, and polls its script until the list is read, the polls run out or the page fails.
     */
    fun listXuanshangwaTasks(activity: Activity, user: SdkUser, callback: MapCallback) {
        AppContext.init(activity)
        AppConfig.setMtInfo(AppConfig.mtId, AppConfig.mtKey, user.userId)
        AppConfig.pageTarget = ""
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.visibility = View.INVISIBLE
        activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(webView, ViewGroup.LayoutParams(1, 1))
        val completed = Ref.BooleanRef()
        val poller = Ref.ObjectRef<(Int) -> Unit>()
        poller.element = TaskListPoller(completed, this, webView, activity, callback, poller)
        webView.webViewClient = CatalogWebViewClient(Ref.BooleanRef(), this, poller, completed, activity, webView, callback)
        webView.loadUrl(UrlBuilder.getInstance().buildUrl())
    }

    /** Reads the task-hall SDK's lists, the SDK inited and bound with the user. */
    fun listJinshangshangTasks(user: SdkUser, callback: MapCallback) {
        scope.launch {
            try {
                bindTaskHall(user)
            } catch (error: IllegalArgumentException) {
                callback(unavailableResult(error.message.orEmpty()))
                return@launch
            }
            JinshangshangTaskCatalog(this@RalsavexSdk, callback).load()
        }
    }

    /** Inits the task-hall SDK with this app's id and key, and binds the user. */
    fun bindTaskHall(user: SdkUser) {
        MivaTixUtil.init(application, taskHallAppId, taskHallSecretKey)
        MivaTixUtil.bindUser(user.userId)
    }

    /** Looks the user's my-task page up at the mtzd server (b_2), then MyTaskOpener opens it. */
    fun openMyTasks(activity: Activity, user: SdkUser): Map<String, Any?> {
        val oaId = OaidHelper.getOaid(application)
        mtzdEntranceFor(activity, user, oaId)
        ExecutorHolder.executor.execute(b_2(this, user, oaId, activity, 2))
        return mapOf("opening" to true)
    }

    fun deviceFingerprintInfo(): Map<String, Any?> = mapOf(
        "androidId" to androidId(),
        "brand" to Build.BRAND,
        "manufacturer" to Build.MANUFACTURER,
        "model" to Build.MODEL,
        "device" to Build.DEVICE,
        "product" to Build.PRODUCT,
        "hardware" to Build.HARDWARE,
        "fingerprint" to Build.FINGERPRINT,
        "sdkInt" to Build.VERSION.SDK_INT,
        "release" to Build.VERSION.RELEASE,
    )

    /** The device id is the OAID, else the android id, else the GUID that the OAID lookup kept. */
    fun deviceInfo(): Map<String, Any?> {
        val oaid = OaidHelper.getOaid(application)
        val androidId = androidId()
        val guid = application.getSharedPreferences("GUID", Context.MODE_PRIVATE).getString("uuid", "").orEmpty()
        return mapOf(
            "oaid" to oaid,
            "androidId" to androidId,
            "guid" to guid,
            "deviceId" to oaid.ifEmpty { androidId.ifEmpty { guid } },
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
        )
    }

    /** The invite code when the launch brought none: this build carries no channel code. */
    fun defaultInviteCode(): String = ""

    fun privacyConsent(): Boolean = preferences.getBoolean(KEY_PRIVACY_CONSENT, false)

    fun setPrivacyConsent(accepted: Boolean) {
        preferences.edit().putBoolean(KEY_PRIVACY_CONSENT, accepted).apply()
        mtzdEntrance?.agreePrivacyStrategy(accepted)
    }

    private fun androidId(): String {
        val id = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        // The one id that many devices share counts as none.
        return if (id == null || id == "9774d56d682e549c") "" else id
    }

    companion object {
        private const val OAID_LOOKUP = 1
        private const val KEY_PRIVACY_CONSENT = "privacy_consent"

        /** This app's id and secret key at the task-hall SDK (Jinshangshang); the start sets them. */
        @JvmField
        var taskHallAppId: String? = null

        @JvmField
        var taskHallSecretKey: String? = null

        /** The keys of the control parameters that may carry the mtzd my-task URL, first wins. */
        @JvmField
        val missionUrlKeys: List<String> = listOf("asoSdkMyMissionUrl", "myMissionUrl", "myTaskUrl")

        @JvmStatic
        fun isClaimTaskUrl(url: String?): Boolean =
            url != null && (url.startsWith("https://") || url.startsWith("http://"))

        /** This app's id and secret key at the mtzd SDK (the values of b_2's lookup); a setting. */
        @JvmField
        var mtzdAppId: String = "YOUR_APP_ID"

        @JvmField
        var mtzdAppSecret: String = "YOUR_APP_SECRET"

        /** The mtzd task page at url. */
        @JvmStatic
        fun openMtzdPage(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, MzqJtrwWebActivity::class.java).putExtra("url", url).putExtra("openType", "url"))
        }

        /** The my-task page beside the SDK's task page; null when that is no web address. */
        @JvmStatic
        fun buildMyTaskUrl(sdkTaskUrl: String): String? {
            if (!isClaimTaskUrl(sdkTaskUrl)) return null
            return sdkTaskUrl.substringBeforeLast('/') + "/myTask"
        }

        @JvmStatic
        fun providerStatus(
            initialized: Boolean,
            userBound: Boolean,
            available: Boolean,
            failed: Boolean,
            message: String,
        ): Map<String, Any?> = mapOf(
            "initialized" to initialized,
            "userBound" to userBound,
            "available" to available,
            "failed" to failed,
            "message" to message,
        )

        /** The list could not be read: the page failed. */
        @JvmStatic
        fun failureResult(message: String): Map<String, Any?> =
            mapOf("available" to false, "error" to true, "message" to message, "tasks" to emptyList<Any>())

        /** The provider gave no list now. */
        @JvmStatic
        fun unavailableResult(message: String): Map<String, Any?> =
            mapOf("available" to false, "message" to message, "tasks" to emptyList<Any>())

        /** The first of the keys whose value is a non-blank string, else "". */
        @JvmStatic
        fun optFirstNonBlank(item: JSONObject, vararg keys: String): String {
            for (key in keys) {
                val value = if (item.isNull(key)) "" else item.optString(key).trim()
                if (value.isNotEmpty()) return value
            }
            return ""
        }

        /**
         * Answers a web-page task list once: later answers of the same load are dropped, and the page's
         * WebView is taken down on the main thread.
         */
        @JvmStatic
        fun finishOnce(
            completed: Ref.BooleanRef,
            owner: RalsavexSdk,
            activity: Activity,
            webView: WebView,
            onResult: (Map<String, Any?>) -> Unit,
            result: Map<String, Any?>,
        ) {
            if (completed.element) return
            completed.element = true
            owner.mainHandler.post {
                webView.stopLoading()
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.destroy()
                onResult(result)
            }
        }
    }
}
