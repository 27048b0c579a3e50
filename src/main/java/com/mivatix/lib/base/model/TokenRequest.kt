/*
 * Mutable request holder whose three nullable fields all default to null.
 */
package com.mivatix.lib.base.model

data class TokenRequest(
    var mobile: String? = null,
    var event: String? = null,
    var captcha: String? = null
)
