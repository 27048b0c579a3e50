/*
 * Holds a user's task earnings summary, with every field defaulting to null except unit.
 */
package com.mivatix.box.model

/**
 * The constructor value lives in nickName, while the separate nickname getter below ignores it.
 */
data class MyTaskUserInfo(
    val nickName: String? = null,
    val avatar: String? = null,
    val score: String? = null,
    val todayEarn: String? = null,
    val totalEarn: String? = null,
    val userId: Long? = null,
    val unit: String? = "元"
){
    // 始终返回空字符串
    val nickname: String?
        get() = ""
    // 头像，与avatar相同
    val headPortrait: String?
        get() = avatar
}
