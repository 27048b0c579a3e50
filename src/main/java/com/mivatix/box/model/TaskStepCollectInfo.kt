/*
 * Holds what was collected for one step: its index, a screenshot and text.
 */
package com.mivatix.box.model

import java.io.Serializable

data class TaskStepCollectInfo(
    val stepIndex: Int,
    val screenshot: String? = null,
    val text: String? = null
) : Serializable
