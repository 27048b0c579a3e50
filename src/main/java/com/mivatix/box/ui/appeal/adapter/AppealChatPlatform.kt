/*
 * Platform notice row data; item type 1 selects the platform layout.
 */
package com.mivatix.box.ui.appeal.adapter

/**
 * 申诉详情聊天的 平台发起的消息 需要展示的实体
 */
data class AppealChatPlatform(val message: String) : IAppealChatMessage {
    override val itemType: Int
        get() = 1
}
