/*
 * Carries one tip's text, importance flag and index string through a Parcel. The Boolean is
 * written as the int 1 or 0 and read back as true for any nonzero value. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable

data class Tip(
    val content: String?,
    val important: Boolean,
    val index: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tip> {
            override fun createFromParcel(parcel: Parcel) = Tip(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Tip>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(if (important) 1 else 0)
        parcel.writeString(index)
    }
}
