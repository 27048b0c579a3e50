package com.mivatix.sdk.timcommon.component

/**
 * The chat kit's one-line input popup; its listener gets the confirmed text.
 */
class PopupInputCard {
    fun interface OnClickListener {
        fun onClick(result: String)
    }
}
