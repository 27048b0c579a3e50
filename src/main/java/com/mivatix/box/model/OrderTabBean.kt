/*
 * Labels one tab; showRedDot can change after creation, default false.
 */
package com.mivatix.box.model

data class OrderTabBean(
    val text: String?,
    var showRedDot: Boolean = false
)
