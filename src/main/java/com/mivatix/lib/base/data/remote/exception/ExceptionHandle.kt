/*
 * Normalizes any throwable from a request into an AppException by matching its type to an Error
 * category.
 */
package com.mivatix.lib.base.data.remote.exception

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 把请求中抛出的异常统一转成 AppException
 */
object ExceptionHandle {

    /**
     * An AppException passes through unwrapped, so repeated handling never nests it; a null
     * argument matches no type and falls to UNKNOWN with a null cause.
     */
    fun handleException(e: Throwable?): AppException = when (e) {
        is AppException -> e
        is HttpException, is ConnectException, is UnknownHostException -> AppException(Error.NETWORK_ERROR, e)
        is JsonParseException, is JSONException -> AppException(Error.PARSE_ERROR, e)
        is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
        is SSLException -> AppException(Error.SSL_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
