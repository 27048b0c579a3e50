/*
 * Builds the identity headers for an OkHttp request, signed with MD5. getParams collects app, user
 * and device values in a key-sorted map. It joins the values present at signing time into a
 * string, puts the secret key in front and hashes the result. Then it adds the optional profile
 * fields and fixed fields. appendHeader copies every entry onto the request builder.
 */
package com.mivatix.sdk.app.util

import com.mivatix.lib.base.app.MivaTixUtil
import com.mivatix.lib.base.constant.DeviceConstant
import com.mivatix.lib.base.utils.MD5Utils
import com.mivatix.lib.base.utils.VersionCodeUtil
import okhttp3.Request
import java.util.TreeMap

internal object SdkSignUtils {

    private fun generateSign(data: String, secret: String): String {
        return MD5Utils.md5("$secret$data")
    }

    private fun getParams(): Map<String, String> {
        // TreeMap iterates in key order (appId, appUserId, deviceId, phoneType), so values "A",
        // "U", "D", "2" make the sign string "AUD2".
        val params = TreeMap<String, String>()
        MivaTixUtil.run {
            params["appId"] = appId ?: ""
            params["appUserId"] = appUserId ?: ""
            params["deviceId"] = if (VersionCodeUtil.isAboveQ()) DeviceConstant.msaOAID else DeviceConstant.deviceId
            params["phoneType"] = "2"
            val signStr = StringBuilder()
            for (entry in params.entries) {
                signStr.append(entry.value)
            }
            // The sign entry is added only when secretKey is non-null, and it is computed before
            // avatar, nickName, env and sdkVersionCode exist, so those values are not part of the
            // signed string.
            secretKey?.apply {
                params["sign"] = generateSign(signStr.toString(), this)
            }
            avatarUrl?.apply {
                params["avatar"] = this
            }
            nickName?.apply {
                params["nickName"] = this
            }
            params["env"] = "2"
            params["sdkVersionCode"] = DeviceConstant.appVerCode.toString()
        }
        return params
    }

    internal fun appendHeader(request: Request.Builder) {
        getParams().forEach {
            // Request.Builder.header replaces any existing header with the same name.
            request.header(it.key, it.value)
        }
    }
}
