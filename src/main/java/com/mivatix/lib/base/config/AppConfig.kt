/*
 * Holds app-wide configuration values as static fields: a settable WeChat app id and fixed default
 * strings and numbers for device identifiers.
 */
package com.mivatix.lib.base.config

class AppConfig {
    companion object {

        @JvmField
        var WECHAT_APPID = ""

        const val DEFAULT_ANDROID_ID = "0"
        const val DEFAULT_IMSI = "0"
        const val DEFAULT_DEVICE_ID = "0"
        const val ZERO = 0

        const val DEFAULT_MAC = "0"
        const val DEFAULT_OAID = "0"
        const val DEFAULT_OAID_LIMIT = "00000000-0000-0000-0000-000000000000"
        const val DEFAULT_OAID_LIMIT_1 = "00000000000000000000000000000000"
        const val ZERO_STRING = "0"
        const val ONE_STRING = "1"

    }
}
