/*
 * Binds appeal order rows into a paged list that supports load-more, showing avatar, title, time,
 * last message and a coloured status. convert runs for each row and first adjusts the root view's
 * top margin by adapter position. It then builds the title as a bold spannable that may be split
 * at its leading digits. The digit finder is a private helper used only for that split.
 */
package com.mivatix.box.ui.store.publish

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.mivatix.box.model.AppealOrderBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.weight.TextMarginSpan
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemAppealOrderBinding

class AppealOrderAdapter : BaseViewBindingAdapter<AppealOrderBean, XsSdkItemAppealOrderBinding>(
    R.layout.xs_sdk_item_appeal_order
), LoadMoreModule {
    /**
     * Returns the index of the last character in the title's leading run of digits, or -1 when the
     * string is empty or does not start with a digit; for example "123Title" gives 2 and "7x"
     * gives 0.
     */
    private fun findLastDigitIndex(str: String): Int {
        if (str.isEmpty()) return -1
        if (str[0].isDigit().not()) return -1
        var index = -1
        for (i in str.indices) {
            if (str[i].isDigit().not()) break
            index = i
        }
        return index
    }

    override fun convert(
        holder: BaseViewBindingHolder<XsSdkItemAppealOrderBinding>,
        item: AppealOrderBean
    ) {
        super.convert(holder, item)
        val binding = holder.dataBinding ?: return
        // 处理第一个item的上边距
        val holderPosition = holder.bindingAdapterPosition;
        // Only the first row gets a top margin, copied from its own bottom margin; every other row
        // is set back to 0, so a recycled view that was first does not keep the extra gap.
        val isFirst = holderPosition == 0
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = if (isFirst) it.bottomMargin else 0
        }
        with(binding) {
            ivAvatar.loadCircle(item.avatar)
            tvTitle.text = item.title?.let { str ->
                SpannableStringBuilder().apply builder@{
                    val index = findLastDigitIndex(str)
                    // No split is made when there are no leading digits (-1) or only one digit
                    // (0); the whole title is then bold.
                    if (index <= 0) {
                        append(str)
                        // 添加加粗样式
                        this@builder.setSpan(
                            StyleSpan(Typeface.BOLD), 0, this@builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        return@builder
                    }
                    this@builder.append(str.subSequence(0, index + 1))
                    // 添加加粗样式
                    setSpan(StyleSpan(Typeface.BOLD), 0, this@builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // start equals length here, so the 12dp TextMarginSpan is zero-length and
                    // anchored exactly at the digit/text boundary. For "123Title" it sits at
                    // offset 3, between the bold "123" and the bold "Title".
                    var start = this@builder.length
                    setSpan(
                        TextMarginSpan(dp2px(root, 12), 0, 0),
                        start, this@builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    start = this@builder.length
                    this@builder.append(str.subSequence(index + 1, str.length))
                    // 添加加粗样式
                    this@builder.setSpan(
                        StyleSpan(Typeface.BOLD), start, this@builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            tvTime.text = item.time
            tvDesc.text = item.lastMessage
            // Status 0 shows the in-progress text in orange; any other value counts as finished
            // and is shown in green.
            tvStatus.text = if (item.status == 0) "处理中…" else "处理完成"
            tvStatus.setTextColor(Color.parseColor(if (item.status == 0) "#FFFF6633" else "#ff26b75b"))
        }
    }
}
