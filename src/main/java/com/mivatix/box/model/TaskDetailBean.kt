/*
 * TaskDetailBean carries one task's detail data and implements Parcelable so that it can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel emits the fields in a fixed
 * order, and the secondary constructor reads them back in that same order. CREATOR hands that
 * constructor to Parcel readers. Nested beans are written by their own writeToParcel and read by
 * their own CREATOR, so each nested type's format has to agree with itself as well as with this
 * one.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Only deviceType and hasRedPack are non-null primitives; every other field may be null. The
 * trailing fields have defaults, so callers can leave them out, but parceling stores whatever
 * value the instance actually holds.
 */
data class TaskDetailBean(
    val auditPeriodType: String?,
    val auditTimeAvg: String?,
    val finishTimeAvg: String?,
    val finishedAmount: String?,
    val id: String?,
    val money: String?,
    val offRec: String?,
    val productName: String?,
    val steps: List<TaskStepBean>?,  //步骤详情
    val taskTypeName: String?,
    val tips: List<Tip>?,
    val title: String?,
    val userInfo: UserInfoVo?,
    val lastAmount: String?,
    val submitLimitType: String?,
    val warning: String?,
    val deviceType: Int,
    val randomId: String? = null,
    val acceptStatus: String? = null,
    val submitLastSeconds: Long? = null,
    val children:List<TaskItemBean>? = null,
    val parent:  TaskItemBean? = null,
    val acceptId: String? = null,
    val acceptOrderStatus: String? = null,
    val reviewDeadline: String? = null,
    val acceptItem: OrderInfo? = null,  //领取的任务内容
    val hasEvaluation: Boolean? = null,  //是否已经评价
    val parentFinished: Boolean? = null, //子任务：表示父任务是否完成
    val appealStatus: Int? = null, //申诉状态
    val hasRedPack: Boolean = false, //是否有红包记录
    val acceptInterval: String? = "0", //领取任务间隔
    val limitText : String? = null //限制时间文案
) : Parcelable {
    // Nullable values are preceded by an int flag (0 = null, 1 = present); lists also carry their size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The size is read only after a present flag of 1. A list of three steps is laid out
            // as 1, 3, then three step records in a row.
            val size = parcel.readInt()
            ArrayList<TaskStepBean>(size).apply {
                // Each createFromParcel call reads exactly one step's bytes and leaves the parcel
                // positioned at the next record. The following field therefore reads correctly
                // only if TaskStepBean reads back exactly what it wrote.
                for (index in 0 until size) add(TaskStepBean.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<Tip>(size).apply {
                for (index in 0 until size) add(Tip.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else UserInfoVo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<TaskItemBean>(size).apply {
                // Child items use the same flag, size and records layout as steps and tips, so
                // children and parent each depend on TaskItemBean's own read and write staying in
                // step.
                for (index in 0 until size) add(TaskItemBean.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else TaskItemBean.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else OrderInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the constructor's read order field for field. A field inserted in
     * only one of the two places shifts every later read and produces wrong values or a failure.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auditPeriodType)
        parcel.writeString(auditTimeAvg)
        parcel.writeString(finishTimeAvg)
        parcel.writeString(finishedAmount)
        parcel.writeString(id)
        parcel.writeString(money)
        parcel.writeString(offRec)
        parcel.writeString(productName)
        // A null list is written as a single 0, while an empty list is written as 1 followed by 0.
        // This keeps null and empty distinct after a round trip.
        if (steps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(steps.size)
            for (step in steps) step.writeToParcel(parcel, flags)
        }
        parcel.writeString(taskTypeName)
        if (tips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tips.size)
            for (tip in tips) tip.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        if (userInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(lastAmount)
        parcel.writeString(submitLimitType)
        parcel.writeString(warning)
        // deviceType cannot be null, so it is written as a bare int with no present flag.
        parcel.writeInt(deviceType)
        parcel.writeString(randomId)
        parcel.writeString(acceptStatus)
        if (submitLastSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(submitLastSeconds)
        }
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            for (child in children) child.writeToParcel(parcel, flags)
        }
        if (parent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parent.writeToParcel(parcel, flags)
        }
        parcel.writeString(acceptId)
        parcel.writeString(acceptOrderStatus)
        parcel.writeString(reviewDeadline)
        if (acceptItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            acceptItem.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: the present flag, then 1 or 0. For example, false is
        // written as 1, 0, and the reader turns any non-zero second int into true.
        if (hasEvaluation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasEvaluation) 1 else 0)
        }
        if (parentFinished == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (parentFinished) 1 else 0)
        }
        // appealStatus has the same flagged layout, so a null status and a status of 0 stay
        // distinguishable.
        if (appealStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appealStatus)
        }
        // hasRedPack is non-null, so it is written as a single int and the reader compares it with
        // 0.
        parcel.writeInt(if (hasRedPack) 1 else 0)
        // writeString accepts null on its own, so string fields need no flag. The default of "0"
        // applies only when a caller omits the argument, and an explicit null survives the round
        // trip.
        parcel.writeString(acceptInterval)
        parcel.writeString(limitText)
    }

    /**
     * Returning 0 reports that the written content includes no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel readers
     * look up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TaskDetailBean> {
        override fun createFromParcel(parcel: Parcel): TaskDetailBean {
            return TaskDetailBean(parcel)
        }

        /**
         * The requested size is honoured, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<TaskDetailBean?> {
            return arrayOfNulls(size)
        }
    }

}
