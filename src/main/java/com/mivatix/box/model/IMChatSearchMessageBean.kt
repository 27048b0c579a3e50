/*
 * Holds one chat search hit with nullable fields, tied to a message id and to sender and receiver
 * ids.
 */
package com.mivatix.box.model

data class IMChatSearchMessageBean(
    val headImg: String?,
    val id: Int?,
    val msgId: String?,
    val msgText: String?,
    val msgTime: String?,
    val time: Long?,
    val nickName: String?,
    val friendRemarks: String?,
    val receiverId: Int?,
    val self: Boolean?,
    val senderId: Int?
) {
    /**
     * The title is nickName alone; friendRemarks is not consulted.
     */
    fun getTitle(): String? {
        return nickName
    }
}
