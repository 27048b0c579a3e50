/*
 * Binds task rows with a tag flow, an icon strip, an avatar, a reward, an earned count and a time,
 * and greys out tasks whose id SPManager has stored as read. Clicking a row or any tag marks the
 * task read, opens TaskDetailActivity, rebinds the row so the read style appears, and reports the
 * position minus header rows to clickListener. Replacing the list through setList clears every
 * stored read id first, so read state lasts only until the next full list replacement.
 */
package com.mivatix.box.ui.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.lib.base.base.adapter.BaseViewBindingAdapter
import com.mivatix.lib.base.base.adapter.BaseViewBindingHolder
import com.mivatix.lib.base.utils.SPManager
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkItemTaskBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class TaskAdapter :
    BaseViewBindingAdapter<TaskItemBean, XsSdkItemTaskBinding>(R.layout.xs_sdk_item_task),
    LoadMoreModule {

    var clickListener: ClickListener? = null

    override fun setList(list: Collection<TaskItemBean>?) {
        // Clearing runs before super.setList so that the rows bound for the new list find no old
        // read ids.
        SPManager.clearReadTaskId()
        super.setList(list)
    }


    override fun convert(
        holder: BaseViewBindingHolder<XsSdkItemTaskBinding>, item: TaskItemBean
    ) {
        super.convert(holder, item)
        val dataBinding = holder.dataBinding ?: return
        // The divider is hidden only for the last data item, e.g. with 5 items only index 4 has
        // none.
        dataBinding.divide.visibleOrGone(getItemPosition(item) != data.size - 1)
        // Read once so that the title colour, the plus icon and the money colour below all agree.
        val isRead = SPManager.containReadTaskId(item.id)
        val dataList = arrayListOf<String>()
        item.taskTypeName?.let { dataList.add(it) }// 任务类型
        item.productName?.let { dataList.add(it) }// 产品
        dataBinding.tagLayout.adapter = object :
            TagAdapter<String>(dataList) {
            override fun getView(
                parent: FlowLayout, position: Int, s: String?
            ): View {
                val view = LayoutInflater.from(dataBinding.root.context).inflate(
                    R.layout.xs_sdk_tag_task, dataBinding.tagLayout, false
                )
                (view as? TextView)?.run {
                    text = s
                    // The last tag gets no end margin and the others get 4dp; with both type and
                    // product present, the type tag has 4dp and the product tag has 0.
                    val isLast = position == dataList.size - 1
                    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                    if (layoutParams != null) {
                        layoutParams.marginEnd = if (isLast) 0 else dp2px(dataBinding.root, 4)
                        this.layoutParams = layoutParams
                    }

                }
                return view
            }
        }
        // 点击事件
        dataBinding.tagLayout.setOnTagClickListener { _, _, _ ->
            onItemClick(holder, item)
            true
        }
        // Tag clicks and row clicks share onItemClick, so tapping a tag behaves like tapping the
        // row.
        dataBinding.root.setOnClickListener { onItemClick(holder, item) }
        dataBinding.tvTitle.text = item.title
        // The inner RecyclerView keeps its adapter across recycling, so the layout manager and
        // TaskIconAdapter are created only on the first bind of that view.
        if (dataBinding.rvIcons.adapter == null) {
            dataBinding.rvIcons.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            dataBinding.rvIcons.adapter = TaskIconAdapter()
        }
        // Empty icon lists also clear the inner adapter, so a recycled row does not keep the
        // previous task's icons.
        if (item.icons.isEmpty()) {
            (dataBinding.rvIcons.adapter as TaskIconAdapter).setList(null)
            dataBinding.rvIcons.visibility = View.GONE
        } else {
            dataBinding.rvIcons.visibility = View.VISIBLE
            (dataBinding.rvIcons.adapter as TaskIconAdapter).setList(item.icons)
        }
        // 发任务人头像
        dataBinding.ivAvatar.loadCircle(item.userInfoVo?.headPortrait)
        dataBinding.tvMoney.text = item.money// 价格
        // 已领取人数
        val friendsCountVis = item.earned != null
        // earned and time are each hidden when null, and the separator text between them shows
        // only when both are visible.
        dataBinding.tvEarnPeoples.visibleOrGone(friendsCountVis)
        dataBinding.tvEarnPeoples.text = item.earned
        // 时间
        val timeVis = item.time != null
        dataBinding.tvTime.visibleOrGone(timeVis)
        dataBinding.tvTime.text = item.time
        // 分割线
        dataBinding.tvDivideText.visibleOrGone(friendsCountVis && timeVis)
        // 已读任务置灰
        dataBinding.tvTitle.setTextColor(Color.parseColor(if (isRead) "#FF8F8F8F" else "#ff191a38"))
        dataBinding.ivPlus.setImageResource(if (isRead) R.drawable.xs_sdk_ic_plus_money_grey else R.drawable.xs_sdk_ic_plus_money)
        dataBinding.tvMoney.setTextColor(Color.parseColor(if (isRead) "#FF8F8F8F" else "#FFFE1C49"))
    }

    private fun onItemClick(holder: BaseViewBindingHolder<XsSdkItemTaskBinding>, item: TaskItemBean) {
        // The id is saved before the row is rebound, so convert then draws it in the read style.
        SPManager.saveReadTaskId(item.id)
        TaskDetailActivity.jump(context, item.id)
        notifyItemChanged(holder.bindingAdapterPosition)
        // Subtracting headerLayoutCount turns the adapter position into a data index, e.g. adapter
        // position 3 with one header reports 2.
        clickListener?.onClick(holder.bindingAdapterPosition - headerLayoutCount)

    }

    override fun getItemId(position: Int): Long {
        // Positions at or beyond data.size return -1; otherwise a numeric task id becomes the item
        // id, and a null or non-numeric id falls back to the superclass value.
        if (position >= data.size) return -1
        val taskId = getItem(position).id
        return taskId?.toLongOrNull() ?: super.getItemId(position)
    }

    interface ClickListener {
        fun onClick(position: Int)
    }

    companion object {
        /**
         * Static entry that runs the same read-marking and navigation as a row click, for callers
         * outside the adapter.
         */
        @JvmStatic
        fun onRowClick(adapter: TaskAdapter, holder: BaseViewBindingHolder<XsSdkItemTaskBinding>, item: TaskItemBean, v: View?) =
            adapter.onItemClick(holder, item)
    }

}
