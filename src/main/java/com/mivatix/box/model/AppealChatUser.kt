package com.mivatix.box.model

/**
 * 申诉列表用户信息
 */
data class AppealChatUser(
    val id: String?, val avatar: String?, val nickname: String?, val type: Int?
)
