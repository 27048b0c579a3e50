/*
 * Holds one update descriptor, which Gson fills from JSON and which travels between Android
 * components as a Parcelable. Its fields are written to and read from a Parcel in one fixed order.
 */
package com.mivatix.lib.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateBean(
    var content: String? = null,
    var downloadUrl: String? = null,
    var packageSize: Int = 0,

    @SerializedName(value = "isEnforceUpdate")
    @UpdateType
    var updateFlag: Int = 0,

    var version: String? = null,
    var title: String,
    var tinkerId: String? = null

) : Parcelable {

    companion object {
        /**
         * The annotation has runtime retention but lists no allowed values, so nothing checks that
         * updateFlag holds one of the constants below.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class UpdateType

        const val NEWEST_STATE = 0  //当前无更新
        const val FORCE_UPDATE = 1  //强制更新
        const val ASK_UPDATE = 2    //询问更新
        const val PATCH_ACTIVE = 4  //补丁更新
        const val FORCE_PATCH = 5  //强制补丁更新
        const val ASK_PATCH = 6  //询问补丁更新
        const val PATCH_ROLL_BACK = 7   //回滚补丁

        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateBean> {
            override fun createFromParcel(source: Parcel): UpdateBean {
                // The constructor arguments are read in the order writeToParcel writes them:
                // content, downloadUrl, packageSize, updateFlag, version, title, tinkerId. If a
                // null string sits in the title slot, the non-null assertion throws.
                return UpdateBean(
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<UpdateBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel position by position. A new field has to be
     * added at the same position on both sides, or every value after it is read into the wrong
     * field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(downloadUrl)
        dest.writeInt(packageSize)
        dest.writeInt(updateFlag)
        dest.writeString(version)
        dest.writeString(title)
        dest.writeString(tinkerId)
    }

}
