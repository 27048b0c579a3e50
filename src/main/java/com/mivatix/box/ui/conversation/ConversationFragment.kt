package com.mivatix.box.ui.conversation

import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivatix.box.model.IMConversationBean
import com.mivatix.box.utils.ChatUtil
import com.mivatix.lib.base.base.BaseVMFragment
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkFragmentConversationBinding
import com.mivatix.sdk.timcommon.component.CustomLinearLayoutManager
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


        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.conversationList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.conversationList(true)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? IMConversationBean ?: return@setOnItemClickListener
            mViewModel.createSession(item)
        }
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

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        if (!isVisibleToUser) {
            loginOrRefresh(true)
        }
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.imSignInfo.observe(this@ConversationFragment) {
            Timber.d("sign111")
            val userSig = it?.userSig
            if (userSig != null && userSig.isNotEmpty()) {
                Timber.d("sign222")
                mViewModel.loginIM(userSig, it.imUserId)
            } else {
                ToastUtil.showToast("接口异常，userSig为空")
            }
        }
        mViewModel.conversationListBean.observe(this@ConversationFragment) {
            mBinding.apply {
                refreshLayout.setNoMoreData(it.noMoreData?:false)
                if (!mAdapter.hasEmptyView()) {
                    LayoutInflater.from(root.context).inflate(R.layout.xs_sdk_layout_conversation_empty, null, false).apply {
                        mAdapter.setEmptyView(this)
                    }
                }
                if (it.isLoadMore) {
                    refreshLayout.finishLoadMore()
                    val list = it.data as List<IMConversationBean>? ?: return@observe
                    mAdapter.addData(list)
                } else {
                    refreshLayout.finishRefresh()
                    mAdapter.setList(it.data as Collection<IMConversationBean>?)
                }
            }
        }
        mViewModel.startChatBean.observe(this) {
            val item = it.first
            ChatUtil.startChatPage(item)
        }
    }

    private fun loginOrRefresh(fromRefresh: Boolean = false) {
        if (!ChatUtil.isLogin()) {
            // 没有登录，先获取签名登录
            mViewModel.imUserSign()
        } else {
            if ((!mAdapter.data.isNullOrEmpty() && fromRefresh) ||
                mAdapter.data.isNullOrEmpty()) {
                mViewModel.conversationList()
                mViewModel.addIMListener()
            }
        }
    }


}
