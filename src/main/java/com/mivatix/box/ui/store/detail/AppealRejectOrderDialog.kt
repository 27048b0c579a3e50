/*
 * Shows a dialog for appealing a rejected order, where the user writes an explanation and can
 * attach images or videos before submitting. An ImagePickerFragment, added as a child fragment,
 * delivers chosen paths back through the IImageChooseResult callbacks, which append them to a
 * three-column grid adapter. On submit, the text and the adapter's image and video lists go to
 * AppealRejectOrderViewModel.uploadImageAndAppeal, together with the acceptId read from the
 * arguments. When appealSuccess emits, the Listener is told and the dialog closes.
 */
package com.mivatix.box.ui.store.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mivatix.box.adapter.TaskImageAdapter
import com.mivatix.box.model.TaskImageBean
import com.mivatix.box.ui.me.ImagePickerFragment
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.utils.DontRepeateClickUtilStrict
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.invisible
import com.mivatix.lib.base.utils.visible
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkDialogAppealRejectOrderBinding

class AppealRejectOrderDialog :
    BaseVMDialogFragment<AppealRejectOrderViewModel, XsSdkDialogAppealRejectOrderBinding>(), ImagePickerFragment.IImageChooseResult {

    /**
     * Created with the dialog and added to childFragmentManager in initView, using its class name
     * as the tag and no container view.
     */
    private val imagePickerFragment =
        ImagePickerFragment()
    private val imageAdapter = TaskImageAdapter(
        "h,1:1",
        6,
        true
    )
    var acceptId: String? = null
    var listener: Listener? = null

    override fun getLayoutResId() = R.layout.xs_sdk_dialog_appeal_reject_order

    override fun onChooseError() {
    }

    /**
     * A null path adds nothing. Otherwise one TaskImageBean is appended, whose third flag is false
     * here and true in the video callback below.
     */
    override fun onChooseResult(path: String?) {
        path?.let {
            imageAdapter.addData(TaskImageBean(it, true, false))
        }
    }

    override fun onChooseVideoResult(path: String?) {
        path?.let {
            imageAdapter.addData(TaskImageBean(it, true, true))
        }
    }

    override val mViewModel: AppealRejectOrderViewModel by viewModels()

    override fun initView() {
        // Reads the same "id" key that newInstance writes, and is null if no arguments were set.
        acceptId = arguments?.getString("id")
        registerLoadingEvent()
        setDialogWidth(dp2px(320))
        setCanceledOnTouchOutside(false)
        isCancelable = true
        mBinding.apply {
            ivClose.setOnClickListener(AppealRejectOrderClickListener(this@AppealRejectOrderDialog, 0))
            tvCancel.setOnClickListener(AppealRejectOrderClickListener(this@AppealRejectOrderDialog, 1))
            tvConfirm.setOnClickListener { onSubmitClick(this, this@AppealRejectOrderDialog, it) }

            //图片选择
            imagePickerFragment.needCrop = false
            // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
            // cost of the change possibly being lost on restore.
            childFragmentManager.beginTransaction()
                .add(imagePickerFragment, ImagePickerFragment::class.java.name)
                .commitAllowingStateLoss()
            rvImages.layoutManager = GridLayoutManager(root.context, 3)
            rvImages.adapter = imageAdapter
            imageAdapter.onClickListener = object : TaskImageAdapter.OnClickListener {
                override fun onClickAdd() {
                    // Tapping the adapter's add cell opens the picker, and its results arrive
                    // later through onChooseResult or onChooseVideoResult.
                    imagePickerFragment.showChooseAvatarDialog(true)
                }
            }
            imageAdapter.setListForSelect()
        }

    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.appealSuccess.observe(this) { onRejectResult(this, it) }
    }

    override fun showLoading() {
        super.showLoading()
        mBinding.loading.visible()
    }

    override fun hideLoading() {
        super.hideLoading()
        mBinding.loading.invisible()
    }

    companion object {
        @JvmStatic
        @JvmName("onViewCreated\$lambda\$0")
        fun onCloseClick(dialog: AppealRejectOrderDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$1")
        fun onCancelClick(dialog: AppealRejectOrderDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        fun onRejectResult(dialog: AppealRejectOrderDialog, success: Boolean?) {
            dialog.listener?.onAppealSuccess()
            dialog.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onSubmitClick(binding: XsSdkDialogAppealRejectOrderBinding, dialog: AppealRejectOrderDialog, v: View?) {
            // A blank or whitespace-only message toasts the field's hint and returns before the
            // repeat-click check, which here runs after validation.
            val content = binding.etAppealMsg.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(binding.etAppealMsg.hint)
                return
            }
            if (DontRepeateClickUtilStrict.cantClick()) return
            // The lists are read from the adapter at submit time, so they reflect whatever the
            // picker callbacks have added by then.
            val pickList = dialog.imageAdapter.imageList
            val videoList = dialog.imageAdapter.videoList
            dialog.mViewModel.uploadImageAndAppeal(dialog.acceptId, content, pickList, videoList)
        }

        fun newInstance(acceptId: String?) = AppealRejectOrderDialog().apply {
            arguments = Bundle().apply {
                putString("id", acceptId)
            }
        }
    }

    interface Listener {
        fun onAppealSuccess()
    }
}
