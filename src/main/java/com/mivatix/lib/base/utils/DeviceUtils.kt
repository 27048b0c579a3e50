/*
 * Gathers device identifiers: telephony IDs, IMEI/MEID, IMSI, Android ID, serial number, CPU ABI,
 * brand and Wi-Fi MAC address. Many helpers depend on the API level, reported by VersionCodeUtil
 * or Build.VERSION. Most of them catch exceptions and return a fallback of null, "", "0" or
 * "unknown" instead of throwing. Callers therefore have to handle several different "no value"
 * results.
 */
package com.mivatix.lib.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

/**
 * 获取deviceId
 */
@SuppressLint("MissingPermission", "HardwareIds")
internal fun getDeviceId(context: Context): String? {
    // When VersionCodeUtil.isAboveQ() is true, null is returned without touching TelephonyManager.
    // Otherwise any exception, such as a missing permission, also yields null.
    return if (VersionCodeUtil.isAboveQ()) {
        null
    } else try {
        val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.deviceId
    } catch (e: Exception) {
        null
    }
}

fun getMeid(context: Context): String? {
    try {
        val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // meid exists only from API 26. Older versions and any exception both give null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return tm.meid
        }
    } catch (e: Exception) {

    }
    return null
}

fun getAndroidId(context: Context): String? {
    // Settings.Secure.getString returns null when the setting is absent. No exception is caught
    // here.
    return Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
}

@SuppressLint("MissingPermission", "NewApi", "HardwareIds")
fun getSerialNumber(): String {
    // The serial is taken from the Build.SERIAL field below O and from Build.getSerial() between O
    // and Q. At or above Q the text "unknown" is used; a null from either source also becomes
    // "unknown".
    val s = when {
        !VersionCodeUtil.isAboveO() -> {
            Build.SERIAL
        }
        !VersionCodeUtil.isAboveQ() -> {
            Build.getSerial()
        }
        else -> {
            "unknown"
        }
    }

    return s ?: "unknown"
}

internal fun getIMEI(context: Context, index: Int): String? {
    try {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // getImei(int) is found by reflection with a primitive int parameter, and index selects
        // the SIM slot. A non-string result becomes null through as?, while any exception gives
        // "", so callers can see both.
        val getImeiMethod = telephonyManager.javaClass.getMethod("getImei", *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!))
        return getImeiMethod.invoke(telephonyManager, index) as? String
    } catch (e: Exception) {
        return ""
    }

}

internal fun getCpuAbi(): String {
    return if (VersionCodeUtil.isAboveL()) {
        // SUPPORTED_ABIS[0] is the device's most preferred ABI.
        Build.SUPPORTED_ABIS[0]
    } else {
        Build.CPU_ABI
    }
}

@SuppressLint("MissingPermission")
internal fun getImsID(): String? {
    // Each fallback below runs only while imsi is still null or empty. Inner reflection failures
    // set it to null, while a failure outside them resets it to "0", so the result can be a value,
    // null or "0".
    var imsi: String? = "0"
    try {
        val telephonyManager = Utils.getContext().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //SIM1
        imsi = telephonyManager.subscriberId

        //SIM2
        if (imsi == null || imsi == "") {
            // The SIM operator code is stored in imsi when no subscriber ID was returned.
            imsi = telephonyManager.simOperator
        }
        if (imsi == null || imsi == "") {
            try {
                // This calls getSubscriberIdGemini with slot 1 through reflection, with access
                // checks switched off.
                val getSubscriberId = telephonyManager.javaClass.getDeclaredMethod("getSubscriberIdGemini", Integer.TYPE)
                getSubscriberId.isAccessible = true
                imsi = getSubscriberId.invoke(telephonyManager, 1) as String
            } catch (e: Exception) {
                imsi = null
            }

        }
        //SIM3
        if (imsi == null || imsi == "") {
            try {
                val phoneFactoryCls = Class.forName("com.android.internal.telephony.PhoneFactory")
                val getServiceName = phoneFactoryCls.getMethod("getServiceName", String::class.java, Integer.TYPE)
                // PhoneFactory.getServiceName gives a service name for slot 1, and that service's
                // TelephonyManager is then asked for its subscriber ID.
                var service = getServiceName.invoke(phoneFactoryCls, Context.TELEPHONY_SERVICE, 1) as String
                //检测到双卡
                val telephonyManager2 = Utils.getContext().applicationContext.getSystemService(service) as TelephonyManager
                imsi = telephonyManager2.subscriberId
            } catch (e: Exception) {
                imsi = null
            }

        }

        if (imsi == null || imsi == "") {
            try {
                // The last fallback stores getSimSerialNumber(1) in the same variable.
                val getSubscriberId = telephonyManager.javaClass.getDeclaredMethod("getSimSerialNumber", Integer.TYPE)
                getSubscriberId.isAccessible = true
                imsi = getSubscriberId.invoke(telephonyManager, 1) as String
            } catch (e: Exception) {
                imsi = null
            }

        }
    } catch (e: Exception) {
        imsi = "0"
    }

    return imsi

}

/**
 * 获取设备品牌
 */
fun getDeviceBrand(): String {
    return Build.BRAND
}

fun getMac(): String? {
    // The hardware MAC is read only when VersionCodeUtil.isAboveQ() is false; otherwise the result
    // is null.
    if (!VersionCodeUtil.isAboveQ()) {
        return getMacFromHardware()
    }
    return null
}

fun getMacAddress(): String? {
    var strMacAddr: String? = null
    var process: Process? = null
    var reader: LineNumberReader? = null
    try {
        // This runs cat on the wlan0 address file and keeps only the first line, trimmed of
        // characters up to space. The finally block closes the reader and destroys the process
        // whether or not the read succeeded.
        val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
        process = pp
        val ir = InputStreamReader(pp.inputStream)
        val input = LineNumberReader(ir)
        reader = input
        var str: String? = ""
        while (str != null) {
            str = input.readLine()
            if (str != null) {
                strMacAddr = str.trim { it <= ' ' }// 去空格
                break
            }
        }
    } catch (e: IOException) {
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
        }
        process?.destroy()
    }
    return strMacAddr
}

@SuppressLint("HardwareIds")
fun getMacDefault(): String? {
    val wifiManager = Utils.getContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    try {
        val wifiInfo = wifiManager.connectionInfo ?: return null
        val macAddress = wifiInfo.macAddress ?: return null
        // A fixed locale makes the uppercase result independent of the device's default locale.
        return macAddress.uppercase(Locale.ENGLISH)
    } catch (e: Exception) {
        return null
    }

}

fun getMacFromHardware(): String? {
    try {
        val all = Collections.list(NetworkInterface.getNetworkInterfaces())
        for (nif in all) {
            // Only the interface named wlan0 is used. If there is none, the loop ends and null is
            // returned.
            if (nif.name != "wlan0") continue

            // A missing hardware address gives "", not null.
            val macBytes = nif.hardwareAddress ?: return ""

            val mac = StringBuilder()
            var b: Byte
            for (i in macBytes.indices) {
                b = macBytes[i]
                // Each byte becomes two uppercase hex digits and a colon. For example, bytes 0x0A
                // and 0xFF give "0A:FF:", and the trailing colon is removed below.
                mac.append(String.format("%02X:", b))
            }

            // An empty address array leaves the builder empty, so there is no colon to delete.
            if (!TextUtils.isEmpty(mac)) {
                mac.deleteCharAt(mac.length - 1)
            }
            return mac.toString()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
