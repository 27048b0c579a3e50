/*
 * Sets up Timber through initLogger, planting a DebugTree or CrashReportingTree by the debug flag,
 * then passes lambda-built messages to Timber at error, warning, debug and info levels.
 */
package com.mivatix.lib.base.logger

import android.app.Application
import timber.log.Timber

/**
 * description: Logger参数说明：
 * 参数传lambda类型,优势：
 * 1，可以无数目的变量
 * 2，八大数据类型的参数自动装箱
 */
fun initLogger(application: Application, debug: Boolean = true) {
    if (debug) {
        Timber.plant(Timber.DebugTree())
    } else {
        //自己实现一个类似crash 的lib，统计闪退
        Timber.plant(CrashReportingTree())
    }
}

fun loge(message: () -> String) {
    // The lambda is invoked before Timber is called, so the message string is always built.
    Timber.e(message.invoke())
}

fun logw(message: () -> String) {
    Timber.w(message.invoke())
}

fun logd(message: () -> String) {
    Timber.d(message.invoke())
}

fun logi(message: () -> String) {
    Timber.i(message.invoke())
}

/**
 * Same as logd: logs at debug level.
 */
fun log(message: () -> String) {
    Timber.d(message.invoke())
}
