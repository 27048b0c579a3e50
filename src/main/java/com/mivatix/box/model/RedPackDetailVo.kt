/*
 * Holds red-pack detail as a data record in which only received has no default, so every
 * construction must pass it.
 */
package com.mivatix.box.model

data class RedPackDetailVo(
    val money: String? = null,
    val received: Boolean,
    val records: List<RedpackRecordVo>? = null,
    val senderName: String? = null,
    val sendHeadUrl: String? = null,
    val taskName: String? = null,
    val sendMoney: String? = null,
    val sendNum: String? = null,
    val totalNum: String? = null,
    val totalAmount: String? = null,
)
