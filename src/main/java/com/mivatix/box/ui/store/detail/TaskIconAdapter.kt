/*
 * Shows a list of image strings as icons, loading each item's string into that item's icon view
 * through the shared loadImage extension.
 */
package com.mivatix.box.ui.store.detail

import com.mivatix.box.ui.common.loadImage
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemTaskIconsBinding

class TaskIconAdapter : BaseViewBindingAdapter<String, XsSdkItemTaskIconsBinding> {

    constructor() : super(R.layout.xs_sdk_item_task_icons)

    override fun convert(
        holder: BaseViewBindingHolder<XsSdkItemTaskIconsBinding>,
        item: String
    ) {
        super.convert(holder, item)
        // Both dataBinding and ivIcon are null-checked, so an item without a binding or an icon
        // view is left blank instead of crashing.
        holder.dataBinding?.apply {
            ivIcon?.loadImage(item)
        }
    }

    /**
     * Passes the collection straight to the base adapter with no extra handling.
     */
    override fun setList(list: Collection<String>?) {
        super.setList(list)
    }

    interface ClickListener {
        fun onClick(position: Int)
    }
}
