package com.mivatix.box.model

/**
 * 用户统计仪表盘响应类
 */
data class UserStatsVo(
    // 用户基础信息
    val userInfo: UserInfoVo? = null,

    val onlineTaskCount: String? = null,    // 在线接任务
    val totalTaskCount: String? = null,     // 总接任务
    val totalOrderCount: String? = null,    // 总接单
    val complaintCount: String? = null,     // 总申诉

    val completeOrderCount: String? = null, // 完成任务
    val fansCount: String? = null,          // 我的粉丝
    val followCount: String? = null,        // 我的关注
    val deposit: String? = null             // 保证金
)
