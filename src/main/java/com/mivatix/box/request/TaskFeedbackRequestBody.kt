/*
 * Task feedback with a reason code, description, detail and evidence URLs.
 */
package com.mivatix.box.request

data class TaskFeedbackRequestBody(
    val taskId: String?,
    val reasonCode: String?,
    val reasonDesc: String?,
    val reasonDetail: String?,
    val evidenceUrls: List<String?>?
)
