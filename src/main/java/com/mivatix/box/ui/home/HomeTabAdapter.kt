/*
 * Binds home tabs so that the row at currentIndex is drawn as selected, showing an image and an
 * indicator, while every other row shows its name as text. Selection moves through setCurrent from
 * outside or through a row click routed to onTabClick. Both update currentIndex before rebinding
 * rows, because convert reads it at bind time. Only the click path calls clickListener.
 */
package com.mivatix.box.ui.home

import android.view.View
import android.view.ViewGroup
import com.mivatix.box.model.HomeTabsBean
import com.mivatix.box.ui.common.loadImage
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.visibleOrInvisible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemHomeTabBinding

class HomeTabAdapter :
    BaseViewBindingAdapter<HomeTabsBean, XsSdkItemHomeTabBinding>(R.layout.xs_sdk_item_home_tab) {

    var clickListener: ClickListener? = null

    /**
     * Indexes data directly, so it throws when the list is empty or currentIndex is beyond its
     * end.
     */
    fun getCurrent(): HomeTabsBean {
        return data[currentIndex]
    }

    /**
     * 当前选中的index
     */
    var currentIndex = 0

    fun setCurrent(index: Int) {
        // An index equal to the current one or out of range is ignored, e.g. setCurrent(5) with 3
        // items does nothing; otherwise both the new row and the old row are rebound.
        if (index != currentIndex && index in 0 until itemCount) {
            val oldIndex = currentIndex
            currentIndex = index
            notifyItemChanged(currentIndex)
            notifyItemChanged(oldIndex)
        }
    }

    override fun convert(
        holder: BaseViewBindingHolder<XsSdkItemHomeTabBinding>,
        item: HomeTabsBean
    ) {
        super.convert(holder, item)
        val dataBinding = holder.dataBinding ?: return
        val position = holder.bindingAdapterPosition
        val layoutParams = dataBinding.root.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            // Only position 0 gets a 16dp start margin; other rows reset it to 0 because a
            // recycled view may still carry it.
            layoutParams.marginStart = if (position == 0) dp2px(dataBinding.root, 16) else 0
            dataBinding.root.layoutParams = layoutParams
        }
        setSelectStatus(dataBinding, currentIndex == position, item)

        dataBinding.root.setOnClickListener { onTabClick(this, dataBinding, item, position, it) }
    }

    /**
     * 设置选中状态
     */
    private fun setSelectStatus(
        dataBinding: XsSdkItemHomeTabBinding,
        isSelect: Boolean,
        item: HomeTabsBean
    ) {
        dataBinding.ivTitle.visibleOrInvisible(isSelect)
        dataBinding.ivSelectIndicator.visibleOrInvisible(isSelect)
        dataBinding.tvTitle.visibleOrInvisible(!isSelect)
        // The remote icon is preferred, falling back to the bean's resource id when icon is null.
        if (isSelect) {
            if (item.icon != null) {
                dataBinding.ivTitle.loadImage(item.icon)
            } else {
                dataBinding.ivTitle.setImageResource(item.getIconResId())
            }
        } else {
            dataBinding.tvTitle.text = item.name
        }
    }

    fun interface ClickListener {
        fun onClick(position: Int)
    }

    companion object {
        @JvmStatic
        fun onTabClick(adapter: HomeTabAdapter, dataBinding: XsSdkItemHomeTabBinding, item: HomeTabsBean, position: Int, v: View?) = with(adapter) {
            // The clicked row is restyled directly and only the old row is rebound; clicking the
            // already selected tab still calls the listener with the same index.
            setSelectStatus(dataBinding, true, item)
            val oldIndex = currentIndex
            currentIndex = position
            notifyItemChanged(oldIndex)
            clickListener?.onClick(currentIndex)
        }
    }
}
