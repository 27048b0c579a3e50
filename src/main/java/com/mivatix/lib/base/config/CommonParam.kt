/*
 * Collects the key names of common request parameters as compile-time string constants. Callers
 * inline the literal text, so changing a value means recompiling every caller.
 */
package com.mivatix.lib.base.config

class CommonParam {
    companion object {
        /*android 版本号*/
        const val OS_VERSION = "osversion"

        /*app 版本号*/
        const val APP_VERSION = "cversion"

        /* device_id */
        const val DEVICE_ID = "android_id"

        /*osversion*/
        const val ANDROID_ID = "osversion"

        /*cpuabi*/
        const val CPU_ABI = "cpuabi"

        /*subscriberid  运营商*/
        const val SUBSCRIBER_ID = "subscriberid"

        /*phonetype 手机类型*/
        const val PHONE_TYPE = "phonetype"

        /*channel 渠道*/
        const val APP_CHANNEL = "channel"

        /**
         * Declared with an explicit String type, as APP_TYPE and APP_TINKER_ID are. This does not
         * change how the const is used.
         */
        const val MAC_ADDRESS: String = "mac"

        /*序列号*/
        const val SERIAL_NO = "serialno"

        /*区分app*/
        const val APP_TYPE: String = "ctype"

        const val APP_TINKER_ID: String = "tinkerid"

    }
}
