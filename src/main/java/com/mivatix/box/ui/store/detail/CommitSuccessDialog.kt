/*
 * Shows a confirmation dialog whose text embeds a time string passed in the fragment arguments
 * under the key "data". newInstance stores that string and initView reads it back into time.
 * initView also sizes the dialog and attaches a CommitSuccessClickListener to the close and
 * confirm buttons, each with its own index. The companion's close handler only dismisses, while
 * the confirm handler dismisses and then calls AppManager.removeAll. The loading overrides also
 * toggle the dialog's own loading view.
 */
package com.mivatix.box.ui.store.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.utils.AppManager
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkDialogCommitSuccessBinding

class CommitSuccessDialog : BaseVMDialogFragment<BaseViewModelImpl, XsSdkDialogCommitSuccessBinding>() {
    var time: String? = null
    companion object {
        @JvmStatic
        @JvmName("onViewCreated\$lambda\$0")
        fun onCloseClick(dialog: CommitSuccessDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$1")
        fun onConfirmClick(dialog: CommitSuccessDialog, v: View?) {
            dialog.dismissAllowingStateLoss()
            AppManager.removeAll()
        }

        fun newInstance(time: String?): CommitSuccessDialog {
            return CommitSuccessDialog().apply {
                arguments = Bundle().apply {
                    // A null time is stored as well and comes back as null in initView.
                    putString("data", time)
                }
            }
        }
    }
    override val mViewModel: BaseViewModelImpl by viewModels()
    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_dialog_commit_success
    }

    override fun initView() {
        // Reading from arguments keeps the value across fragment re-creation; if the key is
        // missing, time stays null.
        time = arguments?.getString("data")
        registerLoadingEvent()
        setDialogWidth(dp2px(320))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // A null time is replaced by an empty string, so the placeholder never shows the text
        // "null".
        mBinding.tvContent.text = getString(R.string.xs_sdk_commit_task_tips, (time ?: ""))
        // Indices 0 and 1 tell the two buttons apart inside the shared listener class.
        mBinding.ivClose.setOnClickListener(CommitSuccessClickListener(this, 0))
        mBinding.tvConfirm.setOnClickListener(CommitSuccessClickListener(this, 1))
    }

    /**
     * Runs the base implementation first, then hides the loading view in this dialog's layout.
     */
    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }
}
