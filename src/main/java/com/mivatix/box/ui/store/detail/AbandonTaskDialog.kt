/*
 * Shows a fixed-width dialog where the user types a reason for abandoning a task, then hands the
 * task id and the reason to AbandonTaskViewModel. newInstance puts the id into the arguments,
 * initView reads it back into taskId and wires the buttons, and startObserve listens on
 * abandonSuccess. When that fires, the dialog closes and tells its Listener. The caller must set
 * the Listener on the instance itself, because it is not stored in the arguments.
 */
package com.mivatix.box.ui.store.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkDialogAbandonTaskBinding

class AbandonTaskDialog : BaseVMDialogFragment<AbandonTaskViewModel, XsSdkDialogAbandonTaskBinding>() {

    companion object {
        @JvmStatic
        @JvmName("onViewCreated\$lambda\$0")
        fun onCloseClick(dialog: AbandonTaskDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$1")
        fun onContinueClick(dialog: AbandonTaskDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        fun onAbandonResult(dialog: AbandonTaskDialog, success: Boolean?) {
            dialog.dismissAllowingStateLoss()
            dialog.listener?.onAbandonSuccess()
        }

        @JvmStatic
        fun onAbandonClick(binding: XsSdkDialogAbandonTaskBinding, dialog: AbandonTaskDialog, v: View?) {
            // cantClick is consulted before the reason is validated, so the guard is checked even
            // for an empty reason.
            if (DontRepeateClickUtilStrict.cantClick()) return
            val reason = binding.etReason.text.toString().trim()
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showToast("请输入您放弃的理由")
                return
            }
            // taskId is the value initView read from the arguments, and it is null if newInstance
            // got null or no arguments were set.
            dialog.mViewModel.abandonOrder(dialog.taskId, reason)
        }

        fun newInstance(taskId: String?) =
            AbandonTaskDialog().apply {
                arguments = Bundle().apply {
                    putString("id", taskId)
                }
            }
    }

    var taskId: String? = null
    var listener: Listener? = null

    override fun getLayoutResId() = R.layout.xs_sdk_dialog_abandon_task

    override val mViewModel: AbandonTaskViewModel by viewModels()

    override fun initView() {
        // Must use the same "id" key that newInstance writes.
        taskId = arguments?.getString("id")
        registerLoadingEvent()
        setDialogWidth(dp2px(320f))
        setCanceledOnTouchOutside(false)
        isCancelable = true
        mBinding.apply {
            ivClose.setOnClickListener(AbandonTaskClickListener(this@AbandonTaskDialog, 0))
            tvAbandon.setOnClickListener { onAbandonClick(this, this@AbandonTaskDialog, it) }
            tvContinue.setOnClickListener(AbandonTaskClickListener(this@AbandonTaskDialog, 1))
        }
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.abandonSuccess.observe(this) { onAbandonResult(this, it) }
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    interface Listener {
        fun onAbandonSuccess()
    }
}
