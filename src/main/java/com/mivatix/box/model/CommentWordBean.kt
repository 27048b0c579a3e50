package com.mivatix.box.model

/**
 * 评论词模型
 */
data class CommentWordBean(
    val text: String, val isSelected:Boolean = false
)
