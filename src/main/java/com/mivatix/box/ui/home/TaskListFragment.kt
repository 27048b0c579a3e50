/*
 * Shows one tab's task list in a paged RecyclerView, driven by TaskListViewModel and a
 * HomeViewModel owned by the parent fragment. initView reads the tab id and sets up the list,
 * lazyLoad fetches the first page, and results come back through taskList either replacing or
 * appending rows. The parent requests a reload by posting a tab id to refreshChild, which this
 * fragment resets to null once a first-page result or a failure arrives.
 */
package com.mivatix.box.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivatix.box.model.TaskItemBean
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentTaskListBinding
import com.mivatix.sdk.app.databinding.XsSdkHeaderQuiickReviewBinding

class TaskListFragment :
    BaseVMFragment<TaskListViewModel, XsSdkFragmentTaskListBinding>() {
    override val mViewModel: TaskListViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so refreshChild is the parent's instance rather than one of
     * this fragment's own.
     */
    private val homeViewModel: HomeViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val adapter = TaskAdapter()

    override fun getLayoutResId(): Int = R.layout.xs_sdk_fragment_task_list

    private var headerBinding: XsSdkHeaderQuiickReviewBinding? = null

    override fun initView() {
        // tabId must be set here before getFastReviewTip and getTasks run, since both read it.
        mViewModel.tabId = arguments?.getString("tabId", TAB_RECOMMEND) ?: TAB_RECOMMEND
        mBinding.rv.layoutManager = LinearLayoutManager(mBinding.root.context)
        mBinding.rv.adapter = adapter
        // Only the quick tab gets a header; elsewhere headerBinding stays null.
        if (mViewModel.tabId == TAB_QUICK) {
            headerBinding = XsSdkHeaderQuiickReviewBinding.inflate(LayoutInflater.from(mContext), mBinding.rv, false)
            adapter.setHeaderView(headerBinding!!.root)
        }
        // Pull-to-refresh is off, so reloads come only from refreshChild.
        mBinding.refreshLayout.setEnableRefresh(false)
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestMore()
        }
        mViewModel.getFastReviewTip()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        mViewModel.getTasks()
    }

    override fun startObserve() {
        super.startObserve()
        homeViewModel.refreshChild.observe(viewLifecycleOwner) {
            refreshTop(it)
        }
        mViewModel.taskList.observe(viewLifecycleOwner) {
            applyTaskList(it)
        }
        mViewModel.fastReviewTip.observe(viewLifecycleOwner) {
            applyFastReviewTip(it)
        }
    }

    private fun requestMore() {
        mViewModel.getTasks(true)
    }

    private fun refreshTop(tabId: String?) {
        // The null written back in applyTaskList also arrives here and matches no tab, because
        // tabId is never null.
        if (mViewModel.tabId == tabId) {
            mBinding.rv.stopScroll()
            mBinding.rv.scrollToPosition(0)
            mViewModel.getTasks()
        }
    }

    private fun applyTaskList(taskListData: LoadMoreDataBean<List<TaskItemBean>>?) {
        // A first-page result or failure marks the parent's refresh request as handled.
        if (taskListData == null || !taskListData.isLoadMore) {
            homeViewModel.refreshChild.value = null
        }
        if (taskListData == null) {
            // Null means the request failed; a pending load-more is marked failed and the list is
            // left as it was.
            if (adapter.loadMoreModule.isLoading) adapter.loadMoreModule.loadMoreFail()
            return
        }
        val isLoadMore = taskListData.isLoadMore
        val data = taskListData.data
        // Paging appends a non-empty page and ends the load-more spinner; a first page replaces
        // the whole list.
        if (isLoadMore) {
            if (!data.isNullOrEmpty()) {
                adapter.addData(data)
            }
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.setList(data)
        }
        // The view model sets noMoreData when a page is shorter than pageSize, for example 13 of
        // 20 items, which turns load-more off.
        adapter.loadMoreModule.isEnableLoadMore = taskListData.noMoreData == false
    }


    private fun applyFastReviewTip(tip: String?) {
        // Tabs without the header ignore the tip.
        if (headerBinding == null) return
        headerBinding!!.tvFastReviewTip.text = tip
    }


    /**
     * These static wrappers call the same private handlers that the observers and the load-more
     * listener use.
     */
    companion object {
        @JvmStatic
        fun onRefreshChildChanged(fragment: TaskListFragment, tabId: String?) = fragment.refreshTop(tabId)

        @JvmStatic
        fun onTaskListChanged(fragment: TaskListFragment, data: LoadMoreDataBean<List<TaskItemBean>>?) = fragment.applyTaskList(data)

        @JvmStatic
        fun onFastReviewTipChanged(fragment: TaskListFragment, tip: String?) = fragment.applyFastReviewTip(tip)

        @JvmStatic
        fun onLoadMoreRequested(fragment: TaskListFragment) = fragment.requestMore()

        const val TAB_RECOMMEND = "-2"
        const val TAB_QUICK = "-1"
        fun newInstance(tabId: String): TaskListFragment {
            return TaskListFragment().apply {
                arguments = Bundle().apply {
                    putString("tabId", tabId)
                }
            }
        }
    }
}
