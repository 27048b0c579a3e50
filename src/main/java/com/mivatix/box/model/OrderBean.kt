/*
 * Holds one order's fields as an immutable record, with status and task type kept as plain
 * integers.
 */
package com.mivatix.box.model

/**
 * Equality and copy cover every property here, including the nullable ones.
 */
data class OrderBean(
    val id: String,
    val money: String,
    val productName: String?,
    val reviewDeadlineStr: String?,
    val reviewTime: String,
    val status: Int,
    //距离提交时间的秒数
    val submitDeadlineSeconds: Long,
    val taskId: String,
    val taskType: Int,
    val taskTypeName: String?,
    val title: String,
    val userInfoVo: UserInfoVo?,
    val hasEvaluation: Boolean,

    val hasRedPacket: Boolean,//有无红包奖励
    val reason: String?,//驳回理由（审核失败）
)
