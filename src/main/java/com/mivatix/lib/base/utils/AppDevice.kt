package com.mivatix.lib.base.utils

import com.mivatix.lib.base.config.DeviceInfoUtils
import com.mivatix.lib.base.constant.DeviceConstant

/**
 * Device ids for the web bridge.
 */
object AppDevice {

    @JvmStatic
    fun getDeviceID(): String = getDeviceId(Utils.getContext()) ?: "0"

    /**
     * Starts an OAID lookup and returns the value known so far.
     */
    @JvmStatic
    fun getMsaOAID(): String {
        DeviceInfoUtils.getOAID()
        return DeviceConstant.msaOAID
    }
}
