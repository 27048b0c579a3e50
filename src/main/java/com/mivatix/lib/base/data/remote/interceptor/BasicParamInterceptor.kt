/*
 * Rewrites each outgoing request that is not multipart. First it tries to cache a device
 * identifier in DeviceConstant, then it re-sends POST bodies as JSON and rebuilds GET URLs from a
 * parameter map. SdkSignUtils adds its headers to every request, multipart included. Multipart
 * bodies skip the identifier step and the body rewriting, so uploads keep their original body.
 */
package com.mivatix.lib.base.data.remote.interceptor

import com.google.gson.JsonObject
import com.mivatix.lib.base.config.DeviceInfoUtils
import com.mivatix.lib.base.constant.DeviceConstant
import com.mivatix.lib.base.utils.AppUtils
import com.mivatix.lib.base.utils.StringUtils
import com.mivatix.lib.base.utils.Utils
import com.mivatix.lib.base.utils.getDeviceId
import com.mivatix.sdk.app.util.SdkSignUtils
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

/**
 * 拦截器：刷新设备标识，将 POST 请求体转换为 JSON，并追加 SDK 签名请求头
 */
class BasicParamInterceptor : Interceptor {

    companion object {
        const val AVATAR: String = "avatar"
        const val NICK_NAME: String = "nickName"
        const val APP_USER_ID: String = "appUserId"
        const val DEVICE_ID: String = "deviceId"
        const val PHONE_TYPE: String = "phoneType"
        const val APP_ID: String = "appId"
        const val ENV: String = "env"
        const val SIGN: String = "sign"
        const val SDK_VERSION_CODE: String = "sdkVersionCode"
    }

    /**
     * Counts device-ID lookups on this instance; the check below allows at most one, even when
     * that lookup leaves the ID unset.
     */
    private var getDeviceIdCount: Int = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder: Request.Builder
        val requestBody = request.body
        val method = request.method
        if (requestBody is MultipartBody) {
            requestBuilder = request.newBuilder()
        } else {
            if (AppUtils.isGreaterThanQ()) {
                if (StringUtils.isEmptyOrDefault(
                        DeviceConstant.msaOAID,
                        "0"
                    ) || DeviceConstant.msaOAID == "00000000-0000-0000-0000-000000000000"
                ) {
                    DeviceInfoUtils.getOAID()
                }
            } else {
                if (getDeviceIdCount < 1 &&  StringUtils.isEmptyOrDefault(
                        DeviceConstant.deviceId,
                        "0" ))
                {
                    getDeviceIdCount += 1
                    val deviceId: String? = getDeviceId(Utils.getContext())
                    // A null result is stored as "0", the same default the condition checks for,
                    // so only getDeviceIdCount stops another lookup.
                    DeviceConstant.deviceId = deviceId ?: "0"
                }
            }

            var url: HttpUrl = request.url.newBuilder()
                .build()
            var newRequestBody: RequestBody? = requestBody

            if ("POST" == method) {
                if (requestBody is FormBody) {
                    // 表单参数转换为 JSON 请求体
                    val jsonObject = JsonObject()
                    // Example: a form with name=a and id=1 becomes {"name":"a","id":"1"}, because
                    // every value is added as a JSON string; an empty form becomes {}.
                    if (requestBody.size > 0) {
                        for (i in 0 until requestBody.size) {
                            jsonObject.addProperty(requestBody.name(i), requestBody.value(i))
                        }
                    }
                    newRequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
                } else {
                    // 原请求体内容按 JSON 类型重新发送
                    val buffer = Buffer()
                    requestBody?.writeTo(buffer)
                    // The body is decoded with its own charset, or UTF-8 if it has none, and
                    // re-sent typed as application/json; a null body becomes an empty one.
                    val charset: Charset =
                        requestBody?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    newRequestBody = buffer.readString(charset).toRequestBody("application/json".toMediaType())
                }
            } else if ("GET" == method) {
                // GET 请求需要设置的查询参数
                val params = LinkedHashMap<String, Any?>()
                // setQueryParameter replaces any existing value for a key, and a null value is
                // written as the text "null".
                val urlBuilder = url.newBuilder()
                for ((key, value) in params) {
                    urlBuilder.setQueryParameter(key.toString(), value.toString())
                }
                url = urlBuilder.build()
            }

            requestBuilder = request.newBuilder().url(url)
            // Only POST bodies are converted here; every other method keeps its original body.
            requestBuilder.method(method, newRequestBody)
        }
        // This runs after both branches, so multipart requests get the signature headers too.
        SdkSignUtils.appendHeader(requestBuilder)
        return chain.proceed(
            requestBuilder.build()
        )
    }

}
