/*
 * Carries a score and optional evaluation tags for an accept record and task.
 */
package com.mivatix.box.request

data class CommentRequest(
    val acceptRecordId: String?,
    val taskId: String?,
    val score: Int,
    val evaluationTags: MutableList<String>?
)
