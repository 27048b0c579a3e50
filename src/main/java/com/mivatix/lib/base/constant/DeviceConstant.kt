/*
 * Holds device and app facts in static fields. The package name and version name come from the app
 * utilities when the companion first loads, and build values come from Build. Identifier fields
 * such as deviceId, msaOAID and subscriberId start as "0" and are writable so they can be filled
 * in later. deviceIdOrOAID4ZalreLia picks between them by SDK level each time it is read.
 */
package com.mivatix.lib.base.constant

import android.os.Build
import com.mivatix.lib.base.utils.AppUtils
import com.mivatix.lib.base.utils.Utils

class DeviceConstant {
    /**
     * The first access to packageName or appVersionName runs Utils and AppUtils, so the
     * application must already be available.
     */
    companion object {
        /**
         * 包名
         */
        @JvmField
        val packageName: String = Utils.getApplication().packageName

        /**
         * 版本名
         */
        val appVersionName: String = AppUtils.getLocalVersionName()

        const val PHONE_TYPE = 2

        @JvmField
        var appVerCode: Int = 1

        /**
         * BRAND and MODEL are joined with no separator, e.g. "abc" + "X1" gives "abcX1".
         */
        @JvmField
        var machine = Build.BRAND + Build.MODEL

        /* 系统版本*/
        @JvmField
        var osVersion: String = Build.VERSION.RELEASE

        /* 系统版本号*/
        @JvmField
        var osVersionCode: Int = Build.VERSION.SDK_INT

        /* 运营商*/
        @JvmField
        var phoneCode: String = "0"

        /*device_id*/
        @JvmField
        var deviceId: String = "0"

        /** MSA OAID address，注意OAID并不是 device_id， 注意OAID并不是 device_id， 注意OAID并不是 device_id，*/
        @JvmField
        var msaOAID: String = "0"

        /**
         * On SDK 29 (Android 10) or higher this returns msaOAID, and below that it returns
         * deviceId. E.g. on SDK 30, before msaOAID is set, it returns "0".
         */
        val deviceIdOrOAID4ZalreLia: String
            get() = if (osVersionCode >= 29) msaOAID else deviceId

        @JvmField
        var imei2 = "0"

        @JvmField
        var meid = "0"

        @JvmField
        var subscriberId: String = "0"

        /** 是否是真机 */
        var isRealDevice: Boolean = true

        private var isInitIsRealDevice: Boolean = false

        @JvmField
        var hideMoney: Boolean = false

    }
}
