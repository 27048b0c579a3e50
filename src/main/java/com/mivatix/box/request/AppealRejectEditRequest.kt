package com.mivatix.box.request

/**
 * 申诉被拒后再次申诉参数
 */
data class AppealRejectEditRequest(
    val appealId: String?,
    val acceptId: String?,
    val reason: String?,
    val imageList: List<String?>?,
    val videoList: List<String?>? = null
)
