/*
 * Query filter for conversations, where both fields are optional and mutable.
 */
package com.mivatix.box.request

data class ConversationRequest(
    var userId: Int? = null,
    var keyword: String? = null,
)
