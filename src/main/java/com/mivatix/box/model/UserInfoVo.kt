/*
 * Carries a user's profile and membership figures through an Android Parcel. writeToParcel and the
 * CREATOR walk the ten fields in the same order, so adding or moving a field means changing both.
 */
package com.mivatix.box.model

import android.os.Parcel
import android.os.Parcelable

data class UserInfoVo(
    val userId: String?,
    val headPortrait: String?,//头像
    val creditLevel: Int?,//信誉等级
    val nickname: String?,
    val isRealAuth: String?,//实名认证状态
    val hasDeposit: Boolean,//是否需要保证金
    val memberLevel: Int?,//会员等级
    val hasFollow: Boolean,//是否已关注
    val nextLevelTotalScore: String?,//会员下一等级积分
    val score: String?//积分
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoVo> {
            // Each nullable Int is read as a presence int first, and the value int is read only
            // when that flag is nonzero, which keeps the reader aligned with the writer.
            override fun createFromParcel(parcel: Parcel) = UserInfoVo(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<UserInfoVo>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(headPortrait)
        // creditLevel = 3 writes 1 then 3, while null writes only 0, and memberLevel below follows
        // the same rule.
        if (creditLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(creditLevel)
        }
        parcel.writeString(nickname)
        parcel.writeString(isRealAuth)
        // Non-null Booleans need no presence flag and are stored as a single 1 or 0.
        parcel.writeInt(if (hasDeposit) 1 else 0)
        if (memberLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberLevel)
        }
        parcel.writeInt(if (hasFollow) 1 else 0)
        parcel.writeString(nextLevelTotalScore)
        parcel.writeString(score)
    }
}
