/*
 * Carries an order's rejection reason, images and videos across Android components by writing them
 * into a Parcel and rebuilding them in the same order.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable

data class OrderInfo(
    //驳回理由（审核失败）
    val reason: String?,

    //驳回图片
    val rejectImgs: List<String>?,

    //驳回视频
    val rejectVideos: List<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfo> = object : Parcelable.Creator<OrderInfo> {
            // Reads the fields in the order writeToParcel writes them, so changing either side
            // mixes up the two lists.
            override fun createFromParcel(parcel: Parcel): OrderInfo {
                return OrderInfo(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<OrderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reason)
        // A null list is written as a marker, so createStringArrayList returns null again.
        parcel.writeStringList(rejectImgs)
        parcel.writeStringList(rejectVideos)
    }

    override fun describeContents(): Int {
        return 0
    }

}
