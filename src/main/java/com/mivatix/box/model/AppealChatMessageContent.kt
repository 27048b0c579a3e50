package com.mivatix.box.model

/**
 * 申诉列表消息内容
 */
data class AppealChatMessageContent(
    val msgType: String?, val playLoad: Map<String, Any>?
)
