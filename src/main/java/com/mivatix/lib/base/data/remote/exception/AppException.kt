/*
 * Holds a string error code and a message, built either from an Error's key and value or from
 * explicit values; errorMsg falls back to a fixed text when msg is null.
 */
package com.mivatix.lib.base.data.remote.exception

/**
 * 自定义异常
 */
class AppException : Exception {

    companion object {
        val DEFAULT_ERR_CODE: String = "-1111"
    }

    var errCode: String = DEFAULT_ERR_CODE
    var errorMsg: String
    var throwable: Throwable? = null

    constructor(error: Error, e: Throwable?) {
        this.errCode = error.key.toString()
        this.errorMsg = error.value
        throwable = e
    }

    constructor(errCode: String, msg: String?, error: Throwable? = null) : super(msg) {
        this.errCode = errCode
        this.errorMsg = msg ?: "请求失败，请稍后再试"
        throwable = error
    }

}
