/*
 * Shows a dismissable notice about order rules that the user can turn off for good. The
 * companion's show checks a stored preference and does nothing once the user has ticked the
 * no-remind view. That view's handler writes the inverse of its selected state back to the same
 * preference. Inside the dialog, the close icon, the no-remind icon and the start text each get an
 * OrderDescriptionClickListener holding this dialog and a distinct index, while the rule text
 * opens a web page.
 */
package com.mivatix.box.ui.store.detail

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.mivatix.box.router.WebConfig
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMDialogFragment
import com.mivatix.lib.base.base.BaseViewModelImpl
import com.mivatix.lib.base.enums.H5UrlType
import com.mivatix.lib.base.utils.SPManager
import com.mivatix.lib.base.utils.dp2px
import com.mivatix.lib.base.utils.showSafe
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkDialogOrderDescriptionBinding

class OrderDescriptionDialog : BaseVMDialogFragment<BaseViewModelImpl, XsSdkDialogOrderDescriptionBinding>() {

    companion object {
        @JvmStatic
        @JvmName("onViewCreated\$lambda\$0")
        fun onCloseClick(dialog: OrderDescriptionDialog, v: View?) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$1")
        fun onNoRemindClick(dialog: OrderDescriptionDialog, it: View) {
            // Selected means do not remind again, so the stored flag is the inverse: a first tap
            // selects the view and stores false, and a second tap clears it and stores true.
            it.isSelected = !it.isSelected
            SPManager.setShowOrderDescriptionDialog(!it.isSelected)
        }

        @JvmStatic
        @JvmName("onViewCreated\$lambda\$2")
        fun onStartClick(dialog: OrderDescriptionDialog, v: View?) = dialog.dismissAllowingStateLoss()

        fun newInstance(): OrderDescriptionDialog {
            return OrderDescriptionDialog()
        }

        fun show(manager: FragmentManager) {
            // A false flag means the user opted out, so no dialog is created.
            if (!SPManager.isShowOrderDescriptionDialog()) return
            val dialog = newInstance()
            dialog.showSafe(manager, "OrderDescriptionDialog")
        }
    }

    override val mViewModel: BaseViewModelImpl by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.xs_sdk_dialog_order_description
    }

    override fun initView() {
        setDialogWidth(dp2px(320))
        setCanceledOnTouchOutside(true)
        isCancelable = true
        mBinding.apply {
            ivClose.setOnClickListener(OrderDescriptionClickListener(this@OrderDescriptionDialog, 0))
            ivNoRemind.setOnClickListener(OrderDescriptionClickListener(this@OrderDescriptionDialog, 1))
            tvStart.setOnClickListener(OrderDescriptionClickListener(this@OrderDescriptionDialog, 2))
            tvRule.setOnClickListener {
                PageUtils.jumpToWeb(
                    context,
                    WebConfig(H5UrlType.URL_ACCEPT_ORDER_RULE).protocol()
                )
            }
        }
    }
}
