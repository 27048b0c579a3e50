/*
 * Wraps one object per instance and serves it through several unrelated interfaces: an OkHttp
 * client for form posts and query gets, a coroutine block run as a flow, a CompletableFuture
 * settled by Retrofit callbacks, a remote caller for an OAID binder, a bitmap cache, a permission
 * array or a file resolved from a file provider uri. Each constructor fixes kind and target, and
 * each method casts target to the one type it needs. A method only works on an instance built by
 * the matching constructor; any other target makes the cast throw.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import app.core2.BitmapCache
import app.util.AppUtils2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import oaid.OaidException
import oaidservice.OaidServiceBinder
import okhttp3.ConnectionSpec
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import openlog.ActivityResultHandler
import retrofit2.Callback
import sdk.openapi.OpenHttpClient
import sdk.openapi.OpenHttpResponse

@Suppress("UNCHECKED_CAST")
class ObjectHolder : Callback<Any?>, OpenHttpClient, OaidServiceBinder.RemoteCaller, Flow<Any?> {
    /**
     * Set once per constructor: 22 for the uri constructor, 7 for the HTTP client, 20 for the
     * block, otherwise the value the caller passes.
     */
    @JvmField
    val kind: Int

    /**
     * Runtime type depends on the constructor used; only setTimeouts replaces it after
     * construction.
     */
    @JvmField
    var target: Any? = null

    // Resolves a file provider uri to the shared file it points at.
    constructor(context: Context, uri: Uri) {
        kind = 22
        val uriString = uri.toString()
        val authority = "content://" + context.packageName + ".fileprovider"
        if (uriString.startsWith(authority + "/share_files/")) {
            val relativePath = uriString.substring((authority + "/share_files/").length)
            val externalFilesDir = context.getExternalFilesDir(null)
            target = resolveInside(externalFilesDir, relativePath, uri)
        } else {
            // A uri with the right authority but under neither folder also ends here and throws.
            if (!uriString.startsWith(authority + "/share_cache_files/")) {
                val expected = "content://" + context.packageName + ".fileprovider"
                val message = "uri should start with " + expected + ". current is " + uri.toString()
                throw IllegalArgumentException(message)
            }
            val relativePath = uriString.substring((authority + "/share_cache_files/").length)
            val externalCacheDir = context.externalCacheDir
            target = resolveInside(externalCacheDir, relativePath, uri)
        }
    }

    /**
     * Both paths are canonicalized, so a relative path such as ../x that climbs out of base is
     * rejected. The appended separator stops a sibling such as /files2 from passing for base
     * /files. A null base falls back to File(""), the working directory. The file is returned as
     * built, not in canonical form.
     */
    private fun resolveInside(base: File?, relativePath: String, uri: Uri): File {
        val file = File(base, relativePath)
        val basePath = (base ?: File("")).canonicalFile
        val filePath = file.canonicalFile
        if (filePath != basePath && !filePath.path.startsWith(basePath.path + File.separator)) {
            throw IllegalArgumentException("uri points outside of " + basePath.path + ". current is " + uri.toString())
        }
        return file
    }

    constructor(
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
    }

    // Builds the OkHttp client used by the get and post requests.
    constructor(appUrl: String) {
        kind = 7

        // Every request carries the given string as its User-Agent.
        val snakeOKHttpInterceptor = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("User-Agent", appUrl).build())
        }

        val okHttpBuilder = OkHttpClient.Builder()
        // The connection specs are set before the timeouts.
        val connectionSpecs = listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)
        okHttpBuilder.connectionSpecs(connectionSpecs)
        // Timeouts in milliseconds: connect is 15000, while read and write are 30000 each. The
        // same values are later reset by setTimeouts.
        okHttpBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS)
        okHttpBuilder.readTimeout(30000L, TimeUnit.MILLISECONDS)
        okHttpBuilder.writeTimeout(30000L, TimeUnit.MILLISECONDS)
        okHttpBuilder.addInterceptor(snakeOKHttpInterceptor)

        target = okHttpBuilder.build()
    }

    /**
     * collect later casts this to a suspend FlowCollector extension, so the block passed here must
     * have that shape.
     */
    constructor(block: Function2<*, *, *>) {
        kind = 20

        target = block
    }

    override fun get(url: String, query: String): OpenHttpResponse {
        ActivityResultHandler.info("OkHttpServiceImpl", "get.")
        var requestUrl = url
        // An empty query leaves the url unchanged. Otherwise "a" becomes "a?x=1", "a?" becomes
        // "a?x=1" and "a?b=2" becomes "a?b=2&x=1".
        if (!TextUtils.isEmpty(query)) {
            val indexOf = requestUrl.indexOf("?")
            if (indexOf == -1) {
                requestUrl = requestUrl + "?"
            } else if (indexOf != requestUrl.length - 1) {
                requestUrl = requestUrl + "&"
            }
            requestUrl = requestUrl + query
        }
        val requestBuilder = Request.Builder()
        requestBuilder.url(requestUrl)
        requestBuilder.method("GET", null)
        val request: Request = requestBuilder.build()
        val client = target as OkHttpClient
        // The call is synchronous and blocks this thread; an IOException from execute reaches the
        // caller. A missing body is reported as an empty string.
        val response: Response = client.newCall(request).execute()
        // The request size is the query length.
        return OpenHttpResponse(response.code, response.body?.string() ?: "", query.length)
    }

    override fun post(url: String, params: Map<String, *>): OpenHttpResponse {
        ActivityResultHandler.info("OkHttpServiceImpl", "post data")
        val bodyBuilder = FormBody.Builder()
        // An empty map builds an empty form body whose content length is 0.
        if (params.size > 0) {
            for (name in params.keys as Set<String>) {
                // Entries with a null value are dropped. Names and values are form-encoded alike.
                val value = params[name]?.toString()
                if (value != null) {
                    bodyBuilder.add(name, value)
                }
            }
        }
        val body = bodyBuilder.build()
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("POST", body)
        val request: Request = requestBuilder.build()
        val client = target as OkHttpClient
        val response: Response = client.newCall(request).execute()
        // The size reported is the encoded body length; {a=1, b=22} encodes to a=1&b=22, which is
        // 8.
        return OpenHttpResponse(response.code, response.body?.string() ?: "", body.contentLength().toInt())
    }

    /**
     * Non-positive values leave the client unchanged. A new client replaces target only when the
     * connect or read timeout differs. The write timeout is not compared, but it is always set
     * together with the read timeout to the same value.
     */
    override fun setTimeouts(connectTimeout: Long, socketTimeout: Long) {
        if ((connectTimeout > 0 && socketTimeout > 0)) {
            val client: OkHttpClient = target as OkHttpClient
            // With the starting 15000 and 30000, a call with (15000, 30000) changes nothing, while
            // (15000, 60000) rebuilds with read and write timeouts of 60000.
            if (client.connectTimeoutMillis.toLong() != connectTimeout || client.readTimeoutMillis.toLong() != socketTimeout) {
                ActivityResultHandler.info("OkHttpServiceImpl", "setTimeout changed.")

                // newBuilder keeps the existing configuration, so the User-Agent interceptor and
                // connection specs carry over to the new client.
                val okHttpBuilder = (target as OkHttpClient).newBuilder()
                okHttpBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                okHttpBuilder.readTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                okHttpBuilder.writeTimeout(socketTimeout, TimeUnit.MILLISECONDS)
                target = okHttpBuilder.build()
            }
        }
    }

    /**
     * Runs the stored block as a flow; the flow builder releases its safe collector whether the
     * block completes, throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flow is cold, so every collect runs the block again from the start.
        flow(target as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    /**
     * Any HTTP status, including an error code, completes the future normally; once the future is
     * settled, later completions have no effect.
     */
    override fun onResponse(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        (target as CompletableFuture<retrofit2.Response<Any?>>).complete(response)
    }

    fun b(context: Context): Boolean {
        // The stored array is spread into varargs for the check.
        return AppUtils2.hasPermission(context, *(target as Array<String>))
    }

    fun a(activity: Activity) {
        // Request code 125 is what the activity receives back in its permission result callback to
        // tell this request apart.
        ActivityCompat.requestPermissions(activity, target as Array<String>, 125)
    }

    override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {
        (target as CompletableFuture<*>).completeExceptionally(t)
    }

    /**
     * OaidException and RemoteException pass through unchanged. Any other exception is wrapped in
     * OaidException, so callers only ever see these two types.
     */
    @Throws(RemoteException::class)
    override fun call(service: IBinder): String? {
        try {
            // Delegates to the wrapped caller; the catch order below matters, because the general
            // Exception clause must come after the two that pass through.
            return (target as OaidServiceBinder.RemoteCaller).call(service)
        } catch (e: OaidException) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e: Exception) {
            throw OaidException(e.toString())
        }
    }

    /**
     * Synchronized on this holder, so the get-then-put pair cannot interleave with another
     * synchronized call on it. An existing entry for url is kept rather than replaced.
     */
    @Synchronized
    fun cacheBitmap(url: String, bitmap: Bitmap) {
        val cacheImageUtils = target as BitmapCache
        if (cacheImageUtils.get(url) == null) {
            cacheImageUtils.put(url, bitmap)
        }
    }

    /**
     * Returns an empty array when the file is absent from the image dir or a read fails; errors
     * are printed, not thrown.
     */
    @Synchronized
    fun readCacheFile(context: Context, fileName: String): ByteArray {
        var data = byteArrayOf()
        if (File(AppUtils2.getImageDir(context), fileName).exists()) {
            val cacheFile = File(AppUtils2.getImageDir(context), fileName)
            if (!cacheFile.exists()) {
                try {
                    cacheFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                val fileInputStream = FileInputStream(cacheFile)
                val out = ByteArrayOutputStream()
                val buffer = ByteArray(512)
                var count = 0
                // count holds the bytes read on each pass, up to 512, and -1 ends the loop.
                while (fileInputStream.read(buffer).also { count = it } != -1) out.write(buffer, 0, count)
                data = out.toByteArray()
                out.close()
                fileInputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return data
    }

    /**
     * target stays null here, so any method that casts target fails on an instance built this way.
     */
    constructor(paramInt: Int, paramBoolean: Boolean) {
        this.kind = paramInt
    }

    companion object {
        // Digits, '#' and '*'.
        @JvmStatic
        fun isDialChar(code: Int): Boolean {
            // For example, '5' (53) and '#' pass, while '+' (43) does not.
            return 48 <= code && code <= 57 || code == 35 || code == 42
        }
    }
}
