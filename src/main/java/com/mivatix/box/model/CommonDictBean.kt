/*
 * Parcelable dictionary entry; only the four constructor properties are written to a parcel.
 */
package com.mivatix.box.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 字典
 */
@Parcelize
data class CommonDictBean(
    val id: String?,
    val dictLabel: String?,
    val dictValue: String?,
    val dictType: String?
) : Parcelable {

    /**
     * Left out of parcels, so a restored copy resets it to dictValue even if it was reassigned.
     */
    @IgnoredOnParcel
    var dotCode: String? = dictValue

    companion object {
        /**
         * 用于外部构造对象
         */
        fun createBean(
            id: String?,
            dictLabel: String?,
            dictValue: String?,
            dictType: String?
        ):CommonDictBean{
            // Plain constructor call, so dotCode starts equal to dictValue.
            return CommonDictBean(
                id,
                dictLabel,
                dictValue,
                dictType
            )
        }
    }
}
