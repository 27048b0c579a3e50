/*
 * Shows the 我的任务 screen: a profile and earnings card, a message button with a red dot, and a tab
 * row over a view pager with one order page per status. The fragment and its pages share
 * MyTaskFragmentVM. Picking a tab writes that tab's code to curFgCodeLD. A pull-down reloads the
 * profile and the dots and posts the selected code to refreshChildLD for that page. A tab's
 * position ties the tab row, the pager and the red dots together, so all three follow the order of
 * tabs.
 */
package com.mivatix.box.ui.me

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.mivatix.box.model.MyTaskUserInfo
import com.mivatix.box.model.OrderTabBean
import com.mivatix.box.model.RedDotBean
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.ui.conversation.ConversationActivity
import com.mivatix.box.ui.store.publish.AppealOrderFragment
import com.mivatix.box.ui.store.publish.CancelOrderRecordFragment
import com.mivatix.box.ui.store.publish.OrderFragment
import com.mivatix.box.ui.store.publish.OrderTabAdapter
import com.mivatix.box.utils.RedDotProvider
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentMyTaskBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 我的任务: my profile and earnings, a message button, and one page of orders per status code.
 */
class MyTaskFragment : BaseVMFragment<MyTaskFragmentVM, XsSdkFragmentMyTaskBinding>() {

    /**
     * viewModels() scopes this instance to the fragment itself, so it outlives re-creation of the
     * fragment's view.
     */
    override val mViewModel: MyTaskFragmentVM by viewModels()

    override fun getLayoutResId(): Int = R.layout.xs_sdk_fragment_my_task

    private val tabAdapter = OrderTabAdapter()

    // Each tab's title and the status code its page sends.
    private val tabs = listOf(
        "待提交" to RedDotBean.DOT_TO_SUBMIT,
        "审核中" to RedDotBean.DOT_ORDER_TO_REVIEW,
        "已通过" to RedDotBean.DOT_FINISHED,
        "未通过" to RedDotBean.DOT_REJECT,
        "申诉" to RedDotBean.DOT_APPEAL,
        "已取消" to "cancel"
    )

    override fun initView() {
        // ViewPager calls onPageSelected only when the page changes, so page 0's code is set here
        // by hand. Without it, a pull-down before any swipe would post null to refreshChildLD.
        mViewModel.curFgCodeLD.value = tabs[0].second
        mBinding.run {
            rvTab.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            rvTab.adapter = tabAdapter
            // Makes one OrderTabBean per entry of tabs, in the same order, so tab index i stands
            // for tabs[i] everywhere below.
            tabAdapter.setList(tabs.map { OrderTabBean(it.first) })
            tabAdapter.clickListener = OrderTabAdapter.ClickListener { viewPager.currentItem = it }
            // Once made, all six pages stay attached, while BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            // keeps only the visible page resumed.
            viewPager.offscreenPageLimit = tabs.size
            viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = tabs.size

                override fun getItem(position: Int): Fragment {
                    val code = tabs[position].second
                    // The code picks the page class: 申诉 and 已取消 have pages of their own, and the
                    // other four statuses share OrderFragment.
                    return when (code) {
                        RedDotBean.DOT_APPEAL -> AppealOrderFragment.newInstance(code)
                        "cancel" -> CancelOrderRecordFragment.newInstance(code)
                        else -> OrderFragment.newInstance(code)
                    }
                }
            }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    tabAdapter.setCurrent(position)
                    // Keeps the view model's selected code in step with the pager; refresh() reads
                    // it from there.
                    mViewModel.curFgCodeLD.value = tabs[position].second
                }
            })
            refreshLayout.setOnRefreshListener { onRefreshRequested(this@MyTaskFragment, it) }
            tvMessage.setOnClickListener { ConversationActivity.jump(mContext) }
        }
    }

    override fun startObserve() {
        super.startObserve()
        // Both observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed, even if the fragment lives on.
        mViewModel.userInfoLD.observe(viewLifecycleOwner, MyTaskObserver(this, 0))
        mViewModel.refreshChildLD.observe(viewLifecycleOwner, MyTaskObserver(this, 1))
        RedDotProvider.observerDot(viewLifecycleOwner) {
            mBinding.tvRedDot.visibleOrGone(RedDotProvider.getCount(RedDotBean.DOT_IM_MESSAGE) > 0)
            // Matching by index works because the adapter's list was built from tabs in order;
            // e.g. index 4 reads the count for DOT_APPEAL.
            tabAdapter.data.forEachIndexed { index, tab ->
                tab.showRedDot = RedDotProvider.getCount(tabs[index].second) > 0
            }
            // The beans were changed in place, so the whole tab row is drawn again.
            tabAdapter.notifyDataSetChanged()
        }
    }

    override fun lazyLoad() {
        // The profile first loads here; a pull-down loads it again.
        mViewModel.getUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Dot counts are fetched again each time the screen comes back to the front.
        RedDotProvider.refreshDot()
    }

    // Reloads the profile, the dots and the selected page.
    private fun refresh() {
        mViewModel.getUserInfo()
        RedDotProvider.refreshDot()
        // setValue notifies observers even when the code equals the last one, so pulling down
        // twice on the same page signals it twice.
        mViewModel.refreshChildLD.value = mViewModel.curFgCodeLD.value
    }

    companion object {
        /**
         * Gives the fragment an empty Bundle, so its arguments are non-null from the start.
         */
        fun newInstance(): MyTaskFragment = MyTaskFragment().apply { arguments = Bundle() }

        @JvmStatic
        fun onRefreshRequested(fragment: MyTaskFragment, refreshLayout: RefreshLayout) = fragment.refresh()

        /** Shows my profile and earnings. */
        @JvmStatic
        @JvmName("taskViewModel_delegate\$lambda\$10\$lambda\$5")
        fun onUserInfo(fragment: MyTaskFragment, info: MyTaskUserInfo?) {
            // A null value leaves the card as it was.
            info ?: return
            fragment.mBinding.run {
                ivAvatar.loadCircle(info.avatar)
                tvPublishUserName.text = info.nickName
                // A missing score or unit shows as empty; e.g. a null unit gives "()".
                tvCreditScore.text = "信誉分：${info.score ?: ""}"
                tv11.text = "今日收益"
                tv12.text = "(${info.unit ?: ""})"
                tvTodayMoney.text = info.todayEarn
                tv21.text = "累计收益"
                tv22.text = "(${info.unit ?: ""})"
                tvTotalMoney.text = info.totalEarn
            }
        }

        /** The selected page has been told to reload, so the pull-down ends. */
        @JvmStatic
        @JvmName("refreshListener\$lambda\$16")
        fun onChildRefreshed(fragment: MyTaskFragment, code: String?) {
            // Ends only the pull-down animation; the reload itself is the selected page's work.
            fragment.mBinding.refreshLayout.finishRefresh()
        }
    }
}
