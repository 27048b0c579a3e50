/*
 * Shows the appeal orders for one code inside a parent fragment, and reloads the first page every
 * time it resumes. Rows come from AppealOrderViewModel.orderList; applyOrderList writes them into
 * the adapter and keeps the load-more state in step with them. The companion's static functions
 * forward to private methods and take the fragment as an argument. A tap on a row opens the chat
 * screen for that order's id.
 */
package com.mivatix.box.ui.store.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivatix.box.model.AppealOrderBean
import com.mivatix.box.ui.appeal.AppealOrderChatActivity
import com.mivatix.box.ui.me.MyTaskFragmentVM
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentAppalOrderBinding
import com.mivatix.sdk.app.databinding.XsSdkLayoutEmptyOrderBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class AppealOrderFragment : BaseVMFragment<AppealOrderViewModel, XsSdkFragmentAppalOrderBinding>() {
    /**
     * Scoped to the parent fragment, so every sibling tab shares its refresh signal and its
     * current-code value.
     */
    private val parentViewModel: MyTaskFragmentVM by viewModels({ requireParentFragment() })
    override val mViewModel by viewModels<AppealOrderViewModel>()
    private val adapter = AppealOrderAdapter()
    override fun getLayoutResId() = R.layout.xs_sdk_fragment_appal_order

    override fun initView() {
        // The code must be set on the view model before the first orderList call, because it is
        // sent with every page request.
        mViewModel.code = arguments?.getString("code", null)
        with(mBinding) {
            rv.layoutManager = LinearLayoutManager(root.context)
            rv.adapter = adapter
            refreshLayout.setOnRefreshListener(AppealOrderListener(this@AppealOrderFragment))
            adapter.loadMoreModule.setOnLoadMoreListener(AppealOrderListener(this@AppealOrderFragment))
            adapter.setOnItemClickListener(AppealOrderListener(this@AppealOrderFragment))
            // 关闭下拉刷新功能
            refreshLayout.setEnableRefresh(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets to page 1 and replaces the list, so returning from the chat screen
        // shows fresh statuses.
        mViewModel.orderList()
    }

    override fun startObserve() {
        super.startObserve()
        with(mViewModel) {
            orderList.observe(this@AppealOrderFragment, AppealOrderDataObserver(this@AppealOrderFragment, 0))
        }
        with(parentViewModel) {
            refreshChildLD.observe(viewLifecycleOwner, AppealOrderDataObserver(this@AppealOrderFragment, 1))
        }
    }

    companion object {
        fun newInstance(code: String?) = AppealOrderFragment().apply {
            arguments = Bundle().apply {
                putString("code", code)
            }
        }

        @JvmStatic
        fun onOrderListChanged(fragment: AppealOrderFragment, data: LoadMoreDataBean<List<AppealOrderBean>>?) = fragment.applyOrderList(data)

        @JvmStatic
        fun onRefreshChildChanged(fragment: AppealOrderFragment, code: String?) = fragment.reloadIfCurrent(code)

        @JvmStatic
        fun onRefresh(fragment: AppealOrderFragment, refreshLayout: RefreshLayout) = fragment.reloadOrders(fragment)

        /** The load-more callback: the next page is appended. */
        @JvmStatic
        fun refreshOrders(fragment: AppealOrderFragment) = fragment.loadMoreOrders()

        @JvmStatic
        fun onItemClick(fragment: AppealOrderFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
            fragment.openChat(adapter, view, position)
    }

    private fun reloadIfCurrent(code: String?) {
        // Only the tab whose code matches the parent's current code reloads, so a refresh signal
        // does not make hidden tabs send requests.
        if (mViewModel.code == parentViewModel.curFgCodeLD.value) reloadOrders(this)
    }

    private fun loadMoreOrders() {
        mViewModel.orderList(true)
    }

    private fun applyOrderList(data: LoadMoreDataBean<List<AppealOrderBean>>?) {
        // Called on every result, success or failure, so a running refresh indicator always stops.
        mBinding.refreshLayout.finishRefresh()
        // A null value means the request failed; if a load-more was in progress, it is marked
        // failed so it can be retried.
        if (data == null && adapter.loadMoreModule.isLoading) adapter.loadMoreModule.loadMoreFail()
        data?.let {
            if (it.isLoadMore) {
                // A later page is appended only when it has items; the first page replaces the
                // whole list.
                data.data?.takeIf { list -> list.isNotEmpty() }?.let { list -> adapter.addData(list) }
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.setList(data.data)
            }
            // Load-more stays enabled only while the last response was a full page.
            adapter.loadMoreModule.isEnableLoadMore = it.noMoreData == false
        }
        // The empty view is inflated once and reused; its button closes the host activity.
        if (adapter.hasEmptyView().not()) {
            adapter.setEmptyView(XsSdkLayoutEmptyOrderBinding.inflate(LayoutInflater.from(mBinding.root.context), null, false).apply {
                tvToDoTask.setOnClickListener { activity?.finish() }
            }.root)
        }
    }

    private fun reloadOrders(appealOrderFragment: AppealOrderFragment) {
        mViewModel.orderList()
    }

    private fun openChat(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        AppealOrderChatActivity.jump(mActivity, item.id)
    }
}
