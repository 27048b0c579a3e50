/*
 * Pairs a task id with an optional list of collected steps, marked Serializable.
 */
package com.mivatix.box.model

import java.io.Serializable
import java.util.ArrayList

data class LastTaskEditInfo(
    val taskId: String?,
    val collectStepList: ArrayList<TaskStepCollectInfo>? = null
):Serializable
