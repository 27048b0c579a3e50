/*
 * Shows a fixed-width confirmation dialog with a close icon, message text, optional sub-text and
 * up to two buttons, built from strings passed through newInstance. newInstance stores the strings
 * in the fragment arguments, and initView reads them back under the same keys, so those keys must
 * stay in step. The click listener lives in a plain field, not in the arguments, so a dialog
 * recreated by the system has no listener and its buttons only dismiss it. show and the dismiss
 * calls swallow any Throwable and print it. Each click handler dismisses first and then notifies
 * the listener.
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
import com.mivatix.sdk.app.databinding.XsSdkDialogNormalButton2Binding

class NormalButton2Dialog :
	BaseVMDialogFragment<BaseViewModelImpl, XsSdkDialogNormalButton2Binding>() {

	var content: String? = null
	var subContent: String? = null
	var positiveButton: String? = null
	var negativeButton: String? = null

	override val mViewModel: BaseViewModelImpl by viewModels()

	var mOnClickListener: OnClickListener? = null

	interface OnClickListener {

		fun onClickPositive(dialog: DialogFragment)

		fun onClickNavigation(dialog: DialogFragment)
	}

	companion object {

		fun newInstance(
			content: String?,
			subContent: String?,
			positiveButton: String?,
			negativeButton: String?,
			listener: OnClickListener?,
		): NormalButton2Dialog {
			// The key "subcontent" is lowercase here and in initView; changing one without the
			// other leaves the sub-text hidden.
			val bundle = Bundle()
			bundle.putString("content", content)
			bundle.putString("subcontent", subContent)
			bundle.putString("positiveButton", positiveButton)
			bundle.putString("negativeButton", negativeButton)
			return NormalButton2Dialog().also {
				// Only this instance holds the listener; it is lost if the fragment is recreated
				// from its arguments.
				it.mOnClickListener = listener
				it.arguments = bundle
			}
		}

		@JvmStatic
		fun onFirstClick(dialog: NormalButton2Dialog, v: View?) = dialog.onCloseClick()

		@JvmStatic
		fun onSecondClick(dialog: NormalButton2Dialog, v: View?) = dialog.onNegativeClick()

		@JvmStatic
		fun onThirdClick(dialog: NormalButton2Dialog, v: View?) = dialog.onPositiveClick()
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

	override fun getLayoutResId(): Int {
		return R.layout.xs_sdk_dialog_normal_button2
	}

	override fun initView() {
		content = arguments?.getString("content")
		subContent = arguments?.getString("subcontent")
		positiveButton = arguments?.getString("positiveButton")
		negativeButton = arguments?.getString("negativeButton")

		// 304 dp converted to pixels for this device's density.
		setDialogWidth(dp2px(304f))
		// With both flags off, neither an outside tap nor back closes the dialog, leaving the
		// close icon and buttons as the only ways out.
		setCanceledOnTouchOutside(false)
		setCancelable(false)

		with(mBinding) {
			ivClose.setOnClickListener(NormalButton2ClickListener(this@NormalButton2Dialog, 1))
			tvContent.text = content
			// A null string hides the view, and its text and listener are set only when it ended
			// up visible.
			tvSubcontent.visibleOrGone(subContent != null)
			if (tvSubcontent.visibility == View.VISIBLE) {
				tvSubcontent.text = subContent
			}
			// For example, a null negativeButton with positiveButton "OK" shows only tvPositive,
			// and clButton stays visible because one button is.
			tvNegative.visibleOrGone(negativeButton != null)
			if (tvNegative.visibility == View.VISIBLE) {
				tvNegative.text = negativeButton
				tvNegative.setOnClickListener(NormalButton2ClickListener(this@NormalButton2Dialog, 0))
			}
			tvPositive.visibleOrGone(positiveButton != null)
			if (tvPositive.visibility == View.VISIBLE) {
				tvPositive.text = positiveButton
				tvPositive.setOnClickListener(NormalButton2ClickListener(this@NormalButton2Dialog, 2))
			}
			// 底部 按钮 控制
			clButton.visibleOrGone(tvNegative.visibility == View.VISIBLE || tvPositive.visibility == View.VISIBLE)
		}
	}

	private fun onCloseClick() {
		dismissAllowingStateLoss()
	}

	private fun onPositiveClick() {
		dismissAllowingStateLoss()
		// The listener is called after dismissal is requested; onDestroyView later clears it, and
		// a null listener makes the click only dismiss.
		mOnClickListener?.onClickPositive(this)
	}

	private fun onNegativeClick() {
		dismissAllowingStateLoss()
		mOnClickListener?.onClickNavigation(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the listener drops the reference to the caller once the view is gone.
		mOnClickListener = null
	}

	override fun show(manager: FragmentManager, tag: String?) {
		try {
			// If the base show throws, the error is printed and the dialog simply does not appear;
			// the caller gets no exception.
			super.show(manager, tag)
		} catch (e: Throwable) {
			e.printStackTrace()
		}
	}

}
