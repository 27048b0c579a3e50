/*
 * Models one conversation list entry: peer details, unread count and its last messages, whose
 * content may carry JSON that is parsed only when asked for.
 */
package com.mivatix.box.model

import org.json.JSONObject

data class IMConversationBean(
    val conversationId: String?,
    val conversationGroupId: String?,
    val headImg: String?,
    val lastMsg: List<LastMsg>?,
    val msgTime: String?,
    val nickName: String?,
    val targetId: Int?,
    val type: Int?,
    val unreadCount: Int?,
    val userId: Int?,
    val self: Boolean?,
    val msgStatus: Int?,
    val taskId: String?
) {

    /**
     * Because it is declared in the body, it is left out of equals, hashCode, copy and toString.
     */
    val title: String?
        get() = nickName

    data class LastMsg(
        val MsgContent: MsgContentBean?,
        val MsgType: String?
    ) {
        data class MsgContentBean(
            val Text: String?,
            val Data: String?
        ) {
            // Reads "businessID" from the JSON in Data; null if Data is missing or not valid JSON.
            fun getBusinessIdId(): String? {
                return try {
                    // If Data parses but has no businessID key, optString returns an empty string,
                    // not null.
                    JSONObject(Data).optString("businessID")
                } catch (_: Throwable) {
                    null
                }
            }
        }
    }

}
