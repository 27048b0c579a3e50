/*
 * Shows a paged list of orders for one code taken from the fragment arguments. OrderViewModel
 * fetches the orders, and a MyTaskFragmentVM shared with the parent fragment carries refresh
 * signals between pages. Results arrive through the view model's orderList LiveData and are
 * applied in onOrderList, which replaces the list for a first-page result and appends for a
 * load-more result. Page one is reloaded on each onResume, on the parent's refresh signal when the
 * codes match, and after a successful abandon. onItemChildClick maps the abandon and comment views
 * to their dialog and screen, and a row click opens the task detail.
 */
package com.mivatix.box.ui.store.publish

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.mivatix.box.model.OrderBean
import com.mivatix.box.ui.me.MyTaskFragmentVM
import com.mivatix.box.ui.store.detail.AbandonTaskDialog
import com.mivatix.box.ui.store.detail.TaskCommentActivity
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.mivatix.lib.base.utils.showSafe
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentOrderBinding
import com.mivatix.sdk.app.databinding.XsSdkLayoutEmptyOrderBinding

class OrderFragment : BaseVMFragment<OrderViewModel, XsSdkFragmentOrderBinding>() {

    override fun getLayoutResId(): Int = R.layout.xs_sdk_fragment_order

    override val mViewModel: OrderViewModel by viewModels()

    /**
     * Scoped to the parent fragment, so every page under the same parent shares one
     * MyTaskFragmentVM; requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val parentViewModel by viewModels<MyTaskFragmentVM>(ownerProducer = { requireParentFragment() })

    private val adapter: OrderAdapter = OrderAdapter()

    companion object {
        // Stores code under the "code" key that initView reads back; a null code is stored as is
        // and leaves the view model's code null.
        fun newInstance(code: String?): OrderFragment {
            val fragment = OrderFragment()
            val bundle = Bundle()
            bundle.putString("code", code)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun onOrderListChanged(fragment: OrderFragment, data: LoadMoreDataBean<List<OrderBean>>?) = fragment.onOrderList(data)

        /** Only the page whose code matches the parent's selected code reloads. */
        @JvmStatic
        fun onRefreshChildChanged(fragment: OrderFragment, code: String?) {
            // Compares this page's own code with the parent's current value; two nulls count as a
            // match and trigger a reload.
            if (fragment.mViewModel.code == fragment.parentViewModel.curFgCodeLD.value) {
                fragment.reloadOrders()
            }
        }

        @JvmStatic
        fun onRefreshRequested(fragment: OrderFragment, refreshLayout: RefreshLayout) = fragment.reloadOrders()

        @JvmStatic
        fun reloadOrders(fragment: OrderFragment) = fragment.reloadOrders()

        @JvmStatic
        fun onItemChildClick(fragment: OrderFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Looks up the row in this fragment's own adapter rather than the adapter parameter,
            // then casts it to OrderBean.
            val item = fragment.adapter.getItem(position) as OrderBean
            when (view.id) {
                R.id.tvAbandon -> {
                    val dialog = AbandonTaskDialog.newInstance(item.id)
                    dialog.listener = object : AbandonTaskDialog.Listener {
                        override fun onAbandonSuccess() {
                            // Reloads from page one so the abandoned order's new state is fetched.
                            fragment.reloadOrders()
                        }
                    }
                    dialog.showSafe(fragment.childFragmentManager, "AbandonTaskDialog")
                }
                R.id.tvComment -> {
                    TaskCommentActivity.jump(
                        fragment.mContext,
                        item.id,
                        item.taskId,
                        item.title,
                        item.money
                    )
                }
            }
        }
    }

    override fun initView() {
        // Must be set before any orderList call, since the view model sends this code with every
        // page request.
        mViewModel.code = arguments?.getString("code")

        mBinding.rv.layoutManager = LinearLayoutManager(mBinding.root.context)
        mBinding.rv.adapter = adapter
        mBinding.refreshLayout.setOnRefreshListener(OrderListener(this))
        // Passes true, so the view model keeps its current pageNo instead of resetting it to 1.
        adapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            mViewModel.orderList(true)
        })
        adapter.addChildClickViewIds(R.id.tvAbandon)
        adapter.addChildClickViewIds(R.id.tvComment)
        adapter.setOnItemChildClickListener(OrderListener(this))
        adapter.clickListener = object : OrderAdapter.ClickListener {
            override fun onClick(position: Int) {
                val item = adapter.getItem(position) as OrderBean
                TaskDetailActivity.jump(mContext, item.taskId)
            }
        }

        // Turns off the refresh layout's own load-more, so paging runs only through the adapter's
        // load-more module.
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail or comment screen refetches page
        // one.
        reloadOrders()
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.orderList.observe(viewLifecycleOwner, OrderDataObserver(this, 0))
        parentViewModel.refreshChildLD.observe(viewLifecycleOwner, OrderDataObserver(this, 1))
    }

    private fun onOrderList(it: LoadMoreDataBean<List<OrderBean>>?) {
        // Ends the refresh animation on every result, success or failure.
        mBinding.refreshLayout.finishRefresh()
        // Null means the request failed, so the list stays as it was and a pending load-more
        // is marked as failed.
        if (it != null) {
            // Load-more results append only non-empty data, while first-page results replace the
            // whole list.
            if (it.isLoadMore) {
                val data = it.data
                if (!data.isNullOrEmpty()) {
                    adapter.addData(data)
                }
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.setList(it.data)
            }
            // Load-more stays enabled only while noMoreData is false: a full page of 10 keeps it
            // on, and a shorter page turns it off.
            adapter.loadMoreModule.isEnableLoadMore = it.noMoreData == false
        } else if (adapter.loadMoreModule.isLoading) {
            adapter.loadMoreModule.loadMoreFail()
        }
        // The empty view is built once and kept for later results; its button closes the host
        // activity.
        if (!adapter.hasEmptyView()) {
            adapter.setEmptyView(XsSdkLayoutEmptyOrderBinding.inflate(LayoutInflater.from(mBinding.root.context)).apply {
                tvToDoTask.setOnClickListener { activity?.finish() }
            }.root)
        }
    }

    // Reloads the list from the first page
    private fun reloadOrders() {
        mViewModel.orderList()
    }
}
