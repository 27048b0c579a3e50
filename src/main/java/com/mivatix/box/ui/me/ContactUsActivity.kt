/*
 * Shows a contact page by fetching the service config through ContactUsVM and binding its QR image
 * and QQ number into the layout. The observer routes each new config through the companion into
 * bindServiceConfig. That method stores the QR address in qrCodeUrl, which the save button reads
 * later.
 */
package com.mivatix.box.ui.me

import android.content.Context
import androidx.activity.viewModels
import com.mivatix.box.model.ServiceConfig
import com.mivatix.box.ui.common.imageFullUrl
import com.mivatix.box.ui.common.loadImage
import com.mivatix.box.utils.PageUtils
import com.mivatix.lib.base.base.BaseVMActivity
import com.mivatix.lib.base.utils.ToastUtil
import com.mivatix.sdk.app.R
import com.mivatix.sdk.app.databinding.XsSdkActivityContactUsBinding
import com.mivatix.sdk.app.util.PictureUtil

class ContactUsActivity : BaseVMActivity<ContactUsVM, XsSdkActivityContactUsBinding>() {

    override val mViewModel: ContactUsVM by viewModels()

    override fun getLayoutResId(): Int = R.layout.xs_sdk_activity_contact_us

    private var qrCodeUrl: String? = null

    companion object {
        fun jump(context: Context) {
            PageUtils.jumpPage(context, "/app/page/store/ContactUsActivity")
        }

        @JvmStatic
        fun onServiceConfigChanged(activity: ContactUsActivity, config: ServiceConfig?) = activity.bindServiceConfig(config)
    }

    override fun initView() {
        mBinding.tvSave.setOnClickListener {
            // Taps do nothing until a config with a non-empty qr has been bound.
            if (!qrCodeUrl.isNullOrEmpty()) {
                // The stored value goes through imageFullUrl before saving, and the listener
                // reports the result with a toast.
                PictureUtil.savePictureRequstPermission(imageFullUrl(qrCodeUrl), this@ContactUsActivity,
                    object : PictureUtil.ResultListener {
                        override fun onFail() {
                            ToastUtil.showToast("保存失败")
                        }

                        override fun onSuccess() {
                            ToastUtil.showToast("保存成功")
                        }
                    })
            }
        }
        mViewModel.serviceConfig()
    }

    override fun startObserve() {
        super.startObserve()
        mViewModel.serviceConfig.observe(this) { onServiceConfigChanged(this, it) }
    }

    private fun bindServiceConfig(config: ServiceConfig?) {
        // A null config clears qrCodeUrl, so saving is disabled again.
        qrCodeUrl = config?.qr
        mBinding.ivQrCode.loadImage(qrCodeUrl)
        mBinding.tvQQ.text = "商务合作请联系QQ：${config?.qq}"

    }
}
