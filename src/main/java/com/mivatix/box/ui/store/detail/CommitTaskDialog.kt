/*
 * Asks the user to confirm submitting a task, whose CommitTaskRequestBody arrives as a parcelable
 * fragment argument. initView restores that body into data and attaches listeners with indices 0,
 * 1 and 2 to the close, cancel and confirm buttons. The companion's close and cancel handlers only
 * dismiss, while confirm passes data to CommitTaskViewModel.commitTask. startObserve watches
 * commitSuccess; on any emitted value the dialog dismisses and notifies listener, which the host
 * must set itself.
 */
package com.mivatix.box.ui.store.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.mivatix.box.request.CommitTaskRequestBody
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkDialogCommitTaskBinding

class CommitTaskDialog : BaseVMDialogFragment<CommitTaskViewModel, XsSdkDialogCommitTaskBinding>() {
    var data: CommitTaskRequestBody? = null
    companion object {
        @JvmStatic
        @JvmName("onViewCreated\$lambda\$0")
        fun onCloseClick(dialog: CommitTaskDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$1")
        fun onCancelClick(dialog: CommitTaskDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        fun onCommitResult(dialog: CommitTaskDialog, success: Boolean?) {
            dialog.dismissAllowingStateLoss()
            dialog.listener?.onCommitSuccess()
        }

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$2")
        fun onConfirmClick(dialog: CommitTaskDialog, v: View?) = dialog.mViewModel.commitTask(dialog.data)

        fun newInstance(data: CommitTaskRequestBody): CommitTaskDialog {
            return CommitTaskDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                }
            }
        }
    }
    override val mViewModel: CommitTaskViewModel by viewModels()
    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_dialog_commit_task
    }

    override fun initView() {
        // Null when the dialog was created without going through newInstance.
        data = arguments?.getParcelable<CommitTaskRequestBody>("data")
        registerLoadingEvent()
        setDialogWidth(dp2px(320))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        mBinding.ivClose.setOnClickListener(CommitTaskClickListener(this, 0))
        mBinding.tvCancel.setOnClickListener(CommitTaskClickListener(this, 1))
        mBinding.tvConfirm.setOnClickListener(CommitTaskClickListener(this, 2))
    }

    override fun startObserve() {
        super.startObserve()
        // Using the dialog as lifecycle owner stops delivery once it is destroyed.
        mViewModel.commitSuccess.observe(this) { onCommitResult(this, it) }
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    interface Listener {
        fun onCommitSuccess()
    }
    /**
     * This field is not kept in arguments, so a re-created dialog notifies no one unless the host
     * sets listener again.
     */
    var listener: Listener? = null
}
