package app.core

import aa.f
import aa.q0_2
import aa.v0_2
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import b6.n
import b6.o_2
import c8.p_2
import com.daldebex.xiaozhuanbang.ui.activity.UiRunnable
import com.daldebex.xiaozhuanbang.ui.activity.WebPageClient
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.v
import d6.i_2
import app.core2.d1
import app.core2.x_2
import sdk.openapi.g
import f1.s_2
import h9.c0_2
import h9.d0_2
import h9.f0_2
import h9.g0_2
import h9.l0_2
import h9.r_2
import io.flutter.embedding.engine.FlutterJNI
import j6.w_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import l5.m_2
import l9.j_2
import o8.h
import org.json.JSONException
import org.json.JSONObject
import x5.q_2
import y2.b_2
import y2.c_2

/**
 * One holder serves many roles. The value of kind picks the role, and target is cast to whatever
 * type each method needs. Calling a method that does not match how the holder was built fails with
 * ClassCastException on the cast.
 */
@Suppress("UNCHECKED_CAST")
class ObjectHolder : f<Any?>, j2.a_2, n<Any?, Any?>, o_2<Any?>, d1, e4.a_2, s_2, b6.f<Any?>, m_2, l0.m_2, h<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    // Resolves a file provider uri to the shared file it points at.
    constructor(context: Context, uri: Uri) {
        kind = 22
        val uriString = uri.toString()
        val authority = "content://" + context.packageName + ".fileprovider"
        // The prefix includes the trailing slash, so "share_files" and "share_cache_files" cannot
        // match each other.
        if (uriString.startsWith(authority + "/share_files/")) {
            val relativePath = uriString.substring((authority + "/share_files/").length)
            val externalFilesDir = context.getExternalFilesDir(null)
            target = resolveInside(externalFilesDir, relativePath, uri)
        } else {
            // Any uri under a different authority or directory is rejected.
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
     * Checks that the resolved file stays inside base. Both paths are canonicalised first, so ".."
     * segments are resolved before the compare. Example: base "/ext/files" with relativePath
     * "../x" becomes "/ext/x" and throws. The separator is appended so that "/ext/filesX/a" is not
     * taken as inside "/ext/files". The base itself is allowed, for an empty relativePath.
     */
    private fun resolveInside(base: File?, relativePath: String, uri: Uri): File {
        val file = File(base, relativePath)
        // A null base falls back to the canonical form of File(""), the process working directory.
        // The returned File is built from the raw base, not from this canonical path.
        val basePath = (base ?: File("")).canonicalFile
        val filePath = file.canonicalFile
        if (filePath != basePath && !filePath.path.startsWith(basePath.path + File.separator)) {
            throw IllegalArgumentException("uri points outside of " + basePath.path + ". current is " + uri.toString())
        }
        // Returns the uncanonicalised file, which has already been proven to stay under base.
        return file
    }

    constructor(
        target: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                target = io.flutter.view.s_2(k9.d_2.h)
            }
            else -> {
                target = if (q1.b_2.a.d) {
                    f1.m_2()
                } else {
                    f1.o_2()
                }
            }
        }
    }

    // Builds the OkHttp client used by the get and post requests.
    constructor(appUrl: String) {
        kind = 7

        val snakeOKHttpInterceptor = e4.e_2(appUrl)

        val okHttpBuilder = c0_2()
        // The connection specs are set before the timeouts. A is cleared only when the spec list
        // differs from the one the builder already holds.
        val connectionSpecs = listOf(h9.k_2.e, h9.k_2.f)
        if (connectionSpecs != okHttpBuilder.r) {
            okHttpBuilder.A = null
        }
        okHttpBuilder.r = i9.b_2.u(connectionSpecs)
        // Timeouts in milliseconds: w is 15000, while x and y are 30000 each. The same fields are
        // later reset by a(Long, Long).
        okHttpBuilder.w = i9.b_2.b(15000L, TimeUnit.MILLISECONDS)
        okHttpBuilder.x = i9.b_2.b(30000L, TimeUnit.MILLISECONDS)
        okHttpBuilder.y = i9.b_2.b(30000L, TimeUnit.MILLISECONDS)
        okHttpBuilder.c.add(snakeOKHttpInterceptor)

        target = d0_2(okHttpBuilder)
    }

    /**
     * Kind 17 keeps the "flutter/system" channel in target. Every other kind only registers a
     * listener on "flutter/sensitivecontent" and leaves target null.
     */
    constructor(channelExecutor: c5.c_2, kind: Int) {
        this.kind = kind

        when (kind) {
            17 -> {
                target = h2.v(channelExecutor, "flutter/system", l5.j_2.a, null)
            }
            else -> {
                val javaListener = g4.a_2(this, 24)

                val contentCompat = l5.h(channelExecutor, "flutter/sensitivecontent", l5.s_2.b)
                contentCompat.b(javaListener)
            }
        }
    }

    constructor(block: p_2<*, *, *>) {
        kind = 20

        target = block
    }

    /**
     * value must be a Throwable. It is forwarded to target's onError.
     */
    override fun accept(value: Any?) {
        val error = value as Throwable
        (target as q_2<*>).onError(error)
    }

    /**
     * Kind 3 needs a two-element array. Any other size is reported through v0_2.d and returns
     * null. Every other kind wraps the value in a one-element array for the combiner and rejects a
     * null result.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            3 -> {
                val values = value as Array<*>
                val result: Any?
                if (values.size == 2) {
                    result = (target as b6.c_2<Any?, Any?, Any?>).apply(values[0], values[1])
                } else {
                    v0_2.d(values.size, "Array of size 2 expected but got ")
                    result = null
                }
                return result
            }
            else -> {
                val apply = (target as w_2<*, *>).c.apply(arrayOf(value))
                i_2.b(apply, "The combiner returned a null value")
                return apply
            }
        }
    }

    /**
     * Appends the query to the url. Examples: "h/p" + "a=1" gives "h/p?a=1", "h/p?" gives
     * "h/p?a=1", and "h/p?x=2" gives "h/p?x=2&a=1". A null or empty query leaves the url
     * unchanged.
     */
    override fun a(url: String, query: String?): g {
        g4.a_2.t("OkHttpServiceImpl", "get.")
        var requestUrl = url
        if (!TextUtils.isEmpty(query)) {
            val indexOf = requestUrl.indexOf("?")
            if (indexOf == -1) {
                requestUrl = requestUrl + "?"
            } else if (indexOf != requestUrl.length - 1) {
                requestUrl = requestUrl + "&"
            }
            requestUrl = requestUrl + query
        }
        val requestBuilder = f0_2()
        requestBuilder.e(requestUrl)
        requestBuilder.c("GET", null)
        val request: g0_2 = requestBuilder.a()
        val client = target as d0_2
        val response: l0_2 = j_2(client, request).f()
        // The second argument is the query length, or 0 when there is no query.
        return e4.d_2(response, query?.length ?: 0)
    }

    override fun e(url: String, params: Map<*, *>?): g {
        g4.a_2.t("OkHttpServiceImpl", "post data")
        val names = ArrayList<String>()
        val values = ArrayList<String>()
        // Null or empty params still send a POST, with an empty form body.
        if (params != null && params.size > 0) {
            for (name in params.keys as Set<String>) {
                // Entries with a null value are dropped. Names and values are added in pairs, so
                // the two lists stay aligned by index.
                val value = params[name] as String?
                if (value != null) {
                    // Names and values are encoded with the same character set, so both sides of
                    // each pair are escaped alike.
                    names.add(h9.b_2.b(name, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", 0, 91))
                    values.add(h9.b_2.b(value, 0, " \"':;<=>@[]^`{}|/\\?#&!\$(),~", 0, 91))
                }
            }
        }
        val body = r_2(names, values)
        val requestBuilder = f0_2()
        requestBuilder.e(url)
        requestBuilder.c("POST", body)
        val request: g0_2 = requestBuilder.a()
        val client = target as d0_2
        val response: l0_2 = j_2(client, request).f()
        return e4.d_2(response, body.a(null, true).toInt())
    }

    override fun b(i: Int): Boolean {
        return (target as s_2).b(i)
    }

    /**
     * Non-positive values leave the client unchanged. A new client replaces target only when w or
     * x differs. y is not compared, but it is always set together with x to the same value.
     */
    override fun a(p0: Long, p1: Long) {
        if ((p0 > 0 && p1 > 0)) {
            val okHttpTimeoutDebug: d0_2 = target as d0_2
            if (okHttpTimeoutDebug.w != p0 || okHttpTimeoutDebug.x != p1) {
                g4.a_2.t("OkHttpServiceImpl", "setTimeout changed.")

                val okHttpBuilder = (target as d0_2).a()
                okHttpBuilder.w = i9.b_2.b(p0, TimeUnit.MILLISECONDS)
                okHttpBuilder.x = i9.b_2.b(p1, TimeUnit.MILLISECONDS)
                okHttpBuilder.y = i9.b_2.b(p1, TimeUnit.MILLISECONDS)
                target = d0_2(okHttpBuilder)
            }
        }
    }

    override fun a(context: Context) {
        g1.a_2.c0(context)
    }

    override fun c(i: Int): Boolean {
        return (target as s_2).c(i)
    }

    /**
     * The safe collector is released in finally, so it is released whether the block completes,
     * throws or is cancelled.
     */
    override suspend fun collect(collector: o8.i_2<Any?>) {
        val safeCollector = p8.f(collector, coroutineContext)
        try {
            (target as suspend o8.i_2<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    override fun a(i: Int): Byte {
        return (target as s_2).a(i)
    }

    override fun f() {
        (target as s_2).f()
    }

    override fun k(p0: Context) {
        (target as s_2).k(p0)
    }

    override fun d(p0: aa.c_2<Any?>, p1: q0_2<Any?>) {
        (target as aa.g<q0_2<Any?>>).complete(p1)
    }

    override fun i(): Boolean {
        return (target as s_2).i()
    }

    override fun isConnected(): Boolean {
        return (target as s_2).isConnected()
    }

    override fun b(p0: Context): Boolean {
        return g1.a_2.w(p0, target as Array<String>)
    }

    /**
     * The result comes back with request code 125, which the result handler has to match. The same
     * array is checked by b(Context).
     */
    override fun a(activity: Activity) {
        ActivityCompat.requestPermissions(activity, target as Array<String>, 125)
    }

    override fun h(p0: aa.c_2<Any?>, p1: Throwable) {
        (target as aa.g<*>).completeExceptionally(p1)
    }

    override fun j(p0: Int, p1: Int, p2: String, p3: String): Boolean {
        return (target as s_2).j(p0, p1, p2, p3)
    }

    override fun test(value: Any?): Boolean {
        return i_2.a(value, target)
    }

    /**
     * k0.e_2 and RemoteException pass through unchanged. Any other exception is wrapped in k0.e_2,
     * so callers only ever see these two types.
     */
    @Throws(RemoteException::class)
    override fun g(activity: IBinder): String? {
        try {
            return (target as l0.p_2).b(activity)
        } catch (e: k0.e_2) {
            throw e
        } catch (e: RemoteException) {
            throw e
        } catch (e: Exception) {
            throw k0.e_2(e)
        }
    }

    /**
     * The first bitmap stored for a url is kept, and later ones for the same url are ignored.
     * Synchronization makes the get and put one step for calls through this holder.
     */
    @Synchronized
    fun cacheBitmap(url: String, bitmap: Bitmap) {
        val cacheImageUtils = target as x_2<String, Bitmap>
        if (cacheImageUtils.get(url) == null) {
            cacheImageUtils.put(url, bitmap)
        }
    }

    /**
     * Returns an empty array when the file is absent. On a read error the error is printed and the
     * result is also empty, because data is only assigned after the whole file has been read.
     */
    @Synchronized
    fun readCacheFile(context: Context, fileName: String): ByteArray {
        var data = byteArrayOf()
        if (File(g1.a_2.B(context), fileName).exists()) {
            val cacheFile = File(g1.a_2.B(context), fileName)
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
     * paramBoolean is not used, and target stays null.
     */
    constructor(paramInt: Int, paramBoolean: Boolean) {
        this.kind = paramInt
    }

    fun animateTo(targetDimen: Int): ValueAnimator {
        val instance = target as SmartRefreshLayout
        return instance.g(targetDimen, 0, instance.B, instance.f)
    }

    /**
     * Pushes a new spinner offset to the content, header and footer. Positive offsets are pulls
     * down on the header, negative ones pulls up on the footer.
     */
    fun moveSpinner(offset: Int, b: Boolean) {
        val instance: SmartRefreshLayout = target as SmartRefreshLayout
        val mHeaderBackgroundColor = instance.I
        val mFooterBackgroundColor = instance.H
        val mKeyTimes = instance.D0
        // Returns early when the offset is unchanged, unless the header or footer reports f(), so
        // that those views still get their drag callbacks.
        if (instance.b == offset) {
            val mRefreshHeader = instance.y0
            if (mRefreshHeader == null || !mRefreshHeader.f()) {
                val mRefreshFooter = instance.z0
                if (mRefreshFooter == null || !(mRefreshFooter as c3.b_2).f()) {
                    return
                }
            }
        }
        val mLastSpinner = instance.b
        // The new offset is stored before any state change or redraw, so every later step reads
        // the updated value of b.
        instance.b = offset
        if (b) {
            val bVar = instance.F0
            if (bVar.d || bVar.e) {
                // The refresh threshold is the header height o0 scaled by w0. For example, o0 100
                // and w0 1.5 give 150, so an offset of 151 switches to ReleaseToRefresh.
                if (offset > instance.o0 * instance.w0) {
                    // A ReleaseToTwoLevel state is never overwritten by ReleaseToRefresh.
                    if (instance.E0 != b_2.ReleaseToTwoLevel) {
                        mKeyTimes.setRefreshState(b_2.ReleaseToRefresh)
                    }
                } else if (((-offset) > instance.q0 * instance.x0) && !instance.V) {
                    mKeyTimes.setRefreshState(b_2.ReleaseToLoad)
                } else if (offset < 0 && !instance.V) {
                    mKeyTimes.setRefreshState(b_2.PullUpToLoad)
                } else if (offset > 0) {
                    mKeyTimes.setRefreshState(b_2.PullDownToRefresh)
                }
            }
        }
        val mKeep = instance.A0
        val cVar = c_2.d
        // x is the offset given to the content through A0.d. It stays 0 when the header or footer
        // is not n(...), but the content is still told once when the spinner crosses back from the
        // other side.
        if (mKeep != null) {
            var x = 0
            var x0 = false
            if (offset >= 0) {
                val mRefreshHeader2 = instance.y0
                if (mRefreshHeader2 != null) {
                    if (instance.n(mFooterBackgroundColor, mRefreshHeader2)) {
                        x = offset
                        x0 = true
                    } else if (mLastSpinner < 0) {
                        x0 = true
                    }
                }
            }
            if (offset <= 0) {
                val mRefreshFooter2 = instance.z0
                if (mRefreshFooter2 != null) {
                    if (instance.n(mHeaderBackgroundColor, mRefreshFooter2)) {
                        x = offset
                        x0 = true
                    } else if (mLastSpinner > 0) {
                        x = 0
                        x0 = true
                    }
                }
            }
            if (x0) {
                instance.A0.d(x, instance.u, instance.v)
                if (instance.V && instance.W && instance.J && instance.z0 != null && instance.z0.getSpinnerStyle() === cVar && instance.m(instance.E)) {
                    instance.z0.getView().translationY = max(0, x).toFloat()
                }
                val headerRedraw = (instance.F &&
                        instance.y0 != null &&
                        instance.y0.getSpinnerStyle() === c_2.e) || instance.H0 != 0
                val footerRedraw = (instance.G &&
                        instance.z0 != null &&
                        instance.z0.getSpinnerStyle() === c_2.e) || instance.I0 != 0
                if (headerRedraw && (x >= 0 || mLastSpinner > 0)
                    || footerRedraw && (x <= 0 || mLastSpinner < 0)
                ) {
                    instance.invalidate()
                }
            }
        }
        // The header is also updated when the offset has just left the positive range, so it sees
        // the return to 0.
        if ((offset >= 0 || mLastSpinner > 0) && instance.y0 != null) {
            val headerOffset = max(offset, 0)
            val headHeight = instance.o0
            // Example: header height 100 and u0 2.5 give a maximum drag of 250. With an offset of
            // 50, square is 50 / 100 = 0.5.
            val maxDragHeight = (headHeight * instance.u0).toInt()
            // A zero header height is treated as 1 to avoid dividing by zero.
            val square = headerOffset * 1.0f / if (headHeight == 0) {
                1
            } else {
                headHeight
            }
            if ((instance.m(instance.D) || ((instance.E0 == b_2.RefreshFinish) && !b))) {
                if (mLastSpinner != instance.b) {
                    if (instance.y0.getSpinnerStyle() === cVar) {
                        instance.y0.getView().translationY = instance.b.toFloat()
                        if (instance.H0 != 0 && instance.B0 != null && !instance.n(mFooterBackgroundColor, instance.y0)) {
                            instance.invalidate()
                        }
                    } else if (instance.y0.getSpinnerStyle().c) {
                        val view = instance.y0.getView()
                        val layoutParams = view.layoutParams
                        val marginLayoutParams: ViewGroup.MarginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.O0
                        }
                        // 1073741824 is View.MeasureSpec.EXACTLY. The header is stretched to the
                        // spinner height minus its vertical margins, and never below 0.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                max(instance.b - marginLayoutParams.bottomMargin - marginLayoutParams.topMargin, 0),
                                1073741824
                            )
                        )
                        val i = marginLayoutParams.leftMargin
                        // The header is laid out from the top, shifted by its top margin plus s0.
                        val i2 = marginLayoutParams.topMargin + instance.s0
                        view.layout(i, i2, view.measuredWidth + i, view.measuredHeight + i2)
                    }
                    instance.y0.i(b, square, headerOffset, headHeight, maxDragHeight)
                }
                if (b && instance.y0.f()) {
                    val width = instance.j.toInt()
                    val width0 = instance.width
                    val square1 = instance.j / (if (width0 == 0) {
                        1
                    } else {
                        width0
                    })
                    instance.y0.e(square1, width, width0)
                }
            }
        }
        if ((offset <= 0 || mLastSpinner < 0) && instance.z0 != null) {
            // Offset -40 gives a footerOffset of 40. A positive offset gives 0.
            val footerOffset = -min(offset, 0)
            val maxDragHeight2 = instance.q0
            val i3 = (maxDragHeight2 * instance.v0).toInt()
            val i4 = if (maxDragHeight2 == 0) {
                1
            } else {
                maxDragHeight2
            }
            val f = footerOffset * 1.0f / i4
            if (instance.m(instance.E) || ((instance.E0 == b_2.w) && !b)) {
                if (mLastSpinner != instance.b) {
                    if (instance.z0.getSpinnerStyle() === cVar) {
                        instance.z0.getView().translationY = instance.b.toFloat()
                        if (instance.I0 != 0 && instance.B0 != null && !instance.n(mHeaderBackgroundColor, instance.z0)) {
                            instance.invalidate()
                        }
                    } else if (instance.z0.getSpinnerStyle().c) {
                        val view2 = instance.z0.getView()
                        val layoutParams2 = view2.layoutParams
                        val marginLayoutParams2: ViewGroup.MarginLayoutParams = if (layoutParams2 is ViewGroup.MarginLayoutParams) {
                            layoutParams2
                        } else {
                            SmartRefreshLayout.O0
                        }
                        view2.measure(
                            View.MeasureSpec.makeMeasureSpec(view2.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                max(-instance.b - marginLayoutParams2.bottomMargin - marginLayoutParams2.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = marginLayoutParams2.leftMargin
                        // The footer is anchored to the bottom edge, less t0, and grows upward by
                        // its measured height.
                        val bottom = instance.measuredHeight + marginLayoutParams2.topMargin - instance.t0
                        view2.layout(
                            leftMargin,
                            bottom - view2.measuredHeight,
                            view2.measuredWidth + leftMargin,
                            bottom
                        )
                    }
                    (instance.z0 as c3.b_2).i(b, f, footerOffset, maxDragHeight2, i3)
                }
                if (b && (instance.z0 as c3.b_2).f()) {
                    val width2 = instance.j.toInt()
                    val width3 = instance.width
                    val f2 = instance.j / (if (width3 == 0) 1 else width3)
                    (instance.z0 as c3.b_2).e(f2, width2, width3)
                }
            }
        }
    }

    fun setViewOffset(mRefreshContent: c3.b_2, offset: Int) {
        val instance: SmartRefreshLayout = target as SmartRefreshLayout
        // The Paint is created lazily, only once a nonzero offset is first set. A view that is
        // neither the header nor the footer leaves both offsets untouched.
        if (instance.B0 == null && offset != 0) {
            instance.B0 = Paint()
        }
        if (mRefreshContent == instance.y0) {
            instance.H0 = offset
        } else if (mRefreshContent == instance.z0) {
            instance.I0 = offset
        }
    }

    fun setRefreshState(result: b_2) {
        val instance: SmartRefreshLayout = target as SmartRefreshLayout
        val mLoadReboundShow: Boolean = instance.J
        // Branches on the ordinal of b_2, so the order of its constants must stay as it is.
        // Ordinal 8, and any ordinal above 12, goes straight to p(result).
        when (result.ordinal) {
            // For None, a nonzero spinner is animated back to 0 rather than switching state. The
            // state only becomes None once the offset is already 0.
            0 -> {
                if (instance.E0 != b_2.None && instance.b == 0) {
                    instance.p(b_2.None)
                } else if (instance.b != 0) {
                    animateTo(0)
                }
            }
            // While the current state has e set, or the header is not enabled through m(D), only
            // the vice state changes. The main state stays as it is.
            1 -> if (instance.E0.e || !instance.m(instance.D)) {
                instance.setViceState(b_2.PullDownToRefresh)
            } else {
                instance.p(b_2.PullDownToRefresh)
            }
            2 -> if (!instance.m(instance.E) || instance.E0.e || instance.E0.f || (instance.V && mLoadReboundShow && instance.W)) {
                instance.setViceState(b_2.PullUpToLoad)
            } else {
                instance.p(b_2.PullUpToLoad)
            }
            3 -> if (instance.E0.e || !instance.m(instance.D)) {
                instance.setViceState(b_2.PullDownCanceled)
            } else {
                // A canceled pull is set and then reset to None at once, so the canceled state
                // lasts only for that one transition.
                instance.p(b_2.PullDownCanceled)
                setRefreshState(b_2.None)
            }
            4 -> if (!instance.m(instance.E) || instance.E0.e || (instance.V && mLoadReboundShow && instance.W)) {
                instance.setViceState(b_2.PullUpCanceled)
            } else {
                instance.p(b_2.PullUpCanceled)
                setRefreshState(b_2.None)
            }
            5 -> if (instance.E0.e || !instance.m(instance.D)) {
                instance.setViceState(b_2.ReleaseToRefresh)
            } else {
                instance.p(b_2.ReleaseToRefresh)
            }
            6 -> if (!instance.m(instance.E) || instance.E0.e || instance.E0.f || (instance.V && mLoadReboundShow && instance.W)) {
                instance.setViceState(b_2.ReleaseToLoad)
            } else {
                instance.p(b_2.ReleaseToLoad)
            }
            7 -> if (instance.E0.e || !instance.m(instance.D)) {
                instance.setViceState(b_2.ReleaseToTwoLevel)
            } else {
                instance.p(b_2.ReleaseToTwoLevel)
            }
            9 -> if (instance.E0.e || !instance.m(instance.D)) {
                instance.setViceState(b_2.RefreshReleased)
            } else {
                instance.p(b_2.RefreshReleased)
            }
            10 -> if (instance.E0.e || !instance.m(instance.E)) {
                instance.setViceState(b_2.LoadReleased)
            } else {
                instance.p(b_2.LoadReleased)
            }
            11 -> {
                instance.setStateRefreshing(true)
            }
            12 -> {
                instance.setStateLoading(true)
            }
            else -> instance.p(result)
        }
    }

    /**
     * The UiRunnable is posted to the activity's UI thread, so it runs there and not on the
     * calling thread.
     */
    override fun l(p0: String, p1: String) {
        ((target as v).c as WebPageClient)
            .activity.runOnUiThread(UiRunnable(this, 1, p0, p1))
    }

    override fun m(p0: e2.e_2, p1: k5.j_2) {
        when (kind) {
            13 -> {
                val d = target as e2.e_2
                if (d.c != null) {
                    val method = p0.b as String
                    // Any method other than getStringResource gets p1.b(). When d.c is null, no
                    // reply is sent.
                    if (method != "Localization.getStringResource") {
                        p1.b()
                        return
                    }
                    val arguments: JSONObject = p0.c as JSONObject
                    try {
                        val localizationKey = arguments.getString("key")
                        // locale is optional and passed as null when absent.
                        val localeTag =
                            if (arguments.has("locale")) arguments.getString("locale") else null
                        val translation: String? = (d.c as g4.a_2).s(localizationKey, localeTag)
                        p1.d(translation)
                    } catch (e: JSONException) {
                        p1.a("error", e.message, null)
                    }
                }
            }
            14 -> {
                val messageHandler = (target as v).c as io.flutter.plugin.platform.m_2?

                if (messageHandler != null) {
                    val method = p0.b as String
                    val args = p0.c
                    when (method) {
                        "create" -> {
                            val confirmedArgs = args as Map<*, *>
                            val params =
                                if (confirmedArgs.containsKey("params")) ByteBuffer.wrap(confirmedArgs["params"] as ByteArray) else null
                            try {
                                val resultData = k5.f(
                                    confirmedArgs["id"] as Int,
                                    confirmedArgs["viewType"] as String, 0.0, 0.0, 0.0, 0.0,
                                    confirmedArgs["direction"] as Int, 0, params
                                )
                                messageHandler.c(resultData)
                                p1.d(null)
                            } catch (illegalStateException: IllegalStateException) {
                                p1.a(
                                    "error",
                                    Log.getStackTraceString(illegalStateException),
                                    null
                                )
                            }
                        }
                        "clearFocus" -> {
                            val viewId = args as Int
                            try {
                                messageHandler.q(viewId)
                                p1.d(null)
                            } catch (illegalStateException: IllegalStateException) {
                                p1.a(
                                    "error",
                                    Log.getStackTraceString(illegalStateException),
                                    null
                                )
                            }
                        }
                        "touch" -> {
                            // Expects a list of at least 16 elements in this order. A wrong
                            // element type throws ClassCastException, which is not caught here.
                            val touchArgs = args as List<*>
                            val touch = k5.g(
                                touchArgs[0] as Int,
                                touchArgs[1] as Number, touchArgs[2] as Number,
                                touchArgs[3] as Int,
                                touchArgs[4] as Int,
                                touchArgs[5], touchArgs[6],
                                touchArgs[7] as Int,
                                touchArgs[8] as Int,
                                (touchArgs[9] as Double).toFloat(),
                                (touchArgs[10] as Double).toFloat(),
                                touchArgs[11] as Int,
                                touchArgs[12] as Int,
                                touchArgs[13] as Int,
                                touchArgs[14] as Int, (touchArgs[15] as Number).toLong()
                            )
                            try {
                                messageHandler.l(touch)
                                p1.d(null)
                            } catch (illegalStateException: IllegalStateException) {
                                p1.a(
                                    "error",
                                    Log.getStackTraceString(illegalStateException),
                                    null
                                )
                            }
                        }
                        "setDirection" -> {
                            val directionArgs = args as Map<*, *>
                            val viewId = directionArgs["id"] as Int
                            val direction = directionArgs["direction"] as Int
                            try {
                                messageHandler.d(viewId, direction)
                                p1.d(null)
                            } catch (illegalStateException: IllegalStateException) {
                                p1.a(
                                    "error",
                                    Log.getStackTraceString(illegalStateException),
                                    null
                                )
                            }
                        }
                        "isSurfaceControlEnabled" -> {
                            val attachedJNI: FlutterJNI? = (messageHandler.b as io.flutter.plugin.platform.p_2).e
                            // Reports false while no FlutterJNI is attached.
                            p1.d(attachedJNI != null && attachedJNI.IsSurfaceControlEnabled())
                        }
                        "dispose" -> {
                            val viewId = (args as Map<*, *>)["id"] as Int
                            try {
                                messageHandler.k(viewId)
                                p1.d(null)
                            } catch (illegalStateException: IllegalStateException) {
                                p1.a(
                                    "error",
                                    Log.getStackTraceString(illegalStateException),
                                    null
                                )
                            }
                        }
                        else -> {
                            p1.b()
                        }
                    }
                }
            }
            else -> {
                val messageHandler = (target as e2.v).b as e2.e_2?

                if (messageHandler != null) {
                    val method = p0.b as String
                    when (method) {
                        "Scribe.isFeatureAvailable" -> {
                            try {
                                var enabled = false
                                // UPSIDE_DOWN_CAKE is API 34. Older devices get false here rather
                                // than an error.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    enabled =
                                        (messageHandler.b as InputMethodManager).isStylusHandwritingAvailable
                                }
                                p1.d(enabled)
                            } catch (e: IllegalStateException) {
                                p1.a("error", e.message, null)
                            }
                        }

                        "Scribe.startStylusHandwriting" -> {
                            // TIRAMISU is API 33. Below it the call fails with an error reply
                            // instead of throwing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                try {
                                    (messageHandler.b as InputMethodManager).startStylusHandwriting(messageHandler.c as View)
                                    p1.d(null)
                                } catch (e: IllegalStateException) {
                                    p1.a("error", e.message, null)
                                }
                            } else {
                                p1.a(
                                    "error",
                                    "Requires API level 33 or higher.",
                                    null
                                )
                            }
                        }

                        "Scribe.isStylusHandwritingAvailable" -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                try {
                                    p1.d((messageHandler.b as InputMethodManager).isStylusHandwritingAvailable)
                                } catch (e: IllegalStateException) {
                                    p1.a("error", e.message, null)
                                }
                            } else {
                                p1.a(
                                    "error",
                                    "Requires API level 34 or higher.",
                                    null
                                )
                            }
                        }

                        else -> {
                            p1.b()
                        }
                    }
                }
            }
        }
    }

    companion object {
        // Digits, '#' and '*'.
        @JvmStatic
        fun isDialChar(code: Int): Boolean {
            return 48 <= code && code <= 57 || code == 35 || code == 42
        }
    }
}
