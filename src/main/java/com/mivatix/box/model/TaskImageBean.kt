/*
 * Describes one entry in a media grid, either a picture or video path or the add placeholder, and
 * carries it between Android components as a Parcelable. An adapter reads itemType to choose the
 * cell, url turns non-local paths into full ones through imageFullUrl, and the parcel is written
 * and read in the same field order.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mivatix.box.ui.common.imageFullUrl

data class TaskImageBean(
    val path: String,
    val isLocal: Boolean,
    val isVideo: Boolean
) : MultiItemEntity, Parcelable {
    companion object {
        const val TYPE_ADD = 0
        const val TYPE_IMAGE = 1

        @JvmField
        val CREATOR = Creator()

        /** Creates the "add" placeholder item. */
        fun createAdd() = TaskImageBean("add", true, false)
    }

    val url: String
        get() = if (isLocal) path else imageFullUrl(path)

    /**
     * The test uses the path alone, so any item whose path is exactly "add" is treated as
     * TYPE_ADD.
     */
    override val itemType: Int
        get() = if (path != "add") TYPE_IMAGE else TYPE_ADD

    class Creator : Parcelable.Creator<TaskImageBean> {
        override fun createFromParcel(parcel: Parcel): TaskImageBean = with(parcel) {
            TaskImageBean(
                readString()!!,
                readInt() != 0,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TaskImageBean?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(path)
            writeInt(if (isLocal) 1 else 0)
            writeInt(if (isVideo) 1 else 0)
        }
    }
}
