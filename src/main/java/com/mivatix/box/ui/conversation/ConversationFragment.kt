/*
 * Lists IM conversations with pull-to-refresh and load-more, logging in to IM first when needed.
 * On resume, or on becoming visible again, loginOrRefresh asks the view model for a user signature
 * when not logged in, and otherwise fetches the list. The signature observer then calls loginIM,
 * and each list result reaches ConversationAdapter as either a fresh list or an appended page. A
 * row click asks the view model to create a session, and the start-chat event opens the chat page.
 * The IM listener added with each fetch is removed in onDestroyView.
 */
package com.mivatix.box.ui.conversation

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivatix.box.model.IMConversationBean
import com.mivatix.box.model.IMCreateSessionBean
import com.mivatix.box.model.UserSignBean
import com.mivatix.box.utils.ChatUtil
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.model.LoadMoreDataBean
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentConversationBinding
import com.mivatix.sdk.timcommon.component.CustomLinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import timber.log.Timber

class ConversationFragment : BaseVMFragment<ConversationViewModel, XsSdkFragmentConversationBinding>() {
    override val mViewModel: ConversationViewModel by viewModels<ConversationViewModel>()
    private val mAdapter = ConversationAdapter()

    companion object {
        @JvmStatic
        fun newInstance(
        ): ConversationFragment {
            return ConversationFragment()
        }

        // These companion handlers take the fragment as a parameter, and they can use its private
        // mViewModel and mAdapter because companion members may access private instance members.
        @JvmStatic
        fun onRefreshRequested(fragment: ConversationFragment, refreshLayout: RefreshLayout) = fragment.mViewModel.conversationList()

        @JvmStatic
        fun onLoadMoreRequested(fragment: ConversationFragment, refreshLayout: RefreshLayout) = fragment.mViewModel.conversationList(true)

        @JvmStatic
        fun onItemClicked(fragment: ConversationFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Rows whose item is not an IMConversationBean are ignored.
            val item = adapter.getItem(position) as? IMConversationBean ?: return
            fragment.mViewModel.createSession(item)
        }

        /** The chat opens from the conversation bean; the created session is not read. */
        @JvmStatic
        fun onStartChatReceived(pair: Pair<IMConversationBean, IMCreateSessionBean>) {
            val item = pair.first
            ChatUtil.startChatPage(item)
        }

        @JvmStatic
        fun onUserSignReceived(fragment: ConversationFragment, it: UserSignBean?) {
            Timber.d("sign111")
            val userSig = it?.userSig
            // A null userSig and an empty one both end in the toast instead of a login attempt.
            if (userSig != null && userSig.isNotEmpty()) {
                Timber.d("sign222")
                fragment.mViewModel.loginIM(userSig, it.imUserId)
            } else {
                ToastUtil.showToast("接口异常，userSig为空")
            }
        }

        @JvmStatic
        fun onConversationListReceived(fragment: ConversationFragment, it: LoadMoreDataBean<List<IMConversationBean>>) {
            fragment.mBinding.apply {
                // A null noMoreData is treated as meaning more data remains.
                refreshLayout.setNoMoreData(it.noMoreData?:false)
                // The empty view is inflated only once and then reused for later results.
                if (!fragment.mAdapter.hasEmptyView()) {
                    LayoutInflater.from(root.context).inflate(R.layout.xs_sdk_layout_conversation_empty, null, false).apply {
                        fragment.mAdapter.setEmptyView(this)
                    }
                }
                if (it.isLoadMore) {
                    refreshLayout.finishLoadMore()
                    // finishLoadMore has already run, so a null page still stops the load-more
                    // indicator before returning.
                    val list = it.data as List<IMConversationBean>? ?: return
                    fragment.mAdapter.addData(list)
                } else {
                    refreshLayout.finishRefresh()
                    fragment.mAdapter.setList(it.data as Collection<IMConversationBean>?)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_fragment_conversation
    }

    override fun initView() {
        mBinding.rvConversation.isLayoutFrozen = false
        mBinding.rvConversation.setItemViewCacheSize(0)
        mBinding.rvConversation.isFocusableInTouchMode = false
        val manager = CustomLinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvConversation.layoutManager = manager
        mBinding.rvConversation.itemAnimator = null
        mBinding.rvConversation.setAdapter(mAdapter)
        // 初始化消息列表
        mAdapter.headerWithEmptyEnable = true


        // A new ConversationListener is built for each of these three registrations.
        mBinding.refreshLayout.setOnRefreshListener(ConversationListener(this))
        mBinding.refreshLayout.setOnLoadMoreListener(ConversationListener(this))
        mAdapter.setOnItemClickListener(ConversationListener(this))
    }

    override fun onDestroyView() {
        mViewModel.removeIMListener()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            loginOrRefresh()
        }
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        // Only repeat showings refresh here, and they pass true to force a reload even when rows
        // are already shown.
        if (!isFirstVisible) {
            loginOrRefresh(true)
        }
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.imSignInfo.observe(this@ConversationFragment, ConversationObserver(this, 0))
        mViewModel.conversationListBean.observe(this@ConversationFragment, ConversationObserver(this, 1))
        mViewModel.startChatBean.observe(this, ConversationEventObserver())
    }

    private fun loginOrRefresh(fromRefresh: Boolean = false) {
        if (!ChatUtil.isLogin()) {
            // 没有登录，先获取签名登录
            mViewModel.imUserSign()
        } else {
            // The condition reduces to fetching when the adapter is empty or when fromRefresh is
            // true. For example, onResume with rows already shown passes false and fetches
            // nothing, while a later onVisible passes true and reloads.
            if ((!mAdapter.data.isNullOrEmpty() && fromRefresh) ||
                mAdapter.data.isNullOrEmpty()) {
                mViewModel.conversationList()
                mViewModel.addIMListener()
            }
        }
    }


}
