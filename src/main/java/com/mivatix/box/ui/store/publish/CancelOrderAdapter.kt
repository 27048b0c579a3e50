/*
 * Shows cancelled orders as list rows, one per OrderBean, with avatar, title, red-packet flag,
 * amount, up to two tags, the reason and a status label. Each bind resets the row margins and tag
 * margins, because rows are reused. Taps on the row and on its tag area both go to the same
 * ClickListener. The position is read when the tap happens and header rows are subtracted, so the
 * listener gets an index into the adapter's data list.
 */
package com.mivatix.box.ui.store.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.mivatix.box.model.OrderBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemCancelOrderBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class CancelOrderAdapter : BaseViewBindingAdapter<OrderBean, XsSdkItemCancelOrderBinding>(R.layout.xs_sdk_item_cancel_order), LoadMoreModule {

    /**
     * Set by the owner; while it is null, taps do nothing.
     */
    var clickListener: ClickListener? = null

    override fun convert(holder: BaseViewBindingHolder<XsSdkItemCancelOrderBinding>, item: OrderBean) {
        super.convert(holder, item)
        val binding = holder.dataBinding ?: return
        // The position is read at bind time and is used only for the margin below.
        val isFirstPos = holder.bindingAdapterPosition == 0
        binding.run {
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // The first row copies its bottom margin to the top, so a 12dp bottom margin gives
                // it 12dp above as well. Other rows are set back to 0 explicitly, because a
                // recycled first-row view would otherwise keep its top margin.
                topMargin = if (isFirstPos) {
                    bottomMargin
                } else {
                    0
                }
            }
            // status 4: the user gave the order up
            val isUserAbandon = item.status == 4
            ivAvatar.loadCircle(item.userInfoVo?.headPortrait)
            tvTitle.text = item.title
            ivRedPacket.visibleOrGone(item.hasRedPacket)
            tvMoney.text = item.money.toString()
            // A tag is added only for a non-null name, so the list holds zero, one or two entries.
            val tags = ArrayList<String>().apply {
                item.taskTypeName?.let { add(it) }
                item.productName?.let { add(it) }
            }

            tagLayout.adapter = object : TagAdapter<String>(tags) {
                override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                    val titleView = LayoutInflater.from(root.context).inflate(R.layout.xs_sdk_tag_task, tagLayout, false)
                    if (titleView is TextView) {
                        titleView.text = tag
                        // Spacing goes only between tags: with two tags the first gets a 4dp end
                        // margin and the second gets 0.
                        val isLastPos = position == tags.size - 1
                        (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            marginEnd = if (isLastPos) {
                                0
                            } else {
                                dp2px(root, 4)
                            }
                            titleView.layoutParams = this
                        }
                    }
                    return titleView
                }

            }
            // Returning true consumes the tap, so the flow layout does no further handling of it.
            tagLayout.setOnTagClickListener { _, _, _ ->
                clickListener?.onClick(holder.bindingAdapterPosition - headerLayoutCount)
                true
            }
            root.setOnClickListener { onItemClick(this@CancelOrderAdapter, holder, it) }
            with(binding) {
                tvReason.text = item.reason
                // Only status 4 gets the "主动放弃" label; every other status is shown as "超时取消".
                tvStatus.text = if (isUserAbandon) {
                    "主动放弃"
                } else {
                    "超时取消"
                }
            }
        }
    }

    companion object {
        /** The position is read when clicked; headers are subtracted to give a data index. */
        @JvmStatic
        fun onItemClick(adapter: CancelOrderAdapter, holder: BaseViewBindingHolder<*>, v: View?) {
            adapter.clickListener?.onClick(holder.bindingAdapterPosition - adapter.headerLayoutCount)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda, as CancelOrderRecordFragment does.
     */
    fun interface ClickListener {
        fun onClick(position: Int)
    }
}
