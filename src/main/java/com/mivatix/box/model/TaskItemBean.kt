/*
 * Holds one task listing with its money values, icons, type, title and a nested UserInfoVo, and
 * makes it Parcelable by hand. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order, because a Parcel stores no field names. The nested user data sits between
 * title and isTop in that stream.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable

data class TaskItemBean(
    val earned: String?,
    val icons: List<String>,
    val id: String?,
    val money: String,
    val offRec: String?,
    val productName: String?,
    val recommend: Boolean,
    val taskType: String?,
    val taskTypeName: String?,
    val time: String?,
    val title: String,
    val userInfoVo: UserInfoVo,
    val isTop: Boolean,
    val lastAmount: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(earned)
            writeStringList(icons)
            writeString(id)
            writeString(money)
            writeString(offRec)
            writeString(productName)
            writeInt(if (recommend) 1 else 0)
            writeString(taskType)
            writeString(taskTypeName)
            writeString(time)
            writeString(title)
            // The user info is written inline into the same parcel rather than as a separate
            // Parcelable, so reading it back depends on UserInfoVo.CREATOR consuming exactly what
            // this call wrote.
            userInfoVo.writeToParcel(this, flags)
            writeInt(if (isTop) 1 else 0)
            writeString(lastAmount)
        }
    }

    class Creator : Parcelable.Creator<TaskItemBean> {
        /**
         * The !! on icons, money and title throws if the parcel holds null there, matching their
         * non-null types.
         */
        override fun createFromParcel(parcel: Parcel): TaskItemBean = with(parcel) {
            TaskItemBean(
                readString(),
                createStringArrayList()!!,
                readString(),
                readString()!!,
                readString(),
                readString(),
                readInt() != 0,
                readString(),
                readString(),
                readString(),
                readString()!!,
                UserInfoVo.CREATOR.createFromParcel(this),
                readInt() != 0,
                readString()
            )
        }

        override fun newArray(size: Int): Array<TaskItemBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
