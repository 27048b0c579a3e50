/*
 * Holds one news item with every field as a non-null String, and is Serializable so the whole
 * object can be serialized.
 */
package com.mivatix.lib.base.model

import java.io.Serializable

data class NewsBean(
    val consultationChannelId: String,
    val content: String,
    val evaluationNum: String,
    val gameId: String,
    val id: String,
    val linkUrl: String,
    val picUrl: String,
    val publishTime: String,
    val source: String,
    val title: String,
    val type: String,
    val informationType: String,
    val tag: String
) : Serializable {
    /**
     * Plain string equality with "0", so values like "00" or " 0" return false.
     */
    fun isZybNews(): Boolean {
        return type == "0"
    }
}
