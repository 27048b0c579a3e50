/*
 * Shows the conversation screen, which other code opens by route path through PageUtils rather
 * than by naming the class. On setup it registers for the base class's loading events, pads the
 * contact view so it clears the status bar, and makes a tap on it open ContactUsActivity. The
 * showLoading and hideLoading overrides keep the base behaviour and also show or hide the layout's
 * loading view.
 */
package com.mivatix.box.ui.conversation

import android.content.Context
import androidx.activity.viewModels
import com.mivatix.box.ui.me.ContactUsActivity
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.lib.base.utils.StatusBarUtil
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityConversationBinding

class ConversationActivity : BaseVMActivity<BaseViewModelImpl, XsSdkActivityConversationBinding>() {
    companion object {
        fun jump(context: Context) {
            PageUtils.jumpPage(context, "/app/page/ConversationActivity")
        }
    }

    override val mViewModel: BaseViewModelImpl by viewModels()
    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_activity_conversation
    }

    override fun initView() {
        registerLoadingEvent()
        StatusBarUtil.setPaddingSmart(mContext, mBinding.tvConcat)
        mBinding.tvConcat.setOnClickListener {
            ContactUsActivity.jump(this)
        }
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }
}
