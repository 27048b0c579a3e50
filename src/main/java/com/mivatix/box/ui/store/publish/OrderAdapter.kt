/*
 * Binds each order row of a paged list: the numeric status picks which action buttons show and
 * what the time line says. Underway orders (status 0) run a per-second countdown on the time view;
 * review orders show a deadline and every other status shows a grey review time, both through
 * setMarginTimeText. Two weak maps keyed by the time view carry a CountDownTool and that view's
 * original text color across rebinds, so a recycled row stops its old countdown and gets its color
 * back. Root and tag clicks report the data index, which is the adapter position minus the header
 * count.
 */
package com.mivatix.box.ui.store.publish

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.mivatix.box.model.OrderBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.util.CountDownTool
import com.mivatix.box.weight.TextMarginSpan
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.toDaysLong
import com.mivatix.lib.base.utils.toHours
import com.mivatix.lib.base.utils.toMinutes
import com.mivatix.lib.base.utils.toSeconds
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemOrderBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.WeakHashMap

class OrderAdapter : BaseViewBindingAdapter<OrderBean, XsSdkItemOrderBinding>(R.layout.xs_sdk_item_order),
    LoadMoreModule {

    var clickListener: ClickListener? = null
    /**
     * WeakHashMap keys are held weakly, so an entry can go away once its view is no longer
     * strongly reachable.
     */
    private val countDownTools = WeakHashMap<View, CountDownTool>()
    private val timeTextColors = WeakHashMap<View, ColorStateList>()

    interface ClickListener {
        fun onClick(position: Int)
    }

    companion object {
        @JvmStatic
        fun onRootClick(adapter: OrderAdapter, holder: BaseViewBindingHolder<*>, v: View?) {
            // Subtracts the header rows so the listener gets a data index; with one header,
            // adapter position 3 reports index 2.
            adapter.clickListener?.onClick(holder.bindingAdapterPosition - adapter.headerLayoutCount)
        }
    }

    override fun convert(
        holder: BaseViewBindingHolder<XsSdkItemOrderBinding>,
        bean: OrderBean
    ) {
        super.convert(holder, bean)
        val dataBinding = holder.dataBinding ?: return
        // Only the row at adapter position 0 gets a top margin, equal to its bottom margin; every
        // other row is set to 0 so a recycled view does not keep the first row's margin.
        val reversePosition = holder.bindingAdapterPosition == 0
        (dataBinding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = if (reversePosition) it.bottomMargin else 0
        }
        val isUnderwayTask = bean.status == 0
        val isReviewTask = bean.status == 1
        // Both 2 and 21 count as completed for the comment button.
        val isCompletedTask = bean.status == 2 || bean.status == 21
        val isRejected = bean.status == 3
        val isRejectedReissue = bean.status == 6
        with(dataBinding) {
            tvAbandon.visibleOrGone(isUnderwayTask)
            tvCommit.visibleOrGone(isUnderwayTask)
            tvComment.visibleOrGone(isCompletedTask && bean.hasEvaluation.not())
            // Statuses 3 and 6 both offer the reason button.
            tvViewReason.visibleOrGone(isRejected || isRejectedReissue)

            ivRedPacket.visibleOrGone(bean.hasRedPacket)

            ivAvatar.loadCircle(bean.userInfoVo?.headPortrait)

            tvTitle.text = bean.title

            tvMoney.text = bean.money.toString()

            // Holds zero to two tags; a null type or product name is skipped rather than shown
            // empty.
            val tagList = mutableListOf<String>().apply {
                bean.taskTypeName?.let { this.add(it) }
                bean.productName?.let { this.add(it) }
            }

            tagLayout.adapter = object: TagAdapter<String>(tagList) {

                override fun getView(parent: FlowLayout?, position: Int, t: String): View {
                    val view = LayoutInflater.from(root.context)
                        .inflate(R.layout.xs_sdk_tag_task, tagLayout, false)
                    if (view is TextView) {
                        view.text = t
                        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            // Only the last tag drops its end margin; with two tags the first gets
                            // 4dp and the second 0.
                            it.marginEnd = if (position == tagList.size - 1) 0 else dp2px(root, 4)
                            view.layoutParams = it
                        }
                    }
                    return view
                }

            }

            // Tag clicks report the same index as a row click, and returning true consumes the
            // click.
            tagLayout.setOnTagClickListener { _, _, _ ->
                clickListener?.onClick(holder.bindingAdapterPosition - headerLayoutCount); true
            }

            root.setOnClickListener { onRootClick(this@OrderAdapter, holder, it) }
        }

        // One tool per recycled time view, so a rebound row stops the countdown it showed before.
        val countDownTool = countDownTools.getOrPut(dataBinding.tvTime) { CountDownTool() }
        // The layout's own time color is kept from the first bind of each view and restored on every bind.
        dataBinding.tvTime.setTextColor(timeTextColors.getOrPut(dataBinding.tvTime) { dataBinding.tvTime.textColors })
        if (isUnderwayTask) {
            // The deadline is turned from seconds into milliseconds with a 1000 ms tick, so 3600
            // seconds counts down 3,600,000 ms.
            dataBinding.tvTime.let { tvTime ->
                countDownTool.startCountDown(tvTime, bean.submitDeadlineSeconds * 1000, 1000L, { millisUntilFinished, _ ->
                    val stringBuilder: StringBuilder = StringBuilder("剩余时间：").let {
                        val days = millisUntilFinished.toDaysLong()
                        // The day prefix is added when at least one whole day remains.
                        if (days > 0L) {
                            it.append("${days}天")
                        }
                        it.append(millisUntilFinished.toHours())
                            .append(":")
                            .append(millisUntilFinished.toMinutes())
                            .append(":")
                            .append(millisUntilFinished.toSeconds())
                    }
                    dataBinding.tvTime.text = stringBuilder
                })
            }
        } else {
            // Stops any countdown this recycled view ran for an underway order before static text
            // is written into it.
            countDownTool.clear(dataBinding.tvTime)
            dataBinding.tvTime.let { tv ->
                if (isReviewTask) {
                    tv.setMarginTimeText("悬赏主将在", bean.reviewDeadlineStr, "前完成审核")
                } else {
                    // This grey holds only until the next bind, when the color saved for the view
                    // at the first bind is set again.
                    tv.setTextColor(Color.parseColor("#FF999999"))
                    tv.setMarginTimeText("审核时间：", bean.reviewTime, "")
                }
            }
        }
    }

    // Spaces in the time are dropped; margin spans on the first char, the char after the space and the last char space it out instead.
    private fun TextView.setMarginTimeText(prefix: String, time: String?, suffix: String) {
        // A null or empty time clears the view's text, dropping prefix and suffix too.
        if (time.isNullOrEmpty()) {
            text = null
            return
        }
        val stringBuilder = SpannableStringBuilder().also { spanStringBuilder ->
            spanStringBuilder.append(prefix)
            // Start offset of the time inside the builder, used to place every span.
            val indexCalendar = spanStringBuilder.length
            val timeFormatted = time.replace(" ", "")
            spanStringBuilder.append(timeFormatted)
            spanStringBuilder.setSpan(TextMarginSpan(textSize.toInt(), 0, dp2px(this, 2f), 0), indexCalendar, indexCalendar + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // The space index comes from the unstripped string, so the offset lands on the
            // character that followed the space; for "ab cd" the space is at 2 and the span covers
            // 'c' in "abcd".
            val indexTime = time.indexOf(" ")
            if (indexTime != -1) {
                spanStringBuilder.setSpan(TextMarginSpan(textSize.toInt(), 0, dp2px(this, 2f), 0), indexCalendar + indexTime, indexCalendar + indexTime + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Set before the suffix is appended; with SPAN_INCLUSIVE_EXCLUSIVE the exclusive end
            // keeps appended text out of this span, so it stays on the time's last character.
            spanStringBuilder.setSpan(TextMarginSpan(textSize.toInt(), 0, 0, dp2px(this, 2f)), spanStringBuilder.length - 1, spanStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spanStringBuilder.append(suffix)
        }
        text = stringBuilder
    }

}
