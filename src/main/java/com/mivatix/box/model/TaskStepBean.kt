/*
 * Describes one task step as a list item whose view type is taskType, and flattens it into an
 * Android Parcel. writeToParcel and CREATOR must visit the fields in the same order. Nullable
 * non-string fields are framed by a 0/1 presence int that is checked before the payload is read.
 * pictureUrl is not parceled, so a rebuilt copy derives it again from imgs through init.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TaskStepBean(
    val taskType: Int,
    var content: String? = null,
    var link: String? = null,
    var qr: String? = null,
    var copyText: String? = null,
    val imgs: List<String>? = null,
    var userImgs: List<String>? = null,
    var value: String? = null,
    var task: TaskItemBean? = null,
    var isParentTask: Boolean? = null
) : MultiItemEntity, Parcelable {

    companion object {
        const val TYPE_LINK = 1//链接跳转
        const val TYPE_QR_CODE = 2//二维码
        const val TYPE_COPY_INFO = 3//复制信息
        const val TYPE_PICTURE_TEXT = 4//图文
        const val TYPE_SCREENSHOT = 5//截图
        const val TYPE_INFORMATION = 6//信息
        const val TYPE_PARENT_CHILD_TASK = 100

        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskStepBean> {
            // The argument order mirrors writeToParcel, and a null list written by writeStringList
            // comes back as null from createStringArrayList.
            override fun createFromParcel(parcel: Parcel) = TaskStepBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else TaskItemBean.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )

            override fun newArray(size: Int) = arrayOfNulls<TaskStepBean>(size)
        }
    }

    var pictureUrl: String? = null
        // Gson skips the constructor and init, so the first image is also read here.
        get() = field ?: imgs?.firstOrNull()

    init {
        // First image, if any, is used as the step's picture
        pictureUrl = imgs?.firstOrNull()
    }

    /**
     * Returns taskType, so a multi-type adapter picks the layout from the step type constants
     * above.
     */
    override val itemType: Int
        get() = taskType

    // Identity equality, while hashCode stays the generated one
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(taskType)
        parcel.writeString(content)
        parcel.writeString(link)
        parcel.writeString(qr)
        parcel.writeString(copyText)
        parcel.writeStringList(imgs)
        parcel.writeStringList(userImgs)
        parcel.writeString(value)
        // The local copy lets the mutable property smart-cast, and flag 1 is followed by the
        // nested task's own fields.
        val stepTask = task
        if (stepTask == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stepTask.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        val parentTask = isParentTask
        if (parentTask == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (parentTask) 1 else 0)
        }
    }
}
