/*
 * Shows Toast messages from a Context or Activity, defaulting to Toast.LENGTH_SHORT and showing
 * each toast right after it is built.
 */
@file:JvmName("ToastExtKt")

package com.mivatix.lib.base.extensions

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.makeToast(text: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, text, duration).show()

fun Context.makeToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, resId, duration).show()

fun Activity.makeToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, resId, duration).show()

/**
 * Builds the toast with the application context rather than the activity itself.
 */
fun Activity.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this.applicationContext, message, duration).show()

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * The lambda is invoked at once, on the calling thread, before the toast is built.
 */
fun Context.toast(message: () -> String) = Toast.makeText(this, message(), Toast.LENGTH_SHORT).show()
