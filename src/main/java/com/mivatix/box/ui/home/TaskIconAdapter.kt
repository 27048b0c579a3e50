/*
 * Renders each string in the list as an image by inflating the task icon item layout and passing
 * the string to loadImage on its icon view.
 */
package com.mivatix.box.ui.home

import com.mivatix.box.ui.common.loadImage
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemTaskIconsBinding

class TaskIconAdapter : BaseViewBindingAdapter<String, XsSdkItemTaskIconsBinding>(
    R.layout.xs_sdk_item_task_icons
) {
    override fun convert(holder: BaseViewBindingHolder<XsSdkItemTaskIconsBinding>, item: String) {
        super.convert(holder, item)
        // If the holder has no binding, the safe calls skip loading instead of throwing.
        holder.dataBinding?.ivIcon?.loadImage(item)
    }

    interface ClickListener {
        fun onClick(position: Int)
    }

    override fun setList(list: Collection<String>?) {
        super.setList(list)
    }
}
