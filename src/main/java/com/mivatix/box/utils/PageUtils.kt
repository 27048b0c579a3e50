/*
 * Opens app pages from link settings. A link config can arrive as a JSON string, which Gson parses
 * and passes to the object overload. Link type "0" reads display flags from the URL's query and
 * opens a web page through jumpToWeb. Link type "1" looks up the URL path in the RouterPath table
 * and copies every query parameter into the Intent as a String extra. jumpPage uses the same table
 * with a page key, and withAny turns each map value into a typed extra. The two dialog helpers
 * build a dialog and show it under a fixed tag.
 */
package com.mivatix.box.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.mivatix.box.dialog.NormalButton2Dialog
import com.mivatix.box.dialog.NormalButtonDialog
import com.mivatix.box.model.LinkConfig
import com.mivatix.box.router.RouterPath
import com.mivatix.box.router.WebConfig
import com.mivatix.box.ui.common.urlAddTokenUserId
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.showSafe
import java.io.Serializable

object PageUtils {
    /**
     * Walks the ContextWrapper chain through baseContext until it reaches an Activity. It returns
     * null for a null context, for an Activity that is finishing or destroyed, and for a chain
     * that ends before any Activity.
     */
    private fun getValidActivity(context: Context?): Activity? {
        var ctx: Context? = context ?: return null
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                if (ctx.isFinishing || ctx.isDestroyed) return null
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    @JvmStatic
    fun jumpLink(context: Context?, config: LinkConfig?) {
        // Both values are null when config is null, so a null config ends at the empty check. Any
        // linkType other than "0" or "1" passes the check and then does nothing.
        val linkType = config?.linkType
        val linkUrl = config?.linkUrl
        if (linkUrl.isNullOrEmpty()) {
            return
        }

        if (linkType == "0") {
            // The flags are read from the URL returned by urlAddTokenUserId, not from linkUrl. A
            // null result skips the launch.
            val url = linkUrl.urlAddTokenUserId()
            url?.let {
                val uri = it.toUri()
                // Any exception from reading the flags or starting the page is printed here and
                // not passed to the caller.
                try {
                    // Each flag goes through booleanQuery. For example, ?hideBar=false gives
                    // false, ?hideBar=1 also gives false, and a URL without hideBar gets the
                    // default true.
                    jumpToWeb(
                        context,
                        WebConfig(
                            url = url,
                            hideBar = uri.booleanQuery("hideBar", true),
                            refresh = uri.booleanQuery("refresh", false),
                            progress = uri.booleanQuery("progress", false),
                            isFullScreen = uri.booleanQuery("isFullScreen", false),
                            isShowTitle = uri.booleanQuery("isShowTitle", true),
                            canSwipeBack = uri.booleanQuery("canSwipeBack", true),
                            isDarkFont = uri.booleanQuery("isDarkFont", true),
                            needCheckUpdate = uri.booleanQuery("needCheckUpdate", false),
                            hideNavigationBar = uri.booleanQuery("hideNavigationBar", false),
                            hideStatusBar = uri.booleanQuery("hideStatusBar", false),
                            isLandscape = uri.booleanQuery("isLandscape", false),
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (linkType == "1") {
            val uri = linkUrl.toUri()
            val path = uri.path
            // On an unknown path the elvis branch shows a toast with that path and returns from
            // jumpLink, so no Intent is started.
            val intent = Intent(context, RouterPath.INSTANCE.router[path] ?: return ToastUtil.showToast("${path}未找到页面"))
            // Every value arrives as a String, for example id=5 gives the extra "5". A repeated
            // key puts only its first value.
            uri.queryParameterNames?.forEach { key ->
                intent.putExtra(key, uri.getQueryParameter(key))
            }
            context?.startActivity(intent)
        }
    }

    /**
     * A key that is present gives true only for the exact lowercase text "true". So "TRUE", "1" or
     * a bare ?hideBar gives false, not the default.
     */
    private fun Uri.booleanQuery(key: String, defaultValue: Boolean): Boolean {
        if (queryParameterNames.contains(key)) {
            return getQueryParameter(key) == "true"
        }
        return defaultValue
    }

    @JvmStatic
    fun jumpPage(
        context: Context?,
        page: String,
        bundle: Map<String, Any?>? = null,
    ) {
        // The page string must match a route key exactly. A miss shows a toast and starts nothing.
        val routerClass = RouterPath.INSTANCE.router[page]
        if (routerClass == null) {
            ToastUtil.showToast("${page}未找到页面")
            return
        }
        val intent = Intent(context, routerClass)
        // Null map values are skipped. A value type that withAny rejects throws
        // IllegalArgumentException, which this method does not catch, so startActivity is not
        // reached.
        bundle?.forEach { (key, value) ->
            intent.withAny(key, value)
        }
        context?.startActivity(intent)
    }

    @JvmStatic
    fun jumpToWeb(
        context: Context?,
        webConfig: WebConfig,
    ) {
        // A null or empty url does nothing.
        if (webConfig.url.isNullOrEmpty().not()) {
            // isLandscape picks between two route keys for the web page.
            val webRouterPath =
                if (webConfig.isLandscape)
                    "/app/page/system/x5webLandscape"
                else
                    "/app/page/system/x5web"

            // Some extra names differ from the query names used in jumpLink: progress is sent as
            // "showprogress", hideBar as "hidebar" and isDarkFont as "KEY_IS_DARK_FONT".
            val intent = Intent(context, RouterPath.INSTANCE.router[webRouterPath])
            intent.putExtra("url", webConfig.url)
            intent.putExtra("hidebar", webConfig.hideBar)
            intent.putExtra("refresh", webConfig.refresh)
            intent.putExtra("showprogress", webConfig.progress)
            intent.putExtra("isFullScreen", webConfig.isFullScreen)
            intent.putExtra("isShowTitle", webConfig.isShowTitle)
            intent.putExtra("canSwipeBack", webConfig.canSwipeBack)
            intent.putExtra("KEY_IS_DARK_FONT", webConfig.isDarkFont)
            intent.putExtra("needCheckUpdate", webConfig.needCheckUpdate)
            intent.putExtra("KEY_HIDE_NAVIGATION_BAR", webConfig.hideNavigationBar)
            intent.putExtra("KEY_HIDE_STATUS_BAR", webConfig.hideStatusBar)
            intent.putExtra("isLandscape", webConfig.isLandscape)
            context?.startActivity(intent)
        }
    }

    // 显示两个按钮的 Dialog
    internal fun normalButton2Dialog(
        fragmentManager: FragmentManager,
        title: String,
        leftButton: String?,
        rightButton: String?,
        message: String?,
        onClickListener: NormalButton2Dialog.OnClickListener? = null
    ) {
        // Every dialog from this helper uses the same tag, "NormalButton2Dialog".
        NormalButton2Dialog.newInstance(
            title,
            leftButton,
            rightButton,
            message,
            onClickListener
        ).showSafe(fragmentManager, "NormalButton2Dialog")
    }

    // 显示一个按钮的 Dialog
    internal fun normalButtonDialog(
        fragmentManager: FragmentManager,
        title: String,
        mainButton: String,
        otherButton: String?,
        closeButton: String?,
        message: String?,
        onClickListener: NormalButtonDialog.OnClickListener? = null
    ) {
        NormalButtonDialog.newInstance(
            title,
            mainButton,
            otherButton,
            closeButton,
            message,
            onClickListener
        ).showSafe(fragmentManager, "NormalButtonDialog")
    }

    /**
     * A null or empty string does nothing. Malformed JSON is caught and printed. The JSON text
     * "null" makes Gson return null, which the object overload ignores.
     */
    @JvmStatic
    fun jumpLink(context: Context?, linkConfig: String?) {
        try {
            if (!linkConfig.isNullOrEmpty()) {
                val config = Gson().fromJson(linkConfig, LinkConfig::class.java)
                jumpLink(context, config)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * The order of the branches matters. String, boxed numbers and primitive arrays are also
 * Serializable, so they must be matched before the Serializable branch to keep their typed
 * putExtra. A null value returns the Intent without adding an extra.
 */
fun Intent.withAny(key: String, value: Any?): Intent {
    if (value == null) return this

    return when (value) {
        is String -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Long -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Bundle -> putExtra(key, value) // 嵌套 Bundle

        is IntArray -> putExtra(key, value)
        is LongArray -> putExtra(key, value)
        is FloatArray -> putExtra(key, value)
        is DoubleArray -> putExtra(key, value)
        is ShortArray -> putExtra(key, value)
        is ByteArray -> putExtra(key, value)
        is BooleanArray -> putExtra(key, value)
        is CharArray -> putExtra(key, value)
        is Array<*> -> {
            // isArrayOf checks the array's element type. String comes before CharSequence because
            // a String array also passes the CharSequence check. Object arrays of any other
            // element type throw, even when they are Serializable.
            when {
                value.isArrayOf<String>() -> putExtra(key, value as Array<String>)
                value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable>)
                else -> {
                    throw IllegalArgumentException("${key}Unsupported Array type for key=")
                }
            }
        }

        is ArrayList<*> -> {
            // Each branch needs every element to match. A list of Strings mixed with other
            // CharSequences goes to the CharSequence branch. A list mixing a String with an Int,
            // or holding a null, matches no element check and throws.
            when {
                value.all { it is Parcelable } -> {
                    @Suppress("UNCHECKED_CAST")
                    putParcelableArrayListExtra(key, value as ArrayList<out Parcelable>)
                }

                value.all { it is String } -> {
                    @Suppress("UNCHECKED_CAST")
                    putStringArrayListExtra(key, value as ArrayList<String>)
                }

                value.all { it is CharSequence } -> {
                    @Suppress("UNCHECKED_CAST")
                    putCharSequenceArrayListExtra(key, value as ArrayList<CharSequence>)
                }

                value.isEmpty() -> {
                    putExtra(key, value as Serializable)
                }

                else -> {
                    throw IllegalArgumentException("${key}Unsupported ArrayList type for key=")
                }
            }
        }

        is Parcelable -> putExtra(key, value)

        is Serializable -> putExtra(key, value)
        else -> {
            // Values that are neither Parcelable nor Serializable end here.
            throw IllegalArgumentException("${key}Unsupported type for key: ")
        }
    }
}
