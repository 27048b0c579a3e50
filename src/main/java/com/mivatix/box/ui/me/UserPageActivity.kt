/*
 * Shows one user's page: a header of stats and a paged list of that user's tasks, both loaded
 * through UserPageVM. initView reads the user id from the launch extras and wires the
 * pull-to-refresh and load-more gestures to the refresh layout. reFreshData requests the stats and
 * the first page of tasks, and load-more requests the next page. startObserve subscribes to the
 * view model's two LiveData values: a stats update fills the header, and a task update either
 * appends to or replaces the adapter's list. Each update also closes the matching refresh or
 * load-more spinner.
 */
package com.mivatix.box.ui.me

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.mivatix.box.model.TaskItemBean
import com.mivatix.box.model.UserStatsVo
import com.mivatix.box.ui.common.loadCircle
import com.mivatix.box.ui.home.TaskAdapter
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.helper.UserUtils
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.deleteZero
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityUserPageBinding

class UserPageActivity : BaseVMActivity<UserPageVM, XsSdkActivityUserPageBinding>() {
    companion object {
        /**
         * Rejects a null or empty id with a toast. Otherwise it navigates to this page and passes
         * the id under the key "userId", the same key initView reads.
         */
        fun jump(context: Context, id: String?) {
            if (id.isNullOrEmpty()) {
                ToastUtil.showToast("用户ID:${id}无效")
                return
            }
            val obj = mapOf("userId" to id)
            PageUtils.jumpPage(
                context,
                "/app/page/user/UserPageActivity",
                obj
            )
        }

        /**
         * These static forwards let code outside the class reach the private handlers below, with
         * the activity passed in explicitly.
         */
        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$0")
        fun onRefreshPulled(activity: UserPageActivity, it: RefreshLayout) = activity.onRefresh(it)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$2")
        fun onLoadMorePulled(activity: UserPageActivity, it: RefreshLayout) = activity.onLoadMore(it)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$1\$lambda\$4")
        fun onUserStats(activity: UserPageActivity, it: UserStatsVo?) = activity.onUserStatsChanged(it)

        @JvmStatic
        @JvmName("viewModel_delegate\$lambda\$3\$lambda\$1\$lambda\$6")
        fun onTaskList(activity: UserPageActivity, it: LoadMoreDataBean<List<TaskItemBean>>) = activity.onTaskListChanged(it)
    }
    override val mViewModel: UserPageVM by viewModels()
    /**
     * Lets onResume skip its stats request on the first resume, so only returning to the page
     * triggers a refetch.
     */
    private var isFirstIn = true
    private var userId = ""
    private val adapter: TaskAdapter by lazy {
        TaskAdapter()
    }

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_user_page

    override fun initView() {
        // A missing extra leaves userId empty, and every later request is sent with that empty id.
        userId = intent.getStringExtra("userId") ?: ""
        mBinding.toolbar.setTitle("ID:$userId")
        mBinding.refreshLayout.setOnRefreshListener(UserPageListener(this))
        mBinding.refreshLayout.setOnLoadMoreListener(UserPageListener(this))
        mBinding.rv.layoutManager = LinearLayoutManager(mBinding.root.context)
        mBinding.rv.adapter = adapter
        // Falls back to "元" when there is no stored user or the user has no unit.
        val unit = UserUtils.getUserBean()?.unit ?: "元"
        mBinding.tvDepositTitle.text = "保证金(${unit})"
    }

    private fun onRefresh(it: RefreshLayout) {
        reFreshData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        mViewModel.taskList(userId, true)
    }

    private fun onUserStatsChanged(it: UserStatsVo?) {
        // A null value returns before finishRefresh, so the refresh spinner is not stopped in that
        // case.
        if (it == null) return
        mBinding.refreshLayout.finishRefresh()
        mBinding.ivAvatar.loadCircle(it.userInfo?.headPortrait)
        mBinding.tvPublishUserName.text = it.userInfo?.nickname
        mBinding.tvCreditScore.text = "信誉分：${it.userInfo?.score}"
        mBinding.tvPublishTask.text = it.totalTaskCount
        mBinding.tvDeal.text = it.totalOrderCount
        mBinding.tvComplaint.text = it.complaintCount
        mBinding.tvDeposit.text = deleteZero(it.deposit)
    }

    private fun onTaskListChanged(it: LoadMoreDataBean<List<TaskItemBean>>) {
        // A null noMoreData counts as false, so load-more stays enabled.
        mBinding.refreshLayout.setNoMoreData(it.noMoreData == true)
        if (it.isLoadMore) {
            mBinding.refreshLayout.finishLoadMore()
            // With null data it returns after finishLoadMore, so the items already shown stay
            // unchanged.
            adapter.addData(it.data ?: return)
        } else {
            mBinding.refreshLayout.finishRefresh()
            // A refresh replaces the whole list, and null data on a failed refresh is passed
            // straight to setList.
            adapter.setList(it.data)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirstIn) {
            isFirstIn = false
            return
        }
        // Returning to the page refreshes only the stats; the task list keeps its loaded pages.
        mViewModel.getUserStats(userId)
    }

    override fun reFreshData() {
        super.reFreshData()
        mViewModel.getUserStats(userId)
        mViewModel.taskList(userId)
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.userStats.observe(this, UserPageObserver(this, 0))
        mViewModel.taskListBean.observe(this, UserPageObserver(this, 1))
    }
}
