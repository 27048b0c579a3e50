/*
 * Context helpers for colours, theme attributes, system services, package queries and opening
 * links. Colour lookups fall back to black. Each theme resolver fills a fresh TypedValue with
 * references followed, then either reads one field from it or returns the caller's default.
 */
@file:JvmName("ContextExtensionsKt")

package com.mivatix.lib.base.extensions

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.mivatix.lib.base.utils.tryOrNull

fun Context.getColorCompat(colorRes: Int): Int {
    val color = tryOrNull { ContextCompat.getColor(this, colorRes) }
    // When tryOrNull yields null, for example for an unknown resource id, the result is opaque
    // black rather than null.
    return color ?: Color.BLACK
}

fun Context.getColorStateListCompat(colorStateListRes: Int): ColorStateList {
    val color = tryOrNull { ContextCompat.getColorStateList(this, colorStateListRes) }
    return color ?: ColorStateList.valueOf(Color.BLACK)
}

/**
 * The !! makes a missing JobScheduler service fail here with an exception instead of returning
 * null.
 */
fun Context.getJobScheduler() = ContextCompat.getSystemService(this, JobScheduler::class.java)!!
fun Context.getStringRes(@StringRes resId: Int) = resources.getString(resId)
fun Context.getVersionCode() = this.packageManager.getPackageInfo(packageName, 0).versionCode
fun Context.isInstalled(packageName: String): Boolean {
    val call = tryOrNull(false) { packageManager.getApplicationInfo(packageName, 0).enabled }
    // A null result counts as not installed; otherwise the enabled flag decides, so an installed
    // but disabled package also gives false.
    return if (null == call) {
        false
    } else {
        call
    }
}

fun Context.jumpBrowser(url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Needed because the receiver may be a non-Activity context, which can only start an activity
    // in a new task.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

fun Context.resolveThemeAttribute(
        attr: Int,
        defaultValue: Int = Resources.ID_NULL
): Int {
    val outValue = TypedValue()
    this.theme.resolveAttribute(
            attr,
            outValue,
            true
    )
            .let { existent ->
                return if (existent) {
                    // With references resolved, resourceId names the resource the attribute points
                    // to; the default Resources.ID_NULL is 0.
                    outValue.resourceId
                } else {
                    defaultValue
                }
            }
}

fun Context.resolveThemeBoolean(
        attr: Int,
        defaultValue: Boolean = false
): Boolean {
    val outValue = TypedValue()
    this.theme.resolveAttribute(
            attr,
            outValue,
            true
    )
            .let { existent ->
                return if (existent) {
                    outValue.data != 0
                } else {
                    defaultValue
                }
            }
}

fun Context.resolveThemeColor(
        attr: Int,
        defaultValue: Int = Resources.ID_NULL
): Int {
    val outValue = TypedValue()
    this.theme.resolveAttribute(
            attr,
            outValue,
            true
    )
            .let { existent ->
                return if (existent) {
                    // Goes through getColorCompat, so an attribute whose resource cannot be loaded
                    // yields black rather than defaultValue.
                    getColorCompat(outValue.resourceId)
                } else {
                    defaultValue
                }
            }
}

fun Context.resolveThemeColorStateList(
        attr: Int,
        defaultValue: Int = Resources.ID_NULL
): ColorStateList {
    val outValue = TypedValue()
    this.theme.resolveAttribute(
            attr,
            outValue,
            true
    )
            .let { existent ->
                return if (existent) {
                    getColorStateListCompat(outValue.resourceId)
                } else {
                    // Here defaultValue is used as a resource id, not a colour; if that lookup
                    // yields null the result is a black list.
                    getColorStateListCompat(defaultValue)
                }
            }
}

fun Application.getStringRes(@StringRes resId: Int) = resources.getString(resId)
