package com.mivatix.box.model

/**
 * 开红包记录
 */
data class RedpackRecordVo(
    val headPortrait: String? = null,
    val money: String? = null,
    val nickName: String? = null,
    val receiveTime: String?=null
)
