package com.mivatix.box.model

/**
 * 请求聊天数据返回的bean
 */
data class AppealChatBean(
    var appealId: String?,
    val viewType: Int?,
    val taskItem: PublishTaskBean?,
    val status: Int?,
    val rule: String?,
    val messageList: List<AppealChatMessage>?,
    val handelMsgList: List<AppealChatMessage>?,
    val needPlatform: Boolean?,
    val canEdit: Boolean?,
    val acceptId: String?,
    val lastSeconds: Long?,
    val platformMessage: String?,
)
