/*
 * Pairs a module code with an optional count, and its companion holds a fixed set of string codes
 * declared alongside that field.
 */
package com.mivatix.box.model

data class RedDotBean(
    val moduleCode: String?,
    val count: Int?
) {
    /**
     * All thirteen codes are compile-time constants with distinct values, so they can be used in
     * when branches and constant expressions.
     */
    companion object {
        const val MY_TASK = "my_task"
        const val DOT_TO_SUBMIT = "to_submit"
        const val DOT_FINISHED = "finished"
        const val DOT_REJECT = "reject"
        const val DOT_APPEAL = "appeal"
        const val DOT_TODO = "todo"
        const val DOT_NOTICE = "notice"
        const val DOT_IM_MESSAGE = "im_message"
        const val DOT_MY_APPEAL = "my_appeal"
        const val DOT_AUTH_FAIL = "auth_fail"

        const val DOT_ORDER_TO_REVIEW = "order_to_review"
        const val DOT_ORDER_TO_FINISH = "order_to_finish"
        const val DOT_TO_PUB = "to_pub"
    }
}
