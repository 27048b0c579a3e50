/*
 * Holds one chat session record with every field nullable, and derives a display title from the
 * remark and nickname.
 */
package com.mivatix.box.model

/**
 * Only a null remark falls back to nickname, so an empty remark still wins and gives an empty
 * title.
 */
data class IMCreateSessionBean (
    val conversationGroupId:String?,
    val conversationId:String?,
    val createTime:String?,
    val headImg:String?,
    val id:Int?,
    val lastMessage:String?,
    val lastMessageTime:String?,
    val nickname:String?,
    val remark:String?,
    val targetId:Int?,
    val type:Int?,
    val unreadCount:Int?,
    val updateTime:String?,
    val userId:Int?,
    val guildUserId:String?,
    val taskId:String?,
){
    // 优先使用备注，没有备注时使用昵称
    val title: String?
        get() = if(remark == null) nickname else remark
}
