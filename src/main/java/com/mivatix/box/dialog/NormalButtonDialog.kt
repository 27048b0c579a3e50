/*
 * Builds and shows a fixed-width, non-cancelable dialog whose title, body, optional sub-text and
 * up to two buttons come from string arguments. newInstance packs the strings into the fragment
 * arguments and keeps the listener on the instance. initView reads the strings back and hides each
 * optional part whose string is null. Each clickable view gets a NormalButtonClickListener holding
 * this dialog and an index. The static click helpers dismiss first and then forward to
 * OnClickListener, and show and dismiss print and swallow any Throwable.
 */
package com.mivatix.box.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.visibleOrGone
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkDialogNormalButtonBinding

/**
 * 两个按钮的弹窗
 */
class NormalButtonDialog :
    BaseVMDialogFragment<BaseViewModelImpl, XsSdkDialogNormalButtonBinding>() {

    companion object {
        /**
         * Bundle keys must match those read in initView, and a null string hides its view. The
         * listener is not stored in the bundle, so it exists only on this instance.
         */
        fun newInstance(
            title: String?,
            content: String?,
            subContent: String?,
            positiveButton: String?,
            negativeButton: String?,
            listener: OnClickListener?
        ): NormalButtonDialog {
            return NormalButtonDialog().apply {
                val bundle = Bundle().apply {
                    putString("title", title)
                    putString("content", content)
                    putString("subcontent", subContent)
                    putString("positiveButton", positiveButton)
                    putString("negativeButton", negativeButton)
                }
                mOnClickListener = listener
                arguments = bundle
            }
        }

        /**
         * Dismisses without notifying the listener.
         */
        @JvmStatic
        fun onFirstClick(dialog: NormalButtonDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        fun onSecondClick(dialog: NormalButtonDialog, v: View?) {
            dialog.dismissAllowingStateLoss()
            // Runs after dismiss and passes the dialog to onClickNavigation. With a null listener
            // the click only closes the dialog.
            dialog.mOnClickListener?.onClickNavigation(dialog)
        }

        @JvmStatic
        fun onThirdClick(dialog: NormalButtonDialog, v: View?) {
            dialog.dismissAllowingStateLoss()
            dialog.mOnClickListener?.onClickPositive(dialog)
        }
    }

    override val mViewModel: BaseViewModelImpl by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_dialog_normal_button
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Any Throwable from showing is printed and ignored, so the caller gets no error and the
     * dialog may not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    interface OnClickListener {
        fun onClickNavigation(dialog: DialogFragment)
        fun onClickPositive(dialog: DialogFragment)
    }

    var mOnClickListener: OnClickListener? = null

    var title: String? = null
    var content: String? = null
    var subContent: String? = null
    var positiveButton: String? = null
    var negativeButton: String? = null

    override fun initView() {
        title = arguments?.getString("title")
        content = arguments?.getString("content")
        subContent = arguments?.getString("subcontent")
        positiveButton = arguments?.getString("positiveButton")
        negativeButton = arguments?.getString("negativeButton")

        // The width is fixed at 304dp, and back-press and outside touches do not cancel the
        // dialog. A user can close it only through the views given click handlers below.
        setDialogWidth(dp2px(304f))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        mBinding.ivClose.setOnClickListener(NormalButtonClickListener(this, 0))
        mBinding.apply {
            tvTitle.text = title
            tvContent.text = content
            tvSubcontent.visibleOrGone(subContent != null)
            // Text is set only when the preceding call left the view visible, so a null sub-text
            // leaves the view hidden and unset.
            if (tvSubcontent.visibility == View.VISIBLE) {
                tvSubcontent.text = subContent
            }
            tvNegative.visibleOrGone(negativeButton != null)
            if (tvNegative.visibility == View.VISIBLE) {
                tvNegative.text = negativeButton
                tvNegative.setOnClickListener(NormalButtonClickListener(this@NormalButtonDialog, 2))
            }
            tvPositive.visibleOrGone(positiveButton != null)
            if (tvPositive.visibility == View.VISIBLE) {
                tvPositive.text = positiveButton
                tvPositive.setOnClickListener(NormalButtonClickListener(this@NormalButtonDialog, 1))
            }
            // The button row is hidden when both button strings are null. For example, newInstance
            // with null positive and negative leaves only the close icon.
            clButton.visibleOrGone(tvNegative.visibility == View.VISIBLE || tvPositive.visibility == View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the listener when the view is destroyed, so the fragment stops holding the
        // caller's callback.
        mOnClickListener = null
    }

}
