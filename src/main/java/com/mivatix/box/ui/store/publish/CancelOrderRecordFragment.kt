/*
 * Lists cancelled orders with paging, and loads them from OrderViewModel using the code passed in
 * the arguments. Data comes back through the orderList LiveData to onOrderList. That function
 * replaces the list or appends a page, settles the refresh and load-more states, and installs an
 * empty view once. A reload happens on every resume, on load-more, and when the parent's
 * refreshChildLD fires while this fragment's code matches the parent's current code. Taps on rows
 * open the task detail for that order's taskId.
 */
package com.mivatix.box.ui.store.publish

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivatix.box.model.OrderBean
import com.mivatix.box.ui.me.MyTaskFragmentVM
import com.mivatix.box.ui.store.detail.TaskDetailActivity
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentCancelOrderRecordBinding
import com.mivatix.sdk.app.databinding.XsSdkLayoutEmptyOrderBinding
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CancelOrderRecordFragment : BaseVMFragment<OrderViewModel, XsSdkFragmentCancelOrderRecordBinding>() {
    override val mViewModel by viewModels<OrderViewModel>()
    /**
     * Scoped to the parent fragment, so every child fragment shares this instance and its refresh
     * signal.
     */
    private val parentViewModel by viewModels<MyTaskFragmentVM>({ this.requireParentFragment() })
    private val adapter = CancelOrderAdapter()

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_fragment_cancel_order_record
    }

    override fun initView() {
        // newInstance puts the code in the arguments; a fragment built any other way gets a null
        // code.
        mViewModel.code = arguments?.getString("code")
        mBinding.run {
            rv.layoutManager = LinearLayoutManager(root.context)
            rv.adapter = adapter
            refreshLayout.setOnRefreshListener(CancelOrderRecordListener(this@CancelOrderRecordFragment))
            adapter.loadMoreModule.run {
                setOnLoadMoreListener(CancelOrderRecordListener(this@CancelOrderRecordFragment))
            }
            adapter.clickListener = CancelOrderAdapter.ClickListener {
                // The adapter has already subtracted header rows, so it is a data index that
                // getItem can use directly.
                TaskDetailActivity.jump(mContext, adapter.getItem(it).taskId)
            }
            // This turns off the pull gesture, so the refresh listener set above does not fire
            // from a user pull.
            refreshLayout.setEnableRefresh(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first page is requested again each time the fragment resumes. That first-page result
        // replaces the list rather than adding to it.
        mViewModel.orderList()
    }

    override fun startObserve() {
        super.startObserve()
        // This observer is tied to the fragment lifecycle, while the parent signal below is tied
        // to the view lifecycle.
        mViewModel.orderList.observe(this, CancelOrderRecordDataObserver(this, 0))
        parentViewModel.refreshChildLD.observe(viewLifecycleOwner, CancelOrderRecordDataObserver(this, 1))
    }

    private fun onOrderList(it: LoadMoreDataBean<List<OrderBean>>?) {
        // The refresh spinner is stopped on every result, including a null one.
        mBinding.refreshLayout.finishRefresh()
        // A null result during load-more marks the page as failed, so the user can retry it.
        if (it == null && adapter.loadMoreModule.isLoading) adapter.loadMoreModule.loadMoreFail()
        it?.run {
            val data = it.data as List<OrderBean>?
            if (it.isLoadMore) {
                // An empty page adds no rows, but it still completes the load-more.
                data?.run {
                    if (isNotEmpty()) {
                        adapter.addData(this)
                    }
                }
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.setList(data)
            }
            // Load-more stays on only while noMoreData is exactly false.
            adapter.loadMoreModule.isEnableLoadMore = it.noMoreData == false
        }
        // The empty view is built once and reused after that. Its button closes the hosting
        // activity.
        if (adapter.hasEmptyView().not()) {
            val emptyBinding = XsSdkLayoutEmptyOrderBinding.inflate(LayoutInflater.from(mBinding.root.context), null, false)
            emptyBinding.run {
                tvToDoTask.setOnClickListener {
                    activity?.finish()
                }
            }
            adapter.setEmptyView(emptyBinding.root)
        }
    }

    companion object {
        fun newInstance(code: String?): CancelOrderRecordFragment {
            return CancelOrderRecordFragment().apply {
                val bundle = Bundle()
                bundle.putString("code", code)
                this.arguments = bundle
            }
        }

        @JvmStatic
        fun onDataLoaded(fragment: CancelOrderRecordFragment, data: LoadMoreDataBean<List<OrderBean>>?) = fragment.onOrderList(data)

        @JvmStatic
        fun onRefreshChild(fragment: CancelOrderRecordFragment, code: String?) {
            // The parent signal reaches every child fragment, but only the one whose code equals
            // the parent's current code reloads.
            if (fragment.mViewModel.code == fragment.parentViewModel.curFgCodeLD.value) {
                fragment.mViewModel.orderList()
            }
        }

        @JvmStatic
        fun onRefresh(fragment: CancelOrderRecordFragment, refreshLayout: RefreshLayout) = fragment.mViewModel.orderList()

        @JvmStatic
        fun onLoadMore(fragment: CancelOrderRecordFragment) = fragment.mViewModel.orderList(true)
    }

}
