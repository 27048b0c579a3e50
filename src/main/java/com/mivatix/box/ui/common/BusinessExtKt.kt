/*
 * Extension helpers for UI code: map a credit level to a drawable, load images through GlideUtil,
 * add the user id and extra query parameters to a URL, and set a TextView typeface from an asset
 * path. Every String-based image loader trims the URL and passes it through imageFullUrl, which
 * uses BusinessImageUtil, so a change there reaches all of them.
 */
@file:JvmName("BusinessExtKt")

package com.mivatix.box.ui.common

import android.graphics.Typeface
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.mivatix.box.utils.BusinessImageUtil
import com.mivatix.lib.base.helper.UserUtils
import com.mivatix.lib.base.utils.GlideUtil
import com.mivatix.sdk.app.R

/**
 * Null and 0 both give level0, and 1 to 4 map one to one. Any other value, including negatives and
 * anything above 4, gives level5; for example, -1 gives level5.
 */
fun getCreditLevelIcon(integer: Int?): Int {
    if (integer == null) {
        return R.drawable.xs_sdk_ic_credit_level0
    }
    return when (integer) {
        0 -> R.drawable.xs_sdk_ic_credit_level0
        1 -> R.drawable.xs_sdk_ic_credit_level1
        2 -> R.drawable.xs_sdk_ic_credit_level2
        3 -> R.drawable.xs_sdk_ic_credit_level3
        4 -> R.drawable.xs_sdk_ic_credit_level4
        else -> R.drawable.xs_sdk_ic_credit_level5
    }
}

fun ImageView.loadImage(url: String?, borderWidth: Int, defaultImg: Int) {
    GlideUtil.loadImage(this, url?.trim().imageFullUrl(), borderWidth, defaultImg)
}

fun ImageView.loadImage(url: String?, cornerSize: Any? = null, defaultImg: Int? = null) {
    GlideUtil.loadImage(this, url?.trim().imageFullUrl(), cornerSize, defaultImg)
}

fun ImageView.loadImageNoTwinkle(url: String?, defaultImg: Any? = null) {
    GlideUtil.loadImageNoTwinkle(this, url?.trim().imageFullUrl(), defaultImg)
}

fun ImageView.loadCircle(url: Any?, defaultImg: Int? = null) {
    // String sources are trimmed and expanded to a full image URL first
    if (url is String) {
        GlideUtil.loadCircle(this, url.trim().imageFullUrl(), defaultImg)
        return
    }
    GlideUtil.loadCircle(this, url, defaultImg)
}

fun ImageView.loadRoundImage(url: String?, radius: Int, startTop: Boolean = true, endTop: Boolean = true, startBottom: Boolean = true, endBottom: Boolean = true) {
    GlideUtil.loadRoundImage(this, url?.trim().imageFullUrl(), radius, startTop, endTop, startBottom, endBottom)
}

fun ImageView.loadRoundImage(url: String?, radius: Int) {
    GlideUtil.loadRoundImage(this, url?.trim().imageFullUrl(), radius)
}

/**
 * Returns null for a null receiver. Otherwise userId from UserUtils is appended first, then each
 * pair in order. Existing parameters with the same name are kept, so "a?x=1" with ("x","2")
 * becomes a?x=1&userId=…&x=2.
 */
fun String?.urlAddTokenUserId(vararg params: Pair<String, String>): String? {
    return if (this == null) {
        null
    } else {
        val uri = Uri.parse(this)
        val uriBuild = uri.buildUpon() ?: return null
        val builderWithUserId = uriBuild.appendQueryParameter("userId", "${UserUtils.getUserId()}") ?: return null
        for (param in params) {
            builderWithUserId.appendQueryParameter(param.first, param.second)
        }
        builderWithUserId.build()?.toString()
    }
}

fun String?.imageFullUrl(): String? {
    return BusinessImageUtil.imageFullUrl(this)
}

/**
 * Renamed for the JVM because it would otherwise have the same signature as the extension above. A
 * null expanded result becomes an empty string.
 */
@JvmName("imageFullUrlOrEmpty")
fun imageFullUrl(url: String?): String = url.imageFullUrl().orEmpty()

public fun TextView.setTextTypeface(path : String) {
    val typeFace = Typeface.createFromAsset(context.assets, path)
    this.typeface = typeFace
}
