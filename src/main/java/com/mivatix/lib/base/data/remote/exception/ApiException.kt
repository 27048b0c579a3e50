package com.mivatix.lib.base.data.remote.exception

/**
 * 自定义异常
 */
open class ApiException(var code: Int = 0, message: String?) :
    Exception(message)
