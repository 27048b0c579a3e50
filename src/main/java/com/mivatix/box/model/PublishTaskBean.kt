/*
 * Holds one published task as a plain data record, with the value equality, copy and toString that
 * a data class provides, and no behaviour of its own.
 */
package com.mivatix.box.model

/**
 * Every field is nullable except toReviewNum and hasChildren, so those two must always be supplied
 * when the record is built.
 */
data class PublishTaskBean(
    val id: String?,
    val userInfoVo: UserInfoVo?,
    val taskTypeName: String?,
    val productName: String?,
    val title: String?,
    val icons: List<String>?,
    val recommend: Boolean?,
    val earned: String?,
    val time: String?,
    val money: String?,
    val inProgressAmountStr: String?,
    val lastAmountStr: String?,
    val taskStatus: Int?,
    val firstReviewReason: String?,
    val secondReviewReason: String?,
    val appealReason: String?,
    val viewCount: String?,
    val removedTime: String?,
    val taskTag: String?,
    val publishType: Int?,
    val hasAppeal: Boolean?,
    val toReviewNum: Int,
    val hasChildren: Boolean
)
