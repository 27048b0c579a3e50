/*
 * An ApiException subtype, so callers can catch token expiry separately.
 */
package com.mivatix.lib.base.data.remote.exception

class TokenExpiredException(it: Int = 0, message: String?) : ApiException(it, message)
