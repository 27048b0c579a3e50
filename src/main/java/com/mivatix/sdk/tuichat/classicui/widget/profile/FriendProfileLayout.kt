package com.mivatix.sdk.tuichat.classicui.widget.profile

import android.content.Context
import android.widget.LinearLayout

/**
 * The chat kit's friend profile; the remark typed in its input popup is kept as the friend's remark.
 */
class FriendProfileLayout(context: Context) : LinearLayout(context) {
    @JvmField
    var remark: String = ""

    companion object {
        @JvmStatic
        fun onPopupInputConfirmed(layout: FriendProfileLayout, text: String) {
            layout.remark = text
        }
    }
}
