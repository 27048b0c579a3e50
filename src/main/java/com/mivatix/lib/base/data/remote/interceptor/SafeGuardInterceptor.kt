/*
 * Rethrows any Throwable from the rest of the chain as IOExceptionWrapper, with the request URL in
 * the message and the original passed along.
 */
package com.mivatix.lib.base.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class SafeGuardInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: Throwable) {
            throw IOExceptionWrapper("${chain.request().url}SafeGuarded when requesting ", e)
        }
    }
}
