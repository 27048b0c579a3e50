/*
 * Holds one chat member's id, avatar, nickname and numeric type, all nullable.
 */
package com.mivatix.box.model

data class AppealChatMemberBean(
    val id: String?,
    val avatar: String?,
    val nickname: String?,
    val type: Int?,
)
