/*
 * Shows the members of one appeal chat in a vertical list. initView reads the appeal id from the
 * intent and stores it in the view model before making the first member request. Results arrive
 * through the view model's memberList LiveData and pass to onMembersChanged, which stops the
 * refresh indicator and hands the list to the adapter. The loading view's visibility follows the
 * base class's loading events, which are registered in initView.
 */
package com.mivatix.box.ui.appeal

import android.content.Context

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.mivatix.box.model.AppealChatMemberBean
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityAppealChatMemberBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

class AppealChatMemberActivity :
    BaseVMActivity<AppealChatMemberVM, XsSdkActivityAppealChatMemberBinding>() {

    companion object {
        /**
         * Routes to this screen with the id under "appealId", the same key initView reads back,
         * and a null id is passed through as null.
         */
        fun jump(context: Context, appealId: String?) {
            PageUtils.jumpPage(
                context, "/app/page/store/AppealChatMemberActivity",
                mapOf(
                    "appealId" to appealId
                )
            )
        }

        /**
         * Requests the members again with false, whereas the first load in initView relies on the
         * default argument.
         */
        @JvmStatic
        fun onRefresh(activity: AppealChatMemberActivity, refreshLayout: RefreshLayout) = activity.mViewModel.appealChatMember(false)

        @JvmStatic
        fun onMembersChanged(activity: AppealChatMemberActivity, list: List<AppealChatMemberBean>?) {
            activity.mBinding.refreshLayout.finishRefresh()
            list?.run {
                activity.adapter.setList(this)
            }
        }
    }

    override val mViewModel by viewModels<AppealChatMemberVM>()

    var appealId: String? = null

    override fun getLayoutResId() = R.layout.xs_sdk_activity_appeal_chat_member

    private val adapter = AppealChatMemberAdapter()

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    override fun initView() {
        appealId = intent.getStringExtra("appealId")
        mViewModel.appealIdBean.value = appealId
        registerLoadingEvent()
        mBinding.run {
            refreshLayout.apply {
                setOnRefreshListener { onRefresh(this@AppealChatMemberActivity, it) }
                setEnableLoadMore(true)
                // With refresh disabled, the pull gesture does not reach the listener set above.
                setEnableRefresh(false)
            }

            rvMember.adapter = adapter
            // Without an animator, replacing the whole list does not animate each row.
            rvMember.itemAnimator = null
            rvMember.layoutManager = LinearLayoutManager(this@AppealChatMemberActivity)
        }
        mViewModel.appealChatMember()
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun startObserve() {
        super.startObserve()
        // Tied to this activity's lifecycle, so updates stop once it is destroyed.
        mViewModel.memberList.observe(this) { onMembersChanged(this, it) }
    }
}
