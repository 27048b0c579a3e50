/*
 * Makes a task commit body, which is an accept id plus its step list, Parcelable by hand.
 * writeToParcel writes the id, then the step count, then each step. Creator reads them back in
 * that same order, so both sides must change together.
 */
package com.mivatix.box.request

import android.os.Parcel
import android.os.Parcelable
import com.mivatix.box.model.TaskStepBean

data class CommitTaskRequestBody(
    // 接取记录id
    val acceptId: String?,

    // 任务步骤参数
    val steps: MutableList<TaskStepBean>
) : Parcelable {

    // 写入数据到 Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acceptId)
        // The count tells createFromParcel how many steps to read back.
        parcel.writeInt(steps.size)
        steps.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    // 描述内容
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommitTaskRequestBody> {

        // 从 Parcel 创建对象
        override fun createFromParcel(parcel: Parcel): CommitTaskRequestBody {
            return CommitTaskRequestBody(
                parcel.readString(),
                mutableListOf<TaskStepBean>().apply {
                    // Reads exactly the count written earlier, so an empty list round-trips as
                    // zero.
                    repeat(parcel.readInt()) {
                        add(TaskStepBean.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        // 创建数组
        override fun newArray(size: Int): Array<CommitTaskRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // CREATOR 字段 (必须叫这个名字)
        @JvmField
        val CREATOR: Parcelable.Creator<CommitTaskRequestBody> = Creator()
    }
}
