/*
 * Bundles an optional keyword, task type list and filter type for a search.
 */
package com.mivatix.box.model

data class TaskSearchBody(
    val keyword: String?,
    val taskType: List<String>?,
    val filterType: String?
)
