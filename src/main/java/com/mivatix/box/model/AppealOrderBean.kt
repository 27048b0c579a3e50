package com.mivatix.box.model

/**
 * 申诉订单数据
 */
data class AppealOrderBean(
    val avatar: String,
    val id: String,
    val lastMessage: String,
    val status: Int,
    val time: String,
    val title: String?
)
