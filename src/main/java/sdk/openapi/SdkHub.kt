/*
 * Bundles several unrelated roles into one class, chosen by the kind passed to the constructor: an
 * HTTP service with timeouts, a download-task canceller, a keystore-backed AES key store, Flutter
 * method-channel dispatch and replies, a router between two platform-view controllers, an OAID
 * fallback that makes sure a GUID is stored, an Rx mapping observer, a Retrofit call adapter and
 * two Flow wrappers. Every role keeps its state in the two untyped fields primary and secondary.
 * Each method casts those fields to the types its role expects, so a method called on a hub built
 * for another role generally fails with a cast or null error. Only the one-argument Int
 * constructor runs kind-specific setup; the other constructors call the primary constructor and
 * then fill the fields themselves. The companion adds a lazily built shared HTTP hub and static
 * decoders that turn platform-channel JSON into orientation codes, overlay lists, UI-mode codes
 * and system-chrome styles.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sdk.openapi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import authflow.AuthRequests
import calladapter.ExecutorBoundCall
import retrofit2.Call
import retrofit2.CallAdapter
import java.util.Objects
import com.callator.mivatix.core.data.model.XSListener
import com.ralsavex.app.SdkUser
import io.reactivex.disposables.Disposable
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import enums.EnumInts
import io.reactivex.exceptions.Exceptions
import app.core2.Dispatcher
import app.core2.ServiceHolder
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.plugin.platform.PlatformViewsAccessibilityDelegate
import io.flutter.plugin.platform.PlatformViewsController2
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.view.AccessibilityBridge
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.lang.reflect.Type
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.Executor
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import messaging.MessageBus
import messaging.ReplySink
import methodchannel.BinaryCallCodec
import methodchannel.CallHandler
import methodchannel.CallResult
import methodchannel.EnvelopeEncoder
import methodchannel.IncomingMessageHandler
import methodchannel.JsonCallCodec
import methodchannel.MethodChannelHelper
import oaid.OaidException
import oaid.OaidHelper
import oaid.OaidListener
import oaid.OaidSource
import observer.SdkInitConfig
import io.reactivex.SingleObserver
import openauth.LoginAgent
import openconfig.LoginOptions
import auth.AuthCallback
import openlog.ActivityResultHandler
import openutil.ChannelReader
import openutil.DeviceProfile
import openutil.PackagePaths
import openutil.SdkSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import platformchannel.BundleParams
import platformchannel.MethodResult
import platformchannel.OverlayType
import platformchannel.ViewChannelHandler
import platformchannel.ViewCreationRequest
import platformchannel.ViewResizeRequest
import platformchannel.ViewTouch
import platformview.Holder
import platformchannel.ViewBufferResized
import prefs.PreferencesFlowCollector
import relay.RelaySource
import uistyle.BrightnessCodes
import uithread.UiThreadListener
import android.view.View

/**
 * kind records which role the instance plays; the primary constructor stores only kind, so primary
 * and secondary stay null until a secondary constructor sets them.
 */
class SdkHub(@JvmField val kind: Int, flag: Boolean) :
    CallAdapter<Any?, Any>,
    XSListener,
    PlatformViewsAccessibilityDelegate,
    ViewChannelHandler,
    OaidListener,
    SingleObserver<Any>,
    IncomingMessageHandler,
    CallResult,
    Flow<Any?>,
    SdkInitConfig {

    /**
     * Role-dependent first slot, holding for example the HTTP client, the SharedPreferences, the
     * main Handler, the MethodChannelHelper or the PlatformViewsController2, depending on the
     * constructor used.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Role-dependent second slot, holding for example SdkSettings, the KeyStore, a downstream
     * SingleObserver, the ReplySink or the PlatformViewsController.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Only this constructor branches on kind: 7 gets two empty lists, 21 gets a main-looper
     * Handler for cancelTasks, and every other value, including the 0 used by getInstance, gets an
     * HTTP client.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            7 -> {
                secondary = ArrayList<Any?>()
                primary = ArrayList<Any?>()
            }

            21 -> {
                val handler = Handler(Looper.getMainLooper())
                primary = handler
                // secondary gets a UiThreadListener built around the same main-looper Handler that
                // primary holds.
                secondary = UiThreadListener(handler)
            }

            else -> {
                // The parts are joined with underscores: API level 30, model X and release 11 give
                // AndroidSDK_30_X_11.
                val userAgent = "AndroidSDK_" + Build.VERSION.SDK + "_" + DeviceProfile.current.model + "_" +
                    Build.VERSION.RELEASE
                try {
                    // A NoClassDefFoundError, such as when OkHttpOpenClient cannot be loaded, and
                    // any other Throwable are only logged and leave primary null.
                    primary = OkHttpOpenClient(userAgent)
                } catch (e: NoClassDefFoundError) {
                    ActivityResultHandler.error("openSDK_LOG.OpenHttpService", "initClient okHttp catch error", e)
                } catch (e: Throwable) {
                    ActivityResultHandler.error("openSDK_LOG.OpenHttpService", "initClient okHttp catch throwable", e)
                }
                // Fall back to the URLConnection client when the OkHttp one is unavailable.
                if (primary == null) {
                    primary = UrlConnectionClient(userAgent)
                }
            }
        }
    }

    /**
     * Role 20 keeps the application context rather than the passed one, so an Activity passed here
     * is not retained; primary holds the task string.
     */
    constructor(context: Context, task: String?) : this(20, false) {
        secondary = context.applicationContext
        primary = task
    }

    /**
     * Stores both slots exactly as given and skips the kind-specific setup of the Int constructor.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?, flag: Boolean) : this(kind, false) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Role 16 installs ActivityResultHandler(this, 29) as the logger's callback, so the logger
     * keeps a reference to this hub.
     */
    constructor(relay: RelaySource?, logger: ActivityResultHandler) : this(16, false) {
        secondary = relay
        primary = logger
        logger.callback = ActivityResultHandler(this, 29)
    }

    /**
     * secondary comes before primary in this parameter list, the reverse of the four-argument
     * constructor.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) : this(kind, false) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Role 6 sets up keystore-backed key storage. A missing KEYSTORE_AES alias marks the first
     * run: the stored IV is cleared, and the RSA pair is created before the AES key because
     * generateAesKey reads that alias's certificate.
     */
    constructor(context: Context) : this(6, false) {
        try {
            val sharedPreferences = context.getSharedPreferences("KEYSTORE_SETTING", 0)
            primary = sharedPreferences
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            secondary = keyStore
            // An AndroidKeyStore instance must be loaded before it can be queried.
            keyStore.load(null)
            if (!keyStore.containsAlias("KEYSTORE_AES")) {
                sharedPreferences.edit().putString("PREF_KEY_IV", "").apply()
                generateKeyPair()
                generateAesKey()
            }
        } catch (e: Exception) {
            // Failures are only logged. Fields assigned before the failure stay set, and the
            // constructor returns normally.
            ActivityResultHandler.getInstance().log(2, "KEYSTORE", "Exception", e)
        }
    }

    /**
     * Registers the flutter/processtext channel with the binary codec. The channel helper itself
     * is not kept; only the PackageManager is stored, in secondary.
     */
    constructor(messenger: MessageBus, packageManager: PackageManager) : this(11, false) {
        val handler = Dispatcher(this, 22)
        secondary = packageManager
        MethodChannelHelper(messenger, "flutter/processtext", BinaryCallCodec.shared).setCallHandler(handler)
    }

    /**
     * Registers flutter/platform with the JSON codec and keeps the channel in secondary. The
     * Dispatcher handler is built first and holds a reference to this hub.
     */
    constructor(messenger: MessageBus) : this(10, false) {
        val handler = Dispatcher(this, 21)
        val methodChannel = MethodChannelHelper(messenger, "flutter/platform", JsonCallCodec.shared)
        secondary = methodChannel
        methodChannel.setCallHandler(handler)
    }

    /**
     * Kind 17 runs the upstream Flow in secondary through catchImpl, and a returned exception is
     * passed to the handler lambda in primary with the collector as receiver. Every other kind
     * collects secondary through a PreferencesFlowCollector keyed by the Preferences.Key in
     * primary.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            17 -> {
                val exception = (secondary as Flow<Any?>).catchImpl(collector)
                if (exception != null) {
                    (primary as suspend FlowCollector<Any?>.(Throwable) -> Unit).invoke(collector, exception)
                }
            }

            else -> {
                (secondary as Flow<Any?>).collect(
                    PreferencesFlowCollector(collector, primary as Preferences.Key<*>, 2)
                )
            }
        }
    }

    /**
     * Delegates to the HTTP client in primary, so it only works on a hub built by the Int
     * constructor with an HTTP kind.
     */
    fun post(url: String, params: HashMap<String, *>): OpenHttpResponse {
        ActivityResultHandler.info("openSDK_LOG.OpenHttpService", "post data")
        return (primary as OpenHttpClient).post(url, params)
    }

    /**
     * Reads both timeouts from SdkSettings and treats 0 as unset: HttpConnectionTimeout 0 and
     * SocketConnectionTimeout 5000 give setTimeouts(15000, 5000). Does nothing while secondary is
     * null, which is how the Int constructor leaves it.
     */
    fun applyTimeouts() {
        val settings = secondary as SdkSettings?
        if (settings != null) {
            val connectionTimeout = settings.getInt("Common_HttpConnectionTimeout")
            val connectTimeout = if (connectionTimeout == 0) 15000 else connectionTimeout
            val socketTimeout = (secondary as SdkSettings).getInt("Common_SocketConnectionTimeout")
            val connect = connectTimeout.toLong()
            val socket = (if (socketTimeout == 0) 30000 else socketTimeout).toLong()
            val client = primary as OpenHttpClient?
            client?.setTimeouts(connect, socket)
        }
    }

    /**
     * Ends every task with EndCause.CANCELED and mutates the list. Tasks that do not call back on
     * the UI thread are ended at once and removed. The same list object is read again later on the
     * main Handler, so callers must not change it until that post has run. An empty list returns
     * without posting.
     */
    fun cancelTasks(tasks: ArrayList<Any?>) {
        if (tasks.size <= 0) {
            return
        }
        tasks.size
        val iterator = tasks.iterator()
        // Tasks that do not report on the UI thread are ended right here.
        while (iterator.hasNext()) {
            // Every element must be a DownloadTask, or the cast throws.
            val task = iterator.next() as DownloadTask
            if (!task.isAutoCallbackToUIThread) {
                task.listener.taskEnd(task, EndCause.CANCELED, null)
                iterator.remove()
            }
        }
        // The rest are ended on the UI thread.
        (primary as Handler).post {
            // Runs later on the main looper, over only the tasks left after the removals above.
            for (task in tasks) {
                (task as DownloadTask).listener.taskEnd(task, EndCause.CANCELED, null)
            }
        }
    }

    /**
     * onSubscribe, onSuccess and onError together form a mapping stage: the mapper sits in primary
     * and the downstream observer in secondary.
     */
    override fun onSubscribe(d: Disposable) {
        (secondary as SingleObserver<Any>).onSubscribe(d)
    }

    /**
     * Always forwarded to the PlatformViewsController in secondary; the controller in primary is
     * not told.
     */
    override fun synchronizeToNativeViewHierarchy(r: Boolean) {
        (secondary as PlatformViewsController).channelHandler.synchronizeToNativeViewHierarchy(r)
    }

    /**
     * The bridge goes to both controllers, secondary first; detachAccessibilityBridge mirrors this
     * order.
     */
    override fun attachAccessibilityBridge(bridge: AccessibilityBridge?) {
        (secondary as PlatformViewsController).attachAccessibilityBridge(bridge)
        (primary as PlatformViewsController2).attachAccessibilityBridge(bridge)
    }

    /**
     * Routing rule shared by most view methods below: a view id known to the
     * PlatformViewsController2 in primary is handled there, and any other id goes to the
     * PlatformViewsController in secondary.
     */
    override fun setDirection(viewId: Int, direction: Int) {
        val controller = primary as PlatformViewsController2
        if (controller.getPlatformViewById(viewId) != null) {
            controller.channelHandler.setDirection(viewId, direction)
            return
        }
        (secondary as PlatformViewsController).channelHandler.setDirection(viewId, direction)
    }

    /**
     * In the Retrofit role, secondary holds the response Type and primary an optional Executor.
     */
    override fun responseType(): Type {
        return secondary as Type
    }

    /**
     * Without an executor the call is returned unchanged; otherwise it is wrapped in an
     * ExecutorBoundCall bound to that executor.
     */
    override fun adapt(call: Call<Any?>): Any {
        val executor = primary as Executor?
            ?: return call
        return ExecutorBoundCall(executor, call)
    }

    /**
     * In the method-result role, primary is the MethodChannelHelper, whose codec must also be an
     * EnvelopeEncoder, and secondary is the reply sink for one incoming call.
     */
    override fun success(result: Any?) {
        (secondary as ReplySink).reply(
            ((primary as MethodChannelHelper).codec as EnvelopeEncoder)
                .encodeSuccess(result)
        )
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        (secondary as ReplySink).reply(
            ((primary as MethodChannelHelper).codec as EnvelopeEncoder)
                .encodeErrorEnvelope(errorCode, errorMessage, errorDetails)
        )
    }

    /**
     * notImplemented replies with null, which differs from success(null): success(null) sends an
     * encoded envelope.
     */
    override fun notImplemented() {
        (secondary as ReplySink).reply(null)
    }

    /**
     * Hybrid views are created only by the controller in primary, while the two layer-creation
     * methods use only the one in secondary.
     */
    override fun createHybridView(request: ViewCreationRequest) {
        (primary as PlatformViewsController2).channelHandler.createPlatformView(request)
    }

    override fun createForPlatformViewLayer(request: ViewCreationRequest) {
        (secondary as PlatformViewsController).channelHandler.createForPlatformViewLayer(request)
    }

    /**
     * The message is decoded before the try, so a decoding failure throws out of onMessage instead
     * of producing an error reply.
     */
    override fun onMessage(message: ByteBuffer?, reply: ReplySink) {
        val methodChannel = primary as MethodChannelHelper
        val codec = methodChannel.codec
        val call: ServiceHolder = codec.decodeCall(message)

        // Only a RuntimeException becomes an error reply carrying its message and stack trace;
        // other throwables propagate to the caller.
        try {
            (secondary as CallHandler).onMethodCall(call, MethodResult(1, this, reply))
        } catch (e: RuntimeException) {
            Log.e("MethodChannel#".plus(methodChannel.name), "Failed to handle method call", e)
            reply.reply(codec.encodeError(e.message, Log.getStackTraceString(e)))
        }
    }

    override fun dispose(viewId: Int) {
        val controller = primary as PlatformViewsController2
        if (controller.getPlatformViewById(viewId) != null) {
            controller.channelHandler.dispose(viewId)
            return
        }
        (secondary as PlatformViewsController).channelHandler.dispose(viewId)
    }

    override fun onTouch(touch: ViewTouch) {
        val controller = primary as PlatformViewsController2
        if (controller.getPlatformViewById(touch.viewId) != null) {
            controller.channelHandler.onTouch(touch)
            return
        }
        (secondary as PlatformViewsController).channelHandler.onTouch(touch)
    }

    /**
     * A view found in the primary controller wins even if secondary holds a view with the same id.
     */
    override fun getPlatformViewById(viewId: Int): View? {
        val controller = primary as PlatformViewsController2
        if (controller.getPlatformViewById(viewId) != null) {
            return controller.getPlatformViewById(viewId)
        }
        return (secondary as PlatformViewsController).getPlatformViewById(viewId)
    }

    /**
     * Resizes for views owned by the primary controller are dropped without invoking the callback.
     */
    override fun resize(request: ViewResizeRequest, callback: ViewBufferResized) {
        if ((primary as PlatformViewsController2).getPlatformViewById(request.viewId) != null) {
            return
        }
        (secondary as PlatformViewsController).channelHandler.resize(request, callback)
    }

    /**
     * Offsets for views owned by the primary controller are ignored.
     */
    override fun offset(viewId: Int, top: Double, left: Double) {
        if ((primary as PlatformViewsController2).getPlatformViewById(viewId) != null) {
            return
        }
        (secondary as PlatformViewsController).channelHandler.offset(viewId, top, left)
    }

    override fun onClose() {
        Log.i("ExampleSdk", "openXuanshangwaTask closed")
    }

    override fun onError(code: Int, message: String?) {
        Log.w("ExampleSdk", "openXuanshangwaTask failed code=" + code)
    }

    /**
     * An empty or null OAID is treated as a failure, so the android_id and GUID fallback runs. A
     * non-empty OAID is published through OaidHelper.source, and the dispatcher completes with
     * null.
     */
    override fun onOAIDGetComplete(oaid: String?) {
        if (TextUtils.isEmpty(oaid)) {
            onOAIDGetError(OaidException("OAID is empty"))
            return
        }
        OaidHelper.source.value = oaid
        val dispatcher = secondary as Dispatcher?
        dispatcher?.complete(null)
    }

    /**
     * primary must be the Application and secondary the optional Dispatcher. The dispatcher is
     * completed with the original exception on every path, including after a GUID is generated;
     * the GUID is only stored, never passed on.
     */
    override fun onOAIDGetError(e: Exception?) {
        val context: Context = primary as Application
        val dispatcher = secondary as Dispatcher?
        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")

        // A null android_id, or the one value listed here, counts as empty. Any other value is
        // usable and ends the method with no GUID work.
        if (!TextUtils.isEmpty(if (androidId == null || "9774d56d682e549c" == androidId) "" else androidId)) {
            dispatcher?.complete(e)
            return
        }

        // Without a usable android_id, make sure a generated GUID is stored somewhere.
        var guid: String? = Settings.System.getString(context.contentResolver, "GUID_uuid")
        // Lookup order is Settings.System, then the GUID file, then the GUID SharedPreferences
        // entry.
        if (TextUtils.isEmpty(guid)) {
            val file = OaidSource.getGuidFile(context)
            // Stays empty when there is no file or when reading fails. A read error is rethrown
            // after closing and then caught below, so it never escapes.
            var fromFile: String? = ""
            if (file != null) {
                try {
                    val reader = BufferedReader(FileReader(file))
                    try {
                        fromFile = reader.readLine()
                    } catch (readError: Throwable) {
                        try {
                            reader.close()
                        } catch (closeError: Throwable) {
                            readError.addSuppressed(closeError)
                        }
                        throw readError
                    }
                    try {
                        reader.close()
                    } catch (ignored: Exception) {
                    }
                } catch (ignored: Exception) {
                    fromFile = ""
                }
            }
            // guid takes the file result even when no file exists, in which case it is empty.
            guid = fromFile
        }

        // Only when all three sources are empty is a new UUID generated and written to all three
        // places. Settings.System is written only if the app may modify system settings, and
        // failures there or on the file are ignored.
        if (TextUtils.isEmpty(if (TextUtils.isEmpty(guid)) context.getSharedPreferences("GUID", 0).getString("uuid", "") else guid)) {
            val uuid = UUID.randomUUID().toString()
            context.getSharedPreferences("GUID", 0).edit().putString("uuid", uuid).apply()
            if (Settings.System.canWrite(context)) {
                try {
                    Settings.System.putString(context.contentResolver, "GUID_uuid", uuid)
                } catch (ignored: Exception) {
                }
            }
            val file = OaidSource.getGuidFile(context)
            if (file != null) {
                try {
                    // use closes the writer even when writing fails.
                    BufferedWriter(FileWriter(file)).use { writer ->
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        writer.write(uuid)
                        writer.flush()
                    }
                } catch (ignored: Exception) {
                }
            }
        }

        dispatcher?.complete(e)
    }

    /**
     * Reads the user id from an SdkUser in secondary and the task string from primary; an empty
     * task is logged as list.
     */
    override fun onShow() {
        val user = (secondary as SdkUser).userId
        val task = primary as String
        Log.i("ExampleSdk", "openXuanshangwaTask shown user=" + user + " task=" + (if (task.length == 0) "list" else task))
    }

    /**
     * The mapper in primary must return a non-null value. A null result becomes a
     * NullPointerException from requireNonNull, which, like any non-fatal throwable, goes to
     * onError. throwIfFatal rethrows fatal errors instead of forwarding them.
     */
    override fun onSuccess(value: Any) {
        val mapped: Any
        try {
            mapped = Objects.requireNonNull((primary as Dispatcher).apply(value), "The mapper function returned a null value.")
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            onError(e)
            return
        }

        (secondary as SingleObserver<Any>).onSuccess(mapped)
    }

    /**
     * Views owned by the primary controller report false; all other ids ask the secondary
     * controller.
     */
    override fun usesVirtualDisplay(viewId: Int): Boolean {
        if ((primary as PlatformViewsController2).getPlatformViewById(viewId) != null) {
            return false
        }
        return (secondary as PlatformViewsController).usesVirtualDisplay(viewId)
    }

    override fun clearFocus(viewId: Int) {
        val controller = primary as PlatformViewsController2
        if (controller.getPlatformViewById(viewId) != null) {
            controller.channelHandler.clearFocus(viewId)
            return
        }
        (secondary as PlatformViewsController).channelHandler.clearFocus(viewId)
    }

    override fun detachAccessibilityBridge() {
        (secondary as PlatformViewsController).detachAccessibilityBridge()
        (primary as PlatformViewsController2).detachAccessibilityBridge()
    }

    /**
     * Returns the secondary controller's result unchanged and never consults primary.
     */
    override fun createForTextureLayer(request: ViewCreationRequest): Long {
        return (secondary as PlatformViewsController).channelHandler.createForTextureLayer(request)
    }

    /**
     * Returns false while the primary controller has no FlutterJNI attached.
     */
    override fun isSurfaceControlEnabled(): Boolean {
        val jni: FlutterJNI = (primary as PlatformViewsController2).flutterJNI
            ?: return false
        return jni.IsSurfaceControlEnabled()
    }

    /**
     * Builds a URL-encoded query from entries with non-null values: {a=1, b=x y} gives a=1&b=x+y,
     * in HashMap iteration order. Non-String values throw on the cast. An empty map, or one with
     * only null values, sends an empty query.
     */
    @Throws(IOException::class)
    fun get(url: String, params: HashMap<String, *>): OpenHttpResponse {
        if (params.isEmpty()) {
            ActivityResultHandler.info("openSDK_LOG.OpenHttpService", "get.")
            return (primary as OpenHttpClient).get(url, "")
        }
        val builder = StringBuilder("")
        for (key in params.keys) {
            val value = params[key] as String?
            if (value != null) {
                builder.append(URLEncoder.encode(key, "UTF-8"))
                builder.append("=")
                builder.append(URLEncoder.encode(value, "UTF-8"))
                builder.append("&")
            }
        }
        // Drops the trailing ampersand left by the loop.
        if (builder.length > 0) {
            builder.deleteCharAt(builder.length - 1)
        }
        val query = builder.toString()
        ActivityResultHandler.info("openSDK_LOG.OpenHttpService", "get.")
        return (primary as OpenHttpClient).get(url, query)
    }

    /**
     * secondary must hold the LoginAgent; on both paths agent!! makes a null agent throw before
     * AuthRequests.begin is called.
     */
    fun login(activity: Activity, callback: AuthCallback) {
        val agent = secondary as LoginAgent?
        ActivityResultHandler.info("openSDK_LOG.QQAuth", "login()")
        ActivityResultHandler.info("openSDK_LOG.QQAuth", "-->login activity: " + activity)
        try {
            // A non-empty channel id read from the installed APK switches to OEM login. It is
            // recorded as both install and register channel, and businessId is set to the text
            // null.
            val apkPath = PackagePaths.apkPath(activity)
            if (apkPath != null) {
                val channelId = ChannelReader.readChannelId(File(apkPath))
                if (!TextUtils.isEmpty(channelId)) {
                    ActivityResultHandler.debug("openSDK_LOG.QQAuth", "-->login channelId: " + channelId)
                    ActivityResultHandler.info("openSDK_LOG.QQAuth", "loginWithOEM")
                    LoginOptions.oemLogin = true
                    val registerChannel = if (channelId == "") "null" else channelId
                    LoginOptions.installChannel = if (channelId == "") "null" else channelId
                    LoginOptions.registerChannel = registerChannel
                    LoginOptions.businessId = "null"
                    agent!!
                    AuthRequests.begin("openSDK_LOG.AuthAgent", callback)
                    return
                }
            }
        } catch (e: Throwable) {
            // The OEM path runs inside the try, so any throwable from it, including one from
            // AuthRequests.begin, is logged and the plain path below runs next.
            ActivityResultHandler.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", e)
        }
        ActivityResultHandler.warn("openSDK_LOG.QQAuth", "-->login channelId is null ")
        // The plain path turns OEM login off, but the channel fields keep whatever an earlier call
        // set.
        LoginOptions.oemLogin = false
        agent!!
        AuthRequests.begin("openSDK_LOG.AuthAgent", callback)
    }

    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Creates a fresh 16-byte key and a 12-byte IV and stores both in the KEYSTORE_SETTING
     * preferences, replacing earlier values; apply writes them asynchronously. The KEYSTORE_AES
     * pair must already exist, which the Context constructor ensures.
     */
    fun generateAesKey() {
        val keyBytes = ByteArray(16)
        val random = SecureRandom()
        random.nextBytes(keyBytes)
        // DEFAULT adds a trailing newline. Readers must decode the stored text with Base64, not
        // use it raw.
        val iv = Base64.encodeToString(random.generateSeed(12), Base64.DEFAULT)
        val preferences = primary as SharedPreferences
        preferences.edit().putString("PREF_KEY_IV", iv).apply()
        // The AES key is stored wrapped with the keystore's RSA public key.
        val publicKey = (secondary as KeyStore).getCertificate("KEYSTORE_AES").publicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // The padding must match the one given in generateKeyPair.
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val wrappedKey = Base64.encodeToString(cipher.doFinal(keyBytes), Base64.DEFAULT)
        preferences.edit().putString("PREF_KEY_AES", wrappedKey).apply()
    }

    /**
     * Forwards errors, including mapper failures caught in onSuccess, to the downstream observer
     * in secondary.
     */
    override fun onError(e: Throwable) {
        (secondary as SingleObserver<Any>).onError(e)
    }

    companion object {
        /**
         * Volatile, so the double-checked lock in getInstance publishes a fully built hub.
         */
        @Volatile
        @JvmField
        var instance: SdkHub? = null

        @JvmField
        var sharedHolder: Holder? = null

        /**
         * Builds a bit mask keyed by EnumInts.ordinal of each matched value: ordinal 0 sets 1, 1
         * sets 4, 2 sets 2 and 3 sets 8. first keeps the mask after the first match, so it equals
         * that entry's bit. An empty array returns -1, and an unknown name throws
         * NoSuchFieldException.
         */
        @JvmStatic
        fun decodeOrientations(hub: SdkHub?, orientations: JSONArray): Int {
            var index = 0
            // Bit mask of the requested orientations; the first one decides for mixed sets.
            var requested = 0
            var first = 0
            outer@ while (index < orientations.length()) {
                val name = orientations.getString(index)
                for (value in EnumInts.values(4)) {
                    // Any value outside 1 to 4 from EnumInts.values(4) throws here.
                    val encoded = when (value) {
                        1 -> "DeviceOrientation.portraitUp"
                        2 -> "DeviceOrientation.portraitDown"
                        3 -> "DeviceOrientation.landscapeLeft"
                        4 -> "DeviceOrientation.landscapeRight"
                        else -> throw NullPointerException()
                    }
                    if (encoded == name) {
                        when (EnumInts.ordinal(value)) {
                            0 -> requested = requested or 1
                            1 -> requested = requested or 4
                            2 -> requested = requested or 2
                            3 -> requested = requested or 8
                        }
                        // Set only on the first match. Later entries just widen requested, and a
                        // duplicate name ORs the same bit again.
                        if (first == 0) {
                            first = requested
                        }
                        index++
                        continue@outer
                    }
                }
                throw NoSuchFieldException("No such DeviceOrientation: " + name)
            }
            // Some masks have fixed codes, for example 5 returns 12 and 15 returns 13. Mixed sets
            // such as 3 or 12 decide by the first entry's bit: first 2 gives 0, 4 gives 9 and 8
            // gives 8. First 1 falls through to 1, as does any mask not listed, such as 1 alone.
            if (requested != 0) {
                when (requested) {
                    2 -> return 0
                    3, 6, 7, 9, 12, 13, 14 -> {
                        if (first == 2) {
                            return 0
                        }
                        if (first == 4) {
                            return 9
                        }
                        if (first == 8) {
                            return 8
                        }
                    }
                    4 -> return 9
                    5 -> return 12
                    8 -> return 8
                    10 -> return 11
                    11 -> return 2
                    15 -> return 13
                }
                return 1
            }
            return -1
        }

        /**
         * Each name must equal some OverlayType's encoded text, or NoSuchFieldException is thrown.
         * Ordinals 0 and 1 add TOP_OVERLAYS and BOTTOM_OVERLAYS; a match with any other ordinal is
         * accepted but adds nothing. Duplicates are added again, and an empty array gives an empty
         * list.
         */
        @JvmStatic
        @Throws(NoSuchFieldException::class, JSONException::class)
        fun decodeSystemUiOverlays(hub: SdkHub?, overlays: JSONArray): ArrayList<OverlayType> {
            val list = ArrayList<OverlayType>()
            var index = 0
            outer@ while (index < overlays.length()) {
                val name = overlays.getString(index)
                for (overlay in OverlayType.values()) {
                    if (overlay.encoded == name) {
                        when (overlay.ordinal) {
                            0 -> list.add(OverlayType.TOP_OVERLAYS)
                            1 -> list.add(OverlayType.BOTTOM_OVERLAYS)
                        }
                        index++
                        continue@outer
                    }
                }
                throw NoSuchFieldException("No such SystemUiOverlay: " + name)
            }
            return list
        }

        /**
         * Returns 1 to 4 by the ordinal of the matched value, with any ordinal above 2 giving 4. A
         * null or unknown mode matches no name and throws NoSuchFieldException.
         */
        @JvmStatic
        fun decodeSystemUiMode(hub: SdkHub?, mode: String?): Int {
            for (value in EnumInts.values(4)) {
                val encoded = when (value) {
                    1 -> "SystemUiMode.leanBack"
                    2 -> "SystemUiMode.immersive"
                    3 -> "SystemUiMode.immersiveSticky"
                    4 -> "SystemUiMode.edgeToEdge"
                    else -> throw NullPointerException()
                }
                if (encoded == mode) {
                    return when (EnumInts.ordinal(value)) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        else -> 4
                    }
                }
            }
            throw NoSuchFieldException("No such SystemUiMode: " + mode)
        }

        /**
         * Missing or JSON-null keys become null, or 0 for the two brightness fields. A present key
         * must hold the right type, or getInt, getString or getBoolean throws JSONException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun decodeSystemChromeStyle(hub: SdkHub?, style: JSONObject): BundleParams {
            val statusBarColor: Int? =
                if (!style.isNull("statusBarColor")) style.getInt("statusBarColor") else null
            val statusBarIconBrightness =
                if (!style.isNull("statusBarIconBrightness")) BrightnessCodes.fromName(style.getString("statusBarIconBrightness")) else 0
            val statusBarContrastEnforced: Boolean? =
                if (!style.isNull("systemStatusBarContrastEnforced")) style.getBoolean("systemStatusBarContrastEnforced") else null
            val navigationBarColor: Int? =
                if (!style.isNull("systemNavigationBarColor")) style.getInt("systemNavigationBarColor") else null
            val navigationBarIconBrightness =
                if (!style.isNull("systemNavigationBarIconBrightness")) BrightnessCodes.fromName(style.getString("systemNavigationBarIconBrightness")) else 0
            val navigationBarDividerColor: Int? =
                if (!style.isNull("systemNavigationBarDividerColor")) style.getInt("systemNavigationBarDividerColor") else null
            val navigationBarContrastEnforced: Boolean? =
                if (!style.isNull("systemNavigationBarContrastEnforced")) style.getBoolean("systemNavigationBarContrastEnforced") else null
            return BundleParams(
                statusBarColor,
                statusBarIconBrightness,
                statusBarContrastEnforced,
                navigationBarColor,
                navigationBarIconBrightness,
                navigationBarDividerColor,
                navigationBarContrastEnforced,
            )
        }

        /**
         * Builds the shared kind-0 HTTP hub once under double-checked locking, then runs
         * applyTimeouts on every call, so timeouts are recomputed from the current settings each
         * time.
         */
        @JvmStatic
        fun getInstance(): SdkHub {
            if (instance == null) {
                synchronized(SdkHub::class.java) {
                    if (instance == null) {
                        instance = SdkHub(0)
                    }
                }
            }
            instance!!.applyTimeouts()
            return instance!!
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            NoSuchAlgorithmException::class,
            NoSuchProviderException::class,
        )
        /**
         * Creates the RSA pair under alias KEYSTORE_AES in AndroidKeyStore, replacing any pair
         * already stored there; generateAesKey then reads the public key from that alias's
         * certificate.
         */
        fun generateKeyPair() {
            ActivityResultHandler.warn("KEYSTORE", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT)
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            // Only PKCS1Padding is allowed, which generateAesKey relies on.
            generator.initialize(
                KeyGenParameterSpec.Builder("KEYSTORE_AES", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT).setDigests("SHA-256", "SHA-512")
                    .setEncryptionPaddings("PKCS1Padding").build()
            )
            generator.generateKeyPair()
        }
    }
}
