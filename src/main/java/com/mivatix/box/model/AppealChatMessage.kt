/*
 * Holds an optional user and optional content as one list item.
 */
package com.mivatix.box.model

import com.mivatix.box.ui.appeal.adapter.IAppealChatMessage

/**
 * 申诉列表消息内容
 */
data class AppealChatMessage(
    val user: AppealChatUser?,
    val messageContent: AppealChatMessageContent?
) : IAppealChatMessage {
    /**
     * Item type is fixed at 0 for every instance.
     */
    override val itemType: Int
        get() = 0
}
